/*
 * Drives the game's menu canvas. It loads the main, mode and piece-count lists into one shared
 * ItemList, draws them over a background with ad banners, and turns taps and keys into navigation.
 * Three static flags (inMainMenu, inDifficultyMenu, inLevelSelect) record which list is showing.
 * Input handlers call selectOption, which switches lists or hands off to the score, help, resume
 * and game screens built in the constructor. The last pointer position is kept between events so
 * paint can highlight the ad band under a finger. A Timer, together with tick, refreshes the ads
 * periodically, and saveTimeRecord replaces the stored play time when the player leaves through
 * the exit icon.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.Ui;

public final class GameCanvas extends Canvas {
    
    /**
     * Gives access to host.midlet, through which screens are switched and the time record store is
     * reached.
     */
    public SplashCanvas host;
    
    /**
     * Both sizes are read once in the constructor and used for list layout and soft-key hit tests;
     * sizeChanged does not update them.
     */
    private static int screenWidth = 0;
    public static int screenHeight = 0;
    
    public ItemList menu;
    public GameClock clock;
    
	private MainMenuCanvas resumeScreen;
    

    public RecordManager saveState;

    private MainCanvas scoresScreen;
	
    private HelpCanvas helpScreen;

    public MenuCanvas playScreen;

    
    /**
     * The transitions in this class keep at most one of inDifficultyMenu, inLevelSelect and
     * inMainMenu true, and all three are false once a level starts; being public static, other
     * classes can read them too.
     */
    public static boolean inDifficultyMenu = false;
    /**
     * Set when Play finds a paused game and shows the resume list; cleared by showMainMenu and by
     * Back from the piece-count list.
     */
    public static boolean resumeMode = false;
    public static boolean inLevelSelect = false;
    
    public static boolean inMainMenu = true;
    /**
     * True between hideNotify and showNotify, and handed to Ui.refreshAds by tick.
     */
    public static boolean paused = false;
    
    /**
     * Piece-count row chosen in level select, passed to clock.setup as its first argument.
     */
    private int selectedLevel = 0;
   
    /**
     * Mode row chosen in the mode list, passed to clock.setup as its second argument.
     */
    private int selectedMode = 0;
    
    public static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    
    /**
     * Mode row last chosen, restored as the highlight when stepping back from the piece-count list
     * to the mode list.
     */
    private int menuIndex = 0;
    public int spareCounter = 0;
    
    /**
     * Each sub-screen receives this canvas so it can call back into it; the list gets no labels
     * here, its first configure call comes from showMainMenu or another caller.
     */
    public GameCanvas(SplashCanvas host) {
        this.host = host;
        // Full-screen mode is requested before getWidth and getHeight are read below.
        this.setFullScreenMode(true);
       
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        
       
        
        menu = new ItemList();
        
        saveState = new RecordManager(this);
        clock = new GameClock(this);
		resumeScreen=new MainMenuCanvas(this);
		
        scoresScreen=new MainCanvas(this);
		helpScreen = new HelpCanvas(this);
        
        playScreen = new MenuCanvas(this);
        
		
        
    }
    
    /**
     * Marks the game paused; with ads on the timer stops, unless Ui reports its ad screen as
     * active, in which case it keeps ticking.
     */
    public final void hideNotify() {
        paused = true;
        if (Ui.isAdsEnabled() && !Ui.isAdScreenActive()) {
            stopTimer();
        }
    }

    /**
     * Clears the pause flag and starts the timer when ads are on; startTimer ignores the call if a
     * timer already exists.
     */
    public final void showNotify() {
        paused = false;
        if (Ui.isAdsEnabled()) {
            startTimer();
        }
    }
    
	/**
	 * Rebuilds MenuLabels.mainMenuItems from the two Ui options and loads it into the list. The
	 * order is always Play, Score, the custom label, Remove Ads, About, Help with absent options
	 * left out, giving four to six entries; selectOption relies on these exact positions. Both
	 * outer branches build the same arrays, and the ads-on branch also logs each label.
	 */
	public void showMainMenu() {
		 resumeMode = false;
		if(Ui.isAdsEnabled()) {
			if(Ui.hasCustomMenuItem()==false && Ui.hasRemoveAdsItem()==true){
				MenuLabels.mainMenuItems = new String[5];
				MenuLabels.mainMenuItems[0] = "Play";
				MenuLabels.mainMenuItems[1] = "Score";
				MenuLabels.mainMenuItems[2] = "Remove Ads";
				MenuLabels.mainMenuItems[3] = "About";
				MenuLabels.mainMenuItems[4] = "Help";
				menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
			}else if(Ui.hasCustomMenuItem()==true && Ui.hasRemoveAdsItem()==true){
						MenuLabels.mainMenuItems = new String[6];
						MenuLabels.mainMenuItems[0] = "Play";
						MenuLabels.mainMenuItems[1] = "Score";
						MenuLabels.mainMenuItems[2] = Ui.getCustomMenuLabel();
                        MenuLabels.mainMenuItems[3] = "Remove Ads";
						MenuLabels.mainMenuItems[4] = "About";
						MenuLabels.mainMenuItems[5] = "Help";
						menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
			        }else if(Ui.hasCustomMenuItem()==true && Ui.hasRemoveAdsItem()==false){
							MenuLabels.mainMenuItems = new String[5];
							MenuLabels.mainMenuItems[0] = "Play";
							MenuLabels.mainMenuItems[1] = "Score";
							MenuLabels.mainMenuItems[2] = Ui.getCustomMenuLabel();
							MenuLabels.mainMenuItems[3] = "About";
							MenuLabels.mainMenuItems[4] = "Help";
							menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
				        }else if(Ui.hasCustomMenuItem()==false && Ui.hasRemoveAdsItem()==false){
				        	MenuLabels.mainMenuItems = new String[4];
							MenuLabels.mainMenuItems[0] = "Play";
							MenuLabels.mainMenuItems[1] = "Score";
							MenuLabels.mainMenuItems[2] = "About";
							MenuLabels.mainMenuItems[3] = "Help";
							menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
				        }
								
								
								for (int i=0;i<MenuLabels.mainMenuItems.length;i++) {
									System.out.println("MENU OPTION SELECTED--i-"+MenuLabels.mainMenuItems[i]);
								}
		}else{
			if(!Ui.isAdsEnabled()){
				if(Ui.hasCustomMenuItem()==false && Ui.hasRemoveAdsItem()==true){
					MenuLabels.mainMenuItems = new String[5];
					MenuLabels.mainMenuItems[0] = "Play";
					MenuLabels.mainMenuItems[1] = "Score";
					MenuLabels.mainMenuItems[2] = "Remove Ads";
					MenuLabels.mainMenuItems[3] = "About";
					MenuLabels.mainMenuItems[4] = "Help";
					menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
				}else if(Ui.hasCustomMenuItem()==true && Ui.hasRemoveAdsItem()==true){
							MenuLabels.mainMenuItems = new String[6];
							MenuLabels.mainMenuItems[0] = "Play";
							MenuLabels.mainMenuItems[1] = "Score";
							MenuLabels.mainMenuItems[2] = Ui.getCustomMenuLabel();
                            MenuLabels.mainMenuItems[3] = "Remove Ads";
							MenuLabels.mainMenuItems[4] = "About";
							MenuLabels.mainMenuItems[5] = "Help";
							menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
				        }else if(Ui.hasCustomMenuItem()==true && Ui.hasRemoveAdsItem()==false){
								MenuLabels.mainMenuItems = new String[5];
								MenuLabels.mainMenuItems[0] = "Play";
								MenuLabels.mainMenuItems[1] = "Score";
								MenuLabels.mainMenuItems[2] = Ui.getCustomMenuLabel();
								MenuLabels.mainMenuItems[3] = "About";
								MenuLabels.mainMenuItems[4] = "Help";
							 menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
					        }else if(Ui.hasCustomMenuItem()==false && Ui.hasRemoveAdsItem()==false){
					        	MenuLabels.mainMenuItems = new String[4];
								MenuLabels.mainMenuItems[0] = "Play";
								MenuLabels.mainMenuItems[1] = "Score";
								MenuLabels.mainMenuItems[2] = "About";
								MenuLabels.mainMenuItems[3] = "Help";
							 menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
					        }
			}
		}
	}

    /**
     * Left empty, so the sizes recorded in the constructor stay in use after a resize.
     */
    public final void sizeChanged(int w, int h) {
       }
    
    public final void paint(Graphics g) {
    	
    	// The menu is drawn when the width is 360 or the height is 640; only when neither matches
    	// is the portrait warning drawn instead, and nothing else.
    	if((this.getWidth() != 360) && (this.getHeight() != 640)){
    		
    		
    		ImageAssets.drawPortraitWarning(g,this.getWidth(),this.getHeight());

    		
    		
    	}else{

        g.setFont(smallFont);
        // The black fill clears the previous frame before the centred background image goes on
        // top.
        g.setColor(0x00000000); 
        g.fillRect(0, 0, screenWidth, screenHeight);
        
        
        g.drawImage(ImageAssets.background, screenWidth / 2, screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		
		
		
		// On the main menu only, the exit icon sits at the right edge, 109 pixels above the
		// bottom.
		if(inMainMenu){
			g.drawImage(ImageAssets.exitIcon, this.getWidth()-ImageAssets.exitIcon.getWidth(), this.getHeight()-109, Graphics.TOP | Graphics.LEFT);
		}
		menu.drawItems(g);       
             

        
        // title bar styling for the sub menus
        if (!inMainMenu) {
            // These settings come after drawItems, so they apply to what is drawn next, the ads.
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(255, 255, 255);
            g.setFont(boldFont);
        }
        
        // The third argument is the list's top less the top-ad height and a 12-pixel (sub-menu) or
        // 9-pixel (main menu) gap; the fourth is 450 in sub-menus or 3 pixels above the screen
        // bottom on the main menu.
        if (Ui.isAdsEnabled()) {
        	   if(!inMainMenu){
        		Ui.layoutAds(this.getWidth(), this.getHeight(),
        				ItemList.listTopY- Ui.getTopAdHeight() - 12, 
				450
				);
        	   }else{
        		Ui.layoutAds(this.getWidth(), this.getHeight(),
						ItemList.itemTop-Ui.getTopAdHeight()-9,
						this.getHeight()-3
				);
        	   }
        	   // Banner heights are raised to at least 40 pixels; the hit bands below are measured
        	   // from these heights.
        	   if (Ui.getTopAdHeight() < 40) {
					Ui.setTopAdSize(this.getWidth(), 40);
				}
				if (Ui.getBottomAdHeight() < 40) {
					Ui.setBottomAdSize(this.getWidth(), 40);
				}

				

				if (Ui.isTopAdVisible()) {
					Ui.drawTopAd(g);
				}

				if (Ui.isBottomAdVisible()) {
					Ui.drawBottomAd(g);
				} 
				
				// Highlights the banner under the last pointer position. The top band starts at
				// lastY plus a quarter of the menu bar image height plus 2 and spans the top-ad
				// height; with lastY 400, a 40-pixel bar and a 40-pixel ad that is 412 to 452.
				if (pointerX >= 0 && pointerX <= this.getWidth() && pointerY >= ItemList.lastY+ImageAssets.menuBarAlt.getHeight()/4 +2  && pointerY <= ItemList.lastY+ImageAssets.menuBarAlt.getHeight()/4 +2 +Ui.getTopAdHeight()) {
					if (Ui.isTopAdVisible()) {
						Ui.setTopAdSelected(true);
						Ui.setBottomAdSelected(false);
						return;
					}
				} else if (!inMainMenu && pointerX >= 0 && pointerX <= this.getWidth() && pointerY >= this.getHeight()+(ImageAssets.icon.getHeight())*3 -((this.getHeight() / 4 )<<1)-Ui.getBottomAdHeight()+10 
						&& pointerY <= this.getHeight()+(ImageAssets.icon.getHeight())*3 -((this.getHeight() / 4 )<<1)+12) {
					
					 // Sub-menu bottom band: base is height + 3 icon heights - 2 × (height / 4),
					 // band from base - ad height + 10 to base + 12; with height 640, a 50-pixel
					 // icon and a 40-pixel ad, base 470 gives 440 to 482.
					 if (Ui.isBottomAdVisible()) {
							Ui.setTopAdSelected(false);
							Ui.setBottomAdSelected(true);
							return;
						}
				}else if (inMainMenu && pointerX >= 0
						&& pointerX <= this.getWidth()
						&& pointerY >= this.getHeight()
								- Ui.getBottomAdHeight()
						&& pointerY <= this.getHeight()) {
					// On the main menu the bottom band is the last bottom-ad-height pixels of the
					// screen.
					if (Ui.isAdsEnabled()) {
						Ui.setTopAdSelected(false);
						Ui.setBottomAdSelected(true);
						return;
					}
				} else {
					// Any other position, including the -100 left by pointerReleased, clears both
					// highlights.
					Ui.setTopAdSelected(false);
					Ui.setBottomAdSelected(false);
				}
			
        	
        	
        }
    	}
       
    }
    
    /**
     * Negative values lie outside every hit band, so the initial -10 means no highlight until the
     * first touch.
     */
    private int pointerX = -10;
	private int pointerY = -10;
	
    /**
     * Stores the touch for paint and marks the top ad selected when it falls in the top band with
     * ads on; ads open only on release. The coordinates are also copied into the list's pointer
     * fields before repainting.
     */
    public final void pointerPressed(int x, int y) {
    	System.out.println("Hello Testing");
    	pointerX = x;
		pointerY = y;
		if (pointerX >= 0
				&& pointerX <= this.getWidth()
				&& pointerY >= ItemList.lastY+ImageAssets.menuBarAlt.getHeight()/4
				 +2
				&& pointerY <= ItemList.lastY+ImageAssets.menuBarAlt.getHeight()/4
						+2+Ui.getTopAdHeight()) {
			if (Ui.isAdsEnabled()) {
				Ui.setTopAdSelected(true);
			}
			else if (inMainMenu && pointerX >= 0
					&& pointerX <= this.getWidth()
					&& pointerY >= this.getHeight()
							- Ui.getBottomAdHeight()
					&& pointerY <= this.getHeight()
					&& Ui.isAdsEnabled()) {
				Ui.setTopAdSelected(false);
				Ui.setBottomAdSelected(true);
			}
			
		}
		
    	menu.pointerX = x;
        menu.pointerY = y;

        repaint();
    }
    
    /**
     * Checks run in order: ad bands open ads, the exit icon saves the time and leaves, the
     * soft-key strip selects or goes back, and any other tap selects the list's current index. The
     * ad checks do not return, so one tap can open an ad and still reach the later checks.
     */
    public final void pointerReleased(int x, int y) {

		pointerX = x;
		pointerY = y;

		if (pointerX >= 0
				&& pointerX <= this.getWidth()
				&& pointerY >= ItemList.lastY+ImageAssets.menuBarAlt.getHeight()/4
						+2
				&& pointerY <= ItemList.lastY+ImageAssets.menuBarAlt.getHeight()/4
						+2+Ui.getTopAdHeight()) {
			if (Ui.isAdsEnabled()) {
				Ui.openTopAd();
				Ui.setTopAdSelected(false);
			}
		
		} else if (inMainMenu && pointerX >= 0
				&& pointerX <= this.getWidth()
				&& pointerY >= this.getHeight()
						- Ui.getBottomAdHeight()
				&& pointerY <= this.getHeight()) {
			if (Ui.isAdsEnabled()) {
				Ui.setTopAdSelected(false);
				Ui.openBottomAd();
				Ui.setBottomAdSelected(false);
			}

		}
		else if (!inMainMenu && pointerX >= 0
				&& pointerX <= this.getWidth()
				&& pointerY >= this.getHeight()+(ImageAssets.icon.getHeight())*3 -((this.getHeight() / 4 )<<1)-Ui.getBottomAdHeight()+10
				&& pointerY <= this.getHeight()+(ImageAssets.icon.getHeight())*3 -((this.getHeight() / 4 )<<1)+12) {
			if (Ui.isBottomAdVisible()) {
				Ui.setTopAdSelected(false);
				Ui.openBottomAd();
				Ui.setBottomAdSelected(false);
				
			}

		}

    	menu.pointerX = x;
        menu.pointerY = y;
        // The exit hit box sits directly above the bottom ad: with a 640-pixel screen, a 40-pixel
        // ad and a 50-pixel icon, y runs from 550 to 600. Without ads the box is measured from a
        // fixed 40-pixel offset. The time is saved before leaving either way.
        if(inMainMenu){
			if (Ui.isAdsEnabled()){
        		if (pointerX >= this.getWidth()-ImageAssets.exitIcon.getWidth()
					&& pointerX <= this.getWidth()
					&& pointerY >= this.getHeight()-(Ui.getBottomAdHeight()+ImageAssets.exitIcon.getHeight())
					&& pointerY <= this.getHeight()-Ui.getBottomAdHeight()) {
				
					saveTimeRecord();
				Ui.showExitScreen(Ui.getExitScreen());
				
		}
			}else{
				if (pointerX >= this.getWidth()-ImageAssets.exitIcon.getWidth()
						&& pointerX <= this.getWidth()
						&& pointerY >= this.getHeight()-(40+ImageAssets.exitIcon.getHeight())
						&& pointerY <= this.getHeight()-40) {
					saveTimeRecord();
					host.midlet.showMainScreen();
				}
			}
		}

		// Soft-key strip as tall as the softKeyBar image: taps left of its width minus 2 select
		// the current row, taps from its width plus 2 to the right edge go back one level.
		if (pointerX >= 0 && pointerX < ImageAssets.softKeyBar.getWidth()-2 && pointerY > screenHeight - ImageAssets.softKeyBar.getHeight() && pointerY <= screenHeight) {
			selectOption(menu.selectedIndex);
		} else if (pointerX >= ImageAssets.softKeyBar.getWidth()+2 && pointerX <= screenWidth && pointerY > screenHeight - ImageAssets.softKeyBar.getHeight() && pointerY <= screenHeight) {
			// Back from the mode list returns to the main menu at row 0; back from the piece-count
			// list returns to the mode list at the row chosen before.
			if (!inMainMenu && inDifficultyMenu) {
				inMainMenu = true;
				menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
				inDifficultyMenu = false;
				menu.selectedIndex = 0; 
			} else if (!inDifficultyMenu && inLevelSelect) {
				inDifficultyMenu = true;
				inLevelSelect = false;
				menu.configure(MenuLabels.TITLES[1], MenuLabels.difficultyItems, screenWidth, screenHeight);
				inLevelSelect =false;
				menu.selectedIndex = menuIndex;
			}
		}
        // Any other tap in a menu also selects the current item, so menu.selectedIndex must be
        // reset or negative when no item was hit.
        else if (menu.selectedIndex >= 0 && inMainMenu) {
			// A tap within the top-ad height of the screen top marks the top ad selected;
			// selectOption still runs the menu action first and then opens that ad.
			if (pointerX > 0 && pointerX < this.getWidth() && pointerY > 0 && pointerY < Ui.getTopAdHeight()) {
				if (Ui.isAdsEnabled()) {
					Ui.setTopAdSelected(true);
				}
			} 

			selectOption(menu.selectedIndex);
		} else if (menu.selectedIndex >= 0 && inDifficultyMenu) {
			selectOption(menu.selectedIndex);
		} else if (menu.selectedIndex >= 0 && inLevelSelect) {
			selectOption(menu.selectedIndex);
		}

		// Moves the stored pointer off every band so the next paint clears the ad highlight;
		// selectOption above has already used the real position.
		pointerX = -100;

		repaint();

    }

    /**
     * Drags only update positions and repaint; selection waits for release.
     */
    public final void pointerDragged(int x, int y) {
        pointerX = x;
        menu.pointerX = x;
        pointerY = y;
        menu.pointerY = y;

        
        repaint();
    }
    
    
    // Replaces the stored play time with the current one.
    private void saveTimeRecord() {
    	// Two passes, each opening and closing the store: every record is deleted, then
    	// GameClock.timeText is written as one UTF record, so once both succeed the store holds
    	// just that string. A failed delete pass is logged and the write still runs.
    	RecordStorage s = host.midlet.recordStore;
        try {
			s.store = RecordStore.openRecordStore(s.storeName,true);
			// The enumeration is kept updated, so each deletion lowers numRecords and the loop
			// ends when it reaches zero.
			RecordEnumeration e = s.store .enumerateRecords(null, null, true);
			if(e.numRecords()>0){
				int id;
				while(e.hasNextElement() && e.numRecords()>0){
					id = e.nextRecordId();
					s.store.deleteRecord(id);
				}
			}
			s.store.closeRecordStore();
		} catch (Exception e) {
	        System.out.println("Problen in delete histroy DB="+e);
	    }
    	System.out.println("111111111111111111111--hh--mm--ss11111--/"+GameClock.hours+GameClock.minutes+GameClock.seconds);
    	String rt = GameClock.timeText;
    	System.out.println("-----------------TimeCount-----///"+rt);
		try {
			s.store = RecordStore.openRecordStore(s.storeName, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// writeUTF prefixes a two-byte length, matching the readUTF in
			// RecordStorage.loadRecords.
			dos.writeUTF(rt);
			dos.flush();
			byte[] b = baos.toByteArray();
			s.store.addRecord(b, 0, b.length);
			
			baos.reset();
			baos.close();
			dos.close();
			s.store.closeRecordStore();

			System.out.println("-----------save Record-----///"+GameClock.timeText);
		} catch(Exception e) {
			System.out.println("Exception in saving record into RMS.");
		}
    }
    
    /**
     * Acts on a row index according to the current menu flag. In the main menu the four branches
     * use the same two Ui options as showMainMenu, so indices map to the same positions it built;
     * the index after Help returns to the host's main screen. After any menu action, a selected ad
     * is opened and its selection cleared.
     */
    private void selectOption(int selectedOption) {
        if (inMainMenu) {
        	if(Ui.hasCustomMenuItem()==true && Ui.hasRemoveAdsItem()==true){
                if (selectedOption == 0) {
                    // Play loads settings first; if RecordManager reports a paused game the resume
                    // list is loaded and the resume screen shown, otherwise the mode list opens.
                    saveState.loadSettings();
                    if (inMainMenu && !RecordManager.paused) {
                        inMainMenu = false;
                        inDifficultyMenu = true;
                        menu.configure(MenuLabels.TITLES[1],MenuLabels.difficultyItems, screenWidth, screenHeight);
                    } else if (inMainMenu && RecordManager.paused) { 
						resumeMode = true;
						menu.configure(MenuLabels.TITLES[0],MenuLabels.resumeItems, screenWidth, screenHeight);
						
						host.midlet.showScreen(resumeScreen);
					}
                } else if (selectedOption == 1) {
                    // Scores are loaded before the score screen is shown.
                    saveState.loadScores();
                    host.midlet.showScreen(scoresScreen);
                } else if (selectedOption == 2) {
					
					Ui.openCustomMenuItem();
					menu.configure(MenuLabels.TITLES[0],MenuLabels.mainMenuItems, screenWidth, screenHeight);
                } else if (selectedOption == 3) {
					
                   Ui.removeAds();
                   
        			
                } else if(selectedOption == 4){
                	 
                    Ui.showAbout();
                    
                } else if(selectedOption == 5){
                    // The scroll state is reset to 0 before the help text is loaded and shown.
                    ScrollTextBox.thumbY = 0;
                    ScrollTextBox.scrollPos = 0;
                    helpScreen.loadHelpText(" >     Magical Christmas Puzzle is an Exciting Game where a picture is cut into pieces randomly, you need to rearrange the pieces to get back the original picture. It has a very simple rule: swap the tiles to restore the picture! >      >    - Move and swap a tile with another tile of different row or column. >      >    -  To rearrange the picture, you need to swap the image with the help of touching the tiles and swapping them at their rite place. >      >    - Place all the pieces into the right places to complete each level. >      >    - There are three modes & each mode contains 9 pieces, 16 pieces & 25 pieces puzzle up to 5 different levels. >      >    - Different picture for each level! >      >    - The faster you finish the puzzle,the higher your score. >      >    - The first mode may be a cakewalk with a retreat, but the last two will force you to move strategically and to act very fast... >    ");
                    host.midlet.showScreen(helpScreen);
                }else if(selectedOption == 6){
                	host.midlet.showMainScreen();
                }
        	}else if(Ui.hasCustomMenuItem()==true && Ui.hasRemoveAdsItem()==false){
					if (selectedOption == 0) {
						saveState.loadSettings();
						if (inMainMenu && !RecordManager.paused) {
							inMainMenu = false;
							inDifficultyMenu = true;
							menu.configure(MenuLabels.TITLES[1],MenuLabels.difficultyItems, screenWidth, screenHeight);
						} else if (inMainMenu && RecordManager.paused) { 
							resumeMode = true;
							menu.configure(MenuLabels.TITLES[0],MenuLabels.resumeItems, screenWidth, screenHeight);
							
							host.midlet.showScreen(resumeScreen);
						}
					} else if (selectedOption == 1) {
						saveState.loadScores();
						host.midlet.showScreen(scoresScreen);
					} else if (selectedOption == 2) {
						
						Ui.openCustomMenuItem();
						menu.configure(MenuLabels.TITLES[0],MenuLabels.mainMenuItems, screenWidth, screenHeight);
					}else if (selectedOption == 3) {
						Ui.showAbout();
		                    
					} else if(selectedOption == 4){
						ScrollTextBox.thumbY = 0;
						ScrollTextBox.scrollPos = 0;
						helpScreen.loadHelpText(" >     Magical Christmas Puzzle is an Exciting Game where a picture is cut into pieces randomly, you need to rearrange the pieces to get back the original picture. It has a very simple rule: swap the tiles to restore the picture! >      >    - Move and swap a tile with another tile of different row or column. >      >    -  To rearrange the picture, you need to swap the image with the help of touching the tiles and swapping them at their rite place. >      >    - Place all the pieces into the right places to complete each level. >      >    - There are three modes & each mode contains 9 pieces, 16 pieces & 25 pieces puzzle up to 5 different levels. >      >    - Different picture for each level! >      >    - The faster you finish the puzzle,the higher your score. >      >    - The first mode may be a cakewalk with a retreat, but the last two will force you to move strategically and to act very fast... >    ");
						host.midlet.showScreen(helpScreen);
					}else if(selectedOption == 5){
						host.midlet.showMainScreen();
					}
        	}else if(Ui.hasCustomMenuItem()==false && Ui.hasRemoveAdsItem()==true){
				if (selectedOption == 0) {
					saveState.loadSettings();
					if (inMainMenu && !RecordManager.paused) {
						inMainMenu = false;
						inDifficultyMenu = true;
						menu.configure(MenuLabels.TITLES[1],MenuLabels.difficultyItems, screenWidth, screenHeight);
					} else if (inMainMenu && RecordManager.paused) { 
						resumeMode = true;
						menu.configure(MenuLabels.TITLES[0],MenuLabels.resumeItems, screenWidth, screenHeight);
						
						host.midlet.showScreen(resumeScreen);
					}
				} else if (selectedOption == 1) {
					saveState.loadScores();
					host.midlet.showScreen(scoresScreen);
				} else if (selectedOption == 2) {
					
					Ui.removeAds();
				}else if (selectedOption == 3) {
					Ui.showAbout();
	                    
				} else if(selectedOption == 4){
					ScrollTextBox.thumbY = 0;
					ScrollTextBox.scrollPos = 0;
					helpScreen.loadHelpText(" >     Magical Christmas Puzzle is an Exciting Game where a picture is cut into pieces randomly, you need to rearrange the pieces to get back the original picture. It has a very simple rule: swap the tiles to restore the picture! >      >    - Move and swap a tile with another tile of different row or column. >      >    -  To rearrange the picture, you need to swap the image with the help of touching the tiles and swapping them at their rite place. >      >    - Place all the pieces into the right places to complete each level. >      >    - There are three modes & each mode contains 9 pieces, 16 pieces & 25 pieces puzzle up to 5 different levels. >      >    - Different picture for each level! >      >    - The faster you finish the puzzle,the higher your score. >      >    - The first mode may be a cakewalk with a retreat, but the last two will force you to move strategically and to act very fast... >    ");
					host.midlet.showScreen(helpScreen);
				}else if(selectedOption == 5){
					host.midlet.showMainScreen();
				}
        	
    	}else{
    		if (selectedOption == 0) {
				saveState.loadSettings();
				if (inMainMenu && !RecordManager.paused) {
					inMainMenu = false;
					inDifficultyMenu = true;
					menu.configure(MenuLabels.TITLES[1],MenuLabels.difficultyItems, screenWidth, screenHeight);
				} else if (inMainMenu && RecordManager.paused) { 
					resumeMode = true;
					menu.configure(MenuLabels.TITLES[0],MenuLabels.resumeItems, screenWidth, screenHeight);
					
					host.midlet.showScreen(resumeScreen);
				}
			} else if (selectedOption == 1) {
				saveState.loadScores();
				host.midlet.showScreen(scoresScreen);
			} else if (selectedOption == 2) {
				Ui.showAbout();
			}else if (selectedOption == 3) {
				ScrollTextBox.thumbY = 0;
				ScrollTextBox.scrollPos = 0;
				helpScreen.loadHelpText(" >     Magical Christmas Puzzle is an Exciting Game where a picture is cut into pieces randomly, you need to rearrange the pieces to get back the original picture. It has a very simple rule: swap the tiles to restore the picture! >      >    - Move and swap a tile with another tile of different row or column. >      >    -  To rearrange the picture, you need to swap the image with the help of touching the tiles and swapping them at their rite place. >      >    - Place all the pieces into the right places to complete each level. >      >    - There are three modes & each mode contains 9 pieces, 16 pieces & 25 pieces puzzle up to 5 different levels. >      >    - Different picture for each level! >      >    - The faster you finish the puzzle,the higher your score. >      >    - The first mode may be a cakewalk with a retreat, but the last two will force you to move strategically and to act very fast... >    ");
				host.midlet.showScreen(helpScreen);
            } else if(selectedOption == 4){
            	host.midlet.showMainScreen();
            }
            
    	}
      }else if(inDifficultyMenu && !inMainMenu){
            
            // Rows 0 to 2 are modes; length minus 1 excludes Back at index 3. The choice is kept
            // in selectedMode and in menuIndex, which Back from the next list uses as the
            // highlight.
            if (selectedOption >= 0 && selectedOption < MenuLabels.difficultyItems.length - 1) {
                inLevelSelect = true;
                inDifficultyMenu = false;
                
                this.selectedMode = selectedOption;
                
                menuIndex = selectedOption;
                
                menu.configure(MenuLabels.TITLES[2], MenuLabels.levelMenuItems, screenWidth, screenHeight);
                
                
            } else if (selectedOption == MenuLabels.levelMenuItems.length - 1) {
                // Index 3 is Back; the check uses levelMenuItems, which has the same four entries
                // as difficultyItems.
                inMainMenu = true;
                inDifficultyMenu = false;
                menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
                menu.selectedIndex = 0;
                
            }
            
        } else if (inLevelSelect && !inMainMenu && !Ui.isTopAdSelected() && !Ui.isBottomAdSelected()) {
           
            // This branch needs no ad selected, so a tap that selected an ad does not also start a
            // level. Rows 0 to 2 are the 9, 16 and 25 piece labels; Back is index 3.
            if (selectedOption >= 0 && selectedOption < MenuLabels.levelMenuItems.length - 1) {
                inLevelSelect = false;
                selectedLevel = selectedOption;
                
                
                
                
                // Every GameClock field touched here is reset before setup, so moves, drag
                // offsets, tile selection, elapsed time and finish flags from a previous game do
                // not carry over.
                GameClock.moveCount = 0;
                clock.dragX = 0;
				clock.dragY = 0;
                GameClock.running = false;
                GameClock.complete =false;
                
                GameClock.paused = false;
                
                GameClock.shuffleEnabled = true;
                GameClock.startCol=0;
                GameClock.startRow=0;
                GameClock.endCol=0;
                GameClock.endRow=0;
                
                GameClock.finished = false;
                GameClock.hours = GameClock.minutes = GameClock.seconds = 0;
                
                
                
                // The level image is loaded with argument 0 before setup receives the piece-count
                // row and the mode row.
                clock.loadLevelImage(0);
                
                clock.setup(selectedLevel,this.selectedMode);
                
                // GameClock.paused was cleared above, so unless loadLevelImage or setup set it
                // again, tapOverride becomes true.
                if (!GameClock.paused)
                	GameClock.tapOverride = true;
                else if (GameClock.paused)
                	GameClock.tapOverride = false;
                
                // Passes on the coordinates of the tap that chose the level, since this runs
                // before pointerReleased sets pointerX to -100; from keyPressed the values are
                // whatever was stored last.
                this.clock.pointerReleased(GameCanvas.this.pointerX, GameCanvas.this.pointerY);
                // With ads on, Ui shows the game canvas; otherwise the midlet shows it directly.
                if (Ui.isAdsEnabled()) {
                	Ui.showCanvas(this.clock);
                } else {
                	this.host.midlet.showScreen(this.clock);
                }
                
                
                
            } else if (selectedOption == MenuLabels.levelMenuItems.length - 1) {
                
                // Back from the piece-count list also clears resumeMode.
                GameCanvas.resumeMode = false;
                inDifficultyMenu = true;
                inLevelSelect = false;
                
                menu.configure(MenuLabels.TITLES[1], MenuLabels.difficultyItems, screenWidth, screenHeight);
                menu.selectedIndex = menuIndex;
                
            }
            
        }
        
        
        
        // A selected ad is opened, the stored pointer moved off every band and the selection
        // cleared.
        if (Ui.isAdsEnabled()) {
            if (Ui.isTopAdSelected()) {
				Ui.openTopAd();
				pointerX = -10;
                Ui.setTopAdSelected(false);
                return;
            } else if (Ui.isBottomAdSelected()) {
            	Ui.openBottomAd();
				pointerX = -10;
                Ui.setBottomAdSelected(false);
            } 
            
            
            
        }
        
    }
    
    public void showMemoryAlert(){
    	// The alert closes itself after 1000 ms.
    	Alert a = new Alert("Info:","Problem in Heap Memory, Try again...",null,AlertType.INFO);
    	a.setTimeout(1000);
    	host.midlet.showScreen(a);
    }
    
    /**
     * Codes -6 and -5 both select the highlighted row; -7 goes back one level by the same rules as
     * the right soft-key tap. Every key, handled or not, then runs tick, which repaints and
     * advances the ad-refresh count.
     */
    public final void keyPressed(int keyCode) {
        
        System.out.println("Key Pressed");
        switch (keyCode) {
            
            case -6:
            case -5:
                selectOption(menu.selectedIndex);
                break;
                
            
                
            case -7:
                if (!inMainMenu) {
                    if (!inMainMenu && inDifficultyMenu) {
                        inMainMenu = true;
                        inDifficultyMenu = false;
                        menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, screenWidth, screenHeight);
                        menu.selectedIndex = 0;
                    } else if (!inDifficultyMenu && inLevelSelect) {
                        inDifficultyMenu = true;
                        inLevelSelect = false;
                        menu.configure(MenuLabels.TITLES[1], MenuLabels.difficultyItems, screenWidth, screenHeight);
                        menu.selectedIndex = menuIndex;
                    }
                }
                break;
                
                
        }
        
        tick();
        
        
    }
    
    private Timer timer;

    /**
     * At most one timer exists; calls while one is running are ignored. The UpdateTask first runs
     * after 100 ms, then every 1000 ms.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new UpdateTask(this), 100, 1000);
        }
    }

    /**
     * The timer is nulled as well as cancelled because a cancelled Timer cannot be scheduled
     * again, so startTimer must build a new one.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Counts calls in TextStyles.animationFrame and refreshes the ads when the count reaches
     * Ui.getRefreshInterval; with an interval of 5, every fifth call refreshes with the current
     * pause flag and resets the count to 0.
     */
    public void tick() {
        TextStyles.animationFrame++;
        
        if (TextStyles.animationFrame >= Ui.getRefreshInterval()) {
            Ui.refreshAds(paused);
            TextStyles.animationFrame = 0;
        }
        
        repaint();
    }
    
    
    
}

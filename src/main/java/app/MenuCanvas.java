/*
 * Runs a two-level touch menu that leads into a game. Top-level indices 0, 1 and 2 open a second
 * list (camera options, difficulty, level), and a choice made there is stored in static fields;
 * index 3 starts the game. pointerReleased passes touches to the active list and calls
 * selectMenuItem, while the right side of the soft key bar steps back one level or returns to the
 * owner's main menu. The static flags backgroundDrawn and panelDrawn let paint skip layers already
 * drawn until some action clears them.
 */
package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas {

    private GameCanvas owner;
    private MenuView itemList;
    private MenuView optionList;
    public MenuView menuList;
    /**
     * Static so the static paintFooter can read them; each constructor overwrites them with its
     * canvas size.
     */
    private static int canvasWidth, canvasHeight;
    public static boolean inSubMenu = false;
    /**
     * The value -1 means not chosen; starting a game needs both indices set.
     */
    public static int modeIndex = -1;
     public static int optionIndex = -1;
    public static String selectedImageName = null;
    public static Image selectedImage = null;
    
    private boolean showInvalidMessage = false;
    public static boolean menuReset = false;
    /**
     * Top-level index whose submenu is open; each top-level selection first sets it back to -1.
     */
    private int lastSelection = -1;
	
	/**
	 * Static and cleared only by menu actions, so the background is drawn once after each clearing
	 * rather than on every paint.
	 */
	private static boolean backgroundDrawn= false;
	private static boolean panelDrawn = false;
	private boolean unsupportedSize = false;
	private boolean viewingGallery = false;

    public MenuCanvas(GameCanvas owner) {
        super();
        this.owner = owner;
		this.setFullScreenMode(true);
        canvasWidth = getWidth();
        canvasHeight = getHeight();

        itemList = new MenuView();
        optionList = new MenuView();
        menuList = new MenuView();
    }


     public final void showNotify() {
        GameCanvas.paused = false; 
        if (unnamed.Ui.useCustomUi())
            owner.startTimer();


    }

    public final void hideNotify() {
        GameCanvas.paused = true;
        if (unnamed.Ui.useCustomUi() && !unnamed.Ui.isHidden())
            owner.stopTimer();
    }

    public final void sizeChanged(int w, int h) {
		// Marks the size unsupported only when neither dimension matches 360x640; the touch
		// handlers then ignore list input.
		if(w !=360 && h != 640)
		{
			unsupportedSize = true;
			return;
		}
		else
		unsupportedSize = false;
    }

    public final void paint(Graphics g) {
		
		if(getWidth() !=360 && getHeight() != 640)
		{
			ImageAssets.drawPortraitWarning(g, getWidth(), getHeight());
			return;
		}
		g.setFont(owner.smallFont);
		// On the first paint after backgroundDrawn is cleared, this draws the background, the
		// owner's menu items and the overlays. The transparent image is drawn twice, which stacks
		// it on itself.
		if(!backgroundDrawn)
{
			backgroundDrawn = true;
        g.setColor(0xffffff);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
		owner.menu.drawItems(g);
		if(ImageAssets.transparent!=null)
		{
			g.drawImage(ImageAssets.transparent, canvasWidth/2, canvasHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(ImageAssets.transparent, canvasWidth/2, canvasHeight/2, Graphics.HCENTER | Graphics.VCENTER);
		}
	if(ImageAssets.translucentPanel!=null)
		g.drawImage(ImageAssets.translucentPanel, canvasWidth/2, canvasHeight/2 - ImageAssets.activeMenuBar.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
}

        // The item list keeps being drawn until a submenu panel has been painted over it.
        if(!panelDrawn)
		itemList.draw(g);

		if (inSubMenu) {
	
		// The submenu's overlay is painted once; the sub panel, the option list and the footer are
		// painted every time.
		if(!panelDrawn)
{
panelDrawn = true;
	
		    if(ImageAssets.transparent!=null)
{
			g.drawImage(ImageAssets.transparent, canvasWidth/2, canvasHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(ImageAssets.transparent, canvasWidth/2, canvasHeight/2, Graphics.HCENTER | Graphics.VCENTER);
}
}
			if(ImageAssets.subPanelOverlay!=null)
				g.drawImage(ImageAssets.subPanelOverlay, canvasWidth/2, canvasHeight/2 - ImageAssets.subMenuBg2.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
			
            optionList.draw(g);
            paintFooter(g, "", "Back");
        } 

        // The invalid-data banner is drawn over whichever level is showing, together with the Back
        // footer.
        if (showInvalidMessage) 
		{
			String msg = "Please select valid data...";
            g.setFont(owner.boldFont);
            g.setColor(0x3333FF);
            g.fillRoundRect(0, canvasHeight / 2 - owner.boldFont.getHeight(), canvasWidth, owner.boldFont.getHeight() * 3,20,20);

            g.setColor(255, 255, 255);
            g.drawString(msg, canvasWidth / 2 - owner.boldFont.stringWidth(msg) / 2, canvasHeight / 2, Graphics.TOP | Graphics.LEFT);
            g.setFont(owner.smallFont);
            paintFooter(g, "", "Back");
		}
		 else if(!showInvalidMessage && !inSubMenu)
		 {
			 paintFooter(g, "", "Back");
		 }
    }

    public final void pointerPressed(int x, int y) {
			// Presses only record the pointer on the active list; nothing is chosen until release.
			if(!unsupportedSize && !showInvalidMessage)
			{
        if (!inSubMenu) {
            itemList.pointerX = x;
            itemList.pointerY = y;
        } else if (inSubMenu) {
            optionList.pointerX = x;
            optionList.pointerY = y;
        }
			}
        repaint();
    }

    public final void pointerDragged(int x, int y) {
    }

    public final void pointerReleased(int x, int y) {
		if(!unsupportedSize)
		{
		if(!showInvalidMessage)
			{
        if (!inSubMenu) {
            itemList.pointerX = x;
            itemList.pointerY = y;
			 selectMenuItem(itemList.selectedIndex);
        } else if (inSubMenu) {
            optionList.pointerX = x;
            optionList.pointerY = y;
			 selectMenuItem(optionList.selectedIndex);
        }
		}
		
        // A release in the left part of the soft key bar selects the active list's current index
        // again.
        if ((x >= 0 && x < (ImageAssets.softKeyBar.getWidth()-2) && y > (canvasHeight - ImageAssets.softKeyBar.getHeight()) && y <= canvasHeight)) {
            if (!inSubMenu) {
				    selectMenuItem(itemList.selectedIndex);
            } else if (inSubMenu) {
                selectMenuItem(optionList.selectedIndex);
            }
        } else if ((x > (ImageAssets.softKeyBar.getWidth()+2) && x < (canvasWidth)  && y > (canvasHeight - ImageAssets.softKeyBar.getHeight()) && y <= canvasHeight)) {


            // Back at top level does one of two things. It dismisses the invalid-data banner and
            // clears both lists' selections and pointers, or it resets every choice, including the
            // image, and shows the owner's main menu.
            if (!inSubMenu) {
				if(showInvalidMessage)
				{
					showInvalidMessage = false;
					backgroundDrawn = false;
					itemList.selectedIndex = -1;
					optionList.selectedIndex = -1;
					itemList.pointerX = -10;
					itemList.pointerY = -10;
					optionList.pointerX = -10;
					optionList.pointerY = -10;
				}
				else
				{
                modeIndex = -1;
                optionIndex = -1;
                inSubMenu = false;
				panelDrawn = false;
				backgroundDrawn = false;
				viewingGallery = false;
				selectedImage = null;
				selectedImageName = null;
				menuReset = false;
				System.gc();
				owner.menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, canvasWidth, canvasHeight);
                owner.host.midlet.showScreen(owner);
				}
            } else if (inSubMenu) {
				// Back inside a submenu turns the gallery list back into the camera options;
				// otherwise it returns to the top list and forces the background and panel to
				// repaint.
				if(viewingGallery)
				{
					viewingGallery = false;
				optionList.setItems(MenuLabels.cameraOptions, 360, 640);
				}
				else
				{
                inSubMenu = false;
				backgroundDrawn = false;
				panelDrawn = false;
                itemList.setItems(MenuLabels.imageMenuItems, canvasWidth, canvasHeight);
				}
            }


        }
		}
		
        repaint();
    }

    private void selectMenuItem(int selectedIndex) {

        // At top level, indices 0 to 2 open a submenu and record which one, and 3 starts a game.
        if (!inSubMenu) {
		
			{
				lastSelection = -1;
			}
            

            if (selectedIndex == 0) {
				inSubMenu = true;
				panelDrawn = false;
				lastSelection = selectedIndex;
				viewingGallery = false;
				optionList.setItems(MenuLabels.cameraOptions, 360, 640);
            } else if (selectedIndex == 1) {
				panelDrawn = false;
                inSubMenu = true;
				lastSelection = selectedIndex;
				modeIndex = -1;
                optionList.setItems(MenuLabels.difficultyItems, 360, 640);
            } else if(selectedIndex == 2){
				panelDrawn = false;
                inSubMenu = true;
				
				lastSelection = selectedIndex;
				optionIndex = -1;
                optionList.setItems(MenuLabels.levelMenuItems, 360, 640);
            }
			
			else if(selectedIndex == 3){
				
				// Starting needs an image, a mode and a level. If any is missing, the banner is
				// shown and both layers are marked for repainting.
				if(selectedImage == null || modeIndex == -1 || optionIndex == -1)
				{
					showInvalidMessage = true;
					backgroundDrawn = false;
					panelDrawn = false;
					return;
				}
				

					Alert memAlert;
					Image oldImage = selectedImage;
					// On OutOfMemoryError the unscaled image is kept and an alert stays until
					// dismissed. Other exceptions are only printed, and in both cases the game
					// still starts.
					try {
						 selectedImage = ImageAssets.scaleImage(selectedImage, 360, 480);
					}catch(OutOfMemoryError oom)
					{
						 selectedImage = oldImage;
						 memAlert = new Alert("Info:", "Image cannot resized", null, AlertType.INFO);
						memAlert.setTimeout(Alert.FOREVER);
						owner.host.midlet.showScreen(memAlert);
					}
					catch (Exception exp) {

						exp.printStackTrace();
					}
					menuReset = true;
					
						// All shared clock counters and flags are cleared before loadLevelImage,
						// setup (level index, then mode index) and start run.
						GameClock.elapsed = 0;
					 OptionsCanvas.selectedMode = -1;
						OptionsCanvas.selectedOption = -1;

						GameClock.hintShown = false;
						GameClock.flashing = false;
						GameClock.stopped = false;
						GameClock.running = true;
						GameClock.moves = 0;
						GameClock.tickCount = 0;
						GameClock.score = 0;
						GameClock.penalty = 0;
						GameClock.finished = false;
						owner.clock.loadLevelImage(0);
						owner.clock.setup(optionIndex, modeIndex);
						owner.clock.start();
						GameClock.shuffleEnabled = true;
						GameClock.pendingSave = false;

						// If loading ran out of memory, the owner's memory alert is shown instead
						// of the clock screen.
						if(GameClock.outOfMemory) {
							owner.showMemoryAlert();
							return;
						}
						
						owner.host.midlet.showScreen(owner.clock);
			}

           
        } else if (inSubMenu) {
			// In the camera submenu, index 0 does nothing and 1 switches the list to the view
			// options. The other submenus store their choice and return to the top list once the
			// index is not -1.
			if(lastSelection == 0 && (!viewingGallery &&optionList.selectedIndex ==0))
			{
			}
			else if(lastSelection == 0 && !viewingGallery && optionList.selectedIndex==1)
			{
				viewingGallery = true;
				optionList.setItems(TextStyles.viewOptions, 360, 640);
				System.out.println("Gallery");
			}else
			if (lastSelection == 1) //Mode
            {

                modeIndex = optionList.selectedIndex;
                if (modeIndex!= -1) {
                    inSubMenu = false;
					backgroundDrawn = false;
					panelDrawn = false;
                    itemList.setItems(MenuLabels.imageMenuItems, canvasWidth, canvasHeight);
                }
                    System.out.println("modeIndex=="+modeIndex);
            } else if (lastSelection == 2) //Level
            {
                optionIndex = optionList.selectedIndex;
                if (optionIndex != -1) {
                    inSubMenu = false;
					backgroundDrawn = false;
					panelDrawn = false;
                    itemList.setItems(MenuLabels.imageMenuItems, canvasWidth, canvasHeight);
					
                }
                    System.out.println("optionIndex=="+optionIndex);
            }
			
        }
    }

  

    public final void keyPressed(int keyCode) {
    }

    
    /**
     * Draws the bar image at both edges and centres each label in its half; with only a right
     * label, the left half has no text.
     */
    private static void paintFooter(Graphics g, String lCmd, String rCmd) {
		g.setClip(0, 0, canvasWidth, canvasHeight);
        if (lCmd.length() > 0 || rCmd.length() > 0) {
			
		g.drawImage(ImageAssets.softKeyBar , 0, canvasHeight, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(ImageAssets.softKeyBar , canvasWidth, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
			
			g.setFont(TextStyles.boldMediumFont);
			int y = canvasHeight-( ImageAssets.softKeyBar.getHeight()/2 + TextStyles.boldMediumFont.getHeight()/2);

			g.setColor(255, 255, 255);
			if (lCmd.length() > 0) {
				g.drawString(lCmd, ImageAssets.softKeyBar.getWidth()/2 - TextStyles.boldMediumFont.stringWidth(lCmd)/2, y, Graphics.TOP | Graphics.LEFT);
			}
			if (rCmd.length() > 0) {
				
				int r_drawX = ImageAssets.softKeyBar.getWidth()/2 - TextStyles.boldMediumFont.stringWidth(rCmd)/2;
				g.drawString(rCmd, canvasWidth/2 +r_drawX, y, Graphics.TOP | Graphics.LEFT);
			}
			
			
			g.setFont(GameCanvas.boldFont);
            
        }
		
    }
	
	 /**
	  * Clears the selection state and sets menuReset to true; unlike Back at top level, it keeps
	  * selectedImage.
	  */
	 public final void resetMenu()
	{
				modeIndex = -1;
				optionIndex = -1;
				inSubMenu = false;
				panelDrawn = false;
				backgroundDrawn = false;
				viewingGallery = false;
				menuReset = true;
				System.gc();
	
	 }
	  
}

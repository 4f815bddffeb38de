/*
 * Full-screen touch menu canvas that draws MenuView items over the background, a "Back" soft key
 * and, when Ui is enabled, Ui's top and bottom panels. Touch positions are copied into both the
 * MenuView and this canvas. Paint works out which item and which Ui panel lie under the pointer,
 * and pointerReleased then acts on that result. The right soft key returns to the main menu, item
 * 0 starts or restores a game from stored settings, and item 1 clears the saved game and opens the
 * difficulty list.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Ui;

public final class MainMenuCanvas extends Canvas{
	 
	private GameCanvas game;
	private int width = 0; 
	private int height = 0;  
	private int pressX = -10, pressY = -10;
	
	public MainMenuCanvas(GameCanvas game) {
		this.game = game;
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();	
		ImageAssets.scaleImage(ImageAssets.transparent, 210, 125); 
	}
	
	public final void showNotify() {
		GameCanvas.paused = false;
		if(Ui.isEnabled()){
			game.startTimer();
		}
	}

	/**
	 * The timer keeps running while a Ui panel is open, so only a plain hide stops it.
	 */
	public final void hideNotify() {
		GameCanvas.paused = true;
		if(Ui.isEnabled()){
			if(!Ui.isOpen()){
				game.stopTimer();
			}
		}		
	}

	public final void sizeChanged(int w, int h){}
	
	public final void paint(Graphics g) {
		// Both sizes must differ for the warning to show: a 240x320 screen gets it, but 360x480
		// passes because its width matches.
		if (getWidth() != 360 && getHeight() != 640) {
			ImageAssets.drawPortraitWarning(g, getWidth(), getHeight());
			return;
		}else { 	
		g.setFont(GameCanvas.smallFont);
		g.setColor(0);
		g.fillRect(0, 0, width, height);		
		g.drawImage(ImageAssets.background, (width / 2),(height / 2),Graphics.VCENTER | Graphics.HCENTER);
		game.menu.drawItems(g);
		// With the left label empty only "Back" is drawn; the bar image is placed twice, anchored
		// to the bottom-left and bottom-right corners.
		String leftLabel = "";
		String rightLabel =  "Back";
		g.setClip(0, 0, getWidth(), getHeight());
		if (leftLabel.length() > 0 || rightLabel.length() > 0) {
			g.drawImage(ImageAssets.softKeyBar, 0,getHeight(), Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(ImageAssets.softKeyBar, getWidth(), getHeight(),Graphics.RIGHT | Graphics.BOTTOM);
			g.setFont(TextStyles.boldMediumFont);
			// Centres the text vertically in the bar: with a 40 pixel bar and a 20 pixel font,
			// footerY is height minus 30.
			int footerY = getHeight() - ((ImageAssets.softKeyBar.getHeight()/2) + (TextStyles.boldMediumFont.getHeight() / 2));		
			g.setColor(0x00ffffff);
			if (leftLabel.length() > 0) {
				g.drawString(leftLabel, ImageAssets.softKeyBar.getWidth()/ 2 - TextStyles.boldMediumFont.stringWidth(leftLabel) / 2,footerY,Graphics.TOP | Graphics.LEFT);	 
			}
			if (rightLabel.length() > 0) {
				int rightX = ImageAssets.softKeyBar.getWidth() / 2- TextStyles.boldMediumFont.stringWidth(rightLabel) / 2;
				g.drawString(rightLabel, getWidth() / 2 + rightX, footerY,Graphics.TOP | Graphics.LEFT);
			}
			g.setFont(GameCanvas.smallFont);
		}
		
		game.menu.drawItems(g);	 
		if(Ui.isEnabled()){
			Ui.setLayout(getWidth(), getHeight(), ItemList.listTopY - Ui.getTopHeight() - 12,450);
			Ui.setBottomSize(Ui.getBottomWidth(), 40);			
			Ui.setTopSize(Ui.getTopWidth(), 40);			
			if (Ui.isTopVisible()) {
				Ui.drawTop(g);
			}
			if (Ui.isBottomVisible()) {
				Ui.drawBottom(g);
			}
			// The top panel band starts at height/4 plus half the start button plus 9 and is one
			// Ui top height tall; height 640 with a 60 pixel button starts it at 199. The bottom
			// band is the 30 pixels above height minus five icon heights.
			if (pressX >= 0 && pressX <= getWidth()
					&& pressY >= (getHeight() / 4)+ (ImageAssets.startButton.getHeight() / 2)+ 9
					&& pressY <= Ui.getTopHeight() + (getHeight() / 4) + (ImageAssets.startButton.getHeight() / 2)+ 9) {
				if (Ui.isTopVisible()) {
					Ui.setTopSelected(true);
					Ui.setBottomSelected(false);
				}
			}else if (pressX >= 0 && pressX <= getWidth()
					&& pressY >= getHeight() - (ImageAssets.icon.getHeight() * 5)- 30 
					&& pressY <= getHeight()- (ImageAssets.icon.getHeight() * 5)) {
				if (Ui.isBottomVisible()) {
					Ui.setTopSelected(false);
					Ui.setBottomSelected(true);
				}
			} else {
				Ui.setTopSelected(false);
				Ui.setBottomSelected(false);
			}	
		}	
		} 
	}
	
	/**
	 * Only records the position; the repaint lets paint and MenuView.draw work out the item and
	 * panel under it.
	 */
	public final void pointerPressed(int x, int y) {
		game.menu.pointerX = x;
		pressX = x; 
		game.menu.pointerY = y;
		pressY = y;
		repaint();
	}
	
	public final void pointerReleased(int x, int y) {
		game.menu.pointerX = x;
		pressX = x;
		game.menu.pointerY = y;
		pressY = y;
		// Soft-key zones are the bottom strip one bar high, split by a 4 pixel gap around the bar
		// width; releases in that gap fall through to the menu branch.
		if (x >= 0 && x < ImageAssets.softKeyBar.getWidth() - 2&& y > height- (ImageAssets.softKeyBar.getHeight())&& y <= height) {
			// left soft key has no action here
		} else if (x > ImageAssets.softKeyBar.getWidth() + 2
				&& x < width&& y > height- (ImageAssets.softKeyBar.getHeight())&& y <= height) {
			GameCanvas.inMainMenu = true;
			GameCanvas.inDifficultyMenu = false;
			GameCanvas.inLevelSelect= false;
			game.showMainMenu();
			game.host.midlet.display.setCurrent(game);
		} else {			
			// The index comes from the last MenuView.draw, so it is -1 when the pointer was over
			// no item.
			int choice = game.menu.selectedIndex;
			game.spareCounter = 0;
			GameClock.inMenu = true;
			if (choice == 0) {
				game.saveState.loadSettings();
				// When the flag is set, the stored level starts on a shuffled board; otherwise the
				// stored board is copied in with shuffleEnabled false.
				if(RecordManager.hasSavedGame){ 
					GameClock.level = RecordManager.level; 
					GameCanvas.resumeMode = false;
					GameClock.running = true;
					GameClock.paused = false;
					GameClock.shuffleEnabled = true;
					GameClock.complete = false;
					game.clock.loadLevelImage(RecordManager.level);
					game.clock.setup(RecordManager.boardType, RecordManager.difficulty);
					GameClock.shuffleBoard();				
					game.clock.start();					
					game.host.midlet.display.setCurrent(game.clock);
				}else if(!RecordManager.hasSavedGame){
					System.out.println("---------resume game---1111-----------");
					GameClock.running = true;
					GameCanvas.resumeMode = false;
					GameClock.paused = false;
					GameClock.shuffleEnabled = false;
					GameClock.level = RecordManager.level;
					game.clock.loadLevelImage(RecordManager.level);
					game.clock.setup(RecordManager.boardType, RecordManager.difficulty);
					int rows=0,cols=0;
					// Board types 0 to 2 map to 3, 4 and 5 square grids; any other type leaves the
					// size at zero and copies nothing.
					if(RecordManager.boardType == 0){
						rows=3;cols=3;
					}else if(RecordManager.boardType == 1){
						rows=4;cols =4;
					}else if(RecordManager.boardType == 2){
						rows=5;cols=5;
					}			
					for (int row = 0; row < rows; row++) {
						for (int col = 0; col < cols; col++) {
						   GameClock.tiles[row][col] = RecordManager.board[row][col];
						   GameClock.savedTiles[row][col] = RecordManager.board[row][col];
						}	
					}
					GameClock.shuffleBoard();				
					game.clock.start();
					// The time is parsed from the StartMidlet strings, and clearing hasRecord
					// stops a later resume from applying them again.
					if(StartMidlet.hasRecord){
						GameClock.seconds = Integer.parseInt(StartMidlet.year);
						GameClock.minutes = Integer.parseInt(StartMidlet.month);
						GameClock.hours = Integer.parseInt(StartMidlet.day);
						StartMidlet.hasRecord = false;
					}					
					game.host.midlet.display.setCurrent(game.clock);
				}
			} else if (choice == 1) {
				GameCanvas.inMainMenu = false;
				GameCanvas.inDifficultyMenu = true;
				// Writes a cleared record: both flags false, zero difficulty, type and level, and
				// an all-zero 3x3 board that matches board type 0.
				int[][] boardState = new int[3][3];
				for (int row = 0; row < 3; row++ ) {
					for (int col = 0; col < 3; col++) {
						boardState[row][col] = 0;
					}	
				}
				GameCanvas.resumeMode = false;
				game.saveState.saveSettings(false, false, 0, 0,0, boardState);
				game.menu.configure(MenuLabels.TITLES[1], MenuLabels.difficultyItems, width,height); 
				GameClock.seconds = 0;
				GameClock.minutes = 0;
				GameClock.hours = 0;
				game.host.midlet.display.setCurrent(game);
			}
			// Acts on the panel chosen in the last paint; resetting pressX to -10 makes the next
			// paint's hit test clear the selection.
			if(Ui.isEnabled()){
				if(Ui.isTopSelected()){
					Ui.openTop();
					pressX = -10;
					Ui.setTopSelected(false);
				}else if(Ui.isBottomSelected()){
					Ui.openBottom();
					pressX = -10;
					Ui.setBottomSelected(false);
				}
			}
		}		
		repaint();
	}

	public final void pointerDragged(int x, int y) {
		game.menu.pointerX = x;
		pressX = x;
		game.menu.pointerY = y;
		pressY = y;
		repaint();
	}
	
	public final void keyPressed(int keyCode) {		
		repaint();
	}

}

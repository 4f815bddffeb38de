/*
 * Options screen laid over the game board. It paints the owning GameClock, then a DropDownMenu and
 * soft keys, and drives a two-level choice through static state. In view mode 0 the menu lists the
 * two modes and the soft keys read Ok and Back; tapping row 0 or 1 switches to view mode 1 with a
 * list of difficulties or level counts, and tapping a row there records selectedMode or
 * selectedOption and returns to mode 0. Ok fills any unset choice from GameClock, resets the clock
 * and counters, sets up and shuffles the board, and shows the game. Banners are selected on press
 * and opened on release.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.Ui;

public final class OptionsCanvas extends Canvas {
  public DropDownMenu listMenu;
  private GameClock owner;
  private int canvasWidth;
  private int canvasHeight;
  /**
   * Which list view mode 1 shows: 0 for difficulties, 1 for level counts.
   */
  private int optionStage = 0;
  /**
   * 0 shows the mode list and 1 shows a sub-list; DropDownMenu also reads this value to position
   * and label its rows.
   */
  public static int    viewMode      = 0;
  /**
   * Chosen index into the difficulty list, -1 while unset.
   */
  public static int selectedMode = -1;
  /**
   * Chosen index into the level count list, -1 while unset.
   */
  public static int selectedOption = -1;
  
  public OptionsCanvas(GameClock owner) {
    this.owner = owner;
    this.setFullScreenMode(true);
    this.canvasWidth = this.getWidth();
    this.canvasHeight = this.getHeight();
    this.listMenu = new DropDownMenu();
  }
  
  public final void showNotify() {
    GameCanvas.paused = false;
    if (Ui.isEnabled()) this.owner.owner.startTimer();
  }
  
  public final void hideNotify() {
    GameCanvas.paused = true;
    if (Ui.isEnabled() && !Ui.isOpeningLink()) this.owner.owner.stopTimer();
  }
  
  public final void sizeChanged(int width, int height) {}
  
  public final void paint(Graphics g) {
		if (getWidth() != 360 && getHeight() != 640) {
			ImageAssets.drawPortraitWarning(g, getWidth(), getHeight());
			return;
		}
    g.setFont(GameCanvas.smallFont);
    g.setColor(0xffffff);
    // Back ground of all scenes
    g.fillRect((0), (0), (this.canvasWidth),  (canvasHeight));
    // The board is painted first so the menu overlay sits on top of it.
    this.owner.paint(g);
    this.listMenu.drawItems(g);
    if (viewMode == 0) {
      this.drawSoftKeys(g, "Ok", "Back");
    }
    else if (viewMode == 1) {
      this.drawSoftKeys(g, " ", "Back");
    }
    g.setClip(0, 0, 360, 640);
  }
  
  public final void pointerPressed(int x, int y) {
    this.listMenu.pointerX = x; this.listMenu.pointerY = y;
    // The top banner hit area starts below the icon's height, and the bottom one sits directly
    // above the soft-key bar.
    if (listMenu.pointerX >= 0 && listMenu.pointerX <= this.getWidth() && listMenu.pointerY >= ImageAssets.icon.getHeight() && listMenu.pointerY <= ImageAssets.icon.getHeight() + Ui.getTopBannerHeight()) { if (Ui.hasTopBanner()) { Ui.setTopSelected(true); Ui.setBottomSelected(false); } }
    else if (listMenu.pointerX >= 0 && listMenu.pointerX <= this.getWidth() && listMenu.pointerY >= this.getHeight() - (ImageAssets.softKeyBar.getHeight() + Ui.getBottomBannerHeight()) && listMenu.pointerY <= this.getHeight() - ImageAssets.softKeyBar.getHeight()) { Ui.setTopSelected(false); Ui.setBottomSelected(true); }
    repaint();
  }
  
  /**
   * Clears both choices and returns to the mode list; the fields are static, so this affects every
   * instance.
   */
  public static void reset() { selectedOption  = selectedMode = -1; OptionsCanvas.viewMode = 0; }
  
  public final void pointerReleased(int x, int y) {
    this.listMenu.pointerX = x; this.listMenu.pointerY = y;
    if (listMenu.pointerX >= 0 && listMenu.pointerX <= this.getWidth() && listMenu.pointerY >= ImageAssets.icon.getHeight() && listMenu.pointerY <= ImageAssets.icon.getHeight() + Ui.getTopBannerHeight()) {
      if (Ui.hasTopBanner()) {
        Ui.openTopBanner();
        Ui.setTopSelected(false);
      }
    }
    else if (listMenu.pointerX >= 0 && listMenu.pointerX <= this.getWidth() && listMenu.pointerY >= this.getHeight() - (ImageAssets.softKeyBar.getHeight() + Ui.getBottomBannerHeight()) && listMenu.pointerY <= this.getHeight() - ImageAssets.softKeyBar.getHeight()) {
      Ui.openBottomBanner();
      Ui.setBottomSelected(false);
    }

    // Left soft key, Ok: with nothing chosen it returns to the owner's screen in mode 0, and in
    // mode 1 it does nothing.
    if (x >= 0 && x < ImageAssets.softKeyBar.getWidth() - 2 && y > canvasHeight - ImageAssets.softKeyBar.getHeight() && y <= canvasHeight) {
	    if (this.selectedMode == -1 && this.selectedOption == -1) {
	      if (viewMode == 0) {
	        this.selectedOption = -1;
	        this.selectedMode = -1;
	        this.returnToMenu();
	      }
	    }
      else if (viewMode == 0) {
	      System.out.println("Mode==" + this.selectedMode + "  ptions=" + this.selectedOption);
        // Any unset choice falls back to GameClock's current mode or option, so pressing Ok after
        // choosing only a difficulty keeps the current level count.
        if (selectedMode == -1)
	        selectedMode = GameClock.mode;
        if (selectedOption == -1)
	        selectedOption = GameClock.option;
        
	      // The clock, cell selection, counters and flags are reset, then setup runs with the
	      // chosen option and mode before the board is shuffled.
	      GameClock.seconds = 0;
	      GameClock.minutes = 0;
	      GameClock.hours = 0;
	      this.owner.pressCell = -1;
	      this.owner.releaseCell = -1;
	      GameClock.finished = false;
	      GameClock.complete = false;
	      GameClock.shuffleEnabled = true;
	      GameClock.moveCount = 0;
	      GameClock.hintVisible = false;
	      this.owner.setup(selectedOption, selectedMode);
	      GameClock.shuffleBoard();
	      GameClock.useSubMenuImages = true;
	      GameClock.showingOptions = false;

	      owner.owner.host.midlet.showScreen(owner);
      }
    }

    else if (x > ImageAssets.softKeyBar.getWidth()  + 2 && x < canvasWidth && y > canvasHeight - ImageAssets.softKeyBar.getHeight() && y <= canvasHeight) {

      // Right soft key, Back: in mode 0 it discards both choices and leaves for the owner's
      // screen.
      if (viewMode == 0) {
	      this.selectedMode = -1;
	      this.selectedOption = -1;
	      this.returnToMenu();
      }

      else if (viewMode == 1) {
	      // In a sub-list, Back discards both choices and shows the mode list again.
	      viewMode = 0;
	      this.selectedMode = -1;
	      this.selectedOption = -1;
	      this.listMenu.configure(TextStyles.modeNames, this.canvasWidth, this.canvasHeight);
      }
    }

    else {
      // A tap on the list itself: in mode 0, row 0 opens the difficulty list and row 1 the level
      // count list, each clearing only its own earlier choice.
      if (viewMode == 0) {
        if (this.listMenu.selectedIndex == 0) {
	        viewMode = 1;
	        this.optionStage = 0;
	        this.selectedMode = -1;
	        this.listMenu.configure(MenuLabels.difficultyNames, this.canvasWidth, this.canvasHeight);
        }

        else if (this.listMenu.selectedIndex == 1) {
	        viewMode = 1;
	        this.optionStage = 1;
	        this.selectedOption = -1;
	        this.listMenu.configure(MenuLabels.levelCounts, this.canvasWidth, this.canvasHeight);
        }
      }
      
      else if (viewMode == 1) {
        if (this.optionStage == 0) {
	        // The index is stored even when it is -1, so a tap between rows clears the choice and
	        // stays in the sub-list.
	        this.selectedMode = this.listMenu.selectedIndex;
	        if (this.listMenu.selectedIndex >= 0) {
		        viewMode = 0;
		        this.listMenu.configure(TextStyles.modeNames, this.canvasWidth, this.canvasHeight);
	        }
        }

        else if (this.optionStage == 1) {
          this.selectedOption = this.listMenu.selectedIndex;
	        if (this.listMenu.selectedIndex >= 0) {
		        viewMode = 0;
		        this.listMenu.configure(TextStyles.modeNames, this.canvasWidth, this.canvasHeight);
	        }
        }

        if (this.selectedMode != -1 && this.selectedOption != -1) {
	        viewMode = 0;
        }
	      System.out.println("---dropDownChangeOption.selectedItem---/" + this.listMenu.selectedIndex);
      }
    }
    repaint();
  }
  
  /**
   * Drags only repaint; the menu keeps the last pressed or released position.
   */
  public final void pointerDragged(int x, int y) { repaint(); }

  /**
   * Leaves without starting a game and returns to the owner's screen.
   */
  private void returnToMenu() {
    GameClock.showingOptions = false;
    this.owner.owner.host.midlet.showScreen(this.owner);
  }

  private void drawSoftKeys(Graphics g, String left, String right) {
    g.setClip(0, 0, this.canvasWidth, this.canvasHeight);

    if (left.length() > 0 || right.length() > 0) {
      g.setColor(0xFFFFFF);
      g.setFont(TextStyles.boldMediumFont);
      if (left.length() > 0) {
        g.drawImage(ImageAssets.softKeyBar, 0, canvasHeight, Graphics.LEFT|Graphics.BOTTOM);
        // Captions are centred over their soft-key image, 12 pixels above the bottom edge; an
        // empty caption skips its bar, but the single space used in mode 1 still draws the left
        // bar.
        g.drawString(left, ImageAssets.softKeyBar.getWidth() / 2,
    		    canvasHeight - 12, Graphics.BOTTOM | Graphics.HCENTER);
      }
      if (right.length() > 0) {
        g.drawImage(ImageAssets.softKeyBar, canvasWidth, canvasHeight, Graphics.RIGHT|Graphics.BOTTOM);
        g.drawString(right, canvasWidth -
    		    ImageAssets.softKeyBar.getWidth() / 2,
    		    canvasHeight - 12, Graphics.BOTTOM | Graphics.HCENTER);
      }
      g.setFont(GameCanvas.boldFont);
    }
  }
}

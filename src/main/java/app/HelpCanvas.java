/*
 * Shows a scrolling help text with a "Back" soft key that returns to the game canvas menu.
 * loadHelpText builds the ScrollTextBox that paint draws, so it has to run before the canvas is
 * first painted. Key presses, arrow taps and drags scroll the box, and every input handler ends in
 * advanceAnimation, which steps the shared animation frame and requests a repaint. The visibility
 * callbacks set GameCanvas.paused. Under the custom UI they also start or stop a one-second
 * repaint timer and the game canvas timer.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class HelpCanvas extends Canvas {
	
    private GameCanvas gameCanvas;
	private Timer repaintTimer;
    private ScrollTextBox helpText;
	
	
	private int canvasWidth = 0;
	private int canvasHeight = 0;
	/**
	 * Usable height captured at construction; loadHelpText sizes the text box from it.
	 */
	private int touchLimit; 
	
	private int lastPointerY = 0;
	
	/**
	 * Last touch position, read by paint to show pressed states; negative values lie off-screen,
	 * so nothing shows as pressed.
	 */
	private int pointerX = -10;
	private int pointerY = -10;
	

     public HelpCanvas(GameCanvas gamecanvas) {

        this.gameCanvas = gamecanvas;
			  this.setFullScreenMode(true);
		canvasWidth = getWidth();
				canvasHeight = getHeight();
				touchLimit = canvasHeight;
				
     }
	

	 /**
	  * The repaint timer is cancelled and dropped so that showNotify creates a fresh one, since a
	  * cancelled java.util.Timer cannot take new tasks.
	  */
	 public final void hideNotify() {
		if(unnamed.Ui.useCustomUi())
		{
			if(repaintTimer!=null)
			{
				repaintTimer.cancel();
				repaintTimer = null;
			}
		}
        GameCanvas.paused = true;
        if (unnamed.Ui.useCustomUi() && !unnamed.Ui.isHidden())
            gameCanvas.stopTimer();

    }

   
    

    public final void showNotify() {
		if(unnamed.Ui.useCustomUi())
		{
			if(repaintTimer==null)
			{
				repaintTimer = new Timer();
				// First refresh after 100 ms, then one each second.
				repaintTimer.schedule(new RefreshTask(this), 100, 1000);
			}
		}
        GameCanvas.paused = false;
        if (unnamed.Ui.useCustomUi())
            gameCanvas.startTimer();

    }
	
	
	/**
	 * Text of length 0 or 1 is replaced by a fixed message. Under the custom UI the box also loses
	 * 50 pixels (45 + 5), e.g. 640 - 60 - 50 = 530 with a 60-pixel bar. Each new box resets the
	 * shared scroll position to the top.
	 */
	public final void loadHelpText(String text)
	{
		if(text.length()>1)
		{
			if(unnamed.Ui.useCustomUi())
				helpText = new ScrollTextBox(text, getWidth(), touchLimit - ImageAssets.softKeyBar.getHeight()-45-5);
			else
			helpText = new ScrollTextBox(text, getWidth(), touchLimit - ImageAssets.softKeyBar.getHeight());
		}
		else
		helpText = new ScrollTextBox("No Help file found", getWidth(), getHeight()  - ImageAssets.softKeyBar.getHeight());
	}

public final void sizeChanged(int w, int h)
  {
  }
  
	
  public final void paint(Graphics g) {
// The warning replaces the screen only when the width differs from 360 and the height also differs
// from 640.
if(getWidth() !=360 && getHeight() != 640)
{
	ImageAssets.drawPortraitWarning(g, getWidth(), getHeight());
	return;
}
        g.setFont(gameCanvas.smallFont);
        g.setColor(0xffffff);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        if (ImageAssets.background != null) {
            g.drawImage(ImageAssets.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
		g.setColor(0x0);
		// paintText leaves its own clip and translation changes behind, so the clip is reset to
		// the whole canvas afterwards.
		helpText.paintText(g);
        g.setClip(0, 0, getWidth(), getHeight());
		
		
		{
			if (unnamed.Ui.useCustomUi())
			{
				// The helper is reconfigured on every paint. Pressed flags then follow the last
				// touch: the top band down to getTopLimit presses the left control, and the
				// button-high band just above the soft key bar presses the right one.
				unnamed.Ui.configure(getWidth(), getHeight(), 3, getHeight() - 3 - ImageAssets.softKeyBar.getHeight());
				unnamed.Ui.setRightButtonPos(unnamed.Ui.getRightButtonX(), 40);
				unnamed.Ui.setLeftButtonPos(unnamed.Ui.getLeftButtonX(), 40);

				if (unnamed.Ui.isLeftVisible()) {
					unnamed.Ui.drawLeftArrow(g);
				}

				if (unnamed.Ui.isRightVisible()) {
					unnamed.Ui.drawRightArrow(g);
				}

				if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= 0 && pointerY <= unnamed.Ui.getTopLimit()) {
					if (unnamed.Ui.isLeftVisible()) {

						unnamed.Ui.setLeftPressed(true);
						unnamed.Ui.setRightPressed(false);
					}
				} else if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= getHeight() - unnamed.Ui.getButtonHeight() - 3 - ImageAssets.softKeyBar.getHeight() && pointerY <= getHeight() - 3 - ImageAssets.softKeyBar.getHeight()) {
					if (unnamed.Ui.isRightVisible()) {

						unnamed.Ui.setLeftPressed(false);
						unnamed.Ui.setRightPressed(true);
					}
				} else {
					unnamed.Ui.setLeftPressed(false);
					unnamed.Ui.setRightPressed(false);
				}
			}
		}
		
		
		// Soft key bar

		{
			String r = "Back";

			String l = "";

			g.setClip(0, 0, canvasWidth, canvasHeight);
			// Only "Back" is set, so the right half of the bar switches to the pressed image while
			// the touch lies in that half of the bar area.
			if (l.length() > 0 || r.length() > 0) {
				g.drawImage(ImageAssets.softKeyBar , 0, canvasHeight, Graphics.BOTTOM | Graphics.LEFT);

				if ((pointerX > (getWidth() / 2) && pointerX < getWidth() && pointerY > (getHeight() - (ImageAssets.softKeyBar.getHeight())) && pointerY < (getHeight())) ) {
					g.drawImage(ImageAssets.softKeyBarPressed , (getWidth() / 2), canvasHeight, Graphics.BOTTOM | Graphics.LEFT);
				}
				else
				{
					g.drawImage(ImageAssets.softKeyBar , (canvasWidth), canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
				}
				g.setFont(TextStyles.boldMediumFont);
				// Centres the label vertically in the bar: a 60-pixel bar and a 20-pixel font give
				// y = height - (30 + 10).
				int y = canvasHeight -( ImageAssets.softKeyBar.getHeight()/2 + TextStyles.boldMediumFont.getHeight()/2);

				g.setColor(255, 255, 255);
				if (l.length() > 0) {
					g.drawString(l, ImageAssets.softKeyBar.getWidth()/2 - TextStyles.boldMediumFont.stringWidth(l)/2, y, Graphics.TOP | Graphics.LEFT);
				}
				if (r.length() > 0) {
					int r_drawX = ImageAssets.softKeyBar.getWidth()/2 - TextStyles.boldMediumFont.stringWidth(r)/2;
					// The Back label is centred in a bar-width span that starts at mid-screen.
					g.drawString(r, canvasWidth/2 + r_drawX, y, Graphics.TOP | Graphics.LEFT);
				}
				g.setFont(gameCanvas.boldFont);
			}
		}

    }


	protected final void pointerPressed(int x,int y)
	{
		pointerX = x;
		pointerY = y;

		// Arrow hit boxes sit an eighth of the height plus a button height above the bottom. A
		// press on the down arrow scrolls 50 pixels down (two steps of 25); a press on the up
		// arrow scrolls 25 pixels up.
		int btnYPos1 = getHeight() -((getHeight() / 8) + unnamed.Ui.getButtonHeight()  + 2);
		 if (pointerX >=getWidth()/2  - ImageAssets.downArrow.getWidth()/2- 4 && pointerX <= getWidth()/2 - ImageAssets.downArrow.getWidth()/2  - 4 + ImageAssets.downArrow.getWidth() && pointerY >= getHeight()  - ((getHeight() / 8) + unnamed.Ui.getButtonHeight() + 2) && pointerY <= btnYPos1 + ImageAssets.downArrow.getHeight()) 
		 {
			 
			  System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<");
			  helpText.onScrollKey(-2);helpText.onScrollKey(-2);
			  
		 }
		 else if(pointerX >=getWidth()/2 + ImageAssets.upArrow.getHeight()/2 - 2 && pointerX <= getWidth()/2 + ImageAssets.upArrow.getHeight()/2 - 2 + ImageAssets.upArrow.getWidth()&& pointerY >= getHeight()  - ((getHeight() / 8) + unnamed.Ui.getButtonHeight() + 2) && pointerY <= btnYPos1 + ImageAssets.upArrow.getHeight())
		{
			helpText.onScrollKey(-1);
			System.out.println(">>>>>>>>>>>>>>>>>>>");
		}

		// Kept so the next drag can tell its direction.
		lastPointerY = y;
		advanceAnimation();
	}

	protected final void pointerDragged(int x,int y)
	{
		pointerX = x;
		pointerY = y;
		// Drags scroll only while y is between 70 and 500. A finger moving down scrolls up 50
		// pixels, a finger moving up scrolls down 100, and an unchanged y does nothing.
		if(y>70 && y <500)
		{
			if(lastPointerY<y)
			{
				helpText.onScrollKey(-1);helpText.onScrollKey(-1);
			}
			else if(lastPointerY >y)
			{
				helpText.onScrollKey(-2);helpText.onScrollKey(-2);helpText.onScrollKey(-2);helpText.onScrollKey(-2);
			}
		}
		lastPointerY = y;
		advanceAnimation();
	}

	protected final void pointerReleased(int x,int y)
	{
		 // The arrow tests use pointerX and pointerY from the last press or drag, not the release
		 // point; the soft key test below uses the release point.
		 int btnYPos1 = getHeight() -((getHeight() / 8) + unnamed.Ui.getButtonHeight()  + 2);
		 if (pointerX >=getWidth()/2  - ImageAssets.downArrow.getWidth()/2- 4 && pointerX <= getWidth()/2 - ImageAssets.downArrow.getWidth()/2  - 4 + ImageAssets.downArrow.getWidth() && pointerY >= getHeight() -((getHeight() / 8) + unnamed.Ui.getButtonHeight()  + 2) && pointerY <= btnYPos1 + ImageAssets.downArrow.getHeight()) 
		 {
			System.out.println(">>>>>>>>>>>>>>>>>>>");
			helpText.onScrollKey(-2);
		 }
		 else if(pointerX >=getWidth()/2 + ImageAssets.upArrow.getHeight()/2 - 2 && pointerX <= getWidth()/2 + ImageAssets.upArrow.getHeight()/2 - 2 + ImageAssets.upArrow.getWidth() && pointerY >= getHeight()  -((getHeight() / 8) + unnamed.Ui.getButtonHeight()  + 2) && pointerY <= btnYPos1 + ImageAssets.upArrow.getHeight())
		{
			helpText.onScrollKey(-1);
			System.out.println("#########################");
		}

					// A release in the right part of the bar, past the bar width plus 2, restores
					// the main menu items and shows the game canvas.
					if ((x > (ImageAssets.softKeyBar.getWidth()+2) && x < (canvasWidth)  && y > (canvasHeight - ImageAssets.softKeyBar.getHeight()) && y <= canvasHeight)) {
						 System.out.println("----------------back-----------------"); 
						 

                        gameCanvas.menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, canvasWidth, canvasHeight);
                        gameCanvas.host.midlet.showScreen(gameCanvas);
					}
					else {
		if(unnamed.Ui.useCustomUi())
		{

	  // Otherwise, under the custom UI, a control that is visible and touched fires its click and
	  // has its pressed flag cleared.
	  if(unnamed.Ui.isLeftVisible() && unnamed.Ui.isLeftTouched()) {
                        unnamed.Ui.handleLeftClick();
                        pointerX = -10;
					unnamed.Ui.setLeftPressed(false);
						
                    }

                    if(unnamed.Ui.isRightVisible()&& unnamed.Ui.isRightTouched()) {
                        unnamed.Ui.handleRightClick();
                        pointerX = -10;
					   unnamed.Ui.setRightPressed(false);
                    }

		}
					}




			repaint();
			// Moves the pointer off-screen so that the paint which repaint requested shows nothing
			// pressed.
			pointerX = -100;
			pointerY = -100;
	
	}
	
	public final void keyPressed(int keyCode)
	{
		// Codes -1 and -2 scroll the box, and it ignores all other codes. Code -7 leaves for the
		// main menu.
		helpText.onScrollKey(keyCode);
        if(keyCode == -7)
        {
            gameCanvas.showMainMenu();
            gameCanvas.host.midlet.showScreen(gameCanvas);
        }
		advanceAnimation();
	}

   
	 /**
	  * The shared counter wraps to 0 when it reaches a multiple of the UI frame count. With a
	  * count of 4, a value of 3 becomes 4 and then 0.
	  */
	 public final void advanceAnimation() {
		TextStyles.animationFrame++;
		if (TextStyles.animationFrame % unnamed.Ui.getFrameCount() == 0) {
			TextStyles.animationFrame = 0;

		}
		repaint();
	}
	
    
}

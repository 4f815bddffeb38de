/*
 * Runs a splash sequence by counting paint calls in a static counter: the logo shows for the first
 * three, the background image for the next three, and then, once ImageAssets reports loaded, it
 * stops its timer, shows the game's main menu and launches Ui. The constructor builds ImageAssets
 * and the GameCanvas up front. showNotify schedules RepaintTask2 every second, starting after 100
 * ms.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Ui;

public final class SplashCanvas extends Canvas{
	
	public StartMidlet midlet;
	private Image logoImage,backgroundImage;
	private Timer timer;
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private static int frameCount = 0;
	public GameCanvas game;
   	
	public SplashCanvas(StartMidlet midlet) {
		this.midlet = midlet; 
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight(); 		
		try {
		logoImage = Image.createImage("/logo.png");
		backgroundImage = Image.createImage("/background.png");
		} catch (Exception e) {
			System.out.println("In Welcome page Image loading="+e);
		}		
		new ImageAssets();
		game = new GameCanvas(this);
	}
	
	public final void sizeChanged(int w, int h){}

protected final void showNotify() {
	// An existing timer is reused by scheduling another task on it; hideNotify cancels and clears
	// it.
	if (timer == null) {
        timer = new Timer();
        timer.schedule(new RepaintTask2(this), 100, 1000);
	} else if (timer != null) {
		timer.schedule(new RepaintTask2(this), 100, 1000);
	}
}

protected final void hideNotify() {
	stopTimer();
}

public final void paint(Graphics g) {
	g.setColor(0x00);
	g.fillRect(0, 0, screenWidth, screenHeight);		
	if (frameCount < 3 && frameCount >= 0) {
		g.drawImage(logoImage, screenWidth / 2, screenHeight / 2,
			Graphics.VCENTER | Graphics.HCENTER);
	}else if (frameCount >= 3 && frameCount < 6) {
		System.out.println("------count------///"+frameCount);
		if (backgroundImage != null) {
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);	
		}		
	}else if (frameCount >= 6 && ImageAssets.loaded) {
		stopTimer();
		if (game != null) {
			game.showMainMenu();
			Ui.launch();
		}		
	}  
	frameCount++;
}

private void stopTimer() {
	if (timer != null) {
		timer.cancel();
		timer = null;
	}
}

public final void requestRepaint() {
	repaint();
}

	  
}

/*
 * Holds the shared images loaded from the application's resources, plus helpers to resize an image
 * and to draw a message asking for portrait orientation. Constructing one instance loads every
 * image into static fields that the other canvases read directly. loaded becomes true only when
 * all loads succeed. scaleImage resamples by nearest neighbour, and drawPortraitWarning paints
 * four centred lines over a black screen.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageAssets {
	public static Image buttonBg, buttonBgAlt, menuBarAlt, menuBar,
			background, frame, transparent, startButton, startButtonPressed,
			softKeyBar, softKeyBarPressed, exitIcon, downArrow, upArrow,
			activeMenuBar, activeMenuBarAlt, icon, translucentPanel,
			subPanelOverlay, subMenuBg2, subMenuBg1;
	public static boolean loaded = false;
	private static Font smallBoldFont = Font.getFont(Font.FACE_MONOSPACE,
	    Font.STYLE_BOLD, Font.SIZE_SMALL);

	public ImageAssets() {

		try {

			buttonBgAlt = Image.createImage("/button-bg1.png");
			buttonBg = Image.createImage("/button-bg.png");
			menuBarAlt = Image.createImage("/menubar1.png");
			menuBar = Image.createImage("/menubar.png");
			// The active pair holds the two menu bar images with their roles swapped.
			activeMenuBar = menuBarAlt;
			activeMenuBarAlt = menuBar;
			softKeyBar = Image.createImage("/LSK_RSK.png");
			softKeyBarPressed = Image.createImage("/LSK_RSK_1.png");
			exitIcon = Image.createImage("/exit.png");
			downArrow = Image.createImage("/down.png");
			upArrow = Image.createImage("/up.png");
			startButton = Image.createImage("/start.png");
			startButtonPressed = Image.createImage("/start1.png");
			translucentPanel = Image.createImage("/myTrans.png");
			subPanelOverlay = Image.createImage("/subTrans.png");
			subMenuBg2 = Image.createImage("/subMenu2.png");
			subMenuBg1 = Image.createImage("/subMenu1.png");

			background = Image.createImage("/background.png");
			frame = Image.createImage("/frame.png");
			transparent = Image.createImage("/trans.png");
			icon = Image.createImage("/icon.png");
			loaded = true;

		} catch (Exception exc) {
			// A load failure is only printed; the fields after the failing one stay null and
			// loaded stays false.
			System.out.println("In Image Loading=" + exc);
		}
	}

	public static Image scaleImage(Image image, int w2, int h2) {
		// With no source image, returns a new blank mutable image of the requested size.
		if (image == null)
			return Image.createImage(w2, h2);
		{
			int height = image.getHeight();
			int width = image.getWidth();
			// An image already at the requested size is returned as it is, with no copy.
			if (height != h2 || width != w2) {

				int[] out = new int[w2 * h2];
				int w1 = image.getWidth();
				int h1 = image.getHeight();
				int[] in = new int[w1 * h1];
				image.getRGB(in, 0, w1, 0, 0, w1, h1);

				for (int y = 0; y < h2; y++) {
					// Maps each target row to a source row by integer scaling; shrinking 100 rows
					// to 50 reads source rows 0, 2, 4 and so on, and columns are mapped the same
					// way.
					int dy1 = y * h1 / h2;
					int dy2 = y * w2;
					int dy3 = dy1 * w1;
					for (int x = 0; x < w2; x++) {
						int dx1 = x * w1 / w2;
						out[dy2 + x] = in[dy3 + dx1];
					}
				}
				// Alpha is kept, so transparent pixels stay transparent.
				image = Image.createRGBImage(out, w2, h2, true);
				System.gc();
			}

		}
		return image;
	}

	public static void drawPortraitWarning(Graphics g, int screenWidth,
	    int screenHeight) {
		g.setFont(smallBoldFont);
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		// The four lines sit one font height apart, with the second line's baseline on the
		// vertical centre.
		g.drawString("This application does not", screenWidth / 2, screenHeight
		    / 2 - smallBoldFont.getHeight(),
		    Graphics.BASELINE | Graphics.HCENTER);
		g.drawString(" support Landscape mode.", screenWidth / 2,
		    screenHeight / 2, Graphics.BASELINE | Graphics.HCENTER);
		g.drawString("Please shift your device", screenWidth / 2, screenHeight
		    / 2 + smallBoldFont.getHeight(),
		    Graphics.BASELINE | Graphics.HCENTER);
		g.drawString(" to Portrait mode.", screenWidth / 2, screenHeight / 2
		    + 2 * smallBoldFont.getHeight(),
		    Graphics.BASELINE | Graphics.HCENTER);
	}
}

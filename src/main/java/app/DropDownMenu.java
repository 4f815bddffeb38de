/*
 * Lays out and draws a vertical list of labelled image bars centred on the screen, and works out
 * which row the pointer is over. configure must run before drawItems. It stores the labels and
 * screen size, picks the bar images, and derives the row height and top offset from the bar image
 * height and OptionsCanvas.viewMode. The owner writes pointerX and pointerY, and each drawItems
 * call redraws every row and sets selectedIndex to the row under that point, or -1. In view mode 0
 * the first two rows show the chosen difficulty and level labels once those are set.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DropDownMenu {

	private String[] items;
	/**
	 * Row under the pointer as found by the last drawItems call; it is -1 when no row contains the
	 * pointer.
	 */
	public int selectedIndex = 0;

	private int itemHeight = 0;
	private int maxVisibleItems = 0;
	private int topY = 0;
	private int screenHeight;
	private int screenWidth;
	private int margin = 0;
	private Image itemImage;
	private Image hoverImage;
	
	/**
	 * Pointer position written by the owning canvas; -10 lies left of and above every row, so it
	 * hits none.
	 */
	public int pointerX = -10;
	public int pointerY = -10;
	
  public final void configure(String[] items, int screenWidth,
                              int screenHeight) {
		this.items = items;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		if (GameClock.useSubMenuImages) {
			itemImage = ImageAssets.subMenuBg2;
			hoverImage = ImageAssets.subMenuBg1;
		}
		itemImage = ImageAssets.subMenuBg2;
		hoverImage = ImageAssets.subMenuBg1;
		
		itemHeight = itemImage.getHeight();
		margin = (this.screenHeight / 10);
		// Adds a 3-pixel gap between rows; with a 40-pixel bar, each row advances 43 pixels.
		itemHeight += 3;
		maxVisibleItems = (((this.screenHeight) - margin) / itemHeight);
		maxVisibleItems--;
		selectedIndex = -1;
		if (OptionsCanvas.viewMode == 0) {
			// Centres the list around mid-screen and shifts it up by one extra row; with height
			// 640, 43-pixel rows and 4 items, topY is 320 - (86 + 43) = 191.
			topY = this.screenHeight / 2
					- (itemHeight * (this.items.length / 2) + itemHeight);
		}
		if (OptionsCanvas.viewMode == 1) {
			topY = this.screenHeight / 2
					- (itemHeight * (this.items.length / 2) + itemHeight) - 20;
		}
		// Keeps the list below the top tenth of the screen.
		if (topY < margin)
			topY = margin;
		pointerX = -10;
		pointerY = -10;
	}

  public final void drawItems(Graphics g) {
		int bar_width;

		g.setFont(TextStyles.plainMediumFont);

		g.drawImage(ImageAssets.subPanelOverlay, screenWidth / 2, screenHeight
				/ 2 - itemHeight, Graphics.HCENTER | Graphics.VCENTER);

		g.setClip(0, 0, 360, 640);
		// Cleared first so that a pointer outside every row leaves -1.
		selectedIndex = -1;

		bar_width = itemImage.getWidth();
		for (int i = 0; i < items.length; i++) {
			g.setFont(GameCanvas.boldFont);
			int x = screenWidth / 2 - (bar_width / 2), y = topY + (itemHeight * i), textYMargin = 0, bar_height;
			bar_height = itemImage.getHeight();
			textYMargin = bar_height / 3;
			// Selected row
			if ((pointerX >= x && pointerX < (x + itemImage.getWidth())
			    && pointerY >= y && pointerY < (y + itemImage.getHeight()))) {
				selectedIndex = i;
				g.setColor(0, 255, 0);
				g.setFont(TextStyles.boldMediumFont);
				String text = items[i];

				if (OptionsCanvas.viewMode == 0) {
					if (i == 0 && OptionsCanvas.selectedMode != -1)
						text = MenuLabels.difficultyItems[OptionsCanvas.selectedMode];
					else if (i == 1 && OptionsCanvas.selectedOption != -1)
						text = MenuLabels.levelMenuItems[OptionsCanvas.selectedOption];
				}

				g.drawImage(itemImage, x, y, Graphics.TOP | Graphics.LEFT);
				g.drawString(text, (x + (itemImage.getWidth() / 2)), y
				    + textYMargin, Graphics.HCENTER | Graphics.TOP);
			} else {
				{
					g.setColor(255, 255, 255);
					g.setFont(TextStyles.boldMediumFont);
					String text = items[i];

					if (OptionsCanvas.viewMode == 0) {
						if (i == 0 && OptionsCanvas.selectedMode != -1)
							text = MenuLabels.difficultyItems[OptionsCanvas.selectedMode];
						else if (i == 1 && OptionsCanvas.selectedOption != -1)
							text = MenuLabels.levelMenuItems[OptionsCanvas.selectedOption];
					}

					g.drawImage(hoverImage, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawString(text, (x + (itemImage.getWidth() / 2)), y
					    + textYMargin, Graphics.HCENTER | Graphics.TOP);
				}
			}
		}
		g.setFont(GameCanvas.smallFont);
		g.setClip(0, 0, screenWidth, screenHeight);
	}
}

/*
 * Lays out a vertical list of menu items and draws each over a focus or idle bar image, with
 * setItems picking the images from GameClock.inMenu and the MenuCanvas flags. Owners write
 * pointerX and pointerY. Draw treats the item under that point as selected and stores its index in
 * selectedIndex, so the selection is only known after a paint. On the main menu, items 0 to 2 show
 * the current choices instead of their labels, and item 3 is drawn with the start button images.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuView{
	 
	private String[] items; 
	public int selectedIndex = 0;
	private int itemHeight = 0;  
	private int maxVisible = 0;
	private int firstItemY = 0;
	private int clipHeight, clipWidth;
	private int topMargin = 0; 
	private int scrollOffset = 0; 
	private Image focusImage;
	private Image idleImage;
	public int pointerX = -10;
	public int pointerY = -10;
	
	public void setItems(String[] items, int width, int height) {
		this.items = items;
		this.clipWidth = width;
		this.clipHeight = height;
		// Main-menu bars are used only when GameClock.inMenu is false, menuReset is set and
		// inSubMenu is clear; every other case, including menuReset clear, uses the sub menu bars.
		if(!GameClock.inMenu && MenuCanvas.menuReset){
			if(MenuCanvas.menuReset){
				if(!MenuCanvas.inSubMenu){
					focusImage = ImageAssets.activeMenuBar;
					idleImage = ImageAssets.activeMenuBarAlt;
				}else{ 
					focusImage = ImageAssets.subMenuBg2;
					idleImage = ImageAssets.subMenuBg1;
				}
			}
		}else{
			focusImage = ImageAssets.subMenuBg2;
			idleImage = ImageAssets.subMenuBg1;
		}			
		// Example: a 57 pixel bar on a 640 high screen gives itemHeight 60, topMargin 64 and
		// maxVisible 8; for four items firstItemY is 320 - 180 = 140, which is above the 64 floor
		// and is kept.
		itemHeight = focusImage.getHeight();
		topMargin = clipHeight / 10; 
		itemHeight += 3;      
		maxVisible = (clipHeight - topMargin) / itemHeight;
		maxVisible -= 1;  
		// Clears the selection and the pointer so a new list starts with nothing highlighted until
		// the next touch.
		selectedIndex = -1;
		scrollOffset = 0;
		firstItemY = (clipHeight/2) - (itemHeight * (items.length/2) + itemHeight);
		if (firstItemY < topMargin){
			firstItemY = topMargin;
		}
		pointerX = -10;
		pointerY = -10;
	}
	
	public void draw(Graphics g) {
		g.setFont(TextStyles.plainMediumFont);
		if(!GameClock.inMenu && !MenuCanvas.menuReset){
			g.drawImage(ImageAssets.frame, clipWidth / 2,(clipHeight/2) - itemHeight,Graphics.HCENTER | Graphics.VCENTER);
		}else if(GameClock.inMenu){
			g.drawImage(ImageAssets.frame, clipWidth / 2,(clipHeight/2) - itemHeight,Graphics.HCENTER | Graphics.VCENTER);
		}
		if(!GameClock.inMenu){
			this.fillLine(g,0x3333ff,0,0,clipWidth,ImageAssets.icon.getHeight()+2);	
			g.setColor(255, 255, 255);
			g.setFont(TextStyles.plainLargeFont);
		}
		// Clipping from topMargin hides anything drawn above the margin; the full clip is restored
		// at the end.
		g.setClip(0, topMargin, clipWidth, clipHeight);			
		selectedIndex = -1;
		for (int i = 0; i < items.length; i++) {
			g.setFont(GameCanvas.boldFont);
			// Hit testing uses the focus image size for every item, even those drawn with the
			// start button images.
			int itemX = (clipWidth / 2) - (focusImage.getWidth() / 2);
			int itemY = firstItemY + (itemHeight * i);
			int textY = focusImage.getHeight()/3;
			if (pointerX >= itemX && pointerX < itemX + focusImage.getWidth()
					   && pointerY >= itemY && pointerY < itemY + focusImage.getHeight()) {
				if(!GameClock.inMenu && MenuCanvas.menuReset){
					if(i==3){	
						g.drawImage(ImageAssets.startButton,ImageAssets.startButton.getWidth()/2,itemY,Graphics.TOP| Graphics.LEFT);
					}else{
						if (focusImage != null) {
							g.drawImage(focusImage, itemX, itemY, Graphics.TOP | Graphics.LEFT);
						}
					}
				}else{
					if (focusImage != null) {
						g.drawImage(focusImage, itemX, itemY, Graphics.TOP | Graphics.LEFT);
					}
				}
				selectedIndex = i;
				g.setColor(0x0000ff00);
				g.setFont(TextStyles.boldMediumFont);
				if(!GameClock.inMenu && MenuCanvas.menuReset && !MenuCanvas.inSubMenu){
					// Item 0 is blank once an image is chosen, and items 1 and 2 show the chosen
					// difficulty and level labels when their indices are not -1.
					String screenTitle = items[i];;
					if(i==0){
						if (MenuCanvas.selectedImage != null) {
							screenTitle = "";
						} 
					}else if(i==1){
						if(MenuCanvas.modeIndex != -1){
							screenTitle  = MenuLabels.difficultyItems[MenuCanvas.modeIndex];
						}						
					}else if(i==2){
						if(MenuCanvas.optionIndex != -1){
							screenTitle = MenuLabels.levelMenuItems[MenuCanvas.optionIndex];
						}					
					}
					g.drawString(screenTitle,(itemX + focusImage.getWidth()/2),(itemY + textY),Graphics.TOP | Graphics.HCENTER);
				}else{
					g.drawString(items[i],(itemX + focusImage.getWidth()/2),(itemY + textY),Graphics.TOP | Graphics.HCENTER);
				}
			}else {			
				if(!GameClock.inMenu && MenuCanvas.menuReset ){
					if(i==3){
						g.drawImage(ImageAssets.startButtonPressed,ImageAssets.startButton.getWidth()/2,itemY,Graphics.TOP
								| Graphics.LEFT);
					}else{
						if(idleImage != null){
							g.drawImage(idleImage, itemX, itemY, Graphics.TOP | Graphics.LEFT);
						}
					}
				}else{
					if(idleImage != null){
						g.drawImage(idleImage, itemX, itemY, Graphics.TOP | Graphics.LEFT);
					}
				}
				// Unselected text is white; the selected item above uses green.
				g.setColor(0x00ffffff);
				g.setFont(TextStyles.boldMediumFont);
				if(!GameClock.inMenu && MenuCanvas.menuReset && !MenuCanvas.inSubMenu){
					String screenTitle = items[i];;
					if(i==0){
						if (MenuCanvas.selectedImage != null) {
							screenTitle = "";
						} 
					}else if(i==1){
						if(MenuCanvas.modeIndex != -1){
							screenTitle  = MenuLabels.difficultyItems[MenuCanvas.modeIndex];
						}						
					}else if(i==2){
						if(MenuCanvas.optionIndex != -1){
							screenTitle = MenuLabels.levelMenuItems[MenuCanvas.optionIndex];
						}					
					}
					g.drawString(screenTitle,(itemX + focusImage.getWidth()/2),(itemY + textY),Graphics.TOP | Graphics.HCENTER);
				}else{
					g.drawString(items[i],(itemX + idleImage.getWidth()/2),(itemY + textY),Graphics.TOP | Graphics.HCENTER);
				}
			}
		}
		g.setFont(GameCanvas.smallFont); 
		g.setClip(0, 0, clipWidth, clipHeight);		
	}
	
	private void fillLine(Graphics g, int color, int x, int y, int w, int h) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}
	
}

/*
 * Draws a centred column of menu bars over a button background and detects which bar the pointer
 * touches. configure stores the title, labels and screen size, takes the menu bar images, and
 * derives the row height and the list's top offset. drawItems then paints every row and sets
 * selectedIndex from pointerX and pointerY, which the owner writes. A row label is red when it
 * matches Ui.getHighlightedLabel and black otherwise, while the row under the pointer gets a green
 * label. The static lastY, itemTop and listTopY expose the last computed positions to other
 * classes.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Ui;

public final class ItemList {
  private String[] items;
  public int selectedIndex = 0;
  private int itemHeight = 0;
  private String title = " ";
  private int maxVisibleItems = 0;
  private int topY = 0;
  private int screenHeight;
  private int screenWidth;
  private int clipTop = 0;
  private int scrollPos = 0;
  public static int lastY = 0;
  private Image itemImage;
  private Image hoverImage;
  public int pointerX = -10;
  public int pointerY = -10;
  public static int itemTop;
  public static int listTopY;
  private int touchState = 0;

  public final void configure(String title, String[] items, int screenWidth, int screenHeight) {
    this.title = title;
    this.items = items;
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;
    itemImage = ImageAssets.menuBarAlt;
    hoverImage = ImageAssets.menuBar;
    itemHeight = itemImage.getHeight();
    clipTop = this.screenHeight / 10;
    itemHeight += 3;
    maxVisibleItems = (((this.screenHeight) - clipTop) / itemHeight);
    maxVisibleItems--;
    selectedIndex = -1;
    this.scrollPos = 0;
    // Centres the list at mid-screen, one row up and then 30 pixels down; with height 640,
    // 43-pixel rows and 5 items, topY is 320 - (86 + 43) + 30 = 221.
    topY = this.screenHeight / 2 - (itemHeight * (this.items.length / 2) + itemHeight) + 30;
    // A list too tall to centre starts 30 pixels below the top tenth.
    if (topY < clipTop) topY = clipTop + 30;
    pointerX = -10;
    pointerY = -10;
    touchState = 0;
    ImageAssets.scaleImage(ImageAssets.transparent, 213, 255);
  }

  public final void drawItems(Graphics g) {
    try {
      int bar_width;
      // Clipping from the top tenth keeps rows out of the area above it.
      g.setClip(0, clipTop, screenWidth, screenHeight);
      selectedIndex = -1;
      int aY = topY + 0 - itemHeight,
      h = 0;
      lastY = aY;
      System.out.println("-------aY----////" + aY);
      listTopY = topY + h;
      bar_width = itemImage.getWidth();
      // Draw MenuBar Background
      if (!GameCanvas.resumeMode) g.drawImage(ImageAssets.buttonBg, screenWidth / 2, ((screenHeight / 2 - 14)), Graphics.HCENTER | Graphics.VCENTER);
      // The alternate background is used while GameCanvas.resumeMode is set.
      if (GameCanvas.resumeMode) g.drawImage(ImageAssets.buttonBgAlt, screenWidth / 2, ((screenHeight / 2 - 14)), Graphics.HCENTER | Graphics.VCENTER);
      // Main LOOP for Menu Items
      for (int i = 0; i < items.length; i++) {
        g.setFont(GameCanvas.boldFont);
        int x = screenWidth / 2 - (bar_width / 2), y = topY + (itemHeight * i) + 0, textYMargin = 0, bar_height;
        h = 0;
        itemTop = h + topY;
        bar_height = itemImage.getHeight();
        textYMargin = bar_height / 4;
        if (i == items.length - 1 && (pointerX >= x && pointerX < (x + itemImage.getWidth()) && pointerY >= screenHeight / 2 + ImageAssets.icon.getHeight() && pointerY <= screenHeight / 2 + (screenHeight / 4) - 17)) System.out.println(" Difficult Call ");
        // pointer is on ItemBar
        if ((pointerX >= x && pointerX < (x + itemImage.getWidth()) && pointerY >= y + 10 && pointerY < (y + itemImage.getHeight() - 10))) {
          // Reached only when the pointer is inside the bar minus 10 pixels at its top and bottom,
          // so a touch on a bar's edge selects no row.
          if (itemImage != null) {
            System.out.println("---ty---/" + y);
            g.drawImage(itemImage, x, y, Graphics.TOP | Graphics.LEFT);
          }
          selectedIndex = i;
          g.setColor(0, 255, 0);
          g.setFont(TextStyles.boldMediumFont);
          g.drawString(items[i], (x + (itemImage.getWidth() / 2)), (y + textYMargin) - 4, Graphics.HCENTER | Graphics.TOP);
        } else // pointer is not on Item Bar
        {
          if (hoverImage != null) g.drawImage(hoverImage, x, y, Graphics.TOP | Graphics.LEFT);
          else if (items[i].equals(Ui.getHighlightedLabel())) g.setColor(0xff0000);
          else g.setColor(0x000000);
        }
        // Draw MenuItems name on MenuBars
        if (items[i].equals(Ui.getHighlightedLabel())) g.setColor(0xff0000);
        else g.setColor(0x000000);
        // The colour set just above applies to every row not under the pointer and overrides any
        // colour from the branch before it; the selected row already drew its green label, so only
        // the others are written here.
        if (selectedIndex != i) {
          g.setFont(TextStyles.boldMediumFont);
          g.drawString(items[i], x + hoverImage.getWidth() / 2, (y + textYMargin) - 4, Graphics.HCENTER | Graphics.TOP);
        }
      }
      g.setFont(GameCanvas.smallFont);
      g.setClip(0, 0, screenWidth, screenHeight);
    } catch (Exception e) {}
  }
}

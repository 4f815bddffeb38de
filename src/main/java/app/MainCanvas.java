/*
 * Full-screen score screen. It paints the background, a "Score" heading, one line per stored
 * record with the name on the left and the score on the right, a soft-key bar with a Back caption,
 * and optional top and bottom banners from Ui. Pointer presses and drags only record the position
 * and repaint, and paint uses that position to show the pressed soft-key half and to mark which
 * banner is selected. Releasing over the right soft key, or pressing key -7, returns to the main
 * menu on the GameCanvas controller; otherwise a release over a selected banner opens it. While Ui
 * is enabled, showNotify and hideNotify start and stop a repaint timer and the controller's timer.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.Ui;

public final class MainCanvas extends Canvas
{
  /**
   * Repaint timer, present only between showNotify and hideNotify while Ui is enabled.
   */
  private Timer refreshTimer;
  /** Canvas dimensions. */
  private int canvasWidth = 0, canvasHeight = 0;
  /**
   * Last pointer position; negative values lie outside every hit area.
   */
  private int pointerX = -10, pointerY = -10;
  private GameCanvas controller;
  public MainCanvas(GameCanvas controller)
  {
    this.controller = controller;
    setFullScreenMode(true);
    canvasWidth = getWidth();
    canvasHeight = getHeight();
  }
  
  public final void hideNotify()
  {
    // Cancels the repaint timer so nothing repaints while the screen is hidden.
    if (Ui.isEnabled()) { if (this.refreshTimer != null) { this.refreshTimer.cancel(); this.refreshTimer = null; } }
    GameCanvas.paused = true;
    // The controller timer keeps running when the screen was hidden because Ui is opening a link.
    if (Ui.isEnabled() && !Ui.isOpeningLink())
      controller.stopTimer();
  }
  
  public final void showNotify()
  {
    // Repaints start after 100 ms and repeat every second; the null check avoids starting a second
    // timer.
    if (Ui.isEnabled()) { if (this.refreshTimer == null) { this.refreshTimer = new Timer(); this.refreshTimer.schedule(new RepaintTask(this), 100, 1000L); } }
    GameCanvas.paused = false;
    if (Ui.isEnabled()) controller.startTimer();
  }
  
  public final void sizeChanged(int width, int height) {}
  
  /** Main drawing routine. */
  public final void paint(Graphics g)
  {
    // The warning replaces the screen only when the width is not 360 and the height is also not
    // 640.
    if (getWidth() != 360 && getHeight() != 640)
    {
      ImageAssets.drawPortraitWarning(g, getWidth(), getHeight());
      return;
    }
    try
    {
      g.setFont(GameCanvas.boldFont);
      g.setColor(0x000000);
      // Back ground of all scenes
      g.fillRect(0, 0, canvasWidth, canvasHeight);
      int lineHeight = GameCanvas.boldFont.getHeight();
      if (ImageAssets.background != null) g.drawImage(ImageAssets.background, 0, 0, Graphics.TOP | Graphics.LEFT);
      if (ImageAssets.transparent != null) g.drawImage(ImageAssets.transparent, 0, 0, Graphics.TOP | Graphics.LEFT);
      if (ImageAssets.transparent != null) g.drawImage(ImageAssets.transparent, 0, 0, Graphics.TOP | Graphics.LEFT);
      String text;
      text = "Score";
      int i, headingHeight, headingWidth, iconWidth, halfIconHeight, iconX, headingY;
      // Heading next to the icon
      g.setColor(0x3333ff);
      g.setColor(255, 255, 255);
      g.setFont(TextStyles.plainMediumFont);
      iconWidth = (ImageAssets.icon.getWidth());
      headingWidth = TextStyles.plainMediumFont.stringWidth(text);
      // Centres the icon width and heading together as one block; with width 360, an icon 40 wide
      // and a heading 50 wide, iconX is 180 - (20 + 25) = 135, and the heading starts 2 pixels
      // after the icon's width.
      iconX = (canvasWidth / 2 - (iconWidth / 2 + headingWidth / 2));
      halfIconHeight = (ImageAssets.icon.getHeight() / 2);
      headingHeight = TextStyles.plainMediumFont.getHeight();
      // Places the heading's vertical centre at half the icon's height.
      headingY = (halfIconHeight - (headingHeight / 2));
      g.drawString(text, iconX + iconWidth + 2, headingY, Graphics.LEFT | Graphics.TOP);
      g.setFont(GameCanvas.smallFont);
      // Scores Store
      g.setColor(255, 255, 255);
      for (i = 0; i < RecordManager.scores.length; i++)
      {
        text = RecordManager.names[i];
        // Row i sits at a fifth of the screen height plus (2i + 1) line heights, so the first row
        // starts one line below that fifth and the rows step two lines apart.
        g.drawString(text, 0, (i * (lineHeight) + canvasHeight / 5) + ((i + 1) * lineHeight), Graphics.LEFT | Graphics.TOP);
        text = String.valueOf(RecordManager.scores[i]);
        g.drawString(text, (canvasWidth), (i * (lineHeight) + canvasHeight / 5) + ((i + 1) * lineHeight), Graphics.RIGHT | Graphics.TOP);
      }
      // Buttons and Menu
      String left = "";
      String right = "Back";
      int strWidth, textX = 0, textY = 0;
      g.setClip(0, 0, canvasWidth, canvasHeight);
      // left is empty, so only the Back caption is drawn, in the right half.
      if (left.length() > 0 || right.length() > 0)
      {
        // The left half of the screen shows the pressed bar while the pointer is inside it.
        if (pointerX > 0 && pointerX < getWidth() / 2 && pointerY > getHeight() - ImageAssets.softKeyBar.getHeight() && pointerY < this.getHeight()) g.drawImage(ImageAssets.softKeyBarPressed, 0, canvasHeight, Graphics.BOTTOM | Graphics.LEFT);
        else g.drawImage(ImageAssets.softKeyBar, 0, canvasHeight, Graphics.BOTTOM | Graphics.LEFT);
        // The right half shows the pressed bar while the pointer is over it; the pressed image is
        // drawn from mid-screen, and the normal one against the right edge.
        if (pointerX > getWidth() / 2 && pointerX < getWidth() && pointerY > getHeight() - ImageAssets.softKeyBar.getHeight() && pointerY < this.getHeight()) g.drawImage(ImageAssets.softKeyBarPressed, getWidth() / 2, canvasHeight, Graphics.BOTTOM | Graphics.LEFT);
        else g.drawImage(ImageAssets.softKeyBar, canvasWidth, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
        g.setFont(TextStyles.boldMediumFont);
        int fontHeight = TextStyles.boldMediumFont.getHeight();
        // Half a soft-key image's width, used to centre each caption within its half.
        strWidth = ImageAssets.softKeyBar.getWidth() / 2;
        textY = canvasHeight - (ImageAssets.softKeyBar.getHeight() / 2 + fontHeight / 2);
        g.setColor(0xffffff);
        // Draw the menu captions
        if (left.length() > 0) { textX = strWidth - TextStyles.boldMediumFont.stringWidth(left) / 2; g.drawString(left, textX, textY, Graphics.LEFT | Graphics.TOP); }
        // The right caption is centred within the right half by shifting it half the canvas width.
        if (right.length() > 0) { textX = strWidth - TextStyles.boldMediumFont.stringWidth(right) / 2; g.drawString(right, textX + canvasWidth / 2, textY, Graphics.LEFT | Graphics.TOP); }
        g.setFont(GameCanvas.boldFont);
      }
      g.setFont(GameCanvas.smallFont);
      if (Ui.isEnabled())
      {
        // Banners may use the space from 3 pixels below the top down to 3 pixels above the
        // soft-key bar.
        Ui.setBannerArea(getWidth(), this.getHeight(), 3, this.getHeight() - 3 - ImageAssets.softKeyBar.getHeight());
        Ui.setBottomBannerPosition(Ui.getBottomBannerX(), 40);
        Ui.setTopBannerPosition(Ui.getTopBannerX(), 40);
        if (Ui.hasTopBanner()) Ui.drawTopBanner(g);
        if (Ui.hasBottomBanner()) Ui.drawBottomBanner(g);
        // A pointer within the top banner's height selects it, and one in the strip just above the
        // soft-key bar selects the bottom banner; any other position clears both.
        if (pointerX >= 0 && pointerX <= this.getWidth() && pointerY >= 0 && pointerY <= Ui.getTopBannerHeight()) { if (Ui.hasTopBanner()) { Ui.setTopSelected(true); Ui.setBottomSelected(false); } }
        else if (pointerX >= 0 && pointerX <= this.getWidth() && pointerY >= this.getHeight() - Ui.getBottomBannerHeight() - 3 - ImageAssets.softKeyBar.getHeight() && pointerY <= this.getHeight() - 3 - ImageAssets.softKeyBar.getHeight()) { if (Ui.hasBottomBanner()) { Ui.setTopSelected(false); Ui.setBottomSelected(true); } }
        else
        {
          Ui.setTopSelected(false);
          Ui.setBottomSelected(false);
        }
      }
    }
    catch (Exception cce) {}
  }
  
  public final void pointerPressed(int x, int y)
  {
    pointerX = x;
    pointerY = y;
    repaint();
  }
  
  protected final void pointerReleased(int x, int y)
  {
    // A release inside the bottom bar and right of the soft-key image's width plus 2 pixels counts
    // as Back: the controller's menu is reconfigured with the main menu items before the
    // controller is shown.
    if (x > ImageAssets.softKeyBar.getWidth() + 2 && x < canvasWidth && y > canvasHeight - ImageAssets.softKeyBar.getHeight() && y <= canvasHeight)
    {
      controller.menu.configure(MenuLabels.TITLES[0], MenuLabels.mainMenuItems, canvasWidth, canvasHeight);
      controller.host.midlet.showScreen(controller);
    }
    else if (Ui.isEnabled())
    {
      // Opening a banner also moves pointerX off-screen so the next paint does not reselect it.
      if (Ui.hasTopBanner() && Ui.isTopSelected()) { Ui.openTopBanner(); pointerX = -10; Ui.setTopSelected(false); }
      if (Ui.hasBottomBanner() && Ui.isBottomSelected()) { Ui.openBottomBanner(); pointerX = -10; Ui.setBottomSelected(false); }
    }
    // Clearing the position afterwards makes later paints show no pressed key and no selected
    // banner.
    repaint();
    pointerX = -100;
    pointerY = -100;
  }
  
  public final void pointerDragged(int x, int y)
  {
    pointerX = x;
    pointerY = y;
    repaint();
  }
  
  public final void keyPressed(int kcode)
  {
    // Every key code other than -7 is ignored.
    switch (kcode)
    {
    // right soft key
    case -7:
      controller.showMainMenu();
      controller.host.midlet.showScreen(controller);
    }
  }
}

/*
 * Stand-in for the ad library unnamed.Ui, which cannot be had here. It is not a rebuild: it serves
 * no ads and shows no custom UI. It holds only the members the game calls: every ad query answers
 * false or 0, the draw, open and layout members do nothing, and the screen members show the game's
 * own screens, an About alert and an exit screen that ends the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class Ui {

    private static MIDlet midlet;
    private static Displayable mainDisplayable;
    private static Displayable exitScreen;

    public Ui(MIDlet midlet, Displayable mainDisplayable) {
        Ui.midlet = midlet;
        Ui.mainDisplayable = mainDisplayable;
    }

    /* Screens */

    public static void launch() {
        showCanvas(mainDisplayable);
    }

    public static void showCanvas(Displayable d) {
        Display.getDisplay(midlet).setCurrent(d);
    }

    public static void showExitScreen(Displayable d) {
        showCanvas(d);
    }

    /** The exit screen ends the MIDlet as soon as it is shown. */
    public static Displayable getExitScreen() {
        if (exitScreen == null) {
            exitScreen = new Canvas() {
                protected void paint(Graphics g) {
                }

                protected void showNotify() {
                    midlet.notifyDestroyed();
                }
            };
        }
        return exitScreen;
    }

    public static Displayable getMainScreen() {
        return getExitScreen();
    }

    public static void showAbout() {
        Display display = Display.getDisplay(midlet);
        Alert about = new Alert("About", midlet.getAppProperty("MIDlet-Name") + "\nVersion "
                + midlet.getAppProperty("MIDlet-Version") + "\n"
                + midlet.getAppProperty("MIDlet-Vendor"), null, AlertType.INFO);
        about.setTimeout(Alert.FOREVER);
        display.setCurrent(about, display.getCurrent());
    }

    /* Timing */

    public static int getFrameCount() {
        return 10;
    }

    public static int getRefreshInterval() {
        return 30;
    }

    /* Queries: no ads and no custom UI are ever on */

    public static boolean useCustomUi() { return false; }
    public static boolean isActive() { return false; }
    public static boolean isEnabled() { return false; }
    public static boolean isAdsEnabled() { return false; }
    public static boolean isAdScreenActive() { return false; }
    public static boolean isHidden() { return false; }
    public static boolean isOpen() { return false; }
    public static boolean isOpeningLink() { return false; }
    public static boolean hasCustomMenuItem() { return false; }
    public static boolean hasRemoveAdsItem() { return false; }
    public static boolean hasTopBanner() { return false; }
    public static boolean hasBottomBanner() { return false; }
    public static boolean isTopAdVisible() { return false; }
    public static boolean isBottomAdVisible() { return false; }
    public static boolean isTopVisible() { return false; }
    public static boolean isBottomVisible() { return false; }
    public static boolean isLeftVisible() { return false; }
    public static boolean isRightVisible() { return false; }
    public static boolean isTopAdSelected() { return false; }
    public static boolean isBottomAdSelected() { return false; }
    public static boolean isTopSelected() { return false; }
    public static boolean isBottomSelected() { return false; }
    public static boolean isLeftTapped() { return false; }
    public static boolean isRightTapped() { return false; }
    public static boolean isLeftTouched() { return false; }
    public static boolean isRightTouched() { return false; }

    public static String getCustomMenuLabel() { return ""; }
    public static String getHighlightedLabel() { return null; }

    /* Sizes and positions */

    public static int getSize() { return 0; }
    public static int getWidth() { return 0; }
    public static int getX() { return 0; }
    public static int getButtonHeight() { return 0; }
    public static int getTopLimit() { return 0; }
    public static int getLeftButtonX() { return 0; }
    public static int getRightButtonX() { return 0; }
    public static int getTopAdHeight() { return 0; }
    public static int getBottomAdHeight() { return 0; }
    public static int getTopHeight() { return 0; }
    public static int getTopWidth() { return 0; }
    public static int getBottomWidth() { return 0; }
    public static int getTopBannerHeight() { return 0; }
    public static int getBottomBannerHeight() { return 0; }
    public static int getTopBannerX() { return 0; }
    public static int getBottomBannerX() { return 0; }

    /* Layout, drawing and actions: nothing to lay out, draw or open */

    public static void configure(int width, int height, int top, int bottom) {}
    public static void layout(int width, int height, int top, int bottom) {}
    public static void layoutAds(int width, int height, int top, int bottom) {}
    public static void setLayout(int width, int height, int top, int bottom) {}
    public static void setBannerArea(int width, int height, int top, int bottom) {}
    public static void setSize(int width, int height) {}
    public static void setPosition(int x, int y) {}
    public static void setTopAdSize(int width, int height) {}
    public static void setBottomAdSize(int width, int height) {}
    public static void setTopSize(int width, int height) {}
    public static void setBottomSize(int width, int height) {}
    public static void setTopBannerPosition(int x, int y) {}
    public static void setBottomBannerPosition(int x, int y) {}
    public static void setLeftButtonPos(int x, int y) {}
    public static void setRightButtonPos(int x, int y) {}
    public static void setLeftPressed(boolean pressed) {}
    public static void setRightPressed(boolean pressed) {}
    public static void setTopAdSelected(boolean selected) {}
    public static void setBottomAdSelected(boolean selected) {}
    public static void setTopSelected(boolean selected) {}
    public static void setBottomSelected(boolean selected) {}
    public static void drawLeft(Graphics g) {}
    public static void drawRight(Graphics g) {}
    public static void drawLeftArrow(Graphics g) {}
    public static void drawRightArrow(Graphics g) {}
    public static void drawTop(Graphics g) {}
    public static void drawBottom(Graphics g) {}
    public static void drawTopAd(Graphics g) {}
    public static void drawBottomAd(Graphics g) {}
    public static void drawTopBanner(Graphics g) {}
    public static void drawBottomBanner(Graphics g) {}
    public static void openTop() {}
    public static void openBottom() {}
    public static void openTopAd() {}
    public static void openBottomAd() {}
    public static void openTopBanner() {}
    public static void openBottomBanner() {}
    public static void openCustomMenuItem() {}
    public static void removeAds() {}
    public static void refreshAds(boolean paused) {}
    public static void tapLeft() {}
    public static void tapRight() {}
    public static void handleLeftClick() {}
    public static void handleRightClick() {}
}

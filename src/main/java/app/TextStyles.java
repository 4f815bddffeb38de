/*
 * Shared monospace fonts in bold and plain at large and medium sizes, plus fixed label lists;
 * modeNames supplies the two rows of the options screen's top-level list.
 */
package app;

import javax.microedition.lcdui.Font;

public final class TextStyles {
  public static int     animationFrame  = 0;
  public static Font    boldLargeFont   = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
  public static Font    plainLargeFont  = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
  public static Font    plainMediumFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  public static Font    boldMediumFont  = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  public static final String[] modeNames   = { "Difficulty Mode", "Puzzle Mode" };
  public static final String[] viewOptions = { "File View ", "Folder View" };
}

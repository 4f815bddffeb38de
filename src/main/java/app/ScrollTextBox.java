/*
 * Wraps a string to a fixed pixel width and paints it in a bordered box with a proportional scroll
 * thumb. The constructor wraps the text, sizes the thumb and resets the position. onScrollKey
 * moves the position 25 pixels per step through scrollBy, which clamps it and recomputes the
 * thumb. paintText draws the visible lines from that position. scrollPos and thumbY are static, so
 * all boxes share one position and each new box resets it.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ScrollTextBox
{
	private int barWidth = 4;
	private int thumbHeight = 0; // Length within scroll region
	public static int thumbY = 0; // Y coordinate for scroll thumb

	private int barColor = 0x0000ff;
	private int fontHeight = 1;

	private int backColor = 0xffffff;
	private Font font;
	private int scrollMargin = 0;
	private int padding = 1;
	private int lineSpacing = 2;
	private int boxWidth = 0;
	private int boxHeight = 0;
	private int textWidth = 0;
	private int viewHeight = 0;
	public static int scrollPos = 0;
	private int totalHeight = 0;
	private int borderInset = 0;
	private String[] lines = null;
private int topOffset = 0;

 	public ScrollTextBox(String text, int w, int h)
	{
      boxWidth = w;
      boxHeight = h;
      font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		fontHeight = font.getHeight();
      borderInset = fontHeight-1;
      
      // With w = 360 and a 14-pixel font: 360 - 28 - 2 - 4 - 10 = 316 pixels of text width.
      textWidth = w - fontHeight * 2 - padding * 2 - barWidth - 10;
		viewHeight = h - fontHeight * 2 - padding * 2 ;
      
         try {

         lines = wrapText(text,font,textWidth);
         totalHeight = lines.length * (lineSpacing + font.getHeight());

         // The thumb is the view height scaled by the visible fraction: a 300 view over 600 of
         // content gives 150, and content shorter than the view gives the full view. Empty text
         // yields no lines, so the integer division throws, the catch reports it and the thumb
         // stays 0.
         thumbHeight = Math.min(viewHeight,viewHeight*viewHeight/totalHeight);
          
         // Reset position
         
         thumbY = 0;
			scrollPos = 0;
         
			
      } catch(Exception e)
      {
         System.out.println("Exception in SetText = " +e);
      }

   }

   private void scrollBy(int y)
   {		        
      // Clamps the position to 0..max(0, total - view), then places the thumb in proportion: view
      // 300, content 600 and position 300 give thumbY 150.
      scrollPos+=y;
      if(scrollPos<0)
         scrollPos = 0;
      else if(scrollPos > totalHeight - viewHeight)
         scrollPos = Math.max(0,totalHeight-viewHeight);
      thumbY = viewHeight*scrollPos/Math.max(1,totalHeight);
   }

	
	/**
	 * Greedy wrap on single spaces: a word joins the line when line plus space plus word fits,
	 * otherwise the line is stored and the word starts the next one. A word wider than the limit
	 * stays whole. With limit 100, space 5 and words 40, 40, 30 the widths run 40, 85, then 120
	 * breaks, giving lines of 85 and 30.
	 */
	private static String[] wrapText(String text, Font f, int width) {
		Vector lines = new Vector();
		StringBuffer buf = new StringBuffer();
		int spaceIndex = text.indexOf(' '); // start search
		if (spaceIndex == -1) {
			spaceIndex = text.length();
		}


int start = 0;
		int lineWidth = 0; // Current line width in pixels
		int spaceWidth = f.stringWidth(" ");

		while (spaceIndex != -1) {
			String word = text.substring(start, spaceIndex);
			int wordWidth = f.stringWidth(word);

			// Serve breaks first
			if (word.equals(">")) {
				word = text.substring(start + 1, spaceIndex);
				spaceIndex += 3;
				lines.addElement(buf.toString());
				buf.delete(0, buf.length());
				buf.setLength(0);
				lineWidth = 0;
			}

			lineWidth += wordWidth;

			if (buf.length() > 0) {
				lineWidth += spaceWidth;
			}

			if (buf.length() > 0 && lineWidth > width) {

				lines.addElement(buf.toString());
				buf.setLength(0);
				buf.append(word);
				lineWidth = wordWidth;
			} else {
				if (buf.length() > 0) {
					buf.append(' ');
				}
				buf.append(word);
			}
			// A spaceIndex equal to the length marks the last word, which ends the loop.
			if (spaceIndex == text.length()) {
				break;
			}
			start = spaceIndex + 1;
			spaceIndex = text.indexOf(' ', start); // Next
			if (spaceIndex == -1) {
				spaceIndex = text.length(); // Add rest
			}
		}
		if (buf.length() > 0) {
			lines.addElement(buf.toString()); // If something left..
		}
		String[] retVal = new String[lines.size()];
		lines.copyInto(retVal);
		return retVal;
	}


 public final void paintText(Graphics g)
	{
		   if(unnamed.Ui.useCustomUi())
		  {
		  topOffset = 25;
		  }
		  else
		  {
		  topOffset = 0;
		  }
		// Border
		g.setColor(255,0,255);
		// The border fill is inset one pixel less than the background fill, so a one-pixel frame
		// remains visible.
		g.fillRect(borderInset, borderInset+ topOffset, boxWidth - (borderInset<<1), boxHeight - (borderInset<<1));

		// What is inside the border
		g.setColor(backColor);
		g.fillRect(fontHeight, fontHeight+ topOffset, boxWidth - (fontHeight<<1), boxHeight - (fontHeight<<1));

        // Actual text -----------------------------------------------------------------------------------

		g.setColor(0x000000);
        g.setFont(font);
			  // Moves the origin inside the border and padding; the clip then limits drawing to
			  // the text column and the view height.
			  g.translate(fontHeight+padding, fontHeight+padding); // Offset for pure text

			  g.setClip(0, topOffset,textWidth+10,viewHeight);
		if(lines!=null)
        for (int i=0;i<lines.length;i++) {
			  g.drawString(lines[i], 0, i*(lineSpacing + font.getHeight()) - scrollPos + topOffset, Graphics.TOP | Graphics.LEFT);
        }

        g.setClip(0, 0, boxWidth, boxHeight);

        // Scroll bar ------------------------------------------------------------------------------------

			  g.setColor(barColor);
			  g.fillRect(textWidth+10, thumbY+ topOffset, barWidth, thumbHeight);
			  // Only the translation is undone; the clip set above stays, so callers reset it.
			  g.translate(-(fontHeight+padding),-(fontHeight+padding)); // Revert back

	}

   /**
    * Code -1 scrolls up and -2 scrolls down by 25 pixels; other codes change nothing.
    */
   protected final void onScrollKey(int keyCode)
	{
		switch(keyCode)
		{
			case -1:
				scrollBy(-25);
				break;

			case -2:
				scrollBy(25);
				break;
			default:
				break;
		}
	}

   
}

/*
 * Draws header cells holding a TableHeaderInfo as its label followed by a small sort indicator
 * image. The descending image is used when getDirection returns -1, the ascending one when it
 * returns 1, and none for any other value. Both images are built on the first draw call from the
 * pixel string arrays and kept in static fields, so every instance shares them. getPreferredSize
 * sizes the cell from the label text alone and returns null for any other value type.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCLightCellRenderer;
import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class SortLabelCellRenderer
    implements JCLightCellRenderer
{
  public SortLabelCellRenderer()
  {
    data = null;
  }

  public void draw(Graphics g, JCCellInfo cellInfo, Object value, boolean selected)
  {
    // Images are created only on the first draw, using that cell's background for 'b' and a darker
    // shade of it for 'd'; later cells with another background reuse them unchanged.
    if (creator == null)
    {
      creator = new JCIconCreator();
      creator.setColor('l', Color.white);
      creator.setColor('b', cellInfo.getBackground());
      creator.setColor('d', cellInfo.getBackground().darker());
      creator.setPixels(asc_pixels);
      asc_image = creator.getIcon().getImage();
      creator.setPixels(desc_pixels);
      desc_image = creator.getIcon().getImage();
    }
    g.getClipBounds();
    g.setColor(Color.black);
    g.setFont(cellInfo.getFont());
    FontMetrics fm = g.getFontMetrics();
    // w is the x offset: text starts at 0 and the indicator at the text width plus 3, so a
    // 40-pixel label puts the image at x=43, at a y of half the font ascent.
    int w = 0;
    // Using the ascent as the baseline puts the top of the text at y=0 in the cell.
    int aheight = fm.getAscent();
    // Values that are null or not a TableHeaderInfo draw nothing.
    if (value != null && (value instanceof TableHeaderInfo))
    {
      TableHeaderInfo t = (TableHeaderInfo)value;
      String text = t.getLabel();
      g.drawString(text, 0 + w, aheight);
      w += fm.stringWidth(text) + 3;
      int direction = t.getDirection();
      if (direction == -1)
        g.drawImage(desc_image, w, fm.getAscent() / 2, null);
      else
      if (direction == 1)
        g.drawImage(asc_image, w, fm.getAscent() / 2, null);
    }
  }

  public Dimension getPreferredSize(Graphics g, JCCellInfo cellInfo, Object value)
  {
    // Width is the label width plus 4 and height the font's full line height, so a 40-pixel label
    // asks for 44 by the font height.
    if (value != null && (value instanceof TableHeaderInfo))
    {
      TableHeaderInfo t = (TableHeaderInfo)value;
      FontMetrics fm = g.getFontMetrics();
      int texth = fm.getHeight();
      int textw = fm.stringWidth(t.getLabel()) + 4;
      return new Dimension(textw, texth);
    } else
    {
      return null;
    }
  }

  TableHeaderInfo data;
  private static JCIconCreator creator;
  private static Image asc_image;
  private static Image desc_image;
  /**
   * Each string is one row of a 13 by 13 image, one character per pixel, with 'l', 'b' and 'd'
   * given colors in draw.
   */
  private static final String asc_pixels[] = {
    ".............", ".............", ".............", ".............", ".............", "..ddddddddd..", "...d.....l...", "....d...l....", ".....d.l.....", "......l......", 
    ".............", ".............", "............."
  };
  private static final String desc_pixels[] = {
    ".............", ".............", ".............", ".............", ".............", "......d......", ".....d.l.....", "....d...l....", "...d.....l...", "..dllllllll..", 
    ".............", ".............", "............."
  };

  /**
   * The images start null so the first draw call builds them.
   */
  static 
  {
    creator = null;
    asc_image = null;
    desc_image = null;
  }
}

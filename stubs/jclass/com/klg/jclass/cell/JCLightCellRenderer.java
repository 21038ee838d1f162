// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.cell;

import java.awt.Dimension;
import java.awt.Graphics;

/** Draws a cell value straight onto the graphics, whose origin is the cell's top left corner. */
public interface JCLightCellRenderer {
    void draw(Graphics g, JCCellInfo cellInfo, Object value, boolean selected);
    Dimension getPreferredSize(Graphics g, JCCellInfo cellInfo, Object value);
}

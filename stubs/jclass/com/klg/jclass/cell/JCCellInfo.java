// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.cell;

import java.awt.Color;
import java.awt.Font;

/** What a light cell renderer may ask about the cell it draws. */
public interface JCCellInfo {
    Color getBackground();
    Font getFont();
}

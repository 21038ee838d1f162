// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

import java.awt.Color;

/** The mark at each point of a plot: shape 0 none, 1 dot, 2 box; size in pixels. */
public class JCSymbolStyle {
    int m_shape;
    Color m_color;
    int m_size;

    public JCSymbolStyle(int shape, Color color, int size) {
        m_shape = shape;
        m_color = color;
        m_size = size;
    }
}

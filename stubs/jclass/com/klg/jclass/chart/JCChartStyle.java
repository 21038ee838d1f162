// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

import java.awt.Color;

/** Colours of one series: fill for bars and slices, line and symbol for plots. */
public class JCChartStyle {
    Color m_fillColor;
    Color m_lineColor;
    final JCSymbolStyle m_symbol;

    JCChartStyle(Color color) {
        m_fillColor = color;
        m_lineColor = color;
        m_symbol = new JCSymbolStyle(1, color, 6);
    }

    public void setFillColor(Color c) {
        m_fillColor = c;
    }

    public void setLineColor(Color c) {
        m_lineColor = c;
    }

    public void setSymbolColor(Color c) {
        m_symbol.m_color = c;
    }
}

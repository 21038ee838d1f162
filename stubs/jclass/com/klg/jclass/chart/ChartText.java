// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

/** A text drawn on the chart, turned by a number of quarter turns clockwise (3 reads bottom to top). */
public class ChartText {
    final String m_text;
    int m_rotation;

    public ChartText(String text) {
        m_text = text;
    }

    public void setRotation(int rotation) {
        m_rotation = rotation;
    }
}

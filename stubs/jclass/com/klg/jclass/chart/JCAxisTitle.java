// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

/** An axis title; placement 0 centres it along the axis, 1 puts it at the axis minimum, 2 at the maximum. */
public class JCAxisTitle extends ChartText {
    int m_placement;

    public JCAxisTitle(String text) {
        super(text);
    }

    public void setPlacement(int placement) {
        m_placement = placement;
    }
}

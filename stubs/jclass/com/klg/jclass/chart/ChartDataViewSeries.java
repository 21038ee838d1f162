// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

/** One series (one row of y data) of a data view, with its style. */
public class ChartDataViewSeries {
    final int m_index;
    private final JCChartStyle m_style;

    ChartDataViewSeries(int index, JCChartStyle style) {
        m_index = index;
        m_style = style;
    }

    public JCChartStyle getStyle() {
        return m_style;
    }
}

// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

/** A picked point: the series and point nearest the mouse, and its distance in pixels (0 when on it). */
public class JCDataIndex {
    private final Object m_object;
    private final ChartDataView m_view;
    private final ChartDataViewSeries m_series;
    private final int m_point;
    private final int m_distance;

    JCDataIndex(Object object, ChartDataView view, ChartDataViewSeries series, int point, int distance) {
        m_object = object;
        m_view = view;
        m_series = series;
        m_point = point;
        m_distance = distance;
    }

    /** The component that was clicked. */
    public Object getObject() {
        return m_object;
    }

    public ChartDataView getDataView() {
        return m_view;
    }

    public ChartDataViewSeries getSeries() {
        return m_series;
    }

    public int getSeriesIndex() {
        return m_series.m_index;
    }

    public int getPoint() {
        return m_point;
    }

    public int getDistance() {
        return m_distance;
    }
}

// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataSupport;

/**
 * Chart data in arrays: y[series][point]; x is null (x = point index), one row shared by every
 * series, or one row per series.
 */
public class JCDefaultDataSource extends ChartDataSupport {
    private double[][] m_x;
    private double[][] m_y = new double[0][];
    private String[] m_pointLabels;
    private String[] m_seriesLabels;

    public JCDefaultDataSource() {
    }

    public JCDefaultDataSource(double[][] x, double[][] y, String[] pointLabels, String[] seriesLabels, String name) {
        m_x = x;
        m_y = y;
        m_pointLabels = pointLabels;
        m_seriesLabels = seriesLabels;
    }

    public void setData(double[][] x, double[][] y) {
        m_x = x;
        m_y = y;
        fireChartDataEvent(0, 0, 0);
    }

    public void setSeriesLabels(String[] labels) {
        m_seriesLabels = labels;
    }

    public double[][] getYData() {
        return m_y;
    }

    public double[][] getXData() {
        return m_x;
    }

    public String[] getPointLabels() {
        return m_pointLabels;
    }

    public String[] getSeriesLabels() {
        return m_seriesLabels;
    }
}

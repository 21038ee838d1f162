// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data of a chart, drawn as a chart type (0 plot, 9 bar, 11 pie), with one series per row of y
 * data, and its two axes.
 */
public class ChartDataView {
    static final int PLOT = 0, BAR = 9, PIE = 11;
    private static final Color[] PALETTE = {Color.blue, Color.red, Color.green.darker(), Color.orange,
            Color.magenta, Color.cyan.darker(), Color.pink, Color.gray};

    private final JCChart m_chart;
    int m_type;
    boolean m_autoLabel;
    private JCDefaultDataSource m_source;
    private final List<ChartDataViewSeries> m_series = new ArrayList<ChartDataViewSeries>();
    private final JCAxis m_xAxis = new JCAxis(this, true);
    private final JCAxis m_yAxis = new JCAxis(this, false);

    ChartDataView(JCChart chart, int type) {
        m_chart = chart;
        m_type = type;
    }

    /** true writes each bar's or slice's value beside it. */
    public void setAutoLabel(boolean autoLabel) {
        m_autoLabel = autoLabel;
        m_chart.repaint();
    }

    public void setDataSource(JCDefaultDataSource source) {
        if (m_source != null)
            ((ChartDataSupport) m_source).m_views.remove(this);
        m_source = source;
        ((ChartDataSupport) source).m_views.add(this);
        dataChanged();
    }

    public List<ChartDataViewSeries> getSeries() {
        return m_series;
    }

    public ChartDataViewSeries getSeries(int index) {
        return m_series.get(index);
    }

    public void setChartType(int type) {
        m_type = type;
        m_chart.dataChanged();
    }

    public JCAxis getXAxis() {
        return m_xAxis;
    }

    public JCAxis getYAxis() {
        return m_yAxis;
    }

    /** Matches the series to the source's rows, keeping the styles of those that stay. */
    void dataChanged() {
        int n = m_source.getYData().length;
        while (m_series.size() > n)
            m_series.remove(m_series.size() - 1);
        while (m_series.size() < n)
            m_series.add(new ChartDataViewSeries(m_series.size(), new JCChartStyle(PALETTE[m_series.size() % PALETTE.length])));
        m_chart.dataChanged();
    }

    int numPoints(int series) {
        return m_source.getYData()[series].length;
    }

    double y(int series, int point) {
        return m_source.getYData()[series][point];
    }

    double x(int series, int point) {
        double[][] x = m_source.getXData();
        if (x == null)
            return point;
        double[] row = x[x.length == 1 ? 0 : series];
        return point < row.length ? row[point] : point;
    }

    String seriesLabel(int series) {
        String[] labels = m_source.getSeriesLabels();
        return labels != null && series < labels.length && labels[series] != null ? labels[series] : "Series " + (series + 1);
    }

    String pointLabel(int point) {
        String[] labels = m_source.getPointLabels();
        return labels != null && point < labels.length ? labels[point] : null;
    }

    /** The smallest gap between x values, the room of one bar group (1 when there is no gap). */
    double barSpacing() {
        List<Double> xs = new ArrayList<Double>();
        for (int s = 0; s < m_series.size(); s++)
            for (int p = 0; p < numPoints(s); p++)
                xs.add(x(s, p));
        Double[] sorted = xs.toArray(new Double[0]);
        Arrays.sort(sorted);
        double gap = Double.MAX_VALUE;
        for (int i = 1; i < sorted.length; i++)
            if (sorted[i] > sorted[i - 1])
                gap = Math.min(gap, sorted[i] - sorted[i - 1]);
        return gap == Double.MAX_VALUE ? 1 : gap;
    }
}

/*
 * Draws a performance chart with the JClass chart library inside a scrolling panel, plotting the
 * given Y series against X values the class builds itself. The constructor fixes the order: create
 * the chart and data source, derive the X values and axis labels, bind the data to data view 0,
 * then set the chart type. Table type "interval" gets a fixed 96-step axis labelled in hours.
 * Otherwise the interval string, read as milliseconds, sets a per-point step in minutes or hours.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.ChartText;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCSymbolStyle;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PerfMgrGraph extends JPanel {
    private JCDefaultDataSource m_grphDataSource;
    private JCSymbolStyle mySym;
    /**
     * A single row of X positions. Element 0 stays 0.0 because both fill loops start at index 1.
     */
    private double[][] m_XData;
    private double[][] m_YData;
    private String[] m_series;
    private String m_type;
    private String m_tableType;
    private JCChart chart = null;
    private String m_interval;
    /**
     * Step between X points, in minutes or whole hours. It is set only on the non-"interval" path.
     */
    private long time;
    private JScrollPane m_jscrlChart;
    /**
     * Number of samples in the first Y row. It stays 0 on the "interval" path.
     */
    private int count;

    /**
     * tableType is trimmed and later compared without case. interval must parse as a long even for
     * the "interval" table type, because setXData parses it before choosing a branch.
     */
    public PerfMgrGraph(double[][] YData, String type, String tableType, String interval) {
        this.m_type = type;
        this.m_tableType = tableType.trim();
        this.m_interval = interval;
        this.m_YData = YData;
        initChart();
        setXData();
        initializeChartView();
        setChartType(this.m_type);
        setLayout(new BorderLayout());
        this.m_jscrlChart = new JScrollPane();
        this.m_jscrlChart.setViewportView(this.chart);
        add(BorderLayout.CENTER, this.m_jscrlChart);
    }

    private void initChart() {
        this.chart = new JCChart();
        this.chart.setBackground(Color.white);
        this.m_grphDataSource = new JCDefaultDataSource();
        this.mySym = new JCSymbolStyle(1, Color.green, 3);
    }

    /**
     * Example: 900000 ms is under 3600000, so time = 900000/1000/60 = 15 and the axis is in
     * minutes.
     */
    private void setXData() {
        // interval length in milliseconds
        long intervalMillis = Long.parseLong(this.m_interval);
        if (this.m_tableType.equalsIgnoreCase("interval")) {
            populateXAxisForInterval();
            setAxisInfoforTable("Hours");
        } else if (intervalMillis < 3600000) {
            this.time = intervalMillis / 1000 / 60;
            populateXAxis();
            setAxisInfoforTable("Minutes");
        } else {
            // Integer division truncates: 7200000 ms gives 2 hours, and 5400000 ms gives 1, not
            // 1.5.
            this.time = (((intervalMillis / 60) / 60) / 1000) / 1;
            populateXAxis();
            setAxisInfoforTable("Hours");
        }
    }

    /**
     * Fills m_XData[0][1..count] with running totals of time, so time 15 with three samples gives
     * 0, 15, 30, 45. m_YData needs at least one row, or m_YData[0] throws.
     */
    private void populateXAxis() {
        long val = 0;
        this.count = this.m_YData[0].length;
        this.m_XData = new double[1][this.count + 1];
        for (int i = 1; i <= this.count; i++) {
            val += this.time;
            this.m_XData[0][i] = val;
        }
    }

    /**
     * X values are simply 0 to 96, one per index, matching the hour labels placed every four
     * points.
     */
    private void populateXAxisForInterval() {
        this.m_XData = new double[1][97];
        for (int i = 1; i <= 96; i++) {
            this.m_XData[0][i] = i;
        }
    }

    /**
     * Any failure while binding is rethrown as IllegalArgumentException with the cause attached,
     * so the constructor itself fails.
     */
    private void initializeChartView() {
        try {
            this.chart.getDataView(0).setDataSource(this.m_grphDataSource);
            this.m_grphDataSource.setData(this.m_XData, this.m_YData);
        } catch (Exception e) {
            throw new IllegalArgumentException("Chart data could not be set", e);
        }
    }

    private void setAxisInfoforTable(String info) {
        JCAxis xAxis = this.chart.getDataView(0).getXAxis();
        JCAxis yAxis = this.chart.getDataView(0).getYAxis();
        xAxis.setAnnotationMethod(1);
        if (this.m_tableType.equalsIgnoreCase("interval")) {
            int size = 25;
            // Puts labels 0 to 24 at X positions 0, 4, ..., 96, so each label covers four points.
            for (int i = 0; i <= size - 1; i++) {
                xAxis.setValueLabels(i, new JCValueLabel(i * 4, new StringBuffer().append("").append(i).toString()));
            }
            xAxis.setTitle(new JCAxisTitle("Time (Hours)"));
        } else {
            double inc = (xAxis.getMax() - xAxis.getMin()) / this.count;
            // Labels points 1 to count-1 at i2*time with the matching X value, which is the same
            // number. For example, time 15 and i2 = 2 put label "30" at 30. The last point gets no
            // label.
            for (int i2 = 1; i2 < this.count; i2++) {
                int s = (int) this.m_XData[0][i2];
                xAxis.addValueLabel(new JCValueLabel(i2 * this.time, new StringBuffer().append("").append(s).toString()));
            }
            xAxis.setTitle(new JCAxisTitle(new StringBuffer().append("Time (").append(info).append(")").toString()));
        }
        yAxis.setTitle(new JCAxisTitle("Value"));
        yAxis.getTitle().setPlacement(2);
        ((ChartText) yAxis.getTitle()).setRotation(3);
    }

    private void setChartType(String type) {
        // Only the exact, case-sensitive "BAR" takes the bar branch, which colours every series
        // blue. Any other type uses chart type 0 and colours only series 0.
        if (type.equals("BAR")) {
            ChartDataView vw = this.chart.getDataView(0);
            vw.setChartType(9);
            int i = 0;
            for (ChartDataViewSeries dvr : (List<ChartDataViewSeries>) (List) vw.getSeries()) {
                dvr.getStyle().setFillColor(Color.blue);
                i++;
            }
            return;
        }
        ChartDataView vw2 = this.chart.getDataView(0);
        vw2.setChartType(0);
        vw2.getSeries(0).getStyle().setLineColor(Color.blue);
        vw2.getSeries(0).getStyle().setSymbolColor(Color.blue);
    }
}

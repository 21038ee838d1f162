// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * An axis of a data view. Its range follows the data (bars start at 0 and get room at the ends);
 * annotation method 0 marks round values, 1 shows the value labels.
 */
public class JCAxis {
    private static final DecimalFormat FORMAT = new DecimalFormat("0.##");
    private final ChartDataView m_view;
    private final boolean m_isX;
    int m_annotationMethod;
    private final List<JCValueLabel> m_valueLabels = new ArrayList<JCValueLabel>();
    private JCAxisTitle m_title;
    double m_zoomMin = Double.NaN, m_zoomMax = Double.NaN;

    JCAxis(ChartDataView view, boolean isX) {
        m_view = view;
        m_isX = isX;
    }

    public void setAnnotationMethod(int method) {
        m_annotationMethod = method;
    }

    public void setValueLabels(int index, JCValueLabel label) {
        while (m_valueLabels.size() <= index)
            m_valueLabels.add(null);
        m_valueLabels.set(index, label);
    }

    public void addValueLabel(JCValueLabel label) {
        m_valueLabels.add(label);
    }

    public void setTitle(JCAxisTitle title) {
        m_title = title;
    }

    public JCAxisTitle getTitle() {
        return m_title;
    }

    public double getMin() {
        return range()[0];
    }

    public double getMax() {
        return range()[1];
    }

    double[] range() {
        if (!Double.isNaN(m_zoomMin))
            return new double[] {m_zoomMin, m_zoomMax};
        double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
        int series = m_view.getSeries().size();
        for (int s = 0; s < series; s++)
            for (int p = 0; p < m_view.numPoints(s); p++) {
                double v = m_isX ? m_view.x(s, p) : m_view.y(s, p);
                lo = Math.min(lo, v);
                hi = Math.max(hi, v);
            }
        if (lo > hi)
            lo = hi = 0;
        boolean bar = m_view.m_type == ChartDataView.BAR;
        if (m_isX) {
            double room = bar ? m_view.barSpacing() / 2 : (lo == hi ? 1 : 0);
            return new double[] {lo - room, hi + room};
        }
        if (bar) {
            lo = Math.min(lo, 0);
            hi = Math.max(hi, 0);
        }
        if (lo == hi)
            hi = lo + 1;
        double step = step(lo, hi);
        return new double[] {Math.floor(lo / step) * step, Math.ceil(hi / step) * step};
    }

    private static double step(double lo, double hi) {
        double raw = (hi - lo) / 5;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / mag;
        return (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * mag;
    }

    static String format(double v) {
        return FORMAT.format(v);
    }

    /** The texts to mark on the axis between lo and hi. */
    List<JCValueLabel> annotations(double lo, double hi) {
        List<JCValueLabel> marks = new ArrayList<JCValueLabel>();
        if (m_annotationMethod == 1) {
            for (JCValueLabel l : m_valueLabels)
                if (l != null && l.m_value >= lo && l.m_value <= hi)
                    marks.add(l);
            return marks;
        }
        double step = step(lo, hi), first = Math.ceil(lo / step) * step;
        for (int i = 0; first + i * step <= hi + step / 1e6; i++)
            marks.add(new JCValueLabel(first + i * step, format(first + i * step)));
        return marks;
    }
}

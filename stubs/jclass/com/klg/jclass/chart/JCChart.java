// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A chart component: header above, footer below, legend on the right (all hidden until shown) and
 * the chart area drawing the data view as a plot, bars or pies, with axes, titles and labels.
 */
public class JCChart extends JComponent {
    private final List<ChartDataView> m_views;
    private final JLabel m_header = new JLabel("", SwingConstants.CENTER);
    private final JLabel m_footer = new JLabel("", SwingConstants.CENTER);
    private final Legend m_legend = new Legend();
    private final Area m_area = new Area();
    private final Map<Integer, EventTrigger> m_triggers = new HashMap<Integer, EventTrigger>();
    private final List<JCPickListener> m_pickListeners = new ArrayList<JCPickListener>();
    private boolean m_allowUserChanges;

    public JCChart() {
        this(ChartDataView.PLOT);
    }

    /** type: chart type of the data view, 0 plot, 9 bar, 11 pie. */
    public JCChart(int type) {
        // This stub holds exactly one data view in an unmodifiable list, so getDataView with any
        // index other than 0 throws an IndexOutOfBoundsException; a JClass chart can hold several
        // data views.
        m_views = Collections.singletonList(new ChartDataView(this, type));
        setLayout(new BorderLayout());
        setOpaque(true);
        setBackground(UIManager.getColor("Panel.background"));
        setForeground(UIManager.getColor("Label.foreground"));
        setFont(UIManager.getFont("Label.font"));
        m_header.setVisible(false);
        m_footer.setVisible(false);
        m_legend.setVisible(false);
        m_area.setPreferredSize(new Dimension(400, 300));
        add(m_header, BorderLayout.NORTH);
        add(m_footer, BorderLayout.SOUTH);
        add(m_legend, BorderLayout.EAST);
        add(m_area, BorderLayout.CENTER);
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    public ChartDataView getDataView(int index) {
        return m_views.get(index);
    }

    public JComponent getHeader() {
        return m_header;
    }

    public JComponent getFooter() {
        return m_footer;
    }

    public JComponent getLegend() {
        return m_legend;
    }

    public JComponent getChartArea() {
        return m_area;
    }

    /** Lets the user zoom (the ZOOM trigger); picking is not a change and needs no permission. */
    public void setAllowUserChanges(boolean allow) {
        m_allowUserChanges = allow;
    }

    public void setTrigger(int index, EventTrigger trigger) {
        m_triggers.put(index, trigger);
    }

    public void addPickListener(JCPickListener l) {
        m_pickListeners.add(l);
    }

    void dataChanged() {
        m_legend.revalidate();
        m_legend.repaint();
        m_area.repaint();
    }

    private static Color fillOf(ChartDataView v, int s) {
        JCChartStyle st = v.getSeries(s).getStyle();
        return v.m_type == ChartDataView.PLOT ? st.m_lineColor : st.m_fillColor;
    }

    private static Dimension box(FontMetrics fm, ChartText t) {
        if (t == null)
            return new Dimension(0, 0);
        int w = fm.stringWidth(t.m_text), h = fm.getHeight();
        return t.m_rotation % 2 == 0 ? new Dimension(w, h) : new Dimension(h, w);
    }

    /** Draws a text centred on (cx, cy), turned by its rotation. */
    private static void drawText(Graphics2D g, ChartText t, double cx, double cy) {
        Graphics2D r = (Graphics2D) g.create();
        FontMetrics fm = r.getFontMetrics();
        r.translate(cx, cy);
        r.rotate(t.m_rotation * Math.PI / 2);
        r.drawString(t.m_text, -fm.stringWidth(t.m_text) / 2f, (fm.getAscent() - fm.getDescent()) / 2f);
        r.dispose();
    }

    private static void drawCentred(Graphics2D g, String text, double cx, double cy) {
        drawText(g, new ChartText(text), cx, cy);
    }

    /** Pixel distance from a point to a shape, 0 inside it. */
    private static double distance(Shape shape, Point2D pt) {
        if (shape.contains(pt))
            return 0;
        double best = Double.MAX_VALUE, mx = 0, my = 0, lx = 0, ly = 0;
        double[] c = new double[6];
        for (PathIterator it = shape.getPathIterator(null, 1); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO) {
                mx = lx = c[0];
                my = ly = c[1];
                best = Math.min(best, pt.distance(lx, ly));
            } else {
                double nx = type == PathIterator.SEG_CLOSE ? mx : c[0], ny = type == PathIterator.SEG_CLOSE ? my : c[1];
                best = Math.min(best, Line2D.ptSegDist(lx, ly, nx, ny, pt.getX(), pt.getY()));
                lx = nx;
                ly = ny;
            }
        }
        return best;
    }

    /** A drawn bar, slice or symbol, kept for picking. */
    private static final class Drawn {
        final int m_series, m_point;
        final Shape m_shape;

        Drawn(int series, int point, Shape shape) {
            m_series = series;
            m_point = point;
            m_shape = shape;
        }
    }

    /** Where the data view is drawn; presses run the trigger bound to their modifiers. */
    private final class Area extends JComponent {
        private final List<Drawn> m_drawn = new ArrayList<Drawn>();
        private Rectangle m_plot;
        private double[] m_yRange;
        private int m_zoomFrom = -1, m_zoomTo;

        Area() {
            MouseAdapter mouse = new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    int mods = (e.isShiftDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0)
                            | (e.isMetaDown() || SwingUtilities.isRightMouseButton(e) ? 4 : 0) | (e.isAltDown() ? 8 : 0);
                    for (EventTrigger t : m_triggers.values()) {
                        if (t.m_modifiers != mods)
                            continue;
                        if (t.m_action == EventTrigger.PICK)
                            pick(e.getPoint());
                        else if (t.m_action == EventTrigger.ZOOM && m_allowUserChanges && m_plot != null)
                            m_zoomFrom = m_zoomTo = e.getY();
                        return;
                    }
                }

                public void mouseDragged(MouseEvent e) {
                    if (m_zoomFrom >= 0) {
                        m_zoomTo = e.getY();
                        repaint();
                    }
                }

                public void mouseReleased(MouseEvent e) {
                    if (m_zoomFrom < 0)
                        return;
                    JCAxis y = getDataView(0).getYAxis();
                    if (Math.abs(m_zoomTo - m_zoomFrom) > 4) {
                        y.m_zoomMin = valueAt(Math.max(m_zoomFrom, m_zoomTo));
                        y.m_zoomMax = valueAt(Math.min(m_zoomFrom, m_zoomTo));
                    } else {
                        // a click without a drag goes back to the whole range
                        y.m_zoomMin = y.m_zoomMax = Double.NaN;
                    }
                    m_zoomFrom = -1;
                    repaint();
                }
            };
            addMouseListener(mouse);
            addMouseMotionListener(mouse);
        }

        private double valueAt(int py) {
            return m_yRange[0] + (m_plot.y + m_plot.height - py) * (m_yRange[1] - m_yRange[0]) / m_plot.height;
        }

        private void pick(Point2D pt) {
            Drawn best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Drawn d : m_drawn) {
                double dist = distance(d.m_shape, pt);
                if (dist < bestDistance) {
                    best = d;
                    bestDistance = dist;
                }
            }
            ChartDataView v = getDataView(0);
            JCDataIndex result = best == null ? null
                    : new JCDataIndex(this, v, v.getSeries(best.m_series), best.m_point, (int) Math.round(bestDistance));
            JCPickEvent e = new JCPickEvent(JCChart.this, result);
            for (JCPickListener l : new ArrayList<JCPickListener>(m_pickListeners))
                l.pick(e);
        }

        protected void paintComponent(Graphics g0) {
            Graphics2D g = (Graphics2D) g0.create();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (isOpaque()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }
            g.setFont(getFont());
            m_drawn.clear();
            m_plot = null;
            ChartDataView v = getDataView(0);
            if (v.m_type == ChartDataView.PIE)
                drawPies(g, v);
            else
                drawAxesAndData(g, v);
            g.dispose();
        }

        private void drawPies(Graphics2D g, ChartDataView v) {
            FontMetrics fm = g.getFontMetrics();
            int series = v.getSeries().size(), points = 0;
            for (int s = 0; s < series; s++)
                points = Math.max(points, v.numPoints(s));
            for (int p = 0; p < points; p++) {
                int cellW = getWidth() / points, margin = 2 * fm.getHeight() + 10;
                int d = Math.min(cellW, getHeight()) - 2 * margin;
                if (d < 10)
                    continue;
                double cx = p * cellW + cellW / 2.0, cy = getHeight() / 2.0, total = 0;
                for (int s = 0; s < series; s++)
                    if (p < v.numPoints(s))
                        total += Math.max(0, v.y(s, p));
                g.setColor(getForeground());
                if (total == 0)
                    g.draw(new Ellipse2D.Double(cx - d / 2.0, cy - d / 2.0, d, d));
                double start = 90;
                for (int s = 0; s < series && total > 0; s++) {
                    double value = p < v.numPoints(s) ? v.y(s, p) : 0;
                    if (value <= 0)
                        continue;
                    double extent = -value / total * 360;
                    Arc2D arc = new Arc2D.Double(cx - d / 2.0, cy - d / 2.0, d, d, start, extent, Arc2D.PIE);
                    g.setColor(fillOf(v, s));
                    g.fill(arc);
                    g.setColor(fillOf(v, s).darker());
                    g.draw(arc);
                    m_drawn.add(new Drawn(s, p, arc));
                    if (v.m_autoLabel) {
                        double a = Math.toRadians(start + extent / 2), r = d / 2.0 + fm.getHeight();
                        g.setColor(getForeground());
                        drawCentred(g, JCAxis.format(value), cx + Math.cos(a) * r, cy - Math.sin(a) * r);
                    }
                    start += extent;
                }
                if (v.pointLabel(p) != null) {
                    g.setColor(getForeground());
                    drawCentred(g, v.pointLabel(p), cx, cy + d / 2.0 + margin / 2.0);
                }
            }
        }

        private void drawAxesAndData(Graphics2D g, ChartDataView v) {
            FontMetrics fm = g.getFontMetrics();
            JCAxis xAxis = v.getXAxis(), yAxis = v.getYAxis();
            double[] xr = xAxis.range(), yr = yAxis.range();
            List<JCValueLabel> yMarks = yAxis.annotations(yr[0], yr[1]);
            int yLabelW = 0;
            for (JCValueLabel l : yMarks)
                yLabelW = Math.max(yLabelW, fm.stringWidth(l.m_text));
            JCAxisTitle xt = xAxis.getTitle(), yt = yAxis.getTitle();
            Dimension xtBox = box(fm, xt), ytBox = box(fm, yt);
            int left = 8 + (yt != null ? ytBox.width + 6 : 0) + yLabelW + 6;
            int top = 8 + fm.getHeight();
            int bottom = 10 + fm.getHeight() + (xt != null ? xtBox.height + 4 : 0) + 4;
            Rectangle plot = new Rectangle(left, top, getWidth() - left - 16, getHeight() - top - bottom);
            if (plot.width < 10 || plot.height < 10)
                return;
            m_plot = plot;
            m_yRange = yr;
            boolean bar = v.m_type == ChartDataView.BAR;
            List<JCValueLabel> xMarks = new ArrayList<JCValueLabel>();
            if (bar && xAxis.m_annotationMethod == 0) {
                // bar groups are categories: marked by their point labels
                for (int p = 0; v.getSeries().size() > 0 && p < v.numPoints(0); p++)
                    if (v.pointLabel(p) != null)
                        xMarks.add(new JCValueLabel(v.x(0, p), v.pointLabel(p)));
            } else {
                xMarks = xAxis.annotations(xr[0], xr[1]);
            }
            g.setColor(getForeground());
            for (JCValueLabel l : yMarks) {
                int py = yPx(l.m_value, yr, plot);
                g.drawLine(plot.x - 4, py, plot.x, py);
                g.drawString(l.m_text, plot.x - 6 - fm.stringWidth(l.m_text), py + (fm.getAscent() - fm.getDescent()) / 2);
            }
            int axisY = plot.y + plot.height;
            for (JCValueLabel l : xMarks) {
                int px = xPx(l.m_value, xr, plot);
                g.drawLine(px, axisY, px, axisY + 4);
                drawCentred(g, l.m_text, px, axisY + 6 + fm.getHeight() / 2.0);
            }
            g.drawLine(plot.x, plot.y, plot.x, axisY);
            g.drawLine(plot.x, axisY, plot.x + plot.width, axisY);
            if (yt != null) {
                double cy = yt.m_placement == 1 ? axisY - ytBox.height / 2.0
                        : yt.m_placement == 2 ? plot.y + ytBox.height / 2.0 : plot.getCenterY();
                drawText(g, yt, 8 + ytBox.width / 2.0, cy);
            }
            if (xt != null) {
                double cx = xt.m_placement == 1 ? plot.x + xtBox.width / 2.0
                        : xt.m_placement == 2 ? plot.x + plot.width - xtBox.width / 2.0 : plot.getCenterX();
                drawText(g, xt, cx, axisY + 10 + fm.getHeight() + xtBox.height / 2.0);
            }
            Graphics2D data = (Graphics2D) g.create();
            data.clip(plot);
            if (bar)
                drawBars(g, data, v, xr, yr, plot);
            else
                drawPlot(data, v, xr, yr, plot);
            data.dispose();
            if (m_zoomFrom >= 0) {
                g.setColor(new Color(0, 0, 255, 40));
                g.fillRect(plot.x, Math.min(m_zoomFrom, m_zoomTo), plot.width, Math.abs(m_zoomTo - m_zoomFrom));
            }
        }

        private void drawBars(Graphics2D g, Graphics2D data, ChartDataView v, double[] xr, double[] yr, Rectangle plot) {
            int series = v.getSeries().size();
            double groupW = v.barSpacing() / (xr[1] - xr[0]) * plot.width * 0.8, barW = groupW / Math.max(1, series);
            double base = yPx(Math.max(yr[0], Math.min(yr[1], 0)), yr, plot);
            for (int s = 0; s < series; s++) {
                Color fill = fillOf(v, s);
                for (int p = 0; p < v.numPoints(s); p++) {
                    double top = yPx(v.y(s, p), yr, plot);
                    Rectangle2D r = new Rectangle2D.Double(xPx(v.x(s, p), xr, plot) - groupW / 2 + s * barW,
                            Math.min(base, top), barW, Math.abs(base - top));
                    data.setColor(fill);
                    data.fill(r);
                    data.setColor(fill.darker());
                    data.draw(r);
                    m_drawn.add(new Drawn(s, p, r));
                    if (v.m_autoLabel) {
                        g.setColor(getForeground());
                        drawCentred(g, JCAxis.format(v.y(s, p)), r.getCenterX(), r.getY() - g.getFontMetrics().getHeight() / 2.0);
                    }
                }
            }
        }

        private void drawPlot(Graphics2D data, ChartDataView v, double[] xr, double[] yr, Rectangle plot) {
            data.setStroke(new BasicStroke(1.5f));
            for (int s = 0; s < v.getSeries().size(); s++) {
                JCChartStyle style = v.getSeries(s).getStyle();
                JCSymbolStyle sym = style.m_symbol;
                Path2D line = new Path2D.Double();
                for (int p = 0; p < v.numPoints(s); p++) {
                    double px = xPx(v.x(s, p), xr, plot), py = yPx(v.y(s, p), yr, plot), h = sym.m_size / 2.0;
                    if (p == 0)
                        line.moveTo(px, py);
                    else
                        line.lineTo(px, py);
                    Shape mark = sym.m_shape == 1 ? new Ellipse2D.Double(px - h, py - h, sym.m_size, sym.m_size)
                            : sym.m_shape == 2 ? new Rectangle2D.Double(px - h, py - h, sym.m_size, sym.m_size)
                            : new Rectangle2D.Double(px, py, 0, 0);
                    m_drawn.add(new Drawn(s, p, mark));
                }
                data.setColor(style.m_lineColor);
                data.draw(line);
                data.setColor(sym.m_color);
                for (Drawn d : m_drawn)
                    if (d.m_series == s)
                        data.fill(d.m_shape);
            }
        }

        private int xPx(double x, double[] xr, Rectangle plot) {
            return (int) Math.round(plot.x + (x - xr[0]) / (xr[1] - xr[0]) * plot.width);
        }

        private int yPx(double y, double[] yr, Rectangle plot) {
            return (int) Math.round(plot.y + plot.height - (y - yr[0]) / (yr[1] - yr[0]) * plot.height);
        }
    }

    /** One line per series: a colour swatch and the series label. */
    private final class Legend extends JComponent {
        public Dimension getPreferredSize() {
            ChartDataView v = getDataView(0);
            FontMetrics fm = getFontMetrics(getFont());
            int w = 0, n = v.getSeries().size();
            for (int s = 0; s < n; s++)
                w = Math.max(w, fm.stringWidth(v.seriesLabel(s)));
            return new Dimension(w + 40, n * (fm.getHeight() + 4) + 16);
        }

        protected void paintComponent(Graphics g0) {
            Graphics2D g = (Graphics2D) g0.create();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            ChartDataView v = getDataView(0);
            FontMetrics fm = g.getFontMetrics(getFont());
            g.setFont(getFont());
            int rowH = fm.getHeight() + 4, y = Math.max(8, (getHeight() - v.getSeries().size() * rowH) / 2);
            for (int s = 0; s < v.getSeries().size(); s++, y += rowH) {
                g.setColor(fillOf(v, s));
                g.fillRect(10, y + (rowH - 12) / 2, 12, 12);
                g.setColor(getForeground());
                g.drawString(v.seriesLabel(s), 30, y + (rowH + fm.getAscent() - fm.getDescent()) / 2);
            }
            g.dispose();
        }
    }
}

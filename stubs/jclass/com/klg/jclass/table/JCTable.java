// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCLightCellRenderer;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table over a JTable in a scroll pane. Columns are those of the data source; the data source's
 * column label objects are the header values, drawn by the label style's renderer.
 */
public class JCTable extends JPanel {
    private final JTable m_jtable;
    private final JScrollPane m_scroll;
    private JCEditableVectorDataSource m_dataSource;
    private CellStyleModel m_labelStyle = new CellStyleModel();
    private final List<JCSelectListener> m_selectListeners = new ArrayList<JCSelectListener>();
    private final Set<Integer> m_hidden = new HashSet<Integer>();

    private final TableModelListener m_modelListener = new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
            if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                if (m_jtable.getColumnCount() != m_dataSource.getColumnCount())
                    rebuildColumns();
                else
                    updateLabels();
            }
        }
    };

    public JCTable() {
        super(new BorderLayout());
        m_jtable = new JTable() {
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                JCSelectEvent e = beforeSelect(row, convertColumnIndexToModel(column));
                if (e == null)
                    return;
                super.changeSelection(row, column, toggle, extend);
                afterSelect(e);
            }

            public boolean getScrollableTracksViewportWidth() {
                // fill the viewport while the columns fit, scroll sideways once they don't
                return getParent() != null && getPreferredSize().width < getParent().getWidth();
            }
        };
        m_jtable.setAutoCreateColumnsFromModel(false);
        m_jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        final JTableHeader header = m_jtable.getTableHeader();
        header.setDefaultRenderer(new LabelRenderer(header.getDefaultRenderer()));
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
                int col = header.columnAtPoint(me.getPoint());
                if (col < 0)
                    return;
                JCSelectEvent e = beforeSelect(-1, m_jtable.convertColumnIndexToModel(col));
                if (e == null)
                    return;
                afterSelect(e);
            }
        });
        m_scroll = new JScrollPane(m_jtable);
        add(m_scroll, BorderLayout.CENTER);
    }

    public void setDataSource(JCEditableVectorDataSource dataSource) {
        if (m_dataSource != null)
            m_dataSource.removeTableModelListener(m_modelListener);
        m_dataSource = dataSource;
        m_jtable.setModel(dataSource);
        dataSource.addTableModelListener(m_modelListener);
        rebuildColumns();
    }

    TableModel getDataSource() {
        return m_dataSource;
    }

    JTable getTable() {
        return m_jtable;
    }

    public int getNumColumns() {
        return m_dataSource.getColumnCount();
    }

    public CellStyleModel getDefaultLabelStyle() {
        return m_labelStyle;
    }

    /** Styles the column-label row (row -1, every column); data cells keep the JTable's renderers. */
    public void setCellStyle(int row, int column, CellStyleModel style) {
        if (row != -1)
            return;
        m_labelStyle = style;
        m_jtable.getTableHeader().resizeAndRepaint();
    }

    /** Shows the horizontal scrollbar when the columns don't fit (the only position its caller sets). */
    public void setHorizSBPosition(int position) {
        // The position argument is ignored and any value gives an as-needed scrollbar, whereas
        // JClass places the scrollbar by the position given.
        m_scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /** Attaches the scrollbar to the bottom of the component (the only attachment its caller sets). */
    public void setHorizSBAttachment(int attachment) {
        // The attachment argument is ignored; the scroll pane is only put back in the centre,
        // whatever value is passed.
        remove(m_scroll);
        add(m_scroll, BorderLayout.CENTER);
        revalidate();
    }

    /** No row labels are drawn: the row header stays empty. */
    public void setRowLabelDisplay(boolean show) {
        // The show argument is ignored, so even true leaves the row header empty, unlike JClass,
        // which displays row labels when it is true.
        m_scroll.setRowHeaderView(null);
    }

    public void setSelectIncludeLabels(boolean include) {
        // label clicks never select cells here; they only fire the select events
    }

    /** 0 selects nothing, 1 one cell, 2 one range of cells, 3 several ranges. Events fire in every case. */
    public void setSelectionPolicy(int policy) {
        m_jtable.setCellSelectionEnabled(policy != 0);
        m_jtable.setSelectionMode(policy == 1 ? ListSelectionModel.SINGLE_SELECTION
                : policy == 2 ? ListSelectionModel.SINGLE_INTERVAL_SELECTION
                : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public void addSelectListener(JCSelectListener l) {
        m_selectListeners.add(l);
    }

    /** Fires beforeSelect and, unless a listener cancels, select; returns null when cancelled. */
    private JCSelectEvent beforeSelect(int row, int column) {
        JCSelectEvent e = new JCSelectEvent(this, row, column);
        for (JCSelectListener l : new ArrayList<JCSelectListener>(m_selectListeners))
            l.beforeSelect(e);
        if (e.isCancelled())
            return null;
        for (JCSelectListener l : new ArrayList<JCSelectListener>(m_selectListeners))
            l.select(e);
        return e;
    }

    private void afterSelect(JCSelectEvent e) {
        for (JCSelectListener l : new ArrayList<JCSelectListener>(m_selectListeners))
            l.afterSelect(e);
    }

    public void setColumnHidden(int column, boolean hidden) {
        if (hidden)
            m_hidden.add(column);
        else
            m_hidden.remove(column);
        TableColumnModel cm = m_jtable.getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++)
            if (cm.getColumn(i).getModelIndex() == column)
                showColumn(cm.getColumn(i), !hidden);
    }

    private void showColumn(TableColumn tc, boolean show) {
        if (show) {
            tc.setMaxWidth(Integer.MAX_VALUE);
            tc.setMinWidth(15);
            tc.setPreferredWidth(75);
        } else {
            tc.setMinWidth(0);
            tc.setMaxWidth(0);
            tc.setPreferredWidth(0);
        }
        tc.setResizable(show);
    }

    private void rebuildColumns() {
        TableColumnModel cm = m_jtable.getColumnModel();
        while (cm.getColumnCount() > 0)
            cm.removeColumn(cm.getColumn(0));
        for (int i = 0; i < m_dataSource.getColumnCount(); i++) {
            TableColumn tc = new TableColumn(i);
            if (m_hidden.contains(i))
                showColumn(tc, false);
            cm.addColumn(tc);
        }
        updateLabels();
    }

    private void updateLabels() {
        TableColumnModel cm = m_jtable.getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++)
            cm.getColumn(i).setHeaderValue(m_dataSource.getTableColumnLabel(cm.getColumn(i).getModelIndex()));
        m_jtable.getTableHeader().resizeAndRepaint();
    }

    /** Shows this many rows without scrolling. */
    public void setVisibleRows(int rows) {
        Dimension d = m_jtable.getPreferredScrollableViewportSize();
        m_jtable.setPreferredScrollableViewportSize(new Dimension(d.width, rows * m_jtable.getRowHeight()));
        revalidate();
    }

    /** The cell under a point of this component (row -1 for a column label), or null. */
    public JCCellPosition XYToCell(int x, int y) {
        JTableHeader header = m_jtable.getTableHeader();
        Point p = SwingUtilities.convertPoint(this, x, y, header);
        if (header.isShowing() && header.contains(p)) {
            int col = header.columnAtPoint(p);
            return col < 0 ? null : new JCCellPosition(-1);
        }
        p = SwingUtilities.convertPoint(this, x, y, m_jtable);
        int row = m_jtable.rowAtPoint(p), col = m_jtable.columnAtPoint(p);
        if (row < 0 || col < 0 || !m_jtable.getVisibleRect().contains(p))
            return null;
        return new JCCellPosition(row);
    }

    /** true hands the cursor back to the table (its default); false keeps the one set by setCursor. */
    public void setTrackCursor(boolean track) {
        if (track)
            setCursor((Cursor) null);
    }

    /** Takes a java.awt.Cursor type. */
    public void setCursor(int type) {
        setCursor(Cursor.getPredefinedCursor(type));
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        if (m_jtable != null) {
            m_jtable.setBackground(c);
            m_scroll.getViewport().setBackground(c);
        }
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        if (m_jtable != null)
            m_jtable.setForeground(c);
    }

    /** Header renderer: the label style's light renderer, or the header's own with the label's text. */
    private final class LabelRenderer extends JComponent implements TableCellRenderer, JCCellInfo {
        private final TableCellRenderer m_plain;
        private Object m_value;
        private boolean m_selected;

        LabelRenderer(TableCellRenderer plain) {
            m_plain = plain;
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                boolean focus, int row, int column) {
            if (m_labelStyle.getCellRenderer() == null)
                return m_plain.getTableCellRendererComponent(table, value == null ? "" : value.toString(),
                        selected, focus, row, column);
            JTableHeader header = table.getTableHeader();
            setFont(header.getFont());
            setBackground(header.getBackground());
            m_value = value;
            m_selected = selected;
            return this;
        }

        protected void paintComponent(Graphics g) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            Insets in = getInsets();
            Graphics cell = g.create(in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
            m_labelStyle.getCellRenderer().draw(cell, this, m_value, m_selected);
            cell.dispose();
        }

        public Dimension getPreferredSize() {
            JCLightCellRenderer r = m_labelStyle.getCellRenderer();
            Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
            g.setFont(getFont());
            Dimension d = r == null ? null : r.getPreferredSize(g, this, m_value);
            if (d == null)
                d = new Dimension(0, g.getFontMetrics().getHeight());
            g.dispose();
            Insets in = getInsets();
            return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
        }
    }
}

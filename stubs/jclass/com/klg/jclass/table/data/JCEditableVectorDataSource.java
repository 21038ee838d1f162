// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table.data;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/** Table data held as a Vector of row Vectors, with one label object per column. */
public class JCEditableVectorDataSource extends AbstractTableModel {
    private final Vector<Vector<Object>> m_rows = new Vector<Vector<Object>>();
    private final Vector<Object> m_labels = new Vector<Object>();

    public void setNumColumns(int columns) {
        m_labels.setSize(columns);
        for (Vector<Object> row : m_rows)
            row.setSize(columns);
        fireTableStructureChanged();
    }

    public void setNumRows(int rows) {
        while (m_rows.size() > rows)
            m_rows.remove(m_rows.size() - 1);
        while (m_rows.size() < rows) {
            Vector<Object> row = new Vector<Object>();
            row.setSize(m_labels.size());
            m_rows.add(row);
        }
        fireTableDataChanged();
    }

    public void setColumnLabel(int column, Object label) {
        m_labels.set(column, label);
        fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
    }

    public Object getTableColumnLabel(int column) {
        return m_labels.get(column);
    }

    public void setCell(int row, int column, Object value) {
        m_rows.get(row).set(column, value);
        fireTableCellUpdated(row, column);
    }

    public int getRowCount() {
        return m_rows.size();
    }

    public int getColumnCount() {
        return m_labels.size();
    }

    public Object getValueAt(int row, int column) {
        return m_rows.get(row).get(column);
    }

    public void setValueAt(Object value, int row, int column) {
        setCell(row, column, value);
    }
}

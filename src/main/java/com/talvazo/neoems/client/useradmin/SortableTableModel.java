/*
 * Keeps every cell in one flat Vector in row-major order, with row r and column c at offset r *
 * getColumnCount() + c. indexes maps each displayed row to a stored row. TableSorter reorders that
 * array through getIndexes. Adding, removing or setting a value re-sorts with the last column and
 * direction used. Subclasses supply the column count and the names.
 */
package com.talvazo.neoems.client.useradmin;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public abstract class SortableTableModel extends AbstractTableModel {
  private Vector data = new Vector();
  private int[] indexes;
  private TableSorter sorter = new TableSorter(this);

  public void sortByColumn(int column, boolean isAscent) {
    sorter.sort(column, isAscent);
    fireTableDataChanged();
  }

  public final int getRowCount() {
    // Example: 6 stored cells with 3 columns give 2 rows; getColumnCount must not be zero.
    return data.size() / getColumnCount();
  }

  public void addRow(Object[] row) {
    for (int i = 0; i < row.length; ++i)
      data.addElement(row[i]);
    // The row count has changed, so getIndexes builds a fresh identity array inside sort before
    // the rows are ordered again.
    sorter.sort();
    fireTableDataChanged();
  }

  public void removeRow(int rowIndex) {
    // rowIndex is a displayed position, so it is translated to the stored row first.
    int row = indexes[rowIndex];
    // The same offset is removed on each pass because later cells shift down. Example: row 1 with
    // 3 columns removes offset 3 three times.
    for (int i = 0; i < getColumnCount(); ++i)
      data.removeElementAt(row * getColumnCount());
    sorter.sort();
    fireTableDataChanged();
  }

  public final Object getValueAt(int rowIndex, int columnIndex) {
    int row = rowIndex;
    // indexes stays null until the first sort, and until then displayed and stored rows match.
    if (indexes != null)
      row = indexes[rowIndex];
    return data.elementAt(row * getColumnCount() + columnIndex);
  }

  public final void setValueAt(Object object, int rowIndex, int columnIndex) {
    int row = rowIndex;
    if (indexes != null)
      row = indexes[rowIndex];
    data.setElementAt(object, row * getColumnCount() + columnIndex);
    sorter.sort();
  }

  public abstract String getColumnName(int columnIndex);

  public int[] getIndexes() {
    int rowCount = getRowCount();
    // An array of the right length is reused as is, so the current order is the starting point for
    // the next sort.
    if ((indexes != null) && (indexes.length == rowCount)) {
      return indexes;
    }
    else {
      indexes = new int[rowCount];
      for (int i = 0; i < rowCount; i++) {
        indexes[i] = i;
      }
      return indexes;
    }
  }

}

// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.table.TableModel;

/** Sorts the rows of a table's data source by one column. */
public class Sort {
    /**
     * Reorders the data-source rows by the cells of column: mode 0 ascending, 1 descending.
     * A null comparator compares Comparable cells of one class, else their strings; nulls first.
     */
    public static void sortByColumn(JCTable table, final int column, int mode, Comparator cmp) {
        TableModel model = table.getDataSource();
        int rows = model.getRowCount(), cols = model.getColumnCount();
        Object[][] data = new Object[rows][cols];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                data[r][c] = model.getValueAt(r, c);
        final Comparator cells = cmp != null ? cmp : new Comparator() {
            public int compare(Object a, Object b) {
                if (a == null || b == null)
                    return a == null ? (b == null ? 0 : -1) : 1;
                if (a instanceof Comparable && a.getClass() == b.getClass())
                    return ((Comparable) a).compareTo(b);
                return a.toString().compareTo(b.toString());
            }
        };
        Comparator<Object[]> byRow = new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return cells.compare(a[column], b[column]);
            }
        };
        Arrays.sort(data, mode == 1 ? byRow.reversed() : byRow);
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                model.setValueAt(data[r][c], r, c);
    }
}

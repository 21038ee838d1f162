/*
 * Orders a SortableTableModel's rows by selection sort over the index array from getIndexes. It
 * remembers the last column and direction, so sort() with no arguments repeats them; before any
 * explicit sort that means column 0 with isAscent false. compare reads values through getValueAt,
 * which already applies the index array, so it compares displayed positions, and swapping entries
 * in the array moves whole rows.
 */
package com.talvazo.neoems.client.useradmin;

import java.util.Date;

public class TableSorter
{

  private SortableTableModel model;
  private int column;
  private boolean isAscent;

  public TableSorter(SortableTableModel theModel) {
    model = theModel;
  }

  public void sort() {
    sort(column, isAscent);
  }
  
  public void sort(int theColumn, boolean theIsAscent) {
    int minIndex;
    column = theColumn;
    isAscent = theIsAscent;
    int rowCount = model.getRowCount();
    int[] indexes = model.getIndexes();
    // Each pass finds the smallest row (ascending) or largest row (descending) from position ii
    // onward and swaps it into ii. Equal rows may change their relative order.
    for (int ii = 0; ii < (rowCount - 1); ii++) {
      minIndex = ii;
      for (int jj = ii + 1; jj < rowCount; jj++) {
        if (isAscent) {
          if (compare(theColumn, jj, minIndex) < 0) {
            minIndex = jj;
          }
        }
        else {
          if (compare(theColumn, jj, minIndex) > 0) {
            minIndex = jj;
          }
        }
      }
      int temp = indexes[ii];
      indexes[ii] = indexes[minIndex];
      indexes[minIndex] = temp;
    }
  }

  public int compare(int theColumn, int row1, int row2) {
    Object o1 = model.getValueAt(row1, theColumn);
    Object o2 = model.getValueAt(row2, theColumn);

    // If both values are null return 0
    if (o1 == null && o2 == null) {
      return 0;
    }
    else if (o1 == null) { // Define null less than everything.
      return -1;
    }
    else if (o2 == null) {
      return 1;
    }

    // Only Date columns are compared as dates; any other column class falls back to a String cast,
    // so those columns must hold Strings.
    Class type = model.getColumnClass(theColumn);
    if (type == String.class) {
      return ((String) o1).compareTo((String) o2);
    }
    else if (type == Date.class) {
      return compare((Date) o1, (Date) o2);
    }
    else {
      return ((String) o1).compareTo((String) o2);
    }
  }

  /**
   * Returns -1 when the first date is later, so an ascending sort lists the newest dates first.
   * Example: d1 = 2000 and d2 = 1000 give -1.
   */
  public int compare(Date theDate1, Date theDate2) {
    long d1 = theDate1.getTime();
    long d2 = theDate2.getTime();
    if (d1 > d2)
      return -1;
    else if (d1 < d2)
      return 1;
    else
      return 0;
  }
}

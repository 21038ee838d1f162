/*
 * Turns clicks on a table header into sorts. A press records the pressed and selected column in
 * the renderer, repaints, ends any cell edit, and then asks the table's model to sort by that
 * column. The sort direction comes from the renderer's new state, so setSelectedColumn must run
 * before getState. A release clears the pressed column.
 */
package com.talvazo.neoems.client.useradmin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

class SortableTableHeaderListener extends MouseAdapter {

  private JTableHeader jtHeader;
  private SortableTableHeaderRenderer stRenderer;
  
  SortableTableHeaderListener(JTableHeader jtHeader, SortableTableHeaderRenderer stRenderer) {
    this.jtHeader = jtHeader;
    this.stRenderer = stRenderer;
  }

  /**
   * Each press first advances the column's sort state, then sorts: DOWN sorts ascending, any
   * other state descending.
   */
  public void mousePressed(MouseEvent e) {
    int column=jtHeader.columnAtPoint(e.getPoint());
    // The renderer keeps view column indexes, but the model sorts by model index, and the two
    // differ once columns are dragged into a new order.
    int tblColumn = jtHeader.getTable().convertColumnIndexToModel(column);
    stRenderer.setPressedColumn(column);
    stRenderer.setSelectedColumn(column);
    jtHeader.repaint();
    // Ending the edit first commits the pending value to the row being edited, before sorting
    // moves rows to new positions.
    if (jtHeader.getTable().isEditing()) {
      jtHeader.getTable().getCellEditor().stopCellEditing();
    }

    boolean isAscent;
    if (SortableTableHeaderRenderer.DOWN == stRenderer.getState(column)) {
      isAscent = true;
    }
    else {
      isAscent = false;
    }
    ((SortableTableModel)jtHeader.getTable().getModel()).sortByColumn(tblColumn, isAscent);
  }

  public void mouseReleased(MouseEvent e) {
    int column = jtHeader.columnAtPoint(e.getPoint());
    stRenderer.setPressedColumn(-1);
    jtHeader.repaint();
  }

}

/*
 * A DefaultTableModel constructed with column names and initial row count, keeping all cells
 * read-only in a JTable.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

class NonEditableTableModel6 extends DefaultTableModel {
		private final InterfaceConfigPanel panel;

		NonEditableTableModel6(InterfaceConfigPanel panel, Object[] columnNames, int rowCount) {
			super(columnNames,rowCount);
			this.panel = panel;
		 }
           public boolean isCellEditable(int row, int column) {
               // False for each cell, leaving updates to code that calls setValueAt directly.
               return false;
           }
    };

/*
 * A DefaultTableModel made from column names and an initial row count, with all cells read-only to
 * the table.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

class NonEditableTableModel3 extends DefaultTableModel {
		private final InterfaceConfigPanel panel;

		NonEditableTableModel3(InterfaceConfigPanel panel, Object[] columnNames, int rowCount) {
			super(columnNames,rowCount);
			this.panel = panel;
		 }
           public boolean isCellEditable(int row, int column) {
               // False for all cells; the model's own setValueAt is still usable by code.
               return false;
           }
    };

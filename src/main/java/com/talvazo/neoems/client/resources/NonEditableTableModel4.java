/*
 * A DefaultTableModel built from given column names and row count, whose cells a JTable can never
 * edit.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

class NonEditableTableModel4 extends DefaultTableModel {
		private final InterfaceConfigPanel panel;

		NonEditableTableModel4(InterfaceConfigPanel panel, Object[] columnNames, int rowCount) {
			super(columnNames,rowCount);
			this.panel = panel;
		 }
           public boolean isCellEditable(int row, int column) {
               // Returns false everywhere, so only code calling setValueAt can change a cell's
               // value.
               return false;
           }
    };

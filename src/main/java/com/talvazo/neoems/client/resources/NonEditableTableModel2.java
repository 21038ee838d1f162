/*
 * A DefaultTableModel built from column names and a starting row count that blocks cell editing in
 * any JTable showing it.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

class NonEditableTableModel2 extends DefaultTableModel {
		private final InterfaceConfigPanel panel;

		NonEditableTableModel2(InterfaceConfigPanel panel, Object[] columnNames, int rowCount) {
			super(columnNames,rowCount);
			this.panel = panel;
		 }
           public boolean isCellEditable(int row, int column) {
               // Every cell answers false, though direct setValueAt calls still change the data.
               return false;
           }
    };

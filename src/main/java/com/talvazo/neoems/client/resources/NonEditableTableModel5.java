/*
 * A DefaultTableModel from column names and a starting row count in which every cell is closed to
 * editing.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

class NonEditableTableModel5 extends DefaultTableModel {
		private final InterfaceConfigPanel panel;

		NonEditableTableModel5(InterfaceConfigPanel panel, Object[] columnNames, int rowCount) {
			super(columnNames,rowCount);
			this.panel = panel;
		 }
           public boolean isCellEditable(int row, int column) {
               // Every row and column reports false; direct setValueAt calls from code still take
               // effect.
               return false;
           }
    };

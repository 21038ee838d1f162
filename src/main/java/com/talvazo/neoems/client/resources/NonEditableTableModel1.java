/*
 * A DefaultTableModel built from column names and a starting row count, whose cells a JTable never
 * opens for editing.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

class NonEditableTableModel1 extends DefaultTableModel {
		private final InterfaceConfigPanel panel;

		NonEditableTableModel1(InterfaceConfigPanel panel, Object[] columnNames, int rowCount) {
			super(columnNames,rowCount);
			this.panel = panel;
		 }
           public boolean isCellEditable(int row, int column)
           {
               // False for every row and column; setValueAt called from code still changes cells.
               return false;
           }
    };

/*
 * Table model in which no cell can be edited, whatever the row or column. It is built from the
 * given column names and starts with i empty rows.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

class VLANManagerPanel$31 extends DefaultTableModel {

	private final VLANManagerPanel panel;

	VLANManagerPanel$31(VLANManagerPanel panel, Object[] columnNames, int i) {
		super(columnNames, i);
		this.panel = panel;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}

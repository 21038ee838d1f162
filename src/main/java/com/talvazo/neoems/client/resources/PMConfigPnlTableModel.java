package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells are display-only; every cell reports not editable.
 */
class PMConfigPnlTableModel extends DefaultTableModel {
	/**
	 * Class Constructor
	 */
	PMConfigPnlTableModel(Object[] columnNames, int rowCount) {
		super(columnNames, rowCount);
	}

	/**
	 * Non-Editable Cells
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}

} /* End Of TableModel Class */

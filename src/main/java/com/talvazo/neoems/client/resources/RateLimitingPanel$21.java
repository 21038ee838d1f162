package com.talvazo.neoems.client.resources;

import javax.swing.table.DefaultTableModel;

/**
 * Table model that keeps the given columns and starting row count but refuses edits to every cell,
 * so the table only displays data.
 */
class RateLimitingPanel$21
extends DefaultTableModel {
    private final RateLimitingPanel this$0;

    RateLimitingPanel$21(RateLimitingPanel rateLimitingPanel, Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
        this.this$0 = rateLimitingPanel;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}

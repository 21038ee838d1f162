/*
 * A read-only alarm JTable that chooses the default renderer or editor for Object-typed columns by
 * each cell's runtime class. A renderer or editor set on the column itself always takes
 * precedence.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class AlarmTable extends JTable {

    AlarmTable(AlarmPanel alarmPanel,TableModel tablemodel)
    {
        super(tablemodel);
        this.alarmPanel = alarmPanel;
    }

    // Columns typed as Object use the renderer for the actual cell value's class
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        TableCellRenderer cellRenderer = getColumnModel().getColumn(column).getCellRenderer();
        if(cellRenderer == null)
        {
            Class columnClass = getColumnClass(column);
            // For example, an Integer in an Object column gets the default renderer for Integer,
            // or for its nearest registered superclass. A null cell keeps the Object renderer.
            if(columnClass.equals(Object.class) && getValueAt(row, column) != null)
                columnClass = getValueAt(row, column).getClass();
            cellRenderer = getDefaultRenderer(columnClass);
        }
        return cellRenderer;
    }

    // Columns typed as Object use the editor for the actual cell value's class
    public TableCellEditor getCellEditor(int row, int column)
    {
        TableCellEditor cellEditor = getColumnModel().getColumn(column).getCellEditor();
        if(cellEditor == null)
        {
            Class columnClass = getColumnClass(column);
            // Uses the same lookup as the renderer, so the editor and renderer agree on the class.
            if(columnClass.equals(Object.class) && getValueAt(row, column) != null)
                columnClass = getValueAt(row, column).getClass();
            cellEditor = getDefaultEditor(columnClass);
        }
        return cellEditor;
    }

    public boolean isCellEditable(int row, int column)
    {
        // Every cell is read-only, whatever the model reports.
        return false;
    }

    private final AlarmPanel alarmPanel;
}

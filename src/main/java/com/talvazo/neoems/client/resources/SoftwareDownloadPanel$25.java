/*
 * Read-only table bound to the given model, in which cells pick their renderer and editor by the
 * runtime type of their value when the column declares Object and sets none of its own.
 * getCellRenderer and getCellEditor use the same order: the column's own component first, then the
 * default for the column class. For Object columns with a non-null cell, the default for the cell
 * value's class is used instead. isCellEditable returns false for every cell, so standard JTable
 * editing never starts.
 */
package com.talvazo.neoems.client.resources;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class SoftwareDownloadPanel$25 extends JTable
{

	SoftwareDownloadPanel$25(SoftwareDownloadPanel softwaredownloadpanel, TableModel tablemodel)
	{
		super(tablemodel);
		panel = softwaredownloadpanel;
	}

	public TableCellRenderer getCellRenderer(int i, int j)
	{
		TableCellRenderer tablecellrenderer = getColumnModel().getColumn(j).getCellRenderer();
		if(tablecellrenderer == null)
		{
			Class class1 = getColumnClass(j);
			// Example: an Object column holding an Integer in this row gets the renderer
			// registered for Integer or its nearest superclass, while a null cell keeps the Object
			// default.
			if(class1.equals(class$java$lang$Object == null ? (class$java$lang$Object = class$("java.lang.Object")) : class$java$lang$Object) && getValueAt(i, j) != null)
				class1 = getValueAt(i, j).getClass();
			tablecellrenderer = getDefaultRenderer(class1);
		}
		return tablecellrenderer;
	}

	public TableCellEditor getCellEditor(int i, int j)
	{
		TableCellEditor tablecelleditor = getColumnModel().getColumn(j).getCellEditor();
		if(tablecelleditor == null)
		{
			Class class1 = getColumnClass(j);
			// Same substitution as for renderers, so editor and renderer agree on the type used
			// for a given cell.
			if(class1.equals(class$java$lang$Object == null ? (class$java$lang$Object = class$("java.lang.Object")) : class$java$lang$Object) && getValueAt(i, j) != null)
				class1 = getValueAt(i, j).getClass();
			tablecelleditor = getDefaultEditor(class1);
		}
		return tablecelleditor;
	}

	public boolean isCellEditable(int i, int j)
	{
		return false;
	}

	/**
	 * Resolves a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError; here it
	 * only fills class$java$lang$Object on first use.
	 */
	static Class class$(String s)
	{
		Class class1;
		try
		{
			class1 = Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}

	private final SoftwareDownloadPanel panel;
	/**
	 * Static cache of the Object class, shared by all instances, so Class.forName runs once.
	 */
	static Class class$java$lang$Object;
}

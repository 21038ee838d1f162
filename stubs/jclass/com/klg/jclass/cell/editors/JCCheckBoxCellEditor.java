// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.cell.editors;

/** BaseTablePnl only declares a field of this type; no caller uses a member. */
public class JCCheckBoxCellEditor {
}

// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

/** A cell of a JCTable; row -1 is the column-label row. */
public class JCCellPosition {
    public int row;
    public int column;

    public JCCellPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }
}

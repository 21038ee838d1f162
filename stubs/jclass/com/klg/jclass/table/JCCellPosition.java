// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

/** A cell of a JCTable; row -1 is the column-label row. */
public class JCCellPosition {
    public int row;

    public JCCellPosition(int row) {
        this.row = row;
    }
}

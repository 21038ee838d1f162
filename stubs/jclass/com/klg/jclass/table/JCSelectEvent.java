// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

import java.util.EventObject;

/** A click on a cell or, with row -1, on a column label. Columns are data-source columns. */
public class JCSelectEvent extends EventObject {
    private final int m_row;
    private final int m_column;
    private boolean m_cancelled;

    JCSelectEvent(Object source, int row, int column) {
        super(source);
        m_row = row;
        m_column = column;
    }

    public int getStartRow() {
        return m_row;
    }

    public int getStartColumn() {
        return m_column;
    }

    public void setCancelled(boolean cancelled) {
        m_cancelled = cancelled;
    }

    boolean isCancelled() {
        return m_cancelled;
    }
}

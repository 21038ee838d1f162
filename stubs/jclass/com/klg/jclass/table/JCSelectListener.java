// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

/** Hears a selection before it is made (and may cancel it), while it is made, and after. */
public interface JCSelectListener {
    void beforeSelect(JCSelectEvent e);
    void select(JCSelectEvent e);
    void afterSelect(JCSelectEvent e);
}

// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

/** Hears picks made on a chart. */
public interface JCPickListener {
    void pick(JCPickEvent e);
}

// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

import java.util.EventObject;

/** Reports a pick on a chart; the result is null when the chart has no points. */
public class JCPickEvent extends EventObject {
    private final JCDataIndex m_result;

    JCPickEvent(Object source, JCDataIndex result) {
        super(source);
        m_result = result;
    }

    public JCDataIndex getPickResult() {
        return m_result;
    }
}

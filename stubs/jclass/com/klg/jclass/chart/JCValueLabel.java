// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

/** A text shown on an axis at a value. */
public class JCValueLabel {
    final double m_value;
    final String m_text;

    public JCValueLabel(double value, String text) {
        m_value = value;
        m_text = text;
    }
}

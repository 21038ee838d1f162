// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

/**
 * Binds a mouse press with these java.awt.Event modifiers (0 none; META_MASK 4 is the right button)
 * to an action: PICK reports the point under the mouse, ZOOM drags a value band to zoom into.
 */
public class EventTrigger {
    public static final int PICK = 4;
    public static final int ZOOM = 6;
    final int m_modifiers;
    final int m_action;

    public EventTrigger(int modifiers, int action) {
        m_modifiers = modifiers;
        m_action = action;
    }
}

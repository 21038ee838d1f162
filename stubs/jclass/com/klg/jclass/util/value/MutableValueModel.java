// Stand-in replacement for the outside library class com.klg.jclass.util.value.MutableValueModel, written from this project's callers.
package com.klg.jclass.util.value;

import java.util.Objects;
import javax.swing.event.EventListenerList;

/** A value model over any class; the value is stored as given. */
public class MutableValueModel implements JCValueModel {
	private final Class m_valueClass;
	private Object m_value;
	private final EventListenerList m_listeners = new EventListenerList();

	public MutableValueModel(Class valueClass, Object value) {
		m_valueClass = valueClass;
		m_value = value;
	}

	public Object getValue() {
		return m_value;
	}

	/** Stores the value and notifies the listeners, unless it equals the current one. */
	public void setValue(Object value) {
		if (Objects.equals(m_value, value))
			return;
		JCValueEvent e = new JCValueEvent(this);
		for (JCValueListener l : m_listeners.getListeners(JCValueListener.class))
			l.valueChanging(e);
		m_value = value;
		for (JCValueListener l : m_listeners.getListeners(JCValueListener.class))
			l.valueChanged(e);
	}

	public Class getValueClass() {
		return m_valueClass;
	}

	public void addValueListener(JCValueListener l) {
		m_listeners.add(JCValueListener.class, l);
	}

	public void removeValueListener(JCValueListener l) {
		m_listeners.remove(JCValueListener.class, l);
	}
}

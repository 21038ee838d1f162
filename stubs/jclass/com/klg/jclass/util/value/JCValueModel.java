// Stand-in replacement for the outside library class com.klg.jclass.util.value.JCValueModel, written from this project's callers.
package com.klg.jclass.util.value;

/** Holds one value of a given class and tells listeners when it changes. */
public interface JCValueModel {
	Object getValue();

	void setValue(Object value);

	Class getValueClass();

	void addValueListener(JCValueListener l);

	void removeValueListener(JCValueListener l);
}

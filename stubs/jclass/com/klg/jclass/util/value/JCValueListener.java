// Stand-in replacement for the outside library class com.klg.jclass.util.value.JCValueListener, written from this project's callers.
package com.klg.jclass.util.value;

import java.util.EventListener;

public interface JCValueListener extends EventListener {
	/** Called before the new value is stored. */
	void valueChanging(JCValueEvent e);

	/** Called after the new value is stored. */
	void valueChanged(JCValueEvent e);
}

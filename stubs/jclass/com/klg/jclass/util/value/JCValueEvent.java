// Stand-in replacement for the outside library class com.klg.jclass.util.value.JCValueEvent, written from this project's callers.
package com.klg.jclass.util.value;

import java.util.EventObject;

/** A change of a value model (or of the field showing it, which is then the source). */
public class JCValueEvent extends EventObject {
	public JCValueEvent(Object source) {
		super(source);
	}
}

// Stand-in replacement for the outside library class com.klg.jclass.util.value.IntegerValueModel, written from this project's callers.
package com.klg.jclass.util.value;

public class IntegerValueModel extends MutableValueModel {
	public IntegerValueModel() {
		this(null);
	}

	public IntegerValueModel(Integer value) {
		super(Integer.class, value);
	}
}

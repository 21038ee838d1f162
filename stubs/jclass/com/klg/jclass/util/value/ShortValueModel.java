// Stand-in replacement for the outside library class com.klg.jclass.util.value.ShortValueModel, written from this project's callers.
package com.klg.jclass.util.value;

public class ShortValueModel extends MutableValueModel {
	public ShortValueModel(Short value) {
		super(Short.class, value);
	}
}

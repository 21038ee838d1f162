// Stand-in replacement for the outside library class com.klg.jclass.util.value.StringValueModel, written from this project's callers.
package com.klg.jclass.util.value;

public class StringValueModel extends MutableValueModel {
	public StringValueModel(String value) {
		super(String.class, value);
	}
}

// Stand-in replacement for the outside library class com.klg.jclass.util.value.CalendarValueModel, written from this project's callers.
package com.klg.jclass.util.value;

import java.util.Calendar;

public class CalendarValueModel extends MutableValueModel {
	public CalendarValueModel(Calendar value) {
		super(Calendar.class, value);
	}
}

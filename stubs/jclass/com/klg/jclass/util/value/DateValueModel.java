// Stand-in replacement for the outside library class com.klg.jclass.util.value.DateValueModel, written from this project's callers.
package com.klg.jclass.util.value;

import java.util.Date;

/**
 * A date value. A Calendar given to setValue is kept as a Calendar, and fields then hand back
 * calendars for this model.
 */
public class DateValueModel extends MutableValueModel {
	public DateValueModel() {
		this(null);
	}

	public DateValueModel(Date value) {
		super(Date.class, value);
	}
}

// Stand-in replacement for the outside graphics library class LxGisViewChangedEvent, written from this project's callers.
package com.loox.gis;

import java.util.EventObject;

public class LxGisViewChangedEvent extends EventObject
{
	/** type tells the stage of a change (data set, read, finished); every stage redraws the same way here. */
	public LxGisViewChangedEvent(LxGisView view, int type)
	{
		super(view);
	}
}

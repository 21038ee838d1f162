// Stand-in replacement for the outside graphics library interface LxGisView, written from this project's callers.
package com.loox.gis;

/** A view that shows GIS data. */
public interface LxGisView
{
	void setData(LxGisData data);
	void fireLxGisViewChanged(LxGisViewChangedEvent e);
}

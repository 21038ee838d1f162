// Stand-in replacement for the outside graphics library interface LxGisProjection, written from this project's callers.
package com.loox.gis;

import java.awt.geom.Point2D;

/** Turns a longitude and latitude in radians into plane coordinates. */
public interface LxGisProjection
{
	void project(double longitude, double latitude, Point2D.Double result);
}

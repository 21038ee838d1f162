// Stand-in replacement for the outside graphics library class LxGisLambertProjection, written from this project's callers.
package com.loox.gis;

import java.awt.geom.Point2D;

/** Lambert's cylindrical equal-area projection on an ellipsoid, about the Greenwich meridian, in metres. */
public class LxGisLambertProjection implements LxGisProjection
{
	private final LxGisEllipsoid m_ellipsoid;

	public LxGisLambertProjection(LxGisEllipsoid ellipsoid)
	{
		m_ellipsoid = ellipsoid;
	}

	public void project(double longitude, double latitude, Point2D.Double result)
	{
		double e = m_ellipsoid.m_e, s = Math.sin(latitude);
		// q is the authalic latitude function; y = a q / 2
		double q = (1 - e * e) * (s / (1 - e * e * s * s) - Math.log((1 - e * s) / (1 + e * s)) / (2 * e));
		result.x = m_ellipsoid.m_a * longitude;
		result.y = m_ellipsoid.m_a * q / 2;
	}
}

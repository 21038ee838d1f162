// Stand-in replacement for the outside graphics library class LxGisEllipsoid, written from this project's callers.
package com.loox.gis;

/** The shape of the earth: semi-major axis in metres and flattening. */
public class LxGisEllipsoid
{
	public static final LxGisEllipsoid WGS_1984 = new LxGisEllipsoid(6378137.0, 1 / 298.257223563);

	final double m_a, m_e;

	private LxGisEllipsoid(double a, double flattening)
	{
		m_a = a;
		m_e = Math.sqrt(flattening * (2 - flattening));
	}
}

package com.talvazo.neoems.client.global;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.loox.gis.LxGisData;
import com.loox.gis.LxGisPoint;
import com.loox.gis.LxGisPolyline;
import com.loox.gis.LxGisText;
import com.loox.gis.jloox.LxGisLxView;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The shipped map files read as the network topology loads them: countries, then the cities layer. */
class GisEsriShapeReaderTest
{
	private static LxGisData read(LxGisLxView view, String name, double longMin, double latMin, double longMax, double latMax)
		throws Exception
	{
		GisEsriShapeReader reader = new GisEsriShapeReader(view);
		reader.setRegionOfInterest(longMin, latMin, longMax, latMax);
		reader.setProjection(null);
		reader.read("loox/" + name + ".shp");
		reader.readDBF("loox/" + name + ".dbf");
		return reader.getData();
	}

	/** The shapes of layer 0 of the class, by the NAME of their records. */
	private static List names(LxGisData data, Class type)
	{
		List names = new ArrayList();
		for (Enumeration e = data.getObjects(0, 0); e.hasMoreElements();) {
			Object shape = e.nextElement();
			if (type.isInstance(shape))
				names.add(((String) ((ShapeRecord) ((com.loox.gis.LxGisComponent) shape).getID()).get("NAME")).trim());
		}
		return names;
	}

	@Test
	void countriesAndCitiesAreReadWithTheirRecordsWithinTheRegion() throws Exception
	{
		LxGisLxView view = new LxGisLxView();
		LxGisData countries = read(view, "cntry94", -180, -90, 180, 90);
		assertSame(countries, view.getData());
		assertEquals(1, countries.getLayerCount());
		assertEquals(List.of("North America", "South America", "Europe", "Africa", "Asia", "Australia"),
			names(countries, LxGisPolyline.class));

		// the cities layer: a label for each city of more than 500000
		LxGisData cities = read(null, "cities", -180, -90, 180, 90);
		assertEquals(List.of("London", "Paris", "New York", "Tokyo", "Sydney", "Cairo", "Sao Paulo", "Reykjavik"),
			names(cities, LxGisPoint.class));
		assertEquals(List.of("London", "Paris", "New York", "Tokyo", "Sydney", "Cairo", "Sao Paulo"),
			names(cities, LxGisText.class));

		// only the shapes of a region are kept
		assertEquals(List.of("London", "Paris", "Reykjavik"), names(read(null, "cities", -30, 35, 45, 70), LxGisPoint.class));
		assertEquals(List.of("Europe"), names(read(null, "cntry94", -30, 38, 30, 75), LxGisPolyline.class));
	}
}

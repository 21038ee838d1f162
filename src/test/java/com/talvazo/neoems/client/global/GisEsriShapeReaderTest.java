/*
 * Tests GisEsriShapeReader by reading the bundled loox map files and two hand-built shapefile and
 * dBASE files, then listing the shapes of layer 0 by the NAME field of the record attached to
 * each. The helper read() drives the reader through region, projection, the .shp file and then the
 * .dbf file, the same sequence the null-shape test repeats by hand. names() walks the result in
 * enumeration order, so every expected list depends on the order in which shapes are read.
 */
package com.talvazo.neoems.client.global;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.loox.gis.LxGisData;
import com.loox.gis.LxGisPoint;
import com.loox.gis.LxGisPolyline;
import com.loox.gis.LxGisText;
import com.loox.gis.jloox.LxGisLxView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shipped map files read as the network topology loads them: countries, then the cities layer. */
class GisEsriShapeReaderTest
{
	/**
	 * Keeps only shapes inside the longitude/latitude box given as min and max corners; the view
	 * may be null, as the cities reads pass.
	 */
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
		// Relies on each matching shape's ID being a ShapeRecord once readDBF has run.
		List names = new ArrayList();
		for (Enumeration e = data.getObjects(0, 0); e.hasMoreElements();) {
			Object shape = e.nextElement();
			// Shapes of other classes in the layer are skipped, so asking for points leaves out
			// the city labels; the trim turns a space-padded dBASE value such as "A   " into "A".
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
		// Passing a view makes the reader's data the view's own data.
		assertSame(countries, view.getData());
		assertEquals(1, countries.getLayerCount());
		assertEquals(List.of("North America", "South America", "Europe", "Africa", "Asia", "Australia"),
			names(countries, LxGisPolyline.class));

		// the cities layer: a label for each city of more than 500000
		LxGisData cities = read(null, "cities", -180, -90, 180, 90);
		// Reykjavik gets a point but no label, so by the comment above it is the one city of
		// 500000 or fewer.
		assertEquals(List.of("London", "Paris", "New York", "Tokyo", "Sydney", "Cairo", "Sao Paulo", "Reykjavik"),
			names(cities, LxGisPoint.class));
		assertEquals(List.of("London", "Paris", "New York", "Tokyo", "Sydney", "Cairo", "Sao Paulo"),
			names(cities, LxGisText.class));

		// only the shapes of a region are kept
		assertEquals(List.of("London", "Paris", "Reykjavik"), names(read(null, "cities", -30, 35, 45, 70), LxGisPoint.class));
		// With longitude -30 to 30 and latitude 38 to 75, only Europe's polyline remains.
		assertEquals(List.of("Europe"), names(read(null, "cntry94", -30, 38, 30, 75), LxGisPolyline.class));
	}

	@Test
	void shapesAfterANullShapeKeepTheirOwnRecords(@TempDir Path dir) throws Exception
	{
		// a point, a null shape and a point, with the three dBASE records A, B and C
		ByteBuffer shp = ByteBuffer.allocate(168);
		// The first int is written big-endian; the int at byte 24 is the file length in 16-bit
		// words: 84 words = 168 bytes = the 100-byte header + 28 (point) + 12 (null) + 28 (point).
		shp.putInt(9994).position(24);
		shp.putInt(84).order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(1);
		// The box 0,0 to 20,20 holds both points; records start at byte 100.
		shp.putDouble(0).putDouble(0).putDouble(20).putDouble(20).position(100);
		double[][] points = {{10, 10}, null, {20, 20}};
		for (int i = 0; i < points.length; i++) {
			// Each record header is big-endian: a record number from 1, then the content length in
			// words, 10 words = 20 bytes (a 4-byte type and two 8-byte doubles) for a point and 2
			// words = 4 bytes for the null shape.
			shp.order(ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(points[i] == null ? 2 : 10);
			// The little-endian shape type is 0 for the null shape and 1 for a point.
			shp.order(ByteOrder.LITTLE_ENDIAN).putInt(points[i] == null ? 0 : 1);
			if (points[i] != null)
				shp.putDouble(points[i][0]).putDouble(points[i][1]);
		}
		Files.write(dir.resolve("p.shp"), shp.array());
		// 80 bytes = a 65-byte header followed by three 5-byte records.
		ByteBuffer dbf = ByteBuffer.allocate(80).order(ByteOrder.LITTLE_ENDIAN);
		dbf.put((byte) 3).position(4);
		// Three records; header length 65 = the 32-byte file header + one 32-byte field descriptor
		// + the 0x0D terminator; record length 5 = a deletion-flag byte + the 4-character field.
		dbf.putInt(3).putShort((short) 65).putShort((short) 5).position(32);
		dbf.put("NAME".getBytes()).position(43);
		dbf.put((byte) 'C').position(48);
		dbf.put((byte) 4).position(64);
		// Each record is a space flag and a name padded to four characters: " A   ", " B   ", " C
		// ".
		dbf.put((byte) 0x0D).put(" A    B    C   ".getBytes());
		Files.write(dir.resolve("p.dbf"), dbf.array());

		GisEsriShapeReader reader = new GisEsriShapeReader(null);
		reader.setRegionOfInterest(-180, -90, 180, 90);
		reader.setProjection(null);
		reader.read(dir.resolve("p.shp").toString());
		reader.readDBF(dir.resolve("p.dbf").toString());
		// B belongs to the null shape, which yields no point, so C must stay with the third record
		// rather than shift onto B.
		assertEquals(List.of("A", "C"), names(reader.getData(), LxGisPoint.class));
	}
}

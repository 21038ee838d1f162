/*
 * Checks that OrderedHashtable keeps keys in first-insertion order through replace, remove and
 * re-insert, for both keys() and keySet().
 */
package com.talvazo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class OrderedHashtableTest
{
	@Test
	void keysKeepInsertionOrderAcrossReplaceAndRemove()
	{
		OrderedHashtable table = new OrderedHashtable();
		table.put("10.0.0.3", "strict");
		table.put("10.0.0.1", "loose");
		table.put("10.0.0.2", "strict");
		// Replacing a value keeps the key at its first position but stores the new value
		// ("loose").
		table.put("10.0.0.3", "loose");
		table.remove("10.0.0.1");
		// A key that is removed and then put again moves to the end.
		table.put("10.0.0.1", "strict");

		List expected = List.of("10.0.0.3", "10.0.0.2", "10.0.0.1");
		assertEquals(expected, Collections.list(table.keys()));
		assertEquals(expected, new ArrayList(table.keySet()));
		assertEquals("loose", table.get("10.0.0.3"));
	}
}

/*
 * Pushes three alarms on the same port of one NE into the client cache, each differing only in
 * alarm type or condition. Each must come back from its own four-part key. A cleared message for
 * the first alarm then removes only that entry, and the others stay.
 */
package com.talvazo.neoems.client.global;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.events.AlarmData;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.shared.ClientMessage;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The alarm cache holds each alarm under its own key: NE, object, alarm type and condition. */
class AlarmCacheTest
{
	@Test
	void alarmsOfOnePortUnderOtherTypesOrConditionsAreHeldApart() throws Exception
	{
		StandIn.login();
		StandIn.addGroup("almZone", "almGroup");
		String ne = "almNE";
		StandIn.addNE("almGroup", ne, "192.0.2.90");

		CachedClientProcessor cache = (CachedClientProcessor) RSActions.getClientProcessor();
		// The first two kinds share a condition and the first and third share a type, so a key
		// that left out either field would merge two of them.
		String[][] kinds = {{"Communication", "linkDown"}, {"Equipment", "linkDown"}, {"Communication", "cardDown"}};
		AlarmData[] sent = new AlarmData[kinds.length];
		for (int i = 0; i < kinds.length; i++) {	// as the server pushes new alarms
			sent[i] = new AlarmData();
			sent[i].m_tid = ne;
			sent[i].m_aid = "et.1.1";
			sent[i].m_almType = kinds[i][0];
			sent[i].m_condType = kinds[i][1];
			sent[i].m_almCode = "MN";
			cache.update(new ClientMessage(4, 1, new AlarmKey(ne, "et.1.1", kinds[i][0], kinds[i][1]), sent[i]));
		}
		for (int i = 0; i < kinds.length; i++)
			assertSame(sent[i], cache.getAlarmData(new AlarmKey(ne, "et.1.1", kinds[i][0], kinds[i][1])));
		sent[0].m_cleared = true;	// as the server pushes cleared alarms
		// The cleared alarm arrives in a Vector with a null key, so the cache finds the entry from
		// the alarm's own fields.
		cache.update(new ClientMessage(4, 10, null, new Vector(List.of(sent[0]))));
		assertNull(cache.getAlarmData(new AlarmKey(ne, "et.1.1", kinds[0][0], kinds[0][1])));
		assertSame(sent[1], cache.getAlarmData(new AlarmKey(ne, "et.1.1", kinds[1][0], kinds[1][1])));
	}
}

/*
 * Tests the RMON configuration interface on one NE added before the test. It reads the starting
 * settings, sends changed defaults as a table of strings, and sets and disables the ports RMON
 * runs on. It checks both the refused inputs and the values read back.
 */
package com.talvazo.neoems.client.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RMONConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RMONData;

import javax.ejb.EJBException;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** RMON: the NE's settings, their change, and the ports RMON runs on. */
class RmonJobsTest
{
	private static final String NE = "rmonNE";

	@BeforeAll
	static void addNE() throws Exception
	{
		StandIn.login();
		StandIn.addGroup("rmonZone", "rmonGroup");
		StandIn.addNE("rmonGroup", NE, "10.104.1.1");
	}

	@Test
	void rmonIsConfiguredAndRunsOnPortsOfTheNE() throws Exception
	{
		RMONConfigMgmtIntf rmon = RSActions.getClientProcessor().getNEIntfFactory().getRMONConfigMgmtIntf();
		RMONData data = rmon.retrieveRMONInfo(NE);
		assertEquals(2, data.getRMONStatus());
		Integer.parseInt(data.getRMONMemory()); // RMONDataRefreshWorker reads bytes
		assertTrue(data.m_availablePorts.contains("et.1.1"));
		// Setting ports fails here, while RMON status is 2; the same call succeeds further down,
		// after the defaults set the status to 1.
		assertThrows(EJBException.class, () -> rmon.setRMONPorts(NE, Arrays.asList("et.1.1")));

		// RMONConfigurationPanel sends only the changed values, the memory in Mb
		Hashtable changed = new Hashtable();
		changed.put("rmon", "enable");
		changed.put("memory", "32");
		changed.put("lite", "yes");
		rmon.setRMONConfigDefaults(NE, changed);
		data = rmon.retrieveRMONInfo(NE);
		assertEquals(1, data.getRMONStatus());
		// Memory is sent in megabytes and read back in bytes: 32 times 1048576 gives 33554432.
		assertEquals(String.valueOf(32 * 1048576), data.getRMONMemory());
		assertEquals("yes", data.getLiteDefaultTables());
		// A memory value that is not a number makes the whole change fail.
		changed.put("memory", "lots");
		assertThrows(EJBException.class, () -> rmon.setRMONConfigDefaults(NE, changed));

		rmon.setRMONPorts(NE, Arrays.asList("et.1.1", "et.1.2"));
		assertEquals(Arrays.asList("et.1.1", "et.1.2"), rmon.retrieveRMONInfo(NE).m_rmonEnabledPorts);
		assertThrows(EJBException.class, () -> rmon.setRMONPorts(NE, Arrays.asList("xx.9.9")));
		rmon.disableRMON(NE);
		assertEquals(2, rmon.retrieveRMONInfo(NE).getRMONStatus());
	}
}

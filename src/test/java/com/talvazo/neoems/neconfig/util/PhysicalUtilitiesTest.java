package com.talvazo.neoems.neconfig.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.talvazo.neoems.mo.m3100.MIT.MITCircuitPack;
import com.talvazo.neoems.mo.m3100.MIT.MITGroup;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.mo.m3100.MIT.MITShelf;
import com.talvazo.neoems.mo.m3100.MIT.MITSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The port and card lookups that the ATM, POS, MPLS, smart trunk and rate limiting screens make
 * over an NE's physical tree: a carrier card in slot 10 whose daughter card holds the PoS port,
 * an ATM card in slot 2 and an Ethernet card in slot 1.
 */
class PhysicalUtilitiesTest
{
	private static MITManagedElement tree(boolean withCards)
	{
		MITManagedElement me = new MITManagedElement("CHASSIS-RS8000", "CHASSIS-RS8000", null);
		add(me, new MITShelf("Shelf-1", "SHELF-RS8000", me.getMOId(), null));
		add(me, new MITGroup("Group-1", "GROUP-SLOTS", "Shelf-1", null));
		String[] slots = {"Slot-10", "Slot-2", "Slot-1"};
		for (int i = 0; i < slots.length; i++)
			add(me, new MITSlot(slots[i], "SLOT-LINE", "Group-1", null));
		if (withCards) {
			add(me, new MITCircuitPack("WAN2-10", "CARD-WAN2", "Slot-10", null));
			add(me, new MITCircuitPack("POS1-10.1", "CARD-POS1", "WAN2-10", null));
			add(me, new MITPTP("so.10.1", "PORT-PoS", "POS1-10.1", null));
			add(me, new MITCircuitPack("AIC-2", "CARD-AIC", "Slot-2", null));
			add(me, new MITPTP("at.2.2", "PORT-ATM", "AIC-2", null));
			add(me, new MITPTP("at.2.1", "PORT-ATM", "AIC-2", null));
			add(me, new MITCircuitPack("GIG-1", "CARD-GIG", "Slot-1", null));
			add(me, new MITPTP("gi.1.1", "PORT-GBICMPLS", "GIG-1", null));
			add(me, new MITPTP("et.1.2", "PORT-Ethernet", "GIG-1", null));
		}
		me.resetLinks();
		return me;
	}

	private static void add(MITManagedElement me, MITManagedObject mo)
	{
		me.getMITTable().put(mo.getMOId(), mo);
	}

	private static List ids(Vector objects)
	{
		List ids = new ArrayList();
		for (int i = 0; objects != null && i < objects.size(); i++)
			ids.add(((MITManagedObject) objects.get(i)).getMOId());
		return ids;
	}

	@Test
	void portsAndCardsAreFoundByKindAndSlotInSlotOrder()
	{
		MITManagedElement me = tree(true);
		assertEquals(List.of("so.10.1"), ids(PhysicalUtilities.getPTPs(me, PhysicalUtilities.POS)));
		assertEquals(List.of("gi.1.1"), ids(PhysicalUtilities.getPTPs(me, PhysicalUtilities.GIGABIT_MPLS)));
		// the carrier card is the one listed for its daughter card's port
		assertEquals(List.of("WAN2-10"), ids(PhysicalUtilities.getCards(me, PhysicalUtilities.POS)));
		assertEquals(List.of("GIG-1", "AIC-2", "WAN2-10", "POS1-10.1"), ids(PhysicalUtilities.getAllCards(me)));
		// "Slot-1" in a smart trunk list gives "1": the ports of slot 1, not of slot 10
		assertEquals(List.of("et.1.2", "gi.1.1"), ids(PhysicalUtilities.getAllPTPsForSlot(me, "1")));
		assertNull(PhysicalUtilities.getAllPTPsForSlot(me, "3"));

		// an NE without cards: rate limiting shows "No Slots Found", ATM "No ATM Cards found"
		MITManagedElement empty = tree(false);
		assertNull(PhysicalUtilities.getAllCards(empty));
		assertEquals(0, PhysicalUtilities.getCards(empty, PhysicalUtilities.ATM).size());
	}
}

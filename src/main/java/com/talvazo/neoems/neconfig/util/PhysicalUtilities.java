package com.talvazo.neoems.neconfig.util;

import com.talvazo.neoems.mo.m3100.MIT.MITCircuitPack;
import com.talvazo.neoems.mo.m3100.MIT.MITEquipmentHolder;
import com.talvazo.neoems.mo.m3100.MIT.MITGroup;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.mo.m3100.MIT.MITShelf;

import java.util.Vector;

/**
 * Finds cards and ports in an NE's physical tree. Port kinds are told apart by the PTP type.
 */
public class PhysicalUtilities
{
	public static final int ATM = 1;
	public static final int POS = 2;
	public static final int GIGABIT_MPLS = 3;

	/**
	 * The cards (in slots) that carry a port of the kind, on the card or on a daughter card.
	 */
	public static Vector getCards(MITManagedElement me, int kind)
	{
		Vector cards = new Vector();
		Vector slotCards = getSlotCards(me);
		for (int i = 0; i < slotCards.size(); i++)
		{
			MITCircuitPack card = (MITCircuitPack)slotCards.get(i);
			Vector ptps = new Vector();
			addPTPs(card, ptps);
			for (int j = 0; j < ptps.size(); j++)
			{
				if (isKind((MITPTP)ptps.get(j), kind))
				{
					cards.add(card);
					break;
				}
			}
		}
		return cards;
	}

	/**
	 * Every card, daughter cards included, in tree order; null when the NE has none.
	 */
	public static Vector getAllCards(MITManagedElement me)
	{
		Vector cards = new Vector();
		Vector slotCards = getSlotCards(me);
		for (int i = 0; i < slotCards.size(); i++)
			addCards((MITCircuitPack)slotCards.get(i), cards);
		return cards.isEmpty() ? null : cards;
	}

	/**
	 * Every port of the NE, in tree order.
	 */
	public static Vector getAllPTPs(MITManagedElement me)
	{
		Vector ptps = new Vector();
		Vector slotCards = getSlotCards(me);
		for (int i = 0; i < slotCards.size(); i++)
			addPTPs((MITCircuitPack)slotCards.get(i), ptps);
		return ptps;
	}

	/**
	 * The ports of the kind, in tree order.
	 */
	public static Vector getPTPs(MITManagedElement me, int kind)
	{
		Vector all = getAllPTPs(me);
		Vector ptps = new Vector();
		for (int i = 0; i < all.size(); i++)
		{
			if (isKind((MITPTP)all.get(i), kind))
				ptps.add(all.get(i));
		}
		return ptps;
	}

	/**
	 * The ports of the card in the slot numbered slot, daughter cards included; null when there
	 * are none. The slot of a card is the part of its MO id after the last '-', up to any '.'.
	 */
	public static Vector getAllPTPsForSlot(MITManagedElement me, String slot)
	{
		Vector ptps = new Vector();
		Vector slotCards = getSlotCards(me);
		for (int i = 0; i < slotCards.size(); i++)
		{
			MITCircuitPack card = (MITCircuitPack)slotCards.get(i);
			if (slot.equals(getSlotNumber(card.getMOId())))
				addPTPs(card, ptps);
		}
		return ptps.isEmpty() ? null : ptps;
	}

	private static String getSlotNumber(String cardId)
	{
		String slot = cardId.substring(cardId.lastIndexOf('-') + 1);
		int dot = slot.indexOf('.');
		return (dot < 0) ? slot : slot.substring(0, dot);
	}

	private static boolean isKind(MITPTP ptp, int kind)
	{
		String type = ptp.getType();
		if (type == null)
			return false;
		switch (kind)
		{
			case ATM:
				return type.startsWith("PORT-ATM");
			case POS:
				return type.startsWith("PORT-PoS");
			case GIGABIT_MPLS:
				return type.startsWith("PORT-GBICMPLS");
		}
		return false;
	}

	/** The cards plugged into the slots of every shelf group, in tree order. */
	private static Vector getSlotCards(MITManagedElement me)
	{
		Vector cards = new Vector();
		Vector equipments = me.getEquipments();
		for (int i = 0; i < equipments.size(); i++)
		{
			MITManagedObject equip = (MITManagedObject)equipments.get(i);
			if (!(equip instanceof MITShelf))
				continue;
			Vector groups = ((MITShelf)equip).getGroups();
			for (int j = 0; j < groups.size(); j++)
			{
				Vector slots = ((MITGroup)groups.get(j)).getSlots();
				for (int k = 0; k < slots.size(); k++)
				{
					Vector packs = ((MITEquipmentHolder)slots.get(k)).getCircuitPacks();
					if (packs != null)
						cards.addAll(packs);
				}
			}
		}
		return cards;
	}

	private static void addCards(MITCircuitPack card, Vector cards)
	{
		cards.add(card);
		Vector children = card.getCircuitPacks();
		if (children != null)
		{
			for (int i = 0; i < children.size(); i++)
				addCards((MITCircuitPack)children.get(i), cards);
		}
	}

	/** A card's own ports, then those of its daughter cards. */
	private static void addPTPs(MITCircuitPack card, Vector ptps)
	{
		if (card.getPTPs() != null)
			ptps.addAll(card.getPTPs());
		Vector children = card.getCircuitPacks();
		if (children != null)
		{
			for (int i = 0; i < children.size(); i++)
				addPTPs((MITCircuitPack)children.get(i), ptps);
		}
	}
}

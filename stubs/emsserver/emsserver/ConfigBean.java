// Part of the stand-in EMS server (not the real one): the NE configuration: the physical inventory (MIT) of each NE, cards and ports.
package emsserver;

import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.m3100.MIT.MITCircuitPack;
import com.talvazo.neoems.mo.m3100.MIT.MITEquipment;
import com.talvazo.neoems.mo.m3100.MIT.MITGroup;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.mo.m3100.MIT.MITShelf;
import com.talvazo.neoems.mo.m3100.MIT.MITSlot;
import com.talvazo.neoems.mo.m3100.ejbs.MITManagedObjectEntityKey;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * the NE configuration: the physical inventory (MIT) of each NE, cards and ports.
 * The tree of a router is built from its model in routers.txt the first time it is read, and is
 * then the router's state: kept with the NE's state, changed by the card and port edits. Ids: chassis
 * "CHASSIS-<model>", "Shelf-1", "Group-1", slots "Slot-<n>" (switch fabric "SWSlot-<n>"), cards
 * "<card type>-<slot>" (daughter cards "<card type>-<slot>.<sub slot>"), ports by their names
 * (et.1.1), power supplies "PowerSupply-<n>", fans "Fan-<n>". Each change is pushed as type 12.
 */
public class ConfigBean extends ConfigOps implements BaseConfigMgmtIntf
{
	public static final int EQUIPMENT = 12;

	public ConfigBean(EmsServer server)
	{
		super(server);
	}

	/** The router's tree; read from the router the first time, which puts the NE's inventory in sync. */
	private MITManagedElement tree(String neName)
	{
		NEData ne = m_server.store().ne(neName);
		MITManagedElement me = m_server.store().neState(MITManagedElement.class, neName,
			() -> build(m_server.routers().modelAt(ne.m_protocolAdd), ne.m_protocolAdd));
		if (ne.m_inventoryStatus != 1) {
			ne.m_inventoryStatus = 1;
			m_server.store().change(Store.NE, Store.MODIFY, neName, ne);
		}
		return me;
	}

	private static Hashtable params(String[] keysAndValues)
	{
		Hashtable t = new Hashtable();
		for (int i = 0; i < keysAndValues.length; i += 2)
			t.put(keysAndValues[i], keysAndValues[i + 1]);
		return t;
	}

	private static MITManagedElement build(Routers.Model model, String address)
	{
		MITManagedElement me = new MITManagedElement("CHASSIS-" + model.m_name, "CHASSIS-" + model.m_name, params(new String[] {
			"entPhysicalVendorType", "RS", "entPhysicalHardwareRev", "1.0", "entPhysicalFirmwareRev", "1.0",
			"entPhysicalSoftwareRev", "1.0", "entPhysicalModelName", model.m_name, "rsInventoryChassisAssetCLEI", "RS" + model.m_name}));
		Hashtable table = me.getMITTable();
		String chassis = me.getMOId();
		table.put("Shelf-1", new MITShelf("Shelf-1", "SHELF-" + model.m_name, chassis, null));
		table.put("Group-1", new MITGroup("Group-1", "GROUP-SLOTS", "Shelf-1", null));
		for (int i = 0; i < model.m_powerSlots.size(); i++) {
			String id = "PowerSupply-" + model.m_powerSlots.get(i);
			table.put(id, new MITEquipment(id, "POWERSUPPLY-AC", chassis, params(new String[] {"powerSupplyStatus", "1",
				"entPhysicalModelName", "PSU", "rsInventoryPowerSupplyAssetCLEI", "RSPSU", "entPhysicalIsFRU", "1"})));
		}
		for (int i = 0; i < model.m_fanSlots.size(); i++) {
			String id = "Fan-" + model.m_fanSlots.get(i);
			table.put(id, new MITEquipment(id, "FAN-TRAY", chassis, params(new String[] {"sysHwFan", "1",
				"entPhysicalModelName", "FAN", "rsInventoryFanAssetCLEI", "RSFAN", "entPhysicalIsFRU", "1"})));
		}
		Vector allPorts = new Vector();
		for (int i = 0; i < model.m_cards.size(); i++)
			allPorts.addAll(((Routers.Card) model.m_cards.get(i)).m_ports);
		for (int i = 0; i < model.m_cards.size(); i++) {
			Routers.Card card = (Routers.Card) model.m_cards.get(i);
			String[] slot = card.m_slot.split("\\.");
			String parent;
			if (slot.length == 1) {
				parent = (card.m_type.indexOf("SWF") != -1 ? "SWSlot-" : "Slot-") + slot[0];
				table.put(parent, new MITSlot(parent, parent.startsWith("SW") ? "SLOT-SWITCH" : "SLOT-LINE", "Group-1", null));
			} else
				parent = carrier(model, slot[0]).m_type + "-" + slot[0];
			String id = card.m_type + "-" + card.m_slot;
			table.put(id, new MITCircuitPack(id, "CARD-" + card.m_type, parent, params(new String[] {
				"entPhysicalHardwareRev", "1.0", "entPhysicalFirmwareRev", "1.0", "entPhysicalModelName", card.m_type,
				"sysHwModuleStatus", "1", "rsInventoryModuleAssetCLEI", "RS" + card.m_type, "rateLimitState", "disable"})));
			for (int j = 0; j < card.m_ports.size(); j++) {
				String port = (String) card.m_ports.get(j);
				table.put(port, new MITPTP(port, portType(port), id, portParams(port, allPorts.indexOf(port) + 1, address)));
			}
		}
		me.resetLinks();
		return me;
	}

	private static Routers.Card carrier(Routers.Model model, String slot)
	{
		for (int i = 0; i < model.m_cards.size(); i++) {
			if (((Routers.Card) model.m_cards.get(i)).m_slot.equals(slot))
				return (Routers.Card) model.m_cards.get(i);
		}
		throw new EJBException("No carrier card in slot " + slot + " of " + model.m_name);
	}

	private static String portType(String port)
	{
		if (port.startsWith("gi."))
			return "PORT-GBICMPLS";
		if (port.startsWith("so."))
			return "PORT-PoS";
		if (port.startsWith("at."))
			return "PORT-ATM";
		return "PORT-Ethernet";
	}

	private static Hashtable portParams(String port, int ifIndex, String address)
	{
		String type = portType(port);
		String speed = type.equals("PORT-GBICMPLS") ? "1000000000" : type.equals("PORT-PoS") ? "155520000"
			: type.equals("PORT-ATM") ? "622080000" : "100000000";
		Hashtable t = params(new String[] {"ifIndex", "" + ifIndex, "entPhysicalDescr", type.substring(5) + " port " + port,
			"ifOperStatus", "1", "ifAdminStatus", "1", "ifLinkUpDownTrapEnable", "1", "customerId", "",
			"ifDescr", port, "ifSpeed", speed, "ifHighSpeed", "" + Long.parseLong(speed) / 1000000, "ifMtu", "1500",
			"ifPhysAddress", String.format("00:e0:63:%02x:%02x:%02x", address.hashCode() & 0xff, ifIndex >> 8, ifIndex & 0xff),
			"ifLastChange", "0", "ifName", port, "ifPromiscuousMode", "2", "ifConnectorPresent", "1", "ifAlias", ""});
		if (type.equals("PORT-Ethernet") || type.equals("PORT-GBICMPLS"))
			t.putAll(params(new String[] {"ifMauAutoNegSupported", "1", "ifMauType", type.equals("PORT-Ethernet") ? "100BaseTX" : "1000BaseSX",
				"dot3StatsDuplexStatus", "3"}));
		if (type.equals("PORT-PoS") || type.equals("PORT-ATM"))	// PoS ports frame SDH (2), ATM ports SONET (1)
			t.putAll(params(new String[] {"sonetMediumType", type.equals("PORT-PoS") ? "2" : "1", "sonetMediumTimeElapsed", "0",
				"sonetMediumLineCoding", "4", "sonetMediumLineType", "2", "sonetMediumLoopbackConfig", "0"}));
		if (type.equals("PORT-ATM"))
			t.putAll(params(new String[] {"atmInterfaceMaxVccs", "4096", "atmInterfaceMaxActiveVpiBits", "8",
				"atmInterfaceMaxActiveVciBits", "12", "atmInterfaceCurrentMaxVpiBits", "8", "atmInterfaceCurrentMaxVciBits", "12",
				"atmInterfaceMaxVpcs", "256", "atmInterfaceConfVpcs", "0", "atmInterfaceConfVccs", "0", "atmInterfaceIlmiVpi", "0",
				"atmInterfaceIlmiVci", "16", "atmInterfaceMyNeighborIpAddress", "0.0.0.0", "atmInterfaceMyNeighborIfName", "",
				"atmInterfaceSubscrAddress", ""}));
		return t;
	}

	private void pushChange(String neName, MITManagedObject obj)
	{
		m_server.store().push(EQUIPMENT, Store.MODIFY, new MITManagedObjectEntityKey(neName, obj.getMOId()), obj);
	}

	/** A port is up when it is set up and its card (and carrier card) is in; the router traps each change. */
	private void updateOperStatus(String neName, MITManagedElement me, MITPTP port)
	{
		boolean up = "1".equals(port.getParameterTable().get("ifAdminStatus"));
		for (MITManagedObject o = me.getMITObject(port.getParentMOId()); o instanceof MITCircuitPack; o = me.getMITObject(o.getParentMOId()))
			up &= "1".equals(o.getParameterTable().get("sysHwModuleStatus"));
		String status = up ? "1" : "2";
		if (!status.equals(port.getParameterTable().get("ifOperStatus"))) {
			port.getParameterTable().put("ifOperStatus", status);
			port.getParameterTable().put("ifLastChange", "" + System.currentTimeMillis() / 10);
			pushChange(neName, port);
			m_server.fault().portStateChanged(neName, port.getMOId(), up);
		}
	}

	/** Puts the card and its daughter cards in (status 1) or out (2); their ports follow. */
	private void setModuleStatus(String neName, MITManagedElement me, MITCircuitPack card, String status)
	{
		if (!status.equals(card.getParameterTable().get("sysHwModuleStatus"))) {
			card.getParameterTable().put("sysHwModuleStatus", status);
			pushChange(neName, card);
		}
		if (card.getCircuitPacks() != null) {
			for (int i = 0; i < card.getCircuitPacks().size(); i++)
				setModuleStatus(neName, me, (MITCircuitPack) card.getCircuitPacks().get(i), status);
		}
		if (card.getPTPs() != null) {
			for (int i = 0; i < card.getPTPs().size(); i++)
				updateOperStatus(neName, me, (MITPTP) card.getPTPs().get(i));
		}
	}

	private MITCircuitPack cardInSlot(MITManagedElement me, String slotId)
	{
		MITSlot slot = (MITSlot) me.getMITObject(slotId);
		if (slot == null || slot.getCircuitPacks() == null)
			throw new EJBException("No card in slot " + slotId.substring(slotId.indexOf('-') + 1));
		return (MITCircuitPack) slot.getCircuitPacks().get(0);
	}

	public synchronized void setCardStatus(String neName, Integer slot, boolean hotswapIn) throws RemoteException
	{
		MITManagedElement me = tree(neName);
		setModuleStatus(neName, me, cardInSlot(me, "Slot-" + slot), hotswapIn ? "1" : "2");
	}

	public synchronized void setSwitchingCardStatusToOut(String neName, Integer slot) throws RemoteException
	{
		MITManagedElement me = tree(neName);
		setModuleStatus(neName, me, cardInSlot(me, "SWSlot-" + slot), "2");
	}

	private static void check(String key, Object value, String[] allowed)
	{
		for (int i = 0; i < allowed.length; i++) {
			if (allowed[i].equals(value))
				return;
		}
		throw new EJBException("Invalid value for " + key + " : " + value);
	}

	private static void checkNumber(String key, Object value, boolean emptyAllowed)
	{
		String s = String.valueOf(value).trim();
		if (emptyAllowed && s.length() == 0)
			return;
		try {
			if (Long.parseLong(s) >= 0)
				return;
		} catch (NumberFormatException e) {
		}
		throw new EJBException("Invalid value for " + key + " : " + value);
	}

	/** The object of that id and kind ("CARD-", "PORT-") in the NE's tree. */
	private MITManagedObject object(MITManagedElement me, String moId, String kind)
	{
		MITManagedObject obj = me.getMITObject(moId);
		if (obj == null || !obj.getType().startsWith(kind))
			throw new EJBException("No such object : " + moId);
		return obj;
	}

	/** Module status (1 online, 2 offline) and aggregate rate limiting (enable, disable). */
	public synchronized void editCardParameters(String neName, String moId, Hashtable properties) throws RemoteException
	{
		MITManagedElement me = tree(neName);
		MITCircuitPack card = (MITCircuitPack) object(me, moId, "CARD-");
		Object status = properties.get("sysHwModuleStatus");
		Object rateLimit = properties.get("rateLimitState");
		if (status != null)
			check("sysHwModuleStatus", status, new String[] {"1", "2"});
		if (rateLimit != null)
			check("rateLimitState", rateLimit, new String[] {"enable", "disable"});
		if (rateLimit != null && !rateLimit.equals(card.getParameterTable().get("rateLimitState"))) {
			card.getParameterTable().put("rateLimitState", rateLimit);
			pushChange(neName, card);
		}
		if (status != null)
			setModuleStatus(neName, me, card, (String) status);
	}

	// what a port edit may change: key, then its allowed values (null: a number, "" allowed for customerId)
	private static final Object[][] PORT_PARAMETERS = {
		{"ifAdminStatus", new String[] {"1", "2"}}, {"ifLinkUpDownTrapEnable", new String[] {"1", "2"}}, {"customerId", null},
		{"sonetMediumType", new String[] {"1", "2"}}, {"sonetMediumLineCoding", new String[] {"1", "2", "3", "4", "5"}},
		{"sonetMediumLineType", new String[] {"1", "2", "3", "4", "5", "6"}}, {"sonetMediumLoopbackConfig", new String[] {"0", "1", "2", "3"}},
		{"atmInterfaceMaxVccs", null}, {"atmInterfaceMaxActiveVpiBits", null}, {"atmInterfaceMaxActiveVciBits", null},
		{"atmInterfaceMaxVpcs", null}, {"atmInterfaceIlmiVpi", null}, {"atmInterfaceIlmiVci", null},
		{"atmInterfaceMyNeighborIpAddress", new String[0]}, {"atmInterfaceMyNeighborIfName", new String[0]},
		{"atmInterfaceSubscrAddress", new String[0]}};

	/**
	 * Applies the editable parameters of the port that the table carries (the others are the
	 * port's own and stay as they are). Setting the admin status down takes the port down.
	 */
	public synchronized void editPortParameters(String neName, String moId, String type, Hashtable properties) throws RemoteException
	{
		MITManagedElement me = tree(neName);
		MITPTP port = (MITPTP) object(me, moId, "PORT-");
		Hashtable current = port.getParameterTable();
		Hashtable changes = new Hashtable();
		for (int i = 0; i < PORT_PARAMETERS.length; i++) {
			String key = (String) PORT_PARAMETERS[i][0];
			String[] allowed = (String[]) PORT_PARAMETERS[i][1];
			Object value = properties.get(key);
			if (value == null || !current.containsKey(key) || value.equals(current.get(key)))
				continue;
			if (allowed == null)
				checkNumber(key, value, key.equals("customerId"));
			else if (allowed.length > 0)
				check(key, value, allowed);
			changes.put(key, value.toString());
		}
		if (changes.isEmpty())
			return;
		current.putAll(changes);
		pushChange(neName, port);
		updateOperStatus(neName, me, port);
	}

	public synchronized boolean MITInventoryExists(String neName) throws RemoteException
	{
		return m_server.store().neState(MITManagedElement.class, neName, null) != null;
	}

	public synchronized boolean isInventoryRetrieved(String neName) throws RemoteException
	{
		return MITInventoryExists(neName);
	}

	public synchronized MITManagedElement getManagementInfoTree(String neName) throws RemoteException
	{
		return tree(neName);
	}

	/** Reads the router again: its tree as it stands now. */
	public synchronized MITManagedElement refreshManagementInfoTree(String neName) throws RemoteException
	{
		return tree(neName);
	}
}

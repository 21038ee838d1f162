// Part of the stand-in EMS server (not the real one): the access control lists of each NE.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.ACLManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.ACL;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLPort;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRule;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRuleData;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLService;
import com.talvazo.neoems.neconfig.fcaps.modata.RSACLKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The ACLs of each NE, keyed by ACL name. An ACL holds its rules by number (1 up, in order; the
 * implicit deny rule under 0) and the interfaces, ports and services it is applied to. Each
 * interface, port or service carries at most one ACL. Changes are pushed as messages 1001 (ACL),
 * 1003 (interface), 1004 (port), 1005 (service), 1006 (rule) and 1007 (all rules renumbered),
 * keyed by RSObjectKey(NE, RSACLKey(ACL name, part name)).
 */
public class AclBean extends Bean implements ACLManagementIntf
{
	static final int ACL = 1001, INTERFACE = 1003, PORT = 1004, SERVICE = 1005, RULE = 1006, RULES = 1007;

	private static final List PROTOCOLS = Arrays.asList(new String[] {"ip", "icmp", "igmp", "ip-protocol", "ipx",
		"ipxgns", "ipxrip", "ipxsap", "ipxtype20", "route-filter", "tcp", "udp"});
	// the parameters of a rule, in the order the rule text lists them
	private static final String[] RULE_PARAMS = {"proto_num", "SrcAddr", "srcAddr", "DstAddr", "DstIP", "SrcPort",
		"DstPort", "SrcSocket", "DstSocket", "SrcNetMask", "DstNetMask", "FromNetwork", "ToNetwork", "ServerAddr",
		"ServiceType", "ServiceName", "tos", "tos-mask", "accounting", "established", "log"};
	private static final String[] IP_ADDRESS_PARAMS = {"SrcAddr", "srcAddr", "DstAddr", "DstIP"};

	private final EmsServer m_server;

	public AclBean(EmsServer server)
	{
		m_server = server;
	}

	/** Pushes the collected messages; called outside the bean's lock. */
	static void send(EmsServer server, Vector messages)
	{
		for (int i = 0; i < messages.size(); i++)
			server.store().send((ClientMessage) messages.elementAt(i));
	}

	/** A message about a part of an ACL of the NE. */
	private static ClientMessage message(int type, int code, String neName, String aclName, String part, Object obj)
	{
		return Store.message(type, code, neName, new RSACLKey(aclName, part), obj);
	}

	/** The NE's ACLs: ACL name -> ACL. */
	private Hashtable acls(String neName)
	{
		return m_server.store().neState(ACL.class, neName, Hashtable::new);
	}

	private ACL acl(String neName, String aclName) throws OperationFailedException
	{
		ACL acl = (aclName == null) ? null : (ACL) acls(neName).get(aclName);
		if (acl == null)
			throw new OperationFailedException("ACL does not exist : " + aclName);
		return acl;
	}

	public Hashtable getAllACLs(String neName) throws OperationFailedException
	{
		synchronized (this) {
			return new Hashtable(acls(neName));
		}
	}

	/** Reads the ACLs again and tells the clients that their copies are stale. */
	public Hashtable reloadAllACLs(String neName) throws OperationFailedException
	{
		Hashtable acls = getAllACLs(neName);
		m_server.store().push(ACL, Store.REFRESH, neName, null, null);
		return acls;
	}

	/** Adds the rule to the ACL, creating the ACL (with its implicit deny rule) if it is new. */
	public void addACL(String neName, ACLRuleData rule) throws OperationFailedException
	{
		String aclName = rule.m_aclName;
		if (aclName == null || aclName.length() == 0 || aclName.matches(".*\\s.*"))
			throw new OperationFailedException("Invalid ACL Name : " + aclName);
		String restriction = (rule.m_restriction == null) ? "" : rule.m_restriction.toLowerCase();
		if (!restriction.equals("permit") && !restriction.equals("deny"))
			throw new OperationFailedException("Restriction must be permit or deny");
		if (!PROTOCOLS.contains(rule.m_protocol))
			throw new OperationFailedException("Unknown protocol : " + rule.m_protocol);
		Hashtable params = (rule.m_paramList == null) ? new Hashtable() : rule.m_paramList;
		if (!rule.m_protocol.startsWith("ipx")) {
			for (int i = 0; i < IP_ADDRESS_PARAMS.length; i++) {
				String address = (String) params.get(IP_ADDRESS_PARAMS[i]);
				if (address != null && !isAddress(address))
					throw new OperationFailedException("Invalid IP Address : " + address);
			}
		}
		StringBuffer text = new StringBuffer("acl " + aclName + " " + restriction + " " + rule.m_protocol);
		for (int i = 0; i < RULE_PARAMS.length; i++) {
			Object value = params.get(RULE_PARAMS[i]);
			if (value != null && value.toString().length() > 0)
				text.append(' ').append(value);
		}

		Vector out = new Vector();
		synchronized (this) {
			Hashtable acls = acls(neName);
			ACL acl = (ACL) acls.get(aclName);
			if (acl == null) {
				acl = new ACL();
				acl.m_aclName = aclName;
				acl.addACLRule(rule(0, "acl " + aclName + " deny any (implicit)"));
				acl.addACLRule(rule(1, text.toString()));
				acls.put(aclName, acl);
				out.add(message(ACL, Store.ADD, neName, aclName, aclName, acl));
			} else {
				ACLRule added = rule(acl.m_aclRules.size(), text.toString());
				acl.addACLRule(added);
				out.add(message(RULE, Store.ADD, neName, aclName, added.m_ruleNumber.toString(), added));
			}
		}
		send(m_server, out);
	}

	private static ACLRule rule(int number, String text)
	{
		ACLRule rule = new ACLRule();
		rule.m_ruleNumber = Integer.valueOf(number);
		rule.m_rule = text;
		return rule;
	}

	/** "any", or a dotted IPv4 address with an optional /bits or /dotted mask. */
	static boolean isAddress(String address)
	{
		if (address.equals("any"))
			return true;
		String[] parts = address.split("/", -1);
		if (parts.length > 2 || Store.ip(parts[0]) < 0)
			return false;
		if (parts.length == 1)
			return true;
		if (Store.ip(parts[1]) >= 0)
			return true;
		return parts[1].matches("\\d{1,2}") && Integer.parseInt(parts[1]) <= 32;
	}

	/**
	 * DELETE (a rule number) removes a rule; MOVE and AFTER (rule numbers) place a rule after
	 * another. The rules are numbered 1 up again afterwards.
	 */
	public void modifyACL(String neName, String aclName, Hashtable parameters) throws OperationFailedException
	{
		Vector out = new Vector();
		synchronized (this) {
			ACL acl = acl(neName, aclName);
			Vector rules = new Vector();
			for (int i = 1; i < acl.m_aclRules.size(); i++)
				rules.add(acl.m_aclRules.get(Integer.valueOf(i)));
			if (parameters.containsKey("DELETE")) {
				int number = ruleNumber(parameters.get("DELETE"), rules.size());
				if (rules.size() == 1)
					throw new OperationFailedException("Cannot delete the last rule of ACL " + aclName + "; delete the ACL");
				ACLRule removed = (ACLRule) rules.remove(number - 1);
				out.add(message(RULE, Store.DELETE, neName, aclName, String.valueOf(number), removed));
			} else if (parameters.containsKey("MOVE") && parameters.containsKey("AFTER")) {
				int move = ruleNumber(parameters.get("MOVE"), rules.size());
				int after = ruleNumber(parameters.get("AFTER"), rules.size());
				if (move == after)
					throw new OperationFailedException("Values for Move and After cannot be same");
				Object afterRule = rules.elementAt(after - 1);
				Object moved = rules.remove(move - 1);
				rules.add(rules.indexOf(afterRule) + 1, moved);
			} else {
				throw new OperationFailedException("Nothing to modify in ACL " + aclName);
			}
			Hashtable renumbered = new Hashtable();
			renumbered.put(Integer.valueOf(0), acl.m_aclRules.get(Integer.valueOf(0)));
			for (int i = 0; i < rules.size(); i++) {
				ACLRule rule = (ACLRule) rules.elementAt(i);
				rule.m_ruleNumber = Integer.valueOf(i + 1);
				renumbered.put(rule.m_ruleNumber, rule);
			}
			acl.setAllACLRules(renumbered);
			out.add(message(RULES, Store.MODIFY, neName, aclName, aclName, new Hashtable(renumbered)));
		}
		send(m_server, out);
	}

	private static int ruleNumber(Object value, int count) throws OperationFailedException
	{
		try {
			int number = Integer.parseInt(value.toString().trim());
			if (number >= 1 && number <= count)
				return number;
		} catch (NumberFormatException e) {
		}
		throw new OperationFailedException("No such rule : " + value);
	}

	/** Deletes an ACL that is applied nowhere. */
	public void deleteACL(String neName, String aclName) throws OperationFailedException
	{
		Vector out = new Vector();
		synchronized (this) {
			ACL acl = acl(neName, aclName);
			if (!acl.m_aclInterfaces.isEmpty() || !acl.m_aclPorts.isEmpty() || !acl.m_aclServices.isEmpty())
				throw new OperationFailedException("Cannot delete ACL with Interface,Services or Ports applied to it");
			acls(neName).remove(aclName);
			out.add(message(ACL, Store.DELETE, neName, aclName, aclName, acl));
		}
		send(m_server, out);
	}

	/** The ACL's table of the parts of one kind (INTERFACE, PORT or SERVICE) it is applied to. */
	private static Hashtable parts(ACL acl, int kind)
	{
		return (kind == INTERFACE) ? acl.m_aclInterfaces : (kind == PORT) ? acl.m_aclPorts : acl.m_aclServices;
	}

	/** The ACL that is applied to the named part, or null. */
	private ACL appliedTo(String neName, int kind, String partName) throws OperationFailedException
	{
		for (Enumeration e = acls(neName).elements(); e.hasMoreElements();) {
			ACL acl = (ACL) e.nextElement();
			if (parts(acl, kind).containsKey(partName))
				return acl;
		}
		return null;
	}

	/**
	 * Applies the ACL to one part; a part carries one ACL, which may be applied again to change
	 * its settings where reapply is true.
	 */
	private void attach(String neName, String aclName, int kind, String kindName, String partName, Object part,
		boolean reapply) throws OperationFailedException
	{
		Vector out = new Vector();
		synchronized (this) {
			ACL acl = acl(neName, aclName);
			ACL applied = appliedTo(neName, kind, partName);
			if (applied != null && (applied != acl || !reapply))
				throw new OperationFailedException("ACL " + applied.m_aclName + " is already applied to " + kindName + " " + partName);
			parts(acl, kind).put(partName, part);
			out.add(message(kind, applied == null ? Store.ADD : Store.MODIFY, neName, acl.m_aclName, partName, part));
		}
		send(m_server, out);
	}

	/** Takes the ACL off one part (kind INTERFACE, PORT or SERVICE, named as the refusal says). */
	private void detach(String neName, String aclName, int kind, String kindName, String partName)
		throws OperationFailedException
	{
		Vector out = new Vector();
		synchronized (this) {
			Object removed = parts(acl(neName, aclName), kind).remove(partName);
			if (removed == null)
				throw new OperationFailedException("ACL " + aclName + " is not applied to " + kindName + " " + partName);
			out.add(message(kind, Store.DELETE, neName, aclName, partName, removed));
		}
		send(m_server, out);
	}

	/** Applies the ACL to an interface of the NE; applying it again changes the settings. */
	public void applyACLInterface(String neName, ACLInterface aclInterface) throws OperationFailedException, RemoteException
	{
		String name = aclInterface.m_interfaceName;
		InterfaceConfigIntf interfaces = (InterfaceConfigIntf) m_server.bean(InterfaceConfigIntf.class);
		if (name == null || !interfaces.getAllInterfacesData(neName).containsKey(name))
			throw new OperationFailedException("Interface does not exist : " + name);
		attach(neName, aclInterface.m_aclName, INTERFACE, "interface", name, aclInterface, true);
	}

	public void deleteACLInterface(String neName, String aclName, String interfaceName) throws OperationFailedException
	{
		detach(neName, aclName, INTERFACE, "interface", interfaceName);
	}

	/** Applies the ACL to a port of the NE that carries no ACL yet. */
	public void applyACLPort(String neName, ACLPort aclPort) throws OperationFailedException
	{
		String port = aclPort.m_port;
		if (port == null || !m_server.routers().ports(m_server.store().ne(neName)).contains(port))
			throw new OperationFailedException("Port does not exist : " + port);
		attach(neName, aclPort.m_aclName, PORT, "port", port, aclPort, false);
	}

	public void deleteACLPort(String neName, String aclName, String portName) throws OperationFailedException
	{
		detach(neName, aclName, PORT, "port", portName);
	}

	/** Applies the ACL to one of the NE's management services (TELNET, SSH, SNMP, HTTP). */
	public void applyACLService(String neName, ACLService aclService) throws OperationFailedException
	{
		String service = aclService.m_serviceName;
		if (!Arrays.asList(new String[] {"TELNET", "SSH", "SNMP", "HTTP"}).contains(service))
			throw new OperationFailedException("Please select a service");
		attach(neName, aclService.m_aclName, SERVICE, "service", service, aclService, false);
	}

	public void deleteACLService(String neName, String aclName, String serviceName) throws OperationFailedException
	{
		detach(neName, aclName, SERVICE, "service", serviceName);
	}
}

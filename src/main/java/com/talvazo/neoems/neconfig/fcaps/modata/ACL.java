package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An access control list of one NE with its rules (keyed by rule number, the implicit deny rule
 * under 0), and the interfaces, ports and services it is applied to (keyed by their names).
 */
public class ACL implements Serializable
{
	public String m_aclName;
	public Hashtable m_aclRules = new Hashtable();
	public Hashtable m_aclInterfaces = new Hashtable();
	public Hashtable m_aclPorts = new Hashtable();
	public Hashtable m_aclServices = new Hashtable();

	public void addACLRule(ACLRule rule)
	{
		m_aclRules.put(rule.m_ruleNumber, rule);
	}

	public void removeACLRule(int ruleNumber)
	{
		m_aclRules.remove(Integer.valueOf(ruleNumber));
	}

	public void setAllACLRules(Hashtable rules)
	{
		m_aclRules = rules;
	}

	public void addACLInterface(ACLInterface anInterface)
	{
		m_aclInterfaces.put(anInterface.m_interfaceName, anInterface);
	}

	public void removeACLInterface(String interfaceName)
	{
		m_aclInterfaces.remove(interfaceName);
	}

	public void addACLPort(ACLPort port)
	{
		m_aclPorts.put(port.m_port, port);
	}

	public void removeACLPort(String portName)
	{
		m_aclPorts.remove(portName);
	}

	/** The ACLPort objects of this ACL. */
	public Enumeration getAllACLPorts()
	{
		return m_aclPorts.elements();
	}

	public void addACLService(ACLService service)
	{
		m_aclServices.put(service.m_serviceName, service);
	}

	public void removeACLService(String serviceName)
	{
		m_aclServices.remove(serviceName);
	}
}

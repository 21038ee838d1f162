/*
 * Client-side access point for server data and remote EJB interfaces. The query methods here are
 * base bodies that return an empty Vector, null, false or the fixed string "CR"; a subclass that
 * overrides them supplies real results. Each of the three interface getters looks up an EJB home
 * through JNDI once, caches it in a field, and on every call returns a new object from that home's
 * create(). The lookup environment comes from the SERVER-HOST, PORT-NO and APPSERVER system
 * properties, so these must be set before the first getter call.
 */
package com.talvazo.neoems.client.global;

import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.events.AlarmData;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.events.EMSAlarmData;
import com.talvazo.neoems.events.EMSAlarmKey;
import com.talvazo.neoems.events.EventData;
import com.talvazo.neoems.events.EventKey;
import com.talvazo.neoems.events.PMData;
import com.talvazo.neoems.events.PMKey;
import com.talvazo.neoems.mo.basemo.DomainData;
import com.talvazo.neoems.mo.basemo.LinkData;
import com.talvazo.neoems.mo.basemo.LinkKey;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.nbinterfaces.atm.ATMFaultMgmtIntfHome;
import com.talvazo.neoems.neconfig.common.LayoutIntf;
import com.talvazo.neoems.neconfig.common.LayoutIntfHome;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntfHome;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactoryHome;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class ClientProcessor
{
	/**
	 * Cached homes, each set by the first successful lookup in its getter and reused afterwards;
	 * this class never clears them.
	 */
	private NEIntfFactoryHome m_nEIntfFactoryHome;
	private LayoutIntfHome m_layoutIntfHome;
	private BaseFaultMgmtIntfHome m_baseFaultMgmtIntfHome;

	/**
	 * List queries answer with an empty Vector rather than null, while single-item lookups below
	 * answer null.
	 */
	public Vector getAllDomains()
	{
		return new Vector();
	}

	public DomainData getDomainData(String strDomainName)
	{
		return null;
	}
	public Vector getAllSubNets()
	{
		return new Vector();
	}

	public SubNetData getSubNetData(String strSubNetName)
	{
		return null;
	}

	public Vector getSubNetsInDomain(String strDomainName)
	{
		return new Vector();
	}

	public Vector getAllNEs()
	{
		return new Vector();
	}

	public NEData getNEData(String strNEName)
	{
		return null;
	}

	public Vector getNEsInSubNet(String strSubNetName)
	{
		return new Vector();
	}

	public Vector getAllAlarms()
	{
		return new Vector();
	}

	public AlarmData getAlarmData(AlarmKey alarmKey)
	{
		return null;
	}

	public Vector getAllEvents()
	{
		return new Vector();
	}

	public EventData getEventData(EventKey eventKey)
	{
		return null;
	}

	public Vector getAllPMs()
	{
		return new Vector();
	}

	public PMData getPMData(PMKey pmKey)
	{
		return null;
	}


	public Vector getAllEMSAlarms()
	{
		return new Vector();
	}

	public EMSAlarmData getEMSAlarmData(EMSAlarmKey emsAlarmKey)
	{
		return null;
	}

	public LinkData getLinkData(LinkKey linkKey)
	{
		return null;
	}

	public Vector getAllLinks()
	{
		return new Vector();
	}

	public boolean linkExistsOnNE(String NEName)
	{
		return false;
	}

	public Vector getLinksInSubNet(String strSubNetName)
	{
		return new Vector();
	}

	public NEIntfFactory getNEIntfFactory()
		throws RemoteException,OperationFailedException
	{
	// The home is looked up only while the cached field is null. A failed lookup is logged, reported
	// as OperationFailedException and leaves it null, so the next call repeats the lookup.
	if(m_nEIntfFactoryHome == null )
{
	InitialContext jndiCtx=null;
	Properties prop = new Properties();

	String serverhost = System.getProperty("SERVER-HOST");
	// PORT-NO must hold a decimal integer: when it is unset or malformed, Integer.parseInt throws
	// NumberFormatException, which reaches the caller unconverted and before the app-server check.
	int portno = Integer.parseInt(System.getProperty("PORT-NO"));
	String appserver=System.getProperty("APPSERVER");

	if ((appserver == null) || appserver.equals(""))
	{
		throw new OperationFailedException("Login ERROR : Invalid App Server Name");
	}
	else
	{
		// APPSERVER is matched case-insensitively by upper-casing it; only JRUN and JBOSS are
		// accepted, and any other value fails the same way as an empty one.
		appserver = appserver.toUpperCase();

		if(appserver.equals("JRUN") ||  appserver.equals("JBOSS"))
		{
			if(appserver.equals("JRUN"))
			{
				prop.setProperty("java.naming.factory.initial","allaire.ejipt.ContextFactory");
				prop.setProperty("java.naming.provider.url","ejipt://"+serverhost+":"+portno);
			}
			else
			{
				prop.setProperty("java.naming.factory.initial","org.jnp.interfaces.NamingContextFactory");
				prop.setProperty("java.naming.provider.url","jnp://"+serverhost+":"+portno);
			}
		}
		else
		{
			throw new OperationFailedException("Login ERROR : Invalid App Server Name");
		}
	}

	Object objref = null;
	try
	{
		jndiCtx = new InitialContext(prop);
		objref=jndiCtx.lookup("EMS.NEIntfFactoryHome");
		// The cast requires the bound object to be an NEIntfFactoryHome; any other type raises
		// ClassCastException and the field stays null.
		m_nEIntfFactoryHome = (NEIntfFactoryHome)objref;
	}
	catch(NamingException e)
	{
		ClientDebug.print("ClientProcessor : getNEIntfFactory() : NamingException : "+e.getMessage());
		throw new OperationFailedException("ClientProcessor : getNEIntfFactory() : NamingException : "+e.getMessage());
	}
	finally
	{
		// The context is closed on success and failure alike; when new InitialContext itself
		// threw, jndiCtx is still null and closeContext skips it.
		closeContext(jndiCtx, "getNEIntfFactory()");
	}
	jndiCtx = null;
	objref = null;

}
		// Each call creates a new factory from the cached home, and exceptions from create()
		// propagate to the caller.
		return m_nEIntfFactoryHome.create();
	}


	public LayoutIntf getLayoutIntfRef()
		throws RemoteException,OperationFailedException
	{
	// Same resolve-and-cache sequence as getNEIntfFactory, bound under EMS.LayoutIntfHome and
	// cached in m_layoutIntfHome.
	if(m_layoutIntfHome == null )
{
	InitialContext jndiCtx=null;
	Properties prop = new Properties();

	String serverhost = System.getProperty("SERVER-HOST");
	int portno = Integer.parseInt(System.getProperty("PORT-NO"));
	String appserver=System.getProperty("APPSERVER");

	if ((appserver == null) || appserver.equals(""))
	{
		throw new OperationFailedException("Login ERROR : Invalid App Server Name");
	}
	else
	{
		appserver = appserver.toUpperCase();

		if(appserver.equals("JRUN") ||  appserver.equals("JBOSS"))
		{
			if(appserver.equals("JRUN"))
			{
				prop.setProperty("java.naming.factory.initial","allaire.ejipt.ContextFactory");
				prop.setProperty("java.naming.provider.url","ejipt://"+serverhost+":"+portno);
			}
			else
			{
				prop.setProperty("java.naming.factory.initial","org.jnp.interfaces.NamingContextFactory");
				prop.setProperty("java.naming.provider.url","jnp://"+serverhost+":"+portno);
			}
		}
		else
		{
			throw new OperationFailedException("Login ERROR : Invalid App Server Name");
		}
	}

	Object objref = null;
	try
	{
		jndiCtx = new InitialContext(prop);
		objref=jndiCtx.lookup("EMS.LayoutIntfHome");
		m_layoutIntfHome = (LayoutIntfHome)objref;
	}
	catch(NamingException e)
	{
		ClientDebug.print("ClientProcessor : getLayoutIntfRef() : NamingException : "+e.getMessage());
		throw new OperationFailedException("ClientProcessor : getLayoutIntfRef() : NamingException : "+e.getMessage());
	}
	finally
	{
		closeContext(jndiCtx, "getLayoutIntfRef()");
	}
	jndiCtx = null;
	objref = null;

}
		return m_layoutIntfHome.create();
	}

	public BaseFaultMgmtIntf getFaultMgmtIntf()
		throws RemoteException,OperationFailedException,CreateException
	{
	// Same sequence again for EMS.BaseFaultMgmtIntfHome; unlike the other getters this one also
	// declares CreateException.
	if(m_baseFaultMgmtIntfHome == null )
	{
		InitialContext jndiCtx=null;
		Properties prop = new Properties();

		String serverhost = System.getProperty("SERVER-HOST");
		int portno = Integer.parseInt(System.getProperty("PORT-NO"));
		String appserver = System.getProperty("APPSERVER");

		if ((appserver == null) || appserver.equals(""))
		{
			throw new OperationFailedException("Login ERROR : Invalid App Server Name");
		}
		else
		{
			appserver = appserver.toUpperCase();

			if(appserver.equals("JRUN") ||  appserver.equals("JBOSS"))
			{
				if(appserver.equals("JRUN"))
				{
					prop.setProperty("java.naming.factory.initial","allaire.ejipt.ContextFactory");
					prop.setProperty("java.naming.provider.url","ejipt://"+serverhost+":"+portno);
				}
				else
				{
					prop.setProperty("java.naming.factory.initial","org.jnp.interfaces.NamingContextFactory");
					prop.setProperty("java.naming.provider.url","jnp://"+serverhost+":"+portno);
				}
			}
			else
			{
				throw new OperationFailedException("Login ERROR : Invalid App Server Name");
			}
		}

		Object objref = null;
		try
		{
			jndiCtx = new InitialContext(prop);
			objref = jndiCtx.lookup("EMS.BaseFaultMgmtIntfHome");
			m_baseFaultMgmtIntfHome = (BaseFaultMgmtIntfHome)objref;
			}
		catch(NamingException e)
		{
			ClientDebug.print("ClientProcessor : getFaultMgmtIntf() : NamingException : "+e.getMessage());
			throw new OperationFailedException("ClientProcessor : getFaultMgmtIntf() : NamingException : "+e.getMessage());
		}
		finally
		{
			closeContext(jndiCtx, "getFaultMgmtIntf()");
		}
	}

	// The cached home is cast to ATMFaultMgmtIntfHome before create(), so the bound object must
	// implement that home; otherwise ClassCastException is thrown on every call, because the home
	// stays cached.
	return ((ATMFaultMgmtIntfHome)m_baseFaultMgmtIntfHome).create();
	}

	/**
	 * Closes a lookup context after its home has been looked up; a failure to close is only logged.
	 */
	private static void closeContext(InitialContext jndiCtx, String caller)
	{
		if(jndiCtx != null)
		{
			try
			{
				jndiCtx.close();
			}
			catch(NamingException ce)
			{
				ClientDebug.print("ClientProcessor : "+caller+" : NamingException : "+ce.getMessage());
			}
		}
	}

	/**
	 * The base body reports "CR" as the worst alarm state for any MO id, including null.
	 */
	public String getWorstAlarmStateForMO(String strMOId)
	{
		return "CR";
	}

	/**
	 * The alarm-clearing and server-IP base bodies do nothing; getEMSServerIPs returns null rather
	 * than an empty list, so callers need a null check.
	 */
	public void removeClearedAlarms(int nUnitType,String strUnitName)
	{
	}

	public List getEMSServerIPs()
	{
		return null;
	}

	public void setEMSServerIPs(List lisIPs)
	{
	}
}

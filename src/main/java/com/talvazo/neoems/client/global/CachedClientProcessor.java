/*
 * Keeps the client's local copy of the managed network (domains, subnets, NEs, links, alarms,
 * events, PMs and EMS alarms) in maps that the server fills and updates through the broker. The
 * constructor registers this object as an observer for those object types and then tells the
 * session that the client is ready for data. From then on update() receives each message and acts
 * by command code: it replaces a whole map on an initial response, or adds, deletes or modifies
 * single entries, with bulk paths for alarms. Alongside the alarm map it keeps per-MO and overall
 * alarm counts by type, which every alarm change adjusts and which are pushed to MainView. Initial
 * responses for domains, subnets and NEs must arrive before the alarm one, because the count cache
 * is built from them.
 */
package com.talvazo.neoems.client.global;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.MainView;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.events.AlarmData;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.events.EMSAlarmAttr;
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
import com.talvazo.neoems.neconfig.common.RSClientMessage;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.OrderedHashtable;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CachedClientProcessor extends ClientProcessor implements NeoEmsObserver
{
	/**
	 * These caches stay null until the matching initial response in update() assigns the server's
	 * Hashtable. Until then, their getters throw NullPointerException.
	 */
	protected Map m_cacheDomain;
	protected Map m_cacheSubNet;
	protected Map m_cacheNE;
	protected Map m_cacheAlarms;
	/**
	 * Created empty on the event initial response and capped at 500 entries in processAddMessage.
	 * To hold the cap, it removes the first key that keys() yields.
	 */
	protected OrderedHashtable m_cacheEvents;
	protected Map m_cachePMs;
	protected Map m_cacheEMSAlarms;
	/**
	 * Unlike the other caches, this one is set to an empty Hashtable in the constructor. Link
	 * queries therefore return empty results, rather than failing, until the link initial response
	 * replaces it.
	 */
	protected Map m_cacheLinks;

    /**
     * Maps each MO name (domain, subnet or NE) to a table of the five types CL, MJ, MN, WR and CR,
     * each holding an Integer. Built in createAlarmCountCache, so it is null until the alarm
     * initial response.
     */
    private Hashtable m_cacheAlarmCount;
    /**
     * Holds overall counts for the same five types, summed across all alarms. This table object
     * itself is what MainView receives.
     */
    private Hashtable m_totalAlarmCount;
    
    private List m_serverIPs;


	public CachedClientProcessor() throws OperationFailedException
	{
        super();

	    // Handlers are registered before ClientReady4Data, so this object is already an observer
	    // when the session is told the client can take data.
	    registerHandlers();
        
        m_cacheLinks = new Hashtable();
             
        m_serverIPs = new Vector();

        ServerBroker b = ServerBroker.instance();

        // A failure to signal readiness is logged and rethrown as OperationFailedException, so no
        // processor is returned when the signal fails.
        try
	    {
            b.getClientSessionRef().ClientReady4Data();
        }
        catch(Exception e)
	    {
	      ClientDebug.print("Exception occured with message : "+e.getMessage());
              throw new OperationFailedException("Error occured with message :"+e.getMessage());
	    }
	}
	
    public void registerHandlers()
    {
        ServerBroker b = ServerBroker.instance();

        //
        //  RS Message needs to be registered on the message receiver
        //
        Vector msgTypes = RSClientMessage.getAllRSMessageTypes();
        for(int i=0; i < msgTypes.size(); i++)
        {
            Integer intType = (Integer)msgTypes.get(i);
            b.addObservable(intType);
        }

        // object types: 2 NE, 1 subnet, 0 domain, 4 alarm, 7 PM, 8 event,
        // 13 EMS alarm, 17 link, 2700 RS message
        b.addObserver(2, this);
        b.addObserver(1, this);
        b.addObserver(0, this);
        b.addObserver(4, this);
        b.addObserver(7, this);
        b.addObserver(8, this);
        b.addObserver(13, this);
        b.addObserver(17, this);
        b.addObserver(2700, this);
    }
    
        /**
         * Each getAll method returns a new Vector built from the key set, so callers may change it
         * without touching the cache.
         */
        public Vector getAllDomains()
        {
            return new Vector(m_cacheDomain.keySet());
        }
        public DomainData getDomainData(String domainName)
        {
            return (DomainData)m_cacheDomain.get(domainName);
        }
        
        public Vector getAllSubNets()
        {
            return new Vector(m_cacheSubNet.keySet());
        }
        public SubNetData getSubNetData(String par_subnetID)
        {
            return (SubNetData)m_cacheSubNet.get(par_subnetID);
        }
        
        /**
         * Scans every subnet linearly and matches on m_domainName. domainName must be non-null
         * because equals is called on it, and an unknown domain gives an empty Vector.
         */
        public Vector getSubNetsInDomain(String domainName)
        {
            Vector subNetsInDomain = new Vector();
            Collection cache = m_cacheSubNet.values();
            Iterator iterator = cache.iterator();
            while(iterator.hasNext())
            {
                SubNetData subNetData = (SubNetData)iterator.next();
                if(domainName.equals(subNetData.m_domainName))
                {
                    subNetsInDomain.add(subNetData.m_name);
                }
            }
            return subNetsInDomain;
        }
        
        public NEData getNEData(String neName)
        {
            return (NEData)m_cacheNE.get(neName);
        }
        
        public Vector getAllNEs()
        {
             return new Vector(m_cacheNE.keySet());
        }

        /**
         * Uses the same scan for NEs, matching on m_subNetName. For example, NEs A (subnet S1), B
         * (S2) and C (S1) with par_subNetID S1 give [A, C], in the map's iteration order.
         */
        public Vector getNEsInSubNet(String par_subNetID)
        {
            Vector nesInSubNet = new Vector();
            Collection cache = m_cacheNE.values();
            Iterator iterator = cache.iterator();
            while(iterator.hasNext())
            {
                NEData neData = (NEData)iterator.next();
                if(par_subNetID.equals(neData.m_subNetName))
                {
                   nesInSubNet.add(neData.m_name);
                }
            }//while ends
            return  nesInSubNet;

		}

        public Vector getAllAlarms()
        {
            return new Vector(m_cacheAlarms.keySet());
        }
        public AlarmData getAlarmData(AlarmKey key)
        {
            return (AlarmData)m_cacheAlarms.get(key);
        }
        public Vector getAllEvents()
        {
            return new Vector(m_cacheEvents.keySet());
        }
        public EventData getEventData(EventKey key)
        {
            return (EventData)m_cacheEvents.get(key);
        }
        public Vector getAllPMs()
        {
            return new Vector(m_cachePMs.keySet());
        }
        public PMData getPMData(PMKey key)
        {
            return (PMData)m_cachePMs.get(key);
        }
        public Vector getAllEMSAlarms()
        {
            return new Vector(m_cacheEMSAlarms.keySet());
        }
        public EMSAlarmData getEMSAlarmData(EMSAlarmKey key)
        {
            return (EMSAlarmData)m_cacheEMSAlarms.get(key);
        }
        
        
        public LinkData getLinkData(LinkKey linkKey)
        {
            if(m_cacheLinks.containsKey(linkKey))
            {
                return (LinkData)m_cacheLinks.get(linkKey);
            }
            return null;
        }

        //Returns vector containing LINK'S KEYS(NOT THE DATA)
        public Vector getAllLinks()
        {
            return new Vector(m_cacheLinks.keySet());
        }

        /**
         * Scans every link and returns true as soon as the name at either end equals neName.
         * Returns false when no link touches that NE, including when the link cache is empty.
         */
        public boolean linkExistsOnNE(String neName)
        {
            NEData neData = getNEData(neName);
            String l_AneName, l_ZneName;
    
            for(Iterator iter = m_cacheLinks.keySet().iterator(); iter.hasNext(); )
            {
                LinkKey key = (LinkKey)iter.next();
                LinkData l_linkData = (LinkData)m_cacheLinks.get(key);
                l_AneName = l_linkData.m_AneName;
                l_ZneName = l_linkData.m_ZneName;
    
                if(l_AneName.equals(neName) || l_ZneName.equals(neName))
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns link keys, not LinkData. The cost grows with the number of links times the
         * number of NEs in the subnet, because Vector.contains scans the name list for each end of
         * each link.
         */
        public Vector getLinksInSubNet(String subnetName)
        {
            Vector neNamesInSubnet = getNEsInSubNet(subnetName);
            Vector linksInSubNet = new Vector();

            // a link belongs to the subnet if either end NE is in it
            for(Iterator iter = m_cacheLinks.keySet().iterator(); iter.hasNext(); )
            {
                LinkKey key = (LinkKey)iter.next();
                LinkData l_linkData = (LinkData)m_cacheLinks.get(key);
                String l_AneName = l_linkData.m_AneName;
                String l_ZneName = l_linkData.m_ZneName;

                if(neNamesInSubnet.contains(l_AneName) || neNamesInSubnet.contains(l_ZneName))
                {
                    linksInSubNet.add(key);
                }
            }

            return linksInSubNet;
        }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show in this
     * processor.
     */
    public List getEMSServerIPs()
    {
        return m_serverIPs;
    }

    /**
     * Stores the caller's list by reference, replacing the empty Vector made in the constructor.
     */
    public void setEMSServerIPs(List serverIPs)
    {
        m_serverIPs = serverIPs;
    }

        /**
         * Entry point for every observed broker message. It applies the cache change for the
         * message and then, for object type 4 or 13, refreshes the alarm or EMS alarm totals in
         * MainView.
         */
        public void update(Object eventMessage)
        {
            // RS messages are handled separately. Only type 2700 with code 2701 acts, and only
            // when the list it carries names the current user; the client then logs out, shows a
            // modal warning and exits the JVM once the warning is dismissed.
            if(eventMessage instanceof RSClientMessage)
            {
                RSClientMessage rsMsg = (RSClientMessage)eventMessage;
                int msgType = rsMsg.getType();
                int msgCode = rsMsg.getCommandCode();
                String theRSMgrName = (String)rsMsg.getKey();
                Vector remainingRSMSs = (Vector)rsMsg.getObjectRef();

                String usrName = ServerBroker.instance().getUserName();

                if( (msgType==2700) &&
                    (msgCode==2701) )
                {
                    //check username
                    if(remainingRSMSs.contains(usrName))
                    {
                        ServerBroker.instance().processLogOut();
                        JOptionPane.showMessageDialog(new JFrame()," Your session has been terminated, Quitting Client",
                                                        " Warning", JOptionPane.WARNING_MESSAGE);
                        System.exit(0);
                    }
                }
            }
            else
            {
                // Every other message must be both a ClientMessage and an EventMessage. The type
                // picks the cache and the command code picks the action.
                ClientMessage clientData = (ClientMessage)eventMessage;

                int objType = ((EventMessage)clientData).getType();
                switch(((EventMessage)clientData).getCommandCode())
                {
                    case 1: // add
                       processAddMessage(clientData);
                       break;

                    case 2: // delete
                       processDeleteMessage(clientData);
                       break;

                    case 3: // modify
                       processModifyMessage(clientData);
                       break;

                    // On an initial response, the whole cache for the type is replaced by the
                    // server's Hashtable. For events, the payload is ignored and an empty ordered
                    // table is started instead.
                    case 0: // initial response
                    {
                        if(objType == 0)
                        {
                            m_cacheDomain = (Hashtable)((EventMessage)clientData).getObjectRef();
                        }
                        else if(objType == 1)
                        {
                            m_cacheSubNet = (Hashtable)((EventMessage)clientData).getObjectRef();
                        }
                        else if(objType == 2)
                        {
                            m_cacheNE = (Hashtable)((EventMessage)clientData).getObjectRef();
                            Iterator iterator = m_cacheNE.keySet().iterator();
                            while(iterator.hasNext())
                            {
                                // Requests one NECltCache instance for each NE name in the initial
                                // response.
                                NECltCache.instance(iterator.next().toString());
                            }
                        }

                        else if(objType == 4)
                        {
                            m_cacheAlarms = (Hashtable)((EventMessage)clientData).getObjectRef();
                            // Counts are built from the domain, subnet and NE caches already
                            // received, so this step needs those initial responses to have come
                            // first.
                            createAlarmCountCache();
                        }

                        else if(objType == 8)
                        {
                            m_cacheEvents = new OrderedHashtable();
                        }

                        else if(objType == 7)
                        {
                            m_cachePMs = (Hashtable)((EventMessage)clientData).getObjectRef();
                        }

                        else if(objType == 13)
                        {
                            m_cacheEMSAlarms = (Hashtable)((EventMessage)clientData).getObjectRef();
                        }
                       
                        else if(objType == 17)
                        {
                            m_cacheLinks = (Hashtable)((EventMessage)clientData).getObjectRef();
                        }
                       

                        break;
                    }
                    // Bulk add applies to alarms only. Cleared alarms in the list are skipped; the
                    // rest are cached under a key built from tid, aid, alarm type and condition
                    // type, and then counted.
                    case 9: // bulk add
                    {
                        if(objType == 4)
                        {
                            Vector alarmList = (Vector)((EventMessage)clientData).getObjectRef();

                            for(int index = 0;index < alarmList.size();index++)
                            {
                            
                                AlarmData almData = (AlarmData)alarmList.get(index);
                                if(almData.m_cleared == false)
                                {
                                    AlarmKey key = new AlarmKey(almData.m_tid,almData.m_aid,almData.m_almType,almData.m_condType);

                                    m_cacheAlarms.put(key,almData);
                                    updateAlarmCountCache(key);
                                }
                            }
                        }
                        break;
                    }
                    // Bulk modify reads the old entry before changing the cache, so the count
                    // update can subtract the old type. A cleared alarm is removed rather than
                    // stored.
                    case 10: // bulk modify
                    {
                        if(objType == 4)
                        {
                            Vector alarmList = (Vector)((EventMessage)clientData).getObjectRef();

                            for(int index = 0;index < alarmList.size();index++)
                            {
                                
                                AlarmData almData = (AlarmData)alarmList.get(index);
                                AlarmKey key = new AlarmKey(almData.m_tid,almData.m_aid,almData.m_almType,almData.m_condType);
                                AlarmData oldData = (AlarmData) m_cacheAlarms.get(key);

                                if(almData.m_cleared == true)
                                {
                                        m_cacheAlarms.remove(key);
                                }
                                else
                                {
                                    m_cacheAlarms.put(key,almData);
                                }

                                updateAlarmCountCache(key, almData, oldData); // update alarm count cache
                            }
                        }
                        break;
                    }
                }
                // Runs after every alarm message, whatever its command code, so MainView receives
                // the current total table each time.
                if(objType == 4)
                {
                    MainView.getInstance().setAlarmCount(m_totalAlarmCount);
                }
                // EMS alarm counts are recounted from the whole cache on each EMS alarm message,
                // and severities other than CR, MJ, MN and WR are not counted. For example,
                // severities CR, CR, MJ give CR=2, MJ=1, MN=0, WR=0.
                if(objType == 13)
                {
                    Iterator iterator = m_cacheEMSAlarms.keySet().iterator();
                    int cr = 0;
                    int mj = 0;
                    int mn = 0;
                    int wr = 0;
                    while(iterator.hasNext())
                    {
                        EMSAlarmData alarmData = (EMSAlarmData)m_cacheEMSAlarms.get(iterator.next());
                        if(EMSAlarmAttr.getAlarmSeverityStr(alarmData.m_severity).equalsIgnoreCase("CR"))
                            cr++;
                        if(EMSAlarmAttr.getAlarmSeverityStr(alarmData.m_severity).equalsIgnoreCase("MJ"))
                            mj++;
                        if(EMSAlarmAttr.getAlarmSeverityStr(alarmData.m_severity).equalsIgnoreCase("MN"))
                            mn++;
                        if(EMSAlarmAttr.getAlarmSeverityStr(alarmData.m_severity).equalsIgnoreCase("WR"))
                            wr++;

                    }
                    Hashtable emsAlarmCount = new Hashtable();
                    emsAlarmCount.put("CR",new Integer(cr));
                    emsAlarmCount.put("MJ",new Integer(mj));
                    emsAlarmCount.put("MN",new Integer(mn));
                    emsAlarmCount.put("WR",new Integer(wr));

                    MainView.getInstance().setEMSAlarmCount(emsAlarmCount);
                }
               
            }
        }
		/**
		 * Stores the added object under its key. Domains, subnets and NEs also get a fresh zeroed
		 * entry in the alarm count cache, which resets any counts already held under that name.
		 */
		private void processAddMessage(ClientMessage clientData)
		{
			
                    switch(((EventMessage)clientData).getType())
                    {
			case 0:
			m_cacheDomain.put(((EventMessage)clientData).getKey(),
			              ((EventMessage)clientData).getObjectRef());
                        addEntryToAlarmCountCache((String)(((EventMessage)clientData).getKey()));
			break;

                        case 1:
			m_cacheSubNet.put(((EventMessage)clientData).getKey(),
			               ((EventMessage)clientData).getObjectRef());
                        addEntryToAlarmCountCache((String)(((EventMessage)clientData).getKey()));
			break;

                        case 2:
			m_cacheNE.put(((EventMessage)clientData).getKey(),
			               ((EventMessage)clientData).getObjectRef());
                        addEntryToAlarmCountCache((String)(((EventMessage)clientData).getKey()));
                        // as for the NEs of the initial response, the NE's caches observe before its views
                        NECltCache.instance((String)(((EventMessage)clientData).getKey()));
			break;

                        case 4:
                        // A single added alarm is cached whatever its m_cleared state and is
                        // counted as CL when cleared. This is one of the paths by which cleared
                        // alarms reach the cache.
                        AlarmKey key = (AlarmKey)((EventMessage)clientData).getKey();
                        AlarmData data = (AlarmData)((EventMessage)clientData).getObjectRef();
			m_cacheAlarms.put(key, data);
			updateAlarmCountCache(key); // updates alarm count cache
			break;

                        case 8:
                        System.out.println("In PROCESSADDMESSAGE(), THE EVENT TABLE SIZE IS-"+m_cacheEvents.size());
                        // keep at most 500 events, dropping the oldest
                        if(m_cacheEvents.size()>= 500)
                        {
                            System.out.println("EVENTS RECEIVED ARE MORE THAN 500. THE SIZE IS-"+m_cacheEvents.size());
                            // Once the table holds 500 entries, the first key from keys() is
                            // removed before the put, so adding a new key keeps the size at 500.
                            // The System.out lines only trace the sizes.
                            Object firstKey = m_cacheEvents.keys().nextElement();
                            m_cacheEvents.remove(firstKey);
                             System.out.println("AFTER FIRSTEVENT REMOVED THE SIZE IS-"+m_cacheEvents.size());

                        }
                        m_cacheEvents.put(((EventMessage)clientData).getKey(),
                                       ((EventMessage)clientData).getObjectRef());
                        System.out.println("AFTER INSERTING THE NEW EVENT THE SIZE IS-"+m_cacheEvents.size());

			break;

                        case 7:
			m_cachePMs.put(((EventMessage)clientData).getKey(),
			               ((EventMessage)clientData).getObjectRef());
			break;

                        case 13:
			m_cacheEMSAlarms.put(((EventMessage)clientData).getKey(),
			               ((EventMessage)clientData).getObjectRef());
			break;
                        
                        case 17:
			m_cacheLinks.put(((EventMessage)clientData).getKey(),
			               ((EventMessage)clientData).getObjectRef());
			break;
                       

                    }
		}
		/**
		 * Deletes by key for each type. For domains and subnets, the MO's alarm count entry is
		 * removed as well.
		 */
		private void processDeleteMessage(ClientMessage clientData)
		{
			switch(((EventMessage)clientData).getType())
			{
				case 0:
				m_cacheDomain.remove(((EventMessage)
				                clientData).getKey());
				
				if(m_cacheAlarmCount.containsKey(((EventMessage)clientData).getKey()) == true)
					m_cacheAlarmCount.remove(((EventMessage)clientData).getKey());
				break;

				case 1:
				m_cacheSubNet.remove(((EventMessage)
				                clientData).getKey());
				if(m_cacheAlarmCount.containsKey(((EventMessage)clientData).getKey()) == true)
					m_cacheAlarmCount.remove(((EventMessage)clientData).getKey());
				break;

				case 2:
				// Cleanup runs before the NE leaves m_cacheNE, because removeAllAlarmsForNE looks
				// up the NE's subnet and domain to decrement their counts.
				cleanupCacheForNE((String)((EventMessage)
				                clientData).getKey());
				m_cacheNE.remove(((EventMessage)
				                clientData).getKey());

				break;

				case 8:
				m_cacheEvents.remove(((EventMessage)
				                clientData).getKey());
                                System.out.println("In PROCESSDELETEMESSAGE(), THE EVENT TABLE SIZE IS-"+m_cacheEvents.size());

				break;

				case 7:
				m_cachePMs.remove(((EventMessage)
				                clientData).getKey());
				break;

				case 13:
				m_cacheEMSAlarms.remove(((EventMessage)
				                clientData).getKey());
				break;
               
                		case 17:
				m_cacheLinks.remove(((EventMessage)
				                clientData).getKey());
				break;

			}
		}
		/**
		 * Replaces entries by key. Alarms and events follow their own rules below.
		 */
		private void processModifyMessage(ClientMessage clientData)
		{
			switch(((EventMessage)clientData).getType())
			{
				case 0:
				m_cacheDomain.put(((EventMessage)clientData).getKey(),
				                ((EventMessage)clientData).getObjectRef());
				break;

				case 1:
				m_cacheSubNet.put(((EventMessage)clientData).getKey(),
				                ((EventMessage)clientData).getObjectRef());
				break;

				case 2:
                                String neName = (String)((EventMessage)clientData).getKey();
                                NEData neData = (NEData)((EventMessage)clientData).getObjectRef();
                                m_cacheNE.put(neName, neData);
				break;

				case 4:
				// The old alarm is read before the map changes, so updateAlarmCountCache can
				// compare its type with the new one.
				AlarmData oldData = (AlarmData) m_cacheAlarms.get(((EventMessage)clientData).getKey());
				AlarmData newData = (AlarmData)((EventMessage)clientData).getObjectRef();

				if(newData.m_cleared == true)
				{
					m_cacheAlarms.remove(((EventMessage)clientData).getKey());
				}
				else
				{
					m_cacheAlarms.put(((EventMessage)clientData).getKey(),
				                ((EventMessage)clientData).getObjectRef());
				}
				updateAlarmCountCache((AlarmKey)((EventMessage)clientData).getKey(), newData, oldData); // update alarm count cache
				break;

				case 8:
                                // An event is replaced only if it is still cached. A modify for an
                                // event already deleted or dropped by the 500 cap therefore does
                                // not add it back.
                                if(m_cacheEvents.containsKey(((EventMessage)
				                clientData).getKey()))
                                {
                                    m_cacheEvents.put(((EventMessage)clientData).getKey(),
                                                    ((EventMessage)clientData).getObjectRef());
                                }
				break;

				case 7:
				m_cachePMs.put(((EventMessage)clientData).getKey(),
				                ((EventMessage)clientData).getObjectRef());
				break;

				case 13:
				m_cacheEMSAlarms.put(((EventMessage)clientData).getKey(),
				                ((EventMessage)clientData).getObjectRef());
				break;
               
                case 17:
				m_cacheLinks.put(((EventMessage)clientData).getKey(),
				                ((EventMessage)clientData).getObjectRef());
				break;


			}
		}

    /**
     * Drops every alarm whose tid is this NE and subtracts each one's type from the subnet, domain
     * and total counts; the NE's own entry is reset to zeros instead. The work is done on a clone,
     * and the cache is then replaced by a new Hashtable of the remaining alarms, so m_cacheAlarms
     * must be a Hashtable. Any exception is printed, and MainView still receives the totals.
     */
    private synchronized void removeAllAlarmsForNE(String neName)
    {
        try
        {
        // clone alarm cache
        Hashtable alarmCache = (Hashtable)((Hashtable)m_cacheAlarms).clone();

        NEData neData = getNEData(neName);

        // get all keys in alarm cache
        Enumeration alarmKeys = alarmCache.keys();

        while(alarmKeys.hasMoreElements())
        {
            AlarmKey key = (AlarmKey)alarmKeys.nextElement();
            if( key.m_tid.equals(neName) )
            {
                // getAlarmData reads the live cache, which still holds this alarm because only the
                // clone is edited.
                String almType = getAlarmType(getAlarmData(key));
                // delete the alarm appropriately from the alarm count cache
                decrimentAlarmCount(neData.m_subNetName, almType);
                decrimentAlarmCount(neData.m_domainName, almType);

                decrimentTotalAlarmCount(almType);

                alarmCache.remove(key);
            }
        }

        m_cacheAlarms = new Hashtable();
        m_cacheAlarms.putAll(alarmCache);

        addEntryToAlarmCountCache(neName); // reset the entry for the NE

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

            MainView.getInstance().setAlarmCount(m_totalAlarmCount);
    }

    /**
     * Uses the same clone-and-replace pattern as removeAllAlarmsForNE, but drops only alarms with
     * m_cleared set. Each dropped alarm takes one off the CL count of the NE's subnet and domain
     * and of the total. Such alarms reach the cache through the initial response or a single add.
     */
    private synchronized void removeAllClearedAlarmsForNE(String neName)
    {
        // clone alarm cache
        Hashtable alarmCache = (Hashtable)((Hashtable)m_cacheAlarms).clone();

        NEData neData = getNEData(neName);

        // get all keys in alarm cache
        Enumeration alarmKeys = alarmCache.keys();

        while(alarmKeys.hasMoreElements())
        {
            AlarmKey key = (AlarmKey)alarmKeys.nextElement();
            if( key.m_tid.equals(neName))
            {
                AlarmData data = getAlarmData(key);

                if(data.m_cleared)  // to remove ony clear alarms
                {
                    // delete the alarm appropriartely from the alarm count cache
                    decrimentAlarmCount(neData.m_subNetName, "CL");
                    decrimentAlarmCount(neData.m_domainName, "CL");

                    decrimentTotalAlarmCount("CL");

                    alarmCache.remove(key);
                }
            }
        }

        m_cacheAlarms = new Hashtable();
        m_cacheAlarms.putAll(alarmCache);
    }

    /**
     * Removes an NE's alarms, then its events and PMs. Keys whose tid equals neName are collected
     * first and removed after the scan, so no key view is changed while it is being iterated.
     */
    private void cleanupCacheForNE(String neName)
    {
        removeAllAlarmsForNE(neName);

        // remove the events and PMs
        Collection keys = m_cacheEvents.keySet();
        Vector keysToBeRemoved = new Vector();

        for(Iterator iter1 = keys.iterator(); iter1.hasNext(); )
        {
            // get the TID and check if the neName = TID
            EventKey key = (EventKey) iter1.next();

            String tid = key.getTid();
           if(neName.equals(tid))
           {
               keysToBeRemoved.addElement(key);
           }
        }

        for(Enumeration iter2 = keysToBeRemoved.elements(); iter2.hasMoreElements(); )
        {
            EventKey key = (EventKey) iter2.nextElement();

            m_cacheEvents.remove(key);
        }
       
        keys = m_cachePMs.keySet();
        keysToBeRemoved = new Vector();

        for(Iterator iter3 = keys.iterator(); iter3.hasNext(); )
        {
            // get the TID and check if the neName = TID
            PMKey key = (PMKey) iter3.next();

            String tid = key.getTid();
           if(neName.equals(tid))
           {
               keysToBeRemoved.addElement(key);
           }
        }

        for(Enumeration iter4 = keysToBeRemoved.elements(); iter4.hasMoreElements(); )
        {
            PMKey key = (PMKey) iter4.nextElement();

            m_cachePMs.remove(key);
        }
    
    }

    // called by update() when the alarm cache is received
    private void createAlarmCountCache()
    {
        // cache format : String = CL /normal  vs.  Integer =  1
        m_totalAlarmCount = new Hashtable();
        // Rebuilds both count tables from scratch. Every table starts with the five types at zero,
        // every domain, subnet and NE gets an entry, and each cached alarm is then counted once.
        m_totalAlarmCount.put("CL", new Integer(0));
        m_totalAlarmCount.put("MJ", new Integer(0));
        m_totalAlarmCount.put("MN", new Integer(0));
        m_totalAlarmCount.put("WR", new Integer(0));
        m_totalAlarmCount.put("CR", new Integer(0));

        // cache format : MOAbsName  vs. String CL /normal  vs.  Integer =  1
        m_cacheAlarmCount = new Hashtable();

        // loop through the domain objects and add the entry
        Vector allMoNames = getAllDomains();
        int size = allMoNames.size();

        for(int i=0; i<size; i++)
            addEntryToAlarmCountCache((String)allMoNames.get(i));

        // loop through the subnet objects and add the entry
        allMoNames = getAllSubNets();
        size = allMoNames.size();

        for(int i=0; i<size; i++)
            addEntryToAlarmCountCache((String)allMoNames.get(i));

        // loop through the ne objects and add the entry
        allMoNames = getAllNEs();
        size = allMoNames.size();

        for(int i=0; i<size; i++)
            addEntryToAlarmCountCache((String)allMoNames.get(i));

        // loop through the alarms and update the cache
        Vector allKeys = getAllAlarms();
        size = allKeys.size();

        for(int i=0; i<size; i++)
        {
            AlarmKey key = (AlarmKey)allKeys.get(i);
            updateAlarmCountCache(key);
        }
    }

    /**
     * Any existing entry under moName is replaced, so its counts restart at zero.
     */
    private void addEntryToAlarmCountCache(String moName)
    {
        // creating a new table object as the object gets shared, but
        // the values are getting updated seperately for every mo obj.
        Hashtable hashTab = new Hashtable();

        hashTab.put("CL", new Integer(0));
        hashTab.put("MJ", new Integer(0));
        hashTab.put("MN", new Integer(0));
        hashTab.put("WR", new Integer(0));
        hashTab.put("CR", new Integer(0));

        m_cacheAlarmCount.put(moName, hashTab);
    }

    /**
     * A cleared alarm counts as CL whatever its code. Any other alarm counts under m_almCode,
     * which must be MJ, MN, WR or CR to match a seeded key.
     */
    private String getAlarmType(AlarmData data)
    {
        if(data.m_cleared)
            return "CL";
        else
            return data.m_almCode;        
    }

    // called when a new alarm is received
    private void updateAlarmCountCache(AlarmKey key)
    {        
        // Adds one to the alarm's type in the entries for its NE (the key's tid), that NE's subnet
        // and domain, and the total. For example, an MJ alarm on NE1 in subnet S1 of domain D1
        // raises MJ by 1 for NE1, S1, D1 and the total. The alarm must already be cached, and its
        // NE must be in m_cacheNE.
        AlarmData newData = getAlarmData(key);
        String newType = getAlarmType(newData);

        incrimentAlarmCount(key.getTid(), newType);

        NEData neData = getNEData(key.getTid());
        incrimentAlarmCount(neData.m_subNetName, newType);
        incrimentAlarmCount(neData.m_domainName, newType);

        incrementTotalAlarmCount(newType);
    }
 
    // called when an alarm is modified, including a change of its 'm_cleared' field
    private void updateAlarmCountCache(AlarmKey key, AlarmData newData, AlarmData oldData)
    {        
        if(oldData == null)
        {
            // not counted before; count it only if it is now cached
            if(m_cacheAlarms.containsKey(key))
                updateAlarmCountCache(key);
            return;
        }
        String oldType = getAlarmType(oldData);
        String newType = getAlarmType(newData);

        if(oldType.equals(newType))
            return; // nothing to do as there is no change in AlarmData

        // For example, old MJ to new MN lowers MJ by 1 and raises MN by 1 at the NE, subnet,
        // domain and total. Old MJ to new cleared lowers MJ by 1, and CL is not raised because the
        // cleared alarm has been removed from the cache.
        NEData neData = getNEData(key.getTid());

        // delete the alarm appropriartely from the alarm count cache
        decrimentAlarmCount(key.getTid(), oldType);
        decrimentAlarmCount(neData.m_subNetName, oldType);
        decrimentAlarmCount(neData.m_domainName, oldType);
        decrimentTotalAlarmCount(oldType);

        // a cleared alarm has left the cache, so it is no longer counted
        if(!m_cacheAlarms.containsKey(key))
            return;

        incrimentAlarmCount(key.getTid(), newType);
        incrimentAlarmCount(neData.m_subNetName, newType);
        incrimentAlarmCount(neData.m_domainName, newType);
        incrementTotalAlarmCount(newType);
    }

        /**
         * Reads the current Integer for the type and stores a new one that is one lower. The type
         * must be one of the five seeded keys, or the read returns null.
         */
        private void decrimentTotalAlarmCount(String almType)
	{
            Integer currentcount = (Integer)m_totalAlarmCount.get(almType);
            Integer newCount = new Integer(currentcount.intValue()-1);

            m_totalAlarmCount.put(almType, newCount);
	}

	/**
	 * Mirrors the decrement, storing a new Integer that is one higher.
	 */
	private void incrementTotalAlarmCount(String almType)
	{
            Integer currentcount = (Integer)m_totalAlarmCount.get(almType);
            Integer newCount = new Integer(currentcount.intValue()+1);
            m_totalAlarmCount.put(almType, newCount);
	}

	/**
	 * The MO must have an entry in m_cacheAlarmCount. A name that never received an entry finds no
	 * table.
	 */
	private void decrimentAlarmCount(String moAbsName, String almType)
	{
            // get the hash table for the moAbsName
            Hashtable hashTab = (Hashtable)m_cacheAlarmCount.get(moAbsName);

            Integer currentcount = (Integer)hashTab.get(almType);
            hashTab.put(almType, new Integer(currentcount.intValue()-1));
	}

	private void incrimentAlarmCount(String moAbsName, String almType)
	{
            // get the hash table for the moAbsName
            Hashtable hashTab = (Hashtable)m_cacheAlarmCount.get(moAbsName);

            Integer currentcount = (Integer)hashTab.get(almType);
            hashTab.put(almType, new Integer(currentcount.intValue()+1));
	}

    /**
     * An MO with no entry reports CR. Otherwise the types are checked from worst to least (CR, MJ,
     * MN, WR) and the first with a nonzero count wins; for example, CR=0, MJ=0, MN=2 gives MN. If
     * all four are zero the result is CL, whatever the CL count.
     */
    public String getWorstAlarmStateForMO(String moName)
    {
        String returnValue = "CR";

        if(m_cacheAlarmCount.containsKey(moName) == false)
            return returnValue;

        Hashtable hashTab = (Hashtable)m_cacheAlarmCount.get(moName);

        Integer currentcount = (Integer)hashTab.get("CR");
        if(currentcount.intValue() != 0)
            return "CR";

        currentcount = (Integer)hashTab.get("MJ");
        if(currentcount.intValue() != 0)
            return "MJ";

        currentcount = (Integer)hashTab.get("MN");
        if(currentcount.intValue() != 0)
            return "MN";

        currentcount = (Integer)hashTab.get("WR");
        if(currentcount.intValue() != 0)
            return "WR";

        return "CL";
    }

    // scope: 1 all NEs, 2 NEs of the subnets in the named domain,
    // 3 NEs in the named subnet, 4 the named NE
    public void removeClearedAlarms(int scope, String name)
    {
        Iterator iterator = null;
        switch(scope)
        {
            case 1:
                iterator = getAllNEs().iterator();
                while(iterator.hasNext())
                {
                    removeAllClearedAlarmsForNE((String)iterator.next());
                }
                break;
            case 2:
                // Scope 2 walks the domain's subnets and then each subnet's NEs, so NEs are
                // reached only through their subnet's m_domainName.
                iterator = getSubNetsInDomain(name).iterator();
                while(iterator.hasNext())
                {
                    String subNetName = (String) iterator.next();
                    Iterator neIterator = getNEsInSubNet(subNetName).iterator();
                    while(neIterator.hasNext())
                    {
                        removeAllClearedAlarmsForNE((String)neIterator.next());
                    }
                }
                break;
            case 3:
                iterator = getNEsInSubNet(name).iterator();
                while(iterator.hasNext())
                    removeAllClearedAlarmsForNE((String)iterator.next());
            break;
            case 4:
                removeAllClearedAlarmsForNE(name);
        }
        // The totals are sent to MainView for every scope, including an unknown one, which removes
        // nothing.
        MainView.getInstance().setAlarmCount(m_totalAlarmCount);
    }
}

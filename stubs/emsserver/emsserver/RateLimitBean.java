// Part of the stand-in EMS server (not the real one): the rate limiting services of each NE and
// the receivers they are applied on.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.RateLimitManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitReceiver;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitService;

import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * Rate limiting services by identifier, each with its receivers: an ACL applied in a direction
 * (1 inbound, 2 outbound) on an interface or port index. A PerPort service (type 4) has one
 * receiver, on a port and without ACL ("-").
 */
public class RateLimitBean extends Bean implements RateLimitManagementIntf
{
	static final int SERVICE_MSG = 1101, RECEIVER_MSG = 1102;
	static final int PER_PORT = 4;

	private final EmsServer m_server;

	public RateLimitBean(EmsServer server)
	{
		m_server = server;
	}

	/** The NE's services: identifier -> RateLimitService. */
	private Hashtable services(String neName)
	{
		return m_server.store().neState(RateLimitService.class, neName, Hashtable::new);
	}

	private RateLimitService service(String neName, String identifier)
	{
		RateLimitService service = (RateLimitService) services(neName).get(identifier);
		if (service == null)
			throw new EJBException("Service does not exist : " + identifier);
		return service;
	}

	public synchronized Hashtable getAllServices(String neName)
	{
		return (Hashtable) copy(services(neName));
	}

	/** Reads the services again and tells the clients that their copies are stale. */
	public Hashtable reloadRateLimitingServices(String neName)
	{
		Hashtable services = getAllServices(neName);
		m_server.store().push(SERVICE_MSG, Store.REFRESH, neName, null, null);
		return services;
	}

	public synchronized void addRateLimitService(String neName, RateLimitService service)
	{
		Hashtable services = services(neName);
		String id = service.m_identifier;
		if (id == null || id.equals("") || id.indexOf('.') != -1)
			throw new EJBException("Service ID must be given, without '.'");
		if (services.containsKey(id))
			throw new EJBException("Service already exists : " + id);
		int type = (service.m_type == null) ? 0 : service.m_type.intValue();
		if (type < 1 || type > 5)
			throw new EJBException("Invalid service type : " + service.m_type);
		if (service.m_rate == null || service.m_rate.intValue() <= 0)
			throw new EJBException("Rate must be greater than 0");
		if (type == RateLimitService.TYPE_BURST_SAFE.intValue() && (service.m_burstRate == null || service.m_burstRate.intValue() <= 0))
			throw new EJBException("Burst rate must be greater than 0");
		if (service.m_minimumBandwidth != null && service.m_minimumBandwidth.intValue() > service.m_rate.intValue())
			throw new EJBException("Value of Minimum Bandwidth can not be greater than rate");
		service.m_neName = neName;
		service.m_receiverList = new Vector();
		services.put(id, service);
		m_server.store().push(SERVICE_MSG, Store.ADD, neName, id, service);
	}

	/** Refuses a service that is still applied. */
	public synchronized void deleteRateLimitService(String neName, String serviceIdentifier)
	{
		RateLimitService service = service(neName, serviceIdentifier);
		if (!service.m_receiverList.isEmpty())
			throw new EJBException("Service " + serviceIdentifier + " is still applied; de-apply it first");
		services(neName).remove(serviceIdentifier);
		m_server.store().push(SERVICE_MSG, Store.DELETE, neName, serviceIdentifier, service);
	}

	private static int find(Vector receivers, RateLimitReceiver receiver)
	{
		for (int i = 0; i < receivers.size(); i++) {
			RateLimitReceiver r = (RateLimitReceiver) receivers.elementAt(i);
			if (r.m_direction.equals(receiver.m_direction) && r.m_interface.equals(receiver.m_interface)
				&& r.m_aclName.equals(receiver.m_aclName))
				return i;
		}
		return -1;
	}

	public synchronized void addRateLimitReceiver(String neName, RateLimitReceiver receiver)
	{
		RateLimitService service = service(neName, receiver.m_identifier);
		int direction = (receiver.m_direction == null) ? 0 : receiver.m_direction.intValue();
		if (direction != 1 && direction != 2)
			throw new EJBException("Invalid direction : " + receiver.m_direction);
		if (receiver.m_interface == null || receiver.m_interface.intValue() <= 0)
			throw new EJBException("Select an interface or port to apply the service on");
		boolean perPort = service.m_type.intValue() == PER_PORT;
		if (perPort != "-".equals(receiver.m_aclName) || receiver.m_aclName == null || receiver.m_aclName.equals(""))
			throw new EJBException(perPort ? "A PerPort service is applied without ACL" : "Select an ACL");
		if (perPort && !service.m_receiverList.isEmpty())
			throw new EJBException("PerPort service " + service.m_identifier + " is already applied");
		if (find(service.m_receiverList, receiver) != -1)
			throw new EJBException("Service " + service.m_identifier + " is already applied with ACL " + receiver.m_aclName);
		receiver.m_neName = neName;
		service.m_receiverList.addElement(receiver);
		m_server.store().push(RECEIVER_MSG, Store.ADD, neName, service.m_identifier, receiver);
	}

	public synchronized void deleteRateLimitReceiver(String neName, RateLimitReceiver receiver)
	{
		RateLimitService service = service(neName, receiver.m_identifier);
		int index = find(service.m_receiverList, receiver);
		if (index == -1)
			throw new EJBException("Service " + service.m_identifier + " is not applied with ACL " + receiver.m_aclName);
		service.m_receiverList.removeElementAt(index);
		// receiver id: service.interface.direction.acl
		String id = service.m_identifier + "." + receiver.m_interface + "." + receiver.m_direction + "." + receiver.m_aclName;
		m_server.store().push(RECEIVER_MSG, Store.DELETE, neName, id, receiver);
	}
}

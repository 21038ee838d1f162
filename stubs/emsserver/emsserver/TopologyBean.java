// Part of the stand-in EMS server (not the real one): the topology: links between NEs and the saved layout of the topology views.
package emsserver;

import com.talvazo.neoems.mo.basemo.LinkData;
import com.talvazo.neoems.mo.basemo.LinkKey;
import com.talvazo.neoems.nbinterfaces.PathMgmtIntf;
import com.talvazo.neoems.neconfig.common.LayoutIntf;
import com.talvazo.neoems.neconfig.common.LayoutObjData;
import com.talvazo.neoems.neconfig.common.LayoutObjKey;
import com.talvazo.neoems.neconfig.common.ObjGeometryData;
import com.talvazo.neoems.neconfig.common.ObjGeometryKey;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * Links (type 17, in the Store, keyed by container and link id) join a port of one NE to a port
 * of another; a port carries one link at most. The layout of each view (LayoutObjData by name and
 * type) is shared; object positions (ObjGeometryData) are kept per user and container.
 */
public class TopologyBean extends Bean implements PathMgmtIntf, LayoutIntf
{
	private final EmsServer m_server;
	private final Store m_store;
	private final Hashtable m_layouts = new Hashtable();
	private final Hashtable m_geometries = new Hashtable();

	public TopologyBean(EmsServer server)
	{
		m_server = server;
		m_store = server.store();
	}

	private void checkPort(String neName, String port)
	{
		if (!m_server.routers().ports(m_store.ne(neName)).contains(port))
			throw new EJBException("No port " + port + " on NE " + neName);
	}

	/** Both ends exist and neither port carries a link other than the one of that key. */
	private void checkLink(LinkData link, LinkKey self)
	{
		if (link.m_LinkId == null || link.m_LinkId.trim().length() == 0)
			throw new EJBException("Invalid Link ID");
		checkPort(link.m_AneName, link.m_ATP);
		checkPort(link.m_ZneName, link.m_ZTP);
		if (link.m_AneName.equals(link.m_ZneName) && link.m_ATP.equals(link.m_ZTP))
			throw new EJBException("Link Creation Failed : Port Already In Use");
		for (Enumeration e = m_store.m_links.keys(); e.hasMoreElements();) {
			LinkKey key = (LinkKey) e.nextElement();
			LinkData other = (LinkData) m_store.m_links.get(key);
			if (key.equals(self))
				continue;
			if (self == null && link.m_LinkId.equals(other.m_LinkId))
				throw new EJBException("Link Creation Failed : Link already exists with this ID");
			if (uses(other, link.m_AneName, link.m_ATP) || uses(other, link.m_ZneName, link.m_ZTP))
				throw new EJBException("Link Creation Failed : Port Already In Use");
		}
	}

	private static boolean uses(LinkData link, String neName, String port)
	{
		return (link.m_AneName.equals(neName) && link.m_ATP.equals(port)) || (link.m_ZneName.equals(neName) && link.m_ZTP.equals(port));
	}

	public synchronized void addLink(LinkData linkData)
	{
		checkLink(linkData, null);
		if (!m_store.m_subnets.containsKey(linkData.m_containerId))
			throw new EJBException("Group does not exist : " + linkData.m_containerId);
		m_store.change(Store.LINK, Store.ADD, new LinkKey(linkData.m_containerId, linkData.m_LinkId), linkData);
	}

	public synchronized void editLink(LinkData linkData)
	{
		LinkKey key = new LinkKey(linkData.m_containerId, linkData.m_LinkId);
		if (!m_store.m_links.containsKey(key))
			throw new EJBException("Link does not exist : " + linkData.m_LinkId);
		checkLink(linkData, key);
		m_store.change(Store.LINK, Store.MODIFY, key, linkData);
	}

	public synchronized void deleteLink(String containerId, String linkId)
	{
		LinkKey key = new LinkKey(containerId, linkId);
		LinkData link = (LinkData) m_store.m_links.get(key);
		if (link == null)
			throw new EJBException("Link does not exist : " + linkId);
		m_store.change(Store.LINK, Store.DELETE, key, link);
	}

	public synchronized Vector getLayoutObjectsForType(String layoutType)
	{
		Vector layouts = new Vector();
		for (Enumeration e = m_layouts.elements(); e.hasMoreElements();) {
			LayoutObjData data = (LayoutObjData) e.nextElement();
			if (data.m_objType.equals(layoutType))
				layouts.add(data);
		}
		return layouts;
	}

	/** The layout of that key, or null when none was saved. */
	public synchronized LayoutObjData getLayoutObjectsForKey(LayoutObjKey key)
	{
		return (LayoutObjData) m_layouts.get(key);
	}

	public synchronized void createLayoutObject(LayoutObjData layoutObjData)
	{
		LayoutObjKey key = new LayoutObjKey(layoutObjData.m_objName, layoutObjData.m_objType);
		if (m_layouts.containsKey(key))
			throw new EJBException("Layout already exists : " + layoutObjData.m_objName);
		m_layouts.put(key, layoutObjData);
	}

	public synchronized void editLayoutObject(LayoutObjData layoutObjData)
	{
		LayoutObjKey key = new LayoutObjKey(layoutObjData.m_objName, layoutObjData.m_objType);
		if (!m_layouts.containsKey(key))
			throw new EJBException("Layout does not exist : " + layoutObjData.m_objName);
		m_layouts.put(key, layoutObjData);
	}

	private static List key(ObjGeometryData g)
	{
		return Arrays.asList(new String[] {g.m_userName, g.m_containerName, g.m_containerType, g.m_objName, g.m_objType});
	}

	public synchronized Vector getObjectGeometries(ObjGeometryKey key)
	{
		Vector geometries = new Vector();
		for (Enumeration e = m_geometries.elements(); e.hasMoreElements();) {
			ObjGeometryData g = (ObjGeometryData) e.nextElement();
			if (key.m_userName.equals(g.m_userName) && key.m_containerName.equals(g.m_containerName)
					&& key.m_containerType.equals(g.m_containerType))
				geometries.add(g);
		}
		return geometries;
	}

	/** Adds every position, or none when one of them is already saved. */
	public synchronized void createObjectGeometries(Vector geometries)
	{
		for (int i = 0; i < geometries.size(); i++) {
			if (m_geometries.containsKey(key((ObjGeometryData) geometries.get(i))))
				throw new EJBException("Geometry already exists : " + ((ObjGeometryData) geometries.get(i)).m_objName);
		}
		for (int i = 0; i < geometries.size(); i++)
			m_geometries.put(key((ObjGeometryData) geometries.get(i)), geometries.get(i));
	}

	/** Replaces every position, or none when one of them was never saved. */
	public synchronized void editObjectGeometries(Vector geometries)
	{
		for (int i = 0; i < geometries.size(); i++) {
			if (!m_geometries.containsKey(key((ObjGeometryData) geometries.get(i))))
				throw new EJBException("Geometry does not exist : " + ((ObjGeometryData) geometries.get(i)).m_objName);
		}
		for (int i = 0; i < geometries.size(); i++)
			m_geometries.put(key((ObjGeometryData) geometries.get(i)), geometries.get(i));
	}
}

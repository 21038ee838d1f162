/*
 * Holds, for one network element, its OSPF areas, interfaces and stub links as fetched from the
 * OSPF management server interface, each in a table keyed by object identifier string. Each getAll
 * method loads its table from the server on first use and then serves that cached table, while
 * reloadOspfData refetches all three in a single call. Between loads, the ServerBroker delivers
 * message types 1900 to 1905 to update, which patches tables already loaded on add, delete and
 * modify, or drops all three on a refresh so the next getter fetches again. NECltCache creates
 * this object and calls processCleanUp to deregister it.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.OspfManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.Cache;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfArea;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfCache;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfStublink;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;

import javax.ejb.EJBObject;

public class OspfManagementCltCache implements NeoEmsObserver {

	/**
	 * Every handler ignores messages whose key names a different element.
	 */
	private String m_neName;

	/**
	 * Each table stays null until first loaded, and null means not loaded: handlers then skip
	 * their change, because the next getter call brings the full set from the server.
	 */
	private Hashtable m_ospfAreas = null;
	private Hashtable m_ospfStublinks = null;
	private Hashtable m_ospfInterfaces = null;

	public OspfManagementCltCache(String neName) {
		m_neName = neName;

		// Registers for six consecutive types; processCleanUp removes the same six, so both lists
		// must change together.
		ServerBroker metBroker = ServerBroker.instance();
		metBroker.addObserver(1900, this);
		metBroker.addObserver(1901, this);
		metBroker.addObserver(1902, this);
		metBroker.addObserver(1903, this);
		metBroker.addObserver(1904, this);
		metBroker.addObserver(1905, this);
	}

	/**
	 * Returns the same table object on every call until a reload or refresh clears it, so callers
	 * see later add and delete patches in it. Any failure in getting the factory, the interface or
	 * the data is rethrown as OperationFailedException with the original message, which leaves
	 * m_ospfAreas null so the next call retries.
	 */
	public Hashtable getAllOspfAreas() throws OperationFailedException {

		if (m_ospfAreas != null)
			return m_ospfAreas;

		NEIntfFactory serviceFactory = null;
		OspfManagementIntf ospfManagementServer = null;
		try {
			serviceFactory = RSActions.getClientProcessor().getNEIntfFactory();
			ospfManagementServer = serviceFactory.getOspfManagementIntf();

			m_ospfAreas = ospfManagementServer.getAllOspfAreas(m_neName);

			return m_ospfAreas;
		} catch (Exception e) {
			throw new OperationFailedException(e.getMessage());
		} finally {
			// Both remote objects are released on every path; exceptions from release, including a
			// null reference after a failed lookup, are swallowed so they replace neither the
			// result nor the original error.
			try {
				((EJBObject) serviceFactory).remove();
				((EJBObject) ospfManagementServer).remove();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same load-once pattern as getAllOspfAreas, applied to the interface table.
	 */
	public Hashtable getAllOspfInterfaces() throws OperationFailedException {

		if (m_ospfInterfaces != null)
			return m_ospfInterfaces;

		NEIntfFactory serviceFactory = null;
		OspfManagementIntf ospfManagementServer = null;
		try {
			serviceFactory = RSActions.getClientProcessor().getNEIntfFactory();
			ospfManagementServer = serviceFactory.getOspfManagementIntf();

			m_ospfInterfaces = ospfManagementServer
					.getAllOspfInterfaces(m_neName);

			return m_ospfInterfaces;
		} catch (Exception e) {
			throw new OperationFailedException(e.getMessage());
		} finally {
			try {
				((EJBObject) serviceFactory).remove();
				((EJBObject) ospfManagementServer).remove();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same load-once pattern, applied to the stub link table.
	 */
	public Hashtable getAllOspfStublinks() throws OperationFailedException {

		if (m_ospfStublinks != null)
			return m_ospfStublinks;

		NEIntfFactory serviceFactory = null;
		OspfManagementIntf ospfManagementServer = null;
		try {
			serviceFactory = RSActions.getClientProcessor().getNEIntfFactory();
			ospfManagementServer = serviceFactory.getOspfManagementIntf();

			m_ospfStublinks = ospfManagementServer
					.getAllOspfStublinks(m_neName);

			return m_ospfStublinks;
		} catch (Exception e) {
			throw new OperationFailedException(e.getMessage());
		} finally {
			try {
				((EJBObject) serviceFactory).remove();
				((EJBObject) ospfManagementServer).remove();
			} catch (Exception e) {
			}
		}
	}

	public Cache reloadOspfData() throws OperationFailedException {

		NEIntfFactory serviceFactory = null;
		OspfManagementIntf ospfManagementServer = null;

		// Clearing first means a failed reload leaves all three tables null, so each getter later
		// retries the server instead of returning the previous data.
		m_ospfAreas = null;
		m_ospfInterfaces = null;
		m_ospfStublinks = null;

		try {
			serviceFactory = RSActions.getClientProcessor().getNEIntfFactory();
			ospfManagementServer = serviceFactory.getOspfManagementIntf();
			OspfCache cache = ospfManagementServer
					.reloadOspfData(m_neName);

			// All three tables come from the one returned OspfCache, so they reflect the same
			// server response.
			m_ospfAreas = cache.getAllOspfAreas();
			m_ospfInterfaces = cache.getAllOspfInterfaces();
			m_ospfStublinks = cache.getAllOspfStublinks();

			return cache;

		} catch (Exception e) {
			throw new OperationFailedException(e.getMessage());
		} finally {
			try {
				((EJBObject) serviceFactory).remove();
				((EJBObject) ospfManagementServer).remove();
			} catch (Exception e) {
			}
		}
	}

	public void update(Object value) {

		ClientMessage msg = (ClientMessage) value;

		int messageType = msg.getType();

		// Command code 1 adds, 2 deletes, 3 modifies and 5000 refreshes; any other code is
		// ignored.
		switch (msg.getCommandCode()) {
		case 1:
			processAddMessage(msg);
			break;
		case 2:
			processDeleteMessage(msg);
			break;
		case 3:
			processModifyMessage(msg);
			break;
		case 5000:
			processRefreshMessage(msg);
			break;
		} // end switch(msg.getCommandCode())
	}

	private void processAddMessage(ClientMessage msg) {
		int eventNo = msg.getType();

		RSObjectKey key = (RSObjectKey) msg.getKey();

		String neName = key.m_neName;

		String objectId = key.m_objectIdentifier.toString();

		if (m_neName.equals(neName) == false)
			return; // this message is not for me

		// Type 1904 patches areas, 1902 stub links and 1900 interfaces, while the other registered
		// types change nothing here. Because put replaces, an add for an identifier already
		// present overwrites its entry.
		switch (eventNo) {

		case (1904): {
			if (m_ospfAreas == null)
				return;

			OspfArea ospfArea = (OspfArea) msg.getObjectRef();
			m_ospfAreas.put(objectId, ospfArea);
			break;
		}

		case (1902): {
			if (m_ospfStublinks == null)
				return;

			OspfStublink ospfStublink = (OspfStublink) msg.getObjectRef();
			m_ospfStublinks.put(objectId, ospfStublink);
			break;
		}

		case (1900): {
			if (m_ospfInterfaces == null)
				return;

			OspfInterface ospfInterface = (OspfInterface) msg.getObjectRef();
			m_ospfInterfaces.put(objectId, ospfInterface);
			break;
		}
		}
	}

	private void processDeleteMessage(ClientMessage msg) {
		int eventNo = msg.getType();

		RSObjectKey key = (RSObjectKey) msg.getKey();

		String neName = key.m_neName;

		String objectId = key.m_objectIdentifier.toString();

		if (m_neName.equals(neName) == false)
			return; // this message is not for me

		// Removing an identifier that is not in the table leaves the table unchanged.
		switch (eventNo) {

		case (1904): {
			if (m_ospfAreas == null)
				return;

			m_ospfAreas.remove(objectId);
			break;
		}

		case (1902): {
			if (m_ospfStublinks == null)
				return;

			m_ospfStublinks.remove(objectId);
			break;
		}

		case (1900): {
			if (m_ospfInterfaces == null)
				return;

			m_ospfInterfaces.remove(objectId);
			break;
		}
		}
	}

	private void processModifyMessage(ClientMessage msg) {
		int eventNo = msg.getType();

		RSObjectKey key = (RSObjectKey) msg.getKey();

		String neName = key.m_neName;

		String objectId = key.m_objectIdentifier.toString();

		if (m_neName.equals(neName) == false)
			return; // this message is not for me

		// Modify covers only stub links and interfaces, so a type-1904 modify leaves the area
		// table as it is.
		switch (eventNo) {

		case (1902): {
			if (m_ospfStublinks == null)
				return;

			OspfStublink ospfStublink = (OspfStublink) msg.getObjectRef();
			m_ospfStublinks.put(objectId, ospfStublink);
			break;
		}

		case (1900): {
			if (m_ospfInterfaces == null)
				return;

			OspfInterface ospfInterface = (OspfInterface) msg.getObjectRef();
			m_ospfInterfaces.put(objectId, ospfInterface);
			break;
		}
		}
	}

	private void processRefreshMessage(ClientMessage msg) {
		int eventNo = msg.getType();

		RSObjectKey key = (RSObjectKey) msg.getKey();

		String neName = key.m_neName;

		if (neName.equals(m_neName) == false)
			return; // this message is not for me

		// A type-1904 refresh discards all three tables, not only the areas, and each next getAll
		// call fetches its table anew; refreshes of other types do nothing.
		switch (eventNo) {

		case (1904): {
			m_ospfAreas = null;
			m_ospfInterfaces = null;
			m_ospfStublinks = null;
			break;
		}
		}

	}

	/**
	 * Only deregisters from the broker; the cached tables are left as they are, and NECltCache
	 * drops its reference to this object right after.
	 */
	public void processCleanUp() {

		ServerBroker metBroker = ServerBroker.instance();

		metBroker.deleteObserver(1900, this);
		metBroker.deleteObserver(1901, this);
		metBroker.deleteObserver(1902, this);
		metBroker.deleteObserver(1903, this);
		metBroker.deleteObserver(1904, this);
		metBroker.deleteObserver(1905, this);
	}
}

package com.talvazo.neoems.neconfig.common;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Saved layout of the topology views: view settings and object positions.
 */
public interface LayoutIntf extends EJBObject
{
	public Vector getLayoutObjectsForType(String layoutType) throws RemoteException;

	public LayoutObjData getLayoutObjectsForKey(LayoutObjKey key) throws RemoteException;

	public void createLayoutObject(LayoutObjData layoutObjData) throws RemoteException;

	public void editLayoutObject(LayoutObjData layoutObjData) throws RemoteException;

	/** Vector of ObjGeometryData. */
	public Vector getObjectGeometries(ObjGeometryKey key) throws RemoteException;

	public void createObjectGeometries(Vector geometries) throws RemoteException;

	public void editObjectGeometries(Vector geometries) throws RemoteException;
}

/*
 * Declares remote calls for three layer-3 MPLS tables on one NE: dynamic LSPs, explicit routes and
 * FECs. Each table has the same set of calls: a get and a reload that return a Hashtable, add and
 * edit that take the data object alone, and a delete by NE name plus a key string.
 * reloadMplsLayerThree returns all three tables together as an MplsLayerThreeCache.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeDynamicLsp;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeExplicitRoute;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeFEC;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Layer-3 MPLS of an NE: dynamic LSPs, explicit routes and FECs.
 */
public interface MplsLayerThreeIntf extends EJBObject
{
	public Hashtable getAllMplsLayerThreeDynamicLsps(String neName) throws RemoteException;

	public Hashtable reloadMplsLayerThreeDynamicLsp(String neName) throws RemoteException;

	public void addMplsLayerThreeDynamicLsp(MplsLayerThreeDynamicLsp lsp) throws RemoteException;

	public void editMplsLayerThreeDynamicLsp(MplsLayerThreeDynamicLsp lsp) throws RemoteException;

	/**
	 * LSPs are deleted by lspName, explicit routes by pathName, and FECs by policyName.
	 */
	public void deleteMplsLayerThreeDynamicLsp(String neName, String lspName) throws RemoteException;

	public Hashtable getAllMplsLayerThreeExplicitRoutes(String neName) throws RemoteException;

	public Hashtable reloadMplsLayerThreeExplicitRoute(String neName) throws RemoteException;

	public void addMplsLayerThreeExplicitRoute(MplsLayerThreeExplicitRoute route) throws RemoteException;

	public void editMplsLayerThreeExplicitRoute(MplsLayerThreeExplicitRoute route) throws RemoteException;

	public void deleteMplsLayerThreeExplicitRoute(String neName, String pathName) throws RemoteException;

	public Hashtable getAllMplsLayerThreeFECs(String neName) throws RemoteException;

	public Hashtable reloadMplsLayerThreeFEC(String neName) throws RemoteException;

	public void addMplsLayerThreeFEC(MplsLayerThreeFEC fec) throws RemoteException;

	public void editMplsLayerThreeFEC(MplsLayerThreeFEC fec) throws RemoteException;

	public void deleteMplsLayerThreeFEC(String neName, String policyName) throws RemoteException;

	/** LSPs, explicit routes and FECs read again from the NE. */
	public MplsLayerThreeCache reloadMplsLayerThree(String neName) throws RemoteException;
}

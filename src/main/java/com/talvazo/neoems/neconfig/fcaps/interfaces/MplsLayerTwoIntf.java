/*
 * Declares remote calls for layer-2 MPLS dynamic LSPs and FECs on one NE. Each has a Hashtable
 * read, an add from the data object, and a delete by NE name and a name string, with no edit call.
 * reloadMplsLayerTwo returns both tables in one MplsLayerTwoCache.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoDynamicLsp;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoFEC;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Layer-2 (Martini) MPLS of an NE: dynamic LSPs and FECs.
 */
public interface MplsLayerTwoIntf extends EJBObject
{
	public Hashtable getAllMplsLayerTwoDynamicLsps(String neName) throws RemoteException;

	public void addMplsLayerTwoDynamicLsp(MplsLayerTwoDynamicLsp lsp) throws RemoteException;

	public void deleteMplsLayerTwoDynamicLsp(String neName, String lspName) throws RemoteException;

	public Hashtable getAllMplsLayerTwoFECs(String neName) throws RemoteException;

	public void addMplsLayerTwoFEC(MplsLayerTwoFEC fec) throws RemoteException;

	public void deleteMplsLayerTwoFEC(String neName, String fecName) throws RemoteException;

	/** LSPs and FECs read again from the NE. */
	public MplsLayerTwoCache reloadMplsLayerTwo(String neName) throws RemoteException;
}

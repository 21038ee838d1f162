/*
 * Extends ConfigMgmtIntf with remote calls for one router named by neName. System parameters
 * travel as a HashMap. Cards and ports are edited by slot or MO id with Hashtables of properties.
 * The startup config can be saved, and boot images can be listed, set, unset and copied, each
 * image being described by a Hashtable.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.nbinterfaces.ConfigMgmtIntf;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Configuration of one router: system group, cards and ports, boot images, startup config.
 */
public interface BaseConfigMgmtIntf extends ConfigMgmtIntf
{
	public HashMap getSystemParameters(String neName) throws RemoteException;

	public void setSystemParameters(String neName, HashMap parameters) throws RemoteException;

	/**
	 * hotswapIn chooses the direction of the card status change; switching cards have a separate
	 * call that can only set the status to out.
	 */
	public void setCardStatus(String neName, Integer slot, boolean hotswapIn) throws RemoteException;

	public void setSwitchingCardStatusToOut(String neName, Integer slot) throws RemoteException;

	public void editCardParameters(String neName, String moId, Hashtable properties) throws RemoteException;

	public void editPortParameters(String neName, String moId, String type, Hashtable properties)
		throws RemoteException;

	public String saveStartup(String neName) throws RemoteException;

	/** Vector of Hashtables, one per image file on the module's PCMCIA card. */
	public Vector getAllImageFilesForNE(String neName, String module, String pcmcia) throws RemoteException;

	public String setBootImage(String neName, Hashtable imageData) throws RemoteException, OperationFailedException;

	public String unsetBootImage(String neName, Hashtable imageData) throws RemoteException, OperationFailedException;

	/**
	 * Of the image calls, only copyImage can also throw InvalidArgumentException; set, unset and
	 * copy each return a String.
	 */
	public String copyImage(String neName, Hashtable imageData)
		throws RemoteException, OperationFailedException, InvalidArgumentException;
}

/*
 * Remote EJB interface that reads a user by id at several levels of detail (personal data,
 * account, preferences, merged access), edits or removes accounts, and lists users.
 */
package com.talvazo.neoems.security;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Reads and edits the user accounts.
 */
public interface UserIntf extends EJBObject
{
	public Vector getAllUsers() throws RemoteException;

	public boolean isAdminPrivilegedUser(String userId) throws RemoteException;

	public UserData getUserData(String userId) throws RemoteException;

	public UserAccountData getUserAccountData(String userId) throws RemoteException;

	public UserPreferenceData getUserPreferenceData(String userId) throws RemoteException;

	public UserAccessListData getUserAccessListData(String userId) throws RemoteException;

	/**
	 * The three editUser overloads are chosen at compile time by the declared argument type, so a
	 * UserAccountData held in a UserData variable goes to this one, not the next.
	 */
	public void editUser(UserData userData) throws RemoteException;

	public void editUser(UserAccountData userAccountData) throws RemoteException;

	public void editUser(UserData userData, UserPreferenceData userPreferenceData) throws RemoteException;

	public void removeUser(String userId) throws RemoteException;

	/** The ids (String) of the users that have a session now. */
	public Vector getLoggedInUsers() throws RemoteException;
}

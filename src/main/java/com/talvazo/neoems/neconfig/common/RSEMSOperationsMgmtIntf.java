package com.talvazo.neoems.neconfig.common;

import com.talvazo.neoems.nbinterfaces.EMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.util.EMSTrapsHolder;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleKey;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * The router-specific EMS operations: image download, configuration backup and restore,
 * inventory polling, trap settings and system properties.
 */
public interface RSEMSOperationsMgmtIntf extends EMSOperationsMgmtIntf
{
	public List getAllEMSIPs() throws RemoteException;

	public String getSystemProperty(String key) throws RemoteException;

	public EMSTrapsHolder getAllEMSTraps() throws RemoteException;

	public void setAllEMSTraps(EMSTrapsHolder traps) throws RemoteException;

	// image files and downloads
	public Vector getAllImageList() throws RemoteException;

	public boolean deleteImageFromEMS(String fileName) throws RemoteException, OperationFailedException;

	public String startImageDownload(String neName, Hashtable imageData)
		throws RemoteException, OperationFailedException;

	public String startImageDelete(String neName, Hashtable imageData)
		throws RemoteException, OperationFailedException;

	public Vector getAllImageSchedules() throws RemoteException;

	public String addImageSchedule(String neName, Hashtable imageData, ScheduleData scheduleData)
		throws RemoteException, OperationFailedException;

	/** Replaces the schedule that key names: it is found, removed and added again. */
	public String modifyImageSchedule(ScheduleKey key, ScheduleData scheduleData, Hashtable imageData, String neName)
		throws RemoteException, OperationFailedException, FinderException, RemoveException;

	public String removeImageSchedule(ScheduleKey key) throws RemoteException, OperationFailedException;

	// configuration files, backup and restore
	public Hashtable getAllConfigFileList() throws RemoteException;

	public boolean deleteConfigFromEMS(String neName, String fileName) throws RemoteException, OperationFailedException;

	public void startConfigBackup(String neName, Hashtable transferData) throws RemoteException, OperationFailedException;

	public void startConfigRestore(String neName, Hashtable transferData) throws RemoteException, OperationFailedException;

	public Vector getAllConfigSchedules() throws RemoteException;

	public String addConfigBackupSchedule(String neName, Hashtable transferData, ScheduleData scheduleData)
		throws RemoteException, OperationFailedException;

	public String addConfigRestoreSchedule(String neName, Hashtable transferData, ScheduleData scheduleData)
		throws RemoteException, OperationFailedException;

	public String modifyConfigSchedule(ScheduleKey key, ScheduleData scheduleData, Hashtable transferData, String neName)
		throws RemoteException, OperationFailedException;

	public String removeConfigSchedule(ScheduleKey key) throws RemoteException, OperationFailedException;

	// inventory
	public void UpdateLogicalInventory(String neName, Object[] entities) throws RemoteException;

	public void ScheduleInventoryPoll(String neName, Object[] entities, ScheduleData scheduleData)
		throws RemoteException;

	public Vector getAllInventorySchedules() throws RemoteException;

	public void removeInventorySchedule(ScheduleKey key) throws RemoteException;

	// performance monitoring schedules
	public Vector getAllPMSchedules() throws RemoteException;

	public void addPMSchedule(String neName, Object[] entities, ScheduleData scheduleData) throws RemoteException;

	/** enabled: whether the schedule runs again (true) or is cancelled (false). */
	public void setPMScheduleStatus(ScheduleKey key, boolean enabled) throws RemoteException;

	public void removePMSchedule(ScheduleKey key) throws RemoteException;

	/** The samples that the schedule collected for one entity. */
	public double[] getPMData(ScheduleKey key, String entity) throws RemoteException;
}

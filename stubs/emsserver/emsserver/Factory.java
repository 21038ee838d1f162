// Part of the stand-in EMS server (not the real one): the factory of the per-feature interfaces.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.ACLManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.APSConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ATMManagementIntf;
import com.talvazo.neoems.neconfig.topology.AutoDiscoveryIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.LabelDistributionIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsBaseMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerThreeIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerTwoIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.OspfManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.POSPortIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RMONConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RateLimitManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.SmartTrunkMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;

import java.rmi.RemoteException;

/**
 * Hands out the stub that serves each per-feature interface.
 */
public class Factory extends Bean implements NEIntfFactory
{
	private final EmsServer m_server;

	public Factory(EmsServer server)
	{
		m_server = server;
	}

	public ACLManagementIntf getACLManagementIntf() throws RemoteException
	{
		return (ACLManagementIntf) m_server.bean(ACLManagementIntf.class);
	}

	public APSConfigIntf getAPSConfigIntf() throws RemoteException
	{
		return (APSConfigIntf) m_server.bean(APSConfigIntf.class);
	}

	public ATMManagementIntf getATMManagementIntf() throws RemoteException
	{
		return (ATMManagementIntf) m_server.bean(ATMManagementIntf.class);
	}

	public AutoDiscoveryIntf getAutoDiscoveryIntf() throws RemoteException
	{
		return (AutoDiscoveryIntf) m_server.bean(AutoDiscoveryIntf.class);
	}

	public InterfaceConfigIntf getInterfaceConfigIntf() throws RemoteException
	{
		return (InterfaceConfigIntf) m_server.bean(InterfaceConfigIntf.class);
	}

	public LabelDistributionIntf getLabelDistributionIntf() throws RemoteException
	{
		return (LabelDistributionIntf) m_server.bean(LabelDistributionIntf.class);
	}

	public MplsBaseMgmtIntf getMplsBaseMgmtIntf() throws RemoteException
	{
		return (MplsBaseMgmtIntf) m_server.bean(MplsBaseMgmtIntf.class);
	}

	public MplsLayerThreeIntf getMplsLayerThreeIntf() throws RemoteException
	{
		return (MplsLayerThreeIntf) m_server.bean(MplsLayerThreeIntf.class);
	}

	public MplsLayerTwoIntf getMplsLayerTwoIntf() throws RemoteException
	{
		return (MplsLayerTwoIntf) m_server.bean(MplsLayerTwoIntf.class);
	}

	public OspfManagementIntf getOspfManagementIntf() throws RemoteException
	{
		return (OspfManagementIntf) m_server.bean(OspfManagementIntf.class);
	}

	public POSPortIntf getPOSPortIntf() throws RemoteException
	{
		return (POSPortIntf) m_server.bean(POSPortIntf.class);
	}

	public RMONConfigMgmtIntf getRMONConfigMgmtIntf() throws RemoteException
	{
		return (RMONConfigMgmtIntf) m_server.bean(RMONConfigMgmtIntf.class);
	}

	public RateLimitManagementIntf getRateLimitManagementIntf() throws RemoteException
	{
		return (RateLimitManagementIntf) m_server.bean(RateLimitManagementIntf.class);
	}

	public SmartTrunkMgmtIntf getSmartTrunkMgmtIntf() throws RemoteException
	{
		return (SmartTrunkMgmtIntf) m_server.bean(SmartTrunkMgmtIntf.class);
	}

	public VLANManagementIntf getVLANManagementIntf() throws RemoteException
	{
		return (VLANManagementIntf) m_server.bean(VLANManagementIntf.class);
	}
}

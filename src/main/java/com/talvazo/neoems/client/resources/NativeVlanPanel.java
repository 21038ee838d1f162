package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

/**
 * Info panel of the VLAN view that lists the native VLANs of an NE with their native ports, read
 * from the NE's VLAN cache. There is one shared panel, reset by processCleanUp.
 */
public class NativeVlanPanel extends JPanel
{
	private static NativeVlanPanel m_nativeVlanPanel;
	private String m_neName;
	private PMConfigPnlTableModel m_tableModel;

	private NativeVlanPanel()
	{
		setLayout(new BorderLayout());
		setBorder(new TitledBorder("Native VLANs"));
		setPreferredSize(new Dimension(450, 300));
		m_tableModel = new PMConfigPnlTableModel(new Object[] {"Vlan Name", "Native Ports"}, 0);
		add(new JScrollPane(new JTable(m_tableModel)), BorderLayout.CENTER);
	}

	public static NativeVlanPanel instance()
	{
		if (m_nativeVlanPanel == null)
			m_nativeVlanPanel = new NativeVlanPanel();
		return m_nativeVlanPanel;
	}

	/**
	 * Refills the table with every VLAN of the NE that has at least one native port.
	 */
	public void getAllNativeVlans(String neName)
	{
		m_neName = neName;
		m_tableModel.setRowCount(0);
		Hashtable nativeVlans = NECltCache.instance(neName).getVLANCltCache().getAllNativeVLANsfromCache();
		for (Enumeration e = nativeVlans.elements(); e.hasMoreElements();) {
			VLAN vlan = (VLAN) e.nextElement();
			Vector row = new Vector();
			row.add(vlan.m_vlanName);
			row.add(vlan.m_nativeVlanPorts.toString());
			m_tableModel.addRow(row);
		}
	}

	/**
	 * Called when the VLAN was modified. If it is listed here and the cache shows it has no native
	 * port left, its row is removed and true is returned; otherwise its row is refreshed and false
	 * is returned.
	 */
	public boolean deleteNativeVlanFromTable(String vlanName)
	{
		for (int row = 0; row < m_tableModel.getRowCount(); row++) {
			if (!vlanName.equals(m_tableModel.getValueAt(row, 0)))
				continue;
			VLAN vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(vlanName);
			if (vlan == null || vlan.m_nativeVlanPorts == null || vlan.m_nativeVlanPorts.isEmpty()) {
				m_tableModel.removeRow(row);
				return true;
			}
			m_tableModel.setValueAt(vlan.m_nativeVlanPorts.toString(), row, 1);
			return false;
		}
		return false;
	}

	public void processCleanUp()
	{
		m_nativeVlanPanel = null;
	}
}

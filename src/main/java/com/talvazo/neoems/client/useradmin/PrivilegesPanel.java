/*
 * Builds one row per server privilege, with the ids of the groups whose privilege list contains
 * it, joined with commas. All group data is read once up front and then reused for every
 * privilege.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.GroupIntf;

import java.awt.Dimension;
import java.util.Vector;

/**
 * Read-only list of the server's privileges and the user groups that grant each one. Refresh
 * reads both again.
 */
public class PrivilegesPanel extends ServerListPanel
{
	private static PrivilegesPanel m_privilegesPanel;

	private PrivilegesPanel()
	{
		super("Privileges", new Object[] {"Privilege", "UserGroups"}, new Dimension(550, 350));
	}

	public static PrivilegesPanel instance()
	{
		if (m_privilegesPanel == null)
			m_privilegesPanel = new PrivilegesPanel();
		return m_privilegesPanel;
	}

	Vector readRows() throws Exception
	{
		Vector rows = new Vector();
		GroupIntf groupIntf = ServerBroker.instance().getSecurityIntf().getGroupIntf();
		Vector privileges = groupIntf.getAllPrivileges();
		Vector groups = new Vector();
		Vector groupIds = groupIntf.getAllGroups();
		// One call reads the group ids and one call per group reads its data, so each refresh
		// costs 2 + groups remote calls.
		for (int i = 0; i < groupIds.size(); i++)
			groups.add(groupIntf.getGroupData((String) groupIds.get(i)));
		for (int i = 0; i < privileges.size(); i++) {
			String privilege = privileges.get(i).toString();
			StringBuffer holders = new StringBuffer();
			for (int j = 0; j < groups.size(); j++) {
				GroupData group = (GroupData) groups.get(j);
				// Privileges are compared as strings, and a group with a null privilege list
				// grants nothing; the break names each group at most once.
				for (int k = 0; group.m_privilegeIds != null && k < group.m_privilegeIds.size(); k++) {
					if (privilege.equals(group.m_privilegeIds.get(k).toString())) {
						// Groups A and B holding a privilege give "A, B"; a privilege no group
						// holds gets an empty cell.
						holders.append(holders.length() == 0 ? "" : ", ").append(group.m_groupId);
						break;
					}
				}
			}
			Vector row = new Vector();
			row.add(privilege);
			row.add(holders.toString());
			rows.add(row);
		}
		return rows;
	}

	public void processCleanUp()
	{
		m_privilegesPanel = null;
	}
}

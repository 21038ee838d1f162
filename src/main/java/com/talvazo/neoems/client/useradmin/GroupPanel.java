/*
 * Keeps one user group form that create and edit share: instance hands back the same GroupPanel,
 * and setData switches it between create mode (null data, empty fields) and edit mode (fields
 * filled from a GroupData, name locked). Three ListPair panels hold users, privileges and access
 * lists, each as a sorted available list and a sorted assigned list. The >> and << buttons change
 * these lists, and so do the add and remove methods that callers use. Apply copies the fields and
 * the three assigned lists into a new GroupData and sends it to the server's GroupIntf from a
 * SwingWorker, reporting progress in the status bar and the StatusPanel. processCleanUp drops the
 * shared form and hands control back to the GroupsPanel.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.GroupIntf;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * The form of GroupsPanel that creates a user group or edits one: name, description, status,
 * and the users, privileges and access lists assigned to it. Each of the three is a pair of
 * lists: every item on the left ("AVAILABLELIST"), the assigned ones on the right ("ADDEDLIST").
 */
public class GroupPanel extends DockingPanel
{
	/**
	 * The one shared form; processCleanUp sets it to null so that the next instance call builds a
	 * fresh one.
	 */
	private static GroupPanel m_groupPanel;
	/**
	 * Static so that processCleanUp reaches the GroupsPanel passed to the latest instance call.
	 */
	private static GroupsPanel m_groupsPanel;
	/** True in create mode, false while a group is being edited. */
	private boolean m_createMode = true;
	private StatusPanel m_statusPanel;
	/**
	 * Key of the StatusPanel entry for the running apply; finished reads this field, so it must
	 * not change until the request ends, which the disabled Apply button ensures.
	 */
	private String m_statusKey;

	private JTextField m_jtxtGroupName = new JTextField(20);
	private JTextField m_jtxtDescription = new JTextField(20);
	/**
	 * apply treats selected index 0 as enabled, so "Enable" must stay first.
	 */
	private JComboBox m_jcmbStatus = new JComboBox(new String[] {"Enable", "Disable"});
	private ListPair m_users = new ListPair("Users");
	private ListPair m_privileges = new ListPair("Privileges");
	private ListPair m_acls = new ListPair("AccessLists");
	private JButton m_jbutApply = new JButton("Apply");
	private JButton m_jbutClose = new JButton("Close");
	private JLabel m_jlblStatusBar = new JLabel("Ready");
	private JButton m_jbutStatusSummary = new JButton();
	private JPanel m_jpnlStatusSummary = new JPanel(new BorderLayout());

	private GroupPanel()
	{
		initComponents();
		setPreferredSize(new Dimension(600, 650));
		setResizable(false);
	}

	/**
	 * Keeps a single form. The group data is given to setData, which GroupsPanel calls next;
	 * groupsPanel is replaced on every call.
	 */
	public static GroupPanel instance(GroupData groupData, GroupsPanel groupsPanel)
	{
		m_groupsPanel = groupsPanel;
		if (m_groupPanel == null)
			m_groupPanel = new GroupPanel();
		return m_groupPanel;
	}

	private void initComponents()
	{
		JPanel main = new JPanel(new GridBagLayout());
		JPanel top = new JPanel(new GridBagLayout());
		String[] labels = {"Group Name", "Description", "Status"};
		java.awt.Component[] fields = {m_jtxtGroupName, m_jtxtDescription, m_jcmbStatus};
		// labels[i] pairs with fields[i], so both arrays must keep the same order and length.
		for (int i = 0; i < labels.length; i++) {
			GridBagConstraints c = new GridBagConstraints();
			c.gridy = i;
			c.insets = new Insets(2, 5, 2, 5);
			c.anchor = GridBagConstraints.WEST;
			top.add(new JLabel(labels[i]), c);
			// GridBagLayout copies the constraints on add, so the label keeps weightx 0 while the
			// field added next with the same object gets the extra width.
			c.weightx = 100.0;
			top.add(fields[i], c);
		}
		ListPair[] pairs = {m_users, m_privileges, m_acls};
		// The top fields take row 0 and the pairs rows 1 to 3 with weighty 100, so extra height
		// goes only to the lists.
		main.add(top, row(0, 0.0));
		for (int i = 0; i < pairs.length; i++)
			main.add(pairs[i], row(i + 1, 100.0));

		JPanel commands = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		commands.add(m_jbutApply);
		commands.add(m_jbutClose);
		// Commands sit in row 4 and the status area in row 5, after the three list pairs.
		main.add(commands, row(4, 0.0));
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// One listener serves three buttons; any other source is the status summary
				// button, which toggles the summary panel.
				if (e.getSource() == m_jbutApply)
					apply();
				else if (e.getSource() == m_jbutClose)
					closeView();
				else
					m_jpnlStatusSummary.setVisible(!m_jpnlStatusSummary.isVisible());
			}
		};
		m_jbutApply.addActionListener(listener);
		m_jbutClose.addActionListener(listener);
		m_jbutStatusSummary.addActionListener(listener);

		JPanel status = new JPanel(new BorderLayout());
		m_jlblStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
		status.add(m_jlblStatusBar, BorderLayout.CENTER);
		m_jbutStatusSummary.setPreferredSize(new Dimension(36, 16));
		status.add(m_jbutStatusSummary, BorderLayout.EAST);
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		status.add(m_jpnlStatusSummary, BorderLayout.SOUTH);
		main.add(status, row(5, 0.0));
		add(main, BorderLayout.CENTER);
	}

	/**
	 * Each row fills both directions and shares width equally; the caller decides whether the row
	 * takes extra height.
	 */
	private GridBagConstraints row(int y, double weighty)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = y;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(2, 2, 2, 2);
		c.weightx = 100.0;
		c.weighty = weighty;
		return c;
	}

	public void setAvailableUsersList(Vector users)
	{
		// Replaces the left list; a null vector leaves it empty.
		m_users.setAvailable(users);
	}

	public void setAvailablePrivsList(Vector privileges)
	{
		m_privileges.setAvailable(privileges);
	}

	public void setAvailableAclsList(Vector acls)
	{
		m_acls.setAvailable(acls);
	}

	/**
	 * Null empties the form for a new group; a group fills it for editing, with the name fixed.
	 */
	public void setData(GroupData data)
	{
		// Null data means create mode; for example, after a create succeeds, setData(null) empties
		// the form and keeps it in create mode.
		m_createMode = data == null;
		setTitle(m_createMode ? "Create UserGroup" : "Edit UserGroup");
		m_jtxtGroupName.setText(m_createMode ? "" : data.m_groupId);
		// The name identifies the group, so it can only be typed while creating; in edit mode
		// apply still reads it from the locked field.
		m_jtxtGroupName.setEnabled(m_createMode);
		m_jtxtDescription.setText(m_createMode ? "" : data.m_description);
		// The || stops before data is dereferenced when it is null, so a new group shows Enable.
		setStatus(m_createMode || data.m_enabled);
		// Passing null to setAdded empties the assigned list.
		m_users.setAdded(m_createMode ? null : data.m_groupUsers);
		m_privileges.setAdded(m_createMode ? null : data.m_privilegeIds);
		m_acls.setAdded(m_createMode ? null : data.m_acls);
		m_jlblStatusBar.setText("Ready");
	}

	public void initialiseView()
	{
		// Focus goes to the first field that can change: the name when creating, the description
		// when editing.
		if (m_createMode)
			m_jtxtGroupName.requestFocus();
		else
			m_jtxtDescription.requestFocus();
	}

	public void setDescription(String description)
	{
		m_jtxtDescription.setText(description);
	}

	public void setStatus(boolean enabled)
	{
		m_jcmbStatus.setSelectedItem(enabled ? "Enable" : "Disable");
	}

	public void addUser(String user, String listType)
	{
		// A listType of "ADDEDLIST" targets the assigned list; any other string targets the
		// available list.
		m_users.addItem(user, listType);
	}

	public void removeUser(String user, String listType)
	{
		m_users.removeItem(user, listType);
	}

	public void addPrivilege(String privilege, String listType)
	{
		m_privileges.addItem(privilege, listType);
	}

	public void removePrivilege(String privilege, String listType)
	{
		m_privileges.removeItem(privilege, listType);
	}

	public void addAcl(String acl, String listType)
	{
		m_acls.addItem(acl, listType);
	}

	public void removeAcl(String acl, String listType)
	{
		m_acls.removeItem(acl, listType);
	}

	/** Sends the form as a new group or as the edited one. */
	private void apply()
	{
		// A fresh GroupData on each apply, so nothing from an earlier request carries over.
		final GroupData data = new GroupData();
		data.m_groupId = m_jtxtGroupName.getText().trim();
		// The name is trimmed first, so a name of only spaces becomes "" and stops here without
		// any server call.
		if (data.m_groupId.length() == 0) {
			m_jlblStatusBar.setText(" Please enter the group name");
			return;
		}
		data.m_description = m_jtxtDescription.getText();
		data.m_enabled = m_jcmbStatus.getSelectedIndex() == 0;
		// Each getAdded call returns a new Vector, so later edits to the lists do not change the
		// data being sent.
		data.m_groupUsers = m_users.getAdded();
		data.m_privilegeIds = m_privileges.getAdded();
		data.m_acls = m_acls.getAdded();
		// The mode is copied now so that a setData call during the request cannot change whether
		// create or edit is used and reported.
		final boolean create = m_createMode;
		// Apply stays off until finished runs, which keeps one request at a time.
		m_jbutApply.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatusBar.setText(" Processing request ... Please wait");
		// The number from getuniqueId becomes a String key for this request's status entry.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusPanel.addStatus(new StatusData(m_statusKey, create ? "Adding usergroup." : "Modifying usergroup."));
		new SwingWorker() {
			Exception ex;

			public Object construct()
			{
				try {
					// construct does the remote calls; any exception is stored in ex for finished
					// to report, instead of being thrown.
					GroupIntf groupIntf = ServerBroker.instance().getSecurityIntf().getGroupIntf();
					if (create)
						groupIntf.createGroup(data);
					else
						groupIntf.editGroup(data);
				} catch (Exception e) {
					ex = e;
				}
				return null;
			}

			public void finished()
			{
				if (ex == null) {
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Successful");
					// After a create the form is emptied for the next group; after an edit it
					// keeps the values just sent.
					if (create)
						setData(null);
					m_jlblStatusBar.setText(create ? " Ready" : " UserGroup Successfully Modified");
				} else {
					// The text shows the chosen action and the server's message, for example
					// "Process Failed : Failed to create usergroup. ERROR : " followed by
					// ex.getMessage().
					String msg = "Process Failed : Failed to " + (create ? "create" : "edit") + " usergroup. ERROR : "
							+ ex.getMessage();
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, msg);
					m_jlblStatusBar.setText(" " + msg);
				}
				// Apply and the cursor are restored on both success and failure.
				m_jbutApply.setEnabled(true);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}.start();
	}

	/**
	 * Drops the single form and returns GroupsPanel to its no-selection state.
	 */
	public void processCleanUp()
	{
		// A second call does nothing, since the first already cleared the form.
		if (m_groupPanel == null)
			return;
		// The shared form is cleared before GroupsPanel is told, so the next instance call builds
		// a new one.
		m_groupPanel = null;
		m_groupsPanel.enableButtons();
		m_groupsPanel.setGroupPanelInstanceToNull();
	}

	/**
	 * Available items on the left, assigned ones on the right, both sorted; ">>" assigns the
	 * selected items and "<<" takes the selected ones back.
	 */
	private static class ListPair extends JPanel
	{
		private DefaultListModel m_available = new DefaultListModel();
		private DefaultListModel m_added = new DefaultListModel();
		/**
		 * Each JList shows its model directly, so model changes appear at once.
		 */
		private JList m_jlstAvailable = new JList(m_available);
		private JList m_jlstAdded = new JList(m_added);

		ListPair(String title)
		{
			super(new GridBagLayout());
			setBorder(new TitledBorder(title));
			JButton add = new JButton(">>");
			JButton remove = new JButton("<<");
			add.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					// Assigning copies the selected items to the right list and leaves them on the
					// left; addItem skips any already assigned.
					Object[] selected = m_jlstAvailable.getSelectedValues();
					for (int i = 0; i < selected.length; i++)
						addItem(selected[i], "ADDEDLIST");
				}
			});
			remove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					// Taking back removes the items only from the right list, because the left
					// list still holds every item.
					Object[] selected = m_jlstAdded.getSelectedValues();
					for (int i = 0; i < selected.length; i++)
						m_added.removeElement(selected[i]);
				}
			});
			JPanel buttons = new JPanel(new GridLayout(2, 1, 5, 5));
			buttons.add(add);
			buttons.add(remove);
			GridBagConstraints c = new GridBagConstraints();
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 100.0;
			c.weighty = 100.0;
			c.insets = new Insets(2, 2, 2, 2);
			JScrollPane available = new JScrollPane(m_jlstAvailable);
			available.setPreferredSize(new Dimension(200, 90));
			add(available, c);
			// The buttons column uses default constraints, so it does not stretch.
			add(buttons, new GridBagConstraints());
			JScrollPane added = new JScrollPane(m_jlstAdded);
			added.setPreferredSize(new Dimension(200, 90));
			add(added, c);
		}

		void setAvailable(Vector items)
		{
			// The left list is cleared and refilled through addItem, which keeps it sorted and
			// drops duplicates; null gives an empty list.
			m_available.removeAllElements();
			for (int i = 0; items != null && i < items.size(); i++)
				addItem(items.get(i), "AVAILABLELIST");
		}

		void setAdded(Vector items)
		{
			m_added.removeAllElements();
			for (int i = 0; items != null && i < items.size(); i++)
				addItem(items.get(i), "ADDEDLIST");
		}

		Vector getAdded()
		{
			// Returns a new Vector in list order, which is sorted by toString.
			return new Vector(Collections.list(m_added.elements()));
		}

		/** Adds the item to the named list, in sorted place, unless it is there already. */
		void addItem(Object item, String listType)
		{
			DefaultListModel model = listType.equals("ADDEDLIST") ? m_added : m_available;
			// Duplicates are found with equals before any insert, so adding the same item twice
			// changes nothing.
			if (model.contains(item))
				return;
			int index = 0;
			// Insertion by toString order: with [a, c] and item b, the loop stops at index 1,
			// giving [a, b, c]; equal strings go before the existing one.
			while (index < model.size() && model.get(index).toString().compareTo(item.toString()) < 0)
				index++;
			model.add(index, item);
		}

		void removeItem(Object item, String listType)
		{
			(listType.equals("ADDEDLIST") ? m_added : m_available).removeElement(item);
		}
	}
}

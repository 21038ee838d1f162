/*
 * Draws a zone's groups as alarm-coloured icons in a JLoox graph and keeps the drawing in step
 * with the server. instance() keeps one panel per zone name and registers it with ServerBroker.
 * Each broker notification reaches update(), which reloads every icon from the client cache on the
 * event thread, but only once initialiseView has drawn them the first time. Mouse presses feed
 * RSActions: empty space selects the zone with kind 2, an icon selects its group with kind 3.
 * processCleanUp reverses the registration and drops the panel from the shared table.
 */
package com.talvazo.neoems.client.common;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxView;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Topology of one zone: an icon per group of the zone, coloured by the group's worst alarm.
 * Pressing a group selects it for the actions, double clicking opens its group topology. The
 * icons are rebuilt whenever a group or an alarm changes.
 */
public class DomainTopologyRootPanel extends DockingPanel implements NeoEmsObserver
{
	/**
	 * Icons are 42 px square, centred in 100 px grid cells.
	 */
	private static final int IMG_SIZE = 42;
	/**
	 * Icons per row: with 6, the seventh group (i = 6) starts the second row at centre (60, 160).
	 */
	private static final int PER_ROW = 6;
	/**
	 * Panels keyed by zone name, created lazily by instance() and removed one by one in
	 * processCleanUp.
	 */
	private static Hashtable m_openInstances;

	private String m_domainName;
	/**
	 * Set by the first initialiseView; until then update() ignores notifications, so a panel that
	 * was never shown loads nothing.
	 */
	private boolean m_viewInitialised;
	private LxGraph m_lxGraph = new LxGraph();
	private LxView m_lxView = new LxView();

	/**
	 * Builds only the view; calling it directly skips the per-zone table and the broker
	 * registration that instance() adds.
	 */
	public DomainTopologyRootPanel(String domainName)
	{
		m_domainName = domainName;
		setTitle("Zone Topology : " + domainName);
		setPreferredSize(new Dimension(650, 450));
		m_lxView.setGraph(m_lxGraph);
		m_lxView.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				lxViewMousePressed(e);
			}
		});
		add(new JScrollPane(m_lxView), BorderLayout.CENTER);
		JPanel commands = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton close = new JButton("Close");
		close.setMnemonic('C');
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				closeView();
			}
		});
		commands.add(close);
		add(commands, BorderLayout.SOUTH);
	}

	/**
	 * One panel per zone name, registered for group (1) and alarm (4) messages when created.
	 */
	public static DomainTopologyRootPanel instance(String domainName)
	{
		if (m_openInstances == null)
			m_openInstances = new Hashtable();
		DomainTopologyRootPanel panel = (DomainTopologyRootPanel) m_openInstances.get(domainName);
		if (panel == null) {
			panel = new DomainTopologyRootPanel(domainName);
			ServerBroker.instance().addObserver(1, panel);
			ServerBroker.instance().addObserver(4, panel);
			m_openInstances.put(domainName, panel);
		}
		return panel;
	}

	public void initialiseView()
	{
		// Later calls reuse the drawn icons; refreshes arrive through update().
		if (m_viewInitialised)
			return;
		m_viewInitialised = true;
		loadGroups();
	}

	/** Lays the zone's groups out in rows, from the client's cache. */
	private void loadGroups()
	{
		// Old icons are cleared first because each reload rebuilds all of them from the cache.
		m_lxGraph.removeAll();
		String iconsDir = System.getProperty("ICONS_DIR");
		Vector groups = RSActions.getClientProcessor().getSubNetsInDomain(m_domainName);
		for (int i = 0; i < groups.size(); i++) {
			String name = (String) groups.get(i);
			// The lower-cased worst alarm state picks the icon file subnet_<state>.gif under
			// ICONS_DIR.
			String alarm = RSActions.getClientProcessor().getWorstAlarmStateForMO(name).toLowerCase();
			LxImage image = new LxImage(new ImageIcon(iconsDir + "/subnet_" + alarm + ".gif").getImage());
			// lxViewMousePressed uses the GROUP: prefix to tell group icons from anything else;
			// the user data carries the bare name.
			image.setName("GROUP:" + name);
			image.setUserData(name);
			image.setSize(IMG_SIZE, IMG_SIZE);
			// Example: i = 8 gives column 8 % 6 = 2 and row 8 / 6 = 1, so the centre is (260,
			// 160).
			image.setCenter(60 + (i % PER_ROW) * 100, 60 + (i / PER_ROW) * 100);
			m_lxGraph.add(image);
		}
		// Width is always 6 * 100 + 20 = 620; height counts groups / 6 + 1 rows, so 5 groups give
		// 120 and 6 groups give 220.
		m_lxView.setPreferredSize(new Dimension(PER_ROW * 100 + 20, (groups.size() / PER_ROW + 1) * 100 + 20));
		m_lxView.revalidate();
		m_lxView.repaint();
	}

	final void lxViewMousePressed(MouseEvent e)
	{
		// A press on nothing, on an unnamed component or on a non-group component selects the zone
		// again.
		LxComponent elem = m_lxView.getLxComponentAt(e.getX(), e.getY());
		if (elem == null || elem.getName() == null || !elem.getName().startsWith("GROUP:")) {
			RSActions.getInstance().setMOSelection(2, m_domainName);
			return;
		}
		String groupName = (String) elem.getUserData();
		// The group is selected before the popup or double-click branch, so both act on this
		// group.
		RSActions.getInstance().setMOSelection(3, groupName);
		if (SwingUtilities.isRightMouseButton(e)) {
			RSActions.getInstance().getPopMenuForSelection().show(e.getComponent(), e.getX(), e.getY());
		} else if (e.getClickCount() == 2) {
			SubnetTopologyRootPanel panel = SubnetTopologyRootPanel.instance(groupName);
			panel.showAsFrame(new ImageIcon(System.getProperty("ICONS_DIR") + "/topology.gif"), 5);
			panel.initialiseView();
		}
	}

	public void update(Object obj)
	{
		// The argument is ignored and every message reloads all groups; loadGroups changes Swing
		// and graph components, so it runs on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				if (m_viewInitialised)
					loadGroups();
			}
		});
	}

	public void viewActivated()
	{
		// Activating the frame selects the zone again for the actions.
		RSActions.getInstance().setMOSelection(2, m_domainName);
	}

	public void processCleanUp()
	{
		// Selection falls back to kind 1 "Network"; unregistering and removing the table entry
		// make the next instance() build a fresh panel.
		RSActions.getInstance().setMOSelection(1, "Network");
		ServerBroker.instance().deleteObserver(1, this);
		ServerBroker.instance().deleteObserver(4, this);
		m_openInstances.remove(m_domainName);
	}
}

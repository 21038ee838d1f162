package com.talvazo.neoems;

import com.talvazo.neoems.client.common.MainView;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.DomainData;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.SubNetData;

import emsserver.EmsServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.net.ServerSocket;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The stand-in EMS server for tests, started once per JVM on a free port, and a session of the
 * program logged in to it as admin the way LoginPanel does it.
 */
public final class StandIn
{
	private static EmsServer s_server;
	private static int s_port;

	public static synchronized EmsServer server() throws Exception
	{
		if (s_server == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				s_port = socket.getLocalPort();
			}
			System.setProperty("SERVER-HOST", "localhost");
			System.setProperty("PORT-NO", "" + s_port);
			System.setProperty("APPSERVER", "JBOSS");
			System.setProperty("SERVER-MONITOR", "false");
			System.setProperty("MONITOR-INTERVAL", "2000");
			System.setProperty("ICONS_DIR", "icons");
			System.setProperty("LOOX_DIR", "loox");
			s_server = new EmsServer("stubs/emsserver/routers.txt");
			s_server.start(s_port);
		}
		return s_server;
	}

	public static int port() throws Exception
	{
		server();
		return s_port;
	}

	/** A field of one of the program's objects, a private one too, as the tests read it. */
	public static Object field(Object owner, String name) throws Exception
	{
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Waits up to five seconds for the label to show the text, then for the rest of the event that set it. */
	public static void waitFor(JLabel label, String text) throws Exception
	{
		for (int i = 0; i < 50 && !text.equals(label.getText()); i++)
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Presses Query, then Refresh with Yes, on a screen whose loads fail without a message: each shows
	 * "Process Failed " and leaves Query enabled.
	 */
	public static void queryAndRefreshFailAndFreeQuery(JLabel status, JButton query, Runnable refresh) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> query.doClick());
		waitFor(status, "Process Failed ");
		assertTrue(query.isEnabled());
		SwingUtilities.invokeAndWait(() -> status.setText(""));
		SwingUtilities.invokeLater(refresh);
		answerYes();
		waitFor(status, "Process Failed ");
		assertEquals("Process Failed ", status.getText());
		assertTrue(query.isEnabled());
	}

	/** Chooses Yes in a screen's confirmation dialog once it shows. */
	public static void answerYes() throws Exception
	{
		for (int i = 0; i < 50; i++) {
			for (final Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					SwingUtilities.invokeLater(() -> ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue("Yes"));
					return;
				}
			Thread.sleep(100);
		}
	}

	/** Logs in as admin (once) and runs the program's post-login step, as LoginPanel does. */
	public static synchronized void login() throws Exception
	{
		server();
		if (RSActions.getClientProcessor() != null)
			return;
		MainView.instance("localhost", s_port);
		ServerBroker.instance().processLogin("JBOSS", "localhost", s_port, "admin", "admin");
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				try {
					RSActions.getInstance().postLoginProcess();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	/** Adds a zone and a group in it, as Add Zone and Add Group of the Network view do. */
	public static void addGroup(String zoneName, String groupName) throws Exception
	{
		DomainData zone = new DomainData();
		zone.m_name = zoneName;
		ServerBroker.instance().getDomainMgmtIntf().addDomain(zoneName, zone);
		SubNetData group = new SubNetData();
		group.m_name = groupName;
		group.m_domainName = zoneName;
		ServerBroker.instance().getSubnetMgmtIntf().addSubNet(groupName, group);
	}

	/** Adds an NE at the address to the group, as Add Ne does. */
	public static void addNE(String groupName, String neName, String address) throws Exception
	{
		NEData ne = new NEData();
		ne.m_name = neName;
		ne.m_subNetName = groupName;
		ne.m_protocolAdd = address;
		ServerBroker.instance().getNEMgmtIntf().addNE(neName, ne);
	}
}

/*
 * Logs out the shared session, then drives LoginPanel.Login twice. With a wrong password it
 * returns the server's error text and sets no user name; with the right one it returns "success"
 * and admin is listed as logged in. The finally block logs back in when needed and asks for data
 * again, so the session and cache are live afterwards.
 */
package com.talvazo.neoems.client.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.UserIntf;

import org.junit.jupiter.api.Test;

/** Start and session: logout, then login through LoginPanel, where a wrong password shows the server's message. */
class LoginPanelTest
{
	@Test
	void logsOutThenRefusesAWrongPasswordAndLogsIn() throws Exception
	{
		StandIn.login();
		ServerBroker broker = ServerBroker.instance();
		UserIntf users = broker.getSecurityIntf().getUserIntf();
		broker.processLogOut();
		try {
			assertFalse(users.getLoggedInUsers().contains("admin"));
			LoginPanel panel = LoginPanel.instance("localhost", StandIn.port(), RSActions.getInstance());
			panel.m_jtxtUser.setText("admin");
			panel.m_jtxtPassword.setText("wrong");
			assertEquals("Login ERROR : Invalid User Name or Password", panel.Login());
			assertNull(broker.getUserName());

			panel.m_jtxtPassword.setText("admin");
			assertEquals("success", panel.Login());
			assertEquals("admin", broker.getUserName());
			assertTrue(broker.isAuthorized(0));
			assertTrue(users.getLoggedInUsers().contains("admin"));
		} finally {
			// A null user name means the panel's login never succeeded, so the broker logs in
			// directly with the same credentials.
			if (broker.getUserName() == null)
				broker.processLogin("JBOSS", "localhost", StandIn.port(), "admin", "admin");
			// the program's cache asks for data on the new session, as after its login
			broker.getClientSessionRef().ClientReady4Data();
		}
	}
}

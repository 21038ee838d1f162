/*
 * Tests drive the single ServerBroker instance against a running server. They check three things:
 * server messages reach the observers registered for their object type, a user's privileges come
 * only from enabled groups, and a blocked observer delays the broker only for a bounded time
 * without losing messages. All tests share the broker and its login session. Each test therefore
 * removes its observers in a finally block, and the privilege test logs back in as admin before it
 * ends.
 */
package com.talvazo.neoems.cltfrm.broker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.SecurityIntf;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.shared.ClientMessage;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The session: the server's messages reach the observers of their object type; privileges come from the user's groups. */
class ServerBrokerTest
{
	/**
	 * Keeps every message passed to update in arrival order, so a test can count and inspect what
	 * one observer received.
	 */
	private static class Recorder implements NeoEmsObserver
	{
		final Vector m_messages = new Vector();

		public void update(Object message)
		{
			m_messages.add(message);
		}
	}

	/**
	 * Builds an enabled account in a single group, with the same password that relogin sends.
	 */
	private static UserAccountData user(String userId, String groupId)
	{
		UserAccountData user = new UserAccountData();
		user.m_userId = userId;
		user.m_password = "secret1";
		user.m_enabled = true;
		user.m_userGroups = new Vector(Arrays.asList(groupId));
		return user;
	}

	/**
	 * Casts the recorded message at the index; an index past the end throws, which fails the test.
	 */
	private static ClientMessage message(Recorder recorder, int index)
	{
		return (ClientMessage) recorder.m_messages.get(index);
	}

	@Test
	void deliversByObjectTypeUntilTheObserverIsDeleted() throws Exception
	{
		StandIn.login();
		ServerBroker broker = ServerBroker.instance();
		SecurityIntf security = broker.getSecurityIntf();
		Recorder users = new Recorder(), groups = new Recorder();
		// Type 9 carries the user messages and type 10 the group messages, as the assertions below
		// check.
		broker.addObserver(9, users);
		broker.addObserver(10, groups);
		try {
			// Creating a user in an existing group yields exactly one message on each type:
			// command code 1 keyed by the user id, and one keyed by the group id.
			security.createUser(user("sbUser", "admingroup"));
			assertEquals(1, users.m_messages.size());
			assertEquals(9, message(users, 0).getType());
			assertEquals(1, message(users, 0).getCommandCode());
			assertEquals("sbUser", message(users, 0).getKey());
			assertEquals(1, groups.m_messages.size());
			assertEquals(10, message(groups, 0).getType());
			assertEquals("admingroup", message(groups, 0).getKey());

			// Once users is deleted, removing the user still reaches groups (count 2) but leaves
			// users at its single message.
			broker.deleteObserver(9, users);
			security.getUserIntf().removeUser("sbUser");
			assertEquals(1, users.m_messages.size());
			assertEquals(2, groups.m_messages.size());
		} finally {
			// Deleting again here covers an assertion failure before the first deletion, which
			// would otherwise leave users registered on the shared broker.
			broker.deleteObserver(9, users);
			broker.deleteObserver(10, groups);
		}
	}

	@Test
	void authorizesThePrivilegesOfTheUsersEnabledGroups() throws Exception
	{
		StandIn.login();
		ServerBroker broker = ServerBroker.instance();
		SecurityIntf security = broker.getSecurityIntf();
		GroupData group = new GroupData();
		group.m_groupId = "sbViewers";
		group.m_description = "users list and groups list";
		group.m_enabled = true;
		group.m_groupUsers = new Vector();
		// Privilege ids are kept as Strings, and the group grants only 0 and 4, so 1 must be
		// refused.
		group.m_privilegeIds = new Vector(Arrays.asList("0", "4"));
		group.m_acls = new Vector();
		security.getGroupIntf().createGroup(group);
		security.createUser(user("sbViewer", "sbViewers"));
		try {
			// Privileges are checked against the session now logged in, so the new user must log
			// in before the checks.
			relogin("sbViewer");
			assertTrue(broker.isAuthorized(0));
			assertTrue(broker.isAuthorized(4));
			assertFalse(broker.isAuthorized(1));

			// The member list is set so that the edit keeps the user in the group. After the next
			// login, privilege 0 is refused because the group is disabled, even though it still
			// lists 0.
			group.m_enabled = false;
			group.m_groupUsers = new Vector(Arrays.asList("sbViewer"));
			broker.getSecurityIntf().getGroupIntf().editGroup(group);
			relogin("sbViewer");
			assertFalse(broker.isAuthorized(0));
		} finally {
			// Restores the admin session and signals readiness, so that later tests do not run as
			// the restricted user.
			broker.processLogOut();
			broker.processLogin("JBOSS", "localhost", StandIn.port(), "admin", "admin");
			broker.getClientSessionRef().ClientReady4Data();
		}
	}

	/**
	 * Logs out, then logs in again to the same server address as the admin login, with the shared
	 * test password.
	 */
	private static void relogin(String userId) throws Exception
	{
		ServerBroker.instance().processLogOut();
		ServerBroker.instance().processLogin("JBOSS", "localhost", StandIn.port(), userId, "secret1");
	}

	@Test
	void aBusyObserverHoldsTheServerUpNoLongerThanTheDeliveryWaitAndMessagesKeepTheirOrder() throws Exception
	{
		final ServerBroker broker = ServerBroker.instance();
		final CountDownLatch release = new CountDownLatch(1);
		final Vector seen = new Vector();
		NeoEmsObserver busy = new NeoEmsObserver() {
			public void update(Object message)
			{
				seen.add(((ClientMessage) message).getKey());
				try {
					// Blocking for up to 10 s outlasts the 5 s bound checked below, so a broker
					// that waited for this observer would fail the timing assertion.
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		};
		broker.addObserver(4711, busy);
		try {
			long start = System.currentTimeMillis();
			broker.update(new ClientMessage(4711, 1, "first", null));
			assertTrue(System.currentTimeMillis() - start < 5000);
			broker.update(new ClientMessage(4711, 1, "second", null));
			// Only "first" has arrived because the observer is still blocked on it; "second" must
			// be held back, not delivered alongside.
			assertEquals(Arrays.asList("first"), seen);
			release.countDown();
			broker.update(new ClientMessage(4711, 1, "third", null));
			// All three keys are expected in send order, so messages held back while the observer
			// was busy must be queued, not dropped.
			assertEquals(Arrays.asList("first", "second", "third"), seen);
		} finally {
			// Releases the latch again in case an assertion failed before the first release;
			// counting down a latch already at zero has no effect.
			release.countDown();
			broker.deleteObserver(4711, busy);
		}
	}
}

/*
 * Checks that a link between two NEs of one group appears as a line on that group's topology view,
 * and that only a double click landing on the line opens the links panel. The fixture logs in once
 * and builds a group with two NEs. The test adds the link through the path interface, initialises
 * the view on the event thread and waits for it to be ready. It then drags the two NE symbols
 * apart and sends synthetic mouse clicks to the view.
 */
package com.talvazo.neoems.client.common;

import static com.talvazo.neoems.StandIn.field;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.loox.jloox.LxGraph;
import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.LinkData;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A link of a group, drawn as a line of the group topology, answers a double click on the line. */
class GroupTopologyLinkTest
{
	private static final String GROUP = "lnkGroup", A = "lnkA", Z = "lnkZ";

	@BeforeAll
	static void addNetwork() throws Exception
	{
		StandIn.login();
		StandIn.addGroup("lnkZone", GROUP);
		StandIn.addNE(GROUP, A, "192.0.2.60");
		StandIn.addNE(GROUP, Z, "192.0.2.61");
	}

	@Test
	void doubleClickOnTheLineOpensItsLinks() throws Exception
	{
		LinkData link = new LinkData();	// as LinkCreationPanel fills it
		link.m_LinkId = "lnk1";
		link.m_LinkType = "Physical";
		link.m_AneName = A;
		link.m_ATP = "et.1.2";
		link.m_ZneName = Z;
		link.m_ZTP = "et.1.2";
		link.m_containerId = GROUP;
		link.m_containerType = "SUBNET";
		ServerBroker.instance().getPathMgmtIntf().addLink(link);
		SubnetTopologyRootPanel panel = SubnetTopologyRootPanel.instance(GROUP);
		SwingUtilities.invokeAndWait(panel::initialiseView);
		// The loop polls m_viewInitialised for up to ten seconds, 200 steps of 50 ms, because the
		// graph and its components are read only after that flag is set.
		for (int i = 0; i < 200 && !panel.m_viewInitialised; i++)
			Thread.sleep(50);
		LxGraph graph = (LxGraph) field(panel, "m_lxGraph");
		TopologyLinksPanel links = (TopologyLinksPanel) field(panel, "m_topologyLinksPanel");
		// The line's component name joins the two NE component names: "LINK:", then "NE:" with A,
		// then "NE:" with Z.
		assertTrue(graph.getComponent("LINK:NE:" + A + "NE:" + Z) != null);

		// the NEs apart, as the user drags them; the line follows its ends
		graph.getComponent("NE:" + A).setCenter(100, 100);
		graph.getComponent("NE:" + Z).setCenter(500, 300);
		// Graph coordinates are scaled by the view's zoom to get pixels. The line runs from
		// (100,100) to (500,300), so its midpoint is (300,200). At zoom 1.0 the clicks that hit go
		// to pixel (300,200), and the miss goes to (300,260), 60 units below the line.
		double zoom = panel.m_lxGisView.getZoomFactor();
		click(panel, (int) (300 * zoom), (int) (200 * zoom), 1);
		click(panel, (int) (300 * zoom), (int) (260 * zoom), 2);	// beside the line
		assertFalse(links.isVisible());
		click(panel, (int) (300 * zoom), (int) (200 * zoom), 2);
		assertTrue(links.isVisible());
		SwingUtilities.invokeAndWait(() -> {
			links.closeView();
			panel.processCleanUp();
		});
	}

	private static void click(SubnetTopologyRootPanel panel, int x, int y, int count) throws Exception
	{
		// The click goes straight to the view on the event thread, with button 1 and the given
		// count, so the count decides whether the view sees a single or a double click.
		SwingUtilities.invokeAndWait(() -> panel.m_lxGisView.dispatchEvent(new MouseEvent(panel.m_lxGisView,
			MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, count, false, MouseEvent.BUTTON1)));
	}
}

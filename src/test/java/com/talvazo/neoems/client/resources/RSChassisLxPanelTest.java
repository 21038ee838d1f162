/*
 * For two router models read from routers.txt, builds an RSChassisLxPanel, places each model's
 * cards, power supplies and fans in their slots, then presses the mouse at the centre of each
 * placed part. It checks that the chassis sets the view's preferred size, that a logo image is
 * drawn, and that the listener reports exactly one event per part, in the order the parts were
 * pressed. LOOX_DIR and ICONS_DIR are set before any panel is built.
 */
package com.talvazo.neoems.client.resources;

import static com.talvazo.neoems.StandIn.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxView;

import emsserver.Routers;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The chassis drawings of the simulated router models with every card, power supply and fan
 * placed as RSPhysicalPanel places them; a click on a part names it to the listener.
 */
class RSChassisLxPanelTest
{
	@Test
	void everyPartOfTheRouterModelsIsDrawnInItsSlotAndAnswersAClick() throws Exception
	{
		System.setProperty("LOOX_DIR", "loox");
		System.setProperty("ICONS_DIR", "icons");
		Routers routers = new Routers("stubs/emsserver/routers.txt");
		String[] models = {"RS8000", "RS2000"};
		for (int m = 0; m < models.length; m++) {
			Routers.Model model = routers.model(models[m]);
			RSChassisLxPanel panel = new RSChassisLxPanel(models[m]);
			List picked = new ArrayList();
			// Each event name is prefixed by its kind, so the picked list can be compared directly
			// with the expected parts list.
			panel.setEventListener(new LooxEventListener() {
				public void lxEventPortSelected(String s) { picked.add("Port:" + s); }
				public void lxEventPowerSupplySelected(String s) { picked.add("PSU:" + s); }
				public void lxEventFanSelected(String s) { picked.add("FAN:" + s); }
				public void lxEventCardSelected(String s) { picked.add("Card:" + s); }
			});
			panel.initializeView();
			for (int i = 0; i < model.m_cards.size(); i++) {
				Routers.Card card = (Routers.Card) model.m_cards.get(i);
				// A slot such as "3.1" splits into carrier "3" and sub-slot "1" and goes through
				// addCardInCard. A plain "3" goes through addCard.
				String[] slot = card.m_slot.split("\\.");
				if (slot.length == 1)
					panel.addCard(slot[0], card.m_type);
				else
					panel.addCardInCard(slot[0], slot[1], card.m_type);
			}
			// Expected names are built in the same order as the presses: all ports, then power
			// supplies, then fans.
			List parts = new ArrayList();
			for (Object port : routers.ports(model))
				parts.add("Port:" + port);
			for (Object slot : model.m_powerSlots) {
				panel.addPowerSupply((String) slot, "PowerSupply-" + slot);
				parts.add("PSU:PowerSupply-" + slot);
			}
			for (Object slot : model.m_fanSlots) {
				panel.addFan((String) slot, "Fan-" + slot);
				parts.add("FAN:Fan-" + slot);
			}

			LxGraph graph = (LxGraph) field(panel, "m_lxGraph");
			LxView view = (LxView) field(panel, "m_lxView");
			LxComponent chassis = graph.getComponent("RSChassis");
			// The view's preferred size must equal the chassis component's size truncated to whole
			// pixels.
			assertEquals(new Dimension((int) chassis.getWidth(), (int) chassis.getHeight()), view.getPreferredSize());
			assertTrue(graph.getComponent("RSLogo") instanceof LxImage);
			for (int i = 0; i < parts.size(); i++) {
				// Graph components are looked up by the same prefixed names the listener reports,
				// for example "PSU:PowerSupply-" followed by the slot.
				LxComponent part = graph.getComponent((String) parts.get(i));
				view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
					(int) part.getCenterX(), (int) part.getCenterY(), 1, false, MouseEvent.BUTTON1));
			}
			// The model name is the failure message, so a mismatch shows which chassis failed.
			assertEquals(parts, picked, models[m]);
		}
	}
}

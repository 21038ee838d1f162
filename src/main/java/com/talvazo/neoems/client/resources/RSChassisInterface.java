/*
 * Declares what a chassis view must support: building the view, adding and removing cards,
 * sub-cards, power supplies and fans by slot name, enabling or disabling it, and taking a
 * LooxEventListener. It also covers selecting components by type and showing port, power-supply
 * and hot-swap status.
 */
package com.talvazo.neoems.client.resources;

import java.util.Hashtable;
import java.util.Vector;

public interface RSChassisInterface {
    /**
     * Int codes for component kinds. selectComponents takes an int type together with the
     * components to select.
     */
    public static final int COMP_PORT = 0;
    public static final int COMP_CARD = 1;
    public static final int COMP_PSU = 2;
    public static final int COMP_FAN = 3;

    void initializeView();

    void addCard(String slotName, String cardType);

    void addPowerSupply(String slotName, String name);

    void addFan(String slotName, String name);

    void addCardInCard(String slotName, String subSlotName, String cardType);

    void removeCard(String slotName);

    void removeCardInCard(String slotName, String subSlotName);

    void setViewEnabled(boolean enable);

    void setEventListener(LooxEventListener eventListener);

    void selectComponents(int type, Vector components);

    void setPortStatus(Hashtable portOpStatus);

    void setPowerSupplyStatus(String name, String status);

    void setHotSwapStatus(String slotName, String status);
}

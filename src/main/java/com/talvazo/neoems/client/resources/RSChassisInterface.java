package com.talvazo.neoems.client.resources;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Operations a chassis view offers for cards, nested cards, power supplies, fans and port status.
 */
public interface RSChassisInterface {
    /**
     * Distinct integer codes 0 to 3, one for each chassis component kind.
     */
    public static final int COMP_PORT = 0;
    public static final int COMP_CARD = 1;
    public static final int COMP_PSU = 2;
    public static final int COMP_FAN = 3;

    void initializeView();

    void addCard(String str, String str2);

    void addPowerSupply(String str, String str2);

    void addFan(String str, String str2);

    void addCardInCard(String str, String str2, String str3);

    void removeCard(String str);

    void removeCardInCard(String str, String str2);

    void setViewEnabled(boolean z);

    void setEventListener(LooxEventListener looxEventListener);

    void selectComponents(int i, Vector vector);

    void setPortStatus(Hashtable hashtable);

    void setPowerSupplyStatus(String str, String str2);

    void setHotSwapStatus(String str, String str2);
}

/*
 * Callbacks, each given a string, invoked when a port, power supply, fan or card is selected.
 */
package com.talvazo.neoems.client.resources;

/**
 * Listener for selections of hardware elements.
 */
public interface LooxEventListener {
  public void lxEventPortSelected(String sEvent);
  public void lxEventPowerSupplySelected(String sEvent);
  public void lxEventFanSelected(String sEvent);
  public void lxEventCardSelected(String sEvent);
}

package com.talvazo.neoems.cltfrm.broker;

/**
 * Receives the messages that ServerBroker delivers for the object types it observes.
 */
public interface NeoEmsObserver
{
	public void update(Object message);
}

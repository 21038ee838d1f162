package com.talvazo.neoems.cltfrm.broker;

/**
 * Told by ServerBroker when the client must leave its session: reason 1 server not reachable,
 * 2 user access disabled.
 */
public interface ExitCltEventListener
{
	public void processForcedExit(int reason);
}

package com.talvazo.neoems.client.resources;

/**
 * GVRP registration modes of a port, as configureDynamicVlanRegistraMode takes them.
 */
public class GVRPManager
{
	public static final int NORMAL = 0;
	public static final int FIXED = 1;
	public static final int FORBIDDEN = 2;
}

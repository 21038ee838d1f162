package com.talvazo.neoems.cltfrm.global;

/**
 * Debug log of the client. Messages are printed only in debug mode (EMSClient -d).
 */
public class ClientDebug
{
	private static boolean m_inDebugMode = false;

	public static void setInDebugMode(boolean inDebugMode)
	{
		m_inDebugMode = inDebugMode;
	}

	public static void print(String message)
	{
		if (m_inDebugMode) {
			System.out.println(message);
		}
	}
}

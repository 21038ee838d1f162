/*
 * Carries one server change event to client observers; the constructor sets the four values once,
 * and the EventMessage getters only read them back.
 */
package com.talvazo.neoems.shared;

/**
 * The message that the server delivers to NeoEmsObserver.update(Object).
 */
public class ClientMessage implements EventMessage
{
	private int m_type;
	private int m_commandCode;
	private Object m_key;
	private Object m_objectRef;

	/**
	 * The key and objectRef arguments are stored as the same references, not copied.
	 */
	public ClientMessage(int type, int commandCode, Object key, Object objectRef)
	{
		m_type = type;
		m_commandCode = commandCode;
		m_key = key;
		m_objectRef = objectRef;
	}

	public int getType()
	{
		return m_type;
	}

	public int getCommandCode()
	{
		return m_commandCode;
	}

	public Object getKey()
	{
		return m_key;
	}

	public Object getObjectRef()
	{
		return m_objectRef;
	}
}

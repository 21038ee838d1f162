package com.talvazo.neoems.shared;

/**
 * Base of the application exceptions that the EMS server and client throw.
 */
public class NeoEmsException extends Exception
{
	public NeoEmsException(String message)
	{
		super(message);
	}
}

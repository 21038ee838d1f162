package com.talvazo.neoems.shared;

/**
 * An EMS operation was given an argument it does not accept; the message says which.
 */
public class InvalidArgumentException extends NeoEmsException
{
	public InvalidArgumentException(String message)
	{
		super(message);
	}
}

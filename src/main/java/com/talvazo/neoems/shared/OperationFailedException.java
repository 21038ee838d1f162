package com.talvazo.neoems.shared;

/**
 * An EMS operation could not be carried out; the message says why.
 */
public class OperationFailedException extends NeoEmsException
{
	public OperationFailedException(String message)
	{
		super(message);
	}
}

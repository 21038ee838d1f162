package com.talvazo.neoems.shared;

import java.io.Serializable;

/**
 * A change that the server reports to the client observers of one object type.
 */
public interface EventMessage extends Serializable
{
	/** The object type; observers are registered per type. */
	public int getType();

	/** 0 initial data, 1 add, 2 delete, 3 modify. */
	public int getCommandCode();

	/** The key of the changed object. */
	public Object getKey();

	/** The changed object (or, for code 0, all objects of the type). */
	public Object getObjectRef();
}

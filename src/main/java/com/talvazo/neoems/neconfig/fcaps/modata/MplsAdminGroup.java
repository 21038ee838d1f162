package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An MPLS administrative group (link colour) of an NE: its name and its value 1 to 32, held as the
 * decimal string.
 */
public class MplsAdminGroup implements Serializable
{
	public String m_neName = null;
	public String m_groupName = null;
	public String m_groupValue = null;

	/**
	 * Throws IllegalArgumentException, with a message for the user, when the name is empty or the
	 * value is not a number from 1 to 32.
	 */
	public void validate()
	{
		if (m_groupName == null || m_groupName.trim().length() == 0)
			throw new IllegalArgumentException("Admin group name cannot be empty");
		int value;
		try
		{
			value = Integer.parseInt(m_groupValue);
		}
		catch (NumberFormatException e)
		{
			throw new IllegalArgumentException("Admin group value must be a number between 1 and 32");
		}
		if (value < 1 || value > 32)
			throw new IllegalArgumentException("Admin group value must be a number between 1 and 32");
	}
}

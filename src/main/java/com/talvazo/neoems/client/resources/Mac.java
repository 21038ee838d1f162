package com.talvazo.neoems.client.resources;

import java.io.Serializable;

/**
 * The stackable-VLAN settings sent with enableStackableVlan: the backbone NE and the PDK NE.
 */
public class Mac implements Serializable
{
	public String m_roBACKBONENE;
	public String m_roPDKNE;
}

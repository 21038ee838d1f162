/*
 * Holds the display name used for the root node of a tree.
 */
package com.talvazo.neoems.client.useradmin;

public class RSConstants
{

    public static final String m_rootTreeNodeName = "RS EMS";

}

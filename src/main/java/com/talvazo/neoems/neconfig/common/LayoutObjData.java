package com.talvazo.neoems.neconfig.common;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The saved settings of one view (type "NETWORK_VIEW" or "GROUP_VIEW"), such as SHOW_MAP,
 * SHOW_TEXT, ZOOM_FACTOR and the scroll values, in m_objParams.
 */
public class LayoutObjData implements Serializable
{
	public String m_objName;
	public String m_objType;
	public String m_objLabel;
	public Hashtable m_objParams;
}

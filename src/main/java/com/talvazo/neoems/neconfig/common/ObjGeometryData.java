package com.talvazo.neoems.neconfig.common;

import java.io.Serializable;

/**
 * Where one user placed one object (a zone or an NE) in a container view: its centre and size.
 */
public class ObjGeometryData implements Serializable
{
	public String m_userName;
	public String m_objName;
	public String m_objType;
	public String m_containerName;
	public String m_containerType;
	public double m_objPosX;
	public double m_objPosY;
	public double m_objWidth;
	public double m_objHeight;
}

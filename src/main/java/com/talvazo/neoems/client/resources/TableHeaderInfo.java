/*
 * Holds the settings for one table column header: its label, a type object, an integer direction
 * and a column width. Each constructor sets a longer list of these, and any field left unset keeps
 * its default: null type, direction 0, width 50.
 */
package com.talvazo.neoems.client.resources;

/**
 * This class specifies the attributes of the column header.
 * Each class will contain column header Label, column header Direction and column header Type.
 *
 */
public class TableHeaderInfo
{
    /**
     * This field and m_columnWidth are public, so they can be read or written directly as well as
     * through getHeaderType and getColumnWidth; label and direction are reachable outside the
     * package only through their accessors.
     */
    public Object m_type = null;
    String label;
    int direction;
    
    /**
     * Any constructor that takes no width argument leaves a width of 50.
     */
    public int m_columnWidth = 50;

    public TableHeaderInfo()
    {
    }

    public TableHeaderInfo(String label)
    {
        this.label = label;
    }

    public TableHeaderInfo(String label, Object type)
    {
        this.label = label;
        m_type = type;
    }

    public TableHeaderInfo(String label, Object type, int columnWidth)
    {
        this.label = label;
        m_type = type;
        m_columnWidth = columnWidth;
    }

    public TableHeaderInfo(String label, Object type, int columnWidth, int direction)
    {
        this.label = label;
        m_type = type;
        m_columnWidth = columnWidth;
        this.direction = direction;
    }
    
    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public int getDirection()
    {
        return direction;
    }

    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    public Object getHeaderType()
    {
        return m_type;
    }

    public void setHeaderType(Object type)
    {
        this.m_type = type;
    }
    
    public int getColumnWidth()
    {
        return m_columnWidth;
    }
    
    
    public void setColumnWidth(int columnWidth)
    {
        this.m_columnWidth = columnWidth;
    }
}

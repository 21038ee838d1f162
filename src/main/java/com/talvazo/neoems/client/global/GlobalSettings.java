/*
 * Keeps application-wide settings in one lazily created shared instance, storing values in a map
 * but accepting only keys registered in the constructor, which is AUDIO_ALERT alone. checkSetting
 * reads a setting and, when it is unset or true, asks the user with a confirmation dialog before
 * allowing a change.
 */
package com.talvazo.neoems.client.global;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class GlobalSettings 
{
    private static GlobalSettings m_globalSettings;
    public HashMap m_settingsHash = new HashMap();
    public static final String AUDIO_ALERT = "AUDIO_ALERT";
    private Vector m_keys = new Vector();
    
    private GlobalSettings()
    {
        m_keys.addElement(AUDIO_ALERT);
        // Starts false, so checkSetting on AUDIO_ALERT returns true without a dialog until it is
        // set to true.
        setGlobalSetting(AUDIO_ALERT, new Boolean(false));
    }
    
    public static GlobalSettings getInstance()
    {
        if(m_globalSettings == null)
        {
            m_globalSettings = new GlobalSettings();
        }
        return m_globalSettings;
    }
    
    public void setGlobalSetting(String key, Object value)
    {
        if(key != null && value != null)
        {
            // A null key or value, or an unregistered key, is dropped silently and the earlier
            // value stays.
            if(m_keys.contains(key))
            {
                m_settingsHash.put(key, value);
            }
        }
    }
    
    public Object getGlobalSetting(String key)
    {
        if(key != null )
        {
            if(m_settingsHash.containsKey(key))
            {
                return  m_settingsHash.get(key);
            }
        }
        return null;
    }
    public boolean checkSetting(String key)
    {
    	// This asks only for a registered key whose value is null or true, and a non-Boolean value
    	// throws ClassCastException.
    	if(key!= null && m_keys.contains(key) && (getGlobalSetting(key)==null ||  ((Boolean)getGlobalSetting(key)).booleanValue()))
    	{
    		// A throwaway frame owns the modal dialog and is disposed once it is answered.
    		JFrame ownerFrame = new JFrame();
    		int result= JOptionPane.showConfirmDialog( ownerFrame,"Do you want to change NE Configuration ?","Confirmation",JOptionPane.OK_CANCEL_OPTION);
    		ownerFrame.dispose();
    		if(result==JOptionPane.OK_OPTION)
    			return true;
			else
				return false;
    	}
    	// A null or unregistered key, or a false setting, passes without asking.
    	return true;
    }
}

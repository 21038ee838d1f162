/*
 * Callback the settings panel invokes after alarm colors change.
 */
package com.talvazo.neoems.client.common;

public interface ColorSettingIntf {    
    public void updateColor();
    
}

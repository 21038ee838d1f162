/*
 * Holds the five alarm-severity colors as mutable static fields and a shared list of
 * ColorSettingIntf observers. The settings panel overwrites these colors on Apply and then calls
 * updateColor on every registered observer.
 */
package com.talvazo.neoems.client.common;

import java.awt.Color;
import java.util.Vector;

public class ColorData {
    
    public static Color ALARM_CLEAR = new Color(166,196,140);
    public static Color ALARM_WARNING = new Color(230,214,234);
    public static Color ALARM_MINOR = new Color(133,169,220);
    public static Color ALARM_MAJOR = new Color(255,255,167);
    public static Color ALARM_CRITICAL = new Color(205,111,94);
    private static Vector AlarmObjects = new Vector();

    
    public static void addObserver(ColorSettingIntf Alarm) {
        AlarmObjects.add(Alarm);
    }
    
    
    public static void deleteObserver(ColorSettingIntf Alarm) {
        AlarmObjects.remove(Alarm);
    }
    
    
    public static Vector getObjects() {
        return ColorData.AlarmObjects;
    }
}

/*
 * Starts the client. The static block installs an RMI security manager and sets a system property
 * once, when the class loads. The constructor reads key=value pairs from NeoEmsClient.cfg, puts
 * the server host, port, app server and monitor settings into system properties, chooses a look
 * and feel, then shows the main view and the login. main only looks for a "-d" argument to turn on
 * debug mode.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.util.ConfigFileReader;

import java.rmi.RMISecurityManager;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class EMSClient
{
    /**
     * Read as key/value pairs with "=" as the separator.
     */
    private String m_strConfigFile = "NeoEmsClient.cfg";
    static{
        System.setSecurityManager(new RMISecurityManager());
        System.setProperty("ejipt.sessionScope", "vm");
    }
    
    public EMSClient()
    {
        String l_strHost = null;
        String l_strAppServer = null;
        int    l_intPort = 0;
        String l_strLookAndFeel = null;
        
        new ConfigFileReader();
        Hashtable htFileContents = ConfigFileReader.read(m_strConfigFile, "=");
        l_strHost     = (String) htFileContents.get("SERVER-HOST");
        // PORT-NO must be present and numeric. Integer.parseInt throws NumberFormatException on
        // null or on text such as "abc".
        l_intPort     = (Integer.parseInt((String) htFileContents.get("PORT-NO")));
        l_strAppServer = ((String) htFileContents.get("APPSERVER"));
        String l_strServerMonitor = (String) htFileContents.get("SERVER-MONITOR");
        String monitorIntervalStg= (String) htFileContents.get("MONITOR-INTERVAL");
        String monitorInterval="2000"; // if the user not set the interval or not in proper way Take the dafult value
        if(l_strServerMonitor == null) l_strServerMonitor="true";
        // Any value other than true or false (case ignored) becomes "true". For example, "yes"
        // becomes "true".
        if(!(l_strServerMonitor.equalsIgnoreCase("true") || l_strServerMonitor.equalsIgnoreCase("false"))) l_strServerMonitor="true";
        if(monitorIntervalStg!=null){
            try{
            // The parse only validates. "500" is kept as given, while "abc" leaves the default
            // "2000".
            int val=Integer.parseInt(monitorIntervalStg);
            monitorInterval=monitorIntervalStg;
            }catch(NumberFormatException exp){
            }
        }
        // System.setProperty throws NullPointerException on a null value, so SERVER-HOST and
        // APPSERVER must be in the file.
        System.setProperty("SERVER-HOST",l_strHost);
        System.setProperty("PORT-NO",""+l_intPort);
        System.setProperty("APPSERVER",l_strAppServer); 
        System.setProperty("SERVER-MONITOR",l_strServerMonitor);
        System.setProperty("MONITOR-INTERVAL",monitorInterval);
        
        l_strLookAndFeel = (String) htFileContents.get("LOOK-AND-FEEL");
        try
        {
            // A missing LOOK-AND-FEEL key throws NullPointerException, which the catch turns into
            // the debug message. An unknown value keeps the current look and feel.
            if(l_strLookAndFeel.equals("MOTIF"))
            {   
                UIManager.setLookAndFeel ("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            }
            else if(l_strLookAndFeel.equals("WINDOWS"))
            {
                UIManager.setLookAndFeel ("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }
            else if(l_strLookAndFeel.equals("METAL"))
            {   
                MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme() );
                UIManager.setLookAndFeel ("javax.swing.plaf.metal.MetalLookAndFeel");
            }
        }
        catch (Exception ex)
        {
            ClientDebug.print("Failed to set Look And Feel");
        }
        // The main view is shown before the login is requested.
        MainView.instance(l_strHost, l_intPort).show();
        RSActions.getInstance().showLogin();
        
    }
    
    public static void main(String [] args)
    {
        
        boolean bDebug=false;
        // Only an exact "-d" turns on debug. Every other argument is ignored.
        for(int i=0;i<args.length;i++){
            if(args[i].equals("-d")){
                bDebug=true;
                break;
            }
        }
        ClientDebug.setInDebugMode(bDebug);
        new EMSClient();    
    }
}

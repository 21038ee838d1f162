/*
 * Sends the panel's collected RMON changes for one NE to the server on a worker thread, then
 * restores the panel when the call completes. construct chooses the remote call from the contents
 * of the change table, keeps any exception in ex and returns a Boolean that finished reads through
 * get(). On failure, finished reloads the cached RMONData into the form, so the display drops the
 * edits that were not applied. The panel's m_statusKey must still identify the status entry the
 * caller added, because finished updates that entry.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.neconfig.fcaps.interfaces.RMONConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RMONData;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.util.Hashtable;
import com.talvazo.neoems.client.global.StatusData;

class RMONConfigApplyWorker extends SwingWorker{

   private Exception ex;
   private  final RMONConfigurationPanel panel;
   private  final String neName;
   private  final Hashtable  changedData;
   String response;

   RMONConfigApplyWorker(RMONConfigurationPanel panel,  Hashtable changedData, String neName)
   {
   this.panel = panel;
    this.changedData = changedData;
    this.neName = neName;
    ex = null ;
    response = "";
   }

   public Object construct()
   {
    try
    {
     RMONConfigMgmtIntf rmonConfigMgmtIntf = panel.getRMONConfigMgmtIntf();
     //enable the RMON only
     if (changedData.size() == 1 && changedData.containsKey("rmon")){
       if (changedData.get("rmon").toString().equalsIgnoreCase("enable"))
        response = rmonConfigMgmtIntf.enableRMON(neName);
         else
        response = rmonConfigMgmtIntf.disableRMON(neName);
      }else
       {
       System.out.println("\n\nsending HT=="+changedData);
        response = rmonConfigMgmtIntf.setRMONConfigDefaults(neName, changedData);
      }
  }
   catch (Exception e)
   {
    ex = e;
    return new Boolean(false);
   }
   return new Boolean(true);
   }

   public void finished()
   {
    panel.enableButtons();
    Boolean success = (Boolean)get();
    if (success.booleanValue())
    {
     panel.showStatus(panel.m_defaultColor, "Ready" );
      panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS, "");
    }
    else
    {
      RMONData rmonData = panel.m_rmonCache.getRMONFromCache(neName);
      panel.updateGUI(rmonData);
      panel.showStatus(panel.m_defaultColor, "Process Failed : " + ex.getMessage() );
      panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,ex.getMessage());
    }
    panel.m_jbutApply.setEnabled(false);
    panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

}

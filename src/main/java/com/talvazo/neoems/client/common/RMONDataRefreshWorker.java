/*
 * Reloads one NE's RMON settings from the server on a worker thread, stores them in the panel's
 * cache and shows them in the form. finished then re-enables the buttons, leaves Apply disabled
 * and records success or failure against the panel's current m_statusKey.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.neconfig.fcaps.interfaces.RMONConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RMONData;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class RMONDataRefreshWorker extends SwingWorker{

   private Exception ex;
   private  final RMONConfigurationPanel panel;
   private  final String neName;

   RMONDataRefreshWorker(RMONConfigurationPanel panel, String neName)
   {
    this.panel = panel;
    this.neName = neName;
   }

   public Object construct()
   {
     try
     {
     RMONConfigMgmtIntf rmonConfigMgmtIntf = panel.getRMONConfigMgmtIntf();
     RMONData rmonData = rmonConfigMgmtIntf.retrieveRMONInfo(neName);
     // The server value is parsed as a whole number of bytes and truncated to megabytes by integer
     // division; for example, 3670016 becomes 3. A value that does not parse throws here, so the
     // refresh is reported as failed before the cache is touched.
     int mems = Integer.parseInt(rmonData.m_memory);
     //convert this mems from bytes to mb
     mems = mems/1048576;
       rmonData.m_memory = mems + "";
      panel.m_rmonCache.setRMONToCache(rmonData);
      panel.updateGUI(rmonData);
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
     Boolean success = (Boolean)get();
     panel.enableButtons();
     if (success.booleanValue())
     {
      panel.m_jbutApply.setEnabled(false);
      panel.showStatus(panel.m_defaultColor, "  Ready" );
      panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"Operation Successful");
    }
    else
    {
    panel.m_jbutApply.setEnabled(false);
    // After a failed refresh, Set Ports stays off, while Refresh and Reset stay enabled from
    // enableButtons.
    panel.m_jbutSetPorts.setEnabled(false);
    panel.showStatus(panel.m_defaultColor, "Process Failed : " + ex.getMessage() );
      panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,ex.getMessage());
   }
    panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

}

package com.talvazo.neoems.client.common;

import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.util.Vector;
import com.talvazo.neoems.client.global.StatusData;

/**
 * Fetches all NEs and fills the panel's NE list. On failure the exception text goes to the status
 * label, and the status entry is updated with FAILED instead of SUCCESS.
 */
class NEListLoadWorker extends SwingWorker{

   private Exception ex;
   private final RMONConfigurationPanel panel;
   Vector neVector;

   NEListLoadWorker(RMONConfigurationPanel panel)
   {
   this.panel = panel;
    ex = null ;
   }

   public Object construct()
   {
   try
   {
	  neVector = ServerBroker.instance().getClientSessionRef().getNEIntfRef().findAllNEs();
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
    if ( success.booleanValue() )
    {
     panel.m_listModel = (RMONConfigurationPanel.NEListModel)panel.m_jlstneName.getModel();
     for (int i=0; i<neVector.size(); i++){
        panel.m_listModel.addElement(neVector.elementAt(i));
     }
     // NEListModel fires no events, so the JList is rebuilt to show the sorted contents.
     panel.m_jlstneName.updateUI();//to persist sort
     panel.showStatus(panel.m_defaultColor, "  Ready");
    panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"Operation Successful");
   }
    else
    {
     panel.showStatus(panel.m_defaultColor, ex.getMessage() );
   panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,ex.getMessage());
 }
 panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

}

/*
 * Shows the ATM cross connects of one network element in a six-column table and keeps that table
 * in step with broker messages. Construction builds the Swing layout. A SwingWorker then fetches
 * all cross connects from the element's NECltCache, with the Close button disabled and a status
 * entry tracking progress. On success the fetched map becomes m_crossConnectsList and displayVCCs
 * draws it. The refresh handler does the same through a cache reload and sets m_refreshVCCs first.
 * Afterwards update() edits m_crossConnectsList from add, delete and modify messages and redraws
 * the whole table, while a refresh message the panel did not expect removes it from its parent.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnect;
import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * As a NeoEmsObserver the panel receives messages through update(), whose argument is cast to
 * ClientMessage, so any other object type fails there with a ClassCastException.
 */
public class ShowCrossConnectsPanel extends JPanel implements NeoEmsObserver {

    String m_neName;
    JLabel m_jlblStatus;
    StatusPanel m_statusPanel;
    /**
     * Per-element cache taken from NECltCache.instance(m_neName); both workers read cross connects
     * through its ATM cache.
     */
    NECltCache m_cltCache;

    private JTable m_jtblVCCs;
    private DefaultTableModel m_defaulttablemodel;

    /**
     * String form of a fresh status-panel id; each load replaces it, and finished() reads this
     * field to update the entry that was added just before the worker started.
     */
    String m_statusKey;
    private StatusData m_statusData;
    /**
     * Cross connects keyed by ATMCrossConnectKey, with values that displayVCCs casts to
     * ATMCrossConnect; a successful load replaces the whole map, and update() then edits it entry
     * by entry.
     */
    private Hashtable m_crossConnectsList;

    /**
     * Set only by a user-started reload so that the next refresh message of type 1205 for this
     * element is absorbed once instead of closing the panel.
     */
    private boolean m_refreshVCCs;

    /**
     * Creates a new instance of ShowCrossConnectsPanel
     */
    public ShowCrossConnectsPanel(String neName, JLabel jlblStatus,
            StatusPanel statusPanel) {

        m_neName = neName;

        // The cache must be set before initOtherComponenets starts the worker, because the
        // worker's DoProcess reads m_cltCache.
        m_cltCache = NECltCache.instance(m_neName);

        // Status label and status panel are stored before initOtherComponenets, which writes to
        // both at once; initComponents likewise has to run before it, because it creates the text
        // field and scroll pane used there.
        initArguments(jlblStatus, statusPanel);

        m_refreshVCCs = false;

        m_crossConnectsList = new Hashtable();

        initComponents();

        initOtherComponenets();
    }

    public void initArguments(JLabel jlblStatus, StatusPanel statusPanel) {
        m_jlblStatus = jlblStatus;
        m_statusPanel = statusPanel;
    }

    private void initOtherComponenets() {

        m_jtxtNEName.setText(m_neName);

        Object[] columnNames = {"A End port", "A End vcl",
            "A End serviceprofile", "Z End port", "Z End vcl",
            "Z End serviceprofile"};
        // Starts with zero rows; the six column names follow the field order in which displayVCCs
        // builds each row.
        m_defaulttablemodel = new DefaultTableModel(columnNames, 0);
        m_jtblVCCs = new JTable(m_defaulttablemodel);
        m_jtblVCCs.setCellSelectionEnabled(false);
        m_jtblVCCs.setRowSelectionAllowed(true);
        m_jtblVCCs.setColumnSelectionAllowed(false);
        m_jscrpVCCs.setViewportView(m_jtblVCCs);

        m_jlblStatus.setText("Processing Request, Please wait ...");
        // Only the Close button is disabled, so the panel cannot be removed while the load is
        // still running.
        disableView();

        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey, "Getting Cross Connects");
        m_statusPanel.addStatus(m_statusData);

        // construct() produces a status string that finished() reads back through get(); the
        // fetched map travels separately in m_loadedVCCs, which is only read when that string is
        // "success".
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                return DoProcess();
            }

            private Hashtable m_loadedVCCs;

            private String DoProcess() {
                // Stays "failed" when the exception is not an OperationFailedException, or when an
                // OperationFailedException carries no message; otherwise that message becomes the
                // status text shown in the status panel.
                String status = "failed";
                try {
                    Hashtable hshVCCs = m_cltCache.getATMCltCache().
                            getAllCrossConnects(m_neName);
                    // The copy constructor gives the panel its own table, so later put and remove
                    // calls from update() change the copy and not the map the cache returned.
                    m_loadedVCCs = new Hashtable(hshVCCs);
                    status = "success";
                } catch (OperationFailedException ex) {
                    if (ex.getMessage() != null)
                        status = ex.getMessage();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return status;
            }

            public void finished() {
                String status = get().toString();
                // The check ignores case, so only a status equal to "success" counts; any
                // exception message ends up in the failure branch.
                if (status.equalsIgnoreCase("success")) {
                    m_crossConnectsList = m_loadedVCCs;
                    displayVCCs(m_crossConnectsList);
                    // The status panel gets SUCCESS with a fixed text on success, or FAILED with
                    // the failure text.
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS,
                            "Got Cross Connects");
                } else {
                    m_jlblStatus.setText("Process Failed ");
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED,
                            status);
                }
                // Runs on both branches, so Close is usable again whether the load worked or not.
                enableView();
            }
        };
        worker.start();

    }

    private void initComponents() {//GEN-BEGIN:initComponents
        m_jpnlMain = new javax.swing.JPanel();
        m_jpnlNEInfo = new javax.swing.JPanel();
        m_jlblNEName = new javax.swing.JLabel();
        m_jtxtNEName = new javax.swing.JTextField();
        m_jpnlVCCs = new javax.swing.JPanel();
        m_jscrpVCCs = new javax.swing.JScrollPane();
        m_jpnlCommands = new javax.swing.JPanel();
        m_jbutClose = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        m_jpnlMain.setLayout(new java.awt.GridBagLayout());

        // The main panel stacks three rows in a GridBagLayout: element name at gridy 0, the
        // cross-connect table at gridy 1 and the command buttons at gridy 2.
        m_jpnlMain.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Show VCC"));
        m_jpnlNEInfo.setLayout(new java.awt.GridBagLayout());

        m_jpnlNEInfo.setBorder(new javax.swing.border.EtchedBorder());
        m_jlblNEName.setText("NE Name");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(5, 10, 5, 10);
        m_jpnlNEInfo.add(m_jlblNEName, gridBagConstraints1);

        m_jtxtNEName.setEditable(false);
        m_jtxtNEName.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.insets = new java.awt.Insets(5, 10, 5, 10);
        m_jpnlNEInfo.add(m_jtxtNEName, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.weightx = 20.0;
        m_jpnlMain.add(m_jpnlNEInfo, gridBagConstraints3);

        m_jpnlVCCs.setLayout(new java.awt.GridBagLayout());

        m_jpnlVCCs.setBorder(new javax.swing.border.TitledBorder("VCCs List"));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 100.0;
        gridBagConstraints4.weighty = 100.0;
        // The scroll pane stays empty here; initOtherComponenets later installs the JTable as its
        // viewport.
        m_jpnlVCCs.add(m_jscrpVCCs, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 20.0;
        // Only this row has vertical weight, so extra height goes to the table while the name and
        // button rows keep their preferred height.
        gridBagConstraints5.weighty = 10.0;
        m_jpnlMain.add(m_jpnlVCCs, gridBagConstraints5);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutClose);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 20.0;
        m_jpnlMain.add(m_jpnlCommands, gridBagConstraints6);

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 100.0;
        gridBagConstraints7.weighty = 100.0;
        add(m_jpnlMain, gridBagConstraints7);

    }//GEN-END:initComponents

    public void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutRefreshActionPerformed
        // A false answer from the confirmation dialog leaves the table, status and flag untouched.
        if (!ClientDefs.showRefreshMessage("CrossConnects Data")) {
            return;
        }

        // Set before the worker starts, so the refresh message that may arrive during the reload
        // is already recognised as the panel's own.
        m_refreshVCCs = true;

        m_jlblStatus.setText("Processing Request, Please wait...");
        disableView();

        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey, "Getting Cross Connects");
        m_statusPanel.addStatus(m_statusData);

        int numRows = m_defaulttablemodel.getRowCount();
        if (numRows > 0) {
            while (numRows == 0) {
                m_defaulttablemodel.removeRow(0);
                numRows = m_defaulttablemodel.getRowCount();
            }
        }
        // Clears the visible rows right away, so the table is empty while the reload runs.
        m_defaulttablemodel.setNumRows(0);
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                return DoProcess();
            }

            private Hashtable m_loadedVCCs;

            private String DoProcess() {
                String status = "Failed";
                try {
                    Hashtable hshVCCs = m_cltCache.getATMCltCache().
                            reloadAllCrossConnects(m_neName);
                    m_loadedVCCs = new Hashtable(hshVCCs);
                    status = "success";
                } catch (OperationFailedException ex) {
                    if (ex.getMessage() != null)
                        status = ex.getMessage();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return status;
            }

            public void finished() {
                String status = get().toString();
                if (status.equalsIgnoreCase("success")) {
                    m_crossConnectsList = m_loadedVCCs;
                    displayVCCs(m_crossConnectsList);
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS,
                            "Got Cross Connects");
                } else {
                    m_jlblStatus.setText("Process Failed ");
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED,
                            status);
                }
                enableView();
            }
        };
        worker.start();
    }//GEN-LAST:event_m_jbutRefreshActionPerformed

    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_m_jbutCloseActionPerformed
        // Assumes the parent is a JPanel; if it is any other container, the cast throws before
        // anything is removed.
        JPanel parentPanel = (JPanel)getParent();
        parentPanel.remove(this);
        // The parent is refreshed after removal so that it is laid out and painted without this
        // panel.
        parentPanel.updateUI();
    }//GEN-LAST:event_m_jbutCloseActionPerformed

    public void update(Object message) {

        ClientMessage clntMsg = (ClientMessage) message;
        clntMsg.getType();
        int commandCode = clntMsg.getCommandCode();
        // Command code 1 goes to add, 2 to delete, 3 to modify and 5000 to refresh; any other code
        // changes nothing, but the table is still redrawn below.
        switch (commandCode) {
            case 1: {
                processAddMessage(clntMsg);
                break;
            }
            case 2: {
                processDeleteMessage(clntMsg);
                break;
            }
            case 3: {
                processModifyMessage(clntMsg);
                break;
            }
            case 5000: {
                processRefreshMessage(clntMsg);
                break;
            }
        }

        // The whole table is rebuilt from the map after every message, even one for another
        // element or one that was ignored, which also resets the status label.
        displayVCCs(m_crossConnectsList);
    }

    private void processAddMessage(ClientMessage clntMsg) {

        int eType = clntMsg.getType();
        RSObjectKey key = (RSObjectKey) clntMsg.getKey();

        // The key's element name must match this panel's element; messages for other elements
        // return before the map is touched.
        String neName = key.m_neName;
        ATMCrossConnectKey connectKey = (ATMCrossConnectKey) key.
                m_objectIdentifier;

        if (!neName.equals(m_neName)) {
            return;
        }

        // 1205: cross connect event type
        switch (eType) {
            case 1205: {
                // Put replaces any existing entry with the same key, so a duplicate add acts like
                // a modify.
                m_crossConnectsList.put(connectKey,
                        clntMsg.getObjectRef());
                break;
            }
        }

    }

    private void processDeleteMessage(ClientMessage clntMsg) {

        int eType = clntMsg.getType();
        RSObjectKey key = (RSObjectKey) clntMsg.getKey();
        String neName = key.m_neName;
        ATMCrossConnectKey connectKey = (ATMCrossConnectKey) key.
                m_objectIdentifier;

        if (!neName.equals(m_neName)) {
            return;
        }

        switch (eType) {
            case 1205: {
                // Removing a key that is not in the map does nothing.
                m_crossConnectsList.remove(connectKey);
                break;
            }
        }
    }

    private void processModifyMessage(ClientMessage clntMsg) {
        int eType = clntMsg.getType();
        RSObjectKey key = (RSObjectKey) clntMsg.getKey();

        String neName = key.m_neName;
        ATMCrossConnectKey connectKey = (ATMCrossConnectKey) key.
                m_objectIdentifier;

        if (!neName.equals(m_neName)) {
            return;
        }

        switch (eType) {
            case 1205: {
                // Same put as an add, so a modify for a key the panel never loaded adds it as a
                // new row.
                m_crossConnectsList.put(connectKey,
                        clntMsg.getObjectRef());
                break;
            }
        }
    }

    private void processRefreshMessage(ClientMessage clntMsg) {
        int eType = clntMsg.getType();
        RSObjectKey key = (RSObjectKey) clntMsg.getKey();
        String neName = key.m_neName;
        if (!m_neName.equals(neName)) {
            return;
        }
        switch (eType) {

            case 1205: {
                // The first matching refresh after a user reload only clears the flag and leaves
                // the panel open; a later one closes it.
                if (m_refreshVCCs) {
                    m_refreshVCCs = false;
                    return;
                }
                // The notice appears only when the manager reports this view as active; the panel
                // is removed either way.
                if (ATMManagerPanel.instance(m_neName).getActivePanel() == ATMManagerPanel.SHOW_VCC) {
                    ClientDefs.showRefreshCloseMessage("Cross Connect ");
                }
                // A refresh that this panel did not start removes it and resets the manager's
                // active panel to NO_PANEL.
                JPanel parentPanel = (JPanel)getParent();
                parentPanel.remove(this);
                ATMManagerPanel.instance(m_neName).setActivePanel(ATMManagerPanel.NO_PANEL);
                parentPanel.updateUI();
                break;
            }
        }
    }

    /**
     * Blocks closing during a load; enableView undoes this in each worker's finished().
     */
    private void disableView() {

        m_jbutClose.setEnabled(false);
    }

    final void enableView() {

        m_jbutClose.setEnabled(true);
    }

    /**
     * Rows come from the map's values in the Hashtable's own iteration order, not sorted, and each
     * row holds A-end port, VC id and service name, then the same three for the Z end.
     */
    final void displayVCCs(Hashtable hshVCCs) {
        int numRows = m_defaulttablemodel.getRowCount();
        if (numRows > 0) {
            while (numRows == 0) {
                m_defaulttablemodel.removeRow(0);
                numRows = m_defaulttablemodel.getRowCount();
            }
        }
        m_defaulttablemodel.setNumRows(0);

        // Copies the values into a Vector so that rows can be read by index.
        Vector vctVCCs = new Vector(hshVCCs.values());

        if (vctVCCs.size() > 0) {
            for (int i = 0; i < vctVCCs.size(); i++) {
                Vector record = new Vector();
                ATMCrossConnect cross = (ATMCrossConnect) vctVCCs.elementAt(i);
                record.addElement(cross.m_aEndPort);
                record.addElement(cross.m_aEndVCId);
                record.addElement(cross.m_aEndServiceName);
                record.addElement(cross.m_zEndPort);
                record.addElement(cross.m_zEndVCId);
                record.addElement(cross.m_zEndServiceName);
                m_defaulttablemodel.addRow(record);
            }
            m_jlblStatus.setText("Ready");
        } else {
            // An empty map leaves the table with zero rows and names the element in the status
            // label; a non-empty one sets "Ready".
            m_jlblStatus.setText("No Cross connects found in NE: " + m_neName);
        }
    }
    //GUI Variables declaration
    private javax.swing.JLabel m_jlblNEName;
    private javax.swing.JTextField m_jtxtNEName;
    private javax.swing.JPanel m_jpnlVCCs;
    private javax.swing.JScrollPane m_jscrpVCCs;
    private javax.swing.JPanel m_jpnlNEInfo;
    /**
     * Enabled and disabled through enableView and disableView; its action removes the panel from
     * its parent.
     */
    private javax.swing.JButton m_jbutClose;
    private javax.swing.JPanel m_jpnlCommands;
    private javax.swing.JPanel m_jpnlMain;
    // End of declaring GUI Variables

}

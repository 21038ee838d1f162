/*
 * Builds a single tabbed panel that shows the server's configuration properties and can write them
 * back through the remote operations interface. When the panel is built, it fetches one flat table
 * whose keys are pipe-separated paths. Paired prepare...PanelData methods split that table into
 * per-tab tables with short keys, and each table goes to its sub-panel's setValues. Apply runs the
 * reverse: each sub-panel's getValues output goes through the matching prepare...XMLData method,
 * the results are merged, true/false text is lower-cased, and the table is sent with
 * setServerProperties. Each remote call adds a status entry, which is then updated to success or
 * failure with the exception text.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.nbinterfaces.EMSOperationsMgmtIntf;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.MatteBorder;

/**
 * Only one instance is reachable at a time. The constructor is private, and instance() creates the
 * panel lazily. processCleanUp drops the reference, so the next instance() call rebuilds every tab
 * and fetches the properties again.
 */
public class SystemPropertiesPanel extends DockingPanel {
    //Singleton instance
    private static SystemPropertiesPanel m_systemPropertiespanel = null;
    // System panel
    private SystemSystemPanel m_systemPanel;
    //Server Panel
    private SystemServerPanel m_serverPanel;
    // Security Panel
    private SystemSecurityPanel m_securityPanel;
    //Data Base Panel
    private SystemDataBasePanel m_dataBasePanel;
    //FTP Panel
    private SystemFTPPanel m_ftpPanel;
    //Protocol Panel
    private SystemProtocolPanel m_protocolPanel;
    //Monitor Panel
    private SystemMonitorPanel m_monitorPanel;
    //DataBase Host Name
    private String m_dbHostName = "";
    //Application Panel
    private SystemApplicationPanel m_applicationPanel;
    // Status Panel
    private StatusPanel m_statusPanel;
    /**
     * Holds the last flat property table. After a successful initializeProperties it is the
     * server's table. If that fetch fails, it stays at the empty table given here. Each Apply
     * replaces it with the table gathered from the eight sub-panels.
     */
    private Hashtable m_xmlparams = new Hashtable();

    /**
     * The three init calls must keep this order. initComponents creates the tab holders and
     * buttons that initOtherComponents fills and gives mnemonics to. initializeProperties needs
     * the status panel and the eight sub-panels that initOtherComponents creates.
     */
    private SystemPropertiesPanel() {
        initComponents();
        initOtherComponents();
        initializeProperties();
        // This check only sets the enabled state. hide() below runs in both branches, so the Apply
        // button is not displayed whatever isAuthorized(100) returns.
        if (ServerBroker.instance().isAuthorized(100)) {
            m_jbutApply.setEnabled(true);
        } else {
            m_jbutApply.setEnabled(false);
        }
        m_jbutApply.hide();
    }

    /**
     * The first call creates the panel, which includes the remote property fetch in the
     * constructor. Later calls return the same object until processCleanUp clears it.
     */
    public static SystemPropertiesPanel instance() {
        if (m_systemPropertiespanel == null) {
            m_systemPropertiespanel = new SystemPropertiesPanel();
        }
        return m_systemPropertiespanel;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Every component field declared at the end of the class is created here before any is
        // configured, because the later steps add these components to one another.
        jTabbedPane1 = new JTabbedPane();
        m_jscrPaneSystem = new JScrollPane();
        m_jpnlSystem = new JPanel();
        m_jscrPaneServer = new JScrollPane();
        m_jpnlServer = new JPanel();
        m_jscrPaneSecurity = new JScrollPane();
        m_jpnlSecurity = new JPanel();
        m_jscrPaneDataBase = new JScrollPane();
        m_jpnlDataBase = new JPanel();
        m_jscrPaneFTP = new JScrollPane();
        m_jpnlFTP = new JPanel();
        m_jscrPaneProtocol = new JScrollPane();
        m_jpnlProtocol = new JPanel();
        m_jscrPaneMonitor = new JScrollPane();
        m_jpnlMonitor = new JPanel();
        m_jscrPaneApplication = new JScrollPane();
        m_jpnlApplication = new JPanel();
        m_jpnlCommandBase = new JPanel();
        m_jbutApply = new JButton();
        m_jbutClose = new JButton();
        m_jpnlStatus = new JPanel();
        m_jlblStatus = new JLabel();
        m_jbutStatusView = new JButton();
        m_jpnlStatusSummary = new JPanel();


        setLayout(new GridBagLayout());

        // Preferred and minimum size are both 630 by 460, so GridBagLayout falls back to the same
        // size when space is short instead of shrinking the tabs.
        jTabbedPane1.setPreferredSize(new Dimension(630, 460));
        jTabbedPane1.setMinimumSize(new Dimension(630, 460));
        // Each tab is a scroll pane around a BorderLayout panel. initOtherComponents later puts
        // the matching sub-panel in that panel's CENTER, so a tab scrolls when its form is larger
        // than the visible area.
        m_jpnlSystem.setLayout(new BorderLayout());

        m_jscrPaneSystem.setViewportView(m_jpnlSystem);

        jTabbedPane1.addTab("System", m_jscrPaneSystem);

        m_jpnlServer.setLayout(new BorderLayout());

        m_jscrPaneServer.setViewportView(m_jpnlServer);

        jTabbedPane1.addTab("Server", m_jscrPaneServer);

        m_jpnlSecurity.setLayout(new BorderLayout());

        m_jscrPaneSecurity.setViewportView(m_jpnlSecurity);

        jTabbedPane1.addTab("Security", m_jscrPaneSecurity);

        m_jpnlDataBase.setLayout(new BorderLayout());

        m_jscrPaneDataBase.setViewportView(m_jpnlDataBase);

        jTabbedPane1.addTab("DataBase", m_jscrPaneDataBase);

        m_jpnlFTP.setLayout(new BorderLayout());

        m_jscrPaneFTP.setViewportView(m_jpnlFTP);

        jTabbedPane1.addTab("FTP", m_jscrPaneFTP);

        m_jpnlProtocol.setLayout(new BorderLayout());

        m_jscrPaneProtocol.setViewportView(m_jpnlProtocol);

        jTabbedPane1.addTab("Protocol", m_jscrPaneProtocol);

        m_jpnlMonitor.setLayout(new BorderLayout());

        m_jscrPaneMonitor.setViewportView(m_jpnlMonitor);

        jTabbedPane1.addTab("Monitor", m_jscrPaneMonitor);

        m_jpnlApplication.setLayout(new BorderLayout());

        m_jscrPaneApplication.setViewportView(m_jpnlApplication);

        jTabbedPane1.addTab("Application", m_jscrPaneApplication);

        // Row 0 holds the tabs. Its weighty of 100 is the only vertical weight on this panel, so
        // the tabs take all extra height while the button row and status strip keep their
        // preferred heights.
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 100.0;
        gridBagConstraints7.weighty = 100.0;


        add(jTabbedPane1, gridBagConstraints7);

        // Buttons are right-aligned with 5-pixel horizontal and vertical gaps.
        m_jpnlCommandBase.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

        m_jbutApply.setText("Apply");
        // A click on Apply sends the edited values. The key listener below reacts only to Shift+L
        // while the button has keyboard focus.
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });
        m_jbutApply.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                m_jbutApplyKeyPressed(evt);
            }
        });


        m_jpnlCommandBase.add(m_jbutApply);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });


        m_jpnlCommandBase.add(m_jbutClose);

        // Row 1 holds the command buttons. They fill the full width but get no extra height,
        // because weighty stays at 0.
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.weightx = 100.0;

        add(m_jpnlCommandBase, gridBagConstraints12);

        // The status strip is its own grid. A label stretches across column 0, the fixed 30 by 16
        // toggle button sits in column 1, and the summary panel below them spans both columns.
        m_jpnlStatus.setLayout(new GridBagLayout());

        m_jlblStatus.setPreferredSize(new Dimension(60, 16));
        // The border widths are top 1, left 0, bottom 0, right 0, so only a 1-pixel white line is
        // drawn along the label's top edge.
        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100.0;

        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints2);

        m_jbutStatusView.setPreferredSize(new Dimension(30, 16));
        m_jbutStatusView.setMaximumSize(new Dimension(30, 16));
        m_jbutStatusView.setMinimumSize(new Dimension(30, 16));
        // The same button is also passed to the StatusPanel constructor in initOtherComponents.
        // Here its action only shows or hides the summary area.
        m_jbutStatusView.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusViewActionPerformed(evt);
            }
        });


        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;

        m_jpnlStatus.add(m_jbutStatusView, gridBagConstraints3);

        m_jpnlStatusSummary.setLayout(new BorderLayout());

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 100.0;

        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints4);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 100.0;


        // Row 2 holds the status strip, the last item in the vertical stack.
        add(m_jpnlStatus, gridBagConstraints5);

    }

    // Shift+L on the Apply button sets the server trace level to LEVEL3
    final void m_jbutApplyKeyPressed(KeyEvent evt) {
        // Any other key, or L without Shift, does nothing. Unlike Apply, this path reads the
        // server's whole current table, changes one entry and sends the whole table back.
        // Properties that no tab maps are therefore sent as they were returned.
        if ((evt.getKeyCode() == KeyEvent.VK_L) && evt.isShiftDown()) {
            // The string id is kept so that both later updateStatus calls name the entry created
            // by addStatus.
            String statusId = m_statusPanel.getuniqueId() + "";
            StatusData statusData = new StatusData(statusId, "Property Trace Level3 Setting");
            m_statusPanel.addStatus(statusData);
            try {
                EMSOperationsMgmtIntf emsOperationsMgmtIntf = ServerBroker.instance().getEMSOperationsMgmtIntf();
                Hashtable serverProperties = emsOperationsMgmtIntf.getServerProperties();
                // Only the server trace level entry is overwritten. Every other entry in the
                // fetched table is sent unchanged.
                serverProperties.put("TRACE|SERVER|LEVEL", "LEVEL3");
                emsOperationsMgmtIntf.setServerProperties(serverProperties);
                // The tabs are not refreshed after this change, so the Application tab keeps
                // showing the trace level it loaded at startup.
                m_statusPanel.updateStatus(statusId, StatusData.SUCCESS, "");
            } catch (OperationFailedException e) {
                // Both exception types are reported the same way, with the exception message as
                // the status text. Nothing is rethrown, so the key event handling simply ends.
                m_statusPanel.updateStatus(statusId, StatusData.FAILED, e.getMessage());
            } catch (RemoteException e) {
                m_statusPanel.updateStatus(statusId, StatusData.FAILED, e.getMessage());
            }
        }
    }

    private void m_jbutStatusViewActionPerformed(ActionEvent evt) {
        // Each press flips the summary area's visibility. It starts hidden, as set in
        // initOtherComponents.
        if (m_jpnlStatusSummary.isVisible()) {
            m_jpnlStatusSummary.setVisible(false);
        } else {
            m_jpnlStatusSummary.setVisible(true);
        }
    }

    /**
     * The wait cursor covers the synchronous remote call. The default cursor is restored at the
     * end, after either the success update or one of the two caught failures has been recorded.
     */
    private void m_jbutApplyActionPerformed(ActionEvent evt) {

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The panels' current values replace m_xmlparams. The table sent therefore holds only keys
        // that some tab supplies, and keys the server returned that no tab maps are not included.
        m_xmlparams = preparePropertiesXMLData();
        String statusId = m_statusPanel.getuniqueId() + "";
        StatusData statusData = new StatusData(statusId, "Properties Modification");
        m_statusPanel.addStatus(statusData);
        try {
            EMSOperationsMgmtIntf emsOperationsMgmtIntf = ServerBroker.instance().getEMSOperationsMgmtIntf();
            // A separate table is built so that the lower-casing below leaves m_xmlparams as the
            // panels returned it.
            Hashtable propertiesToSend = new Hashtable();
            // Hashtable enumeration order is unspecified, but the loop only copies entries one by
            // one, so the order has no effect on the result.
            Enumeration keys = m_xmlparams.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String value = (String) m_xmlparams.get(key);
                // Any case of true or false is normalized, so "TRUE" becomes "true" and "False"
                // becomes "false". "Yes", "0" and all other values pass unchanged. Each value is
                // cast to String, so every sub-panel must return String values.
                if(value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")){
                    value = value.toLowerCase();
                }
                propertiesToSend.put(key, value);
            }
            emsOperationsMgmtIntf.setServerProperties(propertiesToSend);
            // The success path passes SUCCESS with empty text, and the catch clauses pass FAILED
            // with the error message.
            m_statusPanel.updateStatus(statusId, StatusData.SUCCESS, "");
        } catch (OperationFailedException e) {
            // The message is printed to standard output and also becomes the failed entry's status
            // text.
            System.out.println("OperationFailed exception : " + e.getMessage());
            m_statusPanel.updateStatus(statusId, StatusData.FAILED, e.getMessage());
        } catch (RemoteException e) {
            System.out.println("Remote Exception : " + e.getMessage());
            m_statusPanel.updateStatus(statusId, StatusData.FAILED, e.getMessage());
        }
        // Runs after the try block or either catch block completes, so the cursor is reset after a
        // success or a reported failure.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Close delegates to the inherited closeView.
     */
    private void m_jbutCloseActionPerformed(ActionEvent evt) {
        closeView();
    }

    /**
     * Creates the eight form panels and puts each into the CENTER of its tab's holder from
     * initComponents. It then builds the status panel inside the summary area and sets the panel
     * title.
     */
    private void initOtherComponents() {
        m_systemPanel = new SystemSystemPanel();
        m_serverPanel = new SystemServerPanel();
        m_securityPanel = new SystemSecurityPanel();
        m_dataBasePanel = new SystemDataBasePanel();
        m_ftpPanel = new SystemFTPPanel();
        m_protocolPanel = new SystemProtocolPanel();
        m_monitorPanel = new SystemMonitorPanel();
        m_applicationPanel = new SystemApplicationPanel();
        // Mnemonics let the keyboard trigger Close and Apply with the letters C and A.
        m_jbutClose.setMnemonic('C');
        m_jbutApply.setMnemonic('A');
        m_jpnlSystem.add(m_systemPanel, BorderLayout.CENTER);
        m_jpnlServer.add(m_serverPanel, BorderLayout.CENTER);
        m_jpnlSecurity.add(m_securityPanel, BorderLayout.CENTER);
        m_jpnlDataBase.add(m_dataBasePanel, BorderLayout.CENTER);
        m_jpnlFTP.add(m_ftpPanel, BorderLayout.CENTER);
        m_jpnlProtocol.add(m_protocolPanel, BorderLayout.CENTER);
        m_jpnlMonitor.add(m_monitorPanel, BorderLayout.CENTER);
        m_jpnlApplication.add(m_applicationPanel, BorderLayout.CENTER);


        // The StatusPanel is given the toggle button and placed in the summary area, which starts
        // hidden until that button is pressed.
        m_statusPanel = new StatusPanel(m_jbutStatusView);
        m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
        m_jpnlStatusSummary.setVisible(false);

        this.setTitle("System Properties");
    }

    /**
     * Fetches the properties once and fills every tab. If the fetch throws, m_xmlparams keeps its
     * previous value, which during construction is the empty initial table. Each prepare method
     * then returns an empty table, and every tab receives an empty table.
     */
    private void initializeProperties() {
        String statusId = m_statusPanel.getuniqueId() + "";
        StatusData statusData = new StatusData(statusId, "Retrieve Properties");
        m_statusPanel.addStatus(statusData);
        try {
            // The returned table replaces m_xmlparams outright. Every prepare method reads its
            // values as Strings keyed by pipe-separated paths such as SYSTEM|ALARMS|PIPELINE_SIZE.
            m_xmlparams = ServerBroker.instance().getEMSOperationsMgmtIntf().getServerProperties();
            m_statusPanel.updateStatus(statusId, StatusData.SUCCESS, "");
        } catch (OperationFailedException e) {
            System.out.println("OperationFailed Exception : " + e.getMessage());
            m_statusPanel.updateStatus(statusId, StatusData.FAILED, e.getMessage());
        } catch (RemoteException e) {
            System.out.println("Remote Exception : " + e.getMessage());
            m_statusPanel.updateStatus(statusId, StatusData.FAILED, e.getMessage());
        }
        // The eight setValues calls run whether or not the fetch succeeded, each with the table
        // its own prepare method built.
        m_systemPanel.setValues(prepareSystemPanelData(m_xmlparams));
        m_serverPanel.setValues(prepareServerPanelData(m_xmlparams));
        m_securityPanel.setValues(prepareSecurityPanelData(m_xmlparams));
        m_dataBasePanel.setValues(prepareDataBasePanelData(m_xmlparams));
        m_ftpPanel.setValues(prepareFTPPanelData(m_xmlparams));
        m_protocolPanel.setValues(prepareProtocolPanelData(m_xmlparams));
        m_monitorPanel.setValues(prepareMonitorPanelData(m_xmlparams));
        m_applicationPanel.setValues(prepareApplicationPanelData(m_xmlparams));
    }

    /**
     * Copies the eleven system-tab properties into the short keys the system sub-panel uses. Those
     * keys do not follow read order: SYSTEM|ALARMS|PIPELINE_SIZE is read seventh but stored under
     * "3". A missing property is skipped instead of stored, because Hashtable.put rejects null
     * values. For example, an input without ALARMS|HISTORY_DURATION yields a table with no "6"
     * key.
     */
    private Hashtable prepareSystemPanelData(Hashtable xmlParams) {

        Hashtable panelData = new Hashtable();
        String data;
        data = (String) xmlParams.get("SYSTEM|INVENTORY|MAX_CONNECTIONS");
        if (data != null) {
            panelData.put("1", data);
        }
        data = (String) xmlParams.get("SYSTEM|INVENTORY|RECORDS_PER_CONNECTION");
        if (data != null) {
            panelData.put("2", data);
        }
        data = (String) xmlParams.get("SYSTEM|ALARMS|MAX_CONNECTIONS");
        if (data != null) {
            panelData.put("4", data);
        }
        data = (String) xmlParams.get("SYSTEM|ALARMS|ALARM_CACHING");
        if (data != null) {
            panelData.put("5", data);
        }
        data = (String) xmlParams.get("ALARMS|HISTORY_DURATION");
        if (data != null) {
            panelData.put("6", data);
        }
        data = (String) xmlParams.get("ALARMS|SCHEDULE_INTERVAL");
        if (data != null) {
            panelData.put("7", data);
        }
        data = (String) xmlParams.get("SYSTEM|ALARMS|PIPELINE_SIZE");
        if (data != null) {
            panelData.put("3", data);
        }

        data = (String) xmlParams.get("SYSTEM|EVENTS|MAX_CONNECTIONS");
        if (data != null) {
            panelData.put("8", data);
        }
        data = (String) xmlParams.get("SYSTEM|EVENTS|EVENT_CACHING");
        if (data != null) {
            panelData.put("9", data);
        }
        data = (String) xmlParams.get("EVENTS|HISTORY_DURATION");
        if (data != null) {
            panelData.put("10", data);
        }
        data = (String) xmlParams.get("EVENTS|SCHEDULE_INTERVAL");
        if (data != null) {
            panelData.put("11", data);
        }
        return panelData;
    }

    /**
     * Inverse of prepareSystemPanelData, with the same eleven pairs. A value read from
     * SYSTEM|ALARMS|ALARM_CACHING as "5" returns to that property. The two methods must change
     * together, because a pair added to only one is lost on the load and apply round trip.
     */
    private Hashtable prepareSystemXMLData(Hashtable panelData) {
        Hashtable xmlData = new Hashtable();
        String data;
        data = (String) panelData.get("1");
        if (data != null) {
            xmlData.put("SYSTEM|INVENTORY|MAX_CONNECTIONS", data);
        }
        data = (String) panelData.get("2");
        if (data != null) {
            xmlData.put("SYSTEM|INVENTORY|RECORDS_PER_CONNECTION", data);
        }
        data = (String) panelData.get("4");
        if (data != null) {
            xmlData.put("SYSTEM|ALARMS|MAX_CONNECTIONS", data);
        }
        data = (String) panelData.get("5");
        if (data != null) {
            xmlData.put("SYSTEM|ALARMS|ALARM_CACHING", data);
        }
        data = (String) panelData.get("6");
        if (data != null) {
            xmlData.put("ALARMS|HISTORY_DURATION", data);
        }
        data = (String) panelData.get("7");
        if (data != null) {
            xmlData.put("ALARMS|SCHEDULE_INTERVAL", data);
        }
        data = (String) panelData.get("3");
        if (data != null) {
            xmlData.put("SYSTEM|ALARMS|PIPELINE_SIZE", data);
        }

        data = (String) panelData.get("8");
        if (data != null) {
            xmlData.put("SYSTEM|EVENTS|MAX_CONNECTIONS", data);
        }
        data = (String) panelData.get("9");
        if (data != null) {
            xmlData.put("SYSTEM|EVENTS|EVENT_CACHING", data);
        }
        data = (String) panelData.get("10");
        if (data != null) {
            xmlData.put("EVENTS|HISTORY_DURATION", data);
        }
        data = (String) panelData.get("11");
        if (data != null) {
            xmlData.put("EVENTS|SCHEDULE_INTERVAL", data);
        }
        return xmlData;
    }

    /**
     * Maps nine properties from several groups onto keys "1" to "9" in read order: application
     * server, EMS server, JMS, the two deployment settings and RADIUS. An absent property leaves
     * its key out of the result.
     */
    private Hashtable prepareServerPanelData(Hashtable xmlParams) {
        Hashtable panelData = new Hashtable();
        String data;
        data = (String) xmlParams.get("SYSTEM|APPSERVER|NAME");
        if (data != null) {
            panelData.put("1", data);
        }
        data = (String) xmlParams.get("EMSSERVER|HOST");
        if (data != null) {
            panelData.put("2", data);
        }
        data = (String) xmlParams.get("EMSSERVER|USER");
        if (data != null) {
            panelData.put("3", data);
        }
        data = (String) xmlParams.get("EMSSERVER|PASSWORD");
        if (data != null) {
            panelData.put("4", data);
        }
        data = (String) xmlParams.get("JMS|SERVICE_PROVIDER");
        if (data != null) {
            panelData.put("5", data);
        }
        data = (String) xmlParams.get("JMS|HOST");
        if (data != null) {
            panelData.put("6", data);
        }
        data = (String) xmlParams.get("GATEWAY|SERVER_DEPLOYMENT");
        if (data != null) {
            panelData.put("7", data);
        }
        data = (String) xmlParams.get("ALARMS|SERVER_DEPLOYMENT");
        if (data != null) {
            panelData.put("8", data);
        }
        data = (String) xmlParams.get("RADIUS_SERVER|ENABLE_RADIUS_AUTHENTICATION");
        if (data != null) {
            panelData.put("9", data);
        }
        return panelData;
    }

    /**
     * Reverse of prepareServerPanelData, with the same nine pairs. A key that the sub-panel omits
     * produces no property, so that property is missing from what Apply sends.
     */
    private Hashtable prepareServerXMLData(Hashtable panelData) {
        Hashtable xmlData = new Hashtable();
        String data;
        data = (String) panelData.get("1");
        if (data != null) {
            xmlData.put("SYSTEM|APPSERVER|NAME", data);
        }
        data = (String) panelData.get("2");
        if (data != null) {
            xmlData.put("EMSSERVER|HOST", data);
        }
        data = (String) panelData.get("3");
        if (data != null) {
            xmlData.put("EMSSERVER|USER", data);
        }
        data = (String) panelData.get("4");
        if (data != null) {
            xmlData.put("EMSSERVER|PASSWORD", data);
        }
        data = (String) panelData.get("5");
        if (data != null) {
            xmlData.put("JMS|SERVICE_PROVIDER", data);
        }
        data = (String) panelData.get("6");
        if (data != null) {
            xmlData.put("JMS|HOST", data);
        }
        data = (String) panelData.get("7");
        if (data != null) {
            xmlData.put("GATEWAY|SERVER_DEPLOYMENT", data);
        }
        data = (String) panelData.get("8");
        if (data != null) {
            xmlData.put("ALARMS|SERVER_DEPLOYMENT", data);
        }
        data = (String) panelData.get("9");
        if (data != null) {
            xmlData.put("RADIUS_SERVER|ENABLE_RADIUS_AUTHENTICATION", data);
        }
        return xmlData;
    }

    /**
     * Maps the seven SECURITY| properties to keys "1" to "7" in the order they are read. Absent
     * properties leave their key out.
     */
    private Hashtable prepareSecurityPanelData(Hashtable xmlParams) {
        Hashtable panelData = new Hashtable();
        String data;
        data = (String) xmlParams.get("SECURITY|DUPLICATE_LOGINS");
        if (data != null) {
            panelData.put("1", data);
        }
        data = (String) xmlParams.get("SECURITY|ALLOWED_INVALID_ATTEMPTS");
        if (data != null) {
            panelData.put("2", data);
        }
        data = (String) xmlParams.get("SECURITY|INVALID_ATTEMPTS_DURATION");
        if (data != null) {
            panelData.put("3", data);
        }
        data = (String) xmlParams.get("SECURITY|DISABLE_DURATION");
        if (data != null) {
            panelData.put("4", data);
        }
        data = (String) xmlParams.get("SECURITY|ALLOWED_INACTIVE_DAYS");
        if (data != null) {
            panelData.put("5", data);
        }
        data = (String) xmlParams.get("SECURITY|PASSWORD_ACTIVE_DAYS");
        if (data != null) {
            panelData.put("6", data);
        }
        data = (String) xmlParams.get("SECURITY|PASSWORD_WARNING_DAYS");
        if (data != null) {
            panelData.put("7", data);
        }
        return panelData;
    }

    /**
     * Reverse of prepareSecurityPanelData, with the same seven pairs in the same order.
     */
    private Hashtable prepareSecurityXMLData(Hashtable panelData) {
        Hashtable xmlData = new Hashtable();
        String data;
        data = (String) panelData.get("1");
        if (data != null) {
            xmlData.put("SECURITY|DUPLICATE_LOGINS", data);
        }
        data = (String) panelData.get("2");
        if (data != null) {
            xmlData.put("SECURITY|ALLOWED_INVALID_ATTEMPTS", data);
        }
        data = (String) panelData.get("3");
        if (data != null) {
            xmlData.put("SECURITY|INVALID_ATTEMPTS_DURATION", data);
        }
        data = (String) panelData.get("4");
        if (data != null) {
            xmlData.put("SECURITY|DISABLE_DURATION", data);
        }
        data = (String) panelData.get("5");
        if (data != null) {
            xmlData.put("SECURITY|ALLOWED_INACTIVE_DAYS", data);
        }
        data = (String) panelData.get("6");
        if (data != null) {
            xmlData.put("SECURITY|PASSWORD_ACTIVE_DAYS", data);
        }
        data = (String) panelData.get("7");
        if (data != null) {
            xmlData.put("SECURITY|PASSWORD_WARNING_DAYS", data);
        }
        return xmlData;
    }

    /**
     * Uses only the five keys "2", "4", "5", "6" and "7"; "1" and "3" are never written here. The
     * reverse method reads only these five, so any value the database sub-panel returns under
     * another key is dropped on Apply.
     */
    private Hashtable prepareDataBasePanelData(Hashtable xmlParams) {

        Hashtable panelData = new Hashtable();
        String data;
        data = (String) xmlParams.get("DATABASE|DRIVER");
        if (data != null) {
            panelData.put("6", data);
        }
        data = (String) xmlParams.get("DATABASE|HOST");
        if (data != null) {
            panelData.put("2", data);
        }
        data = (String) xmlParams.get("DATABASE|JDBC_URL");
        if (data != null) {
            panelData.put("7", data);
        }
        data = (String) xmlParams.get("DATABASE|USER");
        if (data != null) {
            panelData.put("4", data);
        }
        data = (String) xmlParams.get("DATABASE|PASSWORD");
        if (data != null) {
            panelData.put("5", data);
        }
        return panelData;
    }

    /**
     * Reverse of the database mapping. Besides building the table, it copies the host value into
     * m_dbHostName whenever the panel supplies key "2".
     */
    private Hashtable prepareDataBaseXMLData(Hashtable panelData) {
        Hashtable xmlData = new Hashtable();
        String data;
        data = (String) panelData.get("6");
        if (data != null) {
            xmlData.put("DATABASE|DRIVER", data);
        }
        data = (String) panelData.get("2");
        if (data != null) {
            // This assignment is made during each Apply that carries a host value.
            m_dbHostName = data;
            xmlData.put("DATABASE|HOST", data);
        }
        data = (String) panelData.get("7");
        if (data != null) {
            xmlData.put("DATABASE|JDBC_URL", data);
        }
        data = (String) panelData.get("4");
        if (data != null) {
            xmlData.put("DATABASE|USER", data);
        }
        data = (String) panelData.get("5");
        if (data != null) {
            xmlData.put("DATABASE|PASSWORD", data);
        }
        return xmlData;
    }

    /**
     * FTP|BASE_DIRECTORY is read third but stored under "1", while user and password take "2" and
     * "3". TFTP_DIR has no group prefix and maps to "5".
     */
    private Hashtable prepareFTPPanelData(Hashtable xmlParams) {
        Hashtable panelData = new Hashtable();
        String data;
        data = (String) xmlParams.get("FTP|USER");
        if (data != null) {
            panelData.put("2", data);
        }
        data = (String) xmlParams.get("FTP|PASSWORD");
        if (data != null) {
            panelData.put("3", data);
        }
        data = (String) xmlParams.get("FTP|BASE_DIRECTORY");
        if (data != null) {
            panelData.put("1", data);
        }
        data = (String) xmlParams.get("FTP|TIME_OUT");
        if (data != null) {
            panelData.put("4", data);
        }
        data = (String) xmlParams.get("TFTP_DIR");
        if (data != null) {
            panelData.put("5", data);
        }
        return panelData;
    }

    /**
     * Reverse of prepareFTPPanelData, with the same five pairs. Key "1" returns to
     * FTP|BASE_DIRECTORY and "5" to TFTP_DIR.
     */
    private Hashtable prepareFTPXMLData(Hashtable panelData) {
        Hashtable xmlData = new Hashtable();
        String data;
        data = (String) panelData.get("2");
        if (data != null) {
            xmlData.put("FTP|USER", data);
        }
        data = (String) panelData.get("3");
        if (data != null) {
            xmlData.put("FTP|PASSWORD", data);
        }
        data = (String) panelData.get("1");
        if (data != null) {
            xmlData.put("FTP|BASE_DIRECTORY", data);
        }
        data = (String) panelData.get("4");
        if (data != null) {
            xmlData.put("FTP|TIME_OUT", data);
        }
        data = (String) panelData.get("5");
        if (data != null) {
            xmlData.put("TFTP_DIR", data);
        }
        return xmlData;
    }

    /**
     * Builds eleven keys. TARGET_RETRIES is read first but goes under "5", and the next four SNMP
     * values take "1" to "4". Keys "6" to "9" hold the remaining SNMP settings, and "10" and "11"
     * hold the two CLI settings.
     */
    private Hashtable prepareProtocolPanelData(Hashtable xmlParams) {

        Hashtable panelData = new Hashtable();
        String data;
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|TARGET_RETRIES");
        if (data != null) {
            panelData.put("5", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|TARGET_TIMEOUT");
        if (data != null) {
            panelData.put("1", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|TARGET_READCOMMUNITY");
        if (data != null) {
            panelData.put("2", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|TARGET_WRITECOMMUNITY");
        if (data != null) {
            panelData.put("3", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|TARGET_VERSION");
        if (data != null) {
            panelData.put("4", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|TARGET_PORT");
        if (data != null) {
            panelData.put("6", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|TARGET_TRAP_PORT");
        if (data != null) {
            panelData.put("7", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|TRAP_RECEIVER");
        if (data != null) {
            panelData.put("8", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|SNMP|QUEUE_INTERVAL");
        if (data != null) {
            panelData.put("9", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|CLI|TELNET|RESPONSE_TIME_OUT");
        if (data != null) {
            panelData.put("10", data);
        }
        data = (String) xmlParams.get("GATEWAY|PROTOCOLS|CLI|OPEN_CHANNEL");
        if (data != null) {
            panelData.put("11", data);
        }

        return panelData;
    }

    /**
     * Reverse of prepareProtocolPanelData, with the same eleven pairs. Key "5" maps back to
     * TARGET_RETRIES even though it is read first here.
     */
    private Hashtable prepareProtocolXMLData(Hashtable panelData) {
        Hashtable xmlData = new Hashtable();
        String data;
        data = (String) panelData.get("5");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|TARGET_RETRIES", data);
        }
        data = (String) panelData.get("1");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|TARGET_TIMEOUT", data);
        }
        data = (String) panelData.get("2");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|TARGET_READCOMMUNITY", data);
        }
        data = (String) panelData.get("3");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|TARGET_WRITECOMMUNITY", data);
        }
        data = (String) panelData.get("4");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|TARGET_VERSION", data);
        }
        data = (String) panelData.get("6");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|TARGET_PORT", data);
        }
        data = (String) panelData.get("7");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|TARGET_TRAP_PORT", data);
        }
        data = (String) panelData.get("8");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|TRAP_RECEIVER", data);
        }
        data = (String) panelData.get("9");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|SNMP|QUEUE_INTERVAL", data);
        }
        data = (String) panelData.get("10");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|CLI|TELNET|RESPONSE_TIME_OUT", data);
        }
        data = (String) panelData.get("11");
        if (data != null) {
            xmlData.put("GATEWAY|PROTOCOLS|CLI|OPEN_CHANNEL", data);
        }
        return xmlData;
    }

    /**
     * Builds ten keys. The NE retry count is read fifth but stored under "3", so the in-service
     * and out-of-service intervals take "4" and "5". The disk settings use "6" to "8", and the
     * database monitor uses "9" and "10".
     */
    private Hashtable prepareMonitorPanelData(Hashtable xmlParams) {
        Hashtable panelData = new Hashtable();
        String data;
        data = (String) xmlParams.get("MONITORS|NE|SWITCH");
        if (data != null) {
            panelData.put("1", data);
        }
        data = (String) xmlParams.get("MONITORS|NE|INITIAL_DELAY");
        if (data != null) {
            panelData.put("2", data);
        }
        data = (String) xmlParams.get("MONITORS|NE|IN_SERVICE_INTERVAL");
        if (data != null) {
            panelData.put("4", data);
        }
        data = (String) xmlParams.get("MONITORS|NE|OUT_OF_SERVICE_INTERVAL");
        if (data != null) {
            panelData.put("5", data);
        }
        data = (String) xmlParams.get("MONITORS|NE|RETRY_COUNT");
        if (data != null) {
            panelData.put("3", data);
        }
        data = (String) xmlParams.get("MONITORS|DISK|SWITCH");
        if (data != null) {
            panelData.put("6", data);
        }
        data = (String) xmlParams.get("MONITORS|DISK|INTERVAL");
        if (data != null) {
            panelData.put("7", data);
        }
        data = (String) xmlParams.get("MONITORS|DISK|PARTITIONSL");
        if (data != null) {
            panelData.put("8", data);
        }
        data = (String) xmlParams.get("MONITORS|DATABASE|SWITCH");
        if (data != null) {
            panelData.put("9", data);
        }
        data = (String) xmlParams.get("MONITORS|DATABASE|INTERVAL");
        if (data != null) {
            panelData.put("10", data);
        }
        return panelData;
    }

    /**
     * Reverse of prepareMonitorPanelData, with the same ten pairs. Each value returns to the exact
     * property key it was loaded from.
     */
    private Hashtable prepareMonitorXMLData(Hashtable panelData) {
        Hashtable xmlData = new Hashtable();
        String data;
        data = (String) panelData.get("1");
        if (data != null) {
            xmlData.put("MONITORS|NE|SWITCH", data);
        }
        data = (String) panelData.get("2");
        if (data != null) {
            xmlData.put("MONITORS|NE|INITIAL_DELAY", data);
        }
        data = (String) panelData.get("4");
        if (data != null) {
            xmlData.put("MONITORS|NE|IN_SERVICE_INTERVAL", data);
        }
        data = (String) panelData.get("5");
        if (data != null) {
            xmlData.put("MONITORS|NE|OUT_OF_SERVICE_INTERVAL", data);
        }
        data = (String) panelData.get("3");
        if (data != null) {
            xmlData.put("MONITORS|NE|RETRY_COUNT", data);
        }
        data = (String) panelData.get("6");
        if (data != null) {
            xmlData.put("MONITORS|DISK|SWITCH", data);
        }
        data = (String) panelData.get("7");
        if (data != null) {
            xmlData.put("MONITORS|DISK|INTERVAL", data);
        }
        data = (String) panelData.get("8");
        if (data != null) {
            xmlData.put("MONITORS|DISK|PARTITIONSL", data);
        }
        data = (String) panelData.get("9");
        if (data != null) {
            xmlData.put("MONITORS|DATABASE|SWITCH", data);
        }
        data = (String) panelData.get("10");
        if (data != null) {
            xmlData.put("MONITORS|DATABASE|INTERVAL", data);
        }
        return xmlData;
    }

    /**
     * Trace settings use keys "1" to "18". The gateway filename is read before the gateway
     * directory but takes "11", and the directory takes "10". The two INVENTORY| settings are
     * stored under the literal strings "GETBULK" and "true" as key names. The reverse method reads
     * the same two literals, so for these values to round-trip, the sub-panel's table must use
     * those keys.
     */
    private Hashtable prepareApplicationPanelData(Hashtable xmlParams) {
        Hashtable panelData = new Hashtable();
        String data;
        data = (String) xmlParams.get("TRACE|SERVER|SWITCH");
        if (data != null) {
            panelData.put("1", data);
        }
        data = (String) xmlParams.get("TRACE|SERVER|LEVEL");
        if (data != null) {
            panelData.put("2", data);
        }
        data = (String) xmlParams.get("TRACE|SERVER|DESTINATION");
        if (data != null) {
            panelData.put("3", data);
        }
        data = (String) xmlParams.get("TRACE|SERVER|DIRECTORY");
        if (data != null) {
            panelData.put("4", data);
        }
        data = (String) xmlParams.get("TRACE|SERVER|FILENAME");
        if (data != null) {
            panelData.put("5", data);
        }
        data = (String) xmlParams.get("TRACE|SERVER|NUM_FILE_BACKUPS");
        if (data != null) {
            panelData.put("6", data);
        }
        data = (String) xmlParams.get("TRACE|SERVER|MAX_FILE_BYTES");
        if (data != null) {
            panelData.put("7", data);
        }
        data = (String) xmlParams.get("TRACE|GATEWAY|SWITCH");
        if (data != null) {
            panelData.put("8", data);
        }
        data = (String) xmlParams.get("TRACE|GATEWAY|DESTINATION");
        if (data != null) {
            panelData.put("9", data);
        }
        data = (String) xmlParams.get("TRACE|GATEWAY|FILENAME");
        if (data != null) {
            panelData.put("11", data);
        }
        data = (String) xmlParams.get("TRACE|GATEWAY|DIRECTORY");
        if (data != null) {
            panelData.put("10", data);
        }
        data = (String) xmlParams.get("TRACE|CLI|SWITCH");
        if (data != null) {
            panelData.put("12", data);
        }
        data = (String) xmlParams.get("TRACE|CLI|LEVEL");
        if (data != null) {
            panelData.put("13", data);
        }
        data = (String) xmlParams.get("TRACE|CLI|DESTINATION");
        if (data != null) {
            panelData.put("14", data);
        }
        data = (String) xmlParams.get("TRACE|CLI|DIRECTORY");
        if (data != null) {
            panelData.put("15", data);
        }
        data = (String) xmlParams.get("TRACE|CLI|FILENAME");
        if (data != null) {
            panelData.put("16", data);
        }
        data = (String) xmlParams.get("TRACE|CLI|NUM_FILE_BACKUPS");
        if (data != null) {
            panelData.put("17", data);
        }
        data = (String) xmlParams.get("TRACE|CLI|MAX_FILE_BYTES");
        if (data != null) {
            panelData.put("18", data);
        }
        data = (String) xmlParams.get("INVENTORY|INVENTORY_MODE");
        if (data != null) {
            panelData.put("GETBULK", data);
        }
        data = (String) xmlParams.get("INVENTORY|REFRESH_ON_STARTUP");
        if (data != null) {
            panelData.put("true", data);
        }

        return panelData;
    }

    /**
     * Reverse of prepareApplicationPanelData, with twenty pairs in all: eighteen numbered trace
     * keys plus the two literal inventory keys.
     */
    private Hashtable prepareApplicationXMLData(Hashtable panelData) {
        Hashtable xmlData = new Hashtable();
        String data;
        data = (String) panelData.get("1");
        if (data != null) {
            xmlData.put("TRACE|SERVER|SWITCH", data);
        }
        data = (String) panelData.get("2");
        if (data != null) {
            xmlData.put("TRACE|SERVER|LEVEL", data);
        }
        data = (String) panelData.get("3");
        if (data != null) {
            xmlData.put("TRACE|SERVER|DESTINATION", data);
        }
        data = (String) panelData.get("4");
        if (data != null) {
            xmlData.put("TRACE|SERVER|DIRECTORY", data);
        }
        data = (String) panelData.get("5");
        if (data != null) {
            xmlData.put("TRACE|SERVER|FILENAME", data);
        }
        data = (String) panelData.get("6");
        if (data != null) {
            xmlData.put("TRACE|SERVER|NUM_FILE_BACKUPS", data);
        }
        data = (String) panelData.get("7");
        if (data != null) {
            xmlData.put("TRACE|SERVER|MAX_FILE_BYTES", data);
        }
        data = (String) panelData.get("8");
        if (data != null) {
            xmlData.put("TRACE|GATEWAY|SWITCH", data);
        }
        data = (String) panelData.get("9");
        if (data != null) {
            xmlData.put("TRACE|GATEWAY|DESTINATION", data);
        }
        data = (String) panelData.get("11");
        if (data != null) {
            xmlData.put("TRACE|GATEWAY|FILENAME", data);
        }
        data = (String) panelData.get("10");
        if (data != null) {
            xmlData.put("TRACE|GATEWAY|DIRECTORY", data);
        }
        data = (String) panelData.get("12");
        if (data != null) {
            xmlData.put("TRACE|CLI|SWITCH", data);
        }
        data = (String) panelData.get("13");
        if (data != null) {
            xmlData.put("TRACE|CLI|LEVEL", data);
        }
        data = (String) panelData.get("14");
        if (data != null) {
            xmlData.put("TRACE|CLI|DESTINATION", data);
        }
        data = (String) panelData.get("15");
        if (data != null) {
            xmlData.put("TRACE|CLI|DIRECTORY", data);
        }
        data = (String) panelData.get("16");
        if (data != null) {
            xmlData.put("TRACE|CLI|FILENAME", data);
        }
        data = (String) panelData.get("17");
        if (data != null) {
            xmlData.put("TRACE|CLI|NUM_FILE_BACKUPS", data);
        }
        data = (String) panelData.get("18");
        if (data != null) {
            xmlData.put("TRACE|CLI|MAX_FILE_BYTES", data);
        }
        data = (String) panelData.get("GETBULK");
        if (data != null) {
            xmlData.put("INVENTORY|INVENTORY_MODE", data);
        }
        data = (String) panelData.get("true");
        if (data != null) {
            xmlData.put("INVENTORY|REFRESH_ON_STARTUP", data);
        }
        return xmlData;
    }

    /**
     * Merges the eight per-tab tables into one. No property key is produced by more than one
     * builder, so the order of the putAll calls does not change the result. Only the Apply handler
     * calls it.
     */
    private Hashtable preparePropertiesXMLData() {
        Hashtable properties = new Hashtable();
        properties.putAll(prepareSystemXMLData(m_systemPanel.getValues()));
        properties.putAll(prepareServerXMLData(m_serverPanel.getValues()));
        properties.putAll(prepareSecurityXMLData(m_securityPanel.getValues()));
        properties.putAll(prepareDataBaseXMLData(m_dataBasePanel.getValues()));
        properties.putAll(prepareFTPXMLData(m_ftpPanel.getValues()));
        properties.putAll(prepareProtocolXMLData(m_protocolPanel.getValues()));
        properties.putAll(prepareMonitorXMLData(m_monitorPanel.getValues()));
        properties.putAll(prepareApplicationXMLData(m_applicationPanel.getValues()));
        return properties;
    }

    /**
     * Clears only the singleton reference, so the current object keeps its components. The next
     * instance() call constructs a new panel and fetches the properties again.
     */
    public void processCleanUp() {
        m_systemPropertiespanel = null;
    }

    // Variables declaration
    private JTabbedPane jTabbedPane1;
    /**
     * Each of these scroll panes shows one holder panel, and each holder receives its sub-panel in
     * initOtherComponents.
     */
    private JScrollPane m_jscrPaneSystem;
    private JPanel m_jpnlSystem;
    private JScrollPane m_jscrPaneServer;
    private JPanel m_jpnlServer;
    private JScrollPane m_jscrPaneSecurity;
    private JPanel m_jpnlSecurity;
    private JScrollPane m_jscrPaneDataBase;
    private JPanel m_jpnlDataBase;
    private JScrollPane m_jscrPaneFTP;
    private JPanel m_jpnlFTP;
    private JScrollPane m_jscrPaneProtocol;
    private JPanel m_jpnlProtocol;
    private JScrollPane m_jscrPaneMonitor;
    private JPanel m_jpnlMonitor;
    private JScrollPane m_jscrPaneApplication;
    private JPanel m_jpnlApplication;
    private JPanel m_jpnlCommandBase;
    /**
     * Created, wired to both listeners and given a mnemonic, but the constructor hides it after
     * setting its enabled state.
     */
    private JButton m_jbutApply;
    private JButton m_jbutClose;
    private JPanel m_jpnlStatus;
    private JLabel m_jlblStatus;
    /**
     * Fixed at 30 by 16. It toggles the summary area and is also passed to the StatusPanel.
     */
    private JButton m_jbutStatusView;
    /**
     * Holds the StatusPanel in its CENTER, starts hidden and is shown or hidden by
     * m_jbutStatusView.
     */
    private JPanel m_jpnlStatusSummary;
    // End of variables declaration

}

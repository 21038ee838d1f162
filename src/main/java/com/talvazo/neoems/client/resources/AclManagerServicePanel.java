/*
 * Shows a Swing form for attaching a service and a logging mode to one ACL on one network element,
 * and submits the choice to a remote ACL management interface. The constructor splits a
 * "neName:aclName" key, builds the nested GridBag panels, then groups the radio buttons. Item
 * listeners copy the label of whichever button becomes selected into two string fields.
 * processCreate reports progress through the AclEventListener, disables its commands and runs
 * CreateServiceObj on a SwingWorker. The worker copies those fields into an ACLService, applies it
 * and turns the outcome into a status update.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLService;
import com.talvazo.util.SwingWorker;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.ejb.EJBObject;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AclManagerServicePanel extends javax.swing.JPanel {

    /**
     * Radio-button groups that make the service choices, and the logging choices, mutually
     * exclusive; both are filled in initOtherComponents.
     */
    private javax.swing.ButtonGroup m_butgrpService;
    private javax.swing.ButtonGroup m_butgrpLogging;

    /**
     * Both names come from the constructor key: m_neName selects the element the request is sent
     * to, and m_aclName is shown read-only and copied into the request.
     */
    private String m_neName, m_aclName;
    /**
     * Last selected service and logging labels, written only by the item handlers; they stay null
     * until the user picks a button.
     */
    private String m_strService, m_strLogging;


    private StatusPanel m_statusPanel;
    /**
     * Key of the status entry created in processCreate, reused by the worker's finished step to
     * update that same entry.
     */
    String m_statusKey;
    private StatusData m_statusData;

    private JLabel m_jlblstatusBar;

    /**
     * Host callback that receives the progress message and status entries, and disables or
     * re-enables command buttons around a request.
     */
    AclEventListener m_aclIntf;

    private javax.swing.JPanel m_jpnlServiceBase;
    private javax.swing.JPanel m_jpnlaclInfo;
    private javax.swing.JLabel m_jlblaclName;
    private javax.swing.JTextField m_jtxtaclName;
    private javax.swing.JPanel m_jpnlservice;
    private javax.swing.JRadioButton m_jradhttp;
    private javax.swing.JRadioButton m_jradsnmp;
    private javax.swing.JRadioButton m_jradssh;
    private javax.swing.JRadioButton m_jradtelnet;

    private javax.swing.JPanel m_jpnllogging;
    private javax.swing.JRadioButton m_jradon;
    private javax.swing.JRadioButton m_jradoff;
    private javax.swing.JRadioButton m_jradpermitOnly;
    private javax.swing.JRadioButton m_jraddenyOnly;



    /**
     * Creates the ACL service panel; the key has the form "neName:aclName".
     */
    public AclManagerServicePanel(String strKey, AclEventListener aclIntf) {

        // Splits at the first colon, so "NE1:acl5" gives neName "NE1" and aclName "acl5", and
        // "a:b:c" gives "a" and "b:c". A key with no colon makes indexOf return -1, so the
        // substring on the next line throws StringIndexOutOfBoundsException.
        m_aclName = strKey.substring(strKey.indexOf(":") + 1);
        m_neName = strKey.substring(0, strKey.indexOf(":"));

        m_aclIntf = aclIntf;

        // Must run before initOtherComponents, which writes into the text field and buttons
        // created here.
        initComponents();
        initOtherComponents();

    }

    private void initComponents() {


        m_jpnlServiceBase = new javax.swing.JPanel();
        m_jpnlaclInfo = new javax.swing.JPanel();
        m_jlblaclName = new javax.swing.JLabel();
        m_jtxtaclName = new javax.swing.JTextField();
        m_jpnlservice = new javax.swing.JPanel();
        m_jradhttp = new javax.swing.JRadioButton();
        m_jradsnmp = new javax.swing.JRadioButton();
        m_jradssh = new javax.swing.JRadioButton();
        m_jradtelnet = new javax.swing.JRadioButton();


        m_jpnllogging = new javax.swing.JPanel();
        m_jradon = new javax.swing.JRadioButton();
        m_jradoff = new javax.swing.JRadioButton();
        m_jradpermitOnly = new javax.swing.JRadioButton();
        m_jraddenyOnly = new javax.swing.JRadioButton();


        // Holds three stacked sub-panels: ACL info in grid rows 0 to 6, Service in rows 7 to 10
        // and Logging in rows 11 to 12; the fixed 552x300 size bounds them.
        m_jpnlServiceBase.setLayout(new java.awt.GridBagLayout());
        m_jpnlServiceBase.setPreferredSize(new Dimension(552, 300));
        m_jpnlServiceBase.setBorder(new javax.swing.border.EtchedBorder());
        m_jpnlServiceBase.setMinimumSize(new Dimension(552, 300));


        m_jpnlaclInfo.setLayout(new java.awt.GridBagLayout());
        m_jpnlaclInfo.setPreferredSize(new Dimension(530, 50));
        m_jpnlaclInfo.setBorder(new javax.swing.border.EtchedBorder());
        m_jpnlaclInfo.setMinimumSize(new Dimension(530, 50));
        m_jlblaclName.setText("ACL Name");
        java.awt.GridBagConstraints Constraint_1 = new java.awt.GridBagConstraints();
        // The label and the read-only name field sit side by side, split by the 30-pixel right and
        // left insets.
        Constraint_1.gridwidth = 3;
        Constraint_1.fill = java.awt.GridBagConstraints.BOTH;
        Constraint_1.insets = new java.awt.Insets(5, 0, 20, 30);
        Constraint_1.anchor = GridBagConstraints.WEST;
        m_jpnlaclInfo.add(m_jlblaclName, Constraint_1);
        m_jtxtaclName.setPreferredSize(new Dimension(120, 16));
        m_jtxtaclName.setEditable(false);
        m_jtxtaclName.setMinimumSize(new Dimension(90, 16));
        java.awt.GridBagConstraints gridBagConstraints_4_11 = new java.awt.GridBagConstraints();
        gridBagConstraints_4_11.gridwidth = 10;
        gridBagConstraints_4_11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_4_11.insets = new java.awt.Insets(5, 30, 20, 0);
        m_jpnlaclInfo.add(m_jtxtaclName, gridBagConstraints_4_11);
        java.awt.GridBagConstraints gridBagConstraints_0_3_11_ = new java.awt.GridBagConstraints();
        gridBagConstraints_0_3_11_.gridwidth = 14;
        gridBagConstraints_0_3_11_.gridheight = 7;
        gridBagConstraints_0_3_11_.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_0_3_11_.insets = new java.awt.Insets(5, 0, 5, 0);
        m_jpnlServiceBase.add(m_jpnlaclInfo, gridBagConstraints_0_3_11_);

        // No layout is set, so the JPanel default FlowLayout lines the four service buttons up in
        // a row.
        m_jpnlservice.setPreferredSize(new Dimension(530, 50));
        m_jpnlservice.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Service"));
        m_jpnlservice.setMinimumSize(new Dimension(530, 50));
        m_jradhttp.setText("HTTP");
        // Each button gets its own listener, so the handler only has to map that one button to its
        // service string.
        m_jradhttp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradhttpItemStateChanged(evt);
            }
        });

        m_jpnlservice.add(m_jradhttp);

        // setLabel is overwritten by the setText call that follows, so the button shows and
        // reports "SNMP".
        m_jradsnmp.setLabel("Out Bound");
        m_jradsnmp.setText("SNMP");
        m_jradsnmp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradsnmpItemStateChanged(evt);
            }
        });

        m_jpnlservice.add(m_jradsnmp);

        m_jradssh.setLabel("Both");
        m_jradssh.setText("SSH");
        m_jradssh.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradsshItemStateChanged(evt);
            }
        });

        m_jpnlservice.add(m_jradssh);

        m_jradtelnet.setText("TELNET");
        m_jradtelnet.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradtelnetItemStateChanged(evt);
            }
        });

        m_jpnlservice.add(m_jradtelnet);

        // gridy 7 places the service box directly under the ACL info panel, which spans rows 0 to
        // 6.
        java.awt.GridBagConstraints gridBagConstraints_0_8_17_ = new java.awt.GridBagConstraints();
        gridBagConstraints_0_8_17_.gridx = 0;
        gridBagConstraints_0_8_17_.gridy = 7;
        gridBagConstraints_0_8_17_.gridwidth = 14;
        gridBagConstraints_0_8_17_.gridheight = 4;
        gridBagConstraints_0_8_17_.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_0_8_17_.insets = new java.awt.Insets(5, 0, 5, 0);
        m_jpnlServiceBase.add(m_jpnlservice, gridBagConstraints_0_8_17_);

        m_jpnllogging.setLayout(new java.awt.GridBagLayout());
        m_jpnllogging.setPreferredSize(new Dimension(530, 90));
        m_jpnllogging.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Logging"));
        m_jpnllogging.setMinimumSize(new Dimension(530, 90));

        m_jradon.setText("On");
        m_jradon.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradonItemStateChanged(evt);
            }
        });
        // On and Off share grid row 1 at columns 0 and 5, and Deny-Only sits at column 5 of row 0,
        // so the four options form two columns.
        java.awt.GridBagConstraints gridBagConstraints_Log_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_Log_1.gridx = 0;
        gridBagConstraints_Log_1.gridy = 1;
        gridBagConstraints_Log_1.gridwidth = 3;
        gridBagConstraints_Log_1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_Log_1.insets = new java.awt.Insets(5, 0, 5, 30);
        m_jpnllogging.add(m_jradon, gridBagConstraints_Log_1);

        m_jradoff.setText("Off");
        m_jradoff.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradoffItemStateChanged(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_Log_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_Log_2.gridx = 5;
        gridBagConstraints_Log_2.gridy = 1;
        gridBagConstraints_Log_2.gridwidth = 3;
        gridBagConstraints_Log_2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_Log_2.insets = new java.awt.Insets(5, 10, 5, 0);
        m_jpnllogging.add(m_jradoff, gridBagConstraints_Log_2);

        m_jradpermitOnly.setText("Permit-Only");
        m_jradpermitOnly.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradpermitOnlyItemStateChanged(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_Log_3 = new java.awt.GridBagConstraints();
        gridBagConstraints_Log_3.gridwidth = 3;
        gridBagConstraints_Log_3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_Log_3.insets = new java.awt.Insets(5, 0, 5, 30);
        m_jpnllogging.add(m_jradpermitOnly, gridBagConstraints_Log_3);

        m_jraddenyOnly.setActionCommand("Deny-Only");
        m_jraddenyOnly.setText("Deny-Only");
        m_jraddenyOnly.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jraddenyOnlyItemStateChanged(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_Log_4 = new java.awt.GridBagConstraints();
        gridBagConstraints_Log_4.gridx = 5;
        gridBagConstraints_Log_4.gridy = 0;
        gridBagConstraints_Log_4.gridwidth = 3;
        gridBagConstraints_Log_4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_Log_4.insets = new java.awt.Insets(5, 10, 5, 0);
        m_jpnllogging.add(m_jraddenyOnly, gridBagConstraints_Log_4);

        // gridy 11 follows the service box (rows 7 to 10), keeping the logging box at the bottom
        // of the base panel.
        java.awt.GridBagConstraints gridBagConstraints_0_13_17_ = new java.awt.GridBagConstraints();
        gridBagConstraints_0_13_17_.gridx = 0;
        gridBagConstraints_0_13_17_.gridy = 11;
        gridBagConstraints_0_13_17_.gridwidth = 14;
        gridBagConstraints_0_13_17_.gridheight = 2;
        gridBagConstraints_0_13_17_.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_0_13_17_.insets = new java.awt.Insets(5, 0, 5, 0);
        m_jpnlServiceBase.add(m_jpnllogging, gridBagConstraints_0_13_17_);

        add(m_jpnlServiceBase);

    }

    /**
     * Closes the form by taking this panel out of its container and redrawing the container.
     */
    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {

        // The cast throws ClassCastException if the panel has been placed in a container that is
        // not a JPanel.
        JPanel pnl = (JPanel) this.getParent();
        pnl.remove(this);
        pnl.updateUI();
    }

    /**
     * Submits the current selections.
     */
    private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) {
        this.processCreate();
    }


    private void m_jradoffItemStateChanged(java.awt.event.ItemEvent evt) {
        // ItemEvents fire for deselection as well as selection; the isSelected check keeps the
        // button losing its selection from overwriting m_strLogging.
        if (((JRadioButton) evt.getSource()).isSelected()) {
            m_strLogging = "Off";
        }
    }

    private void m_jradonItemStateChanged(java.awt.event.ItemEvent evt) {
        if (((JRadioButton) evt.getSource()).isSelected()) {
            m_strLogging = "On";

        }
    }

    private void m_jraddenyOnlyItemStateChanged(java.awt.event.ItemEvent evt) {
        if (((JRadioButton) evt.getSource()).isSelected()) {
            m_strLogging = "Deny-Only";

        }

    }

    private void m_jradpermitOnlyItemStateChanged(java.awt.event.ItemEvent evt) {
        if (((JRadioButton) evt.getSource()).isSelected()) {
            m_strLogging = "Permit-Only";

        }


    }

    private void m_jradtelnetItemStateChanged(java.awt.event.ItemEvent evt) {
        if (((JRadioButton) evt.getSource()).isSelected()) {
            m_strService = "TELNET";

        }


    }

    /**
     * When SSH is chosen over another service, the other button's deselect event is skipped by the
     * isSelected check and this one sets the field.
     */
    private void m_jradsshItemStateChanged(java.awt.event.ItemEvent evt) {
        if (((JRadioButton) evt.getSource()).isSelected()) {
            m_strService = "SSH";

        }
    }

    private void m_jradsnmpItemStateChanged(java.awt.event.ItemEvent evt) {
        if (((JRadioButton) evt.getSource()).isSelected()) {
            m_strService = "SNMP";

        }
    }

    private void m_jradhttpItemStateChanged(java.awt.event.ItemEvent evt) {
        if (((JRadioButton) evt.getSource()).isSelected()) {
            m_strService = "HTTP";

        }
    }

    private void initOtherComponents() {

        // Shows the ACL part of the constructor key.
        m_jtxtaclName.setText(m_aclName);

        // Adding a button to a ButtonGroup makes selecting it clear the other members, and that
        // clearing triggers the deselect events the handlers ignore.
        m_butgrpService = new ButtonGroup();
        m_butgrpService.add(m_jradhttp);
        m_butgrpService.add(m_jradsnmp);
        m_butgrpService.add(m_jradssh);
        m_butgrpService.add(m_jradtelnet);

        // The field now points to this logging group; the service buttons remain grouped because
        // each button keeps a reference to the group it was added to.
        m_butgrpService = new ButtonGroup();
        m_butgrpService.add(m_jraddenyOnly);
        m_butgrpService.add(m_jradpermitOnly);
        m_butgrpService.add(m_jradon);
        m_butgrpService.add(m_jradoff);


    }


    /**
     * Starts the submit: wait cursor, a progress message and a "New Service" status entry,
     * disabled commands, then a background worker. Each step done here is undone or completed in
     * the worker's finished method.
     */
    public void processCreate() {
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        m_aclIntf.setMessage("Processing Request, Please wait ...");

        m_statusKey = ("New Service");
        m_statusData = new StatusData(m_statusKey, "Creating ACL Service");
        m_aclIntf.addStatusMessage(m_statusData);

        // Keeps the user from starting another request while this one runs; enableCommandBase in
        // finished reverses it on success and on failure.
        m_aclIntf.disableCommandBase();

        //		Create the worker thread

        SwingWorker worker = new SwingWorker() {

            // Runs the remote call in the worker so the blocking request does not run on the
            // thread that called processCreate.
            public Object construct() {

                return CreateServiceObj();
            }

            public void finished() {
                // CreateServiceObj returns a non-null String on both paths, so toString cannot
                // fail here.
                String strReturn = get().toString();
                // Only the exact word "success", in any letter case, counts as success; any other
                // text, such as "Process Failed:timeout", becomes the FAILED status message.
                if (strReturn.equalsIgnoreCase("success")) {
                    m_aclIntf.updateStatusMessage(m_statusKey, StatusData.SUCCESS, "Service Created");
                } else {
                    m_aclIntf.updateStatusMessage(m_statusKey, StatusData.FAILED, strReturn);
                }

                m_aclIntf.enableCommandBase();

                setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }


    /**
     * Builds the request from the panel fields, calls the remote ACL interface and reports the
     * outcome as a string: "success", or "Process Failed:" plus the exception message. The factory
     * bean is released in every case.
     */
    final String CreateServiceObj() {

        NEIntfFactory intfFactory = null;
        ACLService aclService = new ACLService();

        // The service and log values are copied as they stand, so they are null if the user never
        // chose a button in that group.
        aclService.m_aclName = m_aclName;
        aclService.m_serviceName = m_strService;
        aclService.m_log = m_strLogging;

        ClientDebug.print("ACL Service Object :->" + aclService.toString());
        ClientProcessor processor = RSActions.getClientProcessor();
        try {
            intfFactory = processor.getNEIntfFactory();
            // Any exception from obtaining the factory or applying the service falls through to
            // the catch below.
            intfFactory.getACLManagementIntf().applyACLService(m_neName, aclService);
            return "success";
        } catch (Exception ex) {
            // getMessage may be null, which gives the text "Process Failed:null".
            return "Process Failed:" + ex.getMessage();
        } finally {
            // Runs after both the success and the failure return. If getNEIntfFactory threw,
            // intfFactory is still null, so the remove call fails inside this try and is only
            // logged.
            try {

                ((EJBObject) intfFactory).remove();
            } catch (Exception e) {
                // A failed release is only logged and does not change the string already returned
                // to the worker.
                ClientDebug.print("Error while removing NEIntfFactoryBean:" + e.getMessage());

            }
        }
    }
}

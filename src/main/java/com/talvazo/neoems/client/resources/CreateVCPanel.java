/*
 * Builds a Swing form that creates an ATM virtual channel on a fixed NE and port from user-entered
 * VPI, VCI and encapsulation values. Pressing Apply disables the inputs, adds a "Creating VC"
 * entry to the shared StatusPanel, and hands validation and the createVCL call to a SwingWorker.
 * When the worker ends, the entry and the status label are updated from the returned string and
 * the inputs are re-enabled. The panel also receives observer messages through update, which
 * dispatches on the command code to handlers that compare the message's NE name with this panel's.
 * Close removes the panel from its parent container.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * As a NeoEmsObserver the panel gets event messages through update, separate from its own Apply
 * and Close actions.
 */
public class CreateVCPanel extends JPanel implements NeoEmsObserver
{
    /**
     * NE this panel works on; it is used to fetch the cache, to fill the NE field and to filter
     * incoming event messages.
     */
    String m_neName;

    private String     m_portName;

    JLabel             m_jlblStatus;

    StatusPanel        m_statusPanel;

    /**
     * Identifier of the status entry created for the current request; finished uses it to find and
     * update that same entry, so it must not change while a worker is running.
     */
    String             m_statusKey;

    private StatusData m_statusData;

    /**
     * Client cache for m_neName, fetched once in the constructor; its ATM cache performs the
     * createVCL call.
     */
    NECltCache         cltCache;

    /**
     * The NE name and port come from the caller and are shown read-only, while jlblStatus and
     * statusPanel are shared with the surrounding window and written on each Apply. initComponents
     * must run before initOtherComponents, since the latter fills the fields and combo box that
     * the former creates.
     */
    public CreateVCPanel(String neName, String portName, JLabel jlblStatus, StatusPanel statusPanel)
    {
        m_neName = neName;
        m_portName = portName;
        m_jlblStatus = jlblStatus;
        m_statusPanel = statusPanel;
        cltCache = NECltCache.instance(m_neName);
        initComponents();
        initOtherComponents();
    }

    private void initOtherComponents()
    {
        m_jtxtNEName.setText(m_neName);
        m_jtxtPort.setText(m_portName);
        // AAL5 and AAL1 are the only encapsulation choices, and AAL5 is preselected; the chosen
        // string is copied into the channel's m_aalType on Apply.
        m_jcmbEncaps.addItem("AAL5");
        m_jcmbEncaps.addItem("AAL1");
        m_jcmbEncaps.setSelectedItem("AAL5");
    }

    /**
     * Lays out four stacked sections in m_jpnlMain: NE name and port on row 0, VPI and VCI on row
     * 1, encapsulation on row 2, and the Apply and Close buttons on row 3. Within the NE and VC
     * sections, labels sit in columns 0 and 2 and their fields in columns 1 and 3.
     */
    private void initComponents()
    {
        m_jpnlMain = new JPanel();
        m_jpnlNEInfo = new JPanel();
        m_jlblNEName = new JLabel();
        m_jlblPort = new JLabel();
        m_jtxtNEName = new JTextField();
        m_jtxtPort = new JTextField();
        m_jpnlVCInfo = new JPanel();
        m_jlblVPI = new JLabel();
        m_jlblVCI = new JLabel();
        m_jtxtVPI = new JTextField();
        m_jtxtVCI = new JTextField();
        m_jpnlOtherInfo = new JPanel();
        m_jlblEncaps = new JLabel();
        m_jcmbEncaps = new JComboBox();
        m_jcmbCommands = new JPanel();
        m_jbutApply = new JButton();
        m_jbutClose = new JButton();
        setLayout(new GridBagLayout());
        m_jpnlMain.setLayout(new GridBagLayout());
        m_jpnlMain.setBorder(new TitledBorder(new EtchedBorder(), "Create VC"));
        m_jpnlNEInfo.setLayout(new GridBagLayout());
        m_jpnlNEInfo.setPreferredSize(new Dimension(374, 80));
        m_jpnlNEInfo.setBorder(new EtchedBorder());
        m_jlblNEName.setText("NE Name");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlNEInfo.add(m_jlblNEName, gridBagConstraints1);
        m_jlblPort.setText("Port");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlNEInfo.add(m_jlblPort, gridBagConstraints1);
        m_jtxtNEName.setEditable(false);
        m_jtxtNEName.setColumns(10);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlNEInfo.add(m_jtxtNEName, gridBagConstraints1);
        m_jtxtPort.setEditable(false);
        m_jtxtPort.setColumns(10);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlNEInfo.add(m_jtxtPort, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        // Each section stretches to the width of the main panel.
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 25.0;
        m_jpnlMain.add(m_jpnlNEInfo, gridBagConstraints1);
        m_jpnlVCInfo.setLayout(new GridBagLayout());
        m_jpnlVCInfo.setPreferredSize(new Dimension(405, 40));
        m_jpnlVCInfo.setBorder(new EtchedBorder());
        m_jlblVPI.setText("VPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        m_jpnlVCInfo.add(m_jlblVPI, gridBagConstraints1);
        m_jlblVCI.setText("VCI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlVCInfo.add(m_jlblVCI, gridBagConstraints1);
        m_jtxtVPI.setColumns(10);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlVCInfo.add(m_jtxtVPI, gridBagConstraints1);
        m_jtxtVCI.setColumns(10);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlVCInfo.add(m_jtxtVCI, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 25.0;
        m_jpnlMain.add(m_jpnlVCInfo, gridBagConstraints1);
        m_jpnlOtherInfo.setLayout(new GridBagLayout());
        m_jpnlOtherInfo.setPreferredSize(new Dimension(312, 70));
        m_jpnlOtherInfo.setBorder(new EtchedBorder());
        m_jlblEncaps.setText("Encapsulation Type");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlOtherInfo.add(m_jlblEncaps, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlOtherInfo.add(m_jcmbEncaps, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 25.0;
        m_jpnlMain.add(m_jpnlOtherInfo, gridBagConstraints1);
        m_jcmbCommands.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutApplyActionPerformed(evt);
            }
        });
        m_jcmbCommands.add(m_jbutApply);
        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutCloseActionPerformed(evt);
            }
        });
        m_jcmbCommands.add(m_jbutClose);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        // Together with weighty 1.0, the BOTH fill lets the command row take the extra vertical
        // space.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 25.0;
        gridBagConstraints1.weighty = 1.0;
        m_jpnlMain.add(m_jcmbCommands, gridBagConstraints1);
        // The main panel gets nonzero weights in both directions with BOTH fill, so it takes all
        // the space this panel is given.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        add(m_jpnlMain, gridBagConstraints1);
    }

    /**
     * Assumes the parent is a JPanel; removing this panel and calling updateUI on the parent makes
     * the form disappear from the window.
     */
    private void m_jbutCloseActionPerformed(ActionEvent evt)
    {
        JPanel m_jpnlBase = (JPanel) getParent();
        m_jpnlBase.remove(this);
        m_jpnlBase.updateUI();
    }

    /**
     * Runs on the event thread: it marks the request as started in the label and the StatusPanel,
     * then leaves validation and the cache call to a worker thread so the UI stays responsive.
     */
    private void m_jbutApplyActionPerformed(ActionEvent evt)
    {
        m_jlblStatus.setText("Processing Request, Please wait ...");
        // Inputs and both buttons stay disabled until finished calls enableView, which keeps a
        // second Apply or a Close from running while a request is in flight.
        disableView();
        // The numeric id from the StatusPanel becomes a string key; for example 42 becomes "42".
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey, "Creating VC");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker thread = new SwingWorker()
        {
            public Object construct()
            {
                return DoProcess();
            }

            // Called on the event dispatching thread (not on the worker thread)
            // after the construct method has returned.
            public void finished()
            {
                // DoProcess returns either "success" or a message string; any text other than
                // "success" (compared ignoring case) is shown as the failure reason in the status
                // entry.
                String status = get().toString();
                if (status.equalsIgnoreCase("success"))
                {
                    m_jlblStatus.setText("Ready");
                    // The status entry is found again by m_statusKey, and is marked SUCCESS on
                    // success and FAILED on failure.
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "VC Created Successfully");
                }
                else
                {
                    m_jlblStatus.setText("Process Failed ");
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, status);
                }
                enableView();
            }

            // Returns "success" once the channel is created, or a readable message: validation
            // text for a bad VPI or VCI, the OperationFailedException message from the cache, or
            // "Failed" for any other exception. Validation stops at the first problem, so VCI is
            // checked only once VPI is valid.
            private String DoProcess()
            {
                try
                {
                    VirtualChannel vcl = new VirtualChannel();
                    vcl.m_neName = m_jtxtNEName.getText().trim();
                    vcl.m_portID = m_jtxtPort.getText().trim();
                    // An empty VPI field is reported before any parsing is tried.
                    if (m_jtxtVPI.getText() == null || m_jtxtVPI.getText().equals(""))
                        return "VPI value cannot be empty or null";
                    try
                    {
                        // This parse only rejects text that is not an int; the value is parsed
                        // again below. Negative numbers such as "-1" are accepted, and a value
                        // beyond int range such as "99999999999" also throws NumberFormatException
                        // and gets the same message.
                        Integer.parseInt(m_jtxtVPI.getText().trim());
                    }
                    catch (java.lang.NumberFormatException nfe)
                    {
                        return "VPI value cannot contain characters";
                    }
                    // Reached only after the parse above succeeded, so this conversion does not
                    // throw for the same text.
                    vcl.m_vpi = new Integer(m_jtxtVPI.getText().trim());
                    if (m_jtxtVCI.getText() == null || m_jtxtVCI.getText().equals(""))
                        return "VCI value cannot be empty or null";
                    try
                    {
                        Integer.parseInt(m_jtxtVCI.getText().trim());
                    }
                    catch (java.lang.NumberFormatException nfe)
                    {
                        return "VCI value cannot contain characters";
                    }
                    vcl.m_vci = new Integer(m_jtxtVCI.getText().trim());
                    // The channel id joins port, VPI and VCI with dots: port "1/1" with VPI 0 and
                    // VCI 35 gives "1/1.0.35".
                    vcl.m_vclID = vcl.m_portID + "." + vcl.m_vpi + "." + vcl.m_vci;
                    // The combo box holds only the strings added in initOtherComponents, so the
                    // cast to String holds.
                    vcl.m_aalType = ((String) m_jcmbEncaps.getSelectedItem()).trim();
                    // The NE name passed here is m_neName, the same value shown in the read-only
                    // NE field.
                    cltCache.getATMCltCache().createVCL(m_neName, vcl);
                    return "success";
                }
                catch (OperationFailedException ofe)
                {
                    return ofe.getMessage();
                }
                catch (Exception e)
                {
                    return "Failed";
                }
            }
        };
        thread.start();
    }

    /**
     * Casts arg to ClientMessage and then to EventMessage, so any other argument type throws
     * ClassCastException. Command codes 1, 2 and 3 go to the add, delete and modify handlers;
     * other codes fall through the switch with no action.
     */
    public void update(Object arg)
    {
        ClientMessage clientMessage = (ClientMessage) arg;
        clientMessage.getType();
        switch (((EventMessage) clientMessage).getCommandCode())
        {
            case 1:
                processAddMessage(clientMessage);
                break;
            case 2:
                processDeleteMessage(clientMessage);
                break;
            case 3:
                processModifyMessage(clientMessage);
                break;
        }
    }

    /**
     * Reads the RSObjectKey from the message and returns early when its NE name differs from this
     * panel's; a null key would throw at the field access.
     */
    private void processAddMessage(ClientMessage clientMessage)
    {
        clientMessage.getType();
        RSObjectKey key = (RSObjectKey) clientMessage.getKey();
        String neName = key.m_neName;
        key.m_objectIdentifier.toString();
        if (!neName.equals(m_neName))
            return;
    }

    /**
     * Same NE-name check as processAddMessage, applied to delete events.
     */
    private void processDeleteMessage(ClientMessage clientMessage)
    {
        clientMessage.getType();
        RSObjectKey key = (RSObjectKey) clientMessage.getKey();
        String neName = key.m_neName;
        key.m_objectIdentifier.toString();
        if (!neName.equals(m_neName))
            return;
    }

    /**
     * Same NE-name check as processAddMessage, applied to modify events.
     */
    private void processModifyMessage(ClientMessage clientMessage)
    {
        clientMessage.getType();
        RSObjectKey key = (RSObjectKey) clientMessage.getKey();
        String neName = key.m_neName;
        key.m_objectIdentifier.toString();
        if (!neName.equals(m_neName))
            return;
    }

    /**
     * The NE name and port fields are left alone because initComponents already made them
     * non-editable.
     */
    private void disableView()
    {
        m_jtxtVPI.setEditable(false);
        m_jtxtVCI.setEditable(false);
        m_jcmbEncaps.setEnabled(false);
        m_jbutClose.setEnabled(false);
        m_jbutApply.setEnabled(false);
    }

    /**
     * Undoes disableView; finished calls it on the event thread after every request, whether it
     * succeeded or failed.
     */
    final void enableView()
    {
        m_jtxtVPI.setEditable(true);
        m_jtxtVCI.setEditable(true);
        m_jcmbEncaps.setEnabled(true);
        m_jbutClose.setEnabled(true);
        m_jbutApply.setEnabled(true);
    }

    private JPanel    m_jpnlMain;

    private JPanel    m_jpnlNEInfo;

    private JLabel    m_jlblNEName;

    private JLabel    m_jlblPort;

    /**
     * Read-only fields whose trimmed text becomes the channel's NE name and port id.
     */
    JTextField        m_jtxtNEName;

    JTextField        m_jtxtPort;

    private JPanel    m_jpnlVCInfo;

    private JLabel    m_jlblVPI;

    private JLabel    m_jlblVCI;

    /**
     * Free-text inputs; their contents are validated only when Apply runs.
     */
    JTextField        m_jtxtVPI;

    JTextField        m_jtxtVCI;

    private JPanel    m_jpnlOtherInfo;

    private JLabel    m_jlblEncaps;

    JComboBox         m_jcmbEncaps;

    /**
     * Holds the Apply and Close buttons in the bottom row of the main panel.
     */
    private JPanel    m_jcmbCommands;

    private JButton   m_jbutApply;

    private JButton   m_jbutClose;
}

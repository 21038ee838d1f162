/*
 * Builds a Swing panel where the user enters a VLAN ID range in two integer fields, chooses a
 * port-based or protocol-based type, and for protocol-based ticks protocols. createVLANRange packs
 * these values into a Hashtable and sends it to the VLAN management interface for the network
 * element named at construction or by setDefaults. Focus listeners on the two fields check each
 * value when it loses focus, write a message to the caller's status bar label, and ask for focus
 * back on a bad value. The type combo box turns the protocol check boxes on or off. The
 * constructor must run initComponents before initOtherComponents, because the second fills the
 * combo box and configures the fields the first creates.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CreateVLANRangePanel extends JPanel {

    /**
     * Element name passed to addVlanRange; replaced by setDefaults.
     */
    private String m_neName = "";
    public boolean m_viewInitialised = false;
    /**
     * Static, so one reference is shared by every panel: instance overwrites it and processCleanUp
     * on any panel clears it.
     */
    private static CreateVLANRangePanel m_createVLANPanel;
    /**
     * Caller-supplied label that every focus-loss check writes to with setText and no null test,
     * so it must be non-null before either field can lose focus.
     */
    private JLabel m_jlblStatusBar;

    public CreateVLANRangePanel(String neName, JLabel statusBar) {
        m_neName = neName;
        m_jlblStatusBar = statusBar;
        initComponents();
        initOtherComponents();
    }

    /**
     * Creates every widget and nests them: jPanel3 holds the From/To labels and fields in a
     * two-by-two grid, jPanel5 holds the Type label and combo box, and jPanel6 holds the protocol
     * boxes in its default flow layout. jPanel4 stacks jPanel5 over jPanel6, jPanel2 stacks
     * jPanel3 over jPanel4, and jPanel1 wraps jPanel2 as this panel's only child.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        m_jlblFrom = new JLabel();
        m_jlblTo = new JLabel();
        m_klgtxtFrom = new JCTextField();
        m_klgtxtTo = new JCTextField();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jLabel3 = new JLabel();
        m_jcmbType = new JComboBox();
        jPanel6 = new JPanel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jCheckBox3 = new JCheckBox();
        jCheckBox4 = new JCheckBox();
        jCheckBox5 = new JCheckBox();
        jCheckBox6 = new JCheckBox();
        jCheckBox7 = new JCheckBox();
        jCheckBox8 = new JCheckBox();
        // A new GridBagConstraints is made before each add, so it starts from default values and
        // no gridx, fill or insets carry over from the previous component.
        GridBagConstraints gbc0;
        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setPreferredSize(new Dimension(450, 300));
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), ""));
        jPanel1.setMinimumSize(new Dimension(450, 300));
        jPanel2.setLayout(new GridBagLayout());
        jPanel3.setLayout(new GridBagLayout());
        jPanel3.setPreferredSize(new Dimension(203, 40));
        jPanel3.setBorder(new EtchedBorder());
        jPanel3.setMinimumSize(new Dimension(97, 40));
        m_jlblFrom.setText("From");
        gbc0 = new GridBagConstraints();
        gbc0.insets = new Insets(5, 5, 0, 5);
        jPanel3.add(m_jlblFrom, gbc0);
        m_jlblTo.setText("To");
        gbc0 = new GridBagConstraints();
        gbc0.gridx = 0;
        gbc0.gridy = 1;
        gbc0.insets = new Insets(5, 5, 5, 5);
        jPanel3.add(m_jlblTo, gbc0);
        m_klgtxtFrom.setPreferredSize(new Dimension(110, 16));
        m_klgtxtFrom.setMinimumSize(new Dimension(80, 16));
        m_klgtxtFrom.setMaximumSize(new Dimension(80, 16));
        // From field focus loss goes through FromRangeFocusListener to m_klgtxtFromFocusLost.
        m_klgtxtFrom.addFocusListener(new FromRangeFocusListener(this));
        gbc0 = new GridBagConstraints();
        gbc0.gridx = 1;
        gbc0.gridy = 0;
        gbc0.fill = GridBagConstraints.HORIZONTAL;
        gbc0.insets = new Insets(5, 5, 5, 5);
        jPanel3.add(m_klgtxtFrom, gbc0);
        // To field focus loss goes through ToRangeFocusListener to m_klgtxtToFocusLost.
        m_klgtxtTo.addFocusListener(new ToRangeFocusListener(this));
        gbc0 = new GridBagConstraints();
        gbc0.gridx = 1;
        gbc0.gridy = 1;
        gbc0.fill = GridBagConstraints.HORIZONTAL;
        gbc0.insets = new Insets(5, 5, 5, 5);
        jPanel3.add(m_klgtxtTo, gbc0);
        // With no gridx or gridy set, jPanel3 takes the first cell of jPanel2; jPanel4 is placed
        // at row 1 below it, and their equal weighty of 50 splits spare height evenly.
        gbc0 = new GridBagConstraints();
        gbc0.fill = GridBagConstraints.BOTH;
        gbc0.weightx = 20;
        gbc0.weighty = 50;
        jPanel2.add(jPanel3, gbc0);
        jPanel4.setLayout(new GridBagLayout());
        jPanel4.setBorder(new EtchedBorder());
        jPanel5.setLayout(new GridBagLayout());
        jLabel3.setText("Type");
        gbc0 = new GridBagConstraints();
        gbc0.insets = new Insets(5, 5, 5, 5);
        jPanel5.add(jLabel3, gbc0);
        // The listener is registered before initOtherComponents adds the items, so the first
        // addItem, which selects index 0, already fires it: the panel starts as Port Based with
        // protocols disabled and All ticked.
        m_jcmbType.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jcmbTypeActionPerformed(evt);
            }
        });
        gbc0 = new GridBagConstraints();
        gbc0.insets = new Insets(5, 5, 5, 5);
        jPanel5.add(m_jcmbType, gbc0);
        // jPanel5 sits in row 0 of jPanel4 and jPanel6 in row 1, with equal weighty so they share
        // spare height.
        gbc0 = new GridBagConstraints();
        gbc0.gridx = 0;
        gbc0.gridy = 0;
        gbc0.fill = GridBagConstraints.BOTH;
        gbc0.weightx = 20;
        gbc0.weighty = 1;
        jPanel4.add(jPanel5, gbc0);
        jPanel6.setBorder(new TitledBorder(new EtchedBorder(), "Protocols"));
        jCheckBox1.setText("IP");
        jPanel6.add(jCheckBox1);
        jCheckBox2.setText("IPX");
        jPanel6.add(jCheckBox2);
        jCheckBox3.setText("AppleTalk");
        jPanel6.add(jCheckBox3);
        jCheckBox4.setText("DEC");
        jPanel6.add(jCheckBox4);
        jCheckBox5.setText("SNA");
        jPanel6.add(jCheckBox5);
        jCheckBox6.setText("IPV6");
        jPanel6.add(jCheckBox6);
        jCheckBox7.setText("Bridged Protocols");
        jPanel6.add(jCheckBox7);
        // When ticked, createVLANRange sends every protocol, whatever the other boxes show.
        jCheckBox8.setLabel("All");
        jPanel6.add(jCheckBox8);
        gbc0 = new GridBagConstraints();
        gbc0.gridx = 0;
        gbc0.gridy = 1;
        gbc0.fill = GridBagConstraints.BOTH;
        gbc0.weightx = 20;
        gbc0.weighty = 1;
        jPanel4.add(jPanel6, gbc0);
        gbc0 = new GridBagConstraints();
        gbc0.gridx = 0;
        gbc0.gridy = 1;
        gbc0.fill = GridBagConstraints.BOTH;
        gbc0.weightx = 20;
        gbc0.weighty = 50;
        jPanel2.add(jPanel4, gbc0);
        gbc0 = new GridBagConstraints();
        gbc0.fill = GridBagConstraints.BOTH;
        gbc0.weightx = 100;
        gbc0.weighty = 100;
        jPanel1.add(jPanel2, gbc0);
        add(jPanel1);
    }

    /**
     * Parses the To text. A value of 1 gets the reserved-ID message; below 1 or above 4094 gets
     * the invalid message; text that is not an integer, including empty text, throws
     * NumberFormatException and gets the prompt. Each failing case asks for focus back to the
     * field; otherwise the status reads Ready. Example: "4095" fails the range test and "0" fails
     * param < 1, while "2" and "4094" pass.
     */
    final void m_klgtxtToFocusLost(FocusEvent evt) {
        try {
            int param = Integer.parseInt(m_klgtxtTo.getText());
            if (param == 1) {
                m_jlblStatusBar.setText("Vlan ID is reserved to Default Vlan.Please enter value between 2 and 4094");
                m_klgtxtTo.requestFocus();
            } else if (param < 1 || param > 4094) {
                m_jlblStatusBar.setText("Invalid Vlan ID.Please enter value between 2 and 4094");
                m_klgtxtTo.requestFocus();
            } else {
                m_jlblStatusBar.setText("Ready");
            }
        } catch (NumberFormatException exp) {
            m_jlblStatusBar.setText("Please enter value between 2 and 4094 for VLan ID");
            m_klgtxtTo.requestFocus();
        }//end of try-catch
    }

    /**
     * Same rules as m_klgtxtToFocusLost, applied to the From field, except that focus moving
     * to the To field is not asked back.
     */
    final void m_klgtxtFromFocusLost(FocusEvent evt) {
        try {
            int param = Integer.parseInt(m_klgtxtFrom.getText());
            if (param == 1) {
                m_jlblStatusBar.setText("Vlan ID is reserved to Default Vlan.Please enter value between 2 and 4094");
                // Focus is not pulled back when it is moving to the To field, so the user can tab
                // from a bad From value into To. Otherwise, with both fields bad, each focus-loss
                // check would in turn ask for focus back from the other.
                if (evt.getOppositeComponent() != m_klgtxtTo) {
                    m_klgtxtFrom.requestFocus();
                }
            } else if (param < 1 || param > 4094) {
                m_jlblStatusBar.setText("Invalid Vlan ID.Please enter value between 2 and 4094");
                if (evt.getOppositeComponent() != m_klgtxtTo) {
                    m_klgtxtFrom.requestFocus();
                }
            } else {
                m_jlblStatusBar.setText("Ready");
            }
        } catch (NumberFormatException exp) {
            m_jlblStatusBar.setText("Please enter value between 2 and 4094 for VLan ID");
            if (evt.getOppositeComponent() != m_klgtxtTo) {
                m_klgtxtFrom.requestFocus();
            }
        }//end of try-catch
    }

    /**
     * Index 0 (Port Based) disables all seven protocol boxes and forces All ticked and disabled.
     * Index 1 (Protocol Based) enables them and clears All. Individual boxes keep their ticks
     * while disabled.
     */
    private void m_jcmbTypeActionPerformed(ActionEvent evt) {
        if (m_jcmbType.getSelectedIndex() == 0) {
            jCheckBox1.setEnabled(false);
            jCheckBox2.setEnabled(false);
            jCheckBox3.setEnabled(false);
            jCheckBox4.setEnabled(false);
            jCheckBox5.setEnabled(false);
            jCheckBox6.setEnabled(false);
            jCheckBox7.setEnabled(false);
            jCheckBox8.setSelected(true);
            jCheckBox8.setEnabled(false);
        } else if (m_jcmbType.getSelectedIndex() == 1) {
            jCheckBox1.setEnabled(true);
            jCheckBox2.setEnabled(true);
            jCheckBox3.setEnabled(true);
            jCheckBox4.setEnabled(true);
            jCheckBox5.setEnabled(true);
            jCheckBox6.setEnabled(true);
            jCheckBox7.setEnabled(true);
            jCheckBox8.setSelected(false);
            jCheckBox8.setEnabled(true);
        }
    }

    private void m_jchkVCGrpActionPerformed(ActionEvent evt) {
    }

    private void m_jchkSmartTrunkActionPerformed(ActionEvent evt) {
    }

    private void m_jchkPortsActionPerformed(ActionEvent evt) {
    }

    private void jList3MouseClicked(MouseEvent evt) {
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
    }

    private void initOtherComponents() {
        // The order of these items fixes the indices that m_jcmbTypeActionPerformed and
        // createVLANRange test: 0 for port-based, 1 for protocol-based.
        m_jcmbType.addItem("Port Based");
        m_jcmbType.addItem("Protocol Based");
        // One validator object is shared by both fields, so changing its range or patterns here
        // affects From and To alike. It allows null and accepts 2 to 4094.
        JCIntegerValidator validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        validator.setDisplayPattern("####");
        validator.setEditPattern("");
        validator.setRange(new Integer(2), new Integer(4094));
        // Each field's existing invalid-info object is fetched, given the CLEAR_FIELD policy and
        // set back, so its other settings are kept.
        JCInvalidInfo info0 = m_klgtxtFrom.getInvalidInfo();
        info0.setInvalidPolicy(JCInvalidInfo.CLEAR_FIELD);
        m_klgtxtFrom.setValueModel(new IntegerValueModel());
        m_klgtxtFrom.setValidator(validator);
        m_klgtxtFrom.setInvalidInfo(info0);
        m_klgtxtFrom.setToolTipText("enter a number between 2 - 4094");
        JCInvalidInfo info1 = m_klgtxtTo.getInvalidInfo();
        info1.setInvalidPolicy(JCInvalidInfo.CLEAR_FIELD);
        m_klgtxtTo.setValueModel(new IntegerValueModel());
        m_klgtxtTo.setValidator(validator);
        m_klgtxtTo.setInvalidInfo(info1);
        m_klgtxtTo.setToolTipText("enter a number between 2 - 4094");
    }

    /**
     * Returns a message string instead of throwing. It returns a prompt when either field's text
     * is empty, "Success" after addVlanRange returns, or the exception message on a remote,
     * operation, number-format or invalid-argument failure. The field texts are sent as strings
     * and not parsed here. Example: From "10", To "20", Protocol Based with IP and IPX ticked
     * gives fromrange "10", torange "20", vlantype "protocol-based" and protocollist [ip, ipx].
     */
    public String createVLANRange() {
        if (m_klgtxtFrom.getText().equals("")) {
            return "Please specify the Range";
        }
        if (m_klgtxtTo.getText().equals("")) {
            return "Please specify the Range";
        }
        try {
            // The interface is looked up again through the client processor's factory on every
            // call; nothing is cached in the panel.
            VLANManagementIntf vlanIntf = (RSActions.getClientProcessor().getNEIntfFactory()).getVLANManagementIntf();
            Hashtable vlanTable = new Hashtable();
            vlanTable.put("fromrange", m_klgtxtFrom.getText());
            vlanTable.put("torange", m_klgtxtTo.getText());

            // Port-based requests carry only the three keys fromrange, torange and vlantype; the
            // protocollist key is added only for protocol-based.
            if (m_jcmbType.getSelectedIndex() == 0) {
                vlanTable.put("vlantype", "port-based");
            } else if (m_jcmbType.getSelectedIndex() == 1) {
                vlanTable.put("vlantype", "protocol-based");
                // protocol names are the lower-cased check box labels, except bridged protocols
                LinkedList list = new LinkedList();
                // With All ticked, all seven names are sent in a fixed order whatever the
                // individual ticks: ip, ipx, appletalk, dec, sna, ipv6, bridged-protocols.
                if (jCheckBox8.isSelected()) {
                    list.add(jCheckBox1.getLabel().toLowerCase());
                    list.add(jCheckBox2.getLabel().toLowerCase());
                    list.add(jCheckBox3.getLabel().toLowerCase());
                    list.add(jCheckBox4.getLabel().toLowerCase());
                    list.add(jCheckBox5.getLabel().toLowerCase());
                    list.add(jCheckBox6.getLabel().toLowerCase());
                    list.add("bridged-protocols");
                } else {
                    if (jCheckBox1.isSelected()) {
                        list.add(jCheckBox1.getLabel().toLowerCase());
                    }
                    if (jCheckBox2.isSelected()) {
                        list.add(jCheckBox2.getLabel().toLowerCase());
                    }
                    if (jCheckBox3.isSelected()) {
                        list.add(jCheckBox3.getLabel().toLowerCase());
                    }
                    if (jCheckBox4.isSelected()) {
                        list.add(jCheckBox4.getLabel().toLowerCase());
                    }
                    if (jCheckBox5.isSelected()) {
                        list.add(jCheckBox5.getLabel().toLowerCase());
                    }
                    if (jCheckBox6.isSelected()) {
                        list.add(jCheckBox6.getLabel().toLowerCase());
                    }
                    if (jCheckBox7.isSelected()) {
                        list.add("bridged-protocols");
                    }
                }
                vlanTable.put("protocollist", list);
            }
            // Uses m_neName as it stands at call time, from the constructor or the latest
            // setDefaults.
            vlanIntf.addVlanRange(m_neName, vlanTable);
            return "Success";
        } catch (RemoteException exp) {
            System.out.println("Remote Exception" + exp.getMessage());
            return exp.getMessage();
        } catch (OperationFailedException exp) {
            System.out.println("OperationFailedException" + exp.getMessage());
            return exp.getMessage();
        } catch (NumberFormatException exp) {
            System.out.println("NumberFormatException" + exp.getMessage());
            return exp.getMessage();
        } catch (InvalidArgumentException exp) {
            System.out.println("InvalidArgumentException" + exp.getMessage());
            return exp.getMessage();
        }//end of try-catch
    }

    /**
     * Changes only the target element; the range fields, type and protocol ticks keep their
     * current contents.
     */
    public void setDefaults(String neName) {
        m_neName = neName;
    }

    /**
     * Switches editing of both range fields and the type combo box; the protocol boxes are handled
     * separately by enableProtocols.
     */
    private void enableView(boolean state) {
        m_klgtxtFrom.setEditable(state);
        m_klgtxtTo.setEditable(state);
        m_jcmbType.setEnabled(state);
    }

    /**
     * Sets all eight boxes, including All, to the same enabled state and leaves their ticks
     * unchanged, unlike the combo handler, which also ticks or clears All.
     */
    private void enableProtocols(boolean state) {
        jCheckBox1.setEnabled(state);
        jCheckBox2.setEnabled(state);
        jCheckBox3.setEnabled(state);
        jCheckBox4.setEnabled(state);
        jCheckBox5.setEnabled(state);
        jCheckBox6.setEnabled(state);
        jCheckBox7.setEnabled(state);
        jCheckBox8.setEnabled(state);
    }

    /**
     * Builds a new panel on every call and overwrites the static reference, so an earlier panel is
     * never returned again.
     */
    public static CreateVLANRangePanel instance(String neName,
            JLabel statusBar) {
        m_createVLANPanel = new CreateVLANRangePanel(neName, statusBar);
        return m_createVLANPanel;
    }

    /**
     * Clears the shared static reference no matter which panel calls it; this panel's widgets and
     * fields stay as they are.
     */
    public void processCleanUp() {
        m_createVLANPanel = null;
    }

    /**
     * All widget fields below are null until initComponents assigns them in the constructor.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JLabel m_jlblFrom;
    private JLabel m_jlblTo;
    private JCTextField m_klgtxtFrom;
    private JCTextField m_klgtxtTo;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel jLabel3;
    private JComboBox m_jcmbType;
    private JPanel jPanel6;
    /**
     * jCheckBox1 to jCheckBox7 carry the labels IP, IPX, AppleTalk, DEC, SNA, IPV6 and Bridged
     * Protocols; jCheckBox8 is All.
     */
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    private JCheckBox jCheckBox5;
    private JCheckBox jCheckBox6;
    private JCheckBox jCheckBox7;
    private JCheckBox jCheckBox8;

}

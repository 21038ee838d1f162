/*
 * Builds a fixed-size Swing form that sets up a native VLAN on one network element and sends the
 * user's choices to the VLAN management service. Ports come from the client-side VLAN cache for
 * the element name and VLAN name given at construction. The left list shows ports offered for the
 * element, and the right list holds the ports that will be sent. Three category check boxes add or
 * remove ports by name prefix in both lists, the arrow buttons copy or remove single selections,
 * and the protocol check boxes choose the protocol names sent. Callers get the panel through
 * instance, submit it with createNativeVLAN, and call processCleanUp so that the next instance
 * call builds a fresh panel.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CreateNativeVLANPanel extends JPanel {

    

    /**
     * Shared panel handed out by instance; it stays set until processCleanUp clears it, so every
     * instance call in between returns this same object.
     */
    private static CreateNativeVLANPanel m_createNativeVLANPanel;
    /**
     * Element name used as the cache key in every port lookup, and passed unchanged to
     * setNativeVLAN.
     */
    private String m_neName = "";
    /**
     * VLAN name used only for the cache port lookups; the name sent to the service is the argument
     * to createNativeVLAN instead.
     */
    private String m_vlanName = "";
    /**
     * Model behind the left "Port" list, filled from getAllNativeVlanPortsForNE.
     */
    private DefaultListModel m_ListModel2;
    /**
     * Model behind the right "Port List" list, filled from getAllNativeVlanPorts; its contents, in
     * list order, are the ports createNativeVLAN sends.
     */
    private DefaultListModel m_ListModel3;

    /**
     * The order of the three calls matters: initComponents creates the lists, initOtherComponents
     * attaches the models to them, and only then can getAllPorts fill those models without hitting
     * a null model.
     */
    public CreateNativeVLANPanel(String neName, String vlanName) {
        m_neName = neName;
        m_vlanName = vlanName;
        initComponents();
        initOtherComponents();
        getAllPorts();
    }

    /**
     * Builds the widget tree: the two port lists with the arrow buttons between them, a row of
     * protocol check boxes, and a row of port category check boxes, all laid out on the outer
     * grid.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jList2 = new javax.swing.JList();
        jScrollPane3 = new javax.swing.JScrollPane();
        jList3 = new javax.swing.JList();
        jPanel2 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jCheckBox2 = new javax.swing.JCheckBox();
        jCheckBox3 = new javax.swing.JCheckBox();
        jCheckBox4 = new javax.swing.JCheckBox();
        jCheckBox5 = new javax.swing.JCheckBox();
        jCheckBox6 = new javax.swing.JCheckBox();
        jCheckBox7 = new javax.swing.JCheckBox();
        jCheckBox8 = new javax.swing.JCheckBox();
        jCheckBox9 = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        m_jchkPorts = new javax.swing.JCheckBox();
        m_jchkSmartTrunk = new javax.swing.JCheckBox();
        m_jchkVCGrp = new javax.swing.JCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // Preferred, minimum and maximum sizes are all 450 by 300, so a layout manager that honors
        // them cannot resize the panel.
        setPreferredSize(new java.awt.Dimension(450, 300));
        setBorder(new javax.swing.border.TitledBorder("Create Native VLAN"));
        setMinimumSize(new java.awt.Dimension(450, 300));
        setMaximumSize(new java.awt.Dimension(450, 300));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder(""));
        jScrollPane2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Port"));
        jList2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ""));
        jScrollPane2.setViewportView(jList2);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        // Extra width inside jPanel1 is split by the weights 10, 5 and 10, so each list gets 2/5
        // of it and the button column gets 1/5.
        gridBagConstraints1.weightx = 10.0;
        gridBagConstraints1.weighty = 5.0;
        jPanel1.add(jScrollPane2, gridBagConstraints1);

        jScrollPane3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Port List"));
        jList3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ""));
        jScrollPane3.setViewportView(jList3);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 10.0;
        gridBagConstraints2.weighty = 5.0;
        jPanel1.add(jScrollPane3, gridBagConstraints2);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jButton1.setText(">>");
        // The ">>" button copies the selected left-list ports into the right list.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        // Default constraints place ">>" in the first cell, and "<<" sits directly under it at row
        // 1, so the two buttons are stacked.
        jPanel2.add(jButton1, gridBagConstraints4);

        jButton2.setText("<<");
        // The "<<" button removes the selected ports from the right list only; they are not put
        // back into the left list.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        jPanel2.add(jButton2, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 5.0;
        gridBagConstraints3.weighty = 5.0;
        jPanel1.add(jPanel2, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 20.0;
        // Vertical weight 3 here against 1 for the protocol row gives the port lists three
        // quarters of any extra height.
        gridBagConstraints7.weighty = 3.0;
        add(jPanel1, gridBagConstraints7);

        jPanel4.setBorder(new javax.swing.border.TitledBorder(""));
        jCheckBox1.setText("IP");
        jPanel4.add(jCheckBox1);

        jCheckBox2.setText("IPX");
        jPanel4.add(jCheckBox2);

        jCheckBox3.setText("AppleTalk");
        jPanel4.add(jCheckBox3);

        jCheckBox4.setText("DEC");
        jPanel4.add(jCheckBox4);

        jCheckBox5.setText("SNA");
        jPanel4.add(jCheckBox5);

        jCheckBox6.setText("IPV6");
        jPanel4.add(jCheckBox6);

        jCheckBox7.setText("Bridged Protocols");
        jPanel4.add(jCheckBox7);

        jCheckBox8.setText("Auto");
        jPanel4.add(jCheckBox8);

        jCheckBox9.setText("All");
        // An item listener, unlike an action listener, also fires when the state is changed in
        // code, so a programmatic setSelected on "All" still greys out the other protocol boxes.
        jCheckBox9.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBox9ItemStateChanged(evt);
            }
        });

        jPanel4.add(jCheckBox9);

        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.weightx = 20.0;
        gridBagConstraints18.weighty = 1.0;
        add(jPanel4, gridBagConstraints18);

        jPanel3.setBorder(new javax.swing.border.TitledBorder(""));
        m_jchkPorts.setText("Ports");
        // The three category boxes use action listeners, which fire on user clicks but not on
        // setSelected; this is why the default Ports selection in initOtherComponents does not
        // load anything by itself.
        m_jchkPorts.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jchkPortsActionPerformed(evt);
            }
        });

        jPanel3.add(m_jchkPorts);

        m_jchkSmartTrunk.setText("Smart Trunk");
        m_jchkSmartTrunk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jchkSmartTrunkActionPerformed(evt);
            }
        });

        jPanel3.add(m_jchkSmartTrunk);

        m_jchkVCGrp.setText("VC Group");
        m_jchkVCGrp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jchkVCGrpActionPerformed(evt);
            }
        });

        jPanel3.add(m_jchkVCGrp);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        // The category row is added last with only fill set, so it has zero weight and gets no
        // share of extra space.
        add(jPanel3, gridBagConstraints6);

    }//GEN-END:initComponents

    /**
     * Ticking VC Group adds the cache ports whose names start with "vg" to both lists, skipping
     * any already present; unticking removes them from both lists. Removal also drops any such
     * port the user copied across with ">>".
     */
    private void m_jchkVCGrpActionPerformed(ActionEvent e) {
        if (m_jchkVCGrp.isSelected()) {

            // Each cache vector is cast element by element to String, so both lookups must return
            // strings; the cache is queried again on every click.
            Vector allPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPorts(m_vlanName);

            for (int i = 0; i < allPorts.size(); i++) {

                String port = (String) allPorts.get(i);
                if (port.startsWith("vg")) {
                    if (m_ListModel3.contains(port) == false) {
                        m_ListModel3.addElement(port);
                    }
                }
            }

            Vector allPortsForNE = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPortsForNE(m_vlanName);

            for (int i = 0; i < allPortsForNE.size(); i++) {

                String port = (String) allPortsForNE.get(i);
                if (port.startsWith("vg")) {
                    if (m_ListModel2.contains(port) == false) {
                        m_ListModel2.addElement(port);
                    }
                }
            }
        } else {

            Vector allPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPorts(m_vlanName);

            for (int i = 0; i < allPorts.size(); i++) {

                String port = (String) allPorts.get(i);
                if (port.startsWith("vg")) {
                    // removeElement drops only the first matching entry, so a port listed twice
                    // would leave one copy behind.
                    if (m_ListModel3.contains(port) == true) {
                        m_ListModel3.removeElement(port);
                    }
                }
            }

            Vector allPortsForNE = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPortsForNE(m_vlanName);

            for (int i = 0; i < allPortsForNE.size(); i++) {

                String port = (String) allPortsForNE.get(i);
                if (port.startsWith("vg")) {
                    if (m_ListModel2.contains(port) == true) {
                        m_ListModel2.removeElement(port);
                    }
                }
            }
        }

    }

    /**
     * Ticking Smart Trunk adds or removes the "st" ports in the same way as the VC Group handler
     * does with "vg" ports.
     */
    private void m_jchkSmartTrunkActionPerformed(ActionEvent e) {
        if (m_jchkSmartTrunk.isSelected()) {

            Vector allPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPorts(m_vlanName);

            for (int i = 0; i < allPorts.size(); i++) {

                String port = (String) allPorts.get(i);
                if (port.startsWith("st")) {
                    if (m_ListModel3.contains(port) == false) {
                        m_ListModel3.addElement(port);
                    }
                }
            }

            Vector allPortsForNE = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPortsForNE(m_vlanName);

            for (int i = 0; i < allPortsForNE.size(); i++) {

                String port = (String) allPortsForNE.get(i);
                if (port.startsWith("st")) {
                    if (m_ListModel2.contains(port) == false) {
                        m_ListModel2.addElement(port);
                    }
                }
            }
        } else {

            Vector allPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPorts(m_vlanName);

            for (int i = 0; i < allPorts.size(); i++) {

                String port = (String) allPorts.get(i);
                if (port.startsWith("st")) {
                    if (m_ListModel3.contains(port) == true) {
                        m_ListModel3.removeElement(port);
                    }
                }
            }

            Vector allPortsForNE = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPortsForNE(m_vlanName);

            for (int i = 0; i < allPortsForNE.size(); i++) {

                String port = (String) allPortsForNE.get(i);
                if (port.startsWith("st")) {
                    if (m_ListModel2.contains(port) == true) {
                        m_ListModel2.removeElement(port);
                    }
                }
            }
        }

    }

    /**
     * Ticking Ports handles every port whose name has neither the "st" nor the "vg" prefix. For
     * example, "eth1" is handled here, while "st2" and "vg3" belong to the other two boxes.
     */
    private void m_jchkPortsActionPerformed(ActionEvent e) {
        if (m_jchkPorts.isSelected()) {

            Vector allPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPorts(m_vlanName);

            for (int i = 0; i < allPorts.size(); i++) {

                String port = (String) allPorts.get(i);
                if ((!port.startsWith("st")) && (!port.startsWith("vg"))) {
                    if (m_ListModel3.contains(port) == false) {
                        m_ListModel3.addElement(port);
                    }
                }
            }

            Vector allPortsForNE = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPortsForNE(m_vlanName);

            for (int i = 0; i < allPortsForNE.size(); i++) {

                String port = (String) allPortsForNE.get(i);
                if ((!port.startsWith("st")) && (!port.startsWith("vg"))) {
                    if (m_ListModel2.contains(port) == false) {
                        m_ListModel2.addElement(port);
                    }
                }
            }
        } else {

            Vector allPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPorts(m_vlanName);

            for (int i = 0; i < allPorts.size(); i++) {

                String port = (String) allPorts.get(i);
                if ((!port.startsWith("st")) && (!port.startsWith("vg"))) {
                    if (m_ListModel3.contains(port) == true) {
                        m_ListModel3.removeElement(port);
                    }
                }
            }

            Vector allPortsForNE = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPortsForNE(m_vlanName);

            for (int i = 0; i < allPortsForNE.size(); i++) {

                String port = (String) allPortsForNE.get(i);
                if ((!port.startsWith("st")) && (!port.startsWith("vg"))) {
                    if (m_ListModel2.contains(port) == true) {
                        m_ListModel2.removeElement(port);
                    }
                }
            }
        }
    }

    /**
     * With "All" ticked, the other eight protocol boxes, Auto included, are disabled but keep
     * their ticks. createNativeVLAN then ignores them because "All" wins.
     */
    private void jCheckBox9ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBox9ItemStateChanged
        if (jCheckBox9.isSelected()) {
            enableProtocols(false);
        } else {
            enableProtocols(true);
        }
    }//GEN-LAST:event_jCheckBox9ItemStateChanged

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // An empty selection gives index -1 and the handler does nothing.
        if (jList3.getSelectedIndex() == -1) {
            return;
        }

        Object[] selectedObjs = jList3.getSelectedValues();

        for (int i = 0; i < selectedObjs.length; i++) {
            m_ListModel3.removeElement(selectedObjs[i]);
        }

    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Copies rather than moves: the ports stay in the left list. Each selected port is compared by
     * equals against every right-list entry and is added only if none matches. With eth1 and eth2
     * selected and eth2 already on the right, only eth1 is appended.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (jList2.getSelectedIndex() == -1) {
            return;
        }

        Object[] selectedObjs = jList2.getSelectedValues();

        for (int i = 0; i < selectedObjs.length; i++) {
            Object obj = selectedObjs[i];

            boolean exists = false;
            for (int j = 0; j < m_ListModel3.size(); j++) {
                Object obj2 = m_ListModel3.getElementAt(j);

                if (obj2.equals(obj)) {
                    exists = true;
                }
            }
            if (exists == false) {
                m_ListModel3.addElement(obj);
            }
        }

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Creates the two list models and selects Ports by default, which matches the initial load in
     * getAllPorts because that load keeps only plain ports.
     */
    private void initOtherComponents() {
        m_ListModel2 = new DefaultListModel();
        m_ListModel3 = new DefaultListModel();
        jList2.setModel(m_ListModel2);
        jList3.setModel(m_ListModel3);
        m_jchkPorts.setSelected(true);
    }

    /**
     * Enables or disables the eight specific protocol boxes together; "All" itself is never
     * disabled here.
     */
    private void enableProtocols(boolean enable) {
        jCheckBox1.setEnabled(enable);
        jCheckBox2.setEnabled(enable);
        jCheckBox3.setEnabled(enable);
        jCheckBox4.setEnabled(enable);
        jCheckBox5.setEnabled(enable);
        jCheckBox6.setEnabled(enable);
        jCheckBox7.setEnabled(enable);
        jCheckBox8.setEnabled(enable);
    }

    /**
     * Initial load of both lists with only the plain ports, those without the "st" or "vg" prefix,
     * to match the Ports box being ticked. Unlike the toggle handlers it adds without a duplicate
     * check, so ports are listed exactly as the cache returns them.
     */
    private void getAllPorts() {
        Vector allPortsForNE = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPortsForNE(m_vlanName);

        for (int i = 0; i < allPortsForNE.size(); i++) {

            String port = (String) allPortsForNE.get(i);
            if ((!port.startsWith("st")) && (!port.startsWith("vg"))) {
                m_ListModel2.addElement(port);
            }
        }

        Vector allPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVlanPorts(m_vlanName);

        for (int i = 0; i < allPorts.size(); i++) {

            String port = (String) allPorts.get(i);
            if ((!port.startsWith("st")) && (!port.startsWith("vg"))) {
                m_ListModel3.addElement(port);
            }
        }
    }

    /**
     * Reads the form and sends one setNativeVLAN call. It returns "Success" if the call returns
     * normally, otherwise the caught exception's message, which may be null. Runtime exceptions
     * other than NumberFormatException are not caught and reach the caller.
     */
    public String createNativeVLAN(String nativeVlanName) {
        String result = "";
        try {
            LinkedList list = new LinkedList();
            // The interface is obtained inside the try, so a RemoteException or other checked
            // failure raised while obtaining it is reported through the same result string.
            VLANManagementIntf vlanManagementIntf = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf();

            // All takes precedence over Auto, and either one replaces the individual protocols.
            // For example, Auto plus IP checked sends only "auto". If nothing is checked, an empty
            // list is sent.
            if (jCheckBox9.isSelected() == true) {
                // Protocol names are the check box labels in lower case, so "All" is sent as
                // "all", "AppleTalk" as "appletalk" and "IPV6" as "ipv6".
                list.add(jCheckBox9.getLabel().toLowerCase());
            } else if (jCheckBox8.isSelected() == true) {
                list.add(jCheckBox8.getLabel().toLowerCase());
            } else {

                if (jCheckBox1.isSelected() == true) {
                    list.add(jCheckBox1.getLabel().toLowerCase());
                }

                if (jCheckBox2.isSelected() == true) {
                    list.add(jCheckBox2.getLabel().toLowerCase());
                }

                if (jCheckBox3.isSelected() == true) {
                    list.add(jCheckBox3.getLabel().toLowerCase());
                }

                if (jCheckBox4.isSelected() == true) {
                    list.add(jCheckBox4.getLabel().toLowerCase());
                }

                if (jCheckBox5.isSelected() == true) {
                    list.add(jCheckBox5.getLabel().toLowerCase());
                }

                if (jCheckBox6.isSelected() == true) {
                    list.add(jCheckBox6.getLabel().toLowerCase());
                }

                if (jCheckBox7.isSelected() == true) {
                    // This one is written out rather than derived, because lowering the label
                    // would give "bridged protocols" with a space instead of the hyphen.
                    list.add("bridged-protocols");
                }
            }

            // Ports are sent in the right list's display order; an empty right list sends an empty
            // list.
            LinkedList portList = new LinkedList();
            if (m_ListModel3.size() > 0) {
                for (int i = 0; i < m_ListModel3.size(); i++) {
                    portList.add(m_ListModel3.get(i));
                }
            }

            // The native VLAN name comes from the argument, while the element name comes from the
            // field set at construction.
            vlanManagementIntf.setNativeVLAN(m_neName, nativeVlanName, portList, list);

            result = "Success";
        } catch (java.rmi.RemoteException ex) {
            System.out.println("Remote Exception" + ex.getMessage());
            result = ex.getMessage();
        } catch (OperationFailedException ex) {
            System.out.println("OperationFailedException" + ex.getMessage());
            result = ex.getMessage();
        } catch (NumberFormatException ex) {
            System.out.println("NumberFormatException" + ex.getMessage());
            result = ex.getMessage();
        } catch (InvalidArgumentException ex) {
            System.out.println("InvalidArgumentException" + ex.getMessage());
            result = ex.getMessage();
        }
        return result;
    }

    /**
     * Returns the shared panel and builds it only when none exists. The names passed on later
     * calls are ignored until processCleanUp clears the field.
     */
    public static CreateNativeVLANPanel instance(String neName, String vlanName) {

        if (m_createNativeVLANPanel == null) {
            m_createNativeVLANPanel = new CreateNativeVLANPanel(neName, vlanName);
        }
        return m_createNativeVLANPanel;

    }

    /**
     * Clears only the static reference; this panel's widgets and list contents are left as they
     * are.
     */
    public void processCleanUp() {
        m_createNativeVLANPanel = null;
    }
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Left list showing ports offered for the element; it allows multiple selection through the
     * default list selection mode.
     */
    private javax.swing.JList jList2;
    private javax.swing.JScrollPane jScrollPane3;
    /**
     * Right list whose contents are the ports sent by createNativeVLAN.
     */
    private javax.swing.JList jList3;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JCheckBox jCheckBox3;
    private javax.swing.JCheckBox jCheckBox4;
    private javax.swing.JCheckBox jCheckBox5;
    private javax.swing.JCheckBox jCheckBox6;
    private javax.swing.JCheckBox jCheckBox7;
    /**
     * The "Auto" box, which createNativeVLAN checks only when "All" is not ticked.
     */
    private javax.swing.JCheckBox jCheckBox8;
    /**
     * The "All" box, which overrides every other protocol choice.
     */
    private javax.swing.JCheckBox jCheckBox9;
    private javax.swing.JPanel jPanel3;
    /**
     * The "Ports" box covers every port name that has neither the "st" nor the "vg" prefix, and it
     * starts ticked.
     */
    private javax.swing.JCheckBox m_jchkPorts;
    private javax.swing.JCheckBox m_jchkSmartTrunk;
    private javax.swing.JCheckBox m_jchkVCGrp;
    // End of variables declaration//GEN-END:variables

}

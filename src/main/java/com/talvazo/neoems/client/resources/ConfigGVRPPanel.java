/*
 * Shows the GVRP port parameters of one network element and lets the user edit three port sets:
 * applicant status, register mode and GVRP status. loadAllPorts or refreshGVRPPanel fill a
 * read-only table and, on each of three tabs, a slot list, a list of the clicked slot's ports and
 * a chosen Port List, all from NECltCache. The >> and << buttons move ports between the two port
 * lists. The modify methods compare a chosen list with the cache and send additions or deletions
 * through VLANManagementIntf. A single shared instance receives server events in update and
 * replaces the matching table rows.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.GVRPEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Implements NeoEmsObserver so that ServerBroker can deliver GVRP events to update once instance()
 * has registered the panel.
 */
public class ConfigGVRPPanel extends JPanel implements NeoEmsObserver {
    /**
     * Shared panel that instance() returns; processCleanUp sets it back to null so that the next
     * call builds a new one.
     */
    private static ConfigGVRPPanel m_configGVRPPanel;

    /**
     * Network element name used for every NECltCache lookup and as the filter for incoming events
     * in update.
     */
    private String m_neName;

    /**
     * The column order fixes the layout of every row built in this class: port name, applicant
     * status as Yes/No, register mode as Yes/No taken from m_forbidden, then the GVRP status
     * value.
     */
    private final String[] m_CfgColumns = {"Port", "Applicant Status", "Register Mode", "GVRP Status"};

    /**
     * Model behind the displayed table. initialiseTable creates it, loadAllPorts and
     * refreshGVRPPanel add rows, and update replaces rows.
     */
    private DefaultTableModel m_jtblModelUser;

    /**
     * Models 1 to 3 belong to the Applicant Status tab: all slots, the ports of the clicked slot,
     * and the chosen Port List that modifyAPPorts sends.
     */
    private DefaultListModel m_ListModel1;
    private DefaultListModel m_ListModel2;
    private DefaultListModel m_ListModel3;
    /**
     * Models 4 to 6 repeat that slot, port and chosen-list pattern for the Register Mode tab;
     * modifyRegPorts reads model 6.
     */
    private DefaultListModel m_ListModel4;
    private DefaultListModel m_ListModel5;
    private DefaultListModel m_ListModel6;
    /**
     * Models 7 to 9 repeat the pattern for the GVRP Status tab; modifyGVRPPorts reads model 9.
     */
    private DefaultListModel m_ListModel7;
    private DefaultListModel m_ListModel8;
    private DefaultListModel m_ListModel9;

    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JPanel jPanel2;
    private JTabbedPane jTabbedPane1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane2;
    private JList m_jlstAPSlot;
    private JScrollPane jScrollPane3;
    private JList m_jlstAPPort;
    private JPanel jPanel6;
    private JButton m_jbtnAPRight;
    private JButton m_jbtnAPLeft;
    private JScrollPane jScrollPane4;
    private JList m_jlstAPPortList;
    private JPanel jPanel4;
    private JScrollPane jScrollPane5;
    private JList m_jlstRegSlot;
    private JScrollPane jScrollPane6;
    private JList m_jlstRegPort;
    private JPanel jPanel7;
    private JButton m_jbtnRegRight;
    private JButton m_jbtnRegLeft;
    private JScrollPane jScrollPane7;
    private JList m_jlstRegPortList;
    private JPanel jPanel5;
    private JScrollPane jScrollPane8;
    private JList m_jlstGVRPSlot;
    private JScrollPane jScrollPane9;
    private JList m_jlstGVRPPort;
    private JPanel jPanel8;
    private JButton m_jbtnGVRPRight;
    private JButton m_jbtnGVRPLeft;
    private JScrollPane jScrollPane10;
    private JList m_jlstGVRPPortList;

    /**
     * The order matters. initialiseTable needs jScrollPane1 from initComponents. Every handler and
     * load method dereferences the list models, which exist only after initOtherComponents.
     */
    public ConfigGVRPPanel(String neName) {
        m_neName = neName;
        initComponents();
        initialiseTable();
        initOtherComponents();
    }

    /**
     * Replaces the placeholder table built in initComponents with one backed by m_jtblModelUser,
     * then sets the column widths.
     */
    private void initialiseTable() {
        //Table model.
        m_jtblModelUser = new DefaultTableModel(m_CfgColumns, 0);

        jTable1 = new JTable(m_jtblModelUser);

        // Cell selection is on while row and column selection are off, so the user can select
        // single cells but not whole rows or columns.
        jTable1.setCellSelectionEnabled(true);
        jTable1.setRowSelectionAllowed(false);
        // Column reordering is blocked so the view keeps the model's order, with the port name in
        // column 0.
        jTable1.getTableHeader().setReorderingAllowed(false);
        jTable1.setColumnSelectionAllowed(false);
        // With auto-resize off each column keeps its preferred width and the scroll pane scrolls
        // sideways. The preferred widths add up to 70+150+140+80 = 440 pixels, which fits the
        // 462-pixel panel.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Index of the Port column; the branches below handle the other columns by their literal
        // indexes 1 to 3.
        int cColIdx = 0;
        TableColumn cTblCol;

        for (int i = 0; i < m_CfgColumns.length; i++) {
            cTblCol = jTable1.getColumnModel().getColumn(i);

            if (i == cColIdx) {
                cTblCol.setPreferredWidth(70);
                cTblCol.setMinWidth(60);
                cTblCol.setResizable(true);
            } else if (i == 1) {
                cTblCol.setPreferredWidth(150);
                cTblCol.setMinWidth(100);
                cTblCol.setResizable(true);
            } else if (i == 2) {
                cTblCol.setPreferredWidth(140);
                cTblCol.setMinWidth(90);
                cTblCol.setResizable(true);
            } else if (i == 3) {
                cTblCol.setPreferredWidth(80);
                cTblCol.setMinWidth(80);
                cTblCol.setResizable(true);
            }
        }
        // Installs the new table as the scroll pane's view. This replaces the placeholder view set
        // in initComponents.
        jScrollPane1.setViewportView(jTable1);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the static form. Each of the three tabs has the same shape: a slot list, a port
        // list, a column holding the >> and << buttons, and the chosen Port List.
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jPanel2 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        jScrollPane2 = new JScrollPane();
        m_jlstAPSlot = new JList();
        jScrollPane3 = new JScrollPane();
        m_jlstAPPort = new JList();
        jPanel6 = new JPanel();
        m_jbtnAPRight = new JButton();
        m_jbtnAPLeft = new JButton();
        jScrollPane4 = new JScrollPane();
        m_jlstAPPortList = new JList();
        jPanel4 = new JPanel();
        jScrollPane5 = new JScrollPane();
        m_jlstRegSlot = new JList();
        jScrollPane6 = new JScrollPane();
        m_jlstRegPort = new JList();
        jPanel7 = new JPanel();
        m_jbtnRegRight = new JButton();
        m_jbtnRegLeft = new JButton();
        jScrollPane7 = new JScrollPane();
        m_jlstRegPortList = new JList();
        jPanel5 = new JPanel();
        jScrollPane8 = new JScrollPane();
        m_jlstGVRPSlot = new JList();
        jScrollPane9 = new JScrollPane();
        m_jlstGVRPPort = new JList();
        jPanel8 = new JPanel();
        m_jbtnGVRPRight = new JButton();
        m_jbtnGVRPLeft = new JButton();
        jScrollPane10 = new JScrollPane();
        m_jlstGVRPPortList = new JList();

        setLayout(new GridBagLayout());

        // Preferred, minimum and maximum sizes are all 462 by 324, so the panel keeps that size
        // when a layout honours these hints.
        setPreferredSize(new Dimension(462, 324));
        setMinimumSize(new Dimension(462, 324));
        setMaximumSize(new Dimension(462, 324));
        jPanel1.setLayout(new GridBagLayout());

        jScrollPane1.setBorder(new TitledBorder(""));
        jTable1.setBorder(new TitledBorder(""));
        // Placeholder model with four empty rows, four generic titles and every cell read-only.
        // initialiseTable replaces it.
        jTable1.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ) {
            //Types of columns
            Class[] types = new Class[]{
                    Object.class, Object.class, Object.class, Object.class
            };
            //Types of cell editable or not
            boolean[] canEdit = new boolean[]{
                    false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane1.setViewportView(jTable1);

        // The table's scroll pane fills jPanel1 in both directions.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        jPanel1.add(jScrollPane1, gridBagConstraints1);

        // The table area sits in the top row with a 5-pixel gap below it. Extra height is split 40
        // to 50 between it and the tab area added later with weighty 50.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints5.weightx = 50.0;
        gridBagConstraints5.weighty = 40.0;
        add(jPanel1, gridBagConstraints5);

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder(""));
        jPanel3.setLayout(new GridBagLayout());

        jScrollPane2.setBorder(new TitledBorder(new EtchedBorder(), "Slot"));
        m_jlstAPSlot.setBorder(new TitledBorder(new EtchedBorder(), ""));
        // A click on a slot reloads the middle list with that slot's ports from the cache.
        m_jlstAPSlot.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_jlstAPSlotMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(m_jlstAPSlot);

        // The slot and port panes keep the default relative grid position, so they fall into
        // columns 0 and 1 in the order added. The button panel is placed at column 2 and the Port
        // List at column 3. Horizontal weights of 10, 10, 5 and 10 give the button column half the
        // spare width of each list.
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 10.0;
        gridBagConstraints6.weighty = 5.0;
        jPanel3.add(jScrollPane2, gridBagConstraints6);

        jScrollPane3.setBorder(new TitledBorder(new EtchedBorder(), "Port"));
        m_jlstAPPort.setBorder(new TitledBorder(new EtchedBorder(), ""));
        jScrollPane3.setViewportView(m_jlstAPPort);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 10.0;
        gridBagConstraints7.weighty = 5.0;
        jPanel3.add(jScrollPane3, gridBagConstraints7);

        jPanel6.setLayout(new GridBagLayout());

        // >> moves the selected entries from the Port list into the chosen Port List.
        m_jbtnAPRight.setText(">>");
        m_jbtnAPRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAPRightActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        jPanel6.add(m_jbtnAPRight, gridBagConstraints10);

        m_jbtnAPLeft.setText("<<");
        m_jbtnAPLeft.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAPLeftActionPerformed(evt);
            }
        });

        // gridy 1 puts << directly under >> in the button column.
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        jPanel6.add(m_jbtnAPLeft, gridBagConstraints11);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.weightx = 5.0;
        gridBagConstraints8.weighty = 5.0;
        jPanel3.add(jPanel6, gridBagConstraints8);

        jScrollPane4.setBorder(new TitledBorder(new EtchedBorder(), "Port List"));
        m_jlstAPPortList.setBorder(new TitledBorder(new EtchedBorder(), ""));
        jScrollPane4.setViewportView(m_jlstAPPortList);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 3;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.weightx = 10.0;
        gridBagConstraints9.weighty = 5.0;
        jPanel3.add(jScrollPane4, gridBagConstraints9);

        // Tabs are added in this order, so Applicant Status is index 0, Register Mode 1 and GVRP
        // Status 2. getSelectedView returns these indexes.
        jTabbedPane1.addTab("Applicant Status", jPanel3);

        jPanel4.setLayout(new GridBagLayout());

        jScrollPane5.setBorder(new TitledBorder(new EtchedBorder(), "Slot"));
        m_jlstRegSlot.setBorder(new TitledBorder(new EtchedBorder(), ""));
        m_jlstRegSlot.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_jlstRegSlotMouseClicked(evt);
            }
        });

        jScrollPane5.setViewportView(m_jlstRegSlot);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.weightx = 10.0;
        gridBagConstraints12.weighty = 5.0;
        jPanel4.add(jScrollPane5, gridBagConstraints12);

        jScrollPane6.setBorder(new TitledBorder(new EtchedBorder(), "Port"));
        m_jlstRegPort.setBorder(new TitledBorder(new EtchedBorder(), ""));
        jScrollPane6.setViewportView(m_jlstRegPort);

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.weightx = 10.0;
        gridBagConstraints13.weighty = 5.0;
        jPanel4.add(jScrollPane6, gridBagConstraints13);

        jPanel7.setLayout(new GridBagLayout());

        m_jbtnRegRight.setText(">>");
        m_jbtnRegRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnRegRightActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        jPanel7.add(m_jbtnRegRight, gridBagConstraints16);

        m_jbtnRegLeft.setText("<<");
        m_jbtnRegLeft.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnRegLeftActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        jPanel7.add(m_jbtnRegLeft, gridBagConstraints17);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.weightx = 5.0;
        gridBagConstraints14.weighty = 5.0;
        jPanel4.add(jPanel7, gridBagConstraints14);

        jScrollPane7.setBorder(new TitledBorder(new EtchedBorder(), "Port List"));
        m_jlstRegPortList.setBorder(new TitledBorder(new EtchedBorder(), ""));
        jScrollPane7.setViewportView(m_jlstRegPortList);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 3;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.weightx = 10.0;
        gridBagConstraints15.weighty = 5.0;
        jPanel4.add(jScrollPane7, gridBagConstraints15);

        jTabbedPane1.addTab("Register Mode", jPanel4);

        jPanel5.setLayout(new GridBagLayout());

        jScrollPane8.setBorder(new TitledBorder(new EtchedBorder(), "Slot"));
        m_jlstGVRPSlot.setBorder(new TitledBorder(new EtchedBorder(), ""));
        m_jlstGVRPSlot.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_jlstGVRPSlotMouseClicked(evt);
            }
        });

        jScrollPane8.setViewportView(m_jlstGVRPSlot);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.weightx = 10.0;
        gridBagConstraints18.weighty = 5.0;
        jPanel5.add(jScrollPane8, gridBagConstraints18);

        jScrollPane9.setBorder(new TitledBorder(new EtchedBorder(), "Port"));
        m_jlstGVRPPort.setBorder(new TitledBorder(new EtchedBorder(), ""));
        jScrollPane9.setViewportView(m_jlstGVRPPort);

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.weightx = 10.0;
        gridBagConstraints19.weighty = 5.0;
        jPanel5.add(jScrollPane9, gridBagConstraints19);

        jPanel8.setLayout(new GridBagLayout());

        m_jbtnGVRPRight.setText(">>");
        m_jbtnGVRPRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnGVRPRightActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        jPanel8.add(m_jbtnGVRPRight, gridBagConstraints22);

        m_jbtnGVRPLeft.setText("<<");
        m_jbtnGVRPLeft.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnGVRPLeftActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        jPanel8.add(m_jbtnGVRPLeft, gridBagConstraints23);

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 2;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.weightx = 5.0;
        gridBagConstraints20.weighty = 5.0;
        jPanel5.add(jPanel8, gridBagConstraints20);

        jScrollPane10.setBorder(new TitledBorder(new EtchedBorder(), "Port List"));
        m_jlstGVRPPortList.setBorder(new TitledBorder(new EtchedBorder(), ""));
        jScrollPane10.setViewportView(m_jlstGVRPPortList);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 3;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.weightx = 10.0;
        gridBagConstraints21.weighty = 5.0;
        jPanel5.add(jScrollPane10, gridBagConstraints21);

        jTabbedPane1.addTab("GVRP Status", jPanel5);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 100.0;
        gridBagConstraints4.weighty = 100.0;
        jPanel2.add(jTabbedPane1, gridBagConstraints4);

        // The tab area goes in row 1 under the table, with a 5-pixel gap above it.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
        gridBagConstraints3.weightx = 50.0;
        gridBagConstraints3.weighty = 50.0;
        add(jPanel2, gridBagConstraints3);

    }

    /**
     * Moves the selected entries of the GVRP Port List back into the slot's port list (model 8)
     * and removes them from model 9. It does nothing when nothing is selected.
     */
    private void jbtnGVRPLeftActionPerformed(ActionEvent evt) {
        if (m_jlstGVRPPortList.getSelectedIndex() == -1)
            return;

        Object obj[] = m_jlstGVRPPortList.getSelectedValues();
        for (int i = 0; i < obj.length; i++) {
            // The contains check stops a port from being listed twice when it is already in the
            // port list.
            if (!m_ListModel8.contains(obj[i])) {
                m_ListModel8.addElement(obj[i]);
            }

            // removeElement drops the first equal entry from the chosen list, so each moved port
            // leaves exactly one copy behind only if it had been duplicated.
            m_ListModel9.removeElement(obj[i]);
        }
    }

    /**
     * Reverse of the left move for the GVRP tab: selected ports of the clicked slot go into model
     * 9 without duplicates and leave model 8.
     */
    private void jbtnGVRPRightActionPerformed(ActionEvent evt) {
        if (m_jlstGVRPPort.getSelectedIndex() == -1)
            return;

        Object obj[] = m_jlstGVRPPort.getSelectedValues();
        for (int i = 0; i < obj.length; i++) {
            if (!m_ListModel9.contains(obj[i])) {
                m_ListModel9.addElement(obj[i]);
            }

            m_ListModel8.removeElement(obj[i]);
        }
    }

    /**
     * Register Mode counterpart of the << move, from model 6 back to model 5.
     */
    private void jbtnRegLeftActionPerformed(ActionEvent evt) {
        if (m_jlstRegPortList.getSelectedIndex() == -1)
            return;

        Object obj[] = m_jlstRegPortList.getSelectedValues();
        for (int i = 0; i < obj.length; i++) {
            if (!m_ListModel5.contains(obj[i])) {
                m_ListModel5.addElement(obj[i]);
            }

            m_ListModel6.removeElement(obj[i]);
        }
    }

    /**
     * Register Mode counterpart of the >> move, from model 5 into model 6.
     */
    private void jbtnRegRightActionPerformed(ActionEvent evt) {
        if (m_jlstRegPort.getSelectedIndex() == -1)
            return;

        Object obj[] = m_jlstRegPort.getSelectedValues();
        for (int i = 0; i < obj.length; i++) {
            if (!m_ListModel6.contains(obj[i])) {
                m_ListModel6.addElement(obj[i]);
            }

            m_ListModel5.removeElement(obj[i]);
        }
    }

    /**
     * Applicant Status counterpart of the << move, from model 3 back to model 2.
     */
    private void jbtnAPLeftActionPerformed(ActionEvent evt) {
        if (m_jlstAPPortList.getSelectedIndex() == -1)
            return;

        Object obj[] = m_jlstAPPortList.getSelectedValues();
        for (int i = 0; i < obj.length; i++) {
            if (!m_ListModel2.contains(obj[i])) {
                m_ListModel2.addElement(obj[i]);
            }

            m_ListModel3.removeElement(obj[i]);
        }
    }

    /**
     * Applicant Status counterpart of the >> move, from model 2 into model 3.
     */
    private void jbtnAPRightActionPerformed(ActionEvent evt) {
        if (m_jlstAPPort.getSelectedIndex() == -1)
            return;

        Object obj[] = m_jlstAPPort.getSelectedValues();
        for (int i = 0; i < obj.length; i++) {
            if (!m_ListModel3.contains(obj[i])) {
                m_ListModel3.addElement(obj[i]);
            }

            m_ListModel2.removeElement(obj[i]);
        }
    }

    /**
     * Reads the selected slot as a String and asks the cache for that slot's GVRP ports.
     */
    final void m_jlstGVRPSlotMouseClicked(MouseEvent evt) {
        String slotNo = (String) m_jlstGVRPSlot.getSelectedValue();
        Vector gvrpPortVector = NECltCache.instance(m_neName).getVLANCltCache().
                getGVRPPorts(slotNo);

        // Clears the list first so the previous slot's ports do not stay alongside the new ones.
        m_ListModel8.removeAllElements();
        for (int i = 0; i < gvrpPortVector.size(); i++) {
            m_ListModel8.addElement(gvrpPortVector.get(i));
        }
    }

    /**
     * Same reload as the GVRP slot click, using the cache's register ports for the slot and
     * filling model 5.
     */
    final void m_jlstRegSlotMouseClicked(MouseEvent evt) {
        String slotNo = (String) m_jlstRegSlot.getSelectedValue();
        Vector registerPortVector = NECltCache.instance(m_neName).getVLANCltCache().
                getRegisterPorts(slotNo);

        m_ListModel5.removeAllElements();
        for (int i = 0; i < registerPortVector.size(); i++) {
            m_ListModel5.addElement(registerPortVector.get(i));
        }
    }

    /**
     * Same reload for the Applicant Status tab, using the cache's applicant ports for the slot and
     * filling model 2.
     */
    final void m_jlstAPSlotMouseClicked(MouseEvent evt) {
        String slotNo = (String) m_jlstAPSlot.getSelectedValue();
        Vector applicantPortVector = NECltCache.instance(m_neName).getVLANCltCache().
                getApplicantPorts(slotNo);

        m_ListModel2.removeAllElements();
        for (int i = 0; i < applicantPortVector.size(); i++) {
            m_ListModel2.addElement(applicantPortVector.get(i));
        }
    }

    /**
     * Create the ListModel for JList.
     * Load the list properties.
     */
    public void initOtherComponents() {
        // Attaches one empty DefaultListModel to each of the nine lists. The handlers and load
        // methods reach the lists only through these fields, so this must run before any of them.
        m_ListModel1 = new DefaultListModel();
        m_jlstAPSlot.setModel(m_ListModel1);
        m_ListModel2 = new DefaultListModel();
        m_jlstAPPort.setModel(m_ListModel2);
        m_ListModel3 = new DefaultListModel();
        m_jlstAPPortList.setModel(m_ListModel3);

        // Load model for RegSlot Tab
        m_ListModel4 = new DefaultListModel();
        m_jlstRegSlot.setModel(m_ListModel4);
        m_ListModel5 = new DefaultListModel();
        m_jlstRegPort.setModel(m_ListModel5);
        m_ListModel6 = new DefaultListModel();
        m_jlstRegPortList.setModel(m_ListModel6);

        // Load model for GVRPSlot Tab
        m_ListModel7 = new DefaultListModel();
        m_jlstGVRPSlot.setModel(m_ListModel7);
        m_ListModel8 = new DefaultListModel();
        m_jlstGVRPPort.setModel(m_ListModel8);
        m_ListModel9 = new DefaultListModel();
        m_jlstGVRPPortList.setModel(m_ListModel9);
    }


    /**
     * Load all the existing GVRP ports to the GUI.
     */
    public void loadAllPorts() {
        // Fills the panel from the cache. It does not clear the table or the slot lists first, so
        // a second call appends duplicate rows and slots. refreshGVRPPanel is the path that clears
        // and reloads.
        Object fld;
        // The Hashtable maps each port name to its GVRPEntity. Hashtable enumeration order is not
        // defined, so the table rows need not follow port order.
        Hashtable vlanPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllGVRPPortParameters();
        Enumeration keys = vlanPorts.keys();

        while (keys.hasMoreElements()) {
            Vector row = new Vector();
            fld = keys.nextElement();
            GVRPEntity objFaultInfoEntity = (GVRPEntity) vlanPorts.get(fld);
            row.add(fld);
            // The boolean m_applicantStatus is shown as "Yes" or "No" in the Applicant Status
            // column.
            if (objFaultInfoEntity.m_applicantStatus)
                row.add("Yes");
            else
                row.add("No");
            // The Register Mode column shows m_forbidden as "Yes" or "No".
            if (objFaultInfoEntity.m_forbidden)
                row.add("Yes");
            else
                row.add("No");
            // The GVRP status is placed in the row exactly as stored in the entity.
            row.add(objFaultInfoEntity.m_gvrpStatus);
            m_jtblModelUser.addRow(row);
            // Asks the table to refresh its look after each added row.
            jTable1.updateUI();
        }

        // The same slot values go into the slot lists of all three tabs, in the cache's order.
        Vector slotNoVector = NECltCache.instance(m_neName).getVLANCltCache().
                getAllSlots();

        for (int i = 0; i < slotNoVector.size(); i++) {
            m_ListModel1.addElement(slotNoVector.get(i));
            m_ListModel4.addElement(slotNoVector.get(i));
            m_ListModel7.addElement(slotNoVector.get(i));
        }

        Vector APPortVector = NECltCache.instance(m_neName).getVLANCltCache().
                getApplicantPorts();
        // Each chosen Port List is cleared and then filled with the cache's current port set.
        // These lists are the baseline that the modify methods compare against.
        m_ListModel3.removeAllElements();
        for (int i = 0; i < APPortVector.size(); i++)
            m_ListModel3.addElement(APPortVector.get(i));

        Vector regPortVector_1 = NECltCache.instance(m_neName).getVLANCltCache().
                getRegisterPorts();
        m_ListModel6.removeAllElements();
        for (int i = 0; i < regPortVector_1.size(); i++)
            m_ListModel6.addElement(regPortVector_1.get(i));

        Vector GVRPPortVector = NECltCache.instance(m_neName).getVLANCltCache().
                getGVRPPorts();
        m_ListModel9.removeAllElements();
        for (int i = 0; i < GVRPPortVector.size(); i++)
            m_ListModel9.addElement(GVRPPortVector.get(i));
    }

    /**
     * Empties the table and all nine lists, then rebuilds them like loadAllPorts. The port map
     * comes from refreshAllGVRPPortParameters instead of getAllGVRPPortParameters. Always returns
     * "Success" when it ends normally.
     */
    public String refreshGVRPPanel() {
        int tableRows = m_jtblModelUser.getRowCount();
        if (tableRows > 0) {
            while (tableRows == 0) {
                m_jtblModelUser.removeRow(0);
                tableRows = m_jtblModelUser.getRowCount();
            }
        }
        // setNumRows(0) removes every row from the table model.
        m_jtblModelUser.setNumRows(0);

        // The slot and port lists are emptied here so the reload below does not append to old
        // entries.
        m_ListModel1.removeAllElements();

        m_ListModel2.removeAllElements();
        m_ListModel3.removeAllElements();

        m_ListModel4.removeAllElements();
        m_ListModel5.removeAllElements();
        m_ListModel6.removeAllElements();

        m_ListModel7.removeAllElements();
        m_ListModel8.removeAllElements();
        m_ListModel9.removeAllElements();

        Object fld;

        Hashtable vlanPorts = NECltCache.instance(m_neName).getVLANCltCache().
                refreshAllGVRPPortParameters();

        // Writes the refreshed port map to standard output.
        System.out.println("In Config GVRP Panel :" + vlanPorts.toString());

        Enumeration keys = vlanPorts.keys();

        // Builds each row the same way as loadAllPorts: port, applicant Yes/No, m_forbidden
        // Yes/No, then GVRP status.
        while (keys.hasMoreElements()) {
            Vector row = new Vector();
            fld = keys.nextElement();
            GVRPEntity objFaultInfoEntity = (GVRPEntity) vlanPorts.get(fld);
            row.add(fld);
            if (objFaultInfoEntity.m_applicantStatus)
                row.add("Yes");
            else
                row.add("No");
            if (objFaultInfoEntity.m_forbidden)
                row.add("Yes");
            else
                row.add("No");
            row.add(objFaultInfoEntity.m_gvrpStatus);
            m_jtblModelUser.addRow(row);
            jTable1.updateUI();
        }

        // Slots and the three port sets are read from the cache after the refresh call above.
        Vector slotNoVector = NECltCache.instance(m_neName).getVLANCltCache().
                getAllSlots();

        for (int i = 0; i < slotNoVector.size(); i++) {
            m_ListModel1.addElement(slotNoVector.get(i));
            m_ListModel4.addElement(slotNoVector.get(i));
            m_ListModel7.addElement(slotNoVector.get(i));
        }

        Vector APPortVector = NECltCache.instance(m_neName).getVLANCltCache().
                getApplicantPorts();
        m_ListModel3.removeAllElements();
        for (int i = 0; i < APPortVector.size(); i++)
            m_ListModel3.addElement(APPortVector.get(i));

        Vector regPortVector = NECltCache.instance(m_neName).getVLANCltCache().
                getRegisterPorts();
        m_ListModel6.removeAllElements();
        for (int i = 0; i < regPortVector.size(); i++)
            m_ListModel6.addElement(regPortVector.get(i));

        Vector GVRPPortVector = NECltCache.instance(m_neName).getVLANCltCache().
                getGVRPPorts();
        m_ListModel9.removeAllElements();
        for (int i = 0; i < GVRPPortVector.size(); i++)
            m_ListModel9.addElement(GVRPPortVector.get(i));

        return "Success";
    }

    /**
     * Collects the chosen applicant Port List (model 3), compares it with the cache's applicant
     * ports, and sends the difference to the element under "applicant-status". Returns "Success",
     * or the exception message when a call fails.
     */
    public String modifyAPPorts() {
        try {
            Vector newAPPortsVector = new Vector();

            for (int i = 0; i < m_ListModel3.size(); i++)
                newAPPortsVector.add(m_ListModel3.getElementAt(i));

            VLANManagementIntf mgmtIntf = RSActions.getClientProcessor().
                    getNEIntfFactory().getVLANManagementIntf();

            Vector oldAPPorts = NECltCache.instance(m_neName).getVLANCltCache().
                    getApplicantPorts();

            // Example: with cached ports [1/1, 1/2] and a chosen list of [1/2, 1/3], the deleted
            // list is [1/1] and the added list is [1/3].
            LinkedList delPorts = getAllDeletedPorts(oldAPPorts,
                    newAPPortsVector);
            LinkedList addPorts = getAllAddedPorts(oldAPPorts,
                    newAPPortsVector);

            // When any port was removed, one modify call carries both lists, so in the example
            // above a single modify request handles both 1/1 and 1/3.
            if (delPorts.size() > 0 && oldAPPorts.size() > 0) {
                mgmtIntf.modifyGVRPPortParameters(m_neName, addPorts, delPorts,
                        "applicant-status");
                return "Success";
            }

            // With nothing removed and something new, only the add call is made. For example,
            // cached [1/1] and chosen [1/1, 1/2] send add [1/2].
            if (addPorts.size() > 0) {
                mgmtIntf.addGVRPPortParameters(m_neName, addPorts,
                        "applicant-status");
                return "Success";
            } else if (m_ListModel3.size() == 0 && oldAPPorts.size() > 0) {
                mgmtIntf.modifyGVRPPortParameters(m_neName, addPorts, delPorts,
                        "applicant-status");
            }
            // When the chosen list matches the cache, no remote call is made and the result is
            // still "Success".
            return "Success";

        } catch (RemoteException rexcp) {
            return rexcp.getMessage();
        } catch (OperationFailedException opfexp) {
            return opfexp.getMessage();
        } catch (NumberFormatException nexcp) {
            return nexcp.getMessage();
        } catch (InvalidArgumentException evntExcep) {
            return evntExcep.getMessage();
        }
    }

    /**
     * Same comparison and call pattern as modifyAPPorts, applied to the chosen GVRP Port List
     * (model 9) against the cache's GVRP ports, with the parameter name "enable".
     */
    public String modifyGVRPPorts() {
        try {
            Vector newGVRPPortsVector = new Vector();

            for (int i = 0; i < m_ListModel9.size(); i++)
                newGVRPPortsVector.add(m_ListModel9.getElementAt(i));

            VLANManagementIntf mgmtIntf = RSActions.getClientProcessor().
                    getNEIntfFactory().getVLANManagementIntf();

            Vector oldGVRPPorts = NECltCache.instance(m_neName).getVLANCltCache().
                    getGVRPPorts();

            LinkedList delPorts = getAllDeletedPorts(oldGVRPPorts,
                    newGVRPPortsVector);
            LinkedList addPorts = getAllAddedPorts(oldGVRPPorts,
                    newGVRPPortsVector);

            if (delPorts.size() > 0 && oldGVRPPorts.size() > 0) {
                mgmtIntf.modifyGVRPPortParameters(m_neName, addPorts, delPorts,
                        "enable");
                return "Success";
            }

            if (addPorts.size() > 0) {
                mgmtIntf.addGVRPPortParameters(m_neName, addPorts, "enable");
                return "Success";
            } else if (m_ListModel9.size() == 0 && oldGVRPPorts.size() > 0) {
                mgmtIntf.modifyGVRPPortParameters(m_neName, addPorts, delPorts,
                        "enable");
            }
            return "Success";

        } catch (RemoteException rexcp) {
            return rexcp.getMessage();
        } catch (OperationFailedException opfexp) {
            return opfexp.getMessage();
        } catch (NumberFormatException nexcp) {
            return nexcp.getMessage();
        } catch (InvalidArgumentException evntExcep) {
            return evntExcep.getMessage();
        }
    }

    /**
     * Same comparison and call pattern for the Register Mode list (model 6) against the cache's
     * register ports, with "registration-mode". This one also prints each failure to standard
     * output before returning its message.
     */
    public String modifyRegPorts() {
        try {
            Vector newRegPortsVector = new Vector();

            for (int i = 0; i < m_ListModel6.size(); i++)
                newRegPortsVector.add(m_ListModel6.getElementAt(i));

            VLANManagementIntf mgmtIntf = RSActions.getClientProcessor().
                    getNEIntfFactory().getVLANManagementIntf();

            Vector oldRegPorts = NECltCache.instance(m_neName).getVLANCltCache().
                    getRegisterPorts();

            LinkedList delPorts = getAllDeletedPorts(oldRegPorts,
                    newRegPortsVector);
            LinkedList addPorts = getAllAddedPorts(oldRegPorts,
                    newRegPortsVector);

            if (delPorts.size() > 0 && oldRegPorts.size() > 0) {
                mgmtIntf.modifyGVRPPortParameters(m_neName, addPorts, delPorts,
                        "registration-mode");
                return "Success";
            }

            if (addPorts.size() > 0) {
                mgmtIntf.addGVRPPortParameters(m_neName, addPorts,
                        "registration-mode");
                return "Success";
            } else if (m_ListModel6.size() == 0 && oldRegPorts.size() > 0) {
                mgmtIntf.modifyGVRPPortParameters(m_neName, addPorts, delPorts,
                        "registration-mode");
            }
            return "Success";

        } catch (RemoteException rexcp) {
            System.out.println("Remote Exception" + rexcp.getMessage());
            return rexcp.getMessage();
        } catch (OperationFailedException opfexp) {
            System.out.println("OperationFailedException" + opfexp.getMessage());
            return opfexp.getMessage();
        } catch (NumberFormatException nexcp) {
            System.out.println("NumberFormatException" + nexcp.getMessage());
            return nexcp.getMessage();
        } catch (InvalidArgumentException evntExcep) {
            System.out.println("InvalidArgumentException" + evntExcep.getMessage());
            return evntExcep.getMessage();
        }
    }

    /**
     * Returns the entries of newPorts that are absent from oldPorts, in newPorts order, comparing
     * with equals. For example, old [a, b] and new [b, c] give [c]. Duplicates in newPorts are
     * kept.
     */
    private LinkedList getAllAddedPorts(Vector oldPorts, Vector newPorts) {
        LinkedList addElements = new LinkedList();
        for (int i = 0; i < newPorts.size(); i++) {
            if (!oldPorts.contains(newPorts.get(i))) {
                addElements.add(newPorts.get(i));
            }
        }
        return addElements;
    }

    /**
     * Mirror of getAllAddedPorts: returns the entries of oldPorts that are absent from newPorts.
     * For example, old [a, b] and new [b, c] give [a].
     */
    private LinkedList getAllDeletedPorts(Vector oldPorts, Vector newPorts) {
        LinkedList delElements = new LinkedList();
        for (int i = 0; i < oldPorts.size(); i++) {
            if (!newPorts.contains(oldPorts.get(i))) {
                delElements.add(oldPorts.get(i));
            }
        }
        return delElements;
    }

    /**
     * Index of the open tab: 0 Applicant Status, 1 Register Mode, 2 GVRP Status, or -1 when no tab
     * is selected.
     */
    public int getSelectedView() {
        return jTabbedPane1.getSelectedIndex();
    }

    /**
     * Returns the shared panel and creates it on the first call. neName is used only when the
     * panel is created, so later calls get the first element's panel whatever name they pass.
     */
    public static ConfigGVRPPanel instance(String neName) {
        if (m_configGVRPPanel == null) {
            // The panel registers for event type 2203 only once, when it is created. This is the
            // same type that update checks.
            m_configGVRPPanel = new ConfigGVRPPanel(neName);
            // 2203: GVRP port parameter events
            ServerBroker.instance().addObserver(2203, m_configGVRPPanel);
        }

        return m_configGVRPPanel;
    }

    /**
     * Unregisters the shared panel from event type 2203 and drops the reference. The next
     * instance() call then builds and registers a fresh panel.
     */
    public void processCleanUp() {
        ServerBroker.instance().deleteObserver(2203,
                m_configGVRPPanel);
        m_configGVRPPanel = null;
    }

    /**
     * This method gets called by ServerBroker.instance() class, when
     * GVRP Port Parameters are reported by the server; the matching
     * table rows are replaced.
     * @param eventMessage
     */
    public void update(Object eventMessage) {
        // The message is cast to ClientMessage, so any other object type raises ClassCastException
        // here.
        EventMessage msg = (ClientMessage) eventMessage;

        int objectType = msg.getType();
        int commandCode = msg.getCommandCode();

        RSObjectKey objKey = (RSObjectKey) msg.getKey();
        // The key is cast to RSObjectKey. Events for a different network element are ignored.
        if (!objKey.m_neName.equals(m_neName))
            return;
        // Only command code 3 for object type 2203 changes the table; any other event is ignored.
        if (commandCode == 3 && objectType == 2203) {
            LinkedList gvrpList = (LinkedList) msg.getObjectRef();
            String portName = "";
            // Each GVRPEntity in the event is matched by its port name against column 0 of the
            // table.
            for (int i = 0; i < gvrpList.size(); i++) {
                GVRPEntity eventEntity = (GVRPEntity) gvrpList.get(i);
                portName = eventEntity.m_portName;
                // Linear scan of the rows, comparing each cell's toString with the event's port
                // name.
                for (int j = 0; j < m_jtblModelUser.getRowCount(); j++) {
                    String value = m_jtblModelUser.getValueAt(j, 0).toString();
                    if (value.equals(portName)) {
                        Vector row = new Vector();
                        // The old row is removed and the rebuilt row is appended, so an updated
                        // port moves to the bottom of the table.
                        m_jtblModelUser.removeRow(j);
                        row.add(portName);
                        if (eventEntity.m_applicantStatus)
                            row.add("Yes");
                        else
                            row.add("No");
                        if (eventEntity.m_forbidden)
                            row.add("Yes");
                        else
                            row.add("No");
                        row.add(eventEntity.m_gvrpStatus);
                        m_jtblModelUser.addRow(row);
                        jTable1.updateUI();
                        // Stops after the first matching row. The removal above has shifted the
                        // rows, so continuing the scan is not needed. A port with no row in the
                        // table is skipped.
                        break;
                    }
                }
            }
        }
    }
}

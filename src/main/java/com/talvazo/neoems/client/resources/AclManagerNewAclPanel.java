/*
 * Builds a Swing form for defining one access-list rule on a network element, and submits it when
 * processCreate is called. The constructors lay out a fixed header with the ACL name, a
 * permit/deny choice and a protocol list, plus a details area whose content is swapped for one of
 * several prebuilt per-protocol panels whenever the protocol selection changes. On create,
 * validateParams checks the chosen protocol's fields, generateParamList turns them into a
 * key/value table, and createACLRuleObject wraps that table in an ACLRuleData and hands it to the
 * ACL management interface reached through the client processor. The listener passed to the
 * constructor receives status-bar text, a status-list entry and command-base disable/enable calls
 * around that work. On success the panel removes itself from its parent.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRuleData;
import com.talvazo.util.SwingWorker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Adds exactly one child, the bordered base panel built in initComponents, so everything this
 * panel shows sits inside that base. The parent places this panel with its own layout. Closing the
 * form means taking the panel out of a JPanel parent, as m_jbutcloseActionPerformed does.
 */
public class AclManagerNewAclPanel extends JPanel {

    /**
     * Used for a brand-new rule: the ACL name field starts empty and editable, and m_aclName is
     * never assigned, so it stays null. The two init calls must run in this order, because
     * initOtherComponents groups the radio buttons and fills combos that initComponents creates.
     */
    public AclManagerNewAclPanel(String m_neName, AclEventListener
            m_aclIntf) {
        this.m_neName = m_neName;
        this.m_aclIntf = m_aclIntf;
        initComponents();
        initOtherComponents();
    }

    /**
     * Used to add a rule under an ACL that already exists. The descriptor is split at its first
     * colon, so "ne1:acl5" gives the element name "ne1" and the ACL name "acl5", and "a:b:c" gives
     * "a" and "b:c".
     */
    public AclManagerNewAclPanel(AclEventListener m_aclIntf,
            String aclDescriptor) {
        //the aclDescriptor contains NEName:ACLName
        m_aclName = aclDescriptor.substring(aclDescriptor.indexOf(":") +
                1);
        // With no colon in the descriptor, indexOf returns -1, so the name line above takes the
        // whole string and this substring(0, -1) throws StringIndexOutOfBoundsException before any
        // widget exists.
        m_neName = aclDescriptor.substring(0, aclDescriptor.indexOf(":"));
        this.m_aclIntf = m_aclIntf;
        initComponents();
        initOtherComponents();
        // The name can only be written after initComponents has created the field. Making it
        // read-only keeps the new rule under the ACL named in the descriptor, because
        // createACLRuleObject reads the ACL name from this field, not from m_aclName.
        m_jtxtaclName.setText(m_aclName);
        m_jtxtaclName.setEditable(false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every widget of the header and of the IP details panel is created first and configured
        // afterwards. The per-protocol panels other than IP are built later, in
        // initializeotherPanels.
        m_jpnlaclBase = new JPanel();
        m_jpnlaclInfo = new JPanel();
        m_jlblaclName = new JLabel();
        m_jtxtaclName = new JTextField();
        m_jlblrestriction = new JLabel();
        m_jradpermit = new JRadioButton();
        m_jraddeny = new JRadioButton();
        m_jlblprotocol = new JLabel();
        m_jcmbProtocol = new JComboBox();
        m_jpnlprotocolInfo = new JPanel();
        m_jpnlip = new JPanel();
        m_jlblsrcAddressIP = new JLabel();
        m_jtxtsrcAddressIP = new JTextField();
        m_jlblsrcMaskIP = new JLabel();
        m_jtxtsrcMaskIP = new JTextField();
        m_jlbldestAddressIP = new JLabel();
        m_jtxtdestAddressIP = new JTextField();
        m_jtxtdestMaskIP = new JTextField();
        m_jlbldestPortIP = new JLabel();
        m_jlbldestMaskIP = new JLabel();
        m_jlblsrcPortIP = new JLabel();
        m_jlbltosIP = new JLabel();
        m_jtxttosIP = new JTextField();
        m_jlbltosMaskIP = new JLabel();
        m_jtxttosMaskIP = new JTextField();
        m_jlblaccountingIP = new JLabel();
        m_jlblloggingIP = new JLabel();
        m_jcmbloggingIP = new JComboBox();
        m_jcmbAccounting = new JComboBox();
        m_jcmbSrcPortIP = new JComboBox();
        m_jcmbDestPortIP = new JComboBox();

        // The base panel holds two cells: the header panel at the top and the swappable details
        // area below it.
        m_jpnlaclBase.setLayout(new GridBagLayout());

        // An etched titled border with an empty title draws a frame around the whole form with no
        // caption.
        m_jpnlaclBase.setBorder(new TitledBorder(new EtchedBorder(), ""));
        m_jpnlaclBase.setMinimumSize(new Dimension(542, 309));
        // The header grid uses column 0 for labels and columns 1 and 2 for the inputs. The two
        // radio buttons take one column each, while the name field and the protocol combo span
        // both.
        m_jpnlaclInfo.setLayout(new GridBagLayout());

        // Preferred and minimum sizes are equal, so the header keeps a 530 by 100 pixel box
        // whether the window grows or shrinks.
        m_jpnlaclInfo.setPreferredSize(new Dimension(530, 100));
        m_jpnlaclInfo.setBorder(new LineBorder(Color.black));
        m_jpnlaclInfo.setMinimumSize(new Dimension(530, 100));
        m_jlblaclName.setText("ACL Name");
        // Style 0 is Font.PLAIN. The same 12-point plain font is set on most labels and fields
        // here. setLocalSettings later reapplies it to each panel that gets swapped in.
        m_jlblaclName.setFont(new Font("Default", 0, 12));
        m_jlblaclName.setHorizontalTextPosition(SwingConstants.RIGHT);

        // A fresh GridBagConstraints has gridx and gridy set to RELATIVE, so the label lands in
        // the first cell, column 0 of row 0. The 5-pixel top inset separates it from the panel
        // border.
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.insets = new Insets(5, 0, 0, 0);
        m_jpnlaclInfo.add(m_jlblaclName, gridBagConstraints14);
        m_jtxtaclName.setPreferredSize(new Dimension(150, 20));
        m_jtxtaclName.setFont(new Font("Default", 0, 12));

        // gridwidth 2 stretches the name field over both radio-button columns, so its left edge
        // lines up with the Permit button in the row below.
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.gridwidth = 2;
        gridBagConstraints15.insets = new Insets(5, 30, 0, 0);
        m_jpnlaclInfo.add(m_jtxtaclName, gridBagConstraints15);
        m_jlblrestriction.setText("Restriction");
        m_jlblrestriction.setFont(new Font("Default", 0, 12));
        m_jlblrestriction.setHorizontalTextPosition(SwingConstants.RIGHT);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.insets = new Insets(5, 0, 5, 0);
        m_jpnlaclInfo.add(m_jlblrestriction, gridBagConstraints16);
        // Permit is selected before any listener is attached, so no event sets m_restriction here.
        // initOtherComponents assigns "permit" directly to match the visible choice.
        m_jradpermit.setSelected(true);
        m_jradpermit.setFont(new Font("Default", 0, 12));
        m_jradpermit.setText("Permit");
        // The listener runs on both selection and deselection and ignores which one it got. Once
        // both buttons are in one ButtonGroup, clicking Deny deselects Permit first, which writes
        // "permit", and then selects Deny, which writes "deny". The later write wins, so the field
        // ends up matching the visible choice.
        m_jradpermit.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jradpermitItemStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 1;
        // The 50-pixel left inset pushes Permit away from the label. The 10-pixel right inset
        // keeps a gap before Deny, which sits in column 2.
        gridBagConstraints17.insets = new Insets(5, 50, 5, 10);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        m_jpnlaclInfo.add(m_jradpermit, gridBagConstraints17);
        m_jraddeny.setFont(new Font("Default", 0, 12));
        m_jraddeny.setText("Deny");
        // Same pattern as the Permit listener. The last event of a switch comes from the newly
        // selected button, so m_restriction ends up holding that button's word.
        m_jraddeny.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jraddenyItemStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        m_jpnlaclInfo.add(m_jraddeny, gridBagConstraints18);
        m_jlblprotocol.setText("Protocol");
        m_jlblprotocol.setFont(new Font("Default", 0, 12));
        m_jlblprotocol.setHorizontalTextPosition(SwingConstants.RIGHT);

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 2;
        // Horizontal fill lets the label use its column's full width, so the three labels in
        // column 0 line up.
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(5, 0, 5, 0);
        m_jpnlaclInfo.add(m_jlblprotocol, gridBagConstraints19);
        m_jcmbProtocol.setPreferredSize(new Dimension(150, 21));
        m_jcmbProtocol.setFont(new Font("Default", 0, 12));
        // JComboBox fires a DESELECTED event for the old item and then a SELECTED event for the
        // new one. At both moments getSelectedItem already returns the new item, so the handler
        // rebuilds the same details panel twice, with the same end result.
        m_jcmbProtocol.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jcmbProtocolItemStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.insets = new Insets(0, 30, 5, 0);
        m_jpnlaclInfo.add(m_jcmbProtocol, gridBagConstraints20);
        // Default constraints again mean relative placement, so the header occupies the base
        // grid's first cell.
        GridBagConstraints gridBagConstraints14_1 = new GridBagConstraints();
        m_jpnlaclBase.add(m_jpnlaclInfo, gridBagConstraints14_1);
        // The details area never gets a layout manager of its own, so it keeps JPanel's default
        // FlowLayout, which centers whichever protocol panel is swapped into it.
        m_jpnlprotocolInfo.setPreferredSize(new Dimension(530, 150));
        m_jpnlprotocolInfo.setBorder(new LineBorder(Color.black));
        m_jpnlprotocolInfo.setMinimumSize(new Dimension(530, 200));
        // The IP details panel uses a 13-column grid. Left labels sit in column 0 and left inputs
        // span columns 1 to 6; right labels sit in column 7 and right inputs span columns 8 to 12.
        // Rows 0 to 4 hold address, mask, port, TOS, accounting and logging pairs.
        m_jpnlip.setLayout(new GridBagLayout());

        m_jpnlip.setPreferredSize(new Dimension(525, 130));
        m_jlblsrcAddressIP.setText("Source Address");
        m_jlblsrcAddressIP.setFont(new Font("Default", 0, 12));

        // Relative placement puts the first label at column 0 of row 0. Filling BOTH and anchoring
        // WEST keeps the label's text aligned with the other left-hand labels below it.
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 0, 0, 10);
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        m_jpnlip.add(m_jlblsrcAddressIP, gridBagConstraints21);
        m_jtxtsrcAddressIP.setPreferredSize(new Dimension(100, 20));
        m_jtxtsrcAddressIP.setFont(new Font("Default", 0, 12));
        // "any" is a literal the parameter builder recognizes. An address of "any" goes to the
        // element unchanged, and a mask of "any" makes the address go without a mask.
        m_jtxtsrcAddressIP.setText("any");
        m_jtxtsrcAddressIP.setMinimumSize(new Dimension(80, 16));

        // gridwidth 6 makes the source address field cover columns 1 to 6, leaving column 7 free
        // for the mask label placed explicitly next.
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridwidth = 6;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new Insets(0, 0, 0, 5);
        m_jpnlip.add(m_jtxtsrcAddressIP, gridBagConstraints22);
        m_jlblsrcMaskIP.setText("Source Mask");
        m_jlblsrcMaskIP.setFont(new Font("Dialog", 0, 12));

        // Column 7 starts the right half of row 0. The explicit coordinates are needed because the
        // preceding field's six-column span would otherwise confuse relative placement.
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 7;
        gridBagConstraints23.gridy = 0;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(0, 0, 0, 5);
        m_jpnlip.add(m_jlblsrcMaskIP, gridBagConstraints23);
        m_jtxtsrcMaskIP.setPreferredSize(new Dimension(100, 20));
        m_jtxtsrcMaskIP.setFont(new Font("Dialog", 0, 12));
        m_jtxtsrcMaskIP.setText("any");
        m_jtxtsrcMaskIP.setMinimumSize(new Dimension(80, 16));

        // gridwidth 5 covers columns 8 to 12, the rightmost cells. Every right-hand input below
        // uses the same span so the mask, port, TOS mask and logging inputs line up.
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 8;
        gridBagConstraints24.gridy = 0;
        gridBagConstraints24.gridwidth = 5;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new Insets(0, 0, 0, 10);
        m_jpnlip.add(m_jtxtsrcMaskIP, gridBagConstraints24);
        m_jlbldestAddressIP.setText("Destination Address");
        m_jlbldestAddressIP.setFont(new Font("Default", 0, 12));

        // Row 1 repeats the row-0 arrangement for the destination side. The 3-pixel top inset
        // spaces the rows apart.
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.insets = new Insets(3, 0, 0, 10);
        gridBagConstraints25.anchor = GridBagConstraints.WEST;
        m_jpnlip.add(m_jlbldestAddressIP, gridBagConstraints25);
        m_jtxtdestAddressIP.setPreferredSize(new Dimension(100, 20));
        m_jtxtdestAddressIP.setFont(new Font("Default", 0, 12));
        m_jtxtdestAddressIP.setText("any");
        m_jtxtdestAddressIP.setMinimumSize(new Dimension(80, 16));

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.gridwidth = 6;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new Insets(3, 0, 0, 5);
        m_jpnlip.add(m_jtxtdestAddressIP, gridBagConstraints26);
        // The destination mask field is configured before its label is added, but explicit gridx
        // and gridy values make the order of add calls irrelevant to where each widget appears.
        m_jtxtdestMaskIP.setPreferredSize(new Dimension(100, 20));
        m_jtxtdestMaskIP.setFont(new Font("Dialog", 0, 12));
        m_jtxtdestMaskIP.setText("any");
        m_jtxtdestMaskIP.setMinimumSize(new Dimension(80, 16));

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 8;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.gridwidth = 5;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new Insets(3, 0, 0, 10);
        m_jpnlip.add(m_jtxtdestMaskIP, gridBagConstraints27);
        m_jlbldestPortIP.setText("Destination Port");
        m_jlbldestPortIP.setFont(new Font("Default", 0, 12));

        // Row 2 holds the port combos: the destination port on the left and the source port on the
        // right, the reverse of the address rows.
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 2;
        gridBagConstraints28.fill = GridBagConstraints.BOTH;
        gridBagConstraints28.insets = new Insets(3, 0, 0, 10);
        gridBagConstraints28.anchor = GridBagConstraints.WEST;
        m_jpnlip.add(m_jlbldestPortIP, gridBagConstraints28);
        m_jlbldestMaskIP.setText("Destination Mask");
        m_jlbldestMaskIP.setFont(new Font("Dialog", 0, 12));

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 7;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = GridBagConstraints.BOTH;
        gridBagConstraints29.insets = new Insets(3, 0, 0, 5);
        m_jpnlip.add(m_jlbldestMaskIP, gridBagConstraints29);
        m_jlblsrcPortIP.setText("Source Port");
        m_jlblsrcPortIP.setFont(new Font("Dialog", 0, 12));

        GridBagConstraints gridBagConstraints210 = new GridBagConstraints();
        gridBagConstraints210.gridx = 7;
        gridBagConstraints210.gridy = 2;
        gridBagConstraints210.fill = GridBagConstraints.BOTH;
        gridBagConstraints210.insets = new Insets(3, 0, 0, 5);
        m_jpnlip.add(m_jlblsrcPortIP, gridBagConstraints210);
        // The 0-255 range appears only in this label text. The TOS text is passed into the
        // parameter list exactly as typed, with no range check in this panel.
        m_jlbltosIP.setText("TOS (0-255)");
        m_jlbltosIP.setFont(new Font("Default", 0, 12));

        GridBagConstraints gridBagConstraints211 = new GridBagConstraints();
        gridBagConstraints211.gridx = 0;
        gridBagConstraints211.gridy = 3;
        gridBagConstraints211.fill = GridBagConstraints.BOTH;
        gridBagConstraints211.insets = new Insets(3, 0, 0, 10);
        gridBagConstraints211.anchor = GridBagConstraints.WEST;
        m_jpnlip.add(m_jlbltosIP, gridBagConstraints211);
        // The TOS field has no default text. An empty TOS adds no "tos" entry, while a non-empty
        // TOS requires a TOS mask, otherwise generateParamList reports an error.
        m_jtxttosIP.setPreferredSize(new Dimension(100, 20));
        m_jtxttosIP.setFont(new Font("Default", 0, 12));
        m_jtxttosIP.setMinimumSize(new Dimension(80, 16));

        GridBagConstraints gridBagConstraints212 = new GridBagConstraints();
        gridBagConstraints212.gridx = 1;
        gridBagConstraints212.gridy = 3;
        gridBagConstraints212.gridwidth = 6;
        gridBagConstraints212.fill = GridBagConstraints.BOTH;
        gridBagConstraints212.insets = new Insets(3, 0, 0, 5);
        m_jpnlip.add(m_jtxttosIP, gridBagConstraints212);
        m_jlbltosMaskIP.setText("TOS Mask");
        m_jlbltosMaskIP.setFont(new Font("Dialog", 0, 12));

        GridBagConstraints gridBagConstraints213 = new GridBagConstraints();
        gridBagConstraints213.gridx = 7;
        gridBagConstraints213.gridy = 3;
        gridBagConstraints213.fill = GridBagConstraints.BOTH;
        gridBagConstraints213.insets = new Insets(3, 0, 0, 5);
        m_jpnlip.add(m_jlbltosMaskIP, gridBagConstraints213);
        m_jtxttosMaskIP.setPreferredSize(new Dimension(100, 20));
        m_jtxttosMaskIP.setFont(new Font("Dialog", 0, 12));
        m_jtxttosMaskIP.setMinimumSize(new Dimension(80, 16));

        GridBagConstraints gridBagConstraints214 = new GridBagConstraints();
        gridBagConstraints214.gridx = 8;
        gridBagConstraints214.gridy = 3;
        gridBagConstraints214.gridwidth = 5;
        gridBagConstraints214.fill = GridBagConstraints.BOTH;
        gridBagConstraints214.insets = new Insets(3, 0, 0, 10);
        m_jpnlip.add(m_jtxttosMaskIP, gridBagConstraints214);
        // Row 4 pairs accounting on the left with logging on the right. The choices for both
        // combos are added later, in initOtherComponents.
        m_jlblaccountingIP.setText("Accounting");

        m_jlblaccountingIP.setFont(new Font("Default", 0, 12));

        GridBagConstraints gridBagConstraints215 = new GridBagConstraints();
        gridBagConstraints215.gridx = 0;
        gridBagConstraints215.gridy = 4;
        gridBagConstraints215.fill = GridBagConstraints.BOTH;
        gridBagConstraints215.insets = new Insets(3, 0, 0, 10);
        gridBagConstraints215.anchor = GridBagConstraints.WEST;
        m_jpnlip.add(m_jlblaccountingIP, gridBagConstraints215);
        m_jlblloggingIP.setText("Logging");
        m_jlblloggingIP.setFont(new Font("Dialog", 0, 12));

        GridBagConstraints gridBagConstraints216 = new GridBagConstraints();
        gridBagConstraints216.gridx = 7;
        gridBagConstraints216.gridy = 4;
        gridBagConstraints216.fill = GridBagConstraints.BOTH;
        gridBagConstraints216.insets = new Insets(3, 0, 0, 5);
        m_jpnlip.add(m_jlblloggingIP, gridBagConstraints216);
        // Only a minimum size is given here, so the logging combo's preferred width comes from its
        // content, which is the longer of "Off" and "On".
        m_jcmbloggingIP.setMinimumSize(new Dimension(130, 21));
        m_jcmbloggingIP.setFont(new Font("Dialog", 0, 12));

        GridBagConstraints gridBagConstraints217 = new GridBagConstraints();
        gridBagConstraints217.gridx = 8;
        gridBagConstraints217.gridy = 4;
        gridBagConstraints217.gridwidth = 5;
        gridBagConstraints217.fill = GridBagConstraints.BOTH;
        gridBagConstraints217.insets = new Insets(3, 0, 0, 10);
        m_jpnlip.add(m_jcmbloggingIP, gridBagConstraints217);
        // Accounting is filled with an empty entry first. An empty selection means no "accounting"
        // key is sent.
        m_jcmbAccounting.setPreferredSize(new Dimension(100, 20));
        m_jcmbAccounting.setMinimumSize(new Dimension(100, 20));

        GridBagConstraints gridBagConstraints218 = new GridBagConstraints();
        gridBagConstraints218.gridx = 1;
        gridBagConstraints218.gridy = 4;
        gridBagConstraints218.gridwidth = 6;
        gridBagConstraints218.fill = GridBagConstraints.BOTH;
        gridBagConstraints218.insets = new Insets(3, 0, 0, 5);
        m_jpnlip.add(m_jcmbAccounting, gridBagConstraints218);
        // An editable combo lets the user type a port that is not in the fixed list.
        // getSelectedItem then returns the typed text, and the builder passes it on as the port.
        // Clearing the text triggers the "cannot be null" check in validateParams.
        m_jcmbSrcPortIP.setEditable(true);

        GridBagConstraints gridBagConstraints219 = new GridBagConstraints();
        gridBagConstraints219.gridx = 8;
        gridBagConstraints219.gridy = 2;
        gridBagConstraints219.gridwidth = 5;
        gridBagConstraints219.fill = GridBagConstraints.BOTH;
        gridBagConstraints219.insets = new Insets(3, 0, 0, 10);
        m_jpnlip.add(m_jcmbSrcPortIP, gridBagConstraints219);
        m_jcmbDestPortIP.setEditable(true);

        GridBagConstraints gridBagConstraints220 = new GridBagConstraints();
        gridBagConstraints220.gridx = 1;
        gridBagConstraints220.gridy = 2;
        gridBagConstraints220.gridwidth = 6;
        gridBagConstraints220.fill = GridBagConstraints.BOTH;
        gridBagConstraints220.insets = new Insets(3, 0, 0, 5);
        m_jpnlip.add(m_jcmbDestPortIP, gridBagConstraints220);
        // The IP panel is the initial content of the details area. This matches "IP", the first
        // protocol populateProtocols adds and the one the combo selects by default.
        m_jpnlprotocolInfo.add(m_jpnlip);
        // Placed in row 4 of the base grid, spanning 16 columns and 5 rows with fill BOTH. Because
        // the header is the only other cell, in row 0, this simply stacks the details area below
        // the header.
        GridBagConstraints gridBagConstraints28_1 = new GridBagConstraints();
        gridBagConstraints28_1.gridx = 0;
        gridBagConstraints28_1.gridy = 4;
        gridBagConstraints28_1.gridwidth = 16;
        gridBagConstraints28_1.gridheight = 5;
        gridBagConstraints28_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints28_1.insets = new Insets(5, 0, 5, 0);
        m_jpnlaclBase.add(m_jpnlprotocolInfo, gridBagConstraints28_1);
        // Attaching the base panel last means it is added with every child already in place.
        add(m_jpnlaclBase);
    }

    /**
     * Removes this form from its parent and refreshes the parent. The event is never read, which
     * is why finished can call this with null. The cast expects the parent to be a JPanel; any
     * other parent, or no parent at all, makes the call throw.
     */
    private void m_jbutcloseActionPerformed(ActionEvent evt) {
        JPanel jpnl = (JPanel) this.getParent();
        jpnl.remove(this);
        jpnl.updateUI();
    }

    /**
     * Sets the restriction word that createACLRuleObject copies into ACLRuleData.m_restriction.
     * Which word is stored depends on the order in which the ButtonGroup fires events.
     */
    private void m_jraddenyItemStateChanged(ItemEvent evt) {
        m_restriction = "deny";
    }

    private void m_jradpermitItemStateChanged(ItemEvent evt) {
        m_restriction = "permit";
    }

    private void m_jbutapplyActionPerformed(ActionEvent evt) {
    }

    /**
     * Picks the details panel for the chosen protocol. ICMP and IGMP share the ICMP panel; IPXGNS
     * and IPXSAP share the IPXGNS panel; IPXType20 leaves the area empty. A name with no branch
     * leaves the current panel in place. The strings must match those added in populateProtocols
     * and tested in generateParamList.
     */
    private void m_jcmbProtocolItemStateChanged(ItemEvent evt) {
        String protocol;
        // Every item in the protocol combo is a String, so the cast holds. A selection cleared to
        // null would throw at the equals calls below.
        protocol = (String) ((JComboBox) evt.getSource()).getSelectedItem();
        if ((protocol.equals("ICMP")) || (protocol.equals("IGMP"))) {
            // removeAll empties the area first so only one protocol panel is ever shown. The font
            // reset runs before the add, and updateUI makes the area redraw with the new child.
            m_jpnlprotocolInfo.removeAll();
            setLocalSettings(m_jpnlicmp);
            m_jpnlprotocolInfo.add(m_jpnlicmp);
            m_jpnlprotocolInfo.updateUI();

        } else if (protocol.equals("IP")) {
            m_jpnlprotocolInfo.removeAll();
            setLocalSettings(m_jpnlip);
            m_jpnlprotocolInfo.add(m_jpnlip);
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("IPX")) {
            m_jpnlprotocolInfo.removeAll();
            setLocalSettings(m_jpnlipx);
            m_jpnlprotocolInfo.add(m_jpnlipx);
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("TCP")) {
            m_jpnlprotocolInfo.removeAll();
            setLocalSettings(m_jpnlTCP);
            m_jpnlprotocolInfo.add(m_jpnlTCP);
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("UDP")) {
            m_jpnlprotocolInfo.removeAll();
            setLocalSettings(m_jpnlUDP);
            m_jpnlprotocolInfo.add(m_jpnlUDP);
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("IP-Protocol")) {
            m_jpnlprotocolInfo.removeAll();
            setLocalSettings(m_jpnlipProtocol);
            m_jpnlprotocolInfo.add(m_jpnlipProtocol);
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("IPXGNS")) {
            m_jpnlprotocolInfo.removeAll();
            setLocalSettings(m_jpnlIPXGNS);
            m_jpnlprotocolInfo.add(m_jpnlIPXGNS);
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("IPXSAP")) {
            m_jpnlprotocolInfo.removeAll();
            // IPXSAP reuses the IPXGNS panel object. Values typed for one of these two protocols
            // are still there when the user switches to the other, because both read the same
            // three fields.
            setLocalSettings(m_jpnlIPXGNS);
            m_jpnlprotocolInfo.add(m_jpnlIPXGNS);
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("IPXRIP")) {
            m_jpnlprotocolInfo.removeAll();
            setLocalSettings(m_jpnlIPXRIP);
            m_jpnlprotocolInfo.add(m_jpnlIPXRIP);
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("IPXType20")) {
            // IPXType20 has no input fields. The area is left empty, and generateParamList has no
            // branch for it, so the rule is sent with an empty parameter table.
            m_jpnlprotocolInfo.removeAll();
            m_jpnlprotocolInfo.updateUI();
        } else if (protocol.equals("Route-Filter")) {
            m_jpnlprotocolInfo.removeAll();
            // The Route-Filter panel asks only for a source address and an optional mask, which
            // become a single "srcAddr" entry.
            setLocalSettings(m_jpnlrouter);
            m_jpnlprotocolInfo.add(m_jpnlrouter);
            m_jpnlprotocolInfo.updateUI();
        }

    }

    private void initOtherComponents() {
// This method initializes the components other than
// those created in initComponents (e.g. JComboBoxes)
        m_butgrpRestriction = new ButtonGroup();
        // Putting both radio buttons in one group makes them mutually exclusive. The group is also
        // what produces the deselect-then-select event order the restriction listeners rely on.
        m_butgrpRestriction.add(m_jraddeny);
        m_butgrpRestriction.add(m_jradpermit);

        // Must run before populatePorts and before the accounting and logging addItem calls below.
        // Those fill combos that initializeotherPanels creates, and calling them earlier would
        // dereference null fields.
        initializeotherPanels();

        // Adding "IP" to the empty protocol combo makes the model select it, which fires the
        // protocol listener. The listener swaps in the IP panel, the same one already displayed.
        populateProtocols();
        populatePorts();
        //populate the available accounting details
        m_jcmbAccounting.addItem("");
        m_jcmbAccounting.addItem("5-minutes");
        m_jcmbAccounting.addItem("15-minutes");
        m_jcmbAccounting.addItem("hourly");
        m_jcmbAccountingTCP.addItem("");
        m_jcmbAccountingTCP.addItem("5-minutes");
        m_jcmbAccountingTCP.addItem("15-minutes");
        m_jcmbAccountingTCP.addItem("hourly");
        m_jcmbAccountingUDP.addItem("");
        m_jcmbAccountingUDP.addItem("5-minutes");
        m_jcmbAccountingUDP.addItem("15-minutes");
        m_jcmbAccountingUDP.addItem("hourly");
//Populate the Logging details
        m_jcmblogICMP.addItem("Off");
        m_jcmblogICMP.addItem("On");
        m_jcmblogIGMP.addItem("Off");
        m_jcmblogIGMP.addItem("On");
        m_jcmblogIPProtocol.addItem("Off");
        m_jcmblogIPProtocol.addItem("On");
        m_jcmblogTCP.addItem("Off");
        m_jcmblogTCP.addItem("On");
        m_jcmblogUDP.addItem("Off");
        m_jcmblogUDP.addItem("On");
        m_jcmbloggingIP.addItem("Off");
        m_jcmbloggingIP.addItem("On");
//In the beginning the restriction for every ACL shall be permit	
        m_restriction = "permit";
    }


    /** <b> Create the protocol specific panels */
    private void initializeotherPanels() {
        //ICMP Panel Related Components
        m_jpnlicmp = new JPanel();
        // The ICMP panel is a four-column grid. Row 0 holds the source and destination addresses,
        // row 1 their masks, and row 2 the TOS field and the log combo. Address and mask fields
        // start as "any"; TOS starts empty and becomes a "tos" entry only when filled.
        m_jlblsourceAddressICMP = new JLabel();
        m_jtxtsourceAddressICMP = new JTextField("any");
        m_jlbldestAddressICMP = new JLabel();
        m_jtxtdestAddressICMP = new JTextField("any");
        m_jlblsourceMaskICMP = new JLabel();
        m_jtxtsourceMaskICMP = new JTextField("any");
        m_jlbldestMaskICMP = new JLabel();
        m_jtxtdestMaskICMP = new JTextField("any");
        m_jlbltosICMP = new JLabel();
        m_jtxttosICMP = new JTextField();
        m_jlbllogICMP = new JLabel();
        m_jcmblogICMP = new JComboBox();

        // The fixed 120 by 20 preferred size on each input makes the four columns come out in
        // regular widths.
        m_jpnlicmp.setLayout(new GridBagLayout());
        m_jlblsourceAddressICMP.setText("Source Address");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 10);
        // The first four widgets carry no explicit coordinates. Relative placement strings them
        // along row 0 in the order they are added: source label, source field, destination label,
        // destination field.
        m_jpnlicmp.add(m_jlblsourceAddressICMP, gridBagConstraints1);
        m_jtxtsourceAddressICMP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsourceAddressICMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jtxtsourceAddressICMP, gridBagConstraints2);
        m_jlbldestAddressICMP.setText("Destination Address");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jlbldestAddressICMP, gridBagConstraints3);
        m_jtxtdestAddressICMP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestAddressICMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jtxtdestAddressICMP, gridBagConstraints4);
        m_jlblsourceMaskICMP.setText("Source Mask");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jlblsourceMaskICMP, gridBagConstraints5);
        m_jtxtsourceMaskICMP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsourceMaskICMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jtxtsourceMaskICMP, gridBagConstraints6);
        m_jlbldestMaskICMP.setText("Destination Mask");
        // This label alone is given a preferred and minimum size. That widens column 2 to at least
        // 120 pixels even though the label text is short.
        m_jlbldestMaskICMP.setPreferredSize(new Dimension(120, 20));
        m_jlbldestMaskICMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jlbldestMaskICMP, gridBagConstraints7);
        m_jtxtdestMaskICMP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestMaskICMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 3;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        // The last column of row 1 gets no right inset, unlike its neighbours.
        gridBagConstraints8.insets = new Insets(3, 0, 0, 0);
        m_jpnlicmp.add(m_jtxtdestMaskICMP, gridBagConstraints8);
        m_jlbltosICMP.setText("TOS");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jlbltosICMP, gridBagConstraints9);
        m_jtxttosICMP.setPreferredSize(new Dimension(120, 20));
        m_jtxttosICMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jtxttosICMP, gridBagConstraints10);
        m_jlbllogICMP.setText("Log");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jlbllogICMP, gridBagConstraints11);
        m_jcmblogICMP.setPreferredSize(new Dimension(120, 20));
        m_jcmblogICMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 3;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(3, 0, 0, 10);
        m_jpnlicmp.add(m_jcmblogICMP, gridBagConstraints12);

        //IGMP panel related components
        m_jpnlIGMP = new JPanel();
        // Built with the same four-column grid and defaults as the ICMP panel, using its own
        // widgets. Its log combo is filled in initOtherComponents.
        m_jlblsourceAddressIGMP = new JLabel();
        m_jtxtsourceAddressIGMP = new JTextField("any");
        m_jlbldestAddressIGMP = new JLabel();
        m_jtxtdestAddressIGMP = new JTextField("any");
        m_jlblsourceMaskIGMP = new JLabel();
        m_jtxtsourceMaskIGMP = new JTextField("any");
        m_jlbldestMaskIGMP = new JLabel();
        m_jtxtdestMaskIGMP = new JTextField("any");
        m_jlbltosIGMP = new JLabel();
        m_jtxttosIGMP = new JTextField();
        m_jlbllogIGMP = new JLabel();
        m_jcmblogIGMP = new JComboBox();

        m_jpnlIGMP.setLayout(new GridBagLayout());
        m_jlblsourceAddressIGMP.setText("Source Address");
        GridBagConstraints gridBagConstraints113 = new GridBagConstraints();
        gridBagConstraints113.fill = GridBagConstraints.BOTH;
        gridBagConstraints113.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jlblsourceAddressIGMP, gridBagConstraints113);
        m_jtxtsourceAddressIGMP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsourceAddressIGMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jtxtsourceAddressIGMP, gridBagConstraints21);
        m_jlbldestAddressIGMP.setText("Destination Address");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jlbldestAddressIGMP, gridBagConstraints31);
        m_jtxtdestAddressIGMP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestAddressIGMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.fill = GridBagConstraints.BOTH;
        gridBagConstraints41.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jtxtdestAddressIGMP, gridBagConstraints41);
        m_jlblsourceMaskIGMP.setText("Source Mask");
        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 1;
        gridBagConstraints51.fill = GridBagConstraints.BOTH;
        gridBagConstraints51.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jlblsourceMaskIGMP, gridBagConstraints51);
        m_jtxtsourceMaskIGMP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsourceMaskIGMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridx = 1;
        gridBagConstraints61.gridy = 1;
        gridBagConstraints61.fill = GridBagConstraints.BOTH;
        gridBagConstraints61.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jtxtsourceMaskIGMP, gridBagConstraints61);
        m_jlbldestMaskIGMP.setText("Destination Mask");
        GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
        gridBagConstraints71.gridx = 2;
        gridBagConstraints71.gridy = 1;
        gridBagConstraints71.fill = GridBagConstraints.BOTH;
        gridBagConstraints71.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jlbldestMaskIGMP, gridBagConstraints71);
        m_jtxtdestMaskIGMP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestMaskIGMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
        gridBagConstraints81.gridx = 3;
        gridBagConstraints81.gridy = 1;
        gridBagConstraints81.fill = GridBagConstraints.BOTH;
        gridBagConstraints81.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jtxtdestMaskIGMP, gridBagConstraints81);
        m_jlbltosIGMP.setText("TOS");
        GridBagConstraints gridBagConstraints91 = new GridBagConstraints();
        gridBagConstraints91.gridx = 0;
        gridBagConstraints91.gridy = 2;
        gridBagConstraints91.fill = GridBagConstraints.BOTH;
        gridBagConstraints91.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jlbltosIGMP, gridBagConstraints91);
        m_jtxttosIGMP.setPreferredSize(new Dimension(120, 20));
        m_jtxttosIGMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
        gridBagConstraints101.gridx = 1;
        gridBagConstraints101.gridy = 2;
        gridBagConstraints101.fill = GridBagConstraints.BOTH;
        gridBagConstraints101.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jtxttosIGMP, gridBagConstraints101);
        m_jlbllogIGMP.setText("Log");
        GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
        gridBagConstraints111.gridx = 2;
        gridBagConstraints111.gridy = 2;
        gridBagConstraints111.fill = GridBagConstraints.BOTH;
        gridBagConstraints111.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jlbllogIGMP, gridBagConstraints111);
        m_jcmblogIGMP.setPreferredSize(new Dimension(120, 20));
        m_jcmblogIGMP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
        gridBagConstraints121.gridx = 3;
        gridBagConstraints121.gridy = 2;
        gridBagConstraints121.fill = GridBagConstraints.BOTH;
        gridBagConstraints121.insets = new Insets(3, 0, 0, 10);
        m_jpnlIGMP.add(m_jcmblogIGMP, gridBagConstraints121);

        //IPProtocol Panel related components
        m_jpnlipProtocol = new JPanel();
        // The IP-Protocol panel repeats the ICMP arrangement and adds a fourth row for the
        // protocol number. generateParamList requires that number, but accepts any non-empty text.
        m_jlblsourceAddressIPProtocol = new JLabel();
        m_jtxtsourceAddressIPProtocol = new JTextField("any");
        m_jlbldestAddressIPProtocol = new JLabel();
        m_jtxtdestAddressIPProtocol = new JTextField("any");
        m_jlblsrcMaskIPProtocol = new JLabel();
        m_jtxtsrcMaskIPProtocol = new JTextField("any");
        m_jlbldestMaskIPProtocol = new JLabel();
        m_jtxtdestMaskIPProtocol = new JTextField("any");
        m_jlbltosIPProtocol = new JLabel();
        m_jtxttosIPProtocol = new JTextField();
        m_jlbllogIPProtocol = new JLabel();
        m_jlblprotocolNumber = new JLabel();
        // Starts empty. Leaving it empty makes generateParamList return the "Protocol Number
        // cannot be null" error, after the address checks have passed.
        m_jtxtProtocolNumber = new JTextField();
        m_jcmblogIPProtocol = new JComboBox();

        m_jpnlipProtocol.setLayout(new GridBagLayout());
        m_jlblsourceAddressIPProtocol.setText("Source Address");
        GridBagConstraints gridBagConstraints114 = new GridBagConstraints();
        gridBagConstraints114.fill = GridBagConstraints.BOTH;
        gridBagConstraints114.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jlblsourceAddressIPProtocol, gridBagConstraints114);
        m_jtxtsourceAddressIPProtocol.setPreferredSize(new Dimension(120, 20));
        m_jtxtsourceAddressIPProtocol.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints211 = new GridBagConstraints();
        gridBagConstraints211.fill = GridBagConstraints.BOTH;
        gridBagConstraints211.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jtxtsourceAddressIPProtocol, gridBagConstraints211);
        m_jlbldestAddressIPProtocol.setText("Destination Address");
        GridBagConstraints gridBagConstraints311 = new GridBagConstraints();
        gridBagConstraints311.fill = GridBagConstraints.BOTH;
        gridBagConstraints311.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jlbldestAddressIPProtocol, gridBagConstraints311);
        m_jtxtdestAddressIPProtocol.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestAddressIPProtocol.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints411 = new GridBagConstraints();
        gridBagConstraints411.fill = GridBagConstraints.BOTH;
        gridBagConstraints411.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jtxtdestAddressIPProtocol, gridBagConstraints411);
        m_jlblsrcMaskIPProtocol.setText("Source Mask");
        GridBagConstraints gridBagConstraints511 = new GridBagConstraints();
        gridBagConstraints511.gridx = 0;
        gridBagConstraints511.gridy = 1;
        gridBagConstraints511.fill = GridBagConstraints.BOTH;
        gridBagConstraints511.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jlblsrcMaskIPProtocol, gridBagConstraints511);
        m_jtxtsrcMaskIPProtocol.setPreferredSize(new Dimension(120, 20));
        m_jtxtsrcMaskIPProtocol.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints611 = new GridBagConstraints();
        gridBagConstraints611.gridx = 1;
        gridBagConstraints611.gridy = 1;
        gridBagConstraints611.fill = GridBagConstraints.BOTH;
        gridBagConstraints611.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jtxtsrcMaskIPProtocol, gridBagConstraints611);
        m_jlbldestMaskIPProtocol.setText("Destination Mask");
        GridBagConstraints gridBagConstraints711 = new GridBagConstraints();
        gridBagConstraints711.gridx = 2;
        gridBagConstraints711.gridy = 1;
        gridBagConstraints711.fill = GridBagConstraints.BOTH;
        gridBagConstraints711.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jlbldestMaskIPProtocol, gridBagConstraints711);
        m_jtxtdestMaskIPProtocol.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestMaskIPProtocol.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints811 = new GridBagConstraints();
        gridBagConstraints811.gridx = 3;
        gridBagConstraints811.gridy = 1;
        gridBagConstraints811.fill = GridBagConstraints.BOTH;
        gridBagConstraints811.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jtxtdestMaskIPProtocol, gridBagConstraints811);
        m_jlbltosIPProtocol.setText("TOS");
        GridBagConstraints gridBagConstraints911 = new GridBagConstraints();
        gridBagConstraints911.gridx = 0;
        gridBagConstraints911.gridy = 2;
        gridBagConstraints911.fill = GridBagConstraints.BOTH;
        gridBagConstraints911.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jlbltosIPProtocol, gridBagConstraints911);
        m_jtxttosIPProtocol.setPreferredSize(new Dimension(120, 20));
        m_jtxttosIPProtocol.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints1011 = new GridBagConstraints();
        gridBagConstraints1011.gridx = 1;
        gridBagConstraints1011.gridy = 2;
        gridBagConstraints1011.fill = GridBagConstraints.BOTH;
        gridBagConstraints1011.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jtxttosIPProtocol, gridBagConstraints1011);
        m_jlbllogIPProtocol.setText("Log");
        GridBagConstraints gridBagConstraints1111 = new GridBagConstraints();
        gridBagConstraints1111.gridx = 2;
        gridBagConstraints1111.gridy = 2;
        gridBagConstraints1111.fill = GridBagConstraints.BOTH;
        gridBagConstraints1111.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jlbllogIPProtocol, gridBagConstraints1111);
        m_jlblprotocolNumber.setText("Protocol Number");
        GridBagConstraints gridBagConstraints1211 = new GridBagConstraints();
        gridBagConstraints1211.gridx = 0;
        gridBagConstraints1211.gridy = 3;
        gridBagConstraints1211.fill = GridBagConstraints.BOTH;
        gridBagConstraints1211.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jlblprotocolNumber, gridBagConstraints1211);
        m_jtxtProtocolNumber.setPreferredSize(new Dimension(120, 20));
        m_jtxtProtocolNumber.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints1311 = new GridBagConstraints();
        gridBagConstraints1311.gridx = 1;
        gridBagConstraints1311.gridy = 3;
        gridBagConstraints1311.fill = GridBagConstraints.BOTH;
        gridBagConstraints1311.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jtxtProtocolNumber, gridBagConstraints1311);

        // The log combo is added after the protocol-number row, but its explicit coordinates still
        // put it at column 3 of row 2, beside the Log label.
        GridBagConstraints gridBagConstraints1411 = new GridBagConstraints();
        gridBagConstraints1411.gridx = 3;
        gridBagConstraints1411.gridy = 2;
        gridBagConstraints1411.fill = GridBagConstraints.BOTH;
        gridBagConstraints1411.insets = new Insets(3, 0, 0, 10);
        m_jpnlipProtocol.add(m_jcmblogIPProtocol, gridBagConstraints1411);

        //IPX Panel related Components
        m_jpnlipx = new JPanel();
        // The IPX panel uses three rows: addresses, masks and sockets. Addresses and sockets start
        // as "any"; the two mask fields start empty. Every value is sent as typed, so empty masks
        // arrive as empty strings.
        m_jlblsourceAddressIPX = new JLabel();
        m_jtxtsourceAddressIPX = new JTextField("any");
        m_jlbldestAddressIPX = new JLabel();
        m_jtxtdestAddressIPX = new JTextField("any");
        m_jlblsrcMaskIPX = new JLabel();
        m_jtxtsrcMaskIPX = new JTextField();
        m_jlbldestMaskIPX = new JLabel();
        m_jtxtdestMaskIPX = new JTextField();
        m_jlblsrcSocketIPX = new JLabel();
        // Its name starts with m_txt, unlike most neighbouring fields. It is still the field that
        // generateParamList sends as "SrcSocket".
        m_txtsrcSocketIPX = new JTextField("any");
        m_jlbldestSocketIPX = new JLabel();
        m_jtxtdestSocketIPX = new JTextField("any");

        // Relative placement again fills row 0. Rows 1 and 2 are positioned explicitly in columns
        // 0 to 3.
        m_jpnlipx.setLayout(new GridBagLayout());
        m_jlblsourceAddressIPX.setText("Source Address");
        GridBagConstraints gridBagConstraints1411_1 = new GridBagConstraints();
        gridBagConstraints1411_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1411_1.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jlblsourceAddressIPX, gridBagConstraints1411_1);
        m_jtxtsourceAddressIPX.setPreferredSize(new Dimension(120, 20));
        m_jtxtsourceAddressIPX.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints1510 = new GridBagConstraints();
        gridBagConstraints1510.fill = GridBagConstraints.BOTH;
        gridBagConstraints1510.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jtxtsourceAddressIPX, gridBagConstraints1510);
        m_jlbldestAddressIPX.setText("Destination Address");
        GridBagConstraints gridBagConstraints1610 = new GridBagConstraints();
        gridBagConstraints1610.fill = GridBagConstraints.BOTH;
        gridBagConstraints1610.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jlbldestAddressIPX, gridBagConstraints1610);
        m_jtxtdestAddressIPX.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestAddressIPX.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints1710 = new GridBagConstraints();
        gridBagConstraints1710.fill = GridBagConstraints.BOTH;
        gridBagConstraints1710.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jtxtdestAddressIPX, gridBagConstraints1710);
        m_jlblsrcMaskIPX.setText("Source Mask");
        GridBagConstraints gridBagConstraints1811 = new GridBagConstraints();
        gridBagConstraints1811.gridx = 0;
        gridBagConstraints1811.gridy = 1;
        gridBagConstraints1811.fill = GridBagConstraints.BOTH;
        gridBagConstraints1811.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jlblsrcMaskIPX, gridBagConstraints1811);
        m_jtxtsrcMaskIPX.setPreferredSize(new Dimension(120, 20));
        m_jtxtsrcMaskIPX.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints1910 = new GridBagConstraints();
        gridBagConstraints1910.gridx = 1;
        gridBagConstraints1910.gridy = 1;
        gridBagConstraints1910.fill = GridBagConstraints.BOTH;
        gridBagConstraints1910.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jtxtsrcMaskIPX, gridBagConstraints1910);
        m_jlbldestMaskIPX.setText("Destination Mask");
        GridBagConstraints gridBagConstraints2010 = new GridBagConstraints();
        gridBagConstraints2010.gridx = 2;
        gridBagConstraints2010.gridy = 1;
        gridBagConstraints2010.fill = GridBagConstraints.BOTH;
        gridBagConstraints2010.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jlbldestMaskIPX, gridBagConstraints2010);
        m_jtxtdestMaskIPX.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestMaskIPX.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints2110 = new GridBagConstraints();
        gridBagConstraints2110.gridx = 3;
        gridBagConstraints2110.gridy = 1;
        gridBagConstraints2110.fill = GridBagConstraints.BOTH;
        gridBagConstraints2110.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jtxtdestMaskIPX, gridBagConstraints2110);
        m_jlblsrcSocketIPX.setText("Source Socket");
        GridBagConstraints gridBagConstraints2210 = new GridBagConstraints();
        gridBagConstraints2210.gridx = 0;
        gridBagConstraints2210.gridy = 2;
        gridBagConstraints2210.fill = GridBagConstraints.BOTH;
        gridBagConstraints2210.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jlblsrcSocketIPX, gridBagConstraints2210);
        m_txtsrcSocketIPX.setPreferredSize(new Dimension(120, 20));
        m_txtsrcSocketIPX.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints2310 = new GridBagConstraints();
        gridBagConstraints2310.gridx = 1;
        gridBagConstraints2310.gridy = 2;
        gridBagConstraints2310.fill = GridBagConstraints.BOTH;
        gridBagConstraints2310.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_txtsrcSocketIPX, gridBagConstraints2310);
        m_jlbldestSocketIPX.setText("Destination Socket");
        GridBagConstraints gridBagConstraints2410 = new GridBagConstraints();
        gridBagConstraints2410.gridx = 2;
        gridBagConstraints2410.gridy = 2;
        gridBagConstraints2410.fill = GridBagConstraints.BOTH;
        gridBagConstraints2410.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jlbldestSocketIPX, gridBagConstraints2410);
        m_jtxtdestSocketIPX.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestSocketIPX.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints2510 = new GridBagConstraints();
        gridBagConstraints2510.gridx = 3;
        gridBagConstraints2510.gridy = 2;
        gridBagConstraints2510.fill = GridBagConstraints.BOTH;
        gridBagConstraints2510.insets = new Insets(3, 0, 0, 10);
        m_jpnlipx.add(m_jtxtdestSocketIPX, gridBagConstraints2510);

        //TCP Panel Related Components
        m_jpnlTCP = new JPanel();
        // The TCP panel has six rows: addresses, masks, ports, TOS and its mask, log and
        // accounting, and the established flag. Its port combos are editable, like the IP ones,
        // and get the same port list from populatePorts.
        m_jlblsourceAddressTCP = new JLabel();
        m_jtxtsourceAddressTCP = new JTextField("any");
        m_jlbldestAddressTCP = new JLabel();
        m_jtxtdestAddressTCP = new JTextField("any");
        m_jlblsrcMaskTCP = new JLabel();
        m_jtxtsrcMaskTCP = new JTextField("any");
        m_jlbldestMaskTCP = new JLabel();
        m_jtxtdestMaskTCP = new JTextField("any");
        m_jlblsrcPortTCP = new JLabel();
        // Despite the txt prefix in its name, this is a JComboBox. Its value is read through
        // getSelectedItem, not getText.
        m_jtxtsrcPortTCP = new JComboBox();
        m_jtxtsrcPortTCP.setEditable(true);
        m_jlbldestPortTCP = new JLabel();
        m_jtxtdestPortTCP = new JComboBox();
        m_jtxtdestPortTCP.setEditable(true);
        m_jlbltosTCP = new JLabel();
        m_jtxttosTCP = new JTextField();
        m_jlbltosMaskTCP = new JLabel();
        m_jtxttosMaskTCP = new JTextField();
        m_jlbllogTCP = new JLabel();
        m_jlblAccountingTCP = new JLabel();
        m_jcmbAccountingTCP = new JComboBox();
        m_jlblestablishedTCP = new JLabel();
        m_jtxtestTCP = new JComboBox();
        m_jcmblogTCP = new JComboBox();

        // The combo was just created, so removeAllItems has nothing to clear. Adding "No" before
        // "Yes" makes "No" the default, and only an exact "Yes" adds the "established" entry.
        m_jtxtestTCP.removeAllItems();
        m_jtxtestTCP.addItem("No");
        m_jtxtestTCP.addItem("Yes");
        m_jpnlTCP.setLayout(new GridBagLayout());
        m_jlblsourceAddressTCP.setText("Source Address");
        GridBagConstraints gridBagConstraints1011_1 = new GridBagConstraints();
        gridBagConstraints1011_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1011_1.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlblsourceAddressTCP, gridBagConstraints1011_1);
        m_jtxtsourceAddressTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsourceAddressTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints11101 = new GridBagConstraints();
        gridBagConstraints11101.fill = GridBagConstraints.BOTH;
        gridBagConstraints11101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxtsourceAddressTCP, gridBagConstraints11101);
        m_jlbldestAddressTCP.setText("Destination Address");
        GridBagConstraints gridBagConstraints11111 = new GridBagConstraints();
        gridBagConstraints11111.fill = GridBagConstraints.BOTH;
        gridBagConstraints11111.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlbldestAddressTCP, gridBagConstraints11111);
        m_jtxtdestAddressTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestAddressTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints12101 = new GridBagConstraints();
        gridBagConstraints12101.fill = GridBagConstraints.BOTH;
        gridBagConstraints12101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxtdestAddressTCP, gridBagConstraints12101);
        m_jlblsrcMaskTCP.setText("Source Mask");
        GridBagConstraints gridBagConstraints13101 = new GridBagConstraints();
        gridBagConstraints13101.gridx = 0;
        gridBagConstraints13101.gridy = 1;
        gridBagConstraints13101.fill = GridBagConstraints.BOTH;
        gridBagConstraints13101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlblsrcMaskTCP, gridBagConstraints13101);
        m_jtxtsrcMaskTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsrcMaskTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints14101 = new GridBagConstraints();
        gridBagConstraints14101.gridx = 1;
        gridBagConstraints14101.gridy = 1;
        gridBagConstraints14101.fill = GridBagConstraints.BOTH;
        gridBagConstraints14101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxtsrcMaskTCP, gridBagConstraints14101);
        m_jlbldestMaskTCP.setText("Destination Mask");
        GridBagConstraints gridBagConstraints15101 = new GridBagConstraints();
        gridBagConstraints15101.gridx = 2;
        gridBagConstraints15101.gridy = 1;
        gridBagConstraints15101.fill = GridBagConstraints.BOTH;
        gridBagConstraints15101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlbldestMaskTCP, gridBagConstraints15101);
        m_jtxtdestMaskTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestMaskTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints16101 = new GridBagConstraints();
        gridBagConstraints16101.gridx = 3;
        gridBagConstraints16101.gridy = 1;
        gridBagConstraints16101.fill = GridBagConstraints.BOTH;
        gridBagConstraints16101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxtdestMaskTCP, gridBagConstraints16101);
        m_jlblsrcPortTCP.setText("Source Port");
        GridBagConstraints gridBagConstraints17101 = new GridBagConstraints();
        gridBagConstraints17101.gridx = 0;
        gridBagConstraints17101.gridy = 2;
        gridBagConstraints17101.fill = GridBagConstraints.BOTH;
        gridBagConstraints17101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlblsrcPortTCP, gridBagConstraints17101);
        m_jtxtsrcPortTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsrcPortTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints18101 = new GridBagConstraints();
        gridBagConstraints18101.gridx = 1;
        gridBagConstraints18101.gridy = 2;
        gridBagConstraints18101.fill = GridBagConstraints.BOTH;
        gridBagConstraints18101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxtsrcPortTCP, gridBagConstraints18101);
        m_jlbldestPortTCP.setText("Destination Port");
        GridBagConstraints gridBagConstraints19101 = new GridBagConstraints();
        gridBagConstraints19101.gridx = 2;
        gridBagConstraints19101.gridy = 2;
        gridBagConstraints19101.fill = GridBagConstraints.BOTH;
        gridBagConstraints19101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlbldestPortTCP, gridBagConstraints19101);
        m_jtxtdestPortTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestPortTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints20101 = new GridBagConstraints();
        gridBagConstraints20101.gridx = 3;
        gridBagConstraints20101.gridy = 2;
        gridBagConstraints20101.fill = GridBagConstraints.BOTH;
        gridBagConstraints20101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxtdestPortTCP, gridBagConstraints20101);
        m_jlbltosTCP.setText("TOS");
        GridBagConstraints gridBagConstraints21101 = new GridBagConstraints();
        gridBagConstraints21101.gridx = 0;
        gridBagConstraints21101.gridy = 3;
        gridBagConstraints21101.fill = GridBagConstraints.BOTH;
        gridBagConstraints21101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlbltosTCP, gridBagConstraints21101);
        m_jtxttosTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxttosTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints22101 = new GridBagConstraints();
        gridBagConstraints22101.gridx = 1;
        gridBagConstraints22101.gridy = 3;
        gridBagConstraints22101.fill = GridBagConstraints.BOTH;
        gridBagConstraints22101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxttosTCP, gridBagConstraints22101);
        m_jlbltosMaskTCP.setText("TOS Mask");
        GridBagConstraints gridBagConstraints23101 = new GridBagConstraints();
        gridBagConstraints23101.gridx = 2;
        gridBagConstraints23101.gridy = 3;
        gridBagConstraints23101.fill = GridBagConstraints.BOTH;
        gridBagConstraints23101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlbltosMaskTCP, gridBagConstraints23101);
        m_jtxttosMaskTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxttosMaskTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints24101 = new GridBagConstraints();
        gridBagConstraints24101.gridx = 3;
        gridBagConstraints24101.gridy = 3;
        gridBagConstraints24101.fill = GridBagConstraints.BOTH;
        gridBagConstraints24101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxttosMaskTCP, gridBagConstraints24101);
        m_jlbllogTCP.setText("Log");
        GridBagConstraints gridBagConstraints25101 = new GridBagConstraints();
        gridBagConstraints25101.gridx = 0;
        gridBagConstraints25101.gridy = 4;
        gridBagConstraints25101.fill = GridBagConstraints.BOTH;
        gridBagConstraints25101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlbllogTCP, gridBagConstraints25101);
        m_jlblAccountingTCP.setText("Accounting");
        GridBagConstraints gridBagConstraints26101 = new GridBagConstraints();
        gridBagConstraints26101.gridx = 2;
        gridBagConstraints26101.gridy = 4;
        gridBagConstraints26101.fill = GridBagConstraints.BOTH;
        gridBagConstraints26101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlblAccountingTCP, gridBagConstraints26101);
        m_jcmbAccountingTCP.setPreferredSize(new Dimension(120, 20));
        m_jcmbAccountingTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints27101 = new GridBagConstraints();
        gridBagConstraints27101.gridx = 3;
        gridBagConstraints27101.gridy = 4;
        gridBagConstraints27101.fill = GridBagConstraints.BOTH;
        gridBagConstraints27101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jcmbAccountingTCP, gridBagConstraints27101);
        // Row 5 holds only the Established label and combo, in columns 0 and 1.
        m_jlblestablishedTCP.setText("Established");
        GridBagConstraints gridBagConstraints28101 = new GridBagConstraints();
        gridBagConstraints28101.gridx = 0;
        gridBagConstraints28101.gridy = 5;
        gridBagConstraints28101.fill = GridBagConstraints.BOTH;
        gridBagConstraints28101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jlblestablishedTCP, gridBagConstraints28101);
        m_jtxtestTCP.setPreferredSize(new Dimension(120, 20));
        m_jtxtestTCP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints29101 = new GridBagConstraints();
        gridBagConstraints29101.gridx = 1;
        gridBagConstraints29101.gridy = 5;
        gridBagConstraints29101.fill = GridBagConstraints.BOTH;
        gridBagConstraints29101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jtxtestTCP, gridBagConstraints29101);

        // The log combo goes to column 1 of row 4, between the Log label and the Accounting label.
        GridBagConstraints gridBagConstraints30101 = new GridBagConstraints();
        gridBagConstraints30101.gridx = 1;
        gridBagConstraints30101.gridy = 4;
        gridBagConstraints30101.fill = GridBagConstraints.BOTH;
        gridBagConstraints30101.insets = new Insets(3, 0, 0, 10);
        m_jpnlTCP.add(m_jcmblogTCP, gridBagConstraints30101);

        //UDP Panel Related Components
        m_jpnlUDP = new JPanel();
        // The UDP panel mirrors the TCP panel without the established row. Its source and
        // destination port combos are also editable and filled by populatePorts.
        m_jlblsourceAddressUDP = new JLabel();
        m_jtxtsourceAddressUDP = new JTextField("any");
        m_jlbldestAddressUDP = new JLabel();
        m_jtxtdestAddressUDP = new JTextField("any");
        m_jlblsrcMaskUDP = new JLabel();
        m_jtxtsrcMaskUDP = new JTextField("any");
        m_jlbldestMaskUDP = new JLabel();
        m_jtxtdestMaskUDP = new JTextField("any");
        m_jlblsrcPortUDP = new JLabel();
        m_jtxtsrcPortUDP = new JComboBox();
        m_jtxtsrcPortUDP.setEditable(true);
        m_jlbldestPortUDP = new JLabel();
        m_jtxtdestPortUDP = new JComboBox();
        m_jtxtdestPortUDP.setEditable(true);
        m_jlbltosUDP = new JLabel();
        m_jtxttosUDP = new JTextField();
        m_jlbltosMaskUDP = new JLabel();
        m_jtxttosMaskUDP = new JTextField();
        m_jlbllogUDP = new JLabel();
        m_jlblaccountingUDP = new JLabel();
        m_jcmbAccountingUDP = new JComboBox();
        m_jcmblogUDP = new JComboBox();

        m_jpnlUDP.setLayout(new GridBagLayout());
        m_jlblsourceAddressUDP.setText("Source Address");
        GridBagConstraints gridBagConstraints111011 = new GridBagConstraints();
        gridBagConstraints111011.fill = GridBagConstraints.BOTH;
        gridBagConstraints111011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlblsourceAddressUDP, gridBagConstraints111011);
        m_jtxtsourceAddressUDP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsourceAddressUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints112011 = new GridBagConstraints();
        gridBagConstraints112011.fill = GridBagConstraints.BOTH;
        gridBagConstraints112011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jtxtsourceAddressUDP, gridBagConstraints112011);
        m_jlbldestAddressUDP.setText("Destination Address");
        GridBagConstraints gridBagConstraints113011 = new GridBagConstraints();
        gridBagConstraints113011.fill = GridBagConstraints.BOTH;
        gridBagConstraints113011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlbldestAddressUDP, gridBagConstraints113011);
        m_jtxtdestAddressUDP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestAddressUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints114011 = new GridBagConstraints();
        gridBagConstraints114011.fill = GridBagConstraints.BOTH;
        gridBagConstraints114011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jtxtdestAddressUDP, gridBagConstraints114011);
        m_jlblsrcMaskUDP.setText("Source Mask");
        GridBagConstraints gridBagConstraints115011 = new GridBagConstraints();
        gridBagConstraints115011.gridx = 0;
        gridBagConstraints115011.gridy = 1;
        gridBagConstraints115011.fill = GridBagConstraints.BOTH;
        gridBagConstraints115011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlblsrcMaskUDP, gridBagConstraints115011);
        m_jtxtsrcMaskUDP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsrcMaskUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints116011 = new GridBagConstraints();
        gridBagConstraints116011.gridx = 1;
        gridBagConstraints116011.gridy = 1;
        gridBagConstraints116011.fill = GridBagConstraints.BOTH;
        gridBagConstraints116011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jtxtsrcMaskUDP, gridBagConstraints116011);
        m_jlbldestMaskUDP.setText("Destination Mask");
        GridBagConstraints gridBagConstraints117011 = new GridBagConstraints();
        gridBagConstraints117011.gridx = 2;
        gridBagConstraints117011.gridy = 1;
        gridBagConstraints117011.fill = GridBagConstraints.BOTH;
        gridBagConstraints117011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlbldestMaskUDP, gridBagConstraints117011);
        m_jtxtdestMaskUDP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestMaskUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints118011 = new GridBagConstraints();
        gridBagConstraints118011.gridx = 3;
        gridBagConstraints118011.gridy = 1;
        gridBagConstraints118011.fill = GridBagConstraints.BOTH;
        gridBagConstraints118011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jtxtdestMaskUDP, gridBagConstraints118011);
        m_jlblsrcPortUDP.setText("Source Port");
        GridBagConstraints gridBagConstraints119011 = new GridBagConstraints();
        gridBagConstraints119011.gridx = 0;
        gridBagConstraints119011.gridy = 2;
        gridBagConstraints119011.fill = GridBagConstraints.BOTH;
        gridBagConstraints119011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlblsrcPortUDP, gridBagConstraints119011);
        m_jtxtsrcPortUDP.setPreferredSize(new Dimension(120, 20));
        m_jtxtsrcPortUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints120011 = new GridBagConstraints();
        gridBagConstraints120011.gridx = 1;
        gridBagConstraints120011.gridy = 2;
        gridBagConstraints120011.fill = GridBagConstraints.BOTH;
        gridBagConstraints120011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jtxtsrcPortUDP, gridBagConstraints120011);
        m_jlbldestPortUDP.setText("Destination Port");
        GridBagConstraints gridBagConstraints121011 = new GridBagConstraints();
        gridBagConstraints121011.gridx = 2;
        gridBagConstraints121011.gridy = 2;
        gridBagConstraints121011.fill = GridBagConstraints.BOTH;
        gridBagConstraints121011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlbldestPortUDP, gridBagConstraints121011);
        m_jtxtdestPortUDP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestPortUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints122011 = new GridBagConstraints();
        gridBagConstraints122011.gridx = 3;
        gridBagConstraints122011.gridy = 2;
        gridBagConstraints122011.fill = GridBagConstraints.BOTH;
        gridBagConstraints122011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jtxtdestPortUDP, gridBagConstraints122011);
        m_jlbltosUDP.setText("TOS");
        GridBagConstraints gridBagConstraints123011 = new GridBagConstraints();
        gridBagConstraints123011.gridx = 0;
        gridBagConstraints123011.gridy = 3;
        gridBagConstraints123011.fill = GridBagConstraints.BOTH;
        gridBagConstraints123011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlbltosUDP, gridBagConstraints123011);
        m_jtxttosUDP.setPreferredSize(new Dimension(120, 20));
        m_jtxttosUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints124011 = new GridBagConstraints();
        gridBagConstraints124011.gridx = 1;
        gridBagConstraints124011.gridy = 3;
        gridBagConstraints124011.fill = GridBagConstraints.BOTH;
        gridBagConstraints124011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jtxttosUDP, gridBagConstraints124011);
        m_jlbltosMaskUDP.setText("TOS Mask");
        GridBagConstraints gridBagConstraints125011 = new GridBagConstraints();
        gridBagConstraints125011.gridx = 2;
        gridBagConstraints125011.gridy = 3;
        gridBagConstraints125011.fill = GridBagConstraints.BOTH;
        gridBagConstraints125011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlbltosMaskUDP, gridBagConstraints125011);
        m_jtxttosMaskUDP.setPreferredSize(new Dimension(120, 20));
        m_jtxttosMaskUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints126011 = new GridBagConstraints();
        gridBagConstraints126011.gridx = 3;
        gridBagConstraints126011.gridy = 3;
        gridBagConstraints126011.fill = GridBagConstraints.BOTH;
        gridBagConstraints126011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jtxttosMaskUDP, gridBagConstraints126011);
        m_jlbllogUDP.setText("Log");
        GridBagConstraints gridBagConstraints127011 = new GridBagConstraints();
        gridBagConstraints127011.gridx = 0;
        gridBagConstraints127011.gridy = 4;
        gridBagConstraints127011.fill = GridBagConstraints.BOTH;
        gridBagConstraints127011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlbllogUDP, gridBagConstraints127011);
        m_jlblaccountingUDP.setText("Accounting");
        GridBagConstraints gridBagConstraints128011 = new GridBagConstraints();
        gridBagConstraints128011.gridx = 2;
        gridBagConstraints128011.gridy = 4;
        gridBagConstraints128011.fill = GridBagConstraints.BOTH;
        gridBagConstraints128011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jlblaccountingUDP, gridBagConstraints128011);
        m_jcmbAccountingUDP.setPreferredSize(new Dimension(120, 20));
        m_jcmbAccountingUDP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints129011 = new GridBagConstraints();
        gridBagConstraints129011.gridx = 3;
        gridBagConstraints129011.gridy = 4;
        gridBagConstraints129011.fill = GridBagConstraints.BOTH;
        gridBagConstraints129011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jcmbAccountingUDP, gridBagConstraints129011);
        GridBagConstraints gridBagConstraints130011 = new GridBagConstraints();
        gridBagConstraints130011.gridx = 1;
        gridBagConstraints130011.gridy = 4;
        gridBagConstraints130011.fill = GridBagConstraints.BOTH;
        gridBagConstraints130011.insets = new Insets(3, 0, 0, 10);
        m_jpnlUDP.add(m_jcmblogUDP, gridBagConstraints130011);

        //IPXGNS related components
        m_jpnlIPXGNS = new JPanel();
        // One panel serves both IPXGNS and IPXSAP. Type, address and name all start as "any", and
        // only an empty service address is rejected by validateParams.
        m_jlblserviceTypeIPXGNS = new JLabel();
        m_txtserviceTypeIPXGNS = new JTextField("any");
        m_jlblserviceAddressIPXGNS = new JLabel();
        // Sent as "ServerAddr" for both IPXGNS and IPXSAP.
        m_jtxtserviceAddressIPXGNS = new JTextField("any");
        m_jlblserviceNameIPXGNS = new JLabel();
        m_jtxtserviceNameIPXGNS = new JTextField("any");

        // Type and address fill row 0 by relative placement. The service name sits explicitly at
        // row 1, columns 0 and 1.
        m_jpnlIPXGNS.setLayout(new GridBagLayout());
        m_jlblserviceTypeIPXGNS.setText("Service Type");
        GridBagConstraints gridBagConstraints1011_2 = new GridBagConstraints();
        gridBagConstraints1011_2.fill = GridBagConstraints.BOTH;
        gridBagConstraints1011_2.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXGNS.add(m_jlblserviceTypeIPXGNS, gridBagConstraints1011_2);
        m_txtserviceTypeIPXGNS.setPreferredSize(new Dimension(120, 20));
        m_txtserviceTypeIPXGNS.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints112021 = new GridBagConstraints();
        gridBagConstraints112021.fill = GridBagConstraints.BOTH;
        gridBagConstraints112021.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXGNS.add(m_txtserviceTypeIPXGNS, gridBagConstraints112021);
        m_jlblserviceAddressIPXGNS.setText("Service Address");
        GridBagConstraints gridBagConstraints113021 = new GridBagConstraints();
        gridBagConstraints113021.fill = GridBagConstraints.BOTH;
        gridBagConstraints113021.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXGNS.add(m_jlblserviceAddressIPXGNS, gridBagConstraints113021);
        m_jtxtserviceAddressIPXGNS.setPreferredSize(new Dimension(120, 20));
        m_jtxtserviceAddressIPXGNS.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints114021 = new GridBagConstraints();
        gridBagConstraints114021.fill = GridBagConstraints.BOTH;
        gridBagConstraints114021.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXGNS.add(m_jtxtserviceAddressIPXGNS, gridBagConstraints114021);
        m_jlblserviceNameIPXGNS.setText("Service Name");
        GridBagConstraints gridBagConstraints115021 = new GridBagConstraints();
        gridBagConstraints115021.gridx = 0;
        gridBagConstraints115021.gridy = 1;
        gridBagConstraints115021.fill = GridBagConstraints.BOTH;
        gridBagConstraints115021.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXGNS.add(m_jlblserviceNameIPXGNS, gridBagConstraints115021);
        m_jtxtserviceNameIPXGNS.setPreferredSize(new Dimension(120, 20));
        m_jtxtserviceNameIPXGNS.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints116021 = new GridBagConstraints();
        gridBagConstraints116021.gridx = 1;
        gridBagConstraints116021.gridy = 1;
        gridBagConstraints116021.fill = GridBagConstraints.BOTH;
        gridBagConstraints116021.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXGNS.add(m_jtxtserviceNameIPXGNS, gridBagConstraints116021);

        //IPXRIP related Components
        m_jpnlIPXRIP = new JPanel();
        // The IPXRIP panel has only a source network, defaulting to "any", and a destination
        // network that starts empty. Only the source is checked for emptiness, so an empty
        // destination is sent as an empty "ToNetwork".
        m_jlblsrcAddressIPXRIP = new JLabel();
        m_txtsrcAddressIPXRIP = new JTextField("any");
        m_jlbldestAddressIPXRIP = new JLabel();
        m_jtxtdestAddressIPXRIP = new JTextField();

        // With no explicit coordinates, all four widgets go into one row.
        m_jpnlIPXRIP.setLayout(new GridBagLayout());
        m_jlblsrcAddressIPXRIP.setText("Source Address");
        GridBagConstraints gridBagConstraints1011_3 = new GridBagConstraints();
        gridBagConstraints1011_3.fill = GridBagConstraints.BOTH;
        gridBagConstraints1011_3.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXRIP.add(m_jlblsrcAddressIPXRIP, gridBagConstraints1011_3);
        m_txtsrcAddressIPXRIP.setPreferredSize(new Dimension(120, 20));
        m_txtsrcAddressIPXRIP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints112031 = new GridBagConstraints();
        gridBagConstraints112031.fill = GridBagConstraints.BOTH;
        gridBagConstraints112031.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXRIP.add(m_txtsrcAddressIPXRIP, gridBagConstraints112031);
        m_jlbldestAddressIPXRIP.setText("Destination Address");
        GridBagConstraints gridBagConstraints113031 = new GridBagConstraints();
        gridBagConstraints113031.fill = GridBagConstraints.BOTH;
        gridBagConstraints113031.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXRIP.add(m_jlbldestAddressIPXRIP, gridBagConstraints113031);
        m_jtxtdestAddressIPXRIP.setPreferredSize(new Dimension(120, 20));
        m_jtxtdestAddressIPXRIP.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints114031 = new GridBagConstraints();
        gridBagConstraints114031.fill = GridBagConstraints.BOTH;
        gridBagConstraints114031.insets = new Insets(3, 0, 0, 10);
        m_jpnlIPXRIP.add(m_jtxtdestAddressIPXRIP, gridBagConstraints114031);


        //Route-Filter related components
        m_jpnlrouter = new JPanel();
        // The Route-Filter panel has a source address, defaulting to "any", and a mask that starts
        // empty. A non-empty mask is appended after a slash.
        m_jlblsrcAddressRouter = new JLabel();
        m_txtsrcAddressRouter = new JTextField("any");
        m_jlblsrcMaskRouter = new JLabel();
        m_jtxtsrcMaskRouter = new JTextField();


        // All four widgets use relative placement, so they sit in a single row: label, address,
        // label, mask.
        m_jpnlrouter.setLayout(new GridBagLayout());
        m_jlblsrcAddressRouter.setText("Source Address");
        GridBagConstraints gridBagConstraints1011_4 = new GridBagConstraints();
        gridBagConstraints1011_4.fill = GridBagConstraints.BOTH;
        gridBagConstraints1011_4.insets = new Insets(3, 0, 0, 10);
        m_jpnlrouter.add(m_jlblsrcAddressRouter, gridBagConstraints1011_4);
        m_txtsrcAddressRouter.setPreferredSize(new Dimension(120, 20));
        m_txtsrcAddressRouter.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints112041 = new GridBagConstraints();
        gridBagConstraints112041.fill = GridBagConstraints.BOTH;
        gridBagConstraints112041.insets = new Insets(3, 0, 0, 10);
        m_jpnlrouter.add(m_txtsrcAddressRouter, gridBagConstraints112041);
        m_jlblsrcMaskRouter.setText("Source Mask");

        GridBagConstraints gridBagConstraints113041 = new GridBagConstraints();
        gridBagConstraints113041.fill = GridBagConstraints.BOTH;
        gridBagConstraints113041.insets = new Insets(3, 0, 0, 10);
        m_jpnlrouter.add(m_jlblsrcMaskRouter, gridBagConstraints113041);
        m_jtxtsrcMaskRouter.setPreferredSize(new Dimension(120, 20));
        m_jtxtsrcMaskRouter.setMinimumSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints114041 = new GridBagConstraints();
        gridBagConstraints114041.fill = GridBagConstraints.BOTH;
        gridBagConstraints114041.insets = new Insets(3, 0, 0, 10);
        m_jpnlrouter.add(m_jtxtsrcMaskRouter, gridBagConstraints114041);
    }

    /**
     * Starts rule creation from the outside. It shows a wait cursor and status text, adds a status
     * entry under the key "New Rule", disables the command base, and then runs createACLRuleObject
     * through a SwingWorker. The matching finished step undoes the cursor and the disable, and
     * updates the same status entry. Every call uses the same literal key.
     */
    public void processCreate() {
        /**
         * <b> Set the Cursor so that the  users
         *are sure that something is going on */
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        //set the status bar message
        m_aclIntf.setMessage("Processing Request, Please wait ...");

        //create a new status key
        m_statusKey = "New Rule";

        //create a new status data object
        m_statusData = new StatusData(m_statusKey, "Creating ACL");

        //add this Status Data to the Status List in GUI
        m_aclIntf.addStatusMessage(m_statusData);

        //Disable the command Base
        m_aclIntf.disableCommandBase();

        //execute the command in a new thread

        SwingWorker ruleWorker = new SwingWorker() {
            // Carries the outcome from construct to finished. It stays null until construct
            // assigns it; finished compares it with "success".
            String report = null;

            /**
             * <b> Create the ACL rule and keep
             * the result in report */
            public Object construct() {
                // Only debug output. It marks the start of the work step in the client's debug
                // log.
                ClientDebug.print(
                        "Calling Create AcL Rule Object from Process Create");
                // createACLRuleObject returns "success" only when addACL completed without
                // throwing. Otherwise it returns a user-facing message, either a validation error
                // or the exception text.
                report = createACLRuleObject();
                // The return value of construct is not used. The outcome travels through the
                // report field instead.
                return null;
            }

            /** <b> Inform the user about
            	 * the status of acl rule creation */
            public void finished() {

                //change the cursor back to its original state
                AclManagerNewAclPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                //enable the command base
                m_aclIntf.enableCommandBase();

                // The literal "success" is the only success signal. Any other text, including
                // validation messages such as "Please provide a valid ACL Name", takes the failure
                // branch and becomes the status entry's text.
                if (report.equals("success")) {

                    // Updates the entry added before the worker started, looking it up by the same
                    // key, "New Rule".
                    m_aclIntf.updateStatusMessage(m_statusKey, StatusData.SUCCESS, "Successfully Created ACL");

                    // On success the form takes itself out of its parent, so the user does not see
                    // the filled-in form again. This needs the parent to be a JPanel.
                    m_jbutcloseActionPerformed(null);
                    m_aclIntf.setMessage("Ready..");

                } else {
                    // On failure the form stays open with the entered values, so the user can
                    // correct them and create again.
                    m_aclIntf.setMessage("Could not create New Rule on NE");

                    // The report text, for example "Enter value of TOS MASK" or an exception
                    // message, is shown as the failure detail under the same status key.
                    m_aclIntf.updateStatusMessage(m_statusKey, StatusData.FAILED, report);
                    return;
                }
            }
        };
        // Everything the worker reads in finished (m_statusKey, m_aclIntf) is set before this
        // start.
        ruleWorker.start();


    }

    /**
     * The order sets what the user sees first: "IP" is added first, so it becomes the default
     * selection and matches the IP panel built in initComponents. Each string must equal,
     * including case, the names tested by the protocol handler, validateParams and
     * generateParamList. The rule data carries the lower-cased form.
     */
    private void populateProtocols() {
        /**
         * <b> The list of protocols which the ACL
         * can handle is hardcoded. These Protocols are fixed and so
         * are their parameter list */
        m_jcmbProtocol.addItem("IP");
        m_jcmbProtocol.addItem("ICMP");
        m_jcmbProtocol.addItem("IGMP");
        m_jcmbProtocol.addItem("IP-Protocol");
        m_jcmbProtocol.addItem("IPX");
        m_jcmbProtocol.addItem("IPXGNS");
        m_jcmbProtocol.addItem("IPXRIP");
        m_jcmbProtocol.addItem("IPXSAP");
        m_jcmbProtocol.addItem("IPXType20");
        m_jcmbProtocol.addItem("Route-Filter");
        m_jcmbProtocol.addItem("TCP");
        m_jcmbProtocol.addItem("UDP");
    }

    /**
     * Fills one list of 22 port names and copies it into each of the six port combos on the IP,
     * TCP and UDP panels. "any" comes first, so it is the default source and destination port
     * everywhere.
     */
    private void populatePorts() {
        /*<b> As in the case of Protocol, the port list is hardcoded
         */
        m_vecPorts = new Vector();
        m_vecPorts.addElement("any");
        m_vecPorts.addElement("dns");
        m_vecPorts.addElement("finger");
        m_vecPorts.addElement("ftp-cmd");
        m_vecPorts.addElement("http");
        m_vecPorts.addElement("https");
        m_vecPorts.addElement("Imap3");
        m_vecPorts.addElement("Imap4");
        m_vecPorts.addElement("lpr");
        m_vecPorts.addElement("nfs");
        m_vecPorts.addElement("nntp");
        m_vecPorts.addElement("pop3");
        m_vecPorts.addElement("ntp");
        m_vecPorts.addElement("portmapper");
        m_vecPorts.addElement("rexec");
        m_vecPorts.addElement("rlogin");
        m_vecPorts.addElement("rsshell");
        m_vecPorts.addElement("snmp");
        m_vecPorts.addElement("smtp");
        m_vecPorts.addElement("telnet");
        m_vecPorts.addElement("tftp");
        m_vecPorts.addElement("x11");

        // Each of the six combos gets its own entries through addItem. Because they share nothing,
        // typing a new port into one editable combo does not add it to the others.
        int count = m_vecPorts.size();
        for (int i = 0; i < count; i++) {
            m_jcmbDestPortIP.addItem(m_vecPorts.elementAt(i).toString());
            m_jcmbSrcPortIP.addItem(m_vecPorts.elementAt(i).toString());
            m_jtxtsrcPortTCP.addItem(m_vecPorts.elementAt(i).toString());
            m_jtxtdestPortTCP.addItem(m_vecPorts.elementAt(i).toString());
            m_jtxtdestPortUDP.addItem(m_vecPorts.elementAt(i).toString());
            m_jtxtsrcPortUDP.addItem(m_vecPorts.elementAt(i).toString());

        }
    }

    /** <b> Create a new ACL Rule Data */
    final String createACLRuleObject() {

        // Declared outside the try blocks so the finally block can reach it. It stays null when
        // getNEIntfFactory throws before assigning it.
        NEIntfFactory neIntf = null;
        // Never changed below. The literal "success" is what finished compares against.
        String result = "success";

        // Checked before anything else, so an empty name is reported even if the protocol fields
        // are also invalid. In the descriptor constructor the field is pre-filled and read-only,
        // so this check passes there unless the descriptor held nothing after the colon.
        if ((m_jtxtaclName.getText() == null) ||
                (m_jtxtaclName.getText().equals(""))) {
            return "Please provide a valid ACL Name";
        }

        // The selected protocol decides which fields are read. A returned table that contains an
        // "ERROR" key is a failure signal, not a parameter list.
        Hashtable paramList = generateParamList((String)
                m_jcmbProtocol.getSelectedItem());
        // The error text is returned as the report, so it ends up in the status entry via
        // finished.
        if (paramList.containsKey("ERROR")) {
            return (String) paramList.get("ERROR");
        }

        // The rule carries the element name, the ACL name typed or given, the restriction word set
        // by the radio listeners, the lower-cased protocol and the parameter table built above.
        ACLRuleData ACLRuleObj = new ACLRuleData();
        ACLRuleObj.m_nEName = m_neName;
        ACLRuleObj.m_aclName = m_jtxtaclName.getText();
        ACLRuleObj.m_restriction = m_restriction;
        // Lower-casing turns, for example, "IP-Protocol" into "ip-protocol" and "IPXType20" into
        // "ipxtype20". The parameter keys keep their own mixed case.
        ACLRuleObj.m_protocol = m_jcmbProtocol.getSelectedItem().toString().
                toLowerCase();
        ACLRuleObj.m_paramList = paramList;
        ClientDebug.print("Rule Data Object:" + ACLRuleObj.toString());
        // The client processor is fetched fresh for each create and is the only route shown to the
        // element-side interfaces.
        ClientProcessor clientIntf = RSActions.getClientProcessor();

        // The inner try turns any failure of the lookup or of addACL into a returned message. The
        // outer try exists only so the finally block releases the factory whether the method
        // returns from the catch or falls through.
        try {
            try {
                // The factory is obtained and used within one call. The ACL management interface
                // it provides is asked once to add the rule to the named element.
                neIntf = clientIntf.getNEIntfFactory();
                neIntf.getACLManagementIntf().addACL(m_neName, ACLRuleObj);
            } catch (Exception e) {
                // Any exception from the factory lookup or from addACL ends up here. Its message,
                // or its description when it has none, becomes the report that finished shows
                // under the status key, and the method never throws for a remote failure.
                return (e.getMessage() != null) ? e.getMessage() : e.toString();
            }
        } finally {
            // Runs both after success and after the return inside the catch. When the lookup
            // failed, neIntf is still null, so remove throws; a factory that is not an EJBObject
            // fails the cast. Both cases land in the catch below, and the returned report is
            // unaffected.
            try {
                ((EJBObject) neIntf).remove();
            } catch (Exception e) {
                // A failed release is only logged. The caller still gets "success" or the earlier
                // error message.
                ClientDebug.print("Failed to remove NEIntfFactory Bean");
            }
        }

        // result is never reassigned. Reaching this line means addACL returned without
        // throwing.
        return result;
    }

    /** <b> Generate the HashTable of
     * Parameter Names and Values based
     * On the given protocol */
    private Hashtable generateParamList(String protocol) throws
            NullPointerException {
        // Required-field checks run first. If they found a problem, their table, holding only the
        // "ERROR" entry, is returned as it is and none of the fields below are read.
        Hashtable validate = validateParams(protocol);
        if (validate.containsKey("ERROR")) {
            return validate;
        }
        Hashtable paramList = new Hashtable();
        // Each branch builds the keys for one protocol. The branch names must equal the combo
        // strings exactly. A protocol with no branch, such as IPXType20, gets an empty table.
        if (protocol.equals("IP")) {
            //check if the tos value is given and the mask value not given
            if ((m_jtxttosIP.getText().length() > 0) &&
                    ((m_jtxttosMaskIP.getText().length() == 0))) {
                // A TOS such as "16" with an empty TOS mask stops the build here. The error
                // returns before any address or port entries are added.
                paramList.put("ERROR", "Enter value of TOS MASK");
                return paramList;
            }

            if (m_jtxtsrcAddressIP.getText().equals("any")) {
                paramList.put("SrcAddr", m_jtxtsrcAddressIP.getText());
            } else if ((m_jtxtsrcMaskIP.getText().equals("any")) ||
                    (m_jtxtsrcMaskIP.getText().equals(""))) {
                paramList.put("SrcAddr", m_jtxtsrcAddressIP.getText());
            } else {
                paramList.put("SrcAddr", m_jtxtsrcAddressIP.getText() + "/" +
                        m_jtxtsrcMaskIP.getText());
            }

            if (m_jtxtdestAddressIP.getText().equals("any")) {
                paramList.put("DstAddr", m_jtxtdestAddressIP.getText());
            } else if ((m_jtxtdestMaskIP.getText().equals("any")) ||
                    (m_jtxtdestMaskIP.getText().equals(""))) {
                paramList.put("DstAddr", m_jtxtdestAddressIP.getText());
            } else {
                paramList.put("DstAddr", m_jtxtdestAddressIP.getText() + "/" +
                        m_jtxtdestMaskIP.getText());
            }

            //system defined value, it will always be there
            paramList.put("SrcPort", m_jcmbSrcPortIP.getSelectedItem().toString());
            // Ports are always added. The combos start on "any", and validateParams has already
            // rejected an empty text, so both keys carry either a listed name or the typed value.
            paramList.put("DstPort",
                    m_jcmbDestPortIP.getSelectedItem().toString());

            // TOS and its mask are each added only when non-empty. The check above guarantees that
            // a TOS always comes with a mask, but a mask may be sent without a TOS.
            if (!m_jtxttosIP.getText().equals("")) {
                paramList.put("tos", m_jtxttosIP.getText());
            }
            if (!m_jtxttosMaskIP.getText().equals("")) {
                paramList.put("tos-mask", m_jtxttosMaskIP.getText());
            }
            // Only the exact string "On" turns logging on. The value stored under "log" is the
            // word "log" itself, not the combo text.
            if ((((String) m_jcmbloggingIP.getSelectedItem()).equals("On"))) {
                paramList.put("log", "log");
            }
            // The accounting value is stored as the combo's selected object, which is one of the
            // strings "5-minutes", "15-minutes" or "hourly". A blank selection adds nothing.
            if (!m_jcmbAccounting.getSelectedItem().equals("")) {
                paramList.put("accounting", m_jcmbAccounting.getSelectedItem());
            }
        } else if (protocol.equals("ICMP")) {
            // ICMP uses the same address and mask rule as IP but has no ports, no TOS mask and no
            // accounting.
            if (m_jtxtsourceAddressICMP.getText().equals("any")) {
                paramList.put("SrcAddr", m_jtxtsourceAddressICMP.getText());
            } else if ((m_jtxtsourceMaskICMP.getText().equals("any")) ||
                    (m_jtxtsourceMaskICMP.getText().equals(""))) {
                paramList.put("SrcAddr", m_jtxtsourceAddressICMP.getText());
            } else {
                paramList.put("SrcAddr", m_jtxtsourceAddressICMP.getText() + "/" +
                        m_jtxtsourceMaskICMP.getText());
            }

            if (m_jtxtdestAddressICMP.getText().equals("any")) {
                paramList.put("DstAddr", m_jtxtdestAddressICMP.getText());
            } else if ((m_jtxtdestMaskICMP.getText().equals("any")) ||
                    (m_jtxtdestMaskICMP.getText().equals(""))) {
                paramList.put("DstAddr", m_jtxtdestAddressICMP.getText());
            } else {
                paramList.put("DstAddr", m_jtxtdestAddressICMP.getText() + "/" +
                        m_jtxtdestMaskICMP.getText());
            }
            if (!m_jtxttosICMP.getText().equals("")) {
                paramList.put("tos", m_jtxttosICMP.getText());
            }
            if ((((String) m_jcmblogICMP.getSelectedItem()).equals("On"))) {
                paramList.put("log", "log");
            }

        } else if (protocol.equals("IGMP")) {
            // IGMP reads the ICMP panel's fields, which are the widgets the protocol handler shows
            // when IGMP is chosen.
            if (m_jtxtsourceAddressICMP.getText().equals("any")) {
                paramList.put("SrcAddr", m_jtxtsourceAddressICMP.getText());
            } else if ((m_jtxtsourceMaskICMP.getText().equals("any")) ||
                    (m_jtxtsourceMaskICMP.getText().equals(""))) {
                paramList.put("SrcAddr", m_jtxtsourceAddressICMP.getText());
            } else {
                paramList.put("SrcAddr", m_jtxtsourceAddressICMP.getText() + "/" +
                        m_jtxtsourceMaskICMP.getText());
            }

            if (m_jtxtdestAddressICMP.getText().equals("any")) {
                paramList.put("DstIP", m_jtxtdestAddressICMP.getText());
            } else if ((m_jtxtdestMaskICMP.getText().equals("any")) ||
                    (m_jtxtdestMaskICMP.getText().equals(""))) {
                paramList.put("DstIP", m_jtxtdestAddressICMP.getText());
            } else {
                paramList.put("DstIP", m_jtxtdestAddressICMP.getText() + "/" +
                        m_jtxtdestMaskICMP.getText());
            }
            if (!m_jtxttosICMP.getText().equals("")) {
                paramList.put("tos", m_jtxttosICMP.getText());
            }
            if ((((String) m_jcmblogICMP.getSelectedItem()).equals("On"))) {
                paramList.put("log", "log");
            }
        } else if (protocol.equals("IP-Protocol")) {
            // Only emptiness is checked. Any non-empty text, numeric or not, is passed on as
            // "proto_num".
            if (m_jtxtProtocolNumber.getText().length() == 0) {
                paramList.put("ERROR", "Protocol Number cannot be null");
                return paramList;
            }
            // The protocol number is put into the table before the address entries, but table
            // order does not matter for a Hashtable.
            paramList.put("proto_num", m_jtxtProtocolNumber.getText());


            // Same address and mask rule as the IP branch, applied to the IP-Protocol panel's
            // fields.
            if (m_jtxtsourceAddressIPProtocol.getText().equals("any")) {
                paramList.put("SrcAddr", m_jtxtsourceAddressIPProtocol.getText());
            } else if ((m_jtxtsrcMaskIPProtocol.getText().equals("any")) ||
                    (m_jtxtsrcMaskIPProtocol.getText().equals(""))) {
                paramList.put("SrcAddr", m_jtxtsourceAddressIPProtocol.getText());
            } else {
                paramList.put("SrcAddr", m_jtxtsourceAddressIPProtocol.getText() +
                        "/" + m_jtxtsrcMaskIPProtocol.getText());
            }

            if (m_jtxtdestAddressIPProtocol.getText().equals("any")) {
                paramList.put("DstAddr", m_jtxtdestAddressIPProtocol.getText());
            } else if ((m_jtxtdestMaskIPProtocol.getText().equals("any")) ||
                    (m_jtxtdestMaskIPProtocol.getText().equals(""))) {
                paramList.put("DstAddr", m_jtxtdestAddressIPProtocol.getText());
            } else {
                paramList.put("DstAddr", m_jtxtdestAddressIPProtocol.getText() +
                        "/" + m_jtxtdestMaskIPProtocol.getText());
            }
            if (!m_jtxttosIPProtocol.getText().equals("")) {
                paramList.put("tos", m_jtxttosIPProtocol.getText());
            }
            if (((String) m_jcmblogIPProtocol.getSelectedItem()).equals("On")) {
                paramList.put("log", "log");
            }
        } else if (protocol.equals("IPX")) {
            // IPX values go out exactly as typed, with no slash-joining. Masks are separate keys,
            // so an empty mask is sent as "" under SrcNetMask or DstNetMask.
            paramList.put("SrcAddr", m_jtxtsourceAddressIPX.getText());
            paramList.put("SrcSocket", m_txtsrcSocketIPX.getText());
            paramList.put("DstAddr", m_jtxtdestAddressIPX.getText());
            paramList.put("DstSocket", m_jtxtdestSocketIPX.getText());
            paramList.put("SrcNetMask", m_jtxtsrcMaskIPX.getText());
            paramList.put("DstNetMask", m_jtxtdestMaskIPX.getText());
        } else if (protocol.equals(
                "IPXGNS")) {
            // The three service fields map to ServerAddr, ServiceType and ServiceName. The IPXSAP
            // branch below reads the same three widgets.
            paramList.put("ServerAddr", m_jtxtserviceAddressIPXGNS.getText());
            paramList.put("ServiceType", m_txtserviceTypeIPXGNS.getText());
            paramList.put("ServiceName", m_jtxtserviceNameIPXGNS.getText());
        } else if (protocol.equals("IPXRIP")) {
            // The source and destination networks are sent as typed. ToNetwork may be an empty
            // string, since only the source is validated.
            paramList.put("FromNetwork", m_txtsrcAddressIPXRIP.getText());
            paramList.put("ToNetwork", m_jtxtdestAddressIPXRIP.getText());
        } else if (protocol.equals("IPXSAP")) {
            // IPXSAP sends the same keys from the same shared IPXGNS fields. Only the protocol
            // name in the rule tells the two apart.
            paramList.put("ServerAddr", m_jtxtserviceAddressIPXGNS.getText());
            paramList.put("ServiceType", m_txtserviceTypeIPXGNS.getText());
            paramList.put("ServiceName", m_jtxtserviceNameIPXGNS.getText());

        } else if (protocol.equals("TCP")) {
            //check if the tos value is given and the mask value not given
            if ((m_jtxttosTCP.getText().length() > 0) &&
                    ((m_jtxttosMaskTCP.getText().length() == 0))) {
                // Same TOS-without-mask rule as the IP branch, checked before any entry is
                // written.
                paramList.put("ERROR", "Enter value of TOS MASK");
                return paramList;
            }

            //the source address is always added from the TCP fields
            if (m_jtxtsourceAddressTCP.getText().equals("any")) {
                paramList.put("SrcAddr", m_jtxtsourceAddressTCP.getText());
            } else if ((m_jtxtsrcMaskTCP.getText().equals("any")) ||
                    (m_jtxtsrcMaskTCP.getText().equals(""))) {
                paramList.put("SrcAddr", m_jtxtsourceAddressTCP.getText());
            } else {
                paramList.put("SrcAddr", m_jtxtsourceAddressTCP.getText() + "/" +
                        m_jtxtsrcMaskTCP.getText());
            }
            if (m_jtxtdestAddressTCP.getText().equals("any")) {
                paramList.put("DstAddr", m_jtxtdestAddressTCP.getText());
            } else if ((m_jtxtdestMaskTCP.getText().equals("any")) ||
                    (m_jtxtdestMaskTCP.getText().equals(""))) {
                paramList.put("DstAddr", m_jtxtdestAddressTCP.getText());
            } else {
                paramList.put("DstAddr", m_jtxtdestAddressTCP.getText() + "/" +
                        m_jtxtdestMaskTCP.getText());
            }
            // Editable combos return typed text through getSelectedItem, so a typed port such as
            // "8080" is sent unchanged.
            paramList.put("SrcPort", m_jtxtsrcPortTCP.getSelectedItem().toString());
            paramList.put("DstPort",
                    m_jtxtdestPortTCP.getSelectedItem().toString());

            if (!m_jtxttosTCP.getText().equals("")) {
                paramList.put("tos", m_jtxttosTCP.getText());
            }
            if (!m_jtxttosMaskTCP.getText().equals("")) {
                paramList.put("tos-mask", m_jtxttosMaskTCP.getText());
            }
            if ((((String) m_jcmblogTCP.getSelectedItem()).equals("On"))) {
                paramList.put("log", "log");
            }
            if (!m_jcmbAccountingTCP.getSelectedItem().equals("")) {
                paramList.put("accounting",
                        m_jcmbAccountingTCP.getSelectedItem());
            }
            // "established" is the only flag here with no IP counterpart. It is added, with its
            // own name as the value, only for an exact "Yes".
            if (m_jtxtestTCP.getSelectedItem().equals("Yes")) {
                paramList.put("established", "established");
            }
        } else if (protocol.equals("UDP")) {
            //check if the tos value is given and the mask value not given
            if ((m_jtxttosUDP.getText().length() > 0) &&
                    ((m_jtxttosMaskUDP.getText().length() == 0))) {
                // Same TOS-without-mask rule as TCP and IP. The UDP branch otherwise mirrors TCP
                // without the established flag.
                paramList.put("ERROR", "Enter value of TOS MASK");
                return paramList;
            }
            if (m_jtxtsourceAddressUDP.getText().equals("any")) {
                paramList.put("SrcAddr", m_jtxtsourceAddressUDP.getText());
            } else if ((m_jtxtsrcMaskUDP.getText().equals("any")) ||
                    (m_jtxtsrcMaskUDP.getText().equals(""))) {
                paramList.put("SrcAddr", m_jtxtsourceAddressUDP.getText());
            } else {
                paramList.put("SrcAddr", m_jtxtsourceAddressUDP.getText() + "/" +
                        m_jtxtsrcMaskUDP.getText());
            }
            if (m_jtxtdestAddressUDP.getText().equals("any")) {
                paramList.put("DstAddr", m_jtxtdestAddressUDP.getText());
            } else if ((m_jtxtdestMaskUDP.getText().equals("any")) ||
                    (m_jtxtdestMaskUDP.getText().equals(""))) {
                paramList.put("DstAddr", m_jtxtdestAddressUDP.getText());
            } else {
                paramList.put("DstAddr", m_jtxtdestAddressUDP.getText() + "/" +
                        m_jtxtdestMaskUDP.getText());
            }
            paramList.put("SrcPort", m_jtxtsrcPortUDP.getSelectedItem().toString());
            paramList.put("DstPort",
                    m_jtxtdestPortUDP.getSelectedItem().toString());

            if (!m_jtxttosUDP.getText().equals("")) {
                paramList.put("tos", m_jtxttosUDP.getText());
            }
            if (!m_jtxttosMaskUDP.getText().equals("")) {
                paramList.put("tos-mask", m_jtxttosMaskUDP.getText());
            }
            if ((((String) m_jcmblogUDP.getSelectedItem()).equals("On"))) {
                paramList.put("log", "log");
            }
            if (!m_jcmbAccountingUDP.getSelectedItem().equals("")) {
                paramList.put("accounting",
                        m_jcmbAccountingUDP.getSelectedItem());
            }
        } else if (protocol.equals("Route-Filter")) {
            if (m_jtxtsrcMaskRouter.getText().length() > 0) {
                paramList.put("srcAddr",
                        m_txtsrcAddressRouter.getText() + "/" +
                        m_jtxtsrcMaskRouter.getText());
            } else {
                paramList.put("srcAddr", m_txtsrcAddressRouter.getText());
            }
        }
        // Only debug output of the finished table. A returned "ERROR" table never reaches this
        // line, because every error path returns earlier.
        ClientDebug.print("Parameter List is:::" + paramList.toString());
        // An empty table is a valid result, for example for IPXType20. createACLRuleObject treats
        // a table without an "ERROR" key as success input.
        return paramList;
    }

    /** <b> Validate the non null entry and other problems 
     * with the various entries depending on the protocol */
    private Hashtable validateParams(String protocol) {
        // An empty returned table means the fields passed. A failure puts one message under
        // "ERROR", the key generateParamList and createACLRuleObject test for.
        Hashtable errorStatus = new Hashtable();
        // IP checks run as one else-if chain in the order source address, destination address,
        // source port, destination port. Only the first empty one is reported, so two empty fields
        // need two attempts to surface.
        if (protocol.equals("IP")) {
            //check the source and destination address
            if (m_jtxtsrcAddressIP.getText().equals("")) {
                errorStatus.put("ERROR", "Source Address cannot be null");
            } else if (m_jtxtdestAddressIP.getText().equals("")) {
                errorStatus.put("ERROR", "Destination Address cannot be null");
            } //check the source and destination port
            else if (m_jcmbSrcPortIP.getSelectedItem().toString().equals("")) {
                // Reachable only when the user has cleared the editable source-port combo, since
                // it starts on "any".
                errorStatus.put("ERROR", "Source Port cannot be null");
            } else if (m_jcmbDestPortIP.getSelectedItem().toString().equals("")) {
                errorStatus.put("ERROR", "Destination Port cannot be null");
            }
        } else if (protocol.equals("ICMP")) {
            // ICMP and IGMP check the same two ICMP fields, matching the widgets both protocols
            // share.
            if (m_jtxtsourceAddressICMP.getText().equals("")) {
                errorStatus.put("ERROR", "Source Address cannot be null");
            } else if (m_jtxtdestAddressICMP.getText().equals("")) {
                errorStatus.put("ERROR", "Destination Address cannot be null");
            }
        } else if (protocol.equals(
                "IGMP")) {
            if (m_jtxtsourceAddressICMP.getText().equals("")) {
                errorStatus.put("ERROR", "Source Address cannot be null");
            } else if (m_jtxtdestAddressICMP.getText().equals("")) {
                errorStatus.put("ERROR", "Destination Address cannot be null");
            }
        } else if (protocol.equals(
                "IP-Protocol")) {
            // Only the addresses are checked here. The protocol-number requirement is enforced
            // later, in generateParamList.
            if (m_jtxtsourceAddressIPProtocol.getText().equals("")) {
                errorStatus.put("ERROR", "Source Address cannot be null");
            } else if (m_jtxtdestAddressIPProtocol.getText().equals("")) {
                errorStatus.put("ERROR", "Destination Address cannot be null");
            }
        } else if (protocol.equals(
                "IPX")) {
            // Two separate chains run for IPX. Both store under the same key, so a socket error
            // replaces an address error in the table. With an empty source address and an empty
            // source socket, the socket message is the one reported.
            if (m_jtxtsourceAddressIPX.getText().equals("")) {
                errorStatus.put("ERROR", "Source Address cannot be null");
            } else if (m_jtxtdestAddressIPX.getText().equals("")) {
                errorStatus.put("ERROR", "Destination Address cannot be null");
            }
            if (m_txtsrcSocketIPX.getText().equals("")) {
                errorStatus.put("ERROR", "Source Socket cannot be null");
            } else if (m_jtxtdestSocketIPX.getText().equals("")) {
                errorStatus.put("ERROR", "Destination Socket cannot be null");
            }
        } else if (protocol.equals(
                "IPXGNS")) {
            // Only the service address is required. Service type and name may be empty and are
            // then sent as empty strings.
            if (m_jtxtserviceAddressIPXGNS.getText().equals("")) {
                errorStatus.put("ERROR", "Service Address cannot be null");
            }
        } else if (protocol.equals("IPXRIP")) {
            // Only the source network is required; the destination network has no check.
            if (m_txtsrcAddressIPXRIP.getText().equals("")) {
                errorStatus.put("ERROR", "Source Address cannot be null");
            }
        } else if (protocol.equals(
                "IPXSAP")) {
            // Checks the same shared field as IPXGNS, because IPXSAP uses the IPXGNS panel.
            if (m_jtxtserviceAddressIPXGNS.getText().equals("")) {
                errorStatus.put("ERROR", "Service Address cannot be null");
            }
        } else if (protocol.equals("TCP")) {
            // As with IPX, the port chain runs after the address chain, and a port error replaces
            // an address error under the "ERROR" key.
            if (m_jtxtsourceAddressTCP.getText().equals("")) {
                errorStatus.put("ERROR", "Source Address cannot be null");
            } else if (m_jtxtdestAddressTCP.getText().equals("")) {
                errorStatus.put("ERROR", "Destination Address cannot be null");
            }
            if (m_jtxtsrcPortTCP.getSelectedItem().toString().equals("")) {
                errorStatus.put("ERROR", "Source Port cannot be null");
            } else if (m_jtxtdestPortTCP.getSelectedItem().toString().equals("")) {
                errorStatus.put("ERROR", "Destination Port cannot be null");
            }
        } else if (protocol.equals(
                "UDP")) {
            // Same two-chain structure as TCP, applied to the UDP panel's fields.
            if (m_jtxtsourceAddressUDP.getText().equals("")) {
                errorStatus.put("ERROR", "Source Address cannot be null");
            } else if (m_jtxtdestAddressUDP.getText().equals("")) {
                errorStatus.put("ERROR", "Destination Address cannot be null");
            }
            if (m_jtxtsrcPortUDP.getSelectedItem().toString().equals("")) {
                errorStatus.put("ERROR", "Source Port cannot be null");
            } else if (m_jtxtdestPortUDP.getSelectedItem().toString().equals("")) {
                errorStatus.put("ERROR", "Destination Port cannot be null");
            }
        }
        // Only empty strings are caught. Values such as "any" or any non-empty text pass, and
        // Route-Filter and IPXType20 have no checks at all.
        return errorStatus;
    }

    /** <b> Change the Font of the panel passed
     * to default Font
     * Called when the protocol changes
     */
    private void setLocalSettings(JPanel pnl) {
        // Resets only the direct children of the given panel to plain 12-point Default. Widgets
        // nested deeper keep their own fonts. For the IP panel, the labels set to Dialog in
        // initComponents are switched to Default the first time the panel is swapped in.
        for (int i = 0; i < pnl.getComponentCount(); i++) {
            pnl.getComponent(i).setFont(new Font("Default", Font.PLAIN, 12));
        }
        // Refreshes the panel's look after the font changes, so new sizes apply before the panel
        // is added to the details area.
        pnl.updateUI();
    }

    /**
     * The base panel is the only child of this form and holds both the header and the details
     * area.
     */
    private JPanel m_jpnlaclBase;
    private JPanel m_jpnlaclInfo;
    private JLabel m_jlblaclName;
    /**
     * The single source of the ACL name at create time. m_aclName is not read when the rule is
     * built.
     */
    private JTextField m_jtxtaclName;
    private JLabel m_jlblrestriction;
    private JRadioButton m_jradpermit;
    private JRadioButton m_jraddeny;
    private JLabel m_jlblprotocol;
    /**
     * Its selected string drives three things: which panel is shown, which fields are validated
     * and read, and the protocol stored in the rule.
     */
    private JComboBox m_jcmbProtocol;
    /**
     * The details area. The protocol handler empties it and adds one protocol panel per change,
     * and it keeps JPanel's default layout.
     */
    private JPanel m_jpnlprotocolInfo;
    /**
     * Shown initially and whenever "IP" is chosen. Its widgets are laid out in initComponents, not
     * in initializeotherPanels.
     */
    private JPanel m_jpnlip;
    private JLabel m_jlblsrcAddressIP;
    private JTextField m_jtxtsrcAddressIP;
    private JLabel m_jlblsrcMaskIP;
    private JTextField m_jtxtsrcMaskIP;
    private JLabel m_jlbldestAddressIP;
    private JTextField m_jtxtdestAddressIP;
    private JTextField m_jtxtdestMaskIP;
    private JLabel m_jlbldestPortIP;
    private JLabel m_jlbldestMaskIP;
    private JLabel m_jlblsrcPortIP;
    private JLabel m_jlbltosIP;
    private JTextField m_jtxttosIP;
    private JLabel m_jlbltosMaskIP;
    private JTextField m_jtxttosMaskIP;
    private JLabel m_jlblaccountingIP;
    private JLabel m_jlblloggingIP;
    /**
     * Holds "Off" and "On". Logging is sent only for "On".
     */
    private JComboBox m_jcmbloggingIP;
    private JComboBox m_jcmbAccounting;
    private JComboBox m_jcmbSrcPortIP;
    private JComboBox m_jcmbDestPortIP;
    /**
     * Makes Permit and Deny exclusive and sets the event order their listeners depend on.
     */
    private ButtonGroup m_butgrpRestriction;
    /**
     * Holds the 22 port names after populatePorts runs. It is assigned there and only read inside
     * that method.
     */
    private Vector m_vecPorts;

    /** <b> Panel to handle the ICMP related parameters */
    private JPanel m_jpnlicmp;
    /**
     * The ICMP panel's widgets serve both ICMP and IGMP rules.
     */
    private JLabel m_jlblsourceAddressICMP;
    private JTextField m_jtxtsourceAddressICMP;
    private JLabel m_jlbldestAddressICMP;
    private JTextField m_jtxtdestAddressICMP;
    private JLabel m_jlblsourceMaskICMP;
    private JTextField m_jtxtsourceMaskICMP;
    private JLabel m_jlbldestMaskICMP;
    private JTextField m_jtxtdestMaskICMP;
    private JLabel m_jlbltosICMP;
    private JTextField m_jtxttosICMP;
    private JLabel m_jlbllogICMP;
    private JComboBox m_jcmblogICMP;

    /** <b> Panel to handle the IGMP related parameters */
    private JPanel m_jpnlIGMP;
    /**
     * The IGMP widgets are laid out in their own panel with the same defaults as the ICMP ones.
     */
    private JLabel m_jlblsourceAddressIGMP;
    private JTextField m_jtxtsourceAddressIGMP;
    private JLabel m_jlbldestAddressIGMP;
    private JTextField m_jtxtdestAddressIGMP;
    private JLabel m_jlblsourceMaskIGMP;
    private JTextField m_jtxtsourceMaskIGMP;
    private JLabel m_jlbldestMaskIGMP;
    private JTextField m_jtxtdestMaskIGMP;
    private JLabel m_jlbltosIGMP;
    private JTextField m_jtxttosIGMP;
    private JLabel m_jlbllogIGMP;
    private JComboBox m_jcmblogIGMP;

    /** <b> Panel to handle the IP Protocol specific parameters */
    private JPanel m_jpnlipProtocol;
    /**
     * Same field set as ICMP, plus the protocol-number label and field read only for IP-Protocol.
     */
    private JLabel m_jlblsourceAddressIPProtocol;
    private JTextField m_jtxtsourceAddressIPProtocol;
    private JLabel m_jlbldestAddressIPProtocol;
    private JTextField m_jtxtdestAddressIPProtocol;
    private JLabel m_jlblsrcMaskIPProtocol;
    private JTextField m_jtxtsrcMaskIPProtocol;
    private JLabel m_jlbldestMaskIPProtocol;
    private JTextField m_jtxtdestMaskIPProtocol;
    private JLabel m_jlbltosIPProtocol;
    private JTextField m_jtxttosIPProtocol;
    private JLabel m_jlbllogIPProtocol;
    private JLabel m_jlblprotocolNumber;
    private JTextField m_jtxtProtocolNumber;
    private JComboBox m_jcmblogIPProtocol;

    /** <b> Panel to handle the IPX specific parameters */
    private JPanel m_jpnlipx;
    /**
     * The IPX fields are sent verbatim, so their defaults ("any" or empty) reach the element
     * unchanged when left alone.
     */
    private JLabel m_jlblsourceAddressIPX;
    private JTextField m_jtxtsourceAddressIPX;
    private JLabel m_jlbldestAddressIPX;
    private JTextField m_jtxtdestAddressIPX;
    private JLabel m_jlblsrcMaskIPX;
    private JTextField m_jtxtsrcMaskIPX;
    private JLabel m_jlbldestMaskIPX;
    private JTextField m_jtxtdestMaskIPX;
    private JLabel m_jlblsrcSocketIPX;
    private JTextField m_txtsrcSocketIPX;
    private JLabel m_jlbldestSocketIPX;
    private JTextField m_jtxtdestSocketIPX;

    /** <b> Panel to handle the TCP specific parameters */
    private JPanel m_jpnlTCP;
    private JLabel m_jlblsourceAddressTCP;
    private JTextField m_jtxtsourceAddressTCP;
    private JLabel m_jlbldestAddressTCP;
    private JTextField m_jtxtdestAddressTCP;
    private JLabel m_jlblsrcMaskTCP;
    private JTextField m_jtxtsrcMaskTCP;
    private JLabel m_jlbldestMaskTCP;
    private JTextField m_jtxtdestMaskTCP;
    private JLabel m_jlblsrcPortTCP;
    /**
     * A combo despite its txt prefix. It is filled with the shared port list and is editable.
     */
    private JComboBox m_jtxtsrcPortTCP;
    private JLabel m_jlbldestPortTCP;
    private JComboBox m_jtxtdestPortTCP;

    private JLabel m_jlbltosTCP;
    private JTextField m_jtxttosTCP;
    private JLabel m_jlbltosMaskTCP;
    private JTextField m_jtxttosMaskTCP;
    private JLabel m_jlbllogTCP;
    private JLabel m_jlblAccountingTCP;
    private JComboBox m_jcmbAccountingTCP;
    private JLabel m_jlblestablishedTCP;
    /**
     * A combo despite its txt prefix. It holds "No" then "Yes" and controls the "established"
     * flag.
     */
    private JComboBox m_jtxtestTCP;
    private JComboBox m_jcmblogTCP;

    /** <b> Panel to handle the UDP specific parameters */
    private JPanel m_jpnlUDP;
    private JLabel m_jlblsourceAddressUDP;
    private JTextField m_jtxtsourceAddressUDP;
    private JLabel m_jlbldestAddressUDP;
    private JTextField m_jtxtdestAddressUDP;
    private JLabel m_jlblsrcMaskUDP;
    private JTextField m_jtxtsrcMaskUDP;
    private JLabel m_jlbldestMaskUDP;
    private JTextField m_jtxtdestMaskUDP;
    private JLabel m_jlblsrcPortUDP;
    /**
     * Editable combo filled with the shared port list, like the TCP ones.
     */
    private JComboBox m_jtxtsrcPortUDP;
    private JLabel m_jlbldestPortUDP;
    private JComboBox m_jtxtdestPortUDP;
    private JLabel m_jlbltosUDP;
    private JTextField m_jtxttosUDP;
    private JLabel m_jlbltosMaskUDP;
    private JTextField m_jtxttosMaskUDP;
    private JLabel m_jlbllogUDP;
    private JLabel m_jlblaccountingUDP;
    private JComboBox m_jcmbAccountingUDP;
    private JComboBox m_jcmblogUDP;

    /** <b> Panel to handle the IPXGNS */
    private JPanel m_jpnlIPXGNS;
    private JLabel m_jlblserviceTypeIPXGNS;
    /**
     * Service type field shared by IPXGNS and IPXSAP rules.
     */
    private JTextField m_txtserviceTypeIPXGNS;
    private JLabel m_jlblserviceAddressIPXGNS;
    private JTextField m_jtxtserviceAddressIPXGNS;
    private JLabel m_jlblserviceNameIPXGNS;
    private JTextField m_jtxtserviceNameIPXGNS;

    /**
     * Shown for IPXRIP. Its two fields map to FromNetwork and ToNetwork.
     */
    private JPanel m_jpnlIPXRIP;
    private JLabel m_jlblsrcAddressIPXRIP;
    private JTextField m_txtsrcAddressIPXRIP;
    private JLabel m_jlbldestAddressIPXRIP;
    private JTextField m_jtxtdestAddressIPXRIP;

    /**
     * Shown for Route-Filter. Its two fields combine into the single "srcAddr" entry.
     */
    private JPanel m_jpnlrouter;
    private JLabel m_jlblsrcAddressRouter;
    private JTextField m_txtsrcAddressRouter;
    private JLabel m_jlblsrcMaskRouter;
    private JTextField m_jtxtsrcMaskRouter;

    //local variables declaration
    /** <b> Name of the Network Element
     * This should be set when instantiating
     * the panel
     */
    private String m_neName;

    /** <b> Name of the ACL currently
     * undergoing modification
     */
    private String m_aclName;

    /** <b> Restriction (permit/deny)
     * One restriction to every ACL Name
     */
    private String m_restriction;

    /**
     * Set to the literal "New Rule" in processCreate and read by finished to update that status
     * entry. It has no access modifier, so other classes in the package can read it.
     */
    String m_statusKey;

    /* Reference to the StatusData */
    private StatusData m_statusData;

    /** <b> Reference to the AclEventListener */
    AclEventListener m_aclIntf;

}

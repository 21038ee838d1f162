/*
 * Lists the virtual channel links (VCLs) of one port of one network element in a Swing table. When
 * a row is clicked, it fills read-only tabs with that link's service profile and its own settings.
 * Query and refresh fetch VCLs from NECltCache in a SwingWorker; displayVCLs then filters them by
 * port and by the chosen VPI/VCI criteria, filling the table and m_vecVCLs together so row i is
 * element i. Events reach update, which edits m_vecVCLs and redraws the rows through updateVCLs.
 * Header clicks record sort direction in m_state and key order in m_sortCriteria, which SORT_ORDER
 * reads to sort m_vecVCLs.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * As a NeoEmsObserver the panel receives event messages through update. The nested and anonymous
 * table, renderer and listener classes below reach back into its fields, so they share m_vecVCLs,
 * m_state and m_sortCriteria with it.
 */
public class ShowVCPanel extends JPanel implements NeoEmsObserver {
/**
 * Groups the All VCs, By VPI and By VPI/VCI buttons so that selecting one deselects the others.
 * displayVCLs, updateVCLs and processAddMessage read which one is selected to pick their filter.
 */
private ButtonGroup m_buttongroup;
/**
 * Created in initializeTable rather than initComponents and put into m_jscrpVCsList there. Its row
 * indexes are used directly as indexes into m_vecVCLs.
 */
private JTable m_jtblVCs;
/**
 * Has seven fixed columns. Each row is a Vector of display values, while the VirtualChannel it
 * came from sits at the same index in m_vecVCLs.
 */
private DefaultTableModel m_defaulttablemodel;
    /** Creates new form ShowVCPanel */
    public ShowVCPanel(String NEName,String portId,JLabel statusLabel,StatusPanel statusPanel) {
        // The NE name must be stored before initOtherComponents runs, because that method writes
        // it into the read-only NE field.
        m_neName=NEName;
        m_refreshVCLs=false;
        // One cache object for this NE name; every query, refresh and service profile lookup in
        // the panel goes through it.
        m_cltCache= NECltCache.instance(m_neName);
        initComponents();
        // Must run after initComponents, since it adds the radio buttons to the group and builds
        // the table inside widgets that initComponents creates.
        initOtherComponents();
        // Runs last, so the port field shows m_portName only from here on; initOtherComponents has
        // just written the still-null name into it.
        initArguments(portId,statusLabel,statusPanel);
    }
   /**
    * Sets the port that later queries fetch and filter by, plus the label and StatusPanel that
    * report progress. Calling it again on a live panel changes the port for the next query and for
    * event filtering, but leaves the rows already shown and m_vecVCLs untouched.
    */
   public void initArguments(String portId,JLabel statusLabel,StatusPanel statusPanel)
   {
        m_portName=portId;
        m_jlblStatus=statusLabel;
        m_statusPanel=statusPanel;
        m_jtxtPort.setText(m_portName);
    }
    
    /**
     * Second stage of setup: shows the NE and port names, joins the three radio buttons into
     * m_buttongroup and builds the table.
     */
    private void initOtherComponents()
    {
       
        m_jtxtNEName.setText(m_neName);
        // When called from the constructor, m_portName is still null here. JTextComponent.setText
        // treats null as empty, so the field stays blank until initArguments fills it.
        m_jtxtPort.setText(m_portName);
        m_buttongroup=new ButtonGroup();
        m_buttongroup.add(m_jradAllVCs);
        m_buttongroup.add(m_jradVPI);
        m_buttongroup.add(m_jradVCIVPI);
        // The table, its renderers and its header listeners are created here, once the scroll pane
        // m_jscrpVCsList exists to receive the table.
        initializeTable();
        
    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Every widget is created before any layout code, so the layout steps below can refer to
        // any of them in any order.
        m_jpnlMain = new javax.swing.JPanel();
        m_jpnlNEInfo = new javax.swing.JPanel();
        m_jlblNEName = new javax.swing.JLabel();
        m_jtxtNEName = new javax.swing.JTextField();
        m_jlblPort = new javax.swing.JLabel();
        m_jtxtPort = new javax.swing.JTextField();
        m_jpnlQueryCriteria = new javax.swing.JPanel();
        m_jradAllVCs = new javax.swing.JRadioButton();
        m_jradVPI = new javax.swing.JRadioButton();
        m_jradVCIVPI = new javax.swing.JRadioButton();
        m_jlblVPI = new javax.swing.JLabel();
        m_jlblVCI = new javax.swing.JLabel();
        m_jtxtVPI = new javax.swing.JTextField();
        m_jtxtVCI = new javax.swing.JTextField();
        m_jbutQuery = new javax.swing.JButton();
        m_jpnlVCDetails = new javax.swing.JPanel();
        m_jtpVCDetails = new javax.swing.JTabbedPane();
        m_jpnlQos = new javax.swing.JPanel();
        m_jlblQosLow = new javax.swing.JLabel();
        m_jlblQosMedium = new javax.swing.JLabel();
        m_jlblQosHigh = new javax.swing.JLabel();
        m_jlblQosControl = new javax.swing.JLabel();
        m_jtxtQosLow = new javax.swing.JTextField();
        m_jtxtQosMedium = new javax.swing.JTextField();
        m_jtxtQosHigh = new javax.swing.JTextField();
        m_jtxtQosControl = new javax.swing.JTextField();
        m_jpnlQosBuffer = new javax.swing.JPanel();
        m_jlblQosBuffLow = new javax.swing.JLabel();
        m_jtxtQosBuffLow = new javax.swing.JTextField();
        m_jtxtQosBuffMedium = new javax.swing.JTextField();
        m_jlblQosBuffMedium = new javax.swing.JLabel();
        m_jlblQosBuffHigh = new javax.swing.JLabel();
        m_jtxtQosBuffHigh = new javax.swing.JTextField();
        m_jlblQosBuffControl = new javax.swing.JLabel();
        m_jtxtQosBuffControl = new javax.swing.JTextField();
        m_jpnlPriority = new javax.swing.JPanel();
        m_jlblPriority = new javax.swing.JLabel();
        m_jlblVLANType = new javax.swing.JLabel();
        m_jtxtPriority = new javax.swing.JTextField();
        m_jtxtVLANType = new javax.swing.JTextField();
        m_jpnlSericeDetails = new javax.swing.JPanel();
        m_jlblServiceClass = new javax.swing.JLabel();
        m_jlblPCR = new javax.swing.JLabel();
        m_jlblMBS = new javax.swing.JLabel();
        m_jlblSCR = new javax.swing.JLabel();
        m_jlblServiceCategory = new javax.swing.JLabel();
        m_jtxtServiceCategory = new javax.swing.JTextField();
        m_jtxtServiceClass = new javax.swing.JTextField();
        m_jtxtPCR = new javax.swing.JTextField();
        m_jtxtMBS = new javax.swing.JTextField();
        m_jtxtSCR = new javax.swing.JTextField();
        m_jpnlOtherInfo = new javax.swing.JPanel();
        m_jlblTrafficStats = new javax.swing.JLabel();
        m_jtxtTrafficStats = new javax.swing.JTextField();
        m_jlblMACAddrLimit = new javax.swing.JLabel();
        m_jtxtMACAddrLimit = new javax.swing.JTextField();
        m_jlblLastStateChange = new javax.swing.JLabel();
        m_jtxtLastStateChange = new javax.swing.JTextField();
        m_jlblAISRDISupport = new javax.swing.JLabel();
        m_jtxtAISRDISupport = new javax.swing.JTextField();
        m_jlblForceBridged = new javax.swing.JLabel();
        m_jtxtForceBridged = new javax.swing.JTextField();
        m_jpnlCommands = new javax.swing.JPanel();
        m_jbutClose = new javax.swing.JButton();
        m_jscrpVCsList = new javax.swing.JScrollPane();

        // The panel itself holds only m_jpnlMain, which fills it completely through
        // gridBagConstraints59 with both weights at 100.
        setLayout(new java.awt.GridBagLayout());

        // m_jpnlMain stacks five sections by gridy: NE info in row 0, query criteria in row 1, the
        // VC list in row 2, the details tabs in row 3 and the buttons in row 4.
        m_jpnlMain.setLayout(new java.awt.GridBagLayout());

        m_jpnlMain.setBorder(new javax.swing.border.TitledBorder("Virtual Circuits "));
        m_jpnlNEInfo.setLayout(new java.awt.GridBagLayout());

        m_jpnlNEInfo.setBorder(new javax.swing.border.EtchedBorder());
        m_jlblNEName.setText("NE Name");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 10);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEInfo.add(m_jlblNEName, gridBagConstraints1);

        // The NE and port fields are read-only; their text changes only through
        // initOtherComponents and initArguments.
        m_jtxtNEName.setEditable(false);
        m_jtxtNEName.setColumns(12);
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.insets = new java.awt.Insets(0, 10, 0, 10);
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEInfo.add(m_jtxtNEName, gridBagConstraints2);

        m_jlblPort.setText("Port");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 10);
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEInfo.add(m_jlblPort, gridBagConstraints3);

        m_jtxtPort.setEditable(false);
        m_jtxtPort.setColumns(12);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.insets = new java.awt.Insets(0, 10, 0, 10);
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEInfo.add(m_jtxtPort, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        // Row weights decide how extra height is shared. Rows 0 to 4 weigh 5, 5, 25, 10 and 1, so
        // the VC list row gets 25 of every 46 extra pixels.
        gridBagConstraints5.weightx = 20.0;
        gridBagConstraints5.weighty = 5.0;
        m_jpnlMain.add(m_jpnlNEInfo, gridBagConstraints5);

        m_jpnlQueryCriteria.setLayout(new java.awt.GridBagLayout());

        m_jpnlQueryCriteria.setBorder(new javax.swing.border.TitledBorder("Query Criteria"));
        // All VCs starts selected, so a first query applies only the port filter in displayVCLs.
        m_jradAllVCs.setSelected(true);
        m_jradAllVCs.setText("All VCs");
        // Each of these listeners only forwards the event to a named handler method further down.
        m_jradAllVCs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jradAllVCsActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        m_jpnlQueryCriteria.add(m_jradAllVCs, gridBagConstraints6);

        m_jradVPI.setText("By VPI");
        m_jradVPI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jradVPIActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        m_jpnlQueryCriteria.add(m_jradVPI, gridBagConstraints7);

        m_jradVCIVPI.setText("By VPI/VCI");
        m_jradVCIVPI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jradVCIVPIActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        m_jpnlQueryCriteria.add(m_jradVCIVPI, gridBagConstraints8);

        m_jlblVPI.setText("VPI");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQueryCriteria.add(m_jlblVPI, gridBagConstraints9);

        m_jlblVCI.setText("VCI");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQueryCriteria.add(m_jlblVCI, gridBagConstraints10);

        // The VPI and VCI fields start read-only; only the By VPI and By VPI/VCI handlers make
        // them editable.
        m_jtxtVPI.setEditable(false);
        m_jtxtVPI.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQueryCriteria.add(m_jtxtVPI, gridBagConstraints11);

        m_jtxtVCI.setEditable(false);
        m_jtxtVCI.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 3;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.insets = new java.awt.Insets(5, 0, 5, 0);
        m_jpnlQueryCriteria.add(m_jtxtVCI, gridBagConstraints12);

        m_jbutQuery.setText("Query");
        m_jbutQuery.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutQueryActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        m_jpnlQueryCriteria.add(m_jbutQuery, gridBagConstraints13);

        // The criteria panel takes row 1. The NE info panel above it gets row 0 from its default
        // relative position as the first component added.
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints14.weightx = 20.0;
        gridBagConstraints14.weighty = 5.0;
        m_jpnlMain.add(m_jpnlQueryCriteria, gridBagConstraints14);

        m_jpnlVCDetails.setLayout(new java.awt.GridBagLayout());

        // The details tabs hold only read-only text fields. m_jtblVCsMouseClicked fills them and
        // clearView empties them.
        m_jpnlVCDetails.setBorder(new javax.swing.border.TitledBorder("VC Details"));
        m_jpnlQos.setLayout(new java.awt.GridBagLayout());

        // Each tab lays out label and field pairs two to a row, with labels in grid columns 0 and
        // 2 and fields in columns 1 and 3.
        m_jlblQosLow.setText("Low");
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jlblQosLow, gridBagConstraints15);

        m_jlblQosMedium.setText("Medium");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 0;
        gridBagConstraints16.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jlblQosMedium, gridBagConstraints16);

        m_jlblQosHigh.setText("High");
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jlblQosHigh, gridBagConstraints17);

        m_jlblQosControl.setText("Control");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jlblQosControl, gridBagConstraints18);

        m_jtxtQosLow.setEditable(false);
        m_jtxtQosLow.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosLow, gridBagConstraints19);

        m_jtxtQosMedium.setEditable(false);
        m_jtxtQosMedium.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 3;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosMedium, gridBagConstraints20);

        m_jtxtQosHigh.setEditable(false);
        m_jtxtQosHigh.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosHigh, gridBagConstraints21);

        m_jtxtQosControl.setEditable(false);
        m_jtxtQosControl.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 3;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosControl, gridBagConstraints22);

        // The tabs appear in the order they are added: Qos, Qos Buffer, Priority Settings, Service
        // Profile and Other Info.
        m_jtpVCDetails.addTab("Qos", m_jpnlQos);

        m_jpnlQosBuffer.setLayout(new java.awt.GridBagLayout());

        m_jlblQosBuffLow.setText("Low");
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jlblQosBuffLow, gridBagConstraints23);

        m_jtxtQosBuffLow.setEditable(false);
        m_jtxtQosBuffLow.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 0;
        gridBagConstraints24.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jtxtQosBuffLow, gridBagConstraints24);

        m_jtxtQosBuffMedium.setEditable(false);
        m_jtxtQosBuffMedium.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jtxtQosBuffMedium, gridBagConstraints25);

        m_jlblQosBuffMedium.setText("Medium");
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 2;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jlblQosBuffMedium, gridBagConstraints26);

        m_jlblQosBuffHigh.setText("High");
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jlblQosBuffHigh, gridBagConstraints27);

        m_jtxtQosBuffHigh.setEditable(false);
        m_jtxtQosBuffHigh.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jtxtQosBuffHigh, gridBagConstraints28);

        m_jlblQosBuffControl.setText("Control");
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jlblQosBuffControl, gridBagConstraints29);

        m_jtxtQosBuffControl.setEditable(false);
        m_jtxtQosBuffControl.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 3;
        gridBagConstraints30.gridy = 1;
        gridBagConstraints30.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jtxtQosBuffControl, gridBagConstraints30);

        m_jtpVCDetails.addTab("Qos Buffer", m_jpnlQosBuffer);

        m_jpnlPriority.setLayout(new java.awt.GridBagLayout());

        m_jlblPriority.setText("Priority");
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlPriority.add(m_jlblPriority, gridBagConstraints31);

        m_jlblVLANType.setText("VLAN Type");
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlPriority.add(m_jlblVLANType, gridBagConstraints32);

        m_jtxtPriority.setEditable(false);
        m_jtxtPriority.setColumns(12);
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlPriority.add(m_jtxtPriority, gridBagConstraints33);

        m_jtxtVLANType.setEditable(false);
        m_jtxtVLANType.setColumns(12);
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlPriority.add(m_jtxtVLANType, gridBagConstraints34);

        m_jtpVCDetails.addTab("Priority Settings", m_jpnlPriority);

        m_jpnlSericeDetails.setLayout(new java.awt.GridBagLayout());

        m_jlblServiceClass.setText("Service Class");
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints35.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jlblServiceClass, gridBagConstraints35);

        m_jlblPCR.setText("PCR");
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints36.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jlblPCR, gridBagConstraints36);

        m_jlblMBS.setText("MBS");
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 2;
        gridBagConstraints37.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints37.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jlblMBS, gridBagConstraints37);

        m_jlblSCR.setText("SCR");
        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 2;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints38.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jlblSCR, gridBagConstraints38);

        m_jlblServiceCategory.setText("Service Category");
        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 2;
        gridBagConstraints39.gridy = 0;
        gridBagConstraints39.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints39.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jlblServiceCategory, gridBagConstraints39);

        m_jtxtServiceCategory.setEditable(false);
        m_jtxtServiceCategory.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 3;
        gridBagConstraints40.gridy = 0;
        gridBagConstraints40.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints40.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jtxtServiceCategory, gridBagConstraints40);

        m_jtxtServiceClass.setEditable(false);
        m_jtxtServiceClass.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 1;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jtxtServiceClass, gridBagConstraints41);

        m_jtxtPCR.setEditable(false);
        m_jtxtPCR.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 1;
        gridBagConstraints42.gridy = 1;
        gridBagConstraints42.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jtxtPCR, gridBagConstraints42);

        m_jtxtMBS.setEditable(false);
        m_jtxtMBS.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 2;
        gridBagConstraints43.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints43.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jtxtMBS, gridBagConstraints43);

        m_jtxtSCR.setEditable(false);
        m_jtxtSCR.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.gridx = 3;
        gridBagConstraints44.gridy = 1;
        gridBagConstraints44.insets = new java.awt.Insets(5, 2, 5, 2);
        gridBagConstraints44.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSericeDetails.add(m_jtxtSCR, gridBagConstraints44);

        // Service Profile tab: class and category on row 0, PCR and SCR on row 1, MBS on row 2.
        // All are filled from the ServiceProfile whose name matches the clicked VCL.
        m_jtpVCDetails.addTab("Service Profile", m_jpnlSericeDetails);

        m_jpnlOtherInfo.setLayout(new java.awt.GridBagLayout());

        m_jlblTrafficStats.setText("Traffic Stats");
        java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
        gridBagConstraints45.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints45.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblTrafficStats, gridBagConstraints45);

        m_jtxtTrafficStats.setEditable(false);
        m_jtxtTrafficStats.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.gridx = 1;
        gridBagConstraints46.gridy = 0;
        gridBagConstraints46.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints46.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jtxtTrafficStats, gridBagConstraints46);

        m_jlblMACAddrLimit.setText("MAC Address Limit");
        java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
        gridBagConstraints47.gridx = 2;
        gridBagConstraints47.gridy = 0;
        gridBagConstraints47.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints47.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblMACAddrLimit, gridBagConstraints47);

        m_jtxtMACAddrLimit.setEditable(false);
        m_jtxtMACAddrLimit.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.gridx = 3;
        gridBagConstraints48.gridy = 0;
        gridBagConstraints48.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints48.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jtxtMACAddrLimit, gridBagConstraints48);

        m_jlblLastStateChange.setText("Last State Change");
        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 1;
        gridBagConstraints49.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints49.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblLastStateChange, gridBagConstraints49);

        m_jtxtLastStateChange.setEditable(false);
        m_jtxtLastStateChange.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 1;
        gridBagConstraints50.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints50.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jtxtLastStateChange, gridBagConstraints50);

        m_jlblAISRDISupport.setText("AIS/RDI Support");
        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridx = 2;
        gridBagConstraints51.gridy = 1;
        gridBagConstraints51.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints51.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblAISRDISupport, gridBagConstraints51);

        m_jtxtAISRDISupport.setEditable(false);
        m_jtxtAISRDISupport.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.gridx = 3;
        gridBagConstraints52.gridy = 1;
        gridBagConstraints52.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints52.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jtxtAISRDISupport, gridBagConstraints52);

        m_jlblForceBridged.setText("Forced Bridge Mode");
        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.gridx = 0;
        gridBagConstraints53.gridy = 2;
        gridBagConstraints53.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints53.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblForceBridged, gridBagConstraints53);

        m_jtxtForceBridged.setEditable(false);
        m_jtxtForceBridged.setColumns(10);
        java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
        gridBagConstraints54.gridx = 1;
        gridBagConstraints54.gridy = 2;
        gridBagConstraints54.insets = new java.awt.Insets(5, 1, 5, 1);
        gridBagConstraints54.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jtxtForceBridged, gridBagConstraints54);

        // The Other Info tab shows values taken from the VirtualChannel itself rather than from
        // its service profile.
        m_jtpVCDetails.addTab("Other Info", m_jpnlOtherInfo);

        java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
        gridBagConstraints55.gridx = 0;
        gridBagConstraints55.gridy = 0;
        gridBagConstraints55.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints55.weightx = 50.0;
        gridBagConstraints55.weighty = 20.0;
        m_jpnlVCDetails.add(m_jtpVCDetails, gridBagConstraints55);

        java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
        gridBagConstraints56.gridx = 0;
        gridBagConstraints56.gridy = 3;
        gridBagConstraints56.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints56.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints56.weightx = 20.0;
        gridBagConstraints56.weighty = 10.0;
        // The details panel goes in row 3. The list scroll pane, added later, still takes row 2,
        // because GridBagLayout places components by gridy, not by the order they are added.
        m_jpnlMain.add(m_jpnlVCDetails, gridBagConstraints56);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutCloseActionPerformed(evt);
            }
        });

        // Close is the only command button; disableView turns it off while a request runs.
        m_jpnlCommands.add(m_jbutClose);

        java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
        gridBagConstraints57.gridx = 0;
        gridBagConstraints57.gridy = 4;
        gridBagConstraints57.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints57.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints57.weightx = 20.0;
        gridBagConstraints57.weighty = 1.0;
        m_jpnlMain.add(m_jpnlCommands, gridBagConstraints57);

        // The scroll pane is empty at this point; initializeTable later sets the table as its
        // viewport view.
        m_jscrpVCsList.setBorder(new javax.swing.border.TitledBorder("VCs List"));
        java.awt.GridBagConstraints gridBagConstraints58 = new java.awt.GridBagConstraints();
        gridBagConstraints58.gridx = 0;
        gridBagConstraints58.gridy = 2;
        gridBagConstraints58.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints58.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints58.weightx = 20.0;
        gridBagConstraints58.weighty = 25.0;
        m_jpnlMain.add(m_jscrpVCsList, gridBagConstraints58);

        java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
        gridBagConstraints59.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints59.weightx = 100.0;
        gridBagConstraints59.weighty = 100.0;
        add(m_jpnlMain, gridBagConstraints59);
    }//GEN-END:initComponents

    /**
     * Clears and disables both criteria fields. With All VCs selected, displayVCLs skips the
     * VPI/VCI checks whatever text the fields held.
     */
    private void m_jradAllVCsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jradAllVCsActionPerformed
{//GEN-HEADEREND:event_m_jradAllVCsActionPerformed
        m_jtxtVPI.setText("");
        m_jtxtVCI.setText("");
        m_jtxtVPI.setEnabled(false);
        m_jtxtVCI.setEnabled(false);
}//GEN-LAST:event_m_jradAllVCsActionPerformed

    /**
     * Reloads every VCL of the NE from the cache in a SwingWorker and redraws the table. No
     * control made in initComponents is bound to it. If showRefreshMessage returns false, the
     * method returns before any state changes.
     */
    public void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutRefreshActionPerformed
    {//GEN-HEADEREND:event_m_jbutRefreshActionPerformed
        if(!ClientDefs.showRefreshMessage("VCLs Data"))
            return;
        
        // Marks this refresh as the panel's own. On the next VCL-type refresh event for this NE,
        // processRefreshMessage then clears the flag instead of closing the panel.
        m_refreshVCLs=true;
        clearView();
        // Close and Query stay disabled until finished calls enableView, which it does on both
        // success and failure.
        disableView();
        m_jlblStatus.setText("Processing Request, Please wait ...");
        // The unique id is turned into a string key, and finished later updates the same status
        // entry by this key.
        m_statusKey= m_statusPanel.getuniqueId()+"";
        m_statusData=new StatusData(m_statusKey,"Refreshing VCLs");
        m_statusPanel.addStatus(m_statusData);
        // Once this is empty, a click on the old rows during the fetch throws inside
        // m_jtblVCsMouseClicked and is swallowed there, so the detail fields stay blank.
        m_vecVCLs=new Vector();
        
        SwingWorker worker=new SwingWorker(){
            // Fetched by construct; finished shows it on the event thread.
            private Vector m_vcs;
            public Object construct()
            {      
                return DoProcess();
            }
            private String DoProcess()
            {
                try
                {    
                    // reloadAllVCls is given only the NE name, so the result can include other
                    // ports; displayVCLs drops those rows.
                    Collection col=m_cltCache.getATMCltCache().reloadAllVCls(m_neName).values();
                    m_vcs=new Vector(col);
                    
                    return "success";
                }
                catch(Exception ex)
                {
                    // Any exception becomes its message as the result. A null message makes get()
                    // return null, which String.valueOf turns into the text "null", and that
                    // counts as a failure.
                    return ex.getMessage();
                }
            }
            public void finished()
            {
                // Any result other than "success", in any letter case, is treated as error text.
                String result=String.valueOf(get());
                if(result.equalsIgnoreCase("success"))
                {
                    // An empty result is still a success, so "Ready" replaces this message.
                    if(m_vcs.size() >0)
                        displayVCLs(m_vcs);
                    else
                        m_jlblStatus.setText("No VCLs found in selected port");
                    m_jlblStatus.setText("Ready");
                    m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"Got VCLs");
                }
                else
                {
                    m_jlblStatus.setText("Process Failed ");
                    // The status entry keeps the error text from DoProcess, while the label shows
                    // only a fixed message.
                    m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,result);
                }
                
                // Re-enables Close and Query whichever branch ran.
                enableView();
                return;
            }
        };
        worker.start();
        
        
    }//GEN-LAST:event_m_jbutRefreshActionPerformed
    
    /**
     * Clears both fields and makes both enabled and editable. In this mode displayVCLs keeps a VCL
     * only when both typed values equal its VPI and VCI strings.
     */
    private void m_jradVCIVPIActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jradVCIVPIActionPerformed
{//GEN-HEADEREND:event_m_jradVCIVPIActionPerformed
        m_jtxtVPI.setText("");
        m_jtxtVCI.setText("");
        
        m_jtxtVPI.setEnabled(true);
        m_jtxtVCI.setEnabled(true);
        m_jtxtVPI.setEditable(true);
        m_jtxtVCI.setEditable(true);
}//GEN-LAST:event_m_jradVCIVPIActionPerformed
    
    /**
     * Clears both fields, makes VPI editable and makes VCI read-only. VCI's enabled state is left
     * as it was, and only the VPI text is compared in this mode.
     */
    private void m_jradVPIActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jradVPIActionPerformed
{//GEN-HEADEREND:event_m_jradVPIActionPerformed
    m_jtxtVCI.setText("");
    m_jtxtVPI.setText("");
    
    m_jtxtVPI.setEnabled(true);
    m_jtxtVPI.setEditable(true);
    m_jtxtVCI.setEditable(false);
}//GEN-LAST:event_m_jradVPIActionPerformed
    
    /**
     * Fetches this NE's VCLs for m_portName from the cache in a SwingWorker and shows those that
     * pass the criteria. Unlike refresh, it does not set m_refreshVCLs.
     */
    private void m_jbutQueryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutQueryActionPerformed
{//GEN-HEADEREND:event_m_jbutQueryActionPerformed
        // The detail fields are emptied because the row they describe is about to disappear from
        // the table.
        clearView();
        
        m_jlblStatus.setText("Processing Request, Please wait ...");
        m_statusKey= m_statusPanel.getuniqueId()+"";
        m_statusData=new StatusData(m_statusKey,"Getting VCLs");
        m_statusPanel.addStatus(m_statusData);
        
        m_vecVCLs=new Vector();
        // Close and Query stay off from here until finished runs. The table is emptied next, so no
        // old row can be clicked against the new, empty m_vecVCLs.
        disableView();
        //clear table
        m_defaulttablemodel.setNumRows(0);
        
        SwingWorker worker=new SwingWorker(){
            // Fetched by construct; finished shows it on the event thread.
            private Vector m_vcs;
            public Object construct()
            {      
                return DoProcess();
            }
            private String DoProcess()
            {
                try
                {    
                    
                    // getAllVCLs is given the port, yet displayVCLs still checks each entry's
                    // m_portID against m_portName.
                    Collection col=m_cltCache.getATMCltCache().getAllVCLs(m_neName,m_portName).values();
                    m_vcs=new Vector(col); 
                    
                    return "success";
                }
                catch(Exception ex)
                {
                    return ex.getMessage();
                }
            }
            public void finished()
            {
                String result=String.valueOf(get());
                if(result.equalsIgnoreCase("success"))
                {
                    if(m_vcs.size()>0)
                        displayVCLs(m_vcs);
                    else
                        m_jlblStatus.setText("No VCLs found in selected port");
                    m_jlblStatus.setText("Ready");
                    m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"Got VCLs");
                }
                else
                {
                    m_jlblStatus.setText("Process Failed ");
                    m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,result);
                }
                enableView();
                return;
            }
        };
        worker.start();
        
}//GEN-LAST:event_m_jbutQueryActionPerformed
    
    /**
     * Removes the panel from its parent, which must be a JPanel or the cast throws. updateUI on
     * the parent makes it redraw without this panel. Unlike processRefreshMessage, it does not
     * reset the manager's active panel.
     */
    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutCloseActionPerformed
{//GEN-HEADEREND:event_m_jbutCloseActionPerformed
    JPanel parentPanel=(JPanel)getParent();
    parentPanel.remove(this);
    parentPanel.updateUI();
}//GEN-LAST:event_m_jbutCloseActionPerformed
    
    /**
     * Shows details for the selected row: the VirtualChannel at the same index in m_vecVCLs, and
     * the cached service profile whose m_srvProfileName equals its m_serviceProfileName. Any
     * exception, such as index -1 when no row is selected, is swallowed, and fields filled before
     * it keep their new text.
     */
    final void m_jtblVCsMouseClicked(MouseEvent me)
    {
        try {
            int row= m_jtblVCs.getSelectedRow();
            VirtualChannel vcl=  (VirtualChannel)m_vecVCLs.elementAt(row);
            String serviceName=vcl.m_serviceProfileName;
            ServiceProfile  srvProfile=null;
            Collection col=m_cltCache.getATMCltCache().getAllServices(m_neName).values();
            Vector profileList=new Vector(col);
            
            
            // Scans every profile without stopping, so if two profiles share the name, the last
            // one in the vector wins.
            for(int i=0;i<profileList.size();i++)
            {
                ServiceProfile temp=(ServiceProfile)profileList.elementAt(i);
                String name=temp.m_srvProfileName;
                if(name.equals(serviceName))
                    srvProfile=temp;
                
            }
            
            // With no matching profile nothing is shown, not even the fields that come from the
            // VCL itself.
            if(srvProfile !=null)
            {
                Hashtable Qos=new Hashtable();
                Hashtable QosBuffer=new Hashtable();
                Hashtable catValues=new Hashtable();
                
                m_jtxtServiceClass.setText(srvProfile.m_srvProfileName);
                m_jtxtServiceCategory.setText(srvProfile.m_srvCategory);
                catValues=srvProfile.m_srvCatValues;
                // Hashtable.get returns null for a missing key, and setText(null) empties the
                // field, so an absent pcr, scr or mbs entry shows as blank.
                m_jtxtPCR.setText((String)catValues.get("pcr"));
                m_jtxtSCR.setText((String)catValues.get("scr"));
                m_jtxtMBS.setText((String)catValues.get("mbs"));
                
                
                // Qos and QosBuffer are keyed by the capitalised level names Low, Medium, High and
                // Control, while the category values above use lower-case keys.
                Qos=srvProfile.m_srvQos;
                m_jtxtQosLow.setText((String)Qos.get("Low"));
                m_jtxtQosMedium.setText((String)Qos.get("Medium"));
                m_jtxtQosHigh.setText((String)Qos.get("High"));
                m_jtxtQosControl.setText((String)Qos.get("Control"));
                QosBuffer=srvProfile.m_srvQosBuffer;
                
                m_jtxtQosBuffLow.setText((String)QosBuffer.get("Low"));
                m_jtxtQosBuffMedium.setText((String)QosBuffer.get("Medium"));
                m_jtxtQosBuffHigh.setText((String)QosBuffer.get("High"));
                m_jtxtQosBuffControl.setText((String)QosBuffer.get("Control"));
                
                
                m_jtxtPriority.setText(srvProfile.m_srvPriority);
                
                // toString on a null m_trafficStats throws. The catch below then leaves every
                // later field with its previous text.
                m_jtxtTrafficStats.setText(vcl.m_trafficStats.toString());
                // Only an Integer equal to 1 shows Enabled. Null, 0, or a value of another type
                // such as the string "1" shows Disabled.
                if(new Integer(1).equals(vcl.m_macAddrLimit))
                    m_jtxtMACAddrLimit.setText("Enabled");
                else
                    m_jtxtMACAddrLimit.setText("Disabled");
                m_jtxtLastStateChange.setText(vcl.m_lastStateChange.toString());
                m_jtxtAISRDISupport.setText(vcl.m_ais_rdi_support);
                
                // Same rule as the MAC address limit: only an Integer equal to 1 means Enabled.
                if(new Integer(1).equals(vcl.m_forceBridged))
                    m_jtxtForceBridged.setText("Enabled");
                else
                    m_jtxtForceBridged.setText("Disabled");
                
            }
        } catch (Exception e) {
        }
        
    }
    
    /**
     * Rebuilds the table from vcls and appends every row it shows to m_vecVCLs, so the caller must
     * reset m_vecVCLs first or entries repeat. Only VCLs whose m_portID equals m_portName are
     * shown. A null m_portID throws out of the caller's finished.
     */
    final void displayVCLs(Vector vcls)
    {
        
        int count=m_defaulttablemodel.getRowCount();
        //clear table
         if(count> 0)
         {
         while(count ==0)
         {
            m_defaulttablemodel.removeRow(0);
            count=m_defaulttablemodel.getRowCount();
         }
         }
        
        // Empties the model before any row is added, so the table is rebuilt from scratch on every
        // call.
        m_defaulttablemodel.setNumRows(0);
        
        //fill Data information in Table
        for(int i=0;i<vcls.size();i++)
        {
            Vector vec=new Vector();
            VirtualChannel vc=(VirtualChannel)vcls.elementAt(i);
            String portId=vc.m_portID;
            if(portId.equals(m_portName))
            {
                vec.addElement(vc.m_vpi);
                vec.addElement(vc.m_vci);
                vec.addElement(vc.m_aalType);
                // Status values are compared as trimmed strings, with "1" shown as Up and "0" as
                // Down. For example, an Integer 1 and the string " 1 " both give Up.
                if(vc.m_adminStatus.toString().trim().equals("1"))
                    vec.addElement("Up");
                else if(vc.m_adminStatus.toString().trim().equals("0"))
                    vec.addElement("Down");
                if(vc.m_operationalStatus.toString().trim().equals("1"))
                    vec.addElement("Up"); 
                else if(vc.m_operationalStatus.toString().trim().equals("0"))
                    vec.addElement("Down");
                vec.addElement(vc.m_serviceProfileName);
                vec.addElement(vc.m_crossConnect);
                
                // By VPI compares only the VPI text, By VPI/VCI compares both, and All VCs
                // compares none. The test is exact string equality, so typing "05" or " 5" does
                // not match a VPI whose toString is "5".
                if(m_jradVPI.isSelected())
                {
                    String vpi=m_jtxtVPI.getText();
                    String vpi_In_VCls=vc.m_vpi.toString();
                    if(vpi.equals(vpi_In_VCls))
                    {
                        // The VCL is appended here and its row right after, which keeps the list
                        // index and the row index equal.
                        m_vecVCLs.addElement(vc);
                        m_defaulttablemodel.addRow(vec);
                    }
                    
                }
                else if(m_jradVCIVPI.isSelected())
                {
                    String vpi=m_jtxtVPI.getText();
                    String vci=m_jtxtVCI.getText();
                    String vpi_In_VCls=vc.m_vpi.toString();
                    String vci_In_VCls=vc.m_vci.toString();
                    if(vpi.equals(vpi_In_VCls) && vci.equals(vci_In_VCls))
                    {
                        m_vecVCLs.addElement(vc);
                        m_defaulttablemodel.addRow(vec);
                    }
                }
                else
                {
                    m_vecVCLs.addElement(vc);
                    m_defaulttablemodel.addRow(vec);
                }
            }
        }
    }
   
    /**
     * Redraws the table from vcls with the same port and VPI/VCI filters as displayVCLs but,
     * unlike it, never writes to m_vecVCLs. update and the header sorter pass m_vecVCLs itself, so
     * the rows follow its current order and contents.
     */
    private void updateVCLs(Vector vcls)
    {
        
        int count=m_defaulttablemodel.getRowCount();
        //clear table
         if(count> 0)
         {
         while(count ==0)
         {
            m_defaulttablemodel.removeRow(0);
            count=m_defaulttablemodel.getRowCount();
         }
         }
        
        // Empties the model so the rows below replace, rather than extend, what was shown.
        m_defaulttablemodel.setNumRows(0);
        
        //fill Data information in Table
        for(int i=0;i<vcls.size();i++)
        {
            Vector vec=new Vector();
            VirtualChannel vc=(VirtualChannel)vcls.elementAt(i);
            String portId=vc.m_portID;
            if(portId.equals(m_portName))
            {
                vec.addElement(vc.m_vpi);
                vec.addElement(vc.m_vci);
                vec.addElement(vc.m_aalType);
                if(vc.m_adminStatus.toString().trim().equals("1"))
                    vec.addElement("Up");
                else if(vc.m_adminStatus.toString().trim().equals("0"))
                    vec.addElement("Down");
                if(vc.m_operationalStatus.toString().trim().equals("1"))
                    vec.addElement("Up"); 
                else if(vc.m_operationalStatus.toString().trim().equals("0"))
                    vec.addElement("Down");
                vec.addElement(vc.m_serviceProfileName);
                vec.addElement(vc.m_crossConnect);
                
                // The filters use the radio buttons and text fields as they are when this runs,
                // not as they were when m_vecVCLs was filled.
                if(m_jradVPI.isSelected())
                {
                    String vpi=m_jtxtVPI.getText();
                    String vpi_In_VCls=vc.m_vpi.toString();
                    if(vpi.equals(vpi_In_VCls))
                    {                 
                        m_defaulttablemodel.addRow(vec);
                    }
                }
                else if(m_jradVCIVPI.isSelected())
                {
                    String vpi=m_jtxtVPI.getText();
                    String vci=m_jtxtVCI.getText();
                    String vpi_In_VCls=vc.m_vpi.toString();
                    String vci_In_VCls=vc.m_vci.toString();
                    if(vpi.equals(vpi_In_VCls) && vci.equals(vci_In_VCls))
                    {                       
                        m_defaulttablemodel.addRow(vec);
                    }
                }
                else
                {                                     
                    m_defaulttablemodel.addRow(vec);
                }
            }
        }
    }

    /**
     * Turns off only Close and Query; the radio buttons and criteria fields stay usable while a
     * request runs.
     */
    private void disableView()
    {
        m_jbutClose.setEnabled(false);
        m_jbutQuery.setEnabled(false);
        
        
    }

    /**
     * Called from each worker's finished method to undo disableView.
     */
    final void enableView()
    {
        m_jbutClose.setEnabled(true);
        m_jbutQuery.setEnabled(true);
        
        
    }

    /**
     * Empties every detail field that m_jtblVCsMouseClicked fills; the table rows are left as they
     * are.
     */
    private void clearView()
    {
        m_jtxtServiceClass.setText("");
        m_jtxtServiceCategory.setText("");
        m_jtxtPCR.setText("");
        m_jtxtSCR.setText("");
        m_jtxtMBS.setText("");
        
        m_jtxtQosLow.setText("");
        m_jtxtQosMedium.setText("");
        m_jtxtQosHigh.setText("");
        m_jtxtQosControl.setText("");
        
        m_jtxtQosBuffLow.setText("");
        m_jtxtQosBuffMedium.setText("");
        m_jtxtQosBuffHigh.setText("");
        m_jtxtQosBuffControl.setText("");
        
        m_jtxtPriority.setText("");
        
        m_jtxtTrafficStats.setText("");
        m_jtxtMACAddrLimit.setText("");
        m_jtxtLastStateChange.setText("");
        m_jtxtAISRDISupport.setText("");
        m_jtxtForceBridged.setText("");
        
        
    }
     /**
      * Entry point for observer events; the message must be a ClientMessage or the cast throws.
      * Command code 1 adds, 2 deletes, 3 modifies and 5000 refreshes, and any other code matches
      * no case. After each message the rows are redrawn from m_vecVCLs.
      */
     public void update(Object obj)
    {
        ClientMessage msg=(ClientMessage)obj;
        EventMessage evtMsg=msg;
        int messageType=evtMsg.getType();       
        int commandCode=evtMsg.getCommandCode();
        switch(commandCode)
        {
            case 1:{
                processAddMessage(msg);
                break;
            }
            
            case 2:{
                processDeleteMessage(msg);
                break;
            }
            
            case 3:{
                processModifyMessage(msg);
                break;
            }
            case 5000:{
                processRefreshMessage(msg);
                break;
            }
            
            
        }//end switch
        
        // Runs for every message, including one for another NE or with an unhandled code. It also
        // runs after processRefreshMessage has removed the panel.
        updateVCLs(m_vecVCLs);
    }
    
    /**
     * Appends the VCL carried by an add event to m_vecVCLs, leaving the redraw to update. The
     * event key must be an RSObjectKey or the cast throws.
     */
    private void processAddMessage(ClientMessage msg)
    {
        EventMessage evtMsg=msg;
        int messageType=evtMsg.getType();
        RSObjectKey nekey=(RSObjectKey)evtMsg.getKey();
        String NEName=nekey.m_neName;
        String id=nekey.m_objectIdentifier.toString();
        // Events for other NEs are ignored. A VCL is kept only when it passes the port and VPI/VCI
        // filters of displayVCLs, so that table row i stays element i of m_vecVCLs.
        if(!NEName.equals(m_neName))return;
        // 1202: VCL object type
        if(messageType==1202)
        {
            // The event object must be a VirtualChannel, and its m_portID must be non-null for the
            // port test below.
            VirtualChannel vcl=(VirtualChannel)(evtMsg.getObjectRef());
            // Example: with By VPI selected and "5" typed, a VCL on this port with VPI 5 passes
            // the middle test, and the last test is true because By VPI/VCI is not selected, so it
            // is added.
            if(vcl.m_portID.equals(m_portName)
                && (!(m_jradVPI.isSelected() || m_jradVCIVPI.isSelected()) || m_jtxtVPI.getText().equals(vcl.m_vpi.toString()))
                && (!m_jradVCIVPI.isSelected() || m_jtxtVCI.getText().equals(vcl.m_vci.toString())))
                m_vecVCLs.addElement(vcl);
        }
    }
    
    /**
     * Drops a deleted VCL from m_vecVCLs when the event is for this NE and carries the VCL type
     * 1202.
     */
    private void processDeleteMessage(ClientMessage msg)
    {
        EventMessage evtMsg=msg;
        int messageType=evtMsg.getType();
        RSObjectKey nekey=(RSObjectKey)evtMsg.getKey();
        String NEName=nekey.m_neName;
        String id=nekey.m_objectIdentifier.toString();
        if(!NEName.equals(m_neName))return;
        
        if(messageType==1202)
        {
            VirtualChannel vcl=(VirtualChannel)(evtMsg.getObjectRef());
            // Vector.remove(Object) drops the first element equal to vcl by equals. If no element
            // is equal, nothing changes and the redraw shows the same rows.
            m_vecVCLs.remove(vcl);
        }
    }
    
    /**
     * Checks only that the event belongs to this NE and leaves m_vecVCLs untouched, so the redraw
     * that follows in update shows the entries as they were.
     */
    private void processModifyMessage(ClientMessage msg)
    {
        EventMessage evtMsg=msg;
        int messageType=evtMsg.getType();
        RSObjectKey nekey=(RSObjectKey)evtMsg.getKey();
        String NEName=nekey.m_neName;
        String id=nekey.m_objectIdentifier.toString();
        if(!NEName.equals(m_neName))return;
        
        
    }
    
    /**
     * Handles command 5000. For VCL-type events on this NE, it either absorbs the one event
     * expected after this panel's own refresh or closes the panel.
     */
    private void processRefreshMessage(ClientMessage msg)
    {
        EventMessage evtMsg=msg;
        int messageType=evtMsg.getType();
        RSObjectKey nekey=(RSObjectKey)evtMsg.getKey();
        String NEName=nekey.m_neName;
        // The comparison runs on m_neName here, so with a non-null m_neName, a null NE name in the
        // key returns rather than throwing.
        if(!m_neName.equals(NEName))return;
        
        switch(messageType){
            
            case 1202: {
                // The flag is set by m_jbutRefreshActionPerformed and cleared by a single event. A
                // second refresh event with no new local refresh therefore closes the panel.
                if(m_refreshVCLs)
                {
                    m_refreshVCLs=false;
                    return;
                }
                
                // The notice is shown only when the manager reports SHOW_VCL as its active panel.
                // The panel is removed and the manager's active panel set to NO_PANEL in either
                // case. If the panel has already been removed, getParent() returns null and the
                // remove call throws.
                int activePanel=ATMManagerPanel.instance(m_neName).getActivePanel();
                if(activePanel==ATMManagerPanel.SHOW_VCL)
                    ClientDefs.showRefreshCloseMessage("VCL");
                JPanel parentPanel=(JPanel)getParent();
                parentPanel.remove(this);
                ATMManagerPanel.instance(m_neName).setActivePanel(ATMManagerPanel.NO_PANEL);
                parentPanel.updateUI();
                
            }
        }
        
        
    }
    
    /**
     * Builds the read-only VC table with its renderers, click listeners, header buttons and column
     * widths, then puts it in the scroll pane.
     */
    private void initializeTable()
    {
        String []colNames=new String[]{"VPI","VCI","AAL Type","Admin Status","Operational Status","Service Definition","Cross Connect"};
        m_defaulttablemodel=new DefaultTableModel(colNames,0);
        m_jtblVCs=new JTable(m_defaulttablemodel){
            // Uses a column's own renderer when one is set, otherwise picks one by class.
            // DefaultTableModel reports Object for every column, so a non-null cell value's own
            // class is used; JTable.getDefaultRenderer walks up superclasses, so a JCheckBox value
            // reaches the renderer registered for JComponent.
            public javax.swing.table.TableCellRenderer getCellRenderer(int row, int col)
            {
                TableCellRenderer renderer=getColumnModel().getColumn(col).getCellRenderer();
                if(renderer==null)
                {
                    Class dataType=getColumnClass(col);
                    if(dataType.equals(Object.class) )
                    {
                        Object ref= getValueAt(row,col);
                        if( ref !=null)
                            dataType=getValueAt(row,col).getClass();
                    }
                    renderer=getDefaultRenderer(dataType);
                }
                return renderer;
            }
            
            // Looks up editors the same way, though isCellEditable returning false keeps JTable
            // from starting an edit.
            public  javax.swing.table.TableCellEditor getCellEditor(int row,
            int col)
            {
                TableCellEditor editor=getColumnModel().getColumn(col).getCellEditor();
                if(editor==null)
                {
                    Class dataType=getColumnClass(col);
                    if(dataType.equals(Object.class) )
                    {
                        Object ref= getValueAt(row,col);
                        if( ref !=null)
                            dataType=getValueAt(row,col).getClass();
                    }
                    editor=getDefaultEditor(dataType);                    
                }
                return editor;
            }
            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
            
            
            
        };
        // Any JComponent cell value is drawn as itself through this renderer instead of as its
        // toString text.
        m_jtblVCs.setDefaultRenderer(JComponent.class,new JServiceProfilesTableCellRenderer());
        // Users may drag columns. m_state and m_sortCriteria are keyed by column name, and
        // getColumnName maps the view index to the model, so sorting follows a moved column.
        m_jtblVCs.getTableHeader().setReorderingAllowed(true);
        // With auto-resize off, the widths set below hold, and the scroll pane scrolls sideways
        // when the columns exceed its width.
        m_jtblVCs.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        m_jtblVCs.setCellSelectionEnabled(false);
        m_jtblVCs.setRowSelectionAllowed(true);
        m_jtblVCs.setColumnSelectionAllowed(false);
        // mouseClicked arrives after press and release, and the press has already updated the
        // selection, so m_jtblVCsMouseClicked sees the clicked row as selected.
        m_jtblVCs.addMouseListener(new java.awt.event.MouseAdapter(){
            public void mouseClicked(java.awt.event.MouseEvent me)
            {
                m_jtblVCsMouseClicked(me);
            }
            
        });
        
        // One renderer instance serves all seven headers. It reads each column's state from
        // m_state every time it paints.
        m_buttonRenderer=new ButtonHeaderRenderer(this);     
        
        TableColumnModel model=m_jtblVCs.getColumnModel();
        int size=colNames.length;
        for(int i=0;i<size;i++)
        {
            TableColumn col=model.getColumn(i);  
            col.setHeaderRenderer(m_buttonRenderer);
            
            
        }
        
        m_tableHeader=m_jtblVCs.getTableHeader();
        // Header clicks go to HeaderListener, which updates the sort state, sorts m_vecVCLs and
        // redraws the rows.
        m_tableHeader.addMouseListener(new HeaderListener(this,m_tableHeader,m_buttonRenderer));
        for(int i=0;i<colNames.length;i++)
        {
            TableColumn col=m_jtblVCs.getColumnModel().getColumn(i);            
            // VPI and VCI get 50 pixels as both preferred and minimum width; the other columns get
            // 100.
            if(i==0)
            {
                col.setPreferredWidth(50);
                col.setMinWidth(50);
            }
            else if(i==1)
            {
                col.setPreferredWidth(50);
                col.setMinWidth(50);
            }
            
            else if(i==2)
            {
                col.setPreferredWidth(100);
                col.setMinWidth(100);
            }
            
            else if(i==3)
            {
                col.setPreferredWidth(100);
                col.setMinWidth(100);
            }
            else if(i==4)
            {
                col.setPreferredWidth(100);
                col.setMinWidth(100);
            }
            
            else if(i==5)
            {
                col.setPreferredWidth(100);
                col.setMinWidth(100);
            }
            
            else if(i==6)
            {
                col.setPreferredWidth(100);
                col.setMinWidth(100);
            }
            
            else if(i==7)
            {
                col.setPreferredWidth(100);
                col.setMinWidth(100);
            }
            
            
        }
        
        m_jscrpVCsList.setViewportView(m_jtblVCs);
        
    }
    
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel m_jpnlMain;
    private javax.swing.JPanel m_jpnlNEInfo;
    private javax.swing.JLabel m_jlblNEName;
    private javax.swing.JTextField m_jtxtNEName;
    private javax.swing.JLabel m_jlblPort;
    private javax.swing.JTextField m_jtxtPort;
    private javax.swing.JPanel m_jpnlQueryCriteria;
    private javax.swing.JRadioButton m_jradAllVCs;
    private javax.swing.JRadioButton m_jradVPI;
    private javax.swing.JRadioButton m_jradVCIVPI;
    private javax.swing.JLabel m_jlblVPI;
    private javax.swing.JLabel m_jlblVCI;
    private javax.swing.JTextField m_jtxtVPI;
    private javax.swing.JTextField m_jtxtVCI;
    private javax.swing.JButton m_jbutQuery;
    private javax.swing.JPanel m_jpnlVCDetails;
    private javax.swing.JTabbedPane m_jtpVCDetails;
    private javax.swing.JPanel m_jpnlQos;
    private javax.swing.JLabel m_jlblQosLow;
    private javax.swing.JLabel m_jlblQosMedium;
    private javax.swing.JLabel m_jlblQosHigh;
    private javax.swing.JLabel m_jlblQosControl;
    private javax.swing.JTextField m_jtxtQosLow;
    private javax.swing.JTextField m_jtxtQosMedium;
    private javax.swing.JTextField m_jtxtQosHigh;
    private javax.swing.JTextField m_jtxtQosControl;
    private javax.swing.JPanel m_jpnlQosBuffer;
    private javax.swing.JLabel m_jlblQosBuffLow;
    private javax.swing.JTextField m_jtxtQosBuffLow;
    private javax.swing.JTextField m_jtxtQosBuffMedium;
    private javax.swing.JLabel m_jlblQosBuffMedium;
    private javax.swing.JLabel m_jlblQosBuffHigh;
    private javax.swing.JTextField m_jtxtQosBuffHigh;
    private javax.swing.JLabel m_jlblQosBuffControl;
    private javax.swing.JTextField m_jtxtQosBuffControl;
    private javax.swing.JPanel m_jpnlPriority;
    private javax.swing.JLabel m_jlblPriority;
    private javax.swing.JLabel m_jlblVLANType;
    private javax.swing.JTextField m_jtxtPriority;
    private javax.swing.JTextField m_jtxtVLANType;
    private javax.swing.JPanel m_jpnlSericeDetails;
    private javax.swing.JLabel m_jlblServiceClass;
    private javax.swing.JLabel m_jlblPCR;
    private javax.swing.JLabel m_jlblMBS;
    private javax.swing.JLabel m_jlblSCR;
    private javax.swing.JLabel m_jlblServiceCategory;
    private javax.swing.JTextField m_jtxtServiceCategory;
    private javax.swing.JTextField m_jtxtServiceClass;
    private javax.swing.JTextField m_jtxtPCR;
    private javax.swing.JTextField m_jtxtMBS;
    private javax.swing.JTextField m_jtxtSCR;
    private javax.swing.JPanel m_jpnlOtherInfo;
    private javax.swing.JLabel m_jlblTrafficStats;
    private javax.swing.JTextField m_jtxtTrafficStats;
    private javax.swing.JLabel m_jlblMACAddrLimit;
    private javax.swing.JTextField m_jtxtMACAddrLimit;
    private javax.swing.JLabel m_jlblLastStateChange;
    private javax.swing.JTextField m_jtxtLastStateChange;
    private javax.swing.JLabel m_jlblAISRDISupport;
    private javax.swing.JTextField m_jtxtAISRDISupport;
    private javax.swing.JLabel m_jlblForceBridged;
    private javax.swing.JTextField m_jtxtForceBridged;
    private javax.swing.JPanel m_jpnlCommands;
    private javax.swing.JButton m_jbutClose;
    private javax.swing.JScrollPane m_jscrpVCsList;
    // End of variables declaration//GEN-END:variables
    
    private Vector m_vecVCLs=new Vector();
    /**
     * The NE whose VCLs are shown; the process handlers ignore events for any other NE.
     */
    String m_neName;
    /**
     * The port filter used by displayVCLs, updateVCLs and processAddMessage, set by initArguments.
     */
    String m_portName;
    NECltCache m_cltCache;
    /**
     * The label and status panel are supplied by the caller, and the worker finished methods write
     * progress to both.
     */
    JLabel m_jlblStatus;
    StatusPanel m_statusPanel;
    /**
     * The key of the latest request's status entry. Each finished method reads this field when it
     * runs, not the value it had when its request started.
     */
    String m_statusKey;
    private StatusData m_statusData;
    /**
     * Starts false; a local refresh sets it and the first matching refresh event clears it.
     */
    private boolean m_refreshVCLs;
    private javax.swing.table.JTableHeader m_tableHeader;
    private ButtonHeaderRenderer m_buttonRenderer;
    /**
     * Column names in sort priority order; HeaderListener fills it and SORT_ORDER reads it from
     * the first entry on.
     */
    private Vector m_sortCriteria=new Vector();
    /**
     * Maps a column name to Integer DOWN or UP, and a missing name means unsorted.
     * setSelectedColumn and HeaderListener write it; the header renderer and SORT_ORDER read it.
     */
    private Hashtable m_state= new Hashtable();
    /**
     * Toggles a JCheckBox held in column 0 of a clicked row that is already selected, when the box
     * is enabled. It writes the box back to the model so the table redraws.
     */
    public static class TableMouseListener extends java.awt.event.MouseAdapter{
        private final ShowVCPanel owner;
        
        public TableMouseListener(ShowVCPanel owner)
        {
            this.owner = owner;
        }
        
        public void mouseClicked(java.awt.event.MouseEvent me)
        {
            
            // rowAtPoint gives -1 below the last row; such clicks, and clicks on unselected rows,
            // are ignored.
            int i=owner.m_jtblVCs.rowAtPoint(me.getPoint());
            if(i==-1)
                return;
            if(!owner.m_jtblVCs.isRowSelected(i))
                return;
            
            JCheckBox jcb=(JCheckBox)owner.m_defaulttablemodel.getValueAt(i,0);
            if(jcb.isEnabled()==true)
            {
                boolean b=jcb.isSelected();
                if(b) {
                    b=false;
                } else {
                    b=true;
                }
                jcb.setSelected(b);
                owner.m_defaulttablemodel.setValueAt(jcb,i,0) ;
            }
        }
        
        
    }
    /**
     * Returns the cell value itself as the component, centring it first if it is a JCheckBox. It
     * is registered only for the JComponent class, so the lookup in getCellRenderer sends only
     * JComponent values here.
     */
    class JServiceProfilesTableCellRenderer implements TableCellRenderer{
        public java.awt.Component getTableCellRendererComponent( JTable table,Object obj,boolean isSelected,boolean hasFocus,int row,int col)
        {
            if (obj instanceof JCheckBox)  ((JCheckBox)obj).setHorizontalAlignment(SwingConstants.CENTER);
            return (JComponent)obj;
        }
    }
    /**
     * Turns a header click into a sort. A plain click makes the column the only key and flips its
     * direction; a shift-click adds it as a further key.
     */
    static class HeaderListener extends MouseAdapter {
        JTableHeader header;
        ButtonHeaderRenderer renderer;
        
        HeaderListener(ShowVCPanel owner, JTableHeader h, ButtonHeaderRenderer r) {
            this.owner = owner;
            header = h;
            renderer = r;
        }
        
        public void mouseClicked(MouseEvent e) {
            // columnAtPoint returns a view index, or -1 when the click is outside every column.
            int col = header.columnAtPoint(e.getPoint());
            renderer.setPressedColumn(col);
            header.repaint();
            
            // Ends any active edit before the rows are rebuilt from the sorted list.
            if(header.getTable().isEditing()) {
                header.getTable().getCellEditor().stopCellEditing();
            }
            
            // Shift keeps the earlier keys, adds this column after them and flips only its
            // direction. The same column shift-clicked twice appears twice in m_sortCriteria.
            boolean isShiftDown = e.isShiftDown();
            if(isShiftDown) {
                renderer.setSelectedColumn(col);
                owner.m_sortCriteria.addElement(owner.m_jtblVCs.getColumnName(col));
            } else {
                // Without shift, the direction of every other column is dropped but this column's
                // own is kept so setSelectedColumn can flip it. The first click gives DOWN, the
                // next UP, then DOWN again.
                owner.m_sortCriteria.removeAllElements();
                Object val = owner.m_state.get(owner.m_jtblVCs.getColumnName(col));
                owner.m_state.clear();
                if(val != null) {
                    owner.m_state.put(owner.m_jtblVCs.getColumnName(col), (Integer)val);
                }
                renderer.setSelectedColumn(col);
                owner.m_sortCriteria.addElement(owner.m_jtblVCs.getColumnName(col));
            }
            
            // Sorts the model list itself and redraws from it, so row i still holds element i
            // after the sort.
            if(col >= 0) {
                Collections.sort(owner.m_vecVCLs, owner.SORT_ORDER);
                owner.updateVCLs(owner.m_vecVCLs);
            }
        }
        
        private final ShowVCPanel owner;
        
    }
    /**
     * Draws each header cell as a button. Unsorted columns use this button with a blank icon;
     * columns whose m_state entry is DOWN or UP use downButton or upButton with an arrow icon. The
     * three buttons are reused for every column, and only their text and model flags change per
     * call.
     */
    static class ButtonHeaderRenderer extends JButton implements TableCellRenderer {
        
        int pushedColumn;
        JButton downButton,  upButton;
        public static final int NONE=0;
        public static final int DOWN=1;
        public static final int UP=2;
        
        public ButtonHeaderRenderer(ShowVCPanel owner) {
            this.owner = owner;
            // -1 means no column has been pressed yet.
            pushedColumn = -1;
            setMargin(new Insets(0, 0, 0, 0));
            setHorizontalTextPosition(LEFT);
            setIcon(new BlankIcon());
            downButton = new JButton();
            downButton.setMargin(new Insets(0, 0, 0, 0));
            downButton.setHorizontalTextPosition(LEFT);
            downButton.setIcon(new BevelArrowIcon(1, false, false));
            downButton.setPressedIcon(new BevelArrowIcon(1, false, true));
            upButton = new JButton();
            upButton.setMargin(new Insets(0, 0, 0, 0));
            upButton.setHorizontalTextPosition(LEFT);
            upButton.setIcon(new BevelArrowIcon(0, false, false));
            upButton.setPressedIcon(new BevelArrowIcon(0, false, true));
        }
        
        public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row,
        int col) {
            AbstractButton button = this;
            Object obj = owner.m_state.get(owner.m_jtblVCs.getColumnName(col));
            if(obj != null) {
                if(((Integer)obj).intValue() == DOWN) {
                    button = downButton;
                } else {
                    button = upButton;
                }
            }
            
            // The text comes from the column's header value; a null header shows as empty.
            button.setText((value == null) ? "" : value.toString());
            if(obj != null) {
                boolean isPressed = (col == ((Integer)obj).intValue());
                button.getModel().setPressed(isPressed);
                button.getModel().setArmed(isPressed);
            }
            return button;
        }
        
        public void setPressedColumn(int col) {
            pushedColumn = col;
        }
        
        /**
         * A negative column, from a click outside any header, leaves m_state unchanged. Otherwise
         * an absent entry becomes DOWN, DOWN becomes UP, and UP becomes DOWN.
         */
        public void setSelectedColumn(int col) {
            if(col < 0)  {
                return;
            }
            Integer value = null;
            Object obj = owner.m_state.get(owner.m_jtblVCs.getColumnName(col));
            if(obj == null) {
                value = new Integer(DOWN);
            } else {
                if(((Integer)obj).intValue() == DOWN) {
                    value = new Integer(UP);
                } else {
                    value = new Integer(DOWN);
                }
            }
            owner.m_state.put(owner.m_jtblVCs.getColumnName(col), value);
        }
        
        /**
         * Reports NONE, DOWN or UP for a column, read from m_state by its name.
         */
        public int getState(int col) {
            int retValue;
            
            Object obj = owner.m_state.get(owner.m_jtblVCs.getColumnName(col));
            if(obj == null) {
                retValue = NONE;
            } else {
                if(((Integer)obj).intValue() == DOWN) {
                    retValue = DOWN;
                } else {
                    retValue = UP;
                }
            }
            return retValue;
        }
        private final ShowVCPanel owner;
        
        
        
    }//end class
    
    /**
     * Compares two VirtualChannel objects by the columns in m_sortCriteria in turn, stopping at
     * the first non-zero result. Each column compares obj2's value with obj1's, so DOWN gives
     * reverse order and UP, which negates the result, gives ascending order. VPI and VCI compare
     * their toString text: for VPIs 9 and 10, "10".compareTo("9") is negative, so under DOWN 9
     * sorts before 10.
     */
    private final Comparator SORT_ORDER = new Comparator() {
        public int compare(Object obj1, Object obj2) {
            VirtualChannel vcl1=(VirtualChannel)obj1;
            VirtualChannel vcl2=(VirtualChannel)obj2;
            int SIZE = m_sortCriteria.size();
            int result = 0;
            for(int i = 0 ; i < SIZE && result == 0 ; i++) {
                String criteriaName = (String)m_sortCriteria.get(i);
                // For a null element, compare(a, null) is -1 and compare(null, b) is 1, so nulls
                // sort last under DOWN and first under UP.
                if(criteriaName.equals("VPI")) {
                    if(vcl2==null) result = -1;
                    else if(vcl1==null) result = 1;
                    else {
                        result =vcl2.m_vpi.toString().compareTo(vcl1.m_vpi.toString());
                    }
                    Object obj = m_state.get("VPI");
                    if(obj != null) {
                        if(((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                            result = -result;
                        }
                    }
                }
                // This test opens a new if chain rather than continuing with else-if, but a name
                // equals at most one label, so only one branch runs per key.
                if(criteriaName.equals("VCI")) {
                    if(vcl2==null) result = -1;
                    else if(vcl1==null) result = 1;
                    else {
                        result =vcl2.m_vci.toString().compareTo(vcl1.m_vci.toString());
                    }
                    Object obj = m_state.get("VCI");
                    if(obj != null) {
                        if(((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                            result = -result;
                        }
                    }
                } else if(criteriaName.equals("AAL Type")) {
                    if(vcl2==null) result = -1;
                    else if(vcl1==null) result = 1;
                    else {
                        // The remaining columns use their fields' own compareTo, so those fields
                        // must be non-null and mutually comparable or the sort throws.
                        result = vcl2.m_aalType.compareTo(vcl1.m_aalType);
                    }
                    Object obj = m_state.get("AAL Type");
                    if(obj != null) {
                        if(((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                            result = -result;
                        }
                    }
                } else if(criteriaName.equals("Admin Status")) {
                    if(vcl2==null) result = -1;
                    else if(vcl1==null) result = 1;
                    else {
                        result = vcl2.m_adminStatus.compareTo(vcl1.m_adminStatus);
                    }
                    Object obj = m_state.get("Admin Status");
                    if(obj != null) {
                        if(((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                            result = -result;
                        }
                    }
                } else if(criteriaName.equals("Operational Status")) {
                    if(vcl2==null) result = -1;
                    else if(vcl1==null) result = 1;
                    else {
                        result = vcl2.m_operationalStatus.compareTo(vcl1.m_operationalStatus);
                    }
                    Object obj = m_state.get("Operational Status");
                    if(obj != null) {
                        if(((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                            result = -result;
                        }
                    }
                } else if(criteriaName.equals("Service Definition")) {
                    if(vcl2==null) result = -1;
                    else if(vcl1==null) result = 1;
                    else {
                        result = vcl2.m_serviceProfileName.compareTo(vcl1.m_serviceProfileName);
                    }
                    Object obj = m_state.get("Service Definition");
                    if(obj != null) {
                        if(((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                            result = -result;
                        }
                    }
                } else if(criteriaName.equals("Cross Connect")) {
                    if(vcl2==null) result = -1;
                    else if(vcl1==null) result = 1;
                    else {
                        result = vcl2.m_crossConnect.compareTo(vcl1.m_crossConnect);
                    }
                    Object obj = m_state.get("Cross Connect");
                    if(obj != null) {
                        if(((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                            result = -result;
                        }
                    }
                }
                
            }//end for loop
            // The result is zero when every key ties or m_sortCriteria is empty. Collections.sort
            // is stable, so tied elements keep their current order.
            return result;
        }//end compare
    };//end comparator
    
}

/*
 * Shows the ATM service profiles that the client cache holds for one network element in a table,
 * filters them by name or category, and fills tabbed detail fields when a row is clicked. A Query
 * or Refresh click starts a SwingWorker that reads the cache. Its finished() then calls
 * displayServices, which fills the table model and m_vecServices together, so table row i is
 * always backed by list element i, and the detail view reads that list by the selected row. Header
 * clicks update m_state and m_sortCriteria, sort the list with SORT_ORDER and rebuild the rows
 * through updateServices, while ButtonHeaderRenderer draws each header from the same m_state.
 * Observer messages for the same NE add or remove list entries and redraw the table, and a refresh
 * this panel did not start removes the panel from its parent.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ATMManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Each instance is bound to one NE name, fixed at construction, and owns its own table, sort state
 * and status entry; the NE name both selects the cache and filters every observer message.
 */
public class ShowServicesPanel extends JPanel implements NeoEmsObserver{


    /**
     * Given at construction. It selects the NECltCache instance, is passed to both cache reads, is
     * shown in the read-only NE Name field, and the process methods drop any observer message
     * whose key names a different NE.
     */
    String m_neName;
    private static ShowServicesPanel instance=null;
    private ButtonGroup m_buttongroup;
    /**
     * Read-only table over _defaulttablemodel, built in initializeTable. The nested listener and
     * renderer classes reach it directly through their _adaptee reference to ask for column names
     * and selected rows.
     */
    private JTable m_jtblServices;
   /**
    * Five columns in the order name, category, PCR, SCR, MBS. displayServices and updateServices
    * empty it with setNumRows(0) and then append one Vector row per shown profile in that same
    * order.
    */
   private DefaultTableModel _defaulttablemodel;
    /**
     * Profiles currently shown, in row order: element i backs table row i, and the detail view
     * depends on this when it turns the selected row index into a profile. Both request handlers
     * replace it with a new empty Vector before fetching, so the fetched profiles are appended to
     * an empty list.
     */
    private Vector m_vecServices = new Vector();
    /**
     * Per-NE cache taken from NECltCache.instance in the constructor; its ATM cache returns the
     * map whose values become the profile list.
     */
    NECltCache neCltCache;
    /**
     * Status label supplied by the caller. It shows a progress text while a request runs and Ready
     * or Process Failed when the request ends.
     */
    JLabel m_jlblStatus;
    StatusPanel statusPanel;
    /**
     * Key of the StatusPanel entry for the latest request, made by turning getuniqueId into a
     * String; finished() reads this field to update that entry.
     */
    String statusKey;
    private StatusData statusData;
    /**
     * Set true by the Refresh handler. processRefreshMessage then consumes the next
     * service-profile refresh message for this NE, clearing the flag, instead of closing the
     * panel.
     */
    private boolean m_refreshServices;
    private JTableHeader m_tableHeader;
    /**
     * A single renderer shared by all five header columns and by HeaderListener, which toggles the
     * sort state through it.
     */
    private ButtonHeaderRenderer m_buttonRenderer;
   /**
    * Column names in sort priority order, filled by HeaderListener. A plain click leaves only the
    * clicked column, and a shift-click appends the clicked column. SORT_ORDER reads it on every
    * comparison.
    */
   private Vector m_sortCriteria = new Vector();
    /**
     * Maps a column name to Integer ButtonHeaderRenderer.DOWN or UP. A column with no
     * entry is unsorted.
     */
    private Hashtable m_state = new Hashtable();
    /** Creates new form ShowServicesPanel */
   
    public ShowServicesPanel(String neName,JLabel jlblS,StatusPanel sp) {
        m_neName=neName;
        initArguments(jlblS, sp);
          // Starts false, so an incoming service-profile refresh for this NE closes the panel
          // unless the Refresh handler has set the flag first.
          m_refreshServices = false;
        
        // initComponents has to run before initOtherComponents. The latter writes into
        // m_jtxtNEName, groups the radio buttons, fills the combo and places the table in
        // m_jscrpServicesList, and initComponents creates all of these; if the order were
        // reversed, those fields would still be null.
        neCltCache = NECltCache.instance(m_neName);
        initComponents();
        initOtherComponents();
        
        
    }
    
    
    /**
     * Public, so the label and status panel can be replaced after construction. Every request
     * handler and every finished() call reads these two fields, so both must be non-null before
     * Query or Refresh is used.
     */
    public void initArguments(JLabel jlblS,StatusPanel sp)
        {
        m_jlblStatus = jlblS;
        statusPanel = sp;
    }
    
    /**
     * Orders profiles by the column names in m_sortCriteria, in priority order. Each criterion
     * compares the second profile against the first, so the default order is descending. With
     * names "a" and "b", compare(a, b) is "b".compareTo("a"), which is positive, and the list
     * reads b, a. A state of UP for that column negates the result, giving a, b.
     */
    private final Comparator SORT_ORDER = new Comparator() {
        public int compare(Object o1, Object o2) {
            ServiceProfile s1 = (ServiceProfile) o1;
            ServiceProfile s2 = (ServiceProfile) o2;
        
            // The criteria are tried in order until one gives a nonzero result. With criteria
            // Service Category then Service Name, two UBR profiles tie on category (rc 0) and the
            // names decide, while a CBR and a UBR profile are decided by category alone. An empty
            // criteria list skips the loop and returns 0, and since Collections.sort is stable the
            // list keeps its order.
            int criteriaCount = m_sortCriteria.size();
            int rc = 0;
            String column = null;
            for (int i = 0; i < criteriaCount && rc == 0; i++) {
                column = (String) m_sortCriteria.get(i);
            
                if (column.equals("Service Name")) {
                    // The null checks come before any field access. A null s2 returns -1 and a
                    // null s1 returns 1, so a null element sorts after every profile in the
                    // descending default, and before them once the state is UP negates the result.
                    if (s2 == null)
                        rc = -1;
                    else if (s1 == null)
                        rc = 1;
                    else
                        rc = (s2.m_srvProfileName).compareTo(s1.m_srvProfileName);
                   
                    // The sort direction comes from the same m_state entry that HeaderListener
                    // toggles and the header renderer reads. Only UP reverses the order, while DOWN
                    // or no entry keeps the descending default.
                    Object state = m_state.get("Service Name");
                    if (state != null)
                        if (((Integer) state).intValue() == ButtonHeaderRenderer.UP)
                            rc = -rc;
                }
                // This is a plain if rather than else-if, but it cannot match when the column is
                // Service Name, so each known column runs exactly one branch. A name that matches
                // none of the five branches leaves rc at 0, and the next criterion decides.
                if (column.equals("Service Category")) {
                if (s2 == null)
                        rc = -1;
                    else if (s1 == null)
                        rc = 1;
                    else
                        rc = (s2.m_srvCategory).compareTo(s1.m_srvCategory);
               
                    Object state = m_state.get("Service Category");
                    if (state != null)
                        if (((Integer) state).intValue() == ButtonHeaderRenderer.UP)
                            rc = -rc;
                }
                
                else if (column.equals("PCR")) {
                    if (s2 == null)
                        rc = -1;
                    else if (s1 == null)
                        rc = 1;
                    else{
                       
                         // t1 holds s2's values and t2 holds s1's, so the comparison below is
                         // second against first. This matches the descending default of the name
                         // and category branches.
                         Hashtable t1 = s2.m_srvCatValues;
                         Hashtable t2 = s1.m_srvCatValues;
                        
                        // The pcr, scr and mbs values are compared as Strings, not as numbers.
                        // "100" sorts before "80" because '1' comes before '8'. A profile without
                        // the value (a CBR or UBR profile has no SCR or MBS) compares as "null".
                        rc = String.valueOf(t1.get("pcr")).compareTo(String.valueOf(t2.get("pcr")));
                        
                     }
                    Object state = m_state.get("PCR");
                    if(state != null)
                        if(((Integer) state).intValue() == ButtonHeaderRenderer.UP)
                            rc = -rc;
                }
                else if (column.equals("SCR")) {
                    if (s2 == null)
                        rc = -1;
                    else if (s1 == null)
                        rc = 1;
                    else{
                         Hashtable t1 = s2.m_srvCatValues;
                         Hashtable t2 = s1.m_srvCatValues;
                        
                        // This is the same second-against-first String comparison as PCR, using
                        // the scr key. Two profiles that both lack scr compare "null" with "null"
                        // and tie, so the decision passes to the next criterion.
                        rc = String.valueOf(t1.get("scr")).compareTo(String.valueOf(t2.get("scr")));
                    }
                    Object state = m_state.get("SCR");
                    if(state != null)
                        if(((Integer) state).intValue() == ButtonHeaderRenderer.UP)
                            rc = -rc;
                }
                else if(column.equals("MBS")) {
                    if (s2 == null)
                        rc = -1;
                    else if (s1 == null)
                        rc = 1;
                    else{
                         Hashtable t1 = s2.m_srvCatValues;
                         Hashtable t2 = s1.m_srvCatValues;
                         
                         // A profile without mbs compares as "null". Against a profile with "64",
                         // rc is "64".compareTo("null"), which is negative because '6' sorts
                         // before 'n', so in the descending default the profile without the value
                         // comes first.
                         rc = String.valueOf(t1.get("mbs")).compareTo(String.valueOf(t2.get("mbs")));
                   }
                    Object state = m_state.get("MBS");
                    if(state != null)
                        if(((Integer) state).intValue() == ButtonHeaderRenderer.UP)
                            rc = -rc;
                }
            }
            return rc;
        }
    };
    /**
     * Runs after initComponents and completes the setup that needs the created widgets: the NE
     * name text, the radio group, the table and the category list.
     */
    private void initOtherComponents()
        {
        m_jtxtNEName.setText(m_neName);
        
        // The group makes the three query options mutually exclusive. All Profiles starts selected
        // (set in initComponents), which matches the disabled name field and combo.
        m_buttongroup = new ButtonGroup();
        m_buttongroup.add(m_jradAllProfiles);
        m_buttongroup.add(m_jradServiceName);
        m_buttongroup.add(m_jradServiceCategory);
        
        initializeTable();
        
        // The items are upper case, and the category filters depend on that: they upper-case only
        // the profile's category before comparing it with the selected item, so a lower-case item
        // added here would match no profile.
        m_jcmbServiceCategory.addItem("UBR");
        m_jcmbServiceCategory.addItem("CBR");
        m_jcmbServiceCategory.addItem("ABR");
        m_jcmbServiceCategory.addItem("NRT-VBR");
        m_jcmbServiceCategory.addItem("RT-VBR");
        m_jcmbServiceCategory.addItem("ALL");
        
        // ALL is preselected and the combo stays disabled until By Service Category is chosen;
        // with ALL selected, the category filter passes every profile.
        m_jcmbServiceCategory.setSelectedItem("ALL");
        m_jcmbServiceCategory.setEnabled(false);
        
        
        
        
    }
    /**
     * Builds the widget tree. A main panel holds, from top to bottom, the NE info row, the query
     * criteria, the profile list, the tabbed detail view and the row with the Close button. Every
     * detail field is created read-only.
     */
    private void initComponents()
        {
        m_jpnlMain = new JPanel();
        m_jpnlNEInfo = new JPanel();
        m_jlblNEName = new JLabel();
        m_jtxtNEName = new JTextField();
        m_jpnlQueryCriteria = new JPanel();
        m_jradAllProfiles = new JRadioButton();
        m_jradServiceName = new JRadioButton();
        m_jlblServiceName = new JLabel();
        m_jtxtServiceName = new JTextField();
        m_jradServiceCategory = new JRadioButton();
        m_jlblServiceCategory = new JLabel();
        m_jcmbServiceCategory = new JComboBox();
        m_jbutQuery = new JButton();
        m_jpnlServiceDetails = new JPanel();
        m_jtpServiceDetails = new JTabbedPane();
        m_jpnlQos = new JPanel();
        m_jlblQosLow = new JLabel();
        m_jlblQosMedium = new JLabel();
        m_jlblQosHigh = new JLabel();
        m_jlblQosControl = new JLabel();
        m_jtxtQosLow = new JTextField();
        m_jtxtQosMedium = new JTextField();
        m_jtxtQosHigh = new JTextField();
        m_jtxtQosControl = new JTextField();
        m_jpnlQosBuffer = new JPanel();
        m_jlblQosbuffLow = new JLabel();
        m_jtxtQosBuffLow = new JTextField();
        m_jtxtQosBuffMedium = new JTextField();
        m_jlblQosBuffMedium = new JLabel();
        m_jlblQosBuffHigh = new JLabel();
        m_jtxtQosBuffHigh = new JTextField();
        m_jlblQosBuffControl = new JLabel();
        m_jtxtQosBuffControl = new JTextField();
        m_jpnlPriority = new JPanel();
        m_jlblPriority = new JLabel();
        m_jlblVLANType = new JLabel();
        m_jtxtPriority = new JTextField();
        m_jtxtVLANType = new JTextField();
        m_jpnlPPP = new JPanel();
        m_jlblChapInterval = new JLabel();
        m_jlblLCPEcho = new JLabel();
        m_jlblMaxConfigure = new JLabel();
        m_jlblLCPMagic = new JLabel();
        m_jlblRetryInterval = new JLabel();
        m_jlblMaxFailure = new JLabel();
        m_jlblAuthScheme = new JLabel();
        m_jlblMaxTerminate = new JLabel();
        m_jtxtRetryInterval = new JTextField();
        m_jtxtChapInterval = new JTextField();
        m_jtxtLCPEcho = new JTextField();
        m_jtxtMaxConfigure = new JTextField();
        m_jtxtMaxTerminate = new JTextField();
        m_jtxtLCPMagic = new JTextField();
        m_jtxtAuthScheme = new JTextField();
        m_jtxtMaxFailure = new JTextField();
        m_jpnlOtherInfo = new JPanel();
        m_jlblTrafficType = new JLabel();
        m_jtxtTrafficType = new JTextField();
        m_jlblMACAddrLimit = new JLabel();
        m_jtxtMACAddrLimit = new JTextField();
        m_jlblOAM = new JLabel();
        m_jtxtOAM = new JTextField();
        m_jlblAISRDISupport = new JLabel();
        m_jtxtAISRDISupport = new JTextField();
        m_jlblEncapsType = new JLabel();
        m_jtxtEncapsType = new JTextField();
        m_jlblForceBridged = new JLabel();
        m_jtxtForceBridged = new JTextField();
        m_jpnlCommands = new JPanel();
        m_jbutClose = new JButton();
        m_jscrpServicesList = new JScrollPane();

        GridBagConstraints gridBagConstraints1;
        GridBagConstraints gridBagConstraints2;
        GridBagConstraints gridBagConstraints3;
        GridBagConstraints gridBagConstraints4;
        GridBagConstraints gridBagConstraints5;
        GridBagConstraints gridBagConstraints6;
        GridBagConstraints gridBagConstraints7;
        GridBagConstraints gridBagConstraints8;
        GridBagConstraints gridBagConstraints9;
        GridBagConstraints gridBagConstraints10;
        GridBagConstraints gridBagConstraints11;
        GridBagConstraints gridBagConstraints12;
        GridBagConstraints gridBagConstraints13;
        GridBagConstraints gridBagConstraints14;
        GridBagConstraints gridBagConstraints15;
        GridBagConstraints gridBagConstraints16;
        GridBagConstraints gridBagConstraints17;
        GridBagConstraints gridBagConstraints18;
        GridBagConstraints gridBagConstraints19;
        GridBagConstraints gridBagConstraints20;
        GridBagConstraints gridBagConstraints21;
        GridBagConstraints gridBagConstraints22;
        GridBagConstraints gridBagConstraints23;
        GridBagConstraints gridBagConstraints24;
        GridBagConstraints gridBagConstraints25;
        GridBagConstraints gridBagConstraints26;
        GridBagConstraints gridBagConstraints27;
        GridBagConstraints gridBagConstraints28;
        GridBagConstraints gridBagConstraints29;
        GridBagConstraints gridBagConstraints30;
        GridBagConstraints gridBagConstraints31;
        GridBagConstraints gridBagConstraints32;
        GridBagConstraints gridBagConstraints33;
        GridBagConstraints gridBagConstraints34;
        GridBagConstraints gridBagConstraints35;
        GridBagConstraints gridBagConstraints36;
        GridBagConstraints gridBagConstraints37;
        GridBagConstraints gridBagConstraints38;
        GridBagConstraints gridBagConstraints39;
        GridBagConstraints gridBagConstraints40;
        GridBagConstraints gridBagConstraints41;
        GridBagConstraints gridBagConstraints42;
        GridBagConstraints gridBagConstraints43;
        GridBagConstraints gridBagConstraints44;
        GridBagConstraints gridBagConstraints45;
        GridBagConstraints gridBagConstraints46;
        GridBagConstraints gridBagConstraints47;
        GridBagConstraints gridBagConstraints48;
        GridBagConstraints gridBagConstraints49;
        GridBagConstraints gridBagConstraints50;
        GridBagConstraints gridBagConstraints51;
        GridBagConstraints gridBagConstraints52;
        GridBagConstraints gridBagConstraints53;
        GridBagConstraints gridBagConstraints54;
        GridBagConstraints gridBagConstraints55;
        GridBagConstraints gridBagConstraints56;
        GridBagConstraints gridBagConstraints57;
        GridBagConstraints gridBagConstraints58;
        GridBagConstraints gridBagConstraints59;
        GridBagConstraints gridBagConstraints60;
        GridBagConstraints gridBagConstraints61;
        GridBagConstraints gridBagConstraints62;
        GridBagConstraints gridBagConstraints63;
        GridBagConstraints gridBagConstraints64;


        // This panel holds only m_jpnlMain, and the BOTH fill with weights of 100 lets m_jpnlMain
        // take all the space the panel is given.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints65;
        gridBagConstraints65 = new GridBagConstraints();
        gridBagConstraints65.fill = GridBagConstraints.BOTH;
        gridBagConstraints65.weightx = 100.0;
        gridBagConstraints65.weighty = 100.0;
        add(m_jpnlMain, gridBagConstraints65);

        m_jpnlMain.setLayout(new GridBagLayout());
        m_jpnlMain.setBorder(new TitledBorder(new EtchedBorder(), "Service Profiles Info"));

        m_jpnlNEInfo.setLayout(new GridBagLayout());
        m_jpnlNEInfo.setBorder(new EtchedBorder());

        m_jlblNEName.setText("NE Name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0,10,0,10);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        m_jpnlNEInfo.add(m_jlblNEName, gridBagConstraints1);

        // Display-only; initOtherComponents fills it from m_neName.
        m_jtxtNEName.setEditable(false);
        m_jtxtNEName.setColumns(12);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(0,10,0,10);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;

        m_jpnlNEInfo.add(m_jtxtNEName, gridBagConstraints2);

        // No gridx or gridy is set, so the NE row goes to the first relative position, the top row
        // of m_jpnlMain. The other four rows set gridy 1 to 4 explicitly.
        gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.weightx = 20.0;
        gridBagConstraints10.weighty = 5.0;

        m_jpnlMain.add(m_jpnlNEInfo, gridBagConstraints10);

        m_jpnlQueryCriteria.setLayout(new GridBagLayout());
        m_jpnlQueryCriteria.setBorder(new TitledBorder(new EtchedBorder(), "Query Criteria"));

        // All Profiles starts selected, so displayServices shows every fetched profile until a
        // different option is chosen and a new query is run.
        m_jradAllProfiles.setSelected(true);
        m_jradAllProfiles.setText("All Profiles");
        // Each radio listener only enables or disables the matching input. None of them reruns the
        // query or refilters the rows already shown.
        m_jradAllProfiles.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                    {
                    m_jradAllProfilesActionPerformed(evt);
                }
            }

        );

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.insets = new Insets(0,5,0,5);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;

        m_jpnlQueryCriteria.add(m_jradAllProfiles, gridBagConstraints4);

        m_jradServiceName.setText("By Service Name");
        m_jradServiceName.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                    {
                    m_jradServiceNameActionPerformed(evt);
                }
            }

        );

        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.insets = new Insets(0,5,0,5);
        gridBagConstraints5.anchor = GridBagConstraints.WEST;

        m_jpnlQueryCriteria.add(m_jradServiceName, gridBagConstraints5);

        m_jlblServiceName.setText("Service Name");
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.insets = new Insets(0,5,0,5);
        gridBagConstraints6.anchor = GridBagConstraints.WEST;

        m_jpnlQueryCriteria.add(m_jlblServiceName, gridBagConstraints6);

        // Starts non-editable. m_jradServiceNameActionPerformed makes it enabled and editable, and
        // the other two options clear and disable it.
        m_jtxtServiceName.setEditable(false);
        m_jtxtServiceName.setColumns(10);
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new Insets(0,5,0,5);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;

        m_jpnlQueryCriteria.add(m_jtxtServiceName, gridBagConstraints7);

        m_jradServiceCategory.setText("By Service Category");
        m_jradServiceCategory.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                    {
                    m_jradServiceCategoryActionPerformed(evt);
                }
            }

        );

        gridBagConstraints8 = new GridBagConstraints();

        m_jpnlQueryCriteria.add(m_jradServiceCategory, gridBagConstraints8);

        m_jlblServiceCategory.setText("Service Category");
        gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 1;

        m_jpnlQueryCriteria.add(m_jlblServiceCategory, gridBagConstraints9);

        gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 3;
        gridBagConstraints12.gridy = 1;

        m_jpnlQueryCriteria.add(m_jcmbServiceCategory, gridBagConstraints12);

        // Query fetches every profile of the NE from the cache and then applies the selected
        // option. Changing the option alone leaves the table as it is.
        m_jbutQuery.setText("Query");
        m_jbutQuery.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                    {
                    m_jbutQueryActionPerformed(evt);
                }
            }

        );

        gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.insets = new Insets(5,0,5,0);

        m_jpnlQueryCriteria.add(m_jbutQuery, gridBagConstraints13);

        gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        gridBagConstraints19.weightx = 20.0;
        gridBagConstraints19.weighty = 5.0;

        m_jpnlMain.add(m_jpnlQueryCriteria, gridBagConstraints19);

        m_jpnlServiceDetails.setLayout(new GridBagLayout());
        m_jpnlServiceDetails.setBorder(new TitledBorder(new EtchedBorder(), "Service Profile Details"));

        // The Qos and Qos Buffer tabs share one layout: Low and Medium on row 0, High and Control
        // on row 1, each label followed by its field. The row click fills them from the low,
        // medium, high and control keys.
        m_jpnlQos.setLayout(new GridBagLayout());

        m_jlblQosLow.setText("Low");
        gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.insets = new Insets(5,5,5,5);

        m_jpnlQos.add(m_jlblQosLow, gridBagConstraints14);

        m_jlblQosMedium.setText("Medium");
        gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.insets = new Insets(5,5,5,5);

        m_jpnlQos.add(m_jlblQosMedium, gridBagConstraints15);

        m_jlblQosHigh.setText("High");
        gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.insets = new Insets(5,5,5,5);

        m_jpnlQos.add(m_jlblQosHigh, gridBagConstraints16);

        m_jlblQosControl.setText("Control");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new Insets(5,5,5,5);

        m_jpnlQos.add(m_jlblQosControl, gridBagConstraints17);

        m_jtxtQosLow.setEditable(false);
        m_jtxtQosLow.setColumns(10);
        gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.insets = new Insets(5,5,5,5);

        m_jpnlQos.add(m_jtxtQosLow, gridBagConstraints18);

        m_jtxtQosMedium.setEditable(false);
        m_jtxtQosMedium.setColumns(10);
        gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 3;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.insets = new Insets(5,5,5,5);

        m_jpnlQos.add(m_jtxtQosMedium, gridBagConstraints20);

        m_jtxtQosHigh.setEditable(false);
        m_jtxtQosHigh.setColumns(10);
        gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.insets = new Insets(5,5,5,5);

        m_jpnlQos.add(m_jtxtQosHigh, gridBagConstraints21);

        m_jtxtQosControl.setEditable(false);
        m_jtxtQosControl.setColumns(10);
        gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 3;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.insets = new Insets(5,5,5,5);

        m_jpnlQos.add(m_jtxtQosControl, gridBagConstraints22);

        m_jtpServiceDetails.addTab("Qos", m_jpnlQos);

        m_jpnlQosBuffer.setLayout(new GridBagLayout());

        m_jlblQosbuffLow.setText("Low");
        gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.insets = new Insets(5,5,5,5);
        gridBagConstraints23.anchor = GridBagConstraints.WEST;

        m_jpnlQosBuffer.add(m_jlblQosbuffLow, gridBagConstraints23);

        m_jtxtQosBuffLow.setEditable(false);
        m_jtxtQosBuffLow.setColumns(10);
        gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 0;
        gridBagConstraints24.insets = new Insets(5,5,5,5);
        gridBagConstraints24.anchor = GridBagConstraints.WEST;

        m_jpnlQosBuffer.add(m_jtxtQosBuffLow, gridBagConstraints24);

        m_jtxtQosBuffMedium.setEditable(false);
        m_jtxtQosBuffMedium.setColumns(10);
        gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.insets = new Insets(5,5,5,5);
        gridBagConstraints25.anchor = GridBagConstraints.WEST;

        m_jpnlQosBuffer.add(m_jtxtQosBuffMedium, gridBagConstraints25);

        m_jlblQosBuffMedium.setText("Medium");
        gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 2;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.insets = new Insets(5,5,5,5);

        m_jpnlQosBuffer.add(m_jlblQosBuffMedium, gridBagConstraints26);

        m_jlblQosBuffHigh.setText("High");
        gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.insets = new Insets(5,5,5,5);

        m_jpnlQosBuffer.add(m_jlblQosBuffHigh, gridBagConstraints27);

        m_jtxtQosBuffHigh.setEditable(false);
        m_jtxtQosBuffHigh.setColumns(10);
        gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.insets = new Insets(5,5,5,5);
        gridBagConstraints28.anchor = GridBagConstraints.WEST;

        m_jpnlQosBuffer.add(m_jtxtQosBuffHigh, gridBagConstraints28);

        m_jlblQosBuffControl.setText("Control");
        gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.insets = new Insets(5,5,5,5);

        m_jpnlQosBuffer.add(m_jlblQosBuffControl, gridBagConstraints29);

        m_jtxtQosBuffControl.setEditable(false);
        m_jtxtQosBuffControl.setColumns(10);
        gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 3;
        gridBagConstraints30.gridy = 1;
        gridBagConstraints30.insets = new Insets(5,5,5,5);
        gridBagConstraints30.anchor = GridBagConstraints.WEST;

        m_jpnlQosBuffer.add(m_jtxtQosBuffControl, gridBagConstraints30);

        m_jtpServiceDetails.addTab("Qos Buffer", m_jpnlQosBuffer);

        m_jpnlPriority.setLayout(new GridBagLayout());

        m_jlblPriority.setText("Priority");
        gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.insets = new Insets(5,5,5,5);

        m_jpnlPriority.add(m_jlblPriority, gridBagConstraints31);

        m_jlblVLANType.setText("VLAN Type");
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.insets = new Insets(5,5,5,5);

        m_jpnlPriority.add(m_jlblVLANType, gridBagConstraints3);

        m_jtxtPriority.setEditable(false);
        m_jtxtPriority.setColumns(12);
        gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.insets = new Insets(5,5,5,5);

        m_jpnlPriority.add(m_jtxtPriority, gridBagConstraints11);

        m_jtxtVLANType.setEditable(false);
        m_jtxtVLANType.setColumns(12);
        gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.insets = new Insets(5,5,5,5);

        m_jpnlPriority.add(m_jtxtVLANType, gridBagConstraints32);

        m_jtpServiceDetails.addTab("Priority Settings", m_jpnlPriority);

        // The PPP tab puts labels in columns 0 and 2 and their fields in columns 1 and 3, over
        // four rows, with narrow side insets of one pixel so the eight pairs fit the tab width.
        m_jpnlPPP.setLayout(new GridBagLayout());

        m_jlblChapInterval.setText("Chap Interval");
        gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.insets = new Insets(5,1,5,1);
        gridBagConstraints33.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jlblChapInterval, gridBagConstraints33);

        m_jlblLCPEcho.setText("LCP Echo");
        gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.insets = new Insets(5,1,5,1);
        gridBagConstraints34.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jlblLCPEcho, gridBagConstraints34);

        m_jlblMaxConfigure.setText("Max Configure");
        gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 2;
        gridBagConstraints35.insets = new Insets(5,1,5,1);
        gridBagConstraints35.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jlblMaxConfigure, gridBagConstraints35);

        m_jlblLCPMagic.setText("LCP Magic");
        gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 2;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.insets = new Insets(5,1,5,1);
        gridBagConstraints36.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jlblLCPMagic, gridBagConstraints36);

        m_jlblRetryInterval.setText("Retry Interval");
        gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 2;
        gridBagConstraints37.gridy = 0;
        gridBagConstraints37.insets = new Insets(5,1,5,1);
        gridBagConstraints37.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jlblRetryInterval, gridBagConstraints37);

        m_jlblMaxFailure.setText("Max Failure");
        gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 2;
        gridBagConstraints38.gridy = 2;
        gridBagConstraints38.insets = new Insets(5,1,5,1);
        gridBagConstraints38.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jlblMaxFailure, gridBagConstraints38);

        m_jlblAuthScheme.setText("Authentication Scheme");
        gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 2;
        gridBagConstraints39.gridy = 3;
        gridBagConstraints39.insets = new Insets(5,1,5,1);
        gridBagConstraints39.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jlblAuthScheme, gridBagConstraints39);

        m_jlblMaxTerminate.setText("Max Terminate");
        gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 3;
        gridBagConstraints40.insets = new Insets(5,1,5,1);
        gridBagConstraints40.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jlblMaxTerminate, gridBagConstraints40);

        m_jtxtRetryInterval.setEditable(false);
        m_jtxtRetryInterval.setColumns(10);
        gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 3;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.insets = new Insets(5,1,5,1);
        gridBagConstraints41.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jtxtRetryInterval, gridBagConstraints41);

        m_jtxtChapInterval.setEditable(false);
        m_jtxtChapInterval.setColumns(10);
        gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 1;
        gridBagConstraints42.gridy = 0;
        gridBagConstraints42.insets = new Insets(5,1,5,1);
        gridBagConstraints42.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jtxtChapInterval, gridBagConstraints42);

        m_jtxtLCPEcho.setEditable(false);
        m_jtxtLCPEcho.setColumns(10);
        gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 1;
        gridBagConstraints43.insets = new Insets(5,1,5,1);
        gridBagConstraints43.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jtxtLCPEcho, gridBagConstraints43);

        m_jtxtMaxConfigure.setEditable(false);
        m_jtxtMaxConfigure.setColumns(10);
        gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.gridx = 1;
        gridBagConstraints44.gridy = 2;
        gridBagConstraints44.insets = new Insets(5,1,5,1);
        gridBagConstraints44.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jtxtMaxConfigure, gridBagConstraints44);

        m_jtxtMaxTerminate.setEditable(false);
        m_jtxtMaxTerminate.setColumns(10);
        gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 1;
        gridBagConstraints45.gridy = 3;
        gridBagConstraints45.insets = new Insets(5,1,5,1);
        gridBagConstraints45.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jtxtMaxTerminate, gridBagConstraints45);

        m_jtxtLCPMagic.setEditable(false);
        m_jtxtLCPMagic.setColumns(10);
        gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 3;
        gridBagConstraints46.gridy = 1;
        gridBagConstraints46.insets = new Insets(5,1,5,1);
        gridBagConstraints46.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jtxtLCPMagic, gridBagConstraints46);

        m_jtxtAuthScheme.setEditable(false);
        m_jtxtAuthScheme.setColumns(10);
        gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 3;
        gridBagConstraints47.gridy = 3;
        gridBagConstraints47.insets = new Insets(5,1,5,1);
        gridBagConstraints47.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jtxtAuthScheme, gridBagConstraints47);

        m_jtxtMaxFailure.setEditable(false);
        m_jtxtMaxFailure.setColumns(10);
        gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 3;
        gridBagConstraints48.gridy = 2;
        gridBagConstraints48.insets = new Insets(5,1,5,1);
        gridBagConstraints48.anchor = GridBagConstraints.WEST;

        m_jpnlPPP.add(m_jtxtMaxFailure, gridBagConstraints48);

        m_jtpServiceDetails.addTab("PPP", m_jpnlPPP);

        // The Other Information tab pairs labels and fields the same way, over three rows. Its
        // three flag fields show Enabled or Disabled, as decided in m_jtblServicesMouseClicked.
        m_jpnlOtherInfo.setLayout(new GridBagLayout());

        m_jlblTrafficType.setText("Traffic Type");
        gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.insets = new Insets(5,1,5,1);
        gridBagConstraints49.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jlblTrafficType, gridBagConstraints49);

        m_jtxtTrafficType.setEditable(false);
        m_jtxtTrafficType.setColumns(10);
        gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 0;
        gridBagConstraints50.insets = new Insets(5,1,5,1);
        gridBagConstraints50.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jtxtTrafficType, gridBagConstraints50);

        m_jlblMACAddrLimit.setText("MAC Address Limit");
        gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 2;
        gridBagConstraints51.gridy = 0;
        gridBagConstraints51.insets = new Insets(5,1,5,1);
        gridBagConstraints51.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jlblMACAddrLimit, gridBagConstraints51);

        m_jtxtMACAddrLimit.setEditable(false);
        m_jtxtMACAddrLimit.setColumns(10);
        gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 3;
        gridBagConstraints52.gridy = 0;
        gridBagConstraints52.insets = new Insets(5,1,5,1);
        gridBagConstraints52.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jtxtMACAddrLimit, gridBagConstraints52);

        m_jlblOAM.setText("OAM");
        gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridx = 0;
        gridBagConstraints53.gridy = 1;
        gridBagConstraints53.insets = new Insets(5,1,5,1);
        gridBagConstraints53.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jlblOAM, gridBagConstraints53);

        m_jtxtOAM.setEditable(false);
        m_jtxtOAM.setColumns(10);
        gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 1;
        gridBagConstraints54.gridy = 1;
        gridBagConstraints54.insets = new Insets(5,1,5,1);
        gridBagConstraints54.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jtxtOAM, gridBagConstraints54);

        m_jlblAISRDISupport.setText("AIS/RDI Support");
        gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridx = 2;
        gridBagConstraints55.gridy = 1;
        gridBagConstraints55.insets = new Insets(5,1,5,1);
        gridBagConstraints55.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jlblAISRDISupport, gridBagConstraints55);

        m_jtxtAISRDISupport.setEditable(false);
        m_jtxtAISRDISupport.setColumns(10);
        gridBagConstraints56 = new GridBagConstraints();
        gridBagConstraints56.gridx = 3;
        gridBagConstraints56.gridy = 1;
        gridBagConstraints56.insets = new Insets(5,1,5,1);
        gridBagConstraints56.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jtxtAISRDISupport, gridBagConstraints56);

        m_jlblEncapsType.setText("Encapsulation Type");
        gridBagConstraints57 = new GridBagConstraints();
        gridBagConstraints57.gridx = 0;
        gridBagConstraints57.gridy = 2;
        gridBagConstraints57.insets = new Insets(5,1,5,1);
        gridBagConstraints57.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jlblEncapsType, gridBagConstraints57);

        m_jtxtEncapsType.setEditable(false);
        m_jtxtEncapsType.setColumns(10);
        gridBagConstraints58 = new GridBagConstraints();
        gridBagConstraints58.gridx = 1;
        gridBagConstraints58.gridy = 2;
        gridBagConstraints58.insets = new Insets(5,1,5,1);
        gridBagConstraints58.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jtxtEncapsType, gridBagConstraints58);

        m_jlblForceBridged.setText("Forced Bridge Mode");
        gridBagConstraints59 = new GridBagConstraints();
        gridBagConstraints59.gridx = 2;
        gridBagConstraints59.gridy = 2;
        gridBagConstraints59.insets = new Insets(5,1,5,1);
        gridBagConstraints59.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jlblForceBridged, gridBagConstraints59);

        m_jtxtForceBridged.setEditable(false);
        m_jtxtForceBridged.setColumns(10);
        gridBagConstraints60 = new GridBagConstraints();
        gridBagConstraints60.gridx = 3;
        gridBagConstraints60.gridy = 2;
        gridBagConstraints60.insets = new Insets(5,1,5,1);
        gridBagConstraints60.anchor = GridBagConstraints.WEST;

        m_jpnlOtherInfo.add(m_jtxtForceBridged, gridBagConstraints60);

        m_jtpServiceDetails.addTab("Other Information", m_jpnlOtherInfo);

        // The tab pane is the only component in the details panel, so its BOTH fill and weights
        // give it the panel's whole area.
        gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridx = 0;
        gridBagConstraints61.gridy = 1;
        gridBagConstraints61.fill = GridBagConstraints.BOTH;
        gridBagConstraints61.weightx = 50.0;
        gridBagConstraints61.weighty = 20.0;

        m_jpnlServiceDetails.add(m_jtpServiceDetails, gridBagConstraints61);

        gridBagConstraints64 = new GridBagConstraints();
        gridBagConstraints64.gridx = 0;
        gridBagConstraints64.gridy = 3;
        gridBagConstraints64.fill = GridBagConstraints.BOTH;
        gridBagConstraints64.anchor = GridBagConstraints.WEST;
        gridBagConstraints64.weightx = 20.0;
        gridBagConstraints64.weighty = 10.0;

        m_jpnlMain.add(m_jpnlServiceDetails, gridBagConstraints64);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                    {
                    m_jbutCloseActionPerformed(evt);
                }
            }

        );

        // A JPanel lays out with a FlowLayout by default, so the Close button is centered in its
        // row.
        m_jpnlCommands.add(m_jbutClose);

        gridBagConstraints62 = new GridBagConstraints();
        gridBagConstraints62.gridx = 0;
        gridBagConstraints62.gridy = 4;
        gridBagConstraints62.fill = GridBagConstraints.BOTH;
        gridBagConstraints62.anchor = GridBagConstraints.WEST;
        gridBagConstraints62.weightx = 20.0;
        gridBagConstraints62.weighty = 1.0;

        m_jpnlMain.add(m_jpnlCommands, gridBagConstraints62);

        m_jscrpServicesList.setBorder(new TitledBorder(new EtchedBorder(), "Service Profiles List"));
        // The vertical weights of m_jpnlMain's rows are 5, 5, 25, 10 and 1 (NE, query, list,
        // details, commands), and extra height is shared in that ratio. For example, 460 spare
        // pixels give 50, 50, 250, 100 and 10, so the list grows the most.
        gridBagConstraints63 = new GridBagConstraints();
        gridBagConstraints63.gridx = 0;
        gridBagConstraints63.gridy = 2;
        gridBagConstraints63.fill = GridBagConstraints.BOTH;
        gridBagConstraints63.anchor = GridBagConstraints.WEST;
        gridBagConstraints63.weightx = 20.0;
        gridBagConstraints63.weighty = 25.0;

        m_jpnlMain.add(m_jscrpServicesList, gridBagConstraints63);

    }
    /**
     * Clears and disables both inputs. The table keeps its current rows until the next Query.
     */
    private void m_jradAllProfilesActionPerformed(ActionEvent evt)
        {
        m_jtxtServiceName.setText("");
        m_jtxtServiceName.setEnabled(false);
        m_jcmbServiceCategory.setEnabled(false);
    }
    /**
     * Asks for confirmation through ClientDefs.showRefreshMessage and stops on a false answer.
     * Otherwise it marks the refresh as its own, opens a status entry, blanks the details and
     * disables Query and Close, then starts a worker that reloads the profiles.
     */
    public void m_jbutRefreshActionPerformed(ActionEvent evt)
        {
        if (! ClientDefs.showRefreshMessage("Service Profiles Data")) {
            return;
        }
        
        m_refreshServices = true;
        m_jlblStatus.setText("Processing Request, Please wait ...");
        // Each request opens its own StatusPanel entry under a new key; finished() later closes
        // that entry with SUCCESS or FAILED.
        statusKey=statusPanel.getuniqueId()+"";
        statusData=new StatusData(statusKey,"Refreshing Service profiles");
        statusPanel.addStatus(statusData);
        
        clearView();
        disableView();
        
        // The list must be empty because displayServices appends to m_vecServices. Keeping the old
        // list would put the previous profiles ahead of the new ones, and row i would no longer be
        // element i.
        m_vecServices = new Vector();
        
        SwingWorker worker = new SwingWorker() {
            NEIntfFactory factIntf = null;
            ATMManagementIntf atmIntf =null;
            // Fetched by construct; finished shows it on the event thread.
            Vector serviceProfiles;
            public Object construct() {
                return (
                DoProcess()
                );
            }
        
            // Catches every Exception, so construct returns a String on each path, either
            // "success" or the error text. On failure serviceProfiles stays null, and finished()
            // reads it only on the success path.
            private String DoProcess(){
                try{
                    // reloadAllServices returns a map, and its values are copied into a new
                    // Vector, so the rows follow that map's iteration order until a header click
                    // sorts them.
                    serviceProfiles = new Vector(neCltCache.getATMCltCache().reloadAllServices(m_neName).values());

                    return "success";
                    }
                    catch(Exception e){
                        // Any exception becomes the returned string (its message, or the
                        // exception itself when it has none), so finished() treats everything
                        // except "success" as a failure and shows that text in the status entry.
                        return e.getMessage() != null ? e.getMessage() : e.toString();
                    }
            }
            
            
            // The status entry is closed with SUCCESS on success and FAILED on failure. The
            // buttons are re-enabled in both cases, since disableView() turned them off before the
            // request.
            public void finished(){
               String  response=get().toString();
                
                if(response.equalsIgnoreCase("success"))
                    {
                        // displayServices runs only when at least one profile came back. An empty
                        // result leaves the table as clearView and the cleared model left it.
                        if(serviceProfiles.size()>0){
                            displayServices(serviceProfiles);
                        }
                        else{
                            m_jlblStatus.setText("No Services Profile found in selected NE");
                        }
                    m_jlblStatus.setText("Ready");
                    statusPanel.updateStatus(statusKey, StatusData.SUCCESS,"Got Service profiles");
                    }
                else{
                    m_jlblStatus.setText("Process Failed ");
                    statusPanel.updateStatus(statusKey, StatusData.FAILED,response);
                    }
                 enableView();
            }
        };  // end anonymous inner class
        // Returns immediately. The table stays as it was and Query and Close stay disabled until
        // finished() runs.
        worker.start();
    }   
    /**
     * Enables the combo and clears and disables the name field. The combo keeps its last
     * selection, so the filter uses whatever item was chosen before.
     */
    private void m_jradServiceCategoryActionPerformed(ActionEvent evt)
        {
        m_jtxtServiceName.setText("");
        m_jtxtServiceName.setEnabled(false);
        m_jcmbServiceCategory.setEnabled(true);
    }
    
    /**
     * Only this option makes the name field editable. displayServices then compares the field's
     * trimmed text with each profile name exactly, including case.
     */
    private void m_jradServiceNameActionPerformed(ActionEvent evt)
        {
        m_jtxtServiceName.setText("");
        m_jtxtServiceName.setEnabled(true);
        m_jtxtServiceName.setEditable(true);
        m_jcmbServiceCategory.setEnabled(false);
        
    }
    
    /**
     * Follows the same flow as the refresh handler but without the confirmation or
     * m_refreshServices. It reads through getAllServices instead of reloadAllServices, under the
     * status text Getting Service profiles.
     */
    private void m_jbutQueryActionPerformed(ActionEvent evt)
        {
        m_jlblStatus.setText("Processing Request, Please wait ...");
        statusKey=statusPanel.getuniqueId()+"";
        statusData=new StatusData(statusKey,"Getting Service profiles");
        statusPanel.addStatus(statusData);
        
        clearView();
        disableView();
        
        m_vecServices = new Vector();
        SwingWorker worker = new SwingWorker() {
            NEIntfFactory factIntf = null;
            ATMManagementIntf atmIntf =null;
            Vector serviceProfiles;
            public Object construct() {
                return (
                DoProcess()
                );
            }
        
            private String DoProcess(){
                try{
                    // The query passes no filter to the cache: every profile of the NE is fetched,
                    // and displayServices applies the selected option afterwards.
                    serviceProfiles = new Vector(neCltCache.getATMCltCache().getAllServices(m_neName).values());
                    
                    return "success";
                    }
                    catch(Exception e){
                        return e.getMessage() != null ? e.getMessage() : e.toString();
                    }
            }
            
            
            // Completes the request the same way as the refresh worker: it shows the rows on
            // success, writes the error text into the status entry on failure, and re-enables the
            // buttons in both cases.
            public void finished(){
               String  response=get().toString();
                
                if(response.equalsIgnoreCase("success"))
                    {
                        if(serviceProfiles.size()>0){
                            displayServices(serviceProfiles);
                        }
                        else{
                            m_jlblStatus.setText("No Services Profile found in selected NE");
                        }
                    m_jlblStatus.setText("Ready");
                    statusPanel.updateStatus(statusKey, StatusData.SUCCESS,"Got Service profiles");
                    }
                else{
                    m_jlblStatus.setText("Process Failed ");
                    statusPanel.updateStatus(statusKey, StatusData.FAILED,response);
                    }
                 enableView();
            }
        };  //  end anonymous inner class
        worker.start();
        
    }
    private void m_jbutCloseActionPerformed(ActionEvent evt)
        {
        // The cast requires the parent to be a JPanel. updateUI on the parent reinstalls its UI
        // delegate, which revalidates and repaints it, so the parent redraws without this panel.
        JPanel parent = (JPanel)getParent();
        parent.remove(this);
        parent.updateUI();
    }
   
    /**
     * Fills the detail tabs from the profile behind the selected row. The row index is used
     * directly as an index into m_vecServices, so the table and the list must be in step. With no
     * selection the index is -1, elementAt throws, and the empty catch leaves the fields
     * unchanged. Any other exception stops the filling partway, just as quietly.
     */
    final void m_jtblServicesMouseClicked(MouseEvent evt){
        try{
        int i = m_jtblServices.getSelectedRow();
        ServiceProfile s1 = (ServiceProfile)m_vecServices.elementAt(i);
        
        Hashtable t1 = s1.m_srvQos;
        System.out.println("QOS Values:"+t1.toString());
        
        // An empty Qos table blanks all four fields. A present table that lacks a key passes null
        // to setText, which shows as empty. The values are cast to String, so a non-String value
        // throws into the catch.
        if (t1.size() > 0){
            
            m_jtxtQosLow.setText((String)(t1.get("low")));
            m_jtxtQosMedium.setText((String)(t1.get("medium")));
            m_jtxtQosHigh.setText((String)(t1.get("high")));
            m_jtxtQosControl.setText((String)(t1.get("control")));
        }
        else{
            
            m_jtxtQosLow.setText("");
            m_jtxtQosMedium.setText("");
            m_jtxtQosHigh.setText("");
            m_jtxtQosControl.setText("");
            }
        // The Qos buffer values follow the same rule, read from m_srvQosBuffer under the same four
        // keys.
        t1 = s1.m_srvQosBuffer;
        System.out.println("QOS Values:"+t1.toString());
        
        if (t1.size() > 0){
            
            m_jtxtQosBuffLow.setText((String)(t1.get("low")));
            m_jtxtQosBuffMedium.setText((String)(t1.get("medium")));
            m_jtxtQosBuffHigh.setText((String)(t1.get("high")));
            m_jtxtQosBuffControl.setText((String)(t1.get("control")));
        }
        else{
            m_jtxtQosBuffLow.setText("");
            m_jtxtQosBuffMedium.setText("");
            m_jtxtQosBuffHigh.setText("");
            m_jtxtQosBuffControl.setText("");
        
        }
        
        m_jtxtPriority.setText(s1.m_srvPriority);
        m_jtxtTrafficType.setText(s1.m_trafficType);
        // setCaretPosition(1) needs at least one character. The trim check skips it for blank
        // text, and any text that is not blank has at least that length.
        if (!m_jtxtTrafficType.getText().trim().equals("")) {
            m_jtxtTrafficType.setCaretPosition(1);
        }
        // new Integer(1).equals accepts only an Integer equal to 1. Null, 0 or any other value
        // reads as Disabled, so the check also handles a null field. The AIS/RDI and forced-bridge
        // fields below follow the same rule.
        if (new Integer(1).equals(s1.m_mac_addr_limit))
            {
            m_jtxtMACAddrLimit.setText("Enabled");
        }
        else
            {
            m_jtxtMACAddrLimit.setText("Disabled");
        }
        
        // OAM and encapsulation type are copied as they are. Only the three flag fields are turned
        // into Enabled or Disabled.
        m_jtxtOAM.setText(s1.m_oam);
        if (new Integer(1).equals(s1.m_ais_rdi_support))
            {
            m_jtxtAISRDISupport.setText("Enabled");
        }
        else
            {
            m_jtxtAISRDISupport.setText("Disabled");
        }
        
        m_jtxtEncapsType.setText(s1.m_encapsType);
        if (new Integer(1).equals(s1.m_forceBridged))
            {
            m_jtxtForceBridged.setText("Enabled");
        }
        else
            {
            m_jtxtForceBridged.setText("Disabled");
        }
        
      }
        catch(Exception e){}
   }
    
    /**
     * Rebuilds the table from obtainedData and appends each shown profile to m_vecServices in the
     * same step, which keeps row i and element i paired. The caller must supply an empty
     * m_vecServices, as both request handlers do before starting their worker.
     */
    final void displayServices(Vector obtainedData){
        
        
        int rows = _defaulttablemodel.getRowCount();
        if (rows >0){
            while (rows == 0){
                _defaulttablemodel.removeRow(0);
                rows = _defaulttablemodel.getRowCount();
            }
        }
        // setNumRows(0) empties the model whatever its row count, so the new rows are never
        // appended after old ones.
        _defaulttablemodel.setNumRows(0);
        ServiceProfile s = null;
        
        for(int i= 0; i < obtainedData.size(); i++){
            
            // A row holds the name, the category, and then the pcr, scr and mbs entries of
            // m_srvCatValues. A missing key puts null in that cell.
            Vector data = new Vector();
            s = (ServiceProfile)obtainedData.elementAt(i);
            
            data.addElement(s.m_srvProfileName);
            data.addElement(s.m_srvCategory);
            Hashtable t = s.m_srvCatValues;
            
            data.addElement(t.get("pcr"));
            data.addElement(t.get("scr"));
            data.addElement(t.get("mbs"));
            
        // The filter follows the option that is checked when the results arrive, not the one
        // checked when Query was pressed.
        if(m_jradServiceName.isSelected()){
                String sName = m_jtxtServiceName.getText().trim();
                // An exact, case-sensitive match against the trimmed field: typing " gold " shows
                // a profile named gold but not one named Gold.
                if (s.m_srvProfileName.equals(sName)){
                    m_vecServices.addElement(s);
                    _defaulttablemodel.addRow(data);
                }
                
            }
            else if(m_jradServiceCategory.isSelected()){
                // The combo items are upper case, so only the profile side is upper-cased. For
                // example, a profile with category nrt-vbr matches the NRT-VBR item.
                String sCatg = ((String)m_jcmbServiceCategory.getSelectedItem()).trim();
                if (sCatg.toUpperCase().equals("ALL")){
                    m_vecServices.addElement(s);
                    _defaulttablemodel.addRow(data);
                    
                }
                else if (s.m_srvCategory.toUpperCase().equals(sCatg)){
                    m_vecServices.addElement(s);
                    _defaulttablemodel.addRow(data);
                }
            }
            else{
                m_vecServices.addElement(s);
                _defaulttablemodel.addRow(data);
                
            }
            
        }
        
        
    }
    
    /**
     * Redraws the table from a list without changing that list, applying the same filter as
     * displayServices. Header sorting and update() both pass m_vecServices, so the rows follow the
     * list's current order. Rows stay paired with list elements only while every element still
     * passes the current filter.
     */
    private void updateServices(Vector vService){
        
        int rows = _defaulttablemodel.getRowCount();
        // setNumRows below clears the model in every case, as in displayServices.
        if (rows > 0){
            while (rows == 0){
                _defaulttablemodel.removeRow(0);
                rows = _defaulttablemodel.getRowCount();
            }
        }
        _defaulttablemodel.setNumRows(0);
        ServiceProfile s = null;
        
        for(int i= 0; i < vService.size(); i++){
            
            Vector data = new Vector();
            s = (ServiceProfile)vService.elementAt(i);
            
            data.addElement(s.m_srvProfileName);
            data.addElement(s.m_srvCategory);
            Hashtable t = s.m_srvCatValues;
            
            data.addElement(t.get("pcr"));
            data.addElement(t.get("scr"));
            data.addElement(t.get("mbs"));
            
            
            if(m_jradServiceName.isSelected()){
                String sName = m_jtxtServiceName.getText().trim();
                if (s.m_srvProfileName.equals(sName))
                    _defaulttablemodel.addRow(data);
                
            }
            else if(m_jradServiceCategory.isSelected()){
                String sCatg = ((String)m_jcmbServiceCategory.getSelectedItem()).trim();
                if (sCatg.toUpperCase().equals("ALL"))
                    
                    _defaulttablemodel.addRow(data);
                
                else if (s.m_srvCategory.toUpperCase().equals(sCatg))
                    _defaulttablemodel.addRow(data);
                
            }
            else{
                _defaulttablemodel.addRow(data);
                
                }
            
            
            
        }
        
    }
    
    
        /**
         * Blanks the Qos, Qos buffer, priority and Other Information fields before a new request,
         * so details of a profile from the previous list are not shown next to the new rows.
         */
        private void clearView()
        {
            m_jtxtQosLow.setText("");
            m_jtxtQosMedium.setText("");
            m_jtxtQosHigh.setText("");
            m_jtxtQosControl.setText("");
            m_jtxtQosBuffLow.setText("");
            m_jtxtQosBuffMedium.setText("");
            m_jtxtQosBuffHigh.setText("");
            m_jtxtQosBuffControl.setText("");
            m_jtxtPriority.setText("");
            m_jtxtTrafficType.setText("");
            m_jtxtMACAddrLimit.setText("");
            m_jtxtAISRDISupport.setText("");
            m_jtxtForceBridged.setText("");
            m_jtxtEncapsType.setText("");
            m_jtxtOAM.setText("");
        }
        
        /**
         * Close is disabled as well as Query, so the panel stays in its parent until finished()
         * has written to its widgets and re-enabled both buttons.
         */
        private void disableView(){
            m_jbutClose.setEnabled(false);
            m_jbutQuery.setEnabled(false);
            
        }
       
        final void enableView(){
            
            m_jbutClose.setEnabled(true);
            m_jbutQuery.setEnabled(true);
            
            
        }
        
       /**
        * Observer entry point. The message must be a ClientMessage, and the command code selects
        * the add, delete, modify or refresh handler. ServerBroker calls it on its delivery thread,
        * so it passes the message on to the event thread, where the query and the header clicks
        * change the list and the table too.
        */
       public void update(final Object obj)
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    update(obj);
                }
            });
            return;
        }
        // The cast requires the message to be a ClientMessage. Any other object throws here,
        // before any state changes.
        ClientMessage clientmessage = (ClientMessage) obj;
        int objType = clientmessage.getType();
        switch (clientmessage.getCommandCode())
        {
            case 1:
                processAddMessage(clientmessage);
                break;

            case 2:
                processDeleteMessage(clientmessage);

                break;

            case 3:
                processModifyMessage(clientmessage);

            break;
            
            case 5000:
                processRefreshMessage(clientmessage);

                break;
            default:
                break;
        }
        // Runs after every message, including those for another NE and command codes with no
        // handler, so the table is rebuilt from m_vecServices in its current order each time.
        updateServices(m_vecServices);
    }

    /**
     * Appends a profile event for this NE to m_vecServices when it passes the current query
     * option, as displayServices does, so that table row i stays m_vecServices element i.
     */
    private void processAddMessage(ClientMessage clientmessage)
    {
        int objType = clientmessage.getType();
        // The key must be an RSObjectKey. A message for another NE returns before the object
        // reference is read.
        RSObjectKey key = (RSObjectKey) clientmessage.getKey();
        String msgNeName = key.m_neName;
        String rsObjectId = key.m_objectIdentifier.toString();
        if (!msgNeName.equals(m_neName))
            return;

        // 1204: service profile object type
        if (objType == 1204)
        {
            ServiceProfile s1 = (ServiceProfile) clientmessage.getObjectRef();
            // After initOtherComponents the combo always has a selection, so the cast and trim see
            // a String even when the category option is off.
            String sCatg = ((String)m_jcmbServiceCategory.getSelectedItem()).trim();
            // With By Service Category and CBR selected, a profile of category cbr passes both
            // clauses: the first because the name option is off, the second because CBR equals
            // CBR. With All Profiles both clauses are true. A passing profile goes to the end of
            // the list regardless of the current sort, and an add for a profile already listed
            // appends a second element.
            if ((!m_jradServiceName.isSelected() || s1.m_srvProfileName.equals(m_jtxtServiceName.getText().trim()))
                && (!m_jradServiceCategory.isSelected() || sCatg.toUpperCase().equals("ALL") || s1.m_srvCategory.toUpperCase().equals(sCatg)))
                m_vecServices.addElement(s1);
        }
    }

    private void processDeleteMessage(ClientMessage clientmessage)
    {
        int objType = clientmessage.getType();
        RSObjectKey key = (RSObjectKey) clientmessage.getKey();

        String msgNeName = key.m_neName;
        String rsObjectId = key.m_objectIdentifier.toString();
        if (!msgNeName.equals(m_neName))
            return;

        if (objType == 1204)
        {
            ServiceProfile s1 = (ServiceProfile) clientmessage.getObjectRef();
            // Vector.remove(Object) drops the first element equal to the message's object, as
            // decided by ServiceProfile.equals. If none matches, the list is unchanged. Later
            // elements shift up, and update() then rebuilds the rows, which shift the same way.
            m_vecServices.remove(s1);

        }

    }

    /**
     * Returns early for other NEs. For this NE it leaves the list as it is, and the redraw in
     * update() shows the profiles already held.
     */
    private void processModifyMessage(ClientMessage clientmessage)
    {

        int objType = clientmessage.getType();
        RSObjectKey key = (RSObjectKey) clientmessage.getKey();

        String msgNeName = key.m_neName;
        String rsObjectId = key.m_objectIdentifier.toString();
        if (!msgNeName.equals(m_neName))
            return;
        
        
    }

   
    private void processRefreshMessage(ClientMessage clientmessage)
    {
        System.out.println("UPDATE CALLED FOR REFRESH: OUTSIDE");
        int objType = clientmessage.getType();
        RSObjectKey key = (RSObjectKey) clientmessage.getKey();

        String msgNeName = key.m_neName;
        // The comparison is written as m_neName.equals(msgNeName), so a null NE name in the key
        // just fails the check and does not throw.
        if (!m_neName.equals(msgNeName))
            return;

        switch (objType)
        {
            case 1204:
                System.out.println("UPDATE CALLED FOR REFRESH: INSIDE");
                // The first refresh of this object type after this panel's own Refresh click is
                // consumed here and the flag is cleared. Any later one goes on to close the panel.
                if (m_refreshServices)
                {
                    m_refreshServices = false;
                    return;
                }

                // The warning dialog is shown only when the manager reports SHOW_SERVICE as its
                // active panel. The panel closes in either case.
                if ( ATMManagerPanel.instance(m_neName).getActivePanel() == ATMManagerPanel.SHOW_SERVICE)
                {
                    ClientDefs.showRefreshCloseMessage("Service Profile");
                }

                // A refresh this panel did not start closes it. It is removed from its parent, the
                // manager's active panel is reset to NO_PANEL, and the parent is redrawn. The parent must
                // be a JPanel for the cast.
                JPanel parent = (JPanel) getParent();
                parent.remove(this);
                ATMManagerPanel.instance(m_neName).setActivePanel(ATMManagerPanel.NO_PANEL);
                parent.updateUI();
                break;

            default:
                break;
        }

    }

        /**
         * Creates the model, the table and the header sorting machinery, then places the table in
         * m_jscrpServicesList, which initComponents must already have created.
         */
        private void initializeTable()
        {
        Object[] columnNames = { "Service Name", "Service Category", "PCR", "SCR", "MBS"};
        
        // Starts with zero rows. columnNames serves both as the header text and as the keys that
        // the comparator, the header renderer and HeaderListener use in m_state and
        // m_sortCriteria, so a header must keep the same text as those lookups.
        _defaulttablemodel = new DefaultTableModel(columnNames, 0);
        
        m_jtblServices = new JTable(_defaulttablemodel)
        {
            // A renderer set on the column takes priority. Otherwise DefaultTableModel reports
            // Object for every column, so a non-null cell uses the default renderer for its own
            // class. JTable looks that class up along the superclass chain, so a JCheckBox value
            // reaches the JComponent renderer registered below and a String falls back to the
            // Object default.
            public TableCellRenderer getCellRenderer(int row, int column)
                {
                TableCellRenderer r=getColumnModel().getColumn(column).getCellRenderer();
                if(r!=null)return r;
                Class c=getColumnClass(column);
                if(c.equals(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object"))) && getValueAt(row,column)!=null)c=getValueAt(row,column).getClass();
                return ( getDefaultRenderer(c));
            }

            // Uses the same lookup for editors. isCellEditable below returns false for every cell,
            // so the table itself never starts an editor.
            public TableCellEditor getCellEditor(int row, int column)
                {
                TableCellEditor e=getColumnModel().getColumn(column).getCellEditor();
                if(e!=null)return e;
                Class c=getColumnClass(column);
                if(c.equals(objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object")))&&getValueAt(row,column)!=null)c=getValueAt(row,column).getClass();
                return ( getDefaultEditor(c));
            }

            public boolean isCellEditable(int row, int col)
                {
                return false;
            }
        }

        ;
        // Registers JServiceProfilesTableCellRenderer for JComponent values. The result of
        // loadClass is cached in the static field, so Class.forName runs only while the field is
        // still null.
        m_jtblServices.setDefaultRenderer(jComponentClass  != null ? jComponentClass : (jComponentClass = loadClass("javax.swing.JComponent")), new JServiceProfilesTableCellRenderer());
        // Columns can be reordered. Sorting still follows the column's name, because
        // HeaderListener asks the table for the name of the clicked view column.
        m_jtblServices.getTableHeader().setReorderingAllowed(true);
        // AUTO_RESIZE_OFF keeps the preferred widths set below (140, 150, and 80 for each of the
        // last three, 530 pixels in all), and the scroll pane scrolls sideways when its viewport
        // is narrower than that.
        m_jtblServices.setAutoResizeMode(m_jtblServices.AUTO_RESIZE_OFF);
        m_jtblServices.setCellSelectionEnabled(false);
        m_jtblServices.setRowSelectionAllowed(true);
        m_jtblServices.setColumnSelectionAllowed(false);
        
        // A click in the table refreshes the detail tabs from the selected row. mouseClicked
        // arrives after the press has already changed the selection.
        m_jtblServices.addMouseListener(new MouseAdapter(){

        public void mouseClicked(MouseEvent e){

            m_jtblServicesMouseClicked(e);
       }
        
                
        }
        );
        
        // One renderer instance serves every header column and reads the sort state of whichever
        // column it is asked to draw.
        m_buttonRenderer = new ButtonHeaderRenderer(this);
        
        TableColumnModel cmodel = m_jtblServices.getColumnModel();
        int columns = columnNames.length;
        for (int i=0; i<columns; i++)
            {
            cmodel.getColumn(i).setHeaderRenderer(m_buttonRenderer);
        }
        
        m_tableHeader = m_jtblServices.getTableHeader();
        // HeaderListener receives this panel, the header and the shared renderer, so a header
        // click can change the same sort state that the renderer draws.
        m_tableHeader.addMouseListener(new HeaderListener(this,m_tableHeader, m_buttonRenderer));

        // The minimum widths keep the name column at least 80 and the category column at least 100
        // pixels wide when a column border is dragged.
        for (int i = 0;i < columnNames.length; i++)
            {
            TableColumn column = m_jtblServices.getColumnModel().getColumn(i);
            if (i == 0)
                {
                column.setPreferredWidth(140);
                column.setMinWidth(80);
            }
            else if (i == 1)
                {
                column.setPreferredWidth(150);
                column.setMinWidth(100);
            }
            else if (i == 2)
                {
                column.setPreferredWidth(80);
                column.setMinWidth(80);
            }
            else if (i == 3)
                {
                column.setPreferredWidth(80);
                column.setMinWidth(80);
            }
            else if (i == 4)
                {
                column.setPreferredWidth(80);
                column.setMinWidth(80);
            }
        }
       
        m_jscrpServicesList.setViewportView(m_jtblServices);
    }
        
        /**
         * Toggles a JCheckBox held in column 0 of a clicked, selected row. A click outside the
         * rows (row -1), a click on an unselected row, or a disabled box leaves everything as it
         * is. The cell must hold a JCheckBox, otherwise the cast throws. Writing the box back with
         * setValueAt makes the model fire a cell update, so the cell repaints.
         */
        public static class TableMouseListener extends MouseAdapter{

        private ShowServicesPanel _adaptee;
                
            public TableMouseListener(ShowServicesPanel adaptee){

                _adaptee = adaptee;

            }
            public void mouseClicked(MouseEvent evt){
                int row = _adaptee.m_jtblServices.rowAtPoint(evt.getPoint());
               
                if (row == -1){
                    return;
                }
                if (! _adaptee.m_jtblServices.isRowSelected(row)){
                return;
                }
                JCheckBox checkBox =  (JCheckBox)_adaptee._defaulttablemodel.getValueAt(row, 0);
                if (!checkBox.isEnabled()){
                    return;
                }
                checkBox.setSelected(!checkBox.isSelected());
                _adaptee._defaulttablemodel.setValueAt(checkBox,row,0);
            }
        }
        
        /**
         * Turns header clicks into sort state. A plain click keeps only the clicked column's
         * previous direction and then toggles it: the first click on a column sets DOWN, the
         * descending default, the second sets UP, and the third sets DOWN again. A shift-click
         * toggles that column's direction and appends it to the criteria, keeping the earlier
         * columns and their directions.
         */
        static class HeaderListener extends MouseAdapter
        {
        JTableHeader header;
        ButtonHeaderRenderer renderer;
        
        private ShowServicesPanel _adaptee;
            HeaderListener(ShowServicesPanel adaptee,JTableHeader header, ButtonHeaderRenderer renderer)
            {
                _adaptee = adaptee;
                this.header = header;
                this.renderer = renderer;
            }

            public void mouseClicked(MouseEvent e)
            {
                int col = header.columnAtPoint(e.getPoint());

                renderer.setPressedColumn(col);
                header.repaint();
                // Any cell edit in progress is stopped before the rows are rebuilt below.
                if (header.getTable().isEditing())
                {
                    header.getTable().getCellEditor().stopCellEditing();
                }
                if (e.isShiftDown())
                {
                    renderer.setSelectedColumn(col);
                    // A repeated shift-click on the same column appends its name again. SORT_ORDER
                    // only reaches that second copy when the first copy tied, and then it ties
                    // again, so the order is unchanged.
                    _adaptee.m_sortCriteria.addElement(_adaptee.m_jtblServices.getColumnName(col));
                }
                else
                {
                    _adaptee.m_sortCriteria.removeAllElements();
                    // The clicked column's entry is saved across clear() so that setSelectedColumn
                    // can toggle from it. Without this, every plain click would start from no
                    // entry and always give DOWN.
                    Object o = _adaptee.m_state.get(_adaptee.m_jtblServices.getColumnName(col));
                    _adaptee.m_state.clear();
                    if (o != null)
                    {
                        _adaptee.m_state.put(_adaptee.m_jtblServices.getColumnName(col), (Integer) o);
                    }
                    renderer.setSelectedColumn(col);
                    _adaptee.m_sortCriteria.addElement(_adaptee.m_jtblServices.getColumnName(col));

                }

                // Sorting runs for every clicked view column, and the list is redrawn from it.
                if (col >= 0)
                {
                    // Collections.sort reorders m_vecServices in place, and updateServices then
                    // rebuilds the rows from it so that row i stays element i.
                    Collections.sort(_adaptee.m_vecServices, _adaptee.SORT_ORDER);
                    _adaptee.updateServices(_adaptee.m_vecServices);
                }
            }
        }
        
        /**
         * A header renderer that returns one of three buttons: itself, with a blank icon, for a
         * column with no m_state entry, downButton for DOWN, and upButton for UP. The state lives
         * in the panel's m_state, keyed by column name, so all columns share the three button
         * instances and each call only sets the text and model flags.
         */
        static class ButtonHeaderRenderer extends JButton implements TableCellRenderer
        {
        /**
         * setSelectedColumn stores only DOWN or UP. NONE is what getState reports for a column
         * with no entry.
         */
        public static final int NONE = 0;
        public static final int DOWN = 1;
        public static final int UP = 2;
        int pushedColumn;
        JButton downButton;
        JButton upButton;
        
        private ShowServicesPanel _adaptee;
        public ButtonHeaderRenderer(ShowServicesPanel adaptee)
        {
            _adaptee = adaptee;
            pushedColumn = -1;
            setMargin(new Insets(0, 0, 0, 0));
            setHorizontalTextPosition(SwingConstants.LEFT);
            setIcon(new BlankIcon());

            // The two arrow buttons differ only in the first BevelArrowIcon argument. Each also
            // gets a pressed-state icon built with the last argument set to true.
            downButton = new JButton();
            downButton.setMargin(new Insets(0, 0, 0, 0));
            downButton.setHorizontalTextPosition(SwingConstants.LEFT);
            downButton.setIcon(new BevelArrowIcon(1, false, false));
            downButton.setPressedIcon(new BevelArrowIcon(1, false, true));

            upButton = new JButton();
            upButton.setMargin(new Insets(0, 0, 0, 0));
            upButton.setHorizontalTextPosition(SwingConstants.LEFT);
            upButton.setIcon(new BevelArrowIcon(0, false, false));
            upButton.setPressedIcon(new BevelArrowIcon(0, false, true));
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
        {
            AbstractButton b = this;

            // The state is looked up by the name the table reports for this view column, so it
            // follows a moved column.
            Object o = _adaptee.m_state.get((_adaptee.m_jtblServices.getColumnName(column)));
            if (o != null)
            {
                if (((Integer) o).intValue() == DOWN)
                {
                    b = downButton;
                }
                else
                {
                    b = upButton;
                }
            }
            b.setText((value == null) ? "" : value.toString());
            boolean isPressed = (column == (o != null ? ((Integer) o).intValue() : 0));
            // The pressed and armed flags are set only on the arrow buttons. The blank-icon
            // button's model is left as it was.
            if (o != null)
            {
                b.getModel().setPressed(isPressed);
                b.getModel().setArmed(isPressed);
            }

            return b;
        }

        public void setPressedColumn(int column)
        {
            pushedColumn = column;
        }

        /**
         * Toggles a column's direction in m_state: no entry or UP becomes DOWN, and DOWN becomes
         * UP. A negative column, which columnAtPoint returns for a point outside every column,
         * changes nothing.
         */
        public void setSelectedColumn(int column)
        {
            if (column < 0)
            {
                return;
            }
            Integer o = null;
            Object o1 = _adaptee.m_state.get(_adaptee.m_jtblServices.getColumnName(column));
            if (o1 == null)
            {
                o = new Integer(DOWN);
            }
            else if (((Integer) o1).intValue() == DOWN)
            {
                o = new Integer(UP);
            }
            else
            {
                o = new Integer(DOWN);
            }

            _adaptee.m_state.put(_adaptee.m_jtblServices.getColumnName(column), o);
        }

        /**
         * Maps the stored value to NONE, DOWN or UP. Any stored value other than DOWN reads as UP.
         */
        public int getState(int column)
        {
            int retValue;
            Object o = _adaptee.m_state.get(_adaptee.m_jtblServices.getColumnName(column));
            if (o == null)
            {
                retValue = NONE;
            }
            else
            {
                if (((Integer) o).intValue() == DOWN)
                {
                    retValue = DOWN;
                }
                else
                {
                    retValue = UP;
                }
            }
            return retValue;
        }
    }

        /**
         * Wraps Class.forName. A missing class becomes a NoClassDefFoundError carrying the
         * original message, an Error that propagates out of the table's renderer and editor
         * lookups.
         */
        static Class loadClass(String s) 
        {
            try 
            {
                return Class.forName(s);
            } 
            catch (ClassNotFoundException classnotfoundexception) 
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        }
    
        /**
         * Widgets created in initComponents; they stay null until it runs.
         */
        private JPanel m_jpnlMain;
        private JPanel m_jpnlNEInfo;
        private JLabel m_jlblNEName;
        private JTextField m_jtxtNEName;
        private JPanel m_jpnlQueryCriteria;
        private JRadioButton m_jradAllProfiles;
        private JRadioButton m_jradServiceName;
        private JLabel m_jlblServiceName;
        private JTextField m_jtxtServiceName;
        private JRadioButton m_jradServiceCategory;
        private JLabel m_jlblServiceCategory;
        private JComboBox m_jcmbServiceCategory;
        private JButton m_jbutQuery;
        private JPanel m_jpnlServiceDetails;
        private JTabbedPane m_jtpServiceDetails;
        private JPanel m_jpnlQos;
        private JLabel m_jlblQosLow;
        private JLabel m_jlblQosMedium;
        private JLabel m_jlblQosHigh;
        private JLabel m_jlblQosControl;
        private JTextField m_jtxtQosLow;
        private JTextField m_jtxtQosMedium;
        private JTextField m_jtxtQosHigh;
        private JTextField m_jtxtQosControl;
        private JPanel m_jpnlQosBuffer;
        private JLabel m_jlblQosbuffLow;
        private JTextField m_jtxtQosBuffLow;
        private JTextField m_jtxtQosBuffMedium;
        private JLabel m_jlblQosBuffMedium;
        private JLabel m_jlblQosBuffHigh;
        private JTextField m_jtxtQosBuffHigh;
        private JLabel m_jlblQosBuffControl;
        private JTextField m_jtxtQosBuffControl;
        private JPanel m_jpnlPriority;
        private JLabel m_jlblPriority;
        private JLabel m_jlblVLANType;
        private JTextField m_jtxtPriority;
        private JTextField m_jtxtVLANType;
        private JPanel m_jpnlPPP;
        private JLabel m_jlblChapInterval;
        private JLabel m_jlblLCPEcho;
        private JLabel m_jlblMaxConfigure;
        private JLabel m_jlblLCPMagic;
        private JLabel m_jlblRetryInterval;
        private JLabel m_jlblMaxFailure;
        private JLabel m_jlblAuthScheme;
        private JLabel m_jlblMaxTerminate;
        private JTextField m_jtxtRetryInterval;
        private JTextField m_jtxtChapInterval;
        private JTextField m_jtxtLCPEcho;
        private JTextField m_jtxtMaxConfigure;
        private JTextField m_jtxtMaxTerminate;
        private JTextField m_jtxtLCPMagic;
        private JTextField m_jtxtAuthScheme;
        private JTextField m_jtxtMaxFailure;
        private JPanel m_jpnlOtherInfo;
        private JLabel m_jlblTrafficType;
        private JTextField m_jtxtTrafficType;
        private JLabel m_jlblMACAddrLimit;
        private JTextField m_jtxtMACAddrLimit;
        private JLabel m_jlblOAM;
        private JTextField m_jtxtOAM;
        private JLabel m_jlblAISRDISupport;
        private JTextField m_jtxtAISRDISupport;
        private JLabel m_jlblEncapsType;
        private JTextField m_jtxtEncapsType;
        private JLabel m_jlblForceBridged;
        private JTextField m_jtxtForceBridged;
        private JPanel m_jpnlCommands;
        private JButton m_jbutClose;
        private JScrollPane m_jscrpServicesList;
        
        /**
         * Filled on first use by loadClass in initializeTable and in the table's renderer and
         * editor lookups, then shared by every instance.
         */
        static Class jComponentClass;
        static Class objectClass;

// End of variables declaration

    class JServiceProfilesTableCellRenderer implements TableCellRenderer
        {
        public JServiceProfilesTableCellRenderer()
            {

        }

        /**
         * Returns the cell value itself as the rendering component, centering it first when it is
         * a JCheckBox. The value must be a JComponent for the cast, which is the case when the
         * lookup reaches this renderer through the JComponent registration.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
            {
            if (value instanceof JCheckBox)
                {
                ((JCheckBox) value).setHorizontalAlignment(SwingConstants.CENTER);
            }
            return (JComponent) value;
        }
    }

    
}

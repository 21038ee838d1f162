/*
 * Swing panel that shows and edits one NE's system parameters (contact, location, description,
 * label, model, up time, firmware and boot PROM versions) and its trap target, keeping one panel
 * per NE name in a static table that instance fills. The constructor builds the widgets in
 * initComponents and then fills them in initOtherComponents. Values come first from the NEData
 * user data the client processor already holds and, when any is missing, from the NE's config
 * interface through a SwingWorker; up time is always fetched by a second worker. Refresh reloads
 * everything from the server and Apply sends the edited values back; each disables the controls
 * with enableView and logs a StatusData entry that its worker's finished marks SUCCESS or FAILED.
 * getFirmwarePromVersions turns the description into a "firmware:prom" pair that each loader
 * splits at the colon.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.common.RSNEMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;

/** Main panel for the System Group component. */
public class SystemGroupPanel extends DockingPanel{
    /**
     * NE name this panel serves; it is the key in m_tblOpenInstances and is passed to every server
     * call the panel makes.
     */
    String m_neName;
    /**
     * Shared by all panels: maps an NE name to its open panel. It is null until the first instance
     * call and again after processCleanUp.
     */
    private static Hashtable m_tblOpenInstances;
    /**
     * Holds the panel most recently returned by instance.
     */
    private static SystemGroupPanel m_sysGroupPanel = null;
    /**
     * Built around the summary button in initOtherComponents; the initial load, up-time fetch,
     * refresh and apply each log an entry here.
     */
    StatusPanel m_statusPanel;
    /**
     * Key of the status entry for the latest parameter load, refresh or apply; the finished method
     * of that action's worker updates the entry under this key.
     */
    String m_statusKey;
    /**
     * The StatusData most recently added under m_statusKey.
     */
    private StatusData m_statusData;
    /**
     * Trap target read from the cached user data when the panel opened, or the empty string if
     * there was none; Apply compares the combo selection with it to decide whether to send a trap
     * target at all.
     */
    String m_trapTarget;

    /**
     * Order matters: initComponents creates every widget that initOtherComponents then fills,
     * including the summary button the StatusPanel is built around.
     */
    public SystemGroupPanel( String a_neName) {
        m_neName = a_neName;
        initComponents();
        initOtherComponents();

    }
    //Gives an instance of the SystemGroupPanel in case one exists
    //else creates a new instance.
    public static SystemGroupPanel  instance(String a_neName){
        // The table is created lazily, also after processCleanUp has nulled it, and from then on
        // earlier panels are no longer found, so a fresh panel is built for each name. Hashtable
        // rejects a null key, so a_neName must be non-null.
        if(m_tblOpenInstances == null) m_tblOpenInstances = new Hashtable();
        m_sysGroupPanel = (SystemGroupPanel ) m_tblOpenInstances.get(a_neName);
        if(m_sysGroupPanel == null){
            m_sysGroupPanel = new SystemGroupPanel(a_neName);
            m_tblOpenInstances.put(a_neName,m_sysGroupPanel);
        }
        return m_sysGroupPanel;
    }
    //Setting the Look of the component
    //Initialising the fields
    private void initOtherComponents(){
      // These six locals stay null unless found in the cached user data; if any one is still null
      // below, the whole set is fetched from the server instead.
      String contact=null;
      String location=null;
      String description=null;
      String nelabel=null;
      String firmVersion=null;
      String promVersion=null;

      this.setTitle("SystemGroupPanel for NE: "+ m_neName);
      this.setPreferredSize(new Dimension(550, 400));
      this.setResizable(false);

      // getNEData must return non-null for this name, since m_model and m_userData are read from
      // it without a check.
      NEData neData = RSActions.getClientProcessor().getNEData(m_neName);
      m_statusPanel = new StatusPanel(m_jbutStatusSummary);
      m_jpnlStatusSummary.add(m_statusPanel, java.awt.BorderLayout.CENTER);
      // Starting from the empty string rather than null keeps the Apply comparison active: with no
      // stored trap target, any selected address counts as a change.
      m_trapTarget = "";

      m_jtxtModel.setText(neData.m_model);

      // An empty cached list triggers one fetch of all EMS IPs from the server, which is then
      // stored back in the client processor; a failed fetch is ignored and leaves the list, and so
      // the combo, empty.
      List emsServerIPs = RSActions.getInstance().getClientProcessor().getEMSServerIPs();
      if(emsServerIPs.size() == 0){
                try{
                    emsServerIPs = ((RSEMSOperationsMgmtIntf) ServerBroker.instance().getEMSOperationsMgmtIntf()).getAllEMSIPs();
                    RSActions.getInstance().getClientProcessor().setEMSServerIPs(emsServerIPs);
                }catch(Exception e){}
            }
      int intSize = emsServerIPs.size();
      m_jcmbTrapTarget.removeAllItems();
      for(int index =0; index < intSize; index++){
        String str = ((InetAddress)emsServerIPs.get(index)).toString();
        String strIP = str.substring(str.indexOf("/") + 1);
        // The loopback address is not offered as a trap target.
        if(!strIP.trim().equals("127.0.0.1"))
        m_jcmbTrapTarget.addItem(strIP);
      }
      // The stored trap target becomes both the remembered original for Apply and the combo's
      // selection; if it is not among the listed addresses, setSelectedItem on this non-editable
      // combo leaves the selection unchanged.
      if(neData.m_userData != null && neData.m_userData.containsKey("traptarget")){
          m_trapTarget = (String) neData.m_userData.get("traptarget");
          m_jcmbTrapTarget.setSelectedItem((String) neData.m_userData.get("traptarget"));
      }

      if (neData.m_userData != null)
      {
          location = (String)neData.m_userData.get("sysLocation");
          contact = (String)neData.m_userData.get("sysContact");
          description = (String)neData.m_userData.get("sysDescr");
          nelabel = (String)neData.m_userData.get("sysName");

          // The parsed pair always holds exactly one colon, so splitting at indexOf(":") recovers
          // both halves. firmVersion and promVersion are set only when the description parses, so
          // a cached description without the version part still sends the load to the server.
          String strFirmPromVersions = getFirmwarePromVersions(description);
          if(!strFirmPromVersions.equals(""))
          {
            firmVersion = strFirmPromVersions.substring(0,strFirmPromVersions.indexOf(":"));
            promVersion = strFirmPromVersions.substring(strFirmPromVersions.indexOf(":")+1);
          }
      }
      // If any of the six values is missing, all of them are fetched from the server; otherwise
      // the cached values are shown and no server call is made for these fields.
      if((location==null)||(contact==null)||
         (description==null)||(nelabel==null)||
         (firmVersion==null)||(promVersion==null))
      {
            m_jlblStatus.setText("Processing Request, Please wait...");
            // The key is the StatusPanel's unique id as a string; storing it in m_statusKey lets
            // finished update the same entry.
            m_statusKey =m_statusPanel.getuniqueId()+"";
            m_statusData = new StatusData(m_statusKey, "getting System Parameters");
            m_statusPanel.addStatus(m_statusData);

            // The worker reads the NE's system parameters through its config interface and writes
            // them into the fields; its text result drives the status entry in finished.
            SwingWorker worker = new SwingWorker(){
                BaseConfigMgmtIntf baseIntf = null;
                RSNEMgmtIntf nEMgmtIntf = null;
                HashMap systemUserData = new HashMap();

                public Object construct(){
                    return DoProcess();
                }
                private String DoProcess(){
                    try{
						baseIntf = (BaseConfigMgmtIntf)ServerBroker.instance().
                                             getConfigMgmtIntf(m_neName);

                        systemUserData = baseIntf.getSystemParameters(m_neName);
                        NEData neData = RSActions.getClientProcessor().getNEData(m_neName);
                        // Each key is checked before use, so a key missing from the server's map
                        // leaves its field with whatever text it already had.
                        if(systemUserData.get("sysContact")!=null)
                          m_jtxtContact.setText((String)systemUserData.get("sysContact"));
                        if(systemUserData.get("sysLocation")!=null)
                          m_jtxtLocation.setText((String)systemUserData.get("sysLocation"));
                        if(systemUserData.get("sysDescr")!=null)
                          m_jtxtDescription.setText((String)systemUserData.get("sysDescr"));
                        // Only a non-blank description is parsed for versions; the non-blank check
                        // also keeps setCaretPosition(1) within the text length, which JTextField
                        // would otherwise reject.
                        if(!m_jtxtDescription.getText().trim().equals(""))
                        {
                          m_jtxtDescription.setCaretPosition(1);
                          String firmPromVersion = getFirmwarePromVersions((String)systemUserData.get("sysDescr"));

                          if(!firmPromVersion.equals(""))
                          {
                            m_jtxtFirmVersion.setText(firmPromVersion.substring(0,firmPromVersion.indexOf(":")));
                            m_jtxtPromVersion.setText(firmPromVersion.substring(firmPromVersion.indexOf(":")+1));
                          }
                        }
                        if(systemUserData.get("sysName")!=null)
                          m_jtxtNELabel.setText((String)systemUserData.get("sysName"));

                        return "success";
                        }catch(Exception e){
                            e.printStackTrace();
                            m_jlblStatus.setText("Failed to get system parameters");
                            return e.getMessage() != null ? e.getMessage() : e.toString();
                            }
                }
                public void finished(){
                    // Relies on DoProcess returning non-null. An exception with a null message
                    // returns the exception's own text instead.
                    String result = this.get().toString();
                    if(result.equalsIgnoreCase("success")){
                       m_jlblStatus.setText("Ready");
                       // In updateStatus, SUCCESS marks success and FAILED marks failure, as used
                       // throughout this class.
                       m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "got System Parameters");
                    }else{
                       m_jlblStatus.setText("Process Failed ");
                       m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, result);
                     }
                  }
                };
                worker.start();
      }else
      {
       // Cached path: every value here is non-null, and the version fields are written only when
       // the description is non-blank.
       m_jtxtContact.setText(contact);
       m_jtxtLocation.setText(location);
       m_jtxtDescription.setText(description);
       if(!m_jtxtDescription.getText().trim().equals(""))
       {
        m_jtxtDescription.setCaretPosition(1);
        m_jtxtFirmVersion.setText(firmVersion);
        m_jtxtPromVersion.setText(promVersion);
       }
       m_jtxtNELabel.setText(nelabel);

      }

      // Up time is never taken from the cached user data, so it is fetched on every open by its
      // own worker under its own status key, independently of the parameter load above; whichever
      // worker finishes last decides the status label.
      final String upTimeStatusKey = m_statusPanel.getuniqueId()+"";
      m_statusPanel.addStatus(new StatusData(upTimeStatusKey, "getting Up Time"));
      SwingWorker worker = new SwingWorker(){
          RSNEMgmtIntf nEMgmtIntf = null;
          String strUpTime;
            public Object construct(){
                return DoProcess();
            }
            // On any failure the up-time field is set to an empty string.
            private String DoProcess(){
                try{
                    nEMgmtIntf = (RSNEMgmtIntf)ServerBroker.instance().getNEMgmtIntf();
                    strUpTime = nEMgmtIntf.getNEUPTime(m_neName);
                }catch(Exception ex){
                    strUpTime = "";
                    m_jlblStatus.setText("Failed to get system parameters");
                }
                m_jtxtUpTime.setText(strUpTime);
                return "success";
            }
            public void finished(){
                String result = this.get().toString();
                if(result.equalsIgnoreCase("success")){
                    m_jlblStatus.setText("Ready");
                    // This updates the up-time entry added just before this worker started.
                    m_statusPanel.updateStatus(upTimeStatusKey, StatusData.SUCCESS, "got Up Time");
                }else{
                    m_jlblStatus.setText("Process Failed ");
                    m_statusPanel.updateStatus(upTimeStatusKey, StatusData.FAILED, result);
                }
            }
        };
        worker.start();
   }

    /**
     * Builds the layout: the tabbed pane with System and CLI Config tabs, a command row with
     * Refresh, Apply and Close at grid row 1, and the status strip at row 2. All widgets are
     * created first so later setup can refer to any of them. On the System tab only Contact and
     * Location stay editable, so they and the trap target combo are what a user can change before
     * Apply.
     */
    private void initComponents() {

        m_jpnlStatus = new JPanel();
            m_jlblStatus = new JLabel();
            m_jbutStatusSummary = new JButton();
            m_jpnlStatusSummary = new JPanel();
            m_jpnlCommands = new JPanel();
            m_jbutRefresh = new JButton();
            m_jbutApply = new JButton();
            m_jbutClose = new JButton();
            m_jtpSystemGroup = new JTabbedPane();
            m_jpnlSystem = new JPanel();
            m_jlblModel = new JLabel();
            m_jlblContact = new JLabel();
            m_jlblUpTime = new JLabel();
            m_jlblDescription = new JLabel();
            m_jlblNELabel = new JLabel();
            m_jlblLocation = new JLabel();
            m_jtxtModel = new JTextField();
            m_jtxtContact = new JTextField();
            m_jtxtUpTime = new JTextField();
            m_jtxtLocation = new JTextField();
            m_jtxtDescription = new JTextField();
            m_jtxtNELabel = new JTextField();
            m_jlblFirmwareversion = new JLabel();
            m_jtxtFirmVersion = new JTextField();
            m_jlblPromVersion = new JLabel();
            m_jtxtPromVersion = new JTextField();
            m_jpnlCLIConfig = new JPanel();
            m_jlblTrapTarget = new JLabel();
            m_jcmbTrapTarget = new JComboBox();


        setLayout(new GridBagLayout());

        m_jpnlStatus.setLayout(new GridBagLayout());

        // Status label
        m_jlblStatus.setPreferredSize(new Dimension(175, 16));
        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatus.setMinimumSize(new Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new Dimension(175, 16));

        // The status label takes all spare width (weightx 100) while the summary button beside it
        // in column 1 stays fixed at 35 by 16.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints2);

        // =========== status summary button including its location and size
        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints3);

        // ====== status summary panel
        m_jpnlStatusSummary.setLayout(new BorderLayout());

        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        // The summary panel fills the whole second row of the status strip and grows both ways;
        // initOtherComponents puts the StatusPanel in its centre.
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 100.0;
        gridBagConstraints6.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints6);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        add(m_jpnlStatus, gridBagConstraints);

        m_jpnlCommands.setLayout(new GridBagLayout());

        // Refresh feature
        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        // Only the Refresh cell has horizontal weight, so it takes the spare width and, anchored
        // WEST, keeps Refresh at the left while Apply and Close sit together to its right.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 100.0;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints4);

        // Apply Features
        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutApply, gridBagConstraints5);

        // Close Features
        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints18);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 10.0;
        gridBagConstraints7.weighty = 10.0;
        add(m_jpnlCommands, gridBagConstraints7);

        // System tab grid: labels sit in columns 0 and 2 and their fields in columns 1 and 3,
        // giving the rows Model/NE Label, Contact/Location, Up Time/Description and Firmware/Boot
        // Prom.
        m_jpnlSystem.setLayout(new GridBagLayout());

        // =========== System Tab Pane
       // Model Field
       m_jlblModel.setText("Model");
       // No gridx or gridy is set, so as the first component added, the Model label lands in cell
       // 0,0.
       GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
       gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
       m_jpnlSystem.add(m_jlblModel, gridBagConstraints15);

       // Contact Field
       m_jlblContact.setText("Contact");
       GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
       gridBagConstraints14.gridx = 0;
       gridBagConstraints14.gridy = 1;
       gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
       m_jpnlSystem.add(m_jlblContact, gridBagConstraints14);

       // UpTime Field
       m_jlblUpTime.setText("Up Time");
       GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
       gridBagConstraints13.gridx = 0;
       gridBagConstraints13.gridy = 2;
       gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
       m_jpnlSystem.add(m_jlblUpTime, gridBagConstraints13);

        // Description Field
        m_jlblDescription.setText("Description");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jlblDescription, gridBagConstraints12);

        // NE Label Field
        m_jlblNELabel.setText("NE Label");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jlblNELabel, gridBagConstraints11);

        // Location Field
        m_jlblLocation.setText("Location");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jlblLocation, gridBagConstraints10);

        // Model Text Field
        m_jtxtModel.setEditable(false);
        m_jtxtModel.setColumns(10);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jtxtModel, gridBagConstraints9);

        //Contact Text Field
        m_jtxtContact.setColumns(10);
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jtxtContact, gridBagConstraints8);

        // UpTime Text Field
        m_jtxtUpTime.setEditable(false);
        m_jtxtUpTime.setColumns(10);
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jtxtUpTime, gridBagConstraints19);

        // Location Text Field
        m_jtxtLocation.setColumns(10);
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 3;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jtxtLocation, gridBagConstraints20);

        // Description Text Field
        m_jtxtDescription.setEditable(false);
        m_jtxtDescription.setColumns(10);
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 2;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jtxtDescription, gridBagConstraints25);

        // NE Label Text Field
        m_jtxtNELabel.setEditable(false);
        m_jtxtNELabel.setColumns(10);
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 3;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jtxtNELabel, gridBagConstraints26);

        // Firmware Version Field
        m_jlblFirmwareversion.setText("Firmware Version");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jlblFirmwareversion, gridBagConstraints21);

        //Firmware Version Text Field
        m_jtxtFirmVersion.setPreferredSize(new Dimension(110, 16));
        m_jtxtFirmVersion.setEditable(false);
        m_jtxtFirmVersion.setMinimumSize(new Dimension(110, 16));
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 3;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jtxtFirmVersion, gridBagConstraints23);

        // Boot Prom Version Field
        m_jlblPromVersion.setText("Boot Prom Version");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 2;
        gridBagConstraints22.gridy = 3;
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jlblPromVersion, gridBagConstraints22);

        // Boot Prom Version Text Field
        m_jtxtPromVersion.setPreferredSize(new Dimension(110, 16));
        m_jtxtPromVersion.setEditable(false);
        m_jtxtPromVersion.setMinimumSize(new Dimension(110, 16));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 3;
        gridBagConstraints24.gridy = 3;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new Insets(5, 5, 5, 5);
        m_jpnlSystem.add(m_jtxtPromVersion, gridBagConstraints24);

        m_jtpSystemGroup.addTab("System", m_jpnlSystem);

        m_jpnlCLIConfig.setLayout(new GridBagLayout());

        m_jlblTrapTarget.setText("Trap target");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlCLIConfig.add(m_jlblTrapTarget, gridBagConstraints17);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCLIConfig.add(m_jcmbTrapTarget, gridBagConstraints16);

        m_jtpSystemGroup.addTab("CLI Config", m_jpnlCLIConfig);
        // Weight 80 in both directions gives the tabbed pane most of the panel's extra space; the
        // command row and status strip carry weight 10 each.
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.weightx = 80;
        gridBagConstraints27.weighty = 80;
        add(m_jtpSystemGroup, gridBagConstraints27);
    }

    /**
     * Reloads every field from the server, including up time from sysUpTime and the trap target
     * selection, while the view is disabled and the wait cursor shown; finished restores both
     * whatever the outcome. Unlike the initial load, a key missing from the map sets its field to
     * null text, which empties it, while the version fields keep their old text when the new
     * description does not parse.
     */
    private void m_jbutRefreshActionPerformed(ActionEvent evt) {

        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait...");
        // m_statusKey now names this refresh's entry, which finished updates.
        m_statusKey =m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey, "Refreshing System Parameters");
        m_statusPanel.addStatus(m_statusData);
        enableView(false);

        SwingWorker worker = new SwingWorker(){
            BaseConfigMgmtIntf baseIntf = null;
            RSNEMgmtIntf nEMgmtIntf = null;
            HashMap systemUserData = new HashMap();

            public Object construct(){
                return DoProcess();
            }

            private String DoProcess(){
                try{
					baseIntf = (BaseConfigMgmtIntf)ServerBroker.instance().
                                         getConfigMgmtIntf(m_neName);

                    systemUserData = baseIntf.getSystemParameters(m_neName);

                    // The model comes from the client-side NEData again, not from the server's
                    // map.
                    NEData neData = RSActions.getClientProcessor().getNEData(m_neName);
                    m_jtxtModel.setText(neData.m_model);
                    m_jtxtContact.setText((String)systemUserData.get("sysContact"));
                    m_jtxtLocation.setText((String)systemUserData.get("sysLocation"));
                    m_jtxtDescription.setText((String)systemUserData.get("sysDescr"));
                    String firmPromVersion = getFirmwarePromVersions((String)systemUserData.get("sysDescr"));

                    if(!firmPromVersion.equals(""))
                    {
                      m_jtxtFirmVersion.setText(firmPromVersion.substring(0,firmPromVersion.indexOf(":")));
                      m_jtxtPromVersion.setText(firmPromVersion.substring(firmPromVersion.indexOf(":")+1));
                    }
                    m_jtxtUpTime.setText((String)systemUserData.get("sysUpTime"));
                    if(!m_jtxtDescription.getText().trim().equals(""))
                       m_jtxtDescription.setCaretPosition(1);
                    m_jtxtNELabel.setText((String)systemUserData.get("sysName"));
                    // Only the combo's selection changes here; m_trapTarget keeps the value read
                    // when the panel opened.
                    m_jcmbTrapTarget.setSelectedItem((String)systemUserData.get("traptarget"));

					return "success";
                }catch(Exception e){
                    m_jlblStatus.setText("Failed to refresh system parameters");
                    return e.getMessage() != null ? e.getMessage() : e.toString();
                }
            }
            public void finished(){
                String result = this.get().toString();
                if(result.equalsIgnoreCase("success")){
                    m_jlblStatus.setText("Ready");
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Refreshed System Parameters");
                }else{
                    m_jlblStatus.setText("Process Failed ");
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, result);
                }
                enableView(true);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }

    /**
     * Toggles the status summary panel. enableView never disables this button, so it works while a
     * request runs.
     */
    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {
        if(m_jpnlStatusSummary.isVisible())
            m_jpnlStatusSummary.setVisible(false);
        else
            m_jpnlStatusSummary.setVisible(true);
    }

    /**
     * Close is disabled by enableView(false) while Refresh or Apply runs, so the panel cannot be
     * closed from this button mid-request.
     */
    private void m_jbutCloseActionPerformed(ActionEvent evt) {
        closeView();
    }

    /**
     * Sends Contact, Location, NE label and description back through the NE's config interface.
     * The last two are read-only fields, so they carry the values last loaded. The trap target is
     * sent only when it differs from m_trapTarget, together with that old value.
     */
    private void m_jbutApplyActionPerformed(ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait...");
        m_statusKey =m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey, "Setting System Parameters");
        m_statusPanel.addStatus(m_statusData);
        enableView(false);
        SwingWorker worker = new SwingWorker(){
            BaseConfigMgmtIntf baseIntf = null;
            RSNEMgmtIntf nEMgmtIntf = null;
            HashMap systemUserData = new HashMap();
            public Object construct(){
                return DoProcess();
            }
            private String DoProcess(){
                try{
                    systemUserData.put("sysLocation", m_jtxtLocation.getText().trim());
                    systemUserData.put("sysName", m_jtxtNELabel.getText().trim());
                    systemUserData.put("sysDescr",m_jtxtDescription.getText().trim());
                    // Contact alone goes out wrapped in double quotes, so an entry of ops desk is
                    // sent as "ops desk"; the other values are only trimmed.
                    systemUserData.put("sysContact","\""+m_jtxtContact.getText().trim()+"\"");

                    String strTraptarget = (String)m_jcmbTrapTarget.getSelectedItem();

                    if(strTraptarget!=null && m_trapTarget!=null && !m_trapTarget.equals(strTraptarget)){
                      systemUserData.put("traptarget", strTraptarget);
                      systemUserData.put("traptargetold", m_trapTarget);
                    }
					
					baseIntf = (BaseConfigMgmtIntf)ServerBroker.instance().
                                             getConfigMgmtIntf(m_neName);
                    baseIntf.setSystemParameters(m_neName, systemUserData);
					return "success";
                }catch(Exception e){
                    m_jlblStatus.setText("Failed to set system parameters");
                    e.printStackTrace();
                    return e.getMessage();
                }
            }
            public void finished(){
                String result = null;
                // A null result, from an exception without a message, leaves the status entry as
                // added and the label as DoProcess set it; the view and cursor are restored either
                // way.
                if(this.get()!=null){
                    result = this.get().toString();
                    if(result.equalsIgnoreCase("success")){
                        m_jlblStatus.setText("Ready");
                        m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "System Parameters updated successfully");
                    }else{
                        m_jlblStatus.setText("Process Failed ");
                        m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, result);
                    }
                }
                enableView(true);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }

    /**
     * Drops the whole table of open panels, not just this one; the next instance call starts a new
     * table, so every NE name then gets a newly built panel.
     */
    public void processCleanUp(){
       m_tblOpenInstances = null;
    }

    // Extracts "firmware:prom" versions from the last comma-separated part of the system description
    final String getFirmwarePromVersions(String a_SysDescription){
        // Returns the empty string for null or empty input, and for any description whose last
        // part lacks three colon-separated tokens, because the extra nextToken then throws and is
        // caught.
        try{
            if((a_SysDescription==null)||(a_SysDescription.equals(""))){
                return "";
            }else{
                 StringTokenizer st = null;
                 String strShelfCardDetails = a_SysDescription;
                 // StringTokenizer skips empty tokens, so a trailing comma never yields an empty
                 // last part; with no comma at all the whole description is used.
                 st = new StringTokenizer(a_SysDescription, ",");
                 while (st.hasMoreElements())
                 {
                   strShelfCardDetails = st.nextToken();
                 }
                 // Example: for "Unit A, Shelf1:4.2.1 rel:2.03" the last part " Shelf1:4.2.1
                 // rel:2.03" splits into " Shelf1", "4.2.1 rel" and "2.03". The first is skipped,
                 // the firmware token is cut at its first space to "4.2.1", and the result is
                 // "4.2.1:2.03"; tokens after the third are ignored.
                 st = new StringTokenizer(strShelfCardDetails, ":");
                 st.nextToken();
                 String strFirmwareversion = st.nextToken();
                 StringTokenizer stFirmwareVersion = new StringTokenizer(strFirmwareversion," ");
                 strFirmwareversion = stFirmwareVersion.nextToken();
                 String strPromversion = st.nextToken();
                 StringBuffer strBufVersion = new StringBuffer();
                 strBufVersion.append((strFirmwareversion.trim()));
                 strBufVersion.append(":");
                 strBufVersion.append((strPromversion.trim()));
                 return strBufVersion.toString();
            }
       }catch(Exception ex){
            return "";
       }
    } //end of getFirmwarePromVersions (String a_SysDescription)

    /**
     * Disables or re-enables the command buttons, the two editable text fields and the tabbed
     * pane; the status summary button is left alone.
     */
    final void enableView(boolean enAble){
        m_jbutApply.setEnabled(enAble);
        m_jbutClose.setEnabled(enAble);
        m_jbutRefresh.setEnabled(enAble);
        m_jtxtContact.setEnabled(enAble);
        m_jtxtLocation.setEnabled(enAble);
        m_jtpSystemGroup.setEnabled(enAble);
    }
    /**
     * Maps 0, 1 and 2 to Out Of Sync, In Sync and In Progress; every other value, negative ones
     * included, gives Unknown.
     */
    private String getNameforValue(int value){
        if( value == 0 )
            return "Out Of Sync";
        else if( value == 1 )
            return "In Sync";
        else if( value == 2 )
            return "In Progress";
        else
            return "Unknown";
    }
    /**
     * All widgets below are created in initComponents, which must run before anything reads them.
     */
    JLabel m_jlblStatus;
    JTextField m_jtxtModel;
    JTextField m_jtxtContact;
    JTextField m_jtxtUpTime;
    JTextField m_jtxtLocation;
    JTextField m_jtxtDescription;
    JTextField m_jtxtNELabel;
    JTextField m_jtxtFirmVersion;
    JTextField m_jtxtPromVersion;
    JComboBox m_jcmbTrapTarget;
    private JPanel m_jpnlStatus;
    private JButton m_jbutStatusSummary;
    private JPanel m_jpnlStatusSummary;
    private JPanel m_jpnlCommands;
    private JButton m_jbutRefresh;
    private JButton m_jbutApply;
    private JButton m_jbutClose;
    private JTabbedPane m_jtpSystemGroup;
    private JPanel m_jpnlSystem;
    private JLabel m_jlblModel;
    private JLabel m_jlblContact;
    private JLabel m_jlblUpTime;
    private JLabel m_jlblDescription;
    private JLabel m_jlblNELabel;
    private JLabel m_jlblLocation;
    private JLabel m_jlblFirmwareversion;
    private JLabel m_jlblPromVersion;
    private JPanel m_jpnlCLIConfig;
    private JLabel m_jlblTrapTarget;
}

/*
 * Shows a small form for entering the start and end IPv4 addresses of a discovery range, in either
 * "Add" or "Modify" mode. Pressing OK checks that both fields are filled, posts a status entry,
 * and runs the server call on a SwingWorker. Which server call runs depends on m_action. The
 * worker's finished() matches the returned string to decide between success and failure. On
 * success it reloads the owning AutoDiscoveryPanel, then either clears the fields (Add) or closes
 * the panel (Modify). In Modify mode, setDefaults() must have recorded the old range before OK,
 * because that range is deleted first.
 */
package com.talvazo.neoems.client.common;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.JCIPAddress;
import com.klg.jclass.util.value.IPAddressValueModel;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.neconfig.topology.AutoDiscoveryIntf;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * <p>Description: It Displays the Interface window to get the range of IP to 
 * set for discovery</p>
 */
public class AddInterfacePanel extends DockingPanel {

    /**
     * Shared instance handed out by instance(). It stays set until processCleanUp() nulls it.
     */
    private static AddInterfacePanel    m_addInterfacePanel;              
    // To check if the button on the AutoDiscoverPanel
    // is 'add' or 'modify'
    String                              m_action;               
    // Discovery range : Starting IP address   
    private String                      m_startIP;       
    // Discovery range : Ending IP address        
    private String                      m_endIP;                 
    /**
     * Created in initOtherComponents() and bound to m_jbutStatusSummary. It supplies the unique
     * ids used as status keys.
     */
    StatusPanel                         m_statusPanel;          
    // Status
    private StatusData                  m_statusData;           
    // Status
    String                              m_statusKey;
    // reference to the AutoDiscoveryPanel            
    static AutoDiscoveryPanel           m_autoDiscoveryPanel;
    	
    /**
     * m_action must be set before initOtherComponents(), which builds the title from it. Only
     * "Add" and "Modify" lead to a server call. For any other value, construct() returns "", and
     * finished() reports "Process Failed : ".
     */
    public AddInterfacePanel(AutoDiscoveryPanel p,String action){ 
	    m_action=action;
	    m_autoDiscoveryPanel=p;
		initComponents();
		initOtherComponents();
    }
	
    /**
     * Builds three stacked rows: the titled Discovery Range form, the OK/Close button bar, and a
     * status strip. The status strip has a label, a summary toggle button and a collapsible
     * summary panel below them. The start field is added with default constraints, and the end
     * field is placed at column 1, row 1.
     */
    private void initComponents () {
		m_jpnlDiscoveryRange = new JPanel();
		m_jlblStartAddress = new JLabel();
		m_jlblEndAddress = new JLabel();
		m_jctxtStartIP = new JCTextField();
		m_jctxtEndIP = new JCTextField();
		m_jpnlButtons = new JPanel();
		m_jbtnOK = new JButton();
		m_jbtnCancel = new JButton();
		jPanel1 = new JPanel();
		m_jlblStatus = new JLabel();
		m_jbutStatusSummary = new JButton();
		m_jpnlStatusSummary = new JPanel();
		
		this.setLayout(new GridBagLayout());
		
		m_jpnlDiscoveryRange.setLayout(new GridBagLayout());
		m_jpnlDiscoveryRange.setBorder(new TitledBorder("Discovery Range"));
		
		m_jlblStartAddress.setText("Start IP");
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx=0;
		gridBagConstraints15.gridy=0;
		gridBagConstraints15.fill=GridBagConstraints.BOTH;
		gridBagConstraints15.ipadx=69;
		gridBagConstraints15.ipady=8;
		gridBagConstraints15.insets=new Insets(5,5,5,5);
		m_jpnlDiscoveryRange.add(m_jlblStartAddress,gridBagConstraints15);
		
		m_jlblEndAddress.setText("End IP");
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.ipadx=77;
		constraints.ipady=8;
		constraints.insets=new Insets(5,5,5,5);
		m_jpnlDiscoveryRange.add(m_jlblEndAddress,constraints);
		
		m_jctxtStartIP.setPreferredSize(new Dimension(150, 16));
		m_jctxtStartIP.setMinimumSize(new Dimension(150, 16));
		GridBagConstraints constraints3 = new GridBagConstraints();
		m_jpnlDiscoveryRange.add(m_jctxtStartIP,constraints3);
		
		m_jctxtEndIP.setPreferredSize(new Dimension(150, 16));
		m_jctxtEndIP.setMinimumSize(new Dimension(150, 16));
		GridBagConstraints constraints4 = new GridBagConstraints();
		constraints4.gridx=1;
		constraints4.gridy=1;
		m_jpnlDiscoveryRange.add(m_jctxtEndIP,constraints4);
		
		GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.gridx=0;
		constraints2.gridy=0;
		constraints2.fill = GridBagConstraints.BOTH;
		constraints2.ipadx=18;
		constraints2.ipady=36;
		constraints2.insets=new Insets(0,0,5,0);
		this.add(m_jpnlDiscoveryRange,constraints2);
	
		m_jpnlButtons.setLayout(new GridBagLayout());
		m_jpnlButtons.setBorder(new TitledBorder(""));
		m_jbtnOK.setText("OK");
		m_jbtnOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
					m_jbtnOKActionPerformed(e);
	  		}
		});
		GridBagConstraints constraints6 = new GridBagConstraints();
		constraints6.gridx=0;
		constraints6.gridy=0;
		constraints6.fill = GridBagConstraints.BOTH;
		constraints6.ipadx=9;
		constraints6.insets=new Insets(0,10,0,0);
		m_jpnlButtons.add(m_jbtnOK,constraints6);
		
    	m_jbtnCancel.setText("Close");
		m_jbtnCancel.addActionListener(new ActionListener(){
	  	public void actionPerformed(ActionEvent e){
					m_jbtnCancelActionPerformed(e);
	  		}
		});
		
		GridBagConstraints constraints5 = new GridBagConstraints();
		constraints5.gridx=1;
		constraints5.gridy=0;
		constraints5.fill = GridBagConstraints.HORIZONTAL;
		constraints5.insets=new Insets(0,10,0,0);
		m_jpnlButtons.add(m_jbtnCancel,constraints5);

		
		GridBagConstraints constraints7 = new GridBagConstraints();
		constraints7.gridx=0;
		constraints7.gridy=1;
		constraints7.fill = GridBagConstraints.BOTH;
		constraints7.ipadx=168;
		constraints7.ipady=18;
		constraints7.insets=new Insets(0,0,5,0);
		this.add(m_jpnlButtons,constraints7);

		jPanel1.setLayout(new GridBagLayout());
		jPanel1.setBorder(new EtchedBorder());
		m_jlblStatus.setText("Ready");
		GridBagConstraints constraints8 = new GridBagConstraints();
		constraints8.gridx=0;
		constraints8.gridy=0;
		constraints8.fill=GridBagConstraints.HORIZONTAL;
		constraints8.anchor=GridBagConstraints.WEST;
		constraints8.weightx=100;
		jPanel1.add(m_jlblStatus,constraints8);
    
		m_jbutStatusSummary.addActionListener(new ActionListener(){
	   		public void actionPerformed(ActionEvent e){
				m_jbutStatusSummaryActionPerformed(e);
	   		}
		});
		GridBagConstraints constraints9 = new GridBagConstraints();
		constraints9.gridx=1;
		constraints9.gridy=0;
		constraints9.anchor=GridBagConstraints.EAST;
		jPanel1.add(m_jbutStatusSummary,constraints9);
    
		m_jpnlStatusSummary.setLayout(new BorderLayout());
		m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		GridBagConstraints constraints10 = new GridBagConstraints();
		constraints10.gridx=0;
		constraints10.gridy=1;
		constraints10.gridwidth=2;
		constraints10.fill=GridBagConstraints.BOTH;
		constraints10.weightx=100;
		constraints10.weighty=100;
		jPanel1.add(m_jpnlStatusSummary,constraints10);
    
		GridBagConstraints constraints11 = new GridBagConstraints();
		constraints11.gridx=0;
		constraints11.gridy=2;
		constraints11.fill=GridBagConstraints.BOTH;
		constraints11.insets=new Insets(5,0,0,0);
		this.add(jPanel1,constraints11);

    
    }

    /**
     * Shows or hides the status summary. It starts hidden, as set in initOtherComponents().
     */
    private void m_jbutStatusSummaryActionPerformed(ActionEvent e) {
		if(m_jpnlStatusSummary.isVisible()) {
	    	m_jpnlStatusSummary.setVisible(false);
		} else {
	    	m_jpnlStatusSummary.setVisible(true);
		}
    } 

    private void m_jbtnCancelActionPerformed(ActionEvent e) {
		closeView();
    }
	
    /**
     * An empty field stops here with a hint, before any status entry is made or the cursor
     * changes. The wait cursor set next is reset in finished() on both the success and the failure
     * branch.
     */
    private void m_jbtnOKActionPerformed(ActionEvent e) {
		if ( m_jctxtStartIP.getText().equals("") || 
	     	m_jctxtEndIP.getText().equals("") ) {
	    	m_jlblStatus.setText("Add Start IP and End IP");
	    	return;
		}
	
		this.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		String msg = "";
		if(m_action.equals("Add")) {
	    	msg = "Adding discovery interface...";
		} else if (m_action.equals("Modify")) {
	    	msg = "Modifying discovery interface...";
		}
		// A fresh key from the status panel ties this entry to the updateStatus() call in
		// finished(): SUCCESS marks success, FAILED marks failure.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_jlblStatus.setText(msg);
		m_statusData = new StatusData(m_statusKey, msg);
		m_statusPanel.addStatus(m_statusData);
		
		SwingWorker worker = new SwingWorker () {
			// Runs the server call off the EDT. The string it returns is what get() yields in
			// finished().
			public Object construct() {
                String str = "";
                if(m_action.equals("Add")) {
		            str = addDiscoveryInterface();
	            } else if (m_action.equals("Modify")) {
		            str = modifyDiscoveryInterface();
	            }
	            return str;
            }

            public void finished() {
            	// Success is decided only by exact equality with the two fixed strings that the
            	// add and modify methods return. Any other text counts as failure, including an
            	// exception message. For example, a RemoteException with message "x" shows
            	// "Process Failed : x" and marks the entry FAILED.
            	String str = get().toString().trim();
				if (str.equals("Added Discovery Interface") || 
		     	    str.equals("Modified Discovery Interface")) {
		    		m_jlblStatus.setText(str);
			  		m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, str);
					m_autoDiscoveryPanel.loadAllInterfaces();
					if(m_action.equals("Add")) {
					    m_jctxtStartIP.setValue(new JCIPAddress("0.0.0.0"));
			            m_jctxtEndIP.setValue(new JCIPAddress("0.0.0.0"));
				  	} else if (m_action.equals("Modify")) {
					    closeView();
				  	}
				} else {
					m_jlblStatus.setText("Process Failed : " + str);
		      		m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, str);
				}
				setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }

    // Initialize the rest of the components
    private void initOtherComponents() {
		// Gives, for example, "Add Discovery Interface" or "Modify Discovery Interface".
		this.setTitle(m_action + " Discovery Interface");
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		// Each of the four octets gets an integer validator limited to 0 through 255, with 0 as
		// its default. Under the RESTORE_DEFAULT policy, an invalid entry such as 300 is replaced
		// by the default instead of being kept.
		JCIPAddressValidator ipValidatorStart = new JCIPAddressValidator();
		JCIntegerValidator[] validatorsStart = new JCIntegerValidator[4];
		validatorsStart[0] = new JCIntegerValidator();
		validatorsStart[0].setMin(new Integer(0));
		validatorsStart[0].setMax(new Integer(255));
		validatorsStart[0].setDefaultValue(new Integer(0));
		validatorsStart[1] = new JCIntegerValidator();
		validatorsStart[1].setMin(new Integer(0));
		validatorsStart[1].setMax(new Integer(255));
		validatorsStart[1].setDefaultValue(new Integer(0));
		validatorsStart[2] = new JCIntegerValidator();
		validatorsStart[2].setMin(new Integer(0));
		validatorsStart[2].setMax(new Integer(255));
		validatorsStart[2].setDefaultValue(new Integer(0));
		validatorsStart[3] = new JCIntegerValidator();
		validatorsStart[3].setMin(new Integer(0));
		validatorsStart[3].setMax(new Integer(255));
		validatorsStart[3].setDefaultValue(new Integer(0));
		ipValidatorStart.setIPValidators(validatorsStart);
      	JCInvalidInfo invInfo = m_jctxtStartIP.getInvalidInfo();
      	invInfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
		m_jctxtStartIP.setValueModel(new IPAddressValueModel());
      	m_jctxtStartIP.setValidator(ipValidatorStart);
      	m_jctxtStartIP.setInvalidInfo(invInfo);
      	// The end field gets its own validator objects with the same limits, so the two fields
      	// share no validator state.
      	JCIPAddressValidator ipValidatorEnd = new JCIPAddressValidator();
 		JCIntegerValidator[] validatorsEnd = new JCIntegerValidator[4];
	    validatorsEnd[0] = new JCIntegerValidator();
	    validatorsEnd[0].setMin(new Integer(0));
	    validatorsEnd[0].setMax(new Integer(255));
	    validatorsEnd[0].setDefaultValue(new Integer(0));
	    validatorsEnd[1] = new JCIntegerValidator();
	    validatorsEnd[1].setMin(new Integer(0));
	    validatorsEnd[1].setMax(new Integer(255));
	    validatorsEnd[1].setDefaultValue(new Integer(0));
	    validatorsEnd[2] = new JCIntegerValidator();
	    validatorsEnd[2].setMin(new Integer(0));
	    validatorsEnd[2].setMax(new Integer(255));
	    validatorsEnd[2].setDefaultValue(new Integer(0));
	    validatorsEnd[3] = new JCIntegerValidator();
	    validatorsEnd[3].setMin(new Integer(0));
	    validatorsEnd[3].setMax(new Integer(255));
	    validatorsEnd[3].setDefaultValue(new Integer(0));
	    ipValidatorEnd.setIPValidators(validatorsEnd);
	    invInfo = m_jctxtEndIP.getInvalidInfo();
	    invInfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
		m_jctxtEndIP.setValueModel(new IPAddressValueModel());
	    m_jctxtEndIP.setValidator(ipValidatorEnd);
	    m_jctxtEndIP.setInvalidInfo(invInfo);
    }	
    /** 
     * It adds the discovery interface. Called from the swing worker thread,
     * off the EDT.
     * @return String 'Added Discovery Interface' or error message
     */
    final String addDiscoveryInterface() {
		// Both field values are cast to JCIPAddress, and their dotted strings are sent to the
		// server. The fixed return string is what finished() tests for success.
		try {
	 	 	RSActions.getClientProcessor().getNEIntfFactory().getAutoDiscoveryIntf().
						   addDiscoveryInterface(((JCIPAddress) m_jctxtStartIP.getValue()).toString(), 
			                                     ((JCIPAddress) m_jctxtEndIP.getValue()).toString());	
	 		return "Added Discovery Interface";
		} catch (RemoteException e) {
	 	 	System.out.println(e.getMessage());
	 	 	return e.getMessage();
		} catch (OperationFailedException ofe) {
	  		System.out.println("Operation Failed Exception in start Discovery" +
	  		                      ofe.getMessage());
	  		return ofe.getMessage();
		}
	
    }
	
    /** 
     * It replaces the old discovery interface with the new details. Called 
     * from the swing worker thread, off the EDT.
     * @return String 'Modified Discovery Interface' or error message
     */
    final String modifyDiscoveryInterface() {
		try {
		    AutoDiscoveryIntf auto = 
				RSActions.getClientProcessor().getNEIntfFactory().getAutoDiscoveryIntf();
			// m_startIP and m_endIP hold the range passed to setDefaults(). It is deleted before
			// the edited range is added, so setDefaults() must be called before a Modify.
			// If the edited range cannot be added, the original range is added back.
			auto.deleteDiscoveryInterface(m_startIP,m_endIP);
			// Stays false if adding the edited range throws. The finally block then puts back the
			// recorded range before the exception reaches the catch blocks. If that re-add also
			// throws, its exception is the one that propagates.
			boolean added = false;
			try {
				auto.addDiscoveryInterface(((JCIPAddress) m_jctxtStartIP.getValue()).toString(), 
				                               ((JCIPAddress) m_jctxtEndIP.getValue()).toString());	
				added = true;
			} finally {
				if (!added) {
					auto.addDiscoveryInterface(m_startIP,m_endIP);
				}
			}
				                                       
	 		return "Modified Discovery Interface";
		} catch (RemoteException e) {
	 	 	System.out.println(e.getMessage());
	 	 	return e.getMessage();
		} catch (OperationFailedException ofe) {
	  		System.out.println("Operation Failed Exception in start Discovery" +
	  		                   ofe.getMessage());
	  		return ofe.getMessage();
		}
	
    }
	
    // The icon for this panel in taskbar or titlebar icon is set in here
    public void showAsFrame(ImageIcon i,int n) {
    	super.showAsFrame(i,n);
    }
    
    /**
     * Fills both fields and records the same range in m_startIP and m_endIP.
     * modifyDiscoveryInterface() deletes that recorded range.
     */
    public void setDefaults(String start,String end) {
    	m_jctxtStartIP.setValue(new JCIPAddress(start));
		m_jctxtEndIP.setValue(new JCIPAddress(end));
		m_startIP=start;m_endIP=end;
    }
    
    /**
     * The arguments are used only when the panel is first created. Later calls return the existing
     * panel with its original action and owner, whatever is passed.
     */
    public static AddInterfacePanel instance (AutoDiscoveryPanel p,String s) {
		if (m_addInterfacePanel == null) {
	    	m_addInterfacePanel = new AddInterfacePanel(p,s);
		}
		return m_addInterfacePanel;
    }
	
    /**
     * Drops only the static reference, so the next instance() call builds a new panel with new
     * arguments.
     */
    public void processCleanUp () {
		if(m_addInterfacePanel == null) return;
		m_addInterfacePanel = null;
    }
    
    private JPanel m_jpnlDiscoveryRange;
    private JLabel m_jlblStartAddress;
    private JLabel m_jlblEndAddress;
    /**
     * The two range fields, whose values the worker reads through getValue() from outside the EDT.
     */
    JCTextField m_jctxtStartIP;
    JCTextField m_jctxtEndIP;
    private JPanel m_jpnlButtons;
    private JButton m_jbtnOK;
    private JButton m_jbtnCancel;
    private JPanel jPanel1;
    JLabel m_jlblStatus;
    private JButton m_jbutStatusSummary;
    private JPanel m_jpnlStatusSummary;

}

/*
 * A two-tab Swing panel for viewing and editing the VLAN settings of one network element: GVRP
 * engine start/stop and dynamic VLAN creation in two combo boxes, and three GARP timers in text
 * fields. Values are read either through the VLAN management interface reached via RSActions or
 * from the client-side NECltCache, and they are mapped to combo indices or decimal text. The
 * modify methods read the widgets back and send them through the same interface. The refresh and
 * modify methods return "Success" or the caught exception's message. One shared instance lives in
 * a static field that instance() fills and processCleanUp() clears; the show methods pick a tab
 * and use disablePanel to lock the other tab's controls.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.GARPEntity;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class DynamicVlanPanel extends javax.swing.JPanel
{
	/**
	 * Once set, instance() returns this panel whatever element name it is given, so the panel
	 * keeps the name it was built with until processCleanUp() clears the field.
	 */
	private static DynamicVlanPanel m_dynamicVlanPanel;
	/**
	 * Element name passed to every interface and cache call; set after the widgets are built but
	 * before the combo items are added.
	 */
	private String m_neName;
	private JTabbedPane jTabbedPane1;
	private JPanel jPanel1;
	private JPanel jPanel5;
	private JLabel jLabel5;
	private JComboBox jComboBox1;
	private JLabel jLabel7;
	private JComboBox jComboBox2;
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JLabel jLabel6;
	private JTextField jTextField4;
	private JLabel jLabel3;
	private JTextField jTextField2;
	private JLabel jLabel4;
	private JTextField jTextField5;
	private JLabel m_jlblAllTimerUnit;
    private JLabel m_jlblTimerUnit;
    private JLabel m_jlblJoinTimerUnit;

	/**
	 * Order matters: the widgets must exist before initOtherComponents() adds items to the combo
	 * boxes.
	 */
	public DynamicVlanPanel(String p_neName)
	{
		super();
		initComponents();
		m_neName = p_neName;		
		initOtherComponents();
	}

	/**
	 * Builds tab index 0 ("GVRP") with two label/combo rows and tab index 1 ("GARP") with three
	 * label/field/unit rows; showGVRP and showGARP select tabs by these indices.
	 */
	private void initComponents()
	{
		GridBagConstraints gridBagConstraints;

		jTabbedPane1 = new JTabbedPane();
		jPanel1 = new JPanel();
		jPanel5 = new JPanel();
		jLabel5 = new JLabel();
		jComboBox1 = new JComboBox();
		jLabel7 = new JLabel();
		jComboBox2 = new JComboBox();
		jPanel2 = new JPanel();
		jPanel4 = new JPanel();
		jLabel6 = new JLabel();
		jTextField4 = new JTextField();
		jLabel3 = new JLabel();
		jTextField2 = new JTextField();
		jLabel4 = new JLabel();
		jTextField5 = new JTextField();
		m_jlblAllTimerUnit = new JLabel();
        m_jlblTimerUnit  = new JLabel();
        m_jlblJoinTimerUnit  = new JLabel();

		setLayout(new GridBagLayout());

		// Preferred, minimum and maximum sizes are all 462x324, so the tabbed pane keeps one fixed
		// size when the outer GridBagLayout grows or shrinks.
		jTabbedPane1.setPreferredSize(new java.awt.Dimension(462, 324));
		jTabbedPane1.setMinimumSize(new java.awt.Dimension(462, 324));
		jTabbedPane1.setMaximumSize(new java.awt.Dimension(462, 324));
		jPanel1.setLayout(new GridBagLayout());
		jPanel1.setBorder(new TitledBorder(""));
		jPanel5.setLayout(new GridBagLayout());
		jPanel5.setBorder(new TitledBorder(""));

		jLabel5.setText("GVRP Engine");
		// No gridx/gridy is set here, so the label and the next combo fall into the first row; the
		// second row sets gridy = 1 explicitly.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel5.add(jLabel5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
		jPanel5.add(jComboBox1, gridBagConstraints);

		jLabel7.setText("Dynamic Vlan Creation");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
		jPanel5.add(jLabel7, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
		jPanel5.add(jComboBox2, gridBagConstraints);

		// Weights of 1.0 let the inner bordered panel take all spare space in its tab.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jPanel1.add(jPanel5, gridBagConstraints);

		jTabbedPane1.addTab("GVRP", jPanel1);

		jPanel2.setLayout(new GridBagLayout());
		jPanel2.setBorder(new TitledBorder(""));
		jPanel4.setLayout(new GridBagLayout());
		jPanel4.setBorder(new TitledBorder(""));

		jLabel6.setText("Leave all Timers");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel4.add(jLabel6, gridBagConstraints);

		// Eight columns only sets the preferred width; values are not length-limited.
		jTextField4.setColumns(8);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
		jPanel4.add(jTextField4, gridBagConstraints);

		jLabel3.setText("Leave Timer");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
		jPanel4.add(jLabel3, gridBagConstraints);

		jTextField2.setColumns(8);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel4.add(jTextField2, gridBagConstraints);

		jLabel4.setText("Join Timer");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
		jPanel4.add(jLabel4, gridBagConstraints);

		jTextField5.setColumns(8);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel4.add(jTextField5, gridBagConstraints);
		
		// The unit labels sit in column 2 of the same rows as the timer fields, which shows that
		// the timer values are in milliseconds.
		m_jlblAllTimerUnit.setText("(Milliseconds)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		jPanel4.add(m_jlblAllTimerUnit, gridBagConstraints);
		
		m_jlblTimerUnit.setText("(Milliseconds)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		jPanel4.add(m_jlblTimerUnit, gridBagConstraints);
		
		m_jlblJoinTimerUnit.setText("(Milliseconds)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		jPanel4.add(m_jlblJoinTimerUnit, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// Weights matter only relative to siblings; as the only child, this panel gets all extra
		// space, just as with 1.0.
		gridBagConstraints.weightx = 60.0;
		gridBagConstraints.weighty = 60.0;
		jPanel2.add(jPanel4, gridBagConstraints);

		jTabbedPane1.addTab("GARP", jPanel2);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		add(jTabbedPane1, gridBagConstraints);
	}
	
	/**
	 * Item order is a contract: index 0 is Start/Enable and index 1 is Stop/Disable. The refresh,
	 * show and modify methods map status strings to and from these indices, so reordering the
	 * items breaks that mapping.
	 */
	private void initOtherComponents()
	{
		jComboBox1.addItem("Start");		
		jComboBox1.addItem("Stop");
		
		jComboBox2.addItem("Enable");		
		jComboBox2.addItem("Disable");
	}

	/**
	 * Fetches the GVRP status table from the remote interface, not from the cache.
	 * "stopped"/"started" map to index 1/0 and "Disabled"/"Enabled" map to index 1/0. A missing
	 * key or any other value leaves that combo as it was. Example: {"GVRP"="started", "Dynamic
	 * Vlan Creation"="Disabled"} selects Start and Disable.
	 */
	public String refreshGVRP()
	{
		try
		{		
			Hashtable hashGvrp;	
			hashGvrp = new Hashtable();
			hashGvrp = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().refreshGVRPStatus(m_neName);			
			
			
			if(hashGvrp.containsKey("GVRP"))
			{
				String value = (String)hashGvrp.get("GVRP");
				// Hashtable cannot hold null values, so once containsKey is true the value here is
				// non-null.
				if(value.equals("stopped"))
				{
					jComboBox1.setSelectedIndex(1);
				}
				else if(value.equals("started"))
				{
					jComboBox1.setSelectedIndex(0);
				}			
			}
			
			if(hashGvrp.containsKey("Dynamic Vlan Creation"))
			{
				String value = (String)hashGvrp.get("Dynamic Vlan Creation");
				if(value.equals("Disabled"))
				{
					jComboBox2.setSelectedIndex(1);
				}
				else if(value.equals("Enabled"))
				{
					jComboBox2.setSelectedIndex(0);
				}			
			}	
			
			return "Success";		
		}		
		catch (RemoteException e)
		{
			System.out.println("Remote Exception" + e.getMessage());
			return e.getMessage();
		}
		catch (OperationFailedException e)
		{
			System.out.println("OperationFailedException" + e.getMessage());
			return ((NeoEmsException)e).getMessage();
		}
		catch (NumberFormatException e)
		{
			System.out.println("NumberFormatException" + e.getMessage());
			return e.getMessage();
		}
		catch(InvalidArgumentException e)
		{
			System.out.println("InvalidArgumentException" + e.getMessage());
			return ((NeoEmsException)e).getMessage();
		}
	}
	
	/**
	 * Reloads the timers through refreshGARPInfo and writes them as decimal text: leave-all to
	 * jTextField4, leave to jTextField2, join to jTextField5. A timer of 1500 shows as "1500".
	 */
	public String refreshGARP()
	{
		try
		{
			GARPEntity garpEntity;			
			garpEntity = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().refreshGARPInfo(m_neName);
			
			jTextField4.setText(Long.toString(garpEntity.m_leaveAllTimer));
			jTextField2.setText(Long.toString(garpEntity.m_leaveTimer));
			jTextField5.setText(Long.toString(garpEntity.m_joinTimer));
			
			return "Success";		
		}		
		catch (RemoteException e)
		{
			System.out.println("Remote Exception" + e.getMessage());
			return e.getMessage();
		}
		catch (OperationFailedException e)
		{
			System.out.println("OperationFailedException" + e.getMessage());
			return ((NeoEmsException)e).getMessage();
		}
		catch (NumberFormatException e)
		{
			System.out.println("NumberFormatException" + e.getMessage());
			return e.getMessage();
		}
		catch(InvalidArgumentException e)
		{
			System.out.println("InvalidArgumentException" + e.getMessage());
			return ((NeoEmsException)e).getMessage();
		}
	}
	
	/**
	 * Reads the status from NECltCache instead of the remote interface, and reports failures only
	 * to standard output. Any exception, including an absent cache entry, leaves the panel
	 * unchanged if it happens before the tab is switched.
	 */
	public void showGVRP()
	{
		try
		{		
			Hashtable hashGvrp;		
			hashGvrp = new Hashtable();		
			hashGvrp = NECltCache.instance(m_neName).getVLANCltCache().getgvrpTable();
			// The tab switch and locking happen only after the cache read succeeds. The GVRP
			// combos become editable and the timer fields are disabled.
			jTabbedPane1.setSelectedIndex(0);
			disablePanel("GARP");
			System.out.println("hashGvrp" + hashGvrp.toString());
			
			
			if(hashGvrp.containsKey("GVRP"))
			{
				String value = (String)hashGvrp.get("GVRP");
				if(value.equals("stopped"))
				{
					jComboBox1.setSelectedIndex(1);
				}
				else if(value.equals("started"))
				{
					jComboBox1.setSelectedIndex(0);
				}			
			}
			
			if(hashGvrp.containsKey("Dynamic Vlan Creation"))
			{
				String value = (String)hashGvrp.get("Dynamic Vlan Creation");
				if(value.equals("Disabled"))
				{
					jComboBox2.setSelectedIndex(1);
				}
				else if(value.equals("Enabled"))
				{
					jComboBox2.setSelectedIndex(0);
				}			
			}	
					
		}		
		catch (Exception e)
		{
			System.out.println("Exception" + e.getMessage());			
		}		
	}
	
	/**
	 * The GARP tab is selected and its fields enabled before the remote read, so on failure the
	 * tab is still shown, editable, with whatever text it held before.
	 */
	public void showGARP()
	{
		try
		{		
			jTabbedPane1.setSelectedIndex(1);
			disablePanel("GVRP");
			GARPEntity garpEntity = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().getGARPInfo(m_neName);
			jTextField4.setText(Long.toString(garpEntity.m_leaveAllTimer));
			jTextField2.setText(Long.toString(garpEntity.m_leaveTimer));
			jTextField5.setText(Long.toString(garpEntity.m_joinTimer));
		}		
		catch (RemoteException e)
		{
			System.out.println("Remote Exception" + e.getMessage());
		}
		catch (OperationFailedException e)
		{
			System.out.println("OperationFailedException" + e.getMessage());
		}
		catch (NumberFormatException e)
		{
			System.out.println("NumberFormatException" + e.getMessage());
		}
		catch(InvalidArgumentException e)
		{
			System.out.println("InvalidArgumentException" + e.getMessage());
		}		
	}
	
	/**
	 * Parses the three fields in the GARPEntity constructor order (leave-all, leave, join). Text
	 * that is not a valid long throws NumberFormatException before any remote call, and its
	 * message is returned. Example: fields "1500", "600", "200" send timers 1500, 600 and 200.
	 */
	public String modifyGARP()
	{
		try
		{
			VLANManagementIntf vmfIntf;		
			vmfIntf = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf();
			GARPEntity garpEntity = new GARPEntity(m_neName,Long.parseLong(jTextField4.getText()),Long.parseLong(jTextField2.getText()),Long.parseLong(jTextField5.getText()));
			vmfIntf.modifyGARPInfo(m_neName,garpEntity);
			return "Success";
		}		
		catch (RemoteException e)
		{
			System.out.println("Remote Exception" + e.getMessage());
			return e.getMessage();
		}
		catch (OperationFailedException e)
		{
			System.out.println("OperationFailedException" + e.getMessage());
			return ((NeoEmsException)e).getMessage();
		}
		catch (NumberFormatException e)
		{
			System.out.println("NumberFormatException" + e.getMessage());
			return e.getMessage();
		}
		catch(InvalidArgumentException e)
		{
			System.out.println("InvalidArgumentException" + e.getMessage());
			return ((NeoEmsException)e).getMessage();
		}
	}
	
	/**
	 * Sends only what differs from the cached configuration. Both keys must be present in the
	 * cached table, because their values are compared directly. Example: cache started/Enabled and
	 * the user picks Stop/Enable, so only {"GVRP"="stopped"} is sent.
	 */
	public String modifyGVRP()
	{
		try
		{			
			// hashGvrp starts empty and collects only the changed keys; hashGvrpObtained is the
			// cached baseline.
			Hashtable hashGvrpObtained,hashGvrp = new Hashtable();		
			VLANManagementIntf vmfIntf;		
			vmfIntf = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf();
			
			hashGvrpObtained = NECltCache.instance(m_neName).getVLANCltCache().getgvrpTable();	
			System.out.println(hashGvrpObtained.toString());
			
			String configured_GVRP = (String)hashGvrpObtained.get("GVRP");
			String configured_DynamicVlan = (String)hashGvrpObtained.get("Dynamic Vlan Creation");
			String GVRP = "",DynamicVlan = "";
			
			// Index 0 maps back to "started" and any other index to "stopped", mirroring the order
			// in initOtherComponents.
			if(jComboBox1.getSelectedIndex() == 0)
				GVRP = "started";
			else
				GVRP = "stopped";
			
			if(jComboBox2.getSelectedIndex() == 0)
				DynamicVlan = "Enabled";
			else
				DynamicVlan = "Disabled";
			
			if(!configured_GVRP.equals(GVRP))
			{
				hashGvrp.put("GVRP",GVRP);
			}	
			
			if(!configured_DynamicVlan.equals(DynamicVlan))
			{
				hashGvrp.put("Dynamic Vlan Creation",DynamicVlan);
			}
			System.out.println(hashGvrp.toString());
			// If neither setting changed, no remote call is made, yet the method still returns
			// "Success".
			if(hashGvrp.containsKey("GVRP") || hashGvrp.containsKey("Dynamic Vlan Creation") )
			{
				vmfIntf.modifyGVRPStatus(m_neName,hashGvrp);
			}
			return "Success";
		}		
		catch (RemoteException e)
		{
			System.out.println("Remote Exception" + e.getMessage());
			return e.getMessage();
		}
		catch (OperationFailedException e)
		{
			System.out.println("OperationFailedException" + e.getMessage());
			return ((NeoEmsException)e).getMessage();
		}		
		catch(InvalidArgumentException e)
		{
			System.out.println("InvalidArgumentException" + e.getMessage());
			return ((NeoEmsException)e).getMessage();
		}
	}
	
	
	/**
	 * Takes the name of the tab whose controls are to be locked. "GARP" disables the three timer
	 * fields and enables both combos; "GVRP" does the reverse. Any other string changes nothing.
	 */
	public void disablePanel(String panelName)
	{
		if(panelName.equals("GARP"))
		{			
			jTextField2.setEnabled(false);
			jTextField4.setEnabled(false);
			jTextField5.setEnabled(false);
			
			jComboBox1.setEnabled(true);	
			jComboBox2.setEnabled(true);	
		}
		else if(panelName.equals("GVRP"))
		{
			jTextField2.setEnabled(true);
			jTextField4.setEnabled(true);
			jTextField5.setEnabled(true);
			
			jComboBox1.setEnabled(false);	
			jComboBox2.setEnabled(false);	
		}
	}

	/**
	 * Lazily creates the shared panel. The name argument is used only on that first creation, and
	 * the check-then-assign is not synchronized.
	 */
	public static DynamicVlanPanel instance(String m_neName)
	{
	    if(m_dynamicVlanPanel == null)
	    {
	        m_dynamicVlanPanel = new DynamicVlanPanel(m_neName);
	    }
	    
	    return m_dynamicVlanPanel;
	}
	
	/**
	 * Clears only the static reference, so the next instance() call builds a fresh panel; this
	 * panel's widgets and name are left as they are.
	 */
	public void processCleanUp()
	{
	    m_dynamicVlanPanel = null;
	}

}

/*
 * A Swing panel for viewing and editing how one port belongs to a VLAN on a single NE: access or
 * trunk mode, stackable, untagged, exclude-default-VLAN and 802.1p tagging. showVLANPortInfo fills
 * the controls from the client cache, and the radio handlers enable or disable the trunk-only
 * checkboxes. changePort compares the controls with the cached port and sends a parameter table to
 * the VLAN management interface only when something changed. One panel is shared through
 * instance(), which also registers it with the ServerBroker for message type 2200. update then
 * refreshes the held VLAN and its port list, and processCleanUp removes the registration.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSVlanKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANInterface;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class VLANAccessPortsPanel extends JPanel
  implements NeoEmsObserver
{
  /**
   * Shared panel created by instance() and reset to null by processCleanUp; it keeps the NE name
   * passed to the first instance() call.
   */
  private static VLANAccessPortsPanel m_VLANAccessPortsPanel = null;
  /**
   * NE this panel serves: it selects the client cache, is passed to changePortParameters and
   * filters incoming broker messages in update.
   */
  private String m_neName = "";

  /**
   * Receives the port names appended by getAllPorts; clear empties it before update refills it.
   */
  private DefaultListModel m_ListModel1 = null;
  /**
   * VLAN whose ports are shown; null until showVLANPortInfo or getAllPorts runs, and update
   * matches incoming messages against its name and id.
   */
  private VLAN m_objVlan = null;

  /**
   * Makes the access and trunk radio buttons mutually exclusive; filled in initOtherComponents.
   */
  private ButtonGroup m_buttongroup = null;

  private JPanel m_jpnlAccessPorts = null;

  private JPanel m_jpnlPortsTypes = null;

  private JPanel m_jpnlAccessTrunkPorts = null;

  private JRadioButton m_jradAccessPort = null;

  private JRadioButton m_jradTrunkPort = null;

  private JPanel m_jpnlPortInfo = null;

  private JCheckBox m_jchkStackable = null;

  /**
   * Trunk-only option; the access handler and showVLANPortInfo disable it for access ports.
   */
  private JCheckBox m_chkUnTagged = null;

  private JCheckBox m_jchkExcludeDefaultVlan = null;

  private JPanel m_jpnlEnable802 = null;

  private JCheckBox m_jchkEnable8021p = null;

  public VLANAccessPortsPanel(String neName)
  {
    this.m_neName = neName;
    // initOtherComponents groups the radio buttons that initComponents creates, so it has to run
    // second.
    initComponents();
    initOtherComponents();
  }

  private void initComponents()
  {
    this.m_jpnlAccessPorts = new JPanel();
    this.m_jpnlPortsTypes = new JPanel();
    this.m_jpnlAccessTrunkPorts = new JPanel();
    this.m_jradAccessPort = new JRadioButton();
    this.m_jradTrunkPort = new JRadioButton();
    this.m_jpnlPortInfo = new JPanel();
    this.m_jchkStackable = new JCheckBox();
    this.m_chkUnTagged = new JCheckBox();
    this.m_jchkExcludeDefaultVlan = new JCheckBox();
    this.m_jpnlEnable802 = new JPanel();
    this.m_jchkEnable8021p = new JCheckBox();

    setLayout(new GridBagLayout());

    setBorder(new TitledBorder("Port Configuration"));

    this.m_jpnlAccessPorts.setLayout(new GridBagLayout());

    // Preferred, minimum and maximum sizes are all 450x300, so this inner panel keeps that size
    // whatever space the outer layout offers.
    this.m_jpnlAccessPorts.setPreferredSize(new Dimension(450, 300));
    this.m_jpnlAccessPorts.setMinimumSize(new Dimension(450, 300));
    this.m_jpnlAccessPorts.setMaximumSize(new Dimension(450, 300));
    this.m_jpnlPortsTypes.setLayout(new GridBagLayout());

    this.m_jpnlAccessTrunkPorts.setLayout(new GridBagLayout());

    this.m_jpnlAccessTrunkPorts.setBorder(new EtchedBorder());

    this.m_jradAccessPort.setText("Access Port");
    this.m_jradAccessPort.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        VLANAccessPortsPanel.this.m_jradAccessPortActionPerformed(evt);
      }
    });
    // Each child gets a new constraints object; left at the defaults, the two radio buttons sit
    // side by side in one row.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    this.m_jpnlAccessTrunkPorts.add(this.m_jradAccessPort, gridBagConstraints);

    // setLabel sets the same text property that setText sets on the access button.
    this.m_jradTrunkPort.setLabel("Trunk Port");
    this.m_jradTrunkPort.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        VLANAccessPortsPanel.this.m_jradTrunkPortActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();

    this.m_jpnlAccessTrunkPorts.add(this.m_jradTrunkPort, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();

    // The weights only matter relative to their siblings in the same container.
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints.weightx = 15.0D;
    gridBagConstraints.weighty = 1.0D;
    this.m_jpnlPortsTypes.add(this.m_jpnlAccessTrunkPorts, gridBagConstraints);

    this.m_jpnlPortInfo.setLayout(new GridBagLayout());

    this.m_jpnlPortInfo.setBorder(new EtchedBorder());

    this.m_jpnlPortInfo.setMaximumSize(new Dimension(154, 92));
    this.m_jchkStackable.setText("Stackable VLAN");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    this.m_jpnlPortInfo.add(this.m_jchkStackable, gridBagConstraints);

    this.m_chkUnTagged.setLabel("Untagged");
    // This setText replaces the label set on the previous line, so the box reads Un Tagged.
    this.m_chkUnTagged.setText("Un Tagged");
    gridBagConstraints = new GridBagConstraints();

    // Rows 0 to 2 of the port-info panel stack Stackable, Un Tagged and Exclude default VLAN
    // vertically.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(5, 0, 5, 0);
    this.m_jpnlPortInfo.add(this.m_chkUnTagged, gridBagConstraints);

    this.m_jchkExcludeDefaultVlan.setText("Exclude default VLAN");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(5, 0, 5, 0);
    this.m_jpnlPortInfo.add(this.m_jchkExcludeDefaultVlan, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();

    // The port-info panel goes in row 1 under the access/trunk panel with weighty 2 against 1, so
    // it gets twice row 0's share of spare height; row 2, the 802.1p panel, gets none.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints.weightx = 20.0D;
    gridBagConstraints.weighty = 2.0D;
    this.m_jpnlPortsTypes.add(this.m_jpnlPortInfo, gridBagConstraints);

    this.m_jpnlEnable802.setLayout(new GridBagLayout());

    this.m_jpnlEnable802.setBorder(new TitledBorder(""));
    this.m_jchkEnable8021p.setText("Enable 802.1p");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    this.m_jpnlEnable802.add(this.m_jchkEnable8021p, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    this.m_jpnlPortsTypes.add(this.m_jpnlEnable802, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 12.0D;
    this.m_jpnlAccessPorts.add(this.m_jpnlPortsTypes, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Large weights let this panel absorb all spare space in the outer panel, where it is the only
    // child.
    gridBagConstraints.weightx = 100.0D;
    gridBagConstraints.weighty = 100.0D;
    add(this.m_jpnlAccessPorts, gridBagConstraints);
  }

  /**
   * Access mode has no untagged or exclude-default-VLAN setting, so both boxes are disabled with
   * their checked state left as is; changePort reads them only when Trunk Port is selected.
   */
  private void m_jradAccessPortActionPerformed(ActionEvent evt)
  {
    m_chkUnTagged.setEnabled(false);
    m_jchkExcludeDefaultVlan.setEnabled(false);
    m_jpnlPortInfo.validate();
  }

  /**
   * Re-enables the trunk-only boxes without changing whether they are checked.
   */
  private void m_jradTrunkPortActionPerformed(ActionEvent evt) {
    m_chkUnTagged.setEnabled(true);
    m_jchkExcludeDefaultVlan.setEnabled(true);
    m_jpnlPortInfo.validate();
  }

  /**
   * Looks the VLAN up by name in this NE's client cache and keeps it in m_objVlan even when the
   * port is not a member; for a port that is not a member, the controls are left unchanged.
   */
  public void showVLANPortInfo(String portName, String vlanName)
  {
    NECltCache neCache = NECltCache.instance(this.m_neName);
    // The VLAN is expected to be in the cache, because the result is used without a null check.
    this.m_objVlan = neCache.getVLANCltCache().getVLANfromCache(vlanName);
    if (this.m_objVlan.m_vlanInterfaces.containsKey(portName)) {
      VLANInterface vlanInterface = (VLANInterface)this.m_objVlan.m_vlanInterfaces.get(portName);
      // Any acceptable frame type other than access is shown as trunk; for access, both trunk-only
      // boxes are unchecked and disabled.
      if (vlanInterface.m_acceptableFrameType.equals("access"))
      {
        this.m_jradAccessPort.setSelected(true);
        this.m_chkUnTagged.setSelected(false);
        this.m_chkUnTagged.setEnabled(false);
        this.m_jchkExcludeDefaultVlan.setSelected(false);
        this.m_jchkExcludeDefaultVlan.setEnabled(false);
      }
      else {
        this.m_chkUnTagged.setEnabled(true);
        // Only the exact value tagged leaves Untagged unchecked; any other frame type checks it.
        if (vlanInterface.m_frameType.equals("tagged"))
          this.m_chkUnTagged.setSelected(false);
        else
          this.m_chkUnTagged.setSelected(true);
        this.m_jchkExcludeDefaultVlan.setEnabled(true);
        this.m_jchkExcludeDefaultVlan.setSelected(vlanInterface.m_excludeDefaultVlan);
        this.m_jradTrunkPort.setSelected(true);
      }
      // A stackable value other than exactly true or false leaves the box as the previous port set
      // it, while 802.1p is checked only for enabled in any letter case.
      if (vlanInterface.m_isStackable.equals("true")) {
        this.m_jchkStackable.setSelected(true);
      }
      else if (vlanInterface.m_isStackable.equals("false")) {
        this.m_jchkStackable.setSelected(false);
      }if (vlanInterface.m_8021pTagFrame.equalsIgnoreCase("enabled"))
        this.m_jchkEnable8021p.setSelected(true);
      else
        this.m_jchkEnable8021p.setSelected(false);
    }
  }

  /**
   * Creates the port-name list model and puts the two radio buttons in one group, so selecting one
   * deselects the other.
   */
  private void initOtherComponents()
  {
    this.m_ListModel1 = new DefaultListModel();
    this.m_buttongroup = new ButtonGroup();
    this.m_buttongroup.add(this.m_jradAccessPort);
    this.m_buttongroup.add(this.m_jradTrunkPort);
  }

  /**
   * Appends every interface key of the VLAN except names starting with st, vg or at, without
   * clearing first and in Hashtable enumeration order; it also replaces m_objVlan.
   */
  public void getAllPorts(VLAN vlan)
  {
    this.m_objVlan = vlan;
    Enumeration enu = vlan.m_vlanInterfaces.keys();
    while (enu.hasMoreElements()) {
      String key = (String)enu.nextElement();
      if ((key.startsWith("st")) || (key.startsWith("vg")) || (key.startsWith("at"))) continue;
      this.m_ListModel1.addElement(key);
    }
  }

  /**
   * Used by update before refilling the list: empties the model and unchecks every checkbox.
   */
  private void clear()
  {
    this.m_ListModel1.removeAllElements();
    this.m_jradAccessPort.setSelected(false);
    this.m_jradTrunkPort.setSelected(false);
    this.m_jchkStackable.setSelected(false);
    this.m_chkUnTagged.setSelected(false);
    this.m_jchkExcludeDefaultVlan.setSelected(false);
    this.m_jchkEnable8021p.setSelected(false);
  }

  // Sends the settings that differ from the cached port to the NE and returns a status message.
  public String changePort(String portName)
  {
    try
    {
      Hashtable ht = new Hashtable();
      VLANManagementIntf vlanIntf = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf();

      NECltCache neCache = NECltCache.instance(this.m_neName);
      // Reads the port by name from the cache's port info, independently of m_objVlan; a null
      // result returns before anything is sent.
      VLANInterface vlanInterface = neCache.getVLANCltCache().getPortInfo(portName);
      if (vlanInterface == null) return "Cannot configure selected Port";
      boolean modify = false;

      // At most one of the four cached-mode and radio combinations matches; an unknown cached
      // frame type, or no selected radio, matches none and leaves only the 802.1p check.
      if ((vlanInterface.m_acceptableFrameType.equals("access")) && 
        (this.m_jradTrunkPort.isSelected())) {
        // Switching from access to trunk always counts as a change and sends the mode flag plus
        // each checked trunk option; each flag uses the same string as key and value.
        ht.put("access-trunk", "access-trunk");

        if (this.m_jchkStackable.isSelected())
        {
          ht.put("stackable-vlan", "stackable-vlan");
        }

        if (this.m_chkUnTagged.isSelected())
        {
          ht.put("untagged", "untagged");
        }
        if (this.m_jchkExcludeDefaultVlan.isSelected())
        {
          ht.put("exclude-default-vlan", "exclude-default-vlan");
        }
        modify = true;
      }
      else if ((vlanInterface.m_acceptableFrameType.equals("trunk")) && 
        (this.m_jradAccessPort.isSelected()))
      {
        // Trunk to access carries only the stackable option, because the trunk-only boxes do not
        // apply.
        ht.put("trunk-access", "trunk-access");
        if (this.m_jchkStackable.isSelected())
        {
          ht.put("stackable-vlan", "stackable-vlan");
        }
        modify = true;
      }
      else if ((vlanInterface.m_acceptableFrameType.equals("trunk")) && 
        (this.m_jradTrunkPort.isSelected())) {
        // Trunk staying trunk is sent only when stackable, untagged or exclude-default-VLAN
        // differs from the cache, and then the full current option set goes out, not just the
        // difference. Example: cached tagged, stackable false and exclude off; checking only Un
        // Tagged makes mod true and sends trunk-trunk, untagged and port-name.
        boolean mod = false;
        if (((this.m_jchkStackable.isSelected()) && (vlanInterface.m_isStackable.equals("false"))) || ((!this.m_jchkStackable.isSelected()) && (vlanInterface.m_isStackable.equals("true"))))
        {
          mod = true;
        }
        else if (((this.m_chkUnTagged.isSelected()) && (vlanInterface.m_frameType.equals("tagged"))) || ((!this.m_chkUnTagged.isSelected()) && (vlanInterface.m_frameType.equals("untagged"))))
        {
          mod = true;
        }
        else if (((this.m_jchkExcludeDefaultVlan.isSelected()) && (!vlanInterface.m_excludeDefaultVlan)) || ((!this.m_jchkExcludeDefaultVlan.isSelected()) && (vlanInterface.m_excludeDefaultVlan)))
        {
          mod = true;
        }
        if (mod) {
          ht.put("trunk-trunk", "trunk-trunk");

          if (this.m_jchkStackable.isSelected())
          {
            ht.put("stackable-vlan", "stackable-vlan");
          }

          if (this.m_chkUnTagged.isSelected())
          {
            ht.put("untagged", "untagged");
          }
          if (this.m_jchkExcludeDefaultVlan.isSelected())
          {
            ht.put("exclude-default-value", "exclude-default-value");
          }
          modify = true;
        }
      }
      else if ((vlanInterface.m_acceptableFrameType.equals("access")) && 
        (this.m_jradAccessPort.isSelected())) {
        // Access staying access compares only stackable; stackable-vlan is added only when turning
        // it on, so turning it off sends access-access alone.
        boolean mod = false;
        if (((this.m_jchkStackable.isSelected()) && (vlanInterface.m_isStackable.equals("false"))) || ((!this.m_jchkStackable.isSelected()) && (vlanInterface.m_isStackable.equals("true"))))
        {
          mod = true;
        }
        if (mod) {
          ht.put("access-access", "access-access");
          if ((this.m_jchkStackable.isSelected()) && (vlanInterface.m_isStackable.equals("false")))
          {
            ht.put("stackable-vlan", "stackable-vlan");
          }
          modify = true;
        }
      }

      // 802.1p is compared apart from the mode branches; a cached value other than enabled or
      // disabled, in any case, never produces a tag8021p entry.
      if ((this.m_jchkEnable8021p.isSelected()) && (vlanInterface.m_8021pTagFrame.equalsIgnoreCase("disabled"))) {
        ht.put("tag8021p", "enabled");
        modify = true;
      } else if ((!this.m_jchkEnable8021p.isSelected()) && (vlanInterface.m_8021pTagFrame.equalsIgnoreCase("enabled"))) {
        ht.put("tag8021p", "disabled");
        modify = true;
      }

      // port-name is always added, but the table is sent only if some branch set modify.
      ht.put("port-name", portName);
      if (!modify) return "No Change in Existing Port Information";
      // If this call throws one of the three caught exceptions, its message is printed and
      // returned instead of Success.
      vlanIntf.changePortParameters(this.m_neName, ht);
    }
    catch (RemoteException re)
    {
      System.out.println("Remote Exception" + re.getMessage());
      return re.getMessage();
    }
    catch (OperationFailedException ofe)
    {
      System.out.println("OperationFailedException" + ofe.getMessage());
      return ofe.getMessage();
    }
    catch (InvalidArgumentException ife)
    {
      System.out.println("InvalidArgumentException" + ife.getMessage());
      return ife.getMessage();
    }
    return "Success";
  }

  /**
   * Lazily creates the one panel and registers it for broker type 2200; later calls return that
   * same panel even when neName differs, until processCleanUp clears it.
   */
  public static VLANAccessPortsPanel instance(String neName)
  {
    if (m_VLANAccessPortsPanel == null)
    {
      m_VLANAccessPortsPanel = new VLANAccessPortsPanel(neName);
      ServerBroker.instance().addObserver(2200, m_VLANAccessPortsPanel);
    }
    return m_VLANAccessPortsPanel;
  }

  public void processCleanUp() {
    // Deregisters from type 2200 and drops the shared reference, so the next instance() builds a
    // new panel.
    ServerBroker.instance().deleteObserver(2200, m_VLANAccessPortsPanel);
    m_VLANAccessPortsPanel = null;
  }

  /**
   * A message from another NE is ignored. Messages are also ignored until m_objVlan is set by
   * showVLANPortInfo or getAllPorts, because both branches read it.
   */
  public void update(Object object)
  {
    ClientMessage clientMessage = (ClientMessage)object;
    int type = clientMessage.getType();
    int operation = clientMessage.getCommandCode();
    RSObjectKey rsObjectKey = (RSObjectKey)clientMessage.getKey();
    if (!rsObjectKey.m_neName.equals(this.m_neName) || this.m_objVlan == null) {
      return;
    }
    // For operation 3 the message key names a VLAN; only a type 2200 message for the held VLAN
    // clears the controls and reloads ports, and getAllPorts then also makes the message's VLAN
    // the held one.
    if (operation == 3) {
      RSVlanKey vlanKey = (RSVlanKey)rsObjectKey.m_objectIdentifier;
      String vlanName = vlanKey.m_objectIdentifier;
      VLAN vlan = (VLAN)clientMessage.getObjectRef();
      if (!this.m_objVlan.m_vlanName.equals(vlanName)) {
        return;
      }

      if (type == 2200) {
        clear();
        getAllPorts(vlan);
      }
    }
    else if (operation == 10) {
      // For operation 10 with type 2200 the payload is a list of VLANs; the one whose m_vlanId
      // equals the held VLAN's id replaces it, without touching the controls.
      if (type != 2200) {
        return;
      }
      LinkedList vlans = (LinkedList)clientMessage.getObjectRef();
      for (int i = 0; i < vlans.size(); i++) {
        VLAN vlan = (VLAN)vlans.get(i);
        if (vlan.m_vlanId == this.m_objVlan.m_vlanId)
        {
          this.m_objVlan = vlan;
        }
      }
    }
  }

  /**
   * Enables the mode radios, stackable and 802.1p; the untagged and exclude boxes are left for the
   * radio handlers and showVLANPortInfo to enable according to the mode.
   */
  public void enableView()
  {
    this.m_jradAccessPort.setEnabled(true);
    this.m_jradTrunkPort.setEnabled(true);

    this.m_jchkStackable.setEnabled(true);
    this.m_jchkEnable8021p.setEnabled(true);
  }
  /**
   * Disables every editing control, including both trunk-only boxes.
   */
  public void disableView() {
    this.m_jradAccessPort.setEnabled(false);
    this.m_jradTrunkPort.setEnabled(false);
    this.m_jchkStackable.setEnabled(false);
    this.m_jchkExcludeDefaultVlan.setEnabled(false);
    this.m_chkUnTagged.setEnabled(false);
    this.m_jchkEnable8021p.setEnabled(false);
  }
}

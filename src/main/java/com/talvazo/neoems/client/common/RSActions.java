/*
 * Builds and owns the client's Swing actions for menus, toolbars and right-click popups, and turns
 * them on or off for the logged-in user and the selected object. The constructor creates the
 * actions, mnemonics and popups, then disables everything. postLoginProcess creates the client
 * processor and selects the network. A selection change goes through setMOSelection or
 * setMOSelections into enableAllActions(true), which enables what the server authorizes, and then
 * into a per-type update that narrows the set and renames the shared Add, Modify, Delete and
 * Topology actions. Those actions' handlers dispatch on the renamed names, and one instance is
 * held statically behind createInstance and getInstance.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.CachedClientProcessor;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.ThemeSettingsPanel;
import com.talvazo.neoems.client.resources.ACLManagerPanel;
import com.talvazo.neoems.client.resources.ATMManagerPanel;
import com.talvazo.neoems.client.resources.AlarmHistoryPanel;
import com.talvazo.neoems.client.resources.AlarmPanel;
import com.talvazo.neoems.client.resources.AuditLogPanel;
import com.talvazo.neoems.client.resources.DynamicL3LSPPanel;
import com.talvazo.neoems.client.resources.EMSAlarmHistoryPanel;
import com.talvazo.neoems.client.resources.EMSAlarmPanel;
import com.talvazo.neoems.client.resources.EventsHistoryPanel;
import com.talvazo.neoems.client.resources.EventsPanel;
import com.talvazo.neoems.client.resources.InterfaceConfigPanel;
import com.talvazo.neoems.client.resources.InventoryManagerPanel;
import com.talvazo.neoems.client.resources.LDPConfigPanel;
import com.talvazo.neoems.client.resources.MPLSConfigPanel;
import com.talvazo.neoems.client.resources.MplsExplicitRoutePanel;
import com.talvazo.neoems.client.resources.MplsL2LSPPanel;
import com.talvazo.neoems.client.resources.MplsL3FecPanel;
import com.talvazo.neoems.client.resources.OspfManagementPanel;
import com.talvazo.neoems.client.resources.PMConfigPnl;
import com.talvazo.neoems.client.resources.PMDataPnl;
import com.talvazo.neoems.client.resources.POSConfigurationPanel;
import com.talvazo.neoems.client.resources.RSPhysicalPanel;
import com.talvazo.neoems.client.resources.RSSmartTrunkPanel;
import com.talvazo.neoems.client.resources.RSVPConfigPanel;
import com.talvazo.neoems.client.resources.RateLimitingPanel;
import com.talvazo.neoems.client.resources.SoftwareDownloadPanel;
import com.talvazo.neoems.client.resources.SystemGroupPanel;
import com.talvazo.neoems.client.resources.SystemPropertiesPanel;
import com.talvazo.neoems.client.resources.TrapsPanel;
import com.talvazo.neoems.client.resources.VLANManagerPanel;
import com.talvazo.neoems.client.useradmin.AccesslistsPanel;
import com.talvazo.neoems.client.useradmin.ChangePasswordPanel;
import com.talvazo.neoems.client.useradmin.GroupsPanel;
import com.talvazo.neoems.client.useradmin.LoggedInUsersPanel;
import com.talvazo.neoems.client.useradmin.PrivilegesPanel;
import com.talvazo.neoems.client.useradmin.UserPreferencesPanel;
import com.talvazo.neoems.client.useradmin.UsersPanel;
import com.talvazo.neoems.cltfrm.broker.ExitCltEventListener;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.cltfrm.themes.UISwitchListener;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.NEServices;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * Implements LoginIntf, so showLogin can hand this object to LoginPanel. Implements
 * ExitCltEventListener, so postLoginProcess can register it with ServerBroker as the exit listener
 * that processForcedExit serves.
 */
public class RSActions implements LoginIntf, ExitCltEventListener {
    /**
     * Names of zones whose deletion was confirmed and handed to a DeleteZoneWorker. While the
     * selected zone's name is here, updateDomainActionsByStatus greys out its actions. The field
     * is package-private, so other classes in this package can reach it.
     */
    Vector m_domainsInOperation;
    /**
     * Group counterpart of m_domainsInOperation. deleteSubnet fills it and
     * updateSubnetActionsByStatus reads it.
     */
    Vector m_subnetsInOperation;
    /**
     * NE counterpart, filled by deleteNE. While the selected NE's name is here,
     * updateNEActionsByStatus disables every NE action.
     */
    Vector m_nesInOperation;
    /**
     * Static, so every panel can reach it through getClientProcessor without the instance.
     * isLoggedIn treats null as logged out. postLoginProcess sets it, and processLogout and the
     * forced-exit path clear it.
     */
    static ClientProcessor m_clientProcessor;

    /**
     * Set by createInstance and cleared by terminateApplication, so getInstance returns null
     * before the first call and after the second.
     */
    private static RSActions m_rsActions = null;
    /**
     * Static, so the shutdown hook is registered once per JVM, even when createInstance replaces
     * the instance.
     */
    private static boolean m_shutdownHookAdded = false;
    /**
     * Starts as the host passed to createInstance. postLoginProcess overwrites it from the
     * SERVER-HOST property, which then feeds the status line and later login frames.
     */
    private String m_serverHost;
    private int m_portNumber;
    /**
     * Current selection, keyed by object name with the type as a decimal string, for example
     * "Zone1" -> "2". More than one entry sends updateActionsForSelections and
     * getPopMenuForSelection down their multiple-selection paths.
     */
    private Hashtable m_MOSelections;
    /**
     * Name every handler acts on. With several selections it is whichever key the Hashtable
     * enumerates first.
     */
    String m_selectionAName;
    /**
     * An int field, so it starts at 0, which no switch in this class handles, until a selection is
     * set.
     */
    private int m_selectionAType;
    /**
     * One popup per selection type plus one for multiple selections, all built by createPopups and
     * returned by getPopMenuForSelection.
     */
    private JPopupMenu m_jmultipleSelPopup, m_jnetworkPopup, m_jdomainPopup, m_jsubnetPopup, m_jnePopup;


    /////////// Global Actions
    private Action m_actionLoginLogout, m_actionSwitchUser, m_actionExit;


    /////////// Fault Actions
    private Action m_actionAlarms, m_actionEMSAlarms, m_actionAlarmsSummary, m_actionEvents;
    /**
     * The history and fault-configure actions sit in the toolbar, the Fault menu and the Fault
     * submenu of each populated popup, so one enable call changes all those places.
     */
    private Action m_actionAlarmHist, m_actionEventHist, m_actionEMSAlarmHist, m_actionFaultConfigure;
    /////////// Config Actions
    private Action m_actionSoftwareDownload, m_actionPhysical, m_actionVLANs, m_actionInterfaces, m_actionACLs, m_actionATMs, m_actionPOS;
    /**
     * The MPLS actions appear in an MPLS submenu in menus and popups but flat on the toolbar.
     */
    private Action m_actionRSVPConfig, m_actionLDPConfig, m_actionMPLSL3DynLSPConfig, m_actionMPLSL2DynLSPConfig;
    /**
     * The network, zone and group selection updates disable these, like the other configuration
     * actions.
     */
    private Action m_actionMPLSConfig, m_actionMPLSExplicitRouteConfig, m_actionMPLSL3FecConfig;
    private Action m_actionRateLimiting, m_actionOspfManagement, m_actionSmartTrunkManagement;

    ///////////  Performance Actions
    private Action m_actionPMConfigure, m_actionPMHistory, m_actionRMON;

    /////////// Security Actions
    private Action m_actionUsers, m_actionGroups, m_actionAccessLists, m_actionPrivileges;
    /**
     * The security actions ignore the selection: their handlers pass no name or type, and only
     * enableAllActions toggles them.
     */
    private Action m_actionLoggedInUsers, m_actionUserPreferences, m_actionChangePassword;

    /////////// Network Actions
    private Action m_actionAutoDiscovery, m_actionAdd, m_actionModify, m_actionSystemGroup, m_actionDelete, m_actionTopology, m_actionNetwork;
    /**
     * Inventory Poll and CLI Access are placed only in the NE popup; no add*Actions method puts
     * them in a menu or toolbar.
     */
    private Action m_actionInventory, m_actionTelnet;

    /////////// System Actions
    private Action m_actionAuditLog, m_actionSysProp;

    /////////// Reports Actions
    private Action m_actionReports;

    ////////// Options Actions
    private Action m_actionSettings, m_actionColorSettings;

    ////////// Help Actions
    private Action m_actionContents, m_actionAboutRSEms;
    ////////// Other Action(s)
    private Action m_actionSaveStarup;


    /**
     * The order matters. setMnemonics and createPopups dereference the actions, so every create
     * method must run first. enableAllActions(false) runs last so that before login only
     * Login/Logout and Exit, which it never touches, stay usable.
     */
    private RSActions(String serverHost, int portNumber) {
        m_serverHost = serverHost;
        m_portNumber = portNumber;
        m_MOSelections = new Hashtable();
        m_domainsInOperation = new Vector();
        m_subnetsInOperation = new Vector();
        m_nesInOperation = new Vector();
        createLoginActions();
        createFaultActions();
        createConfigActions();
        createPMActions();
        createSecurityActions();
        createNetworkActions();
        createSystemActions();
        createReportsActions();
        createOptionsActions();
        createHelpActions();
        createOtherActions();
        setMnemonics();
        createPopups();
        // At construction this disables unconditionally, since the false branch never checks the
        // login state or the broker's privileges.
        enableAllActions(false);
        // Each popup gets its own UISwitchListener, registered on UIManager property changes. The
        // multiple-selection popup is included even though createPopups adds nothing to it.
        UIManager.addPropertyChangeListener(new UISwitchListener(m_jnePopup));
        UIManager.addPropertyChangeListener(new UISwitchListener(m_jsubnetPopup));
        UIManager.addPropertyChangeListener(new UISwitchListener(m_jdomainPopup));
        UIManager.addPropertyChangeListener(new UISwitchListener(m_jnetworkPopup));
        UIManager.addPropertyChangeListener(new UISwitchListener(m_jmultipleSelPopup));

    }

    /**
     * Replaces any existing instance and keeps the host and port for showLogin.
     */
    public static void createInstance(String serverHost, int portNumber) {
        m_rsActions = new RSActions(serverHost, portNumber);
    }

    /**
     * Returns null until createInstance runs and again once terminateApplication clears the
     * instance.
     */
    public static RSActions getInstance() {
        return m_rsActions;
    }

    /**
     * Returns null whenever no user is logged in, so callers outside a login session must expect
     * null.
     */
    public static ClientProcessor getClientProcessor() {
        return m_clientProcessor;
    }

    /**
     * Stores each mnemonic as an Integer under Action.MNEMONIC_KEY, which menu items and buttons
     * built from the action read. It dereferences every action it names, so it must follow the
     * create methods. RMON and Save Startup get no mnemonic here.
     */
    private void setMnemonics() {
        m_actionLoginLogout.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_L));
        m_actionSwitchUser.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
        m_actionExit.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_E));
        m_actionAlarms.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
        m_actionEMSAlarms.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_M));
        m_actionAlarmsSummary.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
        m_actionEvents.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_E));
        m_actionAlarmHist.putValue(Action.MNEMONIC_KEY, new Integer('l'));
        m_actionEventHist.putValue(Action.MNEMONIC_KEY, new Integer('v'));
        m_actionEMSAlarmHist.putValue(Action.MNEMONIC_KEY, new Integer('h'));
        m_actionFaultConfigure.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
        m_actionSoftwareDownload.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
        m_actionPhysical.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
        m_actionVLANs.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_V));
        m_actionInterfaces.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_I));
        m_actionACLs.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
        m_actionATMs.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_T));
        m_actionPOS.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_O));
        m_actionRSVPConfig.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_V));
        m_actionLDPConfig.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_L));
        m_actionMPLSL3DynLSPConfig.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
        m_actionMPLSL2DynLSPConfig.putValue(Action.MNEMONIC_KEY, new Integer('t'));
        m_actionMPLSConfig.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_M));
        m_actionMPLSExplicitRouteConfig.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_E));
        m_actionMPLSL3FecConfig.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_F));
        m_actionRateLimiting.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
        m_actionOspfManagement.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_F));
        m_actionSmartTrunkManagement.putValue(Action.MNEMONIC_KEY, new Integer('k'));
        m_actionPMConfigure.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
        m_actionPMHistory.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_H));
        m_actionUsers.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_U));
        m_actionGroups.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_G));
        m_actionAccessLists.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
        m_actionPrivileges.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
        m_actionLoggedInUsers.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_L));
        m_actionUserPreferences.putValue(Action.MNEMONIC_KEY, new Integer('s'));
        m_actionChangePassword.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
        m_actionAutoDiscovery.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_U));
        m_actionAdd.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
        m_actionModify.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_M));
        m_actionSystemGroup.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_G));
        m_actionDelete.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_D));
        m_actionInventory.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_I));
        m_actionTelnet.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_T));
        m_actionTopology.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_T));
        m_actionNetwork.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_N));
        m_actionAuditLog.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
        m_actionSysProp.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
        m_actionReports.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
        m_actionSettings.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
        m_actionColorSettings.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
        m_actionContents.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
        m_actionAboutRSEms.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
    }

    /**
     * Each action wraps a handler method in an anonymous AbstractAction and also stores its icon
     * under the custom "IMAGE" key. The handlers read that key back, cast it to ImageIcon and pass
     * it to the frames they open.
     */
    private void createLoginActions() {
        // Icons load from the directory named by the ICONS_DIR system property. If the property is
        // unset, concatenation yields a path starting with "null/".
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "login.gif");
        m_actionLoginLogout = new AbstractAction("Login", icon) {
            public void actionPerformed(ActionEvent e) {
                LoginLogoutActionPerformed(e);
            }
        };
        // "IMAGE" is the key every *ActionPerformed handler reads, so an action created without it
        // would hand a null icon to its frame.
        m_actionLoginLogout.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "SwitchUser.gif");
        // Enabled and disabled by enableAllActions together with the login state. Login/Logout and
        // Exit are not.
        m_actionSwitchUser = new AbstractAction("SwitchUser", icon) {
            public void actionPerformed(ActionEvent e) {
                SwitchUserActionPerformed(e);
            }
        };
        m_actionSwitchUser.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "Exit.gif");
        m_actionExit = new AbstractAction("Exit", icon) {
            public void actionPerformed(ActionEvent e) {
                ExitActionPerformed(e);
            }
        };
        m_actionExit.putValue("IMAGE", icon);
    }

    /**
     * Save Startup is placed only in the NE popup, and its handler takes no event argument.
     */
    private void createOtherActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "save.gif");
        // Its handler confirms and then saves the selected NE's running configuration through the
        // broker.
        m_actionSaveStarup = new AbstractAction("Save Startup", icon) {
            public void actionPerformed(ActionEvent e) {
                SaveStartupActionPerformed();
            }
        };
        m_actionSaveStarup.putValue("IMAGE", icon);
    }

    /**
     * The fault actions are shared objects. The toolbar, the Fault menu and each populated popup's
     * Fault submenu all show the same instances, so names and enabled state stay in step
     * everywhere.
     */
    private void createFaultActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "alarms.gif");
        // Alarms needs privilege 51 in enableAllActions, and its panel is scoped by the
        // selection's type and name.
        m_actionAlarms = new AbstractAction("Alarms", icon) {
            public void actionPerformed(ActionEvent e) {
                AlarmsActionPerformed(e);
            }
        };
        m_actionAlarms.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "emsalarms.gif");
        // EMS Alarms needs no privilege, and its panel takes no selection.
        m_actionEMSAlarms = new AbstractAction("EMS Alarms", icon) {
            public void actionPerformed(ActionEvent e) {
                EMSAlarmsActionPerformed(e);
            }
        };
        m_actionEMSAlarms.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "alarmsummary.gif");
        // The Alarms Summary handler also calls initializeView after showing the panel.
        m_actionAlarmsSummary = new AbstractAction("Alarms Summary", icon) {
            public void actionPerformed(ActionEvent e) {
                AlarmsSummaryActionPerformed(e);
            }
        };
        m_actionAlarmsSummary.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "events.gif");
        m_actionEvents = new AbstractAction("Events", icon) {
            public void actionPerformed(ActionEvent e) {
                EventsActionPerformed(e);
            }
        };
        m_actionEvents.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "alarmhistory.gif");
        // The Alarm History, Event History and Fault Configure actions need privileges 53, 55 and
        // 56.
        m_actionAlarmHist = new AbstractAction("Alarm History", icon) {
            public void actionPerformed(ActionEvent e) {
                AlarmHistActionPerformed(e);
            }
        };
        m_actionAlarmHist.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "eventhistory.gif");
        m_actionEventHist = new AbstractAction("Event History", icon) {
            public void actionPerformed(ActionEvent e) {
                EventHistActionPerformed(e);
            }
        };
        m_actionEventHist.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "emsalarmhistory.gif");
        m_actionEMSAlarmHist = new AbstractAction("EMS Alarm History", icon) {
            public void actionPerformed(ActionEvent e) {
                EMSAlarmHistActionPerformed(e);
            }
        };
        m_actionEMSAlarmHist.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "faultconfigure.gif");
        m_actionFaultConfigure = new AbstractAction("Fault Configure", icon) {
            public void actionPerformed(ActionEvent e) {
                FaultConfigureActionPerformed(e);
            }
        };
        m_actionFaultConfigure.putValue("IMAGE", icon);
    }

    /**
     * Each configuration action acts on m_selectionAName. updateActionsForNetwork,
     * updateActionsForDomain and updateActionsForSubnet disable all seventeen, so for a single
     * selection they can be enabled only when it is an NE.
     */
    private void createConfigActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "SoftwareDownload.gif");
        // Software Download needs privilege 113.
        m_actionSoftwareDownload = new AbstractAction("SoftwareDownload", icon) {
            public void actionPerformed(ActionEvent e) {
                SoftwareDownloadActionPerformed(e);
            }
        };
        m_actionSoftwareDownload.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "physical.gif");
        m_actionPhysical = new AbstractAction("Physical", icon) {
            public void actionPerformed(ActionEvent e) {
                PhysicalActionPerformed(e);
            }
        };
        m_actionPhysical.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "vlan.gif");

        // VLANs needs privilege 105; its handler skips initializeView, unlike most configuration
        // handlers.
        m_actionVLANs = new AbstractAction("VLANs", icon) {
            public void actionPerformed(ActionEvent e) {
                VLANsActionPerformed(e);
            }
        };
        m_actionVLANs.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "interfaces.gif");
        // Interfaces needs privilege 44. Its handler delegates to openInterfacesView, which
        // showView's type-1 branch mirrors.
        m_actionInterfaces = new AbstractAction("Interfaces", icon) {
            public void actionPerformed(ActionEvent e) {
                InterfacesActionPerformed(e);
            }
        };
        m_actionInterfaces.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "acl.gif");
        m_actionACLs = new AbstractAction("ACLs", icon) {
            public void actionPerformed(ActionEvent e) {
                ACLsActionPerformed(e);
            }
        };
        m_actionACLs.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "atm.gif");
        m_actionATMs = new AbstractAction("ATMs", icon) {
            public void actionPerformed(ActionEvent e) {
                ATMsActionPerformed(e);
            }
        };
        m_actionATMs.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "pos.gif");
        m_actionPOS = new AbstractAction("POS", icon) {
            public void actionPerformed(ActionEvent e) {
                POSActionPerformed(e);
            }
        };
        m_actionPOS.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "rsvp.gif");
        // RSVP, LDP and Basic MPLS need privileges 94, 126 and 125.
        m_actionRSVPConfig = new AbstractAction("RSVP", icon) {
            public void actionPerformed(ActionEvent e) {
                RSVPConfigActionPerformed(e);
            }
        };
        m_actionRSVPConfig.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "ldp.gif");

        m_actionLDPConfig = new AbstractAction("LDP", icon) {
            public void actionPerformed(ActionEvent e) {
                LDPConfigActionPerformed(e);
            }
        };
        m_actionLDPConfig.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "mpls.gif");
        m_actionMPLSConfig = new AbstractAction("Basic MPLS", icon) {
            public void actionPerformed(ActionEvent e) {
                MPLSConfigActionPerformed(e);
            }
        };
        m_actionMPLSConfig.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "mplsexplicitroute.gif");

        // Explicit Route and Layer-3 FEC need privileges 78 and 82.
        m_actionMPLSExplicitRouteConfig = new AbstractAction("Explicit Route", icon) {
            public void actionPerformed(ActionEvent e) {
                MPLSExplicitRouteConfigActionPerformed(e);
            }
        };
        m_actionMPLSExplicitRouteConfig.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "mplsl3fec.gif");

        m_actionMPLSL3FecConfig = new AbstractAction("Layer-3 FEC", icon) {
            public void actionPerformed(ActionEvent e) {
                MPLSL3FecConfigActionPerformed(e);
            }
        };
        m_actionMPLSL3FecConfig.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "mplsl3dynlsp.gif");

        // The LSP and Martini actions need privileges 90 and 86.
        m_actionMPLSL3DynLSPConfig = new AbstractAction("LSP", icon) {
            public void actionPerformed(ActionEvent e) {
                MPLSL3DynLSPConfigActionPerformed(e);
            }
        };
        m_actionMPLSL3DynLSPConfig.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "mplsl2dynlsp.gif");

        m_actionMPLSL2DynLSPConfig = new AbstractAction("Martini", icon) {
            public void actionPerformed(ActionEvent e) {
                MPLSL2DynLSPConfigActionPerformed(e);
            }
        };
        m_actionMPLSL2DynLSPConfig.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "rate.gif");

        // Rate Limiting, OSPF and Smart Trunk need privileges 16, 131 and 132.
        m_actionRateLimiting = new AbstractAction("Rate Limiting", icon) {
            public void actionPerformed(ActionEvent e) {
                rateLimitingActionPerformed(e);
            }
        };
        m_actionRateLimiting.putValue("IMAGE", icon);

        icon = new ImageIcon(iconsDir + "/" + "ospf.gif");

        m_actionOspfManagement = new AbstractAction("OSPF", icon) {
            public void actionPerformed(ActionEvent e) {
                ospfMgmtActionPerformed(e);
            }
        };
        m_actionOspfManagement.putValue("IMAGE", icon);

        icon = new ImageIcon(iconsDir + "/" + "smarttrunk.gif");

        m_actionSmartTrunkManagement = new AbstractAction("Smart Trunk", icon) {
            public void actionPerformed(ActionEvent e) {
                smartTrunkMgmtActionPerformed(e);
            }
        };
        m_actionSmartTrunkManagement.putValue("IMAGE", icon);
    }

    /**
     * The performance actions are disabled by the network, zone and group updates, like the
     * configuration actions; RMON is not.
     */
    private void createPMActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "pmconfigure.gif");
        m_actionPMConfigure = new AbstractAction("PMConfigure", icon) {
            public void actionPerformed(ActionEvent e) {
                PMConfigureActionPerformed(e);
            }
        };
        m_actionPMConfigure.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "pmhistory.gif");
        m_actionPMHistory = new AbstractAction("PMHistory", icon) {
            public void actionPerformed(ActionEvent e) {
                PMHistoryActionPerformed(e);
            }
        };
        m_actionPMHistory.putValue("IMAGE", icon);
        // RMON is created without the "IMAGE" value, and its handler opens RMONConfigurationPanel
        // with neither an icon nor the selection.
        m_actionRMON = new AbstractAction("RMON", new ImageIcon(iconsDir + "/" + "rmon.gif")) {
            public void actionPerformed(ActionEvent e) {
                RMONConfigurationPanel.instance().showAsFrame();
            }
        };
    }

    /**
     * Security actions open panels with no selection argument and pass the value 4 to showAsFrame.
     */
    private void createSecurityActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "users.gif");
        // Users, UserGroups, AccessLists, Privileges and LoggedInUsers need privileges 0, 4, 8, 12
        // and 133. User Preferences and Change Password need none.
        m_actionUsers = new AbstractAction("Users", icon) {
            public void actionPerformed(ActionEvent e) {
                UsersActionPerformed(e);
            }
        };
        m_actionUsers.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "groups.gif");
        m_actionGroups = new AbstractAction("UserGroups", icon) {
            public void actionPerformed(ActionEvent e) {
                GroupsActionPerformed(e);
            }
        };
        m_actionGroups.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "accesslist.gif");
        m_actionAccessLists = new AbstractAction("AccessLists", icon) {
            public void actionPerformed(ActionEvent e) {
                AccessListsActionPerformed(e);
            }
        };
        m_actionAccessLists.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "privileges.gif");

        m_actionPrivileges = new AbstractAction("Privileges", icon) {
            public void actionPerformed(ActionEvent e) {
                PrivilegesActionPerformed(e);
            }
        };
        m_actionPrivileges.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "loggedusers.gif");
        m_actionLoggedInUsers = new AbstractAction("LoggedInUsers", icon) {
            public void actionPerformed(ActionEvent e) {
                LoggedInUsersActionPerformed(e);
            }
        };
        m_actionLoggedInUsers.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "userpreferences.gif");
        m_actionUserPreferences = new AbstractAction("UserPreferences", icon) {
            public void actionPerformed(ActionEvent e) {
                UserPreferencesActionPerformed(e);
            }
        };
        m_actionUserPreferences.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "changepassword.gif");
        m_actionChangePassword = new AbstractAction("ChangePassword", icon) {
            public void actionPerformed(ActionEvent e) {
                ChangePasswordActionPerformed(e);
            }
        };
        m_actionChangePassword.putValue("IMAGE", icon);
    }

    /**
     * Add, Modify, Delete and Topology are each a single action whose NAME the selection updates
     * rewrite; for example, Add reads "Add Zone", "Add Group" or "Add Ne". Their handlers compare
     * that NAME, ignoring case, to decide what to open.
     */
    private void createNetworkActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "AutoDiscovery.gif");
        m_actionAutoDiscovery = new AbstractAction("AutoDiscovery", icon) {
            public void actionPerformed(ActionEvent e) {
                AutoDiscoveryActionPerformed(e);
            }
        };
        m_actionAutoDiscovery.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "add.gif");
        // The initial name "Add" matches no branch of AddActionPerformed until a selection update
        // renames it.
        m_actionAdd = new AbstractAction("Add", icon) {
            public void actionPerformed(ActionEvent e) {
                AddActionPerformed(e);
            }
        };
        m_actionAdd.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "modify.gif");
        // Only the name "Modify Ne", set by updateActionsForNE, makes ModifyActionPerformed open
        // anything.
        m_actionModify = new AbstractAction("Modify", icon) {
            public void actionPerformed(ActionEvent e) {
                ModifyActionPerformed(e);
            }
        };
        m_actionModify.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "systemgroup.gif");

        m_actionSystemGroup = new AbstractAction("System Group", icon) {
            public void actionPerformed(ActionEvent e) {
                SystemGroupActionPerformed(e);
            }
        };
        m_actionSystemGroup.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "delete.gif");
        // The name "Delete" is kept for the network selection, and DeleteActionPerformed acts only
        // on the zone, group and NE names.
        m_actionDelete = new AbstractAction("Delete", icon) {
            public void actionPerformed(ActionEvent e) {
                DeleteActionPerformed(e);
            }
        };
        m_actionDelete.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "inventory.gif");

        m_actionInventory = new AbstractAction("Inventory Poll", icon) {
            public void actionPerformed(ActionEvent e) {
                InventoryActionPerformed(e);
            }
        };
        m_actionInventory.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "cli.gif");

        m_actionTelnet = new AbstractAction("CLI Access", icon) {
            public void actionPerformed(ActionEvent e) {
                TelnetActionPerformed(e);
            }
        };
        m_actionTelnet.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "topology.gif");

        // The initial name "Network Topology" is also the name updateActionsForNetwork and
        // updateActionsForNE restore, and it opens the whole-network view.
        m_actionTopology = new AbstractAction("Network Topology", icon) {
            public void actionPerformed(ActionEvent e) {
                TopologyActionPerformed(e);
            }
        };
        m_actionTopology.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "network.gif");
        // Network brings NMView forward instead of opening a panel, and it needs no privilege.
        m_actionNetwork = new AbstractAction("Network", icon) {
            public void actionPerformed(ActionEvent e) {
                NetworkActionPerformed(e);
            }
        };
        m_actionNetwork.putValue("IMAGE", icon);
    }

    /**
     * Audit Log needs privilege 109. Properties needs none and takes no selection.
     */
    private void createSystemActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "auditlog.gif");
        // Audit Log is scoped by the selection's type and name. The zone and group updates disable
        // it, and so do the zone and NE status checks.
        m_actionAuditLog = new AbstractAction("AuditLog", icon) {
            public void actionPerformed(ActionEvent e) {
                AuditLogActionPerformed(e);
            }
        };
        m_actionAuditLog.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "systemproperties.gif");
        m_actionSysProp = new AbstractAction("Properties", icon) {
            public void actionPerformed(ActionEvent e) {
                SysPropActionPerformed(e);
            }
        };
        m_actionSysProp.putValue("IMAGE", icon);
    }

    /**
     * Reports needs no privilege, and its handler only shows an information dialog.
     */
    private void createReportsActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "Reports.gif");
        m_actionReports = new AbstractAction("Reports", icon) {
            public void actionPerformed(ActionEvent e) {
                ReportsActionPerformed(e);
            }
        };
        m_actionReports.putValue("IMAGE", icon);
    }

    /**
     * Only Color Settings gets a toolbar button, in addOptionsActions; Settings appears in the
     * menu alone.
     */
    private void createOptionsActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "Settings.gif");
        m_actionSettings = new AbstractAction("Settings", icon) {
            public void actionPerformed(ActionEvent e) {
                SettingsActionPerformed(e);
            }
        };
        m_actionSettings.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "ColorSettings.gif");
        m_actionColorSettings = new AbstractAction("Color Settings", icon) {
            public void actionPerformed(ActionEvent e) {
                ColorSettingsActionPerformed(e);
            }
        };
        m_actionColorSettings.putValue("IMAGE", icon);
    }

    /**
     * Contents shows an information dialog. About opens the AboutRSEMS frame with this action's
     * icon.
     */
    private void createHelpActions() {
        String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
        icon = new ImageIcon(iconsDir + "/" + "Contents.gif");
        m_actionContents = new AbstractAction("Contents", icon) {
            public void actionPerformed(ActionEvent e) {
                ContentsActionPerformed(e);
            }
        };
        m_actionContents.putValue("IMAGE", icon);
        icon = new ImageIcon(iconsDir + "/" + "aboutrsems.gif");
        m_actionAboutRSEms = new AbstractAction("About RsEMS", icon) {
            public void actionPerformed(ActionEvent e) {
                AboutRSEmsActionPerformed(e);
            }
        };
        m_actionAboutRSEms.putValue("IMAGE", icon);
    }

    /**
     * Builds the popups from the same Action objects the menus and toolbar use, so their names and
     * enabled state follow the selection without further work. Each popup gets its own JMenu and
     * JSeparator objects, because a Swing component can have only one parent.
     */
    private void createPopups() {
        m_jnetworkPopup = new JPopupMenu();
        m_jdomainPopup = new JPopupMenu();
        m_jsubnetPopup = new JPopupMenu();
        m_jnePopup = new JPopupMenu();
        // createPopups adds no items to this popup, so getPopMenuForSelection returns an empty
        // popup for several selections.
        m_jmultipleSelPopup = new JPopupMenu();

        // The network popup offers Topology, Add, the Fault submenu and Audit Log, but not Delete,
        // which has no meaning at the root.
        m_jnetworkPopup.add(m_actionTopology);
        m_jnetworkPopup.add(new JSeparator());
        m_jnetworkPopup.add(m_actionAdd);
        m_jnetworkPopup.add(new JSeparator());
        JMenu jfaultMenu = new JMenu("Fault");
        jfaultMenu.add(m_actionAlarms);
        jfaultMenu.add(m_actionEvents);
        jfaultMenu.add(m_actionEMSAlarms);
        jfaultMenu.add(m_actionAlarmsSummary);
        jfaultMenu.add(new JSeparator());
        jfaultMenu.add(m_actionAlarmHist);
        jfaultMenu.add(m_actionEventHist);
        jfaultMenu.add(m_actionEMSAlarmHist);
        jfaultMenu.add(new JSeparator());
        jfaultMenu.add(m_actionFaultConfigure);
        m_jnetworkPopup.add(jfaultMenu);
        m_jnetworkPopup.add(new JSeparator());
        m_jnetworkPopup.add(m_actionAuditLog);


        // The zone popup adds Delete, which removes the zone itself once the action is renamed
        // "Delete Zone".
        m_jdomainPopup.add(m_actionTopology);
        m_jdomainPopup.add(new JSeparator());
        m_jdomainPopup.add(m_actionAdd);
        m_jdomainPopup.add(m_actionDelete);
        m_jdomainPopup.add(new JSeparator());
        JMenu dfaultMenu = new JMenu("Fault");
        dfaultMenu.add(m_actionAlarms);
        dfaultMenu.add(m_actionEvents);
        dfaultMenu.add(m_actionEMSAlarms);
        dfaultMenu.add(m_actionAlarmsSummary);
        dfaultMenu.add(new JSeparator());
        dfaultMenu.add(m_actionAlarmHist);
        dfaultMenu.add(m_actionEventHist);
        dfaultMenu.add(m_actionEMSAlarmHist);
        dfaultMenu.add(new JSeparator());
        dfaultMenu.add(m_actionFaultConfigure);
        m_jdomainPopup.add(dfaultMenu);


        // Only the group popup offers Auto Discovery, which the network, zone and NE updates
        // disable.
        m_jsubnetPopup.add(m_actionTopology);
        m_jsubnetPopup.add(m_actionAutoDiscovery);
        m_jsubnetPopup.add(new JSeparator());
        m_jsubnetPopup.add(m_actionAdd);
        m_jsubnetPopup.add(m_actionDelete);
        m_jsubnetPopup.add(new JSeparator());
        JMenu sfaultMenu = new JMenu("Fault");
        sfaultMenu.add(m_actionAlarms);
        sfaultMenu.add(m_actionEvents);
        sfaultMenu.add(m_actionEMSAlarms);
        sfaultMenu.add(m_actionAlarmsSummary);
        sfaultMenu.add(new JSeparator());
        sfaultMenu.add(m_actionAlarmHist);
        sfaultMenu.add(m_actionEventHist);
        sfaultMenu.add(m_actionEMSAlarmHist);
        sfaultMenu.add(new JSeparator());
        sfaultMenu.add(m_actionFaultConfigure);
        m_jsubnetPopup.add(sfaultMenu);


        // Only the NE popup carries Modify, System Group, Inventory, CLI Access, Save Startup and
        // the Config, MPLS and PM entries; disableNEActions covers each of them.
        m_jnePopup.add(m_actionModify);
        m_jnePopup.add(m_actionDelete);
        m_jnePopup.add(m_actionSystemGroup);
        m_jnePopup.add(m_actionInventory);
        m_jnePopup.add(m_actionTelnet);
        m_jnePopup.add(m_actionSaveStarup);
        m_jnePopup.add(new JSeparator());
        JMenu neFaultMenu = new JMenu("Fault");
        neFaultMenu.add(m_actionAlarms);
        neFaultMenu.add(m_actionEvents);
        neFaultMenu.add(m_actionEMSAlarms);
        neFaultMenu.add(m_actionAlarmsSummary);
        neFaultMenu.add(new JSeparator());
        neFaultMenu.add(m_actionAlarmHist);
        neFaultMenu.add(m_actionEventHist);
        neFaultMenu.add(m_actionEMSAlarmHist);
        neFaultMenu.add(new JSeparator());
        neFaultMenu.add(new JSeparator());
        neFaultMenu.add(m_actionFaultConfigure);
        m_jnePopup.add(neFaultMenu);
        // The Config submenu lists the same actions, in the same order, as addConfigActions puts
        // in the main Config menu.
        JMenu configMenu = new JMenu("Config");
        configMenu.add(m_actionPhysical);
        configMenu.add(m_actionVLANs);
        configMenu.add(m_actionInterfaces);
        configMenu.add(m_actionACLs);
        configMenu.add(m_actionATMs);
        configMenu.add(m_actionPOS);
        configMenu.add(m_actionRateLimiting);
        configMenu.add(m_actionSoftwareDownload);
        configMenu.add(m_actionOspfManagement);
        configMenu.add(m_actionSmartTrunkManagement);
        JMenu mplsMenu = new JMenu("MPLS");
        mplsMenu.add(m_actionMPLSConfig);
        mplsMenu.add(m_actionRSVPConfig);
        mplsMenu.add(m_actionLDPConfig);
        mplsMenu.add(m_actionMPLSExplicitRouteConfig);
        mplsMenu.add(m_actionMPLSL3FecConfig);
        mplsMenu.add(m_actionMPLSL3DynLSPConfig);
        mplsMenu.add(m_actionMPLSL2DynLSPConfig);
        configMenu.add(mplsMenu);
        m_jnePopup.add(configMenu);
        m_jnePopup.add(new JSeparator());
        m_jnePopup.add(m_actionPMConfigure);
        m_jnePopup.add(m_actionPMHistory);
        m_jnePopup.add(new JSeparator());
        m_jnePopup.add(m_actionAuditLog);
    }

    /**
     * The action's NAME holds the login state. "Login" opens the login frame, and any other name
     * is treated as Logout, which must be confirmed first. postLoginProcess, processLogout and the
     * forced-exit path flip the name.
     */
    final void LoginLogoutActionPerformed(ActionEvent e) {
        String actionName = (String) m_actionLoginLogout.getValue(AbstractAction.NAME);
        if (actionName.equalsIgnoreCase("Login")) {
            showLogin();
        } else {
            int result = JOptionPane.showConfirmDialog(null, "Are you sure you want to Logout ?", "Confirmation",
                    JOptionPane.OK_CANCEL_OPTION);
            // Cancel and closing the dialog both return anything but OK_OPTION, so the session
            // stays open.
            if (result != JOptionPane.OK_OPTION) {
                return;
            }
            processLogout();
        }
    }

    /**
     * Passes this object, as its LoginIntf, to LoginPanel together with the current host and the
     * port given to createInstance.
     */
    public void showLogin() {
        LoginPanel.instance(m_serverHost, m_portNumber, this).showAsFrame();
    }

    /**
     * Confirms, logs out and reopens the login frame in one step. processLogout runs first, so the
     * new login starts with the processor cleared and the actions disabled.
     */
    final void SwitchUserActionPerformed(ActionEvent e) {
        int result = JOptionPane.showConfirmDialog(null, "Are you sure you want to Logout ?", "Confirmation",
                JOptionPane.OK_CANCEL_OPTION);
        if (result != JOptionPane.OK_OPTION) {
            return;
        }
        processLogout();
        showLogin();
    }

    /**
     * showOptionDialog returns the index of the pressed button: 0 is OK, 1 is Cancel (the default,
     * options[1]) and CLOSED_OPTION (-1) means the window was closed.
     */
    final void ExitActionPerformed(ActionEvent e) {
        String[] options = new String[]{"OK", "Cancel"};
        int option = JOptionPane.showOptionDialog(null, "Are you sure you want Close the Application", "Confirmation",
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[1]);

        if (option == 1 || option == JOptionPane.CLOSED_OPTION) {
            return;
        } else {
            // System.exit runs any registered shutdown hook, so a logged-in session is logged out
            // through terminateApplication on the way down.
            System.exit(0);
        }
    }

    /**
     * Fault handlers pass the value 1 to showAsFrame along with their action's icon. This panel is
     * built for the current selection type and name.
     */
    final void AlarmsActionPerformed(ActionEvent e) {
        AlarmPanel.instance(m_selectionAType, m_selectionAName).showAsFrame((ImageIcon) m_actionAlarms.getValue("IMAGE"),
                1);
    }

    /**
     * Opened without a selection, so it shows the same data whatever object is selected.
     */
    final void EMSAlarmsActionPerformed(ActionEvent e) {
        EMSAlarmPanel.instance().showAsFrame((ImageIcon) m_actionEMSAlarms.getValue("IMAGE"), 1);
    }

    /**
     * initializeView is called after showAsFrame each time the action fires.
     */
    final void AlarmsSummaryActionPerformed(ActionEvent e) {
        AlarmSummaryPanel pnl = AlarmSummaryPanel.instance();
        pnl.showAsFrame((ImageIcon) m_actionAlarmsSummary.getValue("IMAGE"), 1);
        pnl.initializeView();
    }

    /**
     * Built for the selection type and name, like the Alarms panel, and gated by privilege 54.
     */
    final void EventsActionPerformed(ActionEvent e) {
        EventsPanel.instance(m_selectionAType, m_selectionAName).showAsFrame((ImageIcon) m_actionEvents.getValue("IMAGE"),
                1);
    }

    /**
     * Built for the selection type and name, and gated by privilege 53.
     */
    final void AlarmHistActionPerformed(ActionEvent e) {
        AlarmHistoryPanel.instance(m_selectionAType, m_selectionAName).showAsFrame((ImageIcon) m_actionAlarmHist.getValue("IMAGE"),
                1);
    }

    /**
     * Built for the selection type and name, and gated by privilege 55.
     */
    final void EventHistActionPerformed(ActionEvent e) {
        EventsHistoryPanel.instance(m_selectionAType, m_selectionAName).showAsFrame((ImageIcon) m_actionEventHist.getValue("IMAGE"),
                1);
    }

    /**
     * Opened without a selection, like the EMS Alarms panel.
     */
    final void EMSAlarmHistActionPerformed(ActionEvent e) {
        EMSAlarmHistoryPanel.instance().showAsFrame((ImageIcon) m_actionEMSAlarmHist.getValue("IMAGE"),
                1);
    }

    /**
     * Fault Configure opens TrapsPanel, which takes no selection, and is gated by privilege 56.
     */
    final void FaultConfigureActionPerformed(ActionEvent e) {
        TrapsPanel.instance().showAsFrame((ImageIcon) m_actionFaultConfigure.getValue("IMAGE"),
                1);
    }

    /**
     * Configuration handlers pass only the selected name and the value 2 to showAsFrame.
     */
    final void SoftwareDownloadActionPerformed(ActionEvent e) {
        SoftwareDownloadPanel.instance(m_selectionAName).showAsFrame
                ((ImageIcon) m_actionSoftwareDownload.getValue("IMAGE"), 2);
    }

    /**
     * CLI access is handed to a TelnetWorker built with this object and started here, so the
     * handler itself returns at once.
     */
    final void TelnetActionPerformed(ActionEvent e) {
        new TelnetWorker(this).start();
    }

    /**
     * Most configuration handlers follow this pattern: get the panel for the selected NE name,
     * show it with the action's icon, then call initializeView.
     */
    final void PhysicalActionPerformed(ActionEvent e) {
        RSPhysicalPanel pnl = RSPhysicalPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionPhysical.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * The VLAN panel is shown for the selected name without a following initializeView call.
     */
    final void VLANsActionPerformed(ActionEvent e) {
        VLANManagerPanel.instance(m_selectionAName).showAsFrame((ImageIcon) m_actionVLANs.getValue("IMAGE"),
                2
        );
    }

    /**
     * Delegates to openInterfacesView, which other code can also call because it is public.
     */
    final void InterfacesActionPerformed(ActionEvent e) {
        openInterfacesView();
    }

    /**
     * The ACL panel's preferred size is set before showAsFrame, as the ATM and interface panels'
     * are.
     */
    final void ACLsActionPerformed(ActionEvent e) {
        ACLManagerPanel p = ACLManagerPanel.instance(m_selectionAName);
        p.setPreferredSize(new Dimension(800, 600));
        p.showAsFrame((ImageIcon) m_actionACLs.getValue("IMAGE"),
                2
        );
        p.initializeView();
    }

    /**
     * The ATM panel is given its own preferred size, larger than the ACL panel's, before being
     * shown.
     */
    final void ATMsActionPerformed(ActionEvent e) {
        ATMManagerPanel p = ATMManagerPanel.instance(m_selectionAName);
        p.setPreferredSize(new Dimension(810, 710));
        p.showAsFrame((ImageIcon) m_actionATMs.getValue("IMAGE"),
                2
        );
        p.initializeView();
    }

    /**
     * POS configuration for the selected NE, gated by privilege 49.
     */
    final void POSActionPerformed(ActionEvent e) {
        POSConfigurationPanel pnl = POSConfigurationPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionPOS.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * RSVP configuration for the selected NE, gated by privilege 94.
     */
    final void RSVPConfigActionPerformed(ActionEvent e) {
        RSVPConfigPanel pnl = RSVPConfigPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionRSVPConfig.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * LDP configuration for the selected NE, gated by privilege 126.
     */
    final void LDPConfigActionPerformed(ActionEvent e) {
        LDPConfigPanel pnl = LDPConfigPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionLDPConfig.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * The "Martini" action opens the layer-2 LSP panel for the selected NE, gated by privilege 86.
     */
    final void MPLSL2DynLSPConfigActionPerformed(ActionEvent e) {
        MplsL2LSPPanel pnl = MplsL2LSPPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionMPLSL2DynLSPConfig.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * The "LSP" action opens the dynamic layer-3 LSP panel, gated by privilege 90.
     */
    final void MPLSL3DynLSPConfigActionPerformed(ActionEvent e) {
        DynamicL3LSPPanel pnl = DynamicL3LSPPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionMPLSL3DynLSPConfig.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * Explicit-route configuration for the selected NE, gated by privilege 78.
     */
    final void MPLSExplicitRouteConfigActionPerformed(ActionEvent e) {
        MplsExplicitRoutePanel pnl = MplsExplicitRoutePanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionMPLSExplicitRouteConfig.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * Layer-3 FEC configuration for the selected NE, gated by privilege 82.
     */
    final void MPLSL3FecConfigActionPerformed(ActionEvent e) {
        MplsL3FecPanel pnl = MplsL3FecPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionMPLSL3FecConfig.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * The "Basic MPLS" action, gated by privilege 125.
     */
    final void MPLSConfigActionPerformed(ActionEvent e) {
        MPLSConfigPanel pnl = MPLSConfigPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionMPLSConfig.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * Rate limiting for the selected NE, gated by privilege 16.
     */
    final void rateLimitingActionPerformed(ActionEvent e) {
        RateLimitingPanel pnl = RateLimitingPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionRateLimiting.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * OSPF management for the selected NE, gated by privilege 131.
     */
    final void ospfMgmtActionPerformed(ActionEvent e) {
        OspfManagementPanel pnl = OspfManagementPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionOspfManagement.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * Smart Trunk management for the selected NE, gated by privilege 132.
     */
    final void smartTrunkMgmtActionPerformed(ActionEvent e) {
        RSSmartTrunkPanel pnl = RSSmartTrunkPanel.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionSmartTrunkManagement.getValue("IMAGE"),
                2
        );
        pnl.initializeView();
    }

    /**
     * Performance handlers pass the value 3 to showAsFrame and are disabled for network, zone and
     * group selections.
     */
    final void PMConfigureActionPerformed(ActionEvent e) {
        PMConfigPnl pnl = PMConfigPnl.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionPMConfigure.getValue("IMAGE"),
                3
        );
        pnl.initializeView();
    }

    /**
     * PM history for the selected NE, gated by privilege 111.
     */
    final void PMHistoryActionPerformed(ActionEvent e) {
        PMDataPnl pnl = PMDataPnl.instance(m_selectionAName);
        pnl.showAsFrame((ImageIcon) m_actionPMHistory.getValue("IMAGE"),
                3
        );
        pnl.initializeView();
    }

    /**
     * Security handlers ignore the selection and pass the value 4 to showAsFrame.
     */
    final void UsersActionPerformed(ActionEvent e) {
        UsersPanel.instance().showAsFrame((ImageIcon) m_actionUsers.getValue("IMAGE"),
                4
        );
    }

    final void GroupsActionPerformed(ActionEvent e) {
        GroupsPanel.instance().showAsFrame((ImageIcon) m_actionGroups.getValue("IMAGE"),
                4
        );
    }

    final void AccessListsActionPerformed(ActionEvent e) {
        AccesslistsPanel.instance().showAsFrame((ImageIcon) m_actionAccessLists.getValue("IMAGE"),
                4
        );
    }

    final void PrivilegesActionPerformed(ActionEvent e) {
        PrivilegesPanel.instance().showAsFrame((ImageIcon) m_actionPrivileges.getValue("IMAGE"),
                4
        );
    }

    /**
     * Gated by privilege 133, unlike Preferences and Change Password, which any logged-in user
     * gets.
     */
    final void LoggedInUsersActionPerformed(ActionEvent e) {
        LoggedInUsersPanel.instance().showAsFrame((ImageIcon) m_actionLoggedInUsers.getValue("IMAGE"),
                4
        );
    }

    final void UserPreferencesActionPerformed(ActionEvent e) {
        UserPreferencesPanel.instance().showAsFrame((ImageIcon) m_actionUserPreferences.getValue("IMAGE"),
                4
        );
    }

    final void ChangePasswordActionPerformed(ActionEvent e) {
        ChangePasswordPanel.instance().showAsFrame((ImageIcon) m_actionChangePassword.getValue("IMAGE"),
                4
        );
    }

    /**
     * Auto Discovery runs against the selected name, which is a group because the other selection
     * updates disable this action.
     */
    final void AutoDiscoveryActionPerformed(ActionEvent e) {
        AutoDiscoveryPanel.instance(m_selectionAName).showAsFrame((ImageIcon) m_actionAutoDiscovery.getValue("IMAGE"),
                5
        );
    }

    /**
     * Dispatches on the NAME set by the selection update. A network selection opens the zone form.
     * A zone selection opens the group form seeded with the zone's name. A group selection opens
     * the NE add form seeded with the group's name. The plain "Add" used for NE selections matches
     * no branch, so nothing opens.
     */
    final void AddActionPerformed(ActionEvent e) {
        String acionName = (String) m_actionAdd.getValue(AbstractAction.NAME);
        ImageIcon icon = (ImageIcon) m_actionAdd.getValue("IMAGE");
        if (acionName.equalsIgnoreCase("add zone")) {
            DomainPanel.instance().showAsFrame(icon,
                    5
            );
        } else if (acionName.equalsIgnoreCase("add group")) {
            // initialiseView runs after showAsFrame and receives the zone under which the new
            // group is created.
            SubnetPanel pnl = SubnetPanel.instance();
            pnl.showAsFrame(icon,
                    5
            );
            pnl.initialiseView(m_selectionAName);
        } else if (acionName.equalsIgnoreCase("add ne")) {
            // NePanel.ADD with an empty Vector selects the add form, and initialiseView then
            // receives the selected group's name.
            NePanel pnl = NePanel.instance(NePanel.ADD, new Vector());
            pnl.showAsFrame(icon,
                    5
            );
            pnl.initialiseView(m_selectionAName);
        }
    }

    /**
     * Only "Modify Ne" acts. setModifyView receives the NE name before the frame is shown, the
     * reverse of the order AddActionPerformed uses.
     */
    final void ModifyActionPerformed(ActionEvent e) {
        String acionName = (String) m_actionModify.getValue(AbstractAction.NAME);
        ImageIcon icon = (ImageIcon) m_actionModify.getValue("IMAGE");
        if (acionName.equalsIgnoreCase("Modify Ne")) {
            NePanel pnl = NePanel.instance(NePanel.MODIFY, new Vector());
            pnl.setModifyView(m_selectionAName);
            pnl.showAsFrame(icon,
                    5
            );
        }
    }

    /**
     * System Group and Inventory pass the selected NE name and the value 2, like the configuration
     * handlers.
     */
    final void SystemGroupActionPerformed(ActionEvent e) {
        SystemGroupPanel.instance(m_selectionAName).showAsFrame((ImageIcon) m_actionSystemGroup.getValue("IMAGE"),
                2
        );
    }

    final void InventoryActionPerformed(ActionEvent e) {
        InventoryManagerPanel.instance(m_selectionAName).showAsFrame((ImageIcon) m_actionInventory.getValue("IMAGE"),
                2
        );
    }

    /**
     * Each branch confirms and starts the deletion, then reruns the same type's update so the
     * still-selected object's actions reflect the pending deletion. For example, confirming for
     * zone Z1 puts Z1 into m_domainsInOperation, and updateActionsForDomain then disables Add,
     * Delete, Topology, the fault views and Audit Log. If the user cancels, the rerun changes
     * nothing.
     */
    final void DeleteActionPerformed(ActionEvent e) {
        String acionName = (String) m_actionDelete.getValue(AbstractAction.NAME);
        if (acionName.equalsIgnoreCase("delete zone")) {
            deleteDomain(m_selectionAName);
            updateActionsForDomain();
        } else if (acionName.equalsIgnoreCase("delete group")) {
            deleteSubnet(m_selectionAName);
            updateActionsForSubnet();
        } else if (acionName.equalsIgnoreCase("delete ne")) {
            deleteNE(m_selectionAName);
            updateActionsForNE();
        }
    }

    /**
     * The three checks are separate ifs, but each selection update sets exactly one of these
     * names, so at most one panel opens.
     */
    final void TopologyActionPerformed(ActionEvent e) {
        String acionName = (String) m_actionTopology.getValue(AbstractAction.NAME);
        ImageIcon icon = (ImageIcon) m_actionTopology.getValue("IMAGE");
        if (acionName.equalsIgnoreCase("Network Topology")) {
            NetworkTopologyRootPanel pnl = NetworkTopologyRootPanel.instance();
            pnl.showAsFrame(icon,
                    5
            );
            pnl.initialiseView();
        }

        // Group and zone topology are built for the selected name, whereas network topology takes
        // none.
        if (acionName.equalsIgnoreCase("Group Topology")) {
            SubnetTopologyRootPanel pnl = SubnetTopologyRootPanel.instance(m_selectionAName);
            pnl.showAsFrame(icon,
                    5
            );
            pnl.initialiseView();
        }

        if (acionName.equalsIgnoreCase("Zone Topology")) {
            DomainTopologyRootPanel pnl = DomainTopologyRootPanel.instance(m_selectionAName);
            pnl.showAsFrame(icon,
                    5
            );
            pnl.initialiseView();
        }
    }

    /**
     * setState(Frame.NORMAL) restores the window if it was minimized before show brings it
     * forward.
     */
    final void NetworkActionPerformed(ActionEvent e) {
        NMView nmview = NMView.instance();
        nmview.setState(Frame.NORMAL);
        nmview.show();
    }

    /**
     * Uses the selection's type as well as its name, and passes the value 5 like the other network
     * and system handlers.
     */
    final void AuditLogActionPerformed(ActionEvent e) {
        AuditLogPanel pnl = AuditLogPanel.instance(m_selectionAType, m_selectionAName);
        ImageIcon icon = (ImageIcon) m_actionAuditLog.getValue("IMAGE");
        pnl.showAsFrame(icon,
                5
        );
    }

    /**
     * System properties ignore the selection.
     */
    final void SysPropActionPerformed(ActionEvent e) {
        SystemPropertiesPanel pnl = SystemPropertiesPanel.instance();
        ImageIcon icon = (ImageIcon) m_actionSysProp.getValue("IMAGE");
        pnl.showAsFrame(icon,
                5
        );
    }

    final void ReportsActionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(null, "Not Supported for this Release", "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Theme settings open with no icon or window argument, unlike the other panels here.
     */
    final void SettingsActionPerformed(ActionEvent e) {
        ThemeSettingsPanel pnl = ThemeSettingsPanel.instance();
        pnl.showAsFrame();
    }

    /**
     * setExistColors runs before showAsFrame, each time the action fires.
     */
    final void ColorSettingsActionPerformed(ActionEvent e) {
        ColorSettingPanel pnl = ColorSettingPanel.instance();
        ImageIcon icon = (ImageIcon) m_actionColorSettings.getValue("IMAGE");
        pnl.setExistColors();
        pnl.showAsFrame(icon,
                5
        );
    }

    final void ContentsActionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(null, "Not Supported for this Release", "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * About uses its own action's "IMAGE" icon and the value 5.
     */
    final void AboutRSEmsActionPerformed(ActionEvent e) {
        AboutRSEMS aboutRSEMS = AboutRSEMS.instance();
        aboutRSEMS.showAsFrame((ImageIcon) m_actionAboutRSEms.getValue("IMAGE"),
                5
        );
    }

    /**
     * Either argument may be null, and that target is then skipped. Every add*Actions method
     * follows this pattern: menu entries are added straight from the actions, and toolbar buttons
     * come from JToolBar.add(Action) before getting a tooltip and the ClientDefs tool-button size.
     */
    public void addLoginLogoutActions(JToolBar jtoolBar, JMenu jtoolsMenu) {
        JButton loginButton = null;
        JButton switchUserButton = null;
        JButton exitButton = null;
        if (jtoolsMenu != null) {
            jtoolsMenu.add(m_actionLoginLogout);
            jtoolsMenu.add(m_actionSwitchUser);
            jtoolsMenu.add(m_actionExit);
        }
        if (jtoolBar != null) {
            loginButton = jtoolBar.add(m_actionLoginLogout);
            loginButton.setToolTipText("Login/Logout");
            loginButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            // The login button gets this listener because its action's NAME flips between Login
            // and Logout. Switch User and Exit keep fixed names and do without it.
            loginButton.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    ToolButtonPropertyChange(evt);
                }
            });
            switchUserButton = jtoolBar.add(m_actionSwitchUser);
            switchUserButton.setToolTipText("Switch User");
            switchUserButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            exitButton = jtoolBar.add(m_actionExit);
            exitButton.setToolTipText("Exit");
            exitButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    /**
     * The menu groups the live views and the history views with separators. The toolbar lists all
     * eight buttons in its own order, with EMS Alarms second.
     */
    public void addFaultActions(JToolBar jtoolBar, JMenu jfaultMenu) {
        JButton alarmButton = null;
        JButton emsAlarmButton = null;
        JButton alarmsSummaryButton = null;
        JButton eventsButton = null;
        JButton alarmHistoryButton = null;
        JButton eventHistoryButton = null;
        JButton emsAlarmHistoryButton = null;
        JButton faultConfigureButton = null;
        if (jfaultMenu != null) {
            jfaultMenu.add(m_actionAlarms);
            jfaultMenu.add(m_actionEvents);
            jfaultMenu.add(m_actionEMSAlarms);
            jfaultMenu.add(m_actionAlarmsSummary);
            jfaultMenu.add(new JSeparator());
            jfaultMenu.add(m_actionAlarmHist);
            jfaultMenu.add(m_actionEventHist);
            jfaultMenu.add(m_actionEMSAlarmHist
            );
            jfaultMenu.add(new JSeparator());
            jfaultMenu.add(m_actionFaultConfigure);
        }
        if (jtoolBar != null) {
            alarmButton = jtoolBar.add(m_actionAlarms);
            alarmButton.setToolTipText("Alarms");
            alarmButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            emsAlarmButton = jtoolBar.add(m_actionEMSAlarms);
            emsAlarmButton.setToolTipText("EMSAlarms");
            emsAlarmButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            alarmsSummaryButton = jtoolBar.add(m_actionAlarmsSummary);
            alarmsSummaryButton.setToolTipText("AlarmsSummary");
            alarmsSummaryButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            eventsButton = jtoolBar.add(m_actionEvents);
            eventsButton.setToolTipText("Events");
            eventsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            alarmHistoryButton = jtoolBar.add(m_actionAlarmHist);
            alarmHistoryButton.setToolTipText("Alarms History");
            alarmHistoryButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            eventHistoryButton = jtoolBar.add(m_actionEventHist);
            eventHistoryButton.setToolTipText("Events History");
            eventHistoryButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            emsAlarmHistoryButton = jtoolBar.add(m_actionEMSAlarmHist);
            emsAlarmHistoryButton.setToolTipText("EMSAlarms History");
            emsAlarmHistoryButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            faultConfigureButton = jtoolBar.add(m_actionFaultConfigure);
            faultConfigureButton.setToolTipText("Fault Configuration");
            faultConfigureButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    /**
     * The MPLS actions go into a new MPLS submenu inside the supplied menu. On the toolbar they
     * follow the other configuration buttons.
     */
    public void addConfigActions(JToolBar jtoolBar, JMenu jconfigMenu) {
        JButton softwareDownloadButton = null;
        JButton physicalButton = null;
        JButton vLANsButton = null;
        JButton interfacesButton = null;
        JButton aCLsButton = null;
        JButton aTMsButton = null;
        JButton pOSButton = null;
        JButton rSVPConfigButton = null;
        JButton lDPConfigButton = null;
        JButton mPLSConfigButton = null;
        JButton mPLSExplicitRouteConfigButton = null;
        JButton mPLSL3FecConfigButton = null;
        JButton mPLSL3DynLSPConfigButton = null;
        JButton mPLSL2DynLSPConfigButton = null;
        JButton rateLimitingButton = null;
        JButton ospfButton = null;
        JButton smartTrunkButton = null;
        if (jconfigMenu != null) {
            jconfigMenu.add(m_actionPhysical);
            jconfigMenu.add(m_actionVLANs);
            jconfigMenu.add(m_actionInterfaces);
            jconfigMenu.add(m_actionACLs);
            jconfigMenu.add(m_actionATMs);
            jconfigMenu.add(m_actionPOS);
            jconfigMenu.add(m_actionRateLimiting);
            jconfigMenu.add(m_actionSoftwareDownload);
            jconfigMenu.add(m_actionOspfManagement);
            jconfigMenu.add(m_actionSmartTrunkManagement);

            JMenu jmplsMenu = new JMenu("MPLS");
            jmplsMenu.add(m_actionMPLSConfig);
            jmplsMenu.add(m_actionRSVPConfig);
            jmplsMenu.add(m_actionLDPConfig);
            jmplsMenu.add(m_actionMPLSExplicitRouteConfig);
            jmplsMenu.add(m_actionMPLSL3FecConfig);
            jmplsMenu.add(m_actionMPLSL3DynLSPConfig);
            jmplsMenu.add(m_actionMPLSL2DynLSPConfig);
            jconfigMenu.add(jmplsMenu);
        }
        if (jtoolBar != null) {

            physicalButton = jtoolBar.add(m_actionPhysical);
            physicalButton.setToolTipText("Physical");
            physicalButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            vLANsButton = jtoolBar.add(m_actionVLANs);
            vLANsButton.setToolTipText("VLANs");
            vLANsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            interfacesButton = jtoolBar.add(m_actionInterfaces);
            interfacesButton.setToolTipText("Interfaces");
            interfacesButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            aCLsButton = jtoolBar.add(m_actionACLs);
            aCLsButton.setToolTipText("ACLs");
            aCLsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            aTMsButton = jtoolBar.add(m_actionATMs);
            aTMsButton.setToolTipText("ATMs");
            aTMsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            pOSButton = jtoolBar.add(m_actionPOS);
            pOSButton.setToolTipText("POS");
            pOSButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            rateLimitingButton = jtoolBar.add(m_actionRateLimiting);
            rateLimitingButton.setToolTipText("Rate Limiting");
            rateLimitingButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            softwareDownloadButton = jtoolBar.add(m_actionSoftwareDownload);
            softwareDownloadButton.setToolTipText("SoftwareDownload");
            softwareDownloadButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            ospfButton = jtoolBar.add(m_actionOspfManagement);
            ospfButton.setToolTipText("OSPF Management");
            ospfButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            smartTrunkButton = jtoolBar.add(m_actionSmartTrunkManagement);
            smartTrunkButton.setToolTipText("Smart Trunk Management");
            smartTrunkButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));

            mPLSConfigButton = jtoolBar.add(m_actionMPLSConfig);
            mPLSConfigButton.setToolTipText("MPLS");
            mPLSConfigButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            rSVPConfigButton = jtoolBar.add(m_actionRSVPConfig);
            rSVPConfigButton.setToolTipText("RSVP");
            rSVPConfigButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            lDPConfigButton = jtoolBar.add(m_actionLDPConfig);
            lDPConfigButton.setToolTipText("LDP");
            lDPConfigButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            mPLSExplicitRouteConfigButton = jtoolBar.add(m_actionMPLSExplicitRouteConfig);
            mPLSExplicitRouteConfigButton.setToolTipText("MPLS Explicit Route");
            mPLSExplicitRouteConfigButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            mPLSL3FecConfigButton = jtoolBar.add(m_actionMPLSL3FecConfig);
            mPLSL3FecConfigButton.setToolTipText("MPLS L3 FEC");
            mPLSL3FecConfigButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            mPLSL3DynLSPConfigButton = jtoolBar.add(m_actionMPLSL3DynLSPConfig);
            mPLSL3DynLSPConfigButton.setToolTipText("MPLS L3 Dynamic LSP");
            mPLSL3DynLSPConfigButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            mPLSL2DynLSPConfigButton = jtoolBar.add(m_actionMPLSL2DynLSPConfig);
            mPLSL2DynLSPConfigButton.setToolTipText("MPLS L2 Dynamic LSP");
            mPLSL2DynLSPConfigButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));

        }
    }

    /**
     * RMON goes into the menu only; the toolbar gets PM configure and PM history.
     */
    public void addPerformanceActions(JToolBar jtoolBar, JMenu jperformanceMenu) {
        JButton pMConfigureButton = null;
        JButton pMHistoryButton = null;
        if (jperformanceMenu != null) {
            jperformanceMenu.add(m_actionPMConfigure);
            jperformanceMenu.add(m_actionPMHistory);
            jperformanceMenu.add(m_actionRMON);
        }
        if (jtoolBar != null) {
            pMConfigureButton = jtoolBar.add(m_actionPMConfigure);
            pMConfigureButton.setToolTipText("PMConfigure");
            pMConfigureButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            pMHistoryButton = jtoolBar.add(m_actionPMHistory);
            pMHistoryButton.setToolTipText("PMHistory");
            pMHistoryButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    /**
     * The security entries are added in the same order to the menu and the toolbar, with no
     * separators.
     */
    public void addSecurityActions(JToolBar jtoolBar, JMenu jsecurityMenu) {
        JButton usersButton = null;
        JButton groupsButton = null;
        JButton accessListsButton = null;
        JButton privilegesButton = null;
        JButton loggedInUsersButton = null;
        JButton userPreferencesButton = null;
        JButton changePasswordButton = null;
        if (jsecurityMenu != null) {
            jsecurityMenu.add(m_actionUsers);
            jsecurityMenu.add(m_actionGroups);
            jsecurityMenu.add(m_actionAccessLists);
            jsecurityMenu.add(m_actionPrivileges);
            jsecurityMenu.add(m_actionLoggedInUsers);
            jsecurityMenu.add(m_actionUserPreferences);
            jsecurityMenu.add(m_actionChangePassword);
        }
        if (jtoolBar != null) {
            usersButton = jtoolBar.add(m_actionUsers);
            usersButton.setToolTipText("Users");
            usersButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            groupsButton = jtoolBar.add(m_actionGroups);
            groupsButton.setToolTipText("UserGroups");
            groupsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            accessListsButton = jtoolBar.add(m_actionAccessLists);
            accessListsButton.setToolTipText("Access Lists");
            accessListsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            privilegesButton = jtoolBar.add(m_actionPrivileges);
            privilegesButton.setToolTipText("Privileges");
            privilegesButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            loggedInUsersButton = jtoolBar.add(m_actionLoggedInUsers);
            loggedInUsersButton.setToolTipText("Logged In Users");
            loggedInUsersButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            userPreferencesButton = jtoolBar.add(m_actionUserPreferences);
            userPreferencesButton.setToolTipText("User Preferences");
            userPreferencesButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            changePasswordButton = jtoolBar.add(m_actionChangePassword);
            changePasswordButton.setToolTipText("Change Password");
            changePasswordButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    /**
     * The menu starts with Network, which the toolbar puts last. Add, Delete and Topology get the
     * text-clearing listener because the selection updates rename them.
     */
    public void addNetworkActions(JToolBar jtoolBar, JMenu jnetworkMenu) {
        JButton networkButton = null;
        JButton autoDiscoveryButton = null;
        JButton addButton = null;
        JButton deleteButton = null;
        JButton topologyButton = null;
        if (jnetworkMenu != null) {
            jnetworkMenu.add(m_actionNetwork);
            jnetworkMenu.add(m_actionTopology);
            jnetworkMenu.add(m_actionAutoDiscovery);
            jnetworkMenu.add(new JSeparator());
            jnetworkMenu.add(m_actionAdd);
            jnetworkMenu.add(m_actionDelete);
        }
        if (jtoolBar != null) {
            addButton = jtoolBar.add(m_actionAdd);
            addButton.setToolTipText("Add");
            addButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            // Without this listener, each rename such as "Add Zone" to "Add Group" would put text
            // on an icon-only button.
            addButton.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    ToolButtonPropertyChange(evt);
                }
            });
            deleteButton = jtoolBar.add(m_actionDelete);
            deleteButton.setToolTipText("Delete");
            deleteButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            deleteButton.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    ToolButtonPropertyChange(evt);
                }
            });
            topologyButton = jtoolBar.add(m_actionTopology);
            topologyButton.setToolTipText("Topology");
            topologyButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            topologyButton.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    ToolButtonPropertyChange(evt);
                }
            });
            autoDiscoveryButton = jtoolBar.add(m_actionAutoDiscovery);
            autoDiscoveryButton.setToolTipText("AutoDiscovery");
            autoDiscoveryButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            networkButton = jtoolBar.add(m_actionNetwork);
            networkButton.setToolTipText("Network");
            networkButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    /**
     * Audit Log and System Properties appear in the same order in the menu and on the toolbar.
     */
    public void addSystemActions(JToolBar jtoolBar, JMenu jsystemMenu) {
        JButton auditLogButton = null;
        JButton sysPropButton = null;
        if (jsystemMenu != null) {
            jsystemMenu.add(m_actionAuditLog);
            jsystemMenu.add(m_actionSysProp);
        }
        if (jtoolBar != null) {
            auditLogButton = jtoolBar.add(m_actionAuditLog);
            auditLogButton.setToolTipText("Audit Log");
            auditLogButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            sysPropButton = jtoolBar.add(m_actionSysProp);
            sysPropButton.setToolTipText("System Properties");
            sysPropButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    public void addReportsActions(JToolBar jtoolBar, JMenu jreportsMenu) {
        JButton reportsButton = null;
        if (jreportsMenu != null) {
            jreportsMenu.add(m_actionReports);
        }
        if (jtoolBar != null) {
            reportsButton = jtoolBar.add(m_actionReports);
            reportsButton.setToolTipText("Reports");
            reportsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    /**
     * The toolbar button comes from Color Settings, although its tooltip says "Settings".
     */
    public void addOptionsActions(JToolBar jtoolBar, JMenu joptionsMenu) {
        JButton colorSettingsButton = null;
        if (joptionsMenu != null) {
            joptionsMenu.add(m_actionSettings);
            joptionsMenu.add(m_actionColorSettings);
        }
        if (jtoolBar != null) {
            colorSettingsButton = jtoolBar.add(m_actionColorSettings);
            colorSettingsButton.setToolTipText("Settings");
            colorSettingsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    /**
     * A separator splits Contents from About in the menu only.
     */
    public void addHelpActions(JToolBar jtoolBar, JMenu jhelpMenu) {
        JButton contentsButton = null;
        JButton aboutRSEms = null;
        if (jhelpMenu != null) {
            jhelpMenu.add(m_actionContents);
            jhelpMenu.add(new JSeparator());
            jhelpMenu.add(m_actionAboutRSEms);
        }
        if (jtoolBar != null) {
            contentsButton = jtoolBar.add(m_actionContents);
            contentsButton.setToolTipText("Contents");
            contentsButton.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
            aboutRSEms = jtoolBar.add(m_actionAboutRSEms);
            aboutRSEms.setToolTipText("About RsEMS");
            aboutRSEms.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH, ClientDefs.TOOLBUTTON_HEIGHT));
        }
    }

    /**
     * Keeps the caller's table itself, not a copy. The first key its enumeration yields becomes
     * the selection name. Hashtable order is unspecified, so with several entries that name may be
     * any of them. The table must not be empty, or nextElement throws NoSuchElementException.
     */
    public void setMOSelections(Hashtable selList) {
        m_MOSelections = selList;


        m_selectionAName = (String) m_MOSelections.keys().nextElement();

        m_selectionAType = 1;// Default type (network)

        try {
            // Values are type numbers held as strings, for example "3" for a group. A value that
            // does not parse is logged, and the method returns with the new table stored and type
            // 1 kept, so the actions are neither re-enabled nor narrowed.
            m_selectionAType = Integer.parseInt((String) m_MOSelections.get(m_selectionAName));
        } catch (NumberFormatException e) {
            ClientDebug.print("Number Format Exception " + e.getMessage());
            return;
        }

        // enableAllActions(true) must come first. It re-enables whatever the user is authorized
        // for, and the update that follows only disables and renames for the selected type.
        // Reversing them would leave the previous selection's restrictions in place or enable
        // actions the type rules out.
        enableAllActions(true);
        updateActionsForSelections();
    }

    /**
     * Builds a fresh one-entry table with the type as a string; for example, (4, "ne1") stores
     * "ne1" -> "4". getPopMenuForSelection and updateActionsForSelections then take the
     * single-selection path.
     */
    public void setMOSelection(int mo_type, String mo_name) {
        m_MOSelections = new Hashtable();
        m_MOSelections.put(mo_name, mo_type + "");
        m_selectionAName = mo_name;
        m_selectionAType = mo_type;
        // Has no effect on actions until postLoginProcess has set the client processor, because
        // enableAllActions(true) returns at once while logged out.
        enableAllActions(true);
        updateActionsForSelections();
    }

    // Selection types: 1 network, 2 zone (domain), 3 group (subnet), 4 NE
    final void updateActionsForSelections() {
        if (m_MOSelections.size() > 1) {
            updateActionsForMultipleSelections();
        } else {
            // A type outside 1 to 4, such as the initial 0, matches no case, so no narrowing
            // happens.
            switch (m_selectionAType) {
                case 1:
                    updateActionsForNetwork();
                    break;

                case 2:
                    updateActionsForDomain();
                    break;

                case 3:
                    updateActionsForSubnet();
                    break;

                case 4:
                    updateActionsForNE();
                    break;
            }
        }
    }

    private void updateActionsForMultipleSelections() {

    }

    /**
     * A network selection disables every configuration and PM action, Delete and Auto Discovery.
     * Add is renamed so that it creates a zone, and Topology so that it shows the whole network.
     */
    private void updateActionsForNetwork() {
        m_actionSoftwareDownload.setEnabled(false);
        m_actionPhysical.setEnabled(false);
        m_actionVLANs.setEnabled(false);
        m_actionInterfaces.setEnabled(false);
        m_actionACLs.setEnabled(false);
        m_actionATMs.setEnabled(false);
        m_actionPOS.setEnabled(false);
        m_actionRSVPConfig.setEnabled(false);
        m_actionLDPConfig.setEnabled(false);

        m_actionMPLSConfig.setEnabled(false);
        m_actionMPLSExplicitRouteConfig.setEnabled(false);
        m_actionMPLSL3FecConfig.setEnabled(false);
        m_actionMPLSL3DynLSPConfig.setEnabled(false);
        m_actionMPLSL2DynLSPConfig.setEnabled(false);
        m_actionRateLimiting.setEnabled(false);
        m_actionOspfManagement.setEnabled(false);
        m_actionSmartTrunkManagement.setEnabled(false);
        m_actionPMConfigure.setEnabled(false);
        m_actionPMHistory.setEnabled(false);
        // Delete is disabled here explicitly because enableAllActions sets it only for types 2 to
        // 4 and would otherwise leave the state the previous selection gave it.
        m_actionDelete.setEnabled(false);
        m_actionAutoDiscovery.setEnabled(false);
        m_actionAdd.putValue(Action.NAME, "Add Zone");
        m_actionDelete.putValue(Action.NAME, "Delete");
        m_actionTopology.putValue(Action.NAME, "Network Topology");

    }

    /**
     * A zone selection disables the configuration, PM, Auto Discovery and Audit Log actions. Add
     * then creates a group in the zone, and Delete removes the zone.
     */
    private void updateActionsForDomain() {
        m_actionSoftwareDownload.setEnabled(false);
        m_actionPhysical.setEnabled(false);
        m_actionVLANs.setEnabled(false);
        m_actionInterfaces.setEnabled(false);
        m_actionACLs.setEnabled(false);
        m_actionATMs.setEnabled(false);
        m_actionPOS.setEnabled(false);
        m_actionRSVPConfig.setEnabled(false);
        m_actionLDPConfig.setEnabled(false);
        m_actionMPLSConfig.setEnabled(false);
        m_actionMPLSExplicitRouteConfig.setEnabled(false);
        m_actionMPLSL3FecConfig.setEnabled(false);
        m_actionMPLSL3DynLSPConfig.setEnabled(false);
        m_actionMPLSL2DynLSPConfig.setEnabled(false);
        m_actionRateLimiting.setEnabled(false);
        m_actionOspfManagement.setEnabled(false);
        m_actionSmartTrunkManagement.setEnabled(false);
        m_actionPMConfigure.setEnabled(false);
        m_actionPMHistory.setEnabled(false);
        m_actionAutoDiscovery.setEnabled(false);
        m_actionAdd.putValue(Action.NAME, "Add Group");
        m_actionDelete.putValue(Action.NAME, "Delete Zone");
        m_actionTopology.putValue(Action.NAME, "Zone Topology");
        m_actionAuditLog.setEnabled(false);
        // Runs last, so the check for a pending deletion can only disable further on top of the
        // settings above.
        updateDomainActionsByStatus();
    }

    /**
     * Same as the zone case one level down: Add now creates an NE in the group and Delete removes
     * the group. Auto Discovery keeps whatever enableAllActions gave it.
     */
    private void updateActionsForSubnet() {
        m_actionSoftwareDownload.setEnabled(false);
        m_actionPhysical.setEnabled(false);
        m_actionVLANs.setEnabled(false);
        m_actionInterfaces.setEnabled(false);
        m_actionACLs.setEnabled(false);
        m_actionATMs.setEnabled(false);
        m_actionPOS.setEnabled(false);
        m_actionRSVPConfig.setEnabled(false);
        m_actionLDPConfig.setEnabled(false);
        m_actionMPLSConfig.setEnabled(false);
        m_actionMPLSExplicitRouteConfig.setEnabled(false);
        m_actionMPLSL3FecConfig.setEnabled(false);
        m_actionMPLSL3DynLSPConfig.setEnabled(false);
        m_actionMPLSL2DynLSPConfig.setEnabled(false);
        m_actionRateLimiting.setEnabled(false);
        m_actionOspfManagement.setEnabled(false);
        m_actionSmartTrunkManagement.setEnabled(false);
        m_actionPMConfigure.setEnabled(false);
        m_actionPMHistory.setEnabled(false);
        m_actionAdd.putValue(Action.NAME, "Add Ne");
        m_actionDelete.putValue(Action.NAME, "Delete Group");
        m_actionTopology.putValue(Action.NAME, "Group Topology");
        m_actionAuditLog.setEnabled(false);
        // Runs last, so a group with a pending deletion loses the actions enabled above.
        updateSubnetActionsByStatus();
    }

    /**
     * An NE selection turns off the container actions Add, Topology and Auto Discovery. The
     * configuration actions keep the privilege-based state from enableAllActions until the status
     * check below.
     */
    private void updateActionsForNE() {

        m_actionAdd.setEnabled(false);
        m_actionTopology.setEnabled(false);
        m_actionAutoDiscovery.setEnabled(false);
        m_actionAdd.putValue(Action.NAME, "Add");
        m_actionModify.putValue(Action.NAME, "Modify Ne");
        m_actionDelete.putValue(Action.NAME, "Delete Ne");
        // The name goes back to "Network Topology", so a later network selection finds it already
        // correct; the action itself stays disabled while an NE is selected.
        m_actionTopology.putValue(Action.NAME, "Network Topology");
        updateNEActionsByStatus();
    }

    /**
     * Returns null for a type outside 1 to 4, including the 0 held before any selection, so
     * callers must check for null before showing the menu.
     */
    public JPopupMenu getPopMenuForSelection() {
        if (m_MOSelections.size() > 1) {
            return m_jmultipleSelPopup;
        } else {
            switch (m_selectionAType) {
                case 1:
                    return m_jnetworkPopup;

                case 2:
                    return m_jdomainPopup;

                case 3:
                    return m_jsubnetPopup;

                case 4:
                    return m_jnePopup;
            }
        }
        return null;
    }


    /**
     * The order matters. m_clientProcessor must exist before setMOSelection, because
     * enableAllActions(true) does nothing while isLoggedIn is false. Selecting the network here
     * gives the first enable pass after login.
     */
    public void postLoginProcess() throws OperationFailedException {
        // Replaces the host given to createInstance, both for the status line below and for later
        // login frames.
        m_serverHost = System.getProperty("SERVER-HOST");
        m_actionLoginLogout.putValue(Action.NAME, "Logout");
        m_clientProcessor = new CachedClientProcessor();
        setMOSelection(1, "Network");
        // The hook is added only on the first login. terminateApplication returns early once
        // m_rsActions is cleared or the client is logged out.
        if (!m_shutdownHookAdded) {
            m_shutdownHookAdded = true;
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    terminateApplication();
                }
            });
        }
        // SERVER-MONITOR must be set, because System.getProperty returns null for a missing
        // property and equalsIgnoreCase would then throw NullPointerException. When it reads true
        // in any case, MONITOR-INTERVAL must parse as an int, and this object becomes the exit
        // listener before monitoring starts.
        if (System.getProperty("SERVER-MONITOR").equalsIgnoreCase("true")) {
            int monitorInterval = Integer.parseInt(System.getProperty("MONITOR-INTERVAL"));
            ServerBroker.instance().setExitEventListener(this);
            ServerBroker.instance().startServerMonitor(monitorInterval);
        }
        // Produces a line such as "Logged In User : ops   Server Host : host1".
        String userName = ServerBroker.instance().getUserName();
        setStatusMessage("Logged In User : " + userName + "   Server Host : " + m_serverHost);
    }

    // Reasons: 1 server not reachable, 2 user access disabled
    public void processForcedExit(int reason) {
        // Reason 1 repeats processLogout's local cleanup but skips ServerBroker.processLogOut. It
        // puts the toggle back to "Login" so the next click opens the login frame. Any reason
        // other than 1 or 2 is ignored.
        switch (reason) {
            case 1:
                JOptionPane.showMessageDialog(null, "Server could not be reached, closing the session");
                m_actionLoginLogout.putValue(Action.NAME, "Login");
                MainView.getInstance().closeAllViews();
                MainView.getInstance().resetAlarmCount();
                setStatusMessage("");
                // Clearing the processor before enableAllActions(false) also makes
                // terminateApplication skip its logout if the JVM later exits.
                m_clientProcessor = null;
                enableAllActions(false);
                break;
            case 2:
                // System.exit still runs the shutdown hook, so a logged-in session is logged out
                // through terminateApplication.
                JOptionPane.showMessageDialog(null, "Your Access has been disabled, Quitting the Client");
                System.exit(0);
                break;
        }
    }

    /**
     * Login state comes only from whether the static client processor is set.
     */
    private boolean isLoggedIn() {
        if (m_clientProcessor == null) {
            return false;
        } else {
            return true;
        }
    }

    // Numbers passed to isAuthorized are the server's privilege ids
    private void enableAllActions(boolean enable) {
        // Enabling is refused while logged out, so a selection set before login cannot light up
        // actions. Disabling always goes ahead.
        if (!isLoggedIn() && enable) {
            return;
        }
        m_actionSwitchUser.setEnabled(enable);
        ServerBroker serverBroker = ServerBroker.instance();
        // The guarded actions follow one pattern: disabling is unconditional, and enabling happens
        // only when the broker authorizes the id. An unauthorized action is left as it was, which
        // stays disabled because construction and logout call this with false first.
        if (!enable || (enable && serverBroker.isAuthorized(51))) {
            m_actionAlarms.setEnabled(enable);
        }
        // EMS alarms, the alarm summary, EMS alarm history, RMON, preferences, password change,
        // Switch User and the network, system and option actions below carry no privilege check.
        m_actionEMSAlarms.setEnabled(enable);
        m_actionAlarmsSummary.setEnabled(enable);
        if (!enable || (enable && serverBroker.isAuthorized(54))) {
            m_actionEvents.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(53))) {
            m_actionAlarmHist.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(55))) {
            m_actionEventHist.setEnabled(enable);
        }
        m_actionEMSAlarmHist.setEnabled(enable);
        if (!enable || (enable && serverBroker.isAuthorized(56))) {
            m_actionFaultConfigure.setEnabled(enable);
        }

        if (!enable || (enable && serverBroker.isAuthorized(113))) {
            m_actionSoftwareDownload.setEnabled(enable);
        }

        if (!enable || (enable && serverBroker.isAuthorized(65))) {
            m_actionPhysical.setEnabled(enable);
        }

        if (!enable || (enable && serverBroker.isAuthorized(105))) {
            m_actionVLANs.setEnabled(enable);
        }

        if (!enable || (enable && serverBroker.isAuthorized(44))) {
            m_actionInterfaces.setEnabled(enable);
        }

        if (!enable || (enable && serverBroker.isAuthorized(8))) {
            m_actionACLs.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(134))) {
            m_actionATMs.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(49))) {
            m_actionPOS.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(94))) {
            m_actionRSVPConfig.setEnabled(enable);
        }

        if (!enable || (enable && serverBroker.isAuthorized(126))) {
            m_actionLDPConfig.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(125))) {
            m_actionMPLSConfig.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(78))) {
            m_actionMPLSExplicitRouteConfig.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(82))) {
            m_actionMPLSL3FecConfig.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(90))) {
            m_actionMPLSL3DynLSPConfig.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(86))) {
            m_actionMPLSL2DynLSPConfig.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(16))) {
            m_actionRateLimiting.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(131))) {
            m_actionOspfManagement.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(132))) {
            m_actionSmartTrunkManagement.setEnabled(enable);
        }

        if (!enable || (enable && serverBroker.isAuthorized(112))) {
            m_actionPMConfigure.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(111))) {
            m_actionPMHistory.setEnabled(enable);
        }
        // RMON has no privilege check and is toggled only here.
        m_actionRMON.setEnabled(enable);
        if (!enable || (enable && serverBroker.isAuthorized(0))) {
            m_actionUsers.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(4))) {
            m_actionGroups.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(8))) {
            m_actionAccessLists.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(12))) {
            m_actionPrivileges.setEnabled(enable);
        }
        if (!enable || (enable && serverBroker.isAuthorized(133))) {
            m_actionLoggedInUsers.setEnabled(enable);
        }
        m_actionUserPreferences.setEnabled(enable);
        m_actionChangePassword.setEnabled(enable);
        // Add, Modify and Delete also depend on the selection type. Add is checked for network
        // (63), zone (61) and group (59), Modify only for an NE (58), and Delete for zone (64),
        // group (62) and NE (60). For any other type the action keeps its previous state.
        if (!enable) {
            m_actionAdd.setEnabled(enable);
        } else {
            switch (m_selectionAType) {
                case 1:
                    if (serverBroker.isAuthorized(63)) {
                        m_actionAdd.setEnabled(enable);
                    }
                    break;
                case 2:
                    if (serverBroker.isAuthorized(61)) {
                        m_actionAdd.setEnabled(enable);
                    }
                    break;
                case 3:
                    if (serverBroker.isAuthorized(59)) {
                        m_actionAdd.setEnabled(enable);
                    }
                    break;
            }
        }
        if (!enable) {
            m_actionModify.setEnabled(enable);
        } else {
            switch (m_selectionAType) {
                case 4:
                    if (serverBroker.isAuthorized(58)) {
                        m_actionModify.setEnabled(enable);
                    }
                    break;
            }
        }
        if (!enable) {
            m_actionDelete.setEnabled(enable);
        } else {
            switch (m_selectionAType) {
                case 2:
                    if (serverBroker.isAuthorized(64)) {
                        m_actionDelete.setEnabled(enable);
                    }
                    break;
                case 3:
                    if (serverBroker.isAuthorized(62)) {
                        m_actionDelete.setEnabled(enable);
                    }
                    break;
                case 4:
                    if (serverBroker.isAuthorized(60)) {
                        m_actionDelete.setEnabled(enable);
                    }
                    break;
            }
        }
        // These navigation and NE utility actions carry no privilege check; the per-type updates
        // and disableNEActions narrow them afterwards.
        m_actionTopology.setEnabled(enable);
        m_actionNetwork.setEnabled(enable);
        m_actionAutoDiscovery.setEnabled(enable);
        m_actionSystemGroup.setEnabled(enable);
        m_actionInventory.setEnabled(enable);
        m_actionTelnet.setEnabled(enable);
        if (!enable || (enable && serverBroker.isAuthorized(109))) {
            m_actionAuditLog.setEnabled(enable);
        }
        m_actionSysProp.setEnabled(enable);
        m_actionReports.setEnabled(enable);
        m_actionSettings.setEnabled(enable);
        m_actionColorSettings.setEnabled(enable);
        m_actionSaveStarup.setEnabled(enable);
    }

    /**
     * Does nothing unless the selected zone has a pending deletion. In that case it disables the
     * zone's add, delete, topology, fault views and audit log, while Alarms Summary and Fault
     * Configure stay as they were.
     */
    private void updateDomainActionsByStatus() {
        if (!m_domainsInOperation.contains(m_selectionAName)) {
            return;
        }
        m_actionAdd.setEnabled(false);
        m_actionDelete.setEnabled(false);
        m_actionTopology.setEnabled(false);
        m_actionEMSAlarms.setEnabled(false);
        m_actionEvents.setEnabled(false);
        m_actionAlarmHist.setEnabled(false);
        m_actionEventHist.setEnabled(false);
        m_actionEMSAlarmHist.setEnabled(false);
        m_actionAlarms.setEnabled(false);
        m_actionAuditLog.setEnabled(false);
    }

    /**
     * Does nothing unless the selected group has a pending deletion. It then also covers Auto
     * Discovery, which only the group selection leaves enabled; Audit Log was already turned off
     * by updateActionsForSubnet.
     */
    private void updateSubnetActionsByStatus() {

        if (!m_subnetsInOperation.contains(m_selectionAName)) {
            return;
        }
        m_actionAutoDiscovery.setEnabled(false);
        m_actionAdd.setEnabled(false);
        m_actionDelete.setEnabled(false);
        m_actionTopology.setEnabled(false);
        m_actionEMSAlarms.setEnabled(false);
        m_actionEvents.setEnabled(false);
        m_actionAlarmHist.setEnabled(false);
        m_actionEventHist.setEnabled(false);
        m_actionEMSAlarmHist.setEnabled(false);
        m_actionAlarms.setEnabled(false);
    }

    /**
     * A pending NE deletion disables every NE action and skips the status check. Otherwise the
     * NE's data from the client processor decides.
     */
    private void updateNEActionsByStatus() {
        if (m_nesInOperation.contains(m_selectionAName)) {
            disableNEActions();
            return;
        }
        NEData neData = getClientProcessor().getNEData(m_selectionAName);
        // The status is stored as a string under OPERATION_STATUS. A missing value is null, which
        // Integer.parseInt also rejects with NumberFormatException, so it is logged like any
        // unparsable value and the actions stay as enableAllActions left them.
        String opStatusValue = (String) neData.m_userData.get("OPERATION_STATUS");
        try {
            // Example: status "0" with command switch 1 changes nothing. Status "1" for a user
            // holding privilege 60 but not 58 leaves Delete on and Modify off.
            int opStatus = Integer.parseInt(opStatusValue);
            NEServices neServices = neData.m_serviceState;
            // Any operation status other than 0, or a command switch of 0, greys out every NE
            // action. Delete and Modify are then turned back on where the user holds their
            // privileges, so the NE can still be edited or removed.
            if (opStatus != 0 || (neServices.m_commandSwitch) == 0) {
                disableNEActions();
                m_actionDelete.setEnabled(ServerBroker.instance().isAuthorized(60));
                m_actionModify.setEnabled(ServerBroker.instance().isAuthorized(58));
            }
        } catch (NumberFormatException e) {
            ClientDebug.print("RSActions: Exception while parsing NE Operation status");
        }
    }

    /**
     * Disables every action the NE popup offers, leaving Network, the security actions and the
     * option actions alone.
     */
    private void disableNEActions() {
        m_actionDelete.setEnabled(false);
        m_actionModify.setEnabled(false);
        m_actionSystemGroup.setEnabled(false);
        m_actionInventory.setEnabled(false);
        m_actionTelnet.setEnabled(false);
        m_actionAlarms.setEnabled(false);
        m_actionEvents.setEnabled(false);
        m_actionEMSAlarms.setEnabled(false);
        m_actionAlarmsSummary.setEnabled(false);
        m_actionAlarmHist.setEnabled(false);
        m_actionEventHist.setEnabled(false);
        m_actionEMSAlarmHist.setEnabled(false);
        m_actionFaultConfigure.setEnabled(false);
        m_actionPhysical.setEnabled(false);
        m_actionVLANs.setEnabled(false);
        m_actionInterfaces.setEnabled(false);
        m_actionACLs.setEnabled(false);
        m_actionATMs.setEnabled(false);
        m_actionPOS.setEnabled(false);
        m_actionRateLimiting.setEnabled(false);
        m_actionSoftwareDownload.setEnabled(false);
        m_actionOspfManagement.setEnabled(false);
        m_actionSmartTrunkManagement.setEnabled(false);
        m_actionMPLSConfig.setEnabled(false);
        m_actionRSVPConfig.setEnabled(false);
        m_actionLDPConfig.setEnabled(false);
        m_actionMPLSExplicitRouteConfig.setEnabled(false);
        m_actionMPLSL3FecConfig.setEnabled(false);
        m_actionMPLSL3DynLSPConfig.setEnabled(false);
        m_actionMPLSL2DynLSPConfig.setEnabled(false);
        m_actionPMConfigure.setEnabled(false);
        m_actionPMHistory.setEnabled(false);
        m_actionAuditLog.setEnabled(false);
        m_actionSaveStarup.setEnabled(false);
    }

    /**
     * Renames the toggle to "Login", closes the open views, resets the alarm count and logs out
     * through the broker. m_clientProcessor is cleared before enableAllActions(false), so
     * isLoggedIn is already false and the shutdown hook later finds nothing to log out.
     */
    private void processLogout() {
        m_actionLoginLogout.putValue(Action.NAME, "Login");
        MainView mainView = MainView.getInstance();
        mainView.closeAllViews();
        mainView.resetAlarmCount();
        ServerBroker.instance().processLogOut();
        m_clientProcessor = null;
        enableAllActions(false);
        setStatusMessage("");
    }

    /**
     * Run by the shutdown hook. It returns early when the instance is gone or nobody is logged in;
     * otherwise it logs out through the broker and clears m_rsActions, so a second call does
     * nothing.
     */
    public void terminateApplication() {
        if (m_rsActions == null) {
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        ServerBroker.instance().processLogOut();
        m_rsActions = null;
    }

    /**
     * Only the OK button, index 0, goes ahead; Cancel (1) and closing the dialog (-1) do not.
     */
    private void deleteDomain(final String zoneName) {

        String[] options = new String[]{"OK", "Cancel"};
        int option = JOptionPane.showOptionDialog(null, "Are you sure you want to delete Zone: " +
                zoneName, "Confirmation", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[1]);
        if (option != 1 && option != JOptionPane.CLOSED_OPTION) {
            // The name is recorded before the worker starts, so the updateActionsForDomain call
            // that follows in DeleteActionPerformed already treats the zone as busy.
            m_domainsInOperation.add(zoneName);
            new DeleteZoneWorker(this, zoneName).start();
        }
    }

    /**
     * Same confirmation rule as deleteDomain. The group name enters m_subnetsInOperation before
     * DeleteGroupWorker starts.
     */
    private void deleteSubnet(final String groupName) {
        String[] options = new String[]{"OK", "Cancel"};
        int option = JOptionPane.showOptionDialog(null, "Are you sure you want to delete Group: " +
                groupName, "Confirmation", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[1]);
        if (option != 1 && option != JOptionPane.CLOSED_OPTION) {
            m_subnetsInOperation.add(groupName);
            new DeleteGroupWorker(this, groupName).start();

        }
    }

    /**
     * Same confirmation rule. Recording the NE in m_nesInOperation first lets the following
     * updateActionsForNE disable all of the NE's actions.
     */
    private void deleteNE(final String neName) {
        String[] options = new String[]{"OK", "Cancel"};
        int option = JOptionPane.showOptionDialog(null, "Are you sure you want to delete NE: " +
                neName, "Confirmation", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[1]);
        if (option != 1 && option != JOptionPane.CLOSED_OPTION) {
            m_nesInOperation.add(neName);
            new DeleteNEWorker(this, neName).start();
        }
    }

    private void setStatusMessage(String message) {
        MainView.getInstance().setStatusMessage(message);
    }

    /**
     * Clears a tool button's text whenever its text property changes. The handler's own
     * setText("") fires one nested event, and inside that call setting "" over "" fires nothing
     * because Swing skips changes whose old and new values are equal, so the recursion stops.
     */
    private void ToolButtonPropertyChange(PropertyChangeEvent evt) {
        JButton button = null;
        if (evt.getPropertyName().equalsIgnoreCase("text")) {
            button = (JButton) evt.getSource();
            button.setText("");
        }
    }

    /**
     * Opens the interface view for a given name instead of the selection, passing portVLanConfig
     * on to showAsFrame. Only type 1 is handled, and any other type opens nothing.
     */
    public void showView(String name, int type, Hashtable vlans, Hashtable portVLanConfig) {
        ImageIcon icon = null;
        switch (type) {
        case 1:
            InterfaceConfigPanel pnl = InterfaceConfigPanel.instance(name);
            icon = (ImageIcon) m_actionInterfaces.getValue("IMAGE");
            pnl.setPreferredSize(new Dimension(750, 550));
            pnl.showAsFrame(icon,
            2, portVLanConfig);
            pnl.initializeView();
            break;
        }
    }

    /**
     * Opens the interface view for the current selection at 750x550 and runs initializeView after
     * showing it.
     */
    public void openInterfacesView() {
        InterfaceConfigPanel pnl = InterfaceConfigPanel.instance(m_selectionAName);
        ImageIcon icon = (ImageIcon) m_actionInterfaces.getValue("IMAGE");
        pnl.setPreferredSize(new Dimension(750, 550));
        pnl.showAsFrame(icon,
        2);
        pnl.initializeView();
    }

    /**
     * Same OK/Cancel handling as Exit. On OK the save runs in a SwingWorker whose construct calls
     * processSaveStartup and whose finished shows the returned string, whether success text or an
     * error message.
     */
    final void SaveStartupActionPerformed() {

        String[] options = new String[]{"OK", "Cancel"};
        int option = JOptionPane.showOptionDialog(null, "Are you sure you want to save the current configuration as startup: ", "Confirmation", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[1]);
        if (option == 1 || option == JOptionPane.CLOSED_OPTION) {
            return;
        } else {
            new SwingWorker() {
                public Object construct() {
                    return processSaveStartup();
                }

                public void finished() {
                    String statusResult = (String) this.getValue();
                    JOptionPane.showMessageDialog(null, statusResult, "Information", JOptionPane.INFORMATION_MESSAGE);
                }
            }.start();
        }
    }

    /**
     * Looks up the selected NE's configuration interface through the broker and asks it to save
     * the startup configuration. Any exception, including a failed lookup or cast, replaces the
     * result with its message, so the caller receives a string and never an exception.
     */
    final String processSaveStartup() {
        BaseConfigMgmtIntf baseConfigMgmtIntf = null;
        String result;
        try {
            baseConfigMgmtIntf = (BaseConfigMgmtIntf) ServerBroker.instance().getConfigMgmtIntf(m_selectionAName);
            result = baseConfigMgmtIntf.saveStartup(m_selectionAName);
        } catch (Exception e) {
            result = e.getMessage();
        } finally {
            // Releases the interface whether or not the save succeeded. A failure while releasing
            // is ignored, so it cannot replace the result already chosen.
            if (baseConfigMgmtIntf != null) {
                try {
                    baseConfigMgmtIntf.remove();
                } catch (Exception e) {}
            }
        }
        return result;
    }
}

/*
 * Shows the server's user groups in a sortable, read-only table and lets an authorized user
 * create, edit or delete them through a separate GroupPanel editor. One instance, built by
 * instance(), loads groups, users, privileges and ACLs in a background worker and keeps them in
 * caches. It also registers with ServerBroker so that update() can apply later add, delete and
 * modify messages to the caches, the table and any open editor. Table clicks and buttons move the
 * panel between idle, selected and editing states; while an editor is open the table's mouse
 * listener is detached, and enableButtons restores it. processCleanUp unregisters the observers
 * and drops the instance.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.GroupIntf;
import com.talvazo.neoems.security.UserIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Implements NeoEmsObserver so ServerBroker can call update with ClientMessage objects for the
 * four message types registered in instance; setTitle, setResizable and closeView are inherited,
 * not defined here.
 */
public class GroupsPanel extends DockingPanel implements NeoEmsObserver
{
   /**
    * The single instance returned by instance(); processCleanUp sets it back to null so the next
    * instance() call builds and registers a new panel.
    */
   private static GroupsPanel m_groupsPanel;
   /**
    * Editor opened for a create or an edit; null when none is open, and cleared by processCleanUp
    * and setGroupPanelInstanceToNull.
    */
   private GroupPanel m_groupPanel;
   GroupsTableModel m_tableModel;
   javax.swing.JTable m_jtblGroups;
   /**
    * Maps group id to GroupData for every group loaded or announced; deleteGroup and the mouse
    * listener read member lists from it, so the code expects an entry for each table row.
    */
   HashMap m_groupCache;
   /**
    * Plain Vectors of user, privilege and ACL ids that are handed to the editor as its available
    * lists; update keeps them current.
    */
   Vector m_userCache;
   Vector m_privCache;
   Vector m_aclCache;
   /**
    * Status label colour captured at start-up and passed to every later showStatus call.
    */
   Color m_defaultColor;
   private boolean m_createFlag;
   /**
    * Id of the group opened for editing, null while creating or idle; update compares it with
    * message keys to reach the open editor.
    */
   private String m_groupId;
   /**
    * Id whose data was last pushed into the editor; setDataInGroupPanel skips setData when that
    * same group is opened again.
    */
   private String m_editingGroup;
   private TableMouseListener m_mouseListener;
   StatusPanel m_statusPanel;
   /**
    * Key of the latest StatusPanel entry; both background workers report their outcome under it.
    */
   String m_statusKey;
   private StatusData m_statusData;
   /**
    * Set by loadAuthorizations; a button is re-enabled only when its matching flag is true.
    */
   boolean m_isAuthorizedToCreate;
   private boolean m_isAuthorizedToDelete;
   private boolean m_isAuthorizedToEdit;
   /**
    * Toggle for single clicks: false means the next click selects a row, true means the next click
    * clears the selection.
    */
   private boolean m_isTableSelected;
   /**
    * Tracks whether m_mouseListener is attached, so enableButtons does not add it a second time.
    */
   private boolean m_isMouseListenerAdded;
   private javax.swing.JPanel m_jpnlMain;
   private javax.swing.JScrollPane m_jscrlGroups;
   private javax.swing.JPanel m_jpnlCommands;
   JButton m_jbutCreate;
   JButton m_jbutEdit;
   JButton m_jbutDelete;
   JButton m_jbutClose;
   private javax.swing.JLabel m_jlblStatusBar;
   private javax.swing.JButton m_jbutStatusSummary;
   private javax.swing.JPanel m_jpnlStatusSummary;

   /**
    * Private so that instance() is the only way in, and instance() also registers the panel with
    * ServerBroker.
    */
   private GroupsPanel()
   {
      // initComponents must run first, because initOtherComponents reads the label colour and
      // places the table into the scroll pane built there.
      initComponents();
      initOtherComponents();
   }

   private void initOtherComponents()
   {
      setTitle("UserGroups");
      setPreferredSize(new Dimension(550, 300));
      setMinimumSize(new Dimension(550, 300));
      setResizable(false);
      m_createFlag = true;
      m_groupPanel = null;
      // Captured before any showStatus call changes the label colour.
      m_defaultColor = m_jlblStatusBar.getForeground();
      setMnemonics();
      // The summary button toggles the hidden m_jpnlStatusSummary, which holds the StatusPanel
      // that lists the progress of each operation.
      m_statusPanel = new StatusPanel(m_jbutStatusSummary);
      m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
      m_jpnlStatusSummary.setVisible(false);

      m_tableModel = new GroupsTableModel(this);
      m_jtblGroups = new JTable(m_tableModel);
      // Single selection lets edit and delete act on the one row that getSelectedRow returns.
      m_jtblGroups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_mouseListener = new TableMouseListener(this);
      // Double clicks open the editor and single clicks select or deselect; the listener is
      // removed while an editor is open.
      m_jtblGroups.addMouseListener(m_mouseListener);
      m_isMouseListenerAdded = true;
      m_jtblGroups.setCellSelectionEnabled(false);
      m_jtblGroups.setRowSelectionAllowed(true);
      m_jtblGroups.setColumnSelectionAllowed(false);

      m_jtblGroups.setCellEditor(m_jtblGroups.getCellEditor());
      m_jscrlGroups.setViewportView(m_jtblGroups);
      m_isTableSelected = false;

      m_groupCache = new HashMap();
      m_userCache = new Vector();
      m_privCache = new Vector();
      m_aclCache = new Vector();
      // One renderer is shared by all header columns so the header listener can mark the sorted
      // column; column 0 starts selected, which matches the name sort done after loading.
      SortableTableHeaderRenderer renderer = new SortableTableHeaderRenderer();
      TableColumnModel tcm = m_jtblGroups.getColumnModel();
      int nCols = m_jtblGroups.getModel().getColumnCount();
      for (int i = 0; i < nCols; i++) {
         tcm.getColumn(i).setHeaderRenderer(renderer);
      }
      JTableHeader th = m_jtblGroups.getTableHeader();
      th.addMouseListener(new SortableTableHeaderListener(th, renderer));
      renderer.setSelectedColumn( 0);

      // All four buttons stay disabled until loadDataFromServer finishes; on success its finished
      // step enables Close and, if authorized, Create.
      m_jbutCreate.setEnabled(false);
      m_jbutEdit.setEnabled(false);
      m_jbutDelete.setEnabled(false);
      m_jbutClose.setEnabled(false);
      // Authorizations are read before the load starts, so the flags are already set when the
      // worker's finished step checks m_isAuthorizedToCreate.
      loadAuthorizations();
      loadDataFromServer();
   }

   private void setMnemonics()
   {
      // Create uses 'r' because 'C' is taken by Close.
      m_jbutCreate.setMnemonic('r');
      m_jbutEdit.setMnemonic('E');
      m_jbutDelete.setMnemonic('D');
      m_jbutClose.setMnemonic('C');
   }

   /**
    * On the first call, creates the panel and subscribes it to ServerBroker for message types 10,
    * 9, 23 and 25, the same types the switch in update handles; later calls return the same
    * object.
    */
   public static GroupsPanel instance()
   {
      if (m_groupsPanel == null) {
         m_groupsPanel = new GroupsPanel();
         ServerBroker broker = ServerBroker.instance();
         broker.addObserver(10, m_groupsPanel);
         broker.addObserver(9, m_groupsPanel);
         broker.addObserver(23, m_groupsPanel);
         broker.addObserver(25, m_groupsPanel);
      }
      return m_groupsPanel;
   }

   /**
    * Builds a GridBag layout: the table scroll pane in row 0, the command buttons in row 1, the
    * status label with the summary toggle beside it in row 2, and the hidden status summary in row
    * 3.
    */
   private void initComponents()
   {
      m_jpnlMain = new javax.swing.JPanel();
      m_jscrlGroups = new javax.swing.JScrollPane();
      m_jpnlCommands = new javax.swing.JPanel();
      m_jbutCreate = new javax.swing.JButton();
      m_jbutEdit = new javax.swing.JButton();
      m_jbutDelete = new javax.swing.JButton();
      m_jbutClose = new javax.swing.JButton();
      m_jlblStatusBar = new javax.swing.JLabel();
      m_jbutStatusSummary = new javax.swing.JButton();
      m_jpnlStatusSummary = new javax.swing.JPanel();

      setLayout(new java.awt.BorderLayout());

      setName("Create");
      m_jpnlMain.setLayout(new java.awt.GridBagLayout());

      m_jpnlMain.setPreferredSize(new java.awt.Dimension(500, 250));
      m_jpnlMain.setMinimumSize(new java.awt.Dimension(500, 250));
      m_jpnlMain.setAlignmentY(50.0F);
      m_jpnlMain.setAlignmentX(50.0F);
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      // Spans both grid columns, so the table sits above both the status label and the summary
      // button.
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTHEAST;
      // Weights of 100 give the table all the spare space when the panel grows.
      gridBagConstraints1.weightx = 100.0;
      gridBagConstraints1.weighty = 100.0;
      m_jpnlMain.add(m_jscrlGroups, gridBagConstraints1);

      m_jpnlCommands.setPreferredSize(new java.awt.Dimension(85, 40));
      m_jpnlCommands.setMinimumSize(new java.awt.Dimension(85, 40));
      m_jbutCreate.setText("Create");
      m_jbutCreate.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutCreateActionPerformed(evt);
         }
      });

      m_jpnlCommands.add(m_jbutCreate);

      m_jbutEdit.setText("Edit");
      m_jbutEdit.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutEditActionPerformed(evt);
         }
      });

      m_jpnlCommands.add(m_jbutEdit);

      m_jbutDelete.setText("Delete");
      m_jbutDelete.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutDeleteActionPerformed(evt);
         }
      });

      m_jpnlCommands.add(m_jbutDelete);

      m_jbutClose.setText("Close");
      m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutCloseActionPerformed(evt);
         }
      });
      m_jpnlCommands.add(m_jbutClose);

      java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.gridwidth = 2;
      gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
      gridBagConstraints2.weightx = 100.0;
      m_jpnlMain.add(m_jpnlCommands, gridBagConstraints2);


      m_jlblStatusBar.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, java.awt.Color.white));
      m_jlblStatusBar.setText("Ready");
      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.weightx = 100.0;
      m_jpnlMain.add(m_jlblStatusBar, gridBagConstraints3);

      // A fixed 36x16 size keeps the toggle from stretching the status row.
      m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(36, 16));
      m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(36, 16));
      m_jbutStatusSummary.setName("m_jbutStatusSummary"); // NOI18N
      m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(36, 16));
      m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutStatusSummaryActionPerformed(evt);
         }
      });
      java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 2;
      m_jpnlMain.add(m_jbutStatusSummary, gridBagConstraints4);

      m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());

      java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 3;
      // The summary panel spans to the end of its row.
      gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints5.weightx = 100.0;
      m_jpnlMain.add(m_jpnlStatusSummary, gridBagConstraints5);
      add(m_jpnlMain, java.awt.BorderLayout.CENTER);

   }

   /**
    * Shows or hides the status summary row, which starts hidden.
    */
   private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt)
   {
      if (m_jpnlStatusSummary.isVisible() == true)
         m_jpnlStatusSummary.setVisible(false);
      else
         m_jpnlStatusSummary.setVisible(true);
   }

   private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt)
   {
      closeView();
   }

   /**
    * Create and Edit are disabled while the delete runs. If deleteGroup returns false (no
    * selection, refused, or cancelled), the panel goes back to idle here; otherwise the worker's
    * finished step calls enableButtons.
    */
   private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt)
   {
      m_jbutCreate.setEnabled(false);
      m_jbutEdit.setEnabled(false);
      if (!deleteGroup()) {
         if (m_isAuthorizedToCreate)
            m_jbutCreate.setEnabled(true);
         m_jtblGroups.clearSelection();
         m_isTableSelected = false;
      }
   }

   /**
    * Removes the table listener so no double click can start an edit while the create editor is
    * open; enableButtons puts it back.
    */
   private void m_jbutCreateActionPerformed(java.awt.event.ActionEvent evt)
   {
      disableButtons();
      m_jtblGroups.removeMouseListener(m_mouseListener);
      m_isMouseListenerAdded = false;
      createGroup();
   }

   /**
    * Delete and Create are disabled and the listener is removed, as in create; editGroup opens the
    * selected row, and with no selection no editor opens.
    */
   private void m_jbutEditActionPerformed(java.awt.event.ActionEvent evt)
   {
      m_jbutCreate.setEnabled(false);
      m_jbutDelete.setEnabled(false);
      m_jtblGroups.removeMouseListener(m_mouseListener);
      m_isMouseListenerAdded = false;
      editGroup();
   }

   /**
    * Unregisters the same four message types added in instance, closes any open editor and clears
    * the singleton; once the singleton is null, a further call returns at once.
    */
   public void processCleanUp()
   {
      if (m_groupsPanel == null)
         return;
      ServerBroker broker = ServerBroker.instance();
      broker.deleteObserver(10, m_groupsPanel);
      broker.deleteObserver(9, m_groupsPanel);
      broker.deleteObserver(23, m_groupsPanel);
      broker.deleteObserver(25, m_groupsPanel);
      if (m_groupPanel != null) {
         m_groupPanel.closeView();
         m_groupPanel = null;
      }
      m_groupsPanel = null;
   }

   /**
    * Clears the editor reference without closing the editor; update checks for null before
    * forwarding, so later user, privilege and ACL messages no longer reach it.
    */
   public void setGroupPanelInstanceToNull()
   {
      m_groupPanel = null;
   }

   /**
    * Every status message goes through here, and all callers in this class pass m_defaultColor.
    */
   final void showStatus(Color color, String msg)
   {
      m_jlblStatusBar.setForeground(color);
      m_jlblStatusBar.setText(msg);
   }

   /**
    * Builds the icon path from the ICONS_DIR system property (a value of /opt/icons gives
    * /opt/icons/groups.gif), shows the editor as a frame, and gives it the current user, privilege
    * and ACL caches as available lists.
    */
   private void setDataInGroupPanel(GroupData data)
   {
      StringBuffer str = new StringBuffer();
      str.append(System.getProperty("ICONS_DIR"));
      str.append("/");
      String iconPath = str.toString();
      str = new StringBuffer();
      str.append(iconPath);
      str.append("groups.gif");
      iconPath = str.toString();
      ImageIcon icon = new ImageIcon(iconPath);
      m_groupPanel.showAsFrame(icon, 4);
      m_groupPanel.setAvailableUsersList(m_userCache);
      m_groupPanel.setAvailablePrivsList(m_privCache);
      m_groupPanel.setAvailableAclsList(m_aclCache);
      // setData runs when creating (m_groupId null), when no group has been loaded yet, or when a
      // different group is opened; reopening the group already in the editor keeps its current
      // contents. The m_groupId test comes first, so data.m_groupId is not read for a create,
      // where data is null.
      if ((m_groupId == null) || (m_editingGroup == null) || (!(m_editingGroup.equalsIgnoreCase(data.m_groupId))))
         m_groupPanel.setData(data);
      // Remembers which group's data the editor holds; a create leaves the previous value in
      // place.
      if (data != null)
         m_editingGroup = data.m_groupId;
   }

   /**
    * m_groupId is cleared before setDataInGroupPanel so that its first condition holds and the
    * null GroupData reaches the editor.
    */
   private void createGroup()
   {
      showStatus(m_defaultColor, " Ready");
      m_createFlag = true;
      m_groupId = null;
      GroupPanel panel = GroupPanel.instance(null, m_groupsPanel);
      m_groupPanel = panel;
      setDataInGroupPanel(null);
      panel.initialiseView();
   }

   /**
    * Reads the id from column 0 of the selected row, looks it up in m_groupCache and opens the
    * editor with that data; m_groupId is set before setDataInGroupPanel because the condition
    * there depends on it.
    */
   private void editGroup()
   {
      m_createFlag = false;
      int selRow = m_jtblGroups.getSelectedRow();
      if (selRow >= 0) {
         showStatus(m_defaultColor, " Ready");
         m_tableModel = (GroupsTableModel) m_jtblGroups.getModel();
         String groupId = (String) m_tableModel.getValueAt(selRow, 0);
         m_groupId = groupId;
         GroupData groupData = (GroupData) m_groupCache.get(groupId);
         GroupPanel panel = GroupPanel.instance(groupData, m_groupsPanel);
         m_groupPanel = panel;
         setDataInGroupPanel(groupData);
         panel.initialiseView();
      }
   }

   /**
    * Returns true only when the user confirmed and the background delete was started; it returns
    * false for no selection, a refusal or a cancel, and the caller uses that to restore the
    * buttons.
    */
   private boolean deleteGroup()
   {
      int selRow = m_jtblGroups.getSelectedRow();
      if (selRow >= 0) {
         m_tableModel = (GroupsTableModel) m_jtblGroups.getModel();
         String removeGroup = (String) m_tableModel.getValueAt(selRow, 0);
         showStatus(m_defaultColor, " Ready");

         // refuse if any member of this group belongs to no other group
         GroupData groupData = (GroupData) m_groupCache.get(removeGroup);
         // For each member, counts the cached groups that list that user, including the group
         // being deleted. Example: user u1 in groups A and B gives a count of 2 when deleting A,
         // so the check passes; a user only in A gives 1, and the delete is refused with a status
         // message. A group with no members skips the loop.
         Enumeration users = groupData.m_groupUsers.elements();
         while (users.hasMoreElements()) {
            int counter = 0;
            String user = (String) users.nextElement();
            Iterator iterator = m_groupCache.entrySet().iterator();
            while (iterator.hasNext()) {

               Map.Entry objEntry = (Map.Entry) iterator.next();
               GroupData data = (GroupData) objEntry.getValue();
               if (data.m_groupUsers.contains(user)) {
                  counter++;
               }
            }
            if (counter <= 1) {
               StringBuffer strMes = new StringBuffer();
               strMes.append("Could not delete usergroup ");
               strMes.append(removeGroup);
               strMes.append(", some users are assigned  only to this usergroup");
               showStatus(m_defaultColor, strMes.toString());
               return false;
            }
         }

         // A throwaway frame parents the confirm dialog and is disposed after the dialog closes.
         JFrame frame = new JFrame();

         StringBuffer msg = new StringBuffer();
         msg.append("Are you sure you want to delete UserGroup :: ");
         msg.append(removeGroup);
         msg.append(" ? ");
         int response = JOptionPane.showConfirmDialog(frame, msg.toString(), "Confirmation", JOptionPane.OK_CANCEL_OPTION);
         frame.dispose();

         //Handle the response
         if (response == JOptionPane.OK_OPTION) {
            // The status key is the StatusPanel's unique id turned into a string; the worker
            // updates this new StatusData entry when the delete finishes.
            StringBuffer strKey = new StringBuffer();
            strKey.append(m_statusPanel.getuniqueId());
            strKey.append("");

            m_statusKey = strKey.toString();
            m_statusData = new StatusData(m_statusKey, "Deleting UserGroup");
            m_statusPanel.addStatus(m_statusData);
            deleteGroup(removeGroup);
         } else {
            return false;
         }
         return true;
      }
      return false;
   }

   /**
    * Returns the panel to idle. It clears the selection and the toggle state, enables only Create
    * (if authorized), reattaches the table listener once, and forgets the edited group, so update
    * no longer routes group changes to an editor.
    */
   public void enableButtons()
   {
      m_jtblGroups.clearSelection();
      m_isTableSelected = false;
      if (m_isAuthorizedToCreate)
         m_jbutCreate.setEnabled(true);
      else
         m_jbutCreate.setEnabled(false);
      if (!(m_isMouseListenerAdded)) {
         m_jtblGroups.addMouseListener(m_mouseListener);
         m_isMouseListenerAdded = true;
      }
      m_jbutEdit.setEnabled(false);
      m_jbutDelete.setEnabled(false);
      m_editingGroup = null;
      m_groupId = null;
   }

   /**
    * Leaves Create and Close as they are.
    */
   public void disableButtons()
   {
      m_jbutEdit.setEnabled(false);
      m_jbutDelete.setEnabled(false);
   }

   /**
    * Listens on the table body; the source check in mouseClicked ignores events from anything
    * else.
    */
   private static class TableMouseListener extends MouseAdapter
   {
      private final GroupsPanel groupsPanel;

      private TableMouseListener(GroupsPanel groupsPanel)
      {
         this.groupsPanel = groupsPanel;
      }

      public void mouseClicked(MouseEvent e)
      {
         if (e.getSource() == groupsPanel.m_jtblGroups) {
            groupsPanel.showStatus(groupsPanel.m_defaultColor, " Ready");
            // On a double click, the edit is refused without edit authorization, and admingroup
            // may be edited only by a user listed in its cached members. Otherwise all buttons are
            // disabled, the listener is detached and editGroup opens the selected row.
            if (e.getClickCount() == 2) {
               if (!(groupsPanel.m_isAuthorizedToEdit)) {
                  groupsPanel.showStatus(groupsPanel.m_defaultColor, " not authorized to edit");
                  groupsPanel.m_jtblGroups.clearSelection();
                  groupsPanel.m_isTableSelected = false;
                  return;
               }
               int selRow = groupsPanel.m_jtblGroups.getSelectedRow();
               // The row name is compared with admingroup ignoring case, but the member list is
               // read from the cache under that exact lowercase key.
               if (selRow >= 0 && "admingroup".equalsIgnoreCase((String) groupsPanel.m_jtblGroups.getModel().getValueAt(selRow, 0))) {
                  GroupData adminData = (GroupData) groupsPanel.m_groupCache.get("admingroup");
                  if (!(adminData.m_groupUsers.contains(ServerBroker.instance().getUserName()))) {
                     groupsPanel.showStatus(groupsPanel.m_defaultColor, " not authorized to edit");
                     groupsPanel.m_jtblGroups.clearSelection();
                     groupsPanel.m_isTableSelected = false;
                     return;
                  }
               }
               groupsPanel.m_jbutCreate.setEnabled(false);
               groupsPanel.m_jbutDelete.setEnabled(false);
               groupsPanel.m_jbutEdit.setEnabled(false);

               // The toggle is reset so the first single click after editing selects again.
               groupsPanel.m_isTableSelected = false;
               groupsPanel.m_jtblGroups.removeMouseListener(groupsPanel.m_mouseListener);
               groupsPanel.m_isMouseListenerAdded = false;
               groupsPanel.editGroup();
            } else if (e.getClickCount() == 1) {
               // On a select, Create goes off and Edit and Delete follow authorization. Delete is
               // then turned off again for admingroup, query and standard, and Edit for admingroup
               // when the current user is not among its cached members.
               if (groupsPanel.m_isTableSelected == false) {
                  groupsPanel.m_jbutCreate.setEnabled(false);
                  if (groupsPanel.m_isAuthorizedToDelete)
                     groupsPanel.m_jbutDelete.setEnabled(true);
                  else
                     groupsPanel.m_jbutDelete.setEnabled(false);
                  if (groupsPanel.m_isAuthorizedToEdit)
                     groupsPanel.m_jbutEdit.setEnabled(true);
                  else
                     groupsPanel.m_jbutEdit.setEnabled(false);
                  groupsPanel.m_isTableSelected = true;
                  int selRow = groupsPanel.m_jtblGroups.getSelectedRow();
                  if (selRow >= 0) {
                     groupsPanel.m_tableModel = (GroupsTableModel) groupsPanel.m_jtblGroups.getModel();
                     String groupName = (String) groupsPanel.m_tableModel.getValueAt(selRow, 0);

                     if (groupName.equalsIgnoreCase("admingroup") || groupName.equalsIgnoreCase("query") || groupName.equalsIgnoreCase("standard"))
                        groupsPanel.m_jbutDelete.setEnabled(false);
                     GroupData groupData = (GroupData) groupsPanel.m_groupCache.get("admingroup");
                     String userName = ServerBroker.instance().getUserName();
                     if (groupData.m_groupUsers.contains(userName) == false && groupName.equalsIgnoreCase("admingroup")) {
                        groupsPanel.m_jbutEdit.setEnabled(false);

                     }
                  }

               } else {
                  // On the next single click the selection is cleared and only Create, if
                  // authorized, stays enabled.
                  if (groupsPanel.m_isAuthorizedToCreate)
                     groupsPanel.m_jbutCreate.setEnabled(true);
                  else
                     groupsPanel.m_jbutCreate.setEnabled(false);
                  groupsPanel.m_jbutDelete.setEnabled(false);
                  groupsPanel.m_jbutEdit.setEnabled(false);
                  groupsPanel.m_jtblGroups.clearSelection();
                  groupsPanel.m_isTableSelected = false;
               }
            }
         }
      }
   }

   /**
    * Read-only three-column model over the sortable base; each row is an Object array holding
    * name, description and Enabled or Disabled text.
    */
   static class GroupsTableModel extends SortableTableModel
   {
      String[] colNames;

      private final GroupsPanel groupsPanel;

      private GroupsTableModel(GroupsPanel groupsPanel)
      {
         this.groupsPanel = groupsPanel;
         colNames = new String[]{"Name", "Description", "Status"};
      }

      public boolean isCellEditable(int row, int col)
      {
         return false;
      }

      public String getColumnName(int col)
      {
         return colNames[col];
      }

      public int getColumnCount()
      {
         return colNames.length;
      }

      /**
       * Searches column 0 linearly with a case-sensitive equals on toString and returns the first
       * matching row, or -1. Example: rows [admingroup, query] and the name "query" give 1, while
       * "Query" gives -1.
       */
      public int getIndex(String name)
      {
         int row_close;
         row_close = -1;
         for (int row = 0; row < getRowCount(); row++) {
            String target = getValueAt(row, 0).toString();

            if (name.equals(target)) {
               row_close = row;
               break;
            }
         }
         return row_close;
      }
   }

   /**
    * Runs the remote removeGroup through a SwingWorker under a wait cursor. construct turns any
    * exception into false and keeps it in ex; finished reports the outcome, then restores the
    * cursor and calls enableButtons in both cases.
    */
   private void deleteGroup(final String groupId)
   {
      m_jtblGroups.clearSelection();
      m_jbutDelete.setEnabled(false);
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      SwingWorker worker = new SwingWorker()
      {
         Exception ex;

         public Object construct()
         {
            try {
               // The only remote call here; on failure its exception message goes into both the
               // status entry and the status bar.
               getGroupIntf().removeGroup(groupId);
               return new Boolean(true);
            }
            catch (Exception e) {
               ex = e;
               return new Boolean(false);
            }
         }

         public void finished()
         {
            Boolean val = (Boolean) get();
            if (!val.booleanValue()) {
               m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, ex.getMessage());
               StringBuffer buffer = new StringBuffer();
               buffer.append("Process Failed : ");
               buffer.append(groupId);
               buffer.append(" UserGroup not deleted.");
               buffer.append("ERROR:");
               buffer.append(ex.getMessage());
               showStatus(m_defaultColor, buffer.toString());

            } else {
               // On success only the cache entry is removed here; update removes the table row
               // when a type 10 message with command 2 arrives for the group.
               m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Successful");
               showStatus(m_defaultColor, " Ready");
               m_groupCache.remove(groupId);

            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            enableButtons();
         }
      };
      worker.start();
   }

   /**
    * Both getters fetch the interface from ServerBroker on every call; failures surface as
    * RemoteException or OperationFailedException, which the workers catch.
    */
   final GroupIntf getGroupIntf()
           throws RemoteException, OperationFailedException
   {
      return ServerBroker.instance().getSecurityIntf().getGroupIntf();
   }

   /**
    * Returns the live map itself, so callers share later changes made by this panel.
    */
   public HashMap getGroupCache()
   {
      return m_groupCache;
   }

   final UserIntf getUserIntf()
           throws RemoteException, OperationFailedException
   {
      return ServerBroker.instance().getSecurityIntf().getUserIntf();
   }

   /**
    * Adds an Initializing View status entry, then one worker fetches all group ids, a GroupData
    * for each id, and all users, privileges and ACLs. Any exception fails the whole load and
    * leaves the caches as they were with a failure status; Close is enabled only on success.
    */
   private void loadDataFromServer()
   {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      showStatus(m_defaultColor, " Getting Data from Server...Please Wait!");
      StringBuffer strKey = new StringBuffer();
      strKey.append(m_statusPanel.getuniqueId());
      strKey.append("");
      m_statusKey = strKey.toString();
      m_statusData = new StatusData(m_statusKey, "Initializing View");
      m_statusPanel.addStatus(m_statusData);
      SwingWorker worker = new SwingWorker()
      {
         Vector grpsVec = null;
         Vector grpsDataVec = null;
         Vector usersVec = null;
         Vector privsVec = null;
         Vector aclsVec = null;
         Exception ex;

         public Object construct()
         {
            try {
               // Makes one getGroupData call per id; a null list from getAllGroups skips the group
               // rows, but users, privileges and ACLs are still fetched.
               grpsVec = getGroupIntf().getAllGroups();
               if (grpsVec != null) {
                  grpsDataVec = new Vector();
                  for (Enumeration e = grpsVec.elements(); e.hasMoreElements();) {
                     String groupId = (String) e.nextElement();
                     GroupData grp = getGroupIntf().getGroupData(groupId);
                     grpsDataVec.addElement(grp);
                  }
               }
               usersVec = getUserIntf().getAllUsers();
               privsVec = getGroupIntf().getAllPrivileges();
               aclsVec = getGroupIntf().getAllAcls();
               return new Boolean(true);
            }
            catch (Exception e) {
               ex = e;
               return new Boolean(false);
            }
         }

         public void finished()
         {
            Boolean val = (Boolean) get();
            if (val.booleanValue()) {
               m_tableModel = (GroupsTableModel) m_jtblGroups.getModel();
               // Rows already present by name are skipped, so a group that update added before
               // this step is not listed twice; the table is then sorted on the name column.
               if (grpsDataVec != null && (grpsDataVec.size() != 0)) {
                  Object[] rowdata = new Object[3];
                  for (Enumeration e = grpsDataVec.elements(); e.hasMoreElements();) {
                     GroupData data = (GroupData) e.nextElement();
                     rowdata[0] = data.m_groupId;
                     rowdata[1] = data.m_description;
                     //set status
                     if (data.m_enabled)
                        rowdata[2] = "Enabled";
                     else
                        rowdata[2] = "Disabled";
                     // The cache is filled here, on the event thread, once every call has succeeded.
                     m_groupCache.put(data.m_groupId, data);
                     if (m_tableModel.getIndex(data.m_groupId) == -1)
                        m_tableModel.addRow(rowdata);
                  }
                  m_tableModel.sortByColumn(0, true);
                  m_jtblGroups.updateUI();
               }
               // A null or empty list keeps the existing cache instead of replacing it.
               if (usersVec != null && (usersVec.size() != 0)) {
                  m_userCache = usersVec;
               }
               if (privsVec != null && (privsVec.size() != 0)) {
                  m_privCache = privsVec;
               }
               if (aclsVec != null && (aclsVec.size() != 0)) {
                  m_aclCache = aclsVec;
               }
               // Leaves the panel idle: Create follows authorization, Edit and Delete stay off
               // until a row is selected, and Close is on.
               m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Successful");
               if (m_isAuthorizedToCreate)
                  m_jbutCreate.setEnabled(true);
               else
                  m_jbutCreate.setEnabled(false);
               m_jbutDelete.setEnabled(false);
               m_jbutEdit.setEnabled(false);
               m_jbutClose.setEnabled(true);
               showStatus(m_defaultColor, " Ready");

            } else {
               // On failure, Create, Edit, Delete and Close keep the disabled state set at
               // start-up, and only the cursor is restored.
               showStatus(m_defaultColor, "ProcessFailed : could not load data from server");
               m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, ex.getMessage());
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }
      };
      worker.start();
   }

   /**
    * Checks authorization ids 6, 7 and 5 for the create, delete and edit flags; a missing right
    * disables its button and leaves its flag false.
    */
   private void loadAuthorizations()
   {
      ServerBroker broker = ServerBroker.instance();
      if (broker.isAuthorized(6))
         m_isAuthorizedToCreate = true;
      else
         m_jbutCreate.setEnabled(false);
      if (broker.isAuthorized(7))
         m_isAuthorizedToDelete = true;
      else
         m_jbutDelete.setEnabled(false);
      if (broker.isAuthorized(5))
         m_isAuthorizedToEdit = true;
      else
         m_jbutEdit.setEnabled(false);
   }

   /**
    * Dispatches broker messages by type: 9 changes the user cache, 10 changes groups, 23
    * privileges and 25 ACLs; command 1 adds, 2 removes, and for type 10 command 3 replaces a
    * group. The user, privilege and ACL Vectors are changed directly in this call, while group
    * cache and table changes are posted with invokeLater.
    */
   public void update(Object objOne)
   {
      ClientMessage message = (ClientMessage) objOne;
      int tableType = message.getType();
      int eventType = message.getCommandCode();
      final String msgKey = (String) message.getKey();
      switch (tableType) {
         case 9:
            if (eventType == 1) {
               // The contains check ignores duplicate add messages; a new user goes only into the
               // editor's available list.
               if (!(m_userCache.contains(msgKey))) {
                  m_userCache.addElement(msgKey);
                  if (m_groupPanel != null)
                     m_groupPanel.addUser(msgKey, "AVAILABLELIST");

               }
            } else if (eventType == 2) {
               // A removed user leaves both the editor's available list and its added list.
               if (m_userCache.contains(msgKey)) {
                  m_userCache.remove(msgKey);
                  if (m_groupPanel != null) {
                     m_groupPanel.removeUser(msgKey, "AVAILABLELIST");
                     m_groupPanel.removeUser(msgKey, "ADDEDLIST");
                  }
               }
            }
            break;
         case 10:
            if (eventType == 1) {
               final GroupData grpData = (GroupData) message.getObjectRef();
               // The cache and table changes are posted with invokeLater so the cache and the
               // Swing model are touched only on the event dispatch thread.
               SwingUtilities.invokeLater(new Runnable()
               {
                  public void run()
                  {
                     // The new group is cached and appended as a row, and its id is shown in the
                     // status bar.
                     m_groupCache.put(grpData.m_groupId, grpData);
                     m_tableModel = (GroupsTableModel) m_jtblGroups.getModel();
                     String status;
                     if (grpData.m_enabled)
                        status = "Enabled";
                     else
                        status = "Disabled";
                     Object[] rowdata = {grpData.m_groupId, grpData.m_description, status};
                     m_tableModel.addRow(rowdata);
                     m_jtblGroups.updateUI();
                     StringBuffer buffer = new StringBuffer();
                     buffer.append(grpData.m_groupId);
                     buffer.append("  usergroup added");
                     showStatus(m_defaultColor, buffer.toString());
                  }
               });
            } else if (eventType == 2) {
               final GroupData objectRef = (GroupData) message.getObjectRef();
               SwingUtilities.invokeLater(new Runnable()
               {
                  public void run()
                  {
                     // The cache entry is dropped even when the group has no table row.
                     m_groupCache.remove(objectRef.m_groupId);
                     int index = -1;
                     m_tableModel = (GroupsTableModel) m_jtblGroups.getModel();
                     index = m_tableModel.getIndex(objectRef.m_groupId);
                     if (index != -1) {
                        // If a row is selected and the open editor holds the deleted group
                        // (compared with the message key ignoring case), the user is warned and
                        // the editor is closed before the row is removed.
                        if (m_jtblGroups.getSelectedRow() >= 0) {
                           if (m_groupId != null) {
                              if (m_groupId.equalsIgnoreCase(msgKey)) {
                                 JFrame parent = new JFrame();
                                 JOptionPane.showMessageDialog(parent, m_groupId + " usergroup was deleted by another user", " Warning", JOptionPane.WARNING_MESSAGE);
                                 parent.dispose();
                                 m_groupPanel.closeView();
                              }
                           }
                        }
                        m_tableModel.removeRow(index);
                        m_jtblGroups.updateUI();
                     }
                     StringBuffer buffer = new StringBuffer();
                     buffer.append(objectRef.m_groupId);
                     buffer.append("  usergroup deleted");
                     showStatus(m_defaultColor, buffer.toString());
                  }
               });
            } else if (eventType == 3) {
               final GroupData objectRef = (GroupData) message.getObjectRef();
               SwingUtilities.invokeLater(new Runnable()
               {
                  public void run()
                  {
                     // The old entry is read before the put, on the event thread like the other
                     // cache changes, so the editor's old and new values can be compared below.
                     final GroupData existingGroupData = (GroupData) m_groupCache.get(objectRef.m_groupId);
                     m_groupCache.put(objectRef.m_groupId, objectRef);
                     int index = -1;
                     m_tableModel = (GroupsTableModel) m_jtblGroups.getModel();
                     index = m_tableModel.getIndex(objectRef.m_groupId);
                     // A group without a row still has its cache entry replaced, but it gets no
                     // row change, no editor update and no status message.
                     if (index == -1)
                        return;
                     Object[] rowdata = new Object[3];
                     rowdata[0] = objectRef.m_groupId;
                     rowdata[1] = objectRef.m_description;
                     if (objectRef.m_enabled)
                        rowdata[2] = "Enabled";
                     else
                        rowdata[2] = "Disabled";
                     // Overwrites the three cells of the existing row in place, so the row keeps
                     // its position.
                     m_tableModel.setValueAt(objectRef.m_groupId, index, 0);
                     m_tableModel.setValueAt(objectRef.m_description, index, 1);
                     if (objectRef.m_enabled)
                        m_tableModel.setValueAt("Enabled", index, 2);
                     else
                        m_tableModel.setValueAt("Disabled", index, 2);
                     m_jtblGroups.updateUI();
                     // When a row is selected and the changed group is open in the editor
                     // (m_groupId equals the key exactly), only the differences are pushed into
                     // the editor: description and status if they changed, then members,
                     // privileges and ACLs. Example: old members [a, b] and new [b, c] remove a
                     // and add c in the editor's added list, leaving b untouched.
                     if (m_jtblGroups.getSelectedRow() >= 0) {
                        if (m_groupId != null) {
                           if (m_groupId.equals(msgKey)) {
                              if (existingGroupData != null) {
                                 if (!(existingGroupData.m_description.equals(objectRef.m_description)))
                                    m_groupPanel.setDescription(objectRef.m_description);
                                 if (existingGroupData.m_enabled != (objectRef.m_enabled))
                                    m_groupPanel.setStatus(objectRef.m_enabled);
                                 Vector existingUsersData = existingGroupData.m_groupUsers;
                                 Vector newUsersData = objectRef.m_groupUsers;
                                 // If either side's list is null, that list is not compared.
                                 if (existingUsersData != null && newUsersData != null) {
                                    for (int i = 0; i < existingUsersData.size(); i++) {
                                       String existUser = (String) existingUsersData.get(i);
                                       if (!(newUsersData.contains(existUser)))
                                          m_groupPanel.removeUser(existUser, "ADDEDLIST");

                                    }
                                    for (int i = 0; i < newUsersData.size(); i++) {
                                       String newUser = (String) newUsersData.get(i);
                                       if (!(existingUsersData.contains(newUser)))
                                          m_groupPanel.addUser(newUser, "ADDEDLIST");

                                    }
                                 }
                                 Vector existingPrivData = existingGroupData.m_privilegeIds;
                                 Vector newPrivData = objectRef.m_privilegeIds;
                                 if (existingPrivData != null && newPrivData != null) {
                                    for (int i = 0; i < existingPrivData.size(); i++) {
                                       String existPriv = (String) existingPrivData.get(i);
                                       if (!(newPrivData.contains(existPriv)))
                                          m_groupPanel.removePrivilege(existPriv, "ADDEDLIST");

                                    }
                                    for (int i = 0; i < newPrivData.size(); i++) {
                                       String newPriv = (String) newPrivData.get(i);
                                       if (!(existingPrivData.contains(newPriv)))
                                          m_groupPanel.addPrivilege(newPriv, "ADDEDLIST");

                                    }
                                 }
                                 Vector existingAclData = existingGroupData.m_acls;
                                 Vector newAclData = objectRef.m_acls;
                                 if (existingAclData != null && newAclData != null) {
                                    for (int i = 0; i < existingAclData.size(); i++) {
                                       String existAcl = (String) existingAclData.get(i);
                                       if (!(newAclData.contains(existAcl)))
                                          m_groupPanel.removeAcl(existAcl, "ADDEDLIST");

                                    }
                                    for (int i = 0; i < newAclData.size(); i++) {
                                       String newAcl = (String) newAclData.get(i);
                                       if (!(existingAclData.contains(newAcl)))
                                          m_groupPanel.addAcl(newAcl, "ADDEDLIST");

                                    }
                                 }
                              }
                           }
                        }
                     }
                     StringBuffer buffer = new StringBuffer();
                     buffer.append(objectRef.m_groupId);
                     buffer.append("  usergroup modified");
                     showStatus(m_defaultColor, buffer.toString());
                  }
               });
            }
            break;
         case 23:
            if (eventType == 1) {
               // A new privilege goes into the available list and, when admingroup is the group
               // open for editing, into its added list too.
               if (!(m_privCache.contains(msgKey))) {
                  m_privCache.addElement(msgKey);
                  if (m_groupPanel != null) {
                     m_groupPanel.addPrivilege(msgKey, "AVAILABLELIST");
                     if ("admingroup".equalsIgnoreCase(m_groupId))
                        m_groupPanel.addPrivilege(msgKey, "ADDEDLIST");
                  }

               }
            } else if (eventType == 2) {
               // Removal reaches both editor lists and then, through purgeFromCachedGroups, every
               // cached group's privilege list.
               if (m_privCache.contains(msgKey)) {
                  m_privCache.remove(msgKey);
                  if (m_groupPanel != null) {
                     m_groupPanel.removePrivilege(msgKey, "AVAILABLELIST");
                     m_groupPanel.removePrivilege(msgKey, "ADDEDLIST");
                  }
               }
               // Purges the removed privilege from every cached group.
               purgeFromCachedGroups(msgKey, true);

            }
            break;
         case 25:
            if (eventType == 1) {
               // ACLs are handled like privileges, including the extra admingroup add.
               if (!(m_aclCache.contains(msgKey))) {
                  m_aclCache.addElement(msgKey);
                  if (m_groupPanel != null) {
                     m_groupPanel.addAcl(msgKey, "AVAILABLELIST");
                     if ("admingroup".equalsIgnoreCase(m_groupId))
                        m_groupPanel.addAcl(msgKey, "ADDEDLIST");
                  }

               }
            } else if (eventType == 2) {
               if (m_aclCache.contains(msgKey)) {
                  m_aclCache.remove(msgKey);
                  if (m_groupPanel != null) {
                     m_groupPanel.removeAcl(msgKey, "AVAILABLELIST");
                     m_groupPanel.removeAcl(msgKey, "ADDEDLIST");
                  }
               }
               // Passing false makes the purge edit the ACL lists instead of the privilege lists.
               purgeFromCachedGroups(msgKey, false);
            }
            break;

      }
   }

   /**
    * Removes a deleted privilege (or ACL) from the lists of every cached group, on the event thread
    * like the other cache changes. The lists are edited in place, so the map itself is unchanged.
    */
   private void purgeFromCachedGroups(final String key, final boolean privilege)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            // Vector.remove(Object) drops only the first occurrence of the key from each group's
            // list.
            for (Iterator iterator = m_groupCache.values().iterator(); iterator.hasNext();) {
               GroupData data = (GroupData) iterator.next();
               (privilege ? data.m_privilegeIds : data.m_acls).remove(key);
            }
         }
      });
   }
}

/*
 * Shows topology links in a read-only table, with one coloured status cell per row, and lets the
 * user edit or delete a link from a Swing panel that can run in its own frame. initialiseView
 * fills the table and the parallel m_vecLinks list, which must stay index-aligned with the table
 * rows. A double-click opens a properties tab per link, and the Edit and Delete buttons run the
 * server call through a SwingWorker while the view is disabled. Results go to the status bar and
 * StatusPanel. Once showAsFrame registers the panel as an observer, update keeps rows and tabs in
 * step with server messages until closeView unregisters it.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.LinkData;
import com.talvazo.neoems.mo.basemo.LinkKey;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.nbinterfaces.PathMgmtIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * This panel gives a list of topology links and has options to delete and modify the links.
 */

public  class TopologyLinksPanel extends javax.swing.JPanel implements NeoEmsObserver{


      /**
       * Status levels are ordered by severity (unknown 0 < up 1 < testing 2 < down 3), so
       * calculateLinkStatus can take the larger of the two port values. These are instance fields,
       * not static, so LinkDataObject reads them through its enclosing panel.
       */
      public final  int STATUS_UNKNOWN = 0;
      public final  int STATUS_UP = 1;
      public final  int STATUS_TESTING = 2;
      public final  int STATUS_DOWN = 3;
      public final  int STATUS_ADMINDOWN = 4;

       /**
        * Row i of m_tableModal and element i of this list describe the same link. Every add or
        * remove must touch both, or row colours, double-click and delete will act on the wrong
        * link.
        */
       private Vector m_vecLinks=null;

       //Table with LinkKey mappings

       private JTable      m_jtblLinks;
       private DefaultTableModel m_tableModal;

       /**
        * The key of the current edit or delete entry. It is shared by both buttons, and finished
        * uses it to update that entry.
        */
       StatusPanel   m_statusPanel;
       String m_statusKey;
       private StatusData  m_statusData;


       //Visibility of this view is stored in this flag
       private boolean m_isVisible;

       //This is the container frame
       private JFrame m_jfrmContainer=null;

       //Table information
       private final String m_columnNames[] = {"","LinkID", "LinkType", "AdminState", "ANEName", "ANEPort", "ZNEName", "ZNEPort" };

       private JTabbedPane m_jtabpaneLinks;
       private JScrollPane m_jscrollPaneTableBase;
       private JPanel m_jpnlCommands;
       private JButton m_jbutModify;
       private JButton m_jbutDelete;
       private JButton m_jbutClose;
       private JPanel m_jpnlStatus;
       JLabel m_jlblStatusBar;
       private JPanel m_jpnlStatusSummary;
       private JButton m_jbutStatusSummary;





  /** This is a Panel for displaying the list of topology links
   */

  public TopologyLinksPanel(){

      // initComponents must run first: initialiseTable puts the table into m_jscrollPaneTableBase,
      // and StatusPanel is built around m_jbutStatusSummary, and both are created there.
      initComponents();

      //Initialise the table used for displaying the list of topology links
      initialiseTable();

      //Initialise the Status Panel with up/down button
      m_statusPanel = new StatusPanel( m_jbutStatusSummary);
      m_jpnlStatusSummary.add( m_statusPanel, java.awt.BorderLayout.CENTER);
      // The summary area starts hidden, and only the status-summary button shows it.
      m_jpnlStatusSummary.setVisible(false);

      // The panel reports itself as not visible until showAsFrame runs.
      m_isVisible = false;
  }

   /**
    * Initialise the table used for displaying the topology links
    */
   private void initialiseTable(){

      // An anonymous model whose isCellEditable always returns false, so the table is display
      // only. Edits happen in the properties tabs instead.
      m_tableModal = new DefaultTableModel( m_columnNames, 0 ) {
            public boolean isCellEditable(int row, int column)
                 {
                    return false;
                 }
                 };


      //Create the Table and add Mouse Listener
      m_jtblLinks = new JTable( m_tableModal);
      // With auto-resize off, the widths set below are kept as given, and the scroll pane scrolls
      // sideways when the columns are wider than the view.
      m_jtblLinks.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_OFF);
      // Handles double-clicks on rows; see TableMouseListener.
      m_jtblLinks.addMouseListener(new TableMouseListener(this));


      // The loop index is the column index in m_columnNames, so adding or reordering a column name
      // means updating these width branches too.
      for (int i = 0; i < m_columnNames.length; i++) {
         javax.swing.table.TableColumn column = m_jtblLinks.getColumnModel().getColumn(i);

         if( i == 0 ){
             //Link Status Color
            column.setPreferredWidth(20);
            column.setMinWidth( 20);
            column.setMaxWidth( 20);
            column.setResizable(false);
            // Column 0 holds an empty string in every row, so it shows only the background that
            // ColorRenderer picks from the link status.
            column.setCellRenderer( new ColorRenderer(this));

         } else if (i == 1) {
              //Link ID
             column.setPreferredWidth(100);
             column.setMinWidth( 100);
             column.setMaxWidth( 200);
             column.setResizable(true);
         }else if( i == 2) {
              //LinkType Column
              column.setPreferredWidth(70);
              column.setMinWidth( 70);
              column.setResizable(false);
         } else if( i == 3) {
              //Admin State Column
              column.setPreferredWidth(85);
              column.setMinWidth( 85);
              column.setResizable(false);
         } else if (  i == 4) {
              //ANEName Column
              column.setPreferredWidth(150);
              column.setMinWidth( 100);
              column.setResizable(false);
         }else if (  i == 5) {
              //ANEPort Column
              column.setPreferredWidth(100);
              column.setMinWidth( 100);
              column.setResizable(false);
         }else if (  i == 6) {
              //ZNEName Column
              column.setPreferredWidth(150);
              column.setMinWidth( 100);
              column.setResizable(false);
         }else if (  i == 7) {
              //ZNEPort Column
              column.setPreferredWidth(100);
              column.setMinWidth( 100);
              column.setResizable(false);
         }
      }

      // The table goes into the scroll pane that initComponents already placed in the Links tab.
      m_jscrollPaneTableBase.setViewportView( m_jtblLinks);

  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {

      m_jtabpaneLinks = new javax.swing.JTabbedPane();
      m_jscrollPaneTableBase = new javax.swing.JScrollPane();
      m_jpnlCommands = new javax.swing.JPanel();
      m_jbutModify = new javax.swing.JButton();
      m_jbutDelete = new javax.swing.JButton();
      m_jbutClose = new javax.swing.JButton();
      m_jpnlStatus = new javax.swing.JPanel();
      m_jlblStatusBar = new javax.swing.JLabel();
      m_jpnlStatusSummary = new javax.swing.JPanel();
      m_jbutStatusSummary = new javax.swing.JButton();

      // Three GridBag rows, top to bottom: tabbed pane at gridy 0 (the default), command buttons
      // at 1, status area at 2. Only the tab row has vertical weight, so it takes any extra
      // height.
      setLayout(new java.awt.GridBagLayout());

      setPreferredSize(new java.awt.Dimension(800, 500));
      setMinimumSize(new java.awt.Dimension(120, 350));

      m_jtabpaneLinks.setPreferredSize(new java.awt.Dimension(8, 350));
      m_jtabpaneLinks.setMinimumSize(new java.awt.Dimension(27, 350));

      // Each tab switch runs m_jtabpaneLinksStateChanged to show or hide Delete.
      m_jtabpaneLinks.addChangeListener(new javax.swing.event.ChangeListener() {
          public void stateChanged(javax.swing.event.ChangeEvent evt) {

              m_jtabpaneLinksStateChanged(evt);
          }
      }
      );

      // The Links tab is the first tab, index 0. findTabIndex, removeAllLinkPropertiesTabs,
      // getDataForModifyOperation and the tab-change handler all treat index 0 as the table and
      // higher indices as link tabs.
      m_jtabpaneLinks.addTab("Links", m_jscrollPaneTableBase);


      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();

      gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;

      gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
      gridBagConstraints1.weightx = 100.0;
      gridBagConstraints1.weighty = 100.0;
      add(m_jtabpaneLinks, gridBagConstraints1);


      // Buttons are right-aligned with 5-pixel gaps.
      m_jpnlCommands.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 5));


      m_jbutModify.setText("Edit");

      m_jbutModify.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {

              m_jbutModifyActionPerformed(evt);
          }
          }
          );


      m_jpnlCommands.add(m_jbutModify);


      m_jbutDelete.setText("Delete");

      m_jbutDelete.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {

              m_jbutDeleteActionPerformed(evt);
          }
          }
          );


      m_jpnlCommands.add(m_jbutDelete);


      m_jbutClose.setText("Close");

      m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {

              m_jbutCloseActionPerformed(evt);
          }
          }
          );


      m_jpnlCommands.add(m_jbutClose);


      java.awt.GridBagConstraints gridBagConstraints;
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 100.0;
      add(m_jpnlCommands, gridBagConstraints);


      m_jpnlStatus.setLayout(new java.awt.GridBagLayout());

      m_jlblStatusBar.setPreferredSize(new java.awt.Dimension(34, 16));
      // Adds a 1-pixel white line along the top edge of the label only.
      m_jlblStatusBar.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, new java.awt.Color(255, 255, 255)));
      m_jlblStatusBar.setMinimumSize(new java.awt.Dimension(34, 16));
      m_jlblStatusBar.setText("Ready");
      m_jlblStatusBar.setMaximumSize(new java.awt.Dimension(34, 16));
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 100.0;
      m_jpnlStatus.add(m_jlblStatusBar, gridBagConstraints);


      m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());

      m_jpnlStatusSummary.setPreferredSize(new java.awt.Dimension(126, 80));
      m_jpnlStatusSummary.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
      m_jpnlStatusSummary.setMinimumSize(new java.awt.Dimension(126, 80));
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridy = 1;
      // The summary panel sits under the label and spans the rest of the row. While visible it
      // grows with the status area.
      gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 100.0;
      gridBagConstraints.weighty = 100.0;
      m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints);


      m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(35, 16));
      m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(35, 16));
      m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(35, 16));
      // Shows or hides the summary panel.
      m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {

              m_jbutStatusSummaryActionPerformed(evt);
          }
          }
          );


      // The summary button sits right of the status label, in column 1 of the same row.
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints);


      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 100.0;
      add(m_jpnlStatus, gridBagConstraints);

     }

  /**
   * Edit stays visible on every tab, so a wrong-tab edit is rejected later by
   * getDataForModifyOperation.
   */
  private void m_jtabpaneLinksStateChanged(ChangeEvent e) {

      // Delete is only offered while the Links table tab is active
      if( m_jtabpaneLinks.getSelectedIndex() == 0) {

          // Delete reads its target from the table selection, so it is shown only while the table
          // tab is selected.
          m_jbutDelete.setVisible(true);
      } else {
          m_jbutDelete.setVisible(false);
      }

  }

  private void m_jbutCloseActionPerformed( java.awt.event.ActionEvent evt) {

      // Closing also unregisters the observer and disposes the frame; see closeView.
      closeView();
  }

  private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt) {

      // A fresh unique id per operation keys this entry in StatusPanel, so the later updateStatus
      // call reaches the same entry.
      m_statusKey = m_statusPanel.getuniqueId() + "";
      m_statusData = new StatusData( m_statusKey, "Deleting Link");
      m_statusPanel.addStatus( m_statusData);

      m_jlblStatusBar.setText("Deleting Link ....Please wait !");
      // The panel shows a wait cursor until finished restores the default cursor.
      this.setCursor( Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

      //Disable components
      disableView();

      // disableView above disables Edit, Delete, Close and the tabs until finished calls
      // enableView. This keeps the selection and tabs that processLinkDeletion reads unchanged,
      // and keeps m_statusKey from being overwritten by a second button press while the call is
      // pending.
      final SwingWorker worker = new SwingWorker() {
             public Object construct() {
                  return processLinkDeletion();
             }

            // finished reads the outcome string through get(). It is "success", an exception
            // message, or the fixed text used for a null message.
            public void finished() {


                enableView();

                TopologyLinksPanel.this.setCursor( Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));

                // processLinkDeletion never returns null, so toString here always has a value to
                // print.
                String status = get().toString();
                m_jlblStatusBar.setText( status);

                // The match ignores case. Any other text counts as failure and is passed to
                // StatusPanel as the failure detail, for example a message thrown by
                // getDataForDeleteOperation when no row is selected.
                if( status.equalsIgnoreCase("success")) {
                      m_statusPanel.updateStatus( m_statusKey, STATUS_UP, "");
                 }else {
                     // FAILED marks the entry as failed, with the message as its detail.
                     m_statusPanel.updateStatus( m_statusKey, StatusData.FAILED, status);
                  }

           }
         };

         worker.start();
  }

  private void m_jbutModifyActionPerformed(java.awt.event.ActionEvent evt) {

      // Follows the same sequence as delete: a new status entry and key, a wait cursor, a disabled
      // view, and a worker whose result decides between STATUS_UP and FAILED.
      m_statusKey = m_statusPanel.getuniqueId() + "";
      m_statusData = new StatusData( m_statusKey, "Edit Link");
      m_statusPanel.addStatus( m_statusData);
      m_jlblStatusBar.setText("Editing Link ....Please wait !");
      this.setCursor( Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

      //Disable components
      disableView();

      final SwingWorker worker = new SwingWorker() {
           public Object construct() {
                // The edit reads its data from the selected link tab, not from the table
                // selection.
                return processLinkModification();
           }

          public void finished() {

              enableView();
              TopologyLinksPanel.this.setCursor( Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
              String status = get().toString();
              m_jlblStatusBar.setText( status);

              // Any text other than "success", ignoring case, marks the entry as failed and
              // carries the text as the detail.
              if( status.equalsIgnoreCase("success")) {
                    m_statusPanel.updateStatus( m_statusKey, STATUS_UP, "");
               }else {
                   m_statusPanel.updateStatus( m_statusKey, StatusData.FAILED, status);
                }

         }
       };

       worker.start();
  }

  /**
   * Reads the frame's size, so it expects showAsFrame to have created m_jfrmContainer first.
   */
  private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt) {


      //Toggle the Status Summary panel

      int dlgHeight = m_jfrmContainer.getHeight();
      int dlgWidth = m_jfrmContainer.getWidth();

      int statusSummaryHeight = m_jpnlStatusSummary.getPreferredSize().height;

      // Each press flips the summary panel between visible and hidden.
      if (m_jpnlStatusSummary.isVisible()) {

          m_jpnlStatusSummary.setVisible(false);

      } else {

          m_jpnlStatusSummary.setVisible(true);
      }
  }

  /**
   * This method is to initialise the view
   */
  public void initialiseView( Vector vecLinkKeys) {

      // Create the Vector for storing Link Keys

      m_vecLinks = new Vector();

      //Remove all tab's other than the Links tab
      removeAllLinkPropertiesTabs();

      //Remove all the rows
       for( int i= m_tableModal.getRowCount() - 1; i>= 0; i--) {
          // Rows are removed from the last to the first, so each index is still valid when it is
          // removed. An empty table skips the loop.
          m_tableModal.removeRow( i);
       }

      // vecLinkKeys must not be null, and each element must be a LinkKey, or the cast below fails.
      // An empty vector leaves an empty table.
      final int zcount= vecLinkKeys.size();
      for( int i=0; i < zcount; i++) {

          LinkKey linkKey = ( LinkKey)vecLinkKeys.get( i);

          // The status is worked out once, here, and stored with the key. Later table updates do
          // not recalculate it.
          int iStatus = calculateLinkStatus( linkKey);

          LinkDataObject linkObject = new LinkDataObject( linkKey, iStatus);
          // Adding to m_vecLinks and then to the table at the same step keeps index i aligned in
          // both.
          m_vecLinks.add( linkObject);

          LinkData linkData = RSActions.getClientProcessor().getLinkData( linkKey);

          Vector data = createRowData( linkData);

          m_tableModal.addRow( data);

      }


  }

  /**
   * Returns the more severe of the two end-port statuses. For example, an A port that is up (1)
   * and a Z port that is down (3) give 3, so the row is red. If both are unknown (0), the row is
   * black.
   */
  private int calculateLinkStatus( LinkKey linkKey) {

    int zcurrentStatus = STATUS_UNKNOWN;

    LinkData linkData = RSActions.getClientProcessor().getLinkData( linkKey);

    int zAneStat = getPortStatus( linkData.m_AneName, linkData.m_ATP);
    int zZneStat = getPortStatus( linkData.m_ZneName, linkData.m_ZTP);


    // When the two values are equal, the else branch takes the Z value, which is the same number.
    if ( zAneStat > zZneStat ){
          zcurrentStatus = zAneStat;
    }
    else {
          zcurrentStatus = zZneStat;
    }

    return zcurrentStatus;

  }

  /**
   * Maps a port's "ifOperStatus" parameter from the NE cache to a status level. "1" gives up, "2"
   * gives down and "3" gives testing. A missing parameter, any other value, a missing port, an
   * unready physical tree or any exception gives STATUS_UNKNOWN.
   */
  private int getPortStatus( String neId, String portId ) {

    String sStatus = "0";
    int zcurrentStatus = STATUS_UNKNOWN;

    NECltCache neCache = NECltCache.instance( neId );

    // The tree is read only when the physical cache reports status 1. Any other value returns
    // unknown without touching the tree.
    if (neCache.getPhysicalCache().getPhysicalTreeCacheStatus() != 1) {
        return zcurrentStatus;
    }

    try{

      // Exceptions from the lookup or from the String cast below are caught, and the method
      // returns unknown.
      MITManagedObject portObject = neCache.getPhysicalCache().getPhysicalTree().getMITObject( portId);

      if ( portObject == null ) {
          return zcurrentStatus;
      }

      Hashtable portParams = portObject.getParameterTable();

      // When the key is absent, sStatus keeps its "0" default and the result stays unknown.
      if ( portParams.containsKey( "ifOperStatus" ) ) {

        sStatus = ( (String)portParams.get(  "ifOperStatus" ) );


      if ( sStatus.equals( "1" ) ) {
        zcurrentStatus = STATUS_UP;
      }

      else if ( sStatus.equals( "2" ) ) {
        zcurrentStatus = STATUS_DOWN;
      }

     else if ( sStatus.equals( "3" ) ) {
        zcurrentStatus = STATUS_TESTING ;
      }
    }
  } catch(Exception e) {
   }

   // Reached on every path that does not return early, including after a caught exception, with
   // whatever status was set last.
   return zcurrentStatus;
  }

  /**
   * This method given the LinkData will return the vector of string fields in the same order as displayed in the table.
   */
  private Vector createRowData( LinkData linkData) {


      // The element order must match m_columnNames: an empty colour cell, then link id, type,
      // admin state, A NE and port, Z NE and port.
      Vector rowData= new Vector();

      rowData.add( "");
      rowData.add( linkData.m_LinkId);
      rowData.add( linkData.m_LinkType);
      rowData.add( linkData.m_adminState);
      rowData.add( linkData.m_AneName);
      rowData.add( linkData.m_ATP);
      rowData.add( linkData.m_ZneName);
      rowData.add( linkData.m_ZTP);

      return rowData;

  }


  //*******************************************************
  // Mouse Listener starts here
  //*******************************************************

  public static class TableMouseListener  extends MouseAdapter {

        /**
         * Holds the panel so the static listener can reach its table, link list and tabs.
         */
        private final TopologyLinksPanel panel;

        public TableMouseListener(final TopologyLinksPanel panel) {
        this.panel = panel;
            }
      /**
       * If user double clicks on the Link Row then open up a tab for editing link
       */
      public void mouseClicked(MouseEvent e) {

          Point pt = e.getPoint();

          // rowAtPoint returns a view row, which this code uses directly as an index into
          // m_vecLinks. The two match only while the table has no sorting or filtering.
          int row = panel.m_jtblLinks.rowAtPoint( pt);

          // -1 means the click landed below the last row or on an empty table.
          if ( row == -1) {
              return;
          }

          // Only an exact double-click acts. Single and triple clicks are ignored.
          if( e.getClickCount() == 2) {
              //Double Click

              LinkKey linkKey = ((LinkDataObject)panel.m_vecLinks.get( row)).getLinkKey();

              // Tabs are titled with the link id, so a link that already has an open tab gets that
              // tab selected instead of a duplicate.
              int idx = panel.findTabIndex( linkKey.getLinkId());

              if (idx != -1 ) {
                  //Selected the existing tab
                  panel.m_jtabpaneLinks.setSelectedIndex( idx);
              } else {
                  panel.addNewTab( linkKey);
              }
          }
      }
  }

  /**
   * Builds a LinkPropertiesPanel for the link, wraps it in a scroll pane, and adds it as a tab
   * titled with the link id. getDataForModifyOperation expects exactly this structure.
   */
  private void addNewTab( LinkKey linkKey) {

      //Get the Link Data
      LinkData linkData = RSActions.getClientProcessor().getLinkData( linkKey);

      LinkPropertiesPanel linkPropertiesPanel = new LinkPropertiesPanel();
      try{
          // If loading the link data fails, the error goes to the status bar with a beep, and no
          // tab is added.
          linkPropertiesPanel.initialiseViewForModify( linkData);
      } catch ( Exception e) {
          m_jlblStatusBar.setText("ERROR : " + e.getMessage());
          Toolkit.getDefaultToolkit().beep();
          return;
      }
      JScrollPane scrollPaneView = new JScrollPane();
      scrollPaneView.setViewportView( linkPropertiesPanel);
      m_jtabpaneLinks.addTab( linkKey.getLinkId(), scrollPaneView);
      m_jtabpaneLinks.setSelectedComponent( scrollPaneView);
  }


  /**
   * Returns the index of the first link tab whose title equals tabName, or -1. The search starts
   * at 1, so the Links tab never matches.
   */
  private int findTabIndex( String tabName) {

      int idx = -1;
      int tabCount = m_jtabpaneLinks.getTabCount();

      for( int s=1; s < tabCount; s++){
          if( tabName.equals( m_jtabpaneLinks.getTitleAt( s)) ){
              idx = s;
              break;
          }
      }
      return idx;
  }


  private void removeAllLinkPropertiesTabs() {

      // Removes tabs from the last down to index 1, which leaves the Links tab at index 0.
      for( int i= m_jtabpaneLinks.getTabCount() - 1; i != 0; i--){
          m_jtabpaneLinks.remove( i);
      }
  }

  /**
   * This method is to get the LinkData for modification
   *
   */
  public LinkData getDataForModifyOperation() throws NeoEmsException {


      // Index 0 is the Links table, which holds no editable data.
      int index = m_jtabpaneLinks.getSelectedIndex();

      if ( index == 0 ){
          throw new NeoEmsException("Please Double Click on the Link Row to Modify");
      }

      // The cast assumes every tab after the first is a JScrollPane, as addNewTab creates them.
      JScrollPane scrollPaneView = ( JScrollPane)m_jtabpaneLinks.getComponentAt( index );

      Container viewport = scrollPaneView.getViewport();

      JPanel linkPropertiesPanel;

      if( viewport.getComponentCount() != 0) {

          // The first child of the viewport is the panel addNewTab placed there. The instanceof
          // check guards the read of its LinkData.
          linkPropertiesPanel= ( JPanel) viewport.getComponent( 0);

         if( linkPropertiesPanel instanceof LinkPropertiesPanel) {
             return ( ( LinkPropertiesPanel)linkPropertiesPanel).getLinkData();
         }
      }

      // Reached when the viewport is empty or holds some other panel.
      throw new NeoEmsException("Please Select the Link to be Modified");
  }

  /**
   * This method is to get the LinkData for Delete from Current Selection
   *
   */

  public LinkData getDataForDeleteOperation() throws NeoEmsException {

      // -1 means no row is selected. Otherwise the index is used for m_vecLinks, which relies on
      // the same row alignment as the mouse listener.
      int selIdx= m_jtblLinks.getSelectedRow();
      if ( selIdx == -1) {
          throw new NeoEmsException("Please Select the link to be deleted");
      }

      // The key comes from the parallel list, and the current LinkData is then fetched again by
      // that key.
      LinkKey linkKey = ( ( LinkDataObject)m_vecLinks.get( selIdx) ).getLinkKey();

      return RSActions.getClientProcessor().getLinkData( linkKey);
  }


  //Returns the row index of the given link key, or -1 if it is not listed

  private int findLinkInVector( Object linkKey) {

        int index = -1;

        final int zcount = m_vecLinks.size();

        for( int i= 0; i < zcount; i++) {
            LinkDataObject linkDataObj = ( LinkDataObject)m_vecLinks.get( i);
            LinkKey currentLinkKey = linkDataObj.getLinkKey();
            // Matching uses the equals method of the key from the message, so it must compare by
            // value to find keys it did not create.
            if( linkKey.equals(  currentLinkKey) ) {
                index = i;
                break;
            }
        }
        return index;
  }


   //Updates the link table and the link tabs on link deletion or modification.

    public void update(Object objSource) {

        // The observer source must be a ClientMessage, or this cast throws.
        ClientMessage clitMsg = ( ClientMessage) objSource;

        clitMsg.getType();
        Object linkKey = clitMsg.getKey();


        // Messages about links that are not in this table are ignored.
        int index = findLinkInVector( linkKey);

        if ( index == -1) {

            //No entry in the model panel
            return;
        }

        // Only codes 2 and 3 change the view. Any other code falls through the switch and does
        // nothing.
        int cmdCode = clitMsg.getCommandCode();

        //Process the Message

        switch( cmdCode) {

            // Removes the row and its m_vecLinks entry at the same index, which keeps them
            // aligned. It also closes the link's properties tab if one is open.
            case 2 : {

                        //Remove the Row
                        m_tableModal.removeRow( index);

                        //Remove Current Link Key from Vector
                        m_vecLinks.remove(index);

                        int idx = findTabIndex( ( (LinkKey)linkKey).getLinkId());
                        if ( idx != -1 ) {
                            m_jtabpaneLinks.remove( idx);
                        }

                        break;

            }

            // Replaces the row text in place by removing the row and inserting new data at the
            // same index. The m_vecLinks entry is left as it was, so the key and colour stay.
            case 3 : {

                        //Retrieve the changed LinkData
                        LinkData linkData= ( LinkData)clitMsg.getObjectRef();

                        //Remove the Row
                        m_tableModal.removeRow( index);

                        //createRowData()
                        Vector data = createRowData( linkData );

                        //Insert into the table
                        m_tableModal.insertRow( index, data);

                        break;
            }

        }

    }

    /**
     * Called from each worker's finished step to undo disableView.
     */
    final void enableView() {

      m_jtabpaneLinks.setEnabled( true);
      m_jbutModify.setEnabled( true);
      m_jbutDelete.setEnabled( true);
      m_jbutClose.setEnabled( true);

    }

  private void disableView() {

        m_jtabpaneLinks.setEnabled( false);
        m_jbutModify.setEnabled( false);
        m_jbutDelete.setEnabled( false);
        m_jbutClose.setEnabled( false);
    }


  /**
    * This class renders the table cell based on the background color calculated from the topology link status
    */
  public static class ColorRenderer extends DefaultTableCellRenderer {

        /**
         * Holds the panel so the static renderer can read its m_vecLinks.
         */
        private final TopologyLinksPanel panel;
            public ColorRenderer(final TopologyLinksPanel panel) {
          this.panel = panel;
                }
                public Component getTableCellRendererComponent( JTable table,
                                                                     Object color,
                                                                     boolean isSelected,
                                                                     boolean hasFocus,
                                                                     int row,
                                                                     int column) {





                   // The superclass sets the text, selection colours and focus look first. The
                   // background is then replaced with the link colour, which also covers the
                   // selected case.
                   Component c = super.getTableCellRendererComponent(table, color,
                      isSelected, hasFocus, row, column);


                      // The size check keeps a repaint from reading past the list, for example
                      // when the table briefly has more rows than the list during an update.
                      if( panel.m_vecLinks !=null && panel.m_vecLinks.size() > row){

                              LinkDataObject linkDataobject = (LinkDataObject)panel.m_vecLinks.get( row);

                              c.setBackground(  linkDataobject.getLinkColor());
                      }

                   return c;
                }
  }

     //*************************************
     //Inner Class Representing LinkKey and Link Status
     //*************************************
     class LinkDataObject {

             /**
              * Pairs a link key with the status level worked out when the view was filled. The
              * inner class reads the panel's status constants, so it needs an enclosing instance.
              */
             private LinkKey m_linkKey;
         private int m_linkStatus;

         /**
          * The no-argument form gives no key and status unknown, which draws black.
          */
         LinkDataObject() {

             this.m_linkKey = null;
             this.m_linkStatus = STATUS_UNKNOWN;
         }

         LinkDataObject( LinkKey linkKey, int linkStatus) {

             m_linkKey = linkKey;
             m_linkStatus = linkStatus;
         }

         /**
          * Maps status to colour: admin down is gray, up is green, down is red, testing is yellow,
          * and unknown or any other value is black.
          */
         public Color getLinkColor(){

           if (m_linkStatus == STATUS_ADMINDOWN )
           {
              return Color.gray;

           } else
           if( m_linkStatus == STATUS_UP ) {
              return Color.green;
           } else
           if( m_linkStatus == STATUS_DOWN ) {
              return Color.red;
           } else
           if( m_linkStatus == STATUS_TESTING ) {
              return Color.yellow;
           } else if ( m_linkStatus == STATUS_UNKNOWN ) {
              return Color.black;
           } else
             return Color.black;
          }

         public LinkKey getLinkKey() {
             return m_linkKey;
         }

         public void setLinkKey(LinkKey linkKey) {
             m_linkKey = linkKey;
         }

     }

     /**
      * Runs the delete and returns either "success" or a message for the status bar and
      * StatusPanel. It does not throw.
      */
     final String processLinkDeletion() {
         String s = "success";

         PathMgmtIntf pathMgmtIntf= null;

         try {

             // Throws when no row is selected. The catch below turns that message into the return
             // value.
             LinkData linkData = getDataForDeleteOperation();

             //Get the Local Interface
             pathMgmtIntf = ServerBroker.instance().getPathMgmtIntf();

             //Call the delete Link Method
             pathMgmtIntf.deleteLink( linkData.m_containerId, linkData.m_LinkId);


         } catch( Exception e) {
           // Replacing a null message keeps finished from calling toString on null.
           s = e.getMessage();
           if( s == null) {
               s = "Exception occured with message NULL";
           }

         }finally {
           // The interface is released on every path. If the lookup failed before it was obtained,
           // pathMgmtIntf is still null, and the exception from remove is swallowed here so the
           // earlier message is still returned.
           try {
               pathMgmtIntf.remove();
           } catch( Exception e) {

           }
         }

         return s;

     }

     /**
      * The edit counterpart of processLinkDeletion. Its data comes from the selected properties
      * tab, and the "success" or message result works the same way.
      */
     final String processLinkModification() {

         String s = "success";

         PathMgmtIntf pathMgmtIntf= null;

         try {

             // Throws when the Links tab is selected or the tab holds no LinkPropertiesPanel.
             LinkData linkData = getDataForModifyOperation();

             //Get the Local Interface
             pathMgmtIntf = ServerBroker.instance().getPathMgmtIntf();

             //Call the edit Link Method
             pathMgmtIntf.editLink( linkData);


         } catch( Exception e) {
           s = e.getMessage();
           if( s == null) {
               s = "Exception occured with message NULL";
           }

         }finally {
           try {
               pathMgmtIntf.remove();
           } catch( Exception e) {

           }
         }

         return s;

     }


      /**
       * Overrides Component.isVisible, so callers get the flag set by showAsFrame and closeView
       * rather than the component's own visibility.
       */
      public boolean isVisible() {
        return m_isVisible;

      }

      /**
       * Undoes showAsFrame: it removes the observer with the same key used to add it, clears the
       * flag, disposes the frame and drops it. The next showAsFrame then builds a new frame.
       */
      final void closeView() {

          //Unregister /Remove the Observer of this Panel

          ServerBroker.instance().deleteObserver(17, this);

          m_isVisible = false;
          m_jfrmContainer.dispose();
          m_jfrmContainer= null;
      }

      /**
       * Creates the frame the first time, or after closeView, reuses it otherwise, centres it on
       * the screen, shows it, and registers the panel for updates.
       */
      public void showAsFrame() {

          if ( m_jfrmContainer == null) {

              m_jfrmContainer = new JFrame();

              m_jfrmContainer.getContentPane().setLayout( new BorderLayout( 2, 2));
              m_jfrmContainer.getContentPane().add( this, BorderLayout.CENTER);
              // The frame starts at the panel's preferred size, 800 by 500 as set in
              // initComponents.
              m_jfrmContainer.setSize( this.getPreferredSize());
              // Closing the window with the title-bar control goes through closeView, just like
              // the Close button.
              m_jfrmContainer.addWindowListener(new  WindowAdapter()
             {
               @Override
               public void windowClosing(WindowEvent event)
               {
                   closeView();
               }
           });
          }

          Toolkit toolkit = Toolkit.getDefaultToolkit();
          Dimension screenSize = toolkit.getScreenSize();
          // Centring: on a 1920 by 1080 screen with an 800 by 500 frame, x = 960 − 400 = 560 and y
          // = 540 − 250 = 290.
          int x = (int)(screenSize.width * 0.5);
          int y = (int)(screenSize.height * 0.5);
          x = (int)(x - m_jfrmContainer.getWidth() * 0.5);
          y = (int)(y - m_jfrmContainer.getHeight() * 0.5);
          m_jfrmContainer.setLocation( x, y);
          m_jfrmContainer.setVisible( true);
          // Restores the frame if it was minimised.
          m_jfrmContainer.setState( Frame.NORMAL);
          m_jfrmContainer.setTitle("Topology Links ");
          m_jfrmContainer.setResizable( true);

          //Register/Add the panel as an Observer for Topology Updates

          ServerBroker.instance().addObserver(17, this);

          // The flag is set after the observer is added, and stays true until closeView clears it.
          m_isVisible = true;

      }

}

/*
 * Shows the alarm list in a dockable Swing panel. Each row is tinted by its severity, has a check
 * box for acknowledging the alarm, and can be sorted by clicking the column headers; a hidden pane
 * can filter the rows by age, entity and severity. One shared instance is built by instance(),
 * which registers it with the server broker and the colour settings, and processCleanUp undoes
 * that. populateData fetches every alarm on a SwingWorker thread, and its finished() step then
 * installs, filters and sorts the list and rebuilds the table. After that, broker messages passed
 * to update() add, change or remove single rows, keeping m_emsAlarmsList and the table model
 * aligned index by index, which ColorRenderer needs to pick each row's colour. Sorting state is
 * shared by SORT_ORDER, ButtonHeaderRenderer and HeaderListener through m_sortCriteria, which
 * holds column names in key order, and m_state, which maps a column name to a direction.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.validate.JCShortValidator;
import com.klg.jclass.util.value.ShortValueModel;
import com.talvazo.neoems.client.common.ColorData;
import com.talvazo.neoems.client.common.ColorSettingIntf;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.events.EMSAlarmAttr;
import com.talvazo.neoems.events.EMSAlarmData;
import com.talvazo.neoems.events.EMSAlarmIntf;
import com.talvazo.neoems.events.EMSAlarmKey;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Also acts as a broker observer through update() and as a colour-settings listener through
 * updateColor(); both are registered in instance().
 */
public class EMSAlarmPanel extends DockingPanel implements NeoEmsObserver, ColorSettingIntf {
  /**
   * Shared instance, created on the first instance() call and set back to null by processCleanUp
   * so that the next call builds a fresh panel.
   */
  private static EMSAlarmPanel m_emsAlarmPanel = null;

  /**
   * Backing model of the table; row i always describes element i of m_emsAlarmsList, because every
   * insert and remove below touches both at the same index.
   */
  private DefaultTableModel m_jtblemsalarmTableModal;

  private JTable m_jtblemsalarmsTable;

  /**
   * Age cutoff of the active filter: alarms that occurred at or before this moment are hidden, and
   * null means no age filter. The Filter action sets it to the current time minus m_interval
   * minutes.
   */
  private GregorianCalendar m_delimitingDate;


  /**
   * Created once an age filter is applied; it fires every 60000 ms (one minute) to drop rows that
   * have aged past the cutoff, and it is stopped by Clear Filters, a new Filter press or
   * processCleanUp.
   */
  private Timer m_timer;

  /**
   * Pattern for the Occurred column: abbreviated month, day, an apostrophe with a two-digit year,
   * then 24-hour time with seconds.
   */
  private SimpleDateFormat m_dateFormat;

  /**
   * Column names in sort-key order; the first decides the order and later ones only break ties.
   * When empty, rows keep the order in which the server returned them.
   */
  private Vector m_sortCriteria = new Vector();

  /**
   * Maps a column name to Integer DOWN or UP; a missing entry means no direction has been chosen
   * yet, which SORT_ORDER handles the same way as DOWN.
   */
  private Hashtable m_state = new Hashtable();

  private JTableHeader m_tableHeader;

  private ButtonHeaderRenderer m_buttonRenderer;


  /**
   * Status list of background requests; each request adds an entry under a key from getuniqueId()
   * and later marks it SUCCESS or FAILED.
   */
  StatusPanel m_statusPanel;

  /**
   * Header labels, in model column order; HeaderListener stores these labels in m_sortCriteria and
   * m_state, and SORT_ORDER matches them by exact text. The blank first label marks the check-box
   * column, whose header click toggles select-all instead of sorting.
   */
  private static final String[] m_columnNames = new String[] { " ", "Ack",
      "Host", "Entity", "Condition", "Severity", "Occurred Date & Time",
      "Description" };

  /**
   * True while a non-empty filter is applied; populateData then passes fetched alarms through
   * filterData, and new alarms from the broker are checked with isRequiredToAddList.
   */
  boolean m_isFilterData = false;

  /**
   * Alarms currently shown, as DataObject entries, already filtered and sorted; it is replaced by
   * populateData's finished step and edited in place by broker updates.
   */
  Vector m_emsAlarmsList = new Vector();

  /**
   * The full list fetched by populateThread, installed on the event thread by populateData.
   */
  private Vector m_fetchedAlarmsList = new Vector();

  /**
   * Entity names selected in the Entity list when Filter was last pressed; empty means entities
   * are not filtered. It stays null until Filter is pressed.
   */
  private Vector m_filterAddedEntity;

  /**
   * Severity abbreviations selected when Filter was last pressed; empty means severities are not
   * filtered.
   */
  private Vector m_filterAddedSev;

  /**
   * Age window of the filter in minutes, built from the day, hour and minute fields; 0 means no
   * age filter.
   */
  private int m_interval;

  /**
   * Remembers whether the last click on the blank header checked or unchecked every row, so the
   * next click does the opposite.
   */
  private boolean m_isAllSelected = false;

  /**
   * Walks m_sortCriteria in order and stops at the first field that gives a non-zero result, so
   * later columns only break ties. Each field compares c2 against c1 and then looks up that
   * column's direction in m_state. A column name that matches none of the branches, such as the
   * blank check-box column, leaves the result at 0.
   */
  private final Comparator SORT_ORDER = new Comparator() {

    public int compare(Object o1, Object o2) {
      EMSAlarmData c1 = ((DataObject) o1).getEMSAlarmData();
      EMSAlarmData c2 = ((DataObject) o2).getEMSAlarmData();

      int result = 0;

      int size = m_sortCriteria.size();

      for (int i = 0; i < size && result == 0; i++) {
        String currentField = (String) m_sortCriteria.get(i);

        if (currentField.equals("Ack")) {
          if ((c2.m_acknowledger) == null)
            result = -1;
          else if (c1.m_acknowledger == null)
            result = 1;
          else {
            // The operands are swapped (c2 against c1), so with no state or DOWN the
            // order is descending. For example, hosts "b" and "a" come out as "b", "a".
            result = (c2.m_acknowledger).compareTo(c1.m_acknowledger);
          }
          // For ButtonHeaderRenderer.UP, negating the result turns the descending order
          // ascending and also moves null entries from last to first.
          Object state = m_state.get("Ack");

          if ((state != null) && (((Integer) state).intValue() == ButtonHeaderRenderer.UP))
            result = -result;
        }

        else if (currentField.equals("Host")) {
          // Within the default (descending) direction, a null host on c2 returns -1, which places
          // c1 first, so alarms with a null host end up after all others.
          if ((c2.m_host) == null)
            result = -1;
          else if (c1.m_host == null)
            result = 1;
          else {
            result = (c2.m_host).compareTo(c1.m_host);
          }
          Object state = m_state.get("Host");

          if ((state != null) && (((Integer) state).intValue() == ButtonHeaderRenderer.UP))
            result = -result;
        }

        else if (currentField.equals("Entity")) {
          if ((c2.m_entity) == null)
            result = -1;
          else if (c1.m_entity == null)
            result = 1;
          else {
            result = (c2.m_entity).compareTo(c1.m_entity);
          }
          Object state = m_state.get("Entity");
          if ((state != null) && (((Integer) state).intValue() == ButtonHeaderRenderer.UP))
            result = -result;
        } else if (currentField.equals("Condition")) {
          // Compares the condition texts from EMSAlarmAttr rather than the numeric codes, so the
          // order is alphabetical by text, not by code value.
          if ((c2.m_condition) == null)
            result = -1;
          else if (c1.m_condition == null)
            result = 1;
          else {
            result = (EMSAlarmAttr.getConditionStr(c2.m_condition)).compareTo(EMSAlarmAttr
                .getConditionStr(c1.m_condition.intValue()));
          }
          Object state = m_state.get("Condition");
          if ((state != null) && (((Integer) state).intValue() == ButtonHeaderRenderer.UP))
            result = -result;
        }

        else if (currentField.equals("Severity")) {
          // Compares severity abbreviations as text, so the default direction orders them WR, MN,
          // MJ, CR, CL, and UP reverses that; this is alphabetical order, not order of
          // seriousness.
          if ((c2.m_severity) == null)
            result = -1;
          else if (c1.m_severity == null)
            result = 1;
          else {
            result = (EMSAlarmAttr.getAlarmSeverityStr(c2.m_severity))
                .compareTo(EMSAlarmAttr.getAlarmSeverityStr(c1.m_severity
                    .intValue()));
          }
          Object state = m_state.get("Severity");
          if ((state != null) && (((Integer) state).intValue() == ButtonHeaderRenderer.UP))
            result = -result;
        }

        else if (currentField.equals("Occurred Date & Time")) {
          // Compares the Date values, so the default direction puts the newest alarm first and UP
          // puts the oldest first.
          if ((c2.m_occurredDateAndTime) == null)
            result = -1;
          else if (c1.m_occurredDateAndTime == null)
            result = 1;
          else {
            Date d1 = (c1.m_occurredDateAndTime).getTime();

            result = ((c2.m_occurredDateAndTime).getTime()).compareTo(d1);
          }
          Object state = m_state.get("Occurred Date & Time");
          if ((state != null) && (((Integer) state).intValue() == ButtonHeaderRenderer.UP))
            result = -result;
        }

        else if (currentField.equals("Description")) {
          if ((c2.m_description) == null)
            result = -1;
          else if (c1.m_description == null)
            result = 1;
          else {
            result = (c2.m_description).compareTo(c1.m_description);
          }
          Object state = m_state.get("Description");
          if ((state != null) && (((Integer) state).intValue() == ButtonHeaderRenderer.UP))
            result = -result;
        }
      }

      // Returns 0 when every criterion ties or when m_sortCriteria is empty; Collections.sort is
      // stable, so tied rows keep their previous relative order.
      return result;
    }
  };

  private JSplitPane m_jspTop;

  private JPanel m_jpnlTable;

  private JScrollPane m_jscrPaneTable;

  private JPanel m_jpnlColorHint;

  private JButton m_jbutCleared;

  private JButton m_jbutWarning;

  private JButton m_jbutMinor;

  private JButton m_jbutMajor;

  private JButton m_jbutCritical;

  private JLabel m_jlblCleared;

  private JLabel m_jlblWarning;

  private JLabel m_jlblMinor;

  private JLabel m_jlblMajor;

  private JLabel m_jlblCritical;

  private JScrollPane m_jscrPaneFilters;

  private JPanel m_jpnlFilters;

  private JPanel m_jpnlOccDate;

  private JCTextField m_kltxtDays;

  private JCTextField m_kltxtHours;

  private JCTextField m_kltxtMinutes;

  private JButton m_jbutFilter;

  private JPanel m_jpnlEntity;

  private JScrollPane m_jscrPaneEntity;

  private JList m_jlistEntity;

  private JPanel m_jpnlSev;

  private JScrollPane m_jscrPaneSev;

  private JList m_jlistSev;

  private JPanel m_jpnlCommandBase;

  private JButton m_jbutAck;

  private JButton m_jbutClearFilters;

  private JButton m_jbutClose;

  private JButton m_jbutHelp;

  private JPanel m_jpnlStatusBar;

  JLabel m_jlblStatus;

  private JButton m_jbutStatusView;

  private JPanel m_jpnlProcessStatus;

  private JButton m_jbutFilterView;

  /**
   * m_statusPanel, created in initOtherComponents, and m_jlblStatus must exist before
   * populateData, which uses both straight away. The filter pane starts hidden and Clear Filters
   * starts disabled because no filter is active yet.
   */
  private EMSAlarmPanel() {
    initComponents();
    initOtherComponents();
    initKLGroupCtrls();
    initializeEMSAlarmTable();
    populateData();
    initFilterComponents();
    setTitle("EMSAlarms");
    m_jscrPaneFilters.setVisible(false);
    m_jbutClearFilters.setEnabled(false);
  }

  /**
   * Builds the panel on first use and registers it with the broker under observer id 13, so that
   * broker messages reach update(), and with ColorData, so that colour changes reach
   * updateColor().
   */
  public static EMSAlarmPanel instance() {
    if (m_emsAlarmPanel == null) {
      m_emsAlarmPanel = new EMSAlarmPanel();
      ServerBroker.instance().addObserver(13, m_emsAlarmPanel);

      ColorData.addObserver(m_emsAlarmPanel);
    }

    return m_emsAlarmPanel;
  }

  /**
   * Builds the widget tree with GridBagLayout. A vertical split holds the table and colour legend
   * on top and the scrollable filter pane below; under it are the Filters toggle, a right-aligned
   * row of command buttons, and a status bar with a collapsible process-status area. The swatch
   * colours set here are replaced in initOtherComponents by the ColorData values.
   */
  private void initComponents()// GEN-BEGIN:initComponents
  {
    m_jspTop = new JSplitPane();
    m_jpnlTable = new JPanel();
    m_jscrPaneTable = new JScrollPane();
    m_jpnlColorHint = new JPanel();
    m_jbutCleared = new JButton();
    m_jbutWarning = new JButton();
    m_jbutMinor = new JButton();
    m_jbutMajor = new JButton();
    m_jbutCritical = new JButton();
    m_jlblCleared = new JLabel();
    m_jlblWarning = new JLabel();
    m_jlblMinor = new JLabel();
    m_jlblMajor = new JLabel();
    m_jlblCritical = new JLabel();
    m_jscrPaneFilters = new JScrollPane();
    m_jpnlFilters = new JPanel();
    m_jpnlOccDate = new JPanel();
    m_kltxtDays = new JCTextField();
    m_kltxtHours = new JCTextField();
    m_kltxtMinutes = new JCTextField();
    m_jbutFilter = new JButton();
    m_jpnlEntity = new JPanel();
    m_jscrPaneEntity = new JScrollPane();
    m_jlistEntity = new JList();
    m_jpnlSev = new JPanel();
    m_jscrPaneSev = new JScrollPane();
    m_jlistSev = new JList();
    m_jpnlCommandBase = new JPanel();
    m_jbutAck = new JButton();
    m_jbutClearFilters = new JButton();
    m_jbutClose = new JButton();
    m_jbutHelp = new JButton();
    m_jpnlStatusBar = new JPanel();
    m_jlblStatus = new JLabel();
    m_jbutStatusView = new JButton();
    m_jpnlProcessStatus = new JPanel();
    m_jbutFilterView = new JButton();

    setLayout(new GridBagLayout());

    // Only sets the divider position to restore when the split is toggled; the actual position is
    // set in m_jbutFilterViewActionPerformed.
    m_jspTop.setLastDividerLocation(700);
    m_jspTop.setOrientation(JSplitPane.VERTICAL_SPLIT);
    m_jpnlTable.setLayout(new GridBagLayout());

    m_jpnlTable.setPreferredSize(new Dimension(750, 520));
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.weighty = 100.0;
    m_jpnlTable.add(m_jscrPaneTable, gridBagConstraints1);

    m_jpnlColorHint.setLayout(new GridBagLayout());

    // The five legend buttons are disabled and serve only as colour swatches; they sit in the even
    // grid columns 0, 2, 4, 6 and 8, and their text labels sit in the odd columns 1 to 9 beside
    // them.
    m_jbutCleared.setPreferredSize(new Dimension(20, 20));
    m_jbutCleared.setMaximumSize(new Dimension(20, 20));
    m_jbutCleared.setBackground(new Color(166, 196, 140));
    m_jbutCleared.setMinimumSize(new Dimension(20, 20));
    m_jbutCleared.setEnabled(false);
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
    m_jpnlColorHint.add(m_jbutCleared, gridBagConstraints12);

    m_jbutWarning.setPreferredSize(new Dimension(20, 20));
    m_jbutWarning.setMaximumSize(new Dimension(20, 20));
    m_jbutWarning.setBackground(new Color(169, 139, 165));
    m_jbutWarning.setMinimumSize(new Dimension(20, 20));
    m_jbutWarning.setEnabled(false);
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 2;
    gridBagConstraints13.gridy = 0;
    gridBagConstraints13.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jbutWarning, gridBagConstraints13);

    m_jbutMinor.setPreferredSize(new Dimension(20, 20));
    m_jbutMinor.setMaximumSize(new Dimension(20, 20));
    m_jbutMinor.setBackground(new Color(133, 169, 220));
    m_jbutMinor.setMinimumSize(new Dimension(20, 20));
    m_jbutMinor.setEnabled(false);
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 4;
    gridBagConstraints14.gridy = 0;
    gridBagConstraints14.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jbutMinor, gridBagConstraints14);

    m_jbutMajor.setPreferredSize(new Dimension(20, 20));
    m_jbutMajor.setMaximumSize(new Dimension(20, 20));
    m_jbutMajor.setBackground(new Color(255, 255, 167));
    m_jbutMajor.setMinimumSize(new Dimension(20, 20));
    m_jbutMajor.setEnabled(false);
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 6;
    gridBagConstraints15.gridy = 0;
    gridBagConstraints15.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jbutMajor, gridBagConstraints15);

    m_jbutCritical.setPreferredSize(new Dimension(20, 20));
    m_jbutCritical.setMaximumSize(new Dimension(20, 20));
    m_jbutCritical.setBackground(new Color(204, 111, 96));
    m_jbutCritical.setMinimumSize(new Dimension(20, 20));
    m_jbutCritical.setEnabled(false);
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 8;
    gridBagConstraints16.gridy = 0;
    gridBagConstraints16.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jbutCritical, gridBagConstraints16);

    m_jlblCleared.setText("Cleared");
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 1;
    gridBagConstraints17.gridy = 0;
    gridBagConstraints17.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jlblCleared, gridBagConstraints17);

    m_jlblWarning.setText("Warning");
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 3;
    gridBagConstraints18.gridy = 0;
    gridBagConstraints18.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jlblWarning, gridBagConstraints18);

    m_jlblMinor.setText("Minor");
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 5;
    gridBagConstraints19.gridy = 0;
    gridBagConstraints19.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jlblMinor, gridBagConstraints19);

    m_jlblMajor.setText("Major");
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 7;
    gridBagConstraints20.gridy = 0;
    gridBagConstraints20.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jlblMajor, gridBagConstraints20);

    m_jlblCritical.setText("Critical");
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 9;
    gridBagConstraints21.gridy = 0;
    gridBagConstraints21.insets = new Insets(2, 0, 2, 2);
    m_jpnlColorHint.add(m_jlblCritical, gridBagConstraints21);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(0, 2, 2, 2);
    gridBagConstraints3.weightx = 100.0;
    m_jpnlTable.add(m_jpnlColorHint, gridBagConstraints3);

    m_jspTop.setTopComponent(m_jpnlTable);

    m_jpnlFilters.setLayout(new GridBagLayout());

    m_jpnlFilters.setBorder(new EtchedBorder());
    m_jpnlOccDate.setLayout(new GridBagLayout());

    m_jpnlOccDate.setBorder(new TitledBorder("Occurred Date"));
    // The three fields for the filter's age window sit in one row, in the order days, hours,
    // minutes; their value models and ranges are set in initKLGroupCtrls.
    m_kltxtDays.setPreferredSize(new Dimension(80, 23));
    m_kltxtDays.setMinimumSize(new Dimension(80, 23));
    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 0;
    gridBagConstraints31.gridy = 0;
    gridBagConstraints31.insets = new Insets(5, 5, 5, 5);
    m_jpnlOccDate.add(m_kltxtDays, gridBagConstraints31);

    m_kltxtHours.setPreferredSize(new Dimension(80, 23));
    m_kltxtHours.setMinimumSize(new Dimension(80, 23));
    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 1;
    gridBagConstraints32.gridy = 0;
    gridBagConstraints32.insets = new Insets(5, 0, 5, 5);
    m_jpnlOccDate.add(m_kltxtHours, gridBagConstraints32);

    m_kltxtMinutes.setPreferredSize(new Dimension(80, 23));
    m_kltxtMinutes.setMinimumSize(new Dimension(80, 23));
    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 2;
    gridBagConstraints33.gridy = 0;
    gridBagConstraints33.insets = new Insets(5, 0, 5, 5);
    m_jpnlOccDate.add(m_kltxtMinutes, gridBagConstraints33);

    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 1;
    gridBagConstraints22.gridwidth = 2;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new Insets(0, 5, 5, 5);
    gridBagConstraints22.weightx = 100.0;
    m_jpnlFilters.add(m_jpnlOccDate, gridBagConstraints22);

    m_jbutFilter.setText("Filter");
    m_jbutFilter.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutFilterActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 1;
    gridBagConstraints23.gridy = 2;
    gridBagConstraints23.insets = new Insets(0, 5, 5, 5);
    gridBagConstraints23.anchor = GridBagConstraints.EAST;
    m_jpnlFilters.add(m_jbutFilter, gridBagConstraints23);

    m_jpnlEntity.setLayout(new GridBagLayout());

    // The Entity and Severity lists share the filter row with weight 50 each, so extra width is
    // split evenly between them; the Occurred Date panel spans both columns underneath.
    m_jpnlEntity.setBorder(new TitledBorder("Entity"));
    m_jscrPaneEntity.setPreferredSize(new Dimension(100, 90));
    m_jscrPaneEntity.setMinimumSize(new Dimension(100, 90));
    m_jscrPaneEntity.setViewportView(m_jlistEntity);

    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 0;
    gridBagConstraints35.gridy = 0;
    gridBagConstraints35.fill = GridBagConstraints.BOTH;
    gridBagConstraints35.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints35.weightx = 100.0;
    gridBagConstraints35.weighty = 100.0;
    m_jpnlEntity.add(m_jscrPaneEntity, gridBagConstraints35);

    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 0;
    gridBagConstraints34.gridy = 0;
    gridBagConstraints34.fill = GridBagConstraints.BOTH;
    gridBagConstraints34.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints34.weightx = 50.0;
    gridBagConstraints34.weighty = 100.0;
    m_jpnlFilters.add(m_jpnlEntity, gridBagConstraints34);

    m_jpnlSev.setLayout(new GridBagLayout());

    m_jpnlSev.setBorder(new TitledBorder("Severity"));
    m_jscrPaneSev.setPreferredSize(new Dimension(100, 90));
    m_jscrPaneSev.setMinimumSize(new Dimension(100, 90));
    m_jscrPaneSev.setViewportView(m_jlistSev);

    GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
    gridBagConstraints37.gridx = 0;
    gridBagConstraints37.gridy = 0;
    gridBagConstraints37.fill = GridBagConstraints.BOTH;
    gridBagConstraints37.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints37.anchor = GridBagConstraints.EAST;
    gridBagConstraints37.weightx = 100.0;
    gridBagConstraints37.weighty = 100.0;
    m_jpnlSev.add(m_jscrPaneSev, gridBagConstraints37);

    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 1;
    gridBagConstraints36.gridy = 0;
    gridBagConstraints36.fill = GridBagConstraints.BOTH;
    gridBagConstraints36.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints36.weightx = 50.0;
    gridBagConstraints36.weighty = 100.0;
    m_jpnlFilters.add(m_jpnlSev, gridBagConstraints36);

    m_jscrPaneFilters.setViewportView(m_jpnlFilters);

    // The filter pane is the split's bottom component; the Filters button toggles its visibility
    // instead of removing it.
    m_jspTop.setBottomComponent(m_jscrPaneFilters);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridwidth = 2;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.weightx = 100.0;
    gridBagConstraints2.weighty = 100.0;
    add(m_jspTop, gridBagConstraints2);

    // Command buttons are right-aligned with a 5 px gap; the Filters toggle sits to their left in
    // grid column 0 of the same row.
    m_jpnlCommandBase.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

    m_jbutAck.setLabel("Acknowledge");
    m_jbutAck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutAckActionPerformed(evt);
      }
    });

    m_jpnlCommandBase.add(m_jbutAck);

    m_jbutClearFilters.setText("Clear Filters");
    m_jbutClearFilters.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutClearFiltersActionPerformed(evt);
      }
    });

    m_jpnlCommandBase.add(m_jbutClearFilters);

    m_jbutClose.setLabel("Close");
    m_jbutClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutCloseActionPerformed(evt);
      }
    });

    m_jpnlCommandBase.add(m_jbutClose);

    m_jbutHelp.setLabel("Help");
    m_jbutHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutHelpActionPerformed(evt);
      }
    });

    m_jpnlCommandBase.add(m_jbutHelp);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.weightx = 100.0;
    add(m_jpnlCommandBase, gridBagConstraints4);

    m_jpnlStatusBar.setLayout(new GridBagLayout());

    // A 1 px white line along the top edge separates the status bar from the command row.
    m_jpnlStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
    m_jlblStatus.setText("Ready");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.weightx = 100.0;
    m_jpnlStatusBar.add(m_jlblStatus, gridBagConstraints5);

    // The small button in the status bar is handed to StatusPanel in initOtherComponents, and
    // clicking it shows or hides the process-status area below the status label.
    m_jbutStatusView.setPreferredSize(new Dimension(30, 17));
    m_jbutStatusView.setMaximumSize(new Dimension(30, 17));
    m_jbutStatusView.setMinimumSize(new Dimension(30, 17));
    m_jbutStatusView.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutStatusViewActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.anchor = GridBagConstraints.EAST;
    m_jpnlStatusBar.add(m_jbutStatusView, gridBagConstraints7);

    m_jpnlProcessStatus.setLayout(new BorderLayout());

    GridBagConstraints gridBagConstraints17x = new GridBagConstraints();
    gridBagConstraints17x.gridx = 0;
    gridBagConstraints17x.gridy = 1;
    gridBagConstraints17x.gridwidth = 2;
    gridBagConstraints17x.fill = GridBagConstraints.BOTH;
    gridBagConstraints17x.weightx = 100.0;
    m_jpnlStatusBar.add(m_jpnlProcessStatus, gridBagConstraints17x);

    GridBagConstraints gridBagConstraints31x = new GridBagConstraints();
    gridBagConstraints31x.gridx = 0;
    gridBagConstraints31x.gridy = 2;
    gridBagConstraints31x.gridwidth = 2;
    gridBagConstraints31x.fill = GridBagConstraints.BOTH;
    gridBagConstraints31x.weightx = 100.0;
    add(m_jpnlStatusBar, gridBagConstraints31x);

    m_jbutFilterView.setText("Filters");
    m_jbutFilterView.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutFilterViewActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints3x = new GridBagConstraints();
    gridBagConstraints3x.gridx = 0;
    gridBagConstraints3x.gridy = 1;
    gridBagConstraints3x.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints3x.anchor = GridBagConstraints.WEST;
    add(m_jbutFilterView, gridBagConstraints3x);

  }// GEN-END:initComponents

  /**
   * Clear Filters: the sort keys are dropped and the age timer is stopped and discarded only when
   * a filter was active; m_state keeps its directions. The filter widgets are then reset and the
   * whole list is fetched again.
   */
  private void m_jbutClearFiltersActionPerformed(ActionEvent evt)// GEN-FIRST:event_m_jbutClearFiltersActionPerformed
  {// GEN-HEADEREND:event_m_jbutClearFiltersActionPerformed
    if (m_isFilterData) {
      m_jbutClearFilters.setEnabled(false);
      m_isFilterData = false;

      if (m_sortCriteria.size() != 0) {
        m_sortCriteria.removeAllElements();
      }

      if (m_timer != null) {
        m_timer.stop();
        m_timer = null;
      }

    }

    // defaultFilterLists runs before the new fetch, so it refills the Entity list from the rows
    // shown so far; populateData's finished step then adds any entities from the new data.
    defaultFilterLists();
    populateData();
  }// GEN-LAST:event_m_jbutClearFiltersActionPerformed

  /**
   * First moves the divider to the full height of the table panel. When the filters are being
   * shown, it then moves the divider to 70% of that height; for example, a 500 px table panel puts
   * the divider at 350, leaving the rest to the filter pane.
   */
  private void m_jbutFilterViewActionPerformed(ActionEvent
                                                   evt)// GEN-FIRST:event_m_jbutFilterViewActionPerformed
  {// GEN-HEADEREND:event_m_jbutFilterViewActionPerformed
    m_jspTop.setDividerLocation(m_jpnlTable.getHeight());
    if (m_jscrPaneFilters.isVisible()) {
      m_jscrPaneFilters.setVisible(false);
      m_jspTop.updateUI();
    } else {
      m_jscrPaneFilters.setVisible(true);
      m_jspTop.setDividerLocation((int)(m_jspTop.getDividerLocation() * 0.7));
      m_jspTop.updateUI();
    }
  }// GEN-LAST:event_m_jbutFilterViewActionPerformed

  /**
   * Shows or hides the process-status area, which holds m_statusPanel.
   */
  private void m_jbutStatusViewActionPerformed(ActionEvent
                                                   evt)// GEN-FIRST:event_m_jbutStatusViewActionPerformed
  {// GEN-HEADEREND:event_m_jbutStatusViewActionPerformed
    if (m_jpnlProcessStatus.isVisible())
      m_jpnlProcessStatus.setVisible(false);
    else
      m_jpnlProcessStatus.setVisible(true);
  }// GEN-LAST:event_m_jbutStatusViewActionPerformed

  /**
   * Applies the filter widgets. It reads the day, hour and minute fields, collects the selected
   * entities and severities, sets or clears the age timer, and fetches all alarms again; the new
   * criteria are applied in populateData's finished step.
   */
  private void m_jbutFilterActionPerformed(ActionEvent
                                               evt)// GEN-FIRST:event_m_jbutFilterActionPerformed
  {// GEN-HEADEREND:event_m_jbutFilterActionPerformed
    m_filterAddedEntity = new Vector();

    m_filterAddedSev = new Vector();

    m_delimitingDate = null;
    // Any running timer is stopped here and restarted below only if the new filter has an age
    // cutoff; an existing Timer object is reused rather than rebuilt.
    if (m_timer != null)
      m_timer.stop();

    // The field values are Short objects because initKLGroupCtrls installs ShortValueModel models,
    // so these casts rely on that setup.
    short days = ((Short) m_kltxtDays.getValue()).shortValue();
    short hours = ((Short) m_kltxtHours.getValue()).shortValue();
    short mins = ((Short) m_kltxtMinutes.getValue()).shortValue();

    // Converts the fields to minutes; for example, 1 day, 2 hours and 30 minutes give 1440 + 120 +
    // 30 = 1590, and the cutoff becomes the current time minus 1590 minutes. With the validator
    // limits the largest value is 364*1440 + 23*60 + 59 = 525599 minutes, which fits easily in an
    // int.
    m_interval = 0;
    if ((days) != 0)
      m_interval += (days * 24 * 60);
    if ((hours) != 0)
      m_interval += (hours * 60);
    if ((mins) != 0)
      m_interval += mins;
    if (m_interval != 0) {
      m_delimitingDate = new GregorianCalendar();
      m_delimitingDate.add(GregorianCalendar.MINUTE, -m_interval);
    }

    Object[] values = m_jlistEntity.getSelectedValues();
    for (int i = 0; i < values.length; ++i)
      m_filterAddedEntity.add((String) values[i]);

    Object[] values2 = m_jlistSev.getSelectedValues();
    for (int i = 0; i < values2.length; ++i)
      m_filterAddedSev.add((String) values2[i]);

    // Pressing Filter with nothing selected and zero age acts like clearing the filter, but keeps
    // the sort keys and leaves a stopped timer in place.
    if ((m_delimitingDate == null) && (m_filterAddedEntity.isEmpty())
        && (m_filterAddedSev.isEmpty())) {
      m_isFilterData = false;
      m_jbutClearFilters.setEnabled(false);
      populateData();
      return;
    } else { // filtered a data
      // Clear Filters is enabled only on the change from unfiltered to filtered; pressing Filter
      // again with other criteria leaves it enabled.
      if (!m_isFilterData) {
        m_isFilterData = true;
        m_jbutClearFilters.setEnabled(true);
      }
      // The timer is only created when none exists, so a filtered view has at most one minute
      // timer.
      if ((m_delimitingDate != null) && (m_timer == null)) {

        m_timer = new Timer(60000, new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            updateTableForDelimitingDate();
          }
        });

      }
    }

    if ((m_timer != null) && (m_delimitingDate != null))
      m_timer.start();
    // Fetches from the server again rather than filtering the rows already shown, so alarms hidden
    // by an earlier filter can come back.
    populateData();
  }// GEN-LAST:event_m_jbutFilterActionPerformed

  private void m_jbutHelpActionPerformed(ActionEvent
                                             evt)// GEN-FIRST:event_m_jbutHelpActionPerformed
  {// GEN-HEADEREND:event_m_jbutHelpActionPerformed

  }// GEN-LAST:event_m_jbutHelpActionPerformed

  private void m_jbutCloseActionPerformed(ActionEvent
                                              evt)// GEN-FIRST:event_m_jbutCloseActionPerformed
  {// GEN-HEADEREND:event_m_jbutCloseActionPerformed
    // closeView is inherited from DockingPanel.
    closeView();
  }// GEN-LAST:event_m_jbutCloseActionPerformed

  /**
   * Shows a wait cursor and a processing message, then runs AcknowledgeSelectedEMSAlarms on a
   * SwingWorker thread. finished() shows the returned text ("Ready" or the failure message) and
   * restores the cursor. This handler does not refresh any row; the table only changes through
   * update() messages or a later populateData.
   */
  private void m_jbutAckActionPerformed(ActionEvent
                                            evt)// GEN-FIRST:event_m_jbutAckActionPerformed
  {// GEN-HEADEREND:event_m_jbutAckActionPerformed
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait...");

    SwingWorker worker = new SwingWorker() {
      public Object construct() {
        return AcknowledgeSelectedEMSAlarms();
      }

      // Runs on the event-dispatching thread.
      public void finished() {
        String retData = get().toString();
        m_jlblStatus.setText(retData);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      }
    };
    worker.start();
  }// GEN-LAST:event_m_jbutAckActionPerformed

  /**
   * Creates the date formatter used by createRowData and updateRow, and m_statusPanel, which
   * populateData and acknowledgement both report to. It also sets button mnemonics, hides the Help
   * button and loads the legend colours from ColorData.
   */
  private void initOtherComponents() {

    m_dateFormat = new java.text.SimpleDateFormat("MMM d, ''yy HH:mm:ss");

    m_statusPanel = new StatusPanel(m_jbutStatusView);
    m_jpnlProcessStatus.add(m_statusPanel, BorderLayout.CENTER);
    m_jpnlProcessStatus.setVisible(false);

    m_jbutClose.setMnemonic('C');
    m_jbutFilterView.setMnemonic('F');
    m_jbutAck.setMnemonic('A');
    m_jbutClearFilters.setMnemonic('l');
    m_jbutHelp.setVisible(false);

    m_jbutCleared.setBackground(ColorData.ALARM_CLEAR);
    m_jbutWarning.setBackground(ColorData.ALARM_WARNING);
    m_jbutMinor.setBackground(ColorData.ALARM_MINOR);
    m_jbutMajor.setBackground(ColorData.ALARM_MAJOR);
    m_jbutCritical.setBackground(ColorData.ALARM_CRITICAL);

  }

  /**
   * Each age field gets a Short validator with a range (0-364 days, 0-23 hours, 0-59 minutes), a
   * display suffix and a default of 0. Under the RESTORE_DEFAULT policy, invalid input reverts to
   * that 0 rather than keeping the bad value, so the Filter action always sees a number within the
   * range.
   */
  private void initKLGroupCtrls() {
    JCShortValidator daysValidator = new JCShortValidator();
    daysValidator.setDisplayPattern("0 Days");
    daysValidator.setEditPattern("");
    daysValidator.setRange(new Short((short)0), new Short((short)364));
    daysValidator.setDefaultValue(new Short((short)0));

    JCInvalidInfo daysInvalidInfo = m_kltxtDays.getInvalidInfo();
    daysInvalidInfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
    m_kltxtDays.setValueModel(new ShortValueModel(new Short((short)0)));
    m_kltxtDays.setValidator(daysValidator);
    m_kltxtDays.setInvalidInfo(daysInvalidInfo);
    m_kltxtDays.setToolTipText("enter a number between 0 - 364");
    m_kltxtDays.setSelectOnEnter(true);

    JCShortValidator hoursValidator = new JCShortValidator();
    hoursValidator.setDisplayPattern("0 Hours");
    hoursValidator.setEditPattern("");
    hoursValidator.setRange(new Short((short)0), new Short((short)23));
    hoursValidator.setDefaultValue(new Short((short)0));

    JCInvalidInfo hoursInvalidInfo = m_kltxtHours.getInvalidInfo();
    hoursInvalidInfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
    m_kltxtHours.setValueModel(new ShortValueModel(new Short((short)0)));
    m_kltxtHours.setValidator(hoursValidator);
    m_kltxtHours.setInvalidInfo(hoursInvalidInfo);
    m_kltxtHours.setToolTipText("enter a number between 0 - 23");
    m_kltxtHours.setSelectOnEnter(true);
    m_kltxtHours.setValue(new Short((short)0));

    JCShortValidator minutesValidator = new JCShortValidator();
    minutesValidator.setDisplayPattern("0 Minutes");
    minutesValidator.setEditPattern("");
    minutesValidator.setRange(new Short((short)0), new Short((short)59));
    minutesValidator.setDefaultValue(new Short((short)0));

    JCInvalidInfo minutesInvalidInfo = m_kltxtMinutes.getInvalidInfo();
    minutesInvalidInfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
    m_kltxtMinutes.setValueModel(new ShortValueModel(new Short((short)0)));
    m_kltxtMinutes.setValidator(minutesValidator);
    m_kltxtMinutes.setInvalidInfo(minutesInvalidInfo);
    m_kltxtMinutes.setToolTipText("enter a number between 0 - 59");
    m_kltxtMinutes.setSelectOnEnter(true);

    JCDateTimeValidator dtFilterValidator = new JCDateTimeValidator();
    dtFilterValidator.setFormat("MMM d 'yy H:mm:ss");

  }

  /**
     * Initialize EMSALarm Table
     */
  private void initializeEMSAlarmTable() {
    // Create table model of the data
    m_jtblemsalarmTableModal = new DefaultTableModel(m_columnNames, 0);

    // JTable choosing renderers and editors by the class of each cell value
    m_jtblemsalarmsTable = new JTable(m_jtblemsalarmTableModal) {
      // Uses the column's own renderer when one is set. Otherwise, since DefaultTableModel reports
      // Object for every column, it uses the class of the actual cell value; JTable's default
      // lookup walks superclasses, so a JCheckBox cell finds the renderer registered for
      // JComponent.
      public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = this.getColumnModel().getColumn(column)
            .getCellRenderer();
        if (renderer == null) {
          // Get the type
          Class type = getColumnClass(column);
          // Do I have a specific default renderer for it?
          if (type.equals(Object.class) &&
              getValueAt(row, column) != null) {
            type = getValueAt(row, column).getClass();
          }
          renderer = getDefaultRenderer(type);
        }
        return renderer;
      }

      // Picks an editor by the same cell-class fallback as getCellRenderer, but isCellEditable
      // below returns false for every cell, so no editor is started; check boxes are toggled by
      // TableMouseListener instead.
      public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = this.getColumnModel().getColumn(column)
            .getCellEditor();
        if (editor == null) {
          // Get the type
          Class type = getColumnClass(column);
          // Do I have a specific default editor for it?
          if (type.equals(Object.class) &&
              getValueAt(row, column) != null) {
            type = getValueAt(row, column).getClass();
          }
          editor = getDefaultEditor(type);
        }
        return editor;
      }

      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };

    // Registered for JComponent so that component cell values, here the JCheckBox in column 0, are
    // drawn as themselves.
    m_jtblemsalarmsTable.setDefaultRenderer(JComponent.class,
                                            new JEMSAlarmTableCellRenderer());

    // Only whole rows can be selected; TableMouseListener toggles a row's check box only when that
    // row is selected.
    m_jtblemsalarmsTable.setColumnSelectionAllowed(false);

    m_jtblemsalarmsTable.addMouseListener(new TableMouseListener(this));

    m_jtblemsalarmsTable.setCellSelectionEnabled(false);

    // Automatic resizing is off, so the column widths set below, which add up to 960 px, are kept
    // and a horizontal scroll bar appears when the view is narrower.
    m_jtblemsalarmsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // One renderer instance serves every header cell; it chooses plain, down-arrow or up-arrow
    // look per column from m_state.
    m_buttonRenderer = new ButtonHeaderRenderer(this);

    // Apply renderer to all the columns

    TableColumnModel columnModel = m_jtblemsalarmsTable.getColumnModel();

    int n = m_columnNames.length;

    for (int i = 0; i < n; ++i) {
      columnModel.getColumn(i).setHeaderRenderer(m_buttonRenderer);
    }

    m_tableHeader = m_jtblemsalarmsTable.getTableHeader();

    // Header clicks sort by the clicked column, or toggle select-all on the blank check-box
    // column.
    m_tableHeader.addMouseListener(new HeaderListener(this,
        m_tableHeader, m_buttonRenderer
        ));

    for (int i = 0; i < m_columnNames.length; i++) {
      TableColumn column = m_jtblemsalarmsTable.getColumnModel().getColumn(i);
      // Column 0 is a fixed 30 px check-box column and keeps no column renderer, so the JComponent
      // lookup draws it. Columns 1 to 7 each get their own ColorRenderer for the severity tint.
      if (i == 0) {
        column.setPreferredWidth(30);
        column.setMinWidth(30);
        column.setResizable(false);
      }

      else if (i == 1) {
        column.setPreferredWidth(100);
        column.setMinWidth(100);
        column.setCellRenderer(new ColorRenderer(this));
      }

      else if (i == 2) {
        column.setPreferredWidth(100);
        column.setMinWidth(100);
        column.setCellRenderer(new ColorRenderer(this));
      }

      else if (i == 3) {
        column.setPreferredWidth(100);
        column.setMinWidth(100);
        column.setCellRenderer(new ColorRenderer(this));
      }

      else if (i == 4) {
        column.setPreferredWidth(150);
        column.setMinWidth(150);
        column.setCellRenderer(new ColorRenderer(this));
      }

      else if (i == 5) {
        column.setPreferredWidth(100);
        column.setMinWidth(100);
        column.setCellRenderer(new ColorRenderer(this));
      }

      else if (i == 6) {
        column.setPreferredWidth(180);
        column.setMinWidth(180);
        column.setCellRenderer(new ColorRenderer(this));
      }

      else if (i == 7) {
        column.setPreferredWidth(200);
        column.setMinWidth(200);
        column.setCellRenderer(new ColorRenderer(this));
      }
    }
    m_jscrPaneTable.setViewportView(m_jtblemsalarmsTable);
  }

  /**
     * Initialize filter lists.
     */
  private void initFilterComponents() {
    // The Entity list starts empty and is filled from alarm data. The Severity list is seeded with
    // the five abbreviations in this order so they show in that order; fillFilterLists only adds
    // strings not already present.
    DefaultListModel dlm = new DefaultListModel();

    m_jlistEntity.setModel(dlm);
    m_jlistSev.setModel(new DefaultListModel());

    ((DefaultListModel) m_jlistSev.getModel()).addElement("CR");
    ((DefaultListModel) m_jlistSev.getModel()).addElement("MJ");
    ((DefaultListModel) m_jlistSev.getModel()).addElement("MN");
    ((DefaultListModel) m_jlistSev.getModel()).addElement("WR");
    ((DefaultListModel) m_jlistSev.getModel()).addElement("CL");
  }

  /**
     * This method populates the table with the data received from server
     */
  private void populateData() {
    // Starts a fetch on a SwingWorker thread and records it in m_statusPanel under a fresh key;
    // the entry is named after whether a filter is active.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait...");
    final String statusKey = m_statusPanel.getuniqueId() + "";

    String statusName = "EMSAlarms";
    if (m_isFilterData)
      statusName = "Fitlered EMSAlarms";
    StatusData statusData = new StatusData(statusKey, statusName);
    m_statusPanel.addStatus(statusData);

    SwingWorker worker = new SwingWorker() {
      public Object construct() {
        return populateThread();
      }

      // Runs on the event-dispatching thread.
      public void finished() {
        String retData = get().toString();
        // The list built on the worker thread is only copied into m_emsAlarmsList here, in
        // finished(), on the event-dispatching thread.
        m_emsAlarmsList = m_fetchedAlarmsList;
        // Runs before filterData, so the Entity and Severity lists also offer values whose alarms
        // the current filter hides.
        fillFilterLists();
        if (m_isFilterData) {
          m_emsAlarmsList = filterData();
        }
        // Sorting runs after filtering, so only the rows that will be shown are ordered.
        if (m_sortCriteria.size() != 0) {
          Collections.sort(m_emsAlarmsList, SORT_ORDER);
        }
        // Rebuilds every row from the new list; check boxes start unchecked because
        // findAllEMSAlarms marks each DataObject as not selected.
        updateTable();
        m_jlblStatus.setText(retData);
        // SUCCESS marks the entry done; FAILED marks it failed, with the text as the message.
        if (retData.equals("Ready"))
          m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "");
        else
          m_statusPanel.updateStatus(statusKey, StatusData.FAILED, retData);

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      }
    };
    worker.start();

  }

  /**
   * Fetches every alarm from the server for populateData to install. Each alarm starts unchecked.
   */
  final String populateThread() {
    // The text returned here becomes the status label in finished(), and "Ready" marks the status
    // entry as a success.
    m_fetchedAlarmsList = findAllEMSAlarms();

    return "Ready";
  }

  /**
     * Checks whether the alarm passes the current filters.
     *
     * @param object alarm data
     * @return boolean
     */
  private boolean isRequired_AddToList(EMSAlarmData object) {
    // Passes only when all active tests pass: occurred strictly after the cutoff, entity in the
    // selected entities (if any), and severity abbreviation in the selected severities (if any).
    // An alarm stamped exactly at the cutoff fails because Date.after is strict. Reads
    // m_filterAddedEntity and m_filterAddedSev, which exist only after Filter has been pressed.
    java.util.Date eventdate = object.m_occurredDateAndTime.getTime();
    boolean isRequireToAddList = true;
    if (m_delimitingDate != null) {
      Date dateCompare = m_delimitingDate.getTime();
      if (!eventdate.after(dateCompare)) {
        isRequireToAddList = false;
      }
    }
    if (isRequireToAddList) {
      if (!m_filterAddedEntity.isEmpty()) {
        if (!m_filterAddedEntity.contains(object.m_entity)) {
          isRequireToAddList = false;
        }
      }
    }
    if (isRequireToAddList) {
      if (!m_filterAddedSev.isEmpty()) {
        if (!m_filterAddedSev.contains(EMSAlarmAttr.getAlarmSeverityStr(
            object.m_severity))) {
          isRequireToAddList = false;
        }
      }
    }
    return isRequireToAddList;
  }

  /**
   * Builds a new Vector holding, in their current order, the m_emsAlarmsList entries that pass the
   * three filter tests; m_emsAlarmsList itself is not changed. For example, with only "MJ"
   * selected and no age or entity filter, only entries whose severity abbreviation is "MJ" are
   * kept.
   */
  final Vector filterData() {
    Vector vector = new Vector();
    for (int i = 0; i < m_emsAlarmsList.size(); i++) {
      DataObject rowdata = (DataObject) m_emsAlarmsList.get(i);
      EMSAlarmData emsAlarmData = rowdata.getEMSAlarmData();
      boolean isRequireToAddList = true;
      // Dereferences the occurred time even when no age filter is set, so every alarm reaching
      // this method needs m_occurredDateAndTime.
      java.util.Date eventdate = emsAlarmData.m_occurredDateAndTime.getTime();

      if (m_delimitingDate != null) {
        Date dateCompare = m_delimitingDate.getTime();
        if (!eventdate.after(dateCompare)) {
          isRequireToAddList = false;
        }
      }
      if (isRequireToAddList) {
        if (!m_filterAddedEntity.isEmpty()) {
          if (!m_filterAddedEntity.contains(emsAlarmData.m_entity)) {
            isRequireToAddList = false;
          }
        }
      }
      if (isRequireToAddList) {
        if (!m_filterAddedSev.isEmpty()) {
          if (!m_filterAddedSev.contains(
              EMSAlarmAttr.getAlarmSeverityStr(emsAlarmData.m_severity))) {
            isRequireToAddList = false;
          }
        }
      }

      if (isRequireToAddList) {
        vector.add(rowdata);
      }
    }

    return vector;
  }

  /**
     * Method to select all the check boxes. It is triggered when a user clicks the
     * header of the first column.
     */
  private void selectAllAcknowledgements() {
    // Checks every enabled box on one click and unchecks them on the next. Disabled boxes, which
    // belong to already acknowledged alarms, are left alone. Each setSelected that changes state
    // fires the item listener from createRowData, which copies the state into the row's
    // DataObject.
    int rowCount = m_jtblemsalarmsTable.getRowCount();

    if (m_isAllSelected) {
      for (int i = 0; i < rowCount; i++) {
        JCheckBox jchkboxTemp = (JCheckBox) m_jtblemsalarmTableModal.getValueAt(
            i,
            0);
        if (jchkboxTemp.isEnabled()) {
          jchkboxTemp.setSelected(false);
        }
      }
      m_isAllSelected = false;
    } else {
      for (int i = 0; i < rowCount; i++) {
        JCheckBox jchkbocTemp = (JCheckBox) m_jtblemsalarmTableModal.getValueAt(
            i,
            0);
        if (jchkbocTemp.isEnabled()) {
          jchkbocTemp.setSelected(true);
        }
      }

      m_isAllSelected = true;

    }

    // The check boxes are cell values rather than model data, so their change does not fire a
    // table event; updateUI forces a repaint.
    m_jtblemsalarmsTable.updateUI();

  }

  /**
     * This method acknowledges the selected Alarms.
     */
  final String AcknowledgeSelectedEMSAlarms() {
    // Runs on the SwingWorker thread. It collects keys (entity, host, condition) for selected rows
    // whose acknowledger is blank, then sends one acknowledge request per key. For an alarm of
    // type 1, the entity is looked up as an NE name and its subnet name is passed too. The first
    // exception stops the loop; alarms already acknowledged stay acknowledged, and the status
    // entry is marked FAILED with the exception message.
    final String statusKey = (m_statusPanel.getuniqueId() + "");
    StatusData statusData = new StatusData(statusKey, "Acknowledge EMSAlarms ");
    m_statusPanel.addStatus(statusData);

    int count = m_emsAlarmsList.size();
    EMSAlarmData emsAlarmData = null;
    DataObject rowdata = null;
    Vector selectedList = new Vector();

    for (int i = 0; i < count; i++) {
      rowdata = (DataObject) m_emsAlarmsList.get(i);
      emsAlarmData = rowdata.getEMSAlarmData();
      if (rowdata.isSelected()) {
        // The blank-acknowledger test skips alarms that are already acknowledged even if still
        // checked, such as rows updateRow disabled without unchecking.
        if ((emsAlarmData.m_acknowledger).trim().length() == 0)
          selectedList.add(new EMSAlarmKey
                           (emsAlarmData.m_entity, emsAlarmData.m_host,
                            emsAlarmData.m_condition));
      }
    }

    EMSAlarmData atrData = null;

    ServerBroker bkr = ServerBroker.instance();
    EMSAlarmKey networkKey = null;
    try {
      for (int i = 0; i < selectedList.size(); i++) {
        networkKey = (EMSAlarmKey) selectedList.get(i);

        // Fetches the alarm again from the server rather than using the row's copy, so the type
        // and entity used below are current.
        atrData = RSActions.getClientProcessor().getEMSAlarmData(networkKey);

        EMSAlarmIntf alarmIntf = bkr.getEMSAlarmIntf();
        if (atrData.m_type.intValue() == 1) {
          String neName = atrData.m_entity;
          NEData neData = RSActions.getClientProcessor().getNEData(neName);
          alarmIntf.setAcknowledger(networkKey, bkr.getUserName(),
                               neData.m_subNetName);
        } else {
          alarmIntf.setAcknowledger(networkKey, bkr.getUserName());
        }
      }
    }

    catch (FinderException ex) {
      m_statusPanel.updateStatus(statusKey, StatusData.FAILED, ex.getMessage());
      return "Process Acknowledge Failed";
    }

    catch (RemoteException ex) {
      m_statusPanel.updateStatus(statusKey, StatusData.FAILED, ex.getMessage());
      return "Process Acknowledge Failed";
    }

    catch (OperationFailedException ex) {
      m_statusPanel.updateStatus(statusKey, StatusData.FAILED,
                                 ex.getMessage());
      return "Process Acknowledge Failed";
    }

    // Reached only when every selected key was acknowledged without an exception; an empty
    // selection also reports success.
    m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "");

    return "Ready";
  }

  /**
   * Resets the filter widgets: the entity and severity lists get their selections cleared (after
   * fillFilterLists adds any new values), and the three age fields go back to 0.
   */
  private void defaultFilterLists() {
    fillFilterLists();

    m_jlistEntity.clearSelection();
    m_jlistSev.clearSelection();

    m_kltxtDays.setValue(new Short((short)0));
    m_kltxtHours.setValue(new Short((short)0));
    m_kltxtMinutes.setValue(new Short((short)0));
  }

  synchronized final void updateTable() {

    // Setting the row count to 0 removes all rows first, so the table holds exactly the
    // m_emsAlarmsList entries afterwards, in the same order.
    m_jtblemsalarmTableModal.setRowCount(0);

    m_jscrPaneTable.setViewportView(m_jtblemsalarmsTable);

    Vector row = new Vector();

    // Each row is built from scratch by createRowData, so check-box state comes back from
    // DataObject.isSelected and survives the rebuild.
    for (int i = 0; i < m_emsAlarmsList.size(); i++) {
      DataObject dbObject = (DataObject) m_emsAlarmsList.get(i);
      row = createRowData(dbObject);
      m_jtblemsalarmTableModal.addRow(row);
    }

  }

  /**
   * Timer callback: recomputes the cutoff as the current time minus m_interval and removes any row
   * whose alarm occurred at or before it. For example, with a 30-minute window an alarm 31 minutes
   * old is removed at the next tick.
   */
  private void updateTableForDelimitingDate() {
    GregorianCalendar currentDate = new GregorianCalendar();
    currentDate.add(GregorianCalendar.MINUTE, -m_interval);

    // Walks backwards so that removing index i does not shift the indices still to be visited; the
    // list and the model lose the same index together, which keeps them aligned.
    for (int i = m_emsAlarmsList.size() - 1; i >= 0; i--) {
      DataObject dobj = (DataObject) m_emsAlarmsList.get(i);
      EMSAlarmData dbObj = dobj.getEMSAlarmData();

      java.util.Date date = dbObj.m_occurredDateAndTime.getTime();

      if (!date.after(currentDate.getTime())) {
        m_emsAlarmsList.remove(i);
        m_jtblemsalarmTableModal.removeRow(i);
      }
    }

  }

  /**
   * Asks the server for all alarm keys, then fetches each alarm's data with one further call per
   * key, wrapping each as an unchecked DataObject in key order.
   */
  private Vector findAllEMSAlarms() {
    EMSAlarmData emsAlarmData = null;

    Vector vector = new Vector();

    Vector networkList = RSActions.getClientProcessor().getAllEMSAlarms();

    EMSAlarmKey networkKey = null;

    for (Enumeration enumx = networkList.elements(); enumx.hasMoreElements(); ) {
      networkKey = (EMSAlarmKey) enumx.nextElement();
      emsAlarmData = RSActions.getClientProcessor().getEMSAlarmData(networkKey);
      vector.add(new DataObject(emsAlarmData, false));
    }
    return vector;
  }

  /**
   * Adds each distinct entity and severity abbreviation from the shown alarms to the two filter
   * lists. Values are never removed, so entries remain after their alarms are gone.
   */
  private void fillFilterLists() {

    for (int i = 0; i < m_emsAlarmsList.size(); i++) {
      DataObject dobjt = (DataObject) m_emsAlarmsList.get(i);
      EMSAlarmData dbObject = dobjt.getEMSAlarmData();

      if (!(((DefaultListModel) m_jlistEntity.getModel()).contains(dbObject.m_entity))) {
        ((DefaultListModel) m_jlistEntity.getModel()).addElement(dbObject.
            m_entity);
      }

      if (!(((DefaultListModel) m_jlistSev.getModel()).contains(EMSAlarmAttr.
          getAlarmSeverityStr(dbObject.m_severity)))) {
        ((DefaultListModel) m_jlistSev.getModel())
            .addElement(EMSAlarmAttr.getAlarmSeverityStr(dbObject.m_severity));
      }
    }
  }

  /**
   * Filter test used by addEMSAlarmToList for broker-added alarms while a filter is active; same
   * three tests and strict cutoff as filterData.
   */
  private boolean isRequiredToAddList(EMSAlarmData emsAlarmData) {
    java.util.Date eventdate = emsAlarmData.m_occurredDateAndTime.getTime();
    boolean isRequireToAddList = true;
    if (m_delimitingDate != null) {
      Date dateCompare = m_delimitingDate.getTime();
      if (!eventdate.after(dateCompare)) {
        isRequireToAddList = false;
      }
    }
    if (isRequireToAddList) {
      if (!m_filterAddedEntity.isEmpty()) {
        if (!m_filterAddedEntity.contains(emsAlarmData.m_entity)) {
          isRequireToAddList = false;
        }
      }
    }
    if (isRequireToAddList) {
      if (!m_filterAddedSev.isEmpty()) {
        if (!m_filterAddedSev.contains(EMSAlarmAttr.getAlarmSeverityStr(
            emsAlarmData.m_severity))) {
          isRequireToAddList = false;
        }
      }
    }

    return isRequireToAddList;

  }

  /**
   * Adds the new alarm's entity and severity to the filter lists when they are not already there,
   * so a value appears once however many alarms carry it.
   */
  private void updateFilterLists(EMSAlarmData emsAlarmData) {
    if (!(((DefaultListModel) m_jlistEntity.getModel()).contains(emsAlarmData.m_entity))) {
      ((DefaultListModel) m_jlistEntity.getModel()).addElement(emsAlarmData.
          m_entity);
    }

    if (!(((DefaultListModel) m_jlistSev.getModel()).contains(EMSAlarmAttr.
        getAlarmSeverityStr(emsAlarmData.m_severity)))) {
      ((DefaultListModel) m_jlistSev.getModel()).addElement(EMSAlarmAttr.
          getAlarmSeverityStr(emsAlarmData.m_severity));
    }
  }

  /**
   * Builds the eight cells of one row, in the order of m_columnNames. Column 0 is a new JCheckBox
   * that carries its DataObject as the "ROW_DATA" client property; its item listener writes every
   * checked or unchecked state back into that DataObject, which is what
   * AcknowledgeSelectedEMSAlarms reads.
   */
  private Vector createRowData(DataObject rowdata) {

    Vector currentRow = new Vector();

    EMSAlarmData emsAlarmData = rowdata.getEMSAlarmData();

    JCheckBox jbuttonTemp = new JCheckBox("", rowdata.isSelected());
    jbuttonTemp.setBackground(Color.white);

    // Normalises a null acknowledger to "" on the alarm data itself. The trim() call in
    // AcknowledgeSelectedEMSAlarms depends on that.
    if (emsAlarmData.m_acknowledger == null) {
      emsAlarmData.m_acknowledger = "";
    }

    // An alarm that already has an acknowledger gets a disabled, unchecked box, so it cannot be
    // selected for acknowledgement again.
    if ((emsAlarmData.m_acknowledger).trim().length() != 0) {
      jbuttonTemp.setSelected(false);
      jbuttonTemp.setEnabled(false);
    }

    jbuttonTemp.putClientProperty("ROW_DATA", rowdata);
    jbuttonTemp.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        JCheckBox jbtnTemp = (JCheckBox) e.getSource();
        DataObject rdata = (DataObject) jbtnTemp.getClientProperty("ROW_DATA");
        if (e.getStateChange() == ItemEvent.SELECTED) {
          rdata.setSelected(true);
        } else {
          rdata.setSelected(false);
        }
      }
    });
    currentRow.add(jbuttonTemp);

    currentRow.add(emsAlarmData.m_acknowledger);

    currentRow.add(emsAlarmData.m_host);

    currentRow.add(emsAlarmData.m_entity); //Entity

    String condStr = EMSAlarmAttr.getConditionStr(emsAlarmData.m_condition);
    // When EMSAlarmAttr returns "unknown", codes 7 to 10 are given their own labels; other unknown
    // codes keep the text "unknown".
    if (condStr.equalsIgnoreCase("unknown")) {
      if (emsAlarmData.m_condition.intValue() == 7) {
        condStr = "DEAD_NE";
      } else if (emsAlarmData.m_condition.intValue() == 8) {
        condStr = "PHANTOM_NE";
      } else if (emsAlarmData.m_condition.intValue() == 9) {
        condStr = "NE_LOCKED";
      } else if (emsAlarmData.m_condition.intValue() == 10) {
        condStr = "CLI_COMMUNICATION_FAILURE";
      }

    }

    currentRow.add(condStr); //Condition

    // Uses the int overload of getAlarmSeverityStr, so m_severity must be non-null here.
    currentRow.add(EMSAlarmAttr.getAlarmSeverityStr(emsAlarmData.m_severity.
        intValue())); //Severity

    // A missing occurred time gives an empty cell rather than a formatted date.
    if (emsAlarmData.m_occurredDateAndTime == null) {
      currentRow.add("");
    } else {
      java.util.Date date = (emsAlarmData.m_occurredDateAndTime).getTime();
      currentRow.add(m_dateFormat.format(date)); //Occurance Date & Time
    }

    currentRow.add(emsAlarmData.m_description); //Description

    return currentRow;
  }

  /**
   * Broker callback. The message's object is taken as EMSAlarmData, and command code 1 adds a row,
   * 2 removes one and 3 updates one; any other code is ignored.
   */
  public void update(Object param) {
    ClientMessage clientMessage = (ClientMessage) param;
    EMSAlarmData emsAlarmData = (EMSAlarmData) clientMessage.getObjectRef();

    switch (clientMessage.getCommandCode()) {
      case 1:
        addEMSAlarmToList(emsAlarmData);
        break;

      case 2:
        removeEMSAlarmFromList(emsAlarmData);
        break;

      case 3:
        updateEMSAlarmsList(emsAlarmData);
        break;
    }
  }

  private void addEMSAlarmToList(EMSAlarmData emsAlarmData) {
    DataObject dobj = new DataObject(emsAlarmData, false);
    // The row cells are built before the filter test, so createRowData's normalising of a null
    // acknowledger to "" happens even for alarms that are then not shown.
    Vector rowdata = createRowData(dobj);
    boolean isRequireToAddList = true;

    if (isRequireToAddList) {
      if (m_isFilterData) {
        isRequireToAddList = isRequiredToAddList(emsAlarmData);
      }
    }

    if (isRequireToAddList) {
      // With sort keys active, binarySearch finds the place in the already sorted list. A negative
      // result encodes the insertion point as -(point) - 1, so -3 means position 2; a non-negative
      // result means a tie, and the new row goes at that index. Without sort keys, the row goes to
      // the end.
      if (m_sortCriteria.size() != 0) {

        int index = java.util.Collections.binarySearch(m_emsAlarmsList, dobj,
            SORT_ORDER);

        if (index < 0) {
          m_emsAlarmsList.add( -index - 1, dobj);
          m_jtblemsalarmTableModal.insertRow( -index - 1, rowdata);
          m_jtblemsalarmTableModal.fireTableRowsInserted(-index - 1, -index - 1);
        } else {
          m_emsAlarmsList.add(index, dobj);
          m_jtblemsalarmTableModal.insertRow(index, rowdata);
          m_jtblemsalarmTableModal.fireTableRowsInserted(index, index);
        }
      } else {
        m_emsAlarmsList.add(dobj); //Adding event To the Vector..
        m_jtblemsalarmTableModal.addRow(rowdata);
      }
      // Filter lists are only extended for alarms that pass the filter and are actually shown.
      updateFilterLists(dobj.getEMSAlarmData());
    }

  }

  /**
     * Method called from update() method to update data in a vector and calls the
     * update table which inturn update the data.
     */
  private void updateEMSAlarmsList(EMSAlarmData emsAlarmData) {
    // Finds the first shown alarm with the same entity, host and condition code, swaps in the new
    // data but keeps the DataObject and its check-box state, and redraws that row. The row is not
    // re-sorted or re-filtered, and an update for an alarm not shown is ignored.
    DataObject rowdata = null;
    EMSAlarmData emsAlarmData2 = null;

    for (int i = 0; i < m_emsAlarmsList.size(); i++) {
      rowdata = (DataObject) m_emsAlarmsList.get(i);
      emsAlarmData2 = rowdata.getEMSAlarmData();
      if ((emsAlarmData.m_entity).equals(emsAlarmData2.m_entity)) {
        if ((emsAlarmData.m_host).equals(emsAlarmData2.m_host)) {
          if (emsAlarmData.m_condition.intValue() ==
              emsAlarmData2.m_condition.intValue()) {
            rowdata.setEMSAlarmData(emsAlarmData);
            updateRow(i, emsAlarmData);
            break;
          }
        }
      }
    }
  }

  /**
     * Updates the given table row with the alarm data.
     */
  private void updateRow(int row, EMSAlarmData emsAlarmData) {
    // update the modified Row
    JCheckBox jchkboxTemp = (JCheckBox) m_jtblemsalarmTableModal.getValueAt(row,
        0);

    if (emsAlarmData.m_acknowledger == null) {
      emsAlarmData.m_acknowledger = "";
    }

    if ((emsAlarmData.m_acknowledger).trim().length() != 0) {
      jchkboxTemp.setEnabled(false);
    }

    // Writes the cells by column index (0 to 7), which must stay in step with m_columnNames and
    // createRowData.
    m_jtblemsalarmTableModal.setValueAt(jchkboxTemp, row, 0);
    m_jtblemsalarmTableModal.setValueAt(emsAlarmData.m_acknowledger, row, 1);

    m_jtblemsalarmTableModal.setValueAt(emsAlarmData.m_host, row, 2);

    m_jtblemsalarmTableModal.setValueAt(emsAlarmData.m_entity, row, 3); //Entity

    String condStr = EMSAlarmAttr.getConditionStr(emsAlarmData.m_condition);
    if (condStr.equalsIgnoreCase("unknown")) {
      if (emsAlarmData.m_condition.intValue() == 7) {
        condStr = "DEAD_NE";
      } else if (emsAlarmData.m_condition.intValue() == 8) {
        condStr = "PHANTOM_NE";
      } else if (emsAlarmData.m_condition.intValue() == 9) {
        condStr = "NE_LOCKED";
      } else if (emsAlarmData.m_condition.intValue() == 10) {
        condStr = "CLI_COMMUNICATION_FAILURE";
      }
    }

    m_jtblemsalarmTableModal.setValueAt(condStr, row, 4); //Condition

    m_jtblemsalarmTableModal.setValueAt(EMSAlarmAttr.getAlarmSeverityStr(
        emsAlarmData.m_severity), row, 5); //Severity

    if (emsAlarmData.m_occurredDateAndTime == null) {
      m_jtblemsalarmTableModal.setValueAt("", row, 6);
    } else {
      java.util.Date date = (emsAlarmData.m_occurredDateAndTime).getTime();
      m_jtblemsalarmTableModal.setValueAt(m_dateFormat.format(date), row, 6); //Occurred Date & Time
    }

    m_jtblemsalarmTableModal.setValueAt(emsAlarmData.m_description, row, 7); //Description

  }

  /**
     * Method called from update() method to remove data from the vector and
     * calls the remove table which inturn remove the data.
     */
  private void removeEMSAlarmFromList(EMSAlarmData emsAlarmData) {
    // Finds the first shown alarm with the same entity, host and condition code and removes the
    // model row and the list element at the same index, keeping them aligned; if none matches,
    // nothing changes.
    DataObject rowdata = null;
    EMSAlarmData emsAlarmData2 = null;

    for (int i = 0; i < m_emsAlarmsList.size(); i++) {
      rowdata = (DataObject) m_emsAlarmsList.get(i);
      emsAlarmData2 = rowdata.getEMSAlarmData();
      if ((emsAlarmData.m_entity).equals(emsAlarmData2.m_entity)) {
        if ((emsAlarmData.m_host).equals(emsAlarmData2.m_host)) {
          if (emsAlarmData.m_condition.intValue() ==
              emsAlarmData2.m_condition.intValue()) {
            m_jtblemsalarmTableModal.removeRow(i);
            m_emsAlarmsList.remove(i);
            break;
          }
        }
      }
    }

  }

  /**
   * Called on colour changes: reloads the legend swatches from ColorData and repaints the table,
   * so ColorRenderer reads the new severity colours.
   */
  public void updateColor() {
    m_jbutCleared.setBackground(ColorData.ALARM_CLEAR);
    m_jbutWarning.setBackground(ColorData.ALARM_WARNING);
    m_jbutMinor.setBackground(ColorData.ALARM_MINOR);
    m_jbutMajor.setBackground(ColorData.ALARM_MAJOR);
    m_jbutCritical.setBackground(ColorData.ALARM_CRITICAL);

    m_jtblemsalarmsTable.updateUI();
  }

  /**
   * Unregisters from the broker and ColorData, clears the shared instance so that instance()
   * builds a new panel next time, and stops the age timer.
   */
  public void processCleanUp() {
    ServerBroker.instance().deleteObserver(13, m_emsAlarmPanel);

    ColorData.deleteObserver(m_emsAlarmPanel);

    m_emsAlarmPanel = null;

    if (m_timer != null) {
      m_timer.stop();
      m_timer = null;
    }
  }

  /**
   * Returns the cell value itself as the rendering component, centring it when it is a check box;
   * this renderer is reached only for cell values that are JComponents.
   */
  class JEMSAlarmTableCellRenderer implements TableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int rowIndex,
                                                   int vColIndex) {
      if (value instanceof JCheckBox) {
        ((JCheckBox) value).setHorizontalAlignment(JCheckBox.CENTER);
      }

      return ( (JComponent) value);
    }
  }

  /**
   * Pairs an alarm with the checked state of its row. The state lives here rather than in the
   * JCheckBox, so it survives updateTable rebuilding all rows.
   */
  class DataObject {
    private EMSAlarmData m_emsAlarmData = null;

    private boolean m_selected = false;

    DataObject() {
      m_emsAlarmData = null;
      m_selected = false;
    }

    DataObject(EMSAlarmData emsAlarmData, boolean selected) {
      m_emsAlarmData = emsAlarmData;
      m_selected = selected;
    }

    public void setSelected(boolean selected) {
      m_selected = selected;
    }

    public boolean isSelected() {
      return m_selected;
    }

    public EMSAlarmData getEMSAlarmData() {
      return m_emsAlarmData;
    }

    public void setEMSAlarmData(EMSAlarmData emsAlarmData) {
      m_emsAlarmData = emsAlarmData;
    }
  }

  /**
   * Toggles the check box of a clicked row when that row is selected and its box is enabled;
   * clicks outside any row (rowAtPoint returns -1) are ignored.
   */
  public static class TableMouseListener extends MouseAdapter {
    private final EMSAlarmPanel owner;

    public TableMouseListener(EMSAlarmPanel owner) {
      this.owner = owner;
    }

    public void mouseClicked(MouseEvent evt) {
      int rowId = owner.m_jtblemsalarmsTable.rowAtPoint(evt.getPoint());

      if (rowId == -1) {
        return;
      }

      boolean rowSelected = owner.m_jtblemsalarmsTable.isRowSelected(rowId);

      if (!rowSelected) {
        return;
      }

      JCheckBox jchkboxTemp = (JCheckBox) owner.m_jtblemsalarmTableModal.
          getValueAt(rowId, 0);

      if (jchkboxTemp.isEnabled()) {
        jchkboxTemp.setSelected( ( (jchkboxTemp.isSelected()) ? false :
                                  true));
        // Writes the same check box back into the model to fire a cell update, so the changed box
        // is repainted.
        owner.m_jtblemsalarmTableModal.setValueAt(jchkboxTemp, rowId, 0);
      }
    }
  }

  /**
   * Header renderer that draws each header cell as a button. Columns with no entry in m_state use
   * the plain button with a blank icon, DOWN columns use downButton, and UP columns use upButton;
   * the column whose header was last clicked is drawn pressed.
   */
  static class ButtonHeaderRenderer extends JButton
      implements TableCellRenderer {

    public static final int NONE = 0;
    public static final int DOWN = 1;
    public static final int UP = 2;
    /**
     * Model index of the header last clicked, used to draw it pressed; -1 until the first click.
     */
    int pushedColumn;
    JButton downButton, upButton;
    private final EMSAlarmPanel owner;

    public ButtonHeaderRenderer(EMSAlarmPanel owner) {
      this.owner = owner;
      pushedColumn = -1;
      setMargin(new Insets(0, 0, 0, 0));
      setHorizontalTextPosition(LEFT);
      setIcon(new BlankIcon());

      // BevelArrowIcon direction: 1 points down, 0 points up
      downButton = new JButton();
      downButton.setMargin(new Insets(0, 0, 0, 0));
      downButton.setHorizontalTextPosition(LEFT);
      downButton.setIcon(new BevelArrowIcon(1, false, false));
      downButton.setPressedIcon(new BevelArrowIcon(1,
                                                   false, true));

      upButton = new JButton();
      upButton.setMargin(new Insets(0, 0, 0, 0));
      upButton.setHorizontalTextPosition(LEFT);
      upButton.setIcon(new BevelArrowIcon(0, false, false));
      upButton.setPressedIcon(new BevelArrowIcon(0, false, true));
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column) {
      AbstractButton button = this;
      // Looks up the direction by the column's header label, the same key HeaderListener stores,
      // so the arrow shown matches the SORT_ORDER direction.
      Object obj = owner.m_state.
          get(owner.m_jtblemsalarmsTable.getColumnName(column));
      if (obj != null) {
        if (((Integer) obj).intValue() == DOWN) {
          button = downButton;
        } else {
          button = upButton;
        }
      }
      button.setText( (value == null) ? "" : value.toString());
      boolean pressed = (column == pushedColumn);
      button.getModel().setPressed(pressed);
      button.getModel().setArmed(pressed);
      return button;
    }

    public void setPressedColumn(int col) {
      pushedColumn = col;
    }

    /**
     * Cycles the column's direction: no entry becomes DOWN, DOWN becomes UP, and UP becomes DOWN
     * again. A negative column index is ignored.
     */
    public void setSelectedColumn(int col) {
      if (col < 0) {
        return;
      }

      Integer value = null;

      Object obj = owner.m_state.
          get(owner.m_jtblemsalarmsTable.getColumnName(col));

      if (obj == null) {
        value = new Integer(DOWN);
      } else {
        if (((Integer) obj).intValue() == DOWN) {
          value = new Integer(UP);
        } else {
          value = new Integer(DOWN);
        }
      }

      owner.m_state.
          put(owner.m_jtblemsalarmsTable.getColumnName(col), value);
    }

    /**
     * Reports NONE, DOWN or UP for the column from m_state; any stored value other than DOWN
     * counts as UP.
     */
    public int getState(int col) {

      Object obj = owner.m_state.
          get(owner.m_jtblemsalarmsTable.getColumnName(col));

      int retValue = NONE;
      if (obj == null) {
        retValue = NONE;
      } else if (((Integer) obj).intValue() == DOWN) {
        retValue = DOWN;
      } else {
        retValue = UP;
      }
      return retValue;
    }
  }

  /**
   * Turns header clicks into sort keys. A click on the blank header toggles select-all instead of
   * sorting. A plain click makes the column the only key and clears all other directions, keeping
   * the column's own direction so that setSelectedColumn flips it; for example, clicking Host
   * twice gives DOWN then UP. A shift-click appends the column as a further key and flips its
   * direction.
   */
  static class HeaderListener extends MouseAdapter {
    JTableHeader header;
    ButtonHeaderRenderer renderer;
    private final EMSAlarmPanel owner;

    HeaderListener(EMSAlarmPanel owner, JTableHeader header,
                   ButtonHeaderRenderer renderer) {
      this.owner = owner;
      this.header = header;
      this.renderer = renderer;
    }

    public void mouseClicked(MouseEvent evt) {
      int col = header.columnAtPoint(evt.getPoint());

      if ( ( (owner.m_jtblemsalarmsTable.getColumnName(col)).trim()).
          length() == 0) {
        owner.selectAllAcknowledgements();
        return;
      }

      renderer.setPressedColumn(col);
      header.repaint();

      if (evt.isShiftDown()) {
        renderer.setSelectedColumn(col);
        owner.m_sortCriteria.addElement(owner.m_jtblemsalarmsTable.
                                          getColumnName(col));
      } else {
        owner.m_sortCriteria.removeAllElements();
        Object obj = owner.m_state.
            get(owner.m_jtblemsalarmsTable.getColumnName(col));
        // Clears all directions but puts back the clicked column's old value, so that
        // setSelectedColumn below flips it rather than starting again from DOWN.
        owner.m_state.clear();
        if (obj != null) {
          owner.m_state.
              put(owner.m_jtblemsalarmsTable.getColumnName(col),
                           (Integer) obj);
        }

        renderer.setSelectedColumn(col);

        owner.m_sortCriteria.addElement(owner.m_jtblemsalarmsTable.
                                          getColumnName(col));
      }

      // Sorts the shown list in place and rebuilds the table from it; column 0 never gets this far
      // because its blank header returns early above.
      if (col != 0) {
        Collections.sort(owner.m_emsAlarmsList,

                         owner.SORT_ORDER);

        owner.updateTable();
      }
    }
  }

  /**
   * Draws text cells with black text on a near-white background, then tints the background by the
   * severity of the alarm at the same index in m_emsAlarmsList. Selected rows get blue bold text
   * one point larger. Severities other than the five abbreviations keep the near-white background.
   */
  static class ColorRenderer extends DefaultTableCellRenderer {
    private final EMSAlarmPanel owner;

    ColorRenderer(EMSAlarmPanel owner) {
      this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int col) {

      Component comp = super.getTableCellRendererComponent(table, value,
          isSelected, hasFocus, row, col);
      comp.setForeground(Color.black);
      comp.setBackground(new Color(255, 255, 254));

      DataObject dobject = null;

      if (isSelected) {
        comp.setForeground(Color.blue);

        Font f = comp.getFont();
        Font newFont = new Font(f.getName(), Font.BOLD, f.getSize() + 1);
        comp.setFont(newFont);
      }

      // Relies on the table row index matching the m_emsAlarmsList index; no row sorter is set, so
      // view rows and model rows coincide. A row past the end of the list keeps the default
      // background.
      if (owner.m_emsAlarmsList.size() > row) {
        dobject = (DataObject) owner.m_emsAlarmsList.get(row);
        String severity = EMSAlarmAttr.getAlarmSeverityStr(dobject.
            getEMSAlarmData().m_severity);

        if (severity.equals("CR")) {
          comp.setBackground(ColorData.ALARM_CRITICAL);
        } else if (severity.equals("MJ")) {
          comp.setBackground(ColorData.ALARM_MAJOR);
        } else if (severity.equals("MN")) {
          comp.setBackground(ColorData.ALARM_MINOR);
        } else if (severity.equals("WR")) {
          comp.setBackground(ColorData.ALARM_WARNING);
        } else if (severity.equals("CL")) {
          comp.setBackground(ColorData.ALARM_CLEAR);
        }
      }
      return comp;
    }
  }

}

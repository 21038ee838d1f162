/*
 * Keeps a newest-first list of task status entries with one table row for each, and every change
 * is made to both so that list index i matches table row i. Each add, update, removal and
 * acknowledgement recomputes the parent button icon through getImage, which reads the Ack checkbox
 * stored in column 0 of each row. The colour labels shown in the Status column are static, so
 * every row and every panel shares the same three label objects.
 */
package com.talvazo.neoems.client.global;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Table of task statuses, newest first, with the parent button icon kept in step with the
 * unacknowledged entries. Status codes are StatusData.FAILED, SUCCESS and START (in process).
 */
public class StatusPanel extends JPanel {

	
	/**
	 * Trimming in addStatus only starts once the list holds this many entries; START entries are
	 * never removed by it.
	 */
	public static final int		MAX_ELEMENTS = 15;
	public static final String	WarningMsg = " One or more tasks are still in process. " +
											 "If you exit you will loose their statuses. Do you want to exit?" ;

	
	/**
	 * Icon files are looked up under the directory given by the ICONS_DIR system property, read
	 * once when the class loads.
	 */
	private static final String			sIconsPath = System.getProperty("ICONS_DIR");
	private static final ImageIcon		iconOrange = new ImageIcon(sIconsPath +"/orange.gif");
	private static final ImageIcon		iconGreen = new ImageIcon(sIconsPath +"/green.gif");
	private static final ImageIcon		iconRed = new ImageIcon(sIconsPath +"/red.gif");
	private static final ImageIcon		icontogGreen = new ImageIcon(sIconsPath +"/green-S.gif");
	private static final ImageIcon		icontogGreenB = new ImageIcon(sIconsPath +"/green-B.gif");
	private static final ImageIcon		icontogRed = new ImageIcon(sIconsPath +"/red-S.gif");
	private static final ImageIcon		icontogRedB = new ImageIcon(sIconsPath +"/red-B.gif");
	/**
	 * A single label instance is placed in every row's Status cell, so these must not be changed
	 * per row.
	 */
	private static final JLabel			lblProgress = new JLabel(iconOrange);
	private static final JLabel			lblSuccess = new JLabel(iconGreen);
	private static final JLabel			lblFailed = new JLabel(iconRed);
	
	private JTable						m_jtblStatus;
	private DefaultTableModel			m_jtblModelStatus;
	private Vector						m_statusColumns = new Vector();
	/**
	 * Extra caller-supplied column headers, placed between Operation and Date&Time; createRowData
	 * fills them from StatusData.getObject in this order.
	 */
	private Vector						m_vecParentColumns;
	private JButton						m_jbutParent;
	private SimpleDateFormat			m_dateFormat;
	private Vector						m_statusList = null;
	/**
	 * Counter handed out by getuniqueId; it is not tied to the rows in the table.
	 */
	private int							m_statusUniqueId = 0;
	
	private JScrollPane m_jscrlStatus;
	
	

	
	public StatusPanel(JButton jbutParent) {

		this(jbutParent, new Vector());
	}

	/**
	 * The column order built here is fixed: Ack at 0, Status at 1, Operation at 2, parent columns
	 * from 3, then Date&Time and Description as the last two, which other methods reach as
	 * size()-2 and size()-1.
	 */
	public StatusPanel(JButton jbutParent, Vector vecParentColumns) {

		m_statusList = new Vector();
		m_jbutParent = jbutParent;
		m_vecParentColumns = vecParentColumns;
		m_statusColumns.addElement("Ack");;
		m_statusColumns.addElement("Status");
		m_statusColumns.addElement("Operation");
		
		for (int i = 0; i < m_vecParentColumns.size(); i++) {
			m_statusColumns.addElement(m_vecParentColumns.elementAt(i));
		}
		m_statusColumns.addElement("Date&Time");
		m_statusColumns.addElement("Description");
		
		m_dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		initComponents();
		initialiseStatusTable();
		// Sets the starting icon; with an empty list getImage yields the plain green icon.
		m_jbutParent.setIcon(getImage());

	}

	private void initComponents() {

		m_jscrlStatus = new JScrollPane();
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(350, 80));
		this.setMinimumSize(new Dimension(350, 80));
		this.add(m_jscrlStatus, BorderLayout.CENTER);
	}

	// Initialise the status table: model, renderer, ack editor and column widths
	private void initialiseStatusTable() {

		// Only the Ack column accepts edits, which is what lets the CheckButtonEditor receive
		// clicks.
		m_jtblModelStatus = new DefaultTableModel(m_statusColumns, 0) {
			public boolean isCellEditable(int rowIndex, int mColIndex) {
				switch (mColIndex) {
				case 0:
					return true;
				default:
					return false;
				}
			}
		};
		m_jtblStatus = new JTable(m_jtblModelStatus);
		// One renderer serves every column because cells hold mixed types: checkboxes, labels and
		// strings.
		m_jtblStatus.setDefaultRenderer(Object.class, new StatusRenderer(this));
		ToolTipManager.sharedInstance().registerComponent(m_jtblStatus);
		m_jtblStatus.getColumn("Status").setMaxWidth(40);
		m_jtblStatus.getColumn("Ack").setCellEditor(
				new CheckButtonEditor(this, new JCheckBox()));
		m_jtblStatus.getColumn("Ack").setMaxWidth(30);
		m_jtblStatus.getColumn("Date&Time").setPreferredWidth(130);
		m_jtblStatus.getColumn("Date&Time").setMaxWidth(130);
		m_jtblStatus.getTableHeader().setReorderingAllowed(false);
		m_jtblStatus.setColumnSelectionAllowed(false);
		m_jtblStatus.setRowHeight(20);
		m_jtblStatus.setAutoscrolls(true);
		m_jtblStatus.setBackground(Color.white);
		m_jtblStatus.setShowHorizontalLines(false);
	        m_jtblStatus.setShowVerticalLines(false);
		m_jscrlStatus.setViewportView(m_jtblStatus);
				
	}
	
	
// add status data in the table.
//	Status codes: FAILED, SUCCESS, START (in process).
//	If no more elements can be added, remove succeeded elements first (from the end).
//	If not enough were removed, then remove failed elements.
//	Add status data at first position
//addStatus
	public void addStatus(StatusData data) {

		
		if (m_statusList.size() >= MAX_ELEMENTS) {
			// With the list at exactly MAX_ELEMENTS this is 1, making room for the new entry; e.g.
			// 17 entries gives 3.
			int nElementsToRemove = m_statusList.size() - MAX_ELEMENTS + 1;
// First remove succeeded elements
			boolean bAllRemoved = true;
			int nIndex;
			// Walking from the end removes the oldest entries first, and going backwards keeps the
			// lower indices valid after each removal.
			for (nIndex = (m_statusList.size() - 1); nIndex >= 0; --nIndex) {
				StatusData statusData = (StatusData) m_statusList.elementAt(nIndex);
				if (statusData.getStatus() == StatusData.SUCCESS) {
					m_jtblModelStatus.removeRow(nIndex);
					m_statusList.remove(nIndex);
					if (--nElementsToRemove == 0) {
						bAllRemoved = false;
						break;
					}
				}
			}
// If still too many elements, remove failed elements
			if (bAllRemoved == true) {

				// Reached only when the SUCCESS pass ran out of entries before the count hit zero;
				// the same count continues here against FAILED entries.
				for (nIndex = (m_statusList.size() - 1); nIndex >= 0; --nIndex) {
					StatusData statusData = (StatusData) m_statusList.elementAt(nIndex);
					if (statusData.getStatus() == StatusData.FAILED) {
						m_jtblModelStatus.removeRow(nIndex);
						m_statusList.remove(nIndex);
						if (--nElementsToRemove == 0) {
							break;
						}
					}
				}
			}
		}
		// Inserting at 0 in both the list and the model keeps their indices aligned.
		m_statusList.add(0, data);
		Object rowData[] = createRowData(data);
		m_jtblModelStatus.insertRow(0, rowData);
		m_jbutParent.setIcon(getImage());

	}


	/**
	 * Builds a row in the column order set by the constructor.
	 */
	private Object[] createRowData(StatusData data) {


		JCheckBox jchkToInsert = new JCheckBox();
		jchkToInsert.setBackground(Color.white);
		jchkToInsert.setVisible(false);
		// Cells not filled below stay null.
		Object rowData[] = new Object[m_statusColumns.size()];
		rowData[0] = jchkToInsert;
		// Every new row shows the in-process icon whatever status the data carries; only
		// updateStatus switches it to green or red.
		rowData[1] = lblProgress;
		rowData[2] = data.getOperation();
		Vector objectVector = data.getObject();
		int nIndex, nSize = objectVector.size();

		// Copies at most as many values as there are parent columns and as the object vector
		// holds; e.g. 3 columns and 2 values leave column 5 null.
		for (nIndex = 0; nIndex < m_vecParentColumns.size(); ++nIndex) {

			if (nSize <= 0) {
				break;
			}
			rowData[nIndex + 3] = objectVector.elementAt(nIndex);
			--nSize;
		}

		java.util.Date date = Calendar.getInstance().getTime();
		// The time shown is when the row is built, not a time taken from the data.
		rowData[m_statusColumns.size() - 2] = m_dateFormat.format(date);
		rowData[m_statusColumns.size() - 1] = data.getDesc();

		return rowData;
	}

	
// updateStatus
// update the status data
// set success/failed image
	public void updateStatus(String sKey, int nStatus, String sDescription) {

		// One timestamp is formatted for both the table cell and the stored data.
		java.util.Date date = Calendar.getInstance().getTime();
		// Only the first entry with a matching key is updated, and an unknown key changes nothing
		// but the icon. A status other than FAILED or SUCCESS sets only the description and time.
		for (int nIndex = 0; nIndex < m_statusList.size(); ++nIndex) {
			StatusData data = (StatusData) m_statusList.elementAt(nIndex);
			if (data.getKey().equals(sKey)) {
				m_jtblModelStatus.setValueAt(sDescription, nIndex, m_statusColumns.size() - 1);
				data.setDesc(sDescription);

				m_jtblModelStatus.setValueAt(m_dateFormat.format(date), nIndex, m_statusColumns.size() - 2);
				data.setDate(m_dateFormat.format(date));

				if (nStatus == StatusData.FAILED) {
					m_jtblModelStatus.setValueAt(lblFailed, nIndex, 1);
					data.setStatus(StatusData.FAILED);


					// The checkbox is shown so a failure can be acknowledged; re-setting it in the
					// model makes the table repaint the cell.
					JCheckBox jchkToUpdate = (JCheckBox) m_jtblModelStatus.getValueAt(nIndex, 0);
					jchkToUpdate.setVisible(true);
					m_jtblModelStatus.setValueAt(jchkToUpdate, nIndex, 0);


				}
				else if (nStatus == StatusData.SUCCESS) {
					m_jtblModelStatus.setValueAt(lblSuccess, nIndex, 1);
					data.setStatus(StatusData.SUCCESS);

					JCheckBox jchkToUpdate = (JCheckBox) m_jtblModelStatus.getValueAt(nIndex, 0);
					// Hiding the checkbox makes the renderer return no component for the Ack cell
					// of a successful row.
					jchkToUpdate.setVisible(false);
					m_jtblModelStatus.setValueAt(jchkToUpdate, nIndex, 0);

				}
				// The object is already in the list, so this call stores the same reference again.
				m_statusList.setElementAt(data, nIndex);
				break;
			}
		}
		m_jbutParent.setIcon(getImage());
	}

	/**
	 * Passing START changes the text and time but leaves the stored status as it was.
	 */
	public void updateStatus(String sKey, String sDescription) {

		updateStatus(sKey, StatusData.START, sDescription);
	}

	public void updateStatus(StatusData data) {

		updateStatus(data.getKey(), data.getStatus(), data.getDesc());
	}

	// remove the status data of the key; return true if it was found
	public boolean removeStatus(String sKey) {

		// Only the first entry with the key is removed.
		for (int nIndex = 0; nIndex < m_statusList.size(); ++nIndex) {
			if (((StatusData) m_statusList.elementAt(nIndex)).getKey().equals(sKey)) {
				m_statusList.remove(nIndex);
				m_jtblModelStatus.removeRow(nIndex);
				// The icon is refreshed only when an entry was actually removed.
				fireStateChanged();
				return true;
			}
		}
		return false;
	}

	public boolean removeStatus(StatusData data) {

		return removeStatus(data.getKey());
	}

	// refresh the parent button icon
	public void fireStateChanged() {

		m_jbutParent.setIcon(getImage());
	}

	// return true if an in-process status data is found
	// otherwise return false
	public boolean isProcessing() {

		// Acknowledgement is ignored here; any entry with status START counts.
		for (int i = 0; i < m_statusList.size(); i++) {
			StatusData statusData = (StatusData) m_statusList.elementAt(i);
			if (statusData.getStatus() == StatusData.START) {
				return true;
			}
		}
		return false;
	}


		/**
		 * Post-increment: the first call returns 0, the next 1, and so on for the life of this
		 * panel.
		 */
		public int getuniqueId()
		{
			return m_statusUniqueId++;
		}

		

	// Picks the parent button icon from unacknowledged in-process and failed entries
	private ImageIcon getImage() {

		boolean bInProcess = false;
		boolean bFailed = false;

		// Relies on list index i and table row i referring to the same entry.
		for (int i = 0; i < m_statusList.size(); ++i) {
			JCheckBox jchkAck = (JCheckBox) m_jtblModelStatus.getValueAt(i, 0);
			StatusData statusData = (StatusData) m_statusList.elementAt(i);
			int nStatus = statusData.getStatus();
			if (jchkAck.isSelected() == false) {
				if (bInProcess == false && nStatus == StatusData.START) {
					bInProcess = true;
				}
				else if (bFailed == false && nStatus == StatusData.FAILED) {
					bFailed = true;
				}

			}
			else {
				// An acknowledged failure has its checkbox disabled on the first recompute after
				// the tick, so it cannot be unticked again.
				if (jchkAck.isEnabled() == true && nStatus == StatusData.FAILED) {
					jchkAck.setEnabled(false);
					m_jtblModelStatus.setValueAt(jchkAck, i, 0);
				}
			}
		}
		ImageIcon imgIcon;

		// Unacknowledged failure selects red and unacknowledged START selects the B variant; e.g.
		// one unticked START row plus one ticked FAILED row gives green-B.
		if (bFailed == false && bInProcess == false)
			imgIcon = icontogGreen;
		else if (bFailed == false && bInProcess == true)
			imgIcon = icontogGreenB;
		else if (bFailed == true && bInProcess == false)
			imgIcon = icontogRed;
		else
			imgIcon = icontogRedB;
		return imgIcon;
	}

	/**
	 * Edits the JCheckBox object stored in the cell itself, not the one passed to the constructor.
	 */
	static class CheckButtonEditor extends DefaultCellEditor implements ItemListener {

		private JCheckBox button;
		private final StatusPanel statusPanel;

		public CheckButtonEditor(StatusPanel statusPanel, JCheckBox checkBox) {
			super(checkBox);
			this.statusPanel = statusPanel;

		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
				int column) {
			if (value == null)
				return null;

			// A listener is attached for the length of one edit and taken off again in
			// getCellEditorValue.
			button = (JCheckBox) value;
			button.addItemListener(this);
			return (Component) value;
		}

		/**
		 * Returning the same checkbox puts it back into the model unchanged apart from its
		 * selected state.
		 */
		public Object getCellEditorValue() {
			button.removeItemListener(this);
			return button;
		}

		@Override
		public void itemStateChanged(ItemEvent itemEvent) {

			// A tick or untick recomputes the icon straight away, before the edit ends.
			statusPanel.m_jbutParent.setIcon(statusPanel.getImage());
			super.fireEditingStopped();
		}

	}

	
	static class StatusRenderer extends DefaultTableCellRenderer {
		private final StatusPanel statusPanel;

		StatusRenderer(StatusPanel statusPanel) {
			super();
			this.statusPanel = statusPanel;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			// Empty cells, such as unfilled parent columns, get no component.
			if (value == null) {
				return null;
			}
			Object obj = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			
			// Checkbox and label values are returned as the cell component themselves instead of
			// the default label.
			if (value instanceof JCheckBox) {
				((JCheckBox) value).setHorizontalAlignment(JCheckBox.CENTER);

				if (((JCheckBox) value).isVisible() == false) {
					return null;
				}
			}
			if (value instanceof String) {
				// Builds a small-font HTML tooltip, turning each newline into a line break.
				String sSource = new String("<html><font size=1>");
				String sTooltip = "";

				if (((String) value).toString().trim().length() != 0) {
					StringTokenizer strToken = new StringTokenizer((String) value, "\n");
					while (strToken.hasMoreElements()) {
						sSource += strToken.nextToken() + "<br>";
					}
					// Drops the trailing line break; e.g. "a\nb" gives "<html><font size=1>a<br>b"
					// before the closing tags are added.
					sSource = sSource.substring(0, sSource.length() - 4);
					sTooltip = sSource + "</font></html>";
				}
				else {
					// Blank or whitespace-only text keeps its raw value as the tooltip.
					sTooltip = (String) value;
				}

				((JComponent) obj).setToolTipText(sTooltip);
				return (Component) obj;
			}

			// Reached for non-string values such as the shared status icon labels.
			return (Component) value;
		}
	}
}

/*
 * Shows counts of current alarms by severity (Cleared, Warning, Minor, Major, Critical) as a bar
 * or pie chart. The chart covers either the whole network or one domain, subnet or NE picked from
 * a combo box. instance() builds the single panel and subscribes it to broker messages for
 * domains, subnets, NEs and alarms, and to colour changes; processCleanUp undoes those
 * subscriptions. initializeView loads every alarm into m_alarmsList, fills the combo with an
 * indented domain/subnet/NE tree and draws the network chart. After that, update() keeps the list,
 * combo and charts in step: alarm messages adjust counts one by one, while switching views or
 * selections recounts from m_alarmsList.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.events.AlarmData;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.mo.basemo.DomainData;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Color;
import java.awt.Cursor;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Used to display charts for alarms receieved at client.
 * Operations like showing alaram summary for network, subnet, or NE
 * can be peformed on this panel.
*/
public class AlarmSummaryPanel extends DockingPanel 
	implements NeoEmsObserver, ColorSettingIntf {

	/** Used to display summary for all elements */
	private GraphPanel m_grphpnlAll;

	/** Used to display summary for selected elements */
	private GraphPanel m_grphpnlSel;

	/** Used to group toggle buttons that toggle view for All elements/
	 * selected elements.
	*/
	private ButtonGroup m_jgrpTglViewGrphFor;

	/** Used to group toggle buttons that toggle view for chart type.*/
	private ButtonGroup m_jgrpTglGrphType;

	/** To ensure this is a singleton class */
	private static AlarmSummaryPanel m_alarmSummPanel;

	/** Used to ensure not duplicate initialise calls */
	private static boolean m_initialised=false;

	public static final Color light_bg = new Color(187,187,240);
	public static final Color dark_bg = new Color(112,112,192);

	/**
	 * Prefixes put before subnet and NE names in the combo box to show nesting.
	 * removeElementFromCombo rebuilds a row's text with them to find it, and selection handling
	 * trims them off, so they must contain only whitespace.
	 */
	private static final String SUBNET_INDENT = "    ";
	private static final String NE_INDENT = "        ";

	/** Used to check which chart to update on receieve of every alarm */
	boolean m_isAllElementsSelected=false;
	
	/**
	 * Used to store ongoing alarms sent by alarm manager
	 * during initialise. This list is used to update the charts.
	 */
	private Vector m_alarmsList;

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JToolBar m_jtoolBarAlarmSumm;
	private JToggleButton m_jtglbutAllElements;
	private JToggleButton m_jtglbutSelElements;
	private JToggleButton m_jtglbutBarGrph;
	private JToggleButton m_jtglbutPieGrph;
	private JComboBox m_jcmbSelection;
	private JLabel m_jlblLayout1;
	private JPanel m_jpnlBorder;
	private JPanel m_jpnlBaseAllGrph;
	private JPanel m_jpnlBaseSelGrph;
	private JPanel m_jpnlViewCommands;
	private JButton m_jbutClose;
	private JButton m_jbutViewHelp;
	private JLabel m_jlblStatusBar;
	// End of variables declaration//GEN-END:variables
	
	public AlarmSummaryPanel(){
		// The widgets must exist before initGraphComponents adds charts to their base panels, and
		// the charts must exist before initializeView loads data into m_grphpnlAll. When
		// instance() builds the panel, m_initialised is true at this point, so initializeView
		// returns without loading; instance() sets the flag back to false once it has registered
		// the observers.
		initComponents();
		m_isAllElementsSelected=true;
		initGraphComponents();
		initializeView();
		m_jbutViewHelp.setVisible(false);
		m_jbutClose.setMnemonic('C');
	}

	/**
	 * Builds both chart panels with the same severity labels and colours and starts on the bar
	 * chart for the whole network. It also groups the toggle buttons so that only one of each pair
	 * can be selected.
	 */
	private void initGraphComponents(){
		Vector colors = new Vector();
		colors.add(ColorData.ALARM_CLEAR);
		colors.add(ColorData.ALARM_WARNING);
		colors.add(ColorData.ALARM_MINOR);
		colors.add(ColorData.ALARM_MAJOR);
		colors.add(ColorData.ALARM_CRITICAL);
		// The labels follow the same order as the colours above, Cleared through Critical.
		// updateColor rebuilds the colour list in this same order, so a change to one list must be
		// made to the others.
		Vector xAxis = new Vector();
		xAxis.add("Cleared");
		xAxis.add("Warning");
		xAxis.add("Minor");
		xAxis.add("Major");
		xAxis.add("Critical");
		m_grphpnlAll = new GraphPanel(xAxis,colors) ;
		m_grphpnlAll.setChartType(GraphPanel.BAR);
		 m_grphpnlAll.setHeader("Alarms For Entire Network ");
		m_jpnlBaseAllGrph.add(m_grphpnlAll);
		m_grphpnlSel = new GraphPanel(xAxis,colors);
		m_grphpnlSel.setChartType(GraphPanel.BAR);
		m_jpnlBaseSelGrph.add(m_grphpnlSel);
		m_jtglbutAllElements.setSelected(true);
		m_jtglbutSelElements.setSelected(false);
		m_jtglbutBarGrph.setSelected(true);
		m_jtglbutPieGrph.setSelected(false);
		m_jgrpTglViewGrphFor = new ButtonGroup();
		m_jgrpTglViewGrphFor.add(m_jtglbutAllElements);
		m_jgrpTglViewGrphFor.add(m_jtglbutSelElements);
		m_jgrpTglGrphType = new ButtonGroup();
		m_jgrpTglGrphType.add(m_jtglbutBarGrph);
		m_jgrpTglGrphType.add(m_jtglbutPieGrph);
		// The selected-element chart and its combo box stay hidden until the Selected Elements
		// toggle is pressed.
		m_jcmbSelection.setVisible(false);
		m_jpnlBaseSelGrph.setVisible(false);
		// Icons are read from the directory given by the ICONS_DIR system property; if it is
		// unset, string concatenation yields paths starting with the text null.
		String iconDir =System.getProperty("ICONS_DIR");
ImageIcon icon1= new ImageIcon(iconDir+"/NetAlarms.gif");
ImageIcon icon2= new ImageIcon(iconDir+"/SelNEAlarms.gif");
ImageIcon icon3= new ImageIcon(iconDir+"/BarGrph.gif");
ImageIcon icon4= new ImageIcon(iconDir+"/PieGrph.gif");
m_jtglbutAllElements.setIcon(icon1);
m_jtglbutSelElements.setIcon(icon2);
m_jtglbutBarGrph.setIcon(icon3);
m_jtglbutPieGrph.setIcon(icon4);


	}

	/**
	 * Returns the one shared panel, creating it on the first call and subscribing it to broker
	 * message types 0, 1, 2 and 4 and to colour changes. Each message then reaches update() and
	 * each colour change reaches updateColor(). After processCleanUp clears the field, the next
	 * call builds a fresh panel.
	 */
	public static AlarmSummaryPanel instance(){
		// m_initialised is true while the constructor runs, which makes its initializeView call
		// return at once. Data loading is left for a later initializeView call, made after the
		// subscriptions below are in place.
		m_initialised=true;
		if(m_alarmSummPanel == null){
			m_alarmSummPanel = new AlarmSummaryPanel();
			ServerBroker sb = ServerBroker.instance();
			// element types: 0 = domain, 1 = subnet, 2 = NE, 4 = alarms
			sb.addObserver(2,m_alarmSummPanel);
			sb.addObserver(1,m_alarmSummPanel);
			sb.addObserver(0,m_alarmSummPanel);
			sb.addObserver(4,m_alarmSummPanel);
			ColorData.addObserver(m_alarmSummPanel);
			m_initialised=false;
		}
		return m_alarmSummPanel;
	}
	/**
	 * 1) Gets all alarms from server
	 * 2) Loads combo with domains,subnets and NEs
	 * 3) Updates All Elements chart
	 */
	public String initialise(){
		// Order matters here: the alarm list must be loaded before getAllAlarms counts it. The
		// returned text goes back to the worker in initializeView.
		initialiseAlarmsList();
		fillElementsCombo();
		TreeMap data = getAllAlarms();
		m_grphpnlAll.setData(data);
		// The header shows the sum of the five counts; for example, 2 critical, 1 major and 3
		// cleared give [6].
		int cnt = getTotalAlarms(data);
		m_grphpnlAll.setHeader("Alarms for Entire Network ["+cnt+"]");
		return "Ready...";
	}	
	
	/**
	 * Runs initialise through a SwingWorker. construct performs the loading and returns its status
	 * text, and finished fetches that result and restores the normal cursor, replacing the wait
	 * cursor set just before. Does nothing while m_initialised is true.
	 */
	public void initializeView(){
		if(m_initialised)
			return;
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SwingWorker worker = new SwingWorker(){
			public Object construct(){
				return initialise();
			}
			public void finished(){
				get().toString();
            			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();

	}

    /**
     * Builds the layout in four parts: a non-floating toolbar row with the two view toggles, the
     * two chart-type toggles and the selection combo; a bordered area holding both chart base
     * panels; a right-aligned Close/Help row; and a status label.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        m_jtoolBarAlarmSumm = new javax.swing.JToolBar();
        m_jtglbutAllElements = new javax.swing.JToggleButton();
        m_jtglbutSelElements = new javax.swing.JToggleButton();
        m_jtglbutBarGrph = new javax.swing.JToggleButton();
        m_jtglbutPieGrph = new javax.swing.JToggleButton();
        m_jcmbSelection = new javax.swing.JComboBox();
        m_jlblLayout1 = new javax.swing.JLabel();
        m_jpnlBorder = new javax.swing.JPanel();
        m_jpnlBaseAllGrph = new javax.swing.JPanel();
        m_jpnlBaseSelGrph = new javax.swing.JPanel();
        m_jpnlViewCommands = new javax.swing.JPanel();
        m_jbutClose = new javax.swing.JButton();
        m_jbutViewHelp = new javax.swing.JButton();
        m_jlblStatusBar = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        m_jtoolBarAlarmSumm.setLayout(new java.awt.GridBagLayout());

        m_jtoolBarAlarmSumm.setFloatable(false);
        // Each toggle is fixed at 25 by 25 pixels by giving it the same preferred, minimum and
        // maximum size.
        m_jtglbutAllElements.setPreferredSize(new java.awt.Dimension(25, 25));
        m_jtglbutAllElements.setToolTipText("All Elements");
        m_jtglbutAllElements.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jtglbutAllElements.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jtglbutAllElements.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jtglbutAllElementsActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        m_jtoolBarAlarmSumm.add(m_jtglbutAllElements, gridBagConstraints1);

        m_jtglbutSelElements.setPreferredSize(new java.awt.Dimension(25, 25));
        m_jtglbutSelElements.setToolTipText("Selected Elements");
        m_jtglbutSelElements.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jtglbutSelElements.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jtglbutSelElements.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jtglbutSelElementsActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new java.awt.Insets(0, 2, 0, 0);
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        m_jtoolBarAlarmSumm.add(m_jtglbutSelElements, gridBagConstraints2);

        m_jtglbutBarGrph.setPreferredSize(new java.awt.Dimension(25, 25));
        m_jtglbutBarGrph.setToolTipText("Bar Graph");
        m_jtglbutBarGrph.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jtglbutBarGrph.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jtglbutBarGrph.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jtglbutBarGrphActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 0);
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        m_jtoolBarAlarmSumm.add(m_jtglbutBarGrph, gridBagConstraints3);

        m_jtglbutPieGrph.setPreferredSize(new java.awt.Dimension(25, 25));
        m_jtglbutPieGrph.setToolTipText("Pie Graph");
        m_jtglbutPieGrph.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jtglbutPieGrph.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jtglbutPieGrph.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jtglbutPieGrphActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.insets = new java.awt.Insets(0, 2, 0, 0);
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        m_jtoolBarAlarmSumm.add(m_jtglbutPieGrph, gridBagConstraints4);

        m_jcmbSelection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jcmbSelectionActionPerformed(evt);
            }
        });

        // The combo box and m_jlblLayout1 are given the same cell, grid column 4, and both stretch
        // horizontally to the end of the toolbar row.
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 4;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new java.awt.Insets(0, 10, 0, 0);
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 100.0;
        m_jtoolBarAlarmSumm.add(m_jcmbSelection, gridBagConstraints5);
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 4;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new java.awt.Insets(0, 10, 0, 0);
        gridBagConstraints11.weightx = 100.0;
        m_jtoolBarAlarmSumm.add(m_jlblLayout1, gridBagConstraints11);
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints41.weightx = 100.0;
        add(m_jtoolBarAlarmSumm, gridBagConstraints41);
        m_jpnlBorder.setLayout(new java.awt.GridBagLayout());

        m_jpnlBorder.setPreferredSize(new java.awt.Dimension(600, 500));
        m_jpnlBorder.setBorder(new javax.swing.border.EtchedBorder());
        m_jpnlBorder.setMinimumSize(new java.awt.Dimension(600, 500));
        // A one-by-one GridLayout lets the chart that initGraphComponents adds later fill the
        // whole base panel.
        m_jpnlBaseAllGrph.setLayout(new java.awt.GridLayout(1,1));




        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints6.gridheight = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 100.0;
        gridBagConstraints6.weighty = 100.0;
        m_jpnlBorder.add(m_jpnlBaseAllGrph, gridBagConstraints6);

        m_jpnlBaseSelGrph.setLayout(new java.awt.GridLayout(1,1));


        m_jpnlBaseSelGrph.setPreferredSize(new java.awt.Dimension(120, 70));
        m_jpnlBaseSelGrph.setMinimumSize(new java.awt.Dimension(120, 70));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints7.gridheight = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 100.0;
        gridBagConstraints7.weighty = 100.0;
        // The two chart base panels sit in different rows of m_jpnlBorder with equal weights. The
        // view toggle handlers keep only one of them visible at a time.
        m_jpnlBorder.add(m_jpnlBaseSelGrph, gridBagConstraints7);

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.weightx = 100.0;
        gridBagConstraints8.weighty = 100.0;
        add(m_jpnlBorder, gridBagConstraints8);

        m_jpnlViewCommands.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 5));

        m_jbutClose.setPreferredSize(new java.awt.Dimension(80, 27));
        m_jbutClose.setMaximumSize(new java.awt.Dimension(80, 27));
        m_jbutClose.setText("Close");
        m_jbutClose.setMinimumSize(new java.awt.Dimension(80, 27));
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        m_jpnlViewCommands.add(m_jbutClose);

        m_jbutViewHelp.setPreferredSize(new java.awt.Dimension(80, 27));
        m_jbutViewHelp.setMaximumSize(new java.awt.Dimension(80, 27));
        m_jbutViewHelp.setText("Help");
        m_jbutViewHelp.setMinimumSize(new java.awt.Dimension(80, 27));
        m_jbutViewHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutViewHelpActionPerformed(evt);
            }
        });

        m_jpnlViewCommands.add(m_jbutViewHelp);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.weightx = 100.0;
        add(m_jpnlViewCommands, gridBagConstraints9);

        m_jlblStatusBar.setPreferredSize(new java.awt.Dimension(450, 17));
        m_jlblStatusBar.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, java.awt.Color.white));
        m_jlblStatusBar.setText("Ready");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.weightx = 100.0;
        add(m_jlblStatusBar, gridBagConstraints10);

    }//GEN-END:initComponents

	private void m_jbutViewHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutViewHelpActionPerformed
	}//GEN-LAST:event_m_jbutViewHelpActionPerformed

	private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
		closeView();
	}//GEN-LAST:event_m_jbutCloseActionPerformed

	/**
	 * Recounts the selected chart from m_alarmsList each time the combo fires an action, showing
	 * the wait cursor and a busy status message around the work.
	 */
	private void m_jcmbSelectionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jcmbSelectionActionPerformed
              this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
              m_jlblStatusBar.setText("Processing Request, Please wait...");
		updateGrphForSelection();
              this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
              m_jlblStatusBar.setText("Ready");
	}//GEN-LAST:event_m_jcmbSelectionActionPerformed

	/**
	 * Both charts change type together, so the chosen type carries over when the view toggles
	 * switch between them.
	 */
	private void m_jtglbutPieGrphActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jtglbutPieGrphActionPerformed
		m_grphpnlAll.setChartType(GraphPanel.PIE);
		m_grphpnlSel.setChartType(GraphPanel.PIE);
	}//GEN-LAST:event_m_jtglbutPieGrphActionPerformed

	private void m_jtglbutBarGrphActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jtglbutBarGrphActionPerformed
		m_grphpnlAll.setChartType(GraphPanel.BAR);
		m_grphpnlSel.setChartType(GraphPanel.BAR);
	}//GEN-LAST:event_m_jtglbutBarGrphActionPerformed

	/**
	 * Shows the combo and the selected-element chart in place of the network chart. The flag is
	 * cleared before recounting, so alarm messages handled from now on also update the selected
	 * chart.
	 */
	private void m_jtglbutSelElementsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jtglbutSelElementsActionPerformed
               this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
              m_jlblStatusBar.setText("Processing Request, Please wait...");
     m_jpnlBaseAllGrph.setVisible(false);
		m_jcmbSelection.setVisible(true);
		m_jpnlBaseSelGrph.setVisible(true);
		m_isAllElementsSelected=false;
		updateGrphForSelection();
              this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
              m_jlblStatusBar.setText("Ready");
	}//GEN-LAST:event_m_jtglbutSelElementsActionPerformed

	/**
	 * Switching back recounts the network chart from m_alarmsList through updateView, replacing
	 * the counts that alarm messages had adjusted one by one.
	 */
	private void m_jtglbutAllElementsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jtglbutAllElementsActionPerformed
              this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jpnlBaseAllGrph.setVisible(true);
		m_jcmbSelection.setVisible(false);
		m_jpnlBaseSelGrph.setVisible(false);
		m_isAllElementsSelected=true;
		updateView();
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_jlblStatusBar.setText("Ready");
	}//GEN-LAST:event_m_jtglbutAllElementsActionPerformed

	/** Initialises m_alarmsList with all alarms from server */
	private void initialiseAlarmsList(){
		// The list is created on first use and emptied, not replaced, so repeated initialise calls
		// reuse the same Vector.
		if(m_alarmsList==null)
			m_alarmsList = new Vector();
		if ( m_alarmsList.size()>0 )
			m_alarmsList.removeAllElements();
		// Fetches every alarm key, then looks up each key's AlarmData one at a time; the list
		// holds AlarmData objects, not keys.
		Vector allAlms =RSActions.getClientProcessor().getAllAlarms();
		AlarmKey key=null;
		AlarmData data=null;
		for(int i=0;i<allAlms.size();i++){
			key =(AlarmKey) allAlms.get(i);
			data = RSActions.getClientProcessor().getAlarmData(key);
			m_alarmsList.add(data);
		}
	}
	/** 
	* Processes and returns alarms summary for this NE
	*/
	private TreeMap getNEAlarms(String neTid){
		// Counts by m_almCode only, for alarms whose m_tid equals neTid exactly. m_cleared is not
		// consulted, and codes other than the five listed are skipped. Example: codes CR, CR, MJ
		// and XX for the NE give Critical 2, Major 1 and 0 for the rest.
		int nCr=0, nMj=0, nMn=0, nCl=0, nWr=0;
		AlarmData ad=null;
		String acode = null;
		for(int j=0;j<m_alarmsList.size();j++){
			ad = (AlarmData)m_alarmsList.get(j);
			if(ad.m_tid.equals(neTid) == false)
				continue;
			acode = ad.m_almCode;
			if (acode.equals("CR"))	
				nCr = nCr+1;
			else if (acode.equals("MJ"))	
				nMj = nMj+1;
			else if (acode.equals("MN"))	
				nMn = nMn+1;
			else if (acode.equals("CL"))	
				nCl = nCl+1;
			else if (acode.equals("WR"))	
				nWr = nWr+1;
		}
		// All five keys are always present, with zero where no alarm matched, so callers can unbox
		// each get without a null check.
		TreeMap data = new TreeMap();
		data.put("Critical", new Integer(nCr));
		data.put("Major",new Integer(nMj));
		data.put("Minor",new Integer(nMn));
		data.put("Cleared",new Integer(nCl));
		data.put("Warning",new Integer(nWr));
		return data;
	}
	/** 
	* Processes and returns present alarms summary for subnet 
	*/
	private TreeMap getAlarmsForSubnet(String subnetName){
		// Sums the summaries of each NE in the subnet. Each getNEAlarms call scans the whole alarm
		// list, so the cost is NEs times alarms. An empty subnet yields five zeros, and an NE
		// listed twice would be counted twice.
		int nCr=0, nMj=0, nMn=0, nCl=0, nWr=0;
		TreeMap neData = null;
		Vector nesInSubNet = RSActions.getClientProcessor().getNEsInSubNet(subnetName);
		Iterator itr = nesInSubNet.iterator();
		while(itr.hasNext()){
			String ne = (String) itr.next();
			neData = getNEAlarms(ne);
			Integer I = (Integer)neData.get("Critical");
			nCr = nCr+I.intValue();
			I = (Integer)neData.get("Major");
			nMj = nMj+I.intValue();
			I = (Integer)neData.get("Minor");
			nMn = nMn+I.intValue();
			I = (Integer)neData.get("Cleared");
			nCl = nCl + I.intValue();
			I = (Integer)neData.get("Warning");
			nWr = nWr + I.intValue();
		}
		TreeMap data = new TreeMap();
		data.put("Critical", new Integer(nCr));
		data.put("Major",new Integer(nMj));
		data.put("Minor",new Integer(nMn));
		data.put("Cleared",new Integer(nCl));
		data.put("Warning",new Integer(nWr));
		return data;
	}
	/** 
	* Processes and returns present alarms summary for domain 
	*/
	private TreeMap getAlarmsForDomain(String domainName){
		// Does the same summing one level up, taking each subnet's totals from getAlarmsForSubnet.
		// A domain with 3 subnets of 4 NEs each therefore scans the alarm list 12 times.
		int nCr=0, nMj=0, nMn=0, nCl=0, nWr=0;
		TreeMap subData = null;
		Vector subNetInDomain = RSActions.getClientProcessor().getSubNetsInDomain(domainName);
		Iterator itr = subNetInDomain.iterator();
		while(itr.hasNext()){
			String subnet = (String) itr.next();
			subData = getAlarmsForSubnet(subnet);
			Integer I = (Integer)subData.get("Critical");
			nCr = nCr+I.intValue();
			I = (Integer)subData.get("Major");
			nMj = nMj+I.intValue();
			I = (Integer)subData.get("Minor");
			nMn = nMn+I.intValue();
			I = (Integer)subData.get("Cleared");
			nCl = nCl + I.intValue();
			I = (Integer)subData.get("Warning");
			nWr = nWr + I.intValue();
		}
		TreeMap data = new TreeMap();
		data.put("Critical", new Integer(nCr));
		data.put("Major",new Integer(nMj));
		data.put("Minor",new Integer(nMn));
		data.put("Cleared",new Integer(nCl));
		data.put("Warning",new Integer(nWr));
		return data;
	}

	/**
	 * Counts every alarm in m_alarmsList with no element filter, using the same code-to-key rules
	 * as getNEAlarms.
	 */
	private TreeMap getAllAlarms(){
		int nCr=0, nMj=0, nMn=0, nCl=0, nWr=0;
		String acode = null;
		AlarmData ad=null;
		for(int i=0;i<m_alarmsList.size();i++){
			ad = (AlarmData)m_alarmsList.get(i);
			acode = ad.m_almCode;
			if (acode.equals("CR"))	
				nCr = nCr+1;
			else if (acode.equals("MJ"))	
				nMj = nMj+1;
			else if (acode.equals("MN"))	
				nMn = nMn+1;
			else if (acode.equals("CL"))	
				nCl = nCl+1;
			else if (acode.equals("WR"))	
				nWr = nWr+1;
		}
		TreeMap data = new TreeMap();
		data.put("Critical", new Integer(nCr));
		data.put("Major",new Integer(nMj));
		data.put("Minor",new Integer(nMn));
		data.put("Cleared",new Integer(nCl));
		data.put("Warning",new Integer(nWr));
		return data;
	}
	/*
	* Fills m_jcmbSelection with Domain/subdets/NEs
	*/
	private void fillElementsCombo(){
		// Rebuilds the combo from scratch as a depth-first tree: each domain unindented, then its
		// subnets, each followed by its NEs. For domain D1 with subnet S1 holding N1, the rows are
		// "D1", "    S1" and "        N1".
		if(m_jcmbSelection.getItemCount()>0)
			m_jcmbSelection.removeAllItems();
		Vector allDomains = RSActions.getClientProcessor().getAllDomains();
		for(int i=0;i<allDomains.size();i++){
			String dname = (String )allDomains.get(i);
			m_jcmbSelection.addItem(dname);
			Vector allSubNets = RSActions.getClientProcessor().getSubNetsInDomain(dname);
			for(int j=0;j<allSubNets.size();j++){
				String subName =(String) allSubNets.get(j);
				String sname = SUBNET_INDENT+subName;
				m_jcmbSelection.addItem(sname);
				Vector allNEs = RSActions.getClientProcessor().getNEsInSubNet(subName);
				for(int k=0;k<allNEs.size();k++){
					String ne1 =(String) allNEs.get(k);
					String nename = NE_INDENT+ne1;
					m_jcmbSelection.addItem(nename);
				}
			}
		}

	}
	/*
	* Updates charts depending on selection from list
	*/
	private void updateGrphForSelection(){
		// Trims the indent off the selected row and classifies the name by checking domains, then
		// subnets, then NEs. A name found in an earlier list wins, and a name in none of them
		// leaves the chart unchanged. Example: "    S1" becomes "S1" and is summarised with
		// getAlarmsForSubnet.
		Vector allDomains = RSActions.getClientProcessor().getAllDomains();
		Vector allSubNets= RSActions.getClientProcessor().getAllSubNets();
		Vector allNEs =  RSActions.getClientProcessor().getAllNEs();
		String sVal = (String)m_jcmbSelection.getSelectedItem();
		if(sVal == null)
			return;
		sVal = sVal.trim();
		int i=0;
		if(allDomains.contains(sVal)){
			TreeMap data = getAlarmsForDomain(sVal);
			m_grphpnlSel.setData(data);
			int cnt = getTotalAlarms(data);
			m_grphpnlSel.setHeader("Alarms for "+sVal+" ["+cnt+"]");
		}
		else if (allSubNets.contains(sVal)){
			TreeMap data = getAlarmsForSubnet(sVal);
			m_grphpnlSel.setData(data);
			int cnt = getTotalAlarms(data);
			m_grphpnlSel.setHeader("Alarms for "+sVal+" ["+cnt+"]");
		}
		else if(allNEs.contains(sVal)){
			TreeMap data = getNEAlarms(sVal);
			m_grphpnlSel.setData(data);
			int cnt = getTotalAlarms(data);
			m_grphpnlSel.setHeader("Alarms for "+sVal+" ["+cnt+"]");
		}

	}	
	
	/**
	 * Removes a row by rebuilding its exact indented text. Removing a domain or subnet leaves its
	 * child rows in place, and unknown types are ignored.
	 */
	private void removeElementFromCombo(int type, String ekey){
		// 0 = domain, 1 = subnet, 2 = NE
		switch(type) {
			case 0 : m_jcmbSelection.removeItem(ekey);
				break;
			case 1 : m_jcmbSelection.removeItem(SUBNET_INDENT+ekey);
				break;
			case 2: m_jcmbSelection.removeItem(NE_INDENT+ekey);
				break;
			default :
		}
	}
	
	private void insertElementIntoCombo(int type, Object e){
		// 0 = domain, 1 = subnet, 2 = NE
		switch(type) {
			// A new domain is appended at the end of the list.
			case 0 :
				DomainData dD = (DomainData)e;
				m_jcmbSelection.addItem(dD.m_name);
				break;
			// A new subnet goes directly below the first row whose untrimmed text equals its
			// domain name, so it lands above any subnets already under that domain. If no such row
			// exists, nothing is inserted.
			case 1 : 
				SubNetData sD = (SubNetData)e;
				int n = m_jcmbSelection.getItemCount();
				for(int i=0;i<n;i++){
					String val =(String) m_jcmbSelection.getItemAt(i);
					if(val.equals(sD.m_domainName)){
						m_jcmbSelection.insertItemAt(SUBNET_INDENT+sD.m_name,i+1);
						break;
					}
				}
				break;
			// A new NE goes directly below the first row whose trimmed text equals its subnet
			// name, ahead of that subnet's existing NEs. Because the comparison trims, an earlier
			// domain or NE row with the same name would match first.
			case 2:
				NEData nD = (NEData)e;
				n = m_jcmbSelection.getItemCount();
				for(int i=0;i<n;i++){
					String val =(String) m_jcmbSelection.getItemAt(i);
					if(val.trim().equals(nD.m_subNetName)){
						m_jcmbSelection.insertItemAt(NE_INDENT+nD.m_name,i+1);
						break;
					}
				}
				break;
			default :
		}
				
	}
	/**
	 * Recomputes the visible chart from m_alarmsList instead of adjusting existing counts.
	 */
	private void updateView(){
		if(m_isAllElementsSelected){
			TreeMap allAlarms = getAllAlarms();
			m_grphpnlAll.setData(allAlarms);
			int cnt = getTotalAlarms(allAlarms);
			m_grphpnlAll.setHeader("Alarms for Entire Network ["+cnt+"]");
		}
		else{
			updateGrphForSelection();
		}
	}
	/**
	 * Adds one alarm to the chart counts. A cleared alarm is counted under Cleared whatever its
	 * code; otherwise the code picks the key, and a missing key starts from zero. An unknown code
	 * changes no count, though the header is still rewritten.
	 */
	private void addAlarmToGrphs(AlarmData aData){
		//update All elements chart
		TreeMap allAlarms = m_grphpnlAll.getData();
		String acode = aData.m_almCode;
		int val=0;
		if(aData.m_cleared){
				if( allAlarms.containsKey("Cleared") ){
					Integer I = (Integer) allAlarms.get("Cleared");
					val = I.intValue();
				}
				val = val+1;
				  allAlarms.put("Cleared", new Integer(val));
		}
		else if (acode.equals("CR"))	{
				if( allAlarms.containsKey("Critical") ){
					Integer I = (Integer) allAlarms.get("Critical");
					val = I.intValue();
				}
				val = val+1;
				  allAlarms.put("Critical", new Integer(val));
		}
		else if (acode.equals("MJ")){
				if( allAlarms.containsKey("Major") ){
					Integer I = (Integer) allAlarms.get("Major");
					val = I.intValue();
				}
				val = val+1;
				  allAlarms.put("Major", new Integer(val));
		}
		else if (acode.equals("MN")){
				if( allAlarms.containsKey("Minor") ){
					Integer I = (Integer) allAlarms.get("Minor");
					val = I.intValue();
				}
				val = val+1;
				  allAlarms.put("Minor", new Integer(val));
		}
		else if (acode.equals("WR")){
				if( allAlarms.containsKey("Warning") ){
					Integer I = (Integer) allAlarms.get("Warning");
					val = I.intValue();
				}
				val = val+1;
				  allAlarms.put("Warning", new Integer(val));
		}
		m_grphpnlAll.setData(allAlarms);
		int cnt = getTotalAlarms(allAlarms);
		m_grphpnlAll.setHeader("Alarms for Entire Network  ["+cnt+"]");
		//If the all elements chart is shown
		//return after updating
		if(m_isAllElementsSelected)
			return;
		// The selected chart changes only when the alarm's NE, its subnet or its domain has the
		// same name as the trimmed selection, found through getNEData. An alarm whose NE getNEData
		// does not know leaves the selected chart untouched.
		String sVal = (String)m_jcmbSelection.getSelectedItem();
		if(sVal == null)
			return;
		sVal = sVal.trim();
		NEData nD = RSActions.getClientProcessor().getNEData(aData.m_tid);
		if(nD == null)
			return;
		if( (aData.m_tid.equals(sVal)) || 
			(nD.m_domainName.equals(sVal)) ||
			(nD.m_subNetName.equals(sVal)) ){
			//update selected chart
			allAlarms = m_grphpnlSel.getData();
			if(aData.m_cleared){
					if( allAlarms.containsKey("Cleared") ){
						Integer I = (Integer) allAlarms.get("Cleared");
						val = I.intValue();
					}
					val = val+1;
					  allAlarms.put("Cleared", new Integer(val));
			}
			else if (acode.equals("CR"))	{
					if( allAlarms.containsKey("Critical") ){
						Integer I = (Integer) allAlarms.get("Critical");
						val = I.intValue();
					}
					val = val+1;
					  allAlarms.put("Critical", new Integer(val));
			}
			else if (acode.equals("MJ")){
					if( allAlarms.containsKey("Major") ){
						Integer I = (Integer) allAlarms.get("Major");
						val = I.intValue();
					}
					val = val+1;
					  allAlarms.put("Major", new Integer(val));
			}
			else if (acode.equals("MN")){
					if( allAlarms.containsKey("Minor") ){
						Integer I = (Integer) allAlarms.get("Minor");
						val = I.intValue();
					}
					val = val+1;
					  allAlarms.put("Minor", new Integer(val));
			}
			else if (acode.equals("WR")){
					if( allAlarms.containsKey("Warning") ){
						Integer I = (Integer) allAlarms.get("Warning");
						val = I.intValue();
					}
					val = val+1;
					  allAlarms.put("Warning", new Integer(val));
			}
			m_grphpnlSel.setData(allAlarms);
			cnt = getTotalAlarms(allAlarms);
			m_grphpnlSel.setHeader("Alarms for "+sVal+" ["+cnt+"]");
		}
		
	}
		
	
	/**
	 * Mirrors addAlarmToGrphs but lowers the matching count by one. A key absent from the map
	 * stays absent rather than being created.
	 */
	private void removeAlarmFromGrphs(AlarmData aData){
		//update All elements chart
		TreeMap allAlarms = m_grphpnlAll.getData();
		String acode = aData.m_almCode;
		int val=0;
		if(aData.m_cleared){
				if( allAlarms.containsKey("Cleared") ){
					Integer I = (Integer) allAlarms.get("Cleared");
					val = I.intValue();
					val = val-1;
					allAlarms.put("Cleared", new Integer(val));
				}
		}
		else if (acode.equals("CR"))	{
				if( allAlarms.containsKey("Critical") ){
					Integer I = (Integer) allAlarms.get("Critical");
					val = I.intValue();
					val = val-1;
					allAlarms.put("Critical", new Integer(val));
				}
		}
		else if (acode.equals("MJ")){
				if( allAlarms.containsKey("Major") ){
					Integer I = (Integer) allAlarms.get("Major");
					val = I.intValue();
					val = val-1;
					allAlarms.put("Major", new Integer(val));
				}
		}
		else if (acode.equals("MN")){
				if( allAlarms.containsKey("Minor") ){
					Integer I = (Integer) allAlarms.get("Minor");
					val = I.intValue();
					val = val-1;
					allAlarms.put("Minor", new Integer(val));
				}
		}
		else if (acode.equals("WR")){
				if( allAlarms.containsKey("Warning") ){
					Integer I = (Integer) allAlarms.get("Warning");
					val = I.intValue();
					val = val-1;
					allAlarms.put("Warning", new Integer(val));
				}
		}
		m_grphpnlAll.setData(allAlarms);
		int cnt = getTotalAlarms(allAlarms);
		m_grphpnlAll.setHeader("Alarms for Entire Network  ["+cnt+"]");
		//If the all elements chart is shown
		//return after updating
		if(m_isAllElementsSelected)
			return;
		String sVal = (String)m_jcmbSelection.getSelectedItem();
		if(sVal == null)
			return;
		sVal = sVal.trim();
		// An empty selection after trimming stops here, before the NE lookup.
		if(sVal.equals(""))
			return;
		NEData nD = RSActions.getClientProcessor().getNEData(aData.m_tid);
		if(nD == null)
			return;
		if( (aData.m_tid.equals(sVal)) || 
			(nD.m_domainName.equals(sVal)) ||
			(nD.m_subNetName.equals(sVal)) ){
			//update selected chart
			allAlarms = m_grphpnlSel.getData();
			if(aData.m_cleared){
					if( allAlarms.containsKey("Cleared") ){
						Integer I = (Integer) allAlarms.get("Cleared");
						val = I.intValue();
						val = val-1;
						allAlarms.put("Cleared", new Integer(val));
					}
			}
			else if (acode.equals("CR"))	{
					if( allAlarms.containsKey("Critical") ){
						Integer I = (Integer) allAlarms.get("Critical");
						val = I.intValue();
						val = val-1;
						allAlarms.put("Critical", new Integer(val));
					}
			}
			else if (acode.equals("MJ")){
					if( allAlarms.containsKey("Major") ){
						Integer I = (Integer) allAlarms.get("Major");
						val = I.intValue();
						val = val-1;
						allAlarms.put("Major", new Integer(val));
					}
			}
			else if (acode.equals("MN")){
					if( allAlarms.containsKey("Minor") ){
						Integer I = (Integer) allAlarms.get("Minor");
						val = I.intValue();
						val = val-1;
						allAlarms.put("Minor", new Integer(val));
					}
			}
			else if (acode.equals("WR")){
					if( allAlarms.containsKey("Warning") ){
						Integer I = (Integer) allAlarms.get("Warning");
						val = I.intValue();
						val = val-1;
						allAlarms.put("Warning", new Integer(val));
					}
			}
			m_grphpnlSel.setData(allAlarms);
			cnt = getTotalAlarms(allAlarms);
			m_grphpnlSel.setHeader("Alarms for "+sVal+" ["+cnt+"]");
		}
		
	}
	/**
	 * Applies an update as removal of the old alarm's count followed by addition of the new one.
	 * For example, an uncleared MJ replaced by a cleared copy gives Major minus one and Cleared
	 * plus one.
	 */
	private void updateAlarmInGrphs(AlarmData oldData,AlarmData newData){
		removeAlarmFromGrphs(oldData);
		addAlarmToGrphs(newData);
	}
	/**
	 * Adds up every value in the map whatever its keys; {Critical 2, Major 1, Minor 0, Cleared 3,
	 * Warning 0} gives 6.
	 */
	private int getTotalAlarms(TreeMap alarmsMap){
		int cnt=0;
		double dVal=0;
		Iterator itr = alarmsMap.keySet().iterator();
		while(itr.hasNext()){
			String key = (String)itr.next();
			Integer I = (Integer)alarmsMap.get(key);
			dVal = I.doubleValue();
			cnt = cnt+(int)dVal;
		}
		return cnt;
	}
	/**
	 * Replaces the first not-yet-cleared entry whose tid, aid, alarm type and condition type all
	 * equal the new alarm's, then moves the chart counts from old to new. Cleared entries are
	 * never replaced, and if no open entry matches, neither the list nor the charts change.
	 */
	private void updateAlarmList(AlarmData newAlm){
		AlarmData aData ;
		for (int i=0;i<m_alarmsList.size();i++){
			aData=(AlarmData)m_alarmsList.get(i);
			if((newAlm.m_tid.equals(aData.m_tid)) &&
			   (newAlm.m_aid.equals(aData.m_aid)) &&
			   (newAlm.m_almType.equals(aData.m_almType)) &&
			   (newAlm.m_condType.equals(aData.m_condType))){
				if(aData.m_cleared == false){
					// The new alarm is appended at the end rather than put back at index i, so
					// list order is not kept. The loop stops straight after, so the shifted
					// indices are never reused.
					m_alarmsList.remove(i);
					m_alarmsList.add(newAlm);
					updateAlarmInGrphs(aData,newAlm);
					break;
				}
			}
				
		}
	}

	/*
	* Implementation of the update method of NeoEmsObserver interface
	*/
	public void update(Object anUpdate){
		// Every message is cast to ClientMessage. Its type selects alarms (4) or a tree element (0
		// to 2), and its command code selects the action.
		ClientMessage msg=(ClientMessage)anUpdate;
		Object obj;
		int type = msg.getType();
		int op =msg.getCommandCode();
		// op: 1 = add, 2 = delete, 3 = update, 9 = add all, 10 = update all
		// type 4 = alarms
		switch(op){
			// An added alarm goes into the list and raises one chart count; an added domain,
			// subnet or NE is placed in the combo.
			case 1 : 
				if(type == 4){
					AlarmData aD=(AlarmData)msg.getObjectRef();
					m_alarmsList.add(aD);
					addAlarmToGrphs(aD);
					break;
				}
				obj = msg.getObjectRef();
				insertElementIntoCombo(type,obj);
				break;
			// A delete message for type 4 changes nothing here; for elements it removes one combo
			// row.
			case 2 : 
				if(type == 4){
					break;
				}
				String ekey =(String) msg.getKey();
				removeElementFromCombo(type,ekey);
				break;
			// An alarm update goes through updateAlarmList, while any element update rebuilds the
			// whole combo.
			case 3 : 
				if(type == 4){
					AlarmData aD=(AlarmData)msg.getObjectRef();
					updateAlarmList(aD);
					break;
				}
				fillElementsCombo();
				break;
			// A bulk add carries a Vector of AlarmData, handled item by item as single adds; bulk
			// messages for other types are ignored.
			case 9 :
				if(type == 4){
					Vector vD =(Vector)msg.getObjectRef();
					for(int i=0;i<vD.size();i++){
						AlarmData aD=(AlarmData)vD.get(i);
						m_alarmsList.add(aD);
						addAlarmToGrphs(aD);
					}
				}
				break;
			// A bulk update is applied item by item through updateAlarmList, matching each alarm
			// against the open entries.
			case 10 : 
					if(type == 4){
						Vector vD =(Vector)msg.getObjectRef();
						for(int i=0;i<vD.size();i++){
							AlarmData aD=(AlarmData)vD.get(i);
							updateAlarmList(aD);
					}
				}
				break;
				
			default : 
				break;
		}
	}

	/**
	 * Applies the current alarm colours and repaints the visible chart
	 */
	public void updateColor(){
		// Colours are listed in the order used in initGraphComponents and given to both charts,
		// but only the chart currently shown is redrawn.
		Vector colors = new Vector();
		colors.add(ColorData.ALARM_CLEAR);
		colors.add(ColorData.ALARM_WARNING);
		colors.add(ColorData.ALARM_MINOR);
		colors.add(ColorData.ALARM_MAJOR);
		colors.add(ColorData.ALARM_CRITICAL);
		m_grphpnlAll.updateGraphColor(colors);
		m_grphpnlSel.updateGraphColor(colors);
		if ( m_isAllElementsSelected )
			m_grphpnlAll.update();
		else
			m_grphpnlSel.update();
	}

	/**
	 * Undoes the subscriptions that instance() made for the shared panel, which need not be this
	 * object. It then clears the field so the next instance() call builds a new panel, and does
	 * nothing when no panel exists.
	 */
	public void processCleanUp() {
		if (m_alarmSummPanel == null) 
			return;
		ServerBroker sb = ServerBroker.instance();
		sb.deleteObserver(2,m_alarmSummPanel);
		sb.deleteObserver(1,m_alarmSummPanel);
		sb.deleteObserver(0,m_alarmSummPanel);
		sb.deleteObserver(4,m_alarmSummPanel);
		ColorData.deleteObserver(m_alarmSummPanel);
		m_alarmSummPanel = null;
	}

}

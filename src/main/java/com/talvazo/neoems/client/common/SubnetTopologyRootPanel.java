package com.talvazo.neoems.client.common;

import com.loox.gis.LxGisComponent;
import com.loox.gis.LxGisData;
import com.loox.gis.LxGisTransformation;
import com.loox.gis.LxGisWorldBounds;
import com.loox.gis.jloox.LxGisLxOverview;
import com.loox.gis.jloox.LxGisLxView;
import com.loox.jloox.LxComponent;
import com.loox.jloox.LxComponentAdapter;
import com.loox.jloox.LxComponentEvent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxGroup;
import com.loox.jloox.LxHandle;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxLink;
import com.loox.jloox.LxMouseAdapter;
import com.loox.jloox.LxMouseEvent;
import com.loox.jloox.LxRectangle;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.GisEsriShapeReader;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.client.resources.RSPhysicalPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.mo.basemo.LinkData;
import com.talvazo.neoems.mo.basemo.LinkKey;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.NEServices;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.neconfig.common.LayoutIntf;
import com.talvazo.neoems.neconfig.common.LayoutObjData;
import com.talvazo.neoems.neconfig.common.LayoutObjKey;
import com.talvazo.neoems.neconfig.common.ObjGeometryData;
import com.talvazo.neoems.neconfig.common.ObjGeometryKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 *	This class provides the root presentation for Subnetwork Topology rendering
 *	@see TopologyLinksPanel
 *	@see LinkCreationPanel
 */
public class SubnetTopologyRootPanel extends DockingPanel implements NeoEmsObserver
{
	/********************* Constants *************/
	// Status data constants
	public final int STATUS_UNKNOWN = 0;
	/**
	 * These values run from least to most severe, and setLineStatusIfWorst depends on that order:
	 * a larger number always replaces a smaller one. UNKNOWN therefore never overrides anything
	 * and ADMINDOWN overrides everything. A new status must get a number that matches its severity
	 * rather than the next free value.
	 */
	public final int STATUS_UP 		= 1;
	public final int STATUS_TESTING = 2;
	public final int STATUS_DOWN	= 3;
	public final int STATUS_ADMINDOWN=4;
	
	//Image height & width
	private final int IMG_WIDTH = 42;
	/**
	 * NE groups, their images and the selection rectangle are all sized from these two values.
	 * setUnselectProperties resizes a group back to them when it is deselected.
	 */
	private final int IMG_HEIGHT = 42;
	
		
	/************** Status and Products ************/
	// the status panel
	StatusPanel m_statusPanel;
	
	// the unique id of the status
	String m_statusKey;
	
	//status data
	private StatusData m_statusData;
	
	/******************** Class Variables *********/
	
	// members variables used to create the GUI components
	private JPanel m_jpnlBorder;
	private JButton m_jbutCreate;
	private JButton m_jbutClose;
	private JPanel m_jpnlCommands;
	private JPanel m_jpnlStatus;
	JLabel m_jlblStatusBar;
	private JPanel m_jpnlStatusSummary;
	private JButton m_jbutStatusSummary;
	private JSplitPane m_jsplitLower;
	JScrollPane m_jscrollpaneTopologyBase;
	private JScrollPane m_jscrolpaneSettingsBase;
	private JSplitPane m_jsplitOverview;
	JPanel m_jpnlOverviewBase;
	private JTabbedPane jTabbedPane1;
	private JPanel m_jpnlSettings;
	private JPanel m_jpnlLegend;
	private JPanel m_jpnlLinkLegend;
	private JLabel m_jlblLegendLnkAdminDown;
	private JLabel m_jlblLegendLnkSel;
	private JLabel m_jlblImgLnkAdminDown;
	private JLabel m_jlblImgLnkSel;
	private JLabel m_jlblLegendLnkUP;
	private JLabel m_jlblLegendLnkDown;
	private JLabel m_jlblImgLnkUP;
	private JLabel m_jlblImgLnkDown;
	private JLabel m_jlblLegendLnkTesting;
	private JLabel m_jlblLegendLnkUnknown;
	private JLabel m_jlblImgLnkTesting;
	private JLabel m_jlblImgLnkUnknown;
	private JPanel m_jpnlAlmLegend;
	private JLabel m_jlblLegendCR;
	private JLabel m_jlblLegendMJ;
	private JLabel m_jlblLegendMN;
	private JLabel m_jlblLegendCL;
	private JLabel m_jlblImgCR;
	private JLabel m_jlblImgMJ;
	private JLabel m_jlblImgMN;
	private JLabel m_jlblImgCL;
	private JLabel m_jlblLegendWR;
	private JLabel m_jlblImgWR;
	private JPanel m_jpnlNEStatusLegend;
	private JLabel m_jlblNELock;
	private JLabel m_jlblNEDead;
	private JLabel m_jlblNEPhantom;
	private JLabel m_jlblNEPhantomLock;
	private JLabel m_jlblImgLock;
	private JLabel m_jlblImgDead;
	private JLabel m_jlblImgPhantom;
	private JLabel m_jlblImgPhantomLock;
	private JLabel m_jlblNEDeadLock;
	private JLabel m_jlblImgDeadLock;
	private JPanel m_jpnlSaveOptions;
	private JCheckBox m_jchkSavePosition;
	private JCheckBox m_jchkSaveZoomLevel;
	private JCheckBox m_jchkSaveShowBkground;
	private JToolBar m_jtoolbarTopology;
	private JPanel jPanel1;
	private JButton m_jbutZoomIn;
	private JButton m_jbutZoomOut;
	JToggleButton m_jtglbutViewMap;
	JToggleButton m_jtglbutViewText;
	private JButton m_jbutSave;
	
	// the usual initialization flag
	boolean m_viewInitialised = false;

		
	// the grouptopology panel is maintained as a singleton
	// for each group that is opened.
	private static Hashtable m_openInstances;
	
	// the link properties panel
	private TopologyLinksPanel m_topologyLinksPanel;

	// the link creation panel
	private LinkCreationPanel m_linkCreationPanel;
		
	// the name of the subnet,whose settings
	// are rendered by this class
	private String m_subnetName;

	// the lxGraph
	private LxGraph m_lxGraph;
	// The LxGisView instance that displays the maps and layers
	LxGisLxView m_lxGisView;

	// the GIS data shown in the view
	private LxGisData m_lxData;
	
	// The LxGisLxOverview panel that shows an unzoomed view with the
	// retangle representing the zooming window.
	LxGisLxOverview m_lxOverview;
	
	// vector containing the NEs whose ImageStatus rendered as selected
	// i.e. bluebox around the NE image
	private Vector m_selectedNEs;
	// the link that was last selected
	private LxLink m_selectedLink;
	
	//cached image
	private Image m_clearedNEImg;
	private Image m_majorNEImg;
	private Image m_minorNEImg;
	private Image m_warningNEImg;
	private Image m_criticalNEImg;
	private Image m_deadLockNEImg;
	private Image m_deadNEImg;
	private Image m_phantomLockNEImg;
	private Image m_phantomNEImg;
	private Image m_lockNEImg;
	
	// layout detail for this network.
	LayoutObjData m_layoutInfo = null;
	
	// The vector of ObjGeometry settings of various object in 
	// this network.We need it here since we have to check 
	// whether this NE position exists in DB or not
	private Vector m_objGeometrySettings;
	
	/**
	 * One listener instance is shared by every line from createLink. It acts only on double
	 * clicks, so a single click on a line does nothing here.
	 */
	private final LxMouseAdapter mouseLinkInteraction = new LxMouseAdapter()
	{
		public void mouseClicked(LxMouseEvent e)
		{
			// only double clicks open the links carried by the line
			if (e.getClickCount() == 2)
			{
				lxLinkDoubleClicked(e);
			}
		}
	};

	
	/////////////// Create and Initialise the class /////////////////////
	
	// constructor
	public SubnetTopologyRootPanel(String subnetName)
	{
		// The constructor builds only the Swing layout. The LOOX view, overview and graph are set
		// only when initialiseView has finished its background work, so anything that touches
		// m_lxGisView, m_lxGraph or m_lxOverview needs that to have happened.
		super();
		
		//set the name
		m_subnetName = subnetName;
		
		// initialise the components
		initComponents();
		
		//initialise other components
		initOtherComponents();
		
		//set the divider location
		m_jsplitLower.setDividerLocation(540);
		
		//set the divider location
		m_jsplitOverview.setDividerLocation(125);
		
		// show the panel by default
		this.setVisible(true);
		
		//set the intialisation flag
		m_viewInitialised = false;
		
		//initialise the vector for holding the selected NEs
		m_selectedNEs = new Vector();
	}
	
	// initialise other components
	private void initOtherComponents()
	{
		// read the ICONS dir directory and set various images
		String iconDir = System.getProperty("ICONS_DIR");
		// If ICONS_DIR is not set, every path begins with "null/". ImageIcon does not throw for a
		// file it cannot read, so the buttons and status images just stay blank.
		ImageIcon zoomIn	= new ImageIcon(iconDir + "/zoom_in.gif");
		ImageIcon zoomOut	= new ImageIcon(iconDir + "/zoom_out.gif");
		ImageIcon mapIcon	= new ImageIcon(iconDir + "/map.gif");
		ImageIcon textIcon	= new ImageIcon(iconDir + "/text_on_map.gif");
		ImageIcon saveIcon	= new ImageIcon(iconDir + "/save.gif");
		Image img 			= null;

		
		// These images are loaded once per panel and shared by every NE group and the legend.
		// getImageforMO returns these same objects, so they must be set before loadNEs or
		// setNEStatusLegend run.
		m_deadLockNEImg = (new ImageIcon(iconDir+"/"+"ne_topo_dead_lock.gif")).getImage();
		m_deadNEImg = (new ImageIcon(iconDir+"/"+"ne_topo_dead.gif")).getImage();
		m_phantomLockNEImg = (new ImageIcon(iconDir+"/"+"ne_topo_phantom_lock.gif")).getImage();
		m_phantomNEImg = (new ImageIcon(iconDir+"/"+"ne_topo_phantom.gif")).getImage();
		m_lockNEImg = (new ImageIcon(iconDir+"/"+"ne_topo_lock.gif")).getImage();
		m_criticalNEImg = (new ImageIcon(iconDir+"/"+"ne_critical.gif")).getImage();
		m_majorNEImg = (new ImageIcon(iconDir+"/"+"ne_major.gif")).getImage();
		m_minorNEImg = (new ImageIcon(iconDir+"/"+"ne_minor.gif")).getImage();
		m_warningNEImg = (new ImageIcon(iconDir+"/"+"ne_warning.gif")).getImage();
		m_clearedNEImg = (new ImageIcon(iconDir+"/"+"ne_cleared.gif")).getImage();
		
		//now set the buttons
		m_jbutZoomIn.setIcon(zoomIn);
		m_jbutZoomOut.setIcon(zoomOut);
		m_jtglbutViewMap.setIcon(mapIcon);
		m_jtglbutViewText.setIcon(textIcon);
		m_jbutSave.setIcon(saveIcon);
		
		// initially show map and text
		m_jtglbutViewText.setSelected(true);
		// Both background layers start visible. initialiseView may switch them from the stored
		// SHOW_MAP and SHOW_TEXT values.
		m_jtglbutViewMap.setSelected(true);
		
		// disable the create button
		m_jbutCreate.setEnabled(false);
		
		// status panel
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		// The summary panel is shown and hidden only through m_jbutStatusSummary. Long tasks add
		// an entry to it under m_statusKey and remove it when they finish.
		m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
		
		//set the visibility of the status panel
		m_jpnlStatusSummary.setVisible(false);
		
		//set the title
		this.setTitle("Group Topology : "+m_subnetName);
		//now create the topology & link create panels
		m_topologyLinksPanel = new TopologyLinksPanel();
		
		// Both child panels are created once and reused. While either is visible, the guards in
		// the click, close and create handlers block the view.
		m_linkCreationPanel = new LinkCreationPanel();
		
		// set the mnemonics
		m_jbutClose.setMnemonic('C');
		m_jbutCreate.setMnemonic('L');
	}        

	// This method now does the following :-
	// checks whether the cache already has 
	// an instance of the same class for
	// subnet name,if yes then returns,that
	// else creates an new one and registers
	// with the serverbroker to receive
	// updates and adds this instance in the 
	// the cache.
	public static SubnetTopologyRootPanel instance(String subnetName)
	{
		// The registry is created lazily and may be null again after the last panel has been
		// cleaned up.
		if (m_openInstances == null)
		{
			m_openInstances = new Hashtable();
		}
		
		SubnetTopologyRootPanel panel = (SubnetTopologyRootPanel)m_openInstances.get(subnetName);
		
		// A panel is registered with the broker only when it is first created. Later calls for the
		// same subnet return the cached panel without registering again, so each open subnet gets
		// each event once.
		if (panel == null)
		{
			panel = new SubnetTopologyRootPanel(subnetName);
			ServerBroker broker = ServerBroker.instance();
			
			//register with the broker for the notifications
			broker.addObserver(2,panel);
			// These five codes must match the deleteObserver calls in processCleanUp. Otherwise a
			// closed panel, whose LOOX fields are null, keeps receiving events.
			broker.addObserver(1,panel);
			broker.addObserver(4,panel);
			broker.addObserver(12,panel);
			broker.addObserver(17,panel);
			
			//now add to the cache
			m_openInstances.put(subnetName,panel);
		}
																		
		//return the instance
		return panel;
	}

	//////////// Create and Initialise the class /////////////////////
	//////////// Draw the components /////////////////////
	
	// This method must be called only once.
	public void initialiseView()
	{				
		//if the view has been initialised earlier return
		if (m_viewInitialised) return;
		
		//write the message in status bar set cursor
		m_jlblStatusBar.setText("Initializing the View ....Please wait !");
		// The wait cursor and the disabled toolbar are undone in two different places. On failure,
		// finished() resets the cursor and closes the panel. On success, the finished() of
		// EvaluateLinksStatusInThread re-enables the toolbar and resets the cursor.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		//disble the view
		disableView();
							
		//get the unique id
		m_statusKey = m_statusPanel.getuniqueId()+"";
		
		//create the status data
		m_statusData = new StatusData(m_statusKey,"Initializing View");
		
		//and add it to the panel
		m_statusPanel.addStatus(m_statusData);
		
		//just create a thread to avoid
		//us hanging
		SwingWorker worker = new SwingWorker()
		{
			// construct this object
			public Object construct()
			{						
				// construct() only creates the LOOX objects. Putting them into the scroll pane and
				// the overview panel is left to finished().
				return initJLXComponents();
			}
			
			// called when the thread finishes
			public void finished()
			{
				// remove the status
				m_statusPanel.removeStatus(m_statusKey);
				
				//if an error has occured during construction
				if (!"Ready".equals(get()))
				{					
					//write the message in status bar set cursor
					m_jlblStatusBar.setText("Error occured while Initializing the View !");
					// A failed construction shows the dialog and closes the panel, and the return
					// below keeps the rest of finished() from running against a half-built view.
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
					//show the info message
					JOptionPane.showMessageDialog(SubnetTopologyRootPanel.this,
													 "Unable to initialize the view",
													 "Error",JOptionPane.ERROR_MESSAGE);
					
					//close the panel
					closeView();						
					
					return;
				}
								
				// configure the scroll pane & add overview
				m_jscrollpaneTopologyBase.getViewport().setView(m_lxGisView);
				// The overview is added here, not in initJLXComponents, so Swing containers change
				// only after construction has succeeded.
				m_jpnlOverviewBase.add(m_lxOverview,BorderLayout.CENTER);
				
				//Initialise the objectgeometry of all the objects in this view
				//From the data retrieved from the DB,
				//this must be done before the NEs are placed
				String geometryResult = readGeometrySettings();
				
				//read the general layout settings info.
				String layoutResult = readGeneralLayoutSettings();
				
				//a read that failed stays in the status summary as failed
				if (!"success".equals(geometryResult) || !"success".equals(layoutResult)){
					m_statusPanel.addStatus(m_statusData);
					m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,"success".equals(geometryResult) ? layoutResult : geometryResult);
				}
				
				// If retrieval failed, readGeometrySettings leaves the geometry vector empty, and
				// every NE then keeps its random default position. loadNEs also empties the whole
				// graph, lines included. drawLinks must come after it because createLink looks up
				// both end NEs by name.
				loadNEs();
				
				//draw the links
				drawLinks();
				
				//set the status Legends
				setNEStatusLegend();
				
				//set the background
				setJLGBackground();
				
				//restore the saved background visibility
				if (m_layoutInfo != null && m_layoutInfo.m_objParams != null)
				{
					// Any stored value other than the exact string "false" leaves the layer shown,
					// and that includes a missing key. saveGeneralViewSettings writes booleans as
					// "true" or "false", so both sides agree. The layers switched here exist only
					// after setJLGBackground above.
					m_jtglbutViewMap.setSelected(!"false".equals(m_layoutInfo.m_objParams.get("SHOW_MAP")));
					m_jtglbutViewText.setSelected(!"false".equals(m_layoutInfo.m_objParams.get("SHOW_TEXT")));
					// Visibility is applied explicitly because setSelected on a toggle button does
					// not fire its action listeners.
					updateMapVisibility();
					updateTextVisibility();
					// restore the saved zoom before the scroll values, whose range follows the zoom
					try
					{
						m_lxGisView.setZoomFactor(Double.parseDouble((String) m_layoutInfo.m_objParams.get("ZOOM_FACTOR")));
						m_jscrollpaneTopologyBase.getVerticalScrollBar().setValue(Integer.parseInt((String) m_layoutInfo.m_objParams.get("VSCROLLVALUE")));
						m_jscrollpaneTopologyBase.getHorizontalScrollBar().setValue(Integer.parseInt((String) m_layoutInfo.m_objParams.get("HSCROLLVALUE")));
					}
					catch (NumberFormatException nfe)
					{
						ClientDebug.print("Number Format Exception" + " in Topology");
					}
				}
				
				//mark the view as initialised
				m_viewInitialised = true;
				
				//evaluate the Link status
				EvaluateLinksStatusInThread();
			}
		};
		//start the thread
		worker.start();
	}
	
	// This is to initialise the JLX components
	final String initJLXComponents()
	{
		// finished() compares this value with "Ready", and any other result, null included, counts
		// as failure and closes the panel.
		String retVal = "Ready";
        
		// create the main view
		m_lxGisView = new LxGisLxView();
		
		// turn on anti-aliasing for nicer lines
		m_lxGisView.setAntialiasingActivated(true);
		// set the mouse edit mode
		m_lxGisView.setEditMode(2);

		// When opening MIF/TAB files,show all object-layers
		m_lxGisView.setDefaultLayerVisibility(true);

		
		//set the view size
		m_lxGisView.setPreferredSize(new Dimension(5000, 5000));
		
		// set an explicit size because the preferredSize is not used in that
		// instance of the viewport of the JScrollPane
		m_lxGisView.setSize(new Dimension(5000, 5000));
		
		//add the mouse listener
		 m_lxGisView.addMouseListener(new MouseAdapter() 
													{
														public void mouseClicked(MouseEvent e) 
														{
															lxViewMouseClicked(e);														
														}
														public void mousePressed(MouseEvent e) 
														{
															lxViewMousePressed(e);														
														}
													});
		//add the mouse motion listener													
		 m_lxGisView.addMouseMotionListener(new MouseMotionListener(){
			 												public void mouseMoved(MouseEvent e){
			 													lxViewMouseMoved(e);
			 												}
			 												
			 												public void mouseDragged(MouseEvent e){
			 													
			 												}
		 							});
		 
		 // create the zoom overview
		m_lxOverview = new LxGisLxOverview();

		
		//set the preferred size
		m_lxOverview.setPreferredSize(new Dimension(150, 150));
		// try shrinking the size
		m_lxOverview.setMinimumSize(new Dimension(100, 100));
		// set the bounds of this panel for resizing
		m_lxOverview.setSize(new Dimension(100, 10));
		// the zooming window will now move when releasing the mouse button
		m_lxOverview.setScrollingPolicy(LxGisLxOverview.SCROLL_WHEN_RELEASE);

		// IMPORTANT: set the view on which the overview has to act
		m_lxOverview.setView(m_lxGisView);


		//now initialise the group topology view
		m_lxGraph = new LxGraph();		
		
		//set the style 
		m_lxGraph.minimizeStyles();
		
		//set the view grpah to this graph
		m_lxGisView.setGraph(m_lxGraph);
		
		//return status
		return retVal;
	}
	
	/**
	 * Rows of the panel: the toolbar is row 0, and the split holding the view and side panels is
	 * row 1, the only row that takes extra height. The command buttons are row 2 and the status
	 * bar row 4.
	 */
	private void initComponents()
	{
		m_jpnlBorder = new JPanel();
		m_jsplitLower = new JSplitPane();
		m_jscrollpaneTopologyBase = new JScrollPane();
		m_jsplitOverview = new JSplitPane();
		m_jpnlOverviewBase = new JPanel();
		jTabbedPane1 = new JTabbedPane();
		m_jpnlSettings = new JPanel();
		m_jscrolpaneSettingsBase = new JScrollPane();
		m_jpnlLegend = new JPanel();
		m_jpnlLinkLegend = new JPanel();
		m_jlblLegendLnkAdminDown = new JLabel();
		m_jlblLegendLnkSel = new JLabel();
		m_jlblImgLnkAdminDown = new JLabel();
		m_jlblImgLnkSel = new JLabel();
		m_jlblLegendLnkUP = new JLabel();
		m_jlblLegendLnkDown = new JLabel();
		m_jlblImgLnkUP = new JLabel();
		m_jlblImgLnkDown = new JLabel();
		m_jlblLegendLnkTesting = new JLabel();
		m_jlblLegendLnkUnknown = new JLabel();
		m_jlblImgLnkTesting = new JLabel();
		m_jlblImgLnkUnknown = new JLabel();
		m_jpnlAlmLegend = new JPanel();
		m_jlblLegendCR = new JLabel();
		m_jlblLegendMJ = new JLabel();
		m_jlblLegendMN = new JLabel();
		m_jlblLegendCL = new JLabel();
		m_jlblImgCR = new JLabel();
		m_jlblImgMJ = new JLabel();
		m_jlblImgMN = new JLabel();
		m_jlblImgCL = new JLabel();
		m_jlblLegendWR = new JLabel();
		m_jlblImgWR = new JLabel();
		m_jpnlNEStatusLegend = new JPanel();
		m_jlblNELock = new JLabel();
		m_jlblNEDead = new JLabel();
		m_jlblNEPhantom = new JLabel();
		m_jlblNEPhantomLock = new JLabel();
		m_jlblImgLock = new JLabel();
		m_jlblImgDead = new JLabel();
		m_jlblImgPhantom = new JLabel();
		m_jlblImgPhantomLock = new JLabel();
		m_jlblNEDeadLock = new JLabel();
		m_jlblImgDeadLock = new JLabel();
		m_jpnlSaveOptions = new JPanel();
		m_jchkSavePosition = new JCheckBox();
		m_jchkSaveZoomLevel = new JCheckBox();
		m_jchkSaveShowBkground = new JCheckBox();
		m_jpnlCommands = new JPanel();
		m_jbutCreate = new JButton();
		m_jbutClose = new JButton();
		m_jtoolbarTopology = new JToolBar();
		jPanel1 = new JPanel();
		m_jbutZoomIn = new JButton();
		m_jbutZoomOut = new JButton();
		m_jtglbutViewMap = new JToggleButton();
		m_jtglbutViewText = new JToggleButton();
		m_jbutSave = new JButton();
		m_jpnlStatus = new JPanel();
		m_jlblStatusBar = new JLabel();
		m_jpnlStatusSummary = new JPanel();
		m_jbutStatusSummary = new JButton();

		setLayout(new GridBagLayout());
		setPreferredSize(new Dimension(800, 700));
		m_jpnlBorder.setLayout(new BorderLayout());

		m_jpnlBorder.setBorder(new EtchedBorder());
		m_jsplitLower.setOneTouchExpandable(true);
		m_jscrollpaneTopologyBase.setPreferredSize(new Dimension(3, 400));
		m_jscrollpaneTopologyBase.setMinimumSize(new Dimension(22, 400));
		m_jsplitLower.setLeftComponent(m_jscrollpaneTopologyBase);

		m_jsplitOverview.setPreferredSize(new Dimension(200, 200));
		m_jsplitOverview.setMinimumSize(new Dimension(200, 39));
		m_jsplitOverview.setOrientation(JSplitPane.VERTICAL_SPLIT);
		m_jsplitOverview.setMaximumSize(new Dimension(2147483647, 200));
		m_jpnlOverviewBase.setLayout(new BorderLayout());

		m_jpnlOverviewBase.setPreferredSize(new Dimension(150, 150));
		m_jpnlOverviewBase.setBorder(new CompoundBorder(new EtchedBorder(), new MatteBorder(2, 2, 2, 2, Color.black)));
		m_jpnlOverviewBase.setMinimumSize(new Dimension(100, 100));
		m_jsplitOverview.setTopComponent(m_jpnlOverviewBase);

		m_jpnlSettings.setLayout(new BorderLayout());

		m_jpnlLegend.setLayout(new GridBagLayout());

		m_jpnlLinkLegend.setLayout(new GridBagLayout());

		m_jpnlLinkLegend.setBorder(new TitledBorder(new EtchedBorder(), "Link Status"));
		m_jlblLegendLnkAdminDown.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendLnkAdminDown.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendLnkAdminDown.setText("Admin Down");
		m_jlblLegendLnkAdminDown.setMaximumSize(new Dimension(100, 17));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlLinkLegend.add(m_jlblLegendLnkAdminDown, gridBagConstraints);
		m_jlblLegendLnkSel.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendLnkSel.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendLnkSel.setText("Selected Link");
		m_jlblLegendLnkSel.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 100.0;
		m_jpnlLinkLegend.add(m_jlblLegendLnkSel, gridBagConstraints);
		// The swatch colours below repeat those in LinkUserObj.getLineColor. Legend rows run from
		// 4 (selected) to 9 (unknown).
		m_jlblImgLnkAdminDown.setPreferredSize(new Dimension(25, 5));
		m_jlblImgLnkAdminDown.setMinimumSize(new Dimension(25, 5));
		m_jlblImgLnkAdminDown.setBackground(Color.gray);
		m_jlblImgLnkAdminDown.setMaximumSize(new Dimension(25, 5));
		m_jlblImgLnkAdminDown.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		m_jpnlLinkLegend.add(m_jlblImgLnkAdminDown, gridBagConstraints);
		m_jlblImgLnkSel.setPreferredSize(new Dimension(25, 5));
		m_jlblImgLnkSel.setMinimumSize(new Dimension(25, 5));
		m_jlblImgLnkSel.setBackground(Color.blue);
		m_jlblImgLnkSel.setMaximumSize(new Dimension(25, 5));
		m_jlblImgLnkSel.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		m_jpnlLinkLegend.add(m_jlblImgLnkSel, gridBagConstraints);
		m_jlblLegendLnkUP.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendLnkUP.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendLnkUP.setText("Up");
		m_jlblLegendLnkUP.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlLinkLegend.add(m_jlblLegendLnkUP, gridBagConstraints);
		m_jlblLegendLnkDown.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendLnkDown.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendLnkDown.setText("Down");
		m_jlblLegendLnkDown.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlLinkLegend.add(m_jlblLegendLnkDown, gridBagConstraints);
		m_jlblImgLnkUP.setPreferredSize(new Dimension(25, 5));
		m_jlblImgLnkUP.setMinimumSize(new Dimension(25, 5));
		m_jlblImgLnkUP.setBackground(Color.green);
		m_jlblImgLnkUP.setMaximumSize(new Dimension(25, 5));
		m_jlblImgLnkUP.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		m_jpnlLinkLegend.add(m_jlblImgLnkUP, gridBagConstraints);
		m_jlblImgLnkDown.setPreferredSize(new Dimension(25, 5));
		m_jlblImgLnkDown.setMinimumSize(new Dimension(25, 5));
		m_jlblImgLnkDown.setBackground(Color.red);
		m_jlblImgLnkDown.setMaximumSize(new Dimension(25, 5));
		m_jlblImgLnkDown.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		m_jpnlLinkLegend.add(m_jlblImgLnkDown, gridBagConstraints);
		m_jlblLegendLnkTesting.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendLnkTesting.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendLnkTesting.setText("Testing");
		m_jlblLegendLnkTesting.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlLinkLegend.add(m_jlblLegendLnkTesting, gridBagConstraints);
		m_jlblLegendLnkUnknown.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendLnkUnknown.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendLnkUnknown.setText("Unknown");
		m_jlblLegendLnkUnknown.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlLinkLegend.add(m_jlblLegendLnkUnknown, gridBagConstraints);
		m_jlblImgLnkTesting.setPreferredSize(new Dimension(25, 5));
		m_jlblImgLnkTesting.setMinimumSize(new Dimension(25, 5));
		m_jlblImgLnkTesting.setBackground(Color.yellow);
		m_jlblImgLnkTesting.setMaximumSize(new Dimension(25, 5));
		m_jlblImgLnkTesting.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		m_jpnlLinkLegend.add(m_jlblImgLnkTesting, gridBagConstraints);
		m_jlblImgLnkUnknown.setPreferredSize(new Dimension(25, 5));
		m_jlblImgLnkUnknown.setMinimumSize(new Dimension(25, 5));
		m_jlblImgLnkUnknown.setBackground(Color.black);
		m_jlblImgLnkUnknown.setMaximumSize(new Dimension(25, 5));
		m_jlblImgLnkUnknown.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		m_jpnlLinkLegend.add(m_jlblImgLnkUnknown, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		m_jpnlLegend.add(m_jpnlLinkLegend, gridBagConstraints);
		m_jpnlAlmLegend.setLayout(new GridBagLayout());

		m_jpnlAlmLegend.setBorder(new TitledBorder(new EtchedBorder(), "NE Alarm Status"));
		m_jlblLegendCR.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendCR.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendCR.setText("Critical");
		m_jlblLegendCR.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 100.0;
		m_jpnlAlmLegend.add(m_jlblLegendCR, gridBagConstraints);
		m_jlblLegendMJ.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendMJ.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendMJ.setText("Major");
		m_jlblLegendMJ.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblLegendMJ, gridBagConstraints);
		m_jlblLegendMN.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendMN.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendMN.setText("Minor");
		m_jlblLegendMN.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblLegendMN, gridBagConstraints);
		m_jlblLegendCL.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendCL.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendCL.setText("Cleared");
		m_jlblLegendCL.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblLegendCL, gridBagConstraints);
		m_jlblImgCR.setPreferredSize(new Dimension(25, 20));
		m_jlblImgCR.setMinimumSize(new Dimension(25, 20));
		m_jlblImgCR.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblImgCR, gridBagConstraints);
		m_jlblImgMJ.setPreferredSize(new Dimension(25, 20));
		m_jlblImgMJ.setMinimumSize(new Dimension(25, 20));
		m_jlblImgMJ.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblImgMJ, gridBagConstraints);
		m_jlblImgMN.setPreferredSize(new Dimension(25, 20));
		m_jlblImgMN.setMinimumSize(new Dimension(25, 20));
		m_jlblImgMN.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblImgMN, gridBagConstraints);
		m_jlblImgCL.setPreferredSize(new Dimension(25, 20));
		m_jlblImgCL.setMinimumSize(new Dimension(25, 20));
		m_jlblImgCL.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblImgCL, gridBagConstraints);
		m_jlblLegendWR.setPreferredSize(new Dimension(100, 17));
		m_jlblLegendWR.setMinimumSize(new Dimension(100, 17));
		m_jlblLegendWR.setText("Warning");
		m_jlblLegendWR.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblLegendWR, gridBagConstraints);
		m_jlblImgWR.setPreferredSize(new Dimension(25, 20));
		m_jlblImgWR.setMinimumSize(new Dimension(25, 20));
		m_jlblImgWR.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlAlmLegend.add(m_jlblImgWR, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		m_jpnlLegend.add(m_jpnlAlmLegend, gridBagConstraints);
		m_jpnlNEStatusLegend.setLayout(new GridBagLayout());

		m_jpnlNEStatusLegend.setBorder(new TitledBorder(new EtchedBorder(), "NE Status"));
		m_jlblNELock.setPreferredSize(new Dimension(100, 17));
		m_jlblNELock.setMinimumSize(new Dimension(100, 17));
		m_jlblNELock.setText("Lock");
		m_jlblNELock.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 100.0;
		m_jpnlNEStatusLegend.add(m_jlblNELock, gridBagConstraints);
		m_jlblNEDead.setPreferredSize(new Dimension(100, 17));
		m_jlblNEDead.setMinimumSize(new Dimension(100, 17));
		m_jlblNEDead.setText("Dead");
		m_jlblNEDead.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblNEDead, gridBagConstraints);
		m_jlblNEPhantom.setPreferredSize(new Dimension(100, 17));
		m_jlblNEPhantom.setMinimumSize(new Dimension(100, 17));
		m_jlblNEPhantom.setText("Phantom");
		m_jlblNEPhantom.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblNEPhantom, gridBagConstraints);
		m_jlblNEPhantomLock.setPreferredSize(new Dimension(100, 17));
		m_jlblNEPhantomLock.setMinimumSize(new Dimension(100, 17));
		m_jlblNEPhantomLock.setText("Phantom & Lock");
		m_jlblNEPhantomLock.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblNEPhantomLock, gridBagConstraints);
		m_jlblImgLock.setPreferredSize(new Dimension(25, 20));
		m_jlblImgLock.setMinimumSize(new Dimension(25, 20));
		m_jlblImgLock.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblImgLock, gridBagConstraints);
		m_jlblImgDead.setPreferredSize(new Dimension(25, 20));
		m_jlblImgDead.setMinimumSize(new Dimension(25, 20));
		m_jlblImgDead.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblImgDead, gridBagConstraints);
		m_jlblImgPhantom.setPreferredSize(new Dimension(25, 20));
		m_jlblImgPhantom.setMinimumSize(new Dimension(25, 20));
		m_jlblImgPhantom.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblImgPhantom, gridBagConstraints);
		m_jlblImgPhantomLock.setPreferredSize(new Dimension(25, 20));
		m_jlblImgPhantomLock.setMinimumSize(new Dimension(25, 20));
		m_jlblImgPhantomLock.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblImgPhantomLock, gridBagConstraints);
		m_jlblNEDeadLock.setPreferredSize(new Dimension(100, 17));
		m_jlblNEDeadLock.setMinimumSize(new Dimension(100, 17));
		m_jlblNEDeadLock.setText("Dead & Lock");
		m_jlblNEDeadLock.setMaximumSize(new Dimension(100, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblNEDeadLock, gridBagConstraints);
		m_jlblImgDeadLock.setPreferredSize(new Dimension(25, 20));
		m_jlblImgDeadLock.setMinimumSize(new Dimension(25, 20));
		m_jlblImgDeadLock.setMaximumSize(new Dimension(25, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(2, 2, 2, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlNEStatusLegend.add(m_jlblImgDeadLock, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		m_jpnlLegend.add(m_jpnlNEStatusLegend, gridBagConstraints);
		m_jscrolpaneSettingsBase.setViewportView(m_jpnlLegend);
		m_jpnlSettings.add(m_jscrolpaneSettingsBase, BorderLayout.CENTER);
		jTabbedPane1.addTab("Legend", m_jpnlSettings);
		m_jpnlSaveOptions.setLayout(new GridBagLayout());

		// All three save options start checked, so Save stores positions, pan and zoom, and
		// background visibility unless the user unchecks them.
		m_jchkSavePosition.setSelected(true);
		m_jchkSavePosition.setText("ObjectsPosition");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlSaveOptions.add(m_jchkSavePosition, gridBagConstraints);
		m_jchkSaveZoomLevel.setSelected(true);
		m_jchkSaveZoomLevel.setText("Pan&ZoomLevel");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlSaveOptions.add(m_jchkSaveZoomLevel, gridBagConstraints);
		m_jchkSaveShowBkground.setSelected(true);
		m_jchkSaveShowBkground.setText("BackgroundVisibility");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlSaveOptions.add(m_jchkSaveShowBkground, gridBagConstraints);
		jTabbedPane1.addTab("SaveOptions", m_jpnlSaveOptions);
		m_jsplitOverview.setBottomComponent(jTabbedPane1);
		m_jsplitLower.setRightComponent(m_jsplitOverview);
		m_jpnlBorder.add(m_jsplitLower, BorderLayout.CENTER);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		add(m_jpnlBorder, gridBagConstraints);
		m_jpnlCommands.setLayout(new FlowLayout(FlowLayout.RIGHT,15,5));
		m_jbutCreate.setText("Create Link");
		m_jbutCreate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbutCreateActionPerformed(e);
			}
		});

		m_jpnlCommands.add(m_jbutCreate);
		m_jbutClose.setPreferredSize(new Dimension(101, 23));
		m_jbutClose.setText("Close");
		m_jbutClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbutCloseActionPerformed(e);
			}
		});

		m_jpnlCommands.add(m_jbutClose);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		add(m_jpnlCommands, gridBagConstraints);
		m_jtoolbarTopology.setLayout(new GridBagLayout());

		m_jtoolbarTopology.setBorder(new MatteBorder(0, 0, 1, 0, Color.white));
		m_jtoolbarTopology.setFloatable(false);
		gridBagConstraints = new GridBagConstraints();
		// jPanel1 takes all the width left over after the buttons in columns 4 to 8, which keeps
		// the buttons packed to the left.
		gridBagConstraints.gridx = 9;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		gridBagConstraints.weightx = 100.0;
		m_jtoolbarTopology.add(jPanel1, gridBagConstraints);
		m_jbutZoomIn.setPreferredSize(new Dimension(25, 25));
		m_jbutZoomIn.setToolTipText("Zoom In");
		m_jbutZoomIn.setMaximumSize(new Dimension(25, 25));
		m_jbutZoomIn.setMinimumSize(new Dimension(25, 25));
		m_jbutZoomIn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbutZoomInActionPerformed(e);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.insets = new Insets(2, 5, 2, 0);
		m_jtoolbarTopology.add(m_jbutZoomIn, gridBagConstraints);
		m_jbutZoomOut.setPreferredSize(new Dimension(25, 25));
		m_jbutZoomOut.setToolTipText("Zoom Out");
		m_jbutZoomOut.setMaximumSize(new Dimension(25, 25));
		m_jbutZoomOut.setMinimumSize(new Dimension(25, 25));
		m_jbutZoomOut.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbutZoomOutActionPerformed(e);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.insets = new Insets(2, 3, 2, 0);
		m_jtoolbarTopology.add(m_jbutZoomOut, gridBagConstraints);
		m_jtglbutViewMap.setPreferredSize(new Dimension(25, 25));
		m_jtglbutViewMap.setToolTipText("Hide Background Map");
		m_jtglbutViewMap.setMaximumSize(new Dimension(25, 25));
		m_jtglbutViewMap.setMinimumSize(new Dimension(25, 25));
		m_jtglbutViewMap.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jtglbutViewMapActionPerformed(e);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.insets = new Insets(2, 10, 2, 0);
		m_jtoolbarTopology.add(m_jtglbutViewMap, gridBagConstraints);
		m_jtglbutViewText.setPreferredSize(new Dimension(25, 25));
		m_jtglbutViewText.setToolTipText("Hide Background Text");
		m_jtglbutViewText.setMaximumSize(new Dimension(25, 25));
		m_jtglbutViewText.setMinimumSize(new Dimension(25, 25));
		m_jtglbutViewText.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jtglbutViewTextActionPerformed(e);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(2, 3, 2, 0);
		m_jtoolbarTopology.add(m_jtglbutViewText, gridBagConstraints);
		m_jbutSave.setPreferredSize(new Dimension(25, 25));
		m_jbutSave.setToolTipText("Save Settings");
		m_jbutSave.setMaximumSize(new Dimension(25, 25));
		m_jbutSave.setMinimumSize(new Dimension(25, 25));
		m_jbutSave.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbutSaveActionPerformed(e);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(2, 10, 2, 0);
		m_jtoolbarTopology.add(m_jbutSave, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		add(m_jtoolbarTopology, gridBagConstraints);
		m_jpnlStatus.setLayout(new GridBagLayout());
		m_jlblStatusBar.setPreferredSize(new Dimension(34, 16));
		m_jlblStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
		m_jlblStatusBar.setMinimumSize(new Dimension(34, 16));
		m_jlblStatusBar.setText("Ready");
		m_jlblStatusBar.setMaximumSize(new Dimension(34, 16));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		m_jpnlStatus.add(m_jlblStatusBar, gridBagConstraints);
		m_jpnlStatusSummary.setLayout(new BorderLayout());

		m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints);
		m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
		m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
		m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
		m_jbutStatusSummary.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbutStatusSummaryActionPerformed(e);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		add(m_jpnlStatus, gridBagConstraints);
	}

	private void m_jbutCreateActionPerformed(ActionEvent e)
	{
		// Every action on this view is refused with a beep while the link creation or the link
		// properties panel is visible. The same check guards Close, double-clicking a line, and
		// clicking or pressing on the view.
		if (m_linkCreationPanel.isVisible() || m_topologyLinksPanel.isVisible())
		{
			Toolkit.getDefaultToolkit().beep();
			return;		
		}
		
		//now check if both the NEs are selected
		//if they are selected give the user option to create the 
		//link
		if (m_selectedNEs.size() == 2)
		{
			m_linkCreationPanel.showAsFrame();
			// Vector keeps insertion order, so the NE selected first becomes the A end and the one
			// selected second the Z end.
			m_linkCreationPanel.initialiseView((String)m_selectedNEs.get(0),(String)m_selectedNEs.get(1));
		}
		else
		{
			//beep asking the user to select two NEs		
			Toolkit.getDefaultToolkit().beep();
			m_jlblStatusBar.setText("Please Select two NEs to create the link");
		}
		
	}

	private void m_jbutStatusSummaryActionPerformed(ActionEvent e)
	{
		//if the panel is visible
		//then hide it otherwise
		//show it
		if (m_jpnlStatusSummary.isVisible())
		{
			m_jpnlStatusSummary.setVisible(false);
		}
		else
		{
			m_jpnlStatusSummary.setVisible(true);		
		}
	}

	/**
	 * Save follows the same pattern as initialiseView: the toolbar is disabled and a status entry
	 * added here, and both are undone in finished().
	 */
	private void m_jbutSaveActionPerformed(ActionEvent e)
	{		
		// set status and update the view
		m_jlblStatusBar.setText("Saving View Settings ....Please wait !");
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// get the unique id
		m_statusKey = m_statusPanel.getuniqueId() + "";

		//create the status
		//set the unique id
		m_statusData = new StatusData(m_statusKey,"Saving the View Settings");

		//add this status
		m_statusPanel.addStatus(m_statusData);
		
		//disble the view
		disableView();
		
		SwingWorker worker = new SwingWorker()
		{
			
			//construct this object
			public Object construct()
			{
				//just call the custom method
				return saveLayout();
			}

			//object construction Finised
			public void finished()
			{
				// remove the status
				m_statusPanel.removeStatus(m_statusKey);
				
				// On failure the returned string is itself the error text and is shown unchanged
				// in the dialog. Only the exact text "success" counts as success.
				Object value = get();
				
				//error occured while saving the settings
				if (!"success".equals(value))
				{
					// set message in status bar
					m_jlblStatusBar.setText("Error occured while Saving the View Settings");
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

					//show info dialog
					JOptionPane.showMessageDialog(SubnetTopologyRootPanel.this, (String) value,
												  "Error", JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					// set message in status bar
					m_jlblStatusBar.setText("Ready");
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}				
				//enable the view
				enableView();
			}
		};
		//start the thread
		worker.start();		
	}

	private void m_jtglbutViewTextActionPerformed(ActionEvent e)
	{
		updateTextVisibility();
	}

	private void m_jtglbutViewMapActionPerformed(ActionEvent e)
	{
        updateMapVisibility();
	}
    
    /**
     * The map toggle drives layer 0 and the text toggle layer 1. The overview image is rebuilt
     * after each change so it shows the same layers as the view.
     */
    final void updateMapVisibility(){
        if (m_jtglbutViewMap.isSelected())
        {
            // show the map layer
            m_lxGisView.setLayerVisible(0, true);
            m_lxGisView.setLayerVisibleOverview(0, 1);
            //modify the tip text
            m_jtglbutViewMap.setToolTipText("Hide Background Map");
        }
        else
        {
            m_lxGisView.setLayerVisible(0, false);
            m_lxGisView.setLayerVisibleOverview(0, 2);
            //modify the tip text
            m_jtglbutViewMap.setToolTipText("Show Background Map");
        }

        m_lxGisView.repaint();
        m_lxOverview.updateImage(true);
    }
    
    final void updateTextVisibility(){
        if (m_jtglbutViewText.isSelected())
        {
            // show the text layer
            m_lxGisView.setLayerVisible(1, true);
            m_lxGisView.setLayerVisibleOverview(1, 1);
            m_jtglbutViewText.setToolTipText("Hide Background Text");
        }
        else
        {
            m_lxGisView.setLayerVisible(1, false);
            m_lxGisView.setLayerVisibleOverview(1, 2);
            m_jtglbutViewText.setToolTipText("Show Background Text");
        }

        m_lxGisView.repaint();
        m_lxOverview.updateImage(true);
    }

	private void m_jbutZoomOutActionPerformed(ActionEvent e)
	{
		// The limit is tested before zooming, so the factor can end up one zoom step below 0.2.
		if (m_lxGisView.getZoomFactor() <= 0.2)
		{
			return;
		}
		m_lxGisView.getAction("zoom-out-graph")
			.actionPerformed(null);
		 m_lxGisView.repaint();	
	}

	/**
	 * No zooming in once the factor is already 4.0 or more. As with zooming out, the last step can
	 * pass the limit.
	 */
	private void m_jbutZoomInActionPerformed(ActionEvent e)
	{
		//if the zoom factor is above 4.0
		//dont let the user zoom in other
		if (m_lxGisView.getZoomFactor() >= 4.0)
		{
			return;
		}
		m_lxGisView.getAction("zoom-in-graph")
			.actionPerformed(null);
		m_lxGisView.repaint();			
	}

	private void m_jbutCloseActionPerformed(ActionEvent e)
	{	
		if (m_linkCreationPanel.isVisible() || m_topologyLinksPanel.isVisible())
		{
			Toolkit.getDefaultToolkit().beep();
			return;		
		}				
		closeView();				
	}

	
	/**
	 * A double click on a line toggles its highlight. Selecting the line also opens the link
	 * properties panel with the logical links it carries. Deselecting only restores the status
	 * colour.
	 */
	final void lxLinkDoubleClicked(LxMouseEvent e)
	{
		if (m_linkCreationPanel.isVisible() || m_topologyLinksPanel.isVisible())
		{
			Toolkit.getDefaultToolkit().beep();
			return;		
		}
		
		//get the component that was double clicked on
		//the link
		LxLink link = (LxLink)e.getLxComponent();
		// The listener that calls this is added only to lines in createLink, so the component is
		// always an LxLink.
		if (link == null) return;
		
		m_selectedLink = link;
		
		// get the user object and see if the link is currently
		// selected,if it is then unselect it otherwise select it
		LinkUserObj uo = (LinkUserObj)link.getUserData();
		
		// The colour is set after the flag because getLineColor reads the flag: blue while
		// selected, the status colour otherwise.
		if (uo.isSelected())
		{
			uo.setSelected(false);
			link.setLineColor(uo.getLineColor());
			m_lxOverview.updateImage(true);
		}
		else
		{
			uo.setSelected(true);
			link.setLineColor(uo.getLineColor());	
			// get the keys of the logical links that are carried by this link
			Vector vec = uo.getLinksOnLine();
			// updating the overview to reflect the new line appearance
			m_lxOverview.updateImage(true);
			// initialise the view with these links
			m_topologyLinksPanel.initialiseView(vec);
			// show the view
			m_topologyLinksPanel.showAsFrame();
		}
	}
	
	private final LxComponentAdapter componentAdapter = new LxComponentAdapter()
		{
			public synchronized void componentUserResized(LxComponentEvent e)
			{
			}

			// keep the component inside the drawable area: a move that puts the centre below 0
			// or above 5000 on either axis is undone by restoring the previous centre
			public void componentMoved(LxComponentEvent e)
			{
				LxComponent comp = e.getComponent();
				if (comp.getCenterX() < 0 || comp.getCenterX() > 5000.0
						|| comp.getCenterY() < 0 || comp.getCenterY() > 5000.0)
					comp.setCenter(e.getOldCenter());
			}
		};
		
	// here we collect the MouseClicked events on the LxGISView
	final void lxViewMouseClicked(MouseEvent e)
	{
		if (m_linkCreationPanel.isVisible() || m_topologyLinksPanel.isVisible())
		{
			//message the user only if the
			//user clicks
			Toolkit.getDefaultToolkit().beep();
			return;		
		}
		
		// only double clicks will be processed
		if (e.getClickCount() != 2)
		{
			return;
		}
				
		// get the component that was clicked on
		LxComponent lxComp = m_lxGisView
			.getLxComponentAt(e.getX(), e.getY());
			
		// Clicks on empty space are ignored, and so are components not named "NE:...", such as
		// lines. Only NE groups open the physical view.
		if (lxComp == null) return;
		
		//if the lx Component is not NE object,that is
		//if the name doesnt start with NE:
		//then return from here
		String objName = lxComp.getName();
		if (!objName.startsWith("NE:")) return;
		
		// The physical panel is keyed by the bare NE name from MOObjData, without the "NE:"
		// prefix.
		final RSPhysicalPanel panel = RSPhysicalPanel.instance(((MOObjData)lxComp.getUserData()).getName());
		
		String iconDir = System.getProperty("ICONS_DIR")+"/";
			
		panel.showAsFrame(new ImageIcon(iconDir+"physical.gif"),2);
																												
		//now initialise the view
		panel.initializeView();
	}

  // here we collect the MouseMoved events on the LxGISView 
  final void lxViewMouseMoved(MouseEvent e)
  {
  		  		
  		//initialise the tool tip
  		m_lxGisView.setToolTipText("");
  		
		// get the component that was moved on
        LxComponent lxComponent = m_lxGisView.getLxComponentAt(e.getX(),e.getY());
        
        //reset the cursor to normal
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        // The tooltip and cursor were reset above before this test, so moving off an NE clears
        // both.
        if (lxComponent == null) return;

		String objName = lxComponent.getName();
		
		if (objName.startsWith("NE:"))
		{			
			//set the tool tip as the name of this object
			m_lxGisView.setToolTipText(objName);
		
			// The hand cursor appears only over NEs that can be selected. Other NEs still get the
			// tooltip.
			if (lxComponent.isSelectable()){				
				//set the cursor to hand mode
				this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		}  
  }

  // here we collect the MousePressed events on the LxGISView 
  final void lxViewMousePressed(MouseEvent e)
  {
  	// A press on empty space clears the selection unless Shift is held. A press on an NE without
  	// Shift replaces the selection, and with Shift adds to it. Create Link is enabled only when
  	// exactly two NEs are selected. Shift-pressing a third NE makes the count 3 and disables the
  	// button again.
  	if (m_linkCreationPanel.isVisible() || m_topologyLinksPanel.isVisible())
	{
		//message the user only if the
		//user clicks
		Toolkit.getDefaultToolkit().beep();
		return;		
	}
	
  	// get the component that was clicked on
	LxComponent lxComp = m_lxGisView
		.getLxComponentAt(e.getX(), e.getY());
	
	//user clicked on the empty space
	if (lxComp == null){
		
		// if the shift key is pressed,
		// we do not unselect the previously
		// selected components
		if (e.isShiftDown()) return;

		//else reset the selection properties		
		resetSelections();
		//set the selection in the ActionSupport class
		RSActions.getInstance().setMOSelection(3,m_subnetName);
	}
	else{
		// Presses on lines or on the background fall through without changing the selection.
		String objName = lxComp.getName();		
		if (objName.startsWith("NE:"))
		{
			//get the user obj
			MOObjData moData = (MOObjData)lxComp.getUserData();
			
			// Selected NEs are stored by bare name without the "NE:" prefix. The delete and modify
			// handlers remove them by that same name.
			String name = moData.getName();
			
			//set the selection in the ActionSupport class
			RSActions.getInstance().setMOSelection(4,name);
			
			//if the shift button is not down
			//unselect teh previous selections
			if (!e.isShiftDown()) resetSelections();
			
			//add to the vector of NEs only if 
			//the name doesnt exist				
			if (!m_selectedNEs.contains(name))
			{
				// A name already present is not added again, so pressing the same NE twice with
				// Shift leaves the count unchanged.
				m_selectedNEs.add(name);
			}
			
			// disbale or enable the create button based 
			// on whether both the NEs have been selected
			// or not
			if (m_selectedNEs.size() != 2)
			{
				// The button state is recalculated only here and in resetSelections.
				m_jbutCreate.setEnabled(false);
			}
			else
			{
				m_jbutCreate.setEnabled(true);
			}
			
			//now set the properties for this component
			setSelectionProperties(lxComp);

			//set selected
			moData.setSelected(true);			
		}
	}
	
	//if the right mouse is clicked
	if (SwingUtilities.isRightMouseButton(e))
	{
		//show the popupmenu for this particular selection
		RSActions.getInstance().getPopMenuForSelection().show(e.getComponent(),e.getX(),e.getY());
	}
}

	//Reset the selection properties of all NEs
	//Also disable the link creation panel button and
	//the selection vector
	private void resetSelections()
	{
		//initialise the array
		m_selectedNEs = new Vector();
		
		//disable the button
		m_jbutCreate.setEnabled(false);
		
		// go thru the link view and see if the component is already
		// selected.if it is unselect it
		int count = m_lxGraph.getComponentCount();
		
		// Only NE groups whose MOObjData is marked selected are touched. Each has its rectangle
		// hidden and its size reset to 42 x 42.
		for (int i = 0 ; i < count ;i++)
		{
			//get the component at this index
			LxComponent lxComp = m_lxGraph.getComponent(i);
			//get the name of the component
			String name = lxComp.getName();
					
			//if the component is not an NE, just continue			
			if (!name.startsWith("NE:")) continue;
			
			//the user object
			MOObjData moData = (MOObjData)lxComp.getUserData();
			
			//if the user object is selected
			if (moData.isSelected())
			{
				setUnselectProperties(lxComp);				
				moData.setSelected(false);
			}		
		}	
	}

	//change the properties for this componenet
	//when the NE is selected
	private void setSelectionProperties(LxComponent comp)
	{
		//get the rectangle, which acts like a border to the NE image
		LxComponent rect = ((LxGroup)comp).getComponent("StatusRect");				
		// The rectangle is found by the name given in createMOGroup, and a group without it is
		// left unchanged.
		if (rect != null) rect.setVisible(true);
	}
		
	//change the properties for this componenet
	//when the NE is UNselected
	private void setUnselectProperties(LxComponent comp)
	{
		//reset the size
		comp.setSize(IMG_WIDTH, IMG_HEIGHT);
		
		//get the rectangle, which acts like a border to the NE image
		LxComponent rect = ((LxGroup)comp).getComponent("StatusRect");				
		if (rect != null) rect.setVisible(false);
	}

	/**
	 * Every component in the graph is removed here, lines included, so callers must draw the links
	 * again afterwards.
	 */
	final void loadNEs()
	{		
		// remove existing NEs from the Graph
		m_lxGraph.removeAll();

		// now get the NEs in this subnet and add this graph
		// to the network view
		Vector vNEs = RSActions.getClientProcessor().getNEsInSubNet(m_subnetName);

		// An empty subnet leaves the graph empty.
		if (vNEs.isEmpty())	return;

		int count = vNEs.size();

		// add each NE to the graph
		for (int i = 0; i < count; i++)
		{
			addNEToView((String) vNEs.get(i));
		}
	}	
	
	private void addNEToView(String name)
	{
			
		// the user object
		MOObjData moData = new MOObjData(name);
		moData.setAlarmStatus(RSActions.getClientProcessor()
				.getWorstAlarmStateForMO(name));

		moData.setMOStatus(getNEOperationalStatus(name));

		// now create the NE object along with the image in a group
		LxComponent grp = createMOGroup(moData);
		
		// A stored geometry replaces both the random default position from createMOGroup and the
		// size. NEs without one keep the default.
		ObjGeometryData geoDetail = findObjGeometry(name);
		
		if (geoDetail != null){
			grp.setSize(geoDetail.m_objWidth, geoDetail.m_objHeight);
			grp.setCenter(geoDetail.m_objPosX, geoDetail.m_objPosY);
		}
			
		// and add it to the graph
		m_lxGraph.add(grp);
	}

	/**
	 * All NEs of the subnet must already be in the graph because each link is attached to both of
	 * its end groups.
	 */
	final void drawLinks()
	{

		// now get the Links in this subnet and add this graph
		// to the network view
		Vector vLinks = RSActions.getClientProcessor().getLinksInSubNet(
				m_subnetName);

		int count = vLinks.size();

		// draw them
		for (int i = 0; i < count; i++)
		{
			createLink((LinkKey) vLinks.get(i));
		}
	}		
	
	/**
	 * Each line is named "LINK:" followed by the A and Z group names, both with their "NE:"
	 * prefix. A link between NEs X and Y gives "LINK:NE:XNE:Y". Both orders are looked up first,
	 * so a later link from Y to X is added to the same line instead of drawing a second one. In
	 * that case the existing line is returned unchanged apart from its key list.
	 */
	private LxLink createLink(LinkKey ec)
	{
		//get the linkData for this link
		LinkData linkData = RSActions.getClientProcessor().getLinkData(ec);

		// Names For A & Z Objects
		String strAObj = "NE:" + linkData.m_AneName;
		String strBObj = "NE:" + linkData.m_ZneName;

		// see if a line is already drawn from A to Z
		LxComponent comp = m_lxGraph.getComponent("LINK:" + strAObj
				+ strBObj);

		// if obtained
		if (comp != null)
		{
			// add the link to the existing A - Z line
			((LinkUserObj)comp.getUserData()).addLinkToLine(ec);
			return (LxLink)comp;
		}

		// now check if a line is drawn from Z to A
		comp = m_lxGraph.getComponent("LINK:" + strBObj
				+ strAObj);

		// if obtained
		if (comp != null)
		{
			// add the link to the existing Z - A line
			((LinkUserObj)comp.getUserData()).addLinkToLine(ec);
			return (LxLink)comp;
		}
		
		//now create the user object and fill in the details
		LinkUserObj uo = new LinkUserObj(strAObj,strBObj);								
		uo.addLinkToLine(ec);


		// now set the LXComponent
		// Component A and Z
		LxComponent comA = m_lxGraph.getComponent(strAObj);
		// Both end NEs must already be groups in the graph. getComponent returns null for a name
		// it does not hold, and getHandle would then throw.
		LxComponent comZ = m_lxGraph.getComponent(strBObj);

		// get the handles to link
		LxHandle hAgent = comA.getHandle(0);
		LxHandle hZgent = comZ.getHandle(0);

		// create the link with these two handles
		LxLink link = new LxLink(hAgent, hZgent);
		link.setName("LINK:" + strAObj + strBObj);
		// The default double-click behaviour is removed so that a double click on the line is
		// handled only by mouseLinkInteraction.
		link.removeDefaultDoubleClickBehavior();
		
		// set the mouse listener on the line
		link.addMouseListener(mouseLinkInteraction);
		
		//now set the user object
		link.setUserData(uo);
		
		//now set the line color
		link.setLineColor(uo.getLineColor());
		
		//set the line thickness
		link.setLineThickness(3.0F);

		// add the link to the group topology view
		m_lxGraph.add(link);
		// The line is lowered below the NE groups so the icons stay on top of it and can still be
		// clicked.
		m_lxGraph.lower(link);
		
		return link;
	}
	
	/**
	 * Only the first line carrying the key is changed. When its last logical link is removed, the
	 * whole line is removed. Otherwise its status and colour are recomputed from the links that
	 * remain.
	 */
	private void removeLink(LinkKey ec)
	{
		// find the line that carries this link
		int count = m_lxGraph.getComponentCount();
		
		LxComponent comp;
		Vector vec;
		
		for (int i = 0; i < count; i++)
		{
			// get the component on this index
			comp = m_lxGraph.getComponent(i);

			if (!comp.getName().startsWith("LINK:")) continue;

			// get the userobject
			LinkUserObj uo = (LinkUserObj) comp.getUserData();

			// and get the vector of logical links carried by this line
			vec = uo.getLinksOnLine();

			
			// now check if this link is carried in this
			// vector
			if (vec.contains(ec))
			{
				// remove the link from the vector
				vec.remove(ec);
								
				// if the vector is empty
				// then remove the link from the view
				if (vec.isEmpty())
				{
					// Returning straight after the remove stops the loop from continuing with a
					// component count that no longer holds.
					m_lxGraph.remove(comp);
					return;
				}
				
				//recalculate the status of this link
				//also the color
				recalculateLinkStatus(uo);
				//set the line color
				((LxLink)comp).setLineColor(uo.getLineColor());
												
				return;
			}
		}		
	}
	
	/**
	 * Statuses for all lines are computed first, and the colours are applied afterwards in one
	 * pass in finished(). This is also where the toolbar and cursor are restored after
	 * initialiseView.
	 */
	final void EvaluateLinksStatusInThread()
	{
		//modify message
		m_jlblStatusBar.setText("Updating Links Status ....");
			
		SwingWorker worker = new SwingWorker()
		{
			// construct this object
			public Object construct()
			{				
				return evaluateLinksStatus();				
			}
			
			// called when the thread finishes
			public void finished()
			{
				//apply the evaluated status to the line colors
				updateLinkStatusColors();
				
				//just re paint the view
				m_lxGisView.repaint();
				
				// enable the toolbar
				enableView();
				//write message in status bar
				m_jlblStatusBar.setText("Ready");
				//reset cursor
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		//start the thread
		worker.start();			
	}		
	
	final void updateLinkStatusColors(){
		
		//the count of LXcomponents on lx graph
		int count = m_lxGraph.getComponentCount();		
		LxComponent lxComp;
		
		for (int i = 0 ; i < count; i++)
		{
			//get this componennt
			lxComp = m_lxGraph.getComponent(i);
			
			//continue only if the name starts with "LINK:"
			if (!lxComp.getName().startsWith("LINK:")) continue;
			
			//get the user object
			LinkUserObj uo = (LinkUserObj)lxComp.getUserData();			
			((LxLink)lxComp).setLineColor(uo.getLineColor());
		}		
	}
	
	/**
	 * This only updates the status held in each LinkUserObj. Line colours stay as they are until
	 * updateLinkStatusColors runs in finished(). The result is always "success" because
	 * getPortStatus catches its own exceptions.
	 */
	final String evaluateLinksStatus()
	{
		
		//the count of LXcomponents on lx graph
		int count = m_lxGraph.getComponentCount();		
		LxComponent lxComp;
		
		for (int i = 0 ; i < count; i++)
		{
			//get this componennt
			lxComp = m_lxGraph.getComponent(i);
			
			//continue only if the name starts with "LINK:"
			if (!lxComp.getName().startsWith("LINK:")) continue;
			
			//get the user object
			LinkUserObj uo = (LinkUserObj)lxComp.getUserData();			
			recalculateLinkStatus(uo);	
		}
		
		return "success";		
	}
	
	//evaluate the link match
	private void recalculateLinkStatus(LinkUserObj uo){
		
		//reset the Status
		uo.setLineStatus(STATUS_UNKNOWN);
		
		//get the Vector of logical links on this link
		Vector vec = uo.getLinksOnLine();
		
		//get the count
		int count = vec.size();
		
		LinkData linkData;
		LinkKey ec;
		
		// The line status starts at UNKNOWN and ends as the most severe status found at either end
		// port of any logical link on the line. Example: link 1 has ends UP (1) and DOWN (3), link
		// 2 has both ends TESTING (2), so the line becomes DOWN (3) and is drawn red. A line whose
		// ports are all unknown stays black.
		for (int i = 0 ; i < count ; i++){
			ec = (LinkKey)vec.get(i);
			linkData = RSActions.getClientProcessor().getLinkData(ec);

			uo.setLineStatusIfWorst(getPortStatus(linkData.m_AneName,linkData.m_ATP));
			uo.setLineStatusIfWorst(getPortStatus(linkData.m_ZneName,linkData.m_ZTP));
		}				
	}
	
	//gets the line status of this port
	private int getPortStatus(String neName, String port){
		//set status
		int status = STATUS_UNKNOWN;

		//get the physical cache for this NE
		NECltCache cache = NECltCache.instance(neName);
		
		//the physical tree must be filled
		if (cache.getPhysicalCache().getPhysicalTreeCacheStatus() != 1){
			// Until the NE's physical tree cache reports status 1, the port counts as unknown
			// without any lookup.
			return status;
		}
		// A missing port, a missing ifOperStatus entry and any exception all give STATUS_UNKNOWN.
		// Only "1", "2" and "3" are mapped, to UP, DOWN and TESTING, and every other value stays
		// UNKNOWN. STATUS_ADMINDOWN is never produced here.
		try{
			//if found
			//get the object
			MITManagedObject mitObj = cache.getPhysicalCache().getPhysicalTree().getMITObject(port);
			if (mitObj == null) return status;
			
			// get the parameter table
			Hashtable paramTable = mitObj.getParameterTable();
			//if this parameter exists
			if (paramTable.containsKey("ifOperStatus")){
				//get it
				String strStatus = (String)paramTable.get("ifOperStatus");
				
				if (strStatus.equals("1")){
					status = STATUS_UP;
				}else if (strStatus.equals("2")){
					status = STATUS_DOWN;
				}else if (strStatus.equals("3")){
					status = STATUS_TESTING;
				}
			}
		}catch(Exception e){
			status = STATUS_UNKNOWN;
		}
		
		return status;
	}
	
	//get the vector of lines that are connected the passed pbject
	private Vector getLinesOnObj(String objName){
		
		//just get the component count from the graph
		int count = m_lxGraph.getComponentCount();
		
		//create vector
		Vector vec = new Vector();
		
		for (int i = 0 ; i < count ; i++){
			
			//get this LxComponent
			LxComponent lxComp = m_lxGraph.getComponent(i);
			
			//if the name doesnt start with Link
			//just continue
			if (!lxComp.getName().startsWith("LINK:")) continue;
			
			//get the user object
			LinkUserObj uo = (LinkUserObj)lxComp.getUserData();
			// m_objA and m_objB hold names with the "NE:" prefix, so callers must pass the
			// prefixed name, as processUpdateModify does.
			if ((objName.equals(uo.m_objA)) || (objName.equals(uo.m_objB))){
				vec.add(lxComp);
			}
		}
		
		return vec;				
	}
		
	/**
	 * This is the user object of one drawn line. A line may carry several logical links between
	 * the same two NEs, in either direction. Its status is the worst over their end ports, and its
	 * colour follows that status unless the line is selected.
	 */
	private class LinkUserObj 
	{
		//member variables
		//the Objs that this link is connected to
		//or A & Z objects
		private String m_objA; //A obj
		private String m_objB; //Z obj
		
		//the status of this line
		//used for colouring the lines
		private int m_lineStatus;
		
		//the line is selected or not
		//so that line can be highlighted
		private boolean m_isSelected;
				
		//the vector containing the logical links
		//that are carried by this line
		private Vector m_vecLinkKeys;
		
		//constructor
		public LinkUserObj(String objA,String objB)
		{
			//set the names
			m_objA = objA;
			m_objB = objB;
			//initial status
			m_lineStatus = STATUS_UNKNOWN;
			//initialise vector
			m_vecLinkKeys = new Vector();
			//false
			m_isSelected = false;
		}
		
		//add an key to the vector containing the logical links
		//carried by this line
		public void addLinkToLine(LinkKey pc)
		{
			// Keys are appended without a duplicate check. Vector.remove(Object) in removeLink
			// takes out only the first occurrence of a key.
			m_vecLinkKeys.add(pc);		
		}
		
		//set the line status
		public void setLineStatus(int lineStatus)
		{
			m_lineStatus = lineStatus;
		}
				
		//get the keys of the logical link that are carried
		//by this line
		public Vector getLinksOnLine()
		{
			// This returns the line's own vector, not a copy. removeLink deletes keys through it,
			// and recalculateLinkStatus reads the current set through it.
			return m_vecLinkKeys;
		}
		
		//mark this particular line as selected
		public void setSelected(boolean isSelected){
			m_isSelected = isSelected;
		}
		
		//checks whether this line is already marked as
		//selected or not
		public boolean isSelected(){
			return m_isSelected;			
		}
		
		//get the line color of this line
		//based on the status
		public Color getLineColor(){
			
			// A selected line is always blue whatever its status. The other colours must match the
			// link legend swatches built in initComponents.
			if (isSelected()) return Color.blue;
			
			if (m_lineStatus == STATUS_ADMINDOWN) return Color.gray;			
			if (m_lineStatus == STATUS_UP) return Color.green;
			if (m_lineStatus == STATUS_DOWN) return Color.red;
			if (m_lineStatus == STATUS_TESTING) return Color.yellow;			
			return Color.black;			
		}
		
		//return obj A
		public String getObjA(){
			return m_objA;
		}
		//return obj Z
		public String getObjB(){
			return m_objB;
		}
		
		//set the passed status only if it
		//is higher than the current one
		public void setLineStatusIfWorst(int otherStatus){
			//if the existing status is lower
			//set the other one
			if (m_lineStatus < otherStatus){
				//set it						
				m_lineStatus = otherStatus;					
			}			
		}
	}
	
	/**
	 * This turns OPERATION_STATUS and the service state into the strings that getImageforMO
	 * understands. A null, blank or non-numeric value counts as 0 and lands in the default branch.
	 * In every branch an m_commandSwitch of 0 gives the locked variant. Example: "2" with switch 0
	 * gives "PHANTOM_LOCK". " 7 " with switch 1 and m_commStatus 0 gives "COOS".
	 */
	private String getNEOperationalStatus(String name)
	{
		//get the NE data for this item
		NEData nData = RSActions.getInstance().getClientProcessor().getNEData(name);
		//get operation statua and value
		String opStatusValue = (String) nData.m_userData.get("OPERATION_STATUS");
		//initialise osperation status
		int nOperationStatus = 0;
		
		if (opStatusValue != null)
		{				
			// The value is trimmed so that surrounding blanks, as in " 1 ", still parse.
			opStatusValue = opStatusValue.trim();
			
			if (!opStatusValue.equals(""))
			{
				try
				{
					nOperationStatus = Integer.parseInt(opStatusValue);
				}
				catch (NumberFormatException e)
				{
					ClientDebug.print("SubnetTopology: Exception while parsing NE Operation status");
				}
			}
			else
				ClientDebug.print("SubnetTopology: NE Operation status is empty");
		}
		else						
			ClientDebug.print("SubnetTopology: NE Operation status is null");
						
		//the service state of the NE
		NEServices m_serviceState = nData.m_serviceState;

		//and now use the switch
		switch (nOperationStatus)
		{
			case 1 : //dead
				if (m_serviceState.m_commandSwitch == 0) return "DEAD_LOCK";
				else return "DEAD";
			case 2 : //phantom
				if (m_serviceState.m_commandSwitch == 0) return "PHANTOM_LOCK";
				else return "PHANTOM";
			default : //lock or communication state
				if (m_serviceState.m_commandSwitch == 0) return "LOCK";
				else if (nData.m_commStatus == 0) return "COOS";
				else return "ISIS";
		}
	}
	
	/**
	 * Legend icons are scaled copies, 30 x 30 for NE states and 20 x 20 for alarms. The images
	 * used in the graph keep their own size. "COOS" has no row of its own because it shares the
	 * critical image.
	 */
	final void setNEStatusLegend()
	{
		//set the icon images
		ImageIcon objIcon;
		ImageIcon alarmIcon;
				
		objIcon = new ImageIcon(m_lockNEImg.getScaledInstance(30,30,Image.SCALE_SMOOTH));
		m_jlblImgLock.setIcon(objIcon);
		
		objIcon = new ImageIcon(m_deadNEImg.getScaledInstance(30,30,Image.SCALE_SMOOTH));
		m_jlblImgDead.setIcon(objIcon);
		
		objIcon = new ImageIcon(m_phantomNEImg.getScaledInstance(30,30,Image.SCALE_SMOOTH));
		m_jlblImgPhantom.setIcon(objIcon);
		
		objIcon = new ImageIcon(m_deadLockNEImg.getScaledInstance(30,30,Image.SCALE_SMOOTH));
		m_jlblImgDeadLock.setIcon(objIcon);
		
		objIcon = new ImageIcon(m_phantomLockNEImg.getScaledInstance(30,30,Image.SCALE_SMOOTH));
		m_jlblImgPhantomLock.setIcon(objIcon);
		
		alarmIcon = new ImageIcon(m_criticalNEImg.getScaledInstance(20,20,Image.SCALE_SMOOTH));
		m_jlblImgCR.setIcon(alarmIcon);
		
		alarmIcon = new ImageIcon(m_majorNEImg.getScaledInstance(20,20,Image.SCALE_SMOOTH));
		m_jlblImgMJ.setIcon(alarmIcon);
		
		alarmIcon = new ImageIcon(m_minorNEImg.getScaledInstance(20,20,Image.SCALE_SMOOTH));
		m_jlblImgMN.setIcon(alarmIcon);
		
		alarmIcon = new ImageIcon(m_warningNEImg.getScaledInstance(20,20,Image.SCALE_SMOOTH));
		m_jlblImgWR.setIcon(alarmIcon);
		
		alarmIcon = new ImageIcon(m_clearedNEImg.getScaledInstance(20,20,Image.SCALE_SMOOTH));
		m_jlblImgCL.setIcon(alarmIcon);
	}

	/**
	 * Each NE is a group holding a hidden blue rectangle named "StatusRect" and an image named
	 * "Image". Selection shows the rectangle, and status updates replace the image by that name.
	 * The group is named "NE:" plus the NE name, and every handler in this class tests that
	 * prefix.
	 */
	private LxGroup createMOGroup(MOObjData moData)
	{
		//get the image
		Image img = moData.getImageforMO();
		
		// create LXComponents for the image
		LxComponent imgComp = new LxImage(img); //GIF, JPEG or PNG
		imgComp.setName("Image");
		imgComp.setSize(IMG_WIDTH, IMG_HEIGHT);
		
		// create the status area
		LxRectangle rect = new LxRectangle();
		rect.setName("StatusRect");
		rect.setPaint(Color.blue);	// set the background color
		
		//the gap
		rect.setBounds(new Rectangle2D.Double(-2, -2, IMG_WIDTH, imgComp.getHeight()+2));
		
		// create a group for the two components
		LxGroup grp = new LxGroup();

		// add the Rctangle & Image to the group
		grp.add(rect);
		grp.add(imgComp);

		// set the Group size and center the rectangle and the image inside it
		grp.setSize(IMG_WIDTH, IMG_HEIGHT);
		// The default position is a random x from 0 up to 150 with y fixed at 30, so NEs without
		// stored geometry appear along one row near the top left.
		grp.setCenter(Math.random() * 150, 30);

		// Both parts are centred at (21, 21). The rectangle is 42 wide and 44 high (image height +
		// 2), so it spans y -1 to 43 while the image spans 0 to 42. The blue therefore shows as a
		// one-unit band above and below the image when the rectangle is visible.
		rect.setCenter(IMG_WIDTH/2, IMG_HEIGHT/2);
		imgComp.setCenter(IMG_WIDTH/2, IMG_HEIGHT/2);

		// because this Group will be part of a Group Topologies, it must not
		// react to pressing the mouse button for navigation
		grp.removeDefaultDoubleClickBehavior();

		//set the name
		grp.setName("NE:"+moData.getName());

		// make it not zoomable and not resizable by the used
		grp.setZoomable(false);
		grp.setUserResizable(false);
		// Every mouse handler and status update reads the NE's name, status and selection flag
		// from this user object.
		grp.setUserData(moData);

		// make the rectangle invisible
		rect.setVisible(false);
		
		//add the component listener for user resizing
		grp.addComponentListener(componentAdapter);
		
		return grp;
	}	
				
	/**
	 * The defaults "CL" and "ISIS" draw the cleared image until real statuses are set in
	 * addNEToView.
	 */
	private class MOObjData
	{

		//member variables
		//the obj name
		private String m_name;
		
		// Alarm Status of this object
		private String m_alarmStatus;
		
		//device status of this object
		private String m_moStatus;
		
		//is this obj selected or not
		private boolean m_isSelected;
		
		//constructor
		public MOObjData(String name)
		{
			//set the name
			m_name = name;
			//set not selected
			m_isSelected = false;
			
			//default status
			m_alarmStatus = "CL";
			m_moStatus = "ISIS";
		}
		
		//get the name
		public String getName()
		{
			return m_name;
		}
		
		//present status
		public boolean isSelected(){
			return m_isSelected;
		}
		
		//set this as selected
		public void setSelected(boolean selected){
			m_isSelected = selected;
		}	
		
		public void setAlarmStatus(String status)
		{
			m_alarmStatus = status;
		}
		
		public String getAlarmStatus()
		{
			return m_alarmStatus;
		}
		
		public void setMOStatus(String status)
		{
			m_moStatus = status;
		}
		
		public String getMOStatus()
		{
			return m_moStatus;
		}

		/**
		 * The device state is checked first, and alarms only decide the image for the states not
		 * listed here, such as "ISIS". "COOS" is drawn with the critical image. Any alarm string
		 * other than CL, MN, WR or MJ also gives the critical image.
		 */
		public Image getImageforMO()
		{
			
			//the device state takes precedence over the alarms
			if (m_moStatus.equals("DEAD_LOCK")) return m_deadLockNEImg; 
			if (m_moStatus.equals("DEAD")) return m_deadNEImg; 
			if (m_moStatus.equals("PHANTOM_LOCK")) return m_phantomLockNEImg; 
			if (m_moStatus.equals("PHANTOM")) return m_phantomNEImg;
			if (m_moStatus.equals("LOCK")) return m_lockNEImg; 
			if (m_moStatus.equals("COOS")) return m_criticalNEImg; 
			
			//if we are here the image depends on the alarm status
			if (m_alarmStatus.equals("CL")) return m_clearedNEImg; 
			if (m_alarmStatus.equals("MN")) return m_minorNEImg; 
			if (m_alarmStatus.equals("WR")) return m_warningNEImg; 
			if (m_alarmStatus.equals("MJ")) return m_majorNEImg; 
			
			return m_criticalNEImg; 					
		}		
	} 

	/**
	 * Positions are saved first, and only when ObjectsPosition is checked. If that step returns
	 * anything other than "success", the general view settings are not saved, and the error text
	 * goes back to the caller.
	 */
	final String saveLayout()
	{
		
		String retVal = "success";
		
		// first see if the GeoObject settings are to be saved
		if (m_jchkSavePosition.isSelected())
		{
			//save all the devices' persistence
			//information
			retVal = saveObjectGeometries();
		}
		//error occured
		if (retVal != "success") return retVal;
		
		//now save the other properties of the view
		return saveGeneralViewSettings();		
	}
	
	
	//will get the object's ObjGeometryData from the Vector of object geometry
	private ObjGeometryData findObjGeometry(String objName){
		
		//get the count
		int count = m_objGeometrySettings.size();
		//the objgeometry data
		ObjGeometryData objGeometry;

		// This is a linear search that returns the first entry with that bare NE name, or null.
		for (int i = 0 ; i < count ; i++){

			//get the object
			objGeometry = (ObjGeometryData)m_objGeometrySettings.get(i);

			//if object name matches
			if (objName.equals(objGeometry.m_objName)){
				return objGeometry;
			}//if
		}//for
		
		//not found
		return null;
		
	}

	//will create or edit the object specific geometries
	private String saveObjectGeometries()
	{	
		
		// Only components named "NE:..." are saved, under their name with the three-character
		// prefix removed. A stored geometry whose centre and size are exactly equal to the current
		// ones is skipped. If nothing changed, no server call is made at all. Edits are sent
		// before creations, and if the edit call throws, the creations are not attempted. The
		// local vector gains new entries only after createObjectGeometries returns, so the next
		// save edits them instead of creating them again.
		String retVal = "success";
		ObjGeometryData objGeometry = null;
		Vector vecToEdit = new Vector();
		Vector vecToCreate = new Vector();
		Vector vecOldGeometry = new Vector();
		String nameofComp;
		LxComponent comp;
		
		//the count 
		int count = m_lxGraph.getComponentCount();

		//get user
		String userName = ServerBroker.instance().getUserName();

		for (int i = 0; i < count; i++)
		{

			// now get the components
			comp = m_lxGraph.getComponent(i);
			//get the name of this component
			nameofComp = comp.getName();
			
			//if this NE
			if (nameofComp.startsWith("NE:"))
			{				
				//whether an existing geometry is edited
				boolean isEdit = true;
								
				//get the size
				Dimension2D size = comp.getSize();						
				//get the item name
				String itemName = nameofComp.substring(3);

				// check whether a geometry for this item is already stored,
				// if not a new one is created and added to the local
				// vector once it has been saved
				objGeometry = findObjGeometry(itemName);
							
				// New records are keyed by current user, subnet name and container type "GROUP".
				// readGeometrySettings reads back with the same three values, so both places must
				// stay in step.
				if (objGeometry == null){
					
					//set edit to false
					isEdit = false;					
					objGeometry = new ObjGeometryData();
					objGeometry.m_userName = userName;
					objGeometry.m_objName = itemName;
					objGeometry.m_objType = "NE";
					objGeometry.m_containerName = m_subnetName;
					objGeometry.m_containerType = "GROUP";
					
				} else if (objGeometry.m_objPosX == comp.getCenterX() && 
						objGeometry.m_objPosY == comp.getCenterY() &&
						objGeometry.m_objWidth == size.getWidth() &&
						objGeometry.m_objHeight == size.getHeight()){
					
					//here if there is no change in the geometry we must continue
					//on to the next item
					continue;
				}
					
				//keep the stored values of an edited geometry
				if (isEdit){
					ObjGeometryData oldGeometry = new ObjGeometryData();
					oldGeometry.m_objName = itemName;
					oldGeometry.m_objPosX = objGeometry.m_objPosX;
					oldGeometry.m_objPosY = objGeometry.m_objPosY;
					oldGeometry.m_objWidth = objGeometry.m_objWidth;
					oldGeometry.m_objHeight = objGeometry.m_objHeight;
					vecOldGeometry.add(oldGeometry);
				}
				
				//now set object geometry
				objGeometry.m_objPosX = comp.getCenterX();
				objGeometry.m_objPosY = comp.getCenterY();
				objGeometry.m_objWidth = size.getWidth();
				objGeometry.m_objHeight = size.getHeight();										

				//add this to the Vector
				if (isEdit){
					//if object is to be edited
					vecToEdit.add(objGeometry);		
				}else{					
					vecToCreate.add(objGeometry);		
				}												
			}//if
		}//for
		
		//if all the vectors are empty then just return
		if (vecToCreate.isEmpty() && vecToEdit.isEmpty())
		{
			return retVal;
		}
		
		//save the geometries through the layout interface
		try
		{
			LayoutIntf layoutIntfRef = RSActions.getClientProcessor().getLayoutIntfRef();

			//edit the geometries that already exist
			if (!vecToEdit.isEmpty()){
				//edit the settings
				layoutIntfRef.editObjectGeometries(vecToEdit);
				//update the local vector
				updateLocalGeometryCache(vecToEdit);
				//the edited values are now stored
				vecOldGeometry.clear();
			}

			//create the geometries that are new
			if (!vecToCreate.isEmpty()){
				//create the settings
				layoutIntfRef.createObjectGeometries(vecToCreate);
				//update the local vector
				m_objGeometrySettings.addAll(vecToCreate);
			}
							
		}
		catch (Exception e)
		{
			//restore the local values of edits that were not stored
			updateLocalGeometryCache(vecOldGeometry);
			retVal = "Error occured while Saving Geometry Settings";
			if (e.getMessage() != null) retVal = e.getMessage();																		
		}			
		
		return retVal;
		
	}//saveObjectGeometries

	/**
	 * For each option the current value is saved if its box is checked. Otherwise the stored value
	 * is kept, and if nothing is stored the defaults "true" and "1" are used. The record is keyed
	 * by subnet name and "GROUP_VIEW", the same key readGeneralLayoutSettings uses.
	 */
	private String saveGeneralViewSettings(){
		
		//local data
		LayoutObjData layoutObjData = new LayoutObjData();
		
		//set name and type
		layoutObjData.m_objName = m_subnetName;
		layoutObjData.m_objType = "GROUP_VIEW";
		//User specific
		layoutObjData.m_objLabel = " ";

		//create the params
		Hashtable objParam = new Hashtable();
		
		//now check if 
		//view should be saved
		//else take from the old
		if (m_jchkSaveShowBkground.isSelected()){
			// Booleans become "true" or "false", which is what the restore in initialiseView
			// compares against.
			objParam.put("SHOW_TEXT",m_jtglbutViewText.isSelected()+"");
			objParam.put("SHOW_MAP",m_jtglbutViewMap.isSelected()+"");	
		}else if (m_layoutInfo != null){
			objParam.put("SHOW_TEXT",(String)m_layoutInfo.m_objParams.get("SHOW_TEXT"));
			objParam.put("SHOW_MAP",(String)m_layoutInfo.m_objParams.get("SHOW_MAP"));
		}else{
			objParam.put("SHOW_TEXT","true");
			objParam.put("SHOW_MAP","true");
		}
		
		// The zoom factor and scroll positions are stored as text. A zoom of 1.5 is stored as
		// "1.5", and scroll values are whole pixel offsets.
		if (m_jchkSaveZoomLevel.isSelected()){
			objParam.put("ZOOM_FACTOR",m_lxGisView.getZoomFactor()+"");
			
			//also put the scroll values for each of the scroll bars
			JScrollBar vScrollBar = m_jscrollpaneTopologyBase.getVerticalScrollBar();
			JScrollBar hScrollBar = m_jscrollpaneTopologyBase.getHorizontalScrollBar();
			
			//get the scroll value
			int vValue = vScrollBar.getValue();
			int hValue = hScrollBar.getValue();
			
			objParam.put("HSCROLLVALUE",hValue+"");
			objParam.put("VSCROLLVALUE",vValue+"");	
		}else if (m_layoutInfo != null){
			objParam.put("ZOOM_FACTOR",(String)m_layoutInfo.m_objParams.get("ZOOM_FACTOR"));
			
			//also put the scroll values for each of the scroll bars
			objParam.put("HSCROLLVALUE",(String)m_layoutInfo.m_objParams.get("HSCROLLVALUE"));
			objParam.put("VSCROLLVALUE",(String)m_layoutInfo.m_objParams.get("VSCROLLVALUE"));
		}else{
			objParam.put("ZOOM_FACTOR","1");
			
			//also put the scroll values for each of the scroll bars
			objParam.put("HSCROLLVALUE","1");
			objParam.put("VSCROLLVALUE","1");
		}
						
		//set the Params
		layoutObjData.m_objParams = objParam;			
		//try and use the clientProcessor to call this
		String retVal = "success";
		try
		{					
			LayoutIntf clRef = RSActions.getClientProcessor().getLayoutIntfRef();
					
			// The first save creates the record and later saves edit it. m_layoutInfo is replaced
			// only after the call succeeds, so a failed create is tried again as a create.
			if (m_layoutInfo == null){
				clRef.createLayoutObject(layoutObjData);		
			}else {
				clRef.editLayoutObject(layoutObjData);
			}
							
			//Update the cache
			m_layoutInfo = layoutObjData;
				
		}
		catch (Exception e)
		{
			retVal = "Error occured while Saving General Network Layout Settings info";
			if (e.getMessage() != null) retVal = e.getMessage();																		
		}						
		return retVal;		
	}
	
	/**
	 * Every geometry in vec must already be in the local vector. saveObjectGeometries passes only
	 * entries that findObjGeometry found.
	 */
	private void updateLocalGeometryCache(Vector vec){
		//copy the saved geometry values into the matching
		//objects of the local vector
		
		//definitions
		ObjGeometryData localObjGeometry;
		ObjGeometryData newObjGeometry;
		//get the count
		int cnt = vec.size();

		for (int i = 0 ; i < cnt ; i++){
			//get the object
			newObjGeometry = (ObjGeometryData)vec.get(i);
			//now get teh geometry local in the local vector
			localObjGeometry = findObjGeometry(newObjGeometry.m_objName);
			localObjGeometry.m_objPosX = newObjGeometry.m_objPosX;
			localObjGeometry.m_objPosY = newObjGeometry.m_objPosY;
			localObjGeometry.m_objWidth = newObjGeometry.m_objWidth;
			localObjGeometry.m_objHeight = newObjGeometry.m_objHeight;
		}
	}

	/**
	 * The vector is reset before the call, so a failed retrieval leaves it empty rather than
	 * holding older entries. The failure shows only in the returned message.
	 */
	final String readGeometrySettings()
	{
		// initialisation
		String retVal = "success";
	
		//re-initialise the vector
		m_objGeometrySettings = new Vector();
		
		//the key for the geometries of this user in this group
		ObjGeometryKey eKey = new ObjGeometryKey();
		eKey.m_userName = ServerBroker
			.instance().getUserName();
		eKey.m_containerName = m_subnetName;
		eKey.m_containerType = "GROUP";

		//try and use the clientProcessor to call this
		try
		{
		
			// Retrieve the geometries from the DB
			m_objGeometrySettings = RSActions.getClientProcessor().getLayoutIntfRef().getObjectGeometries(eKey);							
		}
		catch (Exception e)
		{
			retVal = "Error occured while retrieving Geometry Settings info";
			if (e.getMessage() != null) retVal = e.getMessage();																		
		}						
		return retVal;
	}

	/**
	 * On failure m_layoutInfo keeps its previous value. On first load that value is null, so the
	 * next save creates a record instead of editing one.
	 */
	final String readGeneralLayoutSettings()
	{
		// initialisation
		String retVal = "success";
		
		try{
			//local layoutkey
			LayoutObjKey objKey = new LayoutObjKey(m_subnetName,"GROUP_VIEW");
			
			m_layoutInfo = RSActions.getClientProcessor().getLayoutIntfRef().getLayoutObjectsForKey(objKey);
		}
		catch (Exception e)
		{
			retVal = "Error occured while retrieving General Network Layout Settings info";
			if (e.getMessage() != null) retVal = e.getMessage();																		
		}						
		return retVal;		
	}

	/**
	 * NEs not drawn in this view are ignored. The image is swapped in the same way as in
	 * updateNEAlmStatus.
	 */
	private void updateNEOperationalStatus(String neName){
		
		//get the LXComponent -- if exists
		LxGroup grp = (LxGroup)m_lxGraph.getComponent("NE:"+neName);
		
		//if not found
		if (grp == null) return;
		
		//get the new status for this item 
		String newMOStatus = getNEOperationalStatus(neName);
		
		LxImage img;

		// get the userobject
		MOObjData moData = (MOObjData) grp.getUserData();

		//set the device state
		moData.setMOStatus(newMOStatus);
					
		//get the image status		
		Image objStatusImg = moData.getImageforMO();
		
		// get the image from the Group of NEs
		img = (LxImage) grp.getComponent("Image");
				
		//get the existing scale values
		Point2D scaleVector = img.getScale();		
		// Scale and size are read before the image is swapped and applied again afterwards. This
		// keeps a status image with different pixel dimensions in the same 42 x 42 area.
		Dimension2D imgSize = img.getSize();
		
		//now set then new
		img.setImage(objStatusImg);
		
		//reset the scale to previous values
		img.setScale(scaleVector.getX(),scaleVector.getY());
		img.setSize(imgSize);		
	}
	
	/**
	 * The TID of the alarm key is used as the NE name. Nothing happens if that NE is not drawn in
	 * this view or its worst alarm state has not changed.
	 */
	private void updateNEAlmStatus(AlarmKey key)
	{	
		//get the TID
		//name of the NE
		String nodeName = key.getTid();
			
		//get the LXComponent -- if exists
		LxGroup grp = (LxGroup)m_lxGraph.getComponent("NE:"+nodeName);
		
		//if not found
		if (grp == null) return;

		// get the userobject
		MOObjData moData = (MOObjData) grp.getUserData();
		
		//get the existing state
		String currAlmSt = moData.getAlarmStatus();		

		//get the presently worst alarm state
		String newAlmSt = RSActions.getClientProcessor()
						.getWorstAlarmStateForMO(nodeName);

		//dn't do anything - if the value is the same
		if (currAlmSt.equals(newAlmSt)) return;
		
		//set the alarm status
		moData.setAlarmStatus(newAlmSt);
					
		//get the image status		
		Image objStatusImg = moData.getImageforMO();
		
		// get the image from the Group of NEs
		LxImage img = (LxImage) grp.getComponent("Image");
				
		//get the existing scale values
		Point2D scaleVector = img.getScale();		
		Dimension2D imgSize = img.getSize();
		
		//now set then new
		img.setImage(objStatusImg);
		
		//reset the scale to previous values
		img.setScale(scaleVector.getX(),scaleVector.getY());
		img.setSize(imgSize);		
	} 
	

	//observer notification
	public void update(Object arg)
	{
		// The argument must be a ClientMessage that is also an EventMessage. Only command codes 1,
		// 2 and 3 are handled, and others are ignored. The type values tested inside the handlers
		// are among those registered in instance().
		// events are ignored until the view has been built
		if (!m_viewInitialised) return;
		ClientMessage cltMessage = (ClientMessage) arg;
		switch (cltMessage.getCommandCode())
		{	
			case 1 : // updating ...GUI after add operation
			processUpdateAdd(cltMessage);
			break;
			
			case 2 : // updating the latest info after delete operation
			processUpdateDelete(cltMessage);
			break;
				
			case 3 : // updating the latest info after modify operation
			processUpdateModify(cltMessage);
			break;
		}	
	}
		
	private void processUpdateDelete(ClientMessage cltMessage)
	{		
		//get the operation type
		int type = cltMessage.getType();
		switch (type)
		{
			case 1:
			{
				// A type 1 deletion whose key equals this subnet name closes the whole panel.
				String name = (String) cltMessage.getKey();
				
				// if the deleted entity is the same as this what is curretly
				// opened then close the view getting displayed
				if (name.equals(m_subnetName))
				{
					//show the info message
					JOptionPane.showMessageDialog(this,
												 "This Group no longer exists,Closing the view",
												 "Error",JOptionPane.ERROR_MESSAGE);
					//close the view									
					this.closeView();										
				}	
				break;
			}
				
			case 2:
			{
				// remove the NE from the view
				String nodeName = (String) cltMessage.getKey();
				// The key is the bare NE name. The group is looked up with the prefix, and the
				// selection is searched without it.
				LxComponent nComp = m_lxGraph.getComponent("NE:"+nodeName);
				if (nComp != null) m_lxGraph.remove(nComp);
				if (m_selectedNEs.contains(nodeName)) m_selectedNEs.remove(nodeName);
				break;
			}
				
		 	case 4:
		 	{
		 		AlarmKey key = (AlarmKey) cltMessage.getKey();
		 		updateNEAlmStatus(key);				
		 		break;
		 	}
		 		
			//now check if we have to delete a link here	
			case 17:
			{
				// Only links whose container id is this subnet are removed from the view.
				LinkKey ec = (LinkKey) cltMessage.getKey();
				
				//if the linnk is in this subnetwork then remove the link
				if (m_subnetName.equals(ec.getContainerId())){
					removeLink(ec);
				}
				break;
			}
		}					
	}
	
	private void processUpdateAdd(ClientMessage cltMessage)
	{
		//get the operation type
		int type = cltMessage.getType();
		switch (type)
		{
			case 2 :
			{
				// get the NEData
				NEData neData = (NEData) cltMessage
					.getObjectRef();
				// NEs added to other subnets are ignored.
				if (m_subnetName.equals(neData.m_subNetName))
				{
					// get the key of NE
					String name = (String) cltMessage
						.getKey();
					// and create the group and add it to the graph
					addNEToView(name);
				}
				break;
			}

			case 4 :
			{
				AlarmKey key = (AlarmKey) cltMessage
					.getKey();
				updateNEAlmStatus(key);				
				break;
			}
				
			//now check if we have to add a link here	
		 	case 17:
		 	{
		 		// Links from other subnets are ignored. A new link may join an existing line, so
		 		// the line's status is recomputed over all the links it now carries.
		 		LinkKey ec = (LinkKey) cltMessage.getKey();
		 						 		
		 		//if this link doesnt belong to this container
				//get out	
		 		if (!m_subnetName.equals(ec.getContainerId())) break;
		 				 											
		 		//now create the link		 		
				LxLink link = createLink(ec);
				//now recalculate teh link status
				recalculateLinkStatus((LinkUserObj)link.getUserData());
				//now set the line color
				link.setLineColor(((LinkUserObj)link.getUserData()).getLineColor());								
		 		break;
		 	}
		}
	}
	
	/**
	 * Type 2 has three outcomes. If the NE still belongs here, its image is refreshed. If it now
	 * belongs to another subnet, it is removed from the graph and from the selection. The lines at
	 * the NE are recoloured only while it stays in this subnet.
	 */
	private void processUpdateModify(ClientMessage cltMessage)
	{
		//get the operation type
		int type = cltMessage.getType();
		switch (type)
		{
			case 2:
			{
				// get the NEData
				String name = (String) cltMessage.getKey();
				NEData neData = (NEData) cltMessage.getObjectRef();
				
				//get the existing LXComponent
				LxComponent nComp;
				nComp = m_lxGraph.getComponent("NE:"+name);
				
				// if this NE has been modified then we have to update the status
				if (m_subnetName.equals(neData.m_subNetName) && nComp != null)
				{
					updateNEOperationalStatus(name);
				}
				else if (!m_subnetName.equals(neData.m_subNetName) && nComp != null){
					m_lxGraph.remove(nComp);
					if (m_selectedNEs.contains(name)) m_selectedNEs.remove(name);					
				}			
				
				//get the NEs of which this NE is A or Z (neighbours)
				if (!m_subnetName.equals(neData.m_subNetName)) break;
				// The NE's lines are found by its "NE:"-prefixed name, matching how LinkUserObj
				// stores its ends.
				Vector vec = getLinesOnObj("NE:"+name);
				
				//the count
				int count = vec.size();
				
				for (int i = 0 ; i < count ; i++){
					//get the link
					LxLink link = (LxLink)vec.get(i);
					//get the userObj
					LinkUserObj uo = (LinkUserObj)link.getUserData();
					
					//recalculate the status of this link
					recalculateLinkStatus(uo);
					link.setLineColor(uo.getLineColor());
				}
				break;	
			}

			case 4 :
			{
				AlarmKey key = (AlarmKey) cltMessage
					.getKey();
				updateNEAlmStatus(key);				
				break;				
			}
				
			//now check if we have to modify a link here	
		 	case 17:
		 	{
		 		LinkKey ec = (LinkKey) cltMessage.getKey();
		 						 		
		 		//if this link doesnt belong to this container
				//get out	
		 		if (!m_subnetName.equals(ec.getContainerId())) break;
		 				 											
		 		//now create the link - after removing the component
				//in this graph
				removeLink(ec);
				
		 		// Removing first and then creating moves a modified link onto the line for its
		 		// current end NEs. A line that removeLink empties disappears.
		 		LxLink link = createLink(ec);
				//now recalculate teh link status
				recalculateLinkStatus((LinkUserObj)link.getUserData());
				//now set the line color
				link.setLineColor(((LinkUserObj)link.getUserData()).getLineColor());								
						 				
		 		break;
		 	}
		}
	}
		
	//disable views
	private void disableView(){		
		//disable the toolbar buttons
		m_jtglbutViewMap.setEnabled(false);
		// enableView turns on exactly these five controls, so a new toolbar control belongs in
		// both lists.
		m_jtglbutViewText.setEnabled(false);		
		m_jbutSave.setEnabled(false);	
		m_jbutZoomIn.setEnabled(false);	
		m_jbutZoomOut.setEnabled(false);	
	}
	
	//enable View
	final void enableView(){
		//enable the toolbar buttons
        m_jtglbutViewMap.setEnabled(true);
        m_jtglbutViewText.setEnabled(true);		
		m_jbutSave.setEnabled(true);	
		m_jbutZoomIn.setEnabled(true);	
		m_jbutZoomOut.setEnabled(true);	
	}
	
	//this method will be called
	//to clean up resources if the close
	//button Is pressed OR if the ErrorProtocol
	//has been called
	private void cleanUpLOOX(){
		
		// clean the Scrollpane
		m_jscrollpaneTopologyBase.getViewport().removeAll();
		// The view is detached from the scroll pane and the overview panel is emptied before the
		// references are set to null. After this method every LOOX field is null, so
		// processCleanUp unregisters from the broker before calling it.
		m_jscrollpaneTopologyBase.setViewportView(new JPanel());
		m_jscrollpaneTopologyBase.removeAll();
		
		//release the scroll pane
		m_jscrollpaneTopologyBase = null;
			
		//remove the overview
		m_jpnlOverviewBase.removeAll();
		m_lxOverview.removeAll();
		m_lxOverview = null;
			
		//remove the graph
		m_lxGraph.removeAll();
		m_lxGraph = null;
				
		//remove the layer
		if (m_lxData != null)
		for (int i = (m_lxData.getLayerCount()-1); i >= 0; i--) {
			// Layers are removed from the highest index down so each index is still valid when it
			// is used. With three layers this removes 2, then 1, then 0.
			m_lxData.removeLayer(i);		
		}
			
		//assign to null
		m_lxData = null;
			
		//remove the listner		
		m_lxGisView.removeAllLxGisViewListeners();	
		
		//removeR the reference to the view
		m_lxGisView = null;
	}
	
	//unregister with Sever Broker for the event handling
	//destroy the topology panels
	public void processCleanUp()
	{		
		
		//set the mo data selection to Network
		RSActions.getInstance().setMOSelection(1,"Network");

		//remove from cache if this instance was stored in the cache
		if (m_openInstances.containsKey(m_subnetName))
		{
			//get the SubNetTopologyPanel and remove it from the cache
			SubnetTopologyRootPanel panel = (SubnetTopologyRootPanel)m_openInstances.get(m_subnetName);
			//get the server broker instance to unregister the events
			ServerBroker broker = ServerBroker.instance();
			
			//unregister with the broker for the notifications
			broker.deleteObserver(2,panel);
			// These must mirror the addObserver calls in instance().
			broker.deleteObserver(1,panel);
			broker.deleteObserver(4,panel);
			broker.deleteObserver(12,panel);
			broker.deleteObserver(17,panel);	
			
			//cleanup the looxComponent
			cleanUpLOOX();
					
			m_topologyLinksPanel = null;

			m_linkCreationPanel = null;
										
			//now remove from the cache
			m_openInstances.remove(m_subnetName);
			
			// The shared registry is dropped once empty, and instance() creates a new one on the
			// next call.
			if (m_openInstances.isEmpty()) m_openInstances = null;	
		}
	}
	
	//method to see when the window is activated we can rehighlight the Nodes and Device Groups
	public void viewActivated() {
		//set the selection to the MO
		RSActions.getInstance().setMOSelection(3,m_subnetName);
	}
	
	/**
	 * The image is locked, cannot be selected and is lowered, so it stays behind the NEs and
	 * cannot be dragged.
	 */
	public void setGifBackground(){
		// show waiting mode
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			String iconDir = System.getProperty("ICONS_DIR");
			Image comp = Toolkit.getDefaultToolkit().createImage(iconDir+"/"+"NWCloud.gif");
									
			LxComponent lxComp = new LxImage(comp);
			lxComp.setLocation(0.0, 0.0);
			
			// Dividing the view's pixel size by the zoom factor gives its size in graph units. A
			// 5000-pixel-wide view at zoom 2.0 gives an image 2500 wide.
			lxComp.setSize(
					m_lxGisView.getWidth()
				/ m_lxGisView.getZoomFactor(),
				m_lxGisView.getHeight()
				/ m_lxGisView.getZoomFactor());
			lxComp.setLocked(true);
			lxComp.setSelectable(false);
			lxComp.removeDefaultDoubleClickBehavior();
				
			// add this shape to the last layer of the graph
			m_lxGraph.add(lxComp);
			m_lxGraph.lower(lxComp);
	    } catch (Exception ex) {
	      ex.printStackTrace();
	    }
	}
    
	/**
	 * The background is a serialized LxGisData read from world.jlg in LOOX_DIR. If it cannot be
	 * read, m_lxData keeps its previous value and the view is not given new data.
	 */
	public void setJLGBackground() {

		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try { // open file and create an ObjectInputStream
			String loox_dir = System.getProperty("LOOX_DIR");
			fis = new FileInputStream(loox_dir+"/world.jlg");
			ois = new ObjectInputStream(fis);

		} 
		catch (Throwable ex) {
			ex.printStackTrace();
		}
		// The wait cursor is set only after the file has been opened.
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		try{
			// now read the data
			m_lxData = new LxGisData(ois);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (ois != null) ois.close();
				else if (fis != null) fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// fitData zooms the view so the whole loaded map fits the window.
		if (m_lxData!= null) {
			m_lxGisView.setData(m_lxData);
			// zoom Map to fit new Window Size
			m_lxGisView.fitData();
			m_lxGisView.repaint();
		}
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

    /**
     * The region of interest covers the full longitude and latitude range, so no shapes are
     * clipped. The view's text scale is then raised sevenfold, and layer 0 is renamed and
     * coloured.
     */
    public void loadShapeFile() {
        double minX, minY, maxX, maxY;
        String loox_dir = System.getProperty("LOOX_DIR");
        String filename = loox_dir+"/cntry94.shp";
        minX = -180.00;
        minY = -90.00;
        maxX = 180.00;
        maxY = 90.00;
        try {
            GisEsriShapeReader gisReader = new GisEsriShapeReader(m_lxGisView);
            gisReader.setRegionOfInterest(minX, minY, maxX, maxY);
            gisReader.setProjection(null);
            gisReader.read(filename);
            try {
                if (filename.endsWith(".shp") || filename.endsWith(
                            ".SHP")) { // read the matching dbf file
                    // The attribute file shares the shape file's base name. The 4 characters cut
                    // off are ".shp" or ".SHP", and a failure here is only logged.
                    String dbffilename = filename.substring(0, filename.length() - 4);
                    dbffilename = dbffilename + ".dbf";
                    gisReader.readDBF(dbffilename);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The reader was built on m_lxGisView, so the loaded data is read back from the view.
            m_lxData = m_lxGisView.getData();
            updateBounds();
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (m_lxData != null) {

            m_lxGisView.setZoomFactor(1.0);
            m_lxGisView.fitData();
            
            LxGisTransformation trafo = m_lxGisView.getTransformation();
            trafo.setTextScaleX(trafo.getTextScaleX() * 7);
            trafo.setTextScaleY(trafo.getTextScaleY() * 7);
       
            // Layer 0 is renamed "layer0 " plus the file path and drawn light gray with black
            // outlines.
            if (m_lxData.getLayer(0) != null) {
                ((Properties) m_lxData.getLayer(0)).setProperty(
                        "name", "layer0 " + filename);
                //Set Color of Objects into Color of Layer
                m_lxData.getLayer(0).getGroup(0).setColor(Color.lightGray);
                m_lxData.getLayer(0).getGroup(0).setOutlineColor(Color.black);
            }

             m_lxGisView.repaint();

             // The overview is pointed at the view again, zoomed to 0.08 and redrawn so it shows
             // the new map.
             m_lxOverview.setView(m_lxGisView);
             m_lxOverview.setZoomFactor(0.08f, false);
             m_lxOverview.updateImage(true);
        }

        LxGisData.freeMemoryNow("");
    }

    /**
     * The file is read into a separate reader that has no view. The objects of its layer 0, group
     * 0 are copied into a new layer whose index is the current layer count, so with two layers
     * they go to layer 2. m_lxData must already hold data.
     */
    public void addShapeFile() {
        double minX, minY, maxX, maxY;
        String filename;
        LxGisData tmp = null;
        String loox_dir = System.getProperty("LOOX_DIR");
        filename = loox_dir+"/cities.shp";
        minX = -180.00;
        minY = -90.00;
        maxX = 180.00;
        maxY = 90.00;
        try {
            // A missing attribute file is ignored on purpose here.
            GisEsriShapeReader gisReader = new GisEsriShapeReader(null);
            gisReader.setRegionOfInterest(minX, minY, maxX, maxY);
            gisReader.setProjection(null);
            gisReader.read(filename);
            try {
                if (filename.endsWith(".shp") || filename.endsWith(
                            ".SHP")) { // read the matching dbf file
                    String dbffilename = filename.substring(0, filename.length() - 4);
                    dbffilename = dbffilename + ".dbf";
                    gisReader.readDBF(dbffilename);
                }
            } catch (Exception ex) {
                //ignore it - no dbf
            }
            tmp = gisReader.getData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
       

        if (tmp != null) {
            // new additional layer
            int nLayer = m_lxData.getLayerCount();

            // add all objects of the first layer of the loaded data
            for (Enumeration e = tmp.getObjects(0, 0); ((e != null) &&
                         e.hasMoreElements());) {
                LxGisComponent c = (LxGisComponent) e.nextElement();
                m_lxData.addObject(c, nLayer, 0);
            }

            // The layer is renamed only if adding the objects actually created it.
            if (m_lxData.getLayerCount() > nLayer) {
                // rename the new layer
                ((Properties) m_lxData.getLayer(nLayer)).setProperty(
                        "name", "layer" + nLayer + " " + filename);

                // redraw the Gis view
                m_lxGisView.repaint();

                // new Images for changed Layers
                m_lxOverview.updateImage(true);

            }

            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        LxGisData.freeMemoryNow("");
    }
    
    /**
     * The bounds are the union over the objects of layer 0, group 0. The data is rehashed after
     * the bounds are set.
     */
    public void updateBounds()
    {
      
      m_lxGisView.getTransformation();
      
      double bX = 0, bY = 0, bW = 0, bH = 0;
      int cCount = 0;
        
        boolean first = true;
        
        for(Enumeration e = m_lxData.getObjects(0, 0); (e != null) && e.hasMoreElements(); )
        {
          LxGisComponent c = (LxGisComponent) e.nextElement();
          LxGisWorldBounds b = c.getBounds();
          
          cCount++;
          
          // The first object seeds all four values, and later objects only widen them.
          if(first)
          {
            first = false;
            
            bX = b.getX();
            bY = b.getY()+b.getHeight();
            bW = bX+b.getWidth();
            bH = b.getY();
          }
          else
          {
            double tX = b.getX();
            double tY = b.getY()+b.getHeight();
            
            bX = Math.min(bX, tX);
            bY = Math.max(bY, tY);
            bW = Math.max(bW, tX+b.getWidth());
            bH = Math.min(bH, b.getY());
          }
        }
        
        
        // bX keeps the smallest x, bY the highest top edge (y + height), bW the largest right edge
        // and bH the smallest y. The rectangle is built from these as given. Example: objects (0,
        // 0, 10, 5) and (20, -3, 4, 4) give bX 0, bY 5, bW 24 and bH -3, so the bounds are (0, 5,
        // 24, -8). An empty layer leaves all four at 0.
        m_lxData.setBounds(new LxGisWorldBounds.Double(bX, bY, bW-bX, bH-bY));
        // rebuild the map for faster access
        m_lxData.rehash();
    }
    
           
}//class end

/*
 * Shows the network as a map on which each domain is an icon whose picture follows the domain's
 * worst alarm state or an NE with comm status 0, and keeps that map in step with server events.
 * instance() creates one shared panel and registers it with the ServerBroker. initialiseView then
 * runs a worker that builds the map view, overview and graph, reads the saved view record and
 * per-domain geometry from the layout service and loads the map; its finished() places the domain
 * groups and restores zoom, scroll and layer visibility. Broker messages reach update(), which
 * adds, removes or re-images domain groups, found by the graph name "ZONE:" plus the domain name.
 * The Save button writes changed positions and view settings back, and processCleanUp unregisters
 * the panel and releases the map objects.
 */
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
import com.loox.jloox.LxImage;
import com.loox.jloox.LxRectangle;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.GisEsriShapeReader;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.neconfig.common.LayoutIntf;
import com.talvazo.neoems.neconfig.common.LayoutObjData;
import com.talvazo.neoems.neconfig.common.ObjGeometryData;
import com.talvazo.neoems.neconfig.common.ObjGeometryKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dockable panel that is also a broker observer; one shared instance is kept in
 * m_networkTopologyPanel, and the map view, overview and graph fields stay null until
 * initialiseView's worker builds them.
 */
public class NetworkTopologyRootPanel extends DockingPanel implements
        NeoEmsObserver {
    /**
     * Used for the size of each domain image and its group, and for the width of its highlight
     * rectangle, in createMOGroup; setUnselectProperties also resets a deselected group back to
     * this size.
     */
    private final int IMG_WIDTH = 42;
    private final int IMG_HEIGHT = 42;
    /**
     * Shared instance created lazily by instance() and set back to null by processCleanUp, so the
     * next instance() call builds and registers a fresh panel.
     */
    private static NetworkTopologyRootPanel m_networkTopologyPanel = null;
    /**
     * Set true at the start of the init worker's finished() and not reset here; it stops
     * initialiseView from running again and makes update() drop broker messages until the graph
     * has been filled.
     */
    boolean m_viewInitialised = false;
    StatusPanel m_statusPanel;
    /**
     * Key of the status panel entry for the latest init or save; each start overwrites it, and
     * finished() reads it to mark that entry as succeeded or failed.
     */
    String m_statusKey;
    private StatusData m_statusData;
    /**
     * Graph drawn in m_lxGisView; it holds one LxGroup per domain named "ZONE:" plus the domain
     * name, and setGifBackground may add a background image to it.
     */
    private LxGraph m_lxGraph;
    LxGisLxView m_lxGisView;
    /**
     * GIS map data set into the view by setJLGBackground or loadShapeFile; addShapeFile appends a
     * layer to it and cleanUpLOOX removes its layers before dropping it.
     */
    private LxGisData m_lxData;
    LxGisLxOverview m_lxOverview;
    /**
     * Domain icons loaded once from ICONS_DIR in initOtherComponents; MOObjData.getImageforMO
     * picks one per domain and setDomainStatusLegend shows scaled copies in the legend.
     */
    private Image m_clearedDomainImg;
    private Image m_majorDomainImg;
    private Image m_minorDomainImg;
    private Image m_warningDomainImg;
    private Image m_criticalDomainImg;
    /**
     * Stored general view settings, or null when none has been read or saved; restored by the init
     * worker, used as fallback values when a save option is unchecked, and deciding whether a save
     * creates or edits the record.
     */
    LayoutObjData m_layoutInfo = null;
    /**
     * Local cache of this user's geometry records for the network container, filled by
     * readGeometrySettings, searched by name in findObjGeometry and changed in place when geometry
     * is saved.
     */
    private Vector m_objGeometrySettings;

    private JPanel m_jpnlBorder;
    private JSplitPane m_jsplitLower;
    JScrollPane m_jscrollpaneTopologyBase;
    private JSplitPane m_jsplitOverview;
    JPanel m_jpnlOverviewBase;
    private JTabbedPane jTabbedPane1;
    private JPanel m_jpnlSettings;
    private JScrollPane m_jscrolpaneSettingsBase;
    private JPanel m_jpnlLegend;
    private JPanel m_jpnlAlmLegend;
    private JLabel m_jlblLegendCR;
    private JLabel m_jlblLegendMJ;
    private JLabel m_jlblLegendMN;
    private JLabel m_jlblLegendCL;
    private JLabel m_jlblImgCR;
    private JLabel m_jlblImgMJ;
    private JLabel m_jlblImgMN;
    private JLabel m_jlblImgCL;
    private JLabel m_jlblImgWR;
    private JLabel m_jlblLegendWR;

    private JPanel m_jpnlSaveOptions;
    private JCheckBox m_jchkSavePosition;
    private JCheckBox m_jchkSaveZoomLevel;
    private JCheckBox m_jchkSaveShowBkground;
    private JPanel m_jpnlCommands;
    private JButton m_jbutClose;
    private JToolBar m_jtoolbarTopology;
    private JPanel jPanel1;
    private JButton m_jbutZoomIn;
    private JButton m_jbutZoomOut;
    JToggleButton m_jtglbutViewMap;
    JToggleButton m_jtglbutViewText;
    private JButton m_jbutSave;
    private JPanel m_jpnlStatus;
    JLabel m_jlblStatusBar;
    private JPanel m_jpnlStatusSummary;
    private JButton m_jbutStatusSummary;

    /** Creates new form NetworkTopologyRootPanel */
    public NetworkTopologyRootPanel() {
        // initComponents must run first: it creates the buttons and panels that
        // initOtherComponents gives icons to and adds the status panel into.
        initComponents();
        initOtherComponents();
        // Divider positions in pixels: 540 leaves the map pane wide on the left, 125 gives the
        // overview its height above the legend tabs.
        m_jsplitLower.setDividerLocation(540);
        m_jsplitOverview.setDividerLocation(125);
        setVisible(true);
        // The map view is not built here; it is created by the first initialiseView, which checks
        // this flag.
        m_viewInitialised = false;
    }

    private void initOtherComponents() {
        // Icon files are looked up under the directory named by the ICONS_DIR system property,
        // joined with "/".
        String prefixPath = System.getProperty("ICONS_DIR");
        ImageIcon zoomInIcon = new ImageIcon(prefixPath + "/zoom_in.gif");
        ImageIcon zoomOutIcon = new ImageIcon(prefixPath + "/zoom_out.gif");
        ImageIcon mapIcon = new ImageIcon(prefixPath + "/map.gif");
        ImageIcon textIcon = new ImageIcon(prefixPath + "/text_on_map.gif");
        ImageIcon saveIcon = new ImageIcon(prefixPath + "/save.gif");
        ImageIcon icon = null;

        ImageIcon criticalIcon = new ImageIcon(prefixPath
                + "/domain_critical.gif");
        // The five domain images are kept as fields so the map groups and the legend use the same
        // pictures.
        m_criticalDomainImg = criticalIcon.getImage();
        ImageIcon majorIcon = new ImageIcon(prefixPath + "/domain_major.gif");
        m_majorDomainImg = majorIcon.getImage();
        ImageIcon warningIcon = new ImageIcon(prefixPath
                + "/domain_warning.gif");
        m_warningDomainImg = warningIcon.getImage();
        ImageIcon minorIcon = new ImageIcon(prefixPath + "/domain_minor.gif");
        m_minorDomainImg = minorIcon.getImage();
        ImageIcon clearedIcon = new ImageIcon(prefixPath
                + "/domain_cleared.gif");
        m_clearedDomainImg = clearedIcon.getImage();

        m_jbutZoomIn.setIcon(zoomInIcon);
        m_jbutZoomOut.setIcon(zoomOutIcon);
        m_jtglbutViewMap.setIcon(mapIcon);
        m_jtglbutViewText.setIcon(textIcon);
        m_jbutSave.setIcon(saveIcon);
        // Both toggles start selected, matching the view's default of visible layers; the restore
        // in initialiseView deselects one only when its stored flag is "false".
        m_jtglbutViewText.setSelected(true);
        m_jtglbutViewMap.setSelected(true);
        // The status panel gets the summary button and lives in a panel that stays hidden until
        // m_jbutStatusSummary toggles it.
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
        m_jpnlStatusSummary.setVisible(false);
        this.setTitle("Network Topology");
        m_jbutClose.setMnemonic('C');
    }

    /**
     * Lazily creates the shared panel and registers it with the ServerBroker under observer ids 2,
     * 1, 0 and 4; processCleanUp removes the same four ids. Later calls return the same object
     * until processCleanUp clears it.
     */
    public static NetworkTopologyRootPanel instance() {
        if (m_networkTopologyPanel == null) {
            m_networkTopologyPanel = new NetworkTopologyRootPanel();
            ServerBroker serverBroker = ServerBroker.instance();

            serverBroker.addObserver(2, m_networkTopologyPanel);
            serverBroker.addObserver(1, m_networkTopologyPanel);
            serverBroker.addObserver(0, m_networkTopologyPanel);
            serverBroker.addObserver(4, m_networkTopologyPanel);
        }
        return m_networkTopologyPanel;
    }

    public void initialiseView() {
        // A call after the init worker has finished does nothing.
        if (m_viewInitialised)
            return;
        // The wait cursor, status text and disabled toolbar stay until the worker's finished()
        // restores them.
        m_jlblStatusBar.setText("Initializing the View ....Please wait !");
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        disableView();
        /* Add an entry in the status panel */
        m_statusKey = m_statusPanel.getuniqueId() + "";
        // A new status entry is registered here; finished() later marks it SUCCESS or FAILED
        // through m_statusKey.
        m_statusData = new StatusData(m_statusKey, "Initializing View");
        m_statusPanel.addStatus(m_statusData);

        // construct() produces the status text and finished() reads it through get() to update the
        // UI.
        SwingWorker worker = new SwingWorker() {
            /**
			 * Initialise the view components and the Network Layout data from the server
			 */
            public Object construct() {
                // Order matters: the view, overview and graph must exist before setJLGBackground
                // sets map data into the view, and the geometry cache must be read before
                // loadDomains places the domains in finished().
                initJLXComponents();
                String layoutResult = readGeneralLayoutSettings();
                String geometryResult = readGeometrySettings();
                setJLGBackground();
                // All four steps run even if a read fails; a layout error is reported before a
                // geometry error, and "Ready" is returned only when both reads report "success".
                if (!"success".equals(layoutResult))
                    return layoutResult;
                if (!"success".equals(geometryResult))
                    return geometryResult;
                return "Ready";
            }

            public void finished() {
                // Set before loadDomains so broker updates arriving from now on are applied to the
                // graph instead of being dropped.
                m_viewInitialised = true;
                m_jscrollpaneTopologyBase.setViewportView(m_lxGisView);
                m_jscrollpaneTopologyBase.validate();
                // Builds the domain groups from the client processor's domain list and the
                // geometry cache just read.
                loadDomains();
                m_jpnlOverviewBase.add(m_lxOverview, BorderLayout.CENTER);
                // The overview is added only now, once its view has map data, and its image is
                // rebuilt to match.
                m_lxOverview.updateImage(true);
                m_jpnlOverviewBase.updateUI();
                // Selection is shown through each group's blue StatusRect rather than the view's
                // own selection display.
                m_lxGisView.setSelectionDisplayed(false);
                setDomainStatusLegend();
                /* Read the genral Network Layout Layout Info Parameters */
                if (m_layoutInfo != null) {
                    // The values are strings written by saveGeneralViewSettings, e.g. ZOOM_FACTOR
                    // "1.5", VSCROLLVALUE "120", HSCROLLVALUE "300", SHOW_TEXT and SHOW_MAP "true"
                    // or "false".
                    Hashtable objParams = m_layoutInfo.m_objParams;
                    String zoomStr = (String) objParams.get("ZOOM_FACTOR");
                    try {
                        double zoomFactor = Double.parseDouble(zoomStr);
                        // Zoom is applied before the scroll values, in the same order in which
                        // saveGeneralViewSettings took the scroll positions of the zoomed view.
                        m_lxGisView.setZoomFactor(zoomFactor);
                        JScrollBar verticalScrollBar = m_jscrollpaneTopologyBase
                                .getVerticalScrollBar();
                        JScrollBar horizontalScrollBar = m_jscrollpaneTopologyBase
                                .getHorizontalScrollBar();
                        String vertValue = (String) objParams
                                .get("VSCROLLVALUE");
                        String horValue = (String) objParams.get("HSCROLLVALUE");
                        // With VSCROLLVALUE "120" and HSCROLLVALUE "300", the bars move to 120 and
                        // 300.
                        verticalScrollBar.setValue(Integer.parseInt(vertValue));
                        horizontalScrollBar.setValue(Integer
                                .parseInt(horValue));
                        /* Set if it is a Map or Text View */
                        String txtBkgValue = (String) objParams.get("SHOW_TEXT");
                        String mapBkgValue = (String) objParams.get("SHOW_MAP");
                        // Only "false" needs action, since both toggles start selected;
                        // deselecting and then calling the update method hides the layer and sets
                        // the matching tooltip.
                        if (txtBkgValue.equals("false")) {
                            m_jtglbutViewText.setSelected(false);
                            updateTextVisibility();
                        }
                        if (mapBkgValue.equals("false")) {
                            m_jtglbutViewMap.setSelected(false);
                            updateMapVisibility();
                        }

                    } catch (NumberFormatException e) {
                        // A value that does not parse skips the rest of this restore, but the view
                        // is still enabled below.
                        ClientDebug.print("Number Format Exception in Topology");
                    }
                }
                // Reached whether or not the restore worked, so the toolbar disabled at the start
                // is given back.
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // The text from construct() goes to the status bar as is; only the exact text
                // "Ready" marks the entry SUCCESS, with an empty message.
                String status = get().toString();
                m_jlblStatusBar.setText(status);
                if (status.equals("Ready"))
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "");
                else
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, status);
            }
        };
        worker.start();
    }

    /**
     * Creates the map view, its overview and the graph, and routes the view's mouse events to the
     * lxView handlers; it returns the fixed text "Ready".
     */
    final String initJLXComponents() {
        m_lxGisView = new LxGisLxView();
        m_lxGisView.setAntialiasingActivated(true);
        m_lxGisView.setEditMode(2);
        m_lxGisView.setDefaultLayerVisibility(true);

        // 5000 by 5000 is also the range componentAdapter allows for domain group centers, so
        // groups cannot be dragged past the view.
        m_lxGisView.setPreferredSize(new java.awt.Dimension(5000, 5000));
        m_lxGisView.setSize(new java.awt.Dimension(5000, 5000));
        // Double clicks open a domain, presses select and show the popup menu, and moves set the
        // tooltip and cursor.
        m_lxGisView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                lxViewMouseClicked(e);
            }

            public void mousePressed(MouseEvent e) {
                lxViewMousePressed(e);
            }
        });
        m_lxGisView
                .addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
                    public void mouseMoved(MouseEvent e) {
                        lxViewMouseMoved(e);
                    }
                });
        // Create the overview
        m_lxOverview = new LxGisLxOverview();
        m_lxOverview.setPreferredSize(new java.awt.Dimension(150, 150));
        m_lxOverview.setMinimumSize(new java.awt.Dimension(100, 100));
        m_lxOverview.setSize(new java.awt.Dimension(100, 10));
        m_lxOverview.setScrollingPolicy(LxGisLxOverview.SCROLL_WHEN_RELEASE);
        // The overview is bound to the main view; the policy set above is the library's option for
        // scrolling on mouse release.
        m_lxOverview.setView(m_lxGisView);

        m_lxGraph = new LxGraph();
        m_lxGraph.minimizeStyles();
        // The graph becomes the content of the view, so domain groups added to m_lxGraph later
        // appear on the map.
        m_lxGisView.setGraph(m_lxGraph);
        return "Ready";
    }

    /**
     * Builds the static Swing layout: the toolbar, a split of the map pane against the overview
     * and tabs, the Close row and the status row; the map view itself is put in later by
     * initialiseView.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        m_jpnlBorder = new JPanel();
        m_jsplitLower = new JSplitPane();
        m_jscrollpaneTopologyBase = new JScrollPane();
        m_jsplitOverview = new JSplitPane();
        m_jpnlOverviewBase = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        m_jpnlSettings = new JPanel();
        m_jscrolpaneSettingsBase = new JScrollPane();
        m_jpnlLegend = new JPanel();
        m_jpnlAlmLegend = new JPanel();
        m_jlblLegendCR = new JLabel();
        m_jlblLegendMJ = new JLabel();
        m_jlblLegendMN = new JLabel();
        m_jlblLegendCL = new JLabel();
        m_jlblImgCR = new JLabel();
        m_jlblImgMJ = new JLabel();
        m_jlblImgMN = new JLabel();
        m_jlblImgCL = new JLabel();
        m_jlblImgWR = new JLabel();
        m_jlblLegendWR = new JLabel();
        m_jpnlSaveOptions = new JPanel();
        m_jchkSavePosition = new JCheckBox();
        m_jchkSaveZoomLevel = new JCheckBox();
        m_jchkSaveShowBkground = new JCheckBox();
        m_jpnlCommands = new JPanel();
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

        // Rows of this panel's grid: toolbar at gridy 0, main split at 1, Close button at 2,
        // status at 4; only the main split has weighty, so it takes all spare height.
        setLayout(new java.awt.GridBagLayout());
        setPreferredSize(new java.awt.Dimension(800, 700));
        m_jpnlBorder.setLayout(new java.awt.BorderLayout());
        m_jpnlBorder.setBorder(new javax.swing.border.EtchedBorder());

        // The left side holds the map scroll pane and the right side a vertical split of the
        // overview above the Legend and SaveOptions tabs.
        m_jsplitLower.setOneTouchExpandable(true);

        m_jscrollpaneTopologyBase
                .setPreferredSize(new java.awt.Dimension(3, 400));
        m_jscrollpaneTopologyBase.setMinimumSize(new java.awt.Dimension(22,
                400));
        m_jsplitLower.setLeftComponent(m_jscrollpaneTopologyBase);

        m_jsplitOverview.setPreferredSize(new java.awt.Dimension(200, 200));
        m_jsplitOverview.setMinimumSize(new java.awt.Dimension(200, 39));
        m_jsplitOverview.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // 2147483647 is Integer.MAX_VALUE, so the width is unbounded while the height is capped at
        // 200.
        m_jsplitOverview.setMaximumSize(new java.awt.Dimension(2147483647, 200));
        m_jpnlOverviewBase.setLayout(new java.awt.BorderLayout());
        m_jpnlOverviewBase
                .setPreferredSize(new java.awt.Dimension(150, 150));
        m_jpnlOverviewBase.setBorder(new javax.swing.border.CompoundBorder(
                new javax.swing.border.EtchedBorder(),
                new javax.swing.border.MatteBorder(2, 2, 2, 2, java.awt.Color.black)));
        m_jpnlOverviewBase.setMinimumSize(new java.awt.Dimension(100, 100));
        m_jsplitOverview.setTopComponent(m_jpnlOverviewBase);

        m_jpnlSettings.setLayout(new java.awt.BorderLayout());

        m_jpnlLegend.setLayout(new java.awt.GridBagLayout());

        m_jpnlAlmLegend.setLayout(new java.awt.GridBagLayout());

        // Legend grid: images in column 0, text in column 1, rows 0 to 4 for Critical, Major,
        // Minor, Warning and Cleared; the icons are set later by setDomainStatusLegend.
        m_jpnlAlmLegend.setBorder(new TitledBorder(new EtchedBorder(),
                "NE Alarm Status"));
        m_jlblLegendCR.setPreferredSize(new java.awt.Dimension(93, 17));
        m_jlblLegendCR.setMinimumSize(new java.awt.Dimension(93, 17));
        m_jlblLegendCR.setText("Critical");
        m_jlblLegendCR.setMaximumSize(new java.awt.Dimension(93, 17));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblLegendCR, gridBagConstraints);

        m_jlblLegendMJ.setPreferredSize(new java.awt.Dimension(93, 17));
        m_jlblLegendMJ.setMinimumSize(new java.awt.Dimension(93, 17));
        m_jlblLegendMJ.setText("Major");
        m_jlblLegendMJ.setMaximumSize(new java.awt.Dimension(93, 17));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblLegendMJ, gridBagConstraints);

        m_jlblLegendMN.setPreferredSize(new java.awt.Dimension(93, 17));
        m_jlblLegendMN.setMinimumSize(new java.awt.Dimension(93, 17));
        m_jlblLegendMN.setText("Minor");
        m_jlblLegendMN.setMaximumSize(new java.awt.Dimension(93, 17));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblLegendMN, gridBagConstraints);

        m_jlblLegendCL.setPreferredSize(new java.awt.Dimension(93, 17));
        m_jlblLegendCL.setMinimumSize(new java.awt.Dimension(93, 17));
        m_jlblLegendCL.setText("Cleared");
        m_jlblLegendCL.setMaximumSize(new java.awt.Dimension(93, 17));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblLegendCL, gridBagConstraints);

        m_jlblImgCR.setPreferredSize(new java.awt.Dimension(25, 20));
        m_jlblImgCR.setMinimumSize(new java.awt.Dimension(25, 20));
        m_jlblImgCR.setMaximumSize(new java.awt.Dimension(25, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblImgCR, gridBagConstraints);

        m_jlblImgMJ.setPreferredSize(new java.awt.Dimension(25, 20));
        m_jlblImgMJ.setMinimumSize(new java.awt.Dimension(25, 20));
        m_jlblImgMJ.setMaximumSize(new java.awt.Dimension(25, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblImgMJ, gridBagConstraints);

        m_jlblImgMN.setPreferredSize(new java.awt.Dimension(25, 20));
        m_jlblImgMN.setMinimumSize(new java.awt.Dimension(25, 20));
        m_jlblImgMN.setMaximumSize(new java.awt.Dimension(25, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblImgMN, gridBagConstraints);

        m_jlblImgCL.setPreferredSize(new java.awt.Dimension(25, 20));
        m_jlblImgCL.setMinimumSize(new java.awt.Dimension(25, 20));
        m_jlblImgCL.setMaximumSize(new java.awt.Dimension(25, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblImgCL, gridBagConstraints);

        m_jlblImgWR.setPreferredSize(new java.awt.Dimension(25, 20));
        m_jlblImgWR.setMinimumSize(new java.awt.Dimension(25, 20));
        m_jlblImgWR.setMaximumSize(new java.awt.Dimension(25, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblImgWR, gridBagConstraints);

        m_jlblLegendWR.setPreferredSize(new java.awt.Dimension(93, 17));
        m_jlblLegendWR.setMinimumSize(new java.awt.Dimension(93, 17));
        m_jlblLegendWR.setText("Warning");
        m_jlblLegendWR.setMaximumSize(new java.awt.Dimension(93, 17));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAlmLegend.add(m_jlblLegendWR, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlLegend.add(m_jpnlAlmLegend, gridBagConstraints);


        m_jscrolpaneSettingsBase.setViewportView(m_jpnlLegend);

        m_jpnlSettings.add(m_jscrolpaneSettingsBase, BorderLayout.CENTER);

        jTabbedPane1.addTab("Legend", m_jpnlSettings);

        m_jpnlSaveOptions.setLayout(new java.awt.GridBagLayout());

        // All three save options start checked and are read only at save time by saveLayout and
        // saveGeneralViewSettings.
        m_jchkSavePosition.setSelected(true);
        m_jchkSavePosition.setText("ObjectsPosition");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlSaveOptions.add(m_jchkSavePosition, gridBagConstraints);

        m_jchkSaveZoomLevel.setSelected(true);
        m_jchkSaveZoomLevel.setText("Pan&ZoomLevel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlSaveOptions.add(m_jchkSaveZoomLevel, gridBagConstraints);

        m_jchkSaveShowBkground.setSelected(true);
        m_jchkSaveShowBkground.setText("BackgroundVisibility");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlSaveOptions.add(m_jchkSaveShowBkground, gridBagConstraints);

        jTabbedPane1.addTab("SaveOptions", m_jpnlSaveOptions);

        m_jsplitOverview.setBottomComponent(jTabbedPane1);

        m_jsplitLower.setRightComponent(m_jsplitOverview);

        m_jpnlBorder.add(m_jsplitLower, BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        add(m_jpnlBorder, gridBagConstraints);

        // Right-aligned row with 15-pixel horizontal gaps.
        m_jpnlCommands.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.RIGHT, 15, 5));

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutClose);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlCommands, gridBagConstraints);

        // Buttons sit at gridx 4 to 8; the filler panel at gridx 9 has weightx 100 and takes the
        // remaining width, which keeps the buttons packed to the left.
        m_jtoolbarTopology.setLayout(new java.awt.GridBagLayout());
        m_jtoolbarTopology.setBorder(new javax.swing.border.MatteBorder(0,0,1,0,
            java.awt.Color.white));
        m_jtoolbarTopology.setFloatable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        gridBagConstraints.weightx = 100.0;
        m_jtoolbarTopology.add(jPanel1, gridBagConstraints);

        m_jbutZoomIn.setPreferredSize(new java.awt.Dimension(25, 25));
        m_jbutZoomIn.setToolTipText("Zoom In");
        m_jbutZoomIn.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jbutZoomIn.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jbutZoomIn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutZoomInActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 0);
        m_jtoolbarTopology.add(m_jbutZoomIn, gridBagConstraints);

        m_jbutZoomOut.setPreferredSize(new java.awt.Dimension(25, 25));
        m_jbutZoomOut.setToolTipText("Zoom Out");
        m_jbutZoomOut.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jbutZoomOut.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jbutZoomOut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutZoomOutActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 2, 0);
        m_jtoolbarTopology.add(m_jbutZoomOut, gridBagConstraints);

        m_jtglbutViewMap.setPreferredSize(new java.awt.Dimension(25, 25));
        // Tooltips are rewritten by updateMapVisibility and updateTextVisibility to name the next
        // action.
        m_jtglbutViewMap.setToolTipText("Hide Background Map");
        m_jtglbutViewMap.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jtglbutViewMap.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jtglbutViewMap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jtglbutViewMapActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.insets = new java.awt.Insets(2, 10, 2, 0);
        m_jtoolbarTopology.add(m_jtglbutViewMap, gridBagConstraints);

        m_jtglbutViewText.setPreferredSize(new java.awt.Dimension(25, 25));
        m_jtglbutViewText.setToolTipText("Hide Background Text");
        m_jtglbutViewText.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jtglbutViewText.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jtglbutViewText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jtglbutViewTextActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 2, 0);
        m_jtoolbarTopology.add(m_jtglbutViewText, gridBagConstraints);

        m_jbutSave.setPreferredSize(new java.awt.Dimension(25, 25));
        m_jbutSave.setToolTipText("Save Settings");
        m_jbutSave.setMaximumSize(new java.awt.Dimension(25, 25));
        m_jbutSave.setMinimumSize(new java.awt.Dimension(25, 25));
        m_jbutSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutSaveActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 10, 2, 0);
        m_jtoolbarTopology.add(m_jbutSave, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        add(m_jtoolbarTopology, gridBagConstraints);

        m_jpnlStatus.setLayout(new java.awt.GridBagLayout());

        // Status text and the summary button share row 0; the summary panel fills row 1 across
        // both columns when shown.
        m_jlblStatusBar.setPreferredSize(new java.awt.Dimension(34, 16));
        m_jlblStatusBar.setBorder(new javax.swing.border.MatteBorder(1,0,0,0,
            java.awt.Color.white));
        m_jlblStatusBar.setMinimumSize(new java.awt.Dimension(34, 16));
        m_jlblStatusBar.setText("Ready");
        m_jlblStatusBar.setMaximumSize(new java.awt.Dimension(34, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatusBar, gridBagConstraints);

        m_jpnlStatusSummary
                .setLayout(new java.awt.BorderLayout());
        m_jpnlStatusSummary.setBorder(new javax.swing.border.SoftBevelBorder(
            javax.swing.border.BevelBorder.LOWERED));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints);

        m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        m_jbutStatusSummaryActionPerformed(evt);
                    }
                });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints);
    }

    /**
     * Toggles the status summary panel that holds m_statusPanel.
     */
    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {
        if (m_jpnlStatusSummary.isVisible())
            m_jpnlStatusSummary.setVisible(false);
        else
            m_jpnlStatusSummary.setVisible(true);
    }

    /**
     * Saves the layout through a worker, with the same status entry, cursor and toolbar handling
     * as initialiseView.
     */
    private void m_jbutSaveActionPerformed(ActionEvent evt) {
        m_jlblStatusBar.setText("Saving View Settings ....Please wait !");
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey, "Saving the View Settings");
        m_statusPanel.addStatus(m_statusData);
        disableView();
        // construct() returns saveLayout's text, "success" or an error message, which finished()
        // shows in the status bar.
        SwingWorker worker = new SwingWorker() {
            /**
             * Save the Layout Data to the server
             */
            public Object construct() {
                return saveLayout();
            }

            public void finished() {
                // The toolbar is given back before the result is looked at, whether the save
                // worked or not.
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String status = get().toString();
                m_jlblStatusBar.setText(status);
                // The status entry is marked SUCCESS only if saveLayout returns "success", compared
                // without regard to case. Any other text is marked FAILED and shown as the message.
                if (status.equalsIgnoreCase("success"))
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS,
                            status);
                else
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED,
                            status);
            }
        };
        worker.start();
    }

    /**
     * Both toggle handlers only forward; the work is shared with the restore in initialiseView.
     */
    private void m_jtglbutViewTextActionPerformed(ActionEvent evt) {
        updateTextVisibility();
    }

    private void m_jtglbutViewMapActionPerformed(ActionEvent evt) {
        updateMapVisibility();
    }

    /**
     * Shows or hides layer 0 of the view to match the map toggle; the overview layer gets value 1
     * when shown and 2 when hidden, and its image is rebuilt. Needs the view and overview built by
     * initialiseView.
     */
    final void updateMapVisibility() {
        if (m_jtglbutViewMap.isSelected()) {
            m_lxGisView.setLayerVisible(0, true);
            m_lxGisView.setLayerVisibleOverview(0, 1);
            m_jtglbutViewMap.setToolTipText("Hide Background Map");
        } else {
            m_lxGisView.setLayerVisible(0, false);
            m_lxGisView.setLayerVisibleOverview(0, 2);
            m_jtglbutViewMap.setToolTipText("Show Background Map");
        }
        m_lxGisView.repaint();
        m_lxOverview.updateImage(true);
    }

    /**
     * Same as updateMapVisibility for layer 1, driven by the text toggle.
     */
    final void updateTextVisibility() {
        if (m_jtglbutViewText.isSelected()) {
            m_lxGisView.setLayerVisible(1, true);
            m_lxGisView.setLayerVisibleOverview(1, 1);
            m_jtglbutViewText.setToolTipText("Hide Background Text");
        } else {
            m_lxGisView.setLayerVisible(1, false);
            m_lxGisView.setLayerVisibleOverview(1, 2);
            m_jtglbutViewText.setToolTipText("Show Background Text");
        }
        m_lxGisView.repaint();
        m_lxOverview.updateImage(true);
    }

    /**
     * The lower limit 0.2 is checked before the step, so one zoom-out from e.g. 0.25 still runs
     * and may end below 0.2, after which presses do nothing. The action is looked up by name on
     * the view and called with a null event.
     */
    private void m_jbutZoomOutActionPerformed(ActionEvent evt) {
        double currentZoom;
        currentZoom = m_lxGisView.getZoomFactor();
        if (currentZoom <= 0.2) {
            return;
        }
        m_lxGisView.getAction("zoom-out-graph").actionPerformed(null);
        m_lxGisView.repaint();
    }

    /**
     * Same as zoom-out with the upper limit 4.0: at 4.0 or more the press is ignored, below it one
     * library step runs.
     */
    private void m_jbutZoomInActionPerformed(ActionEvent evt) {
        double currentZoom;
        currentZoom = m_lxGisView.getZoomFactor();
        if (currentZoom >= 4.0) {
            return;
        }
        m_lxGisView.getAction("zoom-in-graph").actionPerformed(null);
        m_lxGisView.repaint();
    }

    private void m_jbutCloseActionPerformed(ActionEvent evt) {
        closeView();
    }

    /**
     * Only a double click on a domain group opens anything: its MOObjData gives the domain name,
     * DomainTopologyRootPanel.instance returns that domain's panel, which is shown as a frame with
     * the topology.gif icon and then initialised. Other clicks and components are ignored.
     */
    final void lxViewMouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2)
            return;
        LxComponent lxElem = m_lxGisView.getLxComponentAt(e.getX(), e.getY());
        if (lxElem == null)
            return;
        String elemName = lxElem.getName();
        // Only names with the "ZONE:" prefix belong to groups made by createMOGroup, whose user
        // data is an MOObjData, so this check guards the cast below.
        if (!elemName.startsWith("ZONE:"))
            return;
        MOObjData domainData = (MOObjData) lxElem.getUserData();
        String domainName = domainData.getName();
        DomainTopologyRootPanel domainPanel = DomainTopologyRootPanel
                .instance(domainName);
        String prefixPath = System.getProperty("ICONS_DIR");
        prefixPath = prefixPath + "/";
        ImageIcon icon = new ImageIcon(prefixPath + "topology.gif");
        domainPanel.showAsFrame(icon, 5);
        domainPanel.initialiseView();
    }

    /**
     * Resets tooltip and cursor on every move, then for a domain group shows its full graph name,
     * e.g. "ZONE:East", as tooltip and a hand cursor when it is selectable.
     */
    final void lxViewMouseMoved(MouseEvent e) {
        m_lxGisView.setToolTipText("");
        LxComponent lxElem = m_lxGisView.getLxComponentAt(e.getX(), e.getY());
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (lxElem == null)
            return;
        String elemName = lxElem.getName();
        if (!elemName.startsWith("ZONE:"))
            return;
        m_lxGisView.setToolTipText(elemName);
        if (lxElem.isSelectable()) {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }

    /**
     * Updates the selection held by RSActions on every press: an empty spot selects level 1
     * "Network", a domain group selects level 2 with the domain name, and other graph objects
     * change nothing.
     */
    final void lxViewMousePressed(MouseEvent e) {
        MOObjData selData;
        String selObject;

        LxComponent lxElem = m_lxGisView.getLxComponentAt(e.getX(), e.getY());
        if (lxElem == null) {
            resetSelections();
            RSActions.getInstance().setMOSelection(1, "Network");
        } else {
            String elemName = lxElem.getName();
            if (elemName.startsWith("ZONE:")) {
                selData = (MOObjData) lxElem.getUserData();
                selObject = selData.getName();
                RSActions.getInstance().setMOSelection(2, selObject);
                // The highlight is redrawn only when the group is not already selected, so
                // repeated presses on one domain leave it as is, while pressing another domain
                // clears the first.
                if (!selData.isSelected()) {
                    resetSelections();
                    setSelectionProperties(lxElem);
                    selData.setSelected(true);
                }
            }
        }
        /* Popup the desired menu depending on the right mouse click */
        if ((SwingUtilities.isRightMouseButton(e))) {
            // The popup is shown after the selection is set, so RSActions builds the menu for what
            // was just pressed.
            RSActions.getInstance().getPopMenuForSelection()
                    .show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * Clears every highlighted domain: walks all graph components, skips non-domain ones by name,
     * and uses the MOObjData flag, not the rectangle's visibility, to decide which groups to
     * reset.
     */
    private void resetSelections() {
        LxComponent selElem;
        MOObjData selData;
        String selObject;

        /* Loop through the components in Graph and update component data */
        int compCount = m_lxGraph.getComponentCount();
        for (int index = 0; index < compCount; index++) {
            selElem = m_lxGraph.getComponent(index);
            String elemName = selElem.getName();
            if (!elemName.startsWith("ZONE:"))
                continue;
            selData = (MOObjData) selElem.getUserData();
            if (selData.isSelected()) {
                setUnselectProperties(selElem);
                selData.setSelected(false);
            }
        }
    }

    /**
     * Shows the blue StatusRect of a domain group as its selection mark; the cast holds because
     * groups named "ZONE:" are built as LxGroup in createMOGroup. A group without such a child
     * stays unchanged.
     */
    private void setSelectionProperties(LxComponent selElem) {
        LxComponent statusElem;
        statusElem = ((LxGroup) selElem).getComponent("StatusRect");
        if (statusElem != null)
            statusElem.setVisible(true);

    }

    /**
     * Besides hiding the StatusRect, resets the group to 42 by 42, so a deselected domain returns
     * to the icon size.
     */
    private void setUnselectProperties(LxComponent selElem) {
        LxComponent statusElem;
        selElem.setSize(IMG_WIDTH, IMG_HEIGHT);
        // Component is of type group -> get subcomponent by name
        statusElem = ((LxGroup) selElem).getComponent("StatusRect");
        if (statusElem != null)
            statusElem.setVisible(false);
    }

    /**
     * Rebuilds the graph from scratch: everything in it, including any background image, is
     * removed, then one group is added per domain name from the client processor; an empty list
     * leaves the graph empty.
     */
    final void loadDomains() {
        m_lxGraph.removeAll();
        // Get the domain list from the client processor and add the
        // Domains
        Vector domainList = RSActions.getClientProcessor().getAllDomains();
        if (domainList.isEmpty())
            return;
        int size = domainList.size();
        for (int index = 0; index < size; index++)
            addDomain((String) domainList.get(index));
    }

    /**
     * Builds one domain group: alarm and operational status are set first so createMOGroup picks
     * the right image, then stored geometry is applied if the cache has an entry. Example: a
     * stored center (300, 420) with size 42 by 42 places it there; with no entry it keeps the
     * random spot from createMOGroup.
     */
    private void addDomain(String name) {
        MOObjData data = new MOObjData(name);

        // Update the moData with the OpStatus and Alarm Status
        data.setAlarmStatus(RSActions.getClientProcessor().getWorstAlarmStateForMO(name));
        data.setMOStatus(getWorstNEStatus(name));
        LxComponent domainGroup = createMOGroup(data);
        // Set the size and center of the domain
        ObjGeometryData objGeometry = findObjGeometry(name);
        if (objGeometry != null) {
            domainGroup.setSize(objGeometry.m_objWidth, objGeometry.m_objHeight);
            domainGroup.setCenter(objGeometry.m_objPosX, objGeometry.m_objPosY);
        }
        m_lxGraph.add(domainGroup);
    }

    /**
     * Walks the domain's subnets and their NEs, returning "COOS" at the first NE whose
     * m_commStatus is 0 and "ISIS" otherwise, also for a domain with no subnets or NEs. The value
     * feeds MOObjData.setMOStatus, where "COOS" selects the critical image.
     */
    private String getWorstNEStatus(String name) {
        ClientProcessor clientProcessor = RSActions.getClientProcessor();
        Vector subNetList = clientProcessor.getSubNetsInDomain(name);
        for (int j = 0; j < subNetList.size(); j++) {
            Vector neList = clientProcessor.getNEsInSubNet((String) subNetList
                    .get(j));
            for (int k = 0; k < neList.size(); k++) {
                int commStatus = clientProcessor.getNEData((String) neList
                        .get(k)).m_commStatus;
                // A disconnected NE makes the whole domain out of service
                if (commStatus == 0) {
                    return "COOS";
                }
            }
        }
        return "ISIS";
    }

    /**
     * Shows each domain image scaled to 20 by 20 in the legend, so the legend matches the pictures
     * on the map; needs the images loaded by initOtherComponents.
     */
    final void setDomainStatusLegend() {
        int width = 20;
        int height = 20;
        java.awt.Image tmpImg = m_criticalDomainImg.getScaledInstance(width,
                height, java.awt.Image.SCALE_SMOOTH);
        ImageIcon tmpIcon = new ImageIcon(tmpImg);
        m_jlblImgCR.setIcon(tmpIcon);
        tmpImg = m_majorDomainImg.getScaledInstance(width, height,
                java.awt.Image.SCALE_SMOOTH);
        tmpIcon = new ImageIcon(tmpImg);
        m_jlblImgMJ.setIcon(tmpIcon);
        tmpImg = m_warningDomainImg.getScaledInstance(width, height,
                java.awt.Image.SCALE_SMOOTH);
        tmpIcon = new ImageIcon(tmpImg);
        m_jlblImgWR.setIcon(tmpIcon);
        tmpImg = m_minorDomainImg.getScaledInstance(width, height,
                java.awt.Image.SCALE_SMOOTH);
        tmpIcon = new ImageIcon(tmpImg);
        m_jlblImgMN.setIcon(tmpIcon);
        tmpImg = m_clearedDomainImg.getScaledInstance(width, height,
                java.awt.Image.SCALE_SMOOTH);
        tmpIcon = new ImageIcon(tmpImg);
        m_jlblImgCL.setIcon(tmpIcon);
    }

    /**
     * Builds a domain's graph object: a group holding the hidden blue StatusRect and the status
     * image, named "ZONE:" plus the domain name, carrying its MOObjData as user data and watched
     * by componentAdapter. That name is the key used by the broker handlers and the save loop.
     */
    private LxGroup createMOGroup(MOObjData data) {
        Image moImage = data.getImageforMO();
        LxImage image = new LxImage(moImage);
        image.setName("Image");
        image.setSize(IMG_WIDTH, IMG_HEIGHT);
        LxRectangle statusRect = new LxRectangle();
        statusRect.setName("StatusRect");
        statusRect.setPaint(java.awt.Color.blue);
        // The rectangle starts at -2,-2 with width 42 and the image height plus 2; the recentering
        // below puts it, like the image, on the group's middle at 21,21.
        statusRect.setBounds(new Rectangle2D.Double(-2, -2, IMG_WIDTH,
                image.getHeight() + 2));
        LxGroup domainGroup = new LxGroup();
        domainGroup.add(statusRect);
        domainGroup.add(image);
        domainGroup.setSize(IMG_WIDTH, IMG_HEIGHT);
        // Initial spot: x from 0 up to 150, y 30; addDomain moves the group when a geometry is
        // stored, and the next save stores whatever position it has.
        domainGroup.setCenter(Math.random() * 150, 30);
        statusRect.setCenter(IMG_WIDTH / 2, IMG_HEIGHT / 2);
        image.setCenter(IMG_WIDTH / 2, IMG_HEIGHT / 2);
        // The library's default double-click response is removed; double clicks are handled by
        // lxViewMouseClicked.
        domainGroup.removeDefaultDoubleClickBehavior();
        domainGroup
                .setName("ZONE:" + data.getName());
        domainGroup.setZoomable(false);
        domainGroup.setUserResizable(false);
        domainGroup.setUserData(data);
        statusRect.setVisible(false);
        // Keeps the group inside the 5000 by 5000 view when it is dragged.
        domainGroup.addComponentListener(componentAdapter);
        return domainGroup;
    }

    /* Domain Status Image data */
    private class MOObjData {
        /**
         * Per-domain state kept as user data of its group: name, alarm code, operational status
         * and the selection flag. As a non-static inner class it reads the panel's images in
         * getImageforMO.
         */
        private String m_name;
        private String m_alarmStatus;
        private String m_moStatus;
        private boolean m_isSelected;

        /**
         * A new domain starts unselected with alarm "CL" and status "ISIS", which map to the
         * cleared image until the real values are set.
         */
        public MOObjData(String name) {
            m_name = name;
            m_isSelected = false;
            m_alarmStatus = "CL";
            m_moStatus = "ISIS";
        }

        public String getName() {
            return m_name;
        }

        public boolean isSelected() {
            return m_isSelected;
        }

        public void setSelected(boolean status) {
            m_isSelected = status;
        }

        public void setAlarmStatus(String status) {
            m_alarmStatus = status;
        }

        public String getAlarmStatus() {
            return m_alarmStatus;
        }

        public void setMOStatus(String status) {
            m_moStatus = status;
        }

        public String getMOStatus() {
            return m_moStatus;
        }

        /**
         * Chooses the image: operational "COOS" wins over any alarm and gives the critical image;
         * otherwise "CL", "WR", "MN" and "MJ" give cleared, warning, minor and major, and any
         * other alarm text gives critical. Example: "ISIS" with "MN" gives minor, "COOS" with "CL"
         * gives critical.
         */
        public Image getImageforMO() {
            if (m_moStatus.equals("COOS"))
                return m_criticalDomainImg;
            if (m_alarmStatus.equals("CL"))
                return m_clearedDomainImg;
            if (m_alarmStatus.equals("WR"))
                return m_warningDomainImg;
            if (m_alarmStatus.equals("MN"))
                return m_minorDomainImg;
            if (m_alarmStatus.equals("MJ"))
                return m_majorDomainImg;
            else
                return m_criticalDomainImg;
        }
    }

    /**
     * Geometry is saved first and only when ObjectsPosition is checked; when that step returns an
     * error message, it is returned and the general view settings are not saved.
     */
    final String saveLayout() {
        String result = "success";
        if (m_jchkSavePosition.isSelected())
            result = saveObjectGeometries();
        if (result != "success")
            return result;
        /* Save the Network Layout Parameters */
        return saveGeneralViewSettings();
    }

    /**
     * Linear search of the geometry cache by exact name; returns the first match, which is the
     * cached object itself, or null.
     */
    private ObjGeometryData findObjGeometry(String name) {
        /* find the name in the object geometry list */
        int size = m_objGeometrySettings.size();
        for (int i = 0; i < size; i++) {
            ObjGeometryData data = (ObjGeometryData) m_objGeometrySettings
                    .get(i);
            if (name.equals(data.m_objName)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Collects changes per domain group: an unknown name gets a new record for creation, while a
     * known one with changed center or size has its old values copied aside and its cached record
     * changed in place and queued for edit. Edits go to the layout service before creations.
     * Returns "success" or the error text.
     */
    private String saveObjectGeometries() {
        String result = "success";
        ObjGeometryData objData = null;
        String objName = null;
        LxComponent elem;
        Vector editDataVect = new Vector();
        Vector createDataVect = new Vector();
        Vector oldGeometries = new Vector();
        boolean editsSent = false;
        Dimension2D dim2D;

        /* Loop through the components in Graph and update component data */
        int compCount = m_lxGraph.getComponentCount();

        /* Get the User Name */
        String userName = ServerBroker.instance().getUserName();

        for (int index = 0; index < compCount; index++) {
            elem = m_lxGraph.getComponent(index);
            String objString = elem.getName();
            boolean createNew = false;
            if (!objString.startsWith("ZONE:"))
                continue;
            dim2D = elem.getSize();
            // The object name is the graph name without its prefix, e.g. "ZONE:East" gives "East".
            objName = objString.substring("ZONE:".length());
            objData = findObjGeometry(objName);
            if (objData == null) {
                objData = new ObjGeometryData();
                objData.m_userName = userName;
                objData.m_objName = objName;
                objData.m_objType = "ZONE";
                objData.m_containerName = "Network";
                objData.m_containerType = "NETWORK";
                createNew = true;
            } else {
                /* check if there is any change in display */
                if (objData.m_objPosX == elem.getCenterX()
                        && objData.m_objPosY == elem.getCenterY()
                        && objData.m_objWidth == dim2D.getWidth()
                        && objData.m_objHeight == dim2D.getHeight())
                    continue;
                // Snapshot of the stored values, taken before the cached record below is
                // overwritten, so a failed save can put them back.
                ObjGeometryData oldGeometry = new ObjGeometryData();
                oldGeometry.m_objName = objName;
                oldGeometry.m_objPosX = objData.m_objPosX;
                oldGeometry.m_objPosY = objData.m_objPosY;
                oldGeometry.m_objWidth = objData.m_objWidth;
                oldGeometry.m_objHeight = objData.m_objHeight;
                oldGeometries.add(oldGeometry);
            }
            // For an edit objData is the cached record, so the cache holds the new values from
            // here on. Example: cached center (100, 50) and group now at (120, 50): (100, 50) is
            // kept in oldGeometries, the cache becomes (120, 50) and the record is sent as an
            // edit.
            objData.m_objPosX = elem.getCenterX();
            objData.m_objPosY = elem.getCenterY();
            objData.m_objWidth = dim2D.getWidth();
            objData.m_objHeight = dim2D.getHeight();
            if (createNew)
                createDataVect.add(objData);
            else
                editDataVect.add(objData);
        }
        // Nothing new or moved: the layout service is not called.
        if (createDataVect.isEmpty() && editDataVect.isEmpty())
            return result;
        try {
            LayoutIntf layoutBean = RSActions.getClientProcessor()
                    .getLayoutIntfRef();
            if (!editDataVect.isEmpty()) {
                layoutBean.editObjectGeometries(editDataVect);
                editsSent = true;
                // Copies the sent values onto the cache entries with the same names.
                updateLocalGeometryCache(editDataVect);
            }
            if (!createDataVect.isEmpty()) {
                layoutBean.createObjectGeometries(createDataVect);
                // New records join the cache only after the create call returns, so after a failed
                // create they are absent and the next save tries to create them again.
                m_objGeometrySettings.addAll(createDataVect);
            }
        } catch (Exception e) {
            // edits that were not stored get their stored values back
            if (!editsSent)
                updateLocalGeometryCache(oldGeometries);
            // The exception message becomes the status text; a fixed text is used when it has
            // none.
            if (e.getMessage() != null)
                return e.getMessage();
            else
                return "Error occured while Saving Geometry Settings";
        }
        return result;
    }

    /**
     * Writes the view record "Network"/"NETWORK_VIEW" with six string values; each of the two
     * groups takes the current UI values when its save option is checked, else the stored values,
     * else defaults. It creates the record when none is known, else edits it, and keeps the saved
     * object as m_layoutInfo so the next save edits.
     */
    private String saveGeneralViewSettings() {
        /* Set the LayoutObjData Structure */
        LayoutObjData saveObjData = new LayoutObjData();
        /* Update the necessary fields */
        saveObjData.m_objName = "Network";
        saveObjData.m_objType = "NETWORK_VIEW";
        saveObjData.m_objLabel = " ";
        /* Update the object Parameters info */
        Hashtable objParams = new Hashtable();
        // Flags come from the toggles, e.g. map hidden and text shown gives SHOW_MAP "false" and
        // SHOW_TEXT "true".
        if (m_jchkSaveShowBkground.isSelected()) {
            /* Save the Text and Map Background parameters */
            objParams.put("SHOW_TEXT", m_jtglbutViewText.isSelected() + "");
            objParams.put("SHOW_MAP", m_jtglbutViewMap.isSelected() + "");
        } else if (m_layoutInfo != null) {
            objParams.put("SHOW_TEXT", (String) m_layoutInfo.m_objParams
                    .get("SHOW_TEXT"));
            objParams.put("SHOW_MAP", (String) m_layoutInfo.m_objParams
                    .get("SHOW_MAP"));
        } else {
            objParams.put("SHOW_TEXT", "true");
            objParams.put("SHOW_MAP", "true");
        }
        // Zoom and scroll values are stored as text, e.g. zoom 1.5 with bars at 80 and 200 gives
        // "1.5", VSCROLLVALUE "80" and HSCROLLVALUE "200"; the init worker parses them back.
        if (m_jchkSaveZoomLevel.isSelected()) {
            objParams.put("ZOOM_FACTOR", m_lxGisView.getZoomFactor() + "");
            JScrollBar verticalScrollBar = m_jscrollpaneTopologyBase
                    .getVerticalScrollBar();
            JScrollBar horizontalScrollBar = m_jscrollpaneTopologyBase
                    .getHorizontalScrollBar();
            int vertVal = verticalScrollBar.getValue();
            int horVal = horizontalScrollBar.getValue();
            objParams.put("HSCROLLVALUE", horVal + "");
            objParams.put("VSCROLLVALUE", vertVal + "");
        } else if (m_layoutInfo != null) {
            objParams.put("ZOOM_FACTOR", (String) m_layoutInfo.m_objParams
                    .get("ZOOM_FACTOR"));
            objParams.put("HSCROLLVALUE", (String) m_layoutInfo.m_objParams
                    .get("HSCROLLVALUE"));
            objParams.put("VSCROLLVALUE", (String) m_layoutInfo.m_objParams
                    .get("VSCROLLVALUE"));
        } else {
            // Defaults when neither the option nor a stored record gives values: zoom "1", both
            // scroll values "1".
            objParams.put("ZOOM_FACTOR", "1");
            objParams.put("HSCROLLVALUE", "1");
            objParams.put("VSCROLLVALUE", "1");
        }
        /* update the object params */
        saveObjData.m_objParams = objParams;
        try {
            LayoutIntf layoutBean = RSActions.getClientProcessor()
                    .getLayoutIntfRef();
            /* save the info to server */
            if (m_layoutInfo == null)
                layoutBean.createLayoutObject(saveObjData);
            else
                layoutBean.editLayoutObject(saveObjData);
            // Replaced only after the service call returns, so a failed first save keeps
            // m_layoutInfo null and the next try creates again.
            m_layoutInfo = saveObjData;
        } catch (Exception e) {
            if (e.getMessage() != null)
                return e.getMessage();
            else
                return "Error occured while Saving General Network Layout Settings info";
        }
        return "success";
    }

    /**
     * Copies position and size from each given record onto the cached record with the same name;
     * each name is expected in the cache, as the save loop builds both lists from records found
     * there.
     */
    private void updateLocalGeometryCache(Vector dataVect) {

        ObjGeometryData data;
        int size = dataVect.size();
        ObjGeometryData cachedData;
        for (int i = 0; i < size; i++) {
            data = (ObjGeometryData) dataVect.get(i);
            /* Get the corresponding data object from the Cache */
            cachedData = findObjGeometry(data.m_objName);
            /* Update the dimension */
            cachedData.m_objPosX = data.m_objPosX;
            cachedData.m_objPosY = data.m_objPosY;
            cachedData.m_objWidth = data.m_objWidth;
            cachedData.m_objHeight = data.m_objHeight;
        }
    }

    /**
     * Reads this user's geometry records for the network container into the cache; the cache is
     * reset to an empty vector first, so a failed read does not leave records from before. Returns
     * "success" or the error text for the init worker.
     */
    final String readGeometrySettings() {
        m_objGeometrySettings = new Vector();
        /* Retrieve the data from server and cache it */
        ObjGeometryKey key = new ObjGeometryKey();
        key.m_userName = ServerBroker.instance().getUserName();
        key.m_containerName = "Network";
        key.m_containerType = "NETWORK";
        try {
            LayoutIntf layoutBean = RSActions.getClientProcessor()
                    .getLayoutIntfRef();
            m_objGeometrySettings = layoutBean.getObjectGeometries(key);
        } catch (Exception e) {
            if (e.getMessage() != null)
                return e.getMessage();
            else
                return "Error occured while retrieving Geometry Settings info";
        }
        return "success";
    }

    /**
     * Uses the stored view record only when the service returns exactly one; none or several leave
     * m_layoutInfo as it was and still report "success", so on first init the defaults apply and
     * the next save creates a record.
     */
    final String readGeneralLayoutSettings() {
        try {
            // Read the General Network View Layout Info
            LayoutIntf layoutBean = RSActions.getClientProcessor()
                    .getLayoutIntfRef();
            Vector layoutDataVect = layoutBean
                    .getLayoutObjectsForType("NETWORK_VIEW");
            if (layoutDataVect.size() != 1)
                return "success";
            m_layoutInfo = (LayoutObjData) layoutDataVect.get(0);
        } catch (Exception e) {
            if (e.getMessage() != null)
                return e.getMessage();
            else
                return "Error occured while retrieving General Network Layout Settings info";
        }
        return "success";
    }

    /**
     * Recomputes one domain's operational status and swaps its image; a name with no group in the
     * graph is ignored.
     */
    private void updateDomainOperationalStatus(String domainName) {
        LxImage domainImg;
        LxGroup domainGroup;
        Image moImage;
        MOObjData domainData;

        /* Get the Group object */
        domainGroup = (LxGroup) m_lxGraph
                .getComponent("ZONE:" + domainName);
        if (domainGroup == null)
            return;
        /* Get the latest operational status */
        String status = getWorstNEStatus(domainName);
        /* Set the status value in the domain data and update its image */
        domainData = (MOObjData)domainGroup.getUserData();
        domainData.setMOStatus(status);
        moImage = domainData.getImageforMO();
        domainImg = (LxImage) domainGroup.getComponent("Image");
        // Scale and size are captured before setImage and put back after it, so the new picture
        // keeps the shown footprint.
        java.awt.geom.Point2D scale = domainImg.getScale();
        java.awt.geom.Dimension2D dim = domainImg.getSize();
        domainImg.setImage(moImage);
        domainImg.setScale(scale.getX(), scale.getY());
        domainImg.setSize(dim);
    }

    /**
     * Maps an alarm to its domain through the NE named by the key's tid, then compares the group's
     * alarm code with the client processor's worst code for that domain; a change swaps the image
     * as in updateDomainOperationalStatus, an equal code does nothing.
     */
    private void updateDomainAlmStatus(AlarmKey almKey) {
        LxGroup domainGroup;
        LxImage domainImg;
        Image moImage;
        MOObjData moData;

        String tid = almKey.getTid();
        RSActions.getInstance();
        String domainName = RSActions.getClientProcessor().getNEData(tid).m_domainName;

        /* Get the Group object */
        domainGroup = (LxGroup) m_lxGraph
                .getComponent("ZONE:" + domainName);
        if (domainGroup == null)
            return;
        /* Get the Alarm Status from the component data */
        moData = (MOObjData)domainGroup.getUserData();
        String alarmStatus = moData.getAlarmStatus();
        /* Get the alarm Status from the Client Processpr */
        String almStatusClt = RSActions.getClientProcessor()
                .getWorstAlarmStateForMO(domainName);
        // Alarms that leave the domain's worst state unchanged cause no image swap.
        if (alarmStatus.equals(almStatusClt))
            return;
        /* Set the new status value in the domain data and update its image */
        moData.setAlarmStatus(almStatusClt);
        moImage = moData.getImageforMO();
        domainImg = (LxImage) domainGroup.getComponent("Image");
        java.awt.geom.Point2D scale = domainImg.getScale();
        java.awt.geom.Dimension2D dim = domainImg.getSize();
        domainImg.setImage(moImage);
        domainImg.setScale(scale.getX(), scale.getY());
        domainImg.setSize(dim);
    }

    /**
     * Recomputes every domain; used for NE delete messages, whose domain is not read from the
     * message here.
     */
    private void updateAllDomainOperationalStatus() {
        Vector allDomains = RSActions.getClientProcessor().getAllDomains();
        for (int i = 0; i < allDomains.size(); i++) {
            updateDomainOperationalStatus((String) allDomains.get(i));
        }
    }

    /*
     * Function that takes care of the notifications from the data broker
     */
    public void update(Object obj) {
        // The graph is built by initialiseView, and loadDomains then reads the current state.
        if (!m_viewInitialised)
            return;
        // The broker object is cast to EventMessage through ClientMessage; command code 1 adds, 2
        // deletes, 3 modifies, and any other code is ignored.
        ClientMessage message = (ClientMessage) obj;
        EventMessage info = (EventMessage) message;
        int commandCode = info.getCommandCode();

        switch (commandCode) {
        case 1:
            processUpdateAdd(info);
            break;
        case 2:
            processUpdateDelete(info);
            break;
        case 3:
            processUpdateModify(info);
            break;
        }
    }

    /**
     * Type 0 removes the domain group named by the key, type 4 rechecks the alarm's domain, and
     * type 2 recomputes the operational status of every domain.
     */
    private void processUpdateDelete(EventMessage message) {
        LxComponent group;
        switch (message.getType()) {
        case 0:
            String domainName = (String) message.getKey();
            group = m_lxGraph.getComponent("ZONE:"
                    + domainName);
            if (group != null)
                m_lxGraph.remove(group);
            break;
        case 4:
            updateDomainAlmStatus((AlarmKey) message.getKey());
            break;
        case 2:
            updateAllDomainOperationalStatus();
            break;
        }
    }

    /**
     * Type 0 adds a group for the new domain name, placed from the geometry cache or at a random
     * spot; type 2 rechecks the domain of the NE in the message; type 4 rechecks the alarm's
     * domain.
     */
    private void processUpdateAdd(EventMessage message) {
        switch (message.getType()) {
        case 0:
            addDomain((String) message.getKey());
            break;
        case 2:
            NEData neData = (NEData) message.getObjectRef();
            updateDomainOperationalStatus(neData.m_domainName);
            break;
        case 4:
            updateDomainAlmStatus((AlarmKey) message.getKey());
            break;
        }
    }

    /**
     * Only types 2 and 4 have an effect on modify; type 0 messages change nothing here.
     */
    private void processUpdateModify(EventMessage message) {
        int type = message.getType();
        if (type == 2) {
            NEData neData = (NEData) message.getObjectRef();
            updateDomainOperationalStatus(neData.m_domainName);
        }
        if (type == 4) {
            updateDomainAlmStatus((AlarmKey) message.getKey());
        }
    }

    /**
     * Disables the toolbar while a worker runs, so zoom, layer toggles and a second save cannot
     * act on a view being built or saved; Close and the status summary button stay active.
     */
    private void disableView() {
        m_jtglbutViewMap.setEnabled(false);
        m_jtglbutViewText.setEnabled(false);
        m_jbutSave.setEnabled(false);
        m_jbutZoomIn.setEnabled(false);
        m_jbutZoomOut.setEnabled(false);

    }

    /**
     * Counterpart called from each worker's finished().
     */
    final void enableView() {
        m_jtglbutViewMap.setEnabled(true);
        m_jtglbutViewText.setEnabled(true);
        m_jbutSave.setEnabled(true);
        m_jbutZoomIn.setEnabled(true);
        m_jbutZoomOut.setEnabled(true);
    }

    /**
     * Releases the map objects: the viewport gets an empty panel, the overview and graph are
     * emptied, map layers are removed from last to first so indexes stay valid (three layers go as
     * 2, 1, 0), view listeners are dropped and these fields set to null, so a new panel from
     * instance() is needed to show the map again.
     */
    private void cleanUpLOOX() {
        // Clear the view
        m_jscrollpaneTopologyBase.getViewport().removeAll();
        m_jscrollpaneTopologyBase.setViewportView(new JPanel());
        m_jscrollpaneTopologyBase.removeAll();
        m_jscrollpaneTopologyBase = null;
        // Clear the OverView
        m_jpnlOverviewBase.removeAll();
        if (m_lxOverview != null)
            m_lxOverview.removeAll();
        m_lxOverview = null;
        // Clear the Graph
        if (m_lxGraph != null)
            m_lxGraph.removeAll();
        m_lxGraph = null;
        // Clear the Data

        if (m_lxData != null)
            for (int index = (m_lxData.getLayerCount() - 1); index >= 0; index--)
                m_lxData.removeLayer(index);
        m_lxData = null;

        if (m_lxGisView != null)
            m_lxGisView.removeAllLxGisViewListeners();
        m_lxGisView = null;
    }

    /**
     * Tears down the shared panel: resets the selection to the network level, unregisters the four
     * observer ids that instance() registered, releases the map objects and clears the shared
     * instance. It acts on the shared instance, not on this object; with none, only the selection
     * is reset.
     */
    public void processCleanUp() {
        // Set MO selection to network
        RSActions.getInstance().setMOSelection(1, "Network");
        if (m_networkTopologyPanel == null)
            return;
        ServerBroker serverBroker = ServerBroker.instance();
        serverBroker.deleteObserver(2, m_networkTopologyPanel);
        serverBroker.deleteObserver(1, m_networkTopologyPanel);
        serverBroker.deleteObserver(0, m_networkTopologyPanel);
        serverBroker.deleteObserver(4, m_networkTopologyPanel);
        cleanUpLOOX();
        m_networkTopologyPanel = null;
    }

    /**
     * Resets the RSActions selection to the network level, the same as a press on empty map space.
     */
    public void viewActivated() {
        // Set MO selection to network
        RSActions.getInstance().setMOSelection(1, "Network");
    }

    /*
     * This function is used to set the GIF background
     */
    public void setGifBackground() {
        // Adds NWCloud.gif from ICONS_DIR as a locked, unselectable image at 0,0, sized as view
        // pixels divided by zoom so it covers the view in graph units (5000 pixels at zoom 2 gives
        // 2500), and lowers it below the domain groups. Errors are printed and skipped.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            String prefixPath = System.getProperty("ICONS_DIR");
            Image img = Toolkit.getDefaultToolkit().createImage(
                    prefixPath + "/NWCloud.gif");
            LxImage image = new LxImage(img);
            image.setLocation(0, 0);
            image.setSize(m_lxGisView.getWidth()
                    / m_lxGisView.getZoomFactor(), m_lxGisView.getHeight()
                    / m_lxGisView.getZoomFactor());
            image.setLocked(true);
            image.setSelectable(false);
            image.removeDefaultDoubleClickBehavior();
            m_lxGraph.add(image);
            m_lxGraph.lower(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the world map data from world.jlg under LOOX_DIR through an object stream and sets it
     * into the view, fitted; when loading fails the view gets no map data and only stack traces
     * are printed.
     */
    public void setJLGBackground() {
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            String prefixPath = System.getProperty("LOOX_DIR");
            fis = new FileInputStream(prefixPath + "/world.jlg");
            ois = new ObjectInputStream(fis);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            m_lxData = new LxGisData(ois);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the ObjectInputStream also closes the file stream under it; the file
                // stream is closed directly only when the object stream was never made.
                if (ois != null)
                    ois.close();
                else if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (m_lxData != null) {
            m_lxGisView.setData(m_lxData);
            m_lxGisView.fitData();
            m_lxGisView.repaint();
        }
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /************************************************************************
     * Load the country shape file into the view and set up the overview.
     ************************************************************************/
    public void loadShapeFile() {
        // Reads cntry94.shp from LOOX_DIR into the view with a whole-world region (-180 to 180,
        // -90 to 90) and no projection, then the attribute file of the same base name; on success
        // it computes bounds, fits, multiplies text scale by 7, colors layer 0 light gray with
        // black outlines and sets the overview zoom to 4/50 = 0.08.
        double minX = -180;
        double minY = -90;
        double maxX = 180;
        double maxY = 90;
        String prefixPath = System.getProperty("LOOX_DIR");

        String fileName = prefixPath + "/cntry94.shp";
        try {
            GisEsriShapeReader reader = new GisEsriShapeReader(m_lxGisView);
            reader.setRegionOfInterest(minX, minY, maxX, maxY);
            reader.setProjection(null);
            reader.read(fileName);
            try {
                if (fileName.endsWith(".shp") || fileName.endsWith(".SHP")) {
                    // Drops the 4-character extension: ".../cntry94.shp" gives ".../cntry94", then
                    // ".dbf" is added. A failed attribute read is printed and the shapes are kept.
                    String baseName = fileName.substring(0,
                            fileName.length() - 4);
                    reader.readDBF(baseName + ".dbf");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The reader was built on the view, so the read objects are taken back from the view's
            // data.
            m_lxData = m_lxGisView.getData();
            updateBounds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (m_lxData != null) {
            m_lxGisView.setZoomFactor(1);
            m_lxGisView.fitData();
            LxGisTransformation trafo = m_lxGisView.getTransformation();
            trafo.setTextScaleX(trafo.getTextScaleX() * 7);
            trafo.setTextScaleY(trafo.getTextScaleY() * 7);
            if (m_lxData.getLayer(0) != null) {
                ((java.util.Properties)m_lxData.getLayer(0)).setProperty("name", "layer0 " + fileName);
                m_lxData.getLayer(0).getGroup(0).setColor(java.awt.Color.lightGray);
                m_lxData.getLayer(0).getGroup(0).setOutlineColor(
                        java.awt.Color.black);
            }
            m_lxGisView.repaint();
            m_lxOverview.setView(m_lxGisView);
            m_lxOverview.setZoomFactor((double) (4f / 50f),false);
            m_lxOverview.updateImage(true);
        }
        LxGisData.freeMemoryNow("");
    }

    /************************************************************************
     * Load a shape file with a default filename. The file is read and
     * added as a new layer to the view data.
     ************************************************************************/
    public void addShapeFile() {
        // Reads cities.shp without a view and copies the objects from getObjects(0, 0) of that
        // data into a new layer at the current layer count, e.g. with 2 layers they go to layer 2,
        // named "layer2 " plus the file path. Needs m_lxData already loaded; attribute read errors
        // are ignored.
        String prefixPath = System.getProperty("LOOX_DIR");

        String fileName = prefixPath + "/cities.shp";
        double minX = -180;
        double minY = -90;
        double maxX = 180;
        double maxY = 90;
        LxGisData data = null;
        try {
            GisEsriShapeReader reader = new GisEsriShapeReader(null);
            reader.setRegionOfInterest(minX, minY, maxX, maxY);
            reader.setProjection(null);
            reader.read(fileName);
            try {
                if (fileName.endsWith(".shp") || fileName.endsWith(".SHP")) {
                    String baseName = fileName.substring(0,
                            fileName.length() - 4);
                    reader.readDBF(baseName + ".dbf");
                }
            } catch (Exception e) {
            }
            data = reader.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data != null) {
            // add the read objects as a new layer of the view data
            int layerNr = m_lxData.getLayerCount();
            Enumeration en = data.getObjects(0, 0);
            LxGisComponent world;
            while (en != null && en.hasMoreElements()) {
                world = (LxGisComponent) en.nextElement();
                m_lxData.addObject(world, layerNr, 0);
            }
            // The layer exists only if at least one object was copied, so naming and redraw happen
            // only then.
            if (m_lxData.getLayerCount() > layerNr) {
                ((java.util.Properties)m_lxData.getLayer(layerNr)).setProperty("name", 
                        "layer" + layerNr + " " + fileName);
                m_lxGisView.repaint();
                m_lxOverview.updateImage(true);
            }
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        LxGisData.freeMemoryNow("");
    }

    /***************************************************************************
     * Compute the world bounds of the loaded objects and set them on the
     * view data.
     **************************************************************************/
    public void updateBounds() {
        // Computes the union of the bounds of the objects from getObjects(0, 0), seeded by the
        // first one, then sets it and rehashes. Example: boxes x 10 w 5 y 0 h 4 and x 12 w 10 y -3
        // h 2 give minX 10, maxX 22, minY -3, maxY 4, stored as origin (10, 4), width 12 and
        // height -7. With no objects all four stay 0.
        m_lxGisView.getTransformation();
        // get world geometry bounds
        LxGisWorldBounds world;
        double minX = 0;
        double maxY = 0;
        double maxX = 0;
        double minY = 0;
        boolean first = true;
        int n = 0;
        // loop over the objects of the view data
        Enumeration en = m_lxData.getObjects(0, 0);
        while (en != null && en.hasMoreElements()) {
            world = ((LxGisComponent) en.nextElement()).getBounds();
            n++;
            if (first) {
                minX = world.getX();
                maxY = world.getY() + world.getHeight();
                maxX = minX + world.getWidth();
                minY = world.getY();
                first = false;
                continue;
            }
            double t1 = world.getX();
            double t2 = world.getY() + world.getHeight();
            minX = Math.min(minX, t1);
            maxY = Math.max(maxY, t2);
            maxX = Math.max(maxX, t1 + world.getWidth());
            minY = Math.min(minY, world.getY());
        }
        m_lxData.setBounds(new LxGisWorldBounds.Double(minX, maxY, maxX - minX,
                minY - maxY));
        m_lxData.rehash();
    }

    /************************************************************************
     * Keeps the domain objects within the area of the view by restoring
     * the old center when they are moved outside of it.
     ************************************************************************/
    private final LxComponentAdapter componentAdapter = new LxComponentAdapter() {
        // Runs after each move of a domain group: a center outside 0 to 5000 on either axis, e.g.
        // x -10 after a drag, is set back to the center before the move, matching the 5000 by 5000
        // view. As an instance field initializer it is set before the constructor body runs, so it
        // exists when createMOGroup attaches it.
        public void componentMoved(LxComponentEvent e) {
            LxComponent comp = e.getComponent();
            if (comp.getCenterX() < 0 || comp.getCenterX() > 5000) {
                comp.setCenter(e.getOldCenter());
                return;
            }
            if (comp.getCenterY() < 0 || comp.getCenterY() > 5000) {
                comp.setCenter(e.getOldCenter());
                return;
            }
        }
    };

}

/*
 * Builds the client's main window, a frame held to a fixed height that contains a menu bar, a
 * strip of toolbars, a tabbed set of workspaces, a status line and four alarm-count labels. The
 * frame exists once: instance() builds it on the first call, RSActions fills its menus and
 * toolbars, the Metal look and feel is installed with a theme menu, and the alarm sounds and icons
 * are loaded. Other code then reports alarm counts through setAlarmCount and setEMSAlarmCount,
 * which keep each label's text in "NE/EMS" form. Those methods read the previous counts back from
 * that text to decide whether to blink the label and play a sound. Windows are registered and
 * removed with addWindowToWorkSpace and removeWindowFromWorkSpace, and switching tabs shows or
 * hides them by category.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.RSPropertiesMetalTheme;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.cltfrm.themes.AquaMetalTheme;
import com.talvazo.neoems.cltfrm.themes.ContrastMetalTheme;
import com.talvazo.neoems.cltfrm.themes.DemoMetalTheme;
import com.talvazo.neoems.cltfrm.themes.GreenMetalTheme;
import com.talvazo.neoems.cltfrm.themes.KhakiMetalTheme;
import com.talvazo.neoems.cltfrm.themes.MetalThemeMenu;
import com.talvazo.neoems.cltfrm.themes.UISwitchListener;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Implements ColorSettingIntf so that ColorData, which the constructor registers this frame with,
 * can call updateColor when the alarm colors change.
 */
public class MainView extends JFrame implements ColorSettingIntf{
	/**
	 * Height in pixels that the frame is kept at: the constructor sets 1024 by VIEW_HEIGHT, and
	 * formComponentResized restores this height after every resize, so only the width can change.
	 */
	private static final int VIEW_HEIGHT = 150;
	/**
	 * The single frame, which stays null until instance() has been called once.
	 */
	private static MainView m_mainView;
	/**
	 * Icon put on an alarm label when its count rises; it is loaded in setGifs and cleared by a
	 * click on the label or when both counts reach zero.
	 */
	private ImageIcon m_almBlinkImage;
	/**
	 * One clip per severity, set in setAlarmAudioPlays; any clip not yet assigned when a
	 * MalformedURLException is thrown stays null. The warning label plays this info clip.
	 */
	private AudioClip m_infoAlarmAudioClip;
	private AudioClip m_minorAlarmAudioClip;
	private AudioClip m_majorAlarmAudioClip;
	private AudioClip m_criticalAlarmAudioClip;
	/**
	 * Starts true in the constructor; every play() call in the alarm-count methods checks it, and
	 * setAudioAlertFlag changes it.
	 */
	private boolean m_isAudioOn;
	/**
	 * Shows a message in the status line; initOtherComponents clears it to an empty string, which
	 * replaces the "Ready" text set in initComponents.
	 */
	public void  setStatusMessage(String message){
	    m_jlblStatus.setText(message);
    }
	
	/**
	 * The order of steps matters. RSActions must exist before initOtherComponents fetches its
	 * instance. initComponents must create the menus and toolbars before initOtherComponents fills
	 * them. pack and setSize lay the frame out before setGifs, which scales the logo to the
	 * label's current size. Registering with ColorData comes last, once the labels it recolours
	 * exist.
	 */
	private MainView(String serverName , int portNo){
				
		super();
		m_isAudioOn = true ; 

		RSActions.createInstance(serverName, portNo);

		initComponents();
		initOtherComponents();
		setAlarmAudioPlays();
		pack();
		setSize(1024, VIEW_HEIGHT);
		setGifs();
		ColorData.addObserver(this);
	}

	 
	/**
	 * Builds the frame only on the first call; later calls ignore serverName and portNo and return
	 * the frame that already exists.
	 */
	public static MainView instance(String serverName, int portNo){
		if (m_mainView == null) {
			m_mainView = new MainView(serverName, portNo);
		}
		
		return m_mainView;
	}
	
	/**
	 * Returns null until instance() has been called.
	 */
	public static MainView getInstance(){
		return m_mainView;
	}
	 
	/**
	 * Fills the menus and toolbars, sets the mnemonics, builds the theme menu, installs the Metal
	 * look and feel, and applies the configured alarm colours; the constructor runs it after
	 * initComponents.
	 */
	private void initOtherComponents() {
		RSActions rsActions = RSActions.getInstance();
 		// Passed to the groups that have no toolbar in this frame (login/logout, security, options
 		// and help), so that they are added to their menu only.
 		JToolBar noToolBar = null;
 		
 		m_jlblStatus.setText("");
  		
		rsActions.addLoginLogoutActions(noToolBar, m_jmnuEms);
 		rsActions.addFaultActions(m_jtoolbarFault, m_jmnuFault);
 		rsActions.addPerformanceActions(m_jtoolbarPerformance, m_jmnuPerformance);
 		rsActions.addSecurityActions(noToolBar, m_jmnuSecurity);
 		rsActions.addNetworkActions(m_jtoolbarNetwork, m_jmnuNetwork);
 		rsActions.addSystemActions(m_jtoolbarSystem, m_jmnuSystem);
 		rsActions.addReportsActions(m_jtoolbarReports , m_jmnuReports);
 		rsActions.addConfigActions(m_jtoolbarConfig, m_jmnuConfig);
		rsActions.addOptionsActions(noToolBar, m_jmnuOptions);
 		rsActions.addHelpActions(noToolBar, m_jmnuHelp);
 
    	// Runs after the RSActions calls above, which add the menu items.
    	setMnemonics();
 		
 		// The workspace tab pane is held to 75 px high, so each tab's scroll pane offers only
 		// horizontal scrolling.
 		m_jscrlAll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		m_jscrlConfig.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		m_jscrlFault.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		m_jscrlPerformance.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		m_jscrlSecurity.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		m_jscrlOthers.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
 		// Stays null if the configuration file cannot be opened or read, and in that case the last
 		// entry of the themes array is null.
 		RSPropertiesMetalTheme rsmetalTheme = null;
 		KhakiMetalTheme khakiTheme = new KhakiMetalTheme();
 		
        try {
        	// The file is opened relative to the process working directory; an IOException is only
        	// logged.
        	rsmetalTheme = RSPropertiesMetalTheme.instance(new FileInputStream("NeoEmsClient.cfg"));
        }
        catch(IOException ioe) {
        	ClientDebug.print(ioe.getMessage());
        }
 		// The khaki theme is listed first, and it is also the theme installed as current below.
 		MetalTheme[] themes = {
 				khakiTheme, 
 				new DefaultMetalTheme(),
				new GreenMetalTheme(),
				new AquaMetalTheme(),
				new DemoMetalTheme(),
				new ContrastMetalTheme(),
				rsmetalTheme
		 };
 		AbstractButton themeMenu =new MetalThemeMenu("Theme", themes) ;
		themeMenu.setMnemonic('T');

		// Inserting at count minus one puts Theme just before the last menu, Help. With the ten
		// menus from initComponents at indices 0 to 9, Theme goes in at index 9 and Help moves to
		// index 10.
		int jMenuBarCount =jMenuBar1.getMenuCount();

		jMenuBar1.add(themeMenu, jMenuBarCount-1);
		
 		
 		
 		// Registered before setLookAndFeel so that the property change fired by that call reaches
 		// the listener.
 		UIManager.addPropertyChangeListener(new UISwitchListener(
				this.getRootPane()));
		// Set before setLookAndFeel, because MetalLookAndFeel builds its defaults from the current
		// theme when it is installed.
		MetalLookAndFeel.setCurrentTheme(khakiTheme);
		try {
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		}
		catch (Exception e) { 
			ClientDebug.print("Failed loading Metal");
			ClientDebug.print(e.getMessage());
		}
 		
		// Replaces the fixed red, yellow, blue and white backgrounds set in initComponents with
		// the configured colours; updateColor repeats this whenever the colours change.
		m_jlblWarning.setBackground(ColorData.ALARM_WARNING);
		m_jlblMinor.setBackground(ColorData.ALARM_MINOR);
		m_jlblMajor.setBackground(ColorData.ALARM_MAJOR);
		m_jlblCritical.setBackground(ColorData.ALARM_CRITICAL);
		
		
	}

    /**
     * Alt-key mnemonics for the menus built in initComponents. System uses 'y' because 'S' already
     * belongs to Security.
     */
    private void setMnemonics()  
    {  
     
    	m_jmnuEms.setMnemonic('E');
         
        m_jmnuNetwork.setMnemonic('N');

        m_jmnuFault.setMnemonic('F');
  
        m_jmnuConfig.setMnemonic('C');

    	m_jmnuPerformance.setMnemonic('P');
        
    	m_jmnuSecurity.setMnemonic('S');

        m_jmnuSystem.setMnemonic('y');  
        
        m_jmnuReports.setMnemonic('R');
        
 
        m_jmnuOptions.setMnemonic('O');  
        
        m_jmnuHelp.setMnemonic('H');
        

    }
    
    /**
     * Loads the images from the directory named by the ICONS_DIR system property; if that property
     * is unset, the paths begin with the string "null". m_jlblLogoComponentResized repeats the
     * logo steps on every resize of the logo label.
     */
    private void setGifs(){
    	String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
         icon = new ImageIcon(iconsDir + "/logo.jpg");
         // Scales the logo 5 px smaller than the label in each direction; a 100x100 label gives a
         // 95x95 image.
         icon.setImage( icon.getImage().getScaledInstance( m_jlblLogo.getWidth() - 5, m_jlblLogo.getHeight() - 5, java.awt.Image.SCALE_SMOOTH));
    	m_jlblLogo.setIcon(icon);
		// One icon instance is shared by all six toolbar labels.
		icon = new ImageIcon(iconsDir + "/toolgroup.gif");
		
		m_jlblNetwork.setIcon(icon);
		m_jlblFault.setIcon(icon);
		m_jlblPerformance.setIcon(icon);
		m_jlblSystem.setIcon(icon);
		m_jlblReports.setIcon(icon);
		m_jlblConfig.setIcon(icon);
		m_almBlinkImage = new ImageIcon(iconsDir + "/alarm-blink.gif");
 
    }
    
    /**
     * Builds file: URLs under ICONS_DIR, one for each severity clip; a malformed URL is printed to
     * stdout and ends the loading at that point.
     */
    private void setAlarmAudioPlays()
    {
        String iconsDir = System.getProperty("ICONS_DIR");
		try {
			m_infoAlarmAudioClip =
			    Applet.newAudioClip(new URL("file:" + iconsDir+"/infoAlarm.wav"));
			m_minorAlarmAudioClip =
			    Applet.newAudioClip(new URL("file:" + iconsDir+"/minorAlarm.wav"));
			m_majorAlarmAudioClip =
			    Applet.newAudioClip(new URL("file:" + iconsDir+"/majorAlarm.wav"));
			m_criticalAlarmAudioClip =
			    Applet.newAudioClip(new URL("file:" + iconsDir+"/criticalAlarm.wav"));
		} catch (MalformedURLException e) {
			System.out.println(e.getMessage());
		}
    }

    /**
     * Stops all four clips. The first exception ends the try block, so clips after the one that
     * failed are not stopped, and only the exception's message is printed.
     */
    public void stopAlarmAudioPlays()
    {
    	try {
			m_infoAlarmAudioClip.stop();
			m_minorAlarmAudioClip.stop();
			m_majorAlarmAudioClip.stop();
			m_criticalAlarmAudioClip.stop();
    	}  catch (Exception exc) {
			System.out.println(exc.getMessage());
		}
    }
    
    /**
     * Acts only when the flag actually changes. Turning audio off stops any clip that is playing;
     * turning it on plays nothing and only allows later alarms to sound.
     */
    public void setAudioAlertFlag(boolean checkAudio)
    {
    	if(m_isAudioOn != checkAudio)
    	{
    		m_isAudioOn = checkAudio ;
    		if(!m_isAudioOn)
    		{
    		  stopAlarmAudioPlays();
    		}
    	}
    }
    
    /**
     * Creates every component and then lays them out. In m_jpnlBase the logo sits in column 0 and
     * spans all rows, the toolbar strip is at (1,0), the workspace tabs at (2,0) fill the rest of
     * that row, and the status panel at (1,1) fills the rest of row 1.
     */
    private void initComponents() {  
        jMenuBar1 = new JMenuBar();
        m_jmnuEms = new JMenu();
        m_jmnuNetwork = new JMenu();
        m_jmnuFault = new JMenu();
        m_jmnuConfig = new JMenu();
        m_jmnuPerformance = new JMenu();
        m_jmnuSecurity = new JMenu();
        m_jmnuSystem = new JMenu();
        m_jmnuReports = new JMenu();
        m_jmnuOptions = new JMenu();
        m_jmnuHelp = new JMenu();
        m_jpnlBase = new JPanel();
        m_jlblLogo = new JLabel();
        m_jpnlToolButtons = new JPanel();
        m_jtoolbarFault = new JToolBar();
        m_jlblFault = new JLabel();
        m_jtoolbarPerformance = new JToolBar();
        m_jlblPerformance = new JLabel();
        m_jtoolbarNetwork = new JToolBar();
        m_jlblNetwork = new JLabel();
        m_jtoolbarSystem = new JToolBar();
        m_jlblSystem = new JLabel();
        m_jtoolbarConfig = new JToolBar();
        m_jlblConfig = new JLabel();
        m_jtoolbarReports = new JToolBar();
        m_jlblReports = new JLabel();
        m_jpnlStatus = new JPanel();
        m_jpnlAlarmStatus = new JPanel();
        m_jlblCritical = new JLabel();
        m_jlblMajor = new JLabel();
        m_jlblMinor = new JLabel();
        m_jlblWarning = new JLabel();
        m_jlblStatus = new JLabel();
        m_jtpWorkSpaces = new JTabbedPane();
        m_jscrlAll = new JScrollPane();
        m_jpnlAll = new JPanel();
        m_jscrlFault = new JScrollPane();
        m_jpnlFault = new JPanel();
        m_jscrlConfig = new JScrollPane();
        m_jpnlConfig = new JPanel();
        m_jscrlPerformance = new JScrollPane();
        m_jpnlPerformance = new JPanel();
        m_jscrlSecurity = new JScrollPane();
        m_jpnlSecurity = new JPanel();
        m_jscrlOthers = new JScrollPane();
        m_jpnlOthers = new JPanel();

        // The menus are added in this order; initOtherComponents later inserts Theme before Help.
        m_jmnuEms.setText("RsEms");
        jMenuBar1.add(m_jmnuEms);

        m_jmnuNetwork.setText("Network");
        jMenuBar1.add(m_jmnuNetwork);

        m_jmnuFault.setText("Fault");
        jMenuBar1.add(m_jmnuFault);

        m_jmnuConfig.setText("Config");
        jMenuBar1.add(m_jmnuConfig);

        m_jmnuPerformance.setText("Performance");
        jMenuBar1.add(m_jmnuPerformance);

        m_jmnuSecurity.setText("Security");
        jMenuBar1.add(m_jmnuSecurity);

        m_jmnuSystem.setText("System");
        jMenuBar1.add(m_jmnuSystem);

        m_jmnuReports.setText("Reports");
        jMenuBar1.add(m_jmnuReports);

        m_jmnuOptions.setText("Options");
        jMenuBar1.add(m_jmnuOptions);

        m_jmnuHelp.setText("Help");
        jMenuBar1.add(m_jmnuHelp);

        getContentPane().setLayout(new GridBagLayout());

        setTitle("RapidOS Management Center");
        // The window is not closed directly, so exitForm, run from the windowClosing listener
        // below, can ask for confirmation before the program ends.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // Every resize calls formComponentResized, which keeps the height fixed.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        m_jpnlBase.setLayout(new GridBagLayout());

        m_jpnlBase.setMinimumSize(new Dimension(615, 100));
        // The width can grow without limit, since 2147483647 is Integer.MAX_VALUE, while the
        // height is capped at 100.
        m_jpnlBase.setMaximumSize(new Dimension(2147483647, 100));
          m_jlblLogo.setPreferredSize(new Dimension(100, 100));
        m_jlblLogo.setBorder(new BevelBorder(BevelBorder.LOWERED));
        m_jlblLogo.setMinimumSize(new Dimension(100, 100));
        m_jlblLogo.setMaximumSize(new Dimension(100, 100));
        // The logo image is rescaled whenever the label changes size.
        m_jlblLogo.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                m_jlblLogoComponentResized(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // gridx is left at RELATIVE, and since this is the first component added, the logo goes in
        // column 0 and spans every row.
        gridBagConstraints1.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weighty = 100.0;
         m_jpnlBase.add(m_jlblLogo, gridBagConstraints1);

        m_jpnlToolButtons.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));

        m_jpnlToolButtons.setBorder(new BevelBorder(BevelBorder.RAISED));
        m_jpnlToolButtons.setPreferredSize(new Dimension(570, 75));
        m_jpnlToolButtons.setMinimumSize(new Dimension(570, 75));
        m_jpnlToolButtons.setMaximumSize(new Dimension(32767, 80));
        m_jtoolbarFault.setBorder(new EtchedBorder());
        // Non-floatable, so the toolbars cannot be dragged out of the strip.
        m_jtoolbarFault.setFloatable(false);
        m_jtoolbarFault.add(m_jlblFault);

        m_jpnlToolButtons.add(m_jtoolbarFault);

        m_jtoolbarPerformance.setBorder(new EtchedBorder());
        m_jtoolbarPerformance.setFloatable(false);
        m_jtoolbarPerformance.add(m_jlblPerformance);

        m_jpnlToolButtons.add(m_jtoolbarPerformance);

        m_jtoolbarNetwork.setBorder(new EtchedBorder());
        m_jtoolbarNetwork.setFloatable(false);
        m_jtoolbarNetwork.add(m_jlblNetwork);

        m_jpnlToolButtons.add(m_jtoolbarNetwork);

        m_jtoolbarSystem.setBorder(new EtchedBorder());
        m_jtoolbarSystem.setFloatable(false);
        m_jtoolbarSystem.add(m_jlblSystem);

        m_jpnlToolButtons.add(m_jtoolbarSystem);

        m_jtoolbarConfig.setBorder(new EtchedBorder());
        m_jtoolbarConfig.setFloatable(false);
        m_jtoolbarConfig.add(m_jlblConfig);

        m_jpnlToolButtons.add(m_jtoolbarConfig);

        m_jtoolbarReports.setBorder(new EtchedBorder());
        m_jtoolbarReports.setFloatable(false);
        m_jtoolbarReports.add(m_jlblReports);

        m_jpnlToolButtons.add(m_jtoolbarReports);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        m_jpnlBase.add(m_jpnlToolButtons, gridBagConstraints7);

        m_jpnlStatus.setLayout(new GridBagLayout());

        // Because the row count is nonzero, GridLayout ignores the column count of 3. The four
        // labels added below are laid out as 1 row of 4 cells with 2 px gaps between them.
        m_jpnlAlarmStatus.setLayout(new GridLayout(1, 3, 2, 0));

        m_jpnlAlarmStatus.setPreferredSize(new Dimension(300, 25));
        m_jpnlAlarmStatus.setMinimumSize(new Dimension(300, 70));
        // The "0/0" text is the format getAlarmValue parses, with the NE count first and the EMS
        // count second. Text without a '/' or with non-numeric parts would make the later count
        // updates throw.
        m_jlblCritical.setText("0/0");
        m_jlblCritical.setToolTipText("Critical: NE/EMS Alarms");
        m_jlblCritical.setBackground(Color.red);
        m_jlblCritical.setPreferredSize(new Dimension(60, 15));
        m_jlblCritical.setMinimumSize(new Dimension(60, 15));
        m_jlblCritical.setIconTextGap(1);
        m_jlblCritical.setMaximumSize(new Dimension(60, 15));
        // A JLabel is not opaque by default, so without this call its background colour would not
        // be painted.
        m_jlblCritical.setOpaque(true);
        m_jlblCritical.setHorizontalTextPosition(SwingConstants.RIGHT);
        // A click only clears the blink icon and leaves the counts as they are.
        m_jlblCritical.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_jlblCriticalMouseClicked(evt);
            }
        });

        m_jpnlAlarmStatus.add(m_jlblCritical);

        m_jlblMajor.setText("0/0");
        m_jlblMajor.setToolTipText("Major: NE/EMS Alarms");
        m_jlblMajor.setBackground(Color.yellow);
        m_jlblMajor.setPreferredSize(new Dimension(60, 15));
        m_jlblMajor.setMinimumSize(new Dimension(60, 15));
        m_jlblMajor.setIconTextGap(1);
        m_jlblMajor.setMaximumSize(new Dimension(60, 15));
        m_jlblMajor.setOpaque(true);
        m_jlblMajor.setHorizontalTextPosition(SwingConstants.RIGHT);
        m_jlblMajor.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_jlblMajorMouseClicked(evt);
            }
        });

        m_jpnlAlarmStatus.add(m_jlblMajor);

        m_jlblMinor.setText("0/0");
        m_jlblMinor.setToolTipText("Minor: NE/EMS Alarms");
        m_jlblMinor.setBackground(Color.blue);
        m_jlblMinor.setPreferredSize(new Dimension(60, 15));
        m_jlblMinor.setMinimumSize(new Dimension(60, 15));
        m_jlblMinor.setIconTextGap(1);
        m_jlblMinor.setMaximumSize(new Dimension(60, 15));
        m_jlblMinor.setOpaque(true);
        m_jlblMinor.setHorizontalTextPosition(SwingConstants.RIGHT);
        m_jlblMinor.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_jlblMinorMouseClicked(evt);
            }
        });

        m_jpnlAlarmStatus.add(m_jlblMinor);

        m_jlblWarning.setText("0/0");
        m_jlblWarning.setToolTipText("Warning: NE/EMS Alarms");
        m_jlblWarning.setBackground(Color.white);
        m_jlblWarning.setPreferredSize(new Dimension(60, 15));
        m_jlblWarning.setMinimumSize(new Dimension(60, 15));
        m_jlblWarning.setIconTextGap(1);
        m_jlblWarning.setMaximumSize(new Dimension(60, 15));
        m_jlblWarning.setOpaque(true);
        m_jlblWarning.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_jlblWarningMouseClicked(evt);
            }
        });

        m_jpnlAlarmStatus.add(m_jlblWarning);

        // In the status panel, the alarm labels sit in column 2 and the status text in column 0;
        // weightx 100 on the text gives it all the spare width.
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        m_jpnlStatus.add(m_jpnlAlarmStatus, gridBagConstraints6);

        m_jlblStatus.setText("Ready");
        // The preferred width of 38 is only a starting size, because the HORIZONTAL fill and
        // weightx below stretch the label.
        m_jlblStatus.setPreferredSize(new Dimension(38, 20));
        m_jlblStatus.setBorder(new BevelBorder(BevelBorder.LOWERED));
        m_jlblStatus.setMinimumSize(new Dimension(38, 20));
        m_jlblStatus.setMaximumSize(new Dimension(38, 20));

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 0, 0, 2);
        gridBagConstraints3.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints3);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(0, 2, 0, 0);
        gridBagConstraints2.weightx = 100.0;
        m_jpnlBase.add(m_jpnlStatus, gridBagConstraints2);

        // The 75 px height matches the toolbar strip and explains why the scroll panes never show
        // vertical bars.
        m_jtpWorkSpaces.setPreferredSize(new Dimension(400, 75));
        m_jtpWorkSpaces.setMinimumSize(new Dimension(400, 75));
        m_jtpWorkSpaces.setMaximumSize(new Dimension(32767, 75));
        // Adding the first tab ("All") selects it and fires this listener once during
        // construction, when no buttons exist yet.
        m_jtpWorkSpaces.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_jtpWorkSpacesStateChanged(evt);
            }
        });

        m_jscrlAll.setViewportView(m_jpnlAll);

        // Tab order sets the indexes: All 0, Fault 1, Config 2, Performance 3, Security 4, Others
        // 5. The workspaceIndex cases in addWindowToWorkSpace and removeWindowFromWorkSpace use
        // the same numbers.
        m_jtpWorkSpaces.addTab("All", m_jscrlAll);

        m_jscrlFault.setViewportView(m_jpnlFault);

        m_jtpWorkSpaces.addTab("Fault", m_jscrlFault);

        m_jscrlConfig.setViewportView(m_jpnlConfig);

        m_jtpWorkSpaces.addTab("Config", m_jscrlConfig);

        m_jscrlPerformance.setViewportView(m_jpnlPerformance);

        m_jtpWorkSpaces.addTab("Performance", m_jscrlPerformance);

        m_jscrlSecurity.setViewportView(m_jpnlSecurity);

        m_jtpWorkSpaces.addTab("Security", m_jscrlSecurity);

        m_jscrlOthers.setViewportView(m_jpnlOthers);

        m_jtpWorkSpaces.addTab("Others", m_jscrlOthers);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 100.0;
         m_jpnlBase.add(m_jtpWorkSpaces, gridBagConstraints4);

        // The content pane holds only m_jpnlBase, which is anchored to the top and stretched
        // across the width.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.NORTH;
        gridBagConstraints5.weightx = 100.0;
        getContentPane().add(m_jpnlBase, gridBagConstraints5);

        setJMenuBar(jMenuBar1);
         
    }  
    
    /**
     * Clearing the icon acknowledges the alarm; the next rise in setAlarmCount or setEMSAlarmCount
     * sets the icon again.
     */
    final void m_jlblWarningMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_jlblWarningMouseClicked
        m_jlblWarning.setIcon(null);
    }
    
    final void m_jlblMinorMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_jlblMinorMouseClicked
        m_jlblMinor.setIcon(null);
    }
    
    final void m_jlblMajorMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_jlblMajorMouseClicked
        m_jlblMajor.setIcon(null);
    }
    
    final void m_jlblCriticalMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_jlblCriticalMouseClicked
        m_jlblCritical.setIcon(null);
    }


    /**
     * Selecting "All" shows every registered window, since m_jpnlAll holds a button for each, and
     * then returns without hiding anything. For any other tab, each category's windows are shown
     * if that tab is selected and hidden otherwise. For example, choosing "Fault" shows the fault
     * windows and hides those of Config, Performance, Security and Others. Windows registered with
     * an index outside 1 to 5 are only reached through All. The titles compared here must match
     * the addTab titles, ignoring case.
     */
    private void m_jtpWorkSpacesStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_m_jtpWorkSpacesStateChanged
     
        int workspaceIndex = m_jtpWorkSpaces.getSelectedIndex();
        String title = m_jtpWorkSpaces.getTitleAt(workspaceIndex);
        if(title.equalsIgnoreCase("All")){
            setWindowsVisible(m_jpnlAll.getComponents(),true);
            return ;           
        }
        setWindowsVisible(m_jpnlConfig.getComponents(),title.equalsIgnoreCase("Config"));
        setWindowsVisible(m_jpnlFault.getComponents(),title.equalsIgnoreCase("Fault"));
        setWindowsVisible(m_jpnlPerformance.getComponents(),title.equalsIgnoreCase("Performance"));
        setWindowsVisible(m_jpnlSecurity.getComponents(),title.equalsIgnoreCase("Security"));
        setWindowsVisible(m_jpnlOthers.getComponents(),title.equalsIgnoreCase("Others"));
    }


    /**
     * Reloads the logo from disk and scales it to the new label size minus 5 px, the same way
     * setGifs does.
     */
    final void m_jlblLogoComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_m_jlblLogoComponentResized
        
    	String iconsDir = System.getProperty("ICONS_DIR");
        ImageIcon icon = null;
         icon = new ImageIcon(iconsDir + "/logo.jpg");
         icon.setImage( icon.getImage().getScaledInstance( m_jlblLogo.getWidth() - 5, m_jlblLogo.getHeight() - 5, java.awt.Image.SCALE_SMOOTH));
    	m_jlblLogo.setIcon(icon);
    }


    /**
     * Keeps the width the user chose but resets the height; for example, a drag to 1200x400
     * becomes 1200x150.
     */
    final void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
     
        this.setSize(getSize().width , VIEW_HEIGHT);
    }


    /**
     * Runs from the windowClosing listener, since the default close operation does nothing. With a
     * null parent the dialog is centred on the screen, and options[1], Cancel, is the default
     * button.
     */
    final void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
      
    	Object[] options = { "OK", "Cancel" };
    	// Returns 0 for OK, 1 for Cancel and CLOSED_OPTION when the dialog is closed without a
    	// choice. Only OK ends the program.
    	int result = JOptionPane.showOptionDialog(null,
    		    "Are you sure you want Close the Application",
    		    "Confirmation", JOptionPane.DEFAULT_OPTION,
    		    JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
    	if(result == 1 || result == JOptionPane.CLOSED_OPTION)
    	    return;
    	else
    	    System.exit(0);
    }


    
    public static void main(String args[]) {
    }  
    /**
     * Each of these fields is created in initComponents, which must run before any other method
     * here uses them.
     */
    private JMenuBar jMenuBar1;
    private JMenu m_jmnuEms;
    private JMenu m_jmnuNetwork;
    private JMenu m_jmnuFault;
    private JMenu m_jmnuConfig;
    private JMenu m_jmnuPerformance;
    private JMenu m_jmnuSecurity;
    private JMenu m_jmnuSystem;
    private JMenu m_jmnuReports;
    private JMenu m_jmnuOptions;
    private JMenu m_jmnuHelp;
    private JPanel m_jpnlBase;
    private JLabel m_jlblLogo;
    private JPanel m_jpnlToolButtons;
    private JToolBar m_jtoolbarFault;
    private JLabel m_jlblFault;
    private JToolBar m_jtoolbarPerformance;
    private JLabel m_jlblPerformance;
    private JToolBar m_jtoolbarNetwork;
    private JLabel m_jlblNetwork;
    private JToolBar m_jtoolbarSystem;
    private JLabel m_jlblSystem;
    private JToolBar m_jtoolbarConfig;
    private JLabel m_jlblConfig;
    private JToolBar m_jtoolbarReports;
    private JLabel m_jlblReports;
    private JPanel m_jpnlStatus;
    private JPanel m_jpnlAlarmStatus;
    private JLabel m_jlblCritical;
    private JLabel m_jlblMajor;
    private JLabel m_jlblMinor;
    private JLabel m_jlblWarning;
    private JLabel m_jlblStatus;
    private JTabbedPane m_jtpWorkSpaces;
    private JScrollPane m_jscrlAll;
    /**
     * Holds one button for every registered window; each of the five category panels below holds a
     * second button for the same window.
     */
    private JPanel m_jpnlAll;
    private JScrollPane m_jscrlFault;
    private JPanel m_jpnlFault;
    private JScrollPane m_jscrlConfig;
    private JPanel m_jpnlConfig;
    private JScrollPane m_jscrlPerformance;
    private JPanel m_jpnlPerformance;
    private JScrollPane m_jscrlSecurity;
    private JPanel m_jpnlSecurity;
    private JScrollPane m_jscrlOthers;
    private JPanel m_jpnlOthers;

    /**
     * Makes two buttons per window, because a Swing component can have only one parent and the
     * same window must appear both under All and under its category. The WINDOW client property
     * links each button to its window; the click handler, setWindowsVisible, closeAllViews and
     * removeWindowFromWorkSpace all use it. For example, workspaceIndex 3 adds buttons to All and
     * Performance. Any index outside 1 to 5 leaves button2 unadded, so the window appears only
     * under All.
     */
    public void addWindowToWorkSpace(Component comp, ImageIcon icon, int workspaceIndex , String toolTip){  
        JButton button = new JButton();
        button.setIcon(icon);
        button.setToolTipText(toolTip);
        button.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH , ClientDefs.TOOLBUTTON_HEIGHT));
        button.putClientProperty("WINDOW",comp);
        button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
               workSpaceButtonActionPerformed(evt);
            } 
        } );
        
        m_jpnlAll.add(button);
        // updateUI reinstalls the panel's UI delegate, which revalidates and repaints it so the
        // new button is shown.
        m_jpnlAll.updateUI();
        
        JButton button2 = new JButton();
        button2.setIcon(icon);
        button2.setPreferredSize(new Dimension(ClientDefs.TOOLBUTTON_WIDTH , ClientDefs.TOOLBUTTON_HEIGHT));
        button2.setToolTipText(toolTip);
        button2.putClientProperty("WINDOW",comp);
        button2.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
               workSpaceButtonActionPerformed(evt);
            } 
        } );
        switch(workspaceIndex){
        case 1:
            m_jpnlFault.add(button2);
            m_jpnlFault.updateUI();
            break;
        case 2:
            m_jpnlConfig.add(button2);
            m_jpnlConfig.updateUI();
            break;
        case 3:
            m_jpnlPerformance.add(button2);
            m_jpnlPerformance.updateUI();
            break;
        case 4:
            m_jpnlSecurity.add(button2);
            m_jpnlSecurity.updateUI();
            break;
        case 5:
            m_jpnlOthers.add(button2);
            m_jpnlOthers.updateUI();
            break;
            
        } 
    }
    
    /**
     * Finds buttons whose WINDOW property is the same object as comp (a reference comparison) and
     * removes the first match from All, then from the category panel given by workspaceIndex. The
     * caller must pass the index that was used when the window was added; otherwise the category
     * button stays. Each loop stops right after its removal, so the shrinking component count is
     * never read again. Every child is cast to JButton, so the panels must hold only buttons from
     * addWindowToWorkSpace.
     */
    public void removeWindowFromWorkSpace(Component comp, int workspaceIndex){
            JComponent button = null;
            int count = m_jpnlAll.getComponentCount();
            for(int i=0 ;i<count ; i++){                
                button = (JButton) m_jpnlAll.getComponent(i);
                if((Component)button.getClientProperty("WINDOW") == comp){
                    m_jpnlAll.remove(button);
                    m_jpnlAll.updateUI();
                    break ;
                }
            }
            switch(workspaceIndex){
            case 1:
                count = m_jpnlFault.getComponentCount();
                for(int i=0 ;i<count ; i++){                
                    button = (JButton) m_jpnlFault.getComponent(i);
                    if((Component)button.getClientProperty("WINDOW") == comp){
                        m_jpnlFault.remove(button);
                        m_jpnlFault.updateUI();
                        break ;
                    }
                }
                break;
            case 2:
                count = m_jpnlConfig.getComponentCount();
                for(int i=0 ;i<count ; i++){                
                    button = (JButton) m_jpnlConfig.getComponent(i);
                    if((Component)button.getClientProperty("WINDOW") == comp){
                        m_jpnlConfig.remove(button);
                        m_jpnlConfig.updateUI();
                        break ;
                    }
                }
                break;
            case 3:
                count = m_jpnlPerformance.getComponentCount();
                for(int i=0 ;i<count ; i++){                
                    button = (JButton) m_jpnlPerformance.getComponent(i);
                    if((Component)button.getClientProperty("WINDOW") == comp){
                        m_jpnlPerformance.remove(button);
                        m_jpnlPerformance.updateUI();
                        break ;
                    }
                }
                break;
            case 4:
                count = m_jpnlSecurity.getComponentCount();
                for(int i=0 ;i<count ; i++){                
                    button = (JButton) m_jpnlSecurity.getComponent(i);
                    if((Component)button.getClientProperty("WINDOW") == comp){
                        m_jpnlSecurity.remove(button);
                        m_jpnlSecurity.updateUI();
                        break ;
                    }
                }
                break;
            case 5:
                count = m_jpnlOthers.getComponentCount();
                for(int i=0 ;i<count ; i++){                
                    button = (JButton) m_jpnlOthers.getComponent(i);
                    if((Component)button.getClientProperty("WINDOW") == comp){
                        m_jpnlOthers.remove(button);
                        m_jpnlOthers.updateUI();
                        break ;
                    }
                }
                break;
                
            } 
        
    }

    /**
     * Brings a registered window forward. A DockingPanel is asked to bring its view to the front;
     * any other window is cast to JFrame, restored from the iconified state, and shown.
     */
    private void workSpaceButtonActionPerformed(ActionEvent evt) {

        Object obj = ((JButton)evt.getSource()).getClientProperty("WINDOW");
        if(obj == null)
            return ;
        if(obj instanceof DockingPanel){
            ((DockingPanel)obj).getViewToFront();
        }
        else
           { ((JFrame)obj).setState(JFrame.NORMAL);
             ((JFrame)obj).show() ;
           }          
    }   
    
    /**
     * Shows or hides the window behind each button: a DockingPanel through displayView and
     * anything else as a JFrame through setVisible. Array.getLength gives the same value as
     * component.length.
     */
    private void setWindowsVisible(Component[] component , boolean visibleFlag){  
        JComponent button = null;
        int count = Array.getLength(component);
        Object obj = null;
        for(int i=0 ;i<count ; i++){
            button = (JButton)component[i];
            obj = button.getClientProperty("WINDOW");
            if(obj == null)
                continue ;
            if(obj instanceof DockingPanel){
                ((DockingPanel)obj).displayView(visibleFlag);
            }
            else
               ((JFrame)obj).setVisible(visibleFlag);   
        } 
        
    }


    /**
     * Updates the NE half of each label and keeps its EMS half. counts must map "CR", "MJ", "MN"
     * and "WR" to Integer values, since a missing key leads to a NullPointerException at intValue.
     * For example, with "2/1" on the critical label and CR=3, the text becomes "3/1"; because 2 <
     * 3, the label blinks and the critical clip plays if audio is on. If CR later drops to 0, the
     * text becomes "0/1" and the icon stays, because the EMS count is still 1.
     */
    public void setAlarmCount(Hashtable counts) {
 
    	int crCount = ((Integer)counts.get("CR")).intValue();
    	// Both old values are read before setText overwrites the label's text.
    	int prevCRCount = getAlarmValue(m_jlblCritical.getText(),"NE");
    	int crEmsCount  = getAlarmValue(m_jlblCritical.getText(),"EMS");
    	m_jlblCritical.setText(crCount+"/"+crEmsCount);
    	if(prevCRCount < crCount)
    	{
    	  m_jlblCritical.setIcon(m_almBlinkImage);
    	  if(m_isAudioOn)
    	  {	
    	      m_criticalAlarmAudioClip.play();
    	  }
    	}
    	// The icon is cleared only when both halves are zero; a count that falls but stays above
    	// zero leaves the icon as it is.
    	if(crCount == 0 && crEmsCount == 0)
    	{
    	  m_jlblCritical.setIcon(null);
    	}
    	
    	int mjCount = ((Integer)counts.get("MJ")).intValue();
    	int prevMJCount = getAlarmValue(m_jlblMajor.getText(),"NE");
    	int mjEmsCount = getAlarmValue(m_jlblMajor.getText(),"EMS");
    	m_jlblMajor.setText(mjCount+"/"+mjEmsCount);
    	if(prevMJCount < mjCount)
    	{
    	  m_jlblMajor.setIcon(m_almBlinkImage);
    	  if(m_isAudioOn)
    	  {		
    	      m_majorAlarmAudioClip.play();
    	  }
    	}
    	if(mjCount == 0 && mjEmsCount == 0)
    	{
    	  m_jlblMajor.setIcon(null);
    	}
    	
    	int mnCount = ((Integer)counts.get("MN")).intValue();
    	int prevMNCount = getAlarmValue(m_jlblMinor.getText(),"NE");
    	int mnEmsCount = getAlarmValue(m_jlblMinor.getText(),"EMS");
    	m_jlblMinor.setText(mnCount+"/"+mnEmsCount);
    	if(prevMNCount < mnCount)
    	{
    	  m_jlblMinor.setIcon(m_almBlinkImage);
    	  if(m_isAudioOn)
    	  {	
    	    m_minorAlarmAudioClip.play();
    	  }
    	}
    	if(mnCount == 0 && mnEmsCount == 0)
    	{
    	  m_jlblMinor.setIcon(null);
    	}
    	
    	int wrCount = ((Integer)counts.get("WR")).intValue();
    	int prevWRCount = getAlarmValue(m_jlblWarning.getText(),"NE");
    	int wrEmsCount = getAlarmValue(m_jlblWarning.getText(),"EMS");
    	m_jlblWarning.setText(wrCount+"/"+wrEmsCount);
    	if(prevWRCount < wrCount)
    	{
    	  // The warning label plays the info clip, since no separate warning clip exists.
    	  m_jlblWarning.setIcon(m_almBlinkImage);
    	  if(m_isAudioOn)
    	  {	
    	    m_infoAlarmAudioClip.play();
    	  }
    	}
    	if(wrCount == 0 && wrEmsCount == 0)
    	{
    	  m_jlblWarning.setIcon(null);
    	}
    }
 
    /**
     * The mirror of setAlarmCount: it updates the EMS half and keeps the NE half, and it needs the
     * same four Integer keys. For example, with "3/0" on the critical label and CR=2, the text
     * becomes "3/2" and the label blinks, because 0 < 2. The icon is cleared only when the new EMS
     * count and the kept NE count are both zero.
     */
    public void setEMSAlarmCount(Hashtable counts) {
    	
    	int crCount = ((Integer)counts.get("CR")).intValue();
    	int prevCRCount = getAlarmValue(m_jlblCritical.getText(),"EMS");
    	int crNeCount = getAlarmValue(m_jlblCritical.getText(),"NE");
    	m_jlblCritical.setText(crNeCount+"/"+crCount);
    	if(prevCRCount < crCount)
    	{
    	  m_jlblCritical.setIcon(m_almBlinkImage);
    	  if(m_isAudioOn)
    	  {	
    	     m_criticalAlarmAudioClip.play();
    	  }
    	}
    	if(crCount == 0 && crNeCount == 0)
    	{
    	  m_jlblCritical.setIcon(null);
    	} 
    	
    	int mjCount = ((Integer)counts.get("MJ")).intValue();
    	int prevMJCount = getAlarmValue(m_jlblMajor.getText(),"EMS");
    	int mjNeCount = getAlarmValue(m_jlblMajor.getText(),"NE");
    	m_jlblMajor.setText(mjNeCount+"/"+mjCount);
    	if(prevMJCount < mjCount)
    	{
    	  m_jlblMajor.setIcon(m_almBlinkImage);
    	  if(m_isAudioOn)
    	  {	
    	    m_majorAlarmAudioClip.play();
    	  }
    	}
    	if(mjCount == 0 && mjNeCount == 0)
    	{
    	  m_jlblMajor.setIcon(null);
    	} 
    	
    	int mnCount = ((Integer)counts.get("MN")).intValue();
    	int prevMNCount = getAlarmValue(m_jlblMinor.getText(),"EMS");
    	int mnNeCount = getAlarmValue(m_jlblMinor.getText(),"NE");
    	m_jlblMinor.setText(mnNeCount+"/"+mnCount);
    	if(prevMNCount < mnCount)
    	{
    	  m_jlblMinor.setIcon(m_almBlinkImage);
    	  if(m_isAudioOn)
    	  {	
    	    m_minorAlarmAudioClip.play();
    	  }
    	}
    	if(mnCount == 0 && mnNeCount == 0)
    	{
    	  m_jlblMinor.setIcon(null);
    	} 
     
    	int wrCount = ((Integer)counts.get("WR")).intValue();
    	int prevWRCount = getAlarmValue(m_jlblWarning.getText(),"EMS");
    	int wrNeCount = getAlarmValue(m_jlblWarning.getText(),"NE");
    	m_jlblWarning.setText(wrNeCount+"/"+wrCount);
    	if(prevWRCount < wrCount)
    	{
    	  m_jlblWarning.setIcon(m_almBlinkImage);
    	  if(m_isAudioOn)
    	  {	
    	    m_infoAlarmAudioClip.play();
    	  }
    	}
    	if(wrCount == 0 && wrNeCount == 0)
    	{
    	  m_jlblWarning.setIcon(null);
    	} 
    }
 
    
    /**
     * Restores the "0/0" text that getAlarmValue can parse and clears every blink icon; any clip
     * already playing is not stopped.
     */
    public void resetAlarmCount()
    {
    	m_jlblCritical.setText("0/0");
        m_jlblCritical.setIcon(null);
    	m_jlblMajor.setText("0/0");
        m_jlblMajor.setIcon(null);
        m_jlblMinor.setText("0/0");
        m_jlblMinor.setIcon(null);
        m_jlblWarning.setText("0/0");
        m_jlblWarning.setIcon(null);
    }

    /**
     * Reads a count from label text of the form "NE/EMS": the first part
     * for "NE", otherwise the second part.
     */
    
    public int getAlarmValue(String labelText , String part){
        
        // For example, with "3/1", part "NE" gives 3, and any other part string, such as "EMS",
        // skips the first token and gives 1. trim() allows spaces around the numbers. Text with no
        // '/' makes the second nextToken throw NoSuchElementException, and non-numeric parts throw
        // NumberFormatException.
        StringTokenizer token = new StringTokenizer(labelText,"/");
        if(part.equals("NE"))
           return Integer.parseInt(token.nextToken().trim());
        else 
           token.nextToken();
            return Integer.parseInt(token.nextToken().trim());
    }

	/* IMPLEMENTING ColorSettingIntf */
		public void updateColor() {
			// ColorData calls this on the observers it holds, and the constructor registers this
			// frame with it; the same four colours are applied in initOtherComponents.
			m_jlblWarning.setBackground(ColorData.ALARM_WARNING);
			m_jlblMinor.setBackground(ColorData.ALARM_MINOR);
			m_jlblMajor.setBackground(ColorData.ALARM_MAJOR);
			m_jlblCritical.setBackground(ColorData.ALARM_CRITICAL);
	} 
	
	/**
	 * Walks m_jpnlAll, which holds one button for every registered window, so each window is
	 * handled once. A DockingPanel is closed through closeView and a JFrame is disposed; the
	 * buttons themselves stay in their panels.
	 */
	public void closeAllViews(){
		Component[] component = m_jpnlAll.getComponents();
        JComponent button = null;
        int count = Array.getLength(component);
        Object obj = null;
        for(int i=0 ;i<count ; i++){
            button = (JButton)component[i];
            obj = button.getClientProperty("WINDOW");
            if(obj == null)
                continue ;
            if(obj instanceof DockingPanel){
                ((DockingPanel)obj).closeView();
            }
            else
               ((JFrame)obj).dispose();   
        } 

	}
}

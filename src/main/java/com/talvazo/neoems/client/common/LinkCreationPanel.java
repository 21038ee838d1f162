/*
 * Hosts a LinkPropertiesPanel inside a hand-built form with Create and Close buttons and a status
 * strip, and can show itself in a centred, fixed-size JFrame. A caller builds the panel, calls
 * initialiseView with the two link ends to fill the property form, then calls showAsFrame to
 * display it. Create reads LinkData from the property panel and sends it to the server's path
 * management interface on a SwingWorker thread, keeping the controls disabled until the result
 * returns on the event thread. Each initialise or create step adds an entry to the shared
 * StatusPanel under a fresh key and later marks it SUCCESS or FAILED, while the label shows a
 * short text.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.LinkData;
import com.talvazo.neoems.nbinterfaces.PathMgmtIntf;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;

public class LinkCreationPanel extends JPanel{
	/**
	 * Property form that supplies the LinkData sent on Create; it is enabled and disabled together
	 * with the buttons.
	 */
	private LinkPropertiesPanel m_linkPropertiesPnl;
	StatusPanel m_statusPanel;
	/**
	 * Key of the status entry for the current operation; initialiseView and the Create handler
	 * each assign a new one, and the later updateStatus calls use whatever value the field holds
	 * at that time.
	 */
	String m_statusKey;
	private StatusData m_statusData;

    /**
     * Set by showAsFrame and cleared by closeView, and returned by the isVisible override instead
     * of Swing's own visibility flag.
     */
    private boolean m_isVisible;
    /**
     * Built lazily by showAsFrame, then disposed and nulled by closeView, so the next showAsFrame
     * builds a new frame.
     */
    private JFrame m_jfrmContainer = null;
    private JPanel m_jpnlProperties;
    private JPanel m_jpnlCommands;
    private JButton m_jbutCreate;
    private JButton m_jbutClose;
    private JPanel m_jpnlStatus;
    JLabel m_jlblStatusBar;
    private JPanel m_jpnlStatusSummary;
    private JButton m_jbutStatusSummary;


    /**
     * Creates new form LinkCreationPanel
     */
    public LinkCreationPanel () {
        // initComponents must run first because initOtherComponents adds into the panels and
        // configures the buttons it creates.
        initComponents ();
        initOtherComponents ();
    }

    /**
     * initializes other components less the auto generated ones
     *
     */
    private void initOtherComponents () {
        m_linkPropertiesPnl=new LinkPropertiesPanel();
        m_jpnlProperties.add(m_linkPropertiesPnl,BorderLayout.CENTER);

        // The StatusPanel is given the summary button, which toggles the summary panel that holds
        // it; the summary starts hidden.
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		
        m_jbutClose.setMnemonic ('C');
        // Create uses mnemonic r because C already belongs to Close.
        m_jbutCreate.setMnemonic('r');
        m_isVisible = false;
    }

    /**
     * Initializes the view for allowing filling the properties of a new link that is to be
     * created
     */
    public void initialiseView( String linkOneEnd , String linkOtherEnd ) {

		// The key is the StatusPanel's unique id as a string, and the same key is passed to the
		// updateStatus calls below.
		m_statusKey = m_statusPanel.getuniqueId()+ "";
		m_statusData = new StatusData(m_statusKey,"Initialising View");
		m_statusPanel.addStatus(m_statusData);
		
		m_jlblStatusBar.setText("Initialising View....Please wait !");

    	try {
    		// Any exception from the property panel leaves Create disabled, shows the message in
    		// the label and marks the entry FAILED. The method then returns without reaching the
    		// success path.
    		m_linkPropertiesPnl.initialiseViewForCreate(linkOneEnd,linkOtherEnd);
    	}
    	catch(Exception e) {
    		m_jbutCreate.setEnabled(false);
    		m_jlblStatusBar.setText("Initialization Failed : " + e.getMessage() );
    		
    		m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,e.getMessage());
    		return;
    	}
    	m_jbutCreate.setEnabled(true);
    	m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"");
		m_jlblStatusBar.setText("Ready");
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents () {

        m_jpnlProperties = new JPanel ();
        m_jpnlCommands = new JPanel ();
        m_jbutCreate = new JButton ();
        m_jbutClose = new JButton ();
        m_jpnlStatus = new JPanel ();
        m_jlblStatusBar = new JLabel ();
        m_jpnlStatusSummary = new JPanel ();
        m_jbutStatusSummary = new JButton ();

        // The panel is a three-row grid: properties in row 0, command buttons in row 1 and the
        // status strip in row 2.
        setLayout (new GridBagLayout ());

        setPreferredSize (new Dimension (600, 400));
        m_jpnlProperties.setLayout (new BorderLayout ());

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints ();
        // REMAINDER with weight 100 on both axes lets the properties panel take all spare space;
        // the other two rows only stretch horizontally.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets (2, 2, 2, 2);
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        add (m_jpnlProperties , gridBagConstraints1);

        // A right-aligned flow with 5-pixel gaps puts Create and Close at the bottom right.
        m_jpnlCommands.setLayout (new FlowLayout (FlowLayout.RIGHT , 5 , 5));

        m_jbutCreate.setPreferredSize (new Dimension (100, 23));
        m_jbutCreate.setText ("Create");
        m_jbutCreate.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                m_jbutCreateActionPerformed (evt);
            }
        });

        m_jpnlCommands.add (m_jbutCreate);

        m_jbutClose.setPreferredSize (new Dimension (100, 23));
        m_jbutClose.setText ("Close");
        m_jbutClose.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                m_jbutCloseActionPerformed (evt);
            }
        });

        m_jpnlCommands.add (m_jbutClose);


        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 100.0;
        add ( m_jpnlCommands,  gridBagConstraints2) ;



        m_jpnlStatus.setLayout (new GridBagLayout ());

        // The label has a fixed 34x16 size, but the HORIZONTAL fill with weightx 100 below still
        // stretches it across the status row.
        m_jlblStatusBar.setPreferredSize (new Dimension (34, 16));
        m_jlblStatusBar.setBorder (new javax.swing.border.MatteBorder (1, 0, 0, 0, Color.white));
        m_jlblStatusBar.setMinimumSize (new Dimension (34, 16));
        m_jlblStatusBar.setText ("Ready");


        m_jlblStatusBar.setMaximumSize (new Dimension (34, 16));
        GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new GridBagConstraints ();
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 100.0;
        m_jpnlStatus.add (m_jlblStatusBar,gridBagConstraints4);

        m_jpnlStatusSummary.setLayout (new BorderLayout ());

        // The summary sits in row 1 of the status grid, below the label and its toggle button, and
        // fills that row when shown.
        m_jpnlStatusSummary.setPreferredSize (new Dimension (126, 80));
        m_jpnlStatusSummary.setBorder (new SoftBevelBorder (BevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize (new Dimension (126, 80));
        GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new GridBagConstraints ();
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 100.0;
        gridBagConstraints5.weighty = 100.0;
        m_jpnlStatus.add (m_jpnlStatusSummary,gridBagConstraints5);

        m_jbutStatusSummary.setPreferredSize (new Dimension (35, 16));
        m_jbutStatusSummary.setMaximumSize (new Dimension (35, 16));
        m_jbutStatusSummary.setMinimumSize (new Dimension (35, 16));
        m_jbutStatusSummary.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed (evt);
            }
        });

        GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new GridBagConstraints ();
        // The toggle button sits in column 1 of row 0, to the right of the status label.
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        m_jpnlStatus.add (m_jbutStatusSummary,gridBagConstraints6);
        GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new GridBagConstraints ();
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.weightx = 100.0;
        add ( m_jpnlStatus,  gridBagConstraints3) ;

    }

    /**
     * removes the containing frame ...which closes the link creation dialog
     */
    private void m_jbutCloseActionPerformed (ActionEvent evt) {
        closeView();

    }

    /**
     * shows or hides the status summary panel
     */
    private void m_jbutStatusSummaryActionPerformed (ActionEvent evt) {

    	int largeHeight = m_jfrmContainer.getHeight();
    	int ht = m_jfrmContainer.getWidth();
		int tempHeight = m_jpnlStatusSummary.getPreferredSize().height;

		// Flips the summary panel between shown and hidden on each click.
		if (m_jpnlStatusSummary.isVisible()) {
			m_jpnlStatusSummary.setVisible(false);
		}
		else {
			m_jpnlStatusSummary.setVisible(true);
		}
    }
    
    /**
     * Creates a link on the server ....Operates in a different thread
     */
    private void m_jbutCreateActionPerformed (ActionEvent evt) {

		// A new status entry is created on each click, so every create attempt appears separately
		// in the StatusPanel.
		m_statusKey = m_statusPanel.getuniqueId()+ "";
		m_statusData = new StatusData(m_statusKey,"Creating Link");
		m_statusPanel.addStatus(m_statusData);
		
		m_jlblStatusBar.setText("Creating Link ....Please wait !");

        // The wait cursor and disabled controls prevent a second Create or a Close until
        // finished() re-enables them.
        setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR ));
        disableView();

        (new SwingWorker() {

            public Object construct() {
            		// construct runs off the event thread, so the blocking server call does not
            		// freeze the UI; the String it returns is what get() yields in finished().
            		return processLinkCreation();
            }

            // Runs on the event thread once construct() has returned. The status entry is marked
            // SUCCESS on success and FAILED with the message on failure, as initialiseView does.
            public void finished() {
                enableView();
                setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR ));
                String str = this.get().toString();
                m_jlblStatusBar.setText(str);
                
                // The result string also carries the outcome: "success" in any letter case counts
                // as added, and any other text is treated as the error message.
                if (str.equalsIgnoreCase("success") ){
                	m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"");
                }
                else {
                	m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,str);
                }
            }

        }).start();
    }

	/**
	 * Returns "success" when getLinkData and addLink both complete; otherwise it returns the
	 * exception message, or fixed text when that message is null, so finished() always receives a
	 * non-null string.
	 */
	final String processLinkCreation() {
			String status = "success";
	
			PathMgmtIntf pathMgmtIntf = null;
	        
	        try {  
			    LinkData linkData = m_linkPropertiesPnl.getLinkData();
	
		        pathMgmtIntf = ServerBroker.instance().getPathMgmtIntf();
				pathMgmtIntf.addLink(linkData);
	        }
			
			catch(Exception e) {
				status = e.getMessage();
				if ( status == null ) {
					status = "Exception occured with message NULL";
				}
			}
	
			finally {
				try {
					// The broker-supplied interface is released with remove() whatever the
					// outcome; any exception raised here is ignored, so the returned status stays
					// the one set above.
					pathMgmtIntf.remove();
				}
				catch(Exception r) {}
			}
			return status;
    	}

    /**
     * Called from finished() on the event thread to undo disableView.
     */
    final void enableView() {
        m_jbutCreate.setEnabled(true);
        m_jbutClose.setEnabled(true);
        m_linkPropertiesPnl.enableView();

    }


    private void disableView() {
        m_jbutCreate.setEnabled(false);
        m_jbutClose.setEnabled(false);
        m_linkPropertiesPnl.disableView();

    }

    /**
     * Shared by the Close button and the frame's window-closing listener; nulling the frame makes
     * the next showAsFrame rebuild it.
     */
    final void closeView() {
    	m_isVisible = false;
        m_jfrmContainer.dispose();
        m_jfrmContainer = null;
    }

    /**
     * Overrides JComponent.isVisible to report the frame state tracked in m_isVisible rather than
     * the component's own visibility.
     */
    public boolean isVisible() {
        return m_isVisible;
    }


    public void showAsFrame() {

        // While the frame is open, a repeated showAsFrame reuses it and only recentres and raises
        // it.
        if (m_jfrmContainer == null ) {
            m_jfrmContainer = new JFrame();
            m_jfrmContainer.getContentPane().setLayout (new BorderLayout (2 , 2));
            m_jfrmContainer.getContentPane().add (this,BorderLayout.CENTER);
            // The frame size comes from the 600x400 preferred size set in initComponents, and the
            // centring below relies on that size.
            m_jfrmContainer.setSize(this.getPreferredSize());
			m_jfrmContainer.addWindowListener (new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					closeView();
				}
			});
        }

        Dimension screenSize = Toolkit.getDefaultToolkit ().
                                               getScreenSize ();
        // Centres the frame on screen; for example, a 600x400 frame on a 1920x1080 screen goes to
        // (960-300, 540-200) = (660, 340).
        int centerx = (int) (screenSize.width * 0.5);
        int centery = (int) (screenSize.height * 0.5);

        int newx =   (int) (centerx - (m_jfrmContainer.getWidth() * 0.5));
        int newy =   (int) (centery - (m_jfrmContainer.getHeight() * 0.5));

        m_jfrmContainer.setLocation(newx,newy);
        m_jfrmContainer.setVisible(true);
        // Setting the state to NORMAL restores the frame if it was iconified.
        m_jfrmContainer.setState(Frame.NORMAL);
        m_jfrmContainer.setTitle("Create Link");

    	m_jfrmContainer.setResizable(false);
        m_isVisible = true;
    }

	
}

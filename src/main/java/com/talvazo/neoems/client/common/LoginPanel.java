/*
 * A singleton Swing login form that collects a user, password and server host, authenticates in
 * the background through ServerBroker, and on success runs the caller's post-login step before
 * closing its own window. The OK button and Enter in the password field both enter processLogin.
 * It locks the form and starts a SwingWorker whose construct calls Login; finished then runs on
 * the event thread and either restores the form with the error text or shows the broker's security
 * warnings, calls LoginIntf.postLoginProcess and closes. closeView clears both the static instance
 * and the lazily built frame, so the next instance call starts fresh.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;

public class LoginPanel extends JPanel  {
	/**
	 * Single shared panel. It is null before the first instance call and again after closeView,
	 * which is the only way a later call can build a panel with new arguments.
	 */
	private static LoginPanel m_loginPanel = null;
	private String m_serverHost;
	/**
	 * Taken from the constructor and passed unchanged to every login attempt; the form has no
	 * field to edit it.
	 */
	private int m_portNumber;
	/**
	 * Created on the first showAsFrame call and dropped by closeView.
	 */
	private JFrame m_jfrmContainer = null;
	/**
	 * Set inside the worker's construct and cleared at the start of finished, so it is true only
	 * while Login runs on the background thread.
	 */
	boolean m_threadInProcess;
	/**
	 * Called on the event thread after authentication succeeds; if it throws
	 * OperationFailedException, the login is rolled back through the broker.
	 */
	LoginIntf m_loginIntf = null;
	
	private LoginPanel(String server, int portNumber, LoginIntf intf) {
		m_serverHost = server;
		m_portNumber = portNumber;
		m_loginIntf = intf;
		m_threadInProcess = false;
		initComponents();

		// The server field is pre-filled so the user can edit it; Login reads the field, not
		// m_serverHost, so an edited host is what gets used.
		m_jtxtUser.requestFocus();
		m_jtxtServer.setText(server);
		m_jbutOK.setMnemonic('O');
		m_jbutCancel.setMnemonic('C');
	}

	/**
	 * If a panel already exists its arguments win: instance("a", 1, x) followed by instance("b",
	 * 2, y) before closeView returns the panel bound to "a", 1 and x.
	 */
	public static LoginPanel instance(String server, int portNumber, LoginIntf intf) {
		if (m_loginPanel == null) {
			m_loginPanel = new LoginPanel(server, portNumber, intf);
		}

		return m_loginPanel;
	}

	/**
	 * The server label and field get no explicit cell, so GridBagLayout places them relative to
	 * the components added before them.
	 */
	private void initComponents()
	{
		// BEGIN-GUI

		m_jpnlBackGrd = new JPanel();
		m_jlblUser = new JLabel();
		m_jtxtUser = new JTextField();
		m_jlblPassword = new JLabel();
		m_jtxtPassword = new JPasswordField();
		m_jlblPicture = new JLabel();
		m_jlblServer = new JLabel();
		m_jtxtServer = new JTextField();
		m_jpnlCommands = new JPanel();
		m_jbutOK = new JButton();
		m_jbutCancel = new JButton();
		m_jlblStatusBar = new JLabel();

		setLayout(new GridBagLayout());

		setPreferredSize(new Dimension(400, 300));
		setBorder(new EtchedBorder());
		m_jpnlBackGrd.setLayout(new GridBagLayout());

		m_jpnlBackGrd.setPreferredSize(new Dimension(200, 100));
		m_jpnlBackGrd.setMinimumSize(new Dimension(200, 100));
		m_jlblUser.setText("User");
		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
		gridBagConstraints1.weightx = 100;
		m_jpnlBackGrd.add(m_jlblUser, gridBagConstraints1);

		// Enter in the user field only moves focus to the password field; it does not submit.
		m_jtxtUser.addKeyListener(
			new KeyAdapter()	{
				public void keyTyped(KeyEvent event){ 
					m_jtxtUserKeyTyped(event); 
				} 
		} );

		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
		gridBagConstraints2.weightx = 100;
		m_jpnlBackGrd.add(m_jtxtUser, gridBagConstraints2);
		m_jlblPassword.setText("Password");
		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new Insets(2, 5, 2, 5);
		gridBagConstraints3.weightx = 100;
		m_jpnlBackGrd.add(m_jlblPassword, gridBagConstraints3);

		m_jtxtPassword.addKeyListener(
			new KeyAdapter() {
				public void keyTyped(KeyEvent event){ 
					m_jtxtPasswordKeyTyped(event); 
				} 
		} );

		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new Insets(2, 5, 2, 5);
		gridBagConstraints4.weightx = 100;
		m_jpnlBackGrd.add(m_jtxtPassword, gridBagConstraints4);
		m_jlblPicture.setBorder(new BevelBorder(BevelBorder.LOWERED));
		m_jlblPicture.setIconTextGap(0);
		// The picture is reloaded and rescaled on each resize rather than once, so the image
		// always fills the label's current bounds.
		m_jlblPicture.addComponentListener(
			new ComponentAdapter() {
				public void componentResized(ComponentEvent event){ 
					m_jlblPictureComponentResized(event); 
				} 
		} );

		GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.gridwidth = 2;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.insets = new Insets(3, 3, 5, 3);
		gridBagConstraints5.weightx = 100;
		gridBagConstraints5.weighty = 100;
		// Row 0 spans both columns and has the only vertical weight in this panel, so the picture
		// takes all spare height.
		m_jpnlBackGrd.add(m_jlblPicture, gridBagConstraints5);
		m_jlblServer.setText("Server");
		GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.insets = new Insets(2, 5, 2, 5);
		gridBagConstraints6.weightx = 100;
		m_jpnlBackGrd.add(m_jlblServer, gridBagConstraints6);
		GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.insets = new Insets(2, 5, 2, 5);
		gridBagConstraints7.weightx = 100;
		m_jpnlBackGrd.add(m_jtxtServer, gridBagConstraints7);
		GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints8.weightx = 100;
		gridBagConstraints8.weighty = 100;
		add(m_jpnlBackGrd, gridBagConstraints8);
		m_jpnlCommands.setLayout(new GridBagLayout());
		m_jpnlCommands.setPreferredSize(new Dimension(200, 30));
		m_jpnlCommands.setMinimumSize(new Dimension(200, 30));
		m_jbutOK.setPreferredSize(new Dimension(80, 23));
		m_jbutOK.setMaximumSize(new Dimension(80, 23));
		m_jbutOK.setText("OK");
		m_jbutOK.setMinimumSize(new Dimension(80, 23));
		m_jbutOK.addActionListener(
			new ActionListener()	{
				public void actionPerformed(ActionEvent event){ 
					m_jbutOKActionPerformed(event); 
				} 
		} );

		GridBagConstraints gridBagConstraints9;
		gridBagConstraints9 = new GridBagConstraints();
		// OK sits at column 3 and Close at column 4 with no components in columns 0 to 2. OK's
		// weight gives its cell the spare width, and the EAST anchor pushes both buttons to the
		// right edge.
		gridBagConstraints9.gridx = 3;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.insets = new Insets(0, 10, 0, 10);
		gridBagConstraints9.anchor = GridBagConstraints.EAST;
		gridBagConstraints9.weightx = 100;
		m_jpnlCommands.add(m_jbutOK, gridBagConstraints9);
		m_jbutCancel.setPreferredSize(new Dimension(80, 23));
		m_jbutCancel.setMaximumSize(new Dimension(80, 23));
		// Labelled Close; the 'C' mnemonic set in the constructor matches this label.
		m_jbutCancel.setText("Close");
		m_jbutCancel.setMinimumSize(new Dimension(80, 23));
		m_jbutCancel.addActionListener(
			new ActionListener()	{
				public void actionPerformed(ActionEvent event){ 
					m_jbutCancelActionPerformed(event); 
				} 
		} );

		GridBagConstraints gridBagConstraints10;
		gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 4;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.insets = new Insets(0, 5, 0, 10);
		gridBagConstraints10.anchor = GridBagConstraints.EAST;
		m_jpnlCommands.add(m_jbutCancel, gridBagConstraints10);
		GridBagConstraints gridBagConstraints11;
		gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.insets = new Insets(3, 0, 3, 0);
		gridBagConstraints11.weightx = 100;
		add(m_jpnlCommands, gridBagConstraints11);
		m_jlblStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
		m_jlblStatusBar.setText("Ready");
		GridBagConstraints gridBagConstraints12;
		gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.weightx = 100;
		add(m_jlblStatusBar, gridBagConstraints12);

		// END-GUI
	}

	// BEGIN-DCL
	private JPanel m_jpnlBackGrd;
	private JLabel m_jlblUser;
	JTextField m_jtxtUser;
	private JLabel m_jlblPassword;
	JPasswordField m_jtxtPassword;
	private JLabel m_jlblPicture;
	private JLabel m_jlblServer;
	JTextField m_jtxtServer;
	private JPanel m_jpnlCommands;
	JButton m_jbutOK;
	JButton m_jbutCancel;
	JLabel m_jlblStatusBar;

	// END-DCL

	final void m_jtxtUserKeyTyped(KeyEvent event) {
		// keyTyped reports Enter as the '\n' character.
		if ( event.getKeyChar() == '\n' )
			m_jtxtPassword.requestFocus();
	}

	final void m_jtxtPasswordKeyTyped(KeyEvent event) {
		// Enter in the password field submits exactly as the OK button does.
		if ( event.getKeyChar() == '\n' )
			processLogin();
	}

	final void m_jlblPictureComponentResized(ComponentEvent event) {
		String iconPath = System.getProperty("ICONS_DIR");
		ImageIcon icon = new ImageIcon(iconPath + "/rslogin.jpg");
		// Scales to the label's current width and height, so the image is stretched to that aspect
		// rather than kept to its own.
		icon.setImage(icon.getImage().getScaledInstance(m_jlblPicture.getWidth(), m_jlblPicture.getHeight(), Image.SCALE_SMOOTH));
		m_jlblPicture.setIcon(icon);
	}

	private void m_jbutOKActionPerformed(ActionEvent event)	{
		processLogin();
	}

	private void m_jbutCancelActionPerformed(ActionEvent event)	{
		// While the worker is running the Close button is ignored, even if it were enabled.
		if ( ! m_threadInProcess )
			closeView();
	}

	/**
	 * Runs on the event thread. Every field and both buttons are disabled before the worker
	 * starts, so a second login cannot begin while one is pending. Only a failed login or a
	 * failed client initialisation enables them again.
	 */
	private void processLogin()	{ 
		m_jlblStatusBar.setText("Authenticating User...");
		// create the new thread which sends message to the server
		m_jbutOK.setEnabled(false);
		m_jbutCancel.setEnabled(false);
		m_jtxtPassword.setEnabled(false);
		m_jtxtUser.setEnabled(false);
		m_jtxtServer.setEnabled(false);

		// construct runs on the worker thread. finished runs on the event thread after construct
		// returns, and get() then yields Login's string.
		SwingWorker worker = new SwingWorker() {
			public Object construct()
			{
				m_threadInProcess = true;
				return Login();
			}

			public void finished()
			{
				String result;
				boolean success = false;
				// Login returns either "success" or the exception's message. Any string other than
				// "success" counts as a failure and is shown verbatim in the status bar.
				result = get().toString();
				m_threadInProcess = false;
				if ( result.equals("success") )
					success = true;
				if ( ! success ) {
					m_jlblStatusBar.setText(result);
					m_jbutOK.setEnabled(true);
					m_jbutCancel.setEnabled(true);
					m_jtxtPassword.setEnabled(true);
					m_jtxtUser.setEnabled(true);
					m_jtxtServer.setEnabled(true);
				}
				else {
					// One modal dialog per warning, each blocking until it is dismissed, so
					// postLoginProcess starts only after all of them are closed. Each warning is
					// also logged.
					Vector warnings = ServerBroker.instance().getSecurityWarnings();
					for (int i=0; i<warnings.size(); i++) {
						ClientDebug.print("Login Error : " + warnings.elementAt(i));
						JOptionPane.showMessageDialog(LoginPanel.this, warnings.elementAt(i),  "Warning", JOptionPane.ERROR_MESSAGE);
					}		
					m_jlblStatusBar.setText("Initializing Client, Please wait");
					try {
						m_loginIntf.postLoginProcess();
					} catch (OperationFailedException ofe) {
						m_jlblStatusBar.setText("Initializing Failed");
						// Logging out returns the broker to an unauthenticated state before the
						// form is re-enabled for another try. The return skips closeView, so the
						// window stays open.
						ServerBroker.instance().processLogOut();
						m_jbutOK.setEnabled(true);
						m_jbutCancel.setEnabled(true);
						m_jtxtPassword.setEnabled(true);
						m_jtxtUser.setEnabled(true);
						m_jtxtServer.setEnabled(true);
						return;
					}
					closeView();
				}
			}
		};

		worker.start();
	}
		
	/**
	 * Runs on the worker thread and reads the text fields there. The server type comes from the
	 * APPSERVER system property, the host from the editable field and the port from the
	 * constructor.
	 */
	final String Login()
	{
		ServerBroker sb = ServerBroker.instance();

		String user = m_jtxtUser.getText();
		String password = m_jtxtPassword.getText();
		String serverHost = m_jtxtServer.getText();
		String serverType = System.getProperty("APPSERVER");
		try{
			sb.processLogin(serverType, serverHost, m_portNumber, user, password);
		} catch (OperationFailedException ofe) {
			return ofe.getMessage();
		}
		// Set only after processLogin returns without throwing, so it always holds the host of the
		// most recent successful login.
		System.setProperty("SERVER-HOST", serverHost);
		
		return "success";
 	}
		 
	/**
	 * Builds the frame only once. Every call centres it on screen and shows it again.
	 */
	public void showAsFrame()
	{
		if (m_jfrmContainer == null) {
			m_jfrmContainer = new JFrame();

			m_jfrmContainer.getContentPane().setLayout(new BorderLayout(2, 2));
			m_jfrmContainer.getContentPane().add(LoginPanel.this, BorderLayout.CENTER);

			// The frame takes the panel's 400x300 preferred size as its outer size, so window
			// decorations come out of that space.
			m_jfrmContainer.setSize(this.getPreferredSize());

			m_jfrmContainer.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					// Closing the window goes straight to closeView without checking
					// m_threadInProcess.
					closeView();
				}
			});
		}

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		int screenCenterX = (int) (screenSize.width * 0.5);
		int screenCenterY = (int) (screenSize.height * 0.5);

		// Centres the frame: on a 1920x1080 screen a 400x300 frame gets x = 960 - 200 = 760 and y
		// = 540 - 150 = 390.
		int x = (int) (screenCenterX - m_jfrmContainer.getWidth() * 0.5);
		int y = (int) (screenCenterY - m_jfrmContainer.getHeight() * 0.5);

		m_jfrmContainer.setLocation(x, y);
        m_jfrmContainer.setVisible(true);
		
		m_jfrmContainer.setState(Frame.NORMAL);
		m_jfrmContainer.setTitle("Login");
		m_jfrmContainer.setResizable(false);
	}

	/**
	 * Disposes the frame and clears both references, so the next instance call builds a new panel
	 * and showAsFrame builds a new frame. A second call does nothing because m_loginPanel is
	 * already null.
	 */
	public void closeView() {
		if (m_loginPanel != null) {
			m_jfrmContainer.dispose();
			m_jfrmContainer = null;
			m_loginPanel = null;
		}
	}



}

/*
 * Builds a form that lets the user named by the server broker change their own password, then
 * sends the change to the server. Construction lays out the widgets and loads that user's UserData
 * in a background worker. Apply runs validatePassword, which checks the typed fields against that
 * UserData; if it passes, setPassword sends the record with editUser. Each load or update is
 * logged as an entry in a StatusPanel and echoed on the status label. instance() hands out one
 * shared panel, and update() keeps its stored current password in step with server notifications.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.security.UserData;
import com.talvazo.neoems.security.UserIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class ChangePasswordPanel extends DockingPanel implements NeoEmsObserver
{
	/**
	 * Shared panel returned by instance(). processCleanUp sets it back to null, so the next
	 * instance() call builds a new panel and starts a new load.
	 */
	private static ChangePasswordPanel m_chngPwdPanel = null;
	private String m_newPassword = "";
	private String m_confirmPassword = "";
	/**
	 * User record filled in by loadUserInstances. It is null until that worker finishes, or if the
	 * user name lookup fails; validatePassword rejects every attempt while it is null.
	 */
	UserData m_userData;
	/**
	 * Name reported by the broker at load time. It is shown in the read-only UserID field and
	 * compared against the new password.
	 */
	String m_userId;
    private String iconPath = System.getProperty("ICONS_DIR") + "/";
	private ImageIcon m_imageIcon = new ImageIcon( iconPath + "user.gif");
	/**
	 * Foreground colour used for every status message this panel shows, including those set by
	 * TextListener.
	 */
	Color m_defaultColor = new Color(102,102,153);

	StatusPanel m_statusPanel;
	/**
	 * Key of the status entry for the latest load or update. Each worker's finished step reads it
	 * back to mark that entry as succeeded or failed.
	 */
	String m_statusKey;
	private StatusData m_statusData;


	/**
	 * initComponents must run first, because initOtherComponents and the load it starts use the
	 * status widgets and password fields created there.
	 */
	public ChangePasswordPanel()
	{
		initComponents();
		initOtherComponents();
	}

	private JPanel m_jpnlFieldBase;
	private JPanel m_jpnlchangePassword;
    private JLabel m_jlbluserId;
	JTextField m_jtxtuserId;
	private JLabel m_jlbloldPassword;
	JPasswordField m_jpwdtxtoldPassword;
	private JLabel m_jlblnewPassword;
	JPasswordField m_jpwdtxtnewPassword;
	private JLabel m_jlblConfirmPassword;
	JPasswordField m_jpwdtxtConfirmPassword;
	private JPanel m_jpnlCommand;
	JButton m_jbutApply;
	private JButton m_jbutClose;
	private JLabel m_jlblStatus;
	private JButton m_jbutStatusSummary;
	private JPanel  m_jpnlStatusSummary;

	/**
	 * Builds a two-level GridBagLayout. The outer panel stacks the field block in row 0, the
	 * Apply/Close bar in row 1, the status label and summary toggle in row 2, and a collapsible
	 * status summary panel in row 3. Inside the field block, labels sit in column 0 and inputs in
	 * column 1.
	 */
	private void initComponents()
	{
		m_jpnlFieldBase = new JPanel();
		m_jpnlchangePassword = new JPanel();
		m_jlbluserId= new JLabel();
		m_jtxtuserId = new JTextField();
		m_jlbloldPassword= new JLabel();
		m_jpwdtxtoldPassword = new JPasswordField();
		m_jlblnewPassword= new JLabel();
		m_jpwdtxtnewPassword = new JPasswordField();
		m_jlblConfirmPassword= new JLabel();
		m_jpwdtxtConfirmPassword = new JPasswordField();

		m_jpnlCommand = new JPanel();
		m_jbutApply = new JButton();
		m_jbutClose = new JButton();
		m_jlblStatus = new JLabel();
		m_jbutStatusSummary = new JButton();
		m_jpnlStatusSummary = new JPanel();


		// Set panel properties first
		setLayout(new GridBagLayout());

		setPreferredSize(new Dimension(450,320));
		setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		setMinimumSize(new Dimension(0,0));

		// Now, add other components to the panel
		m_jpnlFieldBase.setLayout(new GridBagLayout());
		m_jpnlFieldBase.setPreferredSize(new java.awt.Dimension(350, 180));
		m_jpnlFieldBase.setMinimumSize(new java.awt.Dimension(350, 180));

		m_jpnlchangePassword.setLayout(new GridBagLayout());
		m_jpnlchangePassword.setPreferredSize(new java.awt.Dimension(420, 175));
		m_jpnlchangePassword.setBorder(new TitledBorder("Change Password"));
		m_jpnlchangePassword.setMinimumSize(new java.awt.Dimension(350, 150));

		m_jlbluserId.setText("UserID");
		GridBagConstraints   gBC_jlblCreateUserid = new GridBagConstraints();
		gBC_jlblCreateUserid.gridx = 0;
		gBC_jlblCreateUserid.gridy = 0;
		gBC_jlblCreateUserid.fill= GridBagConstraints.HORIZONTAL;
		gBC_jlblCreateUserid.insets = new Insets (0, 10, 0, 0);
		m_jpnlchangePassword.add( m_jlbluserId, gBC_jlblCreateUserid );
		
		m_jtxtuserId.setPreferredSize(new java.awt.Dimension(116, 21));
		// Read-only because the ID always comes from the load in loadUserInstances, never from
		// typing.
		m_jtxtuserId.setEditable(false);
		m_jtxtuserId.setMinimumSize(new java.awt.Dimension(116, 21));
		GridBagConstraints   gBC_jtxtuserId = new GridBagConstraints();
		gBC_jtxtuserId.fill = GridBagConstraints.HORIZONTAL;
		gBC_jtxtuserId.insets = new Insets (0, 10, 0, 0);
		// No gridx or gridy is set, so GridBagLayout places the field right after the previously
		// added component, next to the UserID label on row 0.
		m_jpnlchangePassword.add( m_jtxtuserId, gBC_jtxtuserId );

		m_jlbloldPassword .setText("Current Password");
		GridBagConstraints   gBC_oldPasswordLabel = new GridBagConstraints();
		gBC_oldPasswordLabel.gridx = 0;
		gBC_oldPasswordLabel.gridy = 1;
		gBC_oldPasswordLabel.fill= GridBagConstraints.HORIZONTAL;
		gBC_oldPasswordLabel.insets = new Insets (2, 10, 0, 0);
		m_jpnlchangePassword.add( m_jlbloldPassword, gBC_oldPasswordLabel );

		m_jpwdtxtoldPassword.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jpwdtxtoldPassword.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints   gBC_oldPasswordText = new GridBagConstraints();
		gBC_oldPasswordText.gridx = 1;
		gBC_oldPasswordText.gridy = 1;
		gBC_oldPasswordText.fill = GridBagConstraints.HORIZONTAL;
		gBC_oldPasswordText.insets = new Insets (2, 10, 0, 0);
		m_jpnlchangePassword.add( m_jpwdtxtoldPassword, gBC_oldPasswordText );

		m_jlblnewPassword .setText("New Password");
		GridBagConstraints   gBC_newPasswordLabel = new GridBagConstraints();
		gBC_newPasswordLabel.gridx = 0;
		gBC_newPasswordLabel.gridy = 2;
		gBC_newPasswordLabel.fill= GridBagConstraints.HORIZONTAL;
		gBC_newPasswordLabel.insets = new Insets (2, 10, 0, 0);
		m_jpnlchangePassword.add( m_jlblnewPassword, gBC_newPasswordLabel );

		m_jpwdtxtnewPassword.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jpwdtxtnewPassword.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints   gBC_newPasswordText = new GridBagConstraints();
		gBC_newPasswordText.gridx = 1;
		gBC_newPasswordText.gridy = 2;
		gBC_newPasswordText.fill= GridBagConstraints.HORIZONTAL;
		gBC_newPasswordText.insets = new Insets (2, 10, 0, 0);
		m_jpnlchangePassword.add( m_jpwdtxtnewPassword, gBC_newPasswordText );

		m_jlblConfirmPassword.setText("Confirm NewPassword");
		GridBagConstraints   gBC_ConfirmPasswordLabel = new GridBagConstraints();
		gBC_ConfirmPasswordLabel.gridx = 0;
		gBC_ConfirmPasswordLabel.gridy = 3;
		gBC_ConfirmPasswordLabel.fill= GridBagConstraints.HORIZONTAL;
		gBC_ConfirmPasswordLabel.insets = new Insets (2, 10, 0, 0);
		m_jpnlchangePassword.add( m_jlblConfirmPassword, gBC_ConfirmPasswordLabel );

		m_jpwdtxtConfirmPassword.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jpwdtxtConfirmPassword.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints   gBC_ConfirmPasswordText = new GridBagConstraints();
		gBC_ConfirmPasswordText.gridx = 1;
		gBC_ConfirmPasswordText.gridy = 3;
		gBC_ConfirmPasswordText.fill = GridBagConstraints.HORIZONTAL;
		gBC_ConfirmPasswordText.insets = new Insets (2, 10, 0, 0);
		m_jpnlchangePassword.add( m_jpwdtxtConfirmPassword, gBC_ConfirmPasswordText );

		GridBagConstraints   gBC_changePassword = new GridBagConstraints();
		m_jpnlFieldBase.add( m_jpnlchangePassword, gBC_changePassword );

		GridBagConstraints   gBC_changePasswordBase = new GridBagConstraints();
		gBC_changePasswordBase.gridx = 0;
		gBC_changePasswordBase.gridy = 0;
		gBC_changePasswordBase.gridwidth = GridBagConstraints.REMAINDER;
		gBC_changePasswordBase.fill= GridBagConstraints.HORIZONTAL;
		// The field block is the only component with a vertical weight, so it takes all extra
		// height.
		gBC_changePasswordBase.weightx =100;
		gBC_changePasswordBase.weighty =100;
		add( m_jpnlFieldBase, gBC_changePasswordBase );

		m_jpnlCommand.setLayout(new GridBagLayout());
		m_jpnlCommand.setPreferredSize(new java.awt.Dimension(100, 40));
		m_jpnlCommand.setBorder(new EtchedBorder());
		m_jpnlCommand.setMinimumSize(new java.awt.Dimension(100, 40));

		m_jbutApply.setName("m_jbutApply");
		m_jbutApply.setText("Apply");
		m_jbutApply.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				m_jbutApplyActionPerformed(evt);
			}
		});
		GridBagConstraints   gBC_Apply = new GridBagConstraints();
		gBC_Apply.insets = new Insets(0, 0, 0, 5); 
		m_jpnlCommand.add(m_jbutApply, gBC_Apply );

		m_jbutClose.setDoubleBuffered(true);
		m_jbutClose.setName("m_jbutClose");
		m_jbutClose.setText("Close");
		m_jbutClose.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				m_jbutCloseActionPerformed(evt);
			}
		});
		GridBagConstraints   gBC_Close = new GridBagConstraints();
		gBC_Close.insets = new Insets(0, 5, 0, 0);
		m_jpnlCommand.add(m_jbutClose, gBC_Close);

		GridBagConstraints   gBC_CommandBase = new GridBagConstraints();
		gBC_CommandBase.gridx = 0;
		gBC_CommandBase.gridy = 1;
		gBC_CommandBase.gridwidth = GridBagConstraints.REMAINDER;
		gBC_CommandBase.fill=  GridBagConstraints.BOTH;
		add( m_jpnlCommand, gBC_CommandBase );

		m_jlblStatus.setPreferredSize(new java.awt.Dimension(34, 13));
		// A one-pixel white line on top only, separating the status text from the button bar.
		m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
		m_jlblStatus.setMinimumSize(new java.awt.Dimension(42, 13));
		m_jlblStatus.setText("  Ready");
		GridBagConstraints   gBC_StatusBase = new GridBagConstraints();
		gBC_StatusBase.gridx = 0;
		gBC_StatusBase.gridy = 2;
		gBC_StatusBase.fill= GridBagConstraints.HORIZONTAL;
        gBC_StatusBase.weightx = 100;
		add( m_jlblStatus, gBC_StatusBase );

		m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(36, 16));
		m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(36, 16));
		m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(36, 16));
		m_jbutStatusSummary.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				m_jbutStatusSummaryActionPerformed(evt);
			}
		});
		GridBagConstraints   gBC_StatusSummary = new GridBagConstraints();
		gBC_StatusSummary.gridx = 1;
		gBC_StatusSummary.gridy = 2;
		add( m_jbutStatusSummary, gBC_StatusSummary );

		m_jpnlStatusSummary.setLayout(new BorderLayout());
		m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		GridBagConstraints   gBC_StatusSummaryPanel = new GridBagConstraints();
		gBC_StatusSummaryPanel.gridx = 0;
		// Spans the full width under the status row. initOtherComponents starts it hidden, and
		// m_jbutStatusSummaryActionPerformed shows or hides it.
		gBC_StatusSummaryPanel.gridy = 3;
		gBC_StatusSummaryPanel.gridwidth = GridBagConstraints.REMAINDER;
		gBC_StatusSummaryPanel.fill= GridBagConstraints.BOTH;
        gBC_StatusSummaryPanel.weightx = 100;
		add( m_jpnlStatusSummary, gBC_StatusSummaryPanel );

	}



	private void m_jbutStatusSummaryActionPerformed( ActionEvent evt)
	{
		if ( m_jpnlStatusSummary.isVisible() ){
			m_jpnlStatusSummary.setVisible( false );
		}else{
			m_jpnlStatusSummary.setVisible( true );
		}
	}

	private void m_jbutCloseActionPerformed(ActionEvent evt){
		closeView();
	}

	private void m_jbutApplyActionPerformed(ActionEvent evt){
		setPassword();
	}

	public void showAsFrame()
	{
		super.showAsFrame(m_imageIcon, 4);
		setResizable(false);    
	}

	private void setMnemonics(){
		m_jbutApply.setMnemonic('A');
		m_jbutClose.setMnemonic('C');
	}

	/**
	 * Every status line the panel shows goes through here, both from validation and from the
	 * workers' finished steps.
	 */
	final void showStatus(Color foreground, String message)
	{
		m_jlblStatus.setForeground(foreground);
		m_jlblStatus.setText(message);
	}


	/**
	 * Order matters: m_statusPanel must exist before loadUserInstances adds its "Initializing
	 * View." entry to it. The summary panel starts hidden until the toggle button is pressed.
	 */
	public void initOtherComponents()
	{
		// These properties are specific to ChangePassword pAnel, so set them here

		setTitle("Change Password");
		setResizable(false);
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		loadUserInstances();
		setMnemonics();
		setTextFieldLength();
	}


	/**
	 * Installs new documents, which also empties all three fields. setPassword's finished step
	 * calls it again after each attempt to clear the fields and reattach the listeners.
	 */
	final void setTextFieldLength()
	{
		// Limit the number of characters the users can enter to 30
		m_jpwdtxtoldPassword.setDocument(new TextListener(this, 30));
		m_jpwdtxtnewPassword.setDocument(new TextListener(this, 30));
		m_jpwdtxtConfirmPassword.setDocument(new TextListener(this, 30));
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing a message and, except for
	 * the user ID check, moving focus to the field at fault. The order is: current password
	 * present and equal to the stored one; new password present, at least 6 characters, and
	 * different from the user ID and the current password; confirmation present and equal. For
	 * example, new password "abc12" fails the length check before the user ID is compared.
	 */
	public boolean validatePassword()
	{
		if( m_userData == null ){
			return false;
		}

		String m_oldPassword = m_userData.m_oldPassword;
		String oldPwd = m_jpwdtxtoldPassword.getText();
		String newPwd = m_jpwdtxtnewPassword.getText();
		String confirmPwd = m_jpwdtxtConfirmPassword.getText();

		if( oldPwd.equals("") ){
			showStatus(m_defaultColor,"  Please enter Current Password");
            m_jpwdtxtoldPassword.requestFocus();
			return false;
		}
		if( !oldPwd.equals( m_oldPassword ) ){
			showStatus(m_defaultColor,"  Current Password is incorrect");
           m_jpwdtxtoldPassword.requestFocus();
			return false;
		}
		if( newPwd.equals("") ){
			showStatus(m_defaultColor,"  Please enter New Password");
           m_jpwdtxtnewPassword.requestFocus();
			return false;
		}
		if( newPwd.length() < 6 ){
            showStatus(m_defaultColor,"  New password should be minimum 6 characters");
            m_jpwdtxtnewPassword.requestFocus(); 
			return false;
		}  
		if( newPwd.equals( m_userId ) ){
	        showStatus(m_defaultColor,"  New Password cannot be same as User ID");           
			return false;
	   }
		
		if( oldPwd.equals( newPwd ) ){
          showStatus(m_defaultColor,"  New Password cannot be same as Current Password");
          m_jpwdtxtnewPassword.requestFocus();  
			return false;
		}
       		if( confirmPwd.equals("") ){
			showStatus(m_defaultColor,"  Please enter Confirm Password");
            m_jpwdtxtConfirmPassword.requestFocus();  
			return false;
		}
		
		if( !newPwd.equals( confirmPwd ) ){
			showStatus(m_defaultColor,"  Passwords do not match");
            m_jpwdtxtConfirmPassword.requestFocus();
			return false;
		}   
		
		// On success Apply is disabled, and both passwords are written into the shared m_userData.
		// That is the object setPassword sends, and the values stay there even if the server call
		// then fails.
		m_jbutApply.setEnabled(false);
    
		m_userData.m_password = newPwd;
		m_userData.m_oldPassword = oldPwd;
		return true;
	}

	/**
	 * Called on every instance() call, not only the first. It registers the shared panel for
	 * type-9 messages, which update() handles.
	 */
	private static void addNotificationListeners()
	{
		// 9: user object notifications
		ServerBroker.instance().addObserver(9,
                m_chngPwdPanel);
	}


	/**
	 * Looked up through the broker on each call rather than cached, so each worker gets the
	 * current remote interface.
	 */
	final UserIntf getUserIntf() throws RemoteException,
			OperationFailedException
	{
		return ServerBroker.instance().getSecurityIntf().getUserIntf();
	}


	/**
	 * Creates the panel lazily on first use; later calls return the same object until
	 * processCleanUp clears it.
	 */
	public static ChangePasswordPanel instance()
	{
		if (m_chngPwdPanel == null)
		{
			m_chngPwdPanel = new ChangePasswordPanel();
		}
		addNotificationListeners();
		return m_chngPwdPanel;
	}


	/**
	 * Does nothing if validation fails. Otherwise it flags the record as a password change, opens
	 * a status entry, and runs a worker. The worker's construct calls editUser and returns true or
	 * false, keeping any exception so finished can report its message.
	 */
	public void setPassword()
	{
		if(validatePassword()){
			m_userData.m_isPasswordChanged = true;
			m_statusKey = m_statusPanel.getuniqueId() + "";
			m_statusData = new StatusData( m_statusKey, "Updating Password Info.");
			m_statusPanel.addStatus(m_statusData);
			SwingWorker worker = new SwingWorker()
			{
				Exception ex;

				public Object construct()
				{
					try
					{
						// The wait cursor set here is always reset in finished, on both outcomes.
						setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
						getUserIntf().editUser( m_userData );
						return new Boolean( true );
					}
					catch( Exception e )
					{
						this.ex = e;
						return new Boolean( false );
					}
				}

				public void finished()
				{
					if( !( (Boolean) get() ).booleanValue() )
					{
						showStatus( m_defaultColor, ex.getMessage() );
                        m_jpwdtxtnewPassword.requestFocus();

						m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, ex.getMessage());
					}
					else
					{
						showStatus( m_defaultColor,"  Password has been successfully changed" );
						m_jpwdtxtoldPassword.setText( "" );
						m_jpwdtxtnewPassword.setText( "" );
						m_jpwdtxtConfirmPassword.setText("");

						m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Successful");
					}
					// Both outcomes end by restoring the cursor, keeping Apply disabled, and
					// installing fresh documents through setTextFieldLength. That empties the
					// fields even after a failure.
					setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jbutApply.setEnabled( false );
					setTextFieldLength();
				}
			};

			worker.start();
		}
	}


	/**
	 * Opens a status entry, then runs a worker. The worker's construct asks the broker for the
	 * user name and fetches that user's record; its true or false return, read through get() in
	 * finished, selects which branch runs.
	 */
	public void loadUserInstances()
	{
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData( m_statusKey, "Initializing View.");
		m_statusPanel.addStatus(m_statusData);
		setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SwingWorker worker = new SwingWorker()
		{
			Exception ex = null;
			String userId;
			UserData userData;

			public Object construct()
			{
				try
				{
					userId = ServerBroker.instance().getUserName();
					// If getUserData throws, userData stays as this empty UserData and finished
					// still stores it. If getUserName throws first, userData stays null.
					userData = new UserData();
					userData = getUserIntf().getUserData( userId );
				}
				catch( Exception e )
				{
					ex = e;
					return new Boolean( false );
				}
				return new Boolean( true );
			}

			public void finished()
			{
				// These assignments run on both outcomes, so a failed load still replaces m_userId
				// and m_userData.
				m_userId = userId;
				m_jtxtuserId.setText(m_userId);
				m_userData = userData;
				if( ( (Boolean)get() ).booleanValue() )
				{
					m_jpwdtxtoldPassword.requestFocus();
					// Apply starts disabled. TextListener enables it only once all three password
					// fields hold text.
					m_jbutApply.setEnabled( false );
					System.out.println("Successfully got the instance");
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Successful");

				}
				else
				{
					showStatus( m_defaultColor, ex.getMessage());
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, ex.getMessage());
				}
				setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};

		worker.start();
	}


	/**
	 * Clearing the static reference makes the next instance() call construct and load a new panel.
	 */
	public void processCleanUp()
	{
		m_chngPwdPanel = null;
	}

	/**
	 * Acts only on user notifications (type 9) whose key matches the loaded user's ID and whose
	 * object is a UserAccountData. Command 3 copies that object's password into
	 * m_userData.m_oldPassword, and validatePassword then compares the Current Password field
	 * against it. obj must be a ClientMessage, or the cast throws ClassCastException.
	 */
	public void update(Object obj)
	{
		ClientMessage message = (ClientMessage) obj;
		int type = message.getType();
		int commandCode = message.getCommandCode();

		if (type == 9 && m_userData != null){
			if (message.getKey().equals(m_userData.m_userId))
			{
				if (message.getObjectRef() instanceof UserAccountData)
				{
					UserAccountData data =
						(UserAccountData) message.getObjectRef();

					switch (commandCode)
					{
						// 3: password changed
						case 3 :
							m_userData.m_oldPassword = data.m_oldPassword;
							break;
						default :
							break;
					}
				}
			}
		}
	}

	// Length-limited document that also toggles the Apply button and status text
	private static class TextListener extends LengthValidation
	{
		/**
		 * Panel whose fields, Apply button and status label this document reads and updates after
		 * every edit.
		 */
		private final ChangePasswordPanel owner;

		TextListener(ChangePasswordPanel p, int charCount)
		{
			super(charCount);
			owner = p;
		}

		/**
		 * After the length-checked insert, Apply is enabled only when all three fields have text.
		 * The status label shows the success message only if all three are empty after the insert,
		 * and "Ready" otherwise, so typing replaces an earlier message.
		 */
		public void insertString(int offset, String str, AttributeSet a)
				throws BadLocationException
		{
			super.insertString(offset, str, a);
			if(owner.m_jpwdtxtoldPassword.getText().length() !=0 && owner.m_jpwdtxtnewPassword.getText().length() !=0 && owner.m_jpwdtxtConfirmPassword.getText().length() !=0)
				owner.m_jbutApply.setEnabled(true);
			else
				owner.m_jbutApply.setEnabled(false);
			
			if(owner.m_jpwdtxtoldPassword.getText().length() ==0 && owner.m_jpwdtxtnewPassword.getText().length() ==0 && owner.m_jpwdtxtConfirmPassword.getText().length() ==0)	
				owner.showStatus(owner.m_defaultColor,"  Password has been successfully changed");
			else
				owner.showStatus(owner.m_defaultColor,"  Ready");
		}

		/**
		 * Removing text never enables Apply; it only disables it once any field becomes empty.
		 * Re-enabling always happens in insertString.
		 */
		public void remove(int offs, int len) throws BadLocationException
		{
			super.remove(offs, len);
			if( owner.m_jpwdtxtoldPassword.getText().length() ==0 || owner.m_jpwdtxtnewPassword.getText().length() ==0 || owner.m_jpwdtxtConfirmPassword.getText().length() ==0)	
				owner.m_jbutApply.setEnabled(false);
			
		}


	}

}

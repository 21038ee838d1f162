/*
 * Shared client constants and modal Swing dialog helpers. The int constants form separate groups
 * whose values overlap (NETWORK and FAULT are both 1), so a value only has meaning within its
 * group. The confirmation helpers turn the clicked button into a boolean, and the information
 * helpers close themselves after five seconds.
 */
package com.talvazo.neoems.client.global;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public final class ClientDefs{

	public  static int TOOLBUTTON_WIDTH=25;
	public  static int TOOLBUTTON_HEIGHT=25;

	public static final int NETWORK = 1;
	
	public static final int DOMAIN = 2;
	
	public static final int SUBNET = 3;
	
	public static final int NE = 4;

	public final static int FAULT=1;
	public final static int CONFIG=2;
	public final static int PERFORMANCE=3;
	public final static int SECURITY=4;
	public final static int OTHER=5;

	public final static int INTERFACES = 1;

	// status codes of StatusPanel
	public final static int SUCCESS = StatusData.SUCCESS;
	public final static int FAILURE = StatusData.FAILED;
	
	public static String getDisplayMessage(String displayStr)
	{
		return displayStr + " cache not available. Do you like to get it from the server ?";
	}

	public static void showRefreshCloseMessage(String objectName)
	{
		String message = objectName +" is being refreshed, Closing the View";

		JOptionPane msgPane = new JOptionPane(message,
																JOptionPane.INFORMATION_MESSAGE);
		final JDialog infoDlg = msgPane.createDialog(null,"Information");

		// Closes the message automatically after 5 seconds
		Timer closeMessageTimer = new Timer(5000,new ActionListener(){
				public void actionPerformed(ActionEvent evt)
				{
					if(infoDlg!=null)
					{
						infoDlg.dispose();
					}
				}
			}
		);

		closeMessageTimer.start();

		// createDialog returns a modal dialog, so show() blocks until the timer disposes it after
		// 5000 ms or the user closes it first; a Swing Timer repeats by default, so it is stopped
		// here to keep it from firing again.
		infoDlg.show();
		if(closeMessageTimer.isRunning())
			closeMessageTimer.stop();

		closeMessageTimer = null;
	}


	public static boolean showRefreshMessage(String objectName)
	{
		String message = "Typically refresh is not required unless information is changed through CLI. \n Are you sure you want to refresh ? ";
		Object[] options = {"Yes","No"};
		// With an options array, showOptionDialog returns the index of the clicked button (0 for
		// Yes, 1 for No) or CLOSED_OPTION when dismissed; "No" has the initial focus and only Yes
		// yields true.
		int selectedOption = JOptionPane.showOptionDialog(null,message,"Warning",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[1]);
		if (selectedOption == 1 || selectedOption == JOptionPane.CLOSED_OPTION)
			return false;
		else
			return true;
	}
	public static boolean showDeleteMessage(String message)
	{
		Object[] options = {"Yes","No"};
		// Same mapping as showRefreshMessage: only index 0 returns true, so closing the window
		// counts as No.
		int selectedOption = JOptionPane.showOptionDialog(null,message,"Warning",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[1]);
		if (selectedOption == 1 || selectedOption == JOptionPane.CLOSED_OPTION)
			return false;
		else
			return true;
	}

	public static void showErrorMessage(String message)
	{
		JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static void showInformationMessage(String message)
	{
		JOptionPane optionPane = new JOptionPane(message,
																		JOptionPane.INFORMATION_MESSAGE);
		final JDialog dialog = optionPane.createDialog(null,"Information");

		// Closes the message automatically after 5 seconds
		Timer msgTimer = new Timer(5000,new ActionListener(){
				public void actionPerformed(ActionEvent evt)
				{
					if(dialog!=null)
					{
						dialog.dispose();
					}
				}
			}
		);

		msgTimer.start();

		// Blocks as in showRefreshCloseMessage until the timer or the user closes the dialog, then
		// stops the still-running timer.
		dialog.show();
		if(msgTimer.isRunning())
			msgTimer.stop();

		msgTimer = null;
	}
}

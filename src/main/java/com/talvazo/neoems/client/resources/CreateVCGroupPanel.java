/*
 * Swing panel for creating a VC group on one network element. It shows the NE name and the slot
 * number taken from the port name, and accepts a group name. Apply builds a VCGroup and passes it
 * to the ATM part of the per-NE client cache on a SwingWorker, with progress tracked by a
 * StatusData entry in the shared StatusPanel. Inputs and buttons stay locked from Apply until the
 * worker finishes. As an observer it routes add, delete and modify events by command code to
 * handlers that compare the event's NE name with this panel's.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CreateVCGroupPanel extends JPanel implements NeoEmsObserver{

		String  m_neName;
		private String m_portName;
		JLabel m_jlblStatus;
		StatusPanel m_statusPanel;
		/**
		 * Set fresh on each Apply and read back in the worker's finished(), so the final update
		 * reaches the entry made for that request; Apply is disabled meanwhile, so two requests
		 * cannot share it.
		 */
		String m_statusKey;
		private StatusData m_statusData;
		/**
		 * Per-NE client cache, looked up once by NE name in the constructor and used by the worker
		 * to send the create request.
		 */
		NECltCache cltCache;
		
			/**
			 * Creates new form CreateVCGroupPanel
			 */

			public CreateVCGroupPanel(String neName, String portName, JLabel jlblStatus, StatusPanel statusPanel) 
			{
				m_neName = neName;
				m_portName = portName;
				this.m_jlblStatus = jlblStatus;
				this.m_statusPanel = statusPanel;
				cltCache = NECltCache.instance(m_neName);
				// initOtherComponents writes into text fields that initComponents creates, so this
				// order is required.
				initComponents();
				initOtherComponents();
			}

			//--- private Members 

			private void initOtherComponents() {
			    m_jtxtNEName.setText(m_neName);

				// The port name is split on dots: the first token is skipped and the second
				// becomes the slot number, so "dev.3.1" gives slot "3". A port name with fewer
				// than two tokens makes nextToken throw NoSuchElementException out of the
				// constructor.
				StringTokenizer tokenizer = new StringTokenizer(m_portName, ".");
				tokenizer.nextToken(); // Device name
	   			m_jtxtSlotNumber.setText(tokenizer.nextToken());
			}

			private void initComponents() //GEN-BEGIN:initComponents
			{
				m_jpnlMain = new JPanel();
				m_jpnlGroupInfo = new JPanel();
				m_jlblNEName = new JLabel();
				m_jlblGroupName = new JLabel();
				m_jlblSlotNumber = new JLabel();
				m_jtxtNEName = new JTextField();
				m_jtxtSlotNumber = new JTextField();
				m_jtxtGroupName = new JTextField();
				m_jpnlCommands = new JPanel();
				m_jbutApply = new JButton();
				m_jbutClose = new JButton();

				setLayout(new GridBagLayout());

				m_jpnlMain.setLayout(new GridBagLayout());
				m_jpnlMain.setBorder(new TitledBorder(new EtchedBorder(), "Create VCGroup"));
				m_jpnlGroupInfo.setLayout(new GridBagLayout());
				m_jpnlGroupInfo.setPreferredSize(new Dimension(229, 100));
				m_jpnlGroupInfo.setBorder(new EtchedBorder());
				m_jlblNEName.setText("NE Name");
				// These constraints leave gridx and gridy at RELATIVE, so placement follows the
				// order of the add calls; the other labels and fields use explicit cells (column 0
				// for labels, column 1 for fields, slot in row 1, group name in row 2).
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.insets = new Insets(5, 10, 5, 10);
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				m_jpnlGroupInfo.add(m_jlblNEName, gridBagConstraints);

				m_jlblGroupName.setText("Group Name");
				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints4.gridx = 0;
				gridBagConstraints4.gridy = 2;
				gridBagConstraints4.insets = new Insets(5, 10, 5, 10);
				gridBagConstraints4.anchor = GridBagConstraints.WEST;
				m_jpnlGroupInfo.add(m_jlblGroupName, gridBagConstraints4);

				m_jlblSlotNumber.setText("Slot Number");
				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				gridBagConstraints3.gridx = 0;
				gridBagConstraints3.gridy = 1;
				gridBagConstraints3.insets = new Insets(5, 10, 5, 10);
				gridBagConstraints3.anchor = GridBagConstraints.WEST;
				m_jpnlGroupInfo.add(m_jlblSlotNumber, gridBagConstraints3);

				m_jtxtNEName.setEditable(false);
				m_jtxtNEName.setColumns(10);
				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.insets = new Insets(5, 10, 5, 10);
				gridBagConstraints2.anchor = GridBagConstraints.WEST;
				m_jpnlGroupInfo.add(m_jtxtNEName, gridBagConstraints2);

				m_jtxtSlotNumber.setEditable(false);
				m_jtxtSlotNumber.setColumns(10);
				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.gridx = 1;
				gridBagConstraints1.gridy = 1;
				gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
				gridBagConstraints1.anchor = GridBagConstraints.WEST;
				m_jpnlGroupInfo.add(m_jtxtSlotNumber, gridBagConstraints1);

				m_jtxtGroupName.setColumns(10);
				GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
				gridBagConstraints5.gridx = 1;
				gridBagConstraints5.gridy = 2;
				gridBagConstraints5.insets = new Insets(5, 10, 5, 10);
				gridBagConstraints5.anchor = GridBagConstraints.WEST;
				m_jpnlGroupInfo.add(m_jtxtGroupName, gridBagConstraints5);

				GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
				gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints6.weightx = 25.0;
				m_jpnlMain.add(m_jpnlGroupInfo, gridBagConstraints6);

				m_jbutApply.setText("Apply");
				m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						m_jbutApplyActionPerformed(evt);
					}
				});

				m_jpnlCommands.add(m_jbutApply);

				m_jbutClose.setActionCommand("Close");
				m_jbutClose.setText("Close");
				m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						m_jbutCloseActionPerformed(evt);
					}
				});

				m_jpnlCommands.add(m_jbutClose);

				// Puts the Apply and Close buttons below the group info panel and gives their row
				// the vertical slack (weighty 1.0).
				GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
				gridBagConstraints7.gridx = 0;
				gridBagConstraints7.gridy = 2;
				gridBagConstraints7.fill = GridBagConstraints.BOTH;
				gridBagConstraints7.weightx = 25.0;
				gridBagConstraints7.weighty = 1.0;
				m_jpnlMain.add(m_jpnlCommands, gridBagConstraints7);

				GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
				gridBagConstraints8.fill = GridBagConstraints.BOTH;
				gridBagConstraints8.weightx = 100.0;
				gridBagConstraints8.weighty = 100.0;
				add(m_jpnlMain, gridBagConstraints8);

			}//GEN-END:initComponents

			private void m_jbutCloseActionPerformed(ActionEvent evt) //GEN-FIRST:event_jbutCloseActionPerformed
			{//GEN-HEADEREND:event_jbutCloseActionPerformed
				// Assumes the parent is a JPanel; any other container type throws
				// ClassCastException. updateUI refreshes the parent after the removal so the panel
				// disappears at once. Close is disabled while a request is running.
				JPanel pnlParent = (JPanel)this.getParent();
				pnlParent.remove(this);
				pnlParent.updateUI();
			}//GEN-LAST:event_m_jbutCloseActionPerformed

			private void m_jbutApplyActionPerformed(ActionEvent evt) {
				m_jlblStatus.setText("Processing Request, Please wait ...");
				disableView();
					
	  			// Concatenating with "" turns the numeric unique id into the String key that
	  			// updateStatus later matches.
	  			m_statusKey = m_statusPanel.getuniqueId() + "";
				m_statusData = new StatusData(m_statusKey, "Creating VCGroup");
	  			// The entry is added before the worker starts so that finished() always has an
	  			// entry to update under m_statusKey.
	  			m_statusPanel.addStatus(m_statusData);
	  			
	  			// Creates the group off the event thread and reports the outcome in the status panel
	  			SwingWorker worker = new SwingWorker() {
		  				public Object construct() {
		  				return DoProcess();
		  			}

		  			private String DoProcess() {
		  				// The result is a plain string: exactly "success" on success, or else a
		  				// failure message that finished() shows in the status panel.
		  				String status = "Failed";						   							
		  				try {	
		  					VCGroup vcGroup = new VCGroup();

		  					vcGroup.m_neName = m_jtxtNEName.getText();
		  					// A slot text that is not a number throws NumberFormatException, which
		  					// the general catch turns into "Failed".
		  					vcGroup.m_slotNumber = new Integer(m_jtxtSlotNumber.getText());
		  					vcGroup.m_groupName = m_jtxtGroupName.getText().trim();
		  							  					
		  				    // Uses m_neName rather than the text field; they match because the NE
		  				    // field is read-only and filled from m_neName.
		  				    cltCache.getATMCltCache().createVCGroup(m_neName, vcGroup);		  					 		  					
		  					
		  					status = "success";		  					
		  				}
		  				catch( OperationFailedException ofe) {
		  				  // The exception's own message becomes the status text, so server-side
		  				  // failure reasons reach the user, while any other exception gives only
		  				  // "Failed".
		  				  status = ((NeoEmsException)ofe).getMessage();
		  				} catch (Exception e) {
							  status = "Failed";
		  				}		    			
		  				return status;
		  			}

		  			public void finished() {
		  			    // get() returns the string from DoProcess, that is from construct().
		  			    String actionStatus = get().toString();
		  			 
		  				// Compared without regard to case, so only the success marker leads to the
		  				// success update; any other text is treated as a failure reason.
		  				if (actionStatus.equalsIgnoreCase("success")) {	 
		  					m_jlblStatus.setText("Ready");
		  					// SUCCESS marks the entry as succeeded, and FAILED marks it as
		  					// failed.
		  					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "VCGroup Created Successfully");
		  				 }
		  				 else  {
		  					m_jlblStatus.setText("Process Failed ");
		  					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, actionStatus);
		  				 }
		  				 // Runs after either outcome, so the panel never stays locked once the
		  				 // worker returns.
		  				 enableView();
		  			}
		  		};
	  		worker.start();
			}

			/**
			  * This method is called when the notified class wants to update itself
			  *
			  * @param notifier a reference to the notifier object
			  */
			 public void update(Object notifier) {
				// The notifier must be a ClientMessage that is also an EventMessage, or a
				// ClassCastException is thrown. Command codes 1, 2 and 3 go to the add, delete and
				// modify handlers; any other code is ignored.
				ClientMessage message = (ClientMessage) notifier;
				((EventMessage) message).getType();
				int commandCode = ((EventMessage) message).getCommandCode();
					switch(commandCode) {
					        case 1:
				  			processAddMessage(message);
				  			break;
					        case 2:
				  			processDeleteMessage(message);
				  			break;
					        case 3:
				  			processModifyMessage(message);
				  			break;
	  		}
			}

			private void processAddMessage(ClientMessage message) {
				((EventMessage) message).getType();

				// The event key must be an RSObjectKey, since its NE name is read directly from
				// the key.
				RSObjectKey ob = (RSObjectKey)((EventMessage) message).getKey();
				String neName = ob.m_neName;
				ob.m_objectIdentifier.toString();

		 		// Events for other network elements stop here.
		 		if ( ! neName.equals(m_neName)) return;
			}

			private void processDeleteMessage(ClientMessage message) {
				((EventMessage) message).getType();

				RSObjectKey ob = (RSObjectKey)((EventMessage) message).getKey();
				String neName = ob.m_neName;
				ob.m_objectIdentifier.toString();

				if ( ! neName.equals(m_neName)) return;
			}

			private void processModifyMessage(ClientMessage message) {
				((EventMessage) message).getType();

				RSObjectKey ob = (RSObjectKey)((EventMessage) message).getKey();
				String neName = ob.m_neName;
				ob.m_objectIdentifier.toString();

				if ( ! neName.equals(m_neName)) return;
			}

			/**
			 * Locks the group name and both buttons for the duration of a request; the NE and slot
			 * fields are read-only at all times.
			 */
			private void disableView() {
				m_jtxtGroupName.setEditable(false);
				m_jbutClose.setEnabled(false);
				m_jbutApply.setEnabled(false);
			}
			/**
			 * Undoes disableView, and is called from the worker's finished() once the request's
			 * outcome is known.
			 */
			final void enableView() {
				m_jtxtGroupName.setEditable(true);
				m_jbutClose.setEnabled(true);
				m_jbutApply.setEnabled(true);
			}

			//--- Swing Components

			private JPanel m_jpnlMain;
			private JPanel m_jpnlGroupInfo;
			private JLabel m_jlblNEName;
			private JLabel m_jlblGroupName;
			private JLabel m_jlblSlotNumber;
			/**
			 * Package-visible text fields; the worker reads their text when it builds the VCGroup.
			 */
			JTextField m_jtxtNEName;
			JTextField m_jtxtSlotNumber;
			JTextField m_jtxtGroupName;
			private JPanel m_jpnlCommands;
			private JButton m_jbutApply;
			private JButton m_jbutClose;


}

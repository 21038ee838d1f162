package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

/**
 * Loads schedule information for PMDataPnl off the Event Dispatch Thread and enables the view only
 * when it succeeds.
 */
class PMDataPnlRetrieveSchedulesWorker extends SwingWorker {
	/**
	 * Reference to the parent PMDataPnl for call-back operations
	 */
	private final PMDataPnl m_parent;

	/**
	 * Class constructor
	 * 
	 * @param parent
	 *            Reference to the parent PMDataPnl
	 */
	PMDataPnlRetrieveSchedulesWorker(PMDataPnl parent) {
		m_parent = parent;
	}

	/**
	 * Function that gets called in a separate thread to deal with long-lasting
	 * actions outside the Event Dispatch Thread
	 * 
	 * @return Object to be used as a paramenter in finished()
	 */
	public Object construct() {
		return m_parent.retreiveSchedulesInfo();
	}

	/**
	 * Function that gets called when the construct() method returns in the
	 * Event Dispatch Thread.
	 */
	public void finished() {
		String retString = (String) get();
		if (retString != null) {
			if (retString.equalsIgnoreCase("success")) {
				m_parent.m_jlblStatusBar.setText("Ready");
				m_parent.m_statusPanel.updateStatus(m_parent.m_statusKey,
						StatusData.SUCCESS, "View Initialized");
				m_parent.m_viewInitialised = true;
				// Entities are populated and the view enabled only after the schedules load
				// successfully.
				m_parent.populateEntities();
				m_parent.enableView();
			} else {
				m_parent.m_jlblStatusBar.setText("Process Failed : "
						+ retString);
				m_parent.m_statusPanel.updateStatus(m_parent.m_statusKey,
						StatusData.FAILED, retString);
				// A failed load leaves the view disabled.
				m_parent.disableView();
			} // End If Else
		} else {
			// A null result only updates the status; the view's enabled state is left unchanged.
			m_parent.m_jlblStatusBar
					.setText("Unknown Exception occured in the server");
			m_parent.m_statusPanel.updateStatus(m_parent.m_statusKey,
					StatusData.FAILED,
					"Unknown Exception occured in the server");
		} // End If Else

		// The cursor is reset on every outcome.
		m_parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}

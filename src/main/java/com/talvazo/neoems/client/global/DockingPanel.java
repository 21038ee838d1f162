/*
 * A panel that hosts its own content either in a top-level JFrame or in a JInternalFrame on a
 * desktop, and can move between the two. Title, resizability and menu bar are kept in fields and
 * applied to whichever container exists, so they may be set before or after showing. Building a
 * new JFrame registers the view with MainView's workspace, and closeView removes it once and
 * disposes the containers. Subclasses hook in through viewActivated, processCleanUp and
 * processPostShow, while closeAndOpen closes the view and reopens it through RSActions in the same
 * window placement.
 */
package com.talvazo.neoems.client.global;

import com.talvazo.neoems.client.common.MainView;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.themes.UISwitchListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class DockingPanel extends JPanel
{
	/**
	 * Modes reported by getCurrentDisplayMode; the mode reads SHOW_AS_FRAME even before the panel
	 * is first shown.
	 */
	public static final int SHOW_AS_FRAME = 1;
	public static final int SHOW_AS_IFRAME = 2;

	/**
	 * After any show call at most one container is non-null, since each show method disposes the
	 * other container first.
	 */
	private JFrame m_jfrmContainer = null;
	private JInternalFrame	m_jifrmContainer = null;
	private JMenuBar m_jmnubar;
	private boolean m_isResizable;
	private int m_currentShowMode = SHOW_AS_FRAME;
	/**
	 * m_isCleanedUp makes closeView clean up only once and m_isClosingToOpen makes closeAndOpen
	 * act only once; neither is reset in this class.
	 */
	private boolean m_isCleanedUp;
	private boolean m_isClosingToOpen;
	private String m_title;


	private UISwitchListener m_uiSwitchListener	= null;
	/**
	 * Workspace group passed to MainView on registration and again on removal.
	 */
	private int m_group;

	public DockingPanel()
	{
		initComponents();

		m_title = "";

		m_isResizable = true;

		m_isCleanedUp = false;

		m_currentShowMode = SHOW_AS_FRAME;

		m_isClosingToOpen = false;
	}

	public void pack()
	{
		if(m_jfrmContainer != null)
			m_jfrmContainer.pack();

		if(m_jifrmContainer != null)
			m_jifrmContainer.pack();
	}

	public String getTitle()
	{
		return m_title;
	}

	/**
	  * This method is called from within the constructor to
	  * initialize the form.
	  */
	private void initComponents()
	{
		this.setLayout(new BorderLayout());
	}

	public void addMenuToMenuBar(JMenu aMenu)
	{
		// The menu bar is built on first use and attached to the current container; when none
		// exists yet, the show methods attach it as they build one.
		if (m_jmnubar == null)
		{
			m_jmnubar = new JMenuBar();

			if(m_jfrmContainer != null)
				m_jfrmContainer.getContentPane().add(m_jmnubar,BorderLayout.NORTH);
			if(m_jifrmContainer != null)
				m_jifrmContainer.getContentPane().add(m_jmnubar,BorderLayout.NORTH);
		}

		m_jmnubar.add(aMenu);
	}

	public void displayView(boolean isVisible)
	{
		// Acts only on the JFrame; in internal-frame mode or before showing it does nothing, and
		// getViewToFront behaves the same way.
		if(m_jfrmContainer != null)
			m_jfrmContainer.setVisible(isVisible);
	}

	public void getViewToFront()
	{
		if(m_jfrmContainer != null)
		{
			m_jfrmContainer.setState(JFrame.NORMAL);
			m_jfrmContainer.show();
		}
	}

	public void showAsFrame(ImageIcon imgIcon, int group)
	{
		this.m_group = group;
		// Leaving internal-frame mode detaches and disposes the internal frame first, so the panel
		// has a single parent.
		removeInternalFrame();

		if(m_jfrmContainer == null)
		{
			m_jfrmContainer = new JFrame();
			m_jfrmContainer.getContentPane().setLayout(new BorderLayout(2,2));
			m_jfrmContainer.getContentPane().add(this,BorderLayout.CENTER);
			pack();
			if(m_jmnubar != null)
				m_jfrmContainer.getContentPane().add(m_jmnubar,BorderLayout.NORTH);
			m_jfrmContainer.addWindowListener(new WindowAdapter()
			{
				public void windowClosing( WindowEvent we) { closeView(); }

				public void windowActivated( WindowEvent we) { viewActivated(); }
			});

			// Registration happens only when the JFrame is newly created; showing an existing
			// frame again does not register it twice.
			MainView.getInstance().addWindowToWorkSpace(this, imgIcon,this.m_group,m_title);
		}

		// The previous listener is removed before a new one is added, so repeated calls keep one
		// UIManager listener for this view.
		if(m_uiSwitchListener != null)
			UIManager.removePropertyChangeListener(m_uiSwitchListener);
		m_uiSwitchListener = new UISwitchListener(m_jfrmContainer.getRootPane());

		UIManager.addPropertyChangeListener(m_uiSwitchListener);

		// Center the frame on the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers using the packed frame size: on a 1920x1080 screen an 800x600 frame gets x = 960
		// - 400 = 560 and y = 540 - 300 = 240.
		int nCenterX        = (int)(screenSize.width*0.5);
		int nCenterY        = (int)(screenSize.height*0.5);
		int nX              = (int)(nCenterX-(m_jfrmContainer.getWidth()*0.5));
		int nY              = (int)(nCenterY-(m_jfrmContainer.getHeight()*0.5));

		m_jfrmContainer.setLocation(nX,nY);
		m_jfrmContainer.setVisible(true);
		m_jfrmContainer.setState(JFrame.NORMAL);
		m_jfrmContainer.setTitle(m_title);
		m_jfrmContainer.setResizable(m_isResizable);
		m_currentShowMode = SHOW_AS_FRAME;

		processPostShow();
	}

	public void showAsInternalFrame(JDesktopPane jdt)
	{
		if(jdt == null)return;

		removeFrame();

		if(m_jifrmContainer == null)
		{
			m_jifrmContainer = new JInternalFrame();
			m_jifrmContainer.getContentPane().setLayout(new BorderLayout(2,2));
			m_jifrmContainer.getContentPane().add(this,BorderLayout.CENTER);

			m_jifrmContainer.setVisible(true);
			m_jifrmContainer.setClosable(true);
			m_jifrmContainer.setIconifiable(true);
			// The internal frame is not packed, so it takes the panel's preferred size.
			m_jifrmContainer.setSize(this.getPreferredSize());
			m_jifrmContainer.setTitle(m_title);
			m_jifrmContainer.setResizable(m_isResizable);
			if(m_jmnubar != null)
				m_jifrmContainer.getContentPane().add(m_jmnubar,BorderLayout.NORTH);

          		m_jifrmContainer.addInternalFrameListener(new InternalFrameListener()
				{
					public void internalFrameActivated(InternalFrameEvent ife) { viewActivated(); }
					public void internalFrameClosed(InternalFrameEvent ife) {}
					public void internalFrameClosing(InternalFrameEvent ife) { closeView(); }
					public void internalFrameDeactivated(InternalFrameEvent ife) {}
					public void internalFrameDeiconified(InternalFrameEvent ife) {}
					public void internalFrameIconified(InternalFrameEvent ife) {}
					public void internalFrameOpened(InternalFrameEvent ife) {}
				}
			);
		}

		addInternalFrame(jdt, m_jifrmContainer);

		m_currentShowMode = SHOW_AS_IFRAME;

		processPostShow();
	}

	private void addInternalFrame(JDesktopPane desktopPane, JInternalFrame frame)
	{
		JInternalFrame[] iframes = desktopPane.getAllFrames();

		// If the frame is already on the desktop, just restore and show it
		for(int i=0; i<iframes.length; i++)
		{
			if(iframes[i] == frame)
			{
				if(frame.isIcon())
				{
					try
					{
						// setIcon(false) can be vetoed with PropertyVetoException; the failure is
						// only printed and the frame is shown anyway.
						frame.setIcon(false);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				frame.show();
				return;
			}
		}

		// A frame not yet on the desktop is added on the palette layer, which lies above the
		// default layer.
		desktopPane.add(frame, JLayeredPane.PALETTE_LAYER);
		frame.show();
	}

	private void removeInternalFrame()
	{
		if(m_jifrmContainer == null)
			return;


		m_jifrmContainer.remove(this);
		m_jifrmContainer.dispose();
		m_jifrmContainer = null;

	}

	private void removeFrame()
	{
		if(m_jfrmContainer == null)
			return;


		m_jfrmContainer.remove(this);
		m_jfrmContainer.dispose();
		m_jfrmContainer = null;
	}

	public int getCurrentDisplayMode()
	{
		return m_currentShowMode;
	}

	public void setResizable(boolean isResizable)
	{
		if(m_jfrmContainer != null)
			m_jfrmContainer.setResizable(isResizable);

		if(m_jifrmContainer != null)
			m_jifrmContainer.setResizable(isResizable);

		m_isResizable = isResizable;
	}

	public void setTitle(String title)
	{
		m_title = title;

		if(m_jfrmContainer != null)
			m_jfrmContainer.setTitle(title);

		if(m_jifrmContainer != null)
			m_jifrmContainer.setTitle(title);
	}

	/**
	 * Also resizes the current container, so the preferred size doubles as the window size.
	 */
	public void setPreferredSize(Dimension d)
	{
		super.setPreferredSize(d);
		if(m_jfrmContainer != null)
			m_jfrmContainer.setSize(d);
		if(m_jifrmContainer != null)
			m_jifrmContainer.setSize(d);
	}

	/**
	 * Reports the container's height rather than the panel's own, and 0 while the panel is not
	 * hosted; getWidth follows the same rule.
	 */
	public int getHeight()
	{
		if(m_jfrmContainer != null)
			return m_jfrmContainer.getHeight();
		else if(m_jifrmContainer != null)
			return m_jifrmContainer.getHeight();

		return 0;
	}

	public int getWidth()
	{
		if(m_jfrmContainer != null)
			return m_jfrmContainer.getWidth();
		else if(m_jifrmContainer != null)
			return m_jifrmContainer.getWidth();

		return 0;
	}

	public void closeView()
	{
		// A JFrame set to DO_NOTHING_ON_CLOSE vetoes the whole close, for the window's close
		// button and for direct calls alike, so no cleanup runs.
		if(m_jfrmContainer != null)
			if(m_jfrmContainer.getDefaultCloseOperation() == WindowConstants.DO_NOTHING_ON_CLOSE)
				return;

		if(m_isCleanedUp)
			return;

		if(m_uiSwitchListener != null)
		{
			UIManager.removePropertyChangeListener(m_uiSwitchListener);
			m_uiSwitchListener = null;
		}
		MainView.getInstance().removeWindowFromWorkSpace(this,m_group);
		// Because the flag is set before the hook and disposal, any later closeView returns at the
		// check above; processCleanUp runs while the containers still exist.
		m_isCleanedUp = true;
		processCleanUp();

		if(m_jfrmContainer != null)
			m_jfrmContainer.dispose();

		if(m_jifrmContainer != null)
			m_jifrmContainer.dispose();

		m_jfrmContainer = null;
		m_jifrmContainer = null;
	}

	public void viewActivated() {}

	public void processCleanUp() {}

	public void processPostShow() {}

	public void closeAndOpen(final String nodeName, final int cmd, Hashtable props)
	{
		if(m_isClosingToOpen)
			return;

		m_isClosingToOpen = true;

		// Requires frame mode, because m_jfrmContainer is read without a null check. Visibility,
		// location and state are saved under POSITION, ISVISIBLE and STATE, the keys that
		// showAsFrame(ImageIcon, int, Hashtable) reads back.
		boolean isVisible = m_jfrmContainer.isVisible();
		java.awt.Point pos = m_jfrmContainer.getLocation();
		int nState = m_jfrmContainer.getState();

		// Remember the current window placement for the view being reopened
		Hashtable hTable = new Hashtable();
		hTable.put("POSITION",pos);
		hTable.put("ISVISIBLE",new Boolean(isVisible));
		hTable.put("STATE",new Integer(nState));

		final Hashtable winPlacement = (Hashtable) hTable.clone();
		final Hashtable properties;
		
		// A null props becomes an empty table; otherwise a shallow copy is taken, so later changes
		// to the caller's table do not reach the reopened view.
		if(props == null)
			properties = new Hashtable();
		else properties = (Hashtable) props.clone();
		
		// Closing and reopening are deferred to a later event-queue turn, so the current event
		// handler finishes before this view is disposed and RSActions shows the replacement.
		SwingUtilities.invokeLater( new Runnable() { public void run() { closeView(); RSActions.getInstance().showView(nodeName, cmd, properties,winPlacement); } });
	}

	/**
	 * Works like showAsFrame(ImageIcon, int) except that placement comes from winPlacement instead
	 * of centering; the map must hold a Point under POSITION, an Integer under STATE and a Boolean
	 * under ISVISIBLE, or a missing entry throws NullPointerException.
	 */
	public void showAsFrame(ImageIcon imgIcon, int group,Hashtable winPlacement)
	{
		this.m_group = group;
		removeInternalFrame();

		if(m_jfrmContainer == null)
		{
			m_jfrmContainer = new JFrame();
			m_jfrmContainer.getContentPane().setLayout(new BorderLayout(2,2));
			m_jfrmContainer.getContentPane().add(this,BorderLayout.CENTER);
			pack();
			if(m_jmnubar != null)
				m_jfrmContainer.getContentPane().add(m_jmnubar,BorderLayout.NORTH);
			m_jfrmContainer.addWindowListener(new WindowAdapter()
			{
				public void windowClosing( WindowEvent we) { closeView(); }

				public void windowActivated( WindowEvent we) { viewActivated(); }
			});

			MainView.getInstance().addWindowToWorkSpace(this, imgIcon,this.m_group,m_title);
		}

		if(m_uiSwitchListener != null)
			UIManager.removePropertyChangeListener(m_uiSwitchListener);
		m_uiSwitchListener = new UISwitchListener(m_jfrmContainer.getRootPane());

		UIManager.addPropertyChangeListener(m_uiSwitchListener);

		Point pos = (Point) winPlacement.get("POSITION");
		Boolean isVisible = (Boolean) winPlacement.get("ISVISIBLE");
		Integer nState = (Integer) winPlacement.get("STATE");

		m_jfrmContainer.setLocation(pos);
		m_jfrmContainer.setState(nState.intValue());
		m_jfrmContainer.setVisible(isVisible.booleanValue());
		m_jfrmContainer.setTitle(m_title);
		m_jfrmContainer.setResizable(m_isResizable);
		m_currentShowMode = SHOW_AS_FRAME;

		processPostShow();
	}
	
	/**
	 * Takes effect only in frame mode; setting DO_NOTHING_ON_CLOSE here makes closeView return
	 * without cleanup.
	 */
	public void setDefaultCloseOperation(int operation)
	{
		if(m_jfrmContainer != null)
			m_jfrmContainer.setDefaultCloseOperation(operation);
	}
}

package com.talvazo.neoems.client.resources;

import com.loox.jloox.LxAbstractGraph;
import com.loox.jloox.LxAbstractImage;
import com.loox.jloox.LxComponent;
import com.loox.jloox.LxElement;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxGroup;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxRectangle;
import com.loox.jloox.LxView;
import com.talvazo.neoems.cltfrm.global.ClientDebug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class RSChassisLxPanel extends JPanel implements RSChassisInterface
{

  private LxGraph m_lxGraph; 
  private LxView m_lxView;
  private boolean m_viewInitialised;
  private boolean m_viewEnabled = true;
  private String m_chassisModel; 
  private LooxEventListener m_eventListener;

  //** Constructor
  public RSChassisLxPanel( String chassisModel )
  {
    m_chassisModel = chassisModel;
    m_viewInitialised = false;
    initComponents(); 
  }


  /**
   *  Ensure that the view is already initialised.
   */
  public void initializeView()
  {
    // Idempotent. The Loox view is built lazily on the first call, not in the constructor.
    if( m_viewInitialised )
      return;

    initLooxComponents();

    // The view is added and the flag set even when the chassis file failed to load. A second call
    // will not retry.
    m_jpnlChassis.add(m_lxView, BorderLayout.CENTER); 
    m_viewInitialised = true;
  }

  private void initLooxComponents()
     {
        m_lxGraph = new LxGraph();
        m_lxView = new LxView();

        String fileDir = System.getProperty("LOOX_DIR");
		String fileToOpen = fileDir + "/Chassis-" + m_chassisModel + ".jlx";

        if (m_lxGraph.read(fileToOpen) != null) {
            ClientDebug.print("Error reading the jlx file for card " + m_chassisModel);
            return;
        }

        // Replace the logo image with the one from the icons directory
        LxComponent lxRoot = m_lxGraph.getComponent("RSChassis");
        
        LxAbstractImage rsLogo = (LxImage)m_lxGraph.getComponent("RSLogo");  //cast as image
        
		if (rsLogo != null) {
		    String iconsDir = System.getProperty("ICONS_DIR");
			rsLogo.setImage(new ImageIcon(iconsDir + "/lx_rslogo.gif").getImage()); 
		}
        //Append the graph to the view
        m_lxView.setGraph(m_lxGraph);

        m_lxView.setAntialiasingActivated(true);
        m_lxView.setEditMode(1);

       //setting the size of the view
        m_lxView.setPreferredSize(new Dimension((int)lxRoot.getWidth(), (int)lxRoot.getHeight()));
        // Preferred, minimum and maximum are all pinned to the root size. Together with the
        // default GridBag constraints, this keeps the chassis drawing at its natural size.
        m_lxView.setMinimumSize(new Dimension((int)lxRoot.getWidth(), (int)lxRoot.getHeight()));
        m_lxView.setMaximumSize(new Dimension((int)lxRoot.getWidth(), (int)lxRoot.getHeight()));
        
		m_lxView.setToolTipText("Click to Select");
		
        // Add listeners to the view
        m_lxView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                m_lxViewMousePressed(evt);
            }   
            
            public void mouseReleased(MouseEvent evt) {                  

            }   
        });
    
		m_lxView.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
				m_lxViewMouseMoved(evt);
			}   
        });
    
    }

  //** Initialize the components
  private void initComponents()
  {

    m_jpnlChassis = new javax.swing.JPanel();

    setLayout(new java.awt.GridBagLayout());

    m_jpnlChassis.setLayout(new java.awt.BorderLayout());

	m_jpnlChassis.setBorder(new BevelBorder( BevelBorder.RAISED ));
    
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    // Default constraints leave fill as NONE, so the inner panel is centered rather than
    // stretched.
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    add(m_jpnlChassis, gridBagConstraints);

  }


  final void m_lxViewMousePressed(MouseEvent evt)
     {
		   // The enable flag gates clicks only. Hover feedback in m_lxViewMouseMoved still works
		   // while disabled.
		   if( !m_viewEnabled )
			  return;
		   
			LxComponent lxComp = m_lxView.getLxComponentAt(evt.getX(), evt.getY());
			if( lxComp == null )
				return;
			
			if( lxComp instanceof LxGroup )
			{
				String compName = ((LxGroup) lxComp).getName();
				// The prefix is tested before trimming, so a name with leading spaces is never
				// selectable.
				if( compName.startsWith("Port:") || compName.startsWith("PSU:") || compName.startsWith("FAN:") )
				{
					compName = compName.trim();
					// Clear first so that only the clicked part is highlighted.
					resetAllSelections();
					selectGroup(compName);
					if( m_eventListener != null )
					{
						// Only the text after the first ':' is passed on. For example "Port:2.1"
						// gives "2.1".
						if( compName.startsWith("Port:") )
							m_eventListener.lxEventPortSelected(compName.substring(compName.indexOf(':')+1));
						else if( compName.startsWith("PSU:") )
							m_eventListener.lxEventPowerSupplySelected(compName.substring(compName.indexOf(':')+1));
						else if( compName.startsWith("FAN:") )
							m_eventListener.lxEventFanSelected(compName.substring(compName.indexOf(':')+1));
					}
				}
			}
     }   

	  final void m_lxViewMouseMoved(MouseEvent evt)
	     {
			LxComponent lxComp = m_lxView.getLxComponentAt( evt.getX(), evt.getY() );
			
			// Reset on every move so the tooltip and hand cursor do not stay after the pointer
			// leaves a group.
			m_lxView.setToolTipText("");
			setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));

			if( lxComp == null )
				return;
			if( lxComp instanceof LxGroup )
			{
				String compName = ((LxGroup) lxComp).getName();

				// Any group whose name contains ':' gets hover feedback, including "Slot:" groups.
				// Clicks only react to "Port:", "PSU:" and "FAN:".
				if( compName.indexOf(':') == -1 )
					return;
				m_lxView.setToolTipText("Click to Select " + compName );
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
	     }   
	  
	  /** Select the given group 
	   * 
	   * @param groupName. It is in the format of Port:portName, PSU:id etc.,
	   */
	  private void selectGroup( String groupName )
	  {
			LxComponent lxComp = m_lxGraph.getComponent(groupName);
			if( lxComp != null )
				setSelectGroupProperties((LxGroup)lxComp);
	  } 
	  
	  private void unselectGroup( String groupName )
	  {
			LxComponent lxComp = m_lxGraph.getComponent(groupName);
			if( lxComp != null )
				setUnselectGroupProperties((LxGroup)lxComp);
	  } 
	  /** Reset all the selected group 
	   */
	  private void resetAllSelections(  )
	  {
		    int size = m_lxGraph.getComponentCount();
			for( int i=0;i < size ;i++ )
			{
				LxComponent lxComp = m_lxGraph.getComponent(i);
				String groupName = lxComp.getName();
				if( !groupName.startsWith("Port:") &&
					!groupName.startsWith("PSU:") &&
					!groupName.startsWith("FAN:") )
					continue;
				// Every top-level "Port:", "PSU:" or "FAN:" component must be an LxGroup with a
				// "PortRect" child.
				setUnselectGroupProperties((LxGroup)lxComp);						
			}
			
	  } 

	  private void setUnselectGroupProperties( LxGroup lxGroup )
	  {
		LxElement lxRect = (LxElement)lxGroup.getComponent("PortRect");
	  	lxRect.setLineColor(Color.black);
		lxRect.setLineThickness(1);
	  }

	  private void setSelectGroupProperties( LxGroup lxGroup )
	  {
		LxElement lxRect = (LxElement)lxGroup.getComponent("PortRect");
		lxRect.setLineColor(Color.blue);
		lxRect.setLineThickness(2);
	  }
	  

	  /** Set the port status in the graphical component. It uses the name
	   * as key and opstatus as data to set an property
	   */
	  private void setPortStatusProperties( String portName,String opStatus )
	  {
	  	LxGroup lxGroup = (LxGroup)m_lxGraph.getComponent(portName);
	  	if( lxGroup == null )
	  		return;
	  	LxElement lxRect = (LxElement)lxGroup.getComponent("PortRect");
	  	// Matching is case-sensitive, and an unlisted status leaves the current fill unchanged.
	  	if( opStatus.equals("ADMINDOWN"))
	  		lxRect.setPaint(Color.gray); 
	  	if( opStatus.equals("UP"))
	  		lxRect.setPaint(Color.green);
	  	if( opStatus.equals("DOWN"))
	  		lxRect.setPaint(Color.red);
	  	if( opStatus.equals("TESTING"))
	  		lxRect.setPaint(Color.yellow);
	  	if( opStatus.equals("UNKNOWN"))
	    		lxRect.setPaint(Color.black);
	  }

	  
	  /** Add an card at the specified slot. The card group is read from the card's .jlx file
	   * and appended to this chassis component. 
	   * 
	   * @param slotName - slot to place the card in
	   * @param cardType - card type, used to pick the .jlx file
	   */
	public void addCard( String slotName,String cardType )
	{

		LxComponent lxSlot = null;
		
		// The ZOOM model ignores slotName when placing the card. adjustPortName still uses
		// slotName for the part names and user data.
		if( m_chassisModel.equals("ZOOM") ) {
			// For ZOOM the single slot Slot-1 is always used.
			lxSlot = (LxRectangle)m_lxGraph.getComponent("Slot-1");
		}
		else if( cardType.indexOf("SWF") != -1 )
			lxSlot = (LxRectangle)m_lxGraph.getComponent("SWSlot-"+slotName);				
		else
			lxSlot = (LxRectangle)m_lxGraph.getComponent("Slot-"+slotName);					

		if( lxSlot == null )
		{
			ClientDebug.print("Error finding Slot "+ slotName);
			return;
		}
		
		
		LxAbstractGraph lxGraph = new LxGraph();

		String fileDir = System.getProperty("LOOX_DIR");
		fileDir = fileDir + "/Card-";
		String fileName = "";
		// NOT_SUPPORTED is already chassis-specific, so its fallback name carries the model twice.
		if( cardType.equals("NOT_SUPPORTED") )
			fileName = m_chassisModel + "-NOT_SUPPORTED" + ".jlx" ;
        else
			fileName = cardType + ".jlx" ;

		// A non-null result from read means failure. The chassis-specific name is tried second.
		// For example, card type "X" on model "ZOOM" tries Card-X.jlx first and then
		// Card-ZOOM-X.jlx.
		if (lxGraph.read(fileDir + fileName) != null) {
			ClientDebug.print("Error reading the jlx file for card " + fileName );
			// Fall back to the chassis specific card file
			if( lxGraph.read(fileDir + m_chassisModel + "-" + fileName) != null )
			{
				ClientDebug.print("Error reading the jlx file for card " + m_chassisModel + "-" + fileName );
				return;
			}
		}

		// Append the card to the chassis
		LxGroup lxGroup = (LxGroup)lxGraph.getComponent("CardGroup");

		// Rename before the group is added. Each part then already carries its slot user data and
		// its final "Port:"/"Slot:" name when it reaches the chassis graph.
		adjustPortName(lxGroup,slotName);
		
		lxGroup.setCenter(lxSlot.getCenter());
		m_lxGraph.add(lxGroup);   
		// Ungroup after adding so each card part becomes a top-level component of m_lxGraph.
		// removeCard and resetAllSelections only scan top-level components, so they rely on this.
		lxGroup.ungroup();
	}

	/** Add an PowerSupply at the specified slot. 
	 *  
	 * @param slotName - power supply slot
	 * @param name - power supply name
	 */
	public void addPowerSupply( String slotName,String name )
	{

		LxComponent lxSlot = (LxRectangle)m_lxGraph.getComponent("PowerSlot-"+slotName);				
					

		if( lxSlot == null )
		{
			ClientDebug.print("Error finding Powersupply Slot "+ slotName);
			return;
		}
		
		
		LxAbstractGraph lxGraph = new LxGraph();

		String fileDir = System.getProperty("LOOX_DIR");
		String fileToOpen = fileDir + "/PowerSupply.jlx" ;

		if (lxGraph.read(fileToOpen) != null) {
			ClientDebug.print("Error reading the jlx file for PowerSupply " + fileToOpen );
				return;
		}

		// Power supplies and fans stay grouped, unlike cards. This is why
		// getComponent("PSU:"+name) and the LxGroup check on mouse press can find them as one
		// unit.
		LxGroup lxGroup = (LxGroup)lxGraph.getComponent("PSU");
			
		lxGroup.setName("PSU:" + name );
		lxGroup.setUserData( slotName );
			
		lxGroup.setCenter(lxSlot.getCenter());
		m_lxGraph.add(lxGroup);   
	}

	/** Add an FAN at the specified slot. 
	 *  
	 * @param slotName - fan slot
	 * @param name - fan name
	 */
	public void addFan( String slotName,String name )
	{

		LxComponent lxSlot = (LxRectangle)m_lxGraph.getComponent("FanSlot-"+slotName);				
					

		if( lxSlot == null )
		{
			ClientDebug.print("Error finding Fan Slot "+ slotName);
			return;
		}
		
		
		LxAbstractGraph lxGraph = new LxGraph();

		String fileDir = System.getProperty("LOOX_DIR");
		String fileToOpen = fileDir + "/Fan.jlx" ;

		if (lxGraph.read(fileToOpen) != null) {
			ClientDebug.print("Error reading the jlx file for PowerSupply " + fileToOpen );
				return;
		}

		LxGroup lxGroup = (LxGroup)lxGraph.getComponent("FAN");
			
		lxGroup.setName("FAN:" + name );
		lxGroup.setUserData( slotName );
			
		lxGroup.setCenter(lxSlot.getCenter());
		m_lxGraph.add(lxGroup);   
	}

	
	/** Add an card at the in the specified slot. 
	 *   
	 * @param slotName1 - slot of the carrier card
	 * @param slotName2 - sub slot on the carrier card
	 * @param cardName - card type, used to pick the .jlx file
	 */
	public void addCardInCard( String slotName1,String slotName2,String cardName )
	{
		try {
		String slotName = "Slot:" + slotName1 + "." + slotName2;
		LxComponent lxSlot = (LxRectangle)m_lxGraph.getComponent(slotName);
		
		if( lxSlot == null )
		{
			ClientDebug.print("Error finding Slot "+ slotName);
			return;
		}
		
		
		LxAbstractGraph lxGraph = new LxGraph();

		String fileDir = System.getProperty("LOOX_DIR");
		fileDir = fileDir + "/Card-";
		String fileToOpen = fileDir  + cardName + ".jlx" ;

		if (lxGraph.read(fileToOpen) != null) {
			ClientDebug.print("Error reading the jlx file for card " + cardName );

			fileToOpen = fileDir  + m_chassisModel + "-" + cardName + ".jlx" ;

			if (lxGraph.read(fileToOpen) != null) {
				ClientDebug.print("Error reading the jlx file for card " + m_chassisModel + "-" +  cardName );
				return;
			}
		}

		// Append the card to the chassis
		LxGroup lxGroup = (LxGroup)lxGraph.getComponent("CardGroup");

		// Loop through each of the components in .jlx of the card and
		// replace everything from the '$' in each port name with slot.subslot.
		int count = lxGroup.getComponentCount();
		for( int i=0;i < count;i++ )
		{
			LxComponent lxComp = lxGroup.getComponent(i);
			
			String compName = lxComp.getName();
			if( compName.startsWith("Port:") )
			{
			int index = compName.indexOf('$');
			// Unlike adjustPortName, everything from the '$' onward is dropped. For example
			// "Port:$x" with slots "2" and "1" becomes "Port:2.1".
			lxComp.setName(compName.substring(0,index)+slotName1 + "." + slotName2 );
			}

			// Set the slot in the userobject so that later when the card is removed it can
			// be identified easily
			lxComp.setUserData( slotName1 + ":" + slotName2 );
		}
		
		// Set center position of the lxGroup and append to the chassis graph
		lxGroup.setCenter(lxSlot.getCenter());
		m_lxGraph.add(lxGroup);   
		// Ungroup the group
		lxGroup.ungroup();
		}
		catch (NumberFormatException e)
		{

		}

	}

	/** Rename the port and slot components of the given card group: the '$' in
	 * each name is replaced by the slot name. Each component gets the slot name as user data.
	 * 
	 * @param lxGroup
	 * @param slotName
	 */
	private void adjustPortName( LxGroup lxGroup,String slotName )
	{
		// Loop through each of the components in .jlx of the card
		// and replace the '$' in the name with the slot.
		int count = lxGroup.getComponentCount();
		for( int i=0;i < count;i++ )
		{
			LxComponent lxComp = lxGroup.getComponent(i);
			
			String compName = lxComp.getName();
			if( compName.startsWith("Port:") )
			{
				int index = compName.indexOf('$');
				// Only the first '$' is replaced, and the rest of the name is kept. For example
				// "Port:$.1" in slot "3" becomes "Port:3.1". Every "Port:" and "Slot:" name in a
				// card file must contain a '$'.
				compName = compName.substring(0,index)+slotName+compName.substring(index+1);
				lxComp.setName(compName );
			}
			
			if( compName.startsWith("Slot:") )
			{
				int index = compName.indexOf('$');
				// This produces the sub slot names that addCardInCard looks up. For example
				// "Slot:$.2" in slot "4" becomes "Slot:4.2", which matches addCardInCard("4", "2",
				// ...).
				compName = compName.substring(0,index)+slotName+compName.substring(index+1);
				lxComp.setName(compName );
			}
			// Set the slot in the userobject so that later when the card is removed it can
			// be identified easily
			lxComp.setUserData( slotName );
		}
	}

	/** Removes an card at the specified slot. Go thru the entire  graphical componets
	 * and remove which has slotName as userdata.
	 * 
	 * @param slotName: slot number of the card
	 */

	public void removeCard(String slotName )
	{
		int count = m_lxGraph.getComponentCount()-1;
		// Walk backwards because matching components are removed from m_lxGraph during the loop.
		// Removing index i then leaves the indices still to visit unchanged.
		for( int i= count; i >=0; i-- )
		{
			LxComponent lxComp = m_lxGraph.getComponent(i);
			String userData = (String)lxComp.getUserData();
			// Trim the userdata (2:1,2:2 etc) to get the slot name alone.
			if (userData != null) {
				// Only the part before ':' is compared. Card-in-card parts carry "2:1" and plain
				// card parts carry "2", so removeCard("2") removes both the card in slot 2 and any
				// cards placed in its sub slots.
				int index = userData.indexOf(':');
				if( index != -1 )
					userData = userData.substring(0,index);
				String compName = lxComp.getName();
				boolean psuOrFan = compName != null && ( compName.startsWith("PSU:") || compName.startsWith("FAN:") );
				if( slotName.equals(userData) && !psuOrFan )
					m_lxGraph.remove(lxComp);
			}
		}
	}

	/** Removes an card at the specified sub slot. Go thru the entire  graphical componets
	 * and remove which has slotName:subSlotName as userdata.
	 * 
	 * @param slotName, subSlotName - slot and sub slot of the card
	 */
	public void removeCardInCard(String slotName,String subSlotName )
	{
		String userData = slotName + ":" + subSlotName;
		int count = m_lxGraph.getComponentCount()-1;
		for( int i= count; i >=0; i-- )
		{
			LxComponent lxComp = m_lxGraph.getComponent(i);
			String val = (String)lxComp.getUserData();
			if (val != null  )
				if( userData.equals(val))
					m_lxGraph.remove(lxComp);
		}
	}

	public void setViewEnabled( boolean enableFlag )
	{
	  m_viewEnabled = enableFlag;
	}
	
 
	public void setEventListener( LooxEventListener eventListener )
	{
	  m_eventListener = eventListener;
	}

	
  public void selectComponents( int type, Vector selComponents )
  {
    // COMP_PORT selects every listed port, and an empty vector only clears selections. COMP_PSU and
    // COMP_FAN use only the first element, so they need at least one. Other types do nothing.
    switch( type )
    {
      // ** Port Selection
      case COMP_PORT:
		resetAllSelections();
		int size = selComponents.size();
		for( int i=0;i < size ;i++ )
		{
			String portName = "Port:" + (String)selComponents.get(i);
			selectGroup( portName );						
		}
		break;	
      // ** Power supply Selection
      case COMP_PSU:
		resetAllSelections();
		selectGroup( "PSU:" + (String)selComponents.get(0) );						
		break;	
      // ** Fan Selection
	  case COMP_FAN:
		resetAllSelections();
		selectGroup( "FAN:" + (String)selComponents.get(0) );						
		break;	
	    
    } // switch
  } // selectComponents

  // ************************************************************************
  // **                    Status related methods                          **
  // ************************************************************************
  
  
  public void setPowerSupplyStatus( String name,String status )
  {
	LxGroup lxGroup = (LxGroup)m_lxGraph.getComponent("PSU:" + name);
	if( lxGroup == null )
		return;
	LxElement lxRect = (LxElement)lxGroup.getComponent("PortRect");
	// Unlike port status, this match ignores case and falls back to black for any other value.
	if( status.equalsIgnoreCase("UP"))
		lxRect.setPaint(Color.green); 
	else if( status.equalsIgnoreCase("DOWN"))
		lxRect.setPaint(Color.red); 
	else
		lxRect.setPaint(Color.black); 
	
  }
  

  public void setHotSwapStatus( String slotName,String status )
  	{
	// The "Slot-" name is tried first, then the "SWSlot-" name.
	LxRectangle lxRect = (LxRectangle)m_lxGraph.getComponent("Slot-"+slotName);
	if( lxRect == null )
		lxRect = (LxRectangle)m_lxGraph.getComponent("SWSlot-"+slotName);				
	if( lxRect == null )
	{
		ClientDebug.print("Failed to find component to update the HotSwap Status");
		return;
	}
	// Modify the outline color of the slot according to the
	// state of the slot.
	lxRect.setLineThickness( 5 );
	if( status.equalsIgnoreCase("UP"))
		lxRect.setLineColor(Color.green);
	else if( status.equalsIgnoreCase("DOWN"))
		lxRect.setLineColor(Color.red);
	else 
		lxRect.setLineColor(Color.black);
  	}

  public void setPortStatus( Hashtable portOpStatus ) 
  	{
	Enumeration portNames = portOpStatus.keys();
	while( portNames.hasMoreElements() )
	{
		String name = (String)portNames.nextElement();
		String opStatus = (String)portOpStatus.get(name);
		// Keys are bare port names. Ports missing from the graph are skipped silently.
		setPortStatusProperties("Port:"+name , opStatus );
	}

  	}
  

  // ************************************************************************
  // **                    Attribute of JPanel Class                       **
  // ************************************************************************
  
  // ** Variable Declarations

  private javax.swing.JPanel m_jpnlChassis;


}

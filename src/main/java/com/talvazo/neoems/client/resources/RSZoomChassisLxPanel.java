package com.talvazo.neoems.client.resources;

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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Chassis view with a zoom panel below it. Clicking a card outlines it in the chassis and rebuilds
 * that card, with its sub-cards and port status, in the zoom panel. Cards are groups named
 * "Card:<slot>", sub-cards "SubCard:<slot>.<position>", and each carries a CardData as user data.
 */
public class RSZoomChassisLxPanel extends JPanel implements RSChassisInterface {

  // Instance variables
  private LxGraph m_lxGraph;
  private LxView m_lxView;
  private boolean m_viewInitialised;
  private boolean m_viewEnabled = true;
  private String m_chassisModel;
  private String m_selectedCard;
  private LooxEventListener m_eventListener;
  // Zoom Panel to show the selected card
  private RSChassisLxPanel m_zoomPanel;

  // Controls
  private JPanel m_jpnlChassis;
  private JPanel m_jpnlCard;

/**
 * The zoom panel is created here, but its view is built only in initializeView, together with this
 * one.
 */
public RSZoomChassisLxPanel(String model) {
    m_chassisModel = model;
    m_viewInitialised = false;
    //Let the builder create the panel
    initComponents();
    //Create the Zoom Panel
    m_zoomPanel = new RSChassisLxPanel("ZOOM");

}

/* initializeView()
 * ----------------- 
 * Initialize the view: creates the Loox components and adds them and
 * the zoom panel to this panel. Does nothing if the view is already
 * initialized.
 */
public void initializeView() {
    //If the view is already initialized, return
    if (m_viewInitialised) {
        return;
    }
    // Must run before the add below, because m_lxView is created inside it.
    initLooxComponents();
    //Add the view to the Chassis Panel
    m_jpnlChassis.add(m_lxView, BorderLayout.CENTER);

    //Initialize the ZoomPanel
    m_zoomPanel.initializeView();

    //Add the ZoomPanel to the panel
    m_jpnlCard.add(m_zoomPanel, BorderLayout.SOUTH);
    //Set the initialized flag
    m_viewInitialised = true;
}

/* initLooxComponents 
 * -------------------
 * Initializes the Loox Components of the view:
 * LxGraph, LxView.
 */
private void initLooxComponents() {
    //Create the graph
    m_lxGraph = new LxGraph();
    //Create the LxView and set its graph
    m_lxView = new LxView();

    String filePath = System.getProperty("LOOX_DIR");

    // A non-null result from read means failure. Then the view has no graph, no size and no
    // listeners, yet initializeView still adds it and sets the initialized flag.
    if( m_lxGraph.read(filePath + "/Chassis-" + m_chassisModel + ".jlx")!= null ) {
        ClientDebug.print("Error reading the jlx file for card " + m_chassisModel);
        return;
    }
    // The "RSChassis" component's bounds fix the view's preferred, minimum and maximum size below,
    // so the layout never stretches it.
    LxComponent chassis = m_lxGraph.getComponent("RSChassis");

    // Finds the logo and changes to the const icon
    // that is in a file and not in the current path.
    LxImage logo = (LxImage) m_lxGraph.getComponent("RSLogo");
    if( logo != null ) {
        String iconRoot = System.getProperty("ICONS_DIR");
        ImageIcon icon = new ImageIcon(iconRoot+"/lx_rslogo.gif");
        logo.setImage(icon.getImage());
    }
    m_lxView.setGraph(m_lxGraph);
    m_lxView.setAntialiasingActivated(true);

    // Sets the edit mode of the view
    m_lxView.setEditMode(1);

    m_lxView.setPreferredSize(new Dimension((int)chassis.getWidth(),(int)chassis.getHeight()));
    m_lxView.setMinimumSize(new Dimension((int)chassis.getWidth(),(int)chassis.getHeight()));
    m_lxView.setMaximumSize(new Dimension((int)chassis.getWidth(),(int)chassis.getHeight()));
    m_lxView.setToolTipText("Click to Select");
    //Set the listeners
    m_lxView.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            m_lxViewMousePressed(e);
        }
        public void mouseReleased(MouseEvent e) {
        }
    });
    m_lxView.addMouseMotionListener(new MouseMotionAdapter() {
        public void mouseMoved(MouseEvent e) {
            m_lxViewMouseMoved(e);
        }
    });

}
    
/* initComponents()
 * ----------------
 * Initializes the components of the graphical controls.
 * It creates two panels: m_jpnlChassis and m_jpnlCard.
 * 
 */
private void initComponents() {

    GridBagConstraints gridBagConstraints;

    m_jpnlChassis = new JPanel();
    m_jpnlCard = new JPanel();

    setLayout(new GridBagLayout());

    m_jpnlChassis.setLayout(new BorderLayout());
    m_jpnlChassis.setBorder(new BevelBorder(BevelBorder.RAISED));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    gridBagConstraints.weightx = 100.0;
    add(m_jpnlChassis, gridBagConstraints);

    m_jpnlCard.setLayout(new BorderLayout());
    m_jpnlCard.setBorder(new BevelBorder(BevelBorder.LOWERED));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    gridBagConstraints.weightx = 100.0;
    add(m_jpnlCard, gridBagConstraints);

}

/* m_lxViewMousePressed()
 * -----------------------
 * Listener for the mouse pressed event. 
 * It detects the Group object that is under the mouse and, if it is
 * a card, selects it and notifies the listener with the id stored
 * in the "User Data" of that group.
 */
final void m_lxViewMousePressed(MouseEvent e) {

    // Only clicks are blocked; mouseMoved still updates the tooltip and cursor.
    if( !m_viewEnabled ) { return; }

    LxComponent c = m_lxView.getLxComponentAt(e.getX(), e.getY());
    if( c == null ) {       //No component selected
        return;
    }

    if( c instanceof LxGroup ) { //It should be a group
        LxGroup g = (LxGroup) c;
        String name = g.getName();
        if( name.startsWith("Card:") ) { //It is a card
            selectCard(name.trim());
            // Throw the event to the listeners
            // But first we have to find out the ID of the selected element
            // and send it to the event.
            if( m_eventListener != null ) {
                // The id comes from the CardData set in addCard, e.g. "T1-4" for a card of type T1
                // in slot 4.
                m_eventListener.lxEventCardSelected(((CardData) g.getUserData()).m_moId);
            }
        }
    }

}

/* m_lxViewMouseMoved()
 * ---------------------
 * Listener of the mouseMoved event of the view. 
 * It detects the LxGroup under the mouse and then shows the tooltip text.
 */

final void m_lxViewMouseMoved(MouseEvent e) {
    LxComponent c = m_lxView.getLxComponentAt(e.getX(), e.getY());
    m_lxView.setToolTipText("Click to Select");
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    if( c == null ) {       //No component selected
        return;
    }
    if( c instanceof LxGroup && ((LxGroup) c).getUserData() instanceof CardData ) { //It should be a group
        LxGroup g = (LxGroup) c;
        // Only groups that carry a CardData as user data show the card tooltip and cursor.
        String moId = ((CardData) g.getUserData()).m_moId;
        m_lxView.setToolTipText("Click to Select " + moId);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}

/* selectCard(String cardName)
 * ------------------------
 * It changes the selected property a card in the chassis's view and in turn
 * adds the card to the zoom panel.
 */
private void selectCard(String cardName) {

    //If the card was already selected, return
    if( m_selectedCard != null && m_selectedCard.equals(cardName) ) {
        return;
    }

    // Unselect the previous selected card
    if( m_selectedCard != null ) {
        // The old card is removed from the zoom panel before the new one is added.
        unselectCard(m_selectedCard);
    }

    // The name is recorded even if no such group exists, so setPortStatus still routes by it.
    m_selectedCard = cardName;
    LxGroup card = (LxGroup) m_lxGraph.getComponent(cardName);
    // Shows the selected card in the panel
    if(card != null ) {
        setSelectCardProperties(card);
        //Get the card id.
        CardData data = (CardData) card.getUserData();
        String moId = data.m_moId;
        
        // Gets the slot and card type from the CardData.m_moId
        String name = card.getName();
        // "Card:4" gives slot "4".
        String slot = name.substring(name.indexOf(':')+1);
        // lastIndexOf keeps hyphens inside the type: "A-B-4" gives "A-B".
        String type = moId.substring(0,moId.lastIndexOf('-'));
        m_zoomPanel.addCard(slot,type);


        //Look for cards in card.
        int i;
        int count = card.getComponentCount();
        for(i = 0 ; i < count ; i++ ) {
            // If it is a card add it to the zoom panel
            LxComponent c = card.getComponent(i);
            name = c.getName();
            if(name.startsWith("SubCard:"))  {
                //Get the card id.
                moId = ((CardData)c.getUserData()).m_moId;
                // "SubCard:4.2" gives slot "4" and position "2".
                slot = name.substring(name.indexOf(':')+1,name.lastIndexOf('.'));
                String position = name.substring(name.lastIndexOf('.')+1);
                type = moId.substring(0,moId.lastIndexOf('-'));
                m_zoomPanel.addCardInCard(slot,position,type);
            }
        }
        
        System.out.println("-----------" +data.m_portStatus);
        // Re-applies the statuses stored in this card's CardData, so the zoom panel shows states
        // received earlier.
        m_zoomPanel.setPortStatus(data.m_portStatus);
    }
}

/* unselectCard()
 * ---------------
 * This method is called whenever a new card is selected and it needs to 
 * unselect the the previous card.
 */
private void unselectCard(String cardName) {
    if( cardName == null ) {
        return;
    }
    LxComponent card = m_lxGraph.getComponent(cardName);
    if( card != null ) {
        String name = card.getName();
        // Removes the card from the zoom panel by its slot part, e.g. "4" from "Card:4".
        m_zoomPanel.removeCard(name.substring(name.indexOf(':')+1));
        setUnselectCardProperties((LxGroup) card);
    }
}

private void setUnselectCardProperties(LxGroup card) {
    // Each card template must contain a "CardRect" element, or this throws a NullPointerException.
    LxElement r = (LxElement) card.getComponent("CardRect");
    r.setLineColor(Color.black);
    r.setLineThickness(1);
}

private void setSelectCardProperties(LxGroup card) {
    LxElement r = (LxElement) card.getComponent("CardRect");
    r.setLineColor(Color.blue);
    r.setLineThickness((float) 4);
}

/* setPortStatusProperties(String cardId, String portName, String status)
 * --------------------------------------------------------------
 * Sets the graphical properties. If the status is UNKNOWN, the port status
 * becomes black. Red for down, green for UP.
 */
private void setPortStatusProperties(String cardId,String portName, String status) {
    // Finds the group for the card that has the specified port
    LxGroup card = (LxGroup) m_lxGraph.getComponent("Card:" + cardId);
    if( card == null ) {
        return;
    }
    // Finds the group for the port in the card
    LxGroup port = (LxGroup) card.getComponent(portName);
    // If the port is not directly in the card, 
    // search in the subcards.
    if( port == null ) {
        // A port not directly in the card is searched in each sub-card; the first match wins.
        int i;
        int count = card.getComponentCount();
        for( i = 0 ; i < count ; i++ ) {
            LxComponent c = card.getComponent(i);
            String name = c.getName();
            if(name.startsWith("SubCard:"))  {
                port = (LxGroup) ((LxGroup)c).getComponent(portName);
                if( port != null ) {
                    break;
                }
            }
        }
        // If the port is not found, there is nothing to change
        if( port == null ) {
            return;
        }
    }
    // Sets the port status in the card user data
    CardData data = (CardData) card.getUserData();
    // Drops the 5-character "Port:" prefix, so "Port:1.4.2" is stored as "1.4.2".
    data.setPortStatus(portName.substring(5),status);
    
    // Finds the paint object and sets the color
    LxElement r = (LxElement) port.getComponent("PortRect");
    // Any status other than these five leaves the paint unchanged, but it is still stored above.
    if( status.equals("ADMINDOWN") ) {
        r.setPaint(Color.gray);
    }
    if( status.equals("UP") ) {
        r.setPaint(Color.green);
    }
    if( status.equals("DOWN") ) {
        r.setPaint(Color.red);
    }
    if( status.equals("TESTING") ) {
        r.setPaint(Color.yellow);
    }
    if( status.equals("UNKNOWN") ) {
        r.setPaint(Color.black);
    }
}

/* Interface Methods
 * *******************
 * 
 */
/* addCard(String slot, String cardName)
 * --------------------------------------------------------
 * creates the card read from the MinCard file and introduces it in the
 * chassis slot.
 */
public void addCard(String slot, String cardName) {
    LxRectangle r;
    // The card is placed on the chassis rectangle named "Slot-<slot>".
    r = (LxRectangle) m_lxGraph.getComponent("Slot-" + slot);
    if(r == null) {
        ClientDebug.print("Error finding Slot " + slot);
        return;
    }
    LxGraph graph = new LxGraph();
    //Read the file
    //Get the path where the jlx files are located
    String filePath = System.getProperty("LOOX_DIR");
    // Each card is read fresh from its own "MinCard-<name>.jlx" template graph.
    if( graph.read(filePath + "/MinCard-" + cardName + ".jlx") != null ) {
        ClientDebug.print("Error reading the jlx file for card " + cardName);
        return;
    }

    LxGroup card = (LxGroup) graph.getComponent("CardGroup");
    // This name is the key every other method uses to find the card.
    card.setName("Card:" + slot );
    
    // The id is "<name>-<slot>", which selectCard and selectComponents split at the last '-'.
    card.setUserData(new CardData(cardName + "-" + slot));
    
    //Change the names for the ports and the slot
    int i;
    int count = card.getComponentCount();
    for(i = 0 ; i < count ; i++ ) {
        LxComponent c = card.getComponent(i);
        String name = c.getName();
        if( name.startsWith("Port:") ) {
            // Each "Port:" or "Slot:" name must hold a '$'; it is replaced by the slot, e.g.
            // "Port:1.$.2" in slot 4 becomes "Port:1.4.2". Without a '$', substring throws.
            int k = name.indexOf('$');
            name = name.substring(0,k) + slot + name.substring(k+1);
            c.setName(name);
        }
        // Tests the name after any port rename, so one component is never rewritten twice.
        if( name.startsWith("Slot:") ) {
            int k = name.indexOf('$');
            c.setName(name.substring(0,k) + slot + name.substring(k+1));
        }

    }
    // Centers the card on the slot rectangle before adding it to the chassis graph.
    card.setCenter(r.getCenter());
    m_lxGraph.add(card);
}

/* addCardInCard(String cardId, String cardInCardId, String cardName)
 * ------------------------------------------------------------------------------
 * creates the card-in-card in the slot specified by cardId and cardInCardId
 */
public void addCardInCard(String cardId,  String cardInCardId, String cardName) {
    try {
        LxGroup card = (LxGroup) m_lxGraph.getComponent("Card:" + cardId);
        if(card == null) {
            ClientDebug.print("Error finding card in slot " + cardId);
            return;
        }
        // Matches a "Slot:" component renamed in addCard, e.g. "Slot:4.2".
        String sid = new String("Slot:"+cardId+"."+cardInCardId);
        LxRectangle r;
        r = (LxRectangle) card.getComponent(sid);
        if(r == null) {
            ClientDebug.print("Error finding Slot " + sid);
            return;
        }
        LxGraph graph = new LxGraph();
        //Read the file
        String filePath = System.getProperty("LOOX_DIR");
        if( graph.read(filePath + "/MinCard-" + cardName + ".jlx") != null ) {
            ClientDebug.print("Error reading the jlx file for card " + cardName);
            return;
        }
        LxGroup cardInCard = (LxGroup) graph.getComponent("CardGroup");
        cardInCard.setName("SubCard:"+cardId+"."+cardInCardId);
        cardInCard.setUserData(new CardData(cardName + "-" + cardId + "." + cardInCardId));
        
        //Change the names for the ports
        int i;
        int count = cardInCard.getComponentCount();
        for(i = 0 ; i < count ; i++ ) {
            LxComponent c = cardInCard.getComponent(i);
            String name = c.getName();
            if( name.startsWith("Port:") ) {
                int k = name.indexOf('$');
                // Everything from the '$' on is replaced by "<card>.<position>", e.g. "Port:1.$"
                // becomes "Port:1.4.2".
                c.setName(name.substring(0,k) + cardId + "." + cardInCardId);
            }
        }
        card.add(cardInCard);
        cardInCard.setCenter(r.getCenter());
    } catch(java.lang.NumberFormatException e) {
    }
}

/* removeCard(String cardId)
 * -----------------------------------------
 * finds the group object in the view and removes it. It does nothing if 
 * the card in the slot is not found.
 */
public void removeCard(String cardId) {
    LxComponent part = m_lxGraph.getComponent("Card:"+cardId);
    if( part != null ) {
        m_lxGraph.remove(part);
    }

}

/* removeCardInCard(String cardId, String cardInCardId)
 * ----------------------------------------------------------------
 * finds the group object in the view and removes it. It does nothing if 
 * the card in the slot is not found.
 */
public void removeCardInCard(String cardId, String cardInCardId) {

    LxGroup card = (LxGroup) m_lxGraph.getComponent("Card:" + cardId);
    if( card == null ) {
        return;
    }
    LxComponent part = card.getComponent("SubCard:"+cardId + "." + cardInCardId);
    if( part != null ) {
        card.remove(part);
    }
}

public void addPowerSupply(String slot, String type) {
}

public void addFan(String slot, String type) {
}

public void setPowerSupplyStatus(String slot, String status) {
}

public void setHotSwapStatus(String slot, String status) {
}

/* setViewEnabled(boolean enable)
 * -------------------------------
 * disables operations on the view. If enable is set to true,
 * the view operation are enabled.
 */
public void setViewEnabled(boolean enable) {
    m_viewEnabled = enable;
}

/* setEventListener(LooxEventListener listener)
 * ---------------------------------------------
 * Sets the passed LooxEventListener as the 
 * object to notify when a selectable object is activated.
 */
public void setEventListener(LooxEventListener listener) {
    m_eventListener = listener;
    // The zoom panel reports to the same listener.
    m_zoomPanel.setEventListener(m_eventListener);
}

public void selectComponents(int mode, Vector v){
    // Mode 0: port selected
    if( mode == COMP_PORT && v.size() != 0) {
        //To select a port we have to find the slot oid
        String moId = (String) v.get(0);
        // The id needs at least two dots: "1.4.2" gives portId "4.2" and cardId "4". With fewer
        // dots, substring throws.
        String portId = moId.substring(moId.indexOf('.')+1);
        String cardId = portId.substring(0,portId.indexOf('.'));
        //Select the card
        selectCard("Card:"+cardId);
        //Notify the Zoom panel of the selected port
        m_zoomPanel.selectComponents(mode, v);
    }
    // Mode 1: card selected
    if( mode == COMP_CARD && v.size() != 0 ) {
        String moId = (String) v.get(0);
        // "T1-4" gives card id "4".
        String cardId = moId.substring(moId.lastIndexOf('-')+1);
        selectCard("Card:"+cardId);
    }

}

// Loox Specific Methods
/* setPortStatus(Hashtable data)
 * ------------------------------
 * data contains the status of the ports for a card.
 */
public void setPortStatus(Hashtable data) {
    Enumeration keys = data.keys();
    String key;
    String value;
    
    // Gets the cardId of the selected Card
    String cardId = "0";
    if( m_selectedCard != null ) {
        cardId = m_selectedCard.substring(m_selectedCard.lastIndexOf(':')+1);
    }

    Hashtable toZoom = new Hashtable();
    while(keys.hasMoreElements() ) {
        key = (String) keys.nextElement();
        value = (String) data.get(key);
        //Set External Port Status.
        // The card id is the second dot-separated field of the key

        String portId = key.substring(key.indexOf('.')+1);
        // Same parse as selectComponents: key "1.4.2" belongs to card "4".
        String id = portId.substring(0,portId.indexOf('.'));
        if( (cardId.equals(id)) ) {
            toZoom.put(key,value);
        }
        // Every port is painted and stored in its card's CardData, whether or not its card is
        // selected.
        setPortStatusProperties(id,"Port:"+key,value);
    }
    // The zoom panel is updated only when some key belongs to the selected card.
    if( !toZoom.isEmpty() ) {
        m_zoomPanel.setPortStatus(toZoom);
    }
}

private class CardData {

    /**
     * Port status keyed by the port name without "Port:", filled by setPortStatusProperties.
     */
    public Hashtable m_portStatus;
    public String m_moId;

    public CardData(String moId) {
        m_moId = moId;
        m_portStatus = new Hashtable();
    }

    public void setPortStatus(String portId, String value) {
        m_portStatus.put(portId,value);
    }
}
}

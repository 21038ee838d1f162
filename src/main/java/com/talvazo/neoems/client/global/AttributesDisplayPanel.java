package com.talvazo.neoems.client.global;

import com.klg.jclass.field.JCTextField;
import com.talvazo.util.OrderedHashtable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
   This class represents a panel that has default attribute editing ui's for the
   specific GisObjects subtypes. The panel takes one of AttributeDefinition type
   implementers and displays an UI based on the specific object type's definition
 */
public class AttributesDisplayPanel extends JPanel {
    /**Number of columns of the layout*/
    private int m_numColumns;

    /** Attribute definition interface implementer (on which the UI is to be built)
     */
    private AttributeDefinitionInterface m_attributeDefIntf;

    /** Attribute definitions for the currently selected object type
     */
    private OrderedHashtable m_attributes;

    /**Type of the Gisobject which is currently selected*/
    private int m_type;

    /**For any user data required*/
    private Object m_userData;

    /**hold all dynamic UI components, index by the attribute names*/
    private Hashtable m_components;

    /**
       Constructor
       set's the default columns to 4
     */
    public AttributesDisplayPanel(AttributeDefinitionInterface intf,int type) {
        // The GridBag layout must be set and the component map created before initialiseView adds
        // and records controls.
        initComponents();
        m_components = new Hashtable();
        // Columns count cells, not attributes: each attribute takes a label cell and a control
        // cell, so 4 columns hold two attributes per row.
        m_numColumns = 4;
        m_attributeDefIntf = intf;
        m_type = type;
        initialiseView();
    }

    /**
       configure the number of columns to be displayed
       @param cols number of columns
     */
    public void setColumns(int cols) {
        // initialiseView runs in the constructor, so a later call does not move controls already
        // laid out.
        m_numColumns = cols;
    }

    /**
       Set User Data
       @param data user data (use for anything you want)
     */
    public void setUserData(Object data) {
        m_userData = data;
    }

    /**
       Get User data
       @return user data
     */
    public Object getUserData() {
        return m_userData;
    }

    /**
       Initialise the view
     */
    private void initialiseView() {
        //get the definitions
        m_attributes = m_attributeDefIntf.getAttributeDefinitions(m_type);

        // With no definitions the panel stays empty and m_attributes stays null.
        if(m_attributes == null) {
            return;
        }

        //run through all attribute definitions and create components
        Enumeration attrNames = m_attributes.keys();

        // Grid position of the next cell; each attribute fills two adjacent cells of the same row.
        int rows = 0;
        int cols = 0;
        while(attrNames.hasMoreElements()) {
            String label = (String) attrNames.nextElement();
            //get the definition corresponding to name
            AttributeDefinitionData data = (AttributeDefinitionData) m_attributes.get(label);
            //create label and data components
            JLabel jlabel = new JLabel(data.getLabel());
            JComponent dataComp = createComponent(data);

            //modify the components based on editable attribute
            switch(data.getCtrlType()) {
                // A non-editable combo is disabled so no other item can be picked; labels need no
                // change.
                case AttributeDefinitionData.CTRL_COMBO: {
                    dataComp.setEnabled(data.isEditable());
                    break;
                }
                case AttributeDefinitionData.CTRL_EDIT: {
                    ((JTextField) dataComp).setEditable(data.isEditable());
                    break;
                }
                case AttributeDefinitionData.KLGRP_CTRL_EDIT: {
                    ((JCTextField) dataComp).setEditable(data.isEditable());
                    break;
                }
            }//switch

            // The control is kept in the definition's user data; setDefaultVals,
            // getAttributeValues and setAttributeValues find it there.
            data.setUserData(dataComp);
            //add the components to layout
            addControl(jlabel, rows, cols++);
            addControl(dataComp, rows, cols++);
            // Keyed by label text, while m_attributes is keyed by attribute name; two definitions
            // with the same label keep only the last control here.
            m_components.put(data.getLabel(), dataComp);
            // With the default 4 columns, attributes land in cells 0-1 and 2-3 of row 0, then 0-1
            // of row 1.
            if (cols == m_numColumns) {
                cols = 0;
                rows++;
            }
        }
    }


    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    // //GEN-BEGIN:initComponents
    private void initComponents() {
        setLayout(new java.awt.GridBagLayout());
    }//GEN-END:initComponents

    /**creates the default component for the type*/
    private JComponent createComponent(AttributeDefinitionData data) {
        // An unknown ctrl type leaves comp null.
        JComponent comp = null;
        switch(data.getCtrlType()) {
            case AttributeDefinitionData.CTRL_LABEL: {
                comp = new JLabel();
                // Minimum and preferred sizes match so GridBagLayout does not shrink the control
                // below 150 pixels wide.
                comp.setMinimumSize(new Dimension(150,12));
                comp.setPreferredSize(new Dimension(150,12));
                break;
            }
            case AttributeDefinitionData.CTRL_COMBO: {
                comp = new JComboBox();
                comp.setMinimumSize(new Dimension(150,21));
                comp.setPreferredSize(new Dimension(150,21));                
                Vector v = data.getPossibleDisplayValues();
                if(v != null) {
                    for(int i=0;i<v.size();i++) {
                        ((JComboBox) comp).addItem(v.get(i));
                    }
                }
                break;
            }
            case AttributeDefinitionData.CTRL_EDIT: {
                comp = new JTextField();
                comp.setMinimumSize(new Dimension(150,16));
                comp.setPreferredSize(new Dimension(150,16));                
                break;
            }
            case AttributeDefinitionData.KLGRP_CTRL_EDIT: {
                // setDefaultVals and setAttributeValues call the validator set here, so a KLGRP
                // definition needs its validator and value model.
                comp = new JCTextField();
                comp.setMinimumSize(new Dimension(150,16));
                comp.setPreferredSize(new Dimension(150,16));                
                ((JCTextField) comp).setValueModel(data.getKLValueModel());
                ((JCTextField) comp).setValidator(data.getKLValidator());
                ((JCTextField) comp).setInvalidInfo(data.getKLInvalidInfo());

                break;
            }
        }//switch
        return comp;
    }

    /**puts the components at specified positions in the layout
       @param comp component to be added
       @param row row in the layout where the component is to be added
       @param col column of the layout where the component is to be added
     */
    private void addControl(JComponent comp, int row, int col) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridy = row;
        g.gridx = col;
        g.fill = GridBagConstraints.HORIZONTAL;
        g.insets = new Insets(2, 5, 2, 5);
        add(comp, g);
    }

    /**
       reset all ctrls to corresponding default values
     */
    public void setDefaultVals() {
        if(m_attributes == null) {
            return;
        }
        Enumeration attrNames = m_attributes.keys();
        while(attrNames.hasMoreElements()) {
            String label = (String) attrNames.nextElement();
            AttributeDefinitionData data = (AttributeDefinitionData) m_attributes.get(label);
            JComponent comp = (JComponent) data.getUserData();// component corresponding to this attribute
            String dVal = data.getDefaultValue();//default value
            // A null default leaves the control as it is; an empty string clears it.
            if(dVal == null)//null default value continue with processing
            {
                continue;
            }

            switch(data.getCtrlType()) {
                case AttributeDefinitionData.CTRL_LABEL: {
                    ((JLabel) comp).setText(dVal);
                    break;
                }
                case AttributeDefinitionData.CTRL_COMBO: {
                    ((JComboBox) comp).setSelectedItem(dVal);
                    break;
                }
                case AttributeDefinitionData.CTRL_EDIT: {
                    ((JTextField) comp).setText(dVal);
                    break;
                }
                case AttributeDefinitionData.KLGRP_CTRL_EDIT: {
                    ((JCTextField) comp).setValue( ((JCTextField) comp).getValidator().getDefaultValue());
                    break;
                }
            }//switch
        }//while
    }

    /**
       get attributes and attribute values
       @return attributes name and values
     */
    public Hashtable getAttributeValues() {

    	Hashtable retVal = new Hashtable();
        if(m_attributes == null) {
            return retVal;
        }
        Enumeration attrNames = m_attributes.keys();
        while(attrNames.hasMoreElements()) {
            String label = (String) attrNames.nextElement();
            AttributeDefinitionData data = (AttributeDefinitionData) m_attributes.get(label);
            JComponent comp = (JComponent) data.getUserData();// component corresponding to this attribute
            String val = "";
            switch(data.getCtrlType()) {
                case AttributeDefinitionData.CTRL_LABEL: {
                    val = ((JLabel) comp).getText();
                    break;
                }
                case AttributeDefinitionData.CTRL_COMBO: {
                    // With actual values the selection is mapped by index, e.g. display
                    // ["Up","Down"] and actual ["1","0"] with "Down" selected gives "0".
                    val = (String) ((JComboBox) comp).getSelectedItem();
                    // there are no actual values if the display and actual values are the
                    // same
                    Vector actualValues = data.getActualValues();

                    // if there are  actual values get them else do nothing
                    if(actualValues!=null) {
                        val = (String) actualValues.get(data.getPossibleDisplayValues().indexOf(val));
                    }

                    break;
                }
                case AttributeDefinitionData.CTRL_EDIT: {
                    val = ((JTextField) comp).getText();
                    break;
                }
                case AttributeDefinitionData.KLGRP_CTRL_EDIT: {
                    // A null value leaves val as the empty string, so the attribute is still
                    // returned.
                    Object valObj = ((JCTextField)comp).getValue();
                    if(valObj != null)
                        val = valObj.toString();

                    break;
                }
            }//switch
            // A null from a label or combo is left out of the result, as Hashtable does not accept
            // null values.
            if(val == null)//null vals ?? continue with processing
                continue;
            retVal.put(label, val);

        }//while
        return retVal;
    }

    /**
       set attributes and attribute values
       @param hash Hashtable containing values
     */
    public void setAttributeValues(Hashtable hash) {
        if(m_attributes == null) {
            return;
        }
        Enumeration attrNames = hash.keys();

        while(attrNames.hasMoreElements()) {
            String label = (String) attrNames.nextElement();
            // The NestedBuilder entry is never shown as an attribute.
            if(label.equals("NestedBuilder"))
                continue;
            String val = (String) hash.get(label);

            if(val == null)//DIscontinue
                continue;

            //if the (parent) hash contains new attributes, simply ignore
            if(!m_attributes.containsKey(label)) {
                continue;
            }

            //get components and definition
            AttributeDefinitionData data = (AttributeDefinitionData) m_attributes.get(label);
            JComponent comp = (JComponent) data.getUserData();// component corresponding to this attribute

            //set corresponding value depending on the ctrl type
            switch(data.getCtrlType()) {
                case AttributeDefinitionData.CTRL_LABEL: {
                    ((JLabel) comp).setText(val);
                    break;
                }
                case AttributeDefinitionData.CTRL_COMBO: {
                    // check if the value is contained in the combo box
                    // if so set it else leave it

                    Vector actualValues = data.getActualValues();

                    // A value not among the actual values leaves the current selection; continue
                    // here moves on to the next attribute, not just out of the switch.
                    if(actualValues != null && !actualValues.contains(val)) {
                       // do nothing if it does not contain  the value
                       continue;
                    }



                    // Reverse of getAttributeValues: actual "0" at index 1 selects display item
                    // "Down". Without actual values the string is used as is, and a non-editable
                    // JComboBox ignores an item it does not list.
                    if(actualValues!=null) {
                        // get the display value for the actual value held in the attribute

                            val = (String) data.getPossibleDisplayValues().get(actualValues.indexOf(val));
                    }

                    ((JComboBox) comp).setSelectedItem(val);

                    break;
                }
                case AttributeDefinitionData.CTRL_EDIT: {
                    ((JTextField) comp).setText(val);
                    break;
                }
                case AttributeDefinitionData.KLGRP_CTRL_EDIT: {

                    // The text is parsed by the validator into the value model's class, so the
                    // control holds a typed value rather than the raw string.
                    Object objVal = ((JCTextField) comp).getValidator().parse(((JCTextField) comp).getValueModel().getValueClass(), val);

                    ((JCTextField) comp).setValue(objVal);

                    break;
                }
            }//switch
        }//while
    }

	/**
	 * Returns the panel's own map, keyed by label.
	 */
	public Hashtable getAllComponents()
	{
		return m_components;
	}
}

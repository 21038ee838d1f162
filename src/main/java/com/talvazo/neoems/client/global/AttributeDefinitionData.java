package com.talvazo.neoems.client.global;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueModel;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * This class is used to store the details of attributes added for different
 * type of objects to be created. This data would be used to decide what kind of
 * UI with validation is required for each attribute.
 */
public class AttributeDefinitionData {
	// attribute display label (represents the attribute name)
	private String m_label;

	// local constant
	// display Label
	public static final int CTRL_LABEL = 1;

	// Combo Box
	public static final int CTRL_COMBO = 2;

	// simple Text Edit
	public static final int CTRL_EDIT = 3;

	// Text Edit which can use Klg validations
	public static final int KLGRP_CTRL_EDIT = 4;

	// type of UI/Validation check to be applied
	private int m_ctrlType;

	// default value of the attribute
	private String m_defaultValue;

	// if the attribute is a combo type, then this vector stores
	// "display the values"
	private Vector m_possibleDisplayValues;

	// if the attribute is a combo , then this vector stores
	// "actual" values represented by display values
	private Vector m_actualValues;

	// is the ctrl user editable?
	private boolean m_editable;

	// klogic class vars (if used)
	private JCValidator m_klValidator;

	private JCInvalidInfo m_klInvalidInfo;

	private JCValueModel m_klValueModel;

	// some user specific data
	private Object m_userData;

	/**
	 * Constructor which initialises the label and ctrl type
	 * 
	 * @param label the label string
	 * @param ctrlType type of UI ctrl to be used (one of the defined constants)
	 */
	public AttributeDefinitionData(String label, int ctrlType, boolean editable) {
		// The default value starts as an empty string, so setDefaultVals clears the control
		// instead of skipping it.
		m_label = label;
		m_ctrlType = ctrlType;
		m_editable = editable;
		m_defaultValue = "";
	}

	/**
	 * Constructor which initialises the label ,ctrl type and default value
	 * 
	 * @param label the label string
	 * @param ctrlType type of UI ctrl to be used (one of the defined constants)
	 * @param defaultValue string representing default value
	 */
	public AttributeDefinitionData(String label, int ctrlType, String defaultValue, boolean editable) {
		// A null defaultValue here makes setDefaultVals leave the control untouched.
		m_label = label;
		m_ctrlType = ctrlType;
		m_defaultValue = defaultValue;
		m_editable = editable;
	}

	/**
	 * fill up "possible values" vector. This would be used when the ctrl type is
	 * combo
	 * 
	 * @param possibleValues string list of possible values
	 */
	public void setpossibleValues(Vector possibleValues) {
		// The vector is stored as given, so later changes to it show up in the values read back.
		m_possibleDisplayValues = possibleValues;
		// for all practical purposes actual values are identical te the display
		// values
		m_actualValues = null;
	}

	/**
	 * set the displayValues and the actual values for the combos that holds both
	 * the actual and display value at different indices
	 * 
	 * @param displayValues
	 * @param actualValues
	 */
	public void setDisplayAndActualValues(Vector displayValues, Vector actualValues) {
		// Both lists must be index-aligned: display entry i stands for actual entry i, as
		// AttributesDisplayPanel maps between them by position.
		m_possibleDisplayValues = displayValues;
		m_actualValues = actualValues;
	}

	/**
	 * fill up "possible values" vector. This would be used when the ctrl type is
	 * combo
	 * 
	 * @param pv string list of possible values
	 */
	public void setpossibleValues(String[] pv) {
		// A null array gives a null vector, which createComponent treats as a combo with no items.
		m_possibleDisplayValues = toVector(pv);
		// for all practical purposes actual values are identical te the display
		// values
		m_actualValues = null;
	}

	/**
	 * set the displayValues and the actual values for the combos that holds both
	 * the actual and display value at different indices
	 * 
	 * @param displayValues
	 * @param actualValues
	 */
	public void setDisplayAndActualValues(String[] displayValues, String[] actualValues) {
		m_possibleDisplayValues = toVector(displayValues);
		m_actualValues = toVector(actualValues);
	}

	/**
	 * set klogic class vars (if used)
	 * 
	 * @param validator
	 * @param invalidInfo
	 * @param valueModel
	 */
	public void setKLCtrlData(JCValidator validator, JCInvalidInfo invalidInfo, JCValueModel valueModel) {
		// These are read only for KLGRP_CTRL_EDIT controls, where createComponent passes them to
		// the JCTextField.
		m_klValidator = validator;
		m_klInvalidInfo = invalidInfo;
		m_klValueModel = valueModel;
	}

	/**
	 * set the userData
	 * 
	 * @param userData
	 */
	public void setUserData(Object userData) {
		// AttributesDisplayPanel stores the created UI component here, replacing any earlier user
		// data.
		m_userData = userData;
	}

	/**
	 * access methods
	 */
	/**
	 * access the label
	 * 
	 * @return the label for this attribute
	 */
	public String getLabel() {
		return m_label;
	}

	/**
	 * access the ctrl type
	 * 
	 * @return the ctrl type of this attribute
	 */
	public int getCtrlType() {
		return m_ctrlType;
	}

	/**
	 * access the default value
	 * 
	 * @return defaultvalue
	 */
	public String getDefaultValue() {
		return m_defaultValue;
	}

	/**
	 * access the display possible values
	 * 
	 * @return the display values list
	 */
	public Vector getPossibleDisplayValues() {
		return m_possibleDisplayValues;
	}

	/**
	 * get the user data
	 * 
	 * @return the user data específied
	 */
	public Object getUserData() {
		return m_userData;
	}

	/**
	 * the actual values for the possible display values()
	 * 
	 * @return
	 */
	public Vector getActualValues() {
		return m_actualValues;
	}

	public JCInvalidInfo getKLInvalidInfo() {
		return m_klInvalidInfo;
	}

	public JCValidator getKLValidator() {
		return m_klValidator;
	}

	public JCValueModel getKLValueModel() {
		return m_klValueModel;
	}

	/**
	 * Access methods for other fields
	 * 
	 * @return editability of the attribute (whoteher user can edit it)
	 */
	public boolean isEditable() {
		return m_editable;
	}

	/**
	 * Returns null for a null array so the "no values" meaning is kept; an empty array gives an
	 * empty vector.
	 */
	private Vector toVector(String[] array) {
		if (array == null) {
			return null;
		}
		int vec_len = Array.getLength(array);

		Vector vect_Data = new Vector();
		for (int i = 0; i < vec_len; i++) {
			vect_Data.add(array[i]);
		}
		return vect_Data;
	}
}

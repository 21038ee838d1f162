/*
 * Supplies the attribute definition tables for physical components. getAttributeDefinitions takes
 * a numeric component type and picks a builder, which fills an OrderedHashtable mapping attribute
 * keys to AttributeDefinitionData entries. Each entry holds a label, a control kind, a string
 * argument, a boolean flag and, for combo controls, paired display and actual value lists. The two
 * base port builders create a new table on every call. Each protocol builder calls a base builder
 * and appends its own entries to that copy. All other builders keep their result in a field and
 * return the same object on later calls, and unknown type codes yield null.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.global.AttributeDefinitionData;
import com.talvazo.neoems.client.global.AttributeDefinitionInterface;
import com.talvazo.util.OrderedHashtable;

/**
 * The cached tables live in instance fields, so each instance builds its own set and never sees
 * tables built by another instance.
 */
public class RSPhysicalAttributeInterface implements AttributeDefinitionInterface {

	/**
	 * Type codes accepted by getAttributeDefinitions run from 1 to 22 with no gaps. Ports come in
	 * pairs, an odd code for the general view and the next even code for the advanced view.
	 * Equipment kinds follow at 17 to 22.
	 */
	public final static int TYPE_PORT_ATM_GENERAL 		   = 1;
	public final static int TYPE_PORT_ATM_ADVANCED		   = 2;
	public final static int TYPE_PORT_Ethernet_GENERAL	   = 3;
	public final static int TYPE_PORT_Ethernet_ADVANCED	    = 4;
	public final static int TYPE_PORT_Gigabit_GENERAL	    = 5;
	public final static int TYPE_PORT_Gigabit_ADVANCED	    = 6;
	public final static int TYPE_PORT_GBICMPLS_GENERAL	    = 7;
	public final static int TYPE_PORT_GBICMPLS_ADVANCED	= 8;
	public final static int TYPE_PORT_PoS_GENERAL 		  = 9;
	public final static int TYPE_PORT_PoS_ADVANCED		   = 10;
	public final static int TYPE_PORT_Serial_GENERAL		= 11;
	public final static int TYPE_PORT_Serial_ADVANCED	    = 12;
	public final static int TYPE_PORT_DS1_GENERAL 		  = 13;
	public final static int TYPE_PORT_DS1_ADVANCED		  = 14;
	public final static int TYPE_PORT_DS3_GENERAL 		  = 15;
	public final static int TYPE_PORT_DS3_ADVANCED		  = 16;
	/**
	 * Slot and shelf codes map to builders that put no entries into their tables.
	 */
	public final static int TYPE_CARD			    	    = 17;
	public final static int TYPE_SLOT			    	    = 18;
	public final static int TYPE_SHELF			    	    = 19;
	public final static int TYPE_CHASSIS			    	= 20;
	public final static int TYPE_FAN 					    = 21;
	public final static int TYPE_POWERSUPPLY              = 22;

	/**
	 * Holds whichever table createGeneralPortAttribDefinitions built most recently. The field is
	 * reassigned on every call, so it is not a cache, and tables derived earlier keep their own
	 * older objects.
	 */
	private OrderedHashtable m_portGenAttribs     = null;
	/**
	 * Same rule for the advanced base builder: it is overwritten on each call and only points at
	 * the latest advanced table.
	 */
	private OrderedHashtable m_portAdvAttribs     = null;
	/**
	 * Lazily filled caches: each is null until its builder first runs, then that builder returns
	 * the very same object every time. Any entries a caller adds to a returned table are still
	 * there on the next request.
	 */
	private OrderedHashtable m_portGenEthAttribs     = null;
	private OrderedHashtable m_portAdvEthAttribs     = null;
	private OrderedHashtable m_portGenSonetAttribs     = null;

	/**
	 * ATM caches. The general one extends a fresh general port table and the advanced one extends
	 * a fresh advanced table.
	 */
	private OrderedHashtable m_portGenATMAttribs     = null;
	private OrderedHashtable m_portAdvATMAttribs     = null;

	/**
	 * DS3 caches, built the same way as the ATM pair: fresh base table first, then DS3 entries
	 * appended.
	 */
	private OrderedHashtable m_portGenDS3Attribs     = null;
	private OrderedHashtable m_portAdvDS3Attribs     = null;

	/**
	 * DS1 has only a general cache. Its advanced code goes to the shared advanced builder, which
	 * is rebuilt on every call.
	 */
	private OrderedHashtable m_portGenDS1Attribs     = null;


	/**
	 * Equipment caches follow the same lazy rule, but their tables start empty rather than from a
	 * base port table.
	 */
	private OrderedHashtable m_cardAttribs = null;
	private OrderedHashtable m_slotAttribs = null;
	private OrderedHashtable m_shelfAttribs = null;
	private OrderedHashtable m_chassisAttribs = null;
	private OrderedHashtable m_fanAttribs = null;
	private OrderedHashtable m_powerSupplyAttribs = null;

	/*
	 * @see com.talvazo.neoems.client.global.AttributeDefinitionInterface#getAttributeDefinitions(int)
	 */
	public OrderedHashtable getAttributeDefinitions(int componentType) {
		// Several codes share one builder. Ethernet, Gigabit and GBICMPLS general all return the
		// one cached Gigabit-Ethernet table, so a change made through one code is seen through the
		// others. For example, getAttributeDefinitions(5) on a new instance builds the 5 base
		// entries plus 3 Ethernet entries. A later call with 3 or 7 then returns that same object.
		switch(componentType) {
			case TYPE_PORT_ATM_GENERAL:
				return createGeneralATMPortAttribDefinitions();		
			case TYPE_PORT_ATM_ADVANCED:
				return createAdvancedATMPortAttribDefinitions();		
			case TYPE_PORT_Ethernet_GENERAL:
				return createGeneralGigaEthernetPortAttribDefinitions();		
			// Ethernet, Gigabit, GBICMPLS, PoS, DS1 and Serial advanced codes all use the base
			// advanced builder. Unlike the cached general cases, each request gets a new table.
			case TYPE_PORT_Ethernet_ADVANCED:
				return createAdvancedPortAttribDefinitions();		
			case TYPE_PORT_Gigabit_GENERAL:
				return createGeneralGigaEthernetPortAttribDefinitions();		
			case TYPE_PORT_Gigabit_ADVANCED:
				return createAdvancedPortAttribDefinitions();		
			case TYPE_PORT_GBICMPLS_GENERAL:
				return createGeneralGigaEthernetPortAttribDefinitions();		
			case TYPE_PORT_GBICMPLS_ADVANCED:
				return createAdvancedPortAttribDefinitions();		
				
			case TYPE_PORT_PoS_GENERAL:
				return createGeneralSonetPortAttribDefinitions();		
			case TYPE_PORT_PoS_ADVANCED:
				return createAdvancedPortAttribDefinitions();		

			case TYPE_PORT_DS1_GENERAL:
				return createGeneralDS1AttribDefinitions();		
			case TYPE_PORT_DS1_ADVANCED:
				return createAdvancedPortAttribDefinitions();		

			case TYPE_PORT_DS3_GENERAL:
				return createGeneralDS3AttribDefinitions();		
			case TYPE_PORT_DS3_ADVANCED:
				return createAdvancedDS3AttribDefinitions();		

			// Serial general is the only general port code that gets the bare base table, and it
			// is rebuilt on every request.
			case TYPE_PORT_Serial_GENERAL:
				return createGeneralPortAttribDefinitions();		
			case TYPE_PORT_Serial_ADVANCED:
				return createAdvancedPortAttribDefinitions();		

			case TYPE_CARD:
				return createCardAttribDefinitions();		
			case TYPE_SLOT:
				return createSlotAttribDefinitions();		
			case TYPE_SHELF:
				return createShelfAttribDefinitions();		
			case TYPE_CHASSIS:
				return createChassisAttribDefinitions();		
			case TYPE_FAN:
				return createFanAttribDefinitions();		
			case TYPE_POWERSUPPLY:
				return createPowerSupplyAttribDefinitions();		
			// Any code outside 1 to 22 lands here, so callers must handle a null result rather
			// than an empty table.
			default:
				return null;
		}
	}


	// Builds a fresh table on every call, so callers can extend it without sharing
	private OrderedHashtable createGeneralPortAttribDefinitions() {
		// The field is overwritten without a null check, so it only tracks the latest table.
		// Derived builders that captured an earlier result keep their own reference.
		m_portGenAttribs = new OrderedHashtable();
		
		
		////////////////////////////////////////
		//entPhysicalDescr
		AttributeDefinitionData component = new AttributeDefinitionData(
				"Physical Desc",AttributeDefinitionData.CTRL_EDIT,"",false);
		// In this class every CTRL_COMBO entry is given a display/actual list, and CTRL_EDIT and
		// KLGRP_CTRL_EDIT entries are not. Keep to that pattern when adding entries.
		m_portGenAttribs.put("entPhysicalDescr", component);

		////////////////////////////////////////
		// operationalStatus
		component = new AttributeDefinitionData(
				"Operational Status",AttributeDefinitionData.CTRL_COMBO,"",false);
		// Display and actual arrays are paired by position and must stay the same length. For
		// example, "Up" is stored as "1", "Testing" as "3" and "LowerLayerDown" as "7".
		component.setDisplayAndActualValues( new String[] { "Up"       ,"Down", "Testing", "Unknown", "Dormant", "NotPresent", "LowerLayerDown"  },
											 new String[] { "1"      ,"2"   ,"3"        ,"4"      ,"5"      ,"6"           ,"7" } );
		m_portGenAttribs.put("ifOperStatus", component);
		
		////////////////////////////////////////
		// adminStatus
		component = new AttributeDefinitionData(
				"Admin Status",AttributeDefinitionData.CTRL_COMBO,"Up",true);
		// The third constructor argument here is "Up", a display string rather than its actual
		// value "1". Because Down is listed first, position 0 pairs "Down" with "2" and position 1
		// pairs "Up" with "1".
		component.setDisplayAndActualValues( new String[] { "Down","Up" },
											 new String[] { "2"   ,"1" } );
		m_portGenAttribs.put("ifAdminStatus", component);
		////////////////////////////////////////
		// Link Up/Down Trap Enable
		component = new AttributeDefinitionData(
				"Link Up/Down Trap",AttributeDefinitionData.CTRL_COMBO,"Enabled",true);
		// As with admin status, the third argument "Enabled" is a display string. It pairs with
		// "1", and "Disabled" pairs with "2".
		component.setDisplayAndActualValues( new String[] { "Enabled","Disabled" },
											 new String[] { "1"      ,"2" } );
		m_portGenAttribs.put("ifLinkUpDownTrapEnable", component);
		////////////////////////////////////////
		//Customer Id
		component = new AttributeDefinitionData(
				"Customer Id",AttributeDefinitionData.KLGRP_CTRL_EDIT,"",true);
		
		// Customer Id has no display/actual list. Instead it gets an integer validator that allows
		// null, so the field may be left blank.
		JCIntegerValidator intValidator= new JCIntegerValidator();
		intValidator.setAllowNull(true);
		intValidator.setDisplayPattern("");
		intValidator.setEditPattern("");
		JCInvalidInfo ei = new JCInvalidInfo();
		// This policy code is set on the invalid-input info, which is attached to the entry
		// together with the validator.
		ei.setInvalidPolicy(3);
		// The validator, the invalid-input info and an integer value model starting at 1 are
		// attached together in one call. Together they make up the extra control data for this
		// KLGRP_CTRL_EDIT entry.
		component.setKLCtrlData(intValidator,ei
				,new IntegerValueModel(new Integer(1)));
		// customerId is the last key put here. Protocol builders add their own keys only after
		// this method has returned the table.
		m_portGenAttribs.put("customerId" , component);

		// Returns the new table. The field keeps a reference to it only until the next call
		// replaces it.
		return m_portGenAttribs;
	}

	/**
	 * Builds the ten shared advanced port entries into a new table on every call, with no cache
	 * check. The advanced ATM and DS3 builders extend their own copy, and six advanced type codes
	 * return the table directly.
	 */
	private OrderedHashtable createAdvancedPortAttribDefinitions() {
		// Overwritten on every call, just like m_portGenAttribs in the general base builder.
		m_portAdvAttribs = new OrderedHashtable();
		////////////////////////////////////////
		//ifDescr
		AttributeDefinitionData component = 
				new AttributeDefinitionData("Interface Description",
				AttributeDefinitionData.CTRL_EDIT,"",false);
		m_portAdvAttribs.put("ifDescr", component);
		////////////////////////////////////////
		//ifSpeed
		component = new AttributeDefinitionData(
				"Interface Speed",AttributeDefinitionData.CTRL_EDIT,"",false);
		m_portAdvAttribs.put("ifSpeed", component);
		////////////////////////////////////////
		//ifMtu 
		component = new AttributeDefinitionData(
				"Interface MTU",AttributeDefinitionData.CTRL_EDIT,"",false);
		m_portAdvAttribs.put("ifMtu", component);
		////////////////////////////////////////
		//ifPhysAddress
		component = new AttributeDefinitionData(
				"Interface Physical Address",AttributeDefinitionData.CTRL_EDIT,"",false);
		m_portAdvAttribs.put("ifPhysAddress", component);
		////////////////////////////////////////
		//ifLastChange
		component = new AttributeDefinitionData(
				"Last Changed Time",AttributeDefinitionData.CTRL_EDIT,"",false);
		m_portAdvAttribs.put("ifLastChange", component);
		////////////////////////////////////////
		//ifName
		component = new AttributeDefinitionData(
				"Name",AttributeDefinitionData.CTRL_EDIT,"",false);
		m_portAdvAttribs.put("ifName", component);
		////////////////////////////////////////
		//ifHighSpeed
		component = new AttributeDefinitionData(
				"Speed(Mbits)",AttributeDefinitionData.CTRL_EDIT,"",false);
		m_portAdvAttribs.put("ifHighSpeed", component);
		////////////////////////////////////////
		//ifPromiscuousMode
		component = new AttributeDefinitionData(
			"Promiscuous Mode",AttributeDefinitionData.CTRL_COMBO,"",false);
		// True pairs with "1" and False with "2". The same pairing is used for connector present,
		// auto negotiation and FRU elsewhere in this class.
		component.setDisplayAndActualValues( new String[] { "True"   ,"False" },
										   new String[] { "1"      ,"2"  } );

		m_portAdvAttribs.put("ifPromiscuousMode", component);
		////////////////////////////////////////
		//ifConnectorPresent
		component = new AttributeDefinitionData(
				"Connect Present",AttributeDefinitionData.CTRL_COMBO,"",false);
			// Same True "1" / False "2" list as promiscuous mode, but built as a separate array
			// pair for this key.
			component.setDisplayAndActualValues( new String[] { "True"    ,"False" },
											   new String[] { "1"      ,"2"  } );
			m_portAdvAttribs.put("ifConnectorPresent", component);
		
		////////////////////////////////////////
		//ifAlias
		component = new AttributeDefinitionData(
				"Alias Name",AttributeDefinitionData.CTRL_EDIT,"",false);
		m_portAdvAttribs.put("ifAlias", component);

		// Ten entries in all: eight edit fields and two True/False combos.
		return m_portAdvAttribs;
	}
	
	
	/**
	 * Cached general table for Ethernet, Gigabit and GBICMPLS ports. The first call takes a fresh
	 * base general table of 5 entries and appends auto negotiation, MAU type and duplex status,
	 * giving 8 entries.
	 */
	private OrderedHashtable createGeneralGigaEthernetPortAttribDefinitions() {
		// Later calls return the cached object unchanged, including anything a caller put into it.
		if (m_portGenEthAttribs  != null) return m_portGenEthAttribs;

		// This must start from the base builder's output, which is a new object each time. That
		// way, adding Ethernet keys here leaves the ATM, PoS, DS1 and DS3 tables untouched.
		m_portGenEthAttribs= createGeneralPortAttribDefinitions();

		AttributeDefinitionData component = null;

		////////////////////////////////////////
		//ifMauAutoNegSupported
		component = new AttributeDefinitionData(
			"Auto Negotiation",AttributeDefinitionData.CTRL_COMBO,"",false);
		component.setDisplayAndActualValues( new String[] { "True"   ,"False" },
										   new String[] { "1"      ,"2"  } );

		m_portGenEthAttribs.put("ifMauAutoNegSupported", component);
		////////////////////////////////////////
		//ifMauType
		component = new AttributeDefinitionData(
				"Mau Type",AttributeDefinitionData.CTRL_EDIT ,"",false);

		m_portGenEthAttribs.put("ifMauType", component);
		////////////////////////////////////////
		//dot3StatsDuplexStatus
		component = new AttributeDefinitionData(
			"Duplex Status",AttributeDefinitionData.CTRL_COMBO ,"",false);
		// Duplex codes start at 1 for "Unknown", so "Half Duplex" is "2" and "Full Duplex" is "3".
		component.setDisplayAndActualValues( new String[] { "Unknown"   ,"Half Duplex" , "Full Duplex" },
										   new String[] { "1"      ,"2" , "3"  } );
		m_portGenEthAttribs.put("dot3StatsDuplexStatus", component);

		// Three Ethernet keys follow the five base keys in this table.
		return m_portGenEthAttribs;
	}

	/**
	 * Cached general table for PoS ports: the five base entries plus five medium entries, 10 in
	 * all.
	 */
	private OrderedHashtable createGeneralSonetPortAttribDefinitions() {
		if (m_portGenSonetAttribs  != null) return m_portGenSonetAttribs ;
		
		// Starts from a fresh base table so the medium keys added below stay out of every other
		// port table.
		m_portGenSonetAttribs= createGeneralPortAttribDefinitions();

		AttributeDefinitionData component = null;

		////////////////////////////////////////
		// Medium Type
		component = new AttributeDefinitionData(
				"Medium Type",AttributeDefinitionData.CTRL_COMBO,"",true);
		// Two medium types map to "1" and "2" by position. The same list is repeated in the
		// advanced ATM table.
		component.setDisplayAndActualValues( new String[] { "Sonet"   ,"SDH"  },
										   new String[] { "1"      ,"2"  } );
		m_portGenSonetAttribs.put("sonetMediumType", component);
		////////////////////////////////////////
		//Medium Time Elapsed
		component = new AttributeDefinitionData(
				"Medium Time Elapsed",AttributeDefinitionData.CTRL_EDIT, "",true);
		m_portGenSonetAttribs.put("sonetMediumTimeElapsed", component);
		////////////////////////////////////////
		//sonetMediumLineCoding
		component = new AttributeDefinitionData(
				"Medium Line Coding",AttributeDefinitionData.CTRL_COMBO,"",true);
		// Five line coding choices map to "1" through "5", so "NRZ" is "4".
		component.setDisplayAndActualValues( new String[] { "Other"   , "B3ZS" , "CMI" ,"NRZ" ,"RZ" },
										   new String[] { "1"    ,"2"  ,"3" ,"4"  ,"5"  } );
		m_portGenSonetAttribs.put("sonetMediumLineCoding", component);
		////////////////////////////////////////
		//sonetMediumLineType
		component = new AttributeDefinitionData(
				"Medium Line Type",AttributeDefinitionData.CTRL_COMBO,"",true);
		component.setDisplayAndActualValues( new String[] { "Other"   , "Short Single Mode" , "Long Single Mode" ,"Multi Mode" ,"Coax" ,"UTP" },
										   new String[] { "1"    ,"2"  ,"3" ,"4"  ,"5" ,"6"  } );
		m_portGenSonetAttribs.put("sonetMediumLineType", component);
		////////////////////////////////////////
		//sonetMediumLoopbackConfig
		component = new AttributeDefinitionData(
				"Medium Loopback Config",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portGenSonetAttribs.put("sonetMediumLoopbackConfig", component);
		////////////////////////////////////////

		return m_portGenAttribs;
	}

	/**
	 * Cached general table for ATM ports: the base five entries plus five VPI/VCI entries. The
	 * fourth argument is true for the three maximum entries and false for the two current-value
	 * entries.
	 */
	private OrderedHashtable createGeneralATMPortAttribDefinitions() {
		if (m_portGenATMAttribs!= null) return m_portGenATMAttribs;

		// The fresh base table means the ATM keys never appear in the Ethernet or DS tables.
		m_portGenATMAttribs= createGeneralPortAttribDefinitions();

		AttributeDefinitionData component = null;

		////////////////////////////////////////
		// atmInterfaceMaxVccs
		component = new AttributeDefinitionData(
				"Maximum VCCs",AttributeDefinitionData.CTRL_EDIT,"",true);
		// All five ATM general entries are edit fields, so none has a display/actual list.
		m_portGenATMAttribs.put("atmInterfaceMaxVccs", component);
		////////////////////////////////////////
		//atmInterfaceMaxActiveVpiBits
		component = new AttributeDefinitionData(
				"Maximum Active VPI bits",AttributeDefinitionData.CTRL_EDIT, "",true);
		m_portGenATMAttribs.put("atmInterfaceMaxActiveVpiBits", component);
		////////////////////////////////////////
		//atmInterfaceMaxActiveVciBits
		component = new AttributeDefinitionData(
				"Maximum Active VCI bits",AttributeDefinitionData.CTRL_EDIT ,"",true);
		m_portGenATMAttribs.put("atmInterfaceMaxActiveVciBits", component);
		////////////////////////////////////////
		//atmInterfaceCurrentMaxVpiBits
		component = new AttributeDefinitionData(
				"Current Max VPI Bits",AttributeDefinitionData.CTRL_EDIT , "",false);
		// Current values use false as the fourth argument, while the maximum entries above use
		// true.
		m_portGenATMAttribs.put("atmInterfaceCurrentMaxVpiBits", component);
		////////////////////////////////////////
		//atmInterfaceCurrentMaxVciBits
		component = new AttributeDefinitionData(
				"Current Max VCI Bits",AttributeDefinitionData.CTRL_EDIT , "",false);
		m_portGenATMAttribs.put("atmInterfaceCurrentMaxVciBits", component);
		////////////////////////////////////////
		return m_portGenATMAttribs;
	}

	/**
	 * Cached advanced table for ATM ports: a fresh advanced table of 10 entries plus eight ATM
	 * entries and five medium entries, 23 in all.
	 */
	private OrderedHashtable createAdvancedATMPortAttribDefinitions() {
		if (m_portAdvATMAttribs!= null) return m_portAdvATMAttribs;

		// Takes its own advanced table, so these ATM keys do not appear in the tables the
		// dispatcher returns for the other advanced codes.
		m_portAdvATMAttribs = createAdvancedPortAttribDefinitions();

		AttributeDefinitionData component = null;

		////////////////////////////////////////
		//atmInterfaceMaxVpcs
		component = new AttributeDefinitionData(
				"Maximum VPCs",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portAdvATMAttribs.put("atmInterfaceMaxVpcs", component);
		////////////////////////////////////////
		//atmInterfaceConfVpcs
		component = new AttributeDefinitionData(
				"Configured VPCs",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_portAdvATMAttribs.put("atmInterfaceConfVpcs", component);
		////////////////////////////////////////
		//atmInterfaceConfVccs
		component = new AttributeDefinitionData(
			"Configured VCCs",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_portAdvATMAttribs.put("atmInterfaceConfVccs", component);
		////////////////////////////////////////
		//atmInterfaceIlmiVpi
		component = new AttributeDefinitionData(
			"ILMI VPI",AttributeDefinitionData.CTRL_EDIT, "",true);
		m_portAdvATMAttribs.put("atmInterfaceIlmiVpi", component);
		////////////////////////////////////////
		//atmInterfaceIlmiVci
		component = new AttributeDefinitionData(
			"ILMI VCI",AttributeDefinitionData.CTRL_EDIT, "",true);
		m_portAdvATMAttribs.put("atmInterfaceIlmiVci", component);
		////////////////////////////////////////
		//atmInterfaceMyNeighborIpAddress
		component = new AttributeDefinitionData(
			"Neighbor IP Address",AttributeDefinitionData.CTRL_EDIT, "",true);
		m_portAdvATMAttribs.put("atmInterfaceMyNeighborIpAddress", component);
		////////////////////////////////////////
		//atmInterfaceMyNeighborIfName
		component = new AttributeDefinitionData(
			"Neighbor If Name",AttributeDefinitionData.CTRL_EDIT, "",true);
		m_portAdvATMAttribs.put("atmInterfaceMyNeighborIfName", component);
		////////////////////////////////////////
		//atmInterfaceSubscrAddress
		component = new AttributeDefinitionData(
			"Subscr Address",AttributeDefinitionData.CTRL_EDIT, "",true);
		m_portAdvATMAttribs.put("atmInterfaceSubscrAddress", component);
				
		////////////////////////////////////////
		// Medium Type
		component = new AttributeDefinitionData(
				"Medium Type",AttributeDefinitionData.CTRL_COMBO,"",true);
		// The medium entries are copied from the PoS general builder as separate
		// AttributeDefinitionData objects. Editing one copy does not affect the other, so both
		// lists need the same change if the choices move.
		component.setDisplayAndActualValues( new String[] { "Sonet"   ,"SDH"  },
										   new String[] { "1"      ,"2"  } );
		m_portAdvATMAttribs.put("sonetMediumType", component);
		////////////////////////////////////////
		//Medium Time Elapsed
		component = new AttributeDefinitionData(
				"Medium Time Elapsed",AttributeDefinitionData.CTRL_EDIT, "",true);
		m_portAdvATMAttribs.put("sonetMediumTimeElapsed", component);
		////////////////////////////////////////
		//sonetMediumLineCoding
		component = new AttributeDefinitionData(
				"Medium Line Coding",AttributeDefinitionData.CTRL_COMBO,"",true);
		component.setDisplayAndActualValues( new String[] { "Other"   , "B3ZS" , "CMI" ,"NRZ" ,"RZ" },
										   new String[] { "1"    ,"2"  ,"3" ,"4"  ,"5"  } );
		m_portAdvATMAttribs.put("sonetMediumLineCoding", component);
		////////////////////////////////////////
		//sonetMediumLineType
		component = new AttributeDefinitionData(
				"Medium Line Type",AttributeDefinitionData.CTRL_COMBO,"",true);
		component.setDisplayAndActualValues( new String[] { "Other"   , "Short Single Mode" , "Long Single Mode" ,"Multi Mode" ,"Coax" ,"UTP" },
										   new String[] { "1"    ,"2"  ,"3" ,"4"  ,"5" ,"6"  } );
		m_portAdvATMAttribs.put("sonetMediumLineType", component);
		////////////////////////////////////////
		//sonetMediumLoopbackConfig
		component = new AttributeDefinitionData(
				"Medium Loopback Config",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portAdvATMAttribs.put("sonetMediumLoopbackConfig", component);
		////////////////////////////////////////

		return m_portAdvATMAttribs;
	}

	/**
	 * Cached general table for DS3 ports: the base five entries plus six line entries, 11 in all.
	 */
	private OrderedHashtable createGeneralDS3AttribDefinitions() {
		if (m_portGenDS3Attribs!= null) return m_portGenDS3Attribs;
		
		m_portGenDS3Attribs= createGeneralPortAttribDefinitions();

		AttributeDefinitionData component = null;

		////////////////////////////////////////
		//LineType
		component = new AttributeDefinitionData(
				"Line Type",AttributeDefinitionData.CTRL_COMBO,"",true);
		// Eight line type choices map to "1" through "8" by position. The first five are dsx3
		// kinds and the last three are e3.
		component.setDisplayAndActualValues( new String[] { "dsx3other"   , "dsx3M23" , "dsx3SYNTRAN" ,"dsx3CbitParity"
														 ,"dsx3ClearChannel" ,"e3other"  ,"e3Framed"  , "e3Plep" },
										   new String[] { "1"    ,"2"  ,"3" ,"4"  ,"5", "6" ,"7"  , "8"  } );
		m_portGenDS3Attribs.put("dsx3LineType", component);
		////////////////////////////////////////
		//LineCoding
		component = new AttributeDefinitionData(
				"Line Coding",AttributeDefinitionData.CTRL_COMBO,"",true);
		component.setDisplayAndActualValues( new String[] { "Other"   , "B3ZS" , "HDB3" },
										   new String[] { "1"    ,"2"  ,"3" } );
		m_portGenDS3Attribs.put("dsx3LineCoding", component);
		////////////////////////////////////////
		//SendCode
		component = new AttributeDefinitionData(
				"Send Code",AttributeDefinitionData.CTRL_COMBO,"",true);
		// Six send code choices pair with "1" through "6". For example, "Reset Code" is "4". The
		// DS1 builder uses the same list under its own key.
		component.setDisplayAndActualValues(
			new String[] {"No Code", "Line Code", "Payload Code", "Reset Code", "DS1 Loop Code", "Test Pattern"}, 
			new String[] { "1"    ,"2"  ,"3" ,"4" , "5" , "6" } );
		m_portGenDS3Attribs.put("dsx3SendCode", component);
		////////////////////////////////////////
		//dsx3CircuitIdentifier
		component = new AttributeDefinitionData(
				"Circuit Identifier",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portGenDS3Attribs.put("dsx3CircuitIdentifier", component);

		////////////////////////////////////////
		//dsx3TransmitClockSource
		component = new AttributeDefinitionData(
				"Transmit Clock Source",AttributeDefinitionData.CTRL_COMBO,"",true);
		// Three clock sources map to "1" through "3". The same list appears again for DS1.
		component.setDisplayAndActualValues( new String[] { "Loop Timing"   , "Local Timing","Through Timing" },
										   new String[] { "1"    ,"2"  ,"3" } );
		m_portGenDS3Attribs.put("dsx3TransmitClockSource", component);
		////////////////////////////////////////
		//dsx3LineLength
		component = new AttributeDefinitionData(
				"Line Length",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portGenDS3Attribs.put("dsx3LineLength", component);
		
		return m_portGenDS3Attribs;
	}

	/**
	 * Cached advanced table for DS3 ports: a fresh advanced table of 10 entries plus four DS3
	 * entries, 14 in all.
	 */
	private OrderedHashtable createAdvancedDS3AttribDefinitions() {
		if (m_portAdvDS3Attribs!= null) return m_portAdvDS3Attribs;
		
		m_portAdvDS3Attribs = createAdvancedPortAttribDefinitions();

		AttributeDefinitionData component = null;

		////////////////////////////////////////
		//dsx3LoopbackConfig
		component = new AttributeDefinitionData(
				"LoopBack Config",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portAdvDS3Attribs.put("dsx3LoopbackConfig", component);
		////////////////////////////////////////
		//dsx3LineStatusChangeTrapEnable
		component = new AttributeDefinitionData(
				"Line Status Change Trap",AttributeDefinitionData.CTRL_COMBO, "",true);
		// The first choice pairs with "1" and the second with "2".
		component.setDisplayAndActualValues( new String[] { "Enable"   , "Diasable" },
										   new String[] { "1"    ,"2"  } );
		m_portAdvDS3Attribs.put("dsx3LineStatusChangeTrapEnable", component);
		////////////////////////////////////////
		//dsx3LoopbackStatus
		component = new AttributeDefinitionData(
			"LoopBack Status",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_portAdvDS3Attribs.put("dsx3LoopbackStatus", component);
		////////////////////////////////////////
		//dsx3Channelization
		component = new AttributeDefinitionData(
			"Channelization",AttributeDefinitionData.CTRL_COMBO, "",true);
		// Here "Disable" is "1", "Enable" is "2" and "Enabled DS2" is "3", the reverse of the trap
		// list above. Do not assume one code means enabled across keys.
		component.setDisplayAndActualValues( new String[] { "Disable"   , "Enable", "Enabled DS2" },
										   new String[] { "1"    ,"2"  ,"3"  } );
		m_portAdvDS3Attribs.put("dsx3Channelization", component);
		////////////////////////////////////////

		return m_portAdvDS3Attribs;
	}

	/**
	 * Cached general table for DS1 ports: the base five entries plus eight DS1 entries, 13 in all.
	 * Line coding, send code and clock source reuse the DS3 choice lists under dsx1 keys.
	 */
	private OrderedHashtable createGeneralDS1AttribDefinitions() {
		if (m_portGenDS1Attribs!= null) return m_portGenDS1Attribs;
		
		m_portGenDS1Attribs= createGeneralPortAttribDefinitions();

		AttributeDefinitionData component = null;

		////////////////////////////////////////
		//LineType
		component = new AttributeDefinitionData(
				"Line Type",AttributeDefinitionData.CTRL_COMBO,"",true);
		// Eight choices are paired with "1" through "8" by position, like the DS3 line type list.
		component.setDisplayAndActualValues( new String[] { "dsx1other"   , "dsx1M23" , "dsx1SYNTRAN" ,"dsx1CbitParity"
														 ,"dsx1ClearChannel" ,"e3other"  ,"e3Framed"  , "e3Plep" },
										   new String[] { "1"    ,"2"  ,"3" ,"4"  ,"5", "6" ,"7"  , "8"  } );
		m_portGenDS1Attribs.put("dsx1LineType", component);
		////////////////////////////////////////
		//LineCoding
		component = new AttributeDefinitionData(
				"Line Coding",AttributeDefinitionData.CTRL_COMBO,"",true);
		// Three coding choices map to "1" through "3", so "HDB3" is "3".
		component.setDisplayAndActualValues( new String[] { "Other"   , "B3ZS" , "HDB3" },
										   new String[] { "1"    ,"2"  ,"3" } );
		m_portGenDS1Attribs.put("dsx1LineCoding", component);
		////////////////////////////////////////
		//SendCode
		component = new AttributeDefinitionData(
				"Send Code",AttributeDefinitionData.CTRL_COMBO,"",true);
		component.setDisplayAndActualValues(
			new String[] {"No Code", "Line Code", "Payload Code", "Reset Code", "DS1 Loop Code", "Test Pattern"}, 
			new String[] { "1"    ,"2"  ,"3" ,"4" , "5" , "6" } );
		m_portGenDS1Attribs.put("dsx1SendCode", component);
		////////////////////////////////////////
		//dsx1CircuitIdentifier
		component = new AttributeDefinitionData(
				"Circuit Identifier",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portGenDS1Attribs.put("dsx1CircuitIdentifier", component);
		////////////////////////////////////////
		//dsx1SignalMode
		component = new AttributeDefinitionData(
				"Signal Mode",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portGenDS1Attribs.put("dsx1SignalMode", component);
		////////////////////////////////////////
		//dsx1TransmitClockSource
		component = new AttributeDefinitionData(
				"Transmit Clock Source",AttributeDefinitionData.CTRL_COMBO,"",true);
		component.setDisplayAndActualValues( new String[] { "Loop Timing"   , "Local Timing","Through Timing" },
										   new String[] { "1"    ,"2"  ,"3" } );
		m_portGenDS1Attribs.put("dsx1TransmitClockSource", component);
		////////////////////////////////////////
		//dsx1Fdl
		component = new AttributeDefinitionData(
				"Facility Data Link",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portGenDS1Attribs.put("dsx1Fdl", component);
		////////////////////////////////////////
		//dsx1LineLength
		component = new AttributeDefinitionData(
				"Line Length",AttributeDefinitionData.CTRL_EDIT,"",true);
		m_portGenDS1Attribs.put("dsx1LineLength", component);

		return m_portGenDS1Attribs;
	}




	/**
	 * Cached card table built from scratch rather than from a port base table. It holds six
	 * entries: four edit fields and two combos.
	 */
	private OrderedHashtable createCardAttribDefinitions() {
		if (m_cardAttribs != null) return m_cardAttribs;
		
		m_cardAttribs = new OrderedHashtable();
		////////////////////////////////////////
		//entPhysicalHardwareRev
		AttributeDefinitionData component = new AttributeDefinitionData(
				"Hardware Version",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_cardAttribs.put("entPhysicalHardwareRev", component);
		////////////////////////////////////////
		//entPhysicalFirmwareRev
		component = new AttributeDefinitionData(
				"Firmware Version",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_cardAttribs.put("entPhysicalFirmwareRev", component);
		////////////////////////////////////////
		//entPhysicalModelName
		component = new AttributeDefinitionData(
				"Model Name",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_cardAttribs.put("entPhysicalModelName", component);
		////////////////////////////////////////
		// sysHwModuleStatus
		component = new AttributeDefinitionData(
			"Module Status",AttributeDefinitionData.CTRL_COMBO, "",true);
		// "Online" is stored as "1" and "Offline" as "2".
		component.setDisplayAndActualValues( new String[] { "Online"     ,"Offline"	},
		                                   new String[] { "1"	       ,"2"		});

		m_cardAttribs.put("sysHwModuleStatus", component);
		////////////////////////////////////////
		//rsInventoryModuleAssetCLEI
		component = new AttributeDefinitionData(
				"CLEI Code",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_cardAttribs.put("rsInventoryModuleAssetCLEI", component);
			////////////////////////////////////////
		// rateLimitState
		component = new AttributeDefinitionData(
			"Aggregate Rate Limiting State",AttributeDefinitionData.CTRL_COMBO, "",true);
		// Unlike every other combo here, the actual values are the lowercase words "enable" and
		// "disable" rather than numeric strings. Code reading this key's actual value gets text.
		component.setDisplayAndActualValues( new String[] { "Enable"      ,"Disable" },
		                                   new String[] { "enable"	        ,"disable" });

		m_cardAttribs.put("rateLimitState", component);
		// Returns the cached field, so later card requests get this same object.
		return m_cardAttribs;
	}

	/**
	 * Caches a table with no entries. getAttributeDefinitions(18) therefore returns a non-null,
	 * empty table rather than null.
	 */
	private OrderedHashtable createSlotAttribDefinitions() {
		if (m_slotAttribs != null) return m_slotAttribs;
		
		m_slotAttribs = new OrderedHashtable();
		return m_slotAttribs;
	}


	/**
	 * Same as the slot builder: getAttributeDefinitions(19) yields a cached, empty table.
	 */
	private OrderedHashtable createShelfAttribDefinitions() {
		if (m_shelfAttribs != null) return m_shelfAttribs;
		
		m_shelfAttribs = new OrderedHashtable();
		return m_shelfAttribs;
	}

	/**
	 * Cached chassis table of six edit entries, all with false as the fourth argument and no
	 * display/actual lists.
	 */
	private OrderedHashtable createChassisAttribDefinitions() {
		if (m_chassisAttribs != null) return m_chassisAttribs;
		
		m_chassisAttribs = new OrderedHashtable();
				////////////////////////////////////////
		//entPhysicalVendorType
		AttributeDefinitionData component = new AttributeDefinitionData(
				"Vendor Type",AttributeDefinitionData.CTRL_EDIT,"",false);
		m_chassisAttribs.put("entPhysicalVendorType", component);

		////////////////////////////////////////
		//entPhysicalHardwareRev
		component = new AttributeDefinitionData(
				"Hardware Version",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_chassisAttribs.put("entPhysicalHardwareRev", component);
		////////////////////////////////////////
		//entPhysicalFirmwareRev
		component = new AttributeDefinitionData(
				"Firmware Version",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_chassisAttribs.put("entPhysicalFirmwareRev", component);
		////////////////////////////////////////
		//entPhysicalSoftwareRev
		component = new AttributeDefinitionData(
				"Software Version",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_chassisAttribs.put("entPhysicalSoftwareRev", component);
		////////////////////////////////////////
		//entPhysicalModelName
		component = new AttributeDefinitionData(
				"Model Name",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_chassisAttribs.put("entPhysicalModelName", component);
		////////////////////////////////////////
		//CLEI Code
		//rsInventoryChassisAssetCLEI
		component = new AttributeDefinitionData(
				"CLEI Code",AttributeDefinitionData.CTRL_EDIT, "",false);
		// Each equipment kind uses its own CLEI key: module, chassis, fan and power supply.
		// entPhysicalModelName, by contrast, is the same key in the card, chassis, fan and power
		// supply tables.
		m_chassisAttribs.put("rsInventoryChassisAssetCLEI", component);
		return m_chassisAttribs;
	}


	/**
	 * Cached fan table of four entries: a status combo, model name, CLEI code and an FRU combo.
	 */
	private OrderedHashtable createFanAttribDefinitions() {
		if (m_fanAttribs != null) return m_fanAttribs;
		
		m_fanAttribs = new OrderedHashtable();
		////////////////////////////////////////
		// sysHwFan
		AttributeDefinitionData component = new AttributeDefinitionData(
			"Status",AttributeDefinitionData.CTRL_COMBO, "",false);
		// Three status codes: "Working" is "1", "Not Working" is "2" and "Unknown" is "3".
		component.setDisplayAndActualValues( new String[] { "Working"     ,"Not Working","Unknown" },
		                                   new String[] { "1"	       ,"2"        ,"3"    });

		m_fanAttribs.put("sysHwFan", component);
		
		////////////////////////////////////////
		//entPhysicalModelName
		component = new AttributeDefinitionData(
				"Model Name",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_fanAttribs.put("entPhysicalModelName", component);
		////////////////////////////////////////
		//CLEI Code
		//rsInventoryFanAssetCLEI
		component = new AttributeDefinitionData(
				"CLEI Code",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_fanAttribs.put("rsInventoryFanAssetCLEI", component);
		////////////////////////////////////////
		//FRU
		//entPhysicalIsFRU
		component = new AttributeDefinitionData(
				"FRU",AttributeDefinitionData.CTRL_COMBO, "",false);
		component.setDisplayAndActualValues( new String[] { "True"   ,"False" },
										   new String[] { "1"      ,"2"  } );

		m_fanAttribs.put("entPhysicalIsFRU", component);

		
		return m_fanAttribs;
	}

	/**
	 * Cached power supply table with the same four-entry layout as the fan table, but a different
	 * status list and CLEI key.
	 */
	private OrderedHashtable createPowerSupplyAttribDefinitions() {
		if (m_powerSupplyAttribs != null) return m_powerSupplyAttribs;
		
		m_powerSupplyAttribs = new OrderedHashtable();
		////////////////////////////////////////
		// powerSupplyStatus
		AttributeDefinitionData component = new AttributeDefinitionData(
				"Status",AttributeDefinitionData.CTRL_COMBO, "",false);
		// "Disabled" maps to "0" and "Enabled" to "1", the only list in this class whose codes
		// start at 0. Do not assume the 1/2 pattern used by other on/off choices.
		component.setDisplayAndActualValues( new String[] { "Disabled"   ,"Enabled" },
									 	   new String[] { "0"         ,"1"   } );

		m_powerSupplyAttribs.put("powerSupplyStatus", component);
		////////////////////////////////////////
		//entPhysicalModelName
		component = new AttributeDefinitionData(
				"Model Name",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_powerSupplyAttribs.put("entPhysicalModelName", component);
		////////////////////////////////////////
		//CLEI Code
		//rsInventoryPowerSupplyAssetCLEI
		component = new AttributeDefinitionData(
				"CLEI Code",AttributeDefinitionData.CTRL_EDIT, "",false);
		m_powerSupplyAttribs.put("rsInventoryPowerSupplyAssetCLEI", component);
		////////////////////////////////////////
		//FRU
		//entPhysicalIsFRU
		component = new AttributeDefinitionData(
			"FRU",AttributeDefinitionData.CTRL_COMBO, "",false);
		// Same True "1" / False "2" FRU pairing as in the fan table, built as a separate entry
		// object.
		component.setDisplayAndActualValues( new String[] { "True"   ,"False" },
		                                   new String[] { "1"      ,"2"  } );

		m_powerSupplyAttribs.put("entPhysicalIsFRU", component);
		
		return m_powerSupplyAttribs;
	}

}

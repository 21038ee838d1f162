package com.talvazo.neoems.client.global;

import com.talvazo.util.OrderedHashtable;

/**
   This interface is to be implemented by any class that interacts with the
   AttributeDisplayPanel class.  The interface and the underlying classes
   provide the concrete implementations of the default attributes for each
   GisObject type.
 */
public interface AttributeDefinitionInterface {
    /**
       Get a OrderedHashtable containing AttributeDefinitionData where, key = name (representing attribute name),
       value = AttributeDefinitionData (containing all details about the attribute)
       for all its attributes
       @return OrderedHashtable of AttributeDefinitionData for its all attributes
     */
    public OrderedHashtable getAttributeDefinitions(int type);
}

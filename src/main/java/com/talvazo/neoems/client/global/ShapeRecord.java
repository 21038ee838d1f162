package com.talvazo.neoems.client.global;

import java.io.Serializable;
import java.util.Vector;

/**
 * A single record of a shape (.DBF) file. The raw bytes of the record start at
 * a given offset in the value buffer and are laid out according to the field
 * descriptors.
 */
public class ShapeRecord implements Serializable{
    /**
     * Field order must match the byte layout. A field's position is the sum of the lengths of the
     * fields before it, added to _offset.
     */
    public final Vector _fields;// schema(all fields) for this record
    final byte[] _values; // values of this record
    final int _offset;
    public ShapeRecord(Vector fields, byte[] values, int offset){
        _fields=fields; _values = values; _offset = offset;
    }
    /**
     * return the value of a column of interest in this record
     * @param name name of the column (shape field) of interest
     * @return the value of the field of interest in the current shape record
     */
    public Object get(String name){
        int offset = 0;
        for (int i = 0; i < _fields.size(); ++i){
            ShapeFieldDescriptor f = (ShapeFieldDescriptor)_fields.get(i);
            // The first field with this name wins; an unknown name returns null.
            if (f.name.equals(name)){
                switch (f.type){
                    case 'C':
                        return new String(_values, _offset+offset, f.length);
                    case 'N':{
                        String str = new String(_values, _offset+offset, f.length);
                        // Surrounding space padding is trimmed before parsing. Anything other than an
                        // optional sign and digits throws NumberFormatException.
                        return new Integer(str.trim());
                        }
                    case 'L':
                        // Logical and memo values are not decoded; null is returned.
                        return null;
                    case 'D':
                        // Dates always read 8 bytes, whatever the field length.
                        return new String(_values, _offset+offset, 8);
                    case 'M':
                        return null;
                    case '2':{
                        String str = new String(_values, _offset+offset, f.length);
                        return new Integer(str);
                    }
                    case '4':{
                        String str = new String(_values, _offset+offset, f.length);
                        return new Integer(str);
                    }
                    case 'F':{
                        String str = new String(_values, _offset+offset, f.length);
                        return new Double(str);
                    }
                    case '8':{
                        String str = new String(_values, _offset+offset, f.length);
                        return new Double(str);
                    }
                    default:
                        return null;
                }
            }
            offset = offset + f.length; // keep going

        }
        return null;
    }
}

package com.talvazo.neoems.client.global;

import java.io.Serializable;

/**
 * A ShapeField describes a field in a Shape file (.DBF)
 * A shape field can be one from the following primitive types.
 *<pre>
 *   c:C   (characters.) this is an ascii string of length < 256
 *   n:N   (numbers.) this is an ascii string representing an integer, with length < 37.
 *   i:I   (integers.) these are 32 bit little endian integers (according to the spec).
 *   d:D   (dates.) this is an 8 character string in the format YYYYMMDD.
 *   f:F   (floating point.) this is an ascii string with length < 256.
 *   l:L   (logical.) this is 1 byte - ?/Y/y means true, N/n means false; ? means no value.
 *   m:M   (memo.) this is a string of ascii text beginning with a 32 bit integer
 *                  pointing to the start block of the memo entry in the memo (.DBT) file
 *                  or a string of 10 spaces if no memo entry.
 *</pre>
 */
public class ShapeFieldDescriptor implements Serializable{
    public final String name;
    public final byte type;
    public int length;
    /**
     * The length arrives as a signed byte, so stored values 128..255 come in as -128..-1. Adding
     * 256 maps them back, e.g. -56 becomes 200, giving 0..255 for byte input.
     */
    public ShapeFieldDescriptor(String n, byte t, int len){
        name = n; type = t; length = len;
        // the length is stored as an unsigned byte
        if (length < 0){
            length = length + 256;
        }
        System.out.println("field " + n + " Length is " + length + " Type is " + (char)t);
    }
}

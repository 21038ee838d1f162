/*
 * Filters insertions into a Swing text document by building the whole text that would result and
 * accepting it only if it fits the chosen type and length limit. A rejected insertion beeps and
 * leaves the document unchanged, while removals are never checked.
 */
package com.talvazo.neoems.client.global;

import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ValidationDocument extends PlainDocument{
	
	public final static int DECIMAL_TYPE	= 1;
	public final static int HEXA_TYPE		= 2;
	public final static int STRING_TYPE		= 3;
	
	private int 	m_textType;
	/**
	 * A value of -1 means no length limit.
	 */
	private long	m_txtLength;
	
	public ValidationDocument(int textType, long txtLength){
		
		m_txtLength = txtLength;
		m_textType 	= textType;
	}
	
	public ValidationDocument(int textType){
		
		m_txtLength = -1;
		m_textType 	= textType;
	}	
	
	public void insertString(int offs, String str, AttributeSet a) 
							throws BadLocationException {
		// Surrounding spaces are stripped before checking, so pasted " 42 " inserts "42".
		str = str.trim();
		long iVal = 0;
		String buffer = getText(0, getLength());
		String prefix = buffer.substring(0,offs);
		String postfix = buffer.substring(offs,buffer.length());

		buffer = prefix + str + postfix;
		        
		// Any type other than the three constants inserts nothing.
		switch(m_textType){
			case DECIMAL_TYPE:
				try{
					// The resulting text must parse as a long, so a leading sign is allowed, an
					// empty result is rejected and values beyond the long range beep.
					iVal = Long.parseLong(buffer);

					if(m_txtLength != -1 && buffer.length() >m_txtLength)
							Toolkit.getDefaultToolkit().beep();
					else
						super.insertString(offs, str, a);
				}
				catch (NumberFormatException m){
					Toolkit.getDefaultToolkit().beep();
				}
					
				break;
					
			case HEXA_TYPE:
				// An empty result counts as valid hex, since isHexaDec finds no character to
				// reject.
				if(!isHexaDec(buffer)){
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				
				if(m_txtLength != -1 && buffer.length() >m_txtLength)
						Toolkit.getDefaultToolkit().beep();
					
				else
					super.insertString(offs, str, a);
					
				break;
				
			case STRING_TYPE:
				if(m_txtLength != -1 && buffer.length() >m_txtLength)
						Toolkit.getDefaultToolkit().beep();
					
				else
					super.insertString(offs, str, a);
				
				break;
		}
	}
	
	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);
	}
	
	private boolean isHexaDec(String strHex){
	
		int i;
		
		Vector vecValidValues = new Vector();
		
		vecValidValues.add("a");
		vecValidValues.add("b");
		vecValidValues.add("c");
		vecValidValues.add("d");
		vecValidValues.add("e");
		vecValidValues.add("f");
		
		vecValidValues.add("A");
		vecValidValues.add("B");
		vecValidValues.add("C");
		vecValidValues.add("D");
		vecValidValues.add("E");
		vecValidValues.add("F");
		
		for(i=0; i<=9; i++){
			vecValidValues.add("" + i);
		}
		
		for(i=0; i<strHex.length(); i++){
			
			// Each character is checked against the 22 accepted digits and letters of either case.
			if(!vecValidValues.contains(String.valueOf(strHex.charAt(i))))
				return false;
		}
		return true;
		
	}
	
	
	

}

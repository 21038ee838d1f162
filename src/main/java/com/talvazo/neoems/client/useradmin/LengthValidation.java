/*
 * Limits a plain text document to a maximum number of characters, beeping instead of inserting
 * text that would go over the limit.
 */
package com.talvazo.neoems.client.useradmin;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LengthValidation extends PlainDocument 
{
        /**
         * A cap of 100 applies when the no-argument constructor is used; the other constructor
         * replaces it.
         */
        int length = 100;
        public LengthValidation(int charCount)
        {
            length = charCount;
        }
        public LengthValidation()
        {
            new LengthValidation(length);
        }
        /**
         * Builds the text as it would read after the insert and inserts only if it stays within
         * length. A longer insert is rejected whole: with a cap of 30 and 29 characters present,
         * pasting 2 gives 31, so nothing is inserted.
         */
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            String s = getText(0, getLength());
            String s1 = s.substring(0, offs);
            String s2 = s.substring(offs, s.length());
            String s3 = s1 + str + s2;
            
            try
            {
                if(s3.length() <= length) 
                    super.insertString(offs, str, a);
                else
                {    
                    Toolkit.getDefaultToolkit().beep();
                }    
            }
            catch(NumberFormatException numberformatexception)
            {
                Toolkit.getDefaultToolkit().beep();
            }
        }

        public static void main(String args[])
        {
            new LengthValidation();
        }
        public void remove(int offs, int len) throws BadLocationException
        {
            super.remove(offs, len);
        }


}

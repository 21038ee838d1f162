// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JTable;

/** Prints a JCTable's labels and cells, fitted to the page width, over as many pages as needed. */
public class JCPrintTable implements Printable {
    private final JTable m_table;
    private Printable m_printable;
    private int m_lastPage;

    public JCPrintTable(JCTable table) {
        m_table = table.getTable();
    }

    public int print(Graphics g, PageFormat format, int page) throws PrinterException {
        // the JTable printable only walks forward: start a new one to go back (the preview does)
        if (m_printable == null || page < m_lastPage)
            m_printable = m_table.getPrintable(JTable.PrintMode.FIT_WIDTH, null, null);
        m_lastPage = page;
        return m_printable.print(g, format, page);
    }
}

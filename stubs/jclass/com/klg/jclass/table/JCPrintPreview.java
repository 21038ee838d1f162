// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** A window showing the printed pages of a JCPrintTable one at a time, with Print, page and Close buttons. */
public class JCPrintPreview extends JDialog {
    private static final double SCALE = 0.75;
    private final JCPrintTable m_printTable;
    private final PageFormat m_format = new PageFormat();
    private int m_page;

    public JCPrintPreview(String title, JCPrintTable printTable) {
        super((Frame) null, title, false);
        m_printTable = printTable;
        final JComponent page = new JComponent() {
            protected void paintComponent(Graphics g) {
                g.setColor(Color.white);
                g.fillRect(0, 0, getWidth(), getHeight());
                Graphics2D g2 = (Graphics2D) g.create();
                g2.scale(SCALE, SCALE);
                render(g2, m_page);
                g2.dispose();
            }
        };
        page.setPreferredSize(new Dimension((int) (m_format.getWidth() * SCALE), (int) (m_format.getHeight() * SCALE)));
        JPanel buttons = new JPanel(new FlowLayout());
        addButton(buttons, "Print", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PrinterJob job = PrinterJob.getPrinterJob();
                job.setPrintable(m_printTable, m_format);
                try {
                    if (job.printDialog())
                        job.print();
                } catch (PrinterException ex) {
                    JOptionPane.showMessageDialog(JCPrintPreview.this, ex.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        addButton(buttons, "Previous", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_page > 0)
                    m_page--;
                page.repaint();
            }
        });
        addButton(buttons, "Next", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
                if (render(scratch.createGraphics(), m_page + 1) == Printable.PAGE_EXISTS)
                    m_page++;
                page.repaint();
            }
        });
        addButton(buttons, "Close", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        getContentPane().add(page, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private static void addButton(JPanel panel, String text, ActionListener l) {
        JButton b = new JButton(text);
        b.addActionListener(l);
        panel.add(b);
    }

    private int render(Graphics2D g, int page) {
        try {
            return m_printTable.print(g, m_format, page);
        } catch (PrinterException e) {
            return Printable.NO_SUCH_PAGE;
        }
    }

    /** Opens the window at the given page (0 is the first). */
    public void showPage(int page) {
        m_page = page;
        setLocationRelativeTo(null);
        setVisible(true);
        repaint();
    }
}

/*
 * Builds an About panel around a single shared instance, so instance() returns the same panel
 * until processCleanUp() clears it. The constructor lays out the Swing widgets, loads a drawing
 * from LOOX_DIR/aboutRS.jlx into an LxView, and reads ICONS_DIR/AboutRSEMS.txt into a read-only
 * text area. It then puts the logo from ICONS_DIR onto a label. Those steps must run in that order
 * because the later ones fill widgets that initComponents() creates. The Ok button only calls
 * closeView().
 */
package com.talvazo.neoems.client.common;

import com.loox.jloox.LxGraph;
import com.loox.jloox.LxView;
import com.talvazo.neoems.client.global.DockingPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <p>Description: It displays the 'About' information about RS-EMS</p>
 */
public class AboutRSEMS extends DockingPanel {
    /**
     * Shared instance handed out by instance(). It stays set until processCleanUp() nulls it.
     */
    private static AboutRSEMS 		m_aboutRSEMS;
    /**
     * Read once, when the object is built. If the property is unset, string concatenation makes
     * the path start with "null".
     */
    String                          loc 						= System.getProperty("ICONS_DIR");
    /**
     * Builds up the file's contents one character at a time. It stays empty if the file cannot be
     * read.
     */
    String                          text						= "";
    private LxGraph                 m_lxGraph;
    private LxView                  m_lxView;
    private JPanel                  m_jpnlTop;
    private JPanel                  m_jpnlRSImage;
    private JScrollPane             jScrollPane1;
    private JTextArea               m_jtxtDetails;
    private JLabel                  m_jlblTalvazoImage;
    private JButton                 m_jbutOk;
    
    /**
     * Private, so instance() is the only way to get a panel. initComponents() must come first
     * because initLooxComponents() and the text loading both use widgets it creates.
     */
    private AboutRSEMS () {
            initComponents();
            initLooxComponents();
            BufferedReader fr = null;
            try{
                    fr = 
                            new BufferedReader(
                            new FileReader(loc+"/AboutRSEMS.txt"));
                    // read() returns one character as an int, or -1 at end of file. Each character
                    // is cast back to char and appended.
                    int c;
                    while( (c=fr.read()) != -1) {
                            text = text + (char)c;
                    }
                    // Word wrapping is set only after a successful read. If the file is missing,
                    // the area stays empty and unwrapped.
                    m_jtxtDetails.setLineWrap(true);
                    m_jtxtDetails.setWrapStyleWord(true);
                    m_jtxtDetails.setText( text );
            }catch (FileNotFoundException fe){
                    System.out.println("FileNotFoundException"+ fe.getMessage());
            }catch(IOException io){
                    System.out.println("IOException"+io.getMessage());
            }finally{
                    // fr stays null when the FileReader constructor itself threw, so there is
                    // nothing to close.
                    if (fr != null) {
                            try {
                                    fr.close();
                            } catch (IOException ce) {
                                    System.out.println("IOException"+ce.getMessage());
                            }
                    }
            }

            initOtherComponents();
            m_jbutOk.setMnemonic('o');
            this.setTitle("About RSEMS");
            this.setResizable(false);
    }

    /**
     * Creates the panel on the first call and returns that same object on every later call until
     * processCleanUp().
     */
    public static AboutRSEMS instance() {
            if (m_aboutRSEMS == null) {
                    m_aboutRSEMS = new AboutRSEMS();
            } 
            return m_aboutRSEMS;
    } 

    /**
     * Lays out three rows inside m_jpnlTop. The drawing panel (340x120) spans both columns in row
     * 0, and the 320x250 text scroller spans both in row 1. Row 2 holds the logo in column 0 and
     * the Ok button, anchored east, in column 1.
     */
    private void initComponents() {
            m_jpnlTop = new JPanel();
            m_jpnlRSImage = new JPanel();
            jScrollPane1 = new JScrollPane();
            m_jtxtDetails = new JTextArea();
            m_jlblTalvazoImage = new JLabel();
            m_jbutOk = new JButton();

            this.setLayout(new GridBagLayout());

            m_jpnlTop.setLayout(new GridBagLayout());

            m_jpnlRSImage.setLayout(new BorderLayout());
            m_jpnlRSImage.setPreferredSize(new Dimension(340, 120));
            m_jpnlRSImage.setMinimumSize(new Dimension(340, 120));
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.gridwidth = 2;
            gridBagConstraints13.fill = GridBagConstraints.BOTH;
            m_jpnlTop.add(m_jpnlRSImage, gridBagConstraints13);

            jScrollPane1.setPreferredSize(new Dimension(320, 250));
            jScrollPane1.setMinimumSize(new Dimension(320, 250));
            m_jtxtDetails.setEditable(false);
            jScrollPane1.setViewportView(m_jtxtDetails);

            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.gridy = 1;
            gridBagConstraints12.gridwidth = 2;
            gridBagConstraints12.fill = GridBagConstraints.BOTH;
            gridBagConstraints12.insets = new Insets(10, 10, 10, 10);
            m_jpnlTop.add(jScrollPane1, gridBagConstraints12);

            m_jlblTalvazoImage.setPreferredSize(new Dimension(150, 80));
            m_jlblTalvazoImage.setMinimumSize(new Dimension(150, 80));
            m_jlblTalvazoImage.setMaximumSize(new Dimension(150, 80));
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.gridy = 2;
            gridBagConstraints11.fill = GridBagConstraints.BOTH;
            gridBagConstraints11.insets = new Insets(0, 10, 0, 0);
            m_jpnlTop.add(m_jlblTalvazoImage, gridBagConstraints11);

            m_jbutOk.setPreferredSize(new Dimension(70, 21));
            m_jbutOk.setMaximumSize(new Dimension(70, 21));
            // Style 1 is Font.BOLD.
            m_jbutOk.setFont(new Font("Dialog", 1, 12));
            m_jbutOk.setText("Ok");
            m_jbutOk.setMinimumSize(new Dimension(70, 21));
            m_jbutOk.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                            m_jbutOkActionPerformed(e);
                    }
            });

            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 1;
            gridBagConstraints4.gridy = 2;
            gridBagConstraints4.insets = new Insets(0, 0, 0, 10);
            gridBagConstraints4.anchor = GridBagConstraints.EAST;
            m_jpnlTop.add(m_jbutOk, gridBagConstraints4);

            GridBagConstraints g = new GridBagConstraints();
            g.gridx = 0;g.gridy = 0;
            g.fill = GridBagConstraints.BOTH;
            // The non-zero weights let m_jpnlTop take all the extra space of this panel.
            g.weightx = 100;g.weighty=100;
            this.add(m_jpnlTop,g);
    }

    private void m_jbutOkActionPerformed(ActionEvent e) {
            closeView();

    }

    /**
     * Reads ICONS_DIR again, not the loc field, to find talvazo.gif.
     */
    private void initOtherComponents() {
            String m_location = System.getProperty("ICONS_DIR");
            ImageIcon  m_talvazoIcon = new ImageIcon(m_location + "/talvazo.gif");
            m_jlblTalvazoImage.setIcon(m_talvazoIcon);
    }


    /**
     * Reads the drawing file into m_lxGraph and shows it through an anti-aliased LxView in the
     * centre of m_jpnlRSImage.
     */
    private void initLooxComponents(){
            String m_location = System.getProperty("LOOX_DIR");
            m_lxGraph = new LxGraph();
            m_lxGraph.read(m_location+"/aboutRS.jlx");

            m_lxView = new LxView();
            m_lxView.setGraph(m_lxGraph);
            m_lxView.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                                        RenderingHints.VALUE_ANTIALIAS_ON);
            m_jpnlRSImage.add (m_lxView, BorderLayout.CENTER);
    }

    /**
     * Drops only the static reference, so the next instance() call builds a fresh panel.
     */
    public void processCleanUp() {
            m_aboutRSEMS = null;
    }

} // end of class AboutRSEMS

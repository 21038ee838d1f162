/*
 * Lets a user edit the colours and fonts of the shared RSPropertiesMetalTheme and apply them to
 * the Metal look and feel. The single panel comes from instance(). Its constructor first builds
 * the widgets and fills the style lists. It then copies the theme's eight colours into button
 * backgrounds and its six fonts into name, size and style fields. Each colour button opens a
 * chooser and keeps the pick in its own background. Nothing reaches the theme until Apply checks
 * every size, writes all widgets back through setNewSettings, sets the theme and reinstalls Metal.
 */
package com.talvazo.neoems.client.global;

import com.talvazo.neoems.cltfrm.themes.UISwitchListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Array;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * A GridBag form with eight colour rows, a six-row font grid below them, and a bottom row holding
 * a font-name list and the Apply button; showAsFrame is the only public way to display it besides
 * adding it to another container.
 */
public class ThemeSettingsPanel extends JPanel {


    /**
     * The one panel handed out by instance(); closeView sets it back to null, after which
     * instance() builds a fresh panel that rereads the theme.
     */
    private static ThemeSettingsPanel m_themeSettingsPanel;
    /**
     * Created on the first showAsFrame call for this panel and reused by every later call, so the
     * frame and its listeners exist at most once per panel.
     */
    private JFrame m_jfrmContainer = null;
    private JLabel jLabel1;
    /**
     * The eight colour buttons, down to m_jbutWhite, keep the colour under edit as their
     * background; setNewSettings reads the colours back from there, so each background is the
     * panel's only copy of the pending value.
     */
    private JButton m_jbutPrimary1;
    private JLabel jLabel2;
    private JButton m_jbutPrimary2;
    private JLabel jLabel3;
    private JButton m_jbutPrimary3;
    private JLabel jLabel4;
    private JButton m_jbutSecondary1;
    private JLabel jLabel5;
    private JButton m_jbutSecondary2;
    private JLabel jLabel6;
    private JButton m_jbutSecondary3;
    private JLabel jLabel7;
    private JButton m_jbutBlack;
    private JLabel jLabel8;
    private JButton m_jbutWhite;
    private JButton m_jbutApply;
    private JPanel jPanel1;
    private JLabel jLabel9;
    /**
     * Each font row has a name field, a size field and a style list; the size text must parse as
     * an int for Apply to go ahead.
     */
    private JTextField m_jtxtCtrlFontName;
    private JTextField m_jtxtCtrlFontSize;
    private JComboBox m_jcmbCtrlFontStyle;
    private JLabel jLabel10;
    private JTextField m_jtxtSysFontName;
    private JTextField m_jtxtSysFontSize;
    private JComboBox m_jcmbSysFontStyle;
    private JLabel jLabel11;
    private JTextField m_jtxtUserFontName;
    private JTextField m_jtxtUserFontSize;
    private JComboBox m_jcmbUserFontStyle;
    private JLabel jLabel12;
    private JTextField m_jtxtSubtextFontName;
    private JTextField m_jtxtSubtextFontSize;
    private JComboBox m_jcmbSubtextFontStyle;
    private JLabel jLabel13;
    private JTextField m_jtxtMenuFontName;
    private JTextField m_jtxtMenuFontSize;
    private JComboBox m_jcmbMenuFontStyle;
    private JLabel jLabel14;
    private JTextField m_jtxtWintitleFontName;
    private JTextField m_jtxtWintitleFontSize;
    private JComboBox m_jcmbWintitleFontStyle;
    /**
     * Filled in the constructor with one entry per font face from the local graphics environment,
     * in the order getAllFonts returns them, with no sorting or removal of repeats by this code.
     */
    private JComboBox m_jcmbSystemFontNames;
  

    private ThemeSettingsPanel() {
        // initComponents must run first because it creates every widget; the addItem and
        // setCurrentSettings calls below would otherwise hit null fields.
        initComponents();
        // These three labels must match the strings that setCurrentSettings selects and
        // setNewSettings compares. BOLD is added first, so each list shows BOLD until
        // setCurrentSettings picks the theme's style.
        m_jcmbCtrlFontStyle.addItem("BOLD");
        m_jcmbCtrlFontStyle.addItem("PLAIN");
        m_jcmbCtrlFontStyle.addItem("ITALIC");
        
        m_jcmbSysFontStyle.addItem("BOLD");
        m_jcmbSysFontStyle.addItem("PLAIN");
        m_jcmbSysFontStyle.addItem("ITALIC");
        
        m_jcmbUserFontStyle.addItem("BOLD");
        m_jcmbUserFontStyle.addItem("PLAIN");
        m_jcmbUserFontStyle.addItem("ITALIC");
        
        m_jcmbMenuFontStyle.addItem("BOLD");
        m_jcmbMenuFontStyle.addItem("PLAIN");
        m_jcmbMenuFontStyle.addItem("ITALIC");
        
        m_jcmbSubtextFontStyle.addItem("BOLD");
        m_jcmbSubtextFontStyle.addItem("PLAIN");
        m_jcmbSubtextFontStyle.addItem("ITALIC");
        
        m_jcmbWintitleFontStyle.addItem("BOLD");
        m_jcmbWintitleFontStyle.addItem("PLAIN");
        m_jcmbWintitleFontStyle.addItem("ITALIC");
        
        // Runs after the lists are filled because setSelectedItem on a non-editable combo box
        // leaves the selection unchanged when the item is not in the list.
        setCurrentSettings();
        
        // getAllFonts gives one Font per face, so a family with plain, bold and italic faces adds
        // a separate name for each.
        final Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        // Same value as fonts.length.
        final int length = Array.getLength(fonts);
        Font font;
        for (int i = 0; i < length; i++) {
            font = fonts[i];
            m_jcmbSystemFontNames.addItem(font.getName());

        }
        
    }

    /**
     * Lazily builds the panel on the first call and returns the same one until closeView clears
     * the field. A panel built after that reads the theme again in its constructor, so it shows
     * any changes applied since.
     */
    public static ThemeSettingsPanel instance() {
        if (m_themeSettingsPanel == null) {
            m_themeSettingsPanel = new ThemeSettingsPanel();
        }
        return m_themeSettingsPanel;
    }

    /**
     * Creates the widgets and places them on a GridBag. Rows 0 to 7 hold a label in column 0 and
     * its colour button in column 1, and row 8 is left empty. Row 9 holds the font grid across
     * both columns, and row 10 holds the font-name list in column 0 and Apply in column 1.
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        m_jbutPrimary1 = new JButton();
        jLabel2 = new JLabel();
        m_jbutPrimary2 = new JButton();
        jLabel3 = new JLabel();
        m_jbutPrimary3 = new JButton();
        jLabel4 = new JLabel();
        m_jbutSecondary1 = new JButton();
        jLabel5 = new JLabel();
        m_jbutSecondary2 = new JButton();
        jLabel6 = new JLabel();
        m_jbutSecondary3 = new JButton();
        jLabel7 = new JLabel();
        m_jbutBlack = new JButton();
        jLabel8 = new JLabel();
        m_jbutWhite = new JButton();
        m_jbutApply = new JButton();
        jPanel1 = new JPanel();
        jLabel9 = new JLabel();
        m_jtxtCtrlFontName = new JTextField();
        m_jtxtCtrlFontSize = new JTextField();
        m_jcmbCtrlFontStyle = new JComboBox();
        jLabel10 = new JLabel();
        m_jtxtSysFontName = new JTextField();
        m_jtxtSysFontSize = new JTextField();
        m_jcmbSysFontStyle = new JComboBox();
        jLabel11 = new JLabel();
        m_jtxtUserFontName = new JTextField();
        m_jtxtUserFontSize = new JTextField();
        m_jcmbUserFontStyle = new JComboBox();
        jLabel12 = new JLabel();
        m_jtxtSubtextFontName = new JTextField();
        m_jtxtSubtextFontSize = new JTextField();
        m_jcmbSubtextFontStyle = new JComboBox();
        jLabel13 = new JLabel();
        m_jtxtMenuFontName = new JTextField();
        m_jtxtMenuFontSize = new JTextField();
        m_jcmbMenuFontStyle = new JComboBox();
        jLabel14 = new JLabel();
        m_jtxtWintitleFontName = new JTextField();
        m_jtxtWintitleFontSize = new JTextField();
        m_jcmbWintitleFontStyle = new JComboBox();
        m_jcmbSystemFontNames=new JComboBox();
        

        setLayout(new GridBagLayout());

        setPreferredSize(new Dimension(600, 400));
        setMinimumSize(new Dimension(600, 400));
        jLabel1.setPreferredSize(new Dimension(150, 12));
        jLabel1.setText("Primary1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Only the first row gets a top inset of 5; the rows below use 0, so the bottom inset of 5
        // alone spaces them.
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel1, gridBagConstraints);

        m_jbutPrimary1.setPreferredSize(new Dimension(150, 12));
        m_jbutPrimary1.setMinimumSize(new Dimension(150, 12));
        // This red is replaced by the theme's Primary1 colour when the constructor calls
        // setCurrentSettings.
        m_jbutPrimary1.setBackground(Color.red);
        m_jbutPrimary1.setMaximumSize(new Dimension(150, 12));
        m_jbutPrimary1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutPrimary1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        // ipadx adds 25 pixels to the button's width, so a swatch with a preferred width of 150
        // lays out about 175 wide.
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_jbutPrimary1, gridBagConstraints);

        jLabel2.setPreferredSize(new Dimension(150, 12));
        jLabel2.setText("Primary2");
        gridBagConstraints = new GridBagConstraints();
        // Each later row sets gridy and leaves gridx as RELATIVE, so the label added first lands
        // in column 0 and the button added after it in column 1.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel2, gridBagConstraints);

        m_jbutPrimary2.setPreferredSize(new Dimension(150, 12));
        m_jbutPrimary2.setMinimumSize(new Dimension(150, 12));
        m_jbutPrimary2.setMaximumSize(new Dimension(150, 12));
        m_jbutPrimary2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutPrimary2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_jbutPrimary2, gridBagConstraints);

        jLabel3.setPreferredSize(new Dimension(150, 12));
        jLabel3.setText("Primary3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel3, gridBagConstraints);

        m_jbutPrimary3.setPreferredSize(new Dimension(150, 12));
        m_jbutPrimary3.setMinimumSize(new Dimension(150, 12));
        m_jbutPrimary3.setMaximumSize(new Dimension(150, 12));
        m_jbutPrimary3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutPrimary3ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_jbutPrimary3, gridBagConstraints);

        jLabel4.setPreferredSize(new Dimension(150, 12));
        jLabel4.setText("Secondary1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel4, gridBagConstraints);

        m_jbutSecondary1.setPreferredSize(new Dimension(150, 12));
        m_jbutSecondary1.setMinimumSize(new Dimension(150, 12));
        m_jbutSecondary1.setMaximumSize(new Dimension(150, 12));
        m_jbutSecondary1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutSecondary1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_jbutSecondary1, gridBagConstraints);

        jLabel5.setPreferredSize(new Dimension(150, 12));
        jLabel5.setText("Secondary2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel5, gridBagConstraints);

        m_jbutSecondary2.setPreferredSize(new Dimension(150, 12));
        m_jbutSecondary2.setMinimumSize(new Dimension(150, 12));
        m_jbutSecondary2.setMaximumSize(new Dimension(150, 12));
        m_jbutSecondary2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutSecondary2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_jbutSecondary2, gridBagConstraints);

        jLabel6.setPreferredSize(new Dimension(150, 12));
        jLabel6.setText("Secondary3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel6, gridBagConstraints);

        m_jbutSecondary3.setPreferredSize(new Dimension(150, 12));
        m_jbutSecondary3.setMinimumSize(new Dimension(150, 12));
        m_jbutSecondary3.setMaximumSize(new Dimension(150, 12));
        m_jbutSecondary3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutSecondary3ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_jbutSecondary3, gridBagConstraints);

        jLabel7.setPreferredSize(new Dimension(150, 12));
        jLabel7.setText("Black");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel7, gridBagConstraints);

        m_jbutBlack.setPreferredSize(new Dimension(150, 12));
        m_jbutBlack.setMinimumSize(new Dimension(150, 12));
        m_jbutBlack.setMaximumSize(new Dimension(150, 12));
        m_jbutBlack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutBlackActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_jbutBlack, gridBagConstraints);

        jLabel8.setPreferredSize(new Dimension(150, 12));
        jLabel8.setText("White");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel8, gridBagConstraints);

        m_jbutWhite.setPreferredSize(new Dimension(150, 12));
        m_jbutWhite.setMinimumSize(new Dimension(150, 12));
        m_jbutWhite.setMaximumSize(new Dimension(150, 12));
        m_jbutWhite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutWhiteActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_jbutWhite, gridBagConstraints);

        m_jbutApply.setPreferredSize(new Dimension(150, 23));
        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        // Apply sits in column 1 of row 10, anchored east, beside the font-name list that takes
        // column 0 of the same row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        add(m_jbutApply, gridBagConstraints);

        // Six rows of four cells, filled left to right in add order: label, name, size and style
        // for each font. GridLayout gives every cell the largest preferred size among the
        // children, so the 150-wide fields set the column width. Adding a widget out of order
        // shifts every later one into the wrong cell.
        jPanel1.setLayout(new GridLayout(6, 4));

        jLabel9.setText("ControlFont");
        jPanel1.add(jLabel9);

        m_jtxtCtrlFontName.setPreferredSize(new Dimension(150, 16));
        m_jtxtCtrlFontName.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtCtrlFontName);

        m_jtxtCtrlFontSize.setPreferredSize(new Dimension(150, 16));
        m_jtxtCtrlFontSize.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtCtrlFontSize);

        m_jcmbCtrlFontStyle.setPreferredSize(new Dimension(150, 21));
        jPanel1.add(m_jcmbCtrlFontStyle);

        jLabel10.setText("SystemFont");
        jPanel1.add(jLabel10);

        m_jtxtSysFontName.setPreferredSize(new Dimension(150, 16));
        m_jtxtSysFontName.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtSysFontName);

        m_jtxtSysFontSize.setPreferredSize(new Dimension(150, 16));
        m_jtxtSysFontSize.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtSysFontSize);

        m_jcmbSysFontStyle.setPreferredSize(new Dimension(150, 21));
        jPanel1.add(m_jcmbSysFontStyle);

        jLabel11.setText("UserlFont");
        jPanel1.add(jLabel11);

        m_jtxtUserFontName.setPreferredSize(new Dimension(150, 16));
        m_jtxtUserFontName.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtUserFontName);

        m_jtxtUserFontSize.setPreferredSize(new Dimension(150, 16));
        m_jtxtUserFontSize.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtUserFontSize);

        m_jcmbUserFontStyle.setPreferredSize(new Dimension(150, 21));
        jPanel1.add(m_jcmbUserFontStyle);

        jLabel12.setText("SubtextFont");
        jPanel1.add(jLabel12);

        m_jtxtSubtextFontName.setPreferredSize(new Dimension(150, 16));
        m_jtxtSubtextFontName.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtSubtextFontName);

        m_jtxtSubtextFontSize.setPreferredSize(new Dimension(150, 16));
        m_jtxtSubtextFontSize.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtSubtextFontSize);

        m_jcmbSubtextFontStyle.setPreferredSize(new Dimension(150, 21));
        jPanel1.add(m_jcmbSubtextFontStyle);

        jLabel13.setText("MenuFont");
        jPanel1.add(jLabel13);

        m_jtxtMenuFontName.setPreferredSize(new Dimension(150, 16));
        m_jtxtMenuFontName.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtMenuFontName);

        m_jtxtMenuFontSize.setPreferredSize(new Dimension(150, 16));
        m_jtxtMenuFontSize.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtMenuFontSize);

        m_jcmbMenuFontStyle.setPreferredSize(new Dimension(150, 21));
        jPanel1.add(m_jcmbMenuFontStyle);

        jLabel14.setText("WinTiitleFont");
        jPanel1.add(jLabel14);

        m_jtxtWintitleFontName.setPreferredSize(new Dimension(150, 16));
        m_jtxtWintitleFontName.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtWintitleFontName);

        m_jtxtWintitleFontSize.setPreferredSize(new Dimension(150, 16));
        m_jtxtWintitleFontSize.setMinimumSize(new Dimension(150, 16));
        jPanel1.add(m_jtxtWintitleFontSize);

        m_jcmbWintitleFontStyle.setPreferredSize(new Dimension(150, 21));
        jPanel1.add(m_jcmbWintitleFontStyle);

        gridBagConstraints = new GridBagConstraints();
        // weightx 100 with fill BOTH lets the font grid take any extra width, since no other
        // component here has a weight.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100;
        add(jPanel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy = 10;
        add(m_jcmbSystemFontNames,gridBagConstraints);

    }

    /**
     * Order matters here. The sizes are checked first, so a size that is empty or not a whole
     * number is reported and leaves the theme untouched. The theme is then filled, made the
     * current Metal theme, and only then is Metal reinstalled so it reads the new values.
     */
    private void m_jbutApplyActionPerformed(ActionEvent evt) {

        // The same six size fields that setNewSettings parses; leaving one out here would let
        // setNewSettings throw part way through. For example "12" passes, while "", "12.5" or "12
        // " stop here, and "-3" or "0" parse and pass.
        JTextField[] sizes = {m_jtxtCtrlFontSize, m_jtxtSysFontSize, m_jtxtUserFontSize,
                m_jtxtMenuFontSize, m_jtxtWintitleFontSize, m_jtxtSubtextFontSize};
        for (int i = 0; i < sizes.length; i++) {
            try {
                // The parsed value is discarded; the call only tests that the text is a valid int.
                Integer.parseInt(sizes[i].getText());
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this, "Font size must be a whole number", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // Reached only when all six sizes parse, so setNewSettings cannot fail on a size.
        setNewSettings();
        MetalLookAndFeel.setCurrentTheme(RSPropertiesMetalTheme.getInstance());
        try {
            // setLookAndFeel fires a UIManager property change, which reaches the listener that
            // showAsFrame registers. Any exception it throws is caught below, and Apply returns
            // normally.
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        } catch (Exception e) {
        }

    }

    /**
     * The button's background is the only place the picked colour is kept until Apply. A cancelled
     * chooser gives back the button's current colour, so Apply keeps it.
     */
    private void m_jbutWhiteActionPerformed(ActionEvent evt) {
        Color color = getColor(m_jbutWhite.getBackground());
        m_jbutWhite.setBackground(color);
    }

    private void m_jbutBlackActionPerformed(ActionEvent evt) {
        Color color = getColor(m_jbutBlack.getBackground());
        m_jbutBlack.setBackground(color);
    }

    private void m_jbutSecondary3ActionPerformed(ActionEvent evt) {
        Color color = getColor(m_jbutSecondary3.getBackground());
        m_jbutSecondary3.setBackground(color);
    }

    private void m_jbutSecondary2ActionPerformed(ActionEvent evt) {
        Color color = getColor(m_jbutSecondary2.getBackground());
        m_jbutSecondary2.setBackground(color);
    }

    private void m_jbutSecondary1ActionPerformed(ActionEvent evt) {
        Color color = getColor(m_jbutSecondary1.getBackground());
        m_jbutSecondary1.setBackground(color);
    }

    private void m_jbutPrimary3ActionPerformed(ActionEvent evt) {
        Color color = getColor(m_jbutPrimary3.getBackground());
        m_jbutPrimary3.setBackground(color);
    }

    private void m_jbutPrimary2ActionPerformed(ActionEvent evt) {
        Color color = getColor(m_jbutPrimary2.getBackground());
        m_jbutPrimary2.setBackground(color);
    }

    private void m_jbutPrimary1ActionPerformed(ActionEvent evt) {
        Color color = getColor(m_jbutPrimary1.getBackground());
        m_jbutPrimary1.setBackground(color);
    }

    /**
     * Opens a modal colour chooser over this panel, starting at the current colour. It returns
     * that colour unchanged when the dialog is cancelled.
     */
    private Color getColor(Color color) {
        Color chosen = JColorChooser.showDialog(this, "Choose the color", color);
        return chosen == null ? color : chosen;
    }

    /**
     * Copies the shared theme into the widgets: eight colours into button backgrounds, then six
     * fonts as face name, point size and style. The style is tested only against Font.BOLD and
     * Font.PLAIN, so both ITALIC and BOLD|ITALIC select ITALIC. Changing a combo label needs the
     * same change here and in setNewSettings.
     */
    private void setCurrentSettings() {

        RSPropertiesMetalTheme theme = RSPropertiesMetalTheme.getInstance();
        
        // Plain copies of the theme's colours, not its ColorUIResources, so that a look-and-feel
        // update of this window keeps them.
        m_jbutPrimary1.setBackground(new Color(theme.getPrimary1().getRGB()));
        m_jbutPrimary2.setBackground(new Color(theme.getPrimary2().getRGB()));
        m_jbutPrimary3.setBackground(new Color(theme.getPrimary3().getRGB()));

        m_jbutSecondary1.setBackground(new Color(theme.getSecondary1().getRGB()));
        m_jbutSecondary2.setBackground(new Color(theme.getSecondary2().getRGB()));
        m_jbutSecondary3.setBackground(new Color(theme.getSecondary3().getRGB()));

        m_jbutBlack.setBackground(new Color(theme.getBlack().getRGB()));
        m_jbutWhite.setBackground(new Color(theme.getWhite().getRGB()));

        Font font = theme.getControlTextFont();
        // getFontName gives the face name, which can differ from the name the font was built with.
        // setNewSettings later passes this text unchanged to the FontUIResource constructor.
        m_jtxtCtrlFontName.setText(font.getFontName());
        // The size becomes plain decimal text, for example 12 becomes "12", which the Apply check
        // parses back.
        m_jtxtCtrlFontSize.setText(font.getSize() + "");
        int style = font.getStyle();
        // A style of 3 (BOLD|ITALIC) fails both tests and lands on ITALIC, so a later Apply writes
        // the font back as italic only.
        if (style == Font.BOLD) {
            m_jcmbCtrlFontStyle.setSelectedItem("BOLD");
        } else if (style == Font.PLAIN) {
            m_jcmbCtrlFontStyle.setSelectedItem("PLAIN");
        } else {
            m_jcmbCtrlFontStyle.setSelectedItem("ITALIC");
        }

        // The next five blocks repeat the same copy for the system, user, menu, window title and
        // subtext fonts, each into its own row of fields.
        font = theme.getSystemTextFont();
        m_jtxtSysFontName.setText(font.getFontName());
        m_jtxtSysFontSize.setText(font.getSize() + "");
        style = font.getStyle();
        if (style == Font.BOLD) {
            m_jcmbSysFontStyle.setSelectedItem("BOLD");
        } else if (style == Font.PLAIN) {
            m_jcmbSysFontStyle.setSelectedItem("PLAIN");
        } else {
            m_jcmbSysFontStyle.setSelectedItem("ITALIC");
        }

        font = theme.getUserTextFont();
        m_jtxtUserFontName.setText(font.getFontName());
        m_jtxtUserFontSize.setText(font.getSize() + "");
        style = font.getStyle();
        if (style == Font.BOLD) {
            m_jcmbUserFontStyle.setSelectedItem("BOLD");
        } else if (style == Font.PLAIN) {
            m_jcmbUserFontStyle.setSelectedItem("PLAIN");
        } else {
            m_jcmbUserFontStyle.setSelectedItem("ITALIC");
        }

        font = theme.getMenuTextFont();
        m_jtxtMenuFontName.setText(font.getFontName());
        m_jtxtMenuFontSize.setText(font.getSize() + "");
        style = font.getStyle();
        if (style == Font.BOLD) {
            m_jcmbMenuFontStyle.setSelectedItem("BOLD");
        } else if (style == Font.PLAIN) {
            m_jcmbMenuFontStyle.setSelectedItem("PLAIN");
        } else {
            m_jcmbMenuFontStyle.setSelectedItem("ITALIC");
        }

        font = theme.getWindowTitleFont();
        m_jtxtWintitleFontName.setText(font.getFontName());
        m_jtxtWintitleFontSize.setText(font.getSize() + "");
        style = font.getStyle();
        if (style == Font.BOLD) {
            m_jcmbWintitleFontStyle.setSelectedItem("BOLD");
        } else if (style == Font.PLAIN) {
            m_jcmbWintitleFontStyle.setSelectedItem("PLAIN");
        } else {
            m_jcmbWintitleFontStyle.setSelectedItem("ITALIC");
        }

        font = theme.getSubTextFont();
        m_jtxtSubtextFontName.setText(font.getFontName());
        m_jtxtSubtextFontSize.setText(font.getSize() + "");
        style = font.getStyle();
        if (style == Font.BOLD) {
            m_jcmbSubtextFontStyle.setSelectedItem("BOLD");
        } else if (style == Font.PLAIN) {
            m_jcmbSubtextFontStyle.setSelectedItem("PLAIN");
        } else {
            m_jcmbSubtextFontStyle.setSelectedItem("ITALIC");
        }

    }

    /**
     * Writes every widget back into the shared theme instance, colours first, then fonts in a
     * fixed order. If a size field is empty or not a whole number, Integer.parseInt throws part
     * way through, and the setters already called stay applied, so Apply checks the sizes first.
     */
    private void setNewSettings() {

        // Each colour is wrapped in ColorUIResource, marking it as a look-and-feel value. On a
        // later look-and-feel update Swing replaces such values, while the plain Colors that
        // setCurrentSettings puts on the buttons are kept.
        RSPropertiesMetalTheme theme = RSPropertiesMetalTheme.getInstance();
        theme.setPrimary1(new ColorUIResource(m_jbutPrimary1.getBackground()));
        theme.setPrimary2(new ColorUIResource(m_jbutPrimary2.getBackground()));
        theme.setPrimary3(new ColorUIResource(m_jbutPrimary3.getBackground()));

        theme.setSecondary1(new ColorUIResource(m_jbutSecondary1.getBackground()));
        theme.setSecondary2(new ColorUIResource(m_jbutSecondary2.getBackground()));
        theme.setSecondary3(new ColorUIResource(m_jbutSecondary3.getBackground()));

        theme.setBlack( new ColorUIResource(m_jbutBlack.getBackground()));
        theme.setWhite(new ColorUIResource(m_jbutWhite.getBackground()));

        String name = m_jtxtCtrlFontName.getText();
        // parseInt accepts a leading sign, so a checked "-3" or "0" reaches the FontUIResource
        // constructor as that size.
        int size = Integer.parseInt(m_jtxtCtrlFontSize.getText());

        // ITALIC is the fallback; any selection other than BOLD or PLAIN maps to it, which mirrors
        // how setCurrentSettings chose the label.
        int style = Font.ITALIC;
        String sstyle = (String) m_jcmbCtrlFontStyle.getSelectedItem();
        if (sstyle.equals("BOLD")) {
            style = Font.BOLD;
        } else if (sstyle.equals("PLAIN")) {
            style = Font.PLAIN;
        }
        // Built from the name, style and size just read; a name with no matching font still gives
        // a Font, which Java maps to the Dialog family.
        theme.setControlTextFont(new FontUIResource(name, style, size));

        // The remaining five fonts repeat the same read, parse and style mapping, in the order
        // system, user, menu, window title, subtext.
        name = m_jtxtSysFontName.getText();
        size = Integer.parseInt(m_jtxtSysFontSize.getText());

        style = Font.ITALIC;
        sstyle = (String) m_jcmbSysFontStyle.getSelectedItem();
        if (sstyle.equals("BOLD")) {
            style = Font.BOLD;
        } else if (sstyle.equals("PLAIN")) {
            style = Font.PLAIN;
        }
        theme.setSystemTextFont(new FontUIResource(name, style, size));

        name = m_jtxtUserFontName.getText();
        size = Integer.parseInt(m_jtxtUserFontSize.getText());

        style = Font.ITALIC;
        sstyle = (String) m_jcmbUserFontStyle.getSelectedItem();
        if (sstyle.equals("BOLD")) {
            style = Font.BOLD;
        } else if (sstyle.equals("PLAIN")) {
            style = Font.PLAIN;
        }
        theme.setUserTextFont(new FontUIResource(name, style, size));

        name = m_jtxtMenuFontName.getText();
        size = Integer.parseInt(m_jtxtMenuFontSize.getText());

        style = Font.ITALIC;
        sstyle = (String) m_jcmbMenuFontStyle.getSelectedItem();
        if (sstyle.equals("BOLD")) {
            style = Font.BOLD;
        } else if (sstyle.equals("PLAIN")) {
            style = Font.PLAIN;
        }
        theme.setMenuTextFont(new FontUIResource(name, style, size));

        name = m_jtxtWintitleFontName.getText();
        size = Integer.parseInt(m_jtxtWintitleFontSize.getText());

        style = Font.ITALIC;
        sstyle = (String) m_jcmbWintitleFontStyle.getSelectedItem();
        if (sstyle.equals("BOLD")) {
            style = Font.BOLD;
        } else if (sstyle.equals("PLAIN")) {
            style = Font.PLAIN;
        }
        theme.setWindowTitleFont(new FontUIResource(name, style, size));

        name = m_jtxtSubtextFontName.getText();
        size = Integer.parseInt(m_jtxtSubtextFontSize.getText());

        style = Font.ITALIC;
        sstyle = (String) m_jcmbSubtextFontStyle.getSelectedItem();
        if (sstyle.equals("BOLD")) {
            style = Font.BOLD;
        } else if (sstyle.equals("PLAIN")) {
            style = Font.PLAIN;
        }
        theme.setSubTextFont(new FontUIResource(name, style, size));




    }

    /**
     * Builds the frame only on the first call for this panel, so the layout, the UIManager
     * listener and the close listener are added once. Every call then re-centres the frame, shows
     * it, restores it from an iconified state, and sets its title and fixed size.
     */
    public void showAsFrame() {
        if (m_jfrmContainer == null) {
            m_jfrmContainer = new JFrame();
            m_jfrmContainer.getContentPane().setLayout(new BorderLayout(2, 2));
            m_jfrmContainer.getContentPane().add(this, BorderLayout.CENTER);
            // The frame takes the panel's 600 by 400 preferred size as its whole outer size,
            // border and title bar included, so the panel itself gets slightly less.
            m_jfrmContainer.setSize(this.getPreferredSize());
            // Receives UIManager property changes for this frame's root pane, including the
            // look-and-feel change that Apply triggers.
            UIManager.addPropertyChangeListener(new UISwitchListener(m_jfrmContainer.getRootPane()));
            m_jfrmContainer.addWindowListener(new WindowAdapter() {

                // JFrame's default close operation hides the window; closeView then drops the
                // shared instance.
                public void windowClosing(WindowEvent e) {
                    closeView();
                }
            });
        }
        Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();

        // center the frame on the screen
        int xScreen = (int) (desktopSize.width * 0.5);
        int yScreen = (int) (desktopSize.height * 0.5);
        // For a 1920 by 1080 screen and a 600 by 400 frame, xScreen is 960 and yScreen 540, so x
        // is 960 - 300 = 660 and y is 540 - 200 = 340.
        int x = (int) (xScreen - (m_jfrmContainer.getWidth() * 0.5));
        int y = (int) (yScreen - (m_jfrmContainer.getHeight() * 0.5));
        m_jfrmContainer.setLocation(x, y);
        m_jfrmContainer.setVisible(true);
        // NORMAL brings back a frame the user minimised, so a repeat call shows it rather than
        // leaving it iconified.
        m_jfrmContainer.setState(java.awt.Frame.NORMAL);
        m_jfrmContainer.setTitle("Settings");
        m_jfrmContainer.setResizable(false);
        
    }

    /**
     * Runs when the frame is closing. It clears only the static reference and does not dispose the
     * hidden frame or this panel. The next instance() call builds a new panel that rereads the
     * theme.
     */
    final void closeView() {
        m_themeSettingsPanel = null;
    }
}

/*
 * Draws each header cell as one of three buttons: itself with a blank icon when a column is
 * unsorted, or one of two prebuilt buttons that show the down or up arrow. The sort state for each
 * view column lives in a Hashtable that setSelectedColumn writes and that getState and rendering
 * read. pushedColumn makes a cell paint pressed while the mouse is held down. The same three
 * buttons serve every cell, so each render call sets their text and pressed look again. The arrow
 * icons load from files under the directory named by the ICONS_DIR system property.
 */
package com.talvazo.neoems.client.useradmin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class SortableTableHeaderRenderer extends JButton implements TableCellRenderer {
  public static final int NONE = 0;
  public static final int DOWN = 1;
  public static final int UP = 2;

  /**
   * -1 means no column is currently pressed.
   */
  int pushedColumn;
  /**
   * Maps an Integer view column index to Integer DOWN or UP; a column with no entry counts as
   * NONE.
   */
  Hashtable state;
  JButton upButton, downButton;
  Icon upIcon, downIcon, blankIcon;
  
  public SortableTableHeaderRenderer() {
    pushedColumn = -1;
    state = new Hashtable();
    setPreferredSize(new Dimension(40, 20));
    setHorizontalTextPosition(SwingConstants.LEFT);
    upIcon = new ImageIcon(System.getProperty("ICONS_DIR") + "/upArrow.gif");
    downIcon = new ImageIcon(System.getProperty("ICONS_DIR") + "/downArrow.gif");
    // Paints nothing but still takes 10x10 pixels beside the text.
    blankIcon = new Icon() {
      public void paintIcon(Component component, Graphics g, int i, int j) {
      }
      public int getIconWidth() {
        return 10;
      }
      public int getIconHeight() {
        return 10;
      }
    };
    setIcon(blankIcon);
    downButton = new JButton();
    downButton.setHorizontalTextPosition(SwingConstants.LEFT);
    downButton.setIcon(downIcon);
    downButton.setPressedIcon(downIcon);
    downButton.setPreferredSize(new Dimension(40, 20));
    upButton = new JButton();
    upButton.setHorizontalTextPosition(SwingConstants.LEFT);
    upButton.setIcon(upIcon);
    upButton.setPressedIcon(upIcon);
    upButton.setPreferredSize(new Dimension(40, 20));
  }

  public Component getTableCellRendererComponent(JTable table,
      Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    // Defaults to this button, which carries the blank icon.
    AbstractButton button = this;
    // No entry keeps this button with the blank icon; DOWN uses the down arrow button, any
    // other state the up arrow button.
    Object obj = state.get(new Integer(column));
    if (obj != null)
      if (((Integer) obj).intValue() == DOWN)
        button = downButton;
      else
        button = upButton;
    // A null header value shows as empty text.
    button.setText((value == null) ? "" : value.toString());
    // Both armed and pressed are set, because Swing's basic button look paints a button as pushed
    // only when both flags are true.
    boolean flag = column == pushedColumn;
    button.getModel().setPressed(flag);
    button.getModel().setArmed(flag);
    return button;
  }

  public void setPressedColumn(int col) {
    pushedColumn = col;
  }

  /**
   * Cycles the clicked column through DOWN, UP, DOWN, and so on. Clearing first drops every other
   * column's state, so at most one entry exists. Negative values, such as -1 from columnAtPoint
   * outside any column, are ignored.
   */
  public void setSelectedColumn(int col) {
    if (col < 0)
      return;
    Integer value = null;
    Object obj = state.get(new Integer(col));
    if (obj == null) {
      value = new Integer(DOWN);
    } else {
      if (((Integer) obj).intValue() == DOWN)
        value = new Integer(UP);
      else
        value = new Integer(DOWN);
    }
    state.clear();
    state.put(new Integer(col), value);
  }

  /**
   * Example: a column never clicked gives NONE, one click gives DOWN, a second click gives UP, and
   * any stored value other than DOWN reads as UP.
   */
  public int getState(int col) {
    int state;
    Object obj = this.state.get(new Integer(col));
    if (obj == null) {
      state = NONE;
    } else {
      if (((Integer) obj).intValue() == DOWN)
        state = DOWN;
      else
        state = UP;
    }
    return state;
  }

}

// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.table;

import com.klg.jclass.cell.JCLightCellRenderer;

/** The look of a group of cells: here, the renderer that draws them (null keeps the table's own). */
public class CellStyleModel {
    private JCLightCellRenderer m_renderer;

    public void setCellRenderer(JCLightCellRenderer renderer) {
        m_renderer = renderer;
    }

    JCLightCellRenderer getCellRenderer() {
        return m_renderer;
    }
}

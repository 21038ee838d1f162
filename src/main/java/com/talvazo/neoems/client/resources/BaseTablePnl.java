/*
 * A table panel built on a JClass JCTable whose column headers come from setHeadersInfo, so that
 * call must come before initializePanel, which reads the array's length. populateData then fills
 * rows from a list of row lists. Every selection attempt is routed through beforeSelect and
 * cancelled, and a click on the header row (start row -1) calls sortColumn instead. sortColumn
 * keeps sort_column and sort_direction between clicks and rewrites header labels as
 * TableHeaderInfo objects carrying the direction, so each header supplied must be a
 * TableHeaderInfo or the casts there fail.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.cell.editors.JCCheckBoxCellEditor;
import com.klg.jclass.cell.renderers.JCCheckBoxCellRenderer;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCPrintPreview;
import com.klg.jclass.table.JCPrintTable;
import com.klg.jclass.table.JCSelectEvent;
import com.klg.jclass.table.JCSelectListener;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.Sort;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public class BaseTablePnl extends javax.swing.JPanel implements ActionListener, MouseMotionListener, JCSelectListener {
    
    private JCTable m_table;
    private JCEditableVectorDataSource m_vecDataSource;

    /**
     * Index of the column last sorted, or -1 while no sort has happened; sortColumn uses -1 to
     * know there is no old header marker to clear.
     */
    protected int sort_column = -1;
    /**
     * Direction last applied: 1 or -1 once a sort has run, 0 before; the same value is stored in
     * the sorted column's TableHeaderInfo.
     */
    protected int sort_direction = 0;
    protected SortLabelCellRenderer sortR = null;
    protected JCCheckBoxCellEditor checkboxE = null;
    protected JCCheckBoxCellRenderer checkboxR = null;
    private Object[] m_headersInfo = null;

    /** Creates new form BaseTablePnl */
    public BaseTablePnl() {
    }

    /**
     * Builds the table and data source from m_headersInfo, so setHeadersInfo must have been called
     * first. Every label cell gets sortR as its renderer, and this panel is registered for select
     * and mouse motion events.
     */
    public void initializePanel(){
        this.setLayout(new BorderLayout());
        m_table = new JCTable();
        m_vecDataSource = new JCEditableVectorDataSource();
        m_vecDataSource.setNumColumns(m_headersInfo.length);
        for (int i = 0; i < m_headersInfo.length; i++) {
            m_vecDataSource.setColumnLabel(i,m_headersInfo[i]);
        }
        sortR = new SortLabelCellRenderer();
        CellStyleModel defaultLabelStyle = m_table.getDefaultLabelStyle();
        defaultLabelStyle.setCellRenderer(sortR);
        m_table.setCellStyle(-1,-998,defaultLabelStyle);
        m_table.setHorizSBPosition(1);
        m_table.setHorizSBAttachment(1);
        m_table.setDataSource(m_vecDataSource);
        m_table.setRowLabelDisplay(false);
        m_table.setSelectIncludeLabels(false);
        m_table.setSelectionPolicy(0);
        m_table.addSelectListener(this);
        m_table.addMouseMotionListener(this);
        m_table.updateUI();
        this.add("Center",m_table);
    }
            
    public void actionPerformed(ActionEvent e) {
        System.out.println("action prformed");
    }
    
    public void setHeadersInfo(Object[] tmpHeadersInfo){
        m_headersInfo = tmpHeadersInfo;
    }
    
   public void setTableBackground(Color c){
       m_table.setBackground(c);
   }
   
   public void setTableForeground(Color c){
       m_table.setForeground(c);
   }
    
    /**
     * Same column clicked again flips the direction, and 0 or any other value becomes 1. A new
     * column first rebuilds the old column's header with direction 0, then starts at 1. Example:
     * clicking column 2 twice sorts with flag 0 and then flag 1; clicking column 3 next resets
     * column 2's header to 0 and sorts column 3 with flag 0.
     */
    private void sortColumn(int current_column) {
        if (sort_column == current_column) {
            if (sort_direction == -1)
                sort_direction = 1;
            else if (sort_direction == 1)
                sort_direction = -1;
            else
                sort_direction = 1;
        } else {
            if (sort_column != -1) {
                // clear the sort marker on the previously sorted column
                TableHeaderInfo objLevOldSelectedHeaderInfo =(TableHeaderInfo) m_vecDataSource.getTableColumnLabel(sort_column);
                m_vecDataSource.setColumnLabel(sort_column, new TableHeaderInfo(objLevOldSelectedHeaderInfo.getLabel(), objLevOldSelectedHeaderInfo.m_type, objLevOldSelectedHeaderInfo.getColumnWidth(), 0));
            }
            sort_direction = 1;
        }
        sort_column = current_column;
        // Direction -1 maps to the Sort flag 1, and every other direction maps to 0.
        if (sort_direction == -1)
            Sort.sortByColumn(m_table, sort_column, 1, null);
        else
            Sort.sortByColumn(m_table, sort_column, 0, null);
        // The label is replaced with a new TableHeaderInfo holding the current direction, so only
        // the sorted column carries a nonzero value.
        TableHeaderInfo objLevSelectedHeaderInfo =(TableHeaderInfo) m_vecDataSource.getTableColumnLabel(sort_column);
        m_vecDataSource.setColumnLabel(sort_column, new TableHeaderInfo(objLevSelectedHeaderInfo.getLabel(), objLevSelectedHeaderInfo.getHeaderType(), objLevSelectedHeaderInfo.getColumnWidth(), sort_direction));
    }
    
    public void setHiddenColumn(int column, boolean blnHidden){
        m_table.setColumnHidden(column, blnHidden);
    }
    
    /**
     * Compares strLabel against each header's getLabel and hides or shows only the first match.
     * With no match nothing changes; a null strLabel throws on equals.
     */
    public void setHiddenColumn(String strLabel, boolean blnHidden){
        TableHeaderInfo m_objTableHeader = null;
        int intTableColumnCounter = m_table.getNumColumns();
        
        for(int intCounter = 0;intCounter<intTableColumnCounter;intCounter++){
            m_objTableHeader =(TableHeaderInfo) m_vecDataSource.getTableColumnLabel(intCounter);
            if(strLabel.equals(m_objTableHeader.getLabel())){
                m_table.setColumnHidden(intCounter, blnHidden);
                break;
            }
        }
    }
    
    
    /**
     * Entry 0 of the list is skipped, and each later entry is one row list whose values are stored
     * as their toString, so null values throw. The visible row count uses the full list size
     * capped at 10. Example: 5 entries give 4 data rows with 5 visible rows; 15 entries give 14
     * rows with 10 visible.
     */
    public void populateData(ArrayList arrColumnValues){
        int intRowCount = arrColumnValues.size();
        // the first entry is skipped, rows start at index 1
        m_vecDataSource.setNumRows(intRowCount-1);
        if(intRowCount < 10 ){
            m_table.setVisibleRows(intRowCount);
        }else{
            m_table.setVisibleRows(10);
        }
        
        for(int intCounter=1;intCounter < intRowCount;intCounter++){
            ArrayList tmpColumnValues = (ArrayList)arrColumnValues.get(intCounter);
            // Rows may differ in length; each fills only as many columns as it has values.
            for(int intCounter1=0;intCounter1 < tmpColumnValues.size(); intCounter1++ ){
                m_vecDataSource.setCell(intCounter-1,intCounter1,tmpColumnValues.get(intCounter1).toString());
            }
        }
    }
    
    public void mouseDragged(MouseEvent e) {
        
    }

    /**
     * Over a data row, cursor tracking is turned off and a hand cursor is set. Anywhere else,
     * including header labels (row -1), tracking is restored. The loop body returns on its first
     * pass, so it acts as a single if.
     */
    public void mouseMoved(MouseEvent me) {
       JCCellPosition sPos = m_table.XYToCell(me.getX(), me.getY());
       while (sPos != null && sPos.row != -1) {
           m_table.setTrackCursor(false);
           m_table.setCursor(java.awt.Frame.HAND_CURSOR);
           return;
       }
       m_table.setTrackCursor(true);
    }
    
    /**
     * Cancelling every event means the table never keeps a selection, and a header click only
     * triggers sorting.
     */
    public void beforeSelect(JCSelectEvent e) {
        System.out.println("before select");
        if (e.getStartRow() == -1)
            sortColumn(e.getStartColumn());
        e.setCancelled(true);
    }
    
    public void select(JCSelectEvent e) {
        
    }
    
    public void afterSelect(JCSelectEvent e) {
        
    }
    
    /**
     * Wraps the current table in a print view and opens a preview at its first page under a fixed
     * title.
     */
    public void printTable(){
        JCPrintTable m_ptab = new JCPrintTable(m_table);
        JCPrintPreview pp = new JCPrintPreview("PM History ", m_ptab);
        pp.showPage(0);
    }
}

/*
 * Wraps a chart that draws one series per label, each with a single value. Each series label
 * carries its current count as a "  [n]" suffix. The constructor builds sLabels and yData in the
 * label vector's order, colours the series by position from the colour vector, and registers the
 * panel for pick events. setData writes counts into those arrays for keys that match labels, and
 * the setters for header, legend, type and colours end in update() to redraw.
 */
package com.talvazo.neoems.client.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing a chart with one series per label, each label followed by its count.
 */

public class GraphPanel extends JPanel implements JCPickListener{
    /**
     * The values setChartType accepts. Any other value leaves the chart type unchanged.
     */
    public final static int PIE=1;
    public final static int BAR=2;
    
    private JCChart m_chart;
    private JCDefaultDataSource m_dataSource;
    /**
     * The label order fixes each series index, shared by sLabels, yData and the colour vector.
     */
    private Vector m_vecLabels;
    
    /**
     * yData[i][0] is the one value of series i, so each series has exactly one point.
     */
    private double[][] yData;
    private String[] sLabels;
    
    Color light_bg=new Color(187, 187, 240);
    Color dark_bg=new Color(112, 112, 192);
    private TreeMap m_data;
    
    public void showLegend(boolean bShow){
        JComponent jcLabel= m_chart.getLegend();
        jcLabel.setVisible(bShow);
        update();
    }
    
    public void setHeader(String strHead){
        JLabel label=(JLabel)m_chart.getHeader();
        label.setText(strHead);
        update();
    }
    
    
    public void setData(TreeMap data){
        m_data=data;
        // Keys with no matching label are ignored, and labels missing from the map keep their
        // previous count. Example: labels [Critical, Major] with data {Major=3} set yData[1][0]=3
        // and sLabels[1]="Major  [3]". Every value must be an Integer, or the cast throws.
        for(String key:(Set<String>) data.keySet()){
            if(m_vecLabels.contains(key)){
                int idx =m_vecLabels.indexOf(key);
                Integer value = (Integer)data.get(key);
                yData[idx][0]=value.doubleValue();
                String strAppendWith=sLabels[idx];
                // Strips the old suffix before adding the new one: "Major  [0]" becomes "Major",
                // then "Major  [3]".
                strAppendWith=strAppendWith.substring(0,strAppendWith.indexOf("  ["));
                sLabels[idx]=strAppendWith+"  ["+value.toString()+"]";
            }
        }
        m_dataSource.setSeriesLabels(sLabels);
        update();
    }
    
    
    /**
     * Returns the map from the last setData call, or null before the first one.
     */
    public TreeMap getData(){
        return m_data;
    }
    
    /**
     *Creates new form GraphPanel
     */
    public GraphPanel(Vector vecLabels, Vector vecColors) {
        
        initComponents();
        
        m_vecLabels = vecLabels;
        int lSize = vecLabels.size();
        
        
        sLabels = new String[lSize];
        yData = new double[lSize][1];
        for (int i=0; i < lSize; i++ ) {
            String strLabel=(String) vecLabels.get(i);
            // Each label starts with a zero count, so the suffix that setData strips is always
            // present.
            sLabels[i] = strLabel+"  [0]";
            yData[i][0]=0;
        }
        
        // 9 is the same type code setChartType uses for BAR, so the chart starts as a bar chart.
        m_chart = new JCChart(9);
        m_chart.getDataView(0).setAutoLabel(true);
        
        
        m_dataSource = new JCDefaultDataSource(null, yData, null, sLabels,"Summary");
        ChartDataView view = m_chart.getDataView(0);
        view.setDataSource(m_dataSource);
        
        m_chart.setAllowUserChanges(true);
        // Set up the event triggers
        m_chart.setTrigger(0,
        new EventTrigger(0, EventTrigger.PICK));
        
        m_chart.setTrigger(1,
        new EventTrigger(4, EventTrigger.ZOOM));
        
        // Provide user control for the chart
        m_chart.setAllowUserChanges(true);
        
        // Set the header
        m_chart.getHeader().setVisible(true);
        JLabel label=(JLabel)m_chart.getHeader();
        
        label.setText("");
        
        JComponent jcLabel= m_chart.getLegend();
        jcLabel.setVisible(true);
        // Set the footer
        m_chart.getFooter().setForeground(Color.black);
        
        m_chart.getChartArea().setOpaque(true);
        
        // setup the Legend
        jcLabel= m_chart.getLegend();
        jcLabel.setForeground(Color.black);
        
        
        List chartViewSeries = view.getSeries();
        
       
        int i=0;
        // Series get fill colours by position, so vecColors needs at least one entry per series.
        // Vector.get throws ArrayIndexOutOfBoundsException otherwise.
        for (Iterator it = chartViewSeries.iterator(); it.hasNext(); i++) {
            ChartDataViewSeries iseries = (ChartDataViewSeries) it.next() ;
            // setup of ColorList
            iseries.getStyle().setFillColor((Color)vecColors.get(i) );
        }
        
        
        
        add(m_chart);
        
        
        m_chart.addPickListener(this);
        
        
    }
    
    
    public void pick(JCPickEvent jcpickevent)
    {
        JCDataIndex oDataIndex=jcpickevent.getPickResult();
        // A null result means the pick hit no data, so there is nothing to read.
        if (oDataIndex == null) return;
        
        Object oData=oDataIndex.getObject();
        ChartDataView oChartDataView=oDataIndex.getDataView();
        ChartDataViewSeries oChartDataViewSeries=oDataIndex.getSeries();
        
        int iSeriesIndex=oDataIndex.getSeriesIndex();
        int iXValueIndex_Point=oDataIndex.getPoint();
        int iXValueIndex_Distance=oDataIndex.getDistance();
        
        String strLable;
        
        if( iXValueIndex_Point==0 && iXValueIndex_Distance==0)
        {
            // The label is looked up by series index, using the same order as the constructor's
            // label vector.
            strLable=(String)m_vecLabels.get(iSeriesIndex);
        }
    }
    
    
    
    public void setChartType(int iType){
        switch(iType){
            case PIE:
                 // 11 is the type code used for PIE. update() runs for every input, including
                 // unknown ones.
                 m_chart.getDataView(0).setChartType(11);
                 break;
            case BAR:
                m_chart.getDataView(0).setChartType(9);
                 break;
          }
         update();
    }
    
    public void updateGraphColor(Vector vecColors) {
        
        // Colours are reapplied by position, as in the constructor, so vecColors needs one entry
        // per series.
        ChartDataView view = m_chart.getDataView(0);
        List chartViewSeries = view.getSeries();
        int i=0;
        for (Iterator it = chartViewSeries.iterator(); it.hasNext(); i++) {
            ChartDataViewSeries iseries = (ChartDataViewSeries) it.next() ;
            // setup of ColorList
            iseries.getStyle().setFillColor((Color)vecColors.get(i) );
        }
    }
    
    public void update() {
        
        // Each setter ends here, so header, legend, type and data changes reach the chart through
        // this data event.
        m_dataSource.fireChartDataEvent(12, 0, 0);
        
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // The chart added in the constructor goes to the CENTER region and fills the panel.
        setLayout(new BorderLayout());
        
    }//GEN-END:initComponents
    
}

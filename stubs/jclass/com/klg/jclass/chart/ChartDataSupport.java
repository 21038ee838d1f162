// Stand-in replacement for the outside JClass class, written from this project's callers.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

/** A chart data source that tells the data views showing it when its data changed. */
public abstract class ChartDataSupport {
    final List<ChartDataView> m_views = new ArrayList<ChartDataView>();

    /** Every event makes the views reread the whole source; type, series and point are not needed for that. */
    public void fireChartDataEvent(int type, int series, int point) {
        for (ChartDataView v : new ArrayList<ChartDataView>(m_views))
            v.dataChanged();
    }
}

package com.heartrate.app.core.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.pelrolor.yvx.snf.R;

import java.util.ArrayList;

/**
 * Draws the pulse curve on a LineChart: one red line, one point per addEntry, x counting up
 * from 0. Used live while measuring and to redraw a saved record's chartData.
 */
public class ChartHelper {

    private final Context context;
    private final LineChart lineChart;

    public ChartHelper(Context context, LineChart lineChart) {
        this.context = context;
        this.lineChart = lineChart;
    }

    /**
     * Starts the chart with an empty red line. The chart draws no legend, axes, grid or
     * description, so the line is all there is to style.
     */
    public void initChart() {
        lineChart.setData(new LineData(newDataSet()));
        lineChart.invalidate();
    }

    /**
     * Appends value as the next point and redraws. After lineChart.clear() the data is gone, so a
     * fresh line starts again at x = 0.
     */
    public void addEntry(int value) {
        LineData data = lineChart.getData();
        // After lineChart.clear() there is no data, so a new set is made instead of failing.
        if (data == null) {
            data = new LineData(newDataSet());
            lineChart.setData(data);
        }
        // x is the count before this point, so points get 0, 1, 2 and so on; the line is always
        // data set 0.
        data.addEntry(new Entry(data.getEntryCount(), value), 0);
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    private LineDataSet newDataSet() {
        // The new set starts empty; callers fill it through addEntry.
        LineDataSet set = new LineDataSet(new ArrayList<>(), "心率");
        set.setColor(ContextCompat.getColor(context, R.color.bg_C31E1E));
        set.setLineWidth(2f);
        return set;
    }
}

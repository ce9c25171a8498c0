package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data): the lines of a chart. */
public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** Appends entry to the data set at dataSetIndex. */
    public void addEntry(Entry entry, int dataSetIndex) {
        // A bad dataSetIndex throws here; MPAndroidChart's ChartData logs an error and drops the
        // entry.
        dataSets.get(dataSetIndex).addEntry(entry);
    }

    /** The number of entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}

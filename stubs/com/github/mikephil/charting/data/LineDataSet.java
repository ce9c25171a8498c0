package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data): the points of one
 * line, with its colour and width.
 */
public class LineDataSet {

    private final List<Entry> entries;
    private int color = 0xFF8CEAFF;
    private float lineWidth = 1f;

    /** label names the line in a legend; the stand-in draws no legend. */
    public LineDataSet(List<Entry> entries, String label) {
        // A null list is kept as it is, so addEntry then throws; MPAndroidChart's DataSet puts an
        // empty list in its place.
        this.entries = entries;
    }

    public boolean addEntry(Entry entry) {
        return entries.add(entry);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}

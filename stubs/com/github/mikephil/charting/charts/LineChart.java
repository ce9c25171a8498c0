package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), with a plain
 * renderer: each data set is drawn as a polyline spanning the view, x and y scaled to the value
 * range found by the last notifyDataSetChanged(). No axes, grid, legend, description or touch.
 */
public class LineChart extends View {

    private final Paint paint = linePaint();
    private final Path path = new Path();
    private LineData data;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows data; call invalidate() to redraw. */
    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Drops the data and redraws an empty chart. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Takes in entries added to the data since: finds the value range again. */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || xMin > xMax) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (LineDataSet set : data.getDataSets()) {
            float lineWidth = set.getLineWidth() * density;
            // Inset by half the line width so the line is not cut at the edges.
            float left = getPaddingLeft() + lineWidth / 2;
            float top = getPaddingTop() + lineWidth / 2;
            float width = getWidth() - getPaddingRight() - lineWidth / 2 - left;
            float height = getHeight() - getPaddingBottom() - lineWidth / 2 - top;
            float xRange = xMax > xMin ? xMax - xMin : 1;
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xMin) / xRange * width;
                // A flat line (all values equal) runs through the middle.
                float y = yMax > yMin ? top + (yMax - e.getY()) / (yMax - yMin) * height : top + height / 2;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(lineWidth);
            canvas.drawPath(path, paint);
        }
    }

    private static Paint linePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }
}

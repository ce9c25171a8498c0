package com.pelrolor.yvx.snf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Picker whose items are bitmaps (the ruler's tick marks), each drawn centred in its cell and
 * scaled down only when it does not fit.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {

    /** The data-carrying form of the selection listener; told along with the inherited one. */
    public interface OnSelectedListener {
        void onSelected(Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private OnSelectedListener onSelectedListener;

    public BitmapScrollPicker(Context context) {
        super(context);
    }

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    @Override
    protected void onItemSelected(int position) {
        super.onItemSelected(position);
        if (onSelectedListener != null) {
            // The base class calls this only after a touch settles, with position clamped into the
            // range of data, so get cannot throw here.
            onSelectedListener.onSelected(data.get(position), position);
        }
    }

    @Override
    protected void drawItem(Canvas canvas, Bitmap item, int position, RectF cell) {
        // Drawing a recycled bitmap throws, so such a cell is left blank instead.
        if (item == null || item.isRecycled()) {
            return;
        }
        // Capped at 1 so small ticks keep their size. For example, a 30x60 tick in a 24x100 cell
        // gets scale min(0.8, 1.67) = 0.8 and is drawn 24x48.
        float scale = Math.min(1f, Math.min(cell.width() / item.getWidth(), cell.height() / item.getHeight()));
        float w = item.getWidth() * scale;
        float h = item.getHeight() * scale;
        // Centred in the cell, so a scaled-down tick still sits on its place on the ruler.
        dst.set(cell.centerX() - w / 2, cell.centerY() - h / 2, cell.centerX() + w / 2, cell.centerY() + h / 2);
        canvas.drawBitmap(item, null, dst, paint);
    }
}

package com.pelrolor.yvx.snf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal picker base (a ruler): the items sit side by side in cells of ITEM_SIZE_DP, the
 * selected one in the middle. Dragging moves the items with the finger; when the finger lifts,
 * the picker settles on the item nearest the middle, selects it and tells the listener.
 * Subclasses draw one item per cell in drawItem.
 */
public abstract class ScrollPickerView<T> extends View {
    private static final float ITEM_SIZE_DP = 12f;

    /** Told when a touch settles on an item (not when the position is set in code). */
    public interface OnSelectedListener {
        void onPositionSelected(int position);

        @SuppressWarnings("rawtypes")
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    protected List<T> data = new ArrayList<>();
    private final float itemSize;
    private final RectF cell = new RectF();
    private int selectedPosition;
    /** The (fractional) index of the item under the middle; equals selectedPosition when idle. */
    private float scrollPosition;
    private float lastX;
    private OnSelectedListener onSelectedListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSize = ITEM_SIZE_DP * getResources().getDisplayMetrics().density;
    }

    /** Replaces the items; the selection stays where it is if still in range, else goes to 0. */
    public void setData(List<T> data) {
        // Null becomes an empty list. The list is kept, not copied, so later changes to it show on
        // the next draw.
        this.data = data == null ? new ArrayList<>() : data;
        // For example, selection 20 with a new list of 10 items goes to 0. The listeners are not
        // told about this.
        if (selectedPosition >= this.data.size()) {
            selectedPosition = 0;
        }
        // Drops any fractional offset, so the view is drawn settled on the selection.
        scrollPosition = selectedPosition;
        invalidate();
    }

    /** Moves to the item at once, without telling the listeners; out-of-range positions are ignored. */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        scrollPosition = position;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    /** Called when a touch settles on position; subclasses that add listeners call super. */
    protected void onItemSelected(int position) {
        if (onSelectedListener != null) {
            onSelectedListener.onPositionSelected(position);
            onSelectedListener.onSelected(this, position);
        }
    }

    /** Draws one item inside its cell (the cell's centre is the item's place on the ruler). */
    protected abstract void drawItem(Canvas canvas, T item, int position, RectF cell);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is not consumed and passes on, and there is nothing to select.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // A scrolling parent (or a bottom sheet) must not take the drag away.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging to the right brings the lower positions to the middle.
                scrollPosition -= (event.getX() - lastX) / itemSize;
                // Clamped so the first and last items can reach the middle but never pass it.
                scrollPosition = Math.max(0, Math.min(data.size() - 1, scrollPosition));
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL settles and notifies like a lift. Math.round rounds halves up, so 3.5
                // selects 4.
                selectedPosition = Math.round(scrollPosition);
                scrollPosition = selectedPosition;
                invalidate();
                onItemSelected(selectedPosition);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float middle = getWidth() / 2f;
        // Cells from the middle to the edge plus one, so cells only partly on screen are drawn
        // too. A 480px width with 24px cells gives 240 / 24 = 10, plus 1, which is 11.
        int half = (int) Math.ceil(middle / itemSize) + 1;
        int first = Math.max(0, (int) Math.floor(scrollPosition) - half);
        int last = Math.min(data.size() - 1, (int) Math.ceil(scrollPosition) + half);
        for (int i = first; i <= last; i++) {
            // At scrollPosition 5.5, item 5 is centred half a cell left of the middle.
            float centre = middle + (i - scrollPosition) * itemSize;
            cell.set(centre - itemSize / 2, getPaddingTop(), centre + itemSize / 2,
                    getHeight() - getPaddingBottom());
            drawItem(canvas, data.get(i), i, cell);
        }
    }
}

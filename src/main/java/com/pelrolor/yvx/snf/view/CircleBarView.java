/*
 * Draws a two-layer progress ring sized to the largest square inside the padding: a full faint
 * circle, with an arc on top. setProgressNum clamps the value and either redraws at once or runs a
 * ValueAnimator that moves drawnProgress toward it, invalidating on each frame. onDraw reads only
 * drawnProgress, while getProgressNum reports the target, and detaching cancels any running
 * animation.
 */
package com.pelrolor.yvx.snf.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelrolor.yvx.snf.R;

/**
 * Ring progress view of the measurement screen: a pale background ring with a red arc on top
 * that grows clockwise from 12 o'clock for progress 0-100.
 */
public class CircleBarView extends View {
    /**
     * Converted to pixels in the constructor and used by both paints, so the ring and the arc have
     * the same width.
     */
    private static final float STROKE_DP = 6f;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** The progress asked for last; what getProgressNum() answers even while animating. */
    private int progressNum;
    /** The progress being drawn, moved towards progressNum by the animator. */
    private float drawnProgress;
    private ValueAnimator animator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, a density of 3 gives an 18 px stroke.
        float stroke = STROKE_DP * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        // An alpha of 0x33 out of 0xFF, about 20 percent opacity, keeps the background ring faint.
        bgPaint.setColor(Color.parseColor("#33C31E1E"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps stick out past the arc ends by half the stroke, so even a small sweep shows
        // as a dot.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.bg_C31E1E));
    }

    /**
     * Sets the progress (clamped to 0-100). animMillis 0 draws it at once, otherwise the arc moves
     * there over animMillis.
     */
    public void setProgressNum(int progress, int animMillis) {
        // Clamping maps 130 to 100 and -5 to 0, so the sweep never exceeds one full turn.
        progressNum = Math.max(0, Math.min(100, progress));
        // A running animator is cancelled first so that two animators don't both write
        // drawnProgress.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animMillis <= 0) {
            drawnProgress = progressNum;
            invalidate();
            return;
        }
        // The animation starts from the drawn value, not from 0: a change made while the arc is at
        // 30 animates from 30 to 80, with no jump.
        animator = ValueAnimator.ofFloat(drawnProgress, progressNum);
        animator.setDuration(animMillis);
        animator.addUpdateListener(a -> {
            drawnProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public int getProgressNum() {
        return progressNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the oval is inset by half the stroke to
        // keep the ring inside the square.
        float half = bgPaint.getStrokeWidth() / 2;
        // For example, a 200x120 px view with no padding gives size 120, left 40 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // Skipping zero avoids the dot that the round caps would draw for an empty sweep.
        if (drawnProgress > 0) {
            // A start angle of -90 degrees is 12 o'clock; progress 25 sweeps 90 degrees clockwise.
            canvas.drawArc(oval, -90, drawnProgress * 360 / 100, false, progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the update listener from invalidating a view that is no
        // longer shown.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}

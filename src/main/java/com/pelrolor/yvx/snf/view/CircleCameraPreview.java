package com.pelrolor.yvx.snf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Camera preview surface shown as a circle (the largest one centred in the view). CameraHelper uses its holder as the preview
 * display.
 */
public class CircleCameraPreview extends SurfaceView {
    private final Path clipPath = new Path();

    public CircleCameraPreview(Context context) {
        this(context, null);
    }

    public CircleCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The oval outline and the clip path in draw() (which punches the surface's hole) both
        // keep the preview inside the circle.
        setWillNotDraw(false);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Largest centred circle. For example, a 300x400 view gives size 300, left 0 and
                // top 50.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Must describe the same circle as the outline above, or the clipped area and the outline
        // would differ.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // The outline depends on the size, so it is recomputed after each resize.
        invalidateOutline();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Clip before super.draw so the surface's hole and anything drawn stay inside the circle;
        // restore pairs with the save.
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}

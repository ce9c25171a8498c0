/*
 * Binds DetectActivity's views for ButterKnife. The constructor looks up each required view in
 * source by id, casts it and stores it in the activity's fields. It also gives tvCancel a
 * debouncing click listener that calls the activity's onClick. unbind clears those fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolor.yvx.snf.view.CircleBarView;
import com.pelrolor.yvx.snf.view.CircleCameraPreview;
import com.github.mikephil.charting.charts.LineChart;

public class DetectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what detects a repeated unbind.
     */
    public DetectActivity target;

    /**
     * Keeps the tvCancel view so that unbind can remove its listener after the activity field has
     * been cleared.
     */
    public View cancelView;

    @UiThread
    public DetectActivity_ViewBinding(final DetectActivity target, View source) {
        this.target = target;

        View view;
        target.tvDetectState = Utils.findRequiredViewAsType(source, R.id.tvDetectState, "field 'tvDetectState'", TextView.class);
        target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", CircleCameraPreview.class);
        target.tvBeatCount = Utils.findRequiredViewAsType(source, R.id.tvBeatCount, "field 'tvBeatCount'", TextView.class);
        target.lnBeatsCount = Utils.findRequiredViewAsType(source, R.id.lnBeatsCount, "field 'lnBeatsCount'", LinearLayout.class);
        // findRequiredView and castView are used here instead of one call because the raw view is
        // also needed for the listener.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.circleBarView = Utils.findRequiredViewAsType(source, R.id.circleBarView, "field 'circleBarView'", CircleBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDetectState = null;
        target.cameraPreview = null;
        target.tvBeatCount = null;
        target.lnBeatsCount = null;
        target.tvCancel = null;
        target.lineChart = null;
        target.circleBarView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

/*
 * Wires DetailActivity to its inflated layout. The constructor looks up each view by id, stores it
 * in the activity's bound fields and sets click listeners that forward to target.onClick, keeping
 * the clickable views in its own fields. unbind reverses this by clearing the activity's fields
 * and the listeners, and it may run only once.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds the report views and routes the back button, the unlock row and the week / month tabs to
 * DetailActivity.onClick.
 */
public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    public DetailActivity target;

    /**
     * These are kept only so unbind can remove the listeners; ivPageBack has no field in the
     * activity.
     */
    public View ivPageBackView;
    public View flUnlockChartView;
    public View tvWeekView;
    public View tvMonthView;

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given type, and its message names the field.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.rvRating = Utils.findRequiredViewAsType(source, R.id.rvRating, "field 'rvRating'", RecyclerView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rvWeek, "field 'rvWeek'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.flUnlockChart, "field 'flUnlockChart' and method 'onClick'");
        target.flUnlockChart = Utils.castView(view, R.id.flUnlockChart, "field 'flUnlockChart'", FrameLayout.class);
        flUnlockChartView = view;
        // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWeek, "field 'tvWeek' and method 'onClick'");
        target.tvWeek = Utils.castView(view, R.id.tvWeek, "field 'tvWeek'", TextView.class);
        tvWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onClick'");
        target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        tvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button gets only a listener: it is routed to onClick by its id and never stored
        // in the activity.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind fails loudly instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after it is unbound.
        target.tvScore = null;
        target.tvDateTime = null;
        target.ivState = null;
        target.tvState = null;
        target.rvRating = null;
        target.lineChart = null;
        target.rvWeek = null;
        target.flUnlockChart = null;
        target.tvWeek = null;
        target.tvMonth = null;

        // The listeners are removed so the views no longer call back into the activity.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
        flUnlockChartView.setOnClickListener(null);
        flUnlockChartView = null;
        tvWeekView.setOnClickListener(null);
        tvWeekView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
    }
}

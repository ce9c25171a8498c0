/*
 * Connects SexActivity's layout to the activity. The constructor looks up four views in source and
 * stores the two images in the activity's fields. It keeps every view and gives each one a click
 * listener that forwards to target.onClick. unbind() undoes this by clearing the activity's fields
 * and the listeners. It may run only once, because a second call throws.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the two sex images and routes them, the next button and the back button to
 * SexActivity.onClick.
 */
public class SexActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind() is detected.
     */
    public SexActivity target;

    /**
     * These views are kept only so unbind() can detach their listeners; the next and back views
     * have no field on the activity.
     */
    public View ivMaleView;
    public View ivFemaleView;
    public View tvNextView;
    public View ivPageBackView;

    @UiThread
    public SexActivity_ViewBinding(final SexActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing from source, so a
        // layout change shows up at bind time.
        view = Utils.findRequiredView(source, R.id.ivMale, "field 'ivMale' and method 'onClick'");
        target.ivMale = Utils.castView(view, R.id.ivMale, "field 'ivMale'", ImageView.class);
        ivMaleView = view;
        // A debouncing listener filters rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFemale, "field 'ivFemale' and method 'onClick'");
        target.ivFemale = Utils.castView(view, R.id.ivFemale, "field 'ivFemale'", ImageView.class);
        ivFemaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound only for its click, so nothing is stored on the activity.
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClick'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        SexActivity target = this.target;
        // Reading target and then clearing it makes a second unbind() throw instead of touching
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMale = null;
        target.ivFemale = null;

        // Removing the listeners drops their references to the activity held through target.
        ivMaleView.setOnClickListener(null);
        ivMaleView = null;
        ivFemaleView.setOnClickListener(null);
        ivFemaleView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}

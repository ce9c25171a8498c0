/*
 * Connects SettingActivity to its layout. Four views get click listeners that forward to
 * target.onClick and are kept here so unbind can detach them, while only flProVip and viewTag are
 * stored in the activity. unbind clears both and may run only once.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the pro row and the privacy tag, and routes the back button and the three rows to
 * SettingActivity.onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    public View ivPageBackView;
    public View flProfileView;
    public View flProVipView;
    public View flAboutView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The back, profile and about rows are found only for their clicks; the activity keeps no
        // field for them.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        // DebouncingOnClickListener ignores clicks after the first until the next main-thread
        // frame, so a double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flProfile, "method 'onClick'");
        flProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flProVip, "field 'flProVip' and method 'onClick'");
        // castView throws if the view with id flProVip is not a FrameLayout; onResume sets its
        // visibility from the VIP flag.
        target.flProVip = Utils.castView(view, R.id.flProVip, "field 'flProVip'", FrameLayout.class);
        flProVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flAbout, "method 'onClick'");
        flAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No cast is needed here because the field is a plain View, so any view type fits.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Calling unbind twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flProVip = null;
        target.viewTag = null;

        // Each listener is removed before its reference is dropped, so the rows no longer call
        // back into the activity.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
        flProfileView.setOnClickListener(null);
        flProfileView = null;
        flProVipView.setOnClickListener(null);
        flProVipView = null;
        flAboutView.setOnClickListener(null);
        flAboutView = null;
    }
}

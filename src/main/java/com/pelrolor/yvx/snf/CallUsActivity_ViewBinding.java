/*
 * Attaches a debouncing click listener to CallUsActivity's back icon that calls the activity's
 * onClick. The icon is kept in a field so unbind can detach that listener.
 */
package com.pelrolor.yvx.snf;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallUsActivity_ViewBinding implements Unbinder {
    public CallUsActivity target;

    public View ivPageBackView;

    @UiThread
    public CallUsActivity_ViewBinding(final CallUsActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the layout has no ivPageBack view.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallUsActivity target = this.target;
        // A second unbind throws; the first drops both the activity reference and the view
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}

/*
 * Binds AboutActivity's layout. The constructor looks up three display views and six tappable
 * views in source and writes the display views into the activity's fields. It routes every tap to
 * the activity's single onClick, which switches on the view id. The tappable views are kept in
 * this object's fields so unbind can detach their listeners and drop every reference. After one
 * unbind the binding cannot be used again.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as already released.
     */
    public AboutActivity target;

    /**
     * Held only so unbind can remove the listener that the constructor sets on this view.
     */
    public View ivPageBackView;
    public View flUpdateView;
    public View flCallUsView;
    public View flTermsOfUseView;
    public View flPrecautionsView;
    public View flPrivacyPolicyView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from source or the view is not a
        // TextView, so a layout change shows up at bind time; the quoted text names the member in
        // that error.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        // The debouncing listener ignores clicks until the previous one has been dispatched and
        // the main thread posts a reset, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        flUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
        flCallUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onClick'");
        flTermsOfUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
        flPrecautionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onClick'");
        flPrivacyPolicyView = view;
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
        AboutActivity target = this.target;
        // A second unbind throws rather than running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields and each listener releases the references to the activity
        // and its views; any code reading these fields after unbind sees null.
        target.tvVersion = null;
        target.tvAppName = null;
        target.viewTag = null;

        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
        flUpdateView.setOnClickListener(null);
        flUpdateView = null;
        flCallUsView.setOnClickListener(null);
        flCallUsView = null;
        flTermsOfUseView.setOnClickListener(null);
        flTermsOfUseView = null;
        flPrecautionsView.setOnClickListener(null);
        flPrecautionsView = null;
        flPrivacyPolicyView.setOnClickListener(null);
        flPrivacyPolicyView = null;
    }
}

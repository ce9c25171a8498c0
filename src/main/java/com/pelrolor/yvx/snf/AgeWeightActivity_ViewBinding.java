/*
 * Binds AgeWeightActivity's three pickers and three value labels into its fields, and routes taps
 * on the begin and back views to its onClick. Those two views are kept here so unbind can remove
 * their listeners. unbind nulls every bound field and throws if it is called twice.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolor.yvx.snf.view.BitmapScrollPicker;

public class AgeWeightActivity_ViewBinding implements Unbinder {
    public AgeWeightActivity target;

    public View tvBeginUseView;
    public View ivPageBackView;

    @UiThread
    public AgeWeightActivity_ViewBinding(final AgeWeightActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time when the id is absent or the view has another type, and
        // the message names the field.
        target.pickerAge = Utils.findRequiredViewAsType(source, R.id.pickerAge, "field 'pickerAge'", BitmapScrollPicker.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.pickerWeight = Utils.findRequiredViewAsType(source, R.id.pickerWeight, "field 'pickerWeight'", BitmapScrollPicker.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
        target.pickerHeight = Utils.findRequiredViewAsType(source, R.id.pickerHeight, "field 'pickerHeight'", BitmapScrollPicker.class);
        view = Utils.findRequiredView(source, R.id.tvBeginUse, "method 'onClick'");
        tvBeginUseView = view;
        // Taps pass through a debouncing listener first, in addition to the activity's own 1500 ms
        // guard on the begin button.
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
        AgeWeightActivity target = this.target;
        // A null target marks a binding that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners drops the references to the activity and its view
        // tree.
        target.pickerAge = null;
        target.tvAge = null;
        target.tvWeight = null;
        target.pickerWeight = null;
        target.tvHeight = null;
        target.pickerHeight = null;

        tvBeginUseView.setOnClickListener(null);
        tvBeginUseView = null;
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}

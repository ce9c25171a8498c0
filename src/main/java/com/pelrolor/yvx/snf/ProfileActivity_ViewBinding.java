/*
 * Injects ProfileActivity's four summary labels and routes clicks on the sex, age, weight and
 * height cards and the back arrow to its onClick(View), which dispatches on view id. Each
 * clickable view is kept in a field only so that unbind can detach it. The constructor must
 * receive the inflated layout, because every id is required. unbind clears both the labels and the
 * listeners, and may run only once.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity target;

  public View sexCardView;

  public View ageCardView;

  public View weightCardView;

  public View heightCardView;

  public View pageBackView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The labels are written straight into the activity's fields, which initView and the dialog
    // confirm handlers update; they become null after unbind.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    // If cardSex is missing, the thrown error names onClick through this description string.
    view = Utils.findRequiredView(source, R.id.cardSex, "method 'onClick'");
    sexCardView = view;
    // Each listener passes on the clicked view, which the activity's switch needs to tell the
    // cards apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardAge, "method 'onClick'");
    ageCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardWeight, "method 'onClick'");
    weightCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardHeight, "method 'onClick'");
    heightCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because the field is nulled before the activity's labels are cleared
    // through it.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSex = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvHeight = null;

    // Detaching the listeners first means a click arriving late cannot call into an activity whose
    // labels are already null.
    sexCardView.setOnClickListener(null);
    sexCardView = null;
    ageCardView.setOnClickListener(null);
    ageCardView = null;
    weightCardView.setOnClickListener(null);
    weightCardView = null;
    heightCardView.setOnClickListener(null);
    heightCardView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}

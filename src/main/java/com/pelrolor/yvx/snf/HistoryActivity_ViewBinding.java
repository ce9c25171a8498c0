/*
 * Connects HistoryActivity's layout views to its fields and routes clicks to its onClick. The
 * constructor looks up rvContent, flDelete, tvManager and viewBg, then attaches debouncing
 * listeners to flDelete, tvManager and ivPageBack, all of which forward to the single onClick
 * switch. Views that receive a listener are also kept here so that unbind can detach them later.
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

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public HistoryActivity target;

  public View flDeleteView;

  public View tvManagerView;

  public View ivPageBackView;

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    View view;
    // flDelete is both a bound field and a click source, so the one view lookup serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.flDelete, "field 'flDelete' and method 'onClick'");
    target.flDelete = Utils.castView(view, R.id.flDelete, "field 'flDelete'", FrameLayout.class);
    flDeleteView = view;
    // DebouncingOnClickListener suppresses clicks that follow each other quickly, so one tap does
    // not start a delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManager, "field 'tvManager' and method 'onClick'");
    target.tvManager = Utils.castView(view, R.id.tvManager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.viewBg, "field 'viewBg'", ImageView.class);
    // ivPageBack has no field in the activity; it is looked up only to receive a listener and kept
    // in ivPageBackView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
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
    HistoryActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.flDelete = null;
    target.tvManager = null;
    target.viewBg = null;

    // Removing the listeners drops the lambdas' hold on the activity through the views.
    flDeleteView.setOnClickListener(null);
    flDeleteView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}

/*
 * Injects ProVipActivity's two price labels and routes clicks on the back, restore and open-now
 * views to its onClick(View), which tells them apart by view id. The constructor needs the
 * inflated layout as source, because every id must be present. unbind reverses all of this and may
 * be called only once.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProVipActivity_ViewBinding implements Unbinder {
  public ProVipActivity target;

  public View pageBackView;

  public View restoreView;

  public View openProNowView;

  @UiThread
  public ProVipActivity_ViewBinding(final ProVipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // provide both labels.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click is
    // handled, so a double tap does not reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestore, "method 'onClick'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenProNow, "method 'onClick'");
    openProNowView = view;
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
    // A local copy is needed because this.target is nulled before the activity's label fields are
    // cleared through it.
    ProVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.tvOriginalPrice = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the unbound activity.
    pageBackView.setOnClickListener(null);
    pageBackView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    openProNowView.setOnClickListener(null);
    openProNowView = null;
  }
}

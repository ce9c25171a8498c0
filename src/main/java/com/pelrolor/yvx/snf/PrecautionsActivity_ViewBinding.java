/*
 * Connects the back arrow of a PrecautionsActivity layout to the activity's no-argument onClick,
 * and disconnects it on unbind. The view is kept in a field only so that unbind can remove its
 * listener later.
 */
package com.pelrolor.yvx.snf;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
  public PrecautionsActivity target;

  public View pageBackView;

  @UiThread
  public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
    this.target = target;

    View view;
    // This lookup throws if the id is not in the inflated layout, and the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target on the first call means a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}

/*
 * Fills the five view fields of a main-screen history row holder from its inflated item view and
 * sets them back to null on unbind. The adapter's bind step reads these fields, so this must run
 * first, as the holder's constructor does through ButterKnife.
 */
package com.pelrolor.yvx.snf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.yvx.snf.R;

public class MainHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MainHistoryAdapter.ViewHolder target;

  @UiThread
  public MainHistoryAdapter$ViewHolder_ViewBinding(MainHistoryAdapter.ViewHolder target,
      View source) {
    // Each lookup throws if the id is missing in the layout or the view is another type.
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvDateState = Utils.findRequiredViewAsType(source, R.id.tvDateState, "field 'tvDateState'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHistoryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvDateState = null;
    target.ivState = null;
    target.tvState = null;
    target.clRootView = null;
  }
}

/*
 * Looks up the rating icon of a rating row holder by id when the holder is built and nulls it on
 * unbind. The lookup throws if the view is absent or not an ImageView; a second unbind throws.
 */
package com.pelrolor.yvx.snf.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.yvx.snf.R;

public class RatingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RatingAdapter.ViewHolder target;

  @UiThread
  public RatingAdapter$ViewHolder_ViewBinding(RatingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivRatingState = Utils.findRequiredViewAsType(source, R.id.ivRatingState, "field 'ivRatingState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRatingState = null;
  }
}

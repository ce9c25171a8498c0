/*
 * Binds MainActivity's views by looking up each required view in the source hierarchy, casting it
 * and storing it on the target activity. It also routes every clickable view's clicks to the
 * activity's single onClick(View), wrapped in ButterKnife's debouncing listener. Views that only
 * carry a listener are kept on this binding, so unbind() can detach them later. The constructor
 * must run on the UI thread before the activity touches these fields. unbind() then clears the
 * activity's fields and every listener, and it can run only once.
 */
package com.pelrolor.yvx.snf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind(), and that also marks the binding as
   * cleared.
   */
  public MainActivity target;

  /**
   * Each of these view fields keeps a clickable view so that unbind() can remove its listener,
   * including views the activity holds no field for.
   */
  public View viewProVip;

  public View viewBgState;

  public View viewStartDetect;

  public View viewSetting;

  public View viewGuide;

  public View viewGuideTop;

  public View viewSettingTop;

  public View viewMoreHistory;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivProVip, "field 'ivProVip' and method 'onClick'");
    target.ivProVip = Utils.castView(view, R.id.ivProVip, "field 'ivProVip'", ImageView.class);
    viewProVip = view;
    // Every clickable view shares target.onClick(v), and the activity tells the views apart by the
    // View passed in. The debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBgState, "field 'ivBgState' and method 'onClick'");
    target.ivBgState = Utils.castView(view, R.id.ivBgState, "field 'ivBgState'", ImageView.class);
    viewBgState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStartDetect, "field 'ivStartDetect' and method 'onClick'");
    target.ivStartDetect = Utils.castView(view, R.id.ivStartDetect, "field 'ivStartDetect'", ImageView.class);
    viewStartDetect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGuide, "field 'ivGuide' and method 'onClick'");
    target.ivGuide = Utils.castView(view, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rvContent and lnHistory are bound without a click listener, so the binding keeps no extra
    // reference to them.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.lnHistory = Utils.findRequiredViewAsType(source, R.id.lnHistory, "field 'lnHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGuideTop, "field 'ivGuideTop' and method 'onClick'");
    target.ivGuideTop = Utils.castView(view, R.id.ivGuideTop, "field 'ivGuideTop'", ImageView.class);
    viewGuideTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSettingTop, "field 'ivSettingTop' and method 'onClick'");
    target.ivSettingTop = Utils.castView(view, R.id.ivSettingTop, "field 'ivSettingTop'", ImageView.class);
    viewSettingTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewTag and viewTopTag are plain View fields, so no cast is needed.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.viewTopTag = Utils.findRequiredView(source, R.id.viewTopTag, "field 'viewTopTag'");
    // flMoreHistory is never stored on the activity. Only viewMoreHistory holds it, and that
    // reference exists solely so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.flMoreHistory, "method 'onClick'");
    viewMoreHistory = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProVip = null;
    target.ivBgState = null;
    target.ivStartDetect = null;
    target.ivSetting = null;
    target.ivGuide = null;
    target.rvContent = null;
    target.lnHistory = null;
    target.ivGuideTop = null;
    target.ivSettingTop = null;
    target.viewTag = null;
    target.viewTopTag = null;

    // Clearing the listeners stops the views from keeping anonymous classes that still reference
    // the activity after unbind.
    viewProVip.setOnClickListener(null);
    viewProVip = null;
    viewBgState.setOnClickListener(null);
    viewBgState = null;
    viewStartDetect.setOnClickListener(null);
    viewStartDetect = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewGuideTop.setOnClickListener(null);
    viewGuideTop = null;
    viewSettingTop.setOnClickListener(null);
    viewSettingTop = null;
    viewMoreHistory.setOnClickListener(null);
    viewMoreHistory = null;
  }
}

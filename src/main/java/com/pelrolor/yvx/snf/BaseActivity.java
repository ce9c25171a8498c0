/*
 * Serves as the shared base for the app's screens, on top of BFYBaseActivity. initBaseView sets up
 * the system bars and makes the content root fit system windows for every screen except
 * SplashActivity and HistoryActivity. It then calls the subclass's initView, and subclasses supply
 * the layout through getLayoutResId. The class also offers a spinning loading dialog, an update
 * dialog, launches of ProVipActivity, and a privacy-policy marker that compares a remote value
 * with the stored one.
 */
package com.pelrolor.yvx.snf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;

import ui.layer.dialog.PopupDialog;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Set by showLoadingDialog; each call replaces it, so only the latest dialog can be dismissed
     * through this field.
     */
    public PopupDialog loadingDialog;
    public String basicVipKey = "Pulse_monitor_vip";
    public String proVipKey = "心电图专业版_vip";

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // isStatusBarEnabled decides whether the bar library pads for the status bar;
        // AboutActivity, AgeWeightActivity and CallUsActivity turn it off.
        ImmersionBar.with(this)
                .fitsSystemWindows(isStatusBarEnabled())
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(android.R.color.black)
                .init();
        // These two screens keep their root unpadded; every other screen gets the
        // fitsSystemWindows flag before initView runs.
        if (!(this instanceof SplashActivity || this instanceof HistoryActivity)) {
            applyFitsSystemWindows();
        }
        // Runs last, after the bar and window setup.
        initView(savedInstanceState);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {

    }

    public void reportEvent(String eventId) {

    }

    @Override
    public int getBaseLayout() {
        // The base class uses whatever layout getLayoutResId returns.
        return getLayoutResId();
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void initView(Bundle savedInstanceState);

    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isStatusBarDarkFont() {
        return false;
    }

    public final void applyFitsSystemWindows() {
        ViewGroup viewContent = findViewById(android.R.id.content);
        // Only the first child of the content frame gets the flag; when there is no child, nothing
        // changes.
        View rootView = viewContent.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
        }
    }

    public void showLoadingDialog() {
        loadingDialog = PopupDialog.with(this)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnBackPressed(false)
                .backgroundColor(getResources().getColor(R.color.bg_90000))
                .bindData(viewHolder -> {
                    ImageView ivLoading = viewHolder.getView(R.id.ivLoading);
                    // Turns the icon a full circle around its own centre once a second, at a
                    // steady speed and without end, until the dialog goes away.
                    Animation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(1000);
                    rotateAnim.setInterpolator(new LinearInterpolator());
                    rotateAnim.setRepeatCount(Animation.INFINITE);
                    rotateAnim.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnim);
                });
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing when no loading dialog has been created or it is no longer shown.
        if (loadingDialog != null && loadingDialog.isShown()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens ProVipActivity with payType "detail" and request code 1 for the caller's
     * onActivityResult; context only builds the intent, and the launch happens from this activity.
     */
    public void openProVipForResult(Context context, String property) {
        // Skips the launch when ProVipActivity is already on top, so repeated taps do not open a
        // second copy.
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
        Intent intent = new Intent(context, ProVipActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("payType", "detail");
        startActivityForResult(intent, 1);
    }

    public void openProVip(String property, String payType) {
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("payType", payType);
        startActivity(intent);
    }

    public void privacyPolicyShowState(View viewTag) {
        String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        // When nothing is stored, "default_value" is compared instead, so the marker shows until
        // AboutActivity saves the current value, and any later change to the remote value shows it
        // again.
        if (!privacyPolicy.equals(SPUtils.getInstance().getString("PrivacyPolicy", "default_value"))) {
            viewTag.setVisibility(View.VISIBLE); //版本发生变化了
        } else {
            viewTag.setVisibility(View.GONE); //版本未发生变化
        }
    }

    public final void showUpdateDialog(boolean isForceUpdate) {
        PopupDialog.with(this)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!isForceUpdate)
                .cancelableOnBackPressed(!isForceUpdate)
                .backgroundColor(getResources().getColor(R.color.bg_90000))
                .bindData(viewHolder -> {
                    ImageView ivDismiss = viewHolder.getView(R.id.ivDismiss);
                    ivDismiss.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
                })
                .dismissOnClick(R.id.ivDismiss)
                .onClickToDismiss(R.id.tvUpdate, (holder, view) -> {
                    BFYMethod.updateApk(BaseActivity.this);
                    holder.dismiss();
                })
                .show();
    }
}

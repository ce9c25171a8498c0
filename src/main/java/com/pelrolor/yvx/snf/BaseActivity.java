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

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import f.d.a.a.a;
import f.d.a.a.j_2;
import f.j.a.h_2;

import n.a.a.g_2;

/**
 * Base for all screens here: it sets up the status bar, fits content to system windows, and
 * provides the loading dialog, pro-VIP navigation and the privacy-tag check.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    public g_2 loadingDialog;
    public String basicVipKey = "Pulse_monitor_vip";
    public String proVipKey = "心电图专业版_vip";

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        h_2.j0(this)
                .i(isStatusBarEnabled())
                .e0(isStatusBarDarkFont())
                .N(android.R.color.black)
                .D();
        // Splash and History screens draw under the system bars; all others get fitsSystemWindows
        // on their root view.
        if (!(this instanceof SplashActivity || this instanceof HistoryActivity)) {
            applyFitsSystemWindows();
        }
        // initView runs after the status bar setup, so subclasses see the final window
        // configuration.
        initView(savedInstanceState);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {

    }

    public void onPayResult(String payResult) {

    }

    @Override
    public int getBaseLayout() {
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

    /**
     * Only the first child of the content frame is changed; if the layout is not yet set, nothing
     * happens.
     */
    public final void applyFitsSystemWindows() {
        ViewGroup viewContent = findViewById(android.R.id.content);
        View rootView = viewContent.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
        }
    }

    public void showLoadingDialog() {
        loadingDialog = g_2.u(this)
                .g(R.layout.dialog_loading)
                .e(false)
                .d(false)
                .b(getResources().getColor(R.color.bg_90000))
                .c(viewHolder -> {
                    ImageView ivLoading = viewHolder.j(R.id.ivLoading);
                    // One spin per second around the image centre, repeated until the dialog is
                    // dismissed.
                    Animation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(1000);
                    rotateAnim.setInterpolator(new LinearInterpolator());
                    rotateAnim.setRepeatCount(Animation.INFINITE);
                    rotateAnim.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnim);
                });
        loadingDialog.t();
    }

    public void dismissLoadingDialog() {
        // A dismiss without an earlier show, or a second dismiss, is ignored.
        if (loadingDialog != null && loadingDialog.l()) {
            loadingDialog.i();
        }
    }

    public void openProVipForResult(Context context, String property) {
        if (a.a() instanceof ProVipActivity) return;
        Intent intent = new Intent(context, ProVipActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("payType", "detail");
        // Request code 1 is how callers recognise the result from ProVipActivity.
        startActivityForResult(intent, 1);
    }

    public void openProVip(String property, String payType) {
        if (a.a() instanceof ProVipActivity) return;
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("payType", payType);
        startActivity(intent);
    }

    public void privacyPolicyShowState(View viewTag) {
        String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        // The "default_value" fallback means a never-stored value counts as changed, unless the
        // remote value equals that text, so the tag shows until the policy is opened.
        if (!privacyPolicy.equals(j_2.b().g("PrivacyPolicy", "default_value"))) {
            viewTag.setVisibility(View.VISIBLE); //版本发生变化了
        } else {
            viewTag.setVisibility(View.GONE); //版本未发生变化
        }
    }
}

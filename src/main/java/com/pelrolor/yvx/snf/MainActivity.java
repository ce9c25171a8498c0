/*
 * Runs the home screen, which shows either an empty state or a short history list taken from
 * Realm, depending on whether any measurements exist. Starting a measurement goes through a
 * camera-permission flow. That flow has three stages and is driven by the persisted flags
 * isShowPermission and isMainShowTip, with permission request code 1 handled in
 * onRequestPermissionsResult. From here the user also reaches the guide dialog, settings, the full
 * history and the upgrade page. At startup the screen checks pending payment orders and may show
 * an update prompt, a home ad popup, a rating or share window and the one-time guide. onResume
 * redraws the whole layout, because other screens may have added or removed records.
 */
package com.pelrolor.yvx.snf;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.pelrolor.yvx.snf.adapter.MainHistoryAdapter;
import com.pelrolor.yvx.snf.app.MyApplication;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import app.core.shared.common.util.PreferenceUtil;
import lib.app.core.base.util.DialogHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import ui.layer.dialog.BaseLayer;
import ui.layer.dialog.PopupDialog;

public class MainActivity extends BaseActivity implements MainHistoryAdapter.MainHistoryClickListener {

    @BindView(R.id.ivBgState)
    public ImageView ivBgState;
    @BindView(R.id.viewTopTag)
    public View viewTopTag;
    @BindView(R.id.ivGuideTop)
    public ImageView ivGuideTop;
    @BindView(R.id.ivSettingTop)
    public ImageView ivSettingTop;
    @BindView(R.id.lnHistory)
    public LinearLayout lnHistory;
    @BindView(R.id.ivProVip)
    public ImageView ivProVip;
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.ivSetting)
    public ImageView ivSetting;
    @BindView(R.id.ivGuide)
    public ImageView ivGuide;
    @BindView(R.id.ivStartDetect)
    public ImageView ivStartDetect;
    @BindView(R.id.viewTag)
    public View viewTag;

    public MainHistoryAdapter adapter;
    /**
     * A single entry, so in the result for request code 1, index 0 is the camera.
     */
    public String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Opened in initView and closed in onDestroy; historyList only works while this instance is
     * open.
     */
    public Realm realm;
    public RealmResults<HeartRateEntity> historyList;


    /**
     * 显示引导框
     */
    public final void showGuideDialog() {
        // Back presses and outside touches do not close this dialog; the ivCancel button does.
        PopupDialog dialog = PopupDialog.with(this);
        dialog.contentView(R.layout.dialog_guide);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnBackPressed(false);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData(holder -> {
                    ImageView imageView = holder.getView(R.id.ivHand);
                    //设置动画属性
                    @SuppressLint("ObjectAnimatorBinding") ObjectAnimator animX = ObjectAnimator.ofFloat(imageView, "translationX", 500.0f, 0.0f);
                    @SuppressLint("ObjectAnimatorBinding") ObjectAnimator animY = ObjectAnimator.ofFloat(imageView, "translationY", 500.0f, 0.0f);
                    animX.setRepeatCount(ValueAnimator.INFINITE);
                    animY.setRepeatCount(ValueAnimator.INFINITE);
                    animX.setRepeatMode(ValueAnimator.REVERSE);
                    animY.setRepeatMode(ValueAnimator.REVERSE);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animX, animY);
                    animatorSet.setDuration(1000);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.start();
                    // The endless animation is cancelled when the guide goes.
                    holder.visibilityListener(new BaseLayer.OnVisibilityListener() {
                        @Override
                        public void onShow(PopupDialog holder) {
                        }

                        @Override
                        public void onDismiss(PopupDialog holder) {
                            animatorSet.cancel();
                        }
                    });
                });
        dialog.dismissOnClick(R.id.ivCancel);
        // The tvIKnow button goes straight into the detection and permission flow.
        dialog.onClick(R.id.tvIKnow, (holder, view) -> {
            startDetectOrPermission();
        });
        dialog.show();
    }

    /**
     * 显示打开摄像头权限弹窗
     */
    public final void showOpenPermissionDialog() {
        PopupDialog dialog = PopupDialog.with(this);
        dialog.contentView(R.layout.dialog_open_permission);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnBackPressed(false);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.visibilityListener(new BaseLayer.OnVisibilityListener() {
                    @Override
                    public void onShow(PopupDialog holder) {
                        SPUtils.getInstance().put("isMainShowTip", true);
                    }

                    @Override
                    public void onDismiss(PopupDialog holder) {
                    }
                });
        dialog.dismissOnClick(R.id.ivDismiss);
        dialog.onClick(R.id.tvOpenNow, (holder, view) -> {
            Intent intent = new Intent();
            // The new-task flag is added and the package-scheme Uri picks this app's details page
            // in system settings, where camera access can be switched on by hand.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * 显示权限说明Tip弹窗
     */
    public final void showPermissionTipDialog() {
        PopupDialog dialog = PopupDialog.with(this);
        dialog.contentView(R.layout.dialog_permission_tip);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnBackPressed(false);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.visibilityListener(new BaseLayer.OnVisibilityListener() {
                    @Override
                    public void onShow(PopupDialog holder) {
                        SPUtils.getInstance().put("isShowPermission", true);
                    }

                    @Override
                    public void onDismiss(PopupDialog holder) {
                    }
                });
        dialog.bindData(holder -> {
            TextView tvContent = holder.getView(R.id.tvContent);
            tvContent.setText("相机权限：用于开启摄像头测量心率数据。如您拒绝授权，则无法继续使用该功能，但并不影响您使用其他功能。");
        });
        dialog.onClick(R.id.tvAllow, (holder, view) -> {
            ActivityCompat.requestPermissions(this, permissions, 1);
        });
        dialog.dismissOnClick(R.id.tvDeny);
        dialog.show();
    }

    /**
     * 开始检测
     */
    public final void startDetectOrPermission() {
        if (PermissionUtils.isGranted(permissions)) {
            // Skips the launch when DetectActivity is already on top, so repeated taps do not
            // stack detection screens.
            if (ActivityUtils.getTopActivity() instanceof DetectActivity) {
                return;
            }
            startActivity(new Intent(MainActivity.this, DetectActivity.class));
        } else if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
            if (SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                return;
            }
            showOpenPermissionDialog();
        } else {
            showPermissionTipDialog();
        }
    }

    /**
     * 根据历史记录是否为空切换首页状态
     */
    @SuppressLint({"UseCompatTextViewDrawableApis", "SetTextI18n"})
    public final void updateHomeState() {
        if (historyList.isEmpty()) {
            ivBgState.setImageResource(R.mipmap.ic_main_empty_state);
            ivStartDetect.setVisibility(View.VISIBLE);
            lnHistory.setVisibility(View.GONE);
            ivGuideTop.setVisibility(View.GONE);
            ivSettingTop.setVisibility(View.GONE);
            ivProVip.setVisibility(PreferenceUtil.isVip() ? View.GONE : View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);
            ivGuide.setVisibility(View.VISIBLE);
            viewTopTag.setVisibility(View.GONE);
            privacyPolicyShowState(viewTag);
        } else {
            ivBgState.setImageResource(R.mipmap.ic_main_detect_state);
            ivStartDetect.setVisibility(View.INVISIBLE);
            lnHistory.setVisibility(View.VISIBLE);
            ivGuideTop.setVisibility(View.VISIBLE);
            ivSettingTop.setVisibility(View.VISIBLE);
            ivProVip.setVisibility(View.GONE);
            ivSetting.setVisibility(View.GONE);
            ivGuide.setVisibility(View.GONE);
            viewTag.setVisibility(View.GONE);
            privacyPolicyShowState(viewTopTag);
        }
    }

    @Override
    public void onItemClick(HeartRateEntity entity) {
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) {
            return;
        }
        Intent intent = new Intent(MainActivity.this, DetailActivity.class);
        intent.putExtra("heartRateEntity", entity);
        startActivity(intent);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        BFYMethod.getUpdateType(true, false, type -> {
            if (type != com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                showUpdateDialog(type == com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            //首页弹窗
            if (!PreferenceUtil.isVip() && BFYMethod.isShowAdState() && ActivityUtils.isActivityAlive(this)) {
                if (BFYAdUtil.getValue(this, "bfy_current_date").equals(BFYAdUtil.getCurrentTime())) {
                    return;
                }
                String pop = BFYConfig.getOtherParamsForKey("PopAd", "");
                if (pop.equals("off")) {
                    return;
                }
                BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), PreferenceUtil.isVip(), BFYConfig.getOtherParamsForKey("PopAd", "off"), null);
            }
        });
        // Only the Share result opens a dialog here; other window types are left to the library
        // call.
        BFYMethod.showScoreOrShare(this, null, type -> {
            if (type == com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeShare) {
                //分享弹窗
                DialogHelper.showShare(MainActivity.this);
            }
        });
        // The same check appears in initView. Because each place sets the flag right after showing
        // the guide, only the first of the two to run shows it.
        if (!PreferenceUtil.isGuideShown()) {
            showGuideDialog();
            PreferenceUtil.setGuideShown();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The swipe-back gesture is disabled so the home screen cannot be swiped away.
        getSwipeBackLayout().setEnableGesture(false);

        checkPayOrder();
        //显示引导弹窗
        if (!PreferenceUtil.isGuideShown()) {
            showGuideDialog();
            PreferenceUtil.setGuideShown();
        }

        /**
         * 获取数据库实例
         */
        realm = Realm.getDefaultInstance();
        // This live, newest-first result is read again by updateHomeState and the adapter on every
        // resume.
        historyList = realm.where(HeartRateEntity.class).sort("dateTime", Sort.DESCENDING).findAll();

        adapter = new MainHistoryAdapter(historyList, this);
        rvContent.setAdapter(adapter);
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    public long lastBackPressTime;

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart leave the screen. For presses at 5000 and 5600 ms
        // the gap is 600 ms, so it exits. For 5000 and 6200 ms the second press just resets the
        // timer and shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    @OnClick({R.id.ivStartDetect, R.id.ivBgState, R.id.ivGuideTop, R.id.ivGuide, R.id.ivSettingTop, R.id.ivSetting, R.id.flMoreHistory, R.id.ivProVip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivStartDetect:
            case R.id.ivBgState:
                // In the empty state ivBgState is only a background picture, so taps on it are
                // ignored; once history exists it acts as the start button.
                if (historyList.isEmpty() && view.getId() == R.id.ivBgState) {
                    return;
                }
                startDetectOrPermission();
                break;
            case R.id.ivGuideTop:
            case R.id.ivGuide:
                showGuideDialog();
                break;
            case R.id.ivSettingTop:
            case R.id.ivSetting:
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) {
                    return;
                }
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
            case R.id.flMoreHistory:
                if (ActivityUtils.getTopActivity() instanceof HistoryActivity) {
                    return;
                }
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                break;
            case R.id.ivProVip:
                if (ActivityUtils.getTopActivity() instanceof ProVipActivity) {
                    return;
                }
                // The event is reported before the upgrade page opens, with different tags for the
                // event and for openProVip.
                reportEvent("click_main_pro");
                openProVip("click_pro_main", null);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array, as happens when the request is interrupted, is treated
            // as a denial and ends in the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(MainActivity.this, DetectActivity.class));
            } else {
                Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // Other screens may change VIP state and records, so everything is recomputed here.
        // updateHomeState runs last, so its GONE on the upgrade icon and on the inactive bar's tag
        // is the final visibility.
        ivProVip.setVisibility(PreferenceUtil.isVip() ? View.GONE : View.VISIBLE);

        // 隐私政策显示状态
        privacyPolicyShowState(viewTag);
        privacyPolicyShowState(viewTopTag);
        updateHomeState();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Checks for pending payment orders on the home screen. The price falls back to "38" when the
     * remote "money" parameter is missing. On success the user is marked VIP, the upgrade icon is
     * hidden and the payment-success dialog is posted 200 ms later on this thread's Handler.
     */
    public final void checkPayOrder() {
        PayUtil.checkOrderForHome(MyApplication.getContext(),
                this,
                BFYConfig.getStaticticalAppid(),
                BFYConfig.getStatisticalAppSecret(),
                basicVipKey,
                proVipKey,
                BFYConfig.getOtherParamsForKey("money", "38"),
                true,
                () -> {
                    PreferenceUtil.setVip(true);
                    ivProVip.setVisibility(View.GONE);
                    new Handler().postDelayed(() -> DialogHelper.showPaySuccess(MainActivity.this), 200);
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }
}

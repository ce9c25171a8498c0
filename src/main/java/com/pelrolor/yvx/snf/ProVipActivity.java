/*
 * Shows the Pro membership offer, with prices read from remote config keys, and runs either a
 * purchase or a restore through PayUtil. Both success callbacks post a VipEvent, store the VIP
 * flag and open a dialog that cannot be cancelled. That dialog's button either saves the
 * heart-rate reading carried in the intent and opens its detail screen, or routes back according
 * to payType. The intent extras read in initView (saveData, payType, property) steer both the
 * analytics tags and the routing. A purchase reports the entry tag before paying and a mapped
 * success tag afterwards.
 */
package com.pelrolor.yvx.snf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.pelrolor.yvx.snf.bean.CloseEvent;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;
import com.pelrolor.yvx.snf.bean.VipEvent;

import app.core.shared.common.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import ui.layer.dialog.PopupDialog;
import ui.layer.dialog.BaseLayer;

/**
 * Pro会员
 */
public class ProVipActivity extends BaseActivity {
    @BindView(R.id.tvPayMoney) public TextView tvPayMoney;
    @BindView(R.id.tvOriginalPrice) public TextView tvOriginalPrice;
    /**
     * When true, the caller has passed a measurement (score, state, beats, chartData) that is
     * stored only after payment or restore succeeds.
     */
    public boolean saveData;
    /**
     * "detail" returns a result to the caller, "notice" opens SettingActivity, and any other
     * value, including null, opens MainActivity.
     */
    public String payType;
    /**
     * The analytics tag of the screen that opened this one; reportSuccessEvent turns it into a
     * success tag, and restorePurchase overwrites it.
     */
    public String property;


    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pro_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        saveData = getIntent().getBooleanExtra("saveData", false);
        payType = getIntent().getStringExtra("payType");
        property = getIntent().getStringExtra("property");

        // The config values fall back to "38" and "99" when their keys are absent, and payForVip
        // charges the same "money" value that is shown here.
        tvPayMoney.setText(BFYConfig.getOtherParamsForKey("money", "38"));
        tvOriginalPrice.setText(String.format("-原价¥%s", BFYConfig.getOtherParamsForKey("original_price", "99")));

        // The comparison is on strings, so "38" against "99" shows "-原价¥99", while "38" against
        // "38" hides the original price.
        if (BFYConfig.getOtherParamsForKey("money", "38").equals(BFYConfig.getOtherParamsForKey("original_price", "99"))) {
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
        }

        Log.i("payType", "initView: " + payType);
    }

    @OnClick({R.id.ivPageBack, R.id.tvOpenProNow, R.id.tvRestore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvOpenProNow:
                payForVip();
                break;
            case R.id.tvRestore:
                restorePurchase();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving without VIP status clears the pending order. After a successful payment or
        // restore, setVip(true) has already run, so the order is left as it is.
        if (!PreferenceUtil.isVip()) {
            PreferenceUtil.setPendingOrder("");
        }
    }

    public final void payForVip() {
        // The raw entry tag is reported before the payment flow starts, whatever its value.
        reportEvent(property);
        // The callback runs only on success. reportSuccessEvent is called here while property
        // still holds the entry tag, before the dialog hands control elsewhere.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "38"), () -> {
            //支付成功
            EventBus.getDefault().post(new VipEvent(true));
            PreferenceUtil.setVip(true);
            reportSuccessEvent();

            showVipDialog();
        });
    }
    public final void restorePurchase() {
        // Overwriting property with "restore" means reportSuccessEvent() finds no match afterwards
        // and reports nothing for this session.
        property = "restore";
        reportEvent("restore");
        // The success path matches payForVip except that no success tag is reported.
        PayUtil.restorePay(this, () -> {
            //恢复成功
            EventBus.getDefault().post(new VipEvent(true));
            PreferenceUtil.setVip(true);

            showVipDialog();
        });
    }
    public final void reportSuccessEvent() {
        // Null means the launcher supplied no property extra; any tag not listed below falls
        // through the switch and reports nothing.
        if (property == null)return;

        switch (property) {
            case "click_pro_main":
                reportEvent("success_main_pro");
                break;
            case "click_pro_setting":
                reportEvent("success_setting_pro");
                break;
            case "click_pro_chart":
                reportEvent("success_chart");
                break;
            case "click_pro_analyse":
                reportEvent("success_Analyse_pro");
                break;
            case "click_pro_HighBlood":
                reportEvent("success_HighBlood");
                break;
            case "click_pro_lung":
                reportEvent("success_lung");
                break;
            case "click_pro_fat":
                reportEvent("success_fat");
                break;
            case "click_pro_Metabolism":
                reportEvent("success_Metabolism");
                break;
            case "click_pro_pressure":
                reportEvent("success_pressure");
                break;
            case "click_pro_other_age":
                reportEvent("success_other_age");
                break;
            case "click_pro_notice":
                reportEvent("success_notice");
                break;
            case "click_pro_create_report":
                reportEvent("success_create_report");
                break;
        }
    }

    public final void showVipDialog() {
        // Touch-outside and back are both disabled, so tvUseNow is the only way out, and either
        // saving or navigation always runs.
        PopupDialog dialog = PopupDialog.with(ProVipActivity.this);
        dialog.contentView(R.layout.dialog_vip_pro);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnBackPressed(false);
        dialog.onClickToDismiss(R.id.tvUseNow, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(PopupDialog sheet, View view) {
                if (saveData) {
                    saveHeartRate();
                } else {
                    navigateAfterPurchase();
                }
            }
        });
        dialog.show();
    }

    /**
     * For example, payType "notice" starts SettingActivity with isVip=true in a new task, while
     * "detail" hands RESULT_OK with isVip=true back to the caller. Every branch ends with
     * finish().
     */
    public final void navigateAfterPurchase() {
        Intent intent = new Intent();

        if (payType != null && payType.equals("detail")) {
            setResult(RESULT_OK, intent.putExtra("isVip", true));
        } else {
            if (payType != null && payType.equals("notice")) {
                intent.setClass(this, SettingActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isVip", true);
            startActivity(intent);
        }

        finish();
    }

    public final void saveHeartRate() {
        // The entity is created and filled between beginTransaction() and commitTransaction() on
        // the same instance, so all fields land in one write.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.setDateTime(System.currentTimeMillis());
        // The date string comes from the same millis just stored, so dateTime and the dotted
        // year.month.day date always describe the same instant.
        entity.setDate(TimeUtils.millis2String(entity.getDateTime(), "yyyy.MM.dd"));
        // If the intent lacks them, score and state fall back to 0, and beats and chartData to
        // null. Age, sex, weight and height come from the stored profile.
        entity.setScore(getIntent().getIntExtra("score", 0));
        entity.setVip(false);
        entity.setAge(PreferenceUtil.getAge());
        entity.setSex(PreferenceUtil.getSex());      //男女
        entity.setWeight(PreferenceUtil.getWeight());   //体重
        entity.setHeight(PreferenceUtil.getHeight());   //身高
        entity.setState(getIntent().getIntExtra("state", 0));
        entity.setBeats(getIntent().getStringExtra("beats"));
        entity.setChartData(getIntent().getStringExtra("chartData"));

        realm.commitTransaction();

        // The entity is passed on while the Realm instance is still open; close() follows.
        openDetail(entity);
        realm.close();
    }

    public final void openDetail(HeartRateEntity data) {
        // When DetailActivity is already on top, this returns without finishing, so this screen
        // stays open.
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) return;

        // CloseEvent is posted to subscribers before the detail screen is launched with the saved
        // record and isShowVip=true.
        EventBus.getDefault().post(new CloseEvent(true));
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("heartRateEntity", data);
        intent.putExtra("isShowVip", true);
        startActivity(intent);
        finish();
    }
}

/*
 * Shows the app name and version, plus rows for update checks, contact, terms, precautions and
 * privacy policy. An update check runs on creation and again when the update row is tapped, and
 * both open BaseActivity's update dialog. Each row opens another screen unless that screen is
 * already on top. onResume refreshes the privacy marker.
 */
package com.pelrolor.yvx.snf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

import f.c.a.a.SdkVersion;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;


public class AboutActivity extends BaseActivity {
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.viewTag)
    public View viewTag;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvAppName.setText(AppUtils.getAppName());
        // Builds "Version " + the BFYConfig app version + "/" + the value BFYMethod derives from
        // the SDK version name.
        tvVersion.setText("Version " + BFYConfig.getAppVersion() + "/" + BFYMethod.getRelyVersion(SdkVersion.VERSION_NAME));

        BFYMethod.getUpdateType(false, false, type -> {
            // Only ShowUpdateTypeNone stays silent; the force type gets a dialog that cannot be
            // dismissed.
            if (type != Enum.ShowUpdateType.ShowUpdateTypeNone) {
                showUpdateDialog(type == Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @OnClick({R.id.ivPageBack, R.id.flUpdate, R.id.flCallUs, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack://返回
                finish();
                break;
            case R.id.flUpdate://检查更新
                // Here the second flag is true, and the None case shows a latest-version toast, so
                // a tap always gets some feedback.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type != Enum.ShowUpdateType.ShowUpdateTypeNone) {
                        showUpdateDialog(type == Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
                    } else {
                        ToastUtils.showShort(R.string.toast_latest_version);
                    }
                });
                break;
            case R.id.flCallUs://联系我们
                // The top-activity check keeps a fast double tap from stacking two copies of the
                // same screen.
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) return;
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.flTermsOfUse://使用协议
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) return;
                // pageValue selects the NetWebActivity page: 1 here, 2 for the privacy policy.
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1));
                break;
            case R.id.flPrecautions://注意事项
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) return;
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.flPrivacyPolicy:
                String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                // Storing the current remote value makes the next onResume hide viewTag; it is
                // stored even when the launch below is skipped.
                SPUtils.getInstance().put("PrivacyPolicy", privacyPolicy);//隐私按键
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) return;
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2));
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume so the marker clears after returning from the privacy page.
        privacyPolicyShowState(viewTag);
    }
}

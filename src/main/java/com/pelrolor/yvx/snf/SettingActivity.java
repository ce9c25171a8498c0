package com.pelrolor.yvx.snf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import app.core.shared.common.util.PreferenceUtil;

/**
 * Settings: rows to the profile, the pro offer (hidden for VIP) and the about page, whose row
 * carries the privacy tag.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.flProVip)
    public FrameLayout flProVip;
    @BindView(R.id.viewTag)
    public View viewTag;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        // The pro row and the tag are set on every resume, not in initView.
        super.onResume();
        // Checked on every resume: a purchase or a visit to the privacy page may have happened
        // meanwhile.
        flProVip.setVisibility(PreferenceUtil.isVip() ? View.GONE : View.VISIBLE);
        privacyPolicyShowState(viewTag);
    }

    @OnClick({R.id.ivPageBack, R.id.flProfile, R.id.flProVip, R.id.flAbout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flProfile:
                // No second ProfileActivity is started while one is already on top, for example
                // after a quick double tap.
                if (ActivityUtils.getTopActivity() instanceof ProfileActivity) return;
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.flProVip:
                openProVip("click_pro_setting", "setting");
                break;
            case R.id.flAbout:
                // Same guard for AboutActivity.
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}

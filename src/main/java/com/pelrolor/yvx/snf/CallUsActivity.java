/*
 * Shows a static contact screen whose only behaviour is closing when the back icon is tapped;
 * status bar padding is turned off.
 */
package com.pelrolor.yvx.snf;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

public class CallUsActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}

/*
 * A static screen of measuring precautions; the layout holds all the content, so initView sets
 * nothing up.
 */
package com.pelrolor.yvx.snf;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

/**
 * Static page with the measuring precautions and only a back button.
 */
public class PrecautionsActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Finishing returns to whichever screen started this one.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}

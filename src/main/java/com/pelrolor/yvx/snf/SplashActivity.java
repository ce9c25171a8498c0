package com.pelrolor.yvx.snf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.core.shared.common.util.PreferenceUtil;

/**
 * Launcher: shows the app name briefly, then opens Main when user info is stored, otherwise the
 * first-use SexActivity.
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.splashContainer)
    public FrameLayout splashContainer;
    @BindView(R.id.skipView)
    public TextView skipView;

    /**
     * Main looper, so goNext runs on the UI thread whichever path triggers it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first of the timer and the skip tap, so the next screen opens only once.
     */
    public boolean navigated;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        skipView.setOnClickListener(v -> goNext());
        // Timer and skip tap both go through goNext; the navigated flag lets only the first one
        // open a screen.
        handler.postDelayed(this::goNext, 1500);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    public final void goNext() {
        if (navigated) return;
        navigated = true;
        // Drops the pending timer once the skip tap has won, so nothing is left queued for this
        // activity.
        handler.removeCallbacksAndMessages(null);
        // First use gets no saveData extra, so AgeWeightActivity later opens Main itself.
        Class<?> next = PreferenceUtil.hasUserInfo() ? MainActivity.class : SexActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers leaving before either path fired, so the delayed goNext never runs on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}

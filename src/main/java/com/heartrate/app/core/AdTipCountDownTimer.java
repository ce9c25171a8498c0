package com.heartrate.app.core;

import android.os.CountDownTimer;

import com.pelrolor.yvx.snf.DetectActivity;

import ui.layer.dialog.PopupDialog;

/**
 * Shows the video-ad tip for a moment before the reward ad: when it runs out, the tip dialog is
 * dismissed and the reward ad is opened for the state dialog (holder).
 */
public class AdTipCountDownTimer extends CountDownTimer {
    private final DetectActivity activity;
    private final PopupDialog holder;

    public AdTipCountDownTimer(DetectActivity activity, long millisInFuture, long countDownInterval,
                               PopupDialog holder) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.holder = holder;
    }

    /**
     * Nothing happens per tick; only onFinish acts, so countDownInterval has no visible effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The tip may already be closed; it is dismissed only while shown, but the reward ad opens
        // either way.
        if (activity.videoTipDialog != null && activity.videoTipDialog.isShown()) {
            activity.videoTipDialog.dismiss();
        }
        activity.showRewardAdDialog(holder);
    }
}

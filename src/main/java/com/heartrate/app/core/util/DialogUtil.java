package com.heartrate.app.core.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.pelrolor.yvx.snf.R;

import ui.layer.dialog.PopupDialog;

/**
 * The measurement screen's "try again or quit" dialogs. Neither closes on an outside tap or the
 * back key; both buttons dismiss it and answer the listener: retry false, quit true.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    /** Answers the dialog: isAgree is true for quit, false for retry. */
    public interface OnDialogClickListener {
        /**
         * Called after the button has dismissed the dialog.
         */
        void onClick(boolean isAgree);
    }

    /** Shown when half the measurement passed without a heart rate. */
    public static void showNoHeartRateDialog(Activity activity, OnDialogClickListener listener) {
        show(activity, R.layout.dialog_no_heart_rate, listener);
    }

    /** Shown when no finger covered the lens for a while. */
    public static void showFingerNotDetectedDialog(Activity activity, OnDialogClickListener listener) {
        show(activity, R.layout.dialog_finger_not_detected, listener);
    }

    private static void show(Activity activity, int layoutId, OnDialogClickListener listener) {
        // The layout must contain tvRetry and tvQuit. With outside taps and back disabled, these
        // two buttons are how the user closes the dialog.
        PopupDialog.with(activity)
                .contentView(layoutId)
                .cancelableOnTouchOutside(false)
                .cancelableOnBackPressed(false)
                .backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(R.id.tvRetry, (dialog, view) -> listener.onClick(false))
                .onClickToDismiss(R.id.tvQuit, (dialog, view) -> listener.onClick(true))
                .show();
    }
}

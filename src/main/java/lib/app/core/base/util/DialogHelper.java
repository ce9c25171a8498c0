package lib.app.core.base.util;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.pelrolor.yvx.snf.R;

import ui.layer.dialog.PopupDialog;

/**
 * Small app-wide dialogs: the share sheet and the purchase confirmation.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Shares a line naming the app through the system chooser.
     */
    public static void showShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text resource takes one format argument, the app name.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, AppUtils.getAppName()));
        // createChooser shows the system chooser every time, rather than a default app remembered
        // earlier.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app_title)));
    }

    /**
     * Tells the user the purchase went through; tvSure closes it.
     */
    public static void showPaySuccess(Activity activity) {
        // dialog_pay_success must contain tvSure, because it is the only close control set here.
        PopupDialog.with(activity)
                .contentView(R.layout.dialog_pay_success)
                .backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000))
                .dismissOnClick(R.id.tvSure)
                .show();
    }
}

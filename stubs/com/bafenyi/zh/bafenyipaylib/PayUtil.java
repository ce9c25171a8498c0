/** Stand-in for the maker's billing SDK (bafenyipaylib, not served): no payment service here. */
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Every call answers unpaid (no callback) unless a test called {@link #setPaidForTest(boolean)};
 * then the success callback runs on the main thread. App code never calls that setter.
 */
public final class PayUtil {

    /** Called when a purchase is paid (or restored, or a pending order confirmed). */
    public interface PaySuccessCallback {
        void onSuccess();
    }

    private static boolean paidForTest;

    private PayUtil() {
    }

    /** For tests only: makes the calls below succeed. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Checks a pending order on the home screen; silent when there is none (unpaid). */
    public static void checkOrderForHome(Context context, Activity activity, String appId, String appSecret,
                                         String basicVipKey, String proVipKey, String money, boolean isHome,
                                         PaySuccessCallback callback) {
        if (paidForTest) {
            succeed(callback);
        }
    }

    public static void pay(Activity activity, String money, PaySuccessCallback callback) {
        if (paidForTest) {
            succeed(callback);
        } else {
            ToastUtils.showShort("支付未完成");
        }
    }

    public static void restorePay(Activity activity, PaySuccessCallback callback) {
        if (paidForTest) {
            succeed(callback);
        } else {
            ToastUtils.showShort("未找到可恢复的购买");
        }
    }

    private static void succeed(PaySuccessCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}

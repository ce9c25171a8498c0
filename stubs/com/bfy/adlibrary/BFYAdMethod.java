/** Stand-in for the maker's ad SDK (bfy adlibrary, not served): no ad network here. */
package com.bfy.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.util.BFYAdUtil;

/** The home pop-up ad and the reward video, without showing any ad. */
public final class BFYAdMethod {

    private BFYAdMethod() {
    }

    /**
     * Shows nothing; records today under "bfy_current_date" so the pop-up counts as shown once
     * today. The callback is unused (callers pass null).
     */
    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isVip,
                                     String popAd, Object callBack) {
        BFYAdUtil.setValue(activity, "bfy_current_date", BFYAdUtil.getCurrentTime());
    }

    /** Reports the video shown, the reward earned and the video closed, on the main looper. */
    public static void showRewardVideoAd(Activity activity, boolean isShowLoading, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            callBack.onShowRewardVideo();
            callBack.onGetReward(true, 1, "reward", 0, "");
            callBack.onCloseRewardVideo(true);
        });
    }
}

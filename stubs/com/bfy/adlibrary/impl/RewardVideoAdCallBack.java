/** Stand-in for the maker's ad SDK (bfy adlibrary, not served): the reward video callback. */
package com.bfy.adlibrary.impl;

/** Events of one reward video: shown, failed, closed, reward granted. */
public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onErrorRewardVideo(boolean isSuccess, String errorMsg, int loadApiType, boolean isFromServer);

    void onCloseRewardVideo(boolean isSuccess);

    void onGetReward(boolean isSuccess, int amount, String amountType, int loadApiType, String errorMsg);
}

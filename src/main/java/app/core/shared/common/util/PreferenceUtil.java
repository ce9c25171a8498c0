package app.core.shared.common.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's own stored settings: the user's profile from onboarding, the VIP flag and the one-time
 * prompts. Sex is 1 for male and 2 for female; 0 means not set.
 */
public final class PreferenceUtil {

    /**
     * Only static access; there is no instance state.
     */
    private PreferenceUtil() {
    }

    /**
     * False until set, so a fresh install reads as having no profile.
     */
    public static boolean hasUserInfo() {
        return SPUtils.getInstance().getBoolean("hasUserInfo", false);
    }

    public static void setHasUserInfo(boolean hasUserInfo) {
        SPUtils.getInstance().put("hasUserInfo", hasUserInfo);
    }

    /**
     * Age, weight and height read 0 when never set, like sex.
     */
    public static int getAge() {
        return SPUtils.getInstance().getInt("age", 0);
    }

    public static void setAge(int age) {
        SPUtils.getInstance().put("age", age);
    }

    public static int getWeight() {
        return SPUtils.getInstance().getInt("weight", 0);
    }

    public static void setWeight(int weight) {
        SPUtils.getInstance().put("weight", weight);
    }

    public static int getHeight() {
        return SPUtils.getInstance().getInt("height", 0);
    }

    public static void setHeight(int height) {
        SPUtils.getInstance().put("height", height);
    }

    public static int getSex() {
        return SPUtils.getInstance().getInt("sex", 0);
    }

    public static void setSex(int sex) {
        SPUtils.getInstance().put("sex", sex);
    }

    public static boolean isVip() {
        return SPUtils.getInstance().getBoolean("isVip", false);
    }

    public static void setVip(boolean isVip) {
        SPUtils.getInstance().put("isVip", isVip);
    }

    public static boolean isGuideShown() {
        return SPUtils.getInstance().getBoolean("isGuideShown", false);
    }

    /**
     * One-way: nothing here turns the flag back to false.
     */
    public static void setGuideShown() {
        SPUtils.getInstance().put("isGuideShown", true);
    }

    /**
     * The protocol row of the state dialog shows until a state has been picked once.
     */
    public static boolean isShowProtocol() {
        // Defaults to true, unlike the other flags, so the row shows on a fresh install.
        return SPUtils.getInstance().getBoolean("isShowProtocol", true);
    }

    public static void setShowProtocol(boolean isShowProtocol) {
        SPUtils.getInstance().put("isShowProtocol", isShowProtocol);
    }

    public static void setPendingOrder(String order) {
        SPUtils.getInstance().put("pendingOrder", order);
    }
}

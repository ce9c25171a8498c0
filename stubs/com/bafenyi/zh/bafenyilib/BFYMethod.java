/** Stand-in for the maker's SDK (bafenyi, not served): update check, ad switch, score/share prompt. */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.util.Enum;

/**
 * Answers "no update" and "no score or share window" unless a test set another answer; the
 * answers are posted on the main looper, as a server's would arrive later.
 */
public final class BFYMethod {

    /** Receives the update check's answer. */
    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    /** Receives which active window (score, share or none) to show. */
    public interface ShareCallback {
        void onResult(Enum.ShowActiveWindowType type);
    }

    private static Enum.ShowUpdateType updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
    private static Enum.ShowActiveWindowType activeWindowType = Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;

    private BFYMethod() {
    }

    /** For tests: the type getUpdateType answers. */
    public static void setUpdateTypeForTest(Enum.ShowUpdateType type) {
        updateType = type;
    }

    /** For tests: the type showScoreOrShare answers. */
    public static void setActiveWindowTypeForTest(Enum.ShowActiveWindowType type) {
        activeWindowType = type;
    }

    public static void getUpdateType(boolean isHome, boolean isManual, UpdateTypeCallback callback) {
        Enum.ShowUpdateType type = updateType;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(type));
    }

    /** Whether ads are on (always, here). */
    public static boolean isShowAdState() {
        return true;
    }

    /** The second argument is unused (callers pass null). */
    public static void showScoreOrShare(Activity activity, Object extra, ShareCallback callback) {
        Enum.ShowActiveWindowType type = activeWindowType;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(type));
    }

    /** The SDK version shown next to the app's: the given version string itself. */
    public static String getRelyVersion(String version) {
        return version != null ? version : "";
    }

    /** Stand-in: there is no update server, so this downloads and opens nothing. */
    public static void updateApk(Activity activity) {
    }
}

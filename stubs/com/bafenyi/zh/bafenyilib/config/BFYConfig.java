/** Stand-in for the maker's SDK (bafenyi, not served): remote config and app settings, local only. */
package com.bafenyi.zh.bafenyilib.config;

import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote parameters answer their defaults unless a test set a value; the app id, secret and ad
 * server are local placeholders (the stand-ins contact no server).
 */
public final class BFYConfig {

    private static final Map<String, String> OTHER_PARAMS = new HashMap<>();

    private static final String STATISTICAL_APP_ID = "local-app-id";
    private static final String STATISTICAL_APP_SECRET = "local-app-secret";
    private static final String AD_SERVER = "local-ad-server";

    private BFYConfig() {
    }

    /** The remote parameter for key, or def when none was set. */
    public static String getOtherParamsForKey(String key, String def) {
        String value = OTHER_PARAMS.get(key);
        return value != null ? value : def;
    }

    /** For tests: the value getOtherParamsForKey answers for key (null removes it). */
    public static void setOtherParamsForKey(String key, String value) {
        if (value == null) {
            OTHER_PARAMS.remove(key);
        } else {
            OTHER_PARAMS.put(key, value);
        }
    }

    public static String getStaticticalAppid() {
        return STATISTICAL_APP_ID;
    }

    public static String getStatisticalAppSecret() {
        return STATISTICAL_APP_SECRET;
    }

    public static String getAdServer() {
        return AD_SERVER;
    }

    /** The package's versionName ("" when it has none). */
    public static String getAppVersion() {
        String version = AppUtils.getAppVersionName();
        return version != null ? version : "";
    }
}

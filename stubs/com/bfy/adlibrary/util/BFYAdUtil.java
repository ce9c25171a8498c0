/** Stand-in for the maker's ad SDK (bfy adlibrary, not served): its small stored values. */
package com.bfy.adlibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Strings kept in the ad library's SharedPreferences, and today's date. */
public final class BFYAdUtil {

    private static final String PREFS_NAME = "bfy_ad";

    private BFYAdUtil() {
    }

    /** The stored string for key, "" if none. */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setValue(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}

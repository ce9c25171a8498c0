package com.pelrolor.yvx.snf.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import io.realm.Realm;

/**
 * Sets up the utilities and the record store once per process and hands out the app context.
 */
public class MyApplication extends Application {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = getApplicationContext();
        Utils.init(this);
        Realm.init(this);
    }
}

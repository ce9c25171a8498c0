package com.pelrolor.yvx.snf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.core.shared.common.util.PreferenceUtil;

/**
 * The README's start command (not a test; surefire runs it only when named): launches the app as
 * Android does, through the manifest's launcher intent, lets each screen settle, prints the screens
 * it reaches and saves a picture of each under target/screens/. With -Dstart.userInfo=true it
 * starts as a returning user whose profile is stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a JVM system property, so the flag must reach the test JVM as
        // -Dstart.userInfo=true.
        if (Boolean.getBoolean("start.userInfo")) {
            PreferenceUtil.setHasUserInfo(true);
        }
        // The same intent Android uses for the launcher, so the first screen is whichever activity
        // the manifest marks.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // Stops after five screens, or when a screen starts nothing, so screens that keep opening
        // each other cannot loop forever.
        for (int n = 1; intent != null && n <= 5; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Three seconds covers the splash's 1500 ms timer, so its next intent exists before it
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            File png = new File(dir, n + "-" + screen.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + n + ": " + screen.getSimpleName() + " -> " + png.getPath());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View root, File file) throws Exception {
        // At least 1x1, because createBitmap throws on a zero width or height, which a view that
        // has not been laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.pelrolor.yvx.snf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens the way the app does: from the launcher intent, then each intent that a screen
 * started. Every controller is destroyed afterwards, so EventBus and the stores start clean.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void clearPrefs() {
        // Runs before every test, so stored user info from a previous test cannot change which
        // screen the splash opens.
        SPUtils.getInstance().clear(true);
    }

    @After
    public void destroyAll() {
        for (ActivityController<? extends Activity> c : controllers) {
            // Skips controllers the test already destroyed itself, for example after calling
            // destroy by hand.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Runs the main looper for the given time, so posted and delayed work happens. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public <A extends Activity> A start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            // Lets work posted during setup run before the test looks at the screen.
            idle(100);
            @SuppressWarnings("unchecked") A a = (A) c.get();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher screen, as Android starts the app. */
    public <A extends Activity> A launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Starts the screen that {@code from} asked for last; fails if it asked for none. */
    public <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the screen's name instead of a NullPointerException inside start.
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return start(intent);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Lets the work posted by the click run before the test continues.
        idle(100);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast's text: ToastUtils shows a custom view, a plain Toast only its text. */
    public static String toast() {
        // A toast shown through a posted call reaches the shadow only after the looper runs.
        idle(10);
        Toast t = ShadowToast.getLatestToast();
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : text(t.getView(), android.R.id.message);
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}

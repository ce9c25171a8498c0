/*
 * Drives the heart-rate measurement end to end under Robolectric. It registers a front and a back
 * camera, then feeds synthetic NV21 preview frames whose red level follows a 72-per-minute wave or
 * stays dark, advancing the looper 33 ms per frame. The tests check progress, the chart, the
 * sound, dialogs, the saved record and the next screen. home() goes through the splash as a
 * returning user, and detect() also grants the camera and taps start. Other tests cover camera
 * refusal, system broadcasts that end the screen, and the red average of known colours.
 */
package com.pelrolor.yvx.snf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;

import com.heartrate.app.core.util.ImageUtil;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.DoubleUnaryOperator;

import app.core.shared.common.util.PreferenceUtil;
import io.realm.Realm;

/** DetectActivity's own clock (System.currentTimeMillis) follows the looper's only when instrumented. */
@Config(instrumentedPackages = "com.pelrolor.yvx.snf.DetectActivity")
public class MeasureTest extends AppTestBase {
    /**
     * 1.2 cycles per second is 72 per minute, swinging red between 205 and 235; UNCOVERED is a
     * flat, dark 40, which the tests treat as the finger leaving the lens.
     */
    static final DoubleUnaryOperator PULSE72 = t -> 220 + 15 * Math.sin(2 * Math.PI * 1.2 * t), UNCOVERED = t -> 40;

    @Before
    public void cameras() {
        Camera.CameraInfo front = new Camera.CameraInfo(), back = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Id 0 faces front and id 1 keeps the default back facing, so the later check that camera
        // 1 opened shows that the back camera was chosen.
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, back);
        // Every media source reports a 1000 ms length and no preparation delay, so the beat sound
        // can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** An NV21 frame of one colour. */
    static byte[] frame(int w, int h, int r, int g, int b) {
        // NV21 is a Y plane of w*h bytes followed by w*h/2 interleaved chroma bytes; 8x4 gives 48
        // bytes.
        byte[] f = new byte[w * h * 3 / 2];
        for (int i = 0; i < f.length; i++) {
            // BT.601 conversion: for 200,100,50, Y is 0.257*200+0.504*100+0.098*50+16, about
            // 122.7, which rounds to 123; even chroma bytes get V and odd ones U, in NV21's
            // V-first order.
            double c = i < w * h ? 0.257 * r + 0.504 * g + 0.098 * b + 16
                    : (i - w * h) % 2 == 0 ? 0.439 * r - 0.368 * g - 0.071 * b + 128 : -0.148 * r - 0.291 * g + 0.439 * b + 128;
            // Values above 127 wrap to negative bytes, which keeps the same bit pattern as an
            // unsigned sample.
            f[i] = (byte) Math.round(c);
        }
        return f;
    }

    /** Frames every 33 ms for the given seconds, the red level a function of time. */
    static void feed(DetectActivity d, double seconds, DoubleUnaryOperator red) {
        Camera cam = camera(d);
        Camera.Size s = cam.getParameters().getPreviewSize();
        // Ten seconds gives about 300 frames, and the 33 ms idle after each frame keeps the looper
        // clock in step with t.
        for (double t = 0; t < seconds; t += 0.033) {
            shadowOf(cam).invokePreviewCallback(frame(s.width, s.height, (int) red.applyAsDouble(t), 0, 0));
            idle(33);
        }
    }

    static Camera camera(DetectActivity d) {
        // Reads the helper's private field because the tests need the opened Camera's shadow to
        // push frames and to inspect flash and preview.
        return ReflectionHelpers.getField(d.cameraHelper, "camera");
    }

    static void send(Intent i) {
        app().sendBroadcast(i);
        idle(10);
    }

    /** Taps id in the latest dialog, which must be showing; returns the dialog. */
    static Dialog tap(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return tap(d, id);
    }

    static Dialog tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle(100);
        return d;
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    MainActivity home() {
        PreferenceUtil.setHasUserInfo(true);
        // The splash waits 1500 ms, so the 2000 ms idle lets its timer fire before next() starts
        // Main.
        SplashActivity splash = launch();
        idle(2000);
        return next(splash);
    }

    DetectActivity detect() {
        // Granting before home() lets the start tap go straight to DetectActivity, with no
        // permission dialogs.
        grant();
        MainActivity main = home();
        click(main, R.id.ivStartDetect);
        return next(main);
    }

    @Test
    public void pulseFromGuideIsShownSavedAndReported() {
        MainActivity main = home();
        tap(R.id.tvIKnow);
        tap(R.id.tvAllow);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        grant();
        // The result handler is called by hand with request code 1 and 0, which is
        // PERMISSION_GRANTED, because Robolectric does not answer the request.
        main.onRequestPermissionsResult(1, main.permissions, new int[]{0});
        DetectActivity d = next(main);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        feed(d, 10, PULSE72);
        // Ten of the roughly twenty seconds a full measurement takes puts the ring near half; the
        // delta of 2 allows for frame timing.
        assertEquals(50, d.circleBarView.getProgressNum(), 2);
        assertTrue(d.lineChart.getData().getEntryCount() > 50);
        assertTrue(d.mediaPlayer.isPlaying() && d.mediaPlayer.isLooping());
        assertEquals(72, Integer.parseInt(d.tvBeatCount.getText().toString()), 12);

        feed(d, 10.5, PULSE72);
        // After another 10.5 s the measurement is over, and the test expects the player to be
        // cleared.
        assertNull(d.mediaPlayer);
        Dialog state = tap(R.id.flRun);
        tap(state, R.id.flCreateReport);
        assertTrue(d.videoTipDialog.isShown());
        // The video tip stays up during this 2.5 s wait; afterwards the state dialog is gone and
        // one record exists.
        idle(2500);
        assertFalse(state.isShowing());
        HeartRateEntity saved = Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().get(0);
        assertEquals(72, saved.getScore(), 12);
        assertEquals(3, saved.getState());
        DetailActivity detail = next(d);
        assertEquals(saved.getScore() + "", detail.tvScore.getText().toString());
    }

    @Test
    public void withoutUserInfoAsksProfileThenProReportGetsTheResult() {
        grant();
        // Started directly after the preferences were cleared, so no user info exists and
        // finishing the measurement opens SexActivity.
        MainActivity main = start(new Intent(app(), MainActivity.class));
        click(main, R.id.ivStartDetect);
        DetectActivity d = next(main);
        feed(d, 20.5, PULSE72);
        SexActivity sex = next(d);
        click(sex, R.id.tvNext);
        // tvBeginUse on the screen after SexActivity stores the profile, after which
        // DetectActivity shows the state dialog.
        click(next(sex), R.id.tvBeginUse);
        Dialog state = tap(R.id.flCreateProfessionReport);
        // Asking for a professional report before choosing a state only shows a toast.
        assertEquals(app().getString(R.string.toast_select_measure_state), toast());
        tap(state, R.id.flSleep);
        tap(state, R.id.flCreateProfessionReport);
        Intent pro = shadowOf(d).getNextStartedActivity();
        assertEquals(ProVipActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals(72, pro.getIntExtra("score", 0), 12);
        assertEquals(2, pro.getIntExtra("state", 0));
        // beats arrives as the list's text with spaces removed, so [70, 73] becomes [70,73].
        assertEquals(d.beatsList.toString().replace(" ", ""), pro.getStringExtra("beats"));
    }

    @Test
    public void uncoveredFramesResetAndBringFingerDialogAgainAfterRetry() {
        DetectActivity d = detect();
        Camera cam = camera(d);
        // Torch must be listed as supported for the flash checks below to see it set.
        shadowOf(cam.getParameters()).setSupportedFlashModes("off", "torch");
        feed(d, 3, PULSE72);
        // A single dark frame is expected to clear the chart, the sound and the progress.
        feed(d, 0.1, UNCOVERED);
        assertNull(d.lineChart.getData());
        assertNull(d.mediaPlayer);
        assertEquals(0, d.circleBarView.getProgressNum());
        // Ten more uncovered seconds bring the finger dialog, whose retry restarts the preview
        // with the torch on.
        feed(d, 10, UNCOVERED);
        tap(R.id.tvRetry);
        assertTrue(shadowOf(cam).isPreviewing());
        assertEquals("torch", cam.getParameters().getFlashMode());
        feed(d, 10.2, UNCOVERED);
        // Quitting the second finger dialog turns the torch off and stops the preview.
        tap(R.id.tvQuit);
        assertEquals("off", cam.getParameters().getFlashMode());
        assertFalse(shadowOf(cam).isPreviewing());
    }

    @Test
    public void cancelWhileUncoveredBringsNoFingerDialogLater() {
        DetectActivity d = detect();
        feed(d, 1, UNCOVERED);
        click(d, R.id.tvCancel);
        // Destroying the screen right after cancel checks that no pending timer later shows a
        // dialog for it.
        controllers.get(controllers.size() - 1).pause().stop().destroy();
        Dialog before = ShadowDialog.getLatestDialog();
        // Ten seconds is as long as the uncovered stretch that brings the finger dialog in the
        // previous test.
        idle(10000);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void coveredFramesWithoutPulseBringNoHeartRateDialogAtHalfway() {
        DetectActivity d = detect();
        // A steady 220 is covered but has no pulse, so near halfway the tip toast and a retry
        // dialog are expected.
        feed(d, 10.2, t -> 220);
        assertEquals(app().getString(R.string.cover_camera_tip), toast());
        tap(R.id.tvRetry);
        feed(d, 3, t -> 220);
        // 3 s of 20 is 15 out of 100; 14 leaves a point of slack and shows that progress resumes
        // after the retry.
        assertTrue(d.circleBarView.getProgressNum() >= 14);
    }

    @Test
    public void screenOffAndHomeKeyEndTheScreen() {
        DetectActivity d = detect();
        // Only the homekey reason finishes the screen; recentapps leaves it running.
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        assertFalse(d.isFinishing());
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertTrue(d.isFinishing());
        DetectActivity d2 = detect();
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(d2.isFinishing());
    }

    @Test
    public void deniedThenSettingsDialogThenOnlyToast() {
        MainActivity main = home();
        click(main, R.id.ivStartDetect);
        Dialog tip = tap(R.id.tvAllow);
        // -1 is PERMISSION_DENIED.
        main.onRequestPermissionsResult(1, main.permissions, new int[]{-1});
        assertEquals(app().getString(R.string.toast_permission_tip), toast());
        tap(tip, R.id.tvDeny);
        click(main, R.id.ivStartDetect);
        // After a refusal, the next start shows a settings dialog whose tvOpenNow opens the app's
        // system details page.
        Dialog settings = tap(R.id.tvOpenNow);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        tap(settings, R.id.ivDismiss);
        shadowOf(main).clearNextStartedActivities();
        // A third attempt after dismissing the settings dialog only shows a toast: no new dialog
        // opens and no activity starts.
        click(main, R.id.ivStartDetect);
        assertEquals("请到设置-应用-权限管理中开启相机权限", toast());
        assertSame(settings, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void redAverageOfKnownColours() {
        // The colour conversion and its reverse lose a little, so 200 is checked within 2, while
        // black and pure red come out exact at the ends of the range.
        assertEquals(200, ImageUtil.getRedAverage(frame(8, 4, 200, 100, 50), 8, 4), 2);
        assertEquals(0, ImageUtil.getRedAverage(frame(8, 4, 0, 0, 0), 8, 4));
        assertEquals(255, ImageUtil.getRedAverage(frame(8, 4, 255, 0, 0), 8, 4));
    }
}

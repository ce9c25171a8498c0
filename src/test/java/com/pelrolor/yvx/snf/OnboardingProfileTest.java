/*
 * Drives first-run onboarding and later profile editing by sending real touch events and dialog
 * clicks, then checks what PreferenceUtil stores. onboardTo launches the splash, waits out its
 * delay, picks female if asked and returns the age/weight screen. drag sends a gesture through the
 * window's root view, so the picker's own touch handling decides the value. Each test expects no
 * profile to be stored when it starts; the last test reads sex 0 without setting it.
 */
package com.pelrolor.yvx.snf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.shared.common.util.PreferenceUtil;

public class OnboardingProfileTest extends AppTestBase {

    /** A finger put on the picker's middle, moved by items ticks (negative: to the left), lifted. */
    static void drag(View root, View picker, float items) {
        // Each tick is taken as 12 dp. At density 1, items -5 gives dx = -60 px, a leftward drag;
        // -2.6 gives -31.2 px.
        float dx = items * 12 * picker.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        picker.getLocationInWindow(at);
        // The picker's centre in window coordinates, because the events enter at the root view,
        // whose coordinates are the window's.
        float x = at[0] + picker.getWidth() / 2f, y = at[1] + picker.getHeight() / 2f;
        // All four events share the down time t, so they form one gesture. The finger moves half
        // way, then the full way, and lifts at the end point.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Lets the picker settle on a tick and report its value before the caller reads the
        // labels.
        idle(100);
    }

    /** First start: splash, the sex screen and the age/weight screen with its defaults. */
    AgeWeightActivity onboardTo(boolean female) {
        SplashActivity splash = launch();
        // Two seconds of idle time lets the splash's delayed hand-off to the next screen run.
        idle(2000);
        SexActivity sex = next(splash);
        // Male needs no click. onboardTo(false) still stores sex 1, and a female pick stores 2.
        if (female) click(sex, R.id.ivFemale);
        click(sex, R.id.tvNext);
        return next(sex);
    }

    @Test
    public void firstUseOnboardingStoresProfileAndNextStartGoesHome() {
        AgeWeightActivity aw = onboardTo(true);
        View root = aw.getWindow().getDecorView();
        // Female defaults are 20 / 55 / 160; the male defaults checked in the next test are 20 /
        // 65 / 170.
        assertEquals("20 55 160", aw.tvAge.getText() + " " + aw.tvWeight.getText() + " " + aw.tvHeight.getText());
        // A leftward drag raises the value and a rightward one lowers it: age goes 20 + 5 = 25,
        // and weight goes 55 - 3 = 52.
        drag(root, aw.pickerAge, -5);
        drag(root, aw.pickerWeight, 3);
        assertEquals("25", aw.tvAge.getText().toString());
        assertEquals("52", aw.tvWeight.getText().toString());
        click(aw, R.id.tvBeginUse);
        assertTrue(next(aw) instanceof MainActivity);
        assertTrue(PreferenceUtil.hasUserInfo());
        assertEquals(25, PreferenceUtil.getAge());
        assertEquals(52, PreferenceUtil.getWeight());
        assertEquals(160, PreferenceUtil.getHeight());
        assertEquals(2, PreferenceUtil.getSex());

        // The profile is now stored, so a second launch skips the sex screen and goes straight
        // home.
        SplashActivity again = launch();
        idle(2000);
        assertTrue(next(again) instanceof MainActivity);
    }

    /** The picker settles on the nearest tick, stays within its range and reports what it selects. */
    @Test
    public void pickerSettlesOnNearestTickWithinRange() {
        AgeWeightActivity aw = onboardTo(false);
        View root = aw.getWindow().getDecorView();
        assertEquals("20 65 170", aw.tvAge.getText() + " " + aw.tvWeight.getText() + " " + aw.tvHeight.getText());
        // -2.6 ticks settles on the nearest tick, 3, so age goes 20 → 23. The following +0.4
        // rounds to 0 and leaves it there.
        drag(root, aw.pickerAge, -2.6f);
        assertEquals("23", aw.tvAge.getText().toString());
        drag(root, aw.pickerAge, 0.4f);
        assertEquals("23", aw.tvAge.getText().toString());
        // The selected position is the value minus one (23 → 22), so the age range starts at 1.
        assertEquals(22, aw.pickerAge.getSelectedPosition());
        // 500 ticks either way overshoots and clamps to the ends of the range, 1 and 120 (position
        // 119).
        drag(root, aw.pickerAge, 500);
        assertEquals("1", aw.tvAge.getText().toString());
        drag(root, aw.pickerAge, -500);
        assertEquals("120", aw.tvAge.getText().toString());
        assertEquals(119, aw.pickerAge.getSelectedPosition());
        click(aw, R.id.tvBeginUse);
        // Tapping begin-use alone saves the picked age with the untouched male defaults.
        assertEquals(120, PreferenceUtil.getAge());
        assertEquals(65, PreferenceUtil.getWeight());
        assertEquals(170, PreferenceUtil.getHeight());
        assertEquals(1, PreferenceUtil.getSex());
    }

    @Test
    public void profileEditIsStoredAndShown() {
        // A complete stored profile makes the splash go straight to home.
        PreferenceUtil.setHasUserInfo(true);
        PreferenceUtil.setSex(2);
        PreferenceUtil.setAge(30);
        PreferenceUtil.setWeight(60);
        PreferenceUtil.setHeight(165);
        SplashActivity splash = launch();
        idle(2000);
        MainActivity main = next(splash);
        // Home exposes its settings button under one of two ids, so the test taps whichever is on
        // screen.
        click(main, shown(main, R.id.ivSetting) ? R.id.ivSetting : R.id.ivSettingTop);
        SettingActivity setting = next(main);
        click(setting, R.id.flProfile);
        ProfileActivity p = next(setting);
        // The profile screen formats the stored values with their units, for example weight 60 as
        // "60kg".
        assertEquals("女 30岁 60kg 165cm", p.tvSex.getText() + " " + p.tvAge.getText() + " "
                + p.tvWeight.getText() + " " + p.tvHeight.getText());

        click(p, R.id.cardSex);
        Dialog d = ShadowDialog.getLatestDialog();
        // Picking male and confirming saves at once, and the label updates after the dialog
        // closes.
        d.findViewById(R.id.ivSexMale).performClick();
        d.findViewById(R.id.ivSure).performClick();
        idle(500);
        assertEquals(1, PreferenceUtil.getSex());
        assertEquals("男", p.tvSex.getText().toString());

        click(p, R.id.cardWeight);
        d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // The weight dialog opens on the stored 60. Dragging 4 ticks left gives 64, and confirming
        // stores it.
        assertEquals("60", text(root, R.id.tvValue));
        // The drag goes through the dialog's window, because the picker lives in the dialog even
        // though it is reached through the activity's field.
        drag(root, p.scrollPicker, -4);
        assertEquals("64", text(root, R.id.tvValue));
        d.findViewById(R.id.ivSure).performClick();
        idle(500);
        assertEquals(64, PreferenceUtil.getWeight());
        assertEquals("64kg", p.tvWeight.getText().toString());

        click(p, R.id.cardWeight);
        // Reopening the dialog places the picker on the stored weight: position 63 for 64, so
        // weight positions are also value minus one.
        assertEquals(63, p.scrollPicker.getSelectedPosition());
    }

    @Test
    public void sexConfirmWithNoSexStoredWaitsForAPick() {
        PreferenceUtil.setHasUserInfo(true);
        // The screen is opened directly, with no sex stored, so its sex dialog starts with nothing
        // picked.
        ProfileActivity p = start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        click(p, R.id.cardSex);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ivSure).performClick();
        idle(500);
        // Confirming without a pick keeps the dialog open and stores nothing. A later pick and
        // confirm then saves 2.
        assertTrue(d.isShowing());
        assertEquals(0, PreferenceUtil.getSex());
        d.findViewById(R.id.ivSexFemale).performClick();
        d.findViewById(R.id.ivSure).performClick();
        idle(500);
        assertEquals(2, PreferenceUtil.getSex());
        assertEquals("女", p.tvSex.getText().toString());
    }
}

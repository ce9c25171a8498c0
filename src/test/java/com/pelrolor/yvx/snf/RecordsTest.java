/*
 * Tests saved heart-rate records end to end. measure() opens DetectActivity from home, sets its
 * state and chart fields, calls saveRecord and resumes home to refresh its list, without running
 * the camera. Records live in Realm. The helpers read rows by RecyclerView child index, where row
 * 0 is the newest record. Tests then check the home list, History's manage and delete rules, and
 * the report with its calendar, rating and paid chart unlock. unpay() clears the paid flag after
 * each test because PayUtil keeps it in static state.
 */
package com.pelrolor.yvx.snf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.core.shared.common.util.PreferenceUtil;
import io.realm.Realm;

/** Saved records: home list, History (manage, delete), the report and its chart unlock. */
@Config(qualifiers = "h1000dp")
public class RecordsTest extends AppTestBase {

    @After
    public void unpay() { PayUtil.setPaidForTest(false); }

    /** A returning user's home screen, with a camera that is allowed. */
    MainActivity home() {
        PreferenceUtil.setHasUserInfo(true);
        // Camera permission is granted and one camera is registered so tapping start reaches
        // DetectActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        SplashActivity splash = launch();
        idle(2000);
        return next(splash);
    }

    /** A measurement from home, saved as DetectActivity does once the state is picked; back home. */
    MainActivity measure(MainActivity main, int score, int state, Integer... chart) {
        click(main, R.id.ivStartDetect);
        DetectActivity detect = next(main);
        // saveRecord reads these fields, so they must be set before it is called.
        detect.measureState = state;
        detect.chartData.addAll(List.of(chart));
        detect.saveRecord(score);
        shadowOf(detect).getNextStartedActivity(); // the report, opened by its test
        controllers.get(1).pause().resume(); // home (0 is the splash)
        idle(100);
        return main;
    }

    MainActivity homeWithThree() {
        // Saved in the order 70, 71, 72 with states 1, 2, 3, so the lists show 72, 71, 70.
        return measure(measure(measure(home(), 70, 1), 71, 2), 72, 3);
    }

    static List<String> scores(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads each laid-out row's score label, in display order.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i), R.id.tvScore));
        return out;
    }

    static int icon(View row, int id) {
        // getCreatedFromResId gives the resource behind the image's drawable, which is compared
        // with mipmap ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void tick(HistoryActivity h, int row) {
        h.rvContent.getChildAt(row).findViewById(R.id.ivSelectState).performClick();
    }

    static boolean ticked(HistoryActivity h, int row) {
        return icon(h.rvContent.getChildAt(row), R.id.ivSelectState) == R.mipmap.ic_select_s;
    }

    @Test
    public void savedRecordsShowNewestFirstOnHomeAndInHistoryAndSurviveRestart() {
        MainActivity main = homeWithThree();
        // Once records exist, home shows the history section in place of the start button.
        assertTrue(shown(main, R.id.lnHistory));
        assertFalse(shown(main, R.id.ivStartDetect));
        assertEquals(List.of("72", "71", "70"), scores(main.rvContent));

        click(main, R.id.flMoreHistory);
        assertEquals(List.of("72", "71", "70"), scores(((HistoryActivity) next(main)).rvContent));

        Realm.init(RuntimeEnvironment.getApplication()); // the store reloads from its file
        assertEquals(List.of("72", "71", "70"), scores(home().rvContent));
    }

    @Test
    public void historyDeletesExactlyTheSelectedRecords() throws InterruptedException {
        MainActivity main = homeWithThree();
        click(main, R.id.flMoreHistory);
        HistoryActivity h = next(main);

        // The background: the picture shrunk to 1/8 and blurred, through Glide.
        for (int i = 0; i < 100 && h.viewBg.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(shadowOf(((BitmapDrawable) h.viewBg.getDrawable()).getBitmap()).getDescription()
                .contains("ic_bg_blur_main scaled to 45 x 80"));

        click(h, R.id.tvManager);
        // Manage mode shows the delete button. Deleting with nothing ticked only shows
        // toast_empty.
        assertTrue(shown(h, R.id.flDelete));
        click(h, R.id.flDelete);
        assertEquals(h.getString(R.string.toast_empty), toast());

        // A pick left when manage mode is cancelled is gone, tick and all.
        tick(h, 0);
        // Turning manage mode off and on again clears the earlier tick.
        click(h, R.id.tvManager);
        click(h, R.id.tvManager);
        assertFalse(ticked(h, 0));

        tick(h, 0);
        tick(h, 2);
        // Rows 0 and 2 are 72 and 70. Deleting them leaves 71 in both the list and Realm, keeps
        // manage mode, and clears the ticks.
        assertTrue(ticked(h, 0) && !ticked(h, 1) && ticked(h, 2));
        click(h, R.id.flDelete);
        assertEquals(List.of("71"), scores(h.rvContent));
        assertEquals(1, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
        assertTrue(shown(h, R.id.flDelete));
        assertFalse(ticked(h, 0));

        // The last record going ends manage mode.
        tick(h, 0);
        click(h, R.id.flDelete);
        // The list is empty, the delete button is hidden, and the button label is back to manager.
        assertEquals(0, h.rvContent.getChildCount());
        assertFalse(shown(h, R.id.flDelete));
        assertEquals(h.getString(R.string.manager), h.tvManager.getText().toString());
    }

    @Test
    public void reportShowsTheRecordAndUnlocksItsChartWhenPaid() {
        // Score 78, state 3, chart values 60, 90 and 75.
        MainActivity main = measure(home(), 78, 3, 60, 90, 75);
        HeartRateEntity record = main.historyList.get(0);
        main.rvContent.getChildAt(0).performClick();
        DetailActivity detail = next(main);
        View root = detail.getWindow().getDecorView();

        assertEquals("78", text(root, R.id.tvScore));
        assertEquals(TimeUtils.millis2String(record.getDateTime(), "yyyy.MM.dd HH:mm"), text(root, R.id.tvDateTime));
        // State 3 is shown as the run_state string.
        assertEquals(detail.getString(R.string.run_state), text(root, R.id.tvState));
        // 78 / 13: six filled
        assertEquals(R.mipmap.ic_rating_s, icon(detail.rvRating.getChildAt(5), R.id.ivRatingState));
        // Child 6 is the seventh cell, the first unfilled one.
        assertEquals(R.mipmap.ic_rating_n, icon(detail.rvRating.getChildAt(6), R.id.ivRatingState));
        // The day is taken from index 8 of the stored date and parsed as a number to drop a
        // leading zero, e.g. "07" → "7", to match the cell labels.
        String day = String.valueOf(Integer.parseInt(record.getDate().substring(8)));
        assertEquals(List.of(day), selectedDays(detail, 7));
        click(detail, R.id.tvMonth);
        // The month view has one cell per day of the current month, and only the new record's day
        // is selected.
        assertEquals(List.of(day), selectedDays(detail, Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)));
        // One chart entry for each of the three saved values.
        assertEquals(3, detail.lineChart.getData().getEntryCount());

        // Locked for a non-VIP user; leaving the pro screen unpaid keeps it locked.
        assertFalse(shown(detail, R.id.lineChart));
        click(detail, R.id.flUnlockChart);
        ProVipActivity pro = next(detail);
        // Leaving the pro screen unpaid still hands its result back, and the chart stays locked.
        click(pro, R.id.ivPageBack);
        returnTo(detail, pro);
        assertFalse(shown(detail, R.id.lineChart));

        click(detail, R.id.flUnlockChart);
        pro = next(detail);
        // The same round trip after paying unlocks the chart and hides the lock.
        PayUtil.setPaidForTest(true);
        click(pro, R.id.tvOpenProNow);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUseNow).performClick();
        idle(100);
        returnTo(detail, pro);
        assertTrue(shown(detail, R.id.lineChart));
        assertFalse(shown(detail, R.id.flUnlockChart));

        // Once VIP, the report opens with the chart shown.
        click(detail, R.id.ivPageBack);
        // VIP is now stored, so a freshly opened report shows the chart with no result handed
        // back.
        main.rvContent.getChildAt(0).performClick();
        assertTrue(shown(next(main), R.id.lineChart));
    }

    /** Hands the finished pro screen's result to the report that asked for it (request code 1). */
    static void returnTo(DetailActivity detail, ProVipActivity pro) {
        // The pro screen's own intent serves as the request to match, since it is the one the
        // report started.
        shadowOf(detail).receiveResult(pro.getIntent(), shadowOf(pro).getResultCode(), shadowOf(pro).getResultIntent());
    }

    /** Labels of the selected (white) day cells of a count-cell calendar. */
    static List<String> selectedDays(DetailActivity detail, int count) {
        // The cell count is checked first, so a report in the wrong view mode fails here.
        assertEquals(count, detail.rvWeek.getChildCount());
        List<String> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TextView c = detail.rvWeek.getChildAt(i).findViewById(R.id.tvValue);
            // A day cell counts as selected when its text is white.
            if (c.getCurrentTextColor() == Color.WHITE) days.add(c.getText().toString());
        }
        return days;
    }
}

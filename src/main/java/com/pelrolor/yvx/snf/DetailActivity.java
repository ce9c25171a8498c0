/*
 * Shows one saved measurement as a report. initView reads the HeartRateEntity from the intent,
 * fills the header and rating row, and redraws the pulse curve from its chartData JSON. It also
 * loads every stored record's date from Realm into recordDates, which showDays uses to mark days
 * in the week or month grid. The chart and the unlock row are swapped by showChart: first by the
 * stored VIP flag, and later when the pro screen returns isVip. entity must be set before
 * drawChart and showDays run, since both read it.
 */
package com.pelrolor.yvx.snf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heartrate.app.core.util.ChartHelper;
import com.pelrolor.yvx.snf.adapter.RatingAdapter;
import com.pelrolor.yvx.snf.adapter.WeekAdapter;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;
import com.pelrolor.yvx.snf.bean.SaveFrequencyBean;

import app.core.shared.common.util.PreferenceUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Report of one record (extra "heartRateEntity"): score, time, state, rating row, the pulse chart
 * (VIP only, otherwise behind an unlock row) and the days with records in its week or month.
 */
public class DetailActivity extends BaseActivity {
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.tvDateTime)
    public TextView tvDateTime;
    @BindView(R.id.ivState)
    public ImageView ivState;
    @BindView(R.id.tvState)
    public TextView tvState;
    @BindView(R.id.rvRating)
    public RecyclerView rvRating;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.flUnlockChart)
    public FrameLayout flUnlockChart;
    @BindView(R.id.tvWeek)
    public TextView tvWeek;
    @BindView(R.id.tvMonth)
    public TextView tvMonth;
    @BindView(R.id.rvWeek)
    public RecyclerView rvWeek;

    /**
     * The record being shown, taken from the intent in initView; drawChart and showDays read its
     * chartData and dateTime.
     */
    public HeartRateEntity entity;
    /**
     * "yyyy.MM.dd" dates that have at least one stored record.
     */
    public Set<String> recordDates = new HashSet<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The extra must hold a HeartRateEntity, because every later line of initView reads it.
        entity = (HeartRateEntity) getIntent().getSerializableExtra("heartRateEntity");
        tvScore.setText(String.valueOf(entity.getScore()));
        tvDateTime.setText(TimeUtils.millis2String(entity.getDateTime(), "yyyy.MM.dd HH:mm"));
        // Same mapping as the history adapters.
        switch (entity.getState()) {
            // A state other than 1 to 4 leaves the icon and label as the layout defines them.
            case 1:
                ivState.setImageResource(R.mipmap.ic_regular_state);
                tvState.setText(R.string.regular_state);
                break;
            case 2:
                ivState.setImageResource(R.mipmap.ic_sleep_state);
                tvState.setText(R.string.sleep_state);
                break;
            case 3:
                ivState.setImageResource(R.mipmap.ic_run_state);
                tvState.setText(R.string.run_state);
                break;
            case 4:
                ivState.setImageResource(R.mipmap.ic_sport_state);
                tvState.setText(R.string.sport_state);
                break;
        }
        // 13 bpm per icon, so the 130 bpm cap fills all ten.
        rvRating.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This is integer division: a score of 72 gives 72 / 13 = 5 filled icons.
        rvRating.setAdapter(new RatingAdapter(entity.getScore() / 13));

        drawChart();
        // The chart's visibility is read from the stored flag at start; onActivityResult can later
        // reveal the chart without reading the flag again.
        showChart(PreferenceUtil.isVip());

        Realm realm = Realm.getDefaultInstance();
        // All records are scanned, not only this week's, so the set also serves the month view.
        RealmResults<HeartRateEntity> records = realm.where(HeartRateEntity.class).findAll();
        for (int i = 0; i < records.size(); i++) {
            // The date strings go into the set before realm.close(), because the results can no
            // longer be read after that.
            recordDates.add(records.get(i).getDate());
        }
        realm.close();
        // The week view is the default tab.
        showDays(false);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    public final void drawChart() {
        ChartHelper chartHelper = new ChartHelper(this, lineChart);
        chartHelper.initChart();
        // chartData is a JSON array of ints such as [72,75,71]; each value becomes one point, at x
        // = 0, 1, 2 in turn, through addEntry.
        List<Integer> values = new Gson().fromJson(entity.getChartData(), new TypeToken<List<Integer>>() {
        }.getType());
        // Gson returns null for a null or empty chartData, which leaves the empty line from
        // initChart.
        if (values == null) return;
        for (int value : values) {
            chartHelper.addEntry(value);
        }
    }

    public final void showChart(boolean show) {
        // Exactly one of the chart and the unlock row is visible.
        lineChart.setVisibility(show ? View.VISIBLE : View.GONE);
        flUnlockChart.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the calendar with the record's week (Monday to Sunday) or its whole month, a cell a
     * day, selecting the days that have records. A new adapter each time, since WeekAdapter picks
     * its cell layout by list size.
     */
    public final void showDays(boolean month) {
        tvWeek.setTextColor(ContextCompat.getColor(this, month ? R.color.text_gray : R.color.bg_C31E1E));
        tvMonth.setTextColor(ContextCompat.getColor(this, month ? R.color.bg_C31E1E : R.color.text_gray));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(entity.getDateTime());
        int count;
        if (month) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // For example, April gives 30 cells, starting at the 1st.
            count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            // Days back to Monday: Monday 0 ... Sunday 6.
            calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            // The week has seven cells from Monday; for example, a Wednesday record (DAY_OF_WEEK
            // 4) steps back (4 + 5) % 7 = 2 days.
            count = 7;
        }
        List<SaveFrequencyBean> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // This uses the same yyyy.MM.dd form as recordDates, so the lookup matches a record's
            // day whatever its time of day.
            String date = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy.MM.dd");
            // The cell label is the bare day of the month, and the flag marks whether any record
            // falls on that date.
            days.add(new SaveFrequencyBean(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), recordDates.contains(date)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // With seven columns, the week fills one row and a month wraps into rows of seven.
        rvWeek.setLayoutManager(new GridLayoutManager(this, 7));
        rvWeek.setAdapter(new WeekAdapter(days, null));
    }

    @OnClick({R.id.ivPageBack, R.id.flUnlockChart, R.id.tvWeek, R.id.tvMonth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flUnlockChart:
                // Opens the pro screen for a result; its answer arrives in onActivityResult.
                openProVipForResult(this, "click_pro_chart");
                break;
            case R.id.tvWeek:
                showDays(false);
                break;
            case R.id.tvMonth:
                showDays(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is ProVipActivity opened by openProVipForResult.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isVip", false)) {
            // Only the chart's visibility changes here; the curve was already drawn by drawChart
            // in initView.
            showChart(true);
        }
    }
}

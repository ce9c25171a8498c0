/*
 * Measures heart rate from camera preview frames taken with the flash on, treating a red average
 * between 190 and 255 as a fingertip covering the lens. Each accepted frame is compared with a
 * four-slot rolling red average, and a frame darker than that average after a brighter phase
 * counts as one beat. After each interval of at least two seconds the beats become a bpm. Valid
 * bpm values are smoothed over three slots, capped at 130 and appended to beatsList. A 20-second
 * countDownTimer drives the progress ring and then opens the state dialog or SexActivity, while
 * notFoundTimer handles a lost finger. From the state dialog the averaged result is saved to Realm
 * and opened in DetailActivity, either after a reward video or directly for VIP users; non-VIP
 * users can instead be sent to ProVipActivity.
 */
package com.pelrolor.yvx.snf;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.pelrolor.yvx.snf.bean.CloseEvent;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;
import com.pelrolor.yvx.snf.bean.ShowStateEvent;
import com.pelrolor.yvx.snf.view.CircleBarView;
import com.pelrolor.yvx.snf.view.CircleCameraPreview;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import com.heartrate.app.core.AdTipCountDownTimer;
import com.heartrate.app.core.util.CameraHelper;
import com.heartrate.app.core.util.DialogUtil;
import com.heartrate.app.core.util.ImageUtil;
import com.heartrate.app.core.util.ChartHelper;
import app.core.shared.common.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ui.layer.dialog.AnimatorHelper;
import ui.layer.dialog.PopupDialog;
import ui.layer.dialog.BaseLayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives frames through onPreviewFrame only while cameraHelper has this activity set as its
 * preview callback; several paths detach it with setPreviewCallback(null) and reattach it on
 * retry.
 */
public class DetectActivity extends BaseActivity implements CameraHelper.PreviewFrameCallback {
    public CameraHelper cameraHelper;
    /**
     * Starts at 0, is set to -1 while the state dialog waits for a pick, and becomes 1 to 4 for
     * the regular, sleep, run and sport tiles; the saved HeartRateEntity stores it.
     */
    public int measureState = 0;
    /**
     * Lets flCreateReport ignore a tap that comes within 1000 ms of the previous accepted tap.
     */
    public long lastClickTime;
    /**
     * Counts the BLACK to RED transitions since startTime; it is a double so that beats /
     * actualTime gives a fractional rate.
     */
    public double beats = 0D;
    /**
     * Start in ms of the current beat-counting interval; it restarts after every bpm evaluation
     * and in resetDetection.
     */
    public long startTime = 0;

    /**
     * Time of the last chart point, which limits the chart to one point per 100 ms.
     */
    public long lastTime = 0L;

    /**
     * Runs a 20 s measuring window that ticks every 10 ms. The field is not final, and
     * flCreateReport replaces it with an AdTipCountDownTimer, so later cancel calls reach
     * whichever timer was assigned last.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(20000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            // This is the elapsed fraction. For example, 15000 ms left gives 5000 / 20000 = 0.25, so
            // progress is 25.
            float fraction = (20000 - millisUntilFinished) * 1.0f / 20000;
            // The cast truncates the value, so 19990 ms elapsed gives 0.9995 and a progress of 99.
            int progress = (int) (fraction * 100);

            circleBarView.setProgressNum(progress, 0);

            // When half the window has passed (10000 ms elapsed gives 50) with no bpm sample yet,
            // the measurement is abandoned and the user is asked to retry.
            if (progress >= 50 && beatsList.size() == 0) {
                ToastUtils.showShort(R.string.cover_camera_tip);
                // resetDetection also cancels this timer, and the preview callback is detached so
                // no frame reaches onPreviewFrame while the dialog is up.
                resetDetection();
                cameraHelper.setPreviewCallback(null);
                cameraHelper.stopPreview();
                DialogUtil.showNoHeartRateDialog(DetectActivity.this, isAgree -> {
                    // A true answer only turns the flash off and leaves the preview stopped; a
                    // false answer turns the flash on, reattaches the callback and restarts the
                    // preview for another try.
                    if (isAgree) {
                        cameraHelper.closeFlashLight();
                    } else {
                        cameraHelper.openFlashLight();
                        cameraHelper.setPreviewCallback(DetectActivity.this);
                        cameraHelper.startPreview();
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            Log.i("countDownTimer", "onFinish: ");

            // The preview is stopped and the callback detached before the result is used, so no
            // later frame can change beatsList or chartData.
            cameraHelper.stopPreview();
            cameraHelper.closeFlashLight();
            cameraHelper.setPreviewCallback(null);
            stopMonitorSound();
            // When no user info is stored, SexActivity is opened with saveData set to true instead
            // of the state dialog.
            if (PreferenceUtil.hasUserInfo()) {
                showStateDialog();
            } else {
                Intent intent = new Intent(DetectActivity.this, SexActivity.class);
                intent.putExtra("saveData", true);
                startActivity(intent);
            }
        }
    };


    /**
     * Started when a frame stops looking like a covered lens. If no covered frame cancels it
     * within 10 s, the finger-not-detected dialog is shown. onDestroy cancels it.
     */
    public CountDownTimer notFoundTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Log.i("notFoundFingerTimer", "onFinish: ");

            // Here the 10 s have passed without any covered frame cancelling the timer.
            resetDetection();
            cameraHelper.setPreviewCallback(null);
            cameraHelper.stopPreview();
            DialogUtil.showFingerNotDetectedDialog(DetectActivity.this, isAgree -> {
                if (isAgree) {
                    cameraHelper.closeFlashLight();
                } else {
                    // fingerLost is cleared so that the next uncovered frame starts notFoundTimer
                    // again.
                    fingerLost = false;
                    cameraHelper.openFlashLight();
                    cameraHelper.setPreviewCallback(DetectActivity.this);
                    cameraHelper.startPreview();
                }
            });
        }
    };

    @BindView(R.id.cameraPreview)
    public CircleCameraPreview cameraPreview;

    @BindView(R.id.tvDetectState)
    public TextView tvDetectState;
    @BindView(R.id.tvBeatCount)
    public TextView tvBeatCount;

    @BindView(R.id.lnBeatsCount)
    public LinearLayout lnBeatsCount;


    @BindView(R.id.circleBarView)
    public CircleBarView circleBarView;

    public boolean timerStarted;

    @BindView(R.id.tvCancel)
    public TextView tvCancel;

    @BindView(R.id.lineChart)
    public LineChart lineChart;

    public ChartHelper chartHelper;
    public ScreenOffReceiver screenReceiver;

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detect;
    }

    /**
     * tvCancel is visible only while no covered frame is being measured; covered frames hide it
     * and resetDetection shows it again.
     */
    @OnClick({R.id.tvCancel})
    public void onClick() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        // Subscribes to ShowStateEvent and CloseEvent; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        cameraHelper = new CameraHelper(this, cameraPreview);
        chartHelper = new ChartHelper(this, lineChart);
        chartHelper.initChart();


        // The callback is set before startPreview so that the first frames are delivered.
        cameraHelper.setPreviewCallback(this);
        cameraHelper.startPreview();

        // ScreenOffReceiver finishes the activity when the screen turns off or the home key closes
        // system dialogs.
        screenReceiver = new ScreenOffReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(screenReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // notFoundTimer is cancelled so that its onFinish cannot reach the camera after release.
        notFoundTimer.cancel();
        if (cameraHelper != null) {
            cameraHelper.release();
        }

        stopMonitorSound();
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowStateEvent event) {
        // Events with isShow set to false are ignored.
        if (!event.isShow) return;
        showStateDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraHelper != null) {
            cameraHelper.closeFlashLight();
            cameraHelper.stopPreview();
        }
        stopMonitorSound();
        // Detection is reset on stop unless user info exists and reportDialog.isShown() is true. In that
        // case the collected beats stay for the report.
        boolean need = PreferenceUtil.hasUserInfo();
        if (need) {
            // reportDialog is non-null only after showStateDialog has run at least once.
            need = !(reportDialog != null && reportDialog.isShown());
        }
        if (need) resetDetection();
        // Cancelling here stops the progress ring from advancing while the screen is hidden.
        if (countDownTimer != null) countDownTimer.cancel();
        if (videoTipDialog != null && videoTipDialog.isShown()) videoTipDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        if (event.isClose) {
            finish();
        }
    }

    /**
     * Gate between frames: compareAndSet lets one frame in at a time. It is cleared at the end of
     * processing, on the out-of-range bpm path and by resetDetection.
     */
    public AtomicBoolean frameBusy = new AtomicBoolean(false);

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        // A frame that arrives while the previous one is still marked busy is dropped.
        if (!frameBusy.compareAndSet(false, true)) return;

        int redAvg = ImageUtil.getRedAverage(data.clone(), width, height);
        Log.i("redAvg", "onPreviewFrame: " + redAvg);
        // A frame is accepted only when its red average is between 190 and 255; for example, 180
        // resets the detection, while 220 is accepted.
        if (redAvg > 255 || redAvg < 190) {
            resetDetection();
            // fingerLost makes notFoundTimer start once per loss; without it, every uncovered
            // frame would call start() again and push the 10 s deadline back. resetDetection has
            // already cleared frameBusy for this return.
            if (!fingerLost) {
                fingerLost = true;
                notFoundTimer.start();
            }
            return;
        }


        // The looping sound starts on the first covered frame, but not once the ring has reached
        // 97, so it does not restart just before the window ends.
        if (mediaPlayer == null && circleBarView.getProgressNum() < 97) {
            playMonitorSound();
        }

        // A covered frame cancels any pending not-found timeout.
        fingerLost = false;
        notFoundTimer.cancel();
        tvDetectState.setText(R.string.keep_silent);
        lnBeatsCount.setVisibility(View.VISIBLE);
        // timerStarted makes the 20 s window start only once per run; resetDetection clears it so
        // that the next covered frame starts a fresh window.
        if (!timerStarted) {
            countDownTimer.start();
            timerStarted = true;
        }
        tvCancel.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);

        long time = System.currentTimeMillis();
        // Each chart point is also appended to chartData, which is saved as JSON or passed on with
        // the result.
        if (time - lastTime > 100) {
            int num = (int) (redAvg - (Math.random() * redAvg));
            chartHelper.addEntry(num);
            lastTime = System.currentTimeMillis();
            chartData.add(num);
        }

        int sum = 0;
        int count = 0;

        // Slots holding 0 have not been filled yet and are skipped; for example, {200, 210, 0, 0}
        // gives 410 / 2 = 205.
        for (int value : redAvgWindow) {
            if (value > 0) {
                sum += value;
                count++;
            }
        }

        // With an empty window the average stays 0, so the first frame counts as brighter and
        // leaves the colour BLACK.
        int rollingAverage = 0;
        if (count > 0) {
            rollingAverage = sum / count;
        }

        Log.i("rollingAverage", "rollingAverage: " + rollingAverage + "    redAvg: " + redAvg);


        // The window is circular over four slots. The current value is stored only after the
        // average is taken, so each frame is compared with the frames before it.
        if (rollingIndex == 4) rollingIndex = 0;

        redAvgWindow[rollingIndex] = redAvg;
        rollingIndex++;

        PulseColor current = pulseColor;
        // A beat is counted only on a change from BLACK to RED, and a frame equal to the average
        // keeps the previous colour. For example, with an average of 205, a value of 203 after
        // BLACK adds one beat, and a next value of 204 stays RED without counting.
        if (redAvg < rollingAverage) {
            current = PulseColor.RED;
            if (current != pulseColor) beats++;
        } else if (redAvg > rollingAverage) {
            current = PulseColor.BLACK;
        }


        if (current != pulseColor) {
            pulseColor = current;
        }

        double actualTime = (System.currentTimeMillis() - startTime) / 1000.0;

        // A bpm is evaluated only after at least 2 s; for example, 3 beats in 2.5 s gives 1.2
        // beats per second and 72 bpm.
        if (actualTime >= 2.0) {

            double bps = beats / actualTime;
            // 60 seconds in a minute
            int bpm = (int) (bps * 60.0);
            // A bpm outside 31 to 179 discards the interval without touching beatWindow and starts
            // a new interval.
            if (!(bpm > 30 && bpm < 180)) {
                startTime = System.currentTimeMillis();
                beats = 0.0;
                frameBusy.set(false);
                return;
            }

            // beatWindow is circular over its three slots.
            if (beatIndex == 3) {
                beatIndex = 0;
            }
            beatWindow[beatIndex] = bpm;
            beatIndex++;

            int beatSum = 0;
            count = 0;

            for (int beat : beatWindow) {
                if (beat > 0) {
                    beatSum += beat;
                    count++;
                }
            }
            if (count == 0) {
                startTime = System.currentTimeMillis();
                beats = 0.0;
                return;
            }
            // Slots holding 0 are skipped before the integer mean. For example, {72, 78, 0} gives
            // 75, and {140, 135, 130} gives 135, which the cap lowers to 130.
            int beatsAvg = beatSum / count;
            beatsAvg = beatsAvg > 130 ? 130 : beatsAvg;
            // Each smoothed sample is appended. A non-empty beatsList lets the run pass the 10 s
            // check, and its mean becomes the saved score.
            beatsList.add(beatsAvg);
            tvBeatCount.setText(String.valueOf(beatsAvg));
            startTime = System.currentTimeMillis();
            beats = 0.0;
        }

        frameBusy.set(false);
    }

    public PopupDialog reportDialog;


    /**
     * All four tiles are reset to their normal images, and then the tile for state 1 to 4 is
     * highlighted; any other value leaves all four unselected. The create buttons are restyled and
     * the protocol flag is cleared.
     */
    public final void updateStateViews(PopupDialog holder, int state) {
        LinearLayout flRegular = holder.getView(R.id.flRegular);
        LinearLayout flSleep = holder.getView(R.id.flSleep);
        LinearLayout flRun = holder.getView(R.id.flRun);
        LinearLayout flSport = holder.getView(R.id.flSport);
        flRegular.setBackgroundResource(R.mipmap.ic_regular_state_n);
        flSleep.setBackgroundResource(R.mipmap.ic_sleep_state_n);
        flRun.setBackgroundResource(R.mipmap.ic_run_state_n);
        flSport.setBackgroundResource(R.mipmap.ic_sport_state_n);
        switch (state) {
            case 1:
                flRegular.setBackgroundResource(R.mipmap.ic_regular_state_s);
                break;
            case 2:
                flSleep.setBackgroundResource(R.mipmap.ic_sleep_state_s);
                break;
            case 3:
                flRun.setBackgroundResource(R.mipmap.ic_run_state_s);
                break;
            case 4:
                flSport.setBackgroundResource(R.mipmap.ic_sport_state_s);
                break;
            default:
                break;
        }

        FrameLayout flCreateReport = holder.getView(R.id.flCreateReport);
        FrameLayout flCreateProfessionReport = holder.getView(R.id.flCreateProfessionReport);
        flCreateReport.setBackgroundResource(R.drawable.shape_bg_red_corner_border);
        flCreateProfessionReport.setBackgroundResource(R.drawable.shape_bg_red_corner);

        TextView tvAdCreate = holder.getView(R.id.tvAdCreate);
        tvAdCreate.setTextColor(ContextCompat.getColor(this, R.color.bg_C31E1E));
        tvAdCreate.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bg_C31E1E)));

        if (PreferenceUtil.isShowProtocol()) PreferenceUtil.setShowProtocol(false);

    }

    /**
     * An empty beatsList shows a toast and saves nothing. Otherwise the score is the integer mean,
     * so {70, 75, 81} gives 226 / 3 = 75.
     */
    public final void computeAndSaveResult() {
        if (beatsList.size() == 0) {
            Toast.makeText(this, R.string.toast_no_data, Toast.LENGTH_LONG).show();
            return;
        }

        int sum = 0;
        for (Integer integer : beatsList) {
            sum += integer;
        }

        saveRecord(sum / beatsList.size());
        resetDetection();
    }

    public MediaPlayer mediaPlayer;

    /**
     * Loops monitor.mp3 from the assets. If an IOException occurs, mediaPlayer stays assigned, so
     * the null check in onPreviewFrame does not create another player on every frame.
     */
    public final void playMonitorSound() {
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("monitor.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getLength());
            // The asset descriptor is closed once setDataSource has taken its file descriptor,
            // offset and length.
            afd.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void stopMonitorSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Setting the field to null lets the next playMonitorSound create a new player and
            // lets the check in onPreviewFrame start it again.
            mediaPlayer = null;
        }
    }

    /**
     * Returns the screen to waiting for a covered lens by clearing the beat count, beatsList,
     * chart data, progress, timer and sound. It does not clear redAvgWindow, beatWindow or
     * pulseColor, which carry over into the next run.
     */
    public final void resetDetection() {
        beats = 0D;
        tvDetectState.setText(R.string.cover_camera);
        // Clearing frameBusy lets the next frame be processed even when the reset came from inside
        // onPreviewFrame.
        frameBusy.set(false);
        beatsList.clear();
        lineChart.clear();

        chartData.clear();

        tvCancel.setVisibility(View.VISIBLE);
        tvBeatCount.setText("0");
        lnBeatsCount.setVisibility(View.GONE);
        circleBarView.setProgressNum(0, 0);
        timerStarted = false;
        countDownTimer.cancel();
        // startTime restarts so that the first bpm interval counts from the reset.
        startTime = System.currentTimeMillis();

        stopMonitorSound();
    }

    /**
     * Writes one HeartRateEntity in a single Realm transaction. The record holds the timestamp,
     * the date formatted as yyyy.MM.dd, the score, the profile values from PreferenceUtil,
     * measureState, and beatsList and chartData as JSON.
     */
    public final void saveRecord(int score) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.setDateTime(System.currentTimeMillis());
        entity.setDate(TimeUtils.millis2String(entity.getDateTime(), "yyyy.MM.dd"));
        entity.setScore(score);
        entity.setVip(false);
        entity.setAge(PreferenceUtil.getAge());
        entity.setSex(PreferenceUtil.getSex());
        entity.setWeight(PreferenceUtil.getWeight());
        entity.setHeight(PreferenceUtil.getHeight());
        entity.setState(measureState);
        entity.setBeats(new Gson().toJson(beatsList));
        entity.setChartData(new Gson().toJson(chartData));
        realm.commitTransaction();

        // openDetail runs while this Realm instance is still open, so the entity can still be read
        // when it is put into the intent.
        openDetail(entity);
        realm.close();

    }

    public PopupDialog videoTipDialog;

    /**
     * measureState is set to -1 so that a state tile must be picked before either create button
     * proceeds. If reportDialog.isShown() is true, no second dialog is built.
     */
    public final void showStateDialog() {
        // Cancelling the timer stops the ring, and clearing rewardPending keeps an earlier ad
        // result from saving into this dialog.
        countDownTimer.cancel();
        rewardPending = false;
        if (reportDialog != null && reportDialog.isShown()) {
            return;
        }
        // The value -1 blocks both create buttons until a tile is picked.
        measureState = -1;
        reportDialog = PopupDialog.with(this);
        reportDialog.contentView(R.layout.dialog_detect_state);
        // The dialog cannot be dismissed by an outside touch or by the back button; only the close
        // icon or a create path ends it.
        reportDialog.cancelableOnTouchOutside(false);
        reportDialog.cancelableOnBackPressed(false);
        reportDialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        reportDialog.gravity(Gravity.BOTTOM);
        reportDialog.animator(new BaseLayer.AnimatorCreator() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorHelper.createBottomOutAnim(view);
            }
        });
        reportDialog.bindData(holder -> {
            FrameLayout flProtocol = holder.getView(R.id.flProtocol);
            flProtocol.setVisibility(PreferenceUtil.isShowProtocol() ? View.VISIBLE : View.GONE);

            FrameLayout flCreateReport = holder.getView(R.id.flCreateReport);
            TextView tvCreateProfessionReport = holder.getView(R.id.tvCreateProfessionReport);
            // For VIP users, or when BFYMethod.isShowAdState() is false, the ad-based button is
            // hidden and the other button is relabelled, so flCreateProfessionReport is the only
            // way to create a report.
            if (PreferenceUtil.isVip() || !BFYMethod.isShowAdState()) {
                flCreateReport.setVisibility(View.GONE);
                tvCreateProfessionReport.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                tvCreateProfessionReport.setText(R.string.create_report_2);
            }
        });

        reportDialog.onClick(R.id.flRegular, (holder, view) -> {
            measureState = 1;
            updateStateViews(holder, measureState);
        });

        reportDialog.onClick(R.id.flSleep, (holder, view) -> {
            measureState = 2;
            updateStateViews(holder, measureState);
        });

        reportDialog.onClick(R.id.flRun, (holder, view) -> {
            measureState = 3;
            updateStateViews(holder, measureState);
        });

        reportDialog.onClick(R.id.flSport, (holder, view) -> {
            measureState = 4;
            updateStateViews(holder, measureState);
        });

        // The close icon throws the measurement away and leaves the screen.
        reportDialog.onClickToDismiss(R.id.ivCancel, (holder, view) -> {
            resetDetection();
            finish();
        });


        reportDialog.onClick(R.id.flCreateReport, (holder, view) -> {
            if (System.currentTimeMillis() - lastClickTime < 1000) return;
            lastClickTime = System.currentTimeMillis();

            if (measureState <= 0) {
                Toast.makeText(this, R.string.toast_select_measure_state, Toast.LENGTH_LONG).show();
                return;
            }


            reportEvent("click_watch_video_ad");

            // The first tap shows the tip dialog with a spinner and starts an AdTipCountDownTimer
            // of 2000 ms with 500 ms ticks that is given the report dialog. Because the flag is
            // written first, later taps go straight to showRewardAdDialog.
            if (!SPUtils.getInstance().getBoolean("isShowTipDialog", false)) {
                SPUtils.getInstance().put("isShowTipDialog", true);
                videoTipDialog = PopupDialog.with(DetectActivity.this);
                videoTipDialog.contentView(R.layout.dialog_video_ad_tip);
                videoTipDialog.cancelableOnTouchOutside(false);
                videoTipDialog.cancelableOnBackPressed(false);
                videoTipDialog.bindData(tipHolder -> {
                    ImageView ivLoading = tipHolder.getView(R.id.ivLoading);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1500);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnimation);
                });

                videoTipDialog.show();
                // Once countDownTimer is replaced here, the cancel calls in onStop, resetDetection
                // and showStateDialog act on this tip timer.
                countDownTimer = new AdTipCountDownTimer(DetectActivity.this, 2000, 500, holder);
                countDownTimer.start();
            } else {
                showRewardAdDialog(holder);
            }
        });

        reportDialog.onClick(R.id.flCreateProfessionReport, (holder, view) -> {

            if (measureState <= 0) {
                Toast.makeText(this, R.string.toast_select_measure_state, Toast.LENGTH_LONG).show();
                return;
            }

            // A non-VIP user is sent to ProVipActivity with the state, the mean score, and
            // beatsList and chartData as JSON, and nothing is saved here; a VIP user's result is
            // saved at once.
            if (!PreferenceUtil.isVip()) {
                int sum = 0;
                for (Integer integer : beatsList) {
                    sum += integer;
                }

                Intent intent = new Intent(this, ProVipActivity.class);
                intent.putExtra("saveData", true);
                intent.putExtra("state", measureState);
                intent.putExtra("score", sum / beatsList.size());
                intent.putExtra("beats", new Gson().toJson(beatsList));
                intent.putExtra("chartData", new Gson().toJson(chartData));
                intent.putExtra("property", "click_pro_create_report");
                startActivity(intent);
                reportEvent("click_create_report");
            } else {
                computeAndSaveResult();
                resetDetection();
                holder.dismiss();
            }
        });

        reportDialog.show();
    }

    /**
     * Becomes true when the reward video is shown. onCloseRewardVideo saves only when it is true,
     * and it is cleared after saving and whenever the state dialog opens.
     */
    public boolean rewardPending = false;

    public final void showRewardAdDialog(PopupDialog holder) {
        showLoadingDialog();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {
                rewardPending = true;
            }

            @Override
            public void onErrorRewardVideo(boolean isSuccess, String errorMsg, int loadApiType, boolean isFromServer) {
                // On error and on close, the loading dialog is dismissed after a 300 ms delay.
                new Handler().postDelayed(() -> dismissLoadingDialog(), 300);
            }

            @Override
            public void onCloseRewardVideo(boolean isSuccess) {
                new Handler().postDelayed(() -> dismissLoadingDialog(), 300);
                // When the video closes without having been shown, a toast appears and nothing is
                // saved.
                if (!rewardPending) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                computeAndSaveResult();
                holder.dismiss();
                rewardPending = false;
            }

            @Override
            public void onGetReward(boolean isSuccess, int amount, String amountType, int loadApiType, String errorMsg) {

            }
        });
    }

    public final void openDetail(HeartRateEntity entity) {

        // Returns without opening anything when ActivityUtils.getTopActivity() is a DetailActivity. Otherwise this screen
        // finishes after launching the detail.
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) return;
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("heartRateEntity", entity);
        startActivity(intent);
        finish();

    }

    /**
     * BLACK marks the phase brighter than the rolling average and RED the darker phase; only a
     * change from BLACK to RED adds a beat.
     */
    public enum PulseColor {
        BLACK, RED
    }

    // custom averaging system
    public PulseColor pulseColor = PulseColor.BLACK;
    /**
     * Holds the last four accepted red averages, where 0 means an empty slot.
     */
    public final int[] redAvgWindow = new int[4];
    public int rollingIndex = 0;
    /**
     * Holds the last three valid bpm values, where 0 means an empty slot.
     */
    public final int[] beatWindow = new int[3];
    public int beatIndex = 0;
    public List<Integer> chartData = new ArrayList<>();
    /**
     * Both lists are cleared by resetDetection and are saved or passed on as JSON with the result.
     */
    public List<Integer> beatsList = new ArrayList<>();
    /**
     * True while notFoundTimer is counting down for the current loss of the finger.
     */
    public boolean fingerLost = false;

    /**
     * initView registers this receiver and onDestroy unregisters it.
     */
    public class ScreenOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is ignored before equals is called on it.
            if (intent.getAction() == null) {
                return;
            }
            //锁屏（灭屏）
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                finish();
            } else {
                if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    final String reason = intent.getStringExtra("reason");
                    if (TextUtils.equals(reason, "homekey")) {
                        //home键
                        finish();
                    }
                }
            }
        }
    }

}

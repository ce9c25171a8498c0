/*
 * Collects age, weight and height after a sex is chosen on an earlier screen, then saves them with
 * PreferenceUtil. Three BitmapScrollPicker wheels are filled with identical divider bitmaps. Each
 * selected position p is shown and stored as value p + 1, so the age, weight and height fields
 * hold the displayed numbers. The begin button writes everything, then either returns a result to
 * the caller or opens MainActivity, depending on the saveData extra.
 */
package com.pelrolor.yvx.snf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrolor.yvx.snf.bean.ShowStateEvent;
import com.pelrolor.yvx.snf.view.BitmapScrollPicker;
import com.pelrolor.yvx.snf.view.ScrollPickerView;

import app.core.shared.common.util.PreferenceUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class AgeWeightActivity extends BaseActivity {
    @BindView(R.id.pickerAge)
    public BitmapScrollPicker pickerAge;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.pickerWeight)
    public BitmapScrollPicker pickerWeight;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.pickerHeight)
    public BitmapScrollPicker pickerHeight;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;

    /**
     * Default age 20 maps to picker position 19.
     */
    public int age = 20;
    /**
     * Weight and height stay 0 until initView sets them from selectSex.
     */
    public int weight;
    public int height;
    /**
     * Time of the last accepted begin-button tap, in epoch milliseconds, used for the 1500 ms
     * guard.
     */
    public long lastClickTime;
    /**
     * Anything other than "male" is treated as the second sex, both for the defaults and for the
     * stored sex code.
     */
    public String selectSex;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_age_weight;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Swipe-back is off, so the screen can only be left through the back icon or the begin
        // button.
        getSwipeBackLayout().setEnableGesture(false);
        selectSex = getIntent().getStringExtra("selectSex");
        // Without a sex no defaults can be chosen, so the screen closes; the return keeps the
        // picker setup from running.
        if (selectSex == null) {
            finish();
            return;
        }
        // For example, "male" starts at 65 kg and 170 cm, and any other value starts at 55 kg and
        // 160 cm.
        weight = selectSex.equals("male") ? 65 : 55;
        height = selectSex.equals("male") ? 170 : 160;
        // The listeners are attached only after initPickers sets the start positions, so none of
        // them sees those initial positions.
        initPickers();

        tvAge.setText(String.valueOf(age));
        tvWeight.setText(String.valueOf(weight));
        tvHeight.setText(String.valueOf(height));

        pickerAge.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                // Positions are zero-based: position 0 is age 1 and position 119 is age 120.
                tvAge.setText(String.valueOf(position + 1));
                setAge(position + 1);
            }

            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {

            }
        });
        pickerWeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                tvWeight.setText(String.valueOf(position + 1));
                setWeight(position + 1);
            }

            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {

            }
        });
        pickerHeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                tvHeight.setText(String.valueOf(position + 1));
                setHeight(position + 1);
            }

            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {

            }
        });
    }

    /**
     * Builds the wheel entries: 120 age slots (1 to 120), 500 weight slots (1 to 500) and 300
     * height slots (1 to 300). Each slot is a decoded divider bitmap, so the length of each list
     * is its value range.
     */
    public final void initPickers() {
        CopyOnWriteArrayList<Bitmap> ages = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 120; i++) {
            ages.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_alpha_divider));
        }

        CopyOnWriteArrayList<Bitmap> weights = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 500; i++) {
            weights.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_alpha_divider));
        }

        CopyOnWriteArrayList<Bitmap> heights = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 300; i++) {
            heights.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_alpha_divider));
        }

        pickerAge.setData(ages);
        pickerWeight.setData(weights);
        pickerHeight.setData(heights);
        // Subtracting one turns a value into its slot; for example, height 170 selects position
        // 169.
        pickerAge.setSelectedPosition(age - 1);
        pickerWeight.setSelectedPosition(weight - 1);
        pickerHeight.setSelectedPosition(height - 1);
    }

    @OnClick({R.id.tvBeginUse, R.id.ivPageBack})
    public void onClick(View view) {
        if (view.getId() == R.id.tvBeginUse) {
            // Taps within 1500 ms of the last accepted one are ignored, so a double tap cannot
            // save twice or start MainActivity twice.
            if (System.currentTimeMillis() - lastClickTime < 1500) return;
            lastClickTime = System.currentTimeMillis();
            // Marks that a profile exists before storing its values; sex is stored as 1 for "male"
            // and 2 otherwise.
            PreferenceUtil.setHasUserInfo(true);
            PreferenceUtil.setAge(age);
            PreferenceUtil.setWeight(weight);
            PreferenceUtil.setHeight(height);
            PreferenceUtil.setSex(selectSex.equals("male") ? 1 : 2);
            // With saveData, the caller gets RESULT_OK plus isClose=true, and a
            // ShowStateEvent(true) is posted; otherwise the app moves on to MainActivity. Both
            // paths finish this screen.
            if (getIntent().getBooleanExtra("saveData", false)) {
                EventBus.getDefault().post(new ShowStateEvent(true));
                setResult(RESULT_OK, new Intent().putExtra("isClose", true));
                finish();
            } else {
                startActivity(new Intent(AgeWeightActivity.this, MainActivity.class));
                finish();
            }
        } else if (view.getId() == R.id.ivPageBack) {
            finish();
        }
    }

    /**
     * These setters are called only by the picker listeners above.
     */
    private void setAge(int age) {
        this.age = age;
    }

    private void setWeight(int weight) {
        this.weight = weight;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }
}

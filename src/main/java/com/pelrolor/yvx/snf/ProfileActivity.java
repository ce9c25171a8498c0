/*
 * Lets the user edit their stored sex, age, weight and height, with summary labels filled from
 * PreferenceUtil in initView. The age, weight and height cards set mode (1, 2 or 3) before opening
 * a shared bottom picker dialog; the sex card opens its own dialog. The fields mode, value,
 * gender, scrollPicker and the two icon views carry state from each dialog's bindData setup to its
 * click handlers. Confirming writes the choice to PreferenceUtil and refreshes the matching label.
 */
package com.pelrolor.yvx.snf;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrolor.yvx.snf.view.BitmapScrollPicker;

import app.core.shared.common.util.PreferenceUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import ui.layer.dialog.AnimatorHelper;
import ui.layer.dialog.PopupDialog;
import ui.layer.dialog.BaseLayer;

public class ProfileActivity extends BaseActivity {
    /**
     * This is read by the picker's bindData, by fillPicker and by the confirm handler, so it must
     * be set before showPickerDialog is called.
     */
    public int mode = 1; //1=年龄  2=体重  3=身高
    /**
     * Starts at -1. initView leaves it holding the last positive value among age, weight and
     * height. The picker preview updates it, and confirm recomputes it from the picker position.
     */
    public int value = -1;
    /**
     * Holds "male", "female" or null. It persists across openings of the sex dialog in this
     * activity, so a tap that was never confirmed is remembered.
     */
    public String gender;
    public BitmapScrollPicker scrollPicker;
    public ImageView maleView;
    public ImageView femaleView;

    @BindView(R.id.tvSex) public TextView tvSex;
    @BindView(R.id.tvAge) public TextView tvAge;
    @BindView(R.id.tvWeight) public TextView tvWeight;
    @BindView(R.id.tvHeight) public TextView tvHeight;

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int sex = PreferenceUtil.getSex();
        // Code 1 is male and 2 is female; any other stored value leaves tvSex showing its layout
        // text.
        switch (sex) {
            case 1:
                tvSex.setText(R.string.male);
                break;
            case 2:
                tvSex.setText(R.string.female);
                break;
        }

        if (PreferenceUtil.getAge() > 0) value = PreferenceUtil.getAge();
        // Stored values are shown even when they are not positive; an unset age of 0 shows "0"
        // followed by the age unit.
        tvAge.setText(String.format("%s%s", PreferenceUtil.getAge(), getString(R.string.age_unit)));
        if (PreferenceUtil.getWeight() > 0) value = PreferenceUtil.getWeight();
        tvWeight.setText(String.format("%s%s", PreferenceUtil.getWeight(), getString(R.string.kg)));
        if (PreferenceUtil.getHeight() > 0) value = PreferenceUtil.getHeight();
        tvHeight.setText(String.format("%s%s", PreferenceUtil.getHeight(), getString(R.string.cm)));
    }

    @OnClick({R.id.cardSex, R.id.cardAge, R.id.cardWeight, R.id.cardHeight, R.id.ivPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardSex:
                showSexDialog();
                break;
            case R.id.cardAge:
                mode = 1;
                showPickerDialog();
                break;
            case R.id.cardWeight:
                mode = 2;
                showPickerDialog();
                break;
            case R.id.cardHeight:
                mode = 3;
                showPickerDialog();
                break;
            case R.id.ivPageBack:
                finish();
                break;
        }
    }

    public void showSexDialog() {
        PopupDialog dialog = PopupDialog.with(ProfileActivity.this);
        dialog.contentView(R.layout.dialog_sex);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.gravity(Gravity.BOTTOM);
        dialog.animator(new BaseLayer.AnimatorCreator() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorHelper.createBottomInAnim(view);
            }
            @Override
            public Animator outAnim(View view) {
                return AnimatorHelper.createBottomOutAnim(view);
            }
        });
        // The icon views must be captured before resetSexIcons runs, because it and the two tap
        // handlers use these fields.
        dialog.bindData(sheet -> {
            maleView = sheet.getView(R.id.ivSexMale);
            femaleView = sheet.getView(R.id.ivSexFemale);

            int sex = PreferenceUtil.getSex();
            switch (sex) {
                case 1:
                    gender = "male";
                    resetSexIcons();
                    maleView.setImageResource(R.mipmap.ic_sex_male_s);
                    break;
                case 2:
                    gender = "female";
                    resetSexIcons();
                    femaleView.setImageResource(R.mipmap.ic_sex_female_s);
                    break;
            }
        });
        dialog.onClick(R.id.ivSexMale, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(PopupDialog sheet, View view) {
                resetSexIcons();
                gender = "male";
                maleView.setImageResource(R.mipmap.ic_sex_male_s);
            }
        });
        dialog.onClick(R.id.ivSexFemale, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(PopupDialog sheet, View view) {
                resetSexIcons();
                gender = "female";
                femaleView.setImageResource(R.mipmap.ic_sex_female_s);
            }
        });
        dialog.dismissOnClick(R.id.ivDismiss);
        dialog.onClick(R.id.ivSure, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(PopupDialog sheet, View view) {
                // If no sex was stored and none was tapped, the dialog stays open until one is.
                if (gender == null) return;
                // "male" maps to code 1 and anything else to 2, matching the codes read in
                // initView.
                tvSex.setText(gender.equals("male") ? R.string.male : R.string.female);
                PreferenceUtil.setSex(gender.equals("male") ? 1 : 2);
                sheet.dismiss();
            }
        });
        dialog.show();
    }
    public final void showPickerDialog() {
        PopupDialog dialog = PopupDialog.with(ProfileActivity.this);
        dialog.contentView(R.layout.dialog_age_weight_height);
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.BOTTOM);
        dialog.animator(new BaseLayer.AnimatorCreator() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorHelper.createBottomOutAnim(view);
            }
        });
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData(sheet -> {
            TextView tvDialogType = sheet.getView(R.id.tvDialogType);
            TextView tvValue = sheet.getView(R.id.tvValue);
            TextView tvUnit = sheet.getView(R.id.tvUnit);
            ImageView viewMiddle = sheet.getView(R.id.viewMiddle);
            scrollPicker = sheet.getView(R.id.scrollPicker);

            // The picker offers 120 ages, 500 kg or 300 cm, and position p stands for value p + 1,
            // so ages run from 1 to 120.
            switch (mode) {
                case 1:
                    tvDialogType.setText(R.string.age);
                    fillPicker(120, scrollPicker);
                    tvUnit.setText(R.string.age_unit);
                    tvValue.setText(String.valueOf(PreferenceUtil.getAge()));
                    break;
                case 2:
                    tvDialogType.setText(R.string.weight);
                    fillPicker(500, scrollPicker);
                    tvUnit.setText(R.string.kg);
                    tvValue.setText(String.valueOf(PreferenceUtil.getWeight()));
                    break;
                case 3:
                    tvDialogType.setText(R.string.height);
                    fillPicker(300, scrollPicker);
                    tvUnit.setText(R.string.cm);
                    tvValue.setText(String.valueOf(PreferenceUtil.getHeight()));
                    break;
            }

            // This preview only updates value and the label, for example position 29 shows "30".
            // Nothing is stored until ivSure is tapped.
            scrollPicker.setOnSelectedListener(new BitmapScrollPicker.OnSelectedListener() {
                @Override
                public void onSelected(Object data, int position) {
                    value = position + 1;
                    tvValue.setText(String.valueOf(value));
                }
            });
        });
        dialog.onClick(R.id.ivSure, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(PopupDialog sheet, View view) {
                switch (mode) {
                    case 1:
                        // The position is read again rather than reusing value, for example
                        // position 64 stores a weight of 65 and shows "65" followed by the kg
                        // unit.
                        value = scrollPicker.getSelectedPosition() + 1;
                        PreferenceUtil.setAge(value);
                        tvAge.setText(String.format("%s%s", value, getString(R.string.age_unit)));
                        break;
                    case 2:
                        value = scrollPicker.getSelectedPosition() + 1;
                        PreferenceUtil.setWeight(value);
                        tvWeight.setText(String.format("%s%s", value, getString(R.string.kg)));
                        break;
                    case 3:
                        value = scrollPicker.getSelectedPosition() + 1;
                        PreferenceUtil.setHeight(value);
                        tvHeight.setText(String.format("%s%s", value, getString(R.string.cm)));
                        break;
                }
                sheet.dismiss();
            }
        });
        // Inside the dialog, ivPageBack closes it without saving anything.
        dialog.dismissOnClick(R.id.ivPageBack);
        dialog.show();
    }

    /**
     * Both icons are reset to their unselected images before the caller highlights one. This must
     * run after bindData has assigned maleView and femaleView.
     */
    public final void resetSexIcons() {
        maleView.setImageResource(R.mipmap.ic_sex_male_n);
        femaleView.setImageResource(R.mipmap.ic_sex_female_n);
    }
    /**
     * Decodes the same divider bitmap count times, one entry per selectable value. It then
     * preselects the stored value minus one, so a stored weight of 70 selects position 69.
     */
    public final void fillPicker(int count, BitmapScrollPicker scrollPicker) {
        CopyOnWriteArrayList<Bitmap> bitmaps = new CopyOnWriteArrayList<>();

        for (int i = 0; i < count; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_alpha_divider);
            bitmaps.add(bitmap);
        }

        scrollPicker.setData(bitmaps);

        switch (mode) {
            case 1:
                scrollPicker.setSelectedPosition(PreferenceUtil.getAge() - 1);
                break;
            case 2:
                scrollPicker.setSelectedPosition(PreferenceUtil.getWeight() - 1);
                break;
            case 3:
                scrollPicker.setSelectedPosition(PreferenceUtil.getHeight() - 1);
                break;
        }
    }
}

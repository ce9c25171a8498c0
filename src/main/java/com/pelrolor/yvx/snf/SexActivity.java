/*
 * Lets the user pick a sex during onboarding and passes the choice on to AgeWeightActivity.
 * selectSex holds the pick, and updateSexState shows it on the two icons. saveData, read from the
 * intent, decides whether this screen finishes at once or waits for AgeWeightActivity's isClose
 * result.
 */
package com.pelrolor.yvx.snf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Onboarding sex choice; hands "selectSex" and "saveData" on to AgeWeightActivity.
 */
public class SexActivity extends BaseActivity {
    /**
     * Request code for AgeWeightActivity when it was opened with saveData.
     */
    public static final int REQUEST_AGE_WEIGHT = 2;

    @BindView(R.id.ivMale)
    public ImageView ivMale;
    @BindView(R.id.ivFemale)
    public ImageView ivFemale;

    /**
     * "male" or "female"; male is preselected.
     */
    public String selectSex = "male";
    /**
     * Read from the intent extra; when the extra is absent it is false, and this screen then
     * finishes as soon as AgeWeightActivity opens.
     */
    public boolean saveData;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sex;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        saveData = getIntent().getBooleanExtra("saveData", false);
        // Draws the preselected male choice on first show.
        updateSexState();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    public final void updateSexState() {
        // Any value other than male shows female as selected.
        boolean male = selectSex.equals("male");
        ivMale.setImageResource(male ? R.mipmap.ic_sex_male_s : R.mipmap.ic_sex_male_n);
        ivFemale.setImageResource(male ? R.mipmap.ic_sex_female_n : R.mipmap.ic_sex_female_s);
    }

    @OnClick({R.id.ivPageBack, R.id.ivMale, R.id.ivFemale, R.id.tvNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivMale:
                selectSex = "male";
                updateSexState();
                break;
            case R.id.ivFemale:
                selectSex = "female";
                updateSexState();
                break;
            case R.id.tvNext:
                // The launch is skipped when AgeWeightActivity is already on top, so a repeated
                // tap does not stack a second copy.
                if (ActivityUtils.getTopActivity() instanceof AgeWeightActivity) return;
                Intent intent = new Intent(this, AgeWeightActivity.class);
                // The choice is passed as the string male or female, not as the stored 1 / 2 code.
                intent.putExtra("selectSex", selectSex);
                intent.putExtra("saveData", saveData);
                // With saveData this screen stays until AgeWeightActivity reports isClose, so
                // DetectActivity is on top again afterwards.
                if (saveData) {
                    startActivityForResult(intent, REQUEST_AGE_WEIGHT);
                } else {
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of AgeWeightActivity, leaves this screen open so
        // the choice can be changed.
        if (requestCode == REQUEST_AGE_WEIGHT && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("isClose", false)) {
            finish();
        }
    }
}

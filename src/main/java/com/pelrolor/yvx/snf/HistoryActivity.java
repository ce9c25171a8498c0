/*
 * Lists the stored heart-rate measurements newest first and lets the user open one in the detail
 * screen or delete several at once. The Realm instance is opened in initView and closed in
 * onDestroy, and the live query result bound to it feeds both the adapter and the deletion code.
 * The manager button switches a selection mode in which taps go to onSelectClick. Selection is
 * tracked twice, in selectedEntities and inside the adapter, and every path that ends a selection
 * clears both. A blurred copy of a bundled image is drawn as the page background.
 */
package com.pelrolor.yvx.snf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrolor.yvx.snf.adapter.HistoryAdapter;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

public class HistoryActivity extends BaseActivity implements HistoryAdapter.HistoryClickListener {

    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.flDelete)
    public FrameLayout flDelete;
    @BindView(R.id.tvManager)
    public TextView tvManager;
    @BindView(R.id.viewBg)
    public ImageView viewBg;

    public HistoryAdapter adapter;
    /**
     * 是否在管理状态
     */
    public boolean isManaging;
    /**
     * 选中的条目数据
     */
    public List<HeartRateEntity> selectedEntities = new ArrayList<>();

    /**
     * Valid only between initView and onDestroy; historyList depends on this instance staying
     * open.
     */
    public Realm realm;
    public RealmResults<HeartRateEntity> historyList;

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history;
    }


    @Override
    public void onItemClick(HeartRateEntity entity) {
        // If DetailActivity is already on top, for example after a fast double tap, the click is
        // ignored so no second detail screen is stacked.
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) {
            return;
        }
        Intent intent = new Intent(HistoryActivity.this, DetailActivity.class);
        intent.putExtra("heartRateEntity", entity);
        startActivity(intent);
    }

    @Override
    public void onSelectClick(HeartRateEntity entity) {
        // A second tap on the same entity removes it again, so the list only holds entries
        // currently marked; the match relies on HeartRateEntity's equals.
        if (selectedEntities.contains(entity)) {
            selectedEntities.remove(entity);
        } else {
            selectedEntities.add(entity);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        /**
         * 获取数据库实例
         */
        realm = Realm.getDefaultInstance();
        // The query result is a live RealmResults, so the adapter and the later index lookups
        // always see the current database contents.
        // Sorted by dateTime descending so the newest measurement is at index 0.
        historyList = realm.where(HeartRateEntity.class).sort("dateTime", Sort.DESCENDING).findAll();

        // The adapter gets the same live list, so rows disappear as soon as deletions commit and
        // notifyDataSetChanged is called.
        adapter = new HistoryAdapter(historyList, this);
        rvContent.setAdapter(adapter);
        // The blurred bitmap is one eighth of the resource's size, and Glide scales it up to fill
        // viewBg.
        Bitmap bitmap = this.blurBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_bg_blur_main));
        Glide.with(this).load(bitmap).into(viewBg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @OnClick({R.id.ivPageBack, R.id.tvManager, R.id.flDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvManager:
                // Selection is cleared on both entering and leaving the mode, so marks never carry
                // over into the next session.
                isManaging = !isManaging;
                adapter.setSelectable(isManaging);
                adapter.notifyDataSetChanged();
                flDelete.setVisibility(isManaging ? View.VISIBLE : View.GONE);
                tvManager.setText(isManaging ? R.string.cancel : R.string.manager);
                adapter.clearSelection();
                selectedEntities.clear();
                break;
            case R.id.flDelete:
                // With nothing selected the user only gets a toast, and the page stays in managing
                // mode.
                if (selectedEntities.size() == 0) {
                    ToastUtils.showShort(R.string.toast_empty);
                    return;
                }
                // Each entity is deleted in its own transaction, and its index is looked up again
                // just before the delete because the live list shrinks after every removal.
                // Example: items at positions 0 and 2 are selected; once position 0 is deleted,
                // the second item is at position 1.
                for (HeartRateEntity entity : selectedEntities) {
                    realm.executeTransaction(r -> {
                        historyList.deleteFromRealm(historyList.indexOf(entity));
                    });
                }
                adapter.clearSelection();
                selectedEntities.clear();
                adapter.notifyDataSetChanged();
                // After the last record is removed the page leaves managing mode, because there is
                // nothing left to select.
                if (historyList.isEmpty()) {
                    flDelete.setVisibility(View.GONE);
                    tvManager.setText(R.string.manager);
                    isManaging = false;
                }
                break;
        }
    }

    /**
     * Shrinks the image to 1/8 of its width and height before blurring, so a 1080×1920 source
     * becomes 135×240. The radius of 10 then acts on the small image, which gives a stronger blur
     * relative to the full-size picture and costs less work.
     */
    public final Bitmap blurBitmap(Bitmap bitmap) {
        //按1/8比例缩小原图，得到用于模糊处理的bitmap
        Bitmap outBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * 0.125f),
                Math.round(bitmap.getHeight() * 0.125f), false);
        // 初始化Renderscript，该类提供了RenderScript context，创建其他RS类之前必须先创建这个类，其控制RenderScript的初始化，资源管理，释放
        RenderScript rs = RenderScript.create(this);
        // 创建Allocation对象的时候建议使用该函数，因为使用该函数创建的Allocation对象会与原始数据共享内存，这样就可以减小我们不必要的内存开销
        Allocation overlayAlloc = Allocation.createFromBitmap(rs,
                outBitmap);
        //该类使用指定的元素类型创建一个未初始化的分配。
        Allocation output = Allocation.createTyped(rs,
                overlayAlloc.getType());
        //ScriptIntrinsicBlur：使用内置的高斯模糊实现处理给定的Allocation对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
        //设置将要进行模糊处理的输入Allocation对象。
        blurScript.setInput(overlayAlloc);
//      设置模糊半径，从0（不模糊）到25（最大模糊）
        blurScript.setRadius(10);
        // 在指定的Allocation上执行内置模糊的简单方法。Allocation必须与此内部函数创建的分配具有相同的类型。forEach调用传递一个空的参数空间。允许输入和输出为相同缓冲区。
        blurScript.forEach(output);
//      复制分配的数据:请注意，保证数组中的元素数至少与此分配中存储的元素数一样多。如果不是，则可能发生索引超出范围异常。
        output.copyTo(outBitmap);
        // Destroying the context is done only after copyTo, once the blurred pixels already sit in
        // outBitmap.
        rs.destroy();
        return outBitmap;
    }
}

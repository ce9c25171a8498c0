/*
 * Shows stored heart-rate records as rows with score, formatted time and a state icon and label,
 * for a list with no selection. Each row takes the record at its position from records, and a tap
 * on the row root hands that record to the listener's onItemClick. The list follows records in
 * size; a null result set shows nothing.
 */
package com.pelrolor.yvx.snf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.yvx.snf.R;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;

import com.blankj.utilcode.util.TimeUtils;

import io.realm.RealmResults;

public class MainHistoryAdapter extends RecyclerView.Adapter<MainHistoryAdapter.ViewHolder> {

    /**
     * Read by position on each bind; may be null, which getItemCount treats as empty.
     */
    public RealmResults<HeartRateEntity> records;
    public MainHistoryClickListener listener;

    public MainHistoryAdapter(RealmResults<HeartRateEntity> records, MainHistoryClickListener listener) {
        this.records = records;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MainHistoryAdapter.ViewHolder viewHolder, final int i) {
        // A null record skips the whole bind, so a reused row keeps the text and click handler it
        // had.
        HeartRateEntity entity = records.get(i);
        if (entity != null) {
            viewHolder.tvScore.setText(String.valueOf(entity.getScore()));
            // The pattern gives year.month.day followed by 24-hour hours, minutes and seconds.
            String dateTime = TimeUtils.millis2String(entity.getDateTime(), "yyyy.MM.dd HH:mm:ss");
            viewHolder.tvDateState.setText(dateTime);
            // States 1 to 4 each pick an icon and label; other values set neither, leaving the
            // reused row's earlier ones.
            switch (entity.getState()) {
                case 1:
                    viewHolder.ivState.setImageResource(R.mipmap.ic_regular_state);
                    viewHolder.tvState.setText(R.string.regular_state);
                    break;
                case 2:
                    viewHolder.ivState.setImageResource(R.mipmap.ic_sleep_state);
                    viewHolder.tvState.setText(R.string.sleep_state);
                    break;
                case 3:
                    viewHolder.ivState.setImageResource(R.mipmap.ic_run_state);
                    viewHolder.tvState.setText(R.string.run_state);
                    break;
                case 4:
                    viewHolder.ivState.setImageResource(R.mipmap.ic_sport_state);
                    viewHolder.tvState.setText(R.string.sport_state);
                    break;
            }
            // The listener is read at click time, so a null listener just ignores taps.
            viewHolder.clRootView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(entity);
            });
        }
    }

    @NonNull
    @Override
    public MainHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching; RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_main, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public interface MainHistoryClickListener {
        void onItemClick(HeartRateEntity entity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvScore)
        public TextView tvScore;
        @BindView(R.id.tvDateState)
        public TextView tvDateState;
        @BindView(R.id.ivState)
        public ImageView ivState;
        @BindView(R.id.tvState)
        public TextView tvState;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows stored heart-rate records as list rows with score, time and a state icon, and lets rows be
 * ticked for selection. A record's row comes from records by position; the tick icon shows only
 * while selectable is true, and its on/off state lives in selectedStates keyed by position. Taps
 * go to the listener: a row tap passes the record to onItemClick, a tick tap flips the stored
 * state and then passes the record to onSelectClick. Callers change selectable or clear selections
 * themselves and must refresh the list for shown rows to follow.
 */
package com.pelrolor.yvx.snf.adapter;

import android.util.SparseBooleanArray;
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

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    public RealmResults<HeartRateEntity> records;
    public boolean selectable;
    public HistoryClickListener listener;
    /**
     * Selection by adapter position, not by record; a position never stored reads as false, so
     * every row starts unticked.
     */
    public SparseBooleanArray selectedStates;

    public HistoryAdapter(RealmResults<HeartRateEntity> records, HistoryClickListener listener) {
        this.records = records;
        this.listener = listener;
        selectedStates = new SparseBooleanArray();
    }

    /**
     * Does not refresh rows already on screen; they keep their tick icons until they are bound
     * again.
     */
    public void clearSelection() {
        selectedStates.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder viewHolder, int i) {
        // A null record at this position leaves the reused row as it was, with its old text and
        // listeners.
        HeartRateEntity entity = records.get(i);
        if (entity != null) {
            viewHolder.tvScore.setText(String.valueOf(entity.getScore()));
            String dateTime = TimeUtils.millis2String(entity.getDateTime(), "yyyy.MM.dd HH:mm:ss");
            viewHolder.tvDateState.setText(dateTime);
            // Only states 1 to 4 set the icon and label; any other value leaves whatever the
            // reused row showed before.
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
            viewHolder.ivSelectState.setVisibility(selectable ? View.VISIBLE : View.GONE);
            viewHolder.ivSelectState.setImageResource(selectedStates.get(i) ? R.mipmap.ic_select_s : R.mipmap.ic_select_n);
            // The click handler keeps the position i and the record from this bind, so both refer
            // to the row as it was when bound.
            viewHolder.ivSelectState.setOnClickListener(v -> {
                // The icon is flipped from the stored state before it is stored, so the two stay
                // in step; each bind also sets the icon from selectedStates.
                if (selectedStates.get(i)) {
                    viewHolder.ivSelectState.setImageResource(R.mipmap.ic_select_n);
                } else {
                    viewHolder.ivSelectState.setImageResource(R.mipmap.ic_select_s);
                }
                selectedStates.put(i, !selectedStates.get(i));
                if (listener != null) listener.onSelectClick(entity);
            });
            viewHolder.clRootView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(entity);
            });
        }
    }

    @NonNull
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null result set counts as an empty list.
        return records == null ? 0 : records.size();
    }

    /**
     * Only stored; rows on screen change their tick visibility on their next bind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public interface HistoryClickListener {
        void onItemClick(HeartRateEntity entity);

        void onSelectClick(HeartRateEntity entity);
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
        @BindView(R.id.ivSelectState)
        public ImageView ivSelectState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

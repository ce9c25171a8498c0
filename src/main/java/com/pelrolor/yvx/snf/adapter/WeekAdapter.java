/*
 * Shows a list of day cells, each labelled with a bean's child text and drawn filled or outlined
 * by its isSelect flag. The list size picks one of two layouts and matching backgrounds, and a tap
 * on a cell reports its current position and bean to the listener. Changing which bean is selected
 * is left to the caller, followed by a refresh.
 */
package com.pelrolor.yvx.snf.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.yvx.snf.R;
import com.pelrolor.yvx.snf.bean.SaveFrequencyBean;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {

    public List<SaveFrequencyBean> days;
    public WeekDayClickListener listener;

    public WeekAdapter(List<SaveFrequencyBean> days, WeekDayClickListener listener) {
        this.days = days;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        SaveFrequencyBean bean = days.get(i);
        viewHolder.tvValue.setText(bean.child);
        // more than seven entries means the month style is used
        if (bean.isSelect) {
            viewHolder.tvValue.setBackgroundResource(days.size() > 7 ? R.drawable.shape_bg_red_ring : R.drawable.shape_bg_red_corner_10);
            viewHolder.tvValue.setTextColor(Color.WHITE);
        } else {
            viewHolder.tvValue.setBackgroundResource(days.size() > 7 ? R.drawable.shape_bg_month_n : R.drawable.shape_bg_alpha_10_red_corner);
            viewHolder.tvValue.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.bg_C31E1E));
        }
        viewHolder.tvValue.setOnClickListener(v -> {
            // getAdapterPosition gives the cell's position at tap time rather than at bind time,
            // and RecyclerView.NO_POSITION if the cell is no longer in the adapter.
            if (listener != null) listener.onDayClick(viewHolder.getAdapterPosition(), bean);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout is picked when a holder is made, so holders already made keep their layout if
        // the list later crosses seven entries.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(days.size() > 7 ? R.layout.item_month : R.layout.item_week, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public interface WeekDayClickListener {
        void onDayClick(int i, SaveFrequencyBean bean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvValue)
        public TextView tvValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a row of ten rating icons, the first filledCount of them filled and the rest empty. The
 * count is set once through the constructor and read on each bind.
 */
package com.pelrolor.yvx.snf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.yvx.snf.R;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {

    public int filledCount;

    public RatingAdapter(int filledCount) {
        this.filledCount = filledCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // For filledCount 3, positions 0 to 2 get the filled icon and 3 to 9 the empty one; zero
        // or less leaves all ten empty, ten or more fills all.
        if (i < filledCount) {
            viewHolder.ivRatingState.setImageResource(R.mipmap.ic_rating_s);
        } else {
            viewHolder.ivRatingState.setImageResource(R.mipmap.ic_rating_n);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rating, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at ten whatever filledCount is.
        return 10;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivRatingState)
        public ImageView ivRatingState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.moments.MomentResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.List;

/**
 * An album's moments as a grid of video frames. While the next page loads, the last cell is a
 * loader whose retry button asks the listener to load again.
 */
public class DetailedMomentsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface DetailedMomentsAdapterListener {
        void retryLoad();
    }

    private static final int TYPE_MOMENT = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    private final List<MomentResponse.MomentPage.MomentData> moments;
    private DetailedMomentsAdapterListener listener;
    private boolean loading = false;

    public DetailedMomentsFragmentAdapter(Context context, List<MomentResponse.MomentPage.MomentData> moments) {
        this.context = context;
        this.moments = moments;
    }

    public void setListener(DetailedMomentsAdapterListener listener) {
        this.listener = listener;
    }

    public void addMoments(List<MomentResponse.MomentPage.MomentData> page) {
        if (page == null) return;
        int start = moments.size();
        moments.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void showLoading() {
        if (loading) return;
        loading = true;
        notifyItemInserted(moments.size());
    }

    public void removeLoading() {
        if (!loading) return;
        loading = false;
        notifyItemRemoved(moments.size());
    }

    @Override
    public int getItemCount() {
        return moments.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < moments.size() ? TYPE_MOMENT : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_LOADING) {
            View view = inflater.inflate(R.layout.load_more_error, parent, false);
            view.findViewById(R.id.loadmore_retry).setOnClickListener(v -> {
                if (listener != null) listener.retryLoad();
            });
            return new RecyclerView.ViewHolder(view) { };
        }
        return new MomentViewHolder(inflater.inflate(R.layout.grid_view_item_album_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MomentViewHolder) {
            ImageLoader.loadImage(context, ((MomentViewHolder) holder).image, moments.get(position).getVideoUrl());
        }
    }

    static class MomentViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        MomentViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_view_album_image);
            view.findViewById(R.id.text_view_album_name).setVisibility(View.GONE);
        }
    }
}

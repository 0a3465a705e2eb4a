/*
 * Every position passes through realPosition before it reaches the wrapped adapter, so view types
 * and binding see indexes in 0 to n-1, while view holders come from the wrapped adapter unchanged.
 * Any change to the wrapped data is passed on as a full data-set change, because one wrapped
 * position stands for many repeated positions.
 */
package com.garbeza.upca.DiscreteScrollView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter so that its items repeat without end: with two items or more it reports a very
 * large count, maps each position back onto the wrapped items, and starts in the middle so the
 * user can scroll both ways.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int MANY = Integer.MAX_VALUE;
    private final RecyclerView.Adapter<T> wrapped;

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    /**
     * With zero or one item nothing repeats: count and positions pass through unchanged, so a
     * single item is not shown over and over.
     */
    private boolean repeats() {
        return wrapped.getItemCount() > 1;
    }

    private int realPosition(int position) {
        // With 3 items, position 7 maps to 7 % 3 = 1.
        return repeats() ? position % wrapped.getItemCount() : position;
    }

    @Override
    public int getItemCount() {
        return repeats() ? MANY : wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(realPosition(position));
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, realPosition(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
        if (repeats()) {
            // Jumping to a multiple of the item count keeps the first item first. MANY / 2 is
            // 1073741823; with 4 items that leaves 3, so the list starts at 1073741820, which maps
            // to position 0.
            int middle = MANY / 2;
            recyclerView.scrollToPosition(middle - middle % wrapped.getItemCount());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }
}

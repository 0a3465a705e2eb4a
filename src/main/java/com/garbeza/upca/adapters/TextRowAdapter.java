/*
 * A generic RecyclerView adapter whose rows are the platform's one-line list item; subclasses only
 * supply label and may override onItemClick. Binding reads the item at the position from the
 * shared list, sets its label and wires a tap to onItemClick with that item.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of one-line rows, one per item, e.g. one stage of a qualifier tournament (its teams,
 * quarter-finals, semi-finals or final). The list is the caller's own, so refilling it and
 * notifying shows the new rows.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {

    final Context context;
    private final List<T> items;

    TextRowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** The row's text for one item. */
    abstract String label(T item);

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while RecyclerView attaches the view itself.
        return new RowHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        T item = items.get(position);
        holder.text.setText(label(item));
        // The listener captures the item, not the position, so a tap reports the item that was
        // bound to the row at that time.
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    /** A tap on a row; rows do nothing unless a subclass says so. */
    void onItemClick(T item) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(android.view.View itemView) {
            super(itemView);
            // text1 is the single TextView inside simple_list_item_1.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}

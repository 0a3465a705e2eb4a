/*
 * Wraps another spinner adapter and shifts every position by one, so that position 0 can show a
 * hint layout. The count, item, id and view methods map position p to the wrapped adapter's p - 1.
 * Observer registration, stable ids and emptiness go straight to the wrapped adapter, so its data
 * changes still refresh the spinner. If the wrapped adapter has n items the spinner sees n + 1
 * rows, except that 0 items give 0 rows, so an empty source shows no hint either.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Puts a hint row ("Select") in front of a spinner's choices: position 0 shows the hint layout
 * while nothing is chosen and has no item, position i + 1 is the wrapped adapter's item i. The
 * hint is not offered in the drop-down.
 */
public class HintSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    private final SpinnerAdapter adapter;
    private final int hintLayout;
    private final LayoutInflater inflater;

    public HintSpinnerAdapter(SpinnerAdapter adapter, int hintLayout, Context context) {
        this.adapter = adapter;
        this.hintLayout = hintLayout;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing null instead of convertView keeps a recycled hint view from reaching the wrapped
        // adapter, because getViewTypeCount reports one type for both kinds of row.
        if (position == 0) return inflater.inflate(hintLayout, parent, false);
        return adapter.getView(position - 1, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // An empty plain View fills slot 0 of the drop-down, and isEnabled returning false keeps
        // it from being picked.
        if (position == 0) return new View(parent.getContext());
        return adapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public Object getItem(int position) {
        // The hint row has no item, so a caller reading the selection gets null here and -1 from
        // getItemId for position 0.
        return position == 0 ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? -1 : adapter.getItemId(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reported false because position 0 is disabled; isEnabled gives the answer row by row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}

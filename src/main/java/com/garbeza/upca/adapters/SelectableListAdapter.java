/*
 * Gives BaseAdapter subclasses a count backed by the list, item lookup by position and the
 * position used as the id, along with a LayoutInflater built from the context at construction.
 * itemSize stays 0 until setItemSize is called, so a subclass that sizes its cells from it sees 0
 * before then.
 */
package com.garbeza.upca.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the picker grids: holds the items, the inflater and the cell size the grid sets.
 */
public abstract class SelectableListAdapter<T> extends BaseAdapter {

    protected Activity activity;
    protected Context context;
    protected LayoutInflater layoutInflater;
    protected ArrayList<T> items;
    protected int itemSize;

    public SelectableListAdapter(Activity activity, Context context, ArrayList<T> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // items must not be null, since the count reads it directly.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    /**
     * Width and height in pixels of each thumbnail.
     */
    public void setItemSize(int size) {
        itemSize = size;
    }
}

/*
 * Adds nothing to FeedItemViewHolder2; its constructor only forwards the item view and
 * ItemProvider.
 */
package com.garbeza.upca.feed;

import android.view.View;

import com.garbeza.upca.listener.ItemProvider;

/**
 * Holder of view type 16 ("dynamic_ads" posts); all binding comes from FeedItemViewHolder2.
 */
public class FeedItemViewHolder4 extends FeedItemViewHolder2 {
    FeedItemViewHolder4(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);
    }

}

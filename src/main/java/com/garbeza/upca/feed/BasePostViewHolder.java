/*
 * Adds no fields or behaviour: the constructor hands the item view and ItemProvider straight to
 * PostViewHolder4, which does all the setup.
 */
package com.garbeza.upca.feed;

import android.view.View;

import com.garbeza.upca.listener.ItemProvider;

/**
 * Base of the full post holders (PostViewHolder, FeedPostViewHolder) that
 * PostViewHolder4.createViewHolder builds; binding comes from PostViewHolder4.bindPost.
 */
public class BasePostViewHolder extends PostViewHolder4 {
    BasePostViewHolder(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);
    }

}

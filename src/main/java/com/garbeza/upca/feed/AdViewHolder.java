/*
 * A view holder that adds nothing to PostViewHolder4; its constructor only passes both arguments
 * through.
 */
package com.garbeza.upca.feed;

import android.view.View;

import com.garbeza.upca.listener.ItemProvider;

public class AdViewHolder extends PostViewHolder4 {
    AdViewHolder(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);
    }

}

/*
 * Holds one text view for a news video's title, and the rest of the card is whatever view the
 * adapter passes in.
 */
package com.garbeza.upca.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.model.api.news.NewsItem;

import java.util.List;

import im.ene.toro.ToroPlayer;

/**
 * Card of one news video in FooterPagingAdapter's list: shows the video's title and keeps the
 * player listener the adapter hands it.
 */
public class FeedCardViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private ToroPlayer.EventListener callbacks;

    public FeedCardViewHolder(View itemView) {
        super(itemView);
        // The title view is made in code and appended to the item view only when that view is a
        // ViewGroup; otherwise it is never shown.
        titleView = new TextView(itemView.getContext());
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(titleView);
        }
    }

    public void setCallbacks(ToroPlayer.EventListener callbacks) {
        this.callbacks = callbacks;
    }

    public void bind(RecyclerView.Adapter<?> adapter, NewsItem item, List<Object> payloads) {
        NewsItem.Video video = item == null ? null : item.getVideo();
        // Any missing link along item, video, details and title gives empty text, so a title left
        // from an earlier bind is always replaced.
        String title = video == null || video.getDetails() == null ? null : video.getDetails().getTitle();
        titleView.setText(title == null ? "" : title);
    }
}

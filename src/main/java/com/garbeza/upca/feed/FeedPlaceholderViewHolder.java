/*
 * Binds a feed row that hides its whole layout for any post that is not a text post. The
 * constructor looks up each section view once from the item view, and bindPost reuses those
 * references after the base class has bound the post. A post type of null counts as not text, and
 * the comparison ignores case, so "Text" or "TEXT" keeps the views as they were.
 */
package com.garbeza.upca.feed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garbeza.upca.R;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.listener.ItemProvider;

import java.util.List;

public class FeedPlaceholderViewHolder extends FeedItemViewHolder2 {
    private RelativeLayout friend_request_layout,explore_videos_layout,popular_pages_layout,
            fn_add_banner,fn_main_post,fn_page_post,fn_loader;
    private LinearLayout parentLayout;

    FeedPlaceholderViewHolder(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);
        // The views are looked up once here so that each bind only changes visibility instead of
        // searching the view tree again.
        parentLayout = itemView.findViewById(R.id.parentLayout);
        friend_request_layout = itemView.findViewById(R.id.friend_request_layout);
        explore_videos_layout = itemView.findViewById(R.id.explore_videos_layout);
        popular_pages_layout = itemView.findViewById(R.id.popular_pages_layout);
        fn_add_banner = itemView.findViewById(R.id.fn_add_banner);
        fn_main_post = itemView.findViewById(R.id.fn_main_post);
        fn_page_post = itemView.findViewById(R.id.fn_page_post);
        fn_loader = itemView.findViewById(R.id.fn_page_post);
    }

    @Override
    public void bindPost(Context context, FeedResponse.FeedPost item, List<Object> payloads) {
        super.bindPost(context, item, payloads);
        // Every section stays hidden unless the post is a text post
        if (item.getPostType() == null || !item.getPostType().equalsIgnoreCase("text")) {
            // Only the views set in this block change; a text post leaves every view with whatever
            // visibility it already had, including any set by an earlier bind of this holder.
            parentLayout.setVisibility(View.GONE);
            friend_request_layout.setVisibility(View.GONE);
            explore_videos_layout.setVisibility(View.GONE);
            popular_pages_layout.setVisibility(View.GONE);
            fn_add_banner.setVisibility(View.GONE);

            fn_main_post.setVisibility(View.GONE);
            fn_page_post.setVisibility(View.GONE);
            fn_loader.setVisibility(View.GONE);
        }
    }
}

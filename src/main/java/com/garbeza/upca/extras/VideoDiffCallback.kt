/*
 * Tells RecyclerView's list differ when two news items are the same entry, matched by item id, and
 * when that entry's shown video data is unchanged.
 */
package com.garbeza.upca.extras

import androidx.recyclerview.widget.DiffUtil
import com.garbeza.upca.model.api.news.NewsItem

class VideoDiffCallback : DiffUtil.ItemCallback<NewsItem>() {

    override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean {
        return oldItem.getItemId() == newItem.getItemId()
    }

    override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean {
        // A missing video or details object yields null, so two items that both lack them still
        // match on that field.
        return oldItem.id == newItem.id && oldItem.getVideo()?.getDetails()?.getTitle() == newItem.getVideo()?.getDetails()?.getTitle() && oldItem.getVideo()?.getDetails()?.getUrl() == newItem.getVideo()?.getDetails()?.getUrl()
    }


}

/*
 * Binds each attachment item of a feed post to an inflated banner card and loads its large image
 * with Glide. A tap on a card goes to the supplied ViewClickListener.
 */
package com.garbeza.upca.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.listener.ViewClickListener

class BannerAdapter(private var post:List<FeedResponse.FeedPost.PostMedia.AttachmentItem>, val listener: ViewClickListener) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int {
        return post.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A URL ending in .gif is loaded as an animated GIF. Anything else, including a null URL,
        // goes through the bitmap path. The check is case-sensitive, so "a/b.gif" animates while
        // "a/b.GIF" is loaded as a still bitmap.
        if (post[position].largeImage!=null &&post[position].largeImage!!.endsWith(".gif")){
            Glide.with(holder.itemView.context).asGif().load(post[position].largeImage).into(holder.itemView.findViewById<AppCompatImageView>(ViewIds.image))
        }else{
            Glide.with(holder.itemView.context).asBitmap().load(post[position].largeImage).into(holder.itemView.findViewById<AppCompatImageView>(ViewIds.image))
        }
        // The listener gets the position captured when this card was bound, together with the
        // whole card view.
        holder.itemView.setOnClickListener{
            listener.onViewClick(position, holder.itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v1: View = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_card, parent, false)
        return BannerViewHolder(v1)
    }


    public inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        /**
         * Looks up the image view again in init. Binding itself finds the image through itemView
         * with ViewIds.image rather than through this field.
         */
        private var image: AppCompatImageView = itemView.findViewById(R.id.image)

        init {
            image = itemView.findViewById<View>(R.id.image) as AppCompatImageView
        }
    }
}

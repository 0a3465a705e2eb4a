/*
 * Shows a row of images from one of two sources, notification images or feed post images, and
 * opens a full-screen viewer when one is tapped. Each constructor sets one list. The adapter then
 * treats the notification list as active whenever it is non-empty and falls back to the post list
 * otherwise, for both counting and binding. Each holder loads its image through ImageLoader. On
 * click it starts FullImageShowActivity and then posts the images on the event bus: the whole list
 * as attachments, or a single photo when the list has exactly one entry.
 */
package com.garbeza.upca.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.FullImageShowActivity
import com.garbeza.upca.feed.model.FeedResponse.FeedPost.PostMedia.AttachmentItem
import com.garbeza.upca.model.response.notification.NotificationResponse.NotificationData.NotificationImage
import com.garbeza.upca.feed.model.FeedResponse.FeedPost.PostMedia.MediaImage
import com.garbeza.upca.events.EventBusHelper as EventDispatcher
import com.garbeza.upca.events.ItemListEvent
import com.garbeza.upca.events.SinglePhotoEvent
import com.garbeza.upca.serverApi.ImageLoader
import java.util.Objects

class VenueImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var notificationImage: List<NotificationImage>? = null
    private var postImages: List<MediaImage>? = null
    /**
     * Layout resource inflated for every item; it must contain views with the ids
     * ViewIds.image_view and ViewIds.container, or holder construction fails.
     */
    private var layout: Int? = null
    private var context: Context? = null

    constructor(
        mContext: Context?,
        notificationImage: List<NotificationImage>?,
        layout: Int
    ) {
        this.context = mContext
        this.notificationImage = notificationImage
        this.layout = layout
    }

    constructor(
        mContext: Context?,
        postImages: List<MediaImage>?,
        layout: Int,
        feeds: String
    ) {
        this.context = mContext
        this.postImages = postImages
        this.layout = layout
    }

    fun getNotificationImages(): List<NotificationImage>? {
        return notificationImage
    }

    fun getPostImages(): List<MediaImage>? {
        return postImages
    }

    /**
     * A non-empty notification list wins. Otherwise the post list sets the count, and a null
     * post list counts as empty.
     */
    override fun getItemCount(): Int {
        return if (notificationImage != null && notificationImage!!.isNotEmpty()) {
            notificationImage!!.size
        } else postImages?.size ?: 0
    }

    /**
     * Uses the same non-empty test as getItemCount, so position i always indexes the list that set
     * the count; with 3 notification images and 5 post images, positions 0..2 bind notification
     * images and the post images are not shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when {
            notificationImage != null && notificationImage!!.isNotEmpty() -> {
                val holder = holder as ImageViewHolder
                holder.bindNotificationImage(notificationImage?.get(i))
            }
            else -> {
                val holder = holder as ImageViewHolder
                holder.bindPostImage(postImages?.get(i))
            }
        }
    }

    /**
     * Every item uses one view type and the layout passed to the constructor; both constructors
     * set layout, so the !! has a value here.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(layout!!, viewGroup, false)
        return ImageViewHolder(view)
    }

    /**
     * Inner so the click handlers read the adapter's lists through its getters at click time
     * rather than capturing them at bind time.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image_view: AppCompatImageView =
            itemView.findViewById(ViewIds.image_view)
        private val container: RelativeLayout = itemView.findViewById(ViewIds.container)
        fun bindNotificationImage(notificationImages: NotificationImage?) {
            ImageLoader.loadImage(itemView.context, image_view, notificationImages?.image)
            image_view.setOnClickListener {
                openNotificationImages()
            }
        }

        fun bindPostImage(postImage: MediaImage?) {
            // Unlike notification images, post images also hand the large image's width and height
            // to the loader.
            ImageLoader.loadImage(itemView.context, image_view, postImage?.largeImage,"",postImage?.largeImageWidth,postImage?.largeImageHeight)
            image_view.setOnClickListener {
                openPostImages()
            }
        }

        /**
         * A null list or any size other than one takes the gallery branch, which converts every
         * notification image into an AttachmentItem and posts them in an ItemListEvent; exactly
         * one image posts a SinglePhotoEvent instead. For 3 images the event carries all 3
         * attachments in list order, whichever one was tapped.
         */
        private fun openNotificationImages() {
            val imagesList = getNotificationImages()
            if (imagesList == null || imagesList.size != 1) {
                val intent = Intent(itemView.context, FullImageShowActivity::class.java)
                val attachmentList: MutableList<AttachmentItem> =
                    ArrayList()
                if (getNotificationImages() != null) {
                    for (i in getNotificationImages()!!.indices) {
                        val attachmentItem =
                            AttachmentItem()
                        val galleryModel = getNotificationImages()!![i]
                        attachmentItem.momentsId = galleryModel.moments_id.toInt()
                        attachmentItem.image = galleryModel.image
                        attachmentItem.smallImage = galleryModel.thumbnail
                        // Going through toString before toInt means a value whose text is not a
                        // plain integer throws NumberFormatException, before the activity is
                        // started.
                        attachmentItem.momentsFileId = galleryModel.momentsFileId.toString().toInt()
                        attachmentList.add(attachmentItem)
                    }
                }

                // On API 21 and above the tapped view drives a scene transition with an empty
                // transition name; the cast needs the item view's context to be an Activity,
                // otherwise the !! throws NullPointerException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            (Objects.requireNonNull(itemView.context) as? Activity)!!,
                            image_view,
                            ""
                        )
                    itemView.context.startActivity(intent, options.toBundle())
                    // Posted only after startActivity returns; the intent itself carries no image
                    // data, and the list is handed over in this event.
                    EventDispatcher.post(ItemListEvent(attachmentList))
                } else {
                    itemView.context.startActivity(intent)
                    EventDispatcher.post(ItemListEvent(attachmentList))
                }
                return
            }
            var intent = Intent(
                itemView.context,
                FullImageShowActivity::class.java
            ) // Create intent object to open the FullImageShowActivity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Objects.requireNonNull(itemView.context) as? Activity)!!,
                    image_view,
                    ""
                )
                itemView.context.startActivity(intent, options.toBundle())
                // Reached only when the list has exactly one entry, so adapterPosition is expected
                // to be 0; it is read at click time, and a holder no longer bound reports -1,
                // which makes the index throw.
                EventDispatcher.post(SinglePhotoEvent(getNotificationImages()!![adapterPosition].image))
            } else {
                itemView.context.startActivity(intent)
                EventDispatcher.post(SinglePhotoEvent(getNotificationImages()!![adapterPosition].image))
            }
        }

        /**
         * Same flow as openNotificationImages for post images, using largeImage as the full image
         * and smallImage as the thumbnail; the gallery branch runs when the post list is null or
         * has other than one entry.
         */
        private fun openPostImages() {
            var intent: Intent
            val imagesList = getPostImages()
            if (imagesList == null || imagesList.size != 1) {
                intent = Intent(itemView.context, FullImageShowActivity::class.java)
                val attachmentList: MutableList<AttachmentItem> = ArrayList()
                if (getPostImages() != null) {
                    for (i in getPostImages()!!.indices) {
                        val attachmentItem = AttachmentItem()
                        val galleryModel = getPostImages()!![i]
                        attachmentItem.momentsId = galleryModel.momentsId.toInt()
                        attachmentItem.image = galleryModel.largeImage
                        attachmentItem.smallImage = galleryModel.smallImage
                        attachmentItem.momentsFileId = galleryModel.momentsFileId.toString().toInt()
                        attachmentList.add(attachmentItem)
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            (Objects.requireNonNull(itemView.context) as? Activity)!!,
                            image_view,
                            ""
                        )
                    itemView.context.startActivity(intent, options.toBundle())
                    EventDispatcher.post(ItemListEvent(attachmentList))
                } else {
                    itemView.context.startActivity(intent)
                    EventDispatcher.post(ItemListEvent(attachmentList))
                }
                return
            }
            intent = Intent(
                itemView.context,
                FullImageShowActivity::class.java
            ) // Create intent object to open the FullImageShowActivity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Objects.requireNonNull(itemView.context) as? Activity)!!,
                    image_view,
                    ""
                )
                itemView.context.startActivity(intent, options.toBundle())
                EventDispatcher.post(SinglePhotoEvent(getPostImages()!![adapterPosition].largeImage))
            } else {
                itemView.context.startActivity(intent)
                EventDispatcher.post(SinglePhotoEvent(getPostImages()!![adapterPosition].largeImage))
            }
        }
    }
}

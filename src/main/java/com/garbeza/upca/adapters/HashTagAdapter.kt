/*
 * Shows trending hashtags as RecyclerView rows, each with the tag, a formatted post count and up
 * to four user avatars fetched from the server for that row. Every row is inflated from the same
 * trending_view layout into a HashTagViewHolder. bind fills the text, records the item's id and
 * starts a GET request for that hashtag's users. The reply comes back through an anonymous
 * ApiCallback that passes it to the holder's own callbacks only while the holder is still bound to
 * the same id. Tapping a row opens HashTagPagesActivity with the tag text as an extra.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.HashTagPagesActivity
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.urls.SearchUrls
import com.garbeza.upca.wideRuns.model.response.HashTagUsersResponse
import com.garbeza.upca.model.response.search.TrendingResponse
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The adapter keeps the caller's mutable list itself rather than a copy, and reads it on every
 * count and bind. Changes the caller makes to that list appear only after the adapter is notified,
 * which is the usual RecyclerView contract.
 */
class HashTagAdapter(private var context: Context?, private val datumList: MutableList<TrendingResponse.HashTagItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private var TYPE_LOADING = -1
        private var TYPE_RESULT = 1
    }

    private var isLoadingAdded = false
    private var post_number = 0

    /**
     * The context may be null. In that case the row click handler skips startActivity through its
     * safe call, so a tap does nothing.
     */
    fun getContext(): Context? {
        return context
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_RESULT else TYPE_RESULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_RESULT -> viewHolder = createViewHolder(parent)
            TYPE_LOADING -> viewHolder = createViewHolder(parent)
            else -> viewHolder = createViewHolder(parent)
        }
        return viewHolder
    }

    private fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching the view to the RecyclerView itself.
        val root = LayoutInflater.from(parent?.context).inflate(R.layout.trending_view, parent, false)
        return HashTagViewHolder(root)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // This cast always holds, because createViewHolder is the only factory used for every
            // view type and it returns a HashTagViewHolder.
            TYPE_RESULT -> (viewHolder as HashTagViewHolder).bind(datumList[position])
            TYPE_LOADING -> {
            }
        }
    }

    /**
     * The count is exactly the list size, so no extra placeholder row is added after the last
     * item.
     */
    override fun getItemCount(): Int {
        return datumList.size
    }

    fun setPostNumber(post_number: Int) {
        this.post_number = post_number
    }

    inner class HashTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {
        private val hashtag_title: AppCompatTextView
        private val users_image: RelativeLayout
        private val user1: CircleImageView
        private val user2: CircleImageView
        private val user3: CircleImageView
        private val user4: CircleImageView
        private val image_bluer: AppCompatImageView
        private val post_count: AppCompatTextView
        private val short_name1: AppCompatTextView
        private val short_name2: AppCompatTextView
        private val short_name3: AppCompatTextView
        private val short_name4: AppCompatTextView
        /**
         * Holds the id of the item most recently bound to this holder. The request callbacks
         * compare against it so that replies for an earlier bind are dropped. For example, the
         * holder binds id 7 and sends a request, then is recycled and bound to id 9. When the id-7
         * reply arrives, 9 does not equal 7, so the reply is ignored.
         */
        private var boundId: Int? = null
        fun bind(item: TrendingResponse.HashTagItem) {
            if (item.getName() != null) {
                hashtag_title.text = "#" + item.getName()
            }
            if (item.getPostCount() != null) {
                // The count is widened to Long for formatting, and " posts" is appended to the
                // formatted text.
                post_count.text = FontUtils.formatCount(item.getPostCount().toLong()) + " posts"
            }
            // boundId is set before the request is sent, so even an immediate reply is checked
            // against the current item. An item without an id sets it to null, which also makes
            // any reply still pending for an older item fail the check.
            boundId = item.getId()
            if (item.getId() != null) loadUsers(item.getId())
            // The listener is replaced on every bind and captures the current item. A recycled row
            // therefore opens the tag it is showing now, not the one it showed before.
            itemView.setOnClickListener {
                // The extra carries the tag with its "#" prefix, built the same way as the title
                // text above.
                val intent = Intent(context, HashTagPagesActivity::class.java).putExtra("hastagword", "#" + item.getName())
                context?.startActivity(intent)
            }
        }

        fun loadUsers(id: Int) {
            // The users URL is derived only from the hashtag id. The same id is captured by the
            // callback object below for the staleness check.
            val URL: String = SearchUrls.hashtagPostsUrl(id)
            // The request code must match the "hastag_user_data" branches in onRequestStarted, onRequestError and
            // onRequestSuccess, or the callbacks ignore the result.
            ServerRequest(context, Request.Method.GET, URL, "hastag_user_data", object : ApiCallback {
                // Each forwarding method checks the id captured when this request was made against
                // boundId at the time of the callback.
                override fun onRequestStarted(tag: String?) {
                    if (boundId == id) this@HashTagViewHolder.onRequestStarted(tag)
                }

                override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
                    if (boundId == id) this@HashTagViewHolder.onRequestError(tag, error, serverAnswered)
                }

                override fun onRequestSuccess(tag: String?, response: Any?) {
                    if (boundId == id) this@HashTagViewHolder.onRequestSuccess(tag, response)
                }
            }, RequestHelper.getHeaders())
        }

        /**
         * The start and error branches for this request code make no view changes, so the avatar
         * slots keep whatever state they were last given.
         */
        override fun onRequestStarted(tag: String?) {
            when (tag) {
                "hastag_user_data" -> {
                }
            }
        }

        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when (tag) {
                "hastag_user_data" -> {
                }
            }
        }

        override fun onRequestSuccess(tag: String?, response: Any?) {
            when (tag) {
                "hastag_user_data" -> {
                    // A safe cast is used so that a reply of any other type becomes null and
                    // leaves the row unchanged.
                    val hashTagUsersResponse = response as? HashTagUsersResponse
                    // Only a status of exactly 1 updates the avatars. A null or different status
                    // leaves all four slots as they were.
                    if (hashTagUsersResponse != null && hashTagUsersResponse.getStatus() != null && hashTagUsersResponse.getStatus() == 1) {
                        // post_number belongs to the adapter and is shared by every holder. Each
                        // successful reply overwrites it with its own user count, so the reply
                        // that arrives last determines the value.
                        setPostNumber(hashTagUsersResponse!!.getData().size)
                        // An "upload-pic" image is replaced by the first letter of the user's name
                        if (hashTagUsersResponse!!.getData().size > 0) {
                            // Slot n shows the user at index n-1 in the data list. Each slot shows
                            // either a letter view or an image view, never both.
                            val image = hashTagUsersResponse!!.getData().get(0).getImage()
                            if (image != null && image!!.contains("upload-pic")) {
                                short_name1.visibility = View.VISIBLE
                                user1.visibility = View.GONE
                                val name = hashTagUsersResponse!!.getData().get(0).getName()
                                val shortName = name[0]
                                short_name1.text = shortName.toString()
                            } else if (image != null && image!!.length > 0) {
                                short_name1.visibility = View.GONE
                                user1.visibility = View.VISIBLE
                                // Only this first slot also passes image_bluer to the loader.
                                // Slots 2 to 4 call the overload without it.
                                ImageLoader.loadImage(itemView.context, user1, image_bluer, image)
                            }
                        } else {
                            // When the list is empty, the first letter view and the first image
                            // are both hidden.
                            short_name1.visibility = View.GONE
                            user1.visibility = View.GONE
                        }
                        if (hashTagUsersResponse!!.getData().size > 1) {
                            val image = hashTagUsersResponse!!.getData().get(1).getImage()
                            if (image != null && image!!.contains("upload-pic")) {
                                short_name2.visibility = View.VISIBLE
                                user2.visibility = View.GONE
                                val name = hashTagUsersResponse!!.getData().get(1).getName()
                                val shortName = name[0]
                                short_name2.text = shortName.toString()
                            } else if (image != null && image!!.length > 0) {
                                short_name2.visibility = View.GONE
                                user2.visibility = View.VISIBLE
                                ImageLoader.loadImage(itemView.context, user2, image)
                            }
                        } else {
                            short_name2.visibility = View.GONE
                            user2.visibility = View.GONE
                        }
                        // Every slot whose index is at or beyond the list size is fully hidden.
                        // For example, with 2 users, slots 1 and 2 are filled and slots 3 and 4
                        // are set to GONE.
                        if (hashTagUsersResponse!!.getData().size > 2) {
                            val image = hashTagUsersResponse!!.getData().get(2).getImage()
                            if (image != null && image!!.contains("upload-pic")) {
                                short_name3.visibility = View.VISIBLE
                                user3.visibility = View.GONE
                                val name = hashTagUsersResponse!!.getData().get(2).getName()
                                val shortName = name[0]
                                short_name3.text = shortName.toString()
                            } else if (image != null && image!!.length > 0) {
                                short_name3.visibility = View.GONE
                                user3.visibility = View.VISIBLE
                                ImageLoader.loadImage(itemView.context, user3, image)
                            }
                        } else {
                            short_name3.visibility = View.GONE
                            user3.visibility = View.GONE
                        }
                        // The fourth slot is the last one. Any users after index 3 in the reply
                        // are not shown.
                        if (hashTagUsersResponse!!.getData().size > 3) {
                            val image = hashTagUsersResponse!!.getData().get(3).getImage()
                            if (image != null && image!!.contains("upload-pic")) {
                                short_name4.visibility = View.VISIBLE
                                user4.visibility = View.GONE
                                val name = hashTagUsersResponse!!.getData().get(3).getName()
                                val shortName = name[0]
                                short_name4.text = shortName.toString()
                            } else if (image != null && image!!.length > 0) {
                                short_name4.visibility = View.GONE
                                user4.visibility = View.VISIBLE
                                ImageLoader.loadImage(itemView.context, user4, image)
                            }
                        } else {
                            short_name4.visibility = View.GONE
                            user4.visibility = View.GONE
                        }
                    }
                }
            }
        }

        /**
         * The view fields declared above without initializers are assigned exactly once here,
         * through ViewIds lookups on the inflated row. The lookups run once per holder, not once
         * per bind.
         */
        init {
            hashtag_title = itemView.findViewById(ViewIds.hashtag_title)
            users_image = itemView.findViewById(ViewIds.users_image)
            user1 = itemView.findViewById(ViewIds.user1)
            user2 = itemView.findViewById(ViewIds.user2)
            user3 = itemView.findViewById(ViewIds.user3)
            user4 = itemView.findViewById(ViewIds.user4)
            image_bluer = itemView.findViewById(ViewIds.image_bluer)
            post_count = itemView.findViewById(ViewIds.post_count)
            short_name1 = itemView.findViewById(ViewIds.short_name1)
            short_name2 = itemView.findViewById(ViewIds.short_name2)
            short_name3 = itemView.findViewById(ViewIds.short_name3)
            short_name4 = itemView.findViewById(ViewIds.short_name4)
        }
    }
}

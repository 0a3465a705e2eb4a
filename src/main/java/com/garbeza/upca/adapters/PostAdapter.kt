/*
 * Binds a mutable list of posts to a RecyclerView, and can show a loading row as the last item
 * while more posts are fetched. The caller adds rows with addPost, and wraps each page fetch in
 * addLoadingFooter and removeLoadingFooter. The footer is an empty PostItem kept in the same list
 * as real posts, and the isLoadingAdded flag marks it. getItemViewType reads that flag to pick
 * between the two holder types, and onCreateViewHolder and onBindViewHolder follow that choice.
 * Each post row shows an avatar, a display name, a timestamp, a description and a media area, all
 * chosen by post type and media type, and tapping the card opens the comments screen for that
 * post.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewCommentActivity
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.model.response.post.PostSearchResponse.PostItem
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 *@PostAdapter  RecyclerView Adapter that is used to bind the items with views.
 **/
class PostAdapter (
    private var context: Context ,
    private var postItem: MutableList<PostItem>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only while the placeholder added by addLoadingFooter sits at the end of the list;
     * getItemViewType depends on it, so it must be reset whenever that placeholder leaves the
     * list.
     */
    private var isLoadingAdded : Boolean = false

    /**
     * Two view type codes: 0 for a post row and 1 for the loading footer, as returned by
     * getItemViewType and tested in onCreateViewHolder and onBindViewHolder.
     */
    private var VIEW_ITEMTYPE : Int = 0
    private val VIEW_LOADINGTYPE : Int = 1
    /**
     * Holds the raw creation time of whichever row was bound last, so its value changes on every
     * bind and means nothing between binds.
     */
    private var strDateAndTimeCreatedAt : String? = null
    /**
     * Expects text such as a four-digit year, then two-digit month and day, then a 24-hour time
     * with seconds, separated by one space; any other shape raises ParseException in
     * onBindViewHolder.
     */
    private var simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Assigned only when a creation time parses successfully, so reading it before any such bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var createdAt : Date

    /**
     * Empties the list and resets the footer flag together, so a footer that was showing cannot
     * leave the flag set over an empty list.
     */
    fun clearPosts() {
        isLoadingAdded = false
        postItem.clear()
        notifyDataSetChanged()
    }

    fun getContext(): Context {
        return context;
    }

    fun getPostItems(): MutableList<PostItem> {
        return postItem
    }

    /**
     * Assumes the footer is the last element and removes whatever is at the end of the list, so it
     * should only be called after addLoadingFooter.
     */
    fun removeLoadingFooter(){
        isLoadingAdded = false
        val position = postItem.size - 1

        // The index is worked out before this check, but it is only used when the list has at
        // least one element; on an empty list nothing is removed.
        if(itemCount > 0 ){
            postItem.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position,itemCount)
        }
    }

    override fun getItemCount(): Int {
        return postItem.size
    }

    /**
     * Only the last position is a footer, and only while the flag is set; with 5 items and the
     * flag on, position 4 returns 1 and positions 0 to 3 return 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == postItem.size -1 && isLoadingAdded){
            return VIEW_LOADINGTYPE
        }else{
            VIEW_ITEMTYPE
        }
    }

    /**
     * Post rows are filled in four passes over the same PostItem: avatar, display name, timestamp,
     * then media and description. Footer rows just make their spinner visible.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemViewType = getItemViewType(position)

        // A holder that is not a PostViewHolder is left unbound here.
        if(itemViewType == VIEW_ITEMTYPE){

            if(holder is PostViewHolder) {

                // Picks the avatar source: type 0 uses the user, type 1 the admin or the group,
                // and type 2 the group; any other type leaves the recycled image as it was.
                when (postItem[position]?.getPostType()) {

                    0 -> {

                        // display user profile picture
                        ImageLoader.loadProfileImage(
                            context,
                            holder.getPostUserImage(), postItem[position]?.getUser()?.getImage(),
                            "Pitstop_feedItem"
                        )

                    }

                    1 -> {

                        // The admin flag is compared as the string "true"; any other value, null
                        // included, falls through to the group.
                        if (postItem[position]?.getIsAdmin().equals("true")) {

                            // display user profile picture
                            ImageLoader.loadProfileImage(
                                context,
                                holder.getPostUserImage(), postItem[position]?.getAdmin()?.getImage(),
                                "Pitstop_feedItem"
                            )

                        } else {

                            ImageLoader.loadProfileImage(
                                context,
                                holder.getPostUserImage(), postItem[position]?.getGroup()?.getImage(),
                                "Pitstop_feedItem"
                            )

                        }

                    }

                    2 -> {
                        // display user profile picture

                        ImageLoader.loadProfileImage(
                            context,
                            holder.getPostUserImage(), postItem[position]?.getGroup()?.getImage(),
                            "Pitstop_feedItem"
                        )

                    }

                }

                // Picks the name with the same rules as the avatar; type 0 writes nothing when the
                // user name is null.
                when (postItem[position]?.getPostType()) {

                    0 -> {
                        postItem[position]?.getUser()?.getName()?.let {

                            holder.getPostUsername()
                                ?.let {

                                    it.text = postItem[position]?.getUser()?.getName()!!

                                }

                        }
                    }

                    1 -> {

                        if (postItem[position]?.getIsAdmin().equals("true")) {

                            holder.getPostUsername()
                                ?.let {

                                    it.text = postItem[position]?.getAdmin()?.getName()!!

                                }

                        } else {
                            holder.getPostUsername()
                                ?.let {

                                    it.text = postItem[position]?.getGroup()?.getName()!!

                                }
                        }
                    }

                    // Shared posts show both names joined by '>', for example a user "Ana" and
                    // group "Riders" give "Ana>Riders".
                    2 -> {

                        holder.getPostUsername()
                            ?.let {

                                it.text = "${postItem[position]?.getUser()?.getName()!!}>${
                                    postItem[position]?.getGroup()?.getName()!!}"

                            }

                    }

                }

                // Parsing happens only for non-null text, and the text is trimmed first; a parse
                // failure is printed and parsedCreatedAt stays null.
                strDateAndTimeCreatedAt = postItem[position]?.getCreatedAt()
                var parsedCreatedAt: Date? = null

                if (strDateAndTimeCreatedAt != null) {
                    try {
                        createdAt = simpleDateFormat.parse(strDateAndTimeCreatedAt?.trim())
                        parsedCreatedAt = createdAt
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }

                // Days, hours, minutes and seconds since creation. For example a gap of 93,784,000
                // ms gives day 1, hours 2, minutes 3, seconds 4.
                val timeNow = Date().time
                // A missing or unparsable time falls back to the current moment, which gives a gap
                // of about 0 ms and zero in every unit.
                val timeThen: Date = parsedCreatedAt ?: Date()
                val timeDiff = timeNow - timeThen.time

                val seconds: Long = timeDiff / 1000 % 60
                val minutes: Long = timeDiff / (60 * 1000) % 60
                val hours: Long = timeDiff / (60 * 60 * 1000) % 24
                val day: Long = timeDiff / (24 * 60 * 60 * 1000)

                // display posting time
                if(postItem[position]?.getCreatedAt() != null){
                    // The trimmed raw string is passed on as it is, without the parsed Date; for a
                    // null creation time the timestamp view keeps whatever the recycled holder
                    // showed before.
                    FontUtils.setTimeStamp(
                        holder.getTimestamp(),
                        (postItem[position]?.getCreatedAt()!!.trim()), context
                    )
                }

                // Because holders are recycled, each branch sets the visibility of the play icon
                // and image again, so a row does not keep the layout of a previous post.
                when (postItem[position]?.getMediaType()!!) {
                    "image" -> {
                        holder.getPlayTrailer().visibility = View.GONE
                        holder.getPostImage().visibility = View.VISIBLE

                        val requestManager =
                            Glide.with(AppApplication.getInstance().applicationContext)

                        requestManager.asDrawable()

                        holder.getDescription()?.let {

                            it.text = postItem[position]?.getDescription()

                        }

                        // Only the first image of the list is shown, even when a post carries
                        // several.
                        if (postItem[position]?.getMedia() != null) {
                            if (postItem[position]?.getMedia()?.getImages() != null) {

                                ImageLoader.loadImage(
                                    context,
                                    holder.getPostImage(),
                                    postItem[position]?.getMedia()?.getImages()?.get(0)!!.getUrl()
                                )

                            }

                        }
                    }

                    "video" -> {

                        // The play icon is shown over the image view, which gets the video
                        // thumbnail rather than the video itself; when there is no video, nothing
                        // in this branch runs.
                        if (postItem[position]?.getMedia()?.getVideo() != null) {

                            holder.getPlayTrailer().visibility = View.VISIBLE

                            holder.getPostImage().visibility = View.VISIBLE

                            val requestManager =
                                Glide.with(AppApplication.getInstance().applicationContext)

                            requestManager.asDrawable()

                            holder.getDescription()?.let {

                                it.text = postItem[position]?.getDescription()

                            }

                            if (postItem[position]?.getMedia() != null) {
                                if (postItem[position]?.getMedia()?.getVideo() != null) {

                                    ImageLoader.loadImage(
                                        context,
                                        holder.getPostImage(), postItem[position]?.getMedia()?.getVideo()?.getThumbnail()!!
                                    )

                                }
                            }

                        }

                    }

                    "text" -> {

                        // Text posts hide both the image and the play icon, so only the
                        // description remains.
                        holder.getPlayTrailer().visibility = View.GONE

                        val requestManager =
                            Glide.with(AppApplication.getInstance().applicationContext)

                        requestManager.asDrawable()

                        holder.getPostImage().visibility = View.GONE

                        holder.getDescription()?.let {

                            it.text = (postItem[position]?.getDescription())!!

                        }

                    }

                }

            }

        }else if(itemViewType == VIEW_LOADINGTYPE) {
            // The cast holds because onCreateViewHolder builds a LoadingViewHolder for every
            // footer view type.
            val loadingViewHolder: LoadingViewHolder = holder as LoadingViewHolder
            loadingViewHolder.showLoading()
        }
    }
    
    /**
     * Inflates the footer layout for view type 1 and the post layout for every other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        return if(viewType == VIEW_LOADINGTYPE){
            viewHolder = createLoadingViewHolder(parent)
            viewHolder
        }else {
            viewHolder = createPostViewHolder(parent)
            viewHolder
        }

    }

    /**
     * Inflated with attachToRoot false, because the RecyclerView adds the view to the parent
     * itself.
     */
    private fun createLoadingViewHolder(parent: ViewGroup): LoadingViewHolder{
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer,parent,false)
        return LoadingViewHolder(view)
    }

    private fun createPostViewHolder(parent: ViewGroup): PostViewHolder {
        val postViewHolder : PostViewHolder = PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.post_item_layout,parent,false))

        return postViewHolder
    }

    /**
     * Appends and notifies only the new last index; for example, adding to a list of 3 inserts at
     * index 3.
     */
    fun addPost(item : PostItem){
        postItem.add(item)
        notifyItemInserted(postItem.size-1)
    }

    /**
     * The flag is set before the insert, so the bind triggered by the insertion already sees the
     * last position as a footer.
     */
    fun addLoadingFooter(){
        isLoadingAdded = true
        addPost(PostItem())
    }

    /**
     * Holds a footer view whose loading layout may be missing; showLoading then does nothing.
     */
    inner class LoadingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        private val loading : LinearLayout? = itemView.findViewById(ViewIds.loading)

        fun showLoading(){
            loading?.let { it.visibility = View.VISIBLE }
        }
    }

    /**
     * Looks up its views once per inflated layout and then serves them to onBindViewHolder through
     * getters; the card itself is the click target.
     */
    inner class PostViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val postuserimage : CircleImageView = itemView.findViewById(ViewIds.postuserimage)
        private val postusername : TextView = itemView.findViewById(ViewIds.postusername)
        private val timestamp : TextView = itemView.findViewById(ViewIds.timestamp)
        private val description : TextView = itemView.findViewById(ViewIds.description)
        private val postimage : AppCompatImageView = itemView.findViewById(ViewIds.postimage)
        private val play_trailer : AppCompatImageView = itemView.findViewById(ViewIds.play_trailer)
        private val postsearchcardview : CardView = itemView.findViewById(ViewIds.postsearchcardview)

        /**
         * Registers this holder as the card's click listener, so every tap goes to onClick below.
         */
        init {
            postsearchcardview.setOnClickListener(this)
        }

        // magpapakita sa mga comment
        private fun openComments() {

            // Reads the post at adapterPosition at tap time rather than bind time, and passes its
            // postId under the "postIdNotif" extra.
            this@PostAdapter.getContext().startActivity(
                Intent(
                    this@PostAdapter.getContext(),NewCommentActivity::class.java
                ).putExtra(
                    "postIdNotif",this@PostAdapter.getPostItems()[adapterPosition]?.postId!!))}

        /**
         * Only clicks from the card's id open comments; other views are ignored.
         */
        override fun onClick(view: View?) {

            when(view?.id){

                R.id.postsearchcardview -> openComments()

            }

        }

        fun getPostUserImage() : CircleImageView{
            return postuserimage
        }

        fun getPostUsername(): TextView{
            return postusername
        }

        fun getTimestamp() : TextView{
            return timestamp
        }

        fun getDescription(): TextView{
            return description
        }

        fun getPostImage() : AppCompatImageView{
            return postimage
        }

        fun getPlayTrailer() : AppCompatImageView{
            return play_trailer
        }

    }

}

package com.garbeza.upca.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FeedAdapter
import com.garbeza.upca.events.BitmapEvent
import com.garbeza.upca.events.ShareImageEvent
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.feed.model.FeedResponse as CommentsResponse
import com.garbeza.upca.model.response.feed.MomentsResponse
import com.garbeza.upca.model.response.moments.MomentResponse
import com.garbeza.upca.feed.model.FeedResponse as MomentCommentsResponse
import com.garbeza.upca.models.api.portfolio.data.PortfolioData
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.CommentUrl
import com.garbeza.upca.urls.FanActionUrls
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.utils.AppUtils
import com.garbeza.upca.utils.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class NewCommentActivity : BaseActivity(), NetworkChangeReceiver.ConnectionListener, ApiCallback,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FeedAdapter.OnItemClickListener {

    private var PERMISSIONS_STORAGE = 1010
    private var postIdNotif: Int? = null
    private var postId: Int? = null
    private var comment_id: Int? = null
    private var isCommentPost = false
    private var isLoading = false
    private var isEditComment = false
    private var imageViewfordeeplink: View? = null
    private var shouldLoadNextPage = false
    private var comparePageNumber: Int? = null
    private var isRefresh: Boolean = false
    private var lastVisibleItem = 0
    private var pagenum = 1
    private var isWhatsapp = false
    private var commentsAdapter: FeedAdapter? = null
    private var momentData: MomentResponse.MomentPage.MomentData? = null
    private var match_moment: MomentsResponse.MatchMoment? = null
    private var portfolioData: PortfolioData? = null
    private var commentList: List<CommentsResponse.CommentItem> = ArrayList<CommentsResponse.CommentItem>()
    private var commentListMoment: List<MomentCommentsResponse.CommentItem> =
        ArrayList<MomentCommentsResponse.CommentItem>()

    /**
     * With isPostComment set, this edits comment id with the new text; otherwise it posts a new
     * comment or reply on the current moment, portfolio post or match moment. Both requests are
     * sent 2000 ms after the call.
     */
    private fun postComment2(id: Int, text: String, isPostComment: Boolean) {
        if (isPostComment) {
            val handler = Handler()
            handler.postDelayed( {
                val url = CommentUrl.editCommentUrl()
                val json = JSONObject()
                try {
                    json.put("id", id)
                    json.put("text", text)
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
                ServerRequest(
                    this@NewCommentActivity,
                    1,
                    url,
                    "post_a_comment_tag",
                    this@NewCommentActivity,
                    RequestHelper.getHeaders(),
                    json.toString()
                )
            }, 2000)
        } else {
            val handler = Handler()
            handler.postDelayed( {

                    val isMomentComment = momentData?.isComment
                    // momentData and its isComment must be non-null when this runs, or the !!
                    // throws inside the delayed callback. When isComment is true the post-comment
                    // URL is used, otherwise the moments URL.
                    val url = if (isMomentComment!!) {
                        CommentUrl.getPostCommentUrl()
                    } else {
                        CommentUrl.getPostCommentsMomentsUrl()
                    }
                    val json = JSONObject()
                    try {
                        // Local vals shadow the mutable properties so the null checks below
                        // smart-cast and cannot change between check and use.
                        val portfolioData = this@NewCommentActivity.portfolioData
                        val match_moment = this@NewCommentActivity.match_moment
                        val momentData = this@NewCommentActivity.momentData
                        // post_id comes from the first source that has one: portfolioData, then
                        // match_moment, then momentData. If none has one, post_id is left out.
                        if (portfolioData?.postId != null) {
                            json.put("post_id", portfolioData.postId)
                        } else if (match_moment?.postId != null) {
                            json.put("post_id", match_moment.postId)
                        } else if (momentData?.postId != null) {
                            // A moment reply (isComment false) also sends id, the comment being
                            // answered; a plain comment sends only post_id.
                            if (momentData.isComment!!) {
                                json.put("post_id", momentData.postId)
                            } else {
                                json.put("post_id", momentData.postId)
                                json.put("id", id)
                            }
                        }
                        // The body key follows the same flag: "reply" when isComment is true,
                        // "comment" otherwise.
                        if (momentData?.isComment!!) {
                            json.put("reply", text)
                        } else {
                            json.put("comment", text)
                        }
                        ServerRequest(
                            this@NewCommentActivity,
                            1,
                            url,
                            "post_a_moments_comment_tag",
                            this@NewCommentActivity,
                            RequestHelper.getHeaders(),
                            json.toString()
                        )
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                    }

                }, 2000)
        }

        // The box is cleared after 300 ms, well before either request fires at 2000 ms; the text
        // was already captured in the text parameter, so clearing it does not change what is sent.
        val handler = Handler()
        handler.postDelayed({
                findViewById<AppCompatEditText>(ViewIds.commentbox).text?.clear()
            }, 300)
    }

    private fun setCommentText(value: String) {
        findViewById<AppCompatEditText>(ViewIds.commentbox).setText(value)
        KeyboardUtils.showSoftKeyboard(this@NewCommentActivity, findViewById<AppCompatEditText>(ViewIds.commentbox))
    }

    /**
     * The shared text is the value behind a fixed "Click to view :- " prefix, offered through the
     * system chooser.
     */
    private fun shareText(value: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"

            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Click to view :- $value"
            )

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    fun setCommentList(commentList: List<CommentsResponse.CommentItem>) {
        this.commentList = commentList
    }

    fun setCommentListMoment(commentList: List<MomentCommentsResponse.CommentItem>) {
        this.commentListMoment = commentList
    }

    fun setEditComment(isEditComment: Boolean) {
        this.isEditComment = isEditComment
    }

    fun setLastVisibleItem(lastVisibleItem: Int) {
        this.lastVisibleItem = lastVisibleItem
    }

    fun setCommentId(commentId: Int?) {
        this.comment_id = commentId
    }

    /**
     * fanFor is matched case-insensitively against "fan". The id comes from the first non-null
     * source in order postIdNotif, postId, momentData, portfolioData, match_moment. If all are
     * null, the request goes out without an id.
     */
    fun sendFan(fanFor: String) {
        AppUtils.hideKeyboard(this@NewCommentActivity)
        val url = FanActionUrls.fanUrl()
        val json = JSONObject()
        if (fanFor.equals("fan", true)) {
            try {
                if (postIdNotif != null) {
                    json.put("id", postIdNotif)
                } else if (postId != null) {
                    json.put("id", postId!!)
                } else if (momentData != null) {
                    json.put("id", momentData?.postId)
                } else if (portfolioData != null) {
                    json.put("id", portfolioData?.postId)
                } else if (match_moment != null) {
                    json.put("id", match_moment?.postId)
                }
                json.put("fanfor", fanFor)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        } else {
            try {
                if (postIdNotif != null) {
                    json.put("id", postIdNotif)
                } else if (postId != null) {
                    json.put("id", postId!!)
                } else if (momentData != null) {
                    json.put("id", momentData?.postId)
                } else if (portfolioData != null) {
                    json.put("id", portfolioData?.postId)
                } else if (match_moment != null) {
                    json.put("id", match_moment?.postId)
                }
                json.put("fanfor", fanFor)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
        ServerRequest(
            this@NewCommentActivity, 1, url, "post_fan", this,
            RequestHelper.getHeaders(), json.toString()
        )
    }

    /**
     * Paging state is reset to page 1 and isRefresh set before loading, so the load starts from
     * the first page.
     */
    override fun onRefresh() {
        pagenum = 1
        isLoading = false
        shouldLoadNextPage = false
        isRefresh = true
        loadComments()
    }

    override fun onConnectionStateChanged(isConnected: Boolean) {
        if (isConnected) {
            // On reconnect, comments reload only when pagenum has moved past comparePageNumber, or
            // when comparePageNumber was never set.
            if (comparePageNumber != null) {
                if (pagenum > comparePageNumber!!) {
                    loadComments()
                }
            } else {
                loadComments()
            }
            findViewById<LinearLayout>(ViewIds.no_internet_available_layout).visibility =
                View.GONE


            findViewById<RelativeLayout>(ViewIds.postcommentlayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.loading).visibility = View.GONE
            val commentBox = findViewById<AppCompatEditText>(ViewIds.commentbox)
            val txtComment = commentBox.text
            // The send button state follows the box: the enabled icon shows only when it holds at
            // least one character.
            val len = txtComment!!.length
            if (len > 0) {
                findViewById<ImageView>(ViewIds.comments_post_btn_enable).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.comments_post_btn).visibility = View.GONE
            } else {
                findViewById<ImageView>(ViewIds.comments_post_btn).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.comments_post_btn_enable).visibility = View.GONE
            }
            commentsAdapter?.setRetryState(false, "Load more")
        } else {
            commentsAdapter?.setRetryState(true, "Load more")
            findViewById<ImageView>(ViewIds.comments_post_btn).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.comments_post_btn_enable).visibility = View.GONE
            // While a comment is being posted (isCommentPost), the full-screen offline layout is
            // not shown, so the comment screen stays visible; only the toast and retry state
            // change.
            if (!isCommentPost) {
                findViewById<LinearLayout>(ViewIds.no_internet_available_layout).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.postcommentlayout).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.loading).visibility = View.GONE

            }

            showWarningToast("No internet connection")
        }
    }


    override fun onItemLongClick(view: View, position: Int) {
        when (view.id) {

            R.id.comments_like_iv -> {
                // Liking needs a connection; offline it only shows a warning toast.
                if (NetworkChangeReceiver.isOnline()) {
                    likePost()
                } else {
                    showWarningToast("No internet connection")
                    return
                }
            }
            // Online, this returns at once; offline, it falls out of the when and nothing happens.
            R.id.comments_fans_iv -> {
                if (NetworkChangeReceiver.isOnline()) {
                    return
                }
            }

            R.id.share_icon -> showShareDialog()
            R.id.fn_whatsapp_icon -> {
                // position indexes headerList, so it must be in range for that list. Image posts
                // go through requestBranchLink with the image_view view, and the method returns.
                if (commentsAdapter?.headerList != null && commentsAdapter?.headerList!!.size > 0 && commentsAdapter?.headerList!![position].postUrl != null) {
                    if (commentsAdapter?.headerList!![position].mediaType.equals("image")) {
                        requestBranchLink(
                            commentsAdapter?.headerList!![position].postId!!,
                            findViewById<AppCompatImageView>(ViewIds.image_view)
                        )
                        return
                    }
                }
                if (commentsAdapter?.headerList != null && commentsAdapter?.headerList!!.size > 0 && commentsAdapter?.headerList!![position].postUrl != null) {
                    // Video posts share the video thumbnail instead; isWhatsapp is set before
                    // downloadImage is called.
                    if (commentsAdapter?.headerList!![position].mediaType.equals("video")) {
                        val postId = commentsAdapter?.headerList!![position].postId!!
                        val thumbnailurl = commentsAdapter?.headerList!![position].media?.video!!.thumbnail
                        isWhatsapp = true
                        downloadImage(
                            postId,
                            thumbnailurl!!
                        )
                    }
                }

                return
            }
        }
    }


    /**
     * Sticky subscriber: EventBus delivers the last posted BitmapEvent when this activity
     * registers. Removing it afterwards stops it from being delivered again on the next
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BitmapEvent?) {
        if (event != null) {
            // Assumes headerListMoments has a first item whose media has a video; any null there
            // throws.
            commentsAdapter?.headerListMoments!![0].media!!.video!!.play()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent<BitmapEvent>(
            BitmapEvent::class.java
        )
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Same consume-once pattern as the BitmapEvent handler: the bitmap is shared for event.postId,
     * then the sticky event is removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShareImageEvent?) {
        if (event != null) {
            val bitmap = event.btm
            shareBitmap(bitmap, event.postId)
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent<ShareImageEvent>(
            ShareImageEvent::class.java
        )
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * The view is kept in imageViewfordeeplink for later use. Without storage permission, this
     * only asks for it with request code PERMISSIONS_STORAGE and sends no link request in this
     * call.
     */
    private fun requestBranchLink(id: Int, imageview: View) {
        imageViewfordeeplink = imageview
        if (ContextCompat.checkSelfPermission(
                this@NewCommentActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this@NewCommentActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSIONS_STORAGE
            )
        } else {
            // The media link is requested for the post id with the "post" type; the reply comes
            // back to this activity under the "get_branch_data" tag.
            val url = NotificationUrls.mediaLinkUrl(
                id,
                "post"
            )
            ServerRequest(
                this@NewCommentActivity,
                0,
                url,
                "get_branch_data",
                this@NewCommentActivity,
                RequestHelper.getHeaders()
            )
        }
    }
}

/*
 * Shows one post, moment, match moment or portfolio entry with its comments, and lets the user
 * post, edit, copy, delete, like, fan and share. onCreate reads at most one source id or object
 * from the intent extras, and the later methods check those fields in their own order to choose
 * URLs and request bodies. Every request goes through ServerRequest with a string tag, and
 * onRequestStarted, onRequestSuccess and onRequestError switch on that tag to update the
 * FeedAdapter and the layout. Paging state is shared by the scroll listener, the response handlers
 * and the connectivity callback, and the edit or delete state must be set by a dialog before the
 * matching response arrives.
 */
package com.garbeza.upca.activity

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.garbeza.upca.listener.CustomGridLayoutManager
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FeedAdapter
import com.garbeza.upca.adapters.VenueImageAdapter
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.model.response.feed.MomentsResponse
import com.garbeza.upca.model.response.moments.MomentResponse
import com.garbeza.upca.feed.model.FeedResponse.CommentPage as Comment
import com.garbeza.upca.model.api.portfolio.PortfolioResponse.PortfolioData
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.ShareUrls
import im.ene.toro.PlayerSelector
import org.json.JSONObject
import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.DialogActivity.SharedWithFriendDialogFragment
import com.garbeza.upca.R
import com.garbeza.upca.model.response.feed.MomentsResponse.MatchMoment
import com.garbeza.upca.urls.CommentUrls
import com.garbeza.upca.urls.NotificationUrls
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import org.json.JSONException
import android.app.Activity
import com.garbeza.upca.feed.model.FeedResponse.CommentPage
import com.garbeza.upca.feed.model.FeedResponse.PageOwner
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.FanActionUrls
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.AppUtils
import android.annotation.SuppressLint
import android.os.Bundle
import com.garbeza.upca.events.ProfileLoadEvent
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import kotlinx.android.synthetic.main.activity_new_comment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Handler
import com.garbeza.upca.events.BitmapEvent
import com.garbeza.upca.events.ShareImageEvent
import com.garbeza.upca.feed.model.FeedResponse.CommentPage as CommentsResponse
import com.garbeza.upca.feed.model.FeedResponse as MomentCommentsResponse
import com.garbeza.upca.urls.CommentUrl
import com.garbeza.upca.utils.KeyboardUtils
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.feed.model.FeedResponse as PostCommentsResponse
import com.garbeza.upca.utils.FacebookShareTask
import android.widget.Toast
import com.garbeza.upca.model.api.portfolio.PortfolioResponse
import com.garbeza.upca.model.api.postcomment.PostCommentResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.model.api.momentlike.MomentLikeResponse
import com.garbeza.upca.model.response.like.LikeResponse
import com.garbeza.upca.feed.model.FeedResponse as MomentCommentResponse
import com.garbeza.upca.model.response.moments.MomentResponse as MomentDetailResponse
import com.garbeza.upca.model.response.fan.FanResponse
import com.garbeza.upca.model.response.share.ShareResponse
import com.garbeza.upca.serverApi.BranchDataResponse
import de.hdodenhof.circleimageview.CircleImageView


/**
 * The activity serves as its own connectivity listener, ApiCallback for every ServerRequest,
 * pull-to-refresh listener, post-button click listener and FeedAdapter item listener, so all of
 * those callbacks land in the methods below.
 */
class NewCommentActivity : BaseActivity(), NetworkChangeReceiver.ConnectionListener,
    ApiCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    FeedAdapter.OnItemClickListener {
    /**
     * Created and registered by registerNetworkReceiver and unregistered in onDestroy; onNewIntent
     * unregisters the old one before registerNetworkReceiver replaces it.
     */
    private var receiver: NetworkChangeReceiver? = null
    /**
     * The view whose drawn content is captured with FontUtils.getBitmapFromView when a share
     * response arrives and bitmapVideo is null. shareDeepLink, requestBranchLink and
     * shareCommentDeepLink set it, and onActivityResult needs it to be non-null.
     */
    private var imageViewfordeeplink: View? = null

    /**
     * Set true by a get_comments or get_comments_moments response that carries a nextPageUrl. The
     * scroll listener clears it as soon as it starts the next page, so one response allows one
     * more page load.
     */
    private var shouldLoadNextPage = false
    /**
     * Video thumbnail handed over by shareBitmap. When it is non-null, the get_branch_data and
     * get_branch_data_other responses share it instead of capturing imageViewfordeeplink.
     * requestBranchLink and shareDeepLink reset it to null so that an image share does not reuse
     * an older thumbnail.
     */
    private var bitmapVideo: Bitmap? = null
    /**
     * 1-based page index sent to the paged comment URLs. onRefresh resets it to 1, and both the
     * scroll listener and the first-page response add 1 before calling loadComments.
     */
    private var pagenum = 1
    /**
     * Adapter index of the comment chosen in an edit or delete dialog. The post_a_comment_tag and
     * DELETE_COMMENT responses read it when they arrive, so it must not change between sending the
     * request and getting the answer. shareCommentDeepLink also uses it as an index into the
     * header list.
     */
    private var postion = 0
    private var lastVisibleItem = 0
    private var totalItemCount: Int = 0
    /**
     * Number of items from the end of the list at which the scroll listener starts loading the
     * next page.
     */
    private var visibleThreshold = 5
    /**
     * Id of the comment being edited, taken in showEditDeleteDialog. The edit path of onClick
     * sends it in place of a post id, and its !! throws if the value is still null.
     */
    private var comment_id: Int? = null
    private var page_id: Int? = null
    private var is_page_post: Int? = null
    private var isRefresh: Boolean = false
    /**
     * Becomes true once a page after the first has added a loading footer. While it is true,
     * onRequestStarted skips the full-screen loader, and the next list response removes the footer
     * first. Only onRefresh sets it back to false.
     */
    private var isLoading: Boolean = false
    private var mLayoutManager: CustomGridLayoutManager? = null
    /**
     * Snapshots of the adapter's lists, taken when an edit starts and indexed by postion in
     * onClick and onRequestSuccess. Both hold FeedResponse.CommentPage.CommentItem, because the
     * imported aliases Comment and CommentsResponse and every FeedResponse alias name the same
     * classes. The two fields differ only in which adapter list they mirror.
     */
    private var commentList : List<FeedResponse.CommentPage.CommentItem> = ArrayList()
    private var commentListMoment : List<Comment.CommentItem> = ArrayList()
    /**
     * Page number of the last handled list response. On reconnect, onConnectionStateChanged
     * reloads when this is still null, or otherwise only when pagenum has moved past it.
     */
    private var comparePageNumber: Int? = null
    /**
     * Read from the extras in onCreate. Bundle.getBoolean gives false for a missing key, so this
     * stays null only when the intent has no extras at all; the !! reads in onCreate, onClick and
     * postComment then throw.
     */
    private var from_pitstop: Boolean? = null
    /**
     * Owner of the shown post or moment, taken from the list responses. onItemClick compares it
     * with the session user to offer Copy and Delete on other users' comments.
     */
    private var user_id: Int? = null
    private var commentsAdapter: FeedAdapter? = null
    /**
     * admin_for_page, imageForPageAdmin, nameForPageAdmin and page_id come from the page of a post
     * in the get_comments response. When admin_for_page is "admin" and from_pitstop is false, new
     * comments are marked as page comments, and the request body carries page_id.
     */
    private var admin_for_page:String? = null
    private var imageForPageAdmin:String? = null
    private var nameForPageAdmin:String? = null
    /**
     * These identify a plain post. onCreate sets at most one of these two fields and the three
     * source objects below.
     */
    private var postId: Int? = null
    private var postIdNotif: Int? = null
    /**
     * Set once a list response delivers posts, a header or comments, or once a posted comment
     * succeeds. While it is true, losing the connection keeps the list on screen instead of
     * swapping in the no-internet layout.
     */
    private var isCommentPost = false

    /**
     * Request code passed to every WRITE_EXTERNAL_STORAGE permission request and checked in
     * onActivityResult.
     */
    private var PERMISSIONS_STORAGE: Int = 1010

    private var popupWindow: PopupWindow? = null
    /**
     * True from the Edit choice in showEditDeleteDialog until the edit's success response. It
     * decides whether onClick edits or posts, and which branch post_a_comment_tag takes. Both
     * Delete choices set it back to false.
     */
    private var isEditComment = false
    /**
     * Text read from the input box when the post button is tapped. The edit success branch writes
     * it into the list item.
     */
    private var commentText: String? = null
    /**
     * portfolioData, momentData and match_moment are the moment-style sources passed as
     * Serializable extras. Their comments use the moment URLs and the get_comments_moments tag.
     * The exception is momentData with its comment flag set: its reply pages go through
     * get_comments.
     */
    private var portfolioData: PortfolioData? = null
    private var momentData: MomentResponse.MomentPage.MomentData? = null
    private var match_moment: MomentsResponse.MatchMoment?= null
    private var is_page_comment: Int? = null
    private var selector : PlayerSelector = PlayerSelector.DEFAULT
    private var simpleViewAdapter: VenueImageAdapter? = null
    /**
     * Set only when a video share starts from the fn_whatsapp_icon click. shareBitmap then uses
     * the get_branch_data tag instead of get_branch_data_other, and the get_branch_data response
     * sets it back to false.
     */
    private var isWhatsapp:Boolean  = false

    /**
     * Shares the current item to the user's own timeline. The post id comes from the first
     * non-null source in the order momentData, match_moment, portfolioData, postIdNotif, postId;
     * with none set, an empty JSON object is sent. The answer arrives under share_on_myprofile,
     * and onRequestStarted shows a short toast for that tag.
     */
    private fun shareToMyProfile(){
        val url: String = ShareUrls.postShareUrl()
        val jsonObject = JSONObject()
        try{
            if(momentData != null){
                jsonObject.put("post_id", momentData?.postId)
            }else if(match_moment != null){
                jsonObject.put("post_id", match_moment?.postId)
            }else if(portfolioData!=null){
                jsonObject.put("post_id", portfolioData?.postId)
            } else if(postIdNotif!= null){
                jsonObject.put("post_id", postIdNotif)
            }else if(postId!= null){
                jsonObject.put("post_id", postId?.toInt())
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
        showDefaultProgressDialog()
        ServerRequest(this, Request.Method.POST, url, "share_on_myprofile", this,
            RequestHelper.getHeaders(), jsonObject.toString())
    }

    /**
     * Opens ShareDialog with the postUrl of the first post header, or failing that the first
     * moment header. Nothing is shown when ShareDialog.canShow is false, when both header lists
     * are empty, or when the chosen first header has no postUrl. Any exception is only printed.
     */
    private fun shareToFacebook() {
        try {
            val shareDialog = ShareDialog(this)
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                if (commentsAdapter != null && commentsAdapter?.getHeaderList() != null &&
                    commentsAdapter?.getHeaderList()!!.size > 0 &&
                    commentsAdapter?.getHeaderList()!![0].postUrl != null){
                    val linkContent: ShareLinkContent = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(commentsAdapter?.getHeaderList()!![0].postUrl))
                        .build()
                    shareDialog.show(linkContent)
                }else if(commentsAdapter != null && commentsAdapter?.getHeaderListMoments() != null && commentsAdapter?.getHeaderListMoments()!!.size > 0 &&
                    commentsAdapter?.getHeaderListMoments()!![0].postUrl != null){
                    val linkContent: ShareLinkContent = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(commentsAdapter?.getHeaderListMoments()!![0].postUrl))
                        .build()
                    shareDialog.show(linkContent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the share path from the mediaType of the first header, checking post headers before
     * moment headers. An image is captured through shareDeepLink, and a video hands its thumbnail
     * URL to downloadImage. Every other type, listed or not, goes to shareBranchLink, which shares
     * text only. Moment header ids are converted with toInt(), and the moment branch does not
     * require a postUrl.
     */
    private fun shareViaIntent() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            if(commentsAdapter != null && commentsAdapter?.getHeaderList() != null && commentsAdapter?.getHeaderList()!!.size > 0
                && commentsAdapter?.getHeaderList()!![0].postUrl != null){
                if(commentsAdapter?.getHeaderList()!![0].mediaType == "image"){
                    shareDeepLink(commentsAdapter?.getHeaderList()!![0].postId!!, findViewById<AppCompatImageView>(ViewIds.image_view))
                }else if(commentsAdapter?.getHeaderList()!![0].mediaType == "video"){
                    val postid = commentsAdapter?.getHeaderList()!![0].postId
                    downloadImage(postid!!, commentsAdapter?.getHeaderList()!![0].videoInfo.thumbnail)
                } else if(commentsAdapter?.getHeaderList()!![0].mediaType == "link" ||
                    commentsAdapter?.getHeaderList()!![0].mediaType == "video-link" ||
                    commentsAdapter?.getHeaderList()!![0].mediaType == "text" || commentsAdapter?.getHeaderList()!![0].mediaType == "page"
                    || commentsAdapter?.getHeaderList()!![0].mediaType == "funnscor-link") {
                    shareBranchLink(commentsAdapter?.getHeaderList()!![0].postId!!)
                }else {
                    shareBranchLink(commentsAdapter?.getHeaderList()!![0].postId!!)
                }
            }else if(commentsAdapter != null && commentsAdapter?.getHeaderListMoments() != null && commentsAdapter?.getHeaderListMoments()!!.size > 0){
                if(commentsAdapter?.getHeaderListMoments()!![0].mediaType == "image"){
                    shareDeepLink(commentsAdapter?.getHeaderListMoments()!![0].postId!!.toInt(), findViewById<AppCompatImageView>(ViewIds.image_view))
                }else if(commentsAdapter?.getHeaderListMoments()!![0].mediaType == "video"){
                    val postid = commentsAdapter?.getHeaderListMoments()!![0].postId
                    downloadImage(postid!!.toInt(), commentsAdapter?.getHeaderListMoments()!![0].videoInfo.thumbnail)
                } else if(commentsAdapter?.getHeaderListMoments()!![0].mediaType == "link" ||
                    commentsAdapter?.getHeaderListMoments()!![0].mediaType == "video-link" ||
                    commentsAdapter?.getHeaderListMoments()!![0].mediaType == "text" || commentsAdapter?.getHeaderListMoments()!![0].mediaType == "page"
                    || commentsAdapter?.getHeaderListMoments()!![0].mediaType == "funnscor-link") {
                    shareBranchLink(commentsAdapter?.getHeaderListMoments()!![0].postId!!.toInt())
                }else {
                    shareBranchLink(commentsAdapter?.getHeaderListMoments()!![0].postId!!.toInt())
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }

    }

    /**
     * Each call builds a new NetworkChangeReceiver for CONNECTIVITY_ACTION and overwrites the
     * field. The previous receiver therefore has to be unregistered first, as onNewIntent does.
     */
    private fun registerNetworkReceiver() {

        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        receiver = NetworkChangeReceiver(this)
        registerReceiver(receiver, intentFilter)
    }

    /**
     * Connects the Toro Container to a new FeedAdapter, which also serves as its cache manager,
     * and installs the paging scroll listener. Every response handler reaches the list through
     * commentsAdapter, and before this runs those safe calls simply skip.
     */
    private fun setupRecyclerView() {
        mLayoutManager = CustomGridLayoutManager(this)
        commentsAdapter = FeedAdapter(this)
        findViewById<Container>(R.id.commentRecycleview).layoutManager = mLayoutManager
        findViewById<Container>(R.id.commentRecycleview).adapter = commentsAdapter
        findViewById<Container>(R.id.commentRecycleview).cacheManager = commentsAdapter
        findViewById<Container>(R.id.commentRecycleview).playerSelector = selector
        // Every player gets the same 500 from the dispatcher, and each starts from a new
        // PlaybackInfo, so no earlier playback position is restored.
        findViewById<Container>(R.id.commentRecycleview).setPlayerDispatcher { 500 }
        findViewById<Container>(R.id.commentRecycleview).setPlayerInitializer { PlaybackInfo() }
        commentsAdapter?.setOnItemClickListener(this)

        // The cast needs CustomGridLayoutManager to be a LinearLayoutManager, or setup throws
        // ClassCastException. The scroll listener reads positions through this reference.
        val layoutManager =
            findViewById<RecyclerView>(R.id.commentRecycleview)?.layoutManager as LinearLayoutManager

        findViewById<RecyclerView>(R.id.commentRecycleview)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Runs on every scroll step. With 20 items, last visible position 15 and
            // visibleThreshold 5, the test 20 <= 20 holds and the next page starts; at position 14
            // it does not. Clearing shouldLoadNextPage right after loadComments stops the
            // following scroll events from requesting the same page again before its response
            // arrives.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val currentFirstItem = layoutManager.findFirstVisibleItemPosition()
                val halfVisibleRange = Math.abs(layoutManager.findLastVisibleItemPosition() - currentFirstItem) / 2

                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Load the next page once the list is scrolled close to its end
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (shouldLoadNextPage) {
                        pagenum += 1
                        loadComments()
                        shouldLoadNextPage = false
                    }
                }
            }
        })

    }

    /**
     * Picks the request from the first source set, in the order postId, postIdNotif, momentData,
     * match_moment, portfolioData, and sends a GET tagged get_comments or get_comments_moments.
     * Only the post URLs and the moment reply URL carry pagenum. With no source set, no request is
     * sent. Offline, nothing is sent and the refresh spinner is stopped.
     */
    private fun loadComments() {
        // Check if we have internet connection

        if (NetworkChangeReceiver.isConnected()) {
            lateinit var url: String
            when {
                postId != null -> {
                    url = CommentUrls.commentsUrl(postId!!, pagenum)
                    ServerRequest(
                        this,
                        Request.Method.GET,
                        url,
                        "get_comments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )
                }
                postIdNotif != null -> {
                    url = CommentUrls.commentsUrl(postIdNotif!!, pagenum)
                    ServerRequest(
                        this,
                        Request.Method.GET,
                        url,
                        "get_comments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )
                }
                // When a moment's comment flag is true, replies are fetched a page at a time. Otherwise the
                // moment's comments are fetched without pagenum, so every page produces the same
                // request. The flag must not be null here, or the !! throws.
                momentData != null && momentData?.id != null -> if (momentData?.comment!!) {
                    val url = CommentUrls.commentRepliesPageUrl(
                        pagenum,
                        momentData?.postId.toString()
                    )
                    ServerRequest(
                        this,
                        Request.Method.GET,
                        url,
                        "get_comments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )

                } else {
                    url = CommentUrls.momentCommentsUrl(momentData?.id.toString())
                    ServerRequest(
                        this,
                        Request.Method.GET,
                        url,
                        "get_comments_moments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )
                }
                match_moment != null && match_moment?.id != null -> {
                    url = CommentUrls.momentCommentsUrl(match_moment?.id.toString())
                    ServerRequest(
                        this,
                        Request.Method.GET,
                        url,
                        "get_comments_moments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )

                }
                portfolioData != null && portfolioData?.id != null -> {
                    url = CommentUrls.momentCommentsUrl(portfolioData?.id.toString())
                    ServerRequest(
                        this,
                        Request.Method.GET,
                        url,
                        "get_comments_moments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )
                }
            }

        } else {
            // isRefresh is set only by onRefresh. Before any pull-to-refresh, an offline load
            // therefore leaves the current layout in place and just stops the spinner.
            if (!shouldLoadNextPage && isRefresh) {
                //Load no internet template
                findViewById<LinearLayout>(R.id.no_internet_available_layout).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(R.id.postcommentlayout).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
            }
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                false
        }

    }

    /**
     * Keeps the post button in step with the input: the enabled image shows only while the box has
     * text and the device is online, and the plain image shows otherwise. Only the enabled image
     * has a click listener, so an empty box or a lost connection blocks posting.
     */
    private fun setupCommentTextWatcher() {
        val commentInput = findViewById<AppCompatEditText>(R.id.commentbox)
        commentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Empty
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val length = charSequence?.length!!
                if (length > 0  && NetworkChangeReceiver.isConnected()){
                    findViewById<ImageView>(R.id.comments_post_btn).visibility = View.GONE
                    findViewById<ImageView>(R.id.comments_post_btn_enable).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.comments_post_btn).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.comments_post_btn_enable).visibility = View.GONE
                }
                // A leading space empties the whole box, so a comment can't start with a space.
                // The clear fires onTextChanged again with length 0, which switches back to the
                // plain image.
                if (charSequence.toString().startsWith(" ")) {
                    findViewById<AppCompatEditText>(R.id.commentbox).text?.clear()

                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Empty
            }
        })
    }

    /**
     * Matches the clicked label by its text, so each label in items must stay identical to the
     * string it is compared with below. Share with friends takes its id from postId, postIdNotif,
     * portfolioData, momentData, then match_moment, and shows nothing when none is set.
     */
    private fun showShareDialog() {
        val items = arrayOf<CharSequence>("My Timeline", "Share with friends", "Share on Facebook", "Other", "Cancel")
        val builder = AlertDialog.Builder(this)
        builder.setItems(items) { dialog, which ->
            if (items[which] == "My Timeline") {
                if (NetworkChangeReceiver.isConnected()) {

                    shareToMyProfile()
                } else {
                    showWarningToast("No internet connection")
                }
            } else if (items[which] == "Share with friends") {
                if (postId != null) {
                    SharedWithFriendDialogFragment.newInstance(postId.toString())
                        .show(supportFragmentManager.beginTransaction(), "FullScreenDialog")
                } else if (postIdNotif != null) {
                    SharedWithFriendDialogFragment.newInstance(postIdNotif.toString())
                        .show(supportFragmentManager.beginTransaction(), "FullScreenDialog")
                }
                else {
                    if (portfolioData != null){
                        SharedWithFriendDialogFragment.newInstance(portfolioData?.postId.toString())
                            .show(supportFragmentManager.beginTransaction(), "FullScreenDialog")
                    }
                    else if(momentData != null) {
                    SharedWithFriendDialogFragment.newInstance(momentData?.postId.toString())
                        .show(supportFragmentManager.beginTransaction(), "FullScreenDialog")
                }
                    else if(match_moment != null) {
                        SharedWithFriendDialogFragment.newInstance(match_moment?.postId.toString())
                            .show(supportFragmentManager.beginTransaction(), "FullScreenDialog")
                    }
                }
            } else if (items[which] == "Share on Facebook") {

                shareToFacebook()
            } else if (items[which] == "Other") {
                shareViaIntent()

            } else if (items[which] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()

    }

    /**
     * Posts comment_id to the delete URL under the DELETE_COMMENT tag. The success branch removes
     * adapter item postion, so callers set postion before calling, as both dialogs do.
     */
    private fun deleteComment(commentId: Int) {
        val url = CommentUrls.deleteCommentUrl()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("comment_id", commentId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ServerRequest(
            this,
            Request.Method.POST,
            url,
            "DELETE_COMMENT",
            this,
            RequestHelper.getHeaders(),
            jsonObject.toString()
        )
    }

    /**
     * When WRITE_EXTERNAL_STORAGE is not granted, this only requests the permission and returns;
     * the share is not sent in this call. Otherwise it asks for the post's media link, and the
     * brance_share_other response shares the returned url as plain text through shareText.
     */
    private fun shareBranchLink(id:Int) {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSIONS_STORAGE
            )

        } else {
            var url = NotificationUrls.mediaLinkUrl(id,"post")

            ServerRequest(
                this,
                Request.Method.GET,
                url,
                "brance_share_other",
                this,
                RequestHelper.getHeaders()
            )

        }
    }

    /**
     * Offered for the user's own comment. Edit fills the input box with the comment and sets
     * isEditComment, comment_id, postion and a list snapshot; the request is sent only when the
     * user taps the enabled post button and onClick takes its edit path. Delete sets postion and
     * calls deleteComment for the comment at that index.
     */
    private fun showEditDeleteDialog(position: Int) {
        val options = arrayOf<CharSequence>("Edit", "Delete", "Cancel")

        val builder = AlertDialog.Builder(this)
        builder.setItems(options) { dialog, item ->
            when (options[item]) {
                "Edit" -> {
                    isEditComment = true
                    // comment_id is read from the post list first, then overwritten from the
                    // moment list when that list is non-empty. If both lists hold items, the
                    // moment list wins.
                    if (commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0) comment_id = commentsAdapter?.commentList?.get(position)!!.id
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) comment_id = commentsAdapter?.commentsListMoments?.get(position)!!.id
                    // The snapshot chosen here must match the list that onClick and the
                    // post_a_comment_tag handler index with postion. commentList is used for
                    // postIdNotif and for the plain-post fallback; commentListMoment is used for
                    // the three moment-style sources.
                    if (postIdNotif != null && commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0) {
                        commentList = commentsAdapter?.commentList!!
                    } else if (match_moment != null && commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) {
                        commentListMoment = commentsAdapter?.commentsListMoments!!
                    } else if (portfolioData != null && commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) {
                        commentListMoment = commentsAdapter?.commentsListMoments!!
                    } else if (momentData != null && commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) {
                        commentListMoment = commentsAdapter?.commentsListMoments!!
                    } else if (portfolioData != null && commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) {
                        commentListMoment = commentsAdapter?.commentsListMoments!!
                    } else {
                        commentList = commentsAdapter?.commentList!!
                    }
                    postion = position
                    // Each lookup is wrapped in try, so an index past the end of that list leaves
                    // the box unchanged.
                    if (commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0 && postion != -1) {
                        try {
                            setCommentText(commentsAdapter?.commentList?.get(postion)!!.comment)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0 && postion != -1) {
                        try {
                            setCommentText(commentsAdapter?.commentsListMoments?.get(postion)!!.comment)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }

                }

                "Delete" -> {
                    postion = position
                    isEditComment = false
                    if (commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0 && postion != -1) {
                        try {
                            val commentId = if (commentsAdapter?.commentList != null) commentsAdapter!!.commentList?.get(postion)?.id else null
                            deleteComment(commentId!!)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0 && postion != -1){
                        try {
                            val commentIdMoment = if (commentsAdapter?.commentsListMoments != null) commentsAdapter!!.commentsListMoments?.get(postion)?.id else null
                            deleteComment(commentIdMoment!!)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }


                }

                "Cancel" -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }

    /**
     * Copy places the comment's text in the input box and opens the keyboard through
     * setCommentText; it does not touch the clipboard. The moment list is checked before the post
     * list.
     */
    private fun showCopyDialog(position: Int) {
        val options = arrayOf<CharSequence>("Copy", "Cancel")

        val builder = AlertDialog.Builder(this)
        builder.setItems(options) { dialog, item ->
            if (options[item] == "Copy") {
                if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments!!.size!=0 && commentsAdapter?.commentsListMoments?.get(position)?.comment != null) {
                    setCommentText(commentsAdapter?.commentsListMoments?.get(position)!!.comment)
                } else if (commentsAdapter?.commentList != null && commentsAdapter?.commentList!!.size!=0 && commentsAdapter?.commentList?.get(position)?.comment != null) {
                    setCommentText(commentsAdapter?.commentList?.get(position)!!.comment)
                }
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Shown to the post or moment owner for other users' comments. Copy works as in
     * showCopyDialog. Delete works as in showEditDeleteDialog: it tries the post list and then the
     * moment list with the same postion.
     */
    private fun showCopyDeleteDialog(position: Int) {
        val options = arrayOf<CharSequence>("Copy", "Delete", "Cancel")

        val builder = AlertDialog.Builder(this)
        builder.setItems(options) { dialog, item ->
            when (options[item]) {
                "Copy" -> {
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments!!.size!=0 && commentsAdapter?.commentsListMoments?.get(position)?.comment != null) {
                        setCommentText(commentsAdapter?.commentsListMoments?.get(position)!!.comment)
                    } else if (commentsAdapter?.commentList != null && commentsAdapter?.commentList!!.size!=0 && commentsAdapter?.commentList?.get(position)?.comment != null) {
                        setCommentText(commentsAdapter?.commentList?.get(position)!!.comment)
                    }

                }

                "Delete" -> {
                    postion = position
                    isEditComment = false
                    if (commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0 && postion != -1) {
                        try {
                            val commentId = if (commentsAdapter?.commentList != null) commentsAdapter!!.commentList?.get(postion)?.id else null
                            deleteComment(commentId!!)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0 && postion != -1){
                        try {
                            val commentIdMoment = if (commentsAdapter?.commentsListMoments != null) commentsAdapter!!.commentsListMoments?.get(postion)?.id else null
                            deleteComment(commentIdMoment!!)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }
                }

                "Cancel" -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }



    /**
     * Sends a like toggle for the current item. momentData, portfolioData and match_moment use the
     * moment like URL with id and post_id, tagged post_moment_like. postIdNotif and the postId
     * fallback use the post like URL with post_id only, tagged post_like_tag. Sources are checked
     * in the order momentData, portfolioData, postIdNotif, match_moment, then postId.
     */
    fun likePost(){
        if (momentData != null){
            val url = CommentUrls.likeMomentsUrl()
            val json = JSONObject()
            try {
                json.put("id", momentData?.id)
                json.put("post_id", momentData?.postId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showProgress()
            val headers = RequestHelper.getHeaders()
            val params = json.toString()
            ServerRequest(this, Request.Method.POST, url, "post_moment_like",
                this, headers, params
            )
        }
        else if (portfolioData != null){
            val url = CommentUrls.likeMomentsUrl()
            val json = JSONObject()
            try {
                json.put("id", portfolioData?.id)
                json.put("post_id", portfolioData?.postId)


            } catch (e: Exception) {
                e.printStackTrace()
            }
            showProgress()
            val headers = RequestHelper.getHeaders()
            val params = json.toString()
            ServerRequest(this, Request.Method.POST, url, "post_moment_like",
                this, headers, params
            )
        }
        else if (postIdNotif != null){
            val url = UserUrls.likeUrl()
            val json = JSONObject()
            try {
                json.put("post_id", postIdNotif!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showProgress()
            val headers = RequestHelper.getHeaders()
            val params = json.toString()
            ServerRequest(this, Request.Method.POST, url, "post_like_tag",
                this, headers, params
            )
        }
        else if (match_moment != null){
            val url = CommentUrls.likeMomentsUrl()
            val json = JSONObject()
            try {
                json.put("id", match_moment?.id )
                json.put("post_id", match_moment?.postId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showProgress()
            val headers = RequestHelper.getHeaders()
            val params = json.toString()
            ServerRequest(this, Request.Method.POST, url, "post_moment_like",
                this, headers, params
            )
        }
        else{
            val url = UserUrls.likeUrl()
            val json = JSONObject()
            try {
                json.put("post_id", postId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showProgress()
            val headers = RequestHelper.getHeaders()
            val params = json.toString()
            ServerRequest(this, Request.Method.POST, url, "post_like_tag",
                this, headers, params
            )
        }
    }
    /**
     * Sends the fan-removal request with id taken from postIdNotif, postId, or the post id of
     * momentData, portfolioData or match_moment, in that order. With none set, the body is an
     * empty object.
     */
    fun unfanPost(){
        val url = FanActionUrls.unfanUrl()
        val json = JSONObject()
        try {
            if (postIdNotif != null){
                json.put("id", postIdNotif)
            }
            else if (postId != null){
                json.put("id", postId!!)
            }
            else if (momentData!=null){json.put("id", momentData?.postId)}
            else if (portfolioData!= null){json.put("id", portfolioData?.postId)}
            else if (match_moment !=null){json.put("id", match_moment?.postId)}


        } catch (e: Exception) {
            e.printStackTrace()
        }
        val headers = RequestHelper.getHeaders()
        val params = json.toString()
        ServerRequest(this, Request.Method.POST, url, "post_unfan",
            this, headers, params
        )
    }

    /**
     * These setters and getters read and write the same paging and edit fields that the scroll
     * listener, onClick and onRequestSuccess use. For example, setPagenum changes which page the
     * next loadComments call fetches.
     */
    fun setShouldLoadNextPage(shouldLoadNextPage: Boolean) {
        this.shouldLoadNextPage = shouldLoadNextPage
    }
    fun setPagenum(pagenum: Int) {
            this.pagenum = pagenum
    }
    fun setPostion(postion: Int) {
        this.postion = postion
    }
    fun setTotalItemCount(totalItemCount: Int) {
        this.totalItemCount = totalItemCount
    }
    fun getPostId(): Int? {
        return postId
    }
    fun getPostIdNotif(): Int? {
        return postIdNotif
    }

    fun getPostion(): Int {
        return postion
    }
    fun getShouldLoadNextPage(): Boolean {
        return shouldLoadNextPage
    }
    fun getTotalItemCount(): Int {
        return totalItemCount
    }
    fun getVisibleThreshold(): Int {
        return visibleThreshold
    }



    /**
     * Handles the enabled post button. With isEditComment set, it marks the snapshot item at
     * postion as an unsent edit, refreshes it in the adapter and sends the edit with comment_id.
     * Otherwise it inserts a pending comment at adapter position 0 and sends a new comment for the
     * current source. The request leaves 2000 ms later, and the box is cleared after 300 ms.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.comments_post_btn_enable -> {
                // commentText keeps this text after the box is cleared, and the edit success
                // branch writes it back into the item.
                commentText = findViewById<AppCompatEditText>(ViewIds.commentbox).text?.toString()
                AppUtils.hideKeyboard(this)
                if (isEditComment) {
                    if (postIdNotif != null) {
                        // The list chosen here follows the same source order as the snapshot in
                        // showEditDeleteDialog, so postion points into the list that was filled.
                        commentList[postion].isSuccessfullPosted = false
                        commentList[postion].isCommentEdit = true
                        commentList[postion].isNewComment = false
                        commentsAdapter?.updateComment(commentList.get(postion), postion)
                    } else if (match_moment != null) {
                        commentListMoment[postion].isSuccessfullPosted = false
                        commentListMoment[postion].isCommentEdit = true
                        commentListMoment[postion].isNewComment = false
                        commentsAdapter?.updateCommentMoment(commentListMoment.get(postion), postion)
                    } else if (portfolioData != null) {
                        commentListMoment[postion].isSuccessfullPosted = false
                        commentListMoment[postion].isCommentEdit = true
                        commentListMoment[postion].isNewComment = false
                        commentsAdapter?.updateCommentMoment(commentListMoment.get(postion), postion)
                    } else if (momentData != null) {
                        commentListMoment[postion].isSuccessfullPosted = false
                        commentListMoment[postion].isCommentEdit = true
                        commentListMoment[postion].isNewComment = false
                        commentsAdapter?.updateCommentMoment(commentListMoment.get(postion), postion)

                    } else {
                        commentList[postion].isCommentEdit = true
                        commentList[postion].isNewComment = false
                        commentList[postion].isSuccessfullPosted = false
                        commentsAdapter?.updateComment(commentList.get(postion), postion)
                    }

                    // An edit sends comment_id as the first argument, while a new comment sends
                    // the post or moment id. The three moment-style sources share
                    // postMomentComment, so their order here does not change the result.
                    if (postIdNotif != null) {
                        postComment(comment_id!!, commentText!!, isEditComment)
                    } else if (portfolioData != null) {
                        postMomentComment(comment_id!!, commentText!!, isEditComment)
                    } else if (match_moment != null) {
                        postMomentComment(comment_id!!, commentText!!, isEditComment)
                    } else if (momentData != null) {
                        postMomentComment(comment_id!!, commentText!!, isEditComment)
                    } else {
                        postComment(comment_id!!, commentText!!, isEditComment)
                    }
                }
                else{
                    if (postIdNotif != null) {
                        // isPageComment is set only when admin_for_page is "admin" and
                        // from_pitstop is false. The PageOwner copies whatever page fields the
                        // last get_comments response supplied. from_pitstop!! throws when
                        // from_pitstop is null.
                        val postedComment = CommentPage.CommentItem().apply {
                            isNewComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                            if (admin_for_page == "admin") {
                                if (!from_pitstop!!) {
                                    this.isPageComment = 1
                                }
                            }
                            val pageOwner = PageOwner()
                            imageForPageAdmin?.let { pageOwner.image = it }
                            nameForPageAdmin?.let { pageOwner.name = it }
                            admin_for_page?.let { pageOwner.userType = it }
                            page_id?.let { pageOwner.id = it }
                            pageOwner.fromPitstop = from_pitstop!!
                            pageData = pageOwner
                        }

                        commentsAdapter?.insertComment(postedComment, 0)
                        findViewById<Container>(ViewIds.commentRecycleview).scrollToPosition(1)
                    } else if (portfolioData != null) {
                        // Moment-style pending items carry only the text, the new flag and the
                        // session user id, with no page data.
                        val postedComment = Comment.CommentItem().apply {
                            isNewComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                        }
                        commentsAdapter?.insertCommentMoment(postedComment, 0)
                        findViewById<Container>(ViewIds.commentRecycleview).scrollToPosition(1)
                    } else if (match_moment != null) {
                        val postedComment = Comment.CommentItem().apply {
                            isNewComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                        }
                        commentsAdapter?.insertCommentMoment(postedComment, 0)
                        findViewById<Container>(ViewIds.commentRecycleview).scrollToPosition(1)
                    } else if (momentData != null) {
                        val postedComment = Comment.CommentItem().apply {
                            isNewComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                        }
                        commentsAdapter?.insertCommentMoment(postedComment, 0)
                        findViewById<Container>(ViewIds.commentRecycleview).scrollToPosition(1)

                    } else {
                        val postedComment = CommentPage.CommentItem().apply {
                            isNewComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                            if (admin_for_page == "admin") {
                                if (!from_pitstop!!) {
                                    this.isPageComment = 1
                                }
                            }
                            val pageOwner = PageOwner()
                            imageForPageAdmin?.let { pageOwner.image = it }
                            nameForPageAdmin?.let { pageOwner.name = it }
                            admin_for_page?.let { pageOwner.userType = it }
                            page_id?.let { pageOwner.id = it }
                            pageOwner.fromPitstop = from_pitstop!!
                            pageData = pageOwner

                        }

                        commentsAdapter?.insertComment(postedComment, 0)
                        findViewById<Container>(ViewIds.commentRecycleview).scrollToPosition(1)
                    }

                    // When only one source is set, as after onCreate, this order and the one used
                    // for the pending item above pick the same source.
                    if (postId != null) {
                        postComment(postId!!, commentText!!, isEditComment)
                    } else if (postIdNotif != null) {
                        postComment(postIdNotif!!, commentText!!, isEditComment)
                    } else if (momentData != null && momentData?.id != null) {
                        // postMomentComment takes an Int, so the moment id is converted with toInt()
                        // first.
                        postMomentComment(momentData?.id!!.toInt(), commentText!!, isEditComment)
                    } else if (match_moment != null && match_moment?.id != null) {
                        postMomentComment(match_moment?.id!!, commentText!!, isEditComment)
                    } else if (portfolioData != null && portfolioData?.id != null) {
                        postMomentComment(portfolioData?.id!!.toInt(), commentText!!, isEditComment)
                    }
                }
            }

        }
    }

    /**
     * On RESULT_OK for PERMISSIONS_STORAGE, retries the share through shareCommentDeepLink with
     * imageViewfordeeplink. An earlier share call must have set that view, or the !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PERMISSIONS_STORAGE) {
                shareCommentDeepLink(imageViewfordeeplink!!)
            }
        }
    }


    /**
     * Reads the source from the extras, then sets up the toolbar, avatar, listeners, connectivity
     * receiver, text watcher and list, in that order. No comment request is sent here:
     * loadComments is reached from onConnectionStateChanged, onRefresh, the scroll listener and
     * the list responses.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_comment)
        if (intent != null) {
            // getBoolean returns false when the key is missing, so this test passes whenever the
            // intent has extras.
            if (intent?.extras?.getBoolean("from_pitstop") != null){
                from_pitstop = intent?.extras?.getBoolean("from_pitstop")!!
            }
        }
        // Only the first matching extra is applied
        if (intent != null && intent?.extras?.getInt("postId") != null && intent?.extras?.getInt("postId") != 0) {
            // Bundle.getInt gives 0 when the key is absent or holds another type, hence the != 0
            // test above. A postId passed as a String falls through to the next branch, and an id
            // of 0 counts as absent.
            postId = intent?.extras?.getInt("postId")
        } else if (intent != null && intent?.extras?.getString("postId") != null && intent?.extras?.getString("postId")!!.length > 0) {
            // The String extra must be a decimal integer, or toInt throws NumberFormatException
            // here.
            postId = intent?.extras?.getString("postId")!!.toInt()
        } else if (intent != null && intent?.extras?.getString("postIdNotif") != null && intent?.extras?.getString("postIdNotif")!!.isNotEmpty()) {
            // The notification id may arrive Base64-encoded
            if (FontUtils.isBase64Encoded(intent.extras?.getString("postIdNotif"))){
                // The decoded text must itself be a decimal integer for toInt to succeed.
                postIdNotif = AppUtils.getBase64Decode(intent.extras?.getString("postIdNotif")).toInt()
            }else{
                postIdNotif = intent?.extras?.getString("postIdNotif")!!.toInt()
            }
        } else if (intent != null && intent?.extras?.getSerializable("MOMENT_ID") != null) {
            // The Serializable extras are cast to their expected classes, and a different class
            // stored under these keys throws ClassCastException.
            momentData = intent?.extras?.getSerializable("MOMENT_ID")!! as MomentResponse.MomentPage.MomentData
        } else if (intent != null && intent?.extras?.getSerializable("match_moment") != null) {
            match_moment = intent.extras!!.getSerializable("match_moment") as MatchMoment
        } else if (intent.extras != null) {
            if (intent.extras!!.getSerializable("PORTFOLIO") != null) {
                portfolioData = intent.extras!!.getSerializable("PORTFOLIO") as PortfolioData
            }
        }

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar!!.setTitleTextAppearance(this,R.string.toolbartitlesize)

        toolbar!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })

        // admin_for_page is still null at this point, because only the get_comments response
        // assigns it, so the session user's image is shown. When from_pitstop is false, the
        // get_comments handler loads the avatar again once the page data is known.
        if (from_pitstop!!){
            ImageLoader.loadImage(this,user_avatar, UserSession.getProfileImage(this@NewCommentActivity))
        }else{
            if (admin_for_page == "admin"){
                ImageLoader.loadImage(this,user_avatar, imageForPageAdmin)
            }else{
                ImageLoader.loadImage(this,user_avatar, UserSession.getProfileImage(this@NewCommentActivity))
            }
        }

        comments_post_btn_enable.setOnClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
        swipeRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        // Broadcasts to this receiver are dispatched on the main thread after onCreate returns, so
        // any onConnectionStateChanged call finds the list set up by setupRecyclerView below.
        registerNetworkReceiver()


        setupCommentTextWatcher()

        setupRecyclerView()
    }

    /**
     * Unregisters the receiver registered in onCreate or in the last onNewIntent.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    /**
     * Sticky subscriber, so a ProfileLoadEvent posted before onStart registers this activity is
     * still delivered. It turns list scrolling on or off through CustomGridLayoutManager, then
     * removes the sticky event so that the next onStart does not apply it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun  onMessageEvent(event: ProfileLoadEvent?){
        if (event != null){
            if (event.isScrollEnabled()){
                mLayoutManager?.setScrollEnabled(true)
            }else{
                mLayoutManager?.setScrollEnabled(false)
            }
        }
        val stickyEvent=EventBus.getDefault().getStickyEvent(ProfileLoadEvent::class.java)
        if (stickyEvent != null){
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }


    /**
     * Applies the same extra precedence as onCreate, written as nested else blocks. Fields are
     * only assigned, never cleared, so a source set by an earlier intent stays set, and
     * from_pitstop is not read again. The toolbar, avatar and click setup are repeated, and no
     * comment request is sent directly from here.
     */
    @SuppressLint("ResourceType")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            if (intent?.extras?.getInt("postId") != null && intent?.extras?.getInt("postId") != 0) {
                postId = intent?.extras?.getInt("postId")
            }else{
                if (intent != null) {
                    if (intent?.extras?.getString("postId") != null && intent?.extras?.getString("postId")!!.length > 0) {
                        postId = intent?.extras?.getString("postId")!!.toInt()
                    }else{
                        if (intent != null) {
                            if (intent?.extras?.getString("postIdNotif") != null && intent?.extras?.getString("postIdNotif")!!.isNotEmpty()) {
                                // The notification id may arrive Base64-encoded
                                if (FontUtils.isBase64Encoded(intent?.extras?.getString("postIdNotif"))){
                                    postIdNotif = AppUtils.getBase64Decode(intent?.extras?.getString("postIdNotif")).toInt()
                                }else{
                                    postIdNotif = intent?.extras?.getString("postIdNotif")!!.toInt()
                                }
                            }else{
                                if (intent != null) {
                                    if (intent?.extras?.getSerializable("MOMENT_ID") != null) {
                                        momentData = intent?.extras?.getSerializable("MOMENT_ID")!! as MomentResponse.MomentPage.MomentData
                                    }else{
                                        if (intent?.extras?.getSerializable("match_moment") != null) {
                                            match_moment = intent?.extras!!.getSerializable("match_moment") as MatchMoment
                                        }else{
                                            if (intent?.extras != null) {
                                                if (intent?.extras!!.getSerializable("PORTFOLIO") != null) {
                                                    portfolioData = intent?.extras!!.getSerializable("PORTFOLIO") as PortfolioData
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar!!.setTitleTextAppearance(this,R.string.toolbartitlesize)

        toolbar!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        if (from_pitstop!!){
            ImageLoader.loadImage(this,user_avatar, UserSession.getProfileImage(this@NewCommentActivity))
        }else{
            if (admin_for_page == "admin"){
                ImageLoader.loadImage(this,user_avatar, imageForPageAdmin)
            }else{
                ImageLoader.loadImage(this,user_avatar, UserSession.getProfileImage(this@NewCommentActivity))
            }
        }

        comments_post_btn_enable.setOnClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
        swipeRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        // Runs on every new intent as well as in onCreate; the previous receiver is unregistered
        // first so only the single receiver field stays registered.
        receiver?.let { unregisterReceiver(it) }
        registerNetworkReceiver()
    }

    /**
     * EventBus registration follows onStart and onStop, so the sticky subscribers receive pending
     * events each time the activity becomes visible. The isRegistered checks keep register and
     * unregister from being called twice.
     */
    override fun onStart() {
        super.onStart()
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * With isEdit set, this edits comment id with the new text; otherwise it posts a new
     * comment or reply on the current moment, portfolio post or match moment. Both requests are
     * sent 2000 ms after the call.
     */
    private fun postMomentComment(id: Int, text: String, isEdit: Boolean) {
        // Edits go to the edit URL with id and text under post_a_comment_tag, so their answer is
        // handled in the same branch as plain-post edits.
        if (isEdit) {
            val handler = Handler()
            handler.postDelayed( {
                val url = CommentUrl.editCommentUrl()
                val json = JSONObject()
                try {
                    json.put("id", id)
                    json.put("text", text)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                ServerRequest(
                    this@NewCommentActivity,
                    Request.Method.POST,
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
                    // When momentData's isComment is true the post-comment URL is used, otherwise
                    // the moments URL.
                    val url = if (isMomentComment == true) {
                        CommentUrl.getPostCommentUrl()
                    } else {
                        CommentUrl.getPostCommentsMomentsUrl()
                    }
                    val json = JSONObject()
                    try {
                        // The local copies let Kotlin smart-cast the nullable fields inside this
                        // delayed block.
                        val portfolioData = this@NewCommentActivity.portfolioData
                        val match_moment = this@NewCommentActivity.match_moment
                        val momentData = this@NewCommentActivity.momentData
                        // post_id comes from the first of portfolioData, match_moment and
                        // momentData that has a postId. Only momentData with isComment false also
                        // sends id, which is the moment id passed in by onClick. isComment must be
                        // non-null there, or the !! throws.
                        if (portfolioData?.postId != null) {
                            json.put("post_id", portfolioData.postId)
                        } else if (match_moment?.postId != null) {
                            json.put("post_id", match_moment.postId)
                        } else if (momentData?.postId != null) {
                            if (momentData.isComment!!) {
                                json.put("post_id", momentData.postId)
                            } else {
                                json.put("post_id", momentData.postId)
                                json.put("id", id)
                            }
                        }
                        // Replies use the key reply and other moment comments use the key comment,
                        // matching the two URLs chosen above.
                        if (momentData?.isComment == true) {
                            json.put("reply", text)
                        } else {
                            json.put("comment", text)
                        }
                        ServerRequest(
                            this@NewCommentActivity,
                            Request.Method.POST,
                            url,
                            "post_a_moments_comment_tag",
                            this@NewCommentActivity,
                            RequestHelper.getHeaders(),
                            json.toString()
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }, 2000)
        }

        // The box is cleared at 300 ms, before the request leaves at 2000 ms. The text is already
        // held in the text parameter, so the body is unaffected.
        val handler = Handler()
        handler.postDelayed({
                findViewById<AppCompatEditText>(ViewIds.commentbox).text?.clear()
            }, 300)
    }

    /**
     * Puts value in the input box and opens the soft keyboard on it. It is used by Edit and by
     * both Copy choices.
     */
    private fun setCommentText(value: String) {
        findViewById<AppCompatEditText>(ViewIds.commentbox).setText(value)
        KeyboardUtils.showSoftKeyboard(this@NewCommentActivity, findViewById<AppCompatEditText>(ViewIds.commentbox))
    }

    /**
     * Shares value as plain text through a chooser, prefixed with "Click to view :- ". Any
     * exception is caught, and nothing is shown.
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

    /**
     * These replace the edit snapshots that onClick and onRequestSuccess index with postion.
     */
    fun setCommentList(commentList: List<CommentsResponse.CommentItem>) {
        this.commentList = commentList
    }

    fun setCommentListMoment(commentList: List<MomentCommentsResponse.CommentPage.CommentItem>) {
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
     * Sends a fan request whose body is id plus fanfor, whatever fanFor holds. The id comes from
     * postIdNotif, postId, momentData, portfolioData, then match_moment. The post_fan response
     * shows the server message only when status is "0".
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
            } catch (e: Exception) {
                e.printStackTrace()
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
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ServerRequest(
            this@NewCommentActivity, Request.Method.POST, url, "post_fan", this,
            RequestHelper.getHeaders(), json.toString()
        )
    }

    /**
     * Pull-to-refresh starts again from page 1. The flag resets make the response clear the
     * adapter and let onRequestStarted show the loader again, and isRefresh lets an offline
     * attempt show the no-internet layout.
     */
    override fun onRefresh() {
        pagenum = 1
        isLoading = false
        shouldLoadNextPage = false
        isRefresh = true
        loadComments()
    }

    /**
     * On reconnect, reloads only when no list response has arrived yet, or when the page number
     * has moved past the last answered one. For example, page 2 is answered (comparePageNumber 2),
     * then the scroll listener raises pagenum to 3 while offline; after reconnecting, 3 > 2, so
     * page 3 is requested. With pagenum still 2, nothing is reloaded.
     */
    override fun onConnectionStateChanged(isConnected: Boolean) {
        if (isConnected) {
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
            // Restores the button state that the text watcher would show for the current text,
            // since the watcher only reacts to edits.
            val commentBox = findViewById<AppCompatEditText>(ViewIds.commentbox)
            val txtComment = commentBox.text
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
            // Offline, the retry footer is shown and posting is blocked. The whole list gives way
            // to the no-internet layout only when nothing has been loaded or posted yet.
            commentsAdapter?.setRetryState(true, "Load more")
            findViewById<ImageView>(ViewIds.comments_post_btn).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.comments_post_btn_enable).visibility = View.GONE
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


    /**
     * Handles the adapter's long-click callback by the clicked view's id: like, share, and the
     * image or video share for fn_whatsapp_icon, where position indexes headerList. Other ids fall
     * through with no action.
     */
    override fun onItemLongClick(view: View, position: Int) {
        when (view.id) {

            R.id.comments_like_iv -> {
                if (NetworkChangeReceiver.isConnected()) {
                    likePost()
                } else {
                    showWarningToast("No internet connection")
                    return
                }
            }
            R.id.comments_fans_iv -> {
                if (NetworkChangeReceiver.isConnected()) {
                    return
                }
            }

            R.id.share_icon -> showShareDialog()
            R.id.fn_whatsapp_icon -> {
                // An image header is shared through requestBranchLink with the image view. A video
                // header sets isWhatsapp and downloads its thumbnail, so the later shareBitmap
                // call uses the get_branch_data tag. Both paths need a non-null postUrl.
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
                    if (commentsAdapter?.headerList!![position].mediaType.equals("video")) {
                        val postId = commentsAdapter?.headerList!![position].postId!!
                        val thumbnailurl = commentsAdapter?.headerList!![position].videoInfo!!.thumbnail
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
     * Sticky subscriber, so a BitmapEvent posted while the activity was stopped is handled on the
     * next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BitmapEvent?) {
        if (event != null) {
            // The bitmap (a video thumbnail fetched for sharing) is shared for event.postId.
            shareBitmap(event.btm, event.postId)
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
     * Handles a ShareImageEvent the same way as a BitmapEvent: the bitmap goes to shareBitmap with
     * the event's postId, and the sticky copy is then removed.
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
     * Stores the view to capture and clears bitmapVideo, so the get_branch_data response shares a
     * picture of imageview. Without the storage permission, it only requests the permission.
     */
    private fun requestBranchLink(id: Int, imageview: View) {
        imageViewfordeeplink = imageview
        bitmapVideo = null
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
            val url = NotificationUrls.mediaLinkUrl(
                id,
                "post"
            )
            ServerRequest(
                this@NewCommentActivity,
                Request.Method.GET,
                url,
                "get_branch_data",
                this@NewCommentActivity,
                RequestHelper.getHeaders()
            )
        }
    }

    /**
     * Keeps data as the image for the pending share, then asks for the post's media link. Both
     * tags use the same URL. get_branch_data shares through FontUtils.shareImage, and
     * get_branch_data_other shares through shareContent.
     */
    fun shareBitmap(data: Bitmap, sharePostId: Int) {
        bitmapVideo = data
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
        } else {
            val url: String
            if (isWhatsapp) {
                url = NotificationUrls.mediaLinkUrl(sharePostId, "post")
                ServerRequest(this, Request.Method.GET, url, "get_branch_data", this@NewCommentActivity, RequestHelper.getHeaders())
            } else {
                url = NotificationUrls.mediaLinkUrl(sharePostId, "post")
                ServerRequest(this, Request.Method.GET, url, "get_branch_data_other", this@NewCommentActivity, RequestHelper.getHeaders())
            }
        }
    }

    /**
     * Works like requestBranchLink but is tagged get_branch_data_other, so the response goes
     * through shareContent with a capture of view.
     */
    fun shareDeepLink(sharePostId: Int, view: View) {
        imageViewfordeeplink = view
        bitmapVideo = null
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
        } else {
            val url = NotificationUrls.mediaLinkUrl(sharePostId, "post")
            ServerRequest(this, Request.Method.GET, url, "get_branch_data_other", this@NewCommentActivity, RequestHelper.getHeaders())
        }
    }

    /**
     * Chooses the dialog for a tapped comment. The user's own comment gets Edit and Delete, any
     * comment on the user's own post or moment gets Copy and Delete, and everything else gets
     * Copy; the moment list is checked first. For example, session user 7 taps a comment by user 9
     * under a post whose user_id is 7, so showCopyDeleteDialog opens.
     */
    override fun onItemClick(view: View, position: Int) {
        val commentsMoments : List<Comment.CommentItem>? = commentsAdapter?.getCommentsListMoments()
        if(commentsMoments != null && commentsMoments.size !=0) {
            val comment_id = commentsMoments[position].getUserId()
            if (comment_id == UserSession.getUserId(this)) {
                showEditDeleteDialog(position)
                return
            }
        }

        val comments : List<Comment.CommentItem>? = commentsAdapter?.getCommentList()
        if(comments != null && comments.size !=0) {
            val comment_id = comments[position].getUserId()
            if (comment_id == UserSession.getUserId(this)) {
                showEditDeleteDialog(position)
                return
            }
        }

        if( comments != null && comments.size !=0) {
            if (user_id == UserSession.getUserId(this)) {
                showCopyDeleteDialog(position)
                return
            }
        }

        if( commentsMoments != null && commentsMoments.size !=0) {
            if (user_id == UserSession.getUserId(this)) {
                showCopyDeleteDialog(position)
                return
            }
        }

        showCopyDialog(position)
        return
    }

    /* ApiCallback Handling */

    override fun onRequestStarted(tag: String?) {
        // isLoading is true while a footer shows the next-page load. In that case the full-screen
        // loader and progress dialog are skipped and the list stays visible.
        when (tag) {
            "share_on_myprofile" -> showShortToast("Sharing on timeline...!")
            "DELETE_COMMENT" -> FontUtils.showProgressDialog(this, "Please wait...")
            "get_comments_moments" -> if (!isLoading) {
                findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
                FontUtils.showProgressDialog(this, "Loading")
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.GONE
            }
            "get_comments" -> if (!isLoading) {
                findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
                FontUtils.showProgressDialog(this, "Loading")
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.GONE
            }
        }
    }

    /**
     * Undoes the loader state from onRequestStarted for failed list and delete requests. Other
     * tags get no error handling here.
     */
    override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
        when (tag) {
            "DELETE_COMMENT" -> FontUtils.hideProgressDialog(this)
            "get_comments_moments" -> {
                findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                FontUtils.hideProgressDialog(this)
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }
            "get_comments" -> {
                findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                FontUtils.hideProgressDialog(this)
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }
        }
    }

    /**
     * Sends the plain-post request 2000 ms after the call. An edit posts id and text to the edit
     * URL; a new comment posts post_id and reply to the comments URL. page_id is added only when
     * from_pitstop is false, admin_for_page is "admin" and page_id is known. from_pitstop!! throws
     * inside the delayed block if from_pitstop is null.
     */
    private fun postComment(id: Int, commenttext: String, editable: Boolean) {
        if (editable == true) {
            Handler().postDelayed({
                val url: String = CommentUrls.editCommentUrl()
                val jsonRequest = JSONObject()
                try {
                    val commentId = id
                    jsonRequest.put("id", commentId)
                    val text = commenttext
                    jsonRequest.put("text", text)
                    if (!from_pitstop!!) {
                        if (!admin_for_page.isNullOrEmpty()) {
                            if (admin_for_page == "admin" && page_id != null) {
                                val adminPageId = page_id!!
                                jsonRequest.put("page_id", adminPageId)
                            }
                        }
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
                ServerRequest(this@NewCommentActivity, Request.Method.POST, url, "post_a_comment_tag", this@NewCommentActivity, RequestHelper.getHeaders(), jsonRequest.toString())
            }, 2000)
        } else {
            Handler().postDelayed({
                val url: String = CommentUrls.commentsListUrl()
                val jsonRequest = JSONObject()
                try {
                    val postId = id
                    jsonRequest.put("post_id", postId)
                    val reply = commenttext
                    jsonRequest.put("reply", reply)
                    if (!from_pitstop!!) {
                        if (!admin_for_page.isNullOrEmpty()) {
                            if (admin_for_page == "admin" && page_id != null) {
                                val adminPageId = page_id!!
                                jsonRequest.put("page_id", adminPageId)
                            }
                        }
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
                ServerRequest(this@NewCommentActivity, Request.Method.POST, url, "post_a_comment_tag", this@NewCommentActivity, RequestHelper.getHeaders(), jsonRequest.toString())
            }, 2000)
        }

        Handler().postDelayed({
            val commentBox = findViewById<AppCompatEditText>(R.id.commentbox)
            commentBox?.text?.clear()
        }, 300)
    }

    /**
     * Hands the thumbnail URL and the post id to FacebookShareTask. In this class, bitmap shares
     * are driven by the BitmapEvent and ShareImageEvent subscribers.
     */
    private fun downloadImage(videoThumbnailId: Int, videoThumbnailLink: String) {
        FacebookShareTask(videoThumbnailId).execute(videoThumbnailLink)
    }

    /**
     * Retried from onActivityResult. It uses postion as the index into the header list and asks
     * for that post's media link under get_branch_data, whose response captures thumbnail_image1
     * unless bitmapVideo is set.
     */
    private fun shareCommentDeepLink(thumbnail_image1: View) {
        imageViewfordeeplink = thumbnail_image1
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
        } else {
            // Only the first header entry is checked before the selected one is used
            if (commentsAdapter != null && commentsAdapter?.getHeaderList() != null && commentsAdapter?.getHeaderList()!!.size > 0 && commentsAdapter?.getHeaderList()!![0].getPostId() != null) {
                val sharePostId = commentsAdapter?.getHeaderList()!![postion].getPostId()!!.toInt()
                val url = NotificationUrls.mediaLinkUrl(sharePostId, "post")
                showProgress()
                ServerRequest(this, Request.Method.GET, url, "get_branch_data", this@NewCommentActivity, RequestHelper.getHeaders())
            }
        }
    }

    /**
     * Sends the image URI as EXTRA_STREAM together with the link text through a chooser.
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the URI. Exceptions are caught
     * and dropped.
     */
    private fun shareContent(imageURI: Uri, shareLinkText: String) {
        try {
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            i.putExtra(Intent.EXTRA_STREAM, imageURI)
            val sAux = "Click to view :- $shareLinkText"
            i.putExtra(Intent.EXTRA_TEXT, sAux)
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(i, "Share"))
        } catch (e: Exception) {
            e.stackTrace
        }
    }


    // Routes each server response by its tag and updates the comment adapter and the page state.
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
           "post_a_comment_tag" -> {
                val comment = response as? PostCommentResponse
                if (comment != null) {

                    // Status 1 is handled as success here, and status 0 shows the server message
                    // further down. Any other status value does nothing.
                    if (comment.status != null && comment.status == 1) {
                        // Edit answers from both postComment and postMomentComment arrive here,
                        // since both use this tag. The item at postion in the chosen snapshot gets
                        // commentText and the server's createdAt, and then isEditComment is
                        // cleared.
                        if (isEditComment == true){
                            if (match_moment !== null) {
                                commentListMoment[postion].isSuccessfullPosted = true
                                commentListMoment[postion].isCommentEdit = true
                                commentListMoment[postion].comment = commentText
                                commentListMoment[postion].isNewComment = false
                                commentListMoment[postion].createdAt = comment.comment.createdAt
                                commentsAdapter?.updateCommentMoment(commentListMoment[postion], postion)
                                }
                            else if (momentData !== null) {
                                commentListMoment[postion].isSuccessfullPosted = true
                                commentListMoment[postion].isCommentEdit = true
                                commentListMoment[postion].comment = commentText
                                commentListMoment[postion].isNewComment = false
                                commentListMoment[postion].createdAt = comment.comment.createdAt
                                commentsAdapter?.updateCommentMoment(commentListMoment[postion], postion)
                                }

                                else if (portfolioData !== null) {
                                commentListMoment[postion].isSuccessfullPosted = true
                                commentListMoment[postion].isCommentEdit = true
                                commentListMoment[postion].comment = commentText
                                commentListMoment[postion].isNewComment = false
                                commentListMoment[postion].createdAt = comment.comment.createdAt
                                commentsAdapter?.updateCommentMoment(commentListMoment[postion], postion)
                                }
                            else {
                                commentList[postion].isSuccessfullPosted = true
                                commentList[postion].isCommentEdit = true
                                commentList[postion].comment = commentText
                                commentList[postion].isNewComment =false
                                commentList[postion].createdAt = comment.comment.createdAt
                                commentsAdapter?.updateComment(commentList[postion], postion)
                                }
                            isEditComment = false;
                        } else {
                            // For a new comment, the final item is built from the server's copy
                            // plus the session user's avatar and name, with the same page fields
                            // that onClick used for the pending item.
                            val commentItem = FeedResponse.CommentPage.CommentItem()
                            commentItem.isNewComment =true
                            commentItem.userId = UserSession.getUserId(this@NewCommentActivity)
                            commentItem.avatar = UserSession.getProfileImage(this@NewCommentActivity)
                            commentItem.name = UserSession.getUserName(this@NewCommentActivity)
                            commentItem.createdAt = comment.comment.createdAt
                            commentItem.comment = comment.comment.text
                            commentItem.isSuccessfullPosted = true
                            commentItem.id = comment.comment.id
                            commentItem.postId = comment.comment.postId
                            val pagedata = FeedResponse.PageOwner()

                            if (admin_for_page != null && admin_for_page == "admin"){
                                if(!(from_pitstop ?: throw(NullPointerException()))){
                                    commentItem.isPageComment =1
                                }

                            }

                            if (imageForPageAdmin!=null){
                                pagedata.image = imageForPageAdmin
                            }
                            if (nameForPageAdmin!=null){
                                pagedata.name = nameForPageAdmin
                            }
                            if (admin_for_page!=null){
                                pagedata.userType = admin_for_page
                            }
                            if (page_id!=null){
                                pagedata.id = page_id
                            }
                            pagedata.fromPitstop = from_pitstop ?: throw(NullPointerException())
                            commentItem.pageData = pagedata

                            // The new comment goes to the position of the last item marked with 1
                            var commentEditPosition = 0
                            // With sync values 1, 0, 1, 0 the loop ends at 2. With no item marked
                            // 1, it stays at 0, where onClick inserted the pending comment. The
                            // throws fire if the adapter has no comment list.
                            for (i in 0 until (commentsAdapter?.commentList ?: throw(NullPointerException())).size) {
                                if ((commentsAdapter?.commentList ?: throw(NullPointerException()))[i].sync == 1){
                                    commentEditPosition = i;
                                }
                            }
                            commentsAdapter?.updateComment(commentItem, commentEditPosition)
                            commentsAdapter?.incrementHeaderCount()
                        }
                        isCommentPost = true;
                        }
                    if (comment.status != null && comment.status == 0) {
                        showSuccessToast(comment.message)
                        }
                    }
                else {
                    showSuccessToast("Something went wrong")
                }
            }

            "post_a_moments_comment_tag" -> {
                    val comment = response as? PostCommentResponse
                if (comment != null) {
                // Moment answers get no status check: any parsed response fills the slot found
                // below with an item holding the server's text and id.
                val commentItem = MomentCommentResponse.CommentPage.CommentItem()
                commentItem.isNewComment = true
                commentItem.userId = UserSession.getUserId(this@NewCommentActivity)
                commentItem.comment = comment.comment.text
                commentItem.isSuccessfullPosted = true
                commentItem.id = comment.comment.id.toInt()
                // The new comment goes to the position of the last item marked with 1
                var commentEditPosition = 0
                for (i in 0 until (commentsAdapter?.commentsListMoments ?: throw(NullPointerException())).size) {
                    if ((commentsAdapter?.commentsListMoments ?: throw(NullPointerException()))[i].sync == 1){
                        commentEditPosition = i;
                    }
                }
                commentsAdapter?.updateCommentMoment(commentItem, commentEditPosition)
                } else {
                    showSuccessToast("Something went wrong")
                }

            }
            "post_moment_like" -> {
                val response = response as? MomentLikeResponse
                if(response!=null){
                    // Only status "1" (compared ignoring case) with type liked or unliked is
                    // passed on. Every source branch forwards response.type the same way.
                    if (response.status.equals("1" , true)){
                        if (response.type != null && response.type == "liked") {
                            if (momentData !== null){
                                commentsAdapter?.handleMessage(response.type)
                            }
                            else if (portfolioData !== null){
                                commentsAdapter?.handleMessage(response.type)
                            }

                            else if (match_moment !== null){
                                commentsAdapter?.handleMessage(response.type)
                            }

                        } else if (response.type != null && response.type == "unliked") {
                            if (momentData !== null){
                                commentsAdapter?.handleMessage(response.type)
                            }
                            else if (portfolioData !== null){
                                commentsAdapter?.handleMessage(response.type)
                            }

                            else if (match_moment !== null){
                                commentsAdapter?.handleMessage(response.type)
                            }

                        }
                    }
                }
            }
            "post_fan" -> {
                    val fan = response as? FanResponse
                if (fan != null) {
                    if (fan.status != null && fan.status == "0") {
                        showSuccessToast(fan.message)
                        }
                    }
            }

            "get_comments" -> {
                val res = response as? FeedResponse

                if (res != null) {
                    if (res.status == 1) {
                        // The post owner's id is kept for onItemClick's Copy and Delete choice.
                        if (res.post!=null && res.post.isNotEmpty()) {
                          if (res.post[0]!=null && res.post[0].user!=null && res.post[0].user.userId!=null) {
                              user_id = res.post[0].user.userId
                          }
                        }

                        // The adapter is cleared on page 1 or when the refresh layout is refreshing.
                        // In those cases this page replaces the list instead of being appended.
                        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing || pagenum == 1) {
                            commentsAdapter?.clearComments()
                        }
                        if (isLoading) {
                            commentsAdapter?.removeLoadingComment()
                        }
                        if (res.post != null && res.post.size != 0) {
                            isCommentPost = true
                            // Headers are added only while the header list is empty, so later
                            // pages don't add the post again.
                            if (commentsAdapter?.headerList?.size == 0) {
                                for (i in 0 until res.post.size) {
                                    commentsAdapter?.addHeader(res.post[i])

                                }
                            }
                        }
                        if (res.post!=null && res.post.size !=0){
                            for (i in 0 until res.post.size) {
                                // When several posts carry a page, the values of the last such
                                // post remain.
                                if (res.post[i].page!=null) {
                                    page_id = res.post[i].page.id
                                    nameForPageAdmin = res.post[i].page.name
                                    imageForPageAdmin = res.post[i].page.image
                                    admin_for_page = res.post[i].page.userType
                                    is_page_post = res.post[i].isPagePost
                                }
                            }
                        }
                        // Now that admin_for_page is known, the avatar is reloaded: the page image
                        // for a page admin, and the session image otherwise. This step is skipped
                        // when from_pitstop is true.
                        if (!(from_pitstop ?: throw(NullPointerException()))) {
                        if (admin_for_page != null && admin_for_page == "admin") {
                            ImageLoader.loadImage(this, findViewById<CircleImageView>(R.id.user_avatar), imageForPageAdmin)
                        }
                            else {
                                ImageLoader.loadImage(
                                    this,
                                    findViewById<CircleImageView>(R.id.user_avatar),
                                    UserSession.getProfileImage(this@NewCommentActivity)
                                )
                            }
                        }

                        if (res.comments != null && res.comments.data!=null && res.comments.data.isNotEmpty()) {
                            isCommentPost = true
                            for (i in 0 until res.comments.data.size) {
                                if(res.comments.data[i]!==null) {
                                    if (res.comments.data[i].pageData != null ) {
                                        // Each comment's PageOwner receives this activity's
                                        // from_pitstop flag before the comment is added.
                                        res.comments.data[i].pageData.fromPitstop = from_pitstop ?: throw(NullPointerException())
                                    }
                                }

                                commentsAdapter?.addComment(res.comments.data[i])
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE

                        }
                        // This runs 500 ms later. If page 1 has already triggered page 2, pagenum
                        // is 2 by then, which the test allows, so the list still scrolls to its
                        // last item.
                        Handler().postDelayed({
                            // Scroll to the newest comment after the first pages load
                            if (pagenum == 2 || pagenum == 1) {
                                if (res.comments?.data != null) {
                                    if ((res.comments?.data?.size ?: throw(NullPointerException())) > 0) {
                                        val recyclerView = findViewById<Container>(R.id.commentRecycleview)
                                        recyclerView?.let { x -> x.scrollToPosition((commentsAdapter?.getItemCount() ?: throw(NullPointerException())) - 1) }
                                    }
                                }
                            }
                        }, 500)
                        // Page 1 with a nextPageUrl raises pagenum to 2 and fetches that page at
                        // once, with no footer. Page 2 with a nextPageUrl adds the loading footer
                        // and waits for the scroll listener. Without a nextPageUrl, paging stops.
                        if (res.comments != null && res.comments.nextPageUrl != null) {
                            shouldLoadNextPage = true
                            if (pagenum >= 2) {
                                isLoading = true
                                commentsAdapter?.addLoadingComment()
                            } else {
                                pagenum += 1
                                loadComments()

                            }
                        } else {
                            shouldLoadNextPage = false

                        }
                    }
                    // Status 0 shows the server message and then closes the activity.
                    if (res.status == 0) {
                        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                        showShortToast(res.message)
                        finish()
                    }
                    if (pagenum >= 2) {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE
                    } else {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE
                    }
                    FontUtils.hideProgressDialog(this)
                    // Recorded after every parsed response, whatever its status, for use by
                    // onConnectionStateChanged.
                    comparePageNumber = pagenum
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false

                } else {

                    // A response that could not be parsed shows the retry footer with an error
                    // text.
                    commentsAdapter?.setRetryState(true,"Some error may occure, Please try again")
                    findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                }
                findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }

            "get_comments_moments" -> {
                val res = response as? MomentCommentResponse
                if (res != null) {

                    // Same flow as get_comments, except that the moment header is taken from
                    // res.data and comments are appended through the moment methods.
                    if (res.status == 1) {
                        if(res.data!=null) {
                            if(res.data.user!=null) {
                                user_id = res.data.user.userId
                            }
                        }
                        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing || pagenum == 1) {
                            commentsAdapter?.clearMoments()
                        }
                        if (isLoading) {
                            commentsAdapter?.removeLoadingMoment()
                        }
                        if (res.data != null) {
                            isCommentPost = true
                            if (commentsAdapter?.headerListMoments?.size == 0) {
                                // res.data is the moment itself. It is added as the header only
                                // while no moment header exists, and its user id became user_id
                                // above.
                                commentsAdapter?.addHeaderMoment(res.data)

                            }
                        }
                        if (res.comments != null && res.comments.data!=null && res.comments.data.isNotEmpty()) {
                            isCommentPost = true
                            for (i in 0 until res.comments.data.size) {
                                commentsAdapter?.appendCommentMoment(res.comments.data[i])
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE

                        }
                        Handler().postDelayed({
                            // Scroll to the newest comment after the first pages load
                            if (pagenum == 2 || pagenum == 1) {
                                if (res.comments?.data != null) {
                                    if ((res.comments?.data?.size ?: throw(NullPointerException())) > 0) {
                                        val recyclerView = findViewById<Container>(R.id.commentRecycleview)
                                        recyclerView?.let { x -> x.scrollToPosition((commentsAdapter?.getItemCount() ?: throw(NullPointerException())) - 1) }
                                    }
                                }
                            }
                        }, 500)
                        if (res.comments != null && res.comments.nextPageUrl != null) {
                            shouldLoadNextPage = true
                            if (pagenum >= 2) {
                                isLoading = true
                                commentsAdapter?.addLoadingMoment()
                            } else {
                                pagenum += 1
                                loadComments()

                            }
                        } else {
                            shouldLoadNextPage = false

                        }
                    }
                    // Status 0 shows the message in the retry footer and then closes the activity.
                    if (res.status == 0) {
                        commentsAdapter?.setRetryState(true,res.message)
                        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                        finish()
                    }
                    if (pagenum >= 2) {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE
                    } else {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE
                    }
                    FontUtils.hideProgressDialog(this)
                    comparePageNumber = pagenum

                } else {

                    commentsAdapter?.setRetryState(true,"Some error may occure, Please try again")
                    findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                }
                findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }


            "post_like_tag" -> {
                // A FeedPost carrying only isLiked is passed to handleHeaderChange. The two
                // branches differ only in whether likeStatus is "1" or "0".
                val like = response as? LikeResponse
                if (like != null) {

                    if (like.status != null && like.status == "1") {
                        if (like.likeStatus != null && like.likeStatus == "1") {

                            val head = FeedResponse.FeedPost()
                            head.isLiked = like.likeStatus
                            commentsAdapter?.handleHeaderChange(head)
                        } else if (like.likeStatus != null && like.likeStatus == "0") {

                            val head = FeedResponse.FeedPost()
                            head.isLiked = like.likeStatus
                            commentsAdapter?.handleHeaderChange(head)
                        }

                    }
                    if (like.status != null && like.status == "0") {
                        showSuccessToast(like.message)
                    }

                }
            }


            "DELETE_COMMENT" -> {
                // Parsed as InterestResponse. On status 1, the item at postion is removed. The
                // progress dialog shown by onRequestStarted is hidden for every answer that
                // reaches this branch.
                val res = response as? InterestResponse
                if (res != null) {

                    if (res.status != null) {
                        if (res.status == 1){
                            commentsAdapter?.removeItemAt(postion)
                            commentsAdapter?.decrementHeaderCount()
                        }

                        if (res.status == 0) {
                            showSuccessToast(res.message)
                        }
                    }

                } else {
                    showSuccessToast("Something went wrong")

                }
                FontUtils.hideProgressDialog(this)
            }

            "brance_share_other" -> {
                // The url in the answer is shared as text only, with no image.
                val branchdata = response as? BranchDataResponse
                if (branchdata != null) {

                    var branchData = branchdata.url
                    shareText(branchData)

                }
            }

            "get_branch_data" -> {
                // The image shared with the link is bitmapVideo when it is set, and otherwise a
                // capture of imageViewfordeeplink. isWhatsapp is reset after a parsed answer.
                val branchdata = response as? BranchDataResponse
                if (branchdata != null) {

                    var branchData = branchdata.url

                    if (bitmapVideo!=null){
                        FontUtils.shareImage(this@NewCommentActivity, FontUtils.getImageUri(this@NewCommentActivity, bitmapVideo), branchData)
                    } else {
                        FontUtils.shareImage(this@NewCommentActivity, FontUtils.getImageUri(this@NewCommentActivity, FontUtils.getBitmapFromView(imageViewfordeeplink)), branchData)
                    }
                    isWhatsapp =false
                } else {
                    showSuccessToast("Something went wrong!")
                }
            }

            "get_branch_data_other" -> {
                // bitmapVideo takes priority over the captured view. With neither set, a "Content
                // not found!" toast is shown and nothing is shared.
                if (bitmapVideo!=null){
                    val branchdata = response as? BranchDataResponse
                    if (branchdata != null) {

                        var branchData = branchdata.url

                        shareContent(FontUtils.getImageUri(this@NewCommentActivity, bitmapVideo), branchData)
                    } else {
                        showSuccessToast("Something went wrong!")
                    }

                } else if (imageViewfordeeplink!=null){
                    val branchdata = response as? BranchDataResponse
                    if (branchdata != null) {

                        var branchData = branchdata.url

                        shareContent(FontUtils.getImageUri(this@NewCommentActivity, FontUtils.getBitmapFromView(imageViewfordeeplink)), branchData)
                    } else {
                        showSuccessToast("Something went wrong!")
                    }
                } else   {

                    Toast.makeText(this@NewCommentActivity,"Content not found!",Toast.LENGTH_SHORT).show()
                }

            }


            "share_on_myprofile" -> {
                // The server message is shown for any parsed answer: through showErrorToast when
                // status is "1", and through showSuccessToast otherwise.
                val shareResponse = response as? ShareResponse
                if (shareResponse != null ){

                    if (shareResponse.status != null && shareResponse.status == "1"){
                        showErrorToast(shareResponse.message)
                    } else {
                        showSuccessToast(shareResponse.message)
                    }
                }
            }


        }
    }
}

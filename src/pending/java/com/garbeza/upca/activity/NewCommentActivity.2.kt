package com.garbeza.upca.activity

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.DialogActivity.SharedWithFriendDialogFragment
import com.garbeza.upca.listener.CustomGridLayoutManager
import com.garbeza.upca.R
import com.garbeza.upca.adapters.FeedAdapter
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.feed.MomentsResponse.MatchMoment
import com.garbeza.upca.model.response.feed.MomentsResponse
import com.garbeza.upca.model.response.moments.MomentResponse
import com.garbeza.upca.model.response.portfolio.data.PortfolioData
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.CommentUrls
import com.garbeza.upca.urls.NotificationUrls
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import j.a.a.c_2
import org.json.JSONException
import org.json.JSONObject

class NewCommentActivity : BaseActivity(), NetworkChangeReceiver.ConnectionListener,
    ApiCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FeedAdapter.OnItemClickListener {
    var postId: Int? = null
    var postIdNotif: Int? = null
    private var momentData: MomentResponse.MomentPage.MomentData? = null
    private var match_moment: MatchMoment? = null
    private var portfolioData: PortfolioData? = null
    var shouldLoadNextPage: Boolean = false
    private var mLayoutManager: CustomGridLayoutManager? = null
    private var commentsAdapter: FeedAdapter? = null
    private var isRefresh = false
    /**
     * This request code identifies the storage permission result.
     */
    private var PERMISSIONS_STORAGE = 1010
    var pagenum = 1
    private var selector: c_2 = c_2.a

    private fun setupRecyclerView() {
        mLayoutManager = CustomGridLayoutManager(this)
        commentsAdapter = FeedAdapter(this)
        findViewById<Container>(R.id.commentRecycleview).layoutManager = mLayoutManager
        findViewById<Container>(R.id.commentRecycleview).adapter = commentsAdapter
        // The adapter also acts as Toro's cache manager, keeping each item's playback state when
        // views are recycled.
        findViewById<Container>(R.id.commentRecycleview).cacheManager = commentsAdapter
        findViewById<Container>(R.id.commentRecycleview).playerSelector = selector
        // Each player starts playback after a 500 ms delay.
        findViewById<Container>(R.id.commentRecycleview).setPlayerDispatcher { 500 }
        findViewById<Container>(R.id.commentRecycleview).setPlayerInitializer { PlaybackInfo() }
        commentsAdapter?.setOnItemClickListener(this)

        // This cast only works while CustomGridLayoutManager is a LinearLayoutManager. Container
        // is looked up as a RecyclerView through the same id.
        val layoutManager =
            findViewById<RecyclerView>(R.id.commentRecycleview)?.layoutManager as LinearLayoutManager

        findViewById<RecyclerView>(R.id.commentRecycleview)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val currentFirstItem = layoutManager.b()
                val halfVisibleRange = Math.abs(layoutManager.d() - currentFirstItem) / 2

                totalItemCount = layoutManager.q()
                lastVisibleItem = layoutManager.d()

                // Load the next page once the list is scrolled close to its end
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (shouldLoadNextPage) {
                        // pagenum is incremented before loadComments because the URL is built from
                        // it.
                        pagenum += 1
                        loadComments()
                        // This is cleared right after the request is sent. Later scroll events
                        // then cannot request the same page again until the flag is set true once
                        // more.
                        shouldLoadNextPage = false
                    }
                }
            }
        })

    }

    private fun loadComments() {
        // Check if we have internet connection

        if (NetworkChangeReceiver.isConnected()) {
            lateinit var url: String
            // Only the first non-null source in this order is used: postId, postIdNotif,
            // momentData, match_moment, then portfolioData. If none is set, no request is sent.
            when {
                postId != null -> {
                    url = CommentUrls.commentsUrl(postId!!, pagenum)
                    ServerRequest(
                        this,
                        0,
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
                        0,
                        url,
                        "get_comments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )
                }
                // When a moment's a() is true, replies are fetched a page at a time. Otherwise the
                // moment's comments are fetched without pagenum, so every page produces the same
                // request. a() must not be null here, or the !! throws.
                momentData != null && momentData?.c() != null -> if (momentData?.a()!!) {
                    val url = CommentUrls.commentRepliesPageUrl(
                        pagenum,
                        momentData?.d().toString()
                    )
                    ServerRequest(
                        this,
                        0,
                        url,
                        "get_comments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )

                } else {
                    url = CommentUrls.momentCommentsUrl(momentData?.c().toString())
                    ServerRequest(
                        this,
                        0,
                        url,
                        "get_comments_moments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )
                }
                match_moment != null && match_moment?.b() != null -> {
                    url = CommentUrls.momentCommentsUrl(match_moment?.b().toString())
                    ServerRequest(
                        this,
                        0,
                        url,
                        "get_comments_moments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )

                }
                portfolioData != null && portfolioData?.b() != null -> {
                    url = CommentUrls.momentCommentsUrl(portfolioData?.b().toString())
                    ServerRequest(
                        this,
                        0,
                        url,
                        "get_comments_moments",
                        this,
                        RequestHelper.getHeaders(),
                        null
                    )
                }
            }

        } else {
            // The full no-internet screen replaces the list only on a refresh. When paging fails
            // offline, the list stays visible.
            if (!shouldLoadNextPage && isRefresh) {
                //Load no internet template
                findViewById<LinearLayout>(R.id.no_internet_available_layout).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(R.id.postcommentlayout).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
            }
            // The refresh spinner is stopped on every offline attempt so it does not keep
            // spinning.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                false
        }

    }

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
                // This throws if the text sequence is null.
                val length = charSequence?.length!!
                // The enabled post button needs both text and a connection. Connectivity is only
                // rechecked when the text changes.
                if (length > 0  && NetworkChangeReceiver.isConnected()){
                    findViewById<ImageView>(R.id.comments_post_btn).visibility = View.GONE
                    findViewById<ImageView>(R.id.comments_post_btn_enable).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.comments_post_btn).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.comments_post_btn_enable).visibility = View.GONE
                }
                // A leading space clears the whole box, so a comment can never begin with a space.
                // The clear fires onTextChanged again with length 0, which switches back to the
                // disabled button.
                if (charSequence.toString().startsWith(" ")) {
                    findViewById<AppCompatEditText>(R.id.commentbox).text?.clear()

                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Empty
            }
        })
    }

    private fun showShareDialog() {
        val items = arrayOf<CharSequence>("My Timeline", "Share with friends", "Share on Facebook", "Other", "Cancel")
        val builder = AlertDialog.Builder(this)
        // Options are matched by label, so changing any text in items means changing the matching
        // comparison below as well.
        builder.setItems(items) { dialog, which ->
            if (items[which] == "My Timeline") {
                if (NetworkChangeReceiver.isConnected()) {

                    shareToMyProfile()
                } else {
                    showWarningToast("No internet connection")
                }
            } else if (items[which] == "Share with friends") {
                // The id to share is taken in this order: postId, postIdNotif, portfolioData,
                // momentData, match_moment. If none is set, no dialog is shown.
                if (postId != null) {
                    SharedWithFriendDialogFragment.newInstance(postId.toString())
                        .show(supportFragmentManager.a(), "FullScreenDialog")
                } else if (postIdNotif != null) {
                    SharedWithFriendDialogFragment.newInstance(postIdNotif.toString())
                        .show(supportFragmentManager.a(), "FullScreenDialog")
                }
                else {
                    // Portfolio is checked before moments here, which is the reverse of
                    // loadComments.
                    if (portfolioData != null){
                        SharedWithFriendDialogFragment.newInstance(portfolioData?.c().toString())
                            .show(supportFragmentManager.a(), "FullScreenDialog")
                    }
                    else if(momentData != null) {
                    SharedWithFriendDialogFragment.newInstance(momentData?.d().toString())
                        .show(supportFragmentManager.a(), "FullScreenDialog")
                }
                    else if(match_moment != null) {
                        SharedWithFriendDialogFragment.newInstance(match_moment?.c().toString())
                            .show(supportFragmentManager.a(), "FullScreenDialog")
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

    private fun deleteComment(commentId: Int) {
        val url = CommentUrls.deleteCommentUrl()
        val jsonObject = JSONObject()
        try {
            // If put fails, the request is still sent, with an object that has no comment_id.
            jsonObject.put("comment_id", commentId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ServerRequest(
            this,
            1,
            url,
            "DELETE_COMMENT",
            this,
            RequestHelper.getHeaders(),
            jsonObject.toString()
        )
    }

    private fun shareBranchLink(id:Int) {

        // Without storage permission, this call only asks for it and fetches no link. The link is
        // requested only when permission is already granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                PERMISSIONS_STORAGE
            )

        } else {
            // The link is requested for type "post" using the given id.
            var url = NotificationUrls.mediaLinkUrl(id,"post")

            ServerRequest(
                this,
                0,
                url,
                "brance_share_other",
                this,
                RequestHelper.getHeaders()
            )

        }
    }

}

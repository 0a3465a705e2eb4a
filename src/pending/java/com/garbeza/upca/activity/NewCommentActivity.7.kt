package com.garbeza.upca.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.FeedAdapter
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.feed.model.FeedResponse as MomentCommentsResponse
import com.garbeza.upca.feed.model.FeedResponse as PostCommentsResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.CommentUrls
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.utils.FacebookShareTask
import com.garbeza.upca.utils.FontUtils
import org.json.JSONException
import org.json.JSONObject

class NewCommentActivity : BaseActivity(), NetworkChangeReceiver.ConnectionListener, ApiCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FeedAdapter.OnItemClickListener {

    private var commentsAdapter: FeedAdapter? = null
    private var user_id: Int? = null
    private var imageViewfordeeplink: View? = null
    /**
     * One request code serves all three share paths, so a permission result cannot tell which
     * share asked.
     */
    private val PERMISSIONS_STORAGE = 1010
    private var bitmapVideo: Bitmap? = null
    private var isWhatsapp: Boolean = false
    private var isLoading: Boolean = false
    private var postion: Int = 0

    /**
     * The bitmap is stored before the permission check. Without permission this call only asks for
     * it and sends no request.
     */
    fun shareBitmap(data: Bitmap, sharePostId: Int) {
        bitmapVideo = data
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
        } else {
            val url: String
            // Both branches build the same URL. Only the identifier differs, and it is what tells
            // the two cases apart when the response arrives.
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
     * As with shareBitmap, a missing storage permission means only the request is made. The view
     * is kept for later use.
     */
    fun shareDeepLink(sharePostId: Int, view: View) {
        imageViewfordeeplink = view
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
        } else {
            val url = NotificationUrls.mediaLinkUrl(sharePostId, "post")
            ServerRequest(this, Request.Method.GET, url, "get_branch_data_other", this@NewCommentActivity, RequestHelper.getHeaders())
        }
    }

    /**
     * Checks run in order and the first match wins: own comment gives edit/delete, a user_id match
     * gives copy/delete, anything else gives copy only.
     */
    override fun onItemClick(view: View, position: Int) {
        val commentsMoments : List<MomentCommentsResponse.Comment>? = commentsAdapter?.getCommentsListMoments()
        if(commentsMoments != null && commentsMoments.size !=0) {
            val comment_id = commentsMoments[position].getUserId()
            if (comment_id == UserSession.getUserId(this)) {
                showEditDeleteDialog(position)
                return
            }
        }

        val comments : List<PostCommentsResponse.Comment>? = commentsAdapter?.getCommentList()
        if(comments != null && comments.size !=0) {
            val comment_id = comments[position].getUserId()
            if (comment_id == UserSession.getUserId(this)) {
                showEditDeleteDialog(position)
                return
            }
        }

        // Reached only when the comment is not the session user's, so edit is never offered here.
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

    override fun onRequestStarted(identifier: String?) {
        // The full-screen loader and dialog appear only when isLoading is false. Otherwise the
        // list stays visible during the request.
        when (identifier) {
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
     * Errors hide both loading indicators and stop the swipe spinner. DELETE_COMMENT only has its
     * dialog dismissed.
     */
    override fun onRequestError(identifier: String?, error: VolleyError, serverError: Boolean) {
        when (identifier) {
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
     * editable picks the call: true edits comment id with key "text", false replies to post id
     * with key "reply". Both go out after 2000 ms under the same identifier "post_a_comment_tag".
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
                    // page_id is added only outside pitstop, for the "admin" role with a page id.
                    // getFromPitstop()!! throws if that value is null.
                    if (!getFromPitstop()!!) {
                        if (!getAdminForPage().isNullOrEmpty()) {
                            if (getAdminForPage() == "admin" && getPageId() != null) {
                                val adminPageId = getPageId()!!
                                jsonRequest.put("page_id", adminPageId)
                            }
                        }
                    }
                } catch (ex: JSONException) {
                    // A JSONException is only logged, and the request is still sent with whatever
                    // keys were already put.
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
                    if (!getFromPitstop()!!) {
                        if (!getAdminForPage().isNullOrEmpty()) {
                            if (getAdminForPage() == "admin" && getPageId() != null) {
                                val adminPageId = getPageId()!!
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

        // The box clears at 300 ms, well before the 2000 ms request. The payload is unaffected
        // because the text was passed in as a parameter.
        Handler().postDelayed({
            val commentBox = findViewById<AppCompatEditText>(R.id.commentbox)
            commentBox?.text?.clear()
        }, 300)
    }

    private fun downloadImage(videoThumbnailId: Int, videoThumbnailLink: String) {
        // The download runs in FacebookShareTask, keyed by videoThumbnailId.
        FacebookShareTask(videoThumbnailId).execute(videoThumbnailLink)
    }

    private fun shareCommentDeepLink(thumbnail_image1: View) {
        imageViewfordeeplink = thumbnail_image1
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
        } else {
            // Only the first header entry is checked before the selected one is used
            if (commentsAdapter != null && commentsAdapter?.getHeaderList() != null && commentsAdapter?.getHeaderList()!!.size > 0 && commentsAdapter?.getHeaderList()!![0].getPostId() != null) {
                // postion starts at 0.
                val sharePostId = commentsAdapter?.getHeaderList()!![postion].getPostId()!!.toInt()
                val url = NotificationUrls.mediaLinkUrl(sharePostId, "post")
                showProgress()
                ServerRequest(this, Request.Method.GET, url, "get_branch_data", this@NewCommentActivity, RequestHelper.getHeaders())
            }
        }
    }

    /**
     * EXTRA_STREAM is attached under type text/plain. The read grant lets the receiving app open
     * imageURI.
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
            // The chooser lets the user choose the target each time, and any exception from
            // building or starting the share is caught here.
            startActivity(Intent.createChooser(i, "Share"))
        } catch (e: Exception) {
            e.stackTrace
        }
    }
}

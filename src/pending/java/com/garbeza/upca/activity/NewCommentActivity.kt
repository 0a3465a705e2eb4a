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
import com.garbeza.upca.feed.model.FeedResponse as Comment
import com.garbeza.upca.data.model.portfolio.response.PortfolioData
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.ShareUrls
import j.a.a.c_2
import org.json.JSONObject

class NewCommentActivity : BaseActivity(), NetworkChangeReceiver.ConnectionListener,
    ApiCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    FeedAdapter.OnItemClickListener {
    private var receiver: NetworkChangeReceiver? = null
    private var imageViewfordeeplink: View? = null

    private var shouldLoadNextPage = false
    private var bitmapVideo: Bitmap? = null
    private var pagenum = 1
    private var postion = 0
    private var lastVisibleItem = 0
    private var totalItemCount: Int = 0
    private var visibleThreshold = 5
    private var comment_id: Int? = null
    private var page_id: Int? = null
    private var is_page_post: Int? = null
    private var isRefresh: Boolean = false
    private var isLoading: Boolean = false
    private var mLayoutManager: CustomGridLayoutManager? = null
    private var commentList : List<FeedResponse.CommentPage.CommentItem> = ArrayList()
    private var commentListMoment : List<Comment.CommentItem> = ArrayList()
    private var comparePageNumber: Int? = null
    private var from_pitstop: Boolean? = null
    private var user_id: Int? = null
    private var commentsAdapter: FeedAdapter? = null
    private var admin_for_page:String? = null
    private var imageForPageAdmin:String? = null
    private var nameForPageAdmin:String? = null
    private var postId: Int? = null
    private var postIdNotif: Int? = null
    private var isCommentPost = false

    private var PERMISSIONS_STORAGE: Int = 1010

    private var popupWindow: PopupWindow? = null
    private var isEditComment = false
    private var commentText: String? = null
    private var portfolioData: PortfolioData? = null
    private var momentData: MomentResponse.MomentPage.MomentData? = null
    private var match_moment: MomentsResponse.MatchMoment?= null
    private var is_page_comment: Int? = null
    private var selector : c_2 = c_2.a
    private var simpleViewAdapter: VenueImageAdapter? = null
    private var isWhatsapp:Boolean  = false

    private fun shareToMyProfile(){
        val url: String = ShareUrls.postShareUrl()
        val jsonObject = JSONObject()
        try{
            // The first non-null source wins, in this order: momentData, match_moment,
            // portfolioData, postIdNotif, then postId. If none is set the body is sent as an empty
            // JSON object.
            if(momentData != null){
                // JSONObject.put with a null value removes the key, so a source whose postId is
                // null leaves "post_id" out rather than sending null.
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
        // The request goes out even when no post_id was added; its response comes back to this
        // activity's ApiCallback under the "share_on_myprofile" tag.
        showProgressDialog()
        ServerRequest(this, 1, url, "share_on_myprofile", this,
            RequestHelper.getHeaders(), jsonObject.toString())
    }

    private fun shareToFacebook() {
        try {
            val shareDialog = ShareDialog(this)
            // When the dialog cannot show link content, nothing happens and the user gets no
            // feedback.
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                // Only the first header entry is shared. The regular header list is tried first;
                // moment headers are used only when it is null, empty or has no postUrl.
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

    private fun shareViaIntent() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // Same precedence as the Facebook share: regular headers with a postUrl first, then
            // moment headers, where postUrl is not checked.
            if(commentsAdapter != null && commentsAdapter?.getHeaderList() != null && commentsAdapter?.getHeaderList()!!.size > 0
                && commentsAdapter?.getHeaderList()!![0].postUrl != null){
                // The media type picks the share path. Images reuse the bitmap already in
                // image_view, videos fetch their thumbnail first, and every other type shares a
                // link.
                if(commentsAdapter?.getHeaderList()!![0].mediaType == "image"){
                    // A null postId throws here and is caught below, so nothing is shared.
                    shareDeepLink(commentsAdapter?.getHeaderList()!![0].postId!!, findViewById<AppCompatImageView>(ViewIds.image_view))
                }else if(commentsAdapter?.getHeaderList()!![0].mediaType == "video"){
                    val postid = commentsAdapter?.getHeaderList()!![0].postId
                    downloadImage(postid!!, commentsAdapter?.getHeaderList()!![0].media.video.thumbnail)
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
                    // Moment headers carry postId in a form that needs toInt() before it reaches
                    // the same share helpers as regular posts.
                    shareDeepLink(commentsAdapter?.getHeaderListMoments()!![0].postId!!.toInt(), findViewById<AppCompatImageView>(ViewIds.image_view))
                }else if(commentsAdapter?.getHeaderListMoments()!![0].mediaType == "video"){
                    val postid = commentsAdapter?.getHeaderListMoments()!![0].postId
                    downloadImage(postid!!.toInt(), commentsAdapter?.getHeaderListMoments()!![0].media.video.thumbnail)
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

    private fun registerNetworkReceiver() {

        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver calls back into this activity through
        // NetworkChangeReceiver.ConnectionListener. It is kept in a field so the same instance is
        // available after registration.
        receiver = NetworkChangeReceiver(this)
        registerReceiver(receiver, intentFilter)
    }

}

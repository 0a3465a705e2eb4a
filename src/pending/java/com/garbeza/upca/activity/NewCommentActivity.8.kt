package com.garbeza.upca.activity

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.adapters.FeedAdapter
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.model.api.portfolio.PortfolioResponse
import com.garbeza.upca.model.api.postcomment.PostCommentResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.model.api.momentlike.MomentLikeResponse
import com.garbeza.upca.model.response.like.LikeResponse
import com.garbeza.upca.model.response.feed.MomentsResponse
import com.garbeza.upca.model.api.momentcomments.MomentCommentResponse
import com.garbeza.upca.model.api.moments.MomentDetailResponse
import com.garbeza.upca.model.response.fan.FanResponse
import com.garbeza.upca.model.response.share.ShareResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import im.ene.toro.widget.Container

class NewCommentActivity : BaseActivity(), NetworkChangeReceiver.ConnectionListener,
    ApiCallback, SwipeRefreshLayout.j,
    View.OnClickListener, FeedAdapter.OnItemClickListener
{
    private var commentText: String? = null
    var pagenum:Int = 1
    private var isLoading: Boolean = false
    private var bitmapVideo: Bitmap? = null
    private var imageViewfordeeplink: View? = null
    private var isCommentPost: Boolean = false
    private var shouldLoadNextPage: Boolean = false
    private var user_id: Int? = null

    // For Feeds
    private var commentList : MutableList<FeedResponse.CommentPage.CommentItem> = ArrayList()

    private var commentListMoment : MutableList<MomentCommentResponse.Comment.CommentItem> = ArrayList()

    var commentsAdapter: FeedAdapter? = null
    private var momentData: MomentDetailResponse.Data.Moment? =null
    private var match_moment: MomentsResponse.MatchMoment?=null
    private var portfolioData: PortfolioResponse.PortfolioData? = null
    var isEditComment = false
    // Index of the comment being edited or deleted. It must still point at that item when the edit
    // or delete response arrives.
    var postion = 0;
    // Must be non-null before a new-comment or get_comments response arrives. The `?: throw` calls
    // raise NullPointerException otherwise.
    var from_pitstop : Boolean? = null

    var nameForPageAdmin :String ?=null;
    var imageForPageAdmin :String ?=null;
    var admin_for_page :String ?=null;
    var is_page_post : Int ?=null;
    var page_id : Int ?=null;
    var comparePageNumber : Int?=null;
    var isWhatsapp : Boolean = false


    // Routes each server response by its tag and updates the comment adapter and the page state.
    override fun onRequestSuccess(tag: String?, response: Any?) {
        // Tags not listed here are ignored.
        when (tag) {
           "post_a_comment_tag" -> {
                val comment = response as? PostCommentResponse
                if (comment != null) {

                    if (comment.status != null && comment.status == 1) {
                        // The edit branch picks the list by source, checked in this order:
                        // match_moment, momentData, portfolioData, then the feed list. postion
                        // must be a valid index into the chosen list.
                        if (isEditComment == true){
                            if (match_moment !== null) {
                                commentListMoment[postion].successfullPosted = true
                                commentListMoment[postion].commentEdit = true
                                commentListMoment[postion].comment = commentText
                                commentListMoment[postion].newComment = false
                                commentListMoment[postion].createdAt = comment.comment.createdAt
                                commentsAdapter?.updateCommentMoment(commentListMoment[postion], postion)
                                }
                            else if (momentData !== null) {
                                commentListMoment[postion].successfullPosted = true
                                commentListMoment[postion].commentEdit = true
                                commentListMoment[postion].comment = commentText
                                commentListMoment[postion].newComment = false
                                commentListMoment[postion].createdAt = comment.comment.createdAt
                                commentsAdapter?.updateCommentMoment(commentListMoment[postion], postion)
                                }

                                else if (portfolioData !== null) {
                                commentListMoment[postion].successfullPosted = true
                                commentListMoment[postion].commentEdit = true
                                commentListMoment[postion].comment = commentText
                                commentListMoment[postion].newComment = false
                                commentListMoment[postion].createdAt = comment.comment.createdAt
                                commentsAdapter?.updateCommentMoment(commentListMoment[postion], postion)
                                }
                            else {
                                commentList[postion].successfullPosted = true
                                commentList[postion].commentEdit = true
                                commentList[postion].comment = commentText
                                commentList[postion].newComment =false
                                commentList[postion].createdAt = comment.comment.createdAt
                                commentsAdapter?.updateComment(commentList[postion], postion)
                                commentsAdapter?.incrementHeaderCount()
                                }
                            // Reset so the next successful post is treated as a new comment, not
                            // an edit.
                            isEditComment = false;
                        } else {
                            val commentItem = FeedResponse.CommentPage.CommentItem()
                            commentItem.newComment =true
                            // The post response carries only comment fields, so author details
                            // come from the session.
                            commentItem.userId = UserSession.getUserId(this@NewCommentActivity)
                            commentItem.avatar = UserSession.getAvatar(this@NewCommentActivity)
                            commentItem.name = UserSession.getUserName(this@NewCommentActivity)
                            commentItem.createdAt = comment.comment.createdAt
                            commentItem.comment = comment.comment.text
                            commentItem.successfullPosted = true
                            commentItem.id = comment.comment.id
                            commentItem.postId = comment.comment.postId
                            val pagedata = FeedResponse.PageOwner()

                            // The comment is flagged as a page comment only for a page admin
                            // outside pitstop.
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
                            // Copied onto every new comment's page data, and throws if
                            // from_pitstop was never set.
                            pagedata.fromPitstop = from_pitstop ?: throw(NullPointerException())
                            commentItem.page_data = pagedata

                            // The new comment goes to the position of the last item marked with 1
                            var commentEditPosition = 0
                            // With none marked, the new comment goes to 0. Example: sync values
                            // [1, 0, 1, 0] give 2. The list is read from the adapter, so a null
                            // adapter throws NullPointerException here.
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
                    // Here status is an Int. Only 0 shows the server message, and other values are
                    // ignored.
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
                val commentItem = MomentCommentResponse.Comment.CommentItem()
                commentItem.newComment = true
                commentItem.userId = UserSession.getUserId(this@NewCommentActivity)
                commentItem.comment = comment.comment.text
                commentItem.successfullPosted = true
                // Moment comment items take Int ids, so the response id is narrowed with toInt().
                commentItem.id = comment.comment.id.toInt()
                // The new comment goes to the position of the last item marked with 1
                var commentEditPosition = 0
                // Same rule for moment comments. Sync values [0, 1, 1] give 2, and none marked
                // gives 0. A null adapter throws NullPointerException.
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
                    // Status is compared as a string, ignoring case.
                    if (response.status.equals("1" , true)){
                        // The like type is forwarded only when a moment, portfolio or match moment
                        // is loaded. With none set, nothing happens.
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
                    // Only a status of "0" is acted on, by showing the server message.
                    if (fan.status != null && fan.status == "0") {
                        showSuccessToast(fan.message)
                        }
                    }
            }

            "get_comments" -> {
                val res = response as? FeedResponse

                if (res != null) {
                    if (res.status == "1") {
                        if (res.post!=null && res.post.isNotEmpty()) {
                          // The post author id is taken from the first post only.
                          if (res.post[0]!=null && res.post[0].user!=null && res.post[0].user.userId!=null) {
                              user_id = res.post[0].user.userId
                          }
                        }

                        // The adapter is cleared on page 1 or when b() on the refresh layout
                        // returns true. In those cases this page replaces the list instead of
                        // being appended.
                        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).b() || pagenum == 1) {
                            commentsAdapter?.clearComments()
                        }
                        // Removes the loading row added when the previous page had a next page, so
                        // it never sits between old and new comments.
                        if (isLoading) {
                            commentsAdapter?.removeLoadingComment()
                        }
                        if (res.post != null && res.post.size != 0) {
                            isCommentPost = true
                            // The header is added only while the header list is empty, so later
                            // pages do not add it again.
                            if (commentsAdapter?.headerList?.size == 0) {
                                for (i in 0 until res.post.size) {
                                    commentsAdapter?.addHeader(res.post[i])

                                }
                            }
                        }
                        // When several posts carry a page, the page fields end up with the last
                        // such post's values.
                        if (res.post!=null && res.post.size !=0){
                            for (i in 0 until res.post.size) {
                                if (res.post[i].page!=null) {
                                    page_id = res.post[i].page.id
                                    nameForPageAdmin = res.post[i].page.name
                                    imageForPageAdmin = res.post[i].page.image
                                    admin_for_page = res.post[i].page.userType
                                    is_page_post = res.post[i].isPagePost
                                }
                            }
                        }
                        // In pitstop the avatar is left untouched. Otherwise a page admin sees the
                        // page image and everyone else sees their own avatar.
                        if (!(from_pitstop ?: throw(NullPointerException()))) {
                        if (admin_for_page != null && admin_for_page == "admin") {
                            ImageLoader.loadImage(this, findViewById<CircleImageView>(R.id.user_avatar), imageForPageAdmin)
                        }
                            else {
                                ImageLoader.loadImage(
                                    this,
                                    findViewById<CircleImageView>(R.id.user_avatar),
                                    UserSession.getAvatar(this@NewCommentActivity)
                                )
                            }
                        }

                        if (res.comments != null && res.comments.data!=null && res.comments.data.isNotEmpty()) {
                            isCommentPost = true
                            for (i in 0 until res.comments.data.size) {
                                if(res.comments.data[i]!==null) {
                                    // fromPitstop is copied onto each loaded comment's page data,
                                    // so loaded and newly posted comments carry the same flag.
                                    if (res.comments.data[i].page_data != null ) {
                                        res.comments.data[i].page_data.fromPitstop = from_pitstop ?: throw(NullPointerException())
                                    }
                                }

                                commentsAdapter?.addComment(res.comments.data[i])
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE

                        }
                        // Runs after 500 ms and only for page 1 or 2. The target index is
                        // getItemCount() - 1, so 21 items give index 20.
                        Handler().postDelayed({
                            // Scroll to the newest comment after the first pages load
                            if (pagenum == 2 || pagenum == 1) {
                                if (res.comments?.data != null) {
                                    if ((res.comments?.data?.size ?: throw(NullPointerException())) > 0) {
                                        val recyclerView = findViewById<Container>(R.id.commentRecycleview)
                                        recyclerView?.let { x -> x.i((commentsAdapter?.getItemCount() ?: throw(NullPointerException())) - 1) }
                                    }
                                }
                            }
                        }, 500)
                        // Paging rule: a first-page response that has a next page sets pagenum to
                        // 2 and fetches it at once. From page 2 on, only a loading row is added
                        // and isLoading is set. Example: page 1 loads page 2 automatically, and
                        // page 2 adds the loading row.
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
                    // A status of "0" ends the screen after showing the server message.
                    if (res.status == "0") {
                        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                        showShortToast(res.message)
                        finish()
                    }
                    if (pagenum >= 2) {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE
                    } else {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE
                    }
                    FontUtils.dismissProgressDialog(this)
                    // Records the last page number whose response was handled.
                    comparePageNumber = pagenum
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false

                } else {

                    // A null or unexpected response type shows the retry state instead of clearing
                    // the list.
                    commentsAdapter?.setRetryState(true,"Some error may occure, Please try again")
                    findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                }
                // Loading and refresh indicators are cleared on every outcome.
                findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }

            "get_comments_moments" -> {
                val res = response as? MomentCommentResponse
                if (res != null) {

                    if (res.status == "1") {
                        if(res.data!=null) {
                            if(res.data.user!=null) {
                                user_id = res.data.user.userId
                            }
                        }
                        // Clears moment comments on the same condition as the feed branch.
                        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).b() || pagenum == 1) {
                            commentsAdapter?.clearMoments()
                        }
                        // Removes the loading row from the previous moment page before new
                        // comments are appended.
                        if (isLoading) {
                            commentsAdapter?.removeLoadingMoment()
                        }
                        if (res.data != null) {
                            isCommentPost = true
                            // The moment header is added once from res.data, then kept across
                            // pages.
                            if (commentsAdapter?.headerListMoments?.size == 0) {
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
                                        recyclerView?.let { x -> x.i((commentsAdapter?.getItemCount() ?: throw(NullPointerException())) - 1) }
                                    }
                                }
                            }
                        }, 500)
                        // Same paging rule as the feed branch. Page 1 chains straight into page 2,
                        // and later pages add a loading row.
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
                    // A status of "0" puts the message into the adapter's retry state and then
                    // ends the screen.
                    if (res.status == "0") {
                        commentsAdapter?.setRetryState(true,res.message)
                        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                        finish()
                    }
                    if (pagenum >= 2) {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE
                    } else {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.VISIBLE
                    }
                    FontUtils.dismissProgressDialog(this)
                    comparePageNumber = pagenum

                } else {

                    commentsAdapter?.setRetryState(true,"Some error may occure, Please try again")
                    findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                }
                // Loading and refresh indicators are cleared on every outcome.
                findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }


            "post_like_tag" -> {
                val like = response as? LikeResponse
                if (like != null) {

                    if (like.status != null && like.status == "1") {
                        if (like.likeStatus != null && like.likeStatus == "1") {

                            // A fresh post carrying only isLiked is passed, so the header handler
                            // receives just the like state.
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
                // The delete result is parsed as InterestResponse. On status 1 the item at postion
                // is removed and the header count goes down by one.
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
                // The progress dialog is dismissed whether or not the delete succeeded.
                FontUtils.dismissProgressDialog(this)
            }

            "brance_share_other" -> {
                val branchdata = response as? BranchDataResponse
                if (branchdata != null) {

                    var branchData = branchdata.url
                    shareText(branchData)

                }
            }

            "get_branch_data" -> {
                val branchdata = response as? BranchDataResponse
                if (branchdata != null) {

                    var branchData = branchdata.url

                    // A video frame takes priority over a snapshot of imageViewfordeeplink when
                    // building the shared image.
                    if (bitmapVideo!=null){
                        FontUtils.shareImageWithLink(this@NewCommentActivity, FontUtils.getImageUri(this@NewCommentActivity, bitmapVideo), branchData)
                    } else {
                        FontUtils.shareImageWithLink(this@NewCommentActivity, FontUtils.getImageUri(this@NewCommentActivity, FontUtils.getBitmapFromView(imageViewfordeeplink)), branchData)
                    }
                    // Cleared after each share.
                    isWhatsapp =false
                } else {
                    showSuccessToast("Something went wrong!")
                }
            }

            "get_branch_data_other" -> {
                // Same priority as above: the video bitmap first, then a snapshot of
                // imageViewfordeeplink. With neither set, nothing is shared.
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

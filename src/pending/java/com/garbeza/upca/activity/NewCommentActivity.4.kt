package com.garbeza.upca.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FeedAdapter
import com.garbeza.upca.feed.model.FeedResponse.CommentPage
import com.garbeza.upca.feed.model.FeedResponse.PageOwner
import com.garbeza.upca.model.response.feed.MomentsResponse.MatchMoment
import com.garbeza.upca.feed.model.FeedResponse as Comment
import com.garbeza.upca.model.response.moments.MomentResponse
import com.garbeza.upca.data.api.portfolio.detail.PortfolioData
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.CommentUrls
import com.garbeza.upca.urls.FanActionUrls
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.AppUtils
import im.ene.toro.widget.Container
import org.json.JSONObject

/**
 * Comments for one source at a time: whichever of postIdNotif, postId, momentData, portfolioData
 * or match_moment is set picks the list, adapter calls and request used.
 */
class NewCommentActivity : BaseActivity(), NetworkChangeReceiver.ConnectionListener, ApiCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FeedAdapter.OnItemClickListener {

        private var visibleThreshold = 5
    /**
     * Index of the comment being edited, set through setPostion.
     */
    private var postion: Int = 0
    private var shouldLoadNextPage = false
    /**
     * CommentPage items serve the post paths (postId or postIdNotif). commentListMoment below
     * holds Comment items for moment, portfolio and match sources.
     */
    private var commentList = mutableListOf<CommentPage.CommentItem>()
    private var commentListMoment = mutableListOf<Comment.CommentItem>()
    private var admin_for_page: String? = null
    private var imageForPageAdmin: String? = null
    private var nameForPageAdmin: String? = null
    private var from_pitstop: Boolean? = null
    private var page_id: Int? = null
    private var totalItemCount = 0
    private var isEditComment = false
    private var comment_id: Int? = null
    private var imageViewfordeeplink: View? = null
    private var commentText: String? = null
    private var commentsAdapter: FeedAdapter? = null
    private var match_moment: MatchMoment? = null
    private var momentData: MomentResponse? = null
    private var portfolioData: PortfolioData? = null
    private var postId: Int? = null
    private var postIdNotif: Int? = null


    /**
     * Request code that onActivityResult matches before retrying the deep-link share.
     */
    private var PERMISSIONS_STORAGE = 1010



    /**
     * The first non-null source wins, in this order: momentData, portfolioData, postIdNotif,
     * match_moment, then postId. Moment-style sources use likeMomentsUrl with tag
     * "post_moment_like", and posts use likeUrl with "post_like_tag".
     */
    fun likePost(){
        if (momentData != null){
            val url = CommentUrls.likeMomentsUrl()
            val json = JSONObject()
            try {
                // org.json drops a key whose value is null, so a missing id leaves that field out
                // of the body.
                json.put("id", momentData?.id)
                json.put("post_id", momentData?.postId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showProgress()
            val headers = RequestHelper.getHeaders()
            val params = json.toString()
            ServerRequest(this, 1, url, "post_moment_like",
                this, headers, params
            )
        }
        else if (portfolioData != null){
            val url = CommentUrls.likeMomentsUrl()
            val json = JSONObject()
            try {
                json.put("id", portfolioData?.id)
                json.put("post_id", momentData?.postId)


            } catch (e: Exception) {
                e.printStackTrace()
            }
            showProgress()
            val headers = RequestHelper.getHeaders()
            val params = json.toString()
            ServerRequest(this, 1, url, "post_moment_like",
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
            ServerRequest(this, 1, url, "post_like_tag",
                this, headers, params
            )
        }
        else if (match_moment != null){
            val url = CommentUrls.likeMomentsUrl()
            val json = JSONObject()
            try {
                json.put("id", match_moment?.id )
                json.put("post_id", momentData?.postId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showProgress()
            val headers = RequestHelper.getHeaders()
            val params = json.toString()
            ServerRequest(this, 1, url, "post_moment_like",
                this, headers, params
            )
        }
        else{
            // If postId is null as well, put removes the key and the body sent is "{}".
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
            ServerRequest(this, 1, url, "post_like_tag",
                this, headers, params
            )
        }
    }
    /**
     * The lookup order differs from likePost: postIdNotif, then postId, then the moment-style
     * sources. The request is sent even if no id was found, with "{}" as the body. Unlike
     * likePost, no progress indicator is shown.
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
        ServerRequest(this, 1, url, "post_unfan",
            this, headers, params
        )
    }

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
     * Page numbers start at 1.
     */
    private var pagenum = 1



    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.comments_post_btn_enable -> {
                // The text is read before the keyboard is hidden. The later commentText!! calls
                // throw if it is null.
                commentText = (findCachedViewById(ViewIds.commentbox) as AppCompatEditText).text?.toString()
                AppUtils.hideKeyboard(this)
                // Edit path: comment_id, postion and isEditComment must already be set. postion
                // must be a valid index into the list that matches the current source, or the
                // indexing throws.
                if (isEditComment) {
                    if (postIdNotif != null) {
                        // The item is marked as an edit in progress and redrawn before the request
                        // goes out, so the row changes before the server answers.
                        commentList[postion].successfullPosted = false
                        commentList[postion].commentEdit = true
                        commentList[postion].newComment = false
                        commentsAdapter?.replaceComment(commentList.get(postion), postion)
                    } else if (match_moment != null) {
                        commentListMoment[postion].successfullPosted = false
                        commentListMoment[postion].commentEdit = true
                        commentListMoment[postion].newComment = false
                        commentsAdapter?.replaceCommentMoment(commentListMoment.get(postion), postion)
                    } else if (portfolioData != null) {
                        commentListMoment[postion].successfullPosted = false
                        commentListMoment[postion].commentEdit = true
                        commentListMoment[postion].newComment = false
                        commentsAdapter?.replaceCommentMoment(commentListMoment.get(postion), postion)
                    } else if (momentData != null) {
                        commentListMoment[postion].successfullPosted = false
                        commentListMoment[postion].commentEdit = true
                        commentListMoment[postion].newComment = false
                        commentsAdapter?.replaceCommentMoment(commentListMoment.get(postion), postion)

                    } else {
                        commentList[postion].commentEdit = true
                        commentList[postion].newComment = false
                        commentList[postion].successfullPosted = false
                        commentsAdapter?.replaceComment(commentList.get(postion), postion)
                    }

                    // An edit sends comment_id as the first argument, while a new comment sends
                    // the post or moment id. The three moment-style sources share postComment2, so
                    // their order here does not change the result.
                    if (postIdNotif != null) {
                        postComment(comment_id!!, commentText!!, isEditComment)
                    } else if (portfolioData != null) {
                        postComment2(comment_id!!, commentText!!, isEditComment)
                    } else if (match_moment != null) {
                        postComment2(comment_id!!, commentText!!, isEditComment)
                    } else if (momentData != null) {
                        postComment2(comment_id!!, commentText!!, isEditComment)
                    } else {
                        postComment(comment_id!!, commentText!!, isEditComment)
                    }
                }
                else{
                    // New comment path: the item is inserted at the top of the list before the
                    // request is sent.
                    if (postIdNotif != null) {
                        val postedComment = CommentPage.CommentItem().apply {
                            newComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                            if (admin_for_page == "admin") {
                                // Only an "admin" page comment outside pitstop is marked with
                                // isPageComment = 1. The !! throws if from_pitstop is null at this
                                // point.
                                if (!from_pitstop!!) {
                                    this.isPageComment = 1
                                }
                            }
                            val pageOwner = PageOwner()
                            imageForPageAdmin?.let { pageOwner.image = it }
                            nameForPageAdmin?.let { pageOwner.name = it }
                            admin_for_page?.let { pageOwner.userType = it }
                            page_id?.let { pageOwner.id = it }
                            // This runs for every CommentPage item, admin or not, so from_pitstop
                            // must be set whenever postIdNotif or the plain-post path is used.
                            pageOwner.fromPitstop = from_pitstop!!
                            pageData = pageOwner
                        }

                        commentsAdapter?.insertComment(postedComment, 0)
                        (findCachedViewById(ViewIds.commentRecycleview) as Container).i(1)
                    } else if (portfolioData != null) {
                        val postedComment = Comment.CommentItem().apply {
                            newComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                        }
                        commentsAdapter?.insertCommentMoment(postedComment, 0)
                        (findCachedViewById(ViewIds.commentRecycleview) as Container).i(1)
                    } else if (match_moment != null) {
                        val postedComment = Comment.CommentItem().apply {
                            newComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                        }
                        commentsAdapter?.insertCommentMoment(postedComment, 0)
                        (findCachedViewById(ViewIds.commentRecycleview) as Container).i(1)
                    } else if (momentData != null) {
                        val postedComment = Comment.CommentItem().apply {
                            newComment = true
                            userId = UserSession.getUserId(this@NewCommentActivity)
                            comment = commentText
                        }
                        commentsAdapter?.insertCommentMoment(postedComment, 0)
                        (findCachedViewById(ViewIds.commentRecycleview) as Container).i(1)

                    } else {
                        val postedComment = CommentPage.CommentItem().apply {
                            newComment = true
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
                        (findCachedViewById(ViewIds.commentRecycleview) as Container).i(1)
                    }

                    // postId is checked before postIdNotif here, while the insert above checks
                    // postIdNotif first. When no id matches, no request is sent.
                    if (postId != null) {
                        postComment(postId!!, commentText!!, isEditComment)
                    } else if (postIdNotif != null) {
                        postComment(postIdNotif!!, commentText!!, isEditComment)
                    } else if (momentData != null && momentData?.id != null) {
                        // postComment2 takes an Int, so the moment id is converted with toInt()
                        // first.
                        postComment2(momentData?.id!!.toInt(), commentText!!, isEditComment)
                    } else if (match_moment != null && match_moment?.id != null) {
                        postComment2(match_moment?.id!!, commentText!!, isEditComment)
                    } else if (portfolioData != null && portfolioData?.id != null) {
                        postComment2(portfolioData?.id!!.toInt(), commentText!!, isEditComment)
                    }
                }
            }

        }
    }

    /**
     * Only a RESULT_OK reply to request code 1010 retries the share. imageViewfordeeplink must
     * have been stored before that request was launched, or the !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PERMISSIONS_STORAGE) {
                shareCommentDeepLink(imageViewfordeeplink!!)
            }
        }
    }

}

package com.garbeza.upca.activity

import android.app.AlertDialog
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.adapters.FeedAdapter
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.serverApi.ApiCallback

// Part 3 of 8 of the NewCommentActivity class. This part holds the comment option dialogs
// (edit or delete, copy, and copy or delete) and their click handling.
// Members used here that are declared in the other parts:
//   commentsAdapter, postIdNotif, postion, editComment, commentId,
//   commentList, commentListMoment, momentPost, momentDetail, momentData,
//   setCommentTextFor(text), loadPage(id)
class NewCommentActivity :BaseActivity(), NetworkChangeReceiver.ConnectionListener,
        ApiCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FeedAdapter.OnItemClickListener {

    private fun showEditDeleteDialog(position: Int) {
        val options = arrayOf<CharSequence>("Edit", "Delete", "Cancel")

        val builder = AlertDialog.Builder(this)
        // Options are matched by their label text, so renaming an entry in the array means
        // updating the matching branch below too.
        builder.setItems(options) { dialog, item ->
            when (options[item]) {
                "Edit" -> {
                    editComment = true
                    // When both lists have rows, the moment list is read second, so its id is the
                    // one kept in commentId.
                    if (commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0) commentId = commentsAdapter?.commentList?.get(position)!!.id
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) commentId = commentsAdapter?.commentsListMoments?.get(position)!!.id
                    // postIdNotif is tested first, so the plain comment list is stored whenever it
                    // is set and that list has rows. Otherwise the first set moment source takes
                    // the moment list.
                    if (postIdNotif != null && commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0) {
                        commentList = commentsAdapter?.commentList!!
                    } else if (momentPost != null && commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) {
                        commentListMoment = commentsAdapter?.commentsListMoments!!
                    } else if (momentDetail != null && commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) {
                        commentListMoment = commentsAdapter?.commentsListMoments!!
                    } else if (momentData != null && commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) {
                        commentListMoment = commentsAdapter?.commentsListMoments!!
                    } else if (momentDetail != null && commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0) {
                        commentListMoment = commentsAdapter?.commentsListMoments!!
                    } else {
                        commentList = commentsAdapter?.commentList!!
                    }
                    // Every text load and delete below checks this value against -1 before reading
                    // a row.
                    postion = position
                    if (commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0 && postion != -1) {
                        // An out-of-range position or a null row throws here. The exception is
                        // caught, so the comment box is left unchanged and the dialog still
                        // closes.
                        try {
                            setCommentTextFor(commentsAdapter?.commentList?.get(postion)!!.comment)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }
                    // This runs after the block above. If both lists have rows, the moment
                    // comment's text is the one left in the box.
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0 && postion != -1) {
                        try {
                            setCommentTextFor(commentsAdapter?.commentsListMoments?.get(postion)!!.comment)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }

                }

                "Delete" -> {
                    postion = position
                    // Clears the edit flag that an earlier Edit choice may have set.
                    editComment = false
                    if (commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0 && postion != -1) {
                        try {
                            // A null row or id makes the !! below throw. That is caught, so
                            // loadPage is not called for this list.
                            val commentId = if (commentsAdapter?.commentList != null) commentsAdapter!!.commentList?.get(postion)?.id else null
                            loadPage(commentId!!)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }
                    // This is checked separately from the block above, so when both lists have
                    // rows, loadPage is called once for each list.
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0 && postion != -1){
                        try {
                            val commentIdMoment = if (commentsAdapter?.commentsListMoments != null) commentsAdapter!!.commentsListMoments?.get(postion)?.id else null
                            loadPage(commentIdMoment!!)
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

    private fun showCopyDialog(position: Int) {
        val options = arrayOf<CharSequence>("Copy", "Cancel")

        val builder = AlertDialog.Builder(this)
        builder.setItems(options) { dialog, item ->
            if (options[item] == "Copy") {
                // Copy prefers the moment list. It falls back to the plain list only when the
                // moment list is null or empty, or its row has no comment.
                if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments!!.size!=0 && commentsAdapter?.commentsListMoments?.get(position)?.comment != null) {
                    setCommentTextFor(commentsAdapter?.commentsListMoments?.get(position)!!.comment)
                } else if (commentsAdapter?.commentList != null && commentsAdapter?.commentList!!.size!=0 && commentsAdapter?.commentList?.get(position)?.comment != null) {
                    setCommentTextFor(commentsAdapter?.commentList?.get(position)!!.comment)
                }
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Like showEditDeleteDialog, but it offers Copy in place of Edit. Its Delete branch follows
     * the same steps.
     */
    private fun showCopyDeleteDialog(position: Int) {
        val options = arrayOf<CharSequence>("Copy", "Delete", "Cancel")

        val builder = AlertDialog.Builder(this)
        builder.setItems(options) { dialog, item ->
            when (options[item]) {
                "Copy" -> {
                    // This uses the same moment-first order as showCopyDialog.
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments!!.size!=0 && commentsAdapter?.commentsListMoments?.get(position)?.comment != null) {
                        setCommentTextFor(commentsAdapter?.commentsListMoments?.get(position)!!.comment)
                    } else if (commentsAdapter?.commentList != null && commentsAdapter?.commentList!!.size!=0 && commentsAdapter?.commentList?.get(position)?.comment != null) {
                        setCommentTextFor(commentsAdapter?.commentList?.get(position)!!.comment)
                    }

                }

                "Delete" -> {
                    postion = position
                    editComment = false
                    if (commentsAdapter?.commentList != null && commentsAdapter?.commentList?.size!=0 && postion != -1) {
                        try {
                            val commentId = if (commentsAdapter?.commentList != null) commentsAdapter!!.commentList?.get(postion)?.id else null
                            loadPage(commentId!!)
                        } catch (ex: Exception) {
                            ex.stackTrace
                        }
                    }
                    if (commentsAdapter?.commentsListMoments != null && commentsAdapter?.commentsListMoments?.size!=0 && postion != -1){
                        try {
                            val commentIdMoment = if (commentsAdapter?.commentsListMoments != null) commentsAdapter!!.commentsListMoments?.get(postion)?.id else null
                            loadPage(commentIdMoment!!)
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

}

/*
 * Loads one page of video moments and shows them in a three-column grid, using the momentsUrl,
 * momentGrid and MomentGridAdapter helpers shared with the photo grid. onCreateView wraps the
 * fragment's own moments list in the adapter, and onViewCreated then sends the request.
 * onRequestSuccess refills that same list in place and notifies the adapter, so the adapter must
 * exist before the reply arrives.
 */
package com.garbeza.upca.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.garbeza.upca.activity.NewCommentActivity
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.moments.MomentResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest

/**
 * Grid of the video moments (their thumbnails) of a user, of a page (isPageMoment "1") or, without
 * arguments, of the signed-in user. A tap opens the moment with its comments.
 */
class MomentsVideoFragment : Fragment(), ApiCallback {
    /**
     * Handed to the adapter by reference and never reassigned. Only its contents are replaced, so
     * the adapter always sees the current moments.
     */
    private val moments = ArrayList<MomentResponse.MomentPage.MomentData>()
    private var adapter: MomentGridAdapter<MomentResponse.MomentPage.MomentData>? = null

    companion object {
        fun newInstance() = MomentsVideoFragment()

        fun newInstance(userId: String) = MomentsVideoFragment().apply {
            arguments = Bundle().apply { putString("userId", userId) }
        }

        fun newInstance(isPageMoment: String?, pageId: String?) = MomentsVideoFragment().apply {
            arguments = Bundle().apply {
                putString("isPageMoment", isPageMoment)
                putString("pageId", pageId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Video moments show their thumbnail. A tap passes the whole moment object, not just an
        // id, under the MOMENT_ID extra.
        adapter = MomentGridAdapter(moments, { it.thumbnail }) { moment ->
            startActivity(Intent(context, NewCommentActivity::class.java).putExtra("MOMENT_ID", moment))
        }
        return momentGrid(inflater, adapter!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent only once the view exists, so the reply has an adapter to notify. Which address is
        // used depends on which newInstance built the fragment.
        ServerRequest(requireContext(), Request.Method.GET, momentsUrl(arguments, "video"), "user_video_moments", this,
            RequestHelper.getHeaders())
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        val moment = response as? MomentResponse
        // A reply that is not a MomentResponse, or has no data or moments, leaves the current grid
        // untouched. The tag is not checked.
        moment?.data?.moments?.let {
            moments.clear()
            moments.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }
}

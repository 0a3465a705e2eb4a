/*
 * Shows portfolio images in a grid built by momentGrid and MomentGridAdapter. It loads the first
 * page, using the user id from the arguments when one is given and the default portfolio URL
 * otherwise. The adapter reads each item's image, and a tap starts NewCommentActivity with the
 * whole item under "PORTFOLIO". onRequestSuccess replaces the list with the data in the reply.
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
import com.garbeza.upca.model.api.portfolio.PortfolioResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MomentUrls

/**
 * Grid of a user's portfolio posts (the signed-in user's without arguments). A tap opens the post
 * with its comments.
 */
class PortFolioFragment : Fragment(), ApiCallback {
    private val portfolio = ArrayList<PortfolioResponse.PortfolioData>()
    private var adapter: MomentGridAdapter<PortfolioResponse.PortfolioData>? = null

    companion object {
        fun newInstance() = PortFolioFragment()

        fun newInstance(userId: String) = PortFolioFragment().apply {
            arguments = Bundle().apply { putString("userId", userId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter wraps the portfolio list itself, so clearing and refilling that list in
        // onRequestSuccess changes what the grid shows.
        adapter = MomentGridAdapter(portfolio, { it.image }) { item ->
            startActivity(Intent(context, NewCommentActivity::class.java).putExtra("PORTFOLIO", item))
        }
        return momentGrid(inflater, adapter!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userId = arguments?.getString("userId")
        // Only page 1 is requested, in both branches.
        val url = if (userId != null) MomentUrls.portfolioByUserUrl(userId, 1) else MomentUrls.portfolioUrl(1)
        ServerRequest(requireContext(), Request.Method.GET, url, "user_portfolio", this, RequestHelper.getHeaders())
    }

    /**
     * A reply that is not a PortfolioResponse, or that has null data, keeps the current items.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        (response as? PortfolioResponse)?.data?.let {
            portfolio.clear()
            portfolio.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }
}

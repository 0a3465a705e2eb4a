/*
 * Shows a list of sport items loaded from the server in a RecyclerView, with a shimmer placeholder
 * while the request runs. onCreateView binds the views, then onActivityCreated creates an empty
 * list, hands it to the adapter and starts the request. ServerRequest reports back through the
 * ApiCallback methods, matched on the tag "GET_SPORT_INFO": start runs the shimmer, a status-1
 * success swaps the shimmer for the list and refills the shared list, and an error only stops the
 * animation. Tag taps arrive from the adapter through SportInfoListener and open a hashtag screen.
 */
package com.garbeza.upca.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.HashTagSportActvityKotlin
import com.garbeza.upca.adapters.MySportRecyclerViewAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.SportInfoListener
import com.garbeza.upca.models.api.mysport.MySportModel
import com.garbeza.upca.urls.SessionHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest

@SuppressLint("ValidFragment")
class MySportFragment : CommonFragment(), SportInfoListener, ApiCallback {

    private var bottomNavigationActivity: BottomNavigationActivity? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The adapter holds this same list instance, so success refills it in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private var data: MutableList<MySportModel.MySportItem>? = null
    private var webViewForSportInfo: WebView? = null
    private var mySportRecyclerViewAdapter: MySportRecyclerViewAdapter? = null
    private var mShimmerViewContainer: ShimmerFrameLayout? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_my_sport, container, false)
        // These view fields stay null until this runs, which is why the rest of the class reaches
        // them through safe calls.
        recyclerView = view.findViewById(R.id.mysport_recycler_view)
        mShimmerViewContainer = view.findViewById(R.id.mShimmerViewContainer) as ShimmerFrameLayout
        // Without this flag onCreateOptionsMenu is not called, and the host's menu items would
        // stay visible.
        setHasOptionsMenu(true)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Stops the animation while the fragment is paused. It is started again only through
        // onRequestStarted.
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer!!.stopShimmer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list must exist before setupRecyclerView, because the adapter is built with this
        // reference.
        data = ArrayList<MySportModel.MySportItem>()
        bottomNavigationActivity = BottomNavigationActivity()
        setupRecyclerView()

        // The request is made only after the adapter is attached, so the success callback has an
        // adapter to notify.
        fetchSportInfo()
    }

    fun setupRecyclerView() {
        recyclerView?.setLayoutManager(LinearLayoutManager(activity))
        mySportRecyclerViewAdapter = MySportRecyclerViewAdapter(context, this, data)
        recyclerView?.adapter = mySportRecyclerViewAdapter
    }

    fun fetchSportInfo() {
        // With no activity or no network no request is sent, so none of the callbacks run and the
        // shimmer is never started.
        if (activity != null && checkNetworkConnection(activity!!)) {
            val serverApi = SessionHelper.getSportList()
            // Results come back through onRequestSuccess, onRequestError and onRequestStarted
            // keyed by this tag, so it must match the string checked there.
            ServerRequest(context, Request.Method.GET, serverApi, "GET_SPORT_INFO", this, RequestHelper.getHeaders(), null)
        }
    }

    override fun onRequestSuccess(tag: String, response: Any?) {
        when {
            tag.equals("GET_SPORT_INFO", true) -> {
                // The nullable cast accepts a null response, but a response of another type throws
                // ClassCastException.
                val mySportModel: MySportModel? = response as MySportModel?
                if (mySportModel?.status != null) {
                    val status: Int? = mySportModel?.status
                    // Only status 1 is handled; a null status or any other value leaves the
                    // shimmer showing and the list unchanged.
                    if (status != null && status == 1) {
                        recyclerView?.visibility = View.VISIBLE
                        mShimmerViewContainer?.visibility = View.GONE
                        mShimmerViewContainer?.stopShimmer()
                        if (data == null || data!!.size != 0) {
                            data?.clear()
                        }
                        // With status 1 but null data, the list stays empty after the clear, so
                        // the visible list shows no rows.
                        if (mySportModel.data != null) {
                            data?.addAll(mySportModel.data)
                        }
                        // A full refresh is used because the whole contents were replaced, not
                        // single rows.
                        mySportRecyclerViewAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
        when {

            // Only the animation stops on error; the shimmer stays visible and the list keeps its
            // current visibility.
            tag.equals("GET_SPORT_INFO", true) -> {
                if (mShimmerViewContainer != null) {
                    mShimmerViewContainer!!.stopShimmer()
                }

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onTagSelected(hashTagWord: String, charSequence: Boolean) {
        // The word is forwarded untrimmed, and only when the flag is false.
        if (!charSequence) {
            if (hashTagWord.trim() == hashTagWord.trim()) {
                openHashTagActivity(hashTagWord)
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes any items already inflated into the menu, so this screen shows no
        // options.
        menu.clear()
    }

    override fun onRequestStarted(tag: String) {
        when {
            tag.equals("GET_SPORT_INFO", true) -> mShimmerViewContainer?.startShimmer()
        }
    }

    fun openHashTagActivity(hashTagWord: String) {
        // activity!! throws if the fragment is detached when a tag is tapped; the word travels
        // under the extra key "HashTagWord".
        activity!!.startActivity(
                Intent(context, HashTagSportActvityKotlin::class.java)
                        .putExtra("HashTagWord", hashTagWord))
    }


}

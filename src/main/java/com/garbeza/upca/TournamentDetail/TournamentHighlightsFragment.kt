/*
 * Shows a tournament's highlights in a three-column grid, loaded by a GET request built when the
 * fragment's activity is created. The tournament comes from the arguments set by newInstance, and
 * the adapter is set up before the request is built. Progress, failure and results come back
 * through the ApiCallback methods. Each callback acts only for the highlights tag and reaches
 * views through view?, so it does nothing once the view is gone.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapter.HighlightAdapter
import com.garbeza.upca.api.model.HighlightsResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2

class TournamentHighlightsFragment : com.garbeza.upca.fragment.CommonFragment(), ApiCallback {

    private var tournament: Tournament? = null

    private var highlightAdapter: HighlightAdapter? = null

    companion object HighlightsFactory{

        /**
         * Argument key for the serialized Tournament, shared by newInstance and onActivityCreated.
         */
        private var ARG_CAUGHT = "tournament"

        fun newInstance(tournament: Tournament): TournamentHighlightsFragment {
            val args = Bundle()
            args.putSerializable(ARG_CAUGHT, tournament)
            val fragment =
                TournamentHighlightsFragment(
                )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if(arguments!=null){
            tournament = arguments!!.getSerializable(ARG_CAUGHT) as? Tournament
        }
        // The adapter has to exist before the request so a successful response has somewhere to
        // add items.
        setupRecyclerView()
        requestHighlights()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(
            R.layout.fragment_gallery_tournament,
            container,
            false
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestHighlights() {
        // The tournament and its id must be non-null; otherwise the !! throws before any request
        // is built.
        val url = TournamentUrls2.highlightsUrl(tournament?.id!!)
        // Tagged with the same string the callbacks compare against, with this fragment as the
        // callback and the shared request headers.
        val request = ServerRequest(
            context!!,
            Request.Method.GET,
            url,
            "TOURNAMANET_HIGHLIGHTS",
            this,
            RequestHelper.getHeaders()
        )
    }

    private fun setupRecyclerView(){
        // The 3 sets the number of grid columns.
        requireView().findViewById<RecyclerView>(ViewIds.highlightsRecycleview).layoutManager = GridLayoutManager(context, 3)
        highlightAdapter = HighlightAdapter(context!!)
        requireView().findViewById<RecyclerView>(ViewIds.highlightsRecycleview).adapter = highlightAdapter
    }

    override fun onRequestStarted(tag: String?) {
        // Shows the spinner only for the highlights request; any other tag is ignored.
        if(tag=="TOURNAMANET_HIGHLIGHTS"){
            view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.VISIBLE
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if(tag=="TOURNAMANET_HIGHLIGHTS"){
            view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if(tag=="TOURNAMANET_HIGHLIGHTS"){
            val f= response as? HighlightsResponse
            if(f!=null){
                // Status 1 means a list was returned: the spinner and empty-state view are hidden
                // and each highlight is added in order. Any other status hides the spinner and
                // shows the empty-state view.
                if(f.status==1){
                    view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(ViewIds.no_image_fc)?.visibility = View.GONE
                    // highlights must be non-null when status is 1; an empty list leaves the grid
                    // empty with the empty-state view still hidden.
                    val list = f.highlights!!

                    if(list.isNotEmpty()){
                        for (i in 0 until list.size){
                            // Items are appended without clearing, so the grid only grows.
                            highlightAdapter?.addItem(list[i])
                        }
                    }
                }
                else{
                    view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(ViewIds.no_image_fc)?.visibility = View.VISIBLE
                }
            }
        }
    }
}

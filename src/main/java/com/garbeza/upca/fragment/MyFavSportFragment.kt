/*
 * Home fragment whose buttons open the team, tournament and match creation screens or the match
 * list, with a RecyclerView of interest sections fetched from the server. When the fragment is
 * visible in onActivityCreated, loadMyTournaments creates a GET request for the tournament sort
 * URL, tagged MY_TOURNAMENTS_NEW, with this fragment as the callback. The callbacks show a
 * progress dialog on start and a toast on error. On success they store the sections and rebuild
 * the SectionAdapter through refreshFavSportList. The host BottomNavigationActivity serves the
 * ongoing-match button and has its bottom bar and home icon set on attach and resume.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.CreateTeamActivityKotlin
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.activity.CreateTournamentActivityNewDetail
import com.garbeza.upca.adapters.SectionAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.tournament.InterestSection
import com.garbeza.upca.model.response.tournament.MyTournamentsResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2

class MyFavSportFragment : CommonFragment(),
    ApiCallback,
    View.OnClickListener {
    /**
     * Set in onActivityCreated only when the host is a BottomNavigationActivity; while it is null
     * the on_going button does nothing.
     */
    private var bottomNavigationActivity: BottomNavigationActivity? = null
    /**
     * Last non-empty sections list from the server; refreshFavSportList reads it.
     */
    private var tournamentResponseNew : List<InterestSection>? = null
    private var myFavSportDetailAdapterKotlin: SectionAdapter? = null

    /**
     * Builds a new LinearLayoutManager and a new SectionAdapter on every refresh instead of
     * updating the old adapter.
     */
    private fun refreshFavSportList() {
        if(view?.findViewById<RecyclerView?>(ViewIds.recycleview_fav)!=null){
            view?.findViewById<RecyclerView?>(ViewIds.recycleview_fav)?.
            layoutManager = LinearLayoutManager(context);
        }
        // tournamentResponseNew!! is evaluated before the context check and relies on
        // onRequestSuccess setting it first. A null context, as when the fragment is detached,
        // returns without touching the list.
        myFavSportDetailAdapterKotlin = SectionAdapter(tournamentResponseNew!!, context ?: return);
        view?.findViewById<RecyclerView?>(ViewIds.recycleview_fav)?.adapter = myFavSportDetailAdapterKotlin
        myFavSportDetailAdapterKotlin?.notifyDataSetChanged()

    }

    private fun loadMyTournaments() {
        if (context != null) {
            // When checkNetworkConnection returns false, no request is made and no callback fires,
            // so the list keeps its old contents.
            if (checkNetworkConnection(context!!)) {
                val url = TournamentUrls2.tournamentSortUrl()
                // The three callbacks match on the tag passed here; the headers come from
                // RequestHelper.getHeaders.
                ServerRequest(
                    context!!,
                    Request.Method.GET,
                    url,
                    "MY_TOURNAMENTS_NEW",
                    this@MyFavSportFragment,
                    RequestHelper.getHeaders()
                )
            }
        }
    }

    override fun onRequestStarted(tag: String?) {
        // The tag must match the one passed to ServerRequest in loadMyTournaments; other tags are
        // ignored.
        if (tag == "MY_TOURNAMENTS_NEW") {
            showDefaultProgressDialog()
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
        if (tag == "MY_TOURNAMENTS_NEW") {
            // Every error for this tag shows the same fixed toast and closes the dialog;
            // serverAnswered is not consulted.
            showSuccessToast("Something went wrong..!")
            dismissProgressDialog()
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag == "MY_TOURNAMENTS_NEW") {
            // A response of any other type casts to null, and then only the dialog is dismissed.
            val tournamentsResponse = response as? MyTournamentsResponse
            if (tournamentsResponse != null && tournamentsResponse.sections != null) {
                val list = tournamentsResponse.sections
                // list is non-null here, so this passes only for a non-empty list: zero sections
                // leaves the previous list on screen.
                if (list == null || list.size != 0) {
                    tournamentResponseNew = tournamentsResponse.sections
                    refreshFavSportList()
                }
            }
            // Runs for every success with this tag, whether or not the list changed.
            dismissProgressDialog()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is BottomNavigationActivity) {
            bottomNavigationActivity = activity as BottomNavigationActivity
        }
        // Listeners are set here because requireView needs the view created in onCreateView.
        requireView().findViewById<Button>(ViewIds.create_team).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.create_tournament).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.create_match).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.on_going).setOnClickListener(this)
        // Loads only when the fragment is marked visible to the user; otherwise this method does
        // not start the request.
        if (userVisibleHint) {
            loadMyTournaments()
        }
    }

    companion object {}

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.create_team -> {
                // Each launch is wrapped so that any exception, such as requireContext throwing
                // when the fragment is detached, is swallowed and the tap does nothing.
                try {
                    // This is the only launch that carries an extra, with both key and value set
                    // to create_team.
                    startActivity(
                        Intent(
                            requireContext(),
                            CreateTeamActivityKotlin::class.java
                        ).putExtra("create_team", "create_team")
                    )
                } catch (e: Exception) {
                }
            }
            R.id.create_tournament -> {
                try {
                    startActivity(
                        Intent(
                            requireContext(),
                            CreateTournamentActivityNewDetail::class.java
                        )
                    )
                } catch (e: Exception) {
                }
            }
            R.id.create_match -> {
                try {
                    startActivity(
                        Intent(
                            requireContext(),
                            CreateMatchActivityNew::class.java
                        )
                    )
                } catch (e: Exception) {
                }
            }
            R.id.on_going -> {
                if (bottomNavigationActivity != null) {
                    bottomNavigationActivity!!.openMatchList()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val btn: Button? = view?.findViewById<Button>(ViewIds.create_team)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Shows the bottom bar whenever the fragment attaches to a BottomNavigationActivity.
        if (context is BottomNavigationActivity) {
            (activity as BottomNavigationActivity).setBottomBarHidden(
                false
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Runs because onCreateView enables the options menu. It hides the camera and notification
     * items when the menu holds them; the null checks cover menus without those ids.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        var item = menu.findItem(R.id.action_camera)
        if (item != null) {
            item.isVisible = false
        }
        item = menu.findItem(R.id.action_notification)
        if (item != null) {
            item.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_fav_sport_detailed, container, false)
        setHasOptionsMenu(true)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, so returning to this fragment restores the home icon.
        if (activity is BottomNavigationActivity) {
            (activity as BottomNavigationActivity).showHomeIcon()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<RecyclerView?>(ViewIds.recycleview_fav)?.adapter = null
        view?.findViewById<RecyclerView?>(ViewIds.recycleview_fav)?.layoutManager = null
    }
}

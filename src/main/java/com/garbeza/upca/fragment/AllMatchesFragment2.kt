/*
 * Shows a paged list of upcoming matches in a RecyclerView and lets five toggle buttons switch it
 * to a filtered server query. Every load goes through loadMatches, which picks a URL from
 * servicetype and page and sends a request tagged get_all_upcoming_matches. The answer comes back
 * through onRequestStarted, onRequestSuccess or onRequestError, which add rows to matchesList (the
 * list handed to MatchCardAdapter) and manage a loading footer. A scroll listener asks for the
 * next page near the end of the list, gated by shouldLoadNextPage so a scroll does not ask again
 * while a request is pending. Filter taps and resetFilter empty the list, set page back to 1 and
 * reload, while a follow_on response opens a striker selection dialog.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.MatchCardAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.FollowOnResponse
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MatchUrls

/**
 * Implements ApiCallback so ServerRequest results arrive in the onRequest methods below, and
 * View.OnClickListener for the five filter buttons registered in onActivityCreated.
 */
class AllMatchesFragment2 : CommonFragment(), ApiCallback, View.OnClickListener {
    /**
     * Created in onActivityCreated only when an activity is attached, so every use goes through ?.
     * and a call made before then does nothing.
     */
    var adapter: MatchCardAdapter? = null
    /**
     * Set true when a next page is requested or announced by hasMore; onRequestSuccess reads it
     * only when the response is not a MatchListResponse, to decide whether to remove the footer.
     */
    private var isLoading: Boolean = false
    /**
     * Set true right after addLoadingFooter; the success and error paths check it before calling
     * removeLoadingFooter.
     */
    var hasLoadingFooter: Boolean = false
    /**
     * Both this and totalItemCount are refreshed by the scroll listener from the
     * LinearLayoutManager each time the scroll state changes, and compared there with
     * visibleThreshold.
     */
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    var layoutManager: LinearLayoutManager? = null
    /**
     * Read from the "tournament_id" argument in onActivityCreated; within this class only
     * onViewCreated looks at it, to decide whether to load.
     */
    var tournament_id: String? = null
    /**
     * create never puts this key, so for fragments built there getBoolean returns its default of
     * false.
     */
    private var isCheck_calling_from: Boolean = false
    var check_calling_from = false

    /**
     * "1" to "5" select the scorer, umpire, sorted, player and organiser URLs in loadMatches; any
     * other value selects the plain yet-to-start list. The select*Filter methods set it and
     * resetFilter returns it to "0".
     */
    var servicetype: String = "0"
    /**
     * Empties the list the adapter shows and tells the adapter; on an already empty list it does
     * nothing.
     */
    fun clearMatches() {
        if (matchesList.size > 0) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    companion object Factory {
        /**
         * Stores tournamentId under "tournament_id" in the arguments, which onActivityCreated
         * reads back into the tournament_id field.
         */
        fun create(tournamentId: String?): AllMatchesFragment2 {
            val bundle = Bundle()
            bundle.putString("tournament_id", tournamentId)
            val fragment = AllMatchesFragment2()
            fragment.arguments = bundle
            return fragment
        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The same manager instance is kept in the field and installed on the RecyclerView, so the
        // scroll listener's null check on the field and its reads through the local cast below
        // refer to one object.
        layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(ViewIds.match_recyclerview).layoutManager = layoutManager

        // Arguments are read here, and the fragment lifecycle runs onViewCreated before
        // onActivityCreated, so onViewCreated sees tournament_id only if it was assigned directly
        // before then.
        if (arguments != null) {
            tournament_id = arguments!!.getString("tournament_id")
            isCheck_calling_from = arguments!!.getBoolean("isCheck_calling_from")
        }


        // The adapter is given matchesList itself; clearMatches and onRequestSuccess later change
        // that list and then call notifyDataSetChanged so the adapter redraws.
        if (activity != null) {
            adapter = MatchCardAdapter(activity!!, matchesList)
            requireView().findViewById<RecyclerView>(ViewIds.match_recyclerview).adapter = adapter
        }
        val recyclerLayoutManager = requireView().findViewById<RecyclerView>(ViewIds.match_recyclerview).layoutManager
        val linearLayoutManager = (recyclerLayoutManager as? LinearLayoutManager)
        // Paging is checked only when the scroll state changes, not on every scrolled step.
        // Example: with 20 items and the last visible at position 15, 20 <= 15 + 5 holds and, if
        // shouldLoadNextPage is true, page 2 becomes 3 and is requested; with the last visible at
        // 14 nothing happens.
        requireView().findViewById<RecyclerView>(ViewIds.match_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (layoutManager != null) {
                    totalItemCount = linearLayoutManager?.itemCount!!
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                }

                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // shouldLoadNextPage is cleared before the request so further scroll events
                    // inside the threshold do not ask for the same page again, and
                    // check_for_loader false keeps the progress dialog away for following pages.
                    if (shouldLoadNextPage) {
                        check_for_loader = false
                        shouldLoadNextPage = false
                        isLoading = true
                        page++
                        loadMatches(page)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }
        })
        // Each filter button routes to onClick, which dispatches on the clicked view's id.
        requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setOnClickListener(this)

    }

    /**
     * Starts false and becomes true only in onRequestSuccess when hasMore is set. This gates the scroll
     * listener.
     */
    private var shouldLoadNextPage: Boolean = false
    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    /**
     * Each of the five buttons calls its own filter method; any other id, or a null view, falls
     * through the when with no effect.
     */
    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.iamscorer -> {


                selectScorerFilter()

            }
            R.id.iamumpire -> {

                selectUmpireFilter()
            }
            R.id.iamdata -> {

                selectDataFilter()
            }
            R.id.iamplayer -> {


                selectPlayerFilter();

            }
            R.id.iampOrganiser -> {
                selectOrganiserFilter();
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    /**
     * Runs because onCreateView calls setHasOptionsMenu(true); clearing drops the items already in
     * the menu while this fragment takes part in it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_all_matches, container, false)
        setHasOptionsMenu(true)
        return view
    }


    override fun onDetach() {
        super.onDetach()
    }

    /**
     * First load of the list. Both branches call loadMatches(page) with page still 1, so the first
     * page loads when tournament_id is set or loadDataOnResume is true; loadDataOnResume starts
     * true and this class never assigns it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (tournament_id != null)
            loadMatches(page)
        else {
            if (loadDataOnResume)
                loadMatches(page)
        }
    }

    /**
     * Toggles the data filter between servicetype "3" and "0", always starting again from page 1
     * with an emptied list. check_for_loader true brings back the progress dialog that scroll
     * loads switch off. servicetype becomes "3" before the colour check and is replaced by "0"
     * only in the off branch.
     */
    fun selectDataFilter() {
        if (context == null)
            return
        check_for_loader = true
        clearMatches()
        servicetype = "3"
        // A grey label means the filter is off, so this click turns it on; otherwise it is turned off
        if (requireView().findViewById<TextView>(ViewIds.iamdataText).currentTextColor == resources.getColor
            (R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            // Setting page to 1 also makes loadMatches cancel any list request still pending for
            // the previous list.
            page = 1
            loadMatches(page)
        } else {

            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            page = 1
            loadMatches(page)
        }
    }

    /**
     * Same toggle as selectDataFilter for the organiser button, with servicetype "5". Example: a
     * first tap on a grey organiser label selects it and loads organiserYetToStartMatchesUrl(1); a
     * second tap finds the label white, greys all five buttons and loads yetToStartMatchesUrl(1).
     */
    fun selectOrganiserFilter() {
        if (context == null)
            return
        check_for_loader = true
        clearMatches()
        servicetype = "5"
        if (requireView().findViewById<TextView>(ViewIds.iampOrganiserText).currentTextColor == resources.getColor
            (R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            page = 1
            loadMatches(page)
        } else {

            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            page = 1
            loadMatches(page)
        }
    }

    /**
     * Same toggle for the player button with servicetype "4"; when it is on, pages come from
     * playerYetToStartMatchesUrl.
     */
    fun selectPlayerFilter() {
        if (context == null)
            return
        check_for_loader = true
        clearMatches()
        servicetype = "4"
        if (requireView().findViewById<TextView>(ViewIds.iamplayerText).currentTextColor == resources.getColor
            (R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            page = 1
            loadMatches(page)
        } else {

            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            page = 1
            loadMatches(page)
        }
    }


    /**
     * Same toggle for the scorer button with servicetype "1"; only the scorer button gets
     * filter_button_selected and white text when turned on, and the other four are reset in either
     * branch.
     */
    fun selectScorerFilter() {
        if (context == null)
            return
        check_for_loader = true
        clearMatches()
        servicetype = "1"
        if (requireView().findViewById<TextView>(ViewIds.iamscorerText).currentTextColor == resources.getColor
            (R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))


            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            page = 1
            loadMatches(page)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))


            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            page = 1
            loadMatches(page)
        }
    }


    /**
     * Same toggle for the umpire button with servicetype "2"; when it is on, pages come from
     * umpireYetToStartMatchesUrl.
     */
    fun selectUmpireFilter() {
        if (context == null)
            return
        check_for_loader = true
        clearMatches()
        servicetype = "2"
        if (requireView().findViewById<TextView>(ViewIds.iamumpireText).currentTextColor == resources.getColor
            (R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            page = 1
            loadMatches(page)
        } else {

            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            page = 1
            loadMatches(page)
        }
    }

    /**
     * Returns the list to the unfiltered query from page 1. When servicetype is "1" to "5" a
     * button may look selected, so all five are greyed first; for any other value the buttons are
     * left as they are. Both paths end with servicetype "0", page 1, an emptied list and a load
     * that shows the progress dialog.
     */
    fun resetFilter(){
        if (context == null)
            return
            // Runs whenever a context exists; only the return belongs to the if above.
            check_for_loader = true
        if (servicetype != "1"&&servicetype != "2" && servicetype != "3" && servicetype != "4"&& servicetype != "5") {
            servicetype = "0"
            page = 1
            clearMatches()
            loadMatches(page)
        } else {

            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<TextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            page = 1
            clearMatches()
            loadMatches(page)
        }


    }


    /**
     * Starts true and is only ever set to false, so showMatchList acts on its first call only.
     */
    private var isRecyclerShown = true


    /**
     * Makes the recycler visible and hides the no-data text once; later calls are skipped.
     * onRequestSuccess sets these visibilities itself without this flag.
     */
    fun showMatchList() {
        if (isRecyclerShown) {
            requireView().findViewById<RecyclerView>(ViewIds.match_recyclerview)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.no_data_found).visibility = View.GONE
            isRecyclerShown = false
        }
    }


    /**
     * Sends one GET for the given page, with the URL chosen by servicetype. The tag
     * get_all_upcoming_matches ties the request to the matching branch in the three callbacks
     * below and is the tag cancelAll uses.
     */
    fun loadMatches(page: Int) {
        val url = if (servicetype.equals("1", true)) MatchUrls.scorerYetToStartMatchesUrl(page) else if (servicetype
            .equals("2", true)) MatchUrls.umpireYetToStartMatchesUrl(page) else if (servicetype.equals("3", true))
            MatchUrls.sortedYetToStartMatchesUrl(page) else if (servicetype.equals("4", true))
            MatchUrls.playerYetToStartMatchesUrl(page) else if (servicetype.equals("5", true))
            MatchUrls.organiserYetToStartMatchesUrl(page) else MatchUrls.yetToStartMatchesUrl(page)
        // A first page drops any page still on its way for the list it replaces.
        if (page == 1) AppApplication.getInstance().requestQueue.cancelAll("get_all_upcoming_matches")
        // This fragment is passed as the callback. The page argument only shapes the URL, so the
        // callbacks work with the page field rather than the value sent.
        ServerRequest(context, Request.Method.GET, url, "get_all_upcoming_matches", this, RequestHelper.getHeaders())

    }

    /**
     * Holds the last get_all_upcoming_matches response, or null when the response had another
     * type; the follow_on branch uses its own local of the same name.
     */
    var result: MatchListResponse? = null

    private var loadDataOnResume = true

    /**
     * Each start of a list request clears shouldLoadNextPage, so the scroll listener cannot ask
     * for another page until onRequestSuccess or onRequestError sets it again. The dialog shows
     * only while check_for_loader is true, which holds for the first load and for filter and reset
     * loads but not for scroll loads.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "get_all_upcoming_matches" -> {
                shouldLoadNextPage=false
                if (check_for_loader )
                    showDefaultProgressDialog()

            }
        }
    }

    /**
     * The dialog is dismissed. For a following page, page is stepped back, the footer is removed
     * and shouldLoadNextPage is set again so the next scroll retries that page.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "get_all_upcoming_matches" -> {
                dismissProgressDialog()
                // On page 1, page stays 1 and shouldLoadNextPage stays false, as onRequestStarted
                // left it, so nothing retries until a filter or reset loads again. Example: page 3
                // fails, page goes back to 2, and the next scroll near the end requests 3 again.
                if (page > 1) {
                    page--
                    shouldLoadNextPage = true
                }
                if (hasLoadingFooter) {
                    adapter?.removeLoadingFooter()
                    hasLoadingFooter = false
                }
            }
        }
    }

    /**
     * How many rows before the end the last visible row may be for a scroll-state change to fetch
     * the next page.
     */
    val visibleThreshold = 5
    /**
     * True means the next list request shows the progress dialog; scroll loads and a response with
     * hasMore set it false, and the filter and reset methods set it true.
     */
    private var check_for_loader: Boolean = true
    var matchesList: MutableList<MatchListResponse.Match> = ArrayList()
    /**
     * 1-based page of the list being shown; the scroll listener raises it before a load and
     * onRequestError lowers it after a failed later page.
     */
    var page = 1
    /**
     * For the list tag the dialog is dismissed first. Status 1 with rows appends them and sets up
     * the next page; status 1 with no rows swaps the recycler for the no-data text; status 0 shows
     * the server message. A response that is not a MatchListResponse shows a generic toast, and
     * any other status only dismisses the dialog.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {

            "get_all_upcoming_matches" -> {

                dismissProgressDialog()
                result = response as? MatchListResponse
                if (result != null) {
                    if ((result)?.status != null) {


                        // With status 1 the response is required to carry data and hasMore, as
                        // both are read through !! and a null one throws.
                        if ((result)?.status == 1) {
                            //init
                            if (result?.data?.size!! > 0) {
                                // view? lets a response that arrives after the view is gone skip
                                // these changes instead of throwing.
                                view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.visibility = View.VISIBLE
                                view?.findViewById<TextView>(ViewIds.no_data_found)?.visibility = View.GONE
                                // hasLoadingFooter records that a loading footer is present. The
                                // footer from the previous page is removed before new rows are
                                // appended, so it never sits in the middle of the list.
                                if (hasLoadingFooter) {
                                    adapter?.removeLoadingFooter()
                                    hasLoadingFooter = false
                                }

                                if (result?.data != null) {
                                    if (result?.data!!.size != 0) {
                                        matchesList.addAll(result?.data!!)
                                        adapter?.notifyDataSetChanged()
                                    }
                                }

                                // With hasMore a footer row is left at the end and scroll paging
                                // reopens with page still at the page just loaded, since the
                                // scroll listener adds 1. Without hasMore, paging stays closed
                                // until a filter or reset starts again from page 1.
                                if (result?.hasMore!!) {
                                    //check for more data
                                    shouldLoadNextPage = true
                                    isLoading = true
                                    hasLoadingFooter = true
                                    check_for_loader = false
                                    adapter?.addLoadingFooter()
                                } else {
                                    //no more data
                                    if (hasLoadingFooter)
                                        adapter?.removeLoadingFooter()
                                    shouldLoadNextPage = false
                                }

                            } else {
                                // An empty data list hides the recycler and shows the
                                // no_data_found text in its place; matchesList itself is left as
                                // it was.
                                view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.visibility = View.GONE
                                view?.findViewById<TextView>(ViewIds.no_data_found)?.visibility = View.VISIBLE

                            }
                        }
                        if ((result)?.status == 0) {
                            //show message
                            showToast((result)?.message)
                        }
                    }


                } else {
                    // Reached when the response is null or of another type; the footer is removed
                    // only if isLoading marks a load as in progress.
                    showSuccessToast("Something went wrong...!")
                    if (isLoading)
                        adapter?.removeLoadingFooter()

                }


            }

            "follow_on" -> {
                // Only a FollowOnResponse with status 1 has an effect. Its five ids are read
                // through !!, so each must be present; they are kept in the fields below and
                // passed on to the striker dialog.
                val result = response as? FollowOnResponse
                result?.let {
                    if (it.status == 1) {
                        matchId = it.matchId!!
                        currentInningId = it.currentInningId!!
                        currentInningNumber = it.currentInningNumber!!
                        battingTeamTestMatch = it.battingTeamId!!
                        bowlingTeamTestMatch = it.bowlingTeamId!!


                        showSelectStrikerDialog("Select Striker", matchId, 0, currentInningId, currentInningNumber,
                            battingTeamTestMatch, bowlingTeamTestMatch, false)
                    }
                }

            }
        }
    }

    /**
     * These five hold the ids from the last successful follow_on response and keep their 0
     * defaults until one arrives.
     */
    var matchId: Int = 0
    var currentInningId: Int = 0
    var currentInningNumber: Int = 0
    var battingTeamTestMatch: Int = 0
    var bowlingTeamTestMatch: Int = 0


    /**
     * Opens DialogWithRecyclerViewFragment in the activity's support FragmentManager under the tag
     * "player". The follow_on call passes matchId as innings and 0 as toss_winner_team_id, and
     * newInstance takes toss_winner_team_id before innings, so 0 goes first and matchId second.
     * The context must be an AppCompatActivity or the cast throws; with no context nothing is
     * shown.
     */
    fun showSelectStrikerDialog(title: String?, innings: Int, toss_winner_team_id: Int, toss_winner_choice: Int,
                                totalOver: Int, battting_team: Int, bowling_team: Int, pauseOnCancel:
                                Boolean) {

        if (context == null)
            return
        val dialogFragment = DialogWithRecyclerViewFragment.newInstance(title, toss_winner_team_id,
            innings, toss_winner_choice, totalOver, battting_team, bowling_team, false)
        dialogFragment.show((context as AppCompatActivity)
            .supportFragmentManager, "player")
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}

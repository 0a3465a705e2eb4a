/*
 * Shows the menu of sections for one tournament, whose id arrives as the "tournament_id" Int
 * extra, and sends the score button to the right next screen. onResume and pull-to-refresh call
 * loadTournamentDetails, and the GET reply comes back through the ApiCallback methods.
 * onRequestSuccess stores the TournamentDetails, trims listItems to suit the tournament and
 * rebuilds the RecyclerView through setupAttributeList. For matchType 1 the score button runs
 * openNextScreen, which checks match states (tie, playing eleven, toss, striker) and picks a
 * BottomNavigationActivity step, a player dialog or the scoreboard; other types open
 * TournamentMatchStatusFragment. That fragment and onBackPressed share the main container's
 * background colour, which is set white on open and transparent on pop.
 */
package com.garbeza.upca.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.TournamentAttributesAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.api.model.interestedtournament.InterestedTournamentResponse.TournamentInfo
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse.Match
import com.garbeza.upca.data.model.tournament.TournamentResponse.TournamentDetails
import com.garbeza.upca.fragment.DialogWithRecyclerViewFragment
import com.garbeza.upca.fragment.TournamentMatchStatusFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Receives the tournament request's callbacks itself (ApiCallback) and its own pull-to-refresh
 * gesture, so every network and refresh path ends in the methods of this class.
 */
class TournamentAtrributesDetailActivity : BaseActivity(), ApiCallback,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {

        /**
         * Set in onCreate, so reading it before any instance has been created throws, since it is
         * lateinit.
         */
        lateinit var instance: TournamentAtrributesDetailActivity

        var stop_listner: Boolean = true
    }

    /**
     * Stays null until the first successful tournament response; the score button and
     * setupAttributeList read it, and a null value sends the button to its non-single-match
     * branch.
     */
    var tournamentDetails: TournamentDetails? = null
    private var tournamentAttributeDetailAdapter: TournamentAttributesAdapter? = null
    var tournamentID: Int = 0
    /**
     * Section titles shown in the list, built in full on create or new intent and then cut down in
     * onRequestSuccess; removing a title that is already gone does nothing, so repeated refreshes
     * leave the list stable.
     */
    private var listItems: ArrayList<String> = arrayListOf()
    private var tournament: TournamentInfo? = null
    private var isMatch: Boolean = false
    private var isRefresh: Boolean = false
    private var matchId:String? = null
    /**
     * Set by openNextScreen when a match with status 7 is met; once true it makes that method show
     * "Match Abandoned" after its loop.
     */
    private var abandonedMatchFound: Boolean = false

    /**
     * One object reused by every toScheduleData call, so each call overwrites the result of the
     * previous one.
     */
    private val sendingdata = MatchListResponse.Match()
    private var type: String = ""

    /**
     * Copies a tournament Match into the shared sendingdata object that BottomNavigationActivity
     * receives as an extra. Fields behind a null check keep whatever an earlier call stored when
     * the new match has null there; for example, a match with a null battingTeamId leaves the
     * previous match's batting team in place.
     */
    fun toScheduleData(match: Match): MatchListResponse.Match {
        sendingdata.tournamentId = match.tournamentId
        sendingdata.tournamentName = match.tournamentName
        sendingdata.tournamentLogo = match.tournamentLogo
        sendingdata.tournamentCover = match.tournamentCover
        sendingdata.isScorer = match.isScorer
        sendingdata.matchId = match.matchId
        sendingdata.time = match.time
        sendingdata.venue = match.venue
        sendingdata.teamAName = match.teamAName
        sendingdata.teamBName = match.teamBName
        sendingdata.teamAId = match.teamAId
        sendingdata.teamBId = match.teamBId
        sendingdata.isPlayerselected = match.isPlayerselected
        sendingdata.isMatchStarted = match.isMatchStarted
        sendingdata.isPlayingElevenSelected = match.isPlayingElevenSelected
        sendingdata.isTossDone = match.isTossDone
        sendingdata.teamALogo = match.teamALogo
        sendingdata.teamBLogo = match.teamBLogo
        sendingdata.currentInning = match.currentInning
        sendingdata.currentInningNumber = match.currentInningNumber
        sendingdata.isTeamAPlayingElevenSelected = match.isTeamAPlayingElevenSelected
        sendingdata.isTeamBPlayingElevenSelected = match.isTeamBPlayingElevenSelected
        sendingdata.playersCount = match.playersCount
        // is_tie is asserted non-null, so a match whose is_tie is null throws here before any
        // extra is built.
        sendingdata.isTie = match.is_tie!!

        if (match.is_super_over_selected != null) {
            sendingdata.isSuperOverSelected = match.is_super_over_selected!!
        }
        if (match.is_match_abandoned != null) {
            sendingdata.isMatchAbandoned = match.is_match_abandoned!!
        }
        if (match.matchType != null) {
            sendingdata.matchType = match.matchType
        }
        if (match.matchType != null) {
            sendingdata.matchType = match.matchType
        }
        if (match.battingTeamId != null) {
            sendingdata.battingTeamId = match.battingTeamId
        }
        if (match.bowlingTeamId != null) {
            sendingdata.bowlingTeamId = match.bowlingTeamId
        }
        return sendingdata
    }

    /**
     * Marks the load as a refresh so onRequestStarted skips the progress dialog, since the swipe
     * spinner already shows activity.
     */
    override fun onRefresh() {
        isRefresh = true
        loadTournamentDetails()
    }

    /**
     * Back first closes the match status fragment if it is on top, and only otherwise leaves the
     * activity.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.maincontainere)

        // The fragment was added with addToBackStack, so popping it returns to the attribute list;
        // the container was made white when it opened and is reset to transparent so the list
        // shows through again.
        if (fragment is TournamentMatchStatusFragment) {
            supportFragmentManager.popBackStack()
            findViewById<FrameLayout>(ViewIds.maincontainere).setBackgroundColor(
                ContextCompat.getColor(
                    this, android.R.color.transparent
                )
            );
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sets up the toolbar, refresh layout and section titles; data is not loaded here because
     * onResume, which always follows, calls loadTournamentDetails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_tournament_atrributes_detail)

        // Publishes this activity through the companion so other code can reach the current
        // instance.
        instance = this
        setSupportActionBar(findViewById(ViewIds.toolbar_tab))

        if (supportActionBar != null) {
            supportActionBar?.elevation = 15F
            supportActionBar?.title = "Tournament"
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar_tab)
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.backpress_icon)
        findViewById<Toolbar>(ViewIds.toolbar_tab).setNavigationOnClickListener {
            onBackPressed()
        }
        // Registers this activity as the refresh listener, so a swipe lands in onRefresh.
        findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri)?.setOnRefreshListener(
            this
        )

        findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri)?.setColorSchemeResources(
            android.R.color.holo_red_light, android.R.color.holo_red_light,
            android.R.color.holo_red_light, android.R.color.holo_red_light
        )
        if (intent != null) {
            // Precondition: the launching intent must carry "tournament_id" as an Int; a missing
            // or differently typed extra makes this cast throw.
            tournamentID = intent.getSerializableExtra("tournament_id") as Int

            // Starts from the full set of eight titles; onRequestSuccess later drops the ones that
            // do not apply to the loaded tournament.
            listItems.clear()
            listItems.add("Tournament Details")
            listItems.add("Venues")
            listItems.add("Officials")
            listItems.add("Teams")
            listItems.add("Groups")
            listItems.add("Match Schedules")
            listItems.add("Point Table")
            listItems.add("Match Detail")
        }
        // The score button depends on the loaded details: matchType 1 goes straight to the single
        // match, and any other value, including null before the response arrives, opens the match
        // status fragment.
        findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn).setOnClickListener {
            if (intent != null) {
                when (tournamentDetails?.matchType) {
                    1 -> {
                        openNextScreen()
                    }
                    else -> {
                        // The container is made opaque so the fragment covers the list;
                        // onBackPressed reverts this to transparent.
                        findViewById<FrameLayout>(ViewIds.maincontainere).setBackgroundColor(
                            ContextCompat.getColor(
                                this, android.R.color.white
                            )
                        )
                        val fragment =
                            TournamentMatchStatusFragment.newInstance(tournamentID.toString())
                        val ft = supportFragmentManager.beginTransaction()
                        ft.replace(R.id.maincontainere, fragment, "tournament_id")
                        // Added to the back stack so onBackPressed can pop it and find it again by
                        // container id.
                        ft.addToBackStack(null)
                        ft.commit()
                    }
                }
            }
        }
    }

    /**
     * Clears the child views of the refresh layout once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri)
            ?.removeAllViewsInLayout()
        findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri)
            ?.removeAllViews()
    }

    /**
     * Runs when the activity is relaunched with a new intent; the intent here is the new one, so
     * the tournament id is read from it, and the onResume that follows reloads details for that
     * id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setSupportActionBar(findViewById(ViewIds.toolbar_tab))

        if (supportActionBar != null) {
            supportActionBar?.elevation = 15F
            supportActionBar?.title = "Tournament"
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar_tab)
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.backpress_icon)
        // Unlike onCreate, the toolbar back arrow set here finishes the activity directly instead
        // of going through onBackPressed, so an open status fragment is not popped first.
        findViewById<Toolbar>(ViewIds.toolbar_tab).setNavigationOnClickListener {
            finish()
        }
        findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri)?.setOnRefreshListener(
            this
        )

        findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri)?.setColorSchemeResources(
            android.R.color.holo_red_light, android.R.color.holo_red_light,
            android.R.color.holo_red_light, android.R.color.holo_red_light
        )
        if (intent != null) {
            // Same Int precondition on "tournament_id" as in onCreate, applied to the new intent.
            tournamentID = intent.getSerializableExtra("tournament_id") as Int

            listItems.clear()
            listItems.add("Tournament Details")
            listItems.add("Venues")
            listItems.add("Officials")
            listItems.add("Teams")
            listItems.add("Groups")
            listItems.add("Match Schedules")
            listItems.add("Point Table")
            listItems.add("Match Detail")
        }
    }

    /**
     * Reloads on every return to the foreground, so state changed in the scoring screens is
     * fetched again.
     */
    override fun onResume() {
        super.onResume()
        loadTournamentDetails()
    }

    /**
     * Issues the tagged GET for this tournamentID; the reply arrives in onRequestSuccess or
     * onRequestError under the same tag. With no network the request is skipped and only the swipe
     * spinner is stopped.
     */
    fun loadTournamentDetails() {
        if (isNetworkAvailable(this)) {
            val url = TournamentUrls2.tournamentByIdUrl(tournamentID)
            ServerRequest(
                this,
                Request.Method.GET,
                url,
                "get_tournament_details_tag",
                this,
                RequestHelper.getHeaders()
            )
        } else {
            findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri).isRefreshing =
                false
        }
    }

    /**
     * Builds the adapter from listItems and the loaded details and attaches it to the
     * RecyclerView. The icon array must match the titles, so it is chosen by whether "Groups" is
     * still present. For example, matchType 2 with 3 groups keeps seven titles including Groups
     * and uses tournament_attributes_icons, while a tournament with 0 groups uses the array
     * without group.
     */
    fun setupAttributeList() {
        findViewById<RecyclerView>(ViewIds.attribute_list_recyclerview).layoutManager =
            LinearLayoutManager(this)

        // Holds the same list object as listItems, so the adapter works on the live list that
        // onRequestSuccess edits.
        val items = listItems


        // With no details loaded the adapter is left as it was, which may be null, and the
        // RecyclerView then shows nothing new.
        if (tournamentDetails != null) {
            if (items.contains("Groups")) {
                tournamentAttributeDetailAdapter = TournamentAttributesAdapter(
                    this,
                    items,
                    tournamentDetails!!,
                    resources.obtainTypedArray(R.array.tournament_attributes_icons)
                )
            } else {
                tournamentAttributeDetailAdapter = TournamentAttributesAdapter(
                    this,
                    items,
                    tournamentDetails!!,
                    resources.obtainTypedArray(R.array.tournament_attributes_icons_without_group)
                )
            }
        }
        findViewById<RecyclerView>(ViewIds.attribute_list_recyclerview).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.attribute_list_recyclerview)?.adapter =
            tournamentAttributeDetailAdapter
        // Refreshes the rows in case the same adapter object was kept while its titles changed.
        tournamentAttributeDetailAdapter?.notifyDataSetChanged()
    }


    /**
     * Walks the tournament's matches to the first one with this tournamentID and opens the screen
     * for its state. The loop stops after that match, or earlier at a match with status 7, which
     * only sets abandonedMatchFound. Completed matches open the scoreboard in completed mode;
     * scorers go through tie, playing eleven, toss and striker checks; non-scorers see the live
     * scoreboard or the match message.
     */
    fun openNextScreen() {
        // The matches list is asserted non-null, so details with no list throw here.
        for (item in tournamentDetails?.matches!!) {
            // Status 7 stops the search as soon as it is met, even on a match that comes before
            // the one for this tournament, and leads to the "Match Abandoned" toast after the
            // loop.
            if (item.matchStatus != null && item.matchStatus == 7) {
                abandonedMatchFound = true
                break
            }
            // Only a match of this tournament is handled; the break at the end of this block means
            // at most one such match is acted on.
            if (item.tournamentId != null && item.tournamentId == tournamentID) {
                // A completed value other than "1", or null, counts as not finished and goes
                // through the scoring state checks.
                if (item.completed == null || item.completed != "1") {
                    // isScorer is compared in lower case, so "Yes" and "YES" also take the scorer
                    // path; a value other than yes or no opens nothing.
                    when (item.isScorer!!.lowercase()) {
                        "yes" -> {//if it is scorer
                            // a tie without a selected super over opens the tie screen
                            when {
                                item.is_tie!! && item.is_super_over_selected != true -> {
                                    startActivity(Intent(this, BottomNavigationActivity::class.java)
                                        .putExtra("Schedule_data_tie", toScheduleData(item))
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                                    break
                                }
                                else -> {
                                    // A "no" opens the playing-eleven step with the
                                    // "Schedule_data" extra; any other value goes on to the toss
                                    // and striker checks.
                                    when (item.isPlayingElevenSelected!!.lowercase()) {  // check playing eleven selected
                                        "no" -> {
                                            startActivity(
                                                Intent(
                                                    this,
                                                    BottomNavigationActivity::class.java
                                                ).putExtra("Schedule_data", toScheduleData(item))
                                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            )
                                        }
                                        else -> {
                                            // When the eleven is chosen but the toss is not, the
                                            // toss step opens and the break leaves the match loop,
                                            // so the striker and scoreboard checks below do not
                                            // run.
                                            if (item.isPlayingElevenSelected!!.lowercase() == "yes") {
                                                when (item.isTossDone!!.lowercase()) {
                                                    "no" -> {   //check toss done
                                                        startActivity(
                                                            Intent(
                                                                this,
                                                                BottomNavigationActivity::class.java
                                                            ).putExtra(
                                                                "Schedule_data_toss",
                                                                toScheduleData(item)
                                                            )
                                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                                        )
                                                        break
                                                    }
                                                }
                                            }
                                            // Toss done and striker not chosen shows the striker
                                            // dialog; toss done and striker chosen is handled by
                                            // the scoreboard check further down.
                                            when (item.isTossDone!!.lowercase()) {
                                                "yes" -> {  //check toss done
                                                    when (item.isPlayerselected!!.lowercase()) {
                                                        "no" -> {   // check striker select
                                                            try {
                                                                // For matchType 3 the dialog receives the batting
                                                                // and bowling team ids from the match; other types
                                                                // derive them from the inning number.
                                                                when (item.matchType) {
                                                                    3 -> showPlayerDialog(
                                                                        "Select Striker",
                                                                        item.matchId!!,
                                                                        item.tournamentId!!,
                                                                        item.currentInning!!,
                                                                        item.currentInningNumber!!,
                                                                        item.battingTeamId!!,
                                                                        item.bowlingTeamId!!,
                                                                        false
                                                                    )
                                                                    else -> {
                                                                        // In inning 1 team A is passed first and team B
                                                                        // second; from inning 2 on the order is swapped. For
                                                                        // example, currentInningNumber 2 with teamAId 10 and
                                                                        // teamBId 20 passes 20 then 10.
                                                                        when (item.currentInningNumber) {
                                                                            1 -> showPlayerDialog(
                                                                                "Select Striker",
                                                                                item.matchId!!,
                                                                                item.tournamentId!!,
                                                                                item.currentInning!!,
                                                                                item.currentInningNumber!!,
                                                                                item.teamAId!!,
                                                                                item.teamBId!!,
                                                                                false
                                                                            )
                                                                            else -> showPlayerDialog(
                                                                                "Select Striker",
                                                                                item.matchId!!,
                                                                                item.tournamentId!!,
                                                                                item.currentInning!!,
                                                                                item.currentInningNumber!!,
                                                                                item.teamBId!!,
                                                                                item.teamAId!!,
                                                                                false
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            } catch (e: Exception) {
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Striker already chosen means play can continue, so
                                            // the scoreboard opens as scorer and not completed;
                                            // the last flag is true only for matchType 3.
                                            when (item.isPlayerselected!!.lowercase()) {
                                                "yes" -> {  // check striker select
                                                    when (item.matchType) {
                                                        3 -> {
                                                            openScoreboard(
                                                                item.matchId!!,
                                                                item.tournamentId!!,
                                                                item.currentInning!!, true,
                                                                false,
                                                                true
                                                            )
                                                        }
                                                        else -> {
                                                            openScoreboard(
                                                                item.matchId!!,
                                                                item.tournamentId!!,
                                                                item.currentInning!!, true,
                                                                false,
                                                                false
                                                            )
                                                        }
                                                    }
                                                }


                                            }
                                        }
                                    }
                                }
                            }
                        }
                        "no" -> {
                            // A non-scorer only watches: a started match with a current inning
                            // opens the scoreboard with tournamentId 0 and scorer rights off.
                            when (item.isMatchStarted) {
                                "yes" -> {
                                    // A started match without a current inning has had its toss
                                    // but no inning yet, so only a toast is shown.
                                    if (item.currentInning != null) {
                                        openScoreboard(
                                            item.matchId!!, 0,
                                            item.currentInning!!, false,
                                            false,
                                            false
                                        )
                                    } else {
                                        Toast.makeText(
                                            this,
                                            "Toss Completed, Match is not started",
                                            Toast.LENGTH_LONG
                                        )
                                            .show()
                                    }
                                }
                                else -> {
                                    // Matches not started show the server's message if it has one;
                                    // a null message shows nothing.
                                    when (item.message) {
                                        null -> {
                                        }
                                        else -> {
                                            FontUtils.showMessage(this, item.message)
                                        }
                                    }
                                }
                            }

                        }
                    }
                } else {
                    // Here isScorer is compared as written, not lower-cased, so only the exact
                    // value "yes" sets scorer mode for the completed scoreboard.
                    val isScorer = item.isScorer == "yes"
                    val isTestMatch = item.matchType == 3
                    startActivity(
                        Intent(
                            this,
                            CricketMatchScoreboardActivity::class.java
                        ).putExtra("tournamentId", item.tournamentId!!)
                            .putExtra("matchId", item.matchId!!)
                            .putExtra("currentInningId", item.currentInning)
                            .putExtra("isScorer", isScorer)
                            .putExtra("matchCompleted", true)
                            .putExtra("isTestMatch", isTestMatch)
                    )
                }
                // Ends the search after the first match of this tournament, whichever branch ran.
                break
            }
        }
        // Shown after the loop, whether or not a screen was also opened for a match.
        if (abandonedMatchFound) {
            showSuccessToast("Match Abandoned")
        }
    }

    /**
     * Shows the player-pick dialog for an inning with the given team ids under the tag "player".
     */
    fun showPlayerDialog(
        title: String,
        matchId: Int,
        tournamentId: Int,
        currentInningId: Int,
        currentInningNumber: Int,
        teamAId: Int,
        teamBId: Int,
        isStriker: Boolean

    ) {
        // The factory gets tournamentId ahead of matchId, the reverse of this method's own
        // parameter order.
        val newFragment = DialogWithRecyclerViewFragment.newInstance(
            title,
            tournamentId,
            matchId,
            currentInningId,
            currentInningNumber,
            teamAId,
            teamBId,
            false
        )

        // The style is applied after show has been called on the dialog.
        newFragment.show(supportFragmentManager, "player")
        newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
    }

    /**
     * Logs a SCOREBOARD_OPENED analytics event keyed by the match id, then opens
     * CricketMatchScoreboardActivity with the match, inning and mode flags as extras.
     */
    fun openScoreboard(
        matchId: Int,
        tournamentId: Int,
        currentInningId: Int,
        isScorer: Boolean,
        isMatchCompleted: Boolean,
        isTestMatch: Boolean
    ) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, matchId.toString())
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "CricketMatchActivity")
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "match")
        AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", params)
        val intent = Intent(this, CricketMatchScoreboardActivity::class.java)
        intent.putExtra("matchId", matchId)
        intent.putExtra("tournamentId", tournamentId)
        intent.putExtra("currentInningId", currentInningId)
        intent.putExtra("isScorer", isScorer)
        intent.putExtra("matchCompleted", isMatchCompleted)
        intent.putExtra("isTestMatch", isTestMatch)
        startActivity(intent)
    }

    /**
     * The loading dialog appears only for the details request started outside a swipe, since a
     * refresh shows its own spinner.
     */
    override fun onRequestStarted(tag: String) {
        if (tag == "get_tournament_details_tag" && isRefresh.not()) {
            showProgressDialog("Loading")
        }
    }

    /**
     * Any request error closes the progress dialog; for the details request the error type is
     * turned into a toast and the swipe spinner is stopped.
     */
    override fun onRequestError(tag: String, error: VolleyError?, serverAnswered: Boolean) {
        cancelProgressDialog()

        if (tag == "get_tournament_details_tag") {
            // Order matters: Volley's NoConnectionError is a kind of NetworkError, so it is
            // matched in the first branch and reported as a timeout before the NetworkError branch
            // can see it.
            when (error) {
                is TimeoutError, is NoConnectionError -> showSuccessToast("Timeout Error")
                is AuthFailureError -> showSuccessToast("Authentication Error")
                is ServerError -> showSuccessToast("Server Error")
                is NetworkError -> showSuccessToast("Network Error")
                is ParseError -> showSuccessToast("Parser Error")
                else -> showSuccessToast("Something Went Wrong!")
            }
            hideProgress()
            findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri).isRefreshing =
                false
        }
    }

    /**
     * Stores the tournament, trims listItems to fit it and rebuilds the list; a reply that is not
     * a TournamentResponse leaves the old details and list unchanged.
     */
    override fun onRequestSuccess(tag: String, response: Any?) {
        cancelProgressDialog()

        if (tag == "get_tournament_details_tag") {
            // A safe cast, so an unexpected or null response gives null instead of throwing.
            val t = response as? TournamentResponse

            if (t != null) {
                tournamentDetails = t.tournament

                // Tournaments without groups lose the "Groups" row, which also makes
                // setupAttributeList pick the icon array without group.
                if (tournamentDetails?.noOfGroups == 0) {
                    listItems.remove("Groups")
                }
                // For matchType 1 (a single match), only "Match Detail" is kept, and matchId is
                // taken from the first match. It is null while the match list is empty.
                if (tournamentDetails != null && tournamentDetails?.matchType == 1) {
                    isMatch = true
                    matchId = t.tournament.matches.firstOrNull()?.let { it.id.toString() }
                    listItems.remove("Groups")
                    listItems.remove("Tournament Details")
                    listItems.remove("Venues")
                    listItems.remove("Officials")
                    listItems.remove("Match Schedules")
                    listItems.remove("Teams")
                    listItems.remove("Point Table")
                } else {
                    // Tournaments other than matchType 1 show the seven sections and drop the
                    // single-match row.
                    isMatch = false
                    listItems.remove("Match Detail")
                }

                // Stops the swipe spinner if this reply came from a pull-to-refresh.
                if (findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri) != null) {
                    if (findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri).isRefreshing) {
                        findViewById<SwipeRefreshLayout>(ViewIds.pull_refresh_tournamnet_attri)?.isRefreshing =
                            false
                    }
                }
                // Runs only with a parsed response, after listItems has been trimmed, so the
                // adapter and its icon array see the final titles.
                setupAttributeList()

            }
            // Runs for every details reply, with or without a parsed tournament, so the progress
            // display is always cleared.
            hideProgress()
        }
    }
}

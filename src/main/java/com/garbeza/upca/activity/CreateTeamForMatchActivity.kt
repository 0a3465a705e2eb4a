/*
 * Lets the user choose one team for the Team A or Team B slot of a match, from a paged list of
 * teams, a delayed name search, or a team created or edited in a bottom sheet with an optional
 * logo. onCreate reads the match and slot extras, finds the slot's current team, builds both lists
 * and requests page 1. Every server call goes through ServerRequest with a string tag, and
 * onRequestStarted, onRequestSuccess and onRequestError branch on that tag. Taps keep a single
 * selection across both lists through two SparseBooleanArray maps. The confirm button posts a
 * SelectedTeamEvent holding the chosen TeamSlot and the slot name, then closes the activity.
 */
package com.garbeza.upca.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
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
import com.garbeza.upca.PopupMenu.OnMenuDismissedListener
import com.garbeza.upca.PopupMenu.OnMenuItemClickListener
import com.garbeza.upca.PopupMenu.PopupMenuItem
import com.garbeza.upca.PopupMenu.PowerMenu
import com.garbeza.upca.R
import com.garbeza.upca.adapters.TeamAdapter2
import com.garbeza.upca.adapters.TeamSearchAdapter
import com.garbeza.upca.api.model.ApiResponse2
import com.garbeza.upca.api.model.TeamSlot
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.events.ClearTeamDataEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.SelectedTeamEvent
import com.garbeza.upca.extras.FileUtils
import id.zelory.compressor.Compressor
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TeamUrls
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ParcelableItem
import com.garbeza.upca.utils.PowerMenuFactory
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_create_team_for_match.*
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener for its two buttons, ApiCallback for the tagged server responses
 * and OnRefreshListener for pull to refresh. Paging state, the selection state and the list rows
 * are all plain fields, shared by the scroll listeners, the click listeners and the response
 * handlers.
 */
@Suppress("PrivatePropertyName")
class CreateTeamForMatchActivity : BaseActivity(), View.OnClickListener, ApiCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Encoded logo of the last image picked for the sheet, from ImageEncoder.encode. buildTeamJson
     * sends it only while shouldSendImageToServer is true.
     */
    private var baseImage: String? = null
    /**
     * Team that postTeamResult sends back. It is filled from the match extras in onCreate and
     * replaced by every tap that selects a row, so it must be non-null before the confirm button
     * is pressed.
     */
    var item: TeamSlot? = null
    /**
     * Id of the team last tapped in either list, and 0 when nothing is tapped. The team list
     * handler uses 0 to preselect the slot's current team.
     */
    var teamIdSelected = 0
    /**
     * Always 0 or 1, since only one team can be picked. It drives the selected-count badge: 1
     * shows teamselectedlayout and 0 hides it.
     */
    var numberOfTeamSelected = 0
    /**
     * Ids read from the TeamAId and TeamBId extras. They stay null when the activity has no
     * extras. They are matched against the id of each entry in matchDetails.teams, not against the
     * nested team id.
     */
    private var teamAId: Int? = null
    private var teamBId: Int? = null
    /**
     * Written by both scroll listeners on every scroll, so each value holds whichever list
     * scrolled last.
     */
    var totalItemCount = 0
    var lastVisibleItem = 0
    /**
     * Number of rows left before the end at which the next page is requested. With 20 rows and row
     * 15 as the last visible one, 20 <= 15 + 5, so a load starts.
     */
    val visibleThreshold = 5
    /**
     * Set true only when a response carries a nextPageUrl. A scroll listener sets it back to false
     * as soon as it asks for the next page, so one page is never requested twice.
     */
    var shouldLoadNextPage: Boolean = false
    var searchshouldLoadNextPage: Boolean = false
    /**
     * Main list: true while a loading footer is showing.
     */
    var isLoading: Boolean = false
    /**
     * Search list: true while a loading footer is showing.
     */
    private var isSearchLoading: Boolean = false
    /**
     * Set by pull to refresh, so the next team list response replaces the rows instead of
     * appending. It is cleared after a new team is added locally.
     */
    var isRefresh: Boolean = false
    /**
     * True while the bottom sheet edits an existing row. It picks the update URL, adds team_id to
     * the JSON and makes a success response change the row in place instead of inserting one.
     */
    var isEditTeam: Boolean = false
    /**
     * When true, a successful add or update closes the activity instead of updating the lists.
     */
    var addTeamInTournament: Boolean = false
    /**
     * 1-based page numbers for the team list and the search. Each scroll listener increments its
     * own number, and a refresh or a new search resets it to 1.
     */
    var page = 1
    var searchpage = 1
    /**
     * Adapter row being edited in the sheet, and -1 when none is. It always indexes the list that
     * is visible: searchEditData while the search list shows, editData otherwise.
     */
    var postion = -1
    /**
     * Slot being filled, read from the TeamName extra. The code only acts on "TeamA" and "TeamB",
     * and postTeamResult returns it with the chosen team.
     */
    var actionFor: String? = null
    /**
     * Copies of the rows of the main and search adapters, in the same order. The sheet and
     * buildTeamJson read a row by its adapter position here, so every insert or clear on an
     * adapter is done on its copy as well.
     */
    private var editData = mutableListOf<TeamSlot>()
    private var searchEditData = mutableListOf<TeamSlot>()
    /**
     * Selected row positions of the main list and the search list. Both adapters receive these
     * maps, and the click handlers clear them before marking a new position, which keeps at most
     * one row selected in each map.
     */
    var sparseBooleanArray = SparseBooleanArray()
    var sparseBooleanArraySearch = SparseBooleanArray()
    private var matchDetails: TournamentResponse.TournamentDetails? = null
    /**
     * Delays a search until typing pauses. onTextChanged cancels the pending Timer on every
     * change, and afterTextChanged schedules a fresh one.
     */
    var timer = Timer()
    var addTeamAdapterForMatch: TeamAdapter2? = null
    var teamSearchListAdapterForMatch: TeamSearchAdapter? = null
    private var isUpdate: String = ""
    /**
     * The sheet and its four views are created again each time showTeamEditSheet runs. The image
     * picker results always write into the views of the latest sheet.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private var fn_add_team_button: AppCompatButton? = null
    private var fn_team_image: CircleImageView? = null
    private var fn_team_name_texteditinput: TextInputEditText? = null
    private var fn_short_team_name_texteditinput: TextInputEditText? = null
    /**
     * Response of the last newly added team. While it is set and not in edit mode, scrolling the
     * main list back to the top shows the add-players dialog once. The dialog, its skip button or
     * a ClearTeamDataEvent clears it.
     */
    var addTeamData: TeamDetailResponse? = null
    /**
     * Team info from the last add or update response. The add-players button passes it to
     * AddPlayerActivity.
     */
    var data: TeamDetailResponse.TeamInfo = TeamDetailResponse.TeamInfo()
    var hamburgerMenu: PowerMenu? = null
    /**
     * MediaStore row the camera writes its photo into. onActivityResult reads the photo back from
     * here, not from the result intent.
     */
    private var fileUri: Uri? = null
    private var shouldSendImageToServer: Boolean = false
    /**
     * Only stores the tapped position as the menu's selectedPosition. onBackPressed dismisses the
     * menu while it is showing.
     */
    private val onHamburgerItemClickListener = OnMenuItemClickListener<PopupMenuItem> { position, _ ->
        hamburgerMenu?.selectedPosition = position
    }

    private val onHamburgerMenuDismissedListener = OnMenuDismissedListener { }

    /**
     * The steps run in a fixed order: views and listeners first, then the extras that pick the
     * slot's current team, then the adapters, then the first page request. The response handler
     * needs the adapters and the team ids to be ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_team_for_match)
        // The factory receives this activity twice, once as the context and once as the click
        // listener.
        hamburgerMenu = PowerMenuFactory.createTeamActionMenu(this, this, onHamburgerItemClickListener, onHamburgerMenuDismissedListener)
        fn_addteam_offcial.setOnClickListener(this)
        add_team_confim_button?.setOnClickListener(this)
        swipeRefreshTeams?.setOnRefreshListener(this)
        swipeRefreshTeams?.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light)

        if (supportActionBar != null) {
            supportActionBar?.setElevation(15f)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)

        }

        toolbarforteamtournamnet?.navigationIcon = ContextCompat.getDrawable(this, R.drawable.backpress_icon)
        toolbarforteamtournamnet?.setNavigationOnClickListener {
            finish()
        }
        // matchDetails is read with getSerializable and a nullable cast, so it is null when the
        // extra is missing.
        if (intent != null) {

            matchDetails = intent?.extras?.getSerializable("MatchDetails") as TournamentResponse.TournamentDetails?
            actionFor = intent?.extras?.getString("TeamName")
            // When the match already has teams, a slot is treated as filled, so the badge shows 1
            // before any tap.
            if (matchDetails != null && 0 != matchDetails!!.teams?.size && matchDetails!!.teams != null) {
                numberOfTeamSelected = 1
                if (numberOfTeamSelected > 0) {
                    teamselectedlayout.visibility = View.VISIBLE
                    teamselectednumber.text = numberOfTeamSelected.toString()
                }
            }
            // For Team A, the TeamBId lookup runs first and the TeamAId lookup second. When both
            // ids match an entry, item ends up holding Team A's team, the one this slot already
            // has.
            if (actionFor == "TeamA") {
                numberOfTeamSelected = 1
                // getInt returns 0 for a missing key, so an id of 0 counts as absent. With no
                // extras at all the branch still runs, and the safe call leaves teamBId null, so
                // no entry matches.
                if (intent.extras == null || intent.extras!!.getInt("TeamBId") != 0) {
                    teamBId = intent?.extras?.getInt("TeamBId")
                    if (matchDetails != null && matchDetails!!.teams != null) {
                        if (matchDetails!!.teams!!.size != 0) {
                            for (p in 0 until matchDetails!!.teams!!.size) {
                                // The extra id is compared with the entry's own id, while the
                                // TeamSlot copies the id, name, userId and logo from the entry's
                                // nested team.
                                if (teamBId == matchDetails!!.teams!![p].id) {
                                    var item = TeamSlot()
                                    item.id = matchDetails!!.teams!![p].team.id
                                    item.name = matchDetails!!.teams!![p].team.name
                                    item.userId = matchDetails!!.teams!![p].team.userId
                                    item.logoImage = matchDetails!!.teams!![p].team.logoImage
                                    this.item = item
                                    break
                                }
                            }
                        }
                    }
                }
                if (intent.extras == null || intent.extras!!.getInt("TeamAId") != 0) {
                    teamAId = intent?.extras?.getInt("TeamAId")
                    if (matchDetails != null && matchDetails!!.teams != null) {
                        if (matchDetails!!.teams!!.size != 0) {
                            for (p in 0 until matchDetails!!.teams!!.size) {
                                if (teamAId == matchDetails!!.teams!![p].id) {
                                    var item = TeamSlot()
                                    item.id = matchDetails!!.teams!![p].team.id
                                    item.name = matchDetails!!.teams!![p].team.name
                                    item.userId = matchDetails!!.teams!![p].team.userId
                                    item.logoImage = matchDetails!!.teams!![p].team.logoImage
                                    this.item = item
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // Mirror of the Team A case. Team A's id is looked up first and Team B's id last, so
            // item ends up holding Team B's team when both match.
            if (actionFor == "TeamB") {
                numberOfTeamSelected = 1
                if (intent.extras == null || intent.extras!!.getInt("TeamAId") != 0) {
                    teamAId = intent?.extras?.getInt("TeamAId")
                    if (matchDetails != null && matchDetails!!.teams != null) {
                        if (matchDetails!!.teams!!.size != 0) {
                            for (p in 0 until matchDetails!!.teams!!.size) {
                                if (teamAId == matchDetails!!.teams!![p].id) {
                                    var item = TeamSlot()
                                    item.id = matchDetails!!.teams!![p].team.id
                                    item.name = matchDetails!!.teams!![p].team.name
                                    item.userId = matchDetails!!.teams!![p].team.userId
                                    item.logoImage = matchDetails!!.teams!![p].team.logoImage
                                    this.item = item
                                    break
                                }
                            }
                        }
                    }
                }
                if (intent.extras == null || intent.extras!!.getInt("TeamBId") != 0) {
                    teamBId = intent?.extras?.getInt("TeamBId")
                    if (matchDetails != null && matchDetails!!.teams != null) {
                        if (matchDetails!!.teams!!.size != 0) {
                            for (p in 0 until matchDetails!!.teams!!.size) {
                                if (teamBId == matchDetails!!.teams!![p].id) {
                                    var item = TeamSlot()
                                    item.id = matchDetails!!.teams!![p].team.id
                                    item.name = matchDetails!!.teams!![p].team.name
                                    item.userId = matchDetails!!.teams!![p].team.userId
                                    item.logoImage = matchDetails!!.teams!![p].team.logoImage
                                    this.item = item
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        setupRecyclerViews()
        setupSearchWatcher()
        loadTeams(page)


    }


    /**
     * Builds the search list and the main list, each with its own selection map, click handler and
     * paging scroll listener. When the first match has an isMatchStarted value, each adapter
     * receives that value through its longer constructor.
     */
    private fun setupRecyclerViews() {
        fn_searchteam_recycleview?.layoutManager = LinearLayoutManager(this)
        teamSearchListAdapterForMatch = when {
            // When matchDetails is present, its matches list is read with !! at index 0, so it
            // must contain at least one match.
            matchDetails != null && matchDetails?.matches!![0] != null && matchDetails?.matches!![0].isMatchStarted != null ->
                TeamSearchAdapter(this, sparseBooleanArraySearch, matchDetails?.matches!![0].isMatchStarted, object : TeamSearchAdapter.OnTeamClickListener {
                    override fun onTeamClick(item: TeamSlot, position: Int) {
                        // An unmarked row becomes the only selection. Both maps are cleared first,
                        // so a row picked earlier in the main list is dropped as well.
                        if (!sparseBooleanArraySearch.get(position)) {
                            item.let {
                                this@CreateTeamForMatchActivity.item = it
                            }
                            sparseBooleanArray.clear()
                            sparseBooleanArraySearch.clear()
                            sparseBooleanArraySearch.put(position, true)
                            teamSearchListAdapterForMatch?.notifyDataSetChanged()
                            teamIdSelected = item.id!!
                            if (teamIdSelected != 0) {
                                // Marks the same team in the main list by id, because positions in
                                // the two lists differ.
                                addTeamAdapterForMatch?.selectById(teamIdSelected)
                            }

                            numberOfTeamSelected = 1
                            if (numberOfTeamSelected > 0) {
                                teamselectedlayout.visibility = View.VISIBLE
                                teamselectednumber.text = numberOfTeamSelected.toString()
                            }
                        } else if (!item.isClickDisable) {
                            item.let {
                                it.isSelected = false
                            }
                            sparseBooleanArraySearch.put(position, false)
                            teamSearchListAdapterForMatch?.notifyItemChanged(position)
                            // Clearing the main map as well leaves no selection anywhere, and the
                            // badge hides because the count drops to 0.
                            sparseBooleanArray.clear()
                            addTeamAdapterForMatch?.notifyDataSetChanged()
                            numberOfTeamSelected = 0
                            teamIdSelected = 0
                            if (numberOfTeamSelected == 0) {
                                teamselectedlayout.visibility = View.GONE
                                teamselectednumber.text = numberOfTeamSelected.toString()
                            }
                        }
                    }
                })
            else -> TeamSearchAdapter(this, sparseBooleanArraySearch, object : TeamSearchAdapter.OnTeamClickListener {
                override fun onTeamClick(item: TeamSlot, position: Int) {
                    if (!sparseBooleanArraySearch.get(position)) {
                        item.let {
                            this@CreateTeamForMatchActivity.item = it
                        }
                        sparseBooleanArray.clear()
                        sparseBooleanArraySearch.clear()
                        sparseBooleanArraySearch.put(position, true)
                        teamSearchListAdapterForMatch?.notifyDataSetChanged()
                        teamIdSelected = item.id!!
                        if (teamIdSelected != 0) {
                            addTeamAdapterForMatch?.selectById(teamIdSelected)
                        }

                        numberOfTeamSelected = 1
                        if (numberOfTeamSelected > 0) {
                            teamselectedlayout.visibility = View.VISIBLE
                            teamselectednumber.text = numberOfTeamSelected.toString()
                        }
                    } else if (!item.isClickDisable) {
                        item.let {
                            it.isSelected = false
                        }
                        sparseBooleanArraySearch.put(position, false)
                        teamSearchListAdapterForMatch?.notifyItemChanged(position)
                        sparseBooleanArray.clear()
                        addTeamAdapterForMatch?.notifyDataSetChanged()

                        numberOfTeamSelected = 0
                        teamIdSelected = 0
                        if (numberOfTeamSelected == 0) {
                            teamselectedlayout.visibility = View.GONE
                            teamselectednumber.text = numberOfTeamSelected.toString()
                        }
                    }
                }
            })
        }

        fn_searchteam_recycleview?.adapter = teamSearchListAdapterForMatch
        // Cast once, outside the listener, because the listener reads positions on every scroll.
        var searchManager: LinearLayoutManager = fn_searchteam_recycleview?.layoutManager as LinearLayoutManager


        fn_searchteam_recycleview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = searchManager.itemCount
                lastVisibleItem = searchManager.findLastVisibleItemPosition()
                val firstVisibleItem = searchManager.findFirstVisibleItemPosition()

                // Load the next search page when the end of the list comes near
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // The flag gates the request, so only one page request is made until the next
                    // response sets the flag again. The search text is read again at request time.
                    if (searchshouldLoadNextPage) {
                        searchpage++
                        searchTeams(searchteam!!.text.toString(), searchpage)
                        searchshouldLoadNextPage = false
                    }
                }
            }
        })

        addteamfortournament?.layoutManager = LinearLayoutManager(this)
        addTeamAdapterForMatch = when {
            matchDetails != null && matchDetails?.matches!![0] != null && matchDetails?.matches!![0].isMatchStarted != null ->
                TeamAdapter2(this, sparseBooleanArray, matchDetails?.matches!![0].isMatchStarted, object : TeamAdapter2.OnTeamClickListener {
                    override fun onItemClick(item: TeamSlot, position: Int) {
                        // Single selection in the main list: the map is cleared, then the tapped
                        // position is marked and the whole list is redrawn.
                        if (!sparseBooleanArray.get(position)) {
                            item.let {
                                this@CreateTeamForMatchActivity.item = it
                            }
                            sparseBooleanArray.clear()
                            sparseBooleanArray.put(position, true)
                            addTeamAdapterForMatch?.notifyDataSetChanged()
                            teamIdSelected = item.id!!
                            numberOfTeamSelected = 1
                            if (numberOfTeamSelected > 0) {
                                teamselectedlayout.visibility = View.VISIBLE
                                teamselectednumber.text = numberOfTeamSelected.toString()
                            }
                        } else if (!item.isClickDisable) {
                            sparseBooleanArray.put(position, false)
                            addTeamAdapterForMatch?.notifyItemChanged(position)

                            numberOfTeamSelected = 0
                            teamIdSelected = 0
                            if (numberOfTeamSelected == 0) {
                                teamselectedlayout.visibility = View.GONE
                                teamselectednumber.text = numberOfTeamSelected.toString()
                            }
                        }
                    }
                })
            else -> TeamAdapter2(this, sparseBooleanArray, object : TeamAdapter2.OnTeamClickListener {
                override fun onItemClick(item: TeamSlot, position: Int) {
                    if (!sparseBooleanArray.get(position)) {
                        item.let {
                            this@CreateTeamForMatchActivity.item = it
                        }
                        sparseBooleanArray.clear()
                        sparseBooleanArray.put(position, true)
                        addTeamAdapterForMatch?.notifyDataSetChanged()
                        teamIdSelected = item.id!!
                        numberOfTeamSelected = 1
                        if (numberOfTeamSelected > 0) {
                            teamselectedlayout.visibility = View.VISIBLE
                            teamselectednumber.text = numberOfTeamSelected.toString()
                        }
                    } else if (!item.isClickDisable) {
                        sparseBooleanArray.put(position, false)
                        addTeamAdapterForMatch?.notifyItemChanged(position)

                        numberOfTeamSelected = 0
                        teamIdSelected = 0
                        if (numberOfTeamSelected == 0) {
                            teamselectedlayout.visibility = View.GONE
                            teamselectednumber.text = numberOfTeamSelected.toString()
                        }
                    }
                }
            })
        }
        addteamfortournament?.adapter = addTeamAdapterForMatch
        var manager: LinearLayoutManager = addteamfortournament?.layoutManager as LinearLayoutManager


        addteamfortournament?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = manager.itemCount
                lastVisibleItem = manager.findLastVisibleItemPosition()
                val firstVisibleItem = manager.findFirstVisibleItemPosition()


                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (shouldLoadNextPage) {
                        page++
                        loadTeams(page)
                        shouldLoadNextPage = false
                    }
                } else if (firstVisibleItem == 0 && addTeamData != null && !isEditTeam) {
                    val teamData = addTeamData!!
                    addTeamData = null
                    showTeamAddedDialog(teamData)
                }


            }

        })

    }

    /**
     * The add button opens an empty sheet with no row, and the confirm button returns the current
     * selection.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.fn_addteam_offcial -> {
                showTeamEditSheet("New Team", -1)
            }
            R.id.add_team_confim_button -> {
                postTeamResult()
            }
        }


    }

    private fun postTeamResult() {
        // Both values are asserted non-null with !!. The event carries the TeamSlot and the slot
        // name ("TeamA" or "TeamB") to whatever subscriber is registered.
        EventBus.getDefault().post(SelectedTeamEvent(item!!, actionFor!!))
        finish()
    }


    override fun onBackPressed() {
        // The menu is read with !!, so hamburgerMenu must exist here. onCreate creates it.
        if (hamburgerMenu?.isShowing!!) {
            hamburgerMenu?.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs a search once typing pauses. Every change cancels the pending timer in onTextChanged.
     * afterTextChanged then starts a new 500 ms timer, but only when the text has more than one
     * character.
     */
    private fun setupSearchWatcher() {
        searchteam?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A leading space empties the field, so no search ever starts with spaces.
                if (searchteam!!.text.toString().startsWith(" ")) {
                    searchteam!!.setText("")
                } else if (searchteam!!.text.toString().length > 1) {
                    swipeRefreshTeams?.visibility = View.GONE
                    fn_searchteam_recycleview?.visibility = View.VISIBLE
                    noDataAvailable?.visibility = View.GONE
                    if (teamSearchListAdapterForMatch?.itemCount!! > 0) {
                        teamSearchListAdapterForMatch?.clearItems()
                    }
                    isSearchLoading = false
                    // A cancelled Timer cannot be scheduled again, so a new one is created each
                    // time.
                    timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            searchpage = 1
                            // Runs on the Timer's thread. The search response handler updates the
                            // progress views through runOnUiThread for this reason.
                            searchTeams(searchteam!!.text.toString(), searchpage)
                        }
                    }, 500)
                }
                // Clearing the field brings back the main list. One character changes neither
                // list.
                if (searchteam!!.text.toString().isEmpty()) {
                    swipeRefreshTeams?.visibility = View.VISIBLE
                    fn_searchteam_recycleview?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                timer.cancel()
            }
        })
    }

    /**
     * Detaches the layout managers and drops the adapters once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        swipeRefreshTeams?.removeAllViewsInLayout()
        swipeRefreshTeams?.removeAllViews()
        addteamfortournament?.layoutManager = null
        addTeamAdapterForMatch = null
        fn_searchteam_recycleview?.layoutManager = null
        teamSearchListAdapterForMatch = null
    }

    /**
     * Delivered on the main thread while the activity is registered between onStart and onStop. A
     * clearing event drops the pending add-players dialog. Any sticky copy is then removed, so the
     * event is not handed out again on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: ClearTeamDataEvent) {
        if (event.isClear) {
            addTeamData = null
        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(ClearTeamDataEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }


    public override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the first two results is
     * 0 only when both were granted. This reads index 1, so the request must have asked for at
     * least two permissions. Request code 123 opens the camera and 200 opens the gallery.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            123 -> {
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    ToastUtils.showToast("Please Provide Permissions Camera Captured Images.")
                }
            }
            200 -> {
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
            }
        }
    }

    /**
     * Turns the Volley error into a toast and stops the progress view that belongs to the failed
     * request.
     */
    override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
        if (tag != null) {
            when (tag) {
                "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED" -> {
                    // In Volley, NoConnectionError extends NetworkError, so it is checked together
                    // with TimeoutError before the NetworkError branch. If it were checked later,
                    // a missing connection would be reported as a network error.
                    if (error is TimeoutError || error is NoConnectionError) {
                        showSuccessToast("Timeout Error")
                    } else if (error is AuthFailureError) {
                        showSuccessToast("Authentication Error")
                    } else if (error is ServerError) {
                        showSuccessToast("Server Error")
                    } else if (error is NetworkError) {
                        showSuccessToast("Network Error")
                    } else if (error is ParseError) {
                        showSuccessToast("Parser Error")
                    } else {
                        showSuccessToast("Something Went Wrong!")
                    }
                    searchprogresslayout.visibility = View.GONE
                }
                "GET_ALL_TEAMS_PAGINATED" -> {
                    // Failures of the main list also hide the keyboard and stop both the
                    // first-load spinner and the pull-to-refresh indicator.
                    hideKeyboard()
                    if (error is TimeoutError || error is NoConnectionError) {
                        showSuccessToast("Timeout Error")
                    } else if (error is AuthFailureError) {
                        showSuccessToast("Authentication Error")
                    } else if (error is ServerError) {
                        showSuccessToast("Server Error")
                    } else if (error is NetworkError) {
                        showSuccessToast("Network Error")
                    } else if (error is ParseError) {
                        showSuccessToast("Parser Error")
                    } else {
                        showSuccessToast("Something Went Wrong!")
                    }
                    teamprogressbar.visibility = View.GONE
                    swipeRefreshTeams?.isRefreshing = false

                }
                "add_team_tag" -> {
                    if (error is TimeoutError || error is NoConnectionError) {
                        showSuccessToast("Timeout Error")
                    } else if (error is AuthFailureError) {
                        showSuccessToast("Authentication Error")
                    } else if (error is ServerError) {
                        showSuccessToast("Server Error")
                    } else if (error is NetworkError) {
                        showSuccessToast("Network Error")
                    } else if (error is ParseError) {
                        showSuccessToast("Parser Error")
                    } else {
                        showSuccessToast("Something Went Wrong!")
                    }
                    // An add or update failure closes the progress dialog opened in
                    // onRequestStarted.
                    cancelProgressDialog()
                }

            }
        }
    }


    /**
     * The query is URL-encoded as UTF-8 before it goes into the URL, so "red lions" is sent as
     * "red+lions". With no network nothing is sent, and the progress view is never shown.
     */
    private fun searchTeams(key: String?, page: Int) {
        hideKeyboard()
        if (isNetworkAvailable(this@CreateTeamForMatchActivity)) {
            val urlWithParams = TeamUrls.allTeamsByNameUrl(URLEncoder.encode(key, "UTF-8"), page)
            ServerRequest(this@CreateTeamForMatchActivity, Request.Method.GET, urlWithParams, "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED", this@CreateTeamForMatchActivity, RequestHelper.getHeaders())
        }
    }


    /**
     * Handles the three request tags. A response that does not cast to the expected type falls
     * into the toast branch of its tag.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag != null) {
            when (tag) {
                "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED" -> {
                    val apiResponse = response as? ApiResponse2
                    if (apiResponse != null) {
                        if (apiResponse.status != null && apiResponse.status == 1) {
                            // A fresh search (isSearchLoading false) replaces the backing list. A
                            // follow-up page (isSearchLoading true) appends to it after the loading
                            // footer is removed.
                            if (!isSearchLoading) {
                                searchEditData.clear()
                            }
                            if (isSearchLoading) {
                                teamSearchListAdapterForMatch?.removeLoadingFooter()
                            }
                            // An empty page leaves the list as it is, but the paging and team-id
                            // steps below still run.
                            if (apiResponse.teams?.data != null && 0 != apiResponse.teams?.data!!.size) {
                                fn_searchteam_recycleview?.visibility = View.VISIBLE
                                noDataAvailable?.visibility = View.GONE
                                // The rows already held give the offset of the new page. With 20
                                // rows held, item 3 of the next page is marked at position 23. The
                                // copy excludes the footer, so the offset matches the adapter once
                                // the footer is gone.
                                val searchOffset = searchEditData.size
                                // A fresh result list starts with no marks from an earlier search.
                                if (searchOffset == 0) sparseBooleanArraySearch.clear()
                                for (i in 0 until apiResponse.teams?.data!!.size) {
                                    // Keeps a team that was tapped earlier marked when it turns up
                                    // again in a new search page.
                                    if (teamIdSelected == apiResponse.teams?.data?.get(i)?.id) {
                                        sparseBooleanArraySearch.put(searchOffset + i, true)
                                    }
                                    teamSearchListAdapterForMatch?.addItem(apiResponse.teams?.data?.get(i)!!)
                                    searchEditData.add(apiResponse.teams?.data?.get(i)!!)
                                }
                            }
                            when {
                                // Only the first matching branch runs. For Team B, both slot ids
                                // go to setSelectedByTeamId when the match has started ("yes"),
                                // only Team A's id when it has not ("no") or when there are no
                                // match details, and otherwise any known Team A id goes to
                                // selectByTeamId. The started branch reads teamBId with !!.
                                matchDetails != null && matchDetails?.matches!![0].isMatchStarted == "yes" && teamAId != null && actionFor == "TeamB" -> {
                                    teamSearchListAdapterForMatch?.setSelectedByTeamId(teamAId!!, true)
                                    teamSearchListAdapterForMatch?.setSelectedByTeamId(teamBId!!, true)
                                }
                                matchDetails != null && matchDetails?.matches!![0].isMatchStarted == "no" && actionFor == "TeamB" && teamAId != null -> {
                                    teamSearchListAdapterForMatch?.setSelectedByTeamId(teamAId!!, true)
                                }
                                actionFor == "TeamB" && teamAId != null && matchDetails == null -> {
                                    teamSearchListAdapterForMatch?.setSelectedByTeamId(teamAId!!, true)
                                }

                                teamAId != null -> {
                                    teamSearchListAdapterForMatch?.selectByTeamId(teamAId!!)
                                }

                            }

                            when {
                                // Mirror for Team A: Team B's id, plus Team A's when the match has
                                // started, goes to setSelectedByTeamId, and otherwise a known Team
                                // B id goes to selectByTeamId. This block runs whatever the block
                                // above chose.
                                matchDetails != null && matchDetails?.matches!![0].isMatchStarted == "yes" && actionFor == "TeamA" && teamBId != null -> {
                                    teamSearchListAdapterForMatch?.setSelectedByTeamId(teamBId!!, true)
                                    teamSearchListAdapterForMatch?.setSelectedByTeamId(teamAId!!, true)
                                }
                                matchDetails != null && matchDetails?.matches!![0].isMatchStarted == "no" && actionFor == "TeamA" && teamBId != null -> {
                                    teamSearchListAdapterForMatch?.setSelectedByTeamId(teamBId!!, true)
                                }
                                actionFor == "TeamA" && teamBId != null && matchDetails == null -> {
                                    teamSearchListAdapterForMatch?.setSelectedByTeamId(teamBId!!, true)
                                }
                                teamBId != null -> {
                                    teamSearchListAdapterForMatch?.selectByTeamId(teamBId!!)
                                }
                            }
                            if (apiResponse.teams?.data != null) {
                                if (apiResponse.teams?.nextPageUrl != null) {
                                    // A further page shows a footer and sets isSearchLoading, so
                                    // the next response removes the footer and appends. Without a
                                    // nextPageUrl, scrolling requests nothing more.
                                    searchshouldLoadNextPage = true
                                    isSearchLoading = true
                                    teamSearchListAdapterForMatch?.addLoadingFooter()
                                } else {
                                    searchshouldLoadNextPage = false
                                }
                            }

                        }
                        // Status 0 swaps the result list for the no-data view.
                        if (apiResponse.status != null && apiResponse.status == 0) {
                            fn_searchteam_recycleview?.visibility = View.GONE
                            noDataAvailable?.visibility = View.VISIBLE
                        }
                    } else {
                        showSuccessToast("Something went wrong...!")
                        if (isSearchLoading) {
                            teamSearchListAdapterForMatch?.removeLoadingFooter()
                        }
                    }
                    searchprogresslayout.visibility = View.GONE
                }
                "GET_ALL_TEAMS_PAGINATED" -> {
                    val apiResponse = response as? ApiResponse2
                    if (apiResponse != null) {
                        // status is read with !!, so a response without a status field fails here.
                        if (apiResponse.status!! == 1) {
                            // Old rows are dropped only for a pull-to-refresh
                            // (isRefresh with no page in progress). A paging response only swaps
                            // the loading footer for the new rows.
                            if (!isLoading && isRefresh) {
                                addTeamAdapterForMatch?.clearItems()
                                editData.clear()
                            } else if (isLoading) {
                                addTeamAdapterForMatch?.removeLoadingFooter()
                            }
                            // The rows are added to the adapter and to editData together, so both
                            // keep the same order.
                            if (apiResponse.teams?.data != null && 0 != apiResponse.teams?.data!!.size) {
                                for (i in 0 until apiResponse.teams?.data!!.size) {
                                    addTeamAdapterForMatch?.addItem(apiResponse.teams?.data?.get(i)!!)
                                    editData.add(apiResponse.teams?.data?.get(i)!!)
                                }
                            }

                            when {
                                // Only the first matching branch runs. For Team B, both slot ids
                                // are flagged when the match has started and only Team A's id
                                // otherwise. When none of those apply and the user picked another
                                // team, Team B's current team is deselected.
                                matchDetails != null && matchDetails?.matches!![0].isMatchStarted == "yes" && teamAId != null && actionFor == "TeamB" -> {
                                    addTeamAdapterForMatch?.setItemFlagById(teamAId!!, true)
                                    addTeamAdapterForMatch?.setItemFlagById(teamBId!!, true)
                                }
                                matchDetails != null && matchDetails?.matches!![0].isMatchStarted == "no" && actionFor == "TeamB" && teamAId != null -> {
                                    addTeamAdapterForMatch?.setItemFlagById(teamAId!!, true)
                                }
                                actionFor == "TeamB" && teamAId != null && matchDetails == null -> {
                                    addTeamAdapterForMatch?.setItemFlagById(teamAId!!, true)
                                }
                                teamIdSelected != teamBId && teamBId != null && actionFor == "TeamB" -> {
                                    addTeamAdapterForMatch?.deselectById(teamBId!!)
                                }
                            }
                            // Until the user taps a row, Team B's current team is shown as
                            // selected, and this repeats with each page.
                            if (teamIdSelected == 0 && teamBId != null && actionFor == "TeamB") {
                                addTeamAdapterForMatch?.selectById(teamBId!!)
                            }

                            when {
                                // Mirror for Team A: Team B's id, plus Team A's when the match has
                                // started, gets the flag. Otherwise Team A's current team is
                                // deselected when the user picked another one.
                                matchDetails != null && matchDetails?.matches!![0].isMatchStarted == "yes" && teamBId != null && actionFor == "TeamA" -> {
                                    addTeamAdapterForMatch?.setItemFlagById(teamBId!!, true)
                                    addTeamAdapterForMatch?.setItemFlagById(teamAId!!, true)
                                }
                                matchDetails != null && matchDetails?.matches!![0].isMatchStarted == "no" && actionFor == "TeamA" && teamBId != null -> {
                                    addTeamAdapterForMatch?.setItemFlagById(teamBId!!, true)

                                }
                                actionFor == "TeamA" && teamBId != null && matchDetails == null -> {
                                    addTeamAdapterForMatch?.setItemFlagById(teamBId!!, true)
                                }
                                teamIdSelected != teamAId && teamAId != null && actionFor == "TeamA" -> {
                                    addTeamAdapterForMatch?.deselectById(teamAId!!)
                                }
                            }


                            // Until the user taps a row, Team A's current team is shown as
                            // selected.
                            if (teamIdSelected == 0 && teamAId != null && actionFor == "TeamA") {
                                addTeamAdapterForMatch?.selectById(teamAId!!)
                            }

                            if (apiResponse.teams?.data != null) {
                                if (apiResponse.teams?.nextPageUrl != null) {
                                    // isLoading makes the next response swap the footer for its
                                    // rows instead of clearing the list.
                                    shouldLoadNextPage = true
                                    isLoading = true
                                    addTeamAdapterForMatch?.showLoadingFooter()
                                } else {
                                    shouldLoadNextPage = false
                                }
                            }
                        }
                        if (apiResponse.status != null && apiResponse.status == 0) {
                            showSuccessToast(apiResponse.message)
                        }
                        teamprogressbar.visibility = View.GONE
                        // The refresh indicator is stopped only when it is spinning.
                        if (swipeRefreshTeams != null && swipeRefreshTeams.isRefreshing) swipeRefreshTeams?.isRefreshing = false
                    } else {
                        showSuccessToast("Something went wrong...!")
                        if (isLoading) {
                            addTeamAdapterForMatch?.removeLoadingFooter()
                        }
                    }
                }
                "add_team_tag" -> {
                    val teamdetailresponse = response as? TeamDetailResponse
                    if (teamdetailresponse != null) {
                        // The status is compared through toString, so a number 1 and a string "1"
                        // both count as success.
                        if (teamdetailresponse.status != null && teamdetailresponse.status.toString() == "1") {
                            showErrorToast(teamdetailresponse.message)
                            if (!addTeamInTournament) {
                                mBottomSheetDialog?.dismiss()
                                shouldSendImageToServer = false
                                // Only a new team keeps the response, for the add-players dialog
                                // the main list shows after scrolling to the top.
                                if (!isEditTeam) addTeamData = teamdetailresponse
                                data = teamdetailresponse.data!!
                                // The new team is inserted locally, so the next team list
                                // response appends to the rows instead of replacing them.
                                isRefresh = false
                                // A new row is built from the response, with 0 players and isAdmin
                                // set to 1. In edit mode there is no new row, so teamSlot stays
                                // null.
                                val teamSlot = if (!isEditTeam) {
                                    TeamSlot().apply {
                                        this.logoImage = teamdetailresponse.data?.logoImage!!
                                        this.id = teamdetailresponse.data?.id!!
                                        this.name = teamdetailresponse.data?.name!!
                                        this.playersCount = 0
                                        this.shortName = teamdetailresponse.data?.shortName!!
                                        this.isAdmin = 1
                                        this.userId = teamdetailresponse.data?.userId
                                    }
                                } else null

                                if (isEditTeam) {
                                    // An edit changes the row at postion in place, in whichever
                                    // list is showing, and redraws only that row. postion was set
                                    // from that same list when the sheet opened.
                                    if (fn_searchteam_recycleview.visibility == View.VISIBLE) {
                                        teamSearchListAdapterForMatch?.nonNullData?.get(postion)?.name = data?.name
                                        teamSearchListAdapterForMatch?.nonNullData?.get(postion)?.shortName = data?.shortName
                                        teamSearchListAdapterForMatch?.nonNullData?.get(postion)?.isAdmin = 1
                                        teamSearchListAdapterForMatch?.nonNullData?.get(postion)?.id = data?.id
                                        teamSearchListAdapterForMatch?.nonNullData?.get(postion)?.userId = data?.userId!!
                                        teamSearchListAdapterForMatch?.nonNullData?.get(postion)?.logoImage = data?.logoImage
                                        teamSearchListAdapterForMatch?.notifyItemChanged(postion)
                                    } else {

                                        addTeamAdapterForMatch?.dataNonNull?.get(postion)?.name = data?.name
                                        addTeamAdapterForMatch?.dataNonNull?.get(postion)?.shortName = data?.shortName
                                        addTeamAdapterForMatch?.dataNonNull?.get(postion)?.isAdmin = 1
                                        addTeamAdapterForMatch?.dataNonNull?.get(postion)?.id = data?.id
                                        addTeamAdapterForMatch?.dataNonNull?.get(postion)?.logoImage = data?.logoImage
                                        addTeamAdapterForMatch?.dataNonNull?.get(postion)?.userId = data?.userId!!
                                        addTeamAdapterForMatch?.notifyItemChanged(postion)
                                    }

                                } else {
                                    // A new team goes to the top of the visible list and of its
                                    // copy at the same index, so the positions used by the sheet
                                    // still match the rows. The list then scrolls up to show the
                                    // new row.
                                    if (fn_searchteam_recycleview.visibility == View.VISIBLE) {
                                        teamSearchListAdapterForMatch?.insertItem(0, teamSlot!!)
                                        searchEditData.add(0, teamSlot!!)
                                        scrollListToTop()
                                    } else {
                                        addTeamAdapterForMatch?.insertItem(0, teamSlot!!)
                                        editData.add(0, teamSlot!!)
                                        scrollListToTop()
                                    }

                                }
                                // Leaves edit mode after every successful add or update.
                                isEditTeam = false
                            } else {
                                finish()
                                addTeamInTournament = false
                            }
                            showErrorToast(teamdetailresponse.message)
                        }
                        if (teamdetailresponse.status!!.toString().equals("0", true)) {
                            showSuccessToast(teamdetailresponse.message)
                        }
                    }
                    // The progress dialog from onRequestStarted is closed for every response under
                    // this tag, whether it succeeded or not.
                    cancelProgressDialog()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Scrolls whichever list is visible back to its first row, using the same visibility test as
     * the rest of the class. A list already at the top jumps to row 0, and any other list scrolls
     * smoothly.
     */
    private fun scrollListToTop() {
        if (fn_searchteam_recycleview.visibility == View.VISIBLE) {

            val layoutManager = (fn_searchteam_recycleview.layoutManager as? LinearLayoutManager)
            layoutManager?.let {
                if (it.findFirstVisibleItemPosition() == 0) {
                    it.scrollToPosition(0)
                } else {
                    fn_searchteam_recycleview.smoothScrollToPosition(0)
                }
            }
        } else {
            val layoutManager = (addteamfortournament.layoutManager as? LinearLayoutManager)
            layoutManager?.let {
                if (it.findFirstVisibleItemPosition() == 0) {
                    it.scrollToPosition(0)
                } else {
                    addteamfortournament.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * Shows the progress view that matches the request tag before the request runs.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag != null) {
            when (tag) {
                "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED" -> {
                    // A search can start on the Timer's thread, so its views are updated on the UI
                    // thread.
                    runOnUiThread {
                        searchprogresslayout.visibility = View.VISIBLE
                        searchtext?.apply { text = "search for  " + searchteam?.text }
                    }

                }
                "GET_ALL_TEAMS_PAGINATED" -> {
                    // The central spinner appears only on a first load. Paging shows a footer and
                    // a refresh shows the swipe indicator instead.
                    if (!isLoading && !isRefresh) {
                        teamprogressbar.visibility = View.VISIBLE
                    }
                }
                "add_team_tag" -> {
                    // isEditTeam at request time decides the wording, the same flag that picked
                    // the URL.
                    if (isEditTeam) {
                        showProgressDialog("Updating Team...")
                    } else {
                        showProgressDialog("Adding Team...")
                    }


                }
            }
        }
    }

    /**
     * Starts again from page 1. isRefresh with isLoading false makes the response clear the rows
     * and editData before adding page 1.
     */
    override fun onRefresh() {
        isLoading = false
        isRefresh = true
        page = 1
        loadTeams(page)
    }

    /**
     * Requests one page of all teams under the tag "GET_ALL_TEAMS_PAGINATED". With no network only
     * the refresh indicator stops, and paging stays off until the next successful response.
     */
    fun loadTeams(page: Int) {
        if (isNetworkAvailable(this)) {
            val urlWithParams = TeamUrls.allTeamsUrl(page)
            ServerRequest(this, Request.Method.GET, urlWithParams, "GET_ALL_TEAMS_PAGINATED", this, RequestHelper.getHeaders())
        } else {
            swipeRefreshTeams.isRefreshing = false
        }
    }

    /**
     * Opens a new sheet for adding a team, or for editing one when the title is exactly "Edit
     * Team". Any other title, such as the "New Team" used by the add button, leaves edit mode off.
     */
    fun showTeamEditSheet(title: String?, position: Int) {
        mBottomSheetDialog = BottomSheetDialog(ContextThemeWrapper(this, R.style.DialogSlideAnim))
        hideKeyboard()
        val sheetView = this.layoutInflater.inflate(R.layout.fn_add_team_list, null)
        mBottomSheetDialog?.setContentView(sheetView)
        fn_add_team_button = sheetView.findViewById(R.id.fn_add_team_button) as AppCompatButton
        fn_team_image = sheetView.findViewById(R.id.fn_team_image) as CircleImageView
        fn_team_name_texteditinput = sheetView.findViewById(R.id.fn_team_name_texteditinput) as TextInputEditText
        fn_short_team_name_texteditinput = sheetView.findViewById(R.id.fn_short_team_name_texteditinput) as TextInputEditText
        if (title == "Edit Team") {
            fn_add_team_button?.setText("Update Team")
            isEditTeam = true
            // In edit mode with a real position, the fields and the logo are filled from the copy
            // of whichever list is visible, at that position.
            if (position > -1) {
                postion = position
                if (fn_searchteam_recycleview.visibility == View.VISIBLE) {
                    fn_team_name_texteditinput?.setText(searchEditData[position].name)
                    fn_short_team_name_texteditinput?.setText(searchEditData[position].shortName)
                    hideKeyboard()
                    ImageLoader.loadImage(this@CreateTeamForMatchActivity, fn_team_image, searchEditData[position].logoImage)
                } else {
                    fn_team_name_texteditinput?.setText(editData[position].name)
                    fn_short_team_name_texteditinput?.setText(editData[position].shortName)
                    hideKeyboard()
                    ImageLoader.loadImage(this@CreateTeamForMatchActivity, fn_team_image, editData[position].logoImage)
                }

            }
        }
        // Listeners are attached to the new sheet's views each time, since those views are created
        // again.
        fn_add_team_button?.setOnClickListener {
            submitTeam()
        }
        fn_team_image?.setOnClickListener {
            showImageSourceDialog()
        }

        mBottomSheetDialog?.show()
        // Cancelling the sheet drops the edit state and any picked logo, so the next sheet starts
        // clean.
        mBottomSheetDialog?.setOnCancelListener {
            isEditTeam = false
            postion = -1
            shouldSendImageToServer = false
            baseImage = null
        }


    }


    /**
     * Returns false and shows a toast for the first empty or blank field, so a name that is only
     * spaces is rejected.
     */
    private fun validateTeamForm(): Boolean {

        if (fn_team_name_texteditinput?.text.isNullOrEmpty() || fn_team_name_texteditinput?.text.isNullOrBlank()) {
            showSuccessToast("Team name field is require")
            return false
        }
        if (fn_short_team_name_texteditinput?.text.isNullOrEmpty() || fn_short_team_name_texteditinput?.text.isNullOrBlank()) {
            showSuccessToast("Team short name field is require")
            return false
        }
        return true
    }

    /**
     * Creates an empty MediaStore image row and asks the camera app to write into it, with read
     * and write grants for that Uri. Code 118 routes the result to onActivityResult. If no camera
     * app can take the intent, nothing happens.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {


            // The row's Uri is kept in fileUri, because the photo is read back from there.
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri = this@CreateTeamForMatchActivity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)


            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(takePictureIntent, 118)
        }
    }

    /**
     * Opens the album picker with a limit of 1. Code 119 routes the picked images to
     * onActivityResult.
     */
    private fun openGallery() {
        val intent = Intent(this, AlbumSelectActivity::class.java)
        intent.putExtra("limit", 1)
        startActivityForResult(intent, 119)
    }

    /**
     * Sends nothing unless both name fields pass validation.
     */
    private fun submitTeam() {
        if (validateTeamForm()) {
            val jsonObj = buildTeamJson()
            sendTeamRequest(jsonObj)
        }
    }

    /**
     * Builds the body of the add or update request. team_id is added only in edit mode with a row
     * position, taken from the copy of whichever list is visible. Both index checks read element
     * 0, so that copy must not be empty.
     */
    private fun buildTeamJson(): String {
        var jsonObj = JSONObject()

        try {
            if (isEditTeam && postion != -1 && fn_searchteam_recycleview.visibility == View.GONE && editData.get(0) != null && editData[postion].id != null)
                jsonObj.put("team_id", editData[postion].id)
            else if (isEditTeam && postion != -1 && fn_searchteam_recycleview.visibility == View.VISIBLE && searchEditData.get(0) != null && searchEditData[postion].id != null)
                jsonObj.put("team_id", searchEditData[postion].id)
            // Only the outer spaces are removed, so "Red Lions " is sent as "Red Lions".
            jsonObj.put("name", (fn_team_name_texteditinput?.text.toString()).trim())
            jsonObj.put("short_name", (fn_short_team_name_texteditinput?.text.toString()).trim())
            // A logo goes into the body only after an image was picked in this sheet. Otherwise
            // the server receives no team_logo key.
            if (shouldSendImageToServer) {
                jsonObj.put("team_logo", baseImage)
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObj.toString()
    }

    /**
     * The add and the update share the tag "add_team_tag", so one success branch handles both.
     * isEditTeam picks the URL. With no network nothing is sent.
     */
    private fun sendTeamRequest(jsonObjs: String) {
        if (isNetworkAvailable(this)) {
            val urlWithParams: String = if (isEditTeam) {
                TeamUrls.updateTeam()
            } else {
                TeamUrls.addTeamUrl()
            }
            ServerRequest(this, Request.Method.POST, urlWithParams, "add_team_tag", this, RequestHelper.getHeaders(), jsonObjs)
        }
    }


    /**
     * Turns a camera photo (code 118) or a picked file (code 119) into a compressed preview and an
     * encoded logo. Both paths end by setting shouldSendImageToServer, so the next submit includes
     * the logo.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            // Both branches read the photo from fileUri, not from data, so the photo is handled
            // the same whether or not the camera app returns a data Uri.
            if (data != null && data.data != null) {
                try {
                    // The compressed copy is shown in the sheet, then decoded to a Bitmap and
                    // encoded into baseImage.
                    val compressedImage = Compressor(this).compressToFile(FileUtils.getFile(this, fileUri))
                    ImageLoader.loadImage(this, fn_team_image, Uri.fromFile(compressedImage).toString())

                    var stream: InputStream?
                    try {
                        // If the file cannot be opened, the stream stays null and the decode step
                        // receives null.
                        stream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedImage).toString()))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        stream = null
                    }

                    val bitmapPic = BitmapFactory.decodeStream(stream)
                    baseImage = ImageEncoder.encode(bitmapPic)
                    shouldSendImageToServer = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {

                    val compressedImage = Compressor(this).compressToFile(FileUtils.getFile(this, fileUri))
                    ImageLoader.loadImage(this, fn_team_image, Uri.fromFile(compressedImage).toString())

                    var stream: InputStream?
                    try {
                        stream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedImage).toString()))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        stream = null
                    }

                    val bitmapPic = BitmapFactory.decodeStream(stream)
                    baseImage = ImageEncoder.encode(bitmapPic)
                    shouldSendImageToServer = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        }
        if (requestCode == 119 && resultCode == Activity.RESULT_OK && data != null) {
            // Each item's subtitle is used as a file path. The loop keeps only the last image,
            // which with the picker's limit of 1 is the single one picked.
            var imagesList = data.getParcelableArrayListExtra<ParcelableItem>("images")
            for (index in 0 until imagesList!!.size) {
                try {

                    // The preview uses the original file, while the encoded logo is made from a
                    // compressed copy.
                    ImageLoader.loadImage(this, fn_team_image, Uri.fromFile(File(imagesList[index].subtitle)).toString())

                    var stream: InputStream?
                    try {
                        stream = contentResolver!!.openInputStream(Uri.parse(Uri.fromFile(Compressor(this).compressToFile(File(imagesList[index].subtitle))).toString()))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        stream = null
                    }

                    val bitmapPic = BitmapFactory.decodeStream(stream)
                    baseImage = ImageEncoder.encode(bitmapPic)
                    shouldSendImageToServer = true

                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }

        }
    }

    /**
     * Offers the camera, the library or cancel. A source opens only when its permission check
     * passes. Otherwise onRequestPermissionsResult opens it once the permissions are granted.
     */
    private fun showImageSourceDialog() {
        val items = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        val builder = AlertDialog.Builder(this)
        builder.setItems(items) { dialog, item ->
            when {
                items[item] == "Take Photo" -> {
                    if (checkCameraPermission(this@CreateTeamForMatchActivity)) {
                        openCamera()
                    }
                }
                items[item] == "Choose Photo From Library" -> {
                    if (checkStoragePermission(this@CreateTeamForMatchActivity)) {
                        openGallery()
                    }
                }
                items[item] == "Cancel" -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }


    /**
     * Shows a dialog that cannot be cancelled, offering to add players to the new team. Skipping
     * clears addTeamData.
     */
    private fun showTeamAddedDialog(response: TeamDetailResponse) {
        val mBuilder = AlertDialog.Builder(this)
        mBuilder.setCancelable(false)
        val mView = layoutInflater.inflate(R.layout.alert_label_editor, null)
        mBuilder.setView(mView)
        val title = mView.findViewById(R.id.title) as TextView
        val message = mView.findViewById(R.id.message) as TextView
        val skipbutton = mView.findViewById(R.id.skipbutton) as AppCompatTextView
        val addplayerbutton = mView.findViewById(R.id.addplayerbutton) as AppCompatButton
        title.text = response.data?.name
        message.text = "Team add successfully, would you likes to add players"


        val dialog = mBuilder.create()
        dialog.show()
        skipbutton.setOnClickListener {
            dialog.dismiss()
            addTeamData = null
        }
        // Passes the data field, set from the add response, and not the response given to this
        // method.
        addplayerbutton.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this@CreateTeamForMatchActivity, AddPlayerActivity::class.java)
            intent.putExtra("teamObject", data)
            startActivity(intent)
        }
    }

}

/*
 * Lets the user pick teams for a tournament, create or edit a team in a bottom sheet, and post the
 * chosen team ids to the server. onCreate reads the tournament from the intent and seeds the
 * selection from its existing teams. It then builds the lists and the search box and requests page
 * 1 of all teams. Every network call goes through ServerRequest with a tag string, and the replies
 * come back to onRequestStarted, onRequestError and onRequestSuccess, which branch on that tag.
 * The selection is kept in teamIdSelected, teamItem and numberOfTeamSelected: toggleTeam adds to
 * them and onMessageEvent removes from them. Which list is active, the full list or search
 * results, is read from the visibility of swipeRefreshTeams in several places.
 */
package com.garbeza.upca.activity

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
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
import android.view.WindowManager
import android.widget.LinearLayout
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
import com.garbeza.upca.R
import com.garbeza.upca.FlexboxLayout.ChipDeleteConfig
import com.garbeza.upca.adapters.AddTeamAdapterForTournament
import com.garbeza.upca.adapters.TeamSearchListAdapter
import com.garbeza.upca.adapters.TeamChipAdapter
import com.garbeza.upca.api.model.TeamSlot
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.api.team.TeamDetailResponse.TeamInfo
import com.garbeza.upca.api.team.TeamListResponse
import com.garbeza.upca.api.team.TeamListResponse.Data.TeamsItem
import com.garbeza.upca.data.model.tournament.TournamentResponse.TournamentDetails
import com.garbeza.upca.application.AppApplication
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
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_create_team_for_tournament.*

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
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CreateTeamForTournamentActivity : BaseActivity(), ApiCallback,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Comes from the "tournamentDetails" intent extra. Its teams seed the selection, and its id
     * goes into the selection JSON.
     */
    private var tournamentDetails: TournamentDetails? = null
    /**
     * Set by buildSelectionJson. When an add_team_tag reply succeeds, true means the selection was
     * submitted and the screen finishes; false means a team was created or edited. It also picks
     * the progress message.
     */
    private var addTeamInTournament = false

    /**
     * Counter shown in teamselectednumber. toggleTeam raises it, onMessageEvent lowers it, and
     * when it reaches 0 the chip area is hidden again.
     */
    private var numberOfTeamSelected = 0

    /**
     * The sheet views are looked up again each time showTeamBottomSheet inflates a sheet.
     * buildTeamJson and validateTeamInput read the most recent sheet.
     */
    private var fn_team_name_texteditinput: TextInputEditText? = null
    private var fn_short_team_name_texteditinput: TextInputEditText? = null
    private var fn_add_team_button: AppCompatButton? = null
    private var fn_team_image: CircleImageView? = null
    /**
     * Dismissed after a team is saved successfully.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Encoded logo built in onActivityResult from the camera or gallery picture. It is sent only
     * while shouldSendImageToServer is true.
     */
    private var baseImage: String? = null
    /**
     * Reset to false after a successful save, so a later save with no new picture leaves team_logo
     * out of the JSON.
     */
    private var shouldSendImageToServer = false
    /**
     * Index of the team being edited in the list that is currently visible, or -1 when no team is
     * being edited. showTeamBottomSheet sets it, and cancelling the sheet resets it.
     */
    var postion = -1

    private var addTeamAdapterForTournament: AddTeamAdapterForTournament? = null
    private var teamSearchListAdapter: TeamSearchListAdapter? = null
    private var chipAdapterForTournamentTeam: TeamChipAdapter? = null

    /**
     * Rows of the paginated list of all teams, handed to AddTeamAdapterForTournament; every change
     * is followed by a notify call on that adapter.
     */
    private var editData: MutableList<TeamsItem> = ArrayList()
    /**
     * Rows of the search list, handed to TeamSearchListAdapter. They are cleared when page 1 of a
     * new search arrives, and later pages are appended.
     */
    private var searchEditData: MutableList<TeamsItem> = ArrayList()
    /**
     * Teams currently selected. The chip adapter reads names from it through the list view built
     * in setupRecyclerViews.
     */
    private var teamItem: MutableList<TeamsItem> = ArrayList()
    /**
     * Ids already present in editData. Incoming pages skip these ids, so overlapping pages add no
     * duplicate rows. Cleared on refresh.
     */
    private var teramId: ArrayList<Int> = ArrayList()

    private var sparseBooleanArray = SparseBooleanArray()
    private var searchSparseBooleanArray = SparseBooleanArray()

    private val deleteableConfig: ChipDeleteConfig = ChipDeleteConfig()


    /**
     * Shared by both scroll listeners and overwritten on every scroll event.
     */
    var lastVisibleItem = 0

    var totalItemCount = 0

    /**
     * Another page is requested once the last visible row is within 5 of the item count. Example:
     * 20 items with row 15 visible gives 20 <= 15 + 5, so the next page loads.
     */
    var visibleThreshold = 5

    /**
     * True when the last list reply had a nextPageUrl. The scroll listener clears it as soon as it
     * requests the next page, so further scroll events do not request the same page again.
     */
    var shouldLoadNextPage = false

    /**
     * Same role as shouldLoadNextPage, but for the search list and searchpage.
     */
    var searchshouldLoadNextPage = false

    var page = 1

    var searchpage = 1

    /**
     * True while the sheet is in edit mode. It chooses the update URL, adds team_id to the JSON,
     * sets the progress text and picks the in-place update branch on success.
     */
    var isEditTeam = false

    /**
     * Team returned by the last successful save. The add-player button passes it to
     * AddPlayerActivity as "teamObject".
     */
    var data:TeamInfo = TeamInfo()
    /**
     * Non-null from a successful save until a button in the saved-team dialog is tapped. While it
     * is set and no edit is running, the scroll listeners open showTeamAddedDialog.
     */
    var addTeamData: TeamDetailResponse? = null

    /**
     * Set true when a next page exists and a loading footer was added, so the next reply removes
     * the footer instead of clearing the list. onRefresh sets it false.
     */
    private var isLoading = false

    /**
     * Set by onRefresh. Together with isLoading being false, the next list reply clears the rows
     * before adding. It also stops the centre progress bar from showing, because the swipe spinner
     * is already showing.
     */
    private var isRefresh = false

    /**
     * The confirm button sends the selection only after it has changed at least once on this
     * screen.
     */
    private var isTeamDetailChange = false

    private var isLastPage = false

    /**
     * Debounce timer for search. A cancelled java.util.Timer cannot schedule again, so
     * afterTextChanged creates a new one each time.
     */
    var timer: Timer = Timer()

    var searchAllowed :Boolean = false

    /**
     * Ids of the selected teams, in the order they were picked. It is the team_id array in the
     * selection JSON, and the adapters use it to mark rows.
     */
    private var teamIdSelected: ArrayList<Int> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard stays hidden when the screen opens, even though the search field is on it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_create_team_for_tournament)
        fn_add_official_layout?.setOnClickListener(this)
        fn_addteam_offcial?.setOnClickListener(this)
        add_team_confim_button?.setOnClickListener(this)
        swipeRefreshTeams?.setOnRefreshListener(this)
        swipeRefreshTeams?.setColorSchemeResources(
            android.R.color.holo_red_light, android.R.color.holo_red_light,
            android.R.color.holo_red_light, android.R.color.holo_red_light
        )
        if (supportActionBar != null) {
            supportActionBar?.setElevation(15.0f)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        toolbarforteamtournamnet?.setNavigationIcon(
            ContextCompat.getDrawable(
                this@CreateTeamForTournamentActivity,
                R.drawable.backpress_icon
            )
        )
        toolbarforteamtournamnet?.setNavigationOnClickListener { finish() }
        if (intent != null) {
            // A missing extra leaves tournamentDetails null.
            tournamentDetails = intent?.extras?.getSerializable("tournamentDetails") as TournamentDetails?
        }
        // The !! throws if the tournament or its isOfficialAllowed flag is null, so the extra must
        // always carry that flag. When adding is not allowed, the add and confirm controls are
        // hidden.
        if (!tournamentDetails?.isOfficialAllowed!!) {
            fn_add_official_layout.visibility = View.GONE
            fn_addteam_offcial.visibility = View.GONE
            add_team_confim_button.visibility = View.GONE
        }
        // Existing tournament teams become the starting selection: chips, counter and
        // teamIdSelected.
        if (tournamentDetails != null && tournamentDetails!!.teams != null) {
            if (tournamentDetails != null && tournamentDetails!!.teams != null && tournamentDetails!!
                    .teams!!.size != 0
            ) {
                chipslayout.visibility = View.VISIBLE
                fn_add_official_layout.visibility = View.GONE
                numberOfTeamSelected = tournamentDetails!!.teams!!.size
                // The confirm button starts in the grey resubmit style. toggleTeam and
                // onMessageEvent switch it to the submit style once the selection changes.
                if (numberOfTeamSelected > 0) {
                    add_team_confim_button.setBackgroundResource(R.drawable.round_button_for_team_resubmit)
                    add_team_confim_button.setTextColor(
                        ContextCompat.getColor(
                            this@CreateTeamForTournamentActivity,
                            R.color.dark_Gray_opacity_50
                        )
                    )
                    teamselectedlayout.visibility = View.VISIBLE
                    teamselectednumber.text = numberOfTeamSelected.toString() + ""
                }
                // Entries whose team is null add no chip or id, but they are still counted in
                // numberOfTeamSelected above.
                for (i in tournamentDetails!!.teams!!.indices) {
                    if (tournamentDetails!!.teams!![i].team != null) {
                        val teamsItem = TeamsItem()
                        teamsItem.name = tournamentDetails!!.teams!![i].team!!.name
                        teamsItem.logoImage = tournamentDetails!!.teams!![i].team!!.logoImage
                        teamsItem.id = tournamentDetails!!.teams!![i].team!!.id
                        teamIdSelected.add(tournamentDetails!!.teams!![i].team!!.id)
                        teamItem.add(teamsItem)
                    }
                }
                // setupRecyclerViews runs after this block and builds the chip adapter over
                // teamItem, so the seeded teams appear when that adapter is attached.
                chipAdapterForTournamentTeam?.notifyDataSetChanged()
            }
        }
        // The adapters must exist before loadTeams, because the reply handler writes into them.
        setupRecyclerViews()
        setupSearchListener()
        loadTeams(page)
    }

    private fun setupRecyclerViews() {
        // Chips scroll horizontally in a single row.
        chipRecycleview.layoutManager =
            LinearLayoutManager(this@CreateTeamForTournamentActivity, RecyclerView.HORIZONTAL, false)
        // The chips read teamItem through this view of it, so each notify shows the current selection.
        chipAdapterForTournamentTeam = TeamChipAdapter(this, object : AbstractList<TeamSlot>() {
            // Size and contents are read from teamItem at each call, so nothing has to be copied
            // when the selection changes.
            override val size get() = teamItem.size
            // Each lookup builds a new TeamSlot that carries only the team name.
            override fun get(index: Int) = TeamSlot().also { it.name = teamItem[index].name }
        })
        chipRecycleview?.adapter = chipAdapterForTournamentTeam
        // Both lists show the screen's own data lists and report taps to toggleTeam and the team
        // sheet.
        val teamClick = object : AddTeamAdapterForTournament.OnTeamClickListener {
            // Both the full list and the search list use this listener, so a tap in either one
            // changes the same selection.
            override fun onTeamClick(team: TeamsItem, position: Int) = toggleTeam(team)
            // The position is an index into whichever list is visible, and showTeamBottomSheet
            // reads it from that same list.
            override fun onTeamMenu(position: Int) = showTeamBottomSheet("Edit Team", position)
        }
        teamSearchListAdapter = TeamSearchListAdapter(this, searchEditData, teamClick)
        addTeamAdapterForTournament = AddTeamAdapterForTournament(this, editData, teamClick)
        fn_searchteam_recycleview?.layoutManager = LinearLayoutManager(this)
        fn_searchteam_recycleview?.adapter = teamSearchListAdapter
        // Safe cast only because the line above set a LinearLayoutManager.
        val searchLayoutManager = fn_searchteam_recycleview?.layoutManager as LinearLayoutManager
        fn_searchteam_recycleview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                totalItemCount = searchLayoutManager.itemCount
                lastVisibleItem = searchLayoutManager.findLastVisibleItemPosition()
                val firstVisible = searchLayoutManager.findFirstVisibleItemPosition()
                // Near the end of the search list: request the next search page if one exists.
                // Otherwise, if the top row is visible and a saved team is pending, show its
                // dialog.
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (searchshouldLoadNextPage) {
                        searchpage += 1
                        // Uses whatever text is in the search box when the scroll happens.
                        searchTeams(searchteam!!.text.toString(), searchpage)
                        searchshouldLoadNextPage = false
                    } else if (firstVisible == 0 && addTeamData != null && !isEditTeam) {
                        // In this list the dialog check runs only inside the near-end test.
                        showTeamAddedDialog(addTeamData!!)
                    }
                }
            }
        })
        addteamfortournament?.layoutManager = LinearLayoutManager(this)
        addteamfortournament?.adapter = addTeamAdapterForTournament
        val linearLayoutManager =
            addteamfortournament?.layoutManager as LinearLayoutManager
        addteamfortournament?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
                // Same threshold test as the search list, but page and shouldLoadNextPage drive
                // loadTeams.
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (shouldLoadNextPage) {
                        page += 1
                        loadTeams(page)
                        shouldLoadNextPage = false
                    }
                } else if (firstVisible == 0 && addTeamData != null && !isEditTeam) {
                    // In the full list the dialog check is the else of the near-end test, so it
                    // runs only while the list is not near its end and its top row is visible.
                    showTeamAddedDialog(addTeamData!!)
                }
            }
        })
    }

    private fun setupSearchListener() {
        searchteam.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every keystroke drops any search still waiting on the timer, so only the last
                // pause in typing triggers a request.
                timer.cancel()
                no_dat_found.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {
                // Text that starts with a space is wiped, so a query can never begin with a space.
                if (!searchteam!!.text.toString().startsWith(" ")) {
                    // A search needs at least 2 characters. Example: "R" keeps the full list,
                    // while "Re" switches to the search list and schedules a search.
                    if (searchteam!!.text.toString().length > 1) {
                        swipeRefreshTeams.visibility = View.GONE
                        fn_searchteam_recycleview.visibility = View.VISIBLE
                        no_dat_found.visibility = View.GONE
                        timer = Timer()
                        // Debounce: search only after typing pauses
                        timer.schedule(object : TimerTask() {
                            // Runs on the Timer's own thread, which is why onRequestStarted wraps
                            // its search-tag UI changes in runOnUiThread.
                            override fun run() {
                                // Page 1 makes the success handler clear the old results before
                                // adding new ones.
                                searchpage = 1
                                // searchAllowed is true only between onStart and back navigation,
                                // so a task that fires after leaving the screen does not start a
                                // search.
                                if (searchAllowed) {
                                    // The task has a 500 ms delay, so a search starts half a
                                    // second after typing stops.
                                    searchTeams(searchteam!!.text.toString(), searchpage)
                                }
                            }
                        }, 500)
                    }
                } else {
                    // setText runs this watcher again with empty text, and the check below then
                    // brings back the full list.
                    searchteam!!.setText("")
                }
                // An empty box switches back to the full list and hides the search results.
                if (searchteam!!.text.toString().length == 0) {
                    swipeRefreshTeams.visibility = View.VISIBLE
                    fn_searchteam_recycleview.visibility = View.GONE
                }
            }
        })
    }

    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Nothing happens when no camera app can handle the capture intent.
        if (intent.resolveActivity(applicationContext.packageManager) != null) {
            // A new MediaStore row gives the camera an output URI. fileUri keeps it so
            // onActivityResult can read the picture back.
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri =
                applicationContext.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // Lets the camera app write to the URI and read it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Request code 118 is matched in onActivityResult.
            startActivityForResult(intent, 118)
        }
    }

    /**
     * Holds the camera output URI between openCamera and the 118 result.
     */
    private var fileUri: Uri? = null
    private fun openGallery() {
        hideKeyboard()
        val intent =
            Intent(this@CreateTeamForTournamentActivity, AlbumSelectActivity::class.java)
        // The album screen is limited to one picture. It returns the selection under "images" with
        // request code 119.
        intent.putExtra("limit", 1)
        startActivityForResult(intent, 119)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera result. In both branches the picture is read from fileUri, not from the returned
        // intent, because the camera was given EXTRA_OUTPUT.
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                try {
                    // The captured file is compressed first. The preview and the encoded logo both
                    // use the compressed copy.
                    val file = Compressor(this).compressToFile(FileUtils.getFile(this, fileUri))
                    ImageLoader.loadImage(this, fn_team_image, Uri.fromFile(file).toString())
                    var stream: InputStream? = null
                    try {
                        // If the compressed file cannot be opened, the stream stays null and the
                        // decode below gets no data.
                        stream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(file).toString()))
                    } catch (exception: FileNotFoundException) {
                        exception.printStackTrace()
                    }
                    // The encoded picture is only stored here. buildTeamJson sends it on the next
                    // save.
                    baseImage = ImageEncoder.encode(BitmapFactory.decodeStream(stream))
                    shouldSendImageToServer = true
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            } else {
                try {
                    val file = Compressor(this).compressToFile(FileUtils.getFile(this, fileUri))
                    ImageLoader.loadImage(this, fn_team_image, Uri.fromFile(file).toString())
                    var stream: InputStream? = null
                    try {
                        stream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(file).toString()))
                    } catch (exception: FileNotFoundException) {
                        exception.printStackTrace()
                    }
                    baseImage = ImageEncoder.encode(BitmapFactory.decodeStream(stream))
                    shouldSendImageToServer = true
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
        }
        // Gallery result. Each returned picture overwrites the preview and baseImage, so the last
        // one wins; the album screen was asked for one.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK && data != null) {
            val image: ArrayList<ParcelableItem> = data.getParcelableArrayListExtra("images")
            for (index in 0 until image.size) {
                try {
                    // The preview shows the original file, while the encoded logo comes from a
                    // compressed copy made on the line below.
                    ImageLoader.loadImage(this, fn_team_image,
                        Uri.fromFile(File(image[index].subtitle)).toString())
                    var stream: InputStream? = null
                    try {
                        stream = contentResolver.openInputStream(
                            Uri.parse(Uri.fromFile(Compressor(this).compressToFile(File(image[index].subtitle))).toString()))
                    } catch (exception: FileNotFoundException) {
                        exception.printStackTrace()
                    }
                    // A Throwable catch here means any failure while reading a picture leaves the
                    // previous logo in place.
                    baseImage = ImageEncoder.encode(BitmapFactory.decodeStream(stream))
                    shouldSendImageToServer = true
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds the body for submitting the selection. Example: tournament 7 with teamIdSelected [4,
     * 9] gives tournament_id 7, no_of_teams 2 and team_id [4, 9].
     */
    private fun buildSelectionJson(): String {
        val jsonObject = JSONObject()
        try {
            // tournament_id is left out when the tournament or its id is null.
            if (tournamentDetails != null && tournamentDetails!!.id != null) {
                jsonObject.put("tournament_id", tournamentDetails!!.id)
            }
            jsonObject.put("no_of_teams", teamIdSelected.size)
            jsonObject.put("team_id", JSONArray(teamIdSelected))
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
        // Marks the next add_team_tag reply as a selection submit, so onRequestSuccess finishes
        // the screen instead of treating it as a team save.
        addTeamInTournament = true
        return jsonObject.toString()
    }

    /**
     * Builds the body for creating or editing a team from the current sheet fields.
     */
    private fun buildTeamJson(): String {
        val jsonObject = JSONObject()
        try {
            // team_id is added only when editing, taken from the list that is visible at postion.
            // Both branches also read index 0, so the list must not be empty. A new team carries
            // no team_id.
            if (isEditTeam && postion != -1 && swipeRefreshTeams.visibility == View.VISIBLE
                && editData[0] != null && editData[postion].id != null
            ) {
                jsonObject.put("team_id", editData[postion].id)
            } else if (isEditTeam && postion != -1 && swipeRefreshTeams.visibility == View.GONE
                && searchEditData[0] != null && searchEditData[postion].id != null
            ) {
                jsonObject.put("team_id", searchEditData[postion].id)
            }
            // The outer spaces are trimmed before sending, so "Red Fc " is sent as "Red Fc". The
            // same applies to short_name.
            jsonObject.put("name", fn_team_name_texteditinput?.text.toString()
                .trim())
            jsonObject.put("short_name", fn_short_team_name_texteditinput?.text.toString()
                .trim())
            // The logo is sent only when a new picture was picked since the last successful save.
            if (shouldSendImageToServer) {
                jsonObject.put("team_logo", baseImage)
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * Scrolls whichever list is visible back to row 0, so a team just inserted at the top comes
     * into view.
     */
    private fun scrollListToTop() {
        if (swipeRefreshTeams.visibility == View.VISIBLE) {
            val linearLayoutManager =
                addteamfortournament.layoutManager as? LinearLayoutManager
            if (linearLayoutManager != null) {
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    linearLayoutManager.scrollToPosition(0)
                } else {
                    addteamfortournament.scrollToPosition(0)
                }
            }
        } else {
            val linearLayoutManager =
                fn_searchteam_recycleview.layoutManager as? LinearLayoutManager
            if (linearLayoutManager != null) {
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    linearLayoutManager.scrollToPosition(0)
                } else {
                    fn_searchteam_recycleview.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * A pull-to-refresh reloads from page 1. isRefresh with isLoading false makes the reply
     * replace the rows instead of appending.
     */
    override fun onRefresh() {
        isLoading = false
        isRefresh = true
        page = 1
        loadTeams(page)
    }

    /**
     * The options are matched by their label text.
     */
    private fun showImageSourceDialog() {
        val options = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        val builder =
            AlertDialog.Builder(this@CreateTeamForTournamentActivity)
        builder.setItems(options, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                if (options[which] == "Take Photo") {
                    // When the permission check returns false nothing opens here.
                    // onRequestPermissionsResult opens the camera or gallery for request codes 123
                    // and 200.
                    if (checkCameraPermission(this@CreateTeamForTournamentActivity)) {
                        openCamera()
                    }
                } else if (options[which] == "Choose Photo From Library") {
                    if (checkStoragePermission(this@CreateTeamForTournamentActivity)) {
                        openGallery()
                    }
                } else if (options[which] == "Cancel") {
                    dialog.dismiss()
                }
            }
        })
        builder.show()
    }

    /**
     * Validation runs before the JSON is built, so a sheet with an empty name never reaches the
     * server.
     */
    private fun saveTeam() {
        if (validateTeamInput()) {
            sendTeamRequest(buildTeamJson())
        }
    }

    /**
     * Leaving stops search work: the timer is cancelled, searchAllowed is cleared and queued
     * search requests are dropped by tag. The adapters are set to null so that later replies,
     * which reach them through ?., do nothing to the lists.
     */
    override fun onBackPressed() {
        addTeamAdapterForTournament = null
        teamSearchListAdapter = null
        chipAdapterForTournamentTeam = null
        timer.cancel()
        searchAllowed = false
        // The tag must match the one used in searchTeams.
        AppApplication.getInstance().requestQueue
            .cancelAll("SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED")
        finish()
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both add controls open an empty sheet, and -1 means no row is being edited.
            R.id.fn_add_official_layout, R.id.fn_addteam_offcial ->
                showTeamBottomSheet("New Team", -1)
            // With no change to the selection, a tap on confirm does nothing.
            R.id.add_team_confim_button -> if (isTeamDetailChange) {
                sendAddTeamRequest(buildSelectionJson())
            }
        }
    }

    /**
     * Creating and editing share the add_team_tag tag. isEditTeam picks the URL here and the
     * branch in onRequestSuccess. When offline, nothing is sent and no message is shown.
     */
    private fun sendTeamRequest(params: String) {
        if (isNetworkAvailable(this@CreateTeamForTournamentActivity)) {
            var url: String=""
            if (isEditTeam) {
                url = TeamUrls.updateTeam()
            }else {
                url = TeamUrls.addTeamUrl()
            }
            ServerRequest(
                this@CreateTeamForTournamentActivity,
                Request.Method.POST,
                url, "add_team_tag", this,
                RequestHelper.getHeaders(), params)
        }
    }

    /**
     * Posts the selection with the same tag as team saves. addTeamInTournament, set while the JSON
     * was built, tells the two replies apart. There is no network check here.
     */
    private fun sendAddTeamRequest(params: String) {
        ServerRequest(this@CreateTeamForTournamentActivity, Request.Method.POST,
            TeamUrls.teamsUrl(),
            "add_team_tag", this, RequestHelper.getHeaders(), params)
    }


    /**
     * Requests one page of all teams under GET_ALL_TEAMS_PAGINATED.
     */
    fun loadTeams(pageNumber: Int) {
        if (isNetworkAvailable(this@CreateTeamForTournamentActivity)) {
            val url = TeamUrls.allTeamsUrl(pageNumber)
            hideKeyboard()
            ServerRequest(this@CreateTeamForTournamentActivity,
                Request.Method.GET,
                url,
                "GET_ALL_TEAMS_PAGINATED",
                this,
                RequestHelper.getHeaders()
            )
        } else {
            // When offline, the swipe spinner is stopped so a pull-to-refresh does not spin
            // forever.
            swipeRefreshTeams.isRefreshing = false
        }
    }

    /**
     * Maps a Volley error to a short toast. NoConnectionError is a subclass of NetworkError in
     * Volley, so it is tested first and shows "Timeout Error" rather than "Network Error".
     */
    private fun showNetworkError(volleyError: VolleyError?) {
        if (volleyError is TimeoutError || volleyError is NoConnectionError) {
            showSuccessToast("Timeout Error")
        } else if (volleyError is AuthFailureError) {
            showSuccessToast("Authentication Error")
        } else if (volleyError is ServerError) {
            showSuccessToast("Server Error")
        } else if (volleyError is NetworkError) {
            showSuccessToast("Network Error")
        } else if (volleyError is ParseError) {
            showSuccessToast("Parser Error")
        } else {
            showSuccessToast("Something Went Wrong!")
        }
    }

    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "GET_ALL_TEAMS_PAGINATED" -> if (!isLoading && !isRefresh) {
                // The centre progress bar shows only on a plain load. Loading another page has its
                // footer, and a refresh has the swipe spinner.
                teamprogressbar.visibility = View.VISIBLE
            }
            "add_team_tag" -> {
                // Progress text: "Adding Team..." for a new team, "Updating Team...!" for an edit,
                // and "Please wait...!" for a selection submit.
                if (!addTeamInTournament && !isEditTeam) {
                    showProgressDialog("Adding Team...")
                }else if (isEditTeam) {
                    showProgressDialog("Updating Team...!")
                }else {
                    showProgressDialog("Please wait...!")
                }
            }
            "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED" -> {
                // Search requests start from the Timer thread, so the view changes are posted to
                // the UI thread.
                runOnUiThread {
                    searchprogresslayout.visibility = View.VISIBLE
                    searchtext?.text = "search for  " + searchteam.text
                }
            }
        }
    }

    /**
     * On each error the matching progress indicator is hidden and a toast names the error type.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "GET_ALL_TEAMS_PAGINATED" -> {
                hideKeyboard()
                showNetworkError(error)
                teamprogressbar.visibility = View.GONE
                swipeRefreshTeams?.isRefreshing = false
            }
            "add_team_tag" -> {
                hideKeyboard()
                showNetworkError(error)
                cancelProgressDialog()
            }
            "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED" -> {
                hideKeyboard()
                showNetworkError(error)
                searchprogresslayout.visibility = View.GONE
            }
        }
    }

    override fun onRequestSuccess(tag: String?, result: Any?) {
        when (tag) {
            "GET_ALL_TEAMS_PAGINATED" -> {
                // A reply of any other type falls into the "Something went wrong" branch below.
                val response = result as? TeamListResponse
                if (response != null) {
                    if (response.status!! == 1) {
                        no_dat_found.visibility = View.GONE
                        // A refresh clears the rows and known ids first. Loading another page only
                        // removes the footer before appending.
                        if (!isLoading && isRefresh) {
                            addTeamAdapterForTournament?.clearItems()
                            teramId.clear()
                            editData.clear()
                        } else if (isLoading) {
                            addTeamAdapterForTournament?.removeLoadingFooter()
                        }
                        if (response.data?.data?.size != 0) {
                            // Once ids are known, rows with those ids are skipped. Example: known
                            // ids [1, 2, 3] and a page of [3, 4] add only team 4.
                            if (teramId.size != 0) {
                                val items = response.data?.data!!
                                for (i in items.indices) {
                                    if (!teramId.contains(items[i].id)) {
                                        teramId.add(items[i].id!!)
                                        editData.add(items[i])
                                    }
                                }
                                addTeamAdapterForTournament?.notifyDataSetChanged()
                            } else {
                                // First load: every row and its id are added with no check.
                                val items = response.data?.data!!
                                for (i in items.indices) {
                                    teramId.add(items[i].id!!)
                                    editData.add(items[i])
                                }
                                addTeamAdapterForTournament?.notifyDataSetChanged()
                            }
                        }
                        // New rows come in unmarked, so the selection marks are applied again
                        // after each page.
                        if (teamIdSelected.size != 0) {
                            addTeamAdapterForTournament?.selectTeamsByIds(teamIdSelected)
                        }
                        if (response.data != null) {
                            // When another page exists, a loading footer is added, and the scroll
                            // listener may request that page.
                            if (response.data?.nextPageUrl != null) {
                                shouldLoadNextPage = true
                                isLoading = true
                                addTeamAdapterForTournament?.addLoadingFooter()
                            } else {
                                shouldLoadNextPage = false
                            }
                        }
                    }
                    // Status 0 shows the server's message, on any page.
                    if (response.status != null) {
                        if (response.status == 0) {
                            showSuccessToast(response.message)
                        }
                    }
                    teamprogressbar.visibility = View.GONE
                    if (swipeRefreshTeams != null) {
                        if (swipeRefreshTeams.isRefreshing) {
                            swipeRefreshTeams?.isRefreshing = false
                        }
                    }
                } else {
                    showSuccessToast("Something went wrong...!")
                    if (isLoading) {
                        addTeamAdapterForTournament?.removeLoadingFooter()
                    }
                }
            }
            "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED" -> {
                // Search replies follow the same pattern as the full list, with searchpage and the
                // search adapter, but with no duplicate check.
                val response = result as? TeamListResponse
                if (response != null) {
                    if (response.status != null && response.status == 1) {
                        no_dat_found.visibility = View.GONE
                        if (isLoading) {
                            teamSearchListAdapter?.removeLoadingFooter()
                        }
                        // Page 1 of a new query replaces any earlier results.
                        if (searchpage == 1) {
                            if (teamSearchListAdapter != null && teamSearchListAdapter!!.itemCount > 0) {
                                teamSearchListAdapter?.clearItems()
                                searchEditData.clear()
                            }
                        }
                        if (response.data?.data?.size != 0) {
                            val items = response.data?.data!!
                            for (i in items.indices) {
                                searchEditData.add(items[i])
                            }
                            teamSearchListAdapter?.notifyDataSetChanged()
                        }
                        if (teamIdSelected.size != 0) {
                            teamSearchListAdapter?.selectTeamsByIds(teamIdSelected)
                        }
                        if (response.data != null) {
                            if (response.data?.nextPageUrl != null) {
                                searchshouldLoadNextPage = true
                                isLoading = true
                                teamSearchListAdapter?.addLoadingFooter()
                            } else {
                                searchshouldLoadNextPage = false
                            }
                        }
                    }
                    if (response.status != null) {
                        if (response.status == 0) {
                            showSuccessToast(response.message)
                            // A page-1 reply with status 0 hides the search list and shows
                            // no_dat_found.
                            if (searchpage == 1) {
                                fn_searchteam_recycleview.visibility = View.GONE
                                no_dat_found.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    showSuccessToast("Something went wrong...!")
                    if (isLoading) {
                        teamSearchListAdapter?.removeLoadingFooter()
                    }
                }
                searchprogresslayout.visibility = View.GONE
            }
            "add_team_tag" -> {
                // Handles team create, team edit and selection submit, which all use this tag.
                val teamResponse = result as? TeamDetailResponse
                if (teamResponse != null) {
                    if (teamResponse.status != null) {
                        // The status is compared as text, ignoring case, so 1 matches whether the
                        // server sends it as a number or a string.
                        if (teamResponse.status?.toString().equals("1", true)) {
                            if (!addTeamInTournament) {
                                mBottomSheetDialog?.dismiss()
                                addTeamData = teamResponse
                                data = teamResponse.data!!
                                shouldSendImageToServer = false
                                isRefresh = false
                                if (!isEditTeam) {
                                    // A new team is built from the reply with 0 players and
                                    // isAdmin 1. It is inserted at the top of whichever list is
                                    // visible.
                                    val newTeam = TeamsItem()
                                    newTeam.logoImage = teamResponse.data?.logoImage!!
                                    newTeam.id = teamResponse.data?.id!!
                                    newTeam.name = teamResponse.data?.name!!
                                    newTeam.playersCount = 0
                                    newTeam.shortName = teamResponse.data?.shortName!!
                                    newTeam.isAdmin = 1
                                    newTeam.userId = teamResponse.data?.userId
                                    // The scroll that follows lets the scroll listeners show the
                                    // saved-team dialog, since addTeamData is now set.
                                    if (swipeRefreshTeams.visibility == View.VISIBLE) {
                                        editData.add(0, newTeam)
                                        addTeamAdapterForTournament?.notifyItemInserted(0)
                                        scrollListToTop()
                                    } else {
                                        searchEditData.add(0, newTeam)
                                        teamSearchListAdapter?.notifyItemInserted(0)
                                        scrollListToTop()
                                    }
                                } else {
                                    if (swipeRefreshTeams.visibility == View.VISIBLE) {
                                        // An edit changes the row at postion in place through the
                                        // adapter's data, then redraws only that row.
                                        addTeamAdapterForTournament?.nonNullData?.get(postion)?.name = teamResponse.data?.name
                                        addTeamAdapterForTournament?.nonNullData?.get(postion)?.shortName = teamResponse.data?.shortName
                                        addTeamAdapterForTournament?.nonNullData?.get(postion)?.id = teamResponse.data?.id
                                        addTeamAdapterForTournament?.nonNullData?.get(postion)?.logoImage = teamResponse.data?.logoImage
                                        addTeamAdapterForTournament?.notifyItemChanged(postion)
                                    } else {
                                        teamSearchListAdapter?.requireTeams()?.get(postion)?.name = teamResponse.data?.name
                                        teamSearchListAdapter?.requireTeams()?.get(postion)?.shortName = teamResponse.data?.shortName
                                        teamSearchListAdapter?.requireTeams()?.get(postion)?.id = teamResponse.data?.id
                                        teamSearchListAdapter?.requireTeams()?.get(postion)?.logoImage = teamResponse.data?.logoImage
                                        teamSearchListAdapter?.notifyItemChanged(postion)
                                    }
                                }
                                // Edit mode ends here because dismiss() does not trigger the
                                // sheet's cancel listener, which would otherwise reset it.
                                isEditTeam = false
                            } else {
                                // A successful selection submit closes the screen.
                                finish()
                                addTeamInTournament = false
                            }
                            showErrorToast(teamResponse.message)
                        }
                    }

                    if (teamResponse.status!!.toString().equals("0", true)) {
                        showSuccessToast(teamResponse.message)
                    }
                }
                // The progress dialog is closed after every add_team_tag reply, whether it
                // succeeded or not.
                cancelProgressDialog()
            }
        }
    }

    fun validateTeamInput(): Boolean {
        // isNullOrBlank also covers the empty case, so a name made only of spaces, such as "  ",
        // is rejected.
        if (fn_team_name_texteditinput?.text.isNullOrEmpty() || fn_team_name_texteditinput?.text.isNullOrBlank()) {
            showSuccessToast("Team name field is require")
            return false
        }
        return if (fn_short_team_name_texteditinput?.text.isNullOrEmpty() || fn_short_team_name_texteditinput?.text.isNullOrBlank()) {
            showSuccessToast("Team short name field is require")
            false
        } else true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both permission requests need both of the first two results granted. PERMISSION_GRANTED
        // is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are granted; for
        // example, 0 + -1 = -1 fails.
        when (requestCode) {
            123 ->
                if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    ToastUtils.showToast("Please Provide Permissions Camera Captured Images.")
                }
            200 ->
                if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
        }
    }

    /**
     * A new dialog and new field views are made on every call. The postion parameter hides the
     * field of the same name, which is written as this.postion.
     */
    fun showTeamBottomSheet(status: String?, postion: Int) {
        mBottomSheetDialog = BottomSheetDialog(ContextThemeWrapper(this@CreateTeamForTournamentActivity,
            R.style.DialogSlideAnim))
        hideKeyboard()
        val sheetView = layoutInflater.inflate(R.layout.fn_add_team_list, null)
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog!!.setContentView(sheetView)
        }
        if (mBottomSheetDialog != null) {
            // Opens the sheet fully so the whole form is visible at once.
            mBottomSheetDialog!!.setOnShowListener {
                // Open the sheet fully so the whole form is visible
                BottomSheetBehavior.from(sheetView.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        fn_add_team_button = sheetView.findViewById<View>(R.id.fn_add_team_button) as AppCompatButton
        fn_team_image = sheetView.findViewById<View>(R.id.fn_team_image) as CircleImageView
        fn_team_name_texteditinput =
            sheetView.findViewById<View>(R.id.fn_team_name_texteditinput) as TextInputEditText
        fn_short_team_name_texteditinput =
            sheetView.findViewById<View>(R.id.fn_short_team_name_texteditinput) as TextInputEditText
        // Only "Edit Team" sets edit mode. For "New Team", isEditTeam stays false because a cancel
        // or a successful save has already reset it.
        if (status == "Edit Team") {
            fn_add_team_button?.text = "Update Team"
            isEditTeam = true
            if (postion > -1) {
                this.postion = postion
                // The form is filled from the list that is visible, which is the same list the row
                // position came from.
                if (swipeRefreshTeams.visibility == View.VISIBLE) {
                    fn_team_name_texteditinput?.setText(editData[postion].name)
                    fn_short_team_name_texteditinput?.setText(editData[postion].shortName)
                    hideKeyboard()
                    ImageLoader.loadImage(this, fn_team_image, editData[postion].logoImage)
                } else {
                    fn_team_name_texteditinput?.setText(searchEditData[postion].name)
                    fn_short_team_name_texteditinput?.setText(searchEditData[postion].shortName)
                    hideKeyboard()
                    ImageLoader.loadImage(this, fn_team_image, searchEditData[postion].logoImage)
                }
            }
        }
        // The button saves whatever the form holds at the time of the tap.
        fn_add_team_button?.setOnClickListener { saveTeam() }
        fn_team_image?.setOnClickListener { showImageSourceDialog() }
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog!!.show()
        }
        if (mBottomSheetDialog != null) {
            // Cancelling the sheet, for example by tapping outside it or pressing back, leaves
            // edit mode and clears the row index.
            mBottomSheetDialog!!.setOnCancelListener {
                isEditTeam = false
                this.postion = -1
            }
        }
    }

    /**
     * This dialog cannot be cancelled, so the user has to pick one of its two buttons.
     */
    private fun showTeamAddedDialog(addTeamData: TeamDetailResponse) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        var dialogView = layoutInflater.inflate(R.layout.alert_label_editor, null)
        builder.setView(dialogView)
        var titleText = dialogView.findViewById<View>(R.id.title) as TextView
        var bodyText = dialogView.findViewById<View>(R.id.message) as TextView
        var sikipbtn = dialogView.findViewById<View>(R.id.skipbutton) as AppCompatTextView
        var addplayerbutton = dialogView.findViewById<View>(R.id.addplayerbutton) as AppCompatButton
        // The title shows the saved team's name.
        titleText.text = addTeamData.data?.name
        bodyText.text = "Team add successfully, would you likes to add players!"
        val alertDialog = builder.create()
        alertDialog.show()
        // Both buttons clear addTeamData, which stops the scroll listeners from opening the dialog
        // again.
        sikipbtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                alertDialog.dismiss()
                this@CreateTeamForTournamentActivity.addTeamData = null
            }
        })
        addplayerbutton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                alertDialog.dismiss()
                this@CreateTeamForTournamentActivity.addTeamData = null
                val intent = Intent(this@CreateTeamForTournamentActivity,
                    AddPlayerActivity::class.java)
                // Passes data, which the last successful save set to the team the reply returned.
                intent.putExtra("teamObject", data)
                startActivity(intent)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Allows debounced searches to run again after the screen becomes visible.
        searchAllowed = true
        // EventBus delivers the latest sticky SelectedTeamEvent on registration, so a removal
        // posted by another screen is applied when this screen returns.
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }
    /**
     * A tap on a team row: a selected team is taken out the same way a removed chip is, any other
     * team joins the selection, its chip and the counter.
     */
    private fun toggleTeam(team: TeamsItem) {
        // A team without an id is ignored.
        val id = team.id ?: return
        if (teamIdSelected.contains(id)) {
            // An already selected team is removed through the same path a removed chip uses, which
            // keeps the counter and both lists consistent.
            onMessageEvent(SelectedTeamEvent(id))
            return
        }
        teamIdSelected.add(id)
        teamItem.add(team)
        numberOfTeamSelected += 1
        isTeamDetailChange = true
        chipAdapterForTournamentTeam?.notifyDataSetChanged()
        // Both lists are re-marked, so the team shows as selected whichever list is showing.
        teamSearchListAdapter?.selectTeamsByIds(teamIdSelected)
        addTeamAdapterForTournament?.selectTeamsByIds(teamIdSelected)
        // The confirm button switches to the submit style, because the selection now differs from
        // the starting one.
        add_team_confim_button.setBackgroundResource(R.drawable.round_button_for_team_submit)
        add_team_confim_button.setTextColor(ContextCompat.getColor(this, R.color.mdtp_white))
        chipslayout.visibility = View.VISIBLE
        fn_add_official_layout.visibility = View.GONE
        teamselectedlayout.visibility = View.VISIBLE
        teamselectednumber.text = numberOfTeamSelected.toString() + ""
    }

    /**
     * Sticky, so the event also arrives if it was posted while this screen was not registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: SelectedTeamEvent?) {
        // A null or 0 team id changes nothing except clearing the sticky event at the end.
        if (event?.teamId != null && event.teamId != 0) {
            add_team_confim_button.setBackgroundResource(R.drawable.round_button_for_team_submit)
            add_team_confim_button.setTextColor(ContextCompat.getColor(this@CreateTeamForTournamentActivity,
                R.color.mdtp_white))
            // The counter goes down, and both lists are unmarked, only when the id was actually
            // selected. Only the first match is removed from teamIdSelected and from teamItem.
            if (teamIdSelected.contains(event.teamId)) {
                var teamslist = teamIdSelected.size
                for (i in 0 until teamslist) {
                    if (event.teamId!! == teamIdSelected[i]) {
                        teamIdSelected.removeAt(i)
                        break
                    }
                }
                val teamcounter = teamItem.size
                for (i in 0 until teamcounter) {
                    if (teamItem.get(i).id == event.teamId) {
                        teamItem.removeAt(i)
                        break
                    }
                }
                chipAdapterForTournamentTeam?.notifyDataSetChanged()
                isTeamDetailChange = true
                numberOfTeamSelected = numberOfTeamSelected - 1
                teamSearchListAdapter?.deselectTeamById(event.teamId!!)
                addTeamAdapterForTournament?.deselectTeamById(event.teamId!!)
            }
            // When no team is left, the list's layout params are reset and the empty-state add
            // button comes back in place of the chips.
            if (numberOfTeamSelected == 0) {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 0, 0, 0)
                swipeRefreshTeams.setLayoutParams(params)
                chipslayout.visibility = View.GONE
                fn_add_official_layout.visibility = View.VISIBLE
                teamselectedlayout.visibility = View.GONE
                teamselectednumber.text = numberOfTeamSelected.toString() + ""
            } else {
                teamselectednumber.text = numberOfTeamSelected.toString() + ""
            }
        }
        // Removing the sticky event stops it from being delivered again at the next onStart.
        val stickyEvent = EventBus.getDefault().getStickyEvent(SelectedTeamEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Detaches the lists from their layout managers and drops the adapters when the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        swipeRefreshTeams?.removeAllViewsInLayout()
        swipeRefreshTeams?.removeAllViews()
        addteamfortournament?.layoutManager = null
        addTeamAdapterForTournament = null
        fn_searchteam_recycleview?.layoutManager = null
        teamSearchListAdapter = null
    }

    /**
     * Requests one page of teams that match the query, under the tag that onBackPressed cancels.
     * When offline, nothing is sent.
     */
    private fun searchTeams(query: String, pageNumber: Int) {
        if (isNetworkAvailable(this@CreateTeamForTournamentActivity)) {
            // The query is URL-encoded as UTF-8, so "Red Fc" becomes "Red+Fc".
            val url = TeamUrls.allTeamsByNameUrl(URLEncoder.encode(query, "UTF-8"), pageNumber)
            hideKeyboard()
            ServerRequest(this@CreateTeamForTournamentActivity,
                Request.Method.GET,
                url,
                "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED",
                this@CreateTeamForTournamentActivity,
                RequestHelper.getHeaders()
            )
        }
    }
}

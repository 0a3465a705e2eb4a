/*
 * Shows the user's teams in a paged list, offers a debounced server search that swaps in a second
 * list, and adds or edits a team through a bottom-sheet form with an optional logo. Page loads,
 * searches and saves all go out as ServerRequest calls whose string tags route the replies through
 * onRequestStarted, onRequestError and onRequestSuccess. Which list is on screen is read from the
 * visibility of the swipe-refresh layout, and that choice decides whether a row index points into
 * editData or searchEditData and which adapter is touched. A save needs showTeamBottomSheet to
 * have run first, since validateStep1 and apiData read the form fields it binds. A newly added
 * team is held in addTeamData until the main list is back at its first row, where a dialog offers
 * to add players.
 */
package com.garbeza.upca

import id.zelory.compressor.Compressor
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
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
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.activity.AlbumSelectActivity
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.adapters.TeamAdapter
import com.garbeza.upca.adapters.TeamListAdapter
import com.garbeza.upca.api.model.ApiResponse2
import com.garbeza.upca.api.model.TeamSlot
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.events.ClearTeamDataEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.extras.FileUtils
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
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own refresh, click and API callback, so it is passed as the listener to the swipe
 * layout, the add-team row and every ServerRequest it creates.
 */
class CreateTeamActivityKotlin : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    ApiCallback {
    /**
     * Info of the most recent successful add or update, set in onRequestSuccess;
     * showTeamAddedDialog hands this object to AddPlayerActivity.
     */
    var data = TeamDetailResponse.TeamInfo()

    /**
     * Set when the last main-list page reported a next page URL. The scroll listener clears it as
     * soon as it asks for that page, so a burst of scroll events requests the page once.
     */
    var shouldLoadNextPage = false
    /**
     * Shared by both lists. It becomes true once a page reported more pages and a loading footer
     * was added; the search reply handler reads it to drop that footer instead of clearing
     * searchEditData.
     */
    var isLoading = false
    /**
     * Rows of the main list in adapter order, indexed by postion while editing. New teams go in at
     * index 0 here and in the adapter so both stay aligned.
     */
    private val editData = mutableListOf<TeamSlot>()
    /**
     * Same role as editData for the search list; a first search page (isLoading false) clears it
     * before appending.
     */
    private val searchEditData = mutableListOf<TeamSlot>()
    /**
     * Index of the row being edited, or -1 when none. Set by showTeamBottomSheet and by the main
     * adapter's click, reset to -1 by the sheet's cancel listener.
     */
    var postion = -1
    /**
     * Search debounce timer. A cancelled java.util.Timer cannot take new tasks, so
     * afterTextChanged builds a new one for each qualifying change.
     */
    var timer = Timer()
    /**
     * Main-list page last requested; bumped by the scroll listener and reset to 1 by onRefresh.
     */
    var page = 1
    var searchpage = 1
    /**
     * How many rows may remain below the last visible one before the next page is requested.
     */
    val visibleThreshold = 5
    /**
     * Written by both scroll listeners; only meaningful inside the listener call that just set it.
     */
    var totalItemCount = 0
    var lastVisibleItem = 0
    var searchshouldLoadNextPage = false
    private var sparseBooleanArray = SparseBooleanArray()
    private var create_team: String? = null

    var isEditTeam = false
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private var fileUri: Uri? = null
    /**
     * Response of a team just added, kept until the main list is scrolled to its first row, where
     * it drives showTeamAddedDialog. Cleared by that scroll check, by the dialog's skip button and
     * by a ClearTeamDataEvent with isClear set.
     */
    var addTeamData: TeamDetailResponse? = null
    private var addteamadapter: TeamAdapter? = null
    /**
     * True only after a picked image was encoded into baseImage; apiData then adds team_logo.
     * Reset after a successful save and when the sheet is cancelled.
     */
    private var shouldSendImageToServer = false
    private var baseImage: String? = null
    private var fn_add_team_button: AppCompatButton? = null
    private var fn_team_image: CircleImageView? = null
    private var fn_team_name_texteditinput: TextInputEditText? = null
    private var fn_short_team_name_texteditinput: TextInputEditText? = null
    /**
     * Set by pull-to-refresh and by a successful save. With page 1 it makes the next page reply
     * replace the list, and while set it keeps the page progress bar hidden.
     */
    private var isRefresh = false
    private var layoutManager: LinearLayoutManager? = null
    var createSearchTeamAdapter: TeamListAdapter? = null

    private var sparseBooleanArraySearch = SparseBooleanArray()
    var hamburgerMenu: PowerMenu? = null
    private val value = false
    private val mAlreadyLoaded = false
    private var tournament: TournamentResponse.TournamentDetails? = null
    private val teramId = ArrayList<Int>()
    /**
     * When non-empty, these ids are marked selected in each page loaded into either list.
     */
    private val teamIdSelected = ArrayList<Int>()
    private var tournamentId = 0

    /**
     * Offers camera, library or cancel. The choice is matched by option text, so renaming an
     * option means changing the matching comparison below as well.
     */
    private fun selectImage() {
        val options = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        val builder = AlertDialog.Builder(this)
        builder.setItems(options) { dialog, item ->
            if (options[item] == "Take Photo") {
                // If the check returns false nothing starts here; the permission-result handler
                // starts the camera for request code 123 once both results are granted.
                if (checkCameraPermission(this@CreateTeamActivityKotlin)) {
                    startCamera()
                }
            } else if (options[item] == "Choose Photo From Library") {
                if (checkStoragePermission(this@CreateTeamActivityKotlin)) {
                    ImportAlbum()
                }
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    private fun startCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no app can handle image capture, nothing happens and fileUri keeps its previous
        // value.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            val contentValues = ContentValues(1)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            // An empty MediaStore image row gives the camera a target to write to.
            // onActivityResult reads the picture back through fileUri, so it must still hold this
            // URI when the result arrives.
            fileUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // Lets the camera app write to and read from the MediaStore URI it was handed.
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Request code 118 is the one onActivityResult matches for camera results.
            startActivityForResult(cameraIntent, 118)
        }
    }

    /**
     * Opens the in-app album picker limited to one image; its result comes back under request code
     * 119.
     */
    private fun ImportAlbum() {
        val intent = Intent(this, AlbumSelectActivity::class.java)
        intent.putExtra("limit", 1)
        startActivityForResult(intent, 119)
    }

    /**
     * Wires both RecyclerViews: the main list with its adapter and page-on-scroll, and the search
     * list with its adapter and page-on-scroll.
     */
    private fun loadFragementLincupData() {
        findViewById<RecyclerView>(R.id.addteam_recyclerview).setLayoutManager(
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        findViewById<RecyclerView>(R.id.addteam_recyclerview).setAdapter(addteamadapter)
        findViewById<RecyclerView>(R.id.addteam_recyclerview)
            ?.setLayoutManager(LinearLayoutManager(this@CreateTeamActivityKotlin))
        // The main adapter's click only records the tapped row in postion; its checkbox change
        // callback does nothing.
        addteamadapter = TeamAdapter(
            this,
            sparseBooleanArray,
            object : TeamAdapter.TeamAdapterListener {
                override fun onClick(
                    v: View?,
                    adapterPosition: Int,
                    linear_layout_team: LinearLayout?,
                    checkpositon: ArrayList<Int?>?
                ) {
                    postion = adapterPosition
                }

                override fun onChange(
                    v: View?,
                    linear_layout_team: CheckBox?,
                    checkedPositon: ArrayList<Int?>?
                ) {
                }
            })
        findViewById<RecyclerView>(R.id.addteam_recyclerview)?.setAdapter(addteamadapter)
        val linearLayoutManager = findViewById<RecyclerView>(R.id.addteam_recyclerview)
            ?.getLayoutManager() as LinearLayoutManager
        findViewById<RecyclerView>(R.id.addteam_recyclerview)?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: 20 items with the last visible at index 15 gives 20 <= 15 + 5, so
                    // page goes from 1 to 2 and page 2 is fetched.
                    totalItemCount = linearLayoutManager.getItemCount()
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    val vip = linearLayoutManager.findFirstVisibleItemPosition()
                    if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (shouldLoadNextPage) {
                            page++
                            fetchTeamsPage(page)
                            // Cleared at once so further scroll events don't request the same page
                            // again before its reply sets the flag anew.
                            shouldLoadNextPage = false
                        }
                    } else if (vip == 0) {
                        // At the very top of the list, a team kept in addTeamData and not under
                        // edit opens the added-team dialog.
                        if (addTeamData != null && !isEditTeam) {
                            if (addTeamData != null) {
                                val teamData = addTeamData!!
                                // Cleared before the dialog opens so later scroll events at the
                                // top don't show it again.
                                addTeamData = null
                                showTeamAddedDialog(teamData)
                            }
                        }
                    }
                }
            })
        findViewById<RecyclerView>(R.id.searchteam_recycleview)
            ?.layoutManager = LinearLayoutManager(this@CreateTeamActivityKotlin)
        createSearchTeamAdapter = TeamListAdapter(
            this, sparseBooleanArraySearch,
            object : TeamListAdapter.TeamListener {
                override fun onClick(
                    v: View?,
                    linear_layout_team: LinearLayout?,
                    adapterPosition: Int
                ) {
                }
            })
        findViewById<RecyclerView>(R.id.searchteam_recycleview)
            ?.setAdapter(createSearchTeamAdapter)
        val manager = findViewById<RecyclerView>(R.id.searchteam_recycleview)
            ?.getLayoutManager() as LinearLayoutManager
        findViewById<RecyclerView>(R.id.searchteam_recycleview)?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Same threshold rule as the main list, driving searchpage and
                // searchshouldLoadNextPage instead.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = manager.getItemCount()
                    lastVisibleItem = manager.findLastVisibleItemPosition()
                    manager.findFirstVisibleItemPosition()
                    if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (searchshouldLoadNextPage) {
                            searchpage++
                            val recyc =
                                findViewById<View>(R.id.searchteam) as AppCompatEditText
                            // The query is re-read from the search box, so the next page uses
                            // whatever text is there at that moment.
                            fetchSearchResults(recyc.getText().toString(), searchpage)
                            searchshouldLoadNextPage = false
                        }
                    }
                }
            })
    }

    /**
     * Builds the JSON body for add or update. team_id is sent only while editing a row, taken from
     * the list on screen: the main list when the refresh layout is visible, the search list when
     * it is gone. Both names are trimmed, so "Red Lions " is sent as "Red Lions".
     * team_logo is sent only when a new image was encoded. A JSONException is printed and the
     * partly filled object is still returned.
     */
    private fun apiData(): String {
        val browser = JSONObject()
        try {
            if (isEditTeam && postion != -1 && findViewById<SwipeRefreshLayout>(R.id.swipeRefreshTeams).getVisibility() == View.VISIBLE) {
                if (editData[0] != null && editData[postion].id != null) {
                    browser.put("team_id", editData[postion].id)
                }
            } else if (isEditTeam && postion != -1 && findViewById<SwipeRefreshLayout>(R.id.swipeRefreshTeams).getVisibility() == View.GONE) {
                if (searchEditData[0] != null && searchEditData[postion].id != null) {
                    browser.put("team_id", searchEditData[postion].id)
                }
            }
            browser.put(
                "name",
                fn_team_name_texteditinput?.getText().toString().trim()
            )
            browser.put(
                "short_name",
                fn_short_team_name_texteditinput?.getText().toString().trim()
            )
            if (shouldSendImageToServer) {
                browser.put("team_logo", baseImage)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return browser.toString()
    }

    /**
     * Brings whichever list is on screen back to its first row so a team just inserted at index 0
     * is visible; both branches end at position 0.
     */
    private fun scrollToTop() {
        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshTeams).getVisibility() == View.VISIBLE) {
            val manager =
                findViewById<RecyclerView>(R.id.addteam_recyclerview).getLayoutManager() as? LinearLayoutManager
            manager?.let {
                val vip = it.findFirstVisibleItemPosition()
                if (vip == 0) {
                    it.scrollToPosition(0)
                } else {
                    findViewById<RecyclerView>(R.id.addteam_recyclerview).scrollToPosition(0)
                }
            }
        } else {
            val layoutManager =
                findViewById<RecyclerView>(R.id.searchteam_recycleview).getLayoutManager() as? LinearLayoutManager
            layoutManager?.let {
                val vip = it.findFirstVisibleItemPosition()
                if (vip == 0) {
                    it.scrollToPosition(0)
                } else {
                    findViewById<RecyclerView>(R.id.searchteam_recycleview).scrollToPosition(0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_team2)
        // The hamburger menu is built from this activity's click and dismiss listeners; back
        // presses close it first.
        hamburgerMenu = PowerMenuFactory.createTeamActionMenu(
            this,
            this,
            onHamburgerItemClickListener,
            onHamburgerMenuDismissedListener
        )
        if (supportActionBar != null) {
            supportActionBar?.elevation = 15f
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(R.id.toolbar_team)
            .setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.backpress_icon))
        findViewById<Toolbar>(R.id.toolbar_team).setTitle("My Teams")
        findViewById<Toolbar>(R.id.toolbar_team).setNavigationOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
        if (intent != null) {
            // Optional extra read from the launching intent; stays null when absent.
            create_team = intent.getStringExtra("create_team")
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshTeams)
            ?.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_red_light,
                android.R.color.holo_red_light,
                android.R.color.holo_red_light
            )
        // The add-team row opens an empty form through this activity's onClick.
        findViewById<LinearLayout>(R.id.fn_addteam_offcial)
            .setOnClickListener(this@CreateTeamActivityKotlin)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshTeams)
            ?.setOnRefreshListener(this@CreateTeamActivityKotlin)
        // Order matters: the adapters must exist before the first page is fetched, since the reply
        // appends through null-safe adapter calls that would otherwise skip the rows.
        loadFragementLincupData()
        setupSearchListener()
        fetchTeamsPage(page)
    }

    /**
     * Attaches the search box watcher that switches between the main list and the search list and
     * debounces server searches.
     */
    private fun setupSearchListener() {
        findViewById<AppCompatEditText>(R.id.searchteam)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Any edit cancels a pending search, so only the last change in a quick burst
                    // of typing can fire.
                    timer.cancel()
                }

                override fun afterTextChanged(s: Editable) {
                    // A query that starts with a space is cleared instead of searched; clearing
                    // runs this watcher again with empty text, which restores the main list.
                    if (!(findViewById<AppCompatEditText>(R.id.searchteam)!!.getText()
                            .toString().startsWith(" "))
                    ) {
                        // At least two characters are needed: "a" triggers nothing, "ab" schedules
                        // a search.
                        if (findViewById<AppCompatEditText>(R.id.searchteam)!!.getText()
                                .toString().length > 1
                        ) {
                            findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshTeams)?.setVisibility(
                                View.GONE
                            )
                            findViewById<RecyclerView?>(R.id.searchteam_recycleview)?.setVisibility(
                                View.VISIBLE
                            )
                            findViewById<AppCompatTextView?>(R.id.no_data_found)?.setVisibility(
                                View.GONE
                            )
                            // Reset so the first page of the new search clears searchEditData
                            // rather than being treated as a next page.
                            isLoading = false
                            if (createSearchTeamAdapter?.itemCount!! > 0) {
                                createSearchTeamAdapter?.clearTeams()
                            }
                            timer = Timer()
                            // Debounce: search only after typing pauses for 500 ms
                            timer.schedule(object : TimerTask() {
                                // Runs on the Timer's own thread, not the UI thread, and always
                                // restarts the search at page 1.
                                override fun run() {
                                    searchpage = 1
                                    fetchSearchResults(
                                        findViewById<AppCompatEditText>(R.id.searchteam)!!.text.toString(),
                                        searchpage
                                    )
                                }
                            }, 500)
                        }
                    } else {
                        val findViewById = findViewById<EditText>(R.id.searchteam)
                        findViewById!!.setText("")
                    }
                    // An empty box, typed or cleared above, shows the main list again and hides
                    // the search list and the no-data label.
                    if (findViewById<AppCompatEditText>(R.id.searchteam)!!.getText().toString()
                            .length == 0
                    ) {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshTeams).setVisibility(
                            View.VISIBLE
                        )
                        findViewById<RecyclerView>(R.id.searchteam_recycleview).setVisibility(
                            View.GONE
                        )
                        findViewById<AppCompatTextView>(R.id.no_data_found).setVisibility(
                            View.GONE
                        )
                    }
                }
            })
    }

    /**
     * Builds a fresh add/edit sheet on each call and rebinds the fn_ fields to its views, which
     * validateStep1 and apiData read when the button is pressed.
     */
    fun showTeamBottomSheet(viewString: String?, p: Int) {
        mBottomSheetDialog = BottomSheetDialog(
            ContextThemeWrapper(this, R.style.DialogSlideAnim)
        )
        hideKeyboard()
        val view: View = this@CreateTeamActivityKotlin.layoutInflater
            .inflate(R.layout.fn_add_team_list, null)
        mBottomSheetDialog?.setContentView(view)

        fn_add_team_button = view.findViewById<View>(R.id.fn_add_team_button) as AppCompatButton
        fn_team_image = view.findViewById<View>(R.id.fn_team_image) as CircleImageView
        fn_team_name_texteditinput = view.findViewById<View>(R.id.fn_team_name_texteditinput) as TextInputEditText
        fn_short_team_name_texteditinput =
            view.findViewById<View>(R.id.fn_short_team_name_texteditinput) as TextInputEditText
        // Only the exact text "Edit Team" switches to edit mode; "New Team" from onClick, with p =
        // -1, leaves the form blank for a new team.
        if (viewString == "Edit Team") {
            fn_add_team_button?.text = "Update Team"
            this.isEditTeam = true
            if (p > -1) {
                this@CreateTeamActivityKotlin.postion = p
                // The row comes from the list on screen, the same choice apiData and
                // onRequestSuccess make later, so p must index that list.
                if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshTeams).getVisibility() == View.VISIBLE) {
                    fn_team_name_texteditinput?.setText(editData[p].name)
                    fn_short_team_name_texteditinput?.setText(editData[p].shortName)
                    hideKeyboard()
                    ImageLoader.loadImage(
                        this@CreateTeamActivityKotlin,
                        fn_team_image,
                        editData[p].logoImage
                    )
                } else {
                    fn_team_name_texteditinput?.setText(searchEditData[p].name)
                    fn_short_team_name_texteditinput?.setText(searchEditData[p].shortName)
                    hideKeyboard()
                    ImageLoader.loadImage(
                        this@CreateTeamActivityKotlin,
                        fn_team_image,
                        searchEditData[p].logoImage
                    )
                }
            }
        }
        // Nothing is sent until both names pass validation; createTeamApi then picks add or update
        // from isEditTeam.
        fn_add_team_button?.setOnClickListener {
            val check = validateStep1()
            if (check) {
                createTeamApi()
            }
        }
        fn_team_image?.setOnClickListener {
            selectImage()
        }
        mBottomSheetDialog?.show()
        // Runs only on cancel, such as back or a touch outside; the dismiss() after a successful
        // save doesn't trigger it, so onRequestSuccess resets its own flags.
        mBottomSheetDialog?.setOnCancelListener { dialog ->
            this@CreateTeamActivityKotlin.isEditTeam = false
            this@CreateTeamActivityKotlin.postion = -1
            this@CreateTeamActivityKotlin.shouldSendImageToServer = false
            this@CreateTeamActivityKotlin.baseImage = null
        }
    }

    /**
     * Requests one page of the user's teams. Unlike fetchSearchResults it sends without a network
     * check; the reply is routed by the GET_ALL_TEAMS_PAGINATED tag.
     */
    fun fetchTeamsPage(pageNumber: Int) {
        val path = TeamUrls.newTeamsFormatPageUrl(pageNumber)
        ServerRequest(
            this,
            Request.Method.GET,
            path,
            "GET_ALL_TEAMS_PAGINATED",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Encodes the query as UTF-8 form data, so "Red Lions" goes out as "Red+Lions". Offline,
     * nothing is sent and the search progress layout is not shown.
     */
    private fun fetchSearchResults(searchQuery: String, pageNumber: Int) {
        hideKeyboard()
        if (isNetworkAvailable(this@CreateTeamActivityKotlin)) {
            val path = TeamUrls.teamSearchUrl(
                URLEncoder.encode(searchQuery, "UTF-8"), pageNumber
            )
            hideKeyboard()
            val headers = RequestHelper.getHeaders()
            val request: ServerRequest = ServerRequest(
                this,
                Request.Method.GET,
                path,
                "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED",
                this, headers
            )
        }
    }

    /**
     * isNullOrBlank already covers empty text, so a name of "   " is rejected just like an empty
     * one. The name is checked before the short name and only the first failure is reported.
     */
    fun validateStep1(): Boolean {
        if (fn_team_name_texteditinput?.getText().isNullOrEmpty()
            || fn_team_name_texteditinput?.getText().isNullOrBlank()
        ) {
            showSuccessToast("Team name field is require")
            return false
        } else if (fn_short_team_name_texteditinput?.getText().isNullOrEmpty()
            || fn_short_team_name_texteditinput?.getText().isNullOrBlank()
        ) {
            showSuccessToast("Team short name field is require")
            return false
        }
        return true
    }

    override fun onRequestStarted(tag: String?) {
        // The save progress text depends on isEditTeam, which showTeamBottomSheet set before the
        // request.
        if (tag == "add_team_tag") {
            if (isEditTeam) {
                showProgressDialog("Updating Team...")
            } else {
                showProgressDialog("Adding Team...")
            }
        }
        //        If team call Pagination
        if (tag == "GET_ALL_TEAMS_PAGINATED" && !isLoading && !isRefresh) {
            // Not shown while isLoading or isRefresh is set; both are reset elsewhere, isLoading
            // by onRefresh and the search watcher.
            findViewById<ProgressBar>(R.id.teamprogressbar).setVisibility(View.VISIBLE)
        }
        if (tag == "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED") {
            // Posted to the UI thread because a search can be started from the debounce Timer's
            // thread.
            runOnUiThread {
                findViewById<LinearLayout>(R.id.searchprogresslayout).setVisibility(View.VISIBLE)
                val textvi = findViewById<TextView>(R.id.searchtext)
                if (textvi != null) {
                    textvi.text = "search for  " + findViewById<AppCompatEditText?>(R.id.searchteam)!!.getText()
                }
            }
        }
    }

    /**
     * Each tag uses the same Volley error-to-message mapping and then clears its own progress
     * view; an error of any other type, or null, shows no toast but still clears it.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag.equals("add_team_tag", ignoreCase = true)) {
            // Check if volley error
            if (error is TimeoutError || error is NoConnectionError) {
                showSuccessToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showSuccessToast("Authentication Error")
            } else if (error is ServerError) {
                showSuccessToast("Server error")
            } else if (error is NetworkError) {
                showSuccessToast("Network error")
            } else if (error is ParseError) {
                showSuccessToast("Parser Error")
            }
            cancelProgressDialog()
        }
        if (tag.equals("GET_ALL_TEAMS_PAGINATED", ignoreCase = true)) {
            // Check if volley error
            if (error is TimeoutError || error is NoConnectionError) {
                showSuccessToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showSuccessToast("Authentication Error")
            } else if (error is ServerError) {
                showSuccessToast("Server error")
            } else if (error is NetworkError) {
                showSuccessToast("Network error")
            } else if (error is ParseError) {
                showSuccessToast("Parser Error")
            }
            // Both the page spinner and the pull-to-refresh indicator are stopped so a failed
            // refresh doesn't spin forever.
            findViewById<ProgressBar>(R.id.teamprogressbar).setVisibility(View.GONE)
            if (findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshTeams) != null) {
                findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshTeams)?.setRefreshing(
                    false
                )
            }
        }
        if (tag.equals("SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED", ignoreCase = true)) {
            // Check if volley error
            if (error is TimeoutError || error is NoConnectionError) {
                showSuccessToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showSuccessToast("Authentication Error")
            } else if (error is ServerError) {
                showSuccessToast("Server error")
            } else if (error is NetworkError) {
                showSuccessToast("Network error")
            } else if (error is ParseError) {
                showSuccessToast("Parser Error")
            }
            // Hides the search progress layout that onRequestStarted showed for this tag.
            findViewById<LinearLayout>(R.id.searchprogresslayout).setVisibility(View.GONE)
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        //        If add team call success
        if (tag == "add_team_tag") {
            val teamResponse = response as? TeamDetailResponse
            if (teamResponse != null) {
                if (teamResponse.status != null) {
                    // Status is compared as text, so a numeric 1 and a string "1" both count as
                    // success.
                    if (teamResponse.status.toString().equals("1", ignoreCase = true)) {
                        showErrorToast(teamResponse.message)
                        // Only a new team is kept for the added-team dialog; an update never opens
                        // it.
                        if (!isEditTeam) addTeamData = teamResponse
                        data = teamResponse.data!!
                        mBottomSheetDialog?.dismiss()
                        shouldSendImageToServer = false
                        isLoading = false
                        isRefresh = true
                        // A new team gets a local row with zero players and admin set to 1,
                        // inserted at index 0 of both the visible adapter and its backing list so
                        // positions stay aligned.
                        if (!isEditTeam) {
                            val team = TeamSlot()
                            team.logoImage = teamResponse.data?.logoImage!!
                            team.id = teamResponse.data?.id!!
                            team.name = teamResponse.data?.name!!
                            team.playersCount = 0
                            team.shortName = teamResponse.data?.shortName!!
                            team.isAdmin = 1
                            team.userId = teamResponse.data?.userId
                            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshTeams).getVisibility() == View.VISIBLE) {
                                addteamadapter?.addItemAt(team, 0)
                                editData.add(0, team)
                                scrollToTop()
                            } else {
                                createSearchTeamAdapter?.insertTeam(team, 0)
                                searchEditData.add(0, team)
                                scrollToTop()
                            }
                        } else {
                            // An update rewrites the adapter row at postion in place and redraws
                            // only that row.
                            val teamInfo: TeamDetailResponse.TeamInfo = teamResponse.data!!
                            if (findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshTeams)?.getVisibility() == View.VISIBLE) {
                                addteamadapter?.getTeamsNonNull()?.get(postion)?.name = teamInfo.name!!
                                addteamadapter?.getTeamsNonNull()?.get(postion)?.shortName = teamInfo.shortName!!
                                addteamadapter?.getTeamsNonNull()?.get(postion)?.isAdmin = 1
                                addteamadapter?.getTeamsNonNull()?.get(postion)?.id = teamInfo.id!!
                                addteamadapter?.getTeamsNonNull()?.get(postion)?.userId = teamInfo.userId!!
                                addteamadapter?.getTeamsNonNull()?.get(postion)?.logoImage = teamInfo.logoImage!!
                                addteamadapter?.notifyItemChanged(postion)
                            } else {
                                createSearchTeamAdapter?.getTeamsNonNull()?.get(postion)?.name = teamInfo.name!!
                                createSearchTeamAdapter?.getTeamsNonNull()?.get(postion)?.shortName =
                                    teamInfo.shortName!!
                                createSearchTeamAdapter?.getTeamsNonNull()?.get(postion)?.isAdmin = 1
                                createSearchTeamAdapter?.getTeamsNonNull()?.get(postion)?.id = teamInfo.id!!
                                createSearchTeamAdapter?.getTeamsNonNull()?.get(postion)?.userId =
                                    teamInfo.userId!!
                                createSearchTeamAdapter?.getTeamsNonNull()?.get(postion)?.logoImage =
                                    teamInfo.logoImage!!
                                createSearchTeamAdapter?.notifyItemChanged(postion)
                            }
                        }
                        // Cleared here because the cancel listener does not run after dismiss().
                        isEditTeam = false
                    }
                }
                // Status 0 shows the server message and leaves the sheet open so the user can
                // change the input.
                if (teamResponse.status.toString().equals("0", ignoreCase = true)) {
                    showSuccessToast(teamResponse.message)
                }
            }
            // Closed for every add_team_tag reply, whatever its status or type.
            cancelProgressDialog()
        }
        //If Pagination
        if (tag == "GET_ALL_TEAMS_PAGINATED") {
            val apiResponse2 = response as? ApiResponse2
            if (apiResponse2 != null) {
                if (apiResponse2.status != null && apiResponse2.status == 1) {
                    findViewById<AppCompatTextView?>(R.id.no_data_found)?.setVisibility(View.GONE)
                    // Page 1 after a refresh or save replaces the list; a later page first drops
                    // the loading footer the previous reply added.
                    if (page == 1 && isRefresh) {
                        addteamadapter?.clearItems()
                        editData.clear()
                    } else if (page > 1) {
                        addteamadapter?.removeLastItem()
                    }
                    // An empty or missing data array leaves the list unchanged; unlike search, no
                    // empty label is shown here.
                    if (apiResponse2.teams != null && apiResponse2.teams!!
                            .data != null && apiResponse2.teams!!.data!!.size != 0
                    ) {
                        run {
                            var i = 0
                            while (i < apiResponse2.teams!!.data!!.size) {
                                addteamadapter?.appendItem(apiResponse2.teams!!.data!!.get(i))
                                editData.add(apiResponse2.teams!!.data!!.get(i))
                                i++
                            }
                        }
                    }
                    addteamadapter?.notifyDataSetChanged()
                    if (teamIdSelected.size != 0) {
                        addteamadapter?.markSelected(teamIdSelected)
                    }

                    if (apiResponse2.teams != null) {
                        // A next page URL arms the scroll listener and adds a loading footer,
                        // which the next page's reply removes before appending.
                        if (apiResponse2.teams!!.nextPageUrl != null) {
                            shouldLoadNextPage = true
                            isLoading = true
                            addteamadapter?.showLoading()
                        } else {
                            shouldLoadNextPage = false
                        }
                    }
                }
                // Status 0 shows the server message as a toast, then the shared spinner cleanup
                // below still runs.
                if (apiResponse2.status != null && apiResponse2.status.equals(0)) {
                    showSuccessToast(apiResponse2.message)
                }
                findViewById<ProgressBar?>(R.id.teamprogressbar)?.setVisibility(View.GONE)
                if (findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshTeams) != null && findViewById<SwipeRefreshLayout>(
                        R.id.swipeRefreshTeams
                    ).isRefreshing
                ) {
                    findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshTeams)?.setRefreshing(
                        false
                    )
                }
            } else {
                // A reply of another type shows a generic message and removes the footer if one
                // was pending.
                showSuccessToast("Something went wrong...!")
                if (isLoading) {
                    addteamadapter?.removeLastItem()
                }
            }
        }
        if (tag == "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED") {
            val apiResponse2 = response as? ApiResponse2
            if (apiResponse2 != null) {
                if (apiResponse2.status != null && apiResponse2.status == 1) {
                    findViewById<AppCompatTextView?>(R.id.no_data_found)?.setVisibility(View.GONE)
                    // A next-page reply replaces its footer and appends; a first-page reply starts
                    // searchEditData over. The adapter itself was already cleared by the text
                    // watcher.
                    if (isLoading) {
                        createSearchTeamAdapter?.removeLastItem()
                    }
                    if (!isLoading) {
                        searchEditData.clear()
                    }
                    if (apiResponse2.teams != null && apiResponse2.teams!!
                            .data != null && apiResponse2.teams!!.data!!.size != 0
                    ) {
                        run {
                            var i = 0
                            while (i < apiResponse2.teams!!.data!!.size) {
                                createSearchTeamAdapter?.addTeam(apiResponse2.teams!!.data!!.get(i))
                                searchEditData.add(apiResponse2.teams!!.data!!.get(i))
                                i++
                            }
                        }
                    } else {
                        // No rows on a successful search shows the no-data label.
                        findViewById<AppCompatTextView?>(R.id.no_data_found)?.setVisibility(
                            View.VISIBLE
                        )
                    }

                    if (teamIdSelected.size != 0) {
                        createSearchTeamAdapter?.markTeamsSelected(teamIdSelected)
                    }

                    if (apiResponse2.teams != null) {
                        if (apiResponse2.teams!!.nextPageUrl != null) {
                            searchshouldLoadNextPage = true
                            isLoading = true
                            createSearchTeamAdapter?.addLoadingFooter()
                        } else {
                            searchshouldLoadNextPage = false
                        }
                    }
                }
                // Status 0 shows the server message in the no-data label instead of a toast.
                if (apiResponse2.status != null && apiResponse2.status.equals(0)) {
                    findViewById<AppCompatTextView?>(R.id.no_data_found)?.setVisibility(
                        View.VISIBLE
                    )
                    findViewById<AppCompatTextView?>(R.id.no_data_found)?.setText(apiResponse2.message)
                }
            } else {
                showSuccessToast("Something went wrong...!")
                if (isLoading) {
                    createSearchTeamAdapter?.removeLastItem()
                }
            }
            // Runs for every search reply, including the generic failure case above.
            findViewById<LinearLayout?>(R.id.searchprogresslayout)?.setVisibility(View.GONE)
        }
    }

    /**
     * Resets paging to page 1 and sets isRefresh so the reply replaces the list instead of
     * appending to it.
     */
    override fun onRefresh() {
        isLoading = false
        isRefresh = true
        page = 1
        fetchTeamsPage(1)
    }

    override fun onClick(v: View?) {
        // Only the add-team row is handled; it opens an empty form.
        if (v?.id == R.id.fn_addteam_offcial) {
            showTeamBottomSheet("New Team", -1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera result: the picture lives at fileUri from startCamera, so both branches below
        // compress that same file whether or not the returned intent carries data.
        if (requestCode == 118 && resultCode == RESULT_OK) {
            if (data != null && data.data != null) {
                try {
                    // The compressed copy is shown in the sheet, decoded to a bitmap and encoded
                    // into baseImage; the flag then tells apiData to send it.
                    var compressedImage: File? = Compressor(this)
                        .compressToFile(FileUtils.getFile(this, this.fileUri))
                    ImageLoader.loadImage(this, fn_team_image, Uri.fromFile(compressedImage).toString())
                    var inputStream: InputStream? = null
                    inputStream = try {
                        this.contentResolver.openInputStream(
                            Uri.parse(Uri.fromFile(compressedImage).toString())
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    val selectedImage = BitmapFactory.decodeStream(inputStream)
                    baseImage = ImageEncoder.encode(selectedImage)
                    shouldSendImageToServer = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    var compressedImage: File? = Compressor(this)
                        .compressToFile(FileUtils.getFile(this, this.fileUri))
                    ImageLoader.loadImage(this, fn_team_image, Uri.fromFile(compressedImage).toString())
                    var inputStream: InputStream? = null
                    inputStream = try {
                        this.contentResolver.openInputStream(
                            Uri.parse(Uri.fromFile(compressedImage).toString())
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    val selectedImage = BitmapFactory.decodeStream(inputStream)
                    baseImage = ImageEncoder.encode(selectedImage)
                    shouldSendImageToServer = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Album result: each returned item's subtitle is used as a file path. The picker was asked
        // for one image; if more arrive, the last one encoded sets baseImage.
        if (requestCode == 119 && resultCode == RESULT_OK && data != null) {
            val images = data.getParcelableArrayListExtra<ParcelableItem>("images")
            var index = 0
            while (index < images!!.size) {
                try {
                    // The original file is shown, while the compressed copy is what gets decoded
                    // and encoded for upload.
                    ImageLoader.loadImage(this, fn_team_image, Uri.fromFile(File(images[index].subtitle)).toString())
                    var inputStream: InputStream? = null
                    inputStream = try {
                        this.contentResolver.openInputStream(
                            Uri.parse(
                                Uri.fromFile(
                                    Compressor(this).compressToFile(File(images[index].subtitle))
                                ).toString()
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    val selectedImage = BitmapFactory.decodeStream(inputStream)
                    baseImage = ImageEncoder.encode(selectedImage)
                    shouldSendImageToServer = true
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                index++
            }
        }
    }

    /**
     * Posts the form to the update or add URL chosen by isEditTeam; both use the add_team_tag tag,
     * so one success handler serves both. Offline, nothing is sent and the sheet stays open.
     */
    private fun createTeamApi() {
        if (isNetworkAvailable(this)) {
            val path = if (isEditTeam) TeamUrls.updateTeam() else TeamUrls.addTeamUrl()
            val headers = RequestHelper.getHeaders()
            val request = ServerRequest(
                this,
                Request.Method.POST,
                path,
                "add_team_tag",
                this,
                headers,
                apiData()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so ClearTeamDataEvent reaches this activity
        // only while it is started.
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(p: ClearTeamDataEvent) {
        if (p.isClear) {
            addTeamData = null
        }
        val stickyEvent = EventBus.
        getDefault().
        getStickyEvent(ClearTeamDataEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.
            getDefault().
            removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Non-cancelable dialog titled with the added team's name: Skip drops addTeamData, the other
     * button opens AddPlayerActivity.
     */
    private fun showTeamAddedDialog(tteamData: TeamDetailResponse) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        val inflater = this.layoutInflater
        val view = inflater.inflate(R.layout.alert_label_editor, null)
        builder.setView(view)
        val alertTextViewTitle = view.findViewById<View>(R.id.title) as TextView
        val alertTextViewContent = view.findViewById<View>(R.id.message) as TextView
        val dismis = view.findViewById<View>(R.id.skipbutton) as AppCompatTextView
        val next = view.findViewById<View>(R.id.addplayerbutton) as AppCompatButton
        val resource = tteamData.data

        alertTextViewTitle.text = resource?.name
        alertTextViewContent.text = "Team add successfully, would you likes to add players!"
        val dialog: AlertDialog = builder.create()
        dialog.show()
        dismis.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                addTeamData = null
            }
        })
        next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                val intent: Intent = Intent(
                    this@CreateTeamActivityKotlin,
                    AddPlayerActivity::class.java
                )
                // Passes the data field, which onRequestSuccess set from the latest successful
                // save, not the tteamData argument.
                intent.putExtra("teamObject", data)
                startActivity(intent)
            }
        })
    }

    override fun onBackPressed() {
        // Back closes the hamburger menu first when it is showing; only when it isn't does the
        // activity handle back normally.
        if (hamburgerMenu?.isShowing!!) {
            hamburgerMenu?.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    private val onHamburgerItemClickListener: OnMenuItemClickListener<PopupMenuItem?> =
        object : OnMenuItemClickListener<PopupMenuItem?> {
            // Selecting an item only records its position on the menu; no other action is taken
            // here.
            override fun onMenuItemClick(position: Int, item: PopupMenuItem?) {
                hamburgerMenu?.selectedPosition = position
            }
        }

    /**
     * Shared no-op listener, so closing the menu triggers nothing in this activity.
     */
    private val onHamburgerMenuDismissedListener: OnMenuDismissedListener = HamburgerDismissListener.instance

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when
            // both results are granted; granted plus denied gives -1. Code 123 then starts the
            // camera and code 200 opens the album.
            123 -> if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else ToastUtils.showToast("Please Provide Permissions Camera Captured Images.")
            200 -> if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ImportAlbum()
            } else ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
        }
    }

    /**
     * After the base teardown, detaches both layout managers and drops both adapter references
     * held by this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshTeams)?.removeAllViewsInLayout()
        findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshTeams)?.removeAllViews()
        findViewById<RecyclerView?>(R.id.addteam_recyclerview)?.setLayoutManager(null)
        addteamadapter = null
        findViewById<RecyclerView?>(R.id.searchteam_recycleview)?.setLayoutManager(null)
        createSearchTeamAdapter = null
    }

}

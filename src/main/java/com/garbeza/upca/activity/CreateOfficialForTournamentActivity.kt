/*
 * Lets a user pick officials for a tournament, post the chosen ids, and create new officials along
 * the way. A paged list of saved officials (get_all_officials) and a debounced search over them
 * (SEARCH_OFFICIAL) both feed toggleOfficial, which keeps officialIdSelected, the chips in
 * officialItem and the count in step; onCreate seeds that selection with the tournament's existing
 * officials. A bottom sheet builds a new official from typed fields, a photo and a country code,
 * optionally filled from a user search in a second sheet (SEARCH_TAG_BY_TAG). Every request
 * reports back here by tag, and the handlers share the isLoading and isRefresh paging flags across
 * lists.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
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
import com.garbeza.upca.FlexboxLayout.ChipDeleteConfig
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.adapters.OfficialAdapter
import com.garbeza.upca.adapters.OfficialListAdapter2
import com.garbeza.upca.adapters.TeamChipAdapter2
import com.garbeza.upca.adapters.UserListAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.events.EventBusHelper as EventBusUtils
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.CountryCodeSelectListener
import com.garbeza.upca.model.response.official.AddOfficialResponse
import com.garbeza.upca.model.response.official.OfficialListResponse
import com.garbeza.upca.model.response.search.SearchResponse as SearchOfficial
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.OfficialUrls
import com.garbeza.upca.urls.SearchUrls
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ParcelableItem
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own ApiCallback, refresh listener and click listener. Every ServerRequest it
 * builds passes this, so all replies arrive in the three onRequest methods and are told apart only
 * by their tag string. The three add controls route through onClick.
 */
@Suppress("DEPRECATION")
class CreateOfficialForTournamentActivity : BaseActivity(), ApiCallback,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private var avd: ImageView? = null
    /**
     * Set each time the user-search sheet is built, and shown when a SEARCH_TAG_BY_TAG reply has
     * status "0".
     */
    private var no_user_found: AppCompatTextView? = null
    private val itemList: MutableList<OfficialListResponse.OfficialListData.OfficialItem> = ArrayList()
    /**
     * The country picker dialog, built again on each openCountryPicker call; the adapter's
     * selection callback and the cross icon both dismiss it.
     */
    var dialog: Dialog? = null
    private var searchCountry: EditText? = null
    private var countryRecycle: RecyclerView? = null
    /**
     * The full list from R.array.country_code, and the source filterCountries narrows; it stays
     * null until the picker is first opened.
     */
    var countryCode: List<String>? = null
    private var countryCodeAdapter: CountryCodeAdapter? = null

    /**
     * The country-code text in the add sheet; onMessageEvent writes the picked code into it, and
     * buildOfficialJson sends its text as country_code.
     */
    private var spinner1 : TextView ?=null
    var chipAdapterForTournamentOfficial : TeamChipAdapter2? = null
    /**
     * Holds SEARCH_OFFICIAL results; taps go to toggleOfficial, and selection marks are reapplied
     * from officialIdSelected after each page arrives.
     */
    var officialSearchListAdapter : OfficialListAdapter2?=null
    /**
     * The MediaStore row made by startCamera; the camera writes the photo there and
     * onActivityResult decodes it for request 118.
     */
    private var fileUri : Uri ?=null
    var mSearchBottomSheetDialog : BottomSheetDialog?=null
    /**
     * These three fields are bound again every time showAddOfficialDialog inflates a new sheet, so
     * they always point at the latest sheet's inputs.
     */
    var fn_official_search_official_name : EditText ?=null
    var fn_official_search_official_email : EditText ?=null
    var fn_phone_num : EditText ?=null
    private var fn_team_image : CircleImageView ?=null
    /**
     * Becomes true once a camera or album bitmap is shown in fn_team_image; only then does
     * buildOfficialJson encode the picture and add avatar.
     */
    private var shouldSendImageToServer = false
    var searchprogresslayout : LinearLayout?=null
    /**
     * Backs the saved-officials list filled by get_all_officials pages; taps go to toggleOfficial.
     */
    private var createTournamentOfficialAdapter: OfficialAdapter? = null
    /**
     * Backs the user-search sheet; set to null once a user is picked, so later SEARCH_TAG_BY_TAG
     * replies add nothing through the ?. calls.
     */
    var searchOfficialInDialog: UserListAdapter? = null
    /**
     * True after a pull-to-refresh or a newly created official. It hides the "Loading.." dialog
     * and makes the next get_all_officials reply clear the list before adding rows; a reply with a
     * next page sets it back to false.
     */
    private var isRefresh = false
    /**
     * Shared by all three paged lists. It becomes true when a reply has a nextPageUrl and a
     * loading footer is added, so the following reply removes that footer and appends instead of
     * clearing.
     */
    var isLoading = false
    private var isGetDataFromService = false
    /**
     * Chip data for the selection. It holds the official objects, while officialIdSelected holds
     * their ids; toggleOfficial changes both together.
     */
    var officialItem: MutableList<OfficialListResponse.OfficialListData.OfficialItem> = ArrayList()
    private val sparseBooleanArray = SparseBooleanArray()
    private val deleteableConfig = ChipDeleteConfig()
    /**
     * Read from the "tournamentDetails" extra; supplies hasEditAccess, the existing officials, the
     * id sent as tournament_id and the noOfOfficials limit.
     */
    var tournamentDetails : TournamentResponse.TournamentDetails ?=null
    /**
     * The ids posted as official_id. It starts with the tournament's current officials, so they
     * count toward the limit and are sent again with any new picks.
     */
    var officialIdSelected = ArrayList<Int>()
    /**
     * The number shown in officials_number; toggleOfficial moves it by one, and
     * populateTournamentOfficials sets it to the size of the existing list.
     */
    private var numberOfOfficial = 0
    /**
     * One-based page of the saved-officials list; onRefresh and a created official reset it to 1,
     * and each scroll-triggered load adds one.
     */
    var page = 1

    /**
     * Page of the debounced official search; the timer task resets it to 1 for each new query.
     */
    var searchpage = 1
    /**
     * Page of the user search in the bottom sheet; reset to 1 on each qualifying keystroke there.
     */
    var searchpageinbottomdialog = 1

    /**
     * Scratch values written by all three scroll listeners on every scroll event; only the values
     * from the current event are read.
     */
    var totalItemCount = 0
    var lastVisibleItem = 0
    /**
     * A next page is asked for once the last visible row is within 5 of the end: with 20 items and
     * last visible position 15, 20 <= 15 + 5 holds and the load starts.
     */
    var visibleThreshold = 5

    /**
     * These flags turn true only when a reply carries a nextPageUrl, and the scroll listener
     * clears its flag as soon as it sends the next page. A burst of scroll events therefore sends
     * one request per page.
     */
    var shouldLoadNextPage = false
    var searchshouldLoadNextPage = false
    var searchshouldLoadNextPageInDialog = false

    /**
     * The user picked in the search sheet. While it is set, validateOfficialInput skips every
     * phone check, because the phone may come from that user.
     */
    var searchData: SearchOfficial.SearchData.SearchOfficial? = null

    private var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Tells the two uses of the shared "add_official" tag apart: buildOfficialIdsJson sets it for
     * posting the selection, and it stays false while creating a new official.
     */
    private var addOfficialInTournament = false

    /**
     * Holds the pending debounced search. A cancelled java.util.Timer refuses new tasks, so
     * afterTextChanged creates a new one each time it schedules.
     */
    var timer: Timer = Timer()

    // false once the screen is left, so a pending delayed search is skipped
    var searchAllowed = true


    /**
     * Builds the toolbar, reads the tournament, wires the listeners, then loads page 1 of saved
     * officials.
     */
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_official_for_tournament)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar_tab)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            val supportActionBar = supportActionBar
            supportActionBar?.setTitle("Add Officials")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        toolbar?.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.backpress_icon))
        toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })


        if (intent != null) {
            // The extra must be a TournamentDetails; the cast gives null when it is absent.
            tournamentDetails = intent?.extras?.getSerializable("tournamentDetails") as TournamentResponse.TournamentDetails?
            if (!tournamentDetails?.hasEditAccess!!){
                findViewById<LinearLayout>(ViewIds.fn_add_official_layout).visibility = View.GONE
                findViewById<ImageView>(ViewIds.add_official).visibility = View.GONE
                findViewById<AppCompatButton>(ViewIds.add_button).visibility = View.GONE
            }
            if (tournamentDetails!=null){
                // Runs before setupRecyclerViews. Called on the main thread, runOnUiThread runs
                // its block at once, so officialItem is already full when the chip adapter is
                // built on that same list.
                populateTournamentOfficials()
            }
        }

        findViewById<LinearLayout>(ViewIds.fn_add_official_layout).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.add_official).setOnClickListener(this)
        findViewById<AppCompatButton>(ViewIds.add_button).setOnClickListener(this)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
        swipeRefreshLayout?.setOnRefreshListener(this)
        // All four colors are the same, so the refresh spinner stays one color.
        swipeRefreshLayout?.setColorSchemeResources(
            android.R.color.holo_red_light, android.R.color.holo_red_light,
            android.R.color.holo_red_light, android.R.color.holo_red_light
        )

        // The adapters must exist before fetchOfficials, because the get_all_officials reply
        // writes into createTournamentOfficialAdapter.
        setupSearchTextWatcher()
        setupRecyclerViews()
        fetchOfficials(page)
    }

    /**
     * Debounced search over saved officials: text with a leading space is cleared, two or more
     * characters switch to the search list and send a search 500 ms after the last change, and
     * empty text shows the saved list again.
     */
    private fun setupSearchTextWatcher() {
        val searchEditText = findViewById<AppCompatEditText>(ViewIds.serachOfficials)

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val inputText = findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString()
                // A leading space is wiped with setText(""). That fires this watcher again with
                // empty text, which brings back the saved list.
                if (!inputText.startsWith(" ")) {
                    val trimmedText = findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString()
                    // One character does nothing here. "a" sends no search, and the first query
                    // goes out at "ab".
                    if (trimmedText.length > 1) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials).visibility =
                                    View.GONE
                                findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials).visibility = View.GONE
                                findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview).visibility = View.VISIBLE
                                // Cleared so the next SEARCH_OFFICIAL reply clears the list
                                // instead of treating itself as a follow-on page.
                                isLoading = false
                                if (officialSearchListAdapter != null && officialSearchListAdapter!!.itemCount > 0) {
                                    officialSearchListAdapter?.clear()
                                }
                            }
                        })
                        timer = Timer()
                        // The task runs on the Timer's own thread, 500 ms after the last change,
                        // and it reads the field again at that moment, so it searches the latest
                        // text.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // Checked inside the task because the task can already be queued
                                // when the screen is left.
                                if (searchAllowed) {
                                    searchpage = 1
                                    val searchText = findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString()
                                    searchOfficials(searchText, searchpage)
                                }
                            }
                        }, 500)
                    }
                } else {
                    findViewById<AppCompatEditText>(ViewIds.serachOfficials).setText("")
                }
                // Also reached after the leading-space reset above, so the saved list returns
                // whenever the field ends up empty.
                if (findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString().isEmpty()) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials).visibility =
                                View.VISIBLE
                            findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials).visibility = View.VISIBLE
                            findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview).visibility = View.GONE
                        }
                    })
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs before afterTextChanged for the same edit, so the previous pending search
                // is cancelled before a new one is scheduled. Typing "abc" quickly sends only
                // "abc".
                timer.cancel()
                val txtNoDatFound = findViewById<TextView>(ViewIds.no_dat_found)
                // Each edit hides the "no data" message until the next search reply decides it
                // again.
                txtNoDatFound.visibility = View.GONE
            }
        })
    }

    /**
     * Builds three lists: the horizontal chips of the selection, the search results, and the saved
     * officials. The last two page in more rows on scroll.
     */
    private fun setupRecyclerViews(){
        val chipRecyclerview = findViewById<RecyclerView>(ViewIds.chipRecycleview)
        chipRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The chips show officialItem, the selection, and both lists report taps to toggleOfficial.
        chipAdapterForTournamentOfficial = TeamChipAdapter2(this, officialItem)
        findViewById<RecyclerView>(ViewIds.chipRecycleview)?.adapter = chipAdapterForTournamentOfficial

        val recyclerViewSearch = findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)
        recyclerViewSearch.layoutManager = LinearLayoutManager(this)
        // Both list adapters send taps to toggleOfficial, so selecting from either list updates
        // the same selection.
        officialSearchListAdapter = OfficialListAdapter2(this, object : OfficialListAdapter2.OnItemClickListener {
            override fun onItemClick(officialItem: OfficialListResponse.OfficialListData.OfficialItem, position: Int) = toggleOfficial(officialItem)
        })
        findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)?.adapter = officialSearchListAdapter
        val layoutManager = findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)?.layoutManager as LinearLayoutManager
        findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Item count includes any loading footer, so the threshold check counts the footer
                // row too.
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (searchshouldLoadNextPage) {
                        // The page is raised before the request, and the query is read again from
                        // the field, so the next page matches what is shown.
                        searchpage++
                        val text = findViewById<AppCompatEditText>(
                            ViewIds.serachOfficials
                        )
                        searchOfficials(text.text.toString(), searchpage)
                        // Cleared at once so the scroll events that follow send nothing more until
                        // a reply with nextPageUrl sets it again.
                        searchshouldLoadNextPage = false
                    }
                }
            }
        })

        val savedOfficialsRecyclerview = findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials)
        savedOfficialsRecyclerview.layoutManager = LinearLayoutManager(this)
        createTournamentOfficialAdapter = OfficialAdapter(this, object : OfficialAdapter.OnItemClickListener {
            override fun onItemClick(item: OfficialListResponse.OfficialListData.OfficialItem?, position: Int) = toggleOfficial(item!!)
        })
        findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials).adapter = createTournamentOfficialAdapter
        val layoutManager2Recyclerview = findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials)?.layoutManager as LinearLayoutManager
        findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager2Recyclerview.itemCount
                lastVisibleItem = layoutManager2Recyclerview.findLastVisibleItemPosition()
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (shouldLoadNextPage) {
                        // Page 2 follows page 1, and so on. isLoading is set here too, so the
                        // reply swaps the footer for rows instead of clearing.
                        page++
                        fetchOfficials(page)
                        shouldLoadNextPage = false
                        isLoading = true
                    }
                }
            }
        })
    }

    /**
     * A tap on an official's row: a selected official leaves the selection, its chip and the count,
     * any other official joins them. The add button sends officialIdSelected.
     */
    private fun toggleOfficial(item: OfficialListResponse.OfficialListData.OfficialItem) {
        // An official with no id is ignored, since every part of the selection is keyed by id.
        val id = item.id ?: return
        if (officialIdSelected.contains(id)) {
            officialIdSelected.remove(id)
            // Removed by id, not by object, because chips built in populateTournamentOfficials are
            // separate objects from the list rows with the same id.
            officialItem.removeAll { it.id == id }
            numberOfOfficial -= 1
            createTournamentOfficialAdapter?.deselectById(id)
            officialSearchListAdapter?.unselectById(id)
        } else {
            officialIdSelected.add(id)
            officialItem.add(item)
            numberOfOfficial += 1
            // The whole id list is passed, so each adapter can mark every selected row, including
            // ones it loaded later.
            createTournamentOfficialAdapter?.selectItems(officialIdSelected)
            officialSearchListAdapter?.selectItems(officialIdSelected)
        }
        // The removed chip's position is not tracked, so the whole chip list is refreshed.
        chipAdapterForTournamentOfficial?.notifyDataSetChanged()
        showSelectedOfficialCount()
    }

    /**
     * Posts the selected official ids to the tournament. buildOfficialIdsJson must run first,
     * since it sets addOfficialInTournament, which both onRequestStarted and onRequestSuccess read
     * for this shared tag.
     */
    fun addOfficialToTournament(officialResponse : String){
        val url = OfficialUrls.officialsUrl()
        // The JSON string from buildOfficialIdsJson is sent as the POST body with the shared
        // headers.
        ServerRequest(this, Request.Method.POST, url, "add_official", this, RequestHelper.getHeaders(
        ) , officialResponse)
    }

    /**
     * Posts a new official built by buildOfficialJson. It shares the "add_official" tag with the
     * tournament post, and with addOfficialInTournament false, a success closes the sheet and
     * reloads page 1 so the new official appears.
     */
    private fun addOfficialToList(officialResponse : String){
        val url = OfficialUrls.addUserOfficialUrl()
        ServerRequest(this, Request.Method.POST, url, "add_official", this, RequestHelper.getHeaders(
        ) , officialResponse)
    }

    /**
     * Nothing is sent unless validateOfficialInput passes; that check shows its own toast on
     * failure.
     */
    private fun saveButtonPressed(){
        if (validateOfficialInput()){
            val officialJsonRequest = buildOfficialJson()
            addOfficialToList(officialJsonRequest)
        }

    }

    /**
     * Resets paging so the reply clears the list and loads from page 1. isRefresh keeps the
     * progress dialog hidden while the swipe spinner shows.
     */
    override fun onRefresh() {
        isLoading = false
        isRefresh = true
        page = 1
        fetchOfficials(1)
    }

    /**
     * Builds a new add-official sheet on every call and binds the form fields to it. The photo,
     * country-code and find-user controls open their own dialogs from here.
     */
    private fun showAddOfficialDialog() {

        mBottomSheetDialog = BottomSheetDialog(this)
        hideKeyboard()
        val inflate: View =
            layoutInflater.inflate(R.layout.fn_add_official_list, null)
        mBottomSheetDialog?.setContentView(inflate)
        mBottomSheetDialog?.setOnShowListener {
            // The content view's parent is the sheet container. Forcing STATE_EXPANDED shows the
            // whole form instead of the collapsed peek height.
            val bottomSheet = inflate.parent as View
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        mBottomSheetDialog?.show()

        val finduserinfunngagetext = inflate.findViewById<View>(R.id.finduserinfunngagetext) as TextView
        fn_official_search_official_name = inflate.findViewById<View>(R.id.fn_official_search_official_name) as EditText
        fn_official_search_official_email = inflate.findViewById<View>(R.id.fn_official_search_official_email) as EditText
        fn_phone_num = inflate.findViewById<View>(R.id.fn_phone_num) as EditText
        fn_team_image = inflate.findViewById<View>(R.id.fn_team_image) as CircleImageView
        val addPlayerInList = inflate.findViewById<View>(R.id.fn_add_official_in_list) as AppCompatButton
        val editofficlapic = inflate.findViewById<View>(R.id.editofficlapic) as CircleImageView
        spinner1 = inflate.findViewById<View>(R.id.spinner1) as TextView


        addPlayerInList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                saveButtonPressed()
            }

        })
        editofficlapic.setOnClickListener {
            showPhotoChoiceDialog()
        }

        spinner1?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                openCountryPicker()
            }

        })

        // Opens the user search. A picked user fills this sheet's fields and sets searchData.
        finduserinfunngagetext.setOnClickListener {
            showSearchOfficialDialog()
        }
    }

    /**
     * Builds the body for a new official from the sheet. Spaces are removed from phone and email,
     * the country code is spinner1's text, and the avatar is added only after a picture was
     * loaded.
     */
    private fun buildOfficialJson(): String {
        val postobject = JSONObject()
        var imageBitmap: Bitmap? = null
        var profile_image: String? = null
        if (shouldSendImageToServer) {
            // The bitmap is read back from the image view, so the avatar is whatever picture the
            // sheet last showed.
            imageBitmap = ImageEncoder.getBitmap(fn_team_image)
        }
        if (imageBitmap != null) {
            profile_image = ImageEncoder.encode(imageBitmap)
        }
        try {
            postobject.put("user_id", "newofficial")
            postobject.put("name", fn_official_search_official_name?.text.toString())
            postobject.put("phone", fn_phone_num?.text.toString().replace(" ",""))
            postobject.put("country_code",spinner1?.text.toString())
            postobject.put("email", fn_official_search_official_email?.text.toString().replace(" ",""))
            if (shouldSendImageToServer) {
                postobject.put("avatar", profile_image)
            }
        } catch (e: JSONException) {
            // Only put can throw here; on failure the keys already added are still returned.
            e.printStackTrace()
        }
        return postobject.toString()
    }

    private fun showPhotoChoiceDialog() {
        // The chosen row is matched by its label text, so these strings and the checks below must
        // stay equal.
        val options = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library")
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setItems(options) { _, item ->
            when {
                // When a permission check returns false, nothing is started from this dialog.
                options[item] == "Take Photo" -> if (checkCameraPermission(this)) {
                    startCamera()
                }
                options[item] == "Choose Photo From Library" -> if (checkStoragePermission(this)) {
                    startAlbumPicker()
                }
            }
        }
        alertDialogBuilder.show()
    }

    /**
     * Nothing happens if no app handles ACTION_IMAGE_CAPTURE.
     */
    private fun startCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(applicationContext.packageManager) != null) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            // An empty MediaStore image row is created and passed as EXTRA_OUTPUT, so the camera
            // writes the full-size photo there instead of returning a thumbnail in the result
            // intent.
            fileUri = applicationContext.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // The grant flags let the camera app write to that content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, 118)
        }
    }

    private fun startAlbumPicker() {
        hideKeyboard()
        val intent = Intent(this, AlbumSelectActivity::class.java)
        // Asks the picker for one image; onActivityResult reads its "images" extra under request
        // code 119.
        intent.putExtra("limit", 1)
        startActivityForResult(intent, 119)
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 118 is the camera started by startCamera. The photo is decoded from fileUri.
        if (requestCode == 118 && resultCode == RESULT_OK) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            if (fileUri != null) {
                hideKeyboard()
                val cursor = contentResolver
                    .query(fileUri!!, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    val filePathColumn: String? = cursor.getString(columnIndex)
                    cursor.close()
                    if (filePathColumn != null) {
                        Uri.parse(filePathColumn)
                    }
                }
                var bitmap: Bitmap? = null
                try {
                    hideKeyboard()
                    // An IOException leaves bitmap null, so the sheet keeps its old picture and
                    // the avatar flag is unchanged.
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver,fileUri)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (bitmap != null) {
                    fn_team_image?.setImageBitmap(bitmap)
                    shouldSendImageToServer = true
                }
            }
        }
        // Code 119 is the album picker. Each returned item's subtitle is treated as a file path.
        if (requestCode == 119 && resultCode == RESULT_OK && data != null) {
            val images = data.getParcelableArrayListExtra<ParcelableItem>("images")
            // With several items, each one replaces the previous, so the last image is the one
            // shown and sent.
            for (i in images!!.indices) {
                var bm: Bitmap? = null
                try {
                    hideKeyboard()
                    bm = MediaStore.Images.Media.getBitmap(contentResolver, Uri.fromFile(File(images[i].subtitle)))
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                if (bm != null) {
                    fn_team_image?.setImageBitmap(bm)
                    shouldSendImageToServer = true
                }
            }
        }
    }

    /**
     * Sheet for finding an existing user by text. Each qualifying keystroke clears the list and
     * sends page 1 at once, with no delay. Picking a user fills the add sheet and closes this one.
     */
    private fun showSearchOfficialDialog(){
        mSearchBottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        hideKeyboard()
        val inflate: View =
            layoutInflater.inflate(R.layout.fn_add_official_list_by_search, null)
        mSearchBottomSheetDialog?.setContentView(inflate)
        mSearchBottomSheetDialog?.setOnShowListener {
            val bottomSheet = inflate.parent as View
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        mSearchBottomSheetDialog?.show()
        val searchText = inflate.findViewById<View>(R.id.searchtext) as TextView
        searchprogresslayout = inflate.findViewById<View>(R.id.searchprogresslayout) as LinearLayout
        no_user_found = inflate.findViewById<View>(R.id.no_user_found) as AppCompatTextView

        val backpressCloseDialog = inflate.findViewById<View>(R.id.fn_back_press_close_dialog) as AppCompatImageView
        backpressCloseDialog.setOnClickListener {
            mSearchBottomSheetDialog?.dismiss()
        }

        val serachOfficialsToAddInList = inflate.findViewById<View>(R.id.serachOfficialsToAddInList) as AppCompatEditText
        serachOfficialsToAddInList.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same leading-space rule as the main search: such text is cleared and sends
                // nothing.
                if (!s.toString().startsWith(" "))
                {
                    // Two or more characters are needed, so "a" sends nothing and "ab" sends page
                    // 1.
                    if (serachOfficialsToAddInList.text.toString().length > 1) {
                        searchOfficialInDialog?.clearItems()
                        searchpageinbottomdialog = 1
                        searchByTag(s.toString(), searchpageinbottomdialog)
                    }

                }else{
                    serachOfficialsToAddInList.setText("")
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

        })

        val officialSearchRecyclerView = inflate.findViewById<View>(R.id.fn_official_search) as RecyclerView
        officialSearchRecyclerView.layoutManager = LinearLayoutManager(this)
        searchOfficialInDialog = UserListAdapter(this, object : UserListAdapter.OnItemClickListener {
            override fun onItemClick(sdata: SearchOfficial.SearchData.SearchOfficial?, position: Int) {
                sdata!!
                // Copies the picked user into the add sheet. A non-empty email or phone is then
                // locked and greyed, so the sent values match that user.
                fn_official_search_official_name?.setText(sdata.name)
                fn_official_search_official_email?.setText(sdata.email)
                fn_phone_num?.setText(sdata.phone)
                sdata.email?.let {
                    if (it.isNotEmpty()){
                        fn_official_search_official_email?.isEnabled = false
                        fn_official_search_official_email?.setTextColor(ContextCompat.getColor(this@CreateOfficialForTournamentActivity,R.color.dark_Gray_opacity_50))
                    }
                }
                sdata.phone?.let {
                    if (it.isNotEmpty()){
                        fn_phone_num?.isEnabled = false
                        fn_phone_num?.setTextColor(ContextCompat.getColor(this@CreateOfficialForTournamentActivity,R.color.dark_Gray_opacity_50))
                    }
                }
                // Setting searchData removes the phone requirement in validateOfficialInput.
                searchData = sdata
                mSearchBottomSheetDialog?.dismiss()
                searchOfficialInDialog = null
                // Detaches the adapter and layout manager once the sheet is done; later replies
                // for this tag go to a null adapter.
                officialSearchRecyclerView.layoutManager = null
            }

        })
        officialSearchRecyclerView.adapter = searchOfficialInDialog
        val layoutManager = officialSearchRecyclerView.layoutManager as LinearLayoutManager
        officialSearchRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // Same one-request-per-page rule as the other lists, using this sheet's own
                    // page counter and flag.
                    if (searchshouldLoadNextPageInDialog) {
                        searchpageinbottomdialog++
                        searchByTag(
                            serachOfficialsToAddInList.text.toString(),
                            searchpageinbottomdialog
                        )
                        searchshouldLoadNextPageInDialog = false
                    }
                }
            }
        })
    }

    /**
     * Reveals the count bar and writes numberOfOfficial into it; called after every selection
     * change.
     */
    private fun showSelectedOfficialCount() {
        findViewById<RelativeLayout>(ViewIds.official_selected_count_layout).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.officials_number).text = numberOfOfficial.toString().trim()
    }

    /**
     * Builds a new country-code dialog on each call from the string array, with a live text
     * filter. Selecting a row only dismisses the dialog; spinner1 gets its value in onMessageEvent
     * when a CountryCodeEvent arrives.
     */
    private fun openCountryPicker() {
        dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.country_code)
        (Objects.requireNonNull(dialog?.window) as Window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val stringArray = resources.getStringArray(R.array.country_code)
        countryCode = Arrays.asList(*stringArray)
        searchCountry = dialog?.findViewById<EditText>(R.id.searchCountry) as EditText
        countryRecycle = dialog?.findViewById<RecyclerView>(R.id.countryRecycle) as RecyclerView
        countryRecycle?.layoutManager = LinearLayoutManager(this)
        countryCodeAdapter = CountryCodeAdapter(this, countryCode, "signup", object : CountryCodeSelectListener {
            override fun onCountrySelected(context: Context?) {
                if (dialog != null && context != null) {
                    dialog?.dismiss()
                }
            }
        })
        countryRecycle?.itemAnimator = DefaultItemAnimator()
        countryRecycle?.adapter = countryCodeAdapter
        setupCountrySearch()
        val countryCross = dialog?.findViewById<ImageView>(R.id.countryCross) as ImageView
        countryCross.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.findViewById<TextView>(R.id.countryText) as TextView
        dialog?.show()
    }

    /**
     * Turns the tournament's current officials into chips and pre-selected ids. The chips layout
     * replaces the add prompt, and the count bar shows. An empty list returns early and leaves the
     * screen unchanged.
     */
    private fun populateTournamentOfficials() {
        if (tournamentDetails != null) {
            if (tournamentDetails?.officials != null) {
                if (tournamentDetails?.officials?.size == 0) {
                    return
                }
                numberOfOfficial = tournamentDetails?.officials!!.size
                findViewById<LinearLayout>(ViewIds.fn_chips_official_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.fn_add_official_layout).visibility = View.GONE
                runOnUiThread(object : Runnable {
                    override fun run() {
                        val count = tournamentDetails?.officials?.size!!
                        for (i in 0 until count) {
                            // Entries without an id are skipped, since selection and posting work
                            // by id.
                            if (tournamentDetails?.officials!![i].id != null) {
                                // Only name, avatar and id are copied, and that is all a chip
                                // needs.
                                val item = OfficialListResponse.OfficialListData.OfficialItem()
                                item.setName(tournamentDetails!!.officials[i].name)
                                item.setImage(tournamentDetails!!.officials[i].avatar)
                                item.setId(tournamentDetails!!.officials[i].id)
                                officialIdSelected.add(tournamentDetails!!.officials[i].id)
                                officialItem.add(item)
                            }
                        }
                        chipAdapterForTournamentOfficial?.notifyDataSetChanged()
                    }
                })
                showSelectedOfficialCount()
            }
        }
    }

    /**
     * Each change filters the full list. Empty text puts the full list back.
     */
    fun setupCountrySearch() {
        searchCountry?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                filterCountries(sequence.toString())
                // The full list is set again on empty text, after the empty-query filter has
                // already rebuilt it.
                if (TextUtils.isEmpty(sequence)) {
                    setCountryAdapter(countryCode)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Builds a new adapter rather than updating the old one, and skips a null list.
     */
    fun setCountryAdapter(list: List<String>?) {
        if (list != null) {
            countryCodeAdapter = CountryCodeAdapter(this, list, "signup", object : CountryCodeSelectListener {
                override fun onCountrySelected(context: Context?) {
                    if (dialog != null && context != null) {
                        dialog?.dismiss()
                    }
                }
            })
            countryRecycle?.itemAnimator = DefaultItemAnimator()
            countryRecycle?.adapter = countryCodeAdapter
        }
    }

    /**
     * Keeps entries whose lowercased, trimmed text contains the lowercased query. "IN" and "in"
     * match the same entries, and an empty query matches every entry.
     */
    fun filterCountries(query: String) {
        val filteredList = ArrayList<String>()
        for (i in 0 until countryCode!!.size) {
            val code = countryCode?.get(i)?.toLowerCase()?.trim { it <= ' ' }
            if (code!!.contains(query.toLowerCase())) {
                filteredList.add(countryCode!![i])
            }
        }
        setCountryAdapter(filteredList)
    }

    /**
     * Sends one page of the user search tagged SEARCH_TAG_BY_TAG. SearchUrls.searchUserUrl builds
     * the URL from the text and page.
     */
    fun searchByTag(searchTag: String, page: Int) {
        var searchuserrequesturl: String? = null
        try {
            searchuserrequesturl = SearchUrls.searchUserUrl(searchTag, page)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        hideKeyboard()
        /* Search User API */
        ServerRequest(
            this,
            Request.Method.GET,
            searchuserrequesturl,
            "SEARCH_TAG_BY_TAG",
            this,
            RequestHelper.getHeaders()
        )
    }



    @SuppressLint("NewApi")
    override fun onRequestStarted(tag: String?) {
        when (tag){
            "SEARCH_TAG_BY_TAG" ->{

                // Only the first page of a user search shows the progress bar. Later pages show
                // the adapter's loading footer instead.
                if (!isLoading) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            searchprogresslayout?.visibility = View.VISIBLE
                        }

                    })
                }
            }
            "add_official" ->{
                // The shared tag is split by addOfficialInTournament: creating an official shows
                // "Adding Official...", posting the selection shows "Please wait...".
                if (!addOfficialInTournament) {
                    showProgressDialog("Adding Official...")
                } else {
                    showProgressDialog("Please wait...")
                }
            }
            "get_all_officials" ->{
                // A dialog is shown only for the first plain load. Follow-on pages show a footer,
                // and refreshes show the swipe spinner.
                if (!isLoading && !isRefresh) {
                    showProgressDialog("Loading..")
                }
            }
            "SEARCH_OFFICIAL" ->{
                // Wrapped in runOnUiThread because the debounced search starts from the Timer's
                // thread, and the views must be changed on the main thread.
                runOnUiThread {
                    findViewById<ImageView>(ViewIds.iv_line).visibility = View.VISIBLE
                    val progress = findViewById<ImageView>(ViewIds.iv_line).background as AnimatedVectorDrawable
                    // restarts the line animation so it keeps looping
                    progress.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            progress.start()
                        }
                    })
                    progress.start()
                }
            }
        }
    }

    /**
     * For each tag, maps the Volley error type to a toast, then undoes the progress UI that
     * onRequestStarted showed for it.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag){
            "SEARCH_TAG_BY_TAG" ->{
                when {
                    // Volley's NoConnectionError extends NetworkError, so it is checked first;
                    // otherwise it would land in the "Network Error" branch.
                    error is TimeoutError || error is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    error is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    error is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    error is NetworkError -> {
                        showSuccessToast("Network Error")
                    }
                    error is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                    else -> {
                        showSuccessToast( "Something Went Wrong!")
                    }
                }
                // Hides the sheet's progress bar that onRequestStarted showed for the first page.
                searchprogresslayout?.visibility = View.GONE
            }

            "add_official" ->{
                when {
                    error is TimeoutError || error is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    error is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    error is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    error is NetworkError -> {
                        showSuccessToast("Network Error")
                    }
                    error is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                    else -> {
                        showSuccessToast("Something Went Wrong!")
                    }
                }
                // Closes the dialog from onRequestStarted, and the add sheet stays open for
                // another try.
                cancelProgressDialog()
            }

            "get_all_officials" ->{
                hideKeyboard()
                when {
                    error is TimeoutError || error is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    error is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    error is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    error is NetworkError -> {
                        showSuccessToast( "Network Error")
                    }
                    error is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                    else -> {
                        showSuccessToast("Something Went Wrong!")
                    }
                }
                cancelProgressDialog()
                val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
                // Stops the pull-to-refresh spinner if this load came from onRefresh.
                swipeRefreshLayout.setRefreshing(false)
            }

            "SEARCH_OFFICIAL" ->{
                hideKeyboard()
                when {
                    error is TimeoutError || error is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    error is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    error is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    error is NetworkError -> {
                        showSuccessToast( "Network Error")
                    }
                    error is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                    else -> {
                        showSuccessToast("Something Went Wrong!")
                    }
                }
                // Hides the animated search line shown by onRequestStarted.
                findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
            }
        }
    }

    /**
     * Handles each tag's reply. The cast with as? gives null for an unexpected type, which reaches
     * the generic "Something went wrong" branches.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {

        when (tag){

            "add_official" ->{
                val addOfficialResponse = response as? AddOfficialResponse
                if (addOfficialResponse!=null){
                    // Status 1 is success. For a new official the sheet closes and page 1 reloads
                    // as a refresh; for the tournament post the flag is reset and the screen
                    // closes.
                    if (addOfficialResponse.status!=null && addOfficialResponse.status == 1){
                        cancelProgressDialog()
                        showErrorToast(addOfficialResponse.message)
                        if (!addOfficialInTournament) {
                            mBottomSheetDialog?.dismiss()
                            isRefresh = true
                            page = 1
                            isLoading = false
                            isGetDataFromService = true
                            fetchOfficials(1)
                        } else {
                            addOfficialInTournament = false
                            finish()
                        }
                    }else if(addOfficialResponse.status!=null && addOfficialResponse.status == 0){
                        cancelProgressDialog()
                        showSuccessToast(addOfficialResponse.message)
                    }
                }else{
                    cancelProgressDialog()
                    showSuccessToast("Something went wrong")
                }
            }

            "SEARCH_TAG_BY_TAG" ->{
                val searchOfficialResponse = response as? SearchOfficial

                if (searchOfficialResponse!=null){
                    val status = searchOfficialResponse.status
                    // This status is the string "1"; the add reply uses the integer 1.
                    if (status!=null && status == "1"){
                        no_user_found?.visibility = View.GONE
                        // For a follow-on page the loading footer is removed before rows are
                        // added. For a first page any old rows are cleared.
                        if (isLoading) {
                            searchOfficialInDialog?.removeLastItem()
                        }
                        if (!isLoading) {
                            if ((searchOfficialInDialog?.itemCount ?: 0) > 0) {
                                searchOfficialInDialog?.clearItems()
                            }
                        }
                        val data = searchOfficialResponse.data?.data
                        if (data?.size!=0) {
                            val size = data!!.size
                            for (i in 0 until size) {
                                searchOfficialInDialog?.addItem(data[i])
                            }
                        }
                        if (searchOfficialResponse.data!=null) {
                            // A nextPageUrl re-arms scroll loading and adds a footer row, which
                            // the next reply removes.
                            if (searchOfficialResponse.data!!.nextPageUrl != null) {
                                searchshouldLoadNextPageInDialog = true
                                isLoading = true
                                searchOfficialInDialog?.addLoadingFooter()
                            } else {
                                searchshouldLoadNextPageInDialog = false
                            }
                        }
                    }

                    if (status!=null && status == "0"){
                        no_user_found?.visibility = View.VISIBLE
                    }
                    searchprogresslayout?.visibility = View.GONE
                }
            }

            "get_all_officials" ->{
                val officialListResponse = response as? OfficialListResponse
                if (officialListResponse!=null){
                    val status = officialListResponse.status
                    // Compared ignoring case. The second status check below runs independently,
                    // not as an else.
                    if (status.equals("1",true)){
                        val size = officialListResponse.data!!.data!!.size
                        // Refresh clears the list; a follow-on page swaps its footer for rows. For
                        // example, after onRefresh page 1 replaces all rows, and if nextPageUrl is
                        // set, scrolling loads page 2, which is appended.
                        if (!isLoading && isRefresh){
                            createTournamentOfficialAdapter?.clearItems()
                        }else if (isLoading){
                            createTournamentOfficialAdapter?.removeLoadingFooter()
                        }
                        for (i in 0 until size) {
                            createTournamentOfficialAdapter?.addItem(officialListResponse.data!!.data!![i])
                        }
                        // New rows arrive unselected, so the current ids are marked again on every
                        // page.
                        if (officialIdSelected.size!=0) {
                            createTournamentOfficialAdapter?.selectItems(officialIdSelected)
                        }
                        if (officialListResponse.data != null) {
                            if (officialListResponse.data?.nextPageUrl != null) {
                                shouldLoadNextPage = true
                                isLoading = true
                                isGetDataFromService = true
                                // Cleared here so the following pages append instead of clearing.
                                isRefresh = false
                                createTournamentOfficialAdapter?.addLoadingFooter()
                            } else {
                                shouldLoadNextPage = false
                            }
                        }
                        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
                        if (swipeRefreshLayout!=null){
                            if (swipeRefreshLayout.isRefreshing){
                                swipeRefreshLayout.setRefreshing(false)
                            }
                        }
                    }
                    if (status.equals("0",true)){
                        cancelProgressDialog()
                        showSuccessToast(officialListResponse.message)
                        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
                        if (swipeRefreshLayout!=null){
                            if (swipeRefreshLayout.isRefreshing){
                                swipeRefreshLayout.setRefreshing(false)
                            }
                        }
                    }

                }else{
                    showSuccessToast("Something went wrong...!")
                    if (isLoading) {
                        createTournamentOfficialAdapter?.removeLoadingFooter()
                    }
                    cancelProgressDialog()
                    val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
                    if (swipeRefreshLayout!=null){
                        if (swipeRefreshLayout.isRefreshing){
                            swipeRefreshLayout.setRefreshing(false)
                        }
                    }
                }
                // Runs on every path of this tag, so the "Loading.." dialog is always closed.
                cancelProgressDialog()
            }

            "SEARCH_OFFICIAL" ->{
                val officialListResponse = response as? OfficialListResponse
                if (officialListResponse!=null){
                    val status = officialListResponse.status
                    if (status.equals("1",true)){
                        val size = officialListResponse.data!!.data!!.size
                        findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
                        findViewById<TextView>(ViewIds.no_dat_found).visibility = View.GONE

                        // For a new query the old results are cleared. For a follow-on page the
                        // footer is removed and rows are appended.
                        if (!isLoading) {
                            if (officialSearchListAdapter != null) {
                                if (officialSearchListAdapter?.itemCount!! > 0) {
                                    officialSearchListAdapter?.clear()
                                }
                            }
                        }
                        if (isLoading) {
                            officialSearchListAdapter?.removeLoading()
                        }
                        val items = officialListResponse.data!!.data
                        if (items!!.isNotEmpty()) {
                            for (i in 0 until size) {
                                officialSearchListAdapter?.addItem(items[i])
                            }
                        } else {
                            // An empty page shows the "no data" message; the list keeps whatever
                            // the clear above left.
                            findViewById<TextView>(ViewIds.no_dat_found).visibility = View.VISIBLE
                        }
                        // Rows that are already selected come back marked, so a tap on them
                        // deselects.
                        if (officialIdSelected.size!=0) {
                            officialSearchListAdapter?.selectItems(officialIdSelected)
                        }
                        if (officialListResponse.data != null) {
                            if (officialListResponse.data?.nextPageUrl != null) {
                                searchshouldLoadNextPage = true
                                isLoading = true
                                officialSearchListAdapter?.addLoading()
                            } else {
                                searchshouldLoadNextPage = false
                            }
                        }
                    }
                    if (status.equals("0",true)){
                        showSuccessToast(officialListResponse.message)
                        findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
                        findViewById<TextView>(ViewIds.no_dat_found).visibility = View.VISIBLE
                    }
                }else{
                    showSuccessToast("Something went wrong...!")
                    findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
                    if (isLoading) {
                        officialSearchListAdapter?.removeLoading()
                    }
                }
            }
        }
    }

    /**
     * Offline, no request is sent and only the refresh spinner is stopped.
     */
    private fun fetchOfficials(page : Int){
        if (isNetworkAvailable(this)) {
            val url = OfficialUrls.officialsPageUrl(page )
            ServerRequest(this, Request.Method.GET, url, "get_all_officials", this, RequestHelper.getHeaders())
        }else{
            val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
            swipeRefreshLayout.setRefreshing(false)
        }
    }

    private fun searchOfficials(searchText : String, page: Int) {
        hideKeyboard()
        if (isNetworkAvailable(this)) {
            // The query is URL-encoded as UTF-8, so "a b" is sent as "a+b". Offline, nothing is
            // sent.
            val url = OfficialUrls.officialsSearchUrl(URLEncoder.encode(searchText, "UTF-8"),page)
            hideKeyboard()
            ServerRequest(this, Request.Method.GET, url, "SEARCH_OFFICIAL",this,RequestHelper.getHeaders())
        }
    }

    /**
     * Leaving the screen stops the delayed search. The timer drops a scheduled task,
     * searchAllowed = false makes a task that still fires skip the search, and the queue is asked
     * to cancel SEARCH_OFFICIAL requests.
     */
    override fun onBackPressed() {
        // The adapters are dropped first, so late replies reach null adapters and change nothing
        // through the ?. calls.
        chipAdapterForTournamentOfficial = null
        officialSearchListAdapter = null
        createTournamentOfficialAdapter = null
        timer.cancel()
        searchAllowed = false
        val requestQueue = AppApplication.getInstance().requestQueue
        requestQueue.cancelAll("SEARCH_OFFICIAL")
        finish()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fn_add_official_layout -> {
                /* Add Official Dialog */
                showAddOfficialDialog()
            }
            R.id.add_official -> {
                showAddOfficialDialog()
            }

            // buildOfficialIdsJson must run before addOfficialToTournament, because it sets the
            // flag that onRequestStarted and onRequestSuccess read.
            R.id.add_button ->{
                /* Adds the officials selected from the list to the tournament */
                if (validateSelectedOfficials()){
                    val postJsonRequest = buildOfficialIdsJson()
                    addOfficialToTournament(postJsonRequest)
                }

            }
            else -> {

            }
        }
    }

    /**
     * At least one id must be selected, and no more than the tournament's noOfOfficials. With a
     * limit of 3 and 4 ids selected, a dialog explains the limit and nothing is sent.
     */
    private fun validateSelectedOfficials() : Boolean{
        if (officialIdSelected.size == 0){
            showWarningToast("Please Select At least One Official. ")
            return false
        }
        if (officialIdSelected.size > tournamentDetails?.noOfOfficials!!){
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Number Of Officials Can't be Greater than ${tournamentDetails?.noOfOfficials!!} for this tournament.")
            builder.setCancelable(false)
            builder.setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
            return false
        }
        return true
       }

    /**
     * Checks the add sheet. The name is always required. Phone is required and must have at least
     * 10 characters only when no user was picked. Email is optional, but a non-blank one must
     * contain one of the listed endings.
     */
    private fun validateOfficialInput() : Boolean{
        if (fn_official_search_official_name?.text.isNullOrEmpty() || fn_official_search_official_name?.text.isNullOrBlank()){
            showWarningToast("Official name is mandatory")
            return false
        }
        if (searchData==null){
            if (fn_phone_num?.text?.isEmpty()!!){
                showInfoToast("Mobile Number is mandatory")
                return false
            }
            if (fn_phone_num?.text.isNullOrBlank()){
                showInfoToast("Mobile Number is mandatory")
                return false
            }
            if (fn_phone_num?.text.isNullOrEmpty()){
                showInfoToast("Mobile Number is mandatory")
                return false
            }
        }
        if (!fn_official_search_official_email?.text.isNullOrBlank() && !fn_official_search_official_email?.text.isNullOrEmpty()) {
            val emailValidationList = listOf(".com",".co",".in",".co.in",".org",".org.in")
            val emailValidation = emailValidationList.any { fn_official_search_official_email?.text!!.contains(it) }
            if (!emailValidation) {
                showWarningToast("Enter valid email address")
                return false
            }
        }
        if (searchData == null){
            // The length counts the raw text, spaces included; buildOfficialJson removes spaces
            // only when sending.
            if(fn_phone_num?.text?.length!!<10){
                showWarningToast("Enter valid mobile number")
                return false
            }
        }

        return true
    }

    /**
     * With tournament id T and ids 4 and 9 selected, the body is
     * {"tournament_id":T,"official_id":[4,9]}. The flag is set even when a put fails.
     */
    private fun buildOfficialIdsJson(): String {
        val body = JSONObject()
        try {

            body.put("tournament_id", tournamentDetails?.id)
            body.put("official_id", JSONArray(officialIdSelected))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        addOfficialInTournament = true
        return body.toString()

    }

    /**
     * Re-enables the debounced search after the screen comes back. EventBus delivers events only
     * between this registration and onStop.
     */
    override fun onStart() {
        super.onStart()
        searchAllowed = true
        EventBusUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent?) {
        event?.let {
            spinner1?.text = event.countryCode.toString()
        }
        val stickyEvent: CountryCodeEvent? = EventBus.getDefault()
            .getStickyEvent(CountryCodeEvent::class.java)
        // The sticky copy is removed so the same code is not delivered again on the next
        // registration.
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // PERMISSION_GRANTED is 0 and a denial is -1, so the sum of the first two results is 0
            // only when both are granted; one denial gives -1. Code 123 then starts the camera,
            // and code 200 the album picker.
            123 -> if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                ToastUtils.showToast("Please Provide Permissions Camera Captured Images.")
            }
            200 -> if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startAlbumPicker()
            } else {
                ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
            }
        }
    }

    /**
     * Detaches both lists' layout managers and drops their adapters, so no list work stays tied to
     * the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)?.removeAllViewsInLayout()
        findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)?.removeAllViews()
        findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)?.layoutManager = null
        officialSearchListAdapter = null
        findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials)?.layoutManager = null
        createTournamentOfficialAdapter = null
    }
}

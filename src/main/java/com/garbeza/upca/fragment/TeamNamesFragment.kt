/*
 * Lets the user pick a team's playing players from its roster, add new players to that roster, and
 * then pass the selection on to the captain and keeper step. When the view is created, the
 * fragment requests the roster. Only when that answer arrives does it build AllPlayersAdapter and
 * request the saved playing eleven, which the adapter then preselects. A bottom sheet takes a new
 * player's name, email, phone with country code and role, typed by hand, taken from a contact, or
 * filled from a second sheet that searches users page by page after a typing delay. Every request
 * reports back through the ApiCallback methods, which branch on the tag string the request was
 * started with, so tags must match across the start, error and success handlers.
 */
package com.garbeza.upca.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.garbeza.upca.activity.MatchFlowActivity
import com.garbeza.upca.adapters.AllPlayersAdapter
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.adapters.UserListAdapter
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.objects.autoComplete.players.AddPlayerResponse
import com.garbeza.upca.objects.autoComplete.players.PlayerList
import com.garbeza.upca.models.api.playingeleven.PlayingElevenResponse
import com.garbeza.upca.livescore.model.MatchDetailsResponse as ScheduleResponse
import com.garbeza.upca.model.response.search.SearchResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PlayingElevenUrlBuilder
import com.garbeza.upca.urls.SearchUrls
import com.garbeza.upca.urls.TeamUrls2
import com.garbeza.upca.utils.FontUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own ApiCallback and click listener, so every request answer and every click passes
 * through onRequest* and onClick, routed by tag or view id.
 */
class TeamNamesFragment : CommonFragment() , ApiCallback, View.OnClickListener{


    private var recyclerView: RecyclerView? = null
    /**
     * Players of the saved playing eleven. Null until a get_playing_eleven_tag answer is parsed,
     * then replaced by a fresh copy on each answer.
     */
    private var playingElevenList: ArrayList<PlayingElevenResponse.PlayingPlayer>? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Exact number of players that must be selected before saveButtonPressed moves on. Read from
     * the arguments, and 0 when the key is absent because Bundle.getInt defaults to 0.
     */
    private var playersCount: Int = 0

    /**
     * Copy of the roster data handed to AllPlayersAdapter; rebuilt on each roster answer.
     */
    private var playersList: ArrayList<PlayerList.Player>? = null
    private var playingPlayersList: List<PlayerList.Player>? = null
    /**
     * Set only by the factory that passes match details; when present it supplies the tournament
     * and match ids in onCreate.
     */
    private var matchdetails: ScheduleResponse.MatchDetails? = null
    private var teamName: String? = null
    private var teamId: Int = 0
    private var teamNumber: Int = 0
    /**
     * Holds true only until the arguments are read; after that a missing key reads as false.
     * Passed on unchanged to the next fragment.
     */
    private var testmatch: Boolean = true
    private var allPlayersIdList: List<Int>? = null
    /**
     * The -1 stays only when no arguments are set; otherwise the match details or the Bundle
     * value, 0 when missing, replaces it.
     */
    private var tournamentId = -1
    private var matchId = -1
    private var searchpage = 1

    /**
     * Shared debounce timer for the search sheet. Each keystroke cancels it, and a qualifying
     * change replaces it with a new Timer, since a cancelled Timer cannot be scheduled again.
     */
    var timer = Timer()

    var mSearchBottomSheetDialog: BottomSheetDialog? = null

    /**
     * User chosen in the search sheet. While set, the phone number is optional in validateForm and
     * the user id is sent with the new player; picking a contact clears it.
     */
    var searchData: SearchResponse.SearchData.SearchOfficial? = null
    /**
     * Last roster answer. Its first player's pivot team id goes into the add-player JSON, and the
     * answer is passed on to the next fragment.
     */
    private var playersResponse: PlayerList? = null
    /**
     * Full country code list loaded in showCountryCodeDialog; the filter always reads from this
     * list, never from a filtered one.
     */
    var countryCode: List<String>? = null

    /**
     * Adapter of the search sheet. It is set to null once a user is picked, so later search
     * answers skip their adapter updates through the safe calls.
     */
    var searchOfficialInDialog: UserListAdapter? = null
    private var searchCountry: EditText? = null
    private var countryRecycle: RecyclerView? = null
    private var countryCodeAdapter: CountryCodeAdapter? = null
    /**
     * Country code label in the add-player sheet. CountryCodeEvent updates it, and its text minus
     * the first character is sent as phone_code.
     */
    private var spinner1: TextView? = null

    lateinit var addButton : AppCompatButton

    private var allPlayersAdapter: AllPlayersAdapter? = null


    var fn_official_search_official_name: EditText? = null
    var fn_official_search_official_email: EditText? = null
    var fn_phone_num: EditText? = null
    var dialog: Dialog? = null
    private var niceSpinner: AppCompatSpinner? = null
    /**
     * Text of the chosen role; validateForm rejects the entry whose text is "Player role".
     */
    internal var selectedRole: String? = null

    /**
     * Position of the chosen role in R.array.role_array, sent as-is in the role field. Stays null
     * until the spinner reports a selection.
     */
    internal var roleToSend: Int? = null

    /**
     * Last playing eleven answer; its player count is shown in playerText, and the answer is
     * passed on to the next fragment.
     */
    private var playingElevenResponse: PlayingElevenResponse? = null
    private var matchFlowActivity: MatchFlowActivity? = null
    private var finalElevenPlayersList: List<PlayingElevenResponse.PlayingPlayer>? = null
    private var items: PlayerList.Player? = null
    /**
     * Add-player sheet; cancelled and cleared once the server confirms a new player.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null

    lateinit var playerText: TextView

    lateinit var addButtonLayout :  RelativeLayout


    /**
     * These constants define how many items must be between the current scroll position and the end of the list to trigger loading the next page
     */
    var visibleThreshold = 5
    private var check: Boolean = false
    private var layoutManager: LinearLayoutManager? = null
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    /**
     * Set while the last page answered reported a next page. onRequestStarted then skips the
     * progress view, and onRequestSuccess appends instead of clearing.
     */
    var isLoading: Boolean = false

    /**
     * Paging gate: set only when an answer reports a next page, and cleared as soon as the scroll
     * listener requests it, so one scroll burst asks for one page.
     */
    var searchshouldLoadNextPageInDialog: Boolean = false

    var searchprogresslayout: LinearLayout? = null

    private var no_user_found: AppCompatTextView? = null


    override fun onAttach(activitys: Context) {
        super.onAttach(activitys)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Argument keys must match the factories. The match-details factory does not set
        // `tournament_id` or `match_id`, so for it both ids come from the match details.
        if (arguments != null) {
            if (arguments!!.getSerializable("match_details") != null) {
                matchdetails = arguments!!.getSerializable("match_details") as ScheduleResponse.MatchDetails
            }
            teamName = arguments!!.getString("team_name")
            teamId = arguments!!.getInt("team_id")
            teamNumber = arguments!!.getInt("team_number")
            testmatch = arguments!!.getBoolean("testmatch")
            tournamentId = matchdetails?.tournamentId ?: arguments!!.getInt("tournament_id")
            matchId = matchdetails?.matchId ?: arguments!!.getInt("match_id")
            playersCount = arguments!!.getInt("playersCount")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_playing_eleven, container, false)

        // Needed so onCreateOptionsMenu runs and the menu item can route to saveButtonPressed.
        setHasOptionsMenu(true)

        addButtonLayout = v.findViewById(R.id.add_button_layout)

        playerText = v.findViewById(R.id.player)

        addButton = v.findViewById(R.id.add_button)

        // onClick routes add_button to saveButtonPressed.
        addButton.setOnClickListener(this)
        return v
    }

    /**
     * Starts the roster request. Its success handler builds the list adapter and then calls
     * loadPlayingEleven, so the two loads always run in that order.
     */
    private fun loadPlayers() {
        val url = TeamUrls2.playersUrl(teamId)
        ServerRequest(context, Request.Method.GET, url, "get_player_tag", this, RequestHelper.getHeaders())
    }

    /**
     * Uses tournamentId and matchId set in onCreate. The answer preselects players in the adapter,
     * so this request must follow the roster answer.
     */
    private fun loadPlayingEleven() {
        val url = PlayingElevenUrlBuilder.playingElevenUrl(tournamentId, matchId, teamId)
        ServerRequest(
            context,
            Request.Method.GET,
            url,
            "get_playing_eleven_tag",
            this,
            RequestHelper.getHeaders()
        )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Looked up in the inflated view after creation. The cast is nullable, so a layout without
        // this view gets no listener.
        val saveButton = view?.findViewById<View>(ViewIds.playing_11_save_btn) as LinearLayout?
        saveButton?.setOnClickListener(this)

        // Runs each time the view is created, so coming back to this fragment reloads the roster
        // and rebuilds the adapter.
        loadPlayers()
    }

    /**
     * Every item is reported as handled, including items this fragment does not act on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_player_click -> saveButtonPressed()


        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // The title is set only when the host is MatchFlowActivity.
        if (activity is MatchFlowActivity) {
            matchFlowActivity = activity as? MatchFlowActivity
            matchFlowActivity?.setToolbarTitle("Select Player")
        }

        // allPlayersAdapter is a field and outlives the view. On resume, an earlier user selection
        // is restored if there is one; otherwise the loaded playing eleven is added.
        if (allPlayersAdapter != null) {

            // Check selection
            val selectedCount = allPlayersAdapter!!.selectedCount
            if (selectedCount > 0) {
                allPlayersAdapter!!.restoreSelection()
            } else {
                allPlayersAdapter!!.addItems(playingElevenList)
            }
            // The count shown is the size of the last playing eleven answer. The add button row
            // appears only when that list has players.
            if ((playingElevenList?.size ?: 0) > 0) {
                playerText.text = playingElevenResponse?.players?.size.toString()
                addButtonLayout.visibility = View.VISIBLE
            }
            // Runs after either branch, in the same order used when the playing eleven answer
            // arrives.
            allPlayersAdapter!!.syncSelection()
        }
    }

    override fun onStart() {
        super.onStart()
        // Guarded so a second onStart without an onStop does not register twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        // After unregistering, events posted while the fragment is stopped reach it only if they
        // are sticky, as the subscriber below expects.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Called when a country code event is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent?) {
        // The label changes only when the add-player sheet has set spinner1; the event is consumed
        // either way.
        if (event != null) {
            spinner1?.text = event.countryCode.toString()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(CountryCodeEvent::class.java)

        if (stickyEvent != null) {// remove the sticky event so it is not delivered again
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_add_player, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // All four looked-up items are hidden, including the add-player item.
        val itemPrevious = menu.findItem(R.id.action_camera)
        itemPrevious?.isVisible = false

        val itemPreviousResults = menu.findItem(R.id.action_notification)
        itemPreviousResults?.isVisible = false

        val itemSearch = menu.findItem(R.id.action_search)
        itemSearch?.isVisible = false

        val itemAddPlayer = menu.findItem(R.id.action_add_player_click)
        itemAddPlayer?.isVisible = false


    }

    override fun onClick(view: View?) {

        when (view?.id) {

            // The save button opens the add-player sheet; the add button moves on with the current
            // selection.
            R.id.playing_11_save_btn -> {

                showAddPlayerDialog()

            }

            R.id.add_button -> {
                saveButtonPressed()
            }

        }
    }


    fun showAddPlayerDialog() {

        // A new sheet is built on each call. The field keeps the latest one so that a successful
        // add can cancel it.
        mBottomSheetDialog =
            BottomSheetDialog(ContextThemeWrapper(context, R.style.DialogSlideAnim))//here we crete now dialog box...
        val sheetView = activity!!.layoutInflater.inflate(R.layout.fn_add_player, null)
        mBottomSheetDialog!!.setContentView(sheetView)
        // Expansion waits for the show event, because the sheet's measured height is only used
        // once it is shown.
        mBottomSheetDialog!!.setOnShowListener { dialog -> expandSheet(dialog, sheetView) }
        mBottomSheetDialog!!.show()

        // These views are looked up in this sheet, so the fields always point at the most recently
        // opened sheet.
        fn_official_search_official_name = sheetView.findViewById<View>(R.id.fn_official_search_official_name) as? EditText
        fn_official_search_official_email = sheetView.findViewById<View>(R.id.fn_official_search_official_email) as? EditText
        fn_phone_num = sheetView.findViewById<View>(R.id.fn_phone_num) as? EditText
        spinner1 = sheetView.findViewById<View>(R.id.spinner1) as TextView
        spinner1?.setOnClickListener { showCountryCodeDialog() }

        // Opens the contact picker with request code 100, which onActivityResult matches. The
        // phone content type makes the returned URI a phone row, whose Phone columns are read
        // there.
        val getFromContact = sheetView.findViewById<View>(R.id.getfromcontact) as? TextView
        getFromContact?.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            startActivityForResult(intent, 100)
        }  //request code for contact..

        // Validation runs before the JSON is built; nothing is sent if any check fails.
        val addToList = sheetView.findViewById<View>(R.id.fn_add_official_in_list) as? Button
        addToList?.setOnClickListener {
            submitAddPlayer()
        }

        niceSpinner = sheetView.findViewById<View>(R.id.nice_spinner) as? AppCompatSpinner
        // Installs the role list and its listener on niceSpinner, so it must follow the lookup
        // above.
        setupRoleSpinner()

        val textv = sheetView.findViewById<View>(R.id.finduserinfunngagetext) as? TextView
        textv?.visibility = View.VISIBLE
        textv?.setOnClickListener { v -> showSearchDialog() }
    }

    /**
     * Opens the user search sheet. Typing starts a delayed first-page search, picking a result
     * fills the add-player form, and scrolling near the end loads further pages.
     */
    private fun showSearchDialog() {
        /*show official dialog*/
        mSearchBottomSheetDialog = BottomSheetDialog(context!!, R.style.DialogSlideAnim) //here we crete now dialog box...

        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.fn_add_list_by_search, null)
        mSearchBottomSheetDialog!!.setContentView(view)
        mSearchBottomSheetDialog!!.setOnShowListener { dialog -> expandSheet(dialog, view) }

        mSearchBottomSheetDialog!!.show()

        val searchtext = view.findViewById<TextView>(R.id.searchtext)

        searchprogresslayout = view.findViewById<LinearLayout>(R.id.searchprogresslayout)

        no_user_found = view.findViewById<AppCompatTextView>(R.id.no_user_found)

        val close = view.findViewById<AppCompatImageView>(R.id.fn_back_press_close_dialog)
        close.setOnClickListener { mSearchBottomSheetDialog?.dismiss() }

        val searchAllOfficials = view.findViewById<AppCompatEditText>(R.id.serachOfficialsToAddInList)

        searchAllOfficials.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every change cancels the pending search, so only the last change within the
                // delay starts one.
                timer.cancel()
            }

            override fun afterTextChanged(s: Editable) {

                // Text that starts with a space or has fewer than two characters starts no search.
                // For example, "a" does nothing, while "ab" schedules one.
                if (!searchAllOfficials.text.toString().startsWith(" ") && searchAllOfficials.text.toString().length > 1) {

                    activity?.runOnUiThread {

                        if (searchOfficialInDialog?.itemCount!! > 0) {
                            searchOfficialInDialog?.clearItems()
                        }
                        // A new query resets the paging state, so its first answer replaces the
                        // list instead of appending to it.
                        isLoading = false


                        searchtext.text = FontUtils.fromHtml("search official for <b>'" + searchAllOfficials.text + "'</b>")
                    }
                    // wait until typing pauses before searching
                    timer = Timer()
                    // The task runs on the Timer's own thread, 500 ms after the last qualifying
                    // change.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            searchpageinbottomdialog = 1
                            searchOfficials(searchAllOfficials.text.toString(), searchpageinbottomdialog) // a new search starts at the first page
                        }
                    }, 500)


                }
            }
        })
        val search_official = view.findViewById<RecyclerView>(R.id.fn_official_search)

        search_official.layoutManager = LinearLayoutManager(context!!)

        searchOfficialInDialog = UserListAdapter(context!!, object : UserListAdapter.OnItemClickListener {
            override fun onItemClick(official: SearchResponse.SearchData.SearchOfficial?, position: Int) {
                // Asserts that the adapter passed a non-null row.
                official!!

                fn_official_search_official_name?.setText(official.name)
                fn_official_search_official_email?.setText(official.email)
                fn_phone_num?.setText(official.phone)

                // lock the fields filled from the selected user
                if (fn_official_search_official_name?.text?.isNotEmpty()!!) {
                    fn_official_search_official_name?.isEnabled = false
                    fn_official_search_official_name?.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray_opacity_20))
                }

                if (fn_official_search_official_email?.text?.isNotEmpty()!!) {
                    fn_official_search_official_email?.isEnabled = false
                    fn_official_search_official_email?.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray_opacity_20))
                }

                if (fn_phone_num?.text?.isNotEmpty()!!) {
                    fn_phone_num?.isEnabled = false
                    fn_phone_num?.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray_opacity_20))
                }


                // Kept so validateForm treats the phone as optional and buildPlayerJson sends the
                // user id.
                searchData = official

                mSearchBottomSheetDialog?.dismiss()

                // Dropping the adapter and layout manager ends this search session; later search
                // answers find no adapter to update.
                searchOfficialInDialog = null
                search_official.layoutManager = null
            }
        })

        search_official.adapter = searchOfficialInDialog

        // Captured once for the scroll listener; it is the manager set a few lines above.
        val mLayoutManager = search_official.layoutManager as LinearLayoutManager

        search_official.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = mLayoutManager.itemCount
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()


                // With visibleThreshold 5, a list of 20 rows whose last visible row is 15 asks for
                // the next page, since 20 <= 15 + 5.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && searchshouldLoadNextPageInDialog) {
                    searchpageinbottomdialog = searchpageinbottomdialog + 1


                    searchOfficials(searchAllOfficials.text.toString(), searchpageinbottomdialog)

                    // Cleared at once, so further scroll events wait until an answer sets the flag
                    // again.
                    searchshouldLoadNextPageInDialog = false
                }
            }
        })
    }

    /**
     * Shared by the show listeners of both sheets; the cast relies on each caller passing its own
     * BottomSheetDialog.
     */
    fun expandSheet(dialog: DialogInterface, view: View) {
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        /* to make bottom sheet full screen*/
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        // peek at the measured height of the sheet content
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(view.measuredHeight)

    }

    /**
     * Builds the add-player request body from the form and shared state, leaving out optional
     * fields that are empty. A JSONException is logged, and the fields put so far are still
     * returned.
     */
    private fun buildPlayerJson(): String {
        val playerJson = JSONObject()

        try {
            // Take the team id from the first player's pivot, else use this team's id
            val playersArray = playersResponse?.data
            // Example: if the first roster player's pivot has team id 7, then 7 is sent. An empty
            // roster or a missing pivot team id sends this fragment's teamId.
            if (playersArray != null && playersArray.isNotEmpty()) {
                val playerTeamId = playersArray[0]?.pivot?.teamId
                if (playerTeamId != null) {
                    playerJson.put("player_team_id", playerTeamId)
                } else {
                    playerJson.put("player_team_id", teamId)
                }
            } else {
                playerJson.put("player_team_id", teamId)
            }

            playerJson.put("name", fn_official_search_official_name?.text.toString())

            if (!TextUtils.isEmpty(fn_official_search_official_email?.text)) {
                playerJson.put("email", fn_official_search_official_email?.text.toString())
            }

            if (searchData != null) {
                // Sent only when a searched user was picked and has an id.
                searchData!!.userId?.let { playerJson.put("user_id", it) }
            }

            // Phone and phone code go together, added only when a number is typed. A label of
            // "+44" is sent as "44".
            if (!TextUtils.isEmpty(fn_phone_num?.text.toString())) {
                var spinner1Text = spinner1?.text.toString()
                // Remove the "+" at the start
                spinner1Text = spinner1Text.substring(1, spinner1Text.length)
                playerJson.put("phone_code", spinner1Text)
                val phoneNumber = fn_phone_num?.text.toString()
                // Spaces are stripped, so "98 765 43210" is sent as "9876543210".
                playerJson.put("phone", phoneNumber.replace(" ", ""))
            }

            // The role is the spinner position, not its text; it is null if the spinner never
            // reported a selection.
            playerJson.put("role", roleToSend)
            playerJson.put("responsiblity", "1")
            playerJson.put("source", "android")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return playerJson.toString()
    }

    private fun submitAddPlayer() {
        if (validateForm()) {
            addPlayer(buildPlayerJson())
        }
    }

    /**
     * Fills niceSpinner from R.array.role_array and records both the chosen text and its position,
     * which validateForm and buildPlayerJson read.
     */
    private fun setupRoleSpinner() {
        val adapter = ArrayAdapter.createFromResource(
            context!!, R.array.role_array,
            R.layout.spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        niceSpinner?.adapter = adapter
        niceSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                selectedRole = adapterView.selectedItem as String
                roleToSend = i
            }

            override fun onNothingSelected(
                adapterView: AdapterView<*>) {
                // Only the text is cleared; roleToSend keeps its last position.
                selectedRole = null
            }
        })
    }

    /**
     * Opens a plain dialog of country codes. The full list is loaded first because the search
     * filter reads it, and tapping an entry dismisses the dialog through the adapter callback.
     */
    private fun showCountryCodeDialog() {
        dialog = Dialog(context!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.country_code)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Reloaded from resources on every open, so the filter starts from the full list each
        // time.
        countryCode = resources.getStringArray(R.array.country_code).toList()
        searchCountry = dialog!!.findViewById<View>(R.id.searchCountry) as EditText
        countryRecycle = dialog!!.findViewById<View>(R.id.countryRecycle) as RecyclerView
        countryRecycle!!.layoutManager = LinearLayoutManager(context)
        countryCodeAdapter = CountryCodeAdapter(context, countryCode, "signup") { context ->
            if (dialog != null && context != null) {
                dialog?.dismiss()
            }
        }
        countryRecycle!!.itemAnimator = DefaultItemAnimator()
        countryRecycle!!.adapter = countryCodeAdapter
        // Must follow the lookup of searchCountry, so the listener attaches to this dialog's
        // search field.
        setupCountrySearch()
        dialog!!.findViewById<View>(R.id.countryCross) as ImageView
        dialog!!.findViewById<View>(R.id.countryCross).setOnClickListener { dialog?.dismiss() }

        dialog!!.findViewById<View>(R.id.countryText) as TextView
        dialog!!.show()
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, email format
     * when given, role, phone presence for manual entries, phone length, and a leading "000".
     */
    private fun validateForm(): Boolean {

        if (fn_official_search_official_name?.text.isNullOrBlank()) {

            showToast("Please enter Player Name")
            return false
        }

        // An empty email passes; only a typed one is matched against the platform email pattern.
        if (fn_official_search_official_email?.text.toString().isNotEmpty() && !isValidEmail(fn_official_search_official_email?.text.toString())) {

            showToast("Please enter valid email address!")

            return false
        }
        if (selectedRole == "Player role") {

            showToast("Please choose player role")

            return false
        }
        // A user picked from search may have no phone; any other entry needs one.
        if (searchData == null) {

            if (fn_phone_num!!.text.isNullOrBlank()) {
                showToast("Mobile Number is mandatory")

                return false
            }
        }


        // Accepts 6 to 14 characters, spaces included. "12345" fails the first test, and a
        // 15-character number fails the second.
        if (!fn_phone_num!!.text.isNullOrEmpty()) {
              if (!(fn_phone_num!!.text.toString().length>5)){

                  showToast("Enter valid phone number")
                  return false

              } else if (!(fn_phone_num!!.text.toString().length<15)){

                  showToast("Enter valid phone number")
                  return false

              }
        }

        // Also runs for an empty field, which does not start with "000" and so passes here.
        if (fn_phone_num!!.text.toString().startsWith("000")) {

            showToast("Enter valid phone number")
            return false
        }


        return true
    }


    private fun isValidEmail(target: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Handles the contact picker result for request code 100: fills the name, clears any searched
     * user so the entry counts as manual, and fills the phone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val contactData = data?.data
            // loadInBackground is called directly, so the query runs on the calling thread.
            val c = CursorLoader(context!!, contactData!!, null, null, null, null).loadInBackground()
            if (c!!.moveToFirst()) {
                val name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))

                fn_official_search_official_name?.setText(name)
                // Clearing searchData makes the phone mandatory again in validateForm and keeps a
                // user id out of the JSON.
                if (searchData != null) searchData = null

                if (c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)) != null) {
                    val temp = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                    // The literal "+91" is removed before trimming, so "+91 98765 43210" becomes
                    // "98765 43210". Other numbers are only trimmed.
                    if (temp!!.contains("+91")) {
                        val number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)).toString().replace("+91", "")
                        fn_phone_num?.setText(number.trim { it <= ' ' })
                    } else {
                        fn_phone_num?.setText(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)).trim { it <= ' ' })
                    }
                } else {
                    fn_phone_num?.setText(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)).trim { it <= ' ' })
                }

            }
        }
    }


    /**
     * Filters on every change, and when the text becomes empty it also sets the full list again.
     */
    fun setupCountrySearch() {
        searchCountry?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterCountryCodes(s.toString())
                if (TextUtils.isEmpty(s)) {
                    updateCountryList(countryCode)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Compares against each entry lowercased and trimmed, while the query is only lowercased, so
     * "ab" keeps every entry whose text contains "ab". The result replaces the adapter.
     */
    fun filterCountryCodes(query: String) {
        val temp = ArrayList<String>()
        for (i in countryCode!!.indices) {
            val tempCode = countryCode!![i].toLowerCase().trim { it <= ' ' }
            if (tempCode.contains(query.toLowerCase())) {
                temp.add(countryCode!![i])
            }
        }
        updateCountryList(temp)
    }

    var searchpageinbottomdialog = 1
    /**
     * Encodes the query and requests one page; the callers handle paging and the reset to the
     * first page.
     */
    fun searchOfficials(searchOfficials: String, page: Int) {


        var searchRequestUrl: String? = null
        try {
            // UTF-8 form encoding turns a space into "+", so "ab cd" is sent as "ab+cd".
            searchRequestUrl = SearchUrls.searchUserUrl(URLEncoder.encode(searchOfficials, "UTF-8"), page)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        ServerRequest(context, Request.Method.GET, searchRequestUrl, "SEARCH_TAG_BY_TAG", this, RequestHelper.getHeaders())
    }

    /**
     * Replaces the adapter instead of updating it; a null list leaves the current list shown.
     */
    fun updateCountryList(countryList: List<String>?) {
        if (countryList != null) {
            countryCodeAdapter = CountryCodeAdapter(context, countryList, "signup") { context ->
                if (dialog != null && context != null) {
                    dialog?.dismiss()
                }
            }
            countryRecycle?.itemAnimator = DefaultItemAnimator()
            countryRecycle?.adapter = countryCodeAdapter
        }
    }

    /**
     * Posts the JSON body. The add_player_tag answer either shows the server message or reloads
     * the roster and closes the sheet.
     */
    fun addPlayer(json: String) {
        val url = TeamUrls2.addPlayerTagUrl()
        ServerRequest(context, Request.Method.POST, url, "add_player_tag", this, RequestHelper.getHeaders(), json)
    }

    /**
     * Moves on only when exactly playersCount players are selected. With 11 required, 12 or 10
     * shows a toast and 11 opens the next step; with no adapter yet, nothing happens.
     */
    fun saveButtonPressed() {

        if (allPlayersAdapter != null && allPlayersAdapter!!.selectedIds.size > playersCount) {
            Toast.makeText(context, "You can't select more than $playersCount players!", Toast.LENGTH_SHORT).show()
            return
        }

        if (allPlayersAdapter != null && allPlayersAdapter!!.selectedIds.size < playersCount) {
            Toast.makeText(context, "You can't select less than $playersCount players!", Toast.LENGTH_SHORT).show()
            return
        }

        if (allPlayersAdapter != null) {
            val selectedIds = allPlayersAdapter!!.selectedIds
            val teamItems = allPlayersAdapter!!.teamItems

            val team1SavePlayingElevenFrag = CaptainWiseCaptainKeeperFrgament.newInstance(
                testmatch,
                selectedIds,
                teamItems,
                playingElevenResponse,
                playersResponse,
                tournamentId,
                matchId,
                teamName,
                teamId,
                teamNumber
            )

            // Added to the back stack, so pressing back returns here and onResume reapplies the
            // selection.
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            fragmentTransaction.replace(R.id.match_flow_activity_container, team1SavePlayingElevenFrag)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
            return
        }
    }


    /**
     * Shows a progress indicator for each request tag. Search pages after the first skip it,
     * because isLoading is then true.
     */
    override fun onRequestStarted(tag: String) {
        when (tag) {
            "SEARCH_TAG_BY_TAG" -> if (!isLoading) {

                activity?.runOnUiThread {
                    searchprogresslayout?.visibility = View.VISIBLE
                }
            }
            "get_playing_eleven_tag" -> showDefaultProgressDialog()
            "get_player_tag" -> showDefaultProgressDialog()
            "add_player_tag" -> showProgressDialog(context, "Adding player..!! wait a moment")
        }
    }

    /**
     * Each tag maps the Volley error class to a toast and then hides its own progress indicator.
     */
    override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
        when (tag) {
            "SEARCH_TAG_BY_TAG" -> {
                // NoConnectionError is tested before NetworkError because Volley makes it a
                // subclass of NetworkError; with the order swapped it would take the network
                // branch.
                when (error) {
                    is TimeoutError -> showSuccessToast("Timeout Error")
                    is NoConnectionError -> showSuccessToast("Timeout Error")
                    is AuthFailureError -> showSuccessToast("Authentication Error")
                    is ServerError -> showSuccessToast("Server Error")
                    is NetworkError -> showSuccessToast("Network Error")
                    is ParseError -> showSuccessToast("Parser Error")
                    else -> showSuccessToast("Something Went Wrong!")
                }
                activity?.runOnUiThread { searchprogresslayout?.visibility = View.GONE }
            }
            "get_playing_eleven_tag" -> {
                when (error) {
                    is TimeoutError -> showSuccessToast("Timeout Error")
                    is NoConnectionError -> showSuccessToast("Timeout Error")
                    is AuthFailureError -> showSuccessToast("Authentication Error")
                    is ServerError -> showSuccessToast("Server Error")
                    is NetworkError -> showSuccessToast("Network Error")
                    is ParseError -> showSuccessToast("Parser Error")
                    else -> showSuccessToast("Something Went Wrong!")
                }
                dismissProgressDialog()
            }
            "get_player_tag" -> {
                when (error) {
                    is TimeoutError -> showSuccessToast("Timeout Error")
                    is NoConnectionError -> showSuccessToast("Timeout Error")
                    is AuthFailureError -> showSuccessToast("Authentication Error")
                    is ServerError -> showSuccessToast("Server Error")
                    is NetworkError -> showSuccessToast("Network Error")
                    is ParseError -> showSuccessToast("Parser Error")
                    else -> showSuccessToast("Something Went Wrong!")
                }
                dismissProgressDialog()
            }
            "add_player_tag" -> {
                // This branch has no else, so an error of any other class shows no toast, but the
                // progress dialog is still cancelled.
                when (error) {
                    is TimeoutError -> showSuccessToast("Timeout Error")
                    is NoConnectionError -> showSuccessToast("Timeout Error")
                    is AuthFailureError -> showSuccessToast("Authentication Error")
                    is ServerError -> showSuccessToast("Server Error")
                    is NetworkError -> showSuccessToast("Network Error")
                    is ParseError -> showSuccessToast("Parser Error")
                }
                cancelProgressDialog(context!!)
            }
        }
    }

    /**
     * Parses each answer by tag. The roster answer chains into the playing eleven request, and a
     * confirmed add chains back into the roster request.
     */
    override fun onRequestSuccess(tag: String, response: Any?) {
        when (tag) {
            "SEARCH_TAG_BY_TAG" -> {
                val searchResponse = response as? SearchResponse ?: return

                // Status "1" merges results: a fresh query clears the list, and a follow-up page
                // appends to it.
                if (searchResponse.status == "1") {
                    no_user_found?.visibility = View.GONE

                    if (!isLoading) {
                        if (searchOfficialInDialog != null && searchOfficialInDialog!!.itemCount > 0) {
                            searchOfficialInDialog!!.clearItems()
                        }
                    }

                    // On follow-up pages, the last item is the loading footer added with the
                    // previous page, and it is removed before the new rows go in.
                    if (isLoading || searchpageinbottomdialog == 1) {
                        searchOfficialInDialog?.removeLastItem()
                    }

                    // An empty first page shows the no-result text; an empty later page adds
                    // nothing.
                    if (searchResponse.data!!.data!!.size != 0) {
                        for (i in 0 until searchResponse.data!!.data!!.size) {
                            searchOfficialInDialog?.addItem(searchResponse.data!!.data!![i])
                        }
                    } else if (searchpageinbottomdialog == 1) {
                        no_user_found?.visibility = View.VISIBLE
                    }

                    // The string "null" counts as a missing next page URL. When more pages exist,
                    // a loading footer is added and paging is enabled.
                    if (searchResponse.data != null && searchResponse.data!!.nextPageUrl != null
                        && searchResponse.data!!.nextPageUrl != "null") {
                        searchshouldLoadNextPageInDialog = true
                        isLoading = true
                        searchOfficialInDialog?.addLoadingFooter()
                    } else {
                        searchshouldLoadNextPageInDialog = false
                    }
                }

                // Status "0" shows the server's message in the no-result view.
                if (searchResponse.status == "0") {
                    no_user_found?.visibility = View.VISIBLE
                    no_user_found?.text = searchResponse.message
                }

                activity?.runOnUiThread { searchprogresslayout?.visibility = View.GONE }
            }

            "get_playing_eleven_tag" -> {
                // A response of another type leaves playingElevenResponse null and keeps the
                // previous list.
                playingElevenResponse = response as? PlayingElevenResponse
                if (playingElevenResponse != null) {
                    playingElevenList = ArrayList()
                    playingElevenResponse!!.players?.let { playingElevenList?.addAll(it) }
                    dismissProgressDialog()
                }
                // A selection made by the user takes precedence over the saved playing eleven.
                if (allPlayersAdapter != null && allPlayersAdapter!!.selectedCount > 0) {
                    allPlayersAdapter?.restoreSelection()
                } else {
                    // No selection in the adapter: use the loaded playing eleven
                    if (playingElevenList?.size!! > 0) {
                        playerText.text = playingElevenResponse?.players?.size.toString()
                        addButtonLayout.visibility = View.VISIBLE
                    }
                    allPlayersAdapter?.addItems(playingElevenList)
                }
                allPlayersAdapter?.syncSelection()
            }

            "get_player_tag" -> {
                // A new adapter is built on every roster answer, so selections in an earlier
                // adapter are not carried over.
                playersResponse = response as? PlayerList
                if (playersResponse != null) {
                    playersList = ArrayList()
                    playersResponse!!.data?.let { playersList!!.addAll(it) }
                    if (playersResponse!!.data != null) {
                        recyclerView = view?.findViewById(ViewIds.playing_11_rv)
                        recyclerView?.layoutManager = LinearLayoutManager(context!!)
                        // On the first load playingElevenList is still null; the playing eleven
                        // answer adds it afterwards.
                        allPlayersAdapter = AllPlayersAdapter(context, playersList, playingElevenList, this)
                        recyclerView = requireView().findViewById(ViewIds.playing_11_rv)
                        recyclerView!!.adapter = allPlayersAdapter
                        allPlayersAdapter?.notifyDataSetChanged()
                    }
                }
                dismissProgressDialog()
                // Called whether or not the roster parsed, so every successful roster request is
                // followed by the playing eleven request.
                loadPlayingEleven()
            }

            "add_player_tag" -> {
                val addPlayerResponse = response as? AddPlayerResponse

                // Status 0 keeps the sheet open and shows the server message. Status 1 reloads the
                // roster, which also reloads the playing eleven, and closes the sheet.
                if (addPlayerResponse?.status == 0) {

                    cancelProgressDialog(context)
                    showSuccessToast(addPlayerResponse.message)
                    return
                }

                if (addPlayerResponse?.status == 1) {
                    cancelProgressDialog(context)
                    showToast(addPlayerResponse.message)
                    loadPlayers()
                    mBottomSheetDialog?.cancel()
                    mBottomSheetDialog = null
                }
            }
        }
    }

    /**
     * Two factories: one takes plain tournament and match ids, the other a match details object
     * that onCreate reads both ids from.
     */
    companion object Factory {
        fun newInstance(
            testMatch: Boolean,
            tournamentId: Int,
            matchId: Int,
            teamName: String,
            teamId: Int,
            teamNumber: Int,
            playersCount: Int
        ): TeamNamesFragment {
            val args = Bundle()
            args.putBoolean("testmatch", testMatch)
            args.putInt("tournament_id", tournamentId)
            args.putInt("match_id", matchId)
            args.putString("team_name", teamName)
            args.putInt("team_id", teamId)
            args.putInt("team_number", teamNumber)
            args.putInt("playersCount", playersCount)
            val fragment = TeamNamesFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            testMatch: Boolean,
            matchDetails: ScheduleResponse.MatchDetails?,
            teamName: String,
            teamId: Int,
            teamNumber: Int,
            playersCount: Int
        ): TeamNamesFragment {
            val args = Bundle()
            args.putBoolean("testmatch", testMatch)
            args.putSerializable("match_details", matchDetails)
            args.putString("team_name", teamName)
            args.putInt("team_id", teamId)
            args.putInt("team_number", teamNumber)
            args.putInt("playersCount", playersCount)
            val fragment = TeamNamesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows the officials available for a match, lets the user search them and tag chosen ones as
 * Umpire or Scorer, and creates new officials through a bottom-sheet form that a user search can
 * prefill. Each server call is a ServerRequest with a string tag, and the three ApiCallback
 * methods switch on that tag to update the matching list or progress view. Three lists page
 * independently but share isLoading, totalItemCount and lastVisibleItem. Selection lives in
 * numberOfOfficial and officialSelectedListItem, and each change is posted as an
 * OfficialChangedEvent. EventBus is registered only between onStart and onStop.
 */
package com.garbeza.upca.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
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
import android.os.Handler
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.util.SparseBooleanArray
import android.view.View
import android.view.Window
import android.widget.Button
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
import androidx.core.app.ActivityCompat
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
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.adapters.OfficialAdapter2
import com.garbeza.upca.adapters.OfficialListAdapter
import com.garbeza.upca.adapters.UserListAdapter
import com.garbeza.upca.model.response.official.AddOfficialResponse
import com.garbeza.upca.model.response.official.OfficialListResponse
import com.garbeza.upca.model.response.search.SearchResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.events.OfficialAddedEvent
import com.garbeza.upca.events.OfficialChangedEvent
import com.garbeza.upca.events.OfficialsSelectedEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.CountryCodeSelectListener
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.addUserOfficialUrl
import com.garbeza.upca.urls.officialsPageUrl
import com.garbeza.upca.urls.officialsSearchUrl
import com.garbeza.upca.urls.searchUserUrl
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ParcelableItem
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Shortens the nested response types that the adapters, click callbacks and response handlers pass
 * around.
 */
typealias OfficialItem = OfficialListResponse.OfficialListData.OfficialItem
typealias SearchOfficial = SearchResponse.SearchData.SearchOfficial

/**
 * Implements the refresh, API-callback and click interfaces itself, so `this` is handed to the
 * SwipeRefreshLayout, to every ServerRequest and to the three clickable views wired in onCreate.
 */
class CreateOfficialsForMatchActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, ApiCallback,
    View.OnClickListener {

    private var countryCodeAdapter: CountryCodeAdapter? = null
    private var countryCode: List<String>? = null
    private var createofficialsListAdapterForMatch: OfficialListAdapter? = null
    private var countryRecycle: RecyclerView? = null
    private var mSearchBottomSheetDialog: BottomSheetDialog? = null
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private var dialog: Dialog? = null
    /**
     * Umpire counter: raised by each tap on the umpire button in a role sheet and lowered when a
     * selected Umpire is deselected.
     */
    private var selectUmpire = 0
    /**
     * Scorer counter. It is set to 1 when a fetched official already holds the Scorer role in the
     * tournament's first match, or arrives as Scorer through OfficialsSelectedEvent, and it is
     * lowered on deselect. The deselect paths use !! on it, so it must not be null then.
     */
    private var selectScorer: Int? = 0
    private var fn_team_image: CircleImageView? = null
    private var fileUri: Uri? = null
    /**
     * Becomes true only after a camera or album image has been decoded into fn_team_image;
     * buildOfficialJson adds the avatar field only while it is true.
     */
    private var shouldSendImageToServer: Boolean = false
    /**
     * Read from the "tournamentDetails" intent extra; the officials of its first match decide
     * which fetched officials get a role pre-assigned.
     */
    private var tournamentDetails: TournamentResponse.TournamentDetails? = null
    /**
     * Picks the progress text for the add request, and whether a successful add dismisses the form
     * sheet or finishes the activity.
     */
    private var addOfficialInTournament = false
    private var spinner1: TextView? = null
    /**
     * Holds the user picked in the search sheet. Null means the form describes a new person, which
     * makes the phone number mandatory in validateOfficialForm.
     */
    private var searchData: SearchResponse.SearchData.SearchOfficial? = null
    private var firtsfalse: Boolean? = false
    private var sparseBooleanArray = SparseBooleanArray()
    /**
     * Officials currently selected, matched by userId. After each page or search load it is
     * reapplied to the adapters, so earlier choices stay marked.
     */
    private var officialSelectedListItem: MutableList<OfficialItem> = ArrayList()
    /**
     * Count shown in the official_selected_count_layout badge. It rises on each confirmed role
     * sheet and on each item of an OfficialsSelectedEvent, and falls on each deselect.
     */
    private var numberOfOfficial = 0
    /**
     * Saved-list paging flag: set true when a response reports a next page, and cleared by the
     * scroll listener as it requests that page, so each page is requested once.
     */
    private var shouldLoadNextPage: Boolean = false
    /**
     * True while the last loaded page of a list announced a next page and a loading footer was
     * added. Success handlers use it to remove that footer before appending, and onRequestStarted
     * uses it to skip the blocking progress dialog.
     */
    var isLoading: Boolean = false
    /**
     * Current page of the saved list; onRefresh resets it to 1.
     */
    private var page = 1
    /**
     * Prefetch distance: a list loads its next page once itemCount <= lastVisible + 5. For
     * example, with 20 items, scrolling to position 15 triggers the load.
     */
    private var visibleThreshold = 5
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var isRefresh = false
    private var searchCountry: EditText? = null
    private var officialSearchListAdapterForMatch: OfficialAdapter2? = null
    /**
     * Current page of the main search; each new query resets it to 1.
     */
    private var searchpage = 1
    private var searchOfficialInDialog: UserListAdapter? = null

    private var fn_official_search_official_name: EditText? = null
    private var fn_official_search_official_email: EditText? = null
    private var fn_phone_num: EditText? = null
    private var serachOfficialsToAddInList: AppCompatEditText? = null
    /**
     * Debounce timer for the main search field. Each keystroke cancels it and afterTextChanged
     * replaces it, because a cancelled java.util.Timer rejects further schedule calls.
     */
    private var timer = Timer()
    /**
     * Posts input_finish_checker for the in-dialog user search; its callbacks are removed on every
     * keystroke there.
     */
    private var mHandler: Handler? = Handler()
    /**
     * Time of the latest qualifying edit in the dialog search field, read by input_finish_checker.
     */
    private var last_text_edit: Long = 0
    /**
     * Paging flags for the dialog and main searches, with the same rule as shouldLoadNextPage:
     * armed by a response that has a next page and cleared when that page is requested.
     */
    private var searchshouldLoadNextPageInDialog: Boolean = false
    private var searchshouldLoadNextPage: Boolean = false
    private var no_user_found: AppCompatTextView? = null
    private var searchprogresslayout: LinearLayout? = null
    /**
     * Page of the in-dialog user search. It is reset to 1 for each new query and advanced by its
     * scroll listener.
     */
    private var searchpageinbottomdialog = 1
    /**
     * The setters below only assign their field; none of them reloads a list or touches a view.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    fun setSelectUmpire(selectUmpire: Int) {
        this.selectUmpire = selectUmpire
    }

    fun setSearchData(searchData: SearchOfficial?) {
        this.searchData = searchData
    }

    fun setTotalItemCount(totalItemCount: Int) {
        this.totalItemCount = totalItemCount
    }

    fun setSearchPage(searchpage: Int) {
        this.searchpage = searchpage
    }

    fun setSearchOfficialAdapter(searchOfficialInDialog: UserListAdapter?) {
        this.searchOfficialInDialog = searchOfficialInDialog
    }

    fun setNumberOfOfficial(numberOfOfficial: Int) {
        this.numberOfOfficial = numberOfOfficial
    }

    fun setSearchPageInDialog(searchpageinbottomdialog: Int) {
        this.searchpageinbottomdialog = searchpageinbottomdialog
    }

    fun setLastVisibleItem(lastVisibleItem: Int) {
        this.lastVisibleItem = lastVisibleItem
    }

    fun setSearchShouldLoadNextPageInDialog(searchshouldLoadNextPageInDialog: Boolean) {
        this.searchshouldLoadNextPageInDialog = searchshouldLoadNextPageInDialog
    }

    fun setShouldLoadNextPage(shouldLoadNextPage: Boolean) {
        this.shouldLoadNextPage = shouldLoadNextPage
    }

    fun setSearchShouldLoadNextPage(searchshouldLoadNextPage: Boolean) {
        this.searchshouldLoadNextPage = searchshouldLoadNextPage
    }

    /**
     * Request code for the READ_PHONE_STATE request in requestPhonePermission, answered by the
     * last branch of onRequestPermissionsResult.
     */
    private val RECORD_REQUEST_CODE = 101

    /**
     * Receives the image for the new official's avatar: code 118 comes back from openCamera and
     * 119 from openGallery. Each decoded bitmap is shown in fn_team_image and sets
     * shouldSendImageToServer.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera wrote the full image into fileUri, which openCamera inserted into MediaStore
        // before launch, so the picture is read from that Uri rather than from data.
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            if (fileUri != null) {
                val cursor =
                    contentResolver.query(fileUri!!, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    val imageFilePath = cursor.getString(columnIndex)
                    cursor.close()
                    imageFilePath?.apply {
                        Uri.parse(this)
                    }
                }
            }
            // A failed decode only prints the IOException. thumbnail stays null, so the preview
            // and the flag keep their previous values.
            var thumbnail: Bitmap? = null
            try {
                hideKeyboard()
                thumbnail =
                    MediaStore.Images.Media.getBitmap(
                        contentResolver,
                        fileUri
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            }
            thumbnail?.apply {
                fn_team_image?.setImageBitmap(this)
                shouldSendImageToServer = true
            }
        }

        // The album screen returns ParcelableItem entries whose subtitle is used as a file path.
        // openGallery asks for a limit of 1; if several come back, each overwrites the preview and
        // the last one is kept.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // !! throws if the result carries no "images" list.
                val images =
                    data.getParcelableArrayListExtra<ParcelableItem>("images")!!
                for (image in images) {
                    var thumbnail: Bitmap? = null
                    try {
                        hideKeyboard()
                        thumbnail =
                            MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                Uri.fromFile(File(image.subtitle))
                            )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    thumbnail?.apply {
                        fn_team_image?.setImageBitmap(this)
                        shouldSendImageToServer = true
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Both the assets row and the plus icon open the same form sheet. add_button just closes the
     * screen, since selections have already been posted one by one as OfficialChangedEvent.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.officials_assets_layout -> {
                showAddOfficialSheet()
            }
            R.id.add_official -> {
                showAddOfficialSheet()
            }
            R.id.add_button -> {
                finish()
            }
        }
    }

    /**
     * Order matters here. setupOfficialLists creates the adapters before fetchOfficials runs,
     * because the success handler adds rows through createofficialsListAdapterForMatch with a safe
     * call and would drop them while it is still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_official_for_tournament)
        setSupportActionBar(findViewById(ViewIds.toolbar_tab))
        if (supportActionBar != null) {
            supportActionBar!!.setTitle("Add Officials")
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        val toolbar: Toolbar? = findViewById(ViewIds.toolbar_tab)
        toolbar?.navigationIcon = ContextCompat.getDrawable(this, R.drawable.backpress_icon)
        toolbar?.setNavigationOnClickListener { finish() }

        val swipeRefreshLayout =
            findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
        swipeRefreshLayout?.setOnRefreshListener(this)
        swipeRefreshLayout?.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )
        // A missing extra leaves tournamentDetails null, and the response handlers then skip
        // pre-assigning roles.
        if (intent != null) {
            tournamentDetails =
                intent?.extras?.getSerializable("tournamentDetails") as TournamentResponse.TournamentDetails?
        }


        findViewById<RelativeLayout>(ViewIds.officials_assets_layout).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.add_official).setOnClickListener(this)
        findViewById<AppCompatButton>(ViewIds.add_button).setOnClickListener(this)

        setupSearchFieldWatcher()

        setupOfficialLists()

        // Load the first page of officials
        fetchOfficials(page)
    }

    /**
     * Detaches layout managers and drops the adapter references this activity holds once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val swipeRefreshLayout =
            findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
        swipeRefreshLayout?.removeAllViewsInLayout()
        swipeRefreshLayout?.removeAllViews()
        findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)?.layoutManager = null
        officialSearchListAdapterForMatch = null
        findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials)?.layoutManager = null
        createofficialsListAdapterForMatch = null
    }

    /**
     * Inserts an empty image row into MediaStore first, so the camera has a Uri to write the
     * full-size photo to. When no app resolves the capture intent, nothing is launched and fileUri
     * keeps its old value.
     */
    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent.resolveActivity(packageManager) != null) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // Grants the camera app read and write access to fileUri.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(cameraIntent, 118)
        }
    }

    /**
     * Launches the album picker limited to one image; the result arrives in onActivityResult with
     * code 119.
     */
    private fun openGallery() {
        val intent = Intent(this, AlbumSelectActivity::class.java)
        intent.putExtra("limit", 1)
        startActivityForResult(intent, 119)
    }

    /**
     * Hides the selected-count badge. It runs when a deselect brings numberOfOfficial to 0, and it
     * still writes the count, so the hidden text reads 0.
     */
    private fun hideSelectedCount() {
        val selectedCount =
            findViewById<RelativeLayout>(ViewIds.official_selected_count_layout)
        selectedCount.visibility = View.GONE
        val officialsNumber =
            findViewById<TextView>(ViewIds.officials_number)
        officialsNumber.text = "" + numberOfOfficial.toString().trim { it <= ' ' }
    }

    private fun requestPhonePermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), RECORD_REQUEST_CODE)
    }

    /**
     * Builds a fresh form sheet on each call and stores its input views in fields, because
     * validateOfficialForm and buildOfficialJson read them later. searchData is cleared so the
     * form starts out describing a new person.
     */
    private fun showAddOfficialSheet() {
        mBottomSheetDialog = BottomSheetDialog(this)
        hideKeyboard()

        val sheetView = this.layoutInflater.inflate(R.layout.fn_add_official_list, null)
        searchData = null
        mBottomSheetDialog!!.setContentView(sheetView)
        mBottomSheetDialog!!.setOnShowListener {
            // Forces the sheet fully open on show, so the whole form is visible instead of only
            // the collapsed peek height.
            BottomSheetBehavior.from(sheetView.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        }
        mBottomSheetDialog!!.show()
        val findUserInGarbeza = sheetView.findViewById<TextView>(R.id.finduserinfunngagetext)
        fn_official_search_official_name = sheetView.findViewById(R.id.fn_official_search_official_name)
        fn_official_search_official_email = sheetView.findViewById(R.id.fn_official_search_official_email)
        fn_phone_num = sheetView.findViewById(R.id.fn_phone_num)
        fn_team_image = sheetView.findViewById(R.id.fn_team_image)

        val submitButton = sheetView.findViewById<AppCompatButton>(R.id.fn_add_official_in_list)
        val ProfilePic =
            sheetView.findViewById<de.hdodenhof.circleimageview.CircleImageView>(R.id.editofficlapic)
        spinner1 = sheetView.findViewById(R.id.spinner1)

        // Must follow the spinner1 lookup above, since it writes the dial code into spinner1.
        prefillCountryCode()

        submitButton.setOnClickListener { saveButtonPressed() }
        ProfilePic.setOnClickListener {
            showPhotoChoiceDialog()
        }
        spinner1?.setOnClickListener {
            showCountryCodeDialog()
        }

        findUserInGarbeza.setOnClickListener {
            // show search screen
            showSearchOfficialSheet()
        }
    }

    /**
     * Opens a second sheet over the form to search existing users. Picking one copies name, email
     * and phone into the form and records the user in searchData.
     */
    private fun showSearchOfficialSheet() {
        mSearchBottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        hideKeyboard()
        val sheetView = this.layoutInflater.inflate(R.layout.fn_add_official_list_by_search, null)
        mSearchBottomSheetDialog!!.setContentView(sheetView)
        mSearchBottomSheetDialog!!.setOnShowListener {
            BottomSheetBehavior.from(sheetView.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        }
        mSearchBottomSheetDialog!!.show()
        val searchtext = sheetView.findViewById<TextView>(R.id.searchtext)
        searchprogresslayout = sheetView.findViewById(R.id.searchprogresslayout)
        no_user_found = sheetView.findViewById(R.id.no_user_found)
        val fn_back_press_close_dialog =
            sheetView.findViewById<AppCompatImageView>(
                R.id.fn_back_press_close_dialog
            )
        fn_back_press_close_dialog.setOnClickListener {
            mSearchBottomSheetDialog?.dismiss()
        }

        serachOfficialsToAddInList = sheetView.findViewById(R.id.serachOfficialsToAddInList)
        // Debounce: every keystroke cancels pending work, and afterTextChanged schedules
        // input_finish_checker delay (1000) ms later, so only a pause in typing sends a request.
        serachOfficialsToAddInList?.addTextChangedListener(object : TextWatcher {
            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // timer is the main search field's Timer, so typing here also cancels a pending
                // main search.
                timer.cancel()
                mHandler!!.removeCallbacks(input_finish_checker)
            }

            public override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            public override fun afterTextChanged(s: Editable?) {
                // Queries that start with a space or are shorter than two characters are ignored.
                // For example, "a" sends nothing, while "ab" resets paging and schedules a search.
                if (!serachOfficialsToAddInList?.text.toString()
                        .startsWith(" ") && serachOfficialsToAddInList?.text.toString().length > 1
                ) {
                    runOnUiThread {
                        // Clears the list unless an adapter exists and is already empty; when the
                        // adapter is null, the safe call makes this a no-op.
                        if (!(searchOfficialInDialog != null && searchOfficialInDialog!!.getItemCount() == 0)) {
                            searchOfficialInDialog?.clearItems()
                        }
                        no_user_found?.visibility = View.GONE
                        // Resets paging, so the next response is treated as a fresh first page
                        // rather than appended.
                        isLoading = false
                        searchpageinbottomdialog = 1
                        searchtext.text = FontUtils.fromHtml("search official for <b>'" + serachOfficialsToAddInList?.text.toString() + "'</b>")
                    }

                    last_text_edit = System.currentTimeMillis()
                    mHandler!!.postDelayed(input_finish_checker, delay)
                }
            }
        })


        val fn_official_search =
            sheetView.findViewById<RecyclerView>(R.id.fn_official_search)
        fn_official_search.layoutManager = LinearLayoutManager(this)
        searchOfficialInDialog = UserListAdapter(
            this,
            object : UserListAdapter.OnItemClickListener {
                // Copies the chosen user into the form. The email and phone fields are disabled
                // and greyed out when they came back non-empty, so they stay tied to that user. A
                // phone of null or the text "null" leaves the field unchanged and editable.
                override fun onItemClick(item: SearchOfficial?, position: Int) {
                    fn_official_search_official_name?.setText(item!!.name)
                    fn_official_search_official_email?.setText(item!!.email)

                    if (!fn_official_search_official_email!!.text.toString().isEmpty()) {
                        fn_official_search_official_email?.isEnabled = false
                        fn_official_search_official_email?.setTextColor(ContextCompat.getColor(this@CreateOfficialsForMatchActivity,
                                R.color.dark_Gray_opacity_20))
                    }
                    if (item!!.phone != null && item.phone != "null") {
                        fn_phone_num?.setText(item.phone)
                    }
                    if (!fn_phone_num!!.text.toString().isEmpty()) {
                        fn_phone_num?.isEnabled = false
                        fn_phone_num?.setTextColor(ContextCompat.getColor(this@CreateOfficialsForMatchActivity,
                                R.color.dark_Gray_opacity_20))
                    }
                    // After this, searchData is non-null, which makes the phone optional and skips
                    // the phone length rule in validateOfficialForm.
                    setSearchData(item)
                    mSearchBottomSheetDialog?.dismiss()
                    // The dialog list is released after the pick; the next showSearchOfficialSheet
                    // builds a new adapter.
                    searchOfficialInDialog = null
                    fn_official_search.layoutManager = null
                }
            }
        )

        fn_official_search.adapter = searchOfficialInDialog

        val searchLayoutManager = fn_official_search.layoutManager as LinearLayoutManager?

        fn_official_search.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Loads the next page of the dialog search when the user nears the end. The flag is
            // cleared right after the request, so further scroll events cannot request the same
            // page twice; the SEARCH_TAG_BY_TAG success handler sets it again only when
            // nextPageUrl is present. For example, itemCount 12 and last visible 7 gives 12 <= 12,
            // so page 2 is requested.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = searchLayoutManager!!.itemCount
                lastVisibleItem = searchLayoutManager.findLastVisibleItemPosition()

                if (totalItemCount <= lastVisibleItem + visibleThreshold && searchshouldLoadNextPageInDialog) {
                    searchpageinbottomdialog++
                    searchTagByTag(serachOfficialsToAddInList?.text.toString(), searchpageinbottomdialog)
                    searchshouldLoadNextPageInDialog = false
                }
            }
        })
    }


    /**
     * Serialises the form into the JSON body for addOfficial. user_id is the fixed value
     * "newofficial", spaces are stripped from phone and email but not from name, and country_code
     * is whatever spinner1 shows. A JSONException is printed, and the object built so far is
     * returned.
     */
    private fun buildOfficialJson(): String {

        var bitmap: Bitmap? = null
        val jo = JSONObject()
        // The avatar is taken from the bitmap ImageEncoder reads off fn_team_image, so it only
        // counts once an image was actually picked.
        if (shouldSendImageToServer) {
            bitmap =
                ImageEncoder.getBitmap(fn_team_image)
        }

        val bitEnc = if (bitmap != null) ImageEncoder.encode(bitmap) else null

        try {
            jo.put("user_id", "newofficial")
            // With a null EditText field, ?.text.toString() yields the text "null", so these
            // fields rely on showAddOfficialSheet having assigned them.
            jo.put(
                "name",
                fn_official_search_official_name?.text.toString()
            )
            jo.put(
                "phone",
                fn_phone_num?.text.toString().replace(" ", "")
            )
            jo.put("country_code", spinner1?.text.toString())
            jo.put(
                "email",
                fn_official_search_official_email?.text.toString().replace(" ", "")
            )
            if (shouldSendImageToServer) {
                jo.put("avatar", bitEnc)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jo.toString()
    }

    /**
     * Wires two lists: search results in fn_official_search_recycleview via OfficialAdapter2, and
     * the paged saved officials in recyclerview_savedOfficials via OfficialListAdapter. Tapping a
     * selected row deselects it. Tapping an unselected row opens a role sheet, and the selection
     * is only made when that sheet is confirmed.
     */
    private fun setupOfficialLists() {

        val official_search_recycleview =
            findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)
        official_search_recycleview.layoutManager= LinearLayoutManager(
            this
        )
        officialSearchListAdapterForMatch = OfficialAdapter2(
            this,
            object : OfficialAdapter2.OnOfficialClickListener {
                // Deselect path: undo the count and role counters, post a remove event, clear the
                // mark in both adapters, and drop the first entry with the same userId from
                // officialSelectedListItem. After an Umpire match the role is already null when
                // the Scorer check runs, so only one counter changes.
                override fun onItemClick(item: OfficialItem, position: Int) {
                    if (item.isSelected) {
                        item.isSelected = false
                        numberOfOfficial -= 1
                        setNumberOfOfficial(numberOfOfficial)
                        if (item.role == "Umpire") {
                            selectUmpire--
                            item.role = null
                        }
                        if (item.role == "Scorer") {
                            selectScorer = selectScorer!! - 1
                            item.role = null
                        }
                        createofficialsListAdapterForMatch?.notifyItemChanged(
                            position
                        )
                        EventBus.getDefault().post(OfficialChangedEvent(item, "remove"))

                        // userId must be non-null here; !! throws otherwise.
                        officialSearchListAdapterForMatch?.deselectOfficial(item.userId!!)
                        createofficialsListAdapterForMatch?.deselectItem(item.userId!!)
                        for (i in officialSelectedListItem.indices) {
                            if (item.userId == officialSelectedListItem[i].userId) {
                                officialSelectedListItem.removeAt(i)
                                break
                            }
                        }

                        // At zero the badge is hidden; the next line writes the count either way.
                        if (numberOfOfficial == 0) {
                            hideSelectedCount()
                        }
                        findViewById<TextView>(ViewIds.officials_number).text =
                            "" + numberOfOfficial.toString().trim { it <= ' ' }
                    } else {
                        showSearchRoleSheet(position, item)
                    }
                }
            }
        )

        findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)?.adapter =
            officialSearchListAdapterForMatch

        val searchLayoutManager =
            findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)?.layoutManager as LinearLayoutManager?

        findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Pages the main search like the dialog list, but with searchpage and the text
            // currently in serachOfficials. totalItemCount and lastVisibleItem are shared with the
            // other lists' listeners and are overwritten on every scroll of any of them.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = searchLayoutManager!!.itemCount
                lastVisibleItem = searchLayoutManager.findLastVisibleItemPosition()

                if (totalItemCount <= lastVisibleItem + visibleThreshold && searchshouldLoadNextPage) {
                    searchpage++
                    searchOfficials(findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString(), searchpage)
                    searchshouldLoadNextPage = false
                }
            }
        })

        // Saved list whose rows come from fetchOfficials pages and whose selection mirrors
        // officialSelectedListItem.
        val rv =
            findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials)
        rv.layoutManager = LinearLayoutManager(
            this
        )
        createofficialsListAdapterForMatch = OfficialListAdapter(
            this,
            object : OfficialListAdapter.OnItemClickListener {
                // Same deselect steps as the search list, with the count changed after the row
                // refresh; an unselected row opens showListRoleSheet.
                override fun onItemClick(item: OfficialItem, position: Int) {
                    if (item.isSelected) {
                        item.isSelected = false
                        if (item.role == "Umpire") {
                            selectUmpire--
                            item.role = null
                        }
                        if (item.role == "Scorer") {
                            selectScorer = selectScorer!! - 1
                            item.role = null
                        }
                        createofficialsListAdapterForMatch?.notifyItemChanged(position)
                        numberOfOfficial -= 1
                        setNumberOfOfficial(numberOfOfficial)
                        EventBus.getDefault().post(OfficialChangedEvent(item, "remove"))

                        officialSearchListAdapterForMatch?.deselectOfficial(item.userId!!)
                        createofficialsListAdapterForMatch?.deselectItem(item.userId!!)
                        for (i in officialSelectedListItem.indices) {
                            if (item.userId == officialSelectedListItem[i].userId) {
                                officialSelectedListItem.removeAt(i)
                                break
                            }
                        }
                        if (numberOfOfficial == 0) {
                            hideSelectedCount()
                        }

                        findViewById<TextView>(ViewIds.officials_number).text = "" + numberOfOfficial.toString().trim { it <= ' ' }
                    } else {
                        showListRoleSheet(position, item)
                    }
                }
            }
        )
        findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials).adapter = createofficialsListAdapterForMatch

        val layoutManager =
            findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials)?.layoutManager as LinearLayoutManager?

        findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Requests the next saved page when the user nears the end. For example, after page 2
            // loads with nextPageUrl set, scrolling close to the bottom sends page 3 and blocks
            // further requests until the response arrives.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = layoutManager!!.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    page += 1
                    fetchOfficials(page)
                    shouldLoadNextPage = false
                }
            }
        })
    }

    /**
     * Replaces the country adapter with one over newList; a null list is ignored. The listener
     * only dismisses the dialog when a country is chosen.
     */
    fun updateCountryList(newList: List<String>?) {
        if (newList != null) {
            countryCodeAdapter = CountryCodeAdapter(this, newList, "signup", object:
                CountryCodeSelectListener {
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
     * Filters the code list on every change. When the field becomes empty, the full countryCode
     * list is restored after the filter already ran with "", so the adapter is rebuilt twice.
     */
    fun setupCountrySearch() {
        searchCountry?.addTextChangedListener(object : TextWatcher {
            public override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Search for nation as letters entered in search field
                filterCountryCodes(s.toString())
                if (TextUtils.isEmpty(s)) {
                    updateCountryList(countryCode)
                }
            }

            public override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            public override fun afterTextChanged(s: Editable) {}
        })
    }


    /**
     * Switches the screen between the saved list and search results. More than one character hides
     * the saved list, shows and clears the results, and schedules searchOfficials 500 ms later on
     * the Timer thread. Empty text brings the saved list back. A single character changes nothing.
     */
    private fun setupSearchFieldWatcher() {
        val watcher :TextWatcher= object : TextWatcher {
            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                timer.cancel()
                // Hides the no-results message as soon as the query changes.
                findViewById<TextView>(ViewIds.no_dat_found).visibility = View.GONE
            }

            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            public override fun afterTextChanged(s: Editable?) {
                if (!findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString().startsWith(
                        " ")) {
                    if (findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString().length > 1) {
                        runOnUiThread {
                            findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials).visibility = View.GONE
                            findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials).visibility = View.GONE
                            findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview).visibility = View.VISIBLE
                            if (!(officialSearchListAdapterForMatch != null && officialSearchListAdapterForMatch!!.getItemCount() == 0)) {
                                officialSearchListAdapterForMatch?.clearOfficials()
                            }
                        }

                        // A new Timer is needed because the one cancelled in onTextChanged would
                        // throw on schedule.
                        timer = Timer()
                        searchpage = 1
                        timer.schedule(object : TimerTask() {
                            public override fun run() {
                                searchOfficials(
                                    findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString(),
                                    searchpage
                                )
                            }
                        }, 500)
                    }
                } else {
                    // Clearing a query that starts with a space fires this watcher again with
                    // empty text, which restores the saved list.
                    findViewById<AppCompatEditText>(ViewIds.serachOfficials).setText("")
                }

                if (findViewById<AppCompatEditText>(ViewIds.serachOfficials).text.toString().length == 0){
                    runOnUiThread {
                        findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials).visibility = View.VISIBLE
                        findViewById<RecyclerView>(ViewIds.recyclerview_savedOfficials).visibility = View.VISIBLE
                        findViewById<RecyclerView>(ViewIds.fn_official_search_recycleview).visibility = View.GONE
                    }
                }
            }
        }

        findViewById<AppCompatEditText>(ViewIds.serachOfficials).addTextChangedListener(watcher)
    }

    /**
     * Chooses an action by comparing the tapped label. If the permission check fails, nothing is
     * launched here; the 123 and 200 branches of onRequestPermissionsResult open the camera or
     * gallery once both results come back granted.
     */
    private fun showPhotoChoiceDialog() {
        val items = arrayOf("Take Photo", "Choose Photo From Library")

        val builder = AlertDialog.Builder(this)
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->

            if (items[item] == "Take Photo") {
                if (checkCameraPermission(this)) {
                    openCamera()
                }

            } else if (items[item] == "Choose Photo From Library") {
                if (checkStoragePermission(this)) {
                    openGallery()
                }
            }
        })
        builder.show()
    }

    /**
     * Without READ_PHONE_STATE it only requests the permission and leaves spinner1 as it is. The
     * dial code is filled in once the RECORD_REQUEST_CODE result is granted.
     */
    private fun prefillCountryCode() {

        dismissProgressDialog()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPhonePermission()
        } else {
            spinner1?.text = "+" + dialCodeFromSim
        }
    }

    /**
     * Shows the badge with the current count; it is called whenever a selection makes
     * numberOfOfficial positive.
     */
    private fun showSelectedCount() {
        val selectedCount =
            findViewById<RelativeLayout>(ViewIds.official_selected_count_layout)
        selectedCount.visibility = View.VISIBLE
        val officialsNumber =
            findViewById<TextView>(ViewIds.officials_number)
        officialsNumber.text = "" + numberOfOfficial.toString().trim { it <= ' ' }
    }

    /**
     * Creates a new country dialog on each call. countryCode is set here from R.array.country_code
     * and stays the full list that filterCountryCodes searches and that an empty query restores.
     * requireNonNull throws if the dialog has no window.
     */
    private fun showCountryCodeDialog() {

        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.country_code)


        val window = Objects.requireNonNull<Window>(dialog!!.window)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val countryArray = getResources().getStringArray(R.array.country_code)


        // Arrays.asList gives a fixed-size list backed by the array, and the list is only ever
        // read.
        countryCode = Arrays.asList(*countryArray)
        searchCountry = dialog!!.findViewById(R.id.searchCountry)
        countryRecycle = dialog!!.findViewById(R.id.countryRecycle)
        countryRecycle?.layoutManager = LinearLayoutManager(this)
        countryCodeAdapter = CountryCodeAdapter(this, countryCode, "signup", object:
            CountryCodeSelectListener {
            override fun onCountrySelected(context: Context?) {
                if (dialog != null && context != null) {
                    dialog?.dismiss()

                }
            }
        })
        countryRecycle?.itemAnimator = DefaultItemAnimator()
        countryRecycle?.adapter = countryCodeAdapter
        setupCountrySearch()

        val crossDiloag = dialog!!.findViewById<ImageView>(R.id.countryCross)
        crossDiloag.setOnClickListener {
            dialog?.dismiss()
        }
        val text = dialog!!.findViewById<TextView>(R.id.countryText)
        dialog!!.show()
    }


    /**
     * Sends the saved-officials GET for one page with tag "get_all_officials", which the three
     * callbacks switch on. When offline, no request is made and only the refresh spinner is
     * stopped.
     */
    private fun fetchOfficials(page: Int) {
        if (isNetworkAvailable(this)) {
            val fetchUrl = page.officialsPageUrl()
            ServerRequest(
                this,
                Request.Method.GET,
                fetchUrl,
                "get_all_officials",
                this,
                RequestHelper.getHeaders()
            )
        } else {
            val swipeRefreshLayout =
                    findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * The subscribers below receive events only while the activity is started; sticky events
     * posted in between are delivered on the next register.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Sends the main search request for one page; results go to the SEARCH_OFFICIAL_OLD branches.
     * When offline it does nothing.
     */
    private fun searchOfficials(s: String, page: Int) {
        if (isNetworkAvailable(this)) {
            val fetchUrl = s.officialsSearchUrl(page)
            ServerRequest(
                this,
                Request.Method.GET,
                fetchUrl,
                "SEARCH_OFFICIAL_OLD",
                this,
                RequestHelper.getHeaders()
            )
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast. A name is always required.
     * Without a picked user (searchData null), a phone is required and must be 6 to 14 characters
     * long, counted before buildOfficialJson strips spaces: "98765 43210" is 11 and passes, while
     * "12345" fails. A non-empty email must match Patterns.EMAIL_ADDRESS after trimming.
     */
    private fun validateOfficialForm(): Boolean {


        if (fn_official_search_official_name?.text.isNullOrBlank() || fn_official_search_official_name?.text.isNullOrEmpty()) {
            showWarningToast("Official name is mandatory")
            return false
        } else if (searchData == null) {
            // fn_phone_num is set by showAddOfficialSheet, which is the only place the submit
            // button leading here is wired.
            if (fn_phone_num!!.text.isNullOrBlank() || fn_phone_num!!.text!!.isEmpty()) {
                showShortToast("Mobile Number is mandatory")
                return false
            } else if (fn_phone_num!!.text.isNullOrBlank()) {
                showShortToast("Mobile Number is mandatory")
                return false
            }
        }

        val email = fn_official_search_official_email?.text.toString()
        if (email.length != 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                showShortToast("Please enter valid email address!")
                return false
            }
        }

        if (searchData == null) {
            if (fn_phone_num!!.text.toString().isNotEmpty()) {
                if (fn_phone_num?.text.toString().length in 6..14) {
                    return true
                } else {
                    showWarningToast("Enter valid mobile number")
                    return false
                }
            }
        }

        return true
    }


    /**
     * Only a form that passes validation is serialised and posted.
     */
    private fun saveButtonPressed() {

        if (validateOfficialForm()) {

            val officialObj = buildOfficialJson()

            addOfficial(officialObj)

        }
    }

    /**
     * POSTs the JSON body with tag "add_official"; unlike the GET helpers, it does not check the
     * network first.
     */
    private fun addOfficial(officialObj: String) {
        val fetchUrl = addUserOfficialUrl()
        ServerRequest(
            this,
            Request.Method.POST,
            fetchUrl,
            "add_official",
            this,
            RequestHelper.getHeaders(),
            officialObj
        )
    }

    /**
     * Restarts the saved list from page 1. isRefresh suppresses the blocking "Loading.." dialog,
     * since the swipe spinner already shows progress. This also runs when an OfficialAddedEvent
     * arrives.
     */
    override fun onRefresh() {
        isLoading = false
        isRefresh = true
        page = 1
        // Clears only a non-empty list; a null adapter makes the safe call a no-op.
        if (!(createofficialsListAdapterForMatch != null && createofficialsListAdapterForMatch!!.getItemCount() == 0)) {
            createofficialsListAdapterForMatch?.clearItems()
        }
        fetchOfficials(1)
    }

    /**
     * Matches the query as a case-insensitive substring of each trimmed, lowercased entry, keeping
     * matching entries in their original form. For example, "AB" matches " xabc" because both
     * sides compare in lowercase. countryCode must already be set by showCountryCodeDialog.
     */
    fun filterCountryCodes(countryText: String) {
        val filteredNames= ArrayList<String>()


        for(i in countryCode!!.indices){
            val v = countryCode!![i].toLowerCase().trim { it <= ' ' }
            if(v.contains(countryText.toLowerCase())){
                filteredNames.add(countryCode!![i])
            }
        }
        updateCountryList(filteredNames)
    }

    /**
     * Shows progress per tag. The blocking dialog for the saved list appears only for a plain
     * load, not while a page footer is pending or during a swipe refresh.
     */
    @SuppressLint("NewApi")
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "get_all_officials" -> {
                if (!isLoading && !isRefresh) {
                    showProgressDialog("Loading..")
                }
            }
            "add_official" -> {
                if(!addOfficialInTournament){
                    showProgressDialog("Adding Official...")
                }else{
                    showProgressDialog("Please wait...")
                }
            }

            "SEARCH_TAG_BY_TAG" -> {
                if(!isLoading) {
                    runOnUiThread {
                            searchprogresslayout?.visibility = View.VISIBLE
                    }
                }
            }

            "SEARCH_OFFICIAL_OLD" -> {

                // The callback restarts the animated line each time it ends, so it keeps looping
                // until a response handler hides iv_line. Animatable2 callbacks need API 23, hence
                // the suppression.
                runOnUiThread {
                    findViewById<ImageView>(ViewIds.iv_line).visibility = View.VISIBLE
                    val start = findViewById<ImageView>(ViewIds.iv_line).background as AnimatedVectorDrawable
                    start.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                                start.start()

                        }
                    })
                    start.start()
                }
            }
        }
    }

    /**
     * Per-tag failure handling: each branch maps the error to a toast via showError and undoes the
     * progress it started in onRequestStarted.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "get_all_officials" -> {
                // A failed saved-list load closes the dialog and stops the swipe spinner; paging
                // state is not changed here.
                hideKeyboard()
                showError(error)
                cancelProgressDialog()

                findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials).isRefreshing =
                    false
            }
            "SEARCH_TAG_BY_TAG" -> {
               showError(error)

                    searchprogresslayout?.visibility = View.GONE
            }

            "SEARCH_OFFICIAL_OLD" -> {
                hideKeyboard()
                showError(error)
                // Hides the looping progress line started in onRequestStarted.
                findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE

            }
            "add_official" -> {
                showError(error)
                cancelProgressDialog()
            }
        }
    }

    /**
     * Per-tag success handling. Both official-list tags follow the same steps: remove a pending
     * footer, pre-assign roles from the tournament, append rows, reapply the selection, then arm
     * paging when nextPageUrl is present. Status "1" means data, and "0" means a message to show.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {

        when (tag) {
            "get_all_officials" -> {
                val mData = response as? OfficialListResponse
                if (mData != null) {
                    // Compared against the text "1", ignoring case.
                    if (mData.status.equals("1", true)) {
                        val officialCount = mData.data.data.size
                        cancelProgressDialog()

                        // A footer is present only when the previous page announced a next one, so
                        // it is removed before the new rows are appended below it.
                        if (isLoading) {
                            createofficialsListAdapterForMatch?.removeLoadingFooter()
                        }

                        // For each fetched official, copies the role of the tournament's
                        // first-match official with the same user id, and marks a Scorer as
                        // already chosen. matches must not be empty when present, since get(0) on
                        // an empty list throws.
                        for (i in 0 until officialCount) {
                            if (tournamentDetails != null) {
                                if (tournamentDetails?.matches?.get(0) != null) {
                                    val officials = tournamentDetails?.matches?.get(0)?.official
                                    if (officials != null) {
                                        for (j in officials.indices) {
                                            if (mData.data?.data!![i].userId == officials[j].user_id.toInt()) {
                                                mData.data?.data!![i]?.role = officials[j].role
                                                if (officials[j].role == "Scorer") {
                                                    selectScorer = 1
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            createofficialsListAdapterForMatch?.addItem(mData.data.data[i])
                        }
                        // Reapplies earlier selections, so rows picked on previous pages or before
                        // a refresh stay marked.
                        if (officialSelectedListItem != null) {
                            if (officialSelectedListItem.size != 0) {
                                createofficialsListAdapterForMatch?.markSelected(officialSelectedListItem)
                            }
                        }

                        if (mData.data != null) {
                            // A next page arms the scroll listener, sets isLoading and adds a
                            // footer that the next success removes first.
                            if (mData.data?.nextPageUrl != null) {
                                shouldLoadNextPage = true
                                isLoading = true
                                createofficialsListAdapterForMatch?.addLoadingFooter()
                            } else {
                                shouldLoadNextPage = false
                            }
                        }

                        val officialSwipeContainer =
                            findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
                        if (officialSwipeContainer != null && officialSwipeContainer.isRefreshing) {
                            officialSwipeContainer.isRefreshing = false
                        }
                    }

                    // Status "0" shows the server message and stops the refresh spinner without
                    // touching the list.
                    if (mData.status.equals("0", true)) {

                        cancelProgressDialog()
                        showSuccessToast(mData.message)

                        val officialSwipeContainer =
                            findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
                        if (officialSwipeContainer != null && officialSwipeContainer.isRefreshing) {
                            officialSwipeContainer.isRefreshing = false
                        }
                    }
                } else {
                    // A response that is not an OfficialListResponse is treated as a failure:
                    // generic toast, footer removed, progress stopped.
                    showSuccessToast("Something went wrong...!")
                    if (isLoading) {
                        createofficialsListAdapterForMatch?.removeLoadingFooter()
                    }
                    cancelProgressDialog()
                    val officialSwipeContainer =
                            findViewById<SwipeRefreshLayout>(ViewIds.fn_swiperefresh_saved_officials)
                    if (officialSwipeContainer != null && officialSwipeContainer.isRefreshing) {
                        officialSwipeContainer.isRefreshing = false
                    }
                }
            }

            "SEARCH_TAG_BY_TAG" -> {
                // Results for the dialog user search. A fresh query (isLoading false, page 1)
                // removes the last row and then clears the list; a later page (isLoading true)
                // removes only the footer and appends.
                val searchResult = response as? SearchResponse
                if (searchResult != null) {
                    if (searchResult.status != null && searchResult.status == "1") {
                        no_user_found?.visibility = View.GONE
                        if (isLoading) searchOfficialInDialog?.removeLastItem()
                        if (searchpageinbottomdialog == 1 && !isLoading) {
                            searchOfficialInDialog?.removeLastItem()
                        }
                        if (!isLoading) {
                            if ((searchOfficialInDialog?.getItemCount() ?: 0) > 0) {
                                searchOfficialInDialog?.clearItems()
                            }
                        }

                        // An empty page shows no_user_found, including a later page that comes
                        // back empty.
                        if (searchResult.data.data.size != 0) {
                            for (i in 0..searchResult.data.data.size - 1) {
                                searchOfficialInDialog?.addItem(searchResult.data.data[i])
                            }
                        } else {
                            no_user_found?.visibility = View.VISIBLE
                        }


                        if (searchResult.data != null) {
                            // nextPageUrl is checked against both null and the text "null".
                            if (searchResult.data.nextPageUrl != null && searchResult.data.nextPageUrl != "null") {
                                searchshouldLoadNextPageInDialog = true
                                isLoading = true
                                searchOfficialInDialog?.addLoadingFooter()
                            } else {
                                searchshouldLoadNextPageInDialog = false
                            }
                        }
                    }

                    // The progress row is hidden for any non-null response, whatever its status.
                    searchprogresslayout?.visibility = View.GONE
                }
            }
            "SEARCH_OFFICIAL_OLD" -> {
                // Results for the main search, handled like the saved list but through
                // OfficialAdapter2 and searchshouldLoadNextPage.
                val mData = response as? OfficialListResponse
                if (mData != null) {
                    if (mData.status.equals("1", true)) {
                        val officialCount = mData.data.data.size
                        // Stops the looping progress line and hides the no-data view before rows
                        // are appended.
                        findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
                        findViewById<TextView>(ViewIds.no_dat_found).visibility = View.GONE

                        if (isLoading) {
                            officialSearchListAdapterForMatch?.removeLoading()
                        }

                        for (i in 0 until officialCount) {
                            if (tournamentDetails != null) {
                                if (tournamentDetails?.matches?.get(0) != null) {
                                    val officials = tournamentDetails?.matches?.get(0)?.official
                                    if (officials != null) {
                                        for (j in officials.indices) {
                                            if (mData.data?.data!![i].userId == officials[j].user_id.toInt()) {
                                                mData.data?.data!![i]?.role = officials[j].role
                                                if (officials[j].role == "Scorer") {
                                                    selectScorer = 1
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            officialSearchListAdapterForMatch?.addOfficial(mData.data.data[i])
                        }

                        if (officialSelectedListItem != null) {
                            if (officialSelectedListItem.size != 0) {
                                officialSearchListAdapterForMatch?.updateSelection(officialSelectedListItem)
                            }
                        }

                        if (mData.data != null) {
                            if (mData.data?.nextPageUrl != null) {
                                searchshouldLoadNextPage = true
                                isLoading = true
                                officialSearchListAdapterForMatch?.showLoading()
                            } else {
                                searchshouldLoadNextPage = false
                            }
                        }
                    }
                    // Status "0" shows the server message and the no-data view.
                    if (mData.status.equals("0", true)) {
                        showSuccessToast(mData.message)
                        findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
                        findViewById<TextView>(ViewIds.no_dat_found).visibility = View.VISIBLE
                    }
                } else {
                    showSuccessToast("Something went wrong...!")
                    if (isLoading) {
                        officialSearchListAdapterForMatch?.removeLoading()
                    }
                    findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
                }
            }

            "add_official" -> {
                // On status 1, the form sheet is dismissed (or the activity is finished when
                // addOfficialInTournament is set) and a sticky OfficialAddedEvent is posted. This
                // activity's own subscriber receives that event and refreshes the saved list.
                // Status 0 only shows the server message and leaves the sheet open.
                val addResponse = response as? AddOfficialResponse
                if (addResponse != null) {
                    if (addResponse.status == 1) {
                        cancelProgressDialog()
                        showErrorToast(addResponse.message)
                        if (!addOfficialInTournament) {
                            mBottomSheetDialog?.dismiss()
                        } else {
                            finish()
                            addOfficialInTournament = false
                        }
                        EventBus.getDefault().postSticky(OfficialAddedEvent())

                    } else if (addResponse.status == 0) {
                        cancelProgressDialog()
                        showSuccessToast(addResponse.message)
                    }

                } else {
                    cancelProgressDialog()
                    showSuccessToast("Something went wrong")
                }
            }

        }
    }

    /**
     * Maps the Volley error type to a toast. TimeoutError and NoConnectionError are tested before
     * NetworkError, because NoConnectionError is a NetworkError subclass and would otherwise get
     * the network text. A null error falls through to the generic text.
     */
    private fun showError(error: VolleyError?) {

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
        } else
            showSuccessToast("Something Went Wrong!")

    }


    /**
     * Pause the dialog search waits for before sending a request.
     */
    private val delay: Long = 1000 //milliseconds
    /**
     * Runs delay ms after the last qualifying edit, and any newer keystroke removes it before it
     * runs. The check needs the current time to exceed last_text_edit + 500: with an edit at
     * 10,000 ms and a run at about 11,000 ms, 11,000 > 10,500, so page 1 of the query is
     * requested.
     */
    private val input_finish_checker = object : Runnable {
                override fun run() {

                    if (System.currentTimeMillis() > last_text_edit + delay - 500) {

                        searchpageinbottomdialog = 1
                        searchTagByTag(serachOfficialsToAddInList?.text.toString(),  searchpageinbottomdialog)
                    }
                }
    }

    /**
     * Sends the user search for one page with tag "SEARCH_TAG_BY_TAG", routing results to the
     * dialog list. An UnsupportedEncodingException from the URL builder is only printed.
     */
    fun searchTagByTag(query: String, currentPage: Int) {

        var fetchUrl: String? = null
        try {
            fetchUrl = query.searchUserUrl(currentPage)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        ServerRequest(
            this,
            Request.Method.GET,
            fetchUrl,
            "SEARCH_TAG_BY_TAG",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Exposes the saved-officials adapter; it is null before setupOfficialLists and after
     * onDestroy.
     */
    fun getSavedOfficialsAdapter(): OfficialListAdapter? {
        return createofficialsListAdapterForMatch
    }

    /**
     * Delivered on the main thread, including a sticky event posted before this registration. Any
     * delivery triggers onRefresh, and the sticky copy is then removed, so the next onStart does
     * not refresh again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OfficialAddedEvent?) {
        if (event != null) {
            onRefresh()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(
            OfficialAddedEvent::class.java
        )
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Writes the chosen dial code into spinner1 when the form sheet exists. spinner1 is null
     * before the first sheet, so the code is dropped then. The sticky copy is removed afterwards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent?) {
        if (event != null) {
            spinner1?.text = event.countryCode.toString()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(
            CountryCodeEvent::class.java
        )
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Adds each official in the event to the count and to officialSelectedListItem, showing the
     * badge and marking a Scorer. Delivery is already on the main thread, so runOnUiThread runs
     * the block immediately. event.item must be non-null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OfficialsSelectedEvent?) {

        if (event != null) {
            runOnUiThread() {
                for (i in 0 until event.item!!.size) {
                    numberOfOfficial += 1
                    setNumberOfOfficial(numberOfOfficial)
                    if (numberOfOfficial > 0) {
                        showSelectedCount()
                    }
                    val item = event.item!![i]
                    if (item.role == "Scorer"){
                        selectScorer = 1
                    }
                    officialSelectedListItem.add(event.item!![i])
                }

            }
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(
                OfficialsSelectedEvent::class.java
        )
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * The setters and getter below only assign or return their field.
     */
    fun setSelectScorer(selectScorer: Int?) {
        this.selectScorer = selectScorer
    }

    fun setLastTextEdit(lastTextEdit: Long) {
        this.last_text_edit = lastTextEdit
    }

    fun setTimer(timer: Timer) {
        this.timer = timer
    }

    fun getDelay(): Long {
        return delay
    }

    /**
     * Role sheet for a saved-list row. role is local to this sheet, and only its confirm control
     * applies it. The umpire button is refused while numberOfOfficial equals 10, a limit counted
     * over all selected officials.
     */
    private fun showListRoleSheet(position: Int, item: OfficialItem) {
        mBottomSheetDialog = BottomSheetDialog(this)
        hideKeyboard()
        val sheetView = this.layoutInflater.inflate(R.layout.fn_add_scorer_or_empire, null)
        mBottomSheetDialog!!.setContentView(sheetView)
        mBottomSheetDialog!!.show()
        var role: String? = null

        val scorerbutton = sheetView.findViewById<Button>(R.id.scorerButton)
        val ompireButton = sheetView.findViewById<Button>(R.id.umpireButton)
        val addlayout = sheetView.findViewById<LinearLayout>(R.id.addlayout)
        ompireButton.setOnClickListener {
            if (numberOfOfficial == 10) {
                showSuccessToast("You reach maxmimum selection of umpire")
            } else {
                ompireButton.setBackgroundResource(R.drawable.round_button_view_ongoing)
                ompireButton.setTextColor(ContextCompat.getColor(this, R.color.white))
                ompireButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )
                selectUmpire += 1
                role = "Umpire"

                scorerbutton.setBackgroundResource(R.drawable.round_button_view1)
                scorerbutton.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                scorerbutton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
        }

        scorerbutton.setOnClickListener {

            scorerbutton.setBackgroundResource(R.drawable.round_button_view_ongoing)
            scorerbutton.setTextColor(ContextCompat.getColor(this, R.color.white))
            scorerbutton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0)
            role = "Scorer"

            ompireButton.setBackgroundResource(R.drawable.round_button_view1)
            ompireButton.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
            ompireButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_uncircle,
                0,
                0,
                0
            )

        }
        // Confirm requires a chosen role. It marks the row with that role, posts an add event,
        // updates the badge and the selection list, and reapplies the whole selection, including
        // this item, to the saved adapter.
        addlayout.setOnClickListener {
            if (role != null) {
                item.isSelected = true
                numberOfOfficial += 1
                setNumberOfOfficial(numberOfOfficial)
                item.role = role
                createofficialsListAdapterForMatch?.notifyItemChanged(position)
                EventBus.getDefault().post(OfficialChangedEvent(item, "add"))
                if (numberOfOfficial > 0) {
                    showSelectedCount()
                }
                officialSelectedListItem.add(item)

                if (officialSelectedListItem != null) {
                    if (officialSelectedListItem.size != 0) {
                        createofficialsListAdapterForMatch?.markSelected(officialSelectedListItem)
                    }
                }
                mBottomSheetDialog?.dismiss()

            } else {
                showWarningToast("Select atleast one option")
            }
        }
    }

    /**
     * Same flow as showListRoleSheet, but for a row of the search results. The confirm refreshes
     * that row in OfficialAdapter2 and reapplies the selection to the saved-list adapter, so both
     * lists agree.
     */
    private fun showSearchRoleSheet(position: Int, item: OfficialItem) {
        mBottomSheetDialog = BottomSheetDialog(this)
        hideKeyboard()
        val sheetView = this.layoutInflater.inflate(R.layout.fn_add_scorer_or_empire, null)
        mBottomSheetDialog!!.setContentView(sheetView)
        mBottomSheetDialog!!.show()
        var role: String? = null


        val scorerbutton = sheetView.findViewById<Button>(R.id.scorerButton)
        val ompireButton = sheetView.findViewById<Button>(R.id.umpireButton)
        val addlayout = sheetView.findViewById<LinearLayout>(R.id.addlayout)
        ompireButton.setOnClickListener {
            if (numberOfOfficial == 10) {
                showSuccessToast("You reach maxmimum selection of umpire")
            } else {
                ompireButton.setBackgroundResource(R.drawable.round_button_view_ongoing)
                ompireButton.setTextColor(ContextCompat.getColor(this, R.color.white))
                ompireButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )
                selectUmpire += 1
                role = "Umpire"

                scorerbutton.setBackgroundResource(R.drawable.round_button_view1)
                scorerbutton.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                scorerbutton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
        }

        scorerbutton.setOnClickListener {

            scorerbutton.setBackgroundResource(R.drawable.round_button_view_ongoing)
            scorerbutton.setTextColor(ContextCompat.getColor(this, R.color.white))
            scorerbutton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0)
            role = "Scorer"

            ompireButton.setBackgroundResource(R.drawable.round_button_view1)
            ompireButton.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
            ompireButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_uncircle,
                0,
                0,
                0
            )

        }
        addlayout.setOnClickListener {
            if (role != null) {
                item.isSelected = true
                numberOfOfficial += 1
                setNumberOfOfficial(numberOfOfficial)
                item.role = role
                officialSearchListAdapterForMatch?.notifyItemChanged(position)
                EventBus.getDefault().post(OfficialChangedEvent(item, "add"))
                if (numberOfOfficial > 0) {
                    showSelectedCount()
                }
                officialSelectedListItem.add(item)

                if (officialSelectedListItem != null) {
                    if (officialSelectedListItem.size != 0) {
                        createofficialsListAdapterForMatch?.markSelected(officialSelectedListItem)
                    }
                }
                mBottomSheetDialog?.dismiss()

            } else {
                showWarningToast("Select atleast one option")
            }
        }


    }

    /**
     * Codes 123 and 200 need both of two results granted. PERMISSION_GRANTED is 0 and
     * PERMISSION_DENIED is -1, so the sum is 0 only when both are granted; for example, 0 + -1 =
     * -1 shows the toast. RECORD_REQUEST_CODE needs only the first result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            123 -> {
                if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    ToastUtils.showToast("Please Provide Permissions Camera Captured Images.")
                }
            }

            200 -> {
                if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()

                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
            }
        }

        // A separate when, so the phone-permission result is checked independently of the media
        // branches.
        when (requestCode) {
            RECORD_REQUEST_CODE -> {

                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    spinner1?.text = "+" + dialCodeFromSim
                }
            }
        }

    }


    /**
     * Finds the dial code for the SIM's country. Each R.array.CountryCodes entry is split on
     * commas: the part before the first comma is the code, and the second part is compared with
     * the upper-cased SIM ISO. For example, entry "12,ZZ" with SIM "zz" returns "12". Every entry
     * needs a comma, or c[1] throws. Without a match it returns the fallback "91", and callers add
     * the "+" prefix.
     */
    val dialCodeFromSim: String
        get() {
            var code = "91"
            dismissProgressDialog()
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso.toUpperCase()
            dismissProgressDialog()
            val cc_id_nm = resources.getStringArray(R.array.CountryCodes)
            for (cc in cc_id_nm) {
                val c = cc.split(",")
                if (c[1].trim { it <= ' ' } == simCountry.trim { it <= ' ' }) {
                    code = c[0]
                    break
                }
            }
            //Now, we get the Country code in the sim card.
            return code
        }

}

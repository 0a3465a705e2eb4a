/*
 * Lists, adds and removes a team's staff through server calls. The responses of all these calls
 * come back to the single ApiCallback methods, which tell them apart by tag strings such as
 * "get_staff_tag", "staff_role", "DELETE_STAFF_TAG", "get_staff_role_tag" and "SEARCH_TAG_BY_TAG".
 * Once the activity is created, the staff list is paged into a RecyclerView, and a scroll listener
 * asks for the next page while the last response reported more. A sticky AddStaffClickEvent opens
 * a bottom-sheet form that loads roles, sets a country code and can be prefilled from a user
 * search sheet; saving validates, builds JSON, posts it and then reloads page one. Deleting goes
 * through a confirm dialog and removes the row at the remembered adapter position.
 */
package com.garbeza.upca.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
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
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.adapters.StaffAdapter
import com.garbeza.upca.adapters.UserListAdapter
import com.garbeza.upca.events.AddStaffClickEvent
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.extras.SpacingItemDecoration
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.CountryCodeSelectListener
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.model.response.search.SearchResponse
import com.garbeza.upca.model.response.staff.AddStaffResponse
import com.garbeza.upca.model.response.staffrole.StaffRoleResponse
import com.garbeza.upca.model.response.team.StaffResponse
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SearchUrls
import com.garbeza.upca.urls.StaffUrls
import com.garbeza.upca.urls.TeamUrls2
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.ParcelableItem

import de.hdodenhof.circleimageview.CircleImageView

import es.dmoral.toasty.Toasty

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.Timer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is its own ApiCallback for every request it sends, so onRequestStarted,
 * onRequestSuccess and onRequestError each switch on the tag string given to ServerRequest; a new
 * request type needs matching branches in all three.
 */
class AddStaffFragment :
    CommonFragment(),
    ApiCallback,
    View.OnClickListener {

    /**
     * Search sheet opened from the add form; both its back button and a picked row dismiss it.
     */
    var mSearchBottomSheetDialog: BottomSheetDialog? = null
        private set
    /**
     * Shown when a search page is empty, or with the server's message when the search status is
     * "0".
     */
    private var no_user_found: AppCompatTextView? = null
    private var searchCountry: EditText? = null
    /**
     * Progress row inside the search sheet; it is shown when a search starts while isLoading is
     * false, and hidden after every non-null search response and every search error.
     */
    var searchprogresslayout: LinearLayout? = null
        private set
    /**
     * Adapter for search results; it is set to null once a user is picked, after which the safe
     * calls in the search success branch skip their list updates.
     */
    var searchOfficialInDialog: UserListAdapter? = null
    private var addStaffAdapter: StaffAdapter? = null
    private var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Position from the last delete click in the staff list; the delete success branch removes
     * this index, so it must still match staffList when the response arrives.
     */
    var adapterPosition: Int? = null
    private var countryRecycle: RecyclerView? = null
    private var niceSpinner: AppCompatSpinner? = null
    /**
     * User picked in the search sheet; buildStaffJson sends its userId as user_id, and
     * reopenAddStaffDialog clears it so each new form starts without one.
     */
    var searchData: SearchResponse.SearchData.SearchOfficial? = null
    var fn_official_search_official_name: EditText? = null
        private set
    var fn_official_search_official_email: EditText? = null
        private set
    var fn_phone_num: EditText? = null
        private set
    /**
     * Country code label; it holds "+" plus the result of getPhoneCode, or the text from a
     * CountryCodeEvent, and buildStaffJson drops its first character.
     */
    private var spinner1:TextView?=null
    private var countryCodeAdapter:CountryCodeAdapter?=null
    private var staff_form: LinearLayout? = null
    /**
     * True while a loading footer sits at the end of the staff list, so the next get_staff_tag
     * success removes the footer before adding rows.
     */
    private var isLoadingList:Boolean = false
    /**
     * Gate for the staff scroll listener: it is set true only when a page reports hasMore, and
     * cleared as soon as the next page is requested, so one burst of scrolling sends one request.
     */
    var shouldLoadingData = false
    /**
     * Spinner position of the chosen role; position 0 is the "Staff Role Selection" placeholder.
     */
    var staffStyle:Int = 0
    /**
     * Team passed in through newInstance; fetchStaffPage needs its id, and buildStaffJson sends
     * that id as team_id.
     */
    private var teamObject: TeamDetailResponse.TeamInfo? = null
    /**
     * When true, buildStaffJson sends the team's userId as user_id, unless a searched user's id
     * replaces it.
     */
    private var add_new_staff:Boolean = false
    /**
     * Current page of the staff list; a successful response while this is 1 clears staffList
     * before the new rows are added.
     */
    var currentPageStaff = 1
    /**
     * Request code for READ_PHONE_STATE, matched again in onRequestPermissionsResult.
     */
    private val RECORD_REQUEST_CODE = 101
    private var isRefresh = false
    var dialog: Dialog? = null
        private set
    private var fn_team_image: CircleImageView?=null
    private var fileUri: Uri? =null
    private var shouldSendImageToServer = false
    private var playerImage64: String? = null
    /**
     * How near the end of a list the next page starts loading: with 20 items and the last visible
     * row at position 15, 20 <= 15 + 5 triggers a load.
     */
    var visibleThreshold = 5
         private set
    /**
     * Shared by the staff list and search list scroll listeners; each listener overwrites both
     * values before its own check.
     */
    var lastVisibleItem = 0
    var totalItemCount = 0
    private var searchpage:Int = 1
    var selectedStaffRole: String? = null
    /**
     * Gate for paging the search sheet; it is set when a response has a next page URL and cleared
     * once that page is requested.
     */
    var searchshouldLoadNextPageInDialog:Boolean = false
    /**
     * Page number in the search sheet, incremented before each next-page request.
     */
    var searchpageinbottomdialog:Int = 1
    /**
     * Set true once a search response reports a next page; while it is true, starting a search no
     * longer shows the progress row, and a success removes the last item instead of clearing the
     * list.
     */
    var isLoading:Boolean = false
    /**
     * Full country list, read from resources when the picker opens; filterCountries searches it
     * and an empty query restores it.
     */
    var countryCode: List<String>? = null
        private set

    /**
     * Backing list handed to StaffAdapter; rows are added through the adapter, and on delete they
     * are removed from this list directly.
     */
    private var staffList:MutableList<StaffResponse.StaffMember> = arrayListOf()

    var timer = Timer()

    /**
     * Spinner entries: the placeholder "Staff Role Selection" at index 0, followed by the roles
     * from the server.
     */
    private var staffRoleList:MutableList<String> = arrayListOf()

    /**
     * Sticky, so a code posted before the onStart registration is still delivered; the event is
     * then removed, so the next registration does not deliver it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(countryCodeEvent: CountryCodeEvent?) {

        countryCodeEvent?.let {
            spinner1?.text = it.countryCode.toString()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(CountryCodeEvent::class.java)
        if(stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Opens a fresh add form for a sticky AddStaffClickEvent, then removes the event so that
     * coming back to the fragment does not reopen the form.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(addStaffClickEvent: AddStaffClickEvent?) {

        if (addStaffClickEvent != null) {
            reopenAddStaffDialog()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(AddStaffClickEvent::class.java)
        if(stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Reads the team that newInstance stored under "teamObject"; a fragment created without it
     * leaves teamObject null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            teamObject = it.getSerializable("teamObject") as TeamDetailResponse.TeamInfo?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_staff_fragment_kotlin, container, false)
    }

    /**
     * Builds the add form as a bottom sheet and binds its fields and buttons, sets the dial code
     * and starts the roles request; the spinner gets its adapter only when that request succeeds.
     */
    private fun showAddStaffDialog(){

        mBottomSheetDialog = BottomSheetDialog(ContextThemeWrapper(context, R.style.DialogSlideAnim))
        val sheetView = requireActivity().layoutInflater.inflate(R.layout.fn_staff_player, null)
        mBottomSheetDialog?.setContentView(sheetView)
        mBottomSheetDialog?.setOnShowListener(BottomSheetShowListener(sheetView))
        mBottomSheetDialog?.show()

        staff_form = sheetView.findViewById<View>(R.id.staff_form) as? LinearLayout
        fn_official_search_official_name = sheetView.findViewById<View>(R.id.fn_official_search_official_name) as? EditText
        fn_official_search_official_email = sheetView.findViewById<View>(R.id.fn_official_search_official_email) as? EditText
        fn_phone_num = sheetView.findViewById<View>(R.id.fn_phone_num) as? EditText
        spinner1 = sheetView.findViewById<View>(R.id.spinner1) as TextView
        spinner1?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                showCountryCodeDialog()
            }
        })
        val fn_add_official_in_list = sheetView.findViewById<View>(R.id.fn_add_official_in_list) as? Button
        fn_add_official_in_list?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                saveButtonPressed()
            }
        })

        // Asks for READ_PHONE_STATE when it is missing, otherwise sets the dial code at once; a
        // granted request sets it later in onRequestPermissionsResult.
        initPhoneCode()
        niceSpinner = sheetView.findViewById<View>(R.id.nice_spinner) as? AppCompatSpinner
        val searchUserInFunngange = sheetView.findViewById<View>(R.id.finduserinfunngagetext) as? TextView
        searchUserInFunngange?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                showSearchDialog()
            }
        })
        // Roles are fetched each time the form opens; the get_staff_role_tag success rebuilds
        // staffRoleList and the spinner.
        fetchStaffRoles()

    }

    /**
     * Puts a StaffAdapter over staffList, adds a spacing decoration of 45 and adds a scroll
     * listener for paging; it must run before fetchStaffPage, so the adapter exists when rows
     * arrive.
     */
    private fun setupStaffRecycler() {
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.fn_add_staff_recycleview)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        addStaffAdapter = StaffAdapter(requireContext(),
            staffList,
            object : StaffAdapter.OnDeleteClickListener{
                // The position is kept for the DELETE_STAFF_TAG success branch, which removes that
                // index once the server confirms.
                override fun onDeleteClick(staff: StaffResponse.StaffMember, position: Int) {
                showDeleteConfirmDialog(staff)
               adapterPosition = position
            }

        })

        requireView().findViewById<RecyclerView>(ViewIds.fn_add_staff_recycleview).addItemDecoration(SpacingItemDecoration(context, RecyclerView.VERTICAL, 45))
        view?.findViewById<RecyclerView>(ViewIds.fn_add_staff_recycleview)?.adapter = addStaffAdapter

        val linearLayoutManager = requireView().findViewById<RecyclerView>(ViewIds.fn_add_staff_recycleview).layoutManager as LinearLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.fn_add_staff_recycleview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // The next page is loaded when the last visible row is within visibleThreshold of
                // the end and the previous page reported more. The flag is cleared at once, so
                // scroll events that come before the response send no second request.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadingData) {
                    currentPageStaff++

                    fetchStaffPage(currentPageStaff)
                    shouldLoadingData = false
                }
            }
        })
    }

    private fun requestPhoneStatePermission() {
        requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), RECORD_REQUEST_CODE)
    }

    /**
     * Opens the user search sheet; StaffSearchTextWatcher is attached to the query field, results
     * arrive in the SEARCH_TAG_BY_TAG branch, and picking a row copies that user into the add
     * form.
     */
    private fun showSearchDialog(){
        mSearchBottomSheetDialog = BottomSheetDialog(requireContext(), R.style.DialogSlideAnim)
        val sheetView = requireActivity().layoutInflater.inflate(R.layout.fn_add_list_by_search, null)
        mSearchBottomSheetDialog?.setContentView(sheetView)
        mSearchBottomSheetDialog?.setOnShowListener(BottomSheetMeasureListener( sheetView))
        mSearchBottomSheetDialog?.show()
        val searchText = sheetView.findViewById<View>(R.id.searchtext) as TextView
        searchprogresslayout = sheetView.findViewById<View>(R.id.searchprogresslayout) as LinearLayout
        no_user_found = sheetView.findViewById<View>(R.id.no_user_found) as AppCompatTextView
        val backpressClosedialog = sheetView.findViewById<View>(R.id.fn_back_press_close_dialog) as AppCompatImageView
        backpressClosedialog.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                mSearchBottomSheetDialog?.dismiss()
            }
        })
        val serachOfficialsToAddInList = sheetView.findViewById<View>(R.id.serachOfficialsToAddInList) as AppCompatEditText
        serachOfficialsToAddInList.addTextChangedListener(StaffSearchTextWatcher(
            this,
            serachOfficialsToAddInList,
            searchText)
        )
        val listView = sheetView.findViewById<View>(R.id.fn_official_search) as RecyclerView
        listView.layoutManager = LinearLayoutManager(requireContext())
        searchOfficialInDialog = UserListAdapter(requireContext(), object : UserListAdapter.OnItemClickListener {
            // Copies the picked user into the form and skips the phone when it is null or the text
            // "null". Each field that ends up non-empty is disabled and greyed out, and
            // buildStaffJson sends the email only from a disabled field.
            override fun onItemClick(user: SearchResponse.SearchData.SearchOfficial?, position: Int) {
                user!!
                fn_official_search_official_name?.setText(user.name)
                fn_official_search_official_email?.setText(user.email)
                if(user.phone != null){
                    if(user.phone != "null"){
                        fn_phone_num?.setText(user.phone)
                    }
                }

                if(fn_official_search_official_name?.text?.isNotEmpty()!!){
                    fn_official_search_official_name?.isEnabled = false
                    fn_official_search_official_name?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray_opacity_20))
                }
                if(fn_official_search_official_email?.text?.isNotEmpty()!!){
                    fn_official_search_official_email?.isEnabled = false
                    fn_official_search_official_email?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray_opacity_20))
                }
                if(fn_phone_num?.text?.isNotEmpty()!!){
                    fn_phone_num?.isEnabled = false
                    fn_phone_num?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray_opacity_20))
                }
                // Kept for buildStaffJson, which sends its userId as user_id.
                searchData = user
                mSearchBottomSheetDialog?.dismiss()
                // The sheet is closed, so the adapter and the layout manager are dropped from the
                // list view.
                searchOfficialInDialog = null
                listView.layoutManager = null
            }
        })

        listView.adapter = searchOfficialInDialog

        val linearLayoutManager = listView.layoutManager as LinearLayoutManager
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Same threshold rule as the staff list; the next search page is requested with
                // the current query text only when the list already has items and the last
                // response had a next page URL.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && searchshouldLoadNextPageInDialog) {
                    if(searchOfficialInDialog?.getItemCount()!! > 0) {
                        searchpageinbottomdialog++
                        searchByTag(serachOfficialsToAddInList.text.toString(), searchpageinbottomdialog)
                        searchshouldLoadNextPageInDialog = false

                    }
                }
            }
        })

    }

    /**
     * Binds staffRoleList to the role spinner; the chosen text decides the role code in
     * buildStaffJson and the placeholder check in validateForm.
     */
    private fun setupRoleSpinner() {

        val adapter: ArrayAdapter<*> =  ArrayAdapter(requireContext(), R.layout.spinner_item, staffRoleList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        niceSpinner?.adapter = adapter

        niceSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedStaffRole = parent?.getSelectedItem() as String
                staffStyle = position

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

                selectedStaffRole = null

            }
        }
    }

    /**
     * Shows a progress dialog for the roles, delete and add requests, which the matching success
     * or error branch hides; get_staff_tag shows none, and search shows the sheet's progress row
     * instead.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "get_staff_role_tag" -> FontUtils.showProgressDialog(
                requireContext(),
                "Loading"
            )
            "SEARCH_TAG_BY_TAG" -> {
                // After a search response has reported a next page, isLoading is true and later
                // requests skip the progress row.
                if(!isLoading) {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            searchprogresslayout?.setVisibility(View.VISIBLE)
                        }

                    })
                }

            }
            "DELETE_STAFF_TAG" -> FontUtils.showProgressDialog(
                context, "Removing staff..!!! wait a moment"
            )
            "staff_role" -> FontUtils.showProgressDialog(requireContext(), "Adding Staff")
        }

    }

    /**
     * Builds the JSON body sent to the server when adding a staff member.
     */
    fun buildStaffJson(): String {

        // Keys are put in order, and a later put with the same key replaces the earlier value, so
        // a searched user's userId replaces the team's userId as user_id.
        val data = JSONObject()

        try {
            if (teamObject != null && teamObject?.id != null) {
                data.put("team_id", teamObject?.id!!)
            }

            if(add_new_staff && (teamObject != null) && teamObject?.userId != null){
                data.put("user_id", teamObject?.userId!!)
            }
            data.put("name", fn_official_search_official_name?.text.toString())
            // The email is sent only when a search pick has disabled the field and the field has
            // text; an email typed into an enabled field is left out.
            if(!fn_official_search_official_email?.isEnabled!! && fn_official_search_official_email?.text.toString().isNotEmpty()){
                data.put("email", fn_official_search_official_email?.text.toString())
            }

            if (!fn_phone_num?.isEnabled!! && fn_phone_num?.text.toString().isNotEmpty()) {
                // substring(1) drops the leading character, which is the "+" that initPhoneCode
                // adds, so "+91" is sent as "91".
                val countryCode = spinner1?.text.toString().substring(1)
                data.put("phone_code", countryCode)
                data.put("phone", fn_phone_num?.text.toString())
            } else {
                val countryCode = spinner1?.text.toString().substring(1)
                data.put("phone_code", countryCode)
                data.put("phone", fn_phone_num?.text.toString())
            }

            if(searchData != null && searchData?.userId != null){
                data.put("user_id", searchData?.userId!!)
            }

            // Maps the role text to the code the server receives; for example, "Mentor" sends "9".
            // The placeholder, a null selection or any other text adds no role key.
            when(selectedStaffRole){

                "Head Coach" -> data.put("role", "5")

                "Batting Coach" -> data.put("role", "6")

                "Bowling Coach" -> data.put("role", "7")

                "Fielding Coach" -> data.put("role", "8")

                "Mentor" -> data.put("role", "9")

                "Physio" -> data.put("role", "10")

            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // If a JSONException is thrown, the keys put before it stay, and that partial object is
        // still returned.
        return data.toString()
    }

    private fun initPhoneCode(){

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPhoneStatePermission()
        }
        else{
            spinner1?.text = "+" +  getPhoneCode()
        }
    }

    /**
     * Shows the country code picker dialog built from the bundled country list.
     */
    private fun showCountryCodeDialog() {

        dialog = Dialog(requireContext())
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.country_code)
        dialog!!.getWindow()!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))

        // The list is reloaded from resources each time the dialog opens, so filtering always
        // starts from the full set.
        countryCode = this.resources.getStringArray(R.array.country_code).toList()
        searchCountry = dialog!!.findViewById<View>(R.id.searchCountry) as EditText
        countryRecycle = dialog!!.findViewById<View>(R.id.countryRecycle) as RecyclerView
        countryRecycle?.layoutManager = LinearLayoutManager(context)
        // Choosing a country dismisses the dialog when the callback gets a non-null value; the
        // label is not set in this listener.
        countryCodeAdapter = CountryCodeAdapter(context, countryCode, "signup", object:
            CountryCodeSelectListener{
            override fun onCountrySelected(code: Context?) {
                if(dialog != null ){
                    if(code != null){
                        dialog?.dismiss()
                    }
                }
            }
        })

        countryRecycle?.setItemAnimator(DefaultItemAnimator())

        countryRecycle?.setAdapter(countryCodeAdapter)

        // Attaches the filter watcher to searchCountry, which has to be bound above this call.
        setupCountrySearch()
        val countryCross = dialog!!.findViewById<View>(R.id.countryCross) as ImageView
        countryCross.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog?.dismiss()
            }

        })
        val countryText = dialog!!.findViewById<View>(R.id.countryText) as TextView

        dialog!!.show()
    }
    /**
     * Compares the SIM country ISO, uppercased, with each comma-split row of CountryCodes, where
     * field 1 is the ISO code and field 0 is the dial code returned. For a row "44,GB" and SIM ISO
     * "gb" it returns "44"; with no matching row it returns "91".
     */
    fun getPhoneCode(): String {
        var countryCodeValue: String? = null

        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryId: String = telephonyManager.simCountryIso
        val countryZipCode: String = countryId.toUpperCase()

        val rl: Array<String> =resources.getStringArray(R.array.CountryCodes)
        for (i in rl.indices) {
            val g: List<String> =rl[i].split(",")
            if (g[1].trim().equals(countryZipCode.trim())) {
                countryCodeValue = g[0]
                break
            }
        }
        if (countryCodeValue != null){
            return countryCodeValue
        }
        else{
            return "91"
        }
    }
    /**
     * Switches on the tag given to ServerRequest; each branch casts the response with as?, so a
     * response of another type is skipped.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "get_staff_role_tag" -> {

                val staffRole = response as? StaffRoleResponse

                if (staffRole != null) {
                    // The status is compared ignoring case; "1" rebuilds the list from scratch, so
                    // reopening the form does not repeat roles.
                    if (staffRole.status.equals("1", true)) {
                        if(staffRoleList.size != 0){
                            staffRoleList.clear()
                        }
                        // Index 0 is the placeholder, which validateForm rejects as a role.
                        staffRoleList.add("Staff Role Selection")
                        for(i in staffRole.data.indices){
                            staffRoleList.add(staffRole.data.get(i).role)
                        }
                        setupRoleSpinner()



                    }
                    // Status "0" shows the server's message.
                    if (staffRole.status.equals("0", true)) {

                        showSuccessToast(staffRole.message)
                    }
                }
                FontUtils.hideProgressDialog(requireContext())

            }
            "get_staff_tag" -> {

                val staffListResponse = response as? StaffResponse

                if (staffListResponse != null) {
                    if (staffListResponse.status == 1) {

                        // The list is cleared on a successful first page before the new items are
                        // added.
                        if(currentPageStaff == 1 && staffList.size != 0){
                            staffList.clear()
                        }

                        // remove loading view
                        if (isLoadingList) {
                            addStaffAdapter?.removeLoadingFooter()
                        }

                        // Visibility follows the size of this page's data: rows show the list, and
                        // an empty page shows noStaffText.
                        if (staffListResponse.data.size != 0) {
                            view?.findViewById<RecyclerView>(ViewIds.fn_add_staff_recycleview)?.visibility = View.VISIBLE

                            view?.findViewById<TextView>(ViewIds.noStaffText)?.visibility = View.GONE

                            // Rows are added through the adapter's addStaff one at a time, after
                            // any footer has been removed above.
                            for(i in staffListResponse.data.indices){

                                addStaffAdapter?.addStaff(staffListResponse.data.get(i))
                            }

                        }else{
                            view?.findViewById<TextView>(ViewIds.noStaffText)?.visibility = View.VISIBLE
                            view?.findViewById<RecyclerView>(ViewIds.fn_add_staff_recycleview)?.visibility = View.GONE

                        }


                        // hasMore appends a loading footer and reopens the scroll gate; because
                        // isLoadingList stays true, the next page's success removes that footer.
                        if (staffListResponse.hasMore) {
                            isLoadingList = true
                            shouldLoadingData = true
                            addStaffAdapter?.addLoadingFooter()

                        } else {
                            isLoadingList = false
                            shouldLoadingData = false

                        }

                    }
                    if (staffListResponse.status == 0) {
                        showSuccessToast(staffListResponse.message)
                    }

                }

            }
            "SEARCH_TAG_BY_TAG" -> {

                val searchResponse = response as? SearchResponse

                if (searchResponse != null) {
                    if(searchResponse.status == "1"){

                        // Any success hides the empty text before the new results are shown.
                        no_user_found?.visibility = View.GONE
                        // A fresh search (isLoading false) clears the old results first. While
                        // paging, the last item, which is the loading footer added by the previous
                        // response, is removed before the new page is appended.
                        if(!isLoading) {
                            if((searchOfficialInDialog?.getItemCount() ?: 0) > 0) {
                                searchOfficialInDialog?.clearItems()
                            }
                        }
                        // remove loading view
                        if (isLoading) {
                            searchOfficialInDialog?.removeLastItem()
                        } else {
                            if (searchpageinbottomdialog == 1) {
                                searchOfficialInDialog?.removeLastItem()
                            }
                        }

                        // An empty page clears the list and shows no_user_found.
                        val list = searchResponse.data!!.data!!
                        if(list.size > 0){
                            for (i in list.indices) {
                                searchOfficialInDialog?.addItem(list.get(i))
                            }
                        }
                        else{
                            searchOfficialInDialog?.clearItems()
                            no_user_found?.visibility = View.VISIBLE
                        }

                        if (searchResponse.data != null) {
                            // A next page URL that is neither null nor the text "null" turns
                            // paging on and appends a loading footer.
                            if (searchResponse.data!!.nextPageUrl != null && searchResponse.data!!.nextPageUrl != "null") {

                                searchshouldLoadNextPageInDialog = true
                                isLoading = true
                                searchOfficialInDialog?.addLoadingFooter()

                            } else {
                                searchshouldLoadNextPageInDialog = false

                            }

                        }


                    }
                    // Status "0" puts the server's message in the no-user text.
                    if(searchResponse.status == "0"){

                        no_user_found?.visibility = View.VISIBLE

                        no_user_found?.setText(searchResponse.message)
                    }
                    // The progress row is hidden for any non-null response, whatever its status.
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            searchprogresslayout?.setVisibility(View.GONE)
                        }

                    })

                }

            }
            "DELETE_STAFF_TAG" -> {

                val deleteResponse = response as? InterestResponse

                if (deleteResponse != null) {
                    if (deleteResponse.status == 1) {

                        // Removes the row remembered from the delete click and tells the adapter
                        // about a removal at the same index, so adapterPosition must still point
                        // at that staff member.
                        staffList.removeAt(adapterPosition!!)

                        Toasty.normal(requireContext(), deleteResponse.message, 5).show()

                        addStaffAdapter?.notifyItemRemoved(adapterPosition!!)

                    } else if (deleteResponse.status == 0) {
                        Toasty.error(requireContext(), deleteResponse.message, 5).show()
                    }

                    FontUtils.hideProgressDialog(requireContext())

                }

            }
            "staff_role" -> {

                // Status 1 resets to page 1 and fetches it again, and the get_staff_tag branch
                // then clears the list before refilling it; the form sheet is dismissed only on
                // this status.
                val staffResponse = response as? AddStaffResponse

                if (staffResponse !== null) {

                    if (staffResponse.status == 1) {

                        showWarningToast(staffResponse.message)
                        currentPageStaff = 1
                        fetchStaffPage(1)
                        mBottomSheetDialog?.dismiss()
                    }
                    FontUtils.hideProgressDialog(context)

                    if (staffResponse.status == 0) {
                        showSuccessToast(staffResponse.message)

                    }

                }

            }
        }
    }

    /**
     * Turns the Volley error subclass into a toast for each tag and always hides that tag's
     * progress UI. NoConnectionError is a subclass of NetworkError in Volley, so listing it with
     * TimeoutError first makes it show "Timeout Error".
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {

        when (tag) {

            "get_staff_role_tag" -> {

                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network Error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }

                }
                FontUtils.hideProgressDialog(requireContext())
            }

            "SEARCH_TAG_BY_TAG" -> {

                // Only the search branch has a fallback message for other error types; the other
                // branches show no toast for them.
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network Error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }else -> showSuccessToast("Something Went Wrong!")

                }
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        searchprogresslayout?.setVisibility(View.GONE)
                    }

                })

            }

            "DELETE_STAFF_TAG" -> {

                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        Toasty.error(requireContext(), "Timeout Error", 5).show()
                    }
                    is AuthFailureError -> {
                        Toasty.error(requireContext(), "Authentication Error", 5).show()
                    }
                    is ServerError -> {
                        Toasty.error(requireContext(), "Server Error", 5).show()
                    }
                    is NetworkError -> {
                        Toasty.error(requireContext(), "Network Error", 5).show()
                    }
                    is ParseError -> {
                        Toasty.error(requireContext(), "Parser Error", 5).show()
                    }

                }
                FontUtils.hideProgressDialog(requireContext())

            }
            "staff_role" -> {
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network Error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }

                }
                FontUtils.hideProgressDialog(requireContext())
            }
        }
    }

   /**
    * The request is sent only when every check in validateForm passes.
    */
   private fun saveButtonPressed() {
        if (validateForm()) {
            submitStaffRole(buildStaffJson())
            shouldSendImageToServer = true
        }
    }

    /**
     * [validateForm] Boolean
     * validating empty fields
     */
   fun validateForm(): Boolean {
        // The checks run in order, and the first failure shows its toast and returns false. The
        // email may be empty but, if given, must match EMAIL_ADDRESS. The phone must be 6 to 14
        // characters long and must not start with "000", so "12345" and "0001234" both fail.
        return when {
            fn_official_search_official_name?.text.isNullOrBlank() -> {
                showToast("Please Enter Staff Name")
                false
            }
            (fn_official_search_official_email?.text.toString().isNotEmpty() && !isValidEmail(fn_official_search_official_email?.text.toString())) -> {
                showToast("Please enter valid email address!")
                false
            }
            // Only the placeholder text is rejected here.
            selectedStaffRole == "Staff Role Selection" -> {
                showToast("Please Select Staff Role")
                false
            }
            fn_phone_num?.text.isNullOrBlank() -> {
                showToast("Mobile Number is mandatory")
                false
            }
            fn_phone_num?.text!!.length < 6 -> {
                showToast("Enter valid phone number")
                false
            }
            fn_phone_num?.text!!.length > 14 -> {
                showToast("Enter valid phone number")
                false
            }
            fn_phone_num?.text.toString().startsWith("000000") -> {
                showToast("Enter valid phone number")
                false
            }
            fn_phone_num?.text?.toString()!!.startsWith("000") -> {
                showToast("Enter valid phone number")
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Posts the JSON to the staff role URL under the tag "staff_role"; the result arrives in the
     * staff_role branches.
     */
    fun submitStaffRole(jsonBody:String) {

        val URL = TeamUrls2.staffRoleUrl()

        ServerRequest(
            requireContext(),
            Request.Method.POST,
            URL,
            "staff_role", this,
            RequestHelper.getHeaders(),
            jsonBody
        )


    }

    /**
     * No view ids are handled here; the form's buttons use their own listeners.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    fun setupCountrySearch(){
        searchCountry?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Filters again on every change; an empty query also rebuilds the adapter from the
            // full list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                filterCountries(s.toString())
                // show the full list again once the search is cleared
                if ( TextUtils.isEmpty(s) ) {

                    updateCountryList(countryCode)

                }

            }
        })



    }

    /**
     * Keeps each entry whose lowercased text, trimmed of leading and trailing spaces and control
     * characters, contains the lowercased query; for example, "ind" keeps every entry containing
     * "ind". The result replaces the adapter, and countryCode must already have been loaded by
     * showCountryCodeDialog.
     */
    fun filterCountries(filterText: String){
        val newList= mutableListOf<String>()

        for (i in countryCode!!.indices){
            var country = countryCode!!.get(i).lowercase(Locale.getDefault()).trim { it <= ' ' }
            var countrySplit = filterText.lowercase(Locale.getDefault())

             if ( country.contains(countrySplit) ) {
                 newList.add(countryCode!!.get(i))
             }
        }
        updateCountryList(newList)

    }

    /**
     * Creates a new adapter for the given list instead of updating the old one; a null list leaves
     * the current adapter in place.
     */
    fun updateCountryList(countryCodes: List<String>?){
        if(countryCodes != null) {
            countryCodeAdapter = CountryCodeAdapter(context, countryCodes, "signup", object :
                CountryCodeSelectListener {
                override fun onCountrySelected(code: Context?) {
                    if (dialog != null) {
                        if (code != null) {
                            dialog?.dismiss()
                        }
                    }
                }
            })
            countryRecycle?.setItemAnimator(DefaultItemAnimator())

            countryRecycle?.setAdapter(countryCodeAdapter)

        }
    }

    /**
     * URL-encodes the query as UTF-8 before building the search URL, so spaces and symbols survive
     * in the query string; the response comes back under SEARCH_TAG_BY_TAG.
     */
    fun searchByTag(query:String, page:Int) {

        var URL: String? = null

        try {
            URL = SearchUrls.searchUserUrl(URLEncoder.encode(query, "UTF-8"), page)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        ServerRequest(
            requireContext(),
            Request.Method.GET,
            URL,
            "SEARCH_TAG_BY_TAG", this,
            RequestHelper.getHeaders()
        )

    }

    /**
     * Sets up the recycler before the first fetch, so rows have an adapter to go into. The host
     * must be AddPlayerActivity, and for a team where isAdmin is not 1 the empty text reads "No
     * Data Available".
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupStaffRecycler()

        val addPlayerActivity = requireActivity() as AddPlayerActivity

        val teamInfo = addPlayerActivity.teamObject

        if(teamInfo?.isAdmin != 1) {
            val noStaffText = requireView().findViewById<TextView>(ViewIds.noStaffText)
            noStaffText.text = "No Data Available"
        }

        fetchStaffPage(1)

    }

    /**
     * Requests one page of the team's staff under get_staff_tag; teamObject and its id must be
     * non-null.
     */
    private fun fetchStaffPage(currentPage:Int){

        val URL_TO_LOAD = StaffUrls.teamStaffUrl(teamObject?.id!!, currentPage)

        ServerRequest(
            context,
            Request.Method.GET,
            URL_TO_LOAD,
            "get_staff_tag",
            this,
            RequestHelper.getHeaders()
        )

    }

    /**
     * Roles come back under get_staff_role_tag, which shows a progress dialog while they load.
     */
    private fun fetchStaffRoles() {

        val URL = TeamUrls2.urlFor("staff")

        ServerRequest(context,
            Request.Method.GET,
            URL, "get_staff_role_tag",
            this,
            RequestHelper.getHeaders()
        )

    }

    /**
     * Sends the row's staff_id and team_id; the row is removed locally only when the response
     * status is 1.
     */
    private fun deleteStaffOnServer(staff: StaffResponse.StaffMember) {

        val URL = StaffUrls.deleteStaffUrl()

        val postData = JSONObject()
        try {
            postData.put("staff_id", staff.staff_id)
            postData.put("team_id", staff.teamId)

        } catch (e: JSONException) {
            e.printStackTrace()

        }

        ServerRequest(
            requireContext(),
            Request.Method.POST,
            URL,
            "DELETE_STAFF_TAG", this,
            RequestHelper.getHeaders(),
            postData.toString()
        )

    }

    /**
     * Handles two image results: for request 118 it decodes the bitmap at fileUri, and for 119 it
     * decodes each file path in the "images" extra. Any bitmap that decodes sets
     * shouldSendImageToServer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            val projection = arrayOf<String>(MediaStore.Images.Media.DATA)

            if ( fileUri != null){
                val cursor = requireContext().contentResolver.query(fileUri!!, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    val picturePath = cursor.getString(columnIndex)
                    cursor.close()
                    if(picturePath != null) {
                        Uri.parse(picturePath)
                    }

                }
            }

            var bitmap: Bitmap? = null
            try {
                bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver()  , fileUri)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if(bitmap != null){

                shouldSendImageToServer = true

            }


        }

        if (requestCode == 119 && resultCode == Activity.RESULT_OK && data != null) {

            val images: ArrayList<ParcelableItem> =
                data.getParcelableArrayListExtra("images")
            for (i in images.indices) {

                var bitmap: Bitmap? = null
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, Uri.fromFile(File(images[i].subtitle)))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if(bitmap != null){

                    shouldSendImageToServer = true

                }


            }

        }

    }

    /**
     * Sets the dial code only when the phone state permission was granted; if it was denied,
     * spinner1 keeps its current text.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            RECORD_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    spinner1?.text = "+" +  getPhoneCode()
                }
            }
        }

    }

    /**
     * Confirm dialog that back and outside touches cannot cancel: Skip only closes it, while OK
     * closes it and sends the delete. On API 24 and above the message is a sentence with the name
     * in bold; below that, the message is the name alone.
     */
    private fun showDeleteConfirmDialog(staff: StaffResponse.StaffMember){
        val builder = AlertDialog.Builder(
            context
        )
        builder.setCancelable(false)

        val inflater = LayoutInflater.from(context)
        val dialogLayout = inflater.inflate(R.layout.delete_player, null)
        builder.setView(dialogLayout)

        val title = dialogLayout.findViewById<View>(R.id.title) as TextView
        val message = dialogLayout.findViewById<View>(R.id.message) as TextView
        val skipButton = dialogLayout.findViewById<View>(R.id.skipbutton) as AppCompatTextView
        val okButton = dialogLayout.findViewById<View>(R.id.okButton) as AppCompatButton


        title.text = teamObject?.name
        val staffText = if (staff.name != null) {
            staff.name
        } else {
            null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message.text = Html.fromHtml(
                "Do you want to delete <b> $staffText </b>",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            message.text = Html.fromHtml(
                staffText
            )
        }


        val alert = builder.create()
        alert.show()
        skipButton.setOnClickListener(
            DismissDialogClickListener(alert)
        )
        okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                alert.dismiss()
                deleteStaffOnServer(staff)
            }

        })



    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Registers on every start, so sticky events posted while the fragment was stopped are
     * delivered now; the isRegistered check prevents a second registration.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * While unregistered, only sticky events are kept for delivery at the next start.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        private val ARG_CAUGHT = "addStaff"


        /**
         * Stores the team as a Serializable under "teamObject", the key that onCreate reads.
         */
        @JvmStatic
        fun newInstance(teamObject: TeamDetailResponse.TeamInfo?): AddStaffFragment {
            return AddStaffFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("teamObject", teamObject)
                }
            }
        }
    }

    /**
     * Clears the previous search pick before building a new form, so saving without a new pick
     * sends no searched user_id.
     */
    fun reopenAddStaffDialog(){
        searchData = null

        showAddStaffDialog()
    }
}

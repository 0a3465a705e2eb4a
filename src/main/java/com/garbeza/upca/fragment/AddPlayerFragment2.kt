/*
 * Shows a team's player list and lets the user add, edit and delete players through server calls.
 * Each call goes through ServerRequest with a string tag, and the result comes back to
 * onRequestStarted, onRequestSuccess or onRequestError, which branch on that tag. Before the
 * add/edit bottom sheet opens, the fields items, searchData and editPlayer decide whether it shows
 * a blank new player, a prefilled edit, or a user picked from the search sheet; buildPlayerJson
 * reads the same fields. Search results are paged by the loading, searchLoadNextPage and
 * searchPageInDialog flags, which the search sheet, the scroll listener and the success callback
 * all share. The fragment listens for EventBus events only between onStart and onStop, and it
 * needs a team in its arguments before fetchPlayerTags runs.
 */
package com.garbeza.upca.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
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
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.adapters.PlayerListAdapter
import com.garbeza.upca.adapters.UserListAdapter
import com.garbeza.upca.events.AddPlayerClickEvent
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.events.EventBusHelper as EventHelper
import com.garbeza.upca.events.PlayerChangedEvent
import com.garbeza.upca.extras.SpacingItemDecoration
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.CountryCodeSelectListener
import com.garbeza.upca.objects.autoComplete.players.ActionResponse
import com.garbeza.upca.objects.autoComplete.players.AddPlayerResponse
import com.garbeza.upca.objects.autoComplete.players.PlayerList
import com.garbeza.upca.model.response.search.SearchResponse
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SearchUrls
import com.garbeza.upca.urls.TeamUrls2
import com.garbeza.upca.utils.ParcelableItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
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
 * The fragment passes itself as the ApiCallback to every ServerRequest it builds, so each server
 * response comes back to the three onRequest methods below, matched by the tag string given when
 * the request was made.
 */
class AddPlayerFragment2 : CommonFragment(), ApiCallback, View.OnClickListener {

    /**
     * Permission request code for READ_PHONE_STATE; onRequestPermissionsResult acts only when the
     * result carries this code.
     */
    private val RECORD_REQUEST_CODE = 101
    /**
     * Set to true in onActivityResult once a picked image loads as a bitmap, and set back to false
     * after each save that passes validation.
     */
    private var shouldSendImageToServer = false
    /**
     * True only while the sheet was opened from the edit action; in that case showAddPlayerSheet
     * hides the entry that opens user search.
     */
    var editPlayer = false
    private var countryRecycle: RecyclerView? = null
    private var spinner1: TextView? = null
    private var countryCodeAdapter: CountryCodeAdapter? = null
    var countryCode: List<String>? = null
    var countryDialog: Dialog? = null
    private var searchCountry: EditText? = null
    var nameInput: EditText? = null
    var emailInput: EditText? = null
    var phoneInput: EditText? = null
    private var fileUri: Uri? = null
    private var fn_team_image: CircleImageView? = null
    private var addPlayerAdapter: PlayerListAdapter? = null
    /**
     * This one list is handed to PlayerListAdapter, so clearing it, filling it or removing from it
     * here, followed by a notify call, is what updates the screen.
     */
    private val playerList: MutableList<PlayerList.Player> = ArrayList()
    /**
     * Comes from the "teamObject" argument written by newInstance. Its id is required by
     * fetchPlayerTags and is sent as player_team_id.
     */
    private var teamObject : TeamDetailResponse.TeamInfo? = null
    /**
     * The player being edited, or null for a new one. When set, buildPlayerJson adds player_id,
     * and a successful save posts no "add" event.
     */
    var items: PlayerList.Player? = null
    private var isRefresh = false
    /**
     * True after a search page arrived that had a next page and a loading footer was added; the
     * next result then removes the footer and appends instead of clearing the list.
     */
    var loading = false
    /**
     * Lets the scroll listener ask for the next page only once per page; it is set again only when
     * a response reports another page.
     */
    var searchLoadNextPage = false
    /**
     * The scroll listener asks for more when the last visible row is within this many rows of the
     * end; for example, with 20 items and the last visible row at position 15, 20 <= 15 + 5 and a
     * request is sent.
     */
    val visibleThreshold = 5
    var lastVisibleItem = 0
    var totalItemCount = 0
    var searchAdapter: UserListAdapter? = null
    var searchProgressLayout: LinearLayout? = null
    /**
     * The user picked in the search sheet. When it is non-null the phone number becomes optional
     * and its userId is sent as user_id.
     */
    var searchData: SearchResponse.SearchData.SearchOfficial? = null
    private var no_user_found: AppCompatTextView? = null
    private var niceSpinner: AppCompatSpinner? = null
    /**
     * Replaced on every keystroke in the search sheet, so only the last keystroke's scheduled
     * search is still pending.
     */
    var timer = Timer()
    private var mBottomSheetDialog: BottomSheetDialog? = null
    var searchBottomSheetDialog : BottomSheetDialog?=null
    /**
     * Text of the selected entry in the role spinner; validateInputs rejects the entry "Player
     * role".
     */
    var selectedRole: String? = null
    /**
     * Index of the selected entry in R.array.role_array, which is what gets sent as "role".
     */
    var roleToSend : Int? = null
    /**
     * Adapter position saved when delete is tapped; the delete success branch removes that index
     * once the server confirms.
     */
    var deleteItemPosition : Int? = null
    private var regexStr = "^[+]?[0-9]{10,13}$"

    private var searchpage = 1
    /**
     * Page number for the search sheet: it is set to 1 for each new query and goes up by one each
     * time the scroll listener asks for more.
     */
    var searchPageInDialog = 1

    /**
     * Reads the team under the same "teamObject" key that newInstance writes; the value has to
     * survive Bundle serialization.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            teamObject = it.getSerializable("teamObject") as TeamDetailResponse.TeamInfo?
        }
    }

    /**
     * Only inflates the layout; all lookups and wiring happen in onActivityCreated, once
     * requireView() can return this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_player_fragment_kotlin, container, false)

        return view
    }



   /**
    * Sets up the adapter before fetching, so the success branch of "get_player_tag" always has an
    * adapter to notify.
    */
   override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()

        // This admin check reads the team held by the hosting AddPlayerActivity, not the
        // fragment's own teamObject, and it throws ClassCastException under any other activity.
        if((activity as AddPlayerActivity).teamObject?.isAdmin != 1){
            val noData: TextView = requireView().findViewById(ViewIds.noPlayerText)
            noData.setText("No Data Available")
        }
        fetchPlayerTags()
    }

    /**
     * Attaches a vertical list to the shared playerList and routes the row edit and delete actions
     * into this fragment.
     */
    private fun setupRecyclerView() {
        val context = requireContext()
        val recyclerView: RecyclerView = requireView().findViewById(ViewIds.addplayerrecycleview)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        val actionListener = object : PlayerListAdapter.PlayerActionListener {
            // Sets items, clears searchData and sets editPlayer before opening the sheet, because
            // showAddPlayerSheet reads all three to decide what to prefill and what to hide.
            override fun onPlayerEdit(player: PlayerList.Player, position: Int) {
                items = player
                searchData = null
                editPlayer = true
                showAddPlayerSheet()
            }
            override fun onPlayerDelete(player: PlayerList.Player, position: Int) {
                // The dialog only appears here, and deletion starts only after OK is tapped, so
                // deleteItemPosition is already set by the time a delete request can exist.
                showDeleteDialog(player)
                deleteItemPosition = position
            }
        }

        // The adapter gets the same playerList instance rather than a copy, which is why later
        // changes to the list reach it.
        addPlayerAdapter = PlayerListAdapter(context, playerList, actionListener)
        // Adds 45 units of spacing between rows along the vertical axis.
        recyclerView.addItemDecoration(SpacingItemDecoration(context, RecyclerView.VERTICAL, 45))
        recyclerView?.adapter = addPlayerAdapter
    }

    /**
     * Loads the current player list with a GET request tagged "get_player_tag". It runs once at
     * startup and again after each successful add or edit.
     */
    private fun fetchPlayerTags() {
        // Throws NullPointerException if the fragment was created without a team or the team has
        // no id.
        val teamId = teamObject?.id!!
        val localEndPoint = TeamUrls2.playersUrl(teamId)
        ServerRequest(context, Request.Method.GET, localEndPoint, "get_player_tag", this, RequestHelper.getHeaders())
    }

    /**
     * Maps the SIM's country ISO to a dialing code. Each entry of R.array.CountryCodes is read as
     * "code,iso", and the code part of the first entry whose iso matches is returned. Must be
     * called while the fragment is attached: with a null context the cast to TelephonyManager
     * fails.
     */
    fun getPhoneCountryCode(): String {
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountry = manager.simCountryIso.toUpperCase()
        val rl = context?.resources!!.getStringArray(R.array.CountryCodes)
        for (g in rl) {
            // Every entry needs a comma; an entry with no comma makes split[1] throw
            // IndexOutOfBoundsException.
            val split = g.split(",")
            // Both sides are trimmed of whitespace and control characters, so spaces around the
            // comma do not stop a match.
            if (split[1].trim { it <= ' ' } == simCountry.trim { it <= ' ' }) {
                return split[0]
            }
        }
        // The value returned when the SIM's ISO is empty or matches no entry.
        return "91"
    }

    /**
     * When the phone-state permission is granted, fills the code prefix the sheet could not fill
     * earlier; when it is denied, spinner1 keeps its layout text.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Checks that the array is non-empty before reading index 0, because a cancelled request
        // can come back with an empty result array.
        if (requestCode == RECORD_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            spinner1?.text = "+" + getPhoneCountryCode()
        }
    }

    /**
     * Shows a confirm dialog that cannot be cancelled, so only its two buttons close it. The team
     * name is the title and the player's name is the message.
     */
    private fun showDeleteDialog(items: PlayerList.Player) {
        val context = requireContext()
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        val alertLayout = layoutInflater.inflate(R.layout.delete_player, null)
        builder.setView(alertLayout)

        val title: TextView = alertLayout.findViewById(R.id.title)
        val message : TextView = alertLayout.findViewById(R.id.message)
        val skipbutton : AppCompatTextView = alertLayout.findViewById(R.id.skipbutton)
        val okButton : AppCompatButton = alertLayout.findViewById(R.id.okButton)

        title.text = teamObject?.name
        // Gives "name lastName" when both are present and name alone when lastName is null; it
        // stays null when name is null.
        var fullName: String? = null
        if(items.name != null && items.lastName != null){
            fullName = items.name  +" "+ items.lastName
        }
        else if(items.name != null){
            fullName = items.name
        }
        // From API 24 onward the HTML overload with a mode flag is used and the name is shown in
        // bold inside the question; on older versions the message is only the name, passed to the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message.text = Html.fromHtml(
                "Do you want to delete <b> " +
                        fullName +
                        " </b>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            message.text = Html.fromHtml(fullName)
        }

        val deleteDialog = builder.create()
        deleteDialog.show()

        skipbutton.setOnClickListener {
           deleteDialog.dismiss()
        }

        // Closes the dialog first and then asks the server to delete; the row stays in the list
        // until the "delete_player_tag" success branch removes it.
        okButton.setOnClickListener {
            deleteDialog.dismiss()
            deletePlayer(items)
        }
    }

    /**
     * Builds the delete body from the player's pivot ids. The pivot must be non-null: the !!
     * throws NullPointerException, which the JSONException catch below does not handle.
     */
    fun buildDeleteJson(items: PlayerList.Player): String {
        val deleteObj = JSONObject()
        try {
            deleteObj.put("team_player_id",items.pivot!!.playerId)
            deleteObj.put("team_id",items.pivot!!.teamId)

        }catch (e : JSONException){
            e.printStackTrace()
        }
        return deleteObj.toString()

    }


    /**
     * Sends the delete body as a POST tagged "delete_player_tag"; onRequestStarted shows a
     * progress dialog for it.
     */
    fun deletePlayer(items: PlayerList.Player) {

            val jsonObject = buildDeleteJson(items)
            val localEndPoint = TeamUrls2.deletePlayerTagUrl()
            ServerRequest(
                context, Request.Method.POST, localEndPoint,
                "delete_player_tag", this,
                RequestHelper.getHeaders(),
                jsonObject
            )

    }

    /**
     * Builds a fresh bottom sheet on every call and points nameInput, emailInput, phoneInput and
     * spinner1 at its views, so validation and the JSON body always read the sheet that is open
     * now. Callers set items, searchData and editPlayer before calling.
     */
    fun showAddPlayerSheet(){
        val bottomSheetLayout: View
        mBottomSheetDialog = BottomSheetDialog(ContextThemeWrapper(context, R.style.DialogSlideAnim))
        bottomSheetLayout = activity!!.layoutInflater.inflate(R.layout.fn_add_player, null)
        mBottomSheetDialog!!.setContentView(bottomSheetLayout)
        // The show listener expands the sheet fully; without it the sheet opens at its default
        // collapsed height.
        mBottomSheetDialog!!.setOnShowListener(ExpandOnShowListener(bottomSheetLayout))
        mBottomSheetDialog!!.show()

        nameInput = bottomSheetLayout.findViewById<View>(R.id.fn_official_search_official_name) as? EditText
        emailInput = bottomSheetLayout.findViewById<View>(R.id.fn_official_search_official_email) as? EditText
        phoneInput = bottomSheetLayout.findViewById<View>(R.id.fn_phone_num) as? EditText
        // A hard cast, unlike the nullable casts around it, so a layout without a TextView under
        // this id throws here.
        spinner1 = bottomSheetLayout.findViewById<View>(R.id.spinner1) as TextView

        spinner1?.setOnClickListener {
            showCountryCodeDialog()
        }

        val saveButton = bottomSheetLayout.findViewById<View>(R.id.fn_add_official_in_list) as? Button
        val getfromcontact = bottomSheetLayout.findViewById<View>(R.id.getfromcontact) as? TextView
        getfromcontact?.setOnClickListener {

            val pickContact = Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
            )
            // Narrowing the pick to phone rows gives a result whose cursor has both DISPLAY_NAME
            // and NUMBER, which onActivityResult reads for request code 100.
            pickContact.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
            startActivityForResult(pickContact, 100)

        }

        saveButton?.setOnClickListener {
            saveButtonPressed()
        }

        // Must run after spinner1 is assigned above, because it writes the "+code" text into it.
        initPhoneCode()
        niceSpinner = bottomSheetLayout.findViewById<View>(R.id.nice_spinner) as? AppCompatSpinner
        // niceSpinner is assigned on the line above first, since setupRoleSpinner sets the adapter
        // and listener on whatever niceSpinner holds.
        setupRoleSpinner()

        val finduserText  = bottomSheetLayout.findViewById<View>(R.id.finduserinfunngagetext) as? TextView

        // In edit mode the search entry is hidden, so an existing player cannot be swapped for a
        // searched user.
        if(editPlayer){
            finduserText?.visibility  = View.GONE
        }else{
            finduserText?.visibility  = View.VISIBLE
        }

        finduserText?.setOnClickListener {
             showSearchDialog()
        }


        // Fills the sheet from the player being edited. A present email or phone is also disabled
        // and greyed so it cannot be changed; the name stays editable.
        if(items != null){
            if(items?.name !=null){
                nameInput?.setText(items!!.name)
            }
            if(items?.email != null){
                emailInput?.setText(items!!.email)
                emailInput?.isEnabled = false
                emailInput?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray_opacity_20))
            }
            if(items?.phone != null){
                phoneInput?.setText(items!!.phone)
                phoneInput?.isEnabled = false
                phoneInput?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray_opacity_20))
            }

            // Replacing the adapter keeps the selection listener set in setupRoleSpinner, because
            // that listener belongs to the spinner, so setSelection still updates selectedRole and
            // roleToSend.
            if(items?.role != null){
                val role_adapter = ArrayAdapter.createFromResource(
                    requireContext(), R.array.role_array , R.layout.spinner_item
                )
                role_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                niceSpinner?.setAdapter(role_adapter)
                val spinnerPosition = role_adapter!!.getPosition(items!!.role)
                niceSpinner?.setSelection(spinnerPosition)
            }
        }


    }

    /**
     * Clears all edit and search state so the sheet opens blank and the saved body carries neither
     * player_id nor user_id. It is triggered by AddPlayerClickEvent.
     */
    fun openNewPlayerSheet() {
        items = null
        searchData = null
        editPlayer = false
        showAddPlayerSheet()
    }

    /**
     * Loads the role entries from R.array.role_array. Choosing one stores both its text, used for
     * validation, and its index, sent to the server.
     */
    private fun setupRoleSpinner() {
        val roleAdapter = context?.let {
            ArrayAdapter.createFromResource(
                it,
                R.array.role_array,
                R.layout.spinner_item
            )
        }
        roleAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        niceSpinner?.setAdapter(roleAdapter)
        niceSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedRole = parent.getSelectedItem() as String
                roleToSend = position
            }

            // Only the text is cleared here; roleToSend keeps the last index that was picked.
            override fun onNothingSelected(parent: AdapterView<*>) {
                selectedRole = null
            }
        }
    }

    /**
     * Writes "+" and the SIM's code right away if the permission is already granted; otherwise it
     * asks for the permission, and onRequestPermissionsResult writes the same text later.
     * buildPlayerJson relies on that leading "+".
     */
    private fun initPhoneCode() {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPhonePermission()
        } else {
            spinner1?.text = "+" + getPhoneCountryCode()
        }
    }

    private fun requestPhonePermission() {
        requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), RECORD_REQUEST_CODE)
    }

    /**
     * Builds a new country code dialog on each tap. countryCode becomes the full source list that
     * filterCountryCodes searches.
     */
    private fun showCountryCodeDialog() {
        val context = requireContext()
        countryDialog = Dialog(context)
        countryDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        countryDialog!!.setCancelable(true)
        countryDialog!!.setContentView(R.layout.country_code)
        countryDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        countryCode = resources.getStringArray(R.array.country_code).toList()

        searchCountry =  countryDialog!!.findViewById<View>(R.id.searchCountry) as EditText

        countryRecycle = countryDialog!!.findViewById<View>(R.id.countryRecycle) as RecyclerView

        countryRecycle?.layoutManager = LinearLayoutManager(context)
        // This callback only closes the dialog; spinner1 itself is written in onMessageEvent when
        // a CountryCodeEvent arrives.
        countryCodeAdapter = CountryCodeAdapter(
            context, countryCode, "signup"
        ) { code ->
            if (countryDialog != null && code != null) {
                countryDialog?.dismiss()
            }
        }
        countryRecycle?.itemAnimator = DefaultItemAnimator()
        countryRecycle?.adapter = countryCodeAdapter

        // Called after searchCountry is assigned above; called earlier, the ?. call would attach
        // nothing.
        addCountryCodeSearchListener()

        val countryCross: ImageView = countryDialog!!.findViewById<View>(R.id.countryCross) as ImageView
        countryCross.setOnClickListener { v: View? ->
            countryDialog?.dismiss()
        }
        countryDialog?.findViewById<View>(R.id.countryText) as TextView
        countryDialog?.show()
    }

    /**
     * Filters the list on every change. When the field is cleared the full list is shown again,
     * though an empty query already matches every entry.
     */
    fun addCountryCodeSearchListener() {
        searchCountry?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                filterCountryCodes(charSequence.toString())
                if (TextUtils.isEmpty(charSequence)) {
                    updateCountryList(countryCode)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * Keeps the entries whose lowercased, trimmed text contains the lowercased query as a
     * substring. The query itself is not trimmed, so "4" keeps every entry with a 4 anywhere,
     * while " 4" needs a space before the 4. It needs showCountryCodeDialog to have filled
     * countryCode first.
     */
    fun filterCountryCodes(search: String) {
        val filteredList = ArrayList<String>()
        for (i in countryCode!!.indices) {
            val entry = countryCode!![i].toLowerCase().trim { it <= ' ' }
            if (entry.contains(search.toLowerCase())) {
                filteredList.add(countryCode!![i])
            }
        }
        updateCountryList(filteredList)
    }

    /**
     * Builds a new adapter for each list rather than updating the old one, with the same
     * dismiss-on-select callback; a null list leaves the current adapter in place.
     */
    fun updateCountryList(filteredList: List<String>?) {
        if (filteredList != null) {
            countryCodeAdapter =  CountryCodeAdapter( context, filteredList, "signup", CountryCodeSelectListener {
                if (countryDialog != null && it != null) {
                    countryDialog?.dismiss()
                }
            })
            countryRecycle?.itemAnimator = DefaultItemAnimator()
            countryRecycle?.adapter = countryCodeAdapter
        }
    }

    /**
     * Uses the platform email pattern and requires the whole string to match, not just part of it.
     */
    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Checks the rules in a fixed order and stops at the first failure, showing its toast. The
     * name must not be blank. Email is optional but must be valid if given. The role placeholder
     * is rejected. Phone is required unless a searched user was picked. A non-empty phone must be
     * 6 to 14 characters long, spaces counted, and must not start with "000". For example, "12345"
     * fails the length check and "000123456" fails the prefix check.
     */
    private fun validateInputs(): Boolean {
        if ( !TextUtils.isEmpty(nameInput?.text.toString()) && nameInput?.text != null && !nameInput?.text!!.isBlank() ) {

            if(emailInput?.text.toString().length!=0) {

                if (!isValidEmail(emailInput?.text.toString())) {
                    showToast("Please enter valid email address!")
                    return false
                }
            }

            if (selectedRole == "Player role") {
                showToast("Please choose player role")
                return false
            }

            if(searchData == null) {
                if (phoneInput!!.text == null || phoneInput!!.text!!.isBlank()) {
                    showToast("Mobile Number is mandatory")
                    return false
                }
            }

            // The raw length is checked, spaces included, although buildPlayerJson strips the
            // spaces later.
            if (phoneInput!!.text!!.length != 0) {
                if (phoneInput!!.text!!.length < 6) {
                    showToast("Enter valid phone number")
                    return false
                }
                if (phoneInput!!.text!!.length > 14) {
                    showToast("Enter valid phone number")
                    return false
                }
            }

            if ((phoneInput!!.text.toString()).startsWith("000")) {
                showToast("Enter valid phone number")
                return false
            }
        } else {
            showToast("Please enter Player Name")
            return false
        }
        return true
    }
    private fun saveButtonPressed() {
        if (validateInputs()) {
                val jsonObject = buildPlayerJson()
                postPlayer(jsonObject)
                shouldSendImageToServer = false
        }
    }
    /**
     * Builds the add/edit body. player_id is included only in edit mode and user_id only for a
     * searched user. The phone fields are included only when a phone was typed. A JSONException is
     * printed, and whatever was added before it is still returned.
     */
    private fun buildPlayerJson(): String {
        val jsonObject = JSONObject()
        try {
            if (teamObject != null) {
                jsonObject.put(
                    "player_team_id", teamObject?.id
                )
            }
            if (items != null) {

                jsonObject.put("player_id", items!!.id)

            }

            jsonObject.put("name", nameInput?.text.toString())
            if (!TextUtils.isEmpty(emailInput?.text)) {
                jsonObject.put("email", emailInput?.text.toString())
            }
            if (searchData != null && searchData?.userId != null) {
                jsonObject.put("user_id", searchData?.userId)
            }
            if (!TextUtils.isEmpty(phoneInput?.text.toString())) {
                // Drops the first character of the prefix text, so "+91" becomes "91"; this
                // depends on spinner1 holding text of at least one character.
                val phonecode = spinner1?.text.toString().substring(1)
                jsonObject.put("phone_code", phonecode)
                // Spaces are removed before sending, so "12 34 56" is sent as "123456".
                jsonObject.put("phone", phoneInput?.text.toString().replace(" ", ""))
            }

            jsonObject.put("role",roleToSend)
            // Both values are fixed and sent the same way for every add and every edit.
            jsonObject.put("responsiblity","1")
            jsonObject.put("source", "android")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * Posts the body built by buildPlayerJson, tagged "add_player_tag", for both new players and
     * edits.
     */
    fun postPlayer(jsonObject: String) {
        val localEndPoint = TeamUrls2.addPlayerTagUrl()
        ServerRequest(
            context,
            Request.Method.POST,
            localEndPoint,
            "add_player_tag",
            this,
            RequestHelper.getHeaders(),
            jsonObject
        )
    }


    /**
     * Opens the user search sheet. Typing starts a debounced search, scrolling near the end loads
     * the next page, and tapping a result copies it into the add sheet and closes the search
     * sheet.
     */
    private fun showSearchDialog() {
        val context = requireContext()
        searchBottomSheetDialog = BottomSheetDialog(context, R.style.DialogSlideAnim)
        val sheetInternalView = activity!!.layoutInflater.inflate(R.layout.fn_add_list_by_search, null)
        searchBottomSheetDialog?.setContentView(sheetInternalView)
        searchBottomSheetDialog?.setOnShowListener(PeekHeightOnShowListener(sheetInternalView))
        searchBottomSheetDialog?.show()

        val searchtext : TextView = sheetInternalView.findViewById<View>(R.id.searchtext) as TextView
        searchProgressLayout = sheetInternalView.findViewById<View>(R.id.searchprogresslayout) as LinearLayout
        no_user_found = sheetInternalView.findViewById<View>(R.id.no_user_found) as AppCompatTextView

        val fn_back_press_close_dialog : ImageView = sheetInternalView.findViewById(R.id.fn_back_press_close_dialog)

        fn_back_press_close_dialog.setOnClickListener {
            searchBottomSheetDialog?.dismiss()
        }

        val searchOfficialsToAddInList : EditText = sheetInternalView.findViewById(R.id.serachOfficialsToAddInList)
        searchOfficialsToAddInList.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Non-blank input hides the "no user found" text. Clearing the field shows it and
                // stops any paging in progress.
                if (s.toString().trim { it <= ' ' }.length > 0) {
                    searchtext.visibility = View.VISIBLE
                    no_user_found?.visibility = View.GONE
                } else {
                    searchtext.visibility = View.GONE
                    if (loading) {
                        loading = false
                        searchLoadNextPage = false
                    }
                    no_user_found?.visibility = View.VISIBLE
                }
            }
            override fun afterTextChanged(s: Editable) {
                // Cancels the pending search and schedules a new one 500 ms later, so fast typing
                // sends a single request for the final text.
                timer.cancel()
                timer = Timer()
                // Waits for typing to pause before searching
                timer.schedule(
                    object : TimerTask() {
                        // This runs on the Timer's background thread, which is why
                        // onRequestStarted and onRequestSuccess post their search progress changes
                        // through runOnUiThread.
                        override fun run() {
                            if (searchOfficialsToAddInList.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                                // Resetting to page 1 with loading false makes the success branch
                                // clear the old results instead of appending to them.
                                searchPageInDialog = 1
                                loading = false
                                searchTags(searchOfficialsToAddInList.text.toString().trim { it <= ' ' }, 1)
                            }
                        }
                    }, 500
                )
            }
        })

        val fn_official_search : RecyclerView = sheetInternalView.findViewById<View>(R.id.fn_official_search) as RecyclerView
        fn_official_search.layoutManager = LinearLayoutManager(context)

        searchAdapter = UserListAdapter(requireContext(), object : UserListAdapter.OnItemClickListener {
        // Copies the picked user into the add sheet and disables each field that ended up
        // non-empty. A phone that is null or the literal "null" is skipped. Setting searchAdapter
        // to null makes later search responses skip the list update.
        override fun onItemClick(official: SearchResponse.SearchData.SearchOfficial?, position: Int) {
            official!!
            nameInput?.setText(official.name)
            emailInput?.setText(official.email)
            if (official.phone != null && official.phone != "null") {
                phoneInput?.setText(official.phone)
            }
            if (nameInput?.text!!.length != 0) {
                nameInput?.isEnabled = false
                nameInput?.setTextColor( ContextCompat.getColor(requireContext(), R.color.dark_Gray_opacity_20))
            }
            if (emailInput?.text!!.length != 0) {
                emailInput?.isEnabled = false
                emailInput?.setTextColor( ContextCompat.getColor(requireContext(), R.color.dark_Gray_opacity_20))
            }
            if (phoneInput?.text!!.length != 0) {
                phoneInput?.isEnabled = false
                phoneInput?.setTextColor( ContextCompat.getColor(requireContext(), R.color.dark_Gray_opacity_20))
            }

            searchData = official
            searchBottomSheetDialog?.dismiss()
            searchAdapter = null
            fn_official_search.layoutManager = null
        }
        })

        fn_official_search.adapter = searchAdapter
        // The cast works because a LinearLayoutManager was set above; this reference is captured
        // once for the scroll listener.
        val linearLayoutManager = fn_official_search.layoutManager as LinearLayoutManager

        fn_official_search.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // searchLoadNextPage is cleared right after asking, so further scroll events
                    // cannot ask for the same page again before a response sets it.
                    if (searchLoadNextPage && searchAdapter!!.itemCount > 0) {
                       searchPageInDialog++
                        searchTags(searchOfficialsToAddInList.text.toString(), searchPageInDialog)
                        searchLoadNextPage = false
                    }
                }
            }
        })

    }


    /**
     * URL-encodes the query as UTF-8, so "a b" becomes "a+b", then sends a GET for the given page
     * tagged "SEARCH_TAG_BY_TAG".
     */
    fun searchTags(query: String, page:Int){
        var localEndPoint:String? = null
        try {
            localEndPoint = SearchUrls.searchUserUrl(URLEncoder.encode(query, "UTF-8"), page)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        ServerRequest(
            context , Request.Method.GET , localEndPoint , "SEARCH_TAG_BY_TAG",
            this , RequestHelper.getHeaders()
        )
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {

            }
        }
    }

    /**
     * Handles three request codes. 100 fills the name and phone from a picked contact. 118 and 119
     * try to load image bitmaps and set shouldSendImageToServer when one loads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val contactUri = data!!.data
            val cursor = CursorLoader(requireContext(), contactUri!!, null, null, null, null).loadInBackground()
            if (cursor!!.moveToFirst()) {
                val column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val Name = cursor.getString(column)
                nameInput?.setText(Name)
                if (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) != null) {
                    // A number containing "+91" has that text removed and is trimmed, so "+91
                    // 12345 67890" becomes "12345 67890". The early return skips the generic
                    // assignment below.
                    if (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).contains("+91")) {
                        val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            .replace("+91", "").trim { it <= ' ' }
                        phoneInput?.setText(number)
                        return
                    }
                }
                // Any other number is only trimmed and keeps its own prefix.
                val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    .trim { it <= ' ' }
                phoneInput?.setText(number)
            }
        }
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            val projection =
                arrayOf(MediaStore.Images.Media.DATA)
            if (fileUri != null) {
                val cursor = context!!.contentResolver.query(fileUri!!, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    val filePath = cursor.getString(columnIndex)
                    cursor.close()
                    if (filePath != null) {
                        Uri.parse(filePath)
                    }
                }
            }

            // A bitmap that fails to load is logged and treated as null, so the flag stays
            // unchanged.
            val bitmap = try {
                MediaStore.Images.Media.getBitmap(activity!!.contentResolver, fileUri)

            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            if (bitmap != null) {
                shouldSendImageToServer =  true
            }
        }
        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Each picked item's subtitle is used as a file path; the flag is set if any one
                // of them loads.
                val checkedImages = data.getParcelableArrayListExtra<ParcelableItem>("images")!!
                for (j in 0 until checkedImages.size) {
                    val bitmap = try {
                        MediaStore.Images.Media.getBitmap(
                            activity!!.contentResolver,
                            Uri.fromFile(File(checkedImages[j].subtitle))
                        )

                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                    if (bitmap != null) {
                        shouldSendImageToServer = true
                    }
                }
            }
        }


    }


    /**
     * Shows progress for each tag when its request starts. Search shows its spinner only for a
     * first page, because later pages show a footer row in the list instead.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag != null) {
            when(tag){
                "SEARCH_TAG_BY_TAG" -> {
                    if (!loading) {
                        // Posted to the UI thread because search requests are started from the
                        // Timer thread.
                        activity?.runOnUiThread {searchProgressLayout?.visibility = View.VISIBLE }
                    }
                }
                "get_player_tag" -> {
                    val progressBar : ProgressBar? = view?.findViewById(ViewIds.progressBar)
                    progressBar?.visibility = View.VISIBLE
                }
                "delete_player_tag"->{
                    showProgressDialog(context,"Deleting Player")
                }

                "add_player_tag" -> {
                    showProgressDialog(context , "Adding player..!! wait a moment")
                }

            }
        }
    }

    /**
     * Handles each tag's success. The search branch walks a paging cycle. Page 1: loading is
     * false, so the list is cleared, rows are added, and if nextPageUrl exists a footer is added
     * and loading and searchLoadNextPage are set. The next page: loading is true, so there is no
     * clear; the footer is removed and the rows are appended. A page without nextPageUrl clears
     * only searchLoadNextPage.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if(tag != null){
            when(tag){
                "SEARCH_TAG_BY_TAG" -> {
                    val searchResponse : SearchResponse? = response as? SearchResponse
                    if (context != null && activity != null) {
                        if (searchAdapter != null && searchResponse != null) {
                            // Search answers use the string statuses "1" and "0", while the other
                            // tags compare whole numbers.
                            if((searchResponse?.status != null &&  searchResponse?.status ==  "1" )){
                                no_user_found?.visibility = View.GONE
                                if(!loading){
                                    if(searchAdapter!!.itemCount > 0){
                                        searchAdapter!!.clearItems()
                                    }
                                }
                                if(loading || searchPageInDialog==1) {
                                    //remove progress item
                                    searchAdapter!!.removeLastItem()
                                }
                                if(searchResponse?.data!!.data.size > 0){
                                    for (j in searchResponse.data.data.indices) {
                                        //add items one by one
                                        searchAdapter!!.addItem(searchResponse.data.data[j])
                                    }
                                }else{
                                    // An empty page clears the list and shows "no user found",
                                    // even when earlier pages were shown.
                                    searchAdapter?.clearItems()
                                    no_user_found?.visibility = View.VISIBLE
                                }
                                //add loading progress view
                                if (searchResponse.data != null) {
                                    // A missing nextPageUrl or the literal text "null" both mean
                                    // this was the last page.
                                    if (searchResponse.data.nextPageUrl != null && searchResponse.data.nextPageUrl != "null") {
                                        this.searchLoadNextPage = true
                                        this.loading = true
                                        searchAdapter!!.addLoadingFooter()
                                    } else {
                                        this.searchLoadNextPage = false
                                    }
                                }
                            }
                            if(searchResponse?.status != null &&  searchResponse?.status
                                ==  "0" ) {
                                no_user_found?.visibility = View.VISIBLE
                                no_user_found?.text = searchResponse.message
                            }
                            activity?.runOnUiThread { searchProgressLayout?.visibility = View.GONE }
                        }
                    }
                }

                "get_player_tag" ->{
                    val playerTags : PlayerList? = response as? PlayerList
                    if(playerTags != null) {
                        if(playerTags.status != null){
                            if(playerTags.status == 1){
                                if(playerList.size != 0) {
                                    playerList.clear()
                                }
                                if(playerTags.data.size != 0){
                                    val txtNoPlayer: TextView? = view?.findViewById(ViewIds.noPlayerText)
                                    txtNoPlayer?.visibility = View.GONE
                                    val recyclerView: RecyclerView? =
                                        view?.findViewById(ViewIds.addplayerrecycleview)
                                    recyclerView?.visibility = View.VISIBLE
                                    playerList.addAll(playerTags.data)
                                    addPlayerAdapter?.notifyDataSetChanged()
                                }else{
                                    val txtNoPlayer: TextView? = view?.findViewById(ViewIds.noPlayerText)
                                    txtNoPlayer?.visibility = View.VISIBLE
                                    val recyclerView: RecyclerView? =
                                        view?.findViewById(ViewIds.addplayerrecycleview)
                                    recyclerView?.visibility = View.GONE
                                }
                            }
                        }
                        if(playerTags.status == 0){
                            showSuccessToast(playerTags.message)
                        }
                        val progressBar : ProgressBar? = view?.findViewById(ViewIds.progressBar)
                        progressBar?.visibility = View.GONE

                    }else{
                        showSuccessToast("Something went wrong")
                        val progressBar : ProgressBar? = view?.findViewById(ViewIds.progressBar)
                        progressBar?.visibility = View.GONE
                    }
                }

                "delete_player_tag"->{
                    val deleteResponse: ActionResponse?= response as? ActionResponse

                    if(deleteResponse != null){
                        if  (deleteResponse!!.status!!  == 1) {
                            cancelProgressDialog(context)
                            playerList.removeAt(deleteItemPosition!!)
                            addPlayerAdapter?.notifyItemRemoved(deleteItemPosition!!)
                            showToast(deleteResponse.message)
                            EventHelper.post(PlayerChangedEvent(1,"delete"))
                        }else if(deleteResponse!!.status!! == 0){
                            cancelProgressDialog(context)
                            showSuccessToast(deleteResponse.message)
                        }
                    }

                }

                "add_player_tag"->{
                    val addPlayerResponse: AddPlayerResponse?= response as? AddPlayerResponse
                    if  (addPlayerResponse?.status == 0) {
                        cancelProgressDialog(context)
                        showSuccessToast(addPlayerResponse.message)
                    } else if (addPlayerResponse?.status == 1) {
                        cancelProgressDialog(context)
                        showToast(addPlayerResponse.message)
                        if(items == null){
                         EventHelper.post(PlayerChangedEvent(1,"add"))}
                        fetchPlayerTags()
                        mBottomSheetDialog?.cancel()
                    }
                }
            }
        }
    }

    /**
     * Maps the Volley error type to a message and then clears the matching progress view. Timeout
     * and NoConnectionError are tested before NetworkError because NoConnectionError is a subclass
     * of NetworkError. Only the search branch has a message for any other error type.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if(tag != null){
            when(tag){
                "SEARCH_TAG_BY_TAG" -> {
                    if ((error is TimeoutError || error is NoConnectionError)) {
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
                    activity?.runOnUiThread { searchProgressLayout?.visibility = View.GONE }
                }

                "get_player_tag" ->{
                    if ((error is TimeoutError || error is NoConnectionError)) {
                        showSuccessToast("Timeout Error")
                    } else if (error is AuthFailureError) {
                        showSuccessToast("Authentication Error")
                    } else if (error is ServerError) {
                        showSuccessToast("Server Error")
                    } else if (error is NetworkError) {
                        showSuccessToast("Network Error")
                    } else if (error is ParseError) {
                        showSuccessToast("Parser Error") }
                    val progressBar : ProgressBar? =
                        view?.findViewById(ViewIds.progressBar)
                    progressBar?.visibility = View.GONE
                }

                "delete_player_tag"->{
                    if ((error is TimeoutError || error is NoConnectionError)) {
                        showSuccessToast("Timeout Error")
                    } else if (error is AuthFailureError) {
                        showSuccessToast("Authentication Error")
                    } else if (error is ServerError) {
                        showSuccessToast("Server Error")
                    } else if (error is NetworkError) {
                        showSuccessToast("Network Error")
                    } else if (error is ParseError) {
                        showSuccessToast("Parser Error") }

                    cancelProgressDialog(requireContext())
                }

                "add_player_tag" -> {
                    if ((error is TimeoutError || error is NoConnectionError)) {
                        showSuccessToast("Timeout Error")
                    } else if (error is AuthFailureError) {
                        showSuccessToast("Authentication Error")
                    } else if (error is ServerError) {
                        showSuccessToast("Server Error")
                    } else if (error is NetworkError) {
                        showSuccessToast("Network Error")
                    } else if (error is ParseError) {
                        showSuccessToast("Parser Error") }
                    cancelProgressDialog(requireContext())
                }
            }
        }
    }


    /**
     * Delivered on the main thread, including a sticky event posted before registration. It writes
     * the chosen code into the sheet's prefix and then removes the sticky copy, so a later
     * registration does not get it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent?) {
        if (event != null) {
            // If no sheet has been opened yet, spinner1 is null and the code is dropped; a null
            // countryCode throws at the !!.
            spinner1?.text = event.countryCode!!.toString()
        }
        val sticky = EventBus.getDefault().getStickyEvent(CountryCodeEvent::class.java)
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
    }

    /**
     * Opens a blank add sheet, then removes the sticky event so that the next onStart does not
     * open the sheet again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AddPlayerClickEvent?) {
        if (event != null) {
            openNewPlayerSheet()
        }
        val sticky = EventBus.getDefault().getStickyEvent(AddPlayerClickEvent::class.java)
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
    }

    /**
     * Registering here and unregistering in onStop means events reach this fragment only while it
     * is started; sticky events posted while it is stopped arrive at the next registration.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Shows the add-player sheet fully expanded once its dialog appears
    private class ExpandOnShowListener(private val sheetView: View) : DialogInterface.OnShowListener {
        /**
         * The content view's parent is the sheet container that carries the BottomSheetBehavior;
         * if that parent is missing or not a View, nothing changes.
         */
        override fun onShow(dialog: DialogInterface?) {
            val parent = sheetView.parent as? View ?: return
            BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // Lets the search sheet peek at the full height of its content
    private class PeekHeightOnShowListener(private val sheetView: View) : DialogInterface.OnShowListener {
        /**
         * Uses the content's measured height at show time, so content 800 px tall peeks at 800 px
         * and is shown in full without dragging.
         */
        override fun onShow(dialog: DialogInterface?) {
            val parent = sheetView.parent as? View ?: return
            BottomSheetBehavior.from(parent).peekHeight = sheetView.height
        }
    }

    /**
     * Creates the fragment with the team stored under "teamObject", the key onCreate reads; this
     * is how teamObject gets the id that fetchPlayerTags needs.
     */
    companion object {
        @JvmStatic
        fun newInstance(teamObject: TeamDetailResponse.TeamInfo?) =
            AddPlayerFragment2().apply {
                arguments = Bundle().apply {
                    putSerializable("teamObject", teamObject)
                }
            }
    }
}

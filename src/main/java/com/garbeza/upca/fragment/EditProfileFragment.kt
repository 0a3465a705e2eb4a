/*
 * Lets the user edit their profile. It loads the current profile from the server, fills the form,
 * and then drives a country, state and city cascade of spinners whose choices it reports to the
 * hosting NewEditProfileAcivity. Every server call goes through ServerRequest with this fragment
 * as the ApiCallback, and onRequestSuccess switches on the request tag. The chain therefore runs
 * from profile to countries, then to states for the chosen country, then to cities for the chosen
 * state. Names saved in the profile preselect each spinner once per view, guarded by the check
 * flags, and the pre ids skip refetching an unchanged choice. Phone verification is a separate
 * path: a text watcher decides whether the verify button shows, a POST asks for an OTP, a dialog
 * sends the entered OTP back, and the outcome reaches the host through ToggleListener.
 */
package com.garbeza.upca.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewEditProfileAcivity
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.CountryCodeSelectListener
import com.garbeza.upca.listener.ToggleListener
import com.garbeza.upca.model.response.location.CitiesResponse as CityResponse
import com.garbeza.upca.model.response.location.CountriesResponse as FetchCountriesResponse
import com.garbeza.upca.model.response.location.StateResponse
import com.garbeza.upca.model.response.profile.EditProfileResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.ZPreferences
import com.garbeza.upca.urls.FriendUrls
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.urls.VenueUrls
import com.garbeza.upca.utils.FontUtils
import com.rengwuxian.materialedittext.MaterialEditText
import fr.ganfra.materialspinner.MaterialSpinner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Locale

/**
 * Handles clicks for the gender, date, country code, edit-number and verify views, and receives
 * the callbacks of every request it starts. The spinner handlers and the preselection code cast
 * the host with `as`, so the host must be a NewEditProfileAcivity or those paths throw
 * ClassCastException.
 */
@SuppressLint("ValidFragment")
class EditProfileFragment : CommonFragment(), View.OnClickListener, ApiCallback {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Holds the raw date of birth string from the profile. The picker opens at this date when it
     * is set and without a preset date when it is null.
     */
    private var dateofBirth: String? = null

    /**
     * These lists back the three spinner adapters. Each response handler clears its list and
     * refills it with trimmed names taken in response order, skipping null names.
     */
    private var cityList = ArrayList<String>()
    private var countryList = ArrayList<String>()
    private var stateListForGivenCountry = ArrayList<String>()

    private var cityAdapter: ArrayAdapter<String>? = null
    private var countriesAdapter: ArrayAdapter<String>? = null
    private var stateAdapter: ArrayAdapter<String>? = null
    /**
     * Both the country code dialog and the OTP dialog are stored here. Dismiss calls therefore
     * reach whichever of the two was created last.
     */
    var dialog: Dialog? = null
        private set
    /**
     * The OTP input inside the OTP dialog. sendOtpRequest reads it, so it is only valid after
     * showOtpDialog has run.
     */
    var getotp: EditText? = null
        private set
    /**
     * This is the host activity when it implements ToggleListener and null otherwise. Every
     * onToggle call uses `?.`, so a host without the interface is simply not told.
     */
    var isMobileNumberVerifyInEditProfile: ToggleListener? = null
        private set
    /**
     * The countries, states and cities responses are kept so the selection handlers can turn a
     * spinner position back into an id and a name.
     */
    private var mData: FetchCountriesResponse? = null
    private var stateResponse: StateResponse? = null
    /**
     * An id of -1 means nothing is chosen. onDetach and onDestroyView reset all three ids to -1.
     */
    private var countryId: Int = -1
    private var stateId: Int = -1
    var cityId: Int = -1
    /**
     * The last country and state ids whose children were fetched. They start at 0, so the first
     * real id always triggers a fetch, and picking the same id again does not.
     */
    private var precountryId: Int = 0
    private var prestateId: Int = 0
    private var precityId: Int = 0
    private var countryName: String? = null
    private var stateName: String? = null
    var cityName: String? = null
    /**
     * check is never reassigned in this class, so it stays true. onDestroyView uses it to rearm
     * the three one-shot preselection flags.
     */
    private var check: Boolean? = true
    /**
     * check1, check2 and check3 allow the name-based preselection of the country, state and city
     * spinner respectively. Each flag is cleared after it has been used.
     */
    private var check1: Boolean? = check
    private var check2: Boolean? = check
    private var check3: Boolean? = check
    /**
     * The phone number stored on the server. The phone watcher compares the typed text with it to
     * tell whether the user has returned to the saved number.
     */
    var userPhoneNumber: String? = null
        private set
    /**
     * The last cities response. The city spinner listener maps a position to a city id through it.
     */
    var cityResponse: CityResponse? = null
        private set
    private var countryRecycle: RecyclerView? = null
    private var countryCodeAdapter: CountryCodeAdapter? = null
    private var searchCountry: EditText? = null

    /**
     * The full list of dialing-code entries loaded when the country code dialog opens. Search
     * filters this list, and an empty query restores it.
     */
    var countryCode: List<String> = ArrayList()
        private set
    /**
     * True means no verification is pending: the number is too short, matches the saved number, or
     * has been verified. False means a new number still needs an OTP. The value is mirrored to the
     * host through onToggle.
     */
    var isMobileVerify = true
    /**
     * The same code is sent with the READ_PHONE_STATE request and checked in
     * onRequestPermissionsResult.
     */
    private val RECORD_REQUEST_CODE = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching, and all view wiring waits for
        // onActivityCreated, where `view` is available.
        val mView = inflater.inflate(R.layout.fragment_personal_information, container, false)

        // The host is captured here so that the phone watcher and the response handlers can report
        // the verification state.
        isMobileNumberVerifyInEditProfile = activity as? ToggleListener
        return mView

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<TextView>(ViewIds.gender_male_unselected)?.setOnClickListener(this)
        view?.findViewById<TextView>(ViewIds.gender_female_unselected)?.setOnClickListener(this)
        view?.findViewById<TextView>(ViewIds.dateofbirtheditprofile)?.setOnClickListener(this)
        view?.findViewById<TextView>(ViewIds.countrycode)?.setOnClickListener(this)
        view?.findViewById<ImageView>(ViewIds.editPhonenumber)?.setOnClickListener(this)
        view?.findViewById<TextView>(ViewIds.verifyeditprofile)?.setOnClickListener(this)
        // The watcher is installed before the profile is fetched. When the profile handler later
        // sets the saved number with setText, the text passes through the watcher as well.
        setupPhoneNumberWatcher()
        Log.e("sampleapperror", "checking log")
        // Starts the load chain. The "edit_profile" response fills the form and then calls
        // fetchCountries, and each later level follows from a spinner selection.
        fetchProfile()
        setupCountryCode()
        setupCountrySpinner()
        setupStateSpinner()
        setupCitySpinner()

    }

    /**
     * Dispatches on the clicked view id. Gender is shown through four views: a selected and an
     * unselected view for each gender, with exactly one of each pair visible.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Male chosen: male shows its selected view and female falls back to its unselected
            // one. The state is kept only as view visibility.
            R.id.gender_male_unselected -> {
                view?.findViewById<TextView>(ViewIds.gender_male_selected)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(ViewIds.gender_male_unselected)?.visibility = View.GONE
                view?.findViewById<TextView>(ViewIds.gender_female_selected)?.visibility = View.GONE
                view?.findViewById<TextView>(ViewIds.gender_female_unselected)?.visibility =
                    View.VISIBLE
            }

            R.id.gender_female_unselected -> {
                view?.findViewById<TextView>(ViewIds.gender_female_selected)?.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(ViewIds.gender_female_unselected)?.visibility =
                    View.GONE
                view?.findViewById<TextView>(ViewIds.gender_male_selected)?.visibility = View.GONE
                view?.findViewById<TextView>(ViewIds.gender_male_unselected)?.visibility =
                    View.VISIBLE
            }

            R.id.dateofbirtheditprofile -> showDateOfBirthPicker()

            R.id.countrycode -> showCountryCodeDialog()
            R.id.verifyeditprofile -> verifyPhoneNumber()
            R.id.editPhonenumber -> showEditNumberDialog()
        }
    }

    /**
     * Opens the CommonFragment date picker. With a saved dateofBirth the picker gets that date,
     * otherwise it gets no date. Either way the picker writes into the date TextView.
     */
    private fun showDateOfBirthPicker() {
        dateofBirth?.let {
            // This branch uses `!!` and the other uses `?.`, so this branch needs the fragment's
            // view to exist.
            val dobText =
                view!!.findViewById<TextView>(ViewIds.dateofbirtheditprofile)
            showDatePicker(it, dobText)
        } ?: run {
            val dobText =
                view?.findViewById<TextView>(ViewIds.dateofbirtheditprofile)
            showDatePicker(dobText)
        }
    }

    private fun setupCitySpinner() {
        val cityspinner = requireView().findViewById<MaterialSpinner>(ViewIds.city_spn)
        cityspinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long
            ) {
                // Nothing happens until a cities response has arrived. The loop picks the first
                // entry whose id equals the id at the tapped position, so with distinct ids that
                // is the entry at the position itself.
                cityResponse?.let { response ->
                    for (k in 0 until response.data!!.size) {
                        if (response.data?.get(k)?.id == response.data?.get(position)?.id) {
                            val selectedCity = response.data?.get(k)
                            // The city id and name are stored here and also pushed to the host, so
                            // the host holds the choice that will be saved.
                            cityId = selectedCity?.id!!
                            cityName = selectedCity?.name

                            // Update the activity
                            (activity as NewEditProfileAcivity).apply {
                                setCityId(
                                    this@EditProfileFragment.cityId
                                )
                                setCityName(
                                    selectedCity?.name
                                )
                            }
                            break
                        }
                    }
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                // No action needed
            }
        }
    }

    private fun setupStateSpinner() {
        val statespinner = requireView().findViewById<MaterialSpinner>(ViewIds.state_spn)
        statespinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long
            ) {

                // The state listener only forwards the position. onStateSelected owns the lookup,
                // the host update and the city fetch.
                onStateSelected(position)

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * Fills the dialing code from the SIM country when READ_PHONE_STATE is already granted.
     * Otherwise it asks for the permission, and onRequestPermissionsResult fills the code once it
     * is granted.
     */
    private fun setupCountryCode() {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
           requestPhonePermission()
        } else {
            // Permission already granted, fetch country code
            val countryCode = getDeviceCountryCode()
            // The code is shown with a leading plus sign, for example "+44". verifyPhoneNumber
            // strips that sign before sending.
            view?.findViewById<TextView>(ViewIds.countrycode)?.text = "+$countryCode"
        }
    }

    /**
     * Sends the entered OTP to the OTP endpoint as a GET with URL-encoded query values, tagged
     * "VERIFY_OTP". URLEncoder turns a leading "+" into "%2B", so "+1" travels as "%2B1". Both
     * `!!` reads need the OTP dialog and the fragment's view to exist.
     */
    private fun sendOtpRequest() {
        val userId = ZPreferences.getuserId(requireContext())
        // The displayed country code text is sent here with its plus sign, while
        // verifyPhoneNumber removes the sign.
        val url = FriendUrls.otpUrl(userId) +
                "?one_time_pwd=" + URLEncoder.encode(getotp?.text!!.toString(), "UTF-8") +
                "&country_code=" + URLEncoder.encode(view?.findViewById<TextView>(ViewIds.countrycode)?.text!!
                    .toString(), "UTF-8") +
                "&phone=" + URLEncoder.encode(view?.findViewById<MaterialEditText>(ViewIds.mobilenumbereditprofile)?.text!!
                .toString(), "UTF-8")
        // The request tag is what onRequestStarted, onRequestSuccess and onRequestError switch on,
        // and this fragment is passed as the callback that receives them.
        ServerRequest(
            context,
            Request.Method.GET,
            url,
            "VERIFY_OTP",
            this,
            RequestHelper.getHeaders()
        )
    }

    // Initiate phone number verification
    private fun verifyPhoneNumber() {
        // Asks the server to send an OTP by POSTing a JSON body to the same per-user OTP URL that
        // sendOtpRequest uses. The response arrives under "VERIFY_PHONE".
        val userId = ZPreferences.getuserId(requireContext())
        val url = FriendUrls.otpUrl(userId)
        val jsonObject = JSONObject()
        try {
            // Whitespace is trimmed, the plus sign is removed, and the value is trimmed again, so
            // " + 1 " becomes "+ 1" and then "1".
            jsonObject.put(
                "country_code",
                view?.findViewById<TextView>(ViewIds.countrycode)?.text.toString()
                    .trim({ it <= ' ' }).removePrefix("+").trim({ it <= ' ' })
            )
            jsonObject.put(
                "phone",
                view?.findViewById<MaterialEditText>(ViewIds.mobilenumbereditprofile)?.text
                    .toString().trim({ it <= ' ' })
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A JSONException from put is only printed, so the request still goes out with whatever
        // fields were added before the failure.
        ServerRequest(
            context,
            Request.Method.POST,
            url,
            "VERIFY_PHONE",
            this,
            RequestHelper.getHeaders(),
            jsonObject.toString()
        )
    }

    /**
     * The saved number field is disabled after the profile loads or after a successful OTP check.
     * This dialog is the only way to unlock it, and choosing Yes re-enables it, restores the dark
     * text colour and hides the edit icon.
     */
    private fun showEditNumberDialog() {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setCancelable(false)
        alertDialog.setMessage("Do you want to edit your mobile number")
        alertDialog.setPositiveButton(
            "Yes"
        ) { _, _ ->
            view?.findViewById<MaterialEditText>(ViewIds.mobilenumbereditprofile)?.isEnabled = true
            view?.findViewById<MaterialEditText>(ViewIds.mobilenumbereditprofile)
                ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            // The edit icon stays hidden until a new number is verified or the profile is loaded
            // again.
            view!!.findViewById<ImageView>(ViewIds.editPhonenumber).visibility = View.GONE
        }
        alertDialog.setNegativeButton("No") { dialogInterface, _ -> dialogInterface.dismiss() }
        alertDialog.show()
    }

    /**
     * Requests the permission from the fragment, so the result comes back to this fragment's
     * onRequestPermissionsResult.
     */
    private fun requestPhonePermission() {
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            RECORD_REQUEST_CODE
        )
    }

    /**
     * Maps the country spinner position to a country through mData and fills countryId and
     * countryName. It pushes the new country to the host, clears the host's state and city, and
     * fetches states only when the country id differs from the last one fetched. The position is
     * used as an index into mData's list, which assumes the spinner list was built from that same
     * list in the same order.
     */
    fun onCountrySelected(
        position: Int
    ) {


    mData?.let { data ->

      data.data?.let { countryList ->
        for (i in countryList.indices) {

            // Finds the first entry whose id equals the id at the given position.
            if (countryList[i].id == data.data?.get(position)?.id) {

                countryId = countryList[i].id
                countryName = countryList[i].name

                // Update the activity state
                (activity as NewEditProfileAcivity).apply {
                    // The state and city are cleared on the host only, so a stale choice is never
                    // saved under a new country.
                    setCountryId(this@EditProfileFragment.countryId)
                    setCountryName(countryList[i].name)
                    setStateId(-1)
                    setStateName(null)
                    setCityId(-1)
                    setCityName(null)
                }
                break

            }

        }
      }

        // For example, choosing the country with id 7 while precountryId is 0 fetches its states
        // and sets precountryId to 7, and choosing id 7 again fetches nothing.
        if (countryId != -1 && precountryId != countryId) {
            val url = VenueUrls.locationsByIdUrl("state", countryId)
            ServerRequest(
                context,
                Request.Method.GET,
                url,
                "fetch_states",
                this,
                RequestHelper.getHeaders()
            )
            // The id is recorded right after the request is issued, before any response, so a
            // quick second selection of the same country does not fetch twice.
            precountryId = countryId
        }
    }

    }

    // Handle state selection from spinner
    fun onStateSelected(
        position: Int
    ) {

        // Does nothing before a states response exists. It then works like onCountrySelected one
        // level down: it finds the state, clears the city both here and on the host, and fetches
        // cities only for a new state id.
        stateResponse?.let { response ->
                response.data?.let { stateList ->
                    for (i in stateList.indices) {
                        if (stateList[i].id == response.data?.get(position)?.id) {
                            stateId = stateList[i].id
                            stateName = stateList[i].name
                            // The city id is reset because the cities already loaded belong to the
                            // previous state.
                            cityId = -1

                            // Update the activity state
                            (activity as NewEditProfileAcivity).apply {
                                setStateId(this@EditProfileFragment.stateId)
                                setStateName(stateList[i].name)
                                setCityId(-1)
                                setCityName(null)
                            }
                            break
                        }
                    }
                }

        // For example, state id 12 with prestateId 0 fetches its cities and sets prestateId to 12.
        // States go through locationsUrl while countries use locationsByIdUrl.
        if (stateId != -1 && prestateId != stateId) {
            val url = VenueUrls.locationsUrl("city", stateId)
            ServerRequest(
                context,
                Request.Method.GET,
                url,
                "fetch_cities",
                this,
                RequestHelper.getHeaders()
            )
            prestateId = stateId
        }
    }

    }

    // Filter country codes based on the query
    fun filterCountryCodes(query: String) {
        // Case-insensitive substring match using the default locale. Entries are trimmed before
        // matching, but the query is not. For example, the query "Ab" becomes "ab" and matches an
        // entry " Abc ", and the entry is kept in its original form.
        val filteredList: MutableList<String> = ArrayList()
        for (i in countryCode.indices) {
            val value = countryCode[i].lowercase(Locale.getDefault()).trim { it <= ' ' }
            if (value.contains(query.lowercase(Locale.getDefault()))) {
                filteredList.add(countryCode[i])
            }
        }
        // The filtered list is shown through a new adapter each time. An empty query matches every
        // entry, because every string contains "".
        updateCountryCodeList(filteredList)
    }

    /**
     * Looks up the dialing code for the SIM's country. Each entry of R.array.CountryCodes is split
     * on commas, with the dialing code in field 0 and a country ISO code in field 1. For example,
     * an entry "7,AB" returns "7" when the SIM ISO is "ab". The method needs an attached context
     * and at least two fields in every entry it reaches.
     */
    fun getDeviceCountryCode(): String {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM ISO is uppercased, so the array's ISO field must be uppercase to match.
        val countryCode = tm.simCountryIso.uppercase(Locale.getDefault())
        val rl = context?.resources?.getStringArray(R.array.CountryCodes)!!
        var myCCode: String? = null
        for (i in rl.indices) {
            val g = rl[i].split(",").toTypedArray()
            if (g[1].trim() == countryCode.trim()) {
                myCCode = g[0]
                break
            }
        }
        // The loop stops at the first match, and the fallback applies only when no entry matched.
        if (myCCode == null) {
            myCCode = "91" // Default value if no match found
        }
        return myCCode
    }

    /**
     * Called only after the profile has loaded, so countryName is already known when the spinner
     * is filled. The response is handled under "fetch_countries".
     */
    fun fetchCountries() {
        val url = VenueUrls.venuesByTypeUrl("country")
        ServerRequest(
            activity,
            Request.Method.GET,
            url,
            "fetch_countries",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Loads the user's own profile. The "edit_profile" handler fills the form and continues the
     * chain with fetchCountries.
     */
    fun fetchProfile() {
        val url: String = UserUrls.ownProfileUrl()
        ServerRequest(
            activity,
            Request.Method.GET,
            url,
            "edit_profile",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Keeps the verify button and isMobileVerify in step with the typed number. onTextChanged runs
     * first and afterTextChanged after it, so returning to the saved number overrides the earlier
     * decision.
     */
    fun setupPhoneNumberWatcher() {
        val phoneNumberEditText =
            view?.findViewById<MaterialEditText>(ViewIds.mobilenumbereditprofile)
        phoneNumberEditText
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // Numbers shorter than 6 characters, or empty, need no verification. For
                    // example, "12345" hides verify and reports true, while "123456" shows verify
                    // and reports false.
                    if (phoneNumberEditText?.getText()!!.length < 6 ||
                        phoneNumberEditText?.getText()
                            .toString().equals("", ignoreCase = true)
                    ) {
                        isMobileVerify = true
                        isMobileNumberVerifyInEditProfile?.onToggle(isMobileVerify)
                        val verify =
                            view
                                ?.findViewById<TextView>(ViewIds.verifyeditprofile)
                        verify?.visibility = View.GONE
                    } else {
                        // A number long enough to verify is treated as unverified, so the tick
                        // icon is hidden until an OTP succeeds.
                        isMobileVerify = false
                        isMobileNumberVerifyInEditProfile?.onToggle(isMobileVerify)
                        val verify =
                            view
                                ?.findViewById<TextView>(ViewIds.verifyeditprofile)
                        verify?.visibility = View.VISIBLE
                        val tick =
                            view
                                ?.findViewById<ImageView>(ViewIds.rightTick)
                        tick?.visibility = View.GONE
                    }
                }

                // If the text equals the saved number (ignoring case), verify is hidden again and
                // the number counts as verified. An edited number therefore needs no OTP once it
                // is changed back.
                override fun afterTextChanged(s: Editable?) {
                    if (userPhoneNumber != null) {
                        if (userPhoneNumber.equals(
                                phoneNumberEditText?.getText().toString(), ignoreCase = true
                            )
                        ) {
                            val verify =
                                view
                                    ?.findViewById<TextView>(ViewIds.verifyeditprofile)
                            verify?.visibility = View.GONE
                            isMobileVerify = true
                            isMobileNumberVerifyInEditProfile?.onToggle(isMobileVerify)
                        }
                    }
                }
            })
    }

    /**
     * Installs the country listener. A selection made by the user or by the "fetch_countries"
     * preselection reaches onCountrySelected through it.
     */
    fun setupCountrySpinner() {
        val countryspinner =
            view!!.findViewById<MaterialSpinner>(ViewIds.country_spn)
        countryspinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long
            ) {
                onCountrySelected(position)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    fun setupSearchCountry() {
        searchCountry?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No action needed
            }

            // Every keystroke refilters. The extra reset on empty text loads the full list, which
            // is the same result the empty-query filter already produces.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterCountryCodes(s.toString())
                if (TextUtils.isEmpty(s)) {
                    updateCountryCodeList(countryCode)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Builds a new dialog on each open, reloads the full code list into countryCode, and replaces
     * the adapter and search watcher. Nothing from a previous open is reused.
     */
    fun showCountryCodeDialog() {
        dialog = Dialog(requireContext())
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.country_code)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The list shown here comes from R.array.country_code, which is separate from
        // R.array.CountryCodes used by getDeviceCountryCode.
        val countryCode = resources.getStringArray(R.array.country_code).toList()
        this.countryCode = countryCode
        searchCountry = dialog?.findViewById(R.id.searchCountry)
        countryRecycle = dialog?.findViewById(R.id.countryRecycle)
        countryRecycle?.layoutManager = LinearLayoutManager(context)
        // Selecting a row only dismisses the dialog when a context is passed. The selected code is
        // written into the TextView by onMessageEvent when a CountryCodeEvent arrives.
        countryCodeAdapter = CountryCodeAdapter(
            context, countryCode, "signup",
            object : CountryCodeSelectListener {
                override fun onCountrySelected(context: Context?) {
                    context?.let {
                        dialog?.dismiss()
                    }
                }
            }
        )
        countryRecycle?.itemAnimator = DefaultItemAnimator()
        countryRecycle?.adapter = countryCodeAdapter
        countryCodeAdapter?.notifyDataSetChanged()

        // searchCountry was just looked up in the new dialog, so the watcher is attached to this
        // dialog's search box.
        setupSearchCountry()

        val countryCross =
            dialog?.findViewById<ImageView>(R.id.countryCross)
        countryCross?.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.show()
    }

    /**
     * A null list leaves the current adapter in place. Otherwise the list is shown through a new
     * adapter with the same "signup" mode and the same dismiss-on-select listener as in
     * showCountryCodeDialog.
     */
    fun updateCountryCodeList(list: List<String>?) {
        if (list != null) {
            countryCodeAdapter = CountryCodeAdapter(
                context, list, "signup",
                object : CountryCodeSelectListener {
                    override fun onCountrySelected(context: Context?) {
                        context?.let {
                            dialog?.dismiss()
                        }
                    }
                }
            )
            countryRecycle?.itemAnimator = DefaultItemAnimator()
            countryRecycle?.adapter = countryCodeAdapter
        }
    }



    /**
     * VERIFY_PHONE swaps the verify button for the inline progress bar, and VERIFY_OTP shows a
     * blocking progress dialog. Other tags show nothing.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "VERIFY_PHONE" -> {
                val progressBar: ProgressBar? =
                    view?.findViewById(ViewIds.progressBarContact)
                progressBar?.visibility = View.VISIBLE
                val verify: TextView? = view
                    ?.findViewById(ViewIds.verifyeditprofile)
                verify?.visibility = View.GONE
            }

            "VERIFY_OTP" -> {
                // The matching cancel and dismiss calls are in the VERIFY_OTP branches of
                // onRequestSuccess and onRequestError.
                showProgressDialog(
                    context, "Please wait..! Verifiying OTP"
                )
            }
        }
    }

    /**
     * Routes every response by tag. The location tags return early once the fragment is detached.
     * The cascade is: the profile stores the saved names and ids, the countries response
     * preselects by name, the selection fetches states, the states response preselects and fixes
     * stateId, and that selection fetches cities.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "edit_profile" -> {

                val profileResponse =
                    response as? EditProfileResponse

                // A response of another type leaves the form untouched and skips the progress
                // dismissal.
                if (profileResponse != null) {
                    // Status is compared as the string "1", ignoring case. For any other status no
                    // field is filled, but the progress dialog is still dismissed.
                    if (profileResponse?.status != null
                        && "1".equals(profileResponse.status, ignoreCase = true)
                    ) {

                        if (profileResponse?.user?.firstName != null) {
                            val firstName: MaterialEditText? =
                                view?.findViewById(ViewIds.firstnameeditprofile)
                            firstName?.setText(profileResponse?.user?.firstName!!)
                        }
                        if (profileResponse?.user?.lastName != null) {
                            val lastName: MaterialEditText? =
                                view?.findViewById(ViewIds.lastnameeditprofile)
                            lastName?.setText(profileResponse?.user?.lastName!!)
                        }
                        if (profileResponse?.user?.username != null) {
                            val userName: MaterialEditText? =
                                view?.findViewById(ViewIds.usernameeditprofile)
                            userName?.setText(profileResponse?.user?.username!!)
                        }
                        val username: MaterialEditText? =
                            view?.findViewById(ViewIds.usernameeditprofile)
                        // A username or email that is already set becomes read-only and greyed. An
                        // empty one stays editable.
                        if (username?.getText() != null && username.getText()!!.isNotEmpty()) {
                            username.isEnabled = false
                            username.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.z_grey_shade_4
                                )
                            )
                        }
                        if (profileResponse?.user?.email != null) {
                            val emailid: MaterialEditText? =
                                view?.findViewById(ViewIds.emailideditprofile)
                            emailid?.setText(profileResponse?.user?.email!!)
                        }
                        val email: MaterialEditText? =
                            view?.findViewById(ViewIds.emailideditprofile)
                        if (email?.getText() != null && email.getText()!!.isNotEmpty()) {
                            email.isEnabled = false
                            email.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.z_grey_shade_4
                                )
                            )
                        }
                        if (profileResponse?.profile?.profession != null) {
                            val occupation: MaterialEditText =
                                view!!.findViewById(ViewIds.profession)
                            occupation.setText(profileResponse?.profile?.profession)
                        }
                        if (profileResponse?.profile?.weight != null) {
                            val weighteditprofile: MaterialEditText? =
                                view?.findViewById(ViewIds.weighteditprofile)
                            weighteditprofile?.setText(
                                profileResponse?.profile?.weight!!
                            )

                        }
                        if (profileResponse?.profile?.profession != null) {
                            val profession: MaterialEditText =
                                view!!.findViewById(ViewIds.profession)
                            profession.setText(profileResponse?.profile?.profession)
                        }

                        if (profileResponse?.profile?.height != null) {
                            val heighteditprofile: MaterialEditText? =
                                view?.findViewById(ViewIds.heighteditprofile)
                            heighteditprofile?.setText(
                                profileResponse?.profile?.height!!
                            )

                        }

                        // userPhoneNumber is assigned before the field is filled. The watcher
                        // fired by setText can then match it and hide verify, and the
                        // phoneVerified checks below decide the final state.
                        if (profileResponse?.user?.phone != null) {
                            userPhoneNumber = profileResponse?.user?.phone
                        }
                        if (profileResponse?.user?.phone != null && !profileResponse?.user?.phone
                                ?.isEmpty()!!
                        ) {

                            if (!"".equals(profileResponse?.user?.phone, ignoreCase = true)) {


                                val mobilenumbereditprofile =
                                    view?.findViewById<MaterialEditText>(
                                        ViewIds.mobilenumbereditprofile
                                    )

                                // setText triggers the phone watcher, so the verify state set just
                                // afterwards overwrites what the watcher reported.
                                mobilenumbereditprofile?.setText(profileResponse?.user?.phone)

                                // phoneVerified 0 reports unverified and 1 reports verified. Any
                                // other value leaves whatever the watcher set.
                                if (profileResponse?.user?.phoneVerified == 0) {
                                    isMobileVerify = false
                                    isMobileNumberVerifyInEditProfile?.onToggle(
                                        false
                                    )

                                }

                                if (profileResponse?.user?.phoneVerified == 1) {
                                    isMobileVerify = true
                                    isMobileNumberVerifyInEditProfile?.onToggle(
                                        true
                                    )
                                }

                                val editMobileNumConstraintLayoutButton =
                                    view?.findViewById<ImageView>(
                                        ViewIds.editPhonenumber
                                    )

                                // A saved number is locked and greyed with the edit icon shown.
                                // The user must go through showEditNumberDialog to change it.
                                editMobileNumConstraintLayoutButton?.visibility =
                                    View.VISIBLE
                                mobilenumbereditprofile?.isEnabled = false
                                mobilenumbereditprofile?.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.z_grey_shade_4
                                    )
                                )
                                val verify =
                                    view
                                        ?.findViewById<TextView>(ViewIds.verifyeditprofile)
                                verify?.visibility = View.GONE
                            }
                        }


                        // Only the exact strings "male" and "female" change the gender views. Any
                        // other value leaves the layout defaults.
                        if (profileResponse?.profile?.gender == "male") {
                            val genderMaleSelected =
                                view?.findViewById<TextView>(ViewIds.gender_male_selected)
                            genderMaleSelected?.visibility = View.VISIBLE
                            val genderMaleUnSelected =
                                view
                                    ?.findViewById<TextView>(ViewIds.gender_male_unselected)
                            genderMaleUnSelected?.visibility = View.GONE
                            val genderFemaleSelected =
                                view
                                    ?.findViewById<TextView>(ViewIds.gender_female_selected)
                            genderFemaleSelected?.visibility = View.GONE
                            val genderFemaleUnSelected =
                                view
                                    ?.findViewById<TextView>(ViewIds.gender_female_unselected)
                            genderFemaleUnSelected?.visibility = View.VISIBLE
                        }
                        if (profileResponse?.profile?.gender == "female") {
                            val genderMaleSelected =
                                view?.findViewById<TextView>(ViewIds.gender_male_selected)
                            genderMaleSelected?.visibility = View.GONE
                            val genderMaleUnSelected =
                                view
                                    ?.findViewById<TextView>(ViewIds.gender_male_unselected)
                            genderMaleUnSelected?.visibility = View.VISIBLE
                            val genderFemaleSelected =
                                view
                                    ?.findViewById<TextView>(ViewIds.gender_female_selected)
                            genderFemaleSelected?.visibility = View.VISIBLE
                            val genderFemaleUnSelected =
                                view
                                    ?.findViewById<TextView>(ViewIds.gender_female_unselected)
                            genderFemaleUnSelected?.visibility = View.GONE
                        }


                        // The raw value is kept for the picker, and the TextView shows the
                        // FontUtils-formatted form.
                        if (profileResponse?.profile?.dob != null) {
                            val dob = profileResponse?.profile?.dob
                            dateofBirth = dob
                            val dobText: TextView? =
                                view?.findViewById(ViewIds.dateofbirtheditprofile)
                            dobText?.text =
                                FontUtils.formatDate(dob!!)
                        }


                        // The saved names are what the later spinner handlers look up by name. The
                        // ids are overwritten once a trimmed name match is found in the state or
                        // city lists.
                        stateName = profileResponse.profile.address.state
                        cityName = profileResponse.profile.address.city
                        countryName = profileResponse.profile.address.country
                        stateId = profileResponse.profile.address.stateId
                        cityId = profileResponse.profile.address.cityId
                        countryId = profileResponse.profile.address.countryId

                        if (profileResponse.profile.address.country != null) {
                            profileResponse.profile.address.countryId
                        } else {
                            // No country on the profile: fall back to the default country
                            countryName = "India"
                            countryId = 101
                        }
                        // Called last, so the countries response sees the final countryName,
                        // either the saved one or the fallback.
                        fetchCountries()


                    }
                    dismissProgressDialog()
                }



            }
            "VERIFY_PHONE" -> {
                // A response arriving after detach is ignored.
                if (context == null) return
                val mobileData = response as? InterestResponse
                if (mobileData != null) {
                    // Status 1 means an OTP was sent, and the OTP dialog opens. Status 0 restores
                    // the verify button. In both cases the server message is shown.
                    if (mobileData.status == 1) {
                        val progressBar: ProgressBar? =
                            view?.findViewById(ViewIds.progressBarContact)
                        progressBar?.visibility = View.GONE
                        showOtpDialog()
                        showWarningToast(mobileData.message)
                    }
                    if (mobileData.status == 0) {
                        val verify = view?.findViewById<TextView>(ViewIds.verifyeditprofile)
                        verify?.visibility = View.VISIBLE
                        val progressBar: ProgressBar? =
                            view?.findViewById(ViewIds.progressBarContact)
                        progressBar?.visibility = View.GONE
                        showSuccessToast(mobileData.message)
                    }
                } else {
                    // An unexpected response type is treated as a failure: the progress bar is
                    // hidden and verify is shown again.
                    val progressBar: ProgressBar? =
                        view?.findViewById(ViewIds.progressBarContact)
                    progressBar?.visibility = View.GONE
                    val verify =
                        view?.findViewById<TextView>(ViewIds.verifyeditprofile)
                    verify?.visibility = View.VISIBLE
                    showSuccessToast("Something Went Wrong")
                }
            }
            "VERIFY_OTP" -> {
                // The progress dialog is cancelled before the detach check, so it closes even when
                // the result is then ignored.
                cancelProgressDialog(context)
                if (context == null) return
                val mobileData = response as? InterestResponse
                if (mobileData != null) {
                    if (mobileData.status == 1) {
                        dismissProgressDialog()
                        // This closes the OTP dialog, because that is the dialog most recently
                        // stored in the shared field.
                        dialog?.dismiss()
                        // A verified number is locked again exactly as after the profile loads,
                        // and the host is told that verification is complete.
                        view!!
                            .findViewById<MaterialEditText>(ViewIds.mobilenumbereditprofile).isEnabled =
                            false
                        val editMobileNumConstraintLayoutButton =
                            view?.findViewById<ImageView>(ViewIds.editPhonenumber)
                        editMobileNumConstraintLayoutButton?.visibility = View.VISIBLE
                        val verify: TextView? =
                            view?.findViewById(ViewIds.verifyeditprofile)
                        verify?.visibility = View.GONE
                        isMobileVerify = true
                        isMobileNumberVerifyInEditProfile?.onToggle(true)
                        showWarningToast(mobileData.message)
                    }
                    // A rejected OTP keeps the OTP dialog open and shows verify again, so the user
                    // can retry.
                    if (mobileData.status == 0) {
                        dismissProgressDialog()
                        val verify = view?.findViewById<TextView>(ViewIds.verifyeditprofile)
                        verify?.visibility = View.VISIBLE
                        showSuccessToast(mobileData.message)
                    }
                } else {
                    dismissProgressDialog()
                    val verify: TextView? =
                        view?.findViewById(ViewIds.verifyeditprofile)
                    verify?.visibility = View.VISIBLE
                    showErrorToast("Something Went Wrong")
                }
            }

            "fetch_countries" -> {

                // The response is cast with `as`, so a different type throws here rather than
                // falling back.
                if (context == null || activity == null) return
                mData = response as FetchCountriesResponse
                if (mData != null) {
                    countryList.clear()

                    // Only non-null names are added, trimmed of leading and trailing whitespace
                    // and control characters.
                    for (i in 0 until mData?.data!!.size) {
                        val datum = mData?.data?.get(i)
                        val contry = datum?.name
                        contry?.let {
                            countryList.add(it.trim { it <= ' ' })
                        }
                    }


                    // A new adapter is created for each response and bound to the spinner. Spinner
                    // positions follow countryList.
                    countriesAdapter =
                        ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, countryList)
                    countriesAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    val countryspinner: MaterialSpinner = view!!.findViewById(ViewIds.country_spn)
                    countryspinner.adapter = countriesAdapter


                    // The saved country is selected only on the first countries response of this
                    // view. getPosition matches the whole trimmed string, so the saved name must
                    // match exactly.
                    if (countryName != null && check1 == true) {
                        countryspinner.setSelection(
                            countriesAdapter!!.getPosition(countryName)
                        )
                        check1 = false
                    }
                }

            }

            "fetch_states" -> {
                if (context == null || activity == null) return
                // The states list is replaced for each country fetched, and the spinner gets a new
                // adapter.
                stateResponse = response as StateResponse
                if (stateResponse != null) {
                    stateListForGivenCountry.clear()

                    for (i in 0 until stateResponse?.data!!.size) {
                        val datum = stateResponse?.data?.get(i)
                        // The local stateName shadows the field only inside this loop. The
                        // preselection check below reads the field saved from the profile.
                        val stateName = datum?.name
                        stateName?.let {
                            stateListForGivenCountry.add(it.trim { it <= ' ' })
                        }
                    }

                    stateAdapter = ArrayAdapter(
                        requireActivity(),
                        android.R.layout.simple_spinner_item,
                        stateListForGivenCountry
                    )
                    stateAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    val stateSpinner: MaterialSpinner = view!!.findViewById(ViewIds.state_spn)
                    stateSpinner.adapter = stateAdapter

                    // The saved state is selected once per view. The id pushed to the host comes
                    // from the first entry whose trimmed name equals stateName, not from the
                    // profile's stateId.
                    if (stateName != null && check2 == true) {
                        stateSpinner.setSelection(
                            stateAdapter!!.getPosition(stateName)
                        )
                        if (stateResponse?.data != null && stateResponse?.data!!.size > 0) {
                            val datum = stateResponse?.data?.firstOrNull {
                                it?.name?.trim { c -> c <= ' ' } == stateName
                            }
                            if (datum != null) {
                                (activity as NewEditProfileAcivity).apply {
                                    setStateId(datum?.id!!)
                                    setStateName(datum?.name!!)
                                }
                                stateId = datum?.id!!
                                stateName = datum?.name!!
                            }
                        }
                        // check2 is cleared even when no state name matched, so a later country
                        // change never preselects a state.
                        check2 = false
                    }
                }
            }

            "fetch_cities" -> {
                if (context == null || activity == null) return
                // The response is stored before the list is rebuilt, so the city listener's
                // position lookup and the spinner list come from the same response.
                cityResponse = response as CityResponse
                cityList.clear()

                val citiesResponse = cityResponse
                if (citiesResponse != null) {
                    // citiesResponse.data must be non-null here, because the loop bound uses `!!`.
                    for (i in 0 until citiesResponse.data!!.size) {
                        val datum = citiesResponse.data?.get(i)
                        val city = datum?.name
                        city?.let { cityList.add(it.trim { it <= ' ' }) }
                    }

                    cityAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, cityList)
                    cityAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    val citySpinner: MaterialSpinner = view!!.findViewById(ViewIds.city_spn)
                    citySpinner.adapter = cityAdapter

                    // check3 limits the name-based city preselection to the first cities
                    // response that contains the saved city.
                    if (cityName != null && check3 == true) {
                        // The selection is tried on every response while check3 is true, but
                        // check3 is only cleared once an entry with the saved name is found.
                        citySpinner.setSelection(cityAdapter!!.getPosition(cityName))
                        if (citiesResponse.data != null && citiesResponse.data!!.size > 0) {
                            val datum = citiesResponse.data?.firstOrNull {
                                it?.name?.trim { c -> c <= ' ' } == cityName
                            }
                            if (datum != null) {
                                (activity as NewEditProfileAcivity).apply {
                                    setCityId(datum?.id!!)
                                    setCityName(datum?.name!!)
                                }
                                cityId = datum?.id!!
                                cityName = datum?.name!!
                                check3 = false
                            }
                        }
                    }
                }
            }


        }


    }

    /**
     * Only the two phone requests react to errors. Failed profile or location loads leave the form
     * as it is.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "VERIFY_PHONE" -> {
                val progressBar: ProgressBar? =
                    view?.findViewById(ViewIds.progressBarContact)
                progressBar?.visibility = View.GONE
                val verifyButton = view
                    ?.findViewById<TextView>(ViewIds.verifyeditprofile)
                verifyButton?.visibility = View.VISIBLE
                // The Volley error message is shown, which can be the text "null" when the error
                // has no message.
                showSuccessToast(error?.message.toString())
            }
            "VERIFY_OTP" -> {
                // Only the progress dialog closes. The OTP dialog stays open for another attempt.
                cancelProgressDialog(context)
            }

        }
    }

    /**
     * A sticky subscription delivers the latest CountryCodeEvent as soon as the fragment
     * registers, and later events on the main thread. The code string is shown exactly as the
     * event carries it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent?) {
        if (event != null) {
            view?.findViewById<TextView>(ViewIds.countrycode)?.text = event.countryCode.toString()
        }
        // The sticky event is removed after use, so it is not delivered again to the next
        // registration.
        val stickyEvent: CountryCodeEvent? =
            EventBus.getDefault().getStickyEvent(CountryCodeEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Fills the dialing code when this fragment's READ_PHONE_STATE request is granted. A denial or
     * another request code leaves the text unchanged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, because exactly one permission is requested.
        if (requestCode == RECORD_REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            view?.findViewById<TextView>(ViewIds.countrycode)?.text = "+" + getDeviceCountryCode()
        }
    }

    /**
     * Registration happens on attach and unregistration on destroy, so a pending sticky
     * CountryCodeEvent is delivered as soon as the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // The selection ids return to the -1 sentinel so they do not outlive the fragment.
        countryId = -1
        stateId = -1
        cityId = -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the view is recreated, the chain starts over. The -1 ids, the pre ids back at 0 and
        // the rearmed check flags make the next profile load refetch every level and preselect it
        // again.
        countryId = -1
        stateId = -1
        cityId = -1
        precountryId = 0
        prestateId = 0
        precityId = 0
        check1 = check
        check2 = check
        check3 = check
    }

    /**
     * Builds the OTP dialog and stores it in the shared dialog field and its input in getotp. The
     * dialog can only be left through cancel, which restores the verify button, or through a
     * successful OTP check.
     */
    private fun showOtpDialog() {
        dialog = Dialog(requireContext())
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The dialog can only be closed through its buttons
        dialog?.setCancelable(false)

        // Set the layout for the dialog
        dialog?.setContentView(R.layout.custom_dialogbox_otp)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Find and style views within the dialog
        val confirmationText: TextView? = dialog?.findViewById(R.id.confirmationtext)
        // getotp is replaced on each open, so sendOtpRequest always reads the current dialog's
        // input.
        getotp = dialog?.findViewById(R.id.getotp)
        confirmationText?.setTypeface(FontUtils.getTypeface(requireContext()), Typeface.BOLD)
        getotp?.setTypeface(FontUtils.getTypeface(requireContext()))

        // Set up the cancel button
        val cancelButton = dialog?.findViewById<Button>(R.id.btn_cancel)
        cancelButton?.setOnClickListener {
            val verifyTextView = view?.findViewById<TextView>(ViewIds.verifyeditprofile)
            verifyTextView?.visibility = View.VISIBLE
            dialog?.dismiss()
        }

        // Set up the OK button
        val okButton = dialog?.findViewById<Button>(R.id.btn_okay)
        // An empty OTP is rejected on the spot. Any other text is sent unchecked, and the server
        // decides.
        okButton?.setOnClickListener {
            if (getotp?.text!!.toString().isEmpty()) {
                showErrorToast("Please enter valid otp")
            } else {
                sendOtpRequest()
            }
        }

        // Show the dialog
        dialog?.show()
    }


    companion object


}

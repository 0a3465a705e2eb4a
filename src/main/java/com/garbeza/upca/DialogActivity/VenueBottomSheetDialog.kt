/*
 * Lets the user add a venue from a bottom sheet. Picking a place in AddPlaceActivity fills the
 * name and location fields. A place-details request then supplies coordinates and fills the
 * country, state and city fields. A country, then state, then city lookup chain fills the
 * autocomplete lists. Every ServerRequest reports back to this fragment as ApiCallback, and
 * onRequestSuccess and onRequestError route each reply by its string tag, so the tags in requests
 * and in those branches must match. The stored responses, ids, place_id and coordinates are shared
 * between steps, and buildVenueJson reads them when the form is posted.
 */
package com.garbeza.upca.DialogActivity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.activity.AddPlaceActivity
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.VenueAddedEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.Tracker
import com.garbeza.upca.objects.autoComplete.places.PlacePrediction
import com.garbeza.upca.model.response.location.CitiesResponse
import com.garbeza.upca.model.response.location.CountriesResponse
import com.garbeza.upca.model.response.location.StateResponse
import com.garbeza.upca.objects.autoComplete.VenueObjects.VenueResponse
import com.garbeza.upca.model.response.places.GooglePlacesResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.VenueUrls
import com.garbeza.upca.utils.ApiKeys
import com.garbeza.upca.utils.FontUtils
import es.dmoral.toasty.Toasty
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the callback for every request it starts, and as the click listener for the form's
 * fields and the add button.
 */
class VenueBottomSheetDialog : BottomSheetDialogFragment(), ApiCallback,
    View.OnClickListener {

    /**
     * Countries from the "fetch_countries" reply; selectCountry maps a picked name to its id
     * through this list and does nothing while it is still null.
     */
    private var mData: CountriesResponse? = null

    private var tournament: TournamentResponse.TournamentDetails? = null
    private var newVenueSelection: Tracker? = null
    private var mGoogleApiClient: GoogleApiClient? = null

    private var countriesAdapter: ArrayAdapter<String>? = null
    private var stateAdapter: ArrayAdapter<String>? = null

    private var cityAdapter: ArrayAdapter<String>? = null


    /**
     * Cities from "fetch_cities", read by the city item listener through getCityResponse to find
     * the picked city's id.
     */
    private var cityResponse: CitiesResponse? = null
    /**
     * States from "fetch_states"; selectState does nothing until this is set.
     */
    private var stateResponse: StateResponse? = null
    private var placesClient: PlacesClient? = null

    /**
     * Ids of the last matched selections. If no name matches, the previous value stays (0 at
     * start), and that value still goes into the next lookup URL.
     */
    private var countryId: Int = 0
    private var stateId: Int = 0
    private var cityId: Int = 0

    /**
     * Set from the place picked in AddPlaceActivity and sent as "place_id"; null while no place
     * has been picked.
     */
    private var place_id: String? = null
    /**
     * Coordinate strings copied from the place-details geometry on a successful "GOOGLE_PLACES"
     * reply; null until then.
     */
    private var lattitude: String? = null
    private var longitude: String? = null
    private var location: String? = null

    /**
     * Listener for the Cancel button of the location dialog; the empty body leaves the dialog's
     * own button handling, which closes it.
     */
    private object DoNothingClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.fragment_bottom_sheet_dialog_for_venue, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Needs the view, so it runs after onCreateView. Countries are requested first so the country
     * list can fill while listeners are attached. All five text fields are then emptied so the
     * form starts blank.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fetchCountries()
        setupAutoCompleteListeners()
        requireView().findViewById<AutoCompleteTextView>(R.id.new_venue_name).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.new_venue_layout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.add_new_location).setOnClickListener(this)
        requireView().findViewById<AutoCompleteTextView>(R.id.country).setOnClickListener(this)
        requireView().findViewById<AutoCompleteTextView>(R.id.state).setOnClickListener(this)
        requireView().findViewById<AutoCompleteTextView>(R.id.city).setOnClickListener(this)

        initViews()
        requireView().findViewById<AutoCompleteTextView>(R.id.new_venue_name).text.clear()
        requireView().findViewById<AutoCompleteTextView>(R.id.stadium_location).text.clear()
        requireView().findViewById<AutoCompleteTextView>(R.id.country).text.clear()
        requireView().findViewById<AutoCompleteTextView>(R.id.state).text.clear()
        requireView().findViewById<AutoCompleteTextView>(R.id.city).text.clear()
        requireView().findViewById<AutoCompleteTextView>(R.id.new_venue_name)
            .setOnTouchListener(object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_UP) {
                        // Consumes the touch without opening the place picker while location is
                        // off; the settings dialog has already been shown by then.
                        if (!requireLocationEnabled()) return true
                        val intent = Intent(context, AddPlaceActivity::class.java)
                        // Request code 100 must match the check in onActivityResult, or the picked
                        // place is ignored.
                        startActivityForResult(intent, 100)
                    }
                    // Passes the event on to the field's own handling so focus and cursor behave
                    // as usual; true when the view is null.
                    return view?.onTouchEvent(event) ?: true
                }
            })
    }

    /**
     * On code 100 with RESULT_OK, the prediction's first term becomes the venue name and its
     * second the location. With two terms, the first goes to new_venue_name and the second to
     * stadium_location. With one term, getOrNull gives null and the location field is emptied. The
     * place id is kept and used to fetch coordinates and region names.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // AddPlaceActivity must return a PlacePrediction under "LOCATION_DATA"; the cast does
            // not allow a missing extra.
            val locationData = data?.getSerializableExtra("LOCATION_DATA") as PlacePrediction
            requireView().findViewById<AutoCompleteTextView>(R.id.new_venue_name)
                .setText(locationData.terms?.get(0)?.value)
            requireView().findViewById<AutoCompleteTextView>(R.id.stadium_location)
                .setText(locationData.terms?.getOrNull(1)?.value)
            place_id = locationData.placeId
            fetchPlaceDetails(place_id)
        } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
            val status = Autocomplete.getStatusFromIntent(data!!)
            Toast.makeText(context, status.statusMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Only the add button acts here; taps on the venue name are handled by its touch listener
     * instead.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.new_venue_layout -> {
            }
            R.id.new_venue_name -> {
            }
            R.id.add_new_location -> {
                saveNewVenue()
            }
        }
    }

    /**
     * When the sheet is shown, it is fully expanded and its peek height is set to the fragment
     * view's measured height, so the collapsed state still shows the whole form. The dialog must
     * be a BottomSheetDialog and the view must exist by then.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as? BottomSheetDialog)!!.apply {
            setOnShowListener {
                (it as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    .let { bottomSheet ->
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.peekHeight = this@VenueBottomSheetDialog.view?.measuredHeight!!
                    }
            }
        }
    }

    /**
     * Written by the city item listener after matching the picked name.
     */
    fun setCityId(city_id: Int) {
        this.cityId = city_id
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The view is already gone here, so each lookup may come back empty
        view?.findViewById<AutoCompleteTextView>(R.id.new_venue_name)?.setText("")
        view?.findViewById<AutoCompleteTextView>(R.id.stadium_location)?.setText("")
        view?.findViewById<AutoCompleteTextView>(R.id.country)?.setText("")
        view?.findViewById<AutoCompleteTextView>(R.id.state)?.setText("")
        view?.findViewById<AutoCompleteTextView>(R.id.city)?.setText("")

    }

    companion object

    private fun initViews() {
    }

    override fun onPause() {
        super.onPause()
        mGoogleApiClient?.stopAutoManage(activity!!)
        mGoogleApiClient?.disconnect()
        placesClient = null

    }

    /**
     * Builds a Places Details GET for the picked id, in English with a US region bias.
     * Constructing the ServerRequest is all that happens here; the reply comes back under
     * "GOOGLE_PLACES".
     */
    private fun fetchPlaceDetails(place_id: String?) {
        val url =
            "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + place_id + "&key=" + ApiKeys.getPlacesApiKey() + "&language=en&region=US"
        ServerRequest(
            context,
            com.android.volley.Request.Method.GET,
            url,
            "GOOGLE_PLACES",
            this
        )
    }

    /**
     * A progress dialog is shown only for place details and venue saving; the country, state and
     * city lookups run without one. The matching success and error branches hide it.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag != null) {
            when (tag) {
                "GOOGLE_PLACES" -> FontUtils.showProgressDialog(context, "Fetching Location...")
                "add_new_venue" -> FontUtils.showProgressDialog(context, "Loading")
            }
        }
    }

    /**
     * Only "add_new_venue" failures get a message; failed country, state or city lookups are
     * silent. NoConnectionError is tested before NetworkError because Volley's NoConnectionError
     * is a subclass of NetworkError, and the order decides which text appears. The application
     * context is used so the toast can appear even if this fragment has lost its context.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag != null) {
            when (tag) {
                "add_new_venue" -> {
                    when {
                        error is TimeoutError || error is NoConnectionError -> Toast.makeText(
                            AppApplication.getInstance().applicationContext,
                            "Timeout Error",
                            Toast.LENGTH_LONG
                        ).show()
                        error is AuthFailureError -> Toast.makeText(
                            AppApplication.getInstance().applicationContext,
                            "Authentication Error",
                            Toast.LENGTH_LONG
                        ).show()
                        error is ServerError -> Toast.makeText(
                            AppApplication.getInstance().applicationContext,
                            "Server Error",
                            Toast.LENGTH_LONG
                        ).show()
                        error is NetworkError -> Toast.makeText(
                            AppApplication.getInstance().applicationContext,
                            "Network Error",
                            Toast.LENGTH_LONG
                        ).show()
                        error is ParseError -> Toast.makeText(
                            AppApplication.getInstance().applicationContext,
                            "Parser Error",
                            Toast.LENGTH_LONG
                        ).show()
                        else -> Toast.makeText(
                            AppApplication.getInstance().applicationContext,
                            "Something Went Wrong!",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    FontUtils.hideProgressDialog(context)
                }
                "GOOGLE_PLACES" -> FontUtils.hideProgressDialog(context)
            }
        }
    }

    /**
     * Each tag expects a specific response class from ServerRequest; the casts in the branches
     * depend on that.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag != null) {
            when (tag) {
                "fetch_states" -> {
                    val stateList = ArrayList<String>()
                    // The list is stored before the context check, so selectState can still map
                    // names to ids even if the adapter cannot be built.
                    stateResponse = response as StateResponse
                    if (context == null || view == null) return
                    // Names are trimmed of spaces and control characters (<= ' '), and selectState
                    // trims the same way before comparing, so picked items match.
                    stateResponse!!.data.forEachIndexed { index, _ ->
                        stateList.add(index, response.data[index].name.trim { it <= ' ' })
                    }
                    stateAdapter =
                        ArrayAdapter<String>(context!!, android.R.layout.select_dialog_item, stateList)
                    // Threshold 1 makes suggestions appear after the first typed character.
                    requireView().findViewById<AutoCompleteTextView>(R.id.state).threshold = 1
                    requireView().findViewById<AutoCompleteTextView>(R.id.state)
                        .setAdapter<ArrayAdapter<String>>(stateAdapter)
                }

                "fetch_cities" -> {
                    val citiesList = ArrayList<String>()
                    cityResponse = response as CitiesResponse
                    if (context == null || view == null) return
                    cityResponse!!.data.forEachIndexed { index, _ ->
                        citiesList.add(index, response.data[index].name.trim { it <= ' ' })
                    }
                    cityAdapter = ArrayAdapter<String>(
                        context!!, android.R.layout.select_dialog_item,
                        citiesList
                    )
                    requireView().findViewById<AutoCompleteTextView>(R.id.city).threshold = 1
                    requireView().findViewById<AutoCompleteTextView>(R.id.city)
                        .setAdapter<ArrayAdapter<String>>(cityAdapter)
                }


                "add_new_venue" -> {
                    // Status 1 posts VenueAddedEvent with the reply for other screens, shows the
                    // server message as a warning toast and closes the sheet. Status 0 shows the
                    // message as an error and keeps the form open for another try.
                    if (response is VenueResponse) {
                        if (response.status != null && response.status == 1) {
                            FontUtils.hideProgressDialog(context)
                            EventBus.post(VenueAddedEvent(response))
                            response.message?.let {
                                Toasty.warning(context!!, it).show()
                            }
                            dismiss()
                        }
                        if (response.status == 0) {
                            FontUtils.hideProgressDialog(context)
                            response.message?.let {
                                Toasty.error(context!!, it).show()
                            }
                        }
                    }
                }
                "GOOGLE_PLACES" -> {
                    // A reply of any other class falls to the generic "try again" toast below.
                    val mGooglePlaces = response as? GooglePlacesResponse
                    if (mGooglePlaces != null) {
                        if (mGooglePlaces.status != null && mGooglePlaces.status
                                .equals("OK", ignoreCase = true)
                        ) {
                            // A status of "OK" is taken to mean the result has a geometry
                            // location; the coordinates are kept as strings for buildVenueJson.
                            val placeLocation = mGooglePlaces.result.geometry.location!!
                            lattitude = placeLocation.lat
                            longitude = placeLocation.lng
                            // Fill country, state and city from the place's address components
                            if (mGooglePlaces.result != null && mGooglePlaces.result.address_components != null) {
                                for (address_components in mGooglePlaces.result.address_components) {
                                    if (address_components != null && address_components.types != null && address_components.types.size > 0) {
                                        // Only each component's first type is checked. "locality"
                                        // and "administrative_area_level_2" both write the city
                                        // field, so the later of the two in the list wins:
                                        // locality "A" followed by level_2 "B" leaves "B". setText
                                        // does not run the item-click listeners, so no state or
                                        // city list is fetched and the ids stay as they were.
                                        when (address_components.types[0]) {
                                            "locality" ->
                                                requireView().findViewById<AutoCompleteTextView>(R.id.city).setText(address_components.long_name.trim { it <= ' ' })
                                            "country" ->
                                                requireView().findViewById<AutoCompleteTextView>(R.id.country).setText(address_components.long_name.trim { it <= ' ' })
                                            "administrative_area_level_1" ->
                                                requireView().findViewById<AutoCompleteTextView>(R.id.state).setText(address_components.long_name.trim { it <= ' ' })
                                            "administrative_area_level_2" ->
                                                requireView().findViewById<AutoCompleteTextView>(R.id.city).setText(address_components.long_name.trim { it <= ' ' })
                                        }
                                    }
                                }
                            }
                            FontUtils.hideProgressDialog(context)
                        } else {
                            // Shows the Places status string itself, such as a non-OK code, as the
                            // message.
                            Toast.makeText(context, mGooglePlaces.status, Toast.LENGTH_LONG).show()
                            FontUtils.hideProgressDialog(context)
                        }
                    } else {
                        Toast.makeText(
                            context,
                            "Something Went Wrong...! Please try again",
                            Toast.LENGTH_LONG
                        ).show()
                        FontUtils.hideProgressDialog(context)
                    }
                }
                "fetch_countries" -> {
                    val countriesList = ArrayList<String>()
                    mData = response as CountriesResponse
                    if (context == null || view == null) return
                    mData!!.data.forEachIndexed { index, _ ->
                        countriesList.add(index, response.data[index].name.trim { it <= ' ' })
                    }
                    countriesAdapter = ArrayAdapter<String>(context!!, android.R.layout.select_dialog_item,
                            countriesList)
                    // Same handling as the state and city lists: trimmed names, a
                    // select_dialog_item layout and suggestions from one character.
                    requireView().findViewById<AutoCompleteTextView>(R.id.country).setAdapter<ArrayAdapter<String>>(countriesAdapter)
                    requireView().findViewById<AutoCompleteTextView>(R.id.country).threshold = 1
                }
            }
        }
    }

    /**
     * Nothing is sent unless all four required fields are filled in.
     */
    fun saveNewVenue() {
        if (validateVenueForm()) {
            var params = buildVenueJson()
            submitNewVenue(params)
        }
    }

    /**
     * Checks name, country, state and city in that order and stops at the first blank one. For
     * example, name "Arena" with an empty country shows "Enter Country!" and returns false.
     * isNullOrBlank already covers empty strings. The location field is not checked.
     */
    fun validateVenueForm(): Boolean {

        val venueName: String = requireView().findViewById<AutoCompleteTextView>(R.id.new_venue_name).text.toString()
        val country: String = requireView().findViewById<AutoCompleteTextView>(R.id.country).text.toString()
        val state: String = requireView().findViewById<AutoCompleteTextView>(R.id.state).text.toString()
        val city: String = requireView().findViewById<AutoCompleteTextView>(R.id.city).text.toString()

        if (venueName.isNullOrBlank() || venueName.isEmpty()) {
            Toasty.error(context!!, "Enter Location Name!", 5).show()
            return false
        } else if (country.isNullOrBlank() || country.isEmpty()) {
            Toasty.error(context!!, "Enter Country!", 5).show()
            return false
        } else if (state.isNullOrBlank() || state.isEmpty()) {

            Toasty.error(context!!, "Enter state!", 5).show()
            return false
        } else if (city.isNullOrBlank() || city.isEmpty()) {

            Toasty.error(context!!, "Enter city!", 5).show()
            return false
        }

        return true

    }

    /**
     * Sends names, not the selected ids. With Android's org.json, putting a null value removes the
     * key, so place_id, lat and lng are left out when no place was picked. If a JSONException
     * occurs, the fields added so far are still returned.
     */
    fun buildVenueJson(): String {
        var params = JSONObject()
        try {
            params.put("name", requireView().findViewById<AutoCompleteTextView>(R.id.new_venue_name).text.toString())
            params.put("place_id", place_id)
            params.put("location", requireView().findViewById<AutoCompleteTextView>(R.id.stadium_location).text.toString())
            params.put("lat", lattitude)
            params.put("lng", longitude)
            params.put("country_name", requireView().findViewById<AutoCompleteTextView>(R.id.country).text.toString())
            params.put("state_name", requireView().findViewById<AutoCompleteTextView>(R.id.state).text.toString())
            params.put("city_name", requireView().findViewById<AutoCompleteTextView>(R.id.city).text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return params.toString()
    }


    /**
     * POSTs the JSON string with the shared headers; the reply arrives under "add_new_venue" and
     * closes the sheet on status 1.
     */
    fun submitNewVenue(params: String) {
        val addVenueUrl = VenueUrls.addVenueUrl()

        val map = RequestHelper.getHeaders()

        ServerRequest(
            context,
            com.android.volley.Request.Method.POST,
            addVenueUrl,
            "add_new_venue",
            this,
            map, params
        )
    }


    /**
     * Called once from onActivityCreated; the reply fills the country list, and choosing a country
     * leads to the state request.
     */
    fun fetchCountries() {
        val addVenueUrl = VenueUrls.venuesByTypeUrl("country")

        val map = RequestHelper.getHeaders()

        ServerRequest(
            context,
            com.android.volley.Request.Method.GET,
            addVenueUrl,
            "fetch_countries",
            this,
            map
        )
    }

    fun getCityResponse() : CitiesResponse? {
        return cityResponse
    }

    /**
     * Each listener maps the picked text back to an id through the stored response. Country and
     * state use exact trimmed matches. The city uses a substring test, so the last city whose name
     * contains the pick sets cityId: picking "York" from "York" and "New York" gives the id of
     * whichever comes later.
     */
    fun setupAutoCompleteListeners() {
        requireView().findViewById<AutoCompleteTextView>(R.id.city).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                val selectedValue: String = parent!!.getItemAtPosition(i) as String
                if(getCityResponse() != null) {
                    val idlist = ArrayList<String>()
                    for (i in 0..getCityResponse()!!.data.size - 1) {
                        if (getCityResponse()!!.data.get(i).name.toString().contains(selectedValue)) {
                            setCityId(getCityResponse()!!.data.get(i).id!!)
                        }
                    }
                }
            }

        }
        requireView().findViewById<AutoCompleteTextView>(R.id.state).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                val selectedValue: String = parent!!.getItemAtPosition(i) as String
                selectState(selectedValue)
            }

        }
        requireView().findViewById<AutoCompleteTextView>(R.id.country).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                val selectedValue: String = parent!!.getItemAtPosition(i) as String
                selectCountry(selectedValue)
            }

        }
    }

    /**
     * The last exact trimmed match sets countryId, then the states for that id are requested. The
     * state and city fields are not cleared here.
     */
    fun selectCountry(selectedValue: String) {
        if(mData != null) {
            for (i in 0..mData!!.data.size - 1) {
                if (mData!!.data.get(i).name.trim { it <= ' ' } == selectedValue) {
                    countryId = mData!!.data.get(i).id!!
                }
            }
            val addVenueUrl = VenueUrls.locationsByIdUrl("state", countryId)

            val map = RequestHelper.getHeaders()

            ServerRequest(
                context,
                com.android.volley.Request.Method.GET,
                addVenueUrl,
                "fetch_states",
                this,
                map
            )
        }
    }

    /**
     * Requests cities with locationsUrl, not locationsByIdUrl as selectCountry does; the reply
     * replaces the city list.
     */
    fun selectState(selectedValue: String) {

        if(stateResponse != null) {
            for (i in 0..stateResponse!!.data.size - 1) {

                if (stateResponse!!.data.get(i).name.trim { it <= ' ' } == selectedValue) {
                    stateId = stateResponse!!.data.get(i).id!!
                }

            }
            val addVenueUrl = VenueUrls.locationsUrl("city", stateId)

            val map = RequestHelper.getHeaders()

            ServerRequest(
                context,
                com.android.volley.Request.Method.GET,
                addVenueUrl,
                "fetch_cities",
                this,
                map
            )
        }
    }

    /**
     * The settings dialog opens without blocking, so the second check sees the same state and
     * returns false; the next touch checks again after the user comes back.
     */
    private fun requireLocationEnabled(): Boolean {
        if (!isLocationEnabled()) showLocationSettingsDialog()
        return isLocationEnabled()
    }

    /**
     * True when either the GPS or the network provider is on. The fragment must be attached to an
     * activity for the cast to succeed.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * The positive button opens the system location settings screen; nothing re-checks on return,
     * and the next tap on the venue name checks again.
     */
    private fun showLocationSettingsDialog() {
        AlertDialog.Builder(context!!)
            .setTitle("Enable Location")
            .setMessage(
                "Locations Settings is set to 'Off'.\n" +
                        "Enable Location to use this app"
            )
            .setPositiveButton(
                "Location Settings",
                DialogInterface.OnClickListener { dialog, which ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                })
            .setNegativeButton("Cancel", DoNothingClickListener)
            .show()
    }

}

/*
 * Runs a location picker screen with three cascading spinners for country, state and city, and a
 * Google map that shows either the device's last known position or the geocoded place just picked.
 * Every list comes from a server request whose reply arrives in onRequestSuccess, routed by its
 * tag string. Picking a country requests its states, and picking a state requests its cities. Each
 * level resets the ids and names below it to -1 and null. A sticky ProfileData event can preselect
 * all three levels by name, and Submit posts the chosen ids and labels as JSON, then closes the
 * screen on success.
 */
package com.garbeza.upca.activity

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.events.ProfileData
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.model.response.location.CitiesResponse
import com.garbeza.upca.model.response.location.CountriesResponse
import com.garbeza.upca.model.response.location.StateResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.VenueUrls
import com.garbeza.upca.utils.FontUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import es.dmoral.toasty.Toasty
import java.io.IOException
import java.util.ArrayList

/**
 * Acts as its own map callback, server callback and click listener, so every request and click in
 * this screen comes back to the methods below.
 */
class MapActivity : FragmentActivity(),
        OnMapReadyCallback,
        ApiCallback,
        View.OnClickListener {

    private var map: GoogleMap? = null
    private var mData: CountriesResponse? = null
    private var cityResponse: CitiesResponse? = null
    private var stateResponse: StateResponse? = null
    private var countriesAdapter: ArrayAdapter<String>? = null
    private var stateAdapter: ArrayAdapter<String>? = null
    private var cityAdapter: ArrayAdapter<String>? = null
    private var cityList: MutableList<String>? = null
    private var countryName: String? = null
    private var stateName: String? = null
    private var cityName: String? = null
    /**
     * Read from the "permission" intent extra; it decides whether the profile's state and city are
     * auto-selected once their lists arrive.
     */
    private var grantedPemission: Boolean = false
    /**
     * Sticky profile event; while it is non-null, the country, state and city replies select
     * entries whose names match it.
     */
    private var fromlocation: ProfileData? = null
    private var mlocation: Location? = null
    var supportMapFragment: SupportMapFragment? = null
        private set
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * The value -1 means nothing is chosen at this level. Choosing a higher level resets the lower
     * ids to -1, and onClick refuses to post while cityId is -1.
     */
    private var countryId = -1
    private var stateId = -1
    private var cityId = -1

    /**
     * Picks the camera move in showAddressOnMap: true keeps the current zoom for a country or
     * state, false zooms to level 15 for a city.
     */
    private var isState = false

    /**
     * Asks the fused location client for its cached last location. A null location is ignored;
     * otherwise it is stored and the map is requested again so that onMapReady can place the "You
     * are here" marker.
     */
    private fun requestLastLocation() {
        val locationTask = fusedLocationProviderClient?.lastLocation
        locationTask?.addOnSuccessListener(OnSuccessListener<Location> { location ->
            if (location != null) {
                setLocation(location)
                supportMapFragment?.getMapAsync(this)
            }
        })
    }


    /**
     * Reapplies immersive mode each time the window regains focus, because Android clears the
     * hide-navigation flags once the user interacts with the screen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }

    private fun hideSystemUi() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }



    /**
     * The reply comes back through onRequestSuccess under the tag "fetch_countries".
     */
    private fun fetchCountries() {
        ServerRequest(this, Request.Method.GET, VenueUrls.venuesByTypeUrl("country"), "fetch_countries", this, RequestHelper.getHeaders())
    }
    /**
     * Unset ids are sent as -1. org.json drops a key whose value is null, so a label that is still
     * null is left out of the body rather than sent as null.
     */
    private fun buildVenueJson(): String? {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("country_id", countryId)
            jsonObject.put("country_label", countryName)
            jsonObject.put("state_id", stateId)
            jsonObject.put("state_label", stateName)
            jsonObject.put("city_id", cityId)
            jsonObject.put("city_label", cityName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        // The client must exist before requestLastLocation runs on the next line.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        requestLastLocation()
        // The extra is read before the spinners are wired up, because their listeners and the
        // reply handlers consult grantedPemission.
        if (intent != null && intent.extras != null) {
            grantedPemission = intent.extras!!.getBoolean("permission")
        }
        val submit = findViewById<View>(R.id.submit) as Button
        submit.setOnClickListener(this)
        setupSpinners()
        if (!grantedPemission) {
            fetchCountries()
        } else {
            fetchCountries()
        }
        // The map fragment is looked up once. getMapAsync later delivers the map to onMapReady,
        // which may run again after requestLastLocation succeeds.
        if (supportMapFragment == null) {
            supportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            supportMapFragment?.getMapAsync(this)
        }
    }

    /**
     * Only attaches listeners here. Each spinner gets its adapter later from a server reply, and
     * Android usually reports position 0 as selected once an adapter is attached, which starts the
     * cascade.
     */
    private fun setupSpinners() {

        val country_fc = findViewById<Spinner>(R.id.country_fc)
        country_fc.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Country and state moves keep the current zoom level.
                isState = true
                // The old city rows belong to the previous country, so the list is cut back to the
                // placeholder until new cities load.
                val city = CitiesResponse.CityDatum()
                city.name = "Select City"
                if (cityList != null) {
                    cityList!!.clear()
                    cityList!!.add(city.name)
                }
                if (cityAdapter != null) {
                    cityAdapter!!.notifyDataSetChanged()
                }
                if (position > -1) {
                    val address: String
                    if (getCountryResponse() != null) {
                        if (getCountryResponse()!!.data[position] != null) {
                            if (getCountryResponse()!!.data[position].name != null) {
                                if (!isPermissionGranted()) {
                                    address = getCountryResponse()!!.data[position].name
                                    showAddressOnMap(address)
                                } else if (isPermissionGranted()) {
                                    address = getCountryResponse()!!.data[position].name
                                    showAddressOnMap(address)
                                }
                            }
                        }
                    }
                }
                // Stores the country, clears the state and city, and asks for this country's
                // states.
                selectCountryAt(position)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }


        // Row 0 is the "Select State" placeholder inserted by the fetch_states handler. Choosing
        // it neither moves the map nor requests cities.
        val st = findViewById<Spinner>(R.id.state_fc)
        st.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                val stateData: StateResponse.StateDatum?
                if (stateResponse != null) {
                    if (position != -1) {
                        stateData = if (stateResponse != null && stateResponse!!.data != null) {
                            stateResponse!!.data[position]
                        } else {
                            null
                        }
                        val address = stateData!!.name
                        isState = true
                        if (!isPermissionGranted() && address != null && address != "Select State") {
                            showAddressOnMap(address)
                        } else if (isPermissionGranted() && address != null && address != "Select State") {
                            showAddressOnMap(address)
                        }
                        if (address != "Select State") {
                            selectStateAt(position)
                        }
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        // This listener is the only place a manual choice sets cityId and cityName, which are the
        // values onClick checks before posting.
        val city = findViewById<Spinner>(R.id.city_fc)
        city.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                if (cityResponse != null) {
                    if (position != -1) {
                        // Skips the placeholder row before its id is read with !!.
                        if (cityResponse!!.data[position].name != "Select City") {
                            cityId = cityResponse!!.data[position].id!!
                            cityName = cityResponse!!.data[position].name
                            if (!isPermissionGranted() && cityName != null && cityName != "Select City") {
                                // A city gets a close zoom of 15 instead of keeping the current
                                // zoom.
                                isState = false
                                showAddressOnMap(cityName!!)
                            } else if (isPermissionGranted() && cityName != null && cityName != "Select State") {
                                isState = false
                                showAddressOnMap(cityName!!)
                            }
                        }
                    }
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
    }

    /**
     * Scans for the first state whose id equals the id at position, which is the entry at position
     * unless an earlier row shares that id. It stores that state and clears the city. For example,
     * position 2 sets stateId to data[2].id and then fetches that state's cities.
     */
    private fun selectStateAt(position: Int) {
        if (stateResponse != null) {
            val states = stateResponse!!.data
            val size = states.size
            for (i in 0 until size) {
                if (states[i].id == stateResponse!!.data[position].id) {
                    stateId = states[i].id!!
                    stateName = states[i].name
                    cityId = -1
                    cityName = null
                    break
                }
            }
            // The reply is handled under "fetch_cities".
            ServerRequest(this, Request.Method.GET, VenueUrls.locationsUrl("city", stateId), "fetch_cities", this, RequestHelper.getHeaders())
        }
    }

    /**
     * Does nothing until countries have loaded. Otherwise it stores the country found by id,
     * resets the state and city to -1 and null, and requests states, so no lower choice outlives a
     * country change.
     */
    private fun selectCountryAt(position: Int) {
        if (mData != null) {
            val countries = mData!!.data
            for (i in countries.indices) {
                if (countries[i].id == mData!!.data[position].id) {
                    countryId = countries[i].id!!
                    countryName = countries[i].name
                    stateId = -1
                    stateName = null
                    cityId = -1
                    cityName = null
                    break
                }
            }
            ServerRequest(this, Request.Method.GET, VenueUrls.locationsByIdUrl("state", countryId), "fetch_states", this, RequestHelper.getHeaders())
        }
    }

    fun getCountryResponse(): CountriesResponse? {
        return mData
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onClick(view: View?) {
        if (view?.id != null && view.id == R.id.submit) {
            // The && binds first, so the check reads as: the name is the placeholder, or no city
            // id is set. For example, picking a new state resets cityId to -1, and Submit then
            // warns until a city is picked.
            if (cityName != null && cityName == "Select City" || cityId == -1) {
                Toasty.warning(this, "Please select all fields").show()
            } else {
                postVenue(buildVenueJson()!!)
            }
        }

    }

    /**
     * Only the venue post shows a progress dialog; the location lists load silently.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag == "POST_VENUE") {
            FontUtils.showProgressDialog(this, "Please wait...!")
        }
    }

    /**
     * Every reply arrives here and is told apart by its tag. For the venue post, status 1 shows
     * the server message and closes the screen, and any other reply shows an error. Each path
     * hides the dialog.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag == "POST_VENUE") {
            val interestResponse = response as? InterestResponse
            if (interestResponse != null) {
                if (interestResponse.status != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        Toasty.success(this, interestResponse.message).show()
                        FontUtils.hideProgressDialog(this)
                        finish()
                    } else {

                        FontUtils.hideProgressDialog(this)
                        Toasty.error(this, interestResponse.message).show()
                    }
                } else {
                    FontUtils.hideProgressDialog(this)
                    Toasty.error(this, interestResponse.message).show()
                }
            } else {
                FontUtils.hideProgressDialog(this)
                Toasty.error(this, "Something went wrong").show()
            }
        }
        // Matched with ignoreCase, so "FETCH_COUNTRIES" would also be handled here.
        if (tag.equals("fetch_countries", ignoreCase = true)) {
            val countryNames = ArrayList<String>()
            mData = response as CountriesResponse
            for (i in 0 until mData!!.data.size) {
                // The trim predicate strips spaces and control characters at both ends, so "
                // Peru\n" is shown as "Peru".
                countryNames.add(mData!!.data[i].name.trim { it <= ' ' })
            }
            countriesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countryNames)
            countriesAdapter!!.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item)

            val cuntry_fc = findViewById<View>(R.id.country_fc) as Spinner
            cuntry_fc.adapter = countriesAdapter
            // With no profile event, the first country whose id is 101 is preselected. That
            // selection fires the country listener, which then requests its states.
            if (mData != null && fromlocation == null) {
                val databeans = mData!!.data
                for (i in databeans.indices) {
                    val id = mData!!.data[i].id
                    if (id != null) {
                        if (id == 101) {
                            cuntry_fc.setSelection(i)
                            break
                        }
                    }
                }
            } else if (mData != null && fromlocation != null) {
                onMessageEvent(fromlocation)
            }

        }

        // The placeholder is inserted at index 0 so that spinner positions equal indices into
        // stateResponse.data. databeans is that same list, so the loop includes it: three states
        // give four rows, and position 2 is the second state.
        if (tag.equals("fetch_states", ignoreCase = true)) {
            val stateNames = ArrayList<String>()
            stateResponse = response as StateResponse
            val databeans = stateResponse!!.data
            val state = StateResponse.StateDatum()
            state.name = "Select State"
            stateResponse!!.data.add(0, state)
            for (i in 0 until databeans.size) {
                stateNames.add(stateResponse!!.data[i].name.trim { it <= ' ' })
            }
            stateAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, stateNames)
            stateAdapter!!.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item)
            val st = findViewById<View>(R.id.state_fc) as Spinner
            st.adapter = stateAdapter
            // A new state list invalidates any earlier state and city choice.
            stateName = null
            stateId = -1
            cityName = null
            cityId = -1
            // Auto-selection from the profile runs only when the "permission" extra was true. It
            // calls selectStateAt directly, so cities are requested without waiting for the
            // listener.
            if (stateResponse != null && fromlocation != null) {
                if (grantedPemission) {
                    val databeansL = stateResponse!!.data
                    for (i in databeansL.indices) {
                        val stateName = stateResponse!!.data[i].name
                        if (stateName.equals(fromlocation!!.state, ignoreCase = true)) {
                            st.setSelection(i)
                            selectStateAt(i)
                            break
                        }
                    }
                }
            }
        }
        // A fresh cityList is created on each reply, and the country listener clears this same
        // list when the country changes.
        if (tag.equals("fetch_cities", ignoreCase = true)) {
            cityList = ArrayList()
            cityResponse = response as CitiesResponse
            cityList!!.clear()

            if (cityResponse != null) {
                val city = CitiesResponse.CityDatum()
                city.name = "Select City"
                // As with states, the placeholder at index 0 keeps spinner positions aligned with
                // cityResponse.data.
                cityResponse!!.data.add(0, city)


                for (i in 0 until cityResponse!!.data.size) {
                    if (cityList != null) {
                        cityList!!.add(cityResponse!!.data[i].name.trim { it <= ' ' })
                    }
                }

                cityAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, cityList as ArrayList<String>)
                cityAdapter!!.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item)
                val cy = findViewById<View>(R.id.city_fc) as Spinner
                cy.adapter = cityAdapter
                cityName = null
                cityId = -1

                // A matching profile city sets cityId and cityName directly, so Submit works
                // without the user touching the city spinner.
                if (cityResponse != null && fromlocation != null) {
                    if (grantedPemission)  {
                        val databeansL = cityResponse!!.data
                        for (i in databeansL.indices) {
                            val cityName = cityResponse!!.data[i].name
                            if (cityName.equals(fromlocation!!.city, ignoreCase = true)) {
                                cityId = cityResponse!!.data[i].id!!
                                this.cityName = cityResponse!!.data[i].name
                                cy.setSelection(i)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every failed request shows the same toast; only the venue post has a dialog to dismiss.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag == "POST_VENUE") {
            FontUtils.hideProgressDialog(this)
        }
        Toasty.error(this, "Something went wrong").show()
    }

    /**
     * postID is the JSON string from buildVenueJson, sent as the POST body under the "POST_VENUE"
     * tag.
     */
    private fun postVenue(postID: String) {
        ServerRequest(this, Request.Method.POST, VenueUrls.updateUserLocationUrl(), "POST_VENUE", this, RequestHelper.getHeaders(), postID)
    }

    /**
     * Registering delivers any pending sticky ProfileData to onMessageEvent straight away.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Events are received only between onStart and onStop.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    fun getGoogleMap(): GoogleMap? {
        return map
    }

    /**
     * Stores the profile location. If countries are loaded, it selects the country whose name
     * matches, ignoring case, and requests its states; the state and city handlers then continue
     * the match. If no country matches, nothing is selected. If countries are not loaded yet, the
     * fetch_countries handler replays the event later. The sticky event is removed afterwards so
     * that a later onStart does not deliver it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(fromlocation: ProfileData?) {
        if (fromlocation != null) {
            this.fromlocation = fromlocation
            if (mData != null) {
                if (mData!!.data != null) {
                    if (mData!!.data.size > 0) {
                        val countryName = fromlocation.country
                        for (i in 0 until mData!!.data.size) {
                            if (mData!!.data[i].name.equals(countryName, ignoreCase = true)) {
                                val st = findViewById<View>(R.id.country_fc) as Spinner
                                st.setSelection(i)
                                selectCountryAt(i)
                                break
                            }
                        }
                    }
                }
            }
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(ProfileData::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    fun isPermissionGranted(): Boolean {
        return grantedPemission
    }

    /**
     * With neither location permission granted, the map is kept but no marker is drawn. With no
     * location stored yet, nothing happens, and requestLastLocation triggers another call once a
     * location arrives.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val latLng: LatLng
        if (mlocation != null) {
            latLng = LatLng(mlocation!!.latitude, mlocation!!.longitude)

            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            markerOptions.title("You are here")
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            googleMap.addMarker(markerOptions)
            FontUtils.onLocationShown(this)
        }
    }

    /**
     * Geocodes the text into at most one result on the calling thread, which is the main thread
     * when called from the spinner listeners. An IOException or an empty result leaves the map
     * unchanged. Otherwise the map is cleared, which also removes the current-location marker, and
     * the move runs 100 ms later using isState as read at that moment.
     */
    fun showAddressOnMap(address: String?) {
        var latLng: LatLng? = null
        var geoResults: List<Address>? = null

        try {
            geoResults = Geocoder(this@MapActivity).getFromLocationName(address, 1)

            if (geoResults!!.size > 0) {

                latLng = LatLng(geoResults[0].latitude, geoResults[0].longitude)

                map?.clear()
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                markerOptions.title("You are here")
                val handler = Handler()
                handler.postDelayed({
                    if (isState) {
                        // newLatLng keeps the current zoom, so a state pick pans without zooming
                        // in.
                        getGoogleMap()?.moveCamera(CameraUpdateFactory
                                .newLatLng(latLng))
                        val positon = getGoogleMap()?.cameraPosition
                        val zoom = positon?.zoom
                    } else {
                        getGoogleMap()?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                    }

                    getGoogleMap()?.addMarker(markerOptions)
                }, 100)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Only stores the location; onMapReady reads it the next time it runs.
     */
    fun setLocation(mLocation: Location) {
        mlocation = mLocation
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 99 is handled. A grant retries the last-location lookup, while a
        // denial fetches countries again unless the "permission" extra was true.
        if (requestCode == 99) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLastLocation()
            } else {
                if (!grantedPemission) {
                    fetchCountries()
                }
            }
        }
    }
}

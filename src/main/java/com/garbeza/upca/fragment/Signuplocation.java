/*
 * Collects the user's location during sign-up, either from a place picked in the Google Places
 * autocomplete screen or from country, state and city fields that suggest names fetched from the
 * server. Tapping the search field opens the picker. The chosen place arrives as a sticky
 * LocationResultEvent, and a Places Details request for it fills the three fields from its address
 * components. Separately, loading countries, choosing a country and choosing a state each start
 * the next list request. Every request reports back through the single ApiCallback implementation,
 * keyed by tag. Continue forwards the earlier sign-up data plus the location to
 * SignUpReferralFragment.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.events.LocationResultEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.location.CitiesResponse;
import com.garbeza.upca.model.response.location.CountriesResponse;
import com.garbeza.upca.model.response.location.StateResponse;
import com.garbeza.upca.model.response.places.GooglePlacesResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.VenueUrls;
import com.garbeza.upca.utils.ApiKeys;
import com.garbeza.upca.utils.FontUtils;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance is the callback for every request it starts, so onRequestStarted, onRequestError
 * and onRequestSuccess branch on the tag string given to each ServerRequest.
 */
public class Signuplocation extends CommonFragment implements ApiCallback {
    @BindView(R.id.country)
    AutoCompleteTextView country;

    @BindView(R.id.state)
    AutoCompleteTextView state;

    @BindView(R.id.city)
    AutoCompleteTextView city;

    @BindView(R.id.searchlocation)
    EditText searchlocation;

    @BindView(R.id.locationtext)
    TextView locationtext;

    @BindView(R.id.continueButton)
    Button continueButton;

    /**
     * Sign-up values from earlier steps; onCreate reads them from the arguments and continueButton
     * passes them on unchanged.
     */
    private String firstName;
    private String lastName;
    private String dateofbirth;
    private String gender;
    private String password;
    private String avatar;
    private String email;
    private String provider;
    private String provider_id;
    /**
     * Filled by onMessageEvent from the picked place and forwarded by continueButton; they stay
     * null or 0 until a place is picked.
     */
    String placeId, formattedAddress, placeName;

    double latitude,longitude;
    ArrayAdapter<String> stateAdapter;
    ArrayAdapter<String> countryAdapter;
    ArrayAdapter<String> cityAdapter;

    /**
     * Latest list responses, kept so that loadStates and loadCities can map a selected name back
     * to its numeric id.
     */
    CountriesResponse countries;
    StateResponse states;
    CitiesResponse cities;

    /**
     * Ids matched by the last loadStates or loadCities call; they start at 0 and keep their old
     * value when no name matches.
     */
    int countryId;
    int stateId;
    /**
     * Shared by the four text watchers; whichever field changed last decides the value that
     * continueButton checks.
     */
    boolean hasLocation;


    @BindView(R.id.countryLayout)
    LinearLayout countryLayout;

    @BindView(R.id.stateLayout)
    LinearLayout stateLayout;

    @BindView(R.id.cityLayout)
    LinearLayout cityLayout;

    public Signuplocation() {
        // Required empty public constructor
    }

    /**
     * Each value is stored under its own key, and the password goes under "setPassword"; onCreate
     * reads back these same keys.
     */
    public static Signuplocation newInstance(String firstName, String lastName, String dateofbirth, String setPassword, String gender, String avatar, String email, String provider, String provider_id) {
        Signuplocation fragment = new Signuplocation();
        Bundle args = new Bundle();
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putString("dateofbirth", dateofbirth);
        args.putString("setPassword", setPassword);
        args.putString("gender", gender);
        args.putString("avatar", avatar);
        args.putString("email", email);
        args.putString("provider", provider);
        args.putString("provider_id", provider_id);
        fragment.setArguments(args);
        return fragment;
    }
    /*
    method to fetch place details where params are Place ID and Google API key
     */
    private void fetchPlaceDetails(String placeId) {
        // The answer comes back in onRequestSuccess under the "GOOGLE_PLACES" tag, which also
        // drives the progress dialog in onRequestStarted and onRequestError.
        String currentUrl = "https://maps.googleapis.com/maps/api/place/details/json?placeid="+ placeId+"&key=" + ApiKeys.getGoogleApiKey();
        new ServerRequest(getContext(), Request.Method.GET, currentUrl,
                "GOOGLE_PLACES", this);
    }

    @OnClick(R.id.backPress)
    public void backPress()
    {
        // Returns to the previous fragment on the back stack; requireNonNull throws if the
        // fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.continueButton)
    public void continueButton()
    {
        // The checks run in order and only the first empty field gets a toast; navigation happens
        // only when all four are filled and hasLocation is true.
        if (searchlocation.getText().toString().isEmpty()){
            showToast("Please enter location");
        }
       else if (country.getText().toString().isEmpty()){
            showToast("Please select country name");
        }
        else if (state.getText().toString().isEmpty()){
            showToast("Please select state name");
        }
       else if (city.getText().toString().isEmpty()){
            showToast("Please select city name");
        }

        else if (hasLocation){
            // The city, state and country are taken from the visible text, so a name typed by hand
            // is sent even if it never came from a suggestion list.
            SignUpReferralFragment signUpReferral = SignUpReferralFragment.newInstance(firstName, lastName, dateofbirth, password, gender, avatar, email, provider, provider_id,
                    placeId, formattedAddress, latitude, longitude, placeName,city.getText().toString(), state.getText().toString(), country.getText().toString());
            FragmentTransaction fragmentTransaction = null;

            if (getActivity() != null) {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            }

            fragmentTransaction.replace(R.id.fragment_container, signUpReferral);
            // Adding to the back stack lets backPress in the next screen return to this one.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        }



    }

    public void loadCities(String userName) {
        // Before the fetch_states response arrives states is null, so nothing is requested.
        if(states!=null){
            List<StateResponse.StateDatum> datumList = states.getData();
            for (int j = 0; j < datumList.size(); j++) {
                // The match is a substring test and the last match in list order wins; for
                // example, picking "Virginia" from a list ordered "Virginia", "West Virginia"
                // yields the id of "West Virginia".
                if (datumList.get(j).getName().contains(userName)) {
                    stateId = datumList.get(j).getId();
                }
            }
            // City lists are fetched by the id of the matched state; the reply is handled under
            // the "fetch_cities" tag.
            String cities = VenueUrls.locationsUrl("city", stateId);
            new ServerRequest(getContext(), Request.Method.GET, cities,
                    "fetch_cities", this, RequestHelper.getHeaders());
        }

    }

    public void loadStates(String userName) {
        // Before the fetch_countries response arrives countries is null, so nothing is requested.
        if(countries!=null){
            List<CountriesResponse.CountryDatum> datumList = countries.getData();
            for (int j = 0; j < datumList.size(); j++) {
                if (datumList.get(j).getName().contains(userName)) {
                    countryId = datumList.get(j).getId();
                }
            }
            // Unlike loadCities, this uses locationsByIdUrl, with the matched country id; the
            // reply is handled under "fetch_states".
            String states = VenueUrls.locationsByIdUrl("state", countryId);
            new ServerRequest(getContext(), Request.Method.GET, states,
                    "fetch_states", this, RequestHelper.getHeaders());
        }

    }

    public void loadCountries() {
        // Starts the chain; the reply fills the country suggestions under the "fetch_countries"
        // tag.
        String url = VenueUrls.venuesByTypeUrl("country");
        new ServerRequest(getContext(), Request.Method.GET, url,
                "fetch_countries", this, RequestHelper.getHeaders());
    }

    public void setupItemClickListeners() {

        // Looks up the chosen city by substring match but stores no id, so picking a city starts
        // no request.
        city.setOnItemClickListener((parent, arg1, pos, id) -> {
            String cityName = (String) parent.getItemAtPosition(pos);
            if (cities!=null){
                List<CitiesResponse.CityDatum> datumList = new ArrayList<>();
                for (int j = 0; j< cities.getData().size(); j++){
                       if (cities.getData().get(j).getName().contains(cityName))
                       {
                            cities.getData().get(j).getId().intValue();
                       }
                }
            }
        });
        // Picking a state loads its cities, which replaces the city suggestion list once the reply
        // arrives.
        state.setOnItemClickListener((parent, arg1, pos, id) -> {
            String stateName = (String) parent.getItemAtPosition(pos);
            loadCities(stateName);
        });
        // Picking a country loads its states.
        country.setOnItemClickListener((parent, arg1, pos, id) -> {
            String countryName = (String) parent.getItemAtPosition(pos);
            loadStates(countryName);
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already bound the views by this point, so the listeners can be attached
        // before the country request starts.
        setupItemClickListeners();
        loadCountries();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every sign-up field stays null and is forwarded as null.
        if (getArguments() != null) {
            firstName = getArguments().getString("firstName");
            lastName = getArguments().getString("lastName");
            dateofbirth = getArguments().getString("dateofbirth");
            gender = getArguments().getString("gender");
            // The password is read from the "setPassword" key that newInstance writes.
            password = getArguments().getString("setPassword");
            avatar = getArguments().getString("avatar");
            email = getArguments().getString("email");
            provider = getArguments().getString("provider");
            provider_id = getArguments().getString("provider_id");


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_signuplocation, container, false);
        // Binding must come first, because every field below is null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        locationtext.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        country.setTypeface(FontUtils.getTypeface(getContext()));
        state.setTypeface(FontUtils.getTypeface(getContext()));
        city.setTypeface(FontUtils.getTypeface(getContext()));
        searchlocation.setTypeface(FontUtils.getTypeface(getContext()));


        searchlocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit is applied, so the flag reflects the text as it stood
                // before the keystroke.
                if (searchlocation.getText().toString().isEmpty()) {
                    hasLocation = false;
                } else {
                    hasLocation = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after the edit, so the flag reflects the new country text; the state and
                // city watchers below work the same way.
                if (country.getText().toString().isEmpty()) {
                    hasLocation = false;
                } else {
                    hasLocation = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        state.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (state.getText().toString().isEmpty()) {
                    hasLocation = false;
                } else {
                    hasLocation = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (city.getText().toString().isEmpty()) {
                    hasLocation = false;
                } else {
                    hasLocation = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Sticky delivery hands over an event that was posted while this fragment was not registered,
     * as soon as onStart registers it; MAIN keeps the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationResultEvent event) {
        if (event != null) {
            placeId = event.getPlace().getId();
            LatLng ll = event.getPlace().getLatLng();
            // The coordinates are copied out so that they can be forwarded as plain doubles in
            // continueButton.
            latitude = ll.latitude;
            longitude = ll.longitude;
            formattedAddress = event.getPlace().getAddress().toString().trim();
            placeName  = String.valueOf(event.getPlace().getName());
            // Setting the text also fires the searchlocation watcher, which updates hasLocation.
            searchlocation.setText(placeName);
            // The picker's own address is not split into parts, so a details request is made to
            // fill country, state and city from its address components.
            fetchPlaceDetails(placeId);

        }
        // Removing the sticky event stops the same place from being delivered again at the next
        // onStart.
        LocationResultEvent stickyEvent = EventBus.getDefault().getStickyEvent(LocationResultEvent.class);
        if (stickyEvent != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @OnClick(R.id.searchlocation)
    public void onPlaceNameClicked() {
        Intent intent;
        try {
            intent = new com.google.android.gms.location.places.ui.PlaceAutocomplete.IntentBuilder(1)
                    .build(Objects.requireNonNull(getActivity()));
            // The request is started from the activity, so the result goes to the activity's
            // onActivityResult with code 1111, not to this fragment.
            getActivity().startActivityForResult(intent, 1111);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException exception) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the place lookup shows a progress dialog; the country, state and city lists load
        // silently.
        if (tag.equalsIgnoreCase("GOOGLE_PLACES")) {
            showProgressDialog(getContext(), "Fetching Location...");
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Errors from the list requests are not reported to the user.
        if (tag.equalsIgnoreCase("GOOGLE_PLACES")) {
            cancelProgressDialog(getContext());
            String errorMessage = error.getMessage();
            showToast(errorMessage);
        }
    }
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equalsIgnoreCase("GOOGLE_PLACES")) {
            // If the fragment has already detached, the reply is dropped.
            if(getContext()==null){
                return;
            }

            GooglePlacesResponse googlePlacesResponse = (GooglePlacesResponse) response;
            if(googlePlacesResponse!=null){
                // Any status other than "OK" is shown as a toast as it stands, and the fields stay
                // as they were.
                if (googlePlacesResponse.getStatus()!=null && googlePlacesResponse.getStatus().equalsIgnoreCase("OK")){

                    // The location fields and Continue are revealed only after a successful
                    // lookup.
                    cityLayout.setVisibility(View.VISIBLE);
                    stateLayout.setVisibility(View.VISIBLE);
                    countryLayout.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.VISIBLE);

                    if (googlePlacesResponse.getResult()!=null && googlePlacesResponse.getResult().getAddressComponents()!=null)
                    {
                        // Records whether a locality has already set the city, so that a later
                        // second-level area does not overwrite it.
                        boolean hasLocality = false;
                        // Only the first entry of each component's types list is checked, and
                        // components are applied in the order the response lists them.
                        for (GooglePlacesResponse.PlaceResult.AddressComponent addressComponent : googlePlacesResponse.getResult().getAddressComponents() ){
                            try {
                                if (addressComponent.getTypes()!=null){
                                    // A "locality" component fills the city; otherwise the second-level area does
                                    if (addressComponent.getTypes().get(0).equalsIgnoreCase("locality")){
                                        try {
                                            // This branch is entered only when the first type is
                                            // "locality", so of these cases only "locality" can
                                            // match here.
                                            switch (addressComponent.getTypes().get(0)) {
                                                case "country":
                                                    country.setText(addressComponent.getLongName().trim());
                                                    break;
                                                case "administrative_area_level_1":
                                                    state.setText(addressComponent.getLongName().trim());
                                                    break;
                                                case "locality":
                                                    hasLocality = true;
                                                    city.setText(addressComponent.getLongName().trim());
                                                    break;
                                            }
                                        } catch (Exception e){ e.getStackTrace();}

                                    }
                                    else {
                                        try {

                                            // For example, components listed as locality "X", then
                                            // administrative_area_level_2 "Y", leave the city as
                                            // "X"; with no locality, the city becomes "Y".
                                            switch (addressComponent.getTypes().get(0)) {
                                                case "country":
                                                    country.setText(addressComponent.getLongName().trim());
                                                    break;
                                                case "administrative_area_level_1":
                                                    state.setText(addressComponent.getLongName().trim());
                                                    break;
                                                case "administrative_area_level_2":
                                                    if (!hasLocality) {
                                                        city.setText(addressComponent.getLongName().trim());
                                                    }
                                                    break;
                                            }
                                        } catch (Exception e){ e.getStackTrace();}
                                    }
                                }
                            } catch (Exception e){ e.getStackTrace();}

                        }
                    }
                }
                else {
                    showToast(googlePlacesResponse.getStatus());
                }
               // The dialog is dismissed after both the OK and the non-OK status.
               cancelProgressDialog(getContext());
            }

            else {
                showToast("Something Went Wrong...! Please try again");
                cancelProgressDialog(getContext());
            }
        }

        // These are independent if blocks rather than else-if, but each tag matches only one of
        // them.
        if (tag.equalsIgnoreCase("fetch_countries")) {
            List<String> data = new ArrayList<>();
            countries = (CountriesResponse) response;
            if (countries != null) {

                if (countries.getData().size() != 0) {
                    for (int i = 0; i < countries.getData().size(); i++) {
                        // Names are trimmed for display; the substring matching in loadStates
                        // works on the untrimmed names from the response.
                        data.add(countries.getData().get(i).getName().trim());
                    }
                }

                if (getActivity() != null && getContext() != null) {
                    countryAdapter = new ArrayAdapter<String>(Objects.requireNonNull(getActivity()), android.R.layout.select_dialog_item, data);
                    country.setAdapter(countryAdapter);
                    // A threshold of 1 shows suggestions after the first typed character.
                    country.setThreshold(1);
                    country.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.z_grey_shade_6));
                }
            }
        }
        // Each reply replaces the previous state adapter, so picking a new country swaps the
        // suggestion list.
        if (tag.equalsIgnoreCase("fetch_states")) {
            List<String> data = new ArrayList<>();

            states = (StateResponse) response;
            if (states != null) {

                if (getActivity() != null && getContext() != null) {
                    // The size is read once, before the loop.
                    for (int i = 0, size = states.getData().size(); i < size; i++) {
                        data.add(states.getData().get(i).getName().trim());
                    }
                    stateAdapter = new ArrayAdapter<String>(Objects.requireNonNull(getActivity()), android.R.layout.select_dialog_item, data);
                    state.setThreshold(1);
                    state.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.z_grey_shade_6));
                    state.setAdapter(stateAdapter);
                }
            }
        }
        if (tag.equalsIgnoreCase("fetch_cities")) {
            List<String> data = new ArrayList<>();
            // The city list is built even when the fragment is detached; it is attached to the
            // field only while an activity and context exist.
            cities = (CitiesResponse) response;
            if (cities != null) {

                for (int i = 0, size = cities.getData().size(); i < size; i++) {
                    data.add(cities.getData().get(i).getName().trim());

                }

                if (getActivity() != null && getContext() != null) {
                    cityAdapter = new ArrayAdapter<String>(Objects.requireNonNull(getActivity()), android.R.layout.select_dialog_item, data);
                    city.setThreshold(1);
                    city.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.z_grey_shade_6));
                    city.setAdapter(cityAdapter);
                }
            }

        }

          }

}

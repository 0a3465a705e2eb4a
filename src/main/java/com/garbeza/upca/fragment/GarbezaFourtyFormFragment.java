/*
 * Runs a profile form that collects personal details, a verified phone number, a
 * country/state/city choice and several sport-detail picks, then posts them to the server. On
 * activity creation it wires the spinners and starts two GET requests, one for the country list
 * and one for the stored profile. Every server reply comes back through onRequestSuccess or
 * onRequestError, told apart by the tag string given to each ServerRequest. Picking a country
 * fetches its states and picking a state fetches its cities; a ProfileData value, from the profile
 * reply or a sticky EventBus event, steers that chain to saved names. Phone verification is a POST
 * that triggers an OTP followed by a GET that checks it, and validateForm accepts the form only
 * after that succeeds.
 */
package com.garbeza.upca.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.CountryCodeAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.events.ProfileData;
import com.garbeza.upca.events.LocationResultEvent;
import com.garbeza.upca.events.CountryCodeEvent;
import com.garbeza.upca.model.response.location.CitiesResponse;
import com.garbeza.upca.model.response.location.CountriesResponse;
import com.garbeza.upca.model.response.location.StateResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.ApiKeys;
import com.garbeza.upca.urls.FriendUrls;
import com.garbeza.upca.urls.ProfileUrls;
import com.garbeza.upca.urls.VenueUrls;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.model.response.places.GooglePlacesResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.profile.ProfileResponse;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in package-private fields that the spinner listeners, text watchers, EventBus
 * handlers and network callbacks all read and write. Implementing ApiCallback lets every
 * ServerRequest built here report back to this instance, with the tag it was created with.
 */
public class GarbezaFourtyFormFragment extends CommonFragment implements ApiCallback {

    @BindView(R.id.verify)
    TextView verify;
    @BindView(R.id.contact)
    EditText contactNumber;
    @BindView(R.id.userDetail)
    TextView userDetail;
    @BindView(R.id.userlocation)
    TextView userlocation;
    @BindView(R.id.sportDetail)
    TextView sportDetail;
    @BindView(R.id.userFirstName)
    EditText userFirstName;
    @BindView(R.id.userLastname)
    EditText userLastname;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.dateofbirth)
    AutoCompleteTextView dateofbirth;
    @BindView(R.id.useremail)
    EditText useremail;
    @BindView(R.id.country)
    AutoCompleteTextView country;
    @BindView(R.id.state)
    AutoCompleteTextView state;
    @BindView(R.id.city)
    AutoCompleteTextView city;
    @BindView(R.id.country_spn)
    Spinner country_spn;
    @BindView(R.id.state_spn)
    Spinner state_spn;
    @BindView(R.id.city_spn)
    Spinner city_spn;
    @BindView(R.id.gender)
    Spinner gender;
    @BindView(R.id.primary_role)
    Spinner primary_role;
    @BindView(R.id.level_of_play)
    Spinner level_of_play;
    @BindView(R.id.bowling_arm)
    Spinner bowling_arm;
    @BindView(R.id.bowling_style)
    Spinner bowling_style;
    @BindView(R.id.batting_style)
    Spinner batting_style;
    @BindView(R.id.batting_order)
    Spinner batting_order;
    @BindView(R.id.countryCode)
    TextView countryCodeText;
    @BindView(R.id.started_playing_in_year)
    Spinner started_playing_in_year;
    @BindView(R.id.rightTick)
    ImageView rightTick;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_action)
    TextView toolbar_action;
    @BindView(R.id.progressBarContact)
    ProgressBar progressBarContact;
    @BindView(R.id.searchlocation)
    EditText searchlocation;
    /**
     * Hold the current pick of each matching spinner. Each is written by that spinner's listener
     * or by populateProfile, set to null when the spinner reports nothing selected, and read by
     * validateForm and buildProfileJson. dateOfBirthValue instead holds the raw date from the
     * profile reply, for the date picker.
     */
    String genderValue, dateOfBirthValue, primaryRole, levelOfPlay, bowlingArm, bowlingStyle, battingStyle, battingOrder, startedPlayingYear;
    /**
     * The most recently parsed location lists. Spinner positions index into getData() of these
     * lists, so each list must be replaced together with its spinner adapter, as the fetch replies
     * do.
     */
    CountriesResponse countryList;
    StateResponse stateList;
    CitiesResponse cityList;
    /**
     * Saved location names that steer the cascade. The value is set by populateProfile or by the
     * sticky ProfileData event, and while it is non-null the location replies select matching
     * names instead of the default country.
     */
    ProfileData profileData;
    List<String> countryCodes;
    ArrayAdapter<String> countryAdapter;
    ArrayAdapter<String> stateAdapter;
    ArrayAdapter<String> cityAdapter;
    /**
     * Becomes true only after a VERIFY_OTP success or a profile reply marked verified. Any edit of
     * the phone field sets it back to false, and validateForm refuses the form while it is false.
     */
    boolean phoneVerified;
    EditText otpInput;
    EditText countrySearchInput;
    RecyclerView countryRecycler;
    CountryCodeAdapter countryCodeAdapter;
    String placeId, placeName, placeAddress;
    double latitude, longitude;
    /**
     * A value of -1 means nothing is chosen. Choosing a country resets the state and city ids to
     * -1, and choosing a state resets the city id, so an id never points into a list that has been
     * replaced.
     */
    int countryId = -1;
    int stateId = -1;
    int cityId = -1;
    String countryName = null;
    String stateName = null;
    String cityName = null;
    Calendar mcurrentDate = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Because the field is static, one slot is shared by the OTP dialog, the country code dialog
     * and every instance of the fragment. The dismiss calls act on whichever dialog was opened
     * last.
     */
    static Dialog activeDialog;
    /**
     * Backs the year spinner: index 0 holds the placeholder added by the constructor, and the
     * years appended by setupStartedPlayingYearSpinner follow it.
     */
    List<String> yearOptions = new ArrayList<>();
    /**
     * City names of the chosen state, or null before the first city reply. validateForm requires a
     * city only when this list is non-null and not empty, so a state with no cities passes with
     * cityId still -1.
     */
    List<String> cityNames;

    /**
     * The placeholder goes in before any year is appended, so it stays first and is the year
     * spinner's initial selection. validateForm rejects it by comparing its text.
     */
    public GarbezaFourtyFormFragment() {
        yearOptions.add(0, "Select Started Playing Year");
    }

    /**
     * Shows a non-cancelable dialog with the server's restriction message and a bounce animation
     * on the dialog's content view. The only way out is the OK text, which dismisses the dialog
     * and finishes the whole activity, and only while an activity is attached. Nothing is shown
     * when the fragment has no context.
     */
    @SuppressLint("ResourceType")
    private void showAgeRestrictionDialog(String message) {
        if (getContext() == null)
            return;

        final Dialog ageDialog = new Dialog(getContext());
        ageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ageDialog.setCancelable(false);
        ageDialog.setContentView(R.layout.agerestrictiondialog);
        ageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ViewGroup root = (ViewGroup) ageDialog.getWindow().getDecorView();
        View popup = root.getChildAt(0);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        popup.startAnimation(anim);

        TextView messages = ageDialog.findViewById(R.id.message);
        messages.setText(message);

        TextView ok = ageDialog.findViewById(R.id.oktext);
        ok.setOnClickListener(view -> {
            if (ageDialog != null && ageDialog.isShowing()) {
                if (getActivity() != null) {
                    ageDialog.dismiss();
                    getActivity().finish();
                }
            }
        });

        ageDialog.show();
    }

    /**
     * Opens the next screen after a successful submit. Posting the transaction to a Handler delays
     * it until the current callback has returned. commitAllowingStateLoss lets the commit go
     * through even after state has been saved. Adding the transaction to the back stack lets Back
     * return to this form. The context is cast to AppCompatActivity to reach its fragment manager.
     */
    private void showPowerplayFragment() {
        new Handler().post(() -> {
            if (getContext() != null)
                try {
                    FragmentTransaction fragmentTransaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.funngagecampain, new GarbezaPowerplayFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.getStackTrace();
                }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for it.
     * The country, state and city checks run on the ids and on the names, both set by the spinner
     * listeners or the location replies. Each spinner value is rejected when it equals its
     * placeholder text, case-insensitively. The phone check comes after the location checks, so an
     * unverified number is reported only once the location is complete.
     */
    private boolean validateForm() {
        if (userFirstName.getText().toString().isEmpty()) {
            showToast("Please enter first name");
            return false;
        } else if (dateofbirth.getText().toString().isEmpty()) {
            showToast("Date of birth cannot be empty");
            return false;
        } else if (contactNumber.getText().toString().isEmpty()) {
            showToast("Phone Number cannot be empty");
            return false;
        } else if (genderValue.equalsIgnoreCase("Select")) {
            showToast("Please Select Gender");
            return false;
        } else if (useremail.getText().toString().isEmpty()) {
            showToast("Please enter email");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(useremail.getText().toString().trim()).matches()) {
            showToast("Please enter valid email address!");
            return false;
        } else if (countryId == -1) {
            showToast("Select Country");
            return false;
        } else if (stateId == -1) {
            showToast("Select State");
            return false;
        } else if (cityNames != null && (cityId == -1 && cityNames.size() > 0)) {
            showToast("Select City");
            return false;
        } else if (countryName == null) {
            showToast("Please select valid Country");
            return false;
        } else if (stateName == null) {
            showToast("Please select valid State");
            return false;
        } else if (cityName == null && cityNames != null && cityNames.size() > 0) {
            showToast("Please select valid City");
            return false;
        } else if (!phoneVerified) {
            showToast("Please verify mobile number");
            return false;
        } else if (primaryRole.equalsIgnoreCase("Select Role")) {
            showToast("Please Select Role");
            return false;
        } else if (startedPlayingYear.equalsIgnoreCase("Select Started Playing Year")) {
            showToast("Please Select Started Playing Year");
            return false;
        } else if (levelOfPlay.equalsIgnoreCase("Select Level of Play")) {
            showToast("Please Select Level of Play");
            return false;
        } else if (bowlingArm.equalsIgnoreCase("Select Bowling Arm")) {
            showToast("Please Select Bowling Arm");
            return false;
        } else if (bowlingStyle.equalsIgnoreCase("Select Bowling Style")) {
            showToast("Please Select Bowling Style");
            return false;
        } else if (battingStyle.equalsIgnoreCase("Select Batting Style")) {
            showToast("Please Select Batting Style");
            return false;
        } else if (battingOrder.equalsIgnoreCase("Select Batting Order")) {
            showToast("Please Select Batting Order");
            return false;
        } else
            return true;
    }

    /**
     * GET for the stored profile. Its reply is handled under PROFILE_COMPLETION, which fills the
     * form through populateProfile.
     */
    private void fetchProfileCompletion() {
        String url = ProfileUrls.profileCompletionUrl();
        new ServerRequest(getContext(), Request.Method.GET, url, "PROFILE_COMPLETION", this, RequestHelper.getHeaders());
    }

    /**
     * Builds the submit body from the fields and the form inputs. The ids are -1 and the place
     * fields keep their defaults (null name and address, 0.0 coordinates) when nothing was chosen.
     * If a put throws, the exception is only printed, and the object built up to that point is
     * still returned as a string.
     */
    private String buildProfileJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("country_id", countryId);
            json.put("state_id", stateId);
            json.put("city_id", cityId);
            // With org.json, putting a null value removes the key, so place_id is absent from the
            // body rather than sent as null.
            json.put("place_id", null);
            json.put("country", countryName);
            json.put("state", stateName);
            json.put("city", cityName);
            json.put("name", placeName);
            json.put("location", placeAddress);
            json.put("lat", latitude);
            json.put("lng", longitude);
            json.put("fname", userFirstName.getText().toString());
            json.put("lname", userLastname.getText().toString());
            json.put("email", useremail.getText().toString().trim());
            // The label has the form "+ " followed by the code, as populateProfile writes it, so
            // substring(2) drops the plus sign and space; for example "+ 91" becomes "91". trim
            // removes any extra spaces.
            json.put("country_code", countryCodeText.getText().toString().substring(2).trim());
            json.put("phone", contactNumber.getText().toString().trim());
            json.put("dob", dateofbirth.getText().toString());
            json.put("gender", genderValue);
            json.put("role", primaryRole);
            json.put("start_play_year", startedPlayingYear);
            json.put("playing_level", levelOfPlay);
            json.put("batting_order", battingOrder);
            json.put("batting_style", battingStyle);
            json.put("bowling_style", bowlingStyle);
            json.put("bowling_arm", bowlingArm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Builds the OTP entry dialog and stores it in activeDialog, so the VERIFY_OTP success branch
     * can dismiss it. The dialog is not cancelable, which leaves the two buttons as the only way
     * to close it.
     */
    private void showOtpDialog() {
        activeDialog = new Dialog(Objects.requireNonNull(getContext()));
        activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activeDialog.setCancelable(false);
        activeDialog.setContentView(R.layout.custom_dialogbox_otp);
        Objects.requireNonNull(activeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView confirmationText = activeDialog.findViewById(R.id.confirmationtext);
        // Kept in a field because submitOtp reads the code from it after the OK click.
        otpInput = activeDialog.findViewById(R.id.getotp);

        confirmationText.setTypeface(FontUtils.getFont(getContext()), Typeface.BOLD);
        otpInput.setTypeface(FontUtils.getFont(getContext()));

        Button btn_cancel = activeDialog.findViewById(R.id.btn_cancel);
        // Cancel brings back the verify button, which onRequestStarted hid when VERIFY_PHONE
        // began, so the user can request a new code.
        btn_cancel.setOnClickListener(v -> {
            verify.setVisibility(View.VISIBLE);
            activeDialog.dismiss();
        });

        Button btn_okay = activeDialog.findViewById(R.id.btn_okay);
        // Only an empty entry is rejected here; any other text is sent to the server, which
        // decides through the VERIFY_OTP reply.
        btn_okay.setOnClickListener(v -> {
            if (otpInput.getText().toString().isEmpty()) {
                showToast("Please enter valid otp");
            } else {
                submitOtp();
            }
        });
        activeDialog.show();
    }

    /**
     * Checks the entered code with a GET to the same user-specific OTP endpoint that
     * verifyPhoneNumber posts to. The code is appended as the one_time_pwd query parameter without
     * URL encoding.
     */
    private void submitOtp() {
        String url = FriendUrls.otpUrl(UserSession.getUserId(Objects.requireNonNull(getContext())));
        String verifyUrl = url + "?one_time_pwd=" + otpInput.getText().toString();

        new ServerRequest(getContext(), Request.Method.GET, verifyUrl, "VERIFY_OTP", this, RequestHelper.getHeaders());
    }

    /**
     * POSTs the JSON from buildProfileJson. The reply arrives as COMPLETE_PROFILE and is read as
     * an InterestResponse.
     */
    private void submitProfile(String json) {
        String url = ProfileUrls.completeProfileUrl();

        new ServerRequest(getContext(), Request.Method.POST, url, "COMPLETE_PROFILE", this, RequestHelper.getHeaders(), json);
    }

    /**
     * Each setup*Spinner method follows the same pattern: an adapter over a string array resource,
     * the shared spinner_item layout, and a listener that copies the selected text into the
     * matching field. populateProfile later swaps in new adapters but keeps these listeners, so
     * later picks by the user still update the fields.
     */
    private void setupGenderSpinner() {
        ArrayAdapter<CharSequence> adapter_gender = ArrayAdapter.createFromResource(
                FacebookSdk.getApplicationContext(),
                R.array.gender_array,
                R.layout.spinner_item
        );

        adapter_gender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender.setAdapter(adapter_gender);
        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the item text itself, not the position, and that text is what
                // validateForm compares and buildProfileJson sends.
                genderValue = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                genderValue = null;
            }
        });
    }

    private void setupPrimaryRoleSpinner() {
        ArrayAdapter<CharSequence> adapter_role = ArrayAdapter.createFromResource(
                FacebookSdk.getApplicationContext(),
                R.array.primary_role,
                R.layout.spinner_item
        );

        adapter_role.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        primary_role.setAdapter(adapter_role);
        primary_role.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                primaryRole = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                primaryRole = null;
            }
        });
    }

    /**
     * Appends years from the current calendar year down to 1961, newest first. For a current year
     * Y, Y − 1961 + 1 entries follow the placeholder; if Y were 1965, the list would be the
     * placeholder, then 1965, 1964, 1963, 1962 and 1961.
     */
    private void setupStartedPlayingYearSpinner() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int starting_year = 1961;
        while (year >= starting_year) {
            yearOptions.add(Integer.toString(year));
            year--;
        }
        ArrayAdapter<String> adapterStartPlayYear = new ArrayAdapter<>(
                Objects.requireNonNull(getContext()),
                R.layout.spinner_item,
                yearOptions
        );
        adapterStartPlayYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        started_playing_in_year.setAdapter(adapterStartPlayYear);
        started_playing_in_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The value is the year as a string, or the placeholder text when index 0 is
                // selected.
                startedPlayingYear = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                startedPlayingYear = null;
            }
        });
    }

    private void setupLevelOfPlaySpinner() {
        ArrayAdapter<CharSequence> adapter_level = ArrayAdapter.createFromResource(
                FacebookSdk.getApplicationContext(),
                R.array.level_of_play,
                R.layout.spinner_item
        );

        adapter_level.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        level_of_play.setAdapter(adapter_level);
        level_of_play.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                levelOfPlay = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                levelOfPlay = null;
            }
        });
    }

    private void setupBowlingArmSpinner() {
        ArrayAdapter<CharSequence> adapter_bowlingArm = ArrayAdapter.createFromResource(FacebookSdk.getApplicationContext(), R.array.bowling_arm, R.layout.spinner_item);

        adapter_bowlingArm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bowling_arm.setAdapter(adapter_bowlingArm);
        bowling_arm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                bowlingArm = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                bowlingArm = null;
            }
        });
    }

    private void setupBowlingStyleSpinner() {
        ArrayAdapter<CharSequence> adapter_bating_style = ArrayAdapter.createFromResource(
                FacebookSdk.getApplicationContext(),
                R.array.bowling_style,
                R.layout.spinner_item);

        adapter_bating_style.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bowling_style.setAdapter(adapter_bating_style);
        bowling_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                bowlingStyle = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                bowlingStyle = null;
            }
        });
    }

    private void setupBattingStyleSpinner() {
        ArrayAdapter<CharSequence> adapter_bating_style = ArrayAdapter.createFromResource(
                FacebookSdk.getApplicationContext(),
                R.array.batting_style,
                R.layout.spinner_item);

        adapter_bating_style.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        batting_style.setAdapter(adapter_bating_style);
        batting_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                battingStyle = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                battingStyle = null;
            }
        });

    }

    private void setupBattingOrderSpinner() {
        ArrayAdapter<CharSequence> adapter_bating_order = ArrayAdapter.createFromResource(FacebookSdk.getApplicationContext(),
                R.array.batting_order,
                R.layout.spinner_item);

        adapter_bating_order.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        batting_order.setAdapter(adapter_bating_order);
        batting_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                battingOrder = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                battingOrder = null;
            }
        });
    }

    /**
     * Opens the date picker from CommonFragment, seeded with the raw date from the profile when
     * one was loaded and using the plain overload otherwise.
     */
    @OnClick(R.id.dateofbirth)
    public void setDateOfBirth() {
        if (dateOfBirthValue != null)
            showDatePicker(dateOfBirthValue, dateofbirth);
        else
            showDatePicker(dateofbirth);
    }

    /**
     * Rebuilds the country code list with a new adapter each time the search text changes. The
     * adapter's callback closes activeDialog once it reports a pick with a non-null context. The
     * label itself is updated by the CountryCodeEvent handler.
     */
    public void showCountryCodes(List<String> countryCodes) {
        if (countryCodes != null) {
            countryCodeAdapter = new CountryCodeAdapter(getActivity(), countryCodes, "garbeza40", context -> {
                if (activeDialog != null && context != null) {
                    activeDialog.dismiss();
                }
            });
            countryRecycler.setItemAnimator(new DefaultItemAnimator());
            countryRecycler.setAdapter(countryCodeAdapter);
        }
    }

    /**
     * Takes a position in the state spinner and records that entry's id and name. The loop matches
     * by id, so with unique ids it lands on the entry at that position. Any city chosen earlier is
     * cleared, and cities for the new state are requested under fetch_cities; that request goes
     * out even if no entry matched, using the current stateId.
     */
    public void onStateSelected(int position) {
        if (stateList != null) {
            List<StateResponse.StateDatum> states = stateList.getData();
            for (int i = 0; i < states.size(); i++) {
                if (states.get(i).getId().equals(stateList.getData().get(position).getId())) {
                    stateId = states.get(i).getId();
                    stateName = states.get(i).getName();

                    cityId = -1;
                    cityName = null;

                    break;
                }
            }

            String url = VenueUrls.locationsUrl("city", stateId);
            new ServerRequest(getContext(), Request.Method.GET, url, "fetch_cities", this, RequestHelper.getHeaders());
        }
    }

    /**
     * Records the chosen country and clears state and city before requesting states under
     * fetch_states. The order matters because the URL is built from countryId after the loop. The
     * states reply clears state and city again and can pick the saved state from profileData.
     */
    public void onCountrySelected(int position) {
        if (countryList != null) {
            List<CountriesResponse.CountryDatum> list = countryList.getData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(countryList.getData().get(position).getId())) {
                    countryId = list.get(i).getId();
                    countryName = list.get(i).getName();

                    stateId = -1;
                    stateName = null;

                    cityId = -1;
                    cityName = null;

                    break;
                }
            }

            String url = VenueUrls.locationsByIdUrl("state", countryId);
            new ServerRequest(getContext(), Request.Method.GET, url, "fetch_states", this, RequestHelper.getHeaders());
        }
    }

    /**
     * Registers the location spinner listeners. Setting a spinner's selection in code also fires
     * its listener, which is how the setSelection calls in the replies start the next fetch. The
     * city listener records the id and name only while a city list is present.
     */
    public void setupLocationSpinnerListeners() {

        country_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                onCountrySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        state_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                onStateSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        city_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (cityList != null) {
                    for (int i = 0; i < cityList.getData().size(); i++) {
                        // Matching by id rather than using position directly gives the same entry
                        // when ids are unique; the loop stops at the first match.
                        if (cityList.getData().get(i).getId().equals(cityList.getData().get(position).getId())) {
                            cityId = cityList.getData().get(i).getId();
                            cityName = cityList.getData().get(i).getName();

                            break;
                        }
                    }
                } else
                    return;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Asks the server to send an OTP to the entered number. The country code is taken from the
     * label without trim, for example "+ 91" gives "91". If building the JSON fails, the request
     * still goes out with whatever keys were added. The reply, VERIFY_PHONE, opens the OTP dialog
     * on status 1.
     */
    @OnClick(R.id.verify)
    public void verifyPhoneNumber() {
        String url = FriendUrls.otpUrl(UserSession.getUserId(Objects.requireNonNull(getContext())));
        JSONObject json = new JSONObject();
        try {
            json.put("country_code", countryCodeText.getText().toString().substring(2));
            json.put("phone", contactNumber.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ServerRequest(getContext(), Request.Method.POST, url, "VERIFY_PHONE", this, RequestHelper.getHeaders(), json.toString());
    }

    @OnClick(R.id.countryCode)
    public void countryCode() {
        showCountryCodeDialog();
    }

    /**
     * Builds a cancelable dialog listing every entry of the country_code string array, with a
     * search box wired through setupCountrySearch. countryCodes is replaced each time the dialog
     * opens, and filterCountryCodes reads it; filtering only works after this method has run.
     */
    private void showCountryCodeDialog() {
        activeDialog = new Dialog(Objects.requireNonNull(getContext()));
        activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activeDialog.setCancelable(true);
        activeDialog.setContentView(R.layout.country_code);
        Objects.requireNonNull(activeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Typeface fontThin = Typeface.createFromAsset(getContext().getAssets(), "Exo2-Light.ttf");

        String[] countryCodeArray = getResources().getStringArray(R.array.country_code);
        countryCodes = Arrays.asList(countryCodeArray);

        countrySearchInput = activeDialog.findViewById(R.id.searchCountry);
        countryRecycler = activeDialog.findViewById(R.id.countryRecycle);
        countryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Closing on pick goes through activeDialog, which at this point refers to this dialog.
        countryCodeAdapter = new CountryCodeAdapter(getActivity(), countryCodes, "garbeza40", context -> {
            if (activeDialog != null && context != null) {
                activeDialog.dismiss();
            }
        });

        countryRecycler.setItemAnimator(new DefaultItemAnimator());
        countryRecycler.setAdapter(countryCodeAdapter);
        setupCountrySearch();

        ImageView cross = activeDialog.findViewById(R.id.countryCross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeDialog.dismiss();
            }
        });

        TextView countryText = activeDialog.findViewById(R.id.countryText);
        countryText.setTypeface(fontThin);

        activeDialog.show();
    }

    /**
     * Keeps the entries whose lowercased, trimmed text contains the lowercased search text, then
     * shows them. Only the entries are trimmed, not the search, so a trailing space in the search
     * can make every entry fail to match.
     */
    void filterCountryCodes(String search) {
        List<String> filtered = new ArrayList<>();
        for (int i = 0; i < countryCodes.size(); i++) {
            if (countryCodes.get(i).toLowerCase().trim().contains(search.toLowerCase())) {
                filtered.add(countryCodes.get(i));
            }
        }
        showCountryCodes(filtered);
    }

    public void fetchCountries() {
        String url = VenueUrls.venuesByTypeUrl("country");
        new ServerRequest(getContext(), Request.Method.GET, url, "fetch_countries", this, RequestHelper.getHeaders());
    }

    public void setupCountrySearch() {
        countrySearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering with empty text keeps every entry because every string contains "", so
                // the list already shows everything. The explicit reset then rebuilds it from the
                // full list again.
                filterCountryCodes(s.toString());
                if (TextUtils.isEmpty(s)) {
                    showCountryCodes(countryCodes);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets up all spinners before starting the two requests that may select items in them. The
     * countries and profile replies can arrive in either order. If the profile arrives first,
     * populateProfile stores profileData but has no country list yet, and the countries reply then
     * selects the saved country. If the countries arrive first, the default country is chosen and
     * permission is requested, and populateProfile later selects the saved country.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupLocationSpinnerListeners();
        setupGenderSpinner();
        setupPrimaryRoleSpinner();
        setupStartedPlayingYearSpinner();
        setupLevelOfPlaySpinner();
        setupBowlingArmSpinner();
        setupBowlingStyleSpinner();
        setupBattingStyleSpinner();
        setupBattingOrderSpinner();
        fetchCountries();
        fetchProfileCompletion();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clearing the menu removes any items already added to it, so this fragment shows an empty
     * options menu. setHasOptionsMenu in onCreateView is what makes this method get called.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_garbeza_fourty_form, container, false);
        // Binding must come first, because every @BindView field is null until then and the lines
        // below use them.
        ButterKnife.bind(this, view);
        userDetail.setTypeface(FontUtils.getFont(Objects.requireNonNull(getContext())), Typeface.BOLD);
        userlocation.setTypeface(FontUtils.getFont(Objects.requireNonNull(getContext())), Typeface.BOLD);
        sportDetail.setTypeface(FontUtils.getFont(Objects.requireNonNull(getContext())), Typeface.BOLD);

        contactNumber.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit marks the phone as unverified. With at least six characters the
                // verify button appears and the tick is hidden; with fewer the button is hidden.
                // For example, typing the sixth digit shows the button, and deleting back to five
                // hides it again. After verification, the field is disabled, so this watcher
                // cannot undo it.
                if (contactNumber.getText().length() >= 6 && !contactNumber.getText().toString().equalsIgnoreCase("")) {
                    phoneVerified = false;
                    verify.setVisibility(View.VISIBLE);
                    rightTick.setVisibility(View.GONE);
                } else {
                    phoneVerified = false;
                    verify.setVisibility(View.GONE);
                }
            }

        });

        useremail.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any space anywhere in the address clears the whole field and sets an error on
                // it. Clearing fires this watcher again with empty text, which does nothing.
                if (useremail.length() >= 1) {
                    if (useremail.getText().toString().contains(" ")) {
                        useremail.setError("Space is not allowed");
                        useremail.setText("".trim());
                    }
                }
            }

        });

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * EventBus delivers sticky events on register in onStart. Each handler removes its sticky
     * event once handled, so a later onStart does not apply the same event again. The label is set
     * to the code as delivered, and buildProfileJson later cuts its first two characters.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountryCodeEvent event) {
        if (event != null) {
            countryCodeText.setText(String.valueOf(event.getCountryCode()));

        }
        CountryCodeEvent ev = EventBus.getDefault().getStickyEvent(CountryCodeEvent.class);
        if (ev != null)
            EventBus.getDefault().removeStickyEvent(ev);
    }

    /**
     * Stores the saved location. If countries are already loaded, it selects the matching country
     * by name, ignoring case, and calls onCountrySelected. That starts the chain: the states reply
     * picks profileData's state, and the cities reply picks its city. If countries are not loaded
     * yet, the fetch_countries reply performs the same selection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileData data) {
        if (data != null) {
            profileData = data;
            if (countryList != null && countryList.getData() != null && countryList.getData().size() > 0) {
                for (int i = 0; i < countryList.getData().size(); i++) {
                    if (countryList.getData().get(i).getName().equalsIgnoreCase(data.getCountry())) {
                        country_spn.setSelection(i);
                        onCountrySelected(i);
                        break;
                    }
                }
            }
        }
        ProfileData ev = EventBus.getDefault().getStickyEvent(ProfileData.class);
        if (ev != null)
            EventBus.getDefault().removeStickyEvent(ev);
    }

    /**
     * The autocomplete screen is started through the activity with request code 1111, so the
     * activity, not this fragment, receives its result. If Play Services are missing or need
     * repair, the exception is dropped and nothing opens.
     */
    @OnClick(R.id.searchlocation)
    public void onPlaceNameClicked() {
        try {
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .build(Objects.requireNonNull(getActivity()));
            getActivity().startActivityForResult(intent, 1111);

        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException ignored) {
        }

    }

    /**
     * Copies the chosen place's id, coordinates, address and name into the fields that
     * buildProfileJson sends, shows the name, then asks the details service for its address parts.
     * Those parts only fill the country, state and city text fields; the spinner ids are not
     * changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationResultEvent event) {
        if (event != null) {
            placeId = event.getPlace().getId();
            LatLng latLng = event.getPlace().getLatLng();
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            placeAddress = event.getPlace().getAddress().toString().trim();
            placeName = String.valueOf(event.getPlace().getName());
            searchlocation.setText(placeName);
            fetchPlaceDetails(placeId);
        }

        LocationResultEvent ev = EventBus.getDefault().getStickyEvent(LocationResultEvent.class);
        if (ev != null)
            EventBus.getDefault().removeStickyEvent(ev);
    }

    /**
     * With fine location already granted it prompts to enable location, otherwise it asks for the
     * permission with request code 200, which onRequestPermissionsResult checks.
     */
    public void requestLocationPermission() {
        if (getActivity() == null)
            return;

        boolean permissionGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (permissionGranted) {
            FontUtils.promptEnableLocation(getActivity());
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }

    /**
     * Only request code 200 is handled. On grant it prompts to enable location; on denial, or an
     * empty result array, it selects the country with id 101 once countries are loaded, and the
     * spinner listener then fetches its states.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 200)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FontUtils.promptEnableLocation(getActivity());
            } else if (countryList != null && countryList.getData().size() > 0) {
                for (int i = 0; i < countryList.getData().size(); i++) {
                    if (countryList.getData().get(i).getId() == 101) {
                        country_spn.setSelection(i);
                        break;
                    }
                }
            }
    }

    /**
     * Registering here and unregistering in onStop limits event delivery to the visible period,
     * and any sticky event posted meanwhile is delivered on the next register.
     */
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

    /**
     * Nothing is sent unless every check in validateForm passes, and the body is built from the
     * fields as they are at the moment of the click.
     */
    @OnClick(R.id.submit)
    public void submitForm() {
        if (validateForm()) {
            String json = buildProfileJson();
            submitProfile(json);
        }
    }

    /**
     * The place id and key are concatenated into the query without encoding. This overload of
     * ServerRequest passes no app headers, and the reply is handled under GOOGLE_PLACES.
     */
    private void fetchPlaceDetails(String placeId) {
        String url = "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + placeId + "&key=" + ApiKeys.getPlacesApiKey();
        new ServerRequest(getContext(), Request.Method.GET, url, "GOOGLE_PLACES", this);
    }

    /**
     * Shows the progress UI for each tag. VERIFY_PHONE uses the inline progress bar and hides the
     * verify button, so it cannot be pressed twice; the reply or error handlers restore it. The
     * fetch_ location tags show nothing.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase("PROFILE_COMPLETION"))
            showDefaultProgressDialog();
        if (tag.equalsIgnoreCase("COMPLETE_PROFILE"))
            showDefaultProgressDialog();
        if (tag.equalsIgnoreCase("VERIFY_PHONE")) {
            progressBarContact.setVisibility(View.VISIBLE);
            verify.setVisibility(View.GONE);
        }
        if (tag.equalsIgnoreCase("VERIFY_OTP"))
            showDefaultProgressDialog();
        if (tag.equalsIgnoreCase("GOOGLE_PLACES"))
            showProgressDialog(getContext(), "Fetching Location...");
    }

    /**
     * Each tag block is independent and matched case-insensitively. Each block returns early when
     * no context is attached, and that return ends the whole callback. Replies are cast to the
     * response type for their tag, so a tag must never be reused with a different request.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equalsIgnoreCase("GOOGLE_PLACES")) {
            if (getContext() == null)
                return;

            GooglePlacesResponse googlePlacesInfo = (GooglePlacesResponse) response;
            if (googlePlacesInfo != null) {
                if (googlePlacesInfo.getStatus() != null && googlePlacesInfo.getStatus().equalsIgnoreCase("OK")) {
                    if (googlePlacesInfo.getResult() != null && googlePlacesInfo.getResult().getAddressComponents() != null) {
                        for (GooglePlacesResponse.PlaceResult.AddressComponent component : googlePlacesInfo.getResult().getAddressComponents()) {
                            if (component != null && component.getTypes() != null && component.getTypes().size() > 0) {
                                // Only the first type of each component is examined. When that
                                // type is locality, its name fills the city field; otherwise a
                                // second-level area fills city, a first-level area fills state and
                                // a country fills country. Components are processed in order, so a
                                // later match overwrites an earlier one in the same field.
                                if (component.getTypes().get(0).equalsIgnoreCase("locality")) {
                                    switch (component.getTypes().get(0)) {
                                        case "locality":
                                            city.setText(component.getLongName().trim());
                                            break;
                                        case "administrative_area_level_1":
                                            state.setText(component.getLongName().trim());
                                            break;
                                        case "country":
                                            country.setText(component.getLongName().trim());
                                            break;
                                    }
                                } else {
                                    switch (component.getTypes().get(0)) {
                                        case "administrative_area_level_2":
                                            city.setText(component.getLongName().trim());
                                            break;
                                        case "administrative_area_level_1":
                                            state.setText(component.getLongName().trim());
                                            break;
                                        case "country":
                                            country.setText(component.getLongName().trim());
                                            break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any status other than OK is shown to the user as raw text; the progress
                    // dialog is still cancelled below.
                    showToast(googlePlacesInfo.getStatus());
                }
                cancelProgressDialog(getContext());
            } else {
                showToast("Something Went Wrong...! Please try again");
                cancelProgressDialog(getContext());
            }
        }
        // Fills the country spinner from the reply. With no saved profile it selects the entry
        // whose id is 101 and then asks for location permission. With a saved profile it selects
        // the saved name and calls onCountrySelected directly. getData() is read without a null
        // check.
        if (tag.equalsIgnoreCase("fetch_countries")) {
            if (getContext() == null)
                return;
            if (getActivity() == null)
                return;

            List<String> countryNamesList = new ArrayList<>();
            countryList = (CountriesResponse) response;

            if (countryList != null) {
                for (int i = 0, countrySize = countryList.getData().size(); i < countrySize; i++)
                    countryNamesList.add(countryList.getData().get(i).getName().trim());

                countryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, countryNamesList);
                countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                country_spn.setAdapter(countryAdapter);
                if (countryList != null && profileData == null) {
                    for (int i = 0; i < countryList.getData().size(); i++) {
                        if (countryList.getData().get(i).getId() == 101) {
                            country_spn.setSelection(i);
                            break;
                        }
                    }
                } else if (profileData != null) {
                    for (int i = 0; i < countryList.getData().size(); i++) {
                        if (countryList.getData().get(i).getName().equalsIgnoreCase(profileData.getCountry())) {
                            country_spn.setSelection(i);
                            onCountrySelected(i);
                            break;
                        }
                    }
                }
                // The permission request runs only on the default path, so a user with a saved
                // country is not prompted.
                if (countryList != null && profileData == null)
                    requestLocationPermission();
            }
        }

        // Installs the new state list and clears state and city, since they belonged to the
        // previous country. If profileData names a state in this list, that state is selected and
        // its cities are requested.
        if (tag.equalsIgnoreCase("fetch_states")) {
            if (getContext() == null)
                return;
            if (getActivity() == null)
                return;

            List<String> stateNamesList = new ArrayList<>();
            stateList = (StateResponse) response;

            if (stateList != null) {
                for (int i = 0, stateSize = stateList.getData().size(); i < stateSize; i++)
                    stateNamesList.add(stateList.getData().get(i).getName().trim());

                stateAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, stateNamesList);
                stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                state_spn.setAdapter(stateAdapter);

                stateName = null;
                stateId = -1;
                cityName = null;
                cityId = -1;
                if (stateList != null && profileData != null) {
                    for (int i = 0; i < stateList.getData().size(); i++) {
                        if (stateList.getData().get(i).getName().equalsIgnoreCase(profileData.getState())) {
                            state_spn.setSelection(i);
                            onStateSelected(i);
                            break;
                        }
                    }
                }
            }
        }

        // A new cityNames list is built for each reply, and validateForm reads it to decide
        // whether a city is required. City id and name are cleared, then set directly from
        // profileData's city when it matches, because the spinner listener may not fire before
        // validation.
        if (tag.equalsIgnoreCase("fetch_cities")) {
            if (getContext() == null)
                return;
            if (getActivity() == null)
                return;

            cityNames = new ArrayList<>();
            cityList = (CitiesResponse) response;

            cityNames.clear();

            if (cityList != null) {
                for (int i = 0, citySize = cityList.getData().size(); i < citySize; i++)
                    cityNames.add(cityList.getData().get(i).getName().trim());

                cityAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, cityNames);
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                city_spn.setAdapter(cityAdapter);

                cityName = null;
                cityId = -1;
                if (cityList != null && profileData != null) {
                    for (int i = 0; i < cityList.getData().size(); i++) {
                        if (cityList.getData().get(i).getName().equalsIgnoreCase(profileData.getCity())) {
                            cityId = cityList.getData().get(i).getId();
                            cityName = cityList.getData().get(i).getName();
                            city_spn.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }

        // The status arrives as a string: "1" fills the form, "0" shows the server message. A null
        // reply shows a generic toast. Any other status leaves the progress dialog open.
        if (tag.equalsIgnoreCase("PROFILE_COMPLETION")) {
            if (getContext() == null)
                return;

            ProfileResponse profileResponse = (ProfileResponse) response;
            if (profileResponse != null) {
                if (profileResponse.getStatus().equalsIgnoreCase("1")) {
                    populateProfile(profileResponse);
                    dismissProgressDialog();
                }
                if (profileResponse.getStatus().equalsIgnoreCase("0")) {
                    dismissProgressDialog();
                    showToast(profileResponse.getMessage());
                }
            } else {
                dismissProgressDialog();
                showToast("Something Went Wrong");
            }
        }

        // Status 1 with eligibility moves on to the next fragment. Status 1 without it shows the
        // restriction dialog, which finishes the activity. Status 0 shows the message. A null
        // reply gets no handling here, and the progress dialog stays open.
        if (tag.equalsIgnoreCase("COMPLETE_PROFILE")) {
            if (getContext() == null)
                return;

            InterestResponse interestResponse = (InterestResponse) response;
            if (interestResponse != null) {
                if (interestResponse.getStatus() == 1) {
                    dismissProgressDialog();
                    if (interestResponse.isEligible()) {
                        showToast(interestResponse.getMessage());
                        showPowerplayFragment();
                    } else {
                        showAgeRestrictionDialog(interestResponse.getRestrictionMessage());
                    }
                }
                if (interestResponse.getStatus() == 0) {
                    dismissProgressDialog();
                    showToast(interestResponse.getMessage());
                }
            }
        }

        // Status 1 means a code was sent, so the OTP dialog opens. Status 0 or a null reply brings
        // back the verify button so the user can retry.
        if (tag.equalsIgnoreCase("VERIFY_PHONE")) {
            if (getContext() == null)
                return;

            InterestResponse interestResponse = (InterestResponse) response;
            if (interestResponse != null) {
                if (interestResponse.getStatus() == 1) {
                    progressBarContact.setVisibility(View.GONE);
                    showOtpDialog();
                }
                if (interestResponse.getStatus() == 0) {
                    verify.setVisibility(View.VISIBLE);
                    progressBarContact.setVisibility(View.GONE);
                    showToast(interestResponse.getMessage());
                }
            } else {
                progressBarContact.setVisibility(View.GONE);
                verify.setVisibility(View.VISIBLE);
                showToast("Something Went Wrong");
            }
        }

        // Status 1 locks the verified number: the OTP dialog closes, the tick shows, and the field
        // is disabled so its watcher cannot reset phoneVerified. Status 0 or a null reply leaves
        // the dialog open and shows the verify button again.
        if (tag.equalsIgnoreCase("VERIFY_OTP")) {
            if (getContext() == null)
                return;

            InterestResponse interestResponse = (InterestResponse) response;
            if (interestResponse != null) {
                if (interestResponse.getStatus() == 1) {
                    dismissProgressDialog();
                    activeDialog.dismiss();
                    rightTick.setVisibility(View.VISIBLE);
                    verify.setVisibility(View.GONE);
                    contactNumber.setEnabled(false);
                    phoneVerified = true;
                    showToast(interestResponse.getMessage());
                }
                if (interestResponse.getStatus() == 0) {
                    dismissProgressDialog();
                    verify.setVisibility(View.VISIBLE);
                    showToast(interestResponse.getMessage());
                }
            } else {
                dismissProgressDialog();
                verify.setVisibility(View.VISIBLE);
                showToast("Something Went Wrong");
            }
        }
    }

    /**
     * Copies the profile reply into the form and sets profileData for the location chain. When the
     * country list is loaded, it selects the saved country, or the country with id 101 when the
     * profile has no location. Spinner adapters are replaced and their fields are set straight
     * from the reply, so validation sees the saved values even before the spinners report a
     * selection.
     */
    private void populateProfile(ProfileResponse profileResponse) {
        if (profileResponse != null) {
            if (profileResponse.getFirstName() != null)
                userFirstName.setText(profileResponse.getFirstName());
            // A null or "0" code falls back to the label "+ 91"; any other code is shown after "+
            // ". For example, code "7" shows "+ 7", and substring(2) later recovers "7".
            if (profileResponse.getCountryCode() != null && !profileResponse.getCountryCode().equalsIgnoreCase("0")) {
                countryCodeText.setText("+ " + profileResponse.getCountryCode());
            } else {
                countryCodeText.setText("+ 91");
            }
            if (profileResponse.getLastName() != null)
                userLastname.setText(profileResponse.getLastName());
            if (profileResponse.getUsername() != null) {
                username.setText(profileResponse.getUsername());
                // The username field is disabled in both branches, so it can never be edited here.
                username.setEnabled(false);
            } else
                username.setEnabled(false);
            // dateOfBirthValue keeps the server form for the picker, while the field shows the
            // formatted text, and that text is what buildProfileJson sends as dob.
            if (profileResponse.getDob() != null)
                dateOfBirthValue = profileResponse.getDob();
            dateofbirth.setText(FontUtils.formatDate(profileResponse.getDob()));
            if (profileResponse.getEmail() != null && !profileResponse.getEmail().equalsIgnoreCase("")) {
                useremail.setText(profileResponse.getEmail());
                useremail.setEnabled(false);
            }
            // A phone flag of 1 with a non-empty number locks the field as verified. A flag of 0
            // with a number fills it but leaves verification open. Setting the text fires the
            // phone watcher, which resets phoneVerified, so the assignment after setText in each
            // branch is the value that remains.
            if (profileResponse.getPhoneVerified() != null && profileResponse.getPhoneVerified().equals(1) && profileResponse.getPhone() != null && !profileResponse.getPhone().equalsIgnoreCase("")) {
                contactNumber.setText(profileResponse.getPhone());
                phoneVerified = true;
                contactNumber.setEnabled(false);
                rightTick.setVisibility(View.VISIBLE);
                verify.setVisibility(View.GONE);
            }
            if (profileResponse.getPhoneVerified() != null && profileResponse.getPhoneVerified().equals(0) && profileResponse.getPhone() != null && !profileResponse.getPhone().equalsIgnoreCase("")) {
                contactNumber.setText(profileResponse.getPhone());
                phoneVerified = false;
                rightTick.setVisibility(View.GONE);
                verify.setVisibility(View.VISIBLE);
            }

            // A fresh ProfileData replaces any value from a sticky event. Only the non-null parts
            // of the location are copied into it.
            profileData = new ProfileData();
            if (profileResponse.getLocation() != null) {
                if (profileResponse.getLocation().getCity() != null)
                    profileData.setCity(profileResponse.getLocation().getCity());
                if (profileResponse.getLocation().getCountry() != null)
                    profileData.setCountry(profileResponse.getLocation().getCountry());
                if (profileResponse.getLocation().getState() != null)
                    profileData.setState(profileResponse.getLocation().getState());
            }

            if (countryList != null && countryList.getData() != null && countryList.getData().size() > 0) {
                for (int i = 0; i < countryList.getData().size(); i++) {
                    if (countryList.getData().get(i).getName().equalsIgnoreCase(profileData.getCountry()) && profileResponse.getLocation() != null) {
                        country_spn.setSelection(i);
                        onCountrySelected(i);
                        break;
                    }
                }
            } else if (profileResponse.getLocation() == null && countryList != null && countryList.getData() != null) {
                for (int i = 0; i < countryList.getData().size(); i++) {
                    if (countryList.getData().get(i).getId() == 101) {
                        country_spn.setSelection(i);
                        onCountrySelected(i);
                        break;
                    }
                }
            }

            // The adapter is replaced, which resets the selection, so the saved gender is selected
            // again by its position in the array. The listener from setupGenderSpinner stays
            // attached.
            ArrayAdapter<CharSequence> adapter_gender = ArrayAdapter.createFromResource(
                    FacebookSdk.getApplicationContext(),
                    R.array.gender_array,
                    R.layout.spinner_item);
            adapter_gender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            gender.setAdapter(adapter_gender);
            if (profileResponse.getGender() != null) {
                genderValue = profileResponse.getGender();
                gender.setSelection(adapter_gender.getPosition(profileResponse.getGender()));
            }

            // The sport spinners are rebuilt and preselected only when sport details exist. Each
            // field is assigned the server string directly, so validateForm compares that string
            // with the placeholder even if the spinner did not find it.
            if (profileResponse.getSportDetails() != null) {
                ArrayAdapter<CharSequence> adapter_role = ArrayAdapter.createFromResource(
                        FacebookSdk.getApplicationContext(),
                        R.array.primary_role,
                        R.layout.spinner_item);
                adapter_role.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                primary_role.setAdapter(adapter_role);
                if (profileResponse.getSportDetails().getRole() != null) {
                    primaryRole = profileResponse.getSportDetails().getRole();
                    primary_role.setSelection(adapter_role.getPosition(profileResponse.getSportDetails().getRole()));
                }

                // A new adapter over the same yearOptions list, so saved years are looked up among
                // the years appended at setup.
                ArrayAdapter<String> adapterStartPlayYear = new ArrayAdapter<>(
                        Objects.requireNonNull(getContext()),
                        R.layout.spinner_item,
                        yearOptions
                );
                adapterStartPlayYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                started_playing_in_year.setAdapter(adapterStartPlayYear);
                if (profileResponse.getSportDetails().getStartPlayYear() != null) {
                    startedPlayingYear = profileResponse.getSportDetails().getStartPlayYear();
                    started_playing_in_year.setSelection(adapterStartPlayYear.getPosition(profileResponse.getSportDetails().getStartPlayYear()));
                }

                ArrayAdapter<CharSequence> adapter_level = ArrayAdapter.createFromResource(
                        FacebookSdk.getApplicationContext(),
                        R.array.level_of_play,
                        R.layout.spinner_item);
                adapter_level.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                level_of_play.setAdapter(adapter_level);
                if (profileResponse.getSportDetails().getPlayingLevel() != null) {
                    levelOfPlay = profileResponse.getSportDetails().getPlayingLevel();
                    level_of_play.setSelection(adapter_level.getPosition(profileResponse.getSportDetails().getPlayingLevel()));
                }

                ArrayAdapter<CharSequence> adapter_bowlingArm = ArrayAdapter.createFromResource(FacebookSdk.getApplicationContext(), R.array.bowling_arm, R.layout.spinner_item);
                adapter_bowlingArm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bowling_arm.setAdapter(adapter_bowlingArm);
                if (profileResponse.getSportDetails().getBowlingArm() != null) {
                    bowlingArm = profileResponse.getSportDetails().getBowlingArm();
                    bowling_arm.setSelection(adapter_bowlingArm.getPosition(profileResponse.getSportDetails().getBowlingArm()));
                }

                ArrayAdapter<CharSequence> adapter_bating_style = ArrayAdapter.createFromResource(FacebookSdk.getApplicationContext(), R.array.bowling_style, R.layout.spinner_item);
                adapter_bating_style.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bowling_style.setAdapter(adapter_bating_style);
                if (profileResponse.getSportDetails().getBowlingStyle() != null) {
                    bowlingStyle = profileResponse.getSportDetails().getBowlingStyle();
                    bowling_style.setSelection(adapter_bating_style.getPosition(profileResponse.getSportDetails().getBowlingStyle()));
                }

                ArrayAdapter<CharSequence> adapter_batingStyle = ArrayAdapter.createFromResource(FacebookSdk.getApplicationContext(), R.array.batting_style, R.layout.spinner_item);
                adapter_batingStyle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                batting_style.setAdapter(adapter_batingStyle);
                if (profileResponse.getSportDetails().getBattingStyle() != null) {
                    battingStyle = profileResponse.getSportDetails().getBattingStyle();
                    batting_style.setSelection(adapter_batingStyle.getPosition(profileResponse.getSportDetails().getBattingStyle()));
                }

                ArrayAdapter<CharSequence> adapter_battingOrder = ArrayAdapter.createFromResource(FacebookSdk.getApplicationContext(), R.array.batting_order, R.layout.spinner_item);
                adapter_battingOrder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                batting_order.setAdapter(adapter_battingOrder);
                if (profileResponse.getSportDetails().getBattingOrder() != null) {
                    battingOrder = profileResponse.getSportDetails().getBattingOrder();
                    batting_order.setSelection(adapter_battingOrder.getPosition(profileResponse.getSportDetails().getBattingOrder()));
                }
            }
        }
    }

    /**
     * Restores the UI for the tags that showed progress. The toast text is the error's message,
     * which may be null. Errors for the fetch_ location tags leave the spinners unchanged.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equalsIgnoreCase("PROFILE_COMPLETION")) {

            dismissProgressDialog();
            showToast(error.getMessage());
        }

        if (tag.equalsIgnoreCase("COMPLETE_PROFILE")) {

            dismissProgressDialog();
            showToast(error.getMessage());
        }

        if (tag.equalsIgnoreCase("VERIFY_PHONE")) {

            progressBarContact.setVisibility(View.GONE);
            verify.setVisibility(View.VISIBLE);
            showToast(error.getMessage());
        }

        // For VERIFY_OTP only the progress dialog is closed; the OTP dialog stays open so the code
        // can be entered again.
        if (tag.equalsIgnoreCase("VERIFY_OTP"))
            dismissProgressDialog();

        if (tag.equalsIgnoreCase("GOOGLE_PLACES"))
            cancelProgressDialog(getContext());
    }
}

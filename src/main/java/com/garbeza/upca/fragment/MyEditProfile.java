/*
 * Shows and edits the signed-in user's own profile. It loads the profile with a GET on the
 * own-profile URL, fills the form from the reply, keeps two sport lists in step with sticky
 * EventBus events, and saves through a POST of a JSON body built from the form. Every server call
 * goes through ServerRequest with a string tag, and that tag routes the start, success and error
 * callbacks to the matching branch. A changed phone number of six or more characters clears
 * phoneVerified, which blocks saving until the VERIFY_PHONE request and then the OTP check sent as
 * VERIFY_OTP both succeed. Views are bound in onCreateView, before the profile fetch in
 * onActivityCreated and before EventBus registration in onStart, so the views and adapters the
 * callbacks touch already exist.
 */
package com.garbeza.upca.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.adapters.CountryCodeAdapter;
import com.garbeza.upca.adapters.HintSpinnerAdapter;
import com.garbeza.upca.adapters.SportIFollowSelectionAdapter;
import com.garbeza.upca.adapters.SportIPlaySelectionAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.CountryCodeEvent;
import com.garbeza.upca.events.SportFollowEvent;
import com.garbeza.upca.events.SportPlayEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.profile.EditProfileResponse;
import com.garbeza.upca.models.api.selection.SportSelectionCache;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.FriendUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.FontUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiCallback, so this instance is passed as the listener to each ServerRequest it
 * creates, and all replies come back through the tag-keyed callbacks below.
 */
public class MyEditProfile extends CommonFragment implements ApiCallback {

    @BindView(R.id.sportIFollowSelectionRecyclerView)
    RecyclerView sportIfollow;
    @BindView(R.id.sportsiplaytext)
    TextView sportiplaytext;
    @BindView(R.id.sportsifollowtext)
    TextView sportifollowtext;
    @BindView(R.id.edittext)
    TextView editsportIplay;
    @BindView(R.id.sportIplaySelectionRecyclerView)
    RecyclerView sportIplay;
    @BindView(R.id.editProfile)
    TextView edit_profile;
    @BindView(R.id.followedittext)
    TextView folllowedit;
    @BindView(R.id.edit)
    TextView edit1;
    @BindView(R.id.sportsiplay1)
    TextView sportiplay1;
    @BindView(R.id.verify)
    TextView verify;
    @BindView(R.id.right_tick_mark)
    ImageView rightTick;
    @BindView(R.id.profile_pick)
    ImageView image;
    @BindView(R.id.firstname)
    EditText firstname;
    @BindView(R.id.lastname)
    EditText lastname;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.emailId)
    EditText emailid;
    @BindView(R.id.phone)
    EditText phnNumber;
    @BindView(R.id.gender)
    Spinner gender;
    @BindView(R.id.profession)
    EditText profession;
    @BindView(R.id.weight)
    EditText weight;
    @BindView(R.id.heigth)
    EditText heigth;
    @BindView(R.id.update_profile)
    Button updateProfile;
    @BindView(R.id.dob_picker)
    TextView dateofBirth;
    @BindView(R.id.withouteditprofile)
    RelativeLayout withouteditprofilerelative;
    @BindView(R.id.witheditprofile)
    RelativeLayout witheditprofilerelative;
    @BindView(R.id.countryCode)
    TextView countryCodeText;
    @BindView(R.id.edit_phone_number)
    ImageView editPhonenumber;
    @BindView(R.id.progressBar_contact)
    ProgressBar progressBarContact;
    /**
     * Starts true so that a form with no phone, or with the untouched saved number, can be saved.
     * The phone watcher, the profile reply and the OTP reply change it, and validateInput refuses
     * to save while it is false.
     */
    boolean phoneVerified = true;
    /**
     * These three fields belong to the country-code dialog and are set only once
     * showCountryCodeDialog has run. Filtering replaces the adapter instead of updating it.
     */
    CountryCodeAdapter countryCodeAdapter;
    RecyclerView countryRecycler;
    EditText searchCountryEditText;

    /**
     * The last reply of the edit_profile fetch, null until that reply arrives. The date picker,
     * the phone watcher, editProfile and buildProfileJson read it.
     */
    EditProfileResponse userProfile;
    private String blockCharacterSet = "~#^|$%&*!";
    ProgressBar progressBar2;
    BottomNavigationActivity bottomNavigationActivity;
    CricketMatchScoreboardActivity cricketActivity;
    /**
     * Holds whichever dialog was created last, the OTP dialog or the country-code dialog, so a
     * later dismiss() acts on that one.
     */
    Dialog dialog;
    EditText otpEditText;
    /**
     * Backing lists handed to the two sport adapters. They are changed in place and followed by
     * notifyDataSetChanged, so the adapters must keep these same instances. Their sport ids become
     * the arrays sent on save.
     */
    List<EditProfileResponse.Profile.SelectedSport> sportsIPlay = new ArrayList<>();
    List<EditProfileResponse.Profile.SportFollowItem> sportsIFollow = new ArrayList<>();
    /**
     * Filled from the country_code string array each time the dialog opens. Filtering reads it and
     * never changes it.
     */
    List<String> countryCodes = new ArrayList<>();
    SportIFollowSelectionAdapter sportIFollowAdapter;
    SportIPlaySelectionAdapter sportIPlayAdapter;

    public MyEditProfile() {
    }

    /**
     * Needs the views bound by ButterKnife, so it runs from onActivityCreated, after onCreateView.
     * The two section headers and one label get the bold style of the app font, and the rest get
     * the plain style.
     */
    private void applyTypefaces() {
        sportiplaytext.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        sportifollowtext.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        editsportIplay.setTypeface(FontUtils.getTypeface(getContext()));
        edit1.setTypeface(FontUtils.getTypeface(getContext()));
        sportiplay1.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
        edit_profile.setTypeface(FontUtils.getTypeface(getContext()));
        folllowedit.setTypeface(FontUtils.getTypeface(getContext()));
    }

    /**
     * Second step of phone verification, shown after VERIFY_PHONE answers status 1. Back presses
     * and outside touches do not close it. It closes through Cancel, which shows the verify link
     * again, or through a VERIFY_OTP reply with status 1. An empty OTP is refused with a toast
     * before any request is sent.
     */
    private void showOtpDialog() {
        dialog = new Dialog(Objects.requireNonNull(getContext()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialogbox_otp);
        // The window background is made transparent, so only the inflated layout's own content is
        // drawn.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView confirmationText = dialog.findViewById(R.id.confirmationtext);
        otpEditText = dialog.findViewById(R.id.getotp);
        confirmationText.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
        otpEditText.setTypeface(FontUtils.getTypeface(getContext()));
        Button cancel = dialog.findViewById(R.id.btn_cancel);
        // This lambda comes before the local Button named verify is declared, so here verify still
        // means the field, the verify link on the form.
        cancel.setOnClickListener(view -> {
            verify.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });
        // This local Button shadows the verify field for the rest of the method.
        Button verify = dialog.findViewById(R.id.btn_okay);
        verify.setOnClickListener(view -> {
            if (otpEditText.getText().toString().isEmpty()) {
                showToast("Please enter valid otp");
            } else {
                submitOtp();
            }
        });
        dialog.show();
    }

    /**
     * Opens a cancellable country-code picker over the full country_code array. Picking a row runs
     * the adapter callback, which dismisses the dialog. The countryCodeText field itself is
     * updated only from a CountryCodeEvent in onMessageEvent.
     */
    private void showCountryCodeDialog() {
        dialog = new Dialog(Objects.requireNonNull(getContext()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.country_code);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Typeface typeface = Typeface.
                createFromAsset(getContext().getAssets(), "Exo2-Light.ttf");
        // Reloaded from resources every time the dialog opens. Arrays.asList gives a fixed-size
        // list, and filtering only reads it.
        countryCodes = Arrays.asList(getResources().getStringArray(R.array.country_code));
        searchCountryEditText = dialog.findViewById(R.id.searchCountry);
        countryRecycler = dialog.findViewById(R.id.countryRecycle);
        countryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The callback closes the dialog only when it gets a non-null context and the dialog field
        // is set.
        countryCodeAdapter = new CountryCodeAdapter(getActivity(), countryCodes, "EditProfile", context -> {
            if (dialog != null && context != null) {
                dialog.dismiss();
            }

        });
        countryRecycler.setItemAnimator(new DefaultItemAnimator());
        countryRecycler.setAdapter(countryCodeAdapter);
        // The search watcher is attached after the list and adapter exist, because each keystroke
        // replaces the adapter on countryRecycler.
        setupCountrySearch();
        ImageView crossButton = (ImageView) dialog.findViewById(R.id.countryCross);
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView countryText = dialog.findViewById(R.id.countryText);
        countryText.setTypeface(typeface);
        dialog.show();
    }

    private void setupSportsFollowList() {
        // A horizontal list built with the Facebook SDK's application context rather than the
        // fragment's context. It runs inside onCreateView, so the adapter exists before any sport
        // event or profile reply calls notifyDataSetChanged.
        sportIfollow.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        sportIFollowAdapter = new SportIFollowSelectionAdapter(FacebookSdk.getApplicationContext(), sportsIFollow);
        sportIfollow.setAdapter(sportIFollowAdapter);
    }

    private void setupSportsPlayList() {
        // Same setup for the played-sports list, over sportsIPlay.
        sportIplay.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        sportIPlayAdapter = new SportIPlaySelectionAdapter(FacebookSdk.getApplicationContext(), sportsIPlay);
        sportIplay.setAdapter(sportIPlayAdapter);
    }

    /**
     * Sends the OTP as a GET to the same otp URL that VERIFY_PHONE posts to. The OTP, the
     * country-code text and the phone go in as query parameters. Uri.encode escapes each value, so
     * a code text such as "+ 44" travels as %2B%2044 and keeps its plus sign and space. Unlike the
     * JSON bodies, this request sends the full field text.
     */
    private void submitOtp() {
        String verifyPhoneNumberUrl = FriendUrls.otpUrl(UserSession.getUserId(Objects.requireNonNull(getContext())));
        final String phoneOtpUrl = verifyPhoneNumberUrl + "?one_time_pwd=" + Uri.encode(otpEditText.getText().toString()) + "&country_code=" + Uri.encode(countryCodeText.getText().toString()) + "&phone=" + Uri.encode(phnNumber.getText().toString());
        new ServerRequest(getContext(), Request.Method.GET, phoneOtpUrl, "VERIFY_OTP", this, RequestHelper.getHeaders());

    }

    /**
     * Installs a new adapter over the given list instead of updating the old one. A null list
     * leaves the current list on screen. Needs countryRecycler, so it only works once
     * showCountryCodeDialog has run.
     */
    public void updateCountryList(List<String> countries) {
        if (countries != null) {
            countryCodeAdapter = new CountryCodeAdapter(getActivity(), countries, "EditProfile", context -> {
                if (dialog != null && context != null) {
                    dialog.dismiss();
                }
            });
            countryRecycler.setItemAnimator(new DefaultItemAnimator());
            countryRecycler.setAdapter(countryCodeAdapter);
        }
    }

    @OnClick(R.id.countryCode)
    public void countryCode() {
        showCountryCodeDialog();
    }


    /**
     * Opens the picker at the saved date of birth when the fetched profile has one, and otherwise
     * uses the variant without a date. The picked value lands in the dateofBirth text, which
     * buildProfileJson reads.
     */
    @OnClick(R.id.dob_picker)
    public void dateOfBirth() {
        if (userProfile != null && userProfile.getProfile() != null && userProfile.getProfile().getDob() != null) {
            showDatePicker(userProfile.getProfile().getDob(), dateofBirth);
        } else {
            showDatePicker(dateofBirth);
        }
    }

    /**
     * Asks before unlocking the phone field, which a saved or newly verified number leaves
     * disabled. After Yes, typing six or more characters that differ from the saved number makes
     * the phone watcher clear phoneVerified.
     */
    @OnClick(R.id.edit_phone_number)
    public void editPhonenumber() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setMessage("Do you want to edit your mobile number");
        builder.setPositiveButton("Yes", (dialogInterface, i) -> {
            phnNumber.setEnabled(true);
            editPhonenumber.setVisibility(View.GONE);
        });
        builder.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    @OnClick(R.id.edit_profile)
    public void editProfile() {
        // Reads the user id from userProfile, so it needs a finished edit_profile fetch first. It
        // replaces this fragment in the container and keeps the transaction on the back stack.
        SportEditProfile sportEditProfile = SportEditProfile.newInstance(String.valueOf(userProfile.getUser().getId()));
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_bottom_view_navigation, sportEditProfile, "USER_PLAYER_PROFILE");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @OnClick(R.id.edittext)
    public void editSport() {
        // Adds the picker on top of this fragment instead of replacing it, so this fragment and
        // its unsaved form stay alive underneath. The current list is passed in, and this
        // fragment's own list changes only through SportPlayEvent.
        SportsiPlayFragment sportsiPlayFragment = SportsiPlayFragment.newInstance(sportsIPlay);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container_bottom_view_navigation, sportsiPlayFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Used when the profile fetch returns nothing. OK closes the dialog and pops the back stack,
     * leaving this screen, as long as the fragment still has an activity.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    @OnClick(R.id.followedittext)
    public void folllowedit() {
        // Same pattern as editSport for followed sports. The picker is added on top, and changes
        // come back through SportFollowEvent.
        SportFollowFragment sportEditProfile = SportFollowFragment.newInstance(sportsIFollow);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container_bottom_view_navigation, sportEditProfile);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Keeps the entries whose lowercased, trimmed text contains the lowercased query, in their
     * original order. The query itself is not trimmed. With entries "Abc" and "xyz", the query
     * "AB" keeps only "Abc". An empty query keeps every entry, because every string contains "".
     */
    void filterCountries(String text) {

        List<String> countries = new ArrayList<>();
        for (int counter = 0; counter < countryCodes.size(); counter++) {
            if (countryCodes.get(counter).toLowerCase().trim().contains(text.toLowerCase())) {
                countries.add(countryCodes.get(counter));
            }
        }
        updateCountryList(countries);

    }


    /**
     * Turns the form into the save body. The date of birth is sent only when non-empty. Gender is
     * the spinner's selected item as it stands. A JSONException is only logged, and the fields put
     * so far are still returned.
     */
    public String buildProfileJson() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fname", firstname.getText().toString());
            jsonObject.put("lname", lastname.getText().toString());
            if (!dateofBirth.getText().toString().equals("")) {
                jsonObject.put("dob", dateofBirth.getText().toString());
            }
            // Uses the same six-character threshold as the phone watcher and validateInput.
            // Shorter numbers are left out of the body.
            if (phnNumber.getText().length() >= 6) {
                jsonObject.put("phone", phnNumber.getText().toString().trim());
            }
            // Drops the first two characters of the field, which removes the "+ " prefix written
            // by the profile reply, so "+ 44" becomes "44". The field is expected to hold at least
            // two characters.
            jsonObject.put("country_code", countryCodeText.getText().toString().substring(2).trim());
            jsonObject.put("gender", gender.getSelectedItem());
            jsonObject.put("profession", profession.getText().toString());
            jsonObject.put("height", heigth.getText().toString());
            jsonObject.put("weight", weight.getText().toString());
            jsonObject.put("weight_unit", "KG");
            // Sends only the ids, in list order. For example, two sports with ids "1" and "4" give
            // ["1","4"].
            if (sportsIPlay != null) {
                JSONArray jsonArray = new JSONArray();
                for (int counter = 0; counter < sportsIPlay.size(); counter++) {
                    jsonArray.put(sportsIPlay.get(counter).getSportId());
                }
                jsonObject.put("sports_i_play", jsonArray);
            } else {
                jsonObject.put("sports_i_play", userProfile.getProfile().getSportsIPlay());
            }
            // The followed list is serialised the same way, as an array of sport ids.
            if (sportsIFollow != null) {
                JSONArray jsonArray2 = new JSONArray();
                for (int counter = 0; counter < sportsIFollow.size(); counter++) {
                    jsonArray2.put(sportsIFollow.get(counter).getSportId());
                }
                jsonObject.put("sports_i_follow", jsonArray2);
            } else {
                jsonObject.put("sports_i_follow", userProfile.getProfile().getSportsIFollow());
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Wraps the gender_array adapter in HintSpinnerAdapter with a nothing-selected row layout, so
     * the spinner starts on that hint row. The profile reply later selects fixed positions in this
     * wrapped adapter.
     */
    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setupGenderSpinner() {

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.gender_array, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Centres the text in the spinner.
            gender.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        gender.setAdapter(new HintSpinnerAdapter(adapter, R.layout.contact_spinner_row_nothing_selected, getContext()));
    }

    /**
     * Filters on every keystroke. For an empty query, filterCountries already shows the full list,
     * and the empty branch then installs countryCodes itself.
     */
    public void setupCountrySearch() {
        searchCountryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCountries(s.toString());
                if (TextUtils.isEmpty(s)) {
                    updateCountryList(countryCodes);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing one message. Height
     * may be empty. Otherwise it must parse as an int no greater than 500, so "180" passes, "501"
     * gets the limit message, and "1.8" or "abc" gets the format message. The phone is checked
     * next, and last, a changed number that was never verified blocks the save.
     */
    public boolean validateInput() {
        if (TextUtils.isEmpty(firstname.getText().toString())) {
            showToast("Please enter First Name");
            return false;
        }
        if (TextUtils.isEmpty(lastname.getText().toString())) {
            showToast("Please enter Last Name");
            return false;
        }
        if (!heigth.getText().toString().isEmpty() && !heigth.getText().toString().equalsIgnoreCase("")) {
            try {
                int heightInt = Integer.parseInt(heigth.getText().toString().trim());
                if (heightInt > 500) {
                    showToast("Please enter height less or equal to 500 cm");
                    return false;
                }
            } catch (Exception e) {
                showToast("Please enter height in valid format");
                return false;
            }
        }
        // An empty phone passes this check and is left out of the save body. One to five
        // characters set an error on the field itself instead of showing a toast.
        if (!phnNumber.getText().toString().isEmpty() && phnNumber.getText().toString().length() < 6) {
            phnNumber.setError("Please enter a valid phone number");
            return false;
        }
        if (!phoneVerified) {
            showToast("Please verify mobile number");
            return false;
        }
        return true;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. The gender adapter must exist before the profile reply selects a
        // position, and the fetch starts only after onCreateView has bound the views.
        super.onActivityCreated(savedInstanceState);
        setupGenderSpinner();
        fetchProfile();
        applyTypefaces();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu below is not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu so this screen shows none of the items that other fragments or the
        // activity added.
        menu.clear();
    }

    /**
     * Binds the views and attaches the watchers before anything calls setText on them, so text set
     * later by the profile reply also passes through these watchers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_edit_profile, container, false);
        ButterKnife.bind(this, view);

        heigth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Input that starts with a space clears the whole field and shows an error.
                // setText("") re-enters this watcher with empty text, which fails the length test,
                // so nothing repeats.
                if (heigth.length() >= 1 && heigth.getText().toString().startsWith(" ")) {
                    heigth.setError("Space is not allowed");
                    heigth.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        phnNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more characters count as a number that needs checking: phoneVerified goes
                // false, the verify link shows and the tick hides. Shorter or empty text needs no
                // check and hides the link, and validateInput catches lengths from one to five.
                if (phnNumber.getText().length() >= 6 && !phnNumber.getText().toString().equalsIgnoreCase("")) {
                    phoneVerified = false;
                    verify.setVisibility(View.VISIBLE);
                    rightTick.setVisibility(View.GONE);
                } else {
                    phoneVerified = true;
                    verify.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restoring the already saved number needs no new verification
                if (userProfile != null && userProfile.getUser() != null && userProfile.getUser().getPhone() != null) {
                    // This runs after onTextChanged, so for the saved number it overrides the
                    // false set there. The comparison ignores case.
                    if (userProfile.getUser().getPhone().equalsIgnoreCase(phnNumber.getText().toString())) {
                        verify.setVisibility(View.GONE);
                        phoneVerified = true;
                    }
                }
            }
        });
        setupSportsPlayList();
        setupSportsFollowList();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both shared SportSelectionCache selections when this screen is destroyed, whether
        // or not the profile was saved.
        SportSelectionCache.getPlaySelection().clear();
        SportSelectionCache.getFollowSelection().clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The subscription is sticky, so a code posted while this fragment was stopped is delivered
     * when onStart registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountryCodeEvent event) {
        if (event != null) {
            countryCodeText.setText(String.valueOf(event.getCountryCode()));
        }
        // Consume the sticky event so it is not delivered again
        final CountryCodeEvent stickyEvent = EventBus.getDefault().getStickyEvent(CountryCodeEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen comes back, it hides the bottom navigation and sets the toolbar
        // title for the host activity in use. Any other host changes neither.
        if (getActivity() instanceof BottomNavigationActivity) {
            bottomNavigationActivity = (BottomNavigationActivity) getActivity();
            bottomNavigationActivity.showBottomNavigation(false);
            bottomNavigationActivity.setToolbarTitle("Edit Profile");
        } else if (getActivity() instanceof CricketMatchScoreboardActivity) {
            cricketActivity = (CricketMatchScoreboardActivity) getActivity();
            if (bottomNavigationActivity != null) {
                bottomNavigationActivity.showBottomNavigation(false);
            }
            cricketActivity.setToolbarTitle("Edit Profile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration follows onStart and onStop, so sport and country events reach the
        // views only while the fragment is started. Sticky ones wait for the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.update_profile)
    public void saveButtonPressed() {
        // Nothing is sent unless validateInput passes. The reply comes back under the
        // edit_profile_post tag.
        if (validateInput()) {
            postEditProfile(buildProfileJson());
        }
    }


    @OnClick(R.id.verify)
    public void verifyPhoneNumber() {
        // First step of phone verification. It posts the country code, minus the first two
        // characters of its field, and the trimmed phone to the otp URL. A VERIFY_PHONE reply with
        // status 1 opens the OTP dialog.
        String verifyPhoneNumberUrl = FriendUrls.otpUrl(UserSession.getUserId(Objects.requireNonNull(getContext())));
        String __body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            phnNumber.getText().toString().trim();
            jsonObject.put("country_code", countryCodeText.getText().toString().substring(2).trim());
            jsonObject.put("phone", phnNumber.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        __body = jsonObject.toString();
        new ServerRequest(getContext(), Request.Method.POST, verifyPhoneNumberUrl, "VERIFY_PHONE", this, RequestHelper.getHeaders(), __body);

    }

    public void postEditProfile(String jsonBody) {
        // Save and load share the own-profile URL and differ only by method and tag: a POST tagged
        // edit_profile_post here, and a GET tagged edit_profile below.
        String editProfileUrl = UserUrls.ownProfileUrl();
        new ServerRequest(getActivity(), Request.Method.POST, editProfileUrl, "edit_profile_post", this, RequestHelper.getHeaders(), jsonBody);
    }

    public void fetchProfile() {
        String fetchProfileUrl = UserUrls.ownProfileUrl();
        new ServerRequest(getActivity(), Request.Method.GET, fetchProfileUrl, "edit_profile", this, RequestHelper.getHeaders());
    }

    /**
     * Shows the progress view that the same tag's success and error branches later hide.
     * VERIFY_PHONE uses the contact spinner and also hides the verify link, the fetch and the OTP
     * use the default dialog, and the save uses a titled dialog.
     */
    @Override
    public void onRequestStarted(String tag) {


        if (tag.equalsIgnoreCase("edit_profile_post")) {
            showProgressDialog(getContext(), "Updating Profile...!");
        }
        if (tag.equalsIgnoreCase("VERIFY_PHONE")) {
            progressBarContact.setVisibility(View.VISIBLE);
            verify.setVisibility(View.GONE);
        }
        if (tag.equalsIgnoreCase("VERIFY_OTP")) {
            showDefaultProgressDialog();
        }
        if (tag.equalsIgnoreCase("edit_profile")) {
            showDefaultProgressDialog();
        }
        if (tag.equalsIgnoreCase("sport_list")) {
            progressBar2.setVisibility(View.VISIBLE);
        }
        if (tag.equalsIgnoreCase("sport_list_follow")) {
            progressBar2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps sportsIPlay in step with picker events. An add appends a copy built from the event's
     * sport and, if any entry then has id "1", shows the witheditprofile block. A remove deletes
     * the first entry whose id matches, ignoring case, and switches back to withouteditprofile
     * when that id is "1". Adds are not checked for duplicates, so the same id can appear twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SportPlayEvent event) {
        if (event != null) {
            if (event.getAction().equalsIgnoreCase("add")) {
                sportIplay.setVisibility(View.VISIBLE);
                EditProfileResponse.Profile.SelectedSport selectedSport = new EditProfileResponse.Profile.SelectedSport();
                selectedSport.setSportName(event.getSport().getSportName());
                selectedSport.setSportId(event.getSport().getSportId());
                selectedSport.setSportImage(event.getSport().getImage());
                sportsIPlay.add(selectedSport);
                sportIPlayAdapter.notifyDataSetChanged();
                for (int counter = 0; counter < sportsIPlay.size(); counter++) {
                    if (sportsIPlay.get(counter).getSportId().equalsIgnoreCase("1")) {
                        withouteditprofilerelative.setVisibility(View.GONE);
                        witheditprofilerelative.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (event.getAction().equalsIgnoreCase("remove")) {
                for (int counter = 0; counter < sportsIPlay.size(); counter++) {
                    if (sportsIPlay.get(counter).getSportId().equalsIgnoreCase(event.getSport().getSportId())) {
                        if (event.getSport().getSportId().equalsIgnoreCase("1")) {
                            witheditprofilerelative.setVisibility(View.GONE);
                            withouteditprofilerelative.setVisibility(View.VISIBLE);
                        }
                        sportsIPlay.remove(counter);
                        break;
                    }
                }
                sportIPlayAdapter.notifyDataSetChanged();
            }
        }
        // Removing the sticky event stops a later onStart registration from replaying the same add
        // or remove.
        final SportPlayEvent stickyEvent = EventBus.getDefault().getStickyEvent(SportPlayEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        // This has the same detached-fragment guard as onRequestSuccess. Every branch here must
        // also hide the progress view its request started in onRequestStarted.
        if (getContext() == null) {
            return;
        }
        // Hides the contact spinner and brings back the verify link so the user can try again. The
        // toast shows the Volley error's own message.
        if (tag.equalsIgnoreCase("VERIFY_PHONE")) {
            progressBarContact.setVisibility(View.GONE);
            verify.setVisibility(View.VISIBLE);
            showToast(error.getMessage());

        }

        // Only closes the progress dialog. The OTP dialog stays open for another try.
        if (tag.equalsIgnoreCase("VERIFY_OTP")) {
            dismissProgressDialog();
        }
        // Timeout and no-connection share one message. NoConnectionError is a subclass of
        // NetworkError in Volley, and it is tested first, so the NetworkError branch below catches
        // only other network errors.
        if (tag.equalsIgnoreCase("edit_profile")) {
            if (error instanceof TimeoutError ||
                    error instanceof NoConnectionError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            } else if (error instanceof ServerError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            } else if (error instanceof NetworkError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            } else if (error instanceof ParseError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Parser Error", Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            } else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            }
        }
        // Same error-to-message mapping, ending each branch with hideProgressViews.
        if (tag.equalsIgnoreCase("sport_list_follow")) {
            if (error instanceof com.android.volley.TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else if (error instanceof ServerError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else if (error instanceof NetworkError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else if (error instanceof ParseError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Parser Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                hideProgressViews();
            }
        }


        if (tag.equalsIgnoreCase("sport_list")) {
            if (error instanceof com.android.volley.TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else if (error instanceof ServerError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else if (error instanceof NetworkError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else if (error instanceof ParseError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Parser Error", Toast.LENGTH_LONG).show();
                hideProgressViews();
            } else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                hideProgressViews();
            }
        }
        // Same mapping for the save, closing the titled dialog with cancelProgressDialog. The form
        // stays as it was, so the user can press save again.
        if (tag.equalsIgnoreCase("edit_profile_post")) {
            if (error instanceof com.android.volley.TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof com.android.volley.ServerError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof com.android.volley.NetworkError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof ParseError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Parser Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            }
        }

    }

    /**
     * Same add and remove handling for the followed list, without the special id or the block
     * switch. A remove with no matching id only refreshes the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SportFollowEvent event) {
        if (event != null) {
            if (event.getAction().equalsIgnoreCase("add")) {
                sportIfollow.setVisibility(View.VISIBLE);
                EditProfileResponse.Profile.SportFollowItem item = new EditProfileResponse.Profile.SportFollowItem();
                item.setSportName(event.getSport().getSportName());
                item.setSportId(event.getSport().getSportId());
                item.setSportImage(event.getSport().getImage());
                sportsIFollow.add(item);
                sportIFollowAdapter.notifyDataSetChanged();
            }
            if (event.getAction().equalsIgnoreCase("remove")) {
                for (int counter = 0; counter < sportsIFollow.size(); counter++) {
                    if (sportsIFollow.get(counter).getSportId().equalsIgnoreCase(event.getSport().getSportId())) {
                        sportsIFollow.remove(counter);
                        break;
                    }
                }
                sportIFollowAdapter.notifyDataSetChanged();
            }
        }
        final SportFollowEvent stickyEvent = EventBus.getDefault().getStickyEvent(SportFollowEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Replies can arrive after the fragment has left its activity. With no context, the reply
        // is dropped before any view is touched.
        if (getContext() == null) {
            return;
        }
        // Status 1 means the OTP was accepted. The field locks again, the edit pencil returns, and
        // phoneVerified turns true, so validateInput allows the save. Status 0 keeps the verify
        // link for another try.
        if (tag.equalsIgnoreCase("VERIFY_OTP")) {
            if (getContext() == null) {
                return;
            }
            InterestResponse response = (InterestResponse) result;
            if (response != null) {
                if (response.getStatus() == 1) {
                    dismissProgressDialog();
                    // Closes the dialog held in the shared field, which in this flow is the OTP
                    // dialog opened by the VERIFY_PHONE reply.
                    dialog.dismiss();
                    phnNumber.setEnabled(false);
                    editPhonenumber.setVisibility(View.VISIBLE);
                    verify.setVisibility(View.GONE);
                    phoneVerified = true;
                    showToast(response.getMessage());
                }
                if (response.getStatus() == 0) {
                    dismissProgressDialog();
                    verify.setVisibility(View.VISIBLE);
                    showToast(response.getMessage());
                }
            } else {
                dismissProgressDialog();
                verify.setVisibility(View.VISIBLE);
                showToast("Something Went Wrong");
            }

        }
        // Status 1 hides the spinner and opens the OTP dialog. The verify link, hidden since
        // onRequestStarted, stays hidden until that dialog's Cancel or a failed OTP shows it.
        if (tag.equalsIgnoreCase("VERIFY_PHONE")) {
            if (getContext() == null) {
                return;
            }
            InterestResponse response = (InterestResponse) result;
            if (response != null) {
                if (response.getStatus() == 1) {
                    progressBarContact.setVisibility(View.GONE);
                    showOtpDialog();
                }
                if (response.getStatus() == 0) {
                    verify.setVisibility(View.VISIBLE);
                    progressBarContact.setVisibility(View.GONE);
                    showToast(response.getMessage());
                }
            } else {
                progressBarContact.setVisibility(View.GONE);
                verify.setVisibility(View.VISIBLE);
                showToast("Something Went Wrong");
            }

        }
        if (tag.equalsIgnoreCase("edit_profile")) {
            // The reply is stored before its status is checked, so userProfile is replaced even
            // when the status is "0".
            EditProfileResponse resultResponse = (EditProfileResponse) result;
            userProfile = resultResponse;
            if (userProfile != null) {
                // For this response the status is a string, "1" or "0". For the verification and
                // save replies it is a number.
                if (userProfile.getStatus().equalsIgnoreCase("1")) {
                    dismissProgressDialog();
                    if (userProfile.getUser() != null) {
                        firstname.setText(userProfile.getUser().getFirstName());
                        lastname.setText(userProfile.getUser().getLastName());
                        username.setText(userProfile.getUser().getUsername());
                        emailid.setText(userProfile.getUser().getEmail());
                        // A null or zero country code leaves the field as it was. Otherwise it
                        // becomes "+ " and the number, for example "+ 44", which is the form
                        // buildProfileJson and verifyPhoneNumber strip.
                        if (userProfile.getUser().getCountryCode() != null && userProfile.getUser().getCountryCode() != 0) {
                            countryCodeText.setText("+ " + userProfile.getUser().getCountryCode());
                        }
                        // A saved number takes phoneVerified from the server flag, 0 or 1. The
                        // field then starts locked with the edit pencil shown, so changing the
                        // number needs the confirm dialog first.
                        if (userProfile.getUser().getPhone() != null && !userProfile.getUser().getPhone().isEmpty() && !userProfile.getUser().getPhone().equalsIgnoreCase("")) {
                            if (userProfile.getUser().getPhoneVerified() == 0) {
                                phoneVerified = false;
                            }
                            if (userProfile.getUser().getPhoneVerified() == 1) {
                                phoneVerified = true;
                            }
                            userProfile.getUser().getPhone();
                            phnNumber.setText(userProfile.getUser().getPhone());
                            editPhonenumber.setVisibility(View.VISIBLE);
                            phnNumber.setEnabled(false);
                            verify.setVisibility(View.GONE);

                        }

                        // The profile picture is loaded only when the reply has a user object.
                        ImageLoader.loadImage(getContext(), image, userProfile.getUser().getImage());
                    }
                    if (userProfile.getProfile() != null) {
                        profession.setText(userProfile.getProfile().getProfession());
                        heigth.setText(userProfile.getProfile().getHeight());
                        weight.setText(userProfile.getProfile().getWeight());
                        if (userProfile.getProfile().getDob() != null){
                            dateofBirth.setText(FontUtils.formatDate(userProfile.getProfile().getDob()));
                        }
                        // Male and Female select fixed positions 2 and 3 of the hint-wrapped
                        // spinner. Any other value keeps the current selection.
                        if (userProfile.getProfile().getGender() != null && userProfile.getProfile().getGender().equalsIgnoreCase("Male")) {
                            gender.setSelection(2);
                        }
                        if (userProfile.getProfile().getGender() != null && userProfile.getProfile().getGender().equalsIgnoreCase("Female")) {
                            gender.setSelection(3);
                        }
                        // getSportsIPlay must not be null here. The first sport decides which
                        // block shows: id "1" shows witheditprofile, and any other id or an empty
                        // list shows withouteditprofile. The local list is cleared before the
                        // copy, so a repeated fetch does not duplicate entries.
                        if(userProfile.getProfile().getSportsIPlay().size()!=0) {
                            if (sportsIPlay.size() != 0) {
                                sportsIPlay.clear();
                            }
                            if (userProfile.getProfile().getSportsIPlay().get(0).getSportId().equalsIgnoreCase("1")) {
                                witheditprofilerelative.setVisibility(View.VISIBLE);
                            } else {
                                withouteditprofilerelative.setVisibility(View.VISIBLE);
                            }
                            sportsIPlay.addAll(userProfile.getProfile().getSportsIPlay());
                            sportIplay.setVisibility(View.VISIBLE);
                            sportIPlayAdapter.notifyDataSetChanged();
                        }else{
                            withouteditprofilerelative.setVisibility(View.VISIBLE);
                        }
                        // The followed list is replaced the same way, but only when the reply has
                        // one. An empty list still clears the local copy.
                        if (userProfile.getProfile().getSportsIFollow() != null) {
                            if (sportsIFollow.size() != 0) {
                                sportsIFollow.clear();
                            }
                            sportsIFollow.addAll(userProfile.getProfile().getSportsIFollow());
                            sportIfollow.setVisibility(View.VISIBLE);
                            sportIFollowAdapter.notifyDataSetChanged();
                        }
                    }

                }
                // Status "0" only shows the server message and closes the dialog. The form keeps
                // whatever it held.
                if (userProfile.getStatus().equalsIgnoreCase("0")) {
                    showToast(userProfile.getMessage());
                    dismissProgressDialog();
                }
            } else {
                // A null reply closes the dialog and shows a message whose OK leaves the screen.
                cancelProgressDialog(getContext());
                showMessageDialog("Something Went Wrong");
            }
        }

        // A successful save clears both SportSelectionCache selections and leaves the screen by
        // popping the back stack, unless the activity is finishing. Status 0 keeps the form open
        // and shows the server message.
        if (tag.equalsIgnoreCase("edit_profile_post")) {
            if (getContext() != null && getActivity() != null) {
                InterestResponse followInterestResponse = (InterestResponse) result;

                if (followInterestResponse != null) {
                    if (followInterestResponse.getStatus() == 1) {
                        Toast.makeText(getContext(), followInterestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        cancelProgressDialog(getContext());
                        if (SportSelectionCache.getFollowSelection().size() != 0) {
                            SportSelectionCache.getFollowSelection().clear();
                        }
                        if (SportSelectionCache.getPlaySelection().size() != 0) {
                            SportSelectionCache.getPlaySelection().clear();
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                    }
                    if (followInterestResponse.getStatus() == 0) {
                        cancelProgressDialog(getContext());
                        Toast.makeText(getContext(), followInterestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        }


    }


}

/*
 * Collects an email address and a phone number with country code, then either registers a new
 * account or asks the server to send an OTP, and moves to SignUpOtpFragment when the server
 * reports success. One of three factories fills the arguments bundle, onCreate copies it into
 * fields, and onCreateView picks the screen mode from which fields are set. The country code comes
 * from a search dialog and arrives as a sticky CountryCodeEvent on the EventBus. Each network call
 * goes through ServerRequest with a string tag, and the three ApiCallback methods use that tag to
 * choose between the sign-up and OTP handling.
 */
package com.garbeza.upca.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.CountryCodeAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.CountryCodeEvent;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.login.LogInResponseObject;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.FriendUrls;
import com.garbeza.upca.urls.PasswordResetUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ApiCallback for every ServerRequest it creates, so request start, error and success
 * all come back here with the tag given at creation.
 */
public class EmailAndPhoneFragment extends CommonFragment implements ApiCallback  {

    @BindView(R.id.setCode)
    TextView setCode;

    @BindView(R.id.setPhone)
    EditText setPhone;

    @BindView(R.id.setEmail)
    EditText setEmail;

    @BindView(R.id.signUp)
    Button signUp;

    @BindView(R.id.resend)
    Button resend;

    /**
     * Starts true and is only overwritten when a mobile number was passed; false switches the
     * screen into send-OTP mode for that mobile.
     */
    boolean isActivated = true;
    String email,mobileNumber, provider, provider_id, place_id, phoneNumber;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    String firstName, lastName, dateOfBirth, password, gender, referralCode, avatarUrl;
    String location;
    String displayName;
    double latitude;
    double longitude;
    EditText searchEditText;
    RecyclerView countryRecyclerView;
    CountryCodeAdapter countryAdapter;
    /**
     * Holds the full list loaded from resources when the dialog opens; filterCountryCodes reads it
     * and never changes it.
     */
    List<String> countryCodes;
    Dialog countryDialog;
    String city, state, country;
    boolean isEmailSignUp;
    /**
     * Set true when a phone is prefilled or when more than nine characters are typed;
     * continueButton does nothing while it is false.
     */
    boolean isPhoneValid;
    /**
     * Set by the email watcher and checked by continueButton before it registers the user.
     */
    boolean hasSpaceInEmail;
    int userId;

    /**
     * Builds the activation form: the email is shown read-only, and onCreate reads "is_activated"
     * only when mobile is non-null.
     */
    public static EmailAndPhoneFragment newInstance(String email, String mobile, boolean isActivated) {
        EmailAndPhoneFragment emailAndPhoneFragment = new EmailAndPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("mobile", mobile);
        bundle.putBoolean("is_activated", isActivated);
        emailAndPhoneFragment.setArguments(bundle);
        return emailAndPhoneFragment;
    }

    /**
     * Builds the full sign-up form; the keys written here, including "lattitude", "setPassword"
     * and "mName", must match the keys onCreate reads, or the values arrive as null or 0.0.
     */
    public static EmailAndPhoneFragment newInstance(String firstName, String lastName, String dob,
                                                    String password, String gender, String refCode,
                                                    String avatar, String email, String provider,
                                                    String providerId, String placeId, String location,
                                                    double lat, double lng, String displayName,
                                                    String city, String state, String country) {
        EmailAndPhoneFragment emailAndPhoneFragment = new EmailAndPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putString("dateofbirth", dob);
        bundle.putString("setPassword", password);
        bundle.putString("gender", gender);
        bundle.putString("referralCode", refCode);
        bundle.putString("avatar", avatar);
        bundle.putString("email", email);
        bundle.putString("provider", provider);
        bundle.putString("provider_id", providerId);
        bundle.putString("place_id", placeId);
        bundle.putString("location", location);
        bundle.putDouble("lattitude", lat);
        bundle.putDouble("longitude", lng);
        bundle.putString("mName", displayName);
        bundle.putString("city", city);
        bundle.putString("state", state);
        bundle.putString("country", country);
        emailAndPhoneFragment.setArguments(bundle);

        return emailAndPhoneFragment;
    }

    /**
     * A non-null phoneNumber puts onCreateView into send-OTP mode with that number prefilled.
     */
    public static EmailAndPhoneFragment newInstance(String phoneNumber, String email) {
        EmailAndPhoneFragment emailAndPhoneFragment = new EmailAndPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneNumber);
        bundle.putString("email", email);
        emailAndPhoneFragment.setArguments(bundle);
        return emailAndPhoneFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (countryCodes == null) {
            countryCodes = new ArrayList<>();
        }
        // All three factories share this one reader, and keys a factory did not write read back as
        // null strings and 0.0 doubles; for example, the phone/email factory leaves firstName null
        // and latitude 0.0.
        if (getArguments() != null) {
            firstName = getArguments().getString("firstName");
            lastName = getArguments().getString("lastName");
            dateOfBirth = getArguments().getString("dateofbirth");
            password = getArguments().getString("setPassword");
            gender = getArguments().getString("gender");
            referralCode = getArguments().getString("referralCode");
            avatarUrl = getArguments().getString("avatar");
            email = getArguments().getString("email");
            provider = getArguments().getString("provider");
            provider_id = getArguments().getString("provider_id");
            place_id = getArguments().getString("place_id");
            location = getArguments().getString("location");
            displayName = getArguments().getString("mName");
            latitude = getArguments().getDouble("lattitude");
            longitude = getArguments().getDouble("longitude");
            city = getArguments().getString("city");
            state = getArguments().getString("state");
            country = getArguments().getString("country");
            phoneNumber = getArguments().getString("phone");
            mobileNumber = getArguments().getString("mobile");
            // Without a mobile number the default true is kept, so the two other factories never
            // enter the not-activated branch.
            if (mobileNumber != null) {
                isActivated = getArguments().getBoolean("is_activated");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_and_phone, container, false);
        ButterKnife.bind(this, view);
        // Send-OTP mode: the phone is prefilled and counted as valid, the email is locked, and the
        // resend button replaces signUp.
        if (phoneNumber != null) {
            if (email != null) {
                setEmail.setText(email);
                setEmail.setEnabled(false);
            }
            resend.setText("Send OTP");
            setPhone.setText(phoneNumber);
            isPhoneValid = true;
            signUp.setBackgroundResource(R.drawable.rounded_buttons);
            signUp.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
        }
        // Uses the same layout as phone mode, but the number comes from mobileNumber.
        if (!isActivated) {
            if (email != null) {
                setEmail.setText(email);
                setEmail.setEnabled(false);
            }
            resend.setText("Send OTP");
            setPhone.setText(mobileNumber);
            isPhoneValid = true;
            signUp.setBackgroundResource(R.drawable.rounded_buttons);
            signUp.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
        }
        // Any supplied email is locked in every mode, including full sign-up.
        if (email != null) {
            setEmail.setText(email);
            setEmail.setEnabled(false);
        }
        setEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field calls this watcher again with empty text, and that inner call
                // sets the flag false; control then returns here and sets it true, so the flag
                // stays true until the next edit without a space.
                if (setEmail.length()>=1 && setEmail.getText().toString().contains(" ")) {
                    setEmail.setError("Space is not allowed");
                    setEmail.setText("".trim());
                    hasSpaceInEmail = true;
                }else{
                    hasSpaceInEmail = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with email, clearing the field re-enters the watcher, and the empty text
                // drops isPhoneValid to false. Ten or more characters count as valid: "9876543210"
                // passes, and a nine-digit number greys the button.
                if (setPhone.length()>=1 && setPhone.getText().toString().contains(" ")) {
                    setPhone.setError("Space is not allowed");
                    setPhone.setText("".trim());
                }else if (setPhone.length() > 9) {
                    isPhoneValid = true;
                    signUp.setBackgroundResource(R.drawable.rounded_buttons);
                }else{
                    isPhoneValid = false;
                    signUp.setBackgroundResource(R.drawable.roundbuttonscreenone);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Registering in onAttach delivers any sticky event before the views exist, so
        // onMessageEvent returns without using it and the event stays sticky; reading it again
        // here applies it once setCode is bound.
        CountryCodeEvent pendingEvent = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(CountryCodeEvent.class);
        if (pendingEvent != null) {
            onMessageEvent(pendingEvent);
        }
        return view;
    }

    @OnClick(R.id.backPress)
    void backPress() {
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach until destroy or detach, both of which unregister, so
        // country-code events are only received while the fragment is attached.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CountryCodeEvent event) {
        // While the views are unbound the event is left sticky, so onCreateView can apply it
        // later.
        if (setCode == null) {
            return;
        }
        if (event != null) {
            setCode.setText(String.valueOf(event.getCountryCode()));
        }
        // Removing the sticky event once it is shown stops a later registration from applying an
        // old code again.
        CountryCodeEvent stickyEvent = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(CountryCodeEvent.class);
        // Better check that an event was actually posted before
        if(stickyEvent != null) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Asks for an OTP for the stored user id, which is appended to the URL. The phone and mobile
     * branches send the same body built from the current fields, and the last branch posts with no
     * body.
     */
    @OnClick(R.id.resend)
    void resend() {
        String url;
        JSONObject jsonObject;
        if (phoneNumber != null) {
            url = PasswordResetUrls.otpUrl() + UserSession.getUserId(Objects.requireNonNull(getContext()));
            jsonObject = new JSONObject();
            try {
                // substring(2) drops the first two characters of the shown code before sending, so
                // the label must hold at least two characters or an IndexOutOfBoundsException is
                // thrown.
                jsonObject.put("country_code", setCode.getText().toString().substring(2));
                jsonObject.put("phone", setPhone.getText().toString());
                jsonObject.put("email", setEmail.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new ServerRequest(getContext(), Request.Method.POST, url, "USER_RESEND_OTP_TAG",
                    EmailAndPhoneFragment.this, RequestHelper.getHeaders(), jsonObject.toString());
        } else if (mobileNumber != null) {
            url = PasswordResetUrls.otpUrl() + UserSession.getUserId(Objects.requireNonNull(getContext()));
            jsonObject = new JSONObject();
            try {
                jsonObject.put("country_code", setCode.getText().toString().substring(2));
                jsonObject.put("phone", setPhone.getText().toString());
                jsonObject.put("email", setEmail.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new ServerRequest(getContext(), Request.Method.POST, url, "USER_RESEND_OTP_TAG",
                    EmailAndPhoneFragment.this, RequestHelper.getHeaders(), jsonObject.toString());
        } else {
            url = PasswordResetUrls.otpUrl() + UserSession.getUserId(Objects.requireNonNull(getContext()));
            new ServerRequest(getContext(), Request.Method.POST, url, "USER_RESEND_OTP_TAG", EmailAndPhoneFragment.this, RequestHelper.getHeaders());

        }

    }

    @OnClick(R.id.setCode)
    public void setCode() {
        showCountryCodeDialog();
    }

    /**
     * Builds a new dialog and adapter each time it opens and reloads countryCodes from the array
     * resource.
     */
    private void showCountryCodeDialog() {
        countryDialog = new Dialog(Objects.requireNonNull(getContext()));
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setCancelable(true);
        countryDialog.setContentView(R.layout.country_code);
        Objects.requireNonNull(countryDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Exo2-Light.ttf");
        // Arrays.asList returns a fixed-size list backed by the array; it is only read later, so
        // that is enough.
        countryCodes = Arrays.asList(getResources().getStringArray(R.array.country_code));

        searchEditText = countryDialog.findViewById(R.id.searchCountry);
        countryRecyclerView = countryDialog.findViewById(R.id.countryRecycle);
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter calls back when a code is picked; this closes the dialog only if both the
        // dialog and the callback's argument are non-null.
        countryAdapter = new CountryCodeAdapter(getActivity(), countryCodes, "signup", context -> {
            if (countryDialog != null && context != null) {
                countryDialog.dismiss();
            }
        });

        countryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        countryRecyclerView.setAdapter(countryAdapter);
        // Must run after searchEditText and countryRecyclerView are assigned, because the search
        // listener rebuilds the adapter on countryRecyclerView.
        setupCountrySearch();

        ImageView close = countryDialog.findViewById(R.id.countryCross);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryDialog.dismiss();
            }
        });

        TextView textView = countryDialog.findViewById(R.id.countryText);
        textView.setTypeface(typeface);

        countryDialog.show();

    }

    /**
     * Registers when the phone is valid and no space was caught in the email. When the space flag
     * is set, the toast shows only for an empty email field, because an empty string never matches
     * emailPattern; otherwise nothing happens.
     */
    @OnClick(R.id.signUp)
    public void continueButton() {
        if (isPhoneValid){
            if(hasSpaceInEmail){
                if (setEmail.getText().toString().isEmpty() && !setEmail.getText().toString().matches(emailPattern)) {
                    showToast("Please enter valid email address");
                }
            }else{
                registerUser();
            }
        }
    }

    /**
     * The dialog cannot be dismissed except through Ok, which finishes the host activity.
     */
    public void showAlertAndFinish(String message){

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Ok",
                (DialogInterface dialog, int which) -> {
                    Objects.requireNonNull(getActivity()).finish();

                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Passes only the six profile fields to the OTP screen. It commits with
     * commitAllowingStateLoss because it runs from network callbacks that may arrive after the
     * activity has saved its state.
     */
    void goToOtpScreen() {
        SignUpOtpFragment signUpOtpFragment = SignUpOtpFragment.newInstance(firstName, lastName, dateOfBirth, password,
                gender, avatarUrl);
        FragmentTransaction fragmentTransaction = null;
        if (getActivity() != null) {
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        }
        fragmentTransaction.replace(R.id.fragment_container, signUpOtpFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * On Android, JSONObject.put with a null value removes the key, so arguments that were never
     * supplied, such as provider on the activation path, are left out of the body.
     */
    private void registerUser() {
        String registerUrl = FriendUrls.registerUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("first_name", firstName);
            jsonObject.put("last_name", lastName);
            jsonObject.put("email", setEmail.getText().toString().trim());
            // continueButton only calls this when isPhoneValid is true, so the country code and
            // phone are added by this first branch.
            if (isPhoneValid) {
                jsonObject.put("country_code", setCode.getText().toString().substring(2).trim());
                jsonObject.put("phone", setPhone.getText().toString());
            }
            else if (isEmailSignUp && isPhoneValid) {
                jsonObject.put("country_code", setCode.getText().toString().substring(2).trim());
                jsonObject.put("phone", setPhone.getText().toString());
            }
            jsonObject.put("gender", gender);
            jsonObject.put("dob", dateOfBirth);
            jsonObject.put("password", password);
            // The confirmation reuses the same password, since this screen does not ask for it a
            // second time.
            jsonObject.put("password_confirmation", password);
            jsonObject.put("term", "yes");
            jsonObject.put("provider", provider);
            jsonObject.put("provider_id", provider_id);
            jsonObject.put("place_id", place_id);
            jsonObject.put("country", country);
            jsonObject.put("state", state);
            jsonObject.put("city", city);
            jsonObject.put("name", displayName);
            jsonObject.put("location", location);
            // Coordinates are sent as 0.0 when the factory used did not supply them.
            jsonObject.put("lat", latitude);
            jsonObject.put("lng", longitude);
            jsonObject.put("source", "android");
            // The referral is sent only when non-empty, so neither null nor "" adds a referral_id
            // key.
            if (!TextUtils.isEmpty(referralCode)) {
                jsonObject.put("referral_id", referralCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result comes back to onRequestSuccess or onRequestError under USER_SIGN_POST_TAG.
        new ServerRequest(getContext(), Request.Method.POST, registerUrl, "USER_SIGN_POST_TAG",
                EmailAndPhoneFragment.this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Shows a progress dialog with a message chosen by the request tag; the error and success
     * handlers close it again.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase("USER_SIGN_POST_TAG")) {
            showProgressDialog(getContext(), "Registering...! Please wait.");
        }
        if (tag.equalsIgnoreCase("USER_VALEDATE_OTP_TAG")) {
            showProgressDialog(getContext(), "Validating...!");
        }
        if (tag.equalsIgnoreCase("USER_RESEND_OTP_TAG")) {
            showProgressDialog(getContext(), "Resending Otp...!");
        }
    }

    /**
     * A null context means the fragment is no longer attached, so no toast or dialog is touched.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (getContext() == null) {
            return;
        }
        if (tag.equalsIgnoreCase("USER_SIGN_POST_TAG")) {
            // Volley's NoConnectionError is a subclass of NetworkError, so testing it first makes
            // a missing connection show "Timeout Error" instead of "Network Error".
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                showToast("Timeout Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof AuthFailureError) {
                showToast("Authentication Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof ServerError) {
                showToast("Server Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof NetworkError) {
                showToast("Network Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof ParseError) {
                showToast("Parser Error");
                cancelProgressDialog(getContext());
            }
        }
        if (tag.equalsIgnoreCase("USER_RESEND_OTP_TAG")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                showToast("Timeout Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof AuthFailureError) {
                showToast("Authentication Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof ServerError) {
                showToast("Server Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof NetworkError) {
                showToast("Network Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof ParseError) {
                showToast("Parser Error");
                cancelProgressDialog(getContext());
            }
        }
    }

    /**
     * For both tags the response is cast to LogInResponseObject, so ServerRequest must parse these
     * replies into that type.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equalsIgnoreCase("USER_SIGN_POST_TAG")) {
            LogInResponseObject logInResponseObject = (LogInResponseObject) response;
            if (getContext() == null) {
                return;
            }
            if (logInResponseObject != null) {
                // Status "1" means success and "0" means a refusal whose message is shown; a null
                // status does nothing.
                if (logInResponseObject.getStatus() != null && logInResponseObject.getStatus().equals("1")) {
                    userId = logInResponseObject.getUser().getUserId();
                    String msg = logInResponseObject.getMessage();
                    // Only isPhoneValid changes which branch runs: with isEmailSignUp false and a
                    // valid phone, the first two ifs are skipped and the else-if below saves the
                    // session and opens the OTP screen.
                    if(isEmailSignUp && !isPhoneValid) {
                        showAlertAndFinish(logInResponseObject.getMessage());
                    }
                    if(isPhoneValid && isEmailSignUp){
                        showToast(msg);
                        // Saving through the application context keeps the id, name, token, email,
                        // phone and image available after this fragment is gone.
                        UserSession.saveUserId(AppApplication.getInstance()
                                .getApplicationContext(), userId);
                        UserSession.saveUserName(AppApplication.getInstance()
                                .getApplicationContext(), logInResponseObject
                                .getUser().getName());
                        UserSession.saveAccessToken(AppApplication.getInstance()
                                .getApplicationContext(), logInResponseObject
                                .getToken());
                        UserSession.saveEmail(AppApplication.getInstance()
                                .getApplicationContext(), logInResponseObject
                                .getUser().getEmail());
                        UserSession.savePhone(AppApplication.getInstance()
                                .getApplicationContext(), logInResponseObject
                                .getUser().getPhone());
                        if (logInResponseObject.getUser().getProfileImage() != null)
                            UserSession.saveProfileImage(AppApplication.getInstance()
                                    .getApplicationContext(), logInResponseObject
                                    .getUser().getProfileImage());
                        goToOtpScreen();
                    }
                    else if (isPhoneValid) {
                        showToast(msg);
                        UserSession.saveUserId(AppApplication.getInstance(), userId);
                        UserSession.saveUserName(AppApplication.getInstance().getApplicationContext(), logInResponseObject
                                .getUser().getName());
                        UserSession.saveAccessToken(AppApplication.getInstance().getApplicationContext(), logInResponseObject
                                .getToken());
                        UserSession.saveEmail(AppApplication.getInstance().getApplicationContext(), logInResponseObject
                                .getUser().getEmail());
                        UserSession.savePhone(AppApplication.getInstance().getApplicationContext(), logInResponseObject
                                .getUser().getPhone());
                        if (logInResponseObject.getUser().getProfileImage() != null)
                            UserSession.saveProfileImage(AppApplication.getInstance().getApplicationContext(), logInResponseObject
                                    .getUser().getProfileImage());
                        goToOtpScreen();
                    }
                    // The progress dialog is closed after navigation in both success branches.
                    cancelProgressDialog(getContext());
                } else if (logInResponseObject.getStatus() != null && logInResponseObject.getStatus().equals("0")) {
                    showToast(logInResponseObject.getMessage());
                    cancelProgressDialog(getContext());
                }
            }
        }
        if (tag.equals("USER_RESEND_OTP_TAG")) {
            if (getContext() == null) {
                return;
            }
            LogInResponseObject logInResponseObject = (LogInResponseObject) response;
            // Status is read null-safely, and "1".equals(status) is false for null, so a missing
            // response is ignored.
            String status = logInResponseObject == null ? null : logInResponseObject.getStatus();
            if ("1".equals(status)) {
                showToast(logInResponseObject.getMessage());
                // The id is taken from the top-level userId of the response, whereas registration
                // reads it from the nested user.
                UserSession.saveUserId(AppApplication.getInstance().getApplicationContext(), logInResponseObject.getUserId());
                goToOtpScreen();
                cancelProgressDialog(getContext());
            } else if ("0".equals(status)) {
                showToast(logInResponseObject.getMessage());
                cancelProgressDialog(getContext());
            }
        }
    }

    /**
     * Matches case-insensitively: each entry is lowercased and trimmed and the query only
     * lowercased, so "IN" keeps every entry containing "in" in any case.
     */
    void filterCountryCodes(String countryName) {
        List<String> tempCountryCodes = new ArrayList<>();
        for (int i = 0; i < countryCodes.size(); i++) {
            if (countryCodes.get(i).toLowerCase().trim().contains(countryName.toLowerCase())) {
                tempCountryCodes.add(countryCodes.get(i));
            }
        }
        updateCountryList(tempCountryCodes);

    }

    public void setupCountrySearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change; an empty query already keeps every entry through
                // contains(""), and the empty check then rebuilds the adapter again from the full
                // list.
                filterCountryCodes(s.toString());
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
     * Replaces the adapter with a new one for the given list instead of changing the old one; a
     * null list leaves the current one in place.
     */
    public void updateCountryList(List<String> codes) {
        if (codes != null) {
            countryAdapter = new CountryCodeAdapter(getActivity(), codes, "signup", context -> {
                if (countryDialog != null && context != null) {
                    countryDialog.dismiss();
                }
            });

            countryRecyclerView.setItemAnimator(new DefaultItemAnimator());
            countryRecyclerView.setAdapter(countryAdapter);
        }
    }
}

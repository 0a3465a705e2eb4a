/*
 * Checks the sign-up OTP with the server and, when it is accepted, logs the user in and moves on
 * to ProfileFillingActivity. The resend and validate requests both use the user id stored in
 * UserSession. Both report back through this fragment's ApiCallback methods, which tell them apart
 * by their tags. The sign-up details given to newInstance are not used here; they are carried as
 * arguments and forwarded as intent extras under the same keys.
 */
package com.garbeza.upca.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.ProfileFillingActivity;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.login.LogInResponseObject;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.PasswordResetUrls;

/**
 * Sign-up step after registration: the OTP sent to the new user's phone is checked against the
 * user id saved by EmailAndPhoneFragment. Once it is valid the user is logged in and the profile
 * steps (photo, sports) follow in ProfileFillingActivity.
 */
public class SignUpOtpFragment extends CommonFragment implements ApiCallback {

    private EditText otp;

    /**
     * The keys dateofbirth and setPassword must match the ones read back in onRequestSuccess.
     */
    public static SignUpOtpFragment newInstance(String firstName, String lastName, String dateOfBirth, String password, String gender, String avatar) {
        SignUpOtpFragment fragment = new SignUpOtpFragment();
        Bundle args = new Bundle();
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putString("dateofbirth", dateOfBirth);
        args.putString("setPassword", password);
        args.putString("gender", gender);
        args.putString("avatar", avatar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_otp, container, false);
        otp = view.findViewById(R.id.fgotp);
        view.findViewById(R.id.continueButton).setOnClickListener(v -> validateOtp());
        // Resend is a POST to the OTP URL with the user id appended and no code; its answer only
        // shows a message.
        view.findViewById(R.id.resendOTP).setOnClickListener(v -> new ServerRequest(getContext(), Request.Method.POST,
                PasswordResetUrls.otpUrl() + UserSession.getUserId(requireContext()), "USER_RESEND_OTP_TAG", this, RequestHelper.getHeaders()));
        return view;
    }

    private void validateOtp() {
        // An empty or blank code is stopped here, before any request is sent.
        if (otp.getText().toString().trim().isEmpty()) {
            showToast("Please enter the OTP");
            return;
        }
        // The trimmed code is sent as the one_time_pwd query parameter of a GET, after the user
        // id.
        String url = PasswordResetUrls.otpUrl() + UserSession.getUserId(requireContext()) + "?one_time_pwd=" + otp.getText().toString().trim();
        new ServerRequest(getContext(), Request.Method.GET, url, "USER_VALEDATE_OTP_TAG", this, RequestHelper.getHeaders());
    }

    @Override
    public void onRequestStarted(String tag) {
        // The progress text depends on which of the two requests started.
        showProgressDialog(getContext(), tag.equals("USER_RESEND_OTP_TAG") ? "Resending Otp...!" : "Validating...!");
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        cancelProgressDialog(getContext());
        showToast("Something Went Wrong...!");
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // The fragment may have been detached while the request ran; in that case nothing is
        // touched.
        if (getContext() == null) {
            return;
        }
        cancelProgressDialog(getContext());
        // Any other response type is treated as a failure.
        LogInResponseObject loginResponse = response instanceof LogInResponseObject ? (LogInResponseObject) response : null;
        if (loginResponse == null) {
            showToast("Something Went Wrong...!");
            return;
        }
        showToast(loginResponse.getMessage());
        // Only a validate answer with status "1" logs the user in; a resend answer or any other
        // status stops after the message.
        if (tag.equals("USER_VALEDATE_OTP_TAG") && "1".equals(loginResponse.getStatus())) {
            // The token is saved only when the response has one; the logged-in flag is set either
            // way.
            if (loginResponse.getToken() != null) {
                UserSession.saveAccessToken(getContext(), loginResponse.getToken());
            }
            UserSession.setLoggedIn(getContext(), true);
            Bundle a = requireArguments();
            startActivity(new Intent(getContext(), ProfileFillingActivity.class)
                    .putExtra("firstName", a.getString("firstName"))
                    .putExtra("lastName", a.getString("lastName"))
                    .putExtra("dateofbirth", a.getString("dateofbirth"))
                    .putExtra("setPassword", a.getString("setPassword"))
                    .putExtra("gender", a.getString("gender"))
                    .putExtra("avatar", a.getString("avatar")));
            // Finishing the host activity keeps Back from returning to the sign-up steps.
            requireActivity().finish();
        }
    }
}

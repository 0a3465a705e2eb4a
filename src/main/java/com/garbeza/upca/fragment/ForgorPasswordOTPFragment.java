/*
 * Reads the user value from the "data" argument, checks the typed OTP against it with a GET, and
 * offers a resend by POST to the same OTP address. Both requests report to this fragment through
 * ApiCallback and are told apart by their tags. The progress dialog opens when a request starts
 * and closes on any reply. Only a validate reply with status "1" writes the user id and token to
 * UserSession before SetNewPassword opens.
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
import com.garbeza.upca.activity.SetNewPassword;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.login.LogInResponseObject;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.PasswordResetUrls;

/**
 * Forgot-password step for a phone account: the OTP sent to the phone is checked for the user the
 * forgot-password reply named (its data). A valid OTP stores the session and opens SetNewPassword.
 */
public class ForgorPasswordOTPFragment extends CommonFragment implements ApiCallback {

    private EditText otp;
    /**
     * The account the OTP belongs to, taken from the "data" argument in onCreateView; it is
     * appended to the OTP address of both requests.
     */
    private String user;

    public static ForgorPasswordOTPFragment newInstance(String data) {
        ForgorPasswordOTPFragment fragment = new ForgorPasswordOTPFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_otp, container, false);
        user = requireArguments().getString("data");
        otp = view.findViewById(R.id.fgotp);
        view.findViewById(R.id.continueButton).setOnClickListener(v -> validateOtp());
        // Resend needs no input: it posts to the OTP address plus user, and its reply only shows a
        // toast with the server's message.
        view.findViewById(R.id.resendOTP).setOnClickListener(v -> new ServerRequest(getContext(), Request.Method.POST,
                PasswordResetUrls.otpUrl() + user, "USER_RESEND_OTP_TAG", this, RequestHelper.getHeaders()));
        return view;
    }

    private void validateOtp() {
        if (otp.getText().toString().trim().isEmpty()) {
            showToast("Please enter the OTP");
            return;
        }
        // The OTP is trimmed before it goes in the query, so " 4821 " is sent as
        // one_time_pwd=4821.
        String url = PasswordResetUrls.otpUrl() + user + "?one_time_pwd=" + otp.getText().toString().trim();
        new ServerRequest(getContext(), Request.Method.GET, url, "USER_VALEDATE_OTP_TAG", this, RequestHelper.getHeaders());
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the resend tag gets its own text; every other tag, the validate one included, shows
        // the validating text.
        showProgressDialog(getContext(), tag.equals("USER_RESEND_OTP_TAG") ? "Resending Otp...!" : "Validating...!");
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        cancelProgressDialog(getContext());
        showToast("Something Went Wrong...!");
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // With no context the fragment has left its host, so the reply is dropped before the
        // dialog or any toast is touched.
        if (getContext() == null) {
            return;
        }
        cancelProgressDialog(getContext());
        // A reply of any other type is treated like a failure.
        LogInResponseObject loginResponse = response instanceof LogInResponseObject ? (LogInResponseObject) response : null;
        if (loginResponse == null) {
            showToast("Something Went Wrong...!");
            return;
        }
        showToast(loginResponse.getMessage());
        if (tag.equals("USER_VALEDATE_OTP_TAG") && "1".equals(loginResponse.getStatus())) {
            // The user is not logged in until the new password is set.
            if (loginResponse.getUser() != null && loginResponse.getUser().getUserId() != null) {
                UserSession.saveUserId(getContext(), loginResponse.getUser().getUserId());
            }
            if (loginResponse.getToken() != null) {
                UserSession.saveAccessToken(getContext(), loginResponse.getToken());
            }
            startActivity(new Intent(getContext(), SetNewPassword.class));
        }
    }
}

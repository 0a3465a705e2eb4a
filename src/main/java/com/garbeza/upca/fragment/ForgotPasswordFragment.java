/*
 * Lets the user ask for a password reset by email or phone. A tap on the send button checks the
 * typed text and posts it as JSON to the reset endpoint through ServerRequest, with this fragment
 * as the callback. onRequestStarted shows a progress dialog, and onRequestError or
 * onRequestSuccess close it when the "forgot_password_tag" reply arrives. A phone-type success
 * opens the OTP screen on top of this one, while an email-type success pops this screen off the
 * back stack.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.model.response.forgotpassword.ForgotPasswordResponse;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.LoginUrls;

import org.json.JSONObject;

public class ForgotPasswordFragment extends CommonFragment implements ApiCallback {


    /**
     * ButterKnife binds this in onCreateView, and the one input holds either an email address or a
     * phone number.
     */
    @BindView(R.id.setEmailorPhone)
    EditText setEmailorPhone;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Binding has to happen before any click, because sendDataWhenForgotPassword reads
        // setEmailorPhone.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @OnClick(R.id.sendForgot)
    public void sendDataWhenForgotPassword(){


        // The checks run in order and stop at the first failure: empty text, then isValidEmail,
        // then isValidPhoneNumber, so the text is sent only if it passes all three.
        if (setEmailorPhone.getText().toString().isEmpty()){

            showToast("Please enter valid email id or phone number");

        } else if (!isValidEmail(setEmailorPhone.getText().toString())){

            showToast("Please enter valid email id");

        } else if (!isValidPhoneNumber(setEmailorPhone.getText().toString())){

            showToast("Please enter valid phone number");

        } else {

            String loadUrl = LoginUrls.forgetPasswordUrl();

            JSONObject jsonObject = new JSONObject();
            try {
                // The typed text goes under "email" even when it is a phone number, and "type" is
                // always "reset".
                jsonObject.put("email", setEmailorPhone.getText().toString());
                jsonObject.put("type", "reset");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The tag given here is the one onRequestSuccess compares against, so the two strings
            // must stay equal.
            new ServerRequest(getContext(), Request.Method.POST, loadUrl, "forgot_password_tag", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    @Override
    public void onRequestStarted(String tag) {
        showProgressDialog(getContext(), "Please wait...!");
    }

    @OnClick(R.id.backPress)
    void backPress(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // A reply can arrive after the fragment is detached, when getContext() is null, so this
        // returns before touching the dialog or showing toasts.
        if(getContext() == null) {
            return;
        }
        cancelProgressDialog(getContext());

        showToast(error.getMessage());

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

        if(getContext() == null) {
            return;
        }

        // Only "forgot_password_tag" replies are handled, and the cast throws if the response
        // object is of another type.
        if (tag.equals("forgot_password_tag")) {

            ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse) response;

            if (forgotPasswordResponse != null) {

                // A status of 1 means success, and the reply's type then decides where to
                // navigate.
                if (forgotPasswordResponse.getStatus() == 1){ // sucess full


                    if (forgotPasswordResponse.getMessage() != null) {

                        if (forgotPasswordResponse.getType().equalsIgnoreCase("phone")){

                            if (getActivity() != null) {

                                FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // The OTP fragment gets the reply's data, replaces this one in the
                                // loginRelative container and goes on the back stack, so Back
                                // returns here.
                                ForgorPasswordOTPFragment fragment = ForgorPasswordOTPFragment.newInstance(forgotPasswordResponse.getData());
                                mTransaction.replace(R.id.loginRelative, fragment);
                                mTransaction.addToBackStack("FORGOTPASSWORD");
                                // commitAllowingStateLoss commits even after the activity state
                                // has been saved, and the change can be lost if that state is
                                // later restored.
                                mTransaction.commitAllowingStateLoss();
                            }

                        } else if (forgotPasswordResponse.getType().equalsIgnoreCase("email")){
                            if (getActivity() != null) {

                                // An email reset needs no code entry here, so the screen is popped
                                // to go back to the previous one.
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        }


                        showToast(forgotPasswordResponse.getMessage());
                        cancelProgressDialog(getContext());
                    }

                } else { // error


                    if (forgotPasswordResponse.getMessage() != null) {
                        showToast(forgotPasswordResponse.getMessage());
                        cancelProgressDialog(getContext());
                    }
                }
            }  else {
                cancelProgressDialog(getContext());
            }
        }
    }

    // Accepts an email address or a number starting with 6, 7, 8 or 9
    boolean isValidEmail(String email) {
        Boolean validEmail = false;

        if (email.contains("@") && email.contains(".") || email.startsWith("9") || email.startsWith("8") || email.startsWith("7") || email.startsWith("6")){

            validEmail = true;


        }
        return validEmail;
    }

    boolean isValidPhoneNumber(String phone){

        Boolean phoneNo = false;

        // Only the length is checked: 9 or more characters pass, so "912345678" passes and
        // "91234567" fails.
        if (phone.length() > 8){
            phoneNo = true;
        }

        return phoneNo;
    }
}

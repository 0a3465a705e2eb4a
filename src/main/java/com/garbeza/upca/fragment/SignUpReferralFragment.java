/*
 * Carries the sign-up details one step further. newInstance packs the values from the earlier
 * steps into the arguments. The Continue button unpacks them, adds the referral code and replaces
 * this step with EmailAndPhoneFragment.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.garbeza.upca.R;

/**
 * Sign-up step after the location: an optional referral code. The details of the earlier steps
 * and the code go on to EmailAndPhoneFragment, which registers the user.
 */
public class SignUpReferralFragment extends CommonFragment {

    /**
     * Each key written here is read back in goToEmailAndPhone. The latitude key is spelled
     * lattitude in both places, the formatted address is kept under location and the place name
     * under mName.
     */
    public static SignUpReferralFragment newInstance(String firstName, String lastName, String dateofbirth, String password, String gender,
                                                     String avatar, String email, String provider, String provider_id, String placeId,
                                                     String formattedAddress, double latitude, double longitude, String placeName,
                                                     String city, String state, String country) {
        SignUpReferralFragment fragment = new SignUpReferralFragment();
        Bundle args = new Bundle();
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putString("dateofbirth", dateofbirth);
        args.putString("setPassword", password);
        args.putString("gender", gender);
        args.putString("avatar", avatar);
        args.putString("email", email);
        args.putString("provider", provider);
        args.putString("provider_id", provider_id);
        args.putString("place_id", placeId);
        args.putString("location", formattedAddress);
        args.putDouble("lattitude", latitude);
        args.putDouble("longitude", longitude);
        args.putString("mName", placeName);
        args.putString("city", city);
        args.putString("state", state);
        args.putString("country", country);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_referral, container, false);
        EditText referralCode = view.findViewById(R.id.referral_code);
        // The code is trimmed; an empty field still continues, and an empty code is passed on.
        view.findViewById(R.id.continueButton).setOnClickListener(v -> goToEmailAndPhone(referralCode.getText().toString().trim()));
        return view;
    }

    private void goToEmailAndPhone(String refCode) {
        // The arguments are always set by newInstance; Bundle.getDouble gives 0.0 if a coordinate
        // key were absent.
        Bundle a = requireArguments();
        // The referral code goes in right after gender, ahead of the values from the social
        // sign-in and location steps.
        EmailAndPhoneFragment emailAndPhoneFragment = EmailAndPhoneFragment.newInstance(a.getString("firstName"), a.getString("lastName"),
                a.getString("dateofbirth"), a.getString("setPassword"), a.getString("gender"), refCode, a.getString("avatar"),
                a.getString("email"), a.getString("provider"), a.getString("provider_id"), a.getString("place_id"), a.getString("location"),
                a.getDouble("lattitude"), a.getDouble("longitude"), a.getString("mName"), a.getString("city"), a.getString("state"),
                a.getString("country"));
        // Kept on the back stack so that Back returns to the referral step.
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, emailAndPhoneFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}

/*
 * Runs the sign-up flow: onCreate reads profile and contact extras from the launching intent, and
 * showInitialFragment uses them to choose the first fragment for the container. A phone extra
 * leads to the email-and-phone fragment. An account that is not activated leads to the
 * email-and-mobile fragment. Otherwise the name fragment gets the profile fields. Place results
 * returned with request code 1111 are posted as a LocationResultEvent through EventDispatcher.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.fragment.EmailAndPhoneFragment;
import com.garbeza.upca.fragment.SignUpFragmentName;
import com.garbeza.upca.events.LocationResultEvent;

import java.util.Objects;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.fragment_container)
    RelativeLayout fragment_container;
    String email,mobile,phone;
    String firstName,lastName,avatar,provider,providerId;
    /**
     * Starts true and is overwritten only when a mobile extra is present, so an intent without
     * mobile always reaches the name fragment unless it carries a phone.
     */
    boolean isActivated = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Check if the result is for the location request
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // The spinner shown here is not hidden in this method; it stays up after the event is
            // posted.
            showProgress();
            // Extract the location settings result
            com.google.android.gms.location.places.Place result = com.google.android.gms.location.places.ui.PlaceAutocomplete.getPlace(this, intent);
            EventDispatcher.post(new LocationResultEvent(result));

        }
    }

    @Override
    public void onBackPressed() {
        // Every fragment shown here is put on the back stack, so one entry means only the first
        // fragment is left. Popping it would leave an empty container, so the activity finishes
        // instead.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1){
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        if(getIntent() != null){
            // requireNonNull throws NullPointerException when the intent has no extras at all, so
            // this activity needs a launching intent with a Bundle.
            firstName = Objects.requireNonNull(getIntent().getExtras()).getString("firstName");
            lastName = Objects.requireNonNull(getIntent().getExtras()).getString("lastName");
            avatar = Objects.requireNonNull(getIntent().getExtras()).getString("avatar");
            email = Objects.requireNonNull(getIntent().getExtras()).getString("email");
            provider = Objects.requireNonNull(getIntent().getExtras()).getString("provider");
            providerId = Objects.requireNonNull(getIntent().getExtras()).getString("provider_id");
            // No null guard is needed here because the lines above already threw if the extras
            // were missing.
            phone = getIntent().getExtras().getString("phone");
            mobile = getIntent().getExtras().getString("mobile");
            if(mobile != null){
                // getBoolean falls back to false for a missing key, so a mobile extra without
                // is_activated sends the user to the not-activated fragment.
                isActivated = getIntent().getExtras().getBoolean("is_activated");
            }
        }

        // On recreation the fragment manager restores the current fragment itself, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showInitialFragment();
        }
    }

    public void showInitialFragment() {
        // Phone takes priority over the activation flag. For example, phone set and isActivated
        // false still opens the phone fragment built from phone and email.
        if(phone != null) {
            EmailAndPhoneFragment emailAndPhoneFragment = EmailAndPhoneFragment.newInstance(phone,email);
            hideProgress();
            hideProgress();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, emailAndPhoneFragment);
            // All three branches use the same back-stack tag, and this becomes the single entry
            // that onBackPressed counts.
            ft.addToBackStack("open_add_player_fragment_tag");
            ft.commit();
        }else {
            if (!isActivated) {
                EmailAndPhoneFragment emailAndPhoneFragment = EmailAndPhoneFragment.newInstance(email, mobile, isActivated);
                hideProgress();
                hideProgress();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, emailAndPhoneFragment);
                ft.addToBackStack("open_add_player_fragment_tag");
                ft.commit();
            }else {
                SignUpFragmentName name = SignUpFragmentName.newInstance(firstName, lastName, avatar, email, provider, providerId);
                hideProgress();
                hideProgress();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, name);
                ft.addToBackStack("open_add_player_fragment_tag");
                ft.commit();
            }
        }
    }
}

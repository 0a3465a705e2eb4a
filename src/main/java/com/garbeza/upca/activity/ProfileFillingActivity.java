/*
 * Starts the post-sign-up profile flow by passing the intent's sign-up extras into the first
 * step's fragment and placing that fragment in the container.
 */
package com.garbeza.upca.activity;

import android.os.Bundle;

import com.garbeza.upca.R;
import com.garbeza.upca.fragment.ProfilePicUploadFragment;

/**
 * Hosts the profile steps after sign-up in fragment_container, starting with the profile photo.
 * The user's details come in the extras the photo step reads: "firstName", "lastName",
 * "dateofbirth", "setPassword", "gender" and the optional "avatar".
 */
public class ProfileFillingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_filling);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already there, and replacing it would drop that fragment's state.
        if (savedInstanceState == null) {
            // Absent extras arrive as null, so newInstance gets null for any field the caller left
            // out, not only for the avatar.
            ProfilePicUploadFragment fragment = ProfilePicUploadFragment.newInstance(
                    getIntent().getStringExtra("firstName"),
                    getIntent().getStringExtra("lastName"),
                    getIntent().getStringExtra("dateofbirth"),
                    getIntent().getStringExtra("setPassword"),
                    getIntent().getStringExtra("gender"),
                    getIntent().getStringExtra("avatar"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}

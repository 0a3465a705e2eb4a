/*
 * Holds a user id as its only argument and shows an empty vertical form container built in code.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garbeza.upca.R;

/**
 * The user's sport (player) profile form, opened from MyEditProfile for one user id. Its callers
 * tell no more than that, so it holds the id and shows the empty form container.
 */
public class SportEditProfile extends CommonFragment {

    /**
     * The user id is stored under user_id; onCreateView does not read it.
     */
    public static SportEditProfile newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        SportEditProfile fragment = new SportEditProfile();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout form = new LinearLayout(inflater.getContext());
        // The container gets the sportEditForm id so it can be looked up by that id.
        form.setId(R.id.sportEditForm);
        form.setOrientation(LinearLayout.VERTICAL);
        return form;
    }
}

/*
 * Inflates the friend-request layout and binds its RecyclerView with ButterKnife, without
 * attaching an adapter or data.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;

public class FriendsRequestFragment extends CommonFragment {

    @BindView(R.id.all_friends_request_rv)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_friends_request, container, false);
        // Binding sets recyclerView from the inflated view before the view is returned.
        ButterKnife.bind(this, view);

        return view;
    }
}

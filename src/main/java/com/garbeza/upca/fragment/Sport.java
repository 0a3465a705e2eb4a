/*
 * Lists a user's sports in a RecyclerView backed by FanAdapter, or shows a "no sport" message when
 * the list is empty. The initial list comes from the fragment arguments and is applied in
 * onActivityCreated, after onCreateView has bound the views. Responses tagged "fan_list" replace
 * the list's contents in place and refresh the adapter. The other lifecycle overrides only call
 * their super methods.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.FanAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.extras.SpacingItemDecoration;
import com.garbeza.upca.model.response.sport.SportListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.utils.FontUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Sport extends CommonFragment implements ApiCallback {

    LinearLayoutManager layoutManager;

    @BindView(R.id.recycle_sport)
    RecyclerView recycle_sport;

    @BindView(R.id.nosport_found)
    TextView nosport_found;

    FanAdapter adapter;
    /**
     * Starts as an empty list, so the empty message still shows when there are no arguments.
     */
    List<SportListResponse.FanItem> sports = new ArrayList<>();


    /**
     * The cast needs a list that is Serializable at runtime, such as an ArrayList; any other list
     * fails here with a ClassCastException.
     */
    public static Sport newInstance(List<SportListResponse.FanItem> sport) {
        Sport fragment = new Sport();
        Bundle args = new Bundle();
        args.putSerializable("sport", (Serializable) sport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is set up here rather than in onCreateView because it needs the activity and
        // the views bound in onCreateView.
        layoutManager = new LinearLayoutManager(getActivity());
        recycle_sport.setItemAnimator(new DefaultItemAnimator());
        recycle_sport.addItemDecoration(new SpacingItemDecoration(getContext(), RecyclerView.VERTICAL, 0));
        recycle_sport.setLayoutManager(layoutManager);

        if (getArguments() != null) {
            // This replaces the field with the list from the arguments, which may be null if the
            // key holds nothing.
            sports = (List<SportListResponse.FanItem>) getArguments().getSerializable("sport");
            // A non-null, non-empty list hides the message and gets an adapter; a null list leaves
            // the screen as laid out.
            if (sports != null && sports.size() != 0)
            {
                nosport_found.setVisibility(View.GONE);

                if (getActivity() != null) {
                    adapter = new FanAdapter(getContext(), sports);
                    recycle_sport.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Covers both an empty argument list and the empty default when there are no arguments.
        if (sports != null && sports.size() == 0) {
            nosport_found.setVisibility(View.VISIBLE);
            nosport_found.setText("You have no Sport!");
            nosport_found.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sport, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the "fan_list" request shows a progress dialog.
        if (tag.equalsIgnoreCase("fan_list")){
            showProgressDialog(getContext(),"Loading");
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        // Errors that arrive after the fragment has lost its context are dropped, with no toast
        // and no dialog change.
        if (getContext() == null) return;

        if (tag.equalsIgnoreCase("fan_list")){
            // As in Volley NoConnectionError is a subclass of NetworkError, testing it first makes
            // a lost connection report "Timeout Error".
            if (error instanceof TimeoutError || error instanceof NoConnectionError){
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());

            } else if (error instanceof AuthFailureError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof ServerError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof NetworkError) {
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

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (getContext() == null) return;
        if (tag.equalsIgnoreCase("fan_list")){
            // The dialog closes before the status check, so a failed status leaves no dialog open.
            cancelProgressDialog(getContext());
            SportListResponse sportListResponse = (SportListResponse) response;
            // Only a status of "1" (matched case-insensitively) is treated as success; other
            // statuses leave the list unchanged.
            if (sportListResponse != null && sportListResponse.getStatus().equalsIgnoreCase("1")){
                if (sportListResponse.getData().getSports() != null) {
                    if (this.sports.size() != 0) {
                        // Clearing and refilling keeps the field pointing at the same list object
                        // that was handed to the adapter, instead of creating a new one.
                        this.sports.clear();
                    }
                    this.sports.addAll(sportListResponse.getData().getSports());
                    // An adapter exists only if the arguments had sports, so the first non-empty
                    // response creates one here.
                    if (adapter == null) {
                        adapter = new FanAdapter(getContext(), sports);
                        recycle_sport.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    // The message is only hidden here, never shown again, so an empty response
                    // leaves it as it was.
                    if (this.sports.size() != 0) {
                        nosport_found.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}

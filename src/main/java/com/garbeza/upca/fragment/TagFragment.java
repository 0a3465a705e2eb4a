/*
 * Shows a fragment whose layout holds a RecyclerView and, once its activity is created, builds a
 * GET request for the current user's friend list at page pageNumber. The request is tagged
 * "Friend_list" and uses this fragment as its ApiCallback. Each callback method acts only on that
 * tag: errors become a short toast chosen by Volley error type, and a success casts the response
 * to FriendListResponse.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.FriendUrls;

public class TagFragment extends CommonFragment implements ApiCallback {

    /**
     * Page index placed into the friend-list URL; it starts at 1.
     */
    Integer pageNumber = 1;
    @BindView(R.id.tagRecycleview)
    RecyclerView tagRecycleview;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tag, container, false);
        // Binding must follow inflation so that tagRecycleview is taken from this view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time onActivityCreated fires, so a recreated fragment builds the friend-list
        // request again.
        loadFriendList();
    }

    @Override
    public void onRequestStarted(String tag) {

        if (tag.equals("Friend_list")) {
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Any tag other than "Friend_list" is ignored.
        if (tag.equals("Friend_list")) {

            // Order matters: in Volley NoConnectionError is a subclass of NetworkError, so it is
            // tested here first and reported as a timeout. Error types not listed show no toast.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equals("Friend_list")) {

            // For this tag the response must be a FriendListResponse, or the cast throws
            // ClassCastException.
            FriendListResponse friendListResponse = (FriendListResponse) response;
        }
    }

    private void loadFriendList() {
        // The URL combines the stored user id with the current pageNumber.
        String url = FriendUrls.latestFriendsAltUrl(UserSession.getUserId(getContext()), pageNumber);
        // The tag given here must equal the "Friend_list" string the callback methods compare
        // against.
        ServerRequest friendListRequest = new ServerRequest(getContext(), Request.Method.GET, url, "Friend_list", this, RequestHelper.getHeaders());
    }

}

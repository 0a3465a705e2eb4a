/*
 * Lists a tournament's matches fetched from MatchUrls.yetToStartTournamentMatchesUrl and shows a
 * no-data message when there are none. The tournament id goes through the fragment arguments to
 * onCreate, ButterKnife binds the views in onCreateView, and onActivityCreated builds the adapter
 * before sending the request, so the reply in onRequestSuccess always has an adapter to notify.
 * Results are written into the same matches list the adapter was given.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.YetToStartAdapter;
import com.garbeza.upca.livescore.model.MatchListResponse;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;

import java.util.ArrayList;
import java.util.List;

public class YetToStartFragment extends CommonFragment implements ApiCallback {



  @BindView(R.id.no_data_found)
  AppCompatTextView no_data_found;
  @BindView(R.id.yettostartRecycleview)
  RecyclerView yettostartRecycleview;

  YetToStartAdapter adapter;
  LinearLayoutManager layoutManager;
  String tournamentId;
  /**
   * Created with the fragment and handed to YetToStartAdapter; later replies clear and refill this
   * same object.
   */
  List<MatchListResponse.Match> matches = new ArrayList<>();
  MatchListResponse matchesResponse;

  /**
   * The id is kept under "tournament_id" in the arguments bundle for onCreate to read.
   */
  public static YetToStartFragment newInstance(String id) {

    YetToStartFragment fragment = new YetToStartFragment();
    Bundle args = new Bundle();
    args.putString("tournament_id",id);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The tag passed here has to match the one checked in onRequestSuccess, or the reply is dropped.
   */
  private void loadOngoingMatches() {

    // tournamentId is non-null here, since onActivityCreated checks it before calling; the request
    // reports back to this fragment through ApiCallback.
    String url = MatchUrls.yetToStartTournamentMatchesUrl(tournamentId);
    new ServerRequest(getContext(), Request.Method.GET,
      url, "get_all_ongoing_matches", this, RequestHelper.getHeaders());
  }

  @Override
  public void onRequestStarted(String tag) {

  }

  @Override
  public void onRequestSuccess(String tag, Object response) {

    // Replies with any other tag are ignored.
    if (tag.equals("get_all_ongoing_matches")){

      matchesResponse  = (MatchListResponse) response;
      if (matchesResponse!=null) {

        // Status 1 means a list came back: the no-data text is hidden, then shown again if the
        // list is empty, so status 1 with zero matches clears the rows and shows the message.
        if (matchesResponse.getStatus()!=null && matchesResponse.getStatus().equals(1)) {

          no_data_found.setVisibility(View.GONE);
          if (matches != null) {
            matches.clear();
          }
          if (matchesResponse.getData()!=null && matchesResponse.getData().size()>0){
            matches.addAll(matchesResponse.getData());
          }else {
            no_data_found.setVisibility(View.VISIBLE);
          }


          adapter.notifyDataSetChanged();

        }
        // Status 0 shows the no-data text and the server's message and leaves rows already in the
        // list as they were; any other status changes nothing.
        if (matchesResponse.getStatus()!=null && matchesResponse.getStatus().equals(0)) {
          no_data_found.setVisibility(View.VISIBLE);
          showToast(matchesResponse.getMessage());
        }
      }


    }
  }

  @Override
  public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    layoutManager = new LinearLayoutManager(getActivity());
    yettostartRecycleview.setLayoutManager(layoutManager);
    adapter = new YetToStartAdapter(getContext(), matches);
    yettostartRecycleview.setAdapter(adapter);
    // Without a tournament id no request is made and the list stays empty.
    if (tournamentId!=null){
      loadOngoingMatches();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
     tournamentId = getArguments().getString("tournament_id");
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_yet_to_start, container, false);
    // Fills the @BindView fields from the inflated view; they stay null until this runs, so view
    // work waits for onActivityCreated.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }
}

/*
 * Shows a list of tournament team entries handed over at creation, with no network request.
 * newInstance puts the list into the arguments as a Serializable. onActivityCreated sets up the
 * RecyclerView, reads the list back, and shows either the list through an adapter or the no-data
 * label. The fields start as an empty list and are replaced with the argument list.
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

import com.garbeza.upca.R;
import com.garbeza.upca.adapters.TournamentViewAdapter;
import com.garbeza.upca.model.response.series.SeriesModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TournamentTeamFragment extends CommonFragment {

    @BindView(R.id.groupLeagueRecycleView)
    RecyclerView groupLeagueRecycleView;
    @BindView(R.id.nodata)
    AppCompatTextView nodata;
    TournamentViewAdapter adapter;
    List<SeriesModels.SeriesEntities.TournamentInformation> teams=new ArrayList<>();

    /**
     * The cast throws ClassCastException unless the list's implementation is Serializable; an
     * ArrayList is.
     */
    public static TournamentTeamFragment newInstance(List<SeriesModels.SeriesEntities.TournamentInformation> teams)
    {
        TournamentTeamFragment fragment = new TournamentTeamFragment();
        Bundle args = new Bundle();
        args.putSerializable("information", (Serializable) teams);
        fragment.setArguments(args);
        return fragment;



    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        groupLeagueRecycleView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        groupLeagueRecycleView.setHasFixedSize(true);

        if (getArguments()!=null){

            // Replaces the empty initial list with the one passed to newInstance.
            teams=  (List<SeriesModels.SeriesEntities.TournamentInformation>) getArguments().getSerializable("information");
            // A null list or a missing activity returns before either view's visibility is set,
            // leaving the layout's defaults.
            if (teams==null){
                return;
            }
            if(getActivity()==null){
                return;
            }
            // With four entries the label is hidden and the list shown; with none the label is
            // shown and the list hidden.
            if (teams.size()!=0) {
                nodata.setVisibility(View.GONE);
                groupLeagueRecycleView.setVisibility(View.VISIBLE);
                adapter = new TournamentViewAdapter(getContext(), teams);
                groupLeagueRecycleView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            else {
                nodata.setVisibility(View.VISIBLE);
                groupLeagueRecycleView.setVisibility(View.GONE);
            }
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_tournament_team, viewGroup, false);
        // Binds the views that onActivityCreated uses next.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}

/*
 * Shows a list of match groups handed over at creation, with no network request. newInstance
 * stores the list in the arguments as a Serializable. onActivityCreated sets up the RecyclerView,
 * reads the list back, and shows either the list through an adapter or the no-data label.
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
import com.garbeza.upca.adapters.TournamentViewMatchAdapter;
import com.garbeza.upca.model.response.series.MatchGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TournamentMatchFragment extends CommonFragment {
    @BindView(R.id.matchRecycleView)
    RecyclerView matchRecycleView;
    @BindView(R.id.nodata)
    AppCompatTextView nodata;
    TournamentViewMatchAdapter adapter;
    List<MatchGroup> matches=new ArrayList<>();

    /**
     * The cast throws ClassCastException unless the list's implementation is Serializable; an
     * ArrayList is.
     */
    public static TournamentMatchFragment newInstance(List<MatchGroup> matches)
    {
        TournamentMatchFragment fragment = new TournamentMatchFragment();
        Bundle args = new Bundle();
        args.putSerializable("information", (Serializable) matches);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        matchRecycleView .setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        matchRecycleView .setHasFixedSize(true);

        if (getArguments()!=null){

            // Replaces the empty initial list with the one from the arguments.
            matches=  (List<MatchGroup>) getArguments().getSerializable("information");
            // A null list or a missing activity returns without changing either view's visibility.
            if (matches==null){
                return;
            }
            if(getActivity()==null){
                return;
            }
            // With five groups the label is hidden and the list shown; with zero groups the label
            // is shown and the list hidden.
            if (matches.size()!=0) {
                nodata.setVisibility(View.GONE);
                matchRecycleView.setVisibility(View.VISIBLE);
                adapter = new TournamentViewMatchAdapter(getContext(), matches);
                matchRecycleView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            else {
                nodata.setVisibility(View.VISIBLE);
                matchRecycleView.setVisibility(View.GONE);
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
        View view = layoutInflater.inflate(R.layout.fragment_tournament_match, viewGroup, false);
        // Binds the views that onActivityCreated uses.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}

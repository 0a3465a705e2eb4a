/*
 * Shows one tournament's matches split by status across three pager tabs. newInstance stores the
 * tournament id as a string. onCreateView reads it back into a field before building the adapter,
 * and every page is created from that field with the same id. The tab titles come from string
 * resources through getPageTitle.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The matches of one tournament in three tabs: on going, yet to start and complete. The same
 * screen as TournamentMatchStatusActivity, shown inside a host activity.
 */
public class TournamentMatchStatusFragment extends CommonFragment {
    private static final int NUM_ITEMS = 3;

    @BindView(R.id.tournament_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tournament_tablayout_sc)
    TabLayout myteam_tablayout;

    /**
     * Stays null when there are no arguments, and is then passed as null to every page.
     */
    private String tournamentId;

    public static TournamentMatchStatusFragment newInstance(String tournamentId) {
        TournamentMatchStatusFragment fragment = new TournamentMatchStatusFragment();
        Bundle args = new Bundle();
        args.putString("tournament_id", tournamentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_match_status, container, false);
        ButterKnife.bind(this, view);
        // Read before the adapter is set, because getItem uses this field when the pager first
        // builds its pages.
        if (getArguments() != null) {
            tournamentId = getArguments().getString("tournament_id");
        }
        viewPager.setAdapter(new TournamentPagerAdapter(getChildFragmentManager()));
        myteam_tablayout.setupWithViewPager(viewPager);
        // A limit of 3 is more than the two pages beside any current one, so once created all
        // three lists stay alive and are not rebuilt when swiping between tabs.
        viewPager.setOffscreenPageLimit(NUM_ITEMS);
        return view;
    }

    class TournamentPagerAdapter extends FragmentStatePagerAdapter {
        TournamentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.on_going);
                case 1:
                    return getResources().getString(R.string.yet_to_start);
                default:
                    return getResources().getString(R.string.complete);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position 2 and anything past it fall to the default case, so the completed list is
            // always the last tab.
            switch (position) {
                case 0:
                    return LiveMatchListFragment.newInstance(tournamentId, false);
                case 1:
                    return YetToStartFragment.newInstance(tournamentId);
                default:
                    return TournamentCompleteFragment.newInstance(tournamentId);
            }
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }
}

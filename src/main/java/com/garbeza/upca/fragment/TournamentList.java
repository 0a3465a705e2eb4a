/*
 * Hosts four tournament lists in a swipeable pager with matching tabs. onCreateView binds the
 * views, gives the pager an adapter built on the child fragment manager, and links the tabs to the
 * pager, so the tab titles come from getPageTitle. The adapter creates each page fragment on
 * demand from its position.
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
 * The tournament lists in tabs (the user's own, ongoing, followed and upcoming ones), the same
 * pages TournamentPagerFragment shows.
 */
public class TournamentList extends CommonFragment {
    /**
     * This must match the cases in getItem and getPageTitle; a larger value would make every extra
     * position show another Upcoming page.
     */
    private static final int NUM_ITEMS = 4;

    @BindView(R.id.tournament_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tournament_tablayout)
    TabLayout myteam_tablayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_list, container, false);
        ButterKnife.bind(this, view);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        viewPager.setAdapter(new TournamentListPagerAdapter(getChildFragmentManager()));
        // Called after setAdapter, so the tabs are built from the adapter's count and page titles.
        myteam_tablayout.setupWithViewPager(viewPager);
        return view;
    }

    class TournamentListPagerAdapter extends FragmentStatePagerAdapter {
        TournamentListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MyTournamentFragment3.newInstance();
                case 1:
                    return MyTournamentFragment.newInstance();
                case 2:
                    return MyTournamentFragment2.newInstance();
                default:
                    return UpcomingTournamentFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "My Tournament";
                case 1:
                    return "Ongoing";
                case 2:
                    return "Following";
                default:
                    return "Upcoming";
            }
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }
}

/*
 * Hosts a tabbed scoreboard for one match: a TabLayout tied to a pager whose tabs and child
 * fragments depend on whether the match is completed and whether it is a test or online match. The
 * factory methods pack the match, tournament and inning ids and the flags into the arguments
 * bundle. onCreate reads them back into fields, and onCreateView builds the pager adapter, which
 * reads those same fields for page count, titles and content. Completed non-test matches get five
 * tabs, completed test matches three, and matches in progress five. A page listener copies the
 * shown position into the static currentPage.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.CustomViews.CustomHorizontalViewPager;
import com.garbeza.upca.R;
import com.google.android.material.tabs.TabLayout;

public class ScoreBoardFragment extends CommonFragment {
    @BindView(R.id.summary_score_viewpager)
    CustomHorizontalViewPager viewPager;
    @BindView(R.id.summary_score_tablayout)
    TabLayout tabLayout;
    /**
     * Static, so one value is shared by every instance of this fragment; the page listener below
     * overwrites it whenever the pager scrolls or selects a page.
     */
    public static int currentPage = 0;
    public ScoreBoardPagerAdapter adapter;
    /**
     * Filled from the arguments in onCreate; they stay 0 when the fragment was created without
     * arguments.
     */
    int matchId,tournamentId,currentInningId;
    private boolean isScorer;
    private boolean isCompleted;
    /**
     * Together with onlinematch, set only through newInstanceWithOptions; with newInstance the
     * keys are absent and both read as false, which selects the non-test layouts.
     */
    private boolean isTestMatch;
    private boolean onlinematch;
    /**
     * getItem creates the summary page for position 0 only while this is null.
     */
    SummaryFragment summaryFragment;
    PostMatchSummaryFragment postMatchSummaryFragment;


    public ScoreBoardFragment() {
    }

    /**
     * Returns the first fragment held by the child manager, normally the first pager page; get(0)
     * throws IndexOutOfBoundsException if no child fragment has been added yet.
     */
    public Fragment getFirstChildFragment()
    {
        return getChildFragmentManager().getFragments().get(0);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }


    /**
     * Leaves out isTestMatch and onlinematch, so a fragment made here always behaves as a
     * non-test, non-online match.
     */
    public static ScoreBoardFragment newInstance(int matchId, int tournamentId, int currentInningId, boolean isScorer, boolean isCompleted) {
        Bundle bundle = new Bundle();
        bundle.putInt("match_id", matchId);
        bundle.putInt("tournament_id", tournamentId);
        bundle.putInt("currentInningId", currentInningId);
        bundle.putBoolean("isScorer", isScorer);
        bundle.putBoolean("isCompleted", isCompleted);
        ScoreBoardFragment fragment = new ScoreBoardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * onlinematch only changes anything for matches in progress, where it selects
     * TestSummaryFragment for the first tab exactly as isTestMatch does.
     */
    public static ScoreBoardFragment newInstanceWithOptions(int matchId, int tournamentId, int currentInningId, boolean isScorer, boolean isCompleted,boolean isTestMatch,boolean onlinematch) {
        Bundle bundle = new Bundle();
        bundle.putInt("match_id", matchId);
        bundle.putInt("tournament_id", tournamentId);
        bundle.putInt("currentInningId", currentInningId);
        bundle.putBoolean("isScorer", isScorer);
        bundle.putBoolean("isCompleted", isCompleted);
        bundle.putBoolean("isTestMatch", isTestMatch);
        bundle.putBoolean("onlinematch", onlinematch);

        ScoreBoardFragment fragment = new ScoreBoardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every id stays 0 and every flag false, which gives the five-tab
        // in-progress layout.
        if (getArguments() != null) {
            matchId = getArguments().getInt("match_id");
            tournamentId = getArguments().getInt("tournament_id");
            currentInningId = getArguments().getInt("currentInningId");
            isScorer = getArguments().getBoolean("isScorer");
            isCompleted = getArguments().getBoolean("isCompleted");
            // Bundle.getBoolean returns false for a missing key, so fragments from newInstance get
            // false here.
            isTestMatch = getArguments().getBoolean("isTestMatch");
            onlinematch = getArguments().getBoolean("onlinematch");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_board, container, false);
        ButterKnife.bind(this, view);
        // Completed matches may show five tabs with long titles, so those tabs scroll; the fixed
        // mode set for matches in progress is switched to scrollable again by getCount.
        if (isCompleted) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        /*For Handling Menu items*/
        setHasOptionsMenu(true);

        // Uses the child fragment manager so the pages are owned by this fragment and are torn
        // down with it.
        adapter = new ScoreBoardPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With at most five pages the farthest page is four away from any other, so a limit of 5
        // keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(5);        							//To perform prefetching
        // Tab titles come from the adapter's getPageTitle, so they follow the same order as
        // getItem.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setPagingEnabled(false);                                     //To disable pagination of viewPager

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag ViewPager reports the position of the leftmost visible page here,
                // so currentPage can briefly hold the page being left before onPageSelected sets
                // the final one.
                currentPage = position;
                onPageChanged(position);
            }

            @Override
            public void onPageSelected(int position) {
                currentPage =position;
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onPageChanged(int position){
        if(isCompleted && isTestMatch==true){

        }else if(position == 0 ) {

        }
    }

    /**
     * Reads the outer fragment's flags and ids on every call, so the flags must be set in onCreate
     * before onCreateView attaches this adapter. FragmentStatePagerAdapter saves and drops page
     * fragments that leave the offscreen range and rebuilds them through getItem.
     */
    class ScoreBoardPagerAdapter extends FragmentStatePagerAdapter {
        public ScoreBoardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The title order for each case must match getItem. Example: for a completed test match,
         * positions 0, 1 and 2 give full score, commentary and analytics.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (isCompleted) {
                if(isTestMatch==false){
                    switch (position) {
                        case 0:
                            return getResources().getString(R.string.summary_string);
                        case 1:
                            return getResources().getString(R.string.full_score_string);
                        case 2:
                            return getResources().getString(R.string.fvp);
                        case 3:
                            return getResources().getString(R.string.analytics);
                        // Covers position 4, the last of the five tabs for a completed non-test
                        // match.
                        default:
                            return getResources().getString(R.string.commentary_string);
                    }

                }else{
                    switch (position) {
                        case 0:
                            return getResources().getString(R.string.full_score_string);
                        case 1:
                            return getResources().getString(R.string.commentary_string);
                        default:
                            return getResources().getString(R.string.analytics);
                    }
                }

            } else {
                switch (position) {
                    case 0:
                        return getResources().getString(R.string.summary_string);
                    case 1:
                        return getResources().getString(R.string.full_score_string);
                    case 2:
                        return getResources().getString(R.string.analytics);
                    case 3:
                        return getResources().getString(R.string.highlight_string);
                    case 4:
                        return getResources().getString(R.string.commentary_string);
                    // Unreached while getCount returns 5 for matches in progress, because
                    // positions only run from 0 to 4.
                    default:
                        return null;
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (isCompleted) {
                if(isTestMatch==false){

                    // Position 0 yields the post-match summary only while postMatchSummaryFragment
                    // is null; otherwise it falls through to the final else branch.
                    if (position == 0 && postMatchSummaryFragment==null) {
                        return PostMatchSummaryFragment.newInstance(matchId);
                    } else if (position == 1) {
                        return FullScoreBoardFragment.newInstance(matchId, isScorer, isCompleted);
                    } else if (position == 2) {
                        return FVPFragmentForMatches.newInstance(String.valueOf(matchId));
                    } else if (position == 3) {
                        return AnalyticsFragment.newInstance(matchId);
                    } else {
                        return CommentaryFragment.newInstance(matchId);
                    }

                }else{
                    if (position == 0) {
                        return FullScoreBoardFragment.newInstance(matchId, isScorer, isCompleted);
                    } else if (position == 1) {
                        return CommentaryFragment.newInstance(matchId);
                    }else if (position == 2) {
                        return AnalyticsFragment.newInstance(matchId);
                    }
                }


            } else {
                // Online matches in progress share the test-match summary page; the remaining four
                // tabs are the same in both branches.
                if(isTestMatch || onlinematch){
                    if (position == 0 ) {
                        return TestSummaryFragment.newInstance(matchId, tournamentId, currentInningId, isScorer, isCompleted);
                    }
                    else if (position == 1) {
                        return FullScoreBoardFragment.newInstance(matchId, isScorer, isCompleted);
                    } else if (position == 2) {
                        return AnalyticsFragment.newInstance(matchId);
                    } else if (position == 3) {
                        return HighlightsFragment.newInstance(matchId);
                    } else if (position == 4) {
                        return CommentaryFragment.newInstance(matchId);
                    } else {
                        return null;
                    }
                }else{
                    // Position 0 yields the summary only while summaryFragment is null; otherwise
                    // it falls through the chain to the last else.
                    if (position == 0 && summaryFragment==null) {
                        return SummaryFragment.newInstance(matchId, tournamentId, currentInningId, isScorer, isCompleted);
                    } else if (position == 1) {
                        return FullScoreBoardFragment.newInstance(matchId, isScorer, isCompleted);
                    } else if (position == 2) {
                        return AnalyticsFragment.newInstance(matchId);
                    } else if (position == 3) {
                        return HighlightsFragment.newInstance(matchId);
                    } else if (position == 4) {
                        return CommentaryFragment.newInstance(matchId);
                    } else {
                        return null;
                    }
                }
            }
            // Reached only for a completed test match asked for a position outside 0 to 2.
            return null;
        }

        @Override
        public int getCount() {
            if (isCompleted) {
                if (isTestMatch==false) {
                    return 5;
                } else {
                    return 3;
                }
            } else {
                // Runs each time the pager asks for the count, so for matches in progress the tabs
                // end up scrollable even though onCreateView set them to fixed.
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                return 5;
            }
        }
    }

}

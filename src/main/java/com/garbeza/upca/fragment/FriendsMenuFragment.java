/*
 * Shows a tabbed friends screen. onCreateView reads an optional user id, sets the toolbar title of
 * the host activity, and fills a ViewPager through the inner TabPagerAdapter before linking it to
 * the TabLayout. With a user id there is one tab listing that user's friends, and without one
 * there is a friends tab and a fans tab. The ApiCallback methods react only to "all_friends_tag":
 * they show and close a progress dialog, toast errors and keep a successful FriendListResponse in
 * friendsResponse.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendsMenuFragment extends CommonFragment implements ApiCallback {
  @BindView(R.id.home_viewpager)
  ViewPager viewPager;
  @BindView(R.id.tablayout)
  TabLayout tabLayout;

  /**
   * Stored as text, and null when the fragment has no arguments. setupViewPager parses it back to
   * an int.
   */
  String userId;
  FriendListResponse friendsResponse;
  List<FriendListResponse.FriendItem> friendList = new ArrayList<>();


  private void setupViewPager(ViewPager viewPager) {
    // userId is null only when no argument bundle was set.
    if (userId != null) {
      TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
      // With a user id, one tab lists that user's friends. The id goes back through
      // Integer.parseInt, so 42 stored as "42" becomes 42 again.
      adapter.addFragment(AllFriendsFragment.newInstance(Integer.parseInt(userId)), getResources().getString(R.string.all_friends_string));
      viewPager.setAdapter(adapter);
    } else {
      // Without a user id, the own friends list and FriendsFansFragment each get a tab, in that
      // order.
      TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
      adapter.addFragment(new AllFriendsFragment(), getResources().getString(R.string.friends_string));
      adapter.addFragment(FriendsFansFragment.newInstance(), getResources().getString(R.string.fan_string));
      viewPager.setAdapter(adapter);
    }
  }

  /**
   * Stores the id under "user_id", which onCreateView reads back.
   */
  public static FriendsMenuFragment newInstanceForUser(int userId) {
    FriendsMenuFragment fragment = new FriendsMenuFragment();
    Bundle args = new Bundle();
    args.putInt("user_id", userId);
    fragment.setArguments(args);
    return fragment;
  }

  private void setupCustomTabs() {
    if (userId != null) {
      TextView tabFriend = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
      tabFriend.setText("Friends");

      tabFriend.setTextColor(Color.parseColor("#00ADEF"));
    } else {
      TextView tabFriend = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
      tabFriend.setText("Friends");
      tabFriend.setTextColor(Color.parseColor("#00ADEF"));

      TextView tabFans = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
      tabFans.setText("Invite");
      tabFans.setTextColor(Color.parseColor("#00ADEF"));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Clearing removes menu items added by the activity or other fragments. This runs because
    // onCreateView calls setHasOptionsMenu(true).
    menu.clear();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_friends_menu, container, false);
    ButterKnife.bind(this, view);
    // Bundle.getInt returns 0 for a missing key, so an argument bundle without "user_id" still
    // gives userId "0" and the one-tab layout.
    if (getArguments() != null) {
      userId = String.valueOf(getArguments().getInt("user_id"));
    }

    // Only these two host activities get a title, and any other host keeps its toolbar as it is.
    if (getActivity() instanceof BottomNavigationActivity) {
      ((BottomNavigationActivity) getActivity()).setToolbarTitleAndColor("Friends");
    } else if (getActivity() instanceof CricketMatchScoreboardActivity) {
      ((CricketMatchScoreboardActivity) getActivity()).setToolbarTitle("Friends");
    }

    setupCustomTabs();

    setHasOptionsMenu(true);
    // The adapter must be set before setupWithViewPager, which builds the tabs from the adapter's
    // page titles.
    setupViewPager(viewPager);
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setOffscreenPageLimit(0);

    return view;
  }


  /**
   * Pages and titles sit in two parallel lists that addFragment fills together, so index i gives
   * both a page and its title. All pages are added before the adapter is set on the pager.
   */
  class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the instance built in setupViewPager instead of creating a new one.
      // FragmentPagerAdapter calls this only when it has no fragment for that position yet.
      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }

    public void addFragment(Fragment fragment, String title) {
      mFragmentList.add(fragment);
      mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mFragmentTitleList.get(position);
    }
  }

  @Override
  public void onRequestStarted(String tag) {
    // Other tags open no dialog.
    if (tag.equalsIgnoreCase("all_friends_tag")) {
      showProgressDialog(getContext(), "Loading...");
    }
  }

  @Override
  public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
    if (getContext() == null) {
      return;
    }
    if (tag.equalsIgnoreCase("all_friends_tag")) {
      // The order matters: in Volley, NoConnectionError is a subclass of NetworkError, so it is
      // caught here and shown as "Timeout Error" rather than "Network Error".
      if (error instanceof TimeoutError || error instanceof NoConnectionError) {
        // The toasts use the application context, so they do not depend on the fragment's
        // activity.
        Toast.makeText(AppApplication.getInstance().getApplicationContext(),
            "Timeout Error", Toast.LENGTH_LONG).show();
        cancelProgressDialog(getContext());
      } else if (error instanceof AuthFailureError) {
        Toast.makeText(AppApplication.getInstance().getApplicationContext(),
            "Authentication Error", Toast.LENGTH_LONG).show();
        cancelProgressDialog(getContext());
      } else if (error instanceof ServerError) {
        Toast.makeText(AppApplication.getInstance().getApplicationContext(),
            "Server Error", Toast.LENGTH_LONG).show();
        cancelProgressDialog(getContext());
      } else if (error instanceof NetworkError) {
        Toast.makeText(AppApplication.getInstance().getApplicationContext(),
            "Network Error", Toast.LENGTH_LONG).show();
        cancelProgressDialog(getContext());
      } else if (error instanceof ParseError) {
        Toast.makeText(AppApplication.getInstance().getApplicationContext(),
            "Parser Error", Toast.LENGTH_LONG).show();
        cancelProgressDialog(getContext());

      } else {
        Toast.makeText(AppApplication.getInstance().getApplicationContext(),
            "Something Went Wrong!", Toast.LENGTH_LONG).show();
        cancelProgressDialog(getContext());
      }
    }
  }


  @Override
  public void onRequestSuccess(String tag, Object response) {
    if (getContext() == null) {
      return;
    }
    if (tag.equalsIgnoreCase("all_friends_tag")) {
      // This local variable hides the field of the same name, which is why the field is written as
      // this.friendsResponse below.
      FriendListResponse friendsResponse = (FriendListResponse) response;
      if (friendsResponse != null) {
        // Status "1" keeps the reply and status "0" toasts its message. The dialog closes for any
        // non-null reply.
        if (friendsResponse.getStatus().equalsIgnoreCase("1")) {
          this.friendsResponse = friendsResponse;
        }
        if (friendsResponse.getStatus().equalsIgnoreCase("0")) {
          showToast(friendsResponse.getMessage());
        }
        cancelProgressDialog(getContext());
      }
    }
  }
}

/*
 * Shows one intro page chosen by the page number given to newInstance, which is kept in the
 * fragment arguments so it survives re-creation. Pages map to layouts out of order: 0 uses layout
 * 3, 1 uses 2, 2 uses 1 and 3 uses 4.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbeza.upca.R;

public class IntroPageFragment extends CommonFragment {

  private static final String PAGE = "page";
  private static final String BACKGROUND_COLOR = "backgroundColor";
  private int mPage;
  private int mBackgroundColor;

  public static IntroPageFragment newInstance(int page) {
    IntroPageFragment fragment = new IntroPageFragment();
    Bundle args = new Bundle();
    args.putInt(PAGE, page);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mPage = getArguments().getInt(PAGE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int layoutResId = 0;

    // Only pages 0 to 3 set a layout; any other value leaves layoutResId at 0.
    switch (mPage) {
      case 2:
        layoutResId = R.layout.intro_fragment_layout_1;
        break;
      case 1:
        layoutResId = R.layout.intro_fragment_layout_2;
        break;
      case 0:
        layoutResId = R.layout.intro_fragment_layout_3;
        break;
      case 3:
        layoutResId = R.layout.intro_fragment_layout_4;
        break;
    }

    View view = null;
    // Without an attached activity no view is inflated and null is returned.
    if (getActivity() != null) {
      view = getActivity().getLayoutInflater().inflate(layoutResId, container, false);
      // The root is tagged with its page number as a boxed Integer, so code holding the view can
      // tell which page it shows.
      view.setTag(mPage);
    }
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}

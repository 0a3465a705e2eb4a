/*
 * Shows a bottom sheet that lists the users who liked a post or a moment, and fetches the list
 * page by page. One of the two factory methods stores the target in the arguments, and
 * loadLikeList and loadNextLikePage pick the URL from that. ServerRequest reports back through
 * onRequestStarted, onRequestSuccess and onRequestError, and a string tag in each callback tells
 * the first page apart from later pages. The paging fields currentPage, TOTAL_PAGES and
 * shouldLoadNextPage are shared by the success handler, the scroll listener and the adapter's
 * onLoadMore. A touch listener on the base layout lets the user drag the sheet, and a long enough
 * drag animates it off screen and dismisses it.
 */
package com.garbeza.upca.DialogActivity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout;
import com.garbeza.upca.adapters.FriendRequestAdapter3;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model.response.fans.LikeListResponse;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.helper.ThemedBottomSheetFragment;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.LikeUsersUrls;

import java.util.ArrayList;
import java.util.List;

public class LikeDialogFullScreen extends ThemedBottomSheetFragment
        implements ApiCallback, View.OnTouchListener, FriendRequestAdapter3.LoadMoreCallback {

    @BindView(R.id.fanText)
    TextView fanText;

    @BindView(R.id.base_popup_layout)
    RelativeLayout base_popup_layout;
    @BindView(R.id.likeRecycle)
    RecyclerView likeRecycle;
    private LinearLayoutManager linearLayoutManager;
    FriendRequestAdapter3 adapter;
    /**
     * Stays 0 for a moment dialog, because getInt returns 0 when the "post_id" key is absent; it
     * is ignored then, since momentFileId is checked first.
     */
    int postId;
    /**
     * Non-null only for a moment dialog, and then it selects the moment URLs; for a post dialog
     * getString returns null, so the post URLs are used.
     */
    String momentFileId;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;

    /**
     * Height of the layout when the current gesture began; it is both the threshold base for
     * slide-out and the value restored on release.
     */
    private int defaultViewHeight;
    /**
     * Raw screen Y of the last handled event; each move is measured as the difference from this
     * value.
     */
    private int previousFingerPosition = 0;
    /**
     * The layout's y when the gesture began; slide-out distance is measured from here.
     */
    private int baseLayoutPosition = 0;
    /**
     * Set once a slide-out animation starts, so later move events no longer drag the sheet; it is
     * never reset, because the dialog is dismissed.
     */
    private boolean isClosing = false;
    private boolean isScrollingUp = false;
    private boolean isScrollingDown = false;
    /**
     * Allows the scroll listener to fire a single next-page request; it is set only when a
     * response reports another page and cleared as soon as the request is sent.
     */
    private boolean shouldLoadNextPage;
    /**
     * Next page number to request; it starts at 1 and grows by one only when a response says
     * another page exists.
     */
    private int currentPage = 1;
    /**
     * Incremented in step with currentPage, so the two stay equal and currentPage <= TOTAL_PAGES
     * holds after each response.
     */
    private int TOTAL_PAGES = 1;
    private boolean isLastPage;
    private boolean isLoading = false;
    View rootView ;


    /**
     * Close button in the sheet's layout; it dismisses without animation.
     */
    @OnClick(R.id.fancross)
    public  void fancross() {
        dismiss();
    }


    /**
     * Stores only "post_id", so momentFileId reads back as null and the post URLs are used.
     */
    public static LikeDialogFullScreen newInstanceForPost(int postId) {

        LikeDialogFullScreen fragment = new LikeDialogFullScreen();

        Bundle args = new Bundle();
        args.putInt("post_id", postId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores only "moment_file_id"; a non-null id makes every request use the moment URL.
     */
    public static LikeDialogFullScreen newInstanceForMoment(String momentFileId) {

        LikeDialogFullScreen fragment = new LikeDialogFullScreen();

        Bundle args = new Bundle();
        args.putString("moment_file_id", momentFileId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The superclass result is discarded; the view returned is the one inflated below.
        super.onCreateView(inflater, container, savedInstanceState);

         // Inflates with the activity's inflater rather than the one passed in; rootView is
         // cleared again in onDestroyView.
         rootView = getActivity().getLayoutInflater().inflate(
                R.layout.likecountdialog, container, false);
        ButterKnife.bind(this, rootView);
        // Routes every touch on the base layout to onTouch, which drives the drag-to-dismiss
        // behaviour.
        base_popup_layout.setOnTouchListener(this);

        return rootView;
    }


    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            postId = getArguments().getInt("post_id");
            momentFileId = getArguments().getString("moment_file_id");

            // The first request is sent only when arguments exist; without them the list stays
            // empty and no page is ever fetched.
            loadLikeList(currentPage, postId);
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        likeRecycle.setLayoutManager(linearLayoutManager);
        // The adapter is built over likeList, which is declared further down but initialised with
        // the instance, so it is non-null here.
        adapter = new FriendRequestAdapter3(getContext(),
                likeList, new LikeDialogInjector(LikeDialogFullScreen.this));
        adapter.setCallback(this);
        likeRecycle.setAdapter(adapter);

        // When scrolling changes state with the last adapter row visible and the flag set, the
        // listener fetches currentPage and clears the flag. Example: page 1 reports a next page,
        // so currentPage becomes 2; reaching the bottom requests page 2 once.
        likeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if(linearLayoutManager.findLastVisibleItemPosition()== adapter.getItemCount()-1 && shouldLoadNextPage)
                {
                    loadNextLikePage(currentPage, postId);
                    shouldLoadNextPage = false;

                }
            }
        });
    }



    @Override
    public void onDestroy() {
        // References are dropped here; any response that arrives later would hit a null adapter in
        // the next-page paths.
        linearLayoutManager = null;
        adapter = null;
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onStart() {
        super.onStart();


    }



    @Override
    public void onResume() {
        super.onResume();


        // Back events are consumed on both press and release, but dismissal happens only on the
        // non-down event, so one press dismisses once; when the dialog is not cancelable, back is
        // swallowed.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if(event.getAction()!= KeyEvent.ACTION_DOWN) {

                    if (isCancelable()) {
                        dismiss();
               }
                 }
                // To dismiss the fragment when the back-button is pressed.
                return true;
            }
            // Otherwise, do nothing and use the core framework's handler.
            return false;
        });


    }

    /**
     * Reports true whenever an active network exists, without checking whether it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) AppApplication.getInstance().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int Y = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Captured on each press, so the height restored on release is the height at the
                // start of this gesture.
                defaultViewHeight = base_popup_layout.getHeight();

                previousFingerPosition = Y;
                baseLayoutPosition = (int) base_popup_layout.getY();

                break;

            case MotionEvent.ACTION_UP:
                // On release without a slide-out, the sheet snaps back to y 0 and, after a
                // downward drag, to its original height.
                if (isScrollingUp)
                {
                    base_popup_layout.setY(0);
                    isScrollingUp = false;
                }

                if (isScrollingDown)
                {
                    base_popup_layout.setY(0);
                    base_popup_layout.getLayoutParams().height = defaultViewHeight;
                    base_popup_layout.requestLayout();
                    isScrollingDown = false;
                }

                break;

            case MotionEvent.ACTION_MOVE:

                if (!isClosing)
                {
                    int currentYPosition = (int) base_popup_layout.getY();

                    // Screen Y grows downward, so a smaller current Y means the finger moved up.
                    if (previousFingerPosition > Y) // If scrolling up
                    {
                        if (!isScrollingUp)
                        {
                            isScrollingUp = true;
                        }

                        // The sheet was shortened by an earlier downward drag; Y minus previous is
                        // negative, so subtracting it grows the height back. Example: previous 500
                        // and Y 480 give a delta of -20, so the height gains 20.
                        if (base_popup_layout.getHeight() < defaultViewHeight)
                        {
                            base_popup_layout.getLayoutParams().height = base_popup_layout.getHeight() - (Y - previousFingerPosition);
                            base_popup_layout.requestLayout();
                        }

                        else
                        {
                            // Slides out once the sheet has risen more than a quarter of its
                            // height. Example: height 800, start y 0 and current y -210, so 210 >
                            // 200 and it slides out.
                            if ((baseLayoutPosition - currentYPosition) > defaultViewHeight / 4)
                            {
                                slideOutUp(currentYPosition);
                                return true;
                            }

                        }
                        // Moves the sheet up by the finger's movement, because the delta is
                        // negative here.
                        base_popup_layout.setY(base_popup_layout.getY() + (Y - previousFingerPosition));
                    }
                    else // If scrolling down
                    {
                        if (!isScrollingDown)
                        {
                            isScrollingDown = true;
                        }

                        // Downward slide-out needs half the height. Example: height 800, so the
                        // sheet must have moved more than 400 px.
                        if (Math.abs(baseLayoutPosition - currentYPosition) > defaultViewHeight / 2)
                        {
                            slideOutDown(currentYPosition);
                            return true;
                        }

                        // Shifting y down while shrinking the height by the same delta keeps the
                        // bottom edge in place. Example: Y 520 and previous 500 move y by +20 and
                        // cut the height by 20.
                        base_popup_layout.setY(base_popup_layout.getY() + (Y - previousFingerPosition));
                        base_popup_layout.getLayoutParams().height = base_popup_layout.getHeight() - (Y - previousFingerPosition);
                        base_popup_layout.requestLayout();
                    }

                    // Only updated after a handled move; the slide-out branches return before
                    // reaching here.
                    previousFingerPosition = Y;
                }

                break;
        }

        return true;
    }

    /**
     * Animates y from the current position to minus the layout height, which puts the sheet fully
     * above the top edge, over 300 ms, then dismisses.
     */
    public void slideOutUp(int currentYPosition) {
        isClosing = true;

        ObjectAnimator animator = ObjectAnimator.ofFloat(base_popup_layout, "y", currentYPosition, -base_popup_layout.getHeight());
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener()
        {
            public void onAnimationStart(Animator animation) {}
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation)
            {
                 dismiss();
            }

            public void onAnimationCancel(Animator animation) {}
        });

        animator.start();
    }

    /**
     * The end value is the screen height plus the layout height, so the sheet ends wholly below
     * the bottom edge before dismiss runs.
     */
    public void slideOutDown(int currentYPosition) {
        isClosing = true;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int  height = size.y;

        ObjectAnimator animator = ObjectAnimator.ofFloat(base_popup_layout, "y", currentYPosition, height + base_popup_layout.getHeight());
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener()
        {
            public void onAnimationStart(Animator animation) {}
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation)
            {
                dismiss();
            }

            public void onAnimationCancel(Animator animation) {}
        });

        animator.start();
    }

    List<LikeListResponse.FanCount> likeList = new ArrayList<>();


    /**
     * A moment id takes precedence, and then the postId parameter is unused; the
     * "like_count_friend_list" tag routes the reply to the first-page handling that replaces the
     * list.
     */
    @SuppressLint("NewApi")
    void loadLikeList(int pageNo, int postId) {
        String url;

        if (momentFileId != null) {
            url = LikeUsersUrls.momentLikeUsersUrl(pageNo, momentFileId);
        } else {
            url = LikeUsersUrls.postLikeUsersUrl(pageNo, postId);
        }

        new ServerRequest(getContext(), Request.Method.GET, url,
                "like_count_friend_list", this, RequestHelper.getHeaders());
    }

    /**
     * Builds the same URL as the first load but sends the "LIKE_NEXT_COUNT_FRIEND_LIST" tag, so
     * the reply is appended rather than replacing the list.
     */
    @SuppressLint("NewApi")
    void loadNextLikePage(int pageNo, int postId) {
        String url ;

        if (momentFileId != null) {
            url = LikeUsersUrls.momentLikeUsersUrl(pageNo, momentFileId);
        } else {
            url = LikeUsersUrls.postLikeUsersUrl(pageNo, postId);
        }

        new ServerRequest(getContext(), Request.Method.GET, url,
                "LIKE_NEXT_COUNT_FRIEND_LIST", this, RequestHelper.getHeaders());
    }

    @Override
    public void onRequestStarted(String tag) {

        // Only the first page shows the shimmer; later pages rely on the adapter's loading footer.
        switch (tag) {
            case "like_count_friend_list":
                 shimmer_view_container.setVisibility(View.VISIBLE);
                 likeRecycle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {

        // Both tags are cast to LikeListResponse before the tag is checked.
        LikeListResponse response = (LikeListResponse) result;

        switch (tag) {
            case "like_count_friend_list":

                // Skips all UI work when the fragment is no longer attached to an activity.
                if (getActivity() != null && getContext() != null) {

                              if (response != null) {

                                  // Example: a count of 12 shows "12 Likes"; a null or zero count
                                  // shows just "Likes".
                                  if (response.getLikeCount() != null && response.getLikeCount() > 0) {

                                      fanText.setText(response.getLikeCount() + " Likes");
                                  }
                                  else {

                                      fanText.setText( "Likes");
                                  }

                                 if (response.getLikes() != null) {

                                     // Clearing first makes a repeated first-page load replace the
                                     // rows instead of duplicating them.
                                     if (adapter!=null) {
                                          adapter.clearItems();
                                     }


                                    if (response.getLikes() != null) {

                                            adapter.addAll(response.getLikes());
                                      }

                                     // A footer row is added here; if the response has no next
                                     // page, removeLastItem below takes that footer off again.
                                     if (currentPage <= TOTAL_PAGES) {

                                          adapter.addLoadingFooter();

                                     } else {

                                            isLastPage = true;
                                      }

                                     // Example: page 1 reports a next page, so currentPage and
                                     // TOTAL_PAGES both become 2, and page 2 is what the scroll
                                     // listener or onLoadMore requests next.
                                     if (response.hasNextPage()) {

                                         shouldLoadNextPage = true;
                                         TOTAL_PAGES = TOTAL_PAGES + 1;
                                         currentPage = currentPage + 1;

                                     } else {

                                           shouldLoadNextPage = false;

                                           adapter.removeLastItem();
                                     }

                                           shimmer_view_container.setVisibility(View.GONE);
                                           likeRecycle.setVisibility(View.VISIBLE);


                                   }

                                    else {

                                        // With no likes list the shimmer hides but the recycler
                                        // stays GONE, as onRequestStarted left it.
                                        shimmer_view_container.setVisibility(View.GONE);
                                    }


                              }
                             else {

                                shimmer_view_container.setVisibility(View.GONE);
                                 Toast.makeText(getContext(), "Something Went Wrong...!", Toast.LENGTH_SHORT).show();
                            }
                }



                break;


            case "LIKE_NEXT_COUNT_FRIEND_LIST":

                if (getActivity() != null && getContext() != null) {

                 if (response != null) {
                     if (response.getLikes() != null) {

                         // Removes the footer added by the previous response before appending, so
                         // the footer stays the last row.
                         adapter.removeLastItem();

                         if (response.getLikes() != null) {

                             adapter.addAll(response.getLikes());
                         }

                         if (currentPage <= TOTAL_PAGES) {

                             adapter.addLoadingFooter();

                         } else {

                             isLastPage = true;
                         }

                         if (response.hasNextPage()) {

                             shouldLoadNextPage = true;
                             TOTAL_PAGES = TOTAL_PAGES + 1;
                             currentPage = currentPage + 1;


                         } else {
                             shouldLoadNextPage = false;


                             adapter.removeLastItem();
                         }


                     }

                 } else {

                     // A null response only toasts; with a null likes list nothing changes and the
                     // old footer stays in place.
                     Toast.makeText(getContext(), "Something Went Wrong...!", Toast.LENGTH_SHORT).show();
                 }

                }

                break;



        }

    }




    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        // No callback here resets shouldLoadNextPage, so after an error only onLoadMore can
        // request the page again.
        switch (tag) {
            case "like_count_friend_list":

                if (getActivity() != null && getContext() != null) {

                // In Volley NoConnectionError extends NetworkError, so it must be tested before
                // NetworkError to get the "Timeout Error" text.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();

                }
                else if (error instanceof ServerError) {
                    Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();

                } else if (error instanceof NetworkError) {
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();

                }  else if (error instanceof ParseError) {
                    Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();

                }

                // After a first-page failure the shimmer hides while the recycler stays GONE,
                // leaving only the title and close button.
                shimmer_view_container.setVisibility(View.GONE);
                }

                break;


            case "LIKE_NEXT_COUNT_FRIEND_LIST":

                if (getActivity() != null && getContext() != null) {

                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();

                    }
                    else if (error instanceof ServerError) {
                        Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();

                    } else if (error instanceof NetworkError) {
                        Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();

                    }  else if (error instanceof ParseError) {
                        Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();

                    }

                    // The adapter shows a retry row; error.toString() is the fallback text used
                    // only when the fragment is detached.
                    adapter.showRetry(true, getErrorMessage(error.toString()));

                }

                break;



        }
    }



    /**
     * While attached, it returns the unknown-error string, or the no-internet string when no
     * active network exists; errorMsg comes back unchanged only when detached.
     */
    private String getErrorMessage(String errorMsg) {
        String error = errorMsg;
        if (getActivity() != null && isAdded()) {
            error = getResources().getString(R.string.error_msg_unknown);
            if (!isNetworkAvailable()) {
                error = getResources().getString(
                        R.string.error_msg_no_internet);
            }
        }
        return error;
    }

    @Override
    public void onLoadMore() {
        loadNextLikePage(currentPage, postId);
    }
}

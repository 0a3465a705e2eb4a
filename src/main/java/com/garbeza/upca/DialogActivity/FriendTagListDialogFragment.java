/*
 * Shows, in a full-screen dialog, the paged list of users tagged in one post, and lets the user
 * drag the panel up or down to dismiss it. The post id comes in through newInstance's arguments,
 * and onActivityCreated reads it and requests the first page. Each success callback appends rows
 * to the adapter. When the server reports another page, it advances currentPage and arms
 * shouldLoadNextPage, and the scroll listener then fires the next request once the last row is
 * visible. Errors and connection notices become a retry row in the adapter. onTouch moves and
 * resizes baseLayout and hands off to the two slide animations, which both end in dismiss.
 */
package com.garbeza.upca.DialogActivity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.TaggedUserFriendTagAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.EventPublisher;
import com.garbeza.upca.events.RefreshEvent2;
import com.garbeza.upca.extras.SpacingItemDecoration;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ContextListener;
import com.garbeza.upca.models.response.taguser.TagUserListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TaggedUsersUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

/**
 * Acts as its own request callback, as the touch listener for the panel, as the adapter's action
 * listener and as the context listener that supplies the connection message.
 */
public class FriendTagListDialogFragment extends DialogFragment implements ApiCallback, View.OnTouchListener, TaggedUserFriendTagAdapter.OnItemActionListener, ContextListener {

    @BindView(R.id.base_popup_layout)
    LinearLayout baseLayout;
    @BindView(R.id.taguserlistRecycle)
    RecyclerView taguserlistRecycle;
    /**
     * Created in onCreateView and set to null in onDestroy; onRequestSuccess checks adapter for
     * null so it can drop late responses.
     */
    TaggedUserFriendTagAdapter adapter;
    LinearLayoutManager layoutManager;
    View rootView;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    private String postId;
    /**
     * isLoading becomes true once a next page has been requested. From then on it keeps
     * onRequestStarted from showing the full progress bar and makes onRequestSuccess remove the
     * loading footer. shouldLoadNextPage is armed by a response that has a next page and is used
     * up by the scroll listener. The two scrolling flags record the drag direction until
     * ACTION_UP, and isClosing blocks drag moves once a dismiss animation starts.
     */
    private boolean isLoading, shouldLoadNextPage, isLastPage, isScrollingUp, isScrollingDown, isRetryShow, isClosing;
    /**
     * Drag state captured on ACTION_DOWN: the finger's raw Y, the panel's Y and the panel's
     * height, which the move thresholds and the ACTION_UP restore rely on.
     */
    private int previousFingerPosition = 0;
    private int baseLayoutPosition = 0;
    private int defaultViewHeight;
    /**
     * currentPage is the page the next loadFriendTags call asks for; both counters start at 1 and
     * each rises by one on every response that has a next page.
     */
    private Integer currentPage = 1, TOTAL_PAGES = 1;

    List<TagUserListResponse.FriendListResponse> friendList=new ArrayList<>();

    /**
     * Stores the post id under "postId", the key onActivityCreated reads; if no arguments are set,
     * no request is ever made.
     */
    public static FriendTagListDialogFragment newInstance(String postId){
        FriendTagListDialogFragment f = new FriendTagListDialogFragment();
        Bundle args = new Bundle();
        args.putString("postId", postId);
        f.setArguments(args);
        return f;
    }
    private void initRecyclerView() {
        // Tapping an item closes the dialog; the null checks only skip that dismiss.
        adapter = new TaggedUserFriendTagAdapter(getContext(), friendList, item -> {
            if (friendList == null || item == null) return;
            FriendTagListDialogFragment.this.dismiss();
        });
        layoutManager = new LinearLayoutManager(getContext());
        taguserlistRecycle.setLayoutManager(layoutManager);
        taguserlistRecycle.setItemAnimator(new DefaultItemAnimator());
        // requireNonNull throws if the fragment has no context, so this must run while attached,
        // as it does from onCreateView.
        taguserlistRecycle.addItemDecoration(new SpacingItemDecoration(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL, 16));
        taguserlistRecycle.setAdapter(adapter);
        adapter.setOnItemActionListener(this);
    }

    /**
     * @return network status
     * */
    private boolean isNetworkAvailable() {
        // Returns true whenever the system reports any active network; it does not check whether
        // that network is connected.
        ConnectivityManager connMgr = (ConnectivityManager) AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Animates the panel's y from toY to minus its own height, so it ends fully above the top
     * edge, over 300 ms, and dismisses when the animation ends. Setting isClosing first makes
     * onTouch ignore further moves. Example: with toY -320 and a 1200-pixel panel, it slides from
     * -320 to -1200.
     */
    public void slideUpAndDismiss(int toY){
        isClosing = true;
        final ObjectAnimator popUpAnimator = ObjectAnimator.ofFloat(baseLayout, "y", toY, -baseLayout.getHeight());
        popUpAnimator.setDuration(300);
        popUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                FriendTagListDialogFragment.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        popUpAnimator.start();
    }

    @OnClick(R.id.fancross)
    public void fancross(){
        EventPublisher.post(new RefreshEvent2(true));
        dismiss();
    }

    public void loadFriendTags(){
        // The URL carries currentPage, so the request is for whatever page the last response left.
        // The tag must match the case labels in the three callbacks, or they fall to default and
        // ignore the result.
        String url=TaggedUsersUrls.taggedUsersUrl(currentPage, postId);
        new ServerRequest(getContext(), Request.Method.GET, url, "TAG_USER_FRIEND_LIST",
                this, RequestHelper.getHeaders());
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has built the adapter and bound the views, so the callbacks find
        // them in place.
        if (getArguments() != null) {
            postId = getArguments().getString("postId");
            loadFriendTags();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the theme changes.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the activity's inflater, and requireNonNull throws when there is no activity.
        // Binding must come before initRecyclerView, which uses the bound RecyclerView.
        rootView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.activity_friend_tag_list_popup, container, false);
        ButterKnife.bind(this, rootView);

        initRecyclerView();

        taguserlistRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: with 20 adapter items, totalItemCount is 19, so the next page is
                // requested once position 19 is visible. Clearing the flag right after the call
                // stops later scroll-state changes from requesting the same page before its
                // response arrives.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = adapter.getItemCount() - 1;
                if (lastVisibleItemPosition == totalItemCount) {
                    if (shouldLoadNextPage) {
                        loadFriendTags();
                        shouldLoadNextPage = false;
                    }
                }
            }
        });

        baseLayout.setOnTouchListener(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Setting these to null lets onRequestSuccess spot a response that arrives after
        // destruction and return early.
        layoutManager = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventPublisher.post(new RefreshEvent2(true));
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the dialog window to MATCH_PARENT in both directions each time the dialog
            // starts.
            dialog.getWindow().setLayout(width, height);
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw Y is relative to the screen, so moving the panel itself does not shift the reference
        // the per-move deltas are measured against.
        int currentYPosition = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                defaultViewHeight = baseLayout.getHeight();
                previousFingerPosition = currentYPosition;
                baseLayoutPosition = (int) baseLayout.getY();
                break;

            case MotionEvent.ACTION_UP:

                // On release the panel snaps back to Y 0. After a downward drag its height is also
                // restored to the value captured at ACTION_DOWN.
                if (isScrollingUp) {
                    baseLayout.setY(0);
                    isScrollingUp = false;
                }

                if (isScrollingDown) {
                    baseLayout.setY(0);
                    baseLayout.getLayoutParams().height = defaultViewHeight;
                    baseLayout.requestLayout();
                    isScrollingDown = false;
                }

                break;

            case MotionEvent.ACTION_MOVE:

                // Once a slide animation has started, moves are ignored so they do not fight the
                // animator.
                if (isClosing) {
                    break;
                }

                // This is the panel's Y before the current move is applied; the dismiss thresholds
                // compare it with the Y captured at ACTION_DOWN.
                final int baseLayoutNewYPosition = (int) baseLayout.getY();
                // finger moving up
                if (previousFingerPosition > currentYPosition) {

                    if (!isScrollingUp) {
                        isScrollingUp = true;
                    }

                    // expand baseLayout
                    if (baseLayout.getHeight() < defaultViewHeight) {
                        // Moving up by d pixels makes currentYPosition minus
                        // previousFingerPosition equal -d, so the height grows by d, back toward
                        // the height captured at ACTION_DOWN.
                        baseLayout.getLayoutParams().height = baseLayout.getHeight() - (currentYPosition -
                                previousFingerPosition);
                        baseLayout.requestLayout();

                    } else {
                        // At full height, the panel dismisses after rising more than a quarter of
                        // that height from where the touch began. Example: height 1200, start Y 0
                        // and current Y -320 give 320 > 300, so it slides up from -320.
                        if (baseLayoutPosition - baseLayoutNewYPosition > defaultViewHeight / 4) {
                            slideUpAndDismiss(baseLayoutNewYPosition);
                            return true;
                        }
                    }
                    // Shifts the panel by the same negative delta, so it follows the finger
                    // upward.
                    baseLayout.setY(baseLayout.getY() + (currentYPosition - previousFingerPosition));

                    // finger moving down
                } else {

                    // A move with no vertical change also lands in this branch; its zero delta
                    // leaves position and height unchanged.
                    if (!isScrollingDown) {
                        isScrollingDown = true;
                    }

                    // Dismisses downward once the panel is more than half its starting height away
                    // from where the touch began. Example: height 1200, start Y 0 and current Y
                    // 610 give 610 > 600.
                    if (Math.abs(baseLayoutPosition - baseLayoutNewYPosition) > defaultViewHeight / 2) {
                        slideDownAndDismiss(baseLayoutNewYPosition);
                        return true;
                    }


                    // Moving down by d pixels shifts the panel down by d and shrinks its height by
                    // d, so its bottom edge stays put while the top follows the finger.
                    baseLayout.setY(baseLayout.getY() + (currentYPosition - previousFingerPosition));
                    baseLayout.getLayoutParams().height = baseLayout.getHeight() - (currentYPosition - previousFingerPosition);
                    baseLayout.requestLayout();
                }

                // Deltas are measured per event, so the reference advances after each handled
                // move; the dismiss paths return before reaching this.
                previousFingerPosition = currentYPosition;

                break;
        }

        // Consuming every event keeps the gesture's later MOVE and UP events coming to this
        // listener.
        return true;
    }



    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case "TAG_USER_FRIEND_LIST":
                // Only requests made before isLoading is set show the full progress bar; after
                // that, pages rely on the adapter's loading footer.
                if(!isLoading) {
                    progress_bar.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
    private String getConnectionErrorMessage(Context context) {
        // Applies the same fallback as getErrorMessage but without the timeout case. Returns null
        // when there is no context or the fragment is not added.
        if (context == null || !isAdded()) return null;
        String msg = getResources().getString(R.string.error_msg_unknown);
        if (!isNetworkAvailable()) {
            msg = getResources().getString(R.string.error_msg_no_internet);
        }
        return msg;
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case "TAG_USER_FRIEND_LIST":
                // Returns early without a context, since the toasts and the resources need one.
                if (getActivity() == null || getContext() == null) return;
                // In Volley, NoConnectionError extends NetworkError, so it is caught here first
                // and shown as a timeout. Error types not listed show no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(getContext(),"Timeout Error",Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getContext(),"Authentication Error",Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getContext(),"Server Error",Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getContext(),"Network Error",Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getContext(),"Parser Error",Toast.LENGTH_SHORT).show();
                }

                // The retry row is shown for any error type. currentPage is unchanged, so a retry
                // asks for the same page.
                isRetryShow=true;
                adapter.showRetry(true, getErrorMessage(error));
                if(!isLoading) {
                    progress_bar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Works like slideUpAndDismiss but toward the bottom: the end Y is the display height plus the
     * panel height, so the panel finishes fully off screen. Example: with a 2000-pixel screen and
     * a 1200-pixel panel, it animates from toY to 3200.
     */
    public void slideDownAndDismiss(int toY){
        isClosing = true;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;
        final ObjectAnimator popUpAnimator = ObjectAnimator.ofFloat(baseLayout, "y", toY, screenHeight + baseLayout.getHeight());
        popUpAnimator.setDuration(300);
        popUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                FriendTagListDialogFragment.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        popUpAnimator.start();
    }
    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "TAG_USER_FRIEND_LIST":
                if (getActivity() == null || getContext() == null || adapter == null) return;
                TagUserListResponse res = (TagUserListResponse) response;
                if (res != null) {
                    // Rows are used only for status "1" (case-insensitive) with a non-null list;
                    // any other status adds nothing, though the progress bar is still hidden
                    // below.
                    if (res.getStatus().equalsIgnoreCase("1") && res.getFriendList() != null) {
                        if (isLoading) {
                            // Removes the footer added when this page was requested, before this
                            // page's rows are appended.
                            adapter.removeLoadingFooter();
                        }
                        if(res.getFriendList()!=null) {
                            adapter.addAll(res.getFriendList());
                        }
                        if(res.hasNextPage()) {
                            // Example: the first response with a next page moves currentPage from
                            // 1 to 2 and TOTAL_PAGES from 1 to 2, adds a footer and arms the
                            // scroll trigger for page 2.
                            if (currentPage <= TOTAL_PAGES) {
                                adapter.addLoadingFooter();
                                TOTAL_PAGES++;
                                currentPage += 1;
                                isLoading=true;
                                shouldLoadNextPage = true;
                            } else {
                                isLastPage = true;
                            }
                        }else{
                            // With no next page the scroll trigger stays disarmed, so scrolling
                            // makes no further requests.
                            shouldLoadNextPage = false;
                        }

                    }
                }else{
                    Toast.makeText(getContext(),"Something went wrong...! please try again",Toast.LENGTH_SHORT).show();
                }
                // Reached on every path through this case, including a null response or a
                // non-success status.
                progress_bar.setVisibility(View.GONE);
                break;


            default:
                break;
        }
    }

    @Override
    public void onRetry() {
        // Hides the retry row and requests currentPage again, which an error leaves unchanged.
        adapter.showRetry(false, "");
        loadFriendTags();
    }
    private String getErrorMessage(Throwable throwable) {
        // Picks the retry-row text. It is the no-internet text when no active network is reported,
        // otherwise the timeout text for a TimeoutException, otherwise the unknown-error text.
        // Returns null when not attached.
        if (getActivity() == null || !isAdded()) return null;
        String msg = getResources().getString(R.string.error_msg_unknown);
        if (!isNetworkAvailable()) {
            msg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException) {
            msg = getResources().getString(R.string.error_msg_timeout);
        }
        return msg;
    }

    @Override
    public void attach(Context context) {
        // Shows the retry row with the connection message for the given context; that message is
        // null when the context is null or the fragment is not added.
        adapter.showRetry(true, getConnectionErrorMessage(context));
    }
}

/*
 * Lists a match's officials and lets the user search for a user by phone number or email, showing
 * either result in one RecyclerView through ScorerAdapter. newInstance stores the match id,
 * onCreate reads it back, and onCreateView wires the list, the search button and the host
 * ChangeScorer activity's search field before requesting the officials list. Both server requests
 * answer through the ApiCallback methods, told apart by tag. The officials response fills both
 * displayedOfficials and allOfficials, while a search response replaces only displayedOfficials.
 * Clearing the search field copies allOfficials back, so allOfficials serves as the saved
 * unfiltered list.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.ChangeScorer;
import com.garbeza.upca.adapters.ScorerAdapter;
import com.garbeza.upca.extras.SpacingItemDecoration;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.officials.MatchOfficialsResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.OfficialUrls;
import com.garbeza.upca.urls.SearchUrls2;
import com.garbeza.upca.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeScorerSearchFragment extends CommonFragment implements ApiCallback {

    RecyclerView resultsList;
    View rootView;
    AppCompatButton searchButton;
    TextView noDataText;
    AppCompatEditText searchInput;
    ScorerAdapter resultsAdapter;
    /**
     * Match whose officials are fetched; read from the "match_id" argument in onCreate and left at
     * 0 when the fragment has no arguments.
     */
    int matchId;

    /**
     * Puts matchId in the arguments bundle rather than a field, because arguments survive fragment
     * recreation and onCreate reads them back.
     */
    public static ChangeScorerSearchFragment newInstance(int matchId) {
        ChangeScorerSearchFragment fragment = new ChangeScorerSearchFragment();
        Bundle args = new Bundle();
        args.putInt("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared with ScorerAdapter by reference, so code here clears and refills this same list in
     * place and then notifies the adapter.
     */
    List<MatchOfficialsResponse.Official> displayedOfficials = new ArrayList<>();
    /**
     * Last full officials list from the server, copied back into displayedOfficials when the
     * search field is emptied.
     */
    List<MatchOfficialsResponse.Official> allOfficials = new ArrayList<>();

    /**
     * Shows the empty-state text only when displayedOfficials is empty; noDataText must already be
     * inflated by onCreateView.
     */
    public void updateNoDataVisibility() {
        if (displayedOfficials != null && displayedOfficials.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    /**
     * The response comes back in onRequestSuccess under the "getmatchofflicial" tag, and
     * onRequestStarted shows no progress dialog for it.
     */
    public void fetchOfficials() {
        String url = OfficialUrls.matchOfficialsUrl(matchId);
        new ServerRequest(getContext(), Request.Method.GET, url, "getmatchofflicial", this, RequestHelper.getHeaders(), null);
    }

    public void performSearch() {
        // Accepts non-empty text that either contains "@" or passes FontUtils.isValidPhoneNumber;
        // for example "a@b" is sent, while "abc" only shows the toast and sends no request.
        if (searchInput == null || searchInput.getText().length() <= 0 || !(searchInput.getText().toString().contains("@") || FontUtils.isValidPhoneNumber(searchInput.getText().toString()))) {
            showToast("Please enter valid Phone Number or Email Id");
        } else {
            // The raw field text goes into the search URL, and the request's tag drives both the
            // progress dialog and the result handling below.
            String url = SearchUrls2.searchUrl(searchInput.getText().toString());
            new ServerRequest(this.getContext(), Request.Method.GET, url, "search_user_query_tag", this, RequestHelper.getHeaders());
        }
    }

    /**
     * Only afterTextChanged acts: once the field is fully cleared, the search results are replaced
     * by the saved officials list.
     */
    public void setupSearchWatcher() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When user changed the Text
                if (searchInput != null && searchInput.getText().length() == 0) {
                    // If no officials were loaded, displayedOfficials keeps what it held, but the
                    // empty-state text is still re-evaluated.
                    if (allOfficials != null && allOfficials.size() > 0) {
                        displayedOfficials.clear();
                        displayedOfficials.addAll(allOfficials);
                        if (resultsAdapter != null) resultsAdapter.notifyDataSetChanged();
                    }
                    updateNoDataVisibility();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getInt("match_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.changescorernew, container, false);
        searchButton = rootView.findViewById(R.id.searchs);
        noDataText = rootView.findViewById(R.id.nodata_found);
        resultsList = rootView.findViewById(R.id.recyclerView);
        // The adapter is bound to displayedOfficials itself, so later in-place edits show up after
        // notifyDataSetChanged.
        resultsAdapter = new ScorerAdapter(getActivity(), displayedOfficials, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        resultsList.setLayoutManager(layoutManager);
        resultsList.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL, 45));
        resultsList.setItemAnimator(new DefaultItemAnimator());
        resultsList.setAdapter(resultsAdapter);

        searchButton.setOnClickListener(view -> {
            performSearch();
        });

        // The search field belongs to the host activity, so this cast requires a ChangeScorer
        // host; any other activity throws ClassCastException.
        searchInput = ((ChangeScorer) getActivity()).searchField;
        // The keyboard's search action runs the same validation and request as the button; other
        // actions return false so their default handling continues.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });


        // The watcher is added only after searchInput is assigned because it dereferences that
        // field; the officials fetch starts last, once the adapter exists to be notified.
        setupSearchWatcher();
        fetchOfficials();

        return rootView;
    }

    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase("search_user_query_tag")) {
            showDefaultProgressDialog();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Stops when the fragment is detached, since every toast below needs the activity.
        if (getActivity() == null) {
            return;
        }

        // Errors from the officials fetch are not reported; search errors dismiss the dialog and
        // pick a toast by error type.
        if (tag.equalsIgnoreCase("search_user_query_tag")) {
            dismissProgressDialog();
            // NoConnectionError is tested here and reported as a timeout; because Volley's
            // NoConnectionError extends NetworkError, the NetworkError branch below only sees
            // other network failures.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(getActivity(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getActivity(), "Authentication Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof ServerError) {
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof NetworkError) {
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof ParseError) {
                Toast.makeText(getActivity(), "Parser Error", Toast.LENGTH_SHORT).show();

            }

        }
    }

    /*
     * Handles successful responses of the officials list and the user search
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Fills displayedOfficials from the response and copies it into allOfficials, which
        // becomes the list restored when the search field is emptied.
        if (tag.equalsIgnoreCase("getmatchofflicial")) {
            MatchOfficialsResponse matchOfficialsResponse = (MatchOfficialsResponse) response;
            if (matchOfficialsResponse != null) {
                if (displayedOfficials.size() != 0) {
                    displayedOfficials.clear();
                    allOfficials.clear();
                }
                displayedOfficials.addAll(matchOfficialsResponse.getOfficials());
                allOfficials.addAll(displayedOfficials);
                if (resultsAdapter != null && displayedOfficials != null) {
                    resultsAdapter.notifyDataSetChanged();
                }


            }
        }
        // A search response replaces only displayedOfficials and leaves allOfficials untouched;
        // the progress dialog is dismissed only when the response object is non-null.
        if (tag.equalsIgnoreCase("search_user_query_tag")) {
            MatchOfficialsResponse matchOfficialsResponse = (MatchOfficialsResponse) response;
            if (matchOfficialsResponse != null) {
                dismissProgressDialog();
                if (matchOfficialsResponse.getOfficials() != null) {
                    if (displayedOfficials.size() != 0) {
                        displayedOfficials.clear();
                    }
                    displayedOfficials.addAll(matchOfficialsResponse.getOfficials());
                    updateNoDataVisibility();
                    if (resultsAdapter != null && displayedOfficials != null) {
                        resultsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With a null officials list the previous rows stay and only the empty-state
                    // text is refreshed.
                    updateNoDataVisibility();
                }
            }
        }

    }

}

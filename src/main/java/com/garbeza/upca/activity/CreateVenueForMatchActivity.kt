/*
 * Lets the user pick exactly one venue for a match, either from a paged list of saved venues or
 * from a search by name, and then posts the chosen venue on the EventBus and closes. onCreate
 * reads an optional preselected venue from the intent. It then sets up both RecyclerViews and the
 * search box, and requests page 1 of the saved list. Both lists share numberOfVenueSelected, item
 * and venueSearchId. These keep the selection to one venue and let each list mark the chosen id
 * again whenever new rows arrive. Server replies come back through the ApiCallback methods, which
 * branch on the request tag to update the matching list, paging flags and progress views. Typing
 * two or more characters hides the saved list, shows the search list and starts a delayed search.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.DialogActivity.VenueBottomSheetDialog
import com.garbeza.upca.FlexboxLayout.ChipDeleteConfig
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.VenueSearchAdapter2
import com.garbeza.upca.adapters.VenueSelectAdapter
import com.garbeza.upca.events.VenueSelectedEvent2
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.Tracker
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.model.response.venue.VenueActionResponse
import com.garbeza.upca.model.response.venue.VenueListResponse
import com.garbeza.upca.model.response.venue.VenueListResponse.VenueListData.Venue
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.VenueUrls
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class CreateVenueForMatchActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    Tracker, ApiCallback, View.OnClickListener {

    /**
     * Adapter for the saved-venue list. onDestroy sets it to null, so every use in this class goes
     * through ?.
     */
    var createVenueListAdapterForMatch: VenueSelectAdapter? = null
    /**
     * Adapter for the search results. Some reads use !!, so the text watcher and the search
     * success path need it to be set.
     */
    var venueSearchListAdapterForMatch: VenueSearchAdapter2? = null
    /**
     * Becomes true when a saved-venue page reports a next page. The scroll listener clears it as
     * soon as it requests that page, so a burst of scroll events sends only one request.
     */
    var shouldLoadNextPage = false
    /**
     * Shared by both lists. It becomes true after any page that has a next page and a loading
     * footer. It then controls footer removal, whether the progress dialog appears, and whether a
     * failed saved page is retried.
     */
    private var isLoading = false
    private var isLastPage = false
    /**
     * Set by onRefresh. While it is true, saved-list loads show no progress dialog, and a
     * successful load with isLoading false clears the list before adding rows.
     */
    private var isRefresh = false
    /**
     * Search-list counterpart of shouldLoadNextPage. It is set from the search response's next
     * field and cleared once the next search page is requested.
     */
    var searchshouldLoadNextPage = false
    private var itemList: MutableList<Venue> = ArrayList()
    private val deleteableConfig = ChipDeleteConfig()
    private var venuesavedId: ArrayList<Int> = ArrayList()
    /**
     * Ids of the selected venue, whichever list it was picked from. A click adds an id only when
     * numberOfVenueSelected is 0, so clicks add at most one entry. The list is handed to
     * selectVenues each time a page loads, so newly added rows show the selection.
     */
    var venueSearchId: ArrayList<Int> = ArrayList()


    /**
     * The venue that postSelectedVenue sends. It is set on every selection but left as it is when
     * the venue is deselected.
     */
    var item: Venue? = null
    /**
     * Holds 0 or 1. It is the single check both click handlers use to refuse a second selection.
     */
    var numberOfVenueSelected = 0
    /**
     * Shared with VenueSelectAdapter and keyed by adapter position. A position never put reads as
     * false, meaning not selected.
     */
    var sparseBooleanArray = SparseBooleanArray()
    private var page = 1
    /**
     * Saved-list page last requested. The scroll listener raises it by one, and a failed load
     * lowers it again so the same page is retried.
     */
    var currentPage = 1
    /**
     * The two scroll listeners share this field and lastVisibleItem, overwriting them on every
     * scroll event.
     */
    var totalItemCount = 0
    var lastVisibleItem = 0
    /**
     * A next page is requested once the last visible row is within this many rows of the end. For
     * example, with 20 rows and row 15 visible, 20 <= 15 + 5, so the load fires.
     */
    var visibleThreshold = 5
    /**
     * Page number of the current search. The text watcher resets it to 1 and the search scroll
     * listener increments it.
     */
    var searchpage = 1
    /**
     * Created on first use and then reused, so each tap shows the same dialog instance.
     */
    private var addPhotoBottomDialogFragment: VenueBottomSheetDialog? = null
    /**
     * Debounce timer. A cancelled java.util.Timer cannot take new tasks, so afterTextChanged
     * builds a fresh one before each schedule.
     */
    var timer = Timer()
    private var tournament: TournamentResponse.TournamentDetails? = null
    /**
     * Optional preselected venue passed in by the caller.
     */
    private var venueItem: Venue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the screen opens, even though it contains a search
        // field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_create_venue_for_match)


        // Pull-to-refresh calls onRefresh, which reloads page 1 of the saved list.
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)
            ?.setOnRefreshListener(this)

        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )



        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_tab))
        if (supportActionBar != null) {
            supportActionBar?.elevation = 15f
            supportActionBar?.title = "Add Venues"
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
        // The navigation icon closes the screen without posting any venue.
        findViewById<Toolbar>(ViewIds.toolbar_tab)?.navigationIcon = ContextCompat.getDrawable(this, R.drawable.backpress_icon)
        findViewById<Toolbar>(ViewIds.toolbar_tab)?.setNavigationOnClickListener (object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        if (intent != null) {
            // The as cast throws if the extra holds a different type. The safe as? on the next
            // line yields null instead.
            tournament = intent.getSerializableExtra("tournamentDetails") as TournamentResponse.TournamentDetails?
            venueItem = intent.getSerializableExtra("venueDetail") as? Venue
            // A preselected venue counts as the current selection. Its id goes into venueSearchId
            // so loaded pages mark it, and the Add button shows with a count of 1. The id!! throws
            // if the venue has no id.
            if (venueItem != null) {
                venueSearchId.add(venueItem!!.id!!)
                numberOfVenueSelected = 1
                item = venueItem
                updateSelectionView()
            }
        }


       // Both views route to onClick, which tells them apart by id.
       findViewById<LinearLayout>(ViewIds.venue_assets_layout)?.setOnClickListener(this)
        findViewById<AppCompatButton>(ViewIds.add_button)?.setOnClickListener(this)


        // Order matters. Both adapters and scroll listeners must exist before loadPaginatedVenues,
        // because its success callback adds rows through the adapters.
        setupPlaceholder()
        setupSavedVenueList()
        setupSearchVenueList()
        setupSearchTextWatcher()
        loadPaginatedVenues(1)

    }

    override fun onClick(v: View?) {
        // The Add button posts the current selection, and the venue assets layout opens the bottom
        // sheet.
        if (v?.id == R.id.add_button) {
            postSelectedVenue()
        }
        else if (v?.id == R.id.venue_assets_layout) {
            showAddPhotoBottomSheet()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.removeAllViewsInLayout()
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.removeAllViews()
        findViewById<RecyclerView>(ViewIds.recyclerview_savedVenue)?.layoutManager = null
        createVenueListAdapterForMatch = null
        addPhotoBottomDialogFragment = null
        findViewById<RecyclerView>(ViewIds.searchVenuelistrecyclerview)?.layoutManager = null
        venueSearchListAdapterForMatch = null


    }

    override fun onRefresh() {
        // Resets paging so the next success starts over. isRefresh makes that success clear the
        // list instead of removing a footer, and suppresses the progress dialog while the swipe
        // spinner shows.
        isLoading = false
        isRefresh = true
        page = 1
        currentPage = 1
        loadPaginatedVenues(1)
    }

    private fun postSelectedVenue() {
        // Throws if no venue has ever been chosen. item is set whenever updateSelectionView shows
        // the Add button layout.
        val item = item!!
        EventBus.getDefault().post(
            VenueSelectedEvent2(item)
        )

        // Closing right after posting means the event is the only way the selection leaves this
        // screen.
        finish()
    }

    private fun setupPlaceholder() {

    }

    fun setupSavedVenueList() {
         findViewById<RecyclerView>(ViewIds.recyclerview_savedVenue)?.layoutManager = LinearLayoutManager(this)
        // Selection here is tracked by adapter position in sparseBooleanArray, while the search
        // list tracks it on the Venue object itself.
        createVenueListAdapterForMatch = VenueSelectAdapter(
            this,
            sparseBooleanArray,
            object : VenueSelectAdapter.OnVenueClickListener {
                override fun onVenueClicked(venue: Venue, position: Int) {
                    // Tapping an unselected row selects it only if nothing else is selected;
                    // otherwise a toast refuses. Tapping a selected row deselects it.
                    if (!sparseBooleanArray[position]) {
                        if (numberOfVenueSelected == 0) {
                            item = venue
                            findViewById<LinearLayout>(ViewIds.horizontal_layout)?.visibility = View.VISIBLE
                            sparseBooleanArray.put(position, true)
                            createVenueListAdapterForMatch?.notifyItemChanged(position)
                            numberOfVenueSelected = 1
                            venueSearchId.add(venue.id!!)
                            if (numberOfVenueSelected > 0) {
                                updateSelectionView()
                            }
                        } else {
                            showSuccessToast("Only One venue selected")
                        }
                    } else {
                        // Deselecting clears this position. If the id is in venueSearchId, both
                        // adapters are told to deselect it and the first matching id is removed.
                        sparseBooleanArray.put(position, false)
                        createVenueListAdapterForMatch?.notifyItemChanged(position)
                        numberOfVenueSelected = 0
                        val id = venue.id
                        val idExists = venueSearchId.contains(id)
                        if (idExists) {
                            venueSearchListAdapterForMatch?.deselectVenue(id!!)
                            createVenueListAdapterForMatch?.deselectVenue(id!!)
                            for (i in 0 until venueSearchId.size) {
                                if (venue.id == venueSearchId[i]) {
                                    venueSearchId.removeAt(i)
                                    break
                                }
                            }
                        }

                        if (numberOfVenueSelected == 0) {
                            findViewById<LinearLayout>(ViewIds.horizontal_layout)?.visibility = View.GONE
                            findViewById<RelativeLayout>(ViewIds.add_button_layout)?.visibility = View.GONE
                            findViewById<TextView>(ViewIds.venue_number)?.text = ""
                        }
                    }
                }
            }
        )

        findViewById<RecyclerView>(ViewIds.recyclerview_savedVenue)?.adapter = createVenueListAdapterForMatch


        // This cast relies on the LinearLayoutManager set at the top of this method.
        val linearLayoutManager =
            findViewById<RecyclerView>(ViewIds.recyclerview_savedVenue)?.layoutManager as LinearLayoutManager
        findViewById<RecyclerView>(ViewIds.recyclerview_savedVenue)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // The flag is cleared right after the request, so further scroll events wait
                    // until a successful page sets it true again.
                    if (shouldLoadNextPage) {
                        currentPage += 1
                        loadPaginatedVenues(currentPage)
                        shouldLoadNextPage = false
                    }
                }
            }
        })
    }

    fun setupSearchVenueList() {
          findViewById<RecyclerView>(ViewIds.searchVenuelistrecyclerview)?.layoutManager = LinearLayoutManager(this)
        // Search adapter. It gets no selection array, so selection state lives on each Venue's
        // isSelected field.
        venueSearchListAdapterForMatch = VenueSearchAdapter2(
            this@CreateVenueForMatchActivity,
            object : VenueSearchAdapter2.OnVenueClickListener {
                override fun onVenueClick(venue: Venue?, position: Int) {
                    // venue!! throws if the adapter passes a null venue. The branch logic matches
                    // the saved list: select only when nothing is selected, and otherwise refuse
                    // with a toast.
                    if (!venue!!.isSelected) {
                        if (numberOfVenueSelected == 0) {
                            venue.isSelected = true
                            venueSearchListAdapterForMatch?.notifyItemChanged(position)
                            item = venue
                            numberOfVenueSelected = 1
                            if (numberOfVenueSelected > 0) {
                                updateSelectionView()
                            }
                            venueSearchId.add(venue.id!!)
                        } else {
                            showSuccessToast("Only One venue selected")
                        }
                    } else {
                        // Deselecting clears the flag on the Venue, drops its id from
                        // venueSearchId and tells both adapters to deselect it.
                        venue.isSelected = false
                        createVenueListAdapterForMatch?.notifyItemChanged(position)
                        numberOfVenueSelected = 0
                        val id = venue.id
                        val idExists = venueSearchId.contains(id)
                        if (idExists) {
                            venueSearchListAdapterForMatch?.deselectVenue(id!!)
                            createVenueListAdapterForMatch?.deselectVenue(id!!)
                            for (i in 0 until venueSearchId.size) {
                                if (venue.id == venueSearchId[i]) {
                                    venueSearchId.removeAt(i)
                                    break
                                }
                            }
                        }
                        if (numberOfVenueSelected == 0) {
                            findViewById<LinearLayout>(ViewIds.horizontal_layout)?.visibility = View.GONE
                            findViewById<RelativeLayout>(ViewIds.add_button_layout)?.visibility = View.GONE
                            findViewById<TextView>(ViewIds.venue_number)?.text = ""
                        }
                    }

                }

            }
        )
        findViewById<RecyclerView>(ViewIds.searchVenuelistrecyclerview)?.adapter = venueSearchListAdapterForMatch
        // As above, this cast relies on the layout manager set at the top of this method.
        val linearLayoutManager = findViewById<RecyclerView>(ViewIds.searchVenuelistrecyclerview)?.layoutManager as LinearLayoutManager
        findViewById<RecyclerView>(ViewIds.searchVenuelistrecyclerview)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (searchshouldLoadNextPage) {
                        // The next page searches the field's current text, not the text of the
                        // first search. The !! throws if the search field is missing.
                        var page = searchpage

                        page += 1
                        searchpage = page
                        // Load the next page of search results
                        searchVenues(findViewById<AppCompatEditText>(ViewIds.searchVenue)!!.text.toString(), page)
                        searchshouldLoadNextPage = false
                    }
                }
            }
        })
    }

    fun setupSearchTextWatcher() {
        findViewById<AppCompatEditText>(ViewIds.searchVenue)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke cancels any pending search, so only the last edit within 500 ms
                // reaches the server. For example, if "ab" is followed by "abc" within that time,
                // only "abc" is searched.
                timer.cancel()
                findViewById<TextView>(ViewIds.no_dat_found)?.visibility=View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
                // Text that starts with a space is wiped. setText re-enters this watcher with
                // empty text, which brings the saved list back.
                if (!findViewById<AppCompatEditText>(ViewIds.searchVenue)?.text.toString()
                        .startsWith(" ")
                ) {
                    // Only two or more characters start a search. With one character the pending
                    // search is already cancelled and nothing new is scheduled.
                    if (findViewById<AppCompatEditText>(ViewIds.searchVenue)!!.text.toString().length > 1) {
                        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.visibility = View.GONE
                        findViewById<RecyclerView>(ViewIds.searchVenuelistrecyclerview)?.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.no_dat_found)?.visibility=View.GONE
                        if (venueSearchListAdapterForMatch!!.getItemCount() > 0) {
                            venueSearchListAdapterForMatch?.clearVenues()
                        }
                        // Debounce: search only after 500 ms without further typing
                        searchpage = 1
                        timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // Runs on the Timer's background thread. It reads the field's text
                                // when it fires, not the text from when it was scheduled.
                                searchVenues(findViewById<AppCompatEditText>(ViewIds.searchVenue)!!.text.toString(), searchpage)
                            }
                        }, 500)
                    }
                } else {
                    findViewById<AppCompatEditText>(ViewIds.searchVenue)?.setText("")
                }
                // An empty field brings back the saved list and hides the search results.
                if (findViewById<AppCompatEditText>(ViewIds.searchVenue)!!.text.toString().isEmpty()) {
                    findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.visibility = View.VISIBLE
                    findViewById<RecyclerView>(ViewIds.searchVenuelistrecyclerview)?.visibility = View.GONE
                }
            }

        })
    }


    /**
     * Suppresses lint's API-level check for the Animatable2 callback used below.
     */
    @SuppressLint("NewApi")
    override fun onRequestStarted(tag: String) {

        // The progress dialog shows only for a first saved-list load. During paging the footer
        // shows progress, and during refresh the swipe spinner does.
        if (tag.equals("paginated_venues", ignoreCase = true) && !isLoading && !isRefresh) {
            showProgressDialog("Loading")
        }

        if (tag.equals("search_venue_list", ignoreCase = true)) {
            // runOnUiThread keeps these view changes on the main thread, whatever thread started
            // the search.
            runOnUiThread {
                findViewById<ImageView>(ViewIds.iv_line)?.visibility = View.VISIBLE
                // The cast assumes the line image's background is an AnimatedVectorDrawable.
                // Restarting it from onAnimationEnd makes it loop until the view is hidden.
                val avdLoading =
                    findViewById<ImageView>(ViewIds.iv_line)?.background as AnimatedVectorDrawable
                avdLoading.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        avdLoading.start()
                    }
                })
                avdLoading.start()
            }
        }
        if (tag == "post_venue_details_tag") {
            showProgressDialog("Loading")
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
        // Volley's NoConnectionError is a subclass of NetworkError, so its check has to come
        // before the NetworkError check, or it would be caught there.
        if (tag.equals("paginated_venues", ignoreCase = true)) {
            if (error is TimeoutError) {
                showSuccessToast("Timeout Error")
            } else if (error is NoConnectionError) {
                showSuccessToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showSuccessToast("Authentication Error")
            } else if (error is ServerError) {
                showSuccessToast("Server Error")
            } else if (error is NetworkError) {
                showSuccessToast("Network Error")
            } else if (error is ParseError) {
                showSuccessToast("Parser Error")
            } else {
                showSuccessToast("Something Went Wrong!")
            }
            cancelProgressDialog()
            findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.isRefreshing = false
            // A failed next page is requested again on the next scroll.
            if (isLoading) {
                currentPage -= 1
                shouldLoadNextPage = true
            }
        }
        // A failed search only shows a toast and hides the loading line. searchpage is not rolled
        // back.
        if (tag.equals("search_venue_list", ignoreCase = true)) {
            if (error is TimeoutError) {
                showSuccessToast("Timeout Error")
            } else if (error is NoConnectionError) {
                showSuccessToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showSuccessToast("Authentication Error")
            } else if (error is ServerError) {
                showSuccessToast("Server Error")
            } else if (error is NetworkError) {
                showSuccessToast("Network Error")
            } else if (error is ParseError) {
                showSuccessToast("Parser Error")
            } else {
                showSuccessToast("Something Went Wrong!")
            }
            findViewById<ImageView>(ViewIds.iv_line)?.visibility = View.GONE


        }
        if (tag.equals("post_venue_details_tag", ignoreCase = true)) {


            if (error is TimeoutError) {
                showSuccessToast("Timeout Error")
            } else if (error is NoConnectionError) {
                showSuccessToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showSuccessToast("Authentication Error")
            } else if (error is ServerError) {
                showSuccessToast("Server Error")
            } else if (error is NetworkError) {
                showSuccessToast("Network Error")
            } else if (error is ParseError) {
                showSuccessToast("Parser Error")
            } else {
                showSuccessToast("Something Went Wrong!")
            }
            cancelProgressDialog()
        }
    }

    override fun onRequestSuccess(tag: String, response: Any?) {
        if (tag.equals("paginated_venues", ignoreCase = true)) {
            if (response is VenueListResponse) {
                // Status 1 means venues came back. Status 0 shows the server's message, and both
                // cases stop the swipe spinner.
                if (response.status == 1) {
                    findViewById<TextView>(ViewIds.no_dat_found)?.visibility = View.GONE

                    // A refresh starts the list over. A paging load only removes the footer, so
                    // new rows follow the existing ones.
                    if (!isLoading && isRefresh) {
                        createVenueListAdapterForMatch?.clear()
                        venuesavedId.clear()
                    } else if (isLoading) {
                        createVenueListAdapterForMatch?.removeLoadingFooter()
                    }

                    response.data?.venues?.let {
                        for (venue in it)

                            createVenueListAdapterForMatch?.addVenue(venue)
                    }


                    // Rows just added are marked again if they match the chosen id.
                    if (!(venueSearchId.isEmpty())) {
                        createVenueListAdapterForMatch?.selectVenues(venueSearchId)
                    }


                    // A non-null next means more pages exist. The flags arm the scroll listener,
                    // and a footer row shows until that page arrives.
                    if (response.data?.next != null) {
                        shouldLoadNextPage = true
                        isLoading = true
                        createVenueListAdapterForMatch?.addLoadingFooter()
                    } else {
                        isLastPage = true
                    }


                }
                if (response.status == 0) {
                    showSuccessToast(response.message)
                }

                if (findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.isRefreshing() == true) {
                    findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.setRefreshing(false)
                }


            } else {
                // Any other response type counts as a failure. The footer is dropped so the list
                // does not keep showing a loader.
                showSuccessToast("Something went wrong...!")
                if (isLoading) {
                    createVenueListAdapterForMatch?.removeLoadingFooter()
                }
            }
            cancelProgressDialog()
        }
        if (tag == "search_venue_list") {
            if (response is VenueListResponse) {
                if (response.status == 1) {
                    findViewById<ImageView>(ViewIds.iv_line)?.visibility = View.GONE
                    findViewById<TextView>(ViewIds.no_dat_found)?.visibility = View.GONE

                    // This uses the shared isLoading flag, so a footer is removed whenever either
                    // list left the flag true.
                    if (isLoading) {
                        venueSearchListAdapterForMatch?.removeLoadingFooter()
                    }
                    // The search list is cleared before adding the first page, so later pages
                    // are appended to it.
                    if (searchpage == 1 && venueSearchListAdapterForMatch!!.getItemCount() > 0) {
                        venueSearchListAdapterForMatch?.clearVenues()
                    }
                    // data!! throws on a status-1 reply with no data. An empty venue list shows
                    // the no-data text, even on a later page.
                    val data = response.data!!.venues
                    if (data?.isEmpty() == true) {
                        findViewById<ImageView>(ViewIds.iv_line)?.visibility = View.GONE
                        findViewById<TextView>(ViewIds.no_dat_found)?.visibility = View.VISIBLE

                    } else {
                        for (venue in data!!)

                            venueSearchListAdapterForMatch?.addVenue(venue)
                    }

                    if (!(venueSearchId.isEmpty())) {
                        venueSearchListAdapterForMatch?.selectVenues(venueSearchId)
                    }

                    // Unlike the saved list, this sets the flag false when there is no next page,
                    // so scrolling stops requesting more results.
                    if (response.data!!.next != null) {
                        searchshouldLoadNextPage = true
                        isLoading = true
                        venueSearchListAdapterForMatch?.addLoadingFooter()
                    } else {
                        searchshouldLoadNextPage = false
                    }

                }
                if (response.status == 0) {
                    showSuccessToast(response.message)
                    findViewById<ImageView>(ViewIds.iv_line)?.visibility = View.GONE
                }
                // The loading line is hidden after every VenueListResponse, whatever its status.
                findViewById<ImageView>(ViewIds.iv_line)?.visibility = View.GONE
            } else {
                showSuccessToast("Something went wrong..?")
                if (isLoading) {
                    venueSearchListAdapterForMatch?.removeLoadingFooter()
                }
            }
        }
        if (tag == "post_venue_details_tag") {

            if (response is VenueActionResponse) {
                // Status values here are strings, unlike the integer status of VenueListResponse.
                // Status "1" also closes the screen.
                if (response.status == "1") {
                    showErrorToast(response.message)
                    finish()
                }

                if (response.status == "0") {
                    showSuccessToast(response.message)

                }
                cancelProgressDialog()
            } else {
                showSuccessToast("Something went wrong")
                cancelProgressDialog()
            }
        }
    }

    /**
     * Shows the Add button layout and writes the current count, which is 0 or 1, into the counter
     * text.
     */
    private fun updateSelectionView() {
        findViewById<RelativeLayout>(ViewIds.add_button_layout)?.visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.venue_number)?.text = numberOfVenueSelected.toString()
    }

    fun searchVenues(searchString: String, page: Int) {
        // With no network, nothing happens: no request is made and the loading line is not shown.
        if (isNetworkAvailable(this)) {
            val tagJsonObj = "search_venue_list"
            val url = VenueUrls.venuesByNameUrl(searchString, page)
            // Building the ServerRequest is the whole call; the instance is not kept. The outcome
            // comes back through this activity's ApiCallback methods under the tag
            // "search_venue_list".
            ServerRequest(
                this@CreateVenueForMatchActivity,
                Request.Method.GET,
                url,
                tagJsonObj,
                this,
                RequestHelper.getHeaders()
            )
        }
    }

    fun loadPaginatedVenues(pageNumber: Int) {
        // With no network, only the swipe spinner is stopped; no toast is shown and currentPage is
        // not rolled back.
        if (isNetworkAvailable(this)) {
            val url = VenueUrls.paginatedVenues(pageNumber)
            ServerRequest(
                this@CreateVenueForMatchActivity,
                Request.Method.GET,
                url,
                "paginated_venues",
                this,
                RequestHelper.getHeaders()
            )
        } else {
            findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshVenue)?.isRefreshing = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes an OK result from request code 10 back to this activity's caller, with no data
        // intent.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, null)
        }
        if (requestCode == 1111) {
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == 2) {
                    com.google.android.gms.location.places.ui.PlaceAutocomplete.getStatus(this, data)
                }
            }
        }
    }

    fun showAddPhotoBottomSheet() {
        // Built once and shown again on later taps. The "venue_bottom_sheet_dialog" tag names it
        // in the fragment manager.
        if (addPhotoBottomDialogFragment == null) {
            addPhotoBottomDialogFragment = VenueBottomSheetDialog()
        }
        addPhotoBottomDialogFragment?.show(
            supportFragmentManager, "venue_bottom_sheet_dialog"
        )
    }
}

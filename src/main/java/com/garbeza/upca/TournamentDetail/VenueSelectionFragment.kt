/*
 * Shows a full-screen dialog where the user picks venues for a tournament, either from a paged
 * server list or from a delayed name search, and then posts the chosen ids. The main list, the
 * search list and a horizontal chip list stay in step through shared state: venueSearchId holds
 * the selected ids, venueItem the selected Venue objects and numberOfVenueSelected the count.
 * Every request goes through ServerRequest with this fragment as its ApiCallback, and the tag of
 * each request picks the branch in onRequestStarted, onRequestError and onRequestSuccess. Setup
 * uses requireView, so it runs in onActivityCreated, after onCreateView has returned the layout.
 */
package com.garbeza.upca.TournamentDetail

import android.annotation.SuppressLint
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.DialogActivity.VenueBottomSheetDialog
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.VenueAdapter
import com.garbeza.upca.adapters.VenueListAdapter
import com.garbeza.upca.adapters.VenueListAdapter.OnVenueClickListener
import com.garbeza.upca.adapters.VenueSearchAdapter
import com.garbeza.upca.events.EventBusHelper as AppEventBus
import com.garbeza.upca.events.VenueAddedEvent
import com.garbeza.upca.events.VenueStickyEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.model.response.venue.VenueActionResponse
import com.garbeza.upca.model.response.venue.VenueListResponse
import com.garbeza.upca.model.response.venue.VenueListResponse.VenueListData.Venue
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.VenueUrls
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable
import es.dmoral.toasty.Toasty
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Handles the four button clicks itself and receives the callbacks of every request it sends.
 */
class VenueSelectionFragment : DialogFragment(), View.OnClickListener, ApiCallback {

    /**
     * Adapter of the paged main list; its selection state lives in sparseBooleanArray, keyed by
     * adapter position.
     */
    var createVenueFragmentAdapter: VenueListAdapter? = null
    /**
     * Adapter of the search results; selection there is read from each Venue's isSelected flag
     * instead of a position map.
     */
    var venueSearchListAdapter: VenueSearchAdapter? = null
    /**
     * Chip adapter built over venueItem; it is notified after each change to that list.
     */
    var chipAdapterForTournamentVenue: VenueAdapter? = null
    /**
     * Drives the venue_number text and whether the add button layout and the empty-state label are
     * shown; both click handlers and OnMessageEvent change it.
     */
    var numberOfVenueSelected: Int = 0
    /**
     * Set true by a page reply that reports a next page; the scroll listener clears it as it
     * requests that page, so at most one further page is asked for per reply.
     */
    var shouldLoadNextPage: Boolean = false
    /**
     * Same one-request-per-reply gate as shouldLoadNextPage, for the search list.
     */
    var searchshouldLoadNextPage: Boolean = false
    /**
     * Checked inside the delayed search task; cleared in onDestroy and set again in onStart.
     */
    var canSearch = true
    /**
     * Page of the main list; starts at 1 and is raised by the scroll listener just before each
     * request.
     */
    var currentPage: Int = 1
    /**
     * Delay timer for the search; a cancelled java.util.Timer cannot schedule again, so
     * afterTextChanged creates a new one before each schedule.
     */
    var timer = Timer()
    /**
     * Both scroll listeners overwrite this and lastVisibleItem on every scroll event.
     */
    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0
    /**
     * Next page is requested once the last visible row is within five rows of the end, e.g. 20
     * rows with row 15 visible gives 20 <= 15 + 5.
     */
    val visibleThreshold = 5
    /**
     * Becomes true once a reply adds a loading footer; after that the footer is removed before new
     * rows are appended, and the progress bar is no longer shown for page requests.
     */
    private var isLoading = false
    /**
     * Ids passed in through newInstance; venues with these ids are left out of both the paged and
     * the search results.
     */
    private var venueId = ArrayList<Int>()
    /**
     * Selected Venue objects shown as chips; entries are removed by matching id, first match only.
     */
    val venueItem = mutableListOf<Venue>()
    /**
     * Ids selected in either list, in selection order; it becomes the venues array of the save
     * request, and an empty list blocks saving.
     */
    val venueSearchId = arrayListOf<Int>()
    /**
     * Selected flag per position of the main list, shared with VenueListAdapter.
     */
    var sparseBooleanArray = SparseBooleanArray()
    private var tournament: Tournament? = null
    /**
     * Page of the current search; reset to 1 when a new search fires and raised by the search
     * scroll listener.
     */
    var searchpage: Int = 1

    /**
     * Only inflates and wires the buttons; list and watcher setup waits for onActivityCreated,
     * which can call requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_full_screen_dialog_veune, container, false)
        val closeButton = view.findViewById<View>(R.id.fullscreen_dialog_close) as ImageButton
        val settingButton = view.findViewById<View>(R.id.addVenue) as ImageButton
        val settingCLick = view.findViewById<View>(R.id.addVenueClick) as FrameLayout
        val sarchVenue = view.findViewById<View>(R.id.searchVenue) as AppCompatEditText
        val add = view.findViewById<View>(R.id.add_button) as AppCompatButton
        closeButton.setOnClickListener(this)
        settingCLick.setOnClickListener(this)
        settingButton.setOnClickListener(this)
        add.setOnClickListener(this)
        return view
    }

    /**
     * Reads the arguments, then builds the adapters before the first page request, because the
     * reply adds rows through createVenueFragmentAdapter and would be dropped by its safe calls if
     * it were still null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            tournament = it.getSerializable(ARG_CAUGHT) as? Tournament
            // Only a non-empty list replaces venueId; a missing or empty argument leaves the
            // initial empty list.
            arguments?.getIntegerArrayList(VENUEID)?.let {
                if (it.size > 0) {
                    venueId = arguments!!.getIntegerArrayList(VENUEID)!!
                }
            }
        }
        setupMainVenueList()
        setupHorizontalVenueList()
        setupSearchVenueList()
        setupSearchTextWatcher()
        // First page of the main list is 1; later pages come from the scroll listener.
        loadPaginatedVenues(currentPage)
    }

    /**
     * Horizontal chip list of the currently selected venues.
     */
    private fun setupHorizontalVenueList() {
        val horizontalVenueList: RecyclerView = requireView().findViewById(ViewIds.horizontal_venue)
        horizontalVenueList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        chipAdapterForTournamentVenue = VenueAdapter(requireContext(), venueItem);
        (requireView().findViewById(ViewIds.horizontal_venue) as RecyclerView).adapter = chipAdapterForTournamentVenue


    }

    /**
     * Registers for VenueAddedEvent while started, and lets delayed searches run again.
     */
    override fun onStart() {
        super.onStart()
        AppEventBus.register(this)
        canSearch = true
    }

    /**
     * Unregisters so events posted while the fragment is stopped are not delivered to it.
     */
    override fun onStop() {
        super.onStop()
        AppEventBus.unregister(this)
    }

    /**
     * Runs on the main thread; after 500 ms it turns the added venue into a Venue row, puts it at
     * the top of the main list and marks it selected in both lists and in the chips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(b: VenueAddedEvent) {
        val delayTime = 500
        // The no-argument Handler binds to the current looper, the main one here because of
        // ThreadMode.MAIN.
        Handler().postDelayed({
            val veneue = Venue()
            veneue.id = b.response.venue?.id
            veneue.name = b.response.venue?.name
            veneue.address = b.response.venue?.address
            veneue.image = b.response.venue?.image
            // The new venue goes to position 0 of the main list.
            createVenueFragmentAdapter?.insertItem(0, veneue)
            // Throws if the response carries no venue or no id.
            venueSearchId.add(veneue.id!!)
            // Passes the whole id list, so every selected id is marked again in the main adapter,
            // not only the new one.
            createVenueFragmentAdapter?.selectItems(venueSearchId)
            (requireView().findViewById(ViewIds.findnewloacation) as AppCompatTextView).visibility = View.GONE
            (requireView().findViewById(ViewIds.horizontal_venue_layout) as RelativeLayout).visibility = View.VISIBLE
            if (venueSearchId.size != 0) {
                venueSearchListAdapter?.selectVenues(venueSearchId)
            }
            // The new venue also becomes a chip, and the count goes up as for a click selection.
            venueItem.add(veneue)
            chipAdapterForTournamentVenue?.notifyDataSetChanged()
            numberOfVenueSelected++
            if (numberOfVenueSelected > 0) {
                showAddButtonLayout()
            }
            // scroll the main list back to the newly inserted venue at the top
            Observable.just(requireView().findViewById<RecyclerView>(ViewIds.main_venue))
                    .delay(250, TimeUnit.MILLISECONDS)
                    .filter(AlwaysTruePredicate)
                    .subscribe(ScrollToTopConsumer)

        }, delayTime.toLong())

        // Runs at once, not inside the delayed block: any pending sticky VenueStickyEvent is
        // removed when the add event arrives.
        val sticky = EventBus.getDefault().getStickyEvent(VenueStickyEvent::class.java)
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
    }

    /**
     * Builds the paged main list, its select/deselect click handling and its scroll-driven paging.
     */
    private fun setupMainVenueList() {
        val mainVenueList: RecyclerView = requireView().findViewById(ViewIds.main_venue)
        val linearLayoutManager = LinearLayoutManager(context)
        mainVenueList.layoutManager = linearLayoutManager
        // Each click toggles the selection at that adapter position and updates the ids, the
        // chips, the count and the search list to match.
        createVenueFragmentAdapter = VenueListAdapter(requireContext(), sparseBooleanArray, object : OnVenueClickListener {
            override fun onItemClick(venue: Venue, position: Int) {
                // Selection path: hides the hint, shows the chip row, records the id, mirrors it
                // into the search adapter, shows the add button and adds the chip.
                if (!sparseBooleanArray[position]) { // check selected state.
                    (requireView().findViewById(ViewIds.findnewloacation) as AppCompatTextView).visibility = View.GONE
                    (requireView().findViewById(ViewIds.horizontal_venue_layout) as RelativeLayout).visibility = View.VISIBLE
                    sparseBooleanArray.put(position, true) // put or update value.
                    createVenueFragmentAdapter?.notifyItemChanged(position) // update view at position.
                    numberOfVenueSelected++
                    venueSearchId.add(venue.id!!)
                    // Keeps search results that show the same venue marked as selected.
                    if (venueSearchId.size != 0) {
                        venueSearchListAdapter?.selectVenues(venueSearchId)
                    }
                    if (numberOfVenueSelected > 0) {
                        showAddButtonLayout()
                    }
                    venueItem.add(venue)
                    chipAdapterForTournamentVenue?.notifyDataSetChanged()
                } else {
                    // Deselection path: drops the chip, lowers the count, clears the id in both
                    // adapters and removes it from venueSearchId.
                    if (sparseBooleanArray[position]) { // if selected already.
                        // Removes only the first chip with this id.
                        for (i in venueItem.indices) {
                            if (venueItem[i].id == venue.id) {
                                venueItem.removeAt(i)
                                break
                            }
                        }
                        chipAdapterForTournamentVenue?.notifyDataSetChanged()
                        numberOfVenueSelected--
                        if (venueSearchId.contains(venue.id)) {
                            // Clears the selection by id in both adapters, so a venue picked in
                            // either list is cleared in both.
                            venueSearchListAdapter?.deselectVenue(venue.id!!)
                            createVenueFragmentAdapter?.deselectById(venue.id!!)
                            // Removes the first matching id and stops.
                            for (i in venueSearchId.indices) {
                                if (venue.id == venueSearchId[i]) {
                                    venueSearchId.removeAt(i)
                                    break
                                }
                            }
                        }
                        // At zero the dialog goes back to its empty state: hint shown, chip row
                        // and add button hidden; otherwise only the count text is refreshed.
                        if (numberOfVenueSelected == 0) {
                            (requireView().findViewById(ViewIds.findnewloacation) as AppCompatTextView).visibility = View.VISIBLE
                            (requireView().findViewById(ViewIds.horizontal_venue_layout) as RelativeLayout).visibility = View.GONE
                            (requireView().findViewById(ViewIds.add_button_layout) as RelativeLayout).visibility = View.GONE
                        } else {
                            (requireView().findViewById(ViewIds.venue_number) as TextView).text = numberOfVenueSelected.toString()
                        }
                    } else {
                        showInfoMessage("You cannot edit the venue")
                    }
                }
            }
        })
        (requireView().findViewById(ViewIds.main_venue) as RecyclerView).adapter = createVenueFragmentAdapter
        (requireView().findViewById(ViewIds.main_venue) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: 30 rows loaded and row 26 last visible gives 30 <= 31, so page
                // currentPage + 1 is requested if the last reply reported a next page.
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= lastVisibleItem + visibleThreshold) { // load more venues and increment the page number for further list
                    if (shouldLoadNextPage) {
                        // The page is raised before the request, and the flag is cleared right
                        // after so further scroll events send nothing until the reply arms it
                        // again.
                        currentPage++
                        loadPaginatedVenues(currentPage)
                        shouldLoadNextPage = false
                    }
                }
            }
        })
    }

    /**
     * Shows the add button layout and writes the current count into it.
     */
    private fun showAddButtonLayout() {
        (requireView().findViewById(ViewIds.add_button_layout) as RelativeLayout).visibility = View.VISIBLE
        (requireView().findViewById(ViewIds.venue_number) as TextView).text = numberOfVenueSelected.toString()
    }

    /**
     * NewApi is suppressed for registerAnimationCallback on AnimatedVectorDrawable, which needs
     * API 23.
     */
    @SuppressLint("NewApi")
    override fun onRequestStarted(tag: String?) {
        // The nullable equals extension treats a null tag as matching none of these tags.
        if (tag.equals("paginated_venues", ignoreCase = true)) {
            // The full progress bar is shown only until a loading footer has been added; after
            // that the footer serves as the indicator.
            if (!isLoading) {
                (requireView().findViewById(ViewIds.progress_bar_loading) as View).visibility = View.VISIBLE
            }
        }
        if (tag.equals("search_venue_list", ignoreCase = true)) {
            // Runs the view changes on the main thread; searches are sent from the Timer thread as
            // well as from the scroll listener.
            requireActivity().runOnUiThread {
                (requireView().findViewById(ViewIds.iv_line) as ImageView).visibility = View.VISIBLE
                (requireView().findViewById(ViewIds.iv_line) as ImageView).run {
                    // The background of iv_line must be an AnimatedVectorDrawable, or this cast
                    // throws ClassCastException.
                    val animatedVector = background as AnimatedVectorDrawable
                    // Each search start registers a new looping callback and starts the line
                    // animation.
                    animatedVector.registerAnimationCallback(LoopAnimationCallback(animatedVector))
                    animatedVector.start()
                }
            }

        }
        // Compared exactly and case-sensitively here, unlike the other tags.
        if (tag == "post_venue_details_tag") {
            FontUtils.showProgressDialog(requireContext(), "Adding venue")
        }
    }

    /**
     * All three tags map Volley error types to the same toast texts; a null error falls through to
     * the generic message.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag.equals("paginated_venues", ignoreCase = true)) {
            // TimeoutError and NoConnectionError are tested before NetworkError, since Volley's
            // NoConnectionError is a NetworkError subclass and would otherwise get the network
            // text.
            if (error is TimeoutError || error is NoConnectionError) {
                showErrorMessage("Timeout Error")
            } else if (error is AuthFailureError) {
                showErrorMessage("Authentication Error")
            } else if (error is ServerError) {
                showErrorMessage("Server Error")
            } else if (error is NetworkError) {
                showErrorMessage("Network Error")
            } else if (error is ParseError) {
                showErrorMessage("Parser Error")
            } else {
                showErrorMessage("Something Went Wrong!")
            }
            (requireView().findViewById(ViewIds.progress_bar_loading) as View).visibility = View.GONE
        }
        // A failed search also hides the animated line.
        if (tag.equals("search_venue_list", ignoreCase = true)) {
            if (error is TimeoutError || error is NoConnectionError) {
                showErrorMessage("Timeout Error")
            } else if (error is AuthFailureError) {
                showErrorMessage("Authentication Error")
            } else if (error is ServerError) {
                showErrorMessage("Server Error")
            } else if (error is NetworkError) {
                showErrorMessage("Network Error")
            } else if (error is ParseError) {
                showErrorMessage("Parser Error")
            } else {
                showErrorMessage("Something Went Wrong!")
            }
            (requireView().findViewById(ViewIds.iv_line) as ImageView).visibility = View.GONE
        }
        if (tag.equals("post_venue_details_tag", ignoreCase = true)) {
            if (error is TimeoutError || error is NoConnectionError) {
                showErrorMessage("Timeout Error")
            } else if (error is AuthFailureError) {
                showErrorMessage("Authentication Error")
            } else if (error is ServerError) {
                showErrorMessage("Server Error")
            } else if (error is NetworkError) {
                showErrorMessage("Network Error")
            } else if (error is ParseError) {
                showErrorMessage("Parser Error")
            } else {
                showErrorMessage("Something Went Wrong!")
            }
            // The progress dialog opened in onRequestStarted is closed on every error path for this
            // tag.
            FontUtils.hideProgressDialog(requireContext())
        }
    }

    /**
     * Dispatches replies by tag; a reply of an unexpected type fails the safe cast and is ignored
     * for the paginated and post tags.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag.equals("paginated_venues", ignoreCase = true)) {
            val venuePageResponse = response as? VenueListResponse
            if (venuePageResponse != null) {
                // The safe call skips hiding the progress bar if the view is already gone.
                view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                if (venuePageResponse.status != null) {
                    // Status 1 appends the page; any other status, or a null status, toasts the
                    // server message.
                    if (venuePageResponse.status == 1) {
                        // The old footer is removed first so the footer stays after the new rows.
                        if (isLoading) {
                            createVenueFragmentAdapter?.removeLoadingFooter()
                        }
                        // With exclusions, only venues whose id is not in venueId are added.
                        if (venueId.size > 0) {
                            // With status 1, a reply without data or venues throws here.
                            for (i in 0 until venuePageResponse.data?.venues!!.size) {
                                if (!venueId.contains(venuePageResponse.data?.venues!!.get(i).id)) {
                                    venuePageResponse.data?.venues?.get(i)?.let { createVenueFragmentAdapter?.addItem(it) }
                                }
                            }
                        } else {
                            for (i in 0 until venuePageResponse.data?.venues!!.size) {
                                venuePageResponse.data?.venues?.get(i)?.let { createVenueFragmentAdapter?.addItem(it) }
                            }
                        }
                        // A non-null next arms the scroll listener and puts a loading footer after
                        // the rows.
                        if (venuePageResponse.data?.next != null) {
                            shouldLoadNextPage = true
                            isLoading = true
                            createVenueFragmentAdapter?.addLoadingFooter()
                        }
                    } else {
                        showErrorMessage(venuePageResponse.message)
                    }
                } else {
                    showErrorMessage(venuePageResponse.message)
                }
            }
        }
        // Matched exactly; reads the same VenueListResponse type as the paged list.
        if (tag == "search_venue_list") {
            val venueSearchResponse = response as? VenueListResponse
            if (venueSearchResponse != null) {
                // Throws if the reply's status is null.
                if (venueSearchResponse.status?.equals(1)!!) {
                    (requireView().findViewById(ViewIds.iv_line) as ImageView).visibility = View.GONE
                    (requireView().findViewById(ViewIds.no_dat_found) as TextView).visibility = View.GONE
                    if (isLoading) {
                        venueSearchListAdapter?.removeLoadingFooter()
                    }
                    // With exclusions, results are filtered by venueId, and an empty result leaves
                    // the no-data label hidden.
                    if (venueId.size > 0) {
                        if (venueSearchResponse.data?.venues?.size != 0) {
                            for (i in 0 until venueSearchResponse.data?.venues!!.size) {
                                if (!venueId.contains(venueSearchResponse.data?.venues!!.get(i).id)) {
                                    venueSearchListAdapter?.addVenue(venueSearchResponse.data?.venues!!.get(i))
                                }
                            }
                        }
                    } else if (venueId.size == 0) {
                        // Without exclusions, an empty non-null venue list shows the no-data label
                        // instead of rows.
                        if (venueSearchResponse.data?.venues != null && venueSearchResponse.data?.venues!!.size == 0) {
                            (requireView().findViewById(ViewIds.iv_line) as ImageView).visibility = View.GONE
                            (requireView().findViewById(ViewIds.no_dat_found) as TextView).visibility = View.VISIBLE
                        } else {
                            for (i in 0 until venueSearchResponse.data?.venues!!.size) {
                                venueSearchListAdapter?.addVenue(venueSearchResponse.data?.venues!!.get(i))
                            }
                        }
                    } else {
                        (requireView().findViewById(ViewIds.iv_line) as ImageView).visibility = View.GONE
                        (requireView().findViewById(ViewIds.no_dat_found) as TextView).visibility = View.VISIBLE
                    }
                    // select previously selected item again.
                    if (venueSearchId.size != 0) {
                        // Marks rows already chosen in either list as selected in the fresh
                        // results.
                        venueSearchListAdapter?.selectVenues(venueSearchId)
                    }
                    // Arms or disarms the search scroll listener depending on whether another page
                    // exists.
                    if (venueSearchResponse.data != null) {
                        if (venueSearchResponse.data?.next != null) {
                            searchshouldLoadNextPage = true
                            isLoading = true
                            venueSearchListAdapter?.addLoadingFooter()
                        } else {
                            searchshouldLoadNextPage = false
                        }
                    }
                }
                // Status 0 toasts the server message and stops the line; other statuses besides 0
                // and 1 change nothing.
                if (venueSearchResponse.status?.equals(0)!!) {
                    showErrorMessage(venueSearchResponse.message)
                    (requireView().findViewById(ViewIds.iv_line) as ImageView).visibility = View.GONE
                }
            } else {
                // Reached when the reply is null or not a VenueListResponse.
                showErrorMessage("Something went wrong..?")
                if (isLoading) {
                    venueSearchListAdapter?.removeLoadingFooter()
                }
            }
        }
        // Handles the save reply; the progress dialog from onRequestStarted is closed on every
        // branch.
        if (tag == "post_venue_details_tag") {
            val venueActionResponse = response as? VenueActionResponse
            if (venueActionResponse != null) {
                // Status here is compared as the string "1", unlike the integer status of the list
                // replies.
                if (venueActionResponse.status != null && venueActionResponse.status == "1") {
                    // Toasted before dismiss, while isVisible still holds, so the message is
                    // shown.
                    showSuccessMessage(venueActionResponse.message)
                    // Posts VenueStickyEvent(true) through AppEventBus and then closes the dialog.
                    AppEventBus.post(VenueStickyEvent(true))
                    dismiss()
                }
                if (venueActionResponse.status != null && venueActionResponse.status == "0") {
                    showErrorMessage(venueActionResponse.message)
                }
                // Runs for any non-null reply, including statuses other than "0" and "1".
                FontUtils.hideProgressDialog(requireContext())
            } else {
                showErrorMessage("Something went wrong")
                FontUtils.hideProgressDialog(requireContext())
            }
        }
    }

    /**
     * Saving requires at least one selected id.
     */
    private fun validateVenueSelection(): Boolean {
        if (venueSearchId.size == 0) {
            showInfoMessage("Please Select At least One Venues. ")
            return false
        }
        return true
    }

    /**
     * Without a connection nothing is sent, so none of the callbacks run.
     */
    private fun loadPaginatedVenues(pageNo: Int) {
        if (NetworkUtils.checkInternetConnection(context)) {
            val url = VenueUrls.paginatedVenues(pageNo)
            // The tag given here is what routes the reply to the paginated branches.
            ServerRequest(context, Request.Method.GET, url, "paginated_venues", this, RequestHelper.getHeaders())
        }
    }

    /**
     * Sends the save request only when validation passes.
     */
    private fun saveButtonPressed() {
        if (validateVenueSelection()) {
            postVenueDetails(buildSaveRequestJson())
        }
    }

    /**
     * Example with venues 3 and 7 picked in that order for tournament 12:
     * {"add_new_venue":"false","venues":[3,7],"tournament_id":12}. A null tournament or id throws
     * a NullPointerException, which the JSONException catch does not cover.
     */
    fun buildSaveRequestJson(): String {
        val request = JSONObject()
        try {
            request.put("add_new_venue", "false")
            // The ids keep the order in which they were selected.
            request.put("venues", JSONArray(venueSearchId))
            request.put("tournament_id", tournament?.id!!)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        return request.toString()
    }

    /**
     * The tournament id goes into the URL as well as the body, and a missing id throws here.
     */
    fun postVenueDetails(requestJson: String) {
        val url = VenueUrls.tournamentStoreVenuesUrl(tournament?.id!!)
        ServerRequest(context, Request.Method.POST, url, "post_venue_details_tag", this, RequestHelper.getHeaders(), requestJson)
    }

    /**
     * Builds the search result list; its click handling mirrors the main list but reads and sets
     * venue.isSelected instead of a position map.
     */
    fun setupSearchVenueList() {
        val searchVenueList: RecyclerView = requireView().findViewById(ViewIds.searchVenuelistrecyclerview)
        val linearLayoutManager = LinearLayoutManager(context)
        searchVenueList.layoutManager = linearLayoutManager
        venueSearchListAdapter = VenueSearchAdapter(requireContext(), object : VenueSearchAdapter.OnVenueClickListener {
            override fun onVenueClicked(venue: Venue, position: Int) {
                // Selection path: flags the venue, refreshes its row, raises the count, records
                // the id, mirrors it into the main list and adds a chip.
                if (!venue.isSelected) { // check selected state.
                    (requireView().findViewById(ViewIds.findnewloacation) as AppCompatTextView).visibility = View.GONE
                    (requireView().findViewById(ViewIds.horizontal_venue_layout) as RelativeLayout).visibility = View.VISIBLE
                    venue.isSelected = true // put or update value.
                    venueSearchListAdapter?.notifyItemChanged(position) // update view at position.
                    numberOfVenueSelected++
                    if (numberOfVenueSelected > 0) {
                        showAddButtonLayout()
                    }
                    venueSearchId.add(venue.id!!) // add selected item in an arraylist
                    if (venueSearchId.size != 0) {
                        // Marks the same venue as selected in the main list if it is loaded there.
                        createVenueFragmentAdapter?.selectItems(venueSearchId)
                    }
                    venueItem.add(venue)
                    chipAdapterForTournamentVenue?.notifyDataSetChanged()
                } else {
                    // Deselection path, same steps as in the main list.
                    if (venue.isSelected) { // if selected already.
                        for (i in venueItem.indices) {
                            if (venueItem[i].id == venue.id) {
                                venueItem.removeAt(i)
                                break
                            }
                        }
                        chipAdapterForTournamentVenue?.notifyDataSetChanged()
                        numberOfVenueSelected--
                        if (venueSearchId.contains(venue.id)) {
                            // Clears the selection by id in both adapters.
                            venueSearchListAdapter?.deselectVenue(venue.id!!)
                            createVenueFragmentAdapter?.deselectById(venue.id!!)
                            for (i in venueSearchId.indices) {
                                if (venue.id == venueSearchId[i]) {
                                    venueSearchId.removeAt(i)
                                    break
                                }
                            }
                        }
                        // At zero this path also hides the main list, unlike the main list's own
                        // handler.
                        if (numberOfVenueSelected == 0) {
                            (requireView().findViewById(ViewIds.main_venue) as RecyclerView).visibility = View.GONE
                            (requireView().findViewById(ViewIds.findnewloacation) as AppCompatTextView).visibility = View.VISIBLE
                            (requireView().findViewById(ViewIds.horizontal_venue_layout) as RelativeLayout).visibility = View.GONE
                            (requireView().findViewById(ViewIds.add_button_layout) as RelativeLayout).visibility = View.GONE
                        } else {
                            (requireView().findViewById(ViewIds.venue_number) as TextView).text = numberOfVenueSelected.toString()
                        }
                    } else {
                        showInfoMessage("You cannot edit the venue")
                    }
                }
            }
        })
        (requireView().findViewById(ViewIds.searchVenuelistrecyclerview) as RecyclerView).adapter = venueSearchListAdapter
        (requireView().findViewById(ViewIds.searchVenuelistrecyclerview) as RecyclerView?)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Same threshold test as the main list; the next page reuses whatever text is in
                // the search box at scroll time.
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= lastVisibleItem + visibleThreshold) { // load more venues and increment the page number for further list
                    if (searchshouldLoadNextPage) {
                        // The page is raised before the request, and the flag is cleared so only
                        // one request goes out per reply.
                        searchpage++
                        searchVenues((requireView().findViewById(ViewIds.searchVenue) as AppCompatEditText).text.toString(), searchpage)
                        searchshouldLoadNextPage = false
                    }
                }
            }
        })
    }

    /**
     * Switches between the main list and search results as the text changes and starts a search
     * 500 ms after the last qualifying change.
     */
    fun setupSearchTextWatcher() {
        (requireView().findViewById(ViewIds.searchVenue) as AppCompatEditText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancels any pending search on each change; calling cancel again on a cancelled
                // Timer has no effect.
                timer.cancel()
                (requireView().findViewById(ViewIds.no_dat_found) as TextView).visibility = View.GONE

            }

            override fun afterTextChanged(s: Editable?) {
                // Text starting with a space is cleared by setText(""), which runs this watcher
                // again with empty text.
                val textChecker = (requireView().findViewById(ViewIds.searchVenue) as AppCompatEditText).text.toString().startsWith(" ")
                if (!textChecker) {
                    // Needs more than one character: "ab" schedules a search, "a" does not and
                    // leaves the current list showing.
                    if ((requireView().findViewById(ViewIds.searchVenue) as AppCompatEditText).text.toString().length > 1) {
                        (requireView().findViewById(ViewIds.main_venue) as RecyclerView).visibility = View.GONE
                        (requireView().findViewById(ViewIds.searchVenuelistrecyclerview) as RecyclerView).visibility = View.VISIBLE
                        // Old results are cleared before the new search is scheduled.
                        if (venueSearchListAdapter != null && venueSearchListAdapter!!.itemCount != null && venueSearchListAdapter!!.itemCount!! > 0) {
                            venueSearchListAdapter!!.clear()
                        }
                        // search starts 500 ms after the last change; further typing cancels it
                        timer = Timer()
                        // run executes on the Timer's own thread and reads the box text at firing
                        // time, not the text that scheduled it.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // Skipped once the fragment has been destroyed, so no view lookup
                                // or request happens then.
                                if (canSearch) {
                                    // A new keyword restarts the search from page 1.
                                    searchpage = 1
                                    searchVenues((requireView().findViewById(ViewIds.searchVenue) as AppCompatEditText).text.toString(), 1)
                                }
                            }
                        }, 500)
                    }
                } else {
                    (requireView().findViewById(ViewIds.searchVenue) as AppCompatEditText).setText("")
                }
                // Empty text, including after the leading-space clear, shows the main list again
                // and hides the search results.
                if ((requireView().findViewById(ViewIds.searchVenue) as AppCompatEditText).text.toString().isEmpty()) {
                    (requireView().findViewById(ViewIds.main_venue) as RecyclerView).visibility = View.VISIBLE
                    (requireView().findViewById(ViewIds.searchVenuelistrecyclerview) as RecyclerView).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        })
    }

    /**
     * Offline calls send nothing; the tag routes the reply to the search branches.
     */
    fun searchVenues(keyword: String, pageNo: Int) {
        if (NetworkUtils.checkInternetConnection(context)) {
            val url = VenueUrls.venuesByNameUrl(keyword, pageNo)
            ServerRequest(context, Request.Method.GET, url, "search_venue_list", this, RequestHelper.getHeaders())
        }
    }

    /**
     * Toasts only when the fragment is visible and the message is non-empty. The same applies
     * to the success and info messages.
     */
    fun showErrorMessage(message: String?) {
        // isVisible is false once the dialog is dismissed or hidden, so later messages are
        // dropped.
        if (isVisible) {
            if (message != null && message.isNotEmpty()) {
                Toasty.error(requireContext(), message, Toast.LENGTH_SHORT, true).show()
            }
        }
    }

    fun showSuccessMessage(message: String?) {
        if (isVisible) {
            if (message != null && message.isNotEmpty()) {
                Toasty.success(requireContext(), message, Toast.LENGTH_SHORT, true).show()
            }
        }
    }

    fun showInfoMessage(message: String?) {
        if (isVisible) {
            if (message != null && message.isNotEmpty()) {
                Toasty.info(requireContext(), message, Toast.LENGTH_SHORT, true).show()
            }
        }
    }

    /**
     * Stops any delayed search that fires after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        canSearch = false
    }

    /**
     * Sets the full-screen style here, before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogVenue)
    }

    /**
     * Both add-venue views open the same bottom sheet as a child fragment; the add button saves;
     * the close button dismisses without saving.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fullscreen_dialog_close -> {
                dismiss()
            }
            R.id.addVenueClick -> {
                VenueBottomSheetDialog().show(childFragmentManager, "venue_bottom_sheet_dialog")
            }
            R.id.addVenue -> {
                VenueBottomSheetDialog().show(childFragmentManager, "venue_bottom_sheet_dialog")
            }
            R.id.add_button -> {
                saveButtonPressed()
            }
        }
    }

    /**
     * Argument keys shared by newInstance and onActivityCreated.
     */
    companion object {
        private val ARG_CAUGHT = "tournament"
        private val VENUEID = "VENUEID"
        val TAG = "AddVeuneDialogFragment"

        /**
         * Packs the tournament and the ids to exclude into the arguments; onActivityCreated reads
         * them back.
         */
        fun newInstance(tournament: Tournament?, venueId: ArrayList<Int?>): VenueSelectionFragment {
            val args = Bundle()
            args.putSerializable(ARG_CAUGHT, tournament)
            // A null or empty list is stored as given; onActivityCreated then keeps its own empty
            // venueId.
            args.putIntegerArrayList(VENUEID, venueId)
            val fragment = VenueSelectionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

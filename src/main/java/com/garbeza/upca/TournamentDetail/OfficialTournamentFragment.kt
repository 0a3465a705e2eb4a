/*
 * Shows a tournament's officials in a two-column grid, loading them from the server page by page
 * and posting newly chosen official ids back to it. The tournament comes from the fragment
 * arguments, and onActivityCreated wires the buttons and the grid before fetching page 1. Both
 * server calls report through the ApiCallback methods, which tell them apart by request tag and
 * switch the spinner, the empty layout and the two add buttons. Scrolling near the end fetches the
 * next page only when the previous response named one, and a successful add clears the grid and
 * reloads from page 1. Two EventBus subscriptions, registered in onStart and unregistered in
 * onStop, reset the layout on a clear event and submit the ids carried by an OfficialIdsEvent.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapter.OfficialAdapter
import com.garbeza.upca.api.model.OfficialResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.events.ClearOfficialsEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.event.OfficialIdsEvent
import com.garbeza.upca.fragment.CommonFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OfficialTournamentFragment : CommonFragment(), ApiCallback, View.OnClickListener {
    /**
     * Position of the last row on screen, refreshed on every scroll callback and compared with
     * totalItemCount to decide when to fetch more.
     */
    var lastVisibleItem = 0
    /**
     * How many rows before the end the next page is requested, so data arrives before the user
     * reaches the bottom.
     */
    val visibleThreshold = 5

    /**
     * Page most recently requested; the scroll listener raises it before a fetch and the error
     * handler lowers it again so the same page is retried.
     */
    var pageno = 1
    /**
     * Gate for paging: set only when a response reports a next page, and cleared as soon as that
     * page is requested, so one scroll burst sends one request.
     */
    var shouldLoadNextPage = false
    private var tournament: Tournament? = null
    private var officialAdapter: OfficialAdapter? = null
    /**
     * Ids of every official loaded so far across pages; the adapter gets this same list and the
     * add dialog receives it, and it is emptied before a reload.
     */
    private var officialId = ArrayList<Int>()
    var totalItemCount = 0
    /**
     * True while the adapter holds a loading footer row, so the footer is removed once before new
     * rows are appended.
     */
    private var isLoading = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_official_tournament, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wraps the ids as a JSON array under one key, e.g. ids 4 and 7 give {"officials":[4,7]}; if
     * put throws, the exception is printed and the object is returned without that key.
     */
    private fun buildOfficialsJson(officialIds: ArrayList<Int>): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("officials", JSONArray(officialIds))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * Resets the screen to its empty state when a ClearOfficialsEvent reports a clear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: ClearOfficialsEvent) {
        if (event.isCleared) {
            val orangeRecycleview = view?.findViewById<RecyclerView>(ViewIds.officialRecycleview)
            orangeRecycleview?.visibility = View.GONE
            val freshOfficialAddLayut = view?.findViewById<View>(ViewIds.freshOfficialAddLayut)
            freshOfficialAddLayut?.visibility = View.VISIBLE
            val progress_bar_loading = view?.findViewById<View>(ViewIds.progress_bar_loading)
            progress_bar_loading?.visibility = View.GONE
            val addofficial_btn = view?.findViewById<AppCompatButton>(ViewIds.addofficial_btn)
            addofficial_btn?.visibility = View.GONE
            // The adapter is created in setupRecyclerView during onActivityCreated, which runs
            // before onStart registers this subscriber, so the !! does not see null here.
            val itemCount = officialAdapter!!.itemCount
            if (itemCount == 0) {
                val add_official_click = view?.findViewById<AppCompatButton>(ViewIds.add_official_click)
                add_official_click?.visibility = View.VISIBLE
            }
        }
        // Any stored sticky copy is dropped so later sticky subscribers are not handed the same
        // clear again.
        val stickyEvent = EventBus.getDefault()
            .getStickyEvent(ClearOfficialsEvent::class.java)
        if (stickyEvent != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * As a sticky subscriber this also receives an OfficialIdsEvent that was posted before
     * registration in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OfficialIdsEvent?) {
        if (event != null) {
            val officialIds = event.officialId
            // The ids become the POST body sent by addOfficial.
            val jsonString = buildOfficialsJson(officialIds)
            addOfficial(jsonString)
        }
        // Removing the sticky event stops the next onStart from delivering it again and posting
        // the same officials twice.
        val stickyEvent = EventBus.getDefault()
            .getStickyEvent(OfficialIdsEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }

    /**
     * Order matters: the tournament must be read first, because setupRecyclerView and
     * loadOfficials both dereference its id with !!, and the grid and adapter must exist before
     * the first response arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            // The safe cast leaves tournament null if the argument is missing or is not a
            // Tournament.
            tournament = arguments?.getSerializable(ARG_CAUGHT) as? Tournament
        }
        setClickListeners()
        setupRecyclerView()
        loadOfficials(1)
    }

    /**
     * The tag passed to ServerRequest is the key that onRequestStarted, onRequestSuccess and
     * onRequestError switch on, so it must match those strings exactly.
     */
    private fun loadOfficials(pageNo: Int) {
        // A null tournament or id throws here.
        val url = TournamentUrls2.officialsDetailsUrl(tournament?.id!!, pageNo)
        ServerRequest(
            context,
            Request.Method.GET,
            url,
            "TOURNAMANET_DETAIL_OFFICIAL",
            this,
            RequestHelper.getHeaders(),
            null
        )
    }

    /**
     * Posts the JSON built by buildOfficialsJson; the reply is handled under the ADD_OFFICIAL_NEW
     * tag, which triggers a full reload on success.
     */
    private fun addOfficial(Officials: String) {
        val url = TournamentUrls2.storeOfficialsUrl(tournament?.id!!)
        ServerRequest(
            context,
            Request.Method.POST,
            url,
            "ADD_OFFICIAL_NEW",
            this,
            RequestHelper.getHeaders(),
            Officials
        )
    }

    /**
     * Hands the dialog the ids already shown.
     */
    private fun showAddOfficialDialog() {
        val dialogFragment: DialogFragment =
            TournamentOfficialDialog.newInstance(officialId)
        // A null fragmentManager throws here.
        val ft = fragmentManager!!.beginTransaction()
        dialogFragment.show(ft, TournamentOfficialDialog.dialogTag)
    }

    /**
     * Both add buttons share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    private fun setClickListeners() {
        var button = view?.findViewById<AppCompatButton>(ViewIds.add_official_click)
        button?.setOnClickListener(this)
        button = view?.findViewById<AppCompatButton>(ViewIds.addofficial_btn)
        button?.setOnClickListener(this)
    }

    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "TOURNAMANET_DETAIL_OFFICIAL" -> {
                val progress_bar_loading = view?.findViewById<View>(ViewIds.progress_bar_loading)
                // The empty layout is hidden while a page loads and shown again by
                // onRequestSuccess if the list comes back empty.
                progress_bar_loading?.visibility = View.VISIBLE
                val freshOfficialAddLayut = view?.findViewById<View>(ViewIds.freshOfficialAddLayut)
                freshOfficialAddLayut?.visibility = View.GONE
            }
            "ADD_OFFICIAL_NEW" -> FontUtils.showProgressDialog(context!!, "adding official..")
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "TOURNAMANET_DETAIL_OFFICIAL" -> {
                val officialResponse = response as? OfficialResponse
                if (officialResponse != null) {
                    if (officialResponse.status == 1) {
                        // A null data field throws here. In the branches below only the first
                        // matching condition runs, so their order decides the result: canEdit true
                        // with three officials takes the first branch and shows the small add
                        // button even if officialsEnabled is false; a null flag read with !! in a
                        // later condition throws.
                        val officialData =
                            officialResponse.data!!
                        // Show, disable or hide the add buttons by access rights and official count
                        if ((officialData.canEdit == true || officialData.canManage == true)
                            && officialData.officials!!.size > 0
                        ) {
                            val addofficial_btn = view?.findViewById<AppCompatButton>(ViewIds.addofficial_btn)
                            addofficial_btn?.visibility = View.VISIBLE
                            val add_official_click =
                                view?.findViewById<AppCompatButton>(ViewIds.add_official_click)
                            add_official_click?.visibility = View.GONE
                        } else if (officialData.officialsEnabled!! && !officialData.canEdit!!) {
                            val add_official_click =
                                view?.findViewById<AppCompatButton>(ViewIds.add_official_click)
                            // With officials enabled but no edit right, the empty-state button
                            // stays on screen but is greyed out and cannot be clicked.
                            add_official_click?.setBackgroundResource(R.drawable.round_button_venue_disable)
                            add_official_click?.isEnabled = false
                            val addofficial_btn = view?.findViewById<AppCompatButton>(ViewIds.addofficial_btn)
                            addofficial_btn?.visibility = View.GONE
                        } else if (!officialData.officialsEnabled!!) {
                            val add_official_click =
                                view?.findViewById<AppCompatButton>(ViewIds.add_official_click)
                            // With officials turned off, both add buttons are hidden.
                            add_official_click?.visibility = View.GONE
                            val addofficial_btn = view?.findViewById<AppCompatButton>(ViewIds.addofficial_btn)
                            addofficial_btn?.visibility = View.GONE
                        } else if (officialData.officialsEnabled!! && officialData.canEdit!! && officialData.officials!!.size == 0) {
                            // Editors of an enabled but empty list get the large empty-state
                            // button instead of the small one.
                            val addofficial_btn = view?.findViewById<AppCompatButton>(ViewIds.addofficial_btn)
                            addofficial_btn?.visibility = View.GONE
                            val add_official_click =
                                view?.findViewById<AppCompatButton>(ViewIds.add_official_click)
                            add_official_click?.visibility = View.VISIBLE
                        } else if (!officialData.officialsEnabled!! && officialData.officials!!.size == 0) {
                            val add_official_click =
                                view?.findViewById<AppCompatButton>(ViewIds.add_official_click)
                            add_official_click?.setBackgroundResource(R.drawable.round_button_venue_disable)
                            add_official_click?.isEnabled = false
                            val addofficial_btn = view?.findViewById<AppCompatButton>(ViewIds.addofficial_btn)
                            addofficial_btn?.visibility = View.GONE
                        } else if (officialData.officialsEnabled!! && officialData.canEdit!! && officialData.officials!!.size > 0) {
                            val addofficial_btn = view?.findViewById<AppCompatButton>(ViewIds.addofficial_btn)
                            addofficial_btn?.visibility = View.VISIBLE
                            val add_official_click =
                                view?.findViewById<AppCompatButton>(ViewIds.add_official_click)
                            add_official_click?.visibility = View.GONE
                        }
                        // The footer added for the previous page is taken out before this page's
                        // rows are appended below it.
                        if (isLoading) {
                            officialAdapter?.removeLoadingFooter()
                        }
                        val list = officialData.officials!!
                        if (list.size > 0) {
                            val freshOfficialAddLayut = view?.findViewById<View>(ViewIds.freshOfficialAddLayut)
                            freshOfficialAddLayut?.visibility = View.GONE
                            val orangeRecycleview = view?.findViewById<RecyclerView>(ViewIds.officialRecycleview)
                            orangeRecycleview?.visibility = View.VISIBLE
                        }
                        if (list.size == 0) {
                            val freshOfficialAddLayut = view?.findViewById<View>(ViewIds.freshOfficialAddLayut)
                            freshOfficialAddLayut?.visibility = View.VISIBLE
                        }
                        // Permissions are set on every page response, so the adapter follows the
                        // latest rights the server reports.
                        if (officialAdapter != null) {
                            officialAdapter!!.setPermissions(
                                officialData.canEdit!!,
                                officialData.canManage!!
                            )
                        }
                        for (i in list.indices) {
                            officialAdapter?.addItem(list[i])
                            // A null official id throws here; ids accumulate across pages until an
                            // add succeeds.
                            officialId.add(list[i].id!!)
                            officialAdapter?.officialId = officialId
                        }
                        // A non-null nextPage is the only thing that re-arms paging; without it
                        // the scroll listener never asks for more.
                        if (officialData.nextPage != null) {
                            shouldLoadNextPage = true
                            isLoading = true
                            officialAdapter?.addLoadingFooter()
                        }
                    } else {
                        // A status other than 1 only shows a toast, and the spinner is still
                        // hidden below.
                        showSuccessToast("Some error occur")
                    }
                    val progress_bar_loading = view?.findViewById<View>(ViewIds.progress_bar_loading)
                    progress_bar_loading?.visibility = View.GONE
                }
            }
            "ADD_OFFICIAL_NEW" -> {
                // The progress dialog opened in onRequestStarted is closed first, whatever the
                // reply holds.
                val addOfficialResponse = response as? InterestResponse
                FontUtils.hideProgressDialog(context!!)
                if (addOfficialResponse != null) {
                    if (addOfficialResponse.status != null && addOfficialResponse.status == 1) {
                        showSuccessToast(addOfficialResponse.message)
                        // On success, rows and ids are discarded and page 1 is fetched again, so
                        // the grid shows the server's list including the new officials.
                        officialAdapter?.clearItems()
                        officialId.clear()
                        pageno = 1
                        loadOfficials(1)
                    } else {
                        showSuccessToast(addOfficialResponse.message)
                    }
                }
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "TOURNAMANET_DETAIL_OFFICIAL" -> {
                val progress_bar_loading = view?.findViewById<View>(ViewIds.progress_bar_loading)
                progress_bar_loading?.visibility = View.GONE
                // On page 1 there is nothing to roll back; the spinner is simply hidden.
                if (pageno > 1) {
                    if (isLoading) {
                        officialAdapter?.removeLoadingFooter()
                        isLoading = false
                    }
                    // Rolls the page back and re-arms paging, so the next scroll asks for the same
                    // page again: after page 3 fails, pageno returns to 2 and the next fetch goes
                    // to 3.
                    pageno = pageno - 1
                    shouldLoadNextPage = true
                }
            }
            "ADD_OFFICIAL_NEW" -> FontUtils.hideProgressDialog(context!!)
        }
    }

    private fun setupRecyclerView() {
        val orangeRecycleview = view!!.findViewById<RecyclerView>(ViewIds.officialRecycleview)
        // GridLayoutManager extends LinearLayoutManager, so the cast below succeeds and gives
        // access to findLastVisibleItemPosition.
        orangeRecycleview.layoutManager = GridLayoutManager(context, 2)
        officialAdapter = OfficialAdapter(context!!, tournament?.id!!)
        val recycleview = view!!.findViewById<RecyclerView>(ViewIds.officialRecycleview)
        recycleview.adapter = officialAdapter
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.officialRecycleview)
        val linearLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
        view!!.findViewById<RecyclerView>(ViewIds.officialRecycleview)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The count includes the loading footer row while one is shown.
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // Request the next page once the end of the list comes near
                    if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                        // With 20 rows and row 15 last visible, 20 <= 15 + 5 holds and page pageno
                        // + 1 is requested; clearing the flag blocks further requests until a
                        // response sets it again.
                        if (shouldLoadNextPage) {
                            pageno = pageno + 1
                            loadOfficials(pageno)
                            shouldLoadNextPage = false
                        }
                    }
                }
            })
    }

    /**
     * Both buttons open the same dialog; only the visible one can be clicked, as set by the
     * response handling.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.addofficial_btn -> {
                showAddOfficialDialog()
            }
            R.id.add_official_click -> {
                showAddOfficialDialog()
            }
        }
    }

    /**
     * The argument key used by newInstance and read back in onActivityCreated.
     */
    companion object {
        private var ARG_CAUGHT = "tournament"

        /**
         * Stores the tournament as a Serializable argument, so it is still there when the system
         * recreates the fragment; a null tournament makes the first load throw on its id.
         */
        fun newInstance(tournament: Tournament?): OfficialTournamentFragment {
            val args = Bundle()
            args.putSerializable(ARG_CAUGHT, tournament)
            val fragment = OfficialTournamentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Runs a live search as the user types: once the box holds three or more characters, the text is
 * URL-encoded and sent as a GET request tagged global_search_tag. With fewer characters, both
 * result lists are emptied and their headers hidden. The activity is itself the ApiCallback for
 * that request, so onRequestStarted, onRequestError and onRequestSuccess drive the progress bar,
 * the clear icon and the two lists. Users and tournaments are shown in two separate vertical
 * RecyclerViews, each with its own list, adapter and header text. onCreate must create the lists
 * and adapters before any result arrives, since the success callback uses them without null
 * checks.
 */
package com.garbeza.upca.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.SearchResultTournamentAdapter
import com.garbeza.upca.adapters.SearchResultUserAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.extras.SpacingItemDecoration
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.objects.autoComplete.search.GlobalSearchResponse
import com.garbeza.upca.objects.autoComplete.search.GlobalSearchResponse.TournamentItem
import com.garbeza.upca.objects.autoComplete.search.GlobalSearchResponse.UserItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.urls.SearchUrls

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Timer

class SearchResultActivity : BaseActivity(), ApiCallback {
    /**
     * Search Box Edit text.
     */
    private var searchBoxEt: EditText? = null
    /**
     * RecyclerView for users.
     */
    private var userRecyclerView: RecyclerView? = null
    /**
     * Tournament recycler view.
     */
    private var tournamentRecyclerView: RecyclerView? = null
    /**
     * Linear layout manager for users.
     */
    lateinit var userLayoutManager: LinearLayoutManager
    /**
     * Linear layout manager for tournaments.
     */
    lateinit var tournamentLayoutManager: LinearLayoutManager
    /**
     * Textview for User.
     */
    var usersTv: TextView? = null
    /**
     * Tournament text view.
     */
    var tournamentTv: TextView? = null
    private var backPressImage: ImageView? = null
    /**
     * Clear icon, hidden while a search request runs and shown again once a success response is
     * handled.
     */
    private var clearText: ImageView? = null
    /**
     * Spinner shown from the start of a search request until its response or error is handled.
     */
    private var progress_bar: ProgressBar? = null
    /**
     * Timer.
     */
    private var timer: Timer? = null
    /**
     * Get the user list.
     */
    /**
     * User list.
     */
    var userList: MutableList<UserItem>? = null
    /**
     * Get list of tournaments.
     */
    /**
     * List of tournaments.
     */
    var tournamentList: MutableList<TournamentItem>? = null
    /**
     * Get user adapter.
     */
    /**
     * User Adapter.
     */
    var userAdapter: SearchResultUserAdapter? = null
    /**
     * Tournament Adapter.
     */
    var tournamentAdapter: SearchResultTournamentAdapter? = null

    /**
     * Binds the views and applies the app typeface, bold for the two section headers. Each list
     * gets a vertical LinearLayoutManager, a default animator and a SpacingItemDecoration of 36.
     * It then attaches the search watcher and creates the empty lists and their adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        ButterKnife.bind(this)
        searchBoxEt = findViewById(R.id.search_result_search_box_et)
        userRecyclerView = findViewById(R.id.search_user_rv)
        tournamentRecyclerView = findViewById(R.id.search_tournament_rv)
        usersTv = findViewById(R.id.search_user_tv)
        tournamentTv = findViewById(R.id.search_tournament_tv)
        backPressImage = findViewById(R.id.backPressImage)
        clearText = findViewById(R.id.clearText)
        progress_bar = findViewById(R.id.progress_bar)
        searchBoxEt!!.typeface = FontUtils.getTypeface(getContext())
        usersTv!!.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD)
        tournamentTv!!.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD)
        userLayoutManager = LinearLayoutManager(this)
        tournamentLayoutManager = LinearLayoutManager(this)
        userRecyclerView!!.layoutManager = userLayoutManager
        tournamentRecyclerView!!.layoutManager = tournamentLayoutManager
        userRecyclerView!!.itemAnimator = DefaultItemAnimator()
        userRecyclerView!!.addItemDecoration(SpacingItemDecoration(this, RecyclerView.VERTICAL, 36))
        tournamentRecyclerView!!.itemAnimator = DefaultItemAnimator()
        tournamentRecyclerView!!.addItemDecoration(SpacingItemDecoration(this, RecyclerView.VERTICAL, 36))
        // The watcher is attached before the lists and adapters exist, and afterTextChanged checks
        // both for null before clearing them.
        addSearchTextWatcher()
        // These lists are handed to the adapters and later cleared and refilled by the callbacks,
        // each change being followed by notifyDataSetChanged.
        userList = ArrayList()
        tournamentList = ArrayList()
        userAdapter = SearchResultUserAdapter(this, userList)
        userRecyclerView!!.adapter = userAdapter
        tournamentAdapter = SearchResultTournamentAdapter(this, tournamentList)
        tournamentRecyclerView!!.adapter = tournamentAdapter
    }

    /**
     * Add text watcher.
     */
    fun addSearchTextWatcher() {
        searchBoxEt!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any timer set earlier is cancelled on each keystroke.
                if (timer != null) timer!!.cancel()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                // Every edit that leaves three or more characters starts a search. Typing abcd
                // sends a request for abc and then one for abcd, and performGlobalSearch cancels
                // the older one still pending under the same tag.
                if (p0.toString().length >= 3) {
                    performGlobalSearch(p0.toString())
                }
                // Below three characters, for example after deleting back to ab, no search is
                // made. The old results are wiped and both section headers hidden.
                if(p0.toString().length < 3){
                    if(userList != null) {
                        userList!!.clear()
                        if (userAdapter != null) {
                            userAdapter!!.notifyDataSetChanged()
                        }
                    }
                    if(tournamentList != null) {
                        tournamentList!!.clear()
                        if (tournamentAdapter != null) {
                            tournamentAdapter!!.notifyDataSetChanged()
                        }
                    }
                    usersTv!!.visibility = View.GONE
                    tournamentTv!!.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Encodes the query as UTF-8 form data, so a space becomes + and & becomes %26, and builds the
     * search URL from it. If encoding throws, the stack trace is printed and the URL stays null.
     */
    fun performGlobalSearch(query: String) {
        var GLOBAL_SEARCH_URL: String? = null
        try {
            val encodedQuery = URLEncoder.encode(query, "UTF-8")
            GLOBAL_SEARCH_URL = SearchUrls.globalSearchUrl(encodedQuery)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The tag "global_search_tag" must match the string the callbacks compare against, which
        // they check ignoring case. A search still on its way for the text before is dropped.
        AppApplication.getInstance().requestQueue.cancelAll("global_search_tag")
        // This activity is passed as the callback with the same tag, so the three tag-checking
        // callbacks below handle this request's progress and outcome.
        ServerRequest(this@SearchResultActivity, Request.Method.GET, GLOBAL_SEARCH_URL, "global_search_tag", this, RequestHelper.getHeaders())
    }

    /**
     * Runs the default back handling, then finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * While a search runs, the spinner is shown in place of the clear icon.
     */
    override fun onRequestStarted(tag: String) {
        if (tag.equals("global_search_tag", true)) {
            progress_bar!!.visibility = View.VISIBLE
            clearText!!.visibility = View.GONE
        }
    }

    /**
     * On error only the spinner is hidden, and the lists keep whatever they showed before.
     */
    override fun onRequestError(tag: String, error: VolleyError?, serverAnswered: Boolean) {
        if (tag.equals("global_search_tag", true)) {
            progress_bar!!.visibility = View.GONE
        }
    }

    /**
     * Only a GlobalSearchResponse is handled. Status 1 replaces the results, status 0 shows the
     * server's message as a toast, and a null or other-typed response shows a toast with a null
     * message.
     */
    override fun onRequestSuccess(tag: String, response: Any?) {
        if (tag.equals("global_search_tag", true)) {
            val result = response as? GlobalSearchResponse
            if (result != null) {
                if (result.status != null && result.status == 1) {
                    clearText!!.visibility = View.VISIBLE
                    progress_bar!!.visibility = View.GONE
                    // Each list is replaced only if the response carries it. A null user list
                    // keeps the previous users and leaves the header as it was, though the adapter
                    // is still notified.
                    if(result.getUsers() != null) {
                        userList!!.clear()
                        usersTv!!.visibility = View.VISIBLE
                        userList!!.addAll(result.getUsers())
                    }
                    userAdapter!!.notifyDataSetChanged()

                    if(result.getTournaments() != null) {
                        tournamentList!!.clear()
                        tournamentTv!!.visibility = View.VISIBLE
                        tournamentList!!.addAll(result.getTournaments())
                    }
                    tournamentAdapter!!.notifyDataSetChanged()
                }
                if(result.status != null && result.status == 0){
                    progress_bar!!.visibility = View.GONE
                    showShortToast(result.message)
                    clearText!!.visibility = View.VISIBLE
                }
            } else {
                progress_bar!!.visibility = View.GONE
                showShortToast(null)
                clearText!!.visibility = View.VISIBLE
            }
        }
    }

}

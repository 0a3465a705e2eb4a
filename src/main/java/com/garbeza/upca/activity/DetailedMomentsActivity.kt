/*
 * Shows the moments of one album in a three-column grid, loading them page by page from the
 * server. onCreate reads the album from the intent, builds the grid and asks for page 1.
 * ServerRequest reports back through onRequestStarted, onRequestError and onRequestSuccess, all
 * keyed on one tag. Each success appends the page through the adapter and decides the next step:
 * page 2 is requested at once, and later pages only when a scroll reaches the last item while
 * shouldLoadNextPage is set. isLoading turns true after the first page that has more to come, and
 * from then on the adapter's loading row replaces the progress dialog.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.DetailedMomentsFragmentAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.moments.MomentResponse
import com.garbeza.upca.objects.autoComplete.moment.album.AlbumData
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MomentUrls

class DetailedMomentsActivity : com.garbeza.upca.activity.BaseActivity(), ApiCallback,
    DetailedMomentsFragmentAdapter.DetailedMomentsAdapterListener {
    /**
     * Created in onCreate before setupRecyclerView, which hands it to the adapter with !!.
     */
    private var momentsMedia: MutableList<MomentResponse.MomentPage.MomentData>? = null
    private var albumData: AlbumData? = null
    //FEED PAGINATION
    private var isLastPage = false
    /**
     * Stays false until the first page that reports more pages arrives. While it is false, a
     * request shows the blocking progress dialog; afterwards the adapter's loading row is used
     * instead.
     */
    private var isLoading = false
    /**
     * The page number sent with the next request. It grows only on a success with more pages, so a
     * retry after an error asks for the same page again.
     */
    private var pageno = 1
    private var TOTAL_PAGES = 1
    private var adapter: DetailedMomentsFragmentAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    /**
     * Lets outside code arm or disarm the scroll-triggered load; the scroll listener clears it
     * again once it fires.
     */
    fun setShouldLoadNextPage(shouldLoadNextPage: Boolean) {
        this.shouldLoadNextPage = shouldLoadNextPage
    }

    /**
     * Allows a scroll to trigger the next page. It is set when the server reports more pages and
     * cleared as soon as a load of that page starts, by a scroll or the automatic second page.
     */
    private var shouldLoadNextPage = false

    fun getAdapter(): DetailedMomentsFragmentAdapter? {
        return adapter
    }

    fun getShouldLoadNextPage(): Boolean {
        return shouldLoadNextPage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detailed_moments)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_moments))
        if (supportActionBar != null) {
            supportActionBar!!.setElevation(15.0f)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        val toolbar: Toolbar? = findViewById(ViewIds.toolbar_moments)
        toolbar?.navigationIcon =
            ContextCompat.getDrawable(this, R.drawable.backpress_icon)
        findViewById<Toolbar>(ViewIds.toolbar_moments)?.setNavigationOnClickListener { finish() }

        if (momentsMedia == null) {
            momentsMedia = ArrayList()
        }
        getIntent()?.let {
            // as? yields null when the extra is missing or is not an AlbumData, and the null album
            // id is then passed on to the URL builder.
            albumData = getIntent()?.getSerializableExtra("album_data") as? AlbumData
        }
        // The grid and adapter are set up before the first request, since success adds items
        // through adapter?. and would drop them if the adapter were still null.
        setupRecyclerView()
        loadMoments()

        findViewById<RecyclerView>(ViewIds.detailed_moments_rv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires on every scroll state change, including settling to idle, when the last
                // visible position is the adapter's final item and a next page is allowed.
                // Clearing the flag right after keeps further scrolls from requesting the same
                // page again until a success sets it.
                if (layoutManager?.findLastVisibleItemPosition() == adapter?.let { it.getItemCount() - 1 }
                    && shouldLoadNextPage
                ) {
                    loadMoments()
                    shouldLoadNextPage = false
                }
            }
        })
    }

    private fun setupRecyclerView(){
        layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(ViewIds.detailed_moments_rv).setLayoutManager(layoutManager)
        adapter = DetailedMomentsFragmentAdapter(this@DetailedMomentsActivity, momentsMedia!!)
        findViewById<RecyclerView>(ViewIds.detailed_moments_rv).setAdapter(adapter)
        adapter?.setListener(this)
    }

    private fun loadMoments(){
        ServerRequest(
            this,
            Request.Method.GET,
            MomentUrls.momentsByIdUrl(albumData?.getAlbumId(), pageno),
            "GET_MOMENTS_TAG_BY_ID",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Part of the listener interface registered on the adapter. It repeats the request for the
     * current pageno, which an error leaves unchanged.
     */
    override fun retryLoad(){
        loadMoments()
    }

    override fun onRequestStarted(tag: String?) {
        when(tag){
            "GET_MOMENTS_TAG_BY_ID" -> {
                // Only requests made before isLoading is set block the screen with a progress
                // dialog.
                if (!isLoading){
                    showProgressDialog("Loading...")
                }
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when(tag){
            "GET_MOMENTS_TAG_BY_ID" -> {
                // In Volley, NoConnectionError is a subclass of NetworkError, so it must be
                // matched before the NetworkError branch; here it shares the timeout message.
                when(error) {
                    is TimeoutError, is NoConnectionError -> {
                        Toast.makeText(AppApplication.getInstance().applicationContext, "Timeout Error", Toast.LENGTH_LONG).show()
                    }
                    is AuthFailureError -> {
                        Toast.makeText(AppApplication.getInstance().applicationContext, "Authentication Error", Toast.LENGTH_LONG).show()
                    }
                    is ServerError -> {
                        Toast.makeText(AppApplication.getInstance().applicationContext, "Server Error", Toast.LENGTH_LONG).show()
                    }
                    is NetworkError -> {
                        Toast.makeText(AppApplication.getInstance().applicationContext, "Network Error", Toast.LENGTH_LONG).show()
                    }
                    is ParseError -> {
                        Toast.makeText(AppApplication.getInstance().applicationContext, "Parser Error", Toast.LENGTH_LONG).show()
                    }
                    else -> {
                        Toast.makeText(AppApplication.getInstance().applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                    }
                }

                // Mirrors onRequestStarted, because the dialog was only shown while isLoading was
                // false.
                if (!isLoading) {
                    cancelProgressDialog()
                }
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when(tag){
            "GET_MOMENTS_TAG_BY_ID" -> {
                // The response is cast without a check, and getData()!! throws if the body carries
                // no data.
                val momentsTabResponse: MomentResponse = response as MomentResponse
                // Later pages remove the loading row added by the previous success before the new
                // items are appended.
                if (isLoading) adapter?.let { it.removeLoading() }
                adapter?.addMoments(momentsTabResponse.getData()!!.getMoments())

                val currentPage = momentsTabResponse.getCurrentPage()
                val lastPage = momentsTabResponse.getLastPage()

                // Example with lastPage 3: page 1 shows the loading row and fetches page 2 at
                // once. Page 2 sets pageno to 3 and waits for a scroll. Page 3 equals lastPage and
                // ends paging. Missing page numbers are treated as the last page.
                if (currentPage != null && lastPage != null) {
                    if (currentPage < lastPage) {
                        shouldLoadNextPage = true
                        adapter?.showLoading()
                        pageno = pageno + 1
                        // the second page is fetched right away, later ones on scroll; while it
                        // is on its way a scroll must not ask for it again
                        if (pageno <= 2) {
                            loadMoments()
                            shouldLoadNextPage = false
                        }
                        isLoading = true
                    } else {
                        isLastPage = true
                        shouldLoadNextPage = false
                    }
                } else {
                    isLastPage = true
                    shouldLoadNextPage = false
                }
                // Runs on every success, including later pages where the dialog was never shown.
                cancelProgressDialog()
            }
        }
    }
}

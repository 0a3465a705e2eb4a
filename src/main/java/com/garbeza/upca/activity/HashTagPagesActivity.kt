/*
 * Shows a paged feed of posts for the hashtag passed in the "hastagword" extra, and shares post
 * images through media links. The first page is requested under the "pitstop_request_tag" tag and
 * each further page under "NEXT_PITSTOP_REQUEST_TAG". Every outcome comes back through
 * onRequestStarted, onRequestError and onRequestSuccess, which branch on that tag string. Paging
 * depends on currentPage, TOTAL_PAGES, shouldLoadNextPage, isLoading and refresh, which the
 * bottom-reached listener, onRefresh, onNewIntent and both feed response branches all read or set.
 * Sticky EventBus events start the share flows, and the Toro container applies a fixed start
 * volume and play delay to every video row.
 */
package com.garbeza.upca.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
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
import com.garbeza.upca.R
import com.garbeza.upca.listener.CustomGridLayoutManager
import com.garbeza.upca.adapters.TaggedUserFriendTagAdapter
import com.garbeza.upca.adapters.FeedRecyclerAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.TopSmoothScroller
import com.garbeza.upca.events.ProfileLoadEvent
import com.garbeza.upca.events.BitmapEvent
import com.garbeza.upca.events.ShareImageEvent
import com.garbeza.upca.listener.ContextListener
import com.garbeza.upca.listener.IndexListener
import com.garbeza.upca.listener.ItemProvider
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.models.response.taguser.TagUserListResponse
import com.garbeza.upca.model.response.fan.FanResponse
import com.garbeza.upca.model.response.post.DeletePostResponse
import com.garbeza.upca.model.response.post.RepostResponse
import com.garbeza.upca.model.response.post.IgnoreResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.utils.NetworkUtils
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.urls.HashtagUrls
import com.garbeza.upca.urls.NotificationUrls
import com.google.android.exoplayer2.C

import im.ene.toro.PlayerDispatcher
import im.ene.toro.PlayerSelector
import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container

import java.util.ArrayList
import java.util.concurrent.TimeoutException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each ServerRequest built here receives this activity as its callback, so all network results
 * land in the three onRequest* methods below and are told apart only by the tag string given when
 * the request was made.
 */
class HashTagPagesActivity : BaseActivity(), ApiCallback, SwipeRefreshLayout.OnRefreshListener, FeedRecyclerAdapter.ActionCallback, ContextListener {

    /**
     * Public and nullable. onDestroy sets it to null, and the feed and delete success branches
     * return early when it is null.
     */
    var feedItemAdapter: FeedRecyclerAdapter? = null


    /**
     * Set to true by pull-to-refresh and by a new intent. It makes the next first-page response
     * reset TOTAL_PAGES, clear the adapter and scroll back to the top. Only the bottom-reached
     * listener sets it back to false.
     */
    private var refresh: Boolean = false
    private var stopVideo: Boolean = false

    private var recyclerViewPitstop: Container? = null
    private var activitymainswiperefreshlayout: SwipeRefreshLayout? = null
    private var mLayoutManager: CustomGridLayoutManager? = null
    /**
     * The object that a successful "delete_post" response removes from postDataList by equality.
     */
    private var postList: FeedResponse.FeedPost? = null
    private var fanList: List<FanResponse> = ArrayList()
    private var page: List<FeedResponse.Pagination> = ArrayList()
    /**
     * Backing list handed to FeedRecyclerAdapter. The ItemProvider callback removes entries from
     * it by position, and the delete branch removes them by object.
     */
    var postDataList: MutableList<FeedResponse.FeedPost> = ArrayList()
    private var nodata_foundtext: TextView? = null

    private var toolbars: Toolbar? = null
    private var progress_bar: ProgressBar? = null
    private var toolbar_title: TextView?=null
    private var scrollDy: Int = 0

    private var selectedSport: String? = null

    private var friendTagAdapter: TaggedUserFriendTagAdapter? = null
    private var tagFriendDataList: MutableList<TagUserListResponse.FriendListResponse> = ArrayList()

    lateinit var internetUtils: NetworkUtils

    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var firstVisibleItem: Int = 0
    private var firstVisibleItemPosition: Int = 0
    private var previousTotal: Int = 0

    /**
     * Holds the image between shareBranchImage and the "get_branch_data" response. If it is null
     * when the response arrives, the branch shows "Content not found" instead of sharing.
     */
    private  var bitmap: Bitmap? = null
    private lateinit var adapterCallback: FeedRecyclerAdapter.FeedCallback
    private var total_per_page: String? = null

    /**
     * Counts the pages known to exist. The first-page branch resets it to 1 when refreshing, and
     * every response that reports hasMore adds 1. The next-page branch compares currentPage
     * against it to decide whether to add a loading footer.
     */
    private var TOTAL_PAGES = 1
    /**
     * Page number of the most recent feed request. The bottom-reached listener increments it, and
     * onRefresh and onNewIntent set it back to 1.
     */
    var currentPage = 1
    /**
     * Only the next-page branch sets this, when currentPage has passed TOTAL_PAGES.
     */
    private var isLastPage = true

    /**
     * The video thumbnail held between shareVideoBranchImage and the "get_branch_data_other"
     * response.
     */
    private var bitmapVideo: Bitmap? = null
    /**
     * The gate that hasNextPage returns. The bottom listener clears it before fetching, and only a
     * response whose pagination.hasMore is true sets it again.
     */
    var shouldLoadNextPage = true
    /**
     * Starts as true, so the first request's onRequestStarted does not turn on the spinner;
     * onCreate turns it on directly instead. onRefresh sets it to false so the pull-to-refresh
     * request shows the spinner.
     */
    var isLoading = true

    private var selector: PlayerSelector = PlayerSelector.DEFAULT
    /**
     * Request code that onActivityResult must see before it restores a player's playback info.
     */
    private val RQ_PLAYBACK_INFO = 100
    /**
     * Request code sent with the storage permission request in both share methods.
     */
    private var PERMISSIONS_STORAGE = 10101

    /***************************************
     * Checks whether an active network
     * is available.
     */
    private fun isNetworkAvailable(): Boolean {
        // Reads the connectivity service from the application instance rather than from this
        // activity.
        val connectivityManager =
            AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        // networkInfo is null when no network is available
        return activeNetworkInfo != null
    }

    /**
     * Returns text and displays nothing. With a non-null context it returns the unknown-error
     * string when a network is active and the no-internet string when none is. With a null context
     * it returns null. attach passes the result into the adapter's last item.
     */
    private fun showNoInternetDialog(context: Context?): String? {
        var message: String? = null
        if (context != null) {
            /* check for internet connectivity */
            if (isNetworkAvailable()) {
                message = resources.getString(R.string.error_msg_unknown)
            } else {
                message = resources.getString(R.string.error_msg_no_internet)
            }
        }
        return message
    }



    /**
     * Removes every "#" and then trims the hashtag, so " #Cricket " becomes "Cricket" before it
     * goes into the URL. The !! throws if no hashtag extra was ever received. The bottom-reached
     * listener and onAction both call this, and its result arrives under
     * "NEXT_PITSTOP_REQUEST_TAG".
     */
    private fun fetchNextPitstopPage(pageNumber: Int) {
        val url = HashtagUrls.hashtagUrl(pageNumber, selectedSport!!.replace("#", "").trim())
        showDefaultProgressDialog()
        ServerRequest(this, Request.Method.GET, url, "NEXT_PITSTOP_REQUEST_TAG", this,
            RequestHelper.getHeaders())
    }


    private fun initRecyclerView() {
        // Overrides smoothScrollToPosition so programmatic smooth scrolls use TopSmoothScroller
        // aimed at the requested position instead of the default scroller.
        mLayoutManager = object : CustomGridLayoutManager(this@HashTagPagesActivity) {

            override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State, position: Int) {
                val smoothScroller: RecyclerView.SmoothScroller = TopSmoothScroller(view.context)
                smoothScroller.setTargetPosition(position)
                super.startSmoothScroll(smoothScroller)
            }
        }
        recyclerViewPitstop?.setLayoutManager(mLayoutManager)

        recyclerViewPitstop?.setItemAnimator(DefaultItemAnimator())
        internetUtils = NetworkUtils()
        // Called with the position of a post to drop. -1 is ignored. Otherwise the post is removed
        // from the shared list, then removal and a range change from that position are notified so
        // the rows below rebind with their new positions. For example, with 5 posts and position
        // 2, the list drops to 4, and notifyItemRemoved(2) is followed by
        // notifyItemRangeChanged(2, 4).
        feedItemAdapter = FeedRecyclerAdapter(this, postDataList, object : ItemProvider {
            override fun getItem(position: Int) {
                if (position != -1) {

                    postDataList.removeAt(position)
                    if (feedItemAdapter != null) {
                        feedItemAdapter?.notifyItemRemoved(position)
                        val itemCount = feedItemAdapter?.itemCount
                        feedItemAdapter?.notifyItemRangeChanged(position, itemCount!!)
                    }

                }
            }
        })
        recyclerViewPitstop?.setAdapter(feedItemAdapter)
        // Starts with PlayerSelector.DEFAULT. onActivityResult sets DEFAULT again before it
        // restores saved playback.
        recyclerViewPitstop?.setPlayerSelector(selector)
        feedItemAdapter?.setActionCallback(this)
        // Registers this activity as the ContextListener, whose attach writes a connectivity
        // message into the adapter's last item.
        internetUtils.setNetworkListener(this)
        // The dispatcher and initializer are the stateless singleton objects defined at the end of
        // the class.
        recyclerViewPitstop?.setPlayerDispatcher(PlaybackDispatcher)
        recyclerViewPitstop?.setPlayerInitializer(PlaybackInitializer)
        // An anonymous FeedCallback that overrides nothing, so the adapter gets the base class
        // behaviour.
        adapterCallback = object : FeedRecyclerAdapter.FeedCallback() {}
        feedItemAdapter?.setCallback(adapterCallback)


        feedItemAdapter?.setOnBottomReachedListener(object : IndexListener {

            // Fires when the adapter reports the bottom of the list. Clearing shouldLoadNextPage
            // blocks further triggers until a response sets it again from pagination.hasMore.
            // Setting isLoading keeps onStatusAction from showing the pull-to-refresh spinner for
            // this page load. The request uses the next-page tag, whose branches manage the
            // loading footer.
            override fun onIndexSelected(index: Int) {
                if (hasNextPage()) {
                    // currentPage is increased before the fetch, so the request asks for the new
                    // page. The fetch is posted to the main looper, so it runs after this adapter
                    // callback returns. By then the three flags below are already set.
                    currentPage++
                    Handler().post { fetchNextPitstopPage(currentPage) }
                    refresh = false
                    isLoading = true
                    shouldLoadNextPage = false
                }

            }
        })
    }


    /**
     * Returns early when the layout has no toolbar view, leaving the title unset. onNewIntent
     * calls this again so the title follows the new hashtag.
     */
    private fun initToolbar() {
        toolbar_title = findViewById(R.id.toolbar_title)
        toolbars = findViewById(R.id.toolbar)
        if(toolbars==null)
        {
            return
        }

        // The title is the hashtag trimmed, with any "#" kept. The request URLs strip the "#".
        toolbar_title?.text = selectedSport?.trim()

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

        }
        toolbars?.setBackgroundColor(Color.WHITE)

        // The back arrow on the toolbar calls onBackPressed.
        toolbars!!.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbars!!.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }


    /**
     * The bitmap is stored first because the media link response is what uses it. Without the
     * storage permission, this method only asks for it and sends no link request. With the
     * permission granted, it requests a media link of type "post", and the "get_branch_data"
     * branch shares the stored bitmap with the returned url.
     */
    fun shareBranchImage(bitmap: Bitmap, feedPostId: Int) {


        this.bitmap = bitmap
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSIONS_STORAGE
            )

        } else {
            val url = NotificationUrls.mediaLinkUrl(feedPostId, "post")
            ServerRequest(this, Request.Method.GET, url, "get_branch_data", this, RequestHelper.getHeaders())
        }


    }


    /**
     * Acts only on RESULT_OK for RQ_PLAYBACK_INFO with data present. It reads the playback info
     * and the item position from the result extras. A missing position defaults to
     * RecyclerView.NO_POSITION, which is -1, so the position check skips it. Otherwise the
     * selector is reset to DEFAULT and the playback info is saved for that row.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == RQ_PLAYBACK_INFO && data != null) {
            val playbackInfo = data.getParcelableExtra<PlaybackInfo>(getPlaybackInfoExtra())
            val itemPosition = data.getIntExtra(getPlayerOrderExtra(), RecyclerView.NO_POSITION)
            if (itemPosition >= 0) {
                if (recyclerViewPitstop != null) {
                    recyclerViewPitstop?.setPlayerSelector(PlayerSelector.DEFAULT)
                    recyclerViewPitstop?.savePlaybackInfo(itemPosition, playbackInfo)
                }


            }
        }
    }

    /**
     * The order of steps matters. The views are found before initRecyclerView so the container is
     * not null there. The extra is read before initToolbar so the title shows it. The spinner is
     * switched on by hand because isLoading is still true, so onRequestStarted will not switch it
     * on for this first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hash_tag_pages)

        progress_bar = findViewById(R.id.progress_bar)
        nodata_foundtext = findViewById(R.id.nodata_foundtext)
        recyclerViewPitstop = findViewById(R.id.recycler_view_feed)
        activitymainswiperefreshlayout = findViewById(R.id.activity_main_swipe_refresh_layout)
        activitymainswiperefreshlayout?.setOnRefreshListener(this)

        // Configure the refreshing colors
        activitymainswiperefreshlayout?.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        if (intent != null) {
            // If the extra is missing, selectedSport becomes null, and the !! in requestTagPage
            // then throws.
            selectedSport = intent.getStringExtra("hastagword")
        }


        initToolbar()
        initRecyclerView()
        activitymainswiperefreshlayout?.setRefreshing(true)
        requestTagPage(1)

    }

    /**
     * Nulling the adapter makes late feed and delete responses return early in onRequestSuccess instead
     * of touching a torn-down list.
     */
    override fun onDestroy() {
        super.onDestroy()

        feedItemAdapter = null

        mLayoutManager = null

        activitymainswiperefreshlayout?.removeAllViewsInLayout()

        activitymainswiperefreshlayout?.removeAllViews()
    }


    /**
     * Sticky and delivered on the main thread. It turns scrolling on the custom layout manager on
     * or off. The sticky copy is then removed, because registration happens again in every
     * onStart, and a sticky event left in place would be delivered again after each restart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProfileLoadEvent?) {
        if (event != null) {
            if (event.isScrollEnabled) {
                mLayoutManager?.setScrollEnabled(true)
            } else {
                mLayoutManager?.setScrollEnabled(false)
            }
        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(ProfileLoadEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    /**
     * Reuses this instance for another hashtag. The old posts stay visible until the first-page
     * response arrives. That response sees refresh set to true, so it clears the old posts and
     * scrolls to the top. With a null intent the previous hashtag is requested again.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            selectedSport = intent.getStringExtra("hastagword")
        }
        refresh = true

        initToolbar()
        activitymainswiperefreshlayout?.setRefreshing(true)
        currentPage = 1
        requestTagPage(1)
    }

    override fun onPause() {
        super.onPause()
        // Tells AppApplication that this screen is not in the foreground. onResume sets it back.
        AppApplication.setActivityInvisible()
    }

    override fun onResume() {
        super.onResume()
        AppApplication.setActivityVisible()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, so the isRegistered check guards this
        // call. Registration lasts from onStart to onStop, which is also when the sticky events
        // above can be delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

     /**
      * Only reports the flag. Page counts are not checked here.
      */
     fun hasNextPage(): Boolean {
        return shouldLoadNextPage

    }

    /**
     * Same URL rule as fetchNextPitstopPage, but responses arrive under "pitstop_request_tag".
     * That branch handles the first page.
     */
    private fun requestTagPage(pageNumber: Int) {
        val targetUrl =
            HashtagUrls.hashtagUrl(pageNumber, selectedSport!!.replace("#", "").trim())

        // Shows the progress dialog before the request. The response branches and the error path
        // dismiss it.
        showDefaultProgressDialog()
        ServerRequest(
            this, Request.Method.GET, targetUrl, "pitstop_request_tag", this,
            RequestHelper.getHeaders()
        )

    }


    /**
     * Same permission rule as shareBranchImage, but it stores the video thumbnail. Its response
     * arrives under "get_branch_data_other" and is shared through shareContent instead of
     * FontUtils.shareImage.
     */
    fun shareVideoBranchImage(bitmap: Bitmap, postId: Int) {
        this.bitmapVideo = bitmap
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSIONS_STORAGE
            )

        } else {
            val url = NotificationUrls.mediaLinkUrl(postId, "post")
            ServerRequest(this, Request.Method.GET, url, "get_branch_data_other", this, RequestHelper.getHeaders())
        }


    }

    /**
     * Clears the adapter right away, so the list is empty while the request runs. isLoading is set
     * to false so onRequestStarted shows the spinner. refresh is set to true so the response
     * resets TOTAL_PAGES and scrolls to the top. shouldLoadNextPage is left as it is until that
     * response sets it.
     */
    override fun onRefresh() {
        feedItemAdapter?.clearItems()
        refresh = true
        isLoading = false
        currentPage = 1
        requestTagPage(1)
    }

    /**
     * Dismisses the progress dialog as a side effect. It starts from the unknown-error text. A
     * missing network takes precedence and gives the no-internet text, and only with a network
     * present can a TimeoutException give the timeout text.
     */
    private fun getThrowableMessage(error: Throwable?): String? {
        dismissProgressDialog()
        var errorMessage: String? = resources.getString(R.string.error_msg_unknown)

        if (!isNetworkAvailable()) {

            errorMessage = resources.getString(R.string.error_msg_no_internet)
        } else if (error is TimeoutException) {
            errorMessage = resources.getString(R.string.error_msg_timeout)
        }

        return errorMessage
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BitmapEvent?) {
        if (event != null) {
            shareBranchImage(event.btm, event.postId)

        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(BitmapEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }


    /**
     * Sends a plain-text share whose stream extra is the image uri and whose text is "Click to
     * view :- " followed by the link. The read-uri grant flag lets the receiving app open that
     * uri. Any exception thrown while building or starting the chooser is caught, and nothing is
     * shown.
     */
    private fun shareContent(uri: Uri, text: String?) {

        try {
            val _shareIntent = Intent(Intent.ACTION_SEND)
            _shareIntent.type = "text/plain"
            _shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            _shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            _shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            _shareIntent.putExtra(Intent.EXTRA_TEXT, "Click to view :- $text")
            _shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(_shareIntent, "Share"))
        } catch (e: Exception) {
            e.getStackTrace()
        }


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShareImageEvent?) {
        if (event != null) {
            shareVideoBranchImage(event.btm, event.postId)

        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(ShareImageEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    /**
     * For the first-page tag, the spinner is shown only when isLoading is false, which means
     * pull-to-refresh but not the initial load. The next-page tag has no case here, so loading
     * more pages never shows the pull-to-refresh spinner.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag != null) {
            when (tag) {
                "pitstop_request_tag" -> if (tag == "pitstop_request_tag") {
                    if (!isLoading)
                        activitymainswiperefreshlayout?.setRefreshing(true)
                }

                "delete_post" -> {
                    hideKeyboard()
                    Toast.makeText(this, "Deleting Post", Toast.LENGTH_SHORT).show()
                }

                "repost_post" -> {
                    hideKeyboard()

                    Toast.makeText(this, "Reporting...", Toast.LENGTH_SHORT).show()
                }


                "ignore_post" -> {
                    hideKeyboard()
                    Toast.makeText(this, "Ignoring Post", Toast.LENGTH_SHORT).show()

                }

            }
        }
    }

    /**
     * Within each tag, TimeoutError and NoConnectionError are tested first. In Volley,
     * NoConnectionError is a subclass of NetworkError, so testing NetworkError first would label a
     * missing connection "Network Error".
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag != null) {
            when (tag) {

                "pitstop_request_tag" -> {

                    if (error is TimeoutError || error is NoConnectionError) {

                        showShortToast("Timeout Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)

                    } else if (error is AuthFailureError) {
                        showShortToast("Authentication Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)

                    } else if (error is ServerError) {
                        showShortToast("Server Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)

                    } else if (error is NetworkError) {
                        showShortToast("Network Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)

                    } else if (error is ParseError) {
                        showShortToast("Parser Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)

                    } else {

                        showShortToast("Something Went Wrong!")
                        activitymainswiperefreshlayout?.setRefreshing(false)

                    }

                    // Runs after every first-page error type, so the progress dialog opened by
                    // requestTagPage is always closed on failure.
                    dismissProgressDialog()

                }

                "TAG_USER_FRIEND_LIST" -> {
                    if (error is TimeoutError || error is NoConnectionError) {
                        hideKeyboard()
                        Toast.makeText(this, "Timeout Error", Toast.LENGTH_SHORT).show()

                    } else if (error is AuthFailureError) {
                        hideKeyboard()
                        Toast.makeText(this, "Authentication Error", Toast.LENGTH_SHORT).show()

                    } else if (error is ServerError) {
                        hideKeyboard()
                        Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show()

                    } else if (error is NetworkError) {
                        hideKeyboard()
                        Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show()

                    } else if (error is ParseError) {
                        hideKeyboard()
                        Toast.makeText(this, "Parser Error", Toast.LENGTH_SHORT).show()

                    }


                }

                "delete_post" -> if (error is TimeoutError || error is NoConnectionError) {

                    hideKeyboard()
                    Toast.makeText(this, "Timeout Error", Toast.LENGTH_SHORT).show()

                } else if (error is AuthFailureError) {
                    hideKeyboard()
                    Toast.makeText(this, "Authentication Error", Toast.LENGTH_SHORT).show()

                } else if (error is ServerError) {
                    hideKeyboard()
                    Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show()

                } else if (error is NetworkError) {
                    hideKeyboard()
                    Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show()

                } else if (error is ParseError) {
                    hideKeyboard()
                    Toast.makeText(this, "Parser Error", Toast.LENGTH_SHORT).show()

                }

                "repost_post" -> if (error is TimeoutError || error is NoConnectionError) {

                    hideKeyboard()
                    Toast.makeText(this, "Timeout Error", Toast.LENGTH_SHORT).show()

                } else if (error is AuthFailureError) {
                    hideKeyboard()
                    Toast.makeText(this, "Authentication Error", Toast.LENGTH_SHORT).show()

                } else if (error is ServerError) {
                    hideKeyboard()
                    Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show()

                } else if (error is NetworkError) {
                    hideKeyboard()
                    Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show()

                } else if (error is ParseError) {
                    hideKeyboard()
                    Toast.makeText(this, "Parser Error", Toast.LENGTH_SHORT).show()

                }

                "ignore_post" -> if (error is TimeoutError || error is NoConnectionError) {

                    hideKeyboard()
                    Toast.makeText(this, "Timeout Error", Toast.LENGTH_SHORT).show()

                } else if (error is AuthFailureError) {
                    hideKeyboard()
                    Toast.makeText(this, "Authentication Error", Toast.LENGTH_SHORT).show()

                } else if (error is ServerError) {
                    hideKeyboard()
                    Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show()

                } else if (error is NetworkError) {
                    hideKeyboard()
                    Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show()

                } else if (error is ParseError) {
                    hideKeyboard()
                    Toast.makeText(this, "Parser Error", Toast.LENGTH_SHORT).show()

                }

                "NEXT_PITSTOP_REQUEST_TAG" -> {

                    if (error is TimeoutError || error is NoConnectionError) {

                        showShortToast("Timeout Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)
                        feedItemAdapter?.updateLastItem(true, getThrowableMessage(error))

                    } else if (error is AuthFailureError) {
                        showShortToast("Authentication Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)
                        feedItemAdapter?.updateLastItem(true, getThrowableMessage(error))
                    } else if (error is ServerError) {
                        showShortToast("Server Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)
                        feedItemAdapter?.updateLastItem(true, getThrowableMessage(error))
                    } else if (error is NetworkError) {
                        showShortToast("Network Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)
                        feedItemAdapter?.updateLastItem(true, getThrowableMessage(error))
                    } else if (error is ParseError) {
                        showShortToast("Parser Error")
                        activitymainswiperefreshlayout?.setRefreshing(false)
                        feedItemAdapter?.updateLastItem(true, getThrowableMessage(error))
                    } else {
                        showShortToast("Something Went Wrong..!")
                        activitymainswiperefreshlayout?.setRefreshing(false)
                        feedItemAdapter?.updateLastItem(
                            true,
                            if (error != null) getThrowableMessage(error) else null
                        )

                    }

                }

            }
        }
    }

    /**
     * The feed and delete branches return early once onDestroy has set the adapter to null, so
     * late responses do not touch the list.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag != null) {
            when (tag) {

                "pitstop_request_tag" -> {

                    // A safe cast. A response that is not a FeedResponse becomes null, and then
                    // nothing in this branch runs.
                    val pitstopResponse = response as? FeedResponse

                    if (feedItemAdapter == null) return
                    if (pitstopResponse != null) {

                        if(pitstopResponse.pagination!=null)
                        {
                            if(pitstopResponse.pagination.totalPerPage!=null)
                            {
                                total_per_page= pitstopResponse.pagination.totalPerPage
                            }
                        }


                        // On refresh, TOTAL_PAGES restarts at 1 before hasMore is read below, so a
                        // refreshed first page with more pages leaves it at 2.
                        if (refresh) {
                            TOTAL_PAGES = 1
                            feedItemAdapter?.clearItems()
                        }



                        // An empty or null post list hides the whole swipe layout and shows the
                        // no-data text in its place.
                        if (pitstopResponse.posts != null && pitstopResponse.posts.size != 0) {
                            feedItemAdapter?.addAll(pitstopResponse.posts)
                            activitymainswiperefreshlayout?.setVisibility(View.VISIBLE)
                            nodata_foundtext?.setVisibility(View.GONE)

                        } else {
                            activitymainswiperefreshlayout?.setVisibility(View.GONE)
                            nodata_foundtext?.setVisibility(View.VISIBLE)

                        }


                        // The !! requires pagination and hasMore to be non-null here, even though
                        // the totalPerPage block above allows a null pagination. A missing value
                        // throws.
                        val hasMore = pitstopResponse.pagination.hasMore!!
                        // With more pages, the gate reopens, TOTAL_PAGES goes up by 1 and a
                        // loading footer is appended. That footer is what the next-page branch
                        // removes first.
                        if (hasMore) {

                            this.shouldLoadNextPage = true
                            TOTAL_PAGES += 1
                            feedItemAdapter?.addLoadingFooter()

                        } else {
                            // With no more pages, both flags are cleared, so the bottom listener
                            // stops fetching.
                            this.isLoading = false
                            this.shouldLoadNextPage = false

                        }


                        // The list scrolls to the top only for refreshed loads that have at least
                        // one item.
                        if (refresh) {

                            if (feedItemAdapter?.itemCount!! > 0)
                                recyclerViewPitstop?.scrollToPosition(0)
                        }

                        dismissProgressDialog()
                        if (activitymainswiperefreshlayout != null) {
                            if (activitymainswiperefreshlayout != null) {
                                activitymainswiperefreshlayout?.setRefreshing(false)

                            }
                        }
                    }

                }

                "TAG_USER_FRIEND_LIST" -> {


                    // The response is cast without a null-safe cast. When status equals "1",
                    // ignoring case, and a friend list is present, that list replaces the contents
                    // of tagFriendDataList, and the friend adapter is notified if one exists.
                    val friendTagRespomse = response as TagUserListResponse

                    if (friendTagRespomse != null) {

                        var isSuccess = friendTagRespomse.status
                        if (isSuccess.equals("1", ignoreCase = true)) {

                            if (friendTagRespomse.friendList != null) {

                                if (tagFriendDataList.size != 0) {
                                    tagFriendDataList.clear()
                                }

                                tagFriendDataList.addAll(friendTagRespomse.friendList)

                                if (friendTagAdapter != null) {

                                    friendTagAdapter!!.notifyDataSetChanged()
                                }

                            }

                        }
                    } else {
                        hideKeyboard()
                        Toast.makeText(this, "Something went wrong...! please try again", Toast.LENGTH_SHORT).show()
                    }


                }

                "delete_post" -> {

                    // On status "1", postList is removed from postDataList by equality, and the
                    // whole adapter is refreshed. Both "1" and "0" show the server's message. Any
                    // other status shows nothing.
                    if (feedItemAdapter == null) return

                    val responseDelete = response as DeletePostResponse
                    dismissProgressDialog()
                    if (responseDelete != null) {
                        var status = responseDelete.status
                        if (status == "1") {
                            var errMsg = responseDelete.message
                            if (postDataList != null) {
                                postDataList.remove(postList)
                            }

                            feedItemAdapter?.notifyDataSetChanged()

                            hideKeyboard()
                            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()

                        } else if (status == "0") {

                            var errMsg = responseDelete.message

                            hideKeyboard()
                            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()

                        }


                    }

                }

                "get_branch_data" -> {

                    // The link is useful only together with the image stored by shareBranchImage,
                    // so the bitmap is checked before the response.
                    if (bitmap != null) {

                        val branchResponse = response as? BranchDataResponse

                        if (branchResponse != null) {

                            val branchUrl = branchResponse.url


                            // The stored bitmap is turned into a uri through
                            // FontUtils.getImageUri, and that uri and the returned url go to
                            // FontUtils.shareImage.
                            val imageFile = FontUtils.getImageUri(this, bitmap)

                            FontUtils.shareImage(this,imageFile , branchUrl)

                        } else {
                            showSuccessToast("Something went wrong!")
                        }

                    } else {
                        Toast.makeText(this, "Content not found", Toast.LENGTH_SHORT).show()
                    }

                }



                "get_branch_data_other" -> {

                    // Same checks as "get_branch_data", but it uses bitmapVideo and sends the
                    // result through this activity's shareContent chooser.
                    if (bitmapVideo != null) {

                        val branchResponse = response as? BranchDataResponse

                        if (branchResponse != null) {

                            val branchUrl = branchResponse.url

                            val contentURI = FontUtils.getImageUri(this, bitmapVideo)

                            shareContent(contentURI, branchUrl)

                        } else {
                            showSuccessToast("Something went wrong!")
                        }

                    } else {
                        Toast.makeText(this, "Content not found!", Toast.LENGTH_SHORT).show()
                    }

                }


                "post_portfolio" -> {

                    // Here status is compared as a number. 1 and 0 both show the server message,
                    // and any other value shows nothing.
                    dismissProgressDialog()
                    val responseLiked = response as InterestResponse
                    if (responseLiked != null) {

                        if (responseLiked.status != null && responseLiked.status == 1) {
                            var errMsg = responseLiked.message
                            showShortToast(errMsg)

                        }
                        if (responseLiked.status != null && responseLiked.status == 0) {

                            var errMsg = responseLiked.message
                            showShortToast(errMsg)
                        }

                    }


                }

                "repost_post" -> {

                    // Here status is compared as a string. "1" and "0" both toast the server
                    // message after hiding the keyboard.
                    dismissProgressDialog()
                    val responseReposted = response as RepostResponse
                    if (responseReposted != null) {

                        if (responseReposted.status != null && responseReposted.status == "1") {
                            var errMsg = responseReposted.message

                            hideKeyboard()
                            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()

                        }
                        if (responseReposted.status != null && responseReposted.status == "0") {

                            var errMsg = responseReposted.message

                            hideKeyboard()
                            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()


                        }

                    }

                }


                "ignore_post" -> {

                    // Same handling as repost: a status of "1" or "0" toasts the message, and any
                    // other status is silent.
                    dismissProgressDialog()

                    val responseIgnored = response as IgnoreResponse

                    if (responseIgnored != null) {

                        var status = responseIgnored.status
                        if (status == "1") {
                            var errMsg = responseIgnored.message

                            hideKeyboard()
                            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
                        } else if (status == "0") {

                            var errMsg = responseIgnored.message

                            hideKeyboard()
                            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()

                        }
                    }


                }

                "NEXT_PITSTOP_REQUEST_TAG" -> {

                    // A hard cast, unlike the first-page branch. A response of another type throws
                    // before the adapter null check.
                    val pitstopResponse = response as FeedResponse
                    if (this.feedItemAdapter == null) return

                    if (pitstopResponse != null) {

                        if(pitstopResponse.pagination!=null)
                        {
                            if(pitstopResponse.pagination.totalPerPage!=null)
                            {
                                total_per_page= pitstopResponse.pagination.totalPerPage
                            }
                        }




                        // Removes the loading footer that the previous response added, before the
                        // new posts are appended below it.
                        feedItemAdapter?.removeLastItem()

                        isLoading = false

                        feedItemAdapter?.addAll(pitstopResponse.posts)

                        // The footer is decided before hasMore is read. For example, the first
                        // page reports more, so TOTAL_PAGES becomes 2. Scrolling makes currentPage
                        // 2, and here 2 <= 2 adds a footer. If this page reports no more, the else
                        // branch below removes that footer again. If it reports more, TOTAL_PAGES
                        // becomes 3.
                        if (currentPage <= TOTAL_PAGES) feedItemAdapter?.addLoadingFooter()
                        else isLastPage = true


                        val hasMore = pitstopResponse.pagination.hasMore!!
                        if (hasMore) {
                            this.shouldLoadNextPage = true
                            TOTAL_PAGES += 1

                        } else {
                            this.shouldLoadNextPage = false
                            // Drops the last item again, which at this point is the footer added
                            // just above, so a finished feed ends without a loader.
                            feedItemAdapter?.removeLastItem()
                        }


                        dismissProgressDialog()
                        if (activitymainswiperefreshlayout != null) {
                            if (activitymainswiperefreshlayout != null) {
                                activitymainswiperefreshlayout?.setRefreshing(false)

                            }
                        }
                    }


                }

            }

        }
    }

    /**
     * A retry entry point. It refetches currentPage without incrementing it, so the page that
     * failed is requested again.
     */
    override fun onAction() {

        fetchNextPitstopPage(currentPage)

    }

    /**
     * Writes the connectivity message from showNoInternetDialog into the adapter's last item,
     * passing true to updateLastItem.
     */
    override fun attach(context: Context) {

        feedItemAdapter?.updateLastItem(true, showNoInternetDialog(context))
    }


    /**
     * Every row starts unmuted at volume 0.75, with an unset window index and an unset position,
     * so no saved resume point is applied unless onActivityResult saved one.
     */
    private object PlaybackInitializer : Container.Initializer {

        override fun initPlaybackInfo(order: Int): PlaybackInfo {
            val config = VolumeInfo(false, 0.75f)

            return PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, config)
        }
    }

    private object PlaybackDispatcher : PlayerDispatcher {
        // Every player waits 200 ms before it starts playing
        override fun getDelayToPlay(player: ToroPlayer): Int {
            return 200
        }
    }

}

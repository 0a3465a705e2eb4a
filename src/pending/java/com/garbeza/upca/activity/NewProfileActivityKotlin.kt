package com.garbeza.upca.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.d0
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.garbeza.upca.R
import com.garbeza.upca.listener.CustomGridLayoutManager
import com.garbeza.upca.adapters.FeedRecyclerAdapter
import com.garbeza.upca.adapters.FriendListAdapter3
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.TopSmoothScroller
import com.garbeza.upca.listener.IndexListener
import com.garbeza.upca.listener.ItemProvider
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.FriendUrls
import com.garbeza.upca.urls.UserUrls
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import im.ene.toro.PlayerSelector
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import org.json.JSONException
import org.json.JSONObject

class NewProfileActivityKotlin: BaseActivity(),
        AppBarLayout.d_2,
        ApiCallback,
        FeedRecyclerAdapter.ActionCallback,
        SwipeRefreshLayout.j_2,
        View.OnClickListener {

    private val ARG_PARAM1 = "USERID"
    private val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.6f
    private val PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f
    private val ALPHA_ANIMATIONS_DURATION = 200
    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage"

    private var fileUri: Uri? = null
    private var userId: Int? = null
    private var mData: FeedResponse? = null
    var feedItemAdapternew: FeedRecyclerAdapter? = null
    private var mIsTheTitleVisible = false
    private var mIsTheTitleContainerVisible = true
    private var isVolumeMute = false
    private var isShow = false
    private var globalfancount = 0
    private var globalfriendcount = 0
    var userChoosenTask: String? = null
    private var adapter: FriendListAdapter3? = null
    var profileAvatar: String? = null
    var coverImage: String? = null
    var bitmap: Bitmap? = null
    var bitmapVideo: Bitmap? = null
    private var adapterCallback: FeedRecyclerAdapter.FeedCallback? = null
    var shouldLoadNextPage: Boolean? = true
    var isLoading: Boolean? = false
    private var refresh: Boolean? = false
    private var showSportInfo: String? = "0"
    var currentPage = 1
    var postDataList: MutableList<FeedResponse.Post>? = ArrayList()
    private var momentImage: MutableList<String> = ArrayList()
    private var selector: PlayerSelector = PlayerSelector.DEFAULT
    private val RQ_PLAYBACK_INFO = 100
    private val requestMode = 1
    private var apihit = true
    private var PERMISSIONS_STORAGE = 10101

    private fun acceptFriendRequest() {
        val requestBody = buildRequestBody("accept")
        val getUrl = FriendUrls.friendsUrl()
        ServerRequest(this@NewProfileActivityKotlin, Request.Method.POST, getUrl, ACCEPT_FRIEND_REQUEST_TAG, this,
                RequestHelper.defaultParams(), requestBody)
    }

    private fun rejectFriendRequest() {
        val requestBody = buildRequestBody("reject")
        val getUrl = FriendUrls.friendsUrl()
        ServerRequest(
                this, Request.Method.POST, getUrl, REJECT_FRIEND_REQUEST_TAG, this,
                RequestHelper.defaultParams(), requestBody
        )
    }

    private var mLayoutManager: CustomGridLayoutManager? = null
    private fun setupFeedAdapter() {
        // Smooth scrolls go through TopSmoothScroller instead of the layout manager's default
        // scroller.
        mLayoutManager = object : CustomGridLayoutManager(this) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                val smoothScroller = TopSmoothScroller(recyclerView.context)
                smoothScroller.setTargetPosition(position)
                startSmoothScroll(smoothScroller)
            }
        }
        feedItemAdapternew = FeedRecyclerAdapter(this, postDataList, object : ItemProvider {

            // An index of -1 means nothing to remove, so the list and adapter are left untouched.
            override fun getItem(int: Int) {
                if (int != -1) {
                    this@NewProfileActivityKotlin.postDataList!!.removeAt(int)
                    if (feedItemAdapternew != null) {
                        feedItemAdapternew?.notifyItemRemoved(int)
                        // Rows after the removed one shift down by one, so they are rebound from
                        // the removed index onward to keep their bound positions current.
                        feedItemAdapternew?.notifyItemRangeChanged(int, (feedItemAdapternew?.itemCount)!!)

                    }

                }
            }
        })
        findViewById<Container>(R.id.profile_feed)?.setAdapter(feedItemAdapternew)
        findViewById<Container>(R.id.profile_feed)?.setLayoutManager(mLayoutManager)
        findViewById<Container>(R.id.profile_feed)?.setPlayerSelector(selector)
        // Toro uses this value as the delay, in milliseconds, before a player starts.
        findViewById<Container>(R.id.profile_feed)?.setPlayerDispatcher { 500 }
        // Each player starts from a fresh PlaybackInfo, not a saved position.
        findViewById<Container>(R.id.profile_feed)?.setPlayerInitializer { PlaybackInfo() }
        feedItemAdapternew?.setActionCallback(this)
        adapterCallback = object : FeedRecyclerAdapter.FeedCallback {

        }
        feedItemAdapternew?.setCallback(adapterCallback)
        feedItemAdapternew?.setOnBottomReachedListener(object : IndexListener {
            override fun onIndexSelected(int: Int) {
                // The flag gates paging. It is cleared right after a request so repeated
                // bottom-reached callbacks don't fetch the same page again until it is set true
                // again.
                if (shouldLoadNextPage!!) {
                    // The page number is advanced before the request, so currentPage already names
                    // the page being fetched.
                    currentPage += 1
                    loadPitstopPage(currentPage)
                    shouldLoadNextPage = false
                    isLoading = true
                }
            }

        })
    }

    private fun loadPitstopFeed() {
        if (isNetworkAvailable(this)) {
            // With no userId, no request is made and a running refresh spinner is left as is.
            userId?.let {
                ServerRequest(
                        this@NewProfileActivityKotlin, Request.Method.GET, UserUrls.userPageUrl(currentPage, it),
                        PITSTOP_REQUEST_TAG, this, RequestHelper.defaultParams()
                )
            }
        } else {
            // Without network, the spinner is stopped here because no response will arrive to stop
            // it.
            val refreshControllerScreen = findViewById<SwipeRefreshLayout>(R.id.refreshLayout_profile)
            refreshControllerScreen.isRefreshing = false
        }
    }

    private fun loadBasicInfo() {
        // A null userId ends the call without sending anything.
        val userId = this@NewProfileActivityKotlin.userId ?: return
        UserUrls.userBasicInfoUrl(userId).let { url ->
            ServerRequest(context, Request.Method.GET,
                    url, BASIC_INFO, this@NewProfileActivityKotlin, RequestHelper.defaultParams())
        }
    }

    private fun loadSportInfo() {
        val userId = this@NewProfileActivityKotlin.userId ?: return
        UserUrls.userProfessionalInfoUrl(userId).let { url ->
            ServerRequest(context, Request.Method.GET,
                    url, SPORT_INFO, this@NewProfileActivityKotlin, RequestHelper.defaultParams())
        }
    }

    private fun loadAllFriends() {
        val userId = this@NewProfileActivityKotlin.userId ?: return
        FriendUrls.latestFriendsAltUrl(userId, 1).let { url ->
            ServerRequest(this@NewProfileActivityKotlin, Request.Method.GET,
                    url, ALL_FRIENDS_TAG, this@NewProfileActivityKotlin, RequestHelper.defaultParams())
        }
    }

    private fun setupFriendsGrid() {
        adapter = FriendListAdapter3(this)
        findViewById<GridView>(R.id.friends).adapter = adapter
        findViewById<GridView>(R.id.friends).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The friend's id goes under "USERID", the same key as ARG_PARAM1, and opens a new
                // instance of this screen. A null id throws here, before the try block.
                val intent = Intent(context, NewProfileActivityKotlin::class.java).putExtra("USERID", adapter?.getFriendData(position)!!)
                try {
                    // Any failure to start the activity is swallowed, so a tap may do nothing.
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun sendFriendRequest() {
        val getUrl = UserUrls.addFriendUrl()
        val json = JSONObject()
        try {
            // Passing a null value to org.json's put removes the key, so a null userId sends "{}".
            json.put("user_id", userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val sender = ServerRequest(
                this@NewProfileActivityKotlin, Request.Method.POST, getUrl, SEND_FRIEND_REQUEST, this,
                RequestHelper.defaultParams(), json.toString())
    }

    /**
     * Build the JSON body for unfriend request.
     */
    fun buildFriendJson(): String {
        val json = JSONObject()
        try {
            // If mData or its user is null, the put removes the key and the body becomes "{}".
            json.put("friend_id", mData?.getUser()?.getUserId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    private fun unfriend() {
        val requestBody = buildFriendJson()
        val getUrl = FriendUrls.unfriendUrl()

        ServerRequest(
                this@NewProfileActivityKotlin, Request.Method.POST, getUrl, UNFRIEND_TAG,
                this, RequestHelper.defaultParams(), requestBody)
    }

    private fun showUnfriendDialog() {
        val builder = AlertDialog.Builder(this).apply {
            // The dialog can only be closed with its buttons. Confirm sends the unfriend request.
            setCancelable(false)
            setMessage("Are you sure you want to remove ${mData?.getUser()?.getUserName()} as your friend?")
            setPositiveButton("Confirm") { dialog, which ->
                unfriend()
            }
            setNegativeButton("Cancel") { dialog, which ->
                dialog.dismiss()
            }
        }.create()

        builder.show()
    }

    /**
     * Each tag is passed with this activity as callback, so responses from different requests can
     * be told apart.
     */
    companion object {
        private const val ACCEPT_FRIEND_REQUEST_TAG = "accept_friend_request_tag"
        private const val REJECT_FRIEND_REQUEST_TAG = "reject_friend_request_tag"
        private const val PITSTOP_REQUEST_TAG = "pitstop_request_tag"
        private const val BASIC_INFO = "BASIC_INFO"
        private const val SPORT_INFO = "SPORT_INFO"
        private const val ALL_FRIENDS_TAG = "all_friends_tag"
        private const val SEND_FRIEND_REQUEST = "sent_friend_request"
        private const val UNFRIEND_TAG = "unfriend_tag"
        private const val COVER_PHOTO_UPLOAD = "cover_photo_upload"
        /**
         * Request codes for the camera and gallery results. They must differ so the two sources
         * stay distinct.
         */
        private const val PICK_CAMERA_REQUEST = 158
        private const val PICK_IMAGE_REQUEST = 157
    }

    /**
     * This uses the same tag as loadPitstopFeed, so page responses and first-load responses share
     * one response path.
     */
    private fun loadPitstopPage(pageNumber: Int) {
        if (isNetworkAvailable(this)) {
            userId?.let {
                ServerRequest(
                        this@NewProfileActivityKotlin, Request.Method.GET, UserUrls.userPageUrl(pageNumber, it),
                        PITSTOP_REQUEST_TAG, this, RequestHelper.defaultParams())
            }
        } else {
            val refreshControllerScreen = findViewById<SwipeRefreshLayout>(R.id.refreshLayout_profile)
            refreshControllerScreen.isRefreshing = false
        }
    }

    private fun uploadCoverPhoto(coverImage: String?) {
        val getUrl = UserUrls.coverImageUrl()
        val jsonData = JSONObject()
        try {
            jsonData.put("cover_image", coverImage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ServerRequest(this@NewProfileActivityKotlin, Request.Method.POST, getUrl, COVER_PHOTO_UPLOAD,
                this, RequestHelper.defaultParams(), jsonData.toString())
    }

    inner class EditProfileMenuListener : d0.d_2 {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (item.itemId == R.id.editProfile) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewEditProfileAcivity::class.java))
            }
            // Returning false leaves the click unconsumed, even after opening the edit screen.
            return false
        }
    }

    fun showImagePickerSheet() {
        val mBottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        val sheetView = layoutInflater.inflate(R.layout.choose_image_direct_upload, null)
        mBottomSheetDialog.setContentView(sheetView)

        val takePictureLL = sheetView.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val fromMobileLL = sheetView.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout

        // The sheet is dismissed before the permission check. If the permission is missing, the
        // camera is not opened from this tap.
        takePictureLL.setOnClickListener {
            userChoosenTask = "Take Photo"
            mBottomSheetDialog.dismiss()
            if (checkCameraPermission(this@NewProfileActivityKotlin)) {
                openCamera(PICK_CAMERA_REQUEST)
            }
        }

        // Same order as the camera option: dismiss first, then open the picker only when storage
        // permission is already granted.
        fromMobileLL.setOnClickListener {
            userChoosenTask = "Choose Photo From Library"
            mBottomSheetDialog.dismiss()
            if (checkStoragePermission(this@NewProfileActivityKotlin)) {
                openImagePicker(PICK_IMAGE_REQUEST)
            }
        }

        mBottomSheetDialog.show()
    }
}

/*
 * Drives a user profile screen. It reads a user id from the launching intent and shows or hides
 * controls for three cases: the session user, the id 1203, or anyone else. It then sends four
 * independent server requests (feed page, basic info, sport info, friends), and each reply returns
 * through onRequestStarted, onRequestError or onRequestSuccess, matched by its tag string. The
 * feed is paged: currentPage, shouldLoadNextPage and isLoading are shared by the adapter's bottom
 * listener, the success handler and the error handler, and a loading footer stays at the end of
 * the list while more pages exist. A cover or profile photo goes from a bottom sheet to the camera
 * or gallery, then to a crop step, and is then compressed, encoded and uploaded, with
 * userChoosenTask deciding at each step which photo is changing. Sticky EventBus events, received
 * only between onStart and onStop, turn feed scrolling on or off, reload basic info, or fetch a
 * share link for a bitmap.
 */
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
import android.annotation.SuppressLint
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout
import com.garbeza.upca.ViewIds
import com.garbeza.upca.prefs.UserPrefs
import com.garbeza.upca.model.response.profile.ProfileResponse
import com.stfalcon.imageviewer.StfalconImageViewer
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.garbeza.upca.events.ProfileLoadEvent
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession
import com.melnykov.fab.FloatingActionButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import android.os.Build
import android.util.TypedValue
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.BitmapEvent
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.utils.ToastUtils
import kotlin.math.roundToInt
import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.events.PostImageEvent
import com.garbeza.upca.events.ProfileRefreshEvent
import com.garbeza.upca.extras.FileUtils
import com.garbeza.upca.utils.ImageEncoder
import id.zelory.compressor.Compressor
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.android.synthetic.main.activity_new_profile.*
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.garbeza.upca.data.response.basicinfo.BasicInfoResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.models.responses.friends.FriendListResponse
import com.garbeza.upca.data.response.sportinfo.SportInfoResponse
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.utils.FontUtils
import android.util.Log
import androidx.appcompat.widget.Toolbar
import java.io.File


/**
 * The activity implements every listener it needs. Each ServerRequest therefore passes this as its
 * callback, and each clickable view set up in onCreate passes this to setOnClickListener. onClick
 * then branches on the view id, and the three ApiCallback methods branch on the request tag.
 */
class NewProfileActivityKotlin: BaseActivity(),
        AppBarLayout.OnOffsetChangedListener,
        ApiCallback,
        FeedRecyclerAdapter.ActionCallback,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * Key read in onCreate and onNewIntent, first as an Int extra and then as a String extra. The
     * friend grid launches a new instance with the same literal key, so a rename must change both
     * places.
     */
    private val ARG_USER_ID = "USERID"
    private val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.6f
    private val PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f
    private val ALPHA_ANIMATIONS_DURATION = 200
    /**
     * The crop output always goes to this one name in cacheDir, so each crop overwrites the file
     * from the crop before it.
     */
    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage"

    /**
     * Set by openCamera before the camera starts, and read when the capture result arrives. It is
     * the only link between the two, because a capture with EXTRA_OUTPUT returns no image URI in
     * the result intent. If no camera app resolves, it keeps its earlier value.
     */
    private var fileUri: Uri? = null
    /**
     * Null until read from the intent. It is compared with the UserSession and UserPrefs ids in
     * many places to choose between the own-profile and other-profile layouts. The loaders return
     * early, or skip the request, while it is null.
     */
    private var userId: Int? = null
    /**
     * Holds the latest feed page reply and is overwritten by every page, later pages included. The
     * accept, reject and unfriend bodies take the user id from it, the unfriend dialog takes the
     * name from it, and the fab passes it to the post screen.
     */
    private var mData: FeedResponse? = null
    fun getProfileData(): FeedResponse? = mData
    var feedItemAdapternew: FeedRecyclerAdapter? = null
    private var mIsTheTitleVisible = false
    private var mIsTheTitleContainerVisible = true
    private var isVolumeMute = false
    private var isShow = false
    /**
     * Local copies of the fan and friend counts. Each feed page resets them from the server. A
     * successful fan toggle or accepted request steps them by one, so the labels change without a
     * reload.
     */
    private var globalfancount = 0
    private var globalfriendcount = 0
    /**
     * Holds one of four literal strings set by the picker sheets. The two strings without "Logo"
     * mean the cover photo and the two with "Logo" mean the profile photo.
     * onRequestPermissionsResult and handleCropResult both compare against these exact strings, so
     * all three places must stay in step.
     */
    private var userChoosenTask: String? = null
    private var adapter: FriendListAdapter3? = null
    var profileAvatar: String? = null
    var coverImage: String? = null
    var bitmap: Bitmap? = null
    var bitmapVideo: Bitmap? = null
    private var adapterCallback: FeedRecyclerAdapter.FeedCallback? = null
    /**
     * Gate for the bottom-reached listener. While it is true, one next-page request may start, and
     * that request sets it to false. A reply reporting more pages turns it back on, and so does an
     * error on a later page.
     */
    var shouldLoadNextPage: Boolean? = true
    /**
     * True while paging past the first page. When it is true, onRequestStarted skips the header
     * shimmers, a feed success first removes the adapter's last item (the loading footer), and an
     * error steps currentPage back by one.
     */
    private var isLoading: Boolean? = false
    /**
     * Set by onRefresh so that the next feed reply, whatever its status, stops the swipe spinner.
     * It is cleared again once the spinner has been stopped.
     */
    private var refresh: Boolean? = false
    /**
     * Taken from the "sportdetail" extra. Only the exact value "1" makes the container frame
     * visible, at the end of onCreate and of onNewIntent.
     */
    private var showSportInfo: String? = "0"
    private var currentPage = 1
    /**
     * This list is handed to the feed adapter when it is built. The ItemProvider callback removes
     * rows from this list by position before notifying the adapter.
     */
    var postDataList: MutableList<FeedResponse.FeedPost>? = ArrayList()
    /**
     * Replaced only when a feed reply carries a moment list. An absent list keeps the previous
     * one.
     */
    private var momentImage: MutableList<String> = ArrayList()
    private var selector: PlayerSelector = PlayerSelector.DEFAULT
    /**
     * Request code whose result carries a PlaybackInfo and a player order. onActivityResult
     * restores that info into the feed container.
     */
    private val RQ_PLAYBACK_INFO = 100
    private val requestMode = 1
    /**
     * Cleared only for the reduced layout of user id 1203. While it is false, the BASIC_INFO and
     * SPORT_INFO success handlers fill their sections and then hide them.
     */
    private var apihit = true
    /**
     * Request code for the storage permission asked for before a share link is fetched.
     * onRequestPermissionsResult handles only 123 and 200, so granting this one does not by itself
     * send the link request.
     */
    private var PERMISSIONS_STORAGE = 10101

    /**
     * Posts the "accept" action to the friends endpoint. The body from buildRequestBody carries
     * mData's user id, and the reply comes back under ACCEPT_FRIEND_REQUEST_TAG.
     */
    private fun acceptFriendRequest() {
        val requestBody = buildRequestBody("accept")
        val getUrl = FriendUrls.friendsUrl()
        ServerRequest(this@NewProfileActivityKotlin, Request.Method.POST, getUrl, ACCEPT_FRIEND_REQUEST_TAG, this,
                RequestHelper.getHeaders(), requestBody)
    }

    /**
     * Same endpoint and body shape as acceptFriendRequest but with the "reject" action.
     * onRequestStarted shows a progress dialog for this tag, and both outcome handlers cancel it.
     */
    private fun rejectFriendRequest() {
        val requestBody = buildRequestBody("reject")
        val getUrl = FriendUrls.friendsUrl()
        ServerRequest(
                this, Request.Method.POST, getUrl, REJECT_FRIEND_REQUEST_TAG, this,
                RequestHelper.getHeaders(), requestBody
        )
    }

    /**
     * Kept as a field so that the ProfileLoadEvent subscriber can turn feed scrolling on or off
     * after setup.
     */
    private var mLayoutManager: CustomGridLayoutManager? = null
    private fun setupFeedAdapter() {
        // The override sends smooth scrolls through TopSmoothScroller, so scrolling to a position
        // uses that scroller's rules instead of the default ones.
        mLayoutManager = object : CustomGridLayoutManager(this) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                val smoothScroller = TopSmoothScroller(recyclerView.context)
                smoothScroller.setTargetPosition(position)
                startSmoothScroll(smoothScroller)
            }
        }
        feedItemAdapternew = FeedRecyclerAdapter(this, postDataList, object : ItemProvider {

            override fun getItem(pos: Int) {
                // A position of -1 is ignored. Example: removing position 2 from five rows drops
                // that row from postDataList, notifies the removal, and then marks the rows from 2
                // onward as changed so the rows that moved up rebind with their new positions.
                if (pos != -1) {
                    this@NewProfileActivityKotlin.postDataList!!.removeAt(pos)
                    if (feedItemAdapternew != null) {
                        feedItemAdapternew?.notifyItemRemoved(pos)
                        feedItemAdapternew?.notifyItemRangeChanged(pos, (feedItemAdapternew?.itemCount)!!)

                    }

                }
            }
        })
        // The view is looked up again for each call. The ?. calls make every setup step do nothing
        // if the layout has no profile_feed.
        findViewById<Container>(R.id.profile_feed)?.setAdapter(feedItemAdapternew)
        findViewById<Container>(R.id.profile_feed)?.setLayoutManager(mLayoutManager)
        findViewById<Container>(R.id.profile_feed)?.setPlayerSelector(selector)
        findViewById<Container>(R.id.profile_feed)?.setPlayerDispatcher { 500 }
        // Each player starts from a new PlaybackInfo. A saved position comes back only through
        // savePlaybackInfo in onActivityResult.
        findViewById<Container>(R.id.profile_feed)?.setPlayerInitializer { PlaybackInfo() }
        // onAction is empty in this class, so adapter actions sent to this callback have no effect
        // here.
        feedItemAdapternew?.setActionCallback(this)
        adapterCallback = object : FeedRecyclerAdapter.FeedCallback() {

        }
        feedItemAdapternew?.setCallback(adapterCallback)
        feedItemAdapternew?.setOnBottomReachedListener(object : IndexListener {
            override fun onIndexSelected(index: Int) {
                // The flag starts as true. Example: with currentPage at 1, reaching the bottom
                // asks for page 2 and blocks further requests until the page 2 reply decides
                // whether a third page exists.
                if (shouldLoadNextPage!!) {
                    currentPage += 1
                    loadPitstopPage(currentPage)
                    shouldLoadNextPage = false
                    isLoading = true
                }
            }

        })
    }

    /**
     * Asks for page currentPage of userId's feed. With no network it only stops the swipe spinner.
     * onRefresh sets currentPage to 1 before calling it.
     */
    private fun loadPitstopFeed() {
        if (isNetworkAvailable(this)) {
            userId?.let {
                ServerRequest(
                        this@NewProfileActivityKotlin, Request.Method.GET, UserUrls.userPageUrl(currentPage, it),
                        PITSTOP_REQUEST_TAG, this, RequestHelper.getHeaders()
                )
            }
        } else {
            // This findViewById has no ?. call, so the layout must contain refreshLayout_profile
            // whenever the network is unavailable.
            val refreshControllerScreen = findViewById<SwipeRefreshLayout>(R.id.refreshLayout_profile)
            refreshControllerScreen.isRefreshing = false
        }
    }

    /**
     * Returns without a request when userId is null. The reply fills the About section under the
     * BASIC_INFO tag and also sets the total friends label.
     */
    private fun loadBasicInfo() {
        val userId = this@NewProfileActivityKotlin.userId ?: return
        UserUrls.userBasicInfoUrl(userId).let { url ->
            ServerRequest(this@NewProfileActivityKotlin, Request.Method.GET,
                    url, BASIC_INFO, this@NewProfileActivityKotlin, RequestHelper.getHeaders())
        }
    }

    /**
     * Returns without a request when userId is null. The reply fills the cricket-style player rows
     * under SPORT_INFO, or hides the whole block.
     */
    private fun loadSportInfo() {
        val userId = this@NewProfileActivityKotlin.userId ?: return
        UserUrls.userProfessionalInfoUrl(userId).let { url ->
            ServerRequest(this@NewProfileActivityKotlin, Request.Method.GET,
                    url, SPORT_INFO, this@NewProfileActivityKotlin, RequestHelper.getHeaders())
        }
    }

    /**
     * Asks only for page 1 of the latest friends list. The success handler shows at most six
     * entries from it and sizes the grid to match.
     */
    private fun loadAllFriends() {
        val userId = this@NewProfileActivityKotlin.userId ?: return
        FriendUrls.latestFriendsAltUrl(userId, 1).let { url ->
            ServerRequest(this@NewProfileActivityKotlin, Request.Method.GET,
                    url, ALL_FRIENDS_TAG, this@NewProfileActivityKotlin, RequestHelper.getHeaders())
        }
    }

    /**
     * This must run before the friends reply arrives, because the success handler adds friends
     * only while adapter is non-null.
     */
    private fun setupFriendsGrid() {
        adapter = FriendListAdapter3(this)
        findViewById<GridView>(R.id.friends).adapter = adapter
        findViewById<GridView>(R.id.friends).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The friend's id goes under "USERID", the same key as ARG_USER_ID, and opens a new
                // instance of this screen. A null id throws here, before the try block.
                val intent = Intent(this@NewProfileActivityKotlin, NewProfileActivityKotlin::class.java).putExtra("USERID", adapter?.getFriendId(position)!!)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The body carries the viewed profile's userId. JSONObject.put with a null value removes the
     * key, so a null userId sends the body {}.
     */
    private fun sendFriendRequest() {
        val getUrl = UserUrls.addFriendUrl()
        val json = JSONObject()
        try {
            json.put("user_id", userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        ServerRequest(
                this@NewProfileActivityKotlin, Request.Method.POST, getUrl, SEND_FRIEND_REQUEST, this,
                RequestHelper.getHeaders(), json.toString())
    }

    /**
     * Build the JSON body for unfriend request.
     */
    fun buildFriendJson(): String {
        val json = JSONObject()
        try {
            // friend_id comes from the last loaded feed page. Before any page arrives, mData is
            // null, the put removes the key, and the body is {}.
            json.put("friend_id", mData?.getUser()?.getId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    /**
     * Called only from the Confirm button of showUnfriendDialog. The reply resets the friend label
     * to ADD FRIEND on status 1.
     */
    private fun unfriend() {
        val requestBody = buildFriendJson()
        val getUrl = FriendUrls.unfriendUrl()

        ServerRequest(
                this@NewProfileActivityKotlin, Request.Method.POST, getUrl, UNFRIEND_TAG,
                this, RequestHelper.getHeaders(), requestBody)
    }

    /**
     * The dialog is not cancelable, so only a button closes it. AlertDialog buttons dismiss the
     * dialog by default, so Confirm needs no dismiss call.
     */
    private fun showUnfriendDialog() {
        val builder = AlertDialog.Builder(this).apply {
            setCancelable(false)
            // The name comes from mData. If no page has loaded yet, the string template prints
            // null in its place.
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
     * The handlers in onRequestStarted, onRequestError and onRequestSuccess compare tags against
     * string literals, not against these constants. Each constant's value must therefore equal the
     * literal used in those when branches.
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
         * 158 and 157 are the cover photo's camera and gallery codes. The profile photo uses the
         * literals 159 and 156 instead, and onActivityResult handles all four.
         */
        private const val PICK_CAMERA_REQUEST = 158
        private const val PICK_IMAGE_REQUEST = 157
    }

    /**
     * The same request as loadPitstopFeed, but for an explicit page. The bottom listener passes
     * the incremented currentPage and onNewIntent passes 1. Both share PITSTOP_REQUEST_TAG, so the
     * success handler tells a later page from a first page only through isLoading.
     */
    private fun loadPitstopPage(pageNumber: Int) {
        if (isNetworkAvailable(this)) {
            userId?.let {
                ServerRequest(
                        this@NewProfileActivityKotlin, Request.Method.GET, UserUrls.userPageUrl(pageNumber, it),
                        PITSTOP_REQUEST_TAG, this, RequestHelper.getHeaders())
            }
        } else {
            val refreshControllerScreen = findViewById<SwipeRefreshLayout>(R.id.refreshLayout_profile)
            refreshControllerScreen.isRefreshing = false
        }
    }

    /**
     * Sends the encoded image string as cover_image. onRequestStarted shows a progress dialog for
     * this tag, and both the success and error handlers dismiss it.
     */
    private fun uploadCoverPhoto(coverImage: String?) {
        val getUrl = UserUrls.coverImageUrl()
        val jsonData = JSONObject()
        try {
            jsonData.put("cover_image", coverImage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ServerRequest(this@NewProfileActivityKotlin, Request.Method.POST, getUrl, COVER_PHOTO_UPLOAD,
                this, RequestHelper.getHeaders(), jsonData.toString())
    }

    /**
     * Opens the edit screen for the editProfile item. It returns false, so the click is reported
     * as not consumed.
     */
    inner class EditProfileMenuListener : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (item.itemId == R.id.editProfile) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewEditProfileAcivity::class.java))
            }
            return false
        }
    }

    /**
     * Cover-photo sheet used when no cover exists yet. The camera path uses PICK_CAMERA_REQUEST
     * and the gallery path uses PICK_IMAGE_REQUEST.
     */
    fun showImagePickerSheet() {
        val mBottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        val sheetView = layoutInflater.inflate(R.layout.choose_image_direct_upload, null)
        mBottomSheetDialog.setContentView(sheetView)

        val takePictureLL = sheetView.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val fromMobileLL = sheetView.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout

        takePictureLL.setOnClickListener {
            // userChoosenTask is set before the permission check. If the check fails,
            // onRequestPermissionsResult can replay the same action from this value.
            userChoosenTask = "Take Photo"
            mBottomSheetDialog.dismiss()
            if (checkCameraPermission(this@NewProfileActivityKotlin)) {
                openCamera(PICK_CAMERA_REQUEST)
            }
        }

        fromMobileLL.setOnClickListener {
            userChoosenTask = "Choose Photo From Library"
            mBottomSheetDialog.dismiss()
            if (checkStoragePermission(this@NewProfileActivityKotlin)) {
                openImagePicker(PICK_IMAGE_REQUEST)
            }
        }

        mBottomSheetDialog.show()
    }

    /**
     * Profile-photo sheet used when profileAvatar is null. The "Logo" task strings send the
     * cropped image to uploadProfilePhoto, through codes 159 and 156.
     */
    fun showDirectUploadSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        val view = layoutInflater.inflate(R.layout.choose_image_direct_upload, null)
        bottomSheetDialog.setContentView(view)
        val fragment_history_bottom_take_picture = view.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val fragment_history_bottom_from_mobile = view.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout
        fragment_history_bottom_take_picture.setOnClickListener {
            userChoosenTask = "Take Photo Logo"
            bottomSheetDialog.dismiss()
            if (checkCameraPermission(this)) {
                openCamera(159)
            }
        }
        fragment_history_bottom_from_mobile.setOnClickListener {
            userChoosenTask = "Choose Photo From Library Logo"
            bottomSheetDialog.dismiss()
            if (checkStoragePermission(this)) {
                openImagePicker(156)
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Resets paging to page 1 with isLoading false, so the coming feed reply counts as a first
     * page: no footer is removed, onRequestStarted shows the header shimmers, and the empty-feed
     * message may appear. It clears the feed and friend lists first so that the replies do not
     * append to old rows.
     */
    override fun onRefresh() {
        refresh = true
        isLoading = false
        feedItemAdapternew?.clearItems()
        findViewById<ShimmerFrameLayout?>(ViewIds.shimmer_view_container)?.visibility = View.VISIBLE
        findViewById<ShimmerFrameLayout?>(ViewIds.shimmer_view_container)?.startShimmer()
        currentPage = 1
        adapter?.clearFriends()
        loadPitstopFeed()
        loadBasicInfo()
        loadSportInfo()
        loadAllFriends()
    }

    /**
     * Shared by accept and reject. requesting_id comes from mData. With mData null, the put
     * removes that key and the body for reject is {"action":"reject"}.
     */
    fun buildRequestBody(s: String?): String {
        val myobj = JSONObject()
        try {
            myobj.put("requesting_id", mData?.user?.id)
            myobj.put("action", s)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return myobj.toString()
    }

    /**
     * Lets outside code move the paging cursor. The next bottom-reached event adds one to this
     * value.
     */
    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    /**
     * Same two actions and codes as showDirectUploadSheet, but built on the choose_image_upload
     * layout.
     */
    @SuppressLint("InflateParams")
    fun showUploadChooser(id: String?) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        val view = layoutInflater.inflate(R.layout.choose_image_upload, null)
        bottomSheetDialog.setContentView(view)
        val fragment_history_bottom_take_picture = view.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val fragment_history_bottom_from_mobile = view.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout
        fragment_history_bottom_take_picture.setOnClickListener {
            userChoosenTask = "Take Photo Logo"
            bottomSheetDialog.dismiss()
            if (checkCameraPermission(this)) {
                openCamera(159)
            }
        }
        fragment_history_bottom_from_mobile.setOnClickListener {
            userChoosenTask = "Choose Photo From Library Logo"
            bottomSheetDialog.dismiss()
            if (checkStoragePermission(this)) {
                openImagePicker(156)
            }
        }
        bottomSheetDialog.show()
    }

    fun setUserChoosenTask(userChoosenTask: String?) {
        this.userChoosenTask = userChoosenTask
    }

    /**
     * Handles four flows: playback restore, camera capture, gallery pick and crop. The captures
     * and picks all lead to startCrop, and the crop result leads to handleCropResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var resultUri: Uri? = null
        // A missing order extra defaults to -1, and then no playback info is restored.
        if (resultCode == RESULT_OK && requestCode == RQ_PLAYBACK_INFO && data != null) {
            val info = data.getParcelableExtra<PlaybackInfo>(BaseActivity.getPlaybackInfoExtra())
            val order = data.getIntExtra(BaseActivity.getPlayerOrderExtra(), -1)
            if (order >= 0 && findViewById<Container?>(ViewIds.profile_feed) != null) {
                findViewById<Container>(ViewIds.profile_feed).playerSelector = PlayerSelector.DEFAULT
                findViewById<Container>(ViewIds.profile_feed).savePlaybackInfo(order, info)
            }
        }
        // The else-if chain below belongs to this inner if, so every branch, the crop result
        // included, runs only for RESULT_OK.
        if (resultCode == RESULT_OK) if (requestCode == PICK_CAMERA_REQUEST) {
            // PICK_CAMERA_REQUEST and 159 are camera captures. The image is at fileUri, set before
            // launch, not in the returned intent.
            if (fileUri != null) {
                val uri = fileUri
                startCrop(uri!!)
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 159) {
            if (fileUri != null) {
                startCrop(fileUri!!)
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == PICK_IMAGE_REQUEST) {
            // 156 and PICK_IMAGE_REQUEST are gallery picks, so the image URI comes from the result
            // intent.
            resultUri = data?.data
            if (resultUri != null) {
                startCrop(resultUri)
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 156) {
            resultUri = data?.data
            if (resultUri != null) {
                startCrop(resultUri)
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // handleCropResult picks cover or profile from userChoosenTask, not from the code that
            // delivered the image. A cover pick replayed under code 156 therefore still ends as a
            // cover upload. data must be non-null here.
            handleCropResult(data!!)
        }
        // This check sits outside the RESULT_OK chain because UCrop reports failures through its
        // own result code. data must be non-null here too.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data!!)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // v must be non-null. Every view registered in onCreate lands here and is routed by its
        // id.
        when (v!!.id) {
            R.id.aboutLayout -> startActivity(Intent(this@NewProfileActivityKotlin, AboutActivityKotlin::class.java).putExtra(
                    "USERID", userId))
            R.id.confirmfriendrequest -> acceptFriendRequest()
            // Runs only when the cover URL is non-empty. Otherwise the tap does nothing.
            R.id.coverphoto -> if (coverImage != null && coverImage != "") {
                val images = listOf(coverImage)
                // by lazy delays the lookup until forEachIndexed first reads imageViews. The list
                // holds one view, so index is always 0.
                val imageViews by lazy { listOf(findViewById<AppCompatImageView>(ViewIds.coverphoto)) }
                // The first tap loads the cover and replaces this activity as the view's click
                // listener with the viewer lambda. The viewer therefore opens from the next tap
                // onward.
                imageViews.forEachIndexed { index, imageView ->
                    requestImage(imageView, images.getOrNull(index)!!)
                    // Opens the full-screen viewer starting at the tapped image
                    imageView.setOnClickListener {
                        StfalconImageViewer.Builder<String?>(this, images) { view, image -> requestImage(view, image!!) }
                            .withStartPosition(index)
                            .withTransitionFrom(imageViews.getOrNull(index))
                            .show()
                    }
                }
            }
            R.id.deletefriendrequest -> rejectFriendRequest()
            // With a cover already set, only the owner (matched by UserPrefs id) gets the chooser,
            // and a tap from anyone else does nothing. With no cover, the picker sheet opens
            // without an owner check.
            R.id.edit_cover_picture -> if (coverImage != null) {
                if (UserPrefs.getUserId(this) == userId) {
                    showImageChooser(coverImage!!)
                }
            } else {
                showImagePickerSheet()
            }
            R.id.edit_profile_layout -> startActivity(Intent(this@NewProfileActivityKotlin, NewEditProfileAcivity::class.java))
            // Same pattern as the cover edit, but for the avatar. An existing avatar opens
            // showUploadChooser for the owner only, and a null avatar opens showDirectUploadSheet.
            R.id.editprofilepic -> if (profileAvatar != null) {
                if (UserPrefs.getUserId(this) == userId) {
                    showUploadChooser(profileAvatar!!)
                }
            } else {
                showDirectUploadSheet()
            }
            // Passes the last feed page reply under "mData". On a later page this is that page's
            // reply, not the first one.
            R.id.fab -> {
                startActivity(Intent(this@NewProfileActivityKotlin, PitstopPostActivity::class.java).putExtra(
                        "mData",
                    mData))
            }
            // Sends a fan request. The reply decides the label and count from the message text.
            R.id.faniconclick -> requestFans()
            R.id.fn_add_cover_photo -> if (coverImage != null) {
                if (UserPrefs.getUserId(this) == userId) {
                    showImageChooser(coverImage!!)
                }
            } else showImagePickerSheet()
            // The label text acts as the friend state here. ADD FRIEND sends a request and FRIENDS
            // asks to unfriend, while RESPOND and REQUESTED do nothing. Changing the strings set
            // in onRequestSuccess changes this behaviour.
            R.id.friendrequestsent -> {
                if (findViewById<TextView?>(ViewIds.friendicontext)?.text == "ADD FRIEND") {
                    sendFriendRequest()
                    // The requested id is saved before the server answers, so it is stored even
                    // when the request later fails. userId must be non-null.
                    UserPrefs.saveRequestedFriendId(this, userId!!)
                }
                if (findViewById<TextView?>(ViewIds.friendicontext)?.text == "FRIENDS") showUnfriendDialog()
            }

            // For another user, both USERID and the shown name travel to the friends screen. For
            // the own profile, only the name is sent.
            R.id.friendsCountLayout -> if (UserPrefs.getUserId(this) != userId) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewFriendsActivityKotlin::class.java).putExtra(
                        "USERID", userId).putExtra("name", findViewById<TextView
                    >(ViewIds.username).text))
            } else {
                startActivity(Intent(this@NewProfileActivityKotlin, NewFriendsActivityKotlin::class.java).putExtra(
                        "name", findViewById<TextView>(ViewIds.username).text))
            }

            // The own profile opens the moments screen with no extras. Another user's profile adds
            // USERID, avatar and name.
            R.id.momentCountlayout -> if (UserPrefs.getUserId(this) == userId) startActivity(Intent(this@NewProfileActivityKotlin,
                    MomentActivityKotlin::class.java))
            else startActivity(Intent(this@NewProfileActivityKotlin,
                    MomentActivityKotlin::class.java).putExtra("USERID",
                    userId).putExtra(
                    "avatar", profileAvatar).putExtra("name", mData?.user?.name))

            R.id.profilePhoto -> if (profileAvatar != null && profileAvatar != "") {
                val images = listOf(profileAvatar)
                val imageViews by lazy { listOf(findViewById<CircleImageView>(ViewIds.profilePhoto)) }
                imageViews.forEachIndexed { index, imageView ->
                    requestImage(imageView, images.getOrNull(index)!!)
                    // Opens the full-screen viewer starting at the tapped image
                    imageView.setOnClickListener {
                        StfalconImageViewer.Builder<String?>(this, images) { view, image -> requestImage(view, image!!) }
                            .withStartPosition(index)
                            .withTransitionFrom(imageViews.getOrNull(index))
                            .show()
                    }
                }
            }
            // Uses the key "NAME" in upper case, while the friends and moments screens receive
            // "name".
            R.id.proscorlayout -> startActivity(Intent(this@NewProfileActivityKotlin,
                    ProScoreActivityKotlin::class.java).putExtra("USERID",
                    userId).putExtra("NAME", findViewById<TextView>(ViewIds.username).text))

            R.id.seeAllMoments -> if (UserPrefs.getUserId(this) == userId) startActivity(Intent(this@NewProfileActivityKotlin,
                    MomentActivityKotlin::class.java))
            else startActivity(Intent(this@NewProfileActivityKotlin,
                    MomentActivityKotlin::class.java).putExtra("USERID",
                    userId).putExtra(
                    "avatar", profileAvatar).putExtra("name", mData?.user?.name))

            R.id.see_all_friends -> if (UserPrefs.getUserId(this) != userId) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewFriendsActivityKotlin::class.java).putExtra(
                        "USERID", userId).putExtra("name", findViewById<TextView
                    >(ViewIds.username).text))
            } else {
                startActivity(Intent(this@NewProfileActivityKotlin, NewFriendsActivityKotlin::class.java).putExtra(
                        "name", findViewById<TextView>(ViewIds.username).text))
            }

            R.id.viewmore -> {
                startActivity(Intent(this@NewProfileActivityKotlin,
                    ProScoreActivityKotlin::class.java).putExtra("USERID",
                    userId).putExtra("NAME", findViewById<TextView
                    >(ViewIds.username).text))
            }
        }
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile_kotlin)

        // This registration makes onOffsetChanged run on every app bar scroll, which switches the
        // toolbar look and the edit and pro-score icons.
        val appBarLayout = findViewById<AppBarLayout>(ViewIds.main_appbar)
        appBarLayout?.addOnOffsetChangedListener(this)
        // Each lookup uses !!, so the layout must define all of these views. Each one sends its
        // clicks to onClick.
        val editprofilelayout = findViewById<LinearLayout>(ViewIds.edit_profile_layout)!!
        editprofilelayout.setOnClickListener(this)
        val editprofilepicture = findViewById<CircleImageView>(ViewIds.editprofilepic)!!
        editprofilepicture.setOnClickListener(this)
        val editprofilePicture = findViewById<TextView>(ViewIds.edit_cover_picture)!!
        editprofilePicture.setOnClickListener(this)
        val fnAddCoverphotoLabel = findViewById<TextView>(ViewIds.fn_add_cover_photo)!!
        fnAddCoverphotoLabel.setOnClickListener(this)
        val friendCountLayout = findViewById<RelativeLayout>(ViewIds.friendsCountLayout)!!
        friendCountLayout.setOnClickListener(this)
        val fab = findViewById<FloatingActionButton>(ViewIds.fab)!!
        fab.setOnClickListener(this)
        val seeAllMoments = findViewById<TextView>(ViewIds.seeAllMoments)!!
        seeAllMoments.setOnClickListener(this)
        val cover = findViewById<AppCompatImageView>(ViewIds.coverphoto)!!
        cover.setOnClickListener(this)
        val profilePic = findViewById<CircleImageView>(ViewIds.profilePhoto)!!
        profilePic.setOnClickListener(this)
        val momentLayout = findViewById<RelativeLayout>(ViewIds.momentCountlayout)!!
        momentLayout.setOnClickListener(this)
        val proLayout = findViewById<AppCompatImageView>(ViewIds.proscorlayout)!!
        proLayout.setOnClickListener(this)
        val fanLayout = findViewById<RelativeLayout>(ViewIds.faniconclick)!!
        fanLayout.setOnClickListener(this)
        val aboutLayout = findViewById<RelativeLayout>(ViewIds.aboutLayout)!!
        aboutLayout.setOnClickListener(this)
        val friendRequestSent = findViewById<RelativeLayout>(ViewIds.friendrequestsent)!!
        friendRequestSent.setOnClickListener(this)
        val confimFriend = findViewById<AppCompatButton>(ViewIds.confirmfriendrequest)!!
        confimFriend.setOnClickListener(this)
        val deletefriend = findViewById<AppCompatButton>(ViewIds.deletefriendrequest)!!
        deletefriend.setOnClickListener(this)
        val see_all_friends = findViewById<TextView>(ViewIds.see_all_friends)!!
        see_all_friends.setOnClickListener(this)

        val viewMore = findViewById<TextView>(ViewIds.viewmore)
        viewMore.setOnClickListener(this)


        // No extras gives a null userId. A non-zero Int extra sets the id. A missing key or a
        // String extra makes getInt return 0, so this step is skipped and the String check below
        // decides.
        if (intent == null || intent.extras == null ||
            intent.extras.getInt(ARG_USER_ID) != 0) {
            userId = intent?.extras?.getInt(ARG_USER_ID)
        }

        // A String extra overrides the Int result. Example: "42" gives userId 42. A non-numeric
        // string throws NumberFormatException.
        if(intent?.extras?.getString(ARG_USER_ID)!=null)
         userId=intent?.extras?.getString(ARG_USER_ID)!!.toInt()
         // "sportdetail" must hold a non-null String, because the cast to String throws for null
         // or for any other type.
         var showSport=intent?.hasExtra("sportdetail")!!
        if(showSport)
         showSportInfo=intent?.extras?.get("sportdetail") as String

        val phoneno = findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout)
        // The text in phonenumber, built by the BASIC_INFO handler as "+", country code, a space
        // and the number, becomes a tel: URI. ACTION_DIAL only opens the dialer with the number
        // filled in.
        phoneno.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent1 = Intent(Intent.ACTION_DIAL)
                    intent1.data = Uri.parse("tel:" + findViewById<AppCompatTextView>(ViewIds.phonenumber)!!.text)

                try {
                    startActivity(intent1)
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        })

        //Configuring the reduced view for user id 1203

        if (userId!=null && userId==1203){

            editprofilepicture.visibility = View.GONE
            editprofilePicture.visibility = View.GONE
            fab.visibility = View.GONE
            fanLayout.visibility = View.GONE
            aboutLayout.visibility = View.GONE
            editprofilelayout.visibility = View.GONE
            friendRequestSent.visibility = View.GONE
            proLayout.visibility=View.GONE
            findViewById<View>(ViewIds.profilePhotoLoader).visibility = View.VISIBLE

            findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout).visibility=View.GONE
            findViewById<LinearLayoutCompat>(ViewIds.emailLabel).visibility=View.GONE
            findViewById<LinearLayout>(ViewIds.friendLayout).visibility=View.GONE
            findViewById<LinearLayout>(ViewIds.fragmentLayout).visibility=View.GONE
            // With apihit false, the BASIC_INFO and SPORT_INFO success handlers hide their
            // sections even when data arrives. Together with the views hidden above, this leaves
            // only the header and the feed for this id.
            apihit = false
            findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout).visibility=View.GONE
        }

        //Configuring the view depending on the user id from session
        else if (UserSession.getUserId(this) == userId)
        {
            // The name and avatar come from the cached session at once, because the feed success
            // handler sets them only when viewing another user.
            editprofilepicture.visibility = View.VISIBLE
            editprofilePicture.visibility = View.VISIBLE
            fab.visibility = View.VISIBLE
            fanLayout.visibility = View.GONE
            aboutLayout.visibility = View.GONE
            editprofilelayout.visibility = View.VISIBLE
            friendRequestSent.visibility = View.GONE
            proLayout.visibility=View.GONE
            findViewById<TextView>(ViewIds.username)!!.text=UserSession.getUserName(this)

            ImageLoader.loadImage(this, profilePic, UserSession.getProfileImage(this))

        }
        else
        {
            // profilePhotoLoader stays visible until the feed success handler loads this user's
            // avatar and hides it.
            editprofilepicture.visibility = View.GONE
            editprofilePicture.visibility = View.GONE
            fab.visibility = View.GONE
            fanLayout.visibility = View.VISIBLE
            aboutLayout.visibility = View.VISIBLE
            editprofilelayout.visibility = View.GONE
            friendRequestSent.visibility = View.VISIBLE
            proLayout.visibility=View.VISIBLE
            findViewById<View>(ViewIds.profilePhotoLoader).visibility = View.VISIBLE

            findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout).visibility=View.GONE
            findViewById<LinearLayoutCompat>(ViewIds.emailLabel).visibility=View.GONE
        }



        // Pull-to-refresh calls onRefresh. onOffsetChanged enables the layout only while the app
        // bar is fully expanded.
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        // The order matters: the feed adapter must exist before its reply, and setupFriendsGrid
        // must run before loadAllFriends, or the replies find nothing to fill.
        setupFeedAdapter()
        loadPitstopFeed()
        loadBasicInfo()
        loadSportInfo()
        setupFriendsGrid()

        loadAllFriends()
        // equals is called on a nullable String here, so a null showSportInfo compares as not
        // equal and leaves the frame hidden.
        if(showSportInfo.equals("1"))
            findViewById<FrameLayout>(ViewIds.container)?.visibility = View.VISIBLE
    }

    /**
     * Detaching the layout manager and dropping the adapter reference releases the feed views once
     * the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val container = findViewById<Container>(ViewIds.profile_feed)
        container?.setLayoutManager(null)
        feedItemAdapternew = null
    }
    /**
     * Because the event is sticky, one posted before registration in onStart is still delivered
     * when registration happens. Removing the stored sticky event afterwards keeps the next
     * onStart from applying it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProfileLoadEvent?) {
        if (event != null) {
            if (event.isScrollEnabled()){
                mLayoutManager?.setScrollEnabled(true)
            }
            else{
                mLayoutManager?.setScrollEnabled(false)
            }
        }
        val stickyEvent: ProfileLoadEvent? = EventBus.getDefault().getStickyEvent(ProfileLoadEvent::class.java)
        if (stickyEvent != null) { // "Consume" the sticky event

            EventBus.getDefault().removeStickyEvent(stickyEvent) //Remove the sticky event so it is not handled again
        }
    }

    /**
     * Runs when an existing instance receives a new intent. It repeats the id and sportdetail
     * parsing from onCreate, reapplies the own, other or reduced visibility, and reloads page 1
     * and the three side requests.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        if (newIntent == null || newIntent.extras == null || newIntent.extras!!.getInt(ARG_USER_ID) != 0) {
            userId = newIntent?.extras?.getInt(ARG_USER_ID)
        }
        if (newIntent?.extras?.getString(ARG_USER_ID) != null) {
            userId = newIntent.extras?.getString(ARG_USER_ID)!!.toInt()
        }
        if (newIntent?.hasExtra("sportdetail")!!) {
            showSportInfo = newIntent?.extras?.get("sportdetail") as String
        }
        when {
            // A null userId also takes this branch, since null is not equal to 1203. It is then
            // compared with the session id as null.
            userId?.toInt() != 1203 -> {

                if (UserSession.getUserId(this) == userId?.toInt()) {
                    findViewById<CircleImageView?>(ViewIds.editprofilepic)?.setVisibility(View.VISIBLE)
                    findViewById<TextView?>(ViewIds.edit_cover_picture)?.setVisibility(View.VISIBLE)
                    findViewById<FloatingActionButton?>(ViewIds.fab)?.setVisibility(View.VISIBLE)
                    findViewById<RelativeLayout?>(ViewIds.faniconclick)?.setVisibility(View.GONE)
                    findViewById<RelativeLayout?>(ViewIds.aboutLayout)?.setVisibility(View.GONE)
                    findViewById<LinearLayout?>(ViewIds.edit_profile_layout)?.setVisibility(View.VISIBLE)
                    findViewById<RelativeLayout?>(ViewIds.friendrequestsent)?.setVisibility(View.GONE)
                    findViewById<AppCompatImageView?>(ViewIds.proscorlayout)?.setVisibility(View.GONE)
                    findViewById<TextView?>(ViewIds.username)!!.setText(UserSession.getUserName(this))
                    ImageLoader.loadImage(this, findViewById<CircleImageView?>(ViewIds.profilePhoto), UserSession.getProfileImage(this))
                } else {
                    findViewById<CircleImageView?>(ViewIds.editprofilepic)?.setVisibility(View.GONE)
                    findViewById<TextView?>(ViewIds.edit_cover_picture)?.setVisibility(View.GONE)
                    findViewById<FloatingActionButton?>(ViewIds.fab)?.setVisibility(View.GONE)
                    findViewById<RelativeLayout?>(ViewIds.faniconclick)?.setVisibility(View.VISIBLE)
                    findViewById<RelativeLayout?>(ViewIds.aboutLayout)?.setVisibility(View.VISIBLE)
                    findViewById<LinearLayout?>(ViewIds.edit_profile_layout)?.setVisibility(View.GONE)
                    findViewById<RelativeLayout?>(ViewIds.friendrequestsent)?.setVisibility(View.VISIBLE)
                    findViewById<AppCompatImageView?>(ViewIds.proscorlayout)?.setVisibility(View.VISIBLE)
                    findViewById<View>(ViewIds.profilePhotoLoader).setVisibility(View.VISIBLE)
                }
            }
            else -> {
                findViewById<CircleImageView?>(ViewIds.editprofilepic)?.setVisibility(View.GONE)
                findViewById<TextView?>(ViewIds.edit_cover_picture)?.setVisibility(View.GONE)
                findViewById<FloatingActionButton?>(ViewIds.fab)?.setVisibility(View.GONE)
                findViewById<RelativeLayout?>(ViewIds.faniconclick)?.setVisibility(View.GONE)
                findViewById<RelativeLayout?>(ViewIds.aboutLayout)?.setVisibility(View.GONE)
                findViewById<LinearLayout?>(ViewIds.edit_profile_layout)?.setVisibility(View.GONE)
                findViewById<RelativeLayout?>(ViewIds.friendrequestsent)?.setVisibility(View.GONE)
                findViewById<AppCompatImageView?>(ViewIds.proscorlayout)?.setVisibility(View.GONE)
                findViewById<LinearLayout>(ViewIds.fragmentLayout).setVisibility(View.GONE)
                findViewById<LinearLayout>(ViewIds.friendLayout).setVisibility(View.GONE)
                findViewById<View>(ViewIds.profilePhotoLoader).setVisibility(View.VISIBLE)
                apihit = false
            }
        }
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile).setOnRefreshListener(this)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)
        val red = android.R.color.holo_red_light
        swipeRefreshLayout.setColorSchemeResources(red, red, red, red)
        // isLoading false and currentPage 1 make the coming feed reply count as a first page, with
        // header shimmers and no footer removal.
        isLoading = false
        currentPage = 1
        val friendListAdapter = adapter
        if (friendListAdapter != null) {
            friendListAdapter.clearFriends()
        }
        loadPitstopPage(1)
        loadBasicInfo()

        loadSportInfo()
        loadAllFriends()
        if (showSportInfo.equals("1")) {
            findViewById<FrameLayout>(ViewIds.container).setVisibility(View.VISIBLE)
        }
    }


    /**
     * Paired with setActivityVisible in onResume. AppApplication holds the visibility flag between
     * the two calls.
     */
    override fun onPause() {
        super.onPause()
        AppApplication.setActivityInvisible()
    }

    /**
     * Codes 123 and 200 replay the pending action stored in userChoosenTask. The two codes differ
     * only in the toast shown when permission is denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // of the first two results are granted. Example: granted plus denied gives -1, which
            // shows the toast.
            if (grantResults.size > 0 && grantResults[0] + grantResults[1] == 0) {
                // Both library choices replay with code 156. After cropping, handleCropResult
                // still uses userChoosenTask to choose between cover and profile.
                when (userChoosenTask) {
                    "Take Photo" -> openCamera(PICK_CAMERA_REQUEST)
                    "Take Photo Logo" -> openCamera(159)
                    "Choose Photo From Library" -> openImagePicker(156)
                    "Choose Photo From Library Logo" -> openImagePicker(156)
                }
            } else {
                ToastUtils.showToast("Please Provide Permissions Camera Captured Images.")
            }
        } else if (requestCode == 200) {
            if (grantResults.size > 0 && grantResults[0] + grantResults[1] == 0) {
                when (userChoosenTask) {
                    "Take Photo" -> openCamera(PICK_CAMERA_REQUEST)
                    "Take Photo Logo" -> openCamera(159)
                    "Choose Photo From Library" -> openImagePicker(156)
                    "Choose Photo From Library Logo" -> openImagePicker(156)
                }
            } else {
                ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        AppApplication.setActivityVisible()
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the isRegistered guard keeps
     * repeated onStart calls harmless. Sticky events are delivered during this register call.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering here means events posted while the screen is stopped wait as sticky events
     * until the next onStart.
     */
    public override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Inflates menu_main_white and routes item clicks to EditProfileMenuListener, which handles
     * only editProfile.
     */
    fun showPopupMenuEditProfile(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.menuInflater.inflate(R.menu.menu_main_white, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(EditProfileMenuListener())
        popupMenu.show()
    }

     /**
      * Posts the viewed user's id to the fan endpoint under the literal tag "user_fan". The
      * success handler handles either outcome by reading the reply message.
      */
     fun requestFans() {
        val url: String = UserUrls.profileFanPostUrl()
        val postData: JSONObject = JSONObject()
        try {
            postData.put("user_id", userId)
        } catch (err: JSONException) {
            err.printStackTrace()
        }
        ServerRequest(this, Request.Method.POST, url, "user_fan", this, RequestHelper.getHeaders(), postData.toString())
    }

     /**
      * Sends the encoded avatar under the key "image" with the literal tag "profile_photo_upload".
      * The success handler stores the returned URL in profileAvatar and in UserSession.
      */
     fun uploadProfilePhoto(encodedImage: String?) {
        val url: String = UserUrls.userImageUrl()
        val postData: JSONObject = JSONObject()
        try {
            postData.put("image", encodedImage)
        } catch (err: JSONException) {
            err.printStackTrace()
        }
        ServerRequest(this, Request.Method.POST, url, "profile_photo_upload", this, RequestHelper.getHeaders(), postData.toString())
    }

    /**
     * Setting this to true makes the next feed success remove the adapter's last item as a footer,
     * and makes an error step currentPage back by one.
     */
    fun setLoading(loading: Boolean?) {
        isLoading = loading
    }

    fun requestBranchData(media: Bitmap, mediaId: Int) {
        bitmap = media
        // The bitmap is stored before this check, so it is held even when the method returns early
        // to ask for permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
            return
        }
        // The reply arrives under "get_branch_data". The success handler shares the stored bitmap
        // with the returned url through FontUtils.
        val branchPostUrl: String = NotificationUrls.mediaLinkUrl(mediaId, "post")
        ServerRequest(this, Request.Method.GET, branchPostUrl, "get_branch_data", this, RequestHelper.getHeaders())
    }


    fun dpToPx(dp: Float, context: Context): Int {
        // For example, 16 dp at a density of 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()
    }



    fun openImagePicker(code: Int) {
        var smIntent: Intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            smIntent = smIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        }
        startActivityForResult(Intent.createChooser(smIntent, "Select Picture"), code)
    }

    /**
     * Cover chooser shown to the owner when a cover already exists. It has the same actions and
     * codes as showImagePickerSheet but uses the choose_image_upload layout and sets the task
     * through setUserChoosenTask.
     */
    fun showImageChooser(type: String) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)

        val view = layoutInflater.inflate(R.layout.choose_image_upload, null)
        bottomSheetDialog.setContentView(view)
        val take_photo_layout = view.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val choose_photo_layout = view.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout
        take_photo_layout.setOnClickListener {
            setUserChoosenTask("Take Photo")
            bottomSheetDialog.dismiss()

            if (checkCameraPermission(this@NewProfileActivityKotlin)) {
                openCamera(PICK_CAMERA_REQUEST)
            }
        }

        choose_photo_layout.setOnClickListener {
            setUserChoosenTask("Choose Photo From Library")
            bottomSheetDialog.dismiss()
            if (checkStoragePermission(this@NewProfileActivityKotlin)) {
                openImagePicker(PICK_IMAGE_REQUEST)
            }
        }
        bottomSheetDialog.show()

    }

    /**
     * Carries a bitmap and a post id into requestBranchData. The sticky event is removed
     * afterwards so it is not shared again at the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bitmapEvent: BitmapEvent?) {
        if (bitmapEvent != null) {
            requestBranchData(bitmapEvent.btm, bitmapEvent.postId)
        }
        // Consume the sticky event so it is not delivered again
        val stickyEvent = EventBus.getDefault().getStickyEvent(BitmapEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }



    // Shows the cropped image, compresses it and uploads it as cover or profile photo
    private fun handleCropResult(data: Intent) {
        // getOutput returns the destination given in startCrop, the shared cache file. A null
        // result only shows the toast below.
        val resultUri = UCrop.getOutput(data)
        if (null != resultUri) {

            // The four branches differ only in the target view and the upload call. The two plain
            // strings update coverphoto and call uploadCoverPhoto, and the two "Logo" strings
            // update profilePhoto and call uploadProfilePhoto. Any other value, null included,
            // does nothing after a successful crop.
            if (userChoosenTask == "Take Photo") {
                // The view shows the cropped file at once, before the server answers. The success
                // handler later reloads the view from the returned URL.
                coverphoto.setImageURI(resultUri)
                var imageStream: InputStream? = null
                val file = FileUtils.getFile(this, resultUri)
                // Compression runs synchronously on the main thread, because onActivityResult runs
                // there. The stream is then opened on the compressed file, not on the cropped one.
                val compressedImageFile = Compressor(this).compressToFile(file)
                try {
                    imageStream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedImageFile).toString()))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // decodeStream returns null when imageStream is null, which happens if opening the
                // compressed file failed.
                val thumbNail = BitmapFactory.decodeStream(imageStream)
                val encodedImage = ImageEncoder.encode(thumbNail)

                uploadCoverPhoto(encodedImage)
            } else if (userChoosenTask == "Choose Photo From Library") {
                coverphoto.setImageURI(resultUri)
                var imageStream: InputStream? = null
                val file = FileUtils.getFile(this, resultUri)
                val compressedImageFile = Compressor(this).compressToFile(file)
                try {
                    imageStream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedImageFile).toString()))

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                val thumbNail = BitmapFactory.decodeStream(imageStream)
                val encodedImage = ImageEncoder.encode(thumbNail)
                uploadCoverPhoto(encodedImage)
            }
            else if (userChoosenTask == "Take Photo Logo") {
                profilePhoto.setImageURI(resultUri)
                var imageStream: InputStream? = null
                val file = FileUtils.getFile(this, resultUri)
                val compressedImageFile = Compressor(this).compressToFile(file)
                try {
                    imageStream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedImageFile).toString()))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                val thumbNail = BitmapFactory.decodeStream(imageStream)
                val encodedImage = ImageEncoder.encode(thumbNail)
                uploadProfilePhoto(encodedImage)
            } else if (userChoosenTask == "Choose Photo From Library Logo") {
                profilePhoto.setImageURI(resultUri)
                var imageStream: InputStream? = null
                val file = FileUtils.getFile(this, resultUri)
                val compressedImageFile = Compressor(this).compressToFile(file)
                try {
                    imageStream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedImageFile).toString()))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                val thumbNail = BitmapFactory.decodeStream(imageStream)
                val encodedImage = ImageEncoder.encode(thumbNail)
                uploadProfilePhoto(encodedImage)
            }
        }
        else {
            Toast.makeText(
                this,
                R.string.toast_cannot_retrieve_cropped_image,
                Toast.LENGTH_SHORT
            ).show()

        }

    }

    /**
     * Same flow as requestBranchData, but for a separate bitmap field and a separate tag. The
     * reply is shared through shareImageLink instead of FontUtils.shareImage.
     */
    fun uploadBitmapForBranch(bitmapVideo: Bitmap, branchId: Int) {
        this.bitmapVideo = bitmapVideo
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
        } else {
            val mediaUrl = NotificationUrls.mediaLinkUrl(branchId, "post")
            ServerRequest(
                this,
                Request.Method.GET,
                mediaUrl,
                "get_branch_data_other",
                this,
                RequestHelper.getHeaders()
            )
        }
    }

    /**
     * Reloads only the basic-info section. The feed, sport info and friends are left as they are.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProfileRefreshEvent?) {
        if (event != null) {
            loadBasicInfo()
        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(ProfileRefreshEvent::class.java)

        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Nothing happens when no app can handle ACTION_IMAGE_CAPTURE. In that case fileUri keeps its
     * earlier value and no result arrives.
     */
    fun openCamera(reqCamera: Int) {
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (camera.resolveActivity(this.packageManager) != null) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            // Inserting a row into external images produces a content URI. The camera writes the
            // photo there, and onActivityResult reads it back through fileUri.
            fileUri = contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            camera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // These grants let the camera app write the photo to fileUri and read it back.
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(camera, reqCamera)
        }
    }

    /**
     * Passes the event's bitmap and branch id to uploadBitmapForBranch, then removes the sticky
     * copy so it is not handled again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PostImageEvent?) {
        if (event != null) {

            val imageBitmap = event.getBitmap()
            val branchId = event.getBranchId()
            uploadBitmapForBranch(imageBitmap, branchId)
        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(PostImageEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

     /**
      * Puts the image URI and the link text into one ACTION_SEND. The read grant lets the chosen
      * app open imageUri, and any exception from starting the chooser is caught.
      */
     private fun shareImageLink(imageUri: Uri?, sharingUrl: String?) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Click to view :- $sharingUrl")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    override fun onRequestStarted(tag: String?) {

        // BASIC_INFO shows nothing on start. Tags not listed here, such as SPORT_INFO, user_fan
        // and the two branch-data tags, show nothing either.
        when (tag) {
            "BASIC_INFO" -> {
            }
            "profile_photo_upload" -> showDefaultProgressDialog()
            "cover_photo_upload" -> showDefaultProgressDialog()
            "sent_friend_request" -> showProgressDialog("Please wait...")
            "accept_friend_request_tag" -> showProgressDialog("Please wait...")
            "reject_friend_request_tag" -> showProgressDialog("Please Wait...!")
            "unfriend_tag" -> showProgressDialog("Please wait...!")
            "all_friends_tag" -> {
                // The friends shimmer stays until a success reply with status "1" hides it. An
                // error or another status leaves it showing.
                shimmer_view_container5.visibility = View.VISIBLE
                friends.visibility = View.GONE
            }
            "pitstop_request_tag" -> {

            if (tag  != null) {
                // The header placeholders appear only for a first-page load. The own profile also
                // skips the avatar and cover placeholders, because its name and avatar already
                // came from the session.
                if (!isLoading!!) {
                    if (UserSession.getUserId(this) != userId) {
                        profilePhotoLoader.visibility = View.VISIBLE
                        coverLoader.visibility = View.VISIBLE
                        coverphoto.visibility = View.GONE
                        profilePhoto.visibility = View.GONE
                        shimmer_view_container1.visibility = View.VISIBLE
                        //hide count text view and display shimmers instead
                        fanCount.text = ""
                        // The counts are blanked here and refilled by the feed success handler.
                        friendCount.text = ""
                        momentsCount.text = ""
                        shimmer_view_container2.visibility = View.VISIBLE
                        shimmer_view_container3.visibility = View.VISIBLE
                    }
                    shimmer_view_container?.visibility = View.VISIBLE
                    shimmer_view_container?.startShimmer()
                }
            }
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {

        // Tags missing here, such as BASIC_INFO, SPORT_INFO, all_friends_tag, user_fan and the
        // branch-data tags, get no error handling. Their loading views stay as onRequestStarted
        // left them.
        when (tag) {
            "cover_photo_upload" -> {
                dismissProgressDialog()
                refreshLayout_profile?.isRefreshing = false
                // In Volley, NoConnectionError extends NetworkError, so it must be tested before
                // NetworkError to get the timeout message. The same order appears in every branch
                // below.
                if (error is TimeoutError || error is NoConnectionError) {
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
            }
            "profile_photo_upload" -> {
                dismissProgressDialog()
                refreshLayout_profile?.isRefreshing = false
                if (error is TimeoutError || error is NoConnectionError) {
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
            }
            "pitstop_request_tag" -> {
                if (tag != null) {
                    if (error is TimeoutError || error is NoConnectionError) {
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
                    // This stops the animation only. The visibility set in onRequestStarted is left
                    // as it is.
                    shimmer_view_container?.stopShimmer()
                    refreshLayout_profile?.isRefreshing = false
                    refresh = false
                    // Only a failure while paging rolls the page back. Example: the bottom
                    // listener moved currentPage from 2 to 3 and the request failed. currentPage
                    // returns to 2 and shouldLoadNextPage becomes true again, so the next bottom
                    // reach asks for page 3 once more.
                    if (isLoading!!) {
                        currentPage -= 1
                        shouldLoadNextPage = true
                    }
                }
            }
            "sent_friend_request" -> {
                if (error is TimeoutError || error is NoConnectionError) {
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
            "accept_friend_request_tag" -> {
                if (error is TimeoutError || error is NoConnectionError) {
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
            "reject_friend_request_tag" -> {
                if (error is TimeoutError || error is NoConnectionError) {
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
            "unfriend_tag" -> {
                if (error is TimeoutError || error is NoConnectionError) {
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
    }

    /**
     * Same behaviour as EditProfileMenuListener: it opens the edit screen for editProfile and
     * returns false.
     */
    inner class ProfileMenuItemClickListener : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (item.itemId == R.id.editProfile) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewEditProfileAcivity::class.java))
            }
            return false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onRequestSuccess(tag: String?, response: Any?) {

        when (tag) {

            "pitstop_request_tag" -> {
                // A reply of any other type becomes null and only stops the refresh spinner in the
                // final else. The status-1 and status-0 blocks are separate checks, so a null or
                // any other status runs neither of them.
                mData = response as? FeedResponse
                if (mData != null) {

                    if (mData!!.status != null && mData!!.status == 1) {
                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container)?.stopShimmer()
                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container)?.setVisibility(View.GONE)
                        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(ViewIds.fanfriendlayout)?.visibility = View.VISIBLE

                        /*-------------------------------Profile of another user: avatar and name--------------------------*/
                        if (UserSession.getUserId(this) != userId) {
                            // Only another user's avatar and name are set here. The own profile
                            // already shows the session values from onCreate.
                            mData!!.user?.profileImage?.let { requestImage(findViewById<CircleImageView>(ViewIds.profilePhoto), it) }
                            findViewById<TextView>(ViewIds.username)!!.text = mData!!.user?.name
                            findViewById<View>(ViewIds.profilePhotoLoader).visibility = View.GONE
                        }

                        // A null cover skips the load. The load happens before the empty-string
                        // check below, so an empty cover still reaches loadImage and is then
                        // hidden by the visibility switch.
                        mData!!.user?.coverImage?.let { requestImage(findViewById<AppCompatImageView>(ViewIds.coverphoto), it) }

                        /*-------------------------------Hide the shimmer views of the header--------------------------*/
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container1)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container2)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container3)!!.visibility = View.GONE

                        findViewById<TextView>(ViewIds.fanCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.friendCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.momentsCount)!!.visibility = View.VISIBLE
                        findViewById<CircleImageView>(ViewIds.profilePhoto)!!.visibility = View.VISIBLE

                        findViewById<TextView>(ViewIds.main_textview_title)!!.text = mData!!.user?.name

                        // fanCount, friendCount and momentsCount are unwrapped with !!, so the
                        // user object must carry all three. The fan and friend values also reset
                        // globalfancount and globalfriendcount.
                        findViewById<TextView>(ViewIds.fanCount)?.setText(FontUtils.formatCount(mData!!.user?.fanCount!!.toLong()))
                        globalfancount = mData!!.user?.fanCount!!.toInt()
                        findViewById<TextView>(ViewIds.friendCount)?.setText(FontUtils.formatCount(mData!!.user?.friendCount!!.toLong()))
                        globalfriendcount = mData!!.user?.friendCount!!.toInt()
                        findViewById<TextView>(ViewIds.momentsCount)?.setText(FontUtils.formatCount(mData!!.user?.momentsCount!!.toLong()))

                        /*-----------------------------ADD PHOTO SECTION----------------------------*/

                        profileAvatar = mData!!.user?.profileImage

                        // coverImage is set only for a non-empty URL. onClick reads it to choose
                        // between opening the viewer or chooser and opening the picker sheet.
                        if (mData!!.user?.coverImage != null && mData!!.user?.coverImage!!.isNotEmpty()) {

                            coverImage = mData!!.user?.coverImage
                            findViewById<RelativeLayout>(ViewIds.fn_cover_not_added_layout)?.visibility = View.GONE
                            findViewById<AppCompatImageView>(ViewIds.coverphoto)?.visibility = View.VISIBLE
                        } else {

                            findViewById<RelativeLayout>(ViewIds.fn_cover_not_added_layout)?.visibility = View.VISIBLE
                            findViewById<AppCompatImageView>(ViewIds.coverphoto)?.visibility = View.GONE
                            // Another user's profile without a cover also hides the add-cover
                            // prompts, so only the owner sees them.
                            if (UserSession.getUserId(this@NewProfileActivityKotlin) != userId) {
                                findViewById<TextView>(ViewIds.fn_add_cover)?.visibility = View.GONE
                                findViewById<TextView>(ViewIds.fn_add_cover_photo)?.visibility = View.GONE
                            }
                        }

                        // momentImage is replaced only when the server sends a list. The size
                        // check further down treats a missing list as empty.
                        if (mData!!.user?.momentImages != null) {
                            momentImage = mData!!.user?.momentImages!!
                        }

                        /*--------------------------------Friend relation state----------------------------------*/
                        val FriendStatus = mData!!.user?.friendStatus
                        // Only four values change the label: null, "FriendRequest", "Friend" and
                        // "myRequest". Any other string leaves the previous label. onClick reads
                        // this label back to decide what a tap does.
                        if (FriendStatus == null) {

                            findViewById<TextView>(ViewIds.friendicontext)?.text = "ADD FRIEND"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        if (FriendStatus == "FriendRequest") {

                            // The request layout is made visible only for "FriendRequest". Accept,
                            // reject and unfriend successes hide it again.
                            findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.VISIBLE
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "RESPOND"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        if (FriendStatus == "Friend") {
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "FRIENDS"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.add_friend_selected)
                        }

                        if (FriendStatus == "myRequest") {
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "REQUESTED"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        /*--------------------------------Fan state----------------------------------*/

                        val fanValue = mData!!.user?.isFan

                        // Both states show the text FAN, and only the icon tells them apart. The
                        // match ignores case, so "TRUE" also selects the selected icon. Any other
                        // value leaves the icon unchanged.
                        if (fanValue != null) {
                            if (fanValue.equals("true", ignoreCase = true)) {

                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_selected)
                            }
                            if (fanValue.equals("false", ignoreCase = true)) {

                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_pages)
                            }
                        }

                        /*-------------------------------------Moment images: one layout per image count--------------------------------------------*/

                        if (mData!!.user?.momentImages.isNullOrEmpty()) {

                            findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)?.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE
                        } else {
                            // Counts above five match no branch, so the five layouts keep whatever
                            // visibility they already had.
                            val photoCount = mData!!.user?.momentImages!!.size

                            when (photoCount) {
                                1 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE

                                    // Each branch lists exactly as many views as images, so
                                    // getOrNull(index) always finds an image. Example: a count of
                                    // 3 fills fourtypeImage, fivetypeImage and sixtypeImage with
                                    // images 0, 1 and 2.
                                    val viewList by lazy { listOf(findViewById<AppCompatImageView>(ViewIds.onetypeImage)) }
                                    for ((index, view) in viewList.withIndex()) {

                                        requestImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(GalleryImageClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                                2 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE

                                    val viewList by lazy {
                                        listOf(
                                                findViewById<AppCompatImageView>(ViewIds.twotypeImage),
                                                findViewById<AppCompatImageView>(ViewIds.threetypeImage)
                                        )
                                    }
                                    for ((index, view) in viewList.withIndex()) {

                                        requestImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(GalleryImageClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                                3 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE

                                    val viewList by lazy {
                                        listOf(
                                                findViewById<AppCompatImageView>(ViewIds.fourtypeImage),
                                                findViewById<AppCompatImageView>(ViewIds.fivetypeImage),
                                                findViewById<AppCompatImageView>(ViewIds.sixtypeImage)

                                        )
                                    }
                                    for ((index, view) in viewList.withIndex()) {

                                        requestImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(GalleryImageClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                                4 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE

                                    val viewList by lazy {
                                        listOf(
                                            findViewById<AppCompatImageView>(ViewIds.seventypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.eighttypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.ninetypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.tentypeImage)

                                        )
                                    }
                                    for ((index, view) in viewList.withIndex()) {

                                        requestImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(GalleryImageClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                                5 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE

                                    val viewList by lazy {
                                        listOf(
                                            findViewById<AppCompatImageView>(ViewIds.eleventypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.twelevetypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.thirteentypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.fourteentypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.fifteentypeImage)

                                        )
                                    }
                                    for ((index, view) in viewList.withIndex()) {

                                        requestImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        // The five-image layout uses ProfileImageClickListener,
                                        // while the one- to four-image layouts use
                                        // GalleryImageClickListener.
                                        view.setOnClickListener(ProfileImageClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                            }
                        }

                        // The footer added by the previous page's hasMore step is the last item.
                        // It is removed before this page's posts are appended after it.
                        if (isLoading!!) {
                            feedItemAdapternew?.removeLastItem()
                        }

                        if (mData!!.feeds != null && mData?.feeds?.size != 0) {

                            findViewById<Container>(ViewIds.profile_feed)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(ViewIds.fn_no_postlayout)?.visibility = View.GONE
                            feedItemAdapternew?.addAll(mData!!.feeds!!)
                        }
                        else {
                            // The empty message appears only for a first page. An empty later page
                            // leaves the posts already shown.
                            if (!isLoading!!) {

                                /*---------------------when there is no post in the feed---------------------*/

                                findViewById<Container>(ViewIds.profile_feed)?.visibility = View.GONE
                                findViewById<LinearLayout>(ViewIds.fn_no_postlayout)?.visibility = View.VISIBLE
                                if (UserSession.getUserId(this@NewProfileActivityKotlin) == userId) {
                                    findViewById<TextView>(ViewIds.fn_no_post_text)?.text = "You have't posted anything yet !!"
                                    findViewById<TextView>(ViewIds.fn_no_post_text)
                                        ?.setTextColor(ContextCompat.getColor(this@NewProfileActivityKotlin, R.color.dark_Gray_opacity_50))
                                } else {

                                    val spanText = SpannableStringBuilder()
                                    val prefixString = SpannableString("No post from ")
                                    // The span from 0 to 13 covers exactly the 13 characters of
                                    // "No post from ", trailing space included.
                                    prefixString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@NewProfileActivityKotlin, R.color.dark_Gray_opacity_50)), 0, 13, 0)
                                    spanText.append(prefixString)

                                    val s = mData!!.user?.name
                                    val spanString = SpannableString((s))
                                    val foregroundColorSpan =
                                        ForegroundColorSpan(ContextCompat.getColor(this@NewProfileActivityKotlin, R.color.dark_Gray))
                                    // The user name must be non-null here, because the span end is
                                    // s!!.length.
                                    spanString.setSpan(foregroundColorSpan, 0, s!!.length, 0)
                                    spanText.append(spanString)
                                    findViewById<TextView>(ViewIds.fn_no_post_text)?.setText(spanText, TextView.BufferType.SPANNABLE)
                                }
                            }
                        }

                        // pagination and hasMore must be present. Example: page 1 with hasMore
                        // adds a footer and sets isLoading to true. When page 2 arrives, the
                        // footer is removed before page 2's posts are added.
                        if (mData!!.pagination?.hasMore!!) {
                            // More pages available: show the loading footer for the next page

                            feedItemAdapternew?.addLoadingFooter()
                            shouldLoadNextPage = true
                            isLoading = true
                        }

                        // Stops the spinner started by onRefresh and clears the flag, so later
                        // page loads leave the spinner alone.
                        if (refresh!!) {
                            if (findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile) != null) {
                                findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.isRefreshing = false
                            }
                            refresh = false
                        }
                    }

                    /*--------------------Request failed on the server --------------*/

                    if (mData!!.status != null && mData!!.status!! == 0) {
                        // A status-0 page still shows the server message and fills the header. It
                        // touches neither the feed list, the moment layouts nor pagination, so
                        // shouldLoadNextPage stays as the bottom listener left it.
                        showSuccessToast(mData!!.message)
                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container)?.stopShimmer()
                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container)?.setVisibility(View.GONE)
                        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)?.visibility = View.VISIBLE

                        /*-------------------------------Hide the shimmer views of the header--------------------------*/

                        findViewById<FrameLayout>(ViewIds.shimmer_view_container1)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container2)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container3)!!.visibility = View.GONE

                        findViewById<TextView>(ViewIds.fanCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.friendCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.momentsCount)!!.visibility = View.VISIBLE
                        findViewById<CircleImageView>(ViewIds.profilePhoto)!!.visibility = View.VISIBLE

                        if (refresh!!) {
                            if (findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile) != null) {
                                findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.isRefreshing = false
                            }
                            refresh = false
                        }

                        /*-----------------------------ADD PHOTO SECTION----------------------------*/
                        if (mData!!.user?.coverImage != null && mData!!.user?.coverImage!!.isNotEmpty()) {

                            coverImage = mData!!.user?.coverImage
                            findViewById<RelativeLayout>(ViewIds.fn_cover_not_added_layout)?.visibility = View.GONE
                            findViewById<AppCompatImageView>(ViewIds.coverphoto)?.visibility = View.VISIBLE
                        } else {

                            findViewById<RelativeLayout>(ViewIds.fn_cover_not_added_layout)?.visibility = View.VISIBLE
                            findViewById<AppCompatImageView>(ViewIds.coverphoto)?.visibility = View.GONE
                            if (UserSession.getUserId(this@NewProfileActivityKotlin) != userId) {
                                findViewById<TextView>(ViewIds.fn_add_cover)?.visibility = View.GONE
                                findViewById<TextView>(ViewIds.fn_add_cover_photo)?.visibility = View.GONE
                            }
                        }

                        if (mData!!.user?.momentImages != null) {
                            momentImage = mData!!.user?.momentImages!!
                        }

                        /*--------------------------------Friend relation state----------------------------------*/
                        val FriendStatus = mData!!.user?.friendStatus
                        if (FriendStatus == null) {

                            findViewById<TextView>(ViewIds.friendicontext)?.text = "ADD FRIEND"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        if (FriendStatus == "FriendRequest") {

                            findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.VISIBLE
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "RESPOND"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        if (FriendStatus == "Friend") {
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "FRIENDS"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.add_friend_selected)
                        }

                        if (FriendStatus == "myRequest") {
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "REQUESTED"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        /*--------------------------------Fan state----------------------------------*/

                        val fanValue = mData!!.user?.isFan

                        if (fanValue != null) {
                            if (fanValue.equals("true", ignoreCase = true)) {

                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_selected)
                            }
                            if (fanValue.equals("false", ignoreCase = true)) {

                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_pages)
                            }
                        }


                        findViewById<LinearLayout>(ViewIds.fanfriendlayout)?.visibility = View.VISIBLE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container1)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container2)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container3)!!.visibility = View.GONE

                        if (UserSession.getUserId(this) != userId) {
                            requestImage(findViewById<CircleImageView>(ViewIds.profilePhoto), mData!!.user?.profileImage!!)
                            findViewById<TextView>(ViewIds.username)!!.text = mData!!.user?.name
                        }

                        mData!!.user?.coverImage?.let { requestImage(findViewById<AppCompatImageView>(ViewIds.coverphoto), it) }

                        // Unlike the status-1 path, this sets the username from the reply for
                        // every profile, the own one included.
                        findViewById<TextView>(ViewIds.username)!!.text = mData!!.user?.name
                        findViewById<TextView>(ViewIds.main_textview_title)!!.text = mData!!.user?.name
                        findViewById<TextView>(ViewIds.fanCount)?.setText(FontUtils.formatCount(mData!!.user?.fanCount!!.toLong()))
                        findViewById<TextView>(ViewIds.friendCount)!!.setText(FontUtils.formatCount(mData!!.user?.friendCount!!.toLong()))
                        findViewById<TextView>(ViewIds.momentsCount)?.setText(FontUtils.formatCount(mData!!.user?.momentsCount!!.toLong()))

                        profileAvatar = mData!!.user?.profileImage
                    }
                } else {
                    // Reached when the reply is not a FeedResponse. Only the refresh spinner is
                    // handled, and the shimmers stay as they were.
                    if (refresh!!) {
                        if (findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile) != null) {
                            findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.isRefreshing = false
                        }
                        refresh = false
                    }
                }
            }


            "profile_photo_upload" -> {
                // For this tag, InterestResponse carries image. It becomes profileAvatar, is
                // shown, and is saved to UserSession so that onCreate on the own profile shows it
                // next time.
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {

                        if (interestResponse.image != null) {

                            profileAvatar = interestResponse.image

                            requestImage(findViewById<CircleImageView>(ViewIds.profilePhoto), interestResponse.image)

                            UserSession.saveProfileImage(this, interestResponse.image)
                            showErrorToast(interestResponse.message)

                            val imageList = listOf(interestResponse.image)
                            val viewList by lazy { listOf(findViewById<CircleImageView>(ViewIds.profilePhoto)) }
                            for ((index, view) in viewList.withIndex()) {

                                requestImage(view, interestResponse.image)
                                // Replaces this activity as the avatar's click listener, so later
                                // taps go to ConfiguredAvatarClickListener instead of onClick.
                                view.setOnClickListener(ConfiguredAvatarClickListener(
                                    index,
                                    view,
                                    this,
                                    interestResponse,
                                    imageList,
                                    viewList
                                ))
                            }
                        }
                        if (interestResponse.status != null && interestResponse.status == 0) {
                            showSuccessToast(interestResponse.message)
                        }
                    }
                }
                // Runs for every reply under this tag, including one that failed the cast, so the
                // progress dialog always closes.
                dismissProgressDialog()
            }

            "cover_photo_upload" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)

                        // Shows the returned cover_image at once. The coverImage field is left as
                        // it was.
                        requestImage(findViewById<AppCompatImageView>(ViewIds.coverphoto), interestResponse.cover_image)

                        val coverList = listOf(interestResponse.cover_image)
                        val viewList by lazy { listOf(findViewById<AppCompatImageView>(ViewIds.coverphoto)) }
                        for ((index, view) in viewList.withIndex()) {

                            requestImage(view, interestResponse.cover_image)
                            view.setOnClickListener(ConfiguredImageClickListener(
                                index,
                                view,
                                this,
                                interestResponse,
                                coverList,
                                viewList
                            ))
                        }
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                }
                dismissProgressDialog()
            }

            "user_fan" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)
                        if (interestResponse.message != null) {
                            // Example: with globalfancount at 9, "Became fan of user successfully"
                            // raises it to 10 and formats 10 into the label. "Unfanned user."
                            // lowers it again. Any other message changes neither the count nor the
                            // icon.
                            if (interestResponse.message.contains("Became fan of user successfully")) {
                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                if (mData != null) {
                                    if (mData?.user != null) {
                                        val fancount = mData?.user?.fanCount
                                        if (fancount != null) {
                                            globalfancount++
                                            findViewById<TextView>(ViewIds.fanCount)?.text = FontUtils.formatCount(globalfancount.toLong())
                                        }
                                    }
                                }
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_selected)
                            }
                            if (interestResponse.message.contains("Unfanned user.")) {
                                findViewById<TextView>(ViewIds.fantext)?.setText("FAN")
                                if (mData?.user != null) {
                                    val fancount = mData?.user?.fanCount
                                    if (fancount != null) {
                                        globalfancount--
                                        findViewById<TextView>(ViewIds.fanCount)?.text = FontUtils.formatCount(globalfancount.toLong())
                                    }
                                }
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_pages)
                            }
                        }
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                }
            }

            "sent_friend_request" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)

                        findViewById<TextView>(ViewIds.friendicontext)?.text = "REQUESTED"
                        findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                    // Cancelled only when the reply parsed as InterestResponse. Otherwise the
                    // dialog from onRequestStarted stays open.
                    cancelProgressDialog()
                }
            }

            "accept_friend_request_tag" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)
                        // Example: 12 friends become 13 in the label at once. The next feed page
                        // resets the count from the server.
                        globalfriendcount++
                        findViewById<TextView>(ViewIds.friendCount).text = FontUtils.formatCount(globalfriendcount.toLong())

                        findViewById<TextView>(ViewIds.friendicontext)?.text = "FRIENDS"
                        findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.add_friend_selected)
                        findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.GONE
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                    cancelProgressDialog()
                }
            }

            "reject_friend_request_tag" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)
                        findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        findViewById<TextView>(ViewIds.friendicontext)?.setText("ADD FRIEND")
                        findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.GONE
                    }
                    else {
                        // Any status other than 1, null included, shows the server message here,
                        // while the other friend tags react only to status 0.
                        showSuccessToast(interestResponse.message)
                    }
                    cancelProgressDialog()
                }
            }

            "BASIC_INFO" -> {
                val basicInfoResponse = response as? BasicInfoResponse
                if (basicInfoResponse != null) {

                    if (basicInfoResponse.status != null && basicInfoResponse.status == 1) {

                        if (basicInfoResponse.data != null) {

                            if (basicInfoResponse.data.friendsCount != null) {

                                // friendsCount is unwrapped after the null check above. The label
                                // shows the formatted count after a fixed prefix.
                                findViewById<TextView>(ViewIds.total_friends_count).text =
                                    "Friends  \u2022 " + FontUtils.formatCount(basicInfoResponse.data.friendsCount?.toLong()!!)

                            }
                        }

                        // Show the section only when at least one field has a value
                        if (basicInfoResponse.data != null && basicInfoResponse.data.userInfo != null
                            && ((basicInfoResponse.data.userInfo.profession != null && basicInfoResponse.data.userInfo.profession.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.dateOfBirth != null && basicInfoResponse.data.userInfo.dateOfBirth.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.height != null && basicInfoResponse.data.userInfo.height.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.weight != null && basicInfoResponse.data.userInfo.weight.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.gender != null && basicInfoResponse.data.userInfo.gender.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.favouriteSportPersonality != null && basicInfoResponse.data.userInfo.favouriteSportPersonality.isNotEmpty()))
                        ) {

                            // Visibility depends only on the six userInfo fields. Phone and email
                            // are shown or hidden inside this block, so they never appear when all
                            // six fields are empty.
                            findViewById<LinearLayout>(ViewIds.fragmentLayout)?.visibility = View.VISIBLE

                            if (basicInfoResponse.data.userInfo.profession != null && basicInfoResponse.data.userInfo.profession.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.profession_label)?.visibility = View.VISIBLE

                                findViewById<AppCompatTextView>(ViewIds.profession).text = basicInfoResponse.data.userInfo.profession
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.profession_label)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.userInfo.dateOfBirth != null && basicInfoResponse.data.userInfo.dateOfBirth.isNotEmpty()) {

                                // FontUtils.formatDate turns the raw dateOfBirth string into the
                                // shown text.
                                val DOB = FontUtils.formatDate(basicInfoResponse.data.userInfo.dateOfBirth)

                                findViewById<LinearLayoutCompat>(ViewIds.doblabel)?.visibility = View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.dob).text = DOB
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.doblabel)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.userInfo.height != null && basicInfoResponse.data.userInfo.height.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.heightlabel)?.visibility = View.VISIBLE
                                // The unit is appended as text. Example: height "180" shows as
                                // "180 cm", and weight "72" as "72 kg".
                                findViewById<AppCompatTextView>(ViewIds.height).text = basicInfoResponse.data.userInfo.height + " cm"
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.heightlabel)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.userInfo.weight != null && basicInfoResponse.data.userInfo.weight.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.weightlabel).visibility = View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.weight).text = basicInfoResponse.data.userInfo.weight + " kg"
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.weightlabel).visibility = View.GONE
                            }

                            if (basicInfoResponse.data.phone != null && basicInfoResponse.data.phone.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout)?.visibility = View.VISIBLE
                                // Example: country code 1 and phone "5550100" show as "+1
                                // 5550100". The phone click handler in onCreate dials this text.
                                findViewById<AppCompatTextView>(ViewIds.phonenumber).text =
                                    "+" + basicInfoResponse.data.countryCode.toString() + " " + basicInfoResponse.data.phone
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.email != null && basicInfoResponse.data.email.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.emailLabel)?.visibility = View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.emailId).text = basicInfoResponse.data.email
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.emailLabel)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.userInfo.gender != null && basicInfoResponse.data.userInfo.gender.isNotEmpty()) {
                                findViewById<LinearLayoutCompat>(ViewIds.genderLabel)?.visibility = View.VISIBLE
                                // capitalize upper-cases only the first letter. Example: "male"
                                // becomes "Male".
                                findViewById<AppCompatTextView>(ViewIds.gender).text = basicInfoResponse.data.userInfo.gender.capitalize()

                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.genderLabel)?.visibility = View.GONE
                            }
                            if (basicInfoResponse.data.userInfo.favouriteSportPersonality != null && basicInfoResponse.data.userInfo.favouriteSportPersonality.isNotEmpty()) {
                                findViewById<LinearLayoutCompat>(ViewIds.favLabel)?.visibility = View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.fav_sport_person).text = basicInfoResponse.data.userInfo.favouriteSportPersonality

                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.favLabel)?.visibility = View.GONE
                            }
                        }
                        else {
                            findViewById<LinearLayout>(ViewIds.fragmentLayout)?.visibility = View.GONE
                        }

                        // Runs after the section has been filled, so the reduced layout for 1203
                        // hides it whatever the reply held.
                        if (!apihit) {
                            findViewById<LinearLayout>(ViewIds.fragmentLayout).visibility = View.GONE
                        }
                    }
                    else {
                        // A status other than 1 hides the section and shows the server message.
                        findViewById<LinearLayout>(ViewIds.fragmentLayout).visibility = View.GONE
                        showSuccessToast(basicInfoResponse.message)
                        showShortToast(basicInfoResponse.message)
                    }
                }
            }

            "SPORT_INFO" -> {
                val sportInfoResponse = response as? SportInfoResponse
                if (sportInfoResponse != null) {

                    // data and playerInfo are read without null checks, so both must be present
                    // when status is 1.
                    if (sportInfoResponse.status != null && sportInfoResponse.status == 1) {

                        //                      role, battingStyle, bowlingArm, playingLevel, battingOrder, bowlingStyle
                        if ((sportInfoResponse.data.playerInfo.role == null || sportInfoResponse.data.playerInfo.role.isEmpty())
                            && (sportInfoResponse.data.playerInfo.battingStyle == null || sportInfoResponse.data.playerInfo.battingStyle.isEmpty())
                            && (sportInfoResponse.data.playerInfo.bowlingArm == null || sportInfoResponse.data.playerInfo.bowlingArm.isEmpty())
                            && (sportInfoResponse.data.playerInfo.playingLevel == null || sportInfoResponse.data.playerInfo.playingLevel.isEmpty())
                            && (sportInfoResponse.data.playerInfo.battingOrder == null || sportInfoResponse.data.playerInfo.battingOrder.isEmpty())
                            && (sportInfoResponse.data.playerInfo.bowlingStyle == null || sportInfoResponse.data.playerInfo.bowlingStyle.isEmpty())
                        ) {
                            findViewById<LinearLayout>(ViewIds.sports_id_info)?.visibility = View.GONE
                        }
                        else {
                            // Each filled field shows its row layout and its separator view. An
                            // empty field hides both, so no stray separator remains.
                            findViewById<LinearLayout>(ViewIds.sports_id_info)?.visibility = View.VISIBLE

                            if (sportInfoResponse.data.playerInfo.role != null && sportInfoResponse.data.playerInfo.role.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewA_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewA)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.roleText).text = sportInfoResponse.data.playerInfo.role
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewA_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewA)?.visibility = View.GONE
                            }

                            if (sportInfoResponse.data.playerInfo.battingStyle != null && sportInfoResponse.data.playerInfo.battingStyle.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewB_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewB)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.battingstyle).text = sportInfoResponse.data.playerInfo.battingStyle
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewB_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewB)?.visibility = View.GONE
                            }
                            if (sportInfoResponse.data.playerInfo.bowlingArm != null && sportInfoResponse.data.playerInfo.bowlingArm.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewC_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewC)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.bowlingArm).text = sportInfoResponse.data.playerInfo.bowlingArm
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewC_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewC)?.visibility = View.GONE
                            }

                            if (sportInfoResponse.data.playerInfo.playingLevel != null && sportInfoResponse.data.playerInfo.playingLevel.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewD_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewD)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.playingLevel).text = sportInfoResponse.data.playerInfo.playingLevel
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewD_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewD)?.visibility = View.GONE
                            }

                            if (sportInfoResponse.data.playerInfo.battingOrder != null && sportInfoResponse.data.playerInfo.battingOrder.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewE_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewE)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.battingOrder).text = sportInfoResponse.data.playerInfo.battingOrder
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewE_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewE)?.visibility = View.GONE
                            }

                            if (sportInfoResponse.data.playerInfo.bowlingStyle != null && sportInfoResponse.data.playerInfo.bowlingStyle.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewF_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewF)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.bowlingStyle).text = sportInfoResponse.data.playerInfo.bowlingStyle
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewF_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewF)?.visibility = View.GONE
                            }

                        }
                        // As in BASIC_INFO, the reduced layout hides the sport block after it has
                        // been filled.
                        if (!apihit) {
                            findViewById<LinearLayout>(ViewIds.sports_id_info)?.visibility = View.GONE
                        }

                    }
                    else {
                        findViewById<LinearLayout>(ViewIds.sports_id_info)?.visibility = View.GONE
                    }
                }
            }

            "unfriend_tag" -> {
                // A successful unfriend resets the label to ADD FRIEND, so the next tap on the
                // friend button sends a new request.
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        findViewById<TextView>(ViewIds.friendicontext)?.setText("ADD FRIEND")
                        showErrorToast(interestResponse.message)
                        findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.GONE
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                    cancelProgressDialog()
                }
            }

            "all_friends_tag" -> {
                val friendListResponse = response as? FriendListResponse
                if (friendListResponse != null) {
                    // status is a String for this reply and is matched against "1" ignoring case.
                    // Any other value leaves the shimmer showing and the grid hidden.
                    if (friendListResponse.status != null && friendListResponse.status.equals("1", ignoreCase = true)) {

                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container5)!!.visibility = View.GONE
                        findViewById<GridView>(ViewIds.friends).visibility = View.VISIBLE
                        // At most six friends are shown in the grid
                        if (friendListResponse.friends.size > 6) {

                            // Example: 10 friends use a 300 dp grid and add indices 0 to 5. 5
                            // friends use 300 dp and add all five. 2 friends use 150 dp. At a
                            // density of 3.0, 300 dp becomes 900 px.
                            val layoutParams = findViewById<GridView>(ViewIds.friends).layoutParams
                            layoutParams.height = dpToPx(300.0f, getContext()!!)
                            findViewById<GridView>(ViewIds.friends).layoutParams = layoutParams
                            // 0..5 is inclusive, so exactly six friends are added. The list is
                            // known to hold more than six here.
                            for (i in 0..5) {
                                if (adapter != null) {
                                    adapter?.addFriend(friendListResponse.friends[i])
                                }
                            }
                        }
                        else if (friendListResponse.friends.size > 3) {
                            val layoutParams = findViewById<GridView>(ViewIds.friends).layoutParams
                            layoutParams.height = dpToPx(300.0f, getContext()!!)
                            findViewById<GridView>(ViewIds.friends).layoutParams = layoutParams

                            for (i in 0 until friendListResponse.friends.size) {
                                if (adapter != null) {
                                    adapter?.addFriend(friendListResponse.friends[i])
                                }
                            }
                        }
                        else {
                            // This branch also covers an empty list: the grid is set to 150 dp
                            // with nothing added.
                            val layoutParams = findViewById<GridView>(ViewIds.friends).layoutParams
                            layoutParams.height = dpToPx(150.0f, getContext()!!)
                            findViewById<GridView>(ViewIds.friends).layoutParams = layoutParams

                            for (i in 0 until friendListResponse.friends.size) {
                                if (adapter != null) {
                                    adapter?.addFriend(friendListResponse.friends[i])
                                }
                            }
                        }
                    }
                }
            }

            "get_branch_data" -> {
                // Depends on requestBranchData having stored bitmap. Without it, the reply is
                // ignored and a toast is shown.
                if (bitmap != null) {
                    val branchResponse = response as? BranchDataResponse
                    if (branchResponse != null) {
                        val msg = branchResponse.url
                        val imageUri = FontUtils.getImageUri(this, bitmap!!)
                        FontUtils.shareImage(this, imageUri,msg)
                    } else {
                        showSuccessToast("Something went wrong!")
                    }
                } else {
                    Toast.makeText(this, "Content not found!", Toast.LENGTH_SHORT).show()
                }
            }

            "get_branch_data_other" -> {
                // Depends on uploadBitmapForBranch having stored bitmapVideo. The link is then
                // shared through shareImageLink.
                if (bitmapVideo != null) {
                    val branchResponse = response as? BranchDataResponse
                    if (branchResponse != null) {
                        val msg = branchResponse.url
                        val imageUri = FontUtils.getImageUri(this, bitmapVideo!!)
                        shareImageLink(imageUri, msg)
                    } else {
                        showSuccessToast("Something went wrong!")
                    }
                } else {
                    Toast.makeText(this, "Content not found!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when the app bar is fully expanded down to -totalScrollRange
        // when it is fully collapsed.
        val maxScroll = appBarLayout.totalScrollRange
        val percentage = Math.abs(verticalOffset).toFloat() / maxScroll.toFloat()


       val mSwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout_profile)

        // Pull-to-refresh is allowed only when the app bar is fully expanded, so a downward drag
        // inside a partly collapsed header scrolls it instead of refreshing.
        mSwipeRefreshLayout?.isEnabled = verticalOffset == 0

        // The sum is below totalScrollRange exactly when verticalOffset is negative, that is, any
        // collapse at all. Example: a range of 400 with offset -100 gives 300, which hides the
        // edit and pro-score icons.
        if (appBarLayout.totalScrollRange + verticalOffset < appBarLayout.totalScrollRange) {
            findViewById<CircleImageView>(R.id.editprofilepic)?.visibility = View.GONE
            if (findViewById<AppCompatImageView>(R.id.proscorlayout)?.getVisibility() == View.VISIBLE) {
                // userId must be non-null here. The pro-score icon is toggled only for another
                // user who is not 1203, matching the views shown in onCreate.
                if (!(userId!! == 1203) && UserSession.getUserId(this) != userId) {
                    findViewById<AppCompatImageView>(R.id.proscorlayout)?.setVisibility(View.GONE)
                }
            }
        }

        // Equal to totalScrollRange only at offset 0, the fully expanded state. The owner's edit
        // icon returns here.
        if (appBarLayout.totalScrollRange + verticalOffset == appBarLayout.totalScrollRange) {
            if (findViewById<AppCompatImageView>(R.id.proscorlayout)?.getVisibility() == View.GONE) {
                if (!(userId!! == 1203) && UserSession.getUserId(this) != userId) {
                    findViewById<AppCompatImageView>(R.id.proscorlayout)?.setVisibility(View.VISIBLE)
                }
            }
            if (UserSession.getUserId(this) == userId) {
                findViewById<CircleImageView>(R.id.editprofilepic)?.visibility = View.VISIBLE
            }
        }


        // Zero only when fully collapsed. Example: a range of 400 with offset -400 switches to the
        // white toolbar, dark back arrow and visible title.
        if (appBarLayout.totalScrollRange + verticalOffset == 0) {
            findViewById<Toolbar>(R.id.main_toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.mdtp_white))
            findViewById<CircleImageView>(R.id.profilePhoto).setBorderColor(ContextCompat.getColor(this, R.color.mdtp_white))
            findViewById<Toolbar>(R.id.main_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            findViewById<TextView>(R.id.main_textview_title).visibility=View.VISIBLE
            isShow = true
            findViewById<Toolbar>(R.id.main_toolbar).setNavigationOnClickListener(object : View.OnClickListener {
                override       fun onClick(view: View) {
                    onBackPressed()
                }
            })

        } else {
            // Any state short of fully collapsed uses the transparent toolbar and white arrow.
            // Both branches wire the arrow to onBackPressed.
            isShow = false
            findViewById<Toolbar>(R.id.main_toolbar).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            findViewById<Toolbar>(R.id.main_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_white)
            findViewById<TextView>(R.id.main_textview_title).visibility=View.GONE
            findViewById<Toolbar>(R.id.main_toolbar).setNavigationOnClickListener(object : View.OnClickListener {
                override  fun onClick(view: View) {
                    onBackPressed()
                }
            })

        }
    }
   override fun onAction() {
    }
    /**
     * UCrop.getError reads the Throwable from the result intent. Without one, a generic toast is
     * shown.
     */
    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            // Logs with an empty tag and the full throwable before showing its message.
            Log.e("", "handleCropError: ", cropError)
            Toast.makeText(this, cropError.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Launch Ucrop activity
     *
     * @param sourceUri Uri of the image to crop
     */
    private fun startCrop(sourceUri: Uri) {
        // The source can be the camera's MediaStore URI or a gallery URI. The destination is
        // always the same cache file.
        val destinationFileName = SAMPLE_CROPPED_IMAGE_NAME
        val cKotlin = UCrop.of(sourceUri, Uri.fromFile(File(cacheDir, destinationFileName)))
        withCropOptions(cKotlin)
        // start launches the crop screen for UCrop.REQUEST_CROP, whose result onActivityResult
        // passes to handleCropResult.
        cKotlin.start(this)
    }

    /**
     * Apply the JPEG output options to the ucrop request
     *
     * @param cOptions ucrop request
     * @return ucrop
     */
    private fun withCropOptions(cOptions: UCrop): UCrop {
        var cCopy: UCrop
         val  options = UCrop.Options()
        // The crop is saved as JPEG at quality 90 out of 100 before being compressed again in
        // handleCropResult.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(90)
        // With free-style cropping off, the crop frame keeps a fixed aspect ratio and the user
        // cannot reshape it.
        options.setFreeStyleCropEnabled(false)
        options.setHideBottomControls(false)
        cCopy =cOptions.withOptions(options)
        return cCopy
    }
}

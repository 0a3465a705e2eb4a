package com.garbeza.upca.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FeedRecyclerAdapter
import com.garbeza.upca.adapters.FriendListAdapter3
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.BitmapEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnykov.fab.FloatingActionButton
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class NewProfileActivityKotlin : BaseActivity(), AppBarLayout.OnOffsetChangedListener, ApiCallback, FeedRecyclerAdapter.ActionCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
     var mData: FeedResponse? = null

     var feedItemAdapternew: FeedRecyclerAdapter? = null

     var shouldLoadNextPage: Boolean? = null

     var currentPage: Int = 0

     var postDataList: MutableList<FeedResponse.FeedPost>? = null

     private var isLoading: Boolean? = null
     private val ARG_PARAM1: String? = null
    private var userId: Int? = null
     private var apihit = false

    private var userChoosenTask: String? = null
    private var bitmap: Bitmap? = null
    private var adapter: FriendListAdapter3? = null
    private var showSportInfo: String? = null
    private var PERMISSIONS_STORAGE = 0

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // A missing intent or extras falls into this branch and sets userId to null; an int extra
        // of 0 is ignored and the previous userId is kept.
        if (newIntent == null || newIntent.extras == null || newIntent.extras!!.getInt(ARG_PARAM1) != 0) {
            userId = newIntent?.extras?.getInt(ARG_PARAM1)
        }
        // getString returns null when the extra was put as an int, so this only runs for a string
        // id; a non-numeric string makes toInt throw NumberFormatException.
        if (newIntent?.extras?.getString(ARG_PARAM1) != null) {
            userId = newIntent.extras?.getString(ARG_PARAM1)!!.toInt()
        }
        // The sportdetail extra must hold a String, or the cast below throws.
        if (newIntent?.hasExtra("sportdetail")!!) {
            val str: Any? = newIntent?.extras?.get("sportdetail")
            showSportInfo = str as String
        }
        when {
            // Any id other than 1203 shows either the own-profile or the other-profile controls;
            // 1203 hides them all, hides both list layouts and resets apihit.
            userId?.toInt() != 1203 -> {

                // Own profile: the name and photo come from the local session rather than from a
                // request.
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
                    ImageLoader.loadImage(this, findViewById<CircleImageView?>(ViewIds.profilePhoto), UserSession.getProfilePhoto(this))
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
        // The refresh listener and colours are set on every new intent; the same colour four times
        // keeps the spinner a single colour.
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile).setOnRefreshListener(this)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)
        val red = android.R.color.holo_red_light
        swipeRefreshLayout.setColorSchemeResources(red, red, red, red)
        // Paging restarts at page 1 and the friend list is emptied before reloading, so the
        // previous profile's friends are not mixed into this one.
        isLoading = java.lang.Boolean.valueOf(false)
        currentPage = 1
        val friendListAdapter = adapter
        if (friendListAdapter != null) {
            friendListAdapter.clearFriends()
        }
        loadPitstopPage(1)
        loadBasicInfo()

        loadSportInfo()
        loadAllFriends()
        // The String? equals extension returns false for null, so a missing sportdetail extra
        // leaves the container as it is.
        if (showSportInfo.equals("1")) {
            findViewById<FrameLayout>(ViewIds.container).setVisibility(View.VISIBLE)
        }
    }


    override fun onPause() {
        super.onPause()
        AppApplication.activityPaused()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            // Both requested permissions must be granted: granted is 0 and denied is -1, so the
            // sum is 0 only when both entries are 0. At least two results are read.
            if (grantResults.size > 0 && grantResults[0] + grantResults[1] == 0) {
                // Resumes whatever the user picked before the permission prompt, using the task
                // name recorded in userChoosenTask.
                when (userChoosenTask) {
                    "Take Photo" -> openCamera(158)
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
                    "Take Photo" -> openCamera(158)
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
        AppApplication.activityResumed()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when an already registered subscriber registers again, so both calls are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    fun showPopupMenuEditProfile(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.menuInflater.inflate(R.menu.menu_main_white, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(EditProfileMenuListener())
        popupMenu.show()
    }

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

     fun uploadProfilePhoto(str: String?) {
        val url: String = UserUrls.userImageUrl()
        val postData: JSONObject = JSONObject()
        try {
            postData.put("image", str)
        } catch (err: JSONException) {
            err.printStackTrace()
        }
        ServerRequest(this, Request.Method.POST, url, "profile_photo_upload", this, RequestHelper.getHeaders(), postData.toString())
    }

    fun setLoading(bool: Boolean?) {
        isLoading = bool
    }

    fun requestBranchData(media: Bitmap, mediaId: Int) {
        bitmap = media
        // 0 is PERMISSION_GRANTED. The bitmap is stored before this check, so it is held even when
        // the method returns early to ask for permission.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), PERMISSIONS_STORAGE)
            return
        }
        val branchPostUrl: String = NotificationUrls.mediaLinkUrl(mediaId, "post")
        ServerRequest(this, Request.Method.GET, branchPostUrl, "get_branch_data", this, RequestHelper.getHeaders())
    }


    fun dpToPx(dp: Float, context: Context): Int {
        // Unit 1 is COMPLEX_UNIT_DIP. For example, 16 dp at a density of 2.0 gives 32 px.
        return TypedValue.applyDimension(1, dp, context.resources.displayMetrics).roundToInt()
    }



    fun openImagePicker(code: Int) {
        var smIntent: Intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory("android.intent.category.OPENABLE")
        // EXTRA_MIME_TYPES narrows the picker to JPEG and PNG on API 19 and above; older versions
        // accept any image type.
        if (Build.VERSION.SDK_INT >= 19) {
            smIntent = smIntent.putExtra("android.intent.extra.MIME_TYPES", arrayOf("image/jpeg", "image/png"))
        }
        startActivityForResult(Intent.createChooser(smIntent, "Select Picture"), code)
    }

    fun showImageChooser(type: String) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)

        val view = layoutInflater.inflate(R.layout.choose_image_upload, null)
        bottomSheetDialog.setContentView(view)
        val take_photo_layout = view.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val choose_photo_layout = view.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout
        // The task name is recorded before the permission check so that onRequestPermissionsResult
        // can resume it. The sheet is dismissed whether or not the action runs now.
        take_photo_layout.setOnClickListener {
            setUserChoosenTask("Take Photo")
            bottomSheetDialog.dismiss()

            if (checkCameraPermission(this@NewProfileActivityKotlin)) {
                openCamera(158)
            }
        }

        choose_photo_layout.setOnClickListener {
            setUserChoosenTask("Choose Photo From Library")
            bottomSheetDialog.dismiss()
            if (checkStoragePermission(this@NewProfileActivityKotlin)) {
                openImagePicker(157)
            }
        }
        bottomSheetDialog.show()

    }

    /**
     * A sticky event posted before this activity registers in onStart is still delivered on
     * registration. It is handled on the main thread because it can start a permission request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bitmapEvent: BitmapEvent?) {
        if (bitmapEvent != null) {
            requestBranchData(bitmapEvent.btm, bitmapEvent.mediaId)
        }
        // Consume the sticky event so it is not delivered again
        val bitmapEvent1 = EventBus.getDefault().getStickyEvent(BitmapEvent::class.java)
        if (bitmapEvent1 != null) {
            EventBus.getDefault().removeStickyEvent(bitmapEvent1)
        }
    }

    inner class EditProfileMenuListener : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return if (item.itemId == R.id.editProfile) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewEditProfileAcivity::class.java))
                false
            } else {
                false
            }
        }
    }

    companion object
}

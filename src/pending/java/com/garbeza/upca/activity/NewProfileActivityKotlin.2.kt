package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FeedItemAdapter
import com.garbeza.upca.adapters.ProfileFriendsAdapter
import com.garbeza.upca.prefs.UserPrefs
import com.garbeza.upca.model.response.profile.ProfileResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.stfalcon.imageviewer.StfalconImageViewer
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import im.ene.toro.PlayerSelector
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import org.json.JSONException
import org.json.JSONObject

/**
 * Profile screen that loads a user's feed, basic info, sports and friends, and handles cover or
 * avatar uploads through camera or gallery, then cropping.
 */
class NewProfileActivityKotlin : BaseActivity(), AppBarLayout.OnOffsetChangedListener, ApiCallback,
    FeedItemAdapter.ActionCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private var refresh: kotlin.Boolean? = null
    private var isLoading: kotlin.Boolean? = null
    private var coverImage: kotlin.String? = null
    private var profileAvatar: kotlin.String? = null
    /**
     * Kept apart from the image request codes 156 to 159 so the playback result is never mistaken
     * for a picked image.
     */
    private val RQ_PLAYBACK_INFO = 8124
    private var fileUri: android.net.Uri? = null
    private var userChoosenTask: kotlin.String? = null
    private var feedItemAdapternew: FeedItemAdapter? = null
    private var currentPage = 0
    private var mData: ProfileResponse? = null
    private var adapter: ProfileFriendsAdapter? = null
    private var userId: kotlin.Int? = null

    companion object {
    }

    fun showDirectUploadSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        val view = layoutInflater.inflate(R.layout.choose_image_direct_upload, null)
        bottomSheetDialog.setContentView(view)
        val fragment_history_bottom_take_picture = view.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val fragment_history_bottom_from_mobile = view.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout
        fragment_history_bottom_take_picture.setOnClickListener {
            // The task label is stored before the permission check, so it is already set when the
            // camera result comes back.
            userChoosenTask = "Take Photo Logo"
            bottomSheetDialog.dismiss()
            if (checkCameraPermission(this)) {
                // Without the camera permission nothing is launched here. 159 is then matched in
                // onActivityResult, which crops the image at fileUri.
                openCamera(159)
            }
        }
        fragment_history_bottom_from_mobile.setOnClickListener {
            userChoosenTask = "Choose Photo From Library Logo"
            bottomSheetDialog.dismiss()
            if (checkStoragePermission(this)) {
                // 156 is matched in onActivityResult, which reads the picked image from the
                // result's data URI.
                openImagePicker(156)
            }
        }
        bottomSheetDialog.show()
    }

    override fun onRefresh() {
        // The shimmer is shown and the old items and friends are cleared before the four reloads,
        // so stale rows never mix with fresh ones.
        refresh = true
        isLoading = false
        feedItemAdapternew?.clearItems()
        findViewById<ShimmerFrameLayout?>(ViewIds.shimmer_view_container)?.visibility = 0
        findViewById<ShimmerFrameLayout?>(ViewIds.shimmer_view_container)?.startShimmerAnimation()
        // Paging restarts at 1 so the feed reload fetches its first page.
        currentPage = 1
        adapter?.clearFriends()
        loadPitstopFeed()
        loadBasicInfo()
        loadSportInfo()
        loadAllFriends()
    }

    /**
     * For example, an id of 42 and "accept" give {"requesting_id":42,"action":"accept"}. A null
     * value makes JSONObject drop that key. If put throws, the partly built object is still
     * serialized.
     */
    fun buildRequestBody(s: kotlin.String?): kotlin.String {
        val myobj = JSONObject()
        try {
            myobj.put("requesting_id", mData?.user?.id)
            myobj.put("action", s)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val obj = myobj.toString()
        return obj
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    @SuppressLint("InflateParams")
    fun showUploadChooser(id: kotlin.String?) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        val view = layoutInflater.inflate(R.layout.choose_image_upload, null)
        bottomSheetDialog.setContentView(view)
        val fragment_history_bottom_take_picture = view.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val fragment_history_bottom_from_mobile = view.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout
        // Same request codes and task labels as showDirectUploadSheet, so both sheets share one
        // result path.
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

    fun setUserChoosenTask(userChoosenTask: kotlin.String?) {
        this.userChoosenTask = userChoosenTask
    }

    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var resultUri: android.net.Uri? = null
        // -1 is Activity.RESULT_OK. A missing order extra defaults to -1, and then no playback
        // info is restored.
        if (resultCode == -1 && requestCode == RQ_PLAYBACK_INFO && data != null) {
            val info = data.getParcelableExtra<PlaybackInfo>(BaseActivity.IntentExtras.playbackInfoKey)
            val order = data.getIntExtra(BaseActivity.IntentExtras.playbackOrderKey, -1)
            if (order >= 0 && findViewById<Container?>(ViewIds.profile_feed) != null) {
                findViewById<Container>(ViewIds.profile_feed).playerSelector = PlayerSelector.DEFAULT
                findViewById<Container>(ViewIds.profile_feed).savePlaybackInfo(order, info)
            }
        }
        // The else-if chain belongs to the inner if, so every image branch below runs only when
        // resultCode is RESULT_OK.
        if (resultCode == -1) if (requestCode == 158) {
            // 158 and 159 are camera captures. The image is at fileUri, set before launch, not in
            // the returned intent.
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
        } else if (requestCode == 157) {
            // 156 and 157 are gallery picks, so the image URI comes from the result intent.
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
            handleCropResult(data!!)
        }
        // Checked for any request code. data is assumed non-null whenever uCrop reports an error.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data!!)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: android.view.View?) {
        // v is assumed non-null. Every branch is keyed on the id of the tapped view.
        when (v!!.id) {
            R.id.aboutLayout -> startActivity(Intent(this@NewProfileActivityKotlin, AboutActivityKotlin::class.java).putExtra(
                    "USERID", userId))
            R.id.confirmfriendrequest -> acceptFriendRequest()
            // An empty URL counts the same as no cover.
            R.id.coverphoto -> if (coverImage != null && coverImage != "") {
                val images = listOf(coverImage)
                val imageViews by lazy { listOf(findViewById<AppCompatImageView>(ViewIds.coverphoto)) }
                // The list holds one image, so index is always 0. setOnClickListener replaces any
                // earlier click listener on that image view, so later taps open the full-screen
                // viewer.
                imageViews.forEachIndexed { index, imageView ->
                    loadImage(imageView, images.getOrNull(index)!!)
                    // Opens the full-screen viewer starting at the tapped image
                    imageView.setOnClickListener {
                        StfalconImageViewer.Builder<String?>(this, images) { view, image -> loadImage(view, image!!) }
                            .withStartPosition(index)
                            .withTransitionFrom(imageViews.getOrNull(index))
                            .show()
                    }
                }
            }
            R.id.deletefriendrequest -> rejectFriendRequest()
            // With a cover, only the profile's owner gets the chooser. Without one, the picker
            // sheet opens for any viewer.
            R.id.edit_cover_picture -> if (coverImage != null) {
                if (UserPrefs.getUserId(this) == userId) {
                    showImageChooser(coverImage!!)
                }
            } else {
                showImagePickerSheet()
            }
            R.id.edit_profile_layout -> startActivity(Intent(this@NewProfileActivityKotlin, NewEditProfileAcivity::class.java))
            // With an avatar, only the owner gets the upload chooser. Without one, the direct
            // upload sheet opens for any viewer.
            R.id.editprofilepic -> if (profileAvatar != null) {
                if (UserPrefs.getUserId(this) == userId) {
                    showUploadChooser(profileAvatar!!)
                }
            } else {
                showDirectUploadSheet()
            }
            R.id.fab -> {
                startActivity(Intent(this@NewProfileActivityKotlin, PitstopPostActivity::class.java).putExtra(
                        "mData",
                    mData))
            }
            R.id.faniconclick -> requestFans()
            R.id.fn_add_cover_photo -> if (coverImage != null) {
                if (UserPrefs.getUserId(this) == userId) {
                    showImageChooser(coverImage!!)
                }
            } else showImagePickerSheet()
            R.id.friendrequestsent -> {
                // The action follows the button's visible label. userId must be set before a
                // request is sent.
                if (findViewById<TextView?>(ViewIds.friendicontext)?.text == "ADD FRIEND") {
                    sendFriendRequest()
                    UserPrefs.saveRequestedFriendId(this, userId!!)
                }
                if (findViewById<TextView?>(ViewIds.friendicontext)?.text == "FRIENDS") showUnfriendDialog()
            }

            // USERID is left out on one's own profile, so the friends screen opens without a user
            // id.
            R.id.friendsCountLayout -> if (UserPrefs.getUserId(this) != userId) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewFriendsActivityKotlin::class.java).putExtra(
                        "USERID", userId).putExtra("name", findViewById<TextView
                    >(ViewIds.username).text))
            } else {
                startActivity(Intent(this@NewProfileActivityKotlin, NewFriendsActivityKotlin::class.java).putExtra(
                        "name", findViewById<TextView>(ViewIds.username).text))
            }

            // One's own moments open with no extras. Another user's moments get that user's id,
            // avatar and name.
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
                    loadImage(imageView, images.getOrNull(index)!!)
                    // Opens the full-screen viewer starting at the tapped image
                    imageView.setOnClickListener {
                        StfalconImageViewer.Builder<String?>(this, images) { view, image -> loadImage(view, image!!) }
                            .withStartPosition(index)
                            .withTransitionFrom(imageViews.getOrNull(index))
                            .show()
                    }
                }
            }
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
                // Called before the screen change so it runs ahead of the new activity starting.
                prepareNavigation()
                startActivity(Intent(this@NewProfileActivityKotlin,
                    ProScoreActivityKotlin::class.java).putExtra("USERID",
                    userId).putExtra("NAME", findViewById<TextView
                    >(ViewIds.username).text))
            }
        }
    }

}

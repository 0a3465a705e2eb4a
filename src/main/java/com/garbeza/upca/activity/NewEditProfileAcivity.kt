/*
 * Lets the signed-in user edit their own profile: it loads the profile from the server, shows the
 * avatar and cover images, and saves the form fields back as JSON. onCreate builds the tabbed
 * layout and calls loadProfile. Every server call passes this activity as the ApiCallback,
 * together with a tag string, and the three callbacks branch on that tag. For photos, a
 * bottom-sheet picker stores a task string in userChoosenTask and opens the camera or gallery. The
 * result is cropped with UCrop, compressed, decoded, encoded and uploaded, and userChoosenTask
 * alone decides whether the cover or the avatar endpoint receives it. Location ids and names are
 * held in fields that only the public setters change, and validateForm checks them before any
 * save.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.extras.FileUtils
import com.garbeza.upca.fragment.EditProfileFragment
import com.garbeza.upca.listener.ToggleListener
import com.garbeza.upca.events.EventBusHelper as AppEventBus
import com.garbeza.upca.events.ProfileImageEvent
import com.garbeza.upca.events.ProfileUpdateEvent
import com.garbeza.upca.events.SportsEvent
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.model.response.profile.EditProfileResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ToastUtils
import com.stfalcon.imageviewer.StfalconImageViewer
import com.garbeza.upca.helper.RequestHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.rengwuxian.materialedittext.MaterialEditText
import com.yalantis.ucrop.UCrop

import de.hdodenhof.circleimageview.CircleImageView

import id.zelory.compressor.Compressor

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One class plays several roles: the activity, the app-bar scroll listener, the callback for every
 * ServerRequest it starts, the click handler for the header views, and the ToggleListener that
 * reports whether the mobile number is verified.
 */
class NewEditProfileAcivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener, ApiCallback, View.OnClickListener, ToggleListener {

    /**
     * Stores the toggle state that validateForm reads, so an off state blocks saving with "Please
     * verify mobile number".
     */
    override fun onToggle(isOn: Boolean) {
        this@NewEditProfileAcivity.isMobileVerify = isOn
    }

    /**
     * Starts as true, so saving is allowed until a toggle reports false.
     */
    private var isMobileVerify = true

    /**
     * Holds one of four exact strings set by the pickers: "Take Photo", "Choose Photo From
     * Library", or the same two with " Logo" appended. handleCropResult and
     * onRequestPermissionsResult compare against these literals, so all three places must use
     * identical text.
     */
    private var userChoosenTask: String? = null

    /**
     * Sport ids picked in this session. When a list is non-empty, buildProfileJson sends it in
     * place of the ids from the loaded profile.
     */
    private var sportIplayId: MutableList<Int>?= ArrayList()
    private var sportIfollowId: MutableList<Int>?= ArrayList()

    /**
     * The avatar URL that a tap on profilePhoto opens in the image viewer. A non-empty value is
     * required before that tap does anything.
     */
    private var avatarUrl: String? = null

    /**
     * The MediaStore entry that launchCamera creates for the camera to write into.
     * onActivityResult crops from this Uri, not from the result intent.
     */
    private var fileUri: Uri? = null

    /**
     * Name of the crop output file in cacheDir, so each crop overwrites the previous one.
     */
    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage"

    /**
     * When true, buildProfileJson drops sports_i_play instead of falling back to the profile's
     * sports.
     */
    private var noSportIPlaySected = false

    /**
     * Same as noSportIPlaySected, for sports_i_follow.
     */
    private var noSportIFollowSected = false

    /**
     * A value of -1 means no selection. validateForm rejects -1 for country and state, but a -1
     * city is sent as-is.
     */
    private var countryId : Int = -1

    private var stateId : Int = -1

    private var cityId : Int = -1

    /**
     * Sent as country_label. validateForm requires it to be non-null.
     */
    private var countryName: String? = null

    private var stateName: String? = null

    private var cityName: String? = null


    /**
     * The last profile loaded from the server. The cover-image tap and the sports fallback in
     * buildProfileJson read from it, and both see null until the GET succeeds.
     */
    private var profile: EditProfileResponse? = null

    private  var viewer: StfalconImageViewer<String>? = null


    /**
     * Registers a single tab, so the ViewPager and the TabLayout each show one page.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(EditProfileFragment(), "PERSONAL INFO")
        viewPager.adapter = adapter
    }

    /**
     * The app-bar listener and the pager are set up before loadProfile runs, so the views that the
     * response fills in already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile_acivity)

        (findViewById<AppBarLayout>(R.id.main_appbar)).addOnOffsetChangedListener(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // The adapter has to be attached before setupWithViewPager so the TabLayout can read the
        // page title from getPageTitle.
        setupViewPager(findViewById<ViewPager>(R.id.ediprofile_viewpager))

        (findViewById<TabLayout>(R.id.htab_tabs))?.setupWithViewPager(findViewById(R.id.ediprofile_viewpager))

        (findViewById<CircleImageView>(R.id.editprofilepic))?.setOnClickListener(this)
        (findViewById<TextView>(R.id.edit_cover_picture_for_editprofile))?.setOnClickListener(this)
        (findViewById<AppCompatImageView>(R.id.updateprofile))?.setOnClickListener(this)
        (findViewById<AppCompatImageView>(R.id.expandedImage))?.setOnClickListener(this)
        (findViewById<CircleImageView>(R.id.profilePhoto))?.setOnClickListener(this)

        // The initial GET. Its tag "edit_profile" shows the "loading..." dialog, and the success
        // or error branch for that tag closes it.
        loadProfile()
    }

    /**
     * Fetches the user's own profile. Loading and saving share the same URL and differ only in
     * HTTP method and tag.
     */
    fun loadProfile(){
        val url =  UserUrls.ownProfileUrl()
        ServerRequest(
            this,
            Request.Method.GET,
            url,
            "edit_profile",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. addFragment
     * appends to both, so they stay the same length and getPageTitle(i) matches getItem(i).
     */
    private class TabPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

         override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

    }

    /**
     * Routes header taps by view id. The two image views only react once a URL is known, and after
     * their first tap they get their own listeners and stop reaching this method.
     */
    override fun onClick(v: View?) {

        when(v?.id){

            R.id.editprofilepic-> {
                showProfilePhotoPicker()
            }
            R.id.expandedImage->{
                // The cover image is tappable only once the loaded profile has a non-null,
                // non-empty cover URL.
                if(profile?.getUserInfo()?.getCoverImage()!=null&& profile?.getUserInfo()?.getCoverImage()!=""){
                    val tempArry = listOf(profile?.getUserInfo()?.getCoverImage())
                    // A one-element view list paired by index with the one-element URL list, so
                    // index 0 maps the view to its URL.
                    val imageViews by lazy { listOf(findViewById<AppCompatImageView>(R.id.expandedImage)) }
                    // Loads the image and replaces the click handler with one that opens the image viewer
                    imageViews.forEachIndexed { index, imageView ->
                        requestImage(imageView, tempArry.getOrNull(index)!!)
                        // Replaces this activity as the click listener. The first tap reloads the
                        // image and installs the viewer, and later taps open StfalconImageViewer
                        // directly.
                        imageView.setOnClickListener {
                            showImageViewerForImages(index, imageView, tempArry as List<String>, imageViews)
                        }
                    }
                }
            }
            R.id.profilePhoto->{
                // The same flow as the cover image, but driven by avatarUrl, which a successful
                // photo upload can change after the load.
                if(avatarUrl !=null && avatarUrl!=""){
                    val tempArry = listOf(avatarUrl)
                    val imageViews by lazy { listOf(findViewById<CircleImageView>(R.id.profilePhoto)) }
                    // Loads the image and replaces the click handler with one that opens the image viewer
                    imageViews.forEachIndexed { index, imageView ->
                        requestImage(imageView, tempArry.getOrNull(index)!!)
                        imageView.setOnClickListener {
                            showImageViewerForImages(index, imageView, tempArry as List<String>, imageViews)
                        }
                    }
                }
            }
            // Opens the picker whose tasks lead to the cover-photo upload.
            R.id.edit_cover_picture_for_editprofile->{
               showCoverPhotoPicker()
            }
            // The save button runs validation first and posts only if every check passes.
            R.id.updateprofile->{
                saveButtonPressed()
            }
        }
    }

    /**
     * Validation has to pass before the JSON is built, because buildProfileJson assumes checked
     * values such as a phone number of 0 or at least 6 characters.
     */
    fun saveButtonPressed(){
        if(validateForm()){
            postEditProfile(buildProfileJson())
        }
    }

    /**
     * Reads the form fields by view id into a JSON string for the profile POST. Optional fields
     * (dob, phone, email, gender) are added only when filled in. Location ids and labels always
     * come from the fields set through the setters.
     */
    fun buildProfileJson(): String {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("fname", findViewById<MaterialEditText>(R.id.firstnameeditprofile).text.toString())
            jsonObject.put("lname", findViewById<MaterialEditText>(R.id.lastnameeditprofile).text.toString())
            // dob is omitted when the date text is empty.
            if (findViewById<TextView>(R.id.dateofbirtheditprofile)?.text?.toString() != "")
                jsonObject.put("dob", findViewById<TextView>(R.id.dateofbirtheditprofile)?.text?.toString())
            // Phone is added only at 6 or more characters. Since validateForm rejects 1 to 5
            // characters, it is omitted here only when the field is empty.
            if(findViewById<MaterialEditText>(R.id.mobilenumbereditprofile)?.text?.length!!>=6){
                jsonObject.put("phone", findViewById<MaterialEditText>(R.id.mobilenumbereditprofile)?.text?.toString()!!.trim())
            }
            // substring(1) drops the first character of the displayed code, for example "+44"
            // becomes "44".
            jsonObject.put("country_code",  findViewById<TextView>(R.id.countrycode)?.text?.toString()!!.substring(1).trim())
            // Gender is written from whichever "selected" marker is visible. The female check runs
            // later, so if both were visible the result would be "female".
            if (findViewById<TextView>(R.id.gender_male_selected) != null && findViewById<TextView>(R.id.gender_male_selected)?.visibility == View.VISIBLE) {
                jsonObject.put("gender", "male")
            }
            if(findViewById<MaterialEditText>(R.id.emailideditprofile).text.toString().length!=0) {
                jsonObject.put("email", findViewById<MaterialEditText>(R.id.emailideditprofile).text.toString())
            }
            if (findViewById<TextView>(R.id.gender_female_selected) != null && findViewById<TextView>(R.id.gender_female_selected)?.visibility == View.VISIBLE) {
                jsonObject.put("gender", "female")
            }
            jsonObject.put("profession", findViewById<MaterialEditText>(R.id.profession)?.text?.toString())
            jsonObject.put("height", findViewById<MaterialEditText>(R.id.heighteditprofile)?.text?.toString())
            jsonObject.put("weight", findViewById<MaterialEditText>(R.id.weighteditprofile)?.text?.toString())
            jsonObject.put("profession", findViewById<MaterialEditText>(R.id.profession)?.text?.toString())
            // Weight is always labelled in KG, whatever the user typed.
            jsonObject.put("weight_unit", "KG")
            // Ids are sent even when -1. Validation keeps country and state from being -1, but
            // city can still be -1.
            jsonObject.put("country", countryId)
            jsonObject.put("state", stateId)
            jsonObject.put("city", cityId)
            jsonObject.put("country_label", countryName)
            jsonObject.put("state_label", stateName)
            jsonObject.put("city_label", cityName)
            // Three cases for sports_i_play. Session ids take priority. If there are none and the
            // loaded profile has no sports, or the "none selected" flag is set, the key is
            // dropped, since put with a null value removes it in Android's JSONObject. Otherwise
            // the profile's ids are re-sent. Example: session list empty, profile sports with ids
            // 3 and 7, flag false, result [3,7].
            if(sportIplayId?.size!=0){
                var jsonarry: JSONArray = JSONArray()
                for (i in 0..sportIplayId?.size!! - 1) {
                    jsonarry.put(sportIplayId!![i])
                }
                jsonObject.put("sports_i_play", jsonarry)
            }else if((profile?.getSportsInfo()?.getSportsIPlay()?.size ?: 0) == 0 || noSportIPlaySected){
                 jsonObject.put("sports_i_play", null)
            }else{
                var jsonarry: JSONArray = JSONArray()
                for (i in 0..profile?.getSportsInfo()!!.getSportsIPlay()!!.size - 1) {
                    jsonarry.put(profile?.getSportsInfo()!!.getSportsIPlay()!![i].getSportId())
                }
                jsonObject.put("sports_i_play", jsonarry)
            }
            // The same three-way choice as sports_i_play, applied to the followed sports and the
            // noSportIFollowSected flag.
            if(sportIfollowId?.size!=0){
                var jsonarry: JSONArray = JSONArray()
                for (i in 0..sportIfollowId?.size!! - 1) {
                    jsonarry.put(sportIfollowId!![i])
                }
                jsonObject.put("sports_i_follow", jsonarry)
            }else if((profile?.getSportsInfo()?.getSportsIFollow()?.size ?: 0) == 0 || noSportIFollowSected){
                jsonObject.put("sports_i_follow", null)
            }else{
                var jsonarry: JSONArray = JSONArray()
                for (i in 0..profile?.getSportsInfo()!!.getSportsIFollow()!!.size - 1) {
                    jsonarry.put(profile?.getSportsInfo()!!.getSportsIFollow()!![i].getSportId())
                }
                jsonObject.put("sports_i_follow", jsonarry)
            }

        } catch (e: JSONException) {
            // If a put throws, the keys added before it stay, and that partial object is still
            // returned and posted.
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * Shows the camera/gallery sheet for the cover photo. The task string is stored before the
     * permission check. If the check returns false, nothing is launched here, and
     * onRequestPermissionsResult relaunches based on that stored string.
     */
    fun showCoverPhotoPicker() {

        val mBottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)
        val sheetView = layoutInflater.inflate(R.layout.choose_image_direct_upload, null)
        mBottomSheetDialog.setContentView(sheetView)
        val fragment_history_bottom_take_picture = sheetView.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val fragment_history_bottom_from_mobile = sheetView.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout
        fragment_history_bottom_take_picture.setOnClickListener {
            setUserChosenTask("Take Photo")
            mBottomSheetDialog.dismiss()
            if (checkCameraPermission(getActivity()!!)) {
                launchCamera(REQUEST_TAKE_PHOTO_ONE)
            }
        }
        fragment_history_bottom_from_mobile.setOnClickListener {
            setUserChosenTask("Choose Photo From Library")
            mBottomSheetDialog.dismiss()
            if (checkStoragePermission(getActivity()!!)) {
                launchGallery(REQUEST_SELECT_PICTURE_ONE)
            }
        }
        mBottomSheetDialog.show()
    }

    /**
     * The avatar version of the picker: the same sheet layout, but "Logo" task strings and the
     * *_LOGO request codes, which send the cropped image to uploadProfilePhoto.
     */
    fun showProfilePhotoPicker() {

        val mBottomSheetDialog = BottomSheetDialog(this, R.style.DialogSlideAnim)

        val sheetView = layoutInflater.inflate(R.layout.choose_image_direct_upload, null)

        mBottomSheetDialog.setContentView(sheetView)

        val fragment_history_bottom_take_picture = sheetView.findViewById<View>(R.id.fragment_history_bottom_take_picture) as LinearLayout
        val fragment_history_bottom_from_mobile = sheetView.findViewById<View>(R.id.fragment_history_bottom_from_mobile) as LinearLayout

        fragment_history_bottom_take_picture.setOnClickListener {
            setUserChosenTask("Take Photo Logo")
            mBottomSheetDialog.dismiss()
            if (checkCameraPermission(getActivity()!!)) {
                launchCamera(REQUEST_TAKE_PHOTO_ONE_LOGO)
            }
        }

        fragment_history_bottom_from_mobile.setOnClickListener {
            setUserChosenTask("Choose Photo From Library Logo")
            mBottomSheetDialog.dismiss()
            if (checkStoragePermission(getActivity()!!)) {
                launchGallery(REQUEST_SELECT_PICTURE_ONE_LOGO)
            }
        }
        mBottomSheetDialog.show()
    }

    @SuppressLint("ResourceType", "ObsoleteSdkInt")
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        var maxScroll = appBarLayout!!.totalScrollRange
        var percentage = Math.abs(verticalOffset)
        // Fully collapsed means the offset equals minus the scroll range. For example, with a
        // range of 300 and an offset of -300 the sum is 0. At -299 the other branch runs.
        if (appBarLayout.totalScrollRange + verticalOffset == 0) {

            (findViewById<Toolbar>(R.id.main_toolbar)).title = null
            (findViewById<Toolbar>(R.id.main_toolbar)).setBackgroundColor(ContextCompat.getColor(this, R.color.mdtp_white))
            (findViewById<CircleImageView>(R.id.profilePhoto))!!.setBorderColor(ContextCompat.getColor(this, R.color.mdtp_white))
            (findViewById<Toolbar>(R.id.main_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            (findViewById<TextView>(R.id.toolbar_title))?.text = "Edit Profile"
            // setBackgroundDrawable is used only below JELLY_BEAN, where setBackground does not
            // exist.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                (findViewById<AppCompatImageView>(R.id.updateprofile))?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.updateprofilecheck))
            } else {
                (findViewById<AppCompatImageView>(R.id.updateprofile))?.setBackground(ContextCompat.getDrawable(this, R.drawable.updateprofilecheck))
            }
            (findViewById<TextView>(R.id.toolbar_title))?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            (findViewById<Toolbar>(R.id.main_toolbar)).setTitleTextAppearance(this, R.string.toolbartitlesize)
            (findViewById<Toolbar>(R.id.main_toolbar)).setNavigationOnClickListener { onBackPressed() }

        } else {
            (findViewById<Toolbar>(R.id.main_toolbar)).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            (findViewById<Toolbar>(R.id.main_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back_white)
            (findViewById<Toolbar>(R.id.main_toolbar)).setTitle(null)
            (findViewById<TextView>(R.id.toolbar_title))?.text = "Edit Profile"
            // Restores the white check icon that goes with the transparent, expanded toolbar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                (findViewById<AppCompatImageView>(R.id.updateprofile))?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.updateprofilecheckwhite))
            } else {
                (findViewById<AppCompatImageView>(R.id.updateprofile))?.setBackground(ContextCompat.getDrawable(this, R.drawable.updateprofilecheckwhite))
            }
            (findViewById<TextView>(R.id.toolbar_title))?.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            (findViewById<Toolbar>(R.id.main_toolbar)).setNavigationOnClickListener { _ -> onBackPressed() }
        }
    }

    /**
     * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE. If none can, nothing
     * happens and fileUri keeps its old value.
     */
    fun launchCamera(code: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(packageManager) != null) {
            // Inserts an empty MediaStore image entry. The camera writes the photo into it through
            // EXTRA_OUTPUT, and its Uri is kept in fileUri for onActivityResult.
            val contentValues = ContentValues(1)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, code)
        }
    }


    /**
     * Opens a content picker for images. The request code passed in is returned to
     * onActivityResult unchanged.
     */
    fun launchGallery(code: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)

        // On KitKat and later the chooser is limited to JPEG and PNG. Older versions accept any
        // image type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mimeTypes = arrayOf("image/jpeg", "image/png")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), code)
    }


    /**
     * Posts the encoded cover image under the tag "cover_photo_upload". onRequestStarted and
     * onRequestError have no branch for this tag, so no progress dialog or error toast appears for
     * it.
     */
    private fun uploadCoverPhoto(imageCode: String?) {
        val url = UserUrls.coverImageUrl()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("cover_image", imageCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ServerRequest(this, Request.Method.POST, url, "cover_photo_upload", this, RequestHelper.getHeaders(), jsonObject.toString())
    }

    /**
     * Posts the encoded avatar under the tag "profile_photo_upload". As with the cover upload,
     * only the success callback handles this tag.
     */
    fun uploadProfilePhoto(imageCode: String) {
        val url = UserUrls.userImageUrl()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("image", imageCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ServerRequest(this, Request.Method.POST, url, "profile_photo_upload", this, RequestHelper.getHeaders(), jsonObject.toString())
    }

    /**
     * Only the profile load and the profile save show a progress dialog. The photo uploads run
     * without one.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "edit_profile" -> showProgressDialog("loading...")
            "edit_profile_post"-> showProgressDialog("Updating Profile...!")
            else -> {
            }
        }
    }

    /**
     * Turns Volley error types into toasts, and only for the two profile tags. NoConnectionError
     * is a subclass of NetworkError, so it must be tested before NetworkError to show "Timeout
     * Error". Each branch closes the progress dialog.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when(tag){
            "edit_profile"-> {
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
            "edit_profile_post"->{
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
     * Handles a successful response for each tag. The response is cast with as?, so a body of an
     * unexpected type is skipped for that tag.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "edit_profile" -> {
                // A status of "1" (compared ignoring case) fills in the images and publishes the
                // sports lists. A status of "0" only shows the server message.
                profile = response as? EditProfileResponse
                if(profile!=null){
                    if(profile!!.getStatus()!=null){
                        if(profile?.getStatus().equals("1",true)){
                            // avatarUrl holds the avatar URL that the profilePhoto tap opens in the
                            // image viewer. A photo upload with status 1 replaces it.
                            avatarUrl = profile?.getUserInfo()?.getAvatar()
                            profile?.getUserInfo()?.getAvatar()?.let { requestImage(findViewById<CircleImageView>(R.id.profilePhoto), it) }
                            profile?.getUserInfo()?.getCoverImage()?.let { requestImage(findViewById<AppCompatImageView>(R.id.expandedImage), it) }
                            // Publishes both sports lists on the app event bus so subscribers can
                            // show them. The !! calls require the profile to contain sports info.
                            AppEventBus.post(SportsEvent(profile?.getSportsInfo()?.getSportsIPlay()!!, profile?.getSportsInfo()?.getSportsIFollow()!!))
                        }
                    }
                    if(profile?.getStatus()!=null){
                        if(profile?.getStatus().equals("0",true)){
                            showSuccessToast(profile?.getMessage())
                        }
                    }
                    // The progress dialog is closed only when the response parsed as an
                    // EditProfileResponse.
                    cancelProgressDialog()
                }
            }
            "profile_photo_upload" -> {
                // Status 1 with an image URL updates avatarUrl, the header image and the saved
                // session image, then posts ProfileImageEvent(true). The message is shown and the
                // method returns. Any other status only shows the message.
                var profilePhotoUploadResponse: InterestResponse? = response as? InterestResponse
                if (profilePhotoUploadResponse != null) {
                    if (profilePhotoUploadResponse.getStatus() != null) {
                        if (profilePhotoUploadResponse.getStatus()!! == 1) {
                            if (profilePhotoUploadResponse.getImage() != null) {
                                if (profilePhotoUploadResponse.getImage() != null) {
                                    avatarUrl = profilePhotoUploadResponse.getImage()
                                    requestImage(findViewById<CircleImageView>(R.id.profilePhoto), profilePhotoUploadResponse.getImage()!!)
                                    UserSession.saveProfileImage(getActivity(), profilePhotoUploadResponse.getImage()!!)
                                    AppEventBus.post(ProfileImageEvent(true))
                                }
                            }
                            if (profilePhotoUploadResponse.getMessage() != null) {
                                profilePhotoUploadResponse.getMessage()?.let { showErrorToast(it) }
                            }
                            return
                        }
                    }
                    if (profilePhotoUploadResponse.getMessage() != null) {
                        profilePhotoUploadResponse.getMessage()?.let { showSuccessToast(it) }
                    }
                }
            }
            "cover_photo_upload" -> {
                // Status 1 shows the message and loads the returned cover URL into the header. Any
                // other status shows the message, and the !! requires a message to be present.
                var coverPhotoUploadResponse: InterestResponse? = response as? InterestResponse
                if (coverPhotoUploadResponse != null) {
                    if (coverPhotoUploadResponse.getStatus() != null) {
                        if (coverPhotoUploadResponse.getStatus()!! == 1) {
                            showErrorToast(coverPhotoUploadResponse.getMessage()!!)
                            requestImage(findViewById<AppCompatImageView>(R.id.expandedImage), coverPhotoUploadResponse.getCover_image())
                            return
                        }
                    }
                    showSuccessToast(coverPhotoUploadResponse.getMessage()!!)
                }
            }
            "edit_profile_post" -> {
                // Status 1 saves "first last" as the session user name, posts ProfileUpdateEvent
                // and finishes the activity. Status 0 shows the server message. Either way the
                // progress dialog is closed.
                var editProfileUpdateResponse: InterestResponse? = response as? InterestResponse
                if (editProfileUpdateResponse != null) {
                    if (editProfileUpdateResponse.getStatus() != null) {
                        if (editProfileUpdateResponse.getStatus()!! == 1) {
                            showErrorToast(editProfileUpdateResponse.getMessage())
                            // The name is saved only when the response also carries a message, for
                            // example first "Ana" and last "Ruiz" gives "Ana Ruiz".
                            if(editProfileUpdateResponse!!.getMessage()!=null){
                                UserSession.saveUserName(
                                    getActivity(),
                                    findViewById<MaterialEditText>(R.id.firstnameeditprofile).text.toString() + " " + findViewById<MaterialEditText>(
                                        R.id.lastnameeditprofile
                                    ).text.toString()
                                )
                            }
                            AppEventBus.post(ProfileUpdateEvent())
                            finish()
                        }
                    }

                    if (editProfileUpdateResponse.getStatus() != null) {
                        if (editProfileUpdateResponse.getStatus()!! == 0) {
                            showSuccessToast(editProfileUpdateResponse.getMessage())
                        }
                    }
                }
                cancelProgressDialog()

            }
        }
    }


    /**
     * All four picker codes lead to startCrop. Camera codes crop from fileUri, and gallery codes
     * crop from the returned data Uri. Whether the cropped image becomes a cover or an avatar is
     * not decided here but by userChoosenTask in handleCropResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO_ONE) {
                if (fileUri != null) {
                    startCrop(fileUri!!)
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO_ONE_LOGO) {
                if (fileUri != null) {
                    startCrop(fileUri!!)
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == REQUEST_SELECT_PICTURE_ONE) {
                val selectedUri = data?.data!!
                if (selectedUri != null) {
                    startCrop(selectedUri)
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == REQUEST_SELECT_PICTURE_ONE_LOGO) {
                val selectedUri = data?.data!!
                if (selectedUri != null) {
                    startCrop(selectedUri)
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data!!)
            }
        }
        // Checked separately from RESULT_OK, so a UCrop failure reaches handleCropError whatever
        // the request code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data!!)
        }
    }

    /**
     * Every crop writes to the same cacheDir file, and the result comes back through
     * onActivityResult with UCrop.REQUEST_CROP.
     */
    private fun startCrop(uri: Uri) {
        var destinationFileName = SAMPLE_CROPPED_IMAGE_NAME
        val uCrop = UCrop.of(uri, Uri.fromFile(File(cacheDir, destinationFileName)))
        uCrop.also { configureCrop(it) }.start(this)
    }

    /**
     * Sometimes you want to adjust more options, it's done via [com.yalantis.ucrop.UCrop.Options] class
     */
    private fun configureCrop(uCrop: UCrop): UCrop {
        // Crops to JPEG at quality 90, with free-style cropping turned off and the bottom controls
        // shown.
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(90)
        options.setFreeStyleCropEnabled(false)
        options.setHideBottomControls(false)
        uCrop.withOptions(options)
        return uCrop
    }

    /**
     * Shows the cropped image in the cover or avatar view right away. It then compresses the file,
     * decodes it to a Bitmap, encodes it and uploads it to the matching endpoint. If
     * userChoosenTask matches none of the four strings, nothing is shown or uploaded.
     */
    private fun handleCropResult(result: Intent) {
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null ) {
            if(userChoosenTask == "Take Photo"){
                (findViewById<AppCompatImageView>(R.id.expandedImage)).setImageURI(resultUri)
                // Turns the crop Uri into a File so Compressor can write a smaller copy. That copy
                // is what gets decoded and uploaded, not the crop output itself.
                val file: File = FileUtils.getFile(this, resultUri)
                val compressed: File = Compressor(this@NewEditProfileAcivity).compressToFile(file)
                val b: Bitmap
                var inputStream: InputStream? = null
                try {
                    inputStream = contentResolver.openInputStream(
                        Uri.parse(
                            Uri.fromFile(compressed).toString()
                        )
                    )
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // If opening the compressed file failed, inputStream is still null when it is
                // decoded here.
                b = BitmapFactory.decodeStream(inputStream)
                var imageCode = ImageEncoder.encode(b)
                uploadCoverPhoto(imageCode)

            }else if(userChoosenTask == "Choose Photo From Library"){
                (findViewById<AppCompatImageView>(R.id.expandedImage)).setImageURI(resultUri)
                val file: File = FileUtils.getFile(this, resultUri)
                val compressed: File = Compressor(this@NewEditProfileAcivity).compressToFile(file)
                val b: Bitmap
                var inputStream: InputStream? = null
                try {
                    inputStream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressed).toString()))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                b = BitmapFactory.decodeStream(inputStream)
                var imageCode = ImageEncoder.encode(b)
                uploadCoverPhoto(imageCode)
            }else if(userChoosenTask == "Take Photo Logo"){
                (findViewById<CircleImageView>(R.id.profilePhoto)).setImageURI(resultUri)
                val file: File = FileUtils.getFile(this, resultUri)
                val compressed: File = Compressor(this@NewEditProfileAcivity).compressToFile(file)
                var b: Bitmap
                var inputStream: InputStream? = null
                try {
                    inputStream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressed).toString()))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                b = BitmapFactory.decodeStream(inputStream)
                var imageCode = ImageEncoder.encode(b)
                uploadProfilePhoto(imageCode)
            }else if(userChoosenTask == "Choose Photo From Library Logo"){
                (findViewById<CircleImageView>(R.id.profilePhoto)).setImageURI(resultUri)
                val file: File = FileUtils.getFile(this, resultUri)
                val compressed: File = Compressor(this@NewEditProfileAcivity).compressToFile(file)
                val b: Bitmap
                var inputStream: InputStream? = null
                try {
                    inputStream = contentResolver.openInputStream(Uri.parse( Uri.fromFile(compressed).toString()))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                b = BitmapFactory.decodeStream(inputStream)
                var imageCode = ImageEncoder.encode(b)
                uploadProfilePhoto(imageCode)
            }
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Logs the UCrop error and shows its message. If no Throwable is attached, a generic toast is
     * shown.
     */
    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            Log.e("", "handleCropError: ", cropError)
            Toast.makeText(this, cropError.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Request code 123 is for camera permission and 200 for storage. On a grant, the picker action
     * is relaunched from userChoosenTask. The grant test adds the first two results:
     * PERMISSION_GRANTED is 0 and a denial is -1, so the sum is 0 only when both are granted. For
     * example, [0,-1] sums to -1 and shows the toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // camera permission request
            123 -> {
                //If permission is granted
                if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask == "Take Photo") {
                        launchCamera(REQUEST_TAKE_PHOTO_ONE)
                    } else if (userChoosenTask == "Take Photo Logo") {
                        launchCamera(REQUEST_TAKE_PHOTO_ONE_LOGO)
                    } else if (userChoosenTask == "Choose Photo From Library") {
                        launchGallery(REQUEST_SELECT_PICTURE_ONE_LOGO)
                    } else if (userChoosenTask == "Choose Photo From Library Logo") {
                        launchGallery(REQUEST_SELECT_PICTURE_ONE_LOGO)
                    }
                } else {
                    //Displaying another toast if permission is not granted
                    ToastUtils.showToast("Please Provide Permissions Camera Captured Images.")
                }
            }
            // storage permission request
            200 -> {
                //If permission is granted
                if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask == "Choose Photo From Library") {
                        launchGallery(REQUEST_SELECT_PICTURE_ONE_LOGO)
                    } else if (userChoosenTask == "Choose Photo From Library Logo") {
                        launchGallery(REQUEST_SELECT_PICTURE_ONE_LOGO)
                    } else if (userChoosenTask == "Take Photo") {
                        launchCamera(REQUEST_TAKE_PHOTO_ONE)
                    } else if (userChoosenTask == "Take Photo Logo") {
                        launchCamera(REQUEST_TAKE_PHOTO_ONE_LOGO)
                    }

                } else {
                    //Displaying another toast if permission is not granted
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
            }
        }
    }

    /**
     * Must be called before any permission check, because the permission callback and the crop
     * handler both branch on the stored string.
     */
    fun setUserChosenTask(task: String ){
        this.userChoosenTask= task
    }

    /**
     * Sends the built profile JSON as a POST to the same URL used for loading, under the tag
     * "edit_profile_post", which shows the "Updating Profile...!" dialog.
     */
    fun postEditProfile(profileJson: String) {
        val url =  UserUrls.ownProfileUrl()
        ServerRequest(this, Request.Method.POST, url, "edit_profile_post", this, RequestHelper.getHeaders(), profileJson)
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message. Height is
     * optional, but if present it must parse as an integer of at most 500: "180" passes, "600" is
     * rejected, "5.9" fails as invalid format. Email and phone are also optional, and a non-empty
     * phone needs at least 6 characters.
     */
    fun validateForm(): Boolean {
        if (TextUtils.isEmpty(findViewById<MaterialEditText>(R.id.firstnameeditprofile)?.text?.toString() ?: "null")) {
            showSuccessToast("Please enter First Name")
            return false
        }
        if (TextUtils.isEmpty(findViewById<MaterialEditText>(R.id.lastnameeditprofile)?.text?.toString() ?: "null")) {
            showSuccessToast("Please enter Last Name")
            return false
        }
        if ((findViewById<MaterialEditText>(R.id.heighteditprofile)?.text?.toString()?.length != 0) && !(findViewById<MaterialEditText>(R.id.heighteditprofile)?.text?.toString()?: "null").equals("", ignoreCase = true)) {
            try{
                if(Integer.parseInt( findViewById<MaterialEditText>(R.id.heighteditprofile).text.toString().trim())>500){
                    showSuccessToast("Please enter height less or equal to 500 cm")
                    return false
                }
            }catch (e: Exception){
                showSuccessToast("Please enter height in valid format")
                return false
            }
        }
        // An empty email is allowed. A non-empty one is trimmed and must match
        // Patterns.EMAIL_ADDRESS.
        if (findViewById<MaterialEditText>(R.id.emailideditprofile).text.toString().length != 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(findViewById<MaterialEditText>(R.id.emailideditprofile).text.toString().trim()).matches()) {
                showShortToast("Please enter valid email address!")
                return false
            }
        }
        if (findViewById<MaterialEditText>(R.id.mobilenumbereditprofile).text.toString().length>0) {
            if ((findViewById<MaterialEditText>(R.id.mobilenumbereditprofile).text.toString().length<6)){
                // This failure shows its error on the phone field itself, not as a toast.
                findViewById<MaterialEditText>(R.id.mobilenumbereditprofile).error = "Please enter a valid phone number"
                return false
            }
        }
        if(!isMobileVerify){
            showSuccessToast("Please verify mobile number")
            return false
        }
        // Country and state must have both an id other than -1 and a non-null name. City is never
        // checked here.
        if(countryId==-1){
            showShortToast("Select Country")
            return false
        }
        if(stateId==-1){
            showShortToast("Select State")
            return false
        }
        if(countryName==null){
            showShortToast("Please select valid Country")
            return false
        }
        if(stateName==null){
            showShortToast("Please select valid State")
            return false
        }
        return true
    }

    /**
     * These public setters are the only code here that changes the location fields that
     * validateForm and buildProfileJson read.
     */
    fun setCountryId(countryId: Int) {
        this.countryId= countryId
    }

    fun setStateId(stateId: Int) {
        this.stateId= stateId
    }

    fun setCityId(cityId: Int) {
    this.cityId= cityId
    }

    fun setCountryName(countryName: String?) {
        this.countryName= countryName
    }

    fun setStateName(stateName: String?) {
    this.stateName= stateName
    }

    fun setCityName(cityName: String?) {
    this.cityName= cityName
    }


    /**
     * Four distinct request codes keep the camera and gallery results apart in onActivityResult.
     */
    companion object {

        private val REQUEST_TAKE_PHOTO_ONE = 158

        private val REQUEST_SELECT_PICTURE_ONE = 157

        private val REQUEST_TAKE_PHOTO_ONE_LOGO = 159

        private val REQUEST_SELECT_PICTURE_ONE_LOGO = 156

    }

}

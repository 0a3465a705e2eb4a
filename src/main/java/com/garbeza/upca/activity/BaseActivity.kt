/*
 * Shared base for the app's activities. It offers toast helpers, a single tracked progress dialog,
 * and inline progress views that initViews binds. It also offers a full-screen image viewer that
 * loads pages through requestImage, runtime permission checks, and a connectivity check that can
 * raise a blocking dialog. The isActivityResumed flag is kept by the lifecycle callbacks and gates
 * Glide loads. onCreate records each new instance in the static currentActivity. initViews must
 * run after the layout is set, or showProgress and hideProgress change nothing.
 */
package com.garbeza.upca.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.garbeza.upca.R
import com.garbeza.upca.listener.ContextListener
import com.garbeza.upca.utils.DialogUtils
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.snackbar.Snackbar

import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import es.dmoral.toasty.Toasty

/**
 * Deprecation warnings are silenced for ProgressDialog and for the activeNetworkInfo and
 * isConnected calls used below.
 */
@Suppress("DEPRECATION")
open class BaseActivity : AppCompatActivity() {
    /**
     * Holds the last plain toast, so showShortToast and showLongToast can cancel it before showing
     * the next one; Toasty toasts are not stored here.
     */
    private var toast: Toast? = null
    private var noInternetConnectionFound: ContextListener? = null
    /**
     * Created lazily by showNoInternetDialog and reused on every later call; getBuilder exposes it
     * to the posted show action.
     */
    private var builder: androidx.appcompat.app.AlertDialog.Builder? = null
    private var posters = arrayOf<String>()
    private var snackbar: Snackbar? = null
    private var viewer: StfalconImageViewer<String>? = null
    private var progressLayout: LinearLayout? = null
    private var errorLayout: LinearLayout? = null
    private var retryButton: Button? = null
    private var progressBarLoading: ProgressBar? = null
    private var toasty: Toasty? = null
    private var fancyToast: com.shashank.sony.fancytoastlib.FancyToast? = null
    private var mAlertDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * The single tracked progress dialog; both show methods dismiss the current one before
     * replacing this reference.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * True from onStart or onResume until onPause; requestImage skips Glide loads while it is
     * false.
     */
    private var isActivityResumed: Boolean = false

    companion object {
        /**
         * Overwritten in every onCreate, so it points at the most recently created BaseActivity.
         */
        @JvmField
        var currentActivity: BaseActivity? = null
        /**
         * Keys for result extras, readable only through the two getters below.
         */
        private val RESULT_EXTRA_PLAYBACK_INFO: String = "toro:demo:player:result:playback"
        private val RESULT_EXTRA_PLAYER_ORDER: String = "toro:demo:player:result:order"
        fun getPlayerOrderExtra(): String {
            return RESULT_EXTRA_PLAYER_ORDER
        }

        fun getPlaybackInfoExtra(): String {
            return RESULT_EXTRA_PLAYBACK_INFO
        }
    }

    /**
     * Cancels any toast still shown by this helper or showLongToast, so rapid calls replace rather
     * than queue. A null or empty msg only cancels. Nothing runs while the activity is finishing.
     */
    fun showShortToast(msg: String?) {
        if (!isFinishing) {
            if (toast != null) {
                toast?.cancel()
            }
            if (!msg.isNullOrEmpty()) {
                toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                toast?.show()
            }
        }
    }

    /**
     * Toasty success style with its icon; these toasts are not stored, so later calls cannot
     * cancel them.
     */
    fun showSuccessToast(msg: String?) {
        if (!isFinishing) {
            if (!msg.isNullOrEmpty()) {
                Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show()
            }
        }
    }

    /**
     * Same replace-previous behaviour as showShortToast, with the long duration.
     */
    fun showLongToast(msg: String?) {
        if (!isFinishing) {
            if (toast != null) {
                toast?.cancel()
            }
            if (!msg.isNullOrEmpty()) {
                toast = Toast.makeText(this, msg, Toast.LENGTH_LONG)
                toast?.show()
            }
        }
    }

    /**
     * Error, warning and info variants follow the success helper: skipped while finishing or for a
     * null or empty msg, never cancelled.
     */
    fun showErrorToast(msg: String?) {
        if (!isFinishing) {
            if (!msg.isNullOrEmpty()) {
                Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show()
            }
        }
    }

    fun showWarningToast(msg: String?) {
        if (!isFinishing) {
            if (!msg.isNullOrEmpty()) {
                Toasty.warning(this, msg, Toast.LENGTH_SHORT, true).show()
            }
        }
    }

    fun showInfoToast(msg: String?) {
        if (!isFinishing) {
            if (!msg.isNullOrEmpty()) {
                Toasty.info(this, msg, Toast.LENGTH_SHORT, true).show()
            }
        }
    }

    /** Hides the soft keyboard from the focused view, or from the window when nothing has focus. */
    fun hideKeyboard() {
        val view = currentFocus ?: window.decorView
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Open so subclasses can override it; the base returns this activity.
     */
    open fun getActivity(): AppCompatActivity? {
        return this
    }

    fun getContext(): Context? {
        return this
    }

    /**
     * Builds a new list holding value twice, for example "a" gives ["a", "a"].
     */
    fun repeatInList(value: String): List<String> {
        val list = ArrayList<String>()
        list.add(value)
        list.add(value)
        return list
    }

    /**
     * Dismisses the old dialog first so only one is tracked; DialogUtils builds the new one with
     * the message.
     */
    fun showProgressDialog(message: String?) {
        dismissProgressDialog()
        mProgressDialog = DialogUtils.showProgressDialog(getContext(), message)
    }

    open fun showDefaultProgressDialog() {
        dismissProgressDialog()
        mProgressDialog = DialogUtils.showProgressDialog(getContext())
    }

    /**
     * Dismissal is skipped while finishing. The reference is kept after dismissal, so the
     * isShowing check keeps repeat calls harmless.
     */
    open fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing && !isFinishing) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    /**
     * Unlike dismissProgressDialog, this does not check isFinishing; Dialog.cancel also fires the
     * dialog's cancel listener.
     */
    open fun cancelProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.cancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on compat vector drawables from resources before subclasses inflate their layouts.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        currentActivity = this
    }

    fun getBuilder(): androidx.appcompat.app.AlertDialog.Builder? {
        return builder
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The toolbar home item acts as back, and the item is still passed to super, whose return
     * value is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Cleared before super.onPause so requestImage stops new loads as soon as pausing begins.
        isActivityResumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isActivityResumed = true
    }

    override fun onStart() {
        super.onStart()
        // Also set on start, so loads are allowed in the gap between onStart and onResume.
        isActivityResumed = true
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the stored alert dialog so it is not left showing while the activity is
        // stopped.
        mAlertDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Binds the shared loading and error views by id. Each as? cast leaves its field null when the
     * layout lacks that id or the type differs, and the progress helpers then do nothing.
     */
    fun initViews() {
        progressLayout = findViewById<View>(R.id.progress_layout) as? LinearLayout
        errorLayout = findViewById<View>(R.id.error_layout) as? LinearLayout
        retryButton = findViewById<View>(R.id.button_error) as? Button
        progressBarLoading = findViewById<View>(R.id.progress_bar_loading) as? ProgressBar


    }

    protected fun setPosters(posters: Array<String>) {
        this.posters = posters
    }

    /**
     * commitAllowingStateLoss lets the replacement run even after state is saved, but the change
     * can be lost if the activity is recreated.
     */
    fun replaceFragment(containerId: Int, fragment: Fragment, tag: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment, tag)
        transaction.commitAllowingStateLoss()
    }

    /** The counterpart of hideProgress; does nothing before initViews. */
    fun showProgress() {
        progressLayout?.visibility = View.VISIBLE
        progressBarLoading?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        try {
            progressLayout?.visibility = View.GONE
            progressBarLoading?.visibility = View.GONE
        } catch (e: NullPointerException) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the full-screen viewer at pos, animating from currentImageView and loading pages
     * through requestImage. On each page change the transition target moves to the matching
     * thumbnail. getOrNull passes null instead of throwing when viewsList is shorter than images.
     */
    fun showImageViewer(
        pos: Int,
        currentImageView: ImageView,
        images: List<String>,
        viewsList: List<AppCompatImageView>
    ) {
        val viewerBuilder = StfalconImageViewer.Builder<String>(this, images, ::requestImage)
        viewerBuilder.withStartPosition(pos)
        viewerBuilder.withTransitionFrom(
            currentImageView
        )
        viewerBuilder.withImageChangeListener(object : OnImageChangeListener {
            override fun onImageChange(position: Int) {
                viewer?.updateTransitionImage(viewsList.getOrNull(position))
            }
        })
        viewerBuilder.allowZooming(true)
        viewerBuilder.allowSwipeToDismiss(true)
        // Stored so the page-change listener can reach the live viewer.
        viewer = viewerBuilder.show()
    }

    /**
     * The cached builder gets its message, button and non-cancelable flag again on every call, so
     * only Ok closes the dialog. Showing is posted to the main looper, so callers on other threads
     * are covered.
     */
    private fun showNoInternetDialog(context: Context?) {
        if (context != null) {
            if (builder == null) {
                builder = androidx.appcompat.app.AlertDialog.Builder(context)
            }
            builder!!.setMessage("Check your internet connection and try again.")
            builder!!.setCancelable(false)
            builder!!.setPositiveButton("Ok", DismissClickListener)
            Handler(Looper.getMainLooper()).post {
                getBuilder()!!.create().show()
            }
        }
    }

    /**
     * A null view is ignored. An empty uri gets a grey fill. Otherwise Glide loads with that same
     * colour as placeholder and error, with disk caching for all variants. While not resumed
     * nothing loads, and the view keeps its contents.
     */
    fun requestImage(view: ImageView?, uri: String?) {
        if (view != null) {
            if (FontUtils.isEmpty(uri)) {
                ToastUtils.setImageColor(view, R.color.dark_Gray_opacity_10)
            } else {
                if (isActivityResumed) {
                    Glide.with(this)
                        .load(uri)
                        .apply(
                            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                                .placeholder(R.color.dark_Gray_opacity_10)
                                .error(R.color.dark_Gray_opacity_10)
                                .dontAnimate()
                        )
                        .into(view)
                }
            }
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install, or when both storage
     * permissions are held. Otherwise it requests them with request code 200 and returns false;
     * the outcome arrives later in onRequestPermissionsResult.
     */
    fun checkStoragePermission(activity: Activity): Boolean {
        val PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Granted is 0 and denied is -1, so the sum is 0 only when both are granted. For
            // example, 0 + (-1) = -1 leads to a request.
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) + androidx.core.content.ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // True after an earlier denial without "don't ask again", so an explanation dialog
                // runs first and the request is made only from its positive button.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // This is a platform AlertDialog bound to the passed activity, separate from
                    // the cached appcompat builder field.
                    val builder = AlertDialog.Builder(activity)
                    builder.setCancelable(true)
                    builder.setTitle("Garbeza")
                    builder.setMessage("Please Provide Storage Persmission")
                    builder.setPositiveButton(
                        android.R.string.yes
                    ) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS,
                            200
                        )
                    }
                    builder.create().show()
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS,
                        200
                    )
                }
                return false
            }
        }
        return true
    }

    fun getImageViews(imageView: ImageView): List<ImageView> {
        return listOf(imageView)
    }

    fun showImageViewerForImages(
        pos: Int,
        currentImageView: ImageView,
        images: List<String>,
        imageViews: List<ImageView>
    ) {
        val viewerBuilder = StfalconImageViewer.Builder<String>(this, images, ::requestImage)
        viewerBuilder.withStartPosition(pos)
        viewerBuilder.withTransitionFrom(
            currentImageView
        )
        viewerBuilder.withImageChangeListener(object : OnImageChangeListener {
            override fun onImageChange(position: Int) {
                viewer?.updateTransitionImage(imageViews.getOrNull(position))
            }
        })

        viewerBuilder.allowZooming(true)
        viewerBuilder.allowSwipeToDismiss(true)
        viewer = viewerBuilder.show()
    }

    /**
     * Same flow as checkStoragePermission for camera plus write storage, using request code 123.
     */
    fun checkCameraPermission(activity: Activity): Boolean {
        val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The same sum trick applies: only 0 + 0 equals PERMISSION_GRANTED.
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) + androidx.core.content.ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.CAMERA
                    ) || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setCancelable(true)
                    builder.setTitle("Permission necessary")
                    builder.setMessage("Please Provide Camera Persmission")
                    builder.setPositiveButton(
                        android.R.string.yes
                    ) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS,
                            123
                        )
                    }
                    builder.create().show()
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS,
                        123
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * Returns false for a null context. A null activeNetworkInfo means no active network, which
     * counts as disconnected and also raises the no-internet dialog.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context != null) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
            if (!isConnected) {
                showNoInternetDialog(context)
            }
            return isConnected
        }
        return false
    }
}

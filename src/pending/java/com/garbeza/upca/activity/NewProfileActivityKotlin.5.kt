package com.garbeza.upca.activity

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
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
import com.garbeza.upca.adapters.FeedRecyclerAdapter
import com.garbeza.upca.events.PostImageEvent
import com.garbeza.upca.events.ProfileRefreshEvent
import com.garbeza.upca.extras.FileUtils
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.utils.ImageEncoder
import com.google.android.material.appbar.AppBarLayout
import com.yalantis.ucrop.UCrop
import id.zelory.compressor.Compressor
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.android.synthetic.main.activity_new_profile.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewProfileActivityKotlin : BaseActivity(), AppBarLayout.OnOffsetChangedListener, ApiCallback, FeedRecyclerAdapter.ActionCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private var userChoosenTask: String? = null
    private var userId: Int? = null
    private var bitmapVideo: Bitmap? = null
    private var bitmap: Bitmap? = null
    private var PERMISSIONS_STORAGE: Int = 0
    private var fileUri: Uri? = null

    private var isLoading: Boolean? = null

    companion object



    // Shows the cropped image, compresses it and uploads it as cover or profile photo
    private fun handleCropResult(data: Intent) {
        // The crop output decides which image is shown and uploaded. userChoosenTask must equal
        // one of the four literals exactly. Any other value, including null, shows and uploads
        // nothing and gives no toast.
        val resultUri = UCrop.getOutput(data)
        if (null != resultUri) {

            // Both camera and library choices without the "Logo" suffix target the cover photo.
            // The "Logo" variants target the profile photo.
            if (userChoosenTask == "Take Photo") {
                // The preview is set from the crop output before the upload starts, so it is shown
                // even if the upload later fails.
                coverphoto.setImageURI(resultUri)
                var imageStream: InputStream? = null
                val file = FileUtils.getFile(this, resultUri)
                // The upload uses the compressed copy, not the cropped file, so the image sent is
                // not the same file as the one on screen.
                val compressedImageFile = Compressor(this).compressToFile(file)
                try {
                    imageStream = contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedImageFile).toString()))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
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
     * The bitmap is stored in a field before the permission check, so it is held whether or not
     * the request is sent now. This method never sends the bitmap itself.
     */
    fun uploadBitmapForBranch(bitmapVideo: Bitmap, branchId: Int) {
        this.bitmapVideo = bitmapVideo
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // PERMISSIONS_STORAGE is 0, so the permission result comes back with request code 0.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_STORAGE)
        } else {
            // This is a GET for the branch's media link data. This activity is passed as the
            // callback, so results arrive under the tag "get_branch_data_other".
            val mediaUrl = NotificationUrls.mediaLinkUrl(branchId, "post")
            ServerRequest(
                this,
                Request.Method.GET,
                mediaUrl,
                "get_branch_data_other",
                this,
                RequestHelper.getInstance()
            )
        }
    }

    /**
     * A sticky subscriber on the main thread also receives an event posted before this activity
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProfileRefreshEvent?) {
        if (event != null) {
            loadBasicInfo()
        }

        // The sticky event is removed so it is not delivered again on the next registration.
        // getStickyEvent returns the latest event of this type, so a newer one posted in the
        // meantime is removed too.
        val stickyEvent = EventBus.getDefault().getStickyEvent(ProfileRefreshEvent::class.java)

        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * An empty MediaStore row is inserted first, so the camera writes the full-size image to that
     * Uri. fileUri keeps it for the result of reqCamera. If no app can handle the capture intent,
     * nothing is started and fileUri keeps its earlier value.
     */
    fun openCamera(reqCamera: Int) {
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (camera.resolveActivity(this.packageManager) != null) {
            // The capacity of 1 matches the single MIME type entry.
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri = contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            camera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // These grants let the camera app write the capture into the inserted Uri.
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(camera, reqCamera)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PostImageEvent?) {
        if (event != null) {

            val imageBitmap = event.getBitmap()
            val branchId = event.getBranchId()
            uploadBitmapForBranch(imageBitmap, branchId)
        }

        // This follows the same consume step as the ProfileRefreshEvent handler, so a posted image
        // is uploaded only once per event.
        val stickyEvent = EventBus.getDefault().getStickyEvent(PostImageEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

     /**
      * Any exception while building or launching the chooser is caught here and is not shown to
      * the user.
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

    /**
     * The tag decides which loading UI appears. "BASIC_INFO" and tags not listed show nothing.
     */
    override fun onRequestStart(tag: String?) {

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
                // The friends list stays hidden behind the shimmer until something else makes it
                // visible again.
                shimmer_view_container5.visibility = View.VISIBLE
                friends.visibility = View.GONE
            }
            "pitstop_request_tag" -> {

            if (tag  != null) {
                if (!isLoading!!) {
                    // Photo and count placeholders are shown only when the profile belongs to
                    // another user. The own profile keeps its current photos and counts while
                    // reloading.
                    if (UserSession.getUserId(this) != userId) {
                        profilePhotoLoader.visibility = View.VISIBLE
                        coverLoader.visibility = View.VISIBLE
                        coverphoto.visibility = View.GONE
                        profilePhoto.visibility = View.GONE
                        shimmer_view_container1.visibility = View.VISIBLE
                        //hide count text view and display shimmers instead
                        fanCount.text = ""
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

    override fun onRequestError(tag: String?, error: VolleyError?, canRetry: Boolean) {

        // TimeoutError and NoConnectionError both show "Timeout Error". NoConnectionError is a
        // subclass of NetworkError in Volley, so it has to be tested before the NetworkError
        // branch or it would be reported as "Network Error". The same order is repeated in every
        // branch below.
        when (tag) {
            "cover_photo_upload" -> {
                // Upload failures close the default progress dialog and end any pull-to-refresh.
                // The friend-request tags below use cancelProgressDialog after their toast
                // instead.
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
                // Only the toast and the shimmer animation are handled here. Errors for tags not
                // listed in this when, such as "all_friends_tag" or "BASIC_INFO", change no UI.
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
                    // This stops the animation only. The visibility set in onRequestStart is left
                    // as it is.
                    shimmer_view_container?.stopShimmer()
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
    }}

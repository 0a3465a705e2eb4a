package com.garbeza.upca.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.adapters.ProfileAdapter
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.session.UserSession
import com.google.android.material.appbar.AppBarLayout
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

class NewProfileActivityKotlin : BaseActivity(), AppBarLayout.OnOffsetChangedListener, ApiCallback, ProfileAdapter.ActionListener, SwipeRefreshLayout.OnRefreshListener , View.OnClickListener {
    // The name of our cropped image file to store in cache directory
    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage.jpg"
    /**
     * Must be set before the app bar reports its first offset, because onOffsetChanged
     * dereferences it with !!.
     */
    private var userId: Int? = null
    /**
     * True only while the app bar is fully collapsed.
     */
    private var isShow: Boolean = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        val percentage = Math.abs(verticalOffset).toFloat() / maxScroll.toFloat()


       val mSwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout_profile)

        // Pull-to-refresh works only when the app bar is fully expanded (offset 0), so a downward
        // drag while collapsed expands the bar instead of refreshing.
        mSwipeRefreshLayout?.isEnabled = verticalOffset == 0

        // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed), so this
        // holds as soon as any scrolling has happened.
        if (appBarLayout.totalScrollRange + verticalOffset < appBarLayout.totalScrollRange) {
            findViewById<CircleImageView>(R.id.editprofilepic)?.visibility = View.GONE
            if (findViewById<AppCompatImageView>(R.id.proscorlayout)?.getVisibility() == View.VISIBLE) {
                // The score view is toggled only on another user's profile whose id is not 1203;
                // otherwise it keeps its current visibility.
                if (!(userId!! == 1203) && UserSession.getUserId(this) != userId) {
                    findViewById<AppCompatImageView>(R.id.proscorlayout)?.setVisibility(View.GONE)
                }
            }
        }

        // Holds only when the offset is exactly 0, i.e. fully expanded.
        if (appBarLayout.totalScrollRange + verticalOffset == appBarLayout.totalScrollRange) {
            if (findViewById<AppCompatImageView>(R.id.proscorlayout)?.getVisibility() == View.GONE) {
                if (!(userId!! == 1203) && UserSession.getUserId(this) != userId) {
                    findViewById<AppCompatImageView>(R.id.proscorlayout)?.setVisibility(View.VISIBLE)
                }
            }
            // The edit-picture button comes back only on the signed-in user's own profile.
            if (UserSession.getUserId(this) == userId) {
                findViewById<CircleImageView>(R.id.editprofilepic)?.visibility = View.VISIBLE
            }
        }


        // Fully collapsed: with totalScrollRange 300, an offset of -300 gives 0 here.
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



    inner class EditProfileMenuListener : PopupMenu.OnMenuItemClickListener {

        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (item.itemId == R.id.editProfile) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewEditProfileAcivity::class.java))
            }
            // The click is reported as not consumed even when it opens the edit screen.
            return false
        }
    }
   override fun onAction() {
    }
    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            // The exception is passed so its stack trace is logged with the message.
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
        // A fixed name in cacheDir means each crop overwrites the previous result.
        val destinationFileName = SAMPLE_CROPPED_IMAGE_NAME
        val cKotlin = UCrop.of(sourceUri, Uri.fromFile(File(cacheDir, destinationFileName)))
        withCropOptions(cKotlin)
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
        // JPEG matches the .jpg extension of the output file name.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.a(90)
        options.b(false)
        options.a(false)
        cCopy =cOptions.withOptions(options)
        return cCopy
    }
    companion object
}

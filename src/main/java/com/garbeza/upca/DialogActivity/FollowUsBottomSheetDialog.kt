/*
 * A bottom sheet with three rows that open the Facebook, Instagram and Twitter pages named in its
 * constants, each in its own app. When that app is missing, the page opens in a web tab of the
 * host BottomNavigationActivity instead. onCreateDialog builds the views and the behavior,
 * onActivityCreated takes the host and wires the clicks, and onStart expands the sheet.
 */
package com.garbeza.upca.DialogActivity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.garbeza.upca.R
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FollowUsBottomSheetDialog() : ThemedBottomSheetFragment() {

    // The system recreates the sheet (rotation, process restore) through the no-argument
    // constructor, so onActivityCreated takes the activity from the host.
    constructor(bottomNavigationActivity: BottomNavigationActivity) : this()

    /**
     * Set from the host in onActivityCreated. Reading it before then throws
     * UninitializedPropertyAccessException, so the click fallbacks and getBottomNavigationActivity
     * depend on that order.
     */
    private lateinit var bottomNavigationActivity: BottomNavigationActivity

    private lateinit var mBehavior: BottomSheetBehavior<View>

    /**
     * Null if the layout lacks the id or the view is not a RelativeLayout, and the listener setup
     * then skips that row.
     */
    private var follow_facebook: RelativeLayout? = null
    private var follow_instagram: RelativeLayout? = null
    private var follow_twitter: RelativeLayout? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog


        val view = View.inflate(context, R.layout.follow_us_layout, null)
        follow_facebook = view.findViewById<View>(R.id.follow_facebook) as? RelativeLayout
        follow_instagram = view.findViewById<View>(R.id.follow_instagram) as? RelativeLayout
        follow_twitter = view.findViewById<View>(R.id.follow_twitter) as? RelativeLayout

        dialog.setContentView(view)

        val mLayout = view!!
        val mParent = mLayout.parent as View
        // This runs after setContentView because the view has no parent until the dialog holds it.
        mBehavior = BottomSheetBehavior.from(mParent);

        return dialog
    }


    private val FACEBOOK_URL = "https://www.facebook.com/sampleclub"

    private val FACEBOOK_PAGE_ID = "sampleclub"

    fun getFacebookUrl(): String {
        return FACEBOOK_URL
    }

    // Newer Facebook app versions open the page through the web modal, older ones by page id
    fun getFacebookAppUrl(): String {
        // Needs an attached context, since context!! throws otherwise.
        val manager = context!!.packageManager
        try {
            val info = manager.getPackageInfo(
                "com.facebook.katana", 0);

            // When the app is installed, its versionCode chooses between the two app URL forms.
            // Without the app, the web URL is returned.
            return if (info.versionCode >= 3002850) {
                "fb://facewebmodal/f?href=$FACEBOOK_URL"

            } else {
                "fb://page/" + FACEBOOK_PAGE_ID
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return FACEBOOK_URL
        }
    }


    companion object {
        private var TAG = "FollowUsBottomSheetDialog"
        val logTag: String
            get() = TAG
    }

    fun getBottomNavigationActivity(): BottomNavigationActivity {
        return bottomNavigationActivity
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException when the host is any other activity.
        bottomNavigationActivity = activity as BottomNavigationActivity



        follow_facebook?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // When the Facebook app is missing, getFacebookAppUrl returns the web URL, but
                    // the intent is still limited to the app's package. startActivity then throws,
                    // and the web page opens in the host's tab instead.
                    val uri = Uri.parse(getFacebookAppUrl())

                    val facebookIntent = Intent(Intent.ACTION_VIEW, uri)
                    facebookIntent.setPackage("com.facebook.katana")

                    startActivity(facebookIntent);
                } catch (e: ActivityNotFoundException) {

                    bottomNavigationActivity.openUrlInTab(getFacebookUrl())

                }

            }
        })
        follow_instagram?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openInstagram()

            }
        })

        follow_twitter?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openTwitter()

            }
        })

    }


    fun openTwitter() {
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + "1234567890"));
            // This check passes on every API level from DONUT up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                i.setPackage("com.twitter.android");
            }
            startActivity(i);
        } catch (e: Exception) {
            // Any exception, not only a missing app, sends the user to the web profile.
            bottomNavigationActivity.openUrlInTab("https://twitter.com/sampleclub");

        }
    }

    fun openInstagram() {
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/sampleclub"));
            i.setPackage("com.instagram.android");
            startActivity(i);
        } catch (e: ActivityNotFoundException) {
            // Only a missing Instagram app falls back to the web page, and other exceptions
            // propagate.
            bottomNavigationActivity.openUrlInTab("http://instagram.com/sampleclub")


        }
    }

    override fun onStart() {
        super.onStart()
        // mBehavior was set in onCreateDialog, which runs before onStart.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

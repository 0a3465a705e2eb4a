/*
 * Shows the signed-in user's menu screen inside BottomNavigationActivity, with a greeting, profile
 * name, photo, app version and a friend-request badge, and routes every menu row to another
 * screen, web page, share sheet or store link. One click listener is attached to all rows in
 * onActivityCreated and dispatches on the view id. Network work goes through ServerRequest with
 * this fragment as the ApiCallback, and the string tag passed in is what links each request to its
 * branches in onRequestStarted, onRequestError and onRequestSuccess. Logout clears Google,
 * Facebook and push state, then the stored session and local upload tables, before it opens the
 * login screen.
 */
package com.garbeza.upca.fragment

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.android.volley.Request.Method
import com.android.volley.VolleyError
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.garbeza.upca.CreateTeamActivityKotlin
import com.garbeza.upca.DialogActivity.FollowUsBottomSheetDialog
import com.garbeza.upca.R
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.CreateTournamentActivityNewDetail
import com.garbeza.upca.activity.FunnScorActivity
import com.garbeza.upca.activity.LoginActivityKotlin
import com.garbeza.upca.activity.MomentActivityKotlin
import com.garbeza.upca.activity.NewFriendsActivityKotlin
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.activity.OpenWebViewActivity
import com.garbeza.upca.activity.PowerPlayQuiz
import com.garbeza.upca.activity.ProScoreActivityKotlin
import com.garbeza.upca.activity.ReferAndEarnActivity
import com.garbeza.upca.activity.SettingsActivity
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.model.response.common.ApiResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.RoundedOutlineProvider
import com.garbeza.upca.session.ZPreferences
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.utils.AppUtils
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.urls.AccountUrls
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.onesignal.OneSignal

import kotlinx.android.synthetic.main.fragment_menu_fragment_new.*

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

class MenuFragment2 : CommonFragment(), ApiCallback {

    /**
     * Set in onCreateView from the host activity and used for toolbar control and navigation; the
     * setter is private, so outside code can only read it.
     */
    var bottomNavigationActivity: BottomNavigationActivity? = null
        private set
    /**
     * Created lazily on the first "follow us" tap and reused afterwards, so the same dialog
     * instance is shown each time.
     */
    private var followUsBottomSheetDialog: FollowUsBottomSheetDialog? = null
    /**
     * Built in onCreateView and used only by signOutGoogle during logout.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Holds whichever spinner onRequestStarted last created, so the error and success callbacks
     * can dismiss it.
     */
    private var progressDialog: ProgressDialog? = null
    private val outlineProvider: RoundedOutlineProvider? = null
    /**
     * Starts true, so the first onResume rebuilds the view once. Tapping the friends row sets it
     * true again, so the menu is rebuilt when the user comes back from the friends screen.
     */
    private var allowRefresh = true
    fun setAllowRefresh(allowRefresh: Boolean) {
        this.allowRefresh = allowRefresh
    }

    /**
     * Shared by every clickable row; ids not listed in the when block are ignored.
     */
    private val clicklistner: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {

                R.id.timeline_layout -> openUserProfile()
                R.id.profileimagelayout -> openUserProfile()
                R.id.view_edit -> openUserProfile()
                R.id.about_layout -> {
                    startActivity(Intent(context, OpenWebViewActivity::class.java)
                            .putExtra("common_url", "https://www.sportsapp.example/about-us?mob=1")
                            .putExtra("toolbar_title", "About Us"))
                }
                R.id.privacy_policy_layout -> {
                    startActivity(Intent(context, OpenWebViewActivity::class.java)
                            .putExtra("common_url", "https://www.sportsapp.example/privacy-policy?mob=1")
                            .putExtra("toolbar_title", "Privacy Policy"))
                }
                R.id.rate_us_layout -> rateUs()
                R.id.follow_us_layout -> showFollowUsDialog()
                R.id.feedback_layout -> sendFeedbackEmail()
                R.id.share_layout -> shareApp()
                R.id.contact_us_layout -> contactUs()
                R.id.fap_layout -> {
                    // The stored user id goes into the aflId query parameter. For user id 42 the
                    // page is ".../fap?aflId=42&mob=1".
                    val url = "https://www.sportsapp.example/fap?aflId=" + ZPreferences.getuserId(context) + "&mob=1"
                    startActivity(Intent(context, OpenWebViewActivity::class.java)
                            .putExtra("common_url", url)
                            .putExtra("toolbar_title", "FAP Wallet"))
                }
                R.id.moments_layout -> {
                    momentsPressed()
                }
                R.id.friends_layout -> {
                    setAllowRefresh(true)
                    friendsPressed()
                }
                R.id.tournament_layout -> openTournaments()
                R.id.logout_layout -> {
                    logout()
                }
                R.id.matches_layout -> {
                    openMatches()
                }
                R.id.settings_layout -> {
                    settingsPressed()
                }
                R.id.share_earn_layout -> {
                    startActivity(Intent(context, ReferAndEarnActivity::class.java))
                }
                R.id.team_layout -> {
                    openCreateTeam()
                }
                R.id.profile_name -> profilePressed()
                // Swaps MySportFragment into the activity's container and adds the swap to the
                // back stack, so Back returns to this menu. fm!! throws if the fragment is no
                // longer attached to a fragment manager.
                R.id.my_sports -> {
                    val fragment = MySportFragment()
                    val bna = bottomNavigationActivity
                    if (bna != null) {
                        bna.setToolbarTitleAndColor("MySport")
                    }
                    val fm = fragmentManager
                    val fragmentTransaction = fm!!.beginTransaction()
                    fragmentTransaction.replace(com.garbeza.upca.R.id.fragment_container_bottom_view_navigation, fragment)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.commit()
                }

                R.id.fun_score -> {
                    // The apply block calls prepareForNavigation on the activity before it is used
                    // as the Intent context. If bottomNavigationActivity is null, the whole start
                    // is skipped by the safe calls.
                    bottomNavigationActivity?.startActivity(Intent(bottomNavigationActivity?.apply { prepareForNavigation() }, FunnScorActivity::class.java))
                }
                R.id.pro_score -> bottomNavigationActivity?.startActivity(Intent(bottomNavigationActivity?.apply { prepareForNavigation() }, ProScoreActivityKotlin::class.java).putExtra("USERID", ZPreferences.getuserId(context)))

                // The bundle carries the quiz kind and the stored token as "data". The network
                // check runs before the activity starts, and with no connection only the
                // no-internet dialog is shown.
                R.id.powerquizze -> {
                    val bundle = Bundle()
                    bundle.putString("quiz", "powerquiz")
                    bundle.putString("data", ZPreferences.getToken(activity).toString())
                    if (AppUtils.isNetworkUnavailable(getActivity())) {
                        AppUtils.showNoInternetDialog(getActivity(), getActivity())
                        return
                    }
                    bottomNavigationActivity?.startActivity(Intent(bottomNavigationActivity?.apply { prepareForNavigation() }, PowerPlayQuiz::class.java).putExtras(bundle))
                }
            }
        }
    }

    fun contactUs() {
        startActivity(Intent(context, CreateTournamentActivityNewDetail::class.java))
    }

    fun friendsPressed() {
        // Passes the currently displayed profile name to the friends screen as the "name" extra.
        startActivity(Intent(context, NewFriendsActivityKotlin::class.java).putExtra("name", profile_name.text))
    }

    fun openCreateTeam() {
        try {
            // Any exception from building or starting the intent, including a null context on the
            // !!, is caught and dropped, so the tap then does nothing.
            startActivity(Intent(context!!, CreateTeamActivityKotlin::class.java).putExtra("create_team", "create_team"));
        } catch (e: Exception) {
        }
    }

    fun sendFeedbackEmail() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@sportsapp.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            intent.type = "text/html"
            // Restricting the intent to the Gmail package means the send only works where that app
            // can take it. If no activity can handle it, the catch shows a toast instead of
            // crashing.
            intent.setPackage("com.google.android.gm")
            startActivity(Intent.createChooser(intent, "Send mail"))
        } catch (ex: ActivityNotFoundException) {
            showErrorToast("Mail account not configured in your device.")
        }

    }

    fun showFollowUsDialog() {
        val fm = fragmentManager
        val ft = fm?.beginTransaction()
        // bottomNavigationActivity!! throws if the host activity was not set in onCreateView.
        if (followUsBottomSheetDialog == null)
            followUsBottomSheetDialog = FollowUsBottomSheetDialog(bottomNavigationActivity!!)
        try {
            // The isAdded check stops the same dialog instance from being shown a second time
            // while it is already showing. Exceptions from show are caught and not rethrown.
            if (ft != null && !(followUsBottomSheetDialog!!.isAdded))
                followUsBottomSheetDialog?.show(ft, FollowUsBottomSheetDialog.logTag)
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    fun momentsPressed() {
        startActivity(Intent(context, MomentActivityKotlin::class.java))
    }

    /**
     * Returns without doing anything if the fragment has no activity or checkNetworkConnection
     * fails. The teardown itself happens in onRequestSuccess, and only for a successful
     * "logout_user" response.
     */
    fun logout() {
        if (activity == null) {
            return
        }
        if (!checkNetworkConnection(activity)) {
            return
        }
        val serverRequest: ServerRequest
        val url = AccountUrls.logoutUrl()
        val jsonBody = JSONObject()
        try {
            // If JSONException is thrown, it is only logged, and the body keeps whatever fields
            // were already put.
            jsonBody.put("token", ZPreferences.getToken(context!!))
            jsonBody.put("device", "android")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The "logout_user" tag must match the checks in the three ApiCallback methods. They
        // compare ignoring case.
        serverRequest = ServerRequest(context, Method.POST, url, "logout_user", this, RequestHelper.getHeaders(), jsonBody.toString())
    }

    fun openMatches() {
        bottomNavigationActivity?.showMySports()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Photo and name are set only when preferences hold a value, so a missing entry leaves the
        // layout's default in place.
        if (ZPreferences.getProfileImage(context!!) != null) {
            ImageLoader.loadImage(context, profilePhoto, ZPreferences.getProfileImage(context!!))
        }
        if (ZPreferences.getUserName(context!!) != null) {
            profile_name.text = ZPreferences.getUserName(context!!)!!
        }
        // The !! on getVersionName throws if it returns null.
        versionNumber.text = "v" + AppUtils.getVersionName(activity!!)!!
        // The toolbar is shown here, but onResume runs later and hides it while the menu is
        // visible.
        bottomNavigationActivity?.setToolbarHidden(false)

        updateGreeting()
        fun_score.setOnClickListener(clicklistner)
        pro_score.setOnClickListener(clicklistner)
        my_sports.setOnClickListener(clicklistner)
        profile_name.setOnClickListener(clicklistner)
        friends_layout.setOnClickListener(clicklistner)
        moments_layout.setOnClickListener(clicklistner)
        tournament_layout.setOnClickListener(clicklistner)
        matches_layout.setOnClickListener(clicklistner)
        settings_layout.setOnClickListener(clicklistner)
        logout_layout.setOnClickListener(clicklistner)
        contact_us_layout.setOnClickListener(clicklistner)
        timeline_layout.setOnClickListener(clicklistner)
        team_layout.setOnClickListener(clicklistner)
        view_edit.setOnClickListener(clicklistner)
        profileimagelayout.setOnClickListener(clicklistner)
        fap_layout.setOnClickListener(clicklistner)
        about_layout.setOnClickListener(clicklistner)
        privacy_policy_layout.setOnClickListener(clicklistner)
        share_earn_layout.setOnClickListener(clicklistner)
        share_layout.setOnClickListener(clicklistner)
        rate_us_layout.setOnClickListener(clicklistner)
        follow_us_layout.setOnClickListener(clicklistner)
        feedback_layout.setOnClickListener(clicklistner)
        powerquizze.setOnClickListener(clicklistner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val camera = menu.findItem(R.id.action_camera)
        if (camera != null)
            camera.setVisible(false)
        val notification = menu.findItem(R.id.action_notification)
        if (notification != null)
            notification.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val v = inflater.inflate(R.layout.fragment_menu_fragment_new, container, false)
        // A nullable cast: a null activity gives null, but a non-null activity of another type
        // throws ClassCastException.
        bottomNavigationActivity = activity as BottomNavigationActivity?
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        gso.requestEmail()
        mGoogleSignInClient = GoogleSignIn.getClient(activity!!, gso.build())
        return v
    }


    override fun onDestroy() {
        super.onDestroy()
        // onPause, onDestroyView and onDestroy all show the toolbar again, so leaving this screen
        // by any path restores it for the next screen.
        bottomNavigationActivity?.setToolbarHidden(false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        bottomNavigationActivity?.setToolbarHidden(false)
    }


    override fun onPause() {
        super.onPause()
        bottomNavigationActivity?.setToolbarHidden(true)


    }

    override fun onResume() {
        super.onResume()
        // Hides the toolbar for as long as the menu is in the foreground; onPause shows it again.
        bottomNavigationActivity?.setToolbarHidden(true)
        if (allowRefresh) {
            // The flag is cleared before the transaction, so the resume that follows re-attachment
            // does not start another detach and attach cycle.
            allowRefresh = false
            // Detach and re-attach to rebuild the view
            val fm = fragmentManager
            if (fm != null) {
                val tr = fm.beginTransaction()
                tr.detach(this)
                tr.attach(this)
                tr.commit()
            }


        }
        // The friend count is requested on every resume, so the badge reflects requests that
        // arrive while the user is on other screens.
        getFriendCount()
        if (ZPreferences.getUserName(context!!) != null) {
            profile_name.text = ZPreferences.getUserName(context!!)!!
        }
        // Only runs when the host is a BottomNavigationActivity, so another host never gets the
        // showHomeIcon call.
        if (activity is BottomNavigationActivity) {
            (activity as BottomNavigationActivity?)?.showHomeIcon()
        }
    }

    private fun getFriendCount() {
        val url = AccountUrls.friendRequestCountUrl()
        // Tagged "FRIEND_COUNT"; onRequestSuccess matches this tag to update the badge.
        val serverRequest = ServerRequest(context, Method.GET, url, "FRIEND_COUNT", this, RequestHelper.getHeaders())
    }


    private fun updateGreeting() {
        // HOUR_OF_DAY is 0 to 23. For example, 14 falls in 12..15 and gives "Good Afternoon", and
        // 23 gives "Good Night".
        val time = java.util.Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (0 <= time && 3 >= time) {
            // Only the two night branches set the text color to white; the other branches leave
            // the color as it is.
            day_duration_text.text = "Good Night"
            day_duration_text.setTextColor(ContextCompat.getColor(context!!, R.color.mdtp_white))
            day_duration.setImageResource(R.drawable.good_night)

        } else if (4 <= time && 11 >= time) {
            day_duration_text.text = "Good Morning"
            day_duration.setImageResource(R.drawable.good_morning)

        } else if (12 <= time && 15 >= time) {
            day_duration_text.text = "Good Afternoon"
            day_duration.setImageResource(R.drawable.good_afternoon)

        } else if (16 <= time && 22 >= time) {
            day_duration_text.text = "Good Evening"
            day_duration.setImageResource(R.drawable.good_evening)

        } else if (23 <= time && 24 >= time) {
            day_duration_text.text = "Good Night"
            day_duration_text.setTextColor(ContextCompat.getColor(context!!, R.color.mdtp_white))
            day_duration.setImageResource(R.drawable.good_night)
        }
    }

    private fun signOutGoogle() {
        if (activity == null) {
            return
        }
        // Sign-out runs when the client exists, and the completion listener is bound to the
        // activity's lifecycle.
        if (mGoogleSignInClient != null) {
            val task = mGoogleSignInClient!!.signOut()
            task?.addOnCompleteListener(activity!!, object : OnCompleteListener<Void> {
                override fun onComplete(completedTask: Task<Void>) {
                    applySignInAccount(null)
                }

            })

        }
        applySignInAccount(null)
    }

    private fun applySignInAccount(account: GoogleSignInAccount?) {
    }


    override fun onStart() {
        super.onStart()


    }


    fun openUserProfile() {
        val userId = ZPreferences.getuserId(activity!!)
        val intent = Intent(context, NewProfileActivityKotlin::class.java).putExtra("USERID", userId)
        startActivity(intent)
    }


    fun profilePressed() {
        val userId = ZPreferences.getuserId(activity!!)
        val intent = Intent(context, NewProfileActivityKotlin::class.java).putExtra("USERID", userId)
        startActivity(intent)
    }

    fun rateUs() {
        try {
            // Tries the Play Store app's market URI first; if no activity handles it, the same
            // listing is opened by web URL.
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.sportsapp")))
        } catch (activityNotFound: ActivityNotFoundException) {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.sportsapp")))
        }

    }

    fun shareApp() {
        // The stored referral code is put into the shared text as is.
        val referralCode = ZPreferences.getReferralCode(context)
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Create Tournament and score matches LIVE ,track performance stats real time ,store video and records forever,play fun quizzes and earn Amazon Gift vouchers and many more. Use my referral code $referralCode to sign up. :- https://get.sportsapp.example/azcDuNKzX1"
            )
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Any exception while sharing is caught and not rethrown, so a failed share shows
            // nothing to the user.
            context?.startActivity(Intent.createChooser(sharingIntent, "Share via"))
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    fun openTournaments() {
        bottomNavigationActivity?.showTournaments(true)
    }

    fun settingsPressed() {
        startActivity(Intent(context, SettingsActivity::class.java))
    }

    /**
     * Each tag opens its own spinner, which cannot be dismissed by tapping outside it. Because the
     * dialog is stored in the shared progressDialog field, a second start replaces the reference
     * to the first.
     */
    override fun onRequestStarted(tag: String) {
        if (tag.equals("logout_user", ignoreCase = true)) {
            progressDialog = ProgressDialog(activity)
            progressDialog!!.setTitle("Please wait")
            progressDialog!!.setMessage("Logging Out")
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.show()
        }
        if (tag.equals("share_and_earn", ignoreCase = true)) {
            progressDialog = ProgressDialog(activity)
            progressDialog!!.setTitle("Please wait")
            progressDialog!!.setMessage("Generating referral code")
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.show()
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        // Returns early if the fragment is detached, because the toasts and dialog need a context.
        if (context == null) {
            return
        }
        // The nullable-receiver equals returns false for a null tag, so a null tag matches no
        // branch. The server's error message is shown as is, possibly null.
        if (tag.equals("logout_user", ignoreCase = true)) {
            progressDialog?.dismiss()
            showToast(error?.message)

        }
        if (tag.equals("share_and_earn", ignoreCase = true)) {
            progressDialog?.dismiss()
            showToast(error?.message ?: null)

        }


    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (context == null) {
            return
        }
        // Tags are compared case-insensitively and must match those given to ServerRequest and
        // onRequestStarted. The session is wiped only when the server response parses as ApiResponse
        // with no error.
        if (tag.equals("logout_user", ignoreCase = true)) {
            // Any response that is not an ApiResponse, or that carries an error, takes the failure
            // branch, which keeps the session and shows a toast.
            val apiResponse = response as? ApiResponse
            if (apiResponse != null && apiResponse.error == null) {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog?.dismiss()
                }
                // Push subscription, Google and Facebook sign-outs come first. Then the local
                // preferences and upload tables are cleared, the host activity is finished, and
                // the login screen is started.
                OneSignal.setSubscription(false)
                signOutGoogle()
                if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken.setCurrentAccessToken(null)
                    LoginManager.getInstance().logOut()
                }
                // Checked again because the sign-out steps above run while the fragment may have
                // been detached; the steps below need a context.
                if (context == null) {
                    return
                }
                ZPreferences.clearSession(context!!)
                ZPreferences.clearPreferences(context!!)
                clearCaches()
                if (activity != null) activity!!.finish()
                startActivity(Intent(context, LoginActivityKotlin::class.java))
            } else {
                progressDialog?.dismiss()
                showErrorToast("Logout failed. Please try again.")
            }
        }
        if (tag.equals("FRIEND_COUNT", ignoreCase = true)) {
            // A non-ApiResponse result is ignored, so the badge keeps its last state.
            val apiResponse = response as? ApiResponse
            if (apiResponse != null) {
                if (context == null) {
                    return
                }
                // A non-zero count shows the badge with the number; for example, 3 pending
                // requests shows "3". Zero hides the badge, and GONE also removes the space it
                // takes.
                if (apiResponse.getFriendCount() != 0) {
                    friendCountNo?.visibility = View.VISIBLE
                    friendCountNo?.text = apiResponse.getFriendCount().toString()
                    friendCountNo?.typeface = FontUtils.getTypeface(context)
                } else {
                    friendCountNo?.visibility = View.GONE
                }
            }
        }
    }
    private fun clearCaches() {
        // Empties the pending posts' and media tables so the next account starts with no data left from the
        // previous one.
        AppApplication.getDatabase().uploadDao().deleteAll()
        // Runs only from the successful logout path, after preferences are cleared and before the
        // login screen opens.
        AppApplication.getDatabase().mediaUploadDetailsDao().deleteAll()
    }

    companion object


}

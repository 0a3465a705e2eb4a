/*
 * A bottom sheet that shows the signed-in user's picture and name, opens the profile editor and
 * logs the user out through the server. logout posts the access token with REQUEST_TAG and passes
 * this fragment as the callback. onRequestStarted shows a spinner, and onRequestSuccess or
 * onRequestError closes it. Only a success response without an error clears the push subscription,
 * Facebook login, session and upload table, then sends the user to the login screen.
 */
package com.garbeza.upca.DialogActivity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.LoginActivityKotlin
import com.garbeza.upca.activity.NewEditProfileAcivity
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.model.response.common.ApiResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.AccountUrls
import com.garbeza.upca.utils.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.onesignal.OneSignal
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONException
import org.json.JSONObject

class BottomSheetLogoutDialog  : ThemedBottomSheetFragment(),ApiCallback,View.OnClickListener{


    /**
     * Callbacks with any other tag are ignored, and a null tag also fails the comparison. Touching
     * outside does not close the spinner, so it stays until a result callback dismisses it.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag.equals(REQUEST_TAG, ignoreCase = true)){
            context?.let {
                progressDialog = ProgressDialog(it)
                progressDialog?.setTitle("Please wait")
                progressDialog?.setMessage("Logging Out")
                progressDialog?.setCanceledOnTouchOutside(false)
                progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressDialog?.show()
            }
        }
    }

    /**
     * Set only in onRequestStarted. It stays null if the fragment had no context at that moment,
     * which is why the result callbacks reach it through safe calls.
     */
    private var progressDialog:ProgressDialog? = null
    private var REQUEST_TAG = "logout_user"



    companion object {
        private var TAG = "BottomSheetLogoutDialog"
        val logTag: String
            get() = TAG

        /**
         * Takes no arguments, because the sheet reads everything it shows from UserSession.
         */
        fun newInstance(): BottomSheetLogoutDialog {
            return BottomSheetLogoutDialog()
        }
    }


    /**
     * Assigned in onActivityCreated and read in onStart, which runs after it. Reading it any
     * earlier throws.
     */
    private lateinit var mBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_logout_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The inflated layout's parent is the sheet container that BottomSheetBehavior is attached
        // to.
        val mLayout = view!!
        val mParent = mLayout.parent as View
        mBehavior = BottomSheetBehavior.from(mParent);

        if (UserSession.getProfileImage(context) != null) {
            ImageLoader.loadImage(context, requireView().findViewById<CircleImageView>(ViewIds.profile_image),
                    UserSession.getProfileImage(context))
        } else {
            ImageLoader.loadImage(context, requireView().findViewById<CircleImageView>(ViewIds.profile_image), "")
        }
        // With no stored name, the text keeps what the layout gives it.
        if (UserSession.getUserName(context) != null) {
            val userName = requireView().findViewById<AppCompatTextView>(ViewIds.go_to_profile)
            userName.text = UserSession.getUserName(context)

        }

        requireView().findViewById<ImageView>(ViewIds.close_dailog).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(ViewIds.profile_image).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIds.go_to_profile).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.logout_image).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIds.logout_text).setOnClickListener(this)





    }


    override  fun onClick(view: View?) {
        when(view?.id) {
            R.id.close_dailog -> dismiss()

            // Opens the profile editor only when a user id is stored. Otherwise the tap does
            // nothing and the sheet stays open.
            R.id.profile_image ->
                if (context != null && UserSession.getUserId(context) != null) {
                    context?.startActivity(Intent(context, NewEditProfileAcivity::class.java))
                    dismiss()
                }


            R.id.logout_image -> logout()

            R.id.logout_text-> logout()

        }
    }


    override fun onStart() {
        super.onStart()
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Does nothing, and shows no message, when the fragment is detached or the device has no Wi-Fi
     * or mobile connection.
     */
    fun logout() {

        val activity = activity

        val context = context

        if (activity != null && context != null) {
            if (NetworkUtils.isConnectedToWifiOrMobile(activity)) {
                val acc_url = AccountUrls.logoutUrl()

                val data = JSONObject()
                // If a put throws, the stack trace is printed and the request is still sent with
                // the fields added so far.
                try {
                    data.put("token", UserSession.getAccessToken(context))
                    data.put("device", "android")

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                ServerRequest(context, Request.Method.POST, acc_url, REQUEST_TAG, this, RequestHelper.getHeaders(), data.toString())
            }
        }
    }


    private fun clearCaches() {
        // Deletes every row of the pending posts' table (PostUpload).
        AppApplication.getDatabase().uploadDao().deleteAll()
        AppApplication.getDatabase().uploadDao().deleteAll()
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        // The context is captured here so it is still available after dismiss() below.
        context?.let { context ->

           if (tag.equals(REQUEST_TAG,true)){
               val apiResponse = response as? ApiResponse
               // A response of another type, or one that carries an error, falls to the else
               // branch, and the user stays logged in.
               if (apiResponse != null && apiResponse.getError() == null) {
                   dismiss()
                   if (progressDialog != null && progressDialog!!.isShowing) {
                       progressDialog!!.dismiss()
                   }

                   // Stops OneSignal push notifications for this device before the session is
                   // cleared.
                   OneSignal.setSubscription(false)

                   // Facebook SDK sign-in is cleared only when a Facebook token exists.
                   if(AccessToken.getCurrentAccessToken()!=null){
                       AccessToken.setCurrentAccessToken(null)
                       LoginManager.getInstance().logOut()
                   }

                   UserSession.clearSession(context)
                   UserSession.clearSession(context)
                   clearCaches()
                   // The host activity is finished before the login screen starts, so the current
                   // screen is not left behind it.
                   activity?.finish()
                   startActivity(Intent(context, LoginActivityKotlin::class.java))
               } else {
                   progressDialog?.dismiss()
                   es.dmoral.toasty.Toasty.error(context, "Could not log out, please try again", 5).show()
               }
           }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        context?.let{ context ->
            if (tag.equals(REQUEST_TAG,true)){
                // The spinner closes and the Volley error message is shown. The user stays logged
                // in and can tap logout again.
                progressDialog?.dismiss()
                es.dmoral.toasty.Toasty.error(context, error?.message.toString(), 5).show()
            }
        }

    }


}

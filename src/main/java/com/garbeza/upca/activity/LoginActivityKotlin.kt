/*
 * Signs the user in with an email and password or with a Google account, then sends them on to
 * another screen based on the server's reply. Every button uses one shared click listener. Email
 * login reads the two text fields. Google login starts the sign-in intent, and onActivityResult
 * posts the account's profile. Both requests use the same tag, so the ApiCallback methods handle
 * both replies the same way and drive the progress button's animation. A successful reply is saved
 * into UserSession and opens the main pages, a prefilled sign-up form or the not-active screen.
 */
package com.garbeza.upca.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.android.volley.Request
import com.android.volley.VolleyError
import com.facebook.CallbackManager
import com.garbeza.upca.AnimatorButton.CustomViews.CircularProgressButton
import com.garbeza.upca.R
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.listener.AnimationListener
import com.garbeza.upca.model.response.forgotpassword.ForgotPasswordResponse
import com.garbeza.upca.model.response.login.LogInResponseObject
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.LoginUrls
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.onesignal.OneSignal
import org.json.JSONObject

/**
 * Also acts as the ApiCallback for its own requests, so all server replies come back to the three
 * onRequest methods below, separated by their tag string.
 */
class LoginActivityKotlin : BaseActivity(), ApiCallback {
    private var sign_up: Button? = null
    private var forgot_password: TextView? = null
    private var visibilityOff: ImageView? = null
    private var visibilityOn: ImageView? = null
    private var password: EditText? = null
    /**
     * Readable from outside, but only this activity assigns it, in onCreate.
     */
    var email: EditText? = null
        private set
    private var bundle: Bundle? = null
    /**
     * The progress button animates while a login request runs. It is exposed read-only in the same
     * way as email.
     */
    var login: CircularProgressButton? = null
        private set
    private var callbackManager: CallbackManager? = null
    /**
     * Holds the email text after its spaces were stripped by the watcher in onCreate.
     */
    var result: String? = null
    private var isEmailEnter: Boolean? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var dialog: Dialog? = null
    /**
     * One listener is shared by all five clickable views and picks its action from the view id. A
     * view with any other id, or a null view, does nothing.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            val id = view?.id
            when (id) {
                R.id.login -> checkConnectionAndLogin()
                R.id.sign_up -> openSignUp()
                R.id.visibilityOn -> hidePassword()
                R.id.visibilityOff -> showPassword()
                R.id.forgot_password -> openForgotPassword()
            }
        }
    }

    /**
     * Asks NetworkChangeReceiver for the current connection state at click time, instead of
     * tracking it in this activity.
     */
    private fun checkConnectionAndLogin() {
        validateAndLogin(NetworkChangeReceiver.isConnected())
    }

    /**
     * Checks run in order: no connection, then an empty field, then a field that holds only
     * whitespace. For example, a password of three spaces is not equal to "", but it trims to
     * empty, so it gets the second toast and no request is sent.
     */
    private fun validateAndLogin(isConnected: Boolean) {
        if (isConnected) {
            val emailText = email?.text.toString()
            val passwordText = password?.text.toString()
            if (emailText == "" || passwordText == "") {
                showShortToast("User Name or Password can't be empty.")
            } else if (!emailText.trim { it <= ' ' }.isEmpty() && !passwordText.trim { it <= ' ' }.isEmpty()) {
                postLogin()
            } else {
                showShortToast("Please Check Username or Password Again!")
            }
        } else {
            showShortToast("Sorry! Not connected to internet")
        }
    }

    /**
     * Sends the raw field text, untrimmed, as JSON. The reply comes back under
     * "user_login_post_tag", which is also the tag Google login uses.
     */
    fun postLogin() {
        val url = LoginUrls.loginUrl()
        val emailText = email?.text.toString()
        val passwordText = password?.text.toString()
        val json = JSONObject()
        try {
            json.put("email", emailText)
            json.put("password", passwordText)
            json.put("platform", "android")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ServerRequest(this, Request.Method.POST, url, "user_login_post_tag", this, null, json.toString())
    }

    /**
     * A null transformation shows the password as plain text. The two eye icons swap, so the
     * visible icon is always the one that switches back to the other state.
     */
    fun showPassword() {
        password?.setTransformationMethod(null)
        visibilityOn?.setVisibility(View.VISIBLE)
        visibilityOff?.setVisibility(View.GONE)
    }

    /**
     * A fresh PasswordTransformationMethod masks the characters again. The icons go back so that
     * visibilityOff is the one shown.
     */
    fun hidePassword() {
        password?.setTransformationMethod(PasswordTransformationMethod())
        visibilityOn?.setVisibility(View.GONE)
        visibilityOff?.setVisibility(View.VISIBLE)
    }

    /**
     * The Google account is read only when the request code is RC_SIGN_IN and the user finished
     * the flow. Every result is still passed on to callbackManager when it is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RC_SIGN_IN == requestCode && resultCode == RESULT_OK) {
            handleSignInTask(GoogleSignIn.getSignedInAccountFromIntent(data))
        }
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_login_kotlin)
        this.email = findViewById<View>(R.id.email) as EditText
        this.password = findViewById<View>(R.id.password) as EditText
        this.login = findViewById<View>(R.id.login) as CircularProgressButton
        this.sign_up = findViewById<View>(R.id.sign_up) as Button
        this.forgot_password = findViewById<View>(R.id.forgot_password) as TextView
        this.visibilityOff = findViewById<View>(R.id.visibilityOff) as ImageView
        this.visibilityOn = findViewById<View>(R.id.visibilityOn) as ImageView
        // Asks for the email scope on top of the default sign-in, because postSocialLogin sends
        // the account email to the server.
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.requestEmail()
        mGoogleSignInClient = GoogleSignIn.getClient(this, builder.build())
        // Spaces typed at either end of the email are removed right away
        email?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Once the text starts or ends with a space, every space in it is removed, inner ones
            // too. For example, "a b " becomes "ab". setText calls this watcher again, but the new
            // text has no spaces, so it stops there.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (email?.getText()!!.endsWith(" ")) {
                    email?.error = "Space is not allowed"
                    result = email!!.getText().toString().replace(" ", "")
                    email?.setText(result)
                }
                if (email?.getText()!!.startsWith(" ")) {
                    email?.error = "Space is not allowed"
                    result = email!!.getText().toString().replace(" ", "")
                    email?.setText(result)
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // Hooks up the Google button after mGoogleSignInClient is built, since its click handler
        // unwraps that client with !!.
        setupViews()
        login?.setOnClickListener(clickListener)
        this.sign_up?.setOnClickListener(clickListener)
        this.forgot_password?.setOnClickListener(clickListener)
        this.visibilityOff?.setOnClickListener(clickListener)
        this.visibilityOn?.setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The screen finishes whenever it stops being visible, so it does not stay in the back stack
     * behind the screens it opens.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    /** The Google button launches the sign-in intent; its result comes back under RC_SIGN_IN. */
    private fun setupViews() {
        findViewById<View>(R.id.google_login)?.setOnClickListener {
            startActivityForResult(mGoogleSignInClient!!.signInIntent, RC_SIGN_IN)
        }
    }

    fun openForgotPassword() {
        startActivity(Intent(this, ForgotPasswordActivityKotlin::class.java).putExtra("resetPassword", true))
    }

    /**
     * Called only after a successful, active login. Finishing here takes the login screen out of
     * the back stack.
     */
    fun openPagesPitstop() {
        startActivity(Intent(this, PagesPitstopActivity::class.java).putExtra("pageId", 1288))
        finish()
    }

    fun openSignUp() {
        startActivity(Intent(this, SignUpActivityKotlin::class.java))
    }

    /**
     * getResult throws ApiException when sign-in failed. That case is caught and nothing further
     * happens, so only a successful task reaches handleSignInAccount.
     */
    private fun handleSignInTask(task: Task<GoogleSignInAccount>) {
        try {
            handleSignInAccount(task.getResult(ApiException::class.java))
        } catch (e: ApiException) {
        }

    }

    private fun handleSignInAccount(googleSignInAccount: GoogleSignInAccount?) {
        if (googleSignInAccount != null) {
            postSocialLogin(googleSignInAccount.displayName, googleSignInAccount.email, googleSignInAccount.id, googleSignInAccount.photoUrl.toString())
        }
    }

    /**
     * The first word of the trimmed display name becomes first_name and the second becomes
     * last_name. For "first second third", that gives "first" and "second", and "third" is
     * dropped. A one-word name gives an empty last_name. A null displayName throws inside the try,
     * so the request is still sent, with only email and id set.
     */
    fun postSocialLogin(displayName: String?, emailAddress: String?, id: String?, avatarUrl: String) {
        val url = LoginUrls.socialLoginUrl()
        val json = JSONObject()
        try {
            json.put("email", emailAddress)
            json.put("id", id)
            // The display name is split into first and last name
            val split = displayName!!.trim { it <= ' ' }.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
            json.put("first_name", split[0])
            json.put("last_name", split.getOrElse(1) { "" })
            json.put("avatar_original", avatarUrl)
            json.put("provider", "google")
            json.put("platform", "android")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ServerRequest(this, Request.Method.POST, url, "user_login_post_tag", this, null, json.toString())
    }

    /**
     * Opens sign-up prefilled with the profile the server returned for a social account it does
     * not know yet.
     */
    fun openSignUpWithProfile(firstName: String?, lastName: String?, avatar: String?, emailAddress: String?, provider: String?, providerId: String?) {
        startActivity(Intent(this, SignUpActivityKotlin::class.java).putExtra("firstName", firstName).putExtra("lastName", lastName).putExtra("avatar", avatar).putExtra("email", emailAddress).putExtra("provider", provider).putExtra("provider_id", providerId))
    }

    /**
     * Only login requests animate the button. Other tags are ignored here.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag == "user_login_post_tag") {
            login?.startAnimation()
        }
    }

    /**
     * Any failed login request, whether the server answered or not, resets the button and shows
     * the wrong-credentials message.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag == "user_login_post_tag") {
            login?.revertAnimation()
            showLongToast(resources.getString(R.string.user_password_wrong_string))
        }
    }

    /**
     * A login reply is first checked for type. A status of "1", ignoring case, means success, and
     * the handler then picks a new user, a not-activated user without a user object, or an active
     * user. A status of "0" means verification is needed or the login failed. Any other status
     * sets the button text to "Failed".
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag == "user_login_post_tag") {
            val logInResponseObject = response as? LogInResponseObject
            if (logInResponseObject == null) {
                login?.revertAnimation()
                showShortToast("Something went wrong")
                return
            }
            if (logInResponseObject.getStatus() != null && logInResponseObject.getStatus().equals("1", true)) {

                login?.stopAnimation(object : AnimationListener {
                    override fun onAnimationEnd() {
                        login?.setText("Success")
                    }
                })
                OneSignal.setSubscription(true)

                // A new social user goes to sign-up, but only when the reply carries an email.
                // Otherwise the button keeps its success state and nothing opens.
                if (logInResponseObject.isNewUser()) {
                    if (logInResponseObject.getEmail() != null) {
                        openSignUpWithProfile(logInResponseObject.getFirstName(), logInResponseObject.getLastName(), logInResponseObject.getAvatar(), logInResponseObject.getEmail(), logInResponseObject.getProvider(), logInResponseObject.getProviderId())
                    }
                } else if (logInResponseObject.getUser() == null && !logInResponseObject.getIsActivated()!!) {
                    showShortToast(logInResponseObject.getMessage())
                    UserSession.saveUserId(this, logInResponseObject.getUserId())
                    OneSignal.sendTag("user_id", UserSession.getUserId(this).toString())
                    if (logInResponseObject.getEmail() != null) {
                        openSignUpNotActiveUser(logInResponseObject.getPhone()!!, logInResponseObject.getEmail()!!, logInResponseObject.getIsActivated()!!)
                    }
                } else if (logInResponseObject.getUser() != null) {
                    // Full session data is stored only for an active user, and setLoggedIn comes
                    // before the main pages open. An inactive user object falls through with
                    // nothing saved here.
                    if (logInResponseObject.getUser()!!.isActive()) {
                        UserSession.saveUserId(this, logInResponseObject.getUser()?.getUserId()!!)
                        UserSession.saveUserName(this, logInResponseObject.getUser()?.getUserName())
                        UserSession.saveAccessToken(this, logInResponseObject.getToken())
                        UserSession.saveEmail(this, logInResponseObject.getUser()?.getEmail())
                        UserSession.savePhone(this, logInResponseObject.getUser()?.getPhone())
                        UserSession.setLoggedIn(this, true)
                        UserSession.saveProfileImage(this, logInResponseObject.getUser()?.getProfileImage())
                        OneSignal.sendTag("user_id", UserSession.getUserId(this).toString())
                        openPagesPitstop()
                    }
                }

                // These run after every status "1" branch whenever a user object exists, even an
                // inactive one. So name and gender can be saved without the rest of the session.
                if (logInResponseObject.getUser()?.getFirstName() != null) {
                    UserSession.saveFirstName(this, logInResponseObject.getUser()?.getFirstName()!!)
                }
                if (logInResponseObject.getUser()?.getLastName() != null) {
                    UserSession.saveLastName(this, logInResponseObject.getUser()?.getLastName()!!)
                }
                if (logInResponseObject.getUser()?.getGender() != null) {
                    UserSession.saveGender(this, logInResponseObject.getUser()?.getGender()!!)
                }
            } else if (logInResponseObject.getStatus() != null && logInResponseObject.getStatus().equals("0", true)) {
                login?.revertAnimation()
                if (logInResponseObject.getUser() != null && logInResponseObject.getVerifyType() != null) {
                    // Only "email" or "phone" verify types, ignoring case, lead to the not-active
                    // screen. Any other value just shows the server message.
                    if (logInResponseObject.getVerifyType().equals("email", ignoreCase = true) || logInResponseObject.getVerifyType().equals("phone", ignoreCase = true)) {
                        showShortToast(logInResponseObject.getMessage())
                        // On this path the id comes from getUserId(), as it does for an active
                        // user. The not-active screen is always opened with isActivated false
                        // here.
                        UserSession.saveUserId(this, logInResponseObject.getUser()?.getUserId()!!)
                        OneSignal.sendTag("user_id", UserSession.getUserId(this).toString())
                        if (logInResponseObject.getEmail() != null) {
                            openSignUpNotActiveUser(logInResponseObject.getPhone(), logInResponseObject.getEmail(), false)
                        }
                    } else {
                        showShortToast(logInResponseObject.getMessage())
                    }
                } else {
                    showShortToast(logInResponseObject.getMessage())
                }
            } else {
                login?.stopAnimation(object : AnimationListener {
                    override fun onAnimationEnd() {
                        login?.setText("Failed")
                    }
                })
            }
        }
        // Checked separately from the login tag, so a reply under this tag never touches the login
        // button.
        if (tag == "forgot_password_tag") {

            val forgotPasswordResponse = response as? ForgotPasswordResponse
            if (forgotPasswordResponse == null) {
                hideProgress()
                showShortToast("Something went wrong")
                return
            }
            // Both status branches do the same thing: the message is shown in a long toast and
            // progress is hidden, but only when a message exists.
            if (forgotPasswordResponse.getStatus() == 1) {
                if (forgotPasswordResponse.getMessage() != null) {
                    Toast.makeText(this, forgotPasswordResponse.getMessage(), Toast.LENGTH_LONG).show()
                    hideProgress()
                }
            } else {
                if (forgotPasswordResponse.getMessage() != null) {
                    Toast.makeText(this, forgotPasswordResponse.getMessage(), Toast.LENGTH_LONG).show()
                    hideProgress()
                }
            }
            // The dialog is closed for every forgot-password reply that parsed, whatever its
            // status.
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * The is_activated extra comes from the reply in the status "1" path, and is false in the
     * status "0" path.
     */
    private fun openSignUpNotActiveUser(phone: String?, emailAddress: String?, isActivated: Boolean) {
        startActivity(Intent(this, SignUpNotActiveUser::class.java).putExtra("phone", phone).putExtra("email", emailAddress).putExtra("is_activated", isActivated))
    }

    companion object {
        private val TAG = "LoginActivity"
        /**
         * Request code that the Google button's startActivityForResult and onActivityResult must
         * share so the result can be matched.
         */
        private var RC_SIGN_IN = 9001
        private val REQUEST_SIGNUP = 0
    }
}

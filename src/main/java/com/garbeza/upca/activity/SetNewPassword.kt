/*
 * Lets a user enter and confirm a new password, posts it to the password-reset endpoint, and opens
 * the login screen when the server reports success. onCreate binds the views and wires up a
 * space-stripping watcher, the show/hide icon pairs and the submit button. Submit calls
 * sendPasswordUpdate only when checkPasswordFields passes. The request is tagged
 * "update_password", and onRequestStarted, onRequestError and onRequestSuccess act only on that
 * tag, starting the submit button's progress animation and then reverting it. The result field
 * holds the space-stripped text between computing it and writing it back to the field.
 */
package com.garbeza.upca.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.AnimatorButton.CustomViews.CircularProgressButton
import com.garbeza.upca.R
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.ZPreferences
import com.garbeza.upca.urls.PasswordResetUrls
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class SetNewPassword : BaseActivity(), ApiCallback {
    /**
     * Each password field has an "off" icon that reveals its text and an "on" icon that masks it.
     * The show and hide methods keep one icon of each pair visible and the other gone.
     */
    private var new_password: EditText? = null
    private var confirm_password: EditText? = null
    private var visibilityOff_new: ImageView? = null
    private var visibilityOn_new: ImageView? = null
    private var visibilityOff_confirm: ImageView? = null
    private var visibilityOn_confirm: ImageView? = null
    private var submit: CircularProgressButton? = null
    /**
     * Scratch value used only by the new-password watcher, through setResult and getResult.
     */
    private var result: String? = null
    private var user_id: String? = null
    private var backpress_icon: ImageView? = null


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, which is why the title and
        // fullscreen setup come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //will hide the title
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_set_new_password)
        new_password = findViewById<View>(R.id.new_password) as EditText
        confirm_password = findViewById<View>(R.id.confirm_password) as EditText
        visibilityOff_new = findViewById<View>(R.id.visibilityOff_new) as ImageView
        visibilityOn_new = findViewById<View>(R.id.visibilityOn_new) as ImageView
        visibilityOff_confirm = findViewById<View>(R.id.visibilityOff_confirm) as ImageView
        visibilityOn_confirm = findViewById<View>(R.id.visibilityOn_confirm) as ImageView
        submit = findViewById<View>(R.id.submitresetpassword) as CircularProgressButton
        backpress_icon = findViewById<View>(R.id.backpress_icon) as ImageView
        if (getNewPassword() != null) {
            // Spaces are not allowed: a trailing space gets stripped from the new password
            getNewPassword()!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The inner check runs on trimmed text, so the error appears only for a space
                    // with non-space text on both sides of it. If the field also ends in a space,
                    // every space is removed, e.g. "ab c " becomes "abc".
                    if (getNewPassword()!!.length() >= 1) {
                        if (getNewPassword()?.text.toString().trim().contains(" ")) {
                            getNewPassword()?.error = "Space is not allowed"
                            if (getNewPassword()?.text!!.endsWith(" ")) {
                                setResult(getNewPassword()!!.text.toString().replace(" ", ""))
                                // setText fires this watcher again, but the new text has no
                                // spaces, so the nested call changes nothing further.
                                getNewPassword()!!.setText(getResult())
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
        visibilityOff_new?.setOnClickListener(clickListener)
        visibilityOn_new?.setOnClickListener(clickListener)
        visibilityOff_confirm = findViewById<View>(R.id.visibilityOff_confirm) as ImageView
        visibilityOn_confirm = findViewById<View>(R.id.visibilityOn_confirm) as ImageView
        visibilityOff_confirm?.setOnClickListener(clickListener)
        visibilityOn_confirm?.setOnClickListener(clickListener)
        backpress_icon?.setOnClickListener(clickListener)
        // The request goes out only when both fields are filled and equal; otherwise
        // checkPasswordFields has already shown the reason.
        submit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (checkPasswordFields()) {
                    sendPasswordUpdate()
                }
            }
        })

    }

    /**
     * The property initializer runs when the activity object is constructed, so the listener
     * exists before onCreate hands it to the icons. Each "off" icon reveals its field, each "on"
     * icon masks it again, and the back icon closes the screen.
     */
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val id = v!!.id
            // Any other view id falls through with no action.
            when {
                id == R.id.backpress_icon -> {
                    finish()
                }
                id == R.id.visibilityOff_confirm -> {
                    showConfirmPassword()
                }
                id == R.id.visibilityOff_new -> {
                    showNewPassword()
                }
                id == R.id.visibilityOn_confirm -> {
                    hideConfirmPassword()
                }
                id == R.id.visibilityOn_new -> {
                    hideNewPassword()
                }
            }
        }
    }

    fun getNewPassword(): EditText? {
        return new_password
    }

    fun getResult(): String? {
        return result
    }

    fun setResult(result: String?) {
        this.result = result
    }


    fun showConfirmPassword() {
        // A null transformation method shows the raw characters; the hide methods restore masking
        // with a new PasswordTransformationMethod.
        confirm_password?.transformationMethod = null
        visibilityOn_confirm?.visibility = View.VISIBLE
        visibilityOff_confirm?.visibility = View.GONE
    }

    fun showNewPassword() {
        new_password?.transformationMethod = null
        visibilityOn_new?.visibility = View.VISIBLE
        visibilityOff_new?.visibility = View.GONE
    }


    fun hideConfirmPassword() {
        confirm_password?.transformationMethod = PasswordTransformationMethod()
        visibilityOn_confirm?.visibility = View.GONE
        visibilityOff_confirm?.visibility = View.VISIBLE
    }

    fun hideNewPassword() {
        new_password?.transformationMethod = PasswordTransformationMethod()
        visibilityOn_new?.visibility = View.GONE
        visibilityOff_new?.visibility = View.VISIBLE
    }

    private fun startLoginActivity() {
        val intent = Intent(this@SetNewPassword, LoginActivityKotlin::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing login activity in the task to the front and
        // removes the activities above it, rather than stacking a second one.
        intent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun sendPasswordUpdate() {
        // The JSON body carries both field values, the user id stored in ZPreferences and the type
        // "reset"; the headers come from RequestHelper.getHeaders.
        var url: String = PasswordResetUrls.resetPasswordUrl()
        var requestBody: String = ""
        var params: HashMap<String, String>? = null
        val jsonObject = JSONObject()
        try {
            jsonObject!!.put("newpwd", new_password?.text.toString())
            jsonObject!!.put("confirmpwd", confirm_password?.text.toString())
            jsonObject!!.put("user_id", ZPreferences.getuserId(this))
            jsonObject!!.put("type", "reset")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        params = RequestHelper.getHeaders()
        requestBody = jsonObject.toString()
        // The three callbacks below match on the tag "update_password", case-insensitively, to
        // recognise this request.
        ServerRequest(
                this@SetNewPassword,
                Request.Method.POST,
                url,
                "update_password",
                this@SetNewPassword,
                params,
                requestBody)
    }


    private fun checkPasswordFields(): Boolean {
        // The empty check comes before the match check, so two empty fields produce the toast
        // rather than the mismatch error. Entering "abc" and "abd" sets the error on the confirm
        // field and returns false.
        if (new_password?.text.toString().isEmpty() || confirm_password?.text.toString().isEmpty()) {
            showShortToast("Password can't be empty")
        } else if (new_password?.text.toString() != confirm_password?.text.toString()) {
            confirm_password?.error = "Both password must be same!"
        } else {
            return true
        }
        return false
    }


    override fun onRequestStarted(tag: String?) {
        if ("update_password".equals(tag, true)) {
            // Every branch of onRequestSuccess and each error case below reverts this animation.
            submit?.startAnimation()
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if ("update_password".equals(tag, true)) {
            // NoConnectionError is a subclass of Volley's NetworkError, so testing it here first
            // makes a lost connection show "Timeout Error" instead of "Network Error".
            if (error is TimeoutError || error is NoConnectionError) {
                showShortToast("Timeout Error")
                submit?.revertAnimation()
            } else if (error is AuthFailureError) {
                showShortToast("Authentication Error")
                submit?.revertAnimation()
            } else if (error is ServerError) {
                showShortToast("Server Error")
                submit?.revertAnimation()
            } else if (error is NetworkError) {
                showShortToast("Network Error")
                submit?.revertAnimation()
            } else if (error is ParseError) {
                showShortToast("Parser Error")
                submit?.revertAnimation()
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {

        if ("update_password".equals(tag, true)) {
            // The as? cast yields null for a response of any other type, and that case only
            // reverts the button.
            var mResponse = response as? InterestResponse
            if (mResponse != null) {
                // Status 1 shows the server's message, finishes this screen and starts the login
                // screen with the activities above it cleared.
                if (mResponse!!.getStatus() != null && mResponse!!.getStatus() == 1) {
                    showShortToast(mResponse!!.getMessage())
                    submit?.revertAnimation()
                    finish()
                    startLoginActivity();
                }
                // Status 0 keeps the user on the form with the server's message so they can edit
                // and submit again.
                if (mResponse!!.getStatus() != null && mResponse!!.getStatus() == 0) {
                    showShortToast(mResponse!!.getMessage())
                    submit?.revertAnimation()
                }
            }
            else
            {
                submit?.revertAnimation()
            }
        }
    }
}

/*
 * Shows the user's referral code from UserSession and offers two ways to pass on a referral link
 * built from it. One button copies the link to the clipboard. The share button and the artwork
 * image both send the link inside promotional text through an ACTION_SEND intent. Each action
 * reads the code from UserSession again when it runs.
 */
package com.garbeza.upca.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.utils.AppUtils

class ReferAndEarnActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_and_earn)
        val backPress = findViewById<AppCompatImageView>(ViewIds.back_press)
        backPress.setOnClickListener {
            finish()
        }
        val referImage = findViewById<AppCompatImageView>(ViewIds.refer_image)
        referImage.setImageResource(R.drawable.refer_earn_artwork)
        val referralCode = findViewById<TextView>(ViewIds.referral_code)
        // The code is read once here for display; the click handlers below read it again when
        // tapped.
        AppUtils.setText(this,referralCode,"Your referral code is " + UserSession.getReferralCode(this))
        val copyText = findViewById<AppCompatButton>(ViewIds.copy_referral)
        copyText.setOnClickListener {
        // This copies the full referral link, not just the code: the code sits in the path and a
        // cb query parameter follows.
        copyToClipboard(this,"https://www.gameapp.example/startquiz/ref/${UserSession.getReferralCode(this)}?cb=https://www.gameapp.example/quiz") }
        val shareLink = findViewById<AppCompatButton>(ViewIds.share_link)
        shareLink.setOnClickListener {
            sendReferralIntent()
        }
        referImage.setOnClickListener { sendReferralIntent() }

    }

    /**
     * Both the share button and the artwork image call this, so the two send identical text.
     */
    private fun sendReferralIntent(){
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
                Intent.EXTRA_TEXT,"Play fun quizzes and earn Amazon Gift vouchers and many more:- https://www.gameapp.example/startquiz/ref/${UserSession.getReferralCode(this)}?cb=https://www.gameapp.example/quiz")
        // The plain-text type lets any app that accepts shared text receive the message.
        sharingIntent.type = "text/plain"
        startActivity(sharingIntent)
    }

    @Suppress("DEPRECATION")
    private fun copyToClipboard(context: Context, text: String) {
        // Below HONEYCOMB, the older text property holds the link; otherwise a ClipData labelled
        // "Referral code" is set. If the service is not a ClipboardManager, the safe cast leaves
        // clipboard null and nothing is copied, but the toast still shows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.text = text
        } else {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("Referral code", text)
            clipboard?.setPrimaryClip(clip)
        }
        showShortToast("Text copied")
    }
}

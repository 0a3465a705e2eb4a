/*
 * Filters broadcasts down to successful SMS Retriever deliveries before any code is extracted. If
 * no listener has been set, a found code is dropped.
 */
package com.garbeza.upca.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver : BroadcastReceiver() {
    private var otpReceiver: OtpListener? = null

    /** Takes the 4-digit code out of the message the SMS Retriever delivers and hands it to the listener. */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        if (status?.statusCode != CommonStatusCodes.SUCCESS) return
        val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        // The \b on both sides rejects digits inside longer numbers: "code 12345" yields no match,
        // while "use 4821 now" yields 4821. Only the first match is passed on.
        Regex("\\b\\d{4}\\b").find(message)?.let { otpReceiver?.onOtpReceived(it.value) }
    }

    fun setOtpReceiver(`object`: OtpListener?) {
        otpReceiver = `object`
    }

    interface OtpListener {
        fun onOtpReceived(otp: String)
    }
}

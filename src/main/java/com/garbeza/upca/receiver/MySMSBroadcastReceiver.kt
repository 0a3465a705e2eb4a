package com.garbeza.upca.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MySMSBroadcastReceiver : BroadcastReceiver() {
    private var otpReceiver: OtpListener? = null
    override fun onReceive(context: Context?, intent: Intent?) {
    }

    /**
     * Accepts null, which detaches any stored listener.
     */
    fun setOtpReceiver(`object`: OtpListener?) {
        otpReceiver = `object`
    }

    interface OtpListener
}

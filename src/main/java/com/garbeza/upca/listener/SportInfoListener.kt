package com.garbeza.upca.listener

import com.android.volley.VolleyError
import com.garbeza.upca.serverApi.ApiCallback

/**
 * The "my sports" screen's view of a server request: ServerRequest reports through ApiCallback,
 * and these defaults pass the start, answer and error on under the sport names.
 */
interface SportInfoListener : ApiCallback {
    fun onSportInfoResponse(tag: String, response: Any?)

    fun onSportInfoError(tag: String, error: VolleyError, isSkipTokenFlag: Boolean)

    fun startShimmer(tag: String)

    fun onTagSelected(hashTagWord: String, charSequence: Boolean)

    override fun onRequestStarted(tag: String) = startShimmer(tag)

    override fun onRequestSuccess(tag: String, response: Any?) = onSportInfoResponse(tag, response)

    override fun onRequestError(tag: String, error: VolleyError, isSkipTokenFlag: Boolean) =
        onSportInfoError(tag, error, isSkipTokenFlag)
}

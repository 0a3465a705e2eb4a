/*
 * Gson shape of a match summary reply: type, status, count and message, all public and nullable.
 */
package com.garbeza.upca.pages.response

import com.google.gson.annotations.SerializedName

internal class MatchSummary {
    @SerializedName("type")
    val type: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("counts")
    val counts: Int? = null

    @SerializedName("message")
    val message: String? = null
}

/*
 * Gson binding for an over's id and number; both fields are private and have no accessor that
 * Kotlin callers can use.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BallOver : Serializable {
    @SerializedName("over_id")
    @Expose
    private val overId: Int? = null

    @SerializedName("over_number")
    @Expose
    private val overNumber: Int? = null
}

/*
 * Gson binding for an id, with the venue name stored under the venue key.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VenueName : Serializable {
    @SerializedName("id")
    @Expose
    val id: Int? = null

    @SerializedName("venue")
    @Expose
    val venue: String? = null
}

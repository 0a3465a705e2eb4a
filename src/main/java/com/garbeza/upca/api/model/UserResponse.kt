/*
 * Gson wrapper pairing a status and message with the user object, which is bound to TagInfo.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserResponse : Serializable {
    @SerializedName("status")
    @Expose
    val status: Int? = null

    @SerializedName("user")
    @Expose
    val user: TagInfo? = null

    @SerializedName("message")
    @Expose
    val message: String? = null
}

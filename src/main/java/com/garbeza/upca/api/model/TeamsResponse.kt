/*
 * Gson wrapper pairing a numeric status with the TeamsPayload under data; data is null when that
 * key is absent.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TeamsResponse : Serializable {
    @SerializedName("status")
    @Expose
    val status: Int? = null

    @SerializedName("data")
    @Expose
    val data: TeamsPayload? = null

}

/*
 * Gson wrapper pairing a numeric status with the VenuesPayload found under data.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VenueListResponse : Serializable {
    @SerializedName("status")
    @Expose
    val status: Int? = null

    @SerializedName("data")
    @Expose
    val data: VenuesPayload? = null

}

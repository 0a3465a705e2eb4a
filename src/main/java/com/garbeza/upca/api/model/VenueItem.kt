/*
 * Gson binding for one venue inside VenuesPayload, with its coordinates.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VenueItem : Serializable {
    @SerializedName("id")
    @Expose
    val id: Int? = null

    @SerializedName("name")
    @Expose
    val name: String? = null

    /**
     * Coordinates are held as strings, and a JSON number is kept as its text, so 12.97 becomes
     * "12.97" and must be converted before numeric use.
     */
    @SerializedName("latitude")
    @Expose
    val latitude: String? = null

    @SerializedName("longitude")
    @Expose
    val longitude: String? = null

    @SerializedName("place_id")
    @Expose
    private val placeId: String? = null
}

/*
 * Gson binding for the data of VenueListResponse: the venue list, permission flags and paging
 * links.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VenuesPayload : Serializable {
    @SerializedName("id")
    @Expose
    private val id: Int? = null

    @SerializedName("venues")
    @Expose
    val venues: List<VenueItem>? = null

    @SerializedName("partial_update")
    @Expose
    val partialUpdate: Boolean? = null

    @SerializedName("is_admin")
    @Expose
    val isAdmin: Boolean? = null

    @SerializedName("can_update")
    @Expose
    val canUpdate: Boolean? = null

    /**
     * Typed Any?, so a JSON string arrives as a String, and JSON null or a missing key leaves
     * null; check the type before using it as a URL.
     */
    @SerializedName("next_page_url")
    @Expose
    val nextPageUrl: Any? = null

    @SerializedName("previous_page_url")
    @Expose
    private val previousPageUrl: Any? = null
}

/*
 * Gson binding for a paged list of TeamSlot rows with page metadata; only data and nextPageUrl are
 * public, and the rest are private with no accessor.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TeamPage {
    @SerializedName("current_page")
    @Expose
    private val currentPage: Int? = null

    @SerializedName("data")
    @Expose
    val data: ArrayList<TeamSlot>? = null

    @SerializedName("from")
    @Expose
    private val from: Int? = null

    @SerializedName("last_page")
    @Expose
    private val lastPage: Int? = null

    @SerializedName("next_page_url")
    @Expose
    val nextPageUrl: String? = null

    @SerializedName("path")
    @Expose
    private val path: String? = null

    @SerializedName("per_page")
    @Expose
    private val perPage: Int? = null

    /**
     * Typed Any?, so Gson stores whatever JSON value arrives: a String for text, a map for an
     * object, and null for JSON null or a missing key.
     */
    @SerializedName("prev_page_url")
    @Expose
    private val prevPageUrl: Any? = null

    @SerializedName("to")
    @Expose
    private val to: Int? = null

    @SerializedName("total")
    @Expose
    private val total: Int? = null
}

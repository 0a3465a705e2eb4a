/*
 * Gson wrapper for a tournament detail call: the status, the message and the TournamentInfo under
 * data.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tournament detail response model.
 */
class TournamentResponse : Serializable {
    @SerializedName("status")
    @Expose
    val status: Int? = null

    @SerializedName("data")
    @Expose
    val data: TournamentInfo? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    /**
     * These two flags are private with no accessor; both are Boolean, so a JSON 1 or 0 under their
     * keys fails parsing.
     */
    @SerializedName("can_update")
    @Expose
    private val canUpdate: Boolean? = null

    @SerializedName("is_admin")
    @Expose
    private val isAdmin: Boolean? = null
}

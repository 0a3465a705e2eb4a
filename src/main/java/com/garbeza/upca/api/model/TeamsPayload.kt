/*
 * Gson binding for the data of TeamsResponse: the team list plus admin and update flags.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TeamsPayload : Serializable {
    @SerializedName("id")
    @Expose
    private val id: Int? = null

    @SerializedName("teams")
    @Expose
    val teams: ArrayList<TeamItem>? = null

    /**
     * Boolean here, unlike the integer is_admin in TeamSlot, so a JSON 1 under this key fails
     * parsing.
     */
    @SerializedName("is_admin")
    @Expose
    val isAdmin: Boolean? = null

    @SerializedName("can_update")
    @Expose
    val canUpdate: Boolean? = null
}

/*
 * Gson binding for a team entry inside TeamsPayload; most fields are var, so code can fill or
 * change them after parsing.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TeamItem : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Has no annotations and is not bound to short_name; only shortName below receives that key,
     * while this one starts null and can be set in code.
     */
    var shortname: String? = null

    @SerializedName("short_name")
    @Expose
    val shortName: String? = null

    @SerializedName("logo_image")
    @Expose
    var logoImage: String? = null

    @SerializedName("logo")
    @Expose
    val logo: String? = null

    @SerializedName("players_count")
    @Expose
    var playersCount: Int? = null

    @SerializedName("walkover")
    @Expose
    private val walkover: String? = null

    @SerializedName("user_id")
    @Expose
    val userId: Int? = null
}

/*
 * Gson binding for one team row in TeamPage, plus two local flags that start false and carry no
 * Gson annotations.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TeamSlot {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("short_name")
    @Expose
    var shortName: String? = null

    @SerializedName("logo_image")
    @Expose
    var logoImage: String? = null

    @SerializedName("players_count")
    @Expose
    var playersCount: Int? = null

    /**
     * An integer flag rather than a Boolean, so a JSON true or false under is_admin fails parsing.
     */
    @SerializedName("is_admin")
    @Expose
    var isAdmin: Int? = null

    @SerializedName("user_id")
    @Expose
    var userId: Int? = null

    var isSelected = false
    var isClickDisable = false
}

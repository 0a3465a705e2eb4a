/*
 * Envelope of a player list: a data array of PlayerInfo, a private message, and a public integer
 * status to check before using data.
 */
package com.garbeza.upca.objects.autoComplete.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlayerListResponse : Serializable {
    @SerializedName("data")
    @Expose
    val data: List<PlayerInfo>? = null

    @SerializedName("message")
    @Expose
    private val message: String? = null

    @SerializedName("status")
    @Expose
    val status: Int? = null


}

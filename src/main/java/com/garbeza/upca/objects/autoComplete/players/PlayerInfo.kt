/*
 * One player from the player list reply; callers can read playerId, name, image and fvp, while id
 * and username stay private.
 */
package com.garbeza.upca.objects.autoComplete.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlayerInfo : Serializable {


    @SerializedName("id")
    @Expose
    private val id: Int? = null

    @SerializedName("player_id")
    @Expose
    val playerId: String? = null

    @SerializedName("name")
    @Expose
    val name: String? = null

    private val itemSelected: Boolean = false

    @SerializedName("username")
    @Expose
    private val username: String? = null

    @SerializedName("image")
    @Expose
    val image: String? = null

    @SerializedName("fvp")
    @Expose
    val fvp: String? = null


}

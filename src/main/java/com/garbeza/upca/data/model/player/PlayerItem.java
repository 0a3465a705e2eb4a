/*
 * Gson-mapped player id and name pair. The no-argument constructor lets Gson instantiate it, and
 * the two-argument one builds items in code.
 */
package com.garbeza.upca.data.model.player;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PlayerItem implements Serializable {
    @SerializedName("player_id")
    private Integer playerId;
    @SerializedName("name")
    private String name;
    public Integer getPlayerId() { return playerId; }
    public String getName() { return name; }
    public PlayerItem() { }
    public PlayerItem(Integer playerId, String name) { this.playerId = playerId; this.name = name; }
}

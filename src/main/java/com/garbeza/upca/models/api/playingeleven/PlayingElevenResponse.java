/*
 * Gson-mapped reply whose players key becomes a list of PlayingPlayer entries, each carrying only
 * a player_id; status and message come alongside, and any missing key leaves its field null.
 */
package com.garbeza.upca.models.api.playingeleven;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PlayingElevenResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("players")
    private List<PlayingPlayer> players;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<PlayingPlayer> getPlayers() { return players; }

    public static class PlayingPlayer implements Serializable {
        @SerializedName("player_id")
        private Integer playerId;
        public Integer getPlayerId() { return playerId; }
    }
}

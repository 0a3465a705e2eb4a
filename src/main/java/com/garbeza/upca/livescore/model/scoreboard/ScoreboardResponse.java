/*
 * Maps a JSON reply carrying a scoreboard object. Gson fills status, message and scoreboard from
 * their keys, and any key left out makes its getter return null.
 */
package com.garbeza.upca.livescore.model.scoreboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ScoreboardResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("scoreboard")
    private Scoreboard scoreboard;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Scoreboard getScoreboard() { return scoreboard; }
}

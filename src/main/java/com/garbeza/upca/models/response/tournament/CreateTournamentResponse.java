/*
 * Gson model of the answer to creating a tournament: a status code, a message and the new
 * tournament's id. Each is boxed, so a key the server leaves out reads as null.
 */
package com.garbeza.upca.models.response.tournament;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CreateTournamentResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("tournament_id")
    private Integer tournamentId;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Integer getTournamentId() { return tournamentId; }
}

/*
 * Gson target for an interested-tournament reply whose "data" object maps to TournamentInfo.
 * TournamentInfo declares no fields, so Gson fills nothing from that object. InterestedTournament,
 * nested inside it, carries an id and a point_table number.
 */
package com.garbeza.upca.api.model.interestedtournament;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InterestedTournamentResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private TournamentInfo data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public TournamentInfo getData() { return data; }

    public static class TournamentInfo implements Serializable {

        public static class InterestedTournament implements Serializable {
            @SerializedName("id")
            private Integer id;
            /**
             * This point_table is an Integer, while the tournament list item reads the same key as
             * a String.
             */
            @SerializedName("point_table")
            private Integer pointTable;
            public Integer getId() { return id; }
            public Integer getPointTable() { return pointTable; }
        }
    }
}

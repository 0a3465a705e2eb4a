/*
 * Gson model for a response envelope that carries an integer status, a message and a list of match
 * summaries. Each Match summary holds an id, names, type, venue, creation time and per-team
 * scores. Every field is private and readable only through a getter, so values arrive only through
 * Gson's reflective field filling.
 */
package com.garbeza.upca.data.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ApiResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * Null rather than an empty list when the matches key is absent, so callers must check it
     * before iterating.
     */
    @SerializedName("matches")
    private List<Match> matches;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Match> getMatches() { return matches; }

    public static class Match implements Serializable {
        @SerializedName("match_id")
        private Integer matchId;
        @SerializedName("match_name")
        private String matchName;
        @SerializedName("match_type")
        private String matchType;
        @SerializedName("team_a_name")
        private String teamAName;
        /**
         * Both team scores are strings, so any arithmetic on them needs parsing by the caller
         * first.
         */
        @SerializedName("team_a_score")
        private String teamAScore;
        @SerializedName("team_b_name")
        private String teamBName;
        @SerializedName("team_b_score")
        private String teamBScore;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("venue")
        private String venue;
        @SerializedName("status")
        private Integer status;
        public Integer getMatchId() { return matchId; }
        public String getMatchName() { return matchName; }
        public String getMatchType() { return matchType; }
        public String getTeamAName() { return teamAName; }
        public String getTeamAScore() { return teamAScore; }
        public String getTeamBName() { return teamBName; }
        public String getTeamBScore() { return teamBScore; }
        public String getCreatedAt() { return createdAt; }
        public String getVenue() { return venue; }
        public Integer getStatus() { return status; }
    }
}

/*
 * Decodes the reply to a match-creation request with Gson. A status and a message wrap one
 * match_details object, which in turn carries a list of Official entries. Every field is boxed or
 * a reference, so any key absent from the JSON reads back as null through its getter, including
 * the officials list itself. Nothing here computes or checks values; the getters return what Gson
 * stored.
 */
package com.garbeza.upca.model.response.match;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CreateMatchResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("match_details")
    private MatchDetails matchDetails;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public MatchDetails getMatchDetails() { return matchDetails; }

    /**
     * Carries both id and match_id as separate fields, and the two are not linked in this code, so
     * callers must pick the one the receiving API expects.
     */
    public static class MatchDetails implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("match_id")
        private Integer matchId;
        @SerializedName("tournament_id")
        private Integer tournamentId;
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("match_date")
        private String matchDate;
        @SerializedName("venue")
        private String venue;
        /**
         * matchType, inningsType, overs, overLimit and playersCount are plain Integers with no
         * validation here, so a null or out-of-range value passes straight through to callers.
         */
        @SerializedName("match_type")
        private Integer matchType;
        @SerializedName("innings_type")
        private Integer inningsType;
        @SerializedName("overs")
        private Integer overs;
        @SerializedName("over_limit")
        private Integer overLimit;
        @SerializedName("players_count")
        private Integer playersCount;
        /**
         * Team A and team B each arrive as three parallel fields (id, name, logo) rather than as
         * nested objects, so adding a team attribute means adding one field for each side.
         */
        @SerializedName("team_a_id")
        private Integer teamAId;
        @SerializedName("team_a_name")
        private String teamAName;
        @SerializedName("team_a_logo")
        private String teamALogo;
        @SerializedName("team_b_id")
        private Integer teamBId;
        @SerializedName("team_b_name")
        private String teamBName;
        @SerializedName("team_b_logo")
        private String teamBLogo;
        @SerializedName("first_umpire")
        private String firstUmpire;
        @SerializedName("second_umpire")
        private String secondUmpire;
        /**
         * This is null when the officials key is absent, but an empty list when the array is
         * present with no entries, so iterate only after a null check.
         */
        @SerializedName("officials")
        private List<Official> officials;
        public Integer getId() { return id; }
        public Integer getMatchId() { return matchId; }
        public Integer getTournamentId() { return tournamentId; }
        public Integer getUserId() { return userId; }
        public String getMatchDate() { return matchDate; }
        public String getVenue() { return venue; }
        public Integer getMatchType() { return matchType; }
        public Integer getInningsType() { return inningsType; }
        public Integer getOvers() { return overs; }
        public Integer getOverLimit() { return overLimit; }
        public Integer getPlayersCount() { return playersCount; }
        public Integer getTeamAId() { return teamAId; }
        public String getTeamAName() { return teamAName; }
        public String getTeamALogo() { return teamALogo; }
        public Integer getTeamBId() { return teamBId; }
        public String getTeamBName() { return teamBName; }
        public String getTeamBLogo() { return teamBLogo; }
        public String getFirstUmpire() { return firstUmpire; }
        public String getSecondUmpire() { return secondUmpire; }
        public List<Official> getOfficials() { return officials; }

        /**
         * Each official repeats its match_id, so an entry can be tied back to its match without
         * the parent object.
         */
        public static class Official implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("match_id")
            private Integer matchId;
            @SerializedName("name")
            private String name;
            @SerializedName("role")
            private String role;
            @SerializedName("type")
            private String type;
            public Integer getId() { return id; }
            public Integer getMatchId() { return matchId; }
            public String getName() { return name; }
            public String getRole() { return role; }
            public String getType() { return type; }
        }
    }
}

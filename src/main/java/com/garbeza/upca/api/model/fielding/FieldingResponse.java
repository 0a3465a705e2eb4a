/*
 * Gson target for one page of a fielding leaderboard: a String status and message, a list of
 * FieldingRecord rows and the next page URL. Each row carries player and team names, counts for
 * matches, run-outs, stumpings and point_table_tied, avatar data, a slug, and the tournament and
 * user ids.
 */
package com.garbeza.upca.api.model.fielding;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FieldingResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<FieldingRecord> data;
    /**
     * Null when the JSON has no "next_page_url" value; Gson does not tell an absent key from an
     * explicit null.
     */
    @SerializedName("next_page_url")
    private String nextPageUrl;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FieldingRecord> getData() { return data; }
    public String getNextPageUrl() { return nextPageUrl; }

    public static class FieldingRecord implements Serializable {
        @SerializedName("player_name")
        private String playerName;
        @SerializedName("team_name")
        private String teamName;
        @SerializedName("full_name")
        private String fullName;
        @SerializedName("matches")
        private Integer matches;
        /**
         * The Integer counts stay null when missing, so unboxing them needs a null check first.
         */
        @SerializedName("point_table_tied")
        private Integer pointTableTied;
        @SerializedName("run_outs")
        private Integer runOuts;
        @SerializedName("stumps")
        private Integer stumps;
        /**
         * The only field with a setter, so the avatar can be replaced after parsing while the
         * other fields stay as read.
         */
        @SerializedName("avatar")
        private String avatar;
        /**
         * Stored separately from the avatar string; nothing here derives one from the other.
         */
        @SerializedName("avatar_text")
        private String avatarText;
        @SerializedName("slug")
        private String slug;
        @SerializedName("tournament_id")
        private Integer tournamentId;
        @SerializedName("user_id")
        private Integer userId;
        public String getPlayerName() { return playerName; }
        public String getTeamName() { return teamName; }
        public String getFullName() { return fullName; }
        public Integer getMatches() { return matches; }
        public Integer getPointTableTied() { return pointTableTied; }
        public Integer getRunOuts() { return runOuts; }
        public Integer getStumps() { return stumps; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getAvatarText() { return avatarText; }
        public String getSlug() { return slug; }
        public Integer getTournamentId() { return tournamentId; }
        public Integer getUserId() { return userId; }
    }
}

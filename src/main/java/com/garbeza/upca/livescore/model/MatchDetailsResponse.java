/*
 * Gson maps the match-details reply onto an outer status and message plus a nested MatchDetails
 * under data. MatchDetails mixes three field styles: private fields behind getters, public fields
 * read directly, and flags that arrive as strings. Boolean flags whose getters start with is or
 * has turn a missing value into false, while the other getters return null for a missing key.
 */
package com.garbeza.upca.livescore.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchDetailsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private MatchDetails data;
    /**
     * getCode returns the outer status field.
     */
    public Integer getCode() { return status; }
    public String getMessage() { return message; }
    /**
     * Null when the reply has no data object.
     */
    public MatchDetails getDetails() { return data; }

    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    public static class MatchDetails implements Serializable {
        /**
         * The data object carries a status and message of its own, apart from the outer pair.
         */
        @SerializedName("status")
        private Integer status;
        @SerializedName("message")
        private String message;
        /**
         * status_code and status_message form a third pair besides status and message, each with
         * its own getter.
         */
        @SerializedName("status_code")
        private Integer statusCode;
        @SerializedName("status_message")
        private String statusMessage;
        /**
         * statusId, phase, abandonStatus and matchStatusMessage are public with no getter, so code
         * reads them as fields.
         */
        @SerializedName("status_id")
        public Integer statusId;
        @SerializedName("phase")
        public Integer phase;
        @SerializedName("abandon_status")
        public Integer abandonStatus;
        /**
         * matchStatus is public yet also has getMatchStatus.
         */
        @SerializedName("match_status")
        public Integer matchStatus;
        @SerializedName("match_status_message")
        public String matchStatusMessage;
        /**
         * A Boolean, so null when the key is absent; getIsCompleted turns it into 1, 0 or null.
         */
        @SerializedName("is_completed")
        public Boolean isCompleted;
        /**
         * Primitive, so a missing started key leaves false.
         */
        @SerializedName("started")
        public boolean isStarted;
        /**
         * The is_started key is separate from started and kept as text; getIsStarted returns this
         * text, not the boolean.
         */
        @SerializedName("is_started")
        private String isStartedText;
        /**
         * Numeric flags, returned as the boxed Integer without interpretation.
         */
        @SerializedName("match_completed")
        private Integer matchCompleted;
        @SerializedName("toss_completed")
        private Integer tossCompleted;
        /**
         * match_id and online_match_id are separate ids, each null when absent.
         */
        @SerializedName("match_id")
        private Integer matchId;
        @SerializedName("online_match_id")
        private Integer onlineMatchId;
        @SerializedName("tournament_id")
        private Integer tournamentId;
        @SerializedName("match_type")
        private Integer matchType;
        @SerializedName("match_mode")
        private String matchMode;
        /**
         * getIsScorer hands out this Boolean as is, null included, while the flags below read null
         * as false.
         */
        @SerializedName("is_scorer")
        private Boolean isScorer;
        @SerializedName("is_current_user_scorer")
        private Boolean currentUserScorer;
        @SerializedName("is_admin")
        private Boolean admin;
        /**
         * matchTied and tieDecided read as false when absent.
         */
        @SerializedName("is_match_tied")
        private Boolean matchTied;
        @SerializedName("is_tie_decided")
        private Boolean tieDecided;
        @SerializedName("team_a_id")
        private Integer teamAId;
        @SerializedName("team_b_id")
        private Integer teamBId;
        @SerializedName("team_a_name")
        private String teamAName;
        @SerializedName("team_b_name")
        private String teamBName;
        @SerializedName("team_a_logo")
        private String teamALogo;
        @SerializedName("team_b_logo")
        private String teamBLogo;
        @SerializedName("team_logo")
        private String teamLogo;
        /**
         * These six flags come as strings and are returned unparsed, so callers compare the text
         * themselves.
         */
        @SerializedName("is_team_a_playing")
        private String isTeamAPlaying;
        @SerializedName("is_team_b_playing")
        private String isTeamBPlaying;
        @SerializedName("is_squad_selected")
        private String isSquadSelected;
        @SerializedName("is_toss_done")
        private String isTossDone;
        @SerializedName("is_striker_selected")
        private String isStrikerSelected;
        @SerializedName("is_match_started")
        private String isMatchStarted;
        @SerializedName("players_per_team")
        private Integer playersPerTeam;
        /**
         * current_inning_id and batting_team_number are boxed too, so null when missing.
         */
        @SerializedName("current_inning_id")
        private Integer currentInningId;
        @SerializedName("batting_team_number")
        private Integer battingTeamNumber;
        /**
         * batting_team_id and batting_team_server_id are separate keys, each with its own getter.
         */
        @SerializedName("batting_team_id")
        private Integer battingTeamId;
        @SerializedName("batting_team_server_id")
        private Integer battingTeamServerId;
        @SerializedName("bowling_team_id")
        private Integer bowlingTeamId;
        @SerializedName("link")
        private String link;
        @SerializedName("match_type_id")
        private Integer matchTypeId;
        /**
         * total_overs is an Integer count; null if the server omits it.
         */
        @SerializedName("total_overs")
        private Integer totalOvers;
        @SerializedName("match_info")
        private String matchInfo;
        /**
         * Read through hasScorer, which turns null into false.
         */
        @SerializedName("has_scorer")
        private Boolean scorer;
        public Integer getStatus() { return status; }
        public String getMessage() { return message; }
        public Integer getStatusCode() { return statusCode; }
        public String getStatusMessage() { return statusMessage; }
        public Integer getMatchStatus() { return matchStatus; }
        public String getIsStarted() { return isStartedText; }
        public Integer getMatchCompleted() { return matchCompleted; }
        public Integer getTossCompleted() { return tossCompleted; }
        public Integer getMatchId() { return matchId; }
        public Integer getOnlineMatchId() { return onlineMatchId; }
        public Integer getTournamentId() { return tournamentId; }
        public Integer getMatchType() { return matchType; }
        public String getMatchMode() { return matchMode; }
        public Boolean getIsScorer() { return isScorer; }
        public boolean isCurrentUserScorer() { return currentUserScorer != null && currentUserScorer; }
        public boolean isAdmin() { return admin != null && admin; }
        public boolean isMatchTied() { return matchTied != null && matchTied; }
        public boolean isTieDecided() { return tieDecided != null && tieDecided; }
        public Integer getTeamAId() { return teamAId; }
        public Integer getTeamBId() { return teamBId; }
        public String getTeamAName() { return teamAName; }
        public String getTeamBName() { return teamBName; }
        public String getTeamALogo() { return teamALogo; }
        public String getTeamBLogo() { return teamBLogo; }
        public String getTeamLogo() { return teamLogo; }
        public String getIsTeamAPlaying() { return isTeamAPlaying; }
        public String getIsTeamBPlaying() { return isTeamBPlaying; }
        public String getIsSquadSelected() { return isSquadSelected; }
        public String getIsTossDone() { return isTossDone; }
        public String getIsStrikerSelected() { return isStrikerSelected; }
        public String getIsMatchStarted() { return isMatchStarted; }
        public Integer getPlayersPerTeam() { return playersPerTeam; }
        public Integer getCurrentInningId() { return currentInningId; }
        public Integer getBattingTeamNumber() { return battingTeamNumber; }
        public Integer getBattingTeamId() { return battingTeamId; }
        /**
         * The only setter, so battingTeamId alone can change after parsing.
         */
        public void setBattingTeamId(Integer battingTeamId) { this.battingTeamId = battingTeamId; }
        public Integer getBattingTeamServerId() { return battingTeamServerId; }
        public Integer getBowlingTeamId() { return bowlingTeamId; }
        public String getLink() { return link; }
        public Integer getMatchTypeId() { return matchTypeId; }
        public Integer getTotalOvers() { return totalOvers; }
        public String getMatchInfo() { return matchInfo; }
        public boolean hasScorer() { return scorer != null && scorer; }
        /**
         * true gives 1, false gives 0 and a missing key gives null; unboxing the result to int
         * without a null check throws.
         */
        public Integer getIsCompleted() { return isCompleted == null ? null : (isCompleted ? 1 : 0); }
    }
}

package com.garbeza.upca.livescore.model.scoreboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Scoreboard implements Serializable {
    @SerializedName("is_completed")
    private Boolean completed;
    @SerializedName("match_state")
    private Integer matchState;
    @SerializedName("current_inning")
    private Integer currentInning;
    @SerializedName("child_match_id")
    private Integer childMatchId;
    @SerializedName("teams")
    private Teams teams;
    @SerializedName("innings")
    private Innings innings;
    public Boolean getCompleted() { return completed; }
    public Integer getMatchState() { return matchState; }
    public Integer getCurrentInning() { return currentInning; }
    public Integer getChildMatchId() { return childMatchId; }
    public Teams getTeams() { return teams; }
    public Innings getInnings() { return innings; }
    public Boolean isCompleted() { return completed; }

    public static class Teams implements Serializable {
        @SerializedName("team_one_name")
        private String teamOneName;
        @SerializedName("team_two_name")
        private String teamTwoName;
        public String getTeamOneName() { return teamOneName; }
        public String getTeamTwoName() { return teamTwoName; }
    }

    public static class Innings implements Serializable {
        @SerializedName("batting_info")
        private BattingInfo battingInfo;
        public BattingInfo getBattingInfo() { return battingInfo; }

        public static class BattingInfo implements Serializable {
            @SerializedName("batting_team_index")
            private String battingTeamIndex;
            public String getBattingTeamIndex() { return battingTeamIndex; }
        }
    }
}

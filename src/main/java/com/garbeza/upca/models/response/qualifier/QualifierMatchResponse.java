/*
 * Gson-mapped reply for qualifier and knockout fixtures: a flat teams list of TeamMatch entries
 * plus a KnockoutRounds object holding separate lists for quarter-finals, semi-finals and finals.
 * Every match type carries only an id, so callers get identifiers and no scores or team names.
 */
package com.garbeza.upca.models.response.qualifier;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class QualifierMatchResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("teams")
    private List<TeamMatch> teams;
    /**
     * Null when knockout_rounds is absent, so check it before reading any round list.
     */
    @SerializedName("knockout_rounds")
    private KnockoutRounds knockoutRounds;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<TeamMatch> getTeams() { return teams; }
    public KnockoutRounds getKnockoutRounds() { return knockoutRounds; }

    public static class TeamMatch implements Serializable {
        @SerializedName("id")
        private Integer id;
        public Integer getId() { return id; }
    }

    /**
     * Each round has its own list field; a round the server leaves out comes back null, not empty,
     * so getQuarterFinals, getSemiFinals and getFinals each need their own check.
     */
    public static class KnockoutRounds implements Serializable {
        @SerializedName("quarter_finals")
        private List<QuarterFinalMatch> quarterFinals;
        @SerializedName("semi_finals")
        private List<SemiFinalMatch> semiFinals;
        @SerializedName("finals")
        private List<FinalMatch> finals;
        public List<QuarterFinalMatch> getQuarterFinals() { return quarterFinals; }
        public List<SemiFinalMatch> getSemiFinals() { return semiFinals; }
        public List<FinalMatch> getFinals() { return finals; }

        /**
         * The three match classes have the same shape but are separate types, so a
         * QuarterFinalMatch cannot be passed where a FinalMatch is expected.
         */
        public static class QuarterFinalMatch implements Serializable {
            @SerializedName("id")
            private Integer id;
            public Integer getId() { return id; }
        }

        public static class SemiFinalMatch implements Serializable {
            @SerializedName("id")
            private Integer id;
            public Integer getId() { return id; }
        }

        public static class FinalMatch implements Serializable {
            @SerializedName("id")
            private Integer id;
            public Integer getId() { return id; }
        }
    }
}

/*
 * Gson fills the status, the match id as text, and a list of Inning entries, each read through
 * getters only.
 */
package data.cricket.match.innings.commentary.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The innings of a match, each named, for the commentary screen. */
public class InningsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("match_id")
    private String matchId;
    @SerializedName("innings")
    private List<Inning> innings;
    public Integer getStatus() { return status; }
    public String getMatchId() { return matchId; }
    public List<Inning> getInnings() { return innings; }

    public static class Inning implements Serializable {
        /**
         * This is a primitive int, so a missing inning_id leaves 0 rather than null, and that 0
         * cannot be told apart from a real id of 0.
         */
        @SerializedName("inning_id")
        private int inningId;
        @SerializedName("name")
        private String name;
        public int getInningId() { return inningId; }
        public String getName() { return name; }
    }
}

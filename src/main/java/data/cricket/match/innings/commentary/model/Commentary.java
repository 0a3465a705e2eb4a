/*
 * Gson fills one commentary row from the JSON keys named in the annotations. The match highlights
 * reply in another package reuses this same class for its rows.
 */
package data.cricket.match.innings.commentary.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One ball's commentary line in an innings. A row of type 1 is an over-end summary: it carries the
 * bowler's figures and the two batsmen's scores.
 */
public class Commentary implements Serializable {
    @SerializedName("over")
    private String over;
    @SerializedName("commentary")
    private String commentary;
    /**
     * This is an Integer, so an absent type is null. Compare it with equals or after a null check,
     * because unboxing it for a test such as == 1 throws.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("bowler")
    private String bowler;
    /**
     * Scores and figures are kept as the strings the server sends, so any arithmetic needs parsing
     * first.
     */
    @SerializedName("bowler_runs")
    private String bowlerRuns;
    @SerializedName("first_batsman")
    private String firstBatsman;
    @SerializedName("first_batsman_score")
    private String firstBatsmanScore;
    @SerializedName("second_batsman")
    private String secondBatsman;
    @SerializedName("second_batsman_score")
    private String secondBatsmanScore;
    public String getOver() { return over; }
    public String getCommentary() { return commentary; }
    public Integer getType() { return type; }
    public String getBowler() { return bowler; }
    public String getBowlerRuns() { return bowlerRuns; }
    public String getFirstBatsman() { return firstBatsman; }
    public String getFirstBatsmanScore() { return firstBatsmanScore; }
    public String getSecondBatsman() { return secondBatsman; }
    public String getSecondBatsmanScore() { return secondBatsmanScore; }
}

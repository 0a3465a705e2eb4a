/*
 * Gson-mapped result of an innings-end check with plain setters for every field, so the object can
 * also be built or altered locally.
 */
package com.garbeza.upca.models.response.ball;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

/**
 * What the scoring engine answers after an innings-end check: status 1 when the check ran, the
 * innings state (1 going on, 2 ended) with the next innings number, and whether the match is
 * completed ("0"/"1"), tied, and its result text.
 */
public class BallResult implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Starts as "0", so a reply that omits match_completed still reads as not completed; Gson
     * keeps this initializer because the class has a no-argument constructor, but an explicit null
     * in the JSON replaces it with null.
     */
    @SerializedName("match_completed")
    private String matchCompleted = "0";
    /**
     * inningStatus and inning are primitives, so a missing key reads as 0, which is neither 1 nor
     * 2.
     */
    @SerializedName("inning_status")
    private int inningStatus;
    @SerializedName("inning")
    private int inning;
    /**
     * A primitive boolean, so an absent is_tie key means not tied.
     */
    @SerializedName("is_tie")
    private boolean tie;
    @SerializedName("result_text")
    private String resultText;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMatchCompleted() { return matchCompleted; }
    public void setMatchCompleted(String matchCompleted) { this.matchCompleted = matchCompleted; }
    public int getInningStatus() { return inningStatus; }
    public void setInningStatus(int inningStatus) { this.inningStatus = inningStatus; }
    public int getInning() { return inning; }
    public void setInning(int inning) { this.inning = inning; }
    public boolean isTie() { return tie; }
    public void setTie(boolean tie) { this.tie = tie; }
    public String getResultText() { return resultText; }
    public void setResultText(String resultText) { this.resultText = resultText; }
}

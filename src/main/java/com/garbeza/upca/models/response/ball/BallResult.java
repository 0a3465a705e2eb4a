package com.garbeza.upca.models.response.ball;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BallResult implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("match_completed")
    private String matchCompleted;
    @SerializedName("inning_status")
    private Integer inningStatus;
    @SerializedName("inning")
    private Integer inning;
    @SerializedName("is_tie")
    private Boolean tie;
    @SerializedName("result_text")
    private String resultText;
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public String getMatchCompleted() { return matchCompleted; }
    public void setMatchCompleted(String matchCompleted) { this.matchCompleted = matchCompleted; }
    public Integer getInningStatus() { return inningStatus; }
    public void setInningStatus(Integer inningStatus) { this.inningStatus = inningStatus; }
    public Integer getInning() { return inning; }
    public void setInning(Integer inning) { this.inning = inning; }
    public boolean isTie() { return tie != null && tie; }
    public String getResultText() { return resultText; }
    public void setResultText(String resultText) { this.resultText = resultText; }
    public void setTie(boolean tie) { this.tie = tie; }
}

package com.garbeza.upca.livescore.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BallState implements Serializable {
    @SerializedName("result_code")
    private String resultCode;
    @SerializedName("message")
    private String message;
    @SerializedName("is_complete")
    private Boolean complete;
    @SerializedName("is_declared")
    private Boolean declared;
    @SerializedName("is_over_complete")
    private Boolean overComplete;
    @SerializedName("is_over_end")
    private Boolean overEnd;
    public String getResultCode() { return resultCode; }
    public String getMessage() { return message; }
    public boolean isComplete() { return complete != null && complete; }
    public boolean isDeclared() { return declared != null && declared; }
    public boolean isOverComplete() { return overComplete != null && overComplete; }
    public Boolean getOverEnd() { return overEnd; }
    public Boolean isOverEnd() { return overEnd; }
}

/*
 * A ball's result as Gson reads it from JSON, matching each private field to its @SerializedName
 * key; Serializable lets it travel in a Bundle or Intent.
 */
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
    /**
     * These three getters read a missing flag as false.
     */
    public boolean isComplete() { return complete != null && complete; }
    public boolean isDeclared() { return declared != null && declared; }
    public boolean isOverComplete() { return overComplete != null && overComplete; }
    /**
     * Unlike the others, this returns the raw Boolean, so an absent is_over_end stays null.
     */
    public Boolean isOverEnd() { return overEnd; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Setters take primitives, so a flag once set is never null afterwards.
     */
    public void setComplete(boolean complete) { this.complete = complete; }
    public void setDeclared(boolean declared) { this.declared = declared; }
    public void setOverComplete(boolean overComplete) { this.overComplete = overComplete; }
    public void setOverEnd(boolean overEnd) { this.overEnd = overEnd; }
}

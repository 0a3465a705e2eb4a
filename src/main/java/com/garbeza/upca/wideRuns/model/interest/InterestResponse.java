/*
 * Holds a reply parsed by Gson, which fills each field from the JSON key in its annotation. All
 * fields are object types with getters only, so an absent key reads as null.
 */
package com.garbeza.upca.wideRuns.model.interest;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InterestResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("choice")
    private String choice;
    @SerializedName("message")
    private String message;
    public Integer getStatus() { return status; }
    public String getChoice() { return choice; }
    public String getMessage() { return message; }
}

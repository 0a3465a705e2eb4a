/*
 * Maps the reply to adding teams, keeping only the numeric status and message. Gson drops any
 * other key in the reply.
 */
package com.garbeza.upca.model.response.group;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddTeamsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
}

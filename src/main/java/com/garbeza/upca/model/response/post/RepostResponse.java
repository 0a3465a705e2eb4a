/*
 * Carries only the status and message from a repost call, with status read as a string.
 */
package com.garbeza.upca.model.response.post;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RepostResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
}

/*
 * Maps a general reply with a text status, a message, an error string and a friend count. Any key
 * the reply leaves out makes its getter return null, including the boxed friend count.
 */
package com.garbeza.upca.model.response.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ApiResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    private String error;
    @SerializedName("friend_count")
    private Integer friendCount;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getError() { return error; }
    public Integer getFriendCount() { return friendCount; }
}

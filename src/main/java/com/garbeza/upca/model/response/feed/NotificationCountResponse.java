/*
 * Maps a reply giving a numeric status, a message and the notification count. A missing count key
 * makes getCount return null rather than zero.
 */
package com.garbeza.upca.model.response.feed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationCountResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("count")
    private Integer count;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Integer getCount() { return count; }
}

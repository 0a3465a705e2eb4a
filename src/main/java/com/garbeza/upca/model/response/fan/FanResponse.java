/*
 * Maps the reply to a fan action. Status, message, the fan_for target, fan type, a type value and
 * like status are all kept as plain strings, alongside a numeric fan count.
 */
package com.garbeza.upca.model.response.fan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FanResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("fan_for")
    private String fanFor;
    @SerializedName("fan_type")
    private String fanType;
    @SerializedName("type")
    private String type;
    /**
     * fan_count is the only number in this reply. Every other field, like_status included, stays a
     * string exactly as sent.
     */
    @SerializedName("fan_count")
    private Integer fanCount;
    @SerializedName("like_status")
    private String likeStatus;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getFanFor() { return fanFor; }
    public String getFanType() { return fanType; }
    public String getType() { return type; }
    public Integer getFanCount() { return fanCount; }
    public String getLikeStatus() { return likeStatus; }
}

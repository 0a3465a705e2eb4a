/*
 * Holds the decoded body of a like request. Gson fills each field from the JSON key named in its
 * @SerializedName and leaves a field null when its key is missing.
 */
package com.garbeza.upca.model.response.like;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LikeResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("like_status")
    private String likeStatus;
    /**
     * This is a boxed Integer, so a missing like_count reads as null, and unboxing it into an int
     * would throw.
     */
    @SerializedName("like_count")
    private Integer likeCount;
    @SerializedName("data")
    private String data;
    @SerializedName("fan_for")
    private String fanFor;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLikeStatus() { return likeStatus; }
    public Integer getLikeCount() { return likeCount; }
    public String getData() { return data; }
    public String getFanFor() { return fanFor; }
}

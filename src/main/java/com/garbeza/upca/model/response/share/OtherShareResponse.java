/*
 * Reads a list of users returned for sharing, each with a numeric user id, a name and an image.
 */
package com.garbeza.upca.model.response.share;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class OtherShareResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<OtherShareItem> data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<OtherShareItem> getData() { return data; }

    /**
     * One share target; userId is a boxed Integer, so a missing id reads as null.
     */
    public static class OtherShareItem implements Serializable {
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        public Integer getUserId() { return userId; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }
}

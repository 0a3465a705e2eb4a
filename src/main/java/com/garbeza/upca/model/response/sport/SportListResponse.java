/*
 * Reads a sports list reply in which the status and message wrap a Data object, whose "sports" key
 * holds FanItem entries.
 */
package com.garbeza.upca.model.response.sport;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SportListResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * Wrapper whose only key is sports, so callers reach the list through getData().getSports().
     */
    public static class Data implements Serializable {
        @SerializedName("sports")
        private List<FanItem> sports;
        public List<FanItem> getSports() { return sports; }
    }

    /**
     * Each sport entry carries both its own id and a user id, plus a name and an image.
     */
    public static class FanItem implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        public Integer getId() { return id; }
        public Integer getUserId() { return userId; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }
}

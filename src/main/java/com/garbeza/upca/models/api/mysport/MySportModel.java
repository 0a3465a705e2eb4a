/*
 * Gson-mapped reply listing sports: a numeric status and message around a list of MySportItem
 * entries, each with id, name, sport_image and an is_selected mark.
 */
package com.garbeza.upca.models.api.mysport;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MySportModel implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<MySportItem> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<MySportItem> getData() { return data; }

    public static class MySportItem implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("sport_image")
        private String sportImage;
        /**
         * A primitive boolean, so an absent is_selected key reads as false; there is no setter, so
         * the mark reflects only what the server sent.
         */
        @SerializedName("is_selected")
        private boolean selected;
        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getSportImage() { return sportImage; }
        public boolean isSelected() { return selected; }
    }
}

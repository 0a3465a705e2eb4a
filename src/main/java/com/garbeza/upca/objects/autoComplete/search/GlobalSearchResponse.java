/*
 * Gson model of a global search answer: a status code and message with two separate lists, users
 * and tournaments. Their item types have the same id, name and image_url fields but are distinct
 * classes, so one list cannot be passed where the other is expected. A category the server leaves
 * out leaves its list null rather than empty.
 */
package com.garbeza.upca.objects.autoComplete.search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GlobalSearchResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("users")
    private List<UserItem> users;
    @SerializedName("tournaments")
    private List<TournamentItem> tournaments;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<UserItem> getUsers() { return users; }
    public List<TournamentItem> getTournaments() { return tournaments; }

    public static class UserItem implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        /**
         * Read from image_url and kept as the raw address.
         */
        @SerializedName("image_url")
        private String imageUrl;
        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getImageUrl() { return imageUrl; }
    }

    public static class TournamentItem implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("image_url")
        private String imageUrl;
        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getImageUrl() { return imageUrl; }
    }
}

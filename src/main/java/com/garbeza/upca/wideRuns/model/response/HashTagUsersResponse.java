/*
 * Gson maps a reply with a status, a message and a data array of users into this object and the
 * nested User class, each read through getters only. Every field is a boxed or object type, so a
 * key the server leaves out reads as null, and unboxing getStatus or getId into an int then
 * throws.
 */
package com.garbeza.upca.wideRuns.model.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HashTagUsersResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<User> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<User> getData() { return data; }

    public static class User implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }
}

/*
 * Reads a privacy-settings reply: a numeric status, a message and one nested PrivacySettings
 * object keyed "privacy_settings".
 */
package com.garbeza.upca.model.response.privacy;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PrivacyResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("privacy_settings")
    private PrivacySettings privacySettings;
    /**
     * The accessors drop the usual get prefix, so callers use status(), message() and
     * privacySettings().
     */
    public Integer status() { return status; }
    public String message() { return message; }
    public PrivacySettings privacySettings() { return privacySettings; }

    /**
     * Each privacy area (friend requests, moments, phone, post, profile) arrives as a plain
     * string, and this class does not check which values are allowed.
     */
    public static class PrivacySettings implements Serializable {
        @SerializedName("friend_request")
        private String friendRequest;
        @SerializedName("moment")
        private String moment;
        @SerializedName("phone")
        private String phone;
        @SerializedName("post")
        private String post;
        @SerializedName("profile")
        private String profile;
        public String friendRequest() { return friendRequest; }
        public String moment() { return moment; }
        public String phone() { return phone; }
        public String post() { return post; }
        public String profile() { return profile; }
    }
}

/*
 * Maps a page's about details. The outer reply holds a text status, a message and a data object.
 * Data groups the page's text fields with lists of attributes, officials, social links and sports,
 * and Gson builds each list element as its own nested class. Unlike the outer class, the nested
 * classes expose public fields with no getters, so callers read and write those fields directly.
 */
package com.garbeza.upca.model.page.about;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PageAboutResponse implements Serializable {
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
     * Field names keep the JSON's snake case, so each Java name matches its serialized name. Each
     * list stays null, not empty, when its key is missing from the reply.
     */
    public static class Data implements Serializable {
        @SerializedName("about")
        public String about;
        @SerializedName("contact_primary")
        public String contact_primary;
        @SerializedName("contact_secondary")
        public String contact_secondary;
        /**
         * established_on is held as the raw string from the reply and is never parsed into a date
         * here.
         */
        @SerializedName("established_on")
        public String established_on;
        @SerializedName("page_details")
        public PageDetails page_details;
        @SerializedName("page_attribute")
        public List<PageAttribute> page_attribute;
        @SerializedName("pageofficials")
        public List<OfficialPage> pageofficials;
        @SerializedName("social_platform")
        public List<SocialItem> social_platform;
        @SerializedName("sports")
        public List<Sport> sports;

        public static class PageDetails implements Serializable {
            @SerializedName("name")
            public String name;
            @SerializedName("image")
            public String image;
        }

        public static class PageAttribute implements Serializable {
            @SerializedName("value")
            public String value;
        }

        public static class OfficialPage implements Serializable {
            @SerializedName("name")
            public String name;
            @SerializedName("title")
            public String title;
            @SerializedName("image")
            public String image;
        }

        /**
         * imageUrl comes from image_url while url is a separate key, so each social item carries
         * two distinct strings.
         */
        public static class SocialItem implements Serializable {
            @SerializedName("image_url")
            public String imageUrl;
            @SerializedName("url")
            public String url;
        }

        public static class Sport implements Serializable {
            @SerializedName("id")
            public Integer id;
            @SerializedName("name")
            public String name;
        }
    }
}

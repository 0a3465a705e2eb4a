/*
 * Maps one page of a fan list: a text status and message, a data array of FanData entries, a
 * single Counts object with totals per category, and the next page link. Counts sits beside the
 * list as one object for the whole reply, not one per entry.
 */
package com.garbeza.upca.model.response.fans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FanListResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<FanData> data;
    @SerializedName("counts")
    private Counts counts;
    /**
     * The JSON key next_page_url fills the field nextPage and is read through getNextPage. Unlike
     * LikeListResponse.hasNextPage, nothing here checks for empty, so callers must test both null
     * and empty themselves.
     */
    @SerializedName("next_page_url")
    private String nextPage;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FanData> getData() { return data; }
    public Counts getCounts() { return counts; }
    public String getNextPage() { return nextPage; }

    /**
     * Every count is a boxed Integer and is null when its key is missing. Unboxing one without a
     * check throws NullPointerException.
     */
    public static class Counts implements Serializable {
        @SerializedName("fan_count")
        private Integer fanCount;
        @SerializedName("persona_count")
        private Integer personaCount;
        @SerializedName("sport_count")
        private Integer sportCount;
        @SerializedName("style_count")
        private Integer styleCount;
        @SerializedName("achievement_count")
        private Integer achievementCount;
        public Integer getFanCount() { return fanCount; }
        public Integer getPersonaCount() { return personaCount; }
        public Integer getSportCount() { return sportCount; }
        public Integer getStyleCount() { return styleCount; }
        public Integer getAchievementCount() { return achievementCount; }
    }

    /**
     * Public fields with no getters. The three relation flags are boxed Booleans that stay null
     * when missing, so use Boolean.TRUE.equals(flag) rather than unboxing them.
     */
    public static class FanData implements Serializable {
        @SerializedName("user_id")
        public Integer userId;
        @SerializedName("name")
        public String name;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("mutual_friends")
        public Integer mutualFriends;
        @SerializedName("relation")
        public String relation;
        @SerializedName("is_friend")
        public Boolean friend;
        @SerializedName("is_request_sent")
        public Boolean requestSent;
        @SerializedName("is_request_received")
        public Boolean requestReceived;
    }
}

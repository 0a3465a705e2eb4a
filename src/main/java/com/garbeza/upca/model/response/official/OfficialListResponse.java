/*
 * Decodes a paged list of officials with Gson. The outer data key holds an OfficialListData whose
 * own data key carries the OfficialItem list, next to next_page_url. getOfficialList skips the
 * middle layer, and OfficialItem is mutable so callers can flip its selected flag after decoding.
 */
package com.garbeza.upca.model.response.official;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class OfficialListResponse implements Serializable {
    /**
     * status is a String here, unlike the Integer status in AddOfficialResponse, so comparisons
     * must use text.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private OfficialListData data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public OfficialListData getData() { return data; }
    /**
     * Returns null rather than an empty list when data is missing, and also when data exists but
     * its list is absent. For example, a body with only status and message yields null.
     */
    public List<OfficialListData.OfficialItem> getOfficialList() { return data == null ? null : data.getData(); }

    public static class OfficialListData implements Serializable {
        @SerializedName("data")
        private List<OfficialItem> data;
        @SerializedName("next_page_url")
        private String nextPageUrl;
        public List<OfficialItem> getData() { return data; }
        public String getNextPageUrl() { return nextPageUrl; }

        public static class OfficialItem implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("user_id")
            private Integer userId;
            @SerializedName("name")
            private String name;
            @SerializedName("email")
            private String email;
            @SerializedName("phone")
            private String phone;
            @SerializedName("role")
            private String role;
            @SerializedName("image")
            private String image;
            /**
             * A primitive boolean, so a missing is_selected decodes as false rather than null;
             * setSelected lets callers toggle it locally.
             */
            @SerializedName("is_selected")
            private boolean selected;
            public Integer getId() { return id; }
            public void setId(Integer id) { this.id = id; }
            public Integer getUserId() { return userId; }
            public void setUserId(Integer userId) { this.userId = userId; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getEmail() { return email; }
            public void setEmail(String email) { this.email = email; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public String getRole() { return role; }
            public void setRole(String role) { this.role = role; }
            /**
             * The image field is read through getImageUrl but written through setImage, so the
             * getter and setter names do not pair.
             */
            public String getImageUrl() { return image; }
            public void setImage(String image) { this.image = image; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}

/*
 * Decodes the officials attached to a match with Gson. A top-level officials array of Official
 * entries sits beside status and message. Every field is boxed or a String, so absent keys read as
 * null.
 */
package com.garbeza.upca.model.response.officials;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MatchOfficialsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("officials")
    private List<Official> officials;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Official> getOfficials() { return officials; }

    public static class Official implements Serializable {
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("name")
        private String name;
        @SerializedName("email")
        private String email;
        @SerializedName("phone")
        private String phone;
        @SerializedName("image")
        private String image;
        /**
         * detail is a single free-text string with no structure imposed here.
         */
        @SerializedName("detail")
        private String detail;
        /**
         * An Integer rather than a boolean, so callers compare the number. A missing
         * is_current_scorer gives null, which throws if it is unboxed into an int.
         */
        @SerializedName("is_current_scorer")
        private Integer isCurrentScorer;
        public Integer getUserId() { return userId; }
        public String getName() { return name; }
        public String getEmail() { return email; }
        public String getPhone() { return phone; }
        public String getImage() { return image; }
        public String getDetail() { return detail; }
        public Integer getIsCurrentScorer() { return isCurrentScorer; }
    }
}

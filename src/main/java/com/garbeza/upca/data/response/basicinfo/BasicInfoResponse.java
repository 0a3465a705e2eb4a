/*
 * Gson maps a profile reply onto three nested levels: the outer status and message, a Data object
 * with contact details and a friend count, and a UserInfo object with personal details. A caller
 * walks getData() and then getUserInfo(), and each step is null when the reply leaves that object
 * out, so both need a check. All personal fields, height and weight included, arrive as raw
 * strings.
 */
package com.garbeza.upca.data.response.basicinfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BasicInfoResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        /**
         * Boxed Integers, so a missing friends_count or country_code stays null instead of
         * defaulting to 0.
         */
        @SerializedName("friends_count")
        private Integer friendsCount;
        @SerializedName("phone")
        private String phone;
        @SerializedName("country_code")
        private Integer countryCode;
        @SerializedName("email")
        private String email;
        @SerializedName("user_info")
        private UserInfo userInfo;
        public Integer getFriendsCount() { return friendsCount; }
        public String getPhone() { return phone; }
        public Integer getCountryCode() { return countryCode; }
        public String getEmail() { return email; }
        public UserInfo getUserInfo() { return userInfo; }

        public static class UserInfo implements Serializable {
            @SerializedName("profession")
            private String profession;
            /**
             * Kept as the sent string, and no date format is applied or checked here.
             */
            @SerializedName("date_of_birth")
            private String dateOfBirth;
            @SerializedName("height")
            private String height;
            @SerializedName("weight")
            private String weight;
            @SerializedName("gender")
            private String gender;
            @SerializedName("favourite_sport_personality")
            private String favouriteSportPersonality;
            public String getProfession() { return profession; }
            public String getDateOfBirth() { return dateOfBirth; }
            public String getHeight() { return height; }
            public String getWeight() { return weight; }
            public String getGender() { return gender; }
            public String getFavouriteSportPersonality() { return favouriteSportPersonality; }
        }
    }
}

/*
 * Reads the reply to a profile edit into nested objects: account fields in User, avatar and cover
 * in UserInfo, personal details in Profile, and sports lists in SportsInfo. SportsInfo reuses
 * Profile's SelectedSport and SportFollowItem types, so one sport shape serves both places the
 * lists appear. Status is a string here, and any key the JSON leaves out stays null.
 */
package com.garbeza.upca.model.response.profile;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class EditProfileResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * user, profile, userInfo and sportsInfo are each optional; a reply that lacks one leaves that
     * getter returning null.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("profile")
    private Profile profile;
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("sports_info")
    private SportsInfo sportsInfo;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public User getUser() { return user; }
    public Profile getProfile() { return profile; }
    public UserInfo getUserInfo() { return userInfo; }
    public SportsInfo getSportsInfo() { return sportsInfo; }

    /**
     * Account identity as stored after the edit, with numeric ids and flags kept as boxed Integers
     * so an absent key reads as null rather than zero.
     */
    public static class User implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;
        @SerializedName("username")
        private String username;
        @SerializedName("email")
        private String email;
        /**
         * countryCode is an Integer here, while ProfileResponse reads the same key as a String, so
         * the two classes can't share code for it without conversion.
         */
        @SerializedName("country_code")
        private Integer countryCode;
        @SerializedName("phone")
        private String phone;
        /**
         * phoneVerified is a number, not a boolean; callers compare its value rather than test it
         * as true or false.
         */
        @SerializedName("phone_verified")
        private Integer phoneVerified;
        @SerializedName("image")
        private String image;
        public Integer getId() { return id; }
        public String getFirstName() { return firstName; }
        public String getLastName() { return lastName; }
        public String getUsername() { return username; }
        public String getEmail() { return email; }
        public Integer getCountryCode() { return countryCode; }
        public String getPhone() { return phone; }
        public Integer getPhoneVerified() { return phoneVerified; }
        public String getImage() { return image; }
    }

    public static class UserInfo implements Serializable {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("cover_image")
        private String coverImage;
        public String getAvatar() { return avatar; }
        public String getCoverImage() { return coverImage; }
    }

    /**
     * Top-level sports lists, typed with Profile's nested classes so they match the lists Profile
     * carries under the same keys.
     */
    public static class SportsInfo implements Serializable {
        @SerializedName("sports_i_play")
        private List<Profile.SelectedSport> sportsIPlay;
        @SerializedName("sports_i_follow")
        private List<Profile.SportFollowItem> sportsIFollow;
        public List<Profile.SelectedSport> getSportsIPlay() { return sportsIPlay; }
        public List<Profile.SportFollowItem> getSportsIFollow() { return sportsIFollow; }
    }

    /**
     * Personal details, with height and weight kept as strings exactly as sent, so no unit or
     * number parsing happens here.
     */
    public static class Profile implements Serializable {
        @SerializedName("dob")
        private String dob;
        @SerializedName("gender")
        private String gender;
        @SerializedName("height")
        private String height;
        @SerializedName("weight")
        private String weight;
        @SerializedName("profession")
        private String profession;
        @SerializedName("address")
        private Address address;
        /**
         * Profile has its own sports_i_play and sports_i_follow lists as well, so the same data
         * can arrive both here and in SportsInfo, and either copy may be null.
         */
        @SerializedName("sports_i_play")
        private List<SelectedSport> sportsIPlay;
        @SerializedName("sports_i_follow")
        private List<SportFollowItem> sportsIFollow;
        public String getDob() { return dob; }
        public String getGender() { return gender; }
        public String getHeight() { return height; }
        public String getWeight() { return weight; }
        public String getProfession() { return profession; }
        public Address getAddress() { return address; }
        public List<SelectedSport> getSportsIPlay() { return sportsIPlay; }
        public List<SportFollowItem> getSportsIFollow() { return sportsIFollow; }

        /**
         * Each place is held as both a display name and a numeric id, so a form can show the name
         * and send back the id.
         */
        public static class Address implements Serializable {
            @SerializedName("city")
            private String city;
            @SerializedName("city_id")
            private Integer cityId;
            @SerializedName("state")
            private String state;
            @SerializedName("state_id")
            private Integer stateId;
            @SerializedName("country")
            private String country;
            @SerializedName("country_id")
            private Integer countryId;
            public String getCity() { return city; }
            public Integer getCityId() { return cityId; }
            public String getState() { return state; }
            public Integer getStateId() { return stateId; }
            public String getCountry() { return country; }
            public Integer getCountryId() { return countryId; }
        }

        /**
         * Unlike the other types here, SelectedSport has setters, so callers can build or change
         * entries in memory after parsing; sportId stays a string.
         */
        public static class SelectedSport implements Serializable {
            @SerializedName("sport_id")
            private String sportId;
            @SerializedName("sport_name")
            private String sportName;
            @SerializedName("sport_image")
            private String sportImage;
            public String getSportId() { return sportId; }
            public void setSportId(String sportId) { this.sportId = sportId; }
            public String getSportName() { return sportName; }
            public void setSportName(String sportName) { this.sportName = sportName; }
            public String getSportImage() { return sportImage; }
            public void setSportImage(String sportImage) { this.sportImage = sportImage; }
        }

        /**
         * SportFollowItem reads the same three JSON keys as SelectedSport but exposes them as
         * getName and getImageUrl, so code that handles both must call different getters.
         */
        public static class SportFollowItem implements Serializable {
            @SerializedName("sport_id")
            private String sportId;
            @SerializedName("sport_name")
            private String sportName;
            @SerializedName("sport_image")
            private String sportImage;
            public String getSportId() { return sportId; }
            public void setSportId(String sportId) { this.sportId = sportId; }
            public String getName() { return sportName; }
            public void setSportName(String sportName) { this.sportName = sportName; }
            public String getImageUrl() { return sportImage; }
            public void setSportImage(String sportImage) { this.sportImage = sportImage; }
        }
    }
}

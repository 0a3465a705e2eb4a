/*
 * Reads a profile fetch in which personal fields sit at the top level of the reply rather than in
 * a nested object, alongside nested Location, SportDetails and a small User. Status is a string,
 * and every field stays null when its key is absent.
 */
package com.garbeza.upca.model.response.profile;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Unlike EditProfileResponse, first name, email, phone and the like are direct fields of the
 * response here.
 */
public class ProfileResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("username")
    private String username;
    /**
     * countryCode is a String here, while EditProfileResponse reads it as an Integer.
     */
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("dob")
    private String dob;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private String gender;
    @SerializedName("phone")
    private String phone;
    /**
     * phoneVerified stays a boxed Integer, so a missing key gives null and not zero.
     */
    @SerializedName("phone_verified")
    private Integer phoneVerified;
    /**
     * Location holds names only, with no ids, so it can be shown but not sent back as ids the way
     * EditProfileResponse's Address can.
     */
    @SerializedName("location")
    private Location location;
    @SerializedName("sport_details")
    private SportDetails sportDetails;
    @SerializedName("user")
    private User user;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getUsername() { return username; }
    public String getCountryCode() { return countryCode; }
    public String getDob() { return dob; }
    public String getEmail() { return email; }
    public String getGender() { return gender; }
    public String getPhone() { return phone; }
    public Integer getPhoneVerified() { return phoneVerified; }
    public Location getLocation() { return location; }
    public SportDetails getSportDetails() { return sportDetails; }
    public User getUser() { return user; }

    public static class Location implements Serializable {
        @SerializedName("city")
        private String city;
        @SerializedName("state")
        private String state;
        @SerializedName("country")
        private String country;
        public String getCity() { return city; }
        public String getState() { return state; }
        public String getCountry() { return country; }
    }

    /**
     * Every sport detail, even start_play_year, is a string, so a caller that wants a number must
     * parse it and deal with null or non-numeric text.
     */
    public static class SportDetails implements Serializable {
        @SerializedName("role")
        private String role;
        @SerializedName("batting_order")
        private String battingOrder;
        @SerializedName("batting_style")
        private String battingStyle;
        @SerializedName("bowling_arm")
        private String bowlingArm;
        @SerializedName("bowling_style")
        private String bowlingStyle;
        @SerializedName("playing_level")
        private String playingLevel;
        @SerializedName("start_play_year")
        private String startPlayYear;
        public String getRole() { return role; }
        public String getBattingOrder() { return battingOrder; }
        public String getBattingStyle() { return battingStyle; }
        public String getBowlingArm() { return bowlingArm; }
        public String getBowlingStyle() { return bowlingStyle; }
        public String getPlayingLevel() { return playingLevel; }
        public String getStartPlayYear() { return startPlayYear; }
    }

    /**
     * Only the id and display name of the user, apart from the top-level name fields.
     */
    public static class User implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        public Integer getId() { return id; }
        public String getName() { return name; }
    }
}

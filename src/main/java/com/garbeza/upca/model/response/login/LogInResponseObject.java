/*
 * Decodes the login reply with Gson into one flat object plus a nested User. Gson sets each field
 * from the JSON key named in its @SerializedName and leaves absent keys null. The getters return
 * the fields as stored, except the two boolean readers, which turn null into false. The same
 * profile details (email, names, avatar, phone) can arrive both at the top level and inside user,
 * and the two copies are filled independently of each other.
 */
package com.garbeza.upca.model.response.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LogInResponseObject implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("token")
    private String token;
    @SerializedName("user")
    private User user;
    /**
     * This is boxed, so a missing is_new_user stays null instead of failing; isNewUser below
     * collapses that null to false.
     */
    @SerializedName("is_new_user")
    private Boolean newUser;
    @SerializedName("is_activated")
    private Boolean isActivated;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("provider")
    private String provider;
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("verify_type")
    private String verifyType;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getToken() { return token; }
    public User getUser() { return user; }
    /**
     * A null and a false both give false here, so only an explicit true in the JSON returns true.
     */
    public boolean isNewUser() { return newUser != null && newUser; }
    /**
     * Unlike isNewUser, this returns the raw Boolean, which is null when is_activated was absent,
     * so callers must check it before unboxing.
     */
    public Boolean getIsActivated() { return isActivated; }
    public Integer getUserId() { return userId; }
    public String getEmail() { return email; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getAvatar() { return avatar; }
    public String getProvider() { return provider; }
    public String getProviderId() { return providerId; }
    public String getPhone() { return phone; }
    public String getVerifyType() { return verifyType; }

    public static class User implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("username")
        private String userName;
        @SerializedName("name")
        private String name;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;
        @SerializedName("email")
        private String email;
        @SerializedName("phone")
        private String phone;
        @SerializedName("country_code")
        private String countryCode;
        /**
         * The value is stored from the avatar key but exposed as getProfileImage, so a search for
         * avatar will not find this getter.
         */
        @SerializedName("avatar")
        private String profileImage;
        @SerializedName("user_type")
        private String userType;
        @SerializedName("gender")
        private String gender;
        @SerializedName("is_active")
        private Boolean active;
        /**
         * Returns the id field under a name that differs from both the field and its JSON key.
         */
        public Integer getUserId() { return id; }
        public String getUserName() { return userName; }
        public String getName() { return name; }
        public String getFirstName() { return firstName; }
        public String getLastName() { return lastName; }
        public String getEmail() { return email; }
        public String getPhone() { return phone; }
        public String getCountryCode() { return countryCode; }
        public String getProfileImage() { return profileImage; }
        public String getUserType() { return userType; }
        public String getGender() { return gender; }
        /**
         * Applies the same null-to-false rule as isNewUser, here to is_active.
         */
        public boolean isActive() { return active != null && active; }
    }
}

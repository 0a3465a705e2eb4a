/*
 * Gson model of one tournament official, read from JSON and partly editable afterwards: name and
 * role have setters, and the selection flag maps to "is_checked".
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Official implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("role")
    private String role;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("avatar")
    private String avatar;
    /**
     * This is a primitive, so a missing or null "is_checked" leaves it false rather than null.
     * setSelected and isSelected read and write this same field.
     */
    @SerializedName("is_checked")
    private boolean checked;
    /**
     * The Integer ids stay null when their key is missing, so unboxing them needs a null check
     * first.
     */
    public Integer getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImageUrl() { return imageUrl; }
    public String getShortName() { return shortName; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public Integer getUserId() { return userId; }
    public String getAvatar() { return avatar; }
    public void setSelected(boolean selected) { this.checked = selected; }
    public boolean isSelected() { return checked; }
}

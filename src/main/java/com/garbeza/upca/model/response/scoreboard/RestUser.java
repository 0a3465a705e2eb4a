/*
 * Holds one person in a scoreboard user list, with id, name, image and a checked flag that the
 * setter can change in memory.
 */
package com.garbeza.upca.model.response.scoreboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RestUser implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_image")
    private String profileImage;
    /**
     * checked is a boxed Boolean and is null if is_checked is absent, so unboxing getChecked()
     * before setChecked has run would throw.
     */
    @SerializedName("is_checked")
    private Boolean checked;
    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getProfileImage() { return profileImage; }
    public Boolean getChecked() { return checked; }
    /**
     * The setter takes a primitive, so once called the flag is never null again.
     */
    public void setChecked(boolean checked) { this.checked = checked; }
}

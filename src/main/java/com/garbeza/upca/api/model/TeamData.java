/*
 * Gson model of one team with an id, a name, two logo strings, a player count and a selection
 * flag. Setters let these values be changed on the parsed object.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TeamData implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("logo_image")
    private String logoImage;
    @SerializedName("players_count")
    private Integer playersCount;
    /**
     * A primitive boolean, so a missing "is_selected" reads as false.
     */
    @SerializedName("is_selected")
    private boolean selected;
    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    public String getLogoImage() { return logoImage; }
    public void setLogoImage(String logoImage) { this.logoImage = logoImage; }
    public Integer getPlayersCount() { return playersCount; }
    public void setPlayersCount(Integer playersCount) { this.playersCount = playersCount; }
    /**
     * Autoboxes the primitive field, so despite the Boolean return type this never yields null.
     */
    public Boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

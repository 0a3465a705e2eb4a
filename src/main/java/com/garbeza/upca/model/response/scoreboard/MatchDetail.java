/*
 * Holds one entry of a scoreboard break list: an id, its name and an is_selected flag that callers
 * can change locally through the only setter.
 */
package com.garbeza.upca.model.response.scoreboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchDetail implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("break_name")
    private String breakName;
    /**
     * is_selected is an Integer, not a Boolean, so callers compare its number, and it is null if
     * the key is missing.
     */
    @SerializedName("is_selected")
    private Integer selected;
    public Integer getId() { return id; }
    public String getBreakName() { return breakName; }
    public Integer getSelected() { return selected; }
    public void setSelected(Integer selected) { this.selected = selected; }
}

/*
 * Read-only Gson model for one listed item: id, name, image, start and end dates, location,
 * category, match type and status. Dates stay as unparsed strings. The numeric fields are boxed
 * Integers that are null when their keys are missing, so unboxing them needs a null check first.
 */
package com.garbeza.upca.data.model.tournament;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InterestItem implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("location")
    private String location;
    @SerializedName("category")
    private String category;
    @SerializedName("match_type")
    private Integer matchType;
    @SerializedName("status")
    private Integer status;
    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public String getLocation() { return location; }
    public String getCategory() { return category; }
    public Integer getMatchType() { return matchType; }
    public Integer getStatus() { return status; }
}

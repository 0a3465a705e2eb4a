/*
 * Gson fills the id and name from JSON keys with the same names. The class has no setters and is
 * Serializable.
 */
package com.garbeza.upca.social.feed.pages.response.data.type;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PageType implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    public Integer getId() { return id; }
    public String getName() { return name; }
}

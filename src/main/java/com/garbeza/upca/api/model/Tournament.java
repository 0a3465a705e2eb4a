/*
 * Gson model that mixes a tournament's id and name with the status and message fields of a
 * response envelope, so one object carries both. setId lets the id be replaced after parsing.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Tournament implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
}

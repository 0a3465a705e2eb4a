/*
 * Gson-mapped reply whose sections key becomes a list of InterestSection groups, each pairing a
 * type string with its InterestItem tournaments, alongside a numeric status and a message.
 */
package com.garbeza.upca.model.response.tournament;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MyTournamentsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("sections")
    private List<InterestSection> sections;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<InterestSection> getSections() { return sections; }
}

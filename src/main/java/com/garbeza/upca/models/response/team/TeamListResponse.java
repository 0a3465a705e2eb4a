/*
 * Gson model of a team list answer, with Team rows and a FilterOption label-value pair kept beside
 * them. Both nested types return their display text from toString and turn a null into an empty
 * string, so a view that draws items through toString shows a blank instead of the word null.
 */
package com.garbeza.upca.models.response.team;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TeamListResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("teams")
    private List<Team> teams;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Team> getTeams() { return teams; }

    public static class Team implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        public Integer getId() { return id; }
        /**
         * The setters let a Team be built or changed in code as well as parsed.
         */
        public void setId(Integer id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        @Override public String toString() { return name == null ? "" : name; }
    }

    public static class FilterOption implements Serializable {
        @SerializedName("label")
        private String label;
        @SerializedName("value")
        private String value;
        public String getLabel() { return label; }
        public String getValue() { return value; }
        /**
         * The empty constructor leaves both fields null until Gson or the caller fills them.
         */
        public FilterOption() { }
        public FilterOption(String label, String value) { this.label = label; this.value = value; }
        @Override public String toString() { return label == null ? "" : label; }
    }
}

/*
 * Gson model of a points table: status, message and a flat list of rows, each tagged with its
 * group_name. The list is not split by group, so showing groups means reading that field from each
 * row.
 */
package com.garbeza.upca.objects.autoComplete.PointTable;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PointTable implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<PointTableRow> data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<PointTableRow> getData() { return data; }

    public static class PointTableRow implements Serializable {
        @SerializedName("group_name")
        public String group_name;
        @SerializedName("team_name")
        public String teamName;
        /**
         * Every count, the points and the net run rate arrive as strings, exactly as sent; sorting
         * or summing them needs parsing first. The fields are public, and only two have getters.
         */
        @SerializedName("matches")
        public String matches;
        @SerializedName("remarks")
        public String remarks;
        @SerializedName("won")
        public String won;
        @SerializedName("lost")
        public String lost;
        @SerializedName("tied")
        public String tied;
        @SerializedName("no_result")
        public String noResult;
        @SerializedName("points")
        public String points;
        @SerializedName("net_run_rate")
        public String netRunRate;
        public String getGroup_name() { return group_name; }
        public String getMatches() { return matches; }
    }
}

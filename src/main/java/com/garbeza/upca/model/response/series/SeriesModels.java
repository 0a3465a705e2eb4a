/*
 * Reads a series reply: status and message wrap an entities object that holds one SeriesDetail and
 * a list of named match groups under the key "teams". The match and team types declare no fields,
 * so whatever the JSON sends inside each match is dropped when parsed.
 */
package com.garbeza.upca.model.response.series;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SeriesModels implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("entities")
    private SeriesEntities entities;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public SeriesEntities getEntities() { return entities; }

    /**
     * Container for the series detail and its grouped matches.
     */
    public static class SeriesEntities implements Serializable {
        @SerializedName("detail")
        private SeriesDetail detail;
        /**
         * Despite the key "teams", each element is a TournamentInformation holding a name and a
         * list of matches.
         */
        @SerializedName("teams")
        private List<TournamentInformation> teams;
        public SeriesDetail getDetail() { return detail; }
        public List<TournamentInformation> getTeams() { return teams; }

        /**
         * All detail fields, including id, the dates, point_table and interested, are strings, so
         * any date or number use needs parsing by the caller.
         */
        public static class SeriesDetail implements Serializable {
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("banner")
            private String banner;
            @SerializedName("logo")
            private String logo;
            @SerializedName("start_date")
            private String startDate;
            @SerializedName("end_date")
            private String endDate;
            @SerializedName("point_table")
            private String pointTable;
            @SerializedName("interested")
            private String interested;
            public String getId() { return id; }
            public String getName() { return name; }
            public String getBanner() { return banner; }
            public String getLogo() { return logo; }
            public String getStartDate() { return startDate; }
            public String getEndDate() { return endDate; }
            public String getPointTable() { return pointTable; }
            public String getInterested() { return interested; }
        }

        public static class TournamentInformation implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("matches")
            private List<TournamentMatch> matches;
            public String getName() { return name; }
            public List<TournamentMatch> getMatches() { return matches; }

            /**
             * With no fields declared, Gson builds an empty object for each match and ignores
             * every key inside it, so a matches list carries only how many entries there were.
             */
            public static class TournamentMatch implements Serializable {
            }

            /**
             * Also declares no fields and is not used by any field in this class.
             */
            public static class TournamentTeam implements Serializable {
            }
        }
    }
}

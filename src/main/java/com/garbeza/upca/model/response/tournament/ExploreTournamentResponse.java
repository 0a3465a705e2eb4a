/*
 * Gson-mapped reply for a tournament listing: the status and message wrap a TournamentData object,
 * which holds one page of TournamentItem entries plus the next_page_url string. Callers go from
 * the response to getData and then getTournaments, and each level is null when its key is missing,
 * so every step needs a null check.
 */
package com.garbeza.upca.model.response.tournament;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ExploreTournamentResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private TournamentData data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public TournamentData getData() { return data; }

    public static class TournamentData implements Serializable {
        @SerializedName("tournaments")
        private List<TournamentItem> tournaments;
        /**
         * Kept as the raw next_page_url string and never parsed; a missing key leaves it null.
         */
        @SerializedName("next_page_url")
        private String next;
        public List<TournamentItem> getTournaments() { return tournaments; }
        public String getNext() { return next; }

        public static class TournamentItem implements Serializable {
            /**
             * Both dates stay as the server's strings; nothing here parses or checks their format.
             */
            @SerializedName("end_date")
            private String endDate;
            @SerializedName("start_date")
            private String startDate;
            @SerializedName("image")
            private String image;
            @SerializedName("name")
            private String name;
            @SerializedName("id")
            private Integer id;
            public String getEndDate() { return endDate; }
            public String getStartDate() { return startDate; }
            public String getImage() { return image; }
            public String getName() { return name; }
            public Integer getId() { return id; }
        }
    }
}

/*
 * Gson-mapped tournament listing reply with a different shape from ExploreTournamentResponse:
 * status is a String, the list sits under result.tournament_list, the page link under next_page,
 * and a separate load_more Boolean sits at the top level. Each TournamentItem carries id, image,
 * username, description and start and end dates as strings.
 */
package com.garbeza.upca.models.api.tournament;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TournamentResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Public and without a getter, so it is read straight off the response; as a Boolean it is
     * null when load_more is absent.
     */
    @SerializedName("load_more")
    public Boolean loadMore;
    @SerializedName("result")
    private TournamentResult result;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public TournamentResult getResult() { return result; }

    public static class TournamentResult implements Serializable {
        @SerializedName("tournament_list")
        private List<TournamentItem> tournamentList;
        @SerializedName("next_page")
        private String nextPage;
        public List<TournamentItem> getTournamentList() { return tournamentList; }
        public String getNextPage() { return nextPage; }

        public static class TournamentItem implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("image")
            private String image;
            @SerializedName("username")
            private String username;
            @SerializedName("description")
            private String description;
            /**
             * Dates are kept exactly as sent; nothing here parses or compares them.
             */
            @SerializedName("start_date")
            private String startDate;
            @SerializedName("end_date")
            private String endDate;
            public Integer getId() { return id; }
            public String getImage() { return image; }
            public String getUsername() { return username; }
            public String getDescription() { return description; }
            public String getStartDate() { return startDate; }
            public String getEndDate() { return endDate; }
        }
    }
}

package com.garbeza.upca.models.responses.tournament;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TournamentResponse implements Serializable {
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
        @SerializedName("data")
        private List<TournamentItem> data;
        @SerializedName("next_page_url")
        private String nextPageUrl;
        public List<TournamentItem> getData() { return data; }
        public String getNextPageUrl() { return nextPageUrl; }

        public static class TournamentItem implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("tournament_name")
            private String tournamentName;
            @SerializedName("cover_image")
            private String coverImage;
            @SerializedName("start_date")
            private String startDate;
            @SerializedName("end_date")
            private String endDate;
            @SerializedName("user_type")
            private String userType;
            @SerializedName("followers_count")
            private Integer followersCount;
            @SerializedName("is_interested")
            private Boolean interested;
            @SerializedName("is_editable")
            private Boolean editable;
            public Integer getId() { return id; }
            public String getTournamentName() { return tournamentName; }
            public String getCoverImage() { return coverImage; }
            public String getStartDate() { return startDate; }
            public String getEndDate() { return endDate; }
            public String getUser_type() { return userType; }
            public Integer getFollowersCount() { return followersCount; }
            public boolean isInterested() { return interested != null && interested; }
            public boolean isEditable() { return editable != null && editable; }
        }
    }
}

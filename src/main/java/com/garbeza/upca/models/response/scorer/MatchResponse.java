/*
 * Gson model of a paged match list: a result code and message wrap MatchData, whose matches list
 * holds one MatchDatum per match and whose next_page_url gives the following page. Gson fills each
 * private field from the JSON key in its SerializedName, so a Java field can be renamed freely but
 * the annotation string must keep matching the server's key. A key missing from the JSON leaves
 * its field null, the lists included, and nothing here changes a field after parsing.
 */
package com.garbeza.upca.models.response.scorer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MatchResponse implements Serializable {
    @SerializedName("result")
    private Integer result;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private MatchData data;
    public Integer getResult() { return result; }
    public String getMessage() { return message; }
    public MatchData getData() { return data; }

    public static class MatchData implements Serializable {
        @SerializedName("matches")
        private List<MatchDatum> matches;
        @SerializedName("next_page_url")
        private String nextPage;
        public List<MatchDatum> getMatches() { return matches; }
        public String getNextPage() { return nextPage; }

        public static class MatchDatum implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("status")
            private Integer status;
            @SerializedName("type")
            private String type;
            @SerializedName("venue")
            private String venue;
            @SerializedName("created_at")
            private String createdAt;
            @SerializedName("team_a_name")
            private String teamAName;
            /**
             * Scores are kept as the text the server sent; comparing or adding them needs parsing
             * first.
             */
            @SerializedName("team_a_score")
            private String teamAScore;
            @SerializedName("team_b_name")
            private String teamBName;
            @SerializedName("team_b_score")
            private String teamBScore;
            public Integer getId() { return id; }
            public String getName() { return name; }
            public Integer getStatus() { return status; }
            public String getType() { return type; }
            public String getVenue() { return venue; }
            public String getCreatedAt() { return createdAt; }
            public String getTeamAName() { return teamAName; }
            public String getTeamAScore() { return teamAScore; }
            public String getTeamBName() { return teamBName; }
            public String getTeamBScore() { return teamBScore; }
        }
    }
}

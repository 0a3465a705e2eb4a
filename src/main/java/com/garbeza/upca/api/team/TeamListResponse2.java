/*
 * Gson target for a grouped team list. The "data" array is parsed into Group entries, each with
 * ids, a group name, a selection flag and two Member lists read from "members" and "teams". Member
 * holds a name, a logo URL and a player count.
 */
package com.garbeza.upca.api.team;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TeamListResponse2 implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * Named teams, but filled from the "data" key and returned by getData.
     */
    @SerializedName("data")
    private List<Group> teams;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Group> getData() { return teams; }

    public static class Group implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("tournament_id")
        private Integer tournamentId;
        @SerializedName("group_name")
        private String groupName;
        @SerializedName("team_id")
        private Integer teamId;
        @SerializedName("members")
        private List<Member> members;
        /**
         * A separate list from members: both use the Member type, are parsed independently, and
         * are each null when their key is missing.
         */
        @SerializedName("teams")
        private List<Member> teams;
        /**
         * A primitive, so a missing "is_selected" parses as false; setSelected changes it on the
         * parsed object.
         */
        @SerializedName("is_selected")
        private boolean selected;
        public Integer getId() { return id; }
        public Integer getTournamentId() { return tournamentId; }
        public String getGroupName() { return groupName; }
        public Integer getTeamId() { return teamId; }
        public List<Member> getMembers() { return members; }
        public List<Member> getTeams() { return teams; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }

    public static class Member implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("logo_url")
        private String logoUrl;
        @SerializedName("players_count")
        private Integer playerCount;
        public String getName() { return name; }
        public String getLogoUrl() { return logoUrl; }
        public Integer getPlayerCount() { return playerCount; }
    }
}

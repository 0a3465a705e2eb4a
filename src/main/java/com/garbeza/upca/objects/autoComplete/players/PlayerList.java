/*
 * Gson model of a player list: a status code and message with data parsed into Player rows. Each
 * Player holds a person's id and details, a separate team_player_id, and a pivot naming the player
 * and team it links, plus two flags: is_playing from the server and a selected flag the screen can
 * change.
 */
package com.garbeza.upca.objects.autoComplete.players;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PlayerList implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Player> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Player> getData() { return data; }

    public static class Player implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("team_player_id")
        private Integer teamPlayerId;
        @SerializedName("name")
        private String name;
        @SerializedName("last_name")
        private String lastName;
        @SerializedName("email")
        private String email;
        @SerializedName("phone")
        private String phone;
        @SerializedName("role")
        private String role;
        @SerializedName("profile_image")
        private String profileImage;
        @SerializedName("pivot")
        private Pivot pivot;
        /**
         * Boxed so a missing is_playing stays null; isPlaying() reads null as false.
         */
        @SerializedName("is_playing")
        private Boolean playing;
        /**
         * Primitive, so it is false unless is_selected says otherwise; setSelected changes it
         * after parsing, and the change lives only in this object.
         */
        @SerializedName("is_selected")
        private boolean selected;
        public Integer getId() { return id; }
        public Integer getTeamPlayerId() { return teamPlayerId; }
        public String getName() { return name; }
        public String getLastName() { return lastName; }
        public String getEmail() { return email; }
        public String getPhone() { return phone; }
        public String getRole() { return role; }
        public String getProfileImage() { return profileImage; }
        public Pivot getPivot() { return pivot; }
        public boolean isPlaying() { return playing != null && playing; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }

        /**
         * Ties the row to a team through player_id and team_id, both null when absent.
         */
        public static class Pivot implements Serializable {
            @SerializedName("player_id")
            private Integer playerId;
            @SerializedName("team_id")
            private Integer teamId;
            public Integer getPlayerId() { return playerId; }
            public Integer getTeamId() { return teamId; }
        }
    }
}

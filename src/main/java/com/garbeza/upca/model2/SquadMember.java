/*
 * Room entity recording one player in a team's squad for a match and tournament, with captain,
 * vice-captain and keeper markers, role, retirement text and a player type, also shaped for Gson
 * through @SerializedName. SquadPlayer has the same fields but no Room annotations.
 */
package com.garbeza.upca.model2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class SquadMember {
    /**
     * id is generated by SQLite when an insert leaves it at 0; playerId and playerUserId are
     * separate values the caller sets.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The keeper appears twice, as the boolean isWicketKeeper and the nullable Integer is_keeper;
     * their setters are independent, so the two can disagree.
     */
    private boolean isCaptain;
    private boolean isViceCaptain;
    private boolean isWicketKeeper;
    private Integer is_keeper;
    private int matchId;
    private int playerId;
    private String playerName;
    private String playerRole;
    private int playerUserId;
    /**
     * The annotation fixes the JSON key as retired_string, so renaming the Java field would not
     * change the key Gson reads or writes.
     */
    @SerializedName("retired_string")
    private String retired_string;
    private int teamId;
    private int tournamentId;
    /**
     * When Gson builds an instance through the no-argument constructor, a JSON object without
     * player_type leaves this at its initial 0.
     */
    @SerializedName("player_type")
    private int player_type = 0;
    public void setIsKeeper(Integer num) {
        this.is_keeper = num;
    }

    public Integer getIsKeeper() {
        return this.is_keeper;
    }

    public void setRetiredString(String str) {
        this.retired_string = str;
    }

    public int getPlayerId() {
        return this.playerId;
    }

    public void setPlayerType(int i) {
        this.player_type = i;
    }

    public void setTeamId(int i) {
        this.teamId = i;
    }

    public void setTournamentId(int i) {
        this.tournamentId = i;
    }

    public int getPlayerType() {
        return this.player_type;
    }

    public String getRetiredString() {
        return this.retired_string;
    }

    public int getTeamId() {
        return this.teamId;
    }

    public int getTournamentId() {
        return this.tournamentId;
    }

    public boolean isCaptain() {
        return this.isCaptain;
    }

    public boolean isViceCaptain() {
        return this.isViceCaptain;
    }

    public boolean isWicketKeeper() {
        return this.isWicketKeeper;
    }

    public int getId() {
        return this.id;
    }

    public void setMatchId(int i) {
        this.matchId = i;
    }

    public int getMatchId() {
        return this.matchId;
    }

    public void setPlayerUserId(int i) {
        this.playerUserId = i;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public String getPlayerRole() {
        return this.playerRole;
    }

    public int getPlayerUserId() {
        return this.playerUserId;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setPlayerRole(String str) {
        this.playerRole = str;
    }

    public void setPlayerId(int i) {
        this.playerId = i;
    }

    public void setPlayerName(String str) {
        this.playerName = str;
    }

    public void setViceCaptain(boolean z) {
        this.isViceCaptain = z;
    }

    public void setWicketKeeper(boolean z) {
        this.isWicketKeeper = z;
    }

    public void setCaptain(boolean z) {
        this.isCaptain = z;
    }
}

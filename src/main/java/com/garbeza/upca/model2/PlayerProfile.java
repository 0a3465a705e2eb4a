/*
 * Room entity storing one player's profile within a match: name, role, avatar, an active value and
 * the user, player and team ids it belongs to, plus a type string; accessors only store and
 * return.
 */
package com.garbeza.upca.model2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PlayerProfile {
    private String avatar;
    /**
     * id is generated by SQLite when an insert leaves it at 0; it is separate from userId and
     * playerId, which the caller supplies.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * is_active is an int read and written through getActive and setActive, and any int is
     * accepted.
     */
    private int is_active;
    private int matchId;
    private String name;
    private String role;
    private int userId;
    private int playerId;
    private int teamId;
    /**
     * type and role are both free-form Strings, null until set.
     */
    private String type;

    public void setId(int i) {
        this.id = i;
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

    public String getName() {
        return this.name;
    }

    public String getRole() {
        return this.role;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setActive(int i) {
        this.is_active = i;
    }

    public void setRole(String str) {
        this.role = str;
    }

    public void setUserId(int i) {
        this.userId = i;
    }

    public void setAvatar(String str) {
        this.avatar = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public int getActive() {
        return this.is_active;
    }

    public int getPlayerId() {
        return this.playerId;
    }

    public void setPlayerId(int value) {
        this.playerId = value;
    }

    public int getTeamId() {
        return this.teamId;
    }

    public void setTeamId(int value) {
        this.teamId = value;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String value) {
        this.type = value;
    }
}

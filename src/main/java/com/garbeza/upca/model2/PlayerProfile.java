package com.garbeza.upca.model2;

/**
 * Plain holder: ints default to 0 and Strings to null until set.
 */
public class PlayerProfile {
    private String avatar;
    private int id;
    /**
     * is_active is an int, not a boolean, and is read and written only through getActive and
     * setActive.
     */
    private int is_active;
    private int matchId;
    private String name;
    private String role;
    private int userId;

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
}

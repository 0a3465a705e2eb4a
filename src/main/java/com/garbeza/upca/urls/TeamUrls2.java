/*
 * singleTeamUrl forwards to TeamUrls; the rest build their addresses here. Players and roles take
 * the team id or member type as a query parameter, while the add, delete and staff role addresses
 * are fixed.
 */
package com.garbeza.upca.urls;

/**
 * A team's players and staff roles, and one team by id.
 */
public class TeamUrls2 {

    public static String singleTeamUrl(int teamId) {
        return TeamUrls.teamByIdUrl(teamId);
    }

    public static String playersUrl(int teamId) {
        return "https://www.scoreboard.example/api/v1/players?team_id=" + teamId;
    }

    public static String addPlayerTagUrl() {
        return "https://www.scoreboard.example/api/v1/add_player";
    }

    public static String deletePlayerTagUrl() {
        return "https://www.scoreboard.example/api/v1/delete_player";
    }

    /** The roles a team member of this type can hold, e.g. "staff". */
    public static String urlFor(String type) {
        // The type is appended as given; for example, staff gives type=staff.
        return "https://www.scoreboard.example/api/v1/roles?type=" + type;
    }

    public static String staffRoleUrl() {
        return "https://www.scoreboard.example/api/v1/staff_role";
    }
}

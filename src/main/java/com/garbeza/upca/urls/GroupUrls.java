/*
 * Builds the groups endpoint, either filtered by one tournament id through a query parameter or
 * with no filter.
 */
package com.garbeza.upca.urls;

public class GroupUrls {

    public static String tournamentGroupsUrl(int tournamentId){
        return "https://www.cricket-app.example/api/v1/groups?tournament_id=" + tournamentId;
    }

    public static String groupsUrl(){
        return "https://www.cricket-app.example/api/v1/groups";
    }
}

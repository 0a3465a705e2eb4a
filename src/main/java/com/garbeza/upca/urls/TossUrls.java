/*
 * Returns two constant toss endpoint addresses, chooseto and chooseteam; neither takes parameters.
 */
package com.garbeza.upca.urls;

public class TossUrls {

    public static String tossChooseToUrl() {
        return "https://www.scoreboard.example/api/v1/toss/chooseto";
    }

    public static String tossChooseTeamUrl() {
        return "https://www.scoreboard.example/api/v1/toss/chooseteam";
    }
}

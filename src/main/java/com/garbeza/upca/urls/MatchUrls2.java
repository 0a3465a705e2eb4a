/*
 * Returns the single constant match endpoint address; it takes no arguments, so the result never
 * varies.
 */
package com.garbeza.upca.urls;

public class MatchUrls2 {

    public static String matchUrl() {
        return "https://www.scoreboard.example/api/v1/match";
    }
}

/*
 * The tournament id is the only query parameter; for example, 4 gives tournament_id=4.
 */
package com.garbeza.upca.urls;

public class PointTableUrl {

    public static String getPointTableUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/point_table?tournament_id=" + tournamentId;
    }
}

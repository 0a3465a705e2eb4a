package com.garbeza.upca.urls;

public class OfflineMatchUrls {

    public static String offlineMatchDetailsUrl(int matchId) {
        // matchId becomes a path segment. For example 42 gives ".../offline/match/42/details".
        return "https://www.scoreboard.example/api/v1/offline/match/" + matchId + "/details";
    }
}

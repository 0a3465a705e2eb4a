/*
 * Wraps the single LiveMatch that Gson reads from a reply's match key.
 */
package com.garbeza.upca.livescore.model;

import com.google.gson.annotations.SerializedName;

public class MatchResponse {
    @SerializedName("match")
    private LiveMatch match;
    public LiveMatch getMatch() {
        return match;
    }
}

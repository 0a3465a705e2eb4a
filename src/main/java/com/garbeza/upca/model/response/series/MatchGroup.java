/*
 * Pairs a group name with a list of tournament matches, in the same shape as
 * TournamentInformation, and can be built by Gson or by hand.
 */
package com.garbeza.upca.model.response.series;

import com.garbeza.upca.model.response.series.SeriesModels.SeriesEntities.TournamentInformation.TournamentMatch;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MatchGroup implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("matches")
    private List<TournamentMatch> matches;
    public String getName() { return name; }
    public List<TournamentMatch> getMatches() { return matches; }
    /**
     * A no-argument constructor for building an empty group.
     */
    public MatchGroup() { }
    /**
     * Stores the given list reference as is, so later changes to that list show up through
     * getMatches().
     */
    public MatchGroup(String name, List<TournamentMatch> matches) { this.name = name; this.matches = matches; }
}

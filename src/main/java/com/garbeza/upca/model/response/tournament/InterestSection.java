/*
 * Gson-mapped group of InterestItem tournaments under a type string; MyTournamentsResponse holds a
 * list of these, and either field stays null when its key is absent from the JSON.
 */
package com.garbeza.upca.model.response.tournament;

import com.garbeza.upca.data.model.tournament.InterestItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class InterestSection implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("tournaments")
    private List<InterestItem> tournaments;
    public String getType() { return type; }
    public List<InterestItem> getTournaments() { return tournaments; }
}

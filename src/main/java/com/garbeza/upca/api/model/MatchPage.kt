/*
 * Gson binding for one page of a match listing: its matches, the tournament name and a has_more
 * flag.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MatchPage : Serializable {
    @SerializedName("has_more")
    @Expose
    val hasMore: Boolean? = null

    /**
     * Private with no accessor, so hasMore is the only paging value callers can read.
     */
    @SerializedName("next_page_url")
    @Expose
    private val nextPageUrl: String? = null

    @SerializedName("matches")
    @Expose
    val matches: List<Match>? = null

    @SerializedName("tournament_name")
    @Expose
    val tournamentName: String? = null
}

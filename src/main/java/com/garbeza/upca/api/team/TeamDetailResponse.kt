/*
 * Gson wrapper for a single team's details: status, message and the nested TeamInfo under data.
 * Only TeamInfo is Serializable. Most of its fields are var, while timestamps, description, slug
 * and match statistics are private with no accessor.
 */
package com.garbeza.upca.api.team

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TeamDetailResponse {
    @SerializedName("status")
    @Expose
    val status: Int? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    @SerializedName("data")
    @Expose
    val data: TeamInfo? = null

    /**
     * Nested, not inner, so it holds no reference to the outer response and can be serialized on
     * its own.
     */
    class TeamInfo : Serializable {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        /**
         * Bound to the camelCase key pageId, unlike the snake_case keys around it.
         */
        @SerializedName("pageId")
        @Expose
        var pageId: String? = null

        @SerializedName("short_name")
        @Expose
        var shortName: String? = null

        @SerializedName("logo_image")
        @Expose
        var logoImage: String? = null

        @SerializedName("logo")
        @Expose
        var logo: String? = null

        @SerializedName("created_at")
        @Expose
        private val createdAt: String? = null

        @SerializedName("updated_at")
        @Expose
        private val updatedAt: String? = null

        @SerializedName("description")
        @Expose
        private val description: String? = null

        @SerializedName("slug")
        @Expose
        private val slug: String? = null

        @SerializedName("is_admin")
        @Expose
        var isAdmin: Int? = null

        /**
         * Takes a non-null Int, so it cannot clear the flag; the property's own setter, seen as
         * setAdmin from Java, still accepts null.
         */
        fun setIsAdmin(isAdmin: Int) {
            this.isAdmin = isAdmin
        }

        /**
         * The tournament key lands in a String, so a JSON number there is read as text, with 12
         * becoming "12", and a JSON object fails parsing.
         */
        @SerializedName("tournament")
        @Expose
        var tournamentId: String? = null

        @SerializedName("user_id")
        @Expose
        var userId: Int? = null

        @SerializedName("player_count")
        @Expose
        var playerCount: Int? = null

        @SerializedName("matches")
        @Expose
        private val matches: Int? = null

        @SerializedName("matches_win")
        @Expose
        private val matchesWin: Int? = null

        @SerializedName("win_percentage")
        @Expose
        private val winPercentage: Float? = null
    }
}

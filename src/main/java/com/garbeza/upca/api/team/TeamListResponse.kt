/*
 * Gson wrapper for a paged team list: status, message, and a Data page holding TeamsItem rows with
 * paging metadata. The annotated fields carry @SerializedName but none carries @Expose, so they
 * bind only under a Gson instance that does not exclude fields lacking @Expose. Data and TeamsItem
 * are nested, not inner, and are Serializable on their own while the outer response is not. Within
 * the nested classes only the list, the next page URL and some team fields are public.
 */
package com.garbeza.upca.api.team

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TeamListResponse {
    @SerializedName("status")
    val status: Int? = null

    @SerializedName("message")
    val message: String? = null

    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {
        @SerializedName("current_page")
        private val current_page: Int? = null

        @SerializedName("data")
        val data: List<TeamsItem>? = null

        @SerializedName("from")
        private val from: Int? = null

        @SerializedName("last_page")
        private val last_page: Int? = null

        /**
         * Public alongside data; the other page counters are private with no accessor.
         */
        @SerializedName("next_page_url")
        val nextPageUrl: String? = null

        @SerializedName("path")
        private val path: String? = null

        @SerializedName("per_page")
        private val per_page: Int? = null

        @SerializedName("prev_page_url")
        private val prev_page_url: String? = null

        @SerializedName("to")
        private val to: Int? = null

        @SerializedName("total")
        private val total: Int? = null

        class TeamsItem : Serializable {
            @SerializedName("country")
            private val country: String? = null

            /**
             * Typed Any?, so JSON null or a missing key leaves null, and a timestamp string
             * arrives as a String.
             */
            @SerializedName("deleted_at")
            private val deletedAt: Any? = null

            @SerializedName("description")
            private val description: String? = null

            @SerializedName("flag")
            private val flag: String? = null

            @SerializedName("id")
            var id: Int? = null

            /**
             * Held as text, so a numeric team_id such as 7 becomes "7"; the numeric id above comes
             * from a separate key.
             */
            @SerializedName("team_id")
            private val team_id: String? = null

            /**
             * An integer flag, matching TeamSlot and TeamInfo, so a JSON true or false here fails
             * parsing.
             */
            @SerializedName("is_admin")
            var isAdmin: Int? = null

            @SerializedName("logo")
            private val logo: String? = null

            @SerializedName("logo_image")
            var logoImage: String? = null

            @SerializedName("matches")
            private val matches: Int? = null

            @SerializedName("matches_win")
            private val matchesWin: Int? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("players_count")
            var playersCount: Int? = null

            @SerializedName("short_name")
            var shortName: String? = null

            @SerializedName("slug")
            private val slug: String? = null

            @SerializedName("user_id")
            var userId: Int? = null

            @SerializedName("win_percentage")
            private val winPercentage: Double? = null

            @SerializedName("created_at")
            private val createdAt: String? = null

            @SerializedName("updated_at")
            private val updatedAt: String? = null

            private var isSelected = false
            private var isClickDisable = false
        }
    }
}

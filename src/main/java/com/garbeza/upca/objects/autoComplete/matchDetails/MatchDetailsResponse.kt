/*
 * Models the JSON reply for a match's details as nested Gson types: an envelope of status, message
 * and data, where data holds a match type and both teams. A missing key leaves its field null.
 */
package com.garbeza.upca.objects.autoComplete.matchDetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MatchDetailsResponse {
    @SerializedName("status")
    private val status: Int? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("data")
    private val data: MatchData? = null

    /**
     * Serializable, unlike the envelope, so it can be serialized on its own; that relies on every
     * nested type it holds being Serializable too.
     */
    internal class MatchData : Serializable {
        @SerializedName("matchType")
        private val matchType: MatchType? = null

        @SerializedName("teams")
        private val teams: MatchTeams? = null

        internal class MatchType : Serializable {
            @SerializedName("type")
            private val type: Int? = null
            @SerializedName("tournament_url")
            private val tournament_url: String? = null
            @SerializedName("full_logo")
            private val full_logo: String? = null
        }

        internal class MatchTeams : Serializable {
            @SerializedName("teamA")
            private val teamA: TeamA? = null

            @SerializedName("teamB")
            private val teamB: TeamB? = null

            internal class TeamA : Serializable {
                @SerializedName("teamName")
                private val name: String? = null

                @SerializedName("teamId")
                private val id: Int? = null

                @SerializedName("teamLogo")
                private val logo: String? = null

                /**
                 * Typed Any, so Gson leaves each player in a generic form, a map for a JSON
                 * object.
                 */
                @SerializedName("players")
                private val players: List<Any>? = null
            }

            /**
             * Has no players field, so a players array sent under teamB is dropped when parsing.
             */
            internal class TeamB : Serializable {

                @SerializedName("teamName")
                private val name: String? = null

                @SerializedName("teamId")
                private val id: Int? = null

                @SerializedName("teamLogo")
                private val logo: String? = null
            }
        }
    }
}

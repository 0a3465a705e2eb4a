/*
 * Gson binding for the tournament detail object carried in TournamentResponse.data. Every field is
 * private with no accessor except subTournamentName, so that is the only value Kotlin callers can
 * read, and the rest are filled only by Gson's reflective binding. Each field's type must match
 * its JSON value: Int fields take whole numbers, String fields take text, and Any? fields take any
 * value.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tournament detail data model.
 * Contains tournament information including dates, venues, teams, etc.
 */
class TournamentInfo : Serializable {
    @SerializedName("id")
    @Expose
    private val id: Int? = null

    @SerializedName("name")
    @Expose
    private val name: String? = null

    @SerializedName("logo")
    @Expose
    private val logo: String? = null

    @SerializedName("full_logo")
    @Expose
    private val fullLogo: String? = null

    /**
     * Dates stay as raw strings, and no parsing or format check happens here.
     */
    @SerializedName("start_date")
    @Expose
    private val startDate: String? = null

    @SerializedName("end_date")
    @Expose
    private val endDate: String? = null

    @SerializedName("no_of_teams")
    @Expose
    private val noOfTeams: Int? = null

    @SerializedName("no_of_venues")
    @Expose
    private val noOfVenues: Int? = null

    @SerializedName("no_of_officials")
    @Expose
    private val noOfOfficials: Int? = null

    @SerializedName("created_at")
    @Expose
    private val createdAt: String? = null

    @SerializedName("updated_at")
    @Expose
    private val updatedAt: String? = null

    @SerializedName("user_id")
    @Expose
    private val userId: Int? = null

    /**
     * Int fields reject fractional JSON numbers: overs of 20 parses, but 2.5 makes the whole
     * fromJson call fail.
     */
    @SerializedName("overs")
    @Expose
    private val overs: Int? = null

    @SerializedName("over_limit")
    @Expose
    private val overLimit: Int? = null

    @SerializedName("players_count")
    @Expose
    private val playersCount: Int? = null

    @SerializedName("tournament_url")
    @Expose
    private val tournamentUrl: String? = null

    @SerializedName("parent_id")
    @Expose
    private val parentId: Int? = null

    @SerializedName("sub_tournament_name")
    @Expose
    val subTournamentName: String? = null

    @SerializedName("type")
    @Expose
    private val type: Int? = null

    @SerializedName("days_per_match")
    @Expose
    private val daysPerMatch: Int? = null

    @SerializedName("group")
    @Expose
    private val group: Int? = null

    @SerializedName("no_of_groups")
    @Expose
    private val noOfGroups: Int? = null

    /**
     * Typed Any?, so Gson keeps a JSON object as a map, an array as a list and a number as a
     * Double, so 4 becomes 4.0.
     */
    @SerializedName("teams_in_group")
    @Expose
    private val teamsInGroup: Any? = null

    @SerializedName("no_of_qualifier")
    @Expose
    private val noOfQualifier: Int? = null

    /**
     * An integer flag, so a JSON true or false under is_qf fails parsing.
     */
    @SerializedName("is_qf")
    @Expose
    private val isQf: Int? = null

    /**
     * A single string here, while MatchSettings binds schedule_type as a list, so a JSON array
     * under this key fails parsing.
     */
    @SerializedName("schedule_type")
    @Expose
    private val scheduleType: String? = null

    @SerializedName("group_wise_teams_count")
    @Expose
    private val groupWiseTeamsCount: String? = null

    @SerializedName("status")
    @Expose
    private val status: String? = null

    /**
     * A JSON number under num_rr is read as its text, so 2 becomes "2".
     */
    @SerializedName("num_rr")
    @Expose
    private val numRr: String? = null

    @SerializedName("no_of_matches")
    @Expose
    private val noOfMatches: Any? = null

    @SerializedName("page_id")
    @Expose
    private val pageId: Any? = null

    @SerializedName("image")
    @Expose
    private val image: String? = null
}

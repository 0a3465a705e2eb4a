/*
 * Gson binding for the schedule types and the group and qualifier flags of a match setup.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Match settings model.
 */
class MatchSettings : Serializable {
    /**
     * Bound as a list, so the schedule_type key must hold a JSON array here, while TournamentInfo
     * binds the same key as a single string.
     */
    @SerializedName("schedule_type")
    @Expose
    val scheduleType: List<String>? = null

    @SerializedName("is_group")
    @Expose
    val isGroup: Boolean? = null

    @SerializedName("is_qualifier")
    @Expose
    val isQualifier: Boolean? = null
}

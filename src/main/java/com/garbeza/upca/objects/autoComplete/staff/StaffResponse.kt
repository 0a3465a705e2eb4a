/*
 * Envelope for staff calls: public status and message, plus a private team id, role and three
 * nested records, TeamStaff, StaffMember and StaffUser, each null when its key is absent.
 */
package com.garbeza.upca.objects.autoComplete.staff

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StaffResponse : Serializable {
    @SerializedName("status")
    @Expose
    val status: Int? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    @SerializedName("team_id")
    @Expose
    private val teamId: Int? = null

    @SerializedName("role")
    @Expose
    private val role: String? = null


    @SerializedName("team_staff")
    @Expose
    private val teamStaff: TeamStaff? = null

    @SerializedName("staff")
    @Expose
    private val staff: StaffMember? = null

    @SerializedName("data")
    @Expose
    private val data: StaffUser? = null
}

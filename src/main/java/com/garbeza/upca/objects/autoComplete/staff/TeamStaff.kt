/*
 * Links a team to a staff member: its own id, the team and staff ids, the role and role name, and
 * created and updated timestamps kept as strings, all private.
 */
package com.garbeza.upca.objects.autoComplete.staff

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TeamStaff : Serializable {
    @SerializedName("id")
    @Expose
    private val id: Int? = null

    @SerializedName("team_id")
    @Expose
    private val teamId: Int? = null

    @SerializedName("staff_id")
    @Expose
    private val staffId: Int? = null

    @SerializedName("role")
    @Expose
    private val role: String? = null

    @SerializedName("updated_at")
    @Expose
    private val updatedAt: String? = null

    @SerializedName("created_at")
    @Expose
    private val createdAt: String? = null

    @SerializedName("role_name")
    @Expose
    private val roleName: String? = null
}

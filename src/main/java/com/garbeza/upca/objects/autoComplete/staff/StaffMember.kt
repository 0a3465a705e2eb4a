/*
 * One staff member record with names, contact details, role in the team and timestamps; every
 * field is private and nullable, so an absent key leaves null.
 */
package com.garbeza.upca.objects.autoComplete.staff

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StaffMember : Serializable {
    @SerializedName("id")
    @Expose
    private val id: Int? = null

    @SerializedName("staff_user_id")
    @Expose
    private val staffUserId: Int? = null

    @SerializedName("fname")
    @Expose
    private val fname: String? = null

    @SerializedName("mname")
    @Expose
    private val mname: String? = null

    @SerializedName("lname")
    @Expose
    private val lname: String? = null

    /**
     * Typed Any, so Gson accepts whatever JSON type arrives here, including null, without a type
     * mismatch.
     */
    @SerializedName("nickname")
    @Expose
    private val nickname: Any? = null

    @SerializedName("email")
    @Expose
    private val email: Any? = null

    @SerializedName("phone")
    @Expose
    private val phone: String? = null

    /**
     * Parsed as Int, so a non-numeric country_code makes Gson fail the whole parse.
     */
    @SerializedName("country_code")
    @Expose
    private val countryCode: Int? = null

    @SerializedName("photo")
    @Expose
    private val photo: String? = null

    @SerializedName("is_user_active")
    @Expose
    private val isUserActive: Int? = null

    @SerializedName("staff_role_in_team")
    @Expose
    private val staffRoleInTeam: String? = null

    @SerializedName("updated_at")
    @Expose
    private val updatedAt: String? = null

    @SerializedName("created_at")
    @Expose
    private val createdAt: String? = null
}

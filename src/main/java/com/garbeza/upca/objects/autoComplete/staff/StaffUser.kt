/*
 * A user record inside a staff reply with ids, role, name, contact details and avatar, all private
 * and nullable.
 */
package com.garbeza.upca.objects.autoComplete.staff

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StaffUser : Serializable {
    @SerializedName("user_id")
    @Expose
    private val userId: Int? = null

    @SerializedName("username")
    @Expose
    private val username: String? = null

    @SerializedName("team_id")
    @Expose
    private val teamId: Int? = null

    /**
     * Read as a String while the other ids are Int; Gson's string reading also accepts a JSON
     * number here.
     */
    @SerializedName("role_id")
    @Expose
    private val roleId: String? = null

    @SerializedName("role")
    @Expose
    private val role: String? = null

    @SerializedName("name")
    @Expose
    private val name: String? = null

    @SerializedName("email")
    @Expose
    private val email: Any? = null

    @SerializedName("phone")
    @Expose
    private val phone: String? = null

    @SerializedName("country_code")
    @Expose
    private val countryCode: Int? = null

    @SerializedName("avatar")
    @Expose
    private val avatar: String? = null

}

/*
 * Gson binding for an id and name pair; each stays null when the JSON omits its key.
 */
package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ItemRef : Serializable {
    @SerializedName("id")
    @Expose
    val id: Int? = null

    @SerializedName("name")
    @Expose
    val name: String? = null
}

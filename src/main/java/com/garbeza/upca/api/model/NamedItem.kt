package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Basic nested item with id and name.
 */
class NamedItem : Serializable {
    /**
     * Same fields as ItemRef, so both parse from the same JSON.
     */
    @SerializedName("id")
    @Expose
    val id: Int? = null

    @SerializedName("name")
    @Expose
    val name: String? = null
}

package com.garbeza.upca.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Label option model.
 */
class LabelOption : Serializable {
    @SerializedName("label")
    @Expose
    val label: String? = null

    @SerializedName("type")
    @Expose
    val type: String? = null

    /**
     * Plain text only. An object or array under "data" makes Gson fail on the whole option.
     */
    @SerializedName("data")
    @Expose
    val data: String? = null
}

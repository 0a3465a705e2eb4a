/*
 * One term of a prediction: a private integer offset and its public text value.
 */
package com.garbeza.upca.objects.autoComplete.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PredictionTerm : Serializable {
    @SerializedName("offset")
    @Expose
    private val offset: Int? = null

    @SerializedName("value")
    @Expose
    val value: String? = null
}

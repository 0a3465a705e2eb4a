/*
 * Top-level autocomplete reply: a list of PlacePrediction entries plus a private status string, so
 * callers read only predictions.
 */
package com.garbeza.upca.objects.autoComplete.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlacePredictionsResponse : Serializable {


    @SerializedName("predictions")
    @Expose
    val predictions: List<PlacePrediction>? = null

    @SerializedName("status")
    @Expose
    private val status: String? = null


}

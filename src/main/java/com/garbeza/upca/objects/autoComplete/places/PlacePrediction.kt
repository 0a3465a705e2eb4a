/*
 * Maps one entry of the predictions array in a place-autocomplete reply; description, placeId and
 * terms are public for callers, and the remaining fields stay private.
 */
package com.garbeza.upca.objects.autoComplete.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlacePrediction : Serializable {
    @SerializedName("description")
    @Expose
    val description: String? = null;
    @SerializedName("id")
    @Expose
    private val id: String? = null
    @SerializedName("matched_substrings")
    @Expose
    private val matchedSubstrings: List<Any>? = null
    @SerializedName("place_id")
    @Expose
    val placeId: String? = null
    @SerializedName("reference")
    @Expose
    private val reference: String? = null
    @SerializedName("structured_formatting")
    @Expose
    private val structuredFormatting: StructuredFormatting? = null
    /**
     * Each element becomes a PredictionTerm with an offset and a text value.
     */
    @SerializedName("terms")
    @Expose
    val terms: List<PredictionTerm>? = null
    @SerializedName("types")
    @Expose
    private val types: List<String>? = null
}

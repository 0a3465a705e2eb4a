/*
 * Main and secondary text of a prediction; the matched-substring lists stay untyped (Any), so Gson
 * yields generic maps or lists for them.
 */
package com.garbeza.upca.objects.autoComplete.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StructuredFormatting : Serializable {
    @SerializedName("main_text")
    @Expose
    private val mainText: String? = null
    @SerializedName("main_text_matched_substrings")
    @Expose
    private val mainTextMatchedSubstrings: List<Any>? = null
    @SerializedName("secondary_text")
    @Expose
    private val secondaryText: String? = null
}

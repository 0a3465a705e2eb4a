/*
 * Gson binding for label, type and data strings, each kept private and read only through its
 * matching getter.
 */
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
    private val label: String? = null

    @SerializedName("type")
    @Expose
    private val type: String? = null

    @SerializedName("data")
    @Expose
    private val data: String? = null

    /**
     * Each getter returns its field as parsed, or null when the key was absent.
     */
    fun getLabel(): String? = label

    fun getType(): String? = type

    fun getData(): String? = data
}

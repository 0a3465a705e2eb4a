/*
 * Declares a Retrofit GET request on path json that sends source and input as query parameters,
 * emitting one PlacePredictionsResponse.
 */
package com.garbeza.upca.listener

import com.garbeza.upca.objects.autoComplete.places.PlacePredictionsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AutocompleteApi {
    @GET("json?key=YOUR_API_KEY")
    fun autocomplete(
        @Query("source") source: String?,
        @Query("input") input: String
    ): Single<PlacePredictionsResponse>
}

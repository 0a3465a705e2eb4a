/*
 * getClient caches one Retrofit and rebuilds it whenever serverUrl maps the base url to a
 * different address, so a changed RequestHelper.server applies on the next call.
 */
package com.garbeza.upca.listener

import com.garbeza.upca.helper.RequestHelper
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the places autocomplete service that AutocompleteApi describes.
 */
object ApiClient {
    /**
     * Ends in a slash, which Retrofit requires of a base url; serverUrl keeps the path, so the
     * redirected one does too.
     */
    private const val BASE_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/"
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun getClient(): Retrofit? {
        if (retrofit == null || retrofit!!.baseUrl().toString() != RequestHelper.serverUrl(BASE_URL)) {
            retrofit = Retrofit.Builder()
                .baseUrl(RequestHelper.serverUrl(BASE_URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build()
        }
        return retrofit
    }
}

/*
 * Declares a Retrofit API for paged popular video posts, and a companion that builds it. The
 * companion holds one OkHttpClient, created when the companion is first used, whose interceptor
 * adds headers to every call. createNetworkService plugs that client into a Retrofit instance that
 * parses with Gson and returns RxJava 2 types.
 */
package com.garbeza.upca.network

import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.data.model.video.PopularVideoResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.session.UserSession
import io.reactivex.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface NetworkService {
    /**
     * page and pageSize are sent as query parameters, and the Single emits one parsed
     * PopularVideoResponse or an error.
     */
    @GET("getPopularVideoPost")
    fun getPopularVideoPosts(@Query("page") page: Int,
                             @Query("pageSize") pageSize: Int
    ): Single<PopularVideoResponse>

    companion object ApiClientFactory {
        private val client: OkHttpClient = createOkHttpBuilder().build()

        fun createOkHttpBuilder(): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
            // Adds the session token and the JSON accept header to every request
            builder.addInterceptor(Interceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // The token is read as each request is sent, so a changed token applies to later
                // calls without rebuilding the client. header() replaces any earlier header of the
                // same name.
                requestBuilder.header("Authorization",
                    "Bearer " + UserSession.getAccessToken(AppApplication.getInstance()))
                requestBuilder.header("Accept", "application/json")
                chain.proceed(requestBuilder.build())
            })
            return builder
        }

        // Each call builds a new Retrofit instance, but all of them share the single client above.
        fun createNetworkService(): NetworkService {
            return Retrofit.Builder()
                .baseUrl(RequestHelper.serverUrl("https://api.example/api/v1/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(NetworkService::class.java)
        }
    }


}

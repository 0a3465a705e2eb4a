package com.garbeza.upca.network

import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.data.model.video.PopularVideoResponse
import com.garbeza.upca.session.UserSession
import k.c.k_2
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.w.a.a
import retrofit2.x.d_2
import retrofit2.x.p_2

/**
 * Retrofit API for popular video posts, paged by page number and page size.
 */
interface NetworkService {
    @d_2("getPopularVideoPost")
    fun getPopularVideoPosts(@p_2("page") page: Int,
                             @p_2("pageSize") pageSize: Int
    ): k_2<PopularVideoResponse>

    companion object ApiClientFactory {
        // Built once and shared by every service that createNetworkService returns.
        private val client: OkHttpClient = createOkHttpBuilder().build()

        fun createOkHttpBuilder(): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
            // Adds the session token and the JSON accept header to every request
            builder.a(Interceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // The token is read again for every request, so a new token takes effect without
                // rebuilding the client.
                requestBuilder.a("Authorization",
                    "Bearer " + UserSession.getAccessToken(AppApplication.getInstance()))
                requestBuilder.a("Accept", "application/json")
                chain.proceed(requestBuilder.build())
            })
            return builder
        }

        // Each call builds a new Retrofit instance but reuses the shared client.
        fun createNetworkService(): NetworkService {
            return Retrofit.Builder()
                .baseUrl("https://api.example/api/v1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                .addConverterFactory(a.a())
                .client(client)
                .build()
                .create(NetworkService::class.java)
        }
    }


}

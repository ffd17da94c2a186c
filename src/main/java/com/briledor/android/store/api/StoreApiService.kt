/*
 * Declares a Retrofit service whose only call fetches an updates resource by a URL resolved
 * against the store base URL, returning the Gson-parsed body as a coroutine Deferred. Each
 * createService call builds a new client and Retrofit instance.
 */
package com.briledor.android.store.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

interface StoreApiService {
    @GET
    fun updates(@Url fileName: String): Deferred<UpdatesResponse>

    companion object {
        fun createService(): StoreApiService {
            val okHttpClientBuilder = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor()
            // With level NONE the interceptor logs nothing.
            logging.level = HttpLoggingInterceptor.Level.NONE
            val okHttpClient = okHttpClientBuilder
                .addInterceptor(logging)
                .build()
            // The base URL comes from the "store.url" system property when set, and Retrofit
            // requires it to end with a slash.
            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("store.url", "https://store.example/json/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
            return retrofit.create(StoreApiService::class.java)
        }
    }
}

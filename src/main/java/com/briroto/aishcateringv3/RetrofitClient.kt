package com.briroto.aishcateringv3

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Retrofit requires the base URL to end with a slash. The system property aish.api.url, when
     * set, points the app at another server (the stand-in in stubs/ for local runs and tests);
     * image URLs are built from this same base.
     */
    val BASE_URL: String = System.getProperty("aish.api.url") ?: "https://aish-api.example/aish_api/"
    
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Built on first access, then shared by every caller. Each connect, read and write phase times
     * out after 10 seconds.
     */
    val instance: ApiService by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            // Callbacks run on the main thread, as Retrofit does by itself on a device; it doesn't
            // detect Android under Robolectric, the host here.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(ApiService::class.java)
    }
}

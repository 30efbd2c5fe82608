package com.calvetec.applocker.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the user-sync server. Its base URL comes from the system property
 * [BASE_URL_PROPERTY] (the default is the stand-in server's on this machine, see README); the
 * client is rebuilt when the property changes.
 */
object AnalysisClient {
    const val BASE_URL_PROPERTY = "user.sync.base.url"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8090/"

    private var retrofit: Retrofit? = null

    @JvmStatic
    @Synchronized
    fun getClient(): Retrofit {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)!!
        val current = retrofit
        if (current != null && current.baseUrl().toString() == baseUrl) return current
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
    }
}

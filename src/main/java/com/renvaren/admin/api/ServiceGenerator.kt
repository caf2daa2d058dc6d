/*
 * Builds a Retrofit instance whose OkHttp client adds the stored access token to every request.
 * Responses are parsed with Gson, and the RxJava2 call adapter lets interface methods return
 * Observables.
 */
package com.renvaren.admin.api

import com.renvaren.admin.util.PreferencesHelper

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun createService(baseUrl: String, pref: PreferencesHelper): Retrofit {
    return retrofitClient(baseUrl, httpClient(pref))
}

private fun httpClient(pref: PreferencesHelper): OkHttpClient {
    val builder = OkHttpClient.Builder()
    builder.addInterceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()

        // The token is read through pref on each request rather than captured when the client is
        // built. When no token is stored, the interceptor throws NullPointerException instead of
        // sending the request.
        val token: String = pref.accessToken ?: throw NullPointerException()
        builder.addHeader("Authorization", token)

        val newRequest = builder.build()
        chain.proceed(newRequest)
    }
    // Read and write timeouts are raised to 120 seconds, and the connect timeout stays at the
    // OkHttp default.
    builder.readTimeout(120, TimeUnit.SECONDS)
    builder.writeTimeout(120, TimeUnit.SECONDS)
    return builder.build()
}

private fun retrofitClient(baseUrl: String, client: OkHttpClient): Retrofit {

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

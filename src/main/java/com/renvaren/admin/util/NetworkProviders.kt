/*
 * Builds a Retrofit client that converts JSON with Gson and returns RxJava2 types. It runs over an
 * OkHttp client that pins certificates, adds an Authorization header from preferences and uses
 * 120-second read and write timeouts. createNetworkClient is the only public entry point and
 * chains the two private builders.
 */
package com.renvaren.admin.util

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

//  a base method to used where we need a new web service and bind with its url
fun createNetworkClient(baseUrl: String, pref : PreferencesHelper): Retrofit {
    return retrofitClient(baseUrl, httpClient(pref))
}

//    Add default headers with header


private fun httpClient(pref: PreferencesHelper): OkHttpClient {
    // Several pins for one host: OkHttp accepts the connection if the server's certificate chain
    // matches any one of them.
    val certificatePinner = CertificatePinner.Builder()
        .add("api.service.example", "sha256/BCc4w9qwXS6IWhBZxO4H+aemPtRwnWCASJTC/tO/qR8=")
        .add("api.service.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
        .add("api.service.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
        .add("api.service.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
        .build()

    return OkHttpClient.Builder().certificatePinner(certificatePinner).addInterceptor(object : Interceptor{
        override fun intercept(chain: Interceptor.Chain): Response {
            // The token is read from preferences on each request rather than once when the client
            // is built.
            val request =  chain.request().newBuilder().addHeader("Authorization",pref.accessToken!!).build()
            return chain.proceed(request)
        }

    })
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

}

/**
 * Retrofit requires baseUrl to end with "/", and endpoint paths are resolved against it.
 */
private fun retrofitClient(baseUrl: String, client: OkHttpClient): Retrofit {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

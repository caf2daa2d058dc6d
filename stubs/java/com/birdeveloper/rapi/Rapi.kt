/*
 * Stand-in for the Rapi request library (com.birdeveloper.rapi), which no registry here serves:
 * a request builder over OkHttp. init keeps the base URL, the headers sent with every request and
 * the timeout; post sends the params as a form, get as a query. success gets the body of a 2xx
 * answer, error the code and message of any other, failure a network failure; all on the main
 * thread.
 */
package com.birdeveloper.rapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object Rapi {

    private var baseUrl = ""
    private var headers: Map<String, String> = emptyMap()
    private var client = OkHttpClient()
    private val mainThread = Handler(Looper.getMainLooper())

    @JvmStatic
    fun init(context: Context, url: String, initHeaders: Map<String, Any?>, timeoutSeconds: Long) {
        baseUrl = url
        headers = initHeaders.filterValues { it != null }.mapValues { it.value.toString() }
        client = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun buider() = Builder()

    class Builder {
        private var url = ""
        private val params = LinkedHashMap<String, Any?>()
        private var success: ISuccess? = null
        private var error: IError? = null
        private var failure: IFailure? = null

        fun request(url: String) = apply { this.url = url }

        fun params(key: String, value: Any?) = apply { params[key] = value }

        fun success(success: ISuccess) = apply { this.success = success }

        fun error(error: IError) = apply { this.error = error }

        fun failure(failure: IFailure) = apply { this.failure = failure }

        fun build() = RestClient(
            if (url.startsWith("http")) url else baseUrl + url,
            LinkedHashMap(params), headers, client, success, error, failure
        )
    }

    class RestClient internal constructor(
        private val url: String,
        private val params: Map<String, Any?>,
        private val headers: Map<String, String>,
        private val client: OkHttpClient,
        private val success: ISuccess?,
        private val error: IError?,
        private val failure: IFailure?
    ) {
        fun post() {
            val form = FormBody.Builder()
            params.forEach { (key, value) -> form.add(key, value.toString()) }
            send(request(url.toHttpUrl()).post(form.build()).build())
        }

        fun get() {
            val query = url.toHttpUrl().newBuilder()
            params.forEach { (key, value) -> query.addQueryParameter(key, value.toString()) }
            send(request(query.build()).get().build())
        }

        private fun request(httpUrl: HttpUrl): Request.Builder {
            val builder = Request.Builder().url(httpUrl)
            headers.forEach { (name, value) -> builder.header(name, value) }
            return builder
        }

        private fun send(request: Request) {
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainThread.post { failure?.onFailure() }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.use { it.body?.string() ?: "" }
                    val code = response.code
                    val message = response.message.ifEmpty { body }
                    mainThread.post {
                        if (code in 200..299) success?.onSuccess(body) else error?.onError(code, message)
                    }
                }
            })
        }
    }
}

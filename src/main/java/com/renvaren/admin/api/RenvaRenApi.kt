/*
 * Retrofit declarations for login, email check, registration, profile read and update, and the
 * home feed. Each returns an RxJava Observable of a raw Gson JsonObject, so callers read the
 * fields by hand. Paths are relative and resolve against the base URL given to the Retrofit
 * instance built in createService.
 */
package com.renvaren.admin.api

import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface RenvaRenApi {

    @POST("st/stv1/profilInformation")
    fun getProfileInfo(): Observable<JsonObject>

    /**
     * Uses the same path and parts as the Call-based variant in CalleyApi, but delivers the result
     * as an Observable of JsonObject.
     */
    @POST("st/stv1/profilUpdate")
    @Multipart
    fun updateProfile(
        @PartMap map: HashMap<String, RequestBody>,
        @Part image: MultipartBody.Part
    ): Observable<JsonObject>

    @POST("st/stv1/login")
    @FormUrlEncoded
    fun getLogin(@Field("email") email: String,
                 @Field("password") password: String
    ): Observable<JsonObject>


    /**
     * The Gson converter serializes the map into a JSON object body, and the explicit header marks
     * that body as JSON.
     */
    @POST("st/stv1/Check")
    @Headers("Content-Type: application/json")
    fun postCheckMail(
        @Body
        hashMap: HashMap<String, String>
    ): Observable<JsonObject>


    /**
     * Two overloads share auth/register. This one sends ten text parts; the other adds
     * phone_number and an image file part. Each text field is a prebuilt RequestBody, so the
     * caller chooses its media type.
     */
    @POST("auth/register")
    @Multipart
    fun postRegister(
        @Part("device_id") device_id: RequestBody,
        @Part("lang") lang : RequestBody,
        @Part("country") county: RequestBody,
        @Part("birthdate") birthdate: RequestBody,
        @Part("password") password: RequestBody,
        @Part("name") name: RequestBody,
        @Part("region") region: RequestBody,
        @Part("region_code") region_code: RequestBody,
        @Part("email") email: RequestBody,
        @Part("notification_token") notification_token: RequestBody
    ): Observable<JsonObject>


    @POST("auth/register")
    @Multipart
    fun postRegister(
        @Part("device_id") device_id: RequestBody,
        @Part("lang") lang : RequestBody,
        @Part("country") county: RequestBody,
        @Part("birthdate") birthdate: RequestBody,
        @Part("password") password: RequestBody,
        @Part("name") name: RequestBody,
        @Part("region") region: RequestBody,
        @Part("region_code") region_code: RequestBody,
        @Part("email") email: RequestBody,
        @Part("notification_token") notification_token: RequestBody,
        @Part("phone_number") phone_number: RequestBody,
        @Part image: MultipartBody.Part
    ): Observable<JsonObject>

    @GET("home")
    fun home() : Observable<JsonObject>
}

/*
 * Retrofit declarations for three POST calls under st/stv1. The firebase id update is form-encoded
 * and returns an RxJava Observable. The two multipart uploads return Call<ResponseBody>: one sends
 * profile fields with an image, the other a block entry with a picture. The caller must execute or
 * enqueue these calls, then read and close the raw body itself.
 */
package com.renvaren.admin.api

import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface CalleyApi {

    @POST("st/stv1/fireUseridUpdate")
    @FormUrlEncoded
    fun updateFirebaseUUID(@Field("firebaseId") firebaseUUID: String): Observable<JsonObject>

    @POST("st/stv1/profilUpdate")
    @Multipart
    fun updateProfile(
        @PartMap map: HashMap<String, RequestBody>,
        @Part image: MultipartBody.Part
    ): Call<ResponseBody>


    @POST("st/stv1/blockAdd")
    @Multipart
    fun setReport(
        @Part("blockId") blockId: Long,
        @Part("blockreason") blockreason: String,
        @Part("block") block: Int,
        @Part profil_picture: MultipartBody.Part
    ): Call<ResponseBody>
}

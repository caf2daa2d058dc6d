/*
 * Holds a registration reply as Gson reads it: a status code, a message and an optional block
 * describing the account.
 */
package com.renvaren.admin.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON stay null.
 */
data class RegisterResponse(

    @field:SerializedName("data")
    val data: Data? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null
) {
    /**
     * Keys such as video_lock and region_code map to camelCase properties.
     */
    data class Data(

        @field:SerializedName("populer")
        val populer: Int? = null,

        @field:SerializedName("video_lock")
        val videoLock: Int? = null,

        @field:SerializedName("gender")
        val gender: Int? = null,

        @field:SerializedName("loginType")
        val loginType: Int? = null,

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("id")
        val id: Int? = null,

        @field:SerializedName("avatar")
        val avatar: String? = null,

        @field:SerializedName("region")
        val region: String? = null,

        @field:SerializedName("operator")
        val operator: Int? = null,

        @field:SerializedName("region_code")
        val regionCode: String? = null,

        @field:SerializedName("token")
        val token: String? = null
    )
}

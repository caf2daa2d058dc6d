/*
 * Describes a user profile read from JSON by Gson, with each property bound to the JSON key named
 * in its annotation.
 */
package com.renvaren.admin.model

import com.google.gson.annotations.SerializedName
import com.renvaren.admin.base.BaseModel
import java.io.Serializable

/**
 * Implements Serializable so a profile can go through Java serialization; gifts is the only
 * nullable property and reads the key myGifts.
 */
data class MatchingProfile (
    @SerializedName("firebaseId")val firebaseId: String,
    @SerializedName("name")val name: String,
    @SerializedName("serverId")val serverId: Long,
    @SerializedName("avatar")val avatar: String,
    @SerializedName("gender")val gender: Int,
    @SerializedName("region_code")val region_code: String,
    @SerializedName("birthdate")val birthdate: String,
    @SerializedName("online")val online: String,
    @SerializedName("populer")val populer: Int,
    @SerializedName("myGifts")val gifts: List<Gift>?
): BaseModel(), Serializable {

    /**
     * One entry in a profile's gift list: a gift code and its count, both nullable.
     */
    data class Gift(
        @SerializedName("gift_code")val gift_code: String?,
        @SerializedName("count")val count: Int?
    ): BaseModel()
}

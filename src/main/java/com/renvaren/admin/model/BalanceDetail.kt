/*
 * Maps one balance entry from JSON by Gson, binding each property to its annotated key.
 */
package com.renvaren.admin.model

import com.google.gson.annotations.SerializedName

/**
 * amount and createdAt are typed Any, so their runtime type follows whatever JSON value arrives.
 */
data class BalanceDetail(

    @SerializedName("amount")
    val amount: Any? = null,

    @SerializedName("created_at")
    val createdAt: Any? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("type")
    val type: String? = null
)

/*
 * Gson-mapped login reply: string code and status plus a nested Response carrying the user's
 * profile, token and flags. Every field is nullable with a null default, so callers must check for
 * null.
 */
package com.renvaren.admin.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
		@SerializedName("code")
		val code: String? = null,
		@SerializedName("response")
		val response: Response? = null,
		@SerializedName("status")
		val status: String? = null
) {
		/**
		 * With every parameter defaulted, Kotlin adds a no-argument constructor, which lets Gson
		 * create the object and leave missing keys null.
		 */
		data class Response(
				@SerializedName("populer")
				val populer: Int? = null,
				@SerializedName("video_lock")
				val videoLock: Int? = null,
				@SerializedName("birthdate")
				val birthdate: String? = null,
				@SerializedName("gender")
				val gender: String? = null,
				@SerializedName("loginType")
				val loginType: Int? = null,
				@SerializedName("name")
				val name: String? = null,
				@SerializedName("id")
				val id: Int? = null,
				@SerializedName("avatar")
				val avatar: String? = null,
				@SerializedName("region")
				val region: String? = null,
				@SerializedName("operator")
				val operator: Int? = null,
				@SerializedName("region_code")
				val regionCode: String? = null,
				@SerializedName("token")
				val token: String? = null,
				@SerializedName("firebase_id")
				val firebase_id: String? = null,
				@SerializedName("email")
				val email: String? = null
		)
}

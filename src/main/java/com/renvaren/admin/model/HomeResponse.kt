/*
 * Gson-mapped reply holding a status, a message and a nested Data block of integer totals; every
 * field is nullable and defaults to null.
 */
package com.renvaren.admin.model

import com.google.gson.annotations.SerializedName

data class HomeResponse(
		@SerializedName("data")
		val `data`: Data? = null,
		@SerializedName("message")
		val message: String? = null,
		@SerializedName("status")
		val status: Int? = null){
		data class Data(
				@SerializedName("total_call_minutes")
				val totalCallMinutes: Int? = null,
				@SerializedName("balance")
				val balance: Int? = null,
				@SerializedName("coins")
				val coins: Int? = null,
				@SerializedName("last_payment")
				val lastPayment: Int? = null,
				@SerializedName("minimum_payment")
				val minimumPayment: Int? = null,
				@SerializedName("totalPayments")
				val totalPayments: Int? = null)
}

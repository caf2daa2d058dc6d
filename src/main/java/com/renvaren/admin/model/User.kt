/*
 * Maps a Firestore user document onto a Kotlin object. Every property defaults to null, so Kotlin
 * gives the class the no-argument constructor that Firestore needs to build it from a snapshot.
 */
package com.renvaren.admin.model

import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

/**
 * The is-prefixed properties are public fields with explicit Firestore names, so they keep their
 * stored keys. When lastDate or updatedAt is null on write, the server fills in its own time. The
 * Any? properties accept whatever type the document stores.
 */
data class User(
    val avatar: String? = null,
    val birthdate: String? = null,
    val createdAt: Date? = null,
    val firebaseUid: String? = null,

    @JvmField
    @field:PropertyName("isCreateGift")
    val isCreateGift: Int? = null,

    @JvmField
    @field:PropertyName("isFake")
    val isFake: Any? = null,

    @JvmField
    @field:PropertyName("isPremium")
    val isPremium: Any? = null,

    @JvmField
    @field:PropertyName("isCommentGift")
    val isCommentGift: Int? = null,

    @JvmField
    @field:PropertyName("isOnline")
    val isOnline: String? = null,

    @ServerTimestamp
    val lastDate: Date? = null,

    val matchFilter: Any? = null,
    val name: String? = null,
    val notificationToken: String? = null,
    val region: String? = null,
    val regionCode: String? = null,
    val serverId: Any? = null,
    val sessionToken: String? = null,

    @ServerTimestamp
    val updatedAt: Date? = null,

    val userGold: Long? = null,

    @JvmField
    @field:PropertyName("videoLink")
    val videoLink: Any? = null,

    var agentMatchCount: Long? = null,
    var agentErrorMatchCount: Long? = null,
    var agentLittleMatchCount: Long? = null,
    var agentEmployee: Boolean? = null,
    var agentTotalEarnedGold: Long? = null,
    var agentTotalCallTimeMillis: Long? = null,
    var welcomeBonusEarn: Boolean? = null
)

/*
 * Holds a user's gift list as nullable fields with defaults, so the classes can be built without
 * arguments.
 */
package com.renvaren.admin.model

/**
 * The gifts a user has sent to this agent, as the user's app keeps them in Firestore
 * (userGifts/<agent firebase id>); the newest is last.
 */
data class UserGifts(
    var myGifts: ArrayList<Gift>? = null
) {
    data class Gift(
        var gift_code: String? = null
    )
}

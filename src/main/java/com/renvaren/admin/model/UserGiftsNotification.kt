package com.renvaren.admin.model

/**
 * The latest gift noted in a userGifts document.
 */
data class UserGiftsNotification(
    var giftId: Int? = null,
    var giftName: String? = null
)

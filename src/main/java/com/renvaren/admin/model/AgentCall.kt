/*
 * Holds one call record as a data class with generated equality, copy and toString.
 */
package com.renvaren.admin.model

import java.util.Date

/**
 * Every field defaults to null, so a no-argument constructor exists and fields may be set later.
 */
data class AgentCall(
    var agent_id: String? = null,
    var callTimeSeconds: Long? = null,
    var timeEarnCoin: Double? = null,
    var giftEarnCoin: Long? = null,
    var match_id: String? = null,
    var createdAt: Date? = null,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var roomId: String? = null,
    var totalMatchCount: Long? = null,
    var result: String? = null,
    var earnMoney: String? = null,
    var welcomeBonus: Boolean? = null,
    var howManyDollarAGold: Float? = null,
    var minimumSecondsToEarnGold: Long? = null
)

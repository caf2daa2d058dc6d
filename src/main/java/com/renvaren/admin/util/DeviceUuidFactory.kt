/*
 * Hashes ANDROID_ID into a name-based UUID once, at construction, so the same ANDROID_ID always
 * gives the same UUID.
 */
package com.renvaren.admin.util

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A stable id for this device, made from its ANDROID_ID.
 */
class DeviceUuidFactory(context: Context) {

    val deviceUuid: UUID = UUID.nameUUIDFromBytes(
        (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "").toByteArray()
    )
}

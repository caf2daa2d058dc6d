package com.renvaren.admin

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The device's part under Robolectric: an ANDROID_ID, and the manifest's content providers
 * started as Android starts them with the app.
 */
object Device {

    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.renvaren.admin.firebaseinitprovider")
    }

    fun waitSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

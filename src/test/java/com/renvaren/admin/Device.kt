/*
 * Prepares the Robolectric device and process state that each test relies on, and lets time pass
 * in two ways. start must run before any screen or SignedInAgent: it drops singletons, fixes the
 * clock and device id, starts the Firebase and lifecycle providers and rewinds the process
 * lifecycle. waitSeconds advances only the main looper's virtual clock. until also sleeps in real
 * time, so replies from network threads can arrive.
 */
package com.renvaren.admin

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.renvaren.admin.util.PreferencesHelper
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock

/**
 * The device's part under Robolectric: some time since boot, an ANDROID_ID, the manifest's content providers started
 * as Android starts them with the app, and time passing on the main thread.
 */
object Device {

    val context: Context
        get() = ApplicationProvider.getApplicationContext()

    fun start() {
        // As on a device, where libraries such as Retrofit read it to deliver callbacks on the
        // main thread.
        System.setProperty("java.vm.name", "Dalvik")
        // Moves the clock ten minutes past boot, so time since boot is not zero when the app first
        // reads it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        // Each test is a fresh install: the prefs singleton and the event bus of an earlier test,
        // with its screens and sticky events, are dropped.
        PreferencesHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // A fixed ANDROID_ID gives every test the same device id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
        // The device's media player plays the app's raw videos (one second each here).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.renvaren.admin.firebaseinitprovider")
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "com.renvaren.admin.lifecycle-process")
        // ... and no screen of the process has started yet.
        val process = ProcessLifecycleOwner.get()
        // Zero started and resumed counts, with pause and stop already sent, make the next
        // activity start count as the process starting again, even after an earlier test in the
        // same process started screens.
        for ((field, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(process, value)
        }
        (process.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    /**
     * No real time passes here, so work done on other threads, such as a network reply, may not be
     * in yet.
     */
    fun waitSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main thread, in real time too for the network, until condition holds (at most 20 s). */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Each round idles 50 ms of virtual time, checks, then sleeps 20 ms of real time; a
            // condition that is already true returns after the first idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met in 20 s")
    }

    /** The text of a view in the popup shown last. */
    fun popupText(id: Int): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(id)?.text?.toString()
}

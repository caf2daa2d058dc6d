/*
 * Sets up the process-wide services when the app starts, then mirrors the whole app's foreground
 * and background state into Firestore. onCreate starts Koin, registers this object with
 * ProcessLifecycleOwner, and sets up logging, OneSignal, Rapi and Adjust. The start and stop
 * callbacks both go through firebaseIsOnline, which writes to documents keyed by the stored
 * firebaseUUID. PreferencesHelper is the shared state: it supplies accessToken and firebaseUUID
 * and receives the OneSignal user id.
 */
package com.renvaren.admin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeeplinkResponseListener
import com.adjust.sdk.OnEventTrackingFailedListener
import com.adjust.sdk.OnEventTrackingSucceededListener
import com.adjust.sdk.OnSessionTrackingFailedListener
import com.adjust.sdk.OnSessionTrackingSucceededListener
import com.birdeveloper.handyutils.initializeLog
import com.birdeveloper.rapi.Rapi
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.model.EventBusDataEvent
import com.renvaren.admin.util.PreferencesHelper
import com.renvaren.admin.util.eventBus
import com.onesignal.OneSignal
import java.util.Date
import java.util.WeakHashMap
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import com.github.ajalt.timberkt.Timber

/**
 * Overrides onAppBackgrounded and onAppForegrounded from LifecycleDelegate, and receives them
 * through the OnLifecycleEvent annotations because it is a LifecycleObserver.
 */
open class App : MultiDexApplication(), LifecycleDelegate, LifecycleObserver {

    /**
     * Created on first use, which is the first firebaseIsOnline call that finds a non-empty UUID.
     */
    private val mFirestore: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }

    override fun onCreate() {
        super.onCreate()

        // Runs once per process, because Application.onCreate runs once per process and startKoin
        // is meant to be started only once.
        loadKoin()

        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // ProcessLifecycleOwner sends ON_START when the first activity starts. It sends ON_STOP
        // shortly after the last activity stops, so switching between activities does not toggle
        // the online state.
        processLifecycleOwner.lifecycle.addObserver(this)

        initializeLog(false)

//        OneSignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()

        // The callback runs asynchronously, so oneSignalUserID stays unset until OneSignal
        // delivers the ids.
        OneSignal.idsAvailable { userId, _ ->
            Timber.d { "OneSignal UserID:\n$userId\n\n" }
            pref.oneSignalUserID = userId
        }

        val map: MutableMap<String, Any?> = WeakHashMap()
        // The access token is read from preferences once, at process start.
        map["token"] = pref.accessToken

        Rapi.init(this, "https://api.service.example/", map, 120)

        //    Adjust


        adjust()

    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any setup code runs.
        MultiDex.install(this)
    }

    /**
     * Each access calls getInstance instead of caching the result in a field. It is protected so
     * subclasses of this open class can read and write preferences.
     */
    protected val pref: PreferencesHelper
        get() = PreferencesHelper.getInstance(this)

    private fun loadKoin() {
        startKoin {
            androidContext(this@App)
            modules(appModule)
            loadKoinModules(appModule)

        }
    }

    /**
     * Only resume and pause reach Adjust, so the SDK can track sessions. The other callbacks only
     * log.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
            Timber.d { "onActivityResumed" }
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
            Timber.d { "onActivityPaused" }
        }

        override fun onActivityStopped(activity: Activity) {
            Timber.d { "onActivityStopped" }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
            Timber.d { "onActivitySaveInstanceState" }
        }

        override fun onActivityDestroyed(activity: Activity) {
            Timber.d { "onActivityDestroyed" }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Timber.d { "onActivityCreated" }
        }

        override fun onActivityStarted(activity: Activity) {
            Timber.d { "onActivityStarted" }
        }

    }

    /**
     * Every listener only logs what Adjust reports. No tracking result changes app state.
     */
    fun adjust() {
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment: String = AdjustConfig.ENVIRONMENT_PRODUCTION

        val config = AdjustConfig(this, appToken, environment)

        config.setLogLevel(LogLevel.DEBUG)
        config.onAttributionChangedListener = OnAttributionChangedListener { attribution ->
            Timber.d { "Attribution callback called!" }
            Timber.d { "Attribution: $attribution" }
        }
        config.onEventTrackingSucceededListener = OnEventTrackingSucceededListener { adjustEventSuccess ->
            Timber.d { "Event success callback called!" }
            Timber.d { "Event success data: $adjustEventSuccess" }
        }
        config.onEventTrackingFailedListener = OnEventTrackingFailedListener { adjustEventFailure ->
            Timber.d { "Event failure callback called!" }
            Timber.d { "Event failure data: $adjustEventFailure" }
        }
        config.onSessionTrackingSucceededListener = OnSessionTrackingSucceededListener { adjustSessionSuccess ->
            Timber.d { "Session success callback called!" }
            Timber.d { "Session success data: $adjustSessionSuccess" }
        }
        config.onSessionTrackingFailedListener = OnSessionTrackingFailedListener { adjustSessionFailure ->
            Timber.d { "Session failure callback called!" }
            Timber.d { "Session failure data: $adjustSessionFailure" }
        }

        config.onDeeplinkResponseListener = OnDeeplinkResponseListener { deeplink ->
            Timber.d { "Deferred deep link callback called!" }
            Timber.d { "Deep link URL: $deeplink" }
            // Returning true lets the Adjust SDK open the deferred deep link itself.
            true
        }
        // Allows the SDK to keep sending tracking data while the app is in the background.
        config.sendInBackground = true


        Adjust.onCreate(config)
        // The callbacks are registered after Adjust.onCreate, from Application.onCreate, so the
        // first activity's resume already reaches a configured SDK.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Marks the user offline. The sticky event stays stored in the event bus, so subscribers that
     * register later still receive it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppBackgrounded() {
        Timber.d { "App-Background --------- ON_STOP" }

        firebaseIsOnline("false")

        eventBus.postSticky(EventBusDataEvent.onStandart(true))

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppForegrounded() {
        Timber.d { "App-Background --------- ON_START" }
        firebaseIsOnline("true")
    }

    /**
     * The status is written as the string "true" or "false", not as a boolean. The four updates
     * are separate, unbatched Firestore calls, so any of them can succeed while another fails.
     * Firestore update fails when the target document does not exist.
     */
    fun firebaseIsOnline(result: String) {

        Timber.d { "App-Background firebaseUUID: ${pref.firebaseUUID}" }
        // Before registration there is no UUID, so nothing is written in either direction.
        if (pref.firebaseUUID.isNullOrEmpty()) {
            Timber.d { "App-Background  --------- firebaseUUID boş geldi daha kullanıcı kayıt olmamış" }
        } else {

            // Path is chat/1/lnfirebaseuser/{firebaseUUID}. The lastDate and updatedAt writes
            // below target the same document.
            mFirestore.collection("chat").document("1")
                    .collection("lnfirebaseuser")
                    .document("${pref.firebaseUUID}")
                    .update("isOnline", result)
                    .addOnSuccessListener {
                        Timber.d { "App-Background isOnline $result olarak güncellendi" }
                    }
                    .addOnFailureListener { exception ->

                        Timber.d { "App-Background isOnline Güncellenemedi bir hata var: ${exception.stackTrace}" }
                    }

            mFirestore.collection("chat").document("1")
                    .collection("lnfirebaseuser")
                    .document("${pref.firebaseUUID}")
                    .update("lastDate", Date())
                    .addOnSuccessListener {
                        Timber.d { "App-Background lastDate ${Date()} olarak güncellendi" }
                    }
                    .addOnFailureListener { exception ->

                        Timber.d { "App-Background lastDate Güncellenemedi bir hata var: ${exception.stackTrace}" }
                    }

//            App yada arka plana gidilince ne yapacagı firebase video onay kontrolü

            mFirestore.collection("video_accept").document(pref.firebaseUUID!!)
                    .update("accept", 2)
                    .addOnSuccessListener {
                        Timber.d { "App accept BAŞARIYLA 2  GÜNCELLENDİ" }

                    }.addOnFailureListener { e ->
                        Timber.d { "App accept 2 GÜNCELLENMEDİ $e" }
                    }


            mFirestore.collection("chat")
                    .document("1")
                    .collection("lnfirebaseuser")
                    .document("${pref.firebaseUUID}")
                    .update("updatedAt", Date())
                    .addOnSuccessListener {
                        Timber.d { "App-Background updatedAt ${Date()} olarak güncellendi" }
                    }
                    .addOnFailureListener { exception ->

                        Timber.d { "App-Background updatedAt Güncellenemedi bir hata var: ${exception.stackTrace}" }
                    }
        }
    }


}

package com.renvaren.admin.ui.splash

import android.os.Handler
import android.provider.Settings
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.birdeveloper.rapi.Rapi
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.databinding.ActivitySplashBinding
import com.renvaren.admin.ui.login.LoginActivity
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.getCountryCode
import com.renvaren.admin.util.start
import org.koin.android.viewmodel.ext.android.viewModel
import com.github.ajalt.timberkt.Timber
import java.util.Date
import java.util.WeakHashMap

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {
    override fun viewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java
    override fun getLayoutRes(): Int = R.layout.activity_splash

    /**
     * Koin-injected view model; onCreatedFinished also assigns it to the base class's viewModel,
     * so both names refer to the same instance.
     */
    val splashViewModel by viewModel<SplashViewModel>()
    private val mFirestore: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    /**
     * Counts calls to settings() that have passed the attempt check; it is never reset while the
     * activity lives.
     */
    var settingsCount = 0

    override fun onCreatedFinished() {
        viewModel = splashViewModel
        // Device id is the Android ID in upper case with a literal "4" appended.
        pref.deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        ).toUpperCase() + "4"
        pref.localCountryCode = getCountryCode(this)
        Timber.d { "deviceId: ${pref.deviceId} , localCountryCode: ${pref.localCountryCode}" }

        // The flag is true while the current epoch time in millis is at or before the stored end
        // time; it is recomputed on every launch.
        pref.welcomeBonusEnd = Date().getTime() <= pref.endWelcomeBonusTimeMillis
        Timber.wtf { "welcomeBonusEnd: ${Date().getTime()} --- ${pref.endWelcomeBonusTimeMillis}" }

        // Firebase notification token.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task: Task<InstanceIdResult> ->
            if (task.isSuccessful && task.result != null) {
                val newToken: String = task.result!!.token
                pref.firebaseNotificationToken = newToken
            }
        }

        // Adjust.
        if (!pref.firstOpen) {
            // Sent only while the stored flag is false; setting it right after keeps the event to
            // one send per app data install.
            Adjust.trackEvent(AdjustEvent("wn3aen"))
            pref.firstOpen = true
        }

        val accessToken = pref.accessToken
        // Without a stored token there is no ban check and the flow goes straight to the settings
        // fetch.
        if (accessToken.isNullOrEmpty()) {
            settings()
        } else {

            // The raw token is sent as the Authorization header value, with no prefix added.
            val authorizationHeaders = WeakHashMap<String, String?>()
            authorizationHeaders["Authorization"] = pref.accessToken
            Rapi.init(
                this, "https://api.example/", authorizationHeaders, 120
            )

            // The callback gets a nullable Boolean, and a null result takes neither branch, so no
            // navigation is triggered.
            splashViewModel.getDeviceBan {
                it?.let {
                    if (it) {
                        JakaPopup.alert(
                            this,
                            getString(R.string.basarisiz),
                            getString(R.string.renvaren_ban_content),
                            object : JakaPopup.AlertClickListener() {
                                override fun ok() {}
                            }
                        )

                        // The activity closes after 5 seconds whether or not the popup is
                        // dismissed.
                        Handler().postDelayed({ finish() }, 5000)
                    } else {
                        settings()

                        // Networking is set up again with the token under a "token" header instead
                        // of "Authorization".
                        val headerParams = WeakHashMap<String, String?>()
                        headerParams["token"] = pref.accessToken
                        Rapi.init(
                            this, "https://api.example/", headerParams, 120
                        )
                    }
                }
            }

        }

        Timber.d { "ACCESS TOKEN ------> ${pref.accessToken}" }
    }

    // Loads the remote settings, retrying until the attempt count passes 4, then opens the next screen.
    fun settings() {
        // Worked count: calls seen at 0 through 4 each schedule a fetch, so five fetches at most;
        // the call that sees 5 navigates without fetching.
        if (settingsCount <= 4) {
            Handler().postDelayed({
                // Each attempt waits 2 seconds, then reads the "agent" document of the "settings"
                // collection.
                mFirestore.collection("settings").document("agent").get().addOnSuccessListener {
                    // A null snapshot falls through to the elvis branch and retries, using up an
                    // attempt.
                    it?.let {
                        Timber.wtf { "settings-document ===> ${it.data}" }
                        // Each field is converted through toString() and then parsed; a missing
                        // field keeps the stored value, and text that does not parse throws inside
                        // the listener.
                        it.get("gold_to_be_earned_per_sec")?.let { value ->
                            pref.goldToBeEarnedPerSec = value.toString().toFloat()
                        }
                        it.get("how_many_dollar_a_gold")?.let { value ->
                            pref.howManyDollarAGold = value.toString().toFloat()
                        }
                        it.get("minimum_seconds_to_earn_gold")?.let { value ->
                            pref.minumumSecondsToEarnGold = value.toString().toLong()
                        }
                        it.get("which_meeting_will_be_vip")?.let { value ->
                            pref.whichMeetingWillBeVip = value.toString().toInt()
                        }

                        it.get("welcome_bonus_x")?.let { value ->
                            pref.welcomeBonusX = value.toString().toInt()
                        }
                        it.get("welcome_bonus_time")?.let { value ->
                            pref.welcomeBonusTime = value.toString().toLong()
                        }


                        Timber.wtf {
                            "\n gold_to_be_earned_per_sec: ${pref.goldToBeEarnedPerSec}\n\n" +
                                    " how_many_dollar_a_gold: ${pref.howManyDollarAGold}\n\n" +
                                    " minimum_seconds_to_earn_gold: ${pref.minumumSecondsToEarnGold}\n\n" +
                                    " which_meeting_will_be_vip: ${pref.whichMeetingWillBeVip}\n"
                        }

                        // Only a true result leads to navigation; false calls settings() again as
                        // another attempt.
                        viewModel.getSettings {
                            if (it) {
                                if ((pref.accessToken ?: "").isNotEmpty()) {
                                    // Users with a token reach MainActivity after a further 2
                                    // seconds, while others open LoginActivity at once.
                                    Handler().postDelayed({
                                        this@SplashActivity.start(
                                            MainActivity::class.java
                                        )
                                    }, 2000)
                                } else
                                    this@SplashActivity.start(
                                        LoginActivity::class.java
                                    )
                            } else {
                                settings()
                            }
                        }
                    }
                        ?: settings()

                }.addOnFailureListener {
                    Timber.d { "error: ${it.printStackTrace()}" }
                    // A failed read retries in the same way as a null snapshot.
                    settings()
                }
            }, 2000)
        } else {
            // Once the attempts are used up, routing uses only whether a token is stored, and no
            // settings are fetched.
            if ((pref.accessToken ?: "").isNotEmpty()) {
                Handler().postDelayed({
                    this@SplashActivity.start(
                        MainActivity::class.java
                    )
                }, 2000)
            } else
                start(LoginActivity::class.java)
        }
        // The count goes up after the fetch is posted, so the delayed retry sees the higher value.
        settingsCount++
    }
}

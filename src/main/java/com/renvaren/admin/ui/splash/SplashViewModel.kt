/*
 * Loads admin settings from a Firestore document into preferences and asks a remote endpoint
 * whether the device is banned, reporting each outcome through a callback. getSettings reports
 * true only after a successful read has stored the fields. getDeviceBan turns the JSON "response"
 * into a ban flag and, on transport failure, posts itself again later, sharing deviceBanCount
 * across attempts.
 */
package com.renvaren.admin.ui.splash

import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.util.PreferencesHelper
import org.json.JSONObject
import com.github.ajalt.timberkt.Timber

class SplashViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    private val mFirestore: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }

    fun getSettings(onComplete: ((Boolean) -> Unit)) {
        mFirestore.collection("settings").document("settings").get()
            .addOnSuccessListener {
                if (it != null) {
                    // A missing field becomes the string "null", because toString is called on a
                    // null value.
                    pref.agentCoinCalculation = it["agent_coin_calculation"].toString()
                    // An absent or non-Boolean "image_check" turns the check off.
                    pref.settingsImageCheck = it["image_check"] as? Boolean ?: false
                    Timber.wtf { "SETTINGS --> agent_coin_calculation ----> ${it["agent_coin_calculation"]}" }
                    onComplete(true)
                } else {
                    onComplete(false)
                }
            }
            .addOnFailureListener {
                onComplete(false)
            }
    }

    /**
     * Never reset, so the retry limit counts every call made on this ViewModel.
     */
    var deviceBanCount = 0
    fun getDeviceBan(onComplete: ((Boolean?) -> Unit)) {
        Rapi.buider()
            .request("https://api.example/st/stv1/deviceBan")
            .success {
                // A response of 0 means not banned, and any other integer means banned.
                if (JSONObject(it).getInt("response") == 0)
                    onComplete(false)
                else
                    onComplete(true)
            }
            .error { code, msg ->
                Timber.d { "code: $code -- msg: $msg" }
                onComplete(false)
            }
            .failure {
                Timber.d { "onFailure" }
                // Retry after a delay until the attempt limit is passed, then report no result
                if (deviceBanCount <= 6) {
                    Handler()
                        .postDelayed({
                            getDeviceBan { onComplete(it) }
                        }, 4000)
                } else {
                    onComplete(null)
                }
            }
            .build().post()
        // Counts each attempt once its request has been posted.
        deviceBanCount++
    }
}

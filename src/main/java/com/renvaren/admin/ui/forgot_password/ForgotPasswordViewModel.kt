/*
 * Sends a password-reset request for an email address and reports a single Boolean to the caller.
 * The success callback reads the status from the JSON response, and the error callback reports
 * false at once. The failure callback resends the same request after a delay. forgotPasswordCount
 * is shared across these attempts and bounds the retries.
 */
package com.renvaren.admin.ui.forgot_password

import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.util.PreferencesHelper
import org.json.JSONObject
import com.github.ajalt.timberkt.Timber

class ForgotPasswordViewModel(val pref: PreferencesHelper) : BaseViewModel() {


    /**
     * Counts attempts since the last answered request; only onSuccess resets it, so an error
     * leaves it as it stands.
     */
    var forgotPasswordCount: Int = 0

    fun forgotPassword(email:String,onComplete: (isSuccess: Boolean) -> Unit) {

        Rapi.buider()
                .request("https://api.example//st/stv1/passwordReset")
                .params("email",email)
                .success(object : ISuccess {
                    override fun onSuccess(response: String) {
                        Timber.d { "response: $response" }
                        forgotPasswordCount = 0

                        val jsonObject = JSONObject(response)

                        // The status is compared as text, so a numeric 200 and a string "200" both
                        // count as success.
                        val status = jsonObject["status"].toString()

                        if (status == "200") {

                            onComplete.invoke(true)

                        } else {

                            onComplete.invoke(false)

                        }

                    }
                })
            .error(object : IError {
                override fun onError(code: Int, msg: String) {
                    Timber.d { "code: $code -- msg: $msg" }
                    onComplete.invoke(false)
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    Timber.d { "onFailure" }

                    // Retry after 4 seconds while the attempt count allows it
                    if (forgotPasswordCount <= 4) {
                        Handler().postDelayed({
                            // The retry passes its result to the original onComplete, so the
                            // caller hears once, from whichever attempt ends the chain.
                            forgotPassword(email) { forgotPassword ->

                                onComplete.invoke(forgotPassword)
                            }
                        }, 4000)
                    } else {
                        onComplete.invoke(false)
                    }

                }
            })
                .build()
                .post()

        // Every call raises this count, retries included, so the retries end once it passes 4, and
        // the caller then gets false; an answer resets it.
        forgotPasswordCount++
    }


}

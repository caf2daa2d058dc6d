/*
 * Signs a user in by posting the email and password to a login endpoint, then reports the result
 * to a callback as a number plus the parsed LoginResponse. The number comes from which Rapi
 * callback fires: 1 when the body's "code" is "OK" and it parses, -1 for any other body, -2 for an
 * error reply, and 0 once failures use up the retries. loginCount is shared by all calls and
 * retries, so after the retries run out, a new call's first failure gives 0 at once.
 */
package com.renvaren.admin.ui.login.login_fragment

import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.github.ajalt.timberkt.Timber
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.model.LoginResponse
import com.renvaren.admin.util.PreferencesHelper
import org.json.JSONObject

class LoginFragmentViewModel(val pref: PreferencesHelper) : BaseViewModel() {
    var loginCount: Int = 0
    fun getLogin(
        mail: String,
        password: String,
        onComplete: (errorCode: Int,data: LoginResponse?) -> Unit
    ) {
        Rapi.buider().request("https://services-apx.example/st/stv1/login").params("email", mail)
            .params("password", password).success(object : ISuccess {
                override fun onSuccess(response: String) {
                    Timber.d { "response: $response" }
                    loginCount = 0
                    // A body that isn't JSON or has no "code" key gives the empty string, so it
                    // reaches the -1 branch instead of throwing.
                    val code = try { JSONObject(response).get("code").toString() } catch (e: Exception) { "" }
                    if(code == "OK"){
                        try {
                            val data: LoginResponse = Gson().fromJson(
                                response,
                                object : TypeToken<LoginResponse>() {}.type
                            )
                            onComplete(1,data)
                        }
                        catch(e:Exception) {
                            Timber.d { "error: ${e.printStackTrace()}" }
                            onComplete(-1,null)
                        }
                    }
                    else
                        onComplete(-1,null)
                }
            }).error(object : IError {
                override fun onError(code: Int, msg: String) {
                    Timber.d { "code: $code --- msg: $msg" }
                    // Unlike failures, error replies are passed on at once and never retried.
                    onComplete(-2,null)
                }
            }).failure(object : IFailure {
                override fun onFailure() {
                    Timber.d { "onFailure" }
                    // Retry after a delay until the attempt limit is reached
                    if (loginCount <= 4) {
                        // Each retry goes back through getLogin, which raises loginCount again,
                        // and it hands its result to the first caller's onComplete.
                        Handler().postDelayed({
                            getLogin(mail, password) { errorCode, data ->
                                onComplete(errorCode,data)
                            }
                        },4000)
                    } else {
                        onComplete(0,null)
                    }
                }
            }
            ).build().post()
        // Counted once per attempt, retries included; an answer from the server resets it. From
        // zero, repeated failures give five attempts before code 0.
        loginCount++
    }
}

/*
 * Runs the sign-up flow for a login screen: a multipart register request, an email availability
 * check and a push-token update. createUserProfile turns a parameter map into text form parts plus
 * one file part. It stores the returned account data in PreferencesHelper, publishes the parsed
 * reply through userResponse and reports an integer status to the caller. The two Rapi calls
 * report a boolean instead. The register request and the email check each retry after four
 * seconds, counted by registerCount and checkCount, which last as long as the view model.
 */
package com.renvaren.admin.ui.login.register_fragment

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.birdeveloper.rapi.Rapi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvaren.admin.api.RenvaRenApi
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.model.RegisterResponse
import com.renvaren.admin.util.PreferencesHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.github.ajalt.timberkt.Timber

/**
 * compositeDisposable and loadingStatus are inherited from BaseViewModel, and disposing that
 * container stops pending register requests.
 */
class RegisterFragmentViewModel(val pref: PreferencesHelper, val renvaRenApi: RenvaRenApi):BaseViewModel() {

    /**
     * Holds the last successful register reply, set only after every required field has been
     * stored in prefs.
     */
    val userResponse = MutableLiveData<RegisterResponse>()

    /**
     * Retry counter for getEmailCheck, read by its error and failure paths.
     */
    var checkCount:Int = 0

    /**
     * Each text part comes from toString() on a nullable map value, so a missing key or null value
     * is sent as the text null. Call this on the main thread, because doOnSubscribe sits below
     * subscribeOn and sets a LiveData value on the calling thread.
     */
    fun createUserProfile(parameters: HashMap<String, String?>, file: MultipartBody.Part,context: Context,onComplete: (status:Int)->Unit) {
        compositeDisposable.add(
            renvaRenApi.postRegister(
                parameters["device_id"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["lang"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["country"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["birthdate"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["password"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["name"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["region"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["region_code"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["email"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["notification_token"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                parameters["phone_number"].toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                file
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    loadingStatus.value = true
                }
                .doAfterTerminate {
                    // This sits below observeOn, so it runs on the main thread after success or
                    // error and clears loading for every finished request.
                    loadingStatus.value = false
                }
                .doOnError {
                    // Logged here; the error consumer on subscribe reports them as 0.
                    Timber.d { "Throwable ${it.message}" }
                }
                .subscribe({
                    // This path returns without a callback, so the caller gets no status.
                    if(it==null){
                        Timber.d { "it == null hatası" }
                        return@subscribe
                    }
                    // Status is compared as text, so a JSON number 200 also matches through
                    // asString. Any other value goes to the message checks.
                    if(it["status"].asString=="200"){
                        try {
                            Timber.d { "sonuç: ${it.getAsJsonObject("data")["name"].asString}" }

                            // Fields are written one by one. If a later one is missing or null,
                            // the exception jumps to -1, but the prefs already written stay set.
                            pref.userId = it.getAsJsonObject("data")["id"].asLong
                            pref.gender = it.getAsJsonObject("data")["gender"].asInt
                            pref.userName = it.getAsJsonObject("data")["name"].asString
                            pref.userAvatar = it.getAsJsonObject("data")["avatar"].asString
                            pref.userRegion = it.getAsJsonObject("data")["region"].asString
                            pref.userRegionCode = it.getAsJsonObject("data")["region_code"].asString
                            pref.accessToken = it.getAsJsonObject("data")["token"].asString
                            pref.userPopupuler = it.getAsJsonObject("data")["gender"].asInt
                            pref.userVideoLock = it.getAsJsonObject("data")["video_lock"].asInt
                            pref.userOperator = it.getAsJsonObject("data")["operator"].asString
                            pref.userLoginType = it.getAsJsonObject("data")["loginType"].asString
                            // Phone number is optional: a missing value is swallowed and leaves
                            // pref.phoneNumber unchanged.
                            try {
                                pref.phoneNumber = it.getAsJsonObject("data")["phone_number"].asString
                            }catch (e:Exception){
                            }

                            // This is set on the main thread, so active observers receive the
                            // reply before onComplete(1) runs.
                            userResponse.value = Gson().fromJson<RegisterResponse>(
                                it,
                                object : TypeToken<RegisterResponse>() {}.type
                            )
                            // Callback codes: 1 success, -1 unreadable success body, 2 mail
                            // problem, 0 any other server message or a failed request.
                            onComplete(1)
                        }catch (e:Exception){
                            Timber.d { "register error: ${e.message}${e.cause}" }
                            onComplete(-1)
                        }

                    }else{
                        // Lower-casing uses the device default locale. Either the exact code or
                        // any message containing mail gives status 2.
                        if((it["message"].asString == "EMAİL_CHECK_NO") || (it["message"].asString.toLowerCase().contains("mail"))){
                            onComplete(2)
                        }else if(it["message"].asString == "Something went wrong"){
                            // retry the registration after a short delay
                            if(registerCount<=4){
                                // registerCount is checked before the increment, so the values 0
                                // to 4 allow five retries in all, shared by every call on this
                                // view model.
                                registerCount++
                                Handler().postDelayed(
                                    {createUserProfile(parameters, file, context) {
                                        // Each retry forwards its final status to the first
                                        // caller's onComplete, so the caller hears only one result
                                        // per chain.
                                        onComplete(it)
                                    }}, 4000
                                )
                            }else{
                                onComplete(0)
                            }
                        }else{
                            onComplete(0)
                        }
                    }
                }, { onComplete(0) })
        )
    }

    /**
     * Reports true only when the reply parses as JSON whose code is OK. A different code, a parse
     * error, the error callback or a failure all report false, with no retry.
     */
    fun updateFirebaseUUID(firebaseUUID:String,onComplete: (state: Boolean) -> Unit){
        Rapi.buider().request("https://api.example/st/stv1/fireUseridUpdate").params("firebaseId",firebaseUUID)
            .success { response ->
                try {
                    if(JSONObject(response).get("code").toString() == "OK"){
                        Timber.d { "firebaseUUID güncelleme başarılı" }
                        onComplete(true)
                    }else{
                        onComplete(false)
                    }
                }catch (e:Exception){
                    onComplete(false)
                }
            }.error { code, msg ->
                Timber.d { "code: $code -- msg: $msg" }
                onComplete(false)
            }.failure {
                Timber.d { "onFailure" }
                onComplete(false)
            }.build().post()
    }

    var registerCount: Int = 0
    fun getEmailCheck(mail: String,onComplete: (state: Boolean) -> Unit){
        Rapi.buider().request("https://api.example/st/stv1/Check")
            .params("email",mail)
            .params("type","1")
            .success { response ->
                Timber.d { "response: $response" }
                checkCount = 0
                try {
                    // Only the exact code EMAİL_CHECK_NO reports false, and any other code reports
                    // true. A body that is not JSON or has no code throws and reports false.
                    if(JSONObject(response).get("code").toString() != "EMAİL_CHECK_NO"){
                        onComplete(true)
                    }else{
                        onComplete(false)
                    }
                }catch (e:Exception){
                    onComplete(false)
                }
            }.error { code, msg ->
                Timber.d { "code: $code --- msg: $msg" }
                // checkCount was already raised when this request was posted. Starting from 0,
                // failures see 1, 2, 3 and 4 and retry, and the fifth failure sees 5 and reports
                // false.
                if(checkCount<=4){
                    Handler().postDelayed(
                        { getEmailCheck(mail) { onComplete(it) }},4000
                    )
                }else{
                    onComplete(false)
                }
            }
            .failure {
                Timber.d { "onFailure" }
                if(checkCount<=4){
                    // This follows the same rule as the error path. The no-argument Handler posts
                    // the retry to the looper of the thread running this callback.
                    Handler().postDelayed(
                        { getEmailCheck(mail) { onComplete(it) }},4000
                    )
                }else{
                    onComplete(false)
                }
            }.build().post()
        // This runs as soon as the request is posted, before any callback, and it counts retries
        // too. After five calls the error and failure paths report false; an answer resets it.
        checkCount++
    }
}

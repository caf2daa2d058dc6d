/*
 * Sends the server calls for payout account updates, profile photo uploads and balance details,
 * reporting each outcome only through an onComplete callback. The payout and balance calls
 * re-initialise the Rapi client with the stored access token before each request. The photo upload
 * goes through a Retrofit service and then copies the new avatar into Firestore. Values the server
 * accepts are written into the injected PreferencesHelper, and updateCount is the only mutable
 * state, shared across payout-update retries.
 */
package com.renvaren.admin.ui.payments

import android.content.Context
import android.os.Handler

import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvaren.admin.api.CalleyApi
import com.renvaren.admin.api.createService
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.model.BalanceDetail
import com.renvaren.admin.util.PreferencesHelper

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.github.ajalt.timberkt.Timber

import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap

class PaymentsViewModel(val pref: PreferencesHelper) : BaseViewModel() {
    /**
     * Counts payoneerUpdate attempts: it rises by one per call and only a "200" status resets it,
     * so once retries are used up, a later failure is reported at once until some call succeeds.
     */
    var updateCount = 0
    /**
     * Resolved on first access, which only the photo upload path makes.
     */
    private val mFirestore: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    fun payoneerUpdate(
        context: Context,
        newId: String,
        payment_method: String,
        onComplete: (Boolean) -> Unit
    ) {
        // Rebuilt on every call so the header carries whatever access token is stored at that
        // moment.
        val header: MutableMap<String, Any?> = WeakHashMap()
        header["token"] = pref.accessToken
        Rapi.init(context, "https://agent.backend.example/api/v1/", header, 120)
        Rapi.buider().request("https://agent.backend.example/api/v1/agent/payment/update")
            .params("payment_service_id", newId)
            .params("payment_method", payment_method)
            .success(object : ISuccess {
                override fun onSuccess(response: String) {
                    Timber.d { "response: $response" }
                    try {
                        val jsonObject = JSONObject(response)
                        // Only a status whose text is "200" counts as success; a non-JSON body or
                        // missing status field throws into the catch and reports false.
                        if (jsonObject.get("status").toString() == "200") {
                            updateCount = 0
                            // Preferences change only after the server accepts, so any failed
                            // update leaves the stored ID and method untouched.
                            pref.payoneerID = newId
                            pref.paymentMethod = payment_method
                            onComplete(true)
                        } else onComplete(false)
                    } catch (e: Exception) {
                        Timber.d { "error : ${e.printStackTrace()}" }
                        onComplete(false)
                    }
                }
            }).error(object : IError {
                override fun onError(code: Int, msg: String) {
                    Timber.d { "code: $code --- msg: $msg" }
                    onComplete(false)
                }
            }).failure(object : IFailure {
                override fun onFailure() {
                    Timber.d { "onFailure" }
                    // Retry after a delay while the attempt count is still low
                    if (updateCount <= 4)
                        // Handler() binds to the looper of the thread running this callback, and
                        // the retry forwards the original onComplete so the caller gets one final
                        // result. Trace: the first call leaves updateCount at 1, each retry adds
                        // one, and the failure seen at count 5 reports false, so there are at most
                        // five attempts when failures arrive after the increment.
                        Handler().postDelayed(
                                { payoneerUpdate(context, newId, payment_method) { onComplete(it) } },
                                4000
                        )
                    else
                        onComplete(false)
                }
            }).build().post()
        // Runs after post() returns rather than inside a callback, so this attempt is counted
        // before its failure is handled.
        updateCount += 1
    }
    fun photoUpdate(
        paramaters: HashMap<String, RequestBody>,
        albumBody: MultipartBody.Part,
        onComplete: (Boolean) -> Unit
    ) {
        // Every path below ends in one onComplete call, from a transport failure, an HTTP error, a
        // null body, a parse error or the Firestore listeners.
        createService("https://services.backend.example/", pref).create(CalleyApi::class.java)
            .updateProfile(paramaters, albumBody)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Timber.d { "onFailure ----> ${t.printStackTrace()}" }
                    onComplete(false)
                }
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            try {
                                // string() consumes the body, so it is read once and the same text
                                // is used for logging and parsing.
                                val result = it.string()
                                Timber.d { "sonuç başarılı: $result" }
                                val jsonObject = JSONObject(result)
                                // Success needs code "OK"; the avatar is then read from
                                // response.data, and a missing object or field throws into the
                                // catch.
                                if (jsonObject.get("code").toString() == "OK") {
                                    val data = jsonObject.getJSONObject("response").getJSONObject("data")
                                    val avatar = data.get("avatar").toString()
                                    // Saved locally before the Firestore write, so it stays saved
                                    // even when that write fails and false is reported.
                                    pref.userAvatar = avatar
                                    // Completion waits for Firestore: true comes only after the
                                    // avatar field of this user's document under
                                    // chat/1/lnfirebaseuser is updated.
                                    mFirestore.collection("chat").document("1").collection("lnfirebaseuser")
                                            .document(pref.firebaseUUID.toString()).update("avatar", avatar)
                                            .addOnSuccessListener {
                                                Timber.d { "avatar $avatar olarak güncellendi" }
                                                onComplete(true)
                                            }.addOnFailureListener {
                                                Timber.d { "avatar $avatar Güncellenemedi bir hata var: ${it.stackTrace}" }
                                                onComplete(false)
                                            }
                                } else onComplete(false)
                            } catch (t: Exception) {
                                Timber.d { "error: ${t.printStackTrace()}" }
                                onComplete(false)
                            }

                        } ?: onComplete(false)
                    } else {
                        Timber.d { "sonuç başarısız: ${response.errorBody()?.string()}" }
                        onComplete(false)
                    }
                }
            })
    }

    /**
     * Every path reports a list, empty when the data is unusable or the request failed.
     */
    fun getBalanceDetail(context: Context, onComplete:(List<BalanceDetail>)->Unit){
        val header: MutableMap<String, Any?> = WeakHashMap()
        header["token"] = pref.accessToken
        Rapi.init(context, "https://agent.backend.example/api/v1/", header, 120)
        Rapi.buider().request("https://agent.backend.example/api/v1/agent/balance/detail")
                .success(object : ISuccess {
                    override fun onSuccess(response: String) {
                        try {
                            // Gson expects a top-level JSON array here. An object body throws, and
                            // an empty body makes fromJson return null, which fails the non-null
                            // declaration. Both cases end in the catch with an empty list.
                            val balanceDetailList: List<BalanceDetail> = Gson().fromJson(response, object: TypeToken<List<BalanceDetail>>(){}.type)
                            if(balanceDetailList.size > 0){
                                onComplete(balanceDetailList)
                            }
                            else{
                                onComplete(ArrayList())
                            }
                        } catch (e: Exception) {
                            Timber.d { "error: ${e.printStackTrace()}" }
                            onComplete(ArrayList())
                        }
                    }
                }).error(object : IError {
                    override fun onError(code: Int, msg: String){
                        Timber.d { "code: $code --- msg: $msg" }
                        onComplete(ArrayList())
                    }
                }).failure(object : IFailure {
                    // Unlike payoneerUpdate, a failure here is not retried and reports an empty
                    // list at once.
                    override fun onFailure() {
                        Timber.d { "onFailure" }
                        onComplete(ArrayList())
                    }
                }).build().get()
    }
}

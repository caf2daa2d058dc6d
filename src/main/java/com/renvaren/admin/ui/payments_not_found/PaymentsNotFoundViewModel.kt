/*
 * Sends two profile updates for an admin user and reports each outcome through a Boolean callback.
 * payoneerUpdate posts the new payment service id and method through Rapi and saves them in
 * PreferencesHelper only on a status-200 reply. On transport failure it reschedules itself every
 * four seconds, counting attempts in updateCount. photoUpdate uploads a multipart profile form,
 * stores the returned avatar URL, then copies it into the user's Firestore chat document. Any
 * error or parse exception ends in onComplete(false).
 */
package com.renvaren.admin.ui.payments_not_found

import android.content.Context
import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.api.CalleyApi
import com.renvaren.admin.api.RenvaRenApi
import com.renvaren.admin.api.createService
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.util.PreferencesHelper
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.github.ajalt.timberkt.Timber
import java.util.WeakHashMap

class PaymentsNotFoundViewModel(val pref: PreferencesHelper, val api: RenvaRenApi) : BaseViewModel() {

    /**
     * Read by payoneerUpdate's failure handler and shared by every payoneerUpdate call on this
     * instance; only a status-200 reply sets it back to 0.
     */
    var updateCount = 0

    private val mFirestore by lazy {
        FirebaseFirestore.getInstance()
    }

    fun payoneerUpdate(context: Context,newId: String,payment_method: String,onComplete : (Boolean) -> Unit) {
        // Re-run on every attempt, including retries, so each request carries the accessToken
        // current at that moment.
        Rapi.init(context, "https://agent.service.example/api/v1/", WeakHashMap<String, Any>().apply {
            this["token"] = pref.accessToken
        }, 120)
        Rapi
            .buider().request("https://agent.service.example/api/v1/agent/payment/update").params("payment_service_id", newId).params("payment_method", payment_method)
            .success(object : ISuccess {
                override fun onSuccess(response: String) {
                    Timber.d { "response: ${response}" }
                    try {
                        val mJsonObject = JSONObject(response)
                        // toString lets both a numeric 200 and the text "200" match; a missing
                        // status key makes get throw, and the catch turns that into false.
                        if (mJsonObject.get("status").toString() == "200") {
                            updateCount = 0

                            // Preferences change only after the server confirms, so a rejected
                            // update leaves the stored id and method as they were.
                            pref.payoneerID = newId
                            pref.paymentMethod = payment_method

                            onComplete.invoke(true)
                        } else {
                            onComplete.invoke(false)
                        }
                    } catch (e: Exception) {

                        Timber.d { "error : ${e.printStackTrace()}" }
                        onComplete.invoke(false)

                    }
                }
            }).error(object : IError {
                override fun onError(code: Int, msg: String) {
                    Timber.d { "code: ${code} --- msg: ${msg}" }

                    onComplete.invoke(false)
                }
            }).failure(object : IFailure {
                override fun onFailure() {
                    Timber.d { "onFailure" }
                    // retry after 4 seconds while the attempt count allows it
                    if(updateCount <= 4){
                        Handler().postDelayed({
                            // The retry gets a callback that forwards its result, so the caller's
                            // onComplete fires once, with the last attempt's outcome.
                            payoneerUpdate(context,newId,payment_method){

                                onComplete.invoke(it)
                            }
                        }, 4000)
                    }else{
                        onComplete.invoke(false)
                    }
                }
            }).build().post()
        // Counted once the request is queued, so a failure arriving later sees the updated value.
        // From 0, that gives the first try plus four retries before false is reported. A confirmed
        // update resets it.
        updateCount++
    }

    fun photoUpdate(
        paramaters: HashMap<String, RequestBody>,
        albumBody: MultipartBody.Part,
        onComplete: (Boolean) -> Unit
    ) {
        createService("https://api.service.example/", pref).create(CalleyApi::class.java)
            .updateProfile(paramaters, albumBody).enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Timber.d { "onFailure ----> ${t.printStackTrace()}" }
                    onComplete(false)
                }

                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    // Only 2xx replies with a non-null body are parsed; anything else reports
                    // false.
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            try {
                                // string() consumes the body, so the text is read once into res
                                // and parsed from there.
                                val res = body.string()
                                Timber.d { "sonuç başarılı: $res" }
                                val json = JSONObject(res)
                                // The avatar URL sits at response.data.avatar; a missing key
                                // throws JSONException and lands in the catch.
                                if (json["code"].toString() == "OK") {
                                    val avatar = json.getJSONObject("response")
                                        .getJSONObject("data")["avatar"].toString()
                                    // Saved before the Firestore write, so the local avatar stays
                                    // changed even if that write fails and false is returned.
                                    pref.userAvatar = avatar

                                    // Targets chat/1/lnfirebaseuser/{firebaseUUID}; update changes
                                    // only the avatar field and fails if the document does not
                                    // exist.
                                    mFirestore
                                        .collection("chat")
                                        .document("1")
                                        .collection("lnfirebaseuser")
                                        .document(pref.firebaseUUID.toString())
                                        .update("avatar", avatar)
                                        .addOnSuccessListener {
                                            Timber.d { "avatar $avatar olarak güncellendi" }
                                            // True is delivered only here, after both the upload
                                            // and the Firestore write have succeeded.
                                            onComplete.invoke(true)
                                        }
                                        .addOnFailureListener {
                                            Timber.d { "avatar $avatar Güncellenemedi bir hata var: ${it.stackTrace}" }
                                            onComplete.invoke(false)
                                        }

                                } else {
                                    onComplete.invoke(false)
                                }

                            } catch (e: java.lang.Exception) {
                                Timber.d { "error: ${e.printStackTrace()}" }
                                onComplete.invoke(false)
                            }
                        } else {
                            onComplete.invoke(false)
                        }
                    } else {
                        Timber.d { "sonuç başarısız: ${response.errorBody()?.string()}" }
                        onComplete.invoke(false)
                    }                }

            })
    }
}

/*
 * Sends the actions of a video call to a remote service: buying a gift, reporting or blocking a
 * user with an uploaded file, ending the call and setting the video lock flag. giftAdd and
 * theEndVideo each rebuild the Rapi client first, with the stored access token as the
 * Authorization header, and then POST their form parameters. The results come back in different
 * ways: through the onComplete callback for gifts, through the isReported and errorString
 * LiveData, or only through logs. setReport builds a new Retrofit service for every call.
 */
package com.renvaren.admin.ui.video

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.birdeveloper.rapi.Rapi
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.api.CalleyApi
import com.renvaren.admin.api.createService
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.databinding.ActivityVideoBinding
import com.renvaren.admin.util.PreferencesHelper

import java.util.WeakHashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.github.ajalt.timberkt.Timber

/**
 * pref supplies the access token for the Rapi headers and is also handed to createService for the
 * report request.
 */
class VideoViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    val theEndVideoResult = MutableLiveData<Boolean>()
    private val mFirestore: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    var giftAddResult = MutableLiveData<Boolean>()
    /**
     * Set to true only when a successful report response carries status 200, and to false for any
     * other status; HTTP errors, network failures and an empty body leave it unchanged.
     */
    val isReported = MutableLiveData<Boolean>()

    fun giftAdd(
        firebaseUuid: String,
        giftId: String,
        hrefUserId: Int,
        giftWhere: Int,
        salePrice: Int,
        matchNotificationToken: String,
        matchRegionCode: String,
        context: BaseActivity<VideoViewModel, ActivityVideoBinding>,
        onComplete: (Boolean) -> Unit
    ) {

        // Re-initialise the client with the current access token
        val header = WeakHashMap<String, String?>()
        // The map is built on every call, so the token read from pref at this moment is used; a
        // null token is stored as it is.
        header["Authorization"] = pref.accessToken
        Rapi.init(context, "https://agent.videoapp.example/api/v1/", header, 120)

        Rapi.buider()
            .request("https://services.videoapp.example/st/stv1/giftAdd")
            .params("giftId", giftId)
            .params("hrefUserId", hrefUserId)
            .params("giftWhere", giftWhere)
            .params("salePrice", salePrice)

            .success { response ->
                Timber.d { "response: $response" }
                // toString turns the field into text, so a JSON value "OK" matches the first
                // branch below.
                val code: String = JSONObject(response)["code"].toString()
                // "OK", LOGIN_FALSE and INSUFFICIENT_BLACNCE report back through onComplete; any
                // unlisted code only logs.
                when (code) {
                    "OK" -> {
                        Timber.d { "REST HEDİYE BAŞARILI BİR ŞEKİLDE VERİLDİ" }
                        onComplete(true)
                    }

                    "LOGIN_FALSE" -> {
                        // The callback runs before errorString is set, so code inside onComplete
                        // still sees the previous errorString value.
                        onComplete(false)
                        errorString.value = "LOGIN_FALSE"
                    }

                    "INSUFFICIENT_BLACNCE" -> {
                        // Insufficient balance reports false but, unlike LOGIN_FALSE, leaves
                        // errorString untouched.
                        onComplete(false)
                    }
                }

            }
            .error { code, msg ->
                Timber.d { "code: $code --- msg: $msg" }
                // HTTP errors and transport failures both report false, so a listener waiting on
                // onComplete is answered on every path except an unlisted code.
                onComplete(false)
            }
            .failure {
                Timber.d { "onFailure" }
                onComplete(false)
            }
            .build()
            .post()
    }


    fun setReport(blockId: Long,
                  blockreason: String,
                  block: Int,
                  file: MultipartBody.Part) {
        createService("https://services.videoapp.example/", pref)
            .create(CalleyApi::class.java)
            .setReport(blockId, blockreason, block, file)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        // A null body skips parsing entirely, so isReported keeps its last value.
                        response.body()?.let {
                            val result = it.string()
                            Timber.d { "sonuç başarılı: $result" }
                            val jsonObject = JSONObject(result)
                            // A status of either the number 200 or the string "200" yields true,
                            // because both compare equal after toString.
                            isReported.value = jsonObject["status"].toString() == "200"
                        }
                    } else {
                        // Non-2xx responses are only logged; nothing is posted to observers.
                        Timber.d { "sonuç başarısız: ${response.errorBody()}" }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Timber.d { "onFailure ----> ${t.printStackTrace()}" }
                }
            })
    }

    fun theEndVideo(context: AppCompatActivity, roomName: String, user_1: String, user_2: String) {
        // The screen closes first, and the request is still sent afterwards with the same context
        // passed to Rapi.init; its outcome is only logged, so nothing reports back to the closed
        // screen.
        context.finish()
        val header = WeakHashMap<String, String?>()
        header["Authorization"] = pref.accessToken
        Rapi.init(context, "https://agent.videoapp.example/api/v1/", header, 120)

        Rapi.buider()
            .request("https://services.videoapp.example/st/stv1/theEndVideo")

            .params("roomName", roomName)
            .params("user_1", user_1)
            .params("user_2", user_2)

            .success { response ->
                Timber.d { "response: $response" }
            }
            .error { code, msg -> Timber.d { "code: $code ---- msg: $msg" } }
            .failure { Timber.d { "onFailure" } }
            .build()
            .post()
    }


    /**
     * This method calls no Rapi.init, so it sets no headers of its own and relies on whatever
     * setup Rapi already holds from an earlier call.
     */
    fun startVideo() {
        Rapi
            .buider()
            .request("https://services.videoapp.example/st/stv1/videoLock")
            .params("videoLock", "0")

            .success { response ->
                Timber.d { "response: $response" }
            }

            .error { code, msg -> Timber.d { "code: $code --- msg: $msg" } }
            .failure { Timber.d { "onFailure" } }
            .build()
            .post()
    }

}

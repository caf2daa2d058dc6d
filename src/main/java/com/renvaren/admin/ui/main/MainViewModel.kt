/*
 * Connects an admin agent's screen to a matching server, a REST backend and Firestore documents
 * that carry video-call handshakes, call records and the agent's profile. Matching starts with a
 * delayed POST that is retried on transport failure. The agent is then offered a call through
 * their own video_accept document and answers by writing its accept field. The room document is
 * observed during the call, and callFinished records the call and adds its earnings to running
 * totals on the agent's user record. Snapshot listeners live in registration fields that later
 * calls replace and that onCleared removes, while two counters track network retries.
 */
package com.renvaren.admin.ui.main

import android.content.Context
import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.renvaren.admin.api.CalleyApi
import com.renvaren.admin.api.RenvaRenApi
import com.renvaren.admin.api.createService
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.model.AcceptVideo
import com.renvaren.admin.model.AgentCall
import com.renvaren.admin.model.User
import com.renvaren.admin.model.VideoRooms
import com.renvaren.admin.util.PreferencesHelper
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.github.ajalt.timberkt.Timber
import java.util.Date
import java.util.WeakHashMap

/**
 * Every request and document path takes its identity (firebaseUUID, userId, accessToken) from
 * pref, and several results are cached back into pref as well.
 */
class MainViewModel(val pref: PreferencesHelper, val api: RenvaRenApi) : BaseViewModel() {
    /**
     * Lazy, so the Firestore instance is first fetched when a method here first touches a
     * collection.
     */
    val mFirestore by lazy { FirebaseFirestore.getInstance() }
    /**
     * Stays null until callFinished assigns it, and only callFinished reads it.
     */
    var mLNFirebaseUser: CollectionReference? = null
    /**
     * The accept, match-accept and rooms registrations are exclusive: each getListen* method
     * removes all three before it registers its own, so at most one of them is live at a time.
     */
    var listenerRegistrationAccept : ListenerRegistration? = null
    var listenerRegistrationMatchAccept : ListenerRegistration? = null
    var listenerRegistrationRooms : ListenerRegistration? = null
    var listenerRegistrationUser : ListenerRegistration? = null

    /**
     * Retry counter for matching: a successful response resets it to 0, and each transport failure
     * below the limit adds one.
     */
    var matchingCount = 0
    /**
     * Retry counter for payoneerUpdate: every call adds one, including each retry, and only a
     * status-200 response resets it.
     */
    var updateCount = 0


    /**
     * Stops every call-related listener before deleting the agent's video_accept document, so no
     * listener gets called back with the deletion.
     */
    fun removeAcceptVideo(onComplete: (complete: Boolean) -> Unit) {
        listenerRegistrationAccept?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationMatchAccept?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationRooms?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!

        // The callback receives true only when Firestore confirms the delete.
        mFirestore.collection("video_accept")
            .document("${pref.firebaseUUID}")
            .delete()
            .addOnSuccessListener {
                onComplete(true)
            }.addOnFailureListener {
                onComplete(false)
            }
    }

    /**
     * Each attempt starts 3000 ms after the call, on a Handler built with no arguments, so the
     * method must be called from a thread that has a Looper.
     */
    fun matching(onComplete: (state: Int) -> Unit) {
        //1 -> kuyruk isteği kabul edildi (OK, NO_MATCH veya RANKED)
        //0 -> sunucu hata döndü
        //-1 -> bağlantı denemeleri tükendi
        Handler().postDelayed({
            // The parameters are sent exactly as given; the fixed values gender, subscribeType and
            // pre do not depend on any state.
            Rapi.buider()
                .request("https://match.backend.example")
                .params("firebaseUID",pref.firebaseUUID)
                .params("gender",0)
                .params("subscribeType",2)
                .params("pre","1")
                .params("country",pref.localCountryCode)
                .params("userID",pref.userId)
                .params("operator",pref.agentType)
                .success { r ->
                    matchingCount = 0
                    try {
                        // The code is upper-cased before matching, so "ok" and "Ok" both give 1; a
                        // body that isn't JSON or has no "code" key is caught below and gives 0.
                        val code = JSONObject(r).get("code").toString().toUpperCase()
                        when (code) {
                            "OK" -> {
                                onComplete(1)
                            }
                            "NO_MATCH" -> {
                                onComplete(1)
                            }
                            "RANKED" -> {
                                onComplete(1)
                            }
                            else -> {
                                onComplete(0)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.d { "dönen sonuç ---> $r" }
                        onComplete(0)
                    }
                }
                .error { code, msg ->
                    Timber.d { "code: $code - msg: $msg" }
                    onComplete(0)
                }
                .failure {
                    Timber.d { "onFailure" }
                    // With the check at <= 4, failures at counts 0 to 4 each schedule a retry, so
                    // one first attempt plus five retries run before the sixth failure in a row
                    // reports -1.
                    if(matchingCount <= 4) {
                        matchingCount++
                        Handler().postDelayed({
                            // The retry calls matching again, so it also waits its own 3000 ms,
                            // which puts about 7000 ms between attempts.
                            matching { state ->
                                onComplete(state)
                            }
                        }, 4000)
                    } else {
                        onComplete(-1)
                    }
                }
                .build().post()
        }, 3000)

    }

    /**
     * Fire-and-forget POST with no parameters; the result is only logged and nothing is reported
     * to the caller.
     */
    fun unSubscribe() {
        Rapi.buider()
            .request("https://svc.backend.example/st/stv1/unSubscribe")
            .success {

            }
            .error { code, msg ->
                Timber.d { "code: $code -- msg: $msg" }
            }
            .failure {
                Timber.d { "onFailıre" }
            }
            .build().post()
    }


    /**
     * Watches the agent's own video_accept document for an incoming offer, and the callback
     * receives null when the document is missing or cannot be mapped.
     */
    fun getListenVideoAccept(onComplete: (videoAccept: AcceptVideo?) -> Unit) {
        listenerRegistrationAccept?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationMatchAccept?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationRooms?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        // The !! throws if firebaseUUID is unset. MetadataChanges.INCLUDE makes Firestore fire
        // again on metadata-only changes, such as a local write becoming confirmed, so the
        // callback can receive the same content more than once.
        listenerRegistrationAccept = mFirestore.collection("video_accept")
            .document(pref.firebaseUUID!!).addSnapshotListener(MetadataChanges.INCLUDE,
                EventListener<DocumentSnapshot> { snapshot, e ->
                    if (e != null) {
                        Timber.d { "video_accept to listening error -> ${e?.printStackTrace()}" }
                        return@EventListener
                    }

                    Timber.d { "snapshot: $snapshot" }
                    // Here a null snapshot also yields null, while the two listeners below give no
                    // callback at all in that case.
                    if (snapshot != null) {
                        if (snapshot.exists()) {
                            try {
                                // The cast turns a null from toObject into an exception, which the
                                // catch reports as null.
                                val video = snapshot.toObject(AcceptVideo::class.java) as AcceptVideo
                                onComplete.invoke(video)
                            } catch (e: Exception) {
                                onComplete.invoke(null)
                            }

                        }
                        else {
                            onComplete.invoke(null)
                        }
                    } else {
                        onComplete.invoke(null)
                    }
                })
    }

    /**
     * Watches the document of the other match id, not the agent's own, and it registers without
     * metadata changes, so only content changes reach the callback.
     */
    fun getListenMatchVideoAccept(matchFireId: String, onComplete: (videoAccept: AcceptVideo?) -> Unit) {
        listenerRegistrationAccept?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationMatchAccept?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationRooms?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        // Registering here removes the agent's own accept listener, so the two accept watches
        // never run together.
        listenerRegistrationMatchAccept = mFirestore.collection("video_accept")
            .document(matchFireId).addSnapshotListener(
                EventListener<DocumentSnapshot> { snapshot, e ->
                    if (e != null) {
                        Timber.d { "video_accept to listening error -> ${e?.printStackTrace()}" }
                        return@EventListener
                    }
                    // A listener error is only logged, and a null snapshot produces no callback.
                    if (snapshot != null) {
                        if (snapshot.exists()) {
                            try {
                                val video = snapshot.toObject(AcceptVideo::class.java) as AcceptVideo
                                onComplete.invoke(video)
                            } catch (e: Exception) {
                                onComplete.invoke(null)
                            }

                        } else {
                            onComplete.invoke(null)
                        }
                    }
                })
    }

    /**
     * Observes the room document named by twilioRoomId and replaces any accept listener, because
     * the three registrations are kept exclusive.
     */
    fun getListenVideoRooms(twilioRoomId: String, onComplete: (videoRooms: VideoRooms?) -> Unit) {
        listenerRegistrationAccept?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationMatchAccept?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationRooms?.remove() // Tekrar dinlemek için önce listener i kapayıyoruz!
        listenerRegistrationRooms = mFirestore.collection("video_rooms")
            .document(twilioRoomId).addSnapshotListener(
                EventListener<DocumentSnapshot> { snapshot, e ->
                    if (e != null) {
                        Timber.d { "video_accept to listening error -> ${e?.printStackTrace()}" }
                        return@EventListener
                    }
                    // Missing and unmappable room documents both come back as null, so a room that
                    // was deleted looks the same to the caller as one that cannot be read.
                    if (snapshot != null) {
                        if (snapshot.exists()) {
                            try {
                                val videoRoom = snapshot.toObject(VideoRooms::class.java) as VideoRooms
                                onComplete.invoke(videoRoom)
                            } catch (e: Exception) {
                                onComplete.invoke(null)
                            }

                        } else {
                            onComplete.invoke(null)
                        }
                    }
                })
    }

    /**
     * Writes the string "1" into accept; a Firestore update fails when the document does not
     * exist, and that failure reaches the callback as false.
     */
    fun acceptMatch(onComplete: (complete: Boolean) -> Unit) {
        mFirestore.collection("video_accept")
            .document("${pref.firebaseUUID}")
            .update("accept", "1")
            .addOnSuccessListener {
                Timber.d { "accept 1 olarak güncellendi." }
                onComplete.invoke(true)
            }.addOnFailureListener {
                onComplete.invoke(false)
            }
    }

    /**
     * Same write as acceptMatch with the value "2"; the two differ only in the value written.
     */
    fun passMatch(onComplete: (complete: Boolean) -> Unit) {
        mFirestore.collection("video_accept")
            .document("${pref.firebaseUUID}")
            .update("accept", "2")
            .addOnSuccessListener {
                Timber.d { "accept 2 olarak güncellendi." }
                onComplete.invoke(true)
            }.addOnFailureListener {
                onComplete.invoke(false)
            }
    }


    /**
     * Loads the home summary and copies its figures into pref; true means only that status was
     * "200", even if some of the fields failed to parse.
     */
    fun getHome(context: Context, onComplete: (isSuccess: Boolean) -> Unit) {
        val headers = WeakHashMap<String, Any>()
        headers["token"] = pref.accessToken
        // Rapi is set up again on every call with the current access token in the headers, so a
        // token refreshed in pref is used on the next request.
        Rapi.init(context,"https://app.backend.example/api/v1/", headers, 120)
        Rapi.buider()
            .request("https://app.backend.example/api/v1/home")
            .success { r ->
                Timber.d { "response: $r" }
                val json = JSONObject(r)
                // status is compared as text, so both a numeric 200 and the string "200" pass.
                if (json.get("status").toString() == "200") {
                    try {
                        try {
                            val balance = json.getJSONObject("data").get("balance").toString()
                            // A JSON null comes back from get as JSONObject.NULL, whose text is
                            // "null", so it is stored as "0"; a missing key throws, and this field
                            // alone is skipped.
                            pref.balance = if (balance != "null") balance else "0"
                        } catch (e: Exception) {
                            Timber.d { "error-balance : ${e.printStackTrace()}" }
                        }

                        //prev month
                        try {
                            val lastMonthBalance = json.getJSONObject("data").getJSONObject("previousMonth").get("balance").toString()
                            pref.lastMonthBalance = if (lastMonthBalance != "null") lastMonthBalance else "0"
                        } catch (e: Exception) {
                            Timber.d { "error-lastMonthBalance : ${e.printStackTrace()}" }
                        }

                        //prev month
                        try {
                            val lastMonthCoin = json.getJSONObject("data").getJSONObject("previousMonth").get("coins").toString()
                            // A JSON null is stored as 0, but a non-numeric text makes toLong
                            // throw, which leaves the earlier pref value in place.
                            pref.lastMonthGold = if (lastMonthCoin != "null") lastMonthCoin.toLong() else 0
                        } catch (e: Exception) {
                            Timber.d { "error-nowMonthGold : ${e.printStackTrace()}" }
                        }

                        //month
                        try {
                            val nowMonthBalance = json.getJSONObject("data").getJSONObject("thisMonth").get("balance").toString()
                            pref.nowMonthBalance = if (nowMonthBalance != "null") nowMonthBalance else "0"
                        } catch (e: Exception) {
                            Timber.d { "error-nowMonthBalance : ${e.printStackTrace()}" }
                        }

                        //month
                        try {
                            val nowMonthCoin = json.getJSONObject("data").getJSONObject("thisMonth").get("coins").toString()
                            pref.nowMonthGold = if (nowMonthCoin != "null") nowMonthCoin.toLong() else 0
                        } catch (e: Exception) {
                            Timber.d { "error-nowMonthGold : ${e.printStackTrace()}" }
                        }

                        //total
                        try {
                            // This field and the ones below have no null guard, so a JSON null
                            // makes toLong throw and the stored value stays unchanged.
                            val coins = json.getJSONObject("data").get("coins").toString().toLong()
                            pref.coins = coins
                        } catch (e: Exception) {
                            Timber.d { "error-coins : ${e.printStackTrace()}" }
                        }

                        //total
                        try {
                            val totalCallMinutes = json.getJSONObject("data").get("total_call_minutes").toString().toLong()
                            pref.totalCallMinutes = totalCallMinutes
                        } catch (e: Exception) {
                            Timber.d { "error-totalCallMinutes : ${e.printStackTrace()}" }
                        }

                        //last
                        try {
                            val lastPayment = json.getJSONObject("data").get("last_payment").toString().toLong()
                            pref.lastPayment = lastPayment
                        } catch (e: Exception) {
                            Timber.d { "error-lastPayment : ${e.printStackTrace()}" }
                        }

                        try {
                            val totalPayments = json.getJSONObject("data").get("totalPayments").toString().toLong()
                            pref.totalPayments = totalPayments
                        } catch (e: Exception) {
                            Timber.d { "error-totalPayments : ${e.printStackTrace()}" }
                        }

                        try {
                            val minumumPayment = json.getJSONObject("data").get("minimum_payment").toString().toLong()
                            pref.minumumPayment = minumumPayment
                        } catch (e: Exception) {
                            Timber.d { "error-minumumPayment : ${e.printStackTrace()}" }
                        }



                        // Each field sits in its own try, so reaching this line does not mean
                        // every pref value was refreshed.
                        onComplete(true)
                    } catch (e: Exception) {
                        Timber.d { "error: ${e.printStackTrace()}" }
                        onComplete(false)
                    }
                }
                else {
                    onComplete(false)
                }
            }
            .error { code, msg ->
                Timber.d { "code: $code --- msg: $msg" }
                onComplete(false)
            }
            .failure {
                Timber.d { "onFailure" }
                onComplete(false)
            }
            .build().get()
    }

    /**
     * Saves the agent's payment service id and method on the backend, and copies both into pref
     * only after a status-200 reply.
     */
    fun payoneerUpdate(
        context: Context,
        newId: String,
        payment_method: String,
        onComplete: (isSuccess: Boolean) -> Unit
    ) {
        val headers = WeakHashMap<String, Any>()
        headers["token"] = pref.accessToken
        Rapi.init(context,"https://app.backend.example/api/v1/", headers, 120)
        Rapi.buider()
            .request("https://app.backend.example/api/v1/agent/payment/update")
            .params("payment_service_id",newId)
            .params("payment_method",payment_method)
            .success { r ->
                Timber.d { "response: $r" }
                try {
                    val status = JSONObject(r).get("status").toString()
                    // status is compared as text; a non-200 reply or an error leaves both pref
                    // values unchanged and does not reset updateCount.
                    if (status == "200") {
                        updateCount = 0
                        pref.payoneerID = newId
                        pref.paymentMethod = payment_method
                        onComplete(true)
                    }else {
                        onComplete(false)
                    }

                } catch (e: Exception) {
                    Timber.d { "error : ${e.printStackTrace()}" }
                    onComplete(false)
                }
            }
            .error { code, msg ->
                Timber.d { "code: $code --- msg: $msg" }
                onComplete(false)
            }
            .failure {
                Timber.d { "onFailure" }
                // The retry passes the same arguments after 4000 ms, and its own call raises
                // updateCount again, so repeated failures stop once the count passes 4.
                if(updateCount <= 4) {
                    Handler().postDelayed({
                        payoneerUpdate(context,newId, payment_method){ state ->
                            onComplete.invoke(state)
                        }
                    }, 4000)
                } else {
                    onComplete.invoke(false)
                }

            }
            .build().post()
        // This runs as soon as the request is dispatched, so every attempt, including each retry,
        // is counted.
        updateCount++
    }

    /**
     * Uploads a new profile photo through Retrofit, then mirrors the returned avatar into pref and
     * into the agent's Firestore user record.
     */
    fun photoUpdate(paramaters: HashMap<String, RequestBody>, albumBody: MultipartBody.Part, onComplete: (isSuccess: Boolean) -> Unit) {

        // The service is built from scratch on each call and is handed pref, so nothing is cached
        // between uploads.
        val mApi = createService("https://svc.backend.example/", pref).create(CalleyApi::class.java) as CalleyApi
        mApi.updateProfile(paramaters, albumBody).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.d { "onFailure ----> ${t.printStackTrace()}" }
                onComplete(false)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The callback receives true only when four things hold: HTTP success, a non-null
                // body, code "OK", and a successful Firestore update of the avatar.
                if (response.isSuccessful) {
                    response.body()?.let {
                        try {
                            // string() reads the body stream, and it can be read only once, so the
                            // text is kept in body for logging and parsing.
                            val body = it.string()
                            Timber.d { "sonuç başarılı: $body" }
                            val json = JSONObject(body)
                            val code = json.get("code").toString()
                            if (code == "OK") {
                                val avatar = json.getJSONObject("response").getJSONObject("data").get("avatar").toString()
                                // pref gets the new avatar before Firestore is updated, so the
                                // local value stays even when the Firestore write fails and the
                                // callback gets false.
                                pref.userAvatar = avatar

                                //Yeni avatar firebase kullanıcı kaydına da yazılır
                                mFirestore.collection("chat")
                                    .document("1")
                                    .collection("lnfirebaseuser")
                                    .document("${pref.firebaseUUID}")
                                    .update("avatar",avatar)
                                    .addOnSuccessListener {
                                        Timber.d { "avatar $avatar olarak güncellendi" }
                                        pref.userAvatar = avatar
                                        onComplete(true)
                                        // updated() stamps updatedAt on the same user document,
                                        // after the caller has already been told the upload
                                        // succeeded.
                                        updated()
                                    }
                                    .addOnFailureListener { error ->
                                        Timber.d { "avatar $avatar Güncellenemedi bir hata var: ${error?.stackTrace}" }
                                        onComplete(false)
                                    }

                            }else {
                                onComplete(false)
                            }

                        } catch (e: Exception) {
                            Timber.d { "error: ${e.printStackTrace()}" }
                            onComplete(false)
                        }
                    } ?: onComplete(false)

                }else {
                    Timber.d { "sonuç başarısız: ${response.errorBody()?.string()}" }
                    onComplete(false)
                }
            }
        })
    }

    /**
     * Writes one agent_calls record keyed by roomId, and only when that write succeeds does it add
     * the call's gold and duration to the agent's running totals.
     */
    fun callFinished(matchServerId: String, roomId: String, second: String, coin: Double, gift: Long
                     , startDate: Date?, endDate: Date?, result: String) {
        // Assigned before the set below, because the success listener reads mLNFirebaseUser to
        // reach the agent's user document.
        mLNFirebaseUser = mFirestore.collection("chat")
            .document("1")
            .collection("lnfirebaseuser")
        // Earned coin is 0.0 unless result is "success", and it is multiplied by welcomeBonusX
        // while welcomeBonusEnd holds: coin 10 with a multiplier of 2 gives 20.0, and the same
        // call with result "missed" gives 0.0.
        val timeEarnCoin = if(result == "success") if(pref.welcomeBonusEnd) coin*pref.welcomeBonusX else coin else 0.0
        Timber.d { "GÖNDERİLEN DEĞERLER -> timeEarnCoin: ${timeEarnCoin}" }

        mFirestore.collection("agent_calls")
            .document(roomId)
            .set(AgentCall(
                pref.userId.toString(),
                try {
                    // A second that is not an integer, such as "12.5" or an empty string, is
                    // recorded as 0.
                    second.toLong()
                } catch (e: Exception) {
                    0L
                },
                timeEarnCoin,
                if(pref.welcomeBonusEnd) gift * pref.welcomeBonusX else gift,
                matchServerId,
                Date(),
                startDate,
                endDate,
                roomId,
                pref.matchCount,
                result,
                "${((if (result == "success") (if (pref.welcomeBonusEnd) (coin + gift) * pref.welcomeBonusX else coin + gift) else 0.0 ) * pref.howManyDollarAGold)}",
                welcomeBonus = pref.welcomeBonusEnd,
                howManyDollarAGold = pref.howManyDollarAGold,
                minimumSecondsToEarnGold = pref.minumumSecondsToEarnGold
                )
            )
            .addOnSuccessListener {
                Timber.d { "agentCall a eklendi: $roomId" }
                // Totals change only for a successful call that earned coin, so a call with gifts
                // but coin 0 adds nothing to the totals.
                if(coin > 0 && result == "success") {
                    mLNFirebaseUser?.document("${pref.firebaseUUID}")
                        ?.get()?.addOnSuccessListener { documentSnapshot ->
                            documentSnapshot?.let {
                                // Read-then-update: the new total is the value just read plus this
                                // call's gold, and getLong returns null when the field is absent,
                                // in which case that total is not updated at all.
                                val agentTotalEarnedGold = it.getLong("agentTotalEarnedGold")
                                agentTotalEarnedGold?.let {
                                    mLNFirebaseUser
                                        ?.document(pref.firebaseUUID.toString())
                                        ?.update("agentTotalEarnedGold",
                                            agentTotalEarnedGold.toDouble() + (if(pref.welcomeBonusEnd) (coin + gift) * pref.welcomeBonusX else coin + gift))
                                        ?.addOnSuccessListener {
                                            Timber.wtf { "agentTotalEarnedGold güncellendi \n ${agentTotalEarnedGold.toDouble()+ (if(pref.welcomeBonusEnd) (coin + gift) * pref.welcomeBonusX else coin + gift)}" }
                                            updated()
                                        }
                                        ?.addOnFailureListener { error ->
                                            Timber.wtf { "güncellenemdi : ${error?.printStackTrace()}" }
                                        }
                                }

                                // The duration total is a separate update on the same document, so
                                // one of the two totals can succeed while the other fails.
                                val agentTotalCallTimeMillis = it.getLong("agentTotalCallTimeMillis")
                                agentTotalCallTimeMillis?.let {d ->
                                    mLNFirebaseUser
                                        ?.document(pref.firebaseUUID.toString())
                                        ?.update("agentTotalCallTimeMillis",agentTotalCallTimeMillis + (try {
                                            second.toLong()
                                        } catch (e: Exception) {
                                            0L
                                        } * 1000)) //saniye milisaniyeye çevrilir
                                        ?.addOnSuccessListener {
                                            Timber.wtf {
                                                "agentTotalCallTimeMillis güncellendi \n ${agentTotalCallTimeMillis + (try {
                                                    second.toLong()
                                                } catch (e: Exception) {
                                                    0L
                                                } * 1000)}"
                                            }
                                            // Each successful total update calls updated(), so
                                            // updatedAt can be written twice for one call.
                                            updated()
                                        }
                                        ?.addOnFailureListener { error ->
                                            Timber.wtf { "güncellenemdi : ${error?.printStackTrace()}" }
                                        }
                                }


                            }
                        }
                }

            }
            .addOnFailureListener {
                Timber.d { "error: ${it.printStackTrace()}" }
            }




    }

    /**
     * Removes all four snapshot listeners so no callback reaches an owner that has been cleared;
     * mLNFirebaseUser is only a reference and needs no removal.
     */
    override fun onCleared() {
        listenerRegistrationAccept?.remove()
        listenerRegistrationMatchAccept?.remove()
        listenerRegistrationRooms?.remove()
        listenerRegistrationUser?.remove()
        super.onCleared()
    }

    /**
     * Stamps updatedAt on the agent's user document with the device's current time; the result is
     * only logged.
     */
    fun updated() {
        mFirestore.collection("chat")
            .document("1")
            .collection("lnfirebaseuser")
            .document("${pref.firebaseUUID}")
            .update("updatedAt",Date())
            .addOnSuccessListener {
                Timber.d { "App-Background updatedAt ${Date()} olarak güncellendi" }
            }
            .addOnFailureListener { error ->
                Timber.d { "App-Background updatedAt Güncellenemedi bir hata var: ${error?.stackTrace}" }
            }
    }

    /**
     * Streams the agent's own user document; it replaces only the previous user listener and
     * leaves the call-related listeners alone.
     */
    fun getUser(onComplete: (user: User?) -> Unit) {
        listenerRegistrationUser?.remove()
        listenerRegistrationUser = mFirestore.collection("chat")
            .document("1")
            .collection("lnfirebaseuser")
            .document("${pref.firebaseUUID}").addSnapshotListener(
                EventListener<DocumentSnapshot> { snapshot, e ->
                    if (e != null) {
                        // Unlike the call listeners, a listener error here reaches the callback as
                        // null, so the caller cannot tell an error apart from a missing document.
                        onComplete.invoke(null)
                        return@EventListener
                    }
                    if (snapshot != null) {
                        try {
                            // toObject returns null for a document that does not exist, so a
                            // missing user record also reaches the callback as null.
                            val user = snapshot.toObject(User::class.java)
                            user?.let {
                                onComplete.invoke(user)
                            } ?: run {
                                onComplete.invoke(null)
                            }
                        } catch (e: Exception) {
                            Timber.d { "error: ${e.printStackTrace()}" }
                            onComplete.invoke(null)
                        }

                    } else {
                        onComplete.invoke(null)
                    }
                })
    }


}

/*
 * Reads and watches per-user Firestore documents for a coin balance and for one-to-one video call
 * state, and reports the results through callbacks. getGold does a single read of the user's
 * userGold field and also stores it in PreferencesHelper.coinAmount. The two video methods attach
 * snapshot listeners to the same video_oneTOone/{uid} document and keep each registration in a
 * public field so callers can remove it later. Snapshot listeners run again on every change to the
 * document, so their onComplete callbacks may fire many times.
 */
package com.renvaren.admin.util

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.renvaren.admin.model.CallOneToOne
import com.github.ajalt.timberkt.Timber

object FirebaseUtil {

    /**
     * Created lazily, so the Firestore instance is obtained only when one of the methods first
     * runs.
     */
    private val mFirestore: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    var listenerDirectVideoSearch: ListenerRegistration? = null
    var listenerDirectVideoAcceptGoingCall: ListenerRegistration? = null

    fun getGold(context:Context, firebaseUid: String, onComplete: (Boolean, String?) -> Unit) {
        fun getPreferencesHelper() = PreferencesHelper.getInstance(context)
        try {
            mFirestore.collection("chat").document("1").collection("lnfirebaseuser").document(firebaseUid).get().addOnSuccessListener {
                Timber.d { "getGold: "+it["userGold"] }
                if (it["userGold"] != null) {
                    // The callback gets the raw field text before the cache is written, so code
                    // reading coinAmount inside onComplete sees the previous value; a non-integer
                    // such as "12.5" reaches the callback as text but caches 0.
                    onComplete(true, it["userGold"].toString())
                    try {
                        getPreferencesHelper().coinAmount = it["userGold"].toString().toLong()
                    }catch (ex:Exception){
                        getPreferencesHelper().coinAmount = 0L
                    }
                }else{
                    getPreferencesHelper().coinAmount = 0L
                    onComplete(true, "0")
                }
            }.addOnFailureListener {
                onComplete(true, "0")
                Timber.d { "getGold error: ${it.printStackTrace()}" }
            }
        } catch (ex: Exception) {
            Timber.d { "getGold erro: ${ex.printStackTrace()}" }
        }

    }

    fun directVideoSearch(firebaseUid: String, onComplete: (Boolean, Int, CallOneToOne?) -> Unit) {
        var callOneToOne:CallOneToOne? = null
        // Only "0", "1" and "2" in accept produce a callback; any other value, including a missing
        // field (whose toString() is "null"), is ignored. A missing document reports false with 0.
        listenerDirectVideoSearch = mFirestore.collection("video_oneTOone").document(firebaseUid)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Timber.d { "directVideoSearch Listen failed. ${e.printStackTrace()}" }
                    onComplete(false, 0, null)
                    return@addSnapshotListener
                }

                if (snapshot != null && snapshot.exists()) {
                    callOneToOne = snapshot.toObject(CallOneToOne::class.java)
                    if(snapshot.data!!["accept"].toString() == "1"){
                        Timber.d { "FirebaseUtil accept 1" }

                        onComplete(true, 1, callOneToOne)
                    }else if(snapshot.data!!["accept"].toString() == "2"){
                        Timber.d { "FirebaseUtil accept 2" }
                        onComplete(true, 2, callOneToOne)
                    }else if(snapshot.data!!["accept"].toString() == "0" ){
                        Timber.d { "FirebaseUtil accept 0" }
                        onComplete(true, 0, callOneToOne)
                    }
                } else {
                    onComplete(false, 0, null)
                }
            }
    }

    fun getDirectVideoAcceptGoingCall(firebaseUid: String, onComplete: (Boolean,Int, List<CallOneToOne>?) -> Unit) {
        var callOneToOne:CallOneToOne? = null
        // Captured by the listener closure and kept across snapshots, so ready calls accumulate
        // here until the document no longer exists.
        val listCallOneToOne:ArrayList<CallOneToOne> = ArrayList()
        listenerDirectVideoAcceptGoingCall = mFirestore.collection("video_oneTOone").document(firebaseUid)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Timber.d { "getDirectVideoAcceptGoingCall Listen failed. ${e.printStackTrace()}" }
                    onComplete(false, 0, null)
                    return@addSnapshotListener
                }

                if (snapshot != null && snapshot.exists()) {
                    callOneToOne = snapshot.toObject(CallOneToOne::class.java)
                    // A call counts as ready only when accept is "1" and both Twilio fields are
                    // non-empty; a missing field reads as "null" and passes this check. No
                    // callback fires at this point.
                    if(snapshot.data!!["accept"].toString() == "1" && snapshot.data!!["TwilioRoomId"].toString() != "" && snapshot.data!!["twilioToken"].toString() != ""){
                        listCallOneToOne.add(callOneToOne!!)
                    }else if(snapshot.data!!["accept"].toString() == "2"){
                        onComplete(false, 2, null)
                    }else{
                        onComplete(false, snapshot.data!!["accept"].toString().toInt(), null)
                    }
                } else {
                    if(listCallOneToOne.size != 0){
                        // The caller receives this same list object, which is cleared as soon as
                        // onComplete returns, so a caller that wants to keep it must copy it.
                        onComplete(true, 0, listCallOneToOne)
                        listCallOneToOne.clear()
                    }else{
                        onComplete(false, 0, null)
                    }
                }
            }
    }

}

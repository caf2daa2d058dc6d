/*
 * Helpers that act on the backend over HTTP the way the app or another party would, so a test can
 * create accounts, report calls or ban devices before it drives a screen. All requests share one
 * OkHttp client and block until answered. SignedInAgent builds on register: it creates a fresh
 * account and copies its token, id, mail and name into the app's prefs and into a Firestore user
 * document, so screens opened afterwards find a signed-in agent.
 */
package com.renvaren.admin

import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Test set-up on the backend replacement: what the other side, or an earlier session, did.
 */
object Backend {

    private val client = OkHttpClient()

    /**
     * Eight characters of a random UUID keep each mail distinct across tests and runs, so
     * registrations do not collide unless a test reuses one.
     */
    fun newMail() = "agent-${UUID.randomUUID().toString().take(8)}@mail.example"

    /** A call as the app reports it: the call screen locks, and its end is sent seconds later. */
    fun call(token: String, seconds: Long = 0, user: String = "99") {
        for ((path, form) in listOf("videoLock" to "videoLock=0", "theEndVideo" to "roomName=0&user_2=$user")) {
            // The sleep comes only before the end report, so seconds sets how long the call lasts
            // between the two posts; with 0 both go out at once.
            if (path == "theEndVideo") Thread.sleep(seconds * 1000)
            val request = Request.Builder().url("https://services.videoapp.example/st/stv1/$path").header("Authorization", token)
                .post(okhttp3.RequestBody.create("application/x-www-form-urlencoded".toMediaType(), form)).build()
            // The response is closed unread, so its status is not checked.
            client.newCall(request).execute().close()
        }
    }

    /** The agent's balance rows, as the payments screen asks for them. */
    fun balanceDetail(token: String): org.json.JSONArray {
        val request = Request.Builder().url("https://agent.backend.example/api/v1/agent/balance/detail").header("token", token).build()
        client.newCall(request).execute().use { return org.json.JSONArray(it.body!!.string()) }
    }

    /** Registers an agent as the app's register screen does; gives the data the backend answers. */
    fun register(mail: String, password: String, name: String = "Ayse Yilmaz", device: String = ""): JSONObject {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", mail).addFormDataPart("password", password)
            .addFormDataPart("name", name).addFormDataPart("birthdate", "1995-01-01")
            .addFormDataPart("region", "Turkey").addFormDataPart("region_code", "TR")
            .addFormDataPart("device_id", device).build()
        val request = Request.Builder().url("https://agent.service.example/api/v1/auth/register").post(body).build()
        // getJSONObject throws if the answer carries no data object, so a refused registration
        // fails at this call.
        client.newCall(request).execute().use { return JSONObject(it.body!!.string()).getJSONObject("data") }
    }

    /** A picture as an image loader asks for it, with no token. */
    fun picture(url: String): ByteArray = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** Bans a device, as whoever runs the backend does. */
    fun ban(device: String) = java.io.File("target/backend/banned-devices").appendText("$device\n")
}

/**
 * An agent who registered and signed in on this device: the backend knows them, the prefs hold
 * what sign-in stores and Firestore holds their user document.
 */
class SignedInAgent(val mail: String = Backend.newMail(), val password: String = "secret123", device: String = "") {
    /**
     * Each construction registers a new backend account, because mail defaults to a fresh address.
     */
    val data: JSONObject = Backend.register(mail, password, device = device)
    /**
     * The Firestore id is derived from the backend id: id 17 gives "fb-17".
     */
    val firebaseUid = "fb-" + data.getLong("id")

    init {
        // Needs Device.start to have run first, so this is the fresh prefs instance the app will
        // also read.
        val pref = com.renvaren.admin.util.PreferencesHelper.getInstance(Device.context)
        pref.accessToken = data.getString("token")
        pref.userId = data.getLong("id")
        pref.email = mail
        pref.userName = data.getString("name")
        pref.firebaseUUID = firebaseUid
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("chat").document("1")
            .collection("lnfirebaseuser").document(firebaseUid)
            .set(mapOf("name" to data.getString("name"), "firebaseUid" to firebaseUid, "isOnline" to "true"))
    }
}

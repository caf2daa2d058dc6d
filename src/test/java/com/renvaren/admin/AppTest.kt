/*
 * Robolectric test that the app mirrors its foreground state into the agent's Firestore user
 * document. Starting a screen must mark the agent online, and pausing and stopping it must mark
 * them offline with timestamps. Device.start has reset the process lifecycle, so this screen's
 * start counts as the app coming to the foreground.
 */
package com.renvaren.admin

import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.ui.forgot_password.ForgotPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Before
    fun setUp() = Device.start()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun foregroundAndBackgroundAreMirroredIntoFirestore() {
        val agent = SignedInAgent()
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("video_accept").document(agent.firebaseUid).set(mapOf("accept" to "0"))
        val user = firestore.collection("chat").document("1").collection("lnfirebaseuser").document(agent.firebaseUid)
        // Starting offline means a later "true" can only come from the app reacting to the screen.
        user.update("isOnline", "false")

        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup()
        Device.waitSeconds(1)
        assertEquals("true", user.get().result.get("isOnline"))

        screen.pause().stop()
        Device.waitSeconds(2)
        assertEquals("false", user.get().result.get("isOnline"))
        assertNotNull(user.get().result.get("lastDate"))
        assertNotNull(user.get().result.get("updatedAt"))
        // The field was seeded as the string "0" and must come back as the number 2.
        assertEquals(2L, firestore.collection("video_accept").document(agent.firebaseUid).get().result.getLong("accept"))
    }
}

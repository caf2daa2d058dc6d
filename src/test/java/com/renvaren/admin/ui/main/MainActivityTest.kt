/*
 * Drives MainActivity under Robolectric against Firestore and the Device helpers. It covers the
 * home figures, the how-to popup, the edit-information popup, matched and direct video-call
 * offers, and the VIP threshold. Each test creates SignedInAgent() before building the activity,
 * and stopKoin runs after every test so the next Device.start() begins without a Koin context left
 * over. An offer is written as a Firestore document keyed by the agent's firebaseUid, under
 * video_accept for matches or video_oneTOone for direct calls. The test reads the popup it raises
 * through Device.popupText, taps a button, then waits for the accept value the activity writes
 * back into that same document. Calls the screen starts are checked through the shadow's queue of
 * started intents.
 */
package com.renvaren.admin.ui.main

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.SignedInAgent
import com.renvaren.admin.model.AcceptVideo
import com.renvaren.admin.ui.payments.PaymentsActivity
import com.renvaren.admin.ui.video.RoomListener
import com.renvaren.admin.ui.video.VideoActivity
import com.twilio.video.RemoteParticipant
import java.io.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A getter rather than a stored value, so each access calls FirebaseFirestore.getInstance()
     * again instead of keeping an instance made when the test class was constructed, before setUp
     * ran.
     */
    private val firestore get() = FirebaseFirestore.getInstance()

    @Before
    fun setUp() = Device.start()

    @After
    fun tearDown() = stopKoin()

    /**
     * Writes a pending match offer as the agent's own video_accept document. accept starts at "0",
     * and the tests then wait for "1" after Accept and "2" after Pass. The nested user map
     * supplies the name "Deniz" the popup shows and the userFireId the user side later answers
     * under.
     */
    private fun offer(agent: SignedInAgent, userFireId: String, room: String) =
        firestore.collection("video_accept").document(agent.firebaseUid).set(
            mapOf(
                "accept" to "0", "TwilioRoomId" to room, "firebaseUID" to agent.firebaseUid, "myId" to "7",
                "twilioToken" to "token-agent",
                "user" to mapOf(
                    "avatar" to "", "birthdate" to "1999-05-05", "gender" to 0, "name" to "Deniz",
                    "populer_user" to false, "region_code" to "DE", "userFireId" to userFireId, "user_id" to 77
                )
            )
        )

    /** Matching started with camera and microphone granted, and the match popup for an offer shown. */
    private fun queuedWithAnOffer(agent: SignedInAgent, userFireId: String, room: String): MainActivity {
        // Camera and microphone are granted before the activity is built, as the doc comment
        // requires for matching to start from the lottieMatch tap below.
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.lottieMatch.performClick()
        // The offer is written only once isVideoCallingRun is true, so the activity is already
        // matching when the video_accept document appears.
        Device.waitSeconds(4)
        Device.until { activity.isVideoCallingRun }
        offer(agent, userFireId, room)
        // The match popup showing the user map's name is the sign that the offer reached the
        // activity; the popup is left open for the caller to answer.
        Device.until { Device.popupText(R.id.txt_match_full_name) == "Deniz" }
        return activity
    }

    @Test
    fun homeShowsTheBackendFigures() {
        SignedInAgent()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // For a newly signed-in agent the expected figures are a $0.00 balance and 0 coins; the
        // condition holds only once both texts have been filled in.
        Device.until { activity.binding.txtTotalBalance.text == "$0.00" && activity.binding.txtCoins.text == "0" }
    }

    @Test
    fun howToPopupPlaysItsVideoAndMatchingStartsAfterIt() {
        SignedInAgent()
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.imgQuestion.performClick()
        // getLatestDialog can be null before any dialog exists, hence the safe call; the how-to
        // dialog is recognised by its video view.
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.sv_how_win_coin_video) != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.sl_how_win_coin_continue).performClick()
        // Continue must actually dismiss the dialog before the clock is moved on.
        Device.until { !ShadowDialog.getLatestDialog().isShowing }
        // Its video has stopped with it: the app's clock runs on.
        Device.waitSeconds(30)
        // The same start steps as queuedWithAnOffer must still reach isVideoCallingRun after the
        // dialog and its video are gone.
        activity.binding.lottieMatch.performClick()
        Device.waitSeconds(4)
        Device.until { activity.isVideoCallingRun }
    }

    @Test
    fun editInformationSavesThePaymentMethodAndOpensPayments() {
        SignedInAgent()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.rndUserPp.performClick()
        // The payment ID is typed straight into the popup's field; the field's id is used as it
        // stands.
        ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.edt_edit_infotmation_payoneer_id).setText("agent@paypal.example")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.sl_edit_information_save).performClick()
        Device.until { shadowOf(activity).peekNextStartedActivity() != null }
        // One Save both opens PaymentsActivity and stores the typed ID in the activity's pref as
        // payoneerID.
        assertEquals(PaymentsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("agent@paypal.example", activity.pref.payoneerID)
    }

    @Test
    fun acceptedOfferOpensTheCall() {
        val agent = SignedInAgent()
        val activity = queuedWithAnOffer(agent, "fb-user-77", "room-1")
        // Accepting writes "1" into the agent's own video_accept document; from here the test
        // plays the user's side.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.sl_match_btn_accept).performClick()
        Device.until { firestore.collection("video_accept").document(agent.firebaseUid).get().result.get("accept") == "1" }
        // The user's acceptance goes under the userFireId given to the offer, and the room
        // document lists one token per firebaseUID for both sides.
        firestore.collection("video_accept").document("fb-user-77").set(mapOf("accept" to "1"))
        firestore.collection("video_rooms").document("room-1").set(
            mapOf("tilioTokens" to listOf(
                mapOf("firebaseUID" to agent.firebaseUid, "token" to "token-agent"),
                mapOf("firebaseUID" to "fb-user-77", "token" to "token-user")
            ))
        )
        // The call intent must carry the room id, the agent's token-agent value rather than the
        // user's, and the offer itself as a Serializable under accept_data.
        Device.until { shadowOf(activity).peekNextStartedActivity() != null }
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, call.component!!.className)
        assertEquals("room-1", call.getStringExtra("TwilioRoomId"))
        assertEquals("token-agent", call.getStringExtra("TwilioToken"))
        assertNotNull(call.getSerializableExtra("accept_data"))
    }

    @Test
    fun eachAcceptedDirectCallOpensItsOwnCall() {
        val agent = SignedInAgent()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        val call = firestore.collection("video_oneTOone").document(agent.firebaseUid)
        // Two rooms in turn on the same video_oneTOone document check that each new offer opens
        // exactly one call with its own room and token, not a repeat of the earlier call.
        for (room in listOf("room-3", "room-7")) {
            call.set(mapOf("accept" to "0", "TwilioRoomId" to room, "twilioToken" to "token-$room", "myId" to "7",
                "user" to mapOf("name" to "Can $room", "gender" to 1, "region_code" to "TR", "user_id" to 55, "birthdate" to "1998-02-02")))
            // The popup is matched by the name that includes the room, so the check cannot pass on
            // the previous round's popup.
            Device.until { Device.popupText(R.id.txt_video_call_full_name) == "Can $room" }
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.sl_video_call_btn_accept).performClick()
            Device.until { call.get().result.get("accept") == "1" }
            // The caller's app takes the call and clears the offer.
            call.delete()
            Device.until { shadowOf(activity).peekNextStartedActivity() != null }
            // One more second lets any extra start arrive before the queue is drained.
            Device.waitSeconds(1)
            // generateSequence keeps taking nextStartedActivity until it returns null, so the
            // single-element list assert fails on a second or duplicate VideoActivity start.
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            assertEquals(listOf(VideoActivity::class.java.name), started.map { it.component!!.className })
            assertEquals(room, started.single().getStringExtra("TwilioRoomId"))
            assertEquals("token-$room", started.single().getStringExtra("TwilioToken"))
            // The call screen covers the main screen until the call ends.
            main.pause().stop().start().resume()
        }
    }

    @Test
    fun passedOfferIsWrittenAsTwo() {
        val agent = SignedInAgent()
        queuedWithAnOffer(agent, "fb-user-78", "room-2")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.sl_match_btn_pass).performClick()
        // Pass is recorded as "2" in the same document where Accept writes "1".
        Device.until { firestore.collection("video_accept").document(agent.firebaseUid).get().result.get("accept") == "2" }
    }

    @Test
    fun directCallShowsOnePopupAfterTheScreenCameBack() {
        val agent = SignedInAgent()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Two full pause-to-resume cycles run before the offer arrives, and the count below must
        // still be one, so coming back to the screen must not add popups for the same offer.
        repeat(2) { main.pause().stop().start().resume() }
        // Dialogs shown before the offer are skipped by count, so only popups raised by this offer
        // are counted.
        val before = ShadowDialog.getShownDialogs().size
        firestore.collection("video_oneTOone").document(agent.firebaseUid).set(mapOf("accept" to "0", "TwilioRoomId" to "room-4",
            "twilioToken" to "token-direct", "myId" to "7", "user" to mapOf("name" to "Can", "gender" to 1, "region_code" to "TR", "user_id" to 55)))
        Device.until { Device.popupText(R.id.txt_video_call_full_name) == "Can" }
        // Only dialogs still showing and holding the direct-call name view count; exactly one must
        // remain.
        assertEquals(1, ShadowDialog.getShownDialogs().drop(before).count { it.isShowing && it.findViewById<View>(R.id.txt_video_call_full_name) != null })
    }

    /** A 20-second call with the user, from the main screen that stops under it, to that screen's call-finished popup closing. */
    private fun successfulCall(agent: SignedInAgent, main: ActivityController<MainActivity>, room: String): Boolean {
        // The main screen is paused and stopped first, as it is when the call screen covers it.
        main.pause().stop()
        // The dialog count is taken now so the congratulations search sees only dialogs raised
        // after this call began.
        val shownBefore = ShadowDialog.getShownDialogs().size
        // The offer is built already accepted ("1"), the state in which the main screen hands it
        // to VideoActivity.
        val offer = AcceptVideo(TwilioRoomId = room, accept = "1", firebaseUID = agent.firebaseUid, myId = "7", twilioToken = "token-agent",
            user = AcceptVideo.User(avatar = "", birthdate = "1999-05-05", gender = 0, name = "Deniz", region_code = "DE", userFireId = "fb-user-9", user_id = 99))
        val video = Robolectric.buildActivity(VideoActivity::class.java, Intent(Device.context, VideoActivity::class.java)
            .putExtra("TwilioRoomId", room).putExtra("TwilioToken", "token-agent").putExtra("accept_data", offer as Serializable)).setup()
        Device.waitSeconds(3)
        // RoomListener is driven by hand to report the user joining the room the activity holds
        // after three seconds; !! throws if no room exists by then.
        RoomListener(video.get()).onParticipantConnected(video.get().room!!, RemoteParticipant("fb-user-9"))
        // 21 seconds take the call past the 20 seconds the doc comment names.
        Device.waitSeconds(21)
        video.get().binding.imgCloseVideo.performClick()
        // The order matches a return from the call: the call screen pauses and stops, the main
        // screen comes back, and only then is the call screen destroyed.
        video.pause().stop()
        main.start().resume()
        video.destroy()
        // The call-finished popup appearing on the main screen marks the end of the call.
        Device.until { Device.popupText(R.id.txt_call_finish_minutes) != null }
        // The result is whether a congratulations popup was among this call's dialogs.
        val congratulations = ShadowDialog.getShownDialogs().drop(shownBefore).any { it.findViewById<View>(R.id.sl_congratulations_continue) != null }
        // After six more seconds, agentMatchCount in Firestore must equal the local pref
        // matchCount, so both sides agree after every call.
        Device.waitSeconds(6)
        val user = firestore.collection("chat").document("1").collection("lnfirebaseuser").document(agent.firebaseUid).get().result
        assertEquals(user.getLong("agentMatchCount"), main.get().pref.matchCount)
        return congratulations
    }

    @Test
    fun vipPopupComesWithTheCallThatReachesTheThreshold() {
        val agent = SignedInAgent()
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // An empty gift list is written for the agent before any call.
        firestore.collection("userGifts").document(agent.firebaseUid).set(mapOf("myGifts" to emptyList<Any>()))
        // As the app's register writes them.
        val user = firestore.collection("chat").document("1").collection("lnfirebaseuser").document(agent.firebaseUid)
        // Match count 0 and a non-employee agent give the calls below a known starting point.
        user.update("agentMatchCount", 0L)
        user.update("agentEmployee", false)
        val settings = firestore.collection("settings").document("agent")
        // The seeded threshold is kept so finally can write it back, leaving the shared settings
        // document as later tests expect.
        val seeded = settings.get().result.get("which_meeting_will_be_vip")
        // With the threshold at 2, the assertions expect this: the first call shows no
        // congratulations and agentType stays "1", the second shows it and agentType becomes "2",
        // and the third shows none. The popup comes only with the call that reaches the threshold.
        settings.update("which_meeting_will_be_vip", 2)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            assertFalse(successfulCall(agent, main, "room-5"))
            assertEquals("1", main.get().pref.agentType)
            assertTrue(successfulCall(agent, main, "room-6"))
            assertEquals("2", main.get().pref.agentType)
            assertFalse(successfulCall(agent, main, "room-8"))
        } finally {
            settings.update("which_meeting_will_be_vip", seeded)
        }
    }
}

/*
 * Drives VideoActivity under Robolectric with a call already accepted. call() builds MainActivity
 * and opens VideoActivity with the room, token and AcceptVideo extras. It then waits three seconds
 * and reports the user joining through RoomListener. Tests check the timer and gold, the balance
 * entry and agent_calls record made when the call ends, and gifts arriving through the agent's
 * userGifts document. Reconnect handling, sending a gift, the menu and reporting are covered too.
 * setUp grants camera and microphone and writes an empty gift list, so any gift written later is
 * new to the screen.
 */
package com.renvaren.admin.ui.video

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.Backend
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.SignedInAgent
import com.renvaren.admin.model.AcceptVideo
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.PreferencesHelper
import com.twilio.video.RemoteParticipant
import com.twilio.video.TwilioException
import java.io.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    private lateinit var agent: SignedInAgent
    private val firestore get() = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        Device.start()
        agent = SignedInAgent()
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The user's app keeps the gifts it sends this agent here.
        firestore.collection("userGifts").document(agent.firebaseUid).set(mapOf("myGifts" to emptyList<Any>()))
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Both are set by call(). main is kept so its preferences and call-finished popup can be
     * checked, and screen is kept so a test can drive the call screen's lifecycle.
     */
    private lateinit var main: MainActivity
    private lateinit var screen: ActivityController<VideoActivity>

    /** The call as the main screen opens it after a match, connected, with the user joined. */
    private fun call(): VideoActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val offer = AcceptVideo(
            TwilioRoomId = "room-9", accept = "1", firebaseUID = agent.firebaseUid, myId = "7", twilioToken = "token-agent",
            user = AcceptVideo.User(avatar = "", birthdate = "1999-05-05", gender = 0, name = "Deniz", region_code = "DE",
                userFireId = "fb-user-9", user_id = 99)
        )
        val intent = Intent(Device.context, VideoActivity::class.java)
            .putExtra("TwilioRoomId", "room-9").putExtra("TwilioToken", "token-agent")
            .putExtra("accept_data", offer as Serializable)
        screen = Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        val activity = screen.get()
        Device.waitSeconds(3)
        // The room must exist after three seconds; !! throws otherwise.
        RoomListener(activity).onParticipantConnected(activity.room!!, RemoteParticipant("fb-user-9"))
        return activity
    }

    @Test
    fun callCountsTimeAndGoldAndIsRecordedWhenClosed() {
        val activity = call()
        // Only the text before " ," is compared on both sides, so the age part of either string
        // does not affect the result.
        assertEquals("Deniz , ${java.time.Year.now().value - 1999 - 1}".substringBefore(" ,"), activity.binding.tvName.text.toString().substringBefore(" ,"))
        Device.waitSeconds(21)
        // After 21 seconds the timer holds at least 20000 ms, and the coin counter is shown.
        assertTrue(activity.timer >= 20_000)
        assertEquals(View.VISIBLE, activity.binding.txtCoin.visibility)

        activity.binding.imgCloseVideo.performClick()
        // Closing the call records one balance entry of type "earn" with the backend.
        Device.until { Backend.balanceDetail(agent.data.getString("token")).length() == 1 }
        assertEquals("earn", Backend.balanceDetail(agent.data.getString("token")).getJSONObject(0).getString("type"))

        // Back on the main screen the call is written to agent_calls and its popup shown.
        Device.until { Device.popupText(R.id.txt_call_finish_minutes) != null }
        val record = firestore.collection("agent_calls").document("room-9").get().result
        // callTimeSeconds is the timer divided by 1000 with integer division; for example 21500 ms
        // gives 21.
        assertEquals(PreferencesHelper.getInstance(main).userId.toString(), record.get("agent_id"))
        assertEquals(activity.timer / 1000, record.getLong("callTimeSeconds"))
        assertEquals("success", record.get("result"))
    }

    @Test
    fun receivedGiftPlaysAndCounts() {
        val activity = call()
        // One gift entry appears in the list, after which the gift animation popup shows and
        // extraGold reads 10.
        firestore.collection("userGifts").document(agent.firebaseUid).set(mapOf("myGifts" to listOf(mapOf("gift_code" to "s23"))))
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.giftclickanim) != null }
        assertEquals(10L, activity.extraGold)

        // Once the screen is gone it keeps the screen on no longer, nor counts gifts.
        screen.pause().stop().destroy()
        // The latest wake lock must be released once the screen is destroyed.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        // A second entry added after destroy leaves extraGold at 10, so the destroyed screen
        // counts no more gifts.
        firestore.collection("userGifts").document(agent.firebaseUid).set(mapOf("myGifts" to listOf(mapOf("gift_code" to "s23"), mapOf("gift_code" to "s23"))))
        Device.waitSeconds(2)
        assertEquals(10L, activity.extraGold)
    }

    @Test
    fun droppedConnectionEndsTheCallUnlessItComesBack() {
        val activity = call()
        // A drop followed by onReconnected leaves isFinishOne false after four seconds; a second
        // drop with no recovery sets it within four seconds.
        RoomListener(activity).onReconnecting(activity.room!!, TwilioException(53001, "Signaling connection disconnected"))
        RoomListener(activity).onReconnected(activity.room!!)
        Device.waitSeconds(4)
        assertFalse(activity.isFinishOne)
        RoomListener(activity).onReconnecting(activity.room!!, TwilioException(53001, "Signaling connection disconnected"))
        Device.waitSeconds(4)
        assertTrue(activity.isFinishOne)
    }

    @Test
    fun giftChosenInThePopupIsSent() {
        // An earlier call earned the agent the gold the gift costs.
        Backend.call(agent.data.getString("token"), seconds = 10)
        val activity = call()
        activity.binding.lottieHediye.performClick()
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.recyclerViewGiftEmoji) != null }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewGiftEmoji)
        // Exactly one gift is offered.
        assertEquals(1, list.adapter!!.itemCount)
        // The list is measured and laid out by hand, since without a layout pass no view holder
        // exists for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 400)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_emoji).performClick()
        // Sending adds a second balance entry, of type "gift", after the earlier call's entry.
        Device.until { Backend.balanceDetail(agent.data.getString("token")).length() == 2 }
        assertEquals("gift", Backend.balanceDetail(agent.data.getString("token")).getJSONObject(1).getString("type"))
    }

    @Test
    fun menuOpensTheCallSettings() {
        val activity = call()
        // The settings menu item starts SettingsActivity.
        shadowOf(activity).clickMenuItem(R.id.menu_settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun reportingBlocksTheUser() {
        val activity = call()
        activity.binding.videoReport.performClick()
        // The report dialog may appear only after the tap, so the test waits for its button before
        // pressing it.
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_report) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_report).performClick()
        // Reporting ends in a popup whose title is the blocked string.
        Device.until { Device.popupText(R.id.txt_user_blocked_title) != null }
        assertEquals(activity.getString(R.string.blocked), Device.popupText(R.id.txt_user_blocked_title))
    }
}

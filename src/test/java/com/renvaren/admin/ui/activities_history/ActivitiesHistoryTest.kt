package com.renvaren.admin.ui.activities_history

import android.view.View
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.SignedInAgent
import com.renvaren.admin.model.AgentCall
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivitiesHistoryTest {

    @Before
    fun setUp() = Device.start()

    @After
    fun tearDown() = stopKoin()

    /** A finished call as MainViewModel.callFinished writes it. */
    private fun recordCall(agent: SignedInAgent, room: String, seconds: Long, createdAt: Date) {
        FirebaseFirestore.getInstance().collection("agent_calls").document(room).set(
            AgentCall(agent.data.getLong("id").toString(), seconds, seconds.toDouble(), 0, "m-$room", createdAt,
                createdAt, createdAt, room, 1, "success", "0.5", false, 0.01f, 15000)
        )
    }

    @Test
    fun callsAreListedNewestFirst() {
        val agent = SignedInAgent()
        recordCall(agent, "room-old", 30, Date(System.currentTimeMillis() - 86_400_000))
        recordCall(agent, "room-new", 95, Date())
        val activity = Robolectric.buildActivity(ActivitiesHistoryActivity::class.java).setup().get()
        Device.until { activity.binding.recyclerHistory.adapter?.itemCount == 2 }
        activity.binding.recyclerHistory.measure(0, 0)
        activity.binding.recyclerHistory.layout(0, 0, 1000, 2000)
        val first = activity.binding.recyclerHistory.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1 ${activity.getString(R.string.min)} 35${activity.getString(R.string.sec)}".replace(" ", ""),
            first.findViewById<TextView>(R.id.txt_row_history_second).text.toString().replace(" ", ""))
    }

    @Test
    fun agentWithoutCallsSeesTheEmptyState() {
        SignedInAgent()
        val activity = Robolectric.buildActivity(ActivitiesHistoryActivity::class.java).setup().get()
        Device.until { activity.binding.rlHistoryActivitiesNotFound.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.recyclerHistory.visibility)
    }
}

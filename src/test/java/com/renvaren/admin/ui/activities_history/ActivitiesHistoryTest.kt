/*
 * Robolectric tests of the call history. Calls recorded in Firestore for a signed-in agent must be
 * listed newest first, with formatted duration and earnings. A row holder rebound from a
 * successful call to a failed one must show the failure reason. An agent with no calls must see
 * the empty state.
 */
package com.renvaren.admin.ui.activities_history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
        // The room doubles as the document id, so recording the same room twice overwrites the
        // call.
        FirebaseFirestore.getInstance().collection("agent_calls").document(room).set(
            AgentCall(agent.data.getLong("id").toString(), seconds, seconds.toDouble(), 0, "m-$room", createdAt,
                createdAt, createdAt, room, 1, "success", "0.5", false, 0.01f, 15000)
        )
    }

    @Test
    fun callsAreListedNewestFirst() {
        val agent = SignedInAgent()
        // 86,400,000 ms is one day, so this call is a day older than the next.
        recordCall(agent, "room-old", 30, Date(System.currentTimeMillis() - 86_400_000))
        recordCall(agent, "room-new", 95, Date())
        val activity = Robolectric.buildActivity(ActivitiesHistoryActivity::class.java).setup().get()
        Device.until { activity.binding.recyclerHistory.adapter?.itemCount == 2 }
        // Measuring and laying out the list makes it create holders; without a layout,
        // findViewHolderForAdapterPosition gives null.
        activity.binding.recyclerHistory.measure(0, 0)
        activity.binding.recyclerHistory.layout(0, 0, 1000, 2000)
        val first = activity.binding.recyclerHistory.findViewHolderForAdapterPosition(0)!!.itemView
        // 95 s becomes 1 min 35 sec (95 / 60 = 1, 95 % 60 = 35). Spaces are removed on both sides,
        // so only the format's wording is compared. Finding room-new at position 0 shows the
        // newest call is first.
        assertEquals("1 ${activity.getString(R.string.min)} 35${activity.getString(R.string.sec)}".replace(" ", ""),
            first.findViewById<TextView>(R.id.txt_row_history_second).text.toString().replace(" ", ""))
        assertEquals(activity.getString(R.string.kazan_lan_para_s, "0.5"), first.findViewById<TextView>(R.id.txt_earned_money).text.toString())
    }

    @Test
    fun rowReusedForAFailedCallShowsTheReason() {
        val calls = listOf(AgentCall(result = "success", earnMoney = "1.5"), AgentCall(result = "error"))
        val list = RecyclerView(Device.context).apply { layoutManager = LinearLayoutManager(Device.context) }
        val adapter = HistoryAdapter(calls)
        // One holder is bound twice to check that the second binding undoes what the first left
        // behind.
        val holder = adapter.onCreateViewHolder(list, 0)
        // On screen, where its fade animations run.
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(holder.itemView)
        adapter.onBindViewHolder(holder, 0)
        // Lets the fade started by the binding finish before the holder is rebound.
        Device.waitSeconds(1)
        adapter.onBindViewHolder(holder, 1)
        Device.waitSeconds(1)
        val description = holder.itemView.findViewById<TextView>(R.id.txt_history_description)
        assertEquals(View.VISIBLE, description.visibility)
        assertEquals(Device.context.getString(R.string.gorusme_basariz), description.text.toString())
    }

    @Test
    fun agentWithoutCallsSeesTheEmptyState() {
        SignedInAgent()
        val activity = Robolectric.buildActivity(ActivitiesHistoryActivity::class.java).setup().get()
        Device.until { activity.binding.rlHistoryActivitiesNotFound.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.recyclerHistory.visibility)
    }
}

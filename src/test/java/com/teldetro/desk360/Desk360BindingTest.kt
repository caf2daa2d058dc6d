/*
 * Checks under Robolectric that the data binding mapper turns the send-message item layout into
 * its generated binding class, and that its web view and progress bar share one parent.
 * Device.start() runs before each test, and Device.context feeds the inflater. stopKoin() runs
 * after each test and clears Koin's global context, so the next test starts without one.
 */
package com.teldetro.desk360

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.renvaren.admin.Device
import com.teldetro.desk360.databinding.Desk360SendMessageItemLayoutBinding
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Desk360BindingTest {

    @Before
    fun setUp() = Device.start()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun appMapperInflatesADesk360Layout() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(Device.context), R.layout.desk360_send_message_item_layout, null, false
        )
        assertTrue(binding is Desk360SendMessageItemLayoutBinding)
        assertTrue((binding as Desk360SendMessageItemLayoutBinding).webView.parent === binding.progressBar.parent)
    }
}

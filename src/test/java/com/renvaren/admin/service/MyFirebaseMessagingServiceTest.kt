/*
 * Robolectric test of the push service. A data message with notification keys must become one
 * notification whose tap opens MainActivity with the payload's target_id. A second push must
 * replace it with its own target, and a new token must be stored in prefs. The service is created,
 * but its handlers are called directly, as FCM would call them.
 */
package com.renvaren.admin.service

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.renvaren.admin.Device
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    @Before
    fun setUp() = Device.start()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pushShowsANotificationThatOpensMainWithItsTarget() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // gcm.n.e set to 1 marks the data as a notification, so the gcm.notification.* entries are
        // read as its title and body.
        service.onMessageReceived(
            RemoteMessage.Builder("agent@fcm.example")
                .addData("gcm.n.e", "1")
                .addData("gcm.notification.title", "Yeni mesaj")
                .addData("gcm.notification.body", "Deniz seni arıyor")
                .addData("payload", "{\"target_id\":42,\"kind\":\"call\"}")
                .build()
        )
        val manager = Device.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Yeni mesaj", shadowOf(notification).contentTitle)
        assertEquals("Deniz seni arıyor", shadowOf(notification).contentText)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The payload's numeric target_id 42 is expected as the string extra "42".
        assertEquals("42", intent.getStringExtra("targetId"))

        // A second push before the first is tapped opens its own target.
        service.onMessageReceived(RemoteMessage.Builder("agent@fcm.example").addData("gcm.n.e", "1")
            .addData("gcm.notification.body", "Ece seni arıyor").addData("payload", "{\"target_id\":43,\"kind\":\"call\"}").build())
        // single again: the second push replaces the first notification instead of adding one, and
        // the replacement's intent carries 43.
        assertEquals("43", shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent.getStringExtra("targetId"))

        service.onNewToken("token-1")
        assertEquals("token-1", PreferencesHelper.getInstance(service).firebaseNotificationToken)
    }
}

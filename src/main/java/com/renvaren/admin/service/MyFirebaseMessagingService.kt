/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and keeps the current
 * registration token in preferences. onMessageReceived takes the title and body from the
 * notification payload and pulls a target id out of the data payload's text, then passes all three
 * to sendNotification. Tapping the resulting notification opens MainActivity with the target id as
 * the "targetId" extra. onNewToken writes each refreshed token through PreferencesHelper.
 */
package com.renvaren.admin.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renvaren.admin.R
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.PreferencesHelper
import com.github.ajalt.timberkt.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d { "remoteMessage: ${remoteMessage.data}" }

        Timber.d { "remoteMessage: title: ${remoteMessage.notification?.title} body: ${remoteMessage.notification?.body}" }

        // Both are null for a message with no notification payload, and sendNotification then uses
        // the app name as the title.
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        var target_id = ""
        try {
            // The id is read from the map's text, not by key lookup. If a value holds JSON such as
            // {"target_id":42,"type":"x"}, the text after "target_id": is cut at the next ," and
            // gives "42". Without that marker, or on any exception, target_id stays empty.
            val mData = remoteMessage.data.toString()
            if (mData.contains("\"target_id\":")){
            target_id = mData
                    .split("\"target_id\":")[1]
                    .split(",\"")[0]
                    .toString()
            }
        } catch (e: Exception) {
        }

        sendNotification(title, body, target_id)
    }


    fun getPref(): PreferencesHelper = PreferencesHelper.getInstance(this)

    override fun onNewToken(token: String) {
        getPref().firebaseNotificationToken = token
        sendRegistrationToServer(token)
    }

    /**
     * Schedule async work using WorkManager.
     */
    private fun scheduleJob() {
        val work: OneTimeWorkRequest = OneTimeWorkRequest.Builder(MyWorker::class.java).build()
        WorkManager.getInstance().beginWith(work).enqueue()
    }

    private fun handleNow() {
    }

    /**
     * Stores the token in the preferences.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        // If the token is null, toString stores the text "null".
        getPref().firebaseNotificationToken = token.toString()
    }


    private fun sendNotification(
            messageTitle: String?,
            messageBody: String?,
            targetId : String?
    ) {

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so the tap
        // returns to that screen instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("targetId",targetId)

        // FLAG_ONE_SHOT means this PendingIntent can be sent only once; FLAG_UPDATE_CURRENT gives
        // a still pending one this message's target.
        val pendingIntent = PendingIntent.getActivity(this,
                1234, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The stored firebaseUUID names the channel, so the same id is used for both the builder
        // and the channel created below.
        val channelId = getPref().firebaseUUID.toString()
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(messageTitle?:resources.getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so
            // every message reuses the same channel.
            val channel = NotificationChannel(channelId,
                    "RenvaRenNotify",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Because the notification id is always 0, each new message replaces the previous
        // notification instead of adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }
}

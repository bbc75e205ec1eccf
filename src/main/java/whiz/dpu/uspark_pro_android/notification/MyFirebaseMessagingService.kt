/*
 * Keeps the push token registered with the backend and turns each incoming data message into a
 * system notification. onNewToken saves every new token locally. It sends the token to the server
 * only when an instructor is loaded and the device id is not blank. onMessageReceived reads the
 * title, body and deep link from the message data, wraps the deep link in an intent to
 * NotificationActivity, and posts the notification. A counter in the "notification" preferences
 * supplies both the pending-intent request code and the notification id, and it is advanced before
 * each post.
 */
package whiz.dpu.uspark_pro_android.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.DeviceRepositoryImpl
import unnamed.NotificationRemote
import unnamed.loadDeviceId
import unnamed.loadInstructor
import unnamed.saveFirebaseToken
import whiz.dpu.uspark_pro_android.prd.R

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // The token is saved before the checks below, so it is stored even when registration with
        // the server is skipped.
        this@MyFirebaseMessagingService.saveFirebaseToken(token)
        this@MyFirebaseMessagingService.let {
            val deviceId = it.loadDeviceId()
            val instructor = it.loadInstructor()
            // With no instructor, or with a blank device id, nothing is sent to the server for
            // this token.
            if (instructor != null) {
                if (deviceId.isBlank().not()) {
                    val repo = DeviceRepositoryImpl(it, NotificationRemote(it))
                    repo.registerNotification(deviceId, token)
                }
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // A missing key falls back to an empty string, here and for title and body below, so the
        // extra and the notification texts are never null.
        val deepLink = data["deeplink"] ?: ""

        this@MyFirebaseMessagingService.let {
            val notificationIntent = Intent(it, NotificationActivity::class.java)
            notificationIntent.putExtra("deepLink", deepLink)
            // CLEAR_TASK together with NEW_TASK starts NotificationActivity in a fresh task and
            // drops whatever activities the app had open.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The request code is the id this notification is shown under, so a later message gets
            // its own intent instead of an earlier one's deep link; FLAG_ONE_SHOT lets the intent
            // fire only once.
            val requestCode = it.getSharedPreferences("notification", Context.MODE_PRIVATE).getInt("notificationID", 0)
            val pendingIntent: PendingIntent = PendingIntent.getActivity(it, requestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT)

            val channelId: String = it.resources.getString(R.string.my_firebase_messaging_service_channel_id)
            val alarmSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val dataTitle = data["title"] ?: ""
            val dataBody = data["body"] ?: ""

            val builder = NotificationCompat
                    .Builder(it, channelId)
                    .setSmallIcon(R.drawable.ic_dpu_notification)
                    .setContentTitle(dataTitle)
                    .setContentText(dataBody)
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(dataBody))
                    .setVibrate(longArrayOf(100, 200, 300, 400, 500))
                    .setContentIntent(pendingIntent)

            val manager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Android O, where a notification must name one;
            // this channel uses its id as its visible name as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelId, channelId, importance)
                manager.createNotificationChannel(notificationChannel)
            }

            val preferences = it.getSharedPreferences("notification", Context.MODE_PRIVATE)
            val preferenceId = preferences.getInt("notificationID", 0)
             // This reads the same counter that gave requestCode, so the notification id and the
             // request code match. For example, a stored 5 posts under id 5 and stores 6. A stored
             // Int.MAX_VALUE - 1 sums to Int.MAX_VALUE, and the modulo turns that into 0, so the
             // counter wraps to 0 before it can overflow.
             val nextId = (preferenceId + 1) % Int.MAX_VALUE
            preferences
                    .edit()
                    .putInt("notificationID", nextId)
                    .apply()
            manager.notify(preferenceId, builder.build())
        }
    }

}

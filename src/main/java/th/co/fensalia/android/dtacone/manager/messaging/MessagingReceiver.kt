/*
 * Turns each incoming Firebase push message into a system notification that opens
 * NewsNotificationActivity when tapped. onMessageReceived takes an id from the current time.
 * showNotification reads the title and body from the notification payload and "news" from the data
 * map. buildNewsIntent then wraps that value in a PendingIntent that reuses the same id as its
 * request code.
 */
package th.co.fensalia.android.dtacone.manager.messaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import th.co.fensalia.android.dtacone.view.activity.notification.NewsNotificationActivity
import unnamed.NotificationBuilderFactory

open class MessagingReceiver : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The current time doubles as notification id and request code
        showNotification(remoteMessage, System.currentTimeMillis().toInt())
    }

    fun buildNewsIntent(news: String?, notificationId: Int): PendingIntent {
        val intent = Intent(this@MessagingReceiver, NewsNotificationActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        intent.putExtra("EXTRA_NEWS", news)

        // The request code comes from the notification id, so each notification gets its own
        // PendingIntent and its own news extra. FLAG_ONE_SHOT lets it fire only once.
        return PendingIntent.getActivity(this@MessagingReceiver, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE)
    }

    fun showNotification(remoteMessage: RemoteMessage, notificationId: Int) {
        val notification = remoteMessage.notification
        // This is null when the data map has no "news" key, and null is then passed on as the
        // extra.
        val news = remoteMessage.data["news"]

        val builder = NotificationBuilderFactory.create(this@MessagingReceiver)
        // A data-only message has no notification payload, so the title and text become empty
        // strings instead of null.
        builder.setContentTitle(notification?.title ?: "")
        builder.setContentText(notification?.body ?: "")
        builder.setContentIntent(buildNewsIntent(news, notificationId))

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, builder.build())
    }
}

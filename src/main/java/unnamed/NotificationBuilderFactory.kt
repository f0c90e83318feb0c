package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * The builder of the news notifications a push message raises (MessagingReceiver): the app's news
 * channel (made on first use from Android 8 on), the small icon, and closed by a tap.
 */
object NotificationBuilderFactory {
    const val CHANNEL_ID = "news"

    @JvmStatic
    fun create(context: Context): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "News", NotificationManager.IMPORTANCE_DEFAULT))
            }
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setAutoCancel(true)
    }
}

/*
 * Builds and posts a push notification with a custom RemoteViews body (a title, a short line and
 * an optional long line) that opens the given url when tapped. run posts the notification first
 * with text only, then asks Picasso to load the icon and the feature image. Each finished load
 * redraws the same RemoteViews and posts again under the same notificationId. The title also
 * serves as the channel id.
 */
package fcm.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.peltanor.callrecorder.forandroid.R
import com.nined.fcm.services.FcmFireBaseMessagingService
import com.squareup.picasso.Picasso

class NotificationPoster(
    private val service: FcmFireBaseMessagingService,
    private val iconUrl: String,
    private val title: String,
    private val shortDesc: String,
    private val longDesc: String?,
    private val imgUrl: String,
    private val url: String,
    private val notificationId: Int
) : Runnable {
    override fun run() {
        val notificationIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone;
        // request code 0 means an intent with the same url updates the earlier pending one.
        @SuppressLint("UnspecifiedImmutableFlag") val contentIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
                service,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ) else PendingIntent.getActivity(
                service,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        val customFlatView =
            RemoteViews(service.packageName, R.layout.notification_app)
        customFlatView.setTextViewText(R.id.tv_title, title)
        customFlatView.setTextViewText(R.id.tv_short_desc, shortDesc)
        customFlatView.setTextViewText(R.id.tv_long_desc, longDesc)
        // A null or empty long description hides the view instead of leaving a blank line.
        customFlatView.setViewVisibility(
            R.id.tv_long_desc,
            if (TextUtils.isEmpty(longDesc)) View.GONE else View.VISIBLE
        )

        val notification: NotificationCompat.Builder =
            NotificationCompat.Builder(service, title)
        val soundUri: Uri = 
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notification.setSound(soundUri)
        notification.setSmallIcon(R.drawable.ic_ad_small)
        notification.setContentIntent(contentIntent)
        // The Picasso loads below post this id again, and this keeps those updates from replaying
        // the sound.
        notification.setOnlyAlertOnce(true)
        notification.setContent(customFlatView)
        notification.setCustomBigContentView(customFlatView)

        val mNotificationManager: NotificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8; the builder uses the title as its channel id, so
        // each distinct title gets its own channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(
                NotificationChannel(
                    title,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // Posted before any image loads, so the notification shows at once even if a download
        // fails.
        mNotificationManager.notify(notificationId, notification.build())

        // Picasso sets the bitmap on the RemoteViews by view id and then notifies again under this
        // id.
        Picasso
            .get()
            .load(iconUrl)
            .into(customFlatView, R.id.iv_icon, notificationId, notification.build())

        Picasso
            .get()
            .load(imgUrl)
            .into(customFlatView, R.id.iv_feature, notificationId, notification.build())
    }
}

/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived reads
 * the link, title, image and body keys, any of which may be null, and passes them to
 * sendNotification. That method builds the notification and, when an image URL exists, loads
 * bitmaps with Glide. It then attaches a view intent for the link, creates the channel on Android
 * O and later, and posts the notification.
 */
package com.calvetec.applocker.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.calvetec.applocker.R
import com.calvetec.applocker.utils.TimberUtil
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NewMessagingService : FirebaseMessagingService() {
    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
    }

    override fun onMessageReceived(p0: RemoteMessage) {
        super.onMessageReceived(p0)
        val remoteData = p0.data
        // A missing key yields null, and no value is checked before it is used.
        val link = remoteData["link"]
        val title = remoteData["title"]
        val imageUrl = remoteData["image"]
        val body = remoteData["body"]
        TimberUtil.log("link $link", "firebase-messaging")
        sendNotification(title, imageUrl, body, link)
    }

    private fun sendNotification(title: String?, imageUrl: String?, body: String?, deeplink : String?) {
        // Keeps the low 32 bits of the clock, so the value may be negative. It serves as the
        // notification id, so each message posts separately.
        val notificationId = System.currentTimeMillis().toInt()
        // The same string serves as the channel's id and its visible name.
        val channelId = "applock_notification_channel_1"
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setSmallIcon(R.mipmap.ic_launcher_applock)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentTitle(title)
            .setContentText(body)
        if (imageUrl != null) {
            // Each get() blocks until Glide finishes; the large icon is the app's launcher image
            // and the downloaded image becomes the expanded picture.
            try {
                val futureTarget =
                    Glide.with(this).asBitmap().load(R.mipmap.ic_launcher_applock).submit()
                val bitmap: Bitmap = futureTarget.get()
                notificationBuilder.setLargeIcon(bitmap)
                val bigPictureTarget = Glide.with(this).asBitmap().load(imageUrl).submit()
                val bigBitmap = bigPictureTarget.get();
                notificationBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bigBitmap)
                )
            } catch (e: Exception) {
            }
        }
        val deeplinkIntent = Intent()
        deeplinkIntent.action = Intent.ACTION_VIEW
        // A null link leaves the intent with only the ACTION_VIEW action.
        if (deeplink != null) deeplinkIntent.data = Uri.parse(deeplink)
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the pending intent fire only once.
        val pendingIntent = PendingIntent.getActivity(this, 0 ,deeplinkIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(pendingIntent)
        // The channel must exist before notify on O and later; recreating an existing channel does
        // no harm, so this runs for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    "applock_notification_channel_1",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}

/*
 * Posts a notification when the WhatsApp story folder holds more entries than at the last check
 * made the same day. Each broadcast received runs onReceive, which on Android O and later first
 * registers a high-importance channel, then builds a tap intent that opens WhatsappActivity. It
 * keeps a timestamp and a file count in SpUtil across broadcasts, so each run compares the folder
 * with the count saved by the previous run. A run on a new day counts from zero.
 */
package com.calvetec.utils.fileexplorerutil.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.activity.WhatsappActivity
import com.calvetec.utils.fileexplorerutil.utils.SpUtil
import java.io.File
import java.util.Random

class WhatsappAlarmManager : BroadcastReceiver() {
    var NOTIFICATION_CHANNEL_ID = "WhatsappStatusObserver"
    var pattern = longArrayOf(0, 300, 0, 300)
    override fun onReceive(context: Context, intent: Intent) {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Your Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            notificationChannel.description = ""
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.vibrationPattern = pattern
            notificationChannel.enableVibration(true)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID).canBypassDnd()
        }
        val mainIntent = Intent(context, WhatsappActivity::class.java)
        mainIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        // Random ID from 6500 to 7999, so separate alerts usually stack rather than replace one
        // another.
        val notificationID = Random().nextInt(1500) + 6500
        var countBeforeStoryUpdate = 0
        try {
            // SpUtil must be initialised with a context before the reads and writes below.
            SpUtil.getSpUtilInstance()!!.init(context)
            //Last timestamp
            if (DateUtils.isToday(SpUtil.getSpUtilInstance()!!.getLong(AppConstant.TIMESTAMP, 0))) {
                countBeforeStoryUpdate = SpUtil.getSpUtilInstance()!!.getInt(AppConstant.FILE_COUNT, 0)
            }
            // If the path is not a readable directory, list() returns null and the exception is
            // caught below, so nothing is saved or posted.
            val countAfterStoryUpdate = File(AppConstant.WHATSAPP_STORY_PATH).list().size
            //Update timestamp
            SpUtil.getSpUtilInstance()!!.putLong(AppConstant.TIMESTAMP, System.currentTimeMillis())
            SpUtil.getSpUtilInstance()!!.putInt(AppConstant.FILE_COUNT, countAfterStoryUpdate)
            // Example: a baseline of 10 saved today and 13 entries now gives "3 new files
            // available!"; 13 entries against 13 gives no notification.
            if (countAfterStoryUpdate - countBeforeStoryUpdate > 0) {
                val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.whatsapp)
                    .setContentTitle("Whatsapp Status")
                    .setContentText("${countAfterStoryUpdate - countBeforeStoryUpdate} new files available!")
                    .setContentIntent(pendingIntent)
                mNotificationManager.notify(notificationID, notificationBuilder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

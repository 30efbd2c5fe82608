package com.calvetec.applocker.activities.setting.Intrude

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The intruder-selfie service IntrudeSelfieActivity looks for among the running services. It holds
 * no work of its own: the photo of a wrong entry is taken by [PhoneUnlockedReceiver] through
 * [CameraManager]. Nothing binds to it.
 */
class CameraService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}

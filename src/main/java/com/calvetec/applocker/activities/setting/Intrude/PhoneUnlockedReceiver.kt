package com.calvetec.applocker.activities.setting.Intrude

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.db.IntrudeRepository
import com.calvetec.applocker.model.IntrudeModel
import com.calvetec.applocker.utils.DateAndTimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A wrong entry on a lock screen (action unlock_wrong, extras packageName and isRetry). The first
 * wrong entry of a lock screen takes a front-camera photo and saves it with an intruder row; a
 * retry for the same app counts one more attempt on that row. Where the camera gives no frame, a
 * plain stand-in picture is saved in its place.
 */
class PhoneUnlockedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != UNLOCK_WRONG) return
        val appContext = context.applicationContext
        val packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME)
        val isRetry = intent.getBooleanExtra(EXTRA_IS_RETRY, false)
        val dao = CommonLockDB.getInstance(appContext)!!.intruderDao
        val repository = IntrudeRepository(dao)
        // Null when onReceive is called directly rather than through a broadcast.
        val pending: PendingResult? = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val last = dao.getLastEntry()
                if (isRetry && last != null && last.packageName == packageName) {
                    dao.updateIntruderCount(last.id, last.count + 1)
                    pending?.finish()
                    return@launch
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val now = Calendar.getInstance()
            CameraManager(appContext).takePicture { jpeg ->
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val file = savePhoto(appContext, jpeg, now)
                        repository.insertIntruder(IntrudeModel().apply {
                            this.packageName = packageName
                            filePath = file.absolutePath
                            dateTime = DateAndTimeUtil.toStringDateAndTime(now)
                            date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.time)
                            count = 1
                        }).join()
                    } finally {
                        pending?.finish()
                    }
                }
            }
        }
    }

    private fun savePhoto(context: Context, jpeg: ByteArray?, time: Calendar): File {
        val dir = File(context.filesDir, PHOTO_DIR).apply { mkdirs() }
        val file = File(dir, "intruder_${time.timeInMillis}.jpg")
        if (jpeg != null && jpeg.isNotEmpty() && BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) != null) {
            file.writeBytes(jpeg)
        } else {
            val standIn = Bitmap.createBitmap(STAND_IN_WIDTH, STAND_IN_HEIGHT, Bitmap.Config.ARGB_8888)
            standIn.eraseColor(Color.DKGRAY)
            file.outputStream().use { standIn.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }
        return file
    }

    companion object {
        const val UNLOCK_WRONG = "unlock_wrong"
        const val EXTRA_IS_RETRY = "isRetry"
        const val EXTRA_PACKAGE_NAME = "packageName"
        private const val PHOTO_DIR = "intruder"
        private const val STAND_IN_WIDTH = 480
        private const val STAND_IN_HEIGHT = 640
    }
}

package com.calvetec.utils.fileexplorerutil.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.stubs.trends.TrendsServer
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.TestMedia
import com.calvetec.utils.fileexplorerutil.activity.ObservedFilesActivity
import com.calvetec.utils.fileexplorerutil.activity.ViewImageActivity
import com.calvetec.utils.fileexplorerutil.apiclient.APIClient
import com.calvetec.utils.fileexplorerutil.database.FileDatabase
import com.calvetec.utils.fileexplorerutil.database.FileExplorerFile
import com.calvetec.utils.fileexplorerutil.pdfviewer.PDFViewActivity
import com.calvetec.utils.fileexplorerutil.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.TimerTask
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FileObserverServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun recordsCreatedDownloadsListsThemAndShowsTheServedTrend() {
        TestMedia.setUp()
        FileDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val feed = File(context.cacheDir, "trends.json")
        feed.writeText("""[{"link":"https://www.example.org/a","source":"News","text":"<b>Hi</b>","source_image":""}]""")
        val server = TrendsServer.start(feed.toPath(), 0)
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        try {
            val service = Robolectric.buildService(FileObserverService::class.java, Intent().setAction("STARTFOREGROUND"))
                .create().startCommand(0, 1).get()
            TestMedia.waitFor {
                val shown = shadowOf(service).lastForegroundNotification?.contentIntent
                shown != null && shadowOf(shown).savedIntent.getStringExtra("url") == "https://www.example.org/a"
            }
            // With the list shown through, the next run fetches again and the new list is shown.
            feed.writeText("""[{"link":"https://www.example.org/b","source":"News","text":"Next","source_image":""}]""")
            (FileObserverService::class.java.getDeclaredField("myTask").apply { isAccessible = true }.get(service) as TimerTask).run()
            TestMedia.waitFor {
                val shown = shadowOf(service).lastForegroundNotification?.contentIntent
                shown != null && shadowOf(shown).savedIntent.getStringExtra("url") == "https://www.example.org/b"
            }

            TestMedia.file("Download/report.pdf", indexed = false)
            TestMedia.file("Download/.part", indexed = false)
            TestMedia.file("Download/pic.jpg", indexed = false)
            // The watcher reports on its own thread; Room refuses the main thread.
            var rows = listOf<FileExplorerFile>()
            TestMedia.waitFor {
                thread { rows = FileDatabase.getInstance(context).filesDao().allNotes }.join()
                rows.size == 2
            }
            assertEquals(setOf("report.pdf" to 3, "pic.jpg" to 1), rows.map { it.name to it.type }.toSet())
            val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
                .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
            assertEquals(true, posted.containsAll(listOf("report.pdf", "pic.jpg")) && ".part" !in posted)

            val list = Robolectric.buildActivity(ObservedFilesActivity::class.java).setup().get()
            val rv = list.findViewById<RecyclerView>(R.id.rv_image_pick)
            TestMedia.waitFor { rv.adapter?.itemCount == 2 }
            val opened = (0..1).map { rv.tap(it); shadowOf(list).nextStartedActivity.component!!.className }
            assertEquals(setOf(ViewImageActivity::class.java.name, PDFViewActivity::class.java.name), opened.toSet())
        } finally {
            server.stop(0)
            System.clearProperty(APIClient.BASE_URL_PROPERTY)
        }
    }

    @Test
    fun aFailedFirstFetchIsTriedAgainOnTheTimer() {
        TestMedia.setUp()
        val feed = File(context.cacheDir, "trends.json")
        feed.writeText("not a list")
        val server = TrendsServer.start(feed.toPath(), 0)
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        try {
            val service = Robolectric.buildService(FileObserverService::class.java, Intent().setAction("STARTFOREGROUND"))
                .create().startCommand(0, 1).get()
            val scheduled = FileObserverService::class.java.getDeclaredField("scheduledTask").apply { isAccessible = true }
            TestMedia.waitFor { scheduled.get(service) != null }
            feed.writeText("""[{"link":"https://www.example.org/c","source":"News","text":"Back","source_image":""}]""")
            (scheduled.get(service) as TimerTask).run()
            TestMedia.waitFor {
                val shown = shadowOf(service).lastForegroundNotification?.contentIntent
                shown != null && shadowOf(shown).savedIntent.getStringExtra("url") == "https://www.example.org/c"
            }
        } finally {
            server.stop(0)
            System.clearProperty(APIClient.BASE_URL_PROPERTY)
        }
    }

    @Test
    fun whatsappAlarmCountsStatusesAddedSinceTodaysLastCheck() {
        TestMedia.setUp()
        (1..3).forEach { TestMedia.file("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/$it.jpg", indexed = false) }
        val prefs = com.calvetec.utils.fileexplorerutil.utils.SpUtil.getSpUtilInstance()
        prefs.init(context)
        // DateUtils.isToday reads Robolectric's clock
        prefs.putLong(com.calvetec.utils.fileexplorerutil.AppConstant.TIMESTAMP, org.robolectric.shadows.ShadowSystem.currentTimeMillis())
        prefs.putInt(com.calvetec.utils.fileexplorerutil.AppConstant.FILE_COUNT, 1)
        WhatsappAlarmManager().onReceive(context, Intent())
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("2 new files available!", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(3, prefs.getInt(com.calvetec.utils.fileexplorerutil.AppConstant.FILE_COUNT, 0))
    }
}

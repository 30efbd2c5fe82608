package com.calvetec.utils.fileexplorerutil.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.TestMedia
import com.calvetec.utils.fileexplorerutil.photoEditor.EmojiBSFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewerActivitiesTest {
    private fun <T : android.app.Activity> open(screen: Class<T>, key: String, value: String): T = Robolectric.buildActivity(
        screen, Intent(ApplicationProvider.getApplicationContext(), screen).putExtra(key, value)
    ).setup().get()

    @Test
    fun videoAndTrendScreensLoadTheirExtras() {
        val video = open(VideoViewActivity::class.java, "videoPath", "/sdcard/Download/v.mp4")
        assertEquals("/sdcard/Download/v.mp4", shadowOf(video.findViewById<VideoView>(R.id.videoView)).videoPath)
        val trend = open(TrendsDetailsActivity::class.java, "url", "http://127.0.0.1/a.html")
        assertEquals("http://127.0.0.1/a.html", shadowOf(trend.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun imageEditorOffersEmojiAndSaveCopiesTheImageToDownloads() {
        TestMedia.setUp()
        val image = TestMedia.file("DCIM/a.jpg", indexed = false)
        val editor = open(ImageEditActivity::class.java, "imagePath", image.path)
        editor.findViewById<View>(R.id.ivEmoji).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(editor.supportFragmentManager.fragments.any { it is EmojiBSFragment })
        shadowOf(editor.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        editor.findViewById<View>(R.id.tvSave).performClick()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertTrue(downloads.listFiles()!!.any { it.name.startsWith("IMG_-") })
        // The edited image is written over that copy a second later.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        TestMedia.waitFor { editor.findViewById<View>(R.id.ivShare).visibility == View.VISIBLE }
        assertEquals(1, downloads.listFiles()!!.count { it.name.startsWith("IMG_-") })
        editor.onBackPressed()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(editor).resultCode)
    }
}

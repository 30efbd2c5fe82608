package com.calvetec.utils.fileexplorerutil.activity

import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.TestMedia
import com.calvetec.utils.fileexplorerutil.utils.FileOpen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextReaderActivityTest {
    @Test
    fun readsTheTextFileAndOpensOtherFilesThroughTheFileProvider() {
        TestMedia.setUp()
        val txt = TestMedia.file("Download/note.txt", indexed = false).apply { writeText("first\nsecond") }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TextReaderActivity::class.java).putExtra("txtPath", txt.path)
        val activity = Robolectric.buildActivity(TextReaderActivity::class.java, intent).setup().get()
        assertEquals("first\nsecond\n", activity.findViewById<AppCompatTextView>(R.id.textFile).text.toString())
        assertEquals("Text Reader", activity.findViewById<android.widget.TextView>(R.id.tv_toolbar_name).text.toString())

        FileOpen.openFile(activity, TestMedia.file("Download/doc.pdf", indexed = false))
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("app.locker.fingerprint.applock.lockapps.fileprovider", view.data!!.authority)
        assertEquals("application/pdf", view.type)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}

package com.calvetec.utils.fileexplorerutil.activity

import android.content.pm.PackageInfo
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.TestMedia
import com.calvetec.utils.fileexplorerutil.tap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {
    @Before
    fun setUp() = TestMedia.setUp()

    @Test
    fun tilesOpenTheirScreensAndSizeCardsSumTheFilterResults() {
        TestMedia.file("DCIM/a.jpg", size = 1000)
        TestMedia.file("DCIM/b.jpg", size = 2500)
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val activity = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        val size = activity.findViewById<AppCompatTextView>(R.id.tvImageSize)
        TestMedia.waitFor { size.visibility == View.VISIBLE }
        assertEquals("3.4 KB", size.text.toString())
        val tiles = activity.findViewById<RecyclerView>(R.id.rvMediaType)
        // tile -> screen, request code (-1: plain start)
        val expected = listOf(
            StorageActivity::class to -1, WhatsappActivity::class to -1, MediaActivity::class to 256,
            AudioPickActivity::class to 768, MediaActivity::class to 256, NormalFilePickActivity::class to 1024,
            NormalFilePickActivity::class to 1024, StorageActivity::class to -1
        )
        assertEquals(8, tiles.adapter!!.itemCount)
        val started = expected.indices.map { i ->
            tiles.tap(i)
            shadowOf(activity).nextStartedActivityForResult
        }
        expected.forEachIndexed { i, (screen, code) ->
            assertEquals(screen.java.name, started[i].intent.component!!.className)
            assertEquals(code, started[i].requestCode)
        }
        assertEquals(true, started[0].intent.getBooleanExtra("downloads", false))
        assertEquals(false, started[7].intent.hasExtra("downloads"))
        assertEquals(1, started[2].intent.getIntExtra("type", 0))
        assertEquals(false, started[4].intent.hasExtra("type"))
        assertArrayEquals(arrayOf("zip"), started[6].intent.getStringArrayExtra("Suffix"))
    }

    @Test
    fun whatsappBadgeShowsOnlyWhenTheStatusCountChanged() {
        TestMedia.file("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/1.jpg", indexed = false)
        TestMedia.file("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/2.mp4", indexed = false)
        fun badge(): Int {
            val tiles = Robolectric.buildActivity(MoreActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvMediaType)
            tiles.measure(0, 0); tiles.layout(0, 0, 1080, 1920)
            return tiles.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvNew).visibility
        }
        assertEquals(View.VISIBLE, badge())
        assertEquals(2, com.calvetec.utils.fileexplorerutil.utils.SpUtil.spUtilInstance.getInt(AppConstant.WHATSAPP_FILE_COUNT, 0))
        assertEquals(View.GONE, badge())
    }
}

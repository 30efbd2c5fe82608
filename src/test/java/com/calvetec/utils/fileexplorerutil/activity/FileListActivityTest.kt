package com.calvetec.utils.fileexplorerutil.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.TestMedia
import com.calvetec.utils.fileexplorerutil.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class FileListActivityTest {
    private fun names(rv: RecyclerView): List<String> {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvFileName).text.toString()
        }
    }

    private fun <T : android.app.Activity> open(screen: Class<T>, intent: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(screen, Intent(ApplicationProvider.getApplicationContext(), screen).apply(intent)).setup().get()

    @Test
    fun hubScreensListMusicFilesBySuffixAndBrowseDownloads() {
        TestMedia.setUp()
        TestMedia.file("Music/song.mp3")
        TestMedia.file("Download/a.pdf")
        TestMedia.file("Download/b.txt")
        TestMedia.file("Download/sub/c.zip")

        val music = open(AudioPickActivity::class.java)
        val rv = music.findViewById<RecyclerView>(R.id.rv_image_pick)
        TestMedia.waitFor { rv.adapter?.itemCount == 1 }
        rv.tap(0)
        assertTrue(shadowOf(music).nextStartedActivity.getStringExtra("audioPath")!!.endsWith("Music/song.mp3"))

        val docs = open(NormalFilePickActivity::class.java) { putExtra("Suffix", arrayOf("pdf", "txt")) }
        val docList = docs.findViewById<RecyclerView>(R.id.rv_image_pick)
        TestMedia.waitFor { docList.adapter?.itemCount == 2 }
        assertEquals(setOf("a.pdf", "b.txt"), names(docList).toSet())

        val storage = open(StorageActivity::class.java) { putExtra("downloads", true) }
        val list = storage.findViewById<RecyclerView>(R.id.rv_image_pick)
        assertEquals(listOf("sub", "a.pdf", "b.txt"), names(list))
        list.tap(0)
        assertEquals(listOf("c.zip"), names(storage.findViewById(R.id.rv_image_pick)))
        storage.onBackPressed()
        assertEquals(listOf("sub", "a.pdf", "b.txt"), names(storage.findViewById(R.id.rv_image_pick)))
        storage.onBackPressed()
        assertTrue(storage.isFinishing)
    }
}

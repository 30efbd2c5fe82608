package com.calvetec.utils.fileexplorerutil.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.TestMedia
import com.calvetec.utils.fileexplorerutil.adapter.MediaAdapter
import com.calvetec.utils.fileexplorerutil.pdfviewer.PDFViewActivity
import com.calvetec.utils.fileexplorerutil.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhatsappActivityTest {
    private val media = "Android/media/com.whatsapp/WhatsApp/Media/"

    @Before
    fun setUp() = TestMedia.setUp()

    private fun page(activity: WhatsappActivity, i: Int): RecyclerView {
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(i, false)
        var rv: RecyclerView? = null
        TestMedia.waitFor {
            rv = activity.supportFragmentManager.findFragmentByTag("f$i")?.view?.findViewById(R.id.rvMediaType)
            (rv?.adapter?.itemCount ?: 0) > 0
        }
        return rv!!
    }

    @Test
    fun statusesListNewestFirstWithoutHiddenEntriesAndEachKindOpensItsViewer() {
        TestMedia.file("$media.Statuses/old.jpg", indexed = false).setLastModified(1_000_000)
        TestMedia.file("$media.Statuses/new.mp4", indexed = false).setLastModified(3_000_000)
        TestMedia.file("$media.Statuses/mid.jpg", indexed = false).setLastModified(2_000_000)
        TestMedia.file("$media.Statuses/.nomedia", indexed = false)
        TestMedia.file("$media.Statuses/folder/x.jpg", indexed = false)
        listOf("a.pdf", "b.txt", "c.zip").forEach { TestMedia.file("${media}WhatsApp Documents/$it", indexed = false) }
        TestMedia.file("${media}WhatsApp Voice Notes/note.opus", indexed = false)
        val activity = Robolectric.buildActivity(WhatsappActivity::class.java).setup().get()

        val statuses = page(activity, 0)
        assertEquals(listOf("new.mp4", "mid.jpg", "old.jpg"), (statuses.adapter as MediaAdapter).directoryList.map { it.name })
        statuses.tap(2)
        val image = shadowOf(activity).nextStartedActivity
        statuses.tap(0)
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePagerActivity::class.java.name, image.component!!.className)
        assertEquals(1, image.getIntExtra("pos", -1))
        assertEquals(listOf("mid.jpg", "old.jpg"), AppConstant.imagesList.map { java.io.File(it.path).name })
        assertEquals(VideoPagerActivity::class.java.name, video.component!!.className)
        assertEquals(0, video.getIntExtra("pos", -1))

        val documents = page(activity, 3)
        val opened = (0..2).map { i ->
            documents.tap(i)
            shadowOf(activity).nextStartedActivity
        }.associateBy { it.component?.className ?: it.action }
        assertEquals(setOf(PDFViewActivity::class.java.name, TextReaderActivity::class.java.name, Intent.ACTION_VIEW), opened.keys)
        assert(opened[TextReaderActivity::class.java.name]!!.getStringExtra("txtPath")!!.endsWith("b.txt"))
        assertEquals(listOf("note.opus"), (page(activity, 6).adapter as MediaAdapter).directoryList.map { it.name })
    }
}

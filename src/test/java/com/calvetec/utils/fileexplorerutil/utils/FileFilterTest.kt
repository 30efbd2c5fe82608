package com.calvetec.utils.fileexplorerutil.utils

import android.app.Activity
import com.calvetec.utils.fileexplorerutil.TestMedia
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.NormalFile
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileFilterTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestMedia.setUp()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun foldersGroupEveryImageOfAFolderNewestFolderFirst() {
        TestMedia.file("A/1.jpg", dateAdded = 300)
        TestMedia.file("B/2.jpg", dateAdded = 200)
        TestMedia.file("A/3.jpg", dateAdded = 100)
        var folders: List<Directory<ImageFile>>? = null
        FileFilter.getImageFolders(activity) { folders = it }
        TestMedia.waitFor { folders != null }
        assertEquals(listOf("A" to listOf("1.jpg", "3.jpg"), "B" to listOf("2.jpg")), folders!!.map { d -> d.name to d.files.map { it.name } })
    }

    @Test
    fun suffixFilterIgnoresCaseAndALeadingDot() {
        listOf("a.PDF", "b.pptx", "c.zip", "pdf").forEach { TestMedia.file("Docs/$it") }
        var found: List<Directory<NormalFile>>? = null
        FileFilter.getFiles(activity, { found = it }, arrayOf("pdf", ".pptx"))
        TestMedia.waitFor { found != null }
        assertEquals(setOf("a.PDF", "b.pptx"), found!!.flatMap { d -> d.files.map { it.name } }.toSet())
    }
}

package com.calvetec.applocker.activities.main

import android.os.Environment
import android.widget.TextView
import com.calvetec.applocker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultActivityTest {

    @Test
    fun countsTheFilesOfEachHiddenFolder() {
        val vault = File(Environment.getExternalStorageDirectory(), ".applock")
        File(vault, ".myphotos").apply { mkdirs() }.let { File(it, "a.jpg").writeText("a"); File(it, "b.jpg").writeText("b") }
        File(vault, ".myNotes").apply { mkdirs() }.let { File(it, "n.txt").writeText("n") }

        val activity = Robolectric.buildActivity(VaultActivity::class.java).setup().get()

        assertEquals("2", activity.findViewById<TextView>(R.id.txt_photoscount).text.toString())
        assertEquals("1", activity.findViewById<TextView>(R.id.txt_notescount).text.toString())
        assertEquals("0", activity.findViewById<TextView>(R.id.txt_videocount).text.toString())
    }
}

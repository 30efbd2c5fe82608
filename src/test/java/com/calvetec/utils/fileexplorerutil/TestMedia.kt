package com.calvetec.utils.fileexplorerutil

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Files on the shadow storage, listed by a stand-in MediaStore provider ("media"). */
object TestMedia {
    private val files = mutableListOf<Pair<File, Long>>()

    fun setUp() {
        files.clear()
        Robolectric.setupContentProvider(Provider::class.java, "media")
        ShadowEnvironment.addExternalDir("emulated")
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // FileProvider keeps each authority's roots in a static cache; each test has new storage.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /** Writes size bytes at path (under external storage); dateAdded in seconds; indexed unless hidden. */
    fun file(path: String, size: Int = 10, dateAdded: Long = 1_700_000_000, indexed: Boolean = true): File {
        val file = File(Environment.getExternalStorageDirectory(), path)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(size))
        if (indexed) files.add(file to dateAdded)
        return file
    }

    /** Runs the main looper until check holds (background loads post back to it). */
    fun waitFor(check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): MatrixCursor {
            val cursor = MatrixCursor(arrayOf("_id", "_data", "_size", "date_added", "duration", "mime_type"))
            val kind = uri.pathSegments.getOrNull(1)
            files.sortedByDescending { it.second }.forEachIndexed { i, (f, date) ->
                val mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.extension) ?: ""
                if (kind == "file" || mime.startsWith(kind?.removeSuffix("s") ?: "-"))
                    cursor.addRow(arrayOf(i, f.absolutePath, f.length(), date, 1000, mime))
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}

/** Lays out a RecyclerView off-screen and taps row i. */
fun androidx.recyclerview.widget.RecyclerView.tap(i: Int) {
    measure(0, 0); layout(0, 0, 1080, 1920)
    findViewHolderForAdapterPosition(i)!!.itemView.performClick()
}

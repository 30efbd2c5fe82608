package com.calvetec.applocker.activities.main

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommonVaultActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** MediaStore rows: path and bucket name, by the uri's kind ("images", "video", "audio"). */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf("_data", "bucket_display_name")).apply { rows[uri.pathSegments[1]].orEmpty().forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object { val rows = mutableMapOf<String, List<Array<String?>>>() }

    @Before
    fun setUp() {
        rows.clear()
        Robolectric.setupContentProvider(Media::class.java, "media")
    }

    private fun open(value: String) = Robolectric.buildActivity(
        CommonVaultActivity::class.java, Intent(app, CommonVaultActivity::class.java).putExtra("value", value)
    ).setup()

    private fun folders() = CommonVaultActivity.al_images.map { it.folder to it.stringArrayList.size }

    @Test
    fun galleryGroupsImagesByBucketAfterAnImageWithoutOne() {
        shadowOf(app).grantPermissions(*storage)
        rows["images"] = listOf(arrayOf("/a.jpg", null), arrayOf("/b.jpg", "Camera"), arrayOf("/c.jpg", "Camera"))
        open("Gallery")
        assertEquals(listOf(null to 1, "Camera" to 2), folders())
    }

    @Test
    fun grantingStorageLoadsTheRequestedSectionOnce() {
        rows["images"] = listOf(arrayOf("/a.jpg", "Camera"), arrayOf("/b.jpg", "Camera"))
        rows["video"] = listOf(arrayOf("/v.mp4", "Movies"), arrayOf("/w.mp4", "Movies"))
        val videos = open("Videos")
        shadowOf(app).grantPermissions(*storage)
        videos.get().onRequestPermissionsResult(100, storage, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Movies" to 2), folders())
    }

    @Test
    fun apksAudiosAndFilesAreListedByName() {
        shadowOf(app).grantPermissions(*storage)
        val top = Environment.getExternalStorageDirectory()
        File(top, "x.apk").writeText("apk")
        File(top, "Documents/deep").mkdirs(); File(top, "Documents/deep/a.pdf").writeText("pdf")
        rows["audio"] = listOf(arrayOf("/sdcard/Music/song.mp3", null))
        fun shown(value: String) = open(value).get().findViewById<RecyclerView>(R.id.gv_folder).let { list ->
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_photo)).text.toString() } to list.itemDecorationCount
        }
        assertEquals(listOf("x.apk") to 0, shown("Apks"))
        assertEquals(listOf("song.mp3") to 0, shown("Audios"))
        assertEquals(listOf("a.pdf") to 1, shown("Files"))
    }
}

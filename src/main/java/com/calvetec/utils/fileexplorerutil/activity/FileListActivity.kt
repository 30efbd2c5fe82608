package com.calvetec.utils.fileexplorerutil.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.adapter.StorageAdapter
import com.calvetec.utils.fileexplorerutil.calback.OnItemClick
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.pdfviewer.PDFView
import com.calvetec.utils.fileexplorerutil.utils.FileOpen
import com.calvetec.utils.fileexplorerutil.utils.FileUtils
import java.io.File

/**
 * A titled list of files (the screens of the hub's Music, Documents, Archives, Downloads and
 * Storage tiles). A tap opens the file: image and video in the module's viewers, ".pdf" in PDFView,
 * ".txt" in TextReaderActivity, anything else through FileOpen.
 */
abstract class FileListActivity : AppCompatActivity(), OnItemClick {
    protected lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_observed_files)
        setSupportActionBar(findViewById<Toolbar>(R.id.my_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        recyclerView = findViewById(R.id.rv_image_pick)
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    protected fun setTitleText(title: String) {
        findViewById<TextView>(R.id.tv_toolbar_name).text = title
    }

    protected fun show(list: List<Directory<*>>) {
        recyclerView.adapter = StorageAdapter(list.toMutableList(), this)
    }

    override fun onClick(holder: RecyclerView.ViewHolder, directory: Directory<*>) {
        val path = directory.path
        when {
            directory.type == 1 -> startActivity(Intent(this, ViewImageActivity::class.java).putExtra("imagePath", path))
            directory.type == 2 -> startActivity(Intent(this, VideoViewActivity::class.java).putExtra("videoPath", path))
            directory.type == 4 -> startActivity(
                Intent(this, AudioPlayerActivity::class.java).putExtra("audioPath", path).putExtra("audioName", directory.name)
            )
            path.lowercase().endsWith(".pdf") -> PDFView.with(this).fromfilepath(path).swipeHorizontal(false).start()
            path.lowercase().endsWith(".txt") -> startActivity(Intent(this, TextReaderActivity::class.java).putExtra("txtPath", path))
            else -> FileOpen.openFile(this, File(path))
        }
    }

    override fun onLongClick(holder: RecyclerView.ViewHolder, directory: Directory<*>, position: Int) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** A row for file: type 0 folder, 1 image, 2 video, 4 audio, 3 anything else. */
        fun rowOf(file: File): Directory<Any> {
            val mime = if (file.isDirectory) null else FileUtils.getMimeType(file)
            return Directory<Any>().apply {
                name = file.name
                path = file.absolutePath
                type = when {
                    file.isDirectory -> 0
                    mime?.startsWith("image/") == true -> 1
                    mime?.startsWith("video/") == true -> 2
                    mime?.startsWith("audio/") == true -> 4
                    else -> 3
                }
            }
        }
    }
}

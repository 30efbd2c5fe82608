package com.calvetec.utils.fileexplorerutil.activity

import android.os.Bundle
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.entity.Directory
import java.io.File

/**
 * Browses the shared storage folder by folder, starting at its root or, with extra
 * "downloads"=true, at the Downloads folder. Folders come first, then files, each by name; hidden
 * entries are left out. Back goes up one folder until the starting one, then closes.
 */
class StorageActivity : FileListActivity() {
    private lateinit var start: File
    private lateinit var current: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start = if (intent.getBooleanExtra("downloads", false))
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        else Environment.getExternalStorageDirectory()
        open(start)
    }

    private fun open(dir: File) {
        current = dir
        setTitleText(dir.name)
        val entries = dir.listFiles()?.filter { !it.name.startsWith(".") } ?: emptyList()
        show(entries.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() })).map { rowOf(it) })
    }

    override fun onClick(holder: RecyclerView.ViewHolder, directory: Directory<*>) {
        if (directory.type == 0) open(File(directory.path)) else super.onClick(holder, directory)
    }

    override fun onBackPressed() {
        if (current != start && current.parentFile != null) open(current.parentFile!!) else super.onBackPressed()
    }
}

package com.calvetec.utils.fileexplorerutil.activity

import android.os.Bundle
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import java.io.File

/**
 * Every file whose suffix is one of the "Suffix" extra (String[]), newest first.
 */
class NormalFilePickActivity : FileListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val suffix = intent.getStringArrayExtra("Suffix") ?: emptyArray()
        setTitleText(getString(if (suffix.contentEquals(arrayOf("zip"))) R.string.arcive else R.string.documents))
        FileFilter.getFiles(this, { directories ->
            show(directories.flatMap { it.files }.map { rowOf(File(it.path)) })
        }, suffix)
    }
}

package com.calvetec.utils.fileexplorerutil.activity

import android.os.Bundle
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.utils.FileFilter

/**
 * Every audio file MediaStore knows, newest first; a tap plays it in AudioPlayerActivity.
 */
class AudioPickActivity : FileListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.music))
        FileFilter.getAudios(this) { directories ->
            show(directories.flatMap { it.files }.map { audio ->
                Directory<Any>().apply {
                    name = audio.name
                    path = audio.path
                    type = 4
                }
            })
        }
    }
}

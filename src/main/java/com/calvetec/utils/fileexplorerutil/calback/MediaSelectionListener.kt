package com.calvetec.utils.fileexplorerutil.calback

import com.calvetec.utils.fileexplorerutil.entity.MediaFile

interface MediaSelectionListener {
    fun updateSelectedFiles(mediaFile: MediaFile)
}

/*
 * Provides a single process-wide listener slot for handing shared media files to the host.
 */
package com.calvetec.utils.fileexplorerutil

import com.calvetec.utils.fileexplorerutil.entity.SharableMediaFile

class FileExplorerSdk {
    interface OnSendListener {
        fun onShareMedia(files: ArrayList<SharableMediaFile>)
    }

    companion object {
        var onSendListener: OnSendListener? = null
    }

}

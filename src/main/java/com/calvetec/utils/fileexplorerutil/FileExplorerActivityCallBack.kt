/*
 * Holds one global DoForCreateFileExplorer that activities can call when they are created and
 * finished; each setInstance call replaces the one stored before.
 */
package com.calvetec.utils.fileexplorerutil

import androidx.appcompat.app.AppCompatActivity

class FileExplorerActivityCallBack {
    companion object {
        var callbackInstance: DoForCreateFileExplorer? = null
        fun setInstance(doForCreateFileExplorer : DoForCreateFileExplorer){
            callbackInstance = doForCreateFileExplorer
        }
    }
    interface DoForCreateFileExplorer {
        fun doForFinish(activity: AppCompatActivity)
        fun doForCreate(activity: AppCompatActivity)
    }
}

package com.calvetec.utils.fileexplorerutil

import android.os.Build
import android.os.Environment
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile

object AppConstant {
    /** The lists the pager screens show; set by the screen that opens them. */
    var imagesList = ArrayList<ImageFile>()
    var videoList = ArrayList<VideoFile>()

    /** WhatsApp's media folder before Android 11; ends in "/". */
    val WHATSAPP_BASE_PATH: String
        get() = "${Environment.getExternalStorageDirectory().absolutePath}/WhatsApp/Media/"

    /** WhatsApp's media folder from Android 11 on (scoped storage); ends in "/". */
    val WHATSAPP_BASE_PATH_NEW: String
        get() = "${Environment.getExternalStorageDirectory().absolutePath}/Android/media/com.whatsapp/WhatsApp/Media/"

    /** The statuses folder under the base path the running Android version uses. */
    val WHATSAPP_STORY_PATH: String
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) WHATSAPP_BASE_PATH_NEW else WHATSAPP_BASE_PATH) + ".Statuses"

    const val WHATSAPP_FILE_COUNT = "whatsapp_file_count"
    const val TIMESTAMP = "whatsapp_timestamp"
    const val FILE_COUNT = "whatsapp_status_count"

    enum class ACTION { STARTFOREGROUND, READWHATSAPP, STOPFOREGROUND }

    enum class MediaTypes { IMAGES, VIDEOS, MUSIC, DOCUMENTS, ARCHIVES, WHATSAPP, DOWNLOADS, STORAGE }
}

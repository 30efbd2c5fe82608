package com.calvetec.utils.fileexplorerutil.entity

/**
 * A file of a WhatsApp folder or a grid row. type: 0 image, 1 video, 2 document, 3 audio.
 */
data class MediaFile(
    var path: String,
    var name: String,
    var size: Long,
    var type: Int,
    var isSelected: Boolean? = false
)

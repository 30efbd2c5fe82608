package com.calvetec.alldownloader.model

import android.net.Uri

/** One WhatsApp status file: its uri, file name, date text and path on disk. */
data class WhatsappStatusModel(
    val uri: Uri,
    val filename: String,
    val date: String,
    val path: String
)

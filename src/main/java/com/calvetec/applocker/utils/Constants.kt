/*
 * Holds shared string keys, notification identifiers and storage paths. The paths are built from
 * Environment once, when the object is first initialized, so they do not follow later changes to
 * storage.
 */
package com.calvetec.applocker.utils

import android.os.Environment

object Constants {
    const val SOURCE_PATH_LIST = "SOURCE_PATH_LIST"
    const val DIRECTORY_PATH = "DIRECTORY_PATH"
    const val TOTAL_BYTES = "TOTAL_BYTES"
    const val STOP_SERVICE = "STOP_SERVICE"
    const val VAULT_NOTIFICATION_ID = 2
    const val VAULT_NOTIFICATION_CHANNEL_ID = "Vault_Move_File"
    const val IS_FROM_VAULT = "IS_FROM_VAULT"

    /**
     * The base folder sits at the root of external storage, and its leading dot hides it from
     * ordinary file listings.
     */
    val BASE_STORAGE_PATH: String = Environment.getExternalStorageDirectory().toString() + "/.applock"
    /**
     * These are bare folder names, not full paths, and each also starts with a dot.
     */
    val VAULT_IMAGE_STORAGE_DIRECTORY = ".myphotos"
    val VAULT_VIDEO_STORAGE_DIRECTORY = ".myvideos"
    val VAULT_APK_STORAGE_DIRECTORY = ".myApks"
    val VAULT_DOCUMENTS_STORAGE_DIRECTORY = ".mydocuments"
    val VAULT_NOTES_STORAGE_DIRECTORY = ".myNotes"
    val VAULT_AUDIOS_STORAGE_DIRECTORY = ".myaudios"

    val LIBRARY_PATH_PICTURES = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/Recovered Images"
    val LIBRARY_PATH_MOVIES = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)}/Recovered Videos"
    val LIBRARY_PATH_MUSIC = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)}/Recovered Audio"
    val LIBRARY_PATH_DOCUMENTS = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)}/Recovered Documents"
    /**
     * Notes and documents share the public Documents folder and are kept apart only by their
     * subfolder names.
     */
    val LIBRARY_PATH_NOTES = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)}/Recovered Notes"
    val LIBRARY_PATH_APKs = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/Recovered APKs"
}

/*
 * Groups a named collection with its image, video, normal-file and audio lists. Every field has a
 * default, so a no-argument instance has an empty name, collectionType -1 and four empty lists.
 */
package com.calvetec.applocker.model

import com.calvetec.utils.fileexplorerutil.entity.AudioFile
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.NormalFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile

data class VaultItem(
    var collectionName : String = "",
    var collectionType : Int = -1,
    val imagesList : List<ImageFile> = mutableListOf(),
    val videosList : List<VideoFile> = mutableListOf(),
    val fileList : List<NormalFile> = mutableListOf(),
    val audioList : List<AudioFile> = mutableListOf(),
)

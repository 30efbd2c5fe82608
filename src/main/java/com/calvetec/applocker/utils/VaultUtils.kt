/*
 * Manages the files held in the vault folders under BASE_STORAGE_PATH: it moves files in and out,
 * lists each folder into a VaultItem, and tells the media system about changes. createFileName and
 * revertFileName convert between a full path and a single name that uses "|" in place of "/". Each
 * load function passes any listed name still holding the encoded "|storage|emulated|" form through
 * renameFileNewFormat, which renames the file on disk to its bare name before it is added.
 * updateGalllery builds rows with getImageContentForAndroidQ and inserts them into MediaStore,
 * while callBroadCast asks MediaScannerConnection to rescan paths. The Uri helpers treat a plain
 * absolute path as a Uri string, and getExists and getMediaDuration depend on that.
 */
package com.calvetec.applocker.utils

import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.calvetec.applocker.R
import com.calvetec.applocker.model.VaultItem
import com.calvetec.applocker.utils.Constants.BASE_STORAGE_PATH
import com.calvetec.applocker.utils.Constants.VAULT_APK_STORAGE_DIRECTORY
import com.calvetec.applocker.utils.Constants.VAULT_AUDIOS_STORAGE_DIRECTORY
import com.calvetec.applocker.utils.Constants.VAULT_DOCUMENTS_STORAGE_DIRECTORY
import com.calvetec.applocker.utils.Constants.VAULT_IMAGE_STORAGE_DIRECTORY
import com.calvetec.applocker.utils.Constants.VAULT_NOTES_STORAGE_DIRECTORY
import com.calvetec.applocker.utils.Constants.VAULT_VIDEO_STORAGE_DIRECTORY
import com.calvetec.utils.fileexplorerutil.entity.AudioFile
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.NormalFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Locale

/**
 * Apart from DOWNLOAD_PATH, the object holds no state, so its functions can be called in any
 * order.
 */
object VaultUtils {
    /**
     * Type codes stored in each VaultItem; loadFiles also uses them to pick a folder and a title.
     */
    const val VAULT_ITEM_IMAGE = 1
    const val VAULT_ITEM_VIDEO = 2
    const val VAULT_ITEM_APK = 3
    const val VAULT_ITEM_AUDIO = 4
    const val VAULT_ITEM_DOCUMENT = 5
    const val VAULT_ITEM_NOTE = 6

    // Encodes a full path into a single file name by replacing "/" with "|"
    fun createFileName(fileName: String): String {
        // Example: "/storage/emulated/0/a.jpg" splits into "", "storage", "emulated", "0",
        // "a.jpg", and the loop turns this into "|storage|emulated|0|a.jpg".
        val fileNames = fileName.split("/")
        val currentFileName = fileNames[fileNames.size - 1]
        // Logs the whole input path, not just its last segment.
        Log.e("Understand", "VaultUtils 45 current file name =  $fileName")
        val stringBuilder = StringBuilder()
        // Every segment except the last is followed by "|". The result is therefore the input with
        // each "/" replaced, a leading "/" becomes a leading "|", and an empty input returns "".
        for (j in fileNames.indices) {
            if (j < fileNames.size - 1) {
                stringBuilder.append(fileNames[j]).append("|")
            }
            if (j == fileNames.size - 1) {
                stringBuilder.append(fileNames[j]).append("")
            }
        }
        val newFileName = stringBuilder.toString()
        return newFileName
    }

    // Splits an encoded file name back into its original directory path and file name
    fun revertFileName(filename:String):List<String>{
        // Only the part after the last "/" is decoded, so a vault path such as
        // "<folder>/|storage|emulated|0|a.jpg" is first reduced to the encoded name.
        val fileNames = filename.split("/")
        val currentFileName = fileNames[fileNames.size - 1].split("|")
        // A name with no "|" yields an empty directory and the whole name as the file name.
        val actualFileName = currentFileName.last()
        val stringBuilder = StringBuilder()
        // For "|storage|emulated|0|a.jpg" the pieces before "a.jpg" are "", "storage", "emulated"
        // and "0", each followed by "/", which gives "/storage/emulated/0/".
        for (j in 0 until currentFileName.size-1) {
            if (j < currentFileName.size - 1) {
                stringBuilder.append(currentFileName[j]).append("/")
            }
        }
        val actualPath = stringBuilder.toString()
        // The list always has two elements: the directory with a trailing "/", then the file name.
        return listOf(actualPath,actualFileName)
    }

   /**
    * Moves the file at path_source to file_Destination and returns true only when the move step
    * finishes without an exception.
    */
   fun moveFile(path_source: String, file_Destination: File):Boolean {
        val model = File(path_source)
        if (model.exists()) {
            // Above API 28 the move is done by commons-io; on older versions it is done by copying
            // through file channels and then deleting the source.
            if (Build.VERSION.SDK_INT > 28){
                try {
                    // commons-io renames the file or copies and deletes it; any exception it
                    // throws is logged and the function returns false.
                    FileUtils.moveFile(FileUtils.getFile(model), FileUtils.getFile(file_Destination.path))
                    return true
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else{
                var src: FileChannel? = null
                var dst: FileChannel? = null
                try {
                    src = FileInputStream(model).getChannel()
                    dst = FileOutputStream(file_Destination).getChannel()
                    // Transfers from offset 0 for the full source size into the destination, which
                    // FileOutputStream creates or truncates.
                    src.transferTo(0, src.size(), dst)
                    src.close()
                    // The source is deleted only after the transfer call returns, and the result
                    // of the delete is not checked.
                    model.delete()
                    return true
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The finally block closes both channels on success and on failure. Closing
                    // src again after the earlier close has no effect.
                    if (src != null) src.close()
                    if (dst != null) dst.close()
                }
            }
        }
        // Reached when the source does not exist or when either branch threw.
        return false
    }

    /**
     * Passing null MIME types lets the scanner judge each path by itself. The callback runs once
     * per scanned path and only logs.
     */
    fun callBroadCast(context: Context,pathList:Array<String>) {
        MediaScannerConnection.scanFile(
            context,
            pathList,
            null
        ) { path, uri ->
            TimberUtil.log("broadCastComplete","VaultUtils")
            Log.d("ExternalStorage", "Scanned $path:")
            Log.d("ExternalStorage", "-> uri=$uri")
        }
    }

    /**
     * Builds the photos VaultItem from the names in the image vault folder, renaming entries that
     * still use the encoded format.
     */
    fun loadImages():VaultItem{
        val folder = File(BASE_STORAGE_PATH, VAULT_IMAGE_STORAGE_DIRECTORY)
        var listAllFiles: Array<String> = arrayOf()
        val itemList:ArrayList<ImageFile> = arrayListOf()
        try {
            if (folder.exists()){
                // File.list() returns null when the folder is not a directory or cannot be read.
                // In that case, and for an empty folder, listAllFiles stays empty and an empty
                // list is returned.
                if (folder.list() != null && folder.list().isNotEmpty()) {
                    listAllFiles = folder.list()
                }
            }
            for (file in listAllFiles) {
                // Names that still hold an encoded "/storage/emulated/" path are renamed on disk
                // while they are loaded.
                if (file.contains("|storage|emulated|")){
                    val originalPath = renameFileNewFormat(BASE_STORAGE_PATH+"/"+ VAULT_IMAGE_STORAGE_DIRECTORY,file)
                    // An empty result means no new name was produced, so the entry is left out of
                    // the list.
                    if (originalPath.isNotEmpty()){
                        val imageFile = ImageFile()
                        imageFile.path = folder.path+"/"+ originalPath
                        itemList.add(imageFile)
                    }
                }else{
                    val imageFile = ImageFile()
                    imageFile.path = folder.path+"/"+ file
                    itemList.add(imageFile)
                }
            }
            return VaultItem("Your photos", VAULT_ITEM_IMAGE,itemList)
        }catch (e: java.lang.Exception){
            return VaultItem("Your photos", VAULT_ITEM_IMAGE,itemList)
        }
    }

    /**
     * Decodes an encoded vault file name and renames the file to its bare name in the same folder.
     * Example: "|storage|emulated|0|a.jpg" becomes "a.jpg".
     */
    fun renameFileNewFormat(path:String,filename:String):String{
        val folder = File(path, filename)
        val fileAndPath = revertFileName(filename)
        if (fileAndPath.size>1) {
            // The file is renamed to its decoded name inside the same vault folder, and that name
            // is returned for callers to put after the folder. The Boolean result of renameTo is
            // not checked.
            folder.renameTo(File(path,fileAndPath[1]))
            return fileAndPath[1]
        }
        // Callers treat this empty result as "skip this entry".
        return ""
    }

    /**
     * Same steps as loadImages, applied to the video vault folder and VideoFile entries.
     */
    fun loadVideos():VaultItem{
        val folder = File(BASE_STORAGE_PATH, VAULT_VIDEO_STORAGE_DIRECTORY)
        var listAllFiles: Array<String> = arrayOf()
        val itemList:ArrayList<VideoFile> = arrayListOf()
        try {
            Log.e("Understand", "VaultActivity 221 File path  $folder")
            if (folder.exists()){
                if (folder.list() != null && folder.list().isNotEmpty()) {
                    listAllFiles = folder.list()
                    Log.e("Understand", "VaultActivity 224 File path list  ${Arrays.toString(listAllFiles)}")
                }
            }

            for (file in listAllFiles) {
                if (file.contains("|storage|emulated|")){
                    val originalPath = renameFileNewFormat(BASE_STORAGE_PATH+"/"+ VAULT_VIDEO_STORAGE_DIRECTORY,file)
                    if (originalPath.isNotEmpty()){
                        val videoFile = VideoFile()
                        videoFile.path = folder.path+"/"+ originalPath
                        itemList.add(videoFile)
                    }
                }else{
                    val videoFile = VideoFile()
                    videoFile.path = folder.path+"/"+ file
                    itemList.add(videoFile)
                }
            }
            // The list is passed as videosList so that VaultItem stores it in the video slot.
            return VaultItem("Your videos", VAULT_ITEM_VIDEO,videosList = itemList)
        }catch (e: java.lang.Exception){
            return VaultItem("Your videos", VAULT_ITEM_VIDEO,videosList = itemList)
        }
    }

    /**
     * Same steps as loadImages, applied to the audio vault folder and AudioFile entries.
     */
    fun loadAudio():VaultItem{
        val folder = File(BASE_STORAGE_PATH, VAULT_AUDIOS_STORAGE_DIRECTORY)
        var listAllFiles: Array<String> = arrayOf()
        val itemList:ArrayList<AudioFile> = arrayListOf()
        Log.e("Understand", "VaultActivity 221 File path  $folder")
        try {
            if (folder.exists()){
                if (folder.list() != null && folder.list().isNotEmpty()) {
                    listAllFiles = folder.list()
                    Log.e("Understand", "VaultActivity 224 File path list  ${Arrays.toString(listAllFiles)}")
                }
            }

            for (file in listAllFiles) {
                if (file.contains("|storage|emulated|")){
                    val originalPath = renameFileNewFormat(BASE_STORAGE_PATH+"/"+ VAULT_AUDIOS_STORAGE_DIRECTORY,file)
                    if (originalPath.isNotEmpty()){
                        val audio = AudioFile()
                        audio.path = folder.path+"/"+ originalPath
                        itemList.add(audio)
                    }
                }else{
                    val audio = AudioFile()
                    audio.path = folder.path+"/"+ file
                    itemList.add(audio)
                }
            }
            // The list is passed as audioList, unlike loadFiles with VAULT_ITEM_AUDIO, which reads
            // the same folder but puts NormalFile entries in fileList.
            return VaultItem("Your audios", VAULT_ITEM_AUDIO,audioList = itemList)
        }catch (e: java.lang.Exception){
            return VaultItem("Your audios", VAULT_ITEM_AUDIO,audioList = itemList)
        }
    }


    /**
     * Lists APK, document, note or audio vault folders as NormalFile entries, chosen by
     * collectionType.
     */
    fun loadFiles(collectionType:Int):VaultItem{
        var listAllFiles: Array<String> = arrayOf()
        val itemList:ArrayList<NormalFile> = arrayListOf()
        // Any code not matched here, including VAULT_ITEM_IMAGE and VAULT_ITEM_VIDEO, falls back
        // to the notes title.
        val title = when(collectionType){
            VAULT_ITEM_APK -> "Your APKs"
            VAULT_ITEM_DOCUMENT -> "Your documents"
            VAULT_ITEM_NOTE -> "Your notes"
            VAULT_ITEM_AUDIO -> "Your audio"
            else -> "Your notes"
        }
        // Uses the same mapping for the folder, so unknown codes read the notes folder.
        val folder = File(BASE_STORAGE_PATH, when(collectionType){
            VAULT_ITEM_AUDIO -> VAULT_AUDIOS_STORAGE_DIRECTORY
            VAULT_ITEM_APK -> VAULT_APK_STORAGE_DIRECTORY
            VAULT_ITEM_DOCUMENT -> VAULT_DOCUMENTS_STORAGE_DIRECTORY
            VAULT_ITEM_NOTE -> VAULT_NOTES_STORAGE_DIRECTORY
            else -> VAULT_NOTES_STORAGE_DIRECTORY
        })
        try {
            Log.e("Understand", "VaultActivity 221 File path  $folder")
            if (folder.exists()){
                if (folder.list() != null && folder.list().isNotEmpty()) {
                    listAllFiles = folder.list()
                    Log.e("Understand", "VaultActivity 224 File path list  ${Arrays.toString(listAllFiles)}")
                }
            }

            for (file in listAllFiles) {
                if (file.contains("|storage|emulated|")){
                    // Rebuilds the same folder path as a string for renameFileNewFormat, so a
                    // renamed file stays in the folder being listed.
                    val originalPath = renameFileNewFormat(BASE_STORAGE_PATH+"/"+when(collectionType){
                        VAULT_ITEM_AUDIO -> VAULT_AUDIOS_STORAGE_DIRECTORY
                        VAULT_ITEM_APK -> VAULT_APK_STORAGE_DIRECTORY
                        VAULT_ITEM_DOCUMENT -> VAULT_DOCUMENTS_STORAGE_DIRECTORY
                        VAULT_ITEM_NOTE -> VAULT_NOTES_STORAGE_DIRECTORY
                        else -> VAULT_NOTES_STORAGE_DIRECTORY
                    },file)
                    if (originalPath.isNotEmpty()){
                        val normalFile = NormalFile()
                        normalFile.path = folder.path+"/"+ originalPath
                        itemList.add(normalFile)
                    }
                }else{
                    val normalFile = NormalFile()
                    normalFile.path = folder.path+"/"+ file
                    itemList.add(normalFile)
                }
            }
            return VaultItem(title, collectionType,fileList = itemList)
        }catch (e: java.lang.Exception){
            return VaultItem(title, collectionType,fileList = itemList)
        }
    }

    /**
     * Returns the last path component, for example "a.jpg" for "/x/y/a.jpg", and "" for an empty
     * input.
     */
    fun getLocalFileName(filename:String):String{
        var fileName = ""
        if (filename.isNotEmpty()){
            val file = File(filename)
            fileName = file.name
        }
        return fileName
    }

    /**
     * Works the same way as getLocalFileName: the last path component, or "" for an empty input.
     */
    fun getExternalFileName(filename:String):String{
        var fileName = ""
        if (filename.isNotEmpty()){
            val file = File(filename)
            fileName = file.name
        }
        return fileName
    }

    /**
     * Two-path form used inside this object to rescan both the old and the new location after a
     * move.
     */
    private fun callBroadCast(context: Context,sourcePath:String, destinationPath:String) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(sourcePath, destinationPath),
            null
        ) { path, uri ->
            TimberUtil.log("broadCastComplete","VaultUtils")
            Log.e("ExternalStorage", "Scanned $path:")
            Log.e("ExternalStorage", "-> uri=$uri")
        }
    }

    /**
     * Absolute path of the external storage root, read once when the object is first used.
     */
    private val DOWNLOAD_PATH = Environment.getExternalStorageDirectory().absolutePath

    /**
     * Inserts one MediaStore row per path. Each path is relative to DOWNLOAD_PATH and must start
     * with "/" for the concatenation to form a valid path.
     */
    fun updateGalllery(context: Context, pathList: List<String>) {
        try {
            for (path in pathList) {
                val destination= DOWNLOAD_PATH + path
                // The relative path itself is passed as fileName, so it becomes the DISPLAY_NAME
                // of the row.
                val fileRoom = getImageContentForAndroidQ(File(destination), path, context)
                // The match is a case-sensitive substring test, so ".JPG" files and anything
                // without ".jpg" go to the video table.
                if (path.contains(".jpg")) {
                    context
                        .contentResolver
                        .insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileRoom
                        )
                } else {
                    context
                        .contentResolver
                        .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileRoom)
                }
            }
        } catch (e: Exception) {
            // One failing insert stops the remaining paths from being processed.
            e.printStackTrace()
        }
    }

    /**
     * Despite its name, parent is the media file itself; its full path, name and length fill the
     * row. A ".jpg" substring in fileName selects image columns, and anything else selects video
     * columns.
     */
    fun getImageContentForAndroidQ(parent: File, fileName: String, activity: Context): ContentValues {
        val values: ContentValues
        if (fileName.contains(".jpg")) {
            Log.e("TAG", "onPostExecute: IMG")
            values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, activity.getString(R.string.app_name))
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.DESCRIPTION, "")
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg")
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0)
            // The bucket id is the hash of the lowercased full file path, and the bucket name is
            // the lowercased file name.
            values.put(
                MediaStore.Images.ImageColumns.BUCKET_ID,
                parent.toString().lowercase(Locale.getDefault()).hashCode()
            )
            values.put(
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                parent.name.lowercase(Locale.getDefault())
            )
            // File.length() gives 0 when the file does not exist, so a missing file produces a
            // size of 0.
            values.put(MediaStore.Images.ImageColumns.SIZE, parent.length())
            values.put(MediaStore.Images.ImageColumns.DATA, parent.absolutePath)
        } else {
            values = ContentValues()
            values.put(MediaStore.Video.Media.TITLE, activity.getString(R.string.app_name))
            values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Video.Media.DESCRIPTION, "")
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis())
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "video/mp4")
            values.put(
                MediaStore.Video.VideoColumns.BUCKET_ID,
                parent.toString().lowercase(Locale.getDefault()).hashCode()
            )
            values.put(
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                parent.name.lowercase(Locale.getDefault())
            )
            values.put(MediaStore.Video.VideoColumns.SIZE, parent.length())
            values.put(MediaStore.Video.VideoColumns.DATA, parent.absolutePath)
        }
        return values
    }

    /**
     * Exposes the storage root that updateGalllery prefixes to each path.
     */
    fun getDOWNLOAD_PATH(): String {
        return DOWNLOAD_PATH
    }

    /**
     * Parses any string into a Uri. If parsing throws, including for a null input, the exception
     * is logged and null is returned.
     */
    fun asUri(uriString: String?): Uri? {
        var uri: Uri? = null
        try {
            uri = Uri.parse(uriString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    /**
     * Produces a Uri with no scheme whose string form is the absolute path, which asFile can turn
     * back into the same File.
     */
    fun getUri(file: File): Uri? = asUri(file.absolutePath)
    /**
     * A null Uri counts as missing. Otherwise the file named by the Uri string is checked, which
     * works for Uris made by getUri.
     */
    fun getExists(uri: Uri?): Boolean = if (uri == null) {
        false
    } else {
        asFile(uri).exists()
    }
    /**
     * Uses the whole Uri string as a file path, so a Uri with a scheme would not map to the file.
     */
    fun asFile(uri: Uri): File =
        File(uri.toString())

    /**
     * Returns the media duration, or 0 when the file is missing, has no duration metadata, or the
     * retriever throws.
     */
    fun getMediaDuration(file: File, context: Context): Long {
        if (!file.exists()) {
            return 0
        }
        try {
            val metaRetriever = MediaMetadataRetriever()
            try {
                // Passes the scheme-less Uri from getUri to the retriever along with the context.
                metaRetriever.setDataSource(context, getUri(file))
                val out = metaRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
                )
                // METADATA_KEY_DURATION is a millisecond count as text, and a value that does not
                // parse becomes 0.
                return if (out != null) out.toLongOrNull() ?: 0 else 0
            } finally {
                // The retriever is released on every path out of the inner try, including a return
                // or an exception.
                metaRetriever.release()
            }
        } catch (r: RuntimeException) {
            r.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}

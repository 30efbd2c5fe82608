/*
 * Moves a batch of files into one destination folder on a background coroutine, running as a
 * foreground service with a progress notification. onStartCommand reads the source paths and
 * folder from the intent, starts the notification, and passes the batch to transferFile. Batches
 * run one at a time under a mutex. Each file is either copied through FileChannels and then
 * deleted, or moved with FileUtils.moveFile. Progress goes to the notification and to the
 * companion LiveData. When a batch ends or a stop is seen, the touched folders are broadcast
 * through VaultUtils, the moved paths are published, and stopService ends the service once no
 * batch is pending.
 */
package com.calvetec.applocker.ui.vault

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.Constants
import com.calvetec.applocker.utils.VaultUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import kotlin.io.FileAlreadyExistsException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileExistsException
import org.apache.commons.io.FileUtils

class MoveFileService : LifecycleService() {
    /**
     * Set by a STOP_SERVICE extra and cleared when a new batch arrives; it is checked only between
     * files, so a copy already running still finishes.
     */
    private var stopService: Boolean = false
    private var totalFiles: Int = 0
    /**
     * Counts every source path visited, including missing files and failed moves, and is not reset
     * between batches.
     */
    private var movedFiles: Int = 0
    private lateinit var notification: NotificationCompat.Builder

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Built on the same channel id that createNotificationChannel registers; this one builder is
     * reused for every progress update.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(
            applicationContext,
            "Vault_Move_File"
        )
    }
    /**
     * Source paths counted as moved; published through filesMovedList.
     */
    private val movedFileList = ArrayList<String>()
    /**
     * Parent folders of source and destination after a real move, but the full source path in the
     * duplicate-content case; the whole list is handed to VaultUtils.callBroadCast.
     */
    private val pathList  = mutableListOf<String>()
    private var isFromVault  = false
    /**
     * Before any batch has arrived, a stop request ends the service at once; afterwards the stop
     * is handled by the running loop.
     */
    private var isServiceStarted  = false
    private val transferMutex = Mutex()
    /**
     * Counts batches that are queued or running; stopService is called only when this drops to
     * zero on the main thread.
     */
    private var pendingTransfers = 0

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (it.hasExtra("STOP_SERVICE")) {
                stopService = true
                if(!isServiceStarted){
                    stopSelf()
                }
            }
            // Read on every start command with a default of false, so a later intent without the
            // extra clears an earlier true.
            isFromVault  = intent.getBooleanExtra("IS_FROM_VAULT" , false)
            it.removeExtra("IS_FROM_VAULT")
            // Both extras are required; a missing DIRECTORY_PATH value fails the non-null
            // assertion below.
            if (it.hasExtra("SOURCE_PATH_LIST") && it.hasExtra("DIRECTORY_PATH")) {
                stopService = false
                isServiceStarted = true
                val filePathList =
                    it.getStringArrayListExtra("SOURCE_PATH_LIST") as ArrayList<String>
                totalFiles = filePathList.size
                showNotification()

                val sourcePathList = intent.getStringArrayListExtra("SOURCE_PATH_LIST") as ArrayList<String>
                val directoryPath = intent.getStringExtra("DIRECTORY_PATH")
                transferFile(sourcePathList, directoryPath!!)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun transferFile(sourcePathList: ArrayList<String>, directoryPath: String) {
        // Incremented before launch, so a batch that finishes early cannot see zero while another
        // batch still waits on the mutex.
        pendingTransfers++
        CoroutineScope(Dispatchers.IO).launch {
            // A second batch waits here until the first has finished its loop and its final
            // main-thread block.
            transferMutex.withLock {
            val directoryFile = File(directoryPath)
            for (sourcePath in sourcePathList) {
                if (stopService) {
                    withContext(Dispatchers.Main) {
                        pendingTransfers--
                        if (pendingTransfers == 0) stopService()
                    }
                    // Leaving here skips the final broadcast block, which is why stopService
                    // broadcasts and publishes itself when the stop flag is set; withLock still
                    // releases the mutex.
                    return@launch
                } else {
                    val sourceFile = File(sourcePath)
                    // Counted before the existence check, so files that are skipped still advance
                    // the progress.
                    movedFiles++
                    filesMoved.postValue(movedFiles)

                    if (sourceFile.exists()) {
                        val destFile = File(directoryFile, sourceFile.name)
                        // A file of the same name and contents already in the destination counts
                        // as moved: the source is deleted, the existing destination is kept, and
                        // the source path is recorded. A different file of that name leaves the
                        // source in place.
                        if(destFile.exists()){
                            if (FileUtils.contentEquals(sourceFile, destFile)) {
                                movedFileList.add(sourceFile.path)
                                pathList.add(sourceFile.path)
                                sourceFile.delete()
                            }
                        }else{
                            // On API 26 and below, the file is copied through channels and the
                            // source deleted. transferTo may send fewer bytes than asked: for a 10
                            // MB file returning 8 MB, the next call asks for the remaining 2 MB. A
                            // count of zero throws instead of looping forever.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                                var ch1: FileChannel? = null
                                var ch2: FileChannel? = null
                                try {
                                    ch1 = FileInputStream(sourceFile).channel
                                    ch2 = FileOutputStream(destFile).channel
                                    val size = ch1.size()
                                    var position = 0L
                                    while (position < size) {
                                        val count = ch1.transferTo(position, size - position, ch2)
                                        if (count <= 0) throw IOException("Copy stopped before the end of the file")
                                        position += count
                                    }
                                    // The input channel is closed before the delete; the finally
                                    // block closes it again.
                                    ch1.close()
                                    sourceFile.delete()
                                    movedFileList.add(sourcePath)
                                    // Cutting at the last slash keeps the parent folder, for
                                    // example /storage/x/a.jpg becomes /storage/x.
                                    pathList.add(sourcePath.substring(0,sourcePath.lastIndexOf("/")))
                                    pathList.add(destFile.absolutePath.substring(0,destFile.absolutePath.lastIndexOf("/")))

                                } catch (e: FileNotFoundException) {
                                    e.printStackTrace()
                                } catch (ex: FileExistsException) {
                                    ex.printStackTrace()
                                } catch (ex: FileAlreadyExistsException) {
                                    ex.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // If the source still exists after a failure, the partial
                                    // destination is removed so the original remains the only
                                    // copy.
                                    if (sourceFile.exists()) destFile.delete()
                                } finally {
                                    ch1?.close()
                                    ch2?.close()
                                }
                            } else {
                                try {
                                    // The path lists are updated only when moveFile returns
                                    // without throwing.
                                    FileUtils.moveFile(sourceFile, destFile)
                                    movedFileList.add(sourcePath)
                                    pathList.add(sourcePath.substring(0, sourcePath.lastIndexOf("/")))
                                    pathList.add(destFile.absolutePath.substring(0,destFile.absolutePath.lastIndexOf("/")))
                                } catch (e: FileNotFoundException) {
                                    e.printStackTrace()
                                } catch (ex: FileExistsException) {
                                    ex.printStackTrace()
                                } catch (ex: FileAlreadyExistsException) {
                                    ex.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // Progress is pushed after each file; the shared builder is touched only on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        notificationBuilder.setProgress(totalFiles, movedFiles, false)
                        // Reusing the foreground notification id updates that notification in
                        // place rather than adding a new one.
                        notificationManager.notify(Constants.VAULT_NOTIFICATION_ID, notificationBuilder.build())
                    }
                }
            }
            withContext(Dispatchers.Main) {
                if(pathList.isNotEmpty()){
                    VaultUtils.callBroadCast(applicationContext, pathList.toTypedArray())
                }
                // Set on the main thread, so observers get the list at once, unlike the postValue
                // used for the counter.
                filesMovedList.value = movedFileList
                pendingTransfers--
                if (pendingTransfers == 0) stopService()
            }
            }
        }
    }

    private fun showNotification() {
        this.notification = notificationBuilder.apply {
            setAutoCancel(true)
            setOngoing(false)
            setSmallIcon(R.drawable.ic_vault_notification_icon)
            setContentTitle("App Lock")
            setProgress(totalFiles, 0, false)
        }
        notificationManager.notify(Constants.VAULT_NOTIFICATION_ID, notification.build())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel()
        // Runs for each new batch with the same id, rebinding the foreground notification to the
        // reset progress bar.
        startForeground(Constants.VAULT_NOTIFICATION_ID, notification.build())
    }

    private fun createNotificationChannel() {
        val importance = NotificationManager.IMPORTANCE_LOW
        // The id must match the builder's channel id; low importance keeps progress updates
        // silent.
        val mChannel = NotificationChannel("Vault_Move_File", "Vault Service", importance)
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Called on the main thread by each batch's last step. After a stop, it does the broadcast and
     * publishing that the early return skipped.
     */
    fun stopService(){
        if (stopService){
            if(pathList.isNotEmpty()){
                VaultUtils.callBroadCast(applicationContext, pathList.toTypedArray())
            }
            if(movedFileList.isNotEmpty()){
                filesMovedList.value = movedFileList
            }
        }
        if(isFromVault){
            Toast.makeText(this  , "Files restored to recovered folder" , Toast.LENGTH_SHORT).show()
            isFromVault = false
        }
        // Passing true also removes the progress notification.
        stopForeground(true)
        stopSelf()
    }

    companion object{
        /**
         * Companion LiveData outlives any one service instance, so observers may receive values
         * left from an earlier run.
         */
        val filesMoved = MutableLiveData<Int>()
        val filesMovedList = MutableLiveData<ArrayList<String>>()
    }
}

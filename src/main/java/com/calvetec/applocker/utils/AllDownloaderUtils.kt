/*
 * Keeps process-wide settings in companion fields, adapts ExoPlayer events to a two-method
 * callback, and checks or cancels a dynamic feature module install through a SplitInstallManager.
 * The companion fields are plain mutable globals that either initialize overload overwrites. Only
 * the longer overload sets appId and userId, which otherwise stay empty. stopDownloadingModule
 * does nothing while sessionId is null.
 */
package com.calvetec.applocker.utils

import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

class AllDownloaderUtils(private val context: Context) {
    /**
     * Id of the install session to cancel; while it is null, cancelling is skipped.
     */
    var sessionId: Int? = null

    companion object {
        var appId = ""
        var userId = ""
        var appName = "Applocker"
        var admobNative = "ca-app-pub-3940256099942544/2247696110"
        var showPopularVideos = true
        var showShareKaroButton = false
        var versionCode = 1

        fun initialize(appName: String, admobNative: String, showPopularVideos: Boolean, showShareKaroButton: Boolean, versionCode: Int){
            this.appName = appName
            this.admobNative = admobNative
            this.showPopularVideos = showPopularVideos
            this.showShareKaroButton = showShareKaroButton
            this.versionCode = versionCode
        }

        fun initialize(appName: String, admobNative: String, showPopularVideos: Boolean, appId: String, userId: String, showShareKaroButton: Boolean, versionCode: Int){
            this.appName = appName
            this.admobNative = admobNative
            this.showPopularVideos = showPopularVideos
            this.appId = appId
            this.userId = userId
            this.showShareKaroButton = showShareKaroButton
            this.versionCode = versionCode
        }

        /**
         * Each returned listener forwards only play-when-ready changes and playback-state changes,
         * and other Player events keep their default no-op behavior.
         */
        fun getExoPlayerListener(listener: ExoPlayerListener): Player.Listener {
            return object : Player.Listener {
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    listener.onReady(playWhenReady, reason)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    listener.onStateChanged(playbackState)
                }
            }
        }
    }

    interface ExoPlayerListener {
        fun onReady(playWhenReady: Boolean, reason: Int)
        fun onStateChanged(playbackState: Int)
    }

    /**
     * The manager is created on first use, so constructing this class does no Play Core work until
     * a module call.
     */
    private val manager: SplitInstallManager by lazy {
        SplitInstallManagerFactory.create(context)
    }

    fun downloadModule(callback: AllDownloaderModuleInterface) {

    }

    fun stopDownloadingModule() {
        sessionId?.let {
            manager.cancelInstall(it)
        }
    }

    interface AllDownloaderModuleInterface {
        fun downloading(bytesDownloaded: Long, bytesToDownload: Long)
        fun onModuleEnabled()
        fun onCancelled()
    }

    fun isModuleDownloaded(): Boolean {
        // This returns true only when the installed module names contain exactly alldownloader,
        // matching case.
        return manager.installedModules.contains("alldownloader")
    }
}

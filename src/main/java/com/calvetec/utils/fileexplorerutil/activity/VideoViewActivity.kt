/*
 * Plays the single video whose path comes in the "videoPath" extra, loops it, and offers the
 * standard media controls. Playback pauses in onPause, restarts in onResume and is released in
 * onDestroy. The shared FileExplorerActivityCallBack is told of creation and destruction.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.calvetec.utils.fileexplorerutil.FileExplorerActivityCallBack
import com.calvetec.utils.fileexplorerutil.R

class VideoViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_view)
        findViewById<VideoView>(R.id.videoView).setVideoPath(intent.getStringExtra("videoPath"))
        findViewById<VideoView>(R.id.videoView).start()
        // Restarting on completion makes the video loop until the screen is closed.
        findViewById<VideoView>(R.id.videoView).setOnCompletionListener {
            findViewById<VideoView>(R.id.videoView).start()
        }
        val mediaController = MediaController(this)
        findViewById<VideoView>(R.id.videoView).setMediaController(mediaController)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        FileExplorerActivityCallBack.callbackInstance?.doForCreate(this)
    }

    override fun onPause() {
        findViewById<VideoView>(R.id.videoView).pause()
        super.onPause()
    }

    override fun onResume() {
        // This also runs right after onCreate, so start is requested a second time then; after a
        // pause it resumes playback.
        findViewById<VideoView>(R.id.videoView).start()
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the player before the activity goes away.
        findViewById<VideoView>(R.id.videoView).stopPlayback()
        FileExplorerActivityCallBack.callbackInstance?.doForFinish(this)
        super.onDestroy()
    }
    override fun onBackPressed() {
        // Closes the screen without calling super.
        finish()
    }
}

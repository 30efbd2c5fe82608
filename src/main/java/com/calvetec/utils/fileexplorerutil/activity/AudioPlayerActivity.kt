package com.calvetec.utils.fileexplorerutil.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.calvetec.utils.fileexplorerutil.R

/**
 * Plays the audio file at the "audioPath" extra, titled with "audioName"; the button pauses and
 * resumes. Playback stops when the screen closes.
 */
class AudioPlayerActivity : AppCompatActivity() {
    private var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_player)
        findViewById<AppCompatTextView>(R.id.tvAudioName).text = intent.getStringExtra("audioName")
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        val playPause = findViewById<AppCompatImageView>(R.id.ivPlayPause)
        try {
            player = MediaPlayer().apply {
                setDataSource(intent.getStringExtra("audioPath"))
                prepare()
                start()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Cannot play this file.", Toast.LENGTH_LONG).show()
        }
        playPause.setOnClickListener {
            player?.let { if (it.isPlaying) it.pause() else it.start() }
            playPause.isActivated = player?.isPlaying == true
        }
        playPause.isActivated = player?.isPlaying == true
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}

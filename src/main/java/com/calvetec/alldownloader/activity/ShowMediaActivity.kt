package com.calvetec.alldownloader.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.calvetec.alldownloader.R
import java.io.File

/**
 * Shows one status file full screen (extras "type" image/video, "filePath", "uri"). Opened with
 * mode "Status", its save button copies the file into the directory "saveFilePath".
 */
class ShowMediaActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_media)
        val filePath = intent.getStringExtra("filePath").orEmpty()
        val image = findViewById<ImageView>(R.id.ivMedia)
        val video = findViewById<VideoView>(R.id.vvMedia)
        if (intent.getStringExtra("type") == "video") {
            image.visibility = View.GONE
            video.setVideoURI(Uri.parse(intent.getStringExtra("uri")))
            video.start()
        } else {
            video.visibility = View.GONE
            Glide.with(this).load(filePath).into(image)
        }
        val save = findViewById<Button>(R.id.btnSave)
        if (intent.getStringExtra("mode") == "Status") {
            save.setOnClickListener {
                val source = File(filePath)
                val saved = runCatching {
                    source.copyTo(File(intent.getStringExtra("saveFilePath") + source.name), true)
                }.isSuccess
                Toast.makeText(this, if (saved) R.string.status_saved else R.string.status_not_saved,
                    Toast.LENGTH_SHORT).show()
            }
        } else {
            save.visibility = View.GONE
        }
    }
}

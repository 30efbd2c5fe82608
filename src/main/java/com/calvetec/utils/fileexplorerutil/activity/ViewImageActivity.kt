package com.calvetec.utils.fileexplorerutil.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.calvetec.utils.fileexplorerutil.R
import java.io.File

/**
 * Shows the image at the "imagePath" extra full screen.
 */
class ViewImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        val image = findViewById<AppCompatImageView>(R.id.ivImage)
        Glide.with(this).load(File(intent.getStringExtra("imagePath") ?: "")).fitCenter().into(image)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }
}

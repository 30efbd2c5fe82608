/*
 * Shows the images in AppConstant.imagesList as a horizontal gallery that moves one page per
 * swipe, opening at the index in the "pos" extra (0 when the extra is absent). The shared
 * FileExplorerActivityCallBack instance, if present, is told when the activity is created and when
 * it is destroyed.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.FileExplorerActivityCallBack
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.adapter.ImagePagerAdapter

class ImagePagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_pager)
        findViewById<RecyclerView>(R.id.rvImages).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvImages).adapter = ImagePagerAdapter(AppConstant.imagesList)
        findViewById<RecyclerView>(R.id.rvImages).scrollToPosition(intent.getIntExtra("pos", 0))
        // Attached after the first scroll; the snap helper settles the list on a single image
        // after each swipe.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.rvImages))
        FileExplorerActivityCallBack.callbackInstance?.doForCreate(this)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener{
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FileExplorerActivityCallBack.callbackInstance?.doForFinish(this)
    }
}

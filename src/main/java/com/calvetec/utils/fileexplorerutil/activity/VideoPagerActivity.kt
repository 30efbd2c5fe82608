/*
 * Shows the videos in AppConstant.videoList as horizontal pages, one per swipe, starting at the
 * index in the "pos" extra. onCreate sets up the layout manager and snapping. onResume attaches a
 * fresh adapter and scrolls, so the list is read again each time the screen comes back.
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
import com.calvetec.utils.fileexplorerutil.adapter.VideoPagerAdapter

public class VideoPagerActivity : AppCompatActivity() {

    /**
     * Set once from the intent and never changed, so every resume scrolls back to the opening
     * video, not the last one viewed.
     */
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_pager)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        FileExplorerActivityCallBack.callbackInstance?.doForCreate(this)

        // A missing extra means the first video.
        position = intent.getIntExtra("pos", 0)

        findViewById<RecyclerView>(R.id.rvImages).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper makes each fling stop with one item centred, which gives pager
        // behaviour.
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rvImages))
    }

    override fun onResume() {
        findViewById<RecyclerView>(R.id.rvImages).adapter = VideoPagerAdapter(AppConstant.videoList)
        findViewById<RecyclerView>(R.id.rvImages).scrollToPosition(position)
        super.onResume()
    }

    override fun onDestroy() {
        FileExplorerActivityCallBack.callbackInstance?.doForFinish(this)
        super.onDestroy()
    }
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
}

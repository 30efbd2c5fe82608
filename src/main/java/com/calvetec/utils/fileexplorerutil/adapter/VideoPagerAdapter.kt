package com.calvetec.utils.fileexplorerutil.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.entity.VideoFile

/**
 * One full-screen page per video; a page plays while it is on screen and stops when it leaves.
 */
class VideoPagerAdapter(private val videos: List<VideoFile>) : RecyclerView.Adapter<VideoPagerAdapter.PageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pager_video, parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.videoView.setVideoPath(videos[position].path)
        holder.videoView.setMediaController(MediaController(holder.itemView.context).also { it.setAnchorView(holder.videoView) })
    }

    override fun onViewAttachedToWindow(holder: PageViewHolder) {
        holder.videoView.start()
    }

    override fun onViewDetachedFromWindow(holder: PageViewHolder) {
        holder.videoView.pause()
    }

    override fun getItemCount() = videos.size

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val videoView: VideoView = view.findViewById(R.id.vvPagerVideo)
    }
}

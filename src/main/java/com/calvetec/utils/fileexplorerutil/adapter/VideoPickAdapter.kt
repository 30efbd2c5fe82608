package com.calvetec.utils.fileexplorerutil.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import java.io.File

/**
 * Video grid of one folder. refresh takes a folder's file list as it comes (Directory<*>.files).
 */
class VideoPickAdapter(private val context: Context, private val needCamera: Boolean) :
    RecyclerView.Adapter<VideoPickAdapter.PickViewHolder>() {
    private var videos = ArrayList<VideoFile>()

    fun refresh(list: List<*>) {
        videos = ArrayList(list.filterIsInstance<VideoFile>())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_image, parent, false))

    override fun onBindViewHolder(holder: PickViewHolder, position: Int) {
        Glide.with(context).load(File(videos[position].path)).centerCrop().into(holder.ivThumbnail)
        holder.ivPlay.visibility = View.VISIBLE
    }

    override fun getItemCount() = videos.size

    class PickViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
        val ivPlay: ImageView = view.findViewById(R.id.ivPlay)
    }
}

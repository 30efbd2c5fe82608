package com.calvetec.utils.fileexplorerutil.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.calback.OnMediaClick
import com.calvetec.utils.fileexplorerutil.entity.MediaFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import java.io.File

/**
 * Video grid with date headers: rows of type 1 are headers spanning the whole row, type 0 videos.
 */
class VideoDisplayAdapter(
    private val context: Context,
    var directoryList: ArrayList<VideoFile>,
    recyclerView: RecyclerView,
    private val onMediaClick: OnMediaClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        spanHeaders(recyclerView) { directoryList[it].type == 1 }
    }

    fun refresh(list: ArrayList<VideoFile>) {
        directoryList = list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = directoryList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) ImageDisplayAdapter.HeaderViewHolder(inflater.inflate(R.layout.item_media_header, parent, false))
        else ImageViewHolder(inflater.inflate(R.layout.item_media_image, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = directoryList[position]
        if (holder is ImageDisplayAdapter.HeaderViewHolder) {
            holder.tvDate.text = file.dateTime
            return
        }
        holder as ImageViewHolder
        Glide.with(context).load(File(file.path)).centerCrop().into(holder.ivThumbnail)
        holder.ivPlay.visibility = View.VISIBLE
        holder.ivCheck.visibility = if (file.isSelected) View.VISIBLE else View.GONE
        val mediaFile = MediaFile(file.path, file.name ?: File(file.path).name, file.size, 1, file.isSelected)
        holder.itemView.setOnClickListener { onMediaClick.onClick(holder, mediaFile) }
        holder.itemView.setOnLongClickListener {
            onMediaClick.onLongClick(holder, mediaFile, holder.adapterPosition)
            true
        }
    }

    override fun getItemCount() = directoryList.size

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
        val ivPlay: ImageView = view.findViewById(R.id.ivPlay)
        val ivCheck: ImageView = view.findViewById(R.id.ivCheck)
    }
}

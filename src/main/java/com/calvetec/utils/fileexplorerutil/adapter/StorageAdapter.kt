package com.calvetec.utils.fileexplorerutil.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.calback.OnItemClick
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.utils.FileUtils
import java.io.File

/**
 * File list rows by Directory.type: 1 image and 2 video with a thumbnail, anything else a file row
 * (0 folder, 3 document, 4 audio, 5 other).
 */
class StorageAdapter(
    private val list: MutableList<Directory<*>>,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) = list[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media_file, parent, false)
        return when (viewType) {
            1 -> ImageViewHolder(view)
            2 -> VideoViewHolder(view)
            else -> FileViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val directory = list[position]
        val icon = holder.itemView.findViewById<ImageView>(R.id.ivFileIcon)
        holder.itemView.findViewById<TextView>(R.id.tvFileName).text = directory.name
        holder.itemView.findViewById<TextView>(R.id.tvFileSize).text =
            if (directory.type == 0) "" else FileUtils.getReadableFileSize(File(directory.path).length())
        when (directory.type) {
            1, 2 -> Glide.with(icon).load(File(directory.path)).centerCrop().into(icon)
            0 -> icon.setImageResource(R.drawable.storage)
            3 -> icon.setImageResource(R.drawable.documents)
            4 -> icon.setImageResource(R.drawable.music)
            else -> icon.setImageResource(R.drawable.vw_ic_file)
        }
        holder.itemView.setOnClickListener { onItemClick.onClick(holder, directory) }
        holder.itemView.setOnLongClickListener {
            onItemClick.onLongClick(holder, directory, holder.adapterPosition)
            true
        }
    }

    override fun getItemCount() = list.size

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

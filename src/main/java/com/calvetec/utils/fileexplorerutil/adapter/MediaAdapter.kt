package com.calvetec.utils.fileexplorerutil.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.calback.OnMediaClick
import com.calvetec.utils.fileexplorerutil.entity.MediaFile
import com.calvetec.utils.fileexplorerutil.utils.FileUtils
import java.io.File

/**
 * Grid of a WhatsApp folder: images (type 0) and videos (1) as thumbnails, documents (2) and
 * audio (3) as file rows spanning the whole grid row. In selection mode selected items show a check.
 */
class MediaAdapter(
    private val context: Context,
    var directoryList: ArrayList<MediaFile>,
    recyclerView: RecyclerView,
    private val onMediaClick: OnMediaClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isSelection = false

    init {
        spanHeaders(recyclerView) { directoryList[it].type >= 2 }
    }

    fun refresh(list: ArrayList<MediaFile>) {
        directoryList = list
        notifyDataSetChanged()
    }

    fun setSelection(selection: Boolean) {
        isSelection = selection
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = directoryList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> ImageViewHolder(inflater.inflate(R.layout.item_media_image, parent, false))
            1 -> VideoViewHolder(inflater.inflate(R.layout.item_media_image, parent, false))
            else -> FileViewHolder(inflater.inflate(R.layout.item_media_file, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = directoryList[position]
        val checked = isSelection && file.isSelected == true
        when (holder) {
            is FileViewHolder -> {
                holder.tvFileName.text = file.name
                holder.tvFileSize.text = FileUtils.getReadableFileSize(file.size)
                holder.ivFileIcon.setImageResource(if (file.type == 3) R.drawable.music else R.drawable.documents)
                holder.itemView.isActivated = checked
            }
            else -> {
                val thumbnail = holder.itemView.findViewById<ImageView>(R.id.ivThumbnail)
                Glide.with(context).load(File(file.path)).centerCrop().into(thumbnail)
                holder.itemView.findViewById<View>(R.id.ivPlay).visibility = if (holder is VideoViewHolder) View.VISIBLE else View.GONE
                holder.itemView.findViewById<View>(R.id.ivCheck).visibility = if (checked) View.VISIBLE else View.GONE
            }
        }
        holder.itemView.setOnClickListener { onMediaClick.onClick(holder, file) }
        holder.itemView.setOnLongClickListener {
            onMediaClick.onLongClick(holder, file, holder.adapterPosition)
            true
        }
    }

    override fun getItemCount() = directoryList.size

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivFileIcon: ImageView = view.findViewById(R.id.ivFileIcon)
        val tvFileName: TextView = view.findViewById(R.id.tvFileName)
        val tvFileSize: TextView = view.findViewById(R.id.tvFileSize)
    }
}

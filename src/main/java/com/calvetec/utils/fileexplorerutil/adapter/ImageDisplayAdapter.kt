package com.calvetec.utils.fileexplorerutil.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.calback.OnMediaClick
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.MediaFile
import java.io.File

/**
 * Image grid with date headers: rows of type 1 are headers spanning the whole row, type 0 images.
 */
class ImageDisplayAdapter(
    private val context: Context,
    var directoryList: ArrayList<ImageFile>,
    recyclerView: RecyclerView,
    private val onMediaClick: OnMediaClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        spanHeaders(recyclerView) { directoryList[it].type == 1 }
    }

    fun refresh(list: ArrayList<ImageFile>) {
        directoryList = list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = directoryList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) HeaderViewHolder(inflater.inflate(R.layout.item_media_header, parent, false))
        else ImageViewHolder(inflater.inflate(R.layout.item_media_image, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = directoryList[position]
        if (holder is HeaderViewHolder) {
            holder.tvDate.text = file.dateTime
            return
        }
        holder as ImageViewHolder
        Glide.with(context).load(File(file.path)).centerCrop().into(holder.ivThumbnail)
        holder.ivCheck.visibility = if (file.isSelected) View.VISIBLE else View.GONE
        val mediaFile = MediaFile(file.path, file.name ?: File(file.path).name, file.size, 0, file.isSelected)
        holder.itemView.setOnClickListener { onMediaClick.onClick(holder, mediaFile) }
        holder.itemView.setOnLongClickListener {
            onMediaClick.onLongClick(holder, mediaFile, holder.adapterPosition)
            true
        }
    }

    override fun getItemCount() = directoryList.size

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.tvDate)
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
        val ivCheck: ImageView = view.findViewById(R.id.ivCheck)
    }
}

/** Makes the rows isHeader picks span every column of the recycler view's grid. */
internal fun spanHeaders(recyclerView: RecyclerView, isHeader: (Int) -> Boolean) {
    val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = if (isHeader(position)) manager.spanCount else 1
    }
}

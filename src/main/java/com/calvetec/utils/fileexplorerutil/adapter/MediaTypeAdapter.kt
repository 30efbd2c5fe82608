package com.calvetec.utils.fileexplorerutil.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.calback.OnMediaItemClickListener
import com.calvetec.utils.fileexplorerutil.model.MediaType

/**
 * Tiles of the file manager hub: icon, title and the "new" badge.
 */
class MediaTypeAdapter(
    private val mediaList: ArrayList<MediaType>,
    private val listener: OnMediaItemClickListener
) : RecyclerView.Adapter<MediaTypeAdapter.TileViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_type, parent, false))

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val mediaType = mediaList[position]
        holder.ivIcon.setImageResource(mediaType.icon)
        holder.tvTitle.text = mediaType.title
        holder.tvNew.visibility = if (mediaType.isNew) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener.onMediaItemClicked(mediaType) }
    }

    override fun getItemCount() = mediaList.size

    class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.ivMediaIcon)
        val tvTitle: TextView = view.findViewById(R.id.tvMediaTitle)
        val tvNew: TextView = view.findViewById(R.id.tvNew)
    }
}

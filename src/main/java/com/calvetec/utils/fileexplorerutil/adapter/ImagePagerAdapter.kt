package com.calvetec.utils.fileexplorerutil.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import java.io.File

/**
 * One full-screen page per image.
 */
class ImagePagerAdapter(private val images: List<ImageFile>) : RecyclerView.Adapter<ImagePagerAdapter.PageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pager_image, parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        Glide.with(holder.itemView).load(File(images[position].path)).fitCenter().into(holder.ivImage)
    }

    override fun getItemCount() = images.size

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.ivPagerImage)
    }
}

package com.calvetec.utils.fileexplorerutil.adapter

import android.content.Context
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
 * Image grid of one folder. refresh takes a folder's file list as it comes (Directory<*>.files).
 */
class ImagePickAdapter(
    private val context: Context,
    private var images: ArrayList<ImageFile>,
    private val needCamera: Boolean,
    private val needImagePager: Boolean,
    private val maxNumber: Int
) : RecyclerView.Adapter<ImagePickAdapter.PickViewHolder>() {

    fun refresh(list: List<*>) {
        images = ArrayList(list.filterIsInstance<ImageFile>())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_image, parent, false))

    override fun onBindViewHolder(holder: PickViewHolder, position: Int) {
        Glide.with(context).load(File(images[position].path)).centerCrop().into(holder.ivThumbnail)
    }

    override fun getItemCount() = images.size

    class PickViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
    }
}

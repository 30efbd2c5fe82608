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
import com.calvetec.utils.fileexplorerutil.entity.BaseFile
import com.calvetec.utils.fileexplorerutil.entity.Directory
import java.io.File

/**
 * Folder rows (cover, name, file count); a tap reports the folder to the listener.
 */
class ImageDirectoryAdapter(private val context: Context) : RecyclerView.Adapter<ImageDirectoryAdapter.DirectoryViewHolder>() {
    private var directories = ArrayList<Directory<*>>()
    private var listener: OnSelectStateListener<Directory<*>>? = null

    fun setOnSelectStateListener(listener: OnSelectStateListener<Directory<*>>) {
        this.listener = listener
    }

    fun refresh(list: ArrayList<Directory<*>>) {
        directories = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DirectoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_directory, parent, false))

    override fun onBindViewHolder(holder: DirectoryViewHolder, position: Int) {
        val directory = directories[position]
        holder.tvName.text = directory.name
        holder.tvCount.text = directory.files.size.toString()
        (directory.files.firstOrNull() as? BaseFile)?.let {
            Glide.with(context).load(File(it.path)).centerCrop().into(holder.ivCover)
        }
        holder.itemView.setOnClickListener { listener?.OnSelectStateChanged(true, directory) }
    }

    override fun getItemCount() = directories.size

    class DirectoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.ivFolderCover)
        val tvName: TextView = view.findViewById(R.id.tvFolderName)
        val tvCount: TextView = view.findViewById(R.id.tvFolderCount)
    }
}
